package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.AlwaysDisabledValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import java.util.ArrayList;
import java.util.List;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Modbus map for the Proxima control unit. Each parameter is a DeviceValue (specifier, value type
 * and default) registered with its holding-register address through addParameterDefinition.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription {

    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet cascadeCtrlTypeOptionSet;
    private ValueOptionSet cascadeInfluenceSet;
    private ValueOptionSet cascadeSourceModeSet;
    private ValueOptionSet controllerActiveModeSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet measuredRouFanSpeedSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouTypeSelectionOptionSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet tempInputTypeSet;

    /**
     * Counts of inputs, outputs, controllers, cascade controllers and room units for this map.
     * They are fixed in the constructor and cannot change afterwards.
     */
    private final int NUM_INPUTS;
    private final int NUM_OUTPUTS;
    private final int NUM_CONTROLLERS;
    private final int NUM_CASCADE_CONTROLLERS;
    private final int NUM_ROOM_UNITS;

    public ProximaControlUnitModbusMap_May2019() {
        NUM_INPUTS = 6;
        NUM_OUTPUTS = 6;
        NUM_CONTROLLERS = 2;
        NUM_CASCADE_CONTROLLERS = 1;
        NUM_ROOM_UNITS = 2;
    }


    /**
     * Registers the cascade controller parameters at consecutive holding registers 2300..2311, one
     * register per value.
     */
    private void defineCascadeControllerParameters() {

        ModbusAddress mbAddr;

        // CASCADE CONTROLLER TYPE
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2300));
        OptionListValueType cascadeCtrlType = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_TYPE"), ValueDataType.SINT_16);
        // The option set is read from the field at this call. The field must already hold its set
        // when this method runs; assigning it later does not reach this value type.
        cascadeCtrlType.setOptionSet(cascadeCtrlTypeOptionSet);

        ValueIOSpecifierType specType = ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION;
        // Every cascade value uses channel 1, and this map has one cascade controller
        // (NUM_CASCADE_CONTROLLERS is 1).
        ValueIOSpecifier spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        DeviceValue dv1 = new DeviceValue(spec, cascadeCtrlType);
        // Option-list values default to raw option 0, stored as a signed 16-bit value.
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(dv1, mbAddr);


        // TEMP IN MAIN
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2301));
        OptionListValueType tempInMain = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"), ValueDataType.SINT_16);
        // The main and aux temperature inputs share tempInputTypeSet, so both offer the same
        // choices.
        tempInMain.setOptionSet(tempInputTypeSet);

        // From here on every value in this method is a configuration parameter. specType is not
        // reassigned after this line, so a block moved above it would be registered with the
        // type-selection specifier instead.
        specType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, tempInMain);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(dv1, mbAddr);


        // TEMP IN AUX
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2302));
        OptionListValueType tempInAux = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"), ValueDataType.SINT_16);
        tempInAux.setOptionSet(tempInputTypeSet);

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, tempInAux);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(dv1, mbAddr);


        // CHANGEOVER INPUT TYPE
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2303));
        OptionListValueType changeoverIn = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"), ValueDataType.SINT_16);
        changeoverIn.setOptionSet(controllerChangeoverInputSelectionSet);

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, changeoverIn);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(dv1, mbAddr);



        // SETPOINT MAP
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2304));
        OptionListValueType setpointMap = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"), ValueDataType.SINT_16);
        setpointMap.setOptionSet(setpointTypeSet);

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, setpointMap);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(dv1, mbAddr);


        // SOURCE MODE SELECTION
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2305));
        OptionListValueType sourceModeSelection = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"), ValueDataType.SINT_16);
        sourceModeSelection.setOptionSet(cascadeSourceModeSet);

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, sourceModeSelection);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(dv1, mbAddr);


        // SETPOINT AT MIN
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2306));
        // Raw values are tenths of a degree. The range 20..320 means 2.0..32.0 degrees, and the
        // default 220 means 22.0 degrees.
        BasicDeviceValueType setpoint = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"), ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, setpoint);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(220));
        addParameterDefinition(dv1, mbAddr);


        // SETPOINT AT MAX
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2307));
        // Same range and default as the setpoint at minimum (2.0..32.0, default 22.0 degrees). A
        // new type instance is created so each identifier keeps its own type.
        setpoint = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"), ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, setpoint);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(220));
        addParameterDefinition(dv1, mbAddr);


        // CONTROL DEADZONE
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2308));
        // The range 0..300 is 0.0..30.0 degrees, and the default 10 is 1.0 degree.
        BasicDeviceValueType deadZone = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CCTRLR_DEADZONE"), ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300)));

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, deadZone);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(10));
        addParameterDefinition(dv1, mbAddr);


        // HEATING RANGE
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2309));
        // The range 0..160 is 0.0..16.0 degrees, and the default sits at the top, 16.0 degrees.
        // The cooling range below uses the same limits and default.
        BasicDeviceValueType heatRange = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"), ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160)));

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, heatRange);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(160));
        addParameterDefinition(dv1, mbAddr);



        // COOLING RANGE
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2310));
        BasicDeviceValueType coolRange = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"), ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160)));

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, coolRange);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(160));
        addParameterDefinition(dv1, mbAddr);


        // Integral time
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(2311));
        // Scale 1 per 1 with the unit in seconds, so the raw value equals seconds. The range is
        // 0..1200 s (20 min), and the default is 720 s (12 min).
        BasicDeviceValueType integralTime = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"),ValueDataType.SINT_16,ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),new ValueUnit(ValueUnit.Type.SECOND),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1200)));

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType,1);


        dv1 = new DeviceValue(spec,integralTime);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(720));
        addParameterDefinition(dv1,mbAddr);


    }

    /*
     * Modbus map for the Proxima control unit. Its define methods register option sets, screen
     * definitions and communication parameters on the handlers inherited from ModbusMapDescription.
     */
	/**
	 * Builds the four cascade option sets and registers each with the option set handler. Every
	 * option uses a signed 16-bit raw value, and display orders go up in steps of 10.
	 */
	private void defineCascadeControllerRelatedOptionSets(){

		this.cascadeCtrlTypeOptionSet = new ValueOptionSet("CASCADE_TYPE_SET");
		// The set's data type must match the raw data of its options, which are all built with
		// instantiateSigned16.
		this.cascadeCtrlTypeOptionSet.setDataType(ValueDataType.SINT_16);
		ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"),
				ValueRawData.instantiateSigned16(0), 0);
		// Raw value 0 is the only cascade type that carries ChannelNotInUseValueOptionModifier,
		// and no screen definition below is bound to it.
		notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
		this.cascadeCtrlTypeOptionSet.addOption(notUsedOption);
		this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"),
				ValueRawData.instantiateSigned16(1), 10));
		this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"),
				ValueRawData.instantiateSigned16(2), 20));
		this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"),
				ValueRawData.instantiateSigned16(3), 30));
		// The builder is used here because this option needs a modifier. Raw value 4 stays in the
		// set, but the option carries AlwaysDisabledValueOptionModifier.
		this.cascadeCtrlTypeOptionSet.addOption(new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER").setValue(ValueRawData.instantiateSigned16(4))
				.setDisplayOrder(40).addModifier(new AlwaysDisabledValueOptionModifier()).build());
		this.getDeviceValueHandler().getValueStore().addOptionSet(this.cascadeCtrlTypeOptionSet);

		this.tempInputTypeSet = new ValueOptionSet("CASCADE_TEMPERATURE_INPUT_SET");
		this.tempInputTypeSet.setDataType(ValueDataType.SINT_16);
		// Raw 0 is off, raw 1 to 6 select inputs 1 to 6, and raw 7 and 8 select the two room
		// units.
		this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_OFF"),
				ValueRawData.instantiateSigned16(0), 0));
		this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_1"),
				ValueRawData.instantiateSigned16(1), 10));
		this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_2"),
				ValueRawData.instantiateSigned16(2), 20));
		this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_3"),
				ValueRawData.instantiateSigned16(3), 30));
		this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_4"),
				ValueRawData.instantiateSigned16(4), 40));
		this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_5"),
				ValueRawData.instantiateSigned16(5), 50));
		this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_6"),
				ValueRawData.instantiateSigned16(6), 60));
		this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_1"),
				ValueRawData.instantiateSigned16(7), 70));
		this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_2"),
				ValueRawData.instantiateSigned16(8), 80));
		this.getDeviceValueHandler().getValueStore().addOptionSet(this.tempInputTypeSet);

		this.setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
		this.setpointTypeSet.setDataType(ValueDataType.SINT_16);
		// Raw values start at 0, so SETPOINT_CONTROLLER_1 is raw 0 and SETPOINT_CONTROLLER_2 is
		// raw 1.
		this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"),
				ValueRawData.instantiateSigned16(0), 0));
		this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"),
				ValueRawData.instantiateSigned16(1), 10));
		this.getDeviceValueHandler().getValueStore().addOptionSet(this.setpointTypeSet);

		this.cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
		this.cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);
		this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"),
				ValueRawData.instantiateSigned16(0), 0));
		this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"),
				ValueRawData.instantiateSigned16(1), 10));
		this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"),
				ValueRawData.instantiateSigned16(2), 20));
		this.getDeviceValueHandler().getValueStore().addOptionSet(this.cascadeSourceModeSet);

	}
	/**
	 * Defines one screen for each selectable cascade type, each built with the same
	 * generateChannelSpecifiers(1,1) channels. The four screens list the same editable values,
	 * except that only heat-and-cool and changeover add CCTRLR_CHANGEOVER_IN.
	 */
	private void defineCascadeControllerScreenCombinations(){

		ValueOptionBasedScreenDefinition heatingScreen = new ValueOptionBasedScreenDefinition();
		heatingScreen.addAllowedChannels(this.generateChannelSpecifiers(1,1));
		// The option identifier string must match the one used in the cascade type set exactly, or
		// this screen is bound to an option that set does not contain.
		heatingScreen.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		this.getScreenDefinitionHandler().addCombination(heatingScreen);

		ValueOptionBasedScreenDefinition coolingScreen = new ValueOptionBasedScreenDefinition();
		coolingScreen.addAllowedChannels(this.generateChannelSpecifiers(1,1));
		coolingScreen.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		this.getScreenDefinitionHandler().addCombination(coolingScreen);

		ValueOptionBasedScreenDefinition heatAndCoolScreen = new ValueOptionBasedScreenDefinition();
		heatAndCoolScreen.addAllowedChannels(this.generateChannelSpecifiers(1,1));
		heatAndCoolScreen.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		// The changeover input is listed only on the heat-and-cool and changeover screens.
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		this.getScreenDefinitionHandler().addCombination(heatAndCoolScreen);

		ValueOptionBasedScreenDefinition changeoverScreen = new ValueOptionBasedScreenDefinition();
		changeoverScreen.addAllowedChannels(this.generateChannelSpecifiers(1,1));

		// This screen is bound to the changeover option, which its set marks with
		// AlwaysDisabledValueOptionModifier.
		changeoverScreen.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));

		this.getScreenDefinitionHandler().addCombination(changeoverScreen);

	}

	/**
	 * Registers the device name, the Ethernet and RS-485 parameter groups and the Bluetooth flag,
	 * all with the COMMUNICATIONS_CONF_PARAMETER specifier type.
	 */
	private void defineCommunicationsParameters(){

		// Device name
		List<ModbusAddress> deviceNameAddr = new ArrayList<>();
		// The name spans 16 consecutive holding registers, 9900 to 9915. At two bytes per 16-bit
		// Modbus register that gives 32 bytes, which matches the 0 to 32 string length range
		// below.
		for (int i=0 ; i<16 ; i++){
			deviceNameAddr.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9900 + i)));
		}
		BasicDeviceValueType deviceNameValueType = BasicDeviceValueType.instatiateWithExplicitRange(
				ValueTypeIdentifier.DEVICE_NAME_STRING,
				ValueDataType.STRING,
				ValuePresentationType.STRING,
				new ValueScale(ValueScale.Type.SCALE_1_PER_1),
				new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32))
		);
		DeviceValue deviceNameValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
				deviceNameValueType);
		// The 14-character default fits within the 32-character limit.
		deviceNameValue.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
		// The name's priority of -2 is set relative to the Ethernet group (1) and the RS-485 group
		// (2) below.
		deviceNameValue.setListDisplayPriority(-2);
		this.addParameterDefinition(deviceNameValue, deviceNameAddr);

		// Ethernet communication settings
		List<ValueTypeIdentifier> ethernetParameters = this.defineEthernetSettings();
		ValueTypeIdentifier ethernetGroupIdentifier = new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP");
		ValueIOSpecifier ethernetGroupIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		ParameterGroupDefinition ethernetGroupDef = new ParameterGroupDefinition(ethernetGroupIOSpecifier, ethernetGroupIdentifier);
		ethernetGroupDef.setListDisplayPriority(1);
		ethernetGroupDef.addItems(ethernetParameters);
		this.getDeviceValueHandler().addParameterGroup(ethernetGroupDef);

		// RS-485 serial communication settings
		List<ValueTypeIdentifier> rs485Parameters = this.defineRs485Settings();
		ValueTypeIdentifier rs485GroupIdentifier = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
		ValueIOSpecifier rs485GroupIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		ParameterGroupDefinition rs485GroupDef = new ParameterGroupDefinition(rs485GroupIOSpecifier, rs485GroupIdentifier);
		rs485GroupDef.setListDisplayPriority(2);
		rs485GroupDef.addItems(rs485Parameters);
		this.getDeviceValueHandler().addParameterGroup(rs485GroupDef);

		
		// Bluetooth Enabled
		ModbusAddress bluetoothEnableAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));
		BasicDeviceValueType bluetoothEnableValueType = BasicDeviceValueType.instatiateWithExplicitRange(
				ValueTypeIdentifier.BLUETOOTH_ENABLED,
				ValueDataType.UINT_16,
				ValuePresentationType.NUMERIC,
				new ValueScale(ValueScale.Type.SCALE_1_PER_1),
				new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC,
						ValueRawData.instantiateUnsigned16(0),
						ValueRawData.instantiateUnsigned16(1))
		);
		DeviceValue bluetoothEnableValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
				bluetoothEnableValueType);
		bluetoothEnableValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
		// Hidden, but it is still registered with its address through addParameterDefinition.
		bluetoothEnableValue.setHidden(true);
		this.addParameterDefinition(bluetoothEnableValue, bluetoothEnableAddr);

	}

    /*
     * Modbus map of the Proxima control unit, May 2019 version.
     */
    /**
     * Hides the manual network settings unless DHCP is off. Each of the five values gets its own
     * rule, and every rule holds the same DHCPDisabledRule condition.
     */
    private void defineCommunicationsRelatedVisibilityRules()
    {
        //
        // Define rules for the DHCP-dependent configuration values (Essentially: manual IP-related config values are visible in case DHCP is disabled)
        //
        ParameterValueCompareVisibilitySubRule DHCPDisabledRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"),
                                                                                                             ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                                                                                                             ValueRawData.instantiateUnsigned16(0));


        // The one DHCPDisabledRule instance is shared by all five builders. Changing its
        // identifier, compare type or compare value changes the visibility of all five fields
        // together.
        ParameterVisibilityRuleBuilder Builder_IPV4MANUAL = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        Builder_IPV4MANUAL.addRule(DHCPDisabledRule);
        getDeviceValueCollection().addVisibilityRule(Builder_IPV4MANUAL.build());


        ParameterVisibilityRuleBuilder Builder_IPV4MASK = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        Builder_IPV4MASK.addRule(DHCPDisabledRule);
        getDeviceValueCollection().addVisibilityRule(Builder_IPV4MASK.build());

        ParameterVisibilityRuleBuilder Builder_IPV4GATEWAY = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        Builder_IPV4GATEWAY.addRule(DHCPDisabledRule);
        getDeviceValueCollection().addVisibilityRule(Builder_IPV4GATEWAY.build());

        ParameterVisibilityRuleBuilder Builder_IPV4DNS1 = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        Builder_IPV4DNS1.addRule(DHCPDisabledRule);
        getDeviceValueCollection().addVisibilityRule(Builder_IPV4DNS1.build());

        ParameterVisibilityRuleBuilder Builder_IPV4DNS2 = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        Builder_IPV4DNS2.addRule(DHCPDisabledRule);
        getDeviceValueCollection().addVisibilityRule(Builder_IPV4DNS2.build());
    }

    /**
     * Registers which measurements the measurement handler shows for a plain controller and for a
     * cascade controller. It also registers which selection types allow each one.
     */
    private void defineControllerMeasurementRules()
    {
        IOMeasurementVisibilityDefinition definition_CONTROLLER = new IOMeasurementVisibilityDefinition();

        // The plain controller definition takes channel specifiers built from (1,2). The cascade
        // definition below takes (1,1).
        definition_CONTROLLER.addAllowedChannels(generateChannelSpecifiers(1,2));

        definition_CONTROLLER.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        definition_CONTROLLER.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        definition_CONTROLLER.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        definition_CONTROLLER.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

        definition_CONTROLLER.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
        definition_CONTROLLER.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
        definition_CONTROLLER.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));

        // The plain and cascade definitions go to separate handler methods, so swapping the two
        // calls would attach each measurement set to the wrong kind of controller.
        getMeasurementHandler().addControllerDefinition(definition_CONTROLLER);




        IOMeasurementVisibilityDefinition definition_CONTROLLER_CASCADE = new IOMeasurementVisibilityDefinition();

        definition_CONTROLLER_CASCADE.addAllowedChannels(generateChannelSpecifiers(1,1));

        definition_CONTROLLER_CASCADE.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        definition_CONTROLLER_CASCADE.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        definition_CONTROLLER_CASCADE.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        definition_CONTROLLER_CASCADE.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));

        definition_CONTROLLER_CASCADE.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
        definition_CONTROLLER_CASCADE.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
        definition_CONTROLLER_CASCADE.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));


        getMeasurementHandler().addCascadeDefinition(definition_CONTROLLER_CASCADE);

    }


    /**
     * Builds the 27 per-channel controller configuration registers for channels 1 and 2 and adds
     * each one as a parameter definition at its holding register address.
     */
    private void defineControllerParameters()
    {
        // Channel n's block starts at 2000 + n*100, so channel 1 uses 2100-2126 and channel 2 uses
        // 2200-2226.
        final int controllerRangeStartAdress = 2000;
        // Must equal the number of case labels in the index switch (0..26). A larger value adds
        // registers that keep the "UNDEFINED" identifier, while a value above 100 would make
        // channel 1's addresses run into channel 2's block.
        final int maxIterations = 27;

        for (int channel = 1; channel <= 2; ++channel)
        {
            for (int i = 0; i <= maxIterations - 1; ++i)
            {
                // For example, channel 2 with i = 14 gives 2000 + 200 + 14 = 2214, which is
                // channel 2's CTRLR_SP_M1 register.
                ModbusAddress addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(controllerRangeStartAdress + channel*100 + i));

                // These locals are defaults for every index. Each case overrides only what
                // differs, and anything a case leaves alone keeps the value set here.
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                // Every register in this block is signed 16-bit, so ranges and defaults are all
                // built with instantiateSigned16 to match.
                ValueDataType valueDataType = ValueDataType.SINT_16; // Define datatype as SINT16
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The full signed 16-bit span is the fallback range for any index whose case does
                // not set its own.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // The default specifier marks a channel configuration parameter. Only index 0
                // replaces it.
                ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, channel);

                // The case number is the offset inside the channel's block, so reordering cases
                // moves a value to a different register address.
                switch(i)
                {
                    case 0: // Controller type selection
                        identifier = new ValueTypeIdentifier("CTRLR_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        // The controller type register is tagged as the channel's type selection
                        // rather than a plain configuration parameter.
                        specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, channel);
                        break;

                    case 1: // Controller input for the main temperature sensor
                        identifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 2: // Controller input for the auxiliary temperature sensor
                        identifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 3: // Controller input for the main relative humidity sensor
                        identifier = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 4: // Controller input for the auxiliary relative humidity sensor
                        identifier = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 5: // Controller input for the main CO2 sensor
                        identifier = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 6: // Controller input for the auxiliary CO2 sensor
                        identifier = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 7: // Controller input for the setpoint
                        identifier = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 8: // Controller control mode change method
                        identifier = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 9: // Controller control mode change input
                        identifier = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 10: // Controller control mode change room unit type
                        identifier = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 11: // Controller control mode change input selection for M3
                        identifier = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 12: // Controller control mode change room unit type for M3
                        identifier = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 13: // Controller changeover input
                        identifier = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 14: // Controller setpoint for control mode 1; °C/10
                        identifier = new ValueTypeIdentifier("CTRLR_SP_M1");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 20-320 to 2-32
                        // Raw 220 reads as 22.0 °C after the 1/10 scale.
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        break;

                    case 15: // Controller setpoint for control mode 2; °C/10
                        identifier = new ValueTypeIdentifier("CTRLR_SP_M2");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 20-320 to 2-32
                        // Raw 220 reads as 22.0 °C after the 1/10 scale.
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        break;

                    case 16:
                        identifier = new ValueTypeIdentifier("CTRLR_SP_M3");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 20-320 to 2-32
                        // Raw 220 reads as 22.0 °C after the 1/10 scale, the same as modes 1 and
                        // 2.
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        break;

                    case 17:
                        identifier = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 0-300 to 0-30
                        // Raw 10 reads as 1.0 °C after the 1/10 scale.
                        defaultValue = ValueRawData.instantiateSigned16(10);
                        break;

                    case 18:
                        identifier = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 0-300 to 0-30
                        // Raw 40 reads as 4.0 °C after the 1/10 scale.
                        defaultValue = ValueRawData.instantiateSigned16(40);
                        break;

                    case 19:
                        identifier = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 0-300 to 0-30
                        // Raw 80 reads as 8.0 °C after the 1/10 scale.
                        defaultValue = ValueRawData.instantiateSigned16(80);
                        break;

                    case 20:
                        identifier = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 0-160 to 0-16
                        // Raw 160 reads as 16.0 °C, the top of the allowed range.
                        defaultValue = ValueRawData.instantiateSigned16(160);
                        break;

                    case 21:
                        identifier = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale down from 0-160 to 0-16
                        // Raw 160 reads as 16.0 °C, the top of the allowed range.
                        defaultValue = ValueRawData.instantiateSigned16(160);
                        break;

                    case 22:
                        identifier = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        // With the 1:1 scale, raw 720 means 720 seconds, within the 0-1200 second
                        // range.
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        break;

                    case 23:
                        identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 24:
                        identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 25:
                        identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 26:
                        identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                }


                // Define the type of the current value
                DeviceValueType type;
                // This switch matches on the identifier strings set in the index switch above, so
                // both spellings must stay identical. A string that matches no case here falls to
                // the default branch and becomes a plain numeric value with no option list.
                switch(identifier.getIDString())
                {

                    // Option-list types are built from the identifier and data type only. Scale,
                    // unit and range chosen above take effect only in the default branch.
                    case "CTRLR_MAXP_OPTS_CO2":
                    case "CTRLR_MAXP_OPTS_RH":
                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType disabledEnabledOptionsType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = disabledEnabledOptionsType;
                        disabledEnabledOptionsType.setOptionSet(disabledEnabledOptionSet);

                        break;

                    case "CTRLR_TYPE":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerTypeOptionsType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerTypeOptionsType;
                        controllerTypeOptionsType.setOptionSet(controllerTypeOptionSet);

                        break;

                    // All six sensor input selections share controllerInputSelectionSet. The main
                    // and auxiliary inputs therefore offer the same choices.
                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX":
                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerInputSelectionType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerInputSelectionType;
                        controllerInputSelectionType.setOptionSet(controllerInputSelectionSet);

                        break;

                    case "CTRLR_MODECH_METHOD":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerModeChangeMethodSelectionType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerModeChangeMethodSelectionType;
                        controllerModeChangeMethodSelectionType.setOptionSet(controllerModeChangeMethodSelectionSet);

                        break;

                    case "CTRLR_SETPOINT_IN":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerSetpointInputSelectionType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerSetpointInputSelectionType;
                        controllerSetpointInputSelectionType.setOptionSet(controllerSetpointInputSelectionSet);

                        break;

                    // The M3 and M1/M2 mode change inputs share one option set, and so do the two
                    // room unit type registers below.
                    case "CTRLR_MXM3_IN":
                    case "CTRLR_M1M2_IN":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerModeChangeInputSelectionType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerModeChangeInputSelectionType;
                        controllerModeChangeInputSelectionType.setOptionSet(controllerModeChangeInputSelectionSet);

                        break;

                    case "CTRLR_MXM3_ROU_TYPE":
                    case "CTRLR_M1M2_ROU_TYPE":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerRoomUnitChangeInputTypeSelectionType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerRoomUnitChangeInputTypeSelectionType;
                        controllerRoomUnitChangeInputTypeSelectionType.setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);

                        break;

                    case "CTRLR_CHANGEOVER_IN":
                        // Assign the available selection options to this parameter
                        SingleOptionListDeviceValueType controllerChangeoverInputSelectionType = SingleOptionListDeviceValueType.instantiate(identifier, valueDataType);
                        type = controllerChangeoverInputSelectionType;
                        controllerChangeoverInputSelectionType.setOptionSet(controllerChangeoverInputSelectionSet);

                        break;

                    // Reached by the setpoints, dead zones, heating and cooling ranges and the
                    // integral time, and by any index left as "UNDEFINED". It is the only branch
                    // that uses the scale, unit and range chosen above.
                    default:
                        // Assign a BasicDeviceValueType device value type
                        type = BasicDeviceValueType.instatiateWithExplicitRange(identifier, valueDataType, presentationType, scale, unit, valueRange);
                        break;
                }

                // Create the final parameter definition
                DeviceValue param = new DeviceValue(specifier, type);

                // The default is set on the DeviceValue, not on its type. Option-list parameters
                // that share an option set still keep their own defaults.
                param.setDefaultValue(defaultValue);

                // Link the parameter to the Modbus register address where it is located
                addParameterDefinition(param, addr);
            }
        }
    }

    /*
     * Option sets for this control unit's Modbus map. Every set is SINT_16, and its raw values start
     * at 0 and run without gaps. For example, the controller types cover 0 to 4 and the input sets
     * cover 0 to 8.
     */
    /**
     * Builds each controller option set and fills it with all its options before passing it to
     * getDeviceValueHandler().A().b.
     */
    private void defineControllerRelatedOptionSets(){

        controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
        // With SINT_16, every raw value must fit in -32768 to 32767, which is why each value is
        // made with instantiateSigned16.
        controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // The last constructor argument lines up with setDisplayOrder on the builder below. This
        // set steps its order by 10, while the later sets reuse the raw value as the order. Only
        // this option carries the ChannelNotInUseValueOptionModifier.
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        controllerTypeOptionSet.addOption(notUsedOption);
        controllerTypeOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10)
        );
        controllerTypeOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20)
        );
        controllerTypeOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30)
        );
        // Changeover stays in the set at raw value 4 but is built with an
        // AlwaysDisabledValueOptionModifier. Removing it would leave raw 4 with no matching option
        // in this set. Its display order of 40 continues the 10, 20, 30 steps above.
        controllerTypeOptionSet.addOption(
                new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER").setValue(ValueRawData.instantiateSigned16(4))
                        .setDisplayOrder(40)
                        .addModifier(new AlwaysDisabledValueOptionModifier())
                        .build()
        );

        getDeviceValueHandler().getValueStore().addOptionSet(controllerTypeOptionSet);


        // Raw 0 is OFF. Inputs 1 to 6 map straight to raw 1 to 6, and room units 1 and 2 follow at
        // raw 7 and 8.
        controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
        controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0)
        );
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1"),ValueRawData.instantiateSigned16(1),1)
        );
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2),2)
        );
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3),3)
        );
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4),4)
        );
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5),5)
        );
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6),6)
        );
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7),7)
        );
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8),8)
        );

        getDeviceValueHandler().getValueStore().addOptionSet(controllerInputSelectionSet);


        controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
        controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);
        // Unlike the plain input sets, raw 0 here is ACTIVE_MODE rather than OFF. Inputs 1 to 6
        // and room units 1 and 2 still follow at raw 1 to 8.
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE"), ValueRawData.instantiateSigned16(0),0));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1"), ValueRawData.instantiateSigned16(1),1));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2"), ValueRawData.instantiateSigned16(2),2));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3"), ValueRawData.instantiateSigned16(3),3));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_4"), ValueRawData.instantiateSigned16(4),4));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_5"), ValueRawData.instantiateSigned16(5),5));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_6"), ValueRawData.instantiateSigned16(6),6));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7),7));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8),8));

        getDeviceValueHandler().getValueStore().addOptionSet(controllerSetpointInputSelectionSet);


        controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
        controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY"), ValueRawData.instantiateSigned16(0),0));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING"), ValueRawData.instantiateSigned16(1),1));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING"), ValueRawData.instantiateSigned16(2),2));

        // Raw 3 comes after the two room-unit settings at 1 and 2, so the set covers 0 to 3.
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS"), ValueRawData.instantiateSigned16(3),3));

        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeMethodSelectionSet);


        // Same layout as the controller input set: 0 is off, 1 to 6 are the inputs, and 7 and 8
        // are the room units.
        controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
        controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF"), ValueRawData.instantiateSigned16(0),0));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1),1));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2),2));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3),3));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4),4));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5),5));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6),6));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7),7));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8),8));

        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeInputSelectionSet);

        controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
        controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);

        // This set has no OFF option. Raw 0 is PIR detection, so a zero value still names an input
        // type.
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0),0));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1),1));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2),2));

        getDeviceValueHandler().getValueStore().addOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
        
        // This set stops at input 6 (raw 0 to 6) and has no room-unit options. The other input
        // sets run on to raw 8.
        controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
        controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF"), ValueRawData.instantiateSigned16(0),0));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1),1));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2),2));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3),3));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4),4));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5),5));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6),6));
        
                getDeviceValueHandler().getValueStore().addOptionSet(controllerChangeoverInputSelectionSet);
                

        controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
        controllerActiveModeSet.setDataType(ValueDataType.SINT_16);

        // Modes M1 to M3 sit at raw 0 to 2, so the raw value is one less than the mode number (M3
        // is 2).
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"), ValueRawData.instantiateSigned16(0),0));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"), ValueRawData.instantiateSigned16(1),1));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"), ValueRawData.instantiateSigned16(2),2));

        getDeviceValueHandler().getValueStore().addOptionSet(controllerActiveModeSet);


    }

    /*
     * Modbus map description for the Proxima control unit. It adds controller visibility rules and
     * controller screen combinations to the collections and handlers inherited from
     * ModbusMapDescription.
     */
    /**
     * Registers visibility rules on the device value collection for controller parameters. Each
     * rule is built from one ParameterVisibilityRuleBuilder and added once. The parameters tested
     * here (RH and CO2 main inputs, setpoint input, mode-change method, M1M2 and MXM3 inputs) are
     * themselves editable on the controller screens defined below.
     */
    private void defineControllerRelatedVisibilityRules() {
        ParameterVisibilityRuleBuilder lCTRLR_RH_IN_AUX_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX"); //NON-NLS
        // Every rule in this method follows the same pattern. The builder is named after the
        // parameter whose visibility it controls, and the sub-rule compares a different parameter.
        // Comparisons go through the Signed16 variant, so a strict GREATER_THAN 0 fails for 0 and
        // for any value read as negative. CTRLR_RH_IN_AUX is tied to CTRLR_RH_IN_MAIN in the same
        // way as the six RH limit parameters below.
        lCTRLR_RH_IN_AUX_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_IN_AUX_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_CO2_IN_AUX_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX"); //NON-NLS
        lCTRLR_CO2_IN_AUX_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_IN_AUX_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_M1M2_IN_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN"); //NON-NLS
        // CTRLR_M1M2_IN and CTRLR_MXM3_IN are both gated on the same setting, CTRLR_MODECH_METHOD
        // equal to exactly 3. With 2 or 4 neither input passes its rule. The routing-type rules
        // further down test these two inputs, so the conditions chain: method 3, then input 7 or
        // 8.
        lCTRLR_M1M2_IN_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_M1M2_IN_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_M1M2_ROU_TYPE_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE"); //NON-NLS
        // CTRLR_M1M2_ROU_TYPE depends on two values of CTRLR_M1M2_IN, 7 and 8. Both sub-rules go
        // into this one builder before build(), so a single rule carries both comparisons.
        // Splitting them into two builders would register two separate rules for the same
        // parameter. This rule tests only the value of CTRLR_M1M2_IN. It does not look at
        // CTRLR_MODECH_METHOD, which decides whether CTRLR_M1M2_IN is itself shown (see the rule
        // above).
        lCTRLR_M1M2_ROU_TYPE_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        lCTRLR_M1M2_ROU_TYPE_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_M1M2_ROU_TYPE_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_MXM3_IN_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN"); //NON-NLS
        lCTRLR_MXM3_IN_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_MXM3_IN_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_MXM3_ROU_TYPE_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE"); //NON-NLS
        // This mirrors the M1M2 pair: CTRLR_MXM3_ROU_TYPE depends on CTRLR_MXM3_IN being 7 or 8,
        // with both comparisons in the same builder. For example, CTRLR_MXM3_IN = 8 meets the
        // second sub-rule, and 5 meets neither. If the set of values changes for one routing type,
        // change it for the other too, or the two will drift apart.
        lCTRLR_MXM3_ROU_TYPE_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        lCTRLR_MXM3_ROU_TYPE_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_MXM3_ROU_TYPE_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_SP_M1_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1"); //NON-NLS
        // The per-mode setpoints CTRLR_SP_M1 to CTRLR_SP_M3 pass only while CTRLR_SETPOINT_IN
        // equals 0. Any other value of CTRLR_SETPOINT_IN, for example 1, fails all three. This is
        // the reverse sense of the RH and CO2 rules, which pass on values above 0.
        lCTRLR_SP_M1_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_SP_M1_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_SP_M2_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2"); //NON-NLS
        lCTRLR_SP_M2_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_SP_M2_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_SP_M3_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3"); //NON-NLS
        lCTRLR_SP_M3_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_SP_M3_RULE_BUILDER.build());


        // The six RH limits (MIN and MAX for M1 to M3) use the condition already given to
        // CTRLR_RH_IN_AUX: CTRLR_RH_IN_MAIN greater than 0. Setting the main RH input to 0
        // therefore fails all seven rules at once. Keep the threshold identical across them, or
        // some RH settings would pass while the input they refer to does not.
        ParameterVisibilityRuleBuilder lCTRLR_RH_MIN_M1_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1"); //NON-NLS
        lCTRLR_RH_MIN_M1_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_MIN_M1_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_RH_MIN_M2_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2"); //NON-NLS
        lCTRLR_RH_MIN_M2_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_MIN_M2_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_RH_MIN_M3_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3"); //NON-NLS
        lCTRLR_RH_MIN_M3_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_MIN_M3_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_RH_MAX_M1_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1"); //NON-NLS
        lCTRLR_RH_MAX_M1_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_MAX_M1_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_RH_MAX_M2_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2"); //NON-NLS
        lCTRLR_RH_MAX_M2_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_MAX_M2_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_RH_MAX_M3_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3"); //NON-NLS
        lCTRLR_RH_MAX_M3_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_MAX_M3_RULE_BUILDER.build());


        // The CO2 limits repeat the RH pattern with CTRLR_CO2_IN_MAIN greater than 0, the same
        // condition as CTRLR_CO2_IN_AUX. A value of 0 on the main CO2 input fails all seven CO2
        // rules.
        ParameterVisibilityRuleBuilder lCTRLR_CO2_MIN_M1_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1"); //NON-NLS
        lCTRLR_CO2_MIN_M1_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_MIN_M1_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_CO2_MIN_M2_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2"); //NON-NLS
        lCTRLR_CO2_MIN_M2_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_MIN_M2_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_CO2_MIN_M3_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3"); //NON-NLS
        lCTRLR_CO2_MIN_M3_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_MIN_M3_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_CO2_MAX_M1_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1"); //NON-NLS
        lCTRLR_CO2_MAX_M1_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_MAX_M1_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_CO2_MAX_M2_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2"); //NON-NLS
        lCTRLR_CO2_MAX_M2_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_MAX_M2_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_CO2_MAX_M3_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3"); //NON-NLS
        lCTRLR_CO2_MAX_M3_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_MAX_M3_RULE_BUILDER.build());
    }


    /**
     * Defines one screen per controller type option: heating, cooling, heat-and-cool and
     * changeover. Each screen is limited to the channel specifiers generated from 1 and 2 and
     * keyed to one ValueOptionIdentifier. A value added to one screen's editable list has to be
     * added to the others by hand where it should apply in every controller type, because the
     * lists are written out separately.
     */
    private void defineControllerScreenCombinations() {

        ValueOptionBasedScreenDefinition lCONTROLLER_TYPE_HEATING_SCREEN = new ValueOptionBasedScreenDefinition();
        // All four screens pass the same arguments, 1 and 2, to generateChannelSpecifiers.
        // Changing the channels for one controller type and not the others makes the screens cover
        // different channels.
        lCONTROLLER_TYPE_HEATING_SCREEN.addAllowedChannels(generateChannelSpecifiers(1, 2));
        lCONTROLLER_TYPE_HEATING_SCREEN.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")); //NON-NLS
        // CTRLR_RH_IN_MAIN and CTRLR_CO2_IN_MAIN appear on every screen and are the values the RH
        // and CO2 visibility rules test. The AUX inputs and limit parameters listed here are then
        // subject to those rules.
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3")); //NON-NLS
        // These two identifiers use the CTRLT_ prefix while their neighbours use CTRLR_. The
        // identifier is created from this exact string, so keep the spelling identical to the
        // value type's name. All four screens use the same spelling.
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")); //NON-NLS
        getScreenDefinitionHandler().addCombination(lCONTROLLER_TYPE_HEATING_SCREEN);

        ValueOptionBasedScreenDefinition lCONTROLLER_TYPE_COOLING_SCREEN = new ValueOptionBasedScreenDefinition();
        lCONTROLLER_TYPE_COOLING_SCREEN.addAllowedChannels(generateChannelSpecifiers(1, 2));
        lCONTROLLER_TYPE_COOLING_SCREEN.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")); //NON-NLS
        getScreenDefinitionHandler().addCombination(lCONTROLLER_TYPE_COOLING_SCREEN);

        ValueOptionBasedScreenDefinition lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN = new ValueOptionBasedScreenDefinition();
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addAllowedChannels(generateChannelSpecifiers(1, 2));
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")); //NON-NLS
        // CTRLR_CHANGEOVER_IN is listed only on the heat-and-cool screen and the changeover
        // screen. The heating and cooling screens never offer it. Apart from this entry, all four
        // screens list the same editable values in the same order.
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")); //NON-NLS
        getScreenDefinitionHandler().addCombination(lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN);

        ValueOptionBasedScreenDefinition lCONTROLLER_TYPE_CHANGEOVER_SCREEN = new ValueOptionBasedScreenDefinition();
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addAllowedChannels(generateChannelSpecifiers(1, 2));
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")); //NON-NLS
        getScreenDefinitionHandler().addCombination(lCONTROLLER_TYPE_CHANGEOVER_SCREEN);
    }

    /*
     * Modbus map for the Proxima control unit: the Ethernet parameters sit in holding registers 0x00
     * to 0x0a, and the input measurement rules pick which measurements show for each input type on
     * channels 1 to 6.
     */
    /**
     * Registers the five IPv4 parameters and the DHCP switch with addParameterDefinition and
     * returns their identifiers in the order they were defined. Each IPv4 value takes a pair of
     * holding registers, so the addresses run 0x00 to 0x09 with no gaps and DHCP comes next at
     * 0x0a. A new parameter must start at 0x0b or later, or it will overlap an existing register.
     */
    private List<ValueTypeIdentifier> defineEthernetSettings() {
        List<ValueTypeIdentifier> tmpModel = new ArrayList<>();

        {
            //First we define a value as usual. No difference here...
            // Note that for the two adress parts we have to use a two register value.

            //We start with the definition of the Modbus addresses (presentation + getters)
            ModbusAddress tmpPresentationLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000000));
            // The getter register always directly follows its presentation register. Together the
            // pair holds the two halves of the 32-bit value, so moving one address means moving
            // the other too.
            ModbusAddress tmpGetterLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000001));

            //We start with presentation type of the value
            final ValueTypeIdentifier tmpValueTypeIdentifier = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
            // UINT_32 is the reason the value needs two 16-bit holding registers. The raw value is
            // passed straight through at SCALE_1_PER_1 with no unit.
            final ValueDataType tmpDataType = ValueDataType.UINT_32;
            final ValuePresentationType tmpPresentation = ValuePresentationType.IP_ADDRESS;

            final long tmpVal1 = 0;
            final ValueRawData tmpVal1Raw = ValueRawData.instantiateUnsigned32(tmpVal1);
            // The range 0 to 0xFFFFFFFF is the full unsigned 32-bit span, so any IPv4 value passes
            // the range check. The literal must be a long, because as an int it would be negative.
            final long tmpVal2 = 0xFFFFFFFFl;
            final ValueRawData tmpVal2Raw = ValueRawData.instantiateUnsigned32(tmpVal2);

            BasicDeviceValueType tmpValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    tmpValueTypeIdentifier, tmpDataType, tmpPresentation, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, tmpVal1Raw, tmpVal2Raw));

            final ValueIOSpecifierType tmpTypeIO = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

            ValueIOSpecifier tmpIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(tmpTypeIO);

            DeviceValue tmpDeviceValue = new DeviceValue(tmpIOSpecifier, tmpValueType);

            // The default is built as an unsigned 32-bit raw value, matching the UINT_32 data type
            // declared above.
            ValueRawData tmpResetData = ValueRawData.instantiateUnsigned32(0xC0A80101L);

            tmpDeviceValue.setDefaultValue(tmpResetData);

            // Every parameter this method defines is flagged as needing a reboot. A parameter
            // added to this group should normally get the same flag.
            tmpDeviceValue.setRequiresReboot();
            //And finally: add all to the model
            addParameterDefinition(tmpDeviceValue, tmpPresentationLoc, tmpGetterLoc);

            // Only the identifier goes into the returned list. The full definition stays with the
            // map through addParameterDefinition.
            tmpModel.add(tmpValueTypeIdentifier);
        }


        {
            //First we define a value as usual..
            // here we also have to define the trading unit that we use. In this case raw value is exactly as presentation...

            //We start with the definition of the Modbus addresses (presentation + getters)
            ModbusAddress tmpPresentationLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000002));
            // Mask pair: presentation at 0x02, getter at 0x03.
            ModbusAddress tmpGetterLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000003));

            //We start with presentation type of the value
            final ValueTypeIdentifier tmpValueTypeIdentifier = new ValueTypeIdentifier("IPV4_MASK");
            final ValueDataType tmpDataType = ValueDataType.UINT_32;
            final ValuePresentationType tmpPresentation = ValuePresentationType.IP_ADDRESS;

            final long tmpVal1 = 0;
            final ValueRawData tmpVal1Raw = ValueRawData.instantiateUnsigned32(tmpVal1);
            final long tmpVal2 = 0xFFFFFFFFl;
            final ValueRawData tmpVal2Raw = ValueRawData.instantiateUnsigned32(tmpVal2);

            BasicDeviceValueType tmpValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    tmpValueTypeIdentifier, tmpDataType, tmpPresentation, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, tmpVal1Raw, tmpVal2Raw));


            final ValueIOSpecifierType tmpTypeIO = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

            ValueIOSpecifier tmpIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(tmpTypeIO);

            DeviceValue tmpDeviceValue = new DeviceValue(tmpIOSpecifier, tmpValueType);

            // The mask uses the same UINT_32 type and full range as the address, so the range does
            // not check that it is a valid netmask.
            ValueRawData tmpResetData = ValueRawData.instantiateUnsigned32(0xFFFFFF00L);

            tmpDeviceValue.setDefaultValue(tmpResetData);

            tmpDeviceValue.setRequiresReboot();

            //And finally: add all to the model
            addParameterDefinition(tmpDeviceValue, tmpPresentationLoc, tmpGetterLoc);

            tmpModel.add(tmpValueTypeIdentifier);
        }


        {
            //First we define a value as usual..
            // here we also have to define the trading unit that we use. In this case raw value is exactly as presentation...

            //We start with the definition of the Modbus addresses (presentation + getters)
            ModbusAddress tmpPresentationLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000004));
            ModbusAddress tmpGetterLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000005));

            //We start with presentation type of the value
            final ValueTypeIdentifier tmpValueTypeIdentifier = new ValueTypeIdentifier("IPV4_GATEWAY");
            final ValueDataType tmpDataType = ValueDataType.UINT_32;
            final ValuePresentationType tmpPresentation = ValuePresentationType.IP_ADDRESS;

            final long tmpVal1 = 0;
            final ValueRawData tmpVal1Raw = ValueRawData.instantiateUnsigned32(tmpVal1);
            final long tmpVal2 = 0xFFFFFFFFl;
            final ValueRawData tmpVal2Raw = ValueRawData.instantiateUnsigned32(tmpVal2);

            BasicDeviceValueType tmpValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    tmpValueTypeIdentifier, tmpDataType, tmpPresentation, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, tmpVal1Raw, tmpVal2Raw));


            final ValueIOSpecifierType tmpTypeIO = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

            ValueIOSpecifier tmpIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(tmpTypeIO);

            DeviceValue tmpDeviceValue = new DeviceValue(tmpIOSpecifier, tmpValueType);

            // The gateway default has the same raw value as the IPV4_ADDRESS_MANUAL default.
            ValueRawData tmpResetData = ValueRawData.instantiateUnsigned32(0xc0a80101L);

            tmpDeviceValue.setDefaultValue(tmpResetData);
            tmpDeviceValue.setRequiresReboot();

            //And finally: add all to the model
            addParameterDefinition(tmpDeviceValue, tmpPresentationLoc, tmpGetterLoc);

            tmpModel.add(tmpValueTypeIdentifier);
        }


        {
            //First we define a value as usual..
            // here we also have to define the trading unit that we use. In this case raw value is exactly as presentation...

            //We start with the definition of the Modbus addresses (presentation + getters)
            ModbusAddress tmpPresentationLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000006));
            ModbusAddress tmpGetterLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000007));

            //We start with presentation type of the value
            final ValueTypeIdentifier tmpValueTypeIdentifier = new ValueTypeIdentifier("IPV4_DNS1");
            final ValueDataType tmpDataType = ValueDataType.UINT_32;
            final ValuePresentationType tmpPresentation = ValuePresentationType.IP_ADDRESS;

            final long tmpVal1 = 0;
            final ValueRawData tmpVal1Raw = ValueRawData.instantiateUnsigned32(tmpVal1);
            final long tmpVal2 = 0xFFFFFFFFl;
            final ValueRawData tmpVal2Raw = ValueRawData.instantiateUnsigned32(tmpVal2);

            BasicDeviceValueType tmpValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    tmpValueTypeIdentifier, tmpDataType, tmpPresentation, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, tmpVal1Raw, tmpVal2Raw));


            final ValueIOSpecifierType tmpTypeIO = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

            ValueIOSpecifier tmpIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(tmpTypeIO);

            DeviceValue tmpDeviceValue = new DeviceValue(tmpIOSpecifier, tmpValueType);

            // The two DNS defaults differ only in the lowest byte: 0x07 here and 0x06 for
            // IPV4_DNS2.
            ValueRawData tmpResetData = ValueRawData.instantiateUnsigned32(0x0a0a0107L);

            tmpDeviceValue.setDefaultValue(tmpResetData);
            tmpDeviceValue.setRequiresReboot();

            //And finally: add all to the model
            addParameterDefinition(tmpDeviceValue, tmpPresentationLoc, tmpGetterLoc);

            tmpModel.add(tmpValueTypeIdentifier);
        }


        {
            //First we define a value as usual..
            // here we also have to define the trading unit that we use. In this case raw value is exactly as presentation...

            //We start with the definition of the Modbus addresses (presentation + getters)
            ModbusAddress tmpPresentationLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000008));
            ModbusAddress tmpGetterLoc = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x00000009));

            //We start with presentation type of the value
            final ValueTypeIdentifier tmpValueTypeIdentifier = new ValueTypeIdentifier("IPV4_DNS2");
            final ValueDataType tmpDataType = ValueDataType.UINT_32;
            final ValuePresentationType tmpPresentation = ValuePresentationType.IP_ADDRESS;

            final long tmpVal1 = 0;
            final ValueRawData tmpVal1Raw = ValueRawData.instantiateUnsigned32(tmpVal1);
            final long tmpVal2 = 0xFFFFFFFFl;
            final ValueRawData tmpVal2Raw = ValueRawData.instantiateUnsigned32(tmpVal2);

            BasicDeviceValueType tmpValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    tmpValueTypeIdentifier, tmpDataType, tmpPresentation, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, tmpVal1Raw, tmpVal2Raw));


            final ValueIOSpecifierType tmpTypeIO = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

            ValueIOSpecifier tmpIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(tmpTypeIO);

            DeviceValue tmpDeviceValue = new DeviceValue(tmpIOSpecifier, tmpValueType);

            ValueRawData tmpResetData = ValueRawData.instantiateUnsigned32(0x0a0a0106L);

            tmpDeviceValue.setDefaultValue(tmpResetData);
            tmpDeviceValue.setRequiresReboot();

            //And finally: add all to the model
            addParameterDefinition(tmpDeviceValue, tmpPresentationLoc, tmpGetterLoc);

            tmpModel.add(tmpValueTypeIdentifier);
        }

        {

            final ValueTypeIdentifier tmpValueTypeIdentifier = new ValueTypeIdentifier("DHCP_ENABLED");
            // DHCP is a single 16-bit register at 0x0a, right after the last IPv4 pair. Its
            // default is raw 0, and its choices come from dhcpEnabledSet.
            DeviceValue tmpValue = addOptionSetHoldingRegister(0x0000000a, tmpValueTypeIdentifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), dhcpEnabledSet, ValueRawData.instantiateUnsigned16(0));

            // The display priority is set to -1 here; no other parameter in this method changes
            // its priority.
            tmpValue.setListDisplayPriority(-1);
            tmpValue.setRequiresReboot();

            tmpModel.add(tmpValueTypeIdentifier);
        }

        // The list has six identifiers, in register order from the manual address to DHCP_ENABLED.
        return tmpModel;
    }

    /**
     * Each rule ties one or more input selection types to one measurement that becomes visible on
     * those channels. A selection type can appear in several rules, and it then shows every
     * matching measurement. The temperature transmitter shows both voltage and temperature. The
     * potentiometer shows temperature, resistance and power.
     */
    private void defineInputMeasurementRules() {
        {
            //Voltage-controlled, temperature, humidity and CO2 transmitters -> Voltage
            IOMeasurementVisibilityDefinition tmpDef = new IOMeasurementVisibilityDefinition();
            // Every rule uses the same channel span, generateChannelSpecifiers(1, 6). If the
            // channel count changes, all seven rules must change with it.
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
            // The temperature, humidity and CO2 transmitters are listed under voltage as well as
            // under their own measurement, so each of them shows two measurements.
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
            // A new IOMeasurementVisibilityDefinition is created after each registration. This
            // keeps later rules from sharing an object with a rule that is already registered.
            getMeasurementHandler().addInputDefinition(tmpDef);

            //Temperature transmitter, NTC10K, PT1000, potentiometer -> Temperature
            tmpDef = new IOMeasurementVisibilityDefinition();
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
            // The potentiometer is listed under temperature here and also has its own resistance
            // and power rules below.
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(tmpDef);



            //Humidity transmitter -> Percentage
            tmpDef = new IOMeasurementVisibilityDefinition();
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(tmpDef);

            //CO2 transmitter -> CO2
            tmpDef = new IOMeasurementVisibilityDefinition();
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(tmpDef);

            //Resistance trigger -> Contact
            tmpDef = new IOMeasurementVisibilityDefinition();
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(tmpDef);

            //Potentiometer -> Resistance
            tmpDef = new IOMeasurementVisibilityDefinition();
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            // Potentiometer input shows INPUT_RES_HI_MEASUREMENT, the only resistance measurement
            // these rules make visible.
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(tmpDef);

            //Potentiometer -> Power
            tmpDef = new IOMeasurementVisibilityDefinition();
            tmpDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            tmpDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            tmpDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(tmpDef);

        }



    }

    /*
     * Modbus register map for the Proxima control unit. It defines the configuration parameters of six
     * inputs, and each input owns a block of 100 holding registers.
     */
    /**
     * Registers 35 parameters for each of inputs 1..6, which is 6 * 35 = 210 definitions. Each is
     * stored at holding register 100*input + offset. For input 3, offset 7 (IN_TEMPCOFFS) is
     * register 307. Offsets 35..99 of each block are never defined here. The option-set fields are
     * read inside the loop, so they must be assigned before this method runs.
     */
    private void defineInputParameters() {
        for(int inNumber=1;inNumber<=6;inNumber++)
        {
            // The offset bound must stay in step with the switch below. Any offset without a case
            // falls through to the defaults and is registered as "UNDEFINED".
            for (int offset=0;offset<=34;offset++)
            {
                // The block size is 100, so offsets must stay below 100. Otherwise one input's
                // parameters would collide with the next input's block.
                int address = 100*inNumber+offset;
                ModbusAddress modbusAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(address));
                // Every variable below is reset on each pass, so a case only overrides the fields
                // that differ from these defaults. The defaults are signed 16-bit, full range,
                // scale 1, unitless, priority 1 and default 0. An unmatched offset keeps the
                // "UNDEFINED" id.
                ValueTypeIdentifier typeId = new ValueTypeIdentifier("UNDEFINED");
                ValueIOSpecifier specifier = null;
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType =  ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange.Type valueRangeType = ValueRange.Type.NUMERIC;
                ValueRawData rangeLowerBound = ValueRawData.instantiateSigned16(-32768);
                ValueRawData rangeUpperBound = ValueRawData.instantiateSigned16(32767);
                // The range object is built from the bounds at this moment. A case that changes
                // rangeLowerBound or rangeUpperBound must also rebuild valueRange, or the new
                // bounds are silently ignored.
                ValueRange valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                int displayPriority = 1;
                // Every parameter is tied to channel inNumber. It is tagged as an input
                // configuration parameter unless a case overrides it, which only offset 0 does.
                specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER,inNumber);
                switch(offset)
                {
                    case 0:
                        typeId = new ValueTypeIdentifier("IN_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The input type register gets its own specifier kind, so it can be told
                        // apart from the ordinary configuration parameters of the same channel.
                        specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION,inNumber);
                        // Its scale, unit and range set here go unused, because IN_TYPE is built
                        // as an option list below. Only its data type, default and priority take
                        // effect.
                        defaultValue = ValueRawData.instantiateSigned16(1);
                        displayPriority = 1;
                        break;
                    case 1:
                        // This is also built as an option list, so only the data type, default and
                        // priority apply. Priority -1 is shared only with IN_ODVALUE.
                        typeId = new ValueTypeIdentifier("IN_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        displayPriority=-1;
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2:
                        typeId = new ValueTypeIdentifier("IN_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        // At SCALE_1_PER_100, raw 0..10000 shows as 0.00..100.00 %. The same
                        // pattern covers the other percentage and relative humidity parameters.
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        displayPriority=-1;
                        break;
                    case 3:
                        typeId = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        // At SCALE_1_PER_1000, raw 0..10000 is 0.000..10.000 V. The MIN default is
                        // 0 V and the MAX default (offset 4) is 10 V.
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue= ValueRawData.instantiateSigned16(0);
                        break;
                    case 4:
                        typeId = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue= ValueRawData.instantiateSigned16(10000);
                        break;
                    case 5:
                        typeId = new ValueTypeIdentifier("IN_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(-500);
                        // At SCALE_1_PER_10, raw -500..1000 is -50.0..100.0 degrees. The MIN
                        // default is -50.0 and the MAX default (offset 6) is 50.0.
                        rangeUpperBound = ValueRawData.instantiateSigned16(1000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue= ValueRawData.instantiateSigned16(-500);
                        break;
                    case 6:
                        typeId = new ValueTypeIdentifier("IN_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(-500);
                        rangeUpperBound = ValueRawData.instantiateSigned16(1000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue= ValueRawData.instantiateSigned16(500);
                        break;
                    case 7:
                        typeId = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The offset allows raw -1000..1000, which at one decimal is -100.0..100.0
                        // degrees.
                        rangeLowerBound = ValueRawData.instantiateSigned16(-1000);
                        rangeUpperBound = ValueRawData.instantiateSigned16(1000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8:
                        typeId = new ValueTypeIdentifier("IN_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9:
                        typeId = new ValueTypeIdentifier("IN_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 10:
                        typeId = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The offset is symmetric: raw -5000..5000 at 1 per 100 is -50.00..50.00
                        // %RH.
                        rangeLowerBound = ValueRawData.instantiateSigned16(-5000);
                        rangeUpperBound = ValueRawData.instantiateSigned16(5000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11:
                        typeId = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12:
                        typeId = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        // CO2 uses scale 1, so the raw value is the ppm value. The MAX default is
                        // 2000 ppm within 0..10000.
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        break;
                    case 13:
                        typeId = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        rangeLowerBound = ValueRawData.instantiateSigned16(-200);
                        rangeUpperBound = ValueRawData.instantiateSigned16(200);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14:
                        typeId = new ValueTypeIdentifier("IN_CONTON_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // On/off breakpoints in percent: the ON default is 90.00 % (raw 9000) and
                        // the OFF default at offset 15 is 10.00 % (raw 1000).
                        defaultValue = ValueRawData.instantiateSigned16(9000);
                        break;
                    case 15:
                        typeId = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(1000);
                        break;
                    case 16:
                        typeId = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // Resistance values above 32767 raw need unsigned storage. The bounds, the
                        // default and valueDataType must all be switched to unsigned together, as
                        // done here.
                        rangeLowerBound = ValueRawData.instantiateUnsigned16(0);
                        rangeUpperBound = ValueRawData.instantiateUnsigned16(30000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        // At SCALE_10_PER_1, raw 0..30000 stands for 0..300000 ohm, and the
                        // default raw 100 is 1000 ohm.
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(100);
                        valueDataType = ValueDataType.UINT_16;
                        break;
                    case 17:
                        typeId = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        rangeLowerBound = ValueRawData.instantiateUnsigned16(0);
                        rangeUpperBound = ValueRawData.instantiateUnsigned16(30000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(50);
                        valueDataType = ValueDataType.UINT_16;
                        break;
                    case 18:
                        typeId = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The hold time is split across three registers: seconds at offset 18,
                        // minutes at 19 and hours at 20. Seconds and minutes are limited to 0..59,
                        // hours to 0..60.
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(59);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19:
                        typeId = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(59);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        typeId = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(60);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        // The off hold time mirrors the on hold time at offsets 21..23 with the
                        // same limits.
                        typeId = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(59);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        typeId = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(59);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue= ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        typeId = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(60);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        typeId = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25:
                        typeId = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue= ValueRawData.instantiateSigned16(10000);
                        break;
                    case 26:
                        typeId = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The COV limits start at 1, so a limit of zero cannot be entered. Raw
                        // 1..5000 at 1 per 1000 is 0.001..5.000 V, and the default raw 100 is 0.1
                        // V.
                        rangeLowerBound = ValueRawData.instantiateSigned16(1);
                        rangeUpperBound = ValueRawData.instantiateSigned16(5000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        break;
                    case 27:
                        typeId = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(1);
                        rangeUpperBound = ValueRawData.instantiateSigned16(500);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // Raw 5 at 1 per 10 is a default of 0.5 degrees, within 0.1..50.0.
                        defaultValue = ValueRawData.instantiateSigned16(5);
                        break;
                    case 28:
                        typeId = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(1);
                        rangeUpperBound = ValueRawData.instantiateSigned16(5000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;
                    case 29:
                        typeId = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        rangeLowerBound = ValueRawData.instantiateSigned16(1);
                        rangeUpperBound = ValueRawData.instantiateSigned16(1000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(50);
                        break;
                    case 30:
                        typeId = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // Unsigned like the other SCALE_10_PER_1 resistance parameters. Raw
                        // 1..15000 is 10..150000 ohm, and the default raw 50 is 500 ohm.
                        rangeLowerBound = ValueRawData.instantiateUnsigned16(1);
                        rangeUpperBound = ValueRawData.instantiateUnsigned16(15000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(50);
                        valueDataType = ValueDataType.UINT_16;
                        break;
                    case 31:
                        typeId = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        rangeLowerBound = ValueRawData.instantiateSigned16(1);
                        rangeUpperBound = ValueRawData.instantiateSigned16(1000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        // This parameter stays signed at SCALE_1_PER_10. Raw 1..1000 is 0.1..100.0
                        // ohm, and the default raw 100 is 10.0 ohm.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        break;
                    case 32:
                        typeId = new ValueTypeIdentifier("IN_RESHIMIN");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        rangeLowerBound = ValueRawData.instantiateUnsigned16(0);
                        rangeUpperBound = ValueRawData.instantiateUnsigned16(30000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        valueDataType = ValueDataType.UINT_16;
                        // Offsets 32..34 alone use display priority 0.
                        displayPriority = 0;
                        break;
                    case 33:
                        typeId = new ValueTypeIdentifier("IN_RESHIMAX");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        rangeLowerBound = ValueRawData.instantiateUnsigned16(0);
                        rangeUpperBound = ValueRawData.instantiateUnsigned16(30000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(1000);
                        valueDataType = ValueDataType.UINT_16;
                        displayPriority = 0;
                        break;
                    case 34:
                        typeId = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // The offset can be negative, so it stays SINT_16 even though it shares
                        // SCALE_10_PER_1 with the unsigned resistance parameters. Raw
                        // -10000..10000 is -100000..100000 ohm.
                        rangeLowerBound = ValueRawData.instantiateSigned16(-10000);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        displayPriority = 0;
                        break;
                    // With offsets 0..34 all handled, this branch is only reached if the loop
                    // bound grows without a matching case.
                    default:
                        break;

                }
                //create Device value
                DeviceValueType valueType = null;
                // The value kind is chosen by comparing id strings. Renaming IN_TYPE or IN_ODENA
                // in the switch without updating these checks would turn them into plain numeric
                // values.
                if (typeId.getIDString().equals("IN_TYPE"))
                {
                    // Option-list types take only the id and data type. The scale, unit and range
                    // chosen above do not reach them.
                    SingleOptionListDeviceValueType listValueType = SingleOptionListDeviceValueType.instantiate(typeId,valueDataType);
                    valueType=listValueType;
                    // All six inputs share the same option-set instance.
                    listValueType.setOptionSet(inputTypeOptionSet);
                }
                else if (typeId.getIDString().equals("IN_ODENA"))
                {
                    SingleOptionListDeviceValueType listValueType = SingleOptionListDeviceValueType.instantiate(typeId,valueDataType);
                    valueType=listValueType;
                    listValueType.setOptionSet(disabledEnabledOptionSet);
                }
                else {
                    // Every other offset becomes a numeric value carrying the explicit range,
                    // scale and unit chosen in its case.
                    valueType = BasicDeviceValueType.instatiateWithExplicitRange(typeId, valueDataType, valuePresentationType, scale, unit, valueRange);
                }

                // A new DeviceValue is built for each register, so no two registers share a value
                // object.
                DeviceValue value = new DeviceValue(specifier, valueType);

                value.setDefaultValue(defaultValue);

                // The priority is -1 for offsets 1..2, 0 for offsets 32..34 and 1 for all the
                // rest.
                value.setListDisplayPriority(displayPriority);

                //register parameter definition in the modbus map
                this.addParameterDefinition(value, modbusAddr);
            }
        }
    }

    /*
     * Modbus map for the Proxima control unit. It defines the input type option set, one screen per
     * input type that lists the values editable on inputs 1 to 6, and the fan speed option set.
     */
    /**
     * Builds the nine input types a channel can be set to and registers them as one option set.
     */
    private void defineInputRelatedOptionSets()
    {
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // The set is typed SINT_16 and every raw value below is built with instantiateSigned16.
        // Changing the type means changing every option with it.
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw value 0 is the only option that carries ChannelNotInUseValueOptionModifier. No
        // screen below allows this option, so an unused channel gets no editable values from
        // defineInputScreenCombinations.
        ValueOption option = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        option.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption( option );
        // Raw values run 1 to 8 in the order they are added, and the third argument is always ten
        // times the raw value. A new type should follow both patterns.
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"),ValueRawData.instantiateSigned16(1), 10));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"),ValueRawData.instantiateSigned16(2), 20));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"),ValueRawData.instantiateSigned16(3), 30));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"),ValueRawData.instantiateSigned16(4), 40));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"),ValueRawData.instantiateSigned16(5), 50));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"),ValueRawData.instantiateSigned16(6), 60));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"),ValueRawData.instantiateSigned16(7), 70));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"),ValueRawData.instantiateSigned16(8), 80));


        // The set is handed to the handler only after all nine options have been added.
        getDeviceValueHandler().getValueStore().addOptionSet( inputTypeOptionSet );
    }

    /**
     * Adds one screen per input type. Each screen is limited to channels 1 to 6 and to a single
     * option, and the option identifier strings must match those in defineInputRelatedOptionSets
     * character for character. INPUT_TYPE_NOT_USED has no screen.
     */
    private void defineInputScreenCombinations()
    {
        /* --------------- */
        // Input 1 - 6
        /* --------------- */

        // Input type VOLTAGE_CONTROL
        ValueOptionBasedScreenDefinition voltageInput = new ValueOptionBasedScreenDefinition();
        // All eight screens use the same channel range. Changing the number of inputs means
        // changing every generateChannelSpecifiers(1,6) call in this method.
        voltageInput.addAllowedChannels( generateChannelSpecifiers(1,6) );
        voltageInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));

        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        // The IN_VOLTMV pair appears only on the four voltage based types: voltage, temperature,
        // RH and CO2 transmitter. It does not appear on NTC10K, PT1000, resistance trigger or
        // potentiometer.
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

        // Hold times are split into seconds, minutes and hours values. Every screen that has a
        // hold time registers all three for both on and off. The potentiometer screen has none of
        // them.
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        // The voltage screen has only the volt COV limit. Each transmitter screen below also adds
        // a limit in its own unit next to the volt limit.
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_VOLT") );

        getScreenDefinitionHandler().addCombination( voltageInput );


        // Input type TEMP-TRANSMITTER
        ValueOptionBasedScreenDefinition temperatureInput = new ValueOptionBasedScreenDefinition();
        temperatureInput.addAllowedChannels( generateChannelSpecifiers(1,6) );
        temperatureInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

        // Temperature transmitter shares IN_TEMPCMIN, IN_TEMPCMAX and IN_TEMPCOFFS with the NTC10K
        // and PT1000 screens. The potentiometer screen uses only the min and max.
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCOFFS") );

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_VOLT") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_TEMP") );

        getScreenDefinitionHandler().addCombination( temperatureInput );

        // Input type RH-TRANSMITTER
        ValueOptionBasedScreenDefinition humidityInput = new ValueOptionBasedScreenDefinition();
        humidityInput.addAllowedChannels( generateChannelSpecifiers(1,6) );
        humidityInput.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_RHBPMIN") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_RHBPMAX") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_RHBPOFFSET") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_VOLT") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_RH") );

        getScreenDefinitionHandler().addCombination( humidityInput );

        // Input type CO2-TRANSMITTER
        ValueOptionBasedScreenDefinition CO2Input = new ValueOptionBasedScreenDefinition();
        CO2Input.addAllowedChannels( generateChannelSpecifiers(1,6) );
        CO2Input.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CO2PPMMIN") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CO2PPMMAX") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CO2PPMOFFSET") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_VOLT") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_CO2") );

        getScreenDefinitionHandler().addCombination( CO2Input );

        // Input type NTC10K
        ValueOptionBasedScreenDefinition CTPInput = new ValueOptionBasedScreenDefinition();
        CTPInput.addAllowedChannels( generateChannelSpecifiers(1,6) );
        CTPInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCOFFS") );

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_TEMP") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_RESHI") );

        getScreenDefinitionHandler().addCombination( CTPInput );

        // Input type PT1000
        ValueOptionBasedScreenDefinition PT1000Input = new ValueOptionBasedScreenDefinition();
        PT1000Input.addAllowedChannels( generateChannelSpecifiers(1,6) );
        PT1000Input.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_TEMPCOFFS") );

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_TEMP") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_RESLO") );

        getScreenDefinitionHandler().addCombination( PT1000Input );

        // Input type RESISTANCE_TRIGGER
        ValueOptionBasedScreenDefinition RTInput = new ValueOptionBasedScreenDefinition();
        RTInput.addAllowedChannels( generateChannelSpecifiers(1,6) );
        RTInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));

        RTInput.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        // Resistance trigger uses the DAOHM on/off thresholds in place of the _BP thresholds that
        // every other switching screen uses. It also has no temperature range.
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CONTON_DAOHM") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_DAOHM") );

        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        RTInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        RTInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_RESHI") );

        getScreenDefinitionHandler().addCombination( RTInput );

        // Input type POTENTIOMETER
        ValueOptionBasedScreenDefinition POTInput = new ValueOptionBasedScreenDefinition();
        POTInput.addAllowedChannels( generateChannelSpecifiers(1,6) );
        POTInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));

        POTInput.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        // The potentiometer screen has no on/off thresholds and no hold times. It scales over
        // IN_TEMPCMIN/IN_TEMPCMAX without an offset and adds the IN_RESHI min, max and offset
        // below.
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );

        POTInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        POTInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_TEMP") );
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_RESHI") );

        POTInput.addEditableValue( new ValueTypeIdentifier("IN_RESHIMIN") );
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_RESHIMAX") );
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_RESHIOFFSET") );

        getScreenDefinitionHandler().addCombination( POTInput );
    }

    /**
     * Builds the fan speed option set and registers it.
     */
    private void defineMeasurementRelatedOptionSets()
    {

        // The set name is distinct from INPUT_TYPE_SET_1, and both sets go to the same option set
        // handler.
        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);

        // Raw values 0 to 3 are the fixed speeds and 4 is AUTO. As in the input type set, the
        // third argument is ten times the raw value, from 0 up to 40.
        measuredRouFanSpeedSet.addOption( new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"),ValueRawData.instantiateSigned16(0), 0));
        measuredRouFanSpeedSet.addOption( new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"),ValueRawData.instantiateSigned16(1), 10));
        measuredRouFanSpeedSet.addOption( new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"),ValueRawData.instantiateSigned16(2), 20));
        measuredRouFanSpeedSet.addOption( new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"),ValueRawData.instantiateSigned16(3), 30));
        measuredRouFanSpeedSet.addOption( new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"),ValueRawData.instantiateSigned16(4), 40));

        // Like the input type set, this set is added to the handler only after all five options
        // are in place.
        getDeviceValueHandler().getValueStore().addOptionSet( measuredRouFanSpeedSet );
    }

    /*
     * Modbus map description for the Proxima control unit, here defining which output measurements
     * each output type exposes.
     */
	
	// Registers which output measurements are visible for each output type and channel range.
	private void defineOutputMeasurementRules(){
		
		// Each output type gets its own definition with one selection type. Voltage and 6-way
		// valve list identical measurements but are still kept as separate definitions.
		IOMeasurementVisibilityDefinition voltageDefinition = new IOMeasurementVisibilityDefinition();
		voltageDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
		voltageDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
		voltageDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
		voltageDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
		getMeasurementHandler().addOutputDefinition(voltageDefinition);
		
		IOMeasurementVisibilityDefinition valveDefinition = new IOMeasurementVisibilityDefinition();
		valveDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
		valveDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
		valveDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
		valveDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
		getMeasurementHandler().addOutputDefinition(valveDefinition);
		
		// Fan outputs leave out the power measurement that every other type lists, and show fan
		// speed both as a step and as a percentage.
		IOMeasurementVisibilityDefinition fanDefinition = new IOMeasurementVisibilityDefinition();
		fanDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
		fanDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
		fanDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
		fanDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
		fanDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
		getMeasurementHandler().addOutputDefinition(fanDefinition);
		
		// The three 24 VAC triac types (PWM, 3-point raise, 3-point lower) list the same two
		// measurements, including triac state. They use a narrower channel range, 1 to 4, than the
		// voltage, valve and fan types.
		IOMeasurementVisibilityDefinition pwmDefinition = new IOMeasurementVisibilityDefinition();
		pwmDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
		pwmDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
		pwmDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
		pwmDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
		getMeasurementHandler().addOutputDefinition(pwmDefinition);
		
		IOMeasurementVisibilityDefinition raiseDefinition = new IOMeasurementVisibilityDefinition();
		raiseDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
		raiseDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
		raiseDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
		raiseDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
		getMeasurementHandler().addOutputDefinition(raiseDefinition);
		
		IOMeasurementVisibilityDefinition lowerDefinition = new IOMeasurementVisibilityDefinition();
		lowerDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
		lowerDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
		lowerDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
		lowerDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
		getMeasurementHandler().addOutputDefinition(lowerDefinition);
		
		// Current output is given only the channel range 5 to 6, so channels 1 to 4 never match
		// this type. It is also the only definition that shows the current measurement.
		IOMeasurementVisibilityDefinition currentDefinition = new IOMeasurementVisibilityDefinition();
		currentDefinition.addAllowedChannels(generateChannelSpecifiers(5,6));
		currentDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
		currentDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
		currentDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"));
		getMeasurementHandler().addOutputDefinition(currentDefinition);
	}

    /*
     * Modbus register map for this control unit. The method shown defines the per-output configuration
     * registers: six outputs with 45 parameters each, 270 definitions in all.
     */
    /**
     * Builds one DeviceValue per output parameter register and registers it with its Modbus
     * address. Every value is a signed 16-bit holding register. Parameter offset 5 is skipped, so
     * each output gets 45 definitions, not 46.
     */
    private void defineOutputParameters() {

        // Loop index 0..5 maps to output channels 1..6. Both the address block and the channel
        // specifier use outputCounter + 1, so the two stay in step.
        for(int outputCounter = 0; outputCounter <= 5; outputCounter++){

            // Offsets 0..45 inside the output's block. For example, output 1 offset 0 is register
            // 1100, output 3 offset 17 is 1317, and output 6 offset 45 is 1645. The bound must
            // match the last case below; an offset with no case would be registered as "UNDEFINED"
            // with the full signed range.
            for(int outputParameter = 0; outputParameter <= 45; outputParameter++){

                //Each output has its own block of 100 holding registers starting at 1100
                ModbusAddress modbusAddress = new
                        ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1000 + (outputCounter + 1) * 100 + outputParameter));

                // Placeholder that each case replaces. It only survives for offsets that fall to
                // the default branch of the switch.
                ValueTypeIdentifier valueID = new ValueTypeIdentifier("UNDEFINED");

                // All registers here are SINT_16, so every raw range, scaled or not, must stay
                // within -32768..32767. The largest used is 20000.
                ValueDataType dataType = ValueDataType.SINT_16;

                DeviceValueType deviceValueType;

                // These defaults are declared inside the loop, so they reset for every parameter.
                // A case that does not set a scale keeps 1:1, and one that does not set a range
                // keeps the full signed 16-bit range.
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));

                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);

                // Every parameter is a configuration parameter of its output channel, except
                // offset 0, which switches this to OUTPUT_TYPE_SELECTION.
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, outputCounter + 1);

                // Assigns identifier, unit, range, scale and default per register offset. The
                // identifier string chosen here decides, in the next switch, whether the value
                // becomes an option list or a basic numeric type.
                switch (outputParameter){
                    case 0: //Output type
                        valueID = new ValueTypeIdentifier("OUT_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        // Only the output type uses the type-selection specifier, on the same
                        // channel number as the other parameters.
                        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, outputCounter + 1);
                        break;
                    case 1: //Control command source
                        valueID = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2: //Controller output type
                        valueID = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3: //3P raise link
                        valueID = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4: //3P full operating time
                        valueID = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        // Unscaled seconds: default 720 s within 0..1200 s.
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        break;
                    case 5: //No parameter is defined for this register
                        // continue skips addParameterDefinition, so offset 5 of each block (1105,
                        // 1205, ... 1605) gets no definition at all.
                        continue;
                    case 6: //Room unit output type
                        valueID = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 7: //Forcing input
                        valueID = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8: //ROO Forcing type
                        valueID = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9: //Output force inversion
                        valueID = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 10: //Output forced value
                        valueID = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // With 1/100 scaling, raw 0..10000 reads as 0.00..100.00 %. For example, a
                        // raw 2550 is 25.50 %.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11: //Output off value
                        valueID = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12: //Invert 24 VAC
                        valueID = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 13: //ODENA
                        valueID = new ValueTypeIdentifier("OUT_ODENA");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14: //OD output value
                        valueID = new ValueTypeIdentifier("OUT_ODVALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15: //Effective range minimum
                        valueID = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 16: //Effective range maximum
                        valueID = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // Raw 10000 is 100.00 %, so the effective range defaults to the full
                        // 0..100 % span.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 17: //Scaling mode
                        valueID = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 18: //Power scaling minimum, mode 1
                        valueID = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19: //Power scaling minimum, mode 2
                        valueID = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20: //Power scaling minimum, mode 3
                        valueID = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21: //Power scaling maximum, mode 1
                        valueID = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22: //Power scaling maximum, mode 2
                        valueID = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23: //Power scaling maximum, mode 3
                        valueID = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24: //Voltage minimum
                        valueID = new ValueTypeIdentifier("OUT_VOLTMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // With 1/1000 scaling, raw 0..10000 reads as 0.000..10.000 V. For example,
                        // a raw 2500 is 2.500 V.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25: //Voltage maximum
                        valueID = new ValueTypeIdentifier("OUT_VOLTMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // Defaults to 10.000 V, so the voltage span starts as the full 0..10 V.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 26: //Current minimum
                        valueID = new ValueTypeIdentifier("OUT_CURRMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        // Raw 0..20000 at 1/1000 gives 0.000..20.000 in milliamperes.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 27: //Current maximum
                        valueID = new ValueTypeIdentifier("OUT_CURRMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // Defaults to 20.000 mA, the top of the range, mirroring the voltage
                        // maximum.
                        defaultValue = ValueRawData.instantiateSigned16(20000);
                        break;
                    case 28: //Fan speed selection
                        valueID = new ValueTypeIdentifier("OUT_FANSPEED");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        defaultValue = ValueRawData.instantiateSigned16(4);
                        break;
                    case 29: //Step stage voltage 0
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 30: //Step stage voltage 1
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 31: //Step stage voltage 2
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 32: //Step stage voltage 3
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 33: //Step stage power 0
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // The default and the scale are independent assignments, so their order
                        // within a case does not matter.
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 34: //Step stage power 1
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 35: //Step stage power 2
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 36: //Step stage power 3
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 37: //Fan step delay
                        valueID = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Unscaled seconds, up to 3600 s.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3600));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 38: //PWM Period
                        valueID = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 39: //Jam prevention interval
                        valueID = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 40: //Limit - voltage
                        valueID = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The minimum raw value is 1, not 0, so the limit can never be set to
                        // zero. At 1/1000 this is 0.001..5.000 V, with a default of 100 meaning
                        // 0.100 V.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 41: //Limit - current
                        valueID = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        // Raw 1..10000 at 1/1000 is 0.001..10.000 mA. The default of 500 means
                        // 0.500 mA.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 42: //6-way valve voltage 0
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 43: //6-way valve voltage 1
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // Across the four 6-way valve voltages the defaults are 0, 5.000, 5.000
                        // and 10.000 V.
                        defaultValue = ValueRawData.instantiateSigned16(5000);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 44: //6-way valve voltage 2
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(5000);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 45: //6-way valve voltage 3
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    // Not reached while the loop bound is 45, since every offset 0..45 except 5
                    // has a case.
                    default:
                        break;
                }

                // Matched by exact identifier string. If an identifier is renamed in the switch
                // above but not here, that parameter silently becomes a basic numeric type.
                // Option-list types are built from valueID and dataType only, so the unit, scale
                // and range set above do not reach them; only the default value does.
                switch (valueID.getIDString()){
                    case "OUT_TYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputTypeOptionSet);
                        break;
                    case "OUT_SOURCE_TYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputControlInputTypeSet);
                        break;
                    case "OUT_CTRLTYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputControllerOutputTypeSet);
                        break;
                    case "OUT_3P_RAISE_LINK":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(output3PRaiseLinkOptionSet);
                        break;
                    case "OUT_ROU_OUT_TYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputRoomUnitOutputTypeSet);
                        break;
                    case "OUT_FORCING_INPUT":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputForcingInputTypeSet);
                        break;
                    case "OUT_ROU_FORCING_TYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputForcingTypeSet);
                        break;
                    case "OUT_FORCE_INVERSION":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_INVERT24VAC":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_ODENA":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_SCALMODE_INPUT":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputPowerScalingModeOptionSet);
                        break;
                    case "OUT_FANSPEED":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputFanSpeedSelectionSet);
                        break;
                    case "OUT_JAMPREV_INTERVAL":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputJamPreventionIntervalSelectionSet);
                        break;
                    // Every identifier without an option list becomes a numeric value carrying the
                    // scale, unit and explicit raw range chosen above.
                    default:
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueID, dataType, presentationType, valueScale, valueUnit, valueRange);

                }

                // Pairs the channel specifier (output 1..6) with the value type. The default is
                // raw and unscaled, for example 720 or 10000, not the displayed value.
                DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
                deviceValue.setDefaultValue(defaultValue);

                // One definition per register address, at most one per offset per output.
                addParameterDefinition(deviceValue, modbusAddress);
            }

        }
    }

    /*
     * Modbus map description for the Proxima control unit. This part builds the option sets for output
     * configuration values. Each option pairs a signed 16-bit raw value with a second number, and the
     * two need not agree.
     */
    // Defines the output-related option sets and registers each one with the device value handler.
    private void defineOutputRelatedOptionSets() {
        // The fields stay null until this method runs. Every registration dereferences
        // getDeviceValueHandler() and its option set registry, so both must be non-null when this
        // is called.
        outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        // Every set here is SINT_16 and every option's raw data is built with instantiateSigned16,
        // so the set type and the option raw values match. Change both together.
        outputTypeOptionSet.setDataType(ValueDataType.SINT_16);
        ValueOption notUsedOption = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED"),
                ValueRawData.instantiateSigned16(0),
                0);
        // Only this raw-0 option carries the channel-not-in-use modifier. The other zero-valued
        // "not used", "not set" and "off" options in later sets have no modifier, so choosing them
        // does not mark the channel unused this way.
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        outputTypeOptionSet.addOption(notUsedOption);
        // Raw values run 0 to 7 while the second number steps by ten. For example, FAN is raw 3
        // paired with 30; keep that pairing when inserting a type.
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"), ValueRawData.instantiateSigned16(1), 10));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"), ValueRawData.instantiateSigned16(2), 20));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"), ValueRawData.instantiateSigned16(3), 30));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"), ValueRawData.instantiateSigned16(4), 40));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"), ValueRawData.instantiateSigned16(5), 50));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"), ValueRawData.instantiateSigned16(6), 60));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"), ValueRawData.instantiateSigned16(7), 70));
        // Each set is registered only after all of its options have been added.
        getDeviceValueHandler().getValueStore().addOptionSet(outputTypeOptionSet);

        outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is BMS, 1 to 3 are controllers, 4 to 9 are inputs 1 to 6, and 10 to 11 are room
        // units 1 and 2. INPUT_1 is raw 4 here but raw 1 in the forcing input set, so raw values
        // from one set cannot be reused in the other.
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"), ValueRawData.instantiateSigned16(0), 0));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"), ValueRawData.instantiateSigned16(1), 1));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"), ValueRawData.instantiateSigned16(2), 2));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"), ValueRawData.instantiateSigned16(3), 3));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"), ValueRawData.instantiateSigned16(4), 4));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"), ValueRawData.instantiateSigned16(5), 5));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"), ValueRawData.instantiateSigned16(6), 6));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_4"), ValueRawData.instantiateSigned16(7), 7));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_5"), ValueRawData.instantiateSigned16(8), 8));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_6"), ValueRawData.instantiateSigned16(9), 9));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(10), 10));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(11), 11));
        getDeviceValueHandler().getValueStore().addOptionSet(outputControlInputTypeSet);

        outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"), ValueRawData.instantiateSigned16(0), 0));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"), ValueRawData.instantiateSigned16(1), 1));
        // Raw values are out of list order here. HEATING_AND_COOLING is raw 6 but listed third
        // with second number 2, while CHANGEOVER through MAX_PWR take raw 2 to 5 with second
        // numbers 3 to 6. The raw values must not be renumbered to follow the list.
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"), ValueRawData.instantiateSigned16(6), 2));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"), ValueRawData.instantiateSigned16(2), 3));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"), ValueRawData.instantiateSigned16(3), 4));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"), ValueRawData.instantiateSigned16(4), 5));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"), ValueRawData.instantiateSigned16(5), 6));
        getDeviceValueHandler().getValueStore().addOptionSet(outputControllerOutputTypeSet);

        outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 to 2 select temperature, RH or CO2.
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"), ValueRawData.instantiateSigned16(0), 0));
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_RH"), ValueRawData.instantiateSigned16(1), 1));
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_CO2"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(outputRoomUnitOutputTypeSet);

        outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is off, inputs 1 to 6 are raw 1 to 6, and room units 1 and 2 follow at raw 7 and
        // 8.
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

        outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        outputForcingTypeSet.setDataType(ValueDataType.SINT_16);
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_CONTACT"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(outputForcingTypeSet);

        output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 means no link, and 1 to 4 select output 1 to 4 by number.
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"), ValueRawData.instantiateSigned16(0), 0));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        getDeviceValueHandler().getValueStore().addOptionSet(output3PRaiseLinkOptionSet);

        outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is not used, 1 and 2 pick a controller, and 3 is automatic. The zero option here
        // carries no not-in-use modifier.
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"), ValueRawData.instantiateSigned16(1), 1));
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"), ValueRawData.instantiateSigned16(2), 2));
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_AUTO"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(outputPowerScalingModeOptionSet);

        outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 to 3 are fixed steps, 4 and 5 are automatic modes, and 6 and 7 follow room unit 1
        // or 2.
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
        // The raw value equals the interval in days, from 1 to 7, and 0 turns it off. No option
        // exists for values above 7.
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_OFF"), ValueRawData.instantiateSigned16(0), 0));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"), ValueRawData.instantiateSigned16(1), 1));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"), ValueRawData.instantiateSigned16(2), 2));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"), ValueRawData.instantiateSigned16(3), 3));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"), ValueRawData.instantiateSigned16(4), 4));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"), ValueRawData.instantiateSigned16(5), 5));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"), ValueRawData.instantiateSigned16(6), 6));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"), ValueRawData.instantiateSigned16(7), 7));
        getDeviceValueHandler().getValueStore().addOptionSet(outputJamPreventionIntervalSelectionSet);
    }
    
/**
 * Each rule names one target parameter and lists compare conditions on another parameter. A new
 * builder is created for every target so that earlier conditions are not carried into the next
 * rule.
 */
private void defineOutputRelatedVisibilityRules() {
        // Control Type visibility
        ParameterVisibilityRuleBuilder ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // OUT_CTRLTYPE is tied to OUT_SOURCE_TYPE values 1, 2 and 3; any other source type value
        // matches none of these conditions.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,  1);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,  2);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,  3);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // Route Output Type visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        // OUT_ROU_OUT_TYPE uses source types 10 and 11 only, separate from the 1 to 3 set used for
        // OUT_CTRLTYPE.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,  10);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,  11);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // Route Forcing Type visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        // Forcing inputs 7 and 8 add a route forcing type. Both also pass the greater-than-zero
        // checks below, so force value and inversion are added for them too.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // Forced Value visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // GREATER_THAN 0 is strict, so a forcing input of 0 or any negative value does not match.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // Forced Inversion visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // Off Value visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // This depends on OUT_SOURCE_TYPE rather than the forcing input; a source type of 0 does
        // not match.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // Scal-min-m1 visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // All six scaling limits share this one condition, so changing it here means changing it
        // in the five rules below as well.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // Scal-min-m2 visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // Scal-min-m3 visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // Scal-max-m1 visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // Scal-max-m2 visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // Scal-max-m3 visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
    }

    /*
     * Modbus map for the Proxima control unit. It declares which settings screens apply to each output
     * type and channel, and which room unit measurements are shown.
     */
    /**
     * Registers one screen definition per output type. Each definition names the channels it
     * applies to, the output type option that selects it, and the values editable on it.
     * Identifiers are plain strings, so the compiler cannot catch a misspelled name.
     */
    private void defineOutputScreenCombinations() {

        ValueOptionBasedScreenDefinition os_volt =
                new ValueOptionBasedScreenDefinition();

        // Voltage output is offered on channels 1 to 6. Together with the fan and 6-way screens,
        // it is one of the three types available on every channel.
        os_volt.addAllowedChannels(this.generateChannelSpecifiers(1, 6));
        os_volt.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        // The scaling bounds come in three minimum and three maximum values (M1 to M3). Every
        // output screen here lists all six together with OUT_SCALMODE_INPUT.
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // OUT_VOLTMIN and OUT_VOLTMAX appear only on this screen.
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        os_volt.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        // Each definition is handed to the handler only after all of its channels, options and
        // values are set.
        this.getScreenDefinitionHandler().addCombination(os_volt);

        ValueOptionBasedScreenDefinition os_6way =
                new ValueOptionBasedScreenDefinition();

        // The 6-way valve screen is smaller than the voltage one. It has no OUT_CTRLTYPE,
        // OUT_ROU_OUT_TYPE, OUT_OFF_VALUE, effective-range or jam-prevention values, and adds the
        // four OUT_6WVOLT points instead.
        os_6way.addAllowedChannels(this.generateChannelSpecifiers(1, 6));
        os_6way.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // The four 6-way voltage points are indexed 0 to 3 and are listed together as one set.
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));
        os_6way.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        this.getScreenDefinitionHandler().addCombination(os_6way);

        ValueOptionBasedScreenDefinition os_ventilator =
                new ValueOptionBasedScreenDefinition();

        os_ventilator.addAllowedChannels(this.generateChannelSpecifiers(1, 6));
        os_ventilator.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // The fan screen adds speed, four step voltages and four step powers (each indexed 0 to 3)
        // and a step delay. It is the only 1 to 6 screen without OUT_JAMPREV_INTERVAL.
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
        os_ventilator.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        this.getScreenDefinitionHandler().addCombination(os_ventilator);

        ValueOptionBasedScreenDefinition os_pwm =
                new ValueOptionBasedScreenDefinition();

        // The 24 VAC types (PWM, 3-point raise, 3-point lower) share the range 1 to 4, so channels
        // 5 and 6 never get these screens.
        os_pwm.addAllowedChannels(this.generateChannelSpecifiers(1, 4));
        os_pwm.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        // OUT_INVERT24VAC appears only on the three 24 VAC screens.
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
        os_pwm.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        this.getScreenDefinitionHandler().addCombination(os_pwm);

        ValueOptionBasedScreenDefinition os_3pone =
                new ValueOptionBasedScreenDefinition();

        os_3pone.addAllowedChannels(this.generateChannelSpecifiers(1, 4));
        os_3pone.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // OUT_3P_ACT_OP_TIME is on the raise screen only; the lower screen does not list it.
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        os_3pone.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().addCombination(os_3pone);

        ValueOptionBasedScreenDefinition os_3ptwo =
                new ValueOptionBasedScreenDefinition();

        os_3ptwo.addAllowedChannels(this.generateChannelSpecifiers(1, 4));
        os_3ptwo.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // The lower half of a 3-point pair edits OUT_3P_RAISE_LINK where the raise half edits
        // OUT_3P_ACT_OP_TIME. Each half carries only its own one of these two values.
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        os_3ptwo.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().addCombination(os_3ptwo);

        ValueOptionBasedScreenDefinition os_current =
                new ValueOptionBasedScreenDefinition();

        // Current output is offered only on channels 5 and 6, while the three 24 VAC types are
        // offered only on 1 to 4. Channel 5, for example, can show the voltage, 6-way, fan and
        // current screens but never PWM or 3-point ones. Changing either range changes which
        // output types a channel can be configured as.
        os_current.addAllowedChannels(this.generateChannelSpecifiers(5, 6));
        os_current.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // OUT_CURRMIN and OUT_CURRMAX take the place of the voltage screen's OUT_VOLTMIN and
        // OUT_VOLTMAX.
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        // Current output uses OUT_COVLIMIT_CURR where the voltage, 6-way and fan screens use
        // OUT_COVLIMIT_VOLT. The 24 VAC screens carry neither limit.
        os_current.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));

        this.getScreenDefinitionHandler().addCombination(os_current);

    }

    /**
     * Registers when the room unit measurements are visible. This applies to channels 1 and 2, and
     * only when their selection is OPTION_ENABLED.
     */
    private void defineRoomUnitMeasurementRules() {

        IOMeasurementVisibilityDefinition rou_measurement_vis =
                new IOMeasurementVisibilityDefinition();

        // Only channels 1 and 2 get room unit measurements, which is a narrower range than any
        // output screen above.
        rou_measurement_vis.addAllowedChannels(this.generateChannelSpecifiers(1, 2));
        rou_measurement_vis.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
        // All seven measurements share the one channel and option rule, so they are shown or
        // hidden together.
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        rou_measurement_vis.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));

        this.getMeasurementHandler().addRoomUnitDefinition(rou_measurement_vis);
    }

    /*
     * Modbus map for the Proxima control unit's room-unit configuration. Each of the two room units
     * gets its own block of holding registers, with one parameter per used offset.
     */
    /**
     * Registers the room-unit parameters for units 1 and 2. defineRoomUnitRelatedOptionSets must
     * run first, because two of these parameters take the option sets it creates.
     */
    private void defineRoomUnitParameters() {

        // The address is built anew for every offset and is never reused across iterations.
        ModbusAddress modbusAddress = null;

        int baseOffset = 0;

        ValueTypeIdentifier typeID = null;

        ValueUnit valueUnit = null;
        ValueScale valueScale = null;
        // Every parameter in this block is a signed 16-bit register, and no case changes this.
        ValueDataType dataType = ValueDataType.SINT_16;
        ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
        ValueRange valueRange = null;
        ValueRawData defaultValue = null;


        // Room units are numbered from 1, not 0. The number is used both as the channel in the IO
        // specifier and in the register base.
        for(int roomUnitNumberSeek=1; roomUnitNumberSeek<=2; roomUnitNumberSeek+=1) {

            // i is both the switch selector and the register offset from baseOffset, so a case
            // number is also that parameter's register offset.
            for (int i = 0; i <= 34; i++) {

                // These values are reset on each pass because most cases override only some of
                // them. For example, case 4 sets no scale, so without this reset it would inherit
                // the 1/10 scale from case 3.
                valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                // The default range is the full signed 16-bit span. It only stays in force if no
                // case narrows it.
                valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-32768),ValueRawData.instantiateSigned16(32767));
                defaultValue = ValueRawData.instantiateSigned16(0);

                // Unit 1 starts at register 700 and unit 2 at 800. For example, unit 2's
                // ROU_SPCENTER (offset 1) is at register 801, and ROU_COVLIMIT_CO2 (offset 34) at
                // 834.
                baseOffset = 600 + (100 * roomUnitNumberSeek);

                // This placeholder is replaced by every case from 0 to 34. It would only survive
                // if the loop bound grew beyond the listed cases.
                typeID = new ValueTypeIdentifier("UNDEFINED");
                DeviceValueType valueType = null;
                DeviceValue deviceValue = null;
                // This is reset on each pass because case 0 swaps in a different specifier type.
                // Without the reset, the swapped specifier would carry over to later offsets.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, roomUnitNumberSeek);


                switch (i) {
                    case 0:
                        typeID = new ValueTypeIdentifier("ROU_ENABLE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        // Only the enable flag is tagged as a type selection. Every other offset
                        // is a configuration parameter of the same unit.
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, roomUnitNumberSeek);

                        break;

                    case 1:
                        typeID = new ValueTypeIdentifier("ROU_SPCENTER");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The values are whole degrees at scale 1/1. The default of 21 is inside
                        // the range 18..26.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(18),ValueRawData.instantiateSigned16(26));
                        defaultValue = ValueRawData.instantiateSigned16(21);
                        break;

                    case 2:
                        typeID = new ValueTypeIdentifier("ROU_SPLIMIT");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(16));
                        defaultValue = ValueRawData.instantiateSigned16(2);
                        break;

                    case 3:
                        typeID = new ValueTypeIdentifier("ROU_SPSTEP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(5));
                        // The raw values 1..5 at 1/10 give 0.1..0.5 degrees, and the default of 5
                        // is 0.5 degrees.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueScale.setManualIncrementStep(1);
                        defaultValue = ValueRawData.instantiateSigned16(5);
                        break;

                    case 4:
                        typeID = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The range 0..3 matches the four options of rouContactModeSet.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 5:
                        typeID = new ValueTypeIdentifier("ROU_TEMPCMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The raw values -500..1000 at 1/10 give -50.0..100.0 degrees, and the
                        // default is -50.0.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-500),ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(-500);
                        break;

                    case 6:
                        typeID = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-500),ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // At 1/10, the default of 500 is 50.0 degrees.
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;

                    case 7:
                        typeID = new ValueTypeIdentifier("ROU_RHBPMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The raw values 0..10000 at 1/100 give 0.00..100.00 percent.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 8:
                        typeID = new ValueTypeIdentifier("ROU_RHBPMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    case 9:
                        typeID = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 10:
                        typeID = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        break;

                    case 11:
                        typeID = new ValueTypeIdentifier("ROU_CONTON_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 12:
                        typeID = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    // Each hold time is split across three registers: seconds, minutes and hours.
                    // Seconds and minutes are capped at 59, hours at 60.
                    case 13:
                        typeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 14:
                        typeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 15:
                        typeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 16:
                        typeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 17:
                        typeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 18:
                        typeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;


                    case 19:
                        typeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        // The delay and hold-time cases from here to case 26 set no scale, so they
                        // keep the 1/1 scale from the reset at the top of the loop.
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;


                    case 20:
                        typeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 21:
                        typeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 22:
                        typeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 23:
                        typeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(60));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 24:
                        typeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 25:
                        typeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 26:
                        typeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(60));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    // Offsets 27-31 are not defined as parameters
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                        // continue moves on to the next offset of the for loop. Registers 27..31
                        // therefore get no address and no parameter definition, so those register
                        // numbers stay unmapped for both units.
                        continue;

                    case 32:
                        typeID = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The raw values 1..500 at 1/10 give 0.1..50.0 degrees, and the default of
                        // 5 is 0.5 degrees.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(500));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(5);
                        break;

                    case 33:
                        typeID = new ValueTypeIdentifier("ROU_COVLIMIT_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The raw values 1..5000 at 1/100 give 0.01..50.00 percent, and the
                        // default of 500 is 5.00 percent.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;

                    case 34:
                        typeID = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(50);
                        break;

                    // Every i in 0..34 has its own case, so this branch is not reached with the
                    // current loop bound.
                    default:
                        break;
                }

                // The register is the unit base plus the case offset.
                modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(baseOffset + i));


                // The type is chosen by identifier string. Renaming ROU_ENABLE or ROU_CONTACTMODE
                // above would silently turn them into plain numeric values.
                if(typeID.getIDString().equals("ROU_ENABLE")) {
                    // The option-list types receive only the identifier and the data type. The
                    // unit, scale and range set in cases 0 and 4 are not passed here.
                    valueType = SingleOptionListDeviceValueType.instantiate(typeID,dataType);
                    ((SingleOptionListDeviceValueType) valueType).setOptionSet(rouTypeSelectionOptionSet);
                } else if(typeID.getIDString().equals("ROU_CONTACTMODE")) {
                    valueType = SingleOptionListDeviceValueType.instantiate(typeID,dataType);
                    ((SingleOptionListDeviceValueType) valueType).setOptionSet(rouContactModeSet);
                } else {
                    // Every other offset gets an explicit range, together with the scale and unit
                    // that were current on this pass.
                    valueType = BasicDeviceValueType.instatiateWithExplicitRange(typeID,dataType,presentationType,valueScale,valueUnit, valueRange);
                }



                deviceValue = new DeviceValue(ioSpecifier, valueType);
                // The default is the raw register value, not the scaled one. For example, 5 under
                // a 1/10 scale means 0.5.
                deviceValue.setDefaultValue(defaultValue);

                addParameterDefinition(deviceValue, modbusAddress);
            }
        }
    }

    /**
     * Builds and registers the two option sets used by ROU_ENABLE and ROU_CONTACTMODE. This must
     * run before defineRoomUnitParameters reads the fields.
     */
    private void defineRoomUnitRelatedOptionSets() {
        rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        // SINT_16 matches the register data type used for every room-unit parameter.
        rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw value 0 disables the unit. The channel-not-in-use modifier is attached only to this
        // option.
        ValueOption disabledOption = new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"),ValueRawData.instantiateSigned16(0),0);
        disabledOption.addModifier(new ChannelNotInUseValueOptionModifier());
        rouTypeSelectionOptionSet.addOption(disabledOption);
        // Raw value 1 enables the unit. Together with the disabled option, this covers the 0..1
        // range set for ROU_ENABLE.
        rouTypeSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"),ValueRawData.instantiateSigned16(1),1));

        // The set is registered as well as stored in the field.
        getDeviceValueHandler().getValueStore().addOptionSet(rouTypeSelectionOptionSet);

        // Options 0..3 match the 0..3 range set for ROU_CONTACTMODE.
        rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        rouContactModeSet.setDataType(ValueDataType.SINT_16);

        // In each option here, the raw value and the third argument are equal.
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"),ValueRawData.instantiateSigned16(0),0));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_TEMP"),ValueRawData.instantiateSigned16(1),1));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_RH"),ValueRawData.instantiateSigned16(2),2));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_CO2"),ValueRawData.instantiateSigned16(3),3));

        // This set is registered as well, just like the enable set.
        getDeviceValueHandler().getValueStore().addOptionSet(rouContactModeSet);
    }

    /*
     * Modbus map for the Proxima control unit. Parity, speed and stop-bit option sets are held as
     * fields so both serial ports share one definition of each.
     */
    /**
     * Builds one screen definition for channels 1 and 2. Only the value types listed here become
     * editable on that screen, and only together with the option added below.
     */
    private void defineRoomUnitScreenCombinations() {
        // Room unit screen for channels 1 and 2
        ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1,2));
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));

        // Identifiers are plain strings matched by name, so a typo here is not caught at compile
        // time and the value simply will not be editable.
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
        // Hold and delay times are split into separate seconds, minutes and hours values; each
        // part must be listed for it to be editable.
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));
        // The definition is handed to the handler only after all channels, options and editable
        // values have been added.
        getScreenDefinitionHandler().addCombination(screenDefinition);
    }

    /**
     * Registers both RS485 port configurations and returns their identifiers in the order they
     * were defined. Every entry is a communications parameter flagged as requiring a reboot.
     */
    private List<ValueTypeIdentifier> defineRs485Settings() {
        List<ValueTypeIdentifier> settingsList = new ArrayList<>();

        // BMS Modbus address
        ModbusAddress bmsMaxModbusIDAddress  = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x000C));

        ValueTypeIdentifier bmsModbusAddrValueType = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
        // 1–247 is the Modbus slave address range for single devices; 0 and 248–255 are left out.
        // The default of 1 set below must stay inside this range.
        ValueRange bmsModbusAddrRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(247));
        BasicDeviceValueType bmsModbusAddrValuetype = BasicDeviceValueType.instatiateWithExplicitRange(bmsModbusAddrValueType, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), bmsModbusAddrRange);
        ValueIOSpecifier bmsModbusAddrIOSpec = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        DeviceValue bmsModbuddAddrDeviceValue = new DeviceValue(bmsModbusAddrIOSpec, bmsModbusAddrValuetype);
        bmsModbuddAddrDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // A new address is marked as needing a device reboot, the same as every other serial
        // setting in this method.
        bmsModbuddAddrDeviceValue.setRequiresReboot();

        addParameterDefinition(bmsModbuddAddrDeviceValue, bmsMaxModbusIDAddress);

        // Only the identifier goes into the returned list; the value itself was already registered
        // by addParameterDefinition.
        settingsList.add(bmsModbusAddrValueType);


        // BMS serial settings
        ValueTypeIdentifier bmsSerialSpeedValueType = new ValueTypeIdentifier("BMS_RS485_SPEED");
        // addOptionSetHoldingRegister returns the created value, so the reboot flag is set on the
        // same object that was registered. The raw default 0 is an option code taken from the
        // option set.
        addOptionSetHoldingRegister(13, bmsSerialSpeedValueType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        settingsList.add(bmsSerialSpeedValueType);

        ValueTypeIdentifier bmsSerialParityValueType = new ValueTypeIdentifier("BMS_RS485_PARITY");
        addOptionSetHoldingRegister(14, bmsSerialParityValueType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        settingsList.add(bmsSerialParityValueType);

        ValueTypeIdentifier bmsSerialStopValueType = new ValueTypeIdentifier("BMS_RS485_STOP");
        addOptionSetHoldingRegister(15, bmsSerialStopValueType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        settingsList.add(bmsSerialStopValueType);



        // ROU serial settings
        ValueTypeIdentifier rouSerialSpeedValueType = new ValueTypeIdentifier("ROU_RS485_SPEED");
        // The ROU port reuses the same speed, parity and stop-bit option sets as the BMS port, so
        // both ports always offer identical choices; a change to one set affects both ports.
        addOptionSetHoldingRegister(17, rouSerialSpeedValueType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        settingsList.add(rouSerialSpeedValueType);

        ValueTypeIdentifier rouSerialParityValueType = new ValueTypeIdentifier("ROU_RS485_PARITY");
        addOptionSetHoldingRegister(18, rouSerialParityValueType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        settingsList.add(rouSerialParityValueType);

        ValueTypeIdentifier rouSerialStopValueType = new ValueTypeIdentifier("ROU_RS485_STOP");
        addOptionSetHoldingRegister(19, rouSerialStopValueType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        settingsList.add(rouSerialStopValueType);


        return settingsList;
    }

    /**
     * Defines the read-only input register block 0x0000–0x000B: error bits at 0, info bits at 1,
     * then five 32-bit IPv4 values taking two registers each (address 2–3, mask 4–5, gateway 6–7,
     * DNS1 8–9, DNS2 10–11). A new value must start at 0x000C or later, or it will overlap these.
     */
    private void defineStatusRegisters() {
        // Error status register
        ModbusAddress errorStatusRegisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0000));

        {
            // Minimum and maximum bit-field length are both 16, so the field is exactly one 16-bit
            // register wide.
            BasicDeviceValueType basicType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ERROR_STATUS_REGISTER, ValueDataType.BIT_FIELD, ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)));
            // Unlike the IPv4 values, the status bit fields get no default value.
            DeviceValue errorStatusRegister = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), basicType);
            addParameterDefinition(errorStatusRegister, errorStatusRegisterAddress);
        }
        {
            // Info status register
            ModbusAddress indoStatusRegisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0001));
            BasicDeviceValueType basicType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.INFO_STATUS_REGISTER, ValueDataType.BIT_FIELD, ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)));
            DeviceValue indoStatusRegister = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), basicType);
            addParameterDefinition(indoStatusRegister, indoStatusRegisterAddress);
        }

        // IPv4 DHCP negotiated settings
        {
            // Each IPv4 value is a UINT_32 spread over two consecutive 16-bit input registers,
            // passed as A then B; keep that argument order the same for every IPv4 value so all of
            // them join their two words the same way.
            ModbusAddress dhcpIpv4AddrStatusRegisterAddressA = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0002));
            ModbusAddress dhcpIpv4AddrStatusRegisterAddressB = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0003));

            BasicDeviceValueType basicType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_ADDRESS_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
            DeviceValue ipv4DhcpAddrStatusRegister = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), basicType);
            // The default must be a 32-bit raw value to match the UINT_32 data type; a 16-bit
            // value would not match.
            ipv4DhcpAddrStatusRegister.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
            addParameterDefinition(ipv4DhcpAddrStatusRegister, dhcpIpv4AddrStatusRegisterAddressA, dhcpIpv4AddrStatusRegisterAddressB);

            ModbusAddress dhcpIpv4MaskStatusRegisterAddressA = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0004));
            ModbusAddress dhcpIpv4MaskStatusRegisterAddressB = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0005));
            {

                BasicDeviceValueType maskBasicType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_MASK_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
                DeviceValue ipv4MaskAddrDhcpStatusRegister = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), maskBasicType);
                ipv4MaskAddrDhcpStatusRegister.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
                addParameterDefinition(ipv4MaskAddrDhcpStatusRegister, dhcpIpv4MaskStatusRegisterAddressA, dhcpIpv4MaskStatusRegisterAddressB);

                // 0x0006 - 0x0007 IP Gateway
                ModbusAddress dhcpIpGatewayAddrA = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0006));
                ModbusAddress dhcpIpGatewayAddrB = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0007));
                BasicDeviceValueType basicIpDhcpGatewayValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_GATEWAY_ADDR_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
                DeviceValue ipGatewayDhcpAddrValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), basicIpDhcpGatewayValueType);
                ipGatewayDhcpAddrValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
                addParameterDefinition(ipGatewayDhcpAddrValue, dhcpIpGatewayAddrA, dhcpIpGatewayAddrB);

                ModbusAddress dhcpDns1AddrA = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0008));
                ModbusAddress dhcpDns1AddrB = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0009));

                BasicDeviceValueType basicIpDhcpDns1ValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_DNS1_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
                DeviceValue ipDns1DhcpAddrValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), basicIpDhcpDns1ValueType);
                ipDns1DhcpAddrValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
                addParameterDefinition(ipDns1DhcpAddrValue, dhcpDns1AddrA, dhcpDns1AddrB);

                ModbusAddress dhcpDns2AddrA = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x000A));
                ModbusAddress dhcpDns2AddrB = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x000B));

                BasicDeviceValueType basicIpDhcpDns2ValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_DNS2_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
                DeviceValue ipDns2DhcpAddrValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), basicIpDhcpDns2ValueType);
                ipDns2DhcpAddrValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
                addParameterDefinition(ipDns2DhcpAddrValue, dhcpDns2AddrA, dhcpDns2AddrB);
            }
        }
    }

    /*
     * This is the Modbus register map for this control unit. Each measurement is a DeviceValue built
     * from an identifier, data type, presentation, scale, unit and raw range, tied to a channel
     * specifier, and registered against one Modbus address. Values are signed 16-bit unless noted, so
     * every raw limit must fit in -32768..32767.
     */
	/**
	 * This method registers all read-side values: status registers first, then six input channels,
	 * six output channels, two controller modules, one cascade controller and two room units. Each
	 * loop iteration adds one definition per register it lists. Address blocks are offset plus 100
	 * per channel, and the comments on the offsets give the limits that keep blocks from
	 * overlapping.
	 */
	protected void defineInputRegisters() {
		// Multiple Channels
		int nrOfInputChannels = 6;
		// With the output offset at 1000 and a stride of 100, channel 7 would start at 1700. That
		// is still below the controller range starting at 2100.
		int nrOfOutputChannels = 6;
		// This count drives both the controller loop and the room unit loop. Changing it adds or
		// removes controller blocks and room unit blocks together, and both address layouts above
		// depend on it staying at 2.
		int nrOfModuleChannels = 2;
		
		int inputRegisterOffset = 0;
		// Output channels 1..6 use blocks 1100..1105 through 1600..1605. These stay above room
		// unit 2 at 800..817 and below controller module 1 at 2100.
		int outputRegisterOffset = 1000;
		// Controller modules sit at 2100 and 2200, and their holding register is at base + 28,
		// which gives 2128 and 2228. A third module channel would start at 2300, the same address
		// as the cascade setpoint at cascadeRegisterOffset. nrOfModuleChannels therefore cannot
		// grow past 2 unless the cascade offset moves too.
		int ctrlRegisterOffset = 2000;
		int cascadeRegisterOffset = 2300;
		// Room unit blocks are computed as 600 + 100 * chnIx, so unit 1 starts at 700 and unit 2
		// at 800. Input channel 6 occupies 600..607, just below them. Raising nrOfInputChannels to
		// 7 would put that channel's block at 700..707, on top of room unit 1, and both would
		// claim the same input registers.
		int roomUnitRegisterOffset = 600;
		
		// This runs before the channel loops, so its definitions are added ahead of every channel
		// definition.
		defineStatusRegisters();
		
		// IO input channel measurements, one block of 100 registers per channel
		for (int chnIx = 1; chnIx <= nrOfInputChannels; chnIx++) {
			// The stride is 100 and numbering starts at 1, so channel 1 uses 100..107 and channel
			// 6 uses 600..607. The block 0..99 below the first channel is not touched by this
			// loop. Each channel defines eight registers at offsets 0..7.
			int baseAddress = inputRegisterOffset + chnIx * 100;
						
			ModbusAddress inputpowermeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress));
			ValueTypeIdentifier inputpowermeasurementID = new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT");
			ValueDataType inputpowermeasurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputpowermeasurementPresentation = ValuePresentationType.NUMERIC;
			// Raw 0..10000 at 1/100 scale spans 0.00..100.00 %, so raw 4250 reads as 42.50 %.
			ValueScale inputpowermeasurementScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit inputpowermeasurementUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type inputpowermeasurementRangeType = ValueRange.Type.NUMERIC;
			ValueRawData inputpowermeasurementMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData inputpowermeasurementMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType inputpowermeasurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputpowermeasurementID, inputpowermeasurementDataType, inputpowermeasurementPresentation, inputpowermeasurementScale, inputpowermeasurementUnit, 
					new ValueRange(inputpowermeasurementRangeType, inputpowermeasurementMinValue, inputpowermeasurementMaxValue));
			// All eight values of one input channel share this specifier type and index, and
			// within the channel they are told apart by their identifier. The same identifier
			// repeats for all six channels, so only chnIx separates one channel's value from
			// another's.
			ValueIOSpecifier inputpowermeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			// Each iteration creates a new DeviceValue for every register. No DeviceValue is
			// shared between channels; the option sets are the only objects reused.
			DeviceValue inputpowerMeasurement1 = new DeviceValue(inputpowermeasurementIOSpecifier1, inputpowermeasurementValueType1);
			addParameterDefinition(inputpowerMeasurement1, inputpowermeasurementregisterAddress);
			
			ModbusAddress inputvoltagemeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1));
			ValueTypeIdentifier inputvoltagemeasurementID = new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT");
			ValueDataType inputvoltagemeasurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputvoltagemeasurementPresentation = ValuePresentationType.NUMERIC;
			// Raw 0..10000 at 1/1000 scale spans 0.000..10.000 V, so raw 2500 reads as 2.500 V.
			ValueScale inputvoltagemeasurementScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			ValueUnit inputvoltagemeasurementUnit = new ValueUnit(ValueUnit.Type.VOLT);
			ValueRange.Type inputvoltagemeasurementRangeType = ValueRange.Type.NUMERIC;
			ValueRawData inputvoltagemeasurementMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData inputvoltagemeasurementMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType inputvoltagemeasurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputvoltagemeasurementID, inputvoltagemeasurementDataType, inputvoltagemeasurementPresentation, inputvoltagemeasurementScale, inputvoltagemeasurementUnit, 
					new ValueRange(inputvoltagemeasurementRangeType, inputvoltagemeasurementMinValue, inputvoltagemeasurementMaxValue));
			ValueIOSpecifier inputvoltagemeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputvoltageMeasurement1 = new DeviceValue(inputvoltagemeasurementIOSpecifier1, inputvoltagemeasurementValueType1);
			addParameterDefinition(inputvoltageMeasurement1, inputvoltagemeasurementregisterAddress);
			
			ModbusAddress inputresistancehimeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2));
			ValueTypeIdentifier inputresistancehimeasurementID = new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT");
			ValueDataType inputresistancehimeasurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputresistancehimeasurementPresentation = ValuePresentationType.NUMERIC;
			// This scale multiplies rather than divides. Raw 0..30000 at 10 per 1 covers 0..300000
			// Ω, with one raw step worth 10 Ω, so raw 1234 reads as 12340 Ω. As SINT_16, the raw
			// maximum cannot exceed 32767, which caps this value at 327670 Ω.
			ValueScale inputresistancehimeasurementScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
			ValueUnit inputresistancehimeasurementUnit = new ValueUnit(ValueUnit.Type.OHM);
			ValueRange.Type inputresistancehimeasurementRangeType = ValueRange.Type.NUMERIC;
			ValueRawData inputresistancehimeasurementMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData inputresistancehimeasurementMaxValue = ValueRawData.instantiateSigned16(30000);
			BasicDeviceValueType inputresistancehimeasurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputresistancehimeasurementID, inputresistancehimeasurementDataType, inputresistancehimeasurementPresentation, inputresistancehimeasurementScale, inputresistancehimeasurementUnit, 
					new ValueRange(inputresistancehimeasurementRangeType, inputresistancehimeasurementMinValue, inputresistancehimeasurementMaxValue));
			ValueIOSpecifier inputresistancehimeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputresistanceHiMeasurement1 = new DeviceValue(inputresistancehimeasurementIOSpecifier1, inputresistancehimeasurementValueType1);
			addParameterDefinition(inputresistanceHiMeasurement1, inputresistancehimeasurementregisterAddress);
			
			ModbusAddress inputresistancelowmeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 3));
			ValueTypeIdentifier inputresistancelowmeasurementID = new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT");
			ValueDataType inputresistancelowmeasurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputresistancelowmeasurementPresentation = ValuePresentationType.NUMERIC;
			// This uses the same ohm unit as the high range at base + 2, but with the finer 1/10
			// scale. Raw 0..20000 covers 0.0..2000.0 Ω in 0.1 Ω steps, so raw 4700 reads as 470.0
			// Ω.
			ValueScale inputresistancelowmeasurementScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit inputresistancelowmeasurementUnit = new ValueUnit(ValueUnit.Type.OHM);
			ValueRange.Type inputresistancelowmeasurementRangeType = ValueRange.Type.NUMERIC;
			ValueRawData inputresistancelowmeasurementMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData inputresistancelowmeasurementMaxValue = ValueRawData.instantiateSigned16(20000);
			BasicDeviceValueType inputresistancelowmeasurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputresistancelowmeasurementID, inputresistancelowmeasurementDataType, inputresistancelowmeasurementPresentation, inputresistancelowmeasurementScale, inputresistancelowmeasurementUnit, 
					new ValueRange(inputresistancelowmeasurementRangeType, inputresistancelowmeasurementMinValue, inputresistancelowmeasurementMaxValue));
			ValueIOSpecifier inputresistancelowmeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputresistanceLowMeasurement1 = new DeviceValue(inputresistancelowmeasurementIOSpecifier1, inputresistancelowmeasurementValueType1);
			addParameterDefinition(inputresistanceLowMeasurement1, inputresistancelowmeasurementregisterAddress);
			
			ModbusAddress inputtempmeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 4));
			ValueTypeIdentifier inputtempmeasurementID = new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT");
			ValueDataType inputtempmeasurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputtempmeasurementPresentation = ValuePresentationType.NUMERIC;
			ValueScale inputtempmeasurementScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit inputtempmeasurementUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			ValueRange.Type inputtempmeasurementRangeType = ValueRange.Type.NUMERIC;
			// Raw -500..1000 at 1/10 scale spans -50.0..100.0 degrees. The signed data type is
			// what allows the negative lower limit.
			ValueRawData inputtempmeasurementMinValue = ValueRawData.instantiateSigned16(-500);
			ValueRawData inputtempmeasurementMaxValue = ValueRawData.instantiateSigned16(1000);
			BasicDeviceValueType inputtempmeasurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputtempmeasurementID, inputtempmeasurementDataType, inputtempmeasurementPresentation, inputtempmeasurementScale, inputtempmeasurementUnit, 
					new ValueRange(inputtempmeasurementRangeType, inputtempmeasurementMinValue, inputtempmeasurementMaxValue));
			ValueIOSpecifier inputtempmeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputtempMeasurement1 = new DeviceValue(inputtempmeasurementIOSpecifier1, inputtempmeasurementValueType1);
			addParameterDefinition(inputtempMeasurement1, inputtempmeasurementregisterAddress);
			
			ModbusAddress inputrhmeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 5));
			ValueTypeIdentifier inputrhmeasurementID = new ValueTypeIdentifier("INPUT_RH_MEASUREMENT");
			ValueDataType inputrhmeasurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputrhmeasurementPresentation = ValuePresentationType.NUMERIC;
			// Raw 0..10000 at 1/100 spans 0.00..100.00 %. The unit here is plain PERCENTAGE, while
			// the room unit RH value uses RELATIVE_HUMIDITY_PERCENTAGE.
			ValueScale inputrhmeasurementScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit inputrhmeasurementUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type inputrhmeasurementRangeType = ValueRange.Type.NUMERIC;
			ValueRawData inputrhmeasurementMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData inputrhmeasurementMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType inputrhmeasurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputrhmeasurementID, inputrhmeasurementDataType, inputrhmeasurementPresentation, inputrhmeasurementScale, inputrhmeasurementUnit, 
					new ValueRange(inputrhmeasurementRangeType, inputrhmeasurementMinValue, inputrhmeasurementMaxValue));
			ValueIOSpecifier inputrhmeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputrhMeasurement1 = new DeviceValue(inputrhmeasurementIOSpecifier1, inputrhmeasurementValueType1);
			addParameterDefinition(inputrhMeasurement1, inputrhmeasurementregisterAddress);
			
			ModbusAddress inputco2measurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 6));
			ValueTypeIdentifier inputco2measurementID = new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT");
			ValueDataType inputco2measurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputco2measurementPresentation = ValuePresentationType.NUMERIC;
			// At a scale of 1 per 1 the raw value is the ppm reading itself, limited to 0..5000.
			ValueScale inputco2measurementScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit inputco2measurementUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			ValueRange.Type inputco2measurementRangeType = ValueRange.Type.NUMERIC;
			ValueRawData inputco2measurementMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData inputco2measurementMaxValue = ValueRawData.instantiateSigned16(5000);
			BasicDeviceValueType inputco2measurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputco2measurementID, inputco2measurementDataType, inputco2measurementPresentation, inputco2measurementScale, inputco2measurementUnit, 
					new ValueRange(inputco2measurementRangeType, inputco2measurementMinValue, inputco2measurementMaxValue));
			ValueIOSpecifier inputco2measurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputco2Measurement1 = new DeviceValue(inputco2measurementIOSpecifier1, inputco2measurementValueType1);
			addParameterDefinition(inputco2Measurement1, inputco2measurementregisterAddress);
			
			ModbusAddress inputcontactmeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 7));
			// This option list type has no explicit ValueRange. Its allowed values come from
			// activeInactiveSet, so changing that set changes what this register accepts on every
			// channel.
			OptionListValueType inputcontactMeasurementType1 = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"), ValueDataType.SINT_16);
			inputcontactMeasurementType1.setOptionSet(activeInactiveSet);
			ValueIOSpecifier inputcontactMeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputcontactMeasurement1 = new DeviceValue(inputcontactMeasurementIOSpecifier1, inputcontactMeasurementType1);
			addParameterDefinition(inputcontactMeasurement1, inputcontactmeasurementregisterAddress);
		}
		
		// IO output channel measurements
		for (int chnIx = 1; chnIx <= nrOfOutputChannels; chnIx++) {
			int baseAddress = outputRegisterOffset + chnIx * 100;  
		
			ModbusAddress outputpowerregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress));
			ValueTypeIdentifier outputpowerID = new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT");
			ValueDataType outputpowerDataType = ValueDataType.SINT_16;
			ValuePresentationType outputpowerPresentation = ValuePresentationType.NUMERIC;
			ValueScale outputpowerScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit outputpowerUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type outputpowerRangeType = ValueRange.Type.NUMERIC;
			ValueRawData outputpowerMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData outputpowerMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType outputpowerValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					outputpowerID, outputpowerDataType, outputpowerPresentation, outputpowerScale, outputpowerUnit, 
					new ValueRange(outputpowerRangeType, outputpowerMinValue, outputpowerMaxValue));
			ValueIOSpecifier outputpowerIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, chnIx);
			DeviceValue outputpowerMeasurement1 = new DeviceValue(outputpowerIOSpecifier1, outputpowerValueType1);
			addParameterDefinition(outputpowerMeasurement1, outputpowerregisterAddress);
			
			ModbusAddress outputvoltageregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1));
			ValueTypeIdentifier outputvoltageID = new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT");
			ValueDataType outputvoltageDataType = ValueDataType.SINT_16;
			ValuePresentationType outputvoltagePresentation = ValuePresentationType.NUMERIC;
			ValueScale outputvoltageScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			ValueUnit outputvoltageUnit = new ValueUnit(ValueUnit.Type.VOLT);
			ValueRange.Type outputvoltageRangeType = ValueRange.Type.NUMERIC;
			ValueRawData outputvoltageMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData outputvoltageMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType outputvoltageValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					outputvoltageID, outputvoltageDataType, outputvoltagePresentation, outputvoltageScale, outputvoltageUnit, 
					new ValueRange(outputvoltageRangeType, outputvoltageMinValue, outputvoltageMaxValue));
			ValueIOSpecifier outputvoltageIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, chnIx);
			DeviceValue outputvoltageMeasurement1 = new DeviceValue(outputvoltageIOSpecifier1, outputvoltageValueType1);
			addParameterDefinition(outputvoltageMeasurement1, outputvoltageregisterAddress);
			
			ModbusAddress outputcurrentregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2));
			ValueTypeIdentifier outputcurrentID = new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT");
			ValueDataType outputcurrentDataType = ValueDataType.SINT_16;
			ValuePresentationType outputcurrentPresentation = ValuePresentationType.NUMERIC;
			// A 1/1000 scale paired with a milliampere unit makes raw 0..20000 span 0.000..20.000
			// mA. Raw 4000 reads as 4.000 mA.
			ValueScale outputcurrentScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			ValueUnit outputcurrentUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
			ValueRange.Type outputcurrentRangeType = ValueRange.Type.NUMERIC;
			ValueRawData outputcurrentMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData outputcurrentMaxValue = ValueRawData.instantiateSigned16(20000);
			BasicDeviceValueType outputcurrentValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					outputcurrentID, outputcurrentDataType, outputcurrentPresentation, outputcurrentScale, outputcurrentUnit, 
					new ValueRange(outputcurrentRangeType, outputcurrentMinValue, outputcurrentMaxValue));
			ValueIOSpecifier outputcurrentIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, chnIx);
			DeviceValue outputcurrentMeasurement1 = new DeviceValue(outputcurrentIOSpecifier1, outputcurrentValueType1);
			addParameterDefinition(outputcurrentMeasurement1, outputcurrentregisterAddress);
			
			ModbusAddress outputtriacstateregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 3));
			// The triac state is a two-state option list through activeInactiveSet, like the input
			// contact, rather than a numeric 0..1 value.
			OptionListValueType outputtriacstateType1 = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"), ValueDataType.SINT_16);
			outputtriacstateType1.setOptionSet(activeInactiveSet);
			ValueIOSpecifier outputtriacstateIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, chnIx);
			DeviceValue outputtriacstateMeasurement1 = new DeviceValue(outputtriacstateIOSpecifier1, outputtriacstateType1);
			addParameterDefinition(outputtriacstateMeasurement1, outputtriacstateregisterAddress);
			
			ModbusAddress outputfanspeedstepregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 4));
			ValueTypeIdentifier outputfanspeedstepID = new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT");
			ValueDataType outputfanspeedstepDataType = ValueDataType.SINT_16;
			ValuePresentationType outputfanspeedstepPresentation = ValuePresentationType.NUMERIC;
			ValueScale outputfanspeedstepScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit outputfanspeedstepUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type outputfanspeedstepRangeType = ValueRange.Type.NUMERIC;
			ValueRawData outputfanspeedstepMinValue = ValueRawData.instantiateSigned16(0);
			// This is a plain step count from 0 to 3, with no scaling and no unit. The percentage
			// form of the fan speed is the separate register at base + 5.
			ValueRawData outputfanspeedstepMaxValue = ValueRawData.instantiateSigned16(3);
			BasicDeviceValueType outputfanspeedstepValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					outputfanspeedstepID, outputfanspeedstepDataType, outputfanspeedstepPresentation, outputfanspeedstepScale, outputfanspeedstepUnit, 
					new ValueRange(outputfanspeedstepRangeType, outputfanspeedstepMinValue, outputfanspeedstepMaxValue));
			ValueIOSpecifier outputfanspeedstepIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, chnIx);
			DeviceValue outputfanspeedstepMeasurement1 = new DeviceValue(outputfanspeedstepIOSpecifier1, outputfanspeedstepValueType1);
			addParameterDefinition(outputfanspeedstepMeasurement1, outputfanspeedstepregisterAddress);
			
			ModbusAddress outputfanspeedpercregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 5));
			ValueTypeIdentifier outputfanspeedpercID = new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT");
			ValueDataType outputfanspeedpercDataType = ValueDataType.SINT_16;
			ValuePresentationType outputfanspeedpercPresentation = ValuePresentationType.NUMERIC;
			ValueScale outputfanspeedpercScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit outputfanspeedpercUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type outputfanspeedpercRangeType = ValueRange.Type.NUMERIC;
			ValueRawData outputfanspeedpercMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData outputfanspeedpercMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType outputfanspeedpercValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					outputfanspeedpercID, outputfanspeedpercDataType, outputfanspeedpercPresentation, outputfanspeedpercScale, outputfanspeedpercUnit, 
					new ValueRange(outputfanspeedpercRangeType, outputfanspeedpercMinValue, outputfanspeedpercMaxValue));
			ValueIOSpecifier outputfanspeedpercIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, chnIx);
			DeviceValue outputfanspeedpercMeasurement1 = new DeviceValue(outputfanspeedpercIOSpecifier1, outputfanspeedpercValueType1);
			addParameterDefinition(outputfanspeedpercMeasurement1, outputfanspeedpercregisterAddress);
		}
		
		// Controller modules: active mode (holding register) and output measurements
		for (int chnIx = 1; chnIx <= nrOfModuleChannels; chnIx++) {
			// Module 1 uses base 2100 and module 2 uses base 2200.
			int baseAddress = ctrlRegisterOffset + chnIx * 100;
			
			// This is the only holding register defined in this method; every other value here is
			// an input register. For module 1 it is 2128 and for module 2 it is 2228. The
			// controller's input registers stay at base + 0..6, so the holding address lies well
			// apart from them.
			ModbusAddress ctrlactivemoderegisterAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(baseAddress + 28));
			ValueTypeIdentifier ctrlactivemodeID = new ValueTypeIdentifier("CTRLR_ACTIVE_MODE");
			ValueDataType ctrlactivemodeDataType = ValueDataType.SINT_16;
			ValuePresentationType ctrlactivemodePresentation = ValuePresentationType.NUMERIC;
			ValueScale ctrlactivemodeScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit ctrlactivemodeUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type ctrlactivemodeRangeType = ValueRange.Type.NUMERIC;
			ValueRawData ctrlactivemodeMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData ctrlactivemodeMaxValue = ValueRawData.instantiateSigned16(2);
			BasicDeviceValueType ctrlactivemodeValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					ctrlactivemodeID, ctrlactivemodeDataType, ctrlactivemodePresentation, ctrlactivemodeScale, ctrlactivemodeUnit, 
					new ValueRange(ctrlactivemodeRangeType, ctrlactivemodeMinValue, ctrlactivemodeMaxValue));
			ValueIOSpecifier ctrlactivemodeIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrlactivemodeMeasurement1 = new DeviceValue(ctrlactivemodeIOSpecifier1, ctrlactivemodeValueType1);
			// This is the only value in the map marked to be skipped by the value validity check.
			// Its 0..2 range is still attached to the value type, so the limits remain available
			// even though the check ignores this value.
			ctrlactivemodeMeasurement1.setIgnoreInValueValidityCheck();
			addParameterDefinition(ctrlactivemodeMeasurement1, ctrlactivemoderegisterAddress);
			
			// Heating, cooling, RH, CO and max power outputs take base + 0..4, each a percentage
			// at 1/100 scale with raw 0..10000. The 3-point raise and lower states take base + 5
			// and base + 6.
			ModbusAddress ctrloutheatingregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress));
			ValueTypeIdentifier ctrloutheatingID = new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT");
			ValueDataType ctrloutheatingDataType = ValueDataType.SINT_16;
			ValuePresentationType ctrloutheatingPresentation = ValuePresentationType.NUMERIC;
			ValueScale ctrloutheatingScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit ctrloutheatingUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type ctrloutheatingRangeType = ValueRange.Type.NUMERIC;
			ValueRawData ctrloutheatingMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData ctrloutheatingMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType ctrloutheatingValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					ctrloutheatingID, ctrloutheatingDataType, ctrloutheatingPresentation, ctrloutheatingScale, ctrloutheatingUnit, 
					new ValueRange(ctrloutheatingRangeType, ctrloutheatingMinValue, ctrloutheatingMaxValue));
			ValueIOSpecifier ctrloutheatingIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrloutheatingMeasurement1 = new DeviceValue(ctrloutheatingIOSpecifier1, ctrloutheatingValueType1);
			addParameterDefinition(ctrloutheatingMeasurement1, ctrloutheatingregisterAddress);
			
			ModbusAddress ctrloutcoolingregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1));
			ValueTypeIdentifier ctrloutcoolingID = new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT");
			ValueDataType ctrloutcoolingDataType = ValueDataType.SINT_16;
			ValuePresentationType ctrloutcoolingPresentation = ValuePresentationType.NUMERIC;
			ValueScale ctrloutcoolingScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit ctrloutcoolingUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type ctrloutcoolingRangeType = ValueRange.Type.NUMERIC;
			ValueRawData ctrloutcoolingMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData ctrloutcoolingMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType ctrloutcoolingValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					ctrloutcoolingID, ctrloutcoolingDataType, ctrloutcoolingPresentation, ctrloutcoolingScale, ctrloutcoolingUnit, 
					new ValueRange(ctrloutcoolingRangeType, ctrloutcoolingMinValue, ctrloutcoolingMaxValue));
			ValueIOSpecifier ctrloutcoolingIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrloutcoolingMeasurement1 = new DeviceValue(ctrloutcoolingIOSpecifier1, ctrloutcoolingValueType1);
			addParameterDefinition(ctrloutcoolingMeasurement1, ctrloutcoolingregisterAddress);
			
			ModbusAddress ctrloutrhregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2));
			ValueTypeIdentifier ctrloutrhID = new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT");
			ValueDataType ctrloutrhDataType = ValueDataType.SINT_16;
			ValuePresentationType ctrloutrhPresentation = ValuePresentationType.NUMERIC;
			ValueScale ctrloutrhScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit ctrloutrhUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type ctrloutrhRangeType = ValueRange.Type.NUMERIC;
			ValueRawData ctrloutrhMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData ctrloutrhMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType ctrloutrhValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					ctrloutrhID, ctrloutrhDataType, ctrloutrhPresentation, ctrloutrhScale, ctrloutrhUnit, 
					new ValueRange(ctrloutrhRangeType, ctrloutrhMinValue, ctrloutrhMaxValue));
			ValueIOSpecifier ctrloutrhIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrloutrhMeasurement1 = new DeviceValue(ctrloutrhIOSpecifier1, ctrloutrhValueType1);
			addParameterDefinition(ctrloutrhMeasurement1, ctrloutrhregisterAddress);
			
			ModbusAddress ctrloutcoregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 3));
			ValueTypeIdentifier ctrloutcoID = new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT");
			ValueDataType ctrloutcoDataType = ValueDataType.SINT_16;
			ValuePresentationType ctrloutcoPresentation = ValuePresentationType.NUMERIC;
			ValueScale ctrloutcoScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit ctrloutcoUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type ctrloutcoRangeType = ValueRange.Type.NUMERIC;
			ValueRawData ctrloutcoMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData ctrloutcoMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType ctrloutcoValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					ctrloutcoID, ctrloutcoDataType, ctrloutcoPresentation, ctrloutcoScale, ctrloutcoUnit, 
					new ValueRange(ctrloutcoRangeType, ctrloutcoMinValue, ctrloutcoMaxValue));
			ValueIOSpecifier ctrloutcoIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrloutcoMeasurement1 = new DeviceValue(ctrloutcoIOSpecifier1, ctrloutcoValueType1);
			addParameterDefinition(ctrloutcoMeasurement1, ctrloutcoregisterAddress);
			
			ModbusAddress ctrloutmaxpowerregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 4));
			ValueTypeIdentifier ctrloutmaxpowerID = new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT");
			ValueDataType ctrloutmaxpowerDataType = ValueDataType.SINT_16;
			ValuePresentationType ctrloutmaxpowerPresentation = ValuePresentationType.NUMERIC;
			ValueScale ctrloutmaxpowerScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit ctrloutmaxpowerUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type ctrloutmaxpowerRangeType = ValueRange.Type.NUMERIC;
			ValueRawData ctrloutmaxpowerMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData ctrloutmaxpowerMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType ctrloutmaxpowerValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					ctrloutmaxpowerID, ctrloutmaxpowerDataType, ctrloutmaxpowerPresentation, ctrloutmaxpowerScale, ctrloutmaxpowerUnit, 
					new ValueRange(ctrloutmaxpowerRangeType, ctrloutmaxpowerMinValue, ctrloutmaxpowerMaxValue));
			ValueIOSpecifier ctrloutmaxpowerIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrloutmaxpowerMeasurement1 = new DeviceValue(ctrloutmaxpowerIOSpecifier1, ctrloutmaxpowerValueType1);
			addParameterDefinition(ctrloutmaxpowerMeasurement1, ctrloutmaxpowerregisterAddress);
			
			ModbusAddress ctrlout3praiseregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 5));
			// Raise and lower are separate registers, each its own two-state option list. Neither
			// has a numeric range.
			OptionListValueType ctrlout3praiseType1 = SingleOptionListDeviceValueType.instantiate(
					new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT"), ValueDataType.SINT_16);
			ctrlout3praiseType1.setOptionSet(activeInactiveSet);
			ValueIOSpecifier ctrlout3praiseIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrlout3praiseMeasurement1 = new DeviceValue(ctrlout3praiseIOSpecifier1, ctrlout3praiseType1);
			addParameterDefinition(ctrlout3praiseMeasurement1, ctrlout3praiseregisterAddress);
			
			ModbusAddress ctrlout3plowerregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 6));
			OptionListValueType ctrlout3plowerType1 = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT"), ValueDataType.SINT_16);
			ctrlout3plowerType1.setOptionSet(activeInactiveSet);
			ValueIOSpecifier ctrlout3plowerIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrlout3plowerMeasurement1 = new DeviceValue(ctrlout3plowerIOSpecifier1, ctrlout3plowerType1);
			addParameterDefinition(ctrlout3plowerMeasurement1, ctrlout3plowerregisterAddress);
		}
		
		// Cascade controller, single channel
		ModbusAddress cctrlsetpointregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(cascadeRegisterOffset));
		ValueTypeIdentifier cctrlsetpointID = new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT");
		ValueDataType cctrlsetpointDataType = ValueDataType.SINT_16;
		ValuePresentationType cctrlsetpointPresentation = ValuePresentationType.NUMERIC;
		ValueScale cctrlsetpointScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
		ValueUnit cctrlsetpointUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
		ValueRange.Type cctrlsetpointRangeType = ValueRange.Type.NUMERIC;
		// Raw 20..320 at 1/10 spans 2.0..32.0 degrees. The room unit setpoint uses raw 20..420
		// instead, which spans 2.0..42.0 degrees.
		ValueRawData cctrlsetpointMinValue = ValueRawData.instantiateSigned16(20);
		ValueRawData cctrlsetpointMaxValue = ValueRawData.instantiateSigned16(320);
		BasicDeviceValueType cctrlsetpointValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
				cctrlsetpointID, cctrlsetpointDataType, cctrlsetpointPresentation, cctrlsetpointScale, cctrlsetpointUnit, 
				new ValueRange(cctrlsetpointRangeType, cctrlsetpointMinValue, cctrlsetpointMaxValue));
		ValueIOSpecifier cctrlsetpointIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
		DeviceValue cctrlsetpointMeasurement1 = new DeviceValue(cctrlsetpointIOSpecifier1, cctrlsetpointValueType1);
		addParameterDefinition(cctrlsetpointMeasurement1, cctrlsetpointregisterAddress);

		ModbusAddress ccctrloutheatingregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(cascadeRegisterOffset + 1));
		ValueTypeIdentifier ccctrloutheatingID = new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT");
		ValueDataType ccctrloutheatingDataType = ValueDataType.SINT_16;
		ValuePresentationType ccctrloutheatingPresentation = ValuePresentationType.NUMERIC;
		// The heating and cooling outputs mirror the per-module controller outputs: a percentage
		// at 1/100, raw 0..10000 giving 0.00..100.00 %.
		ValueScale ccctrloutheatingScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		ValueUnit ccctrloutheatingUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		ValueRange.Type ccctrloutheatingRangeType = ValueRange.Type.NUMERIC;
		ValueRawData ccctrloutheatingMinValue = ValueRawData.instantiateSigned16(0);
		ValueRawData ccctrloutheatingMaxValue = ValueRawData.instantiateSigned16(10000);
		BasicDeviceValueType ccctrloutheatingValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
				ccctrloutheatingID, ccctrloutheatingDataType, ccctrloutheatingPresentation, ccctrloutheatingScale, ccctrloutheatingUnit, 
				new ValueRange(ccctrloutheatingRangeType, ccctrloutheatingMinValue, ccctrloutheatingMaxValue));
		ValueIOSpecifier ccctrloutheatingIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
		DeviceValue ccctrloutheatingMeasurement1 = new DeviceValue(ccctrloutheatingIOSpecifier1, ccctrloutheatingValueType1);
		addParameterDefinition(ccctrloutheatingMeasurement1, ccctrloutheatingregisterAddress);
		
		ModbusAddress ccctrloutcoolingregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(cascadeRegisterOffset + 2));
		ValueTypeIdentifier ccctrloutcoolingID = new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT");
		ValueDataType ccctrloutcoolingDataType = ValueDataType.SINT_16;
		ValuePresentationType ccctrloutcoolingPresentation = ValuePresentationType.NUMERIC;
		ValueScale ccctrloutcoolingScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		ValueUnit ccctrloutcoolingUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		ValueRange.Type ccctrloutcoolingRangeType = ValueRange.Type.NUMERIC;
		ValueRawData ccctrloutcoolingMinValue = ValueRawData.instantiateSigned16(0);
		ValueRawData ccctrloutcoolingMaxValue = ValueRawData.instantiateSigned16(10000);
		BasicDeviceValueType ccctrloutcoolingValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
				ccctrloutcoolingID, ccctrloutcoolingDataType, ccctrloutcoolingPresentation, ccctrloutcoolingScale, ccctrloutcoolingUnit, 
				new ValueRange(ccctrloutcoolingRangeType, ccctrloutcoolingMinValue, ccctrloutcoolingMaxValue));
		ValueIOSpecifier ccctrloutcoolingIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
		DeviceValue ccctrloutcoolingMeasurement1 = new DeviceValue(ccctrloutcoolingIOSpecifier1, ccctrloutcoolingValueType1);
		addParameterDefinition(ccctrloutcoolingMeasurement1, ccctrloutcoolingregisterAddress);
		
		// Room unit measurements
		for (int chnIx = 1; chnIx <= nrOfModuleChannels; chnIx++) {
			// Room unit 1 uses 700..717 and unit 2 uses 800..817. Both blocks sit between input
			// channel 6 at 600 and output channel 1 at 1100.
			int baseAddress = roomUnitRegisterOffset + 100 * chnIx;  
		
			ModbusAddress rouroomtemperatureregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress));
			ValueTypeIdentifier rouroomtemperatureID = new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT");
			ValueDataType rouroomtemperatureDataType = ValueDataType.SINT_16;
			ValuePresentationType rouroomtemperaturePresentation = ValuePresentationType.NUMERIC;
			ValueScale rouroomtemperatureScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit rouroomtemperatureUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			ValueRange.Type rouroomtemperatureRangeType = ValueRange.Type.NUMERIC;
			// Raw -500..500 at 1/10 spans -50.0..50.0 degrees. This is narrower at the top than
			// the input channel temperature, which reaches 100.0.
			ValueRawData rouroomtemperatureMinValue = ValueRawData.instantiateSigned16(-500);
			ValueRawData rouroomtemperatureMaxValue = ValueRawData.instantiateSigned16(500);
			BasicDeviceValueType rouroomtemperatureValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rouroomtemperatureID, rouroomtemperatureDataType, rouroomtemperaturePresentation, rouroomtemperatureScale, rouroomtemperatureUnit, 
					new ValueRange(rouroomtemperatureRangeType, rouroomtemperatureMinValue, rouroomtemperatureMaxValue));
			ValueIOSpecifier rouroomtemperatureIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rouroomtemperatureMeasurement1 = new DeviceValue(rouroomtemperatureIOSpecifier1, rouroomtemperatureValueType1);
			addParameterDefinition(rouroomtemperatureMeasurement1, rouroomtemperatureregisterAddress);
			
			ModbusAddress rouroomrhregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1));
			ValueTypeIdentifier rouroomrhID = new ValueTypeIdentifier("ROU_RH_MEASUREMENT");
			ValueDataType rouroomrhDataType = ValueDataType.SINT_16;
			ValuePresentationType rouroomrhPresentation = ValuePresentationType.NUMERIC;
			ValueScale rouroomrhScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			// The unit is RELATIVE_HUMIDITY_PERCENTAGE, while INPUT_RH_MEASUREMENT uses plain
			// PERCENTAGE. The raw range 0..10000 still spans 0.00..100.00.
			ValueUnit rouroomrhUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
			ValueRange.Type rouroomrhRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rouroomrhMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData rouroomrhMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType rouroomrhValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rouroomrhID, rouroomrhDataType, rouroomrhPresentation, rouroomrhScale, rouroomrhUnit, 
					new ValueRange(rouroomrhRangeType, rouroomrhMinValue, rouroomrhMaxValue));
			ValueIOSpecifier rouroomrhIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rouroomrhMeasurement1 = new DeviceValue(rouroomrhIOSpecifier1, rouroomrhValueType1);
			addParameterDefinition(rouroomrhMeasurement1, rouroomrhregisterAddress);
			
			ModbusAddress rouroomco2registerAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2));
			ValueTypeIdentifier rouroomco2ID = new ValueTypeIdentifier("ROU_CO2_MEASUREMENT");
			ValueDataType rouroomco2DataType = ValueDataType.SINT_16;
			ValuePresentationType rouroomco2Presentation = ValuePresentationType.NUMERIC;
			ValueScale rouroomco2Scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			// At a scale of 1 per 1 the raw value is the ppm reading, with 0..5000 as for the
			// input channel CO2 value.
			ValueUnit rouroomco2Unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			ValueRange.Type rouroomco2RangeType = ValueRange.Type.NUMERIC;
			ValueRawData rouroomco2MinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData rouroomco2MaxValue = ValueRawData.instantiateSigned16(5000);
			BasicDeviceValueType rouroomco2ValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rouroomco2ID, rouroomco2DataType, rouroomco2Presentation, rouroomco2Scale, rouroomco2Unit, 
					new ValueRange(rouroomco2RangeType, rouroomco2MinValue, rouroomco2MaxValue));
			ValueIOSpecifier rouroomco2IOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rouroomco2Measurement1 = new DeviceValue(rouroomco2IOSpecifier1, rouroomco2ValueType1);
			addParameterDefinition(rouroomco2Measurement1, rouroomco2registerAddress);
			
			ModbusAddress rousetpointregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 3));
			ValueTypeIdentifier rousetpointID = new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT");
			ValueDataType rousetpointDataType = ValueDataType.SINT_16;
			ValuePresentationType rousetpointPresentation = ValuePresentationType.NUMERIC;
			ValueScale rousetpointScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit rousetpointUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			ValueRange.Type rousetpointRangeType = ValueRange.Type.NUMERIC;
			// Raw 20..420 at 1/10 spans 2.0..42.0 degrees, so raw 215 reads as 21.5 degrees.
			ValueRawData rousetpointMinValue = ValueRawData.instantiateSigned16(20);
			ValueRawData rousetpointMaxValue = ValueRawData.instantiateSigned16(420);
			BasicDeviceValueType rousetpointValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rousetpointID, rousetpointDataType, rousetpointPresentation, rousetpointScale, rousetpointUnit, 
					new ValueRange(rousetpointRangeType, rousetpointMinValue, rousetpointMaxValue));
			ValueIOSpecifier rousetpointIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rousetpointMeasurement1 = new DeviceValue(rousetpointIOSpecifier1, rousetpointValueType1);
			addParameterDefinition(rousetpointMeasurement1, rousetpointregisterAddress);
			
			ModbusAddress rouopmoderegisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 4));
			ValueTypeIdentifier rouopmodeID = new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT");
			ValueDataType rouopmodeDataType = ValueDataType.SINT_16;
			ValuePresentationType rouopmodePresentation = ValuePresentationType.NUMERIC;
			ValueScale rouopmodeScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit rouopmodeUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type rouopmodeRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rouopmodeMinValue = ValueRawData.instantiateSigned16(0);
			// The operating mode is numeric 0..4, not an option list, so its values carry no
			// labels from an option set.
			ValueRawData rouopmodeMaxValue = ValueRawData.instantiateSigned16(4);
			BasicDeviceValueType rouopmodeValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rouopmodeID, rouopmodeDataType, rouopmodePresentation, rouopmodeScale, rouopmodeUnit, 
					new ValueRange(rouopmodeRangeType, rouopmodeMinValue, rouopmodeMaxValue));
			ValueIOSpecifier rouopmodeIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rouopmodeMeasurement1 = new DeviceValue(rouopmodeIOSpecifier1, rouopmodeValueType1);
			addParameterDefinition(rouopmodeMeasurement1, rouopmoderegisterAddress);
			
			ModbusAddress rounmrfanspeedregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 5));
			OptionListValueType rounmrfanspeedType1 = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"), ValueDataType.SINT_16);
			// This uses measuredRouFanSpeedSet rather than activeInactiveSet. That set alone
			// defines the allowed values, since the type has no explicit ValueRange.
			rounmrfanspeedType1.setOptionSet(measuredRouFanSpeedSet);
			ValueIOSpecifier rounmrfanspeedIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounmrfanspeedMeasurement1 = new DeviceValue(rounmrfanspeedIOSpecifier1, rounmrfanspeedType1);
			addParameterDefinition(rounmrfanspeedMeasurement1, rounmrfanspeedregisterAddress);
			
			ModbusAddress rounmrpirstateregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 6));
			ValueTypeIdentifier rounmrpirstateID = new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT");
			ValueDataType rounmrpirstateDataType = ValueDataType.SINT_16;
			ValuePresentationType rounmrpirstatePresentation = ValuePresentationType.NUMERIC;
			ValueScale rounmrpirstateScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit rounmrpirstateUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type rounmrpirstateRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounmrpirstateMinValue = ValueRawData.instantiateSigned16(0);
			// The PIR and MIH states are numeric 0..1 rather than option lists, so they do not go
			// through activeInactiveSet even though both have two values.
			ValueRawData rounmrpirstateMaxValue = ValueRawData.instantiateSigned16(1);
			BasicDeviceValueType rounmrpirstateValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounmrpirstateID, rounmrpirstateDataType, rounmrpirstatePresentation, rounmrpirstateScale, rounmrpirstateUnit, 
					new ValueRange(rounmrpirstateRangeType, rounmrpirstateMinValue, rounmrpirstateMaxValue));
			ValueIOSpecifier rounmrpirstateIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounmrpirstateMeasurement1 = new DeviceValue(rounmrpirstateIOSpecifier1, rounmrpirstateValueType1);
			addParameterDefinition(rounmrpirstateMeasurement1, rounmrpirstateregisterAddress);
			
			ModbusAddress rounmrmihstateregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 7));
			ValueTypeIdentifier rounmrmihstateID = new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT");
			ValueDataType rounmrmihstateDataType = ValueDataType.SINT_16;
			ValuePresentationType rounmrmihstatePresentation = ValuePresentationType.NUMERIC;
			ValueScale rounmrmihstateScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit rounmrmihstateUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type rounmrmihstateRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounmrmihstateMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData rounmrmihstateMaxValue = ValueRawData.instantiateSigned16(1);
			BasicDeviceValueType rounmrmihstateValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounmrmihstateID, rounmrmihstateDataType, rounmrmihstatePresentation, rounmrmihstateScale, rounmrmihstateUnit, 
					new ValueRange(rounmrmihstateRangeType, rounmrmihstateMinValue, rounmrmihstateMaxValue));
			ValueIOSpecifier rounmrmihstateIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounmrmihstateMeasurement1 = new DeviceValue(rounmrmihstateIOSpecifier1, rounmrmihstateValueType1);
			addParameterDefinition(rounmrmihstateMeasurement1, rounmrmihstateregisterAddress);
			
			// The three values at base + 8..10 are percentages at 1/100 scale. Raw 0..10000 spans
			// 0.00..100.00 %, so raw 7500 reads as 75.00 %.
			ModbusAddress rounroomtemppcregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 8));
			ValueTypeIdentifier rounroomtemppcID = new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT");
			ValueDataType rounroomtemppcDataType = ValueDataType.SINT_16;
			ValuePresentationType rounroomtemppcPresentation = ValuePresentationType.NUMERIC;
			ValueScale rounroomtemppcScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit rounroomtemppcUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type rounroomtemppcRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounroomtemppcMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData rounroomtemppcMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType rounroomtemppcValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounroomtemppcID, rounroomtemppcDataType, rounroomtemppcPresentation, rounroomtemppcScale, rounroomtemppcUnit, 
					new ValueRange(rounroomtemppcRangeType, rounroomtemppcMinValue, rounroomtemppcMaxValue));
			ValueIOSpecifier rounroomtemppcIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomtemppcMeasurement1 = new DeviceValue(rounroomtemppcIOSpecifier1, rounroomtemppcValueType1);
			addParameterDefinition(rounroomtemppcMeasurement1, rounroomtemppcregisterAddress);
			
			ModbusAddress rounroomrhpcregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 9));
			ValueTypeIdentifier rounroomrhpcID = new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT");
			ValueDataType rounroomrhpcDataType = ValueDataType.SINT_16;
			ValuePresentationType rounroomrhpcPresentation = ValuePresentationType.NUMERIC;
			ValueScale rounroomrhpcScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit rounroomrhpcUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type rounroomrhpcRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounroomrhpcMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData rounroomrhpcMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType rounroomrhpcValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounroomrhpcID, rounroomrhpcDataType, rounroomrhpcPresentation, rounroomrhpcScale, rounroomrhpcUnit, 
					new ValueRange(rounroomrhpcRangeType, rounroomrhpcMinValue, rounroomrhpcMaxValue));
			ValueIOSpecifier rounroomrhpcIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomrhpcMeasurement1 = new DeviceValue(rounroomrhpcIOSpecifier1, rounroomrhpcValueType1);
			addParameterDefinition(rounroomrhpcMeasurement1, rounroomrhpcregisterAddress);
			
			ModbusAddress rounroomco2pcregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 10));
			ValueTypeIdentifier rounroomco2pcID = new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT");
			ValueDataType rounroomco2pcDataType = ValueDataType.SINT_16;
			ValuePresentationType rounroomco2pcPresentation = ValuePresentationType.NUMERIC;
			ValueScale rounroomco2pcScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit rounroomco2pcUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type rounroomco2pcRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounroomco2pcMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData rounroomco2pcMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType rounroomco2pcValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounroomco2pcID, rounroomco2pcDataType, rounroomco2pcPresentation, rounroomco2pcScale, rounroomco2pcUnit, 
					new ValueRange(rounroomco2pcRangeType, rounroomco2pcMinValue, rounroomco2pcMaxValue));
			ValueIOSpecifier rounroomco2pcIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomco2pcMeasurement1 = new DeviceValue(rounroomco2pcIOSpecifier1, rounroomco2pcValueType1);
			addParameterDefinition(rounroomco2pcMeasurement1, rounroomco2pcregisterAddress);
			
			ModbusAddress rounroomcontactregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 11));
			OptionListValueType rounroomcontactType1 = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT"), ValueDataType.SINT_16);
			// The room unit contact shares activeInactiveSet with the input contact, output triac
			// state and controller 3-point states.
			rounroomcontactType1.setOptionSet(activeInactiveSet);
			ValueIOSpecifier rounroomcontactIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomcontactMeasurement1 = new DeviceValue(rounroomcontactIOSpecifier1, rounroomcontactType1);
			addParameterDefinition(rounroomcontactMeasurement1, rounroomcontactregisterAddress);
			
			// The offsets jump from base + 11 to base + 13, and offsets 12, 14 and 15 get no
			// definition in this map. This value and the next two take predefined
			// ValueTypeIdentifier constants rather than identifiers built from strings. An
			// identifier renamed here must match that constant, not a string.
			ModbusAddress rounroomrwstatuscontactregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 13));
			ValueTypeIdentifier rounroomrwstatuscontactID = ValueTypeIdentifier.ROU_FEATURE_READ_STATUS;
			ValueDataType rounroomrwstatuscontactDataType = ValueDataType.SINT_16;
			ValuePresentationType rounroomrwstatuscontactPresentation = ValuePresentationType.NUMERIC;
			ValueScale rounroomrwstatuscontactScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit rounroomrwstatuscontactUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type rounroomrwstatuscontactRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounroomrwstatuscontactMinValue = ValueRawData.instantiateSigned16(0);
			// The read status is numeric with a range of 0..2, three values rather than a
			// two-state option list.
			ValueRawData rounroomrwstatuscontactMaxValue = ValueRawData.instantiateSigned16(2);
			BasicDeviceValueType rounroomcontactValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounroomrwstatuscontactID, rounroomrwstatuscontactDataType, rounroomrwstatuscontactPresentation, rounroomrwstatuscontactScale, rounroomrwstatuscontactUnit, 
					new ValueRange(rounroomrwstatuscontactRangeType, rounroomrwstatuscontactMinValue, rounroomrwstatuscontactMaxValue));
			// All room unit values share the ROOMUNIT_MEASUREMENT specifier with index chnIx.
			// Within one unit they are told apart only by identifier.
			ValueIOSpecifier rounroomrwstatuscontactIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomrwstatuscontactMeasurement1 = new DeviceValue(rounroomrwstatuscontactIOSpecifier1, rounroomcontactValueType1);
			addParameterDefinition(rounroomrwstatuscontactMeasurement1, rounroomrwstatuscontactregisterAddress);
			
			ModbusAddress rounroomfeaturebitcountregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 16));
			ValueTypeIdentifier rounroomfeaturebitcountID = ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT;
			ValueDataType rounroomfeaturebitcountDataType = ValueDataType.SINT_16;
			ValuePresentationType rounroomfeaturebitcountPresentation = ValuePresentationType.NUMERIC;
			ValueScale rounroomfeaturebitcountScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit rounroomfeaturebitcountUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type rounroomfeaturebitcountRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounroomfeaturebitcountMinValue = ValueRawData.instantiateSigned16(0);
			// The count is signed 16-bit with a raw range of 0..16, the same upper limit as the
			// bit field length below. A count above 16 would not fit the 16 bits that
			// ROU_FEATURE_BITS spans.
			ValueRawData rounroomfeaturebitcountMaxValue = ValueRawData.instantiateSigned16(16);
			BasicDeviceValueType rounroomcfeaturebitcountValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounroomfeaturebitcountID, rounroomfeaturebitcountDataType, rounroomfeaturebitcountPresentation, rounroomfeaturebitcountScale, rounroomfeaturebitcountUnit, 
					new ValueRange(rounroomfeaturebitcountRangeType, rounroomfeaturebitcountMinValue, rounroomfeaturebitcountMaxValue));
			ValueIOSpecifier rounroomfeaturebitcountIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomfeaturebitcountMeasurement1 = new DeviceValue(rounroomfeaturebitcountIOSpecifier1, rounroomcfeaturebitcountValueType1);
			addParameterDefinition(rounroomfeaturebitcountMeasurement1, rounroomfeaturebitcountregisterAddress);
			
			ModbusAddress rounroomfeaturebitsregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 17));
			ValueTypeIdentifier rounroomfeaturebitsID = ValueTypeIdentifier.ROU_FEATURE_BITS;
			// This is the one bit field in the map. With OPTION_MULTIPLE presentation, several
			// bits can be set at once, and each set bit stands for one flag rather than the
			// register being read as a number.
			ValueDataType rounroomfeaturebitsDataType = ValueDataType.BIT_FIELD;
			ValuePresentationType rounroomfeaturebitsPresentation = ValuePresentationType.OPTION_MULTIPLE;
			ValueScale rounroomfeaturebitsScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit rounroomfeaturebitsUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			// For BIT_FIELD_LENGTH the two limits give a length in bits, not a value range: 0..16
			// bits, the width of one 16-bit register. They are built as unsigned 16-bit raw data,
			// unlike the signed limits used for every other value in this map.
			ValueRange.Type rounroomfeaturebitsRangeType = ValueRange.Type.BIT_FIELD_LENGTH;
			ValueRawData rounroomfeaturebitsMinValue = ValueRawData.instantiateUnsigned16(0);
			ValueRawData rounroomfeaturebitsMaxValue = ValueRawData.instantiateUnsigned16(16);
			BasicDeviceValueType rounroomfeaturebitsValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounroomfeaturebitsID, rounroomfeaturebitsDataType, rounroomfeaturebitsPresentation, rounroomfeaturebitsScale, rounroomfeaturebitsUnit, 
					new ValueRange(rounroomfeaturebitsRangeType, rounroomfeaturebitsMinValue, rounroomfeaturebitsMaxValue));
			ValueIOSpecifier rounroomfeaturebitsIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomfeaturebitsMeasurement1 = new DeviceValue(rounroomfeaturebitsIOSpecifier1, rounroomfeaturebitsValueType1);
			addParameterDefinition(rounroomfeaturebitsMeasurement1, rounroomfeaturebitsregisterAddress);
		}
	}

    /*
     * The mapping between the Modbus registers of Proxima control units under the Modbus map of
     * May 2019 and the physical quantities (unit quantities) of these parameters is
     * described/defined here.
     */
    /**
     * Defines the Option Sets, defined within this class, that can be used in relation to the
     * Parameters of the targeted Proxima control unit type under the Modbus map of May 2019.
     *
     * @see #disabledEnabledOptionSet
     * @see #activeInactiveSet
     * @see #dhcpEnabledSet
     * @see #serialSpeedSet
     * @see #serialParitySet
     * @see #serialStopBitSet
     * @see #cascadeInfluenceSet
     */
    @Override
    protected void defineOptionSets() {
        // The helper methods run before any field in this method is assigned, so while they run
        // disabledEnabledOptionSet and the other fields below are still null. A helper must not
        // read them unless this call order changes.
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();
        defineMeasurementRelatedOptionSets();

        // DISABLED_ENABLED_SET
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // This set is SINT_16, and both of its options are built with instantiateSigned16. When
        // adding an option, use the raw-data factory whose signedness matches the set's data type.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);

        // Each option pairs an identifier with a raw register value and a second number. In this
        // set the two numbers are equal: raw 0 pairs with 0, and raw 1 with 1.
        disabledEnabledOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OPTION_DISABLED"),
                        ValueRawData.instantiateSigned16(0),
                        0
                )
        );

        disabledEnabledOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OPTION_ENABLED"),
                        ValueRawData.instantiateSigned16(1),
                        1
                )
        );
        // The set is registered only after both of its options have been added. Every set below
        // follows the same order: create, set the type, add the options, then register.
        getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);

        // INACTIVE_ACTIVE_SET
        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        // This set has the same shape as DISABLED_ENABLED_SET: a signed 16-bit type, with raw 0
        // and 1 paired with 0 and 1. Only the identifiers differ.
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        activeInactiveSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("STATUS_INACTIVE"),
                        ValueRawData.instantiateSigned16(0),
                        0
                )
        );
        activeInactiveSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("STATUS_ACTIVE"),
                        ValueRawData.instantiateSigned16(1),
                        1
                )
        );
        getDeviceValueHandler().getValueStore().addOptionSet(activeInactiveSet);

        // DHCP_ENABLED_SET
        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        // This set holds the same values, 0 and 1, as the two sets above, but it is typed UINT_16
        // and built with instantiateUnsigned16 instead of the signed variants.
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"),
                        ValueRawData.instantiateUnsigned16(0),
                        0
                )
        );
        dhcpEnabledSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"),
                        ValueRawData.instantiateUnsigned16(1),
                        1
                )
        );
        getDeviceValueHandler().getValueStore().addOptionSet(dhcpEnabledSet);

        //SERIAL_CONN_SPEED_SET
        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        // The register holds an index, not the baud rate itself. For 57600 baud the raw value is
        // 4, and for 115200 it is 5.
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        // In the serial sets the second number is always one above the raw value. Raw 0 (9600)
        // pairs with 1, and raw 5 (115200) pairs with 6. This differs from the enabled/disabled
        // sets, where the two numbers are equal.
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_9600"),
                        ValueRawData.instantiateUnsigned16(0),
                        1
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_14400"),
                        ValueRawData.instantiateUnsigned16(1),
                        2
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_19200"),
                        ValueRawData.instantiateUnsigned16(2),
                        3
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_38400"),
                        ValueRawData.instantiateUnsigned16(3),
                        4
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_57600"),
                        ValueRawData.instantiateUnsigned16(4),
                        5
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_115200"),
                        ValueRawData.instantiateUnsigned16(5),
                        6
                )
        );
        getDeviceValueHandler().getValueStore().addOptionSet(serialSpeedSet);

        //SERIAL_CONN_PARITY_SET
        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        serialParitySet.setDataType(ValueDataType.UINT_16);
        // The offset matches the speed set. PARITY_NONE is raw 0 with 1, PARITY_ODD is raw 1 with
        // 2, and PARITY_EVEN is raw 2 with 3.
        serialParitySet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PARITY_NONE"),
                        ValueRawData.instantiateUnsigned16(0),
                        1
                )
        );
        serialParitySet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PARITY_ODD"),
                        ValueRawData.instantiateUnsigned16(1),
                        2
                )
        );
        serialParitySet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PARITY_EVEN"),
                        ValueRawData.instantiateUnsigned16(2),
                        3
                )
        );
        getDeviceValueHandler().getValueStore().addOptionSet(serialParitySet);

        //SERIAL_CONN_STOPBIT_SET
        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        // The same offset applies to stop bits. STOPBITS_1 is raw 0 with 1, and STOPBITS_2 is raw
        // 1 with 2. The raw value is an index, not the number of stop bits.
        serialStopBitSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("STOPBITS_1"),
                        ValueRawData.instantiateUnsigned16(0),
                        1
                )
        );
        serialStopBitSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("STOPBITS_2"),
                        ValueRawData.instantiateUnsigned16(1),
                        2
                )
        );
        getDeviceValueHandler().getValueStore().addOptionSet(serialStopBitSet);

        //CASCADE_INFLUENCE_SET
        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        // No option in this set carries raw 0. Raw values start at 1 and equal their second
        // number, so CONTROLLER_1 is 1 and CONTROLLER_2 is 2.
        cascadeInfluenceSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("CONTROLLER_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        1
                )
        );
        cascadeInfluenceSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("CONTROLLER_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        2
                )
        );
        // This is the last set registered. Every field declared on this class has been assigned by
        // the time this method returns.
        getDeviceValueHandler().getValueStore().addOptionSet(cascadeInfluenceSet);
    }

    /**
     * Defines the Visibility Rules, defined within this class, that determine when certain
     * Measurements, of the targeted Proxima control unit type under the Modbus map of May 2019,
     * are (not) visible.
     *
     * @see #defineInputMeasurementRules
     * @see #defineOutputMeasurementRules
     * @see #defineControllerMeasurementRules
     * @see #defineRoomUnitMeasurementRules
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
        defineInputMeasurementRules();
        defineOutputMeasurementRules();
        defineRoomUnitMeasurementRules();
        defineControllerMeasurementRules();
    }

    /**
     * Defines the Visibility Rules, defined within this class, that determine when certain
     * Parameters, of the targeted Proxima control unit type under the Modbus map of May 2019,
     * are (not) visible.
     *
     * @see #defineControllerRelatedVisibilityRules
     * @see #defineOutputRelatedVisibilityRules
     * @see #defineCommunicationsRelatedVisibilityRules
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineControllerRelatedVisibilityRules();
        defineOutputRelatedVisibilityRules();
        defineCommunicationsRelatedVisibilityRules();
    }

    /**
     * Defines the individual registers, defined within this class, of the targeted Proxima control
     * unit type under the Modbus map of May 2019.
     *
     * @see #defineCommunicationsParameters
     * @see #defineControllerParameters
     * @see #defineCascadeControllerParameters
     * @see #defineInputParameters
     * @see #defineOutputParameters
     * @see #defineRoomUnitParameters
     * @see #defineInputRegisters
     */
    @Override
    protected void defineRegisters() {
        defineCommunicationsParameters();
        defineControllerParameters();
        defineCascadeControllerParameters();
        defineInputParameters();
        defineOutputParameters();
        defineRoomUnitParameters();
        defineInputRegisters();
    }

    /**
     * Defines the Screen Combinations, defined within this class, that determine when certain
     * Screens, of the targeted Proxima control unit type under the Modbus map of May 2019, are
     * visible.
     *
     * @see #defineInputScreenCombinations
     * @see #defineControllerScreenCombinations
     * @see #defineCascadeControllerScreenCombinations
     * @see #defineOutputScreenCombinations
     * @see #defineRoomUnitScreenCombinations
     */
    @Override
    protected void defineScreenCombinations() {
        defineInputScreenCombinations();
        defineOutputScreenCombinations();
        defineControllerScreenCombinations();
        defineCascadeControllerScreenCombinations();
        defineRoomUnitScreenCombinations();
    }




}
