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
 * Register map for the control unit, built from fixed-stride blocks of input registers. There is
 * one block per physical input channel, physical output channel, controller and room unit, plus
 * three fixed cascade-controller registers and one holding register per controller. All values are
 * signed 16-bit, so every raw range bound below must fit in -32768..32767.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {

    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet measuredRouFanSpeedSet;

    /**
     * Each value is registered as a DeviceValue paired with one address. Values in the same block
     * share a channel specifier and differ only in their ValueTypeIdentifier, so two entries in a
     * block must never reuse an identifier. The option sets in activeInactiveSet and
     * measuredRouFanSpeedSet are read from the fields when this method runs, so they must already
     * hold their sets by then.
     */
    @Override protected void defineInputRegisters() {

        // Six input blocks starting at 0x0064 (100) with a stride of 100. Channel 1 uses 100..107
        // and channel 6 uses 600..607. The output blocks reuse this count and stride but add 1000.
        final int PHYSICAL_CHANNEL_COUNT = 6;
        final int PHYSICAL_CHANNEL_START_ADDRESS = 0x0064;
        final int PHYSICAL_CHANNEL_INTERVAL = 100;

        // Controller blocks start at 2100 and 2200. Controller 2 therefore ends before the cascade
        // registers at 0x08fc (2300).
        final int CONTROLLER_CHANNEL_COUNT = 2;
        final int CONTROLLER_CHANNEL_START_ADDRESS = 2100;
        final int CONTROLLER_CHANNEL_INTERVAL = 100;

        // Room-unit blocks start at 700 and 800, using offsets 0..11. This sits between the last
        // physical input block (ending at 607) and the first output block (starting at 1100).
        // Raising PHYSICAL_CHANNEL_COUNT past 6 would make input block 7 start at 700 and collide
        // with room unit 1.
        final int ROOM_CHANNEL_COUNT = 2;
        final int ROOM_CHANNEL_START_ADDRESS = 700;
        final int ROOM_CHANNEL_INTERVAL = 100;


        // Each loop reassigns this at the start of every channel before any address is built, so
        // the initial 0 is never used as an address.
        int currentAddress = 0;

        // physical channel parameters (inputs)
        for (int channel = 1; channel <= PHYSICAL_CHANNEL_COUNT; channel++) {

            // power
            currentAddress = PHYSICAL_CHANNEL_START_ADDRESS + ((channel - 1) * PHYSICAL_CHANNEL_INTERVAL);
            // Channels are 1-based, so channel 1 maps to the block start. Channel 3 maps to 100 +
            // 2*100 = 300, and its eight values occupy 300..307.
            ModbusAddress powerAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 0));
            // The raw range 0..10000 at 1/100 reads as 0.00..100.00 %.
            DeviceValue power = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(power, powerAddr);

            // voltage
            ModbusAddress voltageAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 1));
            // The raw range 0..10000 at 1/1000 reads as 0.000..10.000 V.
            DeviceValue voltage = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1000), new ValueUnit(ValueUnit.Type.VOLT), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(voltage, voltageAddr);

            // res high
            ModbusAddress resHighAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 2));
            // This register uses a multiplying scale, unlike its low-range neighbour. The raw
            // range 0..30000 at 10 per 1 reads as 0..300000 ohm, and 30000 is close to the signed
            // 16-bit limit of 32767.
            DeviceValue resHigh = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_10_PER_1), new ValueUnit(ValueUnit.Type.OHM), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(30000))));
            addParameterDefinition(resHigh, resHighAddr);

            // res low
            ModbusAddress resLowAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 3));
            // The raw range 0..20000 at 1/10 reads as 0.0..2000.0 ohm.
            DeviceValue resLow = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.OHM), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000))));
            addParameterDefinition(resLow, resLowAddr);

            // temperature
            ModbusAddress tempAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 4));
            // This range is signed. Raw -500..1000 at 1/10 reads as -50.0..100.0 degrees.
            DeviceValue temp = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000))));
            addParameterDefinition(temp, tempAddr);

            // rh
            ModbusAddress rhAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 5));
            DeviceValue rh = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(rh, rhAddr);

            // co2
            ModbusAddress co2Addr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 6));
            // Scale 1/1, so the raw value is the ppm reading directly (0..5000).
            DeviceValue co2 = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000))));
            addParameterDefinition(co2, co2Addr);

            // contact state
            ModbusAddress contactAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 7));
            // Option-list values take no scale, unit or explicit range here. What the raw value
            // means comes from the option set attached on the next line.
            OptionListValueType action2aValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"), ValueDataType.SINT_16);
            action2aValueType.setOptionSet(activeInactiveSet);
            DeviceValue contact = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), action2aValueType);
            addParameterDefinition(contact, contactAddr);

        }

        // physical channel parameters (outputs)
        for (int channel = 1; channel <= PHYSICAL_CHANNEL_COUNT; channel++) {

            // power
            currentAddress = PHYSICAL_CHANNEL_START_ADDRESS + 1000 + ((channel - 1) * PHYSICAL_CHANNEL_INTERVAL);
            // Output measurements are input registers as well. Only the extra 1000 separates them
            // from the input blocks: channel 1 uses 1100..1105 and channel 6 uses 1600..1605.
            ModbusAddress powerAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 0));
            DeviceValue power = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(power, powerAddr);

            // voltage
            ModbusAddress voltageAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 1));
            DeviceValue voltage = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1000), new ValueUnit(ValueUnit.Type.VOLT), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(voltage, voltageAddr);

            // current
            ModbusAddress currentAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 2));
            // The raw range 0..20000 at 1/1000 reads as 0.000..20.000 mA.
            DeviceValue current = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1000), new ValueUnit(ValueUnit.Type.MILLIAMPERE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000))));
            addParameterDefinition(current, currentAddr);

            // triac state
            ModbusAddress triacStateAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 3));
            OptionListValueType action2bValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"), ValueDataType.SINT_16);
            action2bValueType.setOptionSet(activeInactiveSet);
            DeviceValue triacState = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), action2bValueType);
            addParameterDefinition(triacState, triacStateAddr);

            // fanspeed (step)
            ModbusAddress fanspeedStepAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 4));
            // This is a step number rather than a percentage. Raw 0..3 is shown as-is because the
            // scale is 1/1.
            DeviceValue fanspeedStep = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3))));
            addParameterDefinition(fanspeedStep, fanspeedStepAddr);

            // fanspeed (percentage)
            ModbusAddress fanspeedPercentageAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 5));
            // This shares the power register's 0..10000 at 1/100 encoding, i.e. 0.00..100.00 %.
            DeviceValue fanspeedPercentage = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(fanspeedPercentage, fanspeedPercentageAddr);

        }


        // controller parameters
        for (int channel = 1; channel <= CONTROLLER_CHANNEL_COUNT; channel++) {

            // Controller 1 uses 2100..2106 for input registers, and controller 2 uses 2200..2206.
            currentAddress = CONTROLLER_CHANNEL_START_ADDRESS + ((channel - 1) * CONTROLLER_CHANNEL_INTERVAL);

            // active mode is a holding register, offset from the controller's input register block
            ModbusAddress activeModeAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(currentAddress + 28));
            // The raw range 0..2 is unitless at scale 1/1. For controller 1 this sits at holding
            // register 2128, and for controller 2 at 2228.
            DeviceValue activeMode = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2))));
            // This is the only value in the map flagged this way. It is excluded from whatever
            // setIgnoreInValueValidityCheck governs, while its declared range stays 0..2.
            activeMode.setIgnoreInValueValidityCheck();
            addParameterDefinition(activeMode, activeModeAddr);

            // The controller outputs at offsets 0..4 all use the same 0..10000 at 1/100 percentage
            // encoding.
            ModbusAddress ctrlrOutHeatingMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 0));
            DeviceValue ctrlrOutHeatingMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(ctrlrOutHeatingMeasurement, ctrlrOutHeatingMeasurementAddr);

            ModbusAddress ctrlrOutCoolingMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 1));
            DeviceValue ctrlrOutCoolingMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(ctrlrOutCoolingMeasurement, ctrlrOutCoolingMeasurementAddr);

            ModbusAddress ctrlrOutRhMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 2));
            DeviceValue ctrlrOutRhMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(ctrlrOutRhMeasurement, ctrlrOutRhMeasurementAddr);

            ModbusAddress ctrlrOutCo2MeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 3));
            DeviceValue ctrlrOutCo2Measurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(ctrlrOutCo2Measurement, ctrlrOutCo2MeasurementAddr);

            ModbusAddress ctrlrOutMaxPowerMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 4));
            DeviceValue ctrlrOutMaxPowerMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(ctrlrOutMaxPowerMeasurement, ctrlrOutMaxPowerMeasurementAddr);

            ModbusAddress ctrlrOut3pRaiseMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 5));
            // Offsets 5 and 6 are on/off states read through activeInactiveSet, not percentages.
            OptionListValueType ctrlrOut3pRaiseMeasurementValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT"), ValueDataType.SINT_16);
            ctrlrOut3pRaiseMeasurementValueType.setOptionSet(activeInactiveSet);
            DeviceValue ctrlrOut3pRaiseMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), ctrlrOut3pRaiseMeasurementValueType);
            addParameterDefinition(ctrlrOut3pRaiseMeasurement, ctrlrOut3pRaiseMeasurementAddr);

            ModbusAddress ctrlrOut3pLowerMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 6));
            OptionListValueType ctrlrOut3pLowerMeasurementValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT"), ValueDataType.SINT_16);
            ctrlrOut3pLowerMeasurementValueType.setOptionSet(activeInactiveSet);
            DeviceValue ctrlrOut3pLowerMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), ctrlrOut3pLowerMeasurementValueType);
            addParameterDefinition(ctrlrOut3pLowerMeasurement, ctrlrOut3pLowerMeasurementAddr);

        }



        // cascade controller (control unit parameters)
        ModbusAddress cascadeControllerSetpointAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x08fc));
        // The cascade controller has no loop and no stride. Its three registers are fixed at
        // 0x08fc..0x08fe (2300..2302) under channel 1, and they do not depend on currentAddress.
        DeviceValue cascadeControllerSetpoint = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320))));
        // The raw range 20..320 at 1/10 reads as a setpoint of 2.0..32.0 degrees.
        addParameterDefinition(cascadeControllerSetpoint, cascadeControllerSetpointAddr);

        ModbusAddress cascadeControllerOutHeatingAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x08fd));
        DeviceValue cascadeControllerOutHeating = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
        addParameterDefinition(cascadeControllerOutHeating, cascadeControllerOutHeatingAddr);

        ModbusAddress cascadeControllerOutCoolingAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x08fe));
        DeviceValue cascadeControllerOutCooling = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
        addParameterDefinition(cascadeControllerOutCooling, cascadeControllerOutCoolingAddr);



        // rou parameters
        for (int channel = 1; channel <= ROOM_CHANNEL_COUNT; channel++) {

            // rou
            currentAddress = ROOM_CHANNEL_START_ADDRESS + ((channel - 1) * ROOM_CHANNEL_INTERVAL);

            ModbusAddress temperatureMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 0));
            // The raw range -500..500 at 1/10 reads as -50.0..50.0 degrees. This is narrower at
            // the top than the physical-input temperature range, which reaches 100.0.
            DeviceValue temperatureMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(500))));
            addParameterDefinition(temperatureMeasurement, temperatureMeasurementAddr);

            ModbusAddress rhMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 1));
            DeviceValue rhMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(rhMeasurement, rhMeasurementAddr);

            ModbusAddress co2MeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 2));
            DeviceValue co2Measurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000))));
            addParameterDefinition(co2Measurement, co2MeasurementAddr);

            ModbusAddress setpointMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 3));
            // The raw range 20..420 at 1/10 reads as 2.0..42.0 degrees. This upper bound is higher
            // than the cascade setpoint's 32.0.
            DeviceValue setpointMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(420))));
            addParameterDefinition(setpointMeasurement, setpointMeasurementAddr);

            ModbusAddress opModeMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 4));
            // A unitless mode number; raw 0..4 is shown as-is.
            DeviceValue opModeMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"),  ValueDataType.SINT_16, ValuePresentationType.NUMERIC,  new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4))));
            addParameterDefinition(opModeMeasurement, opModeMeasurementAddr);

            // This is the only value mapped through measuredRouFanSpeedSet. Every other
            // option-list value in the map uses activeInactiveSet. Here the value type is built
            // before its address, which is the reverse of the other entries, but registration
            // order is unaffected.
            OptionListValueType measuredFanSpeedValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"), ValueDataType.SINT_16);
            measuredFanSpeedValueType.setOptionSet(measuredRouFanSpeedSet);
            ModbusAddress measuredFanSpeedAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 5));
            DeviceValue measuredFanSpeed = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), measuredFanSpeedValueType);
            addParameterDefinition(measuredFanSpeed, measuredFanSpeedAddr);


            ModbusAddress pirStateMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 6));
            // The PIR and the following state register are plain numeric 0..1 values, not option
            // lists. They will not be shown through activeInactiveSet the way the contact
            // registers are.
            DeviceValue pirStateMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1))));
            addParameterDefinition(pirStateMeasurement, pirStateMeasurementAddr);

            ModbusAddress micHeatStateMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 7));
            DeviceValue micHeatStateMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1))));
            addParameterDefinition(micHeatStateMeasurement, micHeatStateMeasurementAddr);

            // power parameters
            ModbusAddress powerTempMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 8));
            // Offsets 8..10 use the same 0..10000 at 1/100 percentage encoding as the other power
            // values.
            DeviceValue powerTempMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(powerTempMeasurement, powerTempMeasurementAddr);

            ModbusAddress powerRhMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 9));
            DeviceValue powerRhMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(powerRhMeasurement, powerRhMeasurementAddr);

            ModbusAddress powerCo2MeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 10));
            DeviceValue powerCo2Measurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(powerCo2Measurement, powerCo2MeasurementAddr);

            // contact
            OptionListValueType contactValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT"),  ValueDataType.SINT_16);
            // At offset 11 this is the highest register used in a room-unit block, leaving 12..99
            // of each 100-register stride unused.
            contactValueType.setOptionSet(activeInactiveSet);
            ModbusAddress contactAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 11));
            DeviceValue contact = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), contactValueType);
            addParameterDefinition(contact, contactAddr);

        }



    }


}
