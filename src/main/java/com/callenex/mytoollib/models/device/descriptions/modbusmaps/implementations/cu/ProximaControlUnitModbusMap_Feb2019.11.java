package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;

/**
 * Mapping of the output configuration registers of this control unit. Every option set here is
 * SINT_16, and every raw value is built with instantiateSigned16 to match. Raw values are unique
 * within each set, but the same number means different things in different sets.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription {

    /**
     * Each of these fields stays null until defineOutputRelatedOptionSets has run.
     */
    private ValueOptionSet outputTypeOptionSet;

    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet output6WayValveControlSourceSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;

    /**
     * Builds the eleven output-related option sets and passes each one to
     * getDeviceValueHandler().A().b(...). A set is always fully populated before that call, so
     * options added after it would come too late for that call.
     */
    private void defineOutputRelatedOptionSets(){
        this.outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        this.outputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 means the output is not used. This is the only option in these sets that carries a
        // modifier; ChannelNotInUseValueOptionModifier ties the channel's in-use state to this
        // choice.
        ValueOption option = new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0),0);
        option.addModifier(new ChannelNotInUseValueOptionModifier());
        this.outputTypeOptionSet.addOption(option);

        // In this set the third argument is ten times the raw value (raw 1 -> 10, raw 7 -> 70). In
        // all the other sets here the two numbers match, except for HEATING_AND_COOLING below.
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"), ValueRawData.instantiateSigned16(1),10));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"), ValueRawData.instantiateSigned16(2),20));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"), ValueRawData.instantiateSigned16(3),30));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"), ValueRawData.instantiateSigned16(4),40));
        // Raise and lower are separate raw values, 5 and 6. The raise half is picked via
        // output3PRaiseLinkOptionSet.
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"), ValueRawData.instantiateSigned16(5),50));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"), ValueRawData.instantiateSigned16(6),60));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"), ValueRawData.instantiateSigned16(7),70));

        this.getDeviceValueHandler().A().b(outputTypeOptionSet);

        this.outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        this.outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);

        // Input numbering in this set starts at raw 4 (INPUT_1 = 4, INPUT_6 = 9, ROOM_UNIT_1 =
        // 10). The forcing-input set counts the same sources from raw 1, so raw values can't be
        // copied between the two sets.
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"), ValueRawData.instantiateSigned16(0),0));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"), ValueRawData.instantiateSigned16(1),1));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"), ValueRawData.instantiateSigned16(2),2));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"), ValueRawData.instantiateSigned16(3),3));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"), ValueRawData.instantiateSigned16(4),4));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"), ValueRawData.instantiateSigned16(5),5));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"), ValueRawData.instantiateSigned16(6),6));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_4"), ValueRawData.instantiateSigned16(7),7));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_5"), ValueRawData.instantiateSigned16(8),8));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_6"), ValueRawData.instantiateSigned16(9),9));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(10),10));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(11),11));

        this.getDeviceValueHandler().A().b(outputControlInputTypeSet);

        this.outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        this.outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);

        // The raw values here are not in list order: 0, 1, 6, 2, 3, 4, 5. The third arguments
        // still run 0..6 down the list. Giving HEATING_AND_COOLING raw 2 to match its place would
        // collide with CHANGEOVER, which already uses raw 2.
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"), ValueRawData.instantiateSigned16(0),0));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"), ValueRawData.instantiateSigned16(1),1));
        // Raw 6 sits at position 2; the raw value is what goes to the register, not the position.
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"), ValueRawData.instantiateSigned16(6),2));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"), ValueRawData.instantiateSigned16(2),3));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"), ValueRawData.instantiateSigned16(3),4));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"), ValueRawData.instantiateSigned16(4),5));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"), ValueRawData.instantiateSigned16(5),6));

        this.getDeviceValueHandler().A().b(outputControllerOutputTypeSet);

        this.output6WayValveControlSourceSet = new ValueOptionSet("OUTPUT_CTRL_6WAY_VALVE_CTRL_SOURCE_SET");
        this.output6WayValveControlSourceSet.setDataType(ValueDataType.SINT_16);

        // Only controller sources are offered here, and they are numbered from 0. In the
        // control-input set, raw 0 is BMS and CONTROLLER_1 is raw 1.
        this.output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CONTROLLER_1"), ValueRawData.instantiateSigned16(0),0));
        this.output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CONTROLLER_2"), ValueRawData.instantiateSigned16(1),1));
        this.output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CASCADE_CONTROLLER"), ValueRawData.instantiateSigned16(2),2));

        this.getDeviceValueHandler().A().b(output6WayValveControlSourceSet);

        this.outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        this.outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);

        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"), ValueRawData.instantiateSigned16(0),0));
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_RH"), ValueRawData.instantiateSigned16(1),1));
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_CO2"), ValueRawData.instantiateSigned16(2),2));

        this.getDeviceValueHandler().A().b(outputRoomUnitOutputTypeSet);

        // Raw 0 turns forcing off and raw 1..8 select a source. Example: INPUT_3 is raw 3 here but
        // raw 6 in outputControlInputTypeSet.
        this.outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        this.outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);

        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_OFF"), ValueRawData.instantiateSigned16(0),0));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1),1));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2),2));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3),3));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4),4));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5),5));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6),6));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7),7));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8),8));

        this.getDeviceValueHandler().A().b(outputForcingInputTypeSet);

        // The name string is used exactly as given, including the doubled TYPE; lookups by name
        // must match it.
        this.outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        this.outputForcingTypeSet.setDataType(ValueDataType.SINT_16);

        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0),0));
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1),1));
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2),2));
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_CONTACT"), ValueRawData.instantiateSigned16(3),3));

        this.getDeviceValueHandler().A().b(outputForcingTypeSet);

        this.output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        this.output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 leaves the link unset, and raw 1..4 refer to outputs 1..4. No higher output number
        // is offered.
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"), ValueRawData.instantiateSigned16(0),0));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"), ValueRawData.instantiateSigned16(1),1));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"), ValueRawData.instantiateSigned16(2),2));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_3"), ValueRawData.instantiateSigned16(3),3));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_4"), ValueRawData.instantiateSigned16(4),4));

        this.getDeviceValueHandler().A().b(output3PRaiseLinkOptionSet);

        this.outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        this.outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 disables power scaling, raw 1 and 2 pick a controller, and raw 3 is automatic.
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_NOT_USED"), ValueRawData.instantiateSigned16(0),0));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"), ValueRawData.instantiateSigned16(1),1));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"), ValueRawData.instantiateSigned16(2),2));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_AUTO"), ValueRawData.instantiateSigned16(3),3));

        this.getDeviceValueHandler().A().b(outputPowerScalingModeOptionSet);

        this.outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        this.outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0..3 are fixed speed steps and raw 4..7 are automatic or room-unit modes. The raw
        // value only equals the step number for 0..3.
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_0"), ValueRawData.instantiateSigned16(0),0));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_1"), ValueRawData.instantiateSigned16(1),1));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_2"), ValueRawData.instantiateSigned16(2),2));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_3"), ValueRawData.instantiateSigned16(3),3));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"), ValueRawData.instantiateSigned16(4),4));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"), ValueRawData.instantiateSigned16(5),5));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(6),6));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(7),7));

        this.getDeviceValueHandler().A().b(outputFanSpeedSelectionSet);

        this.outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
        this.outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);

        // The raw value equals the interval in days, and raw 0 turns jam prevention off. Example:
        // raw 5 means every 5 days. Only 1..7 days are offered.
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_OFF"), ValueRawData.instantiateSigned16(0),0));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"), ValueRawData.instantiateSigned16(1),1));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"), ValueRawData.instantiateSigned16(2),2));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"), ValueRawData.instantiateSigned16(3),3));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"), ValueRawData.instantiateSigned16(4),4));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"), ValueRawData.instantiateSigned16(5),5));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"), ValueRawData.instantiateSigned16(6),6));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"), ValueRawData.instantiateSigned16(7),7));

        this.getDeviceValueHandler().A().b(outputJamPreventionIntervalSelectionSet);
    }

}
