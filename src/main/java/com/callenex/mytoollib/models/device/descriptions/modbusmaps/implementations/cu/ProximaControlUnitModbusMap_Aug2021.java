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
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;
import java.util.ArrayList;
import java.util.List;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ChannelSpecificDefaultValueBuilder;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionWithAdjustableStepsDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier;

/*
 * Maps the control unit's Modbus parameters.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {

    //Option sets

    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet tempInputTypeSet;
    private ValueOptionSet setpointTypeSet; 
    private ValueOptionSet cascadeInfluenceSet;
    private ValueOptionSet cascadeSourceModeSet;
    private ValueOptionSet cascadeCtrlTypeOptionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet controllerActiveModeSet;
    private ValueOptionSet rouTypeSelectionOptionSet;
    private ValueOptionSet rouSetpointCenterOptionSet;
    private ValueOptionSet rouSetpointLimitOptionSet;
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouOpModeSourceSet;
    private ValueOptionSet rouDefaultOpModeSet;
    private ValueOptionSet resetFanSpeedAndSetpointOptionSet;
    private ValueOptionSet rouExternalDisplaySourceSet;
    private ValueOptionSet rouExternalDisplayValueTypeSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputMaxFanAutoSpeedSet;
    private ValueOptionSet measuredRouFanSpeedSet;
    private ValueOptionSet defaultFanSpeedSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet inputFastModeOptionSet;

	/**
	 * These counts are final, so every constructor must assign each one exactly once.
	 */
	private final int NUM_INPUTS; 	// = 6;
	private final int NUM_OUTPUTS;	// = 6;
	private final int NUM_CONTROLLERS; // = 2;
	private final int NUM_CASCADE_CONTROLLERS; //1 cascade controller
	private final int NUM_ROOM_UNITS; // = 2;
    
    /**
     * Sets the fixed channel counts for this map: 6 inputs, 6 outputs, 2 controllers, 1 cascade
     * controller and 2 room units.
     */
    public ProximaControlUnitModbusMap_Aug2021()
    {
    	
    	NUM_INPUTS = 6;
    	NUM_OUTPUTS = 6;
    	NUM_CONTROLLERS = 2;
    	NUM_CASCADE_CONTROLLERS = 1;
    	NUM_ROOM_UNITS = 2;
    }
    
	/** Defines the configuration parameters of the cascade controller (holding registers 2300-2312). */
	private void defineCascadeControllerParameters() {
		int tempAddress;
		ValueTypeIdentifier tempStringIdentifier;
		ModbusAddress tempModbusAddress;
		// Every register defined in this method is a holding register, read and written as one
		// 16-bit word.
		ModbusType tempModbusType = ModbusType.HOLDING_REGISTER;
		OptionListValueType tempOptionListValueType;
		ValueIOSpecifier tempIOSpecifier;
		// Only CCTRLR_TYPE uses the type-selection specifier. Every other cascade register uses
		// the configuration-parameter specifier below, so the two must not be swapped.
		ValueIOSpecifierType tempIOSpecifierTypeCasc = ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION;
		ValueIOSpecifierType tempIOSpecifierTypeCascConfParam = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
		DeviceValue tempDeviceValue;
		BasicDeviceValueType basicDeviceValueType;

		// CCTRLR_TYPE 				%R2300 [0]
		tempAddress = 2300;
		// Each address is a separate register. Two entries sharing an address would map two values
		// onto the same register.
		tempModbusAddress = new ModbusAddress(tempModbusType, new ProtocolAddress(tempAddress));
		tempStringIdentifier = new ValueTypeIdentifier("CCTRLR_TYPE");
		// SINT_16 fits one register and covers -32768..32767, so all ranges and defaults in this
		// method fit.
		tempOptionListValueType = SingleOptionListDeviceValueType.instantiate(tempStringIdentifier, ValueDataType.SINT_16);
		// The option set is read at this point, so it must already be built before this method
		// runs.
		tempOptionListValueType.setOptionSet(this.cascadeCtrlTypeOptionSet);
		// Channel 1 is written as a literal here and in every entry below, not taken from
		// NUM_CASCADE_CONTROLLERS.
		tempIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(tempIOSpecifierTypeCasc, 1);
		tempDeviceValue = new DeviceValue(tempIOSpecifier, tempOptionListValueType);
		// The raw default is 0. Which option that selects depends on the option set's contents.
		tempDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
		// The same sequence (address, identifier, value type, specifier, default, then
		// registration) repeats for each register up to 2312.
		addParameterDefinition(tempDeviceValue, tempModbusAddress);

		// CCTRLR_TEMP_IN_MAIN		%R2301	[1]
		tempAddress = 2301;
		tempModbusAddress = new ModbusAddress(tempModbusType, new ProtocolAddress(tempAddress));
		tempStringIdentifier = new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN");
		tempOptionListValueType = SingleOptionListDeviceValueType.instantiate(tempStringIdentifier, ValueDataType.SINT_16);
		// The main and auxiliary temperature inputs share one option set, so a change to
		// tempInputTypeSet affects both registers.
		tempOptionListValueType.setOptionSet(this.tempInputTypeSet);
		tempIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(tempIOSpecifierTypeCascConfParam, 1);
		tempDeviceValue = new DeviceValue(tempIOSpecifier, tempOptionListValueType);
		tempDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
		addParameterDefinition(tempDeviceValue, tempModbusAddress);
		
		// CCTRLR_TEMP_IN_AUX		%R2302	[2]
		tempAddress = 2302;
		tempModbusAddress = new ModbusAddress(tempModbusType, new ProtocolAddress(tempAddress));
		tempStringIdentifier = new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX");
		tempOptionListValueType = SingleOptionListDeviceValueType.instantiate(tempStringIdentifier, ValueDataType.SINT_16);
		tempOptionListValueType.setOptionSet(this.tempInputTypeSet);
		tempIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(tempIOSpecifierTypeCascConfParam, 1);
		tempDeviceValue = new DeviceValue(tempIOSpecifier, tempOptionListValueType);
		tempDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
		addParameterDefinition(tempDeviceValue, tempModbusAddress);
		
		// CCTRLR_CHANGEOVER_IN		%R2303	[3]
		tempAddress = 2303;
		tempModbusAddress = new ModbusAddress(tempModbusType, new ProtocolAddress(tempAddress));
		tempStringIdentifier = new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN");
		tempOptionListValueType = SingleOptionListDeviceValueType.instantiate(tempStringIdentifier, ValueDataType.SINT_16);
		tempOptionListValueType.setOptionSet(this.controllerChangeoverInputSelectionSet);
		tempIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(tempIOSpecifierTypeCascConfParam, 1);
		tempDeviceValue = new DeviceValue(tempIOSpecifier, tempOptionListValueType);
		tempDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
		addParameterDefinition(tempDeviceValue, tempModbusAddress);
		
		// CCTRLR_SETPOINT_IN		%R2304	[4]
		tempAddress = 2304;
		tempModbusAddress = new ModbusAddress(tempModbusType, new ProtocolAddress(tempAddress));
		tempStringIdentifier = new ValueTypeIdentifier("CCTRLR_SETPOINT_IN");
		tempOptionListValueType = SingleOptionListDeviceValueType.instantiate(tempStringIdentifier, ValueDataType.SINT_16);
		tempOptionListValueType.setOptionSet(this.setpointTypeSet);
		tempIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(tempIOSpecifierTypeCascConfParam, 1);
		tempDeviceValue = new DeviceValue(tempIOSpecifier, tempOptionListValueType);
		tempDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
		addParameterDefinition(tempDeviceValue, tempModbusAddress);
		
		// CCTRLR_SOURCE_MODE		%R2305	[5]
		tempAddress = 2305;
		tempModbusAddress = new ModbusAddress(tempModbusType, new ProtocolAddress(tempAddress));
		tempStringIdentifier = new ValueTypeIdentifier("CCTRLR_SOURCE_MODE");
		tempOptionListValueType = SingleOptionListDeviceValueType.instantiate(tempStringIdentifier, ValueDataType.SINT_16);
		tempOptionListValueType.setOptionSet(this.cascadeSourceModeSet);
		tempIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(tempIOSpecifierTypeCascConfParam, 1);
		tempDeviceValue = new DeviceValue(tempIOSpecifier, tempOptionListValueType);
		tempDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
		addParameterDefinition(tempDeviceValue, tempModbusAddress);
		
		// CCTRLR_SETPOINT_AT_MIN	%R2306	[6]
		tempAddress = 2306;
		tempModbusAddress = new ModbusAddress(tempModbusType, new ProtocolAddress(tempAddress));
		tempStringIdentifier = new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN");
		// Raw values are tenths of a degree: 20..320 is 2.0..32.0 degrees, and the default 220 is
		// 22.0 degrees.
		basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(tempStringIdentifier, ValueDataType.SINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
				new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));
		tempIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(tempIOSpecifierTypeCascConfParam, 1);
		tempDeviceValue = new DeviceValue(tempIOSpecifier, basicDeviceValueType);
		tempDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(220));
		addParameterDefinition(tempDeviceValue, tempModbusAddress);
		
		// CCTRLR_SETPOINT_AT_MAX	%R2307	[7]
		tempAddress = 2307;
		tempModbusAddress = new ModbusAddress(tempModbusType, new ProtocolAddress(tempAddress));
		tempStringIdentifier = new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX");
		// Same range and default as CCTRLR_SETPOINT_AT_MIN, so both ends start at 22.0 degrees.
		basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(tempStringIdentifier, ValueDataType.SINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
				new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));
		tempIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(tempIOSpecifierTypeCascConfParam, 1);
		tempDeviceValue = new DeviceValue(tempIOSpecifier, basicDeviceValueType);
		tempDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(220));
		addParameterDefinition(tempDeviceValue, tempModbusAddress);
		
		// CCTRLR_DEADZONE			%R2308	[8]
		tempAddress = 2308;
		tempModbusAddress = new ModbusAddress(tempModbusType, new ProtocolAddress(tempAddress));
		tempStringIdentifier = new ValueTypeIdentifier("CCTRLR_DEADZONE");
		// In tenths of a degree, 0..300 is 0.0..30.0 degrees, and the default 10 is 1.0 degree.
		basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(tempStringIdentifier, ValueDataType.SINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
				new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300)));
		tempIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(tempIOSpecifierTypeCascConfParam, 1);
		tempDeviceValue = new DeviceValue(tempIOSpecifier, basicDeviceValueType);
		tempDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(10));
		addParameterDefinition(tempDeviceValue, tempModbusAddress);
	
		// CCTRLR_RANGE_HEATING		%R2309	[9]
		tempAddress = 2309;
		tempModbusAddress = new ModbusAddress(tempModbusType, new ProtocolAddress(tempAddress));
		tempStringIdentifier = new ValueTypeIdentifier("CCTRLR_RANGE_HEATING");
		// In tenths of a degree, 0..160 is 0.0..16.0 degrees. The default 160 sits at the top of
		// the range.
		basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(tempStringIdentifier, ValueDataType.SINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
				new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160)));
		tempIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(tempIOSpecifierTypeCascConfParam, 1);
		tempDeviceValue = new DeviceValue(tempIOSpecifier, basicDeviceValueType);
		tempDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(160));
		addParameterDefinition(tempDeviceValue, tempModbusAddress);

		// CCTRLR_RANGE_COOLING		%R2310	[10]
		tempAddress = 2310;
		tempModbusAddress = new ModbusAddress(tempModbusType, new ProtocolAddress(tempAddress));
		tempStringIdentifier = new ValueTypeIdentifier("CCTRLR_RANGE_COOLING");
		// Same range and default as CCTRLR_RANGE_HEATING, 0.0..16.0 degrees with a default of 16.0
		// degrees.
		basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(tempStringIdentifier, ValueDataType.SINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
				new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160)));
		tempIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(tempIOSpecifierTypeCascConfParam, 1);
		tempDeviceValue = new DeviceValue(tempIOSpecifier, basicDeviceValueType);
		tempDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(160));
		addParameterDefinition(tempDeviceValue, tempModbusAddress);
		
		// CCTRLR_INTEGRAL_TIME		%R2311	[11]
		tempAddress = 2311;
		tempModbusAddress = new ModbusAddress(tempModbusType, new ProtocolAddress(tempAddress));
		tempStringIdentifier = new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME");
		// Scale 1 per 1, so raw values are whole seconds: 0..1200 s is up to 20 min. The default
		// 720 is 12 min. Unlike CCTRLR_ITIME_COOLING, zero is inside the range and no off value is
		// set.
		basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(tempStringIdentifier, ValueDataType.SINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
				new ValueUnit(ValueUnit.Type.SECOND),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200)));
		tempIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(tempIOSpecifierTypeCascConfParam, 1);
		tempDeviceValue = new DeviceValue(tempIOSpecifier, basicDeviceValueType);
		tempDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(720));
		addParameterDefinition(tempDeviceValue, tempModbusAddress);
		
		// CCTRLR_ITIME_COOLING		%R2312	[12]
		tempAddress = 2312;
		tempModbusAddress = new ModbusAddress(tempModbusType, new ProtocolAddress(tempAddress));
		tempStringIdentifier = new ValueTypeIdentifier("CCTRLR_ITIME_COOLING");
		// The range starts at 1, not 0, because 0 is kept as the off value set below.
		basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(tempStringIdentifier, ValueDataType.SINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
				new ValueUnit(ValueUnit.Type.SECOND),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1200)));
		tempIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(tempIOSpecifierTypeCascConfParam, 1);
		tempDeviceValue = new DeviceValue(tempIOSpecifier, basicDeviceValueType);
		// Zero lies below this range's minimum of 1 and is marked as the off value, so a raw 0
		// means the cooling integral time is off rather than a 0 s time. The general default is
		// that off value. The specific default of 720 is the value used when the time is switched
		// on, 720 s = 12 min.
		tempDeviceValue.setOffValue(ValueRawData.instantiateSigned16(0));
		tempDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
		tempDeviceValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(720));
		addParameterDefinition(tempDeviceValue, tempModbusAddress);

	}

    /**
     * Each set is kept in a field and also registered with the option set handler. Values refer to
     * a set by its name string, so those names must stay unique.
     */
    private void defineCascadeControllerRelatedOptionSets() {

        cascadeCtrlTypeOptionSet = new ValueOptionSet("CASCADE_TYPE_SET");
        // The set is declared SINT_16, so every option value in it is built with
        // instantiateSigned16 to match.
        cascadeCtrlTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // "Not used" marks the channel as unused
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"),
                ValueRawData.instantiateSigned16(0),
                0);
        // Raw value 0 marks the whole channel as not in use. None of the screen definitions below
        // lists this option.
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        cascadeCtrlTypeOptionSet.addOption(notUsedOption);
        // The raw value is what goes to the device. The third argument only orders the list, and
        // the gaps of 10 keep that order separate from the raw values.
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"),
                ValueRawData.instantiateSigned16(1),
                10));
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"),
                ValueRawData.instantiateSigned16(2),
                20));
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"),
                ValueRawData.instantiateSigned16(3),
                30));
        // Raw value 4 stays in the set so a value read back from the device can still be matched
        // to an option, but the modifier keeps it from ever being chosen. Its screen definition
        // below is still registered.
        cascadeCtrlTypeOptionSet.addOption((new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER"))
                .setValue(ValueRawData.instantiateSigned16(4))
                .setDisplayOrder(40)
                .addModifier(new AlwaysDisabledValueOptionModifier())
                .build());

        getDeviceValueHandler().getValueStore().addOptionSet(cascadeCtrlTypeOptionSet);


        // Here 0 means the input is off, and 1 to 8 pick a physical input or room unit. The
        // numbering is fixed by the device, so entries may not be renumbered.
        tempInputTypeSet = new ValueOptionSet("CASCADE_TEMPERATURE_INPUT_SET");
        tempInputTypeSet.setDataType(ValueDataType.SINT_16);

        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_OFF"),
                ValueRawData.instantiateSigned16(0),
                0));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_1"),
                ValueRawData.instantiateSigned16(1),
                10));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_2"),
                ValueRawData.instantiateSigned16(2),
                20));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_3"),
                ValueRawData.instantiateSigned16(3),
                30));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_4"),
                ValueRawData.instantiateSigned16(4),
                40));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_5"),
                ValueRawData.instantiateSigned16(5),
                50));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_6"),
                ValueRawData.instantiateSigned16(6),
                60));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(7),
                70));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(8),
                80));

        getDeviceValueHandler().getValueStore().addOptionSet(tempInputTypeSet);


        // Unlike the input set, this set starts at 0 with a real choice and has no off value.
        setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
        setpointTypeSet.setDataType(ValueDataType.SINT_16);

        setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"),
                ValueRawData.instantiateSigned16(0),
                0));
        setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"),
                ValueRawData.instantiateSigned16(1),
                10));

        getDeviceValueHandler().getValueStore().addOptionSet(setpointTypeSet);


        cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
        cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);

        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"),
                ValueRawData.instantiateSigned16(0),
                0));
        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"),
                ValueRawData.instantiateSigned16(1),
                10));
        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"),
                ValueRawData.instantiateSigned16(2),
                20));

        getDeviceValueHandler().getValueStore().addOptionSet(cascadeSourceModeSet);
    }

    /**
     * There is one screen per cascade type, all limited to the same channel specifier. Only
     * heat-and-cool and changeover add CCTRLR_CHANGEOVER_IN; the other editable values are the
     * same on every screen. Option and value identifiers are matched by string against the sets
     * and value types, so a typo silently hides a field.
     */
    private void defineCascadeControllerScreenCombinations() {

        ValueOptionBasedScreenDefinition scrDef = new ValueOptionBasedScreenDefinition();
        scrDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        scrDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));

        getScreenDefinitionHandler().addCombination(scrDef);


        scrDef = new ValueOptionBasedScreenDefinition();
        scrDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        scrDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));

        getScreenDefinitionHandler().addCombination(scrDef);


        scrDef = new ValueOptionBasedScreenDefinition();
        scrDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        scrDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));

        getScreenDefinitionHandler().addCombination(scrDef);


        scrDef = new ValueOptionBasedScreenDefinition();
        scrDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        scrDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));

        getScreenDefinitionHandler().addCombination(scrDef);
    }

    /**
     * This registers the device name, the Ethernet and RS-485 groups and Bluetooth enable, all
     * under the generic communications configuration specifier.
     */
    private void defineCommunicationsParameters() {

        List<ModbusAddress> commmunicationsAddresses = new ArrayList<>();
        // The device name spans 16 consecutive holding registers, 9900 to 9915. At 16 bits each,
        // that is 16 × 2 = 32 bytes, which matches the upper bound of the string length range
        // below. Changing the count or the range alone puts the two out of step.
        for (int ind = 0; ind < 16; ind++) {
            commmunicationsAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9900 + ind)));
        }


        BasicDeviceValueType valType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.DEVICE_NAME_STRING,
                ValueDataType.STRING,
                ValuePresentationType.STRING,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
        DeviceValue val = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                valType);

        val.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // This sets the name's place among the communication parameters relative to the Ethernet
        // group at 1 and the RS-485 group at 2.
        val.setListDisplayPriority(-2);
        addParameterDefinition(val, commmunicationsAddresses);



        List<ValueTypeIdentifier> childItems;


        // The settings must be defined before the group is built. The returned identifiers become
        // the group's members, and childItems is then reassigned for the RS-485 group.
        childItems = defineEthernetSettings();

        ParameterGroupDefinition ethernetSettingsGroup = new ParameterGroupDefinition(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP"));
        ethernetSettingsGroup.setListDisplayPriority(1);
        ethernetSettingsGroup.addItems(childItems);

        getDeviceValueHandler().addParameterGroup(ethernetSettingsGroup);



        childItems = defineRs485Settings();

        ParameterGroupDefinition rs485SettingsGroup = new ParameterGroupDefinition(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                new ValueTypeIdentifier("RS_485_SETTINGS_GROUP"));
        rs485SettingsGroup.setListDisplayPriority(2);
        rs485SettingsGroup.addItems(childItems);

        getDeviceValueHandler().addParameterGroup(rs485SettingsGroup);


        // Bluetooth enable is a single holding register at address 20, limited to 0 or 1.
        ModbusAddress enableBluetoothAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));

        valType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.BLUETOOTH_ENABLED,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        val = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                valType);

        // It defaults to 1 and is hidden, so it is never listed for editing.
        val.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        val.setHidden(true);

        addParameterDefinition(val, enableBluetoothAddress);
    }

    /**
     * These rules depend on DHCP_ENABLED and the IPv4 parameters already being defined.
     */
    private void defineCommunicationsRelatedVisibilityRules() {

        // This one sub-rule object is shared by all five rules below, so changing it changes them
        // all. The manual IPv4 fields are shown only while DHCP_ENABLED reads 0.
        ParameterValueCompareVisibilitySubRule subRule = new ParameterValueCompareVisibilitySubRule(
                new ValueTypeIdentifier("DHCP_ENABLED"),
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16(0)
        );

        // Only the manual address uses a constant. The other targets are plain strings and must
        // match the identifiers those parameters are registered under exactly, or the rule applies
        // to nothing.
        ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        builder.addRule(subRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        builder.addRule(subRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        builder.addRule(subRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        builder.addRule(subRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        builder.addRule(subRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }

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
        getMeasurementHandler().addControllerDefinition(ctrlDef);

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
        getMeasurementHandler().addCascadeDefinition(cascadeDef);
    }

    /*
     * Modbus map description for the Proxima control unit.
     */
	
	/**
	 * Defines the configuration parameters of controllers 1 and 2. The address is 2000 + ctrl*100
	 * + offset, giving holding registers 2100..2133 and 2200..2233. Offsets 27 and 28 get no
	 * definition.
	 */
	private void defineControllerParameters() {
		// ctrl is used both in the register address and as the channel of the specifier, so both
		// controllers share one parameter layout.
		for (int ctrl = 1; ctrl <= 2; ctrl++) {
			// The bound is inclusive, so 28+4+1 = 33 gives 34 offsets per controller. Offset 33
			// must stay the last one handled by its own case.
			for (int paramOffset = 0; paramOffset <= 28+4+1; paramOffset++) {
				// Register Address
				ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2000+(ctrl*100)+paramOffset));
				
				// Value Type
				ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("UNDEFINED");
				
				// Value Data Type
				ValueDataType dataType = ValueDataType.SINT_16;

				// Value Presentation Type
				ValuePresentationType presType = ValuePresentationType.NUMERIC;
				
				// Value Scale
				ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				
				// Value Unit
				ValueUnit.Type unitType = ValueUnit.Type.UNITLESS;
				ValueUnit unit = new ValueUnit(unitType);
				
				// Value Range
				ValueRange.Type rangeType = ValueRange.Type.NUMERIC;
				// The default range spans the whole signed 16-bit register (-32768..32767).
				// Offsets that only set identifier, unit and default keep it.
				ValueRange range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
				
				// Default Value
				ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
				
				// Specifier
				ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER,  ctrl);
				
				// ListDisplayPriority
				int listDisplayPriority = 0;
				
				
				// Each iteration starts from the defaults above, so a case only sets what differs
				// and nothing carries over between offsets. Cases that set a range or scale for an
				// option-list value have no effect, as noted below.
				switch (paramOffset) {
					case 0:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_TYPE");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
						// Only offset 0 uses the type-selection specifier. All other offsets keep
						// CONTROLLER_CONF_PARAMETER for the same channel.
						specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, ctrl);		
						// Default controller type depends on the channel: controller 1 starts at
						// raw 3 and controller 2 at raw 0. build(ctrl) selects the one for this
						// loop pass.
						defaultValue = new ChannelSpecificDefaultValueBuilder().setChannelDefault(1, ValueRawData.instantiateSigned16(3)).setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(ctrl);
						listDisplayPriority = 1;
						break;
					case 1:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
						unit = new ValueUnit(unitType);
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 2;
						break;
					case 2:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 3;
						break;
					case 3:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 4;
						break;
					case 4:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 5;
						break;
					case 5:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 6;
						break;
					case 6:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 7;
						break;
					case 7:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 8;
						break;
					case 8:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 9;
						break;
					case 9:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_IN");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 10;
						break;
					case 10:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 11;
						break;
					case 11:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_IN");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 12;
						break;
					case 12:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 13;
						break;
					case 13:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 14;
						break;
					case 14:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M1");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						// Raw tenths of a degree: 20..320 is 2.0..32.0 degrees, and the default
						// 220 is 22.0 degrees. The same applies to M2 and M3.
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(220);
						listDisplayPriority = 15;
						break;
					case 15:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M2");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(220);
						listDisplayPriority = 16;
						break;
					case 16:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M3");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(220);
						listDisplayPriority = 17;
						break;
					case 17:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M1");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						// Raw tenths: 0..300 is 0.0..30.0 degrees. The defaults 10, 40 and 80 for
						// M1, M2 and M3 are 1.0, 4.0 and 8.0 degrees.
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(10);
						listDisplayPriority = 18;
						break;
					case 18:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M2");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(40);
						listDisplayPriority = 19;
						break;
					case 19:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M3");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(80);
						listDisplayPriority = 20;
						break;
					case 20:
						typeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						// Raw tenths: 0..160 is 0.0..16.0 degrees, and the default sits at the
						// 16.0 maximum. The same applies to the cooling range.
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(160);
						listDisplayPriority = 21;
						break;
					case 21:
						typeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
						unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
						defaultValue = ValueRawData.instantiateSigned16(160);
						listDisplayPriority = 22;
						break;
					case 22:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
						unit = new ValueUnit(ValueUnit.Type.SECOND);
						// Unscaled seconds: 0..1200 s with a default of 720 s.
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
						defaultValue = ValueRawData.instantiateSigned16(720);
						listDisplayPriority = 23;
						break;
					case 23:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 25;
						break;
					case 24:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 26;
						break;
					case 25:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 27;
						break;
					case 26:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
						unit = new ValueUnit(unitType);
						range = new ValueRange(rangeType, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 28;
						break;
					case 27:
					// continue skips the rest of the loop body, so registers 2127, 2128, 2227 and
					// 2228 are never added.
					case 28:
						// These registers are not defined as parameters
						continue;
					case 29:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED");
						unit = new ValueUnit(unitType);
						defaultValue = ValueRawData.instantiateSigned16(0);
						// From here on the priority equals the offset (29..32). Priorities 25..28
						// belong to offsets 23..26.
						listDisplayPriority = 29;
						break;
					case 30:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1");
						unit = new ValueUnit(unitType);
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 30;
						break;
					case 31:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2");
						unit = new ValueUnit(unitType);
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 31;
						break;
					case 32:
						typeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3");
						unit = new ValueUnit(unitType);
						defaultValue = ValueRawData.instantiateSigned16(0);
						listDisplayPriority = 32;
						break;
					case 33: {
						// Cooling integral time is defined here directly, with an off value and its own default
						BasicDeviceValueType basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(
								new ValueTypeIdentifier("CTRLR_ITIME_COOLING"), 
								dataType, 
								presType, 
								scale, 
								new ValueUnit(ValueUnit.Type.SECOND), 
								new ValueRange(rangeType, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1200)));
						
						DeviceValue deviceValue = new DeviceValue(specifier, basicValueType);
						// Raw 0 is the off value and lies outside the 1..1200 range. It is also
						// the plain default, while 720 s is kept as the specific default, the same
						// as CTRLR_INTEGRAL_TIME.
						deviceValue.setOffValue(ValueRawData.instantiateSigned16(0));
						deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
						deviceValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(720));
						// Priority 24 was left free by offsets 22 and 23, so cooling integral time
						// is listed right after heating integral time although its register is
						// last.
						deviceValue.setListDisplayPriority(24);
						
						addParameterDefinition(deviceValue, modbusAddress);
					}
						// This continue is required: without it the second switch would see the
						// default "UNDEFINED" identifier and add a second, generic definition at
						// the same register as CTRLR_ITIME_COOLING.
						continue;
					default:
						listDisplayPriority = 0;
						break;
				}
				
				// The option-list choice keys on the identifier string set in the first switch.
				// Renaming an identifier there without changing it here silently turns it into a
				// plain numeric value.
				DeviceValueType ValueType;
				
				switch (typeIdentifier.getIDString()) {
					case "CTRLR_TEMP_IN_MAIN":
					case "CTRLR_RH_IN_MAIN":
					case "CTRLR_CO2_IN_MAIN":
					case "CTRLR_TEMP_IN_AUX":
					case "CTRLR_RH_IN_AUX":
					case "CTRLR_CO2_IN_AUX":
						SingleOptionListDeviceValueType optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerInputSelectionSet);
						break;
					case "CTRLR_SETPOINT_IN":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerSetpointInputSelectionSet);
						break;
					case "CTRLR_MODECH_METHOD":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerModeChangeMethodSelectionSet);
						break;
					case "CTRLR_M1M2_IN":
					case "CTRLR_MXM3_IN":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerModeChangeInputSelectionSet);
						break;
					case "CTRLR_CHANGEOVER_IN":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerChangeoverInputSelectionSet);
						break;
					case "CTRLR_M1M2_ROU_TYPE":
					case "CTRLR_MXM3_ROU_TYPE":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
						break;
					case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1":
					case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2":
					case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(resetFanSpeedAndSetpointOptionSet);
						break;
					case "CTRLR_DEFAULT_FAN_SPEED":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(defaultFanSpeedSet);
						break;
					case "CTRLR_MAXP_OPTS_HEATING":
					case "CTRLR_MAXP_OPTS_COOLING":
					case "CTRLR_MAXP_OPTS_RH":
					case "CTRLR_MAXP_OPTS_CO2":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(disabledEnabledOptionSet);
						break;
					case "CTRLR_TYPE":
						optionListType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
						ValueType = optionListType;
						optionListType.setOptionSet(controllerTypeOptionSet);
						break;
					default:
						// Only this branch uses the scale, unit and range chosen above.
						// Option-list types are built from the identifier and data type alone, so
						// for them the option set defines the valid values.
						ValueType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presType, scale, unit, range);
						break;
				}
				
				// Every definition reaching this point has a unique register, because offsets 27,
				// 28 and 33 leave the loop body earlier through continue.
				DeviceValue deviceValue = new DeviceValue(specifier, ValueType);
				deviceValue.setDefaultValue(defaultValue);
				deviceValue.setListDisplayPriority(listDisplayPriority);
				
				addParameterDefinition(deviceValue, modbusAddress);
			}
		}
	}

    /*
     * Modbus map for the control unit. Builds, among others, the option sets that
     * describe controller types, input selections, mode change settings, fan speed
     * defaults and reset behaviour.
     */
	/**
	 * Fills the ten option-set fields and registers each one with the option-set registry of the
	 * device value handler. The handler must therefore be available when this runs, and every
	 * field stays null until then. Each set is fully populated before its registration call, so
	 * new options belong above that call.
	 */
	private void defineControllerRelatedOptionSets() {

		// Controller

		// Controller type

		this.controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
		// Every set in this map is SINT_16, and every raw value is built with instantiateSigned16.
		// A new option must use the same factory so its raw data matches the set's declared type.
		this.controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);

		// Raw 0 is the only controller type that carries the channel-not-in-use modifier, so
		// choosing it is what marks the channel as unused. Keep that modifier on whichever value
		// means "not used".
		ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
		notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
		this.controllerTypeOptionSet.addOption(notUsedOption);

		// Display orders step by 10 (0, 10, 20, 30, 40) while raw values step by 1. This leaves
		// room to slot an option between two neighbours without renumbering. Raw values 0 to 4
		// must still match the device register.
		this.controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
		this.controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
		this.controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));

		// Changeover is added as an always disabled option
		this.controllerTypeOptionSet.addOption(new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER")
				.setValue(ValueRawData.instantiateSigned16(4))
				.setDisplayOrder(40)
				.addModifier(new AlwaysDisabledValueOptionModifier())
				.build());

		// Register the option set with the device value handler
		this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerTypeOptionSet);

		// Controller inputs selection

		this.controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
		this.controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);

		// From here on, each option's third argument, which plays the role of setDisplayOrder in
		// the builder form above, equals its raw value. The listing order therefore follows the
		// register value, e.g. INPUT_6 at raw 6 comes before ROOM_UNIT_1 at raw 7.
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_OFF"), 
				ValueRawData.instantiateSigned16(0), 0));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1"), 
				ValueRawData.instantiateSigned16(1), 1));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2"), 
				ValueRawData.instantiateSigned16(2), 2));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3"), 
				ValueRawData.instantiateSigned16(3), 3));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_4"), 
				ValueRawData.instantiateSigned16(4), 4));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_5"), 
				ValueRawData.instantiateSigned16(5), 5));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_6"), 
				ValueRawData.instantiateSigned16(6), 6));

		// Raw 7 and 8 select room units 1 and 2. The setpoint, mode change input and reset sets
		// use the same two values for them.
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1"), 
				ValueRawData.instantiateSigned16(7), 7));
		
		this.controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2"), 
				ValueRawData.instantiateSigned16(8), 8));

		// Register the option set with the device value handler
		this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerInputSelectionSet);

		// controller setpoint input selection
		this.controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
		this.controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);

		// Unlike the other input sets, raw 0 here selects the active mode rather than turning the
		// input off. The setpoint input has no off choice.
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE"), 
				ValueRawData.instantiateSigned16(0), 0));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1"), 
				ValueRawData.instantiateSigned16(1), 1));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2"), 
				ValueRawData.instantiateSigned16(2), 2));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3"), 
				ValueRawData.instantiateSigned16(3), 3));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_4"), 
				ValueRawData.instantiateSigned16(4), 4));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_5"), 
				ValueRawData.instantiateSigned16(5), 5));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_6"), 
				ValueRawData.instantiateSigned16(6), 6));

		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1"), 
				ValueRawData.instantiateSigned16(7), 7));
		
		this.controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2"), 
				ValueRawData.instantiateSigned16(8), 8));

		// Register the option set with the device value handler
		this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerSetpointInputSelectionSet);

		// Mode change method selection
		this.controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
		this.controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);

		// Raw values run 0 to 3 with no gaps. A register value outside that range has no matching
		// option in this set.
		this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY"), 
				ValueRawData.instantiateSigned16(0), 0));
		
		this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING"), 
				ValueRawData.instantiateSigned16(1), 1));
		
		this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING"), 
				ValueRawData.instantiateSigned16(2), 2));
		
		this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS"), 
				ValueRawData.instantiateSigned16(3), 3));

		// Register the option set with the device value handler
		this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerModeChangeMethodSelectionSet);

		// Mode change input selection
		this.controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
		this.controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);

		// Same nine values as the controller input set: 0 off, 1 to 6 inputs, 7 and 8 room units.
		this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));

		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
		this.controllerModeChangeInputSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));

		// Register the option set with the device value handler
		this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerModeChangeInputSelectionSet);

		// controller room unit change input type selection
		this.controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
		this.controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);

		// This set has no off option. Raw 0 is PIR detection, so a zero register value maps to a
		// real input type.
		this.controllerRoomUnitChangeInputTypeSelectionSet
				.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
		this.controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
		this.controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));

		this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerRoomUnitChangeInputTypeSelectionSet);

		// controller changeover input type selection
		this.controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
		// The changeover input offers only off and inputs 1 to 6 (raw 0 to 6). Room units 1 and 2,
		// which take raw 7 and 8 in the other input sets, are not offered here.
		this.controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);

		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
		this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));

		this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerChangeoverInputSelectionSet);

		this.controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
		this.controllerActiveModeSet.setDataType(ValueDataType.SINT_16);

		// Modes M1 to M3 are stored zero-based, so M1 is raw 0 and M3 is raw 2.
		this.controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"), ValueRawData.instantiateSigned16(0), 0));
		this.controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"), ValueRawData.instantiateSigned16(1), 1));
		this.controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"), ValueRawData.instantiateSigned16(2), 2));

		this.getDeviceValueHandler().getValueStore().addOptionSet(this.controllerActiveModeSet);

		this.defaultFanSpeedSet = new ValueOptionSet("CONTROLLER_DEFAULT_FAN_SPEED_SET");
		this.defaultFanSpeedSet.setDataType(ValueDataType.SINT_16);

		// Raw 0 disables the default fan speed, 1 to 3 are fixed steps, and 4 and 5 are the
		// automatic variants. The room unit choices follow them.
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_1"), ValueRawData.instantiateSigned16(1), 1));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_2"), ValueRawData.instantiateSigned16(2), 2));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_3"), ValueRawData.instantiateSigned16(3), 3));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_4STEP_AUTO"), ValueRawData.instantiateSigned16(4), 4));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_EC_AUTO"), ValueRawData.instantiateSigned16(5), 5));

		// Room unit choices continue the numbering after the fan speed modes, at raw 6 to 9, not
		// at 7 and 8 as in the input selection sets. The same identifier pattern does not imply
		// the same raw value across sets.
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(6), 6));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(7), 7));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1_EC"), ValueRawData.instantiateSigned16(8), 8));
		this.defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2_EC"), ValueRawData.instantiateSigned16(9), 9));

		this.getDeviceValueHandler().getValueStore().addOptionSet(this.defaultFanSpeedSet);

		// controller reset settings and fan speed input type selection
		this.resetFanSpeedAndSetpointOptionSet = new ValueOptionSet("CONTROLLER_RESET_SP_AND_FAN_SPEED_SET");
		this.resetFanSpeedAndSetpointOptionSet.setDataType(ValueDataType.SINT_16);

		// Unlike the default fan speed set, the room units here sit at raw 7 and 8, matching the
		// input selection sets, with inputs 1 to 6 at raw 1 to 6.
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
		// Raw 9 is the only choice in this set that is neither disabled, a hardware input nor a
		// room unit. It sits after the room units, which keep the same raw 7 and 8 as in the input
		// selection sets.
		this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ACTIVE_OP_MODE"), ValueRawData.instantiateSigned16(9), 9));

		this.getDeviceValueHandler().getValueStore().addOptionSet(this.resetFanSpeedAndSetpointOptionSet);

	}

    /*
     * Describes the control unit's Modbus map through visibility rules on the device value collection
     * and option-based screen definitions. Each rule is keyed by the name of the value it shows or
     * hides, and each screen is keyed by a controller type option.
     */
    /**
     * Registers one rule per dependent parameter, each reading a single source value.
     * CTRLR_RH_IN_MAIN gates seven parameters, CTRLR_CO2_IN_MAIN seven, CTRLR_SETPOINT_IN three
     * and CTRLR_MODECH_METHOD two. Changing a source's threshold means changing every rule that
     * reads it.
     */
    private void defineControllerRelatedVisibilityRules() {

        //RH sensor secondary input is visible if main RH input value is more than 0.
        ParameterVisibilityRuleBuilder ctrlrRhInAuxVisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        // The Signed16 variant compares the source as a signed 16-bit number, so GREATER_THAN 0
        // holds only for 1 to 32767. A raw register of 0, or of 32768 and up (65535 reads as -1),
        // keeps the aux input hidden.
        ctrlrRhInAuxVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhInAuxVisibilityRule.build());

        //CO2 secondary input is visible if main CO2 input value is more than 0.
        ParameterVisibilityRuleBuilder ctrlrCo2InAuxVisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        ctrlrCo2InAuxVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCo2InAuxVisibilityRule.build());

        //M1/M2 Input visible if CTRLR_MODECH_METHOD == 3.
        ParameterVisibilityRuleBuilder ctrlrM1m2InVisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        // The same condition gates CTRLR_MXM3_IN, so both inputs appear or disappear together when
        // CTRLR_MODECH_METHOD moves to or from 3.
        ctrlrM1m2InVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,3);
        getDeviceValueCollection().addVisibilityRule(ctrlrM1m2InVisibilityRule.build());

        //M1/M2 Valve Type rule compares CTRLR_M1M2_IN against 7 and 8.
        ParameterVisibilityRuleBuilder ctrlrM1m2RouTypeVisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        // Both sub-rules read CTRLR_M1M2_IN, which can hold only one of 7 and 8 at a time. The
        // rule looks at that value only, not at whether CTRLR_M1M2_IN is itself shown, which needs
        // CTRLR_MODECH_METHOD equal to 3.
        ctrlrM1m2RouTypeVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,7);
        ctrlrM1m2RouTypeVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,8);
        getDeviceValueCollection().addVisibilityRule(ctrlrM1m2RouTypeVisibilityRule.build());

        //M3 Input visible if CTRLR_MODECH_METHOD == 3.
        ParameterVisibilityRuleBuilder ctrlrMXM3InVisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        ctrlrMXM3InVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,3);
        getDeviceValueCollection().addVisibilityRule(ctrlrMXM3InVisibilityRule.build());

        //M3 Valve Type rule compares CTRLR_MXM3_IN against 7 and 8.
        ParameterVisibilityRuleBuilder ctrlrMXM3RouTypeVisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        // Mirrors the M1/M2 pair with the same values 7 and 8 on CTRLR_MXM3_IN. A change to the
        // accepted values on one pair has to be repeated on the other.
        ctrlrMXM3RouTypeVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,7);
        ctrlrMXM3RouTypeVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,8);
        getDeviceValueCollection().addVisibilityRule(ctrlrMXM3RouTypeVisibilityRule.build());

        //SP M1 Visible if CTRLR_SETPOINT_IN == 0.
        ParameterVisibilityRuleBuilder ctrlrSpM1VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        // Only a setpoint input of exactly 0 shows the fixed setpoints. Every non-zero value,
        // negative ones included, hides all three of CTRLR_SP_M1 to CTRLR_SP_M3.
        ctrlrSpM1VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrSpM1VisibilityRule.build());

        //SP M2 Visible if CTRLR_SETPOINT_IN == 0.
        ParameterVisibilityRuleBuilder ctrlrSpM2VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        ctrlrSpM2VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrSpM2VisibilityRule.build());

        //SP M3 Visible if CTRLR_SETPOINT_IN == 0.
        ParameterVisibilityRuleBuilder ctrlrSpM3VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        ctrlrSpM3VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrSpM3VisibilityRule.build());

        //CTRLR_RH_MIN_M1 is visible when main RH input > 0.
        ParameterVisibilityRuleBuilder ctrlrRhMinM1VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        // Same source and threshold as the aux RH input rule, so the RH aux input and the six RH
        // min/max limits are shown or hidden as one group.
        ctrlrRhMinM1VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhMinM1VisibilityRule.build());

        //CTRLR_RH_MIN_M2 is visible when main RH input > 0.
        ParameterVisibilityRuleBuilder ctrlrRhMinM2VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        ctrlrRhMinM2VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhMinM2VisibilityRule.build());

        //CTRLR_RH_MIN_M3 is visible when main RH input > 0.
        ParameterVisibilityRuleBuilder ctrlrRhMinM3VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        ctrlrRhMinM3VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhMinM3VisibilityRule.build());

        //CTRLR_RH_MAX_M1 is visible when main RH input > 0.
        ParameterVisibilityRuleBuilder ctrlrRhMaxM1VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        ctrlrRhMaxM1VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhMaxM1VisibilityRule.build());

        //CTRLR_RH_MAX_M2 is visible when main RH input > 0.
        ParameterVisibilityRuleBuilder ctrlrRhMaxM2VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        ctrlrRhMaxM2VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhMaxM2VisibilityRule.build());

        //CTRLR_RH_MAX_M3 is visible when main RH input > 0.
        ParameterVisibilityRuleBuilder ctrlrRhMaxM3VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        ctrlrRhMaxM3VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhMaxM3VisibilityRule.build());

        //CTRLR_CO2_MIN_M1 is visible when main CO2 input > 0.
        ParameterVisibilityRuleBuilder ctrlrCO2MinM1VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        // CO2 counterpart of the RH group: CTRLR_CO2_IN_MAIN above 0 shows the aux CO2 input and
        // all six CO2 min/max limits at once.
        ctrlrCO2MinM1VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCO2MinM1VisibilityRule.build());

        //CTRLR_CO2_MIN_M2 is visible when main CO2 input > 0.
        ParameterVisibilityRuleBuilder ctrlrCO2MinM2VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        ctrlrCO2MinM2VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCO2MinM2VisibilityRule.build());

        //CTRLR_CO2_MIN_M3 is visible when main CO2 input > 0.
        ParameterVisibilityRuleBuilder ctrlrCO2MinM3VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        ctrlrCO2MinM3VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCO2MinM3VisibilityRule.build());

        //CTRLR_CO2_MAX_M1 is visible when main CO2 input > 0.
        ParameterVisibilityRuleBuilder ctrlrCo2MaxM1VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        ctrlrCo2MaxM1VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCo2MaxM1VisibilityRule.build());

        //CTRLR_CO2_MAX_M2 is visible when main CO2 input > 0.
        ParameterVisibilityRuleBuilder ctrlrCo2MaxM2VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        ctrlrCo2MaxM2VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCo2MaxM2VisibilityRule.build());

        //CTRLR_CO2_MAX_M3 is visible when main CO2 input > 0.
        ParameterVisibilityRuleBuilder ctrlrCo2MaxM3VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        ctrlrCo2MaxM3VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCo2MaxM3VisibilityRule.build());

    }

    //Controllers
    private void defineControllerScreenCombinations()
    {
        //option screen per controller type
        //heating
        {
            // A fresh definition is built for each controller type. The braces limit each
            // optionDefinition to its block, so the four blocks reuse the name without sharing an
            // object.
            ValueOptionBasedScreenDefinition optionDefinition = new ValueOptionBasedScreenDefinition();
            // All four screens pass the same channels (1, 2), so a channel change has to be made
            // in each block.
            optionDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            // This option alone selects the screen. The four blocks differ only in this option and
            // in whether CTRLR_CHANGEOVER_IN is listed.
            optionDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));

            // Every source value read by the visibility rules (RH_IN_MAIN, CO2_IN_MAIN,
            // SETPOINT_IN, MODECH_METHOD, M1M2_IN, MXM3_IN) is listed on each screen along with
            // the values it gates.
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

            //M1 M2
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));

            //M3
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));

            //SP
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));

            //DZ
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

            //RANGE
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));

            //Integral action time
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

            //Max P
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

            //defaults
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

            // Each block registers its definition exactly once, and the definition is not touched
            // after this call.
            getScreenDefinitionHandler().addCombination(optionDefinition);
        }

        //cooling
        {
            ValueOptionBasedScreenDefinition optionDefinition = new ValueOptionBasedScreenDefinition();
            optionDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            optionDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

            //M1 M2
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));

            //M3
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));

            //SP
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));

            //DZ
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

            //RANGE
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));

            //Integral action time
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

            //Max P
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

            //defaults
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

            getScreenDefinitionHandler().addCombination(optionDefinition);
        }

        //heat and cool
        {
            ValueOptionBasedScreenDefinition optionDefinition = new ValueOptionBasedScreenDefinition();
            optionDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            optionDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

            //M1 M2
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));

            //M3
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));

            // Listed only on the heat-and-cool and changeover screens; the heating and cooling
            // screens omit it. No visibility rule refers to CTRLR_CHANGEOVER_IN.
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));

            //SP
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));

            //DZ
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

            //RANGE
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));

            //Integral action time
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

            //Max P
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

            //defaults
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

            getScreenDefinitionHandler().addCombination(optionDefinition);
        }

        //Changeover
        {
            ValueOptionBasedScreenDefinition optionDefinition = new ValueOptionBasedScreenDefinition();
            optionDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            // Content is identical to the heat-and-cool screen; only the allowed option differs.
            optionDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

            //M1 M2
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));

            //M3
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));

            //SP
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));

            //DZ
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

            //RANGE
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));

            //Integral action time
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

            //Max P
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

            //defaults
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

            getScreenDefinitionHandler().addCombination(optionDefinition);
        }
    }

    /**
     * Each network parameter is registered as a holding-register parameter that needs a reboot to
     * take effect. The identifiers are returned in register order, starting from 0.
     */
    private List<ValueTypeIdentifier> defineEthernetSettings()
    {
        List<ValueTypeIdentifier> ethernetValueTypes = new ArrayList<>();

        // This variable and typeIdentifier are reused by every block below. Each block overwrites
        // them before its addParameterDefinition call, so one block never sees another's value.
        DeviceValue defaultParameterValue;
        ValueTypeIdentifier typeIdentifier;

        {
            typeIdentifier = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
            BasicDeviceValueType ipAddrType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFl)));
            ValueIOSpecifier ipAddrSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            defaultParameterValue = new DeviceValue(ipAddrSpecifier, ipAddrType);
            defaultParameterValue.setDefaultValue(ValueRawData.instantiateUnsigned32((192l << 24) | (168l << 16) | (1l << 8) | (1l << 0)));
            defaultParameterValue.setRequiresReboot();
            // A UINT_32 value takes two 16-bit holding registers. The IP address uses 0 and 1, and
            // each following parameter starts two registers higher, so the pairs must not overlap
            // when one is moved.
            addParameterDefinition(defaultParameterValue,
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0)),
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1))
            );
            ethernetValueTypes.add(typeIdentifier);
        }

        {
            ValueTypeIdentifier typeIdentifierTemplate;
            typeIdentifierTemplate = new ValueTypeIdentifier("IPV4_MASK");
            BasicDeviceValueType ipMaskType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifierTemplate, ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFl)));
            ValueIOSpecifier ipMaskSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            defaultParameterValue = new DeviceValue(ipMaskSpecifier, ipMaskType);
            defaultParameterValue.setDefaultValue(ValueRawData.instantiateUnsigned32((255l << 24) | (255l << 16) | (255l << 8) | (0l << 0)));
            defaultParameterValue.setRequiresReboot();
            addParameterDefinition(defaultParameterValue,
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2)),
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(3))
            );
            ethernetValueTypes.add(typeIdentifierTemplate);
        }

        {
            typeIdentifier = new ValueTypeIdentifier("IPV4_GATEWAY");
            BasicDeviceValueType gwType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFl)));
            ValueIOSpecifier gwSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            defaultParameterValue = new DeviceValue(gwSpecifier, gwType);
            defaultParameterValue.setDefaultValue(ValueRawData.instantiateUnsigned32((192l << 24) | (168l << 16) | (1l << 8) | (1l << 0)));
            defaultParameterValue.setRequiresReboot();
            addParameterDefinition(defaultParameterValue,
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(4)),
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(5))
            );
            ethernetValueTypes.add(typeIdentifier);
        }

        {
            typeIdentifier = new ValueTypeIdentifier("IPV4_DNS1");
            BasicDeviceValueType dnsType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFl)));
            ValueIOSpecifier dnsSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            defaultParameterValue = new DeviceValue(dnsSpecifier, dnsType);
            defaultParameterValue.setDefaultValue(ValueRawData.instantiateUnsigned32((10l << 24) | (10l << 16) | (1l << 8) | (7l << 0)));
            defaultParameterValue.setRequiresReboot();
            addParameterDefinition(defaultParameterValue,
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(6)),
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(7))
            );
            ethernetValueTypes.add(typeIdentifier);
        }

        {
            typeIdentifier = new ValueTypeIdentifier("IPV4_DNS2");
            BasicDeviceValueType dnsType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, ValueDataType.UINT_32,
                    ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(0xFFFFFFFFl)));
            ValueIOSpecifier dnsSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            defaultParameterValue = new DeviceValue(dnsSpecifier, dnsType);
            defaultParameterValue.setDefaultValue(ValueRawData.instantiateUnsigned32((10l << 24) | (10l << 16) | (1l << 8) | (6l << 0)));
            defaultParameterValue.setRequiresReboot();
            addParameterDefinition(defaultParameterValue,
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(8)),
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9))
            );
            ethernetValueTypes.add(typeIdentifier);
        }

        {
            typeIdentifier = new ValueTypeIdentifier("DHCP_ENABLED");
            // DHCP_ENABLED is a 16-bit value and needs a single register. Register 10 is the first
            // one after the five two-register values at 0 to 9.
            defaultParameterValue = addOptionSetHoldingRegister(10, typeIdentifier,
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    dhcpEnabledSet,
                    ValueRawData.instantiateUnsigned16(0)
            );

            defaultParameterValue.setListDisplayPriority(-1);
            defaultParameterValue.setRequiresReboot();
            ethernetValueTypes.add(typeIdentifier);
        }

        return ethernetValueTypes;
    }


    /**
     * Each definition ties a set of input selection types to one measurement that is shown for
     * channels generateChannelSpecifiers(1, 6). A selection type may appear in several
     * definitions, and then all of their measurements are shown. A potentiometer input, for
     * example, shows the temperature, high-resistance and power measurements.
     */
    private void defineInputMeasurementRules()
    {
        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
            // A temperature transmitter is also listed in the temperature definition below, so it
            // shows both the voltage and the temperature measurement.
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
            // Each definition is registered as a separate object, so adding or removing one block
            // does not change the others.
            getMeasurementHandler().addInputDefinition(visDef);
        }

        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(visDef);
        }

        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(visDef);
        }

        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(visDef);
        }

        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(visDef);
        }

        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(visDef);
        }

        {
            IOMeasurementVisibilityDefinition visDef = new IOMeasurementVisibilityDefinition();
            visDef.addAllowedChannels(generateChannelSpecifiers(1, 6));
            visDef.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            visDef.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(visDef);
        }
    }

    /*
     * This Modbus map registers the configuration parameters of six input channels as holding
     * registers, each with its type, scale, unit, range, default and display priority.
     */
    // Defines the configuration parameters of every input channel: address, type, range and default.
    private void defineInputParameters() {

        for (int i = 1; i <= 6; i++) { // All inputs / channels

            // There are 36 parameters per channel, so 6 × 36 = 216 definitions are registered in
            // total. The first switch has no default, so a new j without a case is registered as
            // "UNDEFINED" with the full signed 16-bit range.
            for (int j = 0; j <= 35; j++) { // All input parameters

                // Each channel owns a block of 100 holding registers and j is the offset inside
                // it. Channel 1 parameter 0 sits at 100, and channel 6 parameter 35 sits at 635.
                // Blocks stay apart only while j stays below 100.
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i * 100 + j));

                // These are the defaults for every parameter. Each case below overrides only what
                // differs, so a field a case leaves out keeps the value set here.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                // Raw values are signed 16-bit unless a case switches to UINT_16. Those cases also
                // build their range and default with unsigned raw data, so the data type and the
                // raw values agree.
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // This is the full signed 16-bit span, so parameters that give no range of their
                // own accept any register value.
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // Every parameter uses the configuration-parameter specifier except the input
                // type, which case 0 replaces with the type-selection specifier. Both carry the
                // 1-based channel number i.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, i);

                int listDisplayPriority = 1;

                switch (j) {

                    case 0: // Input Type
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, i);
                        // The raw default is 1. What it selects depends on the input type option
                        // set.
                        defaultValue = ValueRawData.instantiateSigned16(1);
                        listDisplayPriority = 1;
                        break;

                    case 1: // Disabled / enabled
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = -1;
                        break;

                    case 2: // Percentage value
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // 0..10000 divided by 100 gives 0.00..100.00 %.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = -1;
                        break;

                    case 3: // Voltage 0-10V
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // Millivolts divided by 1000 give 0.000..10.000 V. The minimum defaults to
                        // 0 V and the maximum (case 4) to 10.000 V.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 4: // Voltage 0-10V
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        listDisplayPriority = 1;
                        break;

                    case 5: // Temperature
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Tenths of a degree: −500..1000 is −50.0..100.0. The minimum defaults to
                        // −50.0 and the maximum (case 6) to 50.0.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(-500);
                        listDisplayPriority = 1;
                        break;

                    case 6: // Temperature
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        listDisplayPriority = 1;
                        break;

                    case 7: // Temperature Offset
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The offset spans −100.0..100.0 degrees.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 8: // Relative Humidity
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Hundredths of a percent: 0.00..100.00 %RH. The minimum defaults to 0.00
                        // and the maximum (case 9) to 100.00.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 9: // Relative Humidity
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        listDisplayPriority = 1;
                        break;

                    case 10: // Relative Humidity
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The offset spans −50.00..50.00 %RH.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 11: // CO2
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // Whole ppm with no scaling. The minimum defaults to 0 and the maximum
                        // (case 12) to 2000 ppm.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 12: // CO2
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        listDisplayPriority = 1;
                        break;

                    case 13: // CO2
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The offset spans −200..200 ppm.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 14: // Contact
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTON_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // The on threshold defaults to 90.00 %, and the off threshold (case 15)
                        // defaults to 10.00 %.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(9000);
                        listDisplayPriority = 1;
                        break;

                    case 15: // Contact
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(1000);
                        listDisplayPriority = 1;
                        break;

                    case 16: // Contact
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        // The raw value is multiplied by 10 for display. The range 0..30000 shows
                        // as 0..300000 ohm, and the default 100 shows as 1000 ohm.
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(100);
                        // The data type is set here alongside the unsigned range and default.
                        // Changing one without the others would mix signed and unsigned raw data.
                        valueDataType = ValueDataType.UINT_16;
                        listDisplayPriority = 1;
                        break;

                    case 17: // Contact
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        // The default 50 × 10 = 500 ohm, below the on threshold of 1000 ohm above.
                        defaultValue = ValueRawData.instantiateUnsigned16(50);
                        valueDataType = ValueDataType.UINT_16;
                        listDisplayPriority = 1;
                        break;

                    case 18: // Time: On-Off (Seconds)
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Seconds and minutes run 0..59, while the hour fields (cases 20 and 23)
                        // allow 0..60.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 19: // Time: On-Off (Minutes)
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 20: // Time: On-Off (Hours)
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 21: // Time: Off-On (Seconds)
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 22: // Time: Off-On (Minutes)
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 23: // Time: Off-On (Hours)
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 24: // Effective Range Min
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Effective range bounds in hundredths of a percent. The minimum defaults
                        // to 0.00 % and the maximum (case 25) to 100.00 %.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 25: // Effective Range Max
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        listDisplayPriority = 1;
                        break;

                    case 26: // Limit - Voltage
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // Millivolt raw values scaled to 0.001..5.000 V, with a default of 0.100
                        // V. A limit of 0 is not accepted.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        listDisplayPriority = 1;
                        break;

                    case 27: // Temperature
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Tenths of a degree, so 0.1..50.0 with a default of 0.5.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(5);
                        listDisplayPriority = 1;
                        break;

                    case 28: // Humidity
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Hundredths of a percent, so 0.01..50.00 %RH with a default of 5.00 %RH.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        listDisplayPriority = 1;
                        break;

                    case 29: // CO2
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // Whole ppm from 1 to 1000, with a default of 50 ppm.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(50);
                        listDisplayPriority = 1;
                        break;

                    case 30: // Resistance
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // The raw value is 1..15000, which scales to 10..150000 ohm. The default
                        // 50 shows as 500 ohm. The minimum is 1, not 0.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(15000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(50);
                        valueDataType = ValueDataType.UINT_16;
                        listDisplayPriority = 1;
                        break;

                    case 31: // Resistance
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        // Unlike the other resistance parameters, this one is signed and divided
                        // by 10. It spans 0.1..100.0 ohm, with a default of 10.0 ohm.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        listDisplayPriority = 1;
                        break;

                    case 32: // Resistance
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RESHIMIN");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        valueDataType = ValueDataType.UINT_16;
                        // Priority 0 applies only to cases 32–34. Cases 1 and 2 use −1, and every
                        // other case uses 1.
                        listDisplayPriority = 0;
                        break;

                    case 33: // Resistance
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RESHIMAX");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(1000);
                        valueDataType = ValueDataType.UINT_16;
                        listDisplayPriority = 0;
                        break;

                    case 34: // Resistance
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // This one is signed because the offset can be negative. It scales by 10
                        // to −100000..100000 ohm and keeps SINT_16.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-10000), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 0;
                        break;

                    case 35: // Fast mode
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_FASTMODE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;
                }

                DeviceValueType valueType;

                // This dispatch matches the exact identifier strings set in the first switch. If
                // an identifier is renamed in one place but not the other, it silently falls to
                // the default branch and becomes a plain numeric value instead of an option list.
                switch (valueTypeIdentifier.getIDString()) {
                    case "IN_TYPE":
                        // Only the identifier and the data type reach an option-list type. The
                        // scale, unit and range from the first switch do not apply to it. Its
                        // selectable values come from the option set.
                        SingleOptionListDeviceValueType singleOptionListTypeA
                                = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,
                                        valueDataType);
                        valueType = singleOptionListTypeA;
                        // The option set fields are read when this method runs, so they must be
                        // built before it is called. If a field is reassigned afterwards, the
                        // value types created here keep the reference they got.
                        singleOptionListTypeA.setOptionSet(inputTypeOptionSet);
                        break;

                    case "IN_ODENA":
                        SingleOptionListDeviceValueType singleOptionListTypeB
                                = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,
                                        valueDataType);
                        valueType = singleOptionListTypeB;
                        singleOptionListTypeB.setOptionSet(disabledEnabledOptionSet);
                        break;

                    case "IN_FASTMODE":
                        SingleOptionListDeviceValueType singleOptionListTypeE
                                = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,
                                        valueDataType);
                        valueType = singleOptionListTypeE;
                        singleOptionListTypeE.setOptionSet(inputFastModeOptionSet);
                        break;

                    default:
                        // Numeric parameters carry their own scale, unit and explicit range, taken
                        // from the first switch or from the defaults.
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, valueDataType, presentationType, scale, unit, range);
                        break;
                }

                // The default and priority are set before registration, so the definition is
                // complete when it is added with its address.
                DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueType);
                deviceValue.setDefaultValue(defaultValue);
                deviceValue.setListDisplayPriority(listDisplayPriority);

                this.addParameterDefinition(deviceValue, modbusAddress);
            }
        }
    }

    /*
     * Describes the option sets and option-based screen definitions of this control unit's Modbus map.
     * Every option set built here uses SINT_16 raw data, and every raw value is made with
     * instantiateSigned16 to match.
     */
	/**
	 * Definition of the input type selection and of the input fast mode options.
	 * Only the input type option set is registered at the device value handler.
	 */
	private void defineInputRelatedOptionSets() {
		this.inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
		// The data type must stay SINT_16 while the raw values below use instantiateSigned16.
		// Changing one without the other leaves the set and its options disagreeing on width.
		this.inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

		{
			// this option modifies the visibility of all fields belonging to an input channel
			// the input channel shall be hidden, if the input type is 'not in use'.
			ValueOption notInUse = new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"),
					ValueRawData.instantiateSigned16(0),
					Integer.valueOf(0));
			// Only the raw value 0 option carries a modifier, so this is the one input type that
			// changes channel visibility through the option itself. No screen definition below
			// lists INPUT_TYPE_NOT_USED.
			notInUse.addModifier(new ChannelNotInUseValueOptionModifier());
			this.inputTypeOptionSet.addOption(notInUse);
		}
		{
			// Each input type option pairs raw value n with the integer n * 10. For example, raw 1
			// gives 10 here, and raw 8 gives 80 for the potentiometer.
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"),
					ValueRawData.instantiateSigned16(1),
					Integer.valueOf(10)));
		}
		{
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"),
					ValueRawData.instantiateSigned16(2),
					Integer.valueOf(20)));
		}
		{
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"),
					ValueRawData.instantiateSigned16(3),
					Integer.valueOf(30)));
		}
		{
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"),
					ValueRawData.instantiateSigned16(4),
					Integer.valueOf(40)));
		}
		{
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_NTC10K"),
					ValueRawData.instantiateSigned16(5),
					Integer.valueOf(50)));
		}
		{
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_PT1000"),
					ValueRawData.instantiateSigned16(6),
					Integer.valueOf(60)));
		}
		{
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"),
					ValueRawData.instantiateSigned16(7),
					Integer.valueOf(70)));
		}
		{
			// Raw 8 is the highest input type, so raw values 0 to 8 fill the set without gaps. All
			// of them fit well inside the signed 16-bit range.
			this.inputTypeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"),
					ValueRawData.instantiateSigned16(8),
					Integer.valueOf(80)));
		}

		// Registered only after all nine options are added.
		getDeviceValueHandler().getValueStore().addOptionSet(this.inputTypeOptionSet);
		
		// input fast mode set
		this.inputFastModeOptionSet = new ValueOptionSet("INPUT_FAST_MODE_SET");
		// Same SINT_16 data type as the input type set, so the option raw values are again built
		// with instantiateSigned16.
		this.inputFastModeOptionSet.setDataType(ValueDataType.SINT_16);
		
		{
			// Here the second integer is raw value + 1, not raw * 10. Raw 0 (off) gives 1 and raw
			// 1 (on) gives 2.
			this.inputFastModeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_FASTMODE_OFF"),
					ValueRawData.instantiateSigned16(0),
					Integer.valueOf(1)));
		}
		{
			this.inputFastModeOptionSet.addOption(new ValueOption(
					new ValueOptionIdentifier("INPUT_FASTMODE_ON"),
					ValueRawData.instantiateSigned16(1),
					Integer.valueOf(2)));
		}
		getDeviceValueHandler().getValueStore().addOptionSet(this.inputFastModeOptionSet);
	}
	
	/**
	 * defining the input screen combinations, one per input type, each for the channels 1 to 6
	 */
	private void defineInputScreenCombinations() {
		// add feature definition for voltage input
		{
			// Each definition below is keyed on exactly one input type option identifier. The
			// string must stay identical to the one used in defineInputRelatedOptionSets, or the
			// two no longer refer to the same option.
			ValueOptionBasedScreenDefinition inputVoltageCtrl =
				new ValueOptionBasedScreenDefinition();
			// All eight definitions use the same channel range, 1 to 6. Changing the channel count
			// means changing every generateChannelSpecifiers(1, 6) call in this method.
			inputVoltageCtrl.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			// so instead of adding the entire set of options that shall only be visible
			// for the input type 'voltage controller', we only add one identifier here,
			// which enables the input type 'voltage controller'
			inputVoltageCtrl.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
			
			// add the editable values
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			// IN_ODENA and IN_ODVALUE head every list in this method. IN_FASTMODE ends every list.
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MIN"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MAX"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_BP"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_BP"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			// Among the eight input types, only the voltage controller lists a voltage COV limit
			// without a type-specific second COV limit.
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
			inputVoltageCtrl.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().addCombination(inputVoltageCtrl);
		}
		// add feature definition for temperature transmitter
		{
			ValueOptionBasedScreenDefinition inputTempTransmitter =
				new ValueOptionBasedScreenDefinition();
			inputTempTransmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputTempTransmitter.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
			
			// add the editable values
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MIN"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MAX"));
			// The temperature transmitter keeps the millivolt range and adds a temperature range
			// and offset. It also lists both the voltage and the temperature COV limit.
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMIN"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMAX"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCOFFS"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_BP"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_BP"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
			inputTempTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().addCombination(inputTempTransmitter);
		}
		// add feature definition for humidity transmitter
		{
			ValueOptionBasedScreenDefinition inputRHTransmitter =
				new ValueOptionBasedScreenDefinition();
			inputRHTransmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputRHTransmitter.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
			
			// add the editable values
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MIN"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MAX"));
			// Same layout as the temperature transmitter, with the RH range and offset and
			// IN_COVLIMIT_RH in place of the temperature entries.
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_RHBPMIN"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_RHBPMAX"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_RHBPOFFSET"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_BP"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_BP"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_RH"));
			inputRHTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().addCombination(inputRHTransmitter);
		}
		// add feature definition for co2 transmitter
		{
			ValueOptionBasedScreenDefinition inputCO2Transmitter =
				new ValueOptionBasedScreenDefinition();
			inputCO2Transmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputCO2Transmitter.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
			
			// add the editable values
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MIN"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_VOLTMV_MAX"));
			// Same layout again, with the CO2 range and offset and IN_COVLIMIT_CO2.
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CO2PPMMIN"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CO2PPMMAX"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_BP"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_BP"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
			inputCO2Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().addCombination(inputCO2Transmitter);
		}
		// add feature definition for NTC 10K transmitter
		{
			ValueOptionBasedScreenDefinition inputNTC10KTransmitter =
				new ValueOptionBasedScreenDefinition();
			inputNTC10KTransmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputNTC10KTransmitter.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
			
			// add the editable values
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			// The NTC 10k list has no millivolt range and no voltage COV limit. It starts its
			// type-specific part with the temperature range directly.
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMIN"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMAX"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCOFFS"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_BP"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_BP"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
			// NTC 10k pairs the temperature COV limit with IN_COVLIMIT_RESHI. The PT1000 list
			// below uses IN_COVLIMIT_RESLO instead, and this is the only difference between the
			// two lists.
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
			inputNTC10KTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().addCombination(inputNTC10KTransmitter);
		}
		// add feature definition for PT1000 transmitter
		{
			ValueOptionBasedScreenDefinition inputPT1000Transmitter =
				new ValueOptionBasedScreenDefinition();
			inputPT1000Transmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputPT1000Transmitter.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
			
			// add the editable values
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMIN"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMAX"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCOFFS"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_BP"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_BP"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
			// RESLO here, where NTC 10k uses RESHI. Keep this in mind when editing the two blocks
			// side by side.
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));
			inputPT1000Transmitter.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().addCombination(inputPT1000Transmitter);
		}
		// add feature definition for resistance trigger transmitter
		{
			ValueOptionBasedScreenDefinition inputResistanceTriggerTransmitter =
				new ValueOptionBasedScreenDefinition();
			inputResistanceTriggerTransmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputResistanceTriggerTransmitter.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
			
			// add the editable values
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			// The resistance trigger uses the DAOHM on/off thresholds in place of IN_CONTON_BP and
			// IN_CONTOFF_BP. It has no range or offset entries before the hold times.
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTON_DAOHM"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			// The resistance trigger's only COV limit is RESHI.
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
			inputResistanceTriggerTransmitter.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().addCombination(inputResistanceTriggerTransmitter);
		}
		// add feature definition for potentiometer
		{
			ValueOptionBasedScreenDefinition inputPotentiometer =
				new ValueOptionBasedScreenDefinition();
			inputPotentiometer.addAllowedChannels(generateChannelSpecifiers(1, 6));
			// just add the value option that enables the input type depending channel
			inputPotentiometer.addAllowedOption(
					new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
			
			// add the editable values
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_ODENA"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_ODVALUE"));
			// The potentiometer list has no contact thresholds and no hold times. It has a RESHI
			// range and offset in addition to the TEMPC minimum and maximum.
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMIN"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_TEMPCMAX"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_RESHIMIN"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_RESHIMAX"));
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_RESHIOFFSET"));
			// IN_FASTMODE appears in every input type's list. Its values come from the raw values
			// 0 and 1 of the fast mode set.
			inputPotentiometer.addEditableValue(
					new ValueTypeIdentifier("IN_FASTMODE"));
			
			// add this feature combination
			getScreenDefinitionHandler().addCombination(inputPotentiometer);
		}
	}
	
	/**
	 * Defining the option sets that are related to measured values,
	 * i.e. the measured ROU fan speed.
	 */
	private void defineMeasurementRelatedOptionSets() {
		// Measured fan speed set with SINT_16 raw values 0 to 4.
		this.measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
		this.measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);

		// The second integer is raw value * 10, as in the input type set. For example,
		// ROU_FANSPEED_2 is raw 2 and gives 20.
		this.measuredRouFanSpeedSet.addOption(new ValueOption(
				new ValueOptionIdentifier("ROU_FANSPEED_0"),
				ValueRawData.instantiateSigned16(0),
				Integer.valueOf(0)));
		this.measuredRouFanSpeedSet.addOption(new ValueOption(
				new ValueOptionIdentifier("ROU_FANSPEED_1"),
				ValueRawData.instantiateSigned16(1),
				Integer.valueOf(10)));
		this.measuredRouFanSpeedSet.addOption(new ValueOption(
				new ValueOptionIdentifier("ROU_FANSPEED_2"),
				ValueRawData.instantiateSigned16(2),
				Integer.valueOf(20)));
		this.measuredRouFanSpeedSet.addOption(new ValueOption(
				new ValueOptionIdentifier("ROU_FANSPEED_3"),
				ValueRawData.instantiateSigned16(3),
				Integer.valueOf(30)));
		// AUTO follows the numbered speeds as raw 4, which gives 40. Adding another numbered speed
		// means choosing between moving AUTO and breaking the consecutive numbering.
		this.measuredRouFanSpeedSet.addOption(new ValueOption(
				new ValueOptionIdentifier("ROU_FANSPEED_AUTO"),
				ValueRawData.instantiateSigned16(4),
				Integer.valueOf(40)));
		
		// Registered after all five options are added, in the same way as the input type set.
		getDeviceValueHandler().getValueStore().addOptionSet(this.measuredRouFanSpeedSet);
	}

    /*
     * Modbus map description for the Proxima control unit; this part defines which output measurements
     * are shown for each output type.
     */
    //--------------------------------------------------------------------------------------

    // Sets up which output measurements are visible for each output type, by channel range.
    private void defineOutputMeasurementRules() {
        // Each rule pairs one channel range with one output type and lists the measurements shown
        // when a channel in that range has that type selected.
        IOMeasurementVisibilityDefinition voltageRule = new IOMeasurementVisibilityDefinition();
        voltageRule.addAllowedChannels(this.generateChannelSpecifiers(1, 6));
        voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        voltageRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        voltageRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(voltageRule);
        // Same channel range and measurements as the voltage rule; only the selection type
        // differs, so the two should be kept in step.
        IOMeasurementVisibilityDefinition sixWayValveRule = new IOMeasurementVisibilityDefinition();
        sixWayValveRule.addAllowedChannels(this.generateChannelSpecifiers(1, 6));
        sixWayValveRule.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        sixWayValveRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        sixWayValveRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(sixWayValveRule);

        // The fan type shows voltage and both fan speed readings, but unlike the voltage and valve
        // rules it has no power measurement.
        IOMeasurementVisibilityDefinition fanRule = new IOMeasurementVisibilityDefinition();
        fanRule.addAllowedChannels(this.generateChannelSpecifiers(1, 6));
        fanRule.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        fanRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        fanRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        fanRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(fanRule);

        IOMeasurementVisibilityDefinition pwmRule = new IOMeasurementVisibilityDefinition();
        // The triac-based types (PWM, 3-point raise and lower) use only the 1–4 channel range and
        // show triac state instead of voltage.
        pwmRule.addAllowedChannels(this.generateChannelSpecifiers(1, 4));
        pwmRule.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        pwmRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        pwmRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(pwmRule);

        IOMeasurementVisibilityDefinition raiseRule = new IOMeasurementVisibilityDefinition();
        raiseRule.addAllowedChannels(this.generateChannelSpecifiers(1, 4));
        raiseRule.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        raiseRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        raiseRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(raiseRule);
        IOMeasurementVisibilityDefinition lowerRule = new IOMeasurementVisibilityDefinition();
        lowerRule.addAllowedChannels(this.generateChannelSpecifiers(1, 4));
        lowerRule.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        lowerRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        lowerRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(lowerRule);

        // current control
        IOMeasurementVisibilityDefinition currentRule = new IOMeasurementVisibilityDefinition();
        // Current control uses only the 5–6 channel range, while the voltage-type rules use 1–6,
        // so a current selection on channels 1–4 matches no rule here.
        currentRule.addAllowedChannels(this.generateChannelSpecifiers(5, 6));
        currentRule.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        currentRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        currentRule.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(currentRule);

    }

    /*
     * Modbus map for this control unit. It describes the configuration parameters of its six output
     * channels as holding registers with value types, ranges and defaults.
     */
//output parameterdefs

	// Defines the configuration parameters of output channels 1-6; the register of
	// parameter index i on channel p is 1000 + p * 100 + i.
	private void defineOutputParameters() {
		int i;
		// Channels are numbered 1 to 6 inclusive. The per-channel defaults in case 2 use these
		// same numbers.
		for(int p = 1 ; p <= 6 ; p++) {
			// Indices run from 0 to 51 inclusive and stay below 100, so the register blocks of two
			// channels never overlap.
			for(i = 0 ; i <= 51 ; i++) {
				// indices 5, 46 and 47 are not used
				if(i == 5 || i == 46 || i == 47) {
					continue;
				}
				
				// For example, channel 3, index 28 gives 1000 + 300 + 28 = 1328. The highest
				// address is channel 6, index 51, which gives 1651.
				final ModbusAddress adr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1000 + p * 100 + i));
				// These locals are created fresh for every index, so a change made in one case
				// never carries over to the next parameter. A case only overrides the fields that
				// differ from these defaults.
				ValueTypeIdentifier identifyer = new ValueTypeIdentifier("UNDEFINED");
				// No case changes the data type, so every parameter is a signed 16-bit register.
				// All raw limits and defaults must therefore fit in -32768..32767.
				ValueDataType dType = ValueDataType.SINT_16; 
				ValuePresentationType pType = ValuePresentationType.NUMERIC; 
				ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
				// The fallback range is the full signed 16-bit span.
				ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
				ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
				// Null means no off value is set on the device value. Only indices 48 and 51
				// assign one.
				ValueRawData offValue = null;
				// Every parameter gets an output configuration specifier for channel p, except
				// index 0, which is re-specified as the output type selection.
				ValueIOSpecifier ioSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, p);
				
				
				// The identifier strings set here are matched again in the second switch below.
				// Renaming one in only one place turns that parameter into a plain numeric value.
				switch(i) {
				case 0:
					identifyer = new ValueTypeIdentifier("OUT_TYPE");
					ioSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, p);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5));
					defaultValue = ValueRawData.instantiateSigned16(0);
				break;
				case 1:
					identifyer = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
					defaultValue = ValueRawData.instantiateSigned16(0);
				break;
				case 2:
					identifyer = new ValueTypeIdentifier("OUT_CTRLTYPE");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
					// The default is chosen per channel. Channels 2 and 4 get 1, channel 5 gets 6,
					// channel 6 gets 5, and channels 1 and 3 fall back to 0.
					defaultValue = new ChannelSpecificDefaultValueBuilder()
							.setGenericDefault(ValueRawData.instantiateSigned16(0))
							.setChannelDefault(2, ValueRawData.instantiateSigned16(1))
							.setChannelDefault(4, ValueRawData.instantiateSigned16(1))
							.setChannelDefault(5, ValueRawData.instantiateSigned16(6))
							.setChannelDefault(6, ValueRawData.instantiateSigned16(5))
							.build(p);
					
				break;
				case 3:
					identifyer = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
					defaultValue = ValueRawData.instantiateSigned16(0);
				break;
				
				case 4:
					identifyer = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
					unit = new ValueUnit(ValueUnit.Type.SECOND);
					// The scale is 1:1, so raw values are whole seconds. The default of 720 is 12
					// minutes, with a maximum of 1200 seconds.
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
					defaultValue = ValueRawData.instantiateSigned16(720);
				break;
				case 6:
					identifyer = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
					defaultValue = ValueRawData.instantiateSigned16(0);
				break;
				
				case 7:
					identifyer = new ValueTypeIdentifier("OUT_FORCING_INPUT");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
					defaultValue = ValueRawData.instantiateSigned16(0);					
				break;
				case 8:
					identifyer = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 9:
					identifyer = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 10:
					identifyer = new ValueTypeIdentifier("OUT_FORCE_VALUE");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					// Percentages are held in hundredths. Raw 10000 is 100.00 % and raw 2550 is
					// 25.50 %.
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				
				case 11:
					identifyer = new ValueTypeIdentifier("OUT_OFF_VALUE");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 12:
					identifyer = new ValueTypeIdentifier("OUT_INVERT24VAC");
					unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 13:
					identifyer = new ValueTypeIdentifier("OUT_ODENA");
					unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 14:
					identifyer = new ValueTypeIdentifier("OUT_ODVALUE");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				
				case 15:
					identifyer = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 16:
					identifyer = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					// The upper limit of the effective range defaults to the full 100.00 %.
					defaultValue = ValueRawData.instantiateSigned16(10000);			
					
				break;
				
				case 17:
					identifyer = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
					defaultValue = ValueRawData.instantiateSigned16(0);		
				break;
				case 18:
					identifyer = new ValueTypeIdentifier("OUT_SCALMIN_M1");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 19:
					identifyer = new ValueTypeIdentifier("OUT_SCALMIN_M2");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 20:
					identifyer = new ValueTypeIdentifier("OUT_SCALMIN_M3");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				
				case 21:
					identifyer = new ValueTypeIdentifier("OUT_SCALMAX_M1");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);			
					
				break;
				case 22:
					identifyer = new ValueTypeIdentifier("OUT_SCALMAX_M2");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 23:
					identifyer = new ValueTypeIdentifier("OUT_SCALMAX_M3");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				
				case 24:
					identifyer = new ValueTypeIdentifier("OUT_VOLTMIN");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					// Voltages are held in thousandths. Raw 10000 is 10.000 V.
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 25:
					identifyer = new ValueTypeIdentifier("OUT_VOLTMAX");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(10000);			
				break;
				
				case 26:
					identifyer = new ValueTypeIdentifier("OUT_CURRMIN");
					unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
					// With the 1/1000 scale, raw 20000 is shown as 20.000 in the milliampere unit.
					// 20000 is still within the signed 16-bit limit.
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 27:
					identifyer = new ValueTypeIdentifier("OUT_CURRMAX");
					unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(20000);			
				break;
				
				case 28:
					identifyer = new ValueTypeIdentifier("OUT_FANSPEED");
					unit = new ValueUnit(ValueUnit.Type.MINUTE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
					defaultValue = ValueRawData.instantiateSigned16(4);			
				break;
				case 29:
					identifyer = new ValueTypeIdentifier("OUT_STEPVOLT_0");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 30:
					identifyer = new ValueTypeIdentifier("OUT_STEPVOLT_1");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 31:
					identifyer = new ValueTypeIdentifier("OUT_STEPVOLT_2");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 32:
					identifyer = new ValueTypeIdentifier("OUT_STEPVOLT_3");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 33:
					identifyer = new ValueTypeIdentifier("OUT_STEPPWR_0");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				break;
				case 34:
					identifyer = new ValueTypeIdentifier("OUT_STEPPWR_1");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				break;
				case 35:
					identifyer = new ValueTypeIdentifier("OUT_STEPPWR_2");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				break;
				case 36:
					identifyer = new ValueTypeIdentifier("OUT_STEPPWR_3");
					unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
				break;
				
				case 37:
					identifyer = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
					unit = new ValueUnit(ValueUnit.Type.SECOND);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3600));
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 38:
					identifyer = new ValueTypeIdentifier("OUT_PWM_PERIOD");
					unit = new ValueUnit(ValueUnit.Type.SECOND);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				case 39:
					identifyer = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
					defaultValue = ValueRawData.instantiateSigned16(0);					
				break;
				case 40:
					identifyer = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					// The range starts at 1, not 0, so the smallest limit is 0.001 V. The default
					// raw 100 is 0.100 V and the maximum raw 5000 is 5.000 V.
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
					defaultValue = ValueRawData.instantiateSigned16(100);	
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				case 41:
					identifyer = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
					unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
					// The range also starts at 1 here. The default raw 500 is shown as 0.500 and
					// the maximum raw 10000 as 10.000.
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(500);	
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				case 42:
					identifyer = new ValueTypeIdentifier("OUT_6WVOLT_0");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				case 43:
					identifyer = new ValueTypeIdentifier("OUT_6WVOLT_1");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(5000);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				case 44:
					identifyer = new ValueTypeIdentifier("OUT_6WVOLT_2");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(5000);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				case 45:
					identifyer = new ValueTypeIdentifier("OUT_6WVOLT_3");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(10000);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				
				case 48:
					identifyer = new ValueTypeIdentifier("OUT_FAN_BOOST_TIME");
					unit = new ValueUnit(ValueUnit.Type.SECOND);
					// The default of 0 lies outside the 1..10 range and equals the off value set
					// just below. The parameter therefore starts at its off value, not at a value
					// within the range.
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					offValue = ValueRawData.instantiateSigned16(0);
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); 
				break;
				
				case 49:
					identifyer = new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE");
					unit = new ValueUnit(ValueUnit.Type.VOLT);
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
					defaultValue = ValueRawData.instantiateSigned16(0);			
					scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
				break;
				
				case 50:
					identifyer = new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE");
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
					defaultValue = ValueRawData.instantiateSigned16(0);			
				break;
				
				case 51:
					identifyer = new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY");
					unit = new ValueUnit(ValueUnit.Type.SECOND);
					// As with index 48, the range is 1..300 s, while the default and the off value
					// are both 0.
					range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(300));
					defaultValue = ValueRawData.instantiateSigned16(0);		
					offValue = ValueRawData.instantiateSigned16(0);
				break;
				
				
				
				}
				
				// Option-list types are built from only the identifier and the data type. For
				// them, the range, scale, unit and presentation set in the first switch are not
				// passed on.
				DeviceValueType type;
				SingleOptionListDeviceValueType optionType;
				
				// Each case label must match exactly an identifier string from the first switch.
				switch(identifyer.getIDString()) {
				case("OUT_INVERT24VAC"):
				case("OUT_ODENA"):
				case("OUT_FORCE_INVERSION"):
					// The option set fields are read at this point, so they must be assigned
					// before this method runs.
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					// type and optionType refer to the same object, so setting the option set
					// after this assignment still applies to type.
					type = optionType;
					optionType.setOptionSet(disabledEnabledOptionSet);
					break;
				case("OUT_3P_RAISE_LINK"):
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(output3PRaiseLinkOptionSet);
					break;
				case("OUT_TYPE"):
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputTypeOptionSet);
					break;
				case "OUT_SOURCE_TYPE":
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputControlInputTypeSet);
					break;
				case "OUT_CTRLTYPE":
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputControllerOutputTypeSet);
					break;
				case "OUT_ROU_OUT_TYPE":
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputRoomUnitOutputTypeSet);
					break;
				case "OUT_FANSPEED": 
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputFanSpeedSelectionSet);
					break;
				case "OUT_MAX_FAN_STEP_IN_AUTO_MODE":
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputMaxFanAutoSpeedSet);
					break;
				case "OUT_SCALMODE_INPUT": 
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputPowerScalingModeOptionSet);
					break;
				case "OUT_FORCING_INPUT":
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputForcingInputTypeSet);
					break;
				case "OUT_ROU_FORCING_TYPE": 
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputForcingTypeSet);
					break;
				
				case "OUT_JAMPREV_INTERVAL":
					optionType = SingleOptionListDeviceValueType.instantiate(identifyer, dType);
					type = optionType;
					optionType.setOptionSet(outputJamPreventionIntervalSelectionSet);
					break;
				// Any identifier not listed above becomes a plain numeric type with the explicit
				// range, scale and unit built for its index.
				default: 
					type = BasicDeviceValueType.instatiateWithExplicitRange(identifyer, dType, pType, scale, unit, range);
				}
				
				
				// The device value gets the channel-bound I/O specifier from above. Index 0 uses
				// the type selection specifier, all other indices the configuration parameter
				// specifier.
				DeviceValue value = new DeviceValue(ioSpec, type);
				
				// An off value is set only for the parameters that assigned one.
				if(offValue != null) {
					value.setOffValue(offValue);
				}
				// Every parameter receives a default, including the channel-specific one from
				// index 2.
				value.setDefaultValue(defaultValue);
				// One definition is added per channel and index. That is 49 indices, the 52 from 0
				// to 51 minus the three skipped, times 6 channels, giving 294 definitions.
				addParameterDefinition(value, adr);
			}
		}
	}

    /*
     * Modbus map description for the Proxima control unit. This part defines the option sets for
     * output configuration values, each mapping raw 16-bit values to named options.
     */
    // Creates the output-related option sets and registers each with the device value handler.
    private void defineOutputRelatedOptionSets() {

        // These options are locals used only to build and add entries. After the method returns,
        // they are reachable only through the sets held in the fields.
        ValueOption outputTypeNotUsed;
        ValueOption outputTypeVoltage;
        ValueOption outputType6WayValve;
        ValueOption outputTypeFan;
        ValueOption outputType24VacPwm;
        ValueOption outputType24Vac3PRaise;
        ValueOption outputType24Vac3PLower;
        ValueOption outputTypeCurrent;

        ValueOption outputCtrlInputBms;
        ValueOption outputCtrlInputController1;
        ValueOption outputCtrlInputController2;
        ValueOption outputCtrlInputCascadeController;
        ValueOption outputCtrlInputInput1;
        ValueOption outputCtrlInputInput2;
        ValueOption outputCtrlInputInput3;
        ValueOption outputCtrlInputInput4;
        ValueOption outputCtrlInputInput5;
        ValueOption outputCtrlInputInput6;
        ValueOption outputCtrlInputRoomUnit1;
        ValueOption outputCtrlInputRoomUnit2;

        ValueOption outputCtrlOutputHeating;
        ValueOption outputCtrlOutputThermostatHeating;
        ValueOption outputCtrlOutputCooling;
        ValueOption outputCtrlOutputThermostatCooling;
        ValueOption outputCtrlOutputHeatingAndCooling;
        ValueOption outputCtrlOutputChangeover;
        ValueOption outputCtrlOutputRh;
        ValueOption outputCtrlOutputCo2;
        ValueOption outputCtrlOutputMaxPwr;

        ValueOption outputRouOutputTemperature;
        ValueOption outputRouOutputRh;
        ValueOption outputRouOutputCo2;

        ValueOption outputForcingInputOff;
        ValueOption outputForcingInputInput1;
        ValueOption outputForcingInputInput2;
        ValueOption outputForcingInputInput3;
        ValueOption outputForcingInputInput4;
        ValueOption outputForcingInputInput5;
        ValueOption outputForcingInputInput6;
        ValueOption outputForcingInputRoomUnit1;
        ValueOption outputForcingInputRoomUnit2;

        ValueOption outputForcingTypeTypePir;
        ValueOption outputForcingTypeTypeMih;
        ValueOption outputForcingTypeTypeOccupancy;
        ValueOption outputForcingTypeTypeContact;

        ValueOption output3PRaiseLinkNotSet;
        ValueOption output3PRaiseLinkOutput1;
        ValueOption output3PRaiseLinkOutput2;
        ValueOption output3PRaiseLinkOutput3;
        ValueOption output3PRaiseLinkOutput4;

        ValueOption outputPowerScalingNotUsed;
        ValueOption outputPowerScalingController1;
        ValueOption outputPowerScalingController2;
        ValueOption outputPowerScalingAuto;

        ValueOption outputFanSpeedStep0;
        ValueOption outputFanSpeedStep1;
        ValueOption outputFanSpeedStep2;
        ValueOption outputFanSpeedStep3;
        ValueOption outputFanSpeedStep4ac;
        ValueOption outputFanSpeedECAuto;
        ValueOption outputFanSpeedRoomUnit1;
        ValueOption outputFanSpeedRoomUnit2;
        ValueOption outputFanSpeedRoomUnit1EcAuto;
        ValueOption outputFanSpeedRoomUnit2EcAuto;

        ValueOption outputJamPreventionOff;
        ValueOption outputJamPreventionInterval1Days;
        ValueOption outputJamPreventionInterval2Days;
        ValueOption outputJamPreventionInterval3Days;
        ValueOption outputJamPreventionInterval4Days;
        ValueOption outputJamPreventionInterval5Days;
        ValueOption outputJamPreventionInterval6Days;
        ValueOption outputJamPreventionInterval7Days;

        ValueOption maxFanSpeedOff;
        ValueOption maxFanSpeed1;
        ValueOption maxFanSpeed2;
        ValueOption maxFanSpeed3;

        // Within every set in this method, each raw value appears only once. Two options with the
        // same raw value would share one encoding.
        outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        // Each set here declares SINT_16 and builds its raw values with instantiateSigned16. If a
        // set's data type is changed, its raw values need the matching factory so the two stay in
        // step.
        outputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // In this set the third argument is ten times the raw value: voltage is raw 1 with 10, fan
        // is raw 3 with 30, and current is raw 7 with 70. Every other set here uses the same
        // number for both. Keeping this pattern, a new raw 8 would pair with 80.
        outputTypeNotUsed = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED"),
                ValueRawData.instantiateSigned16(0), 0);
        // This is the only option in the method that gets a ChannelNotInUseValueOptionModifier.
        // The other off or unused options (forcing input off, 3P raise link not set, power scaling
        // not used, jam prevention off, max auto fan speed off) carry no modifier. Only this
        // output type option gets this modifier.
        outputTypeNotUsed.addModifier(new ChannelNotInUseValueOptionModifier());
        outputTypeOptionSet.addOption(outputTypeNotUsed);

        outputTypeVoltage = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"),
                ValueRawData.instantiateSigned16(1), 10);
        outputTypeOptionSet.addOption(outputTypeVoltage);

        outputType6WayValve = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"),
                ValueRawData.instantiateSigned16(2), 20);
        outputTypeOptionSet.addOption(outputType6WayValve);

        outputTypeFan = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_FAN"),
                ValueRawData.instantiateSigned16(3), 30);
        outputTypeOptionSet.addOption(outputTypeFan);

        outputType24VacPwm = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"),
                ValueRawData.instantiateSigned16(4), 40);
        outputTypeOptionSet.addOption(outputType24VacPwm);

        outputType24Vac3PRaise = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"),
                ValueRawData.instantiateSigned16(5), 50);
        outputTypeOptionSet.addOption(outputType24Vac3PRaise);

        outputType24Vac3PLower = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"),
                ValueRawData.instantiateSigned16(6), 60);
        outputTypeOptionSet.addOption(outputType24Vac3PLower);

        outputTypeCurrent = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"),
                ValueRawData.instantiateSigned16(7), 70);
        outputTypeOptionSet.addOption(outputTypeCurrent);

        // Each of the eleven sets is created, given its data type, filled with every option, and
        // only then registered. Each set is registered exactly once, right after its last
        // addOption.
        getDeviceValueHandler().getValueStore().addOptionSet(outputTypeOptionSet);

        // Here raw value and third argument are equal, from 0 (BMS) to 11 (room unit 2). Inputs 1
        // to 6 take raw 4 to 9, so input n is raw n + 3; for example, input 1 is raw 4.
        outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);

        outputCtrlInputBms = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"),
                ValueRawData.instantiateSigned16(0), 0);
        outputControlInputTypeSet.addOption(outputCtrlInputBms);

        outputCtrlInputController1 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"),
                ValueRawData.instantiateSigned16(1), 1);
        outputControlInputTypeSet.addOption(outputCtrlInputController1);

        outputCtrlInputController2 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"),
                ValueRawData.instantiateSigned16(2), 2);
        outputControlInputTypeSet.addOption(outputCtrlInputController2);

        outputCtrlInputCascadeController = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"),
                ValueRawData.instantiateSigned16(3), 3);
        outputControlInputTypeSet.addOption(outputCtrlInputCascadeController);

        outputCtrlInputInput1 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"),
                ValueRawData.instantiateSigned16(4), 4);
        outputControlInputTypeSet.addOption(outputCtrlInputInput1);

        outputCtrlInputInput2 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"),
                ValueRawData.instantiateSigned16(5), 5);
        outputControlInputTypeSet.addOption(outputCtrlInputInput2);

        outputCtrlInputInput3 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"),
                ValueRawData.instantiateSigned16(6), 6);
        outputControlInputTypeSet.addOption(outputCtrlInputInput3);

        outputCtrlInputInput4 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_4"),
                ValueRawData.instantiateSigned16(7), 7);
        outputControlInputTypeSet.addOption(outputCtrlInputInput4);

        outputCtrlInputInput5 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_5"),
                ValueRawData.instantiateSigned16(8), 8);
        outputControlInputTypeSet.addOption(outputCtrlInputInput5);

        outputCtrlInputInput6 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_6"),
                ValueRawData.instantiateSigned16(9), 9);
        outputControlInputTypeSet.addOption(outputCtrlInputInput6);

        outputCtrlInputRoomUnit1 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(10), 10);
        outputControlInputTypeSet.addOption(outputCtrlInputRoomUnit1);

        outputCtrlInputRoomUnit2 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(11), 11);
        outputControlInputTypeSet.addOption(outputCtrlInputRoomUnit2);

        getDeviceValueHandler().getValueStore().addOptionSet(outputControlInputTypeSet);


        // In this set the raw values do not follow list order. The third argument counts 0 to 8
        // down the list, while the raw values run 0, 7, 1, 8, 6, 2, 3, 4, 5. Each thermostat
        // option sits right after its plain counterpart in the list but uses a raw value above all
        // the others. When reordering, move each option's two numbers together, and do not
        // renumber the raw values to match the list.
        outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);

        outputCtrlOutputHeating = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"),
                ValueRawData.instantiateSigned16(0), 0);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputHeating);

        // Raw 7 paired with third argument 1. Because raw 6, 7 and 8 are already taken by the
        // thermostat and heating-and-cooling options, a new option in this set cannot take the
        // next number after max power (raw 5). It would have to start at raw 9.
        outputCtrlOutputThermostatHeating = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_THERMOSTAT_HEATING"),
                ValueRawData.instantiateSigned16(7), 1);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputThermostatHeating);

        outputCtrlOutputCooling = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"),
                ValueRawData.instantiateSigned16(1), 2);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputCooling);

        outputCtrlOutputThermostatCooling = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_THERMOSTAT_COOLING"),
                ValueRawData.instantiateSigned16(8), 3);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputThermostatCooling);

        outputCtrlOutputHeatingAndCooling = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"),
                ValueRawData.instantiateSigned16(6), 4);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputHeatingAndCooling);

        outputCtrlOutputChangeover = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"),
                ValueRawData.instantiateSigned16(2), 5);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputChangeover);

        outputCtrlOutputRh = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"),
                ValueRawData.instantiateSigned16(3), 6);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputRh);

        outputCtrlOutputCo2 = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"),
                ValueRawData.instantiateSigned16(4), 7);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputCo2);

        outputCtrlOutputMaxPwr = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"),
                ValueRawData.instantiateSigned16(5), 8);
        outputControllerOutputTypeSet.addOption(outputCtrlOutputMaxPwr);

        getDeviceValueHandler().getValueStore().addOptionSet(outputControllerOutputTypeSet);


        // Raw 0 to 2, with temperature at 0. Option identifiers here start with ROU_OUTPUT_,
        // without the OUTPUT_ prefix used in the set name.
        outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);

        outputRouOutputTemperature = new ValueOption(
                new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"),
                ValueRawData.instantiateSigned16(0), 0);
        outputRoomUnitOutputTypeSet.addOption(outputRouOutputTemperature);

        outputRouOutputRh = new ValueOption(
                new ValueOptionIdentifier("ROU_OUTPUT_RH"),
                ValueRawData.instantiateSigned16(1), 1);
        outputRoomUnitOutputTypeSet.addOption(outputRouOutputRh);

        outputRouOutputCo2 = new ValueOption(
                new ValueOptionIdentifier("ROU_OUTPUT_CO2"),
                ValueRawData.instantiateSigned16(2), 2);
        outputRoomUnitOutputTypeSet.addOption(outputRouOutputCo2);

        getDeviceValueHandler().getValueStore().addOptionSet(outputRoomUnitOutputTypeSet);


        // Input n is raw n here, and room units 1 and 2 are 7 and 8. In the control input set the
        // same sources are 4 to 9 and 10 to 11. For example, input 1 is 1 here but 4 there, so a
        // raw value is not interchangeable between the two sets.
        outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 means no forcing input is selected. It carries no modifier, unlike
        // OUTPUT_TYPE_NOT_USED.
        outputForcingInputOff = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_OFF"),
                ValueRawData.instantiateSigned16(0), 0);
        outputForcingInputTypeSet.addOption(outputForcingInputOff);

        outputForcingInputInput1 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"),
                ValueRawData.instantiateSigned16(1), 1);
        outputForcingInputTypeSet.addOption(outputForcingInputInput1);

        outputForcingInputInput2 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"),
                ValueRawData.instantiateSigned16(2), 2);
        outputForcingInputTypeSet.addOption(outputForcingInputInput2);

        outputForcingInputInput3 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"),
                ValueRawData.instantiateSigned16(3), 3);
        outputForcingInputTypeSet.addOption(outputForcingInputInput3);

        outputForcingInputInput4 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_4"),
                ValueRawData.instantiateSigned16(4), 4);
        outputForcingInputTypeSet.addOption(outputForcingInputInput4);

        outputForcingInputInput5 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_5"),
                ValueRawData.instantiateSigned16(5), 5);
        outputForcingInputTypeSet.addOption(outputForcingInputInput5);

        outputForcingInputInput6 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_6"),
                ValueRawData.instantiateSigned16(6), 6);
        outputForcingInputTypeSet.addOption(outputForcingInputInput6);

        outputForcingInputRoomUnit1 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(7), 7);
        outputForcingInputTypeSet.addOption(outputForcingInputRoomUnit1);

        outputForcingInputRoomUnit2 = new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(8), 8);
        outputForcingInputTypeSet.addOption(outputForcingInputRoomUnit2);

        getDeviceValueHandler().getValueStore().addOptionSet(outputForcingInputTypeSet);


        // Raw 0 to 3, with no off option. Every raw value selects a detection type, and PIR
        // detection is at 0. In the forcing input set, by contrast, 0 means off.
        outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        outputForcingTypeSet.setDataType(ValueDataType.SINT_16);

        outputForcingTypeTypePir = new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"),
                ValueRawData.instantiateSigned16(0), 0);
        outputForcingTypeSet.addOption(outputForcingTypeTypePir);

        outputForcingTypeTypeMih = new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"),
                ValueRawData.instantiateSigned16(1), 1);
        outputForcingTypeSet.addOption(outputForcingTypeTypeMih);

        outputForcingTypeTypeOccupancy = new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"),
                ValueRawData.instantiateSigned16(2), 2);
        outputForcingTypeSet.addOption(outputForcingTypeTypeOccupancy);

        outputForcingTypeTypeContact = new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_CONTACT"),
                ValueRawData.instantiateSigned16(3), 3);
        outputForcingTypeSet.addOption(outputForcingTypeTypeContact);

        getDeviceValueHandler().getValueStore().addOptionSet(outputForcingTypeSet);



        // Raw 0 is the unlinked state, and raw 1 to 4 name outputs 1 to 4. This set has no entry
        // beyond output 4.
        output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);

        output3PRaiseLinkNotSet = new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"),
                ValueRawData.instantiateSigned16(0), 0);
        output3PRaiseLinkOptionSet.addOption(output3PRaiseLinkNotSet);

        output3PRaiseLinkOutput1 = new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"),
                ValueRawData.instantiateSigned16(1), 1);
        output3PRaiseLinkOptionSet.addOption(output3PRaiseLinkOutput1);

        output3PRaiseLinkOutput2 = new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"),
                ValueRawData.instantiateSigned16(2), 2);
        output3PRaiseLinkOptionSet.addOption(output3PRaiseLinkOutput2);

        output3PRaiseLinkOutput3 = new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_3"),
                ValueRawData.instantiateSigned16(3), 3);
        output3PRaiseLinkOptionSet.addOption(output3PRaiseLinkOutput3);

        output3PRaiseLinkOutput4 = new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_4"),
                ValueRawData.instantiateSigned16(4), 4);
        output3PRaiseLinkOptionSet.addOption(output3PRaiseLinkOutput4);

        getDeviceValueHandler().getValueStore().addOptionSet(output3PRaiseLinkOptionSet);


        // Raw 0 to 3. The controller numbers match their raw values (controller 1 is 1, controller
        // 2 is 2), as they do in the control input set. Auto is 3.
        outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);

        outputPowerScalingNotUsed = new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_NOT_USED"),
                ValueRawData.instantiateSigned16(0), 0);
        outputPowerScalingModeOptionSet.addOption(outputPowerScalingNotUsed);

        outputPowerScalingController1 = new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"),
                ValueRawData.instantiateSigned16(1), 1);
        outputPowerScalingModeOptionSet.addOption(outputPowerScalingController1);

        outputPowerScalingController2 = new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"),
                ValueRawData.instantiateSigned16(2), 2);
        outputPowerScalingModeOptionSet.addOption(outputPowerScalingController2);

        outputPowerScalingAuto = new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_AUTO"),
                ValueRawData.instantiateSigned16(3), 3);
        outputPowerScalingModeOptionSet.addOption(outputPowerScalingAuto);

        getDeviceValueHandler().getValueStore().addOptionSet(outputPowerScalingModeOptionSet);


        // Raw 0 to 3 are fixed steps, and 4 and 5 are the automatic choices. Raw 6 and 7 select
        // room units 1 and 2, and 8 and 9 select their EC variants. Each EC variant sits two above
        // its plain room unit entry.
        outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);

        outputFanSpeedStep0 = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_0"),
                ValueRawData.instantiateSigned16(0), 0);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedStep0);

        outputFanSpeedStep1 = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_1"),
                ValueRawData.instantiateSigned16(1), 1);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedStep1);

        outputFanSpeedStep2 = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_2"),
                ValueRawData.instantiateSigned16(2), 2);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedStep2);

        outputFanSpeedStep3 = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_3"),
                ValueRawData.instantiateSigned16(3), 3);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedStep3);

        // The identifier is FAN_SPEED_4STEP_AUTO, while the variable is named
        // outputFanSpeedStep4ac. The identifier string is what goes into the option.
        outputFanSpeedStep4ac = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"),
                ValueRawData.instantiateSigned16(4), 4);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedStep4ac);

        outputFanSpeedECAuto = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"),
                ValueRawData.instantiateSigned16(5), 5);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedECAuto);

        outputFanSpeedRoomUnit1 = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(6), 6);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedRoomUnit1);

        outputFanSpeedRoomUnit2 = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(7), 7);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedRoomUnit2);

        // The identifier string is FAN_SPEED_ROOM_UNIT_1_EC; it does not include the AUTO that
        // appears in the variable name.
        outputFanSpeedRoomUnit1EcAuto = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1_EC"),
                ValueRawData.instantiateSigned16(8), 8);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedRoomUnit1EcAuto);

        outputFanSpeedRoomUnit2EcAuto = new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2_EC"),
                ValueRawData.instantiateSigned16(9), 9);
        outputFanSpeedSelectionSet.addOption(outputFanSpeedRoomUnit2EcAuto);

        getDeviceValueHandler().getValueStore().addOptionSet(outputFanSpeedSelectionSet);


        // For raw 1 to 7 the raw value equals the day count: raw 3 is
        // JAM_PREVENTION_INTERVAL_3_DAYS. Raw 0 is off, so the valid range is 0 to 7.
        outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
        outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);

        outputJamPreventionOff = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_OFF"),
                ValueRawData.instantiateSigned16(0), 0);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionOff);

        outputJamPreventionInterval1Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"),
                ValueRawData.instantiateSigned16(1), 1);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval1Days);

        outputJamPreventionInterval2Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"),
                ValueRawData.instantiateSigned16(2), 2);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval2Days);

        outputJamPreventionInterval3Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"),
                ValueRawData.instantiateSigned16(3), 3);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval3Days);

        outputJamPreventionInterval4Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"),
                ValueRawData.instantiateSigned16(4), 4);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval4Days);

        outputJamPreventionInterval5Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"),
                ValueRawData.instantiateSigned16(5), 5);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval5Days);

        outputJamPreventionInterval6Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"),
                ValueRawData.instantiateSigned16(6), 6);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval6Days);

        outputJamPreventionInterval7Days = new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"),
                ValueRawData.instantiateSigned16(7), 7);
        outputJamPreventionIntervalSelectionSet.addOption(outputJamPreventionInterval7Days);

        getDeviceValueHandler().getValueStore().addOptionSet(outputJamPreventionIntervalSelectionSet);


        // This set is separate from the fan speed selection set. Raw 1 here is
        // MAX_AUTO_FAN_SPEED_1, not FAN_SPEED_STEP_1, even though both use the number 1. The valid
        // range is 0 (off) to 3.
        outputMaxFanAutoSpeedSet = new ValueOptionSet("OUTPUT_MAX_AUTO_FAN_SPEED_SET");
        outputMaxFanAutoSpeedSet.setDataType(ValueDataType.SINT_16);

        maxFanSpeedOff = new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_OFF"),
                ValueRawData.instantiateSigned16(0), 0);
        outputMaxFanAutoSpeedSet.addOption(maxFanSpeedOff);

        maxFanSpeed1 = new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_1"),
                ValueRawData.instantiateSigned16(1), 1);
        outputMaxFanAutoSpeedSet.addOption(maxFanSpeed1);

        maxFanSpeed2 = new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_2"),
                ValueRawData.instantiateSigned16(2), 2);
        outputMaxFanAutoSpeedSet.addOption(maxFanSpeed2);

        maxFanSpeed3 = new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_3"),
                ValueRawData.instantiateSigned16(3), 3);
        outputMaxFanAutoSpeedSet.addOption(maxFanSpeed3);

        // This registration ends the method. All eleven set fields have now been assigned and
        // registered with the device value handler.
        getDeviceValueHandler().getValueStore().addOptionSet(outputMaxFanAutoSpeedSet);

    }

    /**
     * Registers the visibility rules for output parameters. Each rule is keyed by the parameter it
     * shows or hides. It tests another parameter's value through a signed 16-bit comparison.
     */
    private void defineOutputRelatedVisibilityRules() {
        // A new builder is made for each target parameter, so sub-rules added for one target never
        // carry over into the next rule that is built.
        ParameterVisibilityRuleBuilder cuRule = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // Source type values 1, 2 and 3 each get their own EQUALS sub-rule. Adding or dropping a
        // value here changes which source types affect OUT_CTRLTYPE.
        cuRule.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        cuRule.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        cuRule.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        // Only source type values 10 and 11 take part in this rule.
        cuRule.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 10);
        cuRule.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 11);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        cuRule.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        cuRule.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // The comparison is signed, so a forcing input of zero or below fails this test. For
        // example, a raw register of 0xFFFF reads as -1.
        cuRule.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        cuRule.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // Any source type above zero satisfies this rule, including the values 1 to 3 and 10 to 11
        // used above.
        cuRule.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // All six scaling min and max parameters for M1 to M3 depend on the same
        // OUT_SCALMODE_INPUT condition. Change them together to keep them consistent.
        cuRule.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());
        cuRule = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        cuRule.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());
        cuRule = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        cuRule.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        cuRule.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());
        cuRule = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        cuRule.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());
        cuRule = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        cuRule.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        //OUT_FAN_BOOST_VOLTAGE - if OUT_FAN_BOOST_TIME > 0
        cuRule = new ParameterVisibilityRuleBuilder("OUT_FAN_BOOST_VOLTAGE");
        cuRule.addParameterValueCompareRuleSigned16("OUT_FAN_BOOST_TIME", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());
    }

    /*
     * This map registers one screen definition per output type and a room-unit measurement rule with
     * the handlers inherited from ModbusMapDescription. The identifiers are plain strings, so a
     * misspelled name still compiles.
     */
    /**
     * Output specific screens.
     */
    private void defineOutputScreenCombinations() {
        //region OUTPUT SCREENS
        // Output 1 to 6 = voltage
        ValueOptionBasedScreenDefinition voltageScreenDefinition = new ValueOptionBasedScreenDefinition();
        // Every output screen follows the same steps: create a fresh definition, set a channel
        // range, add one allowed output-type option, add the editable values, then register it.
        // Voltage, valve and fan take the range 1 to 6, the 24 VAC types take 1 to 4, and current
        // takes 5 to 6.
        voltageScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // This screen applies to a channel only while that channel's selected option matches this
        // identifier. Each output type therefore gets its own definition.
        voltageScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        // Every output screen in this method starts with OUT_SOURCE_TYPE. They all also carry
        // OUT_FORCING_INPUT through OUT_FORCE_VALUE, the OUT_ODENA and OUT_ODVALUE pair, and the
        // scaling set.
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        // The scaling values are listed as three minimums followed by three maximums.
        // OUT_SCALMIN_Mn pairs with OUT_SCALMAX_Mn by suffix, so adding a set means adding both.
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));

        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        voltageScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        // Each definition is registered only after it has been fully populated. Its local variable
        // is not reused, so every screen is a separate object.
        getScreenDefinitionHandler().addCombination(voltageScreenDefinition);

        // Output 1 to 6 = 6-way valve
        ValueOptionBasedScreenDefinition sixWayValveScreenDefinition = new ValueOptionBasedScreenDefinition();
        // This uses the same channel range as the voltage screen but leaves out OUT_CTRLTYPE,
        // OUT_ROU_OUT_TYPE, OUT_OFF_VALUE, the OUT_EFFINRANGE pair and OUT_JAMPREV_INTERVAL. None
        // of those appear while a channel is set to the OUTPUT_TYPE_6WAY_VALVE option.
        sixWayValveScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        sixWayValveScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));

        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // The four valve voltages, indexed 0 to 3, replace the OUT_VOLTMIN and OUT_VOLTMAX pair
        // used on the voltage screen.
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));
        sixWayValveScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        getScreenDefinitionHandler().addCombination(sixWayValveScreenDefinition);

        // Output 1 to 6 = Fan
        ValueOptionBasedScreenDefinition fanScreenDefinition = new ValueOptionBasedScreenDefinition();
        fanScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        fanScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // The fan steps come as two sets with matching indexes: OUT_STEPVOLT_k and OUT_STEPPWR_k
        // for k = 0 to 3. A fifth step would need an entry in both sets.
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));

        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));


        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        // Boost, the automatic-mode step cap and the turn-off delay appear only on the fan screen.
        // The same holds for OUT_FANSPEED and OUT_FANSTEP_DELAY.
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_TIME"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE"));
        fanScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY"));
        getScreenDefinitionHandler().addCombination(fanScreenDefinition);

        // Output 1 to 4 = PWM
        ValueOptionBasedScreenDefinition pwmScreenDefinition = new ValueOptionBasedScreenDefinition();
        // The three 24 VAC output types are limited to channels 1 to 4. A 24 VAC option selected
        // on channel 5 or 6 matches no screen defined in this method.
        pwmScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        pwmScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        // OUT_INVERT24VAC is shared by the PWM, 3P raise and 3P lower screens and appears on no
        // other screen.
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // OUT_PWM_PERIOD is the only PWM-specific value. Unlike the voltage, valve, fan and
        // current screens, the PWM screen has no OUT_COVLIMIT entry.
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
        pwmScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addCombination(pwmScreenDefinition);

        // Output 1 to 4 = 3P Raise
        ValueOptionBasedScreenDefinition raiseScreenDefinition = new ValueOptionBasedScreenDefinition();
        raiseScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        raiseScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // OUT_3P_ACT_OP_TIME appears only on the raise screen. The lower screen has
        // OUT_3P_RAISE_LINK in its place.
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));

        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        raiseScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addCombination(raiseScreenDefinition);

        // Output 1 to 4 = 3P Lower
        ValueOptionBasedScreenDefinition lowerScreenDefinition = new ValueOptionBasedScreenDefinition();
        lowerScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        lowerScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // OUT_3P_RAISE_LINK takes the place of the raise screen's OUT_3P_ACT_OP_TIME. Apart from
        // that, the raise and lower lists match entry for entry, so keep them in step when editing
        // either one.
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));

        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        lowerScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addCombination(lowerScreenDefinition);

        // Output 5 to 6 = Current
        ValueOptionBasedScreenDefinition currentScreenDefinition = new ValueOptionBasedScreenDefinition();
        // Only channels 5 and 6 accept the current option. Within this method those two channels
        // can match four screens (voltage, valve, fan, current), while channels 1 to 4 can match
        // six (voltage, valve, fan, PWM, raise, lower).
        currentScreenDefinition.addAllowedChannels(generateChannelSpecifiers(5, 6));
        currentScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // The current screen uses OUT_CURRMIN, OUT_CURRMAX and OUT_COVLIMIT_CURR where the voltage
        // screen uses OUT_VOLTMIN, OUT_VOLTMAX and OUT_COVLIMIT_VOLT.
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));

        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        currentScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));
        getScreenDefinitionHandler().addCombination(currentScreenDefinition);
        //endregion
    }


    /**
     * Measurement visibility rules.
     */
    private void defineRoomUnitMeasurementRules() {
        //region ROOM UNIT MEASUREMENTS
        IOMeasurementVisibilityDefinition
                roomUnitMeasurementRule = new IOMeasurementVisibilityDefinition();
        // This rule covers channels 1 and 2 and applies only while OPTION_ENABLED is selected. It
        // goes to the measurement handler, not the screen handler, so it decides which
        // measurements are visible rather than which values are editable.
        roomUnitMeasurementRule.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // This call is addAllowedSelectionType, whereas the screen definitions use
        // addAllowedOption. Both calls take a ValueOptionIdentifier.
        roomUnitMeasurementRule.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
        roomUnitMeasurementRule.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        roomUnitMeasurementRule.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        roomUnitMeasurementRule.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));

        roomUnitMeasurementRule.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        roomUnitMeasurementRule.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        roomUnitMeasurementRule.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        roomUnitMeasurementRule.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));
        getMeasurementHandler().addRoomUnitDefinition(roomUnitMeasurementRule);
        //endregion
    }

    /*
     * Modbus map of the control unit. It defines the configuration parameters of two room-unit
     * channels as holding registers, each with a value type, default and list position.
     */
    
    /**
     * Builds one parameter definition per used register for room-unit channels 1 and 2, then adds
     * each through addParameterDefinition together with its Modbus address.
     */
    private void defineRoomUnitParameters() {

        // Channel number n is used twice: in the register base (n * 100) and in the channel
        // specifier, so both always refer to the same room unit.
        for (int n = 1; n <= 2; n++) {
            // Forty register slots per channel. Slots 27 to 31 and 38 are skipped below and
            // produce no definition.
            for (int i = 0; i <= 39; i++) {

                // Address is 600 + n * 100 + i: channel 1 uses registers 700 to 739 and channel 2
                // uses 800 to 839. Changing the offset or the i range moves every parameter of
                // both channels.
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(600 + n * 100 + i));
                // Per-register defaults are declared again on every iteration, so no setting from
                // one register carries over to the next. Each case below overrides only what
                // differs from these values.
                ValueTypeIdentifier valueTypeID = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataStorageType = ValueDataType.SINT_16;
                ValuePresentationType displayValuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The default range is the full signed 16-bit span, -32768 to 32767. It applies
                // only to basic types whose case sets no range of its own.
                ValueRange numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultRawValue = ValueRawData.instantiateSigned16(0);
                // Most registers are channel configuration parameters. Register 0 replaces this
                // with a type-selection specifier.
                ValueIOSpecifier valueSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, n);
                // Position in the parameter list; differs from the register order for some parameters
                int listDisplayPriority = i;

                // Every index from 0 to 39 has a case here, so the "UNDEFINED" ID never reaches a
                // definition. A new index added to the loop needs a case, or it would be defined
                // as UNDEFINED.
                switch (i) {
                    
                    // Registers 37 and 39 swap places in the list: 39 is shown at position 37 and
                    // 37 at position 39. Position 38 stays empty because register 38 is skipped.
                    case 39:
                        valueTypeID = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Storage remains SINT_16, so the -1 default is held as a negative value.
                        defaultRawValue = ValueRawData.instantiateSigned16(-1);
                        listDisplayPriority = 37;
                        break;
                        
                    case 37:
                        valueTypeID = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 39;
                        break;
                        
                    case 0:
                        valueTypeID = new ValueTypeIdentifier("ROU_ENABLE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        // Only this register uses the type-selection specifier; all other
                        // registers of the channel use ROOMUNIT_CONF_PARAMETER.
                        valueSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, n);
                        break;

                    // Registers 35 and 36 are listed at positions 4 and 5, ahead of register 4
                    // (moved to 6). Registers 5 to 26 are shifted down by two in the same way, to
                    // positions 7 to 28, so no two parameters share a position.
                    case 35:
                        valueTypeID = new ValueTypeIdentifier("ROU_DEFAULT_OP_MODE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 4;
                        break;

                    case 36:
                        valueTypeID = new ValueTypeIdentifier("ROU_OP_MODE_SOURCE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 5;
                        break;

                    // Setpoint center and limit are stored as unsigned 16-bit values. Their
                    // choices come from option sets, so the range, unit and scale defaults above
                    // are not used for them.
                    case 1:
                        valueTypeID = new ValueTypeIdentifier("ROU_SPCENTER");
                        dataStorageType = ValueDataType.UINT_16;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(21);
                        break;
                        
                    case 2:
                        valueTypeID = new ValueTypeIdentifier("ROU_SPLIMIT");
                        dataStorageType = ValueDataType.UINT_16;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(2);
                        break;


                    // Raw 1 to 5 at a 1/10 scale is shown as 0.1 to 0.5 degrees; the default of 5
                    // is shown as 0.5.
                    case 3:
                        valueTypeID = new ValueTypeIdentifier("ROU_SPSTEP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        displayScale.setManualIncrementStep(1);
                        defaultRawValue = ValueRawData.instantiateSigned16(5);
                        break;

                    case 4:
                        valueTypeID = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 6;
                        break;

                    // Raw -500 to 1000 at a 1/10 scale covers -50.0 to 100.0 degrees. The minimum
                    // defaults to -50.0 and the maximum (next case) to 50.0.
                    case 5:
                        valueTypeID = new ValueTypeIdentifier("ROU_TEMPCMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultRawValue = ValueRawData.instantiateSigned16(-500);
                        listDisplayPriority = 7;
                        break;

                    case 6:
                        valueTypeID = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultRawValue = ValueRawData.instantiateSigned16(500);
                        listDisplayPriority = 8;
                        break;

                    // Raw 0 to 10000 at a 1/100 scale covers 0.00 to 100.00 %RH. The minimum
                    // defaults to 0.00 and the maximum to 100.00.
                    case 7:
                        valueTypeID = new ValueTypeIdentifier("ROU_RHBPMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 9;
                        break;

                    case 8:
                        valueTypeID = new ValueTypeIdentifier("ROU_RHBPMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(10000);
                        listDisplayPriority = 10;
                        break;

                    // CO2 limits use a 1:1 scale, so the raw value is the ppm value: 0 to 5000,
                    // with defaults of 0 and 2000.
                    case 9:
                        valueTypeID = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 11;
                        break;

                    case 10:
                        valueTypeID = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(2000);
                        listDisplayPriority = 12;
                        break;

                    // Raw 0 to 10000 at a 1/100 scale covers 0.00 to 100.00 %.
                    case 11:
                        valueTypeID = new ValueTypeIdentifier("ROU_CONTON_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 13;
                        break;

                    case 12:
                        valueTypeID = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 14;
                        break;

                    // Each hold time is split across three registers for seconds, minutes and
                    // hours. Seconds and minutes allow 0 to 59, hours allow 0 to 60.
                    case 13:
                        valueTypeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 15;
                        break;

                    case 14:
                        valueTypeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 16;
                        break;

                    case 15:
                        valueTypeID = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 17;
                        break;

                    case 16:
                        valueTypeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 18;
                        break;

                    case 17:
                        valueTypeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 19;
                        break;

                    case 18:
                        valueTypeID = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 20;
                        break;

                    // No scale is set for these time registers; they keep the 1:1 scale from the
                    // per-iteration defaults.
                    case 19:
                        valueTypeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 21;
                        break;

                    case 20:
                        valueTypeID = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 22;
                        break;

                    case 21:
                        valueTypeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 23;
                        break;

                    case 22:
                        valueTypeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 24;
                        break;

                    case 23:
                        valueTypeID = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 25;
                        break;

                    case 24:
                        valueTypeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 26;
                        break;

                    case 25:
                        valueTypeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 27;
                        break;

                    case 26:
                        valueTypeID = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 28;
                        break;

                    // A continue inside the switch skips to the next i of the inner loop, so these
                    // registers get no type and are never added to the map.
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                        continue; // Not used

                    // Raw 1 to 500 at a 1/10 scale covers 0.1 to 50.0 degrees; the default of 5 is
                    // shown as 0.5.
                    case 32:
                        valueTypeID = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultRawValue = ValueRawData.instantiateSigned16(5);
                        listDisplayPriority = 34;
                        break;

                    // Raw 1 to 5000 at a 1/100 scale covers 0.01 to 50.00 %RH; the default of 500
                    // is shown as 5.00.
                    case 33:
                        valueTypeID = new ValueTypeIdentifier("ROU_COVLIMIT_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(500);
                        listDisplayPriority = 35;
                        break;

                    // Limit of 1 to 1000 ppm at a 1:1 scale, default 50. Positions 29 to 33 stay
                    // unused after registers 32 to 34 are placed at 34 to 36.
                    case 34:
                        valueTypeID = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        numericValueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        displayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultRawValue = ValueRawData.instantiateSigned16(50);
                        listDisplayPriority = 36;
                        break;


                    // Register 38 is skipped like 27 to 31, which leaves list position 38 empty.
                    case 38:
                        continue; // Not used
                }

                // The value type is chosen by ID string, so these case labels must match the IDs
                // assigned above exactly. An ID with no match here becomes a basic numeric type.
                DeviceValueType valueType;
                switch (valueTypeID.getIDString()) {
                    // Option-list types are built only from ID and storage type; their allowed
                    // values come from the option set.
                    case "ROU_ENABLE":
                        SingleOptionListDeviceValueType e = SingleOptionListDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        e.setOptionSet(rouTypeSelectionOptionSet);
                        valueType = e;
                        break;

                    case "ROU_DEFAULT_OP_MODE":
                        SingleOptionListDeviceValueType dom = SingleOptionListDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        dom.setOptionSet(rouDefaultOpModeSet);
                        valueType = dom;
                        break;

                    case "ROU_OP_MODE_SOURCE":
                        SingleOptionListDeviceValueType oms = SingleOptionListDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        oms.setOptionSet(rouOpModeSourceSet);
                        valueType = oms;
                        break;

                    case "ROU_EXT_DISP_VALUE_TYPE":
                        SingleOptionListDeviceValueType edvt = SingleOptionListDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        edvt.setOptionSet(rouExternalDisplayValueTypeSet);
                        valueType = edvt;
                        break;

                    case "ROU_EXT_DISP_VALUE_SRC":
                        SingleOptionListDeviceValueType edvs = SingleOptionListDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        edvs.setOptionSet(rouExternalDisplaySourceSet);
                        valueType = edvs;
                        break;
                        
                    // The braces give each case its own scope, so both setpoint cases can declare
                    // a variable named s.
                    case "ROU_SPCENTER": {
                        SingleOptionWithAdjustableStepsDeviceValueType s = SingleOptionWithAdjustableStepsDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        s.setOptionSet(rouSetpointCenterOptionSet);
                        valueType = s;
                        break;
                    }

                    case "ROU_SPLIMIT": {
                        SingleOptionWithAdjustableStepsDeviceValueType s = SingleOptionWithAdjustableStepsDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        s.setOptionSet(rouSetpointLimitOptionSet);
                        valueType = s;
                        break;
                    }

                    case "ROU_CONTACTMODE":
                        SingleOptionListDeviceValueType r = SingleOptionListDeviceValueType.instantiate(valueTypeID, dataStorageType);
                        r.setOptionSet(rouContactModeSet);
                        valueType = r;
                        break;

                    // Every register without an option set becomes a basic type. It carries the
                    // presentation, scale, unit and range worked out in the first switch.
                    default:
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataStorageType, displayValuePresentationType, displayScale, valueUnit, numericValueRange);
                }

                // The specifier and value type are combined here. Default and list position are
                // then set on the value before it is added with its address.
                DeviceValue value = new DeviceValue(valueSpecifier, valueType);
                value.setDefaultValue(defaultRawValue);
                value.setListDisplayPriority(listDisplayPriority);

                addParameterDefinition(value, modbusAddress);

            }
        }

    }

    /*
     * Modbus map description for the Proxima control unit. It defines the room-unit option sets and
     * the screen that exposes the room-unit settings.
     */
    /**
     * Builds every option set the room unit values refer to and registers each one in the value
     * store. It needs getDeviceValueHandler() to return a handler with a value store, and each set
     * is registered only after all of its options have been added.
     */
    private void defineRoomUnitRelatedOptionSets(){
        // Create disabled/enabled option set for room units.
        rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        // Raw value and display order are kept equal for both options (0 and 1).
        rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
            //Disabled option
            ValueOption disabledOp;
            disabledOp = new ValueOption(
                    new ValueOptionIdentifier("OPTION_DISABLED"),
                    ValueRawData.instantiateSigned16(0),
                    0);
            // Only the disabled option carries this modifier; choosing value 0 is what marks the
            // channel as not in use.
            disabledOp.addModifier(new ChannelNotInUseValueOptionModifier());
            rouTypeSelectionOptionSet.addOption(disabledOp);
            //Enabled option
            rouTypeSelectionOptionSet.addOption(
                    new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"),
                            ValueRawData.instantiateSigned16(1),
                            1));
            //Register set
            getDeviceValueHandler().getValueStore().addOptionSet(rouTypeSelectionOptionSet);

        //Create ROU register related option sets.
        rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        rouContactModeSet.setDataType(ValueDataType.SINT_16);
        //Add options and register option set
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_TEMP"), ValueRawData.instantiateSigned16(1), 1));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_RH"), ValueRawData.instantiateSigned16(2), 2));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_CO2"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(rouContactModeSet);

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

        rouDefaultOpModeSet = new ValueOptionSet("ROU_DEFAULT_OP_MODE_SET");
        rouDefaultOpModeSet.setDataType(ValueDataType.SINT_16);
        rouDefaultOpModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DEFAULT_OP_MODE_M1"), ValueRawData.instantiateSigned16(0), 0));
        rouDefaultOpModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DEFAULT_OP_MODE_M2"), ValueRawData.instantiateSigned16(1), 1));
        rouDefaultOpModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DEFAULT_OP_MODE_M3"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(rouDefaultOpModeSet);

        rouOpModeSourceSet = new ValueOptionSet("ROU_OP_MODE_SOURCE_SET");
        rouOpModeSourceSet.setDataType(ValueDataType.SINT_16);
        rouOpModeSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OP_MODE_SOURCE_BMS"), ValueRawData.instantiateSigned16(0), 0));
        rouOpModeSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OP_MODE_SOURCE_CONTROLLER1"), ValueRawData.instantiateSigned16(1), 1));
        rouOpModeSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OP_MODE_SOURCE_CONTROLLER2"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(rouOpModeSourceSet);

        rouExternalDisplayValueTypeSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_TYPE_SET");
        rouExternalDisplayValueTypeSet.setDataType(ValueDataType.SINT_16);
        // SINT_16 is needed here because the disabled option is stored as -1. Raw values and
        // display orders are equal for every option, so the list sorts by raw value.
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_DISABLED"), ValueRawData.instantiateSigned16(-1), -1));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_NONE"), ValueRawData.instantiateSigned16(0), 0));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_TEMP"), ValueRawData.instantiateSigned16(1), 1));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_CO2"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(rouExternalDisplayValueTypeSet);


        //###Set-Point option sets
        //Create the set-point options for the center point value
        rouSetpointCenterOptionSet = new ValueOptionSet("ROU_SETPOINT_CENTER_OPTION_SET");
        // Must stay unsigned; the half-degree values below reach 25 + 32768 = 32793, which SINT_16
        // cannot hold.
        rouSetpointCenterOptionSet.setDataType(ValueDataType.UINT_16);

        //Construct modifier for the half-degree options.
        CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier adjustSetPointStep_modifier = new CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier(CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier.RuleType.REQUIRES_HALF_DEGREE_ADJUSTMENT);

        // Create whole-degree options
        int displayOrderScale = 100;
        String optionIdentifier = "";
        int dispOrder = 0;
        for(int tempC = 18; tempC <= 26; tempC++){
            // Whole degrees are spaced 100 apart and the half degree takes the next slot, so 21
            // gets 2100 and 21.5 gets 2101. Sorting by display order therefore puts each half
            // degree right after its whole degree.
            dispOrder = tempC*displayOrderScale;

            optionIdentifier = "SP_"+tempC+"_DEGREES";
            ValueOption wholeDegOption = new ValueOptionBuilder(optionIdentifier)
                    .setValue(ValueRawData.instantiateUnsigned16((tempC)))
                    .setDisplayOrder(dispOrder++)
                    .build();
            rouSetpointCenterOptionSet.addOption(wholeDegOption);

            // Create half-degree options (high bit marks the half degree)
            if(tempC != 26){
                ValueOption halfDegOption = new ValueOptionBuilder("SP_"+tempC+"_5_DEGREES")
                        .setValue(ValueRawData.instantiateUnsigned16(((tempC)+32768)))
                        .setDisplayOrder(dispOrder++)
                        .addModifier(adjustSetPointStep_modifier)
                        .build();
                rouSetpointCenterOptionSet.addOption(halfDegOption);
            }
        }
        //Done. Register option set.
        getDeviceValueHandler().getValueStore().addOptionSet(rouSetpointCenterOptionSet);


        //Create the set-point options for the range/limit style set-point options.
        rouSetpointLimitOptionSet = new ValueOptionSet("ROU_SETPOINT_LIMIT_OPTION_SET");
        rouSetpointLimitOptionSet.setDataType(ValueDataType.UINT_16);

        //Construct modifier for the half-degree options.
        CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier adjustSetPointLimitStep_modifier = new CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier(CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier.RuleType.REQUIRES_HALF_DEGREE_ADJUSTMENT);

        //Create options
        dispOrder = 0;
        for(int tempC = 1; tempC <= 16; tempC++){
            dispOrder = tempC*displayOrderScale;
            optionIdentifier = "SP_"+tempC+"_DEGREES";
            ValueOption wholeDegOption = new ValueOptionBuilder(optionIdentifier)
                    .setValue(ValueRawData.instantiateUnsigned16((tempC)))
                    .setDisplayOrder(dispOrder++)
                    .build();
            rouSetpointLimitOptionSet.addOption(wholeDegOption);
            // Create half-degree options
            if(tempC != 16){
                ValueOption halfDegOption = new ValueOptionBuilder("SP_"+tempC+"_5_DEGREES")
                        .setValue(ValueRawData.instantiateUnsigned16(((tempC)+32768)))
                        .setDisplayOrder(dispOrder++)
                        .addModifier(adjustSetPointLimitStep_modifier)
                        .build();
                rouSetpointLimitOptionSet.addOption(halfDegOption);
            }
        }
        //Done. Register option set.
        getDeviceValueHandler().getValueStore().addOptionSet(rouSetpointLimitOptionSet);
    }

    /**
     * Defines one settings screen for room-unit channels 1 and 2 and registers it with the screen
     * definition handler.
     */
    private void defineRoomUnitScreenCombinations(){
        //Define screens
        ValueOptionBasedScreenDefinition rouGeneralSettings = new ValueOptionBasedScreenDefinition();
        //Add channels for screen (1-2)
        rouGeneralSettings.addAllowedChannels(generateChannelSpecifiers(1,2));
        //Add values to screen
        rouGeneralSettings.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));
        // Value types are matched by identifier string, so every name listed here must match
        // exactly the identifier the value is registered under.
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_DEFAULT_OP_MODE"));
        rouGeneralSettings.addEditableValue(new ValueTypeIdentifier("ROU_OP_MODE_SOURCE"));
        getScreenDefinitionHandler().addCombination(rouGeneralSettings);


    }

    /*
     * Maps the control unit's Modbus registers.
     */
    /**
     * Defines the BMS port at holding registers 12–15 and the ROU port at 17–19, and returns their
     * identifiers in that order. Register 16 is not mapped here.
     */
    private List<ValueTypeIdentifier> defineRs485Settings(){
        List<ValueTypeIdentifier> valueTypeIdentifiers = new ArrayList<>();

        ModbusAddress address_rs485_address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12));
        ValueTypeIdentifier id_rs485_address = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
        // 1–247 is the range of valid Modbus slave addresses. The default of 1 falls inside it.
        BasicDeviceValueType bdvt_rs485_address = BasicDeviceValueType.instatiateWithExplicitRange(id_rs485_address, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(247)));
        ValueIOSpecifierType ioSpecType = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

        DeviceValue dv_rs485_address = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), bdvt_rs485_address);
        dv_rs485_address.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // Every serial setting in this method is marked as needing a reboot. Keep that flag on any
        // setting added here.
        dv_rs485_address.setRequiresReboot();

        // A UINT_16 value fits in one register, so only one address is passed.
        addParameterDefinition(dv_rs485_address, address_rs485_address);
        valueTypeIdentifiers.add(id_rs485_address);

        ValueTypeIdentifier id_rs485_speed = new ValueTypeIdentifier("BMS_RS485_SPEED");
        // The option sets are passed with a raw default of 0, so 0 must be a value the set
        // defines.
        DeviceValue dv_rs485_speed = addOptionSetHoldingRegister(13, id_rs485_speed, ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
        dv_rs485_speed.setRequiresReboot();

        valueTypeIdentifiers.add(id_rs485_speed);

        ValueTypeIdentifier id_rs485_parity = new ValueTypeIdentifier("BMS_RS485_PARITY");
        DeviceValue dv_rs485_parity = addOptionSetHoldingRegister(14, id_rs485_parity, ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), serialParitySet, ValueRawData.instantiateUnsigned16(0));
        dv_rs485_parity.setRequiresReboot();

        valueTypeIdentifiers.add(id_rs485_parity);

        ValueTypeIdentifier id_rs485_stopbits = new ValueTypeIdentifier("BMS_RS485_STOP");
        DeviceValue dv_rs485_stopbits = addOptionSetHoldingRegister(15, id_rs485_stopbits, ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
        dv_rs485_stopbits.setRequiresReboot();

        valueTypeIdentifiers.add(id_rs485_stopbits);

        // ROU
        ValueTypeIdentifier id_rs485_speed_rou = new ValueTypeIdentifier("ROU_RS485_SPEED");

        DeviceValue dv_rs485_speed_rou = addOptionSetHoldingRegister(17, id_rs485_speed_rou, ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
        dv_rs485_speed_rou.setRequiresReboot();

        valueTypeIdentifiers.add(id_rs485_speed_rou);

        ValueTypeIdentifier id_rs485_parity_rou = new ValueTypeIdentifier("ROU_RS485_PARITY");
        DeviceValue dv_rs485_parity_rou = addOptionSetHoldingRegister(18, id_rs485_parity_rou, ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), serialParitySet, ValueRawData.instantiateUnsigned16(0));
        dv_rs485_parity_rou.setRequiresReboot();

        valueTypeIdentifiers.add(id_rs485_parity_rou);

        ValueTypeIdentifier id_rs485_stopbits_rou = new ValueTypeIdentifier("ROU_RS485_STOP");
        DeviceValue dv_rs485_stopbits_rou = addOptionSetHoldingRegister(19, id_rs485_stopbits_rou, ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
        dv_rs485_stopbits_rou.setRequiresReboot();

        valueTypeIdentifiers.add(id_rs485_stopbits_rou);


        return valueTypeIdentifiers;
    }


    /**
     * Input registers are read-only under Modbus, so these are status values, not settings.
     * Registers 0–1 are bit fields. Registers 2–11 hold five IPv4 values, two registers each:
     * address 2–3, mask 4–5, gateway 6–7, DNS1 8–9 and DNS2 10–11.
     */
    private void defineStatusRegisters(){
        ModbusAddress address_input_0 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0));
        // The range minimum and maximum are both 16, which fixes the bit field at exactly 16 bits,
        // one full register.
        DeviceValue status_register_0 = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ERROR_STATUS_REGISTER, ValueDataType.BIT_FIELD, ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)))
        );

        addParameterDefinition(status_register_0, address_input_0);

        ModbusAddress address_input_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1));
        DeviceValue status_register_1 = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.INFO_STATUS_REGISTER, ValueDataType.BIT_FIELD, ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)))
        );

        addParameterDefinition(status_register_1, address_input_1);

        ModbusAddress address_ip_addr_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2));
        ModbusAddress address_ip_addr_2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(3));
        DeviceValue ip_status = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_ADDRESS_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)))
        );
        ip_status.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        // The 32-bit value spans two consecutive registers, and the addresses are passed in
        // register order, 2 then 3. Each later IPv4 value follows the same pairing.
        addParameterDefinition(ip_status, address_ip_addr_1, address_ip_addr_2);

        ModbusAddress address_ip_mask_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(4));
        ModbusAddress address_ip_mask_2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(5));
        DeviceValue mask_status = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_MASK_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)))
        );
        mask_status.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        // The mask uses the same layout as the address: registers 4–5, full 32-bit range, default
        // 0.
        addParameterDefinition(mask_status, address_ip_mask_1, address_ip_mask_2);

        ModbusAddress address_ip_gwlo_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(6));
        ModbusAddress address_ip_gw_2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(7));
        DeviceValue gw_status = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_GATEWAY_ADDR_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)))
        );
        gw_status.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        // The gateway pair is registers 6–7, ordered the same way as the other pairs.
        addParameterDefinition(gw_status, address_ip_gwlo_1, address_ip_gw_2);

        ModbusAddress address_ip_dns1_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(8));
        ModbusAddress address_ip_dns1_2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9));
        DeviceValue dns1_status = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_DNS1_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)))
        );
        dns1_status.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        addParameterDefinition(dns1_status, address_ip_dns1_1, address_ip_dns1_2);

        ModbusAddress address_ip_dns2_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(10));
        ModbusAddress address_ip_dns2_2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(11));
        DeviceValue dns2_status = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_DNS2_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)))
        );
        dns2_status.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        // DNS2 takes the last pair, 10–11, so the status block ends just before holding register
        // 12, where the RS-485 address begins.
        addParameterDefinition(dns2_status, address_ip_dns2_1, address_ip_dns2_2);

    }

    /*
     * Modbus register map for the Proxima control unit. Each definition pairs a DeviceValue (type,
     * channel and scaling) with one register address. Every address used here must stay unique across
     * all blocks.
     */
	
	/**
	 * Defines every input-side value of the unit. Addresses are block based, with channel N at
	 * N*100 inside each block: input channels 100-607, room units 700-820, output channels
	 * 1100-1605, controllers 2100-2228, cascade controller 2300-2302. A change to a loop bound or
	 * offset must keep these blocks apart.
	 */
	protected void defineInputRegisters() {
		
		// Status registers are defined before any channel register.
		defineStatusRegisters();
		
		// Input channel N uses N*100 to N*100+7, so channel 6 ends at 607. Raising this to 7 would
		// put input channel 7 on 700-707, the registers of room unit 1. Output channel 10 would
		// reach 2000-2005 and collide with the controller block.
		final int NR_OF_CHANNELS = 6;
		
		
		// INPUT_CHANNEL_MEASUREMENTS
		for (int channelNr = 1; channelNr <= NR_OF_CHANNELS; channelNr++) {
			// Channel 1 starts at 100 and channel 6 at 600. Each channel has eight consecutive
			// registers, offsets +0 to +7.
			int baseChannelRegisterNr = channelNr * 100;
			
			// Power
			ModbusType modbusType = ModbusType.INPUT_REGISTER;
			// The local variables below are reused by every block in this loop. A copied block
			// must set each value it uses, or the previous block's value carries over.
			ProtocolAddress protocolAddress = new ProtocolAddress(baseChannelRegisterNr);
			ModbusAddress modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			// Raw 0..10000 at 1 per 100 gives 0.00..100.00 %; raw 2550 is 25.50 %.
			ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			BasicDeviceValueType valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Voltage
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// Raw 0..10000 at 1 per 1000 gives 0.000..10.000 V; raw 4500 is 4.500 V.
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit = new ValueUnit(ValueUnit.Type.VOLT);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Resistance high
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// This scale multiplies by 10, so raw 0..30000 covers 0..300000 ohm. Raw 1500 is 15000
			// ohm.
			scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
			unit = new ValueUnit(ValueUnit.Type.OHM);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(30000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Resistance low
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 3);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// Raw 0..20000 at 1 per 10 gives 0.0..2000.0 ohm. Together with the high-resistance
			// register at +2 the range is covered at two resolutions.
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.OHM);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Temperature
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 4);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// SINT_16 is needed because the range goes negative. Raw -500..1000 at 1 per 10 is
			// -50.0..100.0 degrees; raw 215 is 21.5.
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// RH
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 5);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("INPUT_RH_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// CO2
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 6);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// CO2 is unscaled: raw 0..5000 is 0..5000 ppm.
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Contact detector
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 7);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			// Option-list values carry no scale, unit or range. The raw value is shown through
			// activeInactiveSet, so that field must be set before this runs.
			typeIdentifier = new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
			valueType.setOptionSet(activeInactiveSet);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueType);
			addParameterDefinition(deviceValue, modbusAddress);
		}
		
		// OUTPUT_CHANNEL_MEASUREMENTS
		for (int channelNr = 1; channelNr <= NR_OF_CHANNELS; channelNr++) {
			// Output channel N sits 1000 above the input layout: channel 1 uses 1100-1105 and
			// channel 6 uses 1600-1605.
			int baseChannelRegisterNr = channelNr * 100;
			
			// Power
			ModbusType modbusType = ModbusType.INPUT_REGISTER;
			// The ioSpecifier type OUTPUT_MEASUREMENT, not the identifier string alone, keeps
			// these apart from the input-channel values of the same channel number.
			ProtocolAddress protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1000);
			ModbusAddress modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			BasicDeviceValueType valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNr);
			DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Voltage
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1001);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// Raw 0..10000 at 1 per 1000 gives 0.000..10.000 V.
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit = new ValueUnit(ValueUnit.Type.VOLT);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Current
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1002);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// The unit is already milliampere, so raw 0..20000 at 1 per 1000 is 0.000..20.000 mA.
			// Raw 4000 is 4.000 mA.
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Triac state
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1003);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			OptionListValueType optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
			optionListValueType.setOptionSet(activeInactiveSet);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, optionListValueType);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Fanspeed step
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1004);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			// A step count, not a percentage: only raw 0..3 is in range.
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Fanspeed percentage
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1005);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
		}
		
		// Controller measurements
		for (int cuChannelNr = 1; cuChannelNr <= 2; cuChannelNr++) {
			// Only two controllers are mapped. Controller 1 uses 2100-2106 and controller 2 uses
			// 2200-2206. A third would start at 2300, where the cascade controller registers are.
			int baseChannelRegisterNr = cuChannelNr * 100;
			// Used only for the heating output. Later offsets are written as baseChannelRegisterNr
			// + 2001 and up, which equals controllerBaseRegisterNr + 1 and up.
			int controllerBaseRegisterNr = baseChannelRegisterNr + 2000;
			
			// Active mode
			ModbusType modbusType = ModbusType.HOLDING_REGISTER;
			// The only holding register in this method. It is at offset +28 from the controller
			// base, so 2128 and 2228, well after the 2x00-2x06 input registers.
			ProtocolAddress protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2028);
			ModbusAddress modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("CTRLR_ACTIVE_MODE");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
			
			BasicDeviceValueType valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			// Within this method, only this value is marked to be skipped by the value validity
			// check.
			deviceValue.setIgnoreInValueValidityCheck();
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output heating
			modbusType = ModbusType.INPUT_REGISTER;
			// Heating is at the base itself: 2100 for controller 1, 2200 for controller 2.
			protocolAddress = new ProtocolAddress(controllerBaseRegisterNr);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output cooling
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2001);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output RH
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2002);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output CO
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2003);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output maxpower
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2004);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output 3-point raise
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2005);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			// 3-point raise and lower are separate active/inactive states at +5 and +6, not one
			// signed value.
			OptionListValueType optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
			optionListValueType.setOptionSet(activeInactiveSet);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, optionListValueType);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output 3-point lower
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2006);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
			optionListValueType.setOptionSet(activeInactiveSet);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, optionListValueType);
			addParameterDefinition(deviceValue, modbusAddress);
		}
		
		// Input registers for Cascade controller
		ModbusType modbusType = ModbusType.INPUT_REGISTER;
		// There is a single cascade controller. Its channel is fixed at 1 and its registers are
		// the fixed 2300-2302, just past controller 2's block.
		ProtocolAddress protocolAddress = new ProtocolAddress(2300);
		ModbusAddress modbusAddress = new ModbusAddress(modbusType, protocolAddress);
		
		ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT");
		ValueDataType dataType = ValueDataType.SINT_16;
		ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
		ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
		ValueUnit unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
		// Raw 20..320 at 1 per 10 gives a setpoint of 2.0..32.0 degrees.
		ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
		
		BasicDeviceValueType valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
		ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
		DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
		addParameterDefinition(deviceValue, modbusAddress);
		
		modbusType = ModbusType.INPUT_REGISTER;
		protocolAddress = new ProtocolAddress(2301);
		modbusAddress = new ModbusAddress(modbusType, protocolAddress);
		
		typeIdentifier = new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT");
		dataType = ValueDataType.SINT_16;
		presentationType = ValuePresentationType.NUMERIC;
		scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
		
		valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
		ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
		deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
		addParameterDefinition(deviceValue, modbusAddress);
		
		modbusType = ModbusType.INPUT_REGISTER;
		protocolAddress = new ProtocolAddress(2302);
		modbusAddress = new ModbusAddress(modbusType, protocolAddress);
		
		typeIdentifier = new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT");
		dataType = ValueDataType.SINT_16;
		presentationType = ValuePresentationType.NUMERIC;
		scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
		
		valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
		ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
		deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
		addParameterDefinition(deviceValue, modbusAddress);
		
		// Room unit measurements
		for (int channelNr = 1; channelNr <= 2; channelNr++) {
			// Room unit N uses N*100+600, so unit 1 is at 700-720 and unit 2 at 800-820. Both lie
			// between the input channels (up to 607) and the output channels (from 1100).
			int baseChannelRegisterNr = channelNr * 100;
			
			// Temperature
			modbusType = ModbusType.INPUT_REGISTER;
			// These variables were declared for the cascade section and are reused here. Each
			// block sets every one it reads.
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 600);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			// A narrower range than the input-channel temperature: raw -500..500 is -50.0..50.0
			// degrees.
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(500));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// RH
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 601);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_RH_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			// This uses the relative-humidity unit, while the input-channel RH at +5 uses plain
			// PERCENTAGE. Raw 0..10000 at 1 per 100 is 0.00..100.00.
			unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// CO2
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 602);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_CO2_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Setpoint
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 603);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			// Raw 20..420 at 1 per 10 gives a setpoint of 2.0..42.0 degrees. Its upper limit is
			// higher than the cascade setpoint's 32.0.
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(420));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Opmode
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 604);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			// Operating mode is a plain number with raw 0..4, not an option list.
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Fanspeed
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 605);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			// Fan speed is shown through measuredRouFanSpeedSet, not activeInactiveSet. That field
			// must also be set before this method runs.
			OptionListValueType optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
			optionListValueType.setOptionSet(measuredRouFanSpeedSet);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, optionListValueType);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// PIR Scannerstate
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 606);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// MIH Scannerstate
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 607);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Power temperature
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 608);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Power RH
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 609);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Power CO2
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 610);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Contact
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 611);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
			optionListValueType.setOptionSet(activeInactiveSet);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, optionListValueType);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Feature read status
			modbusType = ModbusType.INPUT_REGISTER;
			// The offset goes from 611 to 613. Offsets 612, 614, 615, 618 and 619 get no
			// definition in this map.
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 613);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			// These last four take their identifiers from ValueTypeIdentifier constants rather
			// than building one from a string here.
			typeIdentifier = ValueTypeIdentifier.ROU_FEATURE_READ_STATUS;
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Hardware feature bit count
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 616);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT;
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			// A count of feature bits. 0..16 matches the width of the 16-bit register that holds
			// the bits at +617.
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Hardware feature bits
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 617);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = ValueTypeIdentifier.ROU_FEATURE_BITS;
			// For BIT_FIELD values the range is of type BIT_FIELD_LENGTH. Its bounds 0..16 give
			// the field length in bits, not limits on the register value.
			dataType = ValueDataType.BIT_FIELD;
			presentationType = ValuePresentationType.OPTION_MULTIPLE;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			// The bounds use unsigned 16-bit raw data, unlike the SINT_16 values above.
			range = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Software feature bits
			modbusType = ModbusType.INPUT_REGISTER;
			// Software feature bits use the same 16-bit field layout as the hardware bits at +617.
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 620);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = ValueTypeIdentifier.ROU_SW_FEATURE_BITS;
			dataType = ValueDataType.BIT_FIELD;
			presentationType = ValuePresentationType.OPTION_MULTIPLE;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			range = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
		}
	}

    /*
     * Modbus map for the Proxima control unit. The base class calls the overridden hooks below to
     * define option sets, registers, visibility rules and screen combinations.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
        defineInputMeasurementRules();
        defineOutputMeasurementRules();
        defineRoomUnitMeasurementRules();
        defineControllerMeasurementRules();
    }

    /**
     * Each shared set below keeps its data type and raw-value factory matched: SINT_16 sets use
     * instantiateSigned16 and UINT_16 sets use instantiateUnsigned16. Changing one without the
     * other gives the set a type its raw values do not carry.
     */
    @Override
    protected void defineOptionSets() {
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();
        defineMeasurementRelatedOptionSets();

        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");

        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        // In these on/off sets the raw register value and the third argument are equal: 0 for off
        // and 1 for on.
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);

        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_INACTIVE"), ValueRawData.instantiateSigned16(0), 0));
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_ACTIVE"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(activeInactiveSet);

        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "DHCP_DISABLED_SELECTION"),
            ValueRawData.instantiateUnsigned16(0), 0));
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "DHCP_ENABLED_SELECTION"),
            ValueRawData.instantiateUnsigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(dhcpEnabledSet);

        // The serial sets use 0-based raw register values, but the third argument is the raw value
        // plus one. For example, BAUDRATE_9600 is raw 0 with 1, and BAUDRATE_115200 is raw 5 with
        // 6. New entries must keep both sequences in step.
        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "BAUDRATE_9600"),
            ValueRawData.instantiateUnsigned16(0), 1));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "BAUDRATE_14400"), 
            ValueRawData.instantiateUnsigned16(1), 2));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "BAUDRATE_19200"), 
            ValueRawData.instantiateUnsigned16(2), 3));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "BAUDRATE_38400"), 
            ValueRawData.instantiateUnsigned16(3), 4));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "BAUDRATE_57600"), 
            ValueRawData.instantiateUnsigned16(4), 5));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "BAUDRATE_115200"), 
            ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().getValueStore().addOptionSet(serialSpeedSet);

        // Parity follows the same offset: NONE is raw 0 with 1, and EVEN is raw 2 with 3.
        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        serialParitySet.setDataType(ValueDataType.UINT_16);
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier(
            "PARITY_NONE"),
            ValueRawData.instantiateUnsigned16(0), 1));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier(
                "PARITY_ODD"),
                ValueRawData.instantiateUnsigned16(1), 2));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier(
                "PARITY_EVEN"),
                ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(serialParitySet);

        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "STOPBITS_1"),
            ValueRawData.instantiateUnsigned16(0), 1));
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier(
            "STOPBITS_2"),
            ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(serialStopBitSet);

        // This set has no raw 0 entry. Raw values start at 1 and equal the third argument, so a
        // register reading of 0 matches none of its options.
        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier(
                "CONTROLLER_1"),
                ValueRawData.instantiateUnsigned16(1), 1));
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier(
                "CONTROLLER_2"),
                ValueRawData.instantiateUnsigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(cascadeInfluenceSet);
    }

    @Override
    protected void defineParameterVisibilityRules() {
        defineControllerRelatedVisibilityRules();
        defineOutputRelatedVisibilityRules();
        defineRoomUnitRelatedVisibilityRules();
        defineCommunicationsRelatedVisibilityRules();
    }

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
     * The rule built for ROU_EXT_DISP_VALUE_SRC depends on ROU_EXT_DISP_VALUE_TYPE.
     */
    void defineRoomUnitRelatedVisibilityRules() {
        String externalDisplayValueSrc = "ROU_EXT_DISP_VALUE_SRC";
        ParameterVisibilityRuleBuilder visibilityRuleBuilder = new ParameterVisibilityRuleBuilder(externalDisplayValueSrc);

        // The comparison is signed 16-bit. It passes for 0 and above, and fails for -1 or lower.
        // Read as unsigned, -1 would be 65535 and would pass, so the signed variant is required.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("ROU_EXT_DISP_VALUE_TYPE",
            ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
            -1);

        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
    }

    @Override
    protected void defineScreenCombinations() {
        defineInputScreenCombinations();
        defineOutputScreenCombinations();
        defineControllerScreenCombinations();
        defineCascadeControllerScreenCombinations();
        defineRoomUnitScreenCombinations();
    }

}
