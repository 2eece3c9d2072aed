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
                new ProtocolAddress((int) 0x8FC));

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
                new ProtocolAddress((int) 0x8FD));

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
                new ProtocolAddress((int) 0x8FE));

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
                new ProtocolAddress((int) 0x8FF));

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
                new ProtocolAddress((int) 0x900));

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
                new ProtocolAddress((int) 0x901));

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
                new ProtocolAddress((int) 0x902));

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
                new ProtocolAddress((int) 0x903));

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
                new ProtocolAddress((int) 0x904));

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
                new ProtocolAddress((int) 0x905));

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
                new ProtocolAddress((int) 0x906));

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
                new ProtocolAddress((int) 0x907));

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
                new ProtocolAddress((int) 0x908));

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
}
