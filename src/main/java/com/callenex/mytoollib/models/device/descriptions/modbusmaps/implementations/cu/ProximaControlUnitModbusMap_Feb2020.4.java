package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.AlwaysDisabledValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;

/**
 * Modbus map description for the Proxima control unit. Each option set built here maps a signed
 * 16-bit raw register value to a named option identifier and a display order. Each set is
 * registered with the device value handler's option set registry. The sets are built in
 * defineControllerRelatedOptionSets; until that method runs, every option set field stays null.
 * Each call creates fresh set objects and registers them again, so code reading these fields must
 * run after that method.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription {

    /* ------------------------------------------------------------------------------------------- */
    // Option set fields

    /**
     * The set containing all options available when selecting the controller's type.
     */
    private ValueOptionSet controllerTypeOptionSet;

    /**
     * The set containing all options available when selecting the controller's input.
     */
    private ValueOptionSet controllerInputSelectionSet;

    /**
     * The set containing all options available for the input selection of the controller's setpoint.
     */
    private ValueOptionSet controllerSetpointInputSelectionSet;

    /**
     * The set containing all options available for selecting the mode change method.
     */
    private ValueOptionSet controllerModeChangeMethodSelectionSet;

    /**
     * The set containing all options available selecting the mode change input.
     */
    private ValueOptionSet controllerModeChangeInputSelectionSet;

    /**
     * The set containing all options available when selecting the input type for room unit mode and set change.
     */
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;

    /**
     * The set containing all options available when selection the changeover input.
     */
    private ValueOptionSet controllerChangeoverInputSelectionSet;

    /**
     * Default fan speed setting options.
     */
    private ValueOptionSet defaultFanSpeedSet;

    /**
     * Controller reset setpoint and fan speed option set.
     */
    private ValueOptionSet resetFanSpeedAndSetpointOptionSet;

    /* ------------------------------------------------------------------------------------------- */

    private void defineControllerRelatedOptionSets() {

        // CONTROLLER TYPE
        this.controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
        // Every set in this method is SINT_16, and every raw value is built with
        // instantiateSigned16 to match. Keep both in step when adding an option. A raw value must
        // fit in -32768..32767, and all values used here are small non-negative integers.
        this.controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // The third ValueOption argument is the display order, not the raw value. In this set they
        // differ: raw values 0, 1, 2, 3, 4 get orders 0, 10, 20, 30, 40. The gaps of ten leave
        // room to slot a new option between two existing ones without renumbering.
        ValueOptionIdentifier controllerTypeNotUsedIdentifier = new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED");
        ValueRawData controllerTypeNotUsedValue = ValueRawData.instantiateSigned16(0);
        ValueOption controllerTypeNotUsedOption = new ValueOption(controllerTypeNotUsedIdentifier, controllerTypeNotUsedValue, 0);
        // Only raw value 0 of the controller type set carries ChannelNotInUseValueOptionModifier.
        // None of the other sets in this method attach a modifier to their zero option.
        controllerTypeNotUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        this.controllerTypeOptionSet.addOption(controllerTypeNotUsedOption);

        ValueOptionIdentifier controllerTypeHeatingIdentifier = new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING");
        ValueRawData controllerTypeHeatingValue = ValueRawData.instantiateSigned16(1);
        this.controllerTypeOptionSet.addOption(new ValueOption(controllerTypeHeatingIdentifier, controllerTypeHeatingValue, 10));

        ValueOptionIdentifier controllerTypeCoolingIdentifier = new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING");
        ValueRawData controllerTypeCoolingValue = ValueRawData.instantiateSigned16(2);
        this.controllerTypeOptionSet.addOption(new ValueOption(controllerTypeCoolingIdentifier, controllerTypeCoolingValue, 20));

        ValueOptionIdentifier controllerTypeHeatAndCoolIdentifier = new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL");
        ValueRawData controllerTypeHeatAndCoolValue = ValueRawData.instantiateSigned16(3);
        this.controllerTypeOptionSet.addOption(new ValueOption(controllerTypeHeatAndCoolIdentifier, controllerTypeHeatAndCoolValue, 30));

        // The builder form is used here so the modifier can be chained in one expression. It sets
        // the same three things as the constructor form above: identifier name, raw value 4 and
        // display order 40.
        ValueOptionBuilder controllerTypeChangeOverOptionBuilder = new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER");
        this.controllerTypeOptionSet.addOption(
                controllerTypeChangeOverOptionBuilder
                        .setValue(ValueRawData.instantiateSigned16(4))
                        .setDisplayOrder(40)
                        .addModifier(new AlwaysDisabledValueOptionModifier())
                        .build()
        );

        // Registration comes after the last addOption call for this set, and every set below
        // follows the same order. Options for a set are added before its register line.
        this.getDeviceValueHandler().getValueOptionSetRegistry().register(this.controllerTypeOptionSet);

        // CONTROLLER INPUT
        this.controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
        this.controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);

        // From this set onward, every option uses the same number for its raw value and its
        // display order. For example, CONTROLLER_INPUT_INPUT_3 is raw 3 and order 3. Changing one
        // without the other changes either what is written to the device or where the option is
        // listed.
        ValueOptionIdentifier controllerInputOffIdentifier = new ValueOptionIdentifier("CONTROLLER_INPUT_OFF");
        ValueRawData controllerInputOffValue = ValueRawData.instantiateSigned16(0);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOffIdentifier, controllerInputOffValue, 0));

        ValueOptionIdentifier controllerInputOnInput1Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1");
        ValueRawData ControllerInputOnInput1Value = ValueRawData.instantiateSigned16(1);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnInput1Identifier, ControllerInputOnInput1Value, 1));

        ValueOptionIdentifier controllerInputOnInput2Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2");
        ValueRawData ControllerInputOnInput2Value = ValueRawData.instantiateSigned16(2);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnInput2Identifier, ControllerInputOnInput2Value, 2));

        ValueOptionIdentifier controllerInputOnInput3Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3");
        ValueRawData ControllerInputOnInput3Value = ValueRawData.instantiateSigned16(3);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnInput3Identifier, ControllerInputOnInput3Value, 3));

        ValueOptionIdentifier controllerInputOnInput4Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_4");
        ValueRawData ControllerInputOnInput4Value = ValueRawData.instantiateSigned16(4);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnInput4Identifier, ControllerInputOnInput4Value, 4));

        ValueOptionIdentifier controllerInputOnInput5Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_5");
        ValueRawData ControllerInputOnInput5Value = ValueRawData.instantiateSigned16(5);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnInput5Identifier, ControllerInputOnInput5Value, 5));

        ValueOptionIdentifier controllerInputOnInput6Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_6");
        ValueRawData ControllerInputOnInput6Value = ValueRawData.instantiateSigned16(6);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnInput6Identifier, ControllerInputOnInput6Value, 6));

        // Raw values 7 and 8 are the two room units, numbered after the six inputs. The setpoint
        // input, mode change input and reset sets use the same 1 to 8 numbering for inputs 1 to 6
        // and room units 1 and 2.
        ValueOptionIdentifier controllerInputOnRoomUnit1Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1");
        ValueRawData ControllerInputOnRoomUnit1Value = ValueRawData.instantiateSigned16(7);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnRoomUnit1Identifier, ControllerInputOnRoomUnit1Value, 7));

        ValueOptionIdentifier controllerInputOnRoomUnit2Identifier = new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2");
        ValueRawData ControllerInputOnRoomUnit2Value = ValueRawData.instantiateSigned16(8);
        this.controllerInputSelectionSet.addOption(new ValueOption(controllerInputOnRoomUnit2Identifier, ControllerInputOnRoomUnit2Value, 8));

        this.getDeviceValueHandler().getValueOptionSetRegistry().register(this.controllerInputSelectionSet);


        // CONTROLLER SETPOINT INPUT
        this.controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
        this.controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);

        // In this set raw value 0 means the active mode, not off. That differs from the controller
        // input and mode change input sets, where 0 is the OFF option.
        ValueOptionIdentifier controllerSetpointInputActiveModeIdentifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE");
        ValueRawData controllerSetpointInputActiveModeValue = ValueRawData.instantiateSigned16(0);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputActiveModeIdentifier, controllerSetpointInputActiveModeValue, 0));

        ValueOptionIdentifier controllerSetpointInputOnInput1Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1");
        ValueRawData ControllerSetpointInputOnInput1Value = ValueRawData.instantiateSigned16(1);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnInput1Identifier, ControllerSetpointInputOnInput1Value, 1));

        ValueOptionIdentifier controllerSetpointInputOnInput2Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2");
        ValueRawData ControllerSetpointInputOnInput2Value = ValueRawData.instantiateSigned16(2);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnInput2Identifier, ControllerSetpointInputOnInput2Value, 2));

        ValueOptionIdentifier controllerSetpointInputOnInput3Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3");
        ValueRawData ControllerSetpointInputOnInput3Value = ValueRawData.instantiateSigned16(3);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnInput3Identifier, ControllerSetpointInputOnInput3Value, 3));

        ValueOptionIdentifier controllerSetpointInputOnInput4Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_4");
        ValueRawData ControllerSetpointInputOnInput4Value = ValueRawData.instantiateSigned16(4);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnInput4Identifier, ControllerSetpointInputOnInput4Value, 4));

        ValueOptionIdentifier controllerSetpointInputOnInput5Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_5");
        ValueRawData ControllerSetpointInputOnInput5Value = ValueRawData.instantiateSigned16(5);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnInput5Identifier, ControllerSetpointInputOnInput5Value, 5));

        ValueOptionIdentifier controllerSetpointInputOnInput6Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_6");
        ValueRawData ControllerSetpointInputOnInput6Value = ValueRawData.instantiateSigned16(6);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnInput6Identifier, ControllerSetpointInputOnInput6Value, 6));

        ValueOptionIdentifier controllerSetpointInputOnRoomUnit1Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1");
        ValueRawData ControllerSetpointInputOnRoomUnit1Value = ValueRawData.instantiateSigned16(7);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnRoomUnit1Identifier, ControllerSetpointInputOnRoomUnit1Value, 7));

        ValueOptionIdentifier controllerSetpointInputOnRoomUnit2Identifier = new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2");
        ValueRawData ControllerSetpointInputOnRoomUnit2Value = ValueRawData.instantiateSigned16(8);
        this.controllerSetpointInputSelectionSet.addOption(new ValueOption(controllerSetpointInputOnRoomUnit2Identifier, ControllerSetpointInputOnRoomUnit2Value, 8));

        this.getDeviceValueHandler().getValueOptionSetRegistry().register(this.controllerSetpointInputSelectionSet);


        // CONTROLLER MODE CHANGE METHOD
        this.controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
        // This set has four options, raw 0 to 3, with display order equal to raw value. It has no
        // input or room unit numbering.
        this.controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);

        ValueOptionIdentifier controllerModeChangeMethodBmsOnlyIdentifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY");
        ValueRawData controllerModeChangeMethodBmsOnlyValue = ValueRawData.instantiateSigned16(0);
        this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(controllerModeChangeMethodBmsOnlyIdentifier, controllerModeChangeMethodBmsOnlyValue, 0));

        ValueOptionIdentifier controllerModeChangeMethodRou1SettingIdentifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING");
        ValueRawData controllerModeChangeMethodRou1SettingValue = ValueRawData.instantiateSigned16(1);
        this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(controllerModeChangeMethodRou1SettingIdentifier, controllerModeChangeMethodRou1SettingValue, 1));

        ValueOptionIdentifier controllerModeChangeMethodRou2SettingIdentifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING");
        ValueRawData controllerModeChangeMethodRou2SettingValue = ValueRawData.instantiateSigned16(2);
        this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(controllerModeChangeMethodRou2SettingIdentifier, controllerModeChangeMethodRou2SettingValue, 2));

        ValueOptionIdentifier controllerModeChangeMethodSeparateBitsIdentifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS");
        ValueRawData controllerModeChangeMethodSeparateBitsValue = ValueRawData.instantiateSigned16(3);
        this.controllerModeChangeMethodSelectionSet.addOption(new ValueOption(controllerModeChangeMethodSeparateBitsIdentifier, controllerModeChangeMethodSeparateBitsValue, 3));

        this.getDeviceValueHandler().getValueOptionSetRegistry().register(this.controllerModeChangeMethodSelectionSet);


        // CONTROLLER MODE CHANGE INPUT
        this.controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
        this.controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);

        ValueOptionIdentifier controllerModeChangeInputOffIdentifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF");
        ValueRawData controllerModeChangeInputOffValue = ValueRawData.instantiateSigned16(0);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOffIdentifier, controllerModeChangeInputOffValue, 0));

        ValueOptionIdentifier controllerModeChangeInputOnInput1Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1");
        ValueRawData ControllerModeChangeInputOnInput1Value = ValueRawData.instantiateSigned16(1);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnInput1Identifier, ControllerModeChangeInputOnInput1Value, 1));

        ValueOptionIdentifier controllerModeChangeInputOnInput2Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2");
        ValueRawData ControllerModeChangeInputOnInput2Value = ValueRawData.instantiateSigned16(2);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnInput2Identifier, ControllerModeChangeInputOnInput2Value, 2));

        ValueOptionIdentifier controllerModeChangeInputOnInput3Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3");
        ValueRawData ControllerModeChangeInputOnInput3Value = ValueRawData.instantiateSigned16(3);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnInput3Identifier, ControllerModeChangeInputOnInput3Value, 3));

        ValueOptionIdentifier controllerModeChangeInputOnInput4Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_4");
        ValueRawData ControllerModeChangeInputOnInput4Value = ValueRawData.instantiateSigned16(4);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnInput4Identifier, ControllerModeChangeInputOnInput4Value, 4));

        ValueOptionIdentifier controllerModeChangeInputOnInput5Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_5");
        ValueRawData ControllerModeChangeInputOnInput5Value = ValueRawData.instantiateSigned16(5);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnInput5Identifier, ControllerModeChangeInputOnInput5Value, 5));

        ValueOptionIdentifier controllerModeChangeInputOnInput6Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_6");
        ValueRawData ControllerModeChangeInputOnInput6Value = ValueRawData.instantiateSigned16(6);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnInput6Identifier, ControllerModeChangeInputOnInput6Value, 6));

        // The identifiers for raw 7 and 8 in this set are CONTROLLER_MODE_CHANGE_ROOM_UNIT_1 and
        // _2, without the INPUT segment used by values 1 to 6. Any code matching by identifier
        // string must use these exact names.
        ValueOptionIdentifier controllerModeChangeInputOnRoomUnit1Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1");
        ValueRawData ControllerModeChangeInputOnRoomUnit1Value = ValueRawData.instantiateSigned16(7);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnRoomUnit1Identifier, ControllerModeChangeInputOnRoomUnit1Value, 7));

        ValueOptionIdentifier controllerModeChangeInputOnRoomUnit2Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2");
        ValueRawData ControllerModeChangeInputOnRoomUnit2Value = ValueRawData.instantiateSigned16(8);
        this.controllerModeChangeInputSelectionSet.addOption(new ValueOption(controllerModeChangeInputOnRoomUnit2Identifier, ControllerModeChangeInputOnRoomUnit2Value, 8));

        this.getDeviceValueHandler().getValueOptionSetRegistry().register(this.controllerModeChangeInputSelectionSet);


        // ROOM UNIT MODE/SET CHANGE INPUT TYPE OPTION SET
        this.controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
        this.controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);

        // Identifiers in this set start with CHANGE_INPUT_TYPE_ and have no CONTROLLER_ prefix,
        // unlike the set name.
        ValueOptionIdentifier controllerChangeInputTypePirIdentifier = new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION");
        ValueRawData controllerChangeInputTypePirValue = ValueRawData.instantiateSigned16(0);
        this.controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(controllerChangeInputTypePirIdentifier, controllerChangeInputTypePirValue, 0));

        ValueOptionIdentifier controllerChangeInputTypeMihButtonIdentifier = new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON");
        ValueRawData controllerChangeInputTypeMihButtonValue = ValueRawData.instantiateSigned16(1);
        this.controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(controllerChangeInputTypeMihButtonIdentifier, controllerChangeInputTypeMihButtonValue, 1));

        ValueOptionIdentifier controllerChangeInputTypeOccupancyIdentifier = new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY");
        ValueRawData controllerChangeInputTypeOccupancyValue = ValueRawData.instantiateSigned16(2);
        this.controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(controllerChangeInputTypeOccupancyIdentifier, controllerChangeInputTypeOccupancyValue, 2));

        this.getDeviceValueHandler().getValueOptionSetRegistry().register(this.controllerRoomUnitChangeInputTypeSelectionSet);


        // CONTROLLER CHANGEOVER INPUT
        this.controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
        // This set stops at raw value 6. It has options for off and inputs 1 to 6 but none for the
        // room units, so raw 7 or 8 has no matching option here.
        this.controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);

        // Changeover identifiers start with CHANGEOVER_INPUT_ and have no CONTROLLER_ prefix.
        ValueOptionIdentifier controllerChangeoverInputOffIdentifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF");
        ValueRawData controllerChangeoverInputOffValue = ValueRawData.instantiateSigned16(0);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOffIdentifier, controllerChangeoverInputOffValue, 0));

        ValueOptionIdentifier controllerChangeoverInputOnInput1Identifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1");
        ValueRawData ControllerChangeoverInputOnInput1Value = ValueRawData.instantiateSigned16(1);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOnInput1Identifier, ControllerChangeoverInputOnInput1Value, 1));

        ValueOptionIdentifier controllerChangeoverInputOnInput2Identifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2");
        ValueRawData ControllerChangeoverInputOnInput2Value = ValueRawData.instantiateSigned16(2);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOnInput2Identifier, ControllerChangeoverInputOnInput2Value, 2));

        ValueOptionIdentifier controllerChangeoverInputOnInput3Identifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3");
        ValueRawData ControllerChangeoverInputOnInput3Value = ValueRawData.instantiateSigned16(3);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOnInput3Identifier, ControllerChangeoverInputOnInput3Value, 3));

        ValueOptionIdentifier controllerChangeoverInputOnInput4Identifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_4");
        ValueRawData ControllerChangeoverInputOnInput4Value = ValueRawData.instantiateSigned16(4);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOnInput4Identifier, ControllerChangeoverInputOnInput4Value, 4));

        ValueOptionIdentifier controllerChangeoverInputOnInput5Identifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_5");
        ValueRawData ControllerChangeoverInputOnInput5Value = ValueRawData.instantiateSigned16(5);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOnInput5Identifier, ControllerChangeoverInputOnInput5Value, 5));

        ValueOptionIdentifier controllerChangeoverInputOnInput6Identifier = new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_6");
        ValueRawData ControllerChangeoverInputOnInput6Value = ValueRawData.instantiateSigned16(6);
        this.controllerChangeoverInputSelectionSet.addOption(new ValueOption(controllerChangeoverInputOnInput6Identifier, ControllerChangeoverInputOnInput6Value, 6));

        this.getDeviceValueHandler().getValueOptionSetRegistry().register(this.controllerChangeoverInputSelectionSet);


        // CONTROLLER ACTIVE MODE OPTION SET
        ValueOptionSet controllerActiveModeOptionSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
        controllerActiveModeOptionSet.setDataType(ValueDataType.SINT_16);

        // Mode identifiers M1, M2 and M3 map to raw values 0, 1 and 2, so each raw value is one
        // less than the number in its name.
        ValueOptionIdentifier controllerActiveModeM1Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_M1");
        ValueRawData controllerActiveModeM1Value = ValueRawData.instantiateSigned16(0);
        controllerActiveModeOptionSet.addOption(new ValueOption(controllerActiveModeM1Identifier, controllerActiveModeM1Value, 0));

        ValueOptionIdentifier controllerActiveModeM2Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_M2");
        ValueRawData controllerActiveModeM2Value = ValueRawData.instantiateSigned16(1);
        controllerActiveModeOptionSet.addOption(new ValueOption(controllerActiveModeM2Identifier, controllerActiveModeM2Value, 1));

        ValueOptionIdentifier controllerActiveModeM3Identifier = new ValueOptionIdentifier("CONTROLLER_MODE_M3");
        ValueRawData controllerActiveModeM3Value = ValueRawData.instantiateSigned16(2);
        controllerActiveModeOptionSet.addOption(new ValueOption(controllerActiveModeM3Identifier, controllerActiveModeM3Value, 2));


        // The active mode set is registered the same way as the field-backed sets, after its three
        // options are added.
        this.getDeviceValueHandler().getValueOptionSetRegistry().register(controllerActiveModeOptionSet);


        // DEFAULT FAN SPEED SETTING
        this.defaultFanSpeedSet = new ValueOptionSet("CONTROLLER_DEFAULT_FAN_SPEED_SET");
        this.defaultFanSpeedSet.setDataType(ValueDataType.SINT_16);

        // The default fan speed set runs from raw 0 to 9, with display order equal to raw value.
        // Raw 0 is disabled, 1 to 3 are steps, 4 and 5 are the two auto options, and 6 to 9 are
        // the room unit options.
        ValueOptionIdentifier defaultFanSpeedDisabledIdentifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_DISABLED");
        ValueRawData defaultFanSpeedDisabledValue = ValueRawData.instantiateSigned16(0);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedDisabledIdentifier, defaultFanSpeedDisabledValue, 0));

        ValueOptionIdentifier defaultFanSpeedStep1Identifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_1");
        ValueRawData defaultFanSpeedStep1Value = ValueRawData.instantiateSigned16(1);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedStep1Identifier, defaultFanSpeedStep1Value, 1));

        ValueOptionIdentifier defaultFanSpeedStep2Identifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_2");
        ValueRawData defaultFanSpeedStep2Value = ValueRawData.instantiateSigned16(2);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedStep2Identifier, defaultFanSpeedStep2Value, 2));

        ValueOptionIdentifier defaultFanSpeedStep3Identifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_STEP_3");
        ValueRawData defaultFanSpeedStep3Value = ValueRawData.instantiateSigned16(3);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedStep3Identifier, defaultFanSpeedStep3Value, 3));

        ValueOptionIdentifier defaultFanSpeedStepB4StepAutoIdentifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_4STEP_AUTO");
        ValueRawData defaultFanSpeedStepB4StepAutoValue = ValueRawData.instantiateSigned16(4);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedStepB4StepAutoIdentifier, defaultFanSpeedStepB4StepAutoValue, 4));

        ValueOptionIdentifier defaultFanSpeedStepEcAutoIdentifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_EC_AUTO");
        ValueRawData defaultFanSpeedStepEcAutoValue = ValueRawData.instantiateSigned16(5);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedStepEcAutoIdentifier, defaultFanSpeedStepEcAutoValue, 5));

        // The registered identifier is the string argument, not the local variable name. Raw 6 is
        // DEFAULT_FAN_SPEED_ROOM_UNIT_1, 7 is DEFAULT_FAN_SPEED_ROOM_UNIT_2, 8 is
        // DEFAULT_FAN_SPEED_ROOM_UNIT_1_EC and 9 is DEFAULT_FAN_SPEED_ROOM_UNIT_2_EC.
        ValueOptionIdentifier defaultFanSpeedRuVtAutoIdentifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1");
        ValueRawData defaultFanSpeedRuVtAutoValue = ValueRawData.instantiateSigned16(6);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedRuVtAutoIdentifier, defaultFanSpeedRuVtAutoValue, 6));

        ValueOptionIdentifier defaultFanSpeedRuEcAutoIdentifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2");
        ValueRawData defaultFanSpeedRuEcAutoValue = ValueRawData.instantiateSigned16(7);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedRuEcAutoIdentifier, defaultFanSpeedRuEcAutoValue, 7));

        ValueOptionIdentifier defaultFanSpeedRuVt1Identifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_1_EC");
        ValueRawData defaultFanSpeedRuVt1Value = ValueRawData.instantiateSigned16(8);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedRuVt1Identifier, defaultFanSpeedRuVt1Value, 8));

        ValueOptionIdentifier defaultFanSpeedRuEc1Identifier = new ValueOptionIdentifier("DEFAULT_FAN_SPEED_ROOM_UNIT_2_EC");
        ValueRawData defaultFanSpeedRuEc1Value = ValueRawData.instantiateSigned16(9);
        this.defaultFanSpeedSet.addOption(new ValueOption(defaultFanSpeedRuEc1Identifier, defaultFanSpeedRuEc1Value, 9));

        this.getDeviceValueHandler().getValueOptionSetRegistry().register(this.defaultFanSpeedSet);


        // RESET CONTROLLER SETPOINT AND FAN SPEED
        this.resetFanSpeedAndSetpointOptionSet = new ValueOptionSet("CONTROLLER_RESET_SP_AND_FAN_SPEED_SET");
        // The reset set runs from raw 0 to 9. Raw 0 is disabled, 1 to 6 are the inputs, 7 and 8
        // are the room units, and 9 is the active operating mode.
        this.resetFanSpeedAndSetpointOptionSet.setDataType(ValueDataType.SINT_16);

        ValueOptionIdentifier resetFanSpeedAndSetpointDisabledIdentifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_DISABLED");
        ValueRawData resetFanSpeedAndSetpointDisabledValue = ValueRawData.instantiateSigned16(0);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointDisabledIdentifier, resetFanSpeedAndSetpointDisabledValue, 0));

        ValueOptionIdentifier resetFanSpeedAndSetpointInput1Identifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_1");
        ValueRawData resetFanSpeedAndSetpointInput1Value = ValueRawData.instantiateSigned16(1);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointInput1Identifier, resetFanSpeedAndSetpointInput1Value, 1));

        ValueOptionIdentifier resetFanSpeedAndSetpointInput2Identifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_2");
        ValueRawData resetFanSpeedAndSetpointInput2Value = ValueRawData.instantiateSigned16(2);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointInput2Identifier, resetFanSpeedAndSetpointInput2Value, 2));

        ValueOptionIdentifier resetFanSpeedAndSetpointInput3Identifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_3");
        ValueRawData resetFanSpeedAndSetpointInput3Value = ValueRawData.instantiateSigned16(3);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointInput3Identifier, resetFanSpeedAndSetpointInput3Value, 3));

        ValueOptionIdentifier resetFanSpeedAndSetpointInput4Identifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_4");
        ValueRawData resetFanSpeedAndSetpointInput4Value = ValueRawData.instantiateSigned16(4);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointInput4Identifier, resetFanSpeedAndSetpointInput4Value, 4));

        ValueOptionIdentifier resetFanSpeedAndSetpointInput5Identifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_5");
        ValueRawData resetFanSpeedAndSetpointInput5Value = ValueRawData.instantiateSigned16(5);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointInput5Identifier, resetFanSpeedAndSetpointInput5Value, 5));

        ValueOptionIdentifier resetFanSpeedAndSetpointInput6Identifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_INPUT_6");
        ValueRawData resetFanSpeedAndSetpointInput6Value = ValueRawData.instantiateSigned16(6);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointInput6Identifier, resetFanSpeedAndSetpointInput6Value, 6));

        // As with the fan speed set, go by the identifier strings here. Raw 7 is
        // RESET_SP_AND_FAN_SPEED_ROOM_UNIT_1 and raw 8 is RESET_SP_AND_FAN_SPEED_ROOM_UNIT_2.
        ValueOptionIdentifier resetFanSpeedAndSetpointRuVtIdentifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_1");
        ValueRawData resetFanSpeedAndSetpointRuVtValue = ValueRawData.instantiateSigned16(7);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointRuVtIdentifier, resetFanSpeedAndSetpointRuVtValue, 7));

        ValueOptionIdentifier resetFanSpeedAndSetpointRuEcIdentifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ROOM_UNIT_2");
        ValueRawData resetFanSpeedAndSetpointRuEcValue = ValueRawData.instantiateSigned16(8);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointRuEcIdentifier, resetFanSpeedAndSetpointRuEcValue, 8));

        // Raw 9 is the only option in this set beyond the shared 0 to 8 numbering. It pairs
        // identifier RESET_SP_AND_FAN_SPEED_ACTIVE_OP_MODE with display order 9, so it is listed
        // last.
        ValueOptionIdentifier resetFanSpeedAndSetpointActiveOpMidIdentifier = new ValueOptionIdentifier("RESET_SP_AND_FAN_SPEED_ACTIVE_OP_MODE");
        ValueRawData resetFanSpeedAndSetpointActiveOpModeValue = ValueRawData.instantiateSigned16(9);
        this.resetFanSpeedAndSetpointOptionSet.addOption(new ValueOption(resetFanSpeedAndSetpointActiveOpMidIdentifier, resetFanSpeedAndSetpointActiveOpModeValue, 9));

        // This is the last registration in the method. All nine field-backed sets plus the local
        // active mode set are registered by the time it returns.
        this.getDeviceValueHandler().getValueOptionSetRegistry().register(this.resetFanSpeedAndSetpointOptionSet);
    }
}
