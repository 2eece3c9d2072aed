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

public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription
{	
	private ValueOptionSet activeInactiveSet;
	private ValueOptionSet measuredRouFanSpeedSet;
	
	@Override
	protected void defineInputRegisters()
	{
		for (int channelIndex = 1;channelIndex <= 6;channelIndex++)
		{
			int baseProtocolAddress = channelIndex * 100;

			/** INPUT_POWER_MEASUREMENT **/
			ModbusType modbusType = ModbusType.INPUT_REGISTER;
			ProtocolAddress protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0000);
			ModbusAddress modbusAddressIPW = new ModbusAddress(modbusType, protocolAddress);

			ValueTypeIdentifier identifier = new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));

			BasicDeviceValueType deviceValueTypeIPW = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierIPW = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterIPW = new DeviceValue(specifierIPW, deviceValueTypeIPW);
			addParameterDefinition(deviceParameterIPW, modbusAddressIPW);


			/** INPUT_VOLTAGE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0001);
			ModbusAddress modbusAddressIV = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit = new ValueUnit(ValueUnit.Type.VOLT);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));

			BasicDeviceValueType deviceValueTypeIV = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierIV = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterIV = new DeviceValue(specifierIV, deviceValueTypeIV);
			addParameterDefinition(deviceParameterIV, modbusAddressIV);


			/** INPUT_RES_HI_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0002);
			ModbusAddress modbusAddressRH = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
			unit = new ValueUnit(ValueUnit.Type.OHM);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(30000));

			BasicDeviceValueType deviceValueTypeRH = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierRH = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterRH = new DeviceValue(specifierRH, deviceValueTypeRH);
			addParameterDefinition(deviceParameterRH, modbusAddressRH);


			/** INPUT_RES_LOW_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0003);
			ModbusAddress modbusAddressRL = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.OHM);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));

			BasicDeviceValueType deviceValueTypeRL = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierRL = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterRL = new DeviceValue(specifierRL, deviceValueTypeRL);
			addParameterDefinition(deviceParameterRL, modbusAddressRL);


			/** INPUT_TEMPERATURE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0004);
			ModbusAddress modbusAddressT = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));

			BasicDeviceValueType deviceValueTypeT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierT = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterT = new DeviceValue(specifierT, deviceValueTypeT);
			addParameterDefinition(deviceParameterT, modbusAddressT);


			/** INPUT_RH_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0005);
			ModbusAddress modbusAddressRHUMA = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_RH_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));

			BasicDeviceValueType deviceValueTypeRHUMA = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierRHUMA = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterRHUMA = new DeviceValue(specifierRHUMA, deviceValueTypeRHUMA);
			addParameterDefinition(deviceParameterRHUMA, modbusAddressRHUMA);


			/** INPUT_CO2_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0006);
			ModbusAddress modbusAddressCO2 = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));

			BasicDeviceValueType deviceValueTypeCO2 = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierCO2 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterCO2 = new DeviceValue(specifierCO2, deviceValueTypeCO2);
			addParameterDefinition(deviceParameterCO2, modbusAddressCO2);


			/** INPUT_CONTACT_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0007);
			ModbusAddress modbusAddressSW = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT");
			OptionListValueType deviceValueTypeSW = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
			deviceValueTypeSW.setOptionSet(activeInactiveSet);


			ValueIOSpecifier specifierSW = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterSW = new DeviceValue(specifierSW, deviceValueTypeSW);
			addParameterDefinition(deviceParameterSW, modbusAddressSW);
		}
		
		for (int channelIndex = 1;channelIndex <= 6; channelIndex ++)
		{
			int baseProtocolAddress = channelIndex * 100;

			/** OUTPUT_POWER_MEASUREMENT **/
			final int offset = 0x03E8;

			ModbusType modbusType = ModbusType.INPUT_REGISTER;
			ProtocolAddress protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0000);
			ModbusAddress modbusAddressOUT = new ModbusAddress(modbusType, protocolAddress);

			ValueTypeIdentifier identifier = new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));

			BasicDeviceValueType deviceValueTypeOUT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierOUT = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterOUT = new DeviceValue(specifierOUT, deviceValueTypeOUT);
			addParameterDefinition(deviceParameterOUT, modbusAddressOUT);


			/** OUTPUT_VOLTAGE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0001);
			ModbusAddress modbusAddressOV = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit = new ValueUnit(ValueUnit.Type.VOLT);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));

			BasicDeviceValueType deviceValueTypeOV = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierOV = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterOV = new DeviceValue(specifierOV, deviceValueTypeOV);
			addParameterDefinition(deviceParameterOV, modbusAddressOV);


			/** OUTPUT_CURRENT_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0002);
			ModbusAddress modbusAddressOC = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));

			BasicDeviceValueType deviceValueTypeOC = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierOC = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterOC = new DeviceValue(specifierOC, deviceValueTypeOC);
			addParameterDefinition(deviceParameterOC, modbusAddressOC);


			/** OUTPUT_TRIACSTATE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0003);
			ModbusAddress modbusAddressTR = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT");
			OptionListValueType deviceValueTypeTR = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
			deviceValueTypeTR.setOptionSet(activeInactiveSet);

			ValueIOSpecifier specifierTR = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterTR = new DeviceValue(specifierTR, deviceValueTypeTR);
			addParameterDefinition(deviceParameterTR, modbusAddressTR);


			/** OUTPUT_FANSPEED_STEP_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0004);
			ModbusAddress modbusAddressFS = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));

			BasicDeviceValueType deviceValueTypeFS = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierFS = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterFS = new DeviceValue(specifierFS, deviceValueTypeFS);
			addParameterDefinition(deviceParameterFS, modbusAddressFS);


			/** OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0005);
			ModbusAddress modbusAddressFP = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));

			BasicDeviceValueType deviceValueTypeFP = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierFP = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterFP = new DeviceValue(specifierFP, deviceValueTypeFP);
			addParameterDefinition(deviceParameterFP, modbusAddressFP);
		}
		
		
		for (int controllerIndex = 1;controllerIndex <= 2;controllerIndex ++)
		{
			int baseProtocolAddress = controllerIndex * 100;
			
			//
			// CONTROLLER VALUES
			//
			
			/** CONTROLLER ACTIVE MODE **/
			int offset = 0x07D0; // Offset between base channel address and base controller protocol address
			ModbusType modbusType = ModbusType.HOLDING_REGISTER;
			ProtocolAddress protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x001C);
			ModbusAddress modbusAddressACTM = new ModbusAddress(modbusType, protocolAddress);
			ValueTypeIdentifier identifier = new ValueTypeIdentifier("CTRLR_ACTIVE_MODE");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
			BasicDeviceValueType deviceValueTypeACTM = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierACT = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			DeviceValue deviceParameterACT = new DeviceValue(specifierACT, deviceValueTypeACTM);
			deviceParameterACT.setIgnoreInValueValidityCheck();
			addParameterDefinition(deviceParameterACT, modbusAddressACTM);
			
			/** CONTROLLER HEATING VALUE **/
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0000);
			ModbusAddress modbusAddressHOUT = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT");

			// Values consistent with those in CASCADE_CONTROLLER_MEASUREMENT
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			// Constructing DeviceValue
			BasicDeviceValueType deviceValueTypeOUT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			DeviceValue deviceParameter = new DeviceValue(specifier, deviceValueTypeOUT);
			
			addParameterDefinition(deviceParameter, modbusAddressHOUT);
			
			/** CONTROLLER COOLING VALUE **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0001);
			ModbusAddress modbusAddressCOUT = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			// Constructing DeviceValue
			deviceValueTypeOUT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			deviceParameter = new DeviceValue(specifier, deviceValueTypeOUT);
			
			addParameterDefinition(deviceParameter, modbusAddressCOUT);
			
			/** CONTROLLER HEATRECOVERY VALUE **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0002);
			ModbusAddress modbusAddressHR = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			// Constructing DeviceValue
			deviceValueTypeOUT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			deviceParameter = new DeviceValue(specifier, deviceValueTypeOUT);
			
			addParameterDefinition(deviceParameter, modbusAddressHR);
			
			/** CONTROLLER CO VALUE **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0003);
			ModbusAddress modbusAddressCO2 = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			// Constructing DeviceValue
			deviceValueTypeOUT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			deviceParameter = new DeviceValue(specifier, deviceValueTypeOUT);
			
			addParameterDefinition(deviceParameter, modbusAddressCO2);
			
			/** CONTROLLER MAXOUT VALUE **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0004);
			ModbusAddress modbusAddressMAX = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			// Constructing DeviceValue
			deviceValueTypeOUT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			deviceParameter = new DeviceValue(specifier, deviceValueTypeOUT);
			
			addParameterDefinition(deviceParameter, modbusAddressMAX);
			
			/** CONTROLLER PRAISE VALUE **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0005);
			ModbusAddress modbusAddressPRA = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT");
			OptionListValueType sldvt = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
			sldvt.setOptionSet(activeInactiveSet);
			
			// Constructing DeviceValue
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			deviceParameter = new DeviceValue(specifier, sldvt);
			
			addParameterDefinition(deviceParameter, modbusAddressPRA);
			
			/** CONTROLLER PRALOWER VALUE **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0006);
			ModbusAddress modbusAddressPRL = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT");
			sldvt = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
			sldvt.setOptionSet(activeInactiveSet);
			
			// Constructing DeviceValue
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			deviceParameter = new DeviceValue(specifier, sldvt);
			
			addParameterDefinition(deviceParameter, modbusAddressPRL);
		}
		
		
		// Cascade controller
		{
			/** CASCADE CONTROLLER SETPOINT**/
			int offset = 0x08FC; // Offset between base channel address (zero in this case) and base cascade controller protocol address
			ModbusType modbusType = ModbusType.INPUT_REGISTER;
			ProtocolAddress protocolAddress = new ProtocolAddress(offset + 0x0000);
			ModbusAddress modbusAddressSP = new ModbusAddress(modbusType, protocolAddress);
			ValueTypeIdentifier identifier = new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT");
			BasicDeviceValueType dvt;
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
			dvt = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
			DeviceValue deviceParameter = new DeviceValue(specifier, dvt);
			addParameterDefinition(deviceParameter, modbusAddressSP);
			
			/** CASCADE CONTROLLER HEATING VALUE**/
			protocolAddress = new ProtocolAddress(offset + 0x0001);
			ModbusAddress modbusAddressHOUT = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			dvt = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
			deviceParameter = new DeviceValue(specifier, dvt);
			addParameterDefinition(deviceParameter, modbusAddressHOUT);
			
			/** CASCADE CONTROLLER COOLING VALUE**/
			protocolAddress = new ProtocolAddress(offset + 0x0002);
			ModbusAddress modbusAddressCOUT = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			dvt = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
			deviceParameter = new DeviceValue(specifier, dvt);
			addParameterDefinition(deviceParameter, modbusAddressCOUT);
		}
		
		
		for (int channelIndex = 1;channelIndex <= 2;channelIndex ++)
		{
			int baseProtocolAddress = channelIndex * 100;
				
				
			/** ROU_TEMPERATURE_MEASUREMENT **/
			final int offset = 0x0258;
				
			ModbusType modbusType = ModbusType.INPUT_REGISTER;
			ProtocolAddress protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0000);
			ModbusAddress modbusAddressT = new ModbusAddress(modbusType, protocolAddress);
				
			ValueTypeIdentifier identifier = new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(500));
				
			BasicDeviceValueType deviceValueTypeT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierT = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterT = new DeviceValue(specifierT, deviceValueTypeT);
			addParameterDefinition(deviceParameterT, modbusAddressT);
				
				
			/** ROU_RH_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0001);
			ModbusAddress modbusAddressRH = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_RH_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
				
			BasicDeviceValueType deviceValueTypeRH = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierRH = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterRH = new DeviceValue(specifierRH, deviceValueTypeRH);
			addParameterDefinition(deviceParameterRH, modbusAddressRH);
				
				
			/** ROU_CO2_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0002);
			ModbusAddress modbusAddressCO2 = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_CO2_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
				
			BasicDeviceValueType deviceValueTypeCO2 = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierCO2 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterCO2 = new DeviceValue(specifierCO2, deviceValueTypeCO2);
			addParameterDefinition(deviceParameterCO2, modbusAddressCO2);
				
				
			/** ROU_SETPOINT_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0003);
			ModbusAddress modbusAddressSP = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(420));
				
			BasicDeviceValueType deviceValueTypeSP = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierSP = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterSP = new DeviceValue(specifierSP, deviceValueTypeSP);
			addParameterDefinition(deviceParameterSP, modbusAddressSP);
				
				
			/** ROU_OPERATINGMODE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0004);
			ModbusAddress modbusAddressOPM = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
				
			BasicDeviceValueType deviceValueTypeOPM = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierOPM = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterOPM = new DeviceValue(specifierOPM, deviceValueTypeOPM);
			addParameterDefinition(deviceParameterOPM, modbusAddressOPM);
				
				
			/** ROU_FAN_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0005);
			ModbusAddress modbusAddressSV = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT");
			OptionListValueType sldvt = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
			sldvt.setOptionSet(measuredRouFanSpeedSet);
				
			// Constructing DeviceValue
			ValueIOSpecifier specifierSV = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterSV = new DeviceValue(specifierSV, sldvt);
				
			addParameterDefinition(deviceParameterSV, modbusAddressSV);
				
				
			/** ROU_PIRSTATE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0006);
			ModbusAddress modbusAddressPIR = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
				
			BasicDeviceValueType deviceValueTypePIR = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierPIR = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterPIR = new DeviceValue(specifierPIR, deviceValueTypePIR);
			addParameterDefinition(deviceParameterPIR, modbusAddressPIR);
				
				
			/** ROU_MIHSTATE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0007);
			ModbusAddress modbusAddressMIH = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
				
			BasicDeviceValueType deviceValueTypeMIH = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierMIH = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterMIH = new DeviceValue(specifierMIH, deviceValueTypeMIH);
			addParameterDefinition(deviceParameterMIH, modbusAddressMIH);
				
				
			/** ROU_POWTEMP_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0008);
			ModbusAddress modbusAddressPowTemp = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
				
			BasicDeviceValueType deviceValueTypePowTemp = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierPowTemp = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterPowTemp = new DeviceValue(specifierPowTemp, deviceValueTypePowTemp);
			addParameterDefinition(deviceParameterPowTemp, modbusAddressPowTemp);
				
				
			/** ROU_POWRH_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0009);
			ModbusAddress modbusAddressPowRh = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
				
			BasicDeviceValueType deviceValueTypePowRh = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierPowRh = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterPowRh = new DeviceValue(specifierPowRh, deviceValueTypePowRh);
			addParameterDefinition(deviceParameterPowRh, modbusAddressPowRh);
				
				
			/** ROU_POWCO2_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x000A);
			ModbusAddress modbusAddressPowCo2 = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
				
			BasicDeviceValueType deviceValueTypePowCo2 = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierPowCo2 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterPowCo2 = new DeviceValue(specifierPowCo2, deviceValueTypePowCo2);
			addParameterDefinition(deviceParameterPowCo2, modbusAddressPowCo2);
				
				
			/** ROU_INTERNALCONTACT_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x000B);
			ModbusAddress modbusAddressContact = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT");
			OptionListValueType sldvtCntct = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
			sldvtCntct.setOptionSet(activeInactiveSet);
				
			// Constructing DeviceValue
			ValueIOSpecifier specifierCntct = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterCntct = new DeviceValue(specifierCntct, sldvtCntct);
				
			addParameterDefinition(deviceParameterCntct, modbusAddressContact);

			
			/** ROU_FEATURE_READ_STATUS_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x000D);
			ModbusAddress modbusAddressFeatureStatus = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = ValueTypeIdentifier.ROU_FEATURE_READ_STATUS;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
				
			BasicDeviceValueType deviceValueTypeFeatureStatus = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierFeatureStatus = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterFeatureStatus = new DeviceValue(specifierFeatureStatus, deviceValueTypeFeatureStatus);
			addParameterDefinition(deviceParameterFeatureStatus, modbusAddressFeatureStatus);
				
				
			/** ROU_FEATURE_BIT_COUNT_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0010);
			ModbusAddress modbusAddressFeatureBitCount = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16));
				
			BasicDeviceValueType deviceValueTypeFeatureBitCount = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierFeatureBitCount = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterFeatureBitCount = new DeviceValue(specifierFeatureBitCount, deviceValueTypeFeatureBitCount);
			addParameterDefinition(deviceParameterFeatureBitCount, modbusAddressFeatureBitCount);
				
				
			/** ROU_FEATURE_BIT_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0011);
			ModbusAddress modbusAddressFeatureBits = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = ValueTypeIdentifier.ROU_FEATURE_BITS;
			dataType = ValueDataType.BIT_FIELD;
			presentationType = ValuePresentationType.OPTION_MULTIPLE;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16));
				
			BasicDeviceValueType deviceValueTypeFeatureBits = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierFeatureBits = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterFeatureBits = new DeviceValue(specifierFeatureBits, deviceValueTypeFeatureBits);
			addParameterDefinition(deviceParameterFeatureBits, modbusAddressFeatureBits);
		}
	}
}
