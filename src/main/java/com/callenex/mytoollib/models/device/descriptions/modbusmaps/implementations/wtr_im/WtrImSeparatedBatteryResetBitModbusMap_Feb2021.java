package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr_im;

import app.util.bits.UInt8;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.FeatureOnOffBitDeviceValueType;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Describes the battery change value, bit 1 of holding register 89. It has no option set and no
 * visibility rule.
 */
public class WtrImSeparatedBatteryResetBitModbusMap_Feb2021 extends ModbusMapDescription
{
	@Override
	protected void defineRegisters() 
	{
		defineHoldingRegisters();
	}
	
	@Override
	protected void defineOptionSets() 
	{
		//No option sets for this value...
	}
	
	private void defineHoldingRegisters()
	{
		ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));
		
		//Define the WTR_BATTERY_CHANGE_BIT parameter. 
		//This address is shared with other values (like the display always on bit), 
		//so the bit for this particular value is set up specifically...
		//This means that different other instances of DeviceValues should of course be defined for them.
		ValueTypeIdentifier typeIdentifier = ValueTypeIdentifier.WTR_BATTERY_CHANGE_BIT;
		
		//Bit index 1 within the shared register.
		FeatureOnOffBitDeviceValueType featureType =
				FeatureOnOffBitDeviceValueType.instantiate(typeIdentifier, UInt8.clamped(1));
		
		// Grouped under WIRELESS_DEVICE_CONFIG_BITS, not under the settings specifiers the other
		// bits of register 89 use.
		ValueIOSpecifier wirelessHardwareSpecifier = 
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_DEVICE_CONFIG_BITS);
		
		DeviceValue configBit = new DeviceValue(wirelessHardwareSpecifier, featureType);
		
		// Default 0 leaves the bit cleared.
		configBit.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		
		// Bits 0 and 2 of register 89 belong to other values, so this one must stay at index 1.
		configBit.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
		
		addParameterDefinition(configBit, modbusAddress);
	}
	
	@Override
	protected void defineScreenCombinations() 
	{
		
	}
	
	@Override
	protected void defineParameterVisibilityRules() 
	{
		
	}
	
	@Override
	protected void defineMeasurementVisibilityRules() 
	{
		
	}
}
