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
 * Modbus register map for the control unit. It defines read-only measurements for six input
 * channels, six output channels, two controllers, one cascade controller and two room units, each
 * block at its own fixed base address. Every value is a signed 16-bit register, so no raw range
 * limit may go outside -32768..32767. The resulting layout is: inputs 100..607, room units
 * 700..711 and 800..811, outputs 1100..1605, controllers 2100..2106 and 2200..2206 (plus holding
 * registers 2128 and 2228), and the cascade controller 2300..2302.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription {
    /**
     * Option set for every two-state value in this map: input contacts, output triac states,
     * controller 3-point raise and lower, and room unit contacts.
     */
    private ValueOptionSet activeInactiveSet;
    /**
     * Option set used only by the room unit fan speed value. All other option-list values use
     * activeInactiveSet.
     */
    private ValueOptionSet measuredRouFanSpeedSet;

    /**
     * Registers all measurement values, most as input registers. The controller active mode is
     * registered as a holding register. Every address is computed from a block base plus a fixed
     * offset, so changing a base or stride moves every value in that block.
     */
    @Override
    protected void defineInputRegisters() {
        // input measurements from input board
        int inputMeasurementModbusOffset = 100;
        // The loop variable is both the 1-based channel number given to the channel specifier and
        // the multiplier for the register block. Channel numbers and addresses therefore stay
        // aligned: channel 1 starts at 100, channel 6 at 600.
        for (Integer i = 1; i <= 6; i++) {
            // Each input channel owns a 100-register block and uses offsets +0..+7. For example,
            // channel 3 uses 300..307. An offset of 100 or more would fall into the next channel's
            // block, and channel 6 would run into the room unit block at 700.
            int firstRegister = i * inputMeasurementModbusOffset;

            // power level measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister)));
            // voltage measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000), new ValueUnit(ValueUnit.Type.VOLT),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 1)));
            // resistance (high range) measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_10_PER_1), new ValueUnit(ValueUnit.Type.OHM),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(30000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 2)));
            // resistance (low range) measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.OHM),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 3)));
            // temperature measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 4)));
            // relative humidity measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 5)));
            // co2 measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 6)));
            // active status measured using contact input
            OptionListValueType contactType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"),
                    ValueDataType.SINT_16);
            // The contact state is an option list with no numeric range, so its valid values come
            // from activeInactiveSet.
            contactType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            contactType),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 7)));
        }

        // output measurements from output board
        inputMeasurementModbusOffset = 100;
        // Output blocks sit 1000 above the input blocks, using the same 100-register stride per
        // channel.
        int outputMeasurementModbusOffset = 1000;
        // Channel numbers 1..6 are reused for outputs. The OUTPUT_MEASUREMENT specifier type keeps
        // them separate from the input channels with the same numbers.
        for (Integer i = 1; i <= 6; i++) {
            // Channel i starts at i * 100 + 1000 and uses offsets +0..+5. For example, channel 1
            // uses 1100..1105 and channel 6 uses 1600..1605, which stays below the controller
            // blocks at 2100.
            int firstRegister = i * inputMeasurementModbusOffset + outputMeasurementModbusOffset;

            // power on output
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister)));
            // voltage over output
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000), new ValueUnit(ValueUnit.Type.VOLT),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 1)));
            // current over output
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000), new ValueUnit(ValueUnit.Type.MILLIAMPERE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 2)));
            // active status of output on/off
            OptionListValueType triacStateType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"),
                    ValueDataType.SINT_16);
            // The triac on/off state is an option list, like the input contact, so it takes its
            // values from activeInactiveSet instead of a range.
            triacStateType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, i),
                            triacStateType),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 3)));
            // measured step on fan speed output
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 4)));
            // measured percentage on fan speed output
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 5)));
        }

        // individual controller active mode
        inputMeasurementModbusOffset = 100;
        // Controller blocks start at 2000 and use the same 100-register stride as the input and
        // output boards.
        int outputMeasurementOffsetA = 2000;
        // Only two controllers are mapped. A third would land at 2300, the cascade controller's
        // address.
        for (Integer i = 1; i <= 2; i++){
            // The stride part alone: 100 for controller 1, 200 for controller 2.
            int registerOffset = i * inputMeasurementModbusOffset;
            // The absolute block start: controller 1 at 2100, controller 2 at 2200. Input
            // registers use +0..+6 of this block, and the active mode holding register uses +28.
            int registerOffsetA = registerOffset + outputMeasurementOffsetA;
            // The active mode is a plain numeric value limited to raw 0..2, not an option list.
            DeviceValue activeModeValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                    BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"),
                            ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2))));
            // This is the only value in this map flagged to be left out of the value validity
            // check. Its 0..2 range is still declared on the type.
            activeModeValue.setIgnoreInValueValidityCheck();
            // The active mode is read from the holding register table, not the input register
            // table: 2128 for controller 1 and 2228 for controller 2. Its offset is separate from
            // the +0..+6 input register offsets of the same block.
            addParameterDefinition(activeModeValue,
                    new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(registerOffsetA + 28)));

            // heating output value
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA)));
            // cooling output value
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA + 1)));
            // rh output value
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA + 2)));
            // co2 output value
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA + 3)));
            // Measured controller max power
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA + 4)));
            // Calculated controller 3-point raise status
            OptionListValueType raiseType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT"),
                    ValueDataType.SINT_16);
            // The 3-point raise status is an on/off option list sharing activeInactiveSet.
            raiseType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            raiseType),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA + 5)));
            // Calculated controller 3-point lower status
            OptionListValueType lowerType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT"),
                    ValueDataType.SINT_16);
            // The 3-point lower status uses the same option set as raise. It sits at the next
            // register, +6.
            lowerType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            lowerType),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA + 6)));
        }

        // cascade controller
        // active setpoint
        int modbusAddrCCTRL = 2300;
        // There is a single cascade controller, always addressed as channel 1, with fixed
        // registers 2300..2302. The setpoint raw range 20..320 at a 1/10 scale gives 2.0..32.0
        // degrees.
        addParameterDefinition(
                new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1),
                        BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"),
                                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)))),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(modbusAddrCCTRL)));
        // heating output value
        addParameterDefinition(
                new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1),
                        BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"),
                                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(modbusAddrCCTRL + 1)));
        // cooling output value
        addParameterDefinition(
                new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1),
                        BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"),
                                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(modbusAddrCCTRL + 2)));

        // room unit
        for (Integer i = 1; i <= 2; i++) {
            // Room unit i starts at i * 100 + 600, giving 700 for unit 1 and 800 for unit 2. Each
            // uses offsets +0..+11, for example 700..711. This is clear of input channel 6
            // (600..607) and of output channel 1 at 1100.
            int registerOffset = i * 100 + 600;

            // temperature measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(500)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset)));
            // humidity measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 1)));
            // co2 measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 2)));
            // setpoint selected by room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(420)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 3)));
            // active mode selected by room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 4)));
            // fanspeed selected by room unit
            OptionListValueType fanSpeedType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"),
                    ValueDataType.SINT_16);
            // The fan speed selection uses measuredRouFanSpeedSet, unlike the other option-list
            // values, which use activeInactiveSet.
            fanSpeedType.setOptionSet(measuredRouFanSpeedSet);
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            fanSpeedType),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 5)));
            // pir state measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 6)));
            // mih state measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 7)));
            // temperature percentage measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 8)));
            // humidity percentage measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 9)));
            // co2 percentage measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 10)));
            // active status measured using contact input
            OptionListValueType rouContactType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT"),
                    ValueDataType.SINT_16);
            // The room unit contact state is the last register of the block, +11. Adding values
            // after it moves the block end past 711 or 811.
            rouContactType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            rouContactType),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 11)));
        }
    }

}
