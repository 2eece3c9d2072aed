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
 * Modbus map for the Proxima control unit. Each parameter is a DeviceValue (specifier, value type
 * and default) registered with its holding-register address through addParameterDefinition.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription {

    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet cascadeCtrlTypeOptionSet;
    private ValueOptionSet cascadeInfluenceSet;
    private ValueOptionSet cascadeSourceModeSet;
    private ValueOptionSet controllerActiveModeSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet measuredRouFanSpeedSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouTypeSelectionOptionSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet tempInputTypeSet;

    /**
     * Counts of inputs, outputs, controllers, cascade controllers and room units for this map.
     * They are fixed in the constructor and cannot change afterwards.
     */
    private final int NUM_INPUTS;
    private final int NUM_OUTPUTS;
    private final int NUM_CONTROLLERS;
    private final int NUM_CASCADE_CONTROLLERS;
    private final int NUM_ROOM_UNITS;

    public ProximaControlUnitModbusMap_May2019() {
        NUM_INPUTS = 6;
        NUM_OUTPUTS = 6;
        NUM_CONTROLLERS = 2;
        NUM_CASCADE_CONTROLLERS = 1;
        NUM_ROOM_UNITS = 2;
    }


    /**
     * Registers the cascade controller parameters at consecutive holding registers 2300..2311, one
     * register per value.
     */
    private void defineCascadeControllerParameters() {

        ModbusAddress mbAddr;

        // CASCADE CONTROLLER TYPE
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2300));
        OptionListValueType cascadeCtrlType = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_TYPE"), ValueDataType.SINT_16);
        // The option set is read from the field at this call. The field must already hold its set
        // when this method runs; assigning it later does not reach this value type.
        cascadeCtrlType.setOptionSet(cascadeCtrlTypeOptionSet);

        ValueIOSpecifierType specType = ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION;
        // Every cascade value uses channel 1, and this map has one cascade controller
        // (NUM_CASCADE_CONTROLLERS is 1).
        ValueIOSpecifier spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        DeviceValue dv1 = new DeviceValue(spec, cascadeCtrlType);
        // Option-list values default to raw option 0, stored as a signed 16-bit value.
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(dv1, mbAddr);


        // TEMP IN MAIN
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2301));
        OptionListValueType tempInMain = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"), ValueDataType.SINT_16);
        // The main and aux temperature inputs share tempInputTypeSet, so both offer the same
        // choices.
        tempInMain.setOptionSet(tempInputTypeSet);

        // From here on every value in this method is a configuration parameter. specType is not
        // reassigned after this line, so a block moved above it would be registered with the
        // type-selection specifier instead.
        specType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, tempInMain);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(dv1, mbAddr);


        // TEMP IN AUX
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2302));
        OptionListValueType tempInAux = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"), ValueDataType.SINT_16);
        tempInAux.setOptionSet(tempInputTypeSet);

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, tempInAux);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(dv1, mbAddr);


        // CHANGEOVER INPUT TYPE
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2303));
        OptionListValueType changeoverIn = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"), ValueDataType.SINT_16);
        changeoverIn.setOptionSet(controllerChangeoverInputSelectionSet);

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, changeoverIn);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(dv1, mbAddr);



        // SETPOINT MAP
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2304));
        OptionListValueType setpointMap = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"), ValueDataType.SINT_16);
        setpointMap.setOptionSet(setpointTypeSet);

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, setpointMap);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(dv1, mbAddr);


        // SOURCE MODE SELECTION
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2305));
        OptionListValueType sourceModeSelection = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"), ValueDataType.SINT_16);
        sourceModeSelection.setOptionSet(cascadeSourceModeSet);

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, sourceModeSelection);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(dv1, mbAddr);


        // SETPOINT AT MIN
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2306));
        // Raw values are tenths of a degree. The range 20..320 means 2.0..32.0 degrees, and the
        // default 220 means 22.0 degrees.
        BasicDeviceValueType setpoint = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"), ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, setpoint);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(220));
        addParameterDefinition(dv1, mbAddr);


        // SETPOINT AT MAX
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2307));
        // Same range and default as the setpoint at minimum (2.0..32.0, default 22.0 degrees). A
        // new type instance is created so each identifier keeps its own type.
        setpoint = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"), ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, setpoint);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(220));
        addParameterDefinition(dv1, mbAddr);


        // CONTROL DEADZONE
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2308));
        // The range 0..300 is 0.0..30.0 degrees, and the default 10 is 1.0 degree.
        BasicDeviceValueType deadZone = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CCTRLR_DEADZONE"), ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300)));

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, deadZone);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(10));
        addParameterDefinition(dv1, mbAddr);


        // HEATING RANGE
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2309));
        // The range 0..160 is 0.0..16.0 degrees, and the default sits at the top, 16.0 degrees.
        // The cooling range below uses the same limits and default.
        BasicDeviceValueType heatRange = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"), ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160)));

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, heatRange);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(160));
        addParameterDefinition(dv1, mbAddr);



        // COOLING RANGE
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2310));
        BasicDeviceValueType coolRange = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"), ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160)));

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);

        dv1 = new DeviceValue(spec, coolRange);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(160));
        addParameterDefinition(dv1, mbAddr);


        // Integral time
        mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(2311));
        // Scale 1 per 1 with the unit in seconds, so the raw value equals seconds. The range is
        // 0..1200 s (20 min), and the default is 720 s (12 min).
        BasicDeviceValueType integralTime = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"),ValueDataType.SINT_16,ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),new ValueUnit(ValueUnit.Type.SECOND),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1200)));

        spec = ValueIOSpecifier.instantiateChannelSpecifier(specType,1);


        dv1 = new DeviceValue(spec,integralTime);
        dv1.setDefaultValue(ValueRawData.instantiateSigned16(720));
        addParameterDefinition(dv1,mbAddr);


    }




}
