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
 * Option sets for the controller registers of this map. Every set uses the SINT_16 data type, and
 * each option's raw value is built with instantiateSigned16 to match. All raw values are small
 * non-negative numbers, 0 to 8, well inside the signed 16-bit range.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription {

    /**
     * Builds the eight controller option sets and hands each one on through
     * getDeviceValueHandler(). Each set follows the same order: create it, set its data type, add
     * every option, then hand it on. So each set is complete before it leaves this method. The
     * fields stay null until this runs.
     */
    private void defineControllerRelatedOptionSets() {

        // Define Controller Type options
        controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
        controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the only controller type that carries the channel-not-in-use modifier. No other
        // option in this method has it.
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        controllerTypeOptionSet.addOption(notUsedOption);
        // The display orders here are 0, 10, 20, 30 and 40, not equal to the raw values as in the
        // other sets. Ordering follows the third argument, not the raw value. The gaps of ten
        // allow an option to be inserted between two others without renumbering.
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
        // Changeover (raw 4, display order 40) is kept in the set with the always-disabled
        // modifier rather than left out. This way raw value 4 still has a matching option. The
        // builder form is needed here to attach the modifier inline.
        controllerTypeOptionSet.addOption(new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER").setValue(ValueRawData.instantiateSigned16(4)).setDisplayOrder(40).addModifier(new AlwaysDisabledValueOptionModifier()).build());
        getDeviceValueHandler().A().b(controllerTypeOptionSet);

        // Define Controller Input Selection options
        controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
        controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        // Physical inputs 1 to 6 use raw values 1 to 6, and room units 1 and 2 use 7 and 8. The
        // setpoint and mode-change input sets use the same numbering, so a change here should be
        // mirrored there.
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().A().b(controllerInputSelectionSet);

        // Define Controller Setpoint Selection options
        controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
        controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 here means the active mode, not off as in the other input sets. Raw 1 to 8 follow
        // the shared input numbering.
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE"), ValueRawData.instantiateSigned16(0), 0));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().A().b(controllerSetpointInputSelectionSet);

        // Define Controller Mode Change type selection options
        controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
        controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);
        // Mode change methods use raw values 0 to 3. Raw 1 and 2 select the two room units' own
        // settings.
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY"), ValueRawData.instantiateSigned16(0), 0));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING"), ValueRawData.instantiateSigned16(1), 1));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING"), ValueRawData.instantiateSigned16(2), 2));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().A().b(controllerModeChangeMethodSelectionSet);

        // Define Controller mode change input
        controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
        controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().A().b(controllerModeChangeInputSelectionSet);

        // Define roomunit related mode change sources
        controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
        controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);
        // Room-unit mode change sources use raw 0 to 2. The display order equals the raw value.
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().A().b(controllerRoomUnitChangeInputTypeSelectionSet);

        // Define changeover input
        controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
        controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);
        // This set stops at raw 6 and has no room-unit options. A raw value of 7 or 8 has no
        // matching option in this set, unlike the other input sets.
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        getDeviceValueHandler().A().b(controllerChangeoverInputSelectionSet);

        // Define possible active modes of the controller
        controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
        controllerActiveModeSet.setDataType(ValueDataType.SINT_16);
        // Mode numbering is one ahead of the raw value: M1 is raw 0, M2 is raw 1, M3 is raw 2. A
        // register reading of 2 therefore maps to M3.
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"), ValueRawData.instantiateSigned16(0), 0));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"), ValueRawData.instantiateSigned16(1), 1));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().A().b(controllerActiveModeSet);
    }

    // Option sets for controllers
    private ValueOptionSet controllerActiveModeSet;
    /**
     * Each field holds the same set object that was handed on in
     * defineControllerRelatedOptionSets.
     */
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet controllerTypeOptionSet;
}
