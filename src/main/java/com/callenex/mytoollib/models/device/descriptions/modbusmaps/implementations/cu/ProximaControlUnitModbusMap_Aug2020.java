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
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.AlwaysDisabledValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;
import java.util.ArrayList;
import java.util.List;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import static com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
import static com.callenex.mytoollib.models.device.values.ValueDataType.UINT_32;
import static com.callenex.mytoollib.models.device.values.ValuePresentationType.IP_ADDRESS;
import static com.callenex.mytoollib.models.device.values.ValueRange.Type.NUMERIC;
import static com.callenex.mytoollib.models.device.values.ValueScale.Type.SCALE_1_PER_1;
import static com.callenex.mytoollib.models.device.values.ValueUnit.Type.UNITLESS;
import static app.modbus2.ModbusType.HOLDING_REGISTER;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionWithAdjustableStepsDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier;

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

    private static final int SERIAL_SPEED_REGISTER = 13;
    private static final int SERIAL_PARITY_REGISTER = 14;
    private static final int SERIAL_STOP_BIT_REGISTER = 15;

    private static final int RS485_ROU_SPEED_REGISTER = 17;
    private static final int RS485_ROU_PARITY_REGISTER = 18;
    private static final int RS485_ROU_STOP_BIT_REGISTER = 19;

    private static final int RS485_ADDRESS_REGISTER = 12;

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

    /*
     * Modbus map description for the control unit. It defines the communication parameters and the
     * visibility rules that depend on DHCP, plus the cascade controller option sets and the screens
     * selected by those options.
     */
    private void defineCommunicationsParameters() {
        // Parameter locations in the holding register area:
        // 9900-9915: device name string

        ModbusType mt = ModbusType.HOLDING_REGISTER;
        // The name spans 16 consecutive holding registers, 9900 to 9915. At two bytes per 16-bit
        // register that gives 32 bytes, which matches the maximum STRING_LENGTH of 32 below.
        // Change the register count and the range limit together.
        List<ModbusAddress> baseAddresses = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            baseAddresses.add(new ModbusAddress(mt, new ProtocolAddress(9900 + i)));
        }

        // Device name (specific)
        BasicDeviceValueType deviceNameBvt = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING,
                ValueDataType.STRING,
                ValuePresentationType.STRING,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
        ValueIOSpecifier commsParameterSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue dv = new DeviceValue(commsParameterSpecifier, deviceNameBvt);
        dv.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // The name uses priority -2, while the Ethernet and RS485 groups use 1 and 2. Adjust these
        // together to keep their relative order.
        dv.setListDisplayPriority(-2);
        addParameterDefinition(dv, baseAddresses);

        // Ethernet parameters
        List<ValueTypeIdentifier> ethernetParameterIds = defineEthernetSettings();
        ValueTypeIdentifier ethernetGroupId = new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP");
        ValueIOSpecifier ethernetGroupGenericSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER); // NOTE! Use of generic specifier
        // The group holds only the identifiers returned by defineEthernetSettings, so that call
        // has to come before addItems.
        ParameterGroupDefinition ethernetGroup = new ParameterGroupDefinition(ethernetGroupGenericSpecifier, ethernetGroupId);
        ethernetGroup.setListDisplayPriority(1);
        ethernetGroup.addItems(ethernetParameterIds);
        getDeviceValueHandler().addParameterGroup(ethernetGroup);

        // RS485 parameters
        List<ValueTypeIdentifier> rs485ParameterIds = defineRs485Settings();
        ValueTypeIdentifier rs485GroupId = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
        ValueIOSpecifier rs485GroupGenericSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER); // NOTE! Use of generic specifier
        // Built the same way as the Ethernet group, with its items taken from defineRs485Settings
        // and priority 2.
        ParameterGroupDefinition rs485Group = new ParameterGroupDefinition(rs485GroupGenericSpecifier, rs485GroupId);
        rs485Group.setListDisplayPriority(2);
        rs485Group.addItems(rs485ParameterIds);
        getDeviceValueHandler().addParameterGroup(rs485Group);

        // Bluetooth parameter
        ModbusAddress bluetoothAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));
        BasicDeviceValueType bluetoothEnabledType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(1)));
        ValueIOSpecifier bluetoothSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bluetoothEnabledValue = new DeviceValue(bluetoothSpecifier, bluetoothEnabledType);
        bluetoothEnabledValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1)); // Bluetooth enabled by default
        // The value is hidden from listing but is still added as a parameter at register 20 with
        // default 1.
        bluetoothEnabledValue.setHidden(true);
        addParameterDefinition(bluetoothEnabledValue, bluetoothAddress);
    }

    private void defineCommunicationsRelatedVisibilityRules() {
        // This one sub-rule is shared by all five manual IPv4 fields, so each of them is shown
        // only while DHCP_ENABLED reads 0. The string identifiers here must match the Ethernet
        // parameter ids exactly. A misspelt id still compiles, and the rule then attaches to
        // nothing.
        ParameterValueCompareVisibilitySubRule dhcpNotEnabled = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16(0));

        // Unlike the other four fields, this one uses the shared constant rather than a string id.
        ParameterVisibilityRuleBuilder ipAddress = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        ipAddress.addRule(dhcpNotEnabled);
        getDeviceValueCollection().addVisibilityRule(ipAddress.build());

        ParameterVisibilityRuleBuilder mask = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        mask.addRule(dhcpNotEnabled);
        getDeviceValueCollection().addVisibilityRule(mask.build());

        ParameterVisibilityRuleBuilder gateway = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        gateway.addRule(dhcpNotEnabled);
        getDeviceValueCollection().addVisibilityRule(gateway.build());

        ParameterVisibilityRuleBuilder dns1 = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        dns1.addRule(dhcpNotEnabled);
        getDeviceValueCollection().addVisibilityRule(dns1.build());

        ParameterVisibilityRuleBuilder dns2 = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        dns2.addRule(dhcpNotEnabled);
        getDeviceValueCollection().addVisibilityRule(dns2.build());

    }

    /**
     * Defines one screen per cascade type, each limited to the channels from
     * generateChannelSpecifiers(1, 1). A screen applies when the CASCADE_TYPE_SET value matches
     * its allowed option.
     */
    private void defineCascadeControllerScreenCombinations() {

        ValueOptionBasedScreenDefinition heatingCtrl = new ValueOptionBasedScreenDefinition();
        heatingCtrl.addAllowedChannels(generateChannelSpecifiers(1, 1));
        // Each screen is keyed by an option identifier from CASCADE_TYPE_SET, so these strings
        // must stay in step with the ids defined in defineCascadeControllerRelatedOptionSets.
        heatingCtrl.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));
        getScreenDefinitionHandler().addCombination(heatingCtrl);

        ValueOptionBasedScreenDefinition coolingCtrl = new ValueOptionBasedScreenDefinition();
        coolingCtrl.addAllowedChannels(generateChannelSpecifiers(1, 1));
        coolingCtrl.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));
        getScreenDefinitionHandler().addCombination(coolingCtrl);

        ValueOptionBasedScreenDefinition heatCoolCtrl = new ValueOptionBasedScreenDefinition();
        heatCoolCtrl.addAllowedChannels(generateChannelSpecifiers(1, 1));
        heatCoolCtrl.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        // Only the heat-and-cool and changeover screens expose CCTRLR_CHANGEOVER_IN. The heating
        // and cooling screens list the same values without it.
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));
        getScreenDefinitionHandler().addCombination(heatCoolCtrl);

        ValueOptionBasedScreenDefinition changeoverCtrl = new ValueOptionBasedScreenDefinition();
        changeoverCtrl.addAllowedChannels(generateChannelSpecifiers(1, 1));
        changeoverCtrl.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));
        getScreenDefinitionHandler().addCombination(changeoverCtrl);
    }

    /**
     * Registers four option sets with the option set handler, creating each one and storing it in
     * its field before it is added.
     */
    private void defineCascadeControllerRelatedOptionSets() {
        // Option set for cascade controller channel
        this.cascadeCtrlTypeOptionSet = new ValueOptionSet("CASCADE_TYPE_SET");
        // Every cascade option set is SINT_16, and its options are built with instantiateSigned16
        // to match. Mixing in unsigned raw data would disagree with the declared type.
        this.cascadeCtrlTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw value 0 is the only option tagged with ChannelNotInUseValueOptionModifier, so
        // selecting it marks the channel as unused.
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        this.cascadeCtrlTypeOptionSet.addOption(notUsedOption);
        // The third argument is display order, kept as raw value times ten (1 -> 10, 2 -> 20). The
        // gaps let an option be inserted without renumbering the rest.
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
        // Changeover keeps raw value 4 in the set but carries AlwaysDisabledValueOptionModifier.
        // The builder is used here because that modifier has to be attached. The screen definition
        // for CASCADE_TYPE_CHANGEOVER still exists alongside it.
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER").setValue(ValueRawData.instantiateSigned16(4)).setDisplayOrder(40).addModifier(new AlwaysDisabledValueOptionModifier()).build());
        getDeviceValueHandler().getValueStore().addOptionSet(cascadeCtrlTypeOptionSet);

        // Option set for main / auxiliary temperature sensors
        this.tempInputTypeSet = new ValueOptionSet("CASCADE_TEMPERATURE_INPUT_SET");
        this.tempInputTypeSet.setDataType(ValueDataType.SINT_16);
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 10));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 20));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 30));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 40));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 50));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 60));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 70));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 80));
        getDeviceValueHandler().getValueStore().addOptionSet(tempInputTypeSet);

        // Option set for setpoint input
        this.setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
        this.setpointTypeSet.setDataType(ValueDataType.SINT_16);
        this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"), ValueRawData.instantiateSigned16(0), 0));
        this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"), ValueRawData.instantiateSigned16(1), 10));
        getDeviceValueHandler().getValueStore().addOptionSet(setpointTypeSet);

        // Option set for source mode
        this.cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
        this.cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"), ValueRawData.instantiateSigned16(0), 0));
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"), ValueRawData.instantiateSigned16(1), 10));
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(2), 20));
        getDeviceValueHandler().getValueStore().addOptionSet(cascadeSourceModeSet);
    }

    /*
     * Describes the Modbus map for the Proxima control unit.
     */
    /**
     * Specifies which measurements are visible for the Controller and Cascade
     * Controller channels based on the types that are selected for each channel.
     */
    private void defineControllerMeasurementRules() {
        // Controller (channels 1-2)

        // Define configuration options that require the "CTRLR_ACTIVE_MODE", "CTRLR_OUT_HEATING_MEASUREMENT"
        // and "CTRLR_OUT_COOLING_MEASUREMENT" measurements to be visible
        IOMeasurementVisibilityDefinition definitionForControllerMeasurements = new IOMeasurementVisibilityDefinition();
        // Channel ranges are inclusive at both ends: (1, 2) covers channels 1 and 2, matching the
        // comment above.
        definitionForControllerMeasurements.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // A channel matches when its selected type is any one of the options listed here. A new
        // controller type that needs these measurements must be added to this list.
        definitionForControllerMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        definitionForControllerMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        definitionForControllerMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        definitionForControllerMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
        // Measurements
        definitionForControllerMeasurements.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
        // All measurements added here share the same channel and type conditions. A measurement
        // with different conditions needs its own definition.
        definitionForControllerMeasurements.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
        definitionForControllerMeasurements.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));
        // Register rule
        getMeasurementHandler().addControllerDefinition(definitionForControllerMeasurements);

        // Cascade Controller (channel 1)

        // Define configuration options that require the "CCTRLR_CURRENT_SETPOINT", "CCTRLR_OUT_HEATING_MEASUREMENT"
        // and "CCTRLR_OUT_COOLING_MEASUREMENT" measurements to be visible
        IOMeasurementVisibilityDefinition definitionForCascadeControllerOutMeasurements = new IOMeasurementVisibilityDefinition();
        // (1, 1) limits this rule to channel 1 alone. Widening the range would also show cascade
        // measurements on channel 2.
        definitionForCascadeControllerOutMeasurements.addAllowedChannels(generateChannelSpecifiers(1, 1));
        // These are CASCADE_TYPE options, so none of the CONTROLLER_TYPE options from the first
        // rule are in this list.
        definitionForCascadeControllerOutMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        definitionForCascadeControllerOutMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        definitionForCascadeControllerOutMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        definitionForCascadeControllerOutMeasurements.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        // Measurements
        definitionForCascadeControllerOutMeasurements.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
        definitionForCascadeControllerOutMeasurements.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
        definitionForCascadeControllerOutMeasurements.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));
        // Register rule
        getMeasurementHandler().addCascadeDefinition(definitionForCascadeControllerOutMeasurements);
    }

    /*
     * This excerpt of the control unit Modbus map covers the definition of the
     * controller parameters: it builds each parameter's address, identifier,
     * data type, range, scale and unit, picks the option set for list-type
     * values, and registers the resulting value with the map.
     */
    /**
     * Defines the configuration parameters of both controllers, one DeviceValue per used holding
     * register. List-type values use the option sets held in the fields above.
     */
    private void defineControllerParameters()
    {
        // Controllers are numbered 1 and 2. The index sets both the register block and the channel
        // of the IO specifier, so starting at 0 would map to registers 2000 to 2033 and to channel
        // 0.
        for(int controllerIndex = 1; controllerIndex <= 2; controllerIndex++)
        {
            // Offsets run from 0 to 33 inclusive, 34 registers per controller. Every offset needs
            // a case below, since an unmatched offset would register a value named UNDEFINED with
            // the loop defaults.
            for(int offsetIndex = 0; offsetIndex <= 33; offsetIndex++)
            {
                // Register numbers are 2000 + 100 × controller + offset. Controller 1 therefore
                // occupies holding registers 2100 to 2133, and controller 2 occupies 2200 to 2233.
                // Offsets stay below 100, so the two blocks never overlap. An offset of 100 or
                // more would collide with the next controller's block.
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress((2000 + (100 * controllerIndex) + offsetIndex)));

                // Per-offset defaults are a signed 16-bit numeric value with 1:1 scale and no
                // unit, spanning the full signed 16-bit range -32768 to 32767. The raw default is
                // 0, and the specifier is the generic configuration-parameter one on this
                // controller's channel. Cases override only what differs, so anything a case
                // leaves unset keeps these values.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData valueRawData = ValueRawData.instantiateSigned16(0);
                // Only offset 0 replaces this with the controller-type selection specifier. Every
                // other offset, including 33, uses the configuration-parameter specifier with the
                // same channel.
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, controllerIndex);
                int listDisplayPriority = 0;

                switch(offsetIndex)
                {
                    case 0:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, controllerIndex);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;
                    case 1:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 2;
                        break;
                    case 2:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 3;
                        break;
                    case 3:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 4;
                        break;
                    case 4:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 5;
                        break;
                    case 5:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 6;
                        break;
                    case 6:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 7;
                        break;
                    case 7:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 8;
                        break;
                    case 8:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 9;
                        break;
                    case 9:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 10;
                        break;
                    case 10:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 11;
                        break;
                    case 11:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 12;
                        break;
                    case 12:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 13;
                        break;
                    case 13:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 14;
                        break;
                    case 14:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Under the 1/10 scale, raw values are tenths of a degree. The range 20 to
                        // 320 is 2.0 to 32.0 degrees, and the default 220 is 22.0 degrees. The
                        // same holds for M2 and M3.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(220);
                        listDisplayPriority = 15;
                        break;
                    case 15:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(220);
                        listDisplayPriority = 16;
                        break;
                    case 16:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(220);
                        listDisplayPriority = 17;
                        break;
                    case 17:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // With the 1/10 scale the dead zone spans 0.0 to 30.0 degrees. The
                        // defaults are 10, 40 and 80 raw, which is 1.0, 4.0 and 8.0 degrees for
                        // M1, M2 and M3.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(10);
                        listDisplayPriority = 18;
                        break;
                    case 18:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(40);
                        listDisplayPriority = 19;
                        break;
                    case 19:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(80);
                        listDisplayPriority = 20;
                        break;
                    case 20:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The raw range 0 to 160 is 0.0 to 16.0 degrees. The default of 160 sits
                        // at the top of that range, for both heating and cooling.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(160);
                        listDisplayPriority = 21;
                        break;
                    case 21:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(160);
                        listDisplayPriority = 22;
                        break;
                    case 22:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The scale stays 1:1, so raw values are whole seconds: 0 to 1200 s, with
                        // a default of 720 s.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        valueRawData = ValueRawData.instantiateSigned16(720);
                        listDisplayPriority = 23;
                        break;
                    case 23:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        // Display priorities are offset + 1 up to offset 22, then offset + 2 from
                        // here to offset 26. Priority 24 goes to the cooling integral time at
                        // offset 33, so it lists right after the integral time at priority 23.
                        // From offset 29 the priority equals the offset, since 27 and 28 are
                        // skipped. Changing one priority can leave two values sharing a slot.
                        listDisplayPriority = 25;
                        break;
                    case 24:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 26;
                        break;
                    case 25:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 27;
                        break;
                    case 26:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 28;
                        break;
                    // continue skips both the option-set switch and addParameterDefinition, so
                    // registers 2127, 2128, 2227 and 2228 get no definition at all. Each
                    // controller ends up with 32 parameters, 64 in total.
                    case 27:
                    case 28:
                        // These offsets are not defined as controller parameters
                        continue;
                    case 29:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 29;
                        break;
                    case 30:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 30;
                        break;
                    case 31:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 31;
                        break;
                    case 32:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 32;
                        break;
                    case 33:
                    {
                        // Cooling integral time has an off value and a specific default, so it is registered here directly
                        BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"), valueDataType, valuePresentationType, valueScale, new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1200)));
                        // This value takes its data type, presentation and 1:1 scale from the loop
                        // defaults, since this case changes none of them. Its explicit range
                        // starts at 1, and the raw value 0 below that range is declared as the off
                        // value. The default is that off value, while 720 seconds is kept as the
                        // specific default.
                        DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
                        deviceValue.setOffValue(ValueRawData.instantiateSigned16(0));
                        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
                        deviceValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(720));
                        deviceValue.setListDisplayPriority(24);
                        addParameterDefinition(deviceValue, address);
                        // continue, not break, is required here. A break would fall through to the
                        // generic path below, which would build a second value still named
                        // UNDEFINED from the loop defaults and register it at this same address.
                        continue;
                    }
                }

                // Only the option-list cases assign this, and each uses it right away to attach
                // its option set.
                SingleOptionListDeviceValueType singleOptionListDeviceValueType;
                // Every branch, including default, assigns this, so it is never null when the
                // DeviceValue is built.
                DeviceValueType deviceValueType = null;
                // The identifier string chosen above selects the value type, so each name here
                // must match the one assigned in the first switch exactly. A name that matches no
                // case becomes a basic numeric value without any error. For the option-list cases
                // only the identifier and data type are passed on, so the unit, range and scale
                // set for those offsets above do not reach the value type.
                switch(valueTypeIdentifier.getIDString())
                {
                    case "CTRLR_TYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerTypeOptionSet);
                        break;
                    case "CTRLR_M1M2_IN":
                    case "CTRLR_MXM3_IN":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerModeChangeInputSelectionSet);
                        break;
                    case "CTRLR_MODECH_METHOD":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerModeChangeMethodSelectionSet);
                        break;
                    case "CTRLR_M1M2_ROU_TYPE":
                    case "CTRLR_MXM3_ROU_TYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                        break;
                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX":
                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerInputSelectionSet);
                        break;
                    case "CTRLR_CHANGEOVER_IN":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerChangeoverInputSelectionSet);
                        break;
                    case "CTRLR_SETPOINT_IN":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerSetpointInputSelectionSet);
                        break;
                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                    case "CTRLR_MAXP_OPTS_RH":
                    case "CTRLR_MAXP_OPTS_CO2":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1":
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2":
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(resetFanSpeedAndSetpointOptionSet);
                        break;
                    case "CTRLR_DEFAULT_FAN_SPEED":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(defaultFanSpeedSet);
                        break;
                    default:
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, valueDataType, valuePresentationType, valueScale, valueUnit, valueRange);
                        break;
                }
                // A new DeviceValue is built for every registered offset. Its default is the raw
                // value chosen in the first switch, which is 0 for every list-type value.
                DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
                deviceValue.setDefaultValue(valueRawData);
                deviceValue.setListDisplayPriority(listDisplayPriority);
                // Each value is paired with the single address computed at the top of this
                // iteration, so no register receives more than one definition.
                addParameterDefinition(deviceValue, address);
            }
        }
    }

    /*
     * Modbus register map for the Proxima controller.
     */
    /**
     * Builds the option sets held in the fields above. Each block is braced so that locals such as
     * notUsedOption stay confined to the set they belong to. Every call replaces all ten fields
     * with newly built sets.
     */
    private void defineControllerRelatedOptionSets() {
        {
            // Controller type option set
            controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
            // Every raw value in this set is created with instantiateSigned16 to match SINT_16.
            // The same holds for every set below, so a new option must use the same width as its
            // set's data type.
            controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);

            // Only raw value 0 carries ChannelNotInUseValueOptionModifier, and no other option in
            // this class has it. The option is held in a local because the modifier is added after
            // construction rather than through the builder.
            ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
            notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
            controllerTypeOptionSet.addOption(notUsedOption);
            // In this set the display order is ten times the raw value (heating: raw 1, order 10;
            // changeover: raw 4, order 40). In every later set the display order equals the raw
            // value.
            controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
            controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
            controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
            // Built through ValueOptionBuilder so the modifier can be chained in. Raw value 4 is
            // still listed, but it is the only option in this class given
            // AlwaysDisabledValueOptionModifier. Its display order of 40 keeps the tens pattern.
            controllerTypeOptionSet.addOption(new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER")
                .setValue(ValueRawData.instantiateSigned16(4))
                .setDisplayOrder(40)
                .addModifier(new AlwaysDisabledValueOptionModifier())
                .build()
            );

            // Each set is passed on only after its data type and every option are set, so it
            // already holds the full list at that point. Every block below keeps the same order.
            getDeviceValueHandler().getValueStore().addOptionSet(controllerTypeOptionSet);
        }

        {
            // Controller input option set
            controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
            controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);

            // Raw values run from 0 to 8 without gaps: 0 is off, 1 to 6 are the six inputs, and 7
            // and 8 are the two room units. The display order equals the raw value.
            controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
            controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
            controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
            controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
            controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
            controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
            controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
            controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
            controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));

            getDeviceValueHandler().getValueStore().addOptionSet(controllerInputSelectionSet);
        }

        {
            // Controller setpoint input selection set
            controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
            controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);

            // Uses the same 0 to 8 layout as the controller input set, except that raw 0 selects
            // the active mode instead of off.
            controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE"), ValueRawData.instantiateSigned16(0), 0));
            controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
            controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
            controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
            controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
            controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
            controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
            controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
            controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));

            getDeviceValueHandler().getValueStore().addOptionSet(controllerSetpointInputSelectionSet);
        }

        {
            // Controller mode change method option set
            controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
            controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);

            // Raw 0 is BMS only, 1 and 2 take the ROU1 and ROU2 settings, and 3 uses separate
            // bits. There is no off entry in this set.
            controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY"), ValueRawData.instantiateSigned16(0), 0));
            controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING"), ValueRawData.instantiateSigned16(1), 1));
            controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING"), ValueRawData.instantiateSigned16(2), 2));
            controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS"),ValueRawData.instantiateSigned16(3), 3));

            getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeMethodSelectionSet);
        }

        {
            // Controller mode change input selection option set
            controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
            controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);

            // Uses the same numbering as the controller input set: 0 is off, 1 to 6 are inputs,
            // and 7 and 8 are room units.
            controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
            controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
            controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
            controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
            controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
            controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
            controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
            controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
            controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));

            getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeInputSelectionSet);
        }

        {
            // Controller room unit input type selection option set
            controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
            controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);

            // This set has no off option, so raw 0 is PIR detection and the range ends at 2.
            controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
            controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
            controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));

            getDeviceValueHandler().getValueStore().addOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
        }

        {
            // Controller changeover selection option set
            controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
            controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);

            // This set stops at input 6. Unlike the other input sets it has no room unit entries,
            // so raw values 7 and 8 have no option here.
            controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
            controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
            controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
            controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
            controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
            controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
            controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));

            getDeviceValueHandler().getValueStore().addOptionSet(controllerChangeoverInputSelectionSet);
        }

        {
            // controller active mode
            controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
            controllerActiveModeSet.setDataType(ValueDataType.SINT_16);

            // Mode names count from 1 but raw values count from 0, so M1 is raw 0 and M3 is raw 2.
            controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"), ValueRawData.instantiateSigned16(0), 0));
            controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"), ValueRawData.instantiateSigned16(1), 1));
            controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"), ValueRawData.instantiateSigned16(2), 2));

            getDeviceValueHandler().getValueStore().addOptionSet(controllerActiveModeSet);
        }

        {
            // Default fan speed
            defaultFanSpeedSet = new ValueOptionSet("CONTROLLER_DEFAULT_FAN_SPEED_SET");
            defaultFanSpeedSet.setDataType(ValueDataType.SINT_16);

            // Raw 0 is disabled, 1 to 3 are the fixed steps, and 4 and 5 are the two auto entries.
            // Values 6 to 9 refer to room units 1 and 2, with the _EC variants at 8 and 9.
            defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
            defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_1"), ValueRawData.instantiateSigned16(1), 1));
            defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_2"), ValueRawData.instantiateSigned16(2), 2));
            defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_3"), ValueRawData.instantiateSigned16(3), 3));
            defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_4STEP_AUTO"), ValueRawData.instantiateSigned16(4), 4));
            defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_EC_AUTO"), ValueRawData.instantiateSigned16(5), 5));
            defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(6), 6));
            defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(7), 7));
            defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1_EC"), ValueRawData.instantiateSigned16(8), 8));
            defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2_EC"), ValueRawData.instantiateSigned16(9), 9));

            getDeviceValueHandler().getValueStore().addOptionSet(defaultFanSpeedSet);
        }

        {
            // Reset fan speed and setpoint
            resetFanSpeedAndSetpointOptionSet = new ValueOptionSet("CONTROLLER_RESET_SP_AND_FAN_SPEED_SET");
            resetFanSpeedAndSetpointOptionSet.setDataType(ValueDataType.SINT_16);

            // Shares the 0 to 8 numbering of the controller input set and adds raw 9 for the
            // active operating mode, giving ten options in all.
            resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
            resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
            resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
            resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
            resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
            resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
            resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
            resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
            resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
            resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ACTIVE_OP_MODE"), ValueRawData.instantiateSigned16(9), 9));

            getDeviceValueHandler().getValueStore().addOptionSet(resetFanSpeedAndSetpointOptionSet);
        }
    }

    /*
     * Modbus map description for the Proxima control unit. It declares which controller parameters are
     * visible depending on other parameter values, and which parameters each controller type can edit.
     */
    /**
     * Each rule is keyed by the parameter it shows or hides, and tests the value of another
     * parameter. A target whose condition parameter is renamed stops following it, because the
     * names are plain strings that the compiler cannot check.
     */
    private void defineControllerRelatedVisibilityRules() {

        // The auxiliary RH input only appears once a main RH input has been chosen. A main value
        // of 0 keeps it hidden.
        ParameterVisibilityRuleBuilder auxRhBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        // This uses the signed 16-bit comparison, so a register value above 32767 reads as
        // negative and also fails GREATER_THAN 0.
        auxRhBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(auxRhBuilder.build());

        // Same pattern as the RH pair above, with CO2_IN_MAIN as the condition. Keep the two pairs
        // in step when changing either.
        ParameterVisibilityRuleBuilder auxCo2Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        auxCo2Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(auxCo2Builder.build());


        // Shown only when CTRLR_MODECH_METHOD is exactly 3. CTRLR_MXM3_IN below uses the identical
        // condition, so a change to the method value must be made in both places.
        ParameterVisibilityRuleBuilder m1m2InBuilder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        m1m2InBuilder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        this.getDeviceValueCollection().addVisibilityRule(m1m2InBuilder.build());

        // This is a second level of dependency. The routing type depends on CTRLR_M1M2_IN, which
        // itself is only visible when CTRLR_MODECH_METHOD equals 3.
        ParameterVisibilityRuleBuilder m1m2RouTypeBuilder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        // There are two sub-rules on the same parameter, one for 7 and one for 8. A single value
        // of CTRLR_M1M2_IN can match at most one of them.
        m1m2RouTypeBuilder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        m1m2RouTypeBuilder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        this.getDeviceValueCollection().addVisibilityRule(m1m2RouTypeBuilder.build());


        // This mirrors the M1M2 input rule above. The two mode-change inputs appear and disappear
        // together.
        ParameterVisibilityRuleBuilder mxm3InBuilder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        mxm3InBuilder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        this.getDeviceValueCollection().addVisibilityRule(mxm3InBuilder.build());

        // This is the same 7 / 8 pair as the M1M2 routing type, here tested against CTRLR_MXM3_IN.
        ParameterVisibilityRuleBuilder mxm3RouTypeBuilder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        mxm3RouTypeBuilder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        mxm3RouTypeBuilder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        this.getDeviceValueCollection().addVisibilityRule(mxm3RouTypeBuilder.build());

        // The three setpoints SP_M1, SP_M2 and SP_M3 share one condition. They are shown only
        // while CTRLR_SETPOINT_IN equals 0, so any non-zero value, including a negative one, hides
        // all three.
        ParameterVisibilityRuleBuilder spM1Builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        spM1Builder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        this.getDeviceValueCollection().addVisibilityRule(spM1Builder.build());

        ParameterVisibilityRuleBuilder spM2Builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        spM2Builder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        this.getDeviceValueCollection().addVisibilityRule(spM2Builder.build());

        ParameterVisibilityRuleBuilder spM3Builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        spM3Builder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        this.getDeviceValueCollection().addVisibilityRule(spM3Builder.build());


        // The six RH limits (MIN and MAX for M1, M2 and M3) use the same condition as the
        // auxiliary RH input. They are hidden while CTRLR_RH_IN_MAIN is 0 or below.
        ParameterVisibilityRuleBuilder rhMinM1Builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        rhMinM1Builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(rhMinM1Builder.build());

        ParameterVisibilityRuleBuilder rhMinM2Builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        rhMinM2Builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(rhMinM2Builder.build());

        ParameterVisibilityRuleBuilder rhMinM3Builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        rhMinM3Builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(rhMinM3Builder.build());

        ParameterVisibilityRuleBuilder rhMaxM1Builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        rhMaxM1Builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(rhMaxM1Builder.build());

        ParameterVisibilityRuleBuilder rhMaxM2Builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        rhMaxM2Builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(rhMaxM2Builder.build());

        ParameterVisibilityRuleBuilder rhMaxM3Builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        rhMaxM3Builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(rhMaxM3Builder.build());


        // The six CO2 limits follow CTRLR_CO2_IN_MAIN in the same way as the RH limits follow
        // CTRLR_RH_IN_MAIN.
        ParameterVisibilityRuleBuilder co2MinM1Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        co2MinM1Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(co2MinM1Builder.build());

        ParameterVisibilityRuleBuilder co2MinM2Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        co2MinM2Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(co2MinM2Builder.build());

        ParameterVisibilityRuleBuilder co2MinM3Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        co2MinM3Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(co2MinM3Builder.build());

        ParameterVisibilityRuleBuilder co2MaxM1Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        co2MaxM1Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(co2MaxM1Builder.build());

        ParameterVisibilityRuleBuilder co2MaxM2Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        co2MaxM2Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(co2MaxM2Builder.build());

        ParameterVisibilityRuleBuilder co2MaxM3Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        co2MaxM3Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(co2MaxM3Builder.build());
    }


    /**
     * This builds one screen definition per controller type option. Each definition lists the
     * parameters that are editable when that option is selected on the allowed channels.
     */
    private void defineControllerScreenCombinations() {

        // The heating definition applies only when the option CONTROLLER_TYPE_HEATING is selected.
        ValueOptionBasedScreenDefinition heatingDefinition = new ValueOptionBasedScreenDefinition();
        // All four definitions use the same channel range (1, 2). A channel outside it gets none
        // of these editable lists.
        heatingDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        heatingDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        // The parameters that drive the visibility rules (SETPOINT_IN, MODECH_METHOD, the RH, CO2
        // and mode inputs) are listed together with the parameters they control. A dependent
        // parameter listed here still follows its visibility rule.
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        // These two identifiers are kept as written with the CTRLT_ prefix. They must match the
        // names the values are defined under, character for character.
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        // A new definition object is created for each controller type below. Additions to this
        // list therefore never appear in another type's list.
        this.getScreenDefinitionHandler().addCombination(heatingDefinition);


        // The cooling parameter list is identical to the heating list. A parameter added to one of
        // them has to be added to the other, and to the two lists below, if it should be editable
        // for every type.
        ValueOptionBasedScreenDefinition coolingDefinition = new ValueOptionBasedScreenDefinition();
        coolingDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        coolingDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        this.getScreenDefinitionHandler().addCombination(coolingDefinition);


        // Heat-and-cool differs from heating and cooling only by CTRLR_CHANGEOVER_IN.
        ValueOptionBasedScreenDefinition heatAndCoolDefinition = new ValueOptionBasedScreenDefinition();
        heatAndCoolDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        heatAndCoolDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        // The changeover input appears only in the heat-and-cool and changeover lists.
        // Heating-only and cooling-only controllers never offer it for editing.
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        this.getScreenDefinitionHandler().addCombination(heatAndCoolDefinition);


        // The changeover list is identical to the heat-and-cool list, including
        // CTRLR_CHANGEOVER_IN.
        ValueOptionBasedScreenDefinition changeoverDefinition = new ValueOptionBasedScreenDefinition();
        changeoverDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        changeoverDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        this.getScreenDefinitionHandler().addCombination(changeoverDefinition);
    }

    /*
     * Modbus map for this control unit. It places the Ethernet settings on holding registers 0x0000 to
     * 0x000a and decides which input measurements are shown for each input type.
     */
    /* COMMUNICATIONS CONF VALUES - REGISTERS NEEDING REBOOT */
    private List<ValueTypeIdentifier> defineEthernetSettings()
    {
        // Each identifier added here must be the same one used to build its DeviceValue. Callers
        // look up the parameter by this identifier.
        List<ValueTypeIdentifier> commsSettings = new ArrayList<>();

        // IPV4_ADDRESS_MANUAL
        ModbusAddress ipv4ManualAddress = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0000));
        // Each IPv4 value is 32 bits wide and spans two consecutive 16-bit holding registers. Each
        // following parameter therefore starts two addresses later: 0x0000, 0x0002, 0x0004,
        // 0x0006, 0x0008. Moving one address means shifting every address after it.
        ModbusAddress ipv4ManualAddressLoByte = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0001));
        // This is the only identifier here taken from a constant on ValueTypeIdentifier. The
        // others are built from strings.
        ValueTypeIdentifier ipv4LoManualId = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
        // The range covers the full unsigned 32-bit span, so every bit pattern is accepted. The
        // bounds need the L suffix because 0xFFFFFFFF does not fit in an int.
        BasicDeviceValueType ipv4ManualValueType = BasicDeviceValueType.instatiateWithExplicitRange(ipv4LoManualId, UINT_32, IP_ADDRESS, new ValueScale(SCALE_1_PER_1), new ValueUnit(UNITLESS), new ValueRange(NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
        ValueIOSpecifier manualIPV4Specifier = ValueIOSpecifier.instantiateGenericSpecifier(COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue manualIPV4AddressValue = new DeviceValue(manualIPV4Specifier, ipv4ManualValueType);
        manualIPV4AddressValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0xc0a80101L));
        manualIPV4AddressValue.setRequiresReboot();
        addParameterDefinition(manualIPV4AddressValue, ipv4ManualAddress, ipv4ManualAddressLoByte);
        commsSettings.add(ipv4LoManualId);

        // IPV4_SUBNET_MASK
        ModbusAddress ipv4MaskAddress = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0002));
        ModbusAddress ipv4MaskAddressLoByte = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0003));
        // This identifier's string is not the same as the comment above it, IPV4_SUBNET_MASK.
        // Lookups must use "IPV4_MASK".
        ValueTypeIdentifier subnetMaskId = new ValueTypeIdentifier("IPV4_MASK");
        BasicDeviceValueType subnetMaskValueType = BasicDeviceValueType.instatiateWithExplicitRange(subnetMaskId, UINT_32, IP_ADDRESS, new ValueScale(SCALE_1_PER_1), new ValueUnit(UNITLESS), new ValueRange(NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
        ValueIOSpecifier subnetMaskSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue subnetMaskValue = new DeviceValue(subnetMaskSpecifier, subnetMaskValueType);
        subnetMaskValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0xffffff00L));
        subnetMaskValue.setRequiresReboot();
        addParameterDefinition(subnetMaskValue, ipv4MaskAddress, ipv4MaskAddressLoByte);
        commsSettings.add(subnetMaskId);

        // IPV4_GATEWAY
        ModbusAddress gatewayIPV4Address = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0004));
        ModbusAddress gatewayIPV4AddressLoByte = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0005));
        ValueTypeIdentifier gatewayId = new ValueTypeIdentifier("IPV4_GATEWAY");
        BasicDeviceValueType gatewayIPV4AddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(gatewayId, UINT_32, IP_ADDRESS, new ValueScale(SCALE_1_PER_1), new ValueUnit(UNITLESS), new ValueRange(NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
        ValueIOSpecifier gatewayIPV4Specifier = ValueIOSpecifier.instantiateGenericSpecifier(COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue gatewayIPV4AddressValue = new DeviceValue(gatewayIPV4Specifier, gatewayIPV4AddressValueType);
        gatewayIPV4AddressValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0xc0a80101L));
        gatewayIPV4AddressValue.setRequiresReboot();
        addParameterDefinition(gatewayIPV4AddressValue, gatewayIPV4Address, gatewayIPV4AddressLoByte);
        commsSettings.add(gatewayId);

        // IPV4_DNS1
        ModbusAddress dns1IPV4Address = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0006));
        ModbusAddress dns1IPV4AddressLoByte = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0007));
        ValueTypeIdentifier dnsServer1Id = new ValueTypeIdentifier("IPV4_DNS1");
        BasicDeviceValueType dns1IPV4AddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(dnsServer1Id, UINT_32, IP_ADDRESS, new ValueScale(SCALE_1_PER_1), new ValueUnit(UNITLESS), new ValueRange(NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
        ValueIOSpecifier dns1IPV4Specifier = ValueIOSpecifier.instantiateGenericSpecifier(COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue dns1IPV4AddressValue = new DeviceValue(dns1IPV4Specifier, dns1IPV4AddressValueType);
        dns1IPV4AddressValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0x0a0a0107L));
        dns1IPV4AddressValue.setRequiresReboot();
        addParameterDefinition(dns1IPV4AddressValue, dns1IPV4Address, dns1IPV4AddressLoByte);
        commsSettings.add(dnsServer1Id);

        // IPV4_DNS2
        ModbusAddress dns2IPV4Address = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0008));
        ModbusAddress dns2IPV4AddressLoByte = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0009));
        ValueTypeIdentifier dnsServer2Id = new ValueTypeIdentifier("IPV4_DNS2");
        BasicDeviceValueType dns2IPV4AddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(dnsServer2Id, UINT_32, IP_ADDRESS, new ValueScale(SCALE_1_PER_1), new ValueUnit(UNITLESS), new ValueRange(NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
        ValueIOSpecifier dns2IPV4Specifier = ValueIOSpecifier.instantiateGenericSpecifier(COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue dns2IPV4AddressValue = new DeviceValue(dns2IPV4Specifier, dns2IPV4AddressValueType);
        dns2IPV4AddressValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0x0a0a0106L));
        dns2IPV4AddressValue.setRequiresReboot();
        addParameterDefinition(dns2IPV4AddressValue, dns2IPV4Address, dns2IPV4AddressLoByte);
        commsSettings.add(dnsServer2Id);

        // DHCP ENABLED
        ValueTypeIdentifier dhcpEnabledId = new ValueTypeIdentifier("DHCP_ENABLED");
        ValueIOSpecifier dhcpEnabledSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(COMMUNICATIONS_CONF_PARAMETER);
        // Single 16-bit register at 0x0a, right after the DNS2 pair at 0x0008 and 0x0009. Its
        // default raw value is 0.
        DeviceValue dhcpEnabledValue = addOptionSetHoldingRegister(0x0a, dhcpEnabledId, dhcpEnabledSpecifier, dhcpEnabledSet, ValueRawData.instantiateUnsigned16(0));
        // Display priority for list views. This is the only parameter here that sets one.
        dhcpEnabledValue.setListDisplayPriority(-1);
        dhcpEnabledValue.setRequiresReboot();
        commsSettings.add(dhcpEnabledId);

        return commsSettings;
    }

    /**
     * Adds visibility rules to the measurement handler. Each rule makes one measurement visible on
     * the channels from generateChannelSpecifiers(1, 6) when a channel's input type is one of the
     * listed selection types. Rules overlap, so one input type can show several measurements. For
     * example, POTENTIOMETER appears in rule_1, rule_5 and rule_6, so it shows temperature, RES_HI
     * and power.
     */
    private void defineInputMeasurementRules()
    {
        // The voltage measurement is shown for all three transmitter types as well as voltage
        // control. Those transmitter types also get their own measurement from later rules.
        IOMeasurementVisibilityDefinition rule_0 = new IOMeasurementVisibilityDefinition();
        rule_0.addAllowedChannels(generateChannelSpecifiers(1, 6));
        rule_0.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        rule_0.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        rule_0.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        rule_0.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        rule_0.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(rule_0);

        IOMeasurementVisibilityDefinition rule_1 = new IOMeasurementVisibilityDefinition();
        rule_1.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // TEMP_TRANSMITTER appears both here and in rule_0, so it shows both temperature and
        // voltage.
        rule_1.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        rule_1.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        rule_1.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        rule_1.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        rule_1.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(rule_1);

        IOMeasurementVisibilityDefinition rule_2 = new IOMeasurementVisibilityDefinition();
        rule_2.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // RH_TRANSMITTER shows both RH and voltage, because rule_0 also lists it.
        rule_2.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        rule_2.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(rule_2);

        IOMeasurementVisibilityDefinition rule_3 = new IOMeasurementVisibilityDefinition();
        rule_3.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // CO2_TRANSMITTER shows both CO2 and voltage, because rule_0 also lists it.
        rule_3.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        rule_3.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(rule_3);

        IOMeasurementVisibilityDefinition rule_4 = new IOMeasurementVisibilityDefinition();
        rule_4.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // RESISTANCE_TRIGGER appears only in this rule, so the contact measurement is the only one
        // shown for it.
        rule_4.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        rule_4.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(rule_4);

        IOMeasurementVisibilityDefinition rule_5 = new IOMeasurementVisibilityDefinition();
        rule_5.addAllowedChannels(generateChannelSpecifiers(1, 6));
        rule_5.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        rule_5.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(rule_5);

        IOMeasurementVisibilityDefinition rule_6 = new IOMeasurementVisibilityDefinition();
        rule_6.addAllowedChannels(generateChannelSpecifiers(1, 6));
        rule_6.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        rule_6.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(rule_6);
    }

    /*
     * Modbus map of a control unit's six configurable inputs. Each input has 36 holding registers with
     * per-register data type, scale, unit, range, default and display priority.
     */
    /**
     * Builds and registers one parameter definition per input and per register offset. The offset
     * alone decides what the register means.
     */
    private void defineInputParameters() {
        int lInputParamReferenceNumberBase = 100;
        for (int lInputId = 1; lInputId <= 6; lInputId++) {
            // Each input owns a block of 100 register numbers. Input 1 starts at 100 and input 6
            // at 600, and offsets 0..35 fill, for example, 300..335 for input 3. Offsets must stay
            // below 100 or one input's block would run into the next.
            int lInputParamRegAdr = lInputParamReferenceNumberBase * lInputId;
            // Every offset from 0 to 35 has a case below. If the bound is raised without adding a
            // case, the new register keeps the "UNDEFINED" identifier and the signed full-range
            // defaults set just below.
            for (int lCurrentAdrOffset = 0; lCurrentAdrOffset <= 35; lCurrentAdrOffset++) {
                ModbusAddress lParamModbusAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(lInputParamRegAdr + lCurrentAdrOffset));
                // These locals are defaults that each case overrides only in part. A case that
                // does not set the data type stays SINT_16, and one that does not set the priority
                // stays at 1. They are re-created on every pass, so nothing leaks from one offset
                // to the next.
                ValueTypeIdentifier lValueTypeIDentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType lParameterVDT = ValueDataType.SINT_16;
                ValuePresentationType lParameterPT = ValuePresentationType.NUMERIC;
                ValueScale lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit lParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // Full signed 16-bit span, -32768..32767, used only by an offset that sets no
                // range of its own.
                ValueRange lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                // Every register is tied to its input number through this channel specifier. Only
                // offset 0 swaps it for the type-selection specifier.
                ValueIOSpecifier lParameterSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, lInputId);
                int lListDisplayPriority = 1;

                //Determine value type by its address offset
                switch (lCurrentAdrOffset) {
                    case 0:{
                        //Input type
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_TYPE");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Offset 0 is the only register that marks itself as the input's type
                        // selection rather than an ordinary configuration parameter.
                        lParameterSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, lInputId);
                        // The default raw value 1 is stored as-is and is read against
                        // inputTypeOptionSet through the option-list type built below.
                        lDefaultValueRD = ValueRawData.instantiateSigned16(1);
                        lListDisplayPriority = 1;
                        break;
                    }
                    case 1:{
                        //Open/Off enabled
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_ODENA");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        // Offsets 1 and 2 use list display priority -1, offsets 32..34 use 0, and
                        // every other offset uses 1.
                        lListDisplayPriority = -1;
                        break;
                    }
                    case 2:{
                        //Open/Off value
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_ODVALUE");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // Scale 1/100 over raw 0..10000 gives 0.00..100.00 %.
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        lListDisplayPriority = -1;
                        break;
                    }
                    case 3:{
                        //Voltage based mV min
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // Scale 1/1000 over raw 0..10000 gives 0.000..10.000 V. The max default of
                        // 10000 therefore reads 10.000 V.
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 4:{
                        //Voltage based mV max
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 5:{
                        //Temperature based °C min
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_TEMPCMIN");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        // Scale 1/10 over raw -500..1000 gives -50.0..100.0 °C. Default min is
                        // -50.0 and default max (offset 6) is 50.0.
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(-500);
                        break;
                    }
                    case 6:{
                        //Temperature based °C max
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_TEMPCMAX");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(500);
                        break;
                    }
                    case 7:{
                        //Temperature based °C offset
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw -1000..1000 at 1/10 allows an offset of -100.0..100.0 °C.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 8:{
                        //Relative humidity based RH min
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_RHBPMIN");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 9:{
                        //Relative humidity based RH max
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_RHBPMAX");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 10:{
                        //Relative humidity based RH offset
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw -5000..5000 at 1/100 allows an offset of -50.00..50.00 %RH.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 11:{
                        //Co2-based CO2 ppm min
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // CO2 registers use a 1:1 scale, so raw equals ppm. For example, the max
                        // default of 2000 is 2000 ppm.
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 12:{
                        //Co2-based CO2 ppm max
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(2000);
                        break;
                    }
                    case 13:{
                        //Co2-based CO2 ppm offset
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The offset is limited to ±200 ppm.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 14:{
                        //Contact function on-threshold for binary inputs
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CONTON_BP");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // Raw 9000 is 90.00 %. The off-threshold at offset 15 defaults to 10.00 %,
                        // below the on-threshold.
                        lDefaultValueRD = ValueRawData.instantiateSigned16(9000);
                        break;
                    }
                    case 15:{
                        //Contact function off-threshold for binary inputs
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(1000);
                        break;
                    }
                    case 16:{
                        //Contact function on-value for resistive inputs
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // Resistance registers at offsets 16, 17, 30, 32 and 33 switch to UINT_16
                        // and build their range and default with instantiateUnsigned16. Keep the
                        // data type and the raw-data constructors in step when editing any of
                        // them.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        // With a 10:1 scale one raw step is 10 Ω. Raw 0..30000 is 0..300000 Ω, and
                        // the default 100 is 1000 Ω.
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateUnsigned16(100);
                        lParameterVDT = ValueDataType.UINT_16;
                        lListDisplayPriority = 1;
                        break;
                    }
                    case 17:{
                        //Contact function off-value for resistive inputs
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        // Raw 50 at 10:1 is 500 Ω, below the on-value default of 1000 Ω.
                        lDefaultValueRD = ValueRawData.instantiateUnsigned16(50);
                        lParameterVDT = ValueDataType.UINT_16;
                        lListDisplayPriority = 1;
                        break;
                    }
                    case 18:{
                        //Contact on: Seconds part of hold time span
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 19:{
                        //Contact on: Minutes part of hold time span
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 20:{
                        //Contact on: Hours part of hold time span
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 21:{
                        //Contact off: Seconds part of hold time span
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 22:{
                        //Contact off: Minutes part of hold time span
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 23:{
                        //Contact off: Hours part of hold time span
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 24:{
                        //Effective range minimum
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 25:{
                        //Effective range maximum
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 26: {
                        //Change-of-value limit: voltage
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The lower bound is 1, so a change-of-value limit can never be zero. Raw
                        // 1..5000 at 1/1000 is 0.001..5.000 V, and the default 100 is 0.100 V.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(100);
                        break;
                    }
                    case 27:{
                        //Change-of-value limit: temperature
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw 1..500 at 1/10 is 0.1..50.0 °C, and the default 5 is 0.5 °C.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(5);
                        break;
                    }
                    case 28:{
                        //Change-of-value limit: relative humidity
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw 1..5000 at 1/100 is 0.01..50.00 %RH, and the default 500 is 5.00
                        // %RH.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(500);
                        break;
                    }
                    case 29:{
                        //Change-of-value limit: CO2 concentration
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(50);
                        break;
                    }
                    case 30: {
                        //Change-of-value limit: high resistance
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // Raw 1..15000 at 10:1 is 10..150000 Ω, and the default 50 is 500 Ω.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(15000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateUnsigned16(50);
                        lParameterVDT = ValueDataType.UINT_16;
                        lListDisplayPriority = 1;
                        break;
                    }
                    case 31:{
                        //Change-of-value limit: low resistance
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // Unlike the high-resistance limit, this register stays SINT_16 with a
                        // 1/10 scale. Raw 1..1000 is 0.1..100.0 Ω, and the default 100 is 10.0 Ω.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(100);
                        break;
                    }
                    case 32:{
                        //resistance-range minimum threshold
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_RESHIMIN");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // Raw 0..30000 at 10:1 is 0..300000 Ω. The max default at offset 33, 1000,
                        // is 10000 Ω.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateUnsigned16(0);
                        lParameterVDT = ValueDataType.UINT_16;
                        lListDisplayPriority = 0;
                        break;
                    }
                    case 33:{
                        //resistance-range maximum threshold
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_RESHIMAX");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateUnsigned16(1000);
                        lParameterVDT = ValueDataType.UINT_16;
                        lListDisplayPriority = 0;
                        break;
                    }
                    case 34: {
                        //resistance-range numeric offset
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // This register keeps SINT_16 because the offset can be negative. Raw
                        // -10000..10000 at 10:1 is -100000..100000 Ω.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-10000), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        lListDisplayPriority = 0;
                        break;
                    }
                    case 35:{
                        //Fast mode
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_FASTMODE");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        lListDisplayPriority = 1;
                        break;
                    }
                }
                //instantiate value type depending on its id
                DeviceValueType lDeviceValueType = null;
                // The three option-list types are chosen by matching the identifier string set in
                // the switch above. The strings here must equal those there exactly. A mismatch
                // falls through to the default branch, and the register is built as a plain
                // numeric value with no option set.
                switch (lValueTypeIDentifier.getIDString()) {
                    case "IN_TYPE": {
                        // Option-list types take only the identifier and the data type. The unit,
                        // scale, range and presentation set in the switch above are not passed on,
                        // so changing them for offsets 0, 1 or 35 has no effect.
                        SingleOptionListDeviceValueType temp = SingleOptionListDeviceValueType.instantiate(lValueTypeIDentifier, lParameterVDT);
                        // The option-set fields are read at this point, so they must be assigned
                        // before defineInputParameters runs. Otherwise every input gets whatever
                        // the fields hold then.
                        temp.setOptionSet(inputTypeOptionSet);
                        lDeviceValueType = temp;
                        break;
                    }
                    case "IN_ODENA": {
                        SingleOptionListDeviceValueType temp = SingleOptionListDeviceValueType.instantiate(lValueTypeIDentifier, lParameterVDT);
                        temp.setOptionSet(disabledEnabledOptionSet);
                        lDeviceValueType = temp;
                        break;
                    }
                    case "IN_FASTMODE": {
                        SingleOptionListDeviceValueType temp = SingleOptionListDeviceValueType.instantiate(lValueTypeIDentifier, lParameterVDT);
                        temp.setOptionSet(inputFastModeOptionSet);
                        lDeviceValueType = temp;
                        break;
                    }
                    default: {
                        // Every basic type gets NUMERIC presentation, since no case changes the
                        // presentation type.
                        lDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(lValueTypeIDentifier, lParameterVDT, lParameterPT, lParameterScale, lParameterUnit, lParameterRange);
                        break;
                    }
                }
                DeviceValue lDeviceValue = new DeviceValue(lParameterSpec, lDeviceValueType);
                // The default and the priority are set before the value is handed to
                // addParameterDefinition, so the registered definition carries them.
                lDeviceValue.setDefaultValue(lDefaultValueRD);
                lDeviceValue.setListDisplayPriority(lListDisplayPriority);
                // Each pass registers exactly one definition per address. The 6×36 passes give 216
                // distinct holding registers.
                addParameterDefinition(lDeviceValue, lParamModbusAddr);
            }
        }
    }

    /*
     * Modbus map description that builds the input-type, input fast-mode and measured fan-speed option
     * sets and one screen definition per selectable input type. Every option set here is typed
     * SINT_16, and each option's raw value is built with instantiateSigned16 to match that type.
     */
    private void defineInputRelatedOptionSets(){
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw values run 0 to 8 in steps of one, while the third argument runs 0 to 80 in steps of
        // ten. Identifier strings here must stay identical to the ones passed to addAllowedOption
        // in defineInputScreenCombinations, or a screen no longer matches its input type.
        ValueOption notInUse = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0) , 0); //value : 0 , name : not in use
        // Only this option carries the not-in-use modifier, so raw value 0 is the one input type
        // that marks a channel as unused. No screen definition below names INPUT_TYPE_NOT_USED.
        notInUse.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(notInUse);
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"), ValueRawData.instantiateSigned16(1) , 10));  //Voltage controlled
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"), ValueRawData.instantiateSigned16(2) , 20)); //Temperature transmitter
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"), ValueRawData.instantiateSigned16(3) , 30)); //RH transmitter
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"), ValueRawData.instantiateSigned16(4) , 40)); //CO2 transmitter
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"), ValueRawData.instantiateSigned16(5) , 50)); //10K NTC
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"), ValueRawData.instantiateSigned16(6) , 60)); //PT 1000
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"), ValueRawData.instantiateSigned16(7) , 70)); //Resistance trigger
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"), ValueRawData.instantiateSigned16(8) , 80)); //Potentio meter
        // All nine input types are added before the set is passed on here, so new input types
        // belong above this call.
        getDeviceValueHandler().getValueStore().addOptionSet(inputTypeOptionSet);

        // IN_FASTMODE is editable on every input screen.
        inputFastModeOptionSet = new ValueOptionSet("INPUT_FAST_MODE_SET");
        inputFastModeOptionSet.setDataType( ValueDataType.SINT_16);
        // Unlike the other sets, the third argument here is 1 and 2 rather than steps of ten
        // starting at 0.
        inputFastModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_FASTMODE_OFF"), ValueRawData.instantiateSigned16(0) , 1)); //Off
        inputFastModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_FASTMODE_ON"), ValueRawData.instantiateSigned16(1) , 2)); //On
        getDeviceValueHandler().getValueStore().addOptionSet(inputFastModeOptionSet);
    }

    /**
     * Builds one screen definition per input type from raw value 1 to 8. Each is limited to the
     * channels from generateChannelSpecifiers(1,6) and is tied to a single option identifier, so
     * the editable values shown depend on the selected input type.
     */
    private void defineInputScreenCombinations(){
        // The voltage, temperature, RH and CO2 screens share IN_VOLTMV_MIN/MAX, IN_COVLIMIT_VOLT
        // and the same threshold and hold-time block. The transmitter screens differ only in their
        // own scaling values and their own COV limit.
        ValueOptionBasedScreenDefinition voltage = new ValueOptionBasedScreenDefinition();
        voltage.addAllowedChannels(generateChannelSpecifiers(1,6));
        voltage.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        // IN_ODENA, IN_ODVALUE, IN_EFFRANGE_MIN/MAX and IN_FASTMODE appear on every input screen.
        // A value common to all types must be added to each definition separately.
        voltage.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        // Hold times are split into seconds, minutes and hours values, and all six are always
        // listed together.
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().addCombination(voltage);

        ValueOptionBasedScreenDefinition temp = new ValueOptionBasedScreenDefinition();
        temp.addAllowedChannels(generateChannelSpecifiers(1,6));
        temp.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The temperature transmitter adds the IN_TEMPCMIN/MAX/OFFS scaling values and
        // IN_COVLIMIT_TEMP on top of the voltage screen's values.
        temp.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().addCombination(temp);

        ValueOptionBasedScreenDefinition rh = new ValueOptionBasedScreenDefinition();
        rh.addAllowedChannels(generateChannelSpecifiers(1,6));
        rh.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The RH screen uses IN_RHBPMIN/MAX/OFFSET and IN_COVLIMIT_RH in place of the temperature
        // scaling values.
        rh.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().addCombination(rh);

        ValueOptionBasedScreenDefinition co2 = new ValueOptionBasedScreenDefinition();
        co2.addAllowedChannels(generateChannelSpecifiers(1,6));
        co2.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The CO2 screen uses IN_CO2PPMMIN/MAX/OFFSET and IN_COVLIMIT_CO2.
        co2.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().addCombination(co2);

        // The NTC and PT1000 screens list no IN_VOLTMV or IN_COVLIMIT_VOLT values. They differ
        // only in the resistance COV limit: RESHI for NTC, RESLO for PT1000.
        ValueOptionBasedScreenDefinition ntc = new ValueOptionBasedScreenDefinition();
        ntc.addAllowedChannels(generateChannelSpecifiers(1,6));
        ntc.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().addCombination(ntc);

        ValueOptionBasedScreenDefinition pt1000 = new ValueOptionBasedScreenDefinition();
        pt1000.addAllowedChannels(generateChannelSpecifiers(1,6));
        pt1000.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().addCombination(pt1000);

        // The resistance trigger lists no scaling values. Its on and off thresholds are
        // IN_CONTON_DAOHM/IN_CONTOFF_DAOHM instead of the _BP pair used by the other types.
        ValueOptionBasedScreenDefinition resistanceTrigger = new ValueOptionBasedScreenDefinition();
        resistanceTrigger.addAllowedChannels(generateChannelSpecifiers(1,6));
        resistanceTrigger.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().addCombination(resistanceTrigger);

        // The potentiometer screen is the only one with no on/off thresholds or hold times. It
        // adds IN_RESHIMIN/MAX/OFFSET, and it also lists the IN_TEMPCMIN/MAX values.
        ValueOptionBasedScreenDefinition potentioMeter = new ValueOptionBasedScreenDefinition();
        potentioMeter.addAllowedChannels(generateChannelSpecifiers(1,6));
        potentioMeter.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_RESHIMIN"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_RESHIMAX"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_RESHIOFFSET"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().addCombination(potentioMeter);
    }

    private void defineMeasurementRelatedOptionSets(){
        // Raw values 0 to 3 are the fixed speeds S 0 to S 3, and 4 is Auto. The third argument
        // follows the same steps-of-ten pattern as the input types.
        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"), ValueRawData.instantiateSigned16(0) , 0)); //S 0
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"), ValueRawData.instantiateSigned16(1) , 10)); //S 1
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"), ValueRawData.instantiateSigned16(2) , 20)); //S 2
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"), ValueRawData.instantiateSigned16(3) , 30)); //S 3
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"), ValueRawData.instantiateSigned16(4) , 40)); //Auto
        getDeviceValueHandler().getValueStore().addOptionSet(measuredRouFanSpeedSet);
    }

    /*
     * Modbus map description that registers which output measurements are shown, keyed by channel and
     * by the output type selected for that channel.
     */
    // Registers which output measurements are visible for each output type, on which channels.
    private void defineOutputMeasurementRules() {
        // Channel 1 - 6: Voltage output
        IOMeasurementVisibilityDefinition voltageDefinition = new IOMeasurementVisibilityDefinition();
        voltageDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        voltageDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        voltageDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        voltageDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        // Each definition only takes effect once added to the measurement handler; one that is
        // built but not added here is dropped when the method returns.
        getMeasurementHandler().addOutputDefinition(voltageDefinition);

        // Channel 1 - 6: Six way valve
        IOMeasurementVisibilityDefinition sixWayValveDefinition = new IOMeasurementVisibilityDefinition();
        sixWayValveDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // This gets the same two measurements as the voltage output but keeps its own definition,
        // one selection type per block.
        sixWayValveDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        sixWayValveDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        sixWayValveDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(sixWayValveDefinition);

        // Channel 1 - 6: Fan
        IOMeasurementVisibilityDefinition fanDefinition = new IOMeasurementVisibilityDefinition();
        fanDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        fanDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        // Unlike every other output type here, fan lists no power measurement.
        fanDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        fanDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        fanDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(fanDefinition);

        // Channel 1 - 4: PWM
        IOMeasurementVisibilityDefinition pwmDefinition = new IOMeasurementVisibilityDefinition();
        // Channels 5 and 6 get no PWM or 3P definition, so selecting these types there makes none
        // of these measurements visible through this method.
        pwmDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        pwmDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        pwmDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        pwmDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(pwmDefinition);

        // Channel 1 - 4: 3P Raise
        IOMeasurementVisibilityDefinition raise3pDefinition = new IOMeasurementVisibilityDefinition();
        raise3pDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        raise3pDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        raise3pDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        raise3pDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(raise3pDefinition);

        // Channel 1 - 4: 3P Lower
        IOMeasurementVisibilityDefinition lower3pDefinition = new IOMeasurementVisibilityDefinition();
        lower3pDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        lower3pDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        lower3pDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        lower3pDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(lower3pDefinition);

        // Channel 5 - 6: Current output
        IOMeasurementVisibilityDefinition currentDefinition = new IOMeasurementVisibilityDefinition();
        // The only definition limited to channels 5 - 6, so a current selection on channels 1 - 4
        // matches nothing registered here.
        currentDefinition.addAllowedChannels(generateChannelSpecifiers(5, 6));
        currentDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        currentDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        currentDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(currentDefinition);
    }

    /*
     * Modbus map description for the control unit. Its output parameters are laid out as six channels
     * of 52 holding registers each. The option-set fields are read when the output parameters are
     * defined, so they must be assigned before that happens. The same field object is handed to the
     * matching parameter on every channel.
     */
    // Defines the output parameters of the control unit's Modbus map: for each output channel,
    // the register address, value type, range, scale, unit and default, and registers each
    // definition with the map.
    private void defineOutputParameters(){

        // Channel numbers run from 1 to 6 inclusive. The same number feeds both the address and
        // the channel specifier, so the first channel starts at address 1100, not 1000.
        for(int outputChannel = 1; outputChannel <=6; outputChannel++)
        {
            // Offsets run from 0 to 51 inclusive. Addresses from 52 to 99 within each channel's
            // block of 100 are not assigned here.
            for(int parameterIndex = 0; parameterIndex <=51; parameterIndex++)
            {
                // The address is 1000 + 100 × channel + index. Channel 3, index 10 gives 1310;
                // channel 1 covers 1100 to 1151 and channel 6 covers 1600 to 1651. The stride of
                // 100 keeps channels apart only while the index stays below 100: index 100 on
                // channel 1 would give 1200, the same as index 0 on channel 2.
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1000 + (100 *outputChannel) + parameterIndex ));

                // Every non-skipped case replaces this identifier. The later switch and the
                // registration rely on it being set to a real parameter name.
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                // The scale stays 1:1 unless a case replaces it. The seconds-based parameters at
                // indices 4, 37, 38 and 51 therefore keep raw register counts as their value.
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // Every case that registers a value overrides this range. The full signed 16-bit
                // span is only the fallback for a case that leaves it unset.
                ValueRange rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) -32768), ValueRawData.instantiateSigned16((short) 32767));

                // Every ValueRawData here is built from a (short) cast, so raw limits and defaults
                // must lie within -32768 to 32767 to match SINT_16. A literal such as 40000 would
                // wrap to -25536 without any error at compile time. The largest value in this
                // table is 20000.
                ValueRawData defaultValue = ValueRawData.instantiateSigned16((short) 0);
                // A null here means the value gets no off value. Only indices 48 and 51 set one,
                // and setOffValue is called only when it is non-null.
                ValueRawData offValue = null;


                // Every parameter is tagged as an output configuration parameter of its channel,
                // except index 0, which replaces this specifier.
                ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, outputChannel);

                // Each case sets the identifier, unit, range and default for one register offset.
                // Any field a case leaves out keeps the fallback assigned above.
                switch(parameterIndex)
                {
                    case 0 :
                        identifier = new ValueTypeIdentifier("OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The output type register alone uses the type-selection specifier. All
                        // other indices keep the configuration-parameter specifier set above the
                        // switch.
                        specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, outputChannel);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 5));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 1 :
                        identifier = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 9));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 2 :
                        identifier = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 6));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 3 :
                        identifier = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 4));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 4 :
                        identifier = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1200));
                        // The default of 720 lies within the range 0 to 1200.
                        defaultValue = ValueRawData.instantiateSigned16((short) 720);

                        break;

                    // Unused registers: no parameter is defined for them
                    case 5 :
                        // This continue applies to the enclosing for loop, not the switch, so
                        // nothing after the switch runs for this index and no definition is
                        // registered for its address. Turning it into break would register a value
                        // with the "UNDEFINED" identifier and the full signed 16-bit range at that
                        // address.
                        continue;

                    case 6 :
                        identifier = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 2));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 7 :
                        identifier = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 8));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 8 :
                        identifier = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 3));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 9 :
                        identifier = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 10 :
                        identifier = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 11 :
                        identifier = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 12 :
                        identifier = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 13 :
                        identifier = new ValueTypeIdentifier("OUT_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 14 :
                        identifier = new ValueTypeIdentifier("OUT_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 15 :
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 16 :
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // The upper bound of the effective range defaults to the top of its raw
                        // range, 10000, while the lower bound at index 15 defaults to 0. On a
                        // fresh map the range spans the full 0 to 10000.
                        defaultValue = ValueRawData.instantiateSigned16((short) 10000);
                        break;

                    case 17 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 3));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 18 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 19 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 20 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 21 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 22 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 23 :
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 24 :
                        identifier = new ValueTypeIdentifier("OUT_VOLTMIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 25 :
                        identifier = new ValueTypeIdentifier("OUT_VOLTMAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // The default is at the top of the raw range, 10000, paired with a minimum
                        // that defaults to 0.
                        defaultValue = ValueRawData.instantiateSigned16((short) 10000);
                        break;

                    case 26 :
                        identifier = new ValueTypeIdentifier("OUT_CURRMIN");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 27 :
                        identifier = new ValueTypeIdentifier("OUT_CURRMAX");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // The default is at the top of the raw range, 20000, paired with a minimum
                        // that defaults to 0.
                        defaultValue = ValueRawData.instantiateSigned16((short) 20000);
                        break;

                    case 28 :
                        identifier = new ValueTypeIdentifier("OUT_FANSPEED");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 9));
                        defaultValue = ValueRawData.instantiateSigned16((short) 4);
                        break;

                    case 29 :
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 30 :
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 31 :
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 32 :
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 33 :
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 34 :
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 35 :
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 36 :
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 37 :
                        identifier = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 3600));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 38 :
                        identifier = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 1200));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 39 :
                        identifier = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 7));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 40 :
                        identifier = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The lower bound is 1 rather than 0, and the default of 100 lies inside
                        // it. The scale is 1/1000, as for the voltage parameters.
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 1), ValueRawData.instantiateSigned16((short) 5000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 100);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 41 :
                        identifier = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        // The lower bound is 1 rather than 0. The default of 500 lies within 1 to
                        // 10000.
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 1), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 500);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 42 :
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 43 :
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        // The four points at indices 42 to 45 default to 0, 5000, 5000 and 10000
                        // raw, in rising order across the 0 to 10000 range.
                        defaultValue = ValueRawData.instantiateSigned16((short) 5000);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 44 :
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 5000);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 45 :
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 10000);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    // Unused registers: no parameter is defined for them
                    case 46 :
                    case 47 :
                        continue;

                    case 48 :
                        identifier = new ValueTypeIdentifier("OUT_FAN_BOOST_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The range starts at 1, but the default and the off value are both 0.
                        // Zero is held as the off value rather than as a point in the 1 to 10
                        // range.
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 1), ValueRawData.instantiateSigned16((short) 10));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        offValue = ValueRawData.instantiateSigned16((short) 0);
                        // This sets the same 1:1 scale that is already the fallback.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        break;

                    case 49 :
                        identifier = new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 10000));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 50 :
                        identifier = new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 3));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 51 :
                        identifier = new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // As with the boost time, the range starts at 1 while the default and the
                        // off value are 0.
                        rangeSpecifier = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 1), ValueRawData.instantiateSigned16((short) 300));
                        defaultValue = ValueRawData.instantiateSigned16((short) 0);
                        offValue = ValueRawData.instantiateSigned16((short) 0);
                        break;
                }

                // This is always assigned by one of the branches below, since the default branch
                // catches every identifier without an option set.
                DeviceValueType valueType = null;

                // This switch matches on the identifier string chosen in the switch above, so both
                // switches must use the same spelling. If an identifier is renamed in only one of
                // them, that parameter falls through to the default branch and becomes a plain
                // numeric value with no option set.
                switch(identifier.getIDString())
                {
                    case "OUT_TYPE" :
                        SingleOptionListDeviceValueType outTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = outTypeValueType;
                        outTypeValueType.setOptionSet(outputTypeOptionSet);
                        break;

                    case "OUT_SOURCE_TYPE" :
                        SingleOptionListDeviceValueType outSourceTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = outSourceTypeValueType;
                        outSourceTypeValueType.setOptionSet(outputControlInputTypeSet);
                        break;

                    case "OUT_CTRLTYPE" :
                        SingleOptionListDeviceValueType outCtrlTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = outCtrlTypeValueType;
                        outCtrlTypeValueType.setOptionSet(outputControllerOutputTypeSet);
                        break;

                    case "OUT_3P_RAISE_LINK" :
                        SingleOptionListDeviceValueType out3PRaiseLinkValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = out3PRaiseLinkValueType;
                        out3PRaiseLinkValueType.setOptionSet(output3PRaiseLinkOptionSet);
                        break;

                    case "OUT_ROU_OUT_TYPE" :
                        SingleOptionListDeviceValueType outRoomOutTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = outRoomOutTypeValueType;
                        outRoomOutTypeValueType.setOptionSet(outputRoomUnitOutputTypeSet);
                        break;

                    case "OUT_FORCING_INPUT" :
                        SingleOptionListDeviceValueType outForcingInputTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = outForcingInputTypeValueType;
                        outForcingInputTypeValueType.setOptionSet(outputForcingInputTypeSet);
                        break;

                    case "OUT_ROU_FORCING_TYPE" :
                        SingleOptionListDeviceValueType outRoomForcingTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = outRoomForcingTypeValueType;
                        outRoomForcingTypeValueType.setOptionSet(outputForcingTypeSet);
                        break;

                    // These three identifiers share one branch and one option set. A new on/off
                    // parameter can be added here as another case label.
                    case "OUT_FORCE_INVERSION" :
                    case "OUT_INVERT24VAC" :
                    case "OUT_ODENA" :
                        SingleOptionListDeviceValueType enabledOptionValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = enabledOptionValueType;
                        enabledOptionValueType.setOptionSet(disabledEnabledOptionSet);

                        break;

                    case "OUT_SCALMODE_INPUT" :
                        SingleOptionListDeviceValueType scaleModeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = scaleModeValueType;
                        scaleModeValueType.setOptionSet(outputPowerScalingModeOptionSet);
                        break;

                    case "OUT_FANSPEED" :
                        SingleOptionListDeviceValueType fANSpeedValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = fANSpeedValueType;
                        fANSpeedValueType.setOptionSet(outputFanSpeedSelectionSet);
                        break;

                    case "OUT_JAMPREV_INTERVAL" :
                        SingleOptionListDeviceValueType jampreventValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = jampreventValueType;
                        jampreventValueType.setOptionSet(outputJamPreventionIntervalSelectionSet);
                        break;

                    case "OUT_MAX_FAN_STEP_IN_AUTO_MODE" :
                        SingleOptionListDeviceValueType maxAutoFanSpeedValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        valueType = maxAutoFanSpeedValueType;
                        maxAutoFanSpeedValueType.setOptionSet(outputMaxFanAutoSpeedSet);
                        break;

                    default:
                        // Only this branch passes presentation type, scale, unit and range. The
                        // option-list types above are built from the identifier and data type plus
                        // an option set, so for them the unit and range chosen in the first switch
                        // are not handed to the value type.
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, rangeSpecifier);
                        break;

                }

                // The specifier decides whether this value is a type selection or a configuration
                // parameter for its channel. The value type carries identifier, data type and
                // either an option set or an explicit range.
                DeviceValue value = new DeviceValue(specifier, valueType);
                // Guarded because offValue stays null for every index except 48 and 51.
                if(offValue != null){
                    value.setOffValue(offValue);
                }
                // A default is set for every registered value, including the option-list ones,
                // taken from the case that matched this index.
                value.setDefaultValue(defaultValue);


                // Each channel and index pair reaches this call at most once, and the address
                // formula gives each pair a distinct address. Every registered definition
                // therefore has its own register.
                addParameterDefinition(value, address);

            }
        }

    }

    /*
     * Describes the option sets for this control unit's output settings. Each set pairs named options
     * with the signed 16-bit raw values they stand for.
     */
    // Builds the option sets for the outputs and hands each finished set to the device value handler.
    private void defineOutputRelatedOptionSets() {

        //Output Type
        outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        // Every set in this method is declared SINT_16, and every option in it is built with
        // instantiateSigned16. Keep the two paired if either changes. All raw values used here (0
        // to 11) sit well inside the signed 16-bit range.
        outputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // This option is built step by step, not inline, because it is the only one in the method
        // that gets a modifier before it is added.
        ValueOptionIdentifier output_type_not_used = new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED");
        ValueRawData output_type_not_used_data = ValueRawData.instantiateSigned16(0);
        ValueOption output_type_not_used_option = new ValueOption(output_type_not_used, output_type_not_used_data, 0);
        // Only raw value 0 in the output type set carries ChannelNotInUseValueOptionModifier. No
        // other set in this method attaches a modifier to any option.
        output_type_not_used_option.addModifier(new ChannelNotInUseValueOptionModifier());
        outputTypeOptionSet.addOption(output_type_not_used_option);

        // In this set the third argument steps by 10 while the raw value steps by 1. For example,
        // OUTPUT_TYPE_VOLTAGE is raw 1 with 10, and OUTPUT_TYPE_CURRENT is raw 7 with 70. The two
        // numbers are independent, so changing one does not require changing the other.
        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"),
                        ValueRawData.instantiateSigned16(1),
                        10));

        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"),
                        ValueRawData.instantiateSigned16(2),
                        20));

        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_FAN"),
                        ValueRawData.instantiateSigned16(3),
                        30));

        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"),
                        ValueRawData.instantiateSigned16(4),
                        40));

        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"),
                        ValueRawData.instantiateSigned16(5),
                        50));

        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"),
                        ValueRawData.instantiateSigned16(6),
                        60));

        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"),
                        ValueRawData.instantiateSigned16(7),
                        70));

        // The set is handed over only after its last addOption. Every later set in this method
        // follows the same order: create, set the data type, add all options, then pass it on.
        getDeviceValueHandler().getValueStore().addOptionSet(outputTypeOptionSet);
        
        //Output Control Input Type

        outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);

        // Here the raw value and the third argument are equal for every option, running 0 to 11.
        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"),
                        ValueRawData.instantiateSigned16(4),
                        4));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"),
                        ValueRawData.instantiateSigned16(5),
                        5));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"),
                        ValueRawData.instantiateSigned16(6),
                        6));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_4"),
                        ValueRawData.instantiateSigned16(7),
                        7));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_5"),
                        ValueRawData.instantiateSigned16(8),
                        8));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_6"),
                        ValueRawData.instantiateSigned16(9),
                        9));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"),
                        ValueRawData.instantiateSigned16(10),
                        10));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"),
                        ValueRawData.instantiateSigned16(11),
                        11));

        // This set and the forcing input set below name the same sources under different raw
        // values. INPUT_1 is raw 4 here but raw 1 there, and ROOM_UNIT_1 is raw 10 here but raw 7
        // there. One set's numbering cannot stand in for the other's.
        getDeviceValueHandler().getValueStore().addOptionSet(outputControlInputTypeSet);

        //Output Controller Output Type

        outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);

        // Options are added in third-argument order 0 to 6, but the raw values run 0, 1, 6, 2, 3,
        // 4, 5. Renumbering raw values to match list position would change what is stored for
        // HEATING_AND_COOLING and every option after it.
        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        // HEATING_AND_COOLING is raw 6 even though it is the third option, with 2 as its third
        // argument. CHANGEOVER takes raw 2 just below.
        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"),
                        ValueRawData.instantiateSigned16(6),
                        2));

        // From here on each raw value is one less than its third argument, for example CO2 is raw
        // 4 with 5. This is because raw 6 was taken by the option above.
        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"),
                        ValueRawData.instantiateSigned16(2),
                        3));

        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"),
                        ValueRawData.instantiateSigned16(3),
                        4));

        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"),
                        ValueRawData.instantiateSigned16(4),
                        5));

        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"),
                        ValueRawData.instantiateSigned16(5),
                        6));

        getDeviceValueHandler().getValueStore().addOptionSet(outputControllerOutputTypeSet);

        //Output Room Unit Output Type

        outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);

        // Three options, with raw value equal to the third argument (0 to 2).
        outputRoomUnitOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputRoomUnitOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("ROU_OUTPUT_RH"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputRoomUnitOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("ROU_OUTPUT_CO2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        getDeviceValueHandler().getValueStore().addOptionSet(outputRoomUnitOutputTypeSet);

        //Forcing Input Type

        outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 is FORCING_INPUT_OFF. Inputs 1 to 6 map to raw 1 to 6, and room units 1 and 2 to
        // raw 7 and 8.
        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_OFF"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_INPUT_4"),
                        ValueRawData.instantiateSigned16(4),
                        4));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_INPUT_5"),
                        ValueRawData.instantiateSigned16(5),
                        5));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_INPUT_6"),
                        ValueRawData.instantiateSigned16(6),
                        6));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"),
                        ValueRawData.instantiateSigned16(7),
                        7));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"),
                        ValueRawData.instantiateSigned16(8),
                        8));

        getDeviceValueHandler().getValueStore().addOptionSet(outputForcingInputTypeSet);

        //Forcing Type

        outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        outputForcingTypeSet.setDataType(ValueDataType.SINT_16);

        // Raw values 0 to 3 match the third argument. No option in this set stands for "off".
        outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_TYPE_CONTACT"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        getDeviceValueHandler().getValueStore().addOptionSet(outputForcingTypeSet);

        //3p Raise Link

        output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 means no link is set. Raw 1 to 4 match the output number in each identifier.
        output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_3"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_4"),
                        ValueRawData.instantiateSigned16(4),
                        4));

        getDeviceValueHandler().getValueStore().addOptionSet(output3PRaiseLinkOptionSet);

        //Power Scaling

        outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 is NOT_USED, 1 and 2 select a controller, and 3 is AUTO. The raw value equals the
        // third argument throughout.
        outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("POWER_SCALING_NOT_USED"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("POWER_SCALING_AUTO"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        getDeviceValueHandler().getValueStore().addOptionSet(outputPowerScalingModeOptionSet);

        //Fan Speed Selection

        outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 to 3 are fixed steps, and 4 and 5 are the two automatic modes. Raw 6 to 9 are the
        // room unit choices, with the EC variants at 8 and 9 after both plain room unit entries.
        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_STEP_0"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_STEP_1"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_STEP_2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_STEP_3"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"),
                        ValueRawData.instantiateSigned16(4),
                        4));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"),
                        ValueRawData.instantiateSigned16(5),
                        5));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"),
                        ValueRawData.instantiateSigned16(6),
                        6));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"),
                        ValueRawData.instantiateSigned16(7),
                        7));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1_EC"),
                        ValueRawData.instantiateSigned16(8),
                        8));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2_EC"),
                        ValueRawData.instantiateSigned16(9),
                        9));

        getDeviceValueHandler().getValueStore().addOptionSet(outputFanSpeedSelectionSet);

        //Jam Prevention Selection

        outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
        outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 is OFF. For raw 1 to 7 the raw value equals the number of days in the identifier,
        // so raw 3 is JAM_PREVENTION_INTERVAL_3_DAYS.
        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_OFF"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"),
                        ValueRawData.instantiateSigned16(4),
                        4));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"),
                        ValueRawData.instantiateSigned16(5),
                        5));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"),
                        ValueRawData.instantiateSigned16(6),
                        6));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"),
                        ValueRawData.instantiateSigned16(7),
                        7));

        getDeviceValueHandler().getValueStore().addOptionSet(outputJamPreventionIntervalSelectionSet);

        //Max Fan Auto Speed

        outputMaxFanAutoSpeedSet = new ValueOptionSet("OUTPUT_MAX_AUTO_FAN_SPEED_SET");
        outputMaxFanAutoSpeedSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 is OFF and raw 1 to 3 match the speed number in the identifier. This is a narrower
        // range than the fan speed selection set, whose fixed steps also stop at 3 but which adds
        // auto and room unit options above that.
        outputMaxFanAutoSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_OFF"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputMaxFanAutoSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_1"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputMaxFanAutoSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputMaxFanAutoSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_3"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        getDeviceValueHandler().getValueStore().addOptionSet(outputMaxFanAutoSpeedSet);
    }

    /*
     * Modbus map description whose visibility rules hide output parameters unless the parameters they
     * depend on hold matching values.
     */
    /**
     * Defines the visibility rules for the output-related parameters of the control unit.
     */
    private void defineOutputRelatedVisibilityRules(){
        //Control type
        ParameterVisibilityRuleBuilder outControlType = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // OUT_CTRLTYPE is shown for OUT_SOURCE_TYPE 1, 2 or 3. Each accepted value is its own
        // EQUALS sub-rule, so supporting another source type means adding one more line here.
        outControlType.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,1);
        outControlType.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,2);
        outControlType.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,3);
        getDeviceValueCollection().addVisibilityRule(outControlType.build());

        //Output Type
        ParameterVisibilityRuleBuilder outRouteType = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        // Only source types 10 and 11 show the output type. Source types 4 to 9 show neither this
        // nor the control type.
        outRouteType.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,10);
        outRouteType.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,11);
        getDeviceValueCollection().addVisibilityRule(outRouteType.build());

        //Output forcing Type
        ParameterVisibilityRuleBuilder outRouteForcedInputType = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        // The forcing type is shown only for forcing inputs 7 and 8. Any positive forcing input
        // shows the forced value and inversion below.
        outRouteForcedInputType.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,7);
        outRouteForcedInputType.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,8);
        getDeviceValueCollection().addVisibilityRule(outRouteForcedInputType.build());

        //Forced output value
        ParameterVisibilityRuleBuilder outForcedValue = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // Uses the same condition as OUT_FORCE_INVERSION, so both appear and hide together. An
        // OUT_FORCING_INPUT of 0 hides both.
        outForcedValue.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outForcedValue.build());

        //Forced Inversion
        ParameterVisibilityRuleBuilder outForcedInversion = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        outForcedInversion.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outForcedInversion.build());

        //Off state value
        ParameterVisibilityRuleBuilder outOffValue = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // The off state value appears for any positive source type, including those that show
        // neither control type nor output type.
        outOffValue.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outOffValue.build());

        //Scaling limits
        ParameterVisibilityRuleBuilder outScalMin_M1 = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // All six scaling limits (min and max for M1 to M3) share this condition: a positive
        // OUT_SCALMODE_INPUT shows them and 0 hides them all. Changing it means changing all six.
        outScalMin_M1.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outScalMin_M1.build());

        ParameterVisibilityRuleBuilder outScalMin_M2 = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        outScalMin_M2.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outScalMin_M2.build());

        ParameterVisibilityRuleBuilder outScalMin_M3 = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        outScalMin_M3.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outScalMin_M3.build());

        ParameterVisibilityRuleBuilder outScalMax_M1 = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        outScalMax_M1.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outScalMax_M1.build());

        ParameterVisibilityRuleBuilder outScalMax_M2 = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        outScalMax_M2.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outScalMax_M2.build());

        ParameterVisibilityRuleBuilder outScalMax_M3 = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        outScalMax_M3.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outScalMax_M3.build());

        //Fan boost Voltage
        ParameterVisibilityRuleBuilder outFanBoostVoltage = new ParameterVisibilityRuleBuilder("OUT_FAN_BOOST_VOLTAGE");
        // A boost time of 0 hides the boost voltage; any positive time shows it.
        outFanBoostVoltage.addParameterValueCompareRuleSigned16("OUT_FAN_BOOST_TIME", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outFanBoostVoltage.build());
    }

    /*
     * Output screens and room-unit measurement visibility for this control unit's register map. Each
     * rule ties a set of channels and one option value to the values shown for it.
     */
    /**
     * Builds one screen per output type. Each screen pairs a channel range and the matching
     * OUTPUT_TYPE option with the values the user may edit. Screens whose channel ranges overlap
     * are told apart only by their option identifier. Give every new output type its own option
     * identifier and its own screen here.
     */
    private void defineOutputScreenCombinations() {

        // ########## Voltage ##########

        ValueOptionBasedScreenDefinition voltageScreen = new ValueOptionBasedScreenDefinition();
        // Voltage, 6-way valve and fan screens take channels 1 to 6. The 24 VAC screens take 1 to
        // 4 and the current screen takes 5 to 6. Widening any range offers that output type on
        // more channels.
        voltageScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));
        voltageScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        // Value identifiers are plain strings, so a misspelt name still compiles. Copy names
        // exactly from the other screens.
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        // The voltage-based screens use the _VOLT coverage limit. The current screen uses
        // OUT_COVLIMIT_CURR instead, and the PWM and 3-point screens use neither.
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        getScreenDefinitionHandler().addCombination(voltageScreen);

        // ########## 6 Way Valve ##########

        ValueOptionBasedScreenDefinition valve6WayScreen = new ValueOptionBasedScreenDefinition();
        // Shares the voltage channel range, but this screen has a smaller set. It leaves out
        // OUT_CTRLTYPE, OUT_ROU_OUT_TYPE, OUT_OFF_VALUE, the OUT_EFFINRANGE pair and
        // OUT_JAMPREV_INTERVAL.
        valve6WayScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valve6WayScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // The four OUT_6WVOLT entries are indexed 0 to 3 and appear only on this screen.
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        getScreenDefinitionHandler().addCombination(valve6WayScreen);

        // ########## Fan Speed ##########

        ValueOptionBasedScreenDefinition fanSpeedScreen = new ValueOptionBasedScreenDefinition();
        // The fan screen is the largest set. It keeps the common voltage-style values except
        // OUT_JAMPREV_INTERVAL, and it adds the fan step and boost values.
        fanSpeedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));
        fanSpeedScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
        // OUT_STEPVOLT_0..3 and OUT_STEPPWR_0..3 come as two matching four-entry groups. If a step
        // is added to one group, add it to the other too.
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_TIME"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY"));
        getScreenDefinitionHandler().addCombination(fanSpeedScreen);

        // ########## 24 Volt PWM ##########

        ValueOptionBasedScreenDefinition pwmScreen = new ValueOptionBasedScreenDefinition();
        // The 24 VAC output types (PWM, 3-point raise, 3-point lower) are restricted to channels 1
        // to 4.
        pwmScreen.addAllowedChannels(generateChannelSpecifiers(1, 4));
        pwmScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        // OUT_INVERT24VAC appears only on the three 24 VAC screens.
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // OUT_PWM_PERIOD is specific to this screen. This screen has no OUT_COVLIMIT_VOLT entry,
        // unlike the voltage, 6-way and fan screens.
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addCombination(pwmScreen);

        // ########## 24 Volt 3 Point Raise ##########

        ValueOptionBasedScreenDefinition point3RaiseScreen = new ValueOptionBasedScreenDefinition();
        // Raise and lower are separate option identifiers with separate screens over the same
        // channels. They differ in one value only: raise has OUT_3P_ACT_OP_TIME, and lower has
        // OUT_3P_RAISE_LINK in its place.
        point3RaiseScreen.addAllowedChannels(generateChannelSpecifiers(1, 4));
        point3RaiseScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // The actuator operating time is editable only on the raise screen.
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addCombination(point3RaiseScreen);

        // ########## 24 Volt 3 Point Lower ##########

        ValueOptionBasedScreenDefinition point3LowerScreen = new ValueOptionBasedScreenDefinition();
        point3LowerScreen.addAllowedChannels(generateChannelSpecifiers(1, 4));
        point3LowerScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // The raise link is editable only on the lower screen.
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addCombination(point3LowerScreen);

        // ########## Current ##########

        ValueOptionBasedScreenDefinition currentScreen = new ValueOptionBasedScreenDefinition();
        // Current output is offered only on channels 5 to 6. This does not overlap the 24 VAC
        // range of 1 to 4.
        currentScreen.addAllowedChannels(generateChannelSpecifiers(5, 6));
        currentScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // OUT_CURRMIN and OUT_CURRMAX take the place of OUT_VOLTMIN and OUT_VOLTMAX.
        // OUT_COVLIMIT_CURR below takes the place of the _VOLT limit.
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));
        getScreenDefinitionHandler().addCombination(currentScreen);
    }

    /**
     * Room-unit measurements are shown only on channels 1 to 2, and only while the selection is
     * OPTION_ENABLED. This uses the measurement handler, not the screen handler.
     */
    private void defineRoomUnitMeasurementRules() {
        IOMeasurementVisibilityDefinition rouVisibility = new IOMeasurementVisibilityDefinition();
        rouVisibility.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // Visibility depends on this single selection type. Any other selection value for these
        // channels does not satisfy this rule.
        rouVisibility.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));

        // All seven ROU measurements share the same channel and option condition. A measurement
        // that needs a different condition needs its own IOMeasurementVisibilityDefinition.
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));

        // The definition is registered after all of its measurements have been added.
        getMeasurementHandler().addRoomUnitDefinition(rouVisibility);
    }

    /*
     * Modbus map description for the Proxima control unit. The room unit configuration parameters are
     * registered through addParameterDefinition as holding registers, one definition per used
     * parameter index and room unit.
     */
    /*
    Configuration parameters of the two room units: holding register 600 + (room unit * 100) + parameter index,
    parameter indexes 0...39. Unused indexes define no parameter.
    */
    private void defineRoomUnitParameters() {

        // Room units are numbered 1 and 2, not 0 and 1. Index 0 would shift the block down to
        // registers 600...639.
        for(int rouIndex = 1; rouIndex <= 2; rouIndex++) {

            // Each room unit gets a fixed block of 40 register slots. Every index in 0...39 is
            // either defined or skipped by the switch below.
            for(int rouParameterIndex = 0; rouParameterIndex <= 39; rouParameterIndex++) {

                // For room unit 1 the registers are 700...739, and for room unit 2 they are
                // 800...839. For example, room unit 2 with parameter index 13 gives 600 + 200 + 13
                // = 813.
                int offset = 600 + (rouIndex*100) + rouParameterIndex;
                ModbusAddress rouParameterAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(offset));

                // These defaults are declared inside the inner loop, so every index starts from
                // them again. A case that leaves a field unset gets this default, not the previous
                // case's value. If an index were handled by no case, it would be defined as
                // UNDEFINED with the full signed 16-bit range.
                ValueTypeIdentifier rouParameterIdentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType rouParameterDataType = ValueDataType.SINT_16;
                ValuePresentationType rouParameterPresentationType = ValuePresentationType.NUMERIC;
                ValueScale rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit rouParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-32768),
                        ValueRawData.instantiateSigned16(32767));
                ValueRawData rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                // The channel number is the room unit index, 1 or 2. This ties the value to its
                // room unit as well as to the register address.
                ValueIOSpecifier rouParameterSpecifier =
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER,
                                                                    rouIndex);
                // The list display order follows the register order unless a case overrides it.
                int rouParameterDisplayPriority = rouParameterIndex;

                // Every range and default below is in raw register units. The scale turns it into
                // the shown value, so a change to the scale also changes what each raw limit
                // means.
                switch (rouParameterIndex) {
                    case 0: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_ENABLE");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        // Only the enable parameter uses the type selection specifier. All other
                        // parameters keep the configuration parameter specifier.
                        rouParameterSpecifier =
                                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION,
                                        rouIndex);

                        break;
                    }
                    case 1: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_SPCENTER");
                        // Set as unsigned 16-bit, unlike the other parameters. The data type is
                        // passed to the option type built for this identifier in the second
                        // switch, and the default is created as unsigned to match.
                        rouParameterDataType = ValueDataType.UINT_16;
                        rouParameterRawValue = ValueRawData.instantiateUnsigned16(21);

                        break;
                    }
                    case 2: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_SPLIMIT");
                        rouParameterDataType = ValueDataType.UINT_16;
                        rouParameterRawValue = ValueRawData.instantiateUnsigned16(2);
                        break;
                    }
                    case 3: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_SPSTEP");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(5));
                        // With 1/10 scaling the raw range 1...5 means 0.1...0.5 degrees. The raw
                        // default of 5 is 0.5 degrees.
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // Set on this scale object only. The scale is created fresh for each
                        // index, so the setting does not carry over to later parameters.
                        rouParameterScale.setManualIncrementStep(1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(5);
                        break;
                    }
                    case 4: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 5: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_TEMPCMIN");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw -500...1000 at 1/10 scaling means -50.0...100.0 degrees. The minimum
                        // defaults to -50.0 degrees, and the maximum in the next case defaults to
                        // 50.0 degrees.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(-500),
                                ValueRawData.instantiateSigned16(1000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(-500);
                        break;
                    }
                    case 6: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(-500),
                                ValueRawData.instantiateSigned16(1000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(500);
                        break;
                    }
                    case 7: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_RHBPMIN");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw 0...10000 at 1/100 scaling means 0.00...100.00 %RH.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 8: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_RHBPMAX");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 9: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // Plain ppm with no scaling. The maximum in the next case defaults to 2000
                        // ppm.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(5000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 10: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(5000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(2000);
                        break;
                    }
                    case 11: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CONTON_BP");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Raw 0...10000 at 1/100 scaling means 0.00...100.00 %.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 12: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 13: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Each hold time is split over three registers: seconds (0...59), minutes
                        // (0...59) and hours (0...60, not 59). The same split is used by the later
                        // delay and hold time groups.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 14: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 15: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(60));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 16: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 17: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 18: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(60));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 19: {
                        // This case and those up to index 26 set no scale, so they keep the 1:1
                        // default from the top of the loop.
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 20: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 21: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 22: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 23: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(60));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 24: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 25: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 26: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(60));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    // continue skips addParameterDefinition, so these register slots get no
                    // definition for either room unit. Anything placed after this switch is also
                    // skipped for these indexes.
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 35:
                    case 36:
                    case 38: {
                        // Unused index, no parameter defined
                        continue;
                    }

                    case 32: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw 1...500 at 1/10 scaling means 0.1...50.0 degrees. The raw default of
                        // 5 is 0.5 degrees, and the lower limit of 1 keeps zero out of the range.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(500));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(5);
                        break;
                    }
                    case 33: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_RH");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw 1...5000 at 1/100 scaling means 0.01...50.00 %RH. The raw default of
                        // 500 is 5.00 %RH.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(5000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(500);
                        break;
                    }
                    case 34: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // Plain ppm in the range 1...1000, with a default of 50 ppm.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(1000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(50);
                        break;
                    }
                    case 37: {
                        // External display value source selection parameter, listed after the value type
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        // This swaps priority with index 39, which uses 37. Both numbers have to
                        // change together, or the two entries would share a priority or lose their
                        // order.
                        rouParameterDisplayPriority = 39;
                        break;
                    }
                    case 39: {
                        // External display value type selection parameter, listed before the value source
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The default of -1 lies outside the non-negative raw values the other
                        // parameters use.
                        rouParameterRawValue = ValueRawData.instantiateSigned16(-1);
                        rouParameterDisplayPriority = 37;
                        break;
                    }
                }

                DeviceValueType deviceValueType;
                // These labels must match the identifier strings set above exactly. Any mismatch
                // falls through to the default branch and becomes a plain numeric value with the
                // range, scale and unit from the first switch.
                switch (rouParameterIdentifier.getIDString()) {
                    // Option-list branches pass only the identifier and the data type. The
                    // presentation type, scale, unit and range set above for these parameters are
                    // not used here.
                    case "ROU_EXT_DISP_VALUE_SRC": {
                        SingleOptionListDeviceValueType singleOptionListDeviceValueType =
                                SingleOptionListDeviceValueType.instantiate(rouParameterIdentifier, rouParameterDataType);
                        singleOptionListDeviceValueType.setOptionSet(rouExternalDisplaySourceSet);
                        deviceValueType = singleOptionListDeviceValueType;
                        break;
                    }
                    case "ROU_EXT_DISP_VALUE_TYPE": {
                        SingleOptionListDeviceValueType singleOptionListDeviceValueType =
                                SingleOptionListDeviceValueType.instantiate(rouParameterIdentifier, rouParameterDataType);
                        singleOptionListDeviceValueType.setOptionSet(rouExternalDisplayValueTypeSet);
                        deviceValueType = singleOptionListDeviceValueType;
                        break;
                    }
                    // The setpoint center and limit use the adjustable-steps option type instead
                    // of the plain option list. They are built with the UINT_16 data type set in
                    // their cases.
                    case "ROU_SPCENTER": {
                        SingleOptionWithAdjustableStepsDeviceValueType singleOptionWithStepsDeviceValueType =
                                SingleOptionWithAdjustableStepsDeviceValueType.instantiate(rouParameterIdentifier, rouParameterDataType);
                        singleOptionWithStepsDeviceValueType.setOptionSet(rouSetpointCenterOptionSet);
                        deviceValueType = singleOptionWithStepsDeviceValueType;
                        break;
                    }
                    case "ROU_SPLIMIT": {
                        SingleOptionWithAdjustableStepsDeviceValueType singleOptionWithStepsDeviceValueType =
                                SingleOptionWithAdjustableStepsDeviceValueType.instantiate(rouParameterIdentifier, rouParameterDataType);
                        singleOptionWithStepsDeviceValueType.setOptionSet(rouSetpointLimitOptionSet);
                        deviceValueType = singleOptionWithStepsDeviceValueType;
                        break;
                    }
                    case "ROU_CONTACTMODE": {
                        SingleOptionListDeviceValueType singleOptionListDeviceValueType =
                                SingleOptionListDeviceValueType.instantiate(rouParameterIdentifier, rouParameterDataType);
                        singleOptionListDeviceValueType.setOptionSet(rouContactModeSet);
                        deviceValueType = singleOptionListDeviceValueType;
                        break;
                    }
                    // The enable parameter is shown through the type selection option set. Its
                    // range 0...1 from the first switch is not passed to this type.
                    case "ROU_ENABLE": {
                        SingleOptionListDeviceValueType singleOptionListDeviceValueType =
                                SingleOptionListDeviceValueType.instantiate(rouParameterIdentifier, rouParameterDataType);
                        singleOptionListDeviceValueType.setOptionSet(rouTypeSelectionOptionSet);
                        deviceValueType = singleOptionListDeviceValueType;
                        break;
                    }
                    // This is the only branch that passes the presentation type, scale, unit and
                    // explicit range. All parameters without an option set use it.
                    default: {
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(rouParameterIdentifier,
                                rouParameterDataType, rouParameterPresentationType, rouParameterScale,
                                rouParameterUnit, rouParameterRange);
                    }
                }

                // The specifier, not the register address, identifies which room unit and which
                // kind of parameter this value belongs to.
                DeviceValue rouParameterValue = new DeviceValue(rouParameterSpecifier, deviceValueType);
                // The default is stored as raw register data in the same signedness as the data
                // type chosen above.
                rouParameterValue.setDefaultValue(rouParameterRawValue);
                rouParameterValue.setListDisplayPriority(rouParameterDisplayPriority);

                // This runs once for every defined index of each room unit. That gives each of the
                // two room units its own definition objects and its own address.
                addParameterDefinition(rouParameterValue, rouParameterAddress);

            }

        }

    }

    /**
     * Builds the room unit option sets, registers each with the option set handler and keeps them
     * in fields for later value definitions. It must run before anything reads these fields.
     */
    private void defineRoomUnitRelatedOptionSets()
    {
        // The screen definition below matches on OPTION_ENABLED from this set, so these option
        // names must stay in step with it.
        rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("OPTION_DISABLED");
            ValueRawData rawData = ValueRawData.instantiateSigned16(0);
            Integer index = 0;

            ValueOption newOption = new ValueOption(optionIdentifier, rawData, index);
            // Only the disabled choice carries the not-in-use modifier; selecting raw 0 is what
            // marks the channel as not in use.
            newOption.addModifier(new ChannelNotInUseValueOptionModifier());

            rouTypeSelectionOptionSet.addOption(newOption);
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("OPTION_ENABLED");
            ValueRawData rawData = ValueRawData.instantiateSigned16(1);
            Integer index = 1;

            rouTypeSelectionOptionSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }

        this.getDeviceValueHandler().getValueStore().addOptionSet(rouTypeSelectionOptionSet);

        // In this set and the next, the raw value and the index are the same number, so a new
        // option must keep both equal.
        rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        rouContactModeSet.setDataType(ValueDataType.SINT_16);
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_CONTACT_NOT_USED");
            ValueRawData rawData = ValueRawData.instantiateSigned16(0);
            Integer index = 0;

            rouContactModeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_CONTACT_TEMP");
            ValueRawData rawData = ValueRawData.instantiateSigned16(1);
            Integer index = 1;

            rouContactModeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_CONTACT_RH");
            ValueRawData rawData = ValueRawData.instantiateSigned16(2);
            Integer index = 2;

            rouContactModeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_CONTACT_CO2");
            ValueRawData rawData = ValueRawData.instantiateSigned16(3);
            Integer index = 3;

            rouContactModeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }

        this.getDeviceValueHandler().getValueStore().addOptionSet(rouContactModeSet);


        rouExternalDisplaySourceSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_SET");
        rouExternalDisplaySourceSet.setDataType(ValueDataType.SINT_16);
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_ROU_INTERNAL_MEAS");
            ValueRawData rawData = ValueRawData.instantiateSigned16(0);
            Integer index = 0;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_INPUT_1");
            ValueRawData rawData = ValueRawData.instantiateSigned16(1);
            Integer index = 1;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_INPUT_2");
            ValueRawData rawData = ValueRawData.instantiateSigned16(2);
            Integer index = 2;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_INPUT_3");
            ValueRawData rawData = ValueRawData.instantiateSigned16(3);
            Integer index = 3;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_INPUT_4");
            ValueRawData rawData = ValueRawData.instantiateSigned16(4);
            Integer index = 4;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_INPUT_5");
            ValueRawData rawData = ValueRawData.instantiateSigned16(5);
            Integer index = 5;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_INPUT_6");
            ValueRawData rawData = ValueRawData.instantiateSigned16(6);
            Integer index = 6;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("DISP_SRC_MODBUS_REGISTER");
            ValueRawData rawData = ValueRawData.instantiateSigned16(7);
            Integer index = 7;

            rouExternalDisplaySourceSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }

        this.getDeviceValueHandler().getValueStore().addOptionSet(rouExternalDisplaySourceSet);

        // Raw values here are signed and not contiguous: -1 is disabled, 0 none, 1 temperature, 3
        // CO2. No option maps to raw 2.
        rouExternalDisplayValueTypeSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_TYPE_SET");
        rouExternalDisplayValueTypeSet.setDataType(ValueDataType.SINT_16);
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_DISP_VALUE_DISABLED");
            // This negative raw value is why the set is SINT_16.
            ValueRawData rawData = ValueRawData.instantiateSigned16(-1);
            Integer index = -1;

            rouExternalDisplayValueTypeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_NONE");
            ValueRawData rawData = ValueRawData.instantiateSigned16(0);
            Integer index = 0;

            rouExternalDisplayValueTypeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_TEMP");
            ValueRawData rawData = ValueRawData.instantiateSigned16(1);
            Integer index = 1;

            rouExternalDisplayValueTypeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }
        {
            ValueOptionIdentifier optionIdentifier = new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_CO2");
            ValueRawData rawData = ValueRawData.instantiateSigned16(3);
            Integer index = 3;

            rouExternalDisplayValueTypeSet.addOption(new ValueOption(optionIdentifier, rawData, index));
        }

        this.getDeviceValueHandler().getValueStore().addOptionSet(rouExternalDisplayValueTypeSet);



        // UINT_16 because the half-degree raw values start at 32768 and do not fit a signed 16-bit
        // register. For example, 18.5 degrees is 32768 + 18 = 32786.
        rouSetpointCenterOptionSet = new ValueOptionSet("ROU_SETPOINT_CENTER_OPTION_SET");
        rouSetpointCenterOptionSet.setDataType(ValueDataType.UINT_16);

        // This single modifier instance is shared by every half-degree option in this set.
        CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier halfDegreeAdjustmentModifier = new CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier(CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier.RuleType.REQUIRES_HALF_DEGREE_ADJUSTMENT);

        // The center setpoint covers 18 to 26 degrees in half-degree steps, 17 options in all. The
        // loop variable is both the whole-degree raw value and the base of the display order.
        for(int displayOrder = 18; displayOrder <= 26; displayOrder++)
        {
            {
                // Display order is degrees * 100, so whole degrees sort as 1800, 1900 and so on,
                // leaving room for the half step at +1.
                int currentDisplayOrder = displayOrder * 100;
                String optionName = "SP_" + displayOrder + "_DEGREES";
                ValueOptionBuilder newOptionBuilder = new ValueOptionBuilder(optionName)
                                                        .setValue(ValueRawData.instantiateUnsigned16(displayOrder))
                                                        .setDisplayOrder(currentDisplayOrder++);

                rouSetpointCenterOptionSet.addOption(newOptionBuilder.build());
            }

            // The top value 26 gets no half step, so the range ends at exactly 26 degrees.
            if(displayOrder != 26)
            {
                // Sorting at +1 puts the half step between its whole degree and the next. For
                // example, 21.5 sorts at 2101, after 21 at 2100 and before 22 at 2200.
                int currentDisplayOrder = (displayOrder * 100) + 1;
                String optionName = "SP_" + displayOrder + "_5_DEGREES";
                // The high bit (32768) marks the extra half degree
                ValueOptionBuilder newOptionBuilder = new ValueOptionBuilder(optionName)
                                                        .setValue(ValueRawData.instantiateUnsigned16(32768 + displayOrder))
                                                        .setDisplayOrder(currentDisplayOrder++)
                                                        .addModifier(halfDegreeAdjustmentModifier);

                rouSetpointCenterOptionSet.addOption(newOptionBuilder.build());
            }
        }

        this.getDeviceValueHandler().getValueStore().addOptionSet(rouSetpointCenterOptionSet);


        // The limit set follows the same encoding as the center set, with 1 to 16 degrees: 31
        // options, and no 16.5.
        rouSetpointLimitOptionSet = new ValueOptionSet("ROU_SETPOINT_LIMIT_OPTION_SET");
        // UINT_16 for the same reason as the center set: 15.5 degrees is 32768 + 15 = 32783.
        rouSetpointLimitOptionSet.setDataType(ValueDataType.UINT_16);

        CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier halfDegreeAdjustmentModifier2 = new CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier(CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier.RuleType.REQUIRES_HALF_DEGREE_ADJUSTMENT);

        for(int displayOrder = 1; displayOrder <= 16; displayOrder++)
        {
            {
                int currentDisplayOrder = displayOrder * 100;
                String optionName = "SP_" + displayOrder + "_DEGREES";
                ValueOptionBuilder newOptionBuilder = new ValueOptionBuilder(optionName)
                                                        .setValue(ValueRawData.instantiateUnsigned16(displayOrder))
                                                        .setDisplayOrder(currentDisplayOrder++);

                rouSetpointLimitOptionSet.addOption(newOptionBuilder.build());
            }

            // 16 is the top limit, so it has no half step.
            if(displayOrder != 16)
            {
                // For example, 3.5 degrees gives raw 32771 and display order 301.
                int currentDisplayOrder = (displayOrder * 100) + 1;
                String optionName = "SP_" + displayOrder + "_5_DEGREES";
                ValueOptionBuilder newOptionBuilder = new ValueOptionBuilder(optionName)
                                                            .setValue(ValueRawData.instantiateUnsigned16(displayOrder + 32768))
                                                            .setDisplayOrder(currentDisplayOrder++)
                                                            .addModifier(halfDegreeAdjustmentModifier2);

                rouSetpointLimitOptionSet.addOption(newOptionBuilder.build());
            }
        }

        this.getDeviceValueHandler().getValueStore().addOptionSet(rouSetpointLimitOptionSet);

    }

    /**
     * Defines which room unit values can be edited, and when. This list applies only to the
     * channels made by generateChannelSpecifiers(1, 2), and only while OPTION_ENABLED is the
     * selected option.
     */
    private void defineRoomUnitScreenCombinations()
    {
        ValueOptionBasedScreenDefinition roomUnitEnabledAndTimerEnabled = new ValueOptionBasedScreenDefinition();
        roomUnitEnabledAndTimerEnabled.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // This must match the option identifier in ROU_DISABLED_ENABLED_SET. With OPTION_DISABLED
        // selected, none of these values are offered by this definition.
        roomUnitEnabledAndTimerEnabled.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));

        // Each name below must match the identifier of the value type it refers to.
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));

        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));

        // Time values are split into second, minute and hour parts, each edited as a separate
        // value.
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));

        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));

        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));

        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));

        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));


        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC"));
        roomUnitEnabledAndTimerEnabled.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE"));

        this.getScreenDefinitionHandler().addCombination(roomUnitEnabledAndTimerEnabled);
    }

    /**
     * Defines the BMS and room unit serial port parameters and returns their identifiers in the
     * order they were added. serialSpeedSet, serialParitySet and serialStopBitSet are read here,
     * so they must be assigned before this method runs.
     */
    private List<ValueTypeIdentifier> defineRs485Settings()
    {
        List<ValueTypeIdentifier> generatedIdentifiers = new ArrayList<>();

        // All BMS serial settings are holding registers. The address is at 12 and the speed,
        // parity and stop bits at 13 to 15.
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(RS485_ADDRESS_REGISTER));

        {
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("BMS_RS485_ADDRESS");

            // 1 to 247 is the unicast slave address range of the Modbus standard. 0 is the
            // broadcast address and cannot be set here.
            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier,
                                                                                                    ValueDataType.UINT_16,
                                                                                                    ValuePresentationType.NUMERIC,
                                                                                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                                                                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                                                                                    new ValueRange(ValueRange.Type.NUMERIC,
                                                                                                                    ValueRawData.instantiateUnsigned16(1),
                                                                                                                    ValueRawData.instantiateUnsigned16(247))
                                                                                                    );

            DeviceValue deviceValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), deviceValueType);
            // The default of 1 is the lowest valid address.
            deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
            // Every serial setting is flagged for reboot, so a new address or line setting is not
            // expected to take effect until the device restarts.
            deviceValue.setRequiresReboot();

            addParameterDefinition(deviceValue, address);

            generatedIdentifiers.add(identifier);
        }

        {
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("BMS_RS485_SPEED");

            // Raw 0 is the default for speed, parity and stop bits on both ports, so it must stay
            // a valid option in each set.
            DeviceValue deviceValue = addOptionSetHoldingRegister(SERIAL_SPEED_REGISTER,
                identifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
            deviceValue.setRequiresReboot();

            generatedIdentifiers.add(identifier);
        }
        {
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("BMS_RS485_PARITY");

            DeviceValue deviceValue = addOptionSetHoldingRegister(SERIAL_PARITY_REGISTER,
                    identifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialParitySet, ValueRawData.instantiateUnsigned16(0));
            deviceValue.setRequiresReboot();

            generatedIdentifiers.add(identifier);
        }
        {
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("BMS_RS485_STOP");

            DeviceValue deviceValue = addOptionSetHoldingRegister(SERIAL_STOP_BIT_REGISTER,
                    identifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
            deviceValue.setRequiresReboot();

            generatedIdentifiers.add(identifier);
        }

        {
            // The room unit port uses registers 17 to 19 and shares its option sets with the BMS
            // port, so a change to a set changes the choices for both ports.
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("ROU_RS485_SPEED");

            DeviceValue deviceValue = addOptionSetHoldingRegister(RS485_ROU_SPEED_REGISTER,
                    identifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
            deviceValue.setRequiresReboot();

            generatedIdentifiers.add(identifier);
        }
        {
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("ROU_RS485_PARITY");

            DeviceValue deviceValue = addOptionSetHoldingRegister(RS485_ROU_PARITY_REGISTER,
                    identifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialParitySet, ValueRawData.instantiateUnsigned16(0));
            deviceValue.setRequiresReboot();

            generatedIdentifiers.add(identifier);
        }
        {
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("ROU_RS485_STOP");

            DeviceValue deviceValue = addOptionSetHoldingRegister(RS485_ROU_STOP_BIT_REGISTER,
                    identifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
            deviceValue.setRequiresReboot();

            generatedIdentifiers.add(identifier);
        }

        return generatedIdentifiers;
    }

    // Defines the status registers of the control unit: error status, info
    // status and the DHCP IPv4 address, subnet mask, gateway and DNS settings,
    // each registered as a parameter with its value type and I/O specifier.
   /**
    * Registers the read-only status block as input registers 0 through 11. The first two are
    * single-register bit fields, and the five IPv4 values after them each take two consecutive
    * registers. The blocks must not overlap, so a value added after DNS2 would start at 12.
    */
   private void defineStatusRegisters ()
   {
      // define the error status register
      {
         // create the modbus address
         ModbusAddress modbusAddress = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(0)
         );

         // create the value type
         BasicDeviceValueType errorStatusValueType = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.ERROR_STATUS_REGISTER,
               ValueDataType.BIT_FIELD,
               ValuePresentationType.OPTION_MULTIPLE,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.BIT_FIELD_LENGTH,
                     ValueRawData.instantiateUnsigned16(16),
                     ValueRawData.instantiateUnsigned16(16)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameterDefinition = new DeviceValue(ioSpecifier, errorStatusValueType);
         // The range fixes the bit field length at 16 for both minimum and maximum, so the whole
         // 16-bit register at address 0 is one field with no shorter width allowed. Unlike the
         // IPv4 entries, no default value is set here.
         addParameterDefinition(parameterDefinition, modbusAddress);
      }

      // define the info status register
      {
         // create the modbus address
         ModbusAddress modbusAddress = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(1)
         );

         // create the value type
         BasicDeviceValueType value = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.INFO_STATUS_REGISTER,
               ValueDataType.BIT_FIELD,
               ValuePresentationType.OPTION_MULTIPLE,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.BIT_FIELD_LENGTH,
                     ValueRawData.instantiateUnsigned16(16),
                     ValueRawData.instantiateUnsigned16(16)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameter = new DeviceValue(ioSpecifier, value);
         // This register has the same 16-bit layout as the error status and sits at address 1,
         // directly after it. The IPv4 block starts at 2, so this entry must stay one register
         // wide.
         addParameterDefinition(parameter, modbusAddress);
      }

      // define the IPv4 DHCP address
      {
         // create the modbus address (this uses two 16bit input registers)
         ModbusAddress modbusAddressWord1 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(2)
         );

         // A 32-bit value needs two 16-bit registers, so the second word is always the register
         // right after the first, here 2 then 3.
         ModbusAddress modbusAddressWord2 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(3)
         );

         // create the value type
         BasicDeviceValueType value = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.IPV4_ADDRESS_STATUS_DHCP,
               ValueDataType.UINT_32,
               ValuePresentationType.IP_ADDRESS,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.NUMERIC,
                     ValueRawData.instantiateUnsigned32(0L),
                     ValueRawData.instantiateUnsigned32(4294967295L)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameterDefinition = new DeviceValue(ioSpecifier, value);
         // The range runs from 0 to 4294967295, which is 2^32 - 1, so it covers every unsigned
         // 32-bit value. The default of 0 is the range minimum, so it is always a valid value, and
         // as an IPv4 address it reads 0.0.0.0.
         parameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

         // The two words are passed in register order, 2 before 3. Swapping the arguments changes
         // which register fills which word of the 32-bit value.
         addParameterDefinition(parameterDefinition,  modbusAddressWord1, modbusAddressWord2);
      }

      // define the IPv4 DHCP subnet mask
      {
         // create the modbus address (this uses two 16bit input registers)
         ModbusAddress modbusAddressWord1 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(4)
         );

         // The mask takes registers 4 and 5, directly after the address pair 2 and 3.
         ModbusAddress modbusAddressWord2 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(5)
         );

         // create the value type
         BasicDeviceValueType value = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.IPV4_MASK_STATUS_DHCP,
               ValueDataType.UINT_32,
               ValuePresentationType.IP_ADDRESS,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.NUMERIC,
                     ValueRawData.instantiateUnsigned32(0L),
                     ValueRawData.instantiateUnsigned32(4294967295L)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameterDefinition = new DeviceValue(ioSpecifier, value);
         // The default of 0 sits at the bottom of the full unsigned 32-bit range, as it does for
         // the DHCP address.
         parameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

         // Keep the lower register, 4, as the first word, matching the other IPv4 pairs.
         addParameterDefinition(parameterDefinition,  modbusAddressWord1, modbusAddressWord2);
      }

      // define the IPv4 DHCP gateway address
      {
         // create the modbus address (this uses two 16bit input registers)
         ModbusAddress modbusAddressWord1 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(6)
         );

         // The gateway takes registers 6 and 7, the third two-register pair after the status
         // words.
         ModbusAddress modbusAddressWord2 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(7)
         );

         // create the value type
         BasicDeviceValueType value = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.IPV4_GATEWAY_ADDR_STATUS_DHCP,
               ValueDataType.UINT_32,
               ValuePresentationType.IP_ADDRESS,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.NUMERIC,
                     ValueRawData.instantiateUnsigned32(0L),
                     ValueRawData.instantiateUnsigned32(4294967295L)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameterDefinition = new DeviceValue(ioSpecifier, value);
         // The default of 0 lies inside the 0 to 4294967295 range set above.
         parameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

         // The first word is register 6 and the second is register 7, in the same order as the
         // other pairs.
         addParameterDefinition(parameterDefinition,  modbusAddressWord1, modbusAddressWord2);
      }

      // define the IPv4 DHCP DNS1 address
      {
         // create the modbus address (this uses two 16bit input registers)
         ModbusAddress modbusAddressWord1 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(8)
         );

         // DNS1 takes registers 8 and 9.
         ModbusAddress modbusAddressWord2 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(9)
         );

         // create the value type
         BasicDeviceValueType value = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.IPV4_DNS1_STATUS_DHCP,
               ValueDataType.UINT_32,
               ValuePresentationType.IP_ADDRESS,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.NUMERIC,
                     ValueRawData.instantiateUnsigned32(0L),
                     ValueRawData.instantiateUnsigned32(4294967295L)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameterDefinition = new DeviceValue(ioSpecifier, value);
         // The default of 0 lies within the full unsigned 32-bit range.
         parameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

         // The words go in register order, 8 before 9.
         addParameterDefinition(parameterDefinition,  modbusAddressWord1, modbusAddressWord2);
      }

      // define the IPv4 DHCP DNS2 address
      {
         // create the modbus address (this uses two 16bit input registers)
         ModbusAddress modbusAddressWord1 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(10)
         );

         // DNS2 takes registers 10 and 11, the last pair, which makes 11 the highest input
         // register used in this map.
         ModbusAddress modbusAddressWord2 = new ModbusAddress(
               ModbusType.INPUT_REGISTER,
               new ProtocolAddress(11)
         );

         // create the value type
         BasicDeviceValueType value = BasicDeviceValueType.instatiateWithExplicitRange(
               ValueTypeIdentifier.IPV4_DNS2_STATUS_DHCP,
               ValueDataType.UINT_32,
               ValuePresentationType.IP_ADDRESS,
               new ValueScale(ValueScale.Type.SCALE_1_PER_1),
               new ValueUnit(ValueUnit.Type.UNITLESS),
               new ValueRange(
                     ValueRange.Type.NUMERIC,
                     ValueRawData.instantiateUnsigned32(0L),
                     ValueRawData.instantiateUnsigned32(4294967295L)
               )
         );

         // create the I/O specifier
         ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
               ValueIOSpecifierType.STATUS_REGISTER
         );

         // add the parameter definition
         DeviceValue parameterDefinition = new DeviceValue(ioSpecifier, value);
         // The default of 0 is the range minimum, the same as for the other DHCP values.
         parameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

         // The words go in register order, 10 before 11, matching every other 32-bit pair.
         addParameterDefinition(parameterDefinition, modbusAddressWord1, modbusAddressWord2);
      }
   }

    /*
     * Register map for the Proxima control unit. Each value is built from a data type, scale, unit and
     * raw range, tagged with an IO specifier and channel, and registered through
     * addParameterDefinition. Addresses used by the blocks below: 100..607 for IO inputs, 700..820 for
     * room units, 1100..1605 for IO outputs, 2100..2228 for controllers and 2300..2302 for the cascade
     * controller.
     */
	
	/**
	 * Defines every value read from the unit. It also defines one holding register per controller,
	 * for the active mode. Raw limits are given in register counts; the scale turns them into
	 * engineering units.
	 */
	protected void defineInputRegisters() {
		// Status registers come first. The channel blocks below start at register 100.
		defineStatusRegisters();
		
		// IO Module Blocks (6x100 = 600 registers)
		for(Integer channel = 1; channel <= 6; channel++) {
			// Channel n uses input registers 100*n+0..+7. For example, channel 3 reads 300..307
			// and channel 6 reads 600..607. Channels start at 1, so this loop never reaches
			// registers 0..99.
			int off = 100 * channel;
			
			// POWER MEASUREMENT ; 0.01 % ; Range: 0-100 %
			ModbusAddress    modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+0));
			// The same type identifier string is used for all six channels. Values are told apart
			// by the channel in the IO specifier.
			ValueTypeIdentifier valueTypeID    = new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT");
			// Every raw limit in this block must fit a signed 16-bit register (-32768..32767). The
			// option-list values further down also take this data type.
			ValueDataType dataType             = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			// 0.01 per count, so the raw maximum of 10000 reads as 100.00 %.
			ValueScale scale                  = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit unit                    = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			// rangeType is set once here and reused by every numeric value in the loop body.
			ValueRange.Type rangeType          = ValueRange.Type.NUMERIC;
			ValueRawData minRawValue           = ValueRawData.instantiateSigned16(0);
			ValueRawData maxRawValue           = ValueRawData.instantiateSigned16(10000);
			ValueRange valueRange              = new ValueRange(rangeType, minRawValue, maxRawValue);
			BasicDeviceValueType valueDefinition = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ValueIOSpecifierType ioType        = ValueIOSpecifierType.INPUT_MEASUREMENT;
			// The IO type plus the channel number place this value in input channel n. The same
			// type identifiers appear again under the output and controller IO types.
			ValueIOSpecifier ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			DeviceValue deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			
			// Each value gets its own freshly built ModbusAddress. Two values in this method never
			// share an address object.
			addParameterDefinition(deviceValue, modbusAddress);

			// VOLTAGE MEASUREMENT; 0.001 V; Range: 0.000 – 10.000 V 
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+1));
			valueTypeID       = new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT");
			// 0.001 per count: raw 10000 reads as 10.000 V.
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit              = new ValueUnit(ValueUnit.Type.VOLT);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// RES HI MEASUREMENT; Ohm, scale 10 per 1; Raw range: 0 – 30000
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+2));
			valueTypeID       = new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT");
			// Unlike the neighbouring values, this scale multiplies. With 10 per count, the raw
			// maximum of 30000 reads as 300000 Ohm.
			scale             = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.OHM);
			minRawValue       = ValueRawData.instantiateSigned16(  0);
			maxRawValue       = ValueRawData.instantiateSigned16(30000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// RES LOW MEASUREMENT; 0.1 Ohm; Range: 0.0 – 2000.0 Ohm
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+3));
			valueTypeID       = new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT");
			// 0.1 per count: raw 20000 reads as 2000.0 Ohm.
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit              = new ValueUnit(ValueUnit.Type.OHM);
			minRawValue       = ValueRawData.instantiateSigned16(    0);
			maxRawValue       = ValueRawData.instantiateSigned16(20000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// TEMPERATURE MEASUREMENT; 0.1 C; Range: − 50.0 – 100.0 C
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+4));
			valueTypeID       = new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit              = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			// This is the only input value here with a negative lower limit, which is why the
			// signed 16-bit type matters. Raw -500 * 0.1 = -50.0 C, and raw 1000 reads as 100.0 C.
			minRawValue       = ValueRawData.instantiateSigned16( -500);
			maxRawValue       = ValueRawData.instantiateSigned16( 1000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);


			// RH MEASUREMENT; 0.01 %; Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+5));
			valueTypeID       = new ValueTypeIdentifier("INPUT_RH_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16( 0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// CO2 MEASUREMENT; 1 ppm; Range: 0 – 5000 ppm
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+6));
			valueTypeID       = new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT");
			// Scale 1 per 1, so the raw register value equals ppm.
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			minRawValue       = ValueRawData.instantiateSigned16(    0);
			maxRawValue       = ValueRawData.instantiateSigned16( 5000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// CONTACT MEASUREMENT BOOLEAN; 0=OPEN, 1=CLOSED
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+7));
			valueTypeID       = new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT");
			// Option-list values carry no scale, unit or range. Their allowed raw values come from
			// the option set attached below.
			OptionListValueType optionDefinition = SingleOptionListDeviceValueType.instantiate(valueTypeID,dataType);
			// The same activeInactiveSet object is shared with the triac, 3P and room unit contact
			// values.
			optionDefinition.setOptionSet(activeInactiveSet);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, optionDefinition);
			addParameterDefinition(deviceValue, modbusAddress);
		}
		
		
		// IO Module Blocks (6x100 = 600 registers)
		for(Integer channel = 1; channel <= 6; channel++) {
			// Output channel n uses input registers 1000 + 100*n + 0..+5. For example, channel 1
			// reads 1100..1105 and channel 6 reads 1600..1605. These stay clear of the input
			// blocks (100..607) and the room unit blocks (700..820).
			int off = 1000 + (100 * channel);
			
			// POWER MEASUREMENT ; 0.01 % ; Range: 0-100 %
			ModbusAddress    modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+0));
			ValueTypeIdentifier valueTypeID    = new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT");
			ValueDataType dataType             = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale                  = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit unit                    = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange.Type rangeType          = ValueRange.Type.NUMERIC;
			ValueRawData minRawValue           = ValueRawData.instantiateSigned16(0);
			ValueRawData maxRawValue           = ValueRawData.instantiateSigned16(10000);
			ValueRange valueRange              = new ValueRange(rangeType, minRawValue, maxRawValue);
			BasicDeviceValueType valueDefinition = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			// OUTPUT_MEASUREMENT separates these values from the input values that have the same
			// channel number.
			ValueIOSpecifierType ioType        = ValueIOSpecifierType.OUTPUT_MEASUREMENT;
			ValueIOSpecifier ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			DeviceValue deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			
			addParameterDefinition(deviceValue, modbusAddress);

			// VOLTAGE MEASUREMENT ; 0.001 V ; Range 0-10 V
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+1));
			valueTypeID       = new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit              = new ValueUnit(ValueUnit.Type.VOLT);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// CURRENT MEASUREMENT ; 0.001 mA ; range 0-20 mA
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+2));
			valueTypeID       = new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT");
			// 0.001 per count: raw 20000 reads as 20.000 mA.
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit              = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
			minRawValue       = ValueRawData.instantiateSigned16(    0);
			maxRawValue       = ValueRawData.instantiateSigned16(20000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// TRIAC STATE MEASUREMENT BOOLEAN; 0=OPEN(=OFF), 1=CLOSED(=ON)
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+3));
			valueTypeID       = new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT");
			OptionListValueType optionDefinition = SingleOptionListDeviceValueType.instantiate(valueTypeID,dataType);
			// 0 and 1 are the only states named in the comment above. The shared set decides how
			// they are shown.
			optionDefinition.setOptionSet(activeInactiveSet);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, optionDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// FANSPEED STEPS MEASUREMENT UNIT less; 1; range 0-3 (discrete steps, ranging from 0=fan OFF to 3)
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+4));
			valueTypeID       = new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.UNITLESS);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			// Fan steps are mapped as a numeric 0..3 value with scale 1, not as an option list.
			// The raw value is the step number.
			maxRawValue       = ValueRawData.instantiateSigned16(3);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// FANSPEED PERCENTAGE MEASUREMENT; UNIT 0.01 % ; Range: 0-100.00%
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+5));
			valueTypeID       = new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16( 0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);
		}
		
		// Controller Blocks (2x100)
		for(Integer channel = 1; channel <= 2; channel++) {
			int     off = 100 * channel;
			// Controller n uses input registers 2000 + 100*n + 0..+6, which gives 2100..2106 and
			// 2200..2206. A third channel would start at 2300, which the cascade block below
			// already uses.
			int out_off = off + 2000;

			// ACTIVE MODE (0=COOLING only, 1=PASSIVE HEATING/COOLING, 2=ACTIVE HEATING/COOLING)
			ModbusAddress    modbusAddress     = new ModbusAddress (ModbusType.HOLDING_REGISTER, new ProtocolAddress(out_off+28));
			// The address just above is a HOLDING_REGISTER at out_off+28 (2128 or 2228). It is the
			// only holding register defined in this method; every other address here is an input
			// register.
			ValueTypeIdentifier valueTypeID    = new ValueTypeIdentifier("CTRLR_ACTIVE_MODE");
			ValueDataType dataType             = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale                  = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit unit                    = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange.Type rangeType          = ValueRange.Type.NUMERIC;
			ValueRawData minRawValue           = ValueRawData.instantiateSigned16(0);
			// The raw range 0..2 covers the three modes listed in the comment above.
			ValueRawData maxRawValue           = ValueRawData.instantiateSigned16(2);
			ValueRange valueRange              = new ValueRange(rangeType, minRawValue, maxRawValue);
			BasicDeviceValueType valueDefinition = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ValueIOSpecifierType ioType        = ValueIOSpecifierType.CONTROLLER_MEASUREMENT;
			ValueIOSpecifier ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			DeviceValue deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			deviceValue.setIgnoreInValueValidityCheck();
			
			// This is a R/W register, so add as parameter, but then also make sure to set ignore in validity check
			addParameterDefinition(deviceValue, modbusAddress);

			// HEATING OUTPUT MEASUREMENT; 0.01 %; Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off));
			// The heating output sits at the start of the controller block, at offset +0.
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(       0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			// This is a new DeviceValue object, so the validity-check exemption set on the active
			// mode value stays with that value only.
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// COOLING OUTPUT MEASUREMENT;  0.01 %; Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off+1));
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(       0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// RH OUTPUT MEASUREMENT;  0.01 %; Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off+2));
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(       0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// CO OUTPUT MEASUREMENT;  0.01 %; Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off+3));
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(       0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// MAXPOWER OUTPUT MEASUREMENT;  0.01 %; Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off+4));
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(       0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// 3P RAISE MEASUREMENT; 0=OFF, 1=ON
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off+5));
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT");
			// This variable is declared here and reused by 3P lower, which gets its own new
			// instance. Each value therefore has a separate option-list definition sharing one
			// option set.
			OptionListValueType optionDefinition = SingleOptionListDeviceValueType.instantiate(valueTypeID,dataType);
			optionDefinition.setOptionSet(activeInactiveSet);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, optionDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// 3P LOWER MEASUREMENT; 0=OFF, 1=ON
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(out_off+6));
			valueTypeID       = new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT");
			optionDefinition  = SingleOptionListDeviceValueType.instantiate(valueTypeID,dataType);
			optionDefinition.setOptionSet(activeInactiveSet);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, optionDefinition);
			addParameterDefinition(deviceValue, modbusAddress);
		}
		
		// Cascade Controller Block (this is not a full block starting with its own address, 
		// there are just 3 additional parameters)
		{
			// The cascade controller has a single fixed channel, 1. Its registers 2300..2302 lie
			// where a third controller block would begin.
			Integer cascadeChannel = 1;
			// CURRENT SETPOINT	
		ModbusAddress modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(2300));
		ValueTypeIdentifier valueTypeID    = new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT");
		ValueDataType dataType             = ValueDataType.SINT_16;
		ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
		ValueScale scale                  = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
		ValueUnit unit                    = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
		ValueRange.Type rangeType          = ValueRange.Type.NUMERIC;
		ValueRawData minRawValue           = ValueRawData.instantiateSigned16( 20);  // 2.0 C    20 * 0.1
		ValueRawData maxRawValue           = ValueRawData.instantiateSigned16(320);  // 32.0 C  320 * 0.1
		ValueRange valueRange              = new ValueRange(rangeType, minRawValue, maxRawValue);
		BasicDeviceValueType valueDefinition = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
				scale, unit, valueRange);
		// CASCADE_CONTROLLER_MEASUREMENT keeps these values apart from controller channel 1, which
		// uses the same channel number.
		ValueIOSpecifierType ioType        = ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT;
		ValueIOSpecifier ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, cascadeChannel);
		DeviceValue deviceValue = new DeviceValue (ioSpecifier, valueDefinition);

		addParameterDefinition(deviceValue, modbusAddress);
			
			// HEATING OUTPUT
		modbusAddress         = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(2301));
		valueTypeID        = new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT");
		scale              = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		unit               = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		minRawValue        = ValueRawData.instantiateSigned16(0);
		maxRawValue        = ValueRawData.instantiateSigned16(10000);
		valueRange         = new ValueRange(rangeType, minRawValue, maxRawValue);
		valueDefinition    = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
				 scale,  unit, valueRange);
		ioSpecifier        = ValueIOSpecifier.instantiateChannelSpecifier(ioType, cascadeChannel);
		deviceValue        = new DeviceValue (ioSpecifier, valueDefinition);  // Construct Value Object
		addParameterDefinition(deviceValue,  modbusAddress);

			// COOLING OUTPUT
		modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(2302));
		valueTypeID       = new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT");
		scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		minRawValue       = ValueRawData.instantiateSigned16(0);
		maxRawValue       = ValueRawData.instantiateSigned16(10000);
		valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
		valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
				scale, unit, valueRange);
		ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, cascadeChannel);
		deviceValue       = new DeviceValue (ioSpecifier, valueDefinition);
		addParameterDefinition(deviceValue,  modbusAddress);
		}

		// ROOM UNIT HANDLER (2x100)
		for(Integer channel = 1; channel <= 2; channel++) {
			// Room unit n uses input registers 600 + 100*n + offset, giving 700..720 and 800..820.
			// The block starts directly above the sixth IO input block (600..607). The offsets
			// used are not contiguous: +12, +14, +15, +18 and +19 are not mapped.
			int off = 100 * channel + 100 * 6;
			
			// TEMPERATURE MEASUREMENT; 0.1 C; Range: − 50.0 – 50.0 C
			ModbusAddress    modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+0));
			ValueTypeIdentifier valueTypeID    = new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT");
			ValueDataType dataType             = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale                  = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit unit                    = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			ValueRange.Type rangeType          = ValueRange.Type.NUMERIC;
			// Raw -500..500 at 0.1 per count reads as -50.0..50.0 C. This is narrower than the
			// 100.0 C limit used for IO input temperature.
			ValueRawData minRawValue           = ValueRawData.instantiateSigned16( -500);
			ValueRawData maxRawValue           = ValueRawData.instantiateSigned16( 500);
			ValueRange valueRange              = new ValueRange(rangeType, minRawValue, maxRawValue);
			BasicDeviceValueType valueDefinition = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ValueIOSpecifierType ioType        = ValueIOSpecifierType.ROOMUNIT_MEASUREMENT;
			ValueIOSpecifier ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType, channel);
			DeviceValue deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			
			addParameterDefinition(deviceValue, modbusAddress);

			// RH MEASUREMENT; 0.01%; Range: 0-100.00%
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+1));
			valueTypeID       = new ValueTypeIdentifier("ROU_RH_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16( 0);
			maxRawValue       = ValueRawData.instantiateSigned16( 10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// CO2 MEASUREMENT; 1 ppm; Range: 0-5000
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+2));
			valueTypeID       = new ValueTypeIdentifier("ROU_CO2_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(5000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// SETPOINT MEASUREMENT; 0.1 C; Range: 2.0 – 42.0 C
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+3));
			valueTypeID       = new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit              = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			minRawValue       = ValueRawData.instantiateSigned16( 20);  //  2 * 10
			maxRawValue       = ValueRawData.instantiateSigned16(420);  // 42 * 10
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// OPMODE MEASUREMENT; 0-4
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+4));
			valueTypeID       = new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.UNITLESS);
			minRawValue       = ValueRawData.instantiateSigned16( 0);
			// The operating mode is a plain numeric 0..4 with no option set attached.
			maxRawValue       = ValueRawData.instantiateSigned16( 4);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// FANSPEED MEASUREMENT; 0=stop,1=1,2,3: read only: mapped as enum
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+5));
			valueTypeID       = new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT");
			OptionListValueType optionDefinition = SingleOptionListDeviceValueType.instantiate(valueTypeID,dataType);
			// This is the only value that uses measuredRouFanSpeedSet.
			optionDefinition.setOptionSet(measuredRouFanSpeedSet);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, optionDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// PIRSTATE MEASUREMENT 	(0=OFF, 1=ON)
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+6));
			valueTypeID       = new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.UNITLESS);
			// PIR state is a numeric 0..1 range rather than an option list. It is shown as a
			// number, not through activeInactiveSet.
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(1);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// MIHSTATE MEASUREMENT 	(0=EMPTY, 1=AVAILABLE/OCCUPIED)
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+7));
			valueTypeID       = new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.UNITLESS);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(1);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// POWTEMP MEASUREMENT UNIT 0.01 % 	Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+8));
			valueTypeID       = new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// POWRH MEASUREMENT UNIT 0.01 % 	Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+9));
			valueTypeID       = new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// POWCO2 MEASUREMENT UNIT 0.01 % 	Range: 0.00-100.00 %
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+10));
			valueTypeID       = new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT");
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit              = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			minRawValue       = ValueRawData.instantiateSigned16(0);
			maxRawValue       = ValueRawData.instantiateSigned16(10000);
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// CONTACT MEASUREMENT Boolean (0=OPEN, 1=CLOSED)
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+11));
			valueTypeID       = new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT");
			optionDefinition  = SingleOptionListDeviceValueType.instantiate(valueTypeID,dataType);
			optionDefinition.setOptionSet(activeInactiveSet);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, optionDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// FEATURE_READ_STATUS (read future features status) 		1=RATED_CURRENT;2=SWILWS
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+13));
			// The identifier comes from a ValueTypeIdentifier constant, not from a string built
			// here. The same holds for the feature values that follow.
			valueTypeID       = ValueTypeIdentifier.ROU_FEATURE_READ_STATUS; 			
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.UNITLESS);
			minRawValue       = ValueRawData.instantiateSigned16(0); 	// 0=none
			maxRawValue       = ValueRawData.instantiateSigned16(2); 	// 2=SWILWS	
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// FEATURE_BIT_COUNT (# bits in FEATURE_BITS)
			modbusAddress     = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+16));
			valueTypeID       = ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT; 			
			scale             = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit              = new ValueUnit(ValueUnit.Type.UNITLESS);
			minRawValue       = ValueRawData.instantiateSigned16(0);  
			// At most 16, since the bit field it describes is a single 16-bit register.
			maxRawValue       = ValueRawData.instantiateSigned16(16);  		
			valueRange        = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition   = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier       = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);

			// ROU_FEATURE_BITS (read future features status) 	
			modbusAddress           = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+17));
			valueTypeID             = ValueTypeIdentifier.ROU_FEATURE_BITS; 			
			// From here on, the loop-body locals hold bit-field settings. The data type,
			// presentation and range type below stay in effect for ROU_SW_FEATURE_BITS. They are
			// reset only when the next iteration redeclares the locals.
			dataType                = ValueDataType.BIT_FIELD;
			presentationType        = ValuePresentationType.OPTION_MULTIPLE;
			scale                   = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit                    = new ValueUnit(ValueUnit.Type.UNITLESS);  // dimension nondeterminate
			// With BIT_FIELD_LENGTH, the range gives the bit-field length as 0..16, not limits on
			// the register value.
			rangeType               = ValueRange.Type.BIT_FIELD_LENGTH; 
			// Bit-field limits are built as unsigned 16-bit, unlike the signed raw limits
			// elsewhere in this method.
			minRawValue             = ValueRawData.instantiateUnsigned16(0);  
			maxRawValue             = ValueRawData.instantiateUnsigned16(16);  		
			valueRange              = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition         = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					 scale,  unit, valueRange);
			ioSpecifier             = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue = new DeviceValue (ioSpecifier, valueDefinition);
			addParameterDefinition(deviceValue, modbusAddress);
			
			// ROU_SW_FEATURE_BITS (inform about software features); same bit field types as above
			modbusAddress    = new ModbusAddress (ModbusType.INPUT_REGISTER, new ProtocolAddress(off+20));
			// This value relies on dataType, presentationType and rangeType still holding the
			// bit-field settings set for ROU_FEATURE_BITS.
			valueTypeID      = ValueTypeIdentifier.ROU_SW_FEATURE_BITS; 			
			scale            = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit            	= new ValueUnit(ValueUnit.Type.UNITLESS);  // dimension nondeterminate
			minRawValue      = ValueRawData.instantiateUnsigned16(0);  
			maxRawValue      = ValueRawData.instantiateUnsigned16(16);  		
			valueRange       = new ValueRange(rangeType, minRawValue, maxRawValue);
			valueDefinition  = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeID, dataType, presentationType, 
					scale, unit, valueRange);
			ioSpecifier      = ValueIOSpecifier.instantiateChannelSpecifier(ioType,   channel);
			deviceValue      = new DeviceValue (ioSpecifier, valueDefinition);
			// Any value added after this one in the loop body would inherit BIT_FIELD,
			// OPTION_MULTIPLE and BIT_FIELD_LENGTH unless they are set again.
			addParameterDefinition(deviceValue, modbusAddress);

		}
	}

    /*
     * Modbus map description for this control unit. It defines option sets, registers, visibility
     * rules and screen combinations through the base class overrides.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
        defineInputMeasurementRules();
        defineOutputMeasurementRules();
        defineRoomUnitMeasurementRules();
        defineControllerMeasurementRules();
    }

    @Override
    protected void defineOptionSets() {
        // These helpers run before the shared sets below are assigned, so the shared fields are
        // still null while they execute and must not be read from them.
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();
        defineMeasurementRelatedOptionSets();

        this.disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // Each set's data type matches its raw constructor: the signed sets use
        // instantiateSigned16, and the UINT_16 sets use instantiateUnsigned16.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);

        this.activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_INACTIVE"), ValueRawData.instantiateSigned16(0), 0));
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_ACTIVE"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(activeInactiveSet);

        this.dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"), ValueRawData.instantiateUnsigned16(0), 0));
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"), ValueRawData.instantiateUnsigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(dhcpEnabledSet);

        // Serial connection settings
        this.serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        // The raw values here start at 0, while the third argument starts at 1. For example,
        // BAUDRATE_19200 is raw 2 with 3 as its third argument. Keep both sequences in step when
        // adding a speed.
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_14400"), ValueRawData.instantiateUnsigned16(1), 2));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(2), 3));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(3), 4));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_57600"), ValueRawData.instantiateUnsigned16(4), 5));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().getValueStore().addOptionSet(serialSpeedSet);

        this.serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        serialParitySet.setDataType(ValueDataType.UINT_16);
        // This uses the same offset as the speed set: the raw value starts at 0 and the third
        // argument at 1.
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(serialParitySet);

        this.serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        // This uses the same offset: STOPBITS_2 is raw 1 with 2 as its third argument.
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(serialStopBitSet);

        this.cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        // There is no raw 0 option here, so a raw 0 matches no entry in this set.
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_1"), ValueRawData.instantiateUnsigned16(1), 1));
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_2"), ValueRawData.instantiateUnsigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(cascadeInfluenceSet);

    }

    @Override
    protected void defineParameterVisibilityRules() {
        defineControllerRelatedVisibilityRules();
        defineOutputRelatedVisibilityRules();
        defineRoomUnitRelatedVisibilityRules();
        defineCommunicationsRelatedVisibilityRules();
    }


    @Override
    protected void defineRegisters() {
        defineCommunicationsParameters();
        defineControllerParameters();
        defineCascadeControllerParameters();
        defineInputParameters();
        defineOutputParameters();
        defineRoomUnitParameters();
        defineInputRegisters();
    }

    void defineRoomUnitRelatedVisibilityRules() {
        ParameterVisibilityRuleBuilder visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("ROU_EXT_DISP_VALUE_SRC");
        // The rule compares the value as signed 16-bit and requires it to be greater than -1. A
        // type of 0 or more passes, and a raw 0xFFFF reads as -1 and fails.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("ROU_EXT_DISP_VALUE_TYPE",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                -1);
        this.getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
    }

    @Override
    protected void defineScreenCombinations() {
        defineInputScreenCombinations();
        defineOutputScreenCombinations();
        defineControllerScreenCombinations();
        defineCascadeControllerScreenCombinations();
        defineRoomUnitScreenCombinations();
    }
}
