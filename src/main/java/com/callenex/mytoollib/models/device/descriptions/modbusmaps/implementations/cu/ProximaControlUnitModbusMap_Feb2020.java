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
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;
import java.util.ArrayList;
import java.util.List;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule.RuleType;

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
        getDeviceValueHandler().getValueStore().addOptionSet(cascadeCtrlTypeOptionSet);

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
        getDeviceValueHandler().getValueStore().addOptionSet(tempInputTypeSet);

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
        getDeviceValueHandler().getValueStore().addOptionSet(setpointTypeSet);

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
        getDeviceValueHandler().getValueStore().addOptionSet(cascadeSourceModeSet);

    }

    /*
     * Modbus map for the Proxima control unit: declares cascade screens, communication parameters,
     * IPv4 visibility rules and controller and cascade measurement visibility.
     */
	/**
	 * Builds one screen per cascade type, each tied to the same single cascade option and the same
	 * channel arguments (1, 1). Heating-only and cooling-only screens list 11 editable values;
	 * heat-and-cool and changeover add CCTRLR_CHANGEOVER_IN, giving 12.
	 */
	private void defineCascadeControllerScreenCombinations()
	{
		ValueOptionBasedScreenDefinition cascadeHeatingScreenDefinition = new ValueOptionBasedScreenDefinition();
		
		cascadeHeatingScreenDefinition.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
		cascadeHeatingScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeHeatingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addCombination(cascadeHeatingScreenDefinition);
		
		
		
		ValueOptionBasedScreenDefinition cascadeCoolingScreenDefinition = new ValueOptionBasedScreenDefinition();
		
		cascadeCoolingScreenDefinition.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
		cascadeCoolingScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeCoolingScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addCombination(cascadeCoolingScreenDefinition);
		
		
		
		ValueOptionBasedScreenDefinition cascadeHeatAndCoolScreenDefinition = new ValueOptionBasedScreenDefinition();
		
		cascadeHeatAndCoolScreenDefinition.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
		cascadeHeatAndCoolScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		// Only the two modes that switch between heating and cooling expose the changeover input;
		// it is absent from the heating and cooling screens above.
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeHeatAndCoolScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addCombination(cascadeHeatAndCoolScreenDefinition);
		

		
		ValueOptionBasedScreenDefinition cascadeChangeoverScreenDefinition = new ValueOptionBasedScreenDefinition();
		
		cascadeChangeoverScreenDefinition.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
		cascadeChangeoverScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeChangeoverScreenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addCombination(cascadeChangeoverScreenDefinition);
		
	}
	
	/**
	 * Declares the device name, the Ethernet and RS-485 parameter groups and the Bluetooth flag;
	 * all of them use the COMMUNICATIONS_CONF_PARAMETER specifier.
	 */
	private void defineCommunicationsParameters()
	{
		
		// The device name spans 16 consecutive holding registers starting at 9900
		List<ModbusAddress> deviceNameAddress = new ArrayList<>();
		// The list ends up holding addresses 9900 through 9915 in ascending order, one entry per
		// register, and is passed whole as the address set for the single device name value.
		for(int i = 0; i < 16; i++)
		{
			deviceNameAddress.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9900 + i)));
		} 
		
		// The 32-character limit follows from the 16 registers read below: each Modbus holding
		// register carries 16 bits, so 16 registers × 2 bytes = 32 bytes. If the register count in
		// the loop changes, this range maximum has to change with it, or names longer than the
		// registers can hold will pass validation.
		BasicDeviceValueType deviceNameDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueDataType.STRING, ValuePresentationType.STRING, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
		ValueIOSpecifier deviceNameDeviceAddressSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);		
		
		
		DeviceValue deviceNameRegister = new DeviceValue(deviceNameDeviceAddressSpecifier, deviceNameDeviceValueType);
		// The default "Unnamed device" is 14 characters, well inside the 0–32 length range
		// declared for this value.
		deviceNameRegister.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
		// Its priority of -2 sits below the 1 and 2 given to the Ethernet and RS-485 groups, which
		// keeps the name apart from those groups in list ordering.
		deviceNameRegister.setListDisplayPriority(-2);
		addParameterDefinition(deviceNameRegister, deviceNameAddress);
			
		// The identifiers returned here become the members of the Ethernet group; the group only
		// references them by identifier.
		List<ValueTypeIdentifier> ethernetSettingsGroupValueTypes = defineEthernetSettings();
		ValueTypeIdentifier ethernetSettingsGroupValueType = new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP");
		ValueIOSpecifier ethernetSettingsIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);		
		ParameterGroupDefinition ethernetGroupDefinition = new ParameterGroupDefinition(ethernetSettingsIOSpecifier, ethernetSettingsGroupValueType);
		// The two group priorities, 1 for Ethernet and 2 for RS-485, fix their order relative to
		// each other.
		ethernetGroupDefinition.setListDisplayPriority(1);
		ethernetGroupDefinition.addItems(ethernetSettingsGroupValueTypes);
		getDeviceValueHandler().addParameterGroup(ethernetGroupDefinition);
				
		List<ValueTypeIdentifier> rs485settingsGroupValueTypes = defineRs485Settings();
		ValueTypeIdentifier rs485settingsGroupValueType = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
		ValueIOSpecifier rs485settingsIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		ParameterGroupDefinition rs485settingsGroupDefinition = new ParameterGroupDefinition(rs485settingsIOSpecifier, rs485settingsGroupValueType);
		rs485settingsGroupDefinition.setListDisplayPriority(2);
		rs485settingsGroupDefinition.addItems(rs485settingsGroupValueTypes);
		getDeviceValueHandler().addParameterGroup(rs485settingsGroupDefinition);
		
		
		ModbusAddress bluetoothEnabledAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));
		// Range 0–1 makes this an on/off flag stored in one holding register, register 20.
		BasicDeviceValueType bluetoothEnabledValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
		ValueIOSpecifier bluetoothEnabeledSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		DeviceValue bluetoothEnabledDeviceValue=  new DeviceValue(bluetoothEnabeledSpecifier, bluetoothEnabledValueType);
		bluetoothEnabledDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
		// The value is hidden from display but is still registered with its default of 1 and its
		// address.
		bluetoothEnabledDeviceValue.setHidden(true);
		addParameterDefinition(bluetoothEnabledDeviceValue, bluetoothEnabledAddress);
		
		
		
	}
	
	/**
	 * Each manual IPv4 field gets its own visibility rule built from the shared DHCP comparison.
	 */
	private void defineCommunicationsRelatedVisibilityRules()
	{
		// Manual IPv4 settings are only shown while DHCP is disabled
		ParameterValueCompareVisibilitySubRule dhcpDisabledRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(0));
		
		// This builder takes the predefined identifier constant, while the four after it take
		// plain name strings; both forms are accepted by ParameterVisibilityRuleBuilder here.
		ParameterVisibilityRuleBuilder ipv4AddressManualVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
		ipv4AddressManualVisibilityRuleBuilder.addRule(dhcpDisabledRule);
		getDeviceValueCollection().addVisibilityRule(ipv4AddressManualVisibilityRuleBuilder.build());
		
		ParameterVisibilityRuleBuilder ipvs4MaskVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_MASK");
		ipvs4MaskVisibilityRuleBuilder.addRule(dhcpDisabledRule);
		getDeviceValueCollection().addVisibilityRule(ipvs4MaskVisibilityRuleBuilder.build());
		
		ParameterVisibilityRuleBuilder ipv4GatewayVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
		ipv4GatewayVisibilityRuleBuilder.addRule(dhcpDisabledRule);
		getDeviceValueCollection().addVisibilityRule(ipv4GatewayVisibilityRuleBuilder.build());
		
		ParameterVisibilityRuleBuilder ipv4DnsAddress1VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
		ipv4DnsAddress1VisibilityRuleBuilder.addRule(dhcpDisabledRule);
		getDeviceValueCollection().addVisibilityRule(ipv4DnsAddress1VisibilityRuleBuilder.build());
		
		ParameterVisibilityRuleBuilder ipv4DnsAddress2VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
		ipv4DnsAddress2VisibilityRuleBuilder.addRule(dhcpDisabledRule);
		getDeviceValueCollection().addVisibilityRule(ipv4DnsAddress2VisibilityRuleBuilder.build());
		
		
	}
	
	/**
	 * Registers which measurements are visible for standard controllers and for the cascade
	 * controller, keyed on the selected controller or cascade type.
	 */
	private void defineControllerMeasurementRules()
	{
		
		IOMeasurementVisibilityDefinition controllerMeasurementVisibilityDefinition = new IOMeasurementVisibilityDefinition();
		
		// Controller measurements use channel arguments (1, 2), while every cascade definition in
		// this class uses (1, 1).
		controllerMeasurementVisibilityDefinition.addAllowedChannels(this.generateChannelSpecifiers(1, 2));
		
		
		controllerMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
		controllerMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
		controllerMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
		controllerMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
				
		// The same three measurements are shown for all four controller types added above;
		// per-type differences would need separate definitions like the cascade screens use.
		controllerMeasurementVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
		controllerMeasurementVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
		controllerMeasurementVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));

		getMeasurementHandler().addControllerDefinition(controllerMeasurementVisibilityDefinition);
		
	
		IOMeasurementVisibilityDefinition cascadeMeasurementVisibilityDefinition = new IOMeasurementVisibilityDefinition();
		// These channel arguments match the four cascade screens in
		// defineCascadeControllerScreenCombinations; changing the cascade channel means updating
		// all five places together.
		cascadeMeasurementVisibilityDefinition.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
		
		
		cascadeMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
		cascadeMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
		cascadeMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
		cascadeMeasurementVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
				
		cascadeMeasurementVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
		cascadeMeasurementVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
		cascadeMeasurementVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));
		getMeasurementHandler().addCascadeDefinition(cascadeMeasurementVisibilityDefinition);
		
	}

    // Modbus map of the Proxima control unit.
    // The controller parameters are defined here with their value types,
    // ranges, scales and option sets.
    /**
     * Registers one parameter definition per holding register for two controller parameter sets.
     * Set 1 uses addresses 2100..2132 and set 2 uses 2200..2232. Identifiers 27 and 28 are left
     * out of both sets.
     */
    private void defineControllerParameters(){
        // Each set starts at this base plus (set - 1) * 100, so the sets are 100 registers apart.
        int paramAddressBase = 2100;
        // This is the highest identifier rather than a count: the inner loop runs 0..32 inclusive,
        // which gives 33 identifiers before the skips.
        int paramCount = 32;
        // paramSet is both the address block and the channel number in the IO specifier, so the
        // two always stay paired.
        for(int paramSet = 1; paramSet <=2;paramSet++){
            for(int paramAddressIdentifier = 0; paramAddressIdentifier <= paramCount;paramAddressIdentifier++){
                // Registers 27 and 28 of each set are not defined
                if((paramAddressIdentifier == 27) || (paramAddressIdentifier == 28)){
                    // Skipping happens before anything is built. Without it these identifiers
                    // would match no case, keep the "UNDEFINED" identifier and be registered as a
                    // basic numeric parameter.
                    continue;
                }
                // Example: set 2, identifier 14 gives 2100 + 100 + 14 = 2214.
                int paramAddress = paramAddressBase + (paramSet - 1)*100 + paramAddressIdentifier;
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(paramAddress));
                // The defaults are declared inside the loop so every register starts from the same
                // baseline. If they were hoisted out, an override such as the 1-per-10 scale of a
                // setpoint would carry into later registers that don't set it.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // The default range is the full signed 16-bit span. It matches SINT_16 and is kept
                // by any case that sets no range of its own.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                // The specifier is keyed by type and channel. Case 0 replaces it with a
                // controller-type-selection specifier for the same paramSet.
                ValueIOSpecifierType specifierType = ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER;
                ////////////////////// Common to all parameters
                ValueIOSpecifier valueIOSpecifier= ValueIOSpecifier.instantiateChannelSpecifier(specifierType,paramSet);
                // Every branch of the second switch, including default, assigns this. Adding a
                // branch without an assignment would fail to compile at its use below.
                DeviceValueType deviceValueType;
                //////////////////// Separate
                switch (paramAddressIdentifier){
                    // Each case overrides only what differs from the defaults above. Any field a
                    // case leaves out keeps its default value.
                    case 0:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        // This is the only case that changes the specifier. The controller type is
                        // therefore registered under its own specifier type instead of the generic
                        // configuration-parameter one.
                        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION,paramSet);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));

                    }
                    break;
                    case 1:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                    }
                    break;
                    case 2:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));

                    }
                    break;
                    case 3:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 4:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 5:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 6:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 7:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 8:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                    }
                    break;
                    case 9:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 10:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                    }
                    break;
                    case 11:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 12:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                    }
                    break;
                    case 13:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                    }
                    break;
                    case 14:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // With the 1-per-10 scale, raw 220 stands for 22.0 degrees, and the range
                        // 20..320 covers 2.0..32.0. The same numbers apply to the M2 and M3
                        // setpoints.
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 15:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 16:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 17:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // With the 1-per-10 scale, the dead zones default to 1.0, 4.0 and 8.0
                        // degrees for M1, M2 and M3. Each is limited to 0..300, which is 0.0..30.0
                        // degrees.
                        defaultValue = ValueRawData.instantiateSigned16(10);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 18:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        defaultValue = ValueRawData.instantiateSigned16(40);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 19:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        defaultValue = ValueRawData.instantiateSigned16(80);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 20:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Both the heating and cooling defaults sit at the top of the 0..160
                        // range, which is 16.0 degrees at the 1-per-10 scale.
                        defaultValue = ValueRawData.instantiateSigned16(160);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 21:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        defaultValue = ValueRawData.instantiateSigned16(160);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 22:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // This value stays at the 1-per-1 scale, so it is in whole seconds:
                        // default 720, allowed 0..1200.
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                    }
                    break;
                    case 23:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                    }
                    break;
                    case 24:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                    }
                    break;
                    case 25:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                    }
                    break;
                    case 26:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                    }
                    break;
                    case 29:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                    }
                    break;
                    case 30:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                    }
                    break;
                    case 31:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                    }
                    break;
                    case 32:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                    }
                    break;
                }

                ///// Common processing
                switch (valueTypeIdentifier.getIDString()){
                    // This switch matches on the identifier strings set above, so a name must be
                    // spelled the same in both switches. A name that matches no case here silently
                    // becomes a basic numeric parameter through default.
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1":
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2":
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3":{
                        // An option-list type is built from the identifier and data type only. Its
                        // choices come from the option set attached next.
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(resetFanSpeedAndSetpointOptionSet);
                    }
                    break;
                    case "CTRLR_CHANGEOVER_IN":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerChangeoverInputSelectionSet);
                    }
                    break;
                    case "CTRLR_M1M2_IN":
                    case "CTRLR_MXM3_IN":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerModeChangeInputSelectionSet);
                    }
                    break;
                    case "CTRLR_M1M2_ROU_TYPE":
                    case "CTRLR_MXM3_ROU_TYPE":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                    }
                    break;
                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX":
                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerInputSelectionSet);
                    }
                    break;
                    case "CTRLR_TYPE":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerTypeOptionSet);
                    }
                    break;
                    case "CTRLR_MAXP_OPTS_CO2":
                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                    case "CTRLR_MAXP_OPTS_RH": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(disabledEnabledOptionSet);
                    }
                    break;
                    case "CTRLR_SETPOINT_IN":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerSetpointInputSelectionSet);
                    }
                    break;
                    case "CTRLR_MODECH_METHOD":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerModeChangeMethodSelectionSet);
                    }
                    break;
                    case "CTRLR_DEFAULT_FAN_SPEED":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(defaultFanSpeedSet);
                    }
                    break;
                    // This is the only branch that passes presentation type, scale, unit and range
                    // into the type. Any identifier not listed above ends up here.
                    default:{
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,valueDataType,presentationType ,valueScale,valueUnit,valueRange);
                    }

                }
                // The default raw value is attached to the parameter, not the type, so parameters
                // that share an option set can still have their own defaults.
                DeviceValue parameterDescription = new DeviceValue(valueIOSpecifier,deviceValueType);
                parameterDescription.setDefaultValue(defaultValue);
                // Each call pairs one parameter with one holding register. Addresses never repeat
                // across iterations because set and identifier together determine the address.
                addParameterDefinition(parameterDescription,modbusAddress);
            }
        }
    }

    /*
     * Modbus map description for the Proxima control unit. Each option set built here maps a signed
     * 16-bit raw register value to a named option identifier and a display order. Each set is
     * registered with the device value handler's option set registry. The sets are built in
     * defineControllerRelatedOptionSets; until that method runs, every option set field stays null.
     * Each call creates fresh set objects and registers them again, so code reading these fields must
     * run after that method.
     */
    /* ------------------------------------------------------------------------------------------- */

    private void defineControllerRelatedOptionSets() {

        // CONTROLLER TYPE
        this.controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
        // Every set in this method is SINT_16, and every raw value is built with
        // instantiateSigned16 to match. Keep both in step when adding an option. A raw value must
        // fit in -32768..32767, and all values used here are small non-negative integers.
        this.controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // The third ValueOption argument is the display order, not the raw value. In this set they
        // differ: raw values 0, 1, 2, 3, 4 get orders 0, 10, 20, 30, 40. The gaps of ten leave
        // room to slot a new option between two existing ones without renumbering.
        ValueOptionIdentifier controllerTypeNotUsedIdentifier = new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED");
        ValueRawData controllerTypeNotUsedValue = ValueRawData.instantiateSigned16(0);
        ValueOption controllerTypeNotUsedOption = new ValueOption(controllerTypeNotUsedIdentifier, controllerTypeNotUsedValue, 0);
        // Only raw value 0 of the controller type set carries ChannelNotInUseValueOptionModifier.
        // None of the other sets in this method attach a modifier to their zero option.
        controllerTypeNotUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        this.controllerTypeOptionSet.addOption(controllerTypeNotUsedOption);

        ValueOptionIdentifier controllerTypeHeatingIdentifier = new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING");
        ValueRawData controllerTypeHeatingValue = ValueRawData.instantiateSigned16(1);
        this.controllerTypeOptionSet.addOption(new ValueOption(controllerTypeHeatingIdentifier, controllerTypeHeatingValue, 10));

        ValueOptionIdentifier controllerTypeCoolingIdentifier = new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING");
        ValueRawData controllerTypeCoolingValue = ValueRawData.instantiateSigned16(2);
        this.controllerTypeOptionSet.addOption(new ValueOption(controllerTypeCoolingIdentifier, controllerTypeCoolingValue, 20));

        ValueOptionIdentifier controllerTypeHeatAndCoolIdentifier = new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL");
        ValueRawData controllerTypeHeatAndCoolValue = ValueRawData.instantiateSigned16(3);
        this.controllerTypeOptionSet.addOption(new ValueOption(controllerTypeHeatAndCoolIdentifier, controllerTypeHeatAndCoolValue, 30));

        // The builder form is used here so the modifier can be chained in one expression. It sets
        // the same three things as the constructor form above: identifier name, raw value 4 and
        // display order 40.
        ValueOptionBuilder controllerTypeChangeOverOptionBuilder = new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER");
        this.controllerTypeOptionSet.addOption(
                controllerTypeChangeOverOptionBuilder
                        .setValue(ValueRawData.instantiateSigned16(4))
                        .setDisplayOrder(40)
                        .addModifier(new AlwaysDisabledValueOptionModifier())
                        .build()
        );

        // Registration comes after the last addOption call for this set, and every set below
        // follows the same order. Options for a set are added before its register line.
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerTypeOptionSet);

        // CONTROLLER INPUT
        this.controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
        this.controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);

        // From this set onward, every option uses the same number for its raw value and its
        // display order. For example, CONTROLLER_INPUT_INPUT_3 is raw 3 and order 3. Changing one
        // without the other changes either what is written to the device or where the option is
        // listed.
        ValueOptionIdentifier controllerInputOffIdentifier = new ValueOptionIdentifier("CONTROLLER_INPUT_OFF");
        ValueRawData controllerInputOffValue = ValueRawData.instantiateSigned16(0);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOffIdentifier, controllerInputOffValue, 0));

        ValueOptionIdentifier controllerInputOnInput1Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1");
        ValueRawData ControllerInputOnInput1Value = ValueRawData.instantiateSigned16(1);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnInput1Identifier, ControllerInputOnInput1Value, 1));

        ValueOptionIdentifier controllerInputOnInput2Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2");
        ValueRawData ControllerInputOnInput2Value = ValueRawData.instantiateSigned16(2);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnInput2Identifier, ControllerInputOnInput2Value, 2));

        ValueOptionIdentifier controllerInputOnInput3Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3");
        ValueRawData ControllerInputOnInput3Value = ValueRawData.instantiateSigned16(3);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnInput3Identifier, ControllerInputOnInput3Value, 3));

        ValueOptionIdentifier controllerInputOnInput4Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_4");
        ValueRawData ControllerInputOnInput4Value = ValueRawData.instantiateSigned16(4);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnInput4Identifier, ControllerInputOnInput4Value, 4));

        ValueOptionIdentifier controllerInputOnInput5Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_5");
        ValueRawData ControllerInputOnInput5Value = ValueRawData.instantiateSigned16(5);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnInput5Identifier, ControllerInputOnInput5Value, 5));

        ValueOptionIdentifier controllerInputOnInput6Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_6");
        ValueRawData ControllerInputOnInput6Value = ValueRawData.instantiateSigned16(6);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnInput6Identifier, ControllerInputOnInput6Value, 6));

        // Raw values 7 and 8 are the two room units, numbered after the six inputs. The setpoint
        // input, mode change input and reset sets use the same 1 to 8 numbering for inputs 1 to 6
        // and room units 1 and 2.
        ValueOptionIdentifier controllerInputOnRoomUnit1Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1");
        ValueRawData ControllerInputOnRoomUnit1Value = ValueRawData.instantiateSigned16(7);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnRoomUnit1Identifier, ControllerInputOnRoomUnit1Value, 7));

        ValueOptionIdentifier controllerInputOnRoomUnit2Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2");
        ValueRawData ControllerInputOnRoomUnit2Value = ValueRawData.instantiateSigned16(8);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnRoomUnit2Identifier, ControllerInputOnRoomUnit2Value, 8));

        this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerInputSelectionSet);


        // CONTROLLER SETPOINT INPUT
        this.controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
        this.controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);

        // In this set raw value 0 means the active mode, not off. That differs from the controller
        // input and mode change input sets, where 0 is the OFF option.
        ValueOptionIdentifier controllerSetpointInputActiveModeIdentifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE");
        ValueRawData controllerSetpointInputActiveModeValue = ValueRawData.instantiateSigned16(0);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputActiveModeIdentifier, controllerSetpointInputActiveModeValue, 0));

        ValueOptionIdentifier controllerSetpointInputOnInput1Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1");
        ValueRawData ControllerSetpointInputOnInput1Value = ValueRawData.instantiateSigned16(1);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnInput1Identifier, ControllerSetpointInputOnInput1Value, 1));

        ValueOptionIdentifier controllerSetpointInputOnInput2Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2");
        ValueRawData ControllerSetpointInputOnInput2Value = ValueRawData.instantiateSigned16(2);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnInput2Identifier, ControllerSetpointInputOnInput2Value, 2));

        ValueOptionIdentifier controllerSetpointInputOnInput3Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3");
        ValueRawData ControllerSetpointInputOnInput3Value = ValueRawData.instantiateSigned16(3);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnInput3Identifier, ControllerSetpointInputOnInput3Value, 3));

        ValueOptionIdentifier controllerSetpointInputOnInput4Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_4");
        ValueRawData ControllerSetpointInputOnInput4Value = ValueRawData.instantiateSigned16(4);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnInput4Identifier, ControllerSetpointInputOnInput4Value, 4));

        ValueOptionIdentifier controllerSetpointInputOnInput5Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_5");
        ValueRawData ControllerSetpointInputOnInput5Value = ValueRawData.instantiateSigned16(5);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnInput5Identifier, ControllerSetpointInputOnInput5Value, 5));

        ValueOptionIdentifier controllerSetpointInputOnInput6Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_6");
        ValueRawData ControllerSetpointInputOnInput6Value = ValueRawData.instantiateSigned16(6);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnInput6Identifier, ControllerSetpointInputOnInput6Value, 6));

        ValueOptionIdentifier controllerSetpointInputOnRoomUnit1Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1");
        ValueRawData ControllerSetpointInputOnRoomUnit1Value = ValueRawData.instantiateSigned16(7);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnRoomUnit1Identifier, ControllerSetpointInputOnRoomUnit1Value, 7));

        ValueOptionIdentifier controllerSetpointInputOnRoomUnit2Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2");
        ValueRawData ControllerSetpointInputOnRoomUnit2Value = ValueRawData.instantiateSigned16(8);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnRoomUnit2Identifier, ControllerSetpointInputOnRoomUnit2Value, 8));

        this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerSetpointInputSelectionSet);


        // CONTROLLER MODE CHANGE METHOD
        this.controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
        // This set has four options, raw 0 to 3, with display order equal to raw value. It has no
        // input or room unit numbering.
        this.controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);

        ValueOptionIdentifier controllerModeChangeMethodBmsOnlyIdentifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY");
        ValueRawData controllerModeChangeMethodBmsOnlyValue = ValueRawData.instantiateSigned16(0);
        this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(controllerModeChangeMethodBmsOnlyIdentifier, controllerModeChangeMethodBmsOnlyValue, 0));

        ValueOptionIdentifier controllerModeChangeMethodRou1SettingIdentifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING");
        ValueRawData controllerModeChangeMethodRou1SettingValue = ValueRawData.instantiateSigned16(1);
        this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(controllerModeChangeMethodRou1SettingIdentifier, controllerModeChangeMethodRou1SettingValue, 1));

        ValueOptionIdentifier controllerModeChangeMethodRou2SettingIdentifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING");
        ValueRawData controllerModeChangeMethodRou2SettingValue = ValueRawData.instantiateSigned16(2);
        this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(controllerModeChangeMethodRou2SettingIdentifier, controllerModeChangeMethodRou2SettingValue, 2));

        ValueOptionIdentifier controllerModeChangeMethodSeparateBitsIdentifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS");
        ValueRawData controllerModeChangeMethodSeparateBitsValue = ValueRawData.instantiateSigned16(3);
        this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(controllerModeChangeMethodSeparateBitsIdentifier, controllerModeChangeMethodSeparateBitsValue, 3));

        this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerModeChangeMethodSelectionSet);


        // CONTROLLER MODE CHANGE INPUT
        this.controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
        this.controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);

        ValueOptionIdentifier controllerModeChangeInputOffIdentifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF");
        ValueRawData controllerModeChangeInputOffValue = ValueRawData.instantiateSigned16(0);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOffIdentifier, controllerModeChangeInputOffValue, 0));

        ValueOptionIdentifier controllerModeChangeInputOnInput1Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1");
        ValueRawData ControllerModeChangeInputOnInput1Value = ValueRawData.instantiateSigned16(1);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnInput1Identifier, ControllerModeChangeInputOnInput1Value, 1));

        ValueOptionIdentifier controllerModeChangeInputOnInput2Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2");
        ValueRawData ControllerModeChangeInputOnInput2Value = ValueRawData.instantiateSigned16(2);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnInput2Identifier, ControllerModeChangeInputOnInput2Value, 2));

        ValueOptionIdentifier controllerModeChangeInputOnInput3Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3");
        ValueRawData ControllerModeChangeInputOnInput3Value = ValueRawData.instantiateSigned16(3);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnInput3Identifier, ControllerModeChangeInputOnInput3Value, 3));

        ValueOptionIdentifier controllerModeChangeInputOnInput4Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_4");
        ValueRawData ControllerModeChangeInputOnInput4Value = ValueRawData.instantiateSigned16(4);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnInput4Identifier, ControllerModeChangeInputOnInput4Value, 4));

        ValueOptionIdentifier controllerModeChangeInputOnInput5Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_5");
        ValueRawData ControllerModeChangeInputOnInput5Value = ValueRawData.instantiateSigned16(5);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnInput5Identifier, ControllerModeChangeInputOnInput5Value, 5));

        ValueOptionIdentifier controllerModeChangeInputOnInput6Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_6");
        ValueRawData ControllerModeChangeInputOnInput6Value = ValueRawData.instantiateSigned16(6);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnInput6Identifier, ControllerModeChangeInputOnInput6Value, 6));

        // The identifiers for raw 7 and 8 in this set are CONTROLLER_MODE_CHANGE_ROOM_UNIT_1 and
        // _2, without the INPUT segment used by values 1 to 6. Any code matching by identifier
        // string must use these exact names.
        ValueOptionIdentifier controllerModeChangeInputOnRoomUnit1Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1");
        ValueRawData ControllerModeChangeInputOnRoomUnit1Value = ValueRawData.instantiateSigned16(7);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnRoomUnit1Identifier, ControllerModeChangeInputOnRoomUnit1Value, 7));

        ValueOptionIdentifier controllerModeChangeInputOnRoomUnit2Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2");
        ValueRawData ControllerModeChangeInputOnRoomUnit2Value = ValueRawData.instantiateSigned16(8);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnRoomUnit2Identifier, ControllerModeChangeInputOnRoomUnit2Value, 8));

        this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerModeChangeInputSelectionSet);


        // ROOM UNIT MODE/SET CHANGE INPUT TYPE OPTION SET
        this.controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
        this.controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);

        // Identifiers in this set start with CHANGE_INPUT_TYPE_ and have no CONTROLLER_ prefix,
        // unlike the set name.
        ValueOptionIdentifier controllerChangeInputTypePirIdentifier = new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION");
        ValueRawData controllerChangeInputTypePirValue = ValueRawData.instantiateSigned16(0);
        this.controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(controllerChangeInputTypePirIdentifier, controllerChangeInputTypePirValue, 0));

        ValueOptionIdentifier controllerChangeInputTypeMihButtonIdentifier = new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON");
        ValueRawData controllerChangeInputTypeMihButtonValue = ValueRawData.instantiateSigned16(1);
        this.controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(controllerChangeInputTypeMihButtonIdentifier, controllerChangeInputTypeMihButtonValue, 1));

        ValueOptionIdentifier controllerChangeInputTypeOccupancyIdentifier = new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY");
        ValueRawData controllerChangeInputTypeOccupancyValue = ValueRawData.instantiateSigned16(2);
        this.controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(controllerChangeInputTypeOccupancyIdentifier, controllerChangeInputTypeOccupancyValue, 2));

        this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerRoomUnitChangeInputTypeSelectionSet);


        // CONTROLLER CHANGEOVER INPUT
        this.controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
        // This set stops at raw value 6. It has options for off and inputs 1 to 6 but none for the
        // room units, so raw 7 or 8 has no matching option here.
        this.controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);

        // Changeover identifiers start with CHANGEOVER_INPUT_ and have no CONTROLLER_ prefix.
        ValueOptionIdentifier controllerChangeoverInputOffIdentifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF");
        ValueRawData controllerChangeoverInputOffValue = ValueRawData.instantiateSigned16(0);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOffIdentifier, controllerChangeoverInputOffValue, 0));

        ValueOptionIdentifier controllerChangeoverInputOnInput1Identifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1");
        ValueRawData ControllerChangeoverInputOnInput1Value = ValueRawData.instantiateSigned16(1);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOnInput1Identifier, ControllerChangeoverInputOnInput1Value, 1));

        ValueOptionIdentifier controllerChangeoverInputOnInput2Identifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2");
        ValueRawData ControllerChangeoverInputOnInput2Value = ValueRawData.instantiateSigned16(2);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOnInput2Identifier, ControllerChangeoverInputOnInput2Value, 2));

        ValueOptionIdentifier controllerChangeoverInputOnInput3Identifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3");
        ValueRawData ControllerChangeoverInputOnInput3Value = ValueRawData.instantiateSigned16(3);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOnInput3Identifier, ControllerChangeoverInputOnInput3Value, 3));

        ValueOptionIdentifier controllerChangeoverInputOnInput4Identifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_4");
        ValueRawData ControllerChangeoverInputOnInput4Value = ValueRawData.instantiateSigned16(4);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOnInput4Identifier, ControllerChangeoverInputOnInput4Value, 4));

        ValueOptionIdentifier controllerChangeoverInputOnInput5Identifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_5");
        ValueRawData ControllerChangeoverInputOnInput5Value = ValueRawData.instantiateSigned16(5);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOnInput5Identifier, ControllerChangeoverInputOnInput5Value, 5));

        ValueOptionIdentifier controllerChangeoverInputOnInput6Identifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_6");
        ValueRawData ControllerChangeoverInputOnInput6Value = ValueRawData.instantiateSigned16(6);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOnInput6Identifier, ControllerChangeoverInputOnInput6Value, 6));

        this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerChangeoverInputSelectionSet);


        // CONTROLLER ACTIVE MODE OPTION SET
        ValueOptionSet controllerActiveModeOptionSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
        controllerActiveModeOptionSet.setDataType(ValueDataType.SINT_16);

        // Mode identifiers M1, M2 and M3 map to raw values 0, 1 and 2, so each raw value is one
        // less than the number in its name.
        ValueOptionIdentifier controllerActiveModeM1Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_M1");
        ValueRawData controllerActiveModeM1Value = ValueRawData.instantiateSigned16(0);
        controllerActiveModeOptionSet.addOption(new ValueOption(controllerActiveModeM1Identifier, controllerActiveModeM1Value, 0));

        ValueOptionIdentifier controllerActiveModeM2Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_M2");
        ValueRawData controllerActiveModeM2Value = ValueRawData.instantiateSigned16(1);
        controllerActiveModeOptionSet.addOption(new ValueOption(controllerActiveModeM2Identifier, controllerActiveModeM2Value, 1));

        ValueOptionIdentifier controllerActiveModeM3Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_M3");
        ValueRawData controllerActiveModeM3Value = ValueRawData.instantiateSigned16(2);
        controllerActiveModeOptionSet.addOption(new ValueOption(controllerActiveModeM3Identifier, controllerActiveModeM3Value, 2));


        // The active mode set is registered the same way as the field-backed sets, after its three
        // options are added.
        this.getDeviceValueHandler().getValueStore().addOptionSet(controllerActiveModeOptionSet);


        // DEFAULT FAN SPEED SETTING
        this.defaultFanSpeedSet = new ValueOptionSet("CONTROLLER_DEFAULT_FAN_SPEED_SET");
        this.defaultFanSpeedSet.setDataType(ValueDataType.SINT_16);

        // The default fan speed set runs from raw 0 to 9, with display order equal to raw value.
        // Raw 0 is disabled, 1 to 3 are steps, 4 and 5 are the two auto options, and 6 to 9 are
        // the room unit options.
        ValueOptionIdentifier defaultFanSpeedDisabledIdentifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_DISABLED");
        ValueRawData defaultFanSpeedDisabledValue = ValueRawData.instantiateSigned16(0);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedDisabledIdentifier, defaultFanSpeedDisabledValue, 0));

        ValueOptionIdentifier defaultFanSpeedStep1Identifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_1");
        ValueRawData defaultFanSpeedStep1Value = ValueRawData.instantiateSigned16(1);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedStep1Identifier, defaultFanSpeedStep1Value, 1));

        ValueOptionIdentifier defaultFanSpeedStep2Identifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_2");
        ValueRawData defaultFanSpeedStep2Value = ValueRawData.instantiateSigned16(2);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedStep2Identifier, defaultFanSpeedStep2Value, 2));

        ValueOptionIdentifier defaultFanSpeedStep3Identifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_3");
        ValueRawData defaultFanSpeedStep3Value = ValueRawData.instantiateSigned16(3);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedStep3Identifier, defaultFanSpeedStep3Value, 3));

        ValueOptionIdentifier defaultFanSpeedStepB4StepAutoIdentifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_4STEP_AUTO");
        ValueRawData defaultFanSpeedStepB4StepAutoValue = ValueRawData.instantiateSigned16(4);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedStepB4StepAutoIdentifier, defaultFanSpeedStepB4StepAutoValue, 4));

        ValueOptionIdentifier defaultFanSpeedStepEcAutoIdentifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_EC_AUTO");
        ValueRawData defaultFanSpeedStepEcAutoValue = ValueRawData.instantiateSigned16(5);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedStepEcAutoIdentifier, defaultFanSpeedStepEcAutoValue, 5));

        // The registered identifier is the string argument, not the local variable name. Raw 6 is
        // DEFAULT_FAN_SPEED_ROOM_UNIT_1, 7 is DEFAULT_FAN_SPEED_ROOM_UNIT_2, 8 is
        // DEFAULT_FAN_SPEED_ROOM_UNIT_1_EC and 9 is DEFAULT_FAN_SPEED_ROOM_UNIT_2_EC.
        ValueOptionIdentifier defaultFanSpeedRuVtAutoIdentifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1");
        ValueRawData defaultFanSpeedRuVtAutoValue = ValueRawData.instantiateSigned16(6);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedRuVtAutoIdentifier, defaultFanSpeedRuVtAutoValue, 6));

        ValueOptionIdentifier defaultFanSpeedRuEcAutoIdentifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2");
        ValueRawData defaultFanSpeedRuEcAutoValue = ValueRawData.instantiateSigned16(7);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedRuEcAutoIdentifier, defaultFanSpeedRuEcAutoValue, 7));

        ValueOptionIdentifier defaultFanSpeedRuVt1Identifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1_EC");
        ValueRawData defaultFanSpeedRuVt1Value = ValueRawData.instantiateSigned16(8);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedRuVt1Identifier, defaultFanSpeedRuVt1Value, 8));

        ValueOptionIdentifier defaultFanSpeedRuEc1Identifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2_EC");
        ValueRawData defaultFanSpeedRuEc1Value = ValueRawData.instantiateSigned16(9);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedRuEc1Identifier, defaultFanSpeedRuEc1Value, 9));

        this.getDeviceValueHandler().getValueStore().addOptionSet(this.defaultFanSpeedSet);


        // RESET CONTROLLER SETPOINT AND FAN SPEED
        this.resetFanSpeedAndSetpointOptionSet = new ValueOptionSet("CONTROLLER_RESET_SP_AND_FAN_SPEED_SET");
        // The reset set runs from raw 0 to 9. Raw 0 is disabled, 1 to 6 are the inputs, 7 and 8
        // are the room units, and 9 is the active operating mode.
        this.resetFanSpeedAndSetpointOptionSet.setDataType(ValueDataType.SINT_16);

        ValueOptionIdentifier resetFanSpeedAndSetpointDisabledIdentifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_DISABLED");
        ValueRawData resetFanSpeedAndSetpointDisabledValue = ValueRawData.instantiateSigned16(0);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointDisabledIdentifier, resetFanSpeedAndSetpointDisabledValue, 0));

        ValueOptionIdentifier resetFanSpeedAndSetpointInput1Identifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_1");
        ValueRawData resetFanSpeedAndSetpointInput1Value = ValueRawData.instantiateSigned16(1);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointInput1Identifier, resetFanSpeedAndSetpointInput1Value, 1));

        ValueOptionIdentifier resetFanSpeedAndSetpointInput2Identifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_2");
        ValueRawData resetFanSpeedAndSetpointInput2Value = ValueRawData.instantiateSigned16(2);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointInput2Identifier, resetFanSpeedAndSetpointInput2Value, 2));

        ValueOptionIdentifier resetFanSpeedAndSetpointInput3Identifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_3");
        ValueRawData resetFanSpeedAndSetpointInput3Value = ValueRawData.instantiateSigned16(3);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointInput3Identifier, resetFanSpeedAndSetpointInput3Value, 3));

        ValueOptionIdentifier resetFanSpeedAndSetpointInput4Identifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_4");
        ValueRawData resetFanSpeedAndSetpointInput4Value = ValueRawData.instantiateSigned16(4);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointInput4Identifier, resetFanSpeedAndSetpointInput4Value, 4));

        ValueOptionIdentifier resetFanSpeedAndSetpointInput5Identifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_5");
        ValueRawData resetFanSpeedAndSetpointInput5Value = ValueRawData.instantiateSigned16(5);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointInput5Identifier, resetFanSpeedAndSetpointInput5Value, 5));

        ValueOptionIdentifier resetFanSpeedAndSetpointInput6Identifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_6");
        ValueRawData resetFanSpeedAndSetpointInput6Value = ValueRawData.instantiateSigned16(6);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointInput6Identifier, resetFanSpeedAndSetpointInput6Value, 6));

        // As with the fan speed set, go by the identifier strings here. Raw 7 is
        // RESET_SP_AND_FAN_SPEED_ROOM_UNIT_1 and raw 8 is RESET_SP_AND_FAN_SPEED_ROOM_UNIT_2.
        ValueOptionIdentifier resetFanSpeedAndSetpointRuVtIdentifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_1");
        ValueRawData resetFanSpeedAndSetpointRuVtValue = ValueRawData.instantiateSigned16(7);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointRuVtIdentifier, resetFanSpeedAndSetpointRuVtValue, 7));

        ValueOptionIdentifier resetFanSpeedAndSetpointRuEcIdentifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_2");
        ValueRawData resetFanSpeedAndSetpointRuEcValue = ValueRawData.instantiateSigned16(8);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointRuEcIdentifier, resetFanSpeedAndSetpointRuEcValue, 8));

        // Raw 9 is the only option in this set beyond the shared 0 to 8 numbering. It pairs
        // identifier RESET_SP_AND_FAN_SPEED_ACTIVE_OP_MODE with display order 9, so it is listed
        // last.
        ValueOptionIdentifier resetFanSpeedAndSetpointActiveOpMidIdentifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ACTIVE_OP_MODE");
        ValueRawData resetFanSpeedAndSetpointActiveOpModeValue = ValueRawData.instantiateSigned16(9);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointActiveOpMidIdentifier, resetFanSpeedAndSetpointActiveOpModeValue, 9));

        // This is the last registration in the method. All nine field-backed sets plus the local
        // active mode set are registered by the time it returns.
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.resetFanSpeedAndSetpointOptionSet);
    }

    /*
     * Modbus map description for the Proxima control unit. It adds controller visibility rules to the
     * device value collection and one screen definition per controller type to the screen definition
     * handler.
     */
	
	/**
	 * Defines controller parameter visibility rules
	 */
	private void defineControllerRelatedVisibilityRules() {
		
		// Each builder is named after the parameter whose visibility it controls. build() is
		// called once per builder, and the result is added to the device value collection. The
		// target and source names must match value type identifiers of this map.
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhInAux = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
		
		// The source value is compared as a signed 16-bit number. A raw register of 0x8000 or
		// above reads as negative, for example 65535 as -1, and never counts as greater than 0.
		// Only raw values 1 to 32767 satisfy this rule.
		ruleBuilder_Ctrlr_rhInAux.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhInAux.build());
				
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2InAux = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
		
		ruleBuilder_Ctrlr_co2InAux.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2InAux.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_m1m2In = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
		
		// CTRLR_M1M2_IN and CTRLR_MXM3_IN both depend on CTRLR_MODECH_METHOD being exactly 3. Any
		// other method value, including 0 or a negative one, hides both inputs together.
		ruleBuilder_Ctrlr_m1m2In.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", RuleType.EQUALS, 3);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_m1m2In.build());
		
		// This forms a chain with the rule for CTRLR_M1M2_IN above. That rule tests
		// CTRLR_MODECH_METHOD, and this one tests only the value of CTRLR_M1M2_IN.
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_m1m2RouType = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
		
		// The two sub-rules test CTRLR_M1M2_IN for 7 and for 8. A value can hold only one of those
		// at a time, so keeping both is meaningful only if the builder treats its sub-rules as
		// alternatives. Check how the builder combines sub-rules before adding a third value here
		// or removing one.
		ruleBuilder_Ctrlr_m1m2RouType.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", RuleType.EQUALS, 7);
		ruleBuilder_Ctrlr_m1m2RouType.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", RuleType.EQUALS, 8);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_m1m2RouType.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_mxm3In = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
		
		ruleBuilder_Ctrlr_mxm3In.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", RuleType.EQUALS, 3);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_mxm3In.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_mxm3RouType = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
		
		// This pairs CTRLR_MXM3_IN with the values 7 and 8 in the same way as the
		// CTRLR_M1M2_ROU_TYPE rule. Keep the two pairs identical when either set of values
		// changes.
		ruleBuilder_Ctrlr_mxm3RouType.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", RuleType.EQUALS, 7);
		ruleBuilder_Ctrlr_mxm3RouType.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", RuleType.EQUALS, 8);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_mxm3RouType.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_spM1 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
		
		// CTRLR_SP_M1, CTRLR_SP_M2 and CTRLR_SP_M3 share one condition: CTRLR_SETPOINT_IN equal to
		// 0. Any non-zero source hides all three, so change the three rules together.
		ruleBuilder_Ctrlr_spM1.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", RuleType.EQUALS, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_spM1.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_spM2 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
		
		ruleBuilder_Ctrlr_spM2.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", RuleType.EQUALS, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_spM2.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_spM3 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
		
		ruleBuilder_Ctrlr_spM3.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", RuleType.EQUALS, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_spM3.build());
		
		// The six RH min and max limits for M1 to M3 use the same condition as CTRLR_RH_IN_AUX.
		// Changing the RH condition means editing all seven rules, or the limits and the auxiliary
		// input fall out of step.
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhMinM1 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
		
		ruleBuilder_Ctrlr_rhMinM1.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhMinM1.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhMinM2 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
		
		ruleBuilder_Ctrlr_rhMinM2.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhMinM2.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhMinM3 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
		
		ruleBuilder_Ctrlr_rhMinM3.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhMinM3.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhMaxM1 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
		
		ruleBuilder_Ctrlr_rhMaxM1.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhMaxM1.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhMaxM2 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
		
		ruleBuilder_Ctrlr_rhMaxM2.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhMaxM2.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhMaxM3 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
		
		ruleBuilder_Ctrlr_rhMaxM3.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhMaxM3.build());
		
		// The CO2 limits mirror the RH group: six rules plus CTRLR_CO2_IN_AUX, all gated on
		// CTRLR_CO2_IN_MAIN being greater than 0.
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2MinM1 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
		
		ruleBuilder_Ctrlr_co2MinM1.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2MinM1.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2MinM2 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
		
		ruleBuilder_Ctrlr_co2MinM2.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2MinM2.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2MinM3 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
		
		ruleBuilder_Ctrlr_co2MinM3.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2MinM3.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2MaxM1 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
		
		ruleBuilder_Ctrlr_co2MaxM1.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2MaxM1.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2MaxM2 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
		
		ruleBuilder_Ctrlr_co2MaxM2.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2MaxM2.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2MaxM3 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
		
		ruleBuilder_Ctrlr_co2MaxM3.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2MaxM3.build());
		
	}
	
	/**
	 * Defines screen combinations based on the controller type
	 */
	private void defineControllerScreenCombinations()
	{
		//Heating setup screen
		ValueOptionBasedScreenDefinition heatingScreen = new ValueOptionBasedScreenDefinition();
		
		// All four screens pass the same arguments, 1 and 2. Change them together so that every
		// controller type stays on the same channels.
		heatingScreen.addAllowedChannels(generateChannelSpecifiers(1, 2));
		
		// The screen applies only for the option named here. Each of the four screens names a
		// different controller type option.
		heatingScreen.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
		
		// The editable list includes the parameters governed by the visibility rules above. Adding
		// a parameter here does not give it a visibility rule; that has to be added in
		// defineControllerRelatedVisibilityRules.
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
		// These two names use the CTRLT_ prefix, unlike the CTRLR_ names around them. Each
		// identifier must be spelled exactly as the value type it refers to, so keep the prefix as
		// written. The same spelling appears on all four screens.
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
		// One reset entry per mode, M1 to M3, matching the per-mode setpoint and dead-zone entries
		// above.
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
		
		// The screen is handed over only after its option and all editable values have been added.
		getScreenDefinitionHandler().addCombination(heatingScreen);
		
		//Cooling setup screen
		ValueOptionBasedScreenDefinition coolingScreen = new ValueOptionBasedScreenDefinition();
		
		coolingScreen.addAllowedChannels(generateChannelSpecifiers(1, 2));
		
		coolingScreen.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
		
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
		
		getScreenDefinitionHandler().addCombination(coolingScreen);
		
		//Heat and cool setup screen
		ValueOptionBasedScreenDefinition heatAndCoolScreen = new ValueOptionBasedScreenDefinition();
		
		// Same channel arguments as the heating and cooling screens.
		heatAndCoolScreen.addAllowedChannels(generateChannelSpecifiers(1, 2));
		
		heatAndCoolScreen.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
		
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
		// CTRLR_CHANGEOVER_IN appears only on the heat-and-cool and change-over screens. It is
		// absent from the heating and cooling screens, so their lists differ by exactly this
		// entry.
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
		
		getScreenDefinitionHandler().addCombination(heatAndCoolScreen);
		
		//Change-over setup screen
		ValueOptionBasedScreenDefinition changeoverScreen = new ValueOptionBasedScreenDefinition();
		
		changeoverScreen.addAllowedChannels(generateChannelSpecifiers(1, 2));
		
		changeoverScreen.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
		
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
		
		// The last of the four screens. Its editable list is identical to the heat-and-cool list.
		getScreenDefinitionHandler().addCombination(changeoverScreen);	
		
	}

    /*
     * Modbus map description for this control unit. It holds the Ethernet configuration parameters and
     * the input measurement visibility rules.
     */
    /*
     * -----------------------------------------
     * Ethernet settings
     * -----------------------------------------
     */
    private List<ValueTypeIdentifier> defineEthernetSettings()
    {
        // Registers the Ethernet parameters in holding registers 0 to 10 and returns their
        // identifiers in the order they were added. Every entry is flagged with setRequiresReboot.
        List<ValueTypeIdentifier> identifierList = new ArrayList<>();

        //IPv4 address manual
        ModbusAddress ipAdressStartRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0));
        ModbusAddress ipEndRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1));

        // The manual address uses the predefined identifier constant. The other Ethernet values
        // build their identifiers from strings.
        ValueTypeIdentifier ipv4Identifier = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
        ValueDataType ipv4DataType = ValueDataType.UINT_32;
        ValuePresentationType ipv4Presentation = ValuePresentationType.IP_ADDRESS;
        ValueScale ipv4Scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit ipv4Unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // The limits are 0 and 2^32 - 1, the full unsigned 32-bit span. Any raw value passes this
        // range, and no address-specific check is made here.
        ValueRange ipv4Range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L));
        BasicDeviceValueType ipv4Type = BasicDeviceValueType.instatiateWithExplicitRange(ipv4Identifier, ipv4DataType, ipv4Presentation, ipv4Scale, ipv4Unit, ipv4Range);
        ValueIOSpecifier ipv4IOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue ipv4ParameterDefinition = new DeviceValue(ipv4IOSpecifier, ipv4Type);
        ipv4ParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(3232235777L));
        ipv4ParameterDefinition.setRequiresReboot();

        // A UINT_32 needs two 16-bit Modbus registers, so this value spans registers 0 and 1. The
        // start and end addresses must stay consecutive and must not overlap the next pair. The
        // map runs 0-1 address, 2-3 mask, 4-5 gateway, 6-7 DNS1, 8-9 DNS2.
        addParameterDefinition(ipv4ParameterDefinition, ipAdressStartRegister, ipEndRegister);
        identifierList.add(ipv4Identifier);

        ModbusAddress ipv4MaskStartRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2));
        ModbusAddress ipv4MaskEndRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(3));

        ValueTypeIdentifier maskIdentifier = new ValueTypeIdentifier("IPV4_MASK");
        ValueDataType maskDataType = ValueDataType.UINT_32;
        ValueScale maskScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit maskUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange maskRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L));
        // Reuses ipv4Presentation, so the mask, gateway and DNS values are shown with the same
        // IP_ADDRESS presentation as the address.
        BasicDeviceValueType maskType = BasicDeviceValueType.instatiateWithExplicitRange(maskIdentifier, maskDataType, ipv4Presentation, maskScale, maskUnit, maskRange);

        ValueIOSpecifier maskIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        DeviceValue maskParameterDefinition = new DeviceValue(maskIOSpecifier, maskType);
        maskParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(4294967040L));
        maskParameterDefinition.setRequiresReboot();

        addParameterDefinition(maskParameterDefinition, ipv4MaskStartRegister, ipv4MaskEndRegister);
        identifierList.add(maskIdentifier);

        //gateway
        ModbusAddress gatewayStartRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(4));
        ModbusAddress gatewayEndRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(5));

        ValueTypeIdentifier gatewayIdentifier = new ValueTypeIdentifier("IPV4_GATEWAY");
        ValueDataType gatewayDataType = ValueDataType.UINT_32;
        ValueScale gatewayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit gatewayUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange gatewayRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L));
        BasicDeviceValueType gatewayType = BasicDeviceValueType.instatiateWithExplicitRange(gatewayIdentifier, gatewayDataType, ipv4Presentation, gatewayScale, gatewayUnit, gatewayRange);

        ValueIOSpecifier gatewayIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        DeviceValue gatewayParameterDefinition = new DeviceValue(gatewayIOSpecifier, gatewayType);
        // The gateway default is the same raw number as the manual address default.
        gatewayParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(3232235777L));
        gatewayParameterDefinition.setRequiresReboot();

        addParameterDefinition(gatewayParameterDefinition, gatewayStartRegister, gatewayEndRegister);
        identifierList.add(gatewayIdentifier);

        //dns1
        ModbusAddress dns1StartRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(6));
        ModbusAddress dns1EndRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(7));

        ValueTypeIdentifier dns1Identifier = new ValueTypeIdentifier("IPV4_DNS1");
        ValueDataType dns1DataType = ValueDataType.UINT_32;
        ValueScale dns1Scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit dns1Unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange dns1Range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L));
        BasicDeviceValueType dns1Type = BasicDeviceValueType.instatiateWithExplicitRange(dns1Identifier, dns1DataType, ipv4Presentation, dns1Scale, dns1Unit, dns1Range);

        ValueIOSpecifier dns1IOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        DeviceValue dns1ParameterDefinition = new DeviceValue(dns1IOSpecifier, dns1Type);
        dns1ParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(168427783L));
        dns1ParameterDefinition.setRequiresReboot();

        addParameterDefinition(dns1ParameterDefinition, dns1StartRegister, dns1EndRegister);
        identifierList.add(dns1Identifier);

        //dns2
        ModbusAddress dns2StartRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(8));
        ModbusAddress dns2EndRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9));

        ValueTypeIdentifier dns2Identifier = new ValueTypeIdentifier("IPV4_DNS2");
        ValueDataType dns2DataType = ValueDataType.UINT_32;
        ValueScale dns2Scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit dns2Unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange dns2Range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L));
        BasicDeviceValueType dns2Type = BasicDeviceValueType.instatiateWithExplicitRange(dns2Identifier, dns2DataType, ipv4Presentation, dns2Scale, dns2Unit, dns2Range);

        ValueIOSpecifier dns2IOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        DeviceValue dns2ParameterDefinition = new DeviceValue(dns2IOSpecifier, dns2Type);
        // The DNS2 default is one below the DNS1 default.
        dns2ParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(168427782L));
        dns2ParameterDefinition.setRequiresReboot();

        addParameterDefinition(dns2ParameterDefinition, dns2StartRegister, dns2EndRegister);
        identifierList.add(dns2Identifier);

        //dhcp
        ValueTypeIdentifier dhcpValueIdentifier = new ValueTypeIdentifier("DHCP_ENABLED");
        // DHCP_ENABLED takes a single register, 10, right after the last 32-bit pair, with a raw
        // default of 0. Moving any address pair means checking this one too.
        DeviceValue dhcpValueParameterDefinition = addOptionSetHoldingRegister(10, dhcpValueIdentifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), dhcpEnabledSet, ValueRawData.instantiateUnsigned16(0));
        dhcpValueParameterDefinition.setListDisplayPriority(-1);
        dhcpValueParameterDefinition.setRequiresReboot();

        identifierList.add(dhcpValueIdentifier);

        return identifierList;
    }



    /**
     * Each rule ties input selection types to the measurements made visible for channels 1 to 6.
     * One selection type can appear in several rules, and then each of those rules' measurements
     * applies to it.
     */
    private void defineInputMeasurementRules()
    {
        // Voltage CTRL
        IOMeasurementVisibilityDefinition voltCtrlRule = new IOMeasurementVisibilityDefinition();
        voltCtrlRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        voltCtrlRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        // The temperature, RH and CO2 transmitter types are also listed here. A channel set to one
        // of them therefore shows the voltage measurement next to its own converted measurement.
        voltCtrlRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        voltCtrlRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        voltCtrlRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        voltCtrlRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
        this.getMeasurementHandler().addInputDefinition(voltCtrlRule);

        // Temperature
        IOMeasurementVisibilityDefinition temperatureRule = new IOMeasurementVisibilityDefinition();
        temperatureRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        // The potentiometer type is in this rule and in the RES_HI and power rules, so it brings
        // up three measurements. Removing it here drops only the temperature one.
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        temperatureRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
        this.getMeasurementHandler().addInputDefinition(temperatureRule);

        // Relative Humidity TRANSMITTER
        IOMeasurementVisibilityDefinition rhRule = new IOMeasurementVisibilityDefinition();
        rhRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        rhRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        rhRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
        this.getMeasurementHandler().addInputDefinition(rhRule);

        // CO2 Transmitter
        IOMeasurementVisibilityDefinition co2Rule = new IOMeasurementVisibilityDefinition();
        co2Rule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        co2Rule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        co2Rule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
        this.getMeasurementHandler().addInputDefinition(co2Rule);

        // Contact Trigger
        IOMeasurementVisibilityDefinition iotypeResTrigger = new IOMeasurementVisibilityDefinition();
        iotypeResTrigger.addAllowedChannels(generateChannelSpecifiers(1, 6));
        iotypeResTrigger.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        iotypeResTrigger.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
        this.getMeasurementHandler().addInputDefinition(iotypeResTrigger);

        // RESHI Value
        IOMeasurementVisibilityDefinition iotypeResHI = new IOMeasurementVisibilityDefinition();
        iotypeResHI.addAllowedChannels(generateChannelSpecifiers(1, 6));
        iotypeResHI.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        iotypeResHI.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
        this.getMeasurementHandler().addInputDefinition(iotypeResHI);

        // Power Value
        IOMeasurementVisibilityDefinition iotypePower = new IOMeasurementVisibilityDefinition();
        iotypePower.addAllowedChannels(generateChannelSpecifiers(1, 6));
        iotypePower.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        iotypePower.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
        this.getMeasurementHandler().addInputDefinition(iotypePower);
    }

    /*
     * Modbus map for the Proxima control unit's per-channel input configuration. Each of six input
     * channels exposes the same 35 holding registers.
     */
    /**
     * Registers a DeviceValue with type, scale, unit, range, default and display priority for
     * every channel and parameter pair.
     */
    private void defineInputParameters() {
        DeviceValue deviceValue;
        DeviceValueType valueType;

        // Channels run 1 to 6 and parameters 0 to 34. That gives 6 × 35 = 210 definitions. For
        // example, channel 3, parameter 16 sits at register 316, and the highest address used is
        // 634.
        for(int addressChannelIndex = 1; addressChannelIndex <= 6; addressChannelIndex++) {
            for (int addressParameterIndex = 0; addressParameterIndex <= 34; addressParameterIndex++) {

                // Each input channel occupies a block of 100 holding registers
                ModbusAddress modbusAddress =
                        new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addressChannelIndex * 100 + addressParameterIndex));

                // These defaults are rebuilt on every pass, so a case only has to set what
                // differs. Nothing set by one parameter carries over to the next. Every index in 0
                // to 34 has a case, so UNDEFINED remains only if the loop bound is raised past 34.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The default range is the full signed 16-bit span, matching the SINT_16 default
                // data type.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(Short.MIN_VALUE), ValueRawData.instantiateSigned16(Short.MAX_VALUE));
                ValueRawData valueDefaultData = ValueRawData.instantiateSigned16(0);

                // Every register is a configuration parameter of its channel, except parameter 0,
                // which overrides this with INPUT_TYPE_SELECTION.
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, addressChannelIndex);

                // Parameters 1 and 2 override this with -1, and parameters 32 to 34 with 0. All
                // others keep 1.
                int listDisplayPriority = 1;

                switch (addressParameterIndex) {
                    case 0:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TYPE");
                        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, addressChannelIndex);

                        // The option list defines what raw 1 selects.
                        valueDefaultData = ValueRawData.instantiateSigned16(1);
                        break;
                    case 1:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_ODENA");
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = -1;
                        break;
                    case 2:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_ODVALUE");

                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // A raw value of 10000 at the one-per-hundred scale is 100.00 %.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);

                        listDisplayPriority = -1;
                        break;
                    case 3:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The one-per-thousand scale makes each raw count 1 mV, so 0 to 10000
                        // covers 0 to 10.000 V. The maximum defaults to 10 V.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        valueDefaultData = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 5:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TEMPCMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The one-per-ten scale gives -50.0 to 100.0 degrees. The minimum defaults
                        // to -50.0 and the maximum to 50.0.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultData = ValueRawData.instantiateSigned16(-500);
                        break;
                    case 6:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TEMPCMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultData = ValueRawData.instantiateSigned16(500);
                        break;
                    case 7:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The offset spans ±100.0 degrees.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RHBPMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Humidity limits span 0.00 to 100.00 %, and the maximum defaults to
                        // 100.00.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RHBPMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 10:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The offset spans ±50.00 %.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // CO2 values are stored unscaled, so raw counts are ppm directly. The
                        // maximum defaults to 2000 ppm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(2000);
                        break;
                    case 13:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The offset is limited to ±200 ppm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTON_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // A default of 9000 raw is 90.00 %. The off point in case 15 defaults to
                        // 10.00 %.
                        valueDefaultData = ValueRawData.instantiateSigned16(9000);
                        break;
                    case 15:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(1000);
                        break;
                    case 16:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // 0x7530 is 30000 raw, and with the ten-per-one scale that gives 0 to
                        // 300000 ohm. The top of that range does not fit SINT_16, hence the
                        // unsigned encoding.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0x7530));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        // A default of 100 raw is 1000 ohm.
                        valueDefaultData = ValueRawData.instantiateUnsigned16(100);
                        // The data type must agree with the unsigned raw values built for the
                        // range and default above. Cases 16, 17, 30, 32 and 33 all switch both
                        // together.
                        valueDataType = ValueDataType.UINT_16;
                        break;
                    case 17:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0x7530));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        // A default of 50 raw is 500 ohm.
                        valueDefaultData = ValueRawData.instantiateUnsigned16(50);
                        valueDataType = ValueDataType.UINT_16;
                        break;
                    case 18:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The hold-on time is split over three registers for seconds, minutes and
                        // hours. Seconds and minutes allow 0 to 59, and hours allow 0 to 60. Cases
                        // 21 to 23 repeat the same layout for hold-off.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        // This range defaults to the full 0.00 to 100.00 %.
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 26:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The lower bound is 1 raw, so this limit can never be zero. Here that
                        // means 0.001 to 5.000 V with a default of 0.100 V.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        valueDefaultData = ValueRawData.instantiateSigned16(100);
                        break;
                    case 27:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The limit spans 0.1 to 50.0 degrees and defaults to 0.5.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultData = ValueRawData.instantiateSigned16(5);
                        break;
                    case 28:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The limit spans 0.01 to 50.00 % and defaults to 5.00.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultData = ValueRawData.instantiateSigned16(500);
                        break;
                    case 29:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The limit spans 1 to 1000 ppm and defaults to 50.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(50);
                        break;
                    case 30:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // 0x3A98 is 15000 raw, so the limit spans 10 to 150000 ohm. The default of
                        // 50 raw is 500 ohm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(0x3A98));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        valueDefaultData = ValueRawData.instantiateUnsigned16(50);
                        valueDataType = ValueDataType.UINT_16;
                        break;
                    case 31:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // Unlike IN_COVLIMIT_RESHI, this limit stays SINT_16 and uses the
                        // one-per-ten scale. That gives 0.1 to 100.0 ohm, and the default of 100
                        // raw is 10.0 ohm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultData = ValueRawData.instantiateSigned16(100);
                        break;
                    case 32:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RESHIMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // Minimum and maximum both span 0 to 300000 ohm. The maximum defaults to
                        // 1000 raw, which is 10000 ohm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0x7530));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        valueDefaultData = ValueRawData.instantiateUnsigned16(0);
                        valueDataType = ValueDataType.UINT_16;
                        listDisplayPriority = 0;
                        break;
                    case 33:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RESHIMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0x7530));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        valueDefaultData = ValueRawData.instantiateUnsigned16(1000);
                        valueDataType = ValueDataType.UINT_16;
                        listDisplayPriority = 0;
                        break;
                    case 34:
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // The offset can be negative, so it stays SINT_16 even with the
                        // ten-per-one scale used by the other IN_RESHI values. The range of ±10000
                        // raw is ±100000 ohm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-10000), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        valueDefaultData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 0;
                        break;

                    default:

                        break;
                }

                // The option-list type is chosen by matching the identifier string, so renaming
                // IN_TYPE or IN_ODENA in the switch silently turns that register into a plain
                // numeric value. For these two, the scale, unit and range set above are not used.
                if(valueTypeIdentifier.getIDString().equals("IN_TYPE")) {
                    valueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                    ((SingleOptionListDeviceValueType) valueType).setOptionSet(inputTypeOptionSet);
                } else if(valueTypeIdentifier.getIDString().equals("IN_ODENA")) {
                    valueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                    ((SingleOptionListDeviceValueType) valueType).setOptionSet(disabledEnabledOptionSet);
                } else {
                    valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, valueDataType, valuePresentationType, valueScale, valueUnit, valueRange);
                }



                // The I/O specifier carries the channel number, which keeps the six channels'
                // otherwise identical definitions apart.
                deviceValue = new DeviceValue(valueIOSpecifier, valueType);
                deviceValue.setDefaultValue(valueDefaultData);
                deviceValue.setListDisplayPriority(listDisplayPriority);
                // Each definition is registered together with its holding-register address, once
                // per channel and parameter.
                this.addParameterDefinition(deviceValue, modbusAddress);
            }
        }
    }

    /*
     * Modbus map description of the Proxima control unit. Builds the option sets for the input
     * types and for the measured fan speeds, and defines the screens that show each input's
     * editable values.
     */
    /**
     * Builds the input-type option set and registers it with the value option set handler. Raw
     * values run 0 to 8 in the order the options are added. Each third constructor argument is ten
     * times its raw value, for example 5 and 50 for NTC10K. Each call creates a fresh set and
     * registers it again under the same name.
     */
    private void defineInputRelatedOptionSets(){
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // Every option below builds its raw value with instantiateSigned16 to match this SINT_16
        // data type. Keep the two in step when adding an option.
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw value 0 is the only input type that carries a ChannelNotInUseValueOptionModifier. No
        // screen definition below allows INPUT_TYPE_NOT_USED, so this is the one option without
        // editable values.
        ValueOption valueOption_inputNotUsed =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED")
                        , ValueRawData.instantiateSigned16(0)
                        , 0);
        valueOption_inputNotUsed.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(valueOption_inputNotUsed);

        // The identifier strings here must match, character for character, the literals passed to
        // addAllowedOption in defineInputScreenCombinations. Both sides build a new
        // ValueOptionIdentifier from a string literal, so a rename has to be made in both places.
        ValueOption valueOption_inputVoltCtrl =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL")
                        , ValueRawData.instantiateSigned16(1)
                        , 10);
        inputTypeOptionSet.addOption(valueOption_inputVoltCtrl);

        ValueOption valueOption_inputTempTransm =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER")
                        , ValueRawData.instantiateSigned16(2)
                        , 20);
        inputTypeOptionSet.addOption(valueOption_inputTempTransm);

        ValueOption valueOption_inputRhTransm =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER")
                        , ValueRawData.instantiateSigned16(3)
                        , 30);
        inputTypeOptionSet.addOption(valueOption_inputRhTransm);

        ValueOption valueOption_inputCO2Transm =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER")
                        , ValueRawData.instantiateSigned16(4)
                        , 40);
        inputTypeOptionSet.addOption(valueOption_inputCO2Transm);

        ValueOption valueOption_inputNtc10k =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K")
                        , ValueRawData.instantiateSigned16(5)
                        , 50);
        inputTypeOptionSet.addOption(valueOption_inputNtc10k);

        ValueOption valueOption_inputPt1000 =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000")
                        , ValueRawData.instantiateSigned16(6)
                        , 60);
        inputTypeOptionSet.addOption(valueOption_inputPt1000);

        ValueOption valueOption_inputResistanceTrigger =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER")
                        , ValueRawData.instantiateSigned16(7)
                        , 70);
        inputTypeOptionSet.addOption(valueOption_inputResistanceTrigger);

        ValueOption valueOption_inputPotentiometer =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER")
                        , ValueRawData.instantiateSigned16(8)
                        , 80);
        inputTypeOptionSet.addOption(valueOption_inputPotentiometer);

        this.getDeviceValueHandler().getValueStore().addOptionSet(inputTypeOptionSet);
    }

    /**
     * Screen definitions for each input type on channels 1 to 6.
     */
    private void defineInputScreenCombinations(){
        //Voltage control
        ValueOptionBasedScreenDefinition voltageCtrlScreenDefinition = new ValueOptionBasedScreenDefinition();
        // Each screen pairs exactly one input-type option with the channel range from
        // generateChannelSpecifiers(1,6). All eight screens repeat the same range, so changing the
        // channel count means changing every call.
        voltageCtrlScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        voltageCtrlScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        // IN_ODENA and IN_ODVALUE open all eight screens, so they are editable whatever input type
        // is chosen.
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The IN_CONTON_BP and IN_CONTOFF_BP pair and the six hold-time values recur on every
        // screen except resistance trigger and potentiometer. Resistance trigger keeps the hold
        // times.
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        // IN_COVLIMIT_VOLT appears on the voltage-control and transmitter screens. Each
        // transmitter screen then adds a second limit for its own quantity.
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        // A screen only takes part once it is passed to addScreenDefinition. Each one is
        // registered right after its values are added.
        this.getScreenDefinitionHandler().addCombination(voltageCtrlScreenDefinition);

        //Temperature Transmitter
        ValueOptionBasedScreenDefinition tempTransmitterScreenDefinition = new ValueOptionBasedScreenDefinition();
        tempTransmitterScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        tempTransmitterScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // IN_VOLTMV_MIN and IN_VOLTMV_MAX appear only on the voltage-control and the three
        // transmitter screens. NTC10K, PT1000, resistance trigger and potentiometer leave them
        // out.
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // Each transmitter screen adds min, max and offset values for its own quantity: TEMPC for
        // temperature, RHBP for humidity and CO2PPM for CO2. The same TEMPC triple is reused by
        // NTC10K and PT1000.
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        this.getScreenDefinitionHandler().addCombination(tempTransmitterScreenDefinition);

        //Relative Humidity
        ValueOptionBasedScreenDefinition rhTransmitterScreenDefinition = new ValueOptionBasedScreenDefinition();
        rhTransmitterScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        rhTransmitterScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        this.getScreenDefinitionHandler().addCombination(rhTransmitterScreenDefinition);

        //CO2
        ValueOptionBasedScreenDefinition carbonDioxidScreenDefinition = new ValueOptionBasedScreenDefinition();
        carbonDioxidScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        carbonDioxidScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        this.getScreenDefinitionHandler().addCombination(carbonDioxidScreenDefinition);

        //NTC10K
        ValueOptionBasedScreenDefinition ntcScreenDefinition = new ValueOptionBasedScreenDefinition();
        ntcScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        ntcScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        // NTC10K pairs its temperature limit with IN_COVLIMIT_RESHI, while PT1000 uses
        // IN_COVLIMIT_RESLO. Keep the two distinct when editing either screen.
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        this.getScreenDefinitionHandler().addCombination(ntcScreenDefinition);

        //PT1000
        ValueOptionBasedScreenDefinition ptScreenDefinition = new ValueOptionBasedScreenDefinition();
        ptScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        ptScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));
        this.getScreenDefinitionHandler().addCombination(ptScreenDefinition);

        //Resistance trigger
        ValueOptionBasedScreenDefinition resistanceTriggerScreenDefinition = new ValueOptionBasedScreenDefinition();
        resistanceTriggerScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        resistanceTriggerScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // Resistance trigger takes IN_CONTON_DAOHM and IN_CONTOFF_DAOHM in place of the _BP pair
        // used by the other thresholded screens. It has no min, max or offset values.
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        this.getScreenDefinitionHandler().addCombination(resistanceTriggerScreenDefinition);

        //Potentiometer
        ValueOptionBasedScreenDefinition potentiometerScreenDefinition = new ValueOptionBasedScreenDefinition();
        potentiometerScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        potentiometerScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        // Potentiometer has no on/off thresholds and no hold times. It adds IN_RESHIMIN,
        // IN_RESHIMAX and IN_RESHIOFFSET, which no other screen uses.
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIMIN"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIMAX"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIOFFSET"));
        this.getScreenDefinitionHandler().addCombination(potentiometerScreenDefinition);
    }

    /**
     * Builds the fan speed option set and registers it with the value option set handler. Raw
     * values 0 to 3 are the fixed levels and 4 is ROU_FANSPEED_AUTO. The third argument is again
     * ten times the raw value, for example 3 and 30. Unlike the input-type set, no option here has
     * a modifier. Each call creates a fresh set and registers it again under the same name.
     */
    private void defineMeasurementRelatedOptionSets(){
        this.measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        this.measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);

        ValueOption fanSpeedLevel0 = new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"),
                                                                            ValueRawData.instantiateSigned16(0),
                                                                            0);
        this.measuredRouFanSpeedSet.addOption(fanSpeedLevel0);

        ValueOption fanSpeedLevel1 = new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"),
                ValueRawData.instantiateSigned16(1),
                10);
        this.measuredRouFanSpeedSet.addOption(fanSpeedLevel1);

        ValueOption fanSpeedLevel2 = new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"),
                ValueRawData.instantiateSigned16(2),
                20);
        this.measuredRouFanSpeedSet.addOption(fanSpeedLevel2);

        ValueOption fanSpeedLevel3 = new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"),
                ValueRawData.instantiateSigned16(3),
                30);
        this.measuredRouFanSpeedSet.addOption(fanSpeedLevel3);

        // AUTO takes raw value 4, directly after level 3. A new fixed level cannot use 4 unless
        // AUTO and its third argument move as well.
        ValueOption fanSpeedLevelAuto = new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"),
                ValueRawData.instantiateSigned16(4),
                40);
        this.measuredRouFanSpeedSet.addOption(fanSpeedLevelAuto);

        this.getDeviceValueHandler().getValueStore().addOptionSet(this.measuredRouFanSpeedSet);
    }

    /*
     * Describes the Modbus map of a control unit.
     */
	/**
	 * Defines which measurements are visible for each output type, by channel range.
	 */
	private void defineOutputMeasurementRules(){
		{
			//Voltage output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			// Each block pairs one selection type with a channel range and a measurement list, so
			// a type that differs in either needs its own block.
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
			visibilityDefinition.addAllowedSelectionType(
					new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
                              "OUTPUT_POWER_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
                              "OUTPUT_VOLTAGE_MEASUREMENT"));
			getMeasurementHandler().addOutputDefinition(visibilityDefinition);
		}
		{
			//6Way output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			// Same channels and measurements as the voltage block; only the selection type
			// differs.
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
			visibilityDefinition.addAllowedSelectionType(
					new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					  "OUTPUT_POWER_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					  "OUTPUT_VOLTAGE_MEASUREMENT"));
			getMeasurementHandler().addOutputDefinition(visibilityDefinition);
		}
		{
			//Fan output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
			visibilityDefinition.addAllowedSelectionType(
					new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
			// Unlike the voltage and 6-way blocks, fan output shows no power measurement; it shows
			// voltage plus fan speed both as a step and as a percentage.
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
							"OUTPUT_VOLTAGE_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_FANSPEED_STEP_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
			getMeasurementHandler().addOutputDefinition(visibilityDefinition);
		}
		{
			//24VAC PWM output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			// The three 24VAC types use the narrower 1 to 4 range and show triac state instead of
			// output voltage.
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
			visibilityDefinition.addAllowedSelectionType(
					new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_POWER_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_TRIACSTATE_MEASUREMENT"));
			getMeasurementHandler().addOutputDefinition(visibilityDefinition);
		}
		{
			//24VAC 3P "RAISE" output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			// Raise and lower get identical channels and measurements, so a change to one usually
			// belongs in the other too.
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
			visibilityDefinition.addAllowedSelectionType(
					new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_POWER_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_TRIACSTATE_MEASUREMENT"));
			getMeasurementHandler().addOutputDefinition(visibilityDefinition);
		}
		{
			//24VAC 3P "LOWER" output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
			visibilityDefinition.addAllowedSelectionType(
					new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_POWER_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_TRIACSTATE_MEASUREMENT"));
			getMeasurementHandler().addOutputDefinition(visibilityDefinition);
		}
		{
			//Current output
			IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();
			// Current output is limited to channels 5 and 6, so it never overlaps the 1 to 4 range
			// of the 24VAC types; only the voltage, 6-way and fan types cover the full 1 to 6
			// range.
			visibilityDefinition.addAllowedChannels(generateChannelSpecifiers(5,6));
			visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_POWER_MEASUREMENT"));
			visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier(
					"OUTPUT_CURRENT_MEASUREMENT"));
			getMeasurementHandler().addOutputDefinition(visibilityDefinition);
		}
	}

    /*
     * Modbus map for this control unit. The method below defines the configuration parameters of its
     * six outputs, each as a signed 16-bit holding register tied to its output channel.
     */
    /**
     * Registers one parameter definition for each mapped register of each output. Each definition
     * pairs a DeviceValue with its holding-register address.
     */
    private void defineOutputParameters()
    {
        // This starts equal to the offset and is set to -1 for offsets that get no definition.
        // Only its sign is tested later.
        int specialHandlingOutput;

        // There are six outputs, numbered 1 to 6, and each owns a block of 100 holding registers
        // starting at 1100, 1200 and so on up to 1600. Only offsets 0 to 51 of each block are
        // mapped. For example, output 3 at offset 10 lands at register 1310.
        for (int i = 1, outputConfParametersBaseAddr = 1100; i <= 6; ++i, outputConfParametersBaseAddr += 100)
        {
            for (int j = 0; j <= 51; ++j)
            {
                specialHandlingOutput = j;

                int address = outputConfParametersBaseAddr + j;
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(address));

                // These are the defaults for every offset, and each case below overrides only what
                // differs. They are declared inside the inner loop, so an override made for one
                // offset never carries into the next offset or into another output.
                ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                // Every parameter is one signed 16-bit register, and no case changes the data
                // type. All ranges and defaults below must therefore fit in -32768 to 32767.
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The full signed 16-bit span applies unless a case narrows it.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC,
                                                       ValueRawData.instantiateSigned16(-32768),
                                                       ValueRawData.instantiateSigned16(32767)
                                                      );
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // Channel i ties the value to its output. Only offset 0 replaces this with the
                // type-selection specifier.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, i);
                ValueRawData offValue = null;

                // Every offset the loop visits needs its own case here. An offset without one is
                // not skipped: it is still defined, as an UNDEFINED unitless value with the full
                // signed 16-bit range.
                switch (j)
                {
                    case 0:
                        typeIdentifier = new ValueTypeIdentifier("OUT_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // OUT_TYPE is the only parameter given the OUTPUT_TYPE_SELECTION
                        // specifier. All other offsets keep OUTPUT_CONF_PARAMETER.
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, i);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 1:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2:
                        typeIdentifier = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3:
                        typeIdentifier = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4:
                        typeIdentifier = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        // The default of 720 lies inside the 0 to 1200 range.
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        break;
                    case 5:
                        specialHandlingOutput = -1;
                        break;
                    case 6:
                        typeIdentifier = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 7:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8:
                        typeIdentifier = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 10:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // A raw range of 0 to 10000 with a 1-per-100 scale covers 0.00 to 100.00
                        // percent. For example, raw 2550 corresponds to 25.50.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11:
                        typeIdentifier = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12:
                        typeIdentifier = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 13:
                        typeIdentifier = new ValueTypeIdentifier("OUT_ODENA");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14:
                        typeIdentifier = new ValueTypeIdentifier("OUT_ODVALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15:
                        typeIdentifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 16:
                        // Together with OUT_EFFINRANGE_MIN, the defaults 0 and 10000 span the
                        // whole raw range.
                        typeIdentifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 17:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 18:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        typeIdentifier = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        typeIdentifier = new ValueTypeIdentifier("OUT_VOLTMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // With a 1-per-1000 scale on volts, raw 10000 corresponds to 10.000 and
                        // raw 0 to 0.000.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25:
                        // Together with OUT_VOLTMIN, the defaults 0 and 10000 span the whole raw
                        // range.
                        typeIdentifier = new ValueTypeIdentifier("OUT_VOLTMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 26:
                        typeIdentifier = new ValueTypeIdentifier("OUT_CURRMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 27:
                        // Together with OUT_CURRMIN, the defaults 0 and 20000 span the whole raw
                        // range.
                        typeIdentifier = new ValueTypeIdentifier("OUT_CURRMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(20000);
                        break;
                    case 28:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FANSPEED");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        defaultValue = ValueRawData.instantiateSigned16(4);
                        break;
                    case 29:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 30:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 31:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 32:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 33:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 34:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 35:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 36:
                        typeIdentifier = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 37:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3600));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 38:
                        typeIdentifier = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 39:
                        typeIdentifier = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 40:
                        typeIdentifier = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The range starts at 1, so zero cannot be set. The default of raw 100
                        // corresponds to 0.100 under the 1-per-1000 scale.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 41:
                        typeIdentifier = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        // The range starts at 1, so zero cannot be set. The default of raw 500
                        // corresponds to 0.500 under the 1-per-1000 scale.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 42:
                        // The defaults for the four points rise as raw 0, 5000, 5000 and 10000,
                        // all within the same 0 to 10000 range.
                        typeIdentifier = new ValueTypeIdentifier("OUT_6WVOLT_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 43:
                        typeIdentifier = new ValueTypeIdentifier("OUT_6WVOLT_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(5000);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 44:
                        typeIdentifier = new ValueTypeIdentifier("OUT_6WVOLT_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(5000);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 45:
                        typeIdentifier = new ValueTypeIdentifier("OUT_6WVOLT_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 46:
                    case 47:
                        specialHandlingOutput = -1;
                        break;
                    case 48:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FAN_BOOST_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The range of 1 to 10 excludes 0. The value 0 is carried as the off value
                        // set below instead.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        offValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        break;
                    case 49:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 50:
                        typeIdentifier = new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 51:
                        typeIdentifier = new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The range of 1 to 300 excludes 0. The value 0 is carried as the off
                        // value set below instead.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(300));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        offValue = ValueRawData.instantiateSigned16(0);
                        break;
                    // This is never reached for offsets 0 to 51, because each of them has a case.
                    default:
                        break;
                }

                // Offsets 5, 46 and 47 set the marker to -1 in the first switch, so no parameter
                // is defined at registers base+5, base+46 and base+47 of any output. Every other
                // offset from 0 to 51 yields exactly one definition. That gives 49 per output and
                // 294 across the six outputs.
                if (specialHandlingOutput > -1)
                {
                    DeviceValueType deviceValueType;
                    SingleOptionListDeviceValueType singleOptionListDeviceValueType;
                    // This dispatch matches the identifier strings assigned in the first switch,
                    // so renaming an identifier there must be mirrored here. An unmatched name
                    // falls through to the basic numeric type. Option-list types are built from
                    // the identifier and data type only, so the unit, scale and range chosen in
                    // the first switch take effect only in the default branch.
                    switch (typeIdentifier.getIDString())
                    {
                        case "OUT_FORCE_INVERSION":
                        case "OUT_ODENA":
                        case "OUT_INVERT24VAC":
                            // It's an on/off disabled/enabled value
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(this.disabledEnabledOptionSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_TYPE":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(this.outputTypeOptionSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_SOURCE_TYPE":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputControlInputTypeSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_CTRLTYPE":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputControllerOutputTypeSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_3P_RAISE_LINK":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(output3PRaiseLinkOptionSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_ROU_OUT_TYPE":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputRoomUnitOutputTypeSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_FANSPEED":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputFanSpeedSelectionSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_SCALMODE_INPUT":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputPowerScalingModeOptionSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_FORCING_INPUT":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputForcingInputTypeSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_ROU_FORCING_TYPE":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputForcingTypeSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_JAMPREV_INTERVAL":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputJamPreventionIntervalSelectionSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        case "OUT_MAX_FAN_STEP_IN_AUTO_MODE":
                            singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, valueDataType);
                            singleOptionListDeviceValueType.setOptionSet(outputMaxFanAutoSpeedSet);
                            deviceValueType = singleOptionListDeviceValueType;
                            break;
                        // Only this branch carries the scale, unit and explicit range from the
                        // first switch. Any identifier not listed above becomes a plain numeric
                        // value bounded by those settings.
                        default:
                            deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier,
                                                                                               valueDataType,
                                                                                               valuePresentationType,
                                                                                               valueScale,
                                                                                               valueUnit,
                                                                                               valueRange);
                    }

                    DeviceValue outputParameterValue = new DeviceValue(ioSpecifier, deviceValueType);
                    // Only offsets 48 and 51 set an off value. Their ranges start at 1, so raw 0
                    // lies outside the normal range and is carried as the off value instead. Their
                    // default of 0 equals that off value.
                    if (offValue != null)
                    {
                        outputParameterValue.setOffValue(offValue);
                    }
                    // Every defined parameter gets a default, including option-list values, where
                    // it is the raw register value.
                    outputParameterValue.setDefaultValue(defaultValue);

                    // The address is base plus offset, computed before the switch. Skipped offsets
                    // use up their address without a definition, so later offsets keep fixed
                    // positions.
                    this.addParameterDefinition(outputParameterValue, modbusAddress);
                }
            }
        }
    }

    /*
     * Modbus map description for this control unit. The option sets are kept in fields and filled by
     * defineOutputRelatedOptionSets().
     */
    // Builds the output-related option sets, fills them with their options and registers each one
    // with the device value handler.
    private void defineOutputRelatedOptionSets(){
        outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        // Every set here is SINT_16, and all its raw values are built with instantiateSigned16.
        // New entries must use the same constructor so their raw type matches the set's declared
        // data type.
        outputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // NOT_USED is the only option in any of these sets with a modifier attached. Keep the
        // ChannelNotInUseValueOptionModifier on the raw 0 entry if this option is edited or
        // replaced.
        ValueOption option1 = new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        option1.addModifier(new ChannelNotInUseValueOptionModifier());
        outputTypeOptionSet.addOption(option1);

        // In this set the third argument steps by 10 while the raw value steps by 1. For example,
        // raw 4 (24VAC_PWM) pairs with 40 and raw 7 (CURRENT) with 70. Every other set here pairs
        // raw n with n, so copying an entry from another set needs care.
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"), ValueRawData.instantiateSigned16(1), 10));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"), ValueRawData.instantiateSigned16(2), 20));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"), ValueRawData.instantiateSigned16(3), 30));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"), ValueRawData.instantiateSigned16(4),40));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"), ValueRawData.instantiateSigned16(5), 50));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"), ValueRawData.instantiateSigned16(6), 60));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"), ValueRawData.instantiateSigned16(7), 70));

        // Each set is handed to getDeviceValueHandler().getValueStore().addOptionSet(...) only after all of its options
        // have been added.
        getDeviceValueHandler().getValueStore().addOptionSet(outputTypeOptionSet);

        outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);

        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"), ValueRawData.instantiateSigned16(0), 0));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"), ValueRawData.instantiateSigned16(1), 1));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"), ValueRawData.instantiateSigned16(2), 2));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"), ValueRawData.instantiateSigned16(3), 3));
        // Physical inputs 1 to 6 take raw values 4 to 9 in this set, after BMS and the three
        // controller entries. The forcing input set numbers the same inputs from raw 1, so the raw
        // value for INPUT_n depends on which set it belongs to.
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"), ValueRawData.instantiateSigned16(4),4));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"), ValueRawData.instantiateSigned16(5), 5));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"), ValueRawData.instantiateSigned16(6), 6));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_4"), ValueRawData.instantiateSigned16(7), 7));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_5"), ValueRawData.instantiateSigned16(8), 8));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_6"), ValueRawData.instantiateSigned16(9), 9));
        // Room units 1 and 2 take raw values 10 and 11 here, but 7 and 8 in the forcing input set.
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(10), 10));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(11), 11));

        getDeviceValueHandler().getValueStore().addOptionSet(outputControlInputTypeSet);

        outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);

        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"), ValueRawData.instantiateSigned16(0), 0));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"), ValueRawData.instantiateSigned16(1), 1));
        // The raw values here are not in list order. HEATING_AND_COOLING sits third but carries
        // raw 6, and CHANGEOVER through MAX_PWR take raw 2 to 5. Keep each raw value tied to its
        // identifier when reordering or adding entries. Renumbering them from their position would
        // change what is written to the device.
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"), ValueRawData.instantiateSigned16(6), 2));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"), ValueRawData.instantiateSigned16(2), 3));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"), ValueRawData.instantiateSigned16(3), 4));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"), ValueRawData.instantiateSigned16(4),5));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"), ValueRawData.instantiateSigned16(5), 6));

        getDeviceValueHandler().getValueStore().addOptionSet(outputControllerOutputTypeSet);

        outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 to 2 select temperature, RH or CO2, in that order. The same three quantities
        // appear in the controller output type set under different raw values (RH 3, CO2 4 there).
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"), ValueRawData.instantiateSigned16(0), 0));
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_RH"), ValueRawData.instantiateSigned16(1), 1));
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_CO2"), ValueRawData.instantiateSigned16(2), 2));

        getDeviceValueHandler().getValueStore().addOptionSet(outputRoomUnitOutputTypeSet);

        outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);

        // OFF is raw 0. Input n is raw n (1 to 6), and room unit n is raw 6 + n. For example,
        // ROOM_UNIT_2 is 6 + 2 = 8.
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));

        getDeviceValueHandler().getValueStore().addOptionSet(outputForcingInputTypeSet);

        // The identifier string is registered exactly as written. Any other code that matches this
        // set by name must use the same spelling.
        outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        outputForcingTypeSet.setDataType(ValueDataType.SINT_16);

        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_CONTACT"), ValueRawData.instantiateSigned16(3), 3));

        getDeviceValueHandler().getValueStore().addOptionSet(outputForcingTypeSet);

        output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 means no link. Raw 1 to 4 equal the output number in each identifier.
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"), ValueRawData.instantiateSigned16(0), 0));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_4"), ValueRawData.instantiateSigned16(4), 4));

        getDeviceValueHandler().getValueStore().addOptionSet(output3PRaiseLinkOptionSet);

        outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 means not used. Raw 1 and 2 name the controller number, and raw 3 is the automatic
        // mode.
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"), ValueRawData.instantiateSigned16(1), 1));
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"), ValueRawData.instantiateSigned16(2), 2));
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_AUTO"), ValueRawData.instantiateSigned16(3), 3));

        getDeviceValueHandler().getValueStore().addOptionSet(outputPowerScalingModeOptionSet);

        outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 to 3 equal the step number in the identifier. Raw 4 and 5 are the two auto modes,
        // and raw 6 and 7 select room unit 1 or 2.
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_0"), ValueRawData.instantiateSigned16(0), 0));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_1"), ValueRawData.instantiateSigned16(1), 1));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_2"), ValueRawData.instantiateSigned16(2), 2));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_3"), ValueRawData.instantiateSigned16(3), 3));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"), ValueRawData.instantiateSigned16(4), 4));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"), ValueRawData.instantiateSigned16(5), 5));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(6), 6));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(7), 7));

        getDeviceValueHandler().getValueStore().addOptionSet(outputFanSpeedSelectionSet);

        outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
        outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 turns this off. Raw 1 to 7 equal the day count in the identifier, so 3 selects the
        // 3-day interval. Values above 7 have no option in this set.
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_OFF"), ValueRawData.instantiateSigned16(0), 0));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"), ValueRawData.instantiateSigned16(1), 1));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"), ValueRawData.instantiateSigned16(2), 2));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"), ValueRawData.instantiateSigned16(3), 3));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"), ValueRawData.instantiateSigned16(4), 4));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"), ValueRawData.instantiateSigned16(5), 5));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"), ValueRawData.instantiateSigned16(6), 6));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"), ValueRawData.instantiateSigned16(7), 7));

        getDeviceValueHandler().getValueStore().addOptionSet(outputJamPreventionIntervalSelectionSet);

        outputMaxFanAutoSpeedSet = new ValueOptionSet("OUTPUT_MAX_AUTO_FAN_SPEED_SET");
        outputMaxFanAutoSpeedSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 is off, and raw 1 to 3 equal the speed number in the identifier. This set stops at
        // 3 even though the fan speed selection set offers step 3 plus two auto modes above it.
        outputMaxFanAutoSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_OFF"), ValueRawData.instantiateSigned16(0), 0));
        outputMaxFanAutoSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_1"), ValueRawData.instantiateSigned16(1), 1));
        outputMaxFanAutoSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_2"), ValueRawData.instantiateSigned16(2), 2));
        outputMaxFanAutoSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_3"), ValueRawData.instantiateSigned16(3), 3));

        getDeviceValueHandler().getValueStore().addOptionSet(outputMaxFanAutoSpeedSet);
    }

    /**
     * Each block builds one rule for one target parameter and passes it to
     * getDeviceValueCollection().addVisibilityRule(...). Target and controlling names are plain strings, so the
     * compiler will not catch a misspelt name.
     */
    private void defineOutputRelatedVisibilityRules() {
        ParameterVisibilityRuleBuilder ruleBuilder;

        /* OUT_CTRLTYPE depends on OUT_SOURCE_TYPE being 1, 2 or 3. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // All three EQUALS sub-rules test the same parameter, so no single value can match more
        // than one of them. As the comment above says, they act as alternatives: 1, 2 or 3.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        /* OUT_ROU_OUT_TYPE depends on OUT_SOURCE_TYPE being 10 or 11. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 10);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 11);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        /* OUT_ROU_FORCING_TYPE depends on OUT_FORCING_INPUT being 7 or 8. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        /* The forcing value depends on OUT_FORCING_INPUT being greater than zero. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // A strict GREATER_THAN 0 hides the target when the value is 0 or negative. Under a signed
        // 16-bit reading, a raw register of 65535 counts as -1 and also hides it.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        /* The forcing inversion setting uses the same condition. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        /* OUT_OFF_VALUE depends on OUT_SOURCE_TYPE being greater than zero. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // This tests OUT_SOURCE_TYPE, not OUT_FORCING_INPUT, so it is independent of the two
        // forcing rules above.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        /* The scaling parameters depend on OUT_SCALMODE_INPUT being greater than zero. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        // Each scaling limit gets its own builder with the same condition, because one builder
        // names one target. A new limit needs its own block.
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());

        /* The fan boost voltage depends on OUT_FAN_BOOST_TIME being greater than zero. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_FAN_BOOST_VOLTAGE");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FAN_BOOST_TIME", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
    }

    /*
     * Visibility rules for this Modbus map, covering both output configuration screens and room unit
     * measurements. Every value and option is named by a string identifier, so a misspelt name
     * compiles without complaint.
     */
    /**
     * Builds one screen rule per output type. Each rule pairs a channel range with the output type
     * option that must be selected. Voltage, 6-way valve and fan cover channels 1 to 6. The three
     * 24VAC types cover only 1 to 4, and current only 5 and 6. The ranges overlap, so on any one
     * channel the selected option alone decides which list of editable values applies. Channels 1
     * to 4 can take six output types and channels 5 and 6 can take four.
     */
    private void defineOutputScreenCombinations()
    {

        ////// VOLTAGE //////////////////////////////
        ValueOptionBasedScreenDefinition patternChannelDefinitionDefinition = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        patternChannelDefinitionDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));

        //Add the options that should be selected
        patternChannelDefinitionDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));

        //Add the values that should be editable
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // OUT_CTRLTYPE and OUT_ROU_OUT_TYPE are listed for every type except the 6-way valve.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        // These four forcing values are listed in every output type. Changing the forcing set
        // means editing all seven definitions.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        // OUT_ODENA and OUT_ODVALUE are listed together in every output type.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        // The effective input range min and max are listed in every type except the 6-way valve.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        // Every output type in this method lists this same group of seven values: the scaling mode
        // input plus min and max for M1 to M3. A change to the group has to be repeated in all
        // seven definitions, or the types will drift apart.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // OUT_VOLTMIN and OUT_VOLTMAX are listed only for the voltage type.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));

        // Jam prevention is listed for voltage, current and the three 24VAC types, but not for fan
        // or 6-way valve.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        // Each definition is fully filled before it is handed to the handler. Every output type
        // gets its own new instance.
        getScreenDefinitionHandler().addCombination(patternChannelDefinitionDefinition);


        ////// 6WAY VALVE //////////////////////////////
        ValueOptionBasedScreenDefinition sixWayValveDefinition = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        sixWayValveDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));

        //Add the options that should be selected
        sixWayValveDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));

        //Add the values that should be editable
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));

        // Unlike voltage, the 6-way valve does not list OUT_CTRLTYPE, OUT_ROU_OUT_TYPE,
        // OUT_OFF_VALUE, the effective input range or OUT_JAMPREV_INTERVAL. Those values are not
        // editable while this type is selected.
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // The four 6-way valve voltage points, indexed 0 to 3, appear only in this definition.
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));

        // OUT_COVLIMIT_VOLT is listed for voltage, 6-way valve and fan. It is not listed for any
        // of the three 24VAC types.
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        getScreenDefinitionHandler().addCombination(sixWayValveDefinition);

        ////// FAN //////////////////////////////
        ValueOptionBasedScreenDefinition fanDefinition = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        fanDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));

        //Add the options that should be selected
        fanDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));

        //Add the values that should be editable
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // Fan lists the same common values as voltage except OUT_JAMPREV_INTERVAL, which is not
        // editable for fans.
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));

        // The step voltages here and the step powers below share the indexes 0 to 3. Keep the two
        // sets the same size when adding or removing a step.
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        //Fan boost settings
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_TIME"));
        // Boost time and boost voltage are listed together and only for the fan type.
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY"));

        getScreenDefinitionHandler().addCombination(fanDefinition);


        ////// 24VAC PWM //////////////////////////////
        ValueOptionBasedScreenDefinition pwm24Definition = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        pwm24Definition.addAllowedChannels(generateChannelSpecifiers(1,4));

        //Add the options that should be selected
        pwm24Definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));

        //Add the values that should be editable
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // 24VAC PWM lists no cover limit value. It adds OUT_INVERT24VAC and OUT_PWM_PERIOD to the
        // common set.
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        // OUT_INVERT24VAC is listed in all three 24VAC definitions and in no other.
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));

        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // OUT_PWM_PERIOD appears only for this output type.
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));

        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        getScreenDefinitionHandler().addCombination(pwm24Definition);

        ////// 24VAC 3P RAISE //////////////////////////////
        ValueOptionBasedScreenDefinition threePointRaiseDefinition = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        threePointRaiseDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));

        //Add the options that should be selected
        threePointRaiseDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));

        //Add the values that should be editable
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // OUT_3P_ACT_OP_TIME is listed only for the raise output. The lower output does not list
        // it.
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        getScreenDefinitionHandler().addCombination(threePointRaiseDefinition);

        ////////////////////////// 24VAC 3P LOWER //////////////////////////////
        ValueOptionBasedScreenDefinition threePointLowerDefinition = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        threePointLowerDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));

        //Add the options that should be selected
        threePointLowerDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));

        //Add the values that should be editable
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // The lower output lists OUT_3P_RAISE_LINK where the raise output lists
        // OUT_3P_ACT_OP_TIME. Apart from that swap and the option, the two 3-point lists are
        // identical. An edit to one usually needs the same edit in the other.
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        getScreenDefinitionHandler().addCombination(threePointLowerDefinition);

        ////////////////////////// CURRENT //////////////////////////////
        ValueOptionBasedScreenDefinition currentDefiniton = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        currentDefiniton.addAllowedChannels(generateChannelSpecifiers(5,6));

        //Add the options that should be selected
        currentDefiniton.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));

        //Add the values that should be editable
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // Current uses its own limits, OUT_CURRMIN and OUT_CURRMAX, instead of OUT_VOLTMIN and
        // OUT_VOLTMAX. It also uses OUT_COVLIMIT_CURR instead of the voltage cover limit.
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // These replace OUT_VOLTMIN and OUT_VOLTMAX for the current type.
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));


        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        // This is the only definition that lists OUT_COVLIMIT_CURR.
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));

        getScreenDefinitionHandler().addCombination(currentDefiniton);
    }

    /**
     * Registers one measurement visibility rule. It shows the room unit measurements on channels 1
     * and 2 while OPTION_ENABLED is selected. This rule does not cover channels outside that
     * range.
     */
    private void defineRoomUnitMeasurementRules()
    {
        IOMeasurementVisibilityDefinition roomUnitVisibility = new IOMeasurementVisibilityDefinition();

        //Add the channels that apply
        roomUnitVisibility.addAllowedChannels(generateChannelSpecifiers(1,2));

        //Add the selection types that apply
        roomUnitVisibility.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));

        //Add the measurements that should be visible
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        // All seven room unit measurements belong to one definition, so they share the same
        // channel range and option.
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));

        // This rule goes to the measurement handler, while the output screens above go to the
        // screen definition handler.
        getMeasurementHandler().addRoomUnitDefinition(roomUnitVisibility);
    }

    /*
     * Describes the room unit configuration registers for two room units. Each unit gets its own block
     * of holding registers, and each parameter is registered as a DeviceValue at its Modbus address.
     */
    /**
     * Registers up to 40 parameters for each of the two room units; the 8 indices listed in the
     * skip cases are left out, so 32 values are registered per unit and 64 in total. Both units
     * use the same type identifiers. The channel number in the IO specifier is set to
     * roomUnitNumber, which tells them apart. The four option-set fields are read here as they
     * stand when this method runs.
     */
    private void defineRoomUnitParameters() {
        final int COUNT_ROU = 2;
        final int REGISTERS_PER_ROU = 100;
        for (int roomUnitNumber = 1; roomUnitNumber <= COUNT_ROU; roomUnitNumber++) {
            for (int parameterIdx = 0; parameterIdx <= 39; parameterIdx++) {

                switch (parameterIdx) {
                    // These indices are skipped entirely. No address or value is registered for
                    // them, which leaves gaps in each unit's block, for example 727..731 for unit
                    // 1.
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 35:
                    case 36:
                    case 38:
                        //no parameter is defined for these registers
                        break;
                    default:
                        // Each unit's block starts at 600 + roomUnitNumber * 100. Unit 1 uses
                        // registers 700..739 and unit 2 uses 800..839; for example, unit 2
                        // parameter 13 is register 813. Indices 0..39 must stay below
                        // REGISTERS_PER_ROU, or one unit's addresses would run into the next
                        // unit's block.
                        ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(600 + roomUnitNumber * REGISTERS_PER_ROU + parameterIdx));
                        int defaultValue = 0;
                        // By default the list order follows the register order. Indices 37 and 39
                        // override this.
                        int listDisplayPriority = parameterIdx;
                        ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        ValueTypeIdentifier typeID = new ValueTypeIdentifier("UNDEFINED");
                        DeviceValueType type = null;
                        ValueDataType datatype = ValueDataType.SINT_16;
                        ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                        // This full signed 16-bit range applies only when a case leaves it
                        // unchanged. Every default must fit in a short, because it is stored with
                        // instantiateSigned16.
                        ValueRange range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(Short.MIN_VALUE), ValueRawData.instantiateSigned16(Short.MAX_VALUE));
                        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, roomUnitNumber);
                        // Every index that reaches this switch has a case here. A newly added
                        // index without a case would keep the UNDEFINED type identifier and the
                        // full signed 16-bit range.
                        switch (parameterIdx) {
                            case 0:
                                typeID = new ValueTypeIdentifier("ROU_ENABLE");
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                                defaultValue = 0;
                                // Only the enable parameter uses the type-selection IO specifier.
                                // All the other parameters keep the configuration-parameter
                                // specifier on the same channel.
                                ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                        ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, roomUnitNumber);
                                break;
                            case 1:
                                typeID = new ValueTypeIdentifier("ROU_SPCENTER");
                                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(18), ValueRawData.instantiateSigned16(26));
                                defaultValue = 21;
                                break;
                            case 2:
                                typeID = new ValueTypeIdentifier("ROU_SPLIMIT");
                                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(16));
                                defaultValue = 2;
                                break;
                            case 3:
                                typeID = new ValueTypeIdentifier("ROU_SPSTEP");
                                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5));
                                // The raw value counts tenths of a degree. The raw range 1..5
                                // covers 0.1..0.5 degrees, and the default of 5 is 0.5 degrees.
                                // The manual increment step is set to 1 on this scale.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                                scale.setManualIncrementStep(1);
                                defaultValue = 5;
                                break;
                            case 4:
                                typeID = new ValueTypeIdentifier("ROU_CONTACTMODE");
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                                defaultValue = 0;
                                break;
                            case 5:
                                typeID = new ValueTypeIdentifier("ROU_TEMPCMIN");
                                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                                // With tenths of a degree, the raw range -500..1000 covers
                                // -50.0..100.0 degrees. The default of -500 is -50.0 degrees. The
                                // maximum parameter at index 6 uses the same range, and its
                                // default of 500 is 50.0 degrees.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                                defaultValue = -500;
                                break;
                            case 6:
                                typeID = new ValueTypeIdentifier("ROU_TEMPCMAX");
                                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                                defaultValue = 500;
                                break;
                            case 7:
                                typeID = new ValueTypeIdentifier("ROU_RHBPMIN");
                                unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                                // With hundredths of a percent, the raw range 0..10000 covers
                                // 0.00..100.00 %RH. The defaults are 0 for the minimum and 10000
                                // (100.00 %) for the maximum.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                                defaultValue = 0;
                                break;
                            case 8:
                                typeID = new ValueTypeIdentifier("ROU_RHBPMAX");
                                unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                                defaultValue = 10000;
                                break;
                            case 9:
                                typeID = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                                unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                                defaultValue = 0;
                                break;
                            case 10:
                                typeID = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                                unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                                defaultValue = 2000;
                                break;
                            case 11:
                                typeID = new ValueTypeIdentifier("ROU_CONTON_BP");
                                unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                                // The contact on and off points both use hundredths of a percent,
                                // so the raw range 0..10000 covers 0.00..100.00 %.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 12:
                                typeID = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                                unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 13:
                                // Each hold or delay time is split across separate registers for
                                // seconds, minutes and hours. Seconds and minutes accept 0..59,
                                // and hours accept 0..60.
                                typeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                                unit = new ValueUnit(ValueUnit.Type.SECOND);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 14:
                                typeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                                unit = new ValueUnit(ValueUnit.Type.MINUTE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 15:
                                typeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                                unit = new ValueUnit(ValueUnit.Type.HOUR);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 16:
                                typeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                                unit = new ValueUnit(ValueUnit.Type.SECOND);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 17:
                                typeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                                unit = new ValueUnit(ValueUnit.Type.MINUTE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 18:
                                typeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                                unit = new ValueUnit(ValueUnit.Type.HOUR);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                                defaultValue = 0;
                                break;
                            case 19:
                                typeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                                unit = new ValueUnit(ValueUnit.Type.SECOND);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                break;
                            case 20:
                                typeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                                unit = new ValueUnit(ValueUnit.Type.MINUTE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                break;
                            case 21:
                                typeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                                unit = new ValueUnit(ValueUnit.Type.SECOND);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                break;
                            case 22:
                                typeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                                unit = new ValueUnit(ValueUnit.Type.MINUTE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                break;
                            case 23:
                                typeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                                unit = new ValueUnit(ValueUnit.Type.HOUR);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                                defaultValue = 0;
                                break;
                            case 24:
                                typeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                                unit = new ValueUnit(ValueUnit.Type.SECOND);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                break;
                            case 25:
                                typeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                                unit = new ValueUnit(ValueUnit.Type.MINUTE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                                defaultValue = 0;
                                break;
                            case 26:
                                typeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                                unit = new ValueUnit(ValueUnit.Type.HOUR);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                                defaultValue = 0;
                                listDisplayPriority = parameterIdx;
                                break;
                            case 32:
                                typeID = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");
                                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                                // With tenths of a degree, the raw range 1..500 covers 0.1..50.0
                                // degrees, and the default of 5 is 0.5 degrees.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                                defaultValue = 5;
                                break;
                            case 33:
                                typeID = new ValueTypeIdentifier("ROU_COVLIMIT_RH");
                                unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                                // With hundredths of a percent, the raw range 1..5000 covers
                                // 0.01..50.00 %RH, and the default of 500 is 5.00 %RH.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                                defaultValue = 500;
                                break;
                            case 34:
                                typeID = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");
                                unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                                range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                                // The CO2 limit is stored in whole ppm: raw 1..1000 means 1..1000
                                // ppm, and the default is 50 ppm.
                                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                                defaultValue = 50;
                                break;
                            case 37:
                                typeID = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC");
                                defaultValue = 0;
                                // Priorities 37 and 39 are swapped between the source and
                                // value-type parameters. As a result, the value type (register 39)
                                // is listed before the source (register 37).
                                listDisplayPriority = 39;
                                break;
                            case 39:
                                typeID = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE");
                                // The default of -1 is stored as a signed 16-bit value, so it fits
                                // the SINT_16 data type.
                                defaultValue = -1;
                                listDisplayPriority = 37;
                                break;
                        }
                        // The type is chosen by the identifier string set above, so these case
                        // labels must match those strings exactly. The four option-list parameters
                        // are built from the type identifier and the data type only, and their
                        // choices come from the assigned option set. Every other parameter becomes
                        // a basic numeric type that uses the scale, unit and range set above.
                        switch (typeID.getIDString()) {
                            case "ROU_ENABLE":
                                type = SingleOptionListDeviceValueType.instantiate(typeID, datatype);
                                ((SingleOptionListDeviceValueType) type).setOptionSet(rouTypeSelectionOptionSet);
                                break;
                            case "ROU_CONTACTMODE":
                                type = SingleOptionListDeviceValueType.instantiate(typeID, datatype);
                                ((SingleOptionListDeviceValueType) type).setOptionSet(rouContactModeSet);
                                break;
                            case "ROU_EXT_DISP_VALUE_SRC":
                                type = SingleOptionListDeviceValueType.instantiate(typeID, datatype);
                                ((SingleOptionListDeviceValueType) type).setOptionSet(rouExternalDisplaySourceSet);
                                break;
                            case "ROU_EXT_DISP_VALUE_TYPE":
                                type = SingleOptionListDeviceValueType.instantiate(typeID, datatype);
                                ((SingleOptionListDeviceValueType) type).setOptionSet(rouExternalDisplayValueTypeSet);
                                break;
                            default:
                                type = BasicDeviceValueType.instatiateWithExplicitRange(typeID, datatype, presentationType, scale, unit, range);
                                break;
                        }
                        DeviceValue value = new DeviceValue(ioSpecifier, type);
                        // The default is stored as signed 16-bit raw data, matching the SINT_16
                        // data type used for every parameter in this block.
                        value.setDefaultValue(ValueRawData.instantiateSigned16(defaultValue));
                        value.setListDisplayPriority(listDisplayPriority);
                        // Every parameter is registered at its holding-register address, including
                        // the option-list ones. The value object is created fresh on each pass, so
                        // the two room units never share a DeviceValue.
                        this.addParameterDefinition(value, modbusAddress);
                }
            }
        }
    }

    /*
     * Maps the control unit's Modbus registers: option sets and an edit screen for room unit channels,
     * plus the RS485 settings held in holding registers.
     */
    /**
     * Each set is given its data type and options first and only then registered with the option
     * set handler.
     */
    private void defineRoomUnitRelatedOptionSets() {
        // Channel Enable/Disable
        rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
        // Only the disabled entry, raw 0, carries the channel-not-in-use modifier, so picking it
        // flags the channel as unused; the enabled entry, raw 1, has none.
        ValueOption disabledEntry = new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0);
        disabledEntry.addModifier(new ChannelNotInUseValueOptionModifier());
        rouTypeSelectionOptionSet.addOption(disabledEntry);
        rouTypeSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(rouTypeSelectionOptionSet);

        // Contact Mode
        rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        rouContactModeSet.setDataType(ValueDataType.SINT_16);
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_TEMP"), ValueRawData.instantiateSigned16(1), 1));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_RH"), ValueRawData.instantiateSigned16(2), 2));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_CO2"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(rouContactModeSet);

        // External Display
        rouExternalDisplaySourceSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_SET");
        rouExternalDisplaySourceSet.setDataType(ValueDataType.SINT_16);
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_ROU_INTERNAL_MEAS"), ValueRawData.instantiateSigned16(0), 0));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_MODBUS_REGISTER"), ValueRawData.instantiateSigned16(7), 7));
        getDeviceValueHandler().getValueStore().addOptionSet(rouExternalDisplaySourceSet);

        // External Display (type of value)
        rouExternalDisplayValueTypeSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_TYPE_SET");
        rouExternalDisplayValueTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw codes here are not contiguous: -1, 0, 1, then 3. There is no entry for 2, so a
        // register holding 2 matches no option.
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_DISABLED"), ValueRawData.instantiateSigned16(-1), -1));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_NONE"), ValueRawData.instantiateSigned16(0), 0));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_TEMP"), ValueRawData.instantiateSigned16(1), 1));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_CO2"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(rouExternalDisplayValueTypeSet);
    }

    /**
     * Builds one screen definition: the listed values become editable for the allowed channels
     * while OPTION_ENABLED is the selected option.
     */
    private void defineRoomUnitScreenCombinations()
    {
        // Room Units
        ValueOptionBasedScreenDefinition rouOptionBasedCombID = new ValueOptionBasedScreenDefinition();
        rouOptionBasedCombID.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // This string must match the identifier given to the enabled entry of
        // ROU_DISABLED_ENABLED_SET. Values are matched by name, so a typo is not caught at compile
        // time.
        rouOptionBasedCombID.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));
        // These identifiers are matched by name as well. Each must be spelled exactly as where its
        // value type is defined, or that value is left off the screen.
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC"));
        rouOptionBasedCombID.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE"));
        getScreenDefinitionHandler().addCombination(rouOptionBasedCombID);


    }

    // COMMUNICATION CONFIGURATION
    private List<ValueTypeIdentifier> defineRs485Settings()
    {
        List<ValueTypeIdentifier> rs485ValueIDs = new ArrayList<>();

        // RS485 Slave Address
        ModbusAddress rs485AddressAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12));
        ValueTypeIdentifier rs485AddressIdentifier = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
        // 1 to 247 is the Modbus slave address range. Address 0 is broadcast and 248 to 255 are
        // reserved, so neither may be configured.
        BasicDeviceValueType rs485AddressType = BasicDeviceValueType.instatiateWithExplicitRange(rs485AddressIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(247)));
        ValueIOSpecifier rs485AddressSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue rs485AddressParameter = new DeviceValue(rs485AddressSpecifier, rs485AddressType);
        // The default of 1 must stay inside the range above.
        rs485AddressParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // The new address is flagged as needing a reboot, so a write is not expected to change the
        // live address.
        rs485AddressParameter.setRequiresReboot();
        addParameterDefinition(rs485AddressParameter, rs485AddressAddress);
        rs485ValueIDs.add(rs485AddressIdentifier);

        // RS485 Speed Setting
        ValueTypeIdentifier bmsSpeedType = new ValueTypeIdentifier("BMS_RS485_SPEED");
        // The default raw 0 must be a code that serialSpeedSet contains. setRequiresReboot is
        // chained onto the value that addOptionSetHoldingRegister returns.
        addOptionSetHoldingRegister(13, bmsSpeedType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER) , serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        rs485ValueIDs.add(bmsSpeedType);

        // RS485 Parity Setting
        ValueTypeIdentifier bmsParityType = new ValueTypeIdentifier("BMS_RS485_PARITY");
        addOptionSetHoldingRegister(14, bmsParityType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        rs485ValueIDs.add(bmsParityType);

        // RS485 Stop Bit setting
        ValueTypeIdentifier bmsStopbitType = new ValueTypeIdentifier("BMS_RS485_STOP");
        addOptionSetHoldingRegister(15, bmsStopbitType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        rs485ValueIDs.add(bmsStopbitType);

        // RS485 Speed Setting Room Unit
        ValueTypeIdentifier rouSpeedType = new ValueTypeIdentifier("ROU_RS485_SPEED");
        // The room unit port reuses the BMS option sets, so both ports offer the same speed,
        // parity and stop bit choices and use the same raw codes.
        addOptionSetHoldingRegister(17, rouSpeedType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER) , serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        rs485ValueIDs.add(rouSpeedType);

        // RS485 Parity Setting Room Unit
        ValueTypeIdentifier rouParityType = new ValueTypeIdentifier("ROU_RS485_PARITY");
        addOptionSetHoldingRegister(18, rouParityType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        rs485ValueIDs.add(rouParityType);

        // RS485 Stop Bit setting Room Unit
        ValueTypeIdentifier rouStopbitType = new ValueTypeIdentifier("ROU_RS485_STOP");
        addOptionSetHoldingRegister(19, rouStopbitType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        rs485ValueIDs.add(rouStopbitType);

        // The order follows the register order above: address, then BMS speed, parity and stop
        // bits, then room unit speed, parity and stop bits.
        return rs485ValueIDs;
    }

    /*
     * Modbus map for the control unit's status data. Every value here is an input register, which
     * Modbus clients can only read. The values occupy registers 0 to 11 without gaps.
     */
    /**
     * Registers 0 and 1 are 16-bit error and info bit fields. Registers 2 to 11 hold five 32-bit
     * IPv4 values, each spread over two registers.
     */
    private void defineStatusRegisters(){

        //Error state
        int errorRegisterAddress = 0;

        ModbusAddress simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(errorRegisterAddress));
        ValueTypeIdentifier parameterTypeBare = ValueTypeIdentifier.ERROR_STATUS_REGISTER;
        // The info register below reuses this bit field type. The 32-bit values pass UINT_32
        // explicitly instead.
        ValueDataType dataTypeisBetweenPLCAndCU = ValueDataType.BIT_FIELD;

        int numberOfBits = 16;
        ValuePresentationType presType = ValuePresentationType.OPTION_MULTIPLE;
        ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // Minimum and maximum are both 16, which fixes the bit field at exactly 16 bits. That is
        // the width of the single input register it is read from.
        ValueRange range = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                ValueRawData.instantiateUnsigned16(numberOfBits),
                ValueRawData.instantiateUnsigned16(numberOfBits));
        BasicDeviceValueType parameterType = BasicDeviceValueType.instatiateWithExplicitRange(parameterTypeBare,
                dataTypeisBetweenPLCAndCU,
                presType,
                scale,
                unit,
                range
        );

        // Every value defined in this method uses this same specifier type, so all of them are
        // registered as status registers.
        ValueIOSpecifierType ioSpecifierType = ValueIOSpecifierType.STATUS_REGISTER;
        ValueIOSpecifier ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);

        DeviceValue parameterValue = new DeviceValue(ioSpec, parameterType);
        addParameterDefinition(parameterValue, simpleAddress);

        //Info state
        int infoRegisterAddress = 1;
        simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(infoRegisterAddress));
        ValueTypeIdentifier infoValueTypeIdentifier = ValueTypeIdentifier.INFO_STATUS_REGISTER;
        // Scale, unit and range are built again for each value, so no two definitions share one of
        // these objects.
        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                ValueRawData.instantiateUnsigned16(numberOfBits),
                ValueRawData.instantiateUnsigned16(numberOfBits));

        parameterType = BasicDeviceValueType.instatiateWithExplicitRange(infoValueTypeIdentifier,
                dataTypeisBetweenPLCAndCU,
                presType,
                scale,
                unit,
                range);

        ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        DeviceValue value = new DeviceValue(ioSpec, parameterType);
        addParameterDefinition(value, simpleAddress);


        //IP address and DHCP status
        // 32-bit values span two consecutive input registers
        int ipAddressStatusRegister1 = 2;
        int ipAddressStatusRegister2 = 3;
        simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipAddressStatusRegister1));
        // The second half of a 32-bit value must sit in the register directly after the first,
        // here 2 and 3. Each later pair follows the same rule and must not overlap its neighbours.
        ModbusAddress simpleAddress2 = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipAddressStatusRegister2));

        infoValueTypeIdentifier = ValueTypeIdentifier.IPV4_ADDRESS_STATUS_DHCP;
        long ipAddressMinValue = 0L;
        long ipAddressMaxValue = 4294967295L;
        // This reassignment carries over to the mask, gateway and DNS blocks below, which reuse
        // presType without setting it again. Moving any of those blocks above this line would give
        // them OPTION_MULTIPLE instead.
        presType = ValuePresentationType.IP_ADDRESS;
        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(ipAddressMinValue),
                ValueRawData.instantiateUnsigned32(ipAddressMaxValue));

        // This is UINT_32 rather than BIT_FIELD because the two registers together form one 32-bit
        // number.
        parameterType = BasicDeviceValueType.instatiateWithExplicitRange(infoValueTypeIdentifier,
                ValueDataType.UINT_32,
                presType,
                scale,
                unit,
                range);

        ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        value = new DeviceValue(ioSpec, parameterType);
        value.setDefaultValue(ValueRawData.instantiateUnsigned32(ipAddressMinValue));
        // The two register addresses are passed in ascending order, first register then second.
        // Keep this order for every 32-bit value so the two halves are combined the same way.
        addParameterDefinition(value, simpleAddress, simpleAddress2);


        int ipSubNetMaskStatusRegister1 = 4;
        int ipSubNetMaskRegister2 = 5;
        simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipSubNetMaskStatusRegister1));

        simpleAddress2 = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipSubNetMaskRegister2));

        infoValueTypeIdentifier = ValueTypeIdentifier.IPV4_MASK_STATUS_DHCP;
        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(ipAddressMinValue),
                ValueRawData.instantiateUnsigned32(ipAddressMaxValue));

        parameterType = BasicDeviceValueType.instatiateWithExplicitRange(infoValueTypeIdentifier,
                ValueDataType.UINT_32,
                presType,
                scale,
                unit,
                range);

        ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        value = new DeviceValue(ioSpec, parameterType);
        value.setDefaultValue(ValueRawData.instantiateUnsigned32(ipAddressMinValue));
        addParameterDefinition(value, simpleAddress, simpleAddress2);


        int ipGatewayStatusRegister1 = 6;
        int ipGatewayRegister2 = 7;


        simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipGatewayStatusRegister1));

        simpleAddress2 = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipGatewayRegister2));

        infoValueTypeIdentifier = ValueTypeIdentifier.IPV4_GATEWAY_ADDR_STATUS_DHCP;
        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(ipAddressMinValue),
                ValueRawData.instantiateUnsigned32(ipAddressMaxValue));

        parameterType = BasicDeviceValueType.instatiateWithExplicitRange(infoValueTypeIdentifier,
                ValueDataType.UINT_32,
                presType,
                scale,
                unit,
                range);

        ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        value = new DeviceValue(ioSpec, parameterType);
        value.setDefaultValue(ValueRawData.instantiateUnsigned32(ipAddressMinValue));
        addParameterDefinition(value, simpleAddress, simpleAddress2);


        int ipDNS1StatusRegister1 = 8;
        int ipDNS1Register2 = 9;
        simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipDNS1StatusRegister1));
        simpleAddress2 = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipDNS1Register2));

        infoValueTypeIdentifier = ValueTypeIdentifier.IPV4_DNS1_STATUS_DHCP;
        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(ipAddressMinValue),
                ValueRawData.instantiateUnsigned32(ipAddressMaxValue));

        parameterType = BasicDeviceValueType.instatiateWithExplicitRange(infoValueTypeIdentifier,
                ValueDataType.UINT_32,
                presType,
                scale,
                unit,
                range);

        ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        value = new DeviceValue(ioSpec, parameterType);
        value.setDefaultValue(ValueRawData.instantiateUnsigned32(ipAddressMinValue));
        addParameterDefinition(value, simpleAddress, simpleAddress2);

        int ipDNS2StatusRegister1 = 10;
        int ipDNS2Register2 = 11;
        simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipDNS2StatusRegister1));

        simpleAddress2 = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipDNS2Register2));

        infoValueTypeIdentifier = ValueTypeIdentifier.IPV4_DNS2_STATUS_DHCP;
        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(ipAddressMinValue),
                ValueRawData.instantiateUnsigned32(ipAddressMaxValue));

        parameterType = BasicDeviceValueType.instatiateWithExplicitRange(infoValueTypeIdentifier,
                ValueDataType.UINT_32,
                presType,
                scale,
                unit,
                range);

        ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        value = new DeviceValue(ioSpec, parameterType);
        value.setDefaultValue(ValueRawData.instantiateUnsigned32(ipAddressMinValue));
        addParameterDefinition(value, simpleAddress, simpleAddress2);


    }

    /*
     * Modbus map for this control unit. Each definition pairs a DeviceValue, made of a value type and
     * a channel specifier, with one register address. Every value defined in defineInputRegisters is
     * SINT_16 except the room-unit feature bits.
     */
    /**
     * Input register definitions
     */
    protected void defineInputRegisters() {

        defineStatusRegisters();

        // These three locals are reused for every definition below. For each entry, both
        // modbusAddress and value must be reassigned before addParameterDefinition is called.
        // Otherwise the previous entry's address gets paired with the new value, or the reverse.
        ModbusAddress modbusAddress;
        String rawKey;
        DeviceValue value;

        // Channels 1-6: input measurements
        for (Integer channel = 1; channel <= 6; channel++) {

            // Power: INPUT_POWER_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100));

            // Input-channel registers are laid out as channel * 100 + offset, using offsets 0..7
            // in the order defined in this loop. Channel 1 occupies 100..107 and channel 6
            // occupies 600..607. The room-unit block starts at 700, so a seventh channel here
            // would overlap room unit 1. Power uses SCALE_1_PER_100, so raw 0..10000 reads as
            // 0.00..100.00 %; for example, raw 2550 is 25.50 %.
            rawKey = "INPUT_POWER_MEASUREMENT";
            // The same rawKey is reused for all six channels. The channel specifier built from the
            // loop index is what tells the six definitions apart.
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Voltage: INPUT_VOLTAGE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1));
            // Voltage is held in thousandths, so raw 0..10000 reads as 0.000..10.000 V; for
            // example, raw 2500 is 2.500 V.
            rawKey = "INPUT_VOLTAGE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                            new ValueUnit(ValueUnit.Type.VOLT),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // ResHi:
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 2));

            // ResHi is the only entry that is scaled up instead of down. Raw 0..30000 times 10
            // gives 0..300000 ohm. This keeps the raw value below the signed 16-bit limit of 32767
            // while still covering a wider span than ResLo.
            rawKey = "INPUT_RES_HI_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_10_PER_1),
                            new ValueUnit(ValueUnit.Type.OHM),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 30000))));
            addParameterDefinition(value, modbusAddress);

            // ResLo:
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 3));

            // ResLo resolves tenths of an ohm, so raw 0..20000 reads as 0.0..2000.0 ohm; raw 1234
            // is 123.4 ohm. Both resistance readings exist for every channel, at consecutive
            // offsets 2 and 3.
            rawKey = "INPUT_RES_LOW_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                            new ValueUnit(ValueUnit.Type.OHM),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 20000))));
            addParameterDefinition(value, modbusAddress);

            // Temp: INPUT_TEMPERATURE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 4));
            // Temperature is kept in tenths of a degree and may be negative. Raw -500..1000 reads
            // as -50.0..100.0, which is why the type is SINT_16.
            rawKey = "INPUT_TEMPERATURE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                            new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) -500), ValueRawData.instantiateSigned16((short) 1000))));
            addParameterDefinition(value, modbusAddress);

            // RH: INPUT_RH_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 5));
            // RH shares the power entry's span and scale, so raw 4530 reads as 45.30 %.
            rawKey = "INPUT_RH_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Co2: INPUT_CO2_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 6));
            // CO2 is not scaled. The raw value is the ppm figure itself, limited to 0..5000.
            rawKey = "INPUT_CO2_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 5000))));
            addParameterDefinition(value, modbusAddress);

            // Contact state: INPUT_CONTACT_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 7));
            // The contact state is an option list, not a number. No explicit range is given; the
            // raw SINT_16 value is presented through activeInactiveSet instead.
            rawKey = "INPUT_CONTACT_MEASUREMENT";
            OptionListValueType contactMeasType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier(rawKey),
                    ValueDataType.SINT_16);
            // The option set is read from the field when this line runs, so activeInactiveSet has
            // to be populated before defineInputRegisters is called. Assigning a different set
            // object to the field afterwards does not reach the types already built here. The same
            // object is handed to every contact, triac and three-point type in this method.
            contactMeasType.setOptionSet(activeInactiveSet);

            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    contactMeasType);

            addParameterDefinition(value, modbusAddress);
        }

        // Channels 1-6: output measurements
        for (Integer channel = 1; channel <= 6; channel++) {
            // Power: OUTPUT_POWER_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1000));

            // Output-channel registers sit 1000 above the input ones, at channel * 100 + 1000 +
            // offset with offsets 0..5. Channel 1 is 1100..1105 and channel 6 is 1600..1605. This
            // stays clear of the controller block, which starts at 2100.
            rawKey = "OUTPUT_POWER_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Voltage: OUTPUT_VOLTAGE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1001));
            rawKey = "OUTPUT_VOLTAGE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                            new ValueUnit(ValueUnit.Type.VOLT),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Current: OUTPUT_CURRENT_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1002));
            // Current also uses thousandths together with the MILLIAMPERE unit. Raw 0..20000 gives
            // 0.000..20.000, so raw 4000 reads as 4.000.
            rawKey = "OUTPUT_CURRENT_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                            new ValueUnit(ValueUnit.Type.MILLIAMPERE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 20000))));
            addParameterDefinition(value, modbusAddress);

            // Triac: OUTPUT_TRIACSTATE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1003));
            rawKey = "OUTPUT_TRIACSTATE_MEASUREMENT";

            // The triac state is built like the input contact state and is presented through the
            // same activeInactiveSet.
            OptionListValueType triacMeasType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier(rawKey),
                    ValueDataType.SINT_16);
            triacMeasType.setOptionSet(activeInactiveSet);

            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel),
                    triacMeasType);

            addParameterDefinition(value, modbusAddress);

            // Fanspeed (steps): OUTPUT_FANSPEED_STEP_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1004));
            // Fan speed in steps is a plain unscaled integer from 0 to 3. The same output's speed
            // as a percentage follows at offset 5, on the 1/100 scale.
            rawKey = "OUTPUT_FANSPEED_STEP_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 3))));
            addParameterDefinition(value, modbusAddress);

            // Fanspeed (percentage): OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1005));
            rawKey = "OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);
        }

        // Controllers 1-2
        for (Integer controllerIndex = 1; controllerIndex <= 2; controllerIndex++) {
            // Active mode: CTRLR_ACTIVE_MODE
            modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2028));

            // Controller registers follow controllerIndex * 100 + 2000 + offset. Controller 1
            // measures at 2100..2106 and controller 2 at 2200..2206. Active mode sits at offset
            // 28, so at 2128 and 2228. A third controller would start at 2300, which the cascade
            // controller already uses.
            rawKey = "CTRLR_ACTIVE_MODE";
            // Active mode is a plain integer from 0 to 2 with no unit and no scaling.
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 2))));
            // Among the definitions made in this method, only this one calls
            // setIgnoreInValueValidityCheck. It is also the only one whose address is built as a
            // HOLDING_REGISTER rather than an INPUT_REGISTER, even though it is defined in
            // defineInputRegisters.
            value.setIgnoreInValueValidityCheck();
            addParameterDefinition(value, modbusAddress);

            // Heating: CTRLR_OUT_HEATING_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2000));

            // Controller outputs at offsets 0..4 all share the 1/100 percentage scale, so raw 7500
            // reads as 75.00 %.
            rawKey = "CTRLR_OUT_HEATING_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Cooling: CTRLR_OUT_COOLING_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2001));

            rawKey = "CTRLR_OUT_COOLING_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Output RH: CTRLR_OUT_RH_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2002));

            rawKey = "CTRLR_OUT_RH_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Output Co: CTRLR_OUT_CO_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2003));

            rawKey = "CTRLR_OUT_CO_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Output max power: CTRLR_OUT_MAXPOWER_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2004));

            rawKey = "CTRLR_OUT_MAXPOWER_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Output 3 Praise: CTRLR_OUT_3PRAISE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2005));
            rawKey = "CTRLR_OUT_3PRAISE_MEASUREMENT";
            // Three-point raise and lower are separate registers at offsets 5 and 6. Each gets its
            // own type object, but both present their value through activeInactiveSet.
            OptionListValueType out3PraiseType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier(rawKey),
                    ValueDataType.SINT_16);
            out3PraiseType.setOptionSet(activeInactiveSet);

            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    out3PraiseType);

            addParameterDefinition(value, modbusAddress);

            // Output 3 Lower: CTRLR_OUT_3PLOWER_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2006));

            rawKey = "CTRLR_OUT_3PLOWER_MEASUREMENT";
            OptionListValueType out3PlowerType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier(rawKey),
                    ValueDataType.SINT_16);
            out3PlowerType.setOptionSet(activeInactiveSet);

            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    out3PlowerType);

            addParameterDefinition(value, modbusAddress);
        }

        // Cascade controller
        Integer controllerIndex = 1;

        // Current setpoint: CCTRLR_CURRENT_SETPOINT
        modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2300));
        // There is a single cascade controller. controllerIndex is fixed at 1, and the addresses
        // 2300..2302 are written as absolute numbers rather than derived from the index. Changing
        // the index changes only the specifier, not which registers are read. The setpoint is in
        // tenths of a degree, so raw 20..320 reads as 2.0..32.0.
        rawKey = "CCTRLR_CURRENT_SETPOINT";
        value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, controllerIndex),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier(rawKey),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 20), ValueRawData.instantiateSigned16((short) 320))));
        addParameterDefinition(value, modbusAddress);

        // Output Heating: CCTRLR_OUT_HEATING_MEASUREMENT
        modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2301));
        rawKey = "CCTRLR_OUT_HEATING_MEASUREMENT";
        value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, controllerIndex),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier(rawKey),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
        addParameterDefinition(value, modbusAddress);

        // Output Cooling: CCTRLR_OUT_COOLING_MEASUREMENT
        modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2302));
        rawKey = "CCTRLR_OUT_COOLING_MEASUREMENT";
        value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, controllerIndex),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier(rawKey),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
        addParameterDefinition(value, modbusAddress);

        // Room units 1-2
        for (Integer sensorUnitIndex = 1; sensorUnitIndex <= 2; sensorUnitIndex++) {
            // Temp: ROU_TEMPERATURE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 600));

            // Room-unit registers are laid out as sensorUnitIndex * 100 + 600 + offset. Unit 1
            // occupies 700..717 and unit 2 occupies 800..817, directly after input channel 6 at
            // 600..607. Temperature in tenths reads raw -500..500 as -50.0..50.0, a lower upper
            // limit than the input-channel temperature's 100.0.
            rawKey = "ROU_TEMPERATURE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                            new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) -500), ValueRawData.instantiateSigned16((short) 500))));
            addParameterDefinition(value, modbusAddress);

            // RH: ROU_RH_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 601));
            rawKey = "ROU_RH_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Co2: ROU_CO2_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 602));
            rawKey = "ROU_CO2_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 5000))));
            addParameterDefinition(value, modbusAddress);

            // Setpoint: ROU_SETPOINT_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 603));

            // The room-unit setpoint is in tenths of a degree, so raw 20..420 reads as 2.0..42.0.
            // Its upper bound is higher than the 32.0 allowed for the cascade setpoint.
            rawKey = "ROU_SETPOINT_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                            new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 20), ValueRawData.instantiateSigned16((short) 420))));
            addParameterDefinition(value, modbusAddress);

            // Operation mode: ROU_OPMODE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 604));
            // The operation mode is shown as a bare number from 0 to 4 rather than as an option
            // list.
            rawKey = "ROU_OPMODE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 4))));
            addParameterDefinition(value, modbusAddress);

            // Fanspeed: ROU_FANSPEED_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 605));
            rawKey = "ROU_FANSPEED_MEASUREMENT";

            OptionListValueType measuredRouFanSpeedType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier(rawKey),
                    ValueDataType.SINT_16);
            // The room-unit fan speed is the only option list that uses measuredRouFanSpeedSet.
            // The field has to hold its set before this method runs, because its value is taken at
            // this point.
            measuredRouFanSpeedType.setOptionSet(measuredRouFanSpeedSet);

            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    measuredRouFanSpeedType);

            addParameterDefinition(value, modbusAddress);

            // PIR: ROU_PIRSTATE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 606));
            // PIR and MIH states at offsets 6 and 7 are numeric 0/1 values, not option lists like
            // the contact state at offset 11.
            rawKey = "ROU_PIRSTATE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1))));
            addParameterDefinition(value, modbusAddress);

            // MIH: ROU_MIHSTATE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 607));
            rawKey = "ROU_MIHSTATE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1))));
            addParameterDefinition(value, modbusAddress);

            // Power temp: ROU_POWTEMP_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 608));

            // The three room-unit power readings at offsets 8..10 are percentages on the 1/100
            // scale, raw 0..10000.
            rawKey = "ROU_POWTEMP_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Power RH: ROU_POWRH_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 609));
            rawKey = "ROU_POWRH_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Power Co2: ROU_POWCO2_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 610));

            rawKey = "ROU_POWCO2_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Contact: ROU_CONTACT_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 611));
            rawKey = "ROU_CONTACT_MEASUREMENT";

            // The room-unit contact uses the same activeInactiveSet as the channel contacts, with
            // a fresh type object for each unit.
            OptionListValueType contactType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier(rawKey),
                    ValueDataType.SINT_16);
            contactType.setOptionSet(activeInactiveSet);

            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    contactType);

            addParameterDefinition(value, modbusAddress);

            //Feature Read Status: ROU_FEATURE_READ_STATUS
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 613));
            // The feature entries use predefined ValueTypeIdentifier constants instead of new
            // ValueTypeIdentifier(rawKey). As a result rawKey is not reassigned and still holds
            // "ROU_CONTACT_MEASUREMENT", but nothing below reads it. The read status is a plain
            // number from 0 to 2. Offsets 612, 614 and 615 are skipped, so 712, 714 and 715 carry
            // no definition for room unit 1.
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.ROU_FEATURE_READ_STATUS,
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 2))));
            addParameterDefinition(value, modbusAddress);

            //Feature bit count: ROU_FEATURE_BIT_COUNT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 616));
            // The bit count is capped at 16, matching the width of the single register read at
            // offset 617 for the feature bits.
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT,
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 16))));
            addParameterDefinition(value, modbusAddress);

            //Feature bits: ROU_FEATURE_BITS
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 617));
            // The feature bits are the only unsigned entry in this method. They are read as a
            // BIT_FIELD and shown as multiple options. The range is typed BIT_FIELD_LENGTH, and
            // its bounds of 0..16 match the range of ROU_FEATURE_BIT_COUNT above, which is the
            // most flags one 16-bit register can hold.
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.ROU_FEATURE_BITS,
                            ValueDataType.BIT_FIELD,
                            ValuePresentationType.OPTION_MULTIPLE,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16((short) 0), ValueRawData.instantiateUnsigned16((short) 16))));
            addParameterDefinition(value, modbusAddress);
        }
    }

    /*
     * Modbus map for the Proxima control unit. It fills in the option sets, visibility rules,
     * registers and screen combinations through the base class's define hooks.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
        this.defineInputMeasurementRules();
        this.defineOutputMeasurementRules();
        this.defineRoomUnitMeasurementRules();
        this.defineControllerMeasurementRules();
    }

    @Override
    protected void defineOptionSets() {
        // Each constant below is used as both the raw register value and the option value, so for
        // these sets the two always match.
        final int ACTIVE_OPTION = 1;
        final int INACTIVE_OPTION = 0;
        final int DISABLED_OPTION = 0;
        final int ENABLED_OPTION = 1;
        final int DHCP_DISABLED_OPTION = 0;
        final int DHCP_ENABLED_OPTION = 1;

        this.defineInputRelatedOptionSets();
        this.defineOutputRelatedOptionSets();
        this.defineControllerRelatedOptionSets();
        this.defineRoomUnitRelatedOptionSets();
        this.defineCascadeControllerRelatedOptionSets();
        this.defineMeasurementRelatedOptionSets();

        this.disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // The two generic 0/1 sets are read as signed 16-bit, while the DHCP and serial sets
        // further down use unsigned 16-bit. An option's raw data must be built with the same
        // signedness as its set's data type.
        this.disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        this.disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"),
                ValueRawData.instantiateSigned16(DISABLED_OPTION), DISABLED_OPTION));
        this.disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"),
                ValueRawData.instantiateSigned16(ENABLED_OPTION), ENABLED_OPTION));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.disabledEnabledOptionSet);

        this.activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        this.activeInactiveSet.setDataType(ValueDataType.SINT_16);
        this.activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_INACTIVE"),
                ValueRawData.instantiateSigned16(INACTIVE_OPTION), INACTIVE_OPTION));
        this.activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_ACTIVE"),
                ValueRawData.instantiateSigned16(ACTIVE_OPTION), ACTIVE_OPTION));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.activeInactiveSet);

        this.dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        // DHCP has its own 0/1 set rather than reusing the disabled/enabled set, because it needs
        // unsigned raw data.
        this.dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        this.dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"),
                ValueRawData.instantiateUnsigned16(DHCP_DISABLED_OPTION), DHCP_DISABLED_OPTION));
        this.dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"),
                ValueRawData.instantiateUnsigned16(DHCP_ENABLED_OPTION), DHCP_ENABLED_OPTION));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.dhcpEnabledSet);

        // In the serial speed, parity and stop-bit sets, the option value is one higher than the
        // raw register value. For example, raw 2 gives BAUDRATE_19200 with option value 3, and raw
        // 0 gives PARITY_NONE with option value 1. Keep this offset when adding entries.
        this.serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        this.serialSpeedSet.setDataType(ValueDataType.UINT_16);
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_14400"), ValueRawData.instantiateUnsigned16(1), 2));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(2), 3));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(3), 4));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_57600"), ValueRawData.instantiateUnsigned16(4), 5));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.serialSpeedSet);

        this.serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        this.serialParitySet.setDataType(ValueDataType.UINT_16);
        this.serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        this.serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        this.serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.serialParitySet);

        this.serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        this.serialStopBitSet.setDataType(ValueDataType.UINT_16);
        this.serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        this.serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.serialStopBitSet);

        // Unlike the serial sets, here the raw value equals the option value and both start at 1.
        // A raw 0 has no matching option. The set is kept only in a local variable, so it is not
        // held as a field after this method.
        ValueOptionSet cascadeControllerInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeControllerInfluenceSet.setDataType(ValueDataType.UINT_16);
        cascadeControllerInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_1"), ValueRawData.instantiateUnsigned16(1), 1));
        cascadeControllerInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_2"), ValueRawData.instantiateUnsigned16(2), 2));
        this.getDeviceValueHandler().getValueStore().addOptionSet(cascadeControllerInfluenceSet);

    }

    @Override
    protected void defineParameterVisibilityRules() {
        this.defineControllerRelatedVisibilityRules();
        this.defineOutputRelatedVisibilityRules();
        this.defineRoomUnitRelatedVisibilityRules();
        this.defineCommunicationsRelatedVisibilityRules();
    }

    @Override
    protected void defineRegisters() {
        this.defineCommunicationsParameters();
        this.defineControllerParameters();
        this.defineCascadeControllerParameters();
        this.defineInputParameters();
        this.defineOutputParameters();
        this.defineRoomUnitParameters();
        this.defineInputRegisters();
    }

    void defineRoomUnitRelatedVisibilityRules() {
        // ROU_EXT_DISP_VALUE_SRC is shown only while ROU_EXT_DISP_VALUE_TYPE, read as a signed
        // 16-bit value, is greater than -1. A value of 0 or more shows it, and -1 hides it.
        ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("ROU_EXT_DISP_VALUE_SRC");
            builder.addParameterValueCompareRuleSigned16(
                    "ROU_EXT_DISP_VALUE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, -1);
            this.getDeviceValueCollection().addVisibilityRule(builder.build());
    }

    @Override
    protected void defineScreenCombinations() {
        this.defineInputScreenCombinations();
        this.defineOutputScreenCombinations();
        this.defineControllerScreenCombinations();
        this.defineCascadeControllerScreenCombinations();
        this.defineRoomUnitScreenCombinations();
    }
}
