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

/**
 * Modbus map description holding the controller option sets for this hardware. Every set here
 * stores its options as signed 16-bit raw values, and each set's data type is SINT_16 to match.
 */
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription {
    /**
     * These fields are assigned only in defineControllerRelatedOptionSets(). They stay null until
     * that method has run, and calling it again replaces each one with a newly built set.
     */
    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerActiveModeSet;
    private ValueOptionSet defaultFanSpeedSet;
    private ValueOptionSet resetFanSpeedAndSetpointOptionSet;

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
        getDeviceValueHandler().A().b(controllerTypeOptionSet);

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
        getDeviceValueHandler().A().b(controllerInputSelectionSet);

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
        getDeviceValueHandler().A().b(controllerSetpointInputSelectionSet);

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
        getDeviceValueHandler().A().b(controllerModeChangeMethodSelectionSet);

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
        getDeviceValueHandler().A().b(controllerModeChangeInputSelectionSet);

        // Raw values 0 to 2 are contiguous, with no off option.
        controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
        controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().A().b(controllerRoomUnitChangeInputTypeSelectionSet);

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
        getDeviceValueHandler().A().b(controllerChangeoverInputSelectionSet);

        // Modes M1 to M3 map to raw 0 to 2, so each raw value is one less than the mode number.
        controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
        controllerActiveModeSet.setDataType(ValueDataType.SINT_16);
        controllerActiveModeSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"), ValueRawData.instantiateSigned16(0), 0));
        controllerActiveModeSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"), ValueRawData.instantiateSigned16(1), 1));
        controllerActiveModeSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().A().b(controllerActiveModeSet);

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
        getDeviceValueHandler().A().b(defaultFanSpeedSet);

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
        getDeviceValueHandler().A().b(resetFanSpeedAndSetpointOptionSet);
    }
}
