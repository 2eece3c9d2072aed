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
        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(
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
        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(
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
        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(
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
        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(
                cascadeSourceModeSet
        );
    }

}
