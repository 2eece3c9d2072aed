package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.AlwaysDisabledValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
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
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;
import java.util.ArrayList;
import java.util.List;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ChannelSpecificDefaultValueBuilder;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;

// Modbus map of the Proxima CU Light hardware.
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription {

    /**
     * NUM_CASCADE_CONTROLLERS is 1, matching the single hard-coded cascade block in
     * defineCascadeControllerParameters.
     */
    private final int NUM_INPUTS = 3;
    private final int NUM_OUTPUTS = 4;
    private final int NUM_CONTROLLERS = 2;
    private final int NUM_CASCADE_CONTROLLERS = 1;
    private final int NUM_ROOM_UNITS = 2;

    // +++++∀+++++ Option Sets
    private ValueOptionSet controllerActiveModeSet;

    /**
     * These fields are not initialised at declaration, so each stays null until a
     * define…OptionSets method assigns it. The parameter definitions read them, which means the
     * sets must be built first.
     */
    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet tempInputTypeSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet cascadeSourceModeSet;
    private ValueOptionSet cascadeInfluenceSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;

    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet cascadeCtrlTypeOptionSet;

    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet defaultFanSpeedSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet measuredRouFanSpeedSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet outputMaxFanAutoSpeedSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet resetFanSpeedAndSetpointOptionSet;
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouExternalDisplaySourceSet;
    private ValueOptionSet rouExternalDisplayValueTypeSet;
    private ValueOptionSet rouTypeSelectionOptionSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialStopBitSet;
    /**
     * This is the number of output channels described. The per-channel defaults below address
     * channels 1 to 4 only.
     */
    private static final int NUMBER_OF_OUTPUTS = 4;

    /**
     * Defines the one cascade controller as holding registers 2300 to 2311, in a fixed order. Each
     * block after TYPE bumps address by one, so inserting, removing or reordering a block shifts
     * every later register. The option-list parameters read the option set fields, so
     * defineCascadeControllerRelatedOptionSets must run first or they receive null sets.
     */
    private void defineCascadeControllerParameters() {
        int address;

        // ★ CASCADE CONTROLLER 1

        int currentCascadeControllerNum=0;

        // ★ ----------------------------------------------------------------------------
        // ★ TYPE
        address = 2300;
        OptionListValueType cascadeTypeValueType = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_TYPE"),
                ValueDataType.SINT_16
        );
        // cascadeCtrlTypeOptionSet must already be assigned when this runs; otherwise the type
        // gets a null option set.
        cascadeTypeValueType.setOptionSet(
                cascadeCtrlTypeOptionSet
        );
        DeviceValue cascadeTypeValue = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION,
                        currentCascadeControllerNum+1
                ),
                cascadeTypeValueType
        );
        // Raw 0 selects CASCADE_TYPE_NOT_USED, the option that carries the channel-not-in-use
        // modifier. A fresh map therefore starts with the cascade controller out of use.
        cascadeTypeValue.setDefaultValue(
                ValueRawData.instantiateSigned16(
                        0
                )
        );
        addParameterDefinition(
                cascadeTypeValue,
                new ModbusAddress(
                        ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(
                                address
                        )
                )
        );



        // The TYPE register used currentCascadeControllerNum+1 while the counter was still 0.
        // After this increment, the configuration registers use the counter directly, so every
        // parameter below also lands on channel 1. Moving this line or dropping the +1 above would
        // split the controller across channels 0 and 1.
        currentCascadeControllerNum++;

        // ★ ----------------------------------------------------------------------------
        // ★ TEMPERATURE Selections
        address = 2301;

        OptionListValueType mainTempValueType = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"),
                ValueDataType.SINT_16
        );
        mainTempValueType.setOptionSet(
                tempInputTypeSet
        );
        DeviceValue mainTempValue = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                        currentCascadeControllerNum
                ),
                mainTempValueType
        );
        // Default 0 is TEMP_INPUT_OFF, so no input feeds the main temperature until one is chosen.
        // The aux temperature below uses the same default.
        mainTempValue.setDefaultValue(
                ValueRawData.instantiateSigned16(
                        0
                )
        );
        addParameterDefinition(
                mainTempValue,
                new ModbusAddress(
                        ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(
                                address
                        )
                )
        );

        address++;
        // The aux selection sits at register 2302, directly after the main one, and draws from the
        // same tempInputTypeSet.
        OptionListValueType auxTempValueType = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"),
                ValueDataType.SINT_16
        );
        auxTempValueType.setOptionSet(
                tempInputTypeSet
        );
        DeviceValue auxTempValue = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                        currentCascadeControllerNum
                ),
                auxTempValueType
        );
        auxTempValue.setDefaultValue(
                ValueRawData.instantiateSigned16(
                        0
                )
        );
        addParameterDefinition(
                auxTempValue,
                new ModbusAddress(
                        ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(
                                address
                        )
                )
        );

        // ★ ----------------------------------------------------------------------------
        // ★ CHANGEOVER Input Selections
        address++;
        // Register 2303. Its option set comes from controllerChangeoverInputSelectionSet, which is
        // not one of the sets built in defineCascadeControllerRelatedOptionSets.
        OptionListValueType changeoverValueType = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"),
                ValueDataType.SINT_16
        );
        changeoverValueType.setOptionSet(
                controllerChangeoverInputSelectionSet
        );
        DeviceValue changeoverValue = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                        currentCascadeControllerNum
                ),
                changeoverValueType
        );
        changeoverValue.setDefaultValue(
                ValueRawData.instantiateSigned16(
                        0
                )
        );
        addParameterDefinition(
                changeoverValue,
                new ModbusAddress(
                        ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(
                                address
                        )
                )
        );

        // ★ ----------------------------------------------------------------------------
        // ★ SETPOINT Selection
        address++;
        OptionListValueType setpointValueType = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"),
                ValueDataType.SINT_16
        );
        setpointValueType.setOptionSet(
                setpointTypeSet
        );
        DeviceValue setpointValue = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                        currentCascadeControllerNum
                ),
                setpointValueType
        );
        setpointValue.setDefaultValue(
                ValueRawData.instantiateSigned16(
                        0
                )
        );
        addParameterDefinition(
                setpointValue,
                new ModbusAddress(
                        ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(
                                address
                        )
                )
        );

        // ★ ----------------------------------------------------------------------------
        // ★ SOURCE MODE Selection
        address++;
        OptionListValueType sourceModeValueType = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"),
                ValueDataType.SINT_16
        );
        sourceModeValueType.setOptionSet(
                cascadeSourceModeSet
        );
        DeviceValue sourceModeValue = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                        currentCascadeControllerNum
                ),
                sourceModeValueType
        );
        sourceModeValue.setDefaultValue(
                ValueRawData.instantiateSigned16(
                        0
                )
        );
        addParameterDefinition(
                sourceModeValue,
                new ModbusAddress(
                        ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(
                                address
                        )
                )
        );

        // ★ ----------------------------------------------------------------------------
        // ★ SETPOINT at MIN value
        address++;
        // Numeric parameters use BasicDeviceValueType with an explicit range. Bounds and defaults
        // are raw SINT_16 values before scaling.
        DeviceValue setpointAtMinValue = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                        currentCascadeControllerNum
                ),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier(
                                "CCTRLR_SETPOINT_AT_MIN"
                        ),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(
                                ValueScale.Type.SCALE_1_PER_10
                        ),
                        new ValueUnit(
                                ValueUnit.Type.TEMPERATURE_DEGREE
                        ),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(
                                        20
                                ),
                                ValueRawData.instantiateSigned16(
                                        320
                                )
                        )
                )
        );
        // Under SCALE_1_PER_10 raw values are tenths of a degree. The range 20..320 is 2.0 to 32.0
        // °C and 220 is 22.0 °C. The value at min and the value at max start equal and share the
        // same bounds.
        setpointAtMinValue.setDefaultValue(
                ValueRawData.instantiateSigned16(
                        220        // 22.0 °C
                )
        );
        addParameterDefinition(
                setpointAtMinValue,
                new ModbusAddress(
                        ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(
                                address
                        )
                )
        );
        address++;
        // This is a separate type instance with the same bounds as the value at min, so changing
        // one range leaves the other as it is.
        DeviceValue setpointAtMaxValue = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                        currentCascadeControllerNum
                ),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier(
                                "CCTRLR_SETPOINT_AT_MAX"
                        ),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(
                                ValueScale.Type.SCALE_1_PER_10
                        ),
                        new ValueUnit(
                                ValueUnit.Type.TEMPERATURE_DEGREE
                        ),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(
                                        20
                                ),
                                ValueRawData.instantiateSigned16(
                                        320
                                )
                        )
                )
        );
        setpointAtMaxValue.setDefaultValue(
                ValueRawData.instantiateSigned16(
                        220        // 22.0 °C
                )
        );
        addParameterDefinition(
                setpointAtMaxValue,
                new ModbusAddress(
                        ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(
                                address
                        )
                )
        );

        // ★ ----------------------------------------------------------------------------
        // ★ DEADZONE
        address++;
        DeviceValue deadzoneValue = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                        currentCascadeControllerNum
                ),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier(
                                "CCTRLR_DEADZONE"
                        ),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(
                                ValueScale.Type.SCALE_1_PER_10
                        ),
                        new ValueUnit(
                                ValueUnit.Type.TEMPERATURE_DEGREE
                        ),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(
                                        0
                                ),
                                ValueRawData.instantiateSigned16(
                                        300
                                )
                        )
                )
        );
        // Raw 0..300 allows 0.0 to 30.0 °C of deadzone, and the default of 10 is 1.0 °C.
        deadzoneValue.setDefaultValue(
                ValueRawData.instantiateSigned16(
                        10        // 1.0 °C
                )
        );
        addParameterDefinition(
                deadzoneValue,
                new ModbusAddress(
                        ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(
                                address
                        )
                )
        );

        // ★ ----------------------------------------------------------------------------
        // ★ RANGE for HEATING
        address++;
        DeviceValue heatingRangeValue = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                        currentCascadeControllerNum
                ),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier(
                                "CCTRLR_RANGE_HEATING"
                        ),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(
                                ValueScale.Type.SCALE_1_PER_10
                        ),
                        new ValueUnit(
                                ValueUnit.Type.TEMPERATURE_DEGREE
                        ),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(
                                        0
                                ),
                                ValueRawData.instantiateSigned16(
                                        160
                                )
                        )
                )
        );
        // Raw 0..160 is 0.0 to 16.0 °C, and the default of 20 is 2.0 °C. The COOLING range below
        // uses the same bounds and default.
        heatingRangeValue.setDefaultValue(
                ValueRawData.instantiateSigned16(
                        20        // 2.0 °C
                )
        );
        addParameterDefinition(
                heatingRangeValue,
                new ModbusAddress(
                        ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(
                                address
                        )
                )
        );

        // ★ ----------------------------------------------------------------------------
        // ★ RANGE for COOLING
        address++;
        DeviceValue coolingRangeValue = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                        currentCascadeControllerNum
                ),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier(
                                "CCTRLR_RANGE_COOLING"
                        ),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(
                                ValueScale.Type.SCALE_1_PER_10
                        ),
                        new ValueUnit(
                                ValueUnit.Type.TEMPERATURE_DEGREE
                        ),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(
                                        0
                                ),
                                ValueRawData.instantiateSigned16(
                                        160
                                )
                        )
                )
        );
        coolingRangeValue.setDefaultValue(
                ValueRawData.instantiateSigned16(
                        20        // 2.0 °C
                )
        );
        addParameterDefinition(
                coolingRangeValue,
                new ModbusAddress(
                        ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(
                                address
                        )
                )
        );

        // ★ ----------------------------------------------------------------------------
        // ★ INTEGRAL TIME
        address++;
        DeviceValue integralTimeValue = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER,
                        currentCascadeControllerNum
                ),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier(
                                "CCTRLR_INTEGRAL_TIME"
                        ),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(
                                ValueScale.Type.SCALE_1_PER_1
                        ),
                        new ValueUnit(
                                ValueUnit.Type.SECOND
                        ),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(
                                        0
                                ),
                                ValueRawData.instantiateSigned16(
                                        1200
                                )
                        )
                )
        );
        // SCALE_1_PER_1 makes the raw value whole seconds. The range is 0 to 1200 s, which is 20
        // minutes, and the default is 160 s.
        integralTimeValue.setDefaultValue(
                ValueRawData.instantiateSigned16(
                        160        // 160 sec
                )
        );
        addParameterDefinition(
                integralTimeValue,
                new ModbusAddress(
                        ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(
                                address
                        )
                )
        );
    }

    /**
     * Builds and registers the four option sets that the cascade controller parameters read: type,
     * temperature input, setpoint input and source mode. It must run before
     * defineCascadeControllerParameters. Every set is SINT_16, and each raw value appears once
     * within its set.
     */
    private void defineCascadeControllerRelatedOptionSets() {
        // ★ INT16

        this.cascadeCtrlTypeOptionSet = new ValueOptionSet(
                "CASCADE_TYPE_SET"
        );
        // The set's data type must match the SINT_16 value types that use it and the
        // instantiateSigned16 raw values given to each option.
        this.cascadeCtrlTypeOptionSet.setDataType(
                ValueDataType.SINT_16
        );
        // The third argument is the display order, matching setDisplayOrder in the builder form
        // below. Steps of 10 leave gaps, so a later option can be placed between two existing ones
        // without renumbering.
        ValueOption notUsedOption = new ValueOption(
                new ValueOptionIdentifier(
                        "CASCADE_TYPE_NOT_USED"
                ),
                ValueRawData.instantiateSigned16(
                        0
                ),
                0
        );
        // Only raw 0 gets this modifier, which ties the "not used" choice to the
        // channel-not-in-use state. The other options have no modifier apart from the changeover
        // one below.
        notUsedOption.addModifier(
                new ChannelNotInUseValueOptionModifier()
        );
        cascadeCtrlTypeOptionSet.addOption(
                notUsedOption
        );
        cascadeCtrlTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "CASCADE_TYPE_HEATING"
                        ),
                        ValueRawData.instantiateSigned16(
                                1
                        ),
                        10
                )
        );
        cascadeCtrlTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "CASCADE_TYPE_COOLING"
                        ),
                        ValueRawData.instantiateSigned16(
                                2
                        ),
                        20
                )
        );
        cascadeCtrlTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "CASCADE_TYPE_HEAT_AND_COOL"
                        ),
                        ValueRawData.instantiateSigned16(
                                3
                        ),
                        30
                )
        );
        // Raw 4 stays in the set, but it is the only one of the five options that carries
        // AlwaysDisabledValueOptionModifier. It is built with ValueOptionBuilder, where setValue
        // and setDisplayOrder fill the roles of the second and third constructor arguments used
        // above.
        cascadeCtrlTypeOptionSet.addOption(
                new ValueOptionBuilder(
                        "CASCADE_TYPE_CHANGEOVER"
                )
                        .setValue(
                                ValueRawData.instantiateSigned16(
                                        4
                                )
                        )
                        .setDisplayOrder(
                                40
                        )
                        .addModifier(
                                new AlwaysDisabledValueOptionModifier()
                        )
                        .build()
        );
        // Registration happens only after every option has been added to the set. The other three
        // sets below follow the same order: create, set data type, add options, register.
        getDeviceValueHandler().getValueStore().addOptionSet(
                cascadeCtrlTypeOptionSet
        );


        // ++++++++++++++++++++++++
        // + TEMP INPUT S

        tempInputTypeSet = new ValueOptionSet(
                "CASCADE_TEMPERATURE_INPUT_SET"
        );
        tempInputTypeSet.setDataType(
                ValueDataType.SINT_16
        );

        // Raw 0 turns the input off, raw 1 to 6 pick inputs 1 to 6, and raw 7 and 8 pick room
        // units 1 and 2. Display order is ten times the raw value throughout. The main and aux
        // temperature selections both point at this one instance.
        tempInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "TEMP_INPUT_OFF"
                        ),
                        ValueRawData.instantiateSigned16(
                                0
                        ),
                        0
                )
        );
        tempInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "TEMP_INPUT_INPUT_1"
                        ),
                        ValueRawData.instantiateSigned16(
                                1
                        ),
                        10
                )
        );
        tempInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "TEMP_INPUT_INPUT_2"
                        ),
                        ValueRawData.instantiateSigned16(
                                2
                        ),
                        20
                )
        );
        tempInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "TEMP_INPUT_INPUT_3"
                        ),
                        ValueRawData.instantiateSigned16(
                                3
                        ),
                        30
                )
        );
        tempInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "TEMP_INPUT_INPUT_4"
                        ),
                        ValueRawData.instantiateSigned16(
                                4
                        ),
                        40
                )
        );
        tempInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "TEMP_INPUT_INPUT_5"
                        ),
                        ValueRawData.instantiateSigned16(
                                5
                        ),
                        50
                )
        );
        tempInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "TEMP_INPUT_INPUT_6"
                        ),
                        ValueRawData.instantiateSigned16(
                                6
                        ),
                        60
                )
        );
        tempInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "TEMP_INPUT_ROOM_UNIT_1"
                        ),
                        ValueRawData.instantiateSigned16(
                                7
                        ),
                        70
                )
        );
        tempInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "TEMP_INPUT_ROOM_UNIT_2"
                        ),
                        ValueRawData.instantiateSigned16(
                                8
                        ),
                        80
                )
        );
        getDeviceValueHandler().getValueStore().addOptionSet(
                tempInputTypeSet
        );


        // ++++++++++++++++++++++++
        // + SETPOINT INPUTS

        setpointTypeSet = new ValueOptionSet(
                "CASCADE_SETPOINT_INPUT_SET"
        );
        setpointTypeSet.setDataType(
                ValueDataType.SINT_16
        );

        // Raw values are offset by one from the controller number. Raw 0 selects controller 1 and
        // raw 1 selects controller 2, so the default of 0 written for the SETPOINT selection means
        // controller 1.
        setpointTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "SETPOINT_CONTROLLER_1"
                        ),
                        ValueRawData.instantiateSigned16(
                                0
                        ),
                        0
                )
        );
        setpointTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "SETPOINT_CONTROLLER_2"
                        ),
                        ValueRawData.instantiateSigned16(
                                1
                        ),
                        10
                )
        );
        getDeviceValueHandler().getValueStore().addOptionSet(
                setpointTypeSet
        );

        // +++++++++++++++++++
        // + SOURCE Mode

        cascadeSourceModeSet = new ValueOptionSet(
                "CASCADE_SOURCE_MODE_SET"
        );
        cascadeSourceModeSet.setDataType(
                ValueDataType.SINT_16
        );

        // Raw 0 is heating, which is also the default the SOURCE MODE block writes.
        cascadeSourceModeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "SOURCE_HEATING"
                        ),
                        ValueRawData.instantiateSigned16(
                                0
                        ),
                        0
                )
        );
        cascadeSourceModeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "SOURCE_COOLING"
                        ),
                        ValueRawData.instantiateSigned16(
                                1
                        ),
                        10
                )
        );
        cascadeSourceModeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier(
                                "SOURCE_HEAT_AND_COOL"
                        ),
                        ValueRawData.instantiateSigned16(
                                2
                        ),
                        20
                )
        );
        getDeviceValueHandler().getValueStore().addOptionSet(
                cascadeSourceModeSet
        );
    }

    /*
     * Modbus map for the Proxima CU light hardware. It defines cascade controller screens,
     * communications parameters and their visibility rules, and which controller measurements are
     * shown for each controller type.
     */
    /**
     * Registers one screen definition per cascade type option. All four share the same editable
     * values except CCTRLR_CHANGEOVER_IN, which is listed only for CASCADE_TYPE_HEAT_AND_COOL and
     * CASCADE_TYPE_CHANGEOVER. Both the heating and cooling ranges are listed even for the
     * heating-only and cooling-only types.
     */
    private void defineCascadeControllerScreenCombinations() {
        ValueOptionBasedScreenDefinition onOffHeating = new ValueOptionBasedScreenDefinition();
        onOffHeating.addAllowedChannels(generateChannelSpecifiers(1, 1));
        onOffHeating.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        onOffHeating.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        getScreenDefinitionHandler().addCombination(onOffHeating);

        ValueOptionBasedScreenDefinition onOffCooling = new ValueOptionBasedScreenDefinition();
        onOffCooling.addAllowedChannels(generateChannelSpecifiers(1, 1));
        onOffCooling.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        onOffCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        getScreenDefinitionHandler().addCombination(onOffCooling);


        ValueOptionBasedScreenDefinition onOffHeatingCooling = new ValueOptionBasedScreenDefinition();
        onOffHeatingCooling.addAllowedChannels(generateChannelSpecifiers(1, 1));
        onOffHeatingCooling.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        onOffHeatingCooling.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        getScreenDefinitionHandler().addCombination(onOffHeatingCooling);


        ValueOptionBasedScreenDefinition onOffChangeover = new ValueOptionBasedScreenDefinition();
        onOffChangeover.addAllowedChannels(generateChannelSpecifiers(1, 1));
        onOffChangeover.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        onOffChangeover.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        getScreenDefinitionHandler().addCombination(onOffChangeover);
    }

    /**
     * Defines the device name, the RS-485 settings group and the Bluetooth enable flag, all as
     * communications configuration parameters.
     */
    private void defineCommunicationsParameters() {
        // The device name string spans 16 holding registers starting at 9900
        List<ModbusAddress> ipAddresUInt16sList = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            ipAddresUInt16sList.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9900 + i)));
        }

        // The string length range tops out at 32, which fits the 16 registers above: 16 registers
        // of 16 bits each hold 32 bytes.
        BasicDeviceValueType readableNameType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueDataType.STRING, ValuePresentationType.STRING, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
        ValueIOSpecifier readableNameSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue readableNameDeviceValue = new DeviceValue(readableNameSpecifier, readableNameType);
        // The default must stay within the 0 to 32 length range set above. This one is 14
        // characters.
        readableNameDeviceValue.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // The priorities -2 here and 2 for the RS-485 group set where these entries fall relative
        // to each other in the communications parameter list.
        readableNameDeviceValue.setListDisplayPriority(-2);
        addParameterDefinition(readableNameDeviceValue, ipAddresUInt16sList);


        // The identifiers returned here become the items of the RS-485 group, so a setting left
        // out of that list will not appear under the group heading.
        List<ValueTypeIdentifier> rs485SettingTypes = defineRs485Settings();
        ValueTypeIdentifier rs485SettingsHeading = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
        ValueIOSpecifier rs485settingsGroupSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        ParameterGroupDefinition rs485SettingsGroup = new ParameterGroupDefinition(rs485settingsGroupSpecifier, rs485SettingsHeading);
        rs485SettingsGroup.setListDisplayPriority(2);
        rs485SettingsGroup.addItems(rs485SettingTypes);
        getDeviceValueHandler().addParameterGroup(rs485SettingsGroup);

        BasicDeviceValueType bluetoothEnabledType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        ValueIOSpecifier bluetoothEnabledSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bluetoothEnabledValue = new DeviceValue(bluetoothEnabledSpecifier, bluetoothEnabledType);
        bluetoothEnabledValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // Hidden from display, but still mapped to holding register 20 with a default of 1, inside
        // its 0 to 1 range.
        bluetoothEnabledValue.setHidden(true);
        addParameterDefinition(bluetoothEnabledValue, new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20)));
    }

    private void defineCommunicationsRelatedVisibilityRules() {
        // Manual IPv4 settings are shown only while DHCP is disabled
        ParameterValueCompareVisibilitySubRule dhcpEnabled = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(0));

        // The manual address is named by a shared identifier constant, while the mask, gateway and
        // DNS entries are named by string. Each name has to match the parameter identifier it
        // controls.
        ParameterVisibilityRuleBuilder builder1 = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        builder1.addRule(dhcpEnabled);
        getDeviceValueCollection().addVisibilityRule(builder1.build());

        ParameterVisibilityRuleBuilder builder2 = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        builder2.addRule(dhcpEnabled);
        getDeviceValueCollection().addVisibilityRule(builder2.build());

        ParameterVisibilityRuleBuilder builder3 = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        builder3.addRule(dhcpEnabled);
        getDeviceValueCollection().addVisibilityRule(builder3.build());

        ParameterVisibilityRuleBuilder builder4 = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        builder4.addRule(dhcpEnabled);
        getDeviceValueCollection().addVisibilityRule(builder4.build());

        ParameterVisibilityRuleBuilder builder5 = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        builder5.addRule(dhcpEnabled);
        getDeviceValueCollection().addVisibilityRule(builder5.build());
    }

    /**
     * Links measurement visibility to the controller type or cascade type selected on a channel.
     */
    private void defineControllerMeasurementRules() {
        IOMeasurementVisibilityDefinition regularController = new IOMeasurementVisibilityDefinition();
        // Regular controllers get the channel arguments (1, 2), while every cascade definition in
        // this class uses (1, 1).
        regularController.addAllowedChannels(generateChannelSpecifiers(1, 2));
        regularController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        regularController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        regularController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        regularController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
        regularController.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
        regularController.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
        regularController.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));
        getMeasurementHandler().addControllerDefinition(regularController);

        // Keep these four selection types in step with the options used in
        // defineCascadeControllerScreenCombinations, so that every cascade type with an editable
        // screen also has measurement visibility.
        IOMeasurementVisibilityDefinition cascadeController = new IOMeasurementVisibilityDefinition();
        cascadeController.addAllowedChannels(generateChannelSpecifiers(1, 1));
        cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        cascadeController.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
        cascadeController.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
        cascadeController.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));
        // Cascade definitions are registered through a separate call from the one used for regular
        // controllers.
        getMeasurementHandler().addCascadeDefinition(cascadeController);
    }

    // Modbus map of the Proxima CU light hardware: defines the controller parameters, their value types,
    // options and default values, and registers each one with the map.
        /**
         * Builds and registers the controller configuration parameters for channels 1 and 2, one
         * holding register per defined index. The first switch picks the identifier, unit, scale,
         * range and default for each index. The second switch picks the value type from the
         * identifier string.
         */
        private void defineControllerParameters()
        {

            // Controller Config Parameters:  2100 - 2132 for channel 1; 2200 - 2232 for channel 2
            for (int controllerIndex=1; controllerIndex<=2; controllerIndex++)
            {
                // The index runs from 0 to 32 inclusive, 33 slots per channel. Indices 27 and 28
                // are skipped further down, so each channel registers 31 parameters.
                for (int i=0; i<=32; i++)
                {

                    // Address = 2000 + channel * 100 + index. Channel 1, index 14 gives 2114, and
                    // channel 2, index 0 gives 2200. The hundreds digit therefore encodes the
                    // channel, and the index must stay below 100 to keep channels from
                    // overlapping.
                    ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                            new ProtocolAddress(2000 + (controllerIndex * 100) + i));
                    // Every variable is reset to a baseline on each pass. A case that does not
                    // assign a field inherits this baseline, such as the full signed 16-bit range
                    // for index 1 and indices 29 to 32.
                    ValueTypeIdentifier valueID = new ValueTypeIdentifier("UNDEFINED"); // will be set in switch
                    ValueDataType dataType = ValueDataType.SINT_16;
                    ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                    ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                    ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS); // will be set in switch
                    ValueRange.Type rangeType = ValueRange.Type.NUMERIC;
                    // The baseline range is the whole SINT_16 span, -32768 to 32767, which matches
                    // the data type used for every register here.
                    ValueRange range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) -32768),
                            ValueRawData.instantiateSigned16((short) 32767)); // may be overridden in switch
                    ValueRawData defaultValue = ValueRawData.instantiateSigned16((short) 0);
                    // Every index except 0 uses the controller-configuration specifier for the
                    // current channel. Index 0 replaces it with a controller-type-selection
                    // specifier.
                    ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                            ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, controllerIndex);

                    // Any index without its own case, including the default branch, keeps the
                    // UNDEFINED identifier. It is then registered as a plain numeric value with
                    // the baseline settings.
                    switch(i)
                    {
                        case 0:
                            valueID = new ValueTypeIdentifier("CTRLR_TYPE");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 4));
                            ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                    ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, controllerIndex);
                            // The default depends on the channel. The builder is given both
                            // channels and build(controllerIndex) returns the one for the current
                            // pass, so channel 1 defaults to 3 and channel 2 to 0.
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 3))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 1:
                            valueID = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 7))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 2:
                            valueID = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            // The auxiliary inputs default to 0 on both channels, unlike the main
                            // inputs above, which use a per-channel default.
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 3:
                            valueID = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 7))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 4:
                            valueID = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 5:
                            valueID = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 7))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 6:
                            valueID = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 7:
                            valueID = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 7))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 8:
                            valueID = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 3));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 3))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 9:
                            valueID = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 2))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 10:
                            valueID = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 2));
                            // Both channels default to 0 here, while the MXM3 counterpart below
                            // gives channel 1 a default of 2.
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 11:
                            valueID = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 8));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 7))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 12:
                            valueID = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 2));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 2))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);

                            break;

                        case 13:
                            valueID = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 6));
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 14:
                            valueID = new ValueTypeIdentifier("CTRLR_SP_M1");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 20),
                                    ValueRawData.instantiateSigned16((short) 320));
                            // At 1/10 scale, raw 220 reads as 22.0 degrees, and the allowed raw
                            // range 20 to 320 reads as 2.0 to 32.0 degrees.
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            // This default of 220 is the same for both channels and all three
                            // setpoints.
                            defaultValue = ValueRawData.instantiateSigned16((short) 220);
                            break;

                        case 15:
                            valueID = new ValueTypeIdentifier("CTRLR_SP_M2");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 20),
                                    ValueRawData.instantiateSigned16((short) 320));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16((short) 220);
                            break;

                        case 16:
                            valueID = new ValueTypeIdentifier("CTRLR_SP_M3");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 20),
                                    ValueRawData.instantiateSigned16((short) 320));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16((short) 220);
                            break;

                        case 17:
                            valueID = new ValueTypeIdentifier("CTRLR_DZ_M1");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 300));
                            // At 1/10 scale, raw 0 to 300 reads as 0.0 to 30.0 degrees. This
                            // default of raw 10 reads as 1.0 degree.
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16((short) 10);
                            break;

                        case 18:
                            valueID = new ValueTypeIdentifier("CTRLR_DZ_M2");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 300));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            // Raw 30 reads as 3.0 degrees at 1/10 scale.
                            defaultValue = ValueRawData.instantiateSigned16((short) 30);
                            break;

                        case 19:
                            valueID = new ValueTypeIdentifier("CTRLR_DZ_M3");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 300));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            // Raw 80 reads as 8.0 degrees at 1/10 scale.
                            defaultValue = ValueRawData.instantiateSigned16((short) 80);
                            break;

                        case 20:
                            valueID = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 160));
                            // At 1/10 scale, raw 0 to 160 reads as 0.0 to 16.0 degrees, and the
                            // default raw 15 reads as 1.5 degrees.
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16((short) 15);
                            break;

                        case 21:
                            valueID = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 160));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16((short) 15);
                            break;

                        case 22:
                            valueID = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                            unit = new ValueUnit(ValueUnit.Type.SECOND);
                            // The scale stays at the 1/1 baseline, so raw values are whole
                            // seconds: 0 to 1200, default 160.
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 1200));
                            defaultValue = ValueRawData.instantiateSigned16((short) 160);
                            break;

                        case 23:
                            valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 1));
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 24:
                            valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 1));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 1))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 25:
                            valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 1));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 1))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        case 26:
                            valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(rangeType, ValueRawData.instantiateSigned16((short) 0),
                                    ValueRawData.instantiateSigned16((short) 1));
                            defaultValue = new ChannelSpecificDefaultValueBuilder()
                                    .setChannelDefault(1, ValueRawData.instantiateSigned16((short) 1))
                                    .setChannelDefault(2, ValueRawData.instantiateSigned16((short) 0))
                                    .build(controllerIndex);
                            break;

                        // registers 27 and 28 are not defined
                        case 27:
                        case 28:
                            // Here continue applies to the enclosing index loop, not the switch.
                            // These indices are never given a value or registered, so 2127, 2128,
                            // 2227 and 2228 stay unmapped. Changing it to break would register
                            // them under the UNDEFINED identifier.
                            continue;

                        case 29:
                            valueID = new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            // No range is set here, so the baseline signed 16-bit range carries
                            // over.
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 30:
                            valueID = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 31:
                            valueID = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        case 32:
                            valueID = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            defaultValue = ValueRawData.instantiateSigned16((short) 0);
                            break;

                        default:
                            break;
                    }

                    DeviceValueType valueDeviceTypeSpecifier;
                    // This switch matches on the identifier strings produced by the switch above.
                    // Renaming an identifier there without renaming it here silently drops that
                    // parameter into the default branch as a plain numeric value.
                    switch (valueID.getIDString())
                    {
                        case "CTRLR_TYPE":
                            // Every option-list type is created from the identifier and data type
                            // alone. The option set then supplies the selectable values.
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerTypeOptionSet);
                            break;

                        case "CTRLR_TEMP_IN_MAIN":
                        case "CTRLR_CO2_IN_MAIN":
                        case "CTRLR_RH_IN_MAIN":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerInputSelectionSet);
                            break;

                        // The auxiliary inputs share the same option set as the main inputs. They
                        // are kept as a separate group from the main inputs.
                        case "CTRLR_TEMP_IN_AUX":
                        case "CTRLR_RH_IN_AUX":
                        case "CTRLR_CO2_IN_AUX":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerInputSelectionSet);
                            break;

                        case "CTRLR_SETPOINT_IN":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerSetpointInputSelectionSet);
                            break;

                        case "CTRLR_DEFAULT_FAN_SPEED":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.defaultFanSpeedSet);
                            break;

                        case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1":
                        case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2":
                        case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.resetFanSpeedAndSetpointOptionSet);
                            break;

                        case "CTRLR_CHANGEOVER_IN":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerChangeoverInputSelectionSet);
                            break;

                        case "CTRLR_MODECH_METHOD":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerModeChangeMethodSelectionSet);
                            break;

                        // The M1M2 and MXM3 input selectors share one option set, and so do their
                        // room-unit type selectors below.
                        case "CTRLR_M1M2_IN":
                        case "CTRLR_MXM3_IN":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerModeChangeInputSelectionSet);
                            break;

                        case "CTRLR_M1M2_ROU_TYPE":
                        case "CTRLR_MXM3_ROU_TYPE":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.controllerRoomUnitChangeInputTypeSelectionSet);
                            break;

                        // All four MAXP options share the disabled/enabled set, matching their 0
                        // to 1 raw range above.
                        case "CTRLR_MAXP_OPTS_HEATING":
                        case "CTRLR_MAXP_OPTS_COOLING":
                        case "CTRLR_MAXP_OPTS_RH":
                        case "CTRLR_MAXP_OPTS_CO2":
                            valueDeviceTypeSpecifier = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                            ((SingleOptionListDeviceValueType) valueDeviceTypeSpecifier).setOptionSet(this.disabledEnabledOptionSet);
                            break;

                        default:
                            // Every identifier not listed above becomes a plain numeric type. This
                            // covers the setpoints, dead zones, heating and cooling ranges, and
                            // integral time. It is the branch that carries the presentation type,
                            // scale, unit and range chosen in the first switch.
                            valueDeviceTypeSpecifier = BasicDeviceValueType.instatiateWithExplicitRange(valueID, dataType, presentationType, scale, unit, range);
                            break;
                    }


                    // The value pairs the channel's IO specifier with the type built above, so the
                    // same identifier on channel 1 and channel 2 produces two distinct values.
                    DeviceValue value = new DeviceValue(ioSpecifier, valueDeviceTypeSpecifier);
                    // The default is attached after construction. For channel-specific entries it
                    // is the value already resolved for this channel.
                    value.setDefaultValue(defaultValue);

                    // Each value is registered at the address computed at the top of this pass.
                    // Because of the skip above, indices 27 and 28 never reach this call.
                    addParameterDefinition(value, address);

                }
            }

        }

    /*
     * Modbus map description holding the controller option sets for this hardware. Every set here
     * stores its options as signed 16-bit raw values, and each set's data type is SINT_16 to match.
     */
    // Builds each controller option set and registers it with the device value handler.
    private void defineControllerRelatedOptionSets() {
        // In this set the display order is ten times the raw value (raw 3 shows at 30). The other
        // sets use a display order equal to the raw value. Keep that spacing if an option is
        // inserted between existing ones.
        controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
        controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw value 0 carries a ChannelNotInUseValueOptionModifier, so it is built separately to
        // attach the modifier before it is added.
        ValueOption notUsedOption =
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        controllerTypeOptionSet.addOption(notUsedOption);
        controllerTypeOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
        controllerTypeOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
        controllerTypeOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
        // CHANGEOVER uses the builder so it can take an AlwaysDisabledValueOptionModifier. It
        // still keeps its slot at raw 4 and display order 40.
        controllerTypeOptionSet.addOption(
                new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER").setValue(ValueRawData.instantiateSigned16(4)).setDisplayOrder(40).addModifier(new AlwaysDisabledValueOptionModifier()).build());
        // Each set is passed on only after all of its options have been added. Any later addOption
        // would have to happen before this call so the passed set is complete.
        getDeviceValueHandler().getValueStore().addOptionSet(controllerTypeOptionSet);

        // Raw values jump from 3 to 7, so 4 to 6 have no option here. The room units sit at 7 and
        // 8 in this set and in the setpoint, mode-change-input and reset sets. That numbering has
        // to stay in step across those sets.
        controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
        controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerInputSelectionSet);

        // Raw 0 means the active mode here, not off as in the other input sets. The remaining
        // values follow the same 1 to 3 and 7 to 8 layout.
        controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
        controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE"), ValueRawData.instantiateSigned16(0), 0));
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerSetpointInputSelectionSet);

        // Raw values 0 to 3 are contiguous. Raw 0 selects BMS only, and 1 and 2 refer to the two
        // room units.
        controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
        controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeMethodSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY"), ValueRawData.instantiateSigned16(0), 0));
        controllerModeChangeMethodSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING"), ValueRawData.instantiateSigned16(1), 1));
        controllerModeChangeMethodSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING"), ValueRawData.instantiateSigned16(2), 2));
        controllerModeChangeMethodSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeMethodSelectionSet);

        // The identifiers for 7 and 8 drop the INPUT_ prefix that the 1 to 3 options use. Lookups
        // by identifier need these exact strings.
        controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
        controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeInputSelectionSet);

        // Raw values 0 to 2 are contiguous, with no off option.
        controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
        controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);

        // Only inputs 1 to 3 are offered. There are no room unit values 7 or 8 in this set.
        controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
        controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerChangeoverInputSelectionSet);

        // Modes M1 to M3 map to raw 0 to 2, so each raw value is one less than the mode number.
        controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
        controllerActiveModeSet.setDataType(ValueDataType.SINT_16);
        controllerActiveModeSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"), ValueRawData.instantiateSigned16(0), 0));
        controllerActiveModeSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"), ValueRawData.instantiateSigned16(1), 1));
        controllerActiveModeSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerActiveModeSet);

        // This set is contiguous from 0 to 9, and here room unit 1 is raw 6 and room unit 2 is raw
        // 7. In the input sets, 7 means room unit 1. Numbers must not be copied between the two
        // layouts.
        defaultFanSpeedSet = new ValueOptionSet("CONTROLLER_DEFAULT_FAN_SPEED_SET");
        defaultFanSpeedSet.setDataType(ValueDataType.SINT_16);
        defaultFanSpeedSet.addOption(
                new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        defaultFanSpeedSet.addOption(
                new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_1"), ValueRawData.instantiateSigned16(1), 1));
        defaultFanSpeedSet.addOption(
                new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_2"), ValueRawData.instantiateSigned16(2), 2));
        defaultFanSpeedSet.addOption(
                new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_3"), ValueRawData.instantiateSigned16(3), 3));
        defaultFanSpeedSet.addOption(
                new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_4STEP_AUTO"), ValueRawData.instantiateSigned16(4), 4));
        defaultFanSpeedSet.addOption(
                new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_EC_AUTO"), ValueRawData.instantiateSigned16(5), 5));
        defaultFanSpeedSet.addOption(
                new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(6), 6));
        defaultFanSpeedSet.addOption(
                new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(7), 7));
        defaultFanSpeedSet.addOption(
                new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1_EC"), ValueRawData.instantiateSigned16(8), 8));
        defaultFanSpeedSet.addOption(
                new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2_EC"), ValueRawData.instantiateSigned16(9), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(defaultFanSpeedSet);

        // This set follows the input layout (1 to 3, then 7 and 8), with one extra option at raw 9
        // for the active operating mode.
        resetFanSpeedAndSetpointOptionSet = new ValueOptionSet("CONTROLLER_RESET_SP_AND_FAN_SPEED_SET");
        resetFanSpeedAndSetpointOptionSet.setDataType(ValueDataType.SINT_16);
        resetFanSpeedAndSetpointOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        resetFanSpeedAndSetpointOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        resetFanSpeedAndSetpointOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        resetFanSpeedAndSetpointOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        resetFanSpeedAndSetpointOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        resetFanSpeedAndSetpointOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        resetFanSpeedAndSetpointOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ACTIVE_OP_MODE"), ValueRawData.instantiateSigned16(9), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(resetFanSpeedAndSetpointOptionSet);
    }

    /*
     * Modbus map description for HardwareVersion ProximaControlUnitLight
     */
    /**
     * Defines the dependencies and rules for controller-related parameters.
     * This method sets the business logic for parameter visibility within this application.
     */
    private void defineControllerRelatedVisibilityRules() {
        // A new builder is created for each target parameter so that sub-rules added for one
        // target are not carried into the next. build() must be called and its result added before
        // the variable is reassigned, otherwise that target's rule is never registered.
        ParameterVisibilityRuleBuilder ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        // Comparisons read the source value as signed 16-bit. A raw 65535 counts as -1 and a raw
        // 32768 as -32768, so both fail GREATER_THAN 0 and hide the dependent, while 1 to 32767
        // show it. Every RH and CO2 rule below uses this same test.
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // CTRLR_M1M2_IN and CTRLR_MXM3_IN share the same condition, CTRLR_MODECH_METHOD equal to
        // 3. Any other method value, including 0, hides both of them.
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // This rule tests only CTRLR_M1M2_IN and does not check CTRLR_MODECH_METHOD, even though
        // CTRLR_M1M2_IN itself is shown only for method 3. Changing the method does not change
        // this rule's own outcome.
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        // CTRLR_M1M2_IN cannot equal 7 and 8 at the same time. These two EQUALS sub-rules can only
        // show CTRLR_M1M2_ROU_TYPE if the built rule accepts either match. If both sub-rules had
        // to hold, the routing type would stay hidden for every input value. Only inputs 7 and 8
        // are named here.
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        // This follows the same pattern as the M1M2 routing type: CTRLR_MXM3_IN cannot be both 7
        // and 8, so visibility relies on either match being enough. Keep the two pairs in step
        // when the input numbers change.
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // The three mode setpoints are shown only while CTRLR_SETPOINT_IN is exactly 0. Any
        // nonzero value, negative ones included, hides all three, and the three rules must be kept
        // identical.
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // The RH limits for all three modes use the same CTRLR_RH_IN_MAIN test as CTRLR_RH_IN_AUX
        // above, so all of them appear and disappear together. A change to that condition has to
        // be repeated in all seven RH rules.
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        // The CO2 limits use the same CTRLR_CO2_IN_MAIN test as CTRLR_CO2_IN_AUX, so all seven CO2
        // rules switch together. Edit them as a group.
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder.build());
    }

    /**
     * Defines the available screen combinations specific to control unit combinations.
     * Each combination lists the editable values for one controller type on the given channels.
     */
    private void defineControllerScreenCombinations() {
        // Each definition ties one controller type option to its editable values for the same
        // channel arguments (1, 2). The four definitions are separate objects, so a value added
        // for one controller type must also be added to every other list where it applies.
        ValueOptionBasedScreenDefinition optionDrivenScreenDefinition = new ValueOptionBasedScreenDefinition();
        optionDrivenScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        optionDrivenScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        // Several values here also have visibility rules in
        // defineControllerRelatedVisibilityRules, such as the RH, CO2, setpoint, mode-change and
        // routing entries. Both places use plain string identifiers, which must be spelled the
        // same to refer to the same parameter.
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        // The heating screen still lists both the heating and cooling range values and all four
        // maximum options. These entries are the same in every controller type's list.
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        // The definition is registered only after all its values are set. The variable is then
        // pointed at a new object, so the following blocks never change a definition that is
        // already registered.
        getScreenDefinitionHandler().addCombination(optionDrivenScreenDefinition);

        optionDrivenScreenDefinition = new ValueOptionBasedScreenDefinition();
        optionDrivenScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // The cooling screen repeats the heating list exactly, and only the allowed option
        // differs.
        optionDrivenScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        getScreenDefinitionHandler().addCombination(optionDrivenScreenDefinition);

        optionDrivenScreenDefinition = new ValueOptionBasedScreenDefinition();
        optionDrivenScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        optionDrivenScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        // CTRLR_CHANGEOVER_IN is listed only for CONTROLLER_TYPE_HEAT_AND_COOL and
        // CONTROLLER_TYPE_CHANGEOVER. The heating and cooling lists leave it out, and this is the
        // only difference between the four lists.
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        getScreenDefinitionHandler().addCombination(optionDrivenScreenDefinition);

        optionDrivenScreenDefinition = new ValueOptionBasedScreenDefinition();
        optionDrivenScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // The changeover screen matches the heat-and-cool list entry for entry, including
        // CTRLR_CHANGEOVER_IN. Only the allowed option differs.
        optionDrivenScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        getScreenDefinitionHandler().addCombination(optionDrivenScreenDefinition);
    }

    /*
     * Modbus map description that registers which input measurements are shown for each selected input
     * type.
     */
    /**
     * Each rule pairs a set of channels and input types with one measurement, then registers it
     * with the measurement handler. The same input type may appear in several rules, so one
     * selection can show several measurements.
     */
    private void defineInputMeasurementRules() {
        //This rule specifies that the voltage input measurement is visible when an analog sensor is connected.
        IOMeasurementVisibilityDefinition inputVoltageRule = new IOMeasurementVisibilityDefinition();
        // All seven rules use the same channel range, generateChannelSpecifiers(1,3). Changing the
        // input channels means updating every rule together.
        inputVoltageRule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputVoltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        // The temperature transmitter is also listed in the temperature rule, so choosing it shows
        // both the voltage and the temperature measurement.
        inputVoltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        // The humidity transmitter also appears in the humidity rule, so its channel shows voltage
        // and humidity.
        inputVoltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        // Likewise, a CO2 transmitter shows both voltage and CO2.
        inputVoltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        inputVoltageRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
        // Each rule is registered as its own definition, one visible measurement per rule.
        getMeasurementHandler().addInputDefinition(inputVoltageRule);

        //This rule specifies that the temperature input measurement is visible when a temperature input is connected.
        IOMeasurementVisibilityDefinition inputTemperatureRule = new IOMeasurementVisibilityDefinition();
        inputTemperatureRule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputTemperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        inputTemperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        inputTemperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        // The potentiometer is listed here and in the resistance high and power rules, so a
        // potentiometer channel shows three measurements.
        inputTemperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        inputTemperatureRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(inputTemperatureRule);

        //This rule specifies that the humidity input measurement is visible when a humidity transmitter is connected.
        IOMeasurementVisibilityDefinition inputHumidityRule = new IOMeasurementVisibilityDefinition();
        inputHumidityRule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputHumidityRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        inputHumidityRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(inputHumidityRule);

        //This rule specifies that the CO2 input measurement is visible when a CO2 transmitter is connected.
        IOMeasurementVisibilityDefinition inputCo2Rule = new IOMeasurementVisibilityDefinition();
        inputCo2Rule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputCo2Rule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        inputCo2Rule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(inputCo2Rule);

        //This rule specifies that the contact input measurement is visible when a contact is connected.
        IOMeasurementVisibilityDefinition inputContactRule = new IOMeasurementVisibilityDefinition();
        inputContactRule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputContactRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        inputContactRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(inputContactRule);

        //This rule specifies that the resistance high input measurement is visible when a potentiometer is connected.
        IOMeasurementVisibilityDefinition inputResHiRule = new IOMeasurementVisibilityDefinition();
        inputResHiRule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputResHiRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        inputResHiRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(inputResHiRule);

        //This rule specifies that the "power" input measurement is visible when a potentiometer input is connected.
        IOMeasurementVisibilityDefinition inputPowerRule = new IOMeasurementVisibilityDefinition();
        inputPowerRule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputPowerRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        inputPowerRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(inputPowerRule);
    }

    /*
     * Modbus map that defines the input configuration parameters for three input channels as holding
     * registers.
     */
    /**
     * Builds one definition for every channel and parameter index pair. It reads both option-set
     * fields, so it depends on them being set first.
     */
    private void defineInputParameters() {
        for( int defIndex = 1; defIndex <= 3; defIndex++ ) {
            for( int paramIndex = 0; paramIndex <= 34; paramIndex++ ) {

                // Each input channel has its parameter block starting at channel * 100.
                int channelBaseAddress = defIndex * 100;
                // Worked address: channel 2, parameter 5 lands on holding register 205, and the
                // last register used is 334 (channel 3, parameter 34). Parameter indexes must stay
                // below 100, or one channel's block runs into the next channel's registers.
                ModbusAddress parameterDefinitionAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(channelBaseAddress + paramIndex));

                ValueIOSpecifier ioSpecifier;
                // These values are the fallback for any index the switch leaves untouched: the
                // identifier "UNDEFINED", a full signed 16-bit range, scale 1, no unit and
                // priority -1. Each case overrides only the fields it sets.
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultRawValue = ValueRawData.instantiateSigned16(0);
                int listDisplayPriority = -1;

                // Every parameter starts as a channel configuration parameter for the current
                // channel. Only parameter 0 replaces this with the input type selection specifier.
                ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, defIndex);

                switch (paramIndex) {

                    case 0:
                        identifier = new ValueTypeIdentifier("IN_TYPE");
                        listDisplayPriority = 1;
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, defIndex);

                        // The default depends on the channel: channel 1 gets the generic 5,
                        // channel 2 gets 7, channel 3 gets 4.
                        defaultRawValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(5))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(7))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(4))
                                .build(defIndex);
                        break;

                    case 1:
                        // This entry sets no display priority, so it keeps -1. Its range and scale
                        // are not used either, because the option-set branch below replaces them.
                        identifier = new ValueTypeIdentifier("IN_ODENA");
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 2:
                        identifier = new ValueTypeIdentifier("IN_ODVALUE");
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // Raw 0..10000 at 1/100 shows as 0.00..100.00 %.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 3:
                        identifier = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // Raw 0..10000 at 1/1000 shows as 0.000..10.000 V. Parameter 4 uses the
                        // same range with a default of 10000, so the default span is 0..10 V.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 4:
                        identifier = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(10000);
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 5:
                        identifier = new ValueTypeIdentifier("IN_TEMPCMIN");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(-500);
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        // Raw -500..1000 at 1/10 shows as -50.0..100.0 degrees. The default is the
                        // bottom of the range.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 6:
                        identifier = new ValueTypeIdentifier("IN_TEMPCMAX");
                        listDisplayPriority = 1;
                        // Channel 1 defaults to 1000, which is 100.0 degrees at 1/10 scale.
                        // Channels 2 and 3 default to 500, which is 50.0 degrees.
                        defaultRawValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(500))
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(1000))
                                .build(defIndex);
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 7:
                        identifier = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The offset range of raw -1000..1000 shows as -100.0..100.0 degrees.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 8:
                        identifier = new ValueTypeIdentifier("IN_RHBPMIN");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 9:
                        identifier = new ValueTypeIdentifier("IN_RHBPMAX");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(10000);
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 10:
                        identifier = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw -5000..5000 at 1/100 shows as -50.00..50.00 %.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 11:
                        identifier = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 12:
                        identifier = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(2000);
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 13:
                        identifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The scale is 1, so raw values are ppm directly, here -200..200 ppm.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 14:
                        identifier = new ValueTypeIdentifier("IN_CONTON_BP");
                        listDisplayPriority = 1;
                        // The default 9000 is 90.00 %. Parameter 15 defaults to 1000, which is
                        // 10.00 %.
                        defaultRawValue = ValueRawData.instantiateSigned16(9000);
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 15:
                        identifier = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(1000);
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 16:
                        identifier = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(100);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        // Raw values are tens of ohms at 10 per 1. Raw 0..30000 shows as 0..300000
                        // ohm, and the default raw 100 shows as 1000 ohm. These entries use
                        // unsigned 16-bit raw values to match the UINT_16 data type, so the
                        // default and range constructors must stay in step with it.
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);

                        dataType = ValueDataType.UINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 17:
                        identifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(50);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);

                        dataType = ValueDataType.UINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 18:
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Each hold time is split across three registers: seconds 0..59 (here),
                        // minutes 0..59 and hours 0..60. Parameters 21..23 repeat the same layout.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 19:
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 20:
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 21:
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 22:
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 23:
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 24:
                        identifier = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        listDisplayPriority = 1;
                        // Channel 3 defaults to 3500 (35.00 %). Channels 1 and 2 default to 0.
                        defaultRawValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(3500))
                                .build(defIndex);
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 25:
                        identifier = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        listDisplayPriority = 1;
                        // Channel 3 defaults to 6000 (60.00 %). Channels 1 and 2 default to 10000
                        // (100.00 %). With parameter 24, this gives channel 3 a default span of
                        // 35.00..60.00 %.
                        defaultRawValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(10000))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(6000))
                                .build(defIndex);
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 26:
                        identifier = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(100);
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // All change-limit parameters (26..31) have a lower bound of 1, so zero is
                        // outside the range. Here raw 1..5000 at 1/1000 is 0.001..5.000 V, and the
                        // default 100 is 0.100 V.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 27:
                        identifier = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(5);
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 28:
                        identifier = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(500);
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 29:
                        identifier = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(50);
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 30:
                        identifier = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(50);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(15000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);

                        dataType = ValueDataType.UINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 31:
                        identifier = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(100);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        // Unlike parameter 30, this limit is signed with 1/10 scale. Raw 1..1000
                        // shows as 0.1..100.0 ohm, and the default 100 shows as 10.0 ohm.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 32:
                        identifier = new ValueTypeIdentifier("IN_RESHIMIN");
                        // Parameters 32..34 use display priority 0. Most others use 1, while
                        // parameters 1 and 2 keep the fallback -1.
                        listDisplayPriority = 0;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);

                        dataType = ValueDataType.UINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 33:
                        identifier = new ValueTypeIdentifier("IN_RESHIMAX");
                        listDisplayPriority = 0;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(1000);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);

                        dataType = ValueDataType.UINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 34:
                        identifier = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        listDisplayPriority = 0;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-10000), ValueRawData.instantiateSigned16(10000));
                        // This offset is signed because it can be negative. Raw -10000..10000 at
                        // 10 per 1 shows as -100000..100000 ohm.
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    // The loop runs only 0..34 and every index has a case, so this branch is
                    // reached only if the loop bound is raised. Such indexes keep the "UNDEFINED"
                    // identifier and the full range, but get priority 1.
                    default:
                        listDisplayPriority = 1;
                        break;
                }

                DeviceValueType valueType;

                // The option-list type is chosen by matching the identifier string set in the
                // switch, so renaming "IN_TYPE" or "IN_ODENA" there without changing it here turns
                // the value into a plain numeric type. For these two, the scale, unit and range
                // worked out above are not used.
                if( identifier.getIDString().equals("IN_TYPE") ) {
                    OptionListValueType mutableOptionValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                    // The option sets are read while this method runs, so both fields must be
                    // populated before defineInputParameters is called.
                    mutableOptionValueType.setOptionSet(inputTypeOptionSet);
                    valueType = mutableOptionValueType;
                } else if( identifier.getIDString().equals("IN_ODENA") ) {
                    OptionListValueType mutableOptionValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                    mutableOptionValueType.setOptionSet(disabledEnabledOptionSet);
                    valueType = mutableOptionValueType;
                } else {
                    // All other parameters carry the explicit scale, unit and range chosen in the
                    // switch.
                    valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, range);
                }

                DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueType);
                // The default is set as built and is not checked against the range here. Per-case
                // defaults must be kept inside their own range.
                deviceValue.setDefaultValue(defaultRawValue);
                deviceValue.setListDisplayPriority(listDisplayPriority);

                // This runs once per channel and parameter, which registers 3 × 35 = 105
                // definitions.
                addParameterDefinition(deviceValue, parameterDefinitionAddress);
            }
        }
    }

    /*
     * Modbus map description that fills the handlers inherited from ModbusMapDescription with option
     * sets, input screen definitions and output measurement visibility rules.
     */
    /**
     * Creates the INPUT_TYPE_SET_1 option set and registers it with the option set handler. Each
     * call builds a new set and registers it again.
     */
    private void defineInputRelatedOptionSets(){
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // The set is declared SINT_16 and every option's raw value is built with
        // instantiateSigned16, so the set type and the raw data have to be changed together.
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);


        ValueOption inputNotInUseOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"),ValueRawData.instantiateSigned16(0),0);
        // Only the not-used option carries ChannelNotInUseValueOptionModifier; the other input
        // types are added without modifiers.
        inputNotInUseOption.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(inputNotInUseOption);

        // In every option of this set the third argument is ten times the raw value, for example
        // raw 7 gives 70, so an inserted option keeps that step.
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"),ValueRawData.instantiateSigned16(1),10));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"),ValueRawData.instantiateSigned16(2),20));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"),ValueRawData.instantiateSigned16(3),30));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"),ValueRawData.instantiateSigned16(4),40));

        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"),ValueRawData.instantiateSigned16(5),50));
        // Raw values skip 6, so a register reading of 6 matches none of the options in this set.
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"),ValueRawData.instantiateSigned16(7),70));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"),ValueRawData.instantiateSigned16(8),80));

        // Registration comes after the last addOption, so the registered set already holds all
        // eight options.
        getDeviceValueHandler().getValueStore().addOptionSet(inputTypeOptionSet);

    }

    /**
     * Builds one screen definition per input type, each limited to the channels from
     * generateChannelSpecifiers(1,3) and to one option identifier. INPUT_TYPE_NOT_USED gets no
     * screen definition here. Every definition is a separate object, so a value added to one input
     * type does not appear on the others.
     */
    private void defineInputScreenCombinations(){
        ValueOptionBasedScreenDefinition inVoltageDefinition = new ValueOptionBasedScreenDefinition();
        inVoltageDefinition.addAllowedChannels(generateChannelSpecifiers(1,3));
        // This string has to equal an identifier added to inputTypeOptionSet, or the screen names
        // an option the set does not contain.
        inVoltageDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));

        getScreenDefinitionHandler().addCombination(inVoltageDefinition);

        ValueOptionBasedScreenDefinition inTemperatureDefinition = new ValueOptionBasedScreenDefinition();
        inTemperatureDefinition.addAllowedChannels(generateChannelSpecifiers(1,3));
        inTemperatureDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));

        getScreenDefinitionHandler().addCombination(inTemperatureDefinition);

        ValueOptionBasedScreenDefinition inRhDefinition = new ValueOptionBasedScreenDefinition();
        inRhDefinition.addAllowedChannels(generateChannelSpecifiers(1,3));
        inRhDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RH"));

        getScreenDefinitionHandler().addCombination(inRhDefinition);


        ValueOptionBasedScreenDefinition inCo2Definition = new ValueOptionBasedScreenDefinition();
        inCo2Definition.addAllowedChannels(generateChannelSpecifiers(1,3));
        inCo2Definition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));

        getScreenDefinitionHandler().addCombination(inCo2Definition);

        ValueOptionBasedScreenDefinition inNTCDefinition = new ValueOptionBasedScreenDefinition();
        inNTCDefinition.addAllowedChannels(generateChannelSpecifiers(1,3));
        inNTCDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));


        // Unlike the voltage, temperature, RH and CO2 screens, the NTC screen lists neither
        // IN_VOLTMV_MIN/MAX nor IN_COVLIMIT_VOLT.
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));

        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // The NTC screen pairs the temperature limit with IN_COVLIMIT_RESHI.
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));

        getScreenDefinitionHandler().addCombination(inNTCDefinition);

        ValueOptionBasedScreenDefinition inResistanceDefinition = new ValueOptionBasedScreenDefinition();
        inResistanceDefinition.addAllowedChannels(generateChannelSpecifiers(1,3));
        inResistanceDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));

        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));


        // The resistance trigger uses the DAOHM on/off thresholds in place of the IN_CONTON_BP and
        // IN_CONTOFF_BP values that the other input types list.
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));

        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));

        getScreenDefinitionHandler().addCombination(inResistanceDefinition);

        ValueOptionBasedScreenDefinition inPotentiometerDefinition = new ValueOptionBasedScreenDefinition();
        inPotentiometerDefinition.addAllowedChannels(generateChannelSpecifiers(1,3));
        inPotentiometerDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));

        // The potentiometer screen lists no on/off thresholds and no hold times. It adds the
        // IN_RESHI range and offset values.
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIMIN"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIMAX"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIOFFSET"));

        getScreenDefinitionHandler().addCombination(inPotentiometerDefinition);

    }

    /**
     * Creates the ROU_MEASUREMENT_FAN_SPEED option set and registers it with the option set
     * handler.
     */
    private void defineMeasurementRelatedOptionSets(){


        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"),ValueRawData.instantiateSigned16(0),0));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"),ValueRawData.instantiateSigned16(1),10));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"),ValueRawData.instantiateSigned16(2),20));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"),ValueRawData.instantiateSigned16(3),30));
        // Auto is raw value 4, directly after the three numbered speeds at raw 1 to 3. Raw 0 is
        // ROU_FANSPEED_0.
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"),ValueRawData.instantiateSigned16(4),40));

        // The set has to be registered before anything looks it up by its name string.
        getDeviceValueHandler().getValueStore().addOptionSet(measuredRouFanSpeedSet);

    }

    /**
     * Registers which measurements are visible for each output type. Voltage and 6-way valve
     * outputs show power and voltage. Fan outputs show voltage and both fan speed forms but no
     * power. The three 24VAC types show power and triac state.
     */
    private void defineOutputMeasurementRules(){
        IOMeasurementVisibilityDefinition voltageVisibleDefinition = new IOMeasurementVisibilityDefinition();
        // The output rules use generateChannelSpecifiers(1,4), while the input screens use
        // generateChannelSpecifiers(1,3).
        voltageVisibleDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        // The selection type string has to match an output type option identifier exactly. Each of
        // the six definitions in this method names a single output type.
        voltageVisibleDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        voltageVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        voltageVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));

        getMeasurementHandler().addOutputDefinition(voltageVisibleDefinition);

        IOMeasurementVisibilityDefinition valveVisibleDefinition = new IOMeasurementVisibilityDefinition();
        valveVisibleDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        valveVisibleDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        valveVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        valveVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));

        getMeasurementHandler().addOutputDefinition(valveVisibleDefinition);

        IOMeasurementVisibilityDefinition fanVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        fanVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        fanVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        fanVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        fanVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        fanVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));

        getMeasurementHandler().addOutputDefinition(fanVisibilityDefinition);

        IOMeasurementVisibilityDefinition triacPwmVisibleDefinition = new IOMeasurementVisibilityDefinition();
        triacPwmVisibleDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        triacPwmVisibleDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        triacPwmVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        triacPwmVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));

        getMeasurementHandler().addOutputDefinition(triacPwmVisibleDefinition);

        IOMeasurementVisibilityDefinition triacRaise3PVisibleDefinition = new IOMeasurementVisibilityDefinition();
        triacRaise3PVisibleDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        triacRaise3PVisibleDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        triacRaise3PVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        triacRaise3PVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));

        getMeasurementHandler().addOutputDefinition(triacRaise3PVisibleDefinition);

        IOMeasurementVisibilityDefinition triacLower3PVisibleDefinition = new IOMeasurementVisibilityDefinition();
        triacLower3PVisibleDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        triacLower3PVisibleDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        triacLower3PVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        triacLower3PVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));

        getMeasurementHandler().addOutputDefinition(triacLower3PVisibleDefinition);
    }

    /*
     * This is a Modbus map that lists the per-output configuration holding registers for a device with
     * four outputs. Each register is described by identifier, value type, unit, scale, range and
     * default.
     */
    /**
     * Builds one parameter definition for each used register of each output and registers it at
     * its holding register address. Which value type is built depends on the parameter identifier.
     */
    private void defineOutputParameters() {
        for(int outputNr = 1; outputNr <= NUMBER_OF_OUTPUTS; outputNr++) {
            // Parameters run from 0 to 51, which is 52 registers per output. Numbers 5, 46 and 47
            // are skipped, so each output gets 49 parameters and four outputs get 196. The switch
            // below has no default branch. If this bound is raised without a new case, the extra
            // register is still added under the identifier "UNDEFINED" with the full signed 16-bit
            // range.
            for (int parameterNr = 0; parameterNr <= 51; parameterNr++) {
                // Each output owns a block of 100 holding registers from 1000 + outputNr * 100.
                // Output 1 parameter 0 is 1100, output 2 parameter 10 is 1210, and output 4
                // parameter 51 is 1451. The blocks stay apart only while parameterNr stays below
                // 100.
                int registerLogicalAddress = 1000 + outputNr * 100 + parameterNr;
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(registerLogicalAddress));

                DeviceValueType valueType;

                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                // No case changes the data type, so every register is a signed 16-bit value. Every
                // range used here fits within it, with 20000 as the largest bound.
                ValueDataType dataType = ValueDataType.SINT_16; //Default

                ValuePresentationType presentationType = ValuePresentationType.NUMERIC; //Default

                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); //Default
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);           //Default
                // All of these locals are declared inside the loop body, so each register starts
                // from the same defaults. If they were moved out of the loop, a scale, unit or off
                // value set for one parameter would carry over into the next.
                ValueRawData offValue = null;
                // This full signed 16-bit range is kept only if no case replaces it. Every case
                // that reaches the end of the loop body sets its own range.
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-32768),       //Default
                        ValueRawData.instantiateSigned16(32767));       //Default
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);    //Default
                // Every parameter uses this OUTPUT_CONF_PARAMETER specifier for its own output
                // number, except parameter 0, which replaces it.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, outputNr);

                switch (parameterNr) {
                    case(0):{
                        identifier = new ValueTypeIdentifier("OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Only the output type register is marked as the type selection for its
                        // channel. All other registers of the output stay configuration
                        // parameters.
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, outputNr);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(5));
                        // Defaults differ per output. Outputs 3 and 4 get 1 and 3, and outputs 1
                        // and 2 fall back to the generic 4. All of these lie inside the 0..5 range
                        // set just above.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(4))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(1))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(3))
                                .build(outputNr);
                        break;
                    }
                    case (1): {
                        identifier = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(9));
                        defaultValue = ValueRawData.instantiateSigned16(1);
                        break;
                    }

                    case (2): {
                        identifier = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(6));
                        // Output 1 gets the generic 0, and outputs 2, 3 and 4 get 1, 5 and 6. Each
                        // is within the 0..6 range.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(1))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(5))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(6))
                                .build(outputNr);
                        break;
                    }

                    case (3): {
                        identifier = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(4));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (4): {
                        // The default of 720 s lies inside the 0..1200 s range.
                        identifier = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1200));
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        break;
                    }

                    // Inside the switch, continue applies to the enclosing for loop. This register
                    // gets no parameter and addParameterDefinition is skipped for it.
                    case(5): {
                        //No parameter defined at this register
                        continue;
                    }

                    case (6): {
                        identifier = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (7): {
                        identifier = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (8): {
                        identifier = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (9): {     //OUT_FORCE_INVERSION
                        identifier = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (10): {     //OUT_FORCE_VALUE
                        identifier = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        // Percentages are stored in hundredths. The raw range 0..10000 reads as
                        // 0.00..100.00 %, and a raw 2550 reads as 25.50 %.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (11): {     //OUT_OFF_VALUE
                        identifier = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (12): {     //OUT_INVERT24VAC
                        identifier = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (13): {     //OUT_ODENA
                        identifier = new ValueTypeIdentifier("OUT_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (14): {     //OUT_ODVALUE
                        identifier = new ValueTypeIdentifier("OUT_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (15): {     //OUT_EFFINRANGE_MIN
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (16): {     //OUT_EFFINRANGE_MAX
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // The minimum defaults to 0 and the maximum to 10000, so by default the
                        // full 0.00..100.00 % span is used.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    }

                    case (17): {     //OUT_SCALMODE_INPUT
                        identifier = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (18): {     //OUT_SCALMIN_M1
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (19): {     //OUT_SCALMIN_M2
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (20): {     //OUT_SCALMIN_M3
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (21): {     //OUT_SCALMAX_M1
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (22): {     //OUT_SCALMAX_M2
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (23): {     //OUT_SCALMAX_M3
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (24): {     //OUT_VOLTMIN
                        identifier = new ValueTypeIdentifier("OUT_VOLTMIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        // Voltages are stored in thousandths. The raw range 0..10000 reads as
                        // 0.000..10.000 V.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (25): {     //OUT_VOLTMAX
                        identifier = new ValueTypeIdentifier("OUT_VOLTMAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // Paired with the minimum of 0, this makes the default span the full
                        // 0.000..10.000 V.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    }

                    case (26): {     //OUT_CURRMIN
                        identifier = new ValueTypeIdentifier("OUT_CURRMIN");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20000));
                        // With 1/1000 scale, the raw range 0..20000 reads as 0.000..20.000 in the
                        // milliampere unit.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (27): {     //OUT_CURRMAX
                        identifier = new ValueTypeIdentifier("OUT_CURRMAX");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // Paired with the minimum of 0, this makes the default span the full raw
                        // 0..20000.
                        defaultValue = ValueRawData.instantiateSigned16(20000);
                        break;
                    }

                    case (28): {     //OUT_FANSPEED
                        identifier = new ValueTypeIdentifier("OUT_FANSPEED");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,

                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(9));
                        defaultValue = ValueRawData.instantiateSigned16(4);
                        break;
                    }

                    case (29): {     //OUT_STEPVOLT_0
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,

                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (30): {     //OUT_STEPVOLT_1
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // Only output 4 has nonzero step voltage defaults. Across parameters
                        // 29..32 they rise as 0, 3000, 5000 and 10000, which read as 0, 3.000,
                        // 5.000 and 10.000 V at 1/1000 scale.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(3000))
                                .build(outputNr);
                        break;
                    }

                    case (31): {     //OUT_STEPVOLT_2
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(5000))
                                .build(outputNr);
                        break;
                    }

                    case (32): {     //OUT_STEPVOLT_3
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(10000))
                                .build(outputNr);
                        break;
                    }

                    case (33): {     //OUT_STEPPWR_0
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    case (34): {     //OUT_STEPPWR_1
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // These pair with the output 4 step voltages. Parameters 33..36 default to
                        // 0, 3300, 6600 and 10000, which read as 0, 33.00, 66.00 and 100.00 % at
                        // 1/100 scale.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(3300))
                                .build(outputNr);
                        break;
                    }

                    case (35): {     //OUT_STEPPWR_2
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(6600))
                                .build(outputNr);
                        break;
                    }

                    case (36): {     //OUT_STEPPWR_3
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(10000))
                                .build(outputNr);
                        break;
                    }

                    case (37): {     //OUT_FANSTEP_DELAY
                        identifier = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3600));
                        // Only output 4 gets a 30 s step delay by default. Other outputs default
                        // to 0.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(30))
                                .build(outputNr);
                        break;
                    }

                    case (38): {     //OUT_PWM_PERIOD
                        identifier = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1200));
                        // Outputs 1, 2 and 4 default to 90 s and output 3 to 0. The range is
                        // 0..1200.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(90))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(90))
                                .setChannelDefault(4, ValueRawData.instantiateSigned16(90))
                                .build(outputNr);
                        break;
                    }

                    case (39): {     //OUT_JAMPREV_INTERVAL
                        identifier = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(7));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }

                    // The range starts at 1, so 0 is not accepted. A raw 1..5000 reads as
                    // 0.001..5.000 V, and the default 100 reads as 0.100 V.
                    case (40): {     //OUT_COVLIMIT_VOLT
                        identifier = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(5000));
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }

                    // The range starts at 1. A raw 1..10000 reads as 0.001..10.000 at 1/1000
                    // scale, and the default 500 reads as 0.500.
                    case (41): {     //OUT_COVLIMIT_CURR
                        identifier = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }

                    // Defaults across parameters 42..45 are 0, 5000, 5000 and 10000, which read as
                    // 0, 5.000, 5.000 and 10.000 V.
                    case (42): {     //OUT_6WVOLT_0
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }

                    case (43): {     //OUT_6WVOLT_1
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(5000);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }

                    case (44): {     //OUT_6WVOLT_2
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(5000);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }

                    case (45): {     //OUT_6WVOLT_3
                        identifier = new ValueTypeIdentifier("OUT_6WVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }

                    case (46):
                    case (47): {
                        //No parameters defined at these registers
                        continue;
                    }

                    // The default of 0 lies below the 1..10 range and equals the off value set
                    // below. A new output therefore starts with this parameter at its off value
                    // and not at a value inside the range.
                    case (48): {     //OUT_FAN_BOOST_TIME
                        identifier = new ValueTypeIdentifier("OUT_FAN_BOOST_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(10));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        offValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        break;
                    }

                    case (49): {     //OUT_FAN_BOOST_VOLTAGE
                        identifier = new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    }
                    case (50): {     //OUT_MAX_FAN_STEP_IN_AUTO_MODE
                        identifier = new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    // As with parameter 48, the default of 0 lies outside the 1..300 range and
                    // matches the off value.
                    case (51): {     //OUT_FAN_TURN_OFF_DELAY
                        identifier = new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(300));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        offValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                }

                // The value type is picked by identifier string, so every name here must match the
                // string set in the first switch exactly. A mismatch falls through to the numeric
                // default type. For the option-list identifiers only identifier and dataType are
                // passed on, so the unit, scale and range chosen above do not reach those value
                // types.
                switch (identifier.getIDString()) {
                    case "OUT_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputTypeOptionSet);
                        break;
                    case "OUT_SOURCE_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputControlInputTypeSet);
                        break;
                    case "OUT_CTRLTYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputControllerOutputTypeSet);
                        break;
                    case "OUT_3P_RAISE_LINK":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(output3PRaiseLinkOptionSet);
                        break;
                    case "OUT_ROU_OUT_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputRoomUnitOutputTypeSet);
                        break;
                    case "OUT_ROU_FORCING_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputForcingTypeSet);
                        break;
                    case "OUT_FORCING_INPUT":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputForcingInputTypeSet);
                        break;
                    // These three parameters share one option set, and each has the range 0..1.
                    case "OUT_INVERT24VAC":
                    case "OUT_FORCE_INVERSION":
                    case "OUT_ODENA":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_SCALMODE_INPUT":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputPowerScalingModeOptionSet);
                        break;
                    case "OUT_FANSPEED":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputFanSpeedSelectionSet);
                        break;
                    case "OUT_MAX_FAN_STEP_IN_AUTO_MODE":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputMaxFanAutoSpeedSet);
                        break;
                    case "OUT_JAMPREV_INTERVAL":
                        valueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputJamPreventionIntervalSelectionSet);
                        break;
                    default:
                        // Every identifier not listed above becomes a plain numeric value carrying
                        // the scale, unit and range set in the first switch.
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier,
                                dataType,
                                presentationType,
                                scale,
                                unit,
                                range);
                }

                DeviceValue parameter = new DeviceValue(ioSpecifier, valueType);
                // Only parameters 48 and 51 assign an off value, so every other parameter leaves
                // the off value unset.
                if (offValue != null) {
                    parameter.setOffValue(offValue);
                }
                parameter.setDefaultValue(defaultValue);

                // Each definition is stored together with the holding register address computed
                // for this output and parameter.
                addParameterDefinition(parameter, modbusAddress);
            }
        }

    }

    /*
     * Defines the modbus mapping of a ProximaCuLightHardware device.
     */
    /**
     * Builds each output option set, fills it, and passes it to getDeviceValueHandler().A().b. The
     * fields stay null until this method has run. Each block follows the same order: create, set
     * the data type, add every option, then hand the set over.
     */
    private void defineOutputRelatedOptionSets() {
        // Output TYPE selection
        this.outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        // Every set in this method is declared SINT_16, and every option uses instantiateSigned16
        // to match. A new option must stay within -32768 … 32767, and a set's data type and its
        // raw constructors must change together.
        this.outputTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // The zero option is built apart from the others so that a modifier can be attached before
        // it is added to the set.
        ValueOptionIdentifier voi = new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED");
        ValueRawData vrd = ValueRawData.instantiateSigned16(0);
        ValueOption option = new ValueOption(voi, vrd, 0);
        option.addModifier(new ChannelNotInUseValueOptionModifier()); // Make sure that if this is the selected option the channel is seen to be not in use
        this.outputTypeOptionSet.addOption(option);
        // In this set the third argument steps by 10 (10, 20 … 60) while the raw value steps by 1
        // (1 … 6). The two numbers are independent, and only the raw value follows the 0 … 6
        // sequence.
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"), ValueRawData.instantiateSigned16(1), 10));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"), ValueRawData.instantiateSigned16(2), 20));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"), ValueRawData.instantiateSigned16(3), 30));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"), ValueRawData.instantiateSigned16(4), 40));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"), ValueRawData.instantiateSigned16(5), 50));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"), ValueRawData.instantiateSigned16(6), 60));
        // This set is handed over only after all seven options, including the modified zero
        // option, have been added.
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputTypeOptionSet);

        // Control input TYPE selection
        this.outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        this.outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is BMS control. Raw 1 … 3 are the controllers and raw 4 … 6 are inputs 1 … 3, so
        // input n is sent as n + 3.
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"), ValueRawData.instantiateSigned16(0), 0));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"), ValueRawData.instantiateSigned16(1), 1));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"), ValueRawData.instantiateSigned16(2), 2));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"), ValueRawData.instantiateSigned16(3), 3));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"), ValueRawData.instantiateSigned16(4), 4));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"), ValueRawData.instantiateSigned16(5), 5));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"), ValueRawData.instantiateSigned16(6), 6));
        // Raw values 7 to 9 are skipped, and the room units sit at 10 and 11. Do not close the
        // gap, since the raw value is what is written for the option.
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(10), 10));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(11), 11));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputControlInputTypeSet);

        // Controller output TYPE selection
        this.outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        this.outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"), ValueRawData.instantiateSigned16(0), 0));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"), ValueRawData.instantiateSigned16(1), 1));
        // HEATING_AND_COOLING sends raw 6 but takes 2 as its third argument, so the raw values
        // here do not follow the listing numbers. CHANGEOVER through MAX_PWR are shifted by one
        // against them. Keep each raw value paired with its identifier when reordering or
        // inserting.
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"), ValueRawData.instantiateSigned16(6), 2));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"), ValueRawData.instantiateSigned16(2), 3));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"), ValueRawData.instantiateSigned16(3), 4));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"), ValueRawData.instantiateSigned16(4), 5));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"), ValueRawData.instantiateSigned16(5), 6));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputControllerOutputTypeSet);

        // ROU TYPE
        this.outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        this.outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);
        // The raw values 0 … 2 index the room unit quantity in the order temperature, RH, CO2.
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"), ValueRawData.instantiateSigned16(0), 0));
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_RH"), ValueRawData.instantiateSigned16(1), 1));
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_CO2"), ValueRawData.instantiateSigned16(2), 2));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputRoomUnitOutputTypeSet);

        // Force type input selection
        this.outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        this.outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 means no forcing input is selected. Raw 1 … 3 follow the input number.
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        // Raw values 4 to 6 are skipped here, so room unit 1 is 7 and room unit 2 is 8. The
        // control input set above uses 10 and 11 for the same room units, so the two sets cannot
        // share numbers.
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputForcingInputTypeSet);

        // Forcing logical TYPE output selection
        this.outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        this.outputForcingTypeSet.setDataType(ValueDataType.SINT_16);
        // The forcing type is a separate setting from the forcing input above, and its raw values
        // run 0 … 3 with no gaps.
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_CONTACT"), ValueRawData.instantiateSigned16(3), 3));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputForcingTypeSet);

        // 3P RAISE LINK - LINKED OUTPUT SELECTION
        this.output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        this.output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 means no output is linked, and raw 1 or 2 names the linked output by number.
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"), ValueRawData.instantiateSigned16(0), 0));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.output3PRaiseLinkOptionSet);

        //Power Scale TYPE
        this.outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        this.outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 disables power scaling. Raw 1 and 2 pick a controller, and raw 3 is automatic.
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"), ValueRawData.instantiateSigned16(1), 1));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"), ValueRawData.instantiateSigned16(2), 2));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_AUTO"), ValueRawData.instantiateSigned16(3), 3));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputPowerScalingModeOptionSet);

        // Fan SPEED Selection
        this.outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        this.outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_0"), ValueRawData.instantiateSigned16(0), 0));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_1"), ValueRawData.instantiateSigned16(1), 1));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_2"), ValueRawData.instantiateSigned16(2), 2));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_3"), ValueRawData.instantiateSigned16(3), 3));
        // Raw 0 … 3 are fixed steps, 4 and 5 are the two automatic modes, and 6 … 9 follow a room
        // unit. The _EC variants are kept 2 above their plain counterparts (6→8, 7→9).
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"), ValueRawData.instantiateSigned16(4), 4));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"), ValueRawData.instantiateSigned16(5), 5));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(6), 6));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(7), 7));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1_EC"), ValueRawData.instantiateSigned16(8), 8));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2_EC"), ValueRawData.instantiateSigned16(9), 9));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputFanSpeedSelectionSet);

        // Seasonal fan controls:
        // Fan Jam prevention interval
        this.outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
        this.outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_OFF"), ValueRawData.instantiateSigned16(0), 0));
        // The raw value equals the interval in days, for example raw 3 is
        // JAM_PREVENTION_INTERVAL_3_DAYS. Raw 0 turns the prevention off rather than meaning a
        // zero-day interval.
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"), ValueRawData.instantiateSigned16(1), 1));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"), ValueRawData.instantiateSigned16(2), 2));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"), ValueRawData.instantiateSigned16(3), 3));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"), ValueRawData.instantiateSigned16(4), 4));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"), ValueRawData.instantiateSigned16(5), 5));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"), ValueRawData.instantiateSigned16(6), 6));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"), ValueRawData.instantiateSigned16(7), 7));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputJamPreventionIntervalSelectionSet);

        // Max Fan Speed
        this.outputMaxFanAutoSpeedSet = new ValueOptionSet("OUTPUT_MAX_AUTO_FAN_SPEED_SET");
        this.outputMaxFanAutoSpeedSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is OFF, and raw 1 … 3 are the speed of the same number. Here the third argument
        // matches the raw value.
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_OFF"), ValueRawData.instantiateSigned16(0), 0));
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_1"), ValueRawData.instantiateSigned16(1), 1));
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_2"), ValueRawData.instantiateSigned16(2), 2));
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_3"), ValueRawData.instantiateSigned16(3), 3));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputMaxFanAutoSpeedSet);
    }

    /**
     * Here all rules need to be defined that make certain parameters visible or invisible, depending on the value of
     * another parameter value. Parameters can be hidden based on the value of a single parameter, or based on a
     * multitude of parameters.
     */

    private void defineOutputRelatedVisibilityRules()
    {
        // Each rule below is keyed by the parameter named in the builder's constructor and is only
        // registered once built and passed to c(). A target with no registered rule gets no
        // condition from this method. The conditions all read other output parameters, so a screen
        // only gets the intended behaviour when the controlling parameter is listed on it too.
        ParameterVisibilityRuleBuilder outPutCntrolTypeVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // These three EQUALS sub-rules each target a single source value. OUT_SOURCE_TYPE holds
        // one value at a time, so at most one of them can match at once. Adding another source
        // value that needs OUT_CTRLTYPE means adding another EQUALS sub-rule here.
        outPutCntrolTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1); // Control out type is only relevant when Out_source_type equals 1
        outPutCntrolTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2); // Control out type is only relevant when Out_source_type equals 2
        outPutCntrolTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3); // Control out type is only relevant when Out_source_type equals 3
        getDeviceValueCollection().addVisibilityRule(outPutCntrolTypeVisibilityRuleBuilder.build());

        // OUT_ROU_OUT_TYPE uses a separate set of source values (10 and 11) from the one that
        // shows OUT_CTRLTYPE (1 to 3). No single OUT_SOURCE_TYPE value makes both of them relevant
        // at once.
        ParameterVisibilityRuleBuilder outRouOutTypeVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        outRouOutTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 10); // ROU out type is only relevant when Out_source_type equals 10
        outRouOutTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 11); // ROU out type is only relevant when Out_source_type equals 11
        getDeviceValueCollection().addVisibilityRule(outRouOutTypeVisibilityRuleBuilder.build());

        // At forcing input 7 or 8, this parameter and the two force rules below all apply
        // together. The force rules accept any value above 0, so they also cover 7 and 8.
        ParameterVisibilityRuleBuilder outRouOutForcingTypeVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        outRouOutForcingTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7); // ROU forcing type is only relevant when OUT_FORCING_INPUT equals 7
        outRouOutForcingTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8); // ROU forcing type is only relevant when OUT_FORCING_INPUT equals 8
        getDeviceValueCollection().addVisibilityRule(outRouOutForcingTypeVisibilityRuleBuilder.build());

        // GREATER_THAN is strict. OUT_FORCING_INPUT equal to 0 leaves the force value hidden, and
        // 1 is the smallest value that shows it.
        ParameterVisibilityRuleBuilder outForceValueVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        outForceValueVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // Force value is only relevant when OUT_FORCING_INPUT is greater than '0'
        getDeviceValueCollection().addVisibilityRule(outForceValueVisibilityRuleBuilder.build());

        // This uses the same condition as OUT_FORCE_VALUE. Changing one of the two without the
        // other lets the force value and its inversion drift out of step.
        ParameterVisibilityRuleBuilder outForceInversionVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        outForceInversionVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // Force inversion is only relevant when OUT_FORCING_INPUT is greater than '0'
        getDeviceValueCollection().addVisibilityRule(outForceInversionVisibilityRuleBuilder.build());

        // This rule depends on OUT_SOURCE_TYPE being above 0. It does not share the forcing-input
        // condition used by the two rules above.
        ParameterVisibilityRuleBuilder outOffValueVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        outOffValueVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT OFF value is only relevant when OUT_SOURCE_TYPE is greater than '0'
        getDeviceValueCollection().addVisibilityRule(outOffValueVisibilityRuleBuilder.build());

        // The six scaling limits (MIN and MAX for M1 to M3) each get their own builder with the
        // identical condition, OUT_SCALMODE_INPUT > 0. A new scaling parameter needs its own
        // builder and rule here, because nothing ties them together.
        ParameterVisibilityRuleBuilder outScalMinM1VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        outScalMinM1VisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT_SCALMIN_M1 is only relevant when OUT_SCALMODE_INPUT is greater than '0'
        getDeviceValueCollection().addVisibilityRule(outScalMinM1VisibilityRuleBuilder.build());

        ParameterVisibilityRuleBuilder outScalMinM2VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        outScalMinM2VisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT_SCALMIN_M2 is only relevant when OUT_SCALMODE_INPUT is greater than '0'
        getDeviceValueCollection().addVisibilityRule(outScalMinM2VisibilityRuleBuilder.build());

        ParameterVisibilityRuleBuilder outScalMinM3VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        outScalMinM3VisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT_SCALMIN_M3 is only relevant when OUT_SCALMODE_INPUT is greater than '0'
        getDeviceValueCollection().addVisibilityRule(outScalMinM3VisibilityRuleBuilder.build());

        ParameterVisibilityRuleBuilder outScalMaxM1VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        outScalMaxM1VisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT_SCALMAX_M1 is only relevant when OUT_SCALMODE_INPUT is greater than '0'
        getDeviceValueCollection().addVisibilityRule(outScalMaxM1VisibilityRuleBuilder.build());

        ParameterVisibilityRuleBuilder outScalMaxM2VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        outScalMaxM2VisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT_SCALMAX_M2 is only relevant when OUT_SCALMODE_INPUT is greater than '0'
        getDeviceValueCollection().addVisibilityRule(outScalMaxM2VisibilityRuleBuilder.build());

        ParameterVisibilityRuleBuilder outScalMaxM3VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        outScalMaxM3VisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT_SCALMAX_M3 is only relevant when OUT_SCALMODE_INPUT is greater than '0'
        getDeviceValueCollection().addVisibilityRule(outScalMaxM3VisibilityRuleBuilder.build());

        // OUT_FAN_BOOST_VOLTAGE is only relevant when OUT_FAN_BOOST_TIME is greater than '0', so a
        // boost time of 0 hides it. Both parameters are listed only on the fan screen.
        ParameterVisibilityRuleBuilder fanBoostVoltageVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FAN_BOOST_VOLTAGE");
        fanBoostVoltageVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FAN_BOOST_TIME", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(fanBoostVoltageVisibilityRuleBuilder.build());
    }

    /**
     * Each block builds one new ValueOptionBasedScreenDefinition per output type, restricts it to
     * a channel range, and hands it to the screen definition handler. The braces give each block
     * its own scope, so the local name can be reused without sharing an object between output
     * types.
     */
    private void defineOutputScreenCombinations()
    {
        /** All combinations for the different screens (lists) within the module detail per output type: 'output voltage' **/
        {
            ValueOptionBasedScreenDefinition ScreenDefinition = new ValueOptionBasedScreenDefinition();
            // The voltage, 6-way valve and fan screens use channels 1 to 4. The 24VAC types
            // further down are limited to channels 1 to 2.
            ScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
            // This screen definition applies only when the output type option is
            // OUTPUT_TYPE_VOLTAGE.
            ScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
            // OUT_SOURCE_TYPE, OUT_FORCING_INPUT and OUT_SCALMODE_INPUT drive the visibility rules
            // above. They are listed on every output screen, next to the parameters they show or
            // hide.
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

            getScreenDefinitionHandler().addCombination(ScreenDefinition);
        }

        // 6-way valve
        {
            // Unlike the voltage screen, this list leaves out OUT_CTRLTYPE, OUT_ROU_OUT_TYPE,
            // OUT_OFF_VALUE, the effective-range limits, OUT_VOLTMIN/OUT_VOLTMAX and
            // OUT_JAMPREV_INTERVAL. It adds the four OUT_6WVOLT values instead.
            ValueOptionBasedScreenDefinition ScreenDefinition = new ValueOptionBasedScreenDefinition();
            ScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
            ScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

            getScreenDefinitionHandler().addCombination(ScreenDefinition);
        }

        // Fan
        {
            // The fan screen has the longest list. It adds the step voltages and powers (0 to 3),
            // the fan step delay, the boost pair, the auto-mode step limit and the turn-off delay
            // on top of the common output values.
            ValueOptionBasedScreenDefinition ScreenDefinition = new ValueOptionBasedScreenDefinition();
            ScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
            ScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
            // OUT_FAN_BOOST_TIME must stay listed here, because OUT_FAN_BOOST_VOLTAGE is shown
            // only when this value is greater than 0.
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_TIME"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY"));

            getScreenDefinitionHandler().addCombination(ScreenDefinition);
        }

        // 24VAC PWM
        {
            // The 24VAC PWM, 3-point raise and 3-point lower screens all allow channels 1 and 2
            // only.
            ValueOptionBasedScreenDefinition ScreenDefinition = new ValueOptionBasedScreenDefinition();
            ScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            ScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
            // OUT_INVERT24VAC appears only on the three 24VAC screens.
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
            // OUT_PWM_PERIOD is listed only on this screen.
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

            getScreenDefinitionHandler().addCombination(ScreenDefinition);
        }

        // 3-point raise
        {
            // The raise screen adds OUT_3P_ACT_OP_TIME. The lower screen below adds
            // OUT_3P_RAISE_LINK instead, so each half of a 3-point pair exposes a different extra
            // setting.
            ValueOptionBasedScreenDefinition ScreenDefinition = new ValueOptionBasedScreenDefinition();
            ScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            ScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

            getScreenDefinitionHandler().addCombination(ScreenDefinition);
        }

        // 3-point lower
        {
            // Apart from OUT_3P_RAISE_LINK, this screen lists the same values as the 3-point raise
            // screen without OUT_3P_ACT_OP_TIME.
            ValueOptionBasedScreenDefinition ScreenDefinition = new ValueOptionBasedScreenDefinition();
            ScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            ScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

            getScreenDefinitionHandler().addCombination(ScreenDefinition);
        }
    }

    /*
     * Describes the holding-register parameters of two room units and which room-unit measurements are
     * visible.
     */
    /**
     * Makes the listed room-unit measurements visible on channels 1 and 2 for the OPTION_ENABLED
     * selection type.
     */
    private void defineRoomUnitMeasurementRules(){

        IOMeasurementVisibilityDefinition mappingDef = new IOMeasurementVisibilityDefinition();

        // Channels 1 and 2 match the two room units, j = 1 and 2, used in
        // defineRoomUnitParameters.
        mappingDef.addAllowedChannels(generateChannelSpecifiers(1,2));
        mappingDef.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));

        //Temperature
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        //Setpoint
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        //CO2
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));

        //Relative humidity
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        //Fan speed
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        //Operating mode
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        //PIR-State
        mappingDef.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));

        // The definition is fully populated before it is registered with the measurement handler.
        getMeasurementHandler().addRoomUnitDefinition(mappingDef);

    }

    /**
     * Adds one parameter definition per mapped register offset for each of the two room units.
     */
    private void defineRoomUnitParameters(){
        // j is the room unit number. It is used both as the channel in the IO specifier and to
        // pick the register block.
        for(int j=1; j <= 2; j++){
            // Only offsets 0 to 39 of each 100-register block are mapped. For example, unit 2 at
            // offset 5 is register 700 + 100 + 5 = 805. Registers 740 to 799 and 840 to 899 get no
            // definition.
            for(int i=0; i <= 39; i++){

                // Each room unit has its own block of 100 registers starting at 700
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(700 + (j-1)*100 + i));
                // All locals are re-created on every iteration, so an offset that sets no scale or
                // range always gets these defaults. Nothing carries over from the previous offset.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");

                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The default range covers the whole signed 16-bit space that SINT_16 can hold.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData valueDefaultValue = ValueRawData.instantiateSigned16(0);

                // By default every offset is a configuration parameter on channel j. Case 0
                // replaces this specifier.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, j);

                // By default the list order follows the register offset. Only offsets 37 and 39
                // override it.
                int displayPriority = i;

                switch (i){
                    case 0:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_ENABLE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // This 0 to 1 range is unused for the same reason, since ROU_ENABLE
                        // becomes an option list backed by rouTypeSelectionOptionSet.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        // Only room unit 1 is enabled by default, and unit 2 starts disabled.
                        valueDefaultValue = ValueRawData.instantiateSigned16(j == 1? 1 : 0);
                        // Unlike every other offset, the enable register uses the type-selection
                        // specifier instead of a configuration parameter.
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, j);
                        break;
                    case 1:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_SPCENTER");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // This is unscaled, so the centre setpoint is whole degrees from 18 to 26,
                        // defaulting to 21.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(18), ValueRawData.instantiateSigned16(26));
                        valueDefaultValue = ValueRawData.instantiateSigned16(21);
                        break;
                    case 2:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_SPLIMIT");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // This is unscaled, with whole degrees from 1 to 16 and a default of 3.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(16));
                        valueDefaultValue = ValueRawData.instantiateSigned16(3);
                        break;
                    case 3:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_SPSTEP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5));
                        // With a 1/10 scale, raw 1 to 5 stands for 0.1 to 0.5 degrees, and the
                        // default of 5 is 0.5 degrees.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueScale.setManualIncrementStep(1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(5);
                        break;

                    case 4:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // This range is not passed on, because ROU_CONTACTMODE becomes an option
                        // list below and its choices come from rouContactModeSet.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 5:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_TEMPCMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw -500 to 1000 at 1/10 means -50.0 to 100.0 degrees, and the default
                        // is -50.0 degrees.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16(-500);
                        break;

                    case 6:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The same range as TEMPCMIN, with a default of raw 500, which is 50.0
                        // degrees.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16(500);
                        break;

                    case 7:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RHBPMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw 0 to 10000 at 1/100 means 0.00 to 100.00 %RH, and the default of
                        // 6500 is 65.00 %RH.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultValue = ValueRawData.instantiateSigned16(6500);
                        break;

                    case 8:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RHBPMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The default of 8000 is 80.00 %RH.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultValue = ValueRawData.instantiateSigned16(8000);
                        break;

                    case 9:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(700);
                        break;

                    case 10:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(1200);
                        break;

                    case 11:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CONTON_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Raw 0 to 10000 at 1/100 means 0.00 to 100.00 %.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 12:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 13:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The hold-on time is split into seconds, minutes and hours across offsets
                        // 13 to 15. Seconds and minutes accept 0 to 59.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 14:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        // The hours register accepts 0 to 60.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;


                    case 16:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 17:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 18:
                        // The hours register accepts 0 to 60, like offset 15.
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 19:
                        // Offsets 19 to 26 set no scale, so they keep the 1:1 scale from the
                        // defaults above.
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 20:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 21:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;


                    case 22:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;


                    case 23:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        // The hours register accepts 0 to 60.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 24:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 25:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 26:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    //These registers get no parameter definition
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 35:
                    case 36:
                    case 38:
                        // Inside the for loop, this continue skips the rest of the loop body. No
                        // DeviceValue is added for these offsets, which leaves 32 definitions per
                        // unit and 64 in all.
                        continue;

                    case 32:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw 1 to 500 at 1/10 means 0.1 to 50.0 degrees, and the default of 5 is
                        // 0.5 degrees.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16(5);
                        break;

                    case 33:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw 1 to 5000 at 1/100 means 0.01 to 50.00 %RH, and the default of 500
                        // is 5.00 %RH.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultValue = ValueRawData.instantiateSigned16(500);
                        break;

                    case 34:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // This is unscaled, so 1 to 1000 ppm, with a default of 50 ppm.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        valueDefaultValue = ValueRawData.instantiateSigned16(50);
                        break;

                    case 37:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueDefaultValue = ValueRawData.instantiateSigned16(0);
                        //Source and value type swap their list positions
                        displayPriority = 39;
                        break;

                    case 39:
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // No range is set here, so -1 falls within the default full signed 16-bit
                        // range. The option set decides what the stored value means.
                        valueDefaultValue = ValueRawData.instantiateSigned16(-1);
                        // This mirrors the swap in case 37. The two must change together, because
                        // no other offset uses priority 37 or 39 while offset 38 is skipped.
                        displayPriority = 37;
                        break;
                }

                DeviceValueType valueType;

                //Selection parameters become option lists, the rest plain numeric values
                switch(valueTypeIdentifier.getIDString()){
                    case "ROU_ENABLE":
                        // Option-list types get only the identifier and data type, so the unit,
                        // scale and range set above are not used for these four offsets.
                        valueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(rouTypeSelectionOptionSet);
                        break;

                    case "ROU_CONTACTMODE":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(rouContactModeSet);
                        break;

                    case "ROU_EXT_DISP_VALUE_SRC":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(rouExternalDisplaySourceSet);
                        break;

                    case "ROU_EXT_DISP_VALUE_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(rouExternalDisplayValueTypeSet);
                        break;


                    default:
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, dataType, valuePresentationType, valueScale, valueUnit, valueRange);

                }
                DeviceValue measurement = new DeviceValue(ioSpecifier, valueType);
                measurement.setDefaultValue(valueDefaultValue);
                measurement.setListDisplayPriority(displayPriority);
                // Each definition is bound to the register address computed for this unit and
                // offset.
                this.addParameterDefinition(measurement, address);
            }
        }
    }

    /*
     * Register map for this hardware. It holds the room unit option sets, the room unit settings
     * screen, the RS485 communication parameters and two status input registers. Option sets are kept
     * in fields and are also registered with the option set handler, so values and screens can refer
     * to them.
     */
    /**
     * Every set here uses SINT_16 so that negative raw values such as -1 can be stored. Each set
     * is registered with the handler only after all of its options have been added.
     */
    private void defineRoomUnitRelatedOptionSets(){
        rouTypeSelectionOptionSet =new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);

        ValueOption disabledOption = new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"),
                ValueRawData.instantiateSigned16(0),0);
        // Only the disabled option carries ChannelNotInUseValueOptionModifier. The enabled option
        // has no modifier.
        disabledOption.addModifier(new ChannelNotInUseValueOptionModifier());
        rouTypeSelectionOptionSet.addOption(disabledOption);

        rouTypeSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"),
                ValueRawData.instantiateSigned16(1),1));
        getDeviceValueHandler().getValueStore().addOptionSet(rouTypeSelectionOptionSet);


        rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        rouContactModeSet.setDataType(ValueDataType.SINT_16);
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"), ValueRawData.instantiateSigned16(0),0));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_TEMP"), ValueRawData.instantiateSigned16(1),1));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_RH"), ValueRawData.instantiateSigned16(2),2));
        rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_CO2"), ValueRawData.instantiateSigned16(3),3));
        getDeviceValueHandler().getValueStore().addOptionSet(rouContactModeSet);



        rouExternalDisplaySourceSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_SET");
        // The values here are only 0-3, or 7 for modbus provided values
        rouExternalDisplaySourceSet.setDataType(ValueDataType.SINT_16);
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_ROU_INTERNAL_MEAS"), ValueRawData.instantiateSigned16(0),0));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_1"), ValueRawData.instantiateSigned16(1),1));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_2"), ValueRawData.instantiateSigned16(2),2));
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_INPUT_3"), ValueRawData.instantiateSigned16(3),3));
        // Raw value 7 directly follows 3 with nothing in between, so raw values in this set cannot
        // be treated as positions in the option list.
        rouExternalDisplaySourceSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SRC_MODBUS_REGISTER"), ValueRawData.instantiateSigned16(7),7));
        getDeviceValueHandler().getValueStore().addOptionSet(rouExternalDisplaySourceSet);

        rouExternalDisplayValueTypeSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_TYPE_SET");
        rouExternalDisplayValueTypeSet.setDataType(ValueDataType.SINT_16);
        // A raw value of -1 needs the signed type set above. Raw value 2 is absent from this set,
        // so the values jump from 1 to 3.
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_DISABLED"), ValueRawData.instantiateSigned16(-1),-1));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_NONE"), ValueRawData.instantiateSigned16(0),0));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_TEMP"), ValueRawData.instantiateSigned16(1),1));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_CO2"), ValueRawData.instantiateSigned16(3),3));
        getDeviceValueHandler().getValueStore().addOptionSet(rouExternalDisplayValueTypeSet);

    }


    /**
     * This screen applies to the channels from generateChannelSpecifiers(1,2) when OPTION_ENABLED
     * is selected. That string must match the identifier used in rouTypeSelectionOptionSet
     * exactly.
     */
    private void defineRoomUnitScreenCombinations(){
        // Room unit settings
        ValueOptionBasedScreenDefinition rouSettingsScreen = new ValueOptionBasedScreenDefinition();
        rouSettingsScreen.addAllowedChannels(generateChannelSpecifiers(1,2));
        rouSettingsScreen.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));
        // Editable values are referred to by identifier string only, so renaming a value type
        // needs the same rename here.
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));

        // Each hold time is split into separate second, minute and hour values, and all three
        // parts are listed together.
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));

        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));

        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));

        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC"));
        rouSettingsScreen.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE"));

        getScreenDefinitionHandler().addCombination(rouSettingsScreen);

    }


    /**
     * Returns the identifiers in register order: BMS address, speed, parity and stop bits, then
     * room unit speed, parity and stop bits. The room unit port has no address entry in this list.
     */
    private List<ValueTypeIdentifier> defineRs485Settings(){
        List<ValueTypeIdentifier> outList = new ArrayList<>();

        ModbusAddress rs485AddressRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x000C));
        ValueTypeIdentifier rs485AddressIdentifier = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
        // 1 to 247 is the standard Modbus slave address range. The default of 1 lies inside it.
        BasicDeviceValueType rs485AddressTypeUnlimited = BasicDeviceValueType.instatiateWithExplicitRange(
                rs485AddressIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(247))
        );
        ValueIOSpecifier modbusAddressParameter = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue rs485ModbusAddressValue = new DeviceValue(modbusAddressParameter, rs485AddressTypeUnlimited);
        rs485ModbusAddressValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // As with every parameter defined in this method, a changed value only takes effect after
        // a reboot.
        rs485ModbusAddressValue.setRequiresReboot();
        addParameterDefinition(rs485ModbusAddressValue,rs485AddressRegister);

        outList.add(rs485AddressIdentifier);

        ValueTypeIdentifier rs485SpeedIdentifier = new ValueTypeIdentifier("BMS_RS485_SPEED");
        // Speed, parity and stop bits all default to raw value 0. Which setting 0 selects is
        // decided by the shared option sets.
        addOptionSetHoldingRegister(0x000D,rs485SpeedIdentifier,ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),serialSpeedSet,ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        outList.add(rs485SpeedIdentifier);

        ValueTypeIdentifier rs485ParityIdentifier = new ValueTypeIdentifier("BMS_RS485_PARITY");
        addOptionSetHoldingRegister(0x000E,rs485ParityIdentifier,ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),serialParitySet,ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        outList.add(rs485ParityIdentifier);

        ValueTypeIdentifier rs485StopIdentifier = new ValueTypeIdentifier("BMS_RS485_STOP");
        addOptionSetHoldingRegister(0x000F,rs485StopIdentifier,ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),serialStopBitSet,ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        outList.add(rs485StopIdentifier);

        // Own RS485 settings for the room unit.
        ValueTypeIdentifier rou485SpeedIdentifier = new ValueTypeIdentifier("ROU_RS485_SPEED");
        // The room unit block starts at 0x0011, while the BMS block ends at 0x000F. 0x0010 is not
        // defined here, so the two blocks are not contiguous.
        addOptionSetHoldingRegister(0x0011,rou485SpeedIdentifier,ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),serialSpeedSet,ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        outList.add(rou485SpeedIdentifier);

        ValueTypeIdentifier rou485ParityIdentifier = new ValueTypeIdentifier("ROU_RS485_PARITY");
        addOptionSetHoldingRegister(0x0012,rou485ParityIdentifier,ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),serialParitySet,ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        outList.add(rou485ParityIdentifier);

        ValueTypeIdentifier rou485StopIdentifier = new ValueTypeIdentifier("ROU_RS485_STOP");
        addOptionSetHoldingRegister(0x0013,rou485StopIdentifier,ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),serialStopBitSet,ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        outList.add(rou485StopIdentifier);

        return outList;
    }

    /**
     * Both status words are read-only input registers, at 0x0000 for errors and at 0x0001 for
     * info. Each is declared as a bit field whose length range has a minimum and maximum of 16,
     * which fixes it at one full 16-bit register.
     */
    private void defineStatusRegisters(){
        ModbusAddress errorStatusRegisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0000));
        BasicDeviceValueType errorStatusRegisterType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.ERROR_STATUS_REGISTER,
                ValueDataType.BIT_FIELD,
                ValuePresentationType.OPTION_MULTIPLE,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16),ValueRawData.instantiateUnsigned16(16))
        );

        ValueIOSpecifier statusRegisterSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
        addParameterDefinition(new DeviceValue(statusRegisterSpecifier, errorStatusRegisterType),errorStatusRegisterAddress);

        ModbusAddress infoStatusRegisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0001));
        BasicDeviceValueType infoStatusRegisterType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.INFO_STATUS_REGISTER,
                ValueDataType.BIT_FIELD,
                ValuePresentationType.OPTION_MULTIPLE,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16),ValueRawData.instantiateUnsigned16(16))
        );
        // Each status value gets its own specifier instance rather than reusing the error
        // register's specifier.
        ValueIOSpecifier infoRegisterSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
        addParameterDefinition(new DeviceValue(infoRegisterSpecifier, infoStatusRegisterType),infoStatusRegisterAddress);
    }

    /*
     * Register map for this hardware that registers every measurement as a DeviceValue bound to one
     * Modbus address. Each block builds a fresh specifier, value type and DeviceValue, so no two
     * definitions share those objects. All numeric values are SINT_16, so every raw range bound must
     * stay within -32768..32767.
     */
    /**
     * Adds status registers first, then per-channel blocks at fixed offsets. Inputs use
     * 100*channel + 0..7, outputs 100*channel + 1000..1005, controllers 100*channel + 2000..2006,
     * the cascade controller 2300..2302 and room units 100*channel + 600..617. The loop bounds
     * decide which blocks exist. Widening one can run into the next block: input channel 7 would
     * start at 700 on room unit 1, and controller channel 3 would start at 2300 on the cascade
     * controller.
     */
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

        // Room units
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

    /*
     * Modbus map for this hardware. Each overridden hook only delegates to per-area define methods, so
     * a new area needs a call added in every hook it touches.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
        this.defineInputMeasurementRules();
        this.defineOutputMeasurementRules();
        this.defineRoomUnitMeasurementRules();
        this.defineControllerMeasurementRules();
    }

    @Override
    protected void defineOptionSets() {
        this.defineInputRelatedOptionSets();
        this.defineOutputRelatedOptionSets();
        this.defineControllerRelatedOptionSets();
        this.defineRoomUnitRelatedOptionSets();
        this.defineCascadeControllerRelatedOptionSets();
        this.defineMeasurementRelatedOptionSets();
        // The two-state sets below pair raw 0 and 1 with the same numbers as their third argument.
        // The set's data type matches the raw constructor used, signed here and unsigned from the
        // DHCP set on.
        this.disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        this.disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        this.disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        this.disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.disabledEnabledOptionSet);
        this.activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        this.activeInactiveSet.setDataType(ValueDataType.SINT_16);
        this.activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_INACTIVE"), ValueRawData.instantiateSigned16(0), 0));
        this.activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_ACTIVE"), ValueRawData.instantiateSigned16(1), 1));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.activeInactiveSet);
        this.dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        this.dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        this.dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"), ValueRawData.instantiateUnsigned16(0), 0));
        this.dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"), ValueRawData.instantiateUnsigned16(1), 1));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.dhcpEnabledSet);
        // In the serial sets the raw register value and the third argument are offset by one. For
        // example, BAUDRATE_9600 is raw 0 with 1 and BAUDRATE_115200 is raw 5 with 6. Keep the
        // offset when adding a speed, parity or stop bit option.
        this.serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        this.serialSpeedSet.setDataType(ValueDataType.UINT_16);
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_14400"), ValueRawData.instantiateUnsigned16(1), 2));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(2), 3));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(3), 4));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_57600"), ValueRawData.instantiateUnsigned16(4), 5));
        this.serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.serialSpeedSet);
        this.serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        this.serialParitySet.setDataType(ValueDataType.UINT_16);
        this.serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        this.serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        this.serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.serialParitySet);
        this.serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        this.serialStopBitSet.setDataType(ValueDataType.UINT_16);
        this.serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        this.serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.serialStopBitSet);
        // This set has no option for raw 0; it starts at 1, so a register read of 0 matches none
        // of its options.
        this.cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        this.cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        this.cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_1"), ValueRawData.instantiateUnsigned16(1), 1));
        this.cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_2"), ValueRawData.instantiateUnsigned16(2), 2));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.cascadeInfluenceSet);
    }

    @Override
    protected void defineParameterVisibilityRules() {
        this.defineControllerRelatedVisibilityRules();
        this.defineOutputRelatedVisibilityRules();
        this.defineRoomUnitRelatedVisibilityRules();
        this.defineCommunicationsRelatedVisibilityRules();
    }

    @Override
    protected void defineRegisters() {
        this.defineCommunicationsParameters();
        this.defineControllerParameters();
        this.defineCascadeControllerParameters();
        this.defineInputParameters();
        this.defineOutputParameters();
        this.defineRoomUnitParameters();
        this.defineInputRegisters();
    }

    /**
     * Builds a single rule: the external display value source parameter depends on the external
     * display value type.
     */
    void defineRoomUnitRelatedVisibilityRules() {
        ParameterVisibilityRuleBuilder parameterVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("ROU_EXT_DISP_VALUE_SRC");
        // The signed 16-bit comparison shows the source for any type value of 0 or more, and hides
        // it only for negative values such as -1.
        parameterVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("ROU_EXT_DISP_VALUE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, -1);
        this.getDeviceValueCollection().addVisibilityRule(parameterVisibilityRuleBuilder.build());
    }

    @Override
    protected void defineScreenCombinations() {
        this.defineInputScreenCombinations();
        this.defineOutputScreenCombinations();
        this.defineControllerScreenCombinations();
        this.defineCascadeControllerScreenCombinations();
        this.defineRoomUnitScreenCombinations();
    }

}
