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
 * Modbus map for the Proxima control unit register layout. Each define method builds DeviceValue
 * descriptions and registers each one against a Modbus address through addParameterDefinition.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {

    /**
     * Option sets shared by the option-list values. setOptionSet receives the reference the field
     * holds at call time, so each set must be assigned before the define method that uses it runs.
     * Assigning a new set to a field afterwards does not reach value types already built.
     */
    private ValueOptionSet
            serialParitySet,
            serialSpeedSet,
            serialStopBitSet,

            measuredRouFanSpeedSet,
            defaultFanSpeedSet,
            outputRoomUnitOutputTypeSet,
            outputForcingInputTypeSet,
            rouContactModeSet,
            rouTypeSelectionOptionSet,
            controllerModeChangeMethodSelectionSet,
            controllerRoomUnitChangeInputTypeSelectionSet,
            controllerModeChangeInputSelectionSet,
            controllerInputSelectionSet,
            controllerSetpointInputSelectionSet,
            resetFanSpeedAndSetpointOptionSet,
            rouExternalDisplaySourceSet,
            rouExternalDisplayValueTypeSet,
            controllerActiveModeSet,
            rouSetpointCenterOptionSet,
            rouSetpointLimitOptionSet,

            activeInactiveSet,

            disabledEnabledOptionSet,
            dhcpEnabledSet,
            output3PRaiseLinkOptionSet,

            controllerTypeOptionSet,
            controllerChangeoverInputSelectionSet,
            outputControlInputTypeSet,
            outputControllerOutputTypeSet,

            cascadeCtrlTypeOptionSet,
            tempInputTypeSet,
            setpointTypeSet,
            cascadeSourceModeSet,
            cascadeInfluenceSet,

            outputFanSpeedSelectionSet,
            outputMaxFanAutoSpeedSet,
            outputTypeOptionSet,
            outputPowerScalingModeOptionSet,
            outputJamPreventionIntervalSelectionSet,

            inputTypeOptionSet,
            inputFastModeOptionSet,
            outputForcingTypeSet;

    /**
     * Fixed channel counts for this map, set once in the constructor.
     */
    private final int NUM_INPUTS, NUM_OUTPUTS, NUM_CONTROLLERS, NUM_CASCADE_CONTROLLERS, NUM_ROOM_UNITS;

    /**
     * NUM_CASCADE_CONTROLLERS is 1, matching the single channel defined in
     * defineCascadeControllerParameters.
     */
    public ProximaControlUnitModbusMap_Aug2020() {
        NUM_INPUTS = 6;
        NUM_OUTPUTS = 6;
        NUM_CONTROLLERS = 2;
        NUM_CASCADE_CONTROLLERS = 1;
        NUM_ROOM_UNITS = 2;
    }

    /**
     * Defines the configuration registers of cascade controller 1 as holding registers 2300 to
     * 2312, one value per register. Every value is on channel 1 and is told apart by its type
     * identifier and address.
     */
    private void defineCascadeControllerParameters() {

        // These locals are reused by every block below. Each block must assign every local it
        // reads. A block that skips one, such as valueScale or valueRange, silently takes the
        // value left by the previous block.
        DeviceValue deviceValue;
        int channelNumber;
        BasicDeviceValueType basicDeviceValueType;
        OptionListValueType optionListValueType;
        ValueDataType valueDataType;
        ValueTypeIdentifier valueTypeIdentifier;
        ValueRange valueRange;
        ValueScale valueScale;
        ValuePresentationType valuePresentationType;
        ValueUnit valueUnit;
        ModbusAddress modbusAddress;
        ProtocolAddress protocolAddress;
        ModbusType modbusType;
        ValueIOSpecifier valueIOSpecifier;


        // Set once, so every address in this method is a holding register.
        modbusType = ModbusType.HOLDING_REGISTER;

        // Channel stays 1 for the whole method.
        channelNumber = 1;
        // Addresses run consecutively from 2300. A SINT_16 value fills exactly one 16-bit
        // register, so the next value sits at the next address.
        protocolAddress = new ProtocolAddress(2300);
        modbusAddress = new ModbusAddress(modbusType, protocolAddress);

        valueTypeIdentifier = new ValueTypeIdentifier("CCTRLR_TYPE");
        valueDataType = ValueDataType.SINT_16;
        optionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
        optionListValueType.setOptionSet(cascadeCtrlTypeOptionSet);

        // This is the only value here with the CASCADE_CONTROLLER_TYPE_SELECTION specifier. All
        // the others use CASCADE_CONTROLLER_CONF_PARAMETER.
        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION,
                channelNumber
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                optionListValueType
        );

        // Option-list defaults are raw codes with no scale applied.
        deviceValue.setDefaultValue(
                ValueRawData.instantiateSigned16(0)
        );

        // Pairs the finished value with its address. Each block builds a fresh DeviceValue and
        // ModbusAddress, so no two definitions here share either object.
        addParameterDefinition(deviceValue, modbusAddress);


        protocolAddress = new ProtocolAddress(2301);
        modbusAddress = new ModbusAddress(modbusType, protocolAddress);

        // Main and auxiliary temperature inputs share tempInputTypeSet, so changing that set
        // changes the choices for both.
        valueTypeIdentifier = new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN");
        valueDataType = ValueDataType.SINT_16;
        optionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
        optionListValueType.setOptionSet(tempInputTypeSet);

        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                channelNumber
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                optionListValueType
        );

        deviceValue.setDefaultValue(
                ValueRawData.instantiateSigned16(0)
        );

        addParameterDefinition(deviceValue, modbusAddress);


        protocolAddress = new ProtocolAddress(2302);
        modbusAddress = new ModbusAddress(modbusType, protocolAddress);

        valueTypeIdentifier = new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX");
        valueDataType = ValueDataType.SINT_16;
        optionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
        optionListValueType.setOptionSet(tempInputTypeSet);

        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                channelNumber
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                optionListValueType
        );

        deviceValue.setDefaultValue(
                ValueRawData.instantiateSigned16(0)
        );

        addParameterDefinition(deviceValue, modbusAddress);



        protocolAddress = new ProtocolAddress(2303);
        modbusAddress = new ModbusAddress(modbusType, protocolAddress);

        valueTypeIdentifier = new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN");
        valueDataType = ValueDataType.SINT_16;
        optionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
        optionListValueType.setOptionSet(controllerChangeoverInputSelectionSet);

        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                channelNumber
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                optionListValueType
        );

        deviceValue.setDefaultValue(
                ValueRawData.instantiateSigned16(0)
        );

        addParameterDefinition(deviceValue, modbusAddress);



        protocolAddress = new ProtocolAddress(2304);
        modbusAddress = new ModbusAddress(modbusType, protocolAddress);

        valueTypeIdentifier = new ValueTypeIdentifier("CCTRLR_SETPOINT_IN");
        valueDataType = ValueDataType.SINT_16;
        optionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
        optionListValueType.setOptionSet(setpointTypeSet);

        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                channelNumber
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                optionListValueType
        );

        deviceValue.setDefaultValue(
                ValueRawData.instantiateSigned16(0)
        );

        addParameterDefinition(deviceValue, modbusAddress);


        protocolAddress = new ProtocolAddress(2305);
        modbusAddress = new ModbusAddress(modbusType, protocolAddress);

        valueTypeIdentifier = new ValueTypeIdentifier("CCTRLR_SOURCE_MODE");
        valueDataType = ValueDataType.SINT_16;
        optionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
        optionListValueType.setOptionSet(cascadeSourceModeSet);

        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                channelNumber
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                optionListValueType
        );

        deviceValue.setDefaultValue(
                ValueRawData.instantiateSigned16(0)
        );

        addParameterDefinition(deviceValue, modbusAddress);



        protocolAddress = new ProtocolAddress(2306);
        modbusAddress = new ModbusAddress(modbusType, protocolAddress);

        valueTypeIdentifier = new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN");
        valueDataType = ValueDataType.SINT_16;
        valuePresentationType = ValuePresentationType.NUMERIC;
        // SCALE_1_PER_10 means one raw step is 0.1 °C. Range and default are given in raw units:
        // raw 20 is 2.0 °C, raw 320 is 32.0 °C and the default raw 220 is 22.0 °C.
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
        valueRange = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateSigned16(20), // 2.0 °C
                ValueRawData.instantiateSigned16(320) // 32.0 °C
        );
        basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, valueDataType, valuePresentationType, valueScale,
                valueUnit, valueRange);

        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                channelNumber
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                basicDeviceValueType
        );

        deviceValue.setDefaultValue(
                ValueRawData.instantiateSigned16(220) // 22.0 °C
        );

        addParameterDefinition(deviceValue, modbusAddress);



        protocolAddress = new ProtocolAddress(2307);
        modbusAddress = new ModbusAddress(modbusType, protocolAddress);

        // Same range and default as CCTRLR_SETPOINT_AT_MIN, so both ends start at 22.0 °C.
        valueTypeIdentifier = new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX");
        valueDataType = ValueDataType.SINT_16;
        valuePresentationType = ValuePresentationType.NUMERIC;
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
        valueRange = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateSigned16(20), // 2.0 °C
                ValueRawData.instantiateSigned16(320) // 32.0 °C
        );
        basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, valueDataType, valuePresentationType, valueScale,
                valueUnit, valueRange);

        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                channelNumber
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                basicDeviceValueType
        );

        deviceValue.setDefaultValue(
                ValueRawData.instantiateSigned16(220) // 22.0 °C
        );

        addParameterDefinition(deviceValue, modbusAddress);



        protocolAddress = new ProtocolAddress(2308);
        modbusAddress = new ModbusAddress(modbusType, protocolAddress);

        valueTypeIdentifier = new ValueTypeIdentifier("CCTRLR_DEADZONE");
        valueDataType = ValueDataType.SINT_16;
        valuePresentationType = ValuePresentationType.NUMERIC;
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
        // The deadzone may be 0.0 °C. The default raw 10 is 1.0 °C.
        valueRange = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateSigned16(0), // 0.0 °C
                ValueRawData.instantiateSigned16(300) // 30.0 °C
        );
        basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, valueDataType, valuePresentationType, valueScale,
                valueUnit, valueRange);

        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                channelNumber
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                basicDeviceValueType
        );

        deviceValue.setDefaultValue(
                ValueRawData.instantiateSigned16(10) // 1.0 °C
        );

        addParameterDefinition(deviceValue, modbusAddress);



        protocolAddress = new ProtocolAddress(2309);
        modbusAddress = new ModbusAddress(modbusType, protocolAddress);

        valueTypeIdentifier = new ValueTypeIdentifier("CCTRLR_RANGE_HEATING");
        valueDataType = ValueDataType.SINT_16;
        valuePresentationType = ValuePresentationType.NUMERIC;
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
        // The default raw 160 equals the upper limit, so the heating range starts at its maximum
        // of 16.0 °C.
        valueRange = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateSigned16(0), // 0.0 °C
                ValueRawData.instantiateSigned16(160) // 16.0 °C
        );
        basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, valueDataType, valuePresentationType, valueScale,
                valueUnit, valueRange);

        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                channelNumber
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                basicDeviceValueType
        );

        deviceValue.setDefaultValue(
                ValueRawData.instantiateSigned16(160) // 16.0 °C
        );

        addParameterDefinition(deviceValue, modbusAddress);



        protocolAddress = new ProtocolAddress(2310);
        modbusAddress = new ModbusAddress(modbusType, protocolAddress);

        valueTypeIdentifier = new ValueTypeIdentifier("CCTRLR_RANGE_COOLING");
        valueDataType = ValueDataType.SINT_16;
        valuePresentationType = ValuePresentationType.NUMERIC;
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
        // As with heating, the default of 16.0 °C is the upper limit.
        valueRange = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateSigned16(0), // 0.0 °C
                ValueRawData.instantiateSigned16(160) // 16.0 °C
        );
        basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, valueDataType, valuePresentationType, valueScale,
                valueUnit, valueRange);

        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                channelNumber
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                basicDeviceValueType
        );

        deviceValue.setDefaultValue(
                ValueRawData.instantiateSigned16(160) // 16.0 °C
        );

        addParameterDefinition(deviceValue, modbusAddress);



        protocolAddress = new ProtocolAddress(2311);
        modbusAddress = new ModbusAddress(modbusType, protocolAddress);

        valueTypeIdentifier = new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME");
        valueDataType = ValueDataType.SINT_16;
        valuePresentationType = ValuePresentationType.NUMERIC;
        // With SCALE_1_PER_1 the raw value is in seconds directly, so the default 720 is 12
        // minutes. This range allows 0, unlike CCTRLR_ITIME_COOLING.
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
        valueRange = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateSigned16(0), // 0 seconds
                ValueRawData.instantiateSigned16(1200) // 1200 seconds
        );
        basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, valueDataType, valuePresentationType, valueScale,
                valueUnit, valueRange);

        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                channelNumber
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                basicDeviceValueType
        );

        deviceValue.setDefaultValue(
                ValueRawData.instantiateSigned16(720) // 720 seconds
        );

        addParameterDefinition(deviceValue, modbusAddress);



        protocolAddress = new ProtocolAddress(2312);
        modbusAddress = new ModbusAddress(modbusType, protocolAddress);

        valueTypeIdentifier = new ValueTypeIdentifier("CCTRLR_ITIME_COOLING");
        valueDataType = ValueDataType.SINT_16;
        valuePresentationType = ValuePresentationType.NUMERIC;
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
        // The lower limit is 1, so raw 0 lies outside the range and is expressed only through
        // setOffValue below.
        valueRange = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateSigned16(1), // 1 second
                ValueRawData.instantiateSigned16(1200) // 1200 seconds
        );
        basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, valueDataType, valuePresentationType, valueScale,
                valueUnit, valueRange);

        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                channelNumber
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                basicDeviceValueType
        );

        // The off value 0 sits below the range minimum of 1, which keeps it apart from every
        // numeric setting.
        deviceValue.setOffValue(
                ValueRawData.instantiateSigned16(0)
        );

        // The default equals the off value, so the value starts off. The 720 seconds is held
        // separately as the specific default.
        deviceValue.setDefaultValue(
                ValueRawData.instantiateSigned16(0)
        );

        deviceValue.setSpecificDefaultValue(
                ValueRawData.instantiateSigned16(720) // 720 seconds
        );

        addParameterDefinition(deviceValue, modbusAddress);
    }
}
