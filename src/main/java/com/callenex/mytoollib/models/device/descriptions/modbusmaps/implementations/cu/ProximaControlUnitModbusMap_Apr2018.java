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
 * Map of Modbus holding registers for this control unit. Each definition pairs a DeviceValue with
 * one register address through addParameterDefinition.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription{

    /* Value Option Sets */
    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet measuredRouFanSpeedSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet output6WayValveControlSourceSet;
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet tempInputTypeSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet rouTypeSelectionOptionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet controllerActiveModeSet;
    private ValueOptionSet cascadeSourceModeSet;
    private ValueOptionSet cascadeInfluenceSet;
    private ValueOptionSet cascadeCtrlTypeOptionSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet serialConnModeSet;
    private ValueOptionSet ethernetModeSet;
    private ValueOptionSet dhcpEnabledSet;

    /* Some values defined only once, but used more than once */
    private final int NUM_INPUTS = 6;
    private final int NUM_OUTPUTS = 6;
    private final int NUM_CONTROLLERS = 2;
    private final int NUM_CASCADE_CONTROLLERS = 1;
    private final int NUM_ROOM_UNITS = 2;

    /* Define parameters for Cascade Controller */
    private void defineCascadeControllerParameters() {
        // addr, value and valIOSpecifier are reused for every register. Each block must call
        // addParameterDefinition before the next block overwrites them.
        ModbusAddress addr;
        DeviceValue value;
        ValueIOSpecifierType specType;
        ValueIOSpecifier valIOSpecifier;
        // Cascade registers run contiguously from 2300 to 2311, one SINT_16 value per holding
        // register. Every value uses channel 1, matching the single controller counted in
        // NUM_CASCADE_CONTROLLERS.
        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2300));
        specType = ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION;
        BasicDeviceValueType cascadeCtrlType;
        {
            cascadeCtrlType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CCTRLR_TYPE"), ValueDataType.SINT_16);
            ((OptionListValueType)cascadeCtrlType).setOptionSet(cascadeCtrlTypeOptionSet);
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, cascadeCtrlType);
            // Option-list defaults store raw 0, so whichever option maps to 0 in the attached set
            // is the initial selection.
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
        }
        addParameterDefinition(value, addr);

        specType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;        // All rest related to this spectType in fact

        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2301));
        BasicDeviceValueType tempMainSource;
        {
            tempMainSource = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"), ValueDataType.SINT_16);
            ((OptionListValueType)tempMainSource).setOptionSet(tempInputTypeSet);
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, tempMainSource);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
        }
        addParameterDefinition(value, addr);

        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2302));
        BasicDeviceValueType tempAuxSource;
        {
            tempAuxSource = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"), ValueDataType.SINT_16);
            ((OptionListValueType)tempAuxSource).setOptionSet(tempInputTypeSet);
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, tempAuxSource);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
        }
        addParameterDefinition(value, addr);

        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2303));
        BasicDeviceValueType changeoverInputSelection;
        {
            changeoverInputSelection = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"), ValueDataType.SINT_16);
            ((OptionListValueType)changeoverInputSelection).setOptionSet(controllerChangeoverInputSelectionSet);
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, changeoverInputSelection);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
        }
        addParameterDefinition(value, addr);

        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2304));
        BasicDeviceValueType setpointSource;
        {
            setpointSource = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"), ValueDataType.SINT_16);
            ((OptionListValueType)setpointSource).setOptionSet(setpointTypeSet);
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, setpointSource);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
        }
        addParameterDefinition(value, addr);

        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2305));
        BasicDeviceValueType sourceMode;
        {
            sourceMode = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"), ValueDataType.SINT_16);
            ((OptionListValueType)sourceMode).setOptionSet(cascadeSourceModeSet);
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, sourceMode);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
        }
        addParameterDefinition(value, addr);

        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2306));
        BasicDeviceValueType setpointMin;
        {
            // SCALE_1_PER_10 keeps tenths of a degree in the register. The range 20..320 means
            // 2.0..32.0 °C, and the default 220 means 22.0 °C.
            setpointMin = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, setpointMin);
            value.setDefaultValue(ValueRawData.instantiateSigned16(220));
        }
        addParameterDefinition(value, addr);

        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2307));
        BasicDeviceValueType setpointMax;
        {
            // Same range and default as the minimum setpoint, so both start at 22.0 °C.
            setpointMax = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, setpointMax);
            value.setDefaultValue(ValueRawData.instantiateSigned16(220));
        }
        addParameterDefinition(value, addr);

        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2308));
        BasicDeviceValueType deadzone;
        {
            // Raw 0..300 means 0.0..30.0 °C, and the default 10 means 1.0 °C.
            deadzone = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_DEADZONE"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300)));
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, deadzone);
            value.setDefaultValue(ValueRawData.instantiateSigned16(10));
        }
        addParameterDefinition(value, addr);

        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2309));
        BasicDeviceValueType heatingRange;
        {
            // Raw 0..160 means 0.0..16.0 °C, and the default 160 sits at the top of that range.
            heatingRange = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160)));
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, heatingRange);
            value.setDefaultValue(ValueRawData.instantiateSigned16(160));
        }
        addParameterDefinition(value, addr);

        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2310));
        BasicDeviceValueType coolingRange;
        {
            // Mirrors the heating range: 0.0..16.0 °C, defaulting to the upper limit of 16.0 °C.
            coolingRange = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160)));
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, coolingRange);
            value.setDefaultValue(ValueRawData.instantiateSigned16(160));
        }
        addParameterDefinition(value, addr);

        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2311));
        BasicDeviceValueType intergralTime;
        {
            // SCALE_1_PER_1 with SECOND stores whole seconds. The range 0..1200 s allows up to 20
            // minutes, and the default 720 s is 12 minutes.
            intergralTime = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200)));
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, intergralTime);
            value.setDefaultValue(ValueRawData.instantiateSigned16(720));
        }
        addParameterDefinition(value, addr);
    }


}
