/*
 * Describes the Modbus register map of a wireless gateway. For each register or run of registers
 * it builds a DeviceValue from a value type (data type, range, scale, unit) and an IO specifier,
 * then registers it with addParameterDefinition. The base class drives it through the overridden
 * hooks. defineOptionSets fills the six option-set fields and adds each set to the value store.
 * defineRegisters lays out input registers for gateway status and per-transmitter firmware data,
 * then holding registers for network, transmitter list, alarms, average groups, cloning, VOB and
 * per-transmitter cloned data. defineParameterVisibilityRules adds average-group screen
 * combinations, and several register definitions read the option-set fields, so defineOptionSets
 * must run before defineRegisters.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.WirelessMeasurementDeviceValueBuilder;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.FreelySelectableValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WbuAverageGroupTypeValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.MultiOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.values.logicrules.WBUAverageGroupDefaultLogicRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;
import bitfield.BitFieldFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Register numbers are absolute Modbus protocol addresses, and repeated blocks are placed by
 * arithmetic on a loop index. For example, transmitter i owns the block from 20000 + i*100 and
 * average group i the block from 12000 + i*100. Channel numbering differs between blocks:
 * transmitter data uses channels 0 to 99, average groups 1 to 5 and VOB channels 1 to 3.
 */
public class ProximaWirelessGatewayModBusMap_Jun2021 extends ModbusMapDescription
{

	/**
	 * Options for the VOB value-type selector of each VOB channel; filled in defineOptionSets and
	 * attached in defineVOBParameters.
	 */
	private ValueOptionSet vobValueTypeOptionSet;
	/**
	 * Options for the ten cloning selectors at 18000 to 18009; every default chosen in
	 * defineWtrInputRegisterCloningParameters is one of this set's raw values.
	 */
	private ValueOptionSet wtrInputRegisterCloningOptionSet;
	/**
	 * Three send modes, raw 0 to 2, attached to VOB channels 1 and 2.
	 */
	private ValueOptionSet vobValueSendOptionSet;
	/**
	 * Variant of the send-mode set holding only the raw-0 mode; VOB channel 3 uses it, so that
	 * channel offers a single choice.
	 */
	private ValueOptionSet vobValueSendOptionSetCommonOnly;
	/**
	 * Measured-quantity options of an average group: raw 0 disables the group, raw 1 to 3 pick
	 * temperature, RH or CO2. The cutoff visibility rules and screen combinations key on these
	 * values and identifiers.
	 */
	private ValueOptionSet averageGroupTypeSet;
	/**
	 * Options for the one-register sensor-mask bit field of each average group; each option
	 * carries a modifier naming the group-type option it belongs with.
	 */
	private ValueOptionSet measurementGroupSensorMaskSet;

	/**
	 * Only the holding-register half reads the option-set fields. Those fields stay null until
	 * defineOptionSets has filled them.
	 */
	@Override
	protected void defineRegisters()
	{
		defineInputRegisters();
		defineHoldingRegisters();
	}

	@Override
	protected void defineMeasurementVisibilityRules()
	{

	}

	/**
	 * Read-side values: gateway status counts and bitfields at 10200 to 10223, then three 32-bit
	 * firmware values for each of the 100 transmitter blocks.
	 */
	private void defineInputRegisters()
	{
		defineGatewayStatusRegisters();
		defineTransmitterFwVersionRegisters();
	}
	
	/**
	 * Holding-register parameters. defineAverageGroupParameters,
	 * defineWtrInputRegisterCloningParameters and defineVOBParameters attach option sets from the
	 * fields, so they rely on defineOptionSets having run first.
	 */
	private void defineHoldingRegisters()
	{
		defineNetworkInfo();
		defineTransmitterList();
		defineWirelessNetworkSettings();
		defineAlarmSettingsParameters();
		defineAverageGroupParameters();
		defineWtrInputRegisterCloningParameters();
		defineVOBParameters();

		// Although called from the holding-register path, this also defines input registers inside
		// each transmitter block. The following call defines only holding registers.
		defineTransmitterClonedRegisters();
		defineInputRegisterOverwriteRegisters();
	}

	/**
	 * For each transmitter block i (0 to 99, base 20000 + i*100) defines three hidden values, all
	 * on channel i of TRANSMITTER_CLONED_DATA: a 16-register holding string, an 11-register input
	 * string and one input register for battery level. Example: i = 2 gives holding 20200 to
	 * 20215, input 20212 to 20222 and input 20223.
	 */
	private void defineTransmitterClonedRegisters()
	{
		for(int i = 0; i < 100; i++) {
			// Block base; the last block, i = 99, starts at 20000 + 9900 = 29900.
			int startAddress = 20000 + i * 100;

			List<ModbusAddress> modbusAddresses = new ArrayList<>();

			// Sixteen consecutive holding registers at two bytes per 16-bit Modbus register give
			// 32 bytes, the upper end of the STRING_LENGTH range below.
			for(int j = 0; j < 16; ++j) {
				modbusAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startAddress + j)));
			}

			ValueTypeIdentifier valueTypeIdentifier = ValueTypeIdentifier.DEVICE_NAME_STRING;
			BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.STRING,
					ValuePresentationType.STRING, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
			// All three values of a block share the same channel i; they are told apart by their
			// value type identifier.
			ValueIOSpecifier valueIoSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_CLONED_DATA, i);
			DeviceValue deviceValue = new DeviceValue(valueIoSpecifier, valueType);
			deviceValue.setHidden(true);
			addParameterDefinition(deviceValue, modbusAddresses);

			// A new list is created rather than clearing the old one, so the list already passed
			// for the name string is left as it was.
			modbusAddresses = new ArrayList<>();

			// Eleven input registers from offset 12 of the block (20012 + i*100 up to 20022 +
			// i*100), at two bytes each, match the 22-character maximum of this string's range.
			for(int j = 0; j < 11; ++j) {
				modbusAddresses.add(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(20012 + i * 100 + j)));
			}

			// Built from a string, not taken from a ValueTypeIdentifier constant; a new identifier
			// object is created for every block.
			valueTypeIdentifier = new ValueTypeIdentifier("DUMMY_REGISTER");
			valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.STRING,
					ValuePresentationType.STRING, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(22)));
			valueIoSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_CLONED_DATA, i);
			deviceValue = new DeviceValue(valueIoSpecifier, valueType);
			deviceValue.setHidden(true);
			addParameterDefinition(deviceValue, modbusAddresses);

			// Offset 23 of the block, right after the 11-register string that ends at offset 22.
			// The number 23 is also the raw value of WTR_CLONED_REGISTER_BATTERY_LEVEL in the
			// cloning option set.
			ModbusAddress batteryLevelAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(20023 + i * 100));

			valueTypeIdentifier = ValueTypeIdentifier.BATTERY_LEVEL;
			// With 1:1 scale and a percentage unit, the raw register value is shown as the
			// percentage; the range accepts raw 0 to 255.
			valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_16,
					ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(255)));
			valueIoSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_CLONED_DATA, i);
			deviceValue = new DeviceValue(valueIoSpecifier, valueType);
			deviceValue.setHidden(true);
			addParameterDefinition(deviceValue, batteryLevelAddress);
		}
	}

	/**
	 * Hidden holding-register counterparts of the installed and online counts and bitfields, at
	 * the same numbers 10200 to 10215 as the input-register status values. They use the same
	 * layouts and defaults. A ModbusAddress carries its ModbusType, so the same number in the
	 * holding and input spaces gives two distinct addresses.
	 */
	private void defineInputRegisterOverwriteRegisters()
	{
		int startAddress = 10200;
		ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startAddress));

		ValueTypeIdentifier valueTypeIdentifier = ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_WRITE;
		BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));
		// A generic specifier of GATEWAY_STATUS, the same as the input-register status values; the
		// value type identifiers with the _WRITE suffix distinguish them.
		ValueIOSpecifier valueIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
		DeviceValue deviceValue = new DeviceValue(valueIoSpecifier, valueType);
		deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		deviceValue.setHidden(true);
		addParameterDefinition(deviceValue, modbusAddress);

		startAddress = 10201;
		List<ModbusAddress> modbusAddresses = new ArrayList<>();

		// Seven registers, 10201 to 10207, give 7 * 16 = 112 bits, enough for the fixed 100-bit
		// length set by the BIT_FIELD_LENGTH range of 100 to 100.
		for(int addr = startAddress; addr < startAddress + 7; ++addr) {
			modbusAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addr)));
		}

		valueTypeIdentifier = ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD_WRITE;
		valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.BIT_FIELD,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
		valueIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
		deviceValue = new DeviceValue(valueIoSpecifier, valueType);

		// The bit field is sized for 7 registers. The loop below sets bits 0 to 99, so bits 100 to
		// 111 stay clear.
		ValueRawData defaultVal = ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7));

		// The default marks all 100 transmitter positions as set, whereas the online bitfield
		// further down defaults to no bits set.
		for(int k = 0; k < 100; ++k) {
			defaultVal.setBitFlag(k, true);
		}

		deviceValue.setDefaultValue(defaultVal);
		deviceValue.setHidden(true);
		addParameterDefinition(deviceValue, modbusAddresses);

		// The online count follows the seven installed-bitfield registers: 10201 + 7 = 10208.
		startAddress = 10208;
		modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startAddress));

		valueTypeIdentifier = ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS_WRITE;
		valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));
		valueIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
		deviceValue = new DeviceValue(valueIoSpecifier, valueType);
		deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		deviceValue.setHidden(true);
		addParameterDefinition(deviceValue, modbusAddress);

		// The online bitfield runs from 10208 + 1 = 10209 through 10215, again seven registers for
		// 100 bits.
		startAddress = 10209;
		modbusAddresses = new ArrayList<>();

		for(int addr = startAddress; addr < startAddress + 7; ++addr) {
			modbusAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addr)));
		}

		valueTypeIdentifier = ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS_BITFIELD_WRITE;
		valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.BIT_FIELD,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
		valueIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
		deviceValue = new DeviceValue(valueIoSpecifier, valueType);
		// The default is an empty 7-register bit field, so no transmitter position starts out
		// flagged.
		deviceValue.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7)));
		deviceValue.setHidden(true);
		addParameterDefinition(deviceValue, modbusAddresses);
	}

	/**
	 * Read-only gateway status in input registers, as three count/bitfield pairs: installed at
	 * 10200 and 10201 to 10207, online at 10208 and 10209 to 10215, battery alarm at 10216 and
	 * 10217 to 10223. Each count is UINT_16 in the range 0 to 100 with default 0. Each bitfield
	 * spans seven registers and has a fixed length of 100 bits.
	 */
	private void defineGatewayStatusRegisters()
	{
		int startAddress = 10200;
		ModbusAddress modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startAddress));

		ValueTypeIdentifier valueTypeIdentifier = ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS;
		BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));
		ValueIOSpecifier valueIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
		DeviceValue deviceValue = new DeviceValue(valueIoSpecifier, valueType);
		deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		addParameterDefinition(deviceValue, modbusAddress);

		startAddress = 10201;
		List<ModbusAddress> modbusAddresses = new ArrayList<>();

		for(int addr = startAddress; addr < startAddress + 7; ++addr) {
			modbusAddresses.add(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(addr)));
		}

		valueTypeIdentifier = ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD;
		valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.BIT_FIELD,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
		valueIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
		deviceValue = new DeviceValue(valueIoSpecifier, valueType);

		// Only the installed bitfield defaults to all 100 bits set; the online and battery-alarm
		// bitfields below default to an empty field.
		ValueRawData defaultVal = ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7));

		for(int k = 0; k < 100; ++k) {
			defaultVal.setBitFlag(k, true);
		}

		deviceValue.setDefaultValue(defaultVal);
		addParameterDefinition(deviceValue, modbusAddresses);

		startAddress = 10208;
		modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startAddress));

		valueTypeIdentifier = ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS;
		valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));
		valueIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
		deviceValue = new DeviceValue(valueIoSpecifier, valueType);
		deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		addParameterDefinition(deviceValue, modbusAddress);

		startAddress = 10209;
		modbusAddresses = new ArrayList<>();

		for(int addr = startAddress; addr < startAddress + 7; ++addr) {
			modbusAddresses.add(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(addr)));
		}

		valueTypeIdentifier = ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS_BITFIELD;
		valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.BIT_FIELD,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
		valueIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
		deviceValue = new DeviceValue(valueIoSpecifier, valueType);
		deviceValue.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7)));
		addParameterDefinition(deviceValue, modbusAddresses);

		// The battery-alarm pair starts right after the online bitfield: 10209 + 7 = 10216, with
		// its bitfield at 10217 to 10223.
		startAddress = 10216;
		modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startAddress));

		valueTypeIdentifier = ValueTypeIdentifier.GATEWAY_BATTERY_ALARM_TRANSMITTERS;
		valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));
		valueIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
		deviceValue = new DeviceValue(valueIoSpecifier, valueType);
		deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		addParameterDefinition(deviceValue, modbusAddress);

		startAddress = 10217;
		modbusAddresses = new ArrayList<>();

		for(int addr = startAddress; addr < startAddress + 7; ++addr) {
			modbusAddresses.add(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(addr)));
		}

		valueTypeIdentifier = ValueTypeIdentifier.GATEWAY_BATTERY_ALARM_TRANSMITTERS_BITFIELD;
		valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.BIT_FIELD,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
		valueIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
		deviceValue = new DeviceValue(valueIoSpecifier, valueType);
		deviceValue.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7)));
		addParameterDefinition(deviceValue, modbusAddresses);
	}

	/**
	 * For each transmitter channel i (0 to 99) defines three UINT_32 values of
	 * TRANSMITTER_FW_DATA. Each value is read from two consecutive input registers at offsets 1, 8
	 * and 10 of the block at 20000 + i*100. Example: i = 5 uses 20501/20502 for device type,
	 * 20508/20509 for firmware id and 20510/20511 for firmware version. Addresses are passed
	 * first, then second to addParameterDefinition.
	 */
	private void defineTransmitterFwVersionRegisters()
	{
		for(int i = 0; i < 100; i++) {
			int startAddress = 20000 + i * 100 + 1;
			ModbusAddress firstAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startAddress));
			ModbusAddress secondAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startAddress + 1));

			ValueTypeIdentifier valueTypeIdentifier = ValueTypeIdentifier.WIRELESS_TRANSMITTER_DEVICE_TYPE;
			BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_32,
					ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
			ValueIOSpecifier valueIoSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_FW_DATA, i);
			DeviceValue deviceValue = new DeviceValue(valueIoSpecifier, valueType);
			addParameterDefinition(deviceValue, firstAddress, secondAddress);

			startAddress = 20000 + i * 100 + 8;
			firstAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startAddress));
			secondAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startAddress + 1));

			valueTypeIdentifier = ValueTypeIdentifier.WIRELESS_TRANSMITTER_FW_ID;
			valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_32,
					ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
			valueIoSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_FW_DATA, i);
			deviceValue = new DeviceValue(valueIoSpecifier, valueType);
			addParameterDefinition(deviceValue, firstAddress, secondAddress);

			startAddress = 20000 + i * 100 + 10;
			firstAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startAddress));
			secondAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startAddress + 1));

			valueTypeIdentifier = ValueTypeIdentifier.WIRELESS_TRANSMITTER_FW_VERSION;
			valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_32,
					ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
			valueIoSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_FW_DATA, i);
			deviceValue = new DeviceValue(valueIoSpecifier, valueType);
			addParameterDefinition(deviceValue, firstAddress, secondAddress);
		}
	}

	/**
	 * Six gateway-wide alarm limits in holding registers 12000 to 12005, as low/high pairs for
	 * temperature, relative humidity and CO2. Each low limit takes -32768 as both off value and
	 * default, and each high limit takes 32767. These are the signed 16-bit extremes and lie
	 * outside every numeric range here, so each limit's default is its off value. A separate
	 * in-range value is given through setSpecificDefaultValue.
	 */
	private void defineAlarmSettingsParameters()
	{
		ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12000));
		ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("GENERAL_TEMPERATURE_ALARM_LOW");
		// SINT_16 with 1/10 scale: raw -1000 to 1000 represents -100.0 to 100.0 degrees.
		BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-1000),
                        ValueRawData.instantiateSigned16(1000)));
        ValueIOSpecifier valueIOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, valueType);
        // -32768 lies below the raw minimum of -1000, so this off value cannot coincide with an
        // in-range limit.
        deviceValue.setOffValue(ValueRawData.instantiateSigned16(-32768));
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(-32768));
        deviceValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(100)); // 10.0 C
        addParameterDefinition(deviceValue, modbusAddress);

        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12001));
        valueTypeIdentifier = new ValueTypeIdentifier("GENERAL_TEMPERATURE_ALARM_HIGH");
        valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-1000),
                        ValueRawData.instantiateSigned16(1000)));
        valueIOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        deviceValue = new DeviceValue(valueIOSpecifier, valueType);
        // The high limit's off value is 32767, above the raw maximum of 1000, mirroring the low
        // limit's -32768.
        deviceValue.setOffValue(ValueRawData.instantiateSigned16(32767));
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(32767));
        deviceValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(400)); // 40.0 C
        addParameterDefinition(deviceValue, modbusAddress);

        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12002));
        valueTypeIdentifier = new ValueTypeIdentifier("GENERAL_RH_ALARM_LOW");
        // RH uses 1/100 scale, so raw 0 to 10000 spans 0.00 to 100.00 percent, and raw 2000
        // represents 20.00.
        valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(10000)));
        valueIOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        deviceValue = new DeviceValue(valueIOSpecifier, valueType);
        deviceValue.setOffValue(ValueRawData.instantiateSigned16(-32768));
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(-32768));
        deviceValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(2000)); // 20 %
        addParameterDefinition(deviceValue, modbusAddress);

        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12003));
        valueTypeIdentifier = new ValueTypeIdentifier("GENERAL_RH_ALARM_HIGH");
        valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(10000)));
        valueIOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        deviceValue = new DeviceValue(valueIOSpecifier, valueType);
        deviceValue.setOffValue(ValueRawData.instantiateSigned16(32767));
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(32767));
        deviceValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(7500)); // 75 %
        addParameterDefinition(deviceValue, modbusAddress);

        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12004));
        valueTypeIdentifier = new ValueTypeIdentifier("GENERAL_CO2_ALARM_LOW");
        // CO2 is 1:1 in ppm over raw 0 to 10000. The signed type is what allows the -32768 off
        // value below, even though the range starts at 0.
        valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(10000)));
        valueIOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        deviceValue = new DeviceValue(valueIOSpecifier, valueType);
        deviceValue.setOffValue(ValueRawData.instantiateSigned16(-32768));
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(-32768));
        deviceValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(200)); // 200 ppm
        addParameterDefinition(deviceValue, modbusAddress);

        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12005));
        valueTypeIdentifier = new ValueTypeIdentifier("GENERAL_CO2_ALARM_HIGH");
        valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(10000)));
        valueIOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        deviceValue = new DeviceValue(valueIOSpecifier, valueType);
        deviceValue.setOffValue(ValueRawData.instantiateSigned16(32767));
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(32767));
        deviceValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(1000)); // 1000 ppm
        addParameterDefinition(deviceValue, modbusAddress);
	}

	/**
	 * Defines five average groups, i = 1 to 5, each in the 100-register block at 12000 + i*100.
	 * Each block holds the measured-quantity selector at +0, the sensor mask at +1, the
	 * transmitter selection at +2 to +8, all high cutoffs at +9 and all low cutoffs at +10.
	 * Example: group 3 uses 12300, 12301, 12302 to 12308, 12309 and 12310. Starting at 1 keeps the
	 * blocks clear of the alarm limits at 12000 to 12005.
	 */
	private void defineAverageGroupParameters()
	{
		for(int i = 1; i <= 5; ++i) {

			int addr = 12000 + i * 100;
			ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addr));
			ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("MEASUREMENT_GROUP_MEASURED_QUANTITY");
			// A single-choice list over averageGroupTypeSet, whose raw-0 option is the disabled
			// group. That option is the default set below.
			OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, ValueDataType.UINT_16);
			valueType.setOptionSet(averageGroupTypeSet);
			ValueIOSpecifier valueIOSpecifier =
					ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_TYPE_SELECTION, i);
			DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, valueType);
			deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
			// A WBUAverageGroupDefaultLogicRule is attached, built from the device value handler
			// and this selector value.
			deviceValue.addLogicRule(new WBUAverageGroupDefaultLogicRule(getDeviceValueHandler(), deviceValue));
			addParameterDefinition(deviceValue, modbusAddress);

			addr = 12000 + i * 100 + 1;
			modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addr)); 
			valueTypeIdentifier = new ValueTypeIdentifier("MEASUREMENT_GROUP_SENSOR_MASK");
			// The sensor mask is a multi-choice bit field of up to 12 bits in one register. Its
			// default is an empty one-register field, with no source selected.
			OptionListValueType multiOptionListDeviceValueType =
					MultiOptionListDeviceValueType.instantiate(valueTypeIdentifier, ValueDataType.BIT_FIELD,
							new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
							ValueRawData.instantiateUnsigned16(0),
							ValueRawData.instantiateUnsigned16(12)));
			multiOptionListDeviceValueType.setOptionSet(measurementGroupSensorMaskSet);
			valueIOSpecifier =
					ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER, i);
			deviceValue = new DeviceValue(valueIOSpecifier, multiOptionListDeviceValueType);
			deviceValue.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(1)));
			addParameterDefinition(deviceValue, modbusAddress);


			addr = 12000 + i * 100 + 2;
			List<ModbusAddress> modbusAddressList = new ArrayList<>(); 

			// Seven holding registers from +2 give 112 bits for the transmitter selection, whose
			// range allows up to 100 bits. The default below selects no transmitter.
			for(int j = 0; j < 7; ++j) {
				modbusAddressList.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addr + j)));
			}

			valueTypeIdentifier = new ValueTypeIdentifier("MEASUREMENT_GROUP_SELECTED_TRANSMITTERS");
			BasicDeviceValueType transmitterSelectionValueType =
					BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.BIT_FIELD,
							ValuePresentationType.TRANSMITTER_SELECTION_LIST, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
							new ValueUnit(ValueUnit.Type.UNITLESS),
							new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0),
							ValueRawData.instantiateUnsigned16(100)));
			valueIOSpecifier =
					ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER, i);
			deviceValue = new DeviceValue(valueIOSpecifier, transmitterSelectionValueType);
			deviceValue.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7)));
			addParameterDefinition(deviceValue, modbusAddressList);

			// The shift is reused for the cutoff addresses, so 12009 + shift equals 12000 + i*100
			// + 9 and follows the +0 to +8 offsets above.
			int registerAddrShift = i * 100;

			addr = 12009 + registerAddrShift;
			modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addr));
			// All high cutoffs of a group share the single register 12009 + shift. Each gets a
			// visibility rule tied to the selector's value, so which one applies depends on the
			// measured quantity.
			List<ValueTypeIdentifier> highCutoffIdentifiers = defineAverageGroupCutoffs(
					"MEASUREMENT_GROUP_AVERAGE_HIGH_CUTOFF", modbusAddress, i,
					WirelessMeasurementDeviceValueBuilder.AverageGroupCutoffType.HIGH);

			addr = 12010 + registerAddrShift;
			modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addr));

			List<ValueTypeIdentifier> lowCutoffIdentifiers = defineAverageGroupCutoffs(
					"MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF", modbusAddress, i,
					WirelessMeasurementDeviceValueBuilder.AverageGroupCutoffType.LOW);

			// Both lists come from defineAverageGroupCutoffs with the same fixed order, so their
			// sizes match. The check makes the index pairing below throw instead of mispairing if
			// the two lists ever differ in length.
			if(highCutoffIdentifiers.size() != lowCutoffIdentifiers.size()){
				throw new RuntimeException("Both identifier lists should have the same size!");
			}

			// Pairs the j-th low and high cutoff through defineMinMaxDependency on channel i of
			// MEASUREMENT_GROUP_CONF_PARAMETER. The pairs share a measurement type because both
			// lists follow the same order; for example, j = 0 pairs the temperature low and high
			// cutoffs of group i.
			for(int j = 0; j < highCutoffIdentifiers.size(); ++j) {
				ValueTypeIdentifier highCutoffId = highCutoffIdentifiers.get(j);
				ValueTypeIdentifier lowCutoffId = lowCutoffIdentifiers.get(j);
				defineMinMaxDependency(lowCutoffId, highCutoffId, ValueIOSpecifier.instantiateChannelSpecifier(
						ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER, i));
			}
		}
	}

	/**
	 * Defines one cutoff value per measurement type, all at the same register and channel, and
	 * returns their identifiers in a fixed order. The order is: temperature, humidity, CO2,
	 * voltage, current, resistance low, resistance high, hot water, cold water, time, indoor
	 * temperature, outdoor temperature, binary, hot water 0.1 meter, PIR and passive knob. The
	 * caller pairs the high and low lists by index, so both calls must produce this same order.
	 */
	private List<ValueTypeIdentifier> defineAverageGroupCutoffs(String identifierBase, ModbusAddress modbusAddress, int channelNumber,
																WirelessMeasurementDeviceValueBuilder.AverageGroupCutoffType averageCutoffType)
	{
		List<ValueTypeIdentifier> averageCutoffIdentifiers = new ArrayList<>();
		ValueTypeIdentifier averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase,
				WtrMeasurementValueType.TEMPERATURE, modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase, WtrMeasurementValueType.HUMIDITY,
				modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase, WtrMeasurementValueType.CO2,
				modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase, WtrMeasurementValueType.VOLTAGE,
				modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase, WtrMeasurementValueType.CURRENT_0_20_MA,
				modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase, WtrMeasurementValueType.RESISTANCE_LOW,
				modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase, WtrMeasurementValueType.RESISTANCE_HIGH,
				modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase,
				WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH, modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase,
				WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH, modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier =
				defineAverageGroupCutoffValue(identifierBase, WtrMeasurementValueType.TIME, modbusAddress, channelNumber,
						averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase, WtrMeasurementValueType.INDOOR_TEMPERATURE,
				modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase, WtrMeasurementValueType.OUTDOOR_TEMPERATURE,
				modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase, WtrMeasurementValueType.BINARY,
				modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase,
				WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH_0_1_METER,
				modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase,
				WtrMeasurementValueType.PIR_MOVEMENT_DETECTION, modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		averageCutoffIdentifier = defineAverageGroupCutoffValue(identifierBase,
				WtrMeasurementValueType.PASSIVE_KNOB_READING, modbusAddress, channelNumber, averageCutoffType);
		averageCutoffIdentifiers.add(averageCutoffIdentifier);
		return averageCutoffIdentifiers;
	}

	/**
	 * Builds the identifier identifierBase + "_" + the type's postfix, for example
	 * MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF_ followed by the CO2 postfix. It registers the value
	 * built by WirelessMeasurementDeviceValueBuilder at the shared address on channel
	 * averageGroupNumber. It then adds a visibility rule that shows the value only while
	 * MEASUREMENT_GROUP_MEASURED_QUANTITY equals the type's device integer value.
	 * defineAvgGroupVisibilityRules rebuilds the same identifier strings, so the naming must stay
	 * in step.
	 */
	private ValueTypeIdentifier defineAverageGroupCutoffValue(String identifierBase, WtrMeasurementValueType valueCutoff,
																ModbusAddress modbusAddress, int averageGroupNumber,
																WirelessMeasurementDeviceValueBuilder.AverageGroupCutoffType cutoffType)
	{
		ValueTypeIdentifier averageCutoffIdentifier =
				new ValueTypeIdentifier(identifierBase + "_" + valueCutoff.getIdStringPostfix());
		averageCutoffIdentifier.addTranslationArgument(valueCutoff);

		addParameterDefinition(WirelessMeasurementDeviceValueBuilder.buildWBUAverageGroupValue(averageCutoffIdentifier,
				ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER,
						averageGroupNumber), valueCutoff, cutoffType), modbusAddress);
		ParameterVisibilityRuleBuilder visibilityRuleBuilder = new ParameterVisibilityRuleBuilder(averageCutoffIdentifier);
		// Names the selector by the same identifier string used for every group's selector in
		// defineAverageGroupParameters. It compares as unsigned 16-bit, the selector's data type.
		visibilityRuleBuilder.addRule(new ParameterValueCompareVisibilitySubRule(
				new ValueTypeIdentifier("MEASUREMENT_GROUP_MEASURED_QUANTITY"),
				ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
				ValueRawData.instantiateUnsigned16(valueCutoff.getDeviceIntegerValue())));
		getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
		return averageCutoffIdentifier;
	}

	@Override
	protected void defineScreenCombinations()
	{

	}

	/**
	 * Visibility rules for individual cutoffs are already added during register definition, in
	 * defineAverageGroupCutoffValue; this hook adds the average-group screen combinations.
	 */
	@Override
	protected void defineParameterVisibilityRules()
	{
		defineAvgGroupVisibilityRules();
	}

	/**
	 * Adds one screen combination for each of the three enabled group types: temperature, RH and
	 * CO2. Each combination allows the group channels generated for 1 to 5, the same bounds as the
	 * group loop. It lists as editable the sensor mask, the transmitter selection, and the high
	 * and low cutoffs for that quantity. AVERAGE_CALCULATION_DISABLED gets no combination.
	 */
	private void defineAvgGroupVisibilityRules()
	{
		ValueOptionBasedScreenDefinition definition = new ValueOptionBasedScreenDefinition();
		definition.addAllowedChannels(generateChannelSpecifiers(1, 5));
		// This option identifier must equal the one given to raw value 1 in averageGroupTypeSet
		// for the combination to apply to temperature groups.
		definition.addAllowedOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE"));
		definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SENSOR_MASK"));
		definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SELECTED_TRANSMITTERS"));
		// Built exactly as in defineAverageGroupCutoffValue: base name, underscore, then the
		// measurement type's postfix.
		definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_HIGH_CUTOFF_" +
				WtrMeasurementValueType.TEMPERATURE.getIdStringPostfix()));
		definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF_" +
				WtrMeasurementValueType.TEMPERATURE.getIdStringPostfix()));
		getScreenDefinitionHandler().addCombination(definition);


		definition = new ValueOptionBasedScreenDefinition();
		definition.addAllowedChannels(generateChannelSpecifiers(1, 5));
		definition.addAllowedOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_RH"));
		definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SENSOR_MASK"));
		definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SELECTED_TRANSMITTERS"));
		definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_HIGH_CUTOFF_" +
				WtrMeasurementValueType.HUMIDITY.getIdStringPostfix()));
		definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF_" +
				WtrMeasurementValueType.HUMIDITY.getIdStringPostfix()));
		getScreenDefinitionHandler().addCombination(definition);


		definition = new ValueOptionBasedScreenDefinition();
		definition.addAllowedChannels(generateChannelSpecifiers(1, 5));
		definition.addAllowedOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_CO2"));
		definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SENSOR_MASK"));
		definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SELECTED_TRANSMITTERS"));
		definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_HIGH_CUTOFF_" +
				WtrMeasurementValueType.CO2.getIdStringPostfix()));
		definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF_" +
				WtrMeasurementValueType.CO2.getIdStringPostfix()));
		getScreenDefinitionHandler().addCombination(definition);
	}

	/**
	 * Builds the six option sets into the fields and adds each one to the value store of the
	 * device value handler. The register definitions read these fields, so this has to run before
	 * them.
	 */
	@Override
	protected void defineOptionSets()
	{
		averageGroupTypeSet =
				new ValueOptionSet("AVERAGE_CALCULATION_GROUP_TYPE");
		averageGroupTypeSet.setDataType(ValueDataType.UINT_16);
		// Raw 0 disables a group. It is the only option of this set given
		// ChannelNotInUseValueOptionModifier.
		ValueOption disabledOption = new ValueOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_DISABLED"),
				ValueRawData.instantiateUnsigned16(0),
				0);
		disabledOption.addModifier(new ChannelNotInUseValueOptionModifier());
		averageGroupTypeSet.addOption(disabledOption);
		averageGroupTypeSet.addOption(new ValueOption(
				new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE"),
				ValueRawData.instantiateUnsigned16(1),
				1));
		averageGroupTypeSet.addOption(new ValueOption(
				new ValueOptionIdentifier("AVERAGE_CALCULATION_RH"),
				ValueRawData.instantiateUnsigned16(2),
				2));
		averageGroupTypeSet.addOption(new ValueOption(
				new ValueOptionIdentifier("AVERAGE_CALCULATION_CO2"),
				ValueRawData.instantiateUnsigned16(3),
				3));

		// The set is added to the value store here and also attached by reference to each group
		// selector in defineAverageGroupParameters.
		getDeviceValueHandler().getValueStore().addOptionSet(averageGroupTypeSet);

		measurementGroupSensorMaskSet =
				new ValueOptionSet("AVERAGE_CALCULATION_SENSOR_MASK");
		measurementGroupSensorMaskSet.setDataType(ValueDataType.UINT_16);
		// Ten sources with raw values 0 to 9. The modifier ties each to a group-type option
		// identifier; for example, the internal RH source goes with AVERAGE_CALCULATION_RH, and
		// external sources 1 to 3 go with temperature.
		measurementGroupSensorMaskSet.addOption(
				new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_INTERNAL_TEMP")
						.setValue(ValueRawData.instantiateUnsigned16(0))
						.addModifier(new WbuAverageGroupTypeValueOptionModifier(
								new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE"))).build());
		measurementGroupSensorMaskSet.addOption(
				new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_INTERNAL_RH")
						.setValue(ValueRawData.instantiateUnsigned16(1))
						.addModifier(new WbuAverageGroupTypeValueOptionModifier(
								new ValueOptionIdentifier("AVERAGE_CALCULATION_RH"))).build());
		measurementGroupSensorMaskSet.addOption(
				new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_XMTR_SPECIFIC_1")
						.setValue(ValueRawData.instantiateUnsigned16(2))
						.addModifier(new WbuAverageGroupTypeValueOptionModifier(
								new ValueOptionIdentifier("AVERAGE_CALCULATION_CO2"))).build());
		// NOT_CURRENTLY_USED is not the identifier of any option in averageGroupTypeSet, so this
		// source is tied to none of the group types defined above.
		measurementGroupSensorMaskSet.addOption(
				new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_XMTR_SPECIFIC_2")
						.setValue(ValueRawData.instantiateUnsigned16(3))
						.addModifier(new WbuAverageGroupTypeValueOptionModifier(
								new ValueOptionIdentifier("NOT_CURRENTLY_USED"))).build());
		measurementGroupSensorMaskSet.addOption(
				new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_XMTR_SPECIFIC_3")
						.setValue(ValueRawData.instantiateUnsigned16(4))
						.addModifier(new WbuAverageGroupTypeValueOptionModifier(
								new ValueOptionIdentifier("NOT_CURRENTLY_USED"))).build());
		measurementGroupSensorMaskSet.addOption(
				new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_XMTR_SPECIFIC_4")
						.setValue(ValueRawData.instantiateUnsigned16(5))
						.addModifier(new WbuAverageGroupTypeValueOptionModifier(
								new ValueOptionIdentifier("NOT_CURRENTLY_USED"))).build());
		measurementGroupSensorMaskSet.addOption(
				new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_EXTERNAL_1")
						.setValue(ValueRawData.instantiateUnsigned16(6))
						.addModifier(new WbuAverageGroupTypeValueOptionModifier(
								new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE"))).build());
		measurementGroupSensorMaskSet.addOption(
				new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_EXTERNAL_2")
						.setValue(ValueRawData.instantiateUnsigned16(7))
						.addModifier(new WbuAverageGroupTypeValueOptionModifier(
								new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE"))).build());
		measurementGroupSensorMaskSet.addOption(
				new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_EXTERNAL_3")
						.setValue(ValueRawData.instantiateUnsigned16(8))
						.addModifier(new WbuAverageGroupTypeValueOptionModifier(
								new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE"))).build());
		measurementGroupSensorMaskSet.addOption(
				new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_EXTERNAL_4")
						.setValue(ValueRawData.instantiateUnsigned16(9))
						.addModifier(new WbuAverageGroupTypeValueOptionModifier(
								new ValueOptionIdentifier("NOT_CURRENTLY_USED"))).build());
		getDeviceValueHandler().getValueStore().addOptionSet(measurementGroupSensorMaskSet);

		vobValueTypeOptionSet =
				new ValueOptionSet("VOB_VALUE_TYPE_SELECTION");
		vobValueTypeOptionSet.setDataType(ValueDataType.UINT_16);
		// Raw 0 means no value to send. As in the group type set, it carries
		// ChannelNotInUseValueOptionModifier.
		ValueOption noValueOption = new ValueOption(new ValueOptionIdentifier("VOB_NO_VALUE_TO_SEND"),
				ValueRawData.instantiateUnsigned16(0),
				0);
		noValueOption.addModifier(new ChannelNotInUseValueOptionModifier());
		vobValueTypeOptionSet.addOption(noValueOption);
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_TEMPERATURE"),
				ValueRawData.instantiateUnsigned16(1),
				1));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_HUMIDITY"),
				ValueRawData.instantiateUnsigned16(2),
				2));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_CO2"),
				ValueRawData.instantiateUnsigned16(3),
				3));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_VOLTAGE"),
				ValueRawData.instantiateUnsigned16(4),
				4));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_CURRENT"),
				ValueRawData.instantiateUnsigned16(5),
				5));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_RESISTANCE_LOW"),
				ValueRawData.instantiateUnsigned16(6),
				6));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_RESISTANCE_HIGH"),
				ValueRawData.instantiateUnsigned16(7),
				7));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_HOT_WATER_CONSUMPTION_FINNISH"),
				ValueRawData.instantiateUnsigned16(8),
				8));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_COLD_WATER_CONSUMPTION_FINNISH"),
				ValueRawData.instantiateUnsigned16(9),
				9));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_TIME"),
				ValueRawData.instantiateUnsigned16(10),
				10));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_INDOOR_TEMPERATURE"),
				ValueRawData.instantiateUnsigned16(11),
				11));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_OUTDOOR_TEMPERATURE"),
				ValueRawData.instantiateUnsigned16(12),
				12));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_BINARY"),
				ValueRawData.instantiateUnsigned16(13),
				13));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_HOT_WATER_CONSUMPTION_FINNISH_0_1_METER"),
				ValueRawData.instantiateUnsigned16(14),
				14));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY"),
				ValueRawData.instantiateUnsigned16(15),
				15));
		// From here the raw values are no longer consecutive. Raw 41 is placed after 15 and raw 42
		// after 19, while the third constructor argument keeps running from 16 to 23. Raw 16 to 21
		// therefore sit beside third arguments 17 to 23.
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_HOT_WATER_CONSUMPTION_FINNISH_0_001_METER_PER_DAY"),
				ValueRawData.instantiateUnsigned16(41),
				16));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK"),
				ValueRawData.instantiateUnsigned16(16),
				17));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH"),
				ValueRawData.instantiateUnsigned16(17),
				18));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_COLD_WATER_CONSUMPTION_FINNISH_0_1_METER"),
				ValueRawData.instantiateUnsigned16(18),
				19));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY"),
				ValueRawData.instantiateUnsigned16(19),
				20));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_COLD_WATER_CONSUMPTION_FINNISH_0_001_METER_PER_DAY"),
				ValueRawData.instantiateUnsigned16(42),
				21));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK"),
				ValueRawData.instantiateUnsigned16(20),
				22));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH"),
				ValueRawData.instantiateUnsigned16(21),
				23));
		// Raw values jump from 21 (and 42) to 30, and 30 to 40 are paired with equal third
		// arguments; raw 22 to 29 have no option.
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_ENERGY_CONSUMPTION"),
				ValueRawData.instantiateUnsigned16(30),
				30));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_ENERGY_CONSUMPTION_PER_HOUR"),
				ValueRawData.instantiateUnsigned16(31),
				31));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_ENERGY_CONSUMPTION_PER_DAY"),
				ValueRawData.instantiateUnsigned16(32),
				32));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_ENERGY_CONSUMPTION_PER_WEEK"),
				ValueRawData.instantiateUnsigned16(33),
				33));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_ENERGY_CONSUMPTION_PER_MONTH"),
				ValueRawData.instantiateUnsigned16(34),
				34));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_PRESSURE_PA"),
				ValueRawData.instantiateUnsigned16(35),
				35));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_PRESSURE_KPA"),
				ValueRawData.instantiateUnsigned16(36),
				36));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_SPEED_MS"),
				ValueRawData.instantiateUnsigned16(37),
				37));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_SPEED_KMH"),
				ValueRawData.instantiateUnsigned16(38),
				38));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_PIR"),
				ValueRawData.instantiateUnsigned16(39),
				39));
		vobValueTypeOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_VALUE_TYPE_PASSIVE_KNOB"),
				ValueRawData.instantiateUnsigned16(40),
				40));
		// Placed after the last addOption of this set, so every option above is already in the set
		// when the modifier is applied.
		vobValueTypeOptionSet.addModifierToAllOptions(new FreelySelectableValueOptionModifier());
		getDeviceValueHandler().getValueStore().addOptionSet(vobValueTypeOptionSet);

		vobValueSendOptionSet =
				new ValueOptionSet("VOB_SEND_TYPE_SELECTION");
		vobValueSendOptionSet.setDataType(ValueDataType.UINT_16);
		// Send modes raw 0 to 2 take third arguments 1 to 3. Only the first two modes get
		// FreelySelectableValueOptionModifier.
		ValueOption globalTypeAndValueOption = new ValueOption(new ValueOptionIdentifier("VOB_SEND_GLOBAL_TYPE_AND_VALUE"),
				ValueRawData.instantiateUnsigned16(0),
				1);
		globalTypeAndValueOption.addModifier(new FreelySelectableValueOptionModifier());
		vobValueSendOptionSet.addOption(globalTypeAndValueOption);
		ValueOption globalTypeIndividualValuesOption = new ValueOption(new ValueOptionIdentifier("VOB_SEND_GLOBAL_TYPE_INDIVIDUAL_VALUES"),
				ValueRawData.instantiateUnsigned16(1),
				2);
		globalTypeIndividualValuesOption.addModifier(new FreelySelectableValueOptionModifier());
		vobValueSendOptionSet.addOption(globalTypeIndividualValuesOption);
		vobValueSendOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("VOB_SEND_INDIVIDUAL_TYPES_AND_VALUES"),
				ValueRawData.instantiateUnsigned16(2),
				3));
		getDeviceValueHandler().getValueStore().addOptionSet(vobValueSendOptionSet);

		vobValueSendOptionSetCommonOnly =
				new ValueOptionSet("VOB_SEND_TYPE_SELECTION_COMMON_ONLY");
		vobValueSendOptionSetCommonOnly.setDataType(ValueDataType.UINT_16);
		// A separate ValueOption instance for raw 0 with its own modifier, rather than reusing
		// globalTypeAndValueOption from the full send-mode set.
		ValueOption commonGlobalTypeAndValueOption = new ValueOption(
				new ValueOptionIdentifier("VOB_SEND_GLOBAL_TYPE_AND_VALUE"),
				ValueRawData.instantiateUnsigned16(0),
				1);
		commonGlobalTypeAndValueOption.addModifier(new FreelySelectableValueOptionModifier());
		vobValueSendOptionSetCommonOnly.addOption(commonGlobalTypeAndValueOption);

		getDeviceValueHandler().getValueStore().addOptionSet(vobValueSendOptionSetCommonOnly);

		wtrInputRegisterCloningOptionSet =
				new ValueOptionSet("WTR_INPUT_REGISTER_CLONING_SELECTION");
		wtrInputRegisterCloningOptionSet.setDataType(ValueDataType.UINT_16);
		// The raw values here are 20 to 25, 33 and 51 to 67, in the order of their third arguments
		// 1 to 24. The cloning selectors' defaults pick from these raw values.
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_KNOB_POSITION"),
				ValueRawData.instantiateUnsigned16(20),
				1));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_BUTTON_PRESS_COUNTER"),
				ValueRawData.instantiateUnsigned16(21),
				2));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_EXTRA_TIME_COUNTER"),
				ValueRawData.instantiateUnsigned16(22),
				3));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_BATTERY_LEVEL"),
				ValueRawData.instantiateUnsigned16(23),
				4));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_SIGNAL_STRENGTH"),
				ValueRawData.instantiateUnsigned16(24),
				5));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_ROUTING_MODE"),
				ValueRawData.instantiateUnsigned16(25),
				6));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_SENSOR_ALARMS"),
				ValueRawData.instantiateUnsigned16(33),
				7));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_TEMPERATURE"),
				ValueRawData.instantiateUnsigned16(51),
				8));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_RH"),
				ValueRawData.instantiateUnsigned16(52),
				9));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_XMTR_SPECIFIC_1"),
				ValueRawData.instantiateUnsigned16(53),
				10));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_XMTR_SPECIFIC_2"),
				ValueRawData.instantiateUnsigned16(54),
				11));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_XMTR_SPECIFIC_3"),
				ValueRawData.instantiateUnsigned16(55),
				12));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_XMTR_SPECIFIC_4"),
				ValueRawData.instantiateUnsigned16(56),
				13));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_EXTERNAL_INPUT_1"),
				ValueRawData.instantiateUnsigned16(57),
				14));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_EXTERNAL_INPUT_2"),
				ValueRawData.instantiateUnsigned16(58),
				15));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_EXTERNAL_INPUT_3"),
				ValueRawData.instantiateUnsigned16(59),
				16));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_EXTERNAL_INPUT_4"),
				ValueRawData.instantiateUnsigned16(60),
				17));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_I2C_VALUE_1"),
				ValueRawData.instantiateUnsigned16(61),
				18));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_I2C_VALUE_2"),
				ValueRawData.instantiateUnsigned16(62),
				19));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_I2C_VALUE_3"),
				ValueRawData.instantiateUnsigned16(63),
				20));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_OUTPUT_1"),
				ValueRawData.instantiateUnsigned16(64),
				21));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_OUTPUT_2"),
				ValueRawData.instantiateUnsigned16(65),
				22));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_OUTPUT_3"),
				ValueRawData.instantiateUnsigned16(66),
				23));
		wtrInputRegisterCloningOptionSet.addOption(new ValueOption(
				new ValueOptionIdentifier("WTR_CLONED_REGISTER_OUTPUT_4"),
				ValueRawData.instantiateUnsigned16(67),
				24));
		getDeviceValueHandler().getValueStore().addOptionSet(wtrInputRegisterCloningOptionSet);
	}

	/**
	 * Defines 100 hidden transmitter slots, one per device index 0 to 99. Each slot is a UINT_48
	 * over three consecutive holding registers from 11000, and 3 * 16 = 48 bits matches the type.
	 * For example, index 99 uses 11297 to 11299, so the list ends before 11300. The range top
	 * 281474976710655 is 2^48 - 1, and the default is 0.
	 */
	private void defineTransmitterList()
	{
		for(int i = 0; i < 100; ++i) {
			int baseRegisterAddress = 11000 + i * 3;

			List<ModbusAddress> modbusAddresses = new ArrayList<>();
			for(int addr = baseRegisterAddress; addr < (baseRegisterAddress + 3); ++addr){
				modbusAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addr)));
			}

			BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.GATEWAY_TRANSMITTER_MAC, ValueDataType.UINT_48, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned48(0L), ValueRawData.instantiateUnsigned48(281474976710655L)));
			// Uses a device-index specifier rather than a channel specifier; the index is the
			// 0-based loop value.
			ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateDeviceIndexSpecifier(i);

			DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, valueType);
			deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned48(0L));
			deviceValue.setHidden(true);

			addParameterDefinition(deviceValue, modbusAddresses);
		}
	}

	/**
	 * Defines the network ID over holding registers 10100 and 10101, giving 4 bytes. It then
	 * defines a fixed 16-byte value over the eight registers 10102 to 10109. Both use the generic
	 * WIRELESS_NETWORK_INFORMATION specifier and are told apart by identifier.
	 */
	private void defineNetworkInfo()
	{
        ModbusAddress modbusAddress1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10100));
		ModbusAddress modbusAddress2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10101));
		ValueTypeIdentifier valueTypeIdentifier = ValueTypeIdentifier.WIRELESS_NETWORK_ID;
		// BYTE_ARRAY with an array-length range of 0 to 4; two 16-bit registers hold exactly the
		// 4-byte maximum. It is shown as hex bytes.
		BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
				ValueDataType.BYTE_ARRAY, ValuePresentationType.HEX_BYTES, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
				new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.ARRAY_LENGTH,
						ValueRawData.instantiateUnsigned16(0),
						ValueRawData.instantiateUnsigned16(4)));
		ValueIOSpecifier valueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);
		DeviceValue networkIdValue = new DeviceValue(valueIOSpecifier, valueType);
		// The default is a 4-byte array, the maximum length the range allows.
		networkIdValue.setDefaultValue(ValueRawData.instantiateByteArray(new byte[4]));
		addParameterDefinition(networkIdValue, modbusAddress1, modbusAddress2);

		ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10102));
		List<ModbusAddress> addressList = new ArrayList<>();
		addressList.add(modbusAddress);

		// The loop adds 10103 through 10109 after the 10102 added above. That makes eight
		// registers, 16 bytes, for the fixed length of the 16-to-16 range.
		for(int addr = 10102+1; addr <= 10102 + 7; ++addr) {
			addressList.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addr)));
		}

		valueTypeIdentifier = ValueTypeIdentifier.WIRELESS_NETWORK_ENCRYPTION_KEY;
		valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
				ValueDataType.BYTE_ARRAY, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
				new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.ARRAY_LENGTH,
						ValueRawData.instantiateUnsigned16(16),
						ValueRawData.instantiateUnsigned16(16)));
		valueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);
		// No default value is set for this value, unlike the network ID above it.
		DeviceValue networkKeyValue = new DeviceValue(valueIOSpecifier, valueType);
		addParameterDefinition(networkKeyValue, addressList);

	}
	
	/**
	 * Defines three VOB channels, numbered 1 to 3. Each has a send-mode selector at 10910 + i*3
	 * and a value-type selector at 10911 + i*3, so channel 2 (i = 1) uses 10913 and 10914. Both
	 * selectors default to raw 0, and the blocks follow the network settings that end at 10903.
	 */
	private void defineVOBParameters()
	{
		for(int i = 0; i < 3; ++i) {
			int addr = 10910 + i * 3;

			ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addr));

			ValueTypeIdentifier valueTypeId = new ValueTypeIdentifier("VOB_BUS_COMMON_VALUE_SEND_OPTION");

			OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(valueTypeId, ValueDataType.UINT_16);

			// Channels 1 and 2 (i = 0 and 1) offer all three send modes. Channel 3 (i = 2) gets
			// the set holding only raw 0, which is also its default.
			if(i < 2) {
				valueType.setOptionSet(vobValueSendOptionSet);
			}
			else {
				valueType.setOptionSet(vobValueSendOptionSetCommonOnly);
			}

			ValueIOSpecifier valueIOSpecifier =
					ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_VOB_TYPE_SELECTION, i +1);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, valueType);
			deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
			addParameterDefinition(deviceValue, modbusAddress);

			addr = 10911 + i * 3;
			modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addr));

			valueTypeId = new ValueTypeIdentifier("VOB_BUS_COMMON_VALUE_TYPE_SELECTION");

			valueType = SingleOptionListDeviceValueType.instantiate(valueTypeId, ValueDataType.UINT_16);

			// All three channels share vobValueTypeOptionSet, and the raw-0 default is its
			// VOB_NO_VALUE_TO_SEND option.
			valueType.setOptionSet(vobValueTypeOptionSet);

			valueIOSpecifier =	ValueIOSpecifier.instantiateChannelSpecifier(
					ValueIOSpecifierType.WBU_VOB_CONF_PARAMETER, i +1);
            deviceValue = new DeviceValue(valueIOSpecifier, valueType);
			deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
			addParameterDefinition(deviceValue, modbusAddress);
		}
	}

	/**
	 * Four consecutive UINT_16 settings starting at 10900, with the address advanced by one each
	 * time. The order is: offline alarm at 10900, battery alarm limit at 10901, poll interval at
	 * 10902 and activity interval at 10903. All use the generic WIRELESS_NETWORK_SETTINGS
	 * specifier.
	 */
	private void defineWirelessNetworkSettings()
	{
		int startAddress = 10900;
		ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startAddress));
		ValueTypeIdentifier valueTypeId = new ValueTypeIdentifier("TRANSMITTER_OFFLINE_ALARM");
		BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeId,
				ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
				new ValueUnit(ValueUnit.Type.SECOND),
				new ValueRange(ValueRange.Type.NUMERIC,
						ValueRawData.instantiateUnsigned16(180),
						ValueRawData.instantiateUnsigned16(65535)));
		ValueIOSpecifier valueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
		DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, valueType);
		// 2 * 60 * 60 = 7200 seconds, inside the 180 to 65535 range. The same value is also given
		// as the specific default.
		deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(2 * 60 * 60));
		deviceValue.setSpecificDefaultValue(ValueRawData.instantiateUnsigned16(2 * 60 * 60));
		addParameterDefinition(deviceValue, modbusAddress);

		startAddress += 1;
		modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startAddress));
		valueTypeId = new ValueTypeIdentifier("BATTERY_ALARM_LIMIT");
		valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeId,
				ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
				new ValueUnit(ValueUnit.Type.PERCENTAGE),
				new ValueRange(ValueRange.Type.NUMERIC,
						ValueRawData.instantiateUnsigned16(1),
						ValueRawData.instantiateUnsigned16(99)));
		valueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
		deviceValue = new DeviceValue(valueIOSpecifier, valueType);
		// The default of 11 percent lies inside the 1 to 99 range; no specific default is set
		// here.
		deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(11));
		addParameterDefinition(deviceValue, modbusAddress);
		
		startAddress += 1;
		modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startAddress));
		valueTypeId = new ValueTypeIdentifier("GATEWAY_POLL_INTERVAL");
		valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeId,
				ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
				new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC,
						ValueRawData.instantiateUnsigned16(60),
						ValueRawData.instantiateUnsigned16(65535)));
		valueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
		deviceValue = new DeviceValue(valueIOSpecifier, valueType);
		// 15 * 60 = 900 seconds, inside the 60 to 65535 range.
		deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(15 * 60));
		addParameterDefinition(deviceValue, modbusAddress);
		
		startAddress += 1;
		modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startAddress));
		valueTypeId = new ValueTypeIdentifier("TRANSMITTER_ACTIVITY_INTERVAL");
		valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeId,
				ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
				new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC,
						ValueRawData.instantiateUnsigned16(60),
						ValueRawData.instantiateUnsigned16(65535)));
		valueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
		deviceValue = new DeviceValue(valueIOSpecifier, valueType);
		// 120 seconds, inside the same 60 to 65535 range as the poll interval.
		deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(120));
		addParameterDefinition(deviceValue, modbusAddress);
	}

	/**
	 * Defines ten selector registers, 18000 + i for i = 0 to 9. Each is a single-choice list over
	 * wtrInputRegisterCloningOptionSet. All share the generic INPUT_REG_CLONING_CONF_PARAMETER
	 * specifier, so only their identifiers, ending in 1 to 10, tell them apart.
	 */
	private void defineWtrInputRegisterCloningParameters()
	{
		for(int i = 0; i < 10; ++i) {

            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                    new ProtocolAddress(18000 + i));

            ValueTypeIdentifier valueTypeIdentifier;
            ValueRawData defaultValue;

            // Each case picks the identifier and a default raw value from the cloning option set.
            // Cases 0 to 3 default to 51 to 54 (temperature, RH, transmitter-specific 1 and 2),
            // and cases 4 to 7 default to 57 to 60 (external inputs 1 to 4). Case 8 defaults to 23
            // (battery level) and case 9 to 24 (signal strength).
            switch(i) {
                case 0:
                    valueTypeIdentifier = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_1");
                    defaultValue = ValueRawData.instantiateUnsigned16(51);
                    break;
                case 1:
                    valueTypeIdentifier = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_2");
                    defaultValue = ValueRawData.instantiateUnsigned16(52);
                    break;
                case 2:
                    valueTypeIdentifier = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_3");
                    defaultValue = ValueRawData.instantiateUnsigned16(53);
                    break;
                case 3:
                    valueTypeIdentifier = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_4");
                    defaultValue = ValueRawData.instantiateUnsigned16(54);
                    break;
                case 4:
                    valueTypeIdentifier = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_5");
                    defaultValue = ValueRawData.instantiateUnsigned16(57);
                    break;
                case 5:
                    valueTypeIdentifier = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_6");
                    defaultValue = ValueRawData.instantiateUnsigned16(58);
                    break;
                case 6:
                    valueTypeIdentifier = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_7");
                    defaultValue = ValueRawData.instantiateUnsigned16(59);
                    break;
                case 7:
                    valueTypeIdentifier = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_8");
                    defaultValue = ValueRawData.instantiateUnsigned16(60);
                    break;
				case 8:
					valueTypeIdentifier = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_9");
					defaultValue = ValueRawData.instantiateUnsigned16(23);
					break;
				case 9:
					valueTypeIdentifier = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_10");
					defaultValue = ValueRawData.instantiateUnsigned16(24);
					break;
				// Any index outside 0 to 9 throws, so raising the loop bound also needs a matching
				// new case.
				default:
					throw new RuntimeException("Invalid loop value in MB map definition!");
                }


            ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.INPUT_REG_CLONING_CONF_PARAMETER);
            OptionListValueType listValueType = SingleOptionListDeviceValueType.instantiate(
                    valueTypeIdentifier, ValueDataType.UINT_16);
            // Every selector shares the same option set object filled in defineOptionSets; each
            // default above is one of its raw values.
            listValueType.setOptionSet(wtrInputRegisterCloningOptionSet);

            DeviceValue deviceValue = new DeviceValue(ioSpecifier, listValueType);
            deviceValue.setDefaultValue(defaultValue);

            addParameterDefinition(deviceValue, modbusAddress);
        }
	}
}
