package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * Builds two separate visibility rules and registers each through its own handler call.
     */
    private void defineControllerMeasurementRules() {
        IOMeasurementVisibilityDefinition ctrlDef = new IOMeasurementVisibilityDefinition();
        ctrlDef.addAllowedChannels(generateChannelSpecifiers(1, 2)); // Channels 1-2
        // All four controller types share one definition, so each gets the same three visible
        // measurements.
        ctrlDef.addAllowedSelectionType(
                new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        ctrlDef.addAllowedSelectionType(
                new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        ctrlDef.addAllowedSelectionType(
                new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        ctrlDef.addAllowedSelectionType(
                new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
        ctrlDef.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
        ctrlDef.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
        ctrlDef.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));
        getMeasurementHandler().registerControllerVisibility(ctrlDef);

       IOMeasurementVisibilityDefinition cascadeDef =
                new IOMeasurementVisibilityDefinition();
        // The cascade rule covers channel 1 only, while the controller rule covers channels 1 and
        // 2.
        cascadeDef.addAllowedChannels(generateChannelSpecifiers(1,
                1)); // Channel 1
        cascadeDef.addAllowedSelectionType(
                new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        cascadeDef.addAllowedSelectionType(
                new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        cascadeDef.addAllowedSelectionType(
                new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        cascadeDef.addAllowedSelectionType(
                new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        // Cascade rules use the CCTRLR value types, separate from the CTRLR ones above, and show
        // the current setpoint instead of the active mode.
        cascadeDef.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
        cascadeDef.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
        cascadeDef.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));
        getMeasurementHandler().registerCascadeVisibility(cascadeDef);
    }
}
