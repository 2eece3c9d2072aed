package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.AlwaysDisabledValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

/**
 * Defines the cascade controller parameters and their option sets as Modbus holding registers 2300
 * to 2311.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription {

    // =========================================================================
    // Option sets

    private ValueOptionSet controllerTypeOptionSet;//Controller type
    private ValueOptionSet tempInputTypeSet;//Temperature related inputs
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet outputControllerOutputTypeSet;//outputControllerOutputType
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet outputMaxFanAutoSpeedSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet resetFanSpeedAndSetpointOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet rouExternalDisplaySourceSet;
    private ValueOptionSet rouExternalDisplayValueTypeSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet defaultFanSpeedSet;
    private ValueOptionSet measuredRouFanSpeedSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet cascadeCtrlTypeOptionSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet rouTypeSelectionOptionSet;
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet cascadeSourceModeSet;

    // The number of items ("channel specifiers") for some resources.
    private final int NUM_INPUTS = 6;
    /**
     * Input, output and room unit counts size the option loops, so they must match the device;
     * NUM_INPUTS also offsets the room unit raw values.
     */
    private final int NUM_OUTPUTS = 6;
    private final int NUM_CONTROLLERS = 2;
    /**
     * Not read in the cascade code shown; the parameters use channel 1 directly.
     */
    private final int NUM_CASCADE_CONTROLLERS = 1;
    private final int NUM_ROOM_UNITS = 2;

    /**
     * Reads the option set fields at call time, so the method that assigns them must run first;
     * otherwise each option-list value type is given a field that is still null. Every entry here
     * is one SINT_16 holding register, at consecutive addresses 2300 to 2311.
     */
    private void defineCascadeControllerParameters() {
        // -------------------------------------------------------------------------
        // Cascade controller parameters (1 cascade controller available)
        //
        // Cascade controller type
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2300));
            OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("CCTRLR_TYPE"), ValueDataType.SINT_16);
            valueType.setOptionSet(cascadeCtrlTypeOptionSet);
            // Channel 1 is written directly in every block rather than derived from
            // NUM_CASCADE_CONTROLLERS. A second cascade controller would need its own channel and
            // registers.
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION, 1);
            DeviceValue deviceValue = new DeviceValue(specifier, valueType);
            // Default 0 selects the option whose raw value is 0, here the not-in-use type.
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
            addParameterDefinition(deviceValue, address);
        }

        // Cascade controller main temperature input
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2301));
            OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"), ValueDataType.SINT_16);
            // Main and auxiliary inputs share one option set, so both offer the same off, input
            // and room unit choices.
            valueType.setOptionSet(tempInputTypeSet);
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1);
            DeviceValue deviceValue = new DeviceValue(specifier, valueType);
            // Default 0 is the off option of the temperature input set.
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
            addParameterDefinition(deviceValue, address);
        }

        // Cascade controller auxiliary temperature input
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2302));
            OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"), ValueDataType.SINT_16);
            valueType.setOptionSet(tempInputTypeSet);
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1);
            DeviceValue deviceValue = new DeviceValue(specifier, valueType);
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
            addParameterDefinition(deviceValue, address);
        }

        // Cascade controller changeover input
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2303));
            OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"), ValueDataType.SINT_16);
            // This field is not assigned in defineCascadeControllerRelatedOptionSets, so it must
            // already be set before this method runs.
            valueType.setOptionSet(controllerChangeoverInputSelectionSet);
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1);
            DeviceValue deviceValue = new DeviceValue(specifier, valueType);
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
            addParameterDefinition(deviceValue, address);
        }

        // Cascade controller set point input
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2304));
            OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"), ValueDataType.SINT_16);
            // Default 0 below takes the set point from controller 1.
            valueType.setOptionSet(setpointTypeSet);
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1);
            DeviceValue deviceValue = new DeviceValue(specifier, valueType);
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
            addParameterDefinition(deviceValue, address);
        }

        // Cascade controller source mode
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2305));
            OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"), ValueDataType.SINT_16);
            // Default 0 below is the heating source mode.
            valueType.setOptionSet(cascadeSourceModeSet);
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1);
            DeviceValue deviceValue = new DeviceValue(specifier, valueType);
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
            addParameterDefinition(deviceValue, address);
        }

        // Cascade controller set point at minimum
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2306));
            // Scale 1/10 means raw 20..320 stands for 2.0..32.0 degrees, and the default 220 is
            // 22.0 degrees.
            BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1);
            DeviceValue deviceValue = new DeviceValue(specifier, valueType);
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(220));
            addParameterDefinition(deviceValue, address);
        }

        // Cascade controller set point at maximum
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2307));
            // Same range and default as the set point at minimum, so both limits start equal at
            // 22.0 degrees.
            BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1);
            DeviceValue deviceValue = new DeviceValue(specifier, valueType);
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(220));
            addParameterDefinition(deviceValue, address);
        }

        // Cascade controller default dead zone
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2308));
            // Raw 0..300 is 0.0..30.0 degrees; the default 10 is 1.0 degree.
            BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    new ValueTypeIdentifier("CCTRLR_DEADZONE"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300)));
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1);
            DeviceValue deviceValue = new DeviceValue(specifier, valueType);
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(10));
            addParameterDefinition(deviceValue, address);
        }

        // Cascade controller default heating range
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2309));
            // Raw 0..160 is 0.0..16.0 degrees. The default 160 sits at the top of the range, so
            // the value can only be lowered.
            BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160)));
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1);
            DeviceValue deviceValue = new DeviceValue(specifier, valueType);
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(160));
            addParameterDefinition(deviceValue, address);
        }

        // Cascade controller default cooling range
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2310));
            // Same range and top-of-range default as the heating range, 16.0 degrees.
            BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160)));
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1);
            DeviceValue deviceValue = new DeviceValue(specifier, valueType);
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(160));
            addParameterDefinition(deviceValue, address);
        }

        // Cascade controller default integral time
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2311));
            // Scale 1/1 in seconds: raw 0..1200 is up to 20 minutes, and the default 720 is 12
            // minutes.
            BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200)));
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1);
            DeviceValue deviceValue = new DeviceValue(specifier, valueType);
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(720));
            addParameterDefinition(deviceValue, address);
        }

    }

    /**
     * Must run before defineCascadeControllerParameters, which hands these fields to the value
     * types. Each set is registered only after all its options are added.
     */
    private void defineCascadeControllerRelatedOptionSets() {
        // -------------------------------------------------------------------------
        // Cascade controller type selection
        cascadeCtrlTypeOptionSet = new ValueOptionSet("CASCADE_TYPE_SET");
        // The set data type matches the SINT_16 value type that uses it, so raw option values
        // compare as signed 16-bit.
        cascadeCtrlTypeOptionSet.setDataType(ValueDataType.SINT_16);
        ValueOption notUsedOption = new ValueOption(
                new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"),
                ValueRawData.instantiateSigned16(0), 0);
        // Raw value 0 is the option marked as channel not in use, and it is also the default
        // written by the cascade controller type parameter.
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        cascadeCtrlTypeOptionSet.addOption(notUsedOption);
        // Display orders step by 10, matching the raw value times ten.
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("CASCADE_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("CASCADE_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
        // Raw value 4 stays in the set so a device reporting it still maps to a known option,
        // while the modifier is applied to that option.
        cascadeCtrlTypeOptionSet.addOption(new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER")
                .setValue(ValueRawData.instantiateSigned16(4)).setDisplayOrder(40)
                .addModifier(new AlwaysDisabledValueOptionModifier()).build());
        // Registering makes the set available through the option set registry by its name.
        getDeviceValueHandler().getOptionSetRegistry().addOptionSet(cascadeCtrlTypeOptionSet);

        // Temperature input type setting options for the cascade inputs
        tempInputTypeSet = new ValueOptionSet("CASCADE_TEMPERATURE_INPUT_SET");
        tempInputTypeSet.setDataType(ValueDataType.SINT_16);
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_OFF"),
                ValueRawData.instantiateSigned16(0), 0));
        // Physical inputs take raw values 1 to NUM_INPUTS (1..6) with display orders 10..60; raw
        // value 0 is already taken by the off option above.
        for (int idx = 0; idx < NUM_INPUTS; idx++) {
            ValueOptionIdentifier identifier = new ValueOptionIdentifier("TEMP_INPUT_INPUT_" + (idx + 1));
            tempInputTypeSet.addOption(new ValueOption(identifier, ValueRawData.instantiateSigned16(idx + 1), (idx + 1) * 10));
        }
        for (int idx = 0; idx < NUM_ROOM_UNITS; idx++) {
            ValueOptionIdentifier identifier = new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_" + (idx + 1));
            // Room unit values continue after the inputs: room unit 1 (idx 0) gets raw value 0 + 6
            // + 1 = 7 and display order 70, room unit 2 gets 8 and 80. Changing NUM_INPUTS shifts
            // these raw values too, so it must match the device numbering.
            tempInputTypeSet.addOption(new ValueOption(identifier, ValueRawData.instantiateSigned16(idx + NUM_INPUTS + 1),
                    (idx + 1 + NUM_INPUTS) * 10));
        }
        // Register the tempInputTypeSet option set.
        getDeviceValueHandler().getOptionSetRegistry().addOptionSet(tempInputTypeSet);

        // The set point of the cascade controller can be selected as this option set suggests.
        setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
        setpointTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw values are zero-based: controller 1 is 0 and controller 2 is 1. There are two
        // options to match NUM_CONTROLLERS, but they are written out, not looped.
        setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"),
                ValueRawData.instantiateSigned16(0), 0));
        setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"),
                ValueRawData.instantiateSigned16(1), 10));
        // Register the setpointTypeSet option set.
        getDeviceValueHandler().getOptionSetRegistry().addOptionSet(setpointTypeSet);

        // Source mode raw values run 0..2 with display orders in steps of 10.
        cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
        cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);
        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"),
                ValueRawData.instantiateSigned16(0), 0));
        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"),
                ValueRawData.instantiateSigned16(1), 10));
        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"),
                ValueRawData.instantiateSigned16(2), 20));
        // Register the cascadeSourceModeSet option set.
        getDeviceValueHandler().getOptionSetRegistry().addOptionSet(cascadeSourceModeSet);

    }
}
