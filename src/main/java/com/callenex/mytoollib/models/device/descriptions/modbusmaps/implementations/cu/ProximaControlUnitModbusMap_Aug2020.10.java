package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

/**
 * Modbus map description that registers which output measurements are shown, keyed by channel and
 * by the output type selected for that channel.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {
    // Registers which output measurements are visible for each output type, on which channels.
    private void defineOutputMeasurementRules() {
        // Channel 1 - 6: Voltage output
        IOMeasurementVisibilityDefinition voltageDefinition = new IOMeasurementVisibilityDefinition();
        voltageDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        voltageDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        voltageDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        voltageDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        // Each definition only takes effect once added to the measurement handler; one that is
        // built but not added here is dropped when the method returns.
        getMeasurementHandler().addVisibilityDefinition(voltageDefinition);

        // Channel 1 - 6: Six way valve
        IOMeasurementVisibilityDefinition sixWayValveDefinition = new IOMeasurementVisibilityDefinition();
        sixWayValveDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // This gets the same two measurements as the voltage output but keeps its own definition,
        // one selection type per block.
        sixWayValveDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        sixWayValveDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        sixWayValveDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(sixWayValveDefinition);

        // Channel 1 - 6: Fan
        IOMeasurementVisibilityDefinition fanDefinition = new IOMeasurementVisibilityDefinition();
        fanDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        fanDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        // Unlike every other output type here, fan lists no power measurement.
        fanDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        fanDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        fanDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(fanDefinition);

        // Channel 1 - 4: PWM
        IOMeasurementVisibilityDefinition pwmDefinition = new IOMeasurementVisibilityDefinition();
        // Channels 5 and 6 get no PWM or 3P definition, so selecting these types there makes none
        // of these measurements visible through this method.
        pwmDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        pwmDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        pwmDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        pwmDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(pwmDefinition);

        // Channel 1 - 4: 3P Raise
        IOMeasurementVisibilityDefinition raise3pDefinition = new IOMeasurementVisibilityDefinition();
        raise3pDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        raise3pDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        raise3pDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        raise3pDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(raise3pDefinition);

        // Channel 1 - 4: 3P Lower
        IOMeasurementVisibilityDefinition lower3pDefinition = new IOMeasurementVisibilityDefinition();
        lower3pDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        lower3pDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        lower3pDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        lower3pDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(lower3pDefinition);

        // Channel 5 - 6: Current output
        IOMeasurementVisibilityDefinition currentDefinition = new IOMeasurementVisibilityDefinition();
        // The only definition limited to channels 5 - 6, so a current selection on channels 1 - 4
        // matches nothing registered here.
        currentDefinition.addAllowedChannels(generateChannelSpecifiers(5, 6));
        currentDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        currentDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        currentDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(currentDefinition);
    }
}
