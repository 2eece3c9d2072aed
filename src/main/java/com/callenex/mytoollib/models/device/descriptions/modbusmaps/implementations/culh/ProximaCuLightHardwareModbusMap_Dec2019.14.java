package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;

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
 * Register map for this hardware that registers every measurement as a DeviceValue bound to one
 * Modbus address. Each block builds a fresh specifier, value type and DeviceValue, so no two
 * definitions share those objects. All numeric values are SINT_16, so every raw range bound must
 * stay within -32768..32767.
 */
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription {
    /**
     * Read by defineInputRegisters when it builds the room-unit fan speed values, so it must
     * already hold its option set by then. The field's value at that moment is what gets stored.
     */
    private ValueOptionSet measuredRouFanSpeedSet;
    /**
     * One set instance is handed to every input contact, triac state, 3-point raise/lower and
     * room-unit contact value. Changing its contents changes the options of all of them at once.
     */
    private ValueOptionSet activeInactiveSet;

    /**
     * Adds status registers first, then per-channel blocks at fixed offsets. Inputs use
     * 100*channel + 0..7, outputs 100*channel + 1000..1005, controllers 100*channel + 2000..2006,
     * the cascade controller 2300..2302 and room units 100*channel + 600..617. The loop bounds
     * decide which blocks exist. Widening one can run into the next block: input channel 7 would
     * start at 700 on room unit 1, and controller channel 3 would start at 2300 on the cascade
     * controller.
     */
    @Override
    protected void defineInputRegisters() {
        // Status registers
        defineStatusRegisters();

        // Input measurements
        for (int channel = 1; channel <= 3; channel++) {
            // Channel 1 maps to 100..107, channel 2 to 200..207 and channel 3 to 300..307. The
            // offsets below are added to this base.
            int baseAddress = 100 * channel;

            // 1. power
            {
                // Channel numbers here start at 1, matching the loop, not 0.
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel);
                // With the 1/100 scale the raw 0..10000 span reads as 0.00..100.00 %; raw 2550
                // shows as 25.50 %.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 0)));
            }

            // 1b. voltage
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel);
                // The 1/1000 scale turns raw 0..10000 into 0.000..10.000 V; raw 4200 is 4.200 V.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                        new ValueUnit(ValueUnit.Type.VOLT),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1)));
            }

            // 2. resistance hi
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel);
                // The 10/1 scale multiplies, so raw 0..30000 covers 0..300000 ohm; raw 1234 is
                // 12340 ohm. 30000 already sits close to the SINT_16 ceiling of 32767, so the
                // upper bound cannot grow much in raw units.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_10_PER_1),
                        new ValueUnit(ValueUnit.Type.OHM),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(30_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2)));
            }

            // 3. resistance low
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel);
                // The 1/10 scale turns raw 0..20000 into 0.0..2000.0 ohm. This finer range and the
                // coarser one above cover the same quantity at different resolutions.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.OHM),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 3)));
            }

            // 4. temperature
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel);
                // The range is signed: raw -500..1000 reads as -50.0..100.0 degrees, and raw -123
                // is -12.3.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 4)));
            }

            // 5. rh
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel);
                // Raw 0..10000 at 1/100 gives 0.00..100.00. The unit here is plain PERCENTAGE.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 5)));
            }

            // 6. co2
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel);
                // Unscaled, so raw 0..5000 is 0..5000 ppm directly.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 6)));
            }

            // 7. contact
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel);
                // An option-list value has no scale, unit or range of its own. Its meaning comes
                // entirely from the option set attached next.
                OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"),
                        ValueDataType.SINT_16);
                // The field is read here, not copied later. It has to be populated before this
                // method runs.
                valueType.setOptionSet(activeInactiveSet);
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 7)));
            }
        }

        // Output measurements
        for (int channel = 1; channel <= 4; channel++) {
            // Output channels 1..4 land at 1100..1105, 1200..1205, 1300..1305 and 1400..1405. The
            // +1000 offsets keep them clear of the input blocks at 100..307.
            int baseAddress = 100 * channel;

            // 1. power
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel);
                // Same encoding as the input power value: raw 0..10000 at 1/100 reads as
                // 0.00..100.00 %.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1000)));
            }

            // 1b. voltage
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel);
                // Raw 0..10000 at 1/1000 reads as 0.000..10.000 V.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                        new ValueUnit(ValueUnit.Type.VOLT),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1001)));
            }

            // 2. current
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel);
                // The unit is already milliampere and the scale is 1/1000, so raw 0..20000 reads
                // as 0.000..20.000 mA. Raw 4000 is 4.000 mA.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                        new ValueUnit(ValueUnit.Type.MILLIAMPERE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1002)));
            }

            // 3. triac
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel);
                // Triac state shares the active/inactive option set with the contacts.
                OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"),
                        ValueDataType.SINT_16);
                valueType.setOptionSet(activeInactiveSet);
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1003)));
            }

            // 4. fan speed step
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel);
                // A plain numeric step 0..3 with no scaling, not an option list.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1004)));
            }

            // 5. fan speed percentage
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel);
                // Raw 0..10000 at 1/100 gives 0.00..100.00 % fan speed.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 1005)));
            }

        }

        // Controller measurements
        for (int channel = 1; channel <= 2; channel++) {
            // Controller channels 1 and 2 use 2100..2106 and 2200..2206. A third channel would
            // start at 2300, which the cascade controller below already uses.
            int baseAddress = 100 * channel;

            // Only the heating output reads this variable. It is the same base + 2000 that the
            // other controller values add to inline.
            int ctrlOutHeatingAddress = baseAddress + 2000;
            // 1. controller mode
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel);
                // Raw 0..2, unscaled and unitless.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                // Only this value is excluded from the value validity check. The others in this
                // method go through it.
                settingDescription.setIgnoreInValueValidityCheck();
                // Unlike every other value in this method, this one is read from the holding
                // register table, at 2128 or 2228. Modbus keeps holding and input registers in
                // separate tables, so this address does not clash with input register numbers.
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(baseAddress + 2028)));
            }

            // 2. out heating
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel);
                // Controller outputs all use raw 0..10000 at 1/100, which is 0.00..100.00 %.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(ctrlOutHeatingAddress)));
            }

            // 3. out cooling
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel);
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2001)));
            }

            // 4. out rh
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel);
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2002)));
            }

            // 5. out co
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel);
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2003)));
            }

            // 6. out max power
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel);
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2004)));
            }

            // 7. out 3p raise
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel);
                // The 3-point raise and lower flags are both option lists over the shared
                // active/inactive set.
                OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT"),
                        ValueDataType.SINT_16);
                valueType.setOptionSet(activeInactiveSet);
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2005)));
            }

            // 8. out 3p lower
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel);
                OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT"),
                        ValueDataType.SINT_16);
                valueType.setOptionSet(activeInactiveSet);
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 2006)));
            }


        }
        // Cascade controller 1
        {
            // The cascade controller is a single instance. Its channel is fixed at 1 and its
            // addresses are absolute, not derived from a loop base.
            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
            // The 1/10 scale turns raw 20..320 into a 2.0..32.0 degree setpoint; raw 215 is 21.5
            // degrees.
            BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));
            DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
            addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2300)));
        }
        {
            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
            // Raw 0..10000 at 1/100, so 0.00..100.00 %.
            BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10_000)));
            DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
            addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2301)));
        }
        {
            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
            BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10_000)));
            DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
            addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2302)));
        }

        // Telradex
        for (int channel = 1; channel <= 2; channel++) {
            // Room unit 1 uses 700..717 and room unit 2 uses 800..817, after the input channel
            // blocks. Room unit 5 would reach 1100 on output channel 1.
            int baseAddress = 100 * channel;

            // 1. temperature
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                // A narrower span than the input temperature: raw -500..500 reads as -50.0..50.0
                // degrees.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(500)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 600)));
            }

            // 2. rh
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                // This one uses the RELATIVE_HUMIDITY_PERCENTAGE unit with raw 0..10000 at 1/100,
                // so 0.00..100.00.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("ROU_RH_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 601)));
            }

            // 3. co2
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 602)));
            }

            // 7. setpoint
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                // The 1/10 scale gives a 2.0..42.0 degree span from raw 20..420, wider at the top
                // than the cascade setpoint.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(420)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 603)));
            }

            // 8. operating mode
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                // Raw 0..4 as a bare number. No option set is attached.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 604)));
            }

            // 9. fan speed
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"),
                        ValueDataType.SINT_16);
                // This is the only user of the fan speed option set.
                valueType.setOptionSet(measuredRouFanSpeedSet);
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 605)));
            }

            // 10. pir
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                // Kept as a 0..1 number rather than an option list, so it is not tied to the
                // active/inactive set.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 606)));
            }

            // 11. mih
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 607)));
            }

            // 12. power temperature
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                // The 1/100 scale turns raw 0..10000 into 0.00..100.00 %. The same holds for the
                // rh and co2 power values below.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 608)));
            }

            // 13. power rh
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 609)));
            }

            // 14. power co2
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10_000)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 610)));
            }

            // 15. contact
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                OptionListValueType valueType = SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT"),
                        ValueDataType.SINT_16);
                valueType.setOptionSet(activeInactiveSet);
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                // After this offset the addresses are no longer consecutive: the next entries sit
                // at 613, 616 and 617. Offsets cannot be worked out from the step numbers in these
                // comments.
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 611)));
            }

            // 17. feature read status
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.ROU_FEATURE_READ_STATUS,
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 613)));
            }
            // 18. feature count
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                // The 0..16 range matches the largest bit field length allowed for the feature
                // bits at offset 617.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT,
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 616)));
            }
            // 19. feature bits
            {
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel);
                // The only value here read as unsigned 16-bit and shown as a multiple-option bit
                // field. Its range type is BIT_FIELD_LENGTH, so 0..16 bounds the number of bits,
                // not the register value. Sixteen bits fill exactly one register.
                BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.ROU_FEATURE_BITS,
                        ValueDataType.BIT_FIELD,
                        ValuePresentationType.OPTION_MULTIPLE,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16)));
                DeviceValue settingDescription = new DeviceValue(valueIOSpecifier, valueType);
                addParameterDefinition(settingDescription, new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(baseAddress + 617)));
            }

        }
    }

}
