package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

/**
 * Modbus map for this control unit. Output measurement visibility is set up in
 * defineOutputMeasurementRules, with one rule per output type.
 */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {

    /*
     * Defines which output measurements are shown for each output type
     * and channel range.
     */
    private void defineOutputMeasurementRules() {
        //Voltage
        IOMeasurementVisibilityDefinition voltageVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        voltageVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        voltageVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        voltageVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        voltageVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        // Each output type gets its own definition object, so its channels, selection type and
        // measurements are registered apart from the other types.
        getMeasurementHandler().registerVisibilityDefinition(voltageVisibilityDefinition);

        //Valve
        IOMeasurementVisibilityDefinition sixWayValveVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        sixWayValveVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        sixWayValveVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        sixWayValveVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        // These are the same measurements as the voltage rule, but they are matched on the 6-way
        // valve selection, so they need a rule of their own.
        sixWayValveVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().registerVisibilityDefinition(sixWayValveVisibilityDefinition);

        //Fan
        IOMeasurementVisibilityDefinition fanVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        fanVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        fanVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        // Unlike every other type, fan shows no power measurement. It adds fan speed both as a
        // step and as a percentage.
        fanVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        fanVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        fanVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
        getMeasurementHandler().registerVisibilityDefinition(fanVisibilityDefinition);

        //24 VAC : Vac PWM
        IOMeasurementVisibilityDefinition vacPwmVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        // The 24 VAC output types get channels 1 to 4 only, so a channel 5 or 6 set to one of
        // these types gets no visibility rule from this method.
        vacPwmVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        vacPwmVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        vacPwmVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        // The 24 VAC types show triac state in place of a voltage or current reading.
        vacPwmVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().registerVisibilityDefinition(vacPwmVisibilityDefinition);

        //24 VAC : 3P Raise
        IOMeasurementVisibilityDefinition vac3pRaiseVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        vac3pRaiseVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        vac3pRaiseVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        vac3pRaiseVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        vac3pRaiseVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().registerVisibilityDefinition(vac3pRaiseVisibilityDefinition);

        //24 VAC : 3P Lower
        IOMeasurementVisibilityDefinition vac3pLowerVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        vac3pLowerVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        vac3pLowerVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        vac3pLowerVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        vac3pLowerVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().registerVisibilityDefinition(vac3pLowerVisibilityDefinition);

        //Current
        IOMeasurementVisibilityDefinition currentDefinition = new IOMeasurementVisibilityDefinition();
        // Current is the only type here that is limited to channels 5 and 6, which means it
        // overlaps only the upper part of the 1 to 6 range.
        currentDefinition.addAllowedChannels(generateChannelSpecifiers(5, 6));
        currentDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        currentDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        currentDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"));
        getMeasurementHandler().registerVisibilityDefinition(currentDefinition);
    }
}
