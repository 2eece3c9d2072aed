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
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

import java.util.ArrayList;
import java.util.List;

/*
 * Modbus map description of the Proxima control unit.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription {

	/**
	 * Supplies the choices for the DHCP enabled register.
	 */
	private ValueOptionSet dhcpEnabledSet;

	// ############# ETHERNET SETTINGS #############

	// Network IP address
	// Network Mask
	// Network Gateway
	// Network DNS 1 & 2
	// DHCP enabled
	private List<ValueTypeIdentifier> defineEthernetSettings(){
		List<ValueTypeIdentifier> list = new ArrayList<>();

		// These locals are reassigned for each parameter, so every block must set all of them
		// before it uses them.
		ModbusAddress readAddress;
		ModbusAddress writeAddress;
		ValueTypeIdentifier valueTypeIdentifier;
		ValueIOSpecifier valueIOSpecifier;		
		DeviceValue ipAddress;
		
		// IP address
		
		readAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0));
		// Each address parameter uses a pair of holding registers: it is read at an even address
		// and written at the next odd one (0/1, 2/3 … 8/9). DHCP then takes register 10, the next
		// free one, so any new pair must not overlap it.
		writeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1));
		valueTypeIdentifier = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
		// The range runs from 0 to 4294967295, which is 2^32 - 1, so it spans every unsigned
		// 32-bit value and no address is rejected by range. The same range is repeated for the
		// mask, gateway and DNS entries.
		ipAddress = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L))));
		// The default is stored as a raw unsigned 32-bit integer. The IP_ADDRESS presentation type
		// controls how it is displayed.
		ipAddress.setDefaultValue(ValueRawData.instantiateUnsigned32(3232235777L));
		// Marks the parameter as needing a device reboot. Every ethernet setting in this method
		// gets the same mark.
		ipAddress.setRequiresReboot();
		// The identifier is appended only after registration, so the returned list keeps the
		// registration order.
		addParameterDefinition(ipAddress, readAddress, writeAddress);
		list.add(valueTypeIdentifier);

		// Network Mask
		
		readAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2));
		writeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(3));
		valueTypeIdentifier = new ValueTypeIdentifier("IPV4_MASK");
		ipAddress = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L))));
		// 4294967040 is 2^32 - 256, so the top 24 bits are set and the low 8 are clear.
		ipAddress.setDefaultValue(ValueRawData.instantiateUnsigned32(4294967040L));
		ipAddress.setRequiresReboot();
		addParameterDefinition(ipAddress, readAddress, writeAddress);
		list.add(valueTypeIdentifier);

		// Network Gateway
				
		readAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(4));
		writeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(5));
		valueTypeIdentifier = new ValueTypeIdentifier("IPV4_GATEWAY");
		ipAddress = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L))));
		// The gateway default is the same raw value as the IP address default.
		ipAddress.setDefaultValue(ValueRawData.instantiateUnsigned32(3232235777L));
		ipAddress.setRequiresReboot();
		addParameterDefinition(ipAddress, readAddress, writeAddress);
		list.add(valueTypeIdentifier);

		// Network DNS 1
		
		readAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(6));
		writeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(7));
		valueTypeIdentifier = new ValueTypeIdentifier("IPV4_DNS1");
		ipAddress = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L))));
		// DNS 1 defaults to a value one higher than DNS 2 (168427783 against 168427782).
		ipAddress.setDefaultValue(ValueRawData.instantiateUnsigned32(168427783L));
		ipAddress.setRequiresReboot();
		addParameterDefinition(ipAddress, readAddress, writeAddress);
		list.add(valueTypeIdentifier);

		// Network DNS 2
				
		readAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(8));
		writeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9));
		valueTypeIdentifier = new ValueTypeIdentifier("IPV4_DNS2");
		ipAddress = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L))));
		ipAddress.setDefaultValue(ValueRawData.instantiateUnsigned32(168427782L));
		ipAddress.setRequiresReboot();
		addParameterDefinition(ipAddress, readAddress, writeAddress);
		list.add(valueTypeIdentifier);

		// Network DHCP enabled
		
		valueTypeIdentifier = new ValueTypeIdentifier("DHCP_ENABLED");
		// Unlike the 32-bit addresses, DHCP is a single holding register, set up through the
		// option-set helper with a 16-bit raw default of 0.
		ipAddress = addOptionSetHoldingRegister(10, valueTypeIdentifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), dhcpEnabledSet, ValueRawData.instantiateUnsigned16(0));
		ipAddress.setListDisplayPriority(-1);
		ipAddress.setRequiresReboot();
		list.add(valueTypeIdentifier);

		return list;
	}

	// ################ IMPLEMENTATION ##################

	private void defineInputMeasurementRules(){
		// Voltage input:
		IOMeasurementVisibilityDefinition def_input_voltage = new IOMeasurementVisibilityDefinition();
		// Every input definition in this method covers the same channels, 1 to 6.
		def_input_voltage.addAllowedChannels(generateChannelSpecifiers(1, 6));
		def_input_voltage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
		// A selection type may appear in several definitions. Here the temperature, RH and CO2
		// transmitters are also listed under the voltage measurement.
		def_input_voltage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
		def_input_voltage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
		def_input_voltage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
		def_input_voltage.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
		// Each definition has effect only once it is added to the measurement handler.
		this.getMeasurementHandler().addVisibilityDefinition(def_input_voltage);
		// Temperature input:
		IOMeasurementVisibilityDefinition def_input_temperature = new IOMeasurementVisibilityDefinition();
		def_input_temperature.addAllowedChannels(generateChannelSpecifiers(1, 6));
		def_input_temperature.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
		def_input_temperature.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
		def_input_temperature.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
		// INPUT_TYPE_POTENTIOMETER is listed here and also in the high-resistance and power
		// definitions.
		def_input_temperature.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
		def_input_temperature.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
		this.getMeasurementHandler().addVisibilityDefinition(def_input_temperature);
		// Relative humidity input:
		IOMeasurementVisibilityDefinition def_input_RH = new IOMeasurementVisibilityDefinition();
		def_input_RH.addAllowedChannels(generateChannelSpecifiers(1, 6));
		def_input_RH.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
		def_input_RH.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
		this.getMeasurementHandler().addVisibilityDefinition(def_input_RH);
		// Carbon Dioxide concentration input:
		IOMeasurementVisibilityDefinition def_input_CO2 = new IOMeasurementVisibilityDefinition();
		def_input_CO2.addAllowedChannels(generateChannelSpecifiers(1, 6));
		def_input_CO2.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
		def_input_CO2.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
		this.getMeasurementHandler().addVisibilityDefinition(def_input_CO2);
		// Contact input:
		IOMeasurementVisibilityDefinition def_input_CONT = new IOMeasurementVisibilityDefinition();
		def_input_CONT.addAllowedChannels(generateChannelSpecifiers(1, 6));
		def_input_CONT.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
		def_input_CONT.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
		this.getMeasurementHandler().addVisibilityDefinition(def_input_CONT);
		// Resistance high input:
		IOMeasurementVisibilityDefinition def_input_HIGHRES = new IOMeasurementVisibilityDefinition();
		def_input_HIGHRES.addAllowedChannels(generateChannelSpecifiers(1, 6));
		def_input_HIGHRES.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
		def_input_HIGHRES.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
		this.getMeasurementHandler().addVisibilityDefinition(def_input_HIGHRES);
		// Power input:
		IOMeasurementVisibilityDefinition def_input_POWER = new IOMeasurementVisibilityDefinition();
		def_input_POWER.addAllowedChannels(generateChannelSpecifiers(1, 6));
		def_input_POWER.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
		def_input_POWER.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
		this.getMeasurementHandler().addVisibilityDefinition(def_input_POWER);
	}
}
