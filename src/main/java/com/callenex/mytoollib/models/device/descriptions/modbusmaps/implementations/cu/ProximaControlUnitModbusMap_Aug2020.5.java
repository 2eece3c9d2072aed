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
 * Modbus register map for the Proxima controller.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {
    /**
     * These fields are assigned only in defineControllerRelatedOptionSets and are null until it
     * runs.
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
            getDeviceValueHandler().A().b(controllerTypeOptionSet);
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

            getDeviceValueHandler().A().b(controllerInputSelectionSet);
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

            getDeviceValueHandler().A().b(controllerSetpointInputSelectionSet);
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

            getDeviceValueHandler().A().b(controllerModeChangeMethodSelectionSet);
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

            getDeviceValueHandler().A().b(controllerModeChangeInputSelectionSet);
        }

        {
            // Controller room unit input type selection option set
            controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
            controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);

            // This set has no off option, so raw 0 is PIR detection and the range ends at 2.
            controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
            controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
            controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));

            getDeviceValueHandler().A().b(controllerRoomUnitChangeInputTypeSelectionSet);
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

            getDeviceValueHandler().A().b(controllerChangeoverInputSelectionSet);
        }

        {
            // controller active mode
            controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
            controllerActiveModeSet.setDataType(ValueDataType.SINT_16);

            // Mode names count from 1 but raw values count from 0, so M1 is raw 0 and M3 is raw 2.
            controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"), ValueRawData.instantiateSigned16(0), 0));
            controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"), ValueRawData.instantiateSigned16(1), 1));
            controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"), ValueRawData.instantiateSigned16(2), 2));

            getDeviceValueHandler().A().b(controllerActiveModeSet);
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

            getDeviceValueHandler().A().b(defaultFanSpeedSet);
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

            getDeviceValueHandler().A().b(resetFanSpeedAndSetpointOptionSet);
        }
    }

}
