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
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

/**
 * This is the Modbus register map for this control unit. Each measurement is a DeviceValue built
 * from an identifier, data type, presentation, scale, unit and raw range, tied to a channel
 * specifier, and registered against one Modbus address. Values are signed 16-bit unless noted, so
 * every raw limit must fit in -32768..32767.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription {
	/**
	 * This is the shared two-state option set for input contact, output triac state, controller
	 * 3-point raise and lower, and room unit contact. setOptionSet receives whatever reference
	 * this field holds when defineInputRegisters runs, so it must be assigned before that call.
	 */
	private ValueOptionSet activeInactiveSet;
	/**
	 * This option set is used only by ROU_FANSPEED_MEASUREMENT. As with activeInactiveSet, the
	 * field's value at the time defineInputRegisters runs is what gets passed, so it must be
	 * assigned first.
	 */
	private ValueOptionSet measuredRouFanSpeedSet;

	/**
	 * This method registers all read-side values: status registers first, then six input channels,
	 * six output channels, two controller modules, one cascade controller and two room units. Each
	 * loop iteration adds one definition per register it lists. Address blocks are offset plus 100
	 * per channel, and the comments on the offsets give the limits that keep blocks from
	 * overlapping.
	 */
	@Override
	protected void defineInputRegisters() {
		// Multiple Channels
		int nrOfInputChannels = 6;
		// With the output offset at 1000 and a stride of 100, channel 7 would start at 1700. That
		// is still below the controller range starting at 2100.
		int nrOfOutputChannels = 6;
		// This count drives both the controller loop and the room unit loop. Changing it adds or
		// removes controller blocks and room unit blocks together, and both address layouts above
		// depend on it staying at 2.
		int nrOfModuleChannels = 2;
		
		int inputRegisterOffset = 0;
		// Output channels 1..6 use blocks 1100..1105 through 1600..1605. These stay above room
		// unit 2 at 800..817 and below controller module 1 at 2100.
		int outputRegisterOffset = 1000;
		// Controller modules sit at 2100 and 2200, and their holding register is at base + 28,
		// which gives 2128 and 2228. A third module channel would start at 2300, the same address
		// as the cascade setpoint at cascadeRegisterOffset. nrOfModuleChannels therefore cannot
		// grow past 2 unless the cascade offset moves too.
		int ctrlRegisterOffset = 2000;
		int cascadeRegisterOffset = 2300;
		// Room unit blocks are computed as 600 + 100 * chnIx, so unit 1 starts at 700 and unit 2
		// at 800. Input channel 6 occupies 600..607, just below them. Raising nrOfInputChannels to
		// 7 would put that channel's block at 700..707, on top of room unit 1, and both would
		// claim the same input registers.
		int roomUnitRegisterOffset = 600;
		
		// This runs before the channel loops, so its definitions are added ahead of every channel
		// definition.
		defineStatusRegisters();
		
		// IO input channel measurements, one block of 100 registers per channel
		for (int chnIx = 1; chnIx <= nrOfInputChannels; chnIx++) {
			// The stride is 100 and numbering starts at 1, so channel 1 uses 100..107 and channel
			// 6 uses 600..607. The block 0..99 below the first channel is not touched by this
			// loop. Each channel defines eight registers at offsets 0..7.
			int baseAddress = inputRegisterOffset + chnIx * 100;
						
			ModbusAddress inputpowermeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress));
			ValueTypeIdentifier inputpowermeasurementID = new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT");
			ValueDataType inputpowermeasurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputpowermeasurementPresentation = ValuePresentationType.NUMERIC;
			// Raw 0..10000 at 1/100 scale spans 0.00..100.00 %, so raw 4250 reads as 42.50 %.
			ValueScale inputpowermeasurementScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit inputpowermeasurementUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type inputpowermeasurementRangeType = ValueRange.Type.NUMERIC;
			ValueRawData inputpowermeasurementMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData inputpowermeasurementMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType inputpowermeasurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputpowermeasurementID, inputpowermeasurementDataType, inputpowermeasurementPresentation, inputpowermeasurementScale, inputpowermeasurementUnit, 
					new ValueRange(inputpowermeasurementRangeType, inputpowermeasurementMinValue, inputpowermeasurementMaxValue));
			// All eight values of one input channel share this specifier type and index, and
			// within the channel they are told apart by their identifier. The same identifier
			// repeats for all six channels, so only chnIx separates one channel's value from
			// another's.
			ValueIOSpecifier inputpowermeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			// Each iteration creates a new DeviceValue for every register. No DeviceValue is
			// shared between channels; the option sets are the only objects reused.
			DeviceValue inputpowerMeasurement1 = new DeviceValue(inputpowermeasurementIOSpecifier1, inputpowermeasurementValueType1);
			addParameterDefinition(inputpowerMeasurement1, inputpowermeasurementregisterAddress);
			
			ModbusAddress inputvoltagemeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1));
			ValueTypeIdentifier inputvoltagemeasurementID = new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT");
			ValueDataType inputvoltagemeasurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputvoltagemeasurementPresentation = ValuePresentationType.NUMERIC;
			// Raw 0..10000 at 1/1000 scale spans 0.000..10.000 V, so raw 2500 reads as 2.500 V.
			ValueScale inputvoltagemeasurementScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			ValueUnit inputvoltagemeasurementUnit = new ValueUnit(ValueUnit.Type.VOLT);
			ValueRange.Type inputvoltagemeasurementRangeType = ValueRange.Type.NUMERIC;
			ValueRawData inputvoltagemeasurementMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData inputvoltagemeasurementMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType inputvoltagemeasurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputvoltagemeasurementID, inputvoltagemeasurementDataType, inputvoltagemeasurementPresentation, inputvoltagemeasurementScale, inputvoltagemeasurementUnit, 
					new ValueRange(inputvoltagemeasurementRangeType, inputvoltagemeasurementMinValue, inputvoltagemeasurementMaxValue));
			ValueIOSpecifier inputvoltagemeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputvoltageMeasurement1 = new DeviceValue(inputvoltagemeasurementIOSpecifier1, inputvoltagemeasurementValueType1);
			addParameterDefinition(inputvoltageMeasurement1, inputvoltagemeasurementregisterAddress);
			
			ModbusAddress inputresistancehimeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2));
			ValueTypeIdentifier inputresistancehimeasurementID = new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT");
			ValueDataType inputresistancehimeasurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputresistancehimeasurementPresentation = ValuePresentationType.NUMERIC;
			// This scale multiplies rather than divides. Raw 0..30000 at 10 per 1 covers 0..300000
			// Ω, with one raw step worth 10 Ω, so raw 1234 reads as 12340 Ω. As SINT_16, the raw
			// maximum cannot exceed 32767, which caps this value at 327670 Ω.
			ValueScale inputresistancehimeasurementScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
			ValueUnit inputresistancehimeasurementUnit = new ValueUnit(ValueUnit.Type.OHM);
			ValueRange.Type inputresistancehimeasurementRangeType = ValueRange.Type.NUMERIC;
			ValueRawData inputresistancehimeasurementMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData inputresistancehimeasurementMaxValue = ValueRawData.instantiateSigned16(30000);
			BasicDeviceValueType inputresistancehimeasurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputresistancehimeasurementID, inputresistancehimeasurementDataType, inputresistancehimeasurementPresentation, inputresistancehimeasurementScale, inputresistancehimeasurementUnit, 
					new ValueRange(inputresistancehimeasurementRangeType, inputresistancehimeasurementMinValue, inputresistancehimeasurementMaxValue));
			ValueIOSpecifier inputresistancehimeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputresistanceHiMeasurement1 = new DeviceValue(inputresistancehimeasurementIOSpecifier1, inputresistancehimeasurementValueType1);
			addParameterDefinition(inputresistanceHiMeasurement1, inputresistancehimeasurementregisterAddress);
			
			ModbusAddress inputresistancelowmeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 3));
			ValueTypeIdentifier inputresistancelowmeasurementID = new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT");
			ValueDataType inputresistancelowmeasurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputresistancelowmeasurementPresentation = ValuePresentationType.NUMERIC;
			// This uses the same ohm unit as the high range at base + 2, but with the finer 1/10
			// scale. Raw 0..20000 covers 0.0..2000.0 Ω in 0.1 Ω steps, so raw 4700 reads as 470.0
			// Ω.
			ValueScale inputresistancelowmeasurementScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit inputresistancelowmeasurementUnit = new ValueUnit(ValueUnit.Type.OHM);
			ValueRange.Type inputresistancelowmeasurementRangeType = ValueRange.Type.NUMERIC;
			ValueRawData inputresistancelowmeasurementMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData inputresistancelowmeasurementMaxValue = ValueRawData.instantiateSigned16(20000);
			BasicDeviceValueType inputresistancelowmeasurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputresistancelowmeasurementID, inputresistancelowmeasurementDataType, inputresistancelowmeasurementPresentation, inputresistancelowmeasurementScale, inputresistancelowmeasurementUnit, 
					new ValueRange(inputresistancelowmeasurementRangeType, inputresistancelowmeasurementMinValue, inputresistancelowmeasurementMaxValue));
			ValueIOSpecifier inputresistancelowmeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputresistanceLowMeasurement1 = new DeviceValue(inputresistancelowmeasurementIOSpecifier1, inputresistancelowmeasurementValueType1);
			addParameterDefinition(inputresistanceLowMeasurement1, inputresistancelowmeasurementregisterAddress);
			
			ModbusAddress inputtempmeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 4));
			ValueTypeIdentifier inputtempmeasurementID = new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT");
			ValueDataType inputtempmeasurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputtempmeasurementPresentation = ValuePresentationType.NUMERIC;
			ValueScale inputtempmeasurementScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit inputtempmeasurementUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			ValueRange.Type inputtempmeasurementRangeType = ValueRange.Type.NUMERIC;
			// Raw -500..1000 at 1/10 scale spans -50.0..100.0 degrees. The signed data type is
			// what allows the negative lower limit.
			ValueRawData inputtempmeasurementMinValue = ValueRawData.instantiateSigned16(-500);
			ValueRawData inputtempmeasurementMaxValue = ValueRawData.instantiateSigned16(1000);
			BasicDeviceValueType inputtempmeasurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputtempmeasurementID, inputtempmeasurementDataType, inputtempmeasurementPresentation, inputtempmeasurementScale, inputtempmeasurementUnit, 
					new ValueRange(inputtempmeasurementRangeType, inputtempmeasurementMinValue, inputtempmeasurementMaxValue));
			ValueIOSpecifier inputtempmeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputtempMeasurement1 = new DeviceValue(inputtempmeasurementIOSpecifier1, inputtempmeasurementValueType1);
			addParameterDefinition(inputtempMeasurement1, inputtempmeasurementregisterAddress);
			
			ModbusAddress inputrhmeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 5));
			ValueTypeIdentifier inputrhmeasurementID = new ValueTypeIdentifier("INPUT_RH_MEASUREMENT");
			ValueDataType inputrhmeasurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputrhmeasurementPresentation = ValuePresentationType.NUMERIC;
			// Raw 0..10000 at 1/100 spans 0.00..100.00 %. The unit here is plain PERCENTAGE, while
			// the room unit RH value uses RELATIVE_HUMIDITY_PERCENTAGE.
			ValueScale inputrhmeasurementScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit inputrhmeasurementUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type inputrhmeasurementRangeType = ValueRange.Type.NUMERIC;
			ValueRawData inputrhmeasurementMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData inputrhmeasurementMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType inputrhmeasurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputrhmeasurementID, inputrhmeasurementDataType, inputrhmeasurementPresentation, inputrhmeasurementScale, inputrhmeasurementUnit, 
					new ValueRange(inputrhmeasurementRangeType, inputrhmeasurementMinValue, inputrhmeasurementMaxValue));
			ValueIOSpecifier inputrhmeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputrhMeasurement1 = new DeviceValue(inputrhmeasurementIOSpecifier1, inputrhmeasurementValueType1);
			addParameterDefinition(inputrhMeasurement1, inputrhmeasurementregisterAddress);
			
			ModbusAddress inputco2measurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 6));
			ValueTypeIdentifier inputco2measurementID = new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT");
			ValueDataType inputco2measurementDataType = ValueDataType.SINT_16;
			ValuePresentationType inputco2measurementPresentation = ValuePresentationType.NUMERIC;
			// At a scale of 1 per 1 the raw value is the ppm reading itself, limited to 0..5000.
			ValueScale inputco2measurementScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit inputco2measurementUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			ValueRange.Type inputco2measurementRangeType = ValueRange.Type.NUMERIC;
			ValueRawData inputco2measurementMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData inputco2measurementMaxValue = ValueRawData.instantiateSigned16(5000);
			BasicDeviceValueType inputco2measurementValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					inputco2measurementID, inputco2measurementDataType, inputco2measurementPresentation, inputco2measurementScale, inputco2measurementUnit, 
					new ValueRange(inputco2measurementRangeType, inputco2measurementMinValue, inputco2measurementMaxValue));
			ValueIOSpecifier inputco2measurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputco2Measurement1 = new DeviceValue(inputco2measurementIOSpecifier1, inputco2measurementValueType1);
			addParameterDefinition(inputco2Measurement1, inputco2measurementregisterAddress);
			
			ModbusAddress inputcontactmeasurementregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 7));
			// This option list type has no explicit ValueRange. Its allowed values come from
			// activeInactiveSet, so changing that set changes what this register accepts on every
			// channel.
			OptionListValueType inputcontactMeasurementType1 = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"), ValueDataType.SINT_16);
			inputcontactMeasurementType1.setOptionSet(activeInactiveSet);
			ValueIOSpecifier inputcontactMeasurementIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, chnIx);
			DeviceValue inputcontactMeasurement1 = new DeviceValue(inputcontactMeasurementIOSpecifier1, inputcontactMeasurementType1);
			addParameterDefinition(inputcontactMeasurement1, inputcontactmeasurementregisterAddress);
		}
		
		// IO output channel measurements
		for (int chnIx = 1; chnIx <= nrOfOutputChannels; chnIx++) {
			int baseAddress = outputRegisterOffset + chnIx * 100;  
		
			ModbusAddress outputpowerregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress));
			ValueTypeIdentifier outputpowerID = new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT");
			ValueDataType outputpowerDataType = ValueDataType.SINT_16;
			ValuePresentationType outputpowerPresentation = ValuePresentationType.NUMERIC;
			ValueScale outputpowerScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit outputpowerUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type outputpowerRangeType = ValueRange.Type.NUMERIC;
			ValueRawData outputpowerMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData outputpowerMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType outputpowerValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					outputpowerID, outputpowerDataType, outputpowerPresentation, outputpowerScale, outputpowerUnit, 
					new ValueRange(outputpowerRangeType, outputpowerMinValue, outputpowerMaxValue));
			ValueIOSpecifier outputpowerIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, chnIx);
			DeviceValue outputpowerMeasurement1 = new DeviceValue(outputpowerIOSpecifier1, outputpowerValueType1);
			addParameterDefinition(outputpowerMeasurement1, outputpowerregisterAddress);
			
			ModbusAddress outputvoltageregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1));
			ValueTypeIdentifier outputvoltageID = new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT");
			ValueDataType outputvoltageDataType = ValueDataType.SINT_16;
			ValuePresentationType outputvoltagePresentation = ValuePresentationType.NUMERIC;
			ValueScale outputvoltageScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			ValueUnit outputvoltageUnit = new ValueUnit(ValueUnit.Type.VOLT);
			ValueRange.Type outputvoltageRangeType = ValueRange.Type.NUMERIC;
			ValueRawData outputvoltageMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData outputvoltageMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType outputvoltageValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					outputvoltageID, outputvoltageDataType, outputvoltagePresentation, outputvoltageScale, outputvoltageUnit, 
					new ValueRange(outputvoltageRangeType, outputvoltageMinValue, outputvoltageMaxValue));
			ValueIOSpecifier outputvoltageIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, chnIx);
			DeviceValue outputvoltageMeasurement1 = new DeviceValue(outputvoltageIOSpecifier1, outputvoltageValueType1);
			addParameterDefinition(outputvoltageMeasurement1, outputvoltageregisterAddress);
			
			ModbusAddress outputcurrentregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2));
			ValueTypeIdentifier outputcurrentID = new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT");
			ValueDataType outputcurrentDataType = ValueDataType.SINT_16;
			ValuePresentationType outputcurrentPresentation = ValuePresentationType.NUMERIC;
			// A 1/1000 scale paired with a milliampere unit makes raw 0..20000 span 0.000..20.000
			// mA. Raw 4000 reads as 4.000 mA.
			ValueScale outputcurrentScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			ValueUnit outputcurrentUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
			ValueRange.Type outputcurrentRangeType = ValueRange.Type.NUMERIC;
			ValueRawData outputcurrentMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData outputcurrentMaxValue = ValueRawData.instantiateSigned16(20000);
			BasicDeviceValueType outputcurrentValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					outputcurrentID, outputcurrentDataType, outputcurrentPresentation, outputcurrentScale, outputcurrentUnit, 
					new ValueRange(outputcurrentRangeType, outputcurrentMinValue, outputcurrentMaxValue));
			ValueIOSpecifier outputcurrentIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, chnIx);
			DeviceValue outputcurrentMeasurement1 = new DeviceValue(outputcurrentIOSpecifier1, outputcurrentValueType1);
			addParameterDefinition(outputcurrentMeasurement1, outputcurrentregisterAddress);
			
			ModbusAddress outputtriacstateregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 3));
			// The triac state is a two-state option list through activeInactiveSet, like the input
			// contact, rather than a numeric 0..1 value.
			OptionListValueType outputtriacstateType1 = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"), ValueDataType.SINT_16);
			outputtriacstateType1.setOptionSet(activeInactiveSet);
			ValueIOSpecifier outputtriacstateIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, chnIx);
			DeviceValue outputtriacstateMeasurement1 = new DeviceValue(outputtriacstateIOSpecifier1, outputtriacstateType1);
			addParameterDefinition(outputtriacstateMeasurement1, outputtriacstateregisterAddress);
			
			ModbusAddress outputfanspeedstepregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 4));
			ValueTypeIdentifier outputfanspeedstepID = new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT");
			ValueDataType outputfanspeedstepDataType = ValueDataType.SINT_16;
			ValuePresentationType outputfanspeedstepPresentation = ValuePresentationType.NUMERIC;
			ValueScale outputfanspeedstepScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit outputfanspeedstepUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type outputfanspeedstepRangeType = ValueRange.Type.NUMERIC;
			ValueRawData outputfanspeedstepMinValue = ValueRawData.instantiateSigned16(0);
			// This is a plain step count from 0 to 3, with no scaling and no unit. The percentage
			// form of the fan speed is the separate register at base + 5.
			ValueRawData outputfanspeedstepMaxValue = ValueRawData.instantiateSigned16(3);
			BasicDeviceValueType outputfanspeedstepValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					outputfanspeedstepID, outputfanspeedstepDataType, outputfanspeedstepPresentation, outputfanspeedstepScale, outputfanspeedstepUnit, 
					new ValueRange(outputfanspeedstepRangeType, outputfanspeedstepMinValue, outputfanspeedstepMaxValue));
			ValueIOSpecifier outputfanspeedstepIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, chnIx);
			DeviceValue outputfanspeedstepMeasurement1 = new DeviceValue(outputfanspeedstepIOSpecifier1, outputfanspeedstepValueType1);
			addParameterDefinition(outputfanspeedstepMeasurement1, outputfanspeedstepregisterAddress);
			
			ModbusAddress outputfanspeedpercregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 5));
			ValueTypeIdentifier outputfanspeedpercID = new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT");
			ValueDataType outputfanspeedpercDataType = ValueDataType.SINT_16;
			ValuePresentationType outputfanspeedpercPresentation = ValuePresentationType.NUMERIC;
			ValueScale outputfanspeedpercScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit outputfanspeedpercUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type outputfanspeedpercRangeType = ValueRange.Type.NUMERIC;
			ValueRawData outputfanspeedpercMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData outputfanspeedpercMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType outputfanspeedpercValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					outputfanspeedpercID, outputfanspeedpercDataType, outputfanspeedpercPresentation, outputfanspeedpercScale, outputfanspeedpercUnit, 
					new ValueRange(outputfanspeedpercRangeType, outputfanspeedpercMinValue, outputfanspeedpercMaxValue));
			ValueIOSpecifier outputfanspeedpercIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, chnIx);
			DeviceValue outputfanspeedpercMeasurement1 = new DeviceValue(outputfanspeedpercIOSpecifier1, outputfanspeedpercValueType1);
			addParameterDefinition(outputfanspeedpercMeasurement1, outputfanspeedpercregisterAddress);
		}
		
		// Controller modules: active mode (holding register) and output measurements
		for (int chnIx = 1; chnIx <= nrOfModuleChannels; chnIx++) {
			// Module 1 uses base 2100 and module 2 uses base 2200.
			int baseAddress = ctrlRegisterOffset + chnIx * 100;
			
			// This is the only holding register defined in this method; every other value here is
			// an input register. For module 1 it is 2128 and for module 2 it is 2228. The
			// controller's input registers stay at base + 0..6, so the holding address lies well
			// apart from them.
			ModbusAddress ctrlactivemoderegisterAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(baseAddress + 28));
			ValueTypeIdentifier ctrlactivemodeID = new ValueTypeIdentifier("CTRLR_ACTIVE_MODE");
			ValueDataType ctrlactivemodeDataType = ValueDataType.SINT_16;
			ValuePresentationType ctrlactivemodePresentation = ValuePresentationType.NUMERIC;
			ValueScale ctrlactivemodeScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit ctrlactivemodeUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type ctrlactivemodeRangeType = ValueRange.Type.NUMERIC;
			ValueRawData ctrlactivemodeMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData ctrlactivemodeMaxValue = ValueRawData.instantiateSigned16(2);
			BasicDeviceValueType ctrlactivemodeValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					ctrlactivemodeID, ctrlactivemodeDataType, ctrlactivemodePresentation, ctrlactivemodeScale, ctrlactivemodeUnit, 
					new ValueRange(ctrlactivemodeRangeType, ctrlactivemodeMinValue, ctrlactivemodeMaxValue));
			ValueIOSpecifier ctrlactivemodeIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrlactivemodeMeasurement1 = new DeviceValue(ctrlactivemodeIOSpecifier1, ctrlactivemodeValueType1);
			// This is the only value in the map marked to be skipped by the value validity check.
			// Its 0..2 range is still attached to the value type, so the limits remain available
			// even though the check ignores this value.
			ctrlactivemodeMeasurement1.setIgnoreInValueValidityCheck();
			addParameterDefinition(ctrlactivemodeMeasurement1, ctrlactivemoderegisterAddress);
			
			// Heating, cooling, RH, CO and max power outputs take base + 0..4, each a percentage
			// at 1/100 scale with raw 0..10000. The 3-point raise and lower states take base + 5
			// and base + 6.
			ModbusAddress ctrloutheatingregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress));
			ValueTypeIdentifier ctrloutheatingID = new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT");
			ValueDataType ctrloutheatingDataType = ValueDataType.SINT_16;
			ValuePresentationType ctrloutheatingPresentation = ValuePresentationType.NUMERIC;
			ValueScale ctrloutheatingScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit ctrloutheatingUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type ctrloutheatingRangeType = ValueRange.Type.NUMERIC;
			ValueRawData ctrloutheatingMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData ctrloutheatingMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType ctrloutheatingValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					ctrloutheatingID, ctrloutheatingDataType, ctrloutheatingPresentation, ctrloutheatingScale, ctrloutheatingUnit, 
					new ValueRange(ctrloutheatingRangeType, ctrloutheatingMinValue, ctrloutheatingMaxValue));
			ValueIOSpecifier ctrloutheatingIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrloutheatingMeasurement1 = new DeviceValue(ctrloutheatingIOSpecifier1, ctrloutheatingValueType1);
			addParameterDefinition(ctrloutheatingMeasurement1, ctrloutheatingregisterAddress);
			
			ModbusAddress ctrloutcoolingregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1));
			ValueTypeIdentifier ctrloutcoolingID = new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT");
			ValueDataType ctrloutcoolingDataType = ValueDataType.SINT_16;
			ValuePresentationType ctrloutcoolingPresentation = ValuePresentationType.NUMERIC;
			ValueScale ctrloutcoolingScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit ctrloutcoolingUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type ctrloutcoolingRangeType = ValueRange.Type.NUMERIC;
			ValueRawData ctrloutcoolingMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData ctrloutcoolingMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType ctrloutcoolingValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					ctrloutcoolingID, ctrloutcoolingDataType, ctrloutcoolingPresentation, ctrloutcoolingScale, ctrloutcoolingUnit, 
					new ValueRange(ctrloutcoolingRangeType, ctrloutcoolingMinValue, ctrloutcoolingMaxValue));
			ValueIOSpecifier ctrloutcoolingIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrloutcoolingMeasurement1 = new DeviceValue(ctrloutcoolingIOSpecifier1, ctrloutcoolingValueType1);
			addParameterDefinition(ctrloutcoolingMeasurement1, ctrloutcoolingregisterAddress);
			
			ModbusAddress ctrloutrhregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2));
			ValueTypeIdentifier ctrloutrhID = new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT");
			ValueDataType ctrloutrhDataType = ValueDataType.SINT_16;
			ValuePresentationType ctrloutrhPresentation = ValuePresentationType.NUMERIC;
			ValueScale ctrloutrhScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit ctrloutrhUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type ctrloutrhRangeType = ValueRange.Type.NUMERIC;
			ValueRawData ctrloutrhMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData ctrloutrhMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType ctrloutrhValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					ctrloutrhID, ctrloutrhDataType, ctrloutrhPresentation, ctrloutrhScale, ctrloutrhUnit, 
					new ValueRange(ctrloutrhRangeType, ctrloutrhMinValue, ctrloutrhMaxValue));
			ValueIOSpecifier ctrloutrhIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrloutrhMeasurement1 = new DeviceValue(ctrloutrhIOSpecifier1, ctrloutrhValueType1);
			addParameterDefinition(ctrloutrhMeasurement1, ctrloutrhregisterAddress);
			
			ModbusAddress ctrloutcoregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 3));
			ValueTypeIdentifier ctrloutcoID = new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT");
			ValueDataType ctrloutcoDataType = ValueDataType.SINT_16;
			ValuePresentationType ctrloutcoPresentation = ValuePresentationType.NUMERIC;
			ValueScale ctrloutcoScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit ctrloutcoUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type ctrloutcoRangeType = ValueRange.Type.NUMERIC;
			ValueRawData ctrloutcoMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData ctrloutcoMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType ctrloutcoValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					ctrloutcoID, ctrloutcoDataType, ctrloutcoPresentation, ctrloutcoScale, ctrloutcoUnit, 
					new ValueRange(ctrloutcoRangeType, ctrloutcoMinValue, ctrloutcoMaxValue));
			ValueIOSpecifier ctrloutcoIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrloutcoMeasurement1 = new DeviceValue(ctrloutcoIOSpecifier1, ctrloutcoValueType1);
			addParameterDefinition(ctrloutcoMeasurement1, ctrloutcoregisterAddress);
			
			ModbusAddress ctrloutmaxpowerregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 4));
			ValueTypeIdentifier ctrloutmaxpowerID = new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT");
			ValueDataType ctrloutmaxpowerDataType = ValueDataType.SINT_16;
			ValuePresentationType ctrloutmaxpowerPresentation = ValuePresentationType.NUMERIC;
			ValueScale ctrloutmaxpowerScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit ctrloutmaxpowerUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type ctrloutmaxpowerRangeType = ValueRange.Type.NUMERIC;
			ValueRawData ctrloutmaxpowerMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData ctrloutmaxpowerMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType ctrloutmaxpowerValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					ctrloutmaxpowerID, ctrloutmaxpowerDataType, ctrloutmaxpowerPresentation, ctrloutmaxpowerScale, ctrloutmaxpowerUnit, 
					new ValueRange(ctrloutmaxpowerRangeType, ctrloutmaxpowerMinValue, ctrloutmaxpowerMaxValue));
			ValueIOSpecifier ctrloutmaxpowerIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrloutmaxpowerMeasurement1 = new DeviceValue(ctrloutmaxpowerIOSpecifier1, ctrloutmaxpowerValueType1);
			addParameterDefinition(ctrloutmaxpowerMeasurement1, ctrloutmaxpowerregisterAddress);
			
			ModbusAddress ctrlout3praiseregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 5));
			// Raise and lower are separate registers, each its own two-state option list. Neither
			// has a numeric range.
			OptionListValueType ctrlout3praiseType1 = SingleOptionListDeviceValueType.instantiate(
					new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT"), ValueDataType.SINT_16);
			ctrlout3praiseType1.setOptionSet(activeInactiveSet);
			ValueIOSpecifier ctrlout3praiseIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrlout3praiseMeasurement1 = new DeviceValue(ctrlout3praiseIOSpecifier1, ctrlout3praiseType1);
			addParameterDefinition(ctrlout3praiseMeasurement1, ctrlout3praiseregisterAddress);
			
			ModbusAddress ctrlout3plowerregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 6));
			OptionListValueType ctrlout3plowerType1 = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT"), ValueDataType.SINT_16);
			ctrlout3plowerType1.setOptionSet(activeInactiveSet);
			ValueIOSpecifier ctrlout3plowerIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, chnIx);
			DeviceValue ctrlout3plowerMeasurement1 = new DeviceValue(ctrlout3plowerIOSpecifier1, ctrlout3plowerType1);
			addParameterDefinition(ctrlout3plowerMeasurement1, ctrlout3plowerregisterAddress);
		}
		
		// Cascade controller, single channel
		ModbusAddress cctrlsetpointregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(cascadeRegisterOffset));
		ValueTypeIdentifier cctrlsetpointID = new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT");
		ValueDataType cctrlsetpointDataType = ValueDataType.SINT_16;
		ValuePresentationType cctrlsetpointPresentation = ValuePresentationType.NUMERIC;
		ValueScale cctrlsetpointScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
		ValueUnit cctrlsetpointUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
		ValueRange.Type cctrlsetpointRangeType = ValueRange.Type.NUMERIC;
		// Raw 20..320 at 1/10 spans 2.0..32.0 degrees. The room unit setpoint uses raw 20..420
		// instead, which spans 2.0..42.0 degrees.
		ValueRawData cctrlsetpointMinValue = ValueRawData.instantiateSigned16(20);
		ValueRawData cctrlsetpointMaxValue = ValueRawData.instantiateSigned16(320);
		BasicDeviceValueType cctrlsetpointValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
				cctrlsetpointID, cctrlsetpointDataType, cctrlsetpointPresentation, cctrlsetpointScale, cctrlsetpointUnit, 
				new ValueRange(cctrlsetpointRangeType, cctrlsetpointMinValue, cctrlsetpointMaxValue));
		ValueIOSpecifier cctrlsetpointIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
		DeviceValue cctrlsetpointMeasurement1 = new DeviceValue(cctrlsetpointIOSpecifier1, cctrlsetpointValueType1);
		addParameterDefinition(cctrlsetpointMeasurement1, cctrlsetpointregisterAddress);

		ModbusAddress ccctrloutheatingregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(cascadeRegisterOffset + 1));
		ValueTypeIdentifier ccctrloutheatingID = new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT");
		ValueDataType ccctrloutheatingDataType = ValueDataType.SINT_16;
		ValuePresentationType ccctrloutheatingPresentation = ValuePresentationType.NUMERIC;
		// The heating and cooling outputs mirror the per-module controller outputs: a percentage
		// at 1/100, raw 0..10000 giving 0.00..100.00 %.
		ValueScale ccctrloutheatingScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		ValueUnit ccctrloutheatingUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		ValueRange.Type ccctrloutheatingRangeType = ValueRange.Type.NUMERIC;
		ValueRawData ccctrloutheatingMinValue = ValueRawData.instantiateSigned16(0);
		ValueRawData ccctrloutheatingMaxValue = ValueRawData.instantiateSigned16(10000);
		BasicDeviceValueType ccctrloutheatingValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
				ccctrloutheatingID, ccctrloutheatingDataType, ccctrloutheatingPresentation, ccctrloutheatingScale, ccctrloutheatingUnit, 
				new ValueRange(ccctrloutheatingRangeType, ccctrloutheatingMinValue, ccctrloutheatingMaxValue));
		ValueIOSpecifier ccctrloutheatingIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
		DeviceValue ccctrloutheatingMeasurement1 = new DeviceValue(ccctrloutheatingIOSpecifier1, ccctrloutheatingValueType1);
		addParameterDefinition(ccctrloutheatingMeasurement1, ccctrloutheatingregisterAddress);
		
		ModbusAddress ccctrloutcoolingregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(cascadeRegisterOffset + 2));
		ValueTypeIdentifier ccctrloutcoolingID = new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT");
		ValueDataType ccctrloutcoolingDataType = ValueDataType.SINT_16;
		ValuePresentationType ccctrloutcoolingPresentation = ValuePresentationType.NUMERIC;
		ValueScale ccctrloutcoolingScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		ValueUnit ccctrloutcoolingUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		ValueRange.Type ccctrloutcoolingRangeType = ValueRange.Type.NUMERIC;
		ValueRawData ccctrloutcoolingMinValue = ValueRawData.instantiateSigned16(0);
		ValueRawData ccctrloutcoolingMaxValue = ValueRawData.instantiateSigned16(10000);
		BasicDeviceValueType ccctrloutcoolingValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
				ccctrloutcoolingID, ccctrloutcoolingDataType, ccctrloutcoolingPresentation, ccctrloutcoolingScale, ccctrloutcoolingUnit, 
				new ValueRange(ccctrloutcoolingRangeType, ccctrloutcoolingMinValue, ccctrloutcoolingMaxValue));
		ValueIOSpecifier ccctrloutcoolingIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
		DeviceValue ccctrloutcoolingMeasurement1 = new DeviceValue(ccctrloutcoolingIOSpecifier1, ccctrloutcoolingValueType1);
		addParameterDefinition(ccctrloutcoolingMeasurement1, ccctrloutcoolingregisterAddress);
		
		// Room unit measurements
		for (int chnIx = 1; chnIx <= nrOfModuleChannels; chnIx++) {
			// Room unit 1 uses 700..717 and unit 2 uses 800..817. Both blocks sit between input
			// channel 6 at 600 and output channel 1 at 1100.
			int baseAddress = roomUnitRegisterOffset + 100 * chnIx;  
		
			ModbusAddress rouroomtemperatureregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress));
			ValueTypeIdentifier rouroomtemperatureID = new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT");
			ValueDataType rouroomtemperatureDataType = ValueDataType.SINT_16;
			ValuePresentationType rouroomtemperaturePresentation = ValuePresentationType.NUMERIC;
			ValueScale rouroomtemperatureScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit rouroomtemperatureUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			ValueRange.Type rouroomtemperatureRangeType = ValueRange.Type.NUMERIC;
			// Raw -500..500 at 1/10 spans -50.0..50.0 degrees. This is narrower at the top than
			// the input channel temperature, which reaches 100.0.
			ValueRawData rouroomtemperatureMinValue = ValueRawData.instantiateSigned16(-500);
			ValueRawData rouroomtemperatureMaxValue = ValueRawData.instantiateSigned16(500);
			BasicDeviceValueType rouroomtemperatureValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rouroomtemperatureID, rouroomtemperatureDataType, rouroomtemperaturePresentation, rouroomtemperatureScale, rouroomtemperatureUnit, 
					new ValueRange(rouroomtemperatureRangeType, rouroomtemperatureMinValue, rouroomtemperatureMaxValue));
			ValueIOSpecifier rouroomtemperatureIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rouroomtemperatureMeasurement1 = new DeviceValue(rouroomtemperatureIOSpecifier1, rouroomtemperatureValueType1);
			addParameterDefinition(rouroomtemperatureMeasurement1, rouroomtemperatureregisterAddress);
			
			ModbusAddress rouroomrhregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1));
			ValueTypeIdentifier rouroomrhID = new ValueTypeIdentifier("ROU_RH_MEASUREMENT");
			ValueDataType rouroomrhDataType = ValueDataType.SINT_16;
			ValuePresentationType rouroomrhPresentation = ValuePresentationType.NUMERIC;
			ValueScale rouroomrhScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			// The unit is RELATIVE_HUMIDITY_PERCENTAGE, while INPUT_RH_MEASUREMENT uses plain
			// PERCENTAGE. The raw range 0..10000 still spans 0.00..100.00.
			ValueUnit rouroomrhUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
			ValueRange.Type rouroomrhRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rouroomrhMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData rouroomrhMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType rouroomrhValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rouroomrhID, rouroomrhDataType, rouroomrhPresentation, rouroomrhScale, rouroomrhUnit, 
					new ValueRange(rouroomrhRangeType, rouroomrhMinValue, rouroomrhMaxValue));
			ValueIOSpecifier rouroomrhIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rouroomrhMeasurement1 = new DeviceValue(rouroomrhIOSpecifier1, rouroomrhValueType1);
			addParameterDefinition(rouroomrhMeasurement1, rouroomrhregisterAddress);
			
			ModbusAddress rouroomco2registerAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2));
			ValueTypeIdentifier rouroomco2ID = new ValueTypeIdentifier("ROU_CO2_MEASUREMENT");
			ValueDataType rouroomco2DataType = ValueDataType.SINT_16;
			ValuePresentationType rouroomco2Presentation = ValuePresentationType.NUMERIC;
			ValueScale rouroomco2Scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			// At a scale of 1 per 1 the raw value is the ppm reading, with 0..5000 as for the
			// input channel CO2 value.
			ValueUnit rouroomco2Unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			ValueRange.Type rouroomco2RangeType = ValueRange.Type.NUMERIC;
			ValueRawData rouroomco2MinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData rouroomco2MaxValue = ValueRawData.instantiateSigned16(5000);
			BasicDeviceValueType rouroomco2ValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rouroomco2ID, rouroomco2DataType, rouroomco2Presentation, rouroomco2Scale, rouroomco2Unit, 
					new ValueRange(rouroomco2RangeType, rouroomco2MinValue, rouroomco2MaxValue));
			ValueIOSpecifier rouroomco2IOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rouroomco2Measurement1 = new DeviceValue(rouroomco2IOSpecifier1, rouroomco2ValueType1);
			addParameterDefinition(rouroomco2Measurement1, rouroomco2registerAddress);
			
			ModbusAddress rousetpointregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 3));
			ValueTypeIdentifier rousetpointID = new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT");
			ValueDataType rousetpointDataType = ValueDataType.SINT_16;
			ValuePresentationType rousetpointPresentation = ValuePresentationType.NUMERIC;
			ValueScale rousetpointScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit rousetpointUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			ValueRange.Type rousetpointRangeType = ValueRange.Type.NUMERIC;
			// Raw 20..420 at 1/10 spans 2.0..42.0 degrees, so raw 215 reads as 21.5 degrees.
			ValueRawData rousetpointMinValue = ValueRawData.instantiateSigned16(20);
			ValueRawData rousetpointMaxValue = ValueRawData.instantiateSigned16(420);
			BasicDeviceValueType rousetpointValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rousetpointID, rousetpointDataType, rousetpointPresentation, rousetpointScale, rousetpointUnit, 
					new ValueRange(rousetpointRangeType, rousetpointMinValue, rousetpointMaxValue));
			ValueIOSpecifier rousetpointIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rousetpointMeasurement1 = new DeviceValue(rousetpointIOSpecifier1, rousetpointValueType1);
			addParameterDefinition(rousetpointMeasurement1, rousetpointregisterAddress);
			
			ModbusAddress rouopmoderegisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 4));
			ValueTypeIdentifier rouopmodeID = new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT");
			ValueDataType rouopmodeDataType = ValueDataType.SINT_16;
			ValuePresentationType rouopmodePresentation = ValuePresentationType.NUMERIC;
			ValueScale rouopmodeScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit rouopmodeUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type rouopmodeRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rouopmodeMinValue = ValueRawData.instantiateSigned16(0);
			// The operating mode is numeric 0..4, not an option list, so its values carry no
			// labels from an option set.
			ValueRawData rouopmodeMaxValue = ValueRawData.instantiateSigned16(4);
			BasicDeviceValueType rouopmodeValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rouopmodeID, rouopmodeDataType, rouopmodePresentation, rouopmodeScale, rouopmodeUnit, 
					new ValueRange(rouopmodeRangeType, rouopmodeMinValue, rouopmodeMaxValue));
			ValueIOSpecifier rouopmodeIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rouopmodeMeasurement1 = new DeviceValue(rouopmodeIOSpecifier1, rouopmodeValueType1);
			addParameterDefinition(rouopmodeMeasurement1, rouopmoderegisterAddress);
			
			ModbusAddress rounmrfanspeedregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 5));
			OptionListValueType rounmrfanspeedType1 = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"), ValueDataType.SINT_16);
			// This uses measuredRouFanSpeedSet rather than activeInactiveSet. That set alone
			// defines the allowed values, since the type has no explicit ValueRange.
			rounmrfanspeedType1.setOptionSet(measuredRouFanSpeedSet);
			ValueIOSpecifier rounmrfanspeedIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounmrfanspeedMeasurement1 = new DeviceValue(rounmrfanspeedIOSpecifier1, rounmrfanspeedType1);
			addParameterDefinition(rounmrfanspeedMeasurement1, rounmrfanspeedregisterAddress);
			
			ModbusAddress rounmrpirstateregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 6));
			ValueTypeIdentifier rounmrpirstateID = new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT");
			ValueDataType rounmrpirstateDataType = ValueDataType.SINT_16;
			ValuePresentationType rounmrpirstatePresentation = ValuePresentationType.NUMERIC;
			ValueScale rounmrpirstateScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit rounmrpirstateUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type rounmrpirstateRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounmrpirstateMinValue = ValueRawData.instantiateSigned16(0);
			// The PIR and MIH states are numeric 0..1 rather than option lists, so they do not go
			// through activeInactiveSet even though both have two values.
			ValueRawData rounmrpirstateMaxValue = ValueRawData.instantiateSigned16(1);
			BasicDeviceValueType rounmrpirstateValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounmrpirstateID, rounmrpirstateDataType, rounmrpirstatePresentation, rounmrpirstateScale, rounmrpirstateUnit, 
					new ValueRange(rounmrpirstateRangeType, rounmrpirstateMinValue, rounmrpirstateMaxValue));
			ValueIOSpecifier rounmrpirstateIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounmrpirstateMeasurement1 = new DeviceValue(rounmrpirstateIOSpecifier1, rounmrpirstateValueType1);
			addParameterDefinition(rounmrpirstateMeasurement1, rounmrpirstateregisterAddress);
			
			ModbusAddress rounmrmihstateregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 7));
			ValueTypeIdentifier rounmrmihstateID = new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT");
			ValueDataType rounmrmihstateDataType = ValueDataType.SINT_16;
			ValuePresentationType rounmrmihstatePresentation = ValuePresentationType.NUMERIC;
			ValueScale rounmrmihstateScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit rounmrmihstateUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type rounmrmihstateRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounmrmihstateMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData rounmrmihstateMaxValue = ValueRawData.instantiateSigned16(1);
			BasicDeviceValueType rounmrmihstateValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounmrmihstateID, rounmrmihstateDataType, rounmrmihstatePresentation, rounmrmihstateScale, rounmrmihstateUnit, 
					new ValueRange(rounmrmihstateRangeType, rounmrmihstateMinValue, rounmrmihstateMaxValue));
			ValueIOSpecifier rounmrmihstateIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounmrmihstateMeasurement1 = new DeviceValue(rounmrmihstateIOSpecifier1, rounmrmihstateValueType1);
			addParameterDefinition(rounmrmihstateMeasurement1, rounmrmihstateregisterAddress);
			
			// The three values at base + 8..10 are percentages at 1/100 scale. Raw 0..10000 spans
			// 0.00..100.00 %, so raw 7500 reads as 75.00 %.
			ModbusAddress rounroomtemppcregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 8));
			ValueTypeIdentifier rounroomtemppcID = new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT");
			ValueDataType rounroomtemppcDataType = ValueDataType.SINT_16;
			ValuePresentationType rounroomtemppcPresentation = ValuePresentationType.NUMERIC;
			ValueScale rounroomtemppcScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit rounroomtemppcUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type rounroomtemppcRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounroomtemppcMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData rounroomtemppcMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType rounroomtemppcValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounroomtemppcID, rounroomtemppcDataType, rounroomtemppcPresentation, rounroomtemppcScale, rounroomtemppcUnit, 
					new ValueRange(rounroomtemppcRangeType, rounroomtemppcMinValue, rounroomtemppcMaxValue));
			ValueIOSpecifier rounroomtemppcIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomtemppcMeasurement1 = new DeviceValue(rounroomtemppcIOSpecifier1, rounroomtemppcValueType1);
			addParameterDefinition(rounroomtemppcMeasurement1, rounroomtemppcregisterAddress);
			
			ModbusAddress rounroomrhpcregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 9));
			ValueTypeIdentifier rounroomrhpcID = new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT");
			ValueDataType rounroomrhpcDataType = ValueDataType.SINT_16;
			ValuePresentationType rounroomrhpcPresentation = ValuePresentationType.NUMERIC;
			ValueScale rounroomrhpcScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit rounroomrhpcUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type rounroomrhpcRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounroomrhpcMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData rounroomrhpcMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType rounroomrhpcValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounroomrhpcID, rounroomrhpcDataType, rounroomrhpcPresentation, rounroomrhpcScale, rounroomrhpcUnit, 
					new ValueRange(rounroomrhpcRangeType, rounroomrhpcMinValue, rounroomrhpcMaxValue));
			ValueIOSpecifier rounroomrhpcIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomrhpcMeasurement1 = new DeviceValue(rounroomrhpcIOSpecifier1, rounroomrhpcValueType1);
			addParameterDefinition(rounroomrhpcMeasurement1, rounroomrhpcregisterAddress);
			
			ModbusAddress rounroomco2pcregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 10));
			ValueTypeIdentifier rounroomco2pcID = new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT");
			ValueDataType rounroomco2pcDataType = ValueDataType.SINT_16;
			ValuePresentationType rounroomco2pcPresentation = ValuePresentationType.NUMERIC;
			ValueScale rounroomco2pcScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit rounroomco2pcUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type rounroomco2pcRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounroomco2pcMinValue = ValueRawData.instantiateSigned16(0);
			ValueRawData rounroomco2pcMaxValue = ValueRawData.instantiateSigned16(10000);
			BasicDeviceValueType rounroomco2pcValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounroomco2pcID, rounroomco2pcDataType, rounroomco2pcPresentation, rounroomco2pcScale, rounroomco2pcUnit, 
					new ValueRange(rounroomco2pcRangeType, rounroomco2pcMinValue, rounroomco2pcMaxValue));
			ValueIOSpecifier rounroomco2pcIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomco2pcMeasurement1 = new DeviceValue(rounroomco2pcIOSpecifier1, rounroomco2pcValueType1);
			addParameterDefinition(rounroomco2pcMeasurement1, rounroomco2pcregisterAddress);
			
			ModbusAddress rounroomcontactregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 11));
			OptionListValueType rounroomcontactType1 = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT"), ValueDataType.SINT_16);
			// The room unit contact shares activeInactiveSet with the input contact, output triac
			// state and controller 3-point states.
			rounroomcontactType1.setOptionSet(activeInactiveSet);
			ValueIOSpecifier rounroomcontactIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomcontactMeasurement1 = new DeviceValue(rounroomcontactIOSpecifier1, rounroomcontactType1);
			addParameterDefinition(rounroomcontactMeasurement1, rounroomcontactregisterAddress);
			
			// The offsets jump from base + 11 to base + 13, and offsets 12, 14 and 15 get no
			// definition in this map. This value and the next two take predefined
			// ValueTypeIdentifier constants rather than identifiers built from strings. An
			// identifier renamed here must match that constant, not a string.
			ModbusAddress rounroomrwstatuscontactregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 13));
			ValueTypeIdentifier rounroomrwstatuscontactID = ValueTypeIdentifier.ROU_FEATURE_READ_STATUS;
			ValueDataType rounroomrwstatuscontactDataType = ValueDataType.SINT_16;
			ValuePresentationType rounroomrwstatuscontactPresentation = ValuePresentationType.NUMERIC;
			ValueScale rounroomrwstatuscontactScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit rounroomrwstatuscontactUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type rounroomrwstatuscontactRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounroomrwstatuscontactMinValue = ValueRawData.instantiateSigned16(0);
			// The read status is numeric with a range of 0..2, three values rather than a
			// two-state option list.
			ValueRawData rounroomrwstatuscontactMaxValue = ValueRawData.instantiateSigned16(2);
			BasicDeviceValueType rounroomcontactValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounroomrwstatuscontactID, rounroomrwstatuscontactDataType, rounroomrwstatuscontactPresentation, rounroomrwstatuscontactScale, rounroomrwstatuscontactUnit, 
					new ValueRange(rounroomrwstatuscontactRangeType, rounroomrwstatuscontactMinValue, rounroomrwstatuscontactMaxValue));
			// All room unit values share the ROOMUNIT_MEASUREMENT specifier with index chnIx.
			// Within one unit they are told apart only by identifier.
			ValueIOSpecifier rounroomrwstatuscontactIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomrwstatuscontactMeasurement1 = new DeviceValue(rounroomrwstatuscontactIOSpecifier1, rounroomcontactValueType1);
			addParameterDefinition(rounroomrwstatuscontactMeasurement1, rounroomrwstatuscontactregisterAddress);
			
			ModbusAddress rounroomfeaturebitcountregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 16));
			ValueTypeIdentifier rounroomfeaturebitcountID = ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT;
			ValueDataType rounroomfeaturebitcountDataType = ValueDataType.SINT_16;
			ValuePresentationType rounroomfeaturebitcountPresentation = ValuePresentationType.NUMERIC;
			ValueScale rounroomfeaturebitcountScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit rounroomfeaturebitcountUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type rounroomfeaturebitcountRangeType = ValueRange.Type.NUMERIC;
			ValueRawData rounroomfeaturebitcountMinValue = ValueRawData.instantiateSigned16(0);
			// The count is signed 16-bit with a raw range of 0..16, the same upper limit as the
			// bit field length below. A count above 16 would not fit the 16 bits that
			// ROU_FEATURE_BITS spans.
			ValueRawData rounroomfeaturebitcountMaxValue = ValueRawData.instantiateSigned16(16);
			BasicDeviceValueType rounroomcfeaturebitcountValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounroomfeaturebitcountID, rounroomfeaturebitcountDataType, rounroomfeaturebitcountPresentation, rounroomfeaturebitcountScale, rounroomfeaturebitcountUnit, 
					new ValueRange(rounroomfeaturebitcountRangeType, rounroomfeaturebitcountMinValue, rounroomfeaturebitcountMaxValue));
			ValueIOSpecifier rounroomfeaturebitcountIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomfeaturebitcountMeasurement1 = new DeviceValue(rounroomfeaturebitcountIOSpecifier1, rounroomcfeaturebitcountValueType1);
			addParameterDefinition(rounroomfeaturebitcountMeasurement1, rounroomfeaturebitcountregisterAddress);
			
			ModbusAddress rounroomfeaturebitsregisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 17));
			ValueTypeIdentifier rounroomfeaturebitsID = ValueTypeIdentifier.ROU_FEATURE_BITS;
			// This is the one bit field in the map. With OPTION_MULTIPLE presentation, several
			// bits can be set at once, and each set bit stands for one flag rather than the
			// register being read as a number.
			ValueDataType rounroomfeaturebitsDataType = ValueDataType.BIT_FIELD;
			ValuePresentationType rounroomfeaturebitsPresentation = ValuePresentationType.OPTION_MULTIPLE;
			ValueScale rounroomfeaturebitsScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit rounroomfeaturebitsUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
			// For BIT_FIELD_LENGTH the two limits give a length in bits, not a value range: 0..16
			// bits, the width of one 16-bit register. They are built as unsigned 16-bit raw data,
			// unlike the signed limits used for every other value in this map.
			ValueRange.Type rounroomfeaturebitsRangeType = ValueRange.Type.BIT_FIELD_LENGTH;
			ValueRawData rounroomfeaturebitsMinValue = ValueRawData.instantiateUnsigned16(0);
			ValueRawData rounroomfeaturebitsMaxValue = ValueRawData.instantiateUnsigned16(16);
			BasicDeviceValueType rounroomfeaturebitsValueType1 = BasicDeviceValueType.instatiateWithExplicitRange(
					rounroomfeaturebitsID, rounroomfeaturebitsDataType, rounroomfeaturebitsPresentation, rounroomfeaturebitsScale, rounroomfeaturebitsUnit, 
					new ValueRange(rounroomfeaturebitsRangeType, rounroomfeaturebitsMinValue, rounroomfeaturebitsMaxValue));
			ValueIOSpecifier rounroomfeaturebitsIOSpecifier1 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, chnIx);
			DeviceValue rounroomfeaturebitsMeasurement1 = new DeviceValue(rounroomfeaturebitsIOSpecifier1, rounroomfeaturebitsValueType1);
			addParameterDefinition(rounroomfeaturebitsMeasurement1, rounroomfeaturebitsregisterAddress);
		}
	}
}
