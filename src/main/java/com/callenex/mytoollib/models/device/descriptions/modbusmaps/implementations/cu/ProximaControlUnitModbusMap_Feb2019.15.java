package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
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
 * Modbus map for the control unit. It covers status and network values in input registers 0-11,
 * RS-485 settings in holding registers 12-15 and 17-19, and a screen definition for the room unit
 * values.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription
{

	private ValueOptionSet serialParitySet;
	private ValueOptionSet serialStopBitSet;
	private ValueOptionSet serialSpeedSet;


	/**
	 * Builds a single screen definition that makes the room unit values editable. It applies to
	 * the channels from generateChannelSpecifiers(1, 2) when the OPTION_ENABLED option is set.
	 */
	private void defineRoomUnitScreenCombinations()
	{
		ValueOptionBasedScreenDefinition roueMap = new ValueOptionBasedScreenDefinition();
		roueMap.addAllowedChannels(generateChannelSpecifiers(1, 2));
		roueMap.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));

		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
		// Each duration is split into seconds, minutes and hours values. All three parts of a
		// duration should be added or removed together.
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));
		// This delay has only seconds and minutes values. It has no hours value, unlike the
		// hold-on and hold-off times around it.
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
		roueMap.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));

		// The definition is handed to the screen definition handler only after every editable
		// value has been added.
		getScreenDefinitionHandler().addScreenDefinition(roueMap);
	}

	/**
	 * Defines the RS-485 communication parameters and returns their identifiers in the order they
	 * were registered: the slave address, then BMS speed, parity and stop bits, then room unit
	 * speed, parity and stop bits.
	 */
	private List<ValueTypeIdentifier> defineRs485Settings()
	{
		List<ValueTypeIdentifier> settings = new ArrayList<>();

		// Holding register 12 is the first of the BMS port settings. Registers 13-15 follow for
		// speed, parity and stop bits.
		final ModbusAddress modbusMapSlaveAddressRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12));
		ValueTypeIdentifier modbusMapSlaveAddressValue = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
		// The range 1..247 matches the Modbus unicast slave address range, and the default of 1
		// falls inside it. Address 0 (broadcast) is rejected by this range.
		BasicDeviceValueType modbusMapSlaveAddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(modbusMapSlaveAddressValue, ValueDataType.UINT_16,
				ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(247)));
		ValueIOSpecifier modbusMapSlaveAddressSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		DeviceValue modbusMapSlaveAddressValueDefinition = new DeviceValue(modbusMapSlaveAddressSpecifier, modbusMapSlaveAddressValueType);
		modbusMapSlaveAddressValueDefinition.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
		// A new slave address only applies after the device restarts, so the value is marked as
		// needing a reboot. Every RS-485 setting below is marked the same way.
		modbusMapSlaveAddressValueDefinition.setRequiresReboot();
		addParameterDefinition(modbusMapSlaveAddressValueDefinition, modbusMapSlaveAddressRegister);
		settings.add(modbusMapSlaveAddressValue);

		ValueTypeIdentifier bmsSpeed = new ValueTypeIdentifier("BMS_RS485_SPEED");
		ValueIOSpecifier bmsSpeedSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		// The option set fields are read when this call runs, so serialSpeedSet, serialParitySet
		// and serialStopBitSet must be assigned before defineRs485Settings is called. The same set
		// objects serve both the BMS port and the room unit port, so a change to one set changes
		// the choices for both.
		addOptionSetHoldingRegister(13, bmsSpeed, bmsSpeedSpecifier, serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
		settings.add(bmsSpeed);

		ValueTypeIdentifier bmsParity = new ValueTypeIdentifier("BMS_RS485_PARITY");
		ValueIOSpecifier bmsParitySpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		addOptionSetHoldingRegister(14, bmsParity, bmsParitySpecifier, serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
		settings.add(bmsParity);

		ValueTypeIdentifier bmsStop = new ValueTypeIdentifier("BMS_RS485_STOP");
		ValueIOSpecifier bmsStopSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		addOptionSetHoldingRegister(15, bmsStop, bmsStopSpecifier, serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
		settings.add(bmsStop);

		ValueTypeIdentifier roomSpeed = new ValueTypeIdentifier("ROU_RS485_SPEED");
		ValueIOSpecifier roomSpeedSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		addOptionSetHoldingRegister(17, roomSpeed, roomSpeedSpecifier, serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
		settings.add(roomSpeed);

		ValueTypeIdentifier roomParity = new ValueTypeIdentifier("ROU_RS485_PARITY");
		ValueIOSpecifier roomParitySpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		addOptionSetHoldingRegister(18, roomParity, roomParitySpecifier, serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
		settings.add(roomParity);

		ValueTypeIdentifier roomStop = new ValueTypeIdentifier("ROU_RS485_STOP");
		ValueIOSpecifier roomStopSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
		// Holding register 16 is never mapped in this class. The room unit port uses 17-19 and the
		// BMS port uses 12-15, so new settings must not be placed on either run by accident.
		addOptionSetHoldingRegister(19, roomStop, roomStopSpecifier, serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
		settings.add(roomStop);

		return settings;
	}

	/**
	 * Defines the read-only status values in input registers 0-11. Registers 0 and 1 hold the
	 * error and info bit fields. Registers 2-11 hold five 32-bit network values (address, mask,
	 * gateway, DNS1, DNS2) at two registers each, so 2 + 5*2 ends at 11.
	 */
	private void defineStatusRegisters()
	{
		// status registers
		final ModbusAddress errorStatusRegister = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0));
		// A minimum and maximum of 16 fixes the bit field at exactly 16 bits, the width of one
		// input register.
		BasicDeviceValueType errorStatusType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ERROR_STATUS_REGISTER, ValueDataType.BIT_FIELD,
						ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)));
		ValueIOSpecifier errorStatusSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue errorStatusValueDefinition = new DeviceValue(errorStatusSpecifier, errorStatusType);
		addParameterDefinition(errorStatusValueDefinition, errorStatusRegister);


		final ModbusAddress infoStatusRegister = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1));
		BasicDeviceValueType infoStatusType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.INFO_STATUS_REGISTER, ValueDataType.BIT_FIELD,
				ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)));
		ValueIOSpecifier infoStatusSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue infoStatusValueDefinition = new DeviceValue(infoStatusSpecifier, infoStatusType);
		addParameterDefinition(infoStatusValueDefinition, infoStatusRegister);

		// ip address of device
		final ModbusAddress IpAddressRegister1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2));
		final ModbusAddress IpAddressRegister2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(3));
		ValueTypeIdentifier IpAddressValue = ValueTypeIdentifier.IPV4_ADDRESS_STATUS_DHCP;
		BasicDeviceValueType IpAddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(IpAddressValue, ValueDataType.UINT_32,
				ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
		ValueIOSpecifier IpAddressSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue IpAddressValueDefinition = new DeviceValue(IpAddressSpecifier, IpAddressValueType);
		// The default is raw 0, the bottom of the range. The other network values use the same
		// default.
		IpAddressValueDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
		// The 32-bit value takes up two consecutive input registers, passed in ascending order (2,
		// then 3). The IP values below use the same order, so any new two-register value should
		// follow it.
		addParameterDefinition(IpAddressValueDefinition, IpAddressRegister1, IpAddressRegister2);

		// ip subnet mask of device
		final ModbusAddress IpSubnetMaskRegister1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(4));
		final ModbusAddress IpSubnetMaskRegister2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(5));
		ValueTypeIdentifier IpSubnetMaskValue = ValueTypeIdentifier.IPV4_MASK_STATUS_DHCP;
		BasicDeviceValueType IpSubnetMaskValueType = BasicDeviceValueType.instatiateWithExplicitRange(IpSubnetMaskValue, ValueDataType.UINT_32,
				ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
		ValueIOSpecifier IpSubnetMaskSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue IpSubnetMaskValueDefinition = new DeviceValue(IpSubnetMaskSpecifier, IpSubnetMaskValueType);
		IpSubnetMaskValueDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
		addParameterDefinition(IpSubnetMaskValueDefinition, IpSubnetMaskRegister1, IpSubnetMaskRegister2);

		// ip gateway of device
		final ModbusAddress IpGatewayRegister1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(6));
		final ModbusAddress IpGatewayRegister2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(7));
		ValueTypeIdentifier IpGatewayValue = ValueTypeIdentifier.IPV4_GATEWAY_ADDR_STATUS_DHCP;
		BasicDeviceValueType IpGatewayValueType = BasicDeviceValueType.instatiateWithExplicitRange(IpGatewayValue, ValueDataType.UINT_32,
				ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
		ValueIOSpecifier IpGatewaySpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue IpGatewayValueDefinition = new DeviceValue(IpGatewaySpecifier, IpGatewayValueType);
		IpGatewayValueDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
		addParameterDefinition(IpGatewayValueDefinition, IpGatewayRegister1, IpGatewayRegister2);

		// ip dns1 of device
		final ModbusAddress IpDns1Register1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(8));
		final ModbusAddress IpDns1Register2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9));
		ValueTypeIdentifier IpDns1Value = ValueTypeIdentifier.IPV4_DNS1_STATUS_DHCP;
		BasicDeviceValueType IpDns1ValueType = BasicDeviceValueType.instatiateWithExplicitRange(IpDns1Value, ValueDataType.UINT_32,
				ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
		ValueIOSpecifier IpDns1Specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue IpDns1ValueDefinition = new DeviceValue(IpDns1Specifier, IpDns1ValueType);
		IpDns1ValueDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
		addParameterDefinition(IpDns1ValueDefinition, IpDns1Register1, IpDns1Register2);

		// ip dns2 of device
		final ModbusAddress IpDns2Register1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(10));
		final ModbusAddress IpDns2Register2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(11));
		ValueTypeIdentifier IpDns2value = ValueTypeIdentifier.IPV4_DNS2_STATUS_DHCP;
		BasicDeviceValueType IpDns2ValueType = BasicDeviceValueType.instatiateWithExplicitRange(IpDns2value, ValueDataType.UINT_32,
				ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
				new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
		ValueIOSpecifier IpDns2Specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue IpDns2ValueDefinition = new DeviceValue(IpDns2Specifier, IpDns2ValueType);
		IpDns2ValueDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
		addParameterDefinition(IpDns2ValueDefinition, IpDns2Register1, IpDns2Register2);
	}

}
