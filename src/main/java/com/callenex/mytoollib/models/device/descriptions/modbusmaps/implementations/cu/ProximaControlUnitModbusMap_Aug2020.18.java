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
 * Register map for the Proxima control unit. Each value is built from a data type, scale, unit and
 * raw range, tagged with an IO specifier and channel, and registered through
 * addParameterDefinition. Addresses used by the blocks below: 100..607 for IO inputs, 700..820 for
 * room units, 1100..1605 for IO outputs, 2100..2228 for controllers and 2300..2302 for the cascade
 * controller.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {
	
	// Option sets for the option-list values
	private ValueOptionSet activeInactiveSet;
	/**
	 * These sets are attached by reference in defineInputRegisters, so every value given a set
	 * receives whatever the field holds when that method runs. A change to one set object affects
	 * every value that uses it.
	 */
	private ValueOptionSet measuredRouFanSpeedSet;
	
	/**
	 * Defines every value read from the unit. It also defines one holding register per controller,
	 * for the active mode. Raw limits are given in register counts; the scale turns them into
	 * engineering units.
	 */
	@Override
	protected void defineInputRegisters() {
		// Status registers come first. The channel blocks below start at register 100.
		defineStatusRegisters();
		
		// IO Module Blocks (6x100 = 600 registers)
		for(Integer channel = 1; channel <= 6; channel++) {
			// Channel n uses input registers 100*n+0..+7. For example, channel 3 reads 300..307
			// and channel 6 reads 600..607. Channels start at 1, so this loop never reaches
			// registers 0..99.
			int off = 100 * channel;
			
			// POWER MEASUREMENT ; 0.01 % ; Range: 0-100 %
			ModbusAddress    modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+0));
			// The same type identifier string is used for all six channels. Values are told apart
			// by the channel in the IO specifier.
			ValueTypeIdentifier valueTypeID    = new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT");
			// Every raw limit in this block must fit a signed 16-bit register (-32768..32767). The
			// option-list values further down also take this data type.
			ValueDataType dataType             = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			// 0.01 per count, so the raw maximum of 10000 reads as 100.00 %.
			ValueScale scale                  = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit unit                    = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			// rangeType is set once here and reused by every numeric value in the loop body.
			ValueRange.Type rangeType          = ValueRange.Type.NUMERIC;
			ValueRawData minRawValue           = ValueRawData.instantiateSigned16(0);
			ValueRawData maxRawValue           = ValueRawData.instantiateSigned16(10000);
			ValueRange valueRange              = new ValueRange(rangeType, minRawValue, maxRawValue);
			BasicDeviceValueType valueDefinition = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ValueIOSpecifierType ioType        = ValueIOSpecifierType.INPUT_MEASUREMENT;
			// The IO type plus the channel number place this value in input channel n. The same
			// type identifiers appear again under the output and controller IO types.
			ValueIOSpecifier ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			DeviceValue deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			
			// Each value gets its own freshly built ModbusAddress. Two values in this method never
			// share an address object.
			addParameterDefinition(deviceValue, modbusAddress);

			// VOLTAGE MEASUREMENT; 0.001 V; Range: 0.000 – 10.000 V 
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+1));
			valueTypeID       = new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT");
			// 0.001 per count: raw 10000 reads as 10.000 V.
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit              = new ValueUnit(ValueUnit.Type.VOLT);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// RES HI MEASUREMENT; Ohm, scale 10 per 1; Raw range: 0 – 30000
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+2));
			valueTypeID       = new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT");
			// Unlike the neighbouring values, this scale multiplies. With 10 per count, the raw
			// maximum of 30000 reads as 300000 Ohm.
			scale             = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.OHM);
			minRawValue       = ValueRawData.instantiateSigned16(  0);
			maxRawValue       = ValueRawData.instantiateSigned16(30000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// RES LOW MEASUREMENT; 0.1 Ohm; Range: 0.0 – 2000.0 Ohm
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+3));
			valueTypeID       = new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT");
			// 0.1 per count: raw 20000 reads as 2000.0 Ohm.
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit              = new ValueUnit(ValueUnit.Type.OHM);
			minRawValue       = ValueRawData.instantiateSigned16(    0);
			maxRawValue       = ValueRawData.instantiateSigned16(20000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// TEMPERATURE MEASUREMENT; 0.1 C; Range: − 50.0 – 100.0 C
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+4));
			valueTypeID       = new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit              = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			// This is the only input value here with a negative lower limit, which is why the
			// signed 16-bit type matters. Raw -500 * 0.1 = -50.0 C, and raw 1000 reads as 100.0 C.
			minRawValue       = ValueRawData.instantiateSigned16( -500);
			maxRawValue       = ValueRawData.instantiateSigned16( 1000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);


			// RH MEASUREMENT; 0.01 %; Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+5));
			valueTypeID       = new ValueTypeIdentifier("INPUT_RH_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16( 0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// CO2 MEASUREMENT; 1 ppm; Range: 0 – 5000 ppm
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+6));
			valueTypeID       = new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT");
			// Scale 1 per 1, so the raw register value equals ppm.
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			minRawValue       = ValueRawData.instantiateSigned16(    0);
			maxRawValue       = ValueRawData.instantiateSigned16( 5000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// CONTACT MEASUREMENT BOOLEAN; 0=OPEN, 1=CLOSED
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+7));
			valueTypeID       = new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT");
			// Option-list values carry no scale, unit or range. Their allowed raw values come from
			// the option set attached below.
			OptionListValueType optionDefinition = SingleOptionListDeviceValueType.instantiate(valueTypeID,dataType);
			// The same activeInactiveSet object is shared with the triac, 3P and room unit contact
			// values.
			optionDefinition.setOptionSet(activeInactiveSet);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, optionDefinition);
			addParameterDefinition(deviceValue, modbusAddress);
		}
		
		
		// IO Module Blocks (6x100 = 600 registers)
		for(Integer channel = 1; channel <= 6; channel++) {
			// Output channel n uses input registers 1000 + 100*n + 0..+5. For example, channel 1
			// reads 1100..1105 and channel 6 reads 1600..1605. These stay clear of the input
			// blocks (100..607) and the room unit blocks (700..820).
			int off = 1000 + (100 * channel);
			
			// POWER MEASUREMENT ; 0.01 % ; Range: 0-100 %
			ModbusAddress    modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+0));
			ValueTypeIdentifier valueTypeID    = new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT");
			ValueDataType dataType             = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale                  = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit unit                    = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type rangeType          = ValueRange.Type.NUMERIC;
			ValueRawData minRawValue           = ValueRawData.instantiateSigned16(0);
			ValueRawData maxRawValue           = ValueRawData.instantiateSigned16(10000);
			ValueRange valueRange              = new ValueRange(rangeType, minRawValue, maxRawValue);
			BasicDeviceValueType valueDefinition = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			// OUTPUT_MEASUREMENT separates these values from the input values that have the same
			// channel number.
			ValueIOSpecifierType ioType        = ValueIOSpecifierType.OUTPUT_MEASUREMENT;
			ValueIOSpecifier ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			DeviceValue deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			
			addParameterDefinition(deviceValue, modbusAddress);

			// VOLTAGE MEASUREMENT ; 0.001 V ; Range 0-10 V
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+1));
			valueTypeID       = new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit              = new ValueUnit(ValueUnit.Type.VOLT);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// CURRENT MEASUREMENT ; 0.001 mA ; range 0-20 mA
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+2));
			valueTypeID       = new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT");
			// 0.001 per count: raw 20000 reads as 20.000 mA.
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit              = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
			minRawValue       = ValueRawData.instantiateSigned16(    0);
			maxRawValue       = ValueRawData.instantiateSigned16(20000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// TRIAC STATE MEASUREMENT BOOLEAN; 0=OPEN(=OFF), 1=CLOSED(=ON)
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+3));
			valueTypeID       = new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT");
			OptionListValueType optionDefinition = SingleOptionListDeviceValueType.instantiate(valueTypeID,dataType);
			// 0 and 1 are the only states named in the comment above. The shared set decides how
			// they are shown.
			optionDefinition.setOptionSet(activeInactiveSet);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, optionDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// FANSPEED STEPS MEASUREMENT UNIT less; 1; range 0-3 (discrete steps, ranging from 0=fan OFF to 3)
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+4));
			valueTypeID       = new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.UNITLESS);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			// Fan steps are mapped as a numeric 0..3 value with scale 1, not as an option list.
			// The raw value is the step number.
			maxRawValue       = ValueRawData.instantiateSigned16(3);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// FANSPEED PERCENTAGE MEASUREMENT; UNIT 0.01 % ; Range: 0-100.00%
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+5));
			valueTypeID       = new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16( 0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);
		}
		
		// Controller Blocks (2x100)
		for(Integer channel = 1; channel <= 2; channel++) {
			int     off = 100 * channel;
			// Controller n uses input registers 2000 + 100*n + 0..+6, which gives 2100..2106 and
			// 2200..2206. A third channel would start at 2300, which the cascade block below
			// already uses.
			int out_off = off + 2000;

			// ACTIVE MODE (0=COOLING only, 1=PASSIVE HEATING/COOLING, 2=ACTIVE HEATING/COOLING)
			ModbusAddress    modbusAddress     = new ModbusAddress (ModbusType.HOLDING_REGISTER, new ProtocolAddress(out_off+28));
			// The address just above is a HOLDING_REGISTER at out_off+28 (2128 or 2228). It is the
			// only holding register defined in this method; every other address here is an input
			// register.
			ValueTypeIdentifier valueTypeID    = new ValueTypeIdentifier("CTRLR_ACTIVE_MODE");
			ValueDataType dataType             = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale                  = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit unit                    = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type rangeType          = ValueRange.Type.NUMERIC;
			ValueRawData minRawValue           = ValueRawData.instantiateSigned16(0);
			// The raw range 0..2 covers the three modes listed in the comment above.
			ValueRawData maxRawValue           = ValueRawData.instantiateSigned16(2);
			ValueRange valueRange              = new ValueRange(rangeType, minRawValue, maxRawValue);
			BasicDeviceValueType valueDefinition = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ValueIOSpecifierType ioType        = ValueIOSpecifierType.CONTROLLER_MEASUREMENT;
			ValueIOSpecifier ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			DeviceValue deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			deviceValue.setIgnoreInValueValidityCheck();
			
			// This is a R/W register, so add as parameter, but then also make sure to set ignore in validity check
			addParameterDefinition(deviceValue, modbusAddress);

			// HEATING OUTPUT MEASUREMENT; 0.01 %; Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off));
			// The heating output sits at the start of the controller block, at offset +0.
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(       0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			// This is a new DeviceValue object, so the validity-check exemption set on the active
			// mode value stays with that value only.
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// COOLING OUTPUT MEASUREMENT;  0.01 %; Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off+1));
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(       0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// RH OUTPUT MEASUREMENT;  0.01 %; Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off+2));
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(       0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// CO OUTPUT MEASUREMENT;  0.01 %; Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off+3));
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(       0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// MAXPOWER OUTPUT MEASUREMENT;  0.01 %; Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off+4));
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(       0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// 3P RAISE MEASUREMENT; 0=OFF, 1=ON
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off+5));
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT");
			// This variable is declared here and reused by 3P lower, which gets its own new
			// instance. Each value therefore has a separate option-list definition sharing one
			// option set.
			OptionListValueType optionDefinition = SingleOptionListDeviceValueType.instantiate(valueTypeID,dataType);
			optionDefinition.setOptionSet(activeInactiveSet);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, optionDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// 3P LOWER MEASUREMENT; 0=OFF, 1=ON
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off+6));
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT");
			optionDefinition  = SingleOptionListDeviceValueType.instantiate(valueTypeID,dataType);
			optionDefinition.setOptionSet(activeInactiveSet);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, optionDefinition);
			addParameterDefinition(deviceValue, modbusAddress);
		}
		
		// Cascade Controller Block (this is not a full block starting with its own address, 
		// there are just 3 additional parameters)
		{
			// The cascade controller has a single fixed channel, 1. Its registers 2300..2302 lie
			// where a third controller block would begin.
			Integer cascadeChannel = 1;
			// CURRENT SETPOINT	
		ModbusAddress modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(2300));
		ValueTypeIdentifier valueTypeID    = new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT");
		ValueDataType dataType             = ValueDataType.SINT_16;
		ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
		ValueScale scale                  = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
		ValueUnit unit                    = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
		ValueRange.Type rangeType          = ValueRange.Type.NUMERIC;
		ValueRawData minRawValue           = ValueRawData.instantiateSigned16( 20);  // 2.0 C    20 * 0.1
		ValueRawData maxRawValue           = ValueRawData.instantiateSigned16(320);  // 32.0 C  320 * 0.1
		ValueRange valueRange              = new ValueRange(rangeType, minRawValue, maxRawValue);
		BasicDeviceValueType valueDefinition = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
				scale, unit, valueRange);
		// CASCADE_CONTROLLER_MEASUREMENT keeps these values apart from controller channel 1, which
		// uses the same channel number.
		ValueIOSpecifierType ioType        = ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT;
		ValueIOSpecifier ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, cascadeChannel);
		DeviceValue deviceValue = new DeviceValue (ioSpecifier, valueDefinition);

		addParameterDefinition(deviceValue, modbusAddress);
			
			// HEATING OUTPUT
		modbusAddress         = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(2301));
		valueTypeID        = new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT");
		scale              = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		unit               = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		minRawValue        = ValueRawData.instantiateSigned16(0);
		maxRawValue        = ValueRawData.instantiateSigned16(10000);
		valueRange         = new ValueRange(rangeType, minRawValue, maxRawValue);
		valueDefinition    = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
				 scale,  unit, valueRange);
		ioSpecifier        = ValueIOSpecifier.instantiateChannelSpecifier(ioType, cascadeChannel);
		deviceValue        = new DeviceValue (ioSpecifier, valueDefinition);  // Construct Value Object
		addParameterDefinition(deviceValue,  modbusAddress);

			// COOLING OUTPUT
		modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(2302));
		valueTypeID       = new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT");
		scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		minRawValue       = ValueRawData.instantiateSigned16(0);
		maxRawValue       = ValueRawData.instantiateSigned16(10000);
		valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
		valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
				scale, unit, valueRange);
		ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, cascadeChannel);
		deviceValue       = new DeviceValue (ioSpecifier, valueDefinition);
		addParameterDefinition(deviceValue,  modbusAddress);
		}

		// ROOM UNIT HANDLER (2x100)
		for(Integer channel = 1; channel <= 2; channel++) {
			// Room unit n uses input registers 600 + 100*n + offset, giving 700..720 and 800..820.
			// The block starts directly above the sixth IO input block (600..607). The offsets
			// used are not contiguous: +12, +14, +15, +18 and +19 are not mapped.
			int off = 100 * channel + 100 * 6;
			
			// TEMPERATURE MEASUREMENT; 0.1 C; Range: − 50.0 – 50.0 C
			ModbusAddress    modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+0));
			ValueTypeIdentifier valueTypeID    = new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT");
			ValueDataType dataType             = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale                  = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit unit                    = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			ValueRange.Type rangeType          = ValueRange.Type.NUMERIC;
			// Raw -500..500 at 0.1 per count reads as -50.0..50.0 C. This is narrower than the
			// 100.0 C limit used for IO input temperature.
			ValueRawData minRawValue           = ValueRawData.instantiateSigned16( -500);
			ValueRawData maxRawValue           = ValueRawData.instantiateSigned16( 500);
			ValueRange valueRange              = new ValueRange(rangeType, minRawValue, maxRawValue);
			BasicDeviceValueType valueDefinition = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ValueIOSpecifierType ioType        = ValueIOSpecifierType.ROOMUNIT_MEASUREMENT;
			ValueIOSpecifier ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			DeviceValue deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			
			addParameterDefinition(deviceValue, modbusAddress);

			// RH MEASUREMENT; 0.01%; Range: 0-100.00%
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+1));
			valueTypeID       = new ValueTypeIdentifier("ROU_RH_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16( 0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// CO2 MEASUREMENT; 1 ppm; Range: 0-5000
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+2));
			valueTypeID       = new ValueTypeIdentifier("ROU_CO2_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(5000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// SETPOINT MEASUREMENT; 0.1 C; Range: 2.0 – 42.0 C
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+3));
			valueTypeID       = new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit              = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			minRawValue       = ValueRawData.instantiateSigned16( 20);  //  2 * 10
			maxRawValue       = ValueRawData.instantiateSigned16(420);  // 42 * 10
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// OPMODE MEASUREMENT; 0-4
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+4));
			valueTypeID       = new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.UNITLESS);
			minRawValue       = ValueRawData.instantiateSigned16( 0);
			// The operating mode is a plain numeric 0..4 with no option set attached.
			maxRawValue       = ValueRawData.instantiateSigned16( 4);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// FANSPEED MEASUREMENT; 0=stop,1=1,2,3: read only: mapped as enum
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+5));
			valueTypeID       = new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT");
			OptionListValueType optionDefinition = SingleOptionListDeviceValueType.instantiate(valueTypeID,dataType);
			// This is the only value that uses measuredRouFanSpeedSet.
			optionDefinition.setOptionSet(measuredRouFanSpeedSet);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, optionDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// PIRSTATE MEASUREMENT 	(0=OFF, 1=ON)
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+6));
			valueTypeID       = new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.UNITLESS);
			// PIR state is a numeric 0..1 range rather than an option list. It is shown as a
			// number, not through activeInactiveSet.
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(1);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// MIHSTATE MEASUREMENT 	(0=EMPTY, 1=AVAILABLE/OCCUPIED)
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+7));
			valueTypeID       = new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.UNITLESS);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(1);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// POWTEMP MEASUREMENT UNIT 0.01 % 	Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+8));
			valueTypeID       = new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// POWRH MEASUREMENT UNIT 0.01 % 	Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+9));
			valueTypeID       = new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// POWCO2 MEASUREMENT UNIT 0.01 % 	Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+10));
			valueTypeID       = new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// CONTACT MEASUREMENT Boolean (0=OPEN, 1=CLOSED)
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+11));
			valueTypeID       = new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT");
			optionDefinition  = SingleOptionListDeviceValueType.instantiate(valueTypeID,dataType);
			optionDefinition.setOptionSet(activeInactiveSet);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, optionDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// FEATURE_READ_STATUS (read future features status) 		1=RATED_CURRENT;2=SWILWS
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+13));
			// The identifier comes from a ValueTypeIdentifier constant, not from a string built
			// here. The same holds for the feature values that follow.
			valueTypeID       = ValueTypeIdentifier.ROU_FEATURE_READ_STATUS; 			
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.UNITLESS);
			minRawValue       = ValueRawData.instantiateSigned16(0); 	// 0=none
			maxRawValue       = ValueRawData.instantiateSigned16(2); 	// 2=SWILWS	
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// FEATURE_BIT_COUNT (# bits in FEATURE_BITS)
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+16));
			valueTypeID       = ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT; 			
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.UNITLESS);
			minRawValue       = ValueRawData.instantiateSigned16(0);  
			// At most 16, since the bit field it describes is a single 16-bit register.
			maxRawValue       = ValueRawData.instantiateSigned16(16);  		
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// ROU_FEATURE_BITS (read future features status) 	
			modbusAddress           = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+17));
			valueTypeID             = ValueTypeIdentifier.ROU_FEATURE_BITS; 			
			// From here on, the loop-body locals hold bit-field settings. The data type,
			// presentation and range type below stay in effect for ROU_SW_FEATURE_BITS. They are
			// reset only when the next iteration redeclares the locals.
			dataType                = ValueDataType.BIT_FIELD;
			presentationType        = ValuePresentationType.OPTION_MULTIPLE;
			scale                   = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit                    = new ValueUnit(ValueUnit.Type.UNITLESS);  // dimension nondeterminate
			// With BIT_FIELD_LENGTH, the range gives the bit-field length as 0..16, not limits on
			// the register value.
			rangeType               = ValueRange.Type.BIT_FIELD_LENGTH; 
			// Bit-field limits are built as unsigned 16-bit, unlike the signed raw limits
			// elsewhere in this method.
			minRawValue             = ValueRawData.instantiateUnsigned16(0);  
			maxRawValue             = ValueRawData.instantiateUnsigned16(16);  		
			valueRange              = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition         = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					 scale,  unit, valueRange);
			ioSpecifier             = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// ROU_SW_FEATURE_BITS (inform about software features); same bit field types as above
			modbusAddress    = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+20));
			// This value relies on dataType, presentationType and rangeType still holding the
			// bit-field settings set for ROU_FEATURE_BITS.
			valueTypeID      = ValueTypeIdentifier.ROU_SW_FEATURE_BITS; 			
			scale            = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit            	= new ValueUnit(ValueUnit.Type.UNITLESS);  // dimension nondeterminate
			minRawValue      = ValueRawData.instantiateUnsigned16(0);  
			maxRawValue      = ValueRawData.instantiateUnsigned16(16);  		
			valueRange       = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition  = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier      = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue      = new DeviceValue (ioSpecifier, valueDefinition);
			// Any value added after this one in the loop body would inherit BIT_FIELD,
			// OPTION_MULTIPLE and BIT_FIELD_LENGTH unless they are set again.
			addParameterDefinition(deviceValue, modbusAddress);

		}
	}

}
