package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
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
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for the Proxima control unit. Its define methods register option sets, screen
 * definitions and communication parameters on the handlers inherited from ModbusMapDescription.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription {

	// Cascade controller-related option sets
	private ValueOptionSet cascadeCtrlTypeOptionSet;
	private ValueOptionSet tempInputTypeSet;
	private ValueOptionSet setpointTypeSet;
	private ValueOptionSet cascadeSourceModeSet;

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
		this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(this.cascadeCtrlTypeOptionSet);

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
		this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(this.tempInputTypeSet);

		this.setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
		this.setpointTypeSet.setDataType(ValueDataType.SINT_16);
		// Raw values start at 0, so SETPOINT_CONTROLLER_1 is raw 0 and SETPOINT_CONTROLLER_2 is
		// raw 1.
		this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"),
				ValueRawData.instantiateSigned16(0), 0));
		this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"),
				ValueRawData.instantiateSigned16(1), 10));
		this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(this.setpointTypeSet);

		this.cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
		this.cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);
		this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"),
				ValueRawData.instantiateSigned16(0), 0));
		this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"),
				ValueRawData.instantiateSigned16(1), 10));
		this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"),
				ValueRawData.instantiateSigned16(2), 20));
		this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(this.cascadeSourceModeSet);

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
		this.getScreenDefinitionHandler().addScreenDefinition(heatingScreen);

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
		this.getScreenDefinitionHandler().addScreenDefinition(coolingScreen);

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
		this.getScreenDefinitionHandler().addScreenDefinition(heatAndCoolScreen);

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

		this.getScreenDefinitionHandler().addScreenDefinition(changeoverScreen);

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
		this.getDeviceValueHandler().addParameterGroupDefinition(ethernetGroupDef);

		// RS-485 serial communication settings
		List<ValueTypeIdentifier> rs485Parameters = this.defineRs485Settings();
		ValueTypeIdentifier rs485GroupIdentifier = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
		ValueIOSpecifier rs485GroupIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		ParameterGroupDefinition rs485GroupDef = new ParameterGroupDefinition(rs485GroupIOSpecifier, rs485GroupIdentifier);
		rs485GroupDef.setListDisplayPriority(2);
		rs485GroupDef.addItems(rs485Parameters);
		this.getDeviceValueHandler().addParameterGroupDefinition(rs485GroupDef);

		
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

}
