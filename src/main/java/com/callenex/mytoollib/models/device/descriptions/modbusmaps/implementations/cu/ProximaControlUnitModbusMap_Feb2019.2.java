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
 * Modbus map description for this control unit: cascade controller option sets and screens, and
 * communications parameters.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription
{

	private ValueOptionSet cascadeCtrlTypeOptionSet;
	private ValueOptionSet tempInputTypeSet;
	private ValueOptionSet setpointTypeSet;
	private ValueOptionSet cascadeSourceModeSet;

	/**
	 * Builds the four cascade controller option sets and registers each one with the option set
	 * registry once all its options are added. Every set is SINT_16, and every option's raw data
	 * is created as signed 16 to match.
	 */
	private void defineCascadeControllerRelatedOptionSets(){

		cascadeCtrlTypeOptionSet = new ValueOptionSet("CASCADE_TYPE_SET");
		cascadeCtrlTypeOptionSet.setDataType(ValueDataType.SINT_16);
		//Register relevant options
		ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"),
				ValueRawData.instantiateSigned16(0),0);
		// Raw 0 carries the ChannelNotInUse modifier, and no screen definition below lists this
		// identifier.
		notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
		cascadeCtrlTypeOptionSet.addOption(notUsedOption);
		// The raw value is what goes to the register; the third argument is the display order,
		// which steps by 10 and is independent of the raw value.
		cascadeCtrlTypeOptionSet.addOption(
				new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"),
						ValueRawData.instantiateSigned16(1),10)
		);
		cascadeCtrlTypeOptionSet.addOption(
				new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"),
						ValueRawData.instantiateSigned16(2),20)
		);
		cascadeCtrlTypeOptionSet.addOption(
				new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"),
						ValueRawData.instantiateSigned16(3),30)
		);
		// Raw value 4 is still registered, so a 4 read from the device resolves to a known
		// identifier, but the AlwaysDisabled modifier marks this option disabled.
		cascadeCtrlTypeOptionSet.addOption(
				new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER")
				.setValue(ValueRawData.instantiateSigned16(4))
				.setDisplayOrder(40)
				.addModifier(new AlwaysDisabledValueOptionModifier())
				.build()
		);
		getDeviceValueHandler().getOptionSetRegistry().addOptionSet(cascadeCtrlTypeOptionSet);

		// Raw 0 switches the input off, raw 1 to 6 select inputs 1 to 6, and raw 7 and 8 select
		// room units 1 and 2.
		tempInputTypeSet = new ValueOptionSet("CASCADE_TEMPERATURE_INPUT_SET");
		tempInputTypeSet.setDataType(ValueDataType.SINT_16);
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_OFF"),
				ValueRawData.instantiateSigned16(0),0));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_1"),
				ValueRawData.instantiateSigned16(1),10));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_2"),
				ValueRawData.instantiateSigned16(2),20));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_3"),
				ValueRawData.instantiateSigned16(3),30));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_4"),
				ValueRawData.instantiateSigned16(4),40));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_5"),
				ValueRawData.instantiateSigned16(5),50));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_6"),
				ValueRawData.instantiateSigned16(6),60));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_1"),
				ValueRawData.instantiateSigned16(7),70));
		tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_2"),
				ValueRawData.instantiateSigned16(8),80));
		getDeviceValueHandler().getOptionSetRegistry().addOptionSet(tempInputTypeSet);

		// Raw values are offset by one from the labels: raw 0 selects controller 1 and raw 1
		// selects controller 2.
		setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
		setpointTypeSet.setDataType(ValueDataType.SINT_16);
		setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"),
				ValueRawData.instantiateSigned16(0),0));
		setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"),
				ValueRawData.instantiateSigned16(1),10));
		getDeviceValueHandler().getOptionSetRegistry().addOptionSet(setpointTypeSet);

		// Source mode numbering starts at 0 for heating, while the cascade type set uses 1 for
		// heating, so raw values cannot be copied between the two sets.
		cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
		cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);
		cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"),
				ValueRawData.instantiateSigned16(0),0));
		cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"),
				ValueRawData.instantiateSigned16(1),10));
		cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"),
				ValueRawData.instantiateSigned16(2),20));
		getDeviceValueHandler().getOptionSetRegistry().addOptionSet(cascadeSourceModeSet);

	}



	/**
	 * Registers one screen definition per selectable cascade type, each restricted to the same
	 * channel specifiers and listing the values that can be edited for that type.
	 */
	private void defineCascadeControllerScreenCombinations(){

		ValueOptionBasedScreenDefinition cascadeHeating = new ValueOptionBasedScreenDefinition();
		cascadeHeating.addAllowedChannels(generateChannelSpecifiers(1,1));
		// The identifier strings must match the ones registered in the cascade type option set
		// exactly, or this screen is never tied to an option.
		cascadeHeating.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addScreenDefinition(cascadeHeating);


		ValueOptionBasedScreenDefinition cascadeCooling = new ValueOptionBasedScreenDefinition();
		cascadeCooling.addAllowedChannels(generateChannelSpecifiers(1,1));
		cascadeCooling.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addScreenDefinition(cascadeCooling);


		ValueOptionBasedScreenDefinition cascadeHeatAndCool = new ValueOptionBasedScreenDefinition();
		cascadeHeatAndCool.addAllowedChannels(generateChannelSpecifiers(1,1));
		cascadeHeatAndCool.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		// Only the heat and cool and changeover screens list the changeover input; the
		// heating-only and cooling-only screens leave it out.
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeHeatAndCool.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addScreenDefinition(cascadeHeatAndCool);


		// This screen uses the same value list as the heat and cool screen, but it is tied to the
		// changeover option, which is always disabled.
		ValueOptionBasedScreenDefinition cascadeHeatAndCoolChangeover = new ValueOptionBasedScreenDefinition();
		cascadeHeatAndCoolChangeover.addAllowedChannels(generateChannelSpecifiers(1,1));
		cascadeHeatAndCoolChangeover.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
		cascadeHeatAndCoolChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
		getScreenDefinitionHandler().addScreenDefinition(cascadeHeatAndCoolChangeover);
	}


	/**
	 * Defines the communications parameters: the device name string, the Ethernet and RS-485
	 * groups, and the hidden Bluetooth flag.
	 */
	private void defineCommunicationsParameters()
	{
		//Connected device name
		List<ModbusAddress> params = new ArrayList<>();
		// Sixteen holding registers from 9900 to 9915 carry the device name; at 16 bits each they
		// hold 32 bytes, which matches the upper bound of the string length range below, so keep
		// the loop count and that bound in step.
		for (int i = 0; i < 0x10; i++)
		{
			params.add(new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(9900 + i)));
		}
		DeviceValue connectedDevice = new DeviceValue(
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
				BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING,
						ValueDataType.STRING,
						ValuePresentationType.STRING,
						new ValueScale(ValueScale.Type.SCALE_1_PER_1),
						new ValueUnit(ValueUnit.Type.UNITLESS),
						new ValueRange(ValueRange.Type.STRING_LENGTH,
								ValueRawData.instantiateUnsigned16(0),
								ValueRawData.instantiateUnsigned16(32))
				)
		);
		// The default name is 14 characters, within the 0 to 32 length range.
		connectedDevice.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
		// Priority -2 sets the name apart from the Ethernet group at 1 and the RS-485 group at 2.
		connectedDevice.setListDisplayPriority(-2);
		addParameterDefinition(connectedDevice, params);

		//Ethernet-related definitions
		List<ValueTypeIdentifier> ethernetParams = defineEthernetSettings();
		ValueTypeIdentifier ethernetSettingsGroupIdentifier = new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP");
		// Both groups use the generic communications specifier; their items come from
		// defineEthernetSettings and defineRs485Settings.
		ParameterGroupDefinition ethernetSettingsGroup = new ParameterGroupDefinition(
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
				ethernetSettingsGroupIdentifier);
		ethernetSettingsGroup.setListDisplayPriority(1);
		ethernetSettingsGroup.addItems(ethernetParams);
		getDeviceValueHandler().addParameterGroup(ethernetSettingsGroup);


		//RS-485-related definitions
		List<ValueTypeIdentifier> rs485Params = defineRs485Settings();
		ValueTypeIdentifier rs485SettingsGroupIdentifier = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
		ParameterGroupDefinition rs485SettingsGroup = new ParameterGroupDefinition(
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
				rs485SettingsGroupIdentifier);
		rs485SettingsGroup.setListDisplayPriority(2);
		rs485SettingsGroup.addItems(rs485Params);
		getDeviceValueHandler().addParameterGroup(rs485SettingsGroup);


		//Bluetooth enabled
		ModbusAddress modbusAddressBluetooth = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0014)); //0x0014=20

		DeviceValue bluetoothEnabled = new DeviceValue(
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
				BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED,
						ValueDataType.UINT_16,
						ValuePresentationType.NUMERIC,
						new ValueScale(ValueScale.Type.SCALE_1_PER_1),
						new ValueUnit(ValueUnit.Type.UNITLESS),
						new ValueRange(ValueRange.Type.NUMERIC,
								ValueRawData.instantiateUnsigned16(0x00),
								ValueRawData.instantiateUnsigned16(0x01))
				)
		);
		bluetoothEnabled.setDefaultValue(ValueRawData.instantiateUnsigned16(0x01));
		// The flag is hidden but still mapped to register 20, and it defaults to 1.
		bluetoothEnabled.setHidden(true);
		addParameterDefinition(bluetoothEnabled, modbusAddressBluetooth);
	}

}
