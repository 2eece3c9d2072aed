/*
 * Defines two values of the wtr_im Modbus map: an enclosure color index read from input register
 * 1105 and a transmitter-specific activity interval in seconds kept in holding register 97.
 * defineRegisters adds the input register before the holding one. Each private method builds a
 * BasicDeviceValueType with an explicit range, wraps it in a DeviceValue with its specifier and
 * registers it through addParameterDefinition. The remaining hooks have nothing to define.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr_im;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueNotifications.ValueNotification;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

public class WtrImSpecificModbusMap_Mar2021 extends ModbusMapDescription
{

	@Override
	protected void defineRegisters() 
	{
		defineInputRegisters();
		defineHoldingRegisters();
	}
	
	private void defineHoldingRegisters()
	{
		ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(97));
		
		// The accepted range is 5 to 65535 at one second per raw count, so a raw 30 means 30
		// seconds.
		BasicDeviceValueType activityIntervalValueType =
			BasicDeviceValueType.instatiateWithExplicitRange(
					new ValueTypeIdentifier("TRANSMITTER_SPECIFIC_ACTIVITY_INTERVAL"),
					ValueDataType.UINT_16,
					ValuePresentationType.NUMERIC,
					new ValueScale(ValueScale.Type.SCALE_1_PER_1),
					new ValueUnit(ValueUnit.Type.SECOND),
					new ValueRange(ValueRange.Type.NUMERIC, 
							ValueRawData.instantiateUnsigned16(5),
							ValueRawData.instantiateUnsigned16(65535)
							)
				);

		ValueIOSpecifier activitySpecifier = 
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER);
		
		//0 switches the interval off; 30 is the suggested specific value.
		DeviceValue activityIntervalValue = new DeviceValue(activitySpecifier, activityIntervalValueType);
		// The off value and the default are both 0, which lies below the range minimum of 5. A new
		// value therefore starts switched off rather than at an in-range interval, and 30 is held
		// separately as the specific default.
		activityIntervalValue.setOffValue(ValueRawData.instantiateUnsigned16(0));
		activityIntervalValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		activityIntervalValue.setSpecificDefaultValue(ValueRawData.instantiateUnsigned16(30));
		
		// This value carries the notification for short transmission intervals raising battery
		// usage.
		activityIntervalValue.addNotification(ValueNotification.SHORT_TRANSMISSION_INTERVAL_INCREASED_BATTERY_USAGE);
		
		// List display priority 2 ranks this entry; the externally powered bit in the October 2019
		// map uses 3.
		activityIntervalValue.setListDisplayPriority(2);
		this.addParameterDefinition(activityIntervalValue, modbusAddress);
	}
	
	
	private void defineInputRegisters()
	{
		ModbusAddress modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1105));
		
		// The color index uses signed 16-bit data with signed raw bounds 0 to 16, so the
		// instantiateSigned16 calls match the SINT_16 data type.
		BasicDeviceValueType wtrImColorIndexValueType =
				BasicDeviceValueType.instatiateWithExplicitRange(
						ValueTypeIdentifier.WTR_ENCLOSURE_COLOR,
						ValueDataType.SINT_16,
						ValuePresentationType.NUMERIC,
						new ValueScale(ValueScale.Type.SCALE_1_PER_1),
						new ValueUnit(ValueUnit.Type.UNITLESS),
						new ValueRange(ValueRange.Type.NUMERIC, 
								ValueRawData.instantiateSigned16(0),
								ValueRawData.instantiateSigned16(16)
								)
					);
		
		ValueIOSpecifier hardwareFeaturesSpecifier = 
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES);
		
		// Unlike the activity interval, this value gets no default, off value or notification
		// before registration.
		DeviceValue deviceValue = new DeviceValue(hardwareFeaturesSpecifier, wtrImColorIndexValueType);
		
		this.addParameterDefinition(deviceValue, modbusAddress);
	}
	
	@Override
	protected void defineScreenCombinations() 
	{
		
	}
	
	@Override
	protected void defineOptionSets() {
		
	}
	
	/**
	 * No visibility rules, measurements, option sets or screens apply to these two values.
	 */
	@Override
	protected void defineParameterVisibilityRules() { 
	}
	
	@Override
	protected void defineMeasurementVisibilityRules() { }
}
