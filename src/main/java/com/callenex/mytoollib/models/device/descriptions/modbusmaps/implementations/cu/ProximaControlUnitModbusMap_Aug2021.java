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

}
