/*
 * Describes one parameter of a wireless transmitter's Modbus map: an on/off flag held in bit 2 of
 * holding register 89, with a two-entry option set for its states and a visibility rule tied to
 * the display hardware feature. defineOptionSets builds the option set into the featureEnabledSet
 * field and adds it to the value store. defineHoldingRegisters then attaches that same set to the
 * bit's type, so option sets have to be defined before registers. The parameter's identifier
 * string links the register definition and the visibility rule.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import app.util.bits.UInt8;

import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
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
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareFeatureBasedVisibilitySubRule;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

public class WirelessTransmitterFeatureBitModbusMap_Oct2019 extends ModbusMapDescription
{
	/**
	 * Shared between defineOptionSets, which creates it, and defineHoldingRegisters, which hands
	 * it to the bit type; it is null until defineOptionSets has run.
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
		// The set uses 16-bit unsigned data to match the whole register word. Each option pairs a
		// raw value with the same trailing number: 0 for the disabled entry and 1 for the enabled
		// one.
		this.featureEnabledSet = new ValueOptionSet("DISPLAY_ALWAYS_ON_OPTIONS");
		this.featureEnabledSet.setDataType(ValueDataType.UINT_16);
		
		this.featureEnabledSet.addOption(
			new ValueOption(
				new ValueOptionIdentifier("WTR_DISPLAY_ALWAYS_ON_DISABLED"),
				ValueRawData.instantiateUnsigned16(0),
				0
			)
		);
		
		this.featureEnabledSet.addOption(
				new ValueOption(
					new ValueOptionIdentifier("WTR_DISPLAY_ALWAYS_ON_ENABLED"),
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
		
		//Define the DISPLAY_ALWAYS_ON_SETTING parameter. 
		//This address is shared with other values, 
		//so the bit for this particular value is set up specifically...
		//This means that different other instances of DeviceValues should of course be defined for them.
		ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("DISPLAY_ALWAYS_ON_SETTING");
		
		//Bit index 2 within the shared register.
		FeatureOnOffBitDeviceValueType featureType =
				FeatureOnOffBitDeviceValueType.instantiate(typeIdentifier, UInt8.clamped(2));
		
		//Assign the new instantiated option set to the type. 
		featureType.setOptionSet(featureEnabledSet);
		
		ValueIOSpecifier dispAlwaysOnSpecifier = 
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);
		
		DeviceValue disAlwaysOnValue = new DeviceValue(dispAlwaysOnSpecifier, featureType);
		
		// A default of raw 0 matches the WTR_DISPLAY_ALWAYS_ON_DISABLED option, so the flag starts
		// off.
		disAlwaysOnValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		
		// The value is flagged as one of several independent values on register 89; the wtr_im
		// maps place their own bits there at index 0 and index 1.
		disAlwaysOnValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
		
		disAlwaysOnValue.addNotification(ValueNotification.ENABLED_CAUSES_INCREASED_BATTERY_USAGE);
		
		addParameterDefinition(disAlwaysOnValue, modbusAddress);
	}


	/**
	 * No measurements or screen combinations are defined for this map, so those hooks stay empty.
	 */
	@Override
	protected void defineMeasurementVisibilityRules() 
	{
		
	}
	
	@Override
	protected void defineParameterVisibilityRules() 
	{
		// The builder's name repeats the identifier literal from defineHoldingRegisters as a
		// separate string, so renaming the parameter means changing both.
		ParameterVisibilityRuleBuilder builder = 
			new ParameterVisibilityRuleBuilder("DISPLAY_ALWAYS_ON_SETTING");
		
		// With the FEATURE_EXISTS sub-rule, the parameter's visibility depends on whether the
		// transmitter has the DISPLAY hardware feature.
		builder.addRule(
			new TransmitterHardwareFeatureBasedVisibilitySubRule(
				TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
		
		this.getDeviceValueCollection().addVisibilityRule(builder.build());
	}
	
	@Override
	protected void defineScreenCombinations() {
		
	}
}
