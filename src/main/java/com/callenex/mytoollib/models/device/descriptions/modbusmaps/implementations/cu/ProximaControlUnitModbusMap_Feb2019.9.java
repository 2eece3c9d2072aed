package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

/**
 * Modbus map description for the Proxima control unit.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription {

    /*
     * Sets up which output measurements are visible for each output type,
     * by building visibility definitions for channel ranges and registering them
     * with the measurement handler.
     */
    private void defineOutputMeasurementRules() {
        // Each definition ties one output selection type to a channel range and to the
        // measurements shown while a channel in that range has that type selected.
        IOMeasurementVisibilityDefinition outType5111dVoltageVDefinition = new IOMeasurementVisibilityDefinition();
        outType5111dVoltageVDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        outType5111dVoltageVDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        outType5111dVoltageVDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        outType5111dVoltageVDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().d(outType5111dVoltageVDefinition);

        // The 6-way valve type shows the same measurements as the voltage type.
        IOMeasurementVisibilityDefinition outType5111e16WayValveDefinition = new IOMeasurementVisibilityDefinition();
        outType5111e16WayValveDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        outType5111e16WayValveDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        outType5111e16WayValveDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        outType5111e16WayValveDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().d(outType5111e16WayValveDefinition);

        // Despite the variable name, this rule is keyed to the fan type on channels 1 to 6. It is
        // the only rule without the power measurement and adds the fan speed as step and as
        // percentage.
        IOMeasurementVisibilityDefinition outType5111E16ChannelOut5Definition = new IOMeasurementVisibilityDefinition();
        outType5111E16ChannelOut5Definition.addAllowedChannels(generateChannelSpecifiers(1,6));
        outType5111E16ChannelOut5Definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        outType5111E16ChannelOut5Definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        outType5111E16ChannelOut5Definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        outType5111E16ChannelOut5Definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
        getMeasurementHandler().d(outType5111E16ChannelOut5Definition);

        IOMeasurementVisibilityDefinition outType5111R3PPushDefinition = new IOMeasurementVisibilityDefinition();
        // The three 24 VAC types (PWM, 3P raise, 3P lower) share the channel range 1 to 4 and the
        // same pair of power and triac-state measurements, so a change to one usually belongs in
        // all three.
        outType5111R3PPushDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        outType5111R3PPushDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        outType5111R3PPushDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        outType5111R3PPushDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().d(outType5111R3PPushDefinition);

        IOMeasurementVisibilityDefinition outType5111R3PRaiseDefinition = new IOMeasurementVisibilityDefinition();
        outType5111R3PRaiseDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        outType5111R3PRaiseDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        outType5111R3PRaiseDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        outType5111R3PRaiseDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().d(outType5111R3PRaiseDefinition);

        IOMeasurementVisibilityDefinition outType5111R3PLowerDefinition = new IOMeasurementVisibilityDefinition();
        outType5111R3PLowerDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        outType5111R3PLowerDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        outType5111R3PLowerDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        outType5111R3PLowerDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().d(outType5111R3PLowerDefinition);

        IOMeasurementVisibilityDefinition outType5111ECurrentOut5providedDefinition = new IOMeasurementVisibilityDefinition();
        // Current output is the only type limited to channels 5 and 6, and the only one that shows
        // the current measurement; widening this range would show it on channels that list no
        // current type.
        outType5111ECurrentOut5providedDefinition.addAllowedChannels(generateChannelSpecifiers(5,6));
        outType5111ECurrentOut5providedDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        outType5111ECurrentOut5providedDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        outType5111ECurrentOut5providedDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"));
        getMeasurementHandler().d(outType5111ECurrentOut5providedDefinition);
    }
}
