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
 * Modbus map for this control unit. Each definition pairs a DeviceValue, made of a value type and
 * a channel specifier, with one register address. Every value defined in defineInputRegisters is
 * SINT_16 except the room-unit feature bits.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription {

    /**
     * These sets are shared by every option-list value type built in defineInputRegisters.
     * activeInactiveSet serves contacts, triacs and three-point outputs; measuredRouFanSpeedSet
     * serves only the room-unit fan speed.
     */
    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet measuredRouFanSpeedSet;

    /**
     * Input register definitions
     */
    @Override
    protected void defineInputRegisters() {

        defineStatusRegisters();

        // These three locals are reused for every definition below. For each entry, both
        // modbusAddress and value must be reassigned before addParameterDefinition is called.
        // Otherwise the previous entry's address gets paired with the new value, or the reverse.
        ModbusAddress modbusAddress;
        String rawKey;
        DeviceValue value;

        // Channels 1-6: input measurements
        for (Integer channel = 1; channel <= 6; channel++) {

            // Power: INPUT_POWER_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100));

            // Input-channel registers are laid out as channel * 100 + offset, using offsets 0..7
            // in the order defined in this loop. Channel 1 occupies 100..107 and channel 6
            // occupies 600..607. The room-unit block starts at 700, so a seventh channel here
            // would overlap room unit 1. Power uses SCALE_1_PER_100, so raw 0..10000 reads as
            // 0.00..100.00 %; for example, raw 2550 is 25.50 %.
            rawKey = "INPUT_POWER_MEASUREMENT";
            // The same rawKey is reused for all six channels. The channel specifier built from the
            // loop index is what tells the six definitions apart.
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Voltage: INPUT_VOLTAGE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1));
            // Voltage is held in thousandths, so raw 0..10000 reads as 0.000..10.000 V; for
            // example, raw 2500 is 2.500 V.
            rawKey = "INPUT_VOLTAGE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                            new ValueUnit(ValueUnit.Type.VOLT),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // ResHi:
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 2));

            // ResHi is the only entry that is scaled up instead of down. Raw 0..30000 times 10
            // gives 0..300000 ohm. This keeps the raw value below the signed 16-bit limit of 32767
            // while still covering a wider span than ResLo.
            rawKey = "INPUT_RES_HI_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_10_PER_1),
                            new ValueUnit(ValueUnit.Type.OHM),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 30000))));
            addParameterDefinition(value, modbusAddress);

            // ResLo:
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 3));

            // ResLo resolves tenths of an ohm, so raw 0..20000 reads as 0.0..2000.0 ohm; raw 1234
            // is 123.4 ohm. Both resistance readings exist for every channel, at consecutive
            // offsets 2 and 3.
            rawKey = "INPUT_RES_LOW_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                            new ValueUnit(ValueUnit.Type.OHM),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 20000))));
            addParameterDefinition(value, modbusAddress);

            // Temp: INPUT_TEMPERATURE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 4));
            // Temperature is kept in tenths of a degree and may be negative. Raw -500..1000 reads
            // as -50.0..100.0, which is why the type is SINT_16.
            rawKey = "INPUT_TEMPERATURE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                            new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) -500), ValueRawData.instantiateSigned16((short) 1000))));
            addParameterDefinition(value, modbusAddress);

            // RH: INPUT_RH_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 5));
            // RH shares the power entry's span and scale, so raw 4530 reads as 45.30 %.
            rawKey = "INPUT_RH_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Co2: INPUT_CO2_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 6));
            // CO2 is not scaled. The raw value is the ppm figure itself, limited to 0..5000.
            rawKey = "INPUT_CO2_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 5000))));
            addParameterDefinition(value, modbusAddress);

            // Contact state: INPUT_CONTACT_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 7));
            // The contact state is an option list, not a number. No explicit range is given; the
            // raw SINT_16 value is presented through activeInactiveSet instead.
            rawKey = "INPUT_CONTACT_MEASUREMENT";
            OptionListValueType contactMeasType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier(rawKey),
                    ValueDataType.SINT_16);
            // The option set is read from the field when this line runs, so activeInactiveSet has
            // to be populated before defineInputRegisters is called. Assigning a different set
            // object to the field afterwards does not reach the types already built here. The same
            // object is handed to every contact, triac and three-point type in this method.
            contactMeasType.setOptionSet(activeInactiveSet);

            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel),
                    contactMeasType);

            addParameterDefinition(value, modbusAddress);
        }

        // Channels 1-6: output measurements
        for (Integer channel = 1; channel <= 6; channel++) {
            // Power: OUTPUT_POWER_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1000));

            // Output-channel registers sit 1000 above the input ones, at channel * 100 + 1000 +
            // offset with offsets 0..5. Channel 1 is 1100..1105 and channel 6 is 1600..1605. This
            // stays clear of the controller block, which starts at 2100.
            rawKey = "OUTPUT_POWER_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Voltage: OUTPUT_VOLTAGE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1001));
            rawKey = "OUTPUT_VOLTAGE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                            new ValueUnit(ValueUnit.Type.VOLT),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Current: OUTPUT_CURRENT_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1002));
            // Current also uses thousandths together with the MILLIAMPERE unit. Raw 0..20000 gives
            // 0.000..20.000, so raw 4000 reads as 4.000.
            rawKey = "OUTPUT_CURRENT_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                            new ValueUnit(ValueUnit.Type.MILLIAMPERE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 20000))));
            addParameterDefinition(value, modbusAddress);

            // Triac: OUTPUT_TRIACSTATE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1003));
            rawKey = "OUTPUT_TRIACSTATE_MEASUREMENT";

            // The triac state is built like the input contact state and is presented through the
            // same activeInactiveSet.
            OptionListValueType triacMeasType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier(rawKey),
                    ValueDataType.SINT_16);
            triacMeasType.setOptionSet(activeInactiveSet);

            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel),
                    triacMeasType);

            addParameterDefinition(value, modbusAddress);

            // Fanspeed (steps): OUTPUT_FANSPEED_STEP_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1004));
            // Fan speed in steps is a plain unscaled integer from 0 to 3. The same output's speed
            // as a percentage follows at offset 5, on the 1/100 scale.
            rawKey = "OUTPUT_FANSPEED_STEP_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 3))));
            addParameterDefinition(value, modbusAddress);

            // Fanspeed (percentage): OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(channel * 100 + 1005));
            rawKey = "OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);
        }

        // Controllers 1-2
        for (Integer controllerIndex = 1; controllerIndex <= 2; controllerIndex++) {
            // Active mode: CTRLR_ACTIVE_MODE
            modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2028));

            // Controller registers follow controllerIndex * 100 + 2000 + offset. Controller 1
            // measures at 2100..2106 and controller 2 at 2200..2206. Active mode sits at offset
            // 28, so at 2128 and 2228. A third controller would start at 2300, which the cascade
            // controller already uses.
            rawKey = "CTRLR_ACTIVE_MODE";
            // Active mode is a plain integer from 0 to 2 with no unit and no scaling.
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 2))));
            // Among the definitions made in this method, only this one calls
            // setIgnoreInValueValidityCheck. It is also the only one whose address is built as a
            // HOLDING_REGISTER rather than an INPUT_REGISTER, even though it is defined in
            // defineInputRegisters.
            value.setIgnoreInValueValidityCheck();
            addParameterDefinition(value, modbusAddress);

            // Heating: CTRLR_OUT_HEATING_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2000));

            // Controller outputs at offsets 0..4 all share the 1/100 percentage scale, so raw 7500
            // reads as 75.00 %.
            rawKey = "CTRLR_OUT_HEATING_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Cooling: CTRLR_OUT_COOLING_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2001));

            rawKey = "CTRLR_OUT_COOLING_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Output RH: CTRLR_OUT_RH_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2002));

            rawKey = "CTRLR_OUT_RH_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Output Co: CTRLR_OUT_CO_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2003));

            rawKey = "CTRLR_OUT_CO_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Output max power: CTRLR_OUT_MAXPOWER_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2004));

            rawKey = "CTRLR_OUT_MAXPOWER_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Output 3 Praise: CTRLR_OUT_3PRAISE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2005));
            rawKey = "CTRLR_OUT_3PRAISE_MEASUREMENT";
            // Three-point raise and lower are separate registers at offsets 5 and 6. Each gets its
            // own type object, but both present their value through activeInactiveSet.
            OptionListValueType out3PraiseType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier(rawKey),
                    ValueDataType.SINT_16);
            out3PraiseType.setOptionSet(activeInactiveSet);

            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    out3PraiseType);

            addParameterDefinition(value, modbusAddress);

            // Output 3 Lower: CTRLR_OUT_3PLOWER_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(controllerIndex * 100 + 2006));

            rawKey = "CTRLR_OUT_3PLOWER_MEASUREMENT";
            OptionListValueType out3PlowerType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier(rawKey),
                    ValueDataType.SINT_16);
            out3PlowerType.setOptionSet(activeInactiveSet);

            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex),
                    out3PlowerType);

            addParameterDefinition(value, modbusAddress);
        }

        // Cascade controller
        Integer controllerIndex = 1;

        // Current setpoint: CCTRLR_CURRENT_SETPOINT
        modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2300));
        // There is a single cascade controller. controllerIndex is fixed at 1, and the addresses
        // 2300..2302 are written as absolute numbers rather than derived from the index. Changing
        // the index changes only the specifier, not which registers are read. The setpoint is in
        // tenths of a degree, so raw 20..320 reads as 2.0..32.0.
        rawKey = "CCTRLR_CURRENT_SETPOINT";
        value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, controllerIndex),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier(rawKey),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 20), ValueRawData.instantiateSigned16((short) 320))));
        addParameterDefinition(value, modbusAddress);

        // Output Heating: CCTRLR_OUT_HEATING_MEASUREMENT
        modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2301));
        rawKey = "CCTRLR_OUT_HEATING_MEASUREMENT";
        value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, controllerIndex),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier(rawKey),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
        addParameterDefinition(value, modbusAddress);

        // Output Cooling: CCTRLR_OUT_COOLING_MEASUREMENT
        modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2302));
        rawKey = "CCTRLR_OUT_COOLING_MEASUREMENT";
        value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, controllerIndex),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier(rawKey),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
        addParameterDefinition(value, modbusAddress);

        // Room units 1-2
        for (Integer sensorUnitIndex = 1; sensorUnitIndex <= 2; sensorUnitIndex++) {
            // Temp: ROU_TEMPERATURE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 600));

            // Room-unit registers are laid out as sensorUnitIndex * 100 + 600 + offset. Unit 1
            // occupies 700..717 and unit 2 occupies 800..817, directly after input channel 6 at
            // 600..607. Temperature in tenths reads raw -500..500 as -50.0..50.0, a lower upper
            // limit than the input-channel temperature's 100.0.
            rawKey = "ROU_TEMPERATURE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                            new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) -500), ValueRawData.instantiateSigned16((short) 500))));
            addParameterDefinition(value, modbusAddress);

            // RH: ROU_RH_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 601));
            rawKey = "ROU_RH_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Co2: ROU_CO2_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 602));
            rawKey = "ROU_CO2_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 5000))));
            addParameterDefinition(value, modbusAddress);

            // Setpoint: ROU_SETPOINT_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 603));

            // The room-unit setpoint is in tenths of a degree, so raw 20..420 reads as 2.0..42.0.
            // Its upper bound is higher than the 32.0 allowed for the cascade setpoint.
            rawKey = "ROU_SETPOINT_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                            new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 20), ValueRawData.instantiateSigned16((short) 420))));
            addParameterDefinition(value, modbusAddress);

            // Operation mode: ROU_OPMODE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 604));
            // The operation mode is shown as a bare number from 0 to 4 rather than as an option
            // list.
            rawKey = "ROU_OPMODE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 4))));
            addParameterDefinition(value, modbusAddress);

            // Fanspeed: ROU_FANSPEED_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 605));
            rawKey = "ROU_FANSPEED_MEASUREMENT";

            OptionListValueType measuredRouFanSpeedType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier(rawKey),
                    ValueDataType.SINT_16);
            // The room-unit fan speed is the only option list that uses measuredRouFanSpeedSet.
            // The field has to hold its set before this method runs, because its value is taken at
            // this point.
            measuredRouFanSpeedType.setOptionSet(measuredRouFanSpeedSet);

            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    measuredRouFanSpeedType);

            addParameterDefinition(value, modbusAddress);

            // PIR: ROU_PIRSTATE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 606));
            // PIR and MIH states at offsets 6 and 7 are numeric 0/1 values, not option lists like
            // the contact state at offset 11.
            rawKey = "ROU_PIRSTATE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1))));
            addParameterDefinition(value, modbusAddress);

            // MIH: ROU_MIHSTATE_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 607));
            rawKey = "ROU_MIHSTATE_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1))));
            addParameterDefinition(value, modbusAddress);

            // Power temp: ROU_POWTEMP_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 608));

            // The three room-unit power readings at offsets 8..10 are percentages on the 1/100
            // scale, raw 0..10000.
            rawKey = "ROU_POWTEMP_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Power RH: ROU_POWRH_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 609));
            rawKey = "ROU_POWRH_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Power Co2: ROU_POWCO2_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 610));

            rawKey = "ROU_POWCO2_MEASUREMENT";
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier(rawKey),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                            new ValueUnit(ValueUnit.Type.PERCENTAGE),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000))));
            addParameterDefinition(value, modbusAddress);

            // Contact: ROU_CONTACT_MEASUREMENT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 611));
            rawKey = "ROU_CONTACT_MEASUREMENT";

            // The room-unit contact uses the same activeInactiveSet as the channel contacts, with
            // a fresh type object for each unit.
            OptionListValueType contactType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier(rawKey),
                    ValueDataType.SINT_16);
            contactType.setOptionSet(activeInactiveSet);

            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    contactType);

            addParameterDefinition(value, modbusAddress);

            //Feature Read Status: ROU_FEATURE_READ_STATUS
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 613));
            // The feature entries use predefined ValueTypeIdentifier constants instead of new
            // ValueTypeIdentifier(rawKey). As a result rawKey is not reassigned and still holds
            // "ROU_CONTACT_MEASUREMENT", but nothing below reads it. The read status is a plain
            // number from 0 to 2. Offsets 612, 614 and 615 are skipped, so 712, 714 and 715 carry
            // no definition for room unit 1.
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.ROU_FEATURE_READ_STATUS,
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 2))));
            addParameterDefinition(value, modbusAddress);

            //Feature bit count: ROU_FEATURE_BIT_COUNT
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 616));
            // The bit count is capped at 16, matching the width of the single register read at
            // offset 617 for the feature bits.
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT,
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 16))));
            addParameterDefinition(value, modbusAddress);

            //Feature bits: ROU_FEATURE_BITS
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(sensorUnitIndex * 100 + 617));
            // The feature bits are the only unsigned entry in this method. They are read as a
            // BIT_FIELD and shown as multiple options. The range is typed BIT_FIELD_LENGTH, and
            // its bounds of 0..16 match the range of ROU_FEATURE_BIT_COUNT above, which is the
            // most flags one 16-bit register can hold.
            value = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, sensorUnitIndex),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.ROU_FEATURE_BITS,
                            ValueDataType.BIT_FIELD,
                            ValuePresentationType.OPTION_MULTIPLE,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16((short) 0), ValueRawData.instantiateUnsigned16((short) 16))));
            addParameterDefinition(value, modbusAddress);
        }
    }
}
