package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus register map for the Proxima control unit. Each definition pairs a DeviceValue (type,
 * channel and scaling) with one register address. Every address used here must stay unique across
 * all blocks.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {
	
	/**
	 * The two option sets are read while defineInputRegisters runs. They must already hold their
	 * final sets at that point. Assigning the fields later does not change the references already
	 * passed to setOptionSet.
	 */
	private ValueOptionSet activeInactiveSet;
	private ValueOptionSet measuredRouFanSpeedSet;
	
	/**
	 * Defines every input-side value of the unit. Addresses are block based, with channel N at
	 * N*100 inside each block: input channels 100-607, room units 700-820, output channels
	 * 1100-1605, controllers 2100-2228, cascade controller 2300-2302. A change to a loop bound or
	 * offset must keep these blocks apart.
	 */
	@Override
	protected void defineInputRegisters() {
		
		// Status registers are defined before any channel register.
		defineStatusRegisters();
		
		// Input channel N uses N*100 to N*100+7, so channel 6 ends at 607. Raising this to 7 would
		// put input channel 7 on 700-707, the registers of room unit 1. Output channel 10 would
		// reach 2000-2005 and collide with the controller block.
		final int NR_OF_CHANNELS = 6;
		
		
		// INPUT_CHANNEL_MEASUREMENTS
		for (int channelNr = 1; channelNr <= NR_OF_CHANNELS; channelNr++) {
			// Channel 1 starts at 100 and channel 6 at 600. Each channel has eight consecutive
			// registers, offsets +0 to +7.
			int baseChannelRegisterNr = channelNr * 100;
			
			// Power
			ModbusType modbusType = ModbusType.INPUT_REGISTER;
			// The local variables below are reused by every block in this loop. A copied block
			// must set each value it uses, or the previous block's value carries over.
			ProtocolAddress protocolAddress = new ProtocolAddress(baseChannelRegisterNr);
			ModbusAddress modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			// Raw 0..10000 at 1 per 100 gives 0.00..100.00 %; raw 2550 is 25.50 %.
			ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			BasicDeviceValueType valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Voltage
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// Raw 0..10000 at 1 per 1000 gives 0.000..10.000 V; raw 4500 is 4.500 V.
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit = new ValueUnit(ValueUnit.Type.VOLT);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Resistance high
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// This scale multiplies by 10, so raw 0..30000 covers 0..300000 ohm. Raw 1500 is 15000
			// ohm.
			scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
			unit = new ValueUnit(ValueUnit.Type.OHM);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(30000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Resistance low
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 3);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// Raw 0..20000 at 1 per 10 gives 0.0..2000.0 ohm. Together with the high-resistance
			// register at +2 the range is covered at two resolutions.
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.OHM);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Temperature
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 4);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// SINT_16 is needed because the range goes negative. Raw -500..1000 at 1 per 10 is
			// -50.0..100.0 degrees; raw 215 is 21.5.
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// RH
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 5);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("INPUT_RH_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// CO2
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 6);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// CO2 is unscaled: raw 0..5000 is 0..5000 ppm.
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Contact detector
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 7);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			// Option-list values carry no scale, unit or range. The raw value is shown through
			// activeInactiveSet, so that field must be set before this runs.
			typeIdentifier = new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
			valueType.setOptionSet(activeInactiveSet);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueType);
			addParameterDefinition(deviceValue, modbusAddress);
		}
		
		// OUTPUT_CHANNEL_MEASUREMENTS
		for (int channelNr = 1; channelNr <= NR_OF_CHANNELS; channelNr++) {
			// Output channel N sits 1000 above the input layout: channel 1 uses 1100-1105 and
			// channel 6 uses 1600-1605.
			int baseChannelRegisterNr = channelNr * 100;
			
			// Power
			ModbusType modbusType = ModbusType.INPUT_REGISTER;
			// The ioSpecifier type OUTPUT_MEASUREMENT, not the identifier string alone, keeps
			// these apart from the input-channel values of the same channel number.
			ProtocolAddress protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1000);
			ModbusAddress modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			BasicDeviceValueType valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNr);
			DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Voltage
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1001);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// Raw 0..10000 at 1 per 1000 gives 0.000..10.000 V.
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit = new ValueUnit(ValueUnit.Type.VOLT);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Current
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1002);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			// The unit is already milliampere, so raw 0..20000 at 1 per 1000 is 0.000..20.000 mA.
			// Raw 4000 is 4.000 mA.
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Triac state
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1003);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			OptionListValueType optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
			optionListValueType.setOptionSet(activeInactiveSet);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, optionListValueType);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Fanspeed step
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1004);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			// A step count, not a percentage: only raw 0..3 is in range.
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Fanspeed percentage
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 1005);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
		}
		
		// Controller measurements
		for (int cuChannelNr = 1; cuChannelNr <= 2; cuChannelNr++) {
			// Only two controllers are mapped. Controller 1 uses 2100-2106 and controller 2 uses
			// 2200-2206. A third would start at 2300, where the cascade controller registers are.
			int baseChannelRegisterNr = cuChannelNr * 100;
			// Used only for the heating output. Later offsets are written as baseChannelRegisterNr
			// + 2001 and up, which equals controllerBaseRegisterNr + 1 and up.
			int controllerBaseRegisterNr = baseChannelRegisterNr + 2000;
			
			// Active mode
			ModbusType modbusType = ModbusType.HOLDING_REGISTER;
			// The only holding register in this method. It is at offset +28 from the controller
			// base, so 2128 and 2228, well after the 2x00-2x06 input registers.
			ProtocolAddress protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2028);
			ModbusAddress modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("CTRLR_ACTIVE_MODE");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
			
			BasicDeviceValueType valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			// Within this method, only this value is marked to be skipped by the value validity
			// check.
			deviceValue.setIgnoreInValueValidityCheck();
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output heating
			modbusType = ModbusType.INPUT_REGISTER;
			// Heating is at the base itself: 2100 for controller 1, 2200 for controller 2.
			protocolAddress = new ProtocolAddress(controllerBaseRegisterNr);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output cooling
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2001);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output RH
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2002);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output CO
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2003);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output maxpower
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2004);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output 3-point raise
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2005);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			// 3-point raise and lower are separate active/inactive states at +5 and +6, not one
			// signed value.
			OptionListValueType optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
			optionListValueType.setOptionSet(activeInactiveSet);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, optionListValueType);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Output 3-point lower
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 2006);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
			optionListValueType.setOptionSet(activeInactiveSet);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, cuChannelNr);
			deviceValue = new DeviceValue(ioSpecifier, optionListValueType);
			addParameterDefinition(deviceValue, modbusAddress);
		}
		
		// Input registers for Cascade controller
		ModbusType modbusType = ModbusType.INPUT_REGISTER;
		// There is a single cascade controller. Its channel is fixed at 1 and its registers are
		// the fixed 2300-2302, just past controller 2's block.
		ProtocolAddress protocolAddress = new ProtocolAddress(2300);
		ModbusAddress modbusAddress = new ModbusAddress(modbusType, protocolAddress);
		
		ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT");
		ValueDataType dataType = ValueDataType.SINT_16;
		ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
		ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
		ValueUnit unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
		// Raw 20..320 at 1 per 10 gives a setpoint of 2.0..32.0 degrees.
		ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
		
		BasicDeviceValueType valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
		ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
		DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
		addParameterDefinition(deviceValue, modbusAddress);
		
		modbusType = ModbusType.INPUT_REGISTER;
		protocolAddress = new ProtocolAddress(2301);
		modbusAddress = new ModbusAddress(modbusType, protocolAddress);
		
		typeIdentifier = new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT");
		dataType = ValueDataType.SINT_16;
		presentationType = ValuePresentationType.NUMERIC;
		scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
		
		valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
		ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
		deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
		addParameterDefinition(deviceValue, modbusAddress);
		
		modbusType = ModbusType.INPUT_REGISTER;
		protocolAddress = new ProtocolAddress(2302);
		modbusAddress = new ModbusAddress(modbusType, protocolAddress);
		
		typeIdentifier = new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT");
		dataType = ValueDataType.SINT_16;
		presentationType = ValuePresentationType.NUMERIC;
		scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
		
		valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
		ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
		deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
		addParameterDefinition(deviceValue, modbusAddress);
		
		// Room unit measurements
		for (int channelNr = 1; channelNr <= 2; channelNr++) {
			// Room unit N uses N*100+600, so unit 1 is at 700-720 and unit 2 at 800-820. Both lie
			// between the input channels (up to 607) and the output channels (from 1100).
			int baseChannelRegisterNr = channelNr * 100;
			
			// Temperature
			modbusType = ModbusType.INPUT_REGISTER;
			// These variables were declared for the cascade section and are reused here. Each
			// block sets every one it reads.
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 600);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			// A narrower range than the input-channel temperature: raw -500..500 is -50.0..50.0
			// degrees.
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(500));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// RH
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 601);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_RH_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			// This uses the relative-humidity unit, while the input-channel RH at +5 uses plain
			// PERCENTAGE. Raw 0..10000 at 1 per 100 is 0.00..100.00.
			unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// CO2
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 602);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_CO2_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Setpoint
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 603);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			// Raw 20..420 at 1 per 10 gives a setpoint of 2.0..42.0 degrees. Its upper limit is
			// higher than the cascade setpoint's 32.0.
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(420));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Opmode
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 604);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			// Operating mode is a plain number with raw 0..4, not an option list.
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Fanspeed
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 605);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			// Fan speed is shown through measuredRouFanSpeedSet, not activeInactiveSet. That field
			// must also be set before this method runs.
			OptionListValueType optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
			optionListValueType.setOptionSet(measuredRouFanSpeedSet);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, optionListValueType);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// PIR Scannerstate
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 606);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// MIH Scannerstate
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 607);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Power temperature
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 608);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Power RH
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 609);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Power CO2
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 610);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Contact
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 611);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT");
			dataType = ValueDataType.SINT_16;
			optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
			optionListValueType.setOptionSet(activeInactiveSet);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, optionListValueType);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Feature read status
			modbusType = ModbusType.INPUT_REGISTER;
			// The offset goes from 611 to 613. Offsets 612, 614, 615, 618 and 619 get no
			// definition in this map.
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 613);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			// These last four take their identifiers from ValueTypeIdentifier constants rather
			// than building one from a string here.
			typeIdentifier = ValueTypeIdentifier.ROU_FEATURE_READ_STATUS;
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Hardware feature bit count
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 616);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT;
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			// A count of feature bits. 0..16 matches the width of the 16-bit register that holds
			// the bits at +617.
			range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Hardware feature bits
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 617);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = ValueTypeIdentifier.ROU_FEATURE_BITS;
			// For BIT_FIELD values the range is of type BIT_FIELD_LENGTH. Its bounds 0..16 give
			// the field length in bits, not limits on the register value.
			dataType = ValueDataType.BIT_FIELD;
			presentationType = ValuePresentationType.OPTION_MULTIPLE;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			// The bounds use unsigned 16-bit raw data, unlike the SINT_16 values above.
			range = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// Software feature bits
			modbusType = ModbusType.INPUT_REGISTER;
			// Software feature bits use the same 16-bit field layout as the hardware bits at +617.
			protocolAddress = new ProtocolAddress(baseChannelRegisterNr + 620);
			modbusAddress = new ModbusAddress(modbusType, protocolAddress);
			
			typeIdentifier = ValueTypeIdentifier.ROU_SW_FEATURE_BITS;
			dataType = ValueDataType.BIT_FIELD;
			presentationType = ValuePresentationType.OPTION_MULTIPLE;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			range = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16));
			
			valueTypeDescription = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, presentationType, scale, unit, range);
			ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNr);
			deviceValue = new DeviceValue(ioSpecifier, valueTypeDescription);
			addParameterDefinition(deviceValue, modbusAddress);
		}
	}

}
