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
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.AlwaysDisabledValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;
import java.util.ArrayList;
import java.util.List;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ChannelSpecificDefaultValueBuilder;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionWithAdjustableStepsDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier;

/**
 * Modbus parameter map of the hardware. Each parameter is defined with its
 * address, value type, option set, specifier and default value.
 */
public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * These option sets are read when the define methods run. Each setOptionSet call receives the
     * field's value at that moment, so a set still unassigned then is passed as null.
     */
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
    private ValueOptionSet defaultFanSpeedSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet inputFastModeOptionSet;
    private ValueOptionSet inputTypeOptionSet;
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
    private ValueOptionSet rouDefaultOpModeSet;
    private ValueOptionSet rouExternalDisplaySourceSet;
    private ValueOptionSet rouExternalDisplayValueTypeSet;
    private ValueOptionSet rouOpModeSourceSet;
    private ValueOptionSet rouSetpointCenterOptionSet;
    private ValueOptionSet rouSetpointLimitOptionSet;
    private ValueOptionSet rouTypeSelectionOptionSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet tempInputTypeSet;

    /* 3 inputs
     *
     * 4 outputs
     *
     * 2 controllers
     *
     * 1 cascade controller
     *
     * 2 room units
     */
    private final int NUM_INPUTS = 3;
    private final int NUM_OUTPUTS = 4;
    private final int NUM_CONTROLLERS = 2;
    /**
     * Only one cascade controller exists, which matches the channel index 1 passed to every
     * cascade specifier in defineCascadeControllerParameters.
     */
    private final int NUM_CASCADE_CONTROLLERS = 1;
    private final int NUM_ROOM_UNITS = 2;

    /**
     * Defines thirteen consecutive holding registers, 0x8FC through 0x908, for the single cascade
     * controller. Each is one signed 16-bit value, so every parameter takes exactly one register
     * address. Every parameter is tied to channel 1.
     */
    private void defineCascadeControllerParameters() {

        /*
         IMPLEMENTATION OF CASCADE CONTROLLER
         */

        /**
         * CASCADE CONTROLLER: Register 0x8FC
         *
         * Cascade Controller Type
         */

        ModbusAddress CCONTROLLER_TYPE_ADD = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(0x8FC));

        // Each parameter in this method has its own identifier string beginning with CCTRLR_. The
        // string here is the one passed to the value type.
        ValueTypeIdentifier CCONTROLLER_CTRL_TYPE_IDENTIFIER = new ValueTypeIdentifier("CCTRLR_TYPE");

        OptionListValueType CCONTROLLER_CTRL_TYPE_TYPE =
                SingleOptionListDeviceValueType.instantiate(CCONTROLLER_CTRL_TYPE_IDENTIFIER, ValueDataType.SINT_16);
        CCONTROLLER_CTRL_TYPE_TYPE.setOptionSet(cascadeCtrlTypeOptionSet);

        // Only the controller type uses CASCADE_CONTROLLER_TYPE_SELECTION. Every other cascade
        // parameter below uses CASCADE_CONTROLLER_CONF_PARAMETER, so switching the type here would
        // put it in the same group as the rest.
        DeviceValue CCONTROLLER_CTRL_TYPE = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION, 1),
                CCONTROLLER_CTRL_TYPE_TYPE
        );

        // For an option list the raw default 0 is an option value taken from the set, not a
        // numeric setting.
        CCONTROLLER_CTRL_TYPE.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(CCONTROLLER_CTRL_TYPE, CCONTROLLER_TYPE_ADD);


        /**
         * CASCADE CONTROLLER: Register 0x8FD
         *
         * Main temperature input
         * Selects the input which will be used in the cascade
         * controller.
         */

        ModbusAddress CCONTROLLER_INPUT_SELECTION_ADD = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(0x8FD));

        ValueTypeIdentifier CCONTROLLER_INPUT_SELECTION_IDENTIFIER = new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN");

        OptionListValueType CCONTROLLER_INPUT_SELECTION_TYPE =
                SingleOptionListDeviceValueType.instantiate(CCONTROLLER_INPUT_SELECTION_IDENTIFIER, ValueDataType.SINT_16);
        // The main and auxiliary temperature inputs both use tempInputTypeSet, so they offer the
        // same choices.
        CCONTROLLER_INPUT_SELECTION_TYPE.setOptionSet(tempInputTypeSet);

        DeviceValue CCONTROLLER_INPUT_SELECTION = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1),
                CCONTROLLER_INPUT_SELECTION_TYPE
        );

        CCONTROLLER_INPUT_SELECTION.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(CCONTROLLER_INPUT_SELECTION, CCONTROLLER_INPUT_SELECTION_ADD);


        /**
         * CASCADE CONTROLLER: Register 0x8FE
         *
         * Auxiliary temperature input
         * Selects the auxiliary input which will be used in the cascade controller.
         */

        ModbusAddress CCONTROLLER_INPUT_AUX_ADD = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(0x8FE));

        ValueTypeIdentifier CCONTROLLER_INPUT_AUX_IDENTIFIER = new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX");

        OptionListValueType CCONTROLLER_INPUT_AUX_TYPE =
                SingleOptionListDeviceValueType.instantiate(CCONTROLLER_INPUT_AUX_IDENTIFIER, ValueDataType.SINT_16);
        // This is the same option set as the main input. A change to tempInputTypeSet affects both
        // selections.
        CCONTROLLER_INPUT_AUX_TYPE.setOptionSet(tempInputTypeSet);

        DeviceValue CCONTROLLER_INPUT_AUX = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1),
                CCONTROLLER_INPUT_AUX_TYPE
        );

        CCONTROLLER_INPUT_AUX.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(CCONTROLLER_INPUT_AUX, CCONTROLLER_INPUT_AUX_ADD);


        /**
         * CASCADE CONTROLLER: Register 0x8FF
         *
         * Controller Changeover Selection
         */

        ModbusAddress CCONTROLLER_CHANGEOVER_ADD = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(0x8FF));

        ValueTypeIdentifier CCONTROLLER_CHANGEOVER_IDENTIFIER = new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN");

        OptionListValueType CCONTROLLER_CHANGEOVER_TYPE =
                SingleOptionListDeviceValueType.instantiate(CCONTROLLER_CHANGEOVER_IDENTIFIER, ValueDataType.SINT_16);
        CCONTROLLER_CHANGEOVER_TYPE.setOptionSet(controllerChangeoverInputSelectionSet);

        DeviceValue CCONTROLLER_CHANGEOVER = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1),
                CCONTROLLER_CHANGEOVER_TYPE
        );

        CCONTROLLER_CHANGEOVER.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(CCONTROLLER_CHANGEOVER, CCONTROLLER_CHANGEOVER_ADD);



        /*
         * Controller Setpoint Selection
         */

        ModbusAddress CCONTROLLER_SETPOINT_ADD = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(0x900));

        ValueTypeIdentifier CCONTROLLER_SETPOINT_IDENTIFIER = new ValueTypeIdentifier("CCTRLR_SETPOINT_IN");

        OptionListValueType CCONTROLLER_SETPOINT_TYPE =
                SingleOptionListDeviceValueType.instantiate(CCONTROLLER_SETPOINT_IDENTIFIER, ValueDataType.SINT_16);
        // The setpoint selection takes its choices from setpointTypeSet, which is a separate set
        // from the input selections above.
        CCONTROLLER_SETPOINT_TYPE.setOptionSet(setpointTypeSet);

        DeviceValue CCONTROLLER_SETPOINT = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1),
                CCONTROLLER_SETPOINT_TYPE
        );

        CCONTROLLER_SETPOINT.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(CCONTROLLER_SETPOINT, CCONTROLLER_SETPOINT_ADD);


        /**
         * CASCADE CONTROLLER: Register 0x901
         *
         * Cascade Controller Source Mode
         */

        ModbusAddress CCONTROLLER_SOURCE_ADD = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(0x901));

        ValueTypeIdentifier CCONTROLLER_SOURCE_IDENTIFIER = new ValueTypeIdentifier("CCTRLR_SOURCE_MODE");

        OptionListValueType CCONTROLLER_SOURCE_TYPE =
                SingleOptionListDeviceValueType.instantiate(CCONTROLLER_SOURCE_IDENTIFIER, ValueDataType.SINT_16);
        // The source mode takes its choices from cascadeSourceModeSet and defaults to raw 0 like
        // the other option lists in this method.
        CCONTROLLER_SOURCE_TYPE.setOptionSet(cascadeSourceModeSet);

        DeviceValue CCONTROLLER_SOURCE = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1),
                CCONTROLLER_SOURCE_TYPE
        );

        CCONTROLLER_SOURCE.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(CCONTROLLER_SOURCE, CCONTROLLER_SOURCE_ADD);


        /*
         * Controller Setpoint at minimum output
         */

        ModbusAddress CCONTROLLER_SETPOINT_AT_MIN_ADD = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(0x902));

        ValueTypeIdentifier CCONTROLLER_SETPOINT_AT_MIN_IDENTIFIER = new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN");
        // Numeric values in this method give range bounds and defaults in raw register units, not
        // in displayed units. A displayed 2.0 degrees is written as raw 20.
        ValuePresentationType CCONTROLLER_SETPOINT_AT_MIN_PRESENTATION = ValuePresentationType.NUMERIC;

        BasicDeviceValueType CCONTROLLER_SETPOINT_AT_MIN_TYPE =
                BasicDeviceValueType.instatiateWithExplicitRange(
                        CCONTROLLER_SETPOINT_AT_MIN_IDENTIFIER,
                        ValueDataType.SINT_16,
                        CCONTROLLER_SETPOINT_AT_MIN_PRESENTATION,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(20),
                                ValueRawData.instantiateSigned16(320) // Remember that it is value*10 due to scale
                        )
                );

        DeviceValue CCONTROLLER_SETPOINT_AT_MIN = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1),
                CCONTROLLER_SETPOINT_AT_MIN_TYPE
        );

        // With the 1/10 scale, raw 220 is 22.0 degrees. The allowed raw range 20..320 is 2.0 to
        // 32.0 degrees.
        CCONTROLLER_SETPOINT_AT_MIN.setDefaultValue(ValueRawData.instantiateSigned16(220));
        addParameterDefinition(CCONTROLLER_SETPOINT_AT_MIN, CCONTROLLER_SETPOINT_AT_MIN_ADD);


        /**
         * CASCADE CONTROLLER: Register 0x903
         *
         * Controller Setpoint at maximum output
         */
        ModbusAddress CCONTROLLER_SETPOINT_AT_MAX_ADD = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(0x903));

        ValueTypeIdentifier CCONTROLLER_SETPOINT_AT_MAX_IDENTIFIER = new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX");
        ValuePresentationType CCONTROLLER_SETPOINT_AT_MAX_PRESENTATION = ValuePresentationType.NUMERIC;

        BasicDeviceValueType CCONTROLLER_SETPOINT_AT_MAX_TYPE =
                BasicDeviceValueType.instatiateWithExplicitRange(
                        CCONTROLLER_SETPOINT_AT_MAX_IDENTIFIER,
                        ValueDataType.SINT_16,
                        CCONTROLLER_SETPOINT_AT_MAX_PRESENTATION,
                        new ValueScale( ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(20),
                                ValueRawData.instantiateSigned16(320)
                        )
                );

        DeviceValue CCONTROLLER_SETPOINT_AT_MAX = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1),
                CCONTROLLER_SETPOINT_AT_MAX_TYPE
        );

        // This uses the same raw range and default as the setpoint at minimum output, so both
        // start at 22.0 degrees, and any value accepted for one is accepted for the other.
        CCONTROLLER_SETPOINT_AT_MAX.setDefaultValue(ValueRawData.instantiateSigned16(220));
        addParameterDefinition(CCONTROLLER_SETPOINT_AT_MAX, CCONTROLLER_SETPOINT_AT_MAX_ADD);


        /**
         * CASCADE CONTROLLER: Register 0x904
         *
         * Controller Deadzone Parameter
         */
        ModbusAddress CCONTROLLER_DEADZONE_ADD = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(0x904));

        ValueTypeIdentifier CCONTROLLER_DEADZONE_IDENTIFIER = new ValueTypeIdentifier("CCTRLR_DEADZONE");
        ValuePresentationType CCONTROLLER_DEADZONE_PRESENTATION = ValuePresentationType.NUMERIC;

        BasicDeviceValueType CCONTROLLER_DEADZONE_TYPE =
                BasicDeviceValueType.instatiateWithExplicitRange(
                        CCONTROLLER_DEADZONE_IDENTIFIER,
                        ValueDataType.SINT_16,
                        CCONTROLLER_DEADZONE_PRESENTATION,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(300)
                        )
                );

        DeviceValue CCONTROLLER_DEADZONE = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1),
                CCONTROLLER_DEADZONE_TYPE
        );

        // Raw 10 is 1.0 degree at the 1/10 scale. The range 0..300 allows 0.0 to 30.0 degrees, so
        // a deadzone of zero is a valid setting.
        CCONTROLLER_DEADZONE.setDefaultValue(ValueRawData.instantiateSigned16(10));
        addParameterDefinition(CCONTROLLER_DEADZONE, CCONTROLLER_DEADZONE_ADD);


        /**
         * CASCADE CONTROLLER: Register 0x905
         *
         * Controller Heating Range
         */

        ModbusAddress CCONTROLLER_RANGE_HEATING_ADD = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(0x905));

        ValueTypeIdentifier CCONTROLLER_RANGE_HEATING_IDENTIFIER = new ValueTypeIdentifier("CCTRLR_RANGE_HEATING");
        ValuePresentationType CCONTROLLER_RANGE_HEATING_PRESENTATION = ValuePresentationType.NUMERIC;

        BasicDeviceValueType CCONTROLLER_RANGE_HEATING_TYPE =
                BasicDeviceValueType.instatiateWithExplicitRange(
                        CCONTROLLER_RANGE_HEATING_IDENTIFIER,
                        ValueDataType.SINT_16,
                        CCONTROLLER_RANGE_HEATING_PRESENTATION,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(160)
                        )
                );

        DeviceValue CCONTROLLER_RANGE_HEATING = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1),
                CCONTROLLER_RANGE_HEATING_TYPE
        );

        // Raw 20 is 2.0 degrees. The range 0..160 allows 0.0 to 16.0 degrees.
        CCONTROLLER_RANGE_HEATING.setDefaultValue(ValueRawData.instantiateSigned16(20));
        addParameterDefinition(CCONTROLLER_RANGE_HEATING, CCONTROLLER_RANGE_HEATING_ADD);


        /**
         * CASCADE CONTROLLER: Register 0x906
         *
         * Controller Cooling Range
         */

        ModbusAddress CCONTROLLER_RANGE_COOLING_ADD = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(0x906));

        ValueTypeIdentifier CCONTROLLER_RANGE_COOLING_IDENTIFIER = new ValueTypeIdentifier("CCTRLR_RANGE_COOLING");
        ValuePresentationType CCONTROLLER_RANGE_COOLING_PRESENTATION = ValuePresentationType.NUMERIC;

        BasicDeviceValueType CCONTROLLER_RANGE_COOLING_TYPE =
                BasicDeviceValueType.instatiateWithExplicitRange(
                        CCONTROLLER_RANGE_COOLING_IDENTIFIER,
                        ValueDataType.SINT_16,
                        CCONTROLLER_RANGE_COOLING_PRESENTATION,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(160)
                        )
                );

        DeviceValue CCONTROLLER_RANGE_COOLING = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1),
                CCONTROLLER_RANGE_COOLING_TYPE
        );

        // This uses the same range and default as the heating range: 0.0 to 16.0 degrees, starting
        // at 2.0.
        CCONTROLLER_RANGE_COOLING.setDefaultValue(ValueRawData.instantiateSigned16(20));
        addParameterDefinition(CCONTROLLER_RANGE_COOLING, CCONTROLLER_RANGE_COOLING_ADD);


        /**
         * CASCADE CONTROLLER: Register 0x907
         *
         * Controller Heating Integral Time
         */

        ModbusAddress CCONTROLLER_INTEGRAL_TIME_ADD = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(0x907));

        ValueTypeIdentifier CCONTROLLER_INTEGRAL_TIME_IDENTIFIER = new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME");
        ValuePresentationType CCONTROLLER_INTEGRAL_TIME_PRESENTATION = ValuePresentationType.NUMERIC;

        // The scale is 1:1 here, unlike the temperature parameters above, so raw and displayed
        // values are the same number of seconds.
        BasicDeviceValueType CCONTROLLER_INTEGRAL_TIME_TYPE =
                BasicDeviceValueType.instatiateWithExplicitRange(
                        CCONTROLLER_INTEGRAL_TIME_IDENTIFIER,
                        ValueDataType.SINT_16,
                        CCONTROLLER_INTEGRAL_TIME_PRESENTATION,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.SECOND),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1200)
                        )
                );

        DeviceValue CCONTROLLER_INTEGRAL_TIME = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1),
                CCONTROLLER_INTEGRAL_TIME_TYPE
        );

        // With the 1:1 scale the value is plain seconds, so 160 is 160 s within 0..1200 s (20
        // minutes). Unlike the cooling integral time, no off value is set and 0 is an ordinary
        // value.
        CCONTROLLER_INTEGRAL_TIME.setDefaultValue(ValueRawData.instantiateSigned16(160));
        addParameterDefinition(CCONTROLLER_INTEGRAL_TIME, CCONTROLLER_INTEGRAL_TIME_ADD);


        /**
         * CASCADE CONTROLLER: Register 0x908
         *
         * Controller Cooling Integral Time
         */

        ModbusAddress CCONTROLLER_ITIME_COOLING_ADD = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                new ProtocolAddress(0x908));

        ValueTypeIdentifier CCONTROLLER_ITIME_COOLING_IDENTIFIER = new ValueTypeIdentifier("CCTRLR_ITIME_COOLING");
        ValuePresentationType CCONTROLLER_ITIME_COOLING_PRESENTATION = ValuePresentationType.NUMERIC;

        // The lower bound is 1 here, not 0 as for the heating integral time, so raw 0 lies outside
        // the normal range and is left to the off value set further down.
        BasicDeviceValueType CCONTROLLER_ITIME_COOLING_TYPE =
                BasicDeviceValueType.instatiateWithExplicitRange(
                        CCONTROLLER_ITIME_COOLING_IDENTIFIER,
                        ValueDataType.SINT_16,
                        CCONTROLLER_ITIME_COOLING_PRESENTATION,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.SECOND),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(1200)
                        )
                );

        // The specifier is channel 1 and CASCADE_CONTROLLER_CONF_PARAMETER, the same as the other
        // configuration parameters of the cascade controller.
        DeviceValue CCONTROLLER_ITIME_COOLING = new DeviceValue(
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER, 1),
                CCONTROLLER_ITIME_COOLING_TYPE
        );

        // 0 switches the parameter off; 720 is the default once it is switched on
        CCONTROLLER_ITIME_COOLING.setOffValue(ValueRawData.instantiateSigned16(0));
        // This default equals the off value, so the parameter starts switched off. If the default
        // is changed, it stops matching the off value and the parameter no longer starts off.
        CCONTROLLER_ITIME_COOLING.setDefaultValue(ValueRawData.instantiateSigned16(0));
        // 720 is 720 seconds, or 12 minutes, at the 1:1 scale. It lies inside the 1..1200 range of
        // the type above, as a value used once switched on has to.
        CCONTROLLER_ITIME_COOLING.setSpecificDefaultValue(ValueRawData.instantiateSigned16(720));
        addParameterDefinition(CCONTROLLER_ITIME_COOLING, CCONTROLLER_ITIME_COOLING_ADD);
    }

    /*
     * Modbus map description for the CU light hardware.
     */
    /**
     * Builds the four option sets for the cascade controller. Each set is stored in its field and
     * given the SINT_16 type before any options are added. It is passed to getDeviceValueHandler()
     * only after its last option. Within a set, raw values run from 0 upward with no gaps.
     */
    private void defineCascadeControllerRelatedOptionSets() {
        // Each option's display order is this step times its raw value. For example, raw 3 gives
        // order 30, which leaves gaps of ten between options.
        final int valueStepSize = 10;

        ValueOption notUsedOption;
        ValueOptionBuilder valueOptionBuilder;

        ValueOptionSet cascadeTypeSet;
        ValueOptionSet temperatureInputSet;
        ValueOption temperatureInputOffOption;
        ValueOptionSet setpointInputSet;
        ValueOption setpointController1Option;

        // CASCADE_TYPE_SET values and options.
        cascadeTypeSet = new ValueOptionSet("CASCADE_TYPE_SET");
        this.cascadeCtrlTypeOptionSet = cascadeTypeSet;
        // Every raw value in this method is created with instantiateSigned16 to match this data
        // type. If one changes, the other must change with it.
        cascadeTypeSet.setDataType(ValueDataType.SINT_16);

        // This is the only option in any of the four sets that carries
        // ChannelNotInUseValueOptionModifier.
        notUsedOption = new ValueOption(
                new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"),
                ValueRawData.instantiateSigned16(0),
                0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        cascadeTypeSet.addOption(notUsedOption);

        cascadeTypeSet.addOption(
                new ValueOption(
                    new ValueOptionIdentifier("CASCADE_TYPE_HEATING"),
                    ValueRawData.instantiateSigned16(1),
                    valueStepSize * 1)
        );

        cascadeTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("CASCADE_TYPE_COOLING"),
                        ValueRawData.instantiateSigned16(2),
                        valueStepSize * 2)
        );

        cascadeTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"),
                        ValueRawData.instantiateSigned16(3),
                        valueStepSize * 3)
        );

        // The builder is used here so the option can carry AlwaysDisabledValueOptionModifier. It
        // keeps raw 4 and order 40, continuing the same sequence as the options built directly.
        valueOptionBuilder = new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER")
                .setValue(ValueRawData.instantiateSigned16(4))
                .setDisplayOrder(valueStepSize * 4)
                .addModifier(new AlwaysDisabledValueOptionModifier());

        cascadeTypeSet.addOption(valueOptionBuilder.build());

        // This happens after CASCADE_TYPE_CHANGEOVER is added, so the set passed on holds all five
        // options.
        getDeviceValueHandler().getValueStore().addOptionSet(cascadeTypeSet);

        // CASCADE_TEMPERATURE_INPUT_SET
        temperatureInputSet = new ValueOptionSet("CASCADE_TEMPERATURE_INPUT_SET");
        this.tempInputTypeSet = temperatureInputSet;
        temperatureInputSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 is the off option, with order 0. Unlike CASCADE_TYPE_NOT_USED, it has no modifier.
        temperatureInputOffOption = new ValueOption(
                new ValueOptionIdentifier("TEMP_INPUT_OFF"),
                ValueRawData.instantiateSigned16(0),
                0);

        temperatureInputSet.addOption(temperatureInputOffOption);

        temperatureInputSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("TEMP_INPUT_INPUT_1"),
                        ValueRawData.instantiateSigned16(1),
                        valueStepSize * 1)
        );

        temperatureInputSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("TEMP_INPUT_INPUT_2"),
                        ValueRawData.instantiateSigned16(2),
                        valueStepSize * 2)
        );

        temperatureInputSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("TEMP_INPUT_INPUT_3"),
                        ValueRawData.instantiateSigned16(3),
                        valueStepSize * 3)
        );

        temperatureInputSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("TEMP_INPUT_INPUT_4"),
                        ValueRawData.instantiateSigned16(4),
                        valueStepSize * 4)
        );

        temperatureInputSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("TEMP_INPUT_INPUT_5"),
                        ValueRawData.instantiateSigned16(5),
                        valueStepSize * 5)
        );

        temperatureInputSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("TEMP_INPUT_INPUT_6"),
                        ValueRawData.instantiateSigned16(6),
                        valueStepSize * 6)
        );

        // The room units continue the numbering after the six inputs, with raw 7 and 8 and orders
        // 70 and 80.
        temperatureInputSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_1"),
                        ValueRawData.instantiateSigned16(7),
                        valueStepSize * 7)
        );

        temperatureInputSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_2"),
                        ValueRawData.instantiateSigned16(8),
                        valueStepSize * 8)
        );

        getDeviceValueHandler().getValueStore().addOptionSet(temperatureInputSet);

        // CASCADE_SETPOINT_INPUT_SET
        setpointInputSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");

        this.setpointTypeSet = setpointInputSet;
        setpointInputSet.setDataType(ValueDataType.SINT_16);

        // Each raw value is one less than the controller number, so controller 1 is raw 0 and
        // controller 2 is raw 1.
        setpointController1Option = new ValueOption(
                new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"),
                ValueRawData.instantiateSigned16(0),
                0);

        setpointInputSet.addOption(setpointController1Option);

        setpointInputSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"),
                        ValueRawData.instantiateSigned16(1),
                        valueStepSize * 1));

        getDeviceValueHandler().getValueStore().addOptionSet(setpointInputSet);

        // CASCADE_SOURCE_MODE_SET
        this.cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
        this.cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);

        // valueStepSize * 0 gives order 0, the same as the literal 0 used for the first option of
        // the other sets.
        cascadeSourceModeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("SOURCE_HEATING"),
                        ValueRawData.instantiateSigned16(0),
                        valueStepSize * 0));

        cascadeSourceModeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("SOURCE_COOLING"),
                        ValueRawData.instantiateSigned16(1),
                        valueStepSize * 1));

        cascadeSourceModeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"),
                        ValueRawData.instantiateSigned16(2),
                        valueStepSize * 2));

        // This registers the set through the field, which refers to the same object built above.
        getDeviceValueHandler().getValueStore().addOptionSet(this.cascadeSourceModeSet);
    }

    /**
     * Adds one screen definition for each cascade type except CASCADE_TYPE_NOT_USED, which has
     * none. The option identifiers are plain strings and must match those in
     * defineCascadeControllerRelatedOptionSets exactly. A typo is not caught at compile time.
     */
    private void defineCascadeControllerScreenCombinations() {
        ValueOptionBasedScreenDefinition definition;

        // Heating
        definition = new ValueOptionBasedScreenDefinition();

        // Each cascade type gets its own definition object. All four use the same
        // generateChannelSpecifiers(1, 1) channels.
        definition.addAllowedChannels(generateChannelSpecifiers(1, 1));

        definition.addAllowedOption(
                new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));

        // The heating and cooling screens list the same twelve values, including cooling-only ones
        // such as CCTRLR_ITIME_COOLING. They differ only in the allowed option.
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));

        // The definition is registered only after all its editable values are added.
        getScreenDefinitionHandler().addCombination(definition);

        // Cooling
        definition = new ValueOptionBasedScreenDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1, 1));

        definition.addAllowedOption(
                new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));

        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));

        getScreenDefinitionHandler().addCombination(definition);

        // Heating and cooling
        definition = new ValueOptionBasedScreenDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1, 1));

        definition.addAllowedOption(
                new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));

        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        // CCTRLR_CHANGEOVER_IN appears only on the heat-and-cool and changeover screens, which
        // gives them thirteen values.
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));

        getScreenDefinitionHandler().addCombination(definition);

        // Changeover
        definition = new ValueOptionBasedScreenDefinition();
        // This screen is keyed to CASCADE_TYPE_CHANGEOVER, the option that carries
        // AlwaysDisabledValueOptionModifier in its set.
        definition.addAllowedChannels(generateChannelSpecifiers(1, 1));

        definition.addAllowedOption(
                new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));

        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        // Apart from the allowed option, this list matches the heat-and-cool screen value for
        // value and in the same order.
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));
        definition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));

        getScreenDefinitionHandler().addCombination(definition);
    }

    /**
     * Defines the device name, the RS-485 settings group and the Bluetooth flag as communications
     * parameters.
     */
    private void defineCommunicationsParameters() {

        // Every parameter and group defined in this method uses the communications configuration
        // specifier type.
        ValueIOSpecifierType valueType = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

        // region Address and name
        {
            List<ModbusAddress> deviceNameAddresses = new ArrayList<>();

            // the device name spans consecutive holding registers
            int startAddress = 9900;
            // The name therefore occupies registers 9900 to 9915 in that order. Changing this
            // count without the range below makes the length limit disagree with the register
            // span.
            int numberOfRegisters = 16;
            for (int ii = 0; ii < numberOfRegisters; ii++) {
                deviceNameAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startAddress + ii)));
            }

            // Each holding register carries two bytes, so 16 registers allow at most 16 * 2 = 32
            // characters. This limit must change together with numberOfRegisters.
            ValueRange range = new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16 * 2));
            ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
            ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);

            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueDataType.STRING, ValuePresentationType.STRING, scale, unit, range);
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(valueType);
            DeviceValue val = new DeviceValue(specifier, type);
            // The 14-character default fits within the 32-character limit.
            val.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
            val.setListDisplayPriority(-2);
            addParameterDefinition(val, deviceNameAddresses);
        }
        // endregion

        // region RS-485

        List<ValueTypeIdentifier> rs485SettingsIdentifiers = defineRs485Settings();

        // region Group Definition
        {
            // The group lists the identifiers returned by defineRs485Settings. Those settings must
            // be defined before this group is built.
            ValueTypeIdentifier groupId = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(valueType);
            ParameterGroupDefinition def = new ParameterGroupDefinition(specifier, groupId);
            def.setListDisplayPriority(2);
            def.addItems(rs485SettingsIdentifiers);

            getDeviceValueHandler().addParameterGroup(def);
        }
        // endregion

        // endregion

        // region Bluetooth
        {
            // The Bluetooth flag is a single holding register at address 20, limited to 0 or 1. It
            // defaults to 1.
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));
            ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1));
            ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
            ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, scale, unit, range);

            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(valueType);
            DeviceValue val = new DeviceValue(specifier, type);
            val.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
            // The flag stays mapped to its register but is kept out of the visible parameter list.
            val.setHidden(true);
            addParameterDefinition(val, address);
        }
        // endregion

    }

    /**
     * Adds visibility rules that hide the manual IPv4 address, mask, gateway and DNS fields unless
     * DHCP is off.
     */
    private void defineCommunicationsRelatedVisibilityRules() {

        // One sub-rule instance is shared by all five rules below. The manual IPv4 fields are
        // shown only while DHCP_ENABLED equals 0.
        ParameterValueCompareVisibilitySubRule subrule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(0));

        {
            ParameterVisibilityRuleBuilder rule = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
            rule.addRule(subrule);
            getDeviceValueCollection().addVisibilityRule(rule.build());
        }
        {
            ParameterVisibilityRuleBuilder rule = new ParameterVisibilityRuleBuilder("IPV4_MASK");
            rule.addRule(subrule);
            getDeviceValueCollection().addVisibilityRule(rule.build());
        }
        {
            ParameterVisibilityRuleBuilder rule = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
            rule.addRule(subrule);
            getDeviceValueCollection().addVisibilityRule(rule.build());
        }
        {
            ParameterVisibilityRuleBuilder rule = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
            rule.addRule(subrule);
            getDeviceValueCollection().addVisibilityRule(rule.build());
        }
        {
            ParameterVisibilityRuleBuilder rule = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
            rule.addRule(subrule);
            getDeviceValueCollection().addVisibilityRule(rule.build());
        }
    }

    /**
     * Registers which measurements are shown for the main controller and for the cascade
     * controller, based on the selected controller type.
     */
    private void defineControllerMeasurementRules() {

        {
            // The three main controller measurements are visible only when one of the four
            // controller types below is selected.
            IOMeasurementVisibilityDefinition mainCtrlrDef = new IOMeasurementVisibilityDefinition();
            mainCtrlrDef.addAllowedChannels(generateChannelSpecifiers(1, 2));
            mainCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
            mainCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
            mainCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
            mainCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

            mainCtrlrDef.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
            mainCtrlrDef.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
            mainCtrlrDef.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));

            getMeasurementHandler().addControllerDefinition(mainCtrlrDef);
        }
        {
            // The cascade definition mirrors the main one with the cascade types and measurements.
            // It is registered with addCascadeMeasurementDefinition rather than the controller
            // method.
            IOMeasurementVisibilityDefinition cascCtrlrDef = new IOMeasurementVisibilityDefinition();
            cascCtrlrDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
            cascCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
            cascCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
            cascCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
            cascCtrlrDef.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));

            cascCtrlrDef.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
            cascCtrlrDef.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
            cascCtrlrDef.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));

            getMeasurementHandler().addCascadeDefinition(cascCtrlrDef);
        }

    }

    /*
     * Modbus map of the per-controller configuration parameters. Each of the two controllers gets a
     * block of holding registers with a fixed layout of 34 slots.
     */
    //  ----------- MODBUS ADDRESS BLOCK DEFINITION -------------

    private void defineControllerParameters() {

        ModbusAddress modbusAddress;

        // The value is overwritten at the start of each controller pass, so the initial 0 is never
        // used for an address.
        int offset = 0;
        for (int controllerIndex = 1; controllerIndex <= 2; controllerIndex++) {
            // Controller blocks start at 2000 plus 100 per controller, so controller 1 uses
            // holding registers 2100..2133 and controller 2 uses 2200..2233; register 14 of
            // controller 2, for example, lands at 2214.
            offset = 2000 + controllerIndex *100;

            // The index runs from 0 to 33 inclusive, 34 slots per controller. Indices 27 and 28
            // are skipped below, so 32 parameters are defined per controller.
            for (int registerIndex = 0; registerIndex <= 33; registerIndex++) {

                // The address is created before the switch because the self-registering case 33
                // uses it as well.
                modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(offset + registerIndex));

                //defaults
                ValueTypeIdentifier paramName = new ValueTypeIdentifier("UNDEFINED");
                // Every range and default below is built with instantiateSigned16 so that it
                // matches this data type.
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentType = ValuePresentationType.NUMERIC;

                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);

                ValueRange valueRange = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-32768),
                        ValueRawData.instantiateSigned16(32767)
                );

                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // The channel specifier ties each parameter to its controller index. Only register
                // 0 replaces it, switching to CONTROLLER_TYPE_SELECTION.
                ValueIOSpecifier paramSpecification = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, controllerIndex);
                int displayPriority = 0;


                // Every index from 0 to 33 has a case, so the UNDEFINED name only survives if a
                // case is removed.
                switch (registerIndex) {

                    case 0: {
                        paramName = new ValueTypeIdentifier("CTRLR_TYPE");


                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(4)
                        );
                        // Register 0 is the only one whose specifier type differs from
                        // CONTROLLER_CONF_PARAMETER.
                        paramSpecification = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, controllerIndex);

                        // The default depends on the controller: controller 1 gets 3 and
                        // controller 2 gets 0. Only channels 1 and 2 are given, matching the
                        // bounds of the outer loop, so widening that loop means adding entries to
                        // every builder of this kind.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(3))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(controllerIndex);

                        displayPriority = 1;
                        break;
                    }
                    case 1: {
                        paramName = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);

                        // The main temperature input defaults to 7 on controller 1 and to 0 on
                        // controller 2. The auxiliary input defaults to 0 on both controllers.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(7))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(controllerIndex);

                        displayPriority = 2;
                        break;
                    }
                    case 2: {
                        paramName = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The input selectors in registers 2..7, 9 and 11 share the bounds 0..8,
                        // with the changeover input at 0..6. These bounds go into the value type
                        // only if the name reaches the default branch below.
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8)
                        );
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        displayPriority = 3;
                        break;
                    }
                    case 3: {
                        paramName = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8)
                        );

                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(7))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(controllerIndex);


                        displayPriority = 4;
                        break;
                    }
                    case 4: {
                        paramName = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8)
                        );

                        defaultValue = ValueRawData.instantiateSigned16(0);

                        displayPriority = 5;
                        break;
                    }
                    case 5: {
                        paramName = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8)
                        );
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(7))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(controllerIndex);
                        displayPriority = 6;
                        break;
                    }
                    case 6: {
                        paramName = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8)
                        );

                        defaultValue = ValueRawData.instantiateSigned16(0);

                        displayPriority = 7;
                        break;
                    }
                    case 7: {
                        paramName = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8)
                        );

                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(7))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(controllerIndex);

                        displayPriority = 8;
                        break;
                    }
                    case 8: {
                        paramName = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3)
                        );

                        // The mode change method defaults to 3 on controller 1 and to 0 on
                        // controller 2, within 0..3.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(3))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(controllerIndex);

                        displayPriority = 9;
                        break;
                    }
                    case 9: {
                        paramName = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8)
                        );
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(2))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(controllerIndex);


                        displayPriority = 10;
                        break;
                    }
                    case 10: {
                        paramName = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(2)
                        );
                        defaultValue = ValueRawData.instantiateSigned16(0);


                        displayPriority = 11;
                        break;
                    }
                    case 11: {
                        paramName = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8)
                        );

                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(7))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(controllerIndex);

                        displayPriority = 12;
                        break;
                    }
                    case 12: {
                        paramName = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(2)
                        );
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(2))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(controllerIndex);


                        displayPriority = 13;
                        break;
                    }
                    case 13: {
                        paramName = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(6)
                        );
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        displayPriority = 14;
                        break;
                    }
                    case 14: {
                        paramName = new ValueTypeIdentifier("CTRLR_SP_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(20),
                                ValueRawData.instantiateSigned16(320)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // The range and the default are raw integers under SCALE_1_PER_10, so the
                        // default 220 must stay inside the raw bounds 20..320. The same holds for
                        // the other setpoints.
                        defaultValue = ValueRawData.instantiateSigned16(220);

                        displayPriority = 15;
                        break;
                    }
                    case 15: {
                        paramName = new ValueTypeIdentifier("CTRLR_SP_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(20),
                                ValueRawData.instantiateSigned16(320)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(220);

                        displayPriority = 16;
                        break;
                    }
                    case 16: {
                        paramName = new ValueTypeIdentifier("CTRLR_SP_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(20),
                                ValueRawData.instantiateSigned16(320)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(220);


                        displayPriority = 17;
                        break;
                    }
                    case 17: {
                        paramName = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(300)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // The dead-zone defaults differ per mode: 10, 30 and 80 raw, all within
                        // 0..300.
                        defaultValue = ValueRawData.instantiateSigned16(10);

                        displayPriority = 18;
                        break;
                    }
                    case 18: {
                        paramName = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(300)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(30);

                        displayPriority = 19;
                        break;
                    }
                    case 19: {
                        paramName = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(300)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(80);

                        displayPriority = 20;
                        break;
                    }
                    case 20: {
                        paramName = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(160)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // The raw default 15 lies in 0..160 under SCALE_1_PER_10, like the cooling
                        // range below.
                        defaultValue = ValueRawData.instantiateSigned16(15);

                        displayPriority = 21;
                        break;
                    }
                    case 21: {
                        paramName = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(160)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(15);

                        displayPriority = 22;
                        break;
                    }
                    case 22: {
                        paramName = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1200)
                        );
                        // Seconds with scale 1 per 1, so raw 160 is the stored value itself,
                        // within 0..1200.
                        defaultValue = ValueRawData.instantiateSigned16(160);

                        displayPriority = 23;
                        break;
                    }
                    case 23: {
                        paramName = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1)
                        );

                        defaultValue = ValueRawData.instantiateSigned16(0);
                        // Priorities from here on are shifted by one against the register index to
                        // leave 24 free for CTRLR_ITIME_COOLING at register 33.
                        displayPriority = 25;
                        break;
                    }
                    case 24: {
                        paramName = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1)
                        );
                        // The cooling, RH and CO2 options default to 1 on controller 1 and to 0 on
                        // controller 2. The heating option defaults to 0 on both.
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(1))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(controllerIndex);
                        displayPriority = 26;
                        break;
                    }
                    case 25: {
                        paramName = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1)
                        );
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(1))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(controllerIndex);
                        displayPriority = 27;
                        break;
                    }
                    case 26: {
                        paramName = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1)
                        );
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(1))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(0)).build(controllerIndex);
                        displayPriority = 28;
                        break;
                    }
                    // No parameter is registered for registers 27 and 28; continue here skips the
                    // rest of the loop body, so no definition is added at 2127, 2128, 2227 or
                    // 2228.
                    case 27:
                    case 28: {
                        // no parameter is defined at these registers
                        continue;
                    }
                    case 29: {
                        paramName = new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Registers 29..32 set no range; the choices come from the option sets
                        // assigned in the switch below.
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        displayPriority = 29;
                        break;
                    }
                    case 30: {
                        paramName = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        displayPriority = 30;
                        break;
                    }

                    case 31: {
                        paramName = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        displayPriority = 31;
                        break;
                    }
                    case 32: {
                        paramName = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        displayPriority = 32;
                        break;
                    }

                    // This register does not reach the shared switch below: it builds its own
                    // value type and registers itself, then continues. Its range starts at 1, so
                    // the value 0 is carried as the off value rather than as a range member.
                    case 33: {
                        // defined here directly, since it also needs an off value and a specific default
                        BasicDeviceValueType parameterType = (BasicDeviceValueType.instatiateWithExplicitRange(
                                new ValueTypeIdentifier("CTRLR_ITIME_COOLING"),
                                dataType,
                                presentType,
                                valueScale,
                                new ValueUnit(ValueUnit.Type.SECOND),
                                new ValueRange(
                                        ValueRange.Type.NUMERIC,
                                        ValueRawData.instantiateSigned16(1),
                                        ValueRawData.instantiateSigned16(1200)
                                )
                        ));

                        DeviceValue deviceParameter = new DeviceValue(paramSpecification, parameterType);


                        // The off value 0 is below the explicit minimum of 1, and the plain
                        // default equals it. The separate specific default of 720 lies inside
                        // 1..1200.
                        deviceParameter.setOffValue(ValueRawData.instantiateSigned16(0));
                        deviceParameter.setDefaultValue(ValueRawData.instantiateSigned16(0));
                        deviceParameter.setSpecificDefaultValue(ValueRawData.instantiateSigned16(720));
                        // Priority 24 lists this entry directly after CTRLR_INTEGRAL_TIME (23),
                        // even though its register is the last in the block. Registers 23..26
                        // therefore take priorities 25..28 rather than their index plus one.
                        deviceParameter.setListDisplayPriority(24);

                        this.addParameterDefinition(deviceParameter, modbusAddress);
                        // Without this continue the register would be registered a second time
                        // through the common path, as an UNDEFINED numeric value.
                        continue;
                    }

                }

                // Every branch of the switch below assigns this, including the default branch, so
                // it is always set before use.
                DeviceValueType valueType;
                // This switch keys on the identifier string from the first switch, so each name
                // here must match that text exactly. A renamed identifier that is not renamed here
                // falls through to the default branch and becomes a plain numeric value instead of
                // an option list.
                switch (paramName.getIDString()) {

                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX":
                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX": {
                        // A name that is added here needs its option set assigned as in the other
                        // branches. The cast is valid because instantiate returns the type it is
                        // cast to in each branch.
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerInputSelectionSet);
                        break;
                    }
                    case "CTRLR_M1M2_ROU_TYPE":
                    case "CTRLR_MXM3_ROU_TYPE": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                        break;
                    }


                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                    case "CTRLR_MAXP_OPTS_RH":
                    case "CTRLR_MAXP_OPTS_CO2": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    }

                    case "CTRLR_MXM3_IN":
                    case "CTRLR_M1M2_IN": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerModeChangeInputSelectionSet);
                        break;
                    }

                    case "CTRLR_MODECH_METHOD": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerModeChangeMethodSelectionSet);
                        break;
                    }
                    case "CTRLR_SETPOINT_IN": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerSetpointInputSelectionSet);
                        break;
                    }
                    case "CTRLR_TYPE": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerTypeOptionSet);
                        break;
                    }
                    case "CTRLR_DEFAULT_FAN_SPEED": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(defaultFanSpeedSet);
                        break;
                    }
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1":
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2":
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(resetFanSpeedAndSetpointOptionSet);
                        break;
                    }
                    case "CTRLR_CHANGEOVER_IN": {
                        valueType = SingleOptionListDeviceValueType.instantiate(paramName, dataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(controllerChangeoverInputSelectionSet);
                        break;
                    }
                    // Only this branch passes the scale, unit and range gathered in the first
                    // switch; the option-list branches above are built from the name and the data
                    // type alone.
                    default: {
                        valueType = (BasicDeviceValueType.instatiateWithExplicitRange(paramName,
                                dataType,
                                presentType,
                                valueScale,
                                valueUnit,
                                valueRange));
                    }
                }

                DeviceValue deviceParameter = new DeviceValue(paramSpecification, valueType);

                // The default chosen in the first switch, whether per controller or fixed, is
                // attached here. Registration comes last, after the priority is set.
                deviceParameter.setDefaultValue(defaultValue);
                deviceParameter.setListDisplayPriority(displayPriority);
                this.addParameterDefinition(deviceParameter, modbusAddress);

            }
        }
    }

    /*
     * Modbus map description whose controller values take their choices from the option sets held in
     * these fields.
     */
    // Builds the value option sets used by the controller-related values of this Modbus map:
    // controller type, inputs, setpoint and mode change sources, room unit input types,
    // changeover input, active mode, default fan speed and reset behaviour.
    private void defineControllerRelatedOptionSets() {
        controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
        // Each set is SINT_16 to match the raw values built with instantiateSigned16; the data
        // type and the raw values must agree.
        controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw value 0 carries a ChannelNotInUseValueOptionModifier, so choosing it marks the
        // channel as not in use rather than picking a controller kind.
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        controllerTypeOptionSet.addOption(notUsedOption);
        // This set alone spaces its display orders by ten (0, 10, 20, 30, 40) instead of reusing
        // the raw value, so sorting and the raw value can diverge here.
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
        // Raw value 4 stays in the set so a device reporting 4 still resolves to an identifier;
        // the AlwaysDisabledValueOptionModifier it carries marks it as not selectable.
        controllerTypeOptionSet.addOption(new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER").setValue(ValueRawData.instantiateSigned16(4)).setDisplayOrder(40)
                .addModifier(new AlwaysDisabledValueOptionModifier()).build());
        // Each set is registered only after all its options are added, and the field keeps a
        // reference to the same set object that the handler receives.
        getDeviceValueHandler().getValueStore().addOptionSet(controllerTypeOptionSet);

        controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
        controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1),1));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2),2));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3),3));
        // Raw values jump from 3 to 7 for the room units; 4 to 6 have no option in this set, so a
        // device value in that range matches nothing here.
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerInputSelectionSet);

        controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
        controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);
        // In this set raw 0 selects the active mode rather than switching the setpoint input off;
        // the other codes match the input set.
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE"), ValueRawData.instantiateSigned16(0), 0));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1"), ValueRawData.instantiateSigned16(1),1));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2"), ValueRawData.instantiateSigned16(2),2));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3"), ValueRawData.instantiateSigned16(3),3));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerSetpointInputSelectionSet);

        controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
        controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);
        // Method codes run without gaps from 0 to 3 and, unlike the input sets, include no room
        // unit codes 7 or 8.
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY"), ValueRawData.instantiateSigned16(0), 0));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING"), ValueRawData.instantiateSigned16(1), 1));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING"), ValueRawData.instantiateSigned16(2), 2));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeMethodSelectionSet);

        controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
        controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeInputSelectionSet);

        controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
        controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);
        // This set has no off entry; raw 0 is PIR detection, so an unset register of 0 reads as
        // that option.
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);

        // Changeover can only come from the three inputs; room unit codes 7 and 8 are not part of
        // this set.
        controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
        controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerChangeoverInputSelectionSet);

        controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
        controllerActiveModeSet.setDataType(ValueDataType.SINT_16);
        // Mode names are one higher than their raw codes: M1 is 0 and M3 is 2.
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"), ValueRawData.instantiateSigned16(0), 0));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"), ValueRawData.instantiateSigned16(1), 1));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerActiveModeSet);

        // Default fan speed covers fixed steps 1 to 3, two automatic modes and room unit sources,
        // with 0 as disabled.
        defaultFanSpeedSet = new ValueOptionSet("CONTROLLER_DEFAULT_FAN_SPEED_SET");
        defaultFanSpeedSet.setDataType(ValueDataType.SINT_16);
        defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_1"), ValueRawData.instantiateSigned16(1), 1));
        defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_2"), ValueRawData.instantiateSigned16(2), 2));
        defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_3"), ValueRawData.instantiateSigned16(3), 3));
        defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_4STEP_AUTO"), ValueRawData.instantiateSigned16(4), 4));
        defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_EC_AUTO"), ValueRawData.instantiateSigned16(5), 5));
        // Unlike the input sets, fan speed codes run without gaps from 0 to 9, so room unit 1 is 6
        // here but 7 elsewhere; do not copy raw values between sets.
        defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(6), 6));
        defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(7), 7));
        defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1_EC"), ValueRawData.instantiateSigned16(8), 8));
        defaultFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2_EC"), ValueRawData.instantiateSigned16(9), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(defaultFanSpeedSet);

        // Reset of setpoint and fan speed is triggered from an input, a room unit or the active
        // operating mode, with 0 as disabled.
        resetFanSpeedAndSetpointOptionSet = new ValueOptionSet("CONTROLLER_RESET_SP_AND_FAN_SPEED_SET");
        resetFanSpeedAndSetpointOptionSet.setDataType(ValueDataType.SINT_16);
        resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        // Value 9 follows the room units at 7 and 8, so this set is the input layout of 0 to 3, 7
        // and 8 plus one extra code.
        resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ACTIVE_OP_MODE"), ValueRawData.instantiateSigned16(9), 9));
        getDeviceValueHandler().getValueStore().addOptionSet(resetFanSpeedAndSetpointOptionSet);
    }

    /**
     * Hides controller parameters that only apply when another parameter has a given value. Each
     * builder is named after the parameter whose visibility it controls. Each added condition
     * names the parameter that is read and compared as a signed 16-bit value.
     */
    private void defineControllerRelatedVisibilityRules() {
        //Make some rule executions more readable
        ParameterValueCompareVisibilitySubRule.RuleType greaterThan = ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN;
        // These aliases only shorten the calls below. Only GREATER_THAN and EQUALS are used.
        ParameterValueCompareVisibilitySubRule.RuleType equals = ParameterValueCompareVisibilitySubRule.RuleType.EQUALS;

        //In/Aux Rules
        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        // The auxiliary RH input is shown only when the main RH input is above 0, so a main value
        // of 0 or any negative value hides it.
        localFeedbackVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder2 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        localFeedbackVisibilityRuleBuilder2.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder2.build());

        //M1M2
        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder3 = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        // CTRLR_M1M2_IN is shown only when CTRLR_MODECH_METHOD is exactly 3. CTRLR_MXM3_IN uses
        // the same condition, so change both together.
        localFeedbackVisibilityRuleBuilder3.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD",equals, 3);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder3.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder4 = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        // Both conditions go on the same builder and compare the same parameter, against 7 and 8.
        // How the two are combined is up to the builder. This rule names only CTRLR_M1M2_IN and
        // does not repeat the CTRLR_MODECH_METHOD condition.
        localFeedbackVisibilityRuleBuilder4.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", equals, 7);
        localFeedbackVisibilityRuleBuilder4.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", equals, 8);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder4.build());

        //MXM3
        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder5 = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        localFeedbackVisibilityRuleBuilder5.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD",equals, 3);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder5.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder6 = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        // Mirrors the CTRLR_M1M2_ROU_TYPE rule, with CTRLR_MXM3_IN checked against 7 and 8.
        localFeedbackVisibilityRuleBuilder6.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", equals, 7);
        localFeedbackVisibilityRuleBuilder6.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", equals, 8);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder6.build());

        //Mode Setpoint
        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder7 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        // The three per-mode setpoints are shown only when CTRLR_SETPOINT_IN equals exactly 0. Any
        // other value, including a negative one, hides all three.
        localFeedbackVisibilityRuleBuilder7.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", equals, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder7.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder8 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        localFeedbackVisibilityRuleBuilder8.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", equals, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder8.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder9 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        localFeedbackVisibilityRuleBuilder9.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", equals, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder9.build());

        //Setpoint RH Limitations
        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder10 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        // All six RH min/max limits use the same "CTRLR_RH_IN_MAIN > 0" condition as the RH
        // auxiliary input. If that threshold changes here, change it in those rules as well.
        localFeedbackVisibilityRuleBuilder10.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder10.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder11 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        localFeedbackVisibilityRuleBuilder11.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder11.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder12 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        localFeedbackVisibilityRuleBuilder12.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder12.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder13 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        localFeedbackVisibilityRuleBuilder13.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder13.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder14 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        localFeedbackVisibilityRuleBuilder14.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder14.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder15 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        localFeedbackVisibilityRuleBuilder15.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder15.build());

        //Setpoint CO2 Limitations
        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder16 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        // All six CO2 min/max limits use the same "CTRLR_CO2_IN_MAIN > 0" condition as the CO2
        // auxiliary input. Keep the threshold the same across these rules.
        localFeedbackVisibilityRuleBuilder16.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder16.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder17 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        localFeedbackVisibilityRuleBuilder17.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder17.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder18 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        localFeedbackVisibilityRuleBuilder18.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder18.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder19 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        localFeedbackVisibilityRuleBuilder19.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder19.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder20 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        localFeedbackVisibilityRuleBuilder20.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder20.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder21 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        localFeedbackVisibilityRuleBuilder21.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addVisibilityRule(localFeedbackVisibilityRuleBuilder21.build());

    }

    /*
     * Describes which controller values can be edited for each controller type and which input
     * measurements are tied to each input type on this hardware. All identifiers are plain strings, so
     * the compiler does not check their spelling against the value and option names they refer to.
     */
	/**
	 * Builds one screen definition per controller type option: heating, cooling, heating and
	 * cooling, and changeover. The four value lists are the same except that the
	 * heating-and-cooling and changeover groups also add CTRLR_CHANGEOVER_IN. That gives 30 values
	 * for heating and for cooling, and 31 for the other two. A value added to or removed from one
	 * group usually has to be changed in all four, or the screens will differ by controller type.
	 */
	private void defineControllerScreenCombinations() {
		// Heating
		ValueOptionBasedScreenDefinition heatingGroup = new ValueOptionBasedScreenDefinition();
		// All four controller groups pass the same arguments here, while the input rules below use
		// generateChannelSpecifiers(1, 3). Keep these calls alike so the groups differ only by
		// their allowed option and the changeover input.
		heatingGroup.addAllowedChannels(generateChannelSpecifiers(1, 2));
		// Each group names exactly one controller type option, and this group applies only while
		// that option is selected.
		heatingGroup.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));

		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));

		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

		// Every group lists both the heating and the cooling range and integral time, including
		// the heating-only and cooling-only groups.
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		heatingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

		getScreenDefinitionHandler().addCombination(heatingGroup);


		// Cooling
		ValueOptionBasedScreenDefinition coolingGroup = new ValueOptionBasedScreenDefinition();
		coolingGroup.addAllowedChannels(generateChannelSpecifiers(1, 2));
		coolingGroup.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));

		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));

		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		coolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

		getScreenDefinitionHandler().addCombination(coolingGroup);


		// Heating and cooling
		ValueOptionBasedScreenDefinition heatingCoolingGroup = new ValueOptionBasedScreenDefinition();
		heatingCoolingGroup.addAllowedChannels(generateChannelSpecifiers(1, 2));
		heatingCoolingGroup.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));

		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
		// Only the heating-and-cooling and changeover groups expose the changeover input.
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));

		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		heatingCoolingGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

		getScreenDefinitionHandler().addCombination(heatingCoolingGroup);


		// Changeover
		ValueOptionBasedScreenDefinition changeoverGroup = new ValueOptionBasedScreenDefinition();
		changeoverGroup.addAllowedChannels(generateChannelSpecifiers(1, 2));
		changeoverGroup.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));

		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		changeoverGroup.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

		getScreenDefinitionHandler().addCombination(changeoverGroup);
	}

	/**
	 * Builds the measurement visibility rules for the input channels. An input type listed in
	 * several rules is tied to each of their measurements. Temperature transmitter gives voltage
	 * and temperature, RH transmitter gives voltage and RH, and CO2 transmitter gives voltage and
	 * CO2. Potentiometer gives temperature, high resistance and power. To change what a type
	 * shows, check every rule that lists it, not just the one named after its quantity.
	 */
	private void defineInputMeasurementRules() {
		IOMeasurementVisibilityDefinition voltageRule = new IOMeasurementVisibilityDefinition();
		voltageRule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		// Voltage control and all three transmitter types are tied to INPUT_VOLTAGE_MEASUREMENT.
		// Each transmitter is also listed in the rule for its own quantity further down.
		voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
		voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
		voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
		voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
		voltageRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
		getMeasurementHandler().addInputDefinition(voltageRule);

		IOMeasurementVisibilityDefinition temperatureRule = new IOMeasurementVisibilityDefinition();
		temperatureRule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
		// NTC10K and PT1000 appear only in this rule, so temperature is their only measurement
		// here.
		temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
		temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
		temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
		temperatureRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
		getMeasurementHandler().addInputDefinition(temperatureRule);

		IOMeasurementVisibilityDefinition rhRule = new IOMeasurementVisibilityDefinition();
		rhRule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		// RH transmitter is listed here and in the voltage rule above.
		rhRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
		rhRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
		getMeasurementHandler().addInputDefinition(rhRule);

		IOMeasurementVisibilityDefinition co2Rule = new IOMeasurementVisibilityDefinition();
		co2Rule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		// CO2 transmitter is listed here and in the voltage rule above.
		co2Rule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
		co2Rule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
		getMeasurementHandler().addInputDefinition(co2Rule);

		IOMeasurementVisibilityDefinition contactRule = new IOMeasurementVisibilityDefinition();
		contactRule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		// Resistance trigger appears only in this rule and is tied only to the contact
		// measurement.
		contactRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
		contactRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
		getMeasurementHandler().addInputDefinition(contactRule);

		IOMeasurementVisibilityDefinition resHiRule = new IOMeasurementVisibilityDefinition();
		resHiRule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		// Potentiometer is listed in three rules: the temperature rule above, this one, and the
		// next one, which shows INPUT_POWER_MEASUREMENT.
		resHiRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
		resHiRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
		getMeasurementHandler().addInputDefinition(resHiRule);

		IOMeasurementVisibilityDefinition potRule = new IOMeasurementVisibilityDefinition();
		potRule.addAllowedChannels(generateChannelSpecifiers(1, 3));
		potRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
		potRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
		getMeasurementHandler().addInputDefinition(potRule);
	}

    /*
     * Purpose: Modbus-map for Proxima Culh
     *
     */
    /**
     * Defines the per-input holding-register parameters for inputs 1 to 3. Each parameter gets its
     * ID, data type, scale, unit, range, per-input default and list priority.
     */
    private void defineInputParameters() {
        // Three inputs with parameters 0..35 each produce 108 definitions, registered input by
        // input in parameter order.
        for (int inputNumber = 1; inputNumber <= 3; inputNumber++) {
            for (int param = 0; param <= 35; param++) {
                // Register address is inputNumber * 100 + param, so input 2 parameter 5 maps to
                // holding register 205. Parameters stay below 100, which keeps each input's block
                // from overlapping the next; more than 100 parameters would collide with the
                // following input.
                ModbusAddress pAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress((inputNumber * 100) + param));
                // Starting values for each parameter. Every parameter 0..35 has a case below, so
                // the UNDEFINED ID and the full signed 16-bit range only remain if a parameter is
                // added to the loop without a case.
                ValueTypeIdentifier typeID = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The full signed 16-bit span. Parameters that do not override it accept any
                // register value.
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                ValueIOSpecifier valSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, inputNumber);
                // List display priority defaults to 1. The on/off and value parameters (1 and 2)
                // use -1, and the resistance scaling parameters (32..34) use 0.
                int priority = 1;
                switch(param){
                    case 0:
                        typeID = new ValueTypeIdentifier("IN_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The builder picks the default for the current input, with the channel
                        // entry taking precedence over the generic one. Input 1 gets 5, input 2
                        // gets 7 and input 3 gets 4.
                        defaultValue = (new ChannelSpecificDefaultValueBuilder())
                                .setGenericDefault(ValueRawData.instantiateSigned16(5))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(7))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(4))
                                .build(inputNumber);
                        // Only the input type parameter uses the type-selection specifier; every
                        // other parameter keeps the configuration-parameter specifier set above
                        // the switch.
                        valSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, inputNumber);
                        priority = 1;
                        break;
                    case 1:
                        priority = -1;
                        typeID = new ValueTypeIdentifier("IN_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2:
                        priority = -1;
                        typeID = new ValueTypeIdentifier("IN_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // With SCALE_1_PER_100, raw 0..10000 presents as 0.00..100.00 %.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3:
                        typeID = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // With SCALE_1_PER_1000, raw 0..10000 presents as 0.000..10.000 V.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4:
                        typeID = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 5:
                        typeID = new ValueTypeIdentifier("IN_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw -500..1000 at 1/10 scale is -50.0..100.0 degrees, and the default
                        // sits at the lower end.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(-500);
                        break;
                    case 6:
                        typeID = new ValueTypeIdentifier("IN_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // Input 1 defaults to 1000 (100.0 degrees at 1/10 scale); inputs 2 and 3
                        // default to 500 (50.0 degrees).
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(500))
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(1000))
                                .build(inputNumber);
                        break;
                    case 7:
                        typeID = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The offset is symmetric, raw ±1000, which is ±100.0 degrees.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8:
                        typeID = new ValueTypeIdentifier("IN_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9:
                        typeID = new ValueTypeIdentifier("IN_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 10:
                        typeID = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The offset is raw ±5000, which is ±50.00 % relative humidity.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11:
                        typeID = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        priority = 1;
                        break;
                    case 12:
                        typeID = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        priority = 1;
                        break;
                    case 13:
                        typeID = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The CO2 parameters use 1:1 scale, so raw values are ppm directly; this
                        // offset is ±200 ppm.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        priority = 1;
                        break;
                    case 14:
                        typeID = new ValueTypeIdentifier("IN_CONTON_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // Raw 9000 and the 1000 in the next case are 90.00 % and 10.00 % at 1/100
                        // scale.
                        defaultValue = ValueRawData.instantiateSigned16(9000);
                        break;
                    case 15:
                        typeID = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(1000);
                        break;
                    case 16:
                        typeID = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        // Under SCALE_10_PER_1 a raw step is ten ohms, so the default of 100 is
                        // 1000 ohms.
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(100);
                        // Data type and raw data kind change together here. The range and default
                        // are built as unsigned 16-bit, so the data type must be UINT_16 as well;
                        // changing only one of them leaves the two mismatched.
                        dataType = ValueDataType.UINT_16;
                        priority = 1;
                        break;
                    case 17:
                        typeID = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(50);
                        dataType = ValueDataType.UINT_16;
                        break;
                    case 18:
                        typeID = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Seconds and minutes are limited to 0..59, while the hour fields accept
                        // 0..60.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        priority = 1;
                        break;
                    case 19:
                        typeID = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        typeID = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        typeID = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        typeID = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        typeID = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        typeID = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // Input 3 defaults to 3500 (35.00 %); inputs 1 and 2 default to 0.
                        defaultValue = (new ChannelSpecificDefaultValueBuilder())
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(3500))
                                .build(inputNumber);
                        priority = 1;
                        break;
                    case 25:
                        priority = 1;
                        typeID = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // Input 3 defaults to 6000 (60.00 %); inputs 1 and 2 default to 10000
                        // (100.00 %).
                        defaultValue = (new ChannelSpecificDefaultValueBuilder())
                                .setGenericDefault(ValueRawData.instantiateSigned16(10000))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(6000))
                                .build(inputNumber);
                        break;
                    case 26:
                        priority = 1;
                        typeID = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // Change-of-value limits start at 1 rather than 0. Raw 1..5000 at 1/1000
                        // scale is 0.001..5.000 V, with a default of 0.100 V.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        break;
                    case 27:
                        priority = 1;
                        typeID = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw 1..500 at 1/10 scale is 0.1..50.0 degrees, with a default of 0.5.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(5);
                        break;
                    case 28:
                        priority = 1;
                        typeID = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw 1..5000 at 1/100 scale is 0.01..50.00 %, with a default of 5.00.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;
                    case 29:
                        typeID = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(50);
                        break;
                    case 30:
                        typeID = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // This limit is unsigned and tops out at 15000, half the range of the
                        // other resistance parameters.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(15000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(50);
                        dataType = ValueDataType.UINT_16;
                        priority = 1;
                        break;
                    case 31:
                        priority = 1;
                        typeID = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // Unlike the other resistance limit, this one is signed and uses
                        // SCALE_1_PER_10 with a 1..1000 range.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        break;
                    case 32:
                        priority = 0;
                        typeID = new ValueTypeIdentifier("IN_RESHIMIN");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        dataType = ValueDataType.UINT_16;
                        break;
                    case 33:
                        priority = 0;
                        typeID = new ValueTypeIdentifier("IN_RESHIMAX");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(1000);
                        dataType = ValueDataType.UINT_16;
                        break;
                    case 34:
                        priority = 0;
                        typeID = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-10000), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        // This offset stays SINT_16, unlike the neighbouring resistance
                        // parameters, because its range goes down to -10000.
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 35:
                        priority = 1;
                        typeID = new ValueTypeIdentifier("IN_FASTMODE");
                        // Fast mode is an option-list value like the input type; its allowed
                        // values come from the fast-mode option set, not from a numeric range.
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                }

                ValueOptionSet optionSet;
                DeviceValueType deviceValueType;
                // This switch keys on the ID strings set in the switch above, so a literal renamed
                // in only one place silently falls to the default branch and becomes a plain
                // numeric value.
                switch (typeID.getIDString()){
                    case "IN_TYPE":
                        // Option-list types are built from only the type ID and data type; any
                        // scale, unit, range or presentation type set above is not used for these
                        // three IDs.
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(typeID, dataType);
                        // The option-set fields are read when each parameter is built, so they
                        // must be assigned before this method runs; a later assignment would not
                        // reach value types already created.
                        optionSet = inputTypeOptionSet;
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(optionSet);
                        break;
                    case "IN_FASTMODE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(typeID, dataType);
                        optionSet = inputFastModeOptionSet;
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(optionSet);
                        break;
                    case "IN_ODENA":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(typeID, dataType);
                        optionSet = disabledEnabledOptionSet;
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(optionSet);
                        break;
                    default:
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(typeID, dataType, presentationType, scale, unit, range);
                        break;
                }
                // Default and priority are applied before the value is registered at its address.
                DeviceValue deviceValue = new DeviceValue(valSpecifier, deviceValueType);
                deviceValue.setDefaultValue(defaultValue);
                deviceValue.setListDisplayPriority(priority);
                addParameterDefinition(deviceValue, pAddr);
            }
        }
    }

    /*
     * Modbus map description of the CU light hardware.
     */
    /**
     * Builds the enumerations behind the per-channel input settings. Each option pairs an
     * identifier, a signed 16-bit raw value and a third number: 0 to 80 in steps of ten for input
     * types, 1 and 2 for fast mode. The screen definitions below refer to these identifiers by
     * string, so renaming an identifier here means renaming it there too.
     */
    private void defineInputRelatedOptionSets() {
        ////////////////////////////
        // Input type enumeration //
        ////////////////////////////

        // Create the input type option set
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // The raw values below are all built with instantiateSigned16, so this type has to stay
        // SINT_16 unless every option's raw value changes with it.
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // Define a not-in-use option
        ValueOption inputTypeOptionNotInUse = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16((short)0), 0);
        // Only the raw-0 option carries this modifier, so it is the one choice that marks a
        // channel as not in use. No screen combination is defined for it below.
        inputTypeOptionNotInUse.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(inputTypeOptionNotInUse);

        // Define a voltage control option
        ValueOption inputTypeOptionVoltageCtrl= new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"), ValueRawData.instantiateSigned16((short)1), 10);
        inputTypeOptionSet.addOption(inputTypeOptionVoltageCtrl);

        // Define a temp transmitter option
        ValueOption inputTypeOptionTempTrans = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"), ValueRawData.instantiateSigned16((short)2), 20);
        inputTypeOptionSet.addOption(inputTypeOptionTempTrans);

        // Define a rh transmitter option
        ValueOption inputTypeOptionRhTrans = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"), ValueRawData.instantiateSigned16((short)3), 30);
        inputTypeOptionSet.addOption(inputTypeOptionRhTrans);

        // Define a co2 transmitter option
        ValueOption inputTypeOptionCO2Trans= new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"), ValueRawData.instantiateSigned16((short)4), 40);
        inputTypeOptionSet.addOption(inputTypeOptionCO2Trans);

        // Define a NTC10K option
        ValueOption inputTypeOptionNTC10K = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"), ValueRawData.instantiateSigned16((short)5), 50);
        inputTypeOptionSet.addOption(inputTypeOptionNTC10K);

        // Define a resistance trigger option
        ValueOption inputTypeOptionResTrigger = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"), ValueRawData.instantiateSigned16((short)7), 70);
        inputTypeOptionSet.addOption(inputTypeOptionResTrigger);

        // Define a potentiometer option
        ValueOption inputTypeOptionPotentiometer = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"), ValueRawData.instantiateSigned16((short)8), 80);
        inputTypeOptionSet.addOption(inputTypeOptionPotentiometer);

        // Register the new set
        getDeviceValueHandler().getValueStore().addOptionSet(inputTypeOptionSet);

        /////////////////////////////////
        // Input fast mode enumeration //
        /////////////////////////////////

        // Create the input fast mode option set
        inputFastModeOptionSet = new ValueOptionSet("INPUT_FAST_MODE_SET");
        // Raw values 0 and 1 are built as signed 16-bit, the same as for the input type set.
        inputFastModeOptionSet.setDataType(ValueDataType.SINT_16);

        // Define an off-option
        inputFastModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_FASTMODE_OFF"), ValueRawData.instantiateSigned16((short)0), 1));

        // Define an on-option
        inputFastModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_FASTMODE_ON"), ValueRawData.instantiateSigned16((short)1), 2));

        // Register the new set
        getDeviceValueHandler().getValueStore().addOptionSet(inputFastModeOptionSet);
    }

    /**
     * Defines one screen for each input type except not-in-use, always for channels 1 to 3. Each
     * screen lists the values that become editable when a channel selects that option. The screens
     * share IN_ODENA, IN_ODVALUE, the hold-on and hold-off times in seconds, minutes and hours,
     * and IN_FASTMODE, which is always listed last. All but the potentiometer screen also share
     * IN_EFFRANGE_MIN and IN_EFFRANGE_MAX. The other values differ by input type.
     */
    private void defineInputScreenCombinations() {
        // Define a screen for input channels that select voltage control
        ValueOptionBasedScreenDefinition inputChannelCombination = new ValueOptionBasedScreenDefinition();
        // Every screen in this method passes the same range (1, 3), so supporting more input
        // channels means changing all seven calls.
        inputChannelCombination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        // This string must match the identifier given to the option in
        // defineInputRelatedOptionSets exactly, or the screen is tied to no defined option.
        inputChannelCombination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        // Voltage control has no sensor scale values of its own. It uses only the millivolt range,
        // the on/off band pair and the voltage limit.
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().addCombination(inputChannelCombination);

        // Define a screen for input channels that select temperature transmitter
        ValueOptionBasedScreenDefinition inputChannelTemperatureCombination = new ValueOptionBasedScreenDefinition();
        inputChannelTemperatureCombination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        // This screen has the voltage set plus the temperature scale, the offset and the
        // temperature limit, in the same order as the other transmitter screens.
        inputChannelTemperatureCombination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // IN_TEMPCMIN, IN_TEMPCMAX and IN_TEMPCOFFS are also used on the NTC10K screen. The first
        // two also appear on the potentiometer screen.
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().addCombination(inputChannelTemperatureCombination);

        // Define a screen for input channels that select rh transmitter
        ValueOptionBasedScreenDefinition inputChannelRhCombination = new ValueOptionBasedScreenDefinition();
        inputChannelRhCombination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        inputChannelRhCombination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The RH screen follows the same layout as the temperature screen, with the RH scale and
        // offset in place of the temperature ones and IN_COVLIMIT_RH as the extra limit.
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().addCombination(inputChannelRhCombination);

        // Define a screen for input channels that select co2 transmitter
        ValueOptionBasedScreenDefinition inputChannelCO2Combination = new ValueOptionBasedScreenDefinition();
        inputChannelCO2Combination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        inputChannelCO2Combination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The CO2 screen follows the same layout, with the ppm scale and offset and
        // IN_COVLIMIT_CO2 as the extra limit.
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().addCombination(inputChannelCO2Combination);

        // Define a screen for input channels that select NTC10K
        ValueOptionBasedScreenDefinition inputChannelNTC10KCombination = new ValueOptionBasedScreenDefinition();
        inputChannelNTC10KCombination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        inputChannelNTC10KCombination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        // The NTC10K screen has no millivolt range and no IN_COVLIMIT_VOLT, unlike the transmitter
        // screens. It uses the temperature limit and IN_COVLIMIT_RESHI instead.
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().addCombination(inputChannelNTC10KCombination);

        // Define a screen for input channels that select Resistance input
        ValueOptionBasedScreenDefinition inputChannelResistanceCombination = new ValueOptionBasedScreenDefinition();
        inputChannelResistanceCombination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        inputChannelResistanceCombination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // The resistance trigger screen uses the DAOHM on/off pair in place of the BP pair used by
        // every other type that has one.
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        // IN_COVLIMIT_RESHI is the only limit on this screen.
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().addCombination(inputChannelResistanceCombination);

        // Define a screen for input channels that select Potentiometer input
        ValueOptionBasedScreenDefinition inputChannelPotentiometerCombination = new ValueOptionBasedScreenDefinition();
        inputChannelPotentiometerCombination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        inputChannelPotentiometerCombination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        // The potentiometer screen has no on/off pair and no hold times, unlike every other type.
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // The temperature scale values appear here as well as on the temperature and NTC10K
        // screens.
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        // IN_RESHIMIN, IN_RESHIMAX and IN_RESHIOFFSET appear only on this screen.
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_RESHIMIN"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_RESHIMAX"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_RESHIOFFSET"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().addCombination(inputChannelPotentiometerCombination);
    }

    // Sets up the fan speed option set used for measurements and the visibility rules
    // that decide which measurements apply to each output type.
    private void defineMeasurementRelatedOptionSets(){
        //define option set for fan speed
        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        // The type is set before any option is added, and every option's raw value is built as
        // signed 16-bit to match it.
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);
        // Each option pairs raw value n with a third value of n times 10, so raw 0 to 4 give 0,
        // 10, 20, 30 and 40, with AUTO at raw 4 and 40.
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"), ValueRawData.instantiateSigned16(0), 0));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"), ValueRawData.instantiateSigned16(1), 10));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"), ValueRawData.instantiateSigned16(2), 20));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"), ValueRawData.instantiateSigned16(3), 30));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"), ValueRawData.instantiateSigned16(4), 40));
        // The set is passed on only after all five options are in it.
        getDeviceValueHandler().getValueStore().addOptionSet(measuredRouFanSpeedSet);
    }

    /**
     * One rule per output type, all for channels 1 to 4, each listing the measurements visible
     * when a channel has that type.
     */
    private void defineOutputMeasurementRules(){
        IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,4));
        definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));

        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        this.getMeasurementHandler().addOutputDefinition(definition);

        // A new definition is made for each rule, so the previous rule's selection type and
        // measurements are not shared with this one.
        definition = new IOMeasurementVisibilityDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,4));
        definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));

        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        this.getMeasurementHandler().addOutputDefinition(definition);

        definition = new IOMeasurementVisibilityDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,4));
        // Fan is the only type here without the power measurement; it shows voltage plus the fan
        // speed step and percentage.
        definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));

        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
        this.getMeasurementHandler().addOutputDefinition(definition);

        definition = new IOMeasurementVisibilityDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,4));
        // The three 24VAC types below share the same pair: power and triac state.
        definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));

        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        this.getMeasurementHandler().addOutputDefinition(definition);

        definition = new IOMeasurementVisibilityDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,4));
        definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));

        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        this.getMeasurementHandler().addOutputDefinition(definition);

        definition = new IOMeasurementVisibilityDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,4));
        definition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));

        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        definition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        this.getMeasurementHandler().addOutputDefinition(definition);
    }

    /*
     * Modbus map for one device model. The option sets below are shared by several parameters and by
     * all four channels, so they must be built before defineOutputParameters runs; that method reads
     * these fields when it creates each option-list parameter.
     */
	/**
	 * Defines the output configuration parameters of each output channel: identifier, type, range,
	 * scale, unit and default values, with option lists where a parameter has choices.
	 */
	private void defineOutputParameters() {

		// Prepare parameter creation per channel
		for (int channel = 1; channel <= 4; channel++) {

			// Iterate over the parameters of the channel
			for (int index = 0; index <= 51; index++) {

				// Assign outputs to a base address depending on the channel
				int baseAddress = 1000 + (100 * channel);

				// Each channel gets its own block of 100 holding registers starting at 1000 + 100
				// * channel, and only offsets 0 to 51 are used. For example, channel 2 with index
				// 10 is register 1210, and channel 4 covers 1400 to 1451.
				ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(baseAddress + index));
				// This is only a starting value. Every index that is not skipped sets its own
				// identifier below, so "UNDEFINED" never reaches addParameterDefinition.
				ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");

				// These are the defaults for every register: a signed 16-bit number over the full
				// range with no unit and no scale. A case below overrides only what differs, and
				// the data type is never overridden.
				ValueDataType dataType = ValueDataType.SINT_16;
				// Stays null unless a case defines an off value; only indexes 48 and 51 do.
				ValueRawData offValue = null;
				ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
				ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
				ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
				ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
				ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
				// Most parameters are channel configuration parameters; only OUT_TYPE (index 0)
				// switches to a different specifier type.
				ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, channel);

				// The index is the register offset inside the channel block, so a case number must
				// match the device register layout. Moving a case to a different number moves the
				// parameter to a different address.
				switch (index) {
					case 0:
						identifier = new ValueTypeIdentifier("OUT_TYPE");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, channel);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5));
						// Channel 3 defaults to 1 and channel 4 defaults to 3. Channels 1 and 2
						// take the generic default of 4.
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(4))
								.setChannelDefault(3, ValueRawData.instantiateSigned16(1))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(3))
								.build(channel);
						break;

					case 1:
						identifier = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
						defaultValue = ValueRawData.instantiateSigned16(1);
						break;

					case 2:
						identifier = new ValueTypeIdentifier("OUT_CTRLTYPE");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						// The defaults are 0 for channel 1, 1 for channel 2, 5 for channel 3 and 6
						// for channel 4.
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(2, ValueRawData.instantiateSigned16(1))
								.setChannelDefault(3, ValueRawData.instantiateSigned16(5))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(6))
								.build(channel);
						break;

					case 3:
						identifier = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 4:
						identifier = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
						unit = new ValueUnit(ValueUnit.Type.SECOND);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
						defaultValue = ValueRawData.instantiateSigned16(720);
						break;

					case 6:
						identifier = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 7:
						identifier = new ValueTypeIdentifier("OUT_FORCING_INPUT");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 8:
						identifier = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 9:
						identifier = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 10:
						identifier = new ValueTypeIdentifier("OUT_FORCE_VALUE");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						// The raw range 0 to 10000 is paired with a 1-per-100 scale, so raw 10000
						// stands for 100.00 %. The other percentage parameters with this scale
						// follow the same rule.
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 11:
						identifier = new ValueTypeIdentifier("OUT_OFF_VALUE");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 12:
						identifier = new ValueTypeIdentifier("OUT_INVERT24VAC");
						unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 13:
						identifier = new ValueTypeIdentifier("OUT_ODENA");
						unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 14:
						identifier = new ValueTypeIdentifier("OUT_ODVALUE");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 15:
						identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 16:
						identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						// The default is the top of the range, so the effective range starts out
						// as the full 0 to 10000. The minimum at index 15 defaults to 0.
						defaultValue = ValueRawData.instantiateSigned16(10000);
						break;

					case 17:
						identifier = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 18:
						identifier = new ValueTypeIdentifier("OUT_SCALMIN_M1");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 19:
						identifier = new ValueTypeIdentifier("OUT_SCALMIN_M2");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 20:
						identifier = new ValueTypeIdentifier("OUT_SCALMIN_M3");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 21:
						identifier = new ValueTypeIdentifier("OUT_SCALMAX_M1");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 22:
						identifier = new ValueTypeIdentifier("OUT_SCALMAX_M2");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 23:
						identifier = new ValueTypeIdentifier("OUT_SCALMAX_M3");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 24:
						identifier = new ValueTypeIdentifier("OUT_VOLTMIN");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						// The voltage registers use a 1-per-1000 scale, so raw 10000 stands for
						// 10.000 V.
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 25:
						identifier = new ValueTypeIdentifier("OUT_VOLTMAX");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = ValueRawData.instantiateSigned16(10000);
						break;

					case 26:
						identifier = new ValueTypeIdentifier("OUT_CURRMIN");
						unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
						// The range 0 to 20000 uses the same 1-per-1000 scale, so the maximum
						// default of 20000 is the top of the range.
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 27:
						identifier = new ValueTypeIdentifier("OUT_CURRMAX");
						unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = ValueRawData.instantiateSigned16(20000);
						break;

					case 28:
						identifier = new ValueTypeIdentifier("OUT_FANSPEED");
						unit = new ValueUnit(ValueUnit.Type.MINUTE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
						defaultValue = ValueRawData.instantiateSigned16(4);
						break;

					case 29:
						identifier = new ValueTypeIdentifier("OUT_STEPVOLT_0");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 30:
						identifier = new ValueTypeIdentifier("OUT_STEPVOLT_1");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						// Only channel 4 has a nonzero voltage step default. Steps 1 to 3 are
						// 3000, 5000 and 10000 raw, which is 3.000, 5.000 and 10.000 V. Step 0 is
						// 0 on every channel.
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(3000))
								.build(channel);
						break;

					case 31:
						identifier = new ValueTypeIdentifier("OUT_STEPVOLT_2");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(5000))
								.build(channel);
						break;

					case 32:
						identifier = new ValueTypeIdentifier("OUT_STEPVOLT_3");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(10000))
								.build(channel);
						break;

					case 33:
						identifier = new ValueTypeIdentifier("OUT_STEPPWR_0");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						defaultValue = ValueRawData.instantiateSigned16(0);
						// The order of assignments inside a case does not matter, because all the
						// values are read only after the switch.
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						break;

					case 34:
						identifier = new ValueTypeIdentifier("OUT_STEPPWR_1");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						// The power steps follow the same pattern as the voltage steps. Channel 4
						// gets 3300, 6600 and 10000 raw, which is 33.00, 66.00 and 100.00 %. All
						// other channels get 0.
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(3300))
								.build(channel);
						break;

					case 35:
						identifier = new ValueTypeIdentifier("OUT_STEPPWR_2");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(6600))
								.build(channel);
						break;

					case 36:
						identifier = new ValueTypeIdentifier("OUT_STEPPWR_3");
						unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(10000))
								.build(channel);
						break;

					case 37:
						identifier = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
						unit = new ValueUnit(ValueUnit.Type.SECOND);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3600));
						// Channel 4 defaults to a 30 s delay; the other channels default to 0.
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(30))
								.build(channel);
						break;

					case 38:
						identifier = new ValueTypeIdentifier("OUT_PWM_PERIOD");
						unit = new ValueUnit(ValueUnit.Type.SECOND);
						// Channels 1, 2 and 4 default to 90 s. Channel 3 takes the generic default
						// of 0.
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
						// The generic default applies to all channels that have no channel default of their own
						defaultValue = new ChannelSpecificDefaultValueBuilder()
								.setGenericDefault(ValueRawData.instantiateSigned16(0))
								.setChannelDefault(1, ValueRawData.instantiateSigned16(90))
								.setChannelDefault(2, ValueRawData.instantiateSigned16(90))
								.setChannelDefault(4, ValueRawData.instantiateSigned16(90))
								.build(channel);
						break;

					case 39:
						identifier = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 40:
						identifier = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						// The minimum is 1 raw, not 0. The default of 100 raw is 0.100 V under the
						// 1-per-1000 scale.
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
						defaultValue = ValueRawData.instantiateSigned16(100);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 41:
						identifier = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
						unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
						// The minimum is 1 raw. The default of 500 raw is 0.500 on the 1-per-1000
						// scale.
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10000));
						defaultValue = ValueRawData.instantiateSigned16(500);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 42:
						identifier = new ValueTypeIdentifier("OUT_6WVOLT_0");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						defaultValue = ValueRawData.instantiateSigned16(0);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 43:
						identifier = new ValueTypeIdentifier("OUT_6WVOLT_1");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						// Points 1 and 2 both default to 5000 raw (5.000 V). Points 0 and 3
						// default to the ends of the range.
						defaultValue = ValueRawData.instantiateSigned16(5000);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 44:
						identifier = new ValueTypeIdentifier("OUT_6WVOLT_2");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						defaultValue = ValueRawData.instantiateSigned16(5000);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 45:
						identifier = new ValueTypeIdentifier("OUT_6WVOLT_3");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						defaultValue = ValueRawData.instantiateSigned16(10000);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 48:
						identifier = new ValueTypeIdentifier("OUT_FAN_BOOST_TIME");
						unit = new ValueUnit(ValueUnit.Type.SECOND);
						// The numeric range starts at 1. The value 0 falls outside it and is used
						// as the off value, which is also the default, so this parameter starts
						// switched off.
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10));
						defaultValue = ValueRawData.instantiateSigned16(0);
						offValue = ValueRawData.instantiateSigned16(0);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
						break;

					case 49:
						identifier = new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE");
						unit = new ValueUnit(ValueUnit.Type.VOLT);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
						defaultValue = ValueRawData.instantiateSigned16(0);
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
						break;

					case 50:
						identifier = new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE");
						unit = new ValueUnit(ValueUnit.Type.UNITLESS);
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
						defaultValue = ValueRawData.instantiateSigned16(0);
						break;

					case 51:
						identifier = new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY");
						unit = new ValueUnit(ValueUnit.Type.SECOND);
						// As at index 48, 0 lies outside the 1 to 300 range and serves as both the
						// default and the off value.
						range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(300));
						defaultValue = ValueRawData.instantiateSigned16(0);
						offValue = ValueRawData.instantiateSigned16(0);
						break;

					// These offsets have no parameter. Inside the switch, continue skips to the
					// next index of the for loop, so no value or address is registered for them.
					case 5:
					case 46:
					case 47:
						// Skip undefined parameters
						continue;
				}

				DeviceValueType deviceValueType;
				// The option-list cases are chosen by identifier string, so each string here must
				// match the one set in the first switch exactly. A new choice parameter that has
				// no case here falls through to the default branch and becomes a plain numeric
				// type.
				switch (identifier.getIDString()) {
					case "OUT_TYPE":
						// An option-list type is built from the identifier and data type only. The
						// scale, unit and range set above are passed on only in the default
						// branch.
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputTypeOptionSet);
						break;

					case "OUT_SOURCE_TYPE":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputControlInputTypeSet);
						break;

					case "OUT_CTRLTYPE":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputControllerOutputTypeSet);
						break;

					case "OUT_3P_RAISE_LINK":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(output3PRaiseLinkOptionSet);
						break;

					case "OUT_SCALMODE_INPUT":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputPowerScalingModeOptionSet);
						break;

					case "OUT_FORCING_INPUT":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputForcingInputTypeSet);
						break;

					case "OUT_INVERT24VAC":
					case "OUT_ODENA":
					case "OUT_FORCE_INVERSION":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(disabledEnabledOptionSet);
						break;

					case "OUT_FANSPEED":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputFanSpeedSelectionSet);
						break;

					case "OUT_JAMPREV_INTERVAL":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputJamPreventionIntervalSelectionSet);
						break;

					case "OUT_ROU_OUT_TYPE":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputRoomUnitOutputTypeSet);
						break;

					case "OUT_ROU_FORCING_TYPE":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputForcingTypeSet);
						break;

					case "OUT_MAX_FAN_STEP_IN_AUTO_MODE":
						deviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
						((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(outputMaxFanAutoSpeedSet);
						break;

					default:
						// Only the basic type takes the presentation, scale, unit and range chosen
						// for this index.
						deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, range);
						break;
				}

				// The specifier carries the channel number, so the same identifier on four
				// channels produces four distinct values.
				DeviceValue value = new DeviceValue(specifier, deviceValueType);

				// Only parameters that define an off value get one; for all others no off value is
				// set.
				if (offValue != null) {
					value.setOffValue(offValue);
				}
				// Every registered value gets a default, either a fixed one or the one chosen for
				// this channel by ChannelSpecificDefaultValueBuilder.
				value.setDefaultValue(defaultValue);

				// Each parameter is registered together with its own register address, so four
				// channels times 49 defined offsets gives 196 definitions.
				addParameterDefinition(value, address);
			}
		}
	}

    /*
     * Modbus map description holding the option sets for output configuration values. Each set is
     * named by a fixed string and maps option identifiers to signed 16-bit raw values.
     */
    // Builds the output-related value option sets and registers each one with the device value handler.
    private void defineOutputRelatedOptionSets() {
        // Output type definitions
        this.outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        // Every set here is declared SINT_16 and every raw value is built with
        // instantiateSigned16. New entries must use the same factory and stay within -32768 to
        // 32767.
        outputTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // The third constructor argument in this set steps by ten (0, 10, 20 … 60) while the raw
        // value steps by one. Raw 4 pairs with 40, not 4, so the two numbers must be kept apart
        // when editing or adding a type.
        ValueOption notUsedOption = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED"),
                ValueRawData.instantiateSigned16(0),
                0
        );
        // The modifier is attached before the option goes into the set. This is the only option in
        // the class that gets one: the zero entries of the other sets (off, not set, not used)
        // carry no modifier.
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        outputTypeOptionSet.addOption(notUsedOption);
        outputTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"),
                ValueRawData.instantiateSigned16(1),
                10
        ));
        outputTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"),
                ValueRawData.instantiateSigned16(2),
                20
        ));
        outputTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_FAN"),
                ValueRawData.instantiateSigned16(3),
                30
        ));
        outputTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"),
                ValueRawData.instantiateSigned16(4),
                40
        ));
        outputTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"),
                ValueRawData.instantiateSigned16(5),
                50
        ));
        outputTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"),
                ValueRawData.instantiateSigned16(6),
                60
        ));
        // Registration comes after the last addOption of each set, and every set below follows the
        // same order. New options belong above the register call so they are already in the set
        // when it is handed over. The call needs getDeviceValueHandler() and its option set
        // registry to be non-null, otherwise Java throws a NullPointerException here.
        this.getDeviceValueHandler().getValueStore().addOptionSet(outputTypeOptionSet);

        // "Who controls me?" definitions
        this.outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        this.outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is BMS, 1 to 3 are the controllers and 4 to 6 the inputs. These raw values differ
        // from the ones the same inputs carry in the forcing input set.
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"),
                ValueRawData.instantiateSigned16(4),
                4
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"),
                ValueRawData.instantiateSigned16(5),
                5
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"),
                ValueRawData.instantiateSigned16(6),
                6
        ));
        // Raw values jump from 6 to 10 here, so 7 to 9 match no option in this set. In this set
        // the third argument equals the raw value.
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(10),
                10
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(11),
                11
        ));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputControlInputTypeSet);

        // Controller output type definitions
        this.outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        this.outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw values in this set do not follow insertion order. The third argument runs 0 to 8 as
        // options are added, while the raw values go 0, 7, 1, 8, 6, 2, 3, 4, 5. For example, the
        // thermostat heating entry is second in the list but carries raw 7. When inserting an
        // entry, pick each number on its own terms and do not renumber raw values to match list
        // position.
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_THERMOSTAT_HEATING"),
                ValueRawData.instantiateSigned16(7),
                1
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"),
                ValueRawData.instantiateSigned16(1),
                2
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_THERMOSTAT_COOLING"),
                ValueRawData.instantiateSigned16(8),
                3
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"),
                ValueRawData.instantiateSigned16(6),
                4
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"),
                ValueRawData.instantiateSigned16(2),
                5
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"),
                ValueRawData.instantiateSigned16(3),
                6
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"),
                ValueRawData.instantiateSigned16(4),
                7
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"),
                ValueRawData.instantiateSigned16(5),
                8
        ));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputControllerOutputTypeSet);

        // Room unit output definitions
        this.outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        this.outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw values and the third argument both run 0 to 2 in insertion order; no zero entry with
        // a modifier is defined here.
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_OUTPUT_RH"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_OUTPUT_CO2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputRoomUnitOutputTypeSet);

        // Input forcing types
        this.outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        this.outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the off entry. Inputs 1 to 3 keep raw 1 to 3 here, while the control input set
        // gives them raw 4 to 6.
        this.outputForcingInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_OFF"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputForcingInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputForcingInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.outputForcingInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        // Raw values jump from 3 to 7, so 4 to 6 match no option here. Room units are 7 and 8 in
        // this set, 10 and 11 in the control input set and 6 to 9 in the fan speed set, so a
        // room-unit number cannot be copied from one set to another.
        this.outputForcingInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(7),
                7
        ));
        this.outputForcingInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(8),
                8
        ));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputForcingInputTypeSet);

        // Forcing types
        this.outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        this.outputForcingTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw values and the third argument both run 0 to 3 with no gaps, in insertion order.
        this.outputForcingTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputForcingTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputForcingTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.outputForcingTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_CONTACT"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputForcingTypeSet);

        // 3-point raise link options
        this.output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        this.output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the not-set entry; 1 and 2 name output 1 and output 2, and no other output can
        // be chosen through this set.
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.output3PRaiseLinkOptionSet);

        //Power Scaling Selection Set
        this.outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        this.outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the not-used entry. 1 and 2 name controller 1 and 2, matching the raw 1 and 2
        // of the controller entries in the control input set, and 3 is auto.
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_NOT_USED"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_AUTO"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputPowerScalingModeOptionSet);

        // Output fan speed selection
        this.outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        this.outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 to 3 select a numbered step, 4 and 5 the two auto entries, and 6 to 9 the
        // room-unit entries. Of the room-unit entries, 8 and 9 are the EC variants of room unit 1
        // and 2.
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_0"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_3"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"),
                ValueRawData.instantiateSigned16(4),
                4
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"),
                ValueRawData.instantiateSigned16(5),
                5
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(6),
                6
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(7),
                7
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1_EC"),
                ValueRawData.instantiateSigned16(8),
                8
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2_EC"),
                ValueRawData.instantiateSigned16(9),
                9
        ));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputFanSpeedSelectionSet);

        //Jam Prevention
        this.outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
        this.outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_OFF"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        // Here the raw value equals the interval in days: raw 3 selects
        // JAM_PREVENTION_INTERVAL_3_DAYS. Raw 0 is off, and values above 7 match no option.
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"),
                ValueRawData.instantiateSigned16(4),
                4
        ));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"),
                ValueRawData.instantiateSigned16(5),
                5
        ));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"),
                ValueRawData.instantiateSigned16(6),
                6
        ));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"),
                ValueRawData.instantiateSigned16(7),
                7
        ));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputJamPreventionIntervalSelectionSet);

        //Max auto fan speed
        this.outputMaxFanAutoSpeedSet = new ValueOptionSet("OUTPUT_MAX_AUTO_FAN_SPEED_SET");
        this.outputMaxFanAutoSpeedSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the off entry; 1 to 3 share their numbers with FAN_SPEED_STEP_1 to
        // FAN_SPEED_STEP_3 in the fan speed set.
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_OFF"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_3"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.outputMaxFanAutoSpeedSet);

    }

    /**
     * Builds one visibility rule per dependent output parameter and passes each built rule to
     * getDeviceValueCollection().c. Each rule names its target alias in the builder constructor
     * and its controlling alias in the sub-rules, so both strings must match the aliases defined
     * in this map exactly.
     */
    private void defineOutputRelatedVisibilityRules(){
        //Add rule of OUT_CTRLTYPE to ValueCollection
        //Scenario: Output source type is 1, 2 or 3
        //=> display OUT_CTRLTYPE parameter
        final String visibilityDependingParameterAlias1 = "OUT_SOURCE_TYPE";
        ParameterVisibilityRuleBuilder ctrlTypeRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // Compare values are cast to short because the sub-rules are Signed16, so every threshold
        // here must stay within -32768..32767.
        ctrlTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias1, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)1);
        // Three EQUALS sub-rules on the same alias with different values. The comments above read
        // this as "1, 2 or 3", which only holds if the builder treats the sub-rules as
        // alternatives.
        ctrlTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias1, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)2);
        ctrlTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias1, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)3);

        getDeviceValueCollection().addVisibilityRule(ctrlTypeRuleBuilder.build());


        //Add rule of OUT_ROU_OUT_TYPE to ValueCollection
        //Scenario: Output source type is 10 or 11
        //=> display OUT_ROU_OUT_TYPE parameter
        final String visibilityDependingParameterAlias2 = "OUT_SOURCE_TYPE";
        ParameterVisibilityRuleBuilder outRouOutTypeRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        // Values 10 and 11 do not overlap the 1..3 set above, so OUT_CTRLTYPE and OUT_ROU_OUT_TYPE
        // should never both be shown by these rules.
        outRouOutTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias2, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)10);
        outRouOutTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias2, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)11);

        getDeviceValueCollection().addVisibilityRule(outRouOutTypeRuleBuilder.build());


        //Add rule of OUT_ROU_FORCING_TYPE to ValueCollection
        //Scenario: Output forcing input is 7 or 8
        //=> display OUT_ROU_FORCING_TYPE parameter
        final String visibilityDependingParameterAlias3 = "OUT_FORCING_INPUT";
        ParameterVisibilityRuleBuilder outRouForcingTypeRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        outRouForcingTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias3, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)7);
        outRouForcingTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias3, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)8);

        getDeviceValueCollection().addVisibilityRule(outRouForcingTypeRuleBuilder.build());


        //Add rule of OUT_FORCE_VALUE to ValueCollection
        //Scenario: Output forcing input is greater than 0
        //=> display OUT_FORCE_VALUE parameter
        final String visibilityDependingParameterAlias4 = "OUT_FORCING_INPUT";
        ParameterVisibilityRuleBuilder outForceValueRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // Zero hides this parameter. OUT_FORCE_INVERSION below uses the identical condition, so
        // the two appear and disappear together; change both thresholds together.
        outForceValueRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias4, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().addVisibilityRule(outForceValueRuleBuilder.build());


        //Add rule of OUT_FORCE_INVERSION to ValueCollection
        //Scenario: Output forcing input is greater than 0
        //=> display OUT_FORCE_INVERSION parameter
        final String visibilityDependingParameterAlias5 = "OUT_FORCING_INPUT";
        ParameterVisibilityRuleBuilder outForceInversionRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        outForceInversionRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias5, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().addVisibilityRule(outForceInversionRuleBuilder.build());


        //Add rule of OUT_OFF_VALUE to ValueCollection
        //Scenario: Output source type is greater than 0
        //=> display OUT_OFF_VALUE parameter
        final String visibilityDependingParameterAlias6 = "OUT_SOURCE_TYPE";
        ParameterVisibilityRuleBuilder outOffValueRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // Unlike the EQUALS rules above, this GREATER_THAN 0 condition also matches 1, 2, 3, 10
        // and 11. OUT_OFF_VALUE is therefore shown alongside either OUT_CTRLTYPE or
        // OUT_ROU_OUT_TYPE.
        outOffValueRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias6, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().addVisibilityRule(outOffValueRuleBuilder.build());


        //Add rule of OUT_SCALMIN_M1 to ValueCollection
        //Scenario: Output scale mode input is greater than 0
        //=> display OUT_SCALMIN_M1 parameter
        final String visibilityDependingParameterAlias7 = "OUT_SCALMODE_INPUT";
        ParameterVisibilityRuleBuilder outScalMin1RuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // The same OUT_SCALMODE_INPUT > 0 condition is repeated for the three SCALMIN and three
        // SCALMAX parameters. All six should carry the same threshold so that no minimum is shown
        // without its maximum.
        outScalMin1RuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias7, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().addVisibilityRule(outScalMin1RuleBuilder.build());


        //Add rule of OUT_SCALMIN_M2 to ValueCollection
        //Scenario: Output scale mode input is greater than 0
        //=> display OUT_SCALMIN_M2 parameter
        final String visibilityDependingParameterAlias8 = "OUT_SCALMODE_INPUT";
        ParameterVisibilityRuleBuilder outScalMin2RuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        outScalMin2RuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias8, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().addVisibilityRule(outScalMin2RuleBuilder.build());


        //Add rule of OUT_SCALMIN_M3 to ValueCollection
        //Scenario: Output scale mode input is greater than 0
        //=> display OUT_SCALMIN_M3 parameter
        final String visibilityDependingParameterAlias9 = "OUT_SCALMODE_INPUT";
        ParameterVisibilityRuleBuilder outScalMin3RuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        outScalMin3RuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias9, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().addVisibilityRule(outScalMin3RuleBuilder.build());


        //Add rule of OUT_SCALMAX_M1 to ValueCollection
        //Scenario: Output scale mode input is greater than 0
        //=> display OUT_SCALMAX_M1 parameter
        final String visibilityDependingParameterAlias10 = "OUT_SCALMODE_INPUT";
        ParameterVisibilityRuleBuilder outScalMax1RuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        outScalMax1RuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias10, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().addVisibilityRule(outScalMax1RuleBuilder.build());


        //Add rule of OUT_SCALMAX_M2 to ValueCollection
        //Scenario: Output scale mode input is greater than 0
        //=> display OUT_SCALMAX_M2 parameter
        final String visibilityDependingParameterAlias11 = "OUT_SCALMODE_INPUT";
        ParameterVisibilityRuleBuilder outScalMax2RuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        outScalMax2RuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias11, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().addVisibilityRule(outScalMax2RuleBuilder.build());


        //Add rule of OUT_SCALMAX_M3 to ValueCollection
        //Scenario: Output scale mode input is greater than 0
        //=> display OUT_SCALMAX_M3 parameter
        final String visibilityDependingParameterAlias12 = "OUT_SCALMODE_INPUT";
        ParameterVisibilityRuleBuilder outScalMax3RuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        outScalMax3RuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias12, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().addVisibilityRule(outScalMax3RuleBuilder.build());


        //Add rule of OUT_FAN_BOOST_VOLTAGE to ValueCollection
        //Scenario: Output fan boost time is greater than 0
        //=> display OUT_FAN_BOOST_VOLTAGE parameter
        final String visibilityDependingParameterAlias13 = "OUT_FAN_BOOST_TIME";
        ParameterVisibilityRuleBuilder outFanBoostVoltageRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FAN_BOOST_VOLTAGE");
        // A boost time of 0 hides the boost voltage. Negative times, as read through the signed
        // 16-bit comparison, hide it too.
        outFanBoostVoltageRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias13, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().addVisibilityRule(outFanBoostVoltageRuleBuilder.build());

    }

    /*
     * Modbus map description whose output screens depend on the selected output type. Each type gets
     * its own screen definition, limited to the output channels where that type can be chosen. It also
     * defines which room unit measurements are shown.
     */
	
	/**
	 * Registers six screen definitions, one for each output type option. A value type left out of
	 * a definition's list is not added as editable for that output type. Adding a value to one
	 * type does not add it to the others.
	 */
	private void defineOutputScreenCombinations() {
		ValueOptionBasedScreenDefinition definition1 = new ValueOptionBasedScreenDefinition();
		
		// Voltage, 6-way valve and fan screens are allowed on channels
		// generateChannelSpecifiers(1, 4). The three 24 VAC screens use only (1, 2), so they
		// cannot be chosen on the higher channels.
		definition1.addAllowedChannels(generateChannelSpecifiers(1, 4));
		// The voltage screen has 23 editable values. It is the only screen with OUT_VOLTMIN and
		// OUT_VOLTMAX.
		definition1.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		// The scaling values come as sets of three (_M1 to _M3 for both min and max). Every screen
		// lists all six, so a new index has to be added to every screen.
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		definition1.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
		this.getScreenDefinitionHandler().addCombination(definition1);
		
		ValueOptionBasedScreenDefinition definition2 = new ValueOptionBasedScreenDefinition();
		
		definition2.addAllowedChannels(generateChannelSpecifiers(1, 4));
		// The 6-way valve screen has 19 editable values. It leaves out OUT_CTRLTYPE,
		// OUT_ROU_OUT_TYPE, OUT_OFF_VALUE, the OUT_EFFINRANGE pair and OUT_JAMPREV_INTERVAL, which
		// the other screens carry.
		definition2.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		// The four 6-way voltage points, indexes 0 to 3, are listed only on this screen.
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));
		definition2.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
		this.getScreenDefinitionHandler().addCombination(definition2);
		
		ValueOptionBasedScreenDefinition definition3 = new ValueOptionBasedScreenDefinition();
		
		definition3.addAllowedChannels(generateChannelSpecifiers(1, 4));
		// The fan screen is the largest, with 34 editable values.
		definition3.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		// The step voltages and step powers both run from index 0 to 3, so the two sets stay the
		// same length.
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_TIME"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE"));
		definition3.addEditableValue(new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY"));
		this.getScreenDefinitionHandler().addCombination(definition3);
		
		ValueOptionBasedScreenDefinition definition4 = new ValueOptionBasedScreenDefinition();
		
		definition4.addAllowedChannels(generateChannelSpecifiers(1, 2));
		// The PWM screen has 22 editable values. Unlike the voltage, valve and fan screens, it
		// does not list OUT_COVLIMIT_VOLT.
		definition4.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		// OUT_INVERT24VAC appears only on the three 24 VAC screens.
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		// OUT_PWM_PERIOD is listed only on the PWM screen.
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
		definition4.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		this.getScreenDefinitionHandler().addCombination(definition4);
		
		ValueOptionBasedScreenDefinition definition5 = new ValueOptionBasedScreenDefinition();
		
		definition5.addAllowedChannels(generateChannelSpecifiers(1, 2));
		// The raise and lower screens each have 22 values and share the same list. They differ
		// only at the third entry: raise has OUT_3P_ACT_OP_TIME and lower has OUT_3P_RAISE_LINK.
		definition5.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		definition5.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		this.getScreenDefinitionHandler().addCombination(definition5);
		
		ValueOptionBasedScreenDefinition definition6 = new ValueOptionBasedScreenDefinition();
		
		definition6.addAllowedChannels(generateChannelSpecifiers(1, 2));
		definition6.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
		// The lower output edits a link to a raise output, not its own actuator operating time.
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
		definition6.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
		this.getScreenDefinitionHandler().addCombination(definition6);
	}
	
	/**
	 * Registers one measurement visibility rule for room units. It applies to channels
	 * generateChannelSpecifiers(1, 2) when their selection is OPTION_ENABLED.
	 */
	private void defineRoomUnitMeasurementRules() {
		IOMeasurementVisibilityDefinition definition1 = new IOMeasurementVisibilityDefinition();
		
		definition1.addAllowedChannels(generateChannelSpecifiers(1, 2));
		// OPTION_ENABLED is the only selection type added, so no other selection shows these
		// measurements through this definition.
		definition1.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
		// All seven room unit measurements are added together, and none are split out per channel.
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
		definition1.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));
		
		this.getMeasurementHandler().addRoomUnitDefinition(definition1);
	}

    /*
     * Modbus map of the device. Room unit configuration parameters are added here as holding
     * registers, one parameter definition per address.
     */
    /**
     * Registers the configuration parameters of room units 1 and 2 as two identical blocks. The
     * blocks differ only in register address and channel index.
     */
    private void defineRoomUnitParameters() {

        // All RoomUnit parameters defined in block with base address 600.

        // Define two exactly same parameter blocks for RoomUnit1 and RoomUnit2 on higher layer of channel/unit addresses.

        for ( int i = 1; i <= 2; i++ ) {   // Room unit with index i = 1,2

            // Offsets 0 to 39 are visited for each unit. Six are skipped below, which leaves 34
            // parameters per unit and 68 in all.
            for (int counter = 0; counter <= 39; counter++ ) {
	            // Each room unit owns a block of 100 registers: unit 1 uses 700 to 739 and unit 2
	            // uses 800 to 839. Offsets must stay below 100 or they run into the next unit's
	            // block.
	            ModbusAddress paramModbusAddress =
			            new ModbusAddress(ModbusType.HOLDING_REGISTER,
			                              new ProtocolAddress(600 + 100 * i + counter));

                // These are the fallbacks for any field a case leaves unchanged. Every object is
                // created anew on each pass, so a case that alters one, as offset 3 alters its
                // scale, affects only that offset.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The fallback range spans the whole signed 16-bit span: -1 * (1 << 15) = -32768
                // up to (1 << 15) - 1 = 32767.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1 * (1 << 15)), ValueRawData.instantiateSigned16((1 << 15) - 1));
                ValueRawData defaultValueRawData = ValueRawData.instantiateSigned16(0);
                // The channel index i keeps the two units' otherwise identical parameters apart.
                // Offset 0 replaces the specifier type but keeps the same index.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, i);  // index of RoomUnit (i = 1,2)
                // Priorities do not depend on i, so both units list their parameters in the same
                // order. The cases below give the order 0 to 3, then offsets 35, 36 and 4, then 5
                // to 26 as priorities 7 to 28, then 32 to 34 as 34 to 36, 39 as 37 and 37 as 39.
                // Priorities 29 to 33 and 38 are never given out.
                int listDisplayPriority = counter;  // position of the parameter in the list, may differ from the address offset

                switch ( counter ) {
                    case 0: {   // RoomUnit type selection
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_ENABLE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValueRawData = ValueRawData.instantiateSigned16((i == 1) ? 1 : 0);
											  // default value is 1 in RoomUnit 1, 0 in RoomUnit 2
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, i);
                        break;
                    }

                    case 1: {   // RoomUnit setpoint center
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_SPCENTER");
                        // Offsets 1 and 2 switch to unsigned 16-bit, and their defaults are built
                        // unsigned to match. No range is set for them, since the option type built
                        // for them below takes no range.
                        valueDataType = ValueDataType.UINT_16;
                        defaultValueRawData = ValueRawData.instantiateUnsigned16(21);
                        break;
                    }

                    case 2: {   // RoomUnit setpoint limit
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_SPLIMIT");
                        valueDataType = ValueDataType.UINT_16;
                        defaultValueRawData = ValueRawData.instantiateUnsigned16(3);
                        break;
                    }

                    case 3: {   // RoomUnit setpoint adjust step
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_SPSTEP");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5));
                        // At 1/10 scale the raw range 1 to 5 is 0.1 to 0.5 degrees, and the
                        // default 5 reads as 0.5.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueScale.setManualIncrementStep(1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(5);
                        break;
                    }

                    case 4: {   // RoomUnit contact configuration
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 6;
                        break;
                    }

                    case 5: {   // RoomUnit minimum allowed temperature
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_TEMPCMIN" );
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // At 1/10 scale the raw range -500 to 1000 is -50.0 to 100.0 degrees. The
                        // default here is -50.0, and in offset 6 it is 50.0.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValueRawData = ValueRawData.instantiateSigned16(-500);
                        listDisplayPriority = 7;
                        break;
                    }

                    case 6: {   // RoomUnit maximum allowed temperature
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValueRawData = ValueRawData.instantiateSigned16(500);
                        listDisplayPriority = 8;
                        break;
                    }

                    case 7: {   // RoomUnit minimum allowed humidity
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RHBPMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // At 1/100 scale the raw range 0 to 10000 is 0.00 to 100.00 percent. The
                        // defaults 6500 here and 8000 in offset 8 read as 65.00 and 80.00.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValueRawData = ValueRawData.instantiateSigned16(6500);
                        listDisplayPriority = 9;
                        break;
                    }

                    case 8: {   // RoomUnit maximum allowed humidity
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RHBPMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValueRawData = ValueRawData.instantiateSigned16(8000);
                        listDisplayPriority = 10;
                        break;
                    }

                    case 9: {   // RoomUnit minimum allowed CO2
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(700);
                        listDisplayPriority = 11;
                        break;
                    }

                    case 10: {  // RoomUnit maximum allowed CO2
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(1200);
                        listDisplayPriority = 12;
                        break;
                    }

                    case 11: {  // RoomUnit control Push Button Tap ON
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CONTON_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Same 1/100 scaling as the humidity limits: raw 10000 is 100.00 percent.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 13;
                        break;
                    }

                    case 12: {  // RoomUnit control Push Button Tap OFF
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 14;
                        break;
                    }

                    // A duration is split across three registers. For example, 1 h 30 min 15 s is
                    // written as 15, 30 and 1 at offsets 13, 14 and 15. Seconds and minutes stop
                    // at 59, while hours go up to 60.
                    case 13: {  // RoomUnit hold duration ON - Seconds part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 15;
                        break;
                    }

                    case 14: {  // RoomUnit hold duration ON - Minutes part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 16;
                        break;
                    }

                    case 15: {  // RoomUnit hold duration ON - Hours part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 17;
                        break;
                    }

                    case 16: {  // RoomUnit hold duration OFF - Seconds part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 18;
                        break;
                    }

                    case 17: {  // RoomUnit hold duration OFF - Minutes part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 19;
                        break;
                    }

                    case 18: {  // RoomUnit hold duration OFF - Hours part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 20;
                        break;
                    }

                    // From here to offset 26 no scale is set, so the 1:1 fallback applies, the
                    // same scale that offsets 13 to 18 set explicitly.
                    case 19: {  // RoomUnit PIR Tap ON Delay - Seconds part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        // The PIR ON delay has only seconds and minutes registers, so its longest
                        // value is 59 min 59 s.
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 21;
                        break;
                    }

                    case 20: {  // RoomUnit PIR Tap ON Delay - Minutes part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 22;
                        break;
                    }

                    case 21: {  // RoomUnit PIR Tap ON Hold Duration - Seconds part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 23;
                        break;
                    }

                    case 22: {  // RoomUnit PIR Tap ON Hold Duration - Minutes part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 24;
                        break;
                    }

                    case 23: {  // RoomUnit PIR Tap ON Hold Duration - Hours part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 25;
                        break;
                    }

                    case 24: {  // RoomUnit MIH Tap ON Hold Duration - Seconds part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 26;
                        break;
                    }

                    case 25: {  // RoomUnit MIH Tap ON Hold Duration - Minutes part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 27;
                        break;
                    }

                    case 26: {  // RoomUnit MIH Tap ON Hold Duration - Hours part
                        valueTypeIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        defaultValueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 28;
                        break;
                    }
										
										case 27: // fall-through
										case 28: // fall-through
										case 29: // fall-through
										case 30: // fall-through
										case 31:	// fall-through
										// The continue belongs to the for loop, not the switch, so
										// nothing is built or registered for these offsets. For
										// room unit 1, registers 727 to 731 and 738 get no
										// parameter definition.
										case 38: {// skip addresses 27-31 and 38
											continue;//No need to execute the code below for the skipped modbus addresses
										}
										
										case 32: {// temperature limit
											valueTypeIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");
                    	valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
	                    // At 1/10 scale the raw range 1 to 500 is 0.1 to 50.0 degrees, and the
	                    // default 5 reads as 0.5.
	                    valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
	                    valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
	                    defaultValueRawData = ValueRawData.instantiateSigned16(5);
	                    listDisplayPriority = 34;
	        						break;
	        					}
	        					
	        					case 33: {// humidity limit
											valueTypeIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_RH");
                    	valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
	                    // At 1/100 scale the raw range 1 to 5000 is 0.01 to 50.00 percent, and the
	                    // default 500 reads as 5.00.
	                    valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
	                    valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
	                    defaultValueRawData = ValueRawData.instantiateSigned16(500);
	                    listDisplayPriority = 35;
	        						break;
	        					}
	        					
	        					case 34: {// CO2 limit
											valueTypeIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");
											valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
	                    // The scale is 1:1, so the raw range 1 to 1000 is 1 to 1000 ppm, with a
	                    // default of 50.
	                    valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
	                    valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
	                    defaultValueRawData = ValueRawData.instantiateSigned16(50);
	                    listDisplayPriority = 36;
	        						break;
	        					}

	        					case 35: {// default operation mode
	        						valueTypeIdentifier = new ValueTypeIdentifier("ROU_DEFAULT_OP_MODE");
	        						valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
	        						valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
	        						defaultValueRawData = ValueRawData.instantiateSigned16(0);
	        						listDisplayPriority = 4;
	        						break;
	        					}
	        					case 36: {// operation mode source
	        						valueTypeIdentifier = new ValueTypeIdentifier("ROU_OP_MODE_SOURCE");
	        						valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
	        						valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
	        						defaultValueRawData = ValueRawData.instantiateSigned16(0);
	        						listDisplayPriority = 5;
	        						break;
	        					}
	        					case 37: {// external display value source
	        						valueTypeIdentifier = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC");
	        						valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
	        						// No range is set, so the full signed fallback range stays.
	        						// Offsets 37 and 39 become option-list types below, which take
	        						// only the identifier and data type.
	        						defaultValueRawData = ValueRawData.instantiateSigned16(0);
	        						listDisplayPriority = 39;
	        						break;
	        					}
	        					case 39: {// external display value type
	        						valueTypeIdentifier = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE");
	        						valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
	        						// The value -1 fits only because this offset keeps the signed
	        						// 16-bit fallback data type.
	        						defaultValueRawData = ValueRawData.instantiateSigned16(-1);
	        						listDisplayPriority = 37;
	        						break;
	        					}
                }

                // Always assigned before use, since every branch of the switch below sets it,
                // including the default.
                DeviceValueType deviceValueType;
                // This switch keys on the identifier string set by the switch above, so the two
                // must stay in step. An identifier that matches no case here falls to the default
                // branch and becomes a plain numeric type.
                switch ( valueTypeIdentifier.getIDString() ) {
                    case "ROU_ENABLE": {    // RoomUnit Type Selection
                        SingleOptionListDeviceValueType singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        singleOptionListDeviceValueType.setOptionSet(rouTypeSelectionOptionSet);
                        deviceValueType = singleOptionListDeviceValueType;
                        break;
                    }

                    case "ROU_SPCENTER": {  // RoomUnit Setpoint Center
                        SingleOptionWithAdjustableStepsDeviceValueType adjustableStepType =
                                SingleOptionWithAdjustableStepsDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        adjustableStepType.setOptionSet(rouSetpointCenterOptionSet);
                        deviceValueType = adjustableStepType;
                        break;
                    }

                    case "ROU_SPLIMIT": {   // RoomUnit Setpoint Limit
                        SingleOptionWithAdjustableStepsDeviceValueType adjustableStepType =
                                SingleOptionWithAdjustableStepsDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        adjustableStepType.setOptionSet(rouSetpointLimitOptionSet);
                        deviceValueType = adjustableStepType;
                        break;
                    }

                    case "ROU_CONTACTMODE": {   // RoomUnit Contact Mode
                        SingleOptionListDeviceValueType singleOptionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        singleOptionListValueType.setOptionSet(rouContactModeSet);
                        deviceValueType = singleOptionListValueType;
                        break;
                    }

                    case "ROU_OP_MODE_SOURCE": {// RoomUnit Operation Mode Source
											SingleOptionListDeviceValueType singleOptionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                      singleOptionListValueType.setOptionSet(rouOpModeSourceSet);
                      deviceValueType = singleOptionListValueType;
                      break;
                    }
                    
                    case "ROU_DEFAULT_OP_MODE": {// RoomUnit Default Operation Mode
											SingleOptionListDeviceValueType singleOptionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                      singleOptionListValueType.setOptionSet(rouDefaultOpModeSet);
                      deviceValueType = singleOptionListValueType;
                      break;
                    }

                    case "ROU_EXT_DISP_VALUE_SRC": {// RoomUnit External Display Value Source
											SingleOptionListDeviceValueType singleOptionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                      singleOptionListValueType.setOptionSet(rouExternalDisplaySourceSet);
                      deviceValueType = singleOptionListValueType;
                      break;
                    }

                    case "ROU_EXT_DISP_VALUE_TYPE": {// RoomUnit External Display Value Type
											SingleOptionListDeviceValueType singleOptionListValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                      singleOptionListValueType.setOptionSet(rouExternalDisplayValueTypeSet);
                      deviceValueType = singleOptionListValueType;
                      break;
                    }

                    // Only this branch passes presentation type, scale, unit and range into the
                    // value type. The option-list branches above are built from the identifier and
                    // data type alone.
                    default: {
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                                valueTypeIdentifier, valueDataType, valuePresentationType, valueScale, valueUnit, valueRange);
                        break;
                    }
                }

                // A separate DeviceValue is made for every unit and offset, carrying its own
                // default and display priority. It is then registered under its holding-register
                // address.
                DeviceValue deviceValue = new DeviceValue(ioSpecifier, deviceValueType);
                deviceValue.setDefaultValue(defaultValueRawData);
                deviceValue.setListDisplayPriority(listDisplayPriority);

                addParameterDefinition(deviceValue, paramModbusAddress);
            }
        }

    }

    /*
     * Modbus map description that builds the room-unit option sets and registers them in the device
     * value handler's option set registry, and adds one option-based screen definition for the
     * room-unit channels.
     */
    /**
     * Creates every room-unit option set from scratch and registers each one only after all its
     * options are added, so calling it again replaces the fields with new instances.
     */
    private void defineRoomUnitRelatedOptionSets(){
        rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
        ValueOption disabledOption = new ValueOption(
                new ValueOptionIdentifier("OPTION_DISABLED"),
                ValueRawData.instantiateSigned16(0),
                0);
        // Only the disabled option carries the not-in-use modifier, which ties choosing 0 to the
        // channel being marked unused.
        disabledOption.addModifier(new ChannelNotInUseValueOptionModifier());
        rouTypeSelectionOptionSet.addOption(disabledOption);
        rouTypeSelectionOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OPTION_ENABLED"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        getDeviceValueHandler().getValueStore().addOptionSet(rouTypeSelectionOptionSet);

        rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        rouContactModeSet.setDataType(ValueDataType.SINT_16);
        rouContactModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        rouContactModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_CONTACT_TEMP"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        rouContactModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_CONTACT_RH"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        rouContactModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_CONTACT_CO2"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        getDeviceValueHandler().getValueStore().addOptionSet(rouContactModeSet);

        rouExternalDisplaySourceSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_SET");
        rouExternalDisplaySourceSet.setDataType(ValueDataType.SINT_16);
        rouExternalDisplaySourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SRC_ROU_INTERNAL_MEAS"),
                ValueRawData.instantiateSigned16(0),
                0
        ));

        rouExternalDisplaySourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SRC_INPUT_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));

        rouExternalDisplaySourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SRC_INPUT_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));

        rouExternalDisplaySourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SRC_INPUT_3"),
                ValueRawData.instantiateSigned16(3),
                3
        ));

        // Raw value 7 skips 4 to 6, and its display order is also 7, so this option always sorts
        // after the three inputs.
        rouExternalDisplaySourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SRC_MODBUS_REGISTER"),
                ValueRawData.instantiateSigned16(7),
                7
        ));
        getDeviceValueHandler().getValueStore().addOptionSet(rouExternalDisplaySourceSet);

        rouDefaultOpModeSet = new ValueOptionSet("ROU_DEFAULT_OP_MODE_SET");
        rouDefaultOpModeSet.setDataType(ValueDataType.SINT_16);
        rouDefaultOpModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DEFAULT_OP_MODE_M1"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        rouDefaultOpModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DEFAULT_OP_MODE_M2"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        rouDefaultOpModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DEFAULT_OP_MODE_M3"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        getDeviceValueHandler().getValueStore().addOptionSet(rouDefaultOpModeSet);

        rouOpModeSourceSet = new ValueOptionSet("ROU_OP_MODE_SOURCE_SET");
        rouOpModeSourceSet.setDataType(ValueDataType.SINT_16);
        rouOpModeSourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_OP_MODE_SOURCE_BMS"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        rouOpModeSourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_OP_MODE_SOURCE_CONTROLLER1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        rouOpModeSourceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_OP_MODE_SOURCE_CONTROLLER2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        getDeviceValueHandler().getValueStore().addOptionSet(rouOpModeSourceSet);

        rouExternalDisplayValueTypeSet = new ValueOptionSet("ROU_EXT_DISP_VALUE_TYPE_SET");
        rouExternalDisplayValueTypeSet.setDataType(ValueDataType.SINT_16);
        // The -1 raw value is why this set is SINT_16. There is no option for raw value 2, so the
        // set jumps from TEMP (1) to CO2 (3).
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DISP_VALUE_DISABLED"),
                ValueRawData.instantiateSigned16(-1),
                -1
        ));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_NONE"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_TEMP"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        rouExternalDisplayValueTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_DISP_VALUE_TYPE_CO2"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        getDeviceValueHandler().getValueStore().addOptionSet(rouExternalDisplayValueTypeSet);

        rouSetpointCenterOptionSet = new ValueOptionSet("ROU_SETPOINT_CENTER_OPTION_SET");
        // UINT_16 because half-degree options add 32768 to the whole degree, which is above the
        // signed 16-bit maximum of 32767. For example, 22.5 degrees is stored as 32768 + 22 =
        // 32790.
        rouSetpointCenterOptionSet.setDataType(ValueDataType.UINT_16);
        // This single modifier instance is shared by every half-degree option in the center set,
        // and the whole-degree options get no modifier.
        CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier halfDegreeRestrictToCurouXValueOptionModifier = new CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier(CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier.RuleType.REQUIRES_HALF_DEGREE_ADJUSTMENT);
        // Whole degrees plus half-degree steps; half-degree values carry the high bit (32768)
        for (int i=18;i<=26;i++) {
            rouSetpointCenterOptionSet.addOption(
                    new ValueOptionBuilder("SP_"+i+"_DEGREES")
                            .setValue(ValueRawData.instantiateUnsigned16(i))
                            .setDisplayOrder((i*100))
                            .build()
            );
            // The range ends at 26, so there is no 26.5 option. The set holds 18 to 26 (9 whole
            // values) plus 18.5 to 25.5 (8 half values), 17 options in all. Display order i*100
            // and i*100+1 put each half step right after its whole degree, e.g. 22 gets 2200, 22.5
            // gets 2201 and 23 gets 2300.
            if (i!=26) {
                rouSetpointCenterOptionSet.addOption(new ValueOptionBuilder("SP_"+i+"_5_DEGREES")
                        .setValue(ValueRawData.instantiateUnsigned16(32768+i))
                        .setDisplayOrder((i*100)+1)
                        .addModifier(halfDegreeRestrictToCurouXValueOptionModifier)
                        .build()
                );
            }
        }
        getDeviceValueHandler().getValueStore().addOptionSet(rouSetpointCenterOptionSet);

        rouSetpointLimitOptionSet = new ValueOptionSet("ROU_SETPOINT_LIMIT_OPTION_SET");
        rouSetpointLimitOptionSet.setDataType(ValueDataType.UINT_16);
        // The limit set gets its own modifier instance with the same rule, so it does not share
        // the one used by the center set.
        halfDegreeRestrictToCurouXValueOptionModifier = new CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier(CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier.RuleType.REQUIRES_HALF_DEGREE_ADJUSTMENT);
        // Limit options run from 1 to 16 whole degrees plus 1.5 to 15.5, 31 options in all. For
        // example, 3.5 is stored as 32768 + 3 = 32771 with display order 301.
        for (int i=1;i<=16;i++) {
            rouSetpointLimitOptionSet.addOption(
                    new ValueOptionBuilder("SP_"+i+"_DEGREES")
                            .setValue(ValueRawData.instantiateUnsigned16(i))
                            .setDisplayOrder((i*100))
                            .build()
            );
            // There is no 16.5 option, so 16 is the highest limit.
            if (i!=16) {
                rouSetpointLimitOptionSet.addOption(new ValueOptionBuilder("SP_"+i+"_5_DEGREES")
                        .setValue(ValueRawData.instantiateUnsigned16(32768+i))
                        .setDisplayOrder((i*100)+1)
                        .addModifier(halfDegreeRestrictToCurouXValueOptionModifier)
                        .build()
                );
            }
        }
        getDeviceValueHandler().getValueStore().addOptionSet(rouSetpointLimitOptionSet);
    }

    /**
     * Lists the room-unit values that are editable on the channels produced by
     * generateChannelSpecifiers(1,2).
     */
    private void defineRoomUnitScreenCombinations(){
        ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1,2));

        // This identifier must match the enabled option of ROU_DISABLED_ENABLED_SET exactly,
        // because the screen is keyed on that option identifier. Renaming one without the other
        // breaks the link between them.
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
        // The hold times are entered as separate second, minute and hour values, so each unit
        // needs its own entry here.
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_DEFAULT_OP_MODE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_OP_MODE_SOURCE"));
        getScreenDefinitionHandler().addCombination(screenDefinition);
    }

    /*
     * Modbus map for this hardware. Each helper binds device values to register addresses through
     * addParameterDefinition or addOptionSetHoldingRegister.
     */
    // endregion
    // region Private Helpers
    // region RS-485 Settings
    private List<ValueTypeIdentifier> defineRs485Settings() {
        // Collects identifiers of the RS-485 parameters in the order they are defined: BMS port
        // first (HR12 to HR15), then router port (HR17 to HR19).
        List<ValueTypeIdentifier> communicationParameters = new ArrayList<>();

        // Self HR12 - BMS Modbus Address
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12));
        ValueTypeIdentifier modbusAddress = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
        // 1..247 is the Modbus unicast slave address range. 0 is broadcast and 248..255 are
        // reserved, so neither can be stored here. The default below is 1, the low end of this
        // range.
        BasicDeviceValueType addressType = BasicDeviceValueType.instatiateWithExplicitRange(modbusAddress,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(1),
                        ValueRawData.instantiateUnsigned16(247)));
		ValueIOSpecifierType ValueSpecifier = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
		ValueIOSpecifier addrSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueSpecifier);
		DeviceValue modbusAddressParameter = new DeviceValue(addrSpecifier, addressType);
        modbusAddressParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // A new address takes effect only after restart, so until then the device keeps answering
        // at the old address.
        modbusAddressParameter.setRequiresReboot();
        // Binds the value to holding register 12. The identifier must also be appended to the list
        // so callers see it among the communication parameters.
        addParameterDefinition(modbusAddressParameter, address);
        communicationParameters.add(modbusAddress);

        // BMS HR13 - SPEED
        ValueTypeIdentifier bmsSpeedId = new ValueTypeIdentifier("BMS_RS485_SPEED");
		// Each option register defaults to raw 0 and needs a reboot, the same as the address
		// register.
		addOptionSetHoldingRegister(13, bmsSpeedId, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        communicationParameters.add(bmsSpeedId);

        // BMS HR14 - PARITY
        ValueTypeIdentifier bmsParityID = new ValueTypeIdentifier("BMS_RS485_PARITY");
		addOptionSetHoldingRegister(14, bmsParityID, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        communicationParameters.add(bmsParityID);

        // BMS HR15 - STOP BIT
        ValueTypeIdentifier bmsStopBitId = new ValueTypeIdentifier("BMS_RS485_STOP");
		addOptionSetHoldingRegister(15, bmsStopBitId, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        communicationParameters.add(bmsStopBitId);

        // ROUTER HR17 - SPEED
        ValueTypeIdentifier rouSpeedID = new ValueTypeIdentifier("ROU_RS485_SPEED");
		// The router port reuses the BMS port's option sets, so both ports offer identical speed,
		// parity and stop-bit choices. Changing one set changes both ports.
		addOptionSetHoldingRegister(17, rouSpeedID, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot(); 
        communicationParameters.add(rouSpeedID);

        // ROUTER HR18 - PARITY
        ValueTypeIdentifier rouParityID = new ValueTypeIdentifier("ROU_RS485_PARITY");
		addOptionSetHoldingRegister(18, rouParityID, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        communicationParameters.add(rouParityID);

        // ROUTER HR19 - STOP BIT
        ValueTypeIdentifier rouStopBitID = new ValueTypeIdentifier("ROU_RS485_STOP");
		addOptionSetHoldingRegister(19, rouStopBitID, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        communicationParameters.add(rouStopBitID);

        // Holds only identifiers. The definitions themselves were registered on this map as a side
        // effect of the add calls above.
        return communicationParameters;
    }
    // endregion

    private void defineStatusRegisters() {
        // Status Registers
        ModbusAddress errorAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0));
        // Minimum and maximum are both 16, which fixes the bit field at exactly one 16-bit input
        // register. One option is shown per bit.
        BasicDeviceValueType errorValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ERROR_STATUS_REGISTER,
                ValueDataType.BIT_FIELD,
                ValuePresentationType.OPTION_MULTIPLE,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(16),
                        ValueRawData.instantiateUnsigned16(16)));
		ValueIOSpecifier errorSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue errorStatus = new DeviceValue(errorSpecifier, errorValueType);
        addParameterDefinition(errorStatus, errorAddress);

        // Input register 1 is defined with the INFO_STATUS_REGISTER identifier, using the same
        // 16-bit layout as register 0.
        ModbusAddress warnAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1));
        BasicDeviceValueType warnValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.INFO_STATUS_REGISTER,
                ValueDataType.BIT_FIELD,
                ValuePresentationType.OPTION_MULTIPLE,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(16),
                        ValueRawData.instantiateUnsigned16(16)));
		ValueIOSpecifier warnSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER);
		DeviceValue warnStatus = new DeviceValue(warnSpecifier, warnValueType);
       addParameterDefinition(warnStatus, warnAddress);
    }

    /*
     * Modbus map of input-side measurements. Every channel kind uses 100*n plus a fixed base. Inputs
     * use +0..+7 (100..307), room units +600..+620 (700..820), outputs +1000..+1005 (1100..1405) and
     * controllers +2000..+2006 (2100..2206), while the cascade controller is fixed at 2300..2302.
     * Every numeric value is a signed 16-bit register, so no raw bound may exceed 32767.
     */
    /**
     * Each addParameterDefinition call pairs one value description with one Modbus address. The
     * loops build new DeviceValue and type objects on every pass, so no value object is shared
     * between channels.
     */
    protected void defineInputRegisters() {
        // Status registers are defined before any per-channel block.
        defineStatusRegisters();
        // input channels: 1...3
        for (Integer channelNo = 1; channelNo <= 3; channelNo++) {
            // With a stride of 100 per channel, channel 1 uses 100..107 and channel 3 uses
            // 300..307. Raising the loop bound to 7 would put input 7 at 700, on top of room unit
            // 1.
            int offset = 100*(channelNo);
            // Each type identifier is reused for every channel, so the channel number in the
            // specifier is what separates channel 1 power from channel 2 power. At the 1-per-100
            // scale, raw 0..10000 reads as 0.00..100.00 %; for example, raw 4550 is 45.50 %.
            addParameterDefinition(
                    // power measurement
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset)));
            
            // At the 1-per-1000 scale, raw 0..10000 is 0.000..10.000 V; raw 2500 reads as 2.500 V.
            addParameterDefinition(
                    // VOLTAGE measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000 ),
                                    new ValueUnit(ValueUnit.Type.VOLT),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1)));
            
            // The 10-per-1 scale multiplies, so raw 0..30000 is 0..300000 ohm and raw 1200 is
            // 12000 ohm. The bound of 30000 is close to the signed 16-bit limit of 32767, so it
            // cannot grow much while the type stays SINT_16.
            addParameterDefinition(
                    // RESISTANCE HIGH measurement
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_10_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.OHM),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(30000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2)));
            
            // The low-resistance value uses the 1-per-10 scale, so raw 0..20000 is 0.0..2000.0
            // ohm. Its resolution is 0.1 ohm, against 10 ohm for the high-resistance value.
            addParameterDefinition(
                    // RESISTANCE LOW measurement
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10 ),
                                    new ValueUnit(ValueUnit.Type.OHM),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(20000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 3)));
            
            // This uses the 1-per-10 scale with a negative lower bound: raw -500..1000 is
            // -50.0..100.0 degrees, and raw -125 reads as -12.5. The negative bound is why the
            // type must stay signed.
            addParameterDefinition(
                    // TEMPERATURE measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10 ),
                                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500),
                                            ValueRawData.instantiateSigned16(1000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 4)));
            
            // This has the same scale and range as power: raw 0..10000 is 0.00..100.00 %.
            addParameterDefinition(
                    // RELATIVE HUMIDITY measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 5)));
            
            // The value is unscaled, so raw 0..5000 reads directly as 0..5000 ppm.
            addParameterDefinition(
                    // CO2 measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(5000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 6)));
            
            // Contact value
            OptionListValueType contactType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"),
                    ValueDataType.SINT_16 
                    );
            // The option set is taken from the field as it stands when this method runs. The same
            // set object is then shared by every input contact, triac state, 3-point raise/lower
            // and room-unit contact value, so activeInactiveSet must hold its options before
            // defineInputRegisters is called. Altering that one set alters all of those values.
            contactType.setOptionSet(activeInactiveSet);
            
            // Contact is an option-list value with no explicit scale or range. Its raw value is
            // read through the shared active/inactive set, and each channel gets its own type
            // instance.
            addParameterDefinition(
                    // Contact measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelNo),
                            contactType
                            ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 7)));
            
        }
        // output channels: 1...4
        for (Integer channelNo = 1; channelNo <= 4; channelNo++) {
            // Output channel n sits at 100*n + 1000, so channel 1 spans 1100..1105 and channel 4
            // spans 1400..1405. A channel 11 would reach 2100, the first controller register.
            int offset = 100*(channelNo);
            // The OUTPUT_MEASUREMENT specifier is what separates output channel 1 from input
            // channel 1, since both carry channel number 1. Raw 0..10000 at 1-per-100 is
            // 0.00..100.00 %.
            addParameterDefinition(
                    // POWER measurement
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1000)));
            
            // Raw 0..10000 at 1-per-1000 is 0.000..10.000 V.
            addParameterDefinition(
                    // VOLTAGE measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000 ),
                                    new ValueUnit(ValueUnit.Type.VOLT),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1001)));
            
            // The unit is milliampere with a 1-per-1000 scale, so raw 0..20000 is 0.000..20.000 mA
            // and raw 4000 reads as 4.000 mA.
            addParameterDefinition(
                    // CURRENT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000 ),
                                    new ValueUnit(ValueUnit.Type.MILLIAMPERE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(20000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1002)));
            
            // A new option-list type is built for each output channel, and all of them point at
            // activeInactiveSet.
            OptionListValueType triacStateType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"),
                    ValueDataType.SINT_16 
                    );
            triacStateType.setOptionSet(activeInactiveSet);
            
            // Triac state uses register +1003, between current at +1002 and fan speed step at
            // +1004.
            addParameterDefinition(
                    // TRIAC STATE measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNo),
                           triacStateType
                            ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1003)));
            
            // Fan speed step is a plain unscaled number in 0..3, not an option list.
            addParameterDefinition(
                    // FANSPEED_STEP measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(3)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1004)));
            
            // Raw 0..10000 at 1-per-100 is 0.00..100.00 %.
            addParameterDefinition(
                    // FANSPEED_PERCENTAGE measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 1005)));
        }    
        
        // controller channel 1..2
        for (Integer channelNo = 1; channelNo <= 2; channelNo++) {
            // Controller n uses 100*n + 2000, giving 2100..2106 for controller 1 and 2200..2206
            // for controller 2. A third controller would land on 2300, which the cascade
            // controller below already uses.
            int offset = 100*(channelNo);
            // CONTROLLER ACTIVE MODE measurement 
            DeviceValue activeModeValue = new DeviceValue(
                    ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"),
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC, 
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                    ValueRawData.instantiateSigned16(2))));
            // Active mode is the only value in this method marked to be skipped by the value
            // validity check. Its declared range of 0..2 is still attached to the value.
            activeModeValue.setIgnoreInValueValidityCheck();
            // Unlike every other address in this method, this is a holding register. 100*n + 2028
            // gives 2128 for controller 1 and 2228 for controller 2, which lies past the
            // 2100..2106 and 2200..2206 input blocks of the same controllers. Changing the type to
            // INPUT_REGISTER would point at a different register.
            addParameterDefinition(
                    activeModeValue,
                    new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(offset + 2000 + 28)));
            
            // The controller percentages at +2000..+2004 all use 1-per-100, so raw 0..10000 is
            // 0.00..100.00 %. For example, raw 7500 reads as 75.00 %.
            addParameterDefinition(
                    // CTRLR OUT HEATING measurement
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2000)));
            
            addParameterDefinition(
                    // CTRLR OUT COOLING measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2001)));
            
            addParameterDefinition(
                    // CTRLR OUT RH measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2002)));
            
            addParameterDefinition(
                    // CTRLR OUT CO measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2003)));
            
            addParameterDefinition(
                    // CTRLR OUT MAX POWER measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2004)));
 
            // The 3-point raise value at +2005 and the lower value at +2006 are separate two-state
            // values, each with its own type instance sharing activeInactiveSet.
            OptionListValueType raiseType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT"),
                    ValueDataType.SINT_16 
                    );
            raiseType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    // CTRLR OUT 3P RAISE measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                           raiseType
                            ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2005)));
            
            // This type instance is separate from raiseType; only the option set is shared between
            // them.
            OptionListValueType lowerType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT"),
                    ValueDataType.SINT_16 
                    );
            lowerType.setOptionSet(activeInactiveSet);
            
            addParameterDefinition(
                    // CTRLR OUT 3P LOWER measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channelNo),
                        lowerType
                            ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 2006)));
            
        }
        
        // CASCADE controller 
        addParameterDefinition(
                // CCTRLR_CURRENT_SETPOINT
                new DeviceValue(
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1),
                        BasicDeviceValueType.instatiateWithExplicitRange(
                                new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"),
                                ValueDataType.SINT_16,
                                ValuePresentationType.NUMERIC, 
                                new ValueScale(ValueScale.Type.SCALE_1_PER_10 ),
                                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20),
                                        ValueRawData.instantiateSigned16(320)))),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2300)));
        
        // The cascade controller has a single instance at fixed addresses, using channel 1 of its
        // own specifier type. The setpoint above, at 2300, uses 1-per-10 scaling, so raw 20..320
        // is 2.0..32.0 degrees.
        addParameterDefinition(
                // CCTRLR_OUT_HEATING
                new DeviceValue(
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1),
                        BasicDeviceValueType.instatiateWithExplicitRange(
                                new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"),
                                ValueDataType.SINT_16,
                                ValuePresentationType.NUMERIC, 
                                new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(10000)))),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2301)));
        
        // Raw 0..10000 at 1-per-100 is 0.00..100.00 %, the same as the heating output at 2301.
        addParameterDefinition(
                // CCTRLR_OUT_COOLING
                new DeviceValue(
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1),
                        BasicDeviceValueType.instatiateWithExplicitRange(
                                new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"),
                                ValueDataType.SINT_16,
                                ValuePresentationType.NUMERIC, 
                                new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(10000)))),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2302)));
               
        // room units 1 & 2
        for (Integer channelNo = 1; channelNo <= 2; channelNo++) {
            // Room unit n uses 100*n + 600, so unit 1 spans 700..720 and unit 2 spans 800..820.
            // These blocks sit between the input blocks, which end at 307, and the output blocks,
            // which start at 1100.
            int offset = 100*(channelNo);
            // At 1-per-10, raw -500..500 is -50.0..50.0 degrees. The upper bound is lower than the
            // input-channel temperature's 100.0.
            addParameterDefinition(
                    //ROU_TEMPERATURE_MEASUREMENT
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10 ),
                                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500),
                                            ValueRawData.instantiateSigned16(500)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 600)));
            
            // At 1-per-100, raw 0..10000 is 0.00..100.00.
            addParameterDefinition(
                    // RELATIVE HUMIDITY measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_RH_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                                    new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 601)));
            
            // The value is unscaled: raw 0..5000 is read directly as ppm.
            addParameterDefinition(
                    // CO2 measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(5000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 602)));
            
            // At 1-per-10, raw 20..420 is 2.0..42.0 degrees. Its upper bound differs from the
            // cascade setpoint's 32.0.
            addParameterDefinition(
                    // ROU_SETPOINT_MEASUREMENT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10 ),
                                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20),
                                            ValueRawData.instantiateSigned16(420)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 603)));
            
            // Operating mode is a plain unscaled number in 0..4, not an option list.
            addParameterDefinition(
                    // ROU_OPMODE_MEASUREMENT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(4)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 604)));
            
            OptionListValueType fanSpeedType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"),
                    ValueDataType.SINT_16 
                    );
            // Room-unit fan speed is the only option-list value here that does not use
            // activeInactiveSet. measuredRouFanSpeedSet is likewise read by reference, so it must
            // be populated before this method runs.
            fanSpeedType.setOptionSet(measuredRouFanSpeedSet);
            
            addParameterDefinition(
                    // FAN SPEED measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            fanSpeedType
                            ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 605)));
            
            // PIR state is a plain number in 0..1.
            addParameterDefinition(
                    // PIR state measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(1)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 606)));
            
            // MIH state is a plain number in 0..1.
            addParameterDefinition(
                    // MIH state measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(1)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 607)));
            
            // At 1-per-100, raw 0..10000 is 0.00..100.00 %.
            addParameterDefinition(
                    // ROU_POWTEMP_MEASUREMENT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 608)));
            
            // At 1-per-100, raw 0..10000 is 0.00..100.00 %.
            addParameterDefinition(
                    // ROU_POWRH_MEASUREMENT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 609)));
            
            // At 1-per-100, raw 0..10000 is 0.00..100.00 %.
            addParameterDefinition(
                    // ROU_POWCO2_MEASUREMENT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT"),
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100 ),
                                    new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 610)));
            
            // This variable has the same name as the input-channel contactType, but it is scoped
            // to this loop and carries a different identifier. Both are bound to
            // activeInactiveSet.
            OptionListValueType contactType = SingleOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT"),
                    ValueDataType.SINT_16 
                    );
            contactType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    // ROU CONTACT measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            contactType
                            ),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 611)));
            
            // This uses a predefined identifier constant rather than a new ValueTypeIdentifier. It
            // sits at +613 rather than straight after the contact at +611, and its range is 0..2.
            addParameterDefinition(
                    // ROU Feature read state  
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.ROU_FEATURE_READ_STATUS,
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(2)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 613)));
            
            // The bit count at +616 has range 0..16, which is at most the 16 bits one register can
            // hold.
            addParameterDefinition(
                    // Number of ROU bits 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT,
                                    ValueDataType.SINT_16,
                                    ValuePresentationType.NUMERIC, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                            ValueRawData.instantiateSigned16(16)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 616)));

            // With range type BIT_FIELD_LENGTH, the bounds 0..16 limit the field's length in bits,
            // not the register value, and they are given as unsigned 16-bit raw data. The field is
            // read from +617, directly after the bit count.
            addParameterDefinition(
                    // ROU FEATURE BITS measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.ROU_FEATURE_BITS,
                                    ValueDataType.BIT_FIELD,
                                    ValuePresentationType.OPTION_MULTIPLE, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0),
                                            ValueRawData.instantiateUnsigned16(16)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 617)));        
            
            // Software feature bits at +620 use the same bit-field layout as the feature bits at
            // +617.
            addParameterDefinition(
                    // ROU SW FEATURE BITS measurement 
                    new DeviceValue(
                            ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelNo),
                            BasicDeviceValueType.instatiateWithExplicitRange(
                                    ValueTypeIdentifier.ROU_SW_FEATURE_BITS,
                                    ValueDataType.BIT_FIELD,
                                    ValuePresentationType.OPTION_MULTIPLE, 
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1 ),
                                    new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0),
                                            ValueRawData.instantiateUnsigned16(16)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(offset + 620)));        
            
        }
        
    }

    /*
     * Modbus map description that fills the hooks of ModbusMapDescription with this device's option
     * sets, visibility rules, registers and screen combinations, each grouped by area.
     */
    //endregion

    //region Measurements

    @Override
    protected void defineMeasurementVisibilityRules() {
        // Groups run in this fixed order: inputs, outputs, room unit, controller.
        defineInputMeasurementRules();
        defineOutputMeasurementRules();
        defineRoomUnitMeasurementRules();
        defineControllerMeasurementRules();
    }

    //endregion

    //region OPTION SETS

    @Override
    protected void defineOptionSets() {

        // The fields of this class are null until the assignments below, so these helpers run
        // while the common and communication sets are still unset. A helper that needs one of them
        // must be called after its assignment.
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();
        defineMeasurementRelatedOptionSets();

        //Common
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // The common sets are signed 16-bit, and their raw values are built with
        // instantiateSigned16 to match. The communication and controller sets below are unsigned
        // and use instantiateUnsigned16. Keep the data type and the raw constructor paired when
        // adding options.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OPTION_DISABLED"),
                        ValueRawData.instantiateSigned16(0),
                        0
                )
        );
        disabledEnabledOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OPTION_ENABLED"),
                        ValueRawData.instantiateSigned16(1),
                        1
                )
        );

        // Each set gets all its options before it is passed on here.
        getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);

        //Common
        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        activeInactiveSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("STATUS_INACTIVE"),
                        ValueRawData.instantiateSigned16(0),
                        0
                )
        );
        activeInactiveSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("STATUS_ACTIVE"),
                        ValueRawData.instantiateSigned16(1),
                        1
                )
        );

        getDeviceValueHandler().getValueStore().addOptionSet(activeInactiveSet);

        //Communication
        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        // DHCP raw values and the third argument are equal, 0 and 1.
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"),
                        ValueRawData.instantiateUnsigned16(0),
                        0
                )
        );
        dhcpEnabledSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"),
                        ValueRawData.instantiateUnsigned16(1),
                        1
                )
        );

        getDeviceValueHandler().getValueStore().addOptionSet(dhcpEnabledSet);

        //Communications specific
        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        // The raw register value is an index from 0 to 5, not the baud rate in the identifier. The
        // third argument runs one higher, from 1 to 6, so BAUDRATE_9600 is raw 0 and 1, and
        // BAUDRATE_115200 is raw 5 and 6. Keep both sequences in step when adding a speed.
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_9600"),
                        ValueRawData.instantiateUnsigned16(0),
                        1
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_14400"),
                        ValueRawData.instantiateUnsigned16(1),
                        2
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_19200"),
                        ValueRawData.instantiateUnsigned16(2),
                        3
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_38400"),
                        ValueRawData.instantiateUnsigned16(3),
                        4
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_57600"),
                        ValueRawData.instantiateUnsigned16(4),
                        5
                )
        );
        serialSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("BAUDRATE_115200"),
                        ValueRawData.instantiateUnsigned16(5),
                        6
                )
        );

        getDeviceValueHandler().getValueStore().addOptionSet(serialSpeedSet);

        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        // Same offset as the speed set: raw 0 to 2 pairs with 1 to 3, so PARITY_EVEN is raw 2 and
        // 3.
        serialParitySet.setDataType(ValueDataType.UINT_16);
        serialParitySet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PARITY_NONE"),
                        ValueRawData.instantiateUnsigned16(0),
                        1
                )
        );
        serialParitySet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PARITY_ODD"),
                        ValueRawData.instantiateUnsigned16(1),
                        2
                )
        );
        serialParitySet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PARITY_EVEN"),
                        ValueRawData.instantiateUnsigned16(2),
                        3
                )
        );

        getDeviceValueHandler().getValueStore().addOptionSet(serialParitySet);

        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        // Raw 0 and 1 pair with 1 and 2, so STOPBITS_2 is raw 1, not 2.
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        serialStopBitSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("STOPBITS_1"),
                        ValueRawData.instantiateUnsigned16(0),
                        1
                )
        );
        serialStopBitSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("STOPBITS_2"),
                        ValueRawData.instantiateUnsigned16(1),
                        2
                )
        );

        getDeviceValueHandler().getValueStore().addOptionSet(serialStopBitSet);
        //EOF Communications specific

        //Controller specific
        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        // There is no raw 0 option here. Raw value and third argument are both 1 and 2, unlike the
        // serial sets.
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        cascadeInfluenceSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("CONTROLLER_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        1
                )
        );
        cascadeInfluenceSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("CONTROLLER_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        2
                )
        );

        getDeviceValueHandler().getValueStore().addOptionSet(cascadeInfluenceSet);
        //EOF Controller specific

    }

    //endregion

    //region VISIBILITY RULES
    @Override
    protected void defineParameterVisibilityRules() {
        defineControllerRelatedVisibilityRules();
        defineOutputRelatedVisibilityRules();
        defineRoomUnitRelatedVisibilityRules();
        defineCommunicationsRelatedVisibilityRules();
    }
    void defineRoomUnitRelatedVisibilityRules() {
        ParameterVisibilityRuleBuilder roomUnitExternalDisplayVisibilityRulesBuilder;

        roomUnitExternalDisplayVisibilityRulesBuilder = new ParameterVisibilityRuleBuilder("ROU_EXT_DISP_VALUE_SRC");
        // The source parameter stays visible for every type value of 0 or more and is hidden only
        // while the type is negative.
        roomUnitExternalDisplayVisibilityRulesBuilder.addParameterValueCompareRuleSigned16("ROU_EXT_DISP_VALUE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, -1);
        getDeviceValueCollection().addVisibilityRule(roomUnitExternalDisplayVisibilityRulesBuilder.build());
    }
    //endregion

    //region Parameters

    @Override
    protected void defineRegisters() {
        // Parameter groups are defined first and input registers last.
        defineCommunicationsParameters();
        defineControllerParameters();
        defineCascadeControllerParameters();
        defineInputParameters();
        defineOutputParameters();
        defineRoomUnitParameters();
        defineInputRegisters();
    }

    //endregion

    //region Screen combinations
    @Override
    protected void defineScreenCombinations() {
        defineInputScreenCombinations();
        defineOutputScreenCombinations();
        defineControllerScreenCombinations();
        defineCascadeControllerScreenCombinations();
        defineRoomUnitScreenCombinations();
    }
}
