/*
 * Adds one numeric value to a wireless transmitter's Modbus map: an unsigned 16-bit input register
 * at address 71, identified as WTR_MIRA_NET_RATE. Only defineRegisters has content. It builds the
 * value type, wraps it in a DeviceValue with a default of 0 and registers it at that address.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

public class WirelessTransmitterModbusMap_Feb2020 extends ModbusMapDescription
{

	@Override
	protected void defineRegisters() 
	{
		// The holding-register step is called but adds nothing, so this map defines input
		// registers only.
		defineHoldingRegisters();
		defineInputRegisters();
	}

	private void defineHoldingRegisters()
	{
		
	}
	
	private void defineInputRegisters()
	{
		ModbusAddress modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(71));
		
		// The range 0 to 65535 spans every UINT_16 value, so no raw reading can fall outside it.
		// Because the scale is 1 per 1 and the value is unitless, the raw count is used unscaled.
		BasicDeviceValueType wtrNetRateValueType =
				BasicDeviceValueType.instatiateWithExplicitRange(
						ValueTypeIdentifier.WTR_MIRA_NET_RATE,
						ValueDataType.UINT_16,
						ValuePresentationType.NUMERIC,
						new ValueScale(ValueScale.Type.SCALE_1_PER_1),
						new ValueUnit(ValueUnit.Type.UNITLESS),
						new ValueRange(ValueRange.Type.NUMERIC, 
								ValueRawData.instantiateUnsigned16(0),
								ValueRawData.instantiateUnsigned16(65535)
								)
					);
		
		// The value is grouped under the WTR_HARDWARE_FEATURES specifier, the same one the
		// enclosure color index uses in the wtr_im March 2021 map.
		ValueIOSpecifier networkRateSpecifier = 
				ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES);
		
		DeviceValue deviceValue = new DeviceValue(networkRateSpecifier, wtrNetRateValueType);
		deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		
		this.addParameterDefinition(deviceValue, modbusAddress);
	}
	
	
	@Override
	protected void defineScreenCombinations() {
		
	}

	/**
	 * No option sets, visibility rules or screens apply here, so these hooks are empty.
	 */
	@Override
	protected void defineOptionSets() {
		
	}

	@Override
	protected void defineParameterVisibilityRules() {
		
	}

	@Override
	protected void defineMeasurementVisibilityRules() {
		
	}

}
