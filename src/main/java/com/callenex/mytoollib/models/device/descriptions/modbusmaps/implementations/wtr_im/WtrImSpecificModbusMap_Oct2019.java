/*
 * Defines one bit of the wtr_im Modbus map: bit 0 of holding register 89 selects between battery
 * and external power. defineOptionSets builds a two-entry option set in the featureEnabledSet
 * field and adds it to the value store. defineHoldingRegisters attaches that set to the bit's type
 * and registers the DeviceValue, so option sets have to exist before registers are defined.
 * Register 89 also carries bit 1 and bit 2, which other maps define.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr_im;

import app.util.bits.UInt8;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueNotifications.ValueNotification;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.FeatureOnOffBitDeviceValueType;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

public class WtrImSpecificModbusMap_Oct2019 extends ModbusMapDescription
{

	/**
	 * Null until defineOptionSets runs; defineHoldingRegisters reads it when building the bit
	 * type.
	 */
	ValueOptionSet featureEnabledSet;
	
	@Override
	protected void defineRegisters() 
	{
		defineHoldingRegisters();
	}

	@Override
	protected void defineOptionSets() 
	{
		// Raw 0 maps to BATTERY_POWERED and raw 1 to EXTERNALLY_POWERED, and each option's
		// trailing number equals its raw value.
		this.featureEnabledSet = new ValueOptionSet("EXTERNALLY_POWERED_OPTION_SET");
		this.featureEnabledSet.setDataType(ValueDataType.UINT_16);
		
		this.featureEnabledSet.addOption(
			new ValueOption(
				new ValueOptionIdentifier("BATTERY_POWERED"),
				ValueRawData.instantiateUnsigned16(0),
				0
			)
		);
		
		this.featureEnabledSet.addOption(
			new ValueOption(
					new ValueOptionIdentifier("EXTERNALLY_POWERED"),
					ValueRawData.instantiateUnsigned16(1),
					1
				)
			);
		
		//Add the options to the container master...
		this.getDeviceValueHandler().getValueStore().addOptionSet(this.featureEnabledSet);
	}

	private void defineHoldingRegisters()
	{
		ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));
		
		//Define the EXTERNALLY_POWERED_SELECTION bit. 
		//This address is shared with other values (like the display always 
		//on bit), 
		//so the bit for this particular value is set up specifically...
		//This means that different other instances of DeviceValues should of course be defined for them.
		ValueTypeIdentifier typeIdentifier = ValueTypeIdentifier.EXTERNALLY_POWERED_SELECTION;
		
		//Bit index 0 within the shared register.
		FeatureOnOffBitDeviceValueType extPowerBitType =
				FeatureOnOffBitDeviceValueType.instantiate(typeIdentifier, UInt8.clamped(0));
		
		//Assign the new instantiated option set to the type. 
		extPowerBitType.setOptionSet(this.featureEnabledSet);
		
		ValueIOSpecifier dispAlwaysOnSpecifier = 
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER);
		
		DeviceValue extPowerConfigBit = new DeviceValue(dispAlwaysOnSpecifier, extPowerBitType);
		// A default of 0 selects the BATTERY_POWERED option.
		extPowerConfigBit.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		
		extPowerConfigBit.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
		
		// Unlike the display bit on the same register, this one carries the
		// ENABLED_CAUSES_HEAVILY_INCREASED_BATTERY_USAGE notification.
		extPowerConfigBit.addNotification(ValueNotification.ENABLED_CAUSES_HEAVILY_INCREASED_BATTERY_USAGE);
		
		// List display priority 3 places this entry next to the activity interval, which has
		// priority 2 in the March 2021 map.
		extPowerConfigBit.setListDisplayPriority(3);
		addParameterDefinition(extPowerConfigBit, modbusAddress);
	}
	
	/**
	 * No screens, visibility rules or measurements apply, so the remaining hooks are empty.
	 */
	@Override
	protected void defineScreenCombinations() { }
	
	@Override
	protected void defineParameterVisibilityRules() { }
	
	@Override
	protected void defineMeasurementVisibilityRules() { }
}
