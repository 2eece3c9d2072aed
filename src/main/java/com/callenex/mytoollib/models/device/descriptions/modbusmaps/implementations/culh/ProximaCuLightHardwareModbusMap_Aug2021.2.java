package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.AlwaysDisabledValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Modbus map description for the CU light hardware.
 */
public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * This holds the same object that is later handed to the device value handler. Options added
     * after the field is assigned are visible through it.
     */
    private ValueOptionSet cascadeCtrlTypeOptionSet;
    private ValueOptionSet tempInputTypeSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet cascadeSourceModeSet;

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
        getDeviceValueHandler().A().b(cascadeTypeSet);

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

        getDeviceValueHandler().A().b(temperatureInputSet);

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

        getDeviceValueHandler().A().b(setpointInputSet);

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
        getDeviceValueHandler().A().b(this.cascadeSourceModeSet);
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
        getScreenDefinitionHandler().a(definition);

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

        getScreenDefinitionHandler().a(definition);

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

        getScreenDefinitionHandler().a(definition);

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

        getScreenDefinitionHandler().a(definition);
    }



}
