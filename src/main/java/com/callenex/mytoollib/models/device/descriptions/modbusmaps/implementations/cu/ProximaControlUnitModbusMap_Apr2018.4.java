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
 * Modbus map description whose controller option sets are defined in
 * defineControllerRelatedOptionSets.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {

    /**
     * These fields are assigned only in defineControllerRelatedOptionSets, so they stay null until
     * that method has run.
     */
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerActiveModeSet;

    // Builds the option sets that list the controller's types, inputs, modes and change-over choices.
    private void defineControllerRelatedOptionSets() {

        controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
        // Every set in this method is SINT_16, and every raw value is made with
        // instantiateSigned16 to match. Change both together if a set's type ever changes.
        controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the not-used choice. It is the only option in this method with the
        // channel-not-in-use modifier, and display order 0 lists it first.
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        controllerTypeOptionSet.addOption(notUsedOption);
        // Controller types are ordered in steps of ten (10, 20, 30, 40), while every other set
        // here uses its raw value as display order. The gaps allow an option to be placed between
        // two others without renumbering them.
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
        // Raw value 4 keeps a matching option in this set, but it is built through the builder so
        // it can carry the always-disabled modifier alongside its value and display order.
        controllerTypeOptionSet.addOption(new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER")
                .setValue(ValueRawData.instantiateSigned16(4))
                .setDisplayOrder(40)
                .addModifier(new AlwaysDisabledValueOptionModifier())
                .build());
        // The data type and every option are set before the set is passed on, so a new option
        // belongs above this call. The other sets follow the same order.
        getDeviceValueHandler().A().b(controllerTypeOptionSet);

        // Raw 0 is off, 1 to 6 are inputs 1 to 6, and 7 and 8 are room units 1 and 2. Display
        // order equals the raw value, so the list shows in raw order.
        controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
        controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().A().b(controllerInputSelectionSet);

        // This set uses the same raw numbering as the controller input set, except that 0 means
        // the active mode rather than off. Raw values 1 to 6 are inputs and 7 and 8 are room
        // units.
        controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
        controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);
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

        // Raw values 0 to 3 choose how the mode is changed: BMS only, room unit 1 setting, room
        // unit 2 setting, or separate bits.
        controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
        controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY"), ValueRawData.instantiateSigned16(0), 0));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING"), ValueRawData.instantiateSigned16(1), 1));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING"), ValueRawData.instantiateSigned16(2), 2));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().A().b(controllerModeChangeMethodSelectionSet);

        // This set has the same 0 to 8 layout as the controller input set: off, inputs 1 to 6,
        // then room units 1 and 2.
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

        // Only raw values 0 to 2 are defined for the room unit change input type.
        controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
        controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().A().b(controllerRoomUnitChangeInputTypeSelectionSet);


        // Unlike the other input sets this one stops at input 6, so raw values 7 and 8 have no
        // option here.
        controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
        controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        getDeviceValueHandler().A().b(controllerChangeoverInputSelectionSet);

        // Mode names run one above their raw values: M1 is 0, M2 is 1 and M3 is 2. Display order
        // follows the raw value.
        controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
        controllerActiveModeSet.setDataType(ValueDataType.SINT_16);
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"), ValueRawData.instantiateSigned16(0), 0));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"), ValueRawData.instantiateSigned16(1), 1));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().A().b(controllerActiveModeSet);
    }
}
