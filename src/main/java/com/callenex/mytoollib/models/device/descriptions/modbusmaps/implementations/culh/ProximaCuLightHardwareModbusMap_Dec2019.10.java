package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;

/**
 * Defines the modbus mapping of a ProximaCuLightHardware device.
 */
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription {

    //Option sets
    // Misc
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;

    // Forcing
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;

    // Ranges
    private ValueOptionSet outputFanSpeedSelectionSet;

    // Seasonal fan controls
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet outputMaxFanAutoSpeedSet;

    /**
     * Builds each output option set, fills it, and passes it to getDeviceValueHandler().A().b. The
     * fields stay null until this method has run. Each block follows the same order: create, set
     * the data type, add every option, then hand the set over.
     */
    private void defineOutputRelatedOptionSets() {
        // Output TYPE selection
        this.outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        // Every set in this method is declared SINT_16, and every option uses instantiateSigned16
        // to match. A new option must stay within -32768 … 32767, and a set's data type and its
        // raw constructors must change together.
        this.outputTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // The zero option is built apart from the others so that a modifier can be attached before
        // it is added to the set.
        ValueOptionIdentifier voi = new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED");
        ValueRawData vrd = ValueRawData.instantiateSigned16(0);
        ValueOption option = new ValueOption(voi, vrd, 0);
        option.addModifier(new ChannelNotInUseValueOptionModifier()); // Make sure that if this is the selected option the channel is seen to be not in use
        this.outputTypeOptionSet.addOption(option);
        // In this set the third argument steps by 10 (10, 20 … 60) while the raw value steps by 1
        // (1 … 6). The two numbers are independent, and only the raw value follows the 0 … 6
        // sequence.
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"), ValueRawData.instantiateSigned16(1), 10));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"), ValueRawData.instantiateSigned16(2), 20));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"), ValueRawData.instantiateSigned16(3), 30));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"), ValueRawData.instantiateSigned16(4), 40));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"), ValueRawData.instantiateSigned16(5), 50));
        this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"), ValueRawData.instantiateSigned16(6), 60));
        // This set is handed over only after all seven options, including the modified zero
        // option, have been added.
        this.getDeviceValueHandler().A().b(this.outputTypeOptionSet);

        // Control input TYPE selection
        this.outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        this.outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is BMS control. Raw 1 … 3 are the controllers and raw 4 … 6 are inputs 1 … 3, so
        // input n is sent as n + 3.
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"), ValueRawData.instantiateSigned16(0), 0));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"), ValueRawData.instantiateSigned16(1), 1));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"), ValueRawData.instantiateSigned16(2), 2));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"), ValueRawData.instantiateSigned16(3), 3));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"), ValueRawData.instantiateSigned16(4), 4));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"), ValueRawData.instantiateSigned16(5), 5));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"), ValueRawData.instantiateSigned16(6), 6));
        // Raw values 7 to 9 are skipped, and the room units sit at 10 and 11. Do not close the
        // gap, since the raw value is what is written for the option.
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(10), 10));
        this.outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(11), 11));
        this.getDeviceValueHandler().A().b(this.outputControlInputTypeSet);

        // Controller output TYPE selection
        this.outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        this.outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"), ValueRawData.instantiateSigned16(0), 0));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"), ValueRawData.instantiateSigned16(1), 1));
        // HEATING_AND_COOLING sends raw 6 but takes 2 as its third argument, so the raw values
        // here do not follow the listing numbers. CHANGEOVER through MAX_PWR are shifted by one
        // against them. Keep each raw value paired with its identifier when reordering or
        // inserting.
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"), ValueRawData.instantiateSigned16(6), 2));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"), ValueRawData.instantiateSigned16(2), 3));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"), ValueRawData.instantiateSigned16(3), 4));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"), ValueRawData.instantiateSigned16(4), 5));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"), ValueRawData.instantiateSigned16(5), 6));
        this.getDeviceValueHandler().A().b(this.outputControllerOutputTypeSet);

        // ROU TYPE
        this.outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        this.outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);
        // The raw values 0 … 2 index the room unit quantity in the order temperature, RH, CO2.
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"), ValueRawData.instantiateSigned16(0), 0));
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_RH"), ValueRawData.instantiateSigned16(1), 1));
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_CO2"), ValueRawData.instantiateSigned16(2), 2));
        this.getDeviceValueHandler().A().b(this.outputRoomUnitOutputTypeSet);

        // Force type input selection
        this.outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        this.outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 means no forcing input is selected. Raw 1 … 3 follow the input number.
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        // Raw values 4 to 6 are skipped here, so room unit 1 is 7 and room unit 2 is 8. The
        // control input set above uses 10 and 11 for the same room units, so the two sets cannot
        // share numbers.
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        this.outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        this.getDeviceValueHandler().A().b(this.outputForcingInputTypeSet);

        // Forcing logical TYPE output selection
        this.outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        this.outputForcingTypeSet.setDataType(ValueDataType.SINT_16);
        // The forcing type is a separate setting from the forcing input above, and its raw values
        // run 0 … 3 with no gaps.
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
        this.outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_CONTACT"), ValueRawData.instantiateSigned16(3), 3));
        this.getDeviceValueHandler().A().b(this.outputForcingTypeSet);

        // 3P RAISE LINK - LINKED OUTPUT SELECTION
        this.output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        this.output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 means no output is linked, and raw 1 or 2 names the linked output by number.
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"), ValueRawData.instantiateSigned16(0), 0));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        this.getDeviceValueHandler().A().b(this.output3PRaiseLinkOptionSet);

        //Power Scale TYPE
        this.outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        this.outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 disables power scaling. Raw 1 and 2 pick a controller, and raw 3 is automatic.
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"), ValueRawData.instantiateSigned16(1), 1));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"), ValueRawData.instantiateSigned16(2), 2));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_AUTO"), ValueRawData.instantiateSigned16(3), 3));
        this.getDeviceValueHandler().A().b(this.outputPowerScalingModeOptionSet);

        // Fan SPEED Selection
        this.outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        this.outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_0"), ValueRawData.instantiateSigned16(0), 0));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_1"), ValueRawData.instantiateSigned16(1), 1));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_2"), ValueRawData.instantiateSigned16(2), 2));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_3"), ValueRawData.instantiateSigned16(3), 3));
        // Raw 0 … 3 are fixed steps, 4 and 5 are the two automatic modes, and 6 … 9 follow a room
        // unit. The _EC variants are kept 2 above their plain counterparts (6→8, 7→9).
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"), ValueRawData.instantiateSigned16(4), 4));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"), ValueRawData.instantiateSigned16(5), 5));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(6), 6));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(7), 7));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1_EC"), ValueRawData.instantiateSigned16(8), 8));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2_EC"), ValueRawData.instantiateSigned16(9), 9));
        this.getDeviceValueHandler().A().b(this.outputFanSpeedSelectionSet);

        // Seasonal fan controls:
        // Fan Jam prevention interval
        this.outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
        this.outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_OFF"), ValueRawData.instantiateSigned16(0), 0));
        // The raw value equals the interval in days, for example raw 3 is
        // JAM_PREVENTION_INTERVAL_3_DAYS. Raw 0 turns the prevention off rather than meaning a
        // zero-day interval.
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"), ValueRawData.instantiateSigned16(1), 1));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"), ValueRawData.instantiateSigned16(2), 2));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"), ValueRawData.instantiateSigned16(3), 3));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"), ValueRawData.instantiateSigned16(4), 4));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"), ValueRawData.instantiateSigned16(5), 5));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"), ValueRawData.instantiateSigned16(6), 6));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"), ValueRawData.instantiateSigned16(7), 7));
        this.getDeviceValueHandler().A().b(this.outputJamPreventionIntervalSelectionSet);

        // Max Fan Speed
        this.outputMaxFanAutoSpeedSet = new ValueOptionSet("OUTPUT_MAX_AUTO_FAN_SPEED_SET");
        this.outputMaxFanAutoSpeedSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is OFF, and raw 1 … 3 are the speed of the same number. Here the third argument
        // matches the raw value.
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_OFF"), ValueRawData.instantiateSigned16(0), 0));
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_1"), ValueRawData.instantiateSigned16(1), 1));
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_2"), ValueRawData.instantiateSigned16(2), 2));
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_3"), ValueRawData.instantiateSigned16(3), 3));
        this.getDeviceValueHandler().A().b(this.outputMaxFanAutoSpeedSet);
    }

}
