package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

/**
 * Describes the Modbus map for the Proxima control unit.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {

    /**
     * Specifies which measurements are visible for the Controller and Cascade
     * Controller channels based on the types that are selected for each channel.
     */
    private void defineControllerMeasurementRules() {
        // Controller (channels 1-2)

        // Define configuration options that require the "CTRLR_ACTIVE_MODE", "CTRLR_OUT_HEATING_MEASUREMENT"
        // and "CTRLR_OUT_COOLING_MEASUREMENT" measurements to be visible
        IOMeasurementVisibilityDefinition definitionForControllerMeasurements = new IOMeasurementVisibilityDefinition();
        // Channel ranges are inclusive at both ends: (1, 2) covers channels 1 and 2, matching the
        // comment above.
        definitionForControllerMeasurements.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // A channel matches when its selected type is any one of the options listed here. A new
        // controller type that needs these measurements must be added to this list.
        definitionForControllerMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        definitionForControllerMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        definitionForControllerMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        definitionForControllerMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
        // Measurements
        definitionForControllerMeasurements.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
        // All measurements added here share the same channel and type conditions. A measurement
        // with different conditions needs its own definition.
        definitionForControllerMeasurements.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
        definitionForControllerMeasurements.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));
        // Register rule
        getMeasurementHandler().b(definitionForControllerMeasurements);

        // Cascade Controller (channel 1)

        // Define configuration options that require the "CCTRLR_CURRENT_SETPOINT", "CCTRLR_OUT_HEATING_MEASUREMENT"
        // and "CCTRLR_OUT_COOLING_MEASUREMENT" measurements to be visible
        IOMeasurementVisibilityDefinition definitionForCascadeControllerOutMeasurements = new IOMeasurementVisibilityDefinition();
        // (1, 1) limits this rule to channel 1 alone. Widening the range would also show cascade
        // measurements on channel 2.
        definitionForCascadeControllerOutMeasurements.addAllowedChannels(generateChannelSpecifiers(1, 1));
        // These are CASCADE_TYPE options, so none of the CONTROLLER_TYPE options from the first
        // rule are in this list.
        definitionForCascadeControllerOutMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        definitionForCascadeControllerOutMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        definitionForCascadeControllerOutMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        definitionForCascadeControllerOutMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        // Measurements
        definitionForCascadeControllerOutMeasurements.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
        definitionForCascadeControllerOutMeasurements.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
        definitionForCascadeControllerOutMeasurements.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));
        // Register rule
        getMeasurementHandler().a(definitionForCascadeControllerOutMeasurements);
    }
}
