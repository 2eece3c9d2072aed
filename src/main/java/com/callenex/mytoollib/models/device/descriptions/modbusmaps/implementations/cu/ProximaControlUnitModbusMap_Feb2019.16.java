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
 * This is the ModbusMap for the Proxima Control Unit series.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription {

    /**
     * This field is read when each option-list type is built, so it has to hold its final set
     * before defineInputRegisters runs. Reassigning it afterwards leaves the types already created
     * pointing at the old set. Every contact, triac state and 3-point output entry shares this one
     * set.
     */
    private ValueOptionSet activeInactiveSet;
    /**
     * Used only by the room unit fan speed entries. Like the set above, it must be assigned before
     * defineInputRegisters runs.
     */
    private ValueOptionSet measuredRouFanSpeedSet;

    //region DEFINE INPUT REGISTERS
    protected void defineInputRegisters() {
        // Builds every input-register definition of this map, plus one holding register per
        // controller, by handing address and value pairs to addParameterDefinition. Status
        // registers are defined first, then the five numbered sections below. The locals are
        // reused from entry to entry, but each entry gets its own new address, type and value
        // objects. Only the two option sets are shared between entries.
        defineStatusRegisters();
        ModbusType type;
        ProtocolAddress protocolAddress;
        ModbusAddress modbusAddress;
        DeviceValue deviceValue;
        BasicDeviceValueType basicValueType;
        OptionListValueType optionListValueType;

        // 1. DEFINE INPUT MEASUREMENTS
        for (int channelIndex=1; channelIndex<=6; channelIndex++) {
            // Input channels 1..6 each own a block of 100 addresses starting at 100 * channel,
            // using offsets 0..7. Channel 3 reads 300..307 and channel 6 ends at 607. The room
            // unit blocks therefore start clear at 700. A seventh input channel would land on 700
            // and overlap room unit 1.
            int firstModbusAddressOdd = 100 * channelIndex;

            // InputPower
            type = ModbusType.INPUT_REGISTER;
            // Every entry in this loop reuses the INPUT_REGISTER type assigned at the top of the
            // body. Because `type` is declared without a value, no entry may be moved above that
            // assignment, or the method no longer compiles.
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // Bounds are raw register values. With a 1-per-100 scale, raw 0..10000 reads as
            // 0..100.00 %. Every entry here is SINT_16, so no raw bound may go past 32767.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputVoltage
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // With a 1-per-1000 scale, raw 0..10000 reads as 0.000..10.000 V.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                    new ValueUnit(ValueUnit.Type.VOLT),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputResHi
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // This scale multiplies rather than divides, so raw 30000 reads as 300000 Ω. 30000 is
            // already close to the SINT_16 ceiling of 32767, so the raw upper bound has little
            // room to grow.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_10_PER_1),
                    new ValueUnit(ValueUnit.Type.OHM),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(30000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputResLow
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 3);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // With a 1-per-10 scale, raw 0..20000 reads as 0.0..2000.0 Ω. It shares the same Ω
            // unit as the high-resistance entry but with a finer step.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.OHM),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputTemperature
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 4);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // With a 1-per-10 scale, raw -500..1000 reads as -50.0..100.0 degrees. The negative
            // lower bound needs the signed data type.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputRH
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 5);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputCO2
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 6);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // This entry is unscaled, so the raw value is the ppm reading directly, 0..5000.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // InputContact
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 7);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // This entry is an option list rather than a numeric range. Its allowed values come
            // from activeInactiveSet instead of an explicit ValueRange.
            optionListValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"),
                    ValueDataType.SINT_16);
            optionListValueType.setOptionSet(activeInactiveSet);
            // All eight entries of a channel use the same channel specifier. Only the type
            // identifier differs between them.
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex), optionListValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);
        }

        // 2. DEFINE OUTPUT MEASUREMENTS
        for (int channel =1; channel<=6; channel++) {
            // Output channels start at 100 * channel + 1000 and use offsets 0..5. Channel 1 reads
            // 1100..1105 and channel 6 reads 1600..1605. This is the last section that relies on
            // the shared `type` variable.
            int firstModbusAddressOdd = 100 * channel;

            // OutputPower
            type = ModbusType.INPUT_REGISTER;
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1000);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // OutputVoltage
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1001);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                    new ValueUnit(ValueUnit.Type.VOLT),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // OutputCurrent
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1002);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // With a 1-per-1000 scale, raw 0..20000 reads as 0.000..20.000 mA.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000),
                    new ValueUnit(ValueUnit.Type.MILLIAMPERE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // TriacState
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1003);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // The triac state uses the same active/inactive option set as the input contacts.
            optionListValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"),
                    ValueDataType.SINT_16);
            optionListValueType.setOptionSet(activeInactiveSet);
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), optionListValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // FanSpeedState
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1004);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // The fan speed step is a plain number 0..3 with no option set, unlike the room unit
            // fan speed, which is an option list.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // FanSpeedPercentage
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 1005);
            modbusAddress = new ModbusAddress(type, protocolAddress);
            // Raw 0..10000 at 1-per-100 reads as 0..100.00 %, matching the other percentage
            // entries.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);
        }

        // 3. DEFINE  CONTROLLER MEASUREMENTS
        for (int channelIndex=1; channelIndex<=2; channelIndex++) {
            // CtrlrActiveMode (holding register)
            int firstModbusAddressOdd = 100 * channelIndex;
            // Controllers 1 and 2 start at 100 * channel + 2000. Controller 1 reads 2100..2106 and
            // controller 2 reads 2200..2206. The active mode sits at +2028, which gives 2128 and
            // 2228. This entry is a holding register, so its Modbus type is named directly instead
            // of coming from `type`. Sections 3 to 5 name their type directly throughout.
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2028);
            modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
            // The mode is a plain number 0..2 with no option set.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), basicValueType);
            // MUST be ignored when checking if all values within valid range.
            deviceValue.setIgnoreInValueValidityCheck();
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOutHeating
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2000);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // The controller outputs are percentages: raw 0..10000 at 1-per-100 reads as 0..100.00
            // %.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOutCooling
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2001);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOutRH
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2002);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOutCO
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2003);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOutMaxPower
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2004);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOut3Praise
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2005);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // The 3-point raise and lower entries at +2005 and +2006 are option lists on the
            // shared active/inactive set.
            optionListValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT"),
                    ValueDataType.SINT_16);
            optionListValueType.setOptionSet(activeInactiveSet);
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), optionListValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // CtrlrOut3Lower
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 2006);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            optionListValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT"),
                    ValueDataType.SINT_16);
            optionListValueType.setOptionSet(activeInactiveSet);
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelIndex), optionListValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);
        }

        // 4. DEFINE CASCADE CONTROLLER MEASUREMENTS
        protocolAddress = new ProtocolAddress(2300);
        // There is a single cascade controller, so its three addresses, 2300..2302, are fixed and
        // the specifier always carries channel 1. They start above controller 2's highest address,
        // 2228.
        modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
        // With a 1-per-10 scale, raw 20..320 reads as 2.0..32.0 degrees.
        basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"),
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));
        deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1), basicValueType);
        this.addParameterDefinition(deviceValue, modbusAddress);

        // CCtrlrOutHeating
        protocolAddress = new ProtocolAddress(2301);
        modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
        // Raw 0..10000 at 1-per-100 reads as 0..100.00 %, the same as the per-channel controller
        // outputs.
        basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"),
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                new ValueUnit(ValueUnit.Type.PERCENTAGE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
        deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1), basicValueType);
        this.addParameterDefinition(deviceValue, modbusAddress);

        // CCtrlrOutCooling
        protocolAddress = new ProtocolAddress(2302);
        modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
        basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"),
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                new ValueUnit(ValueUnit.Type.PERCENTAGE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
        deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1), basicValueType);
        this.addParameterDefinition(deviceValue, modbusAddress);

        // 5. DEFINE INPUT REGISTER ROOMUNIT VALUES
        for (int channelIndex=1; channelIndex<=2; channelIndex++) {
            // Room Temp
            int firstModbusAddressOdd = 100 * channelIndex;
            // Room units 1 and 2 start at 100 * channel + 600. Unit 1 reads 700..717 and unit 2
            // reads 800..817. Offsets 612, 614 and 615 are not defined.
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 600);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // With a 1-per-10 scale, raw -500..500 reads as -50.0..50.0 degrees. The upper bound
            // is lower than the input temperature's 100.0.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(500)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room RH
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 601);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // Same raw 0..10000 at 1-per-100 as the other percentages, but with the
            // relative-humidity unit instead of the plain percentage unit.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room CO2
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 602);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // This entry is unscaled ppm, 0..5000, the same as the input CO2 entry.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room Setpoint
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 603);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // With a 1-per-10 scale, raw 20..420 reads as 2.0..42.0 degrees. The upper bound is
            // higher than the cascade setpoint's 32.0.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(420)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room operation mode
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 604);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // The operation mode is a plain number 0..4 with no option set.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room FanSpeed
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 605);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);

            // This entry uses measuredRouFanSpeedSet, not activeInactiveSet, so that field also
            // has to be assigned before this method runs.
            optionListValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"),
                    ValueDataType.SINT_16);
            optionListValueType.setOptionSet(measuredRouFanSpeedSet);
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), optionListValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room PIRState
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 606);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // Both state entries, at +606 and +607, are numeric 0..1 rather than option lists.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room MIHState
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 607);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Power Temperature
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 608);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // This entry is a percentage, raw 0..10000 at 1-per-100, not a temperature value.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Power RH
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 609);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Power CO2
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 610);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT"),
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // Room Contact
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 611);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // The room contact uses the same active/inactive option set as the input contacts.
            optionListValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT"),
                    ValueDataType.SINT_16);
            optionListValueType.setOptionSet(activeInactiveSet);
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), optionListValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // FeatureRead
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 613);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // This entry and the two feature entries below use predefined identifiers on
            // ValueTypeIdentifier rather than new identifier strings. The status here is a plain
            // number 0..2.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ROU_FEATURE_READ_STATUS,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // FeaturesBitCount
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 616);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // The count is bounded 0..16, which matches the 16 bits of the single bitmap register
            // at +617.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);

            // ROU feature bitmap
            protocolAddress = new ProtocolAddress(firstModbusAddressOdd + 617);
            modbusAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, protocolAddress);
            // The bitmap is read as unsigned 16-bit, so a set top bit is not read as a negative
            // number. For BIT_FIELD_LENGTH, the range bounds 0..16 describe a length in bits, not
            // limits on the register value.
            basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ROU_FEATURE_BITS,
                    ValueDataType.BIT_FIELD,
                    ValuePresentationType.OPTION_MULTIPLE,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16)));
            deviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex), basicValueType);
            this.addParameterDefinition(deviceValue, modbusAddress);
        }
    }
    //endregion

}
