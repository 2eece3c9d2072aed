package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;

/**
 * Describes the option sets for this control unit's output settings. Each set pairs named options
 * with the signed 16-bit raw values they stand for.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {

    /**
     * All eleven sets are null until defineOutputRelatedOptionSets runs. Each call then assigns a
     * new set to every field.
     */
    private ValueOptionSet
            output3PRaiseLinkOptionSet,
            outputControlInputTypeSet,
            outputControllerOutputTypeSet,
            outputFanSpeedSelectionSet,
            outputForcingInputTypeSet,
            outputForcingTypeSet,
            outputJamPreventionIntervalSelectionSet,
            outputMaxFanAutoSpeedSet,
            outputPowerScalingModeOptionSet,
            outputRoomUnitOutputTypeSet,
            outputTypeOptionSet;

    // Builds the option sets for the outputs and hands each finished set to the device value handler.
    private void defineOutputRelatedOptionSets() {

        //Output Type
        outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        // Every set in this method is declared SINT_16, and every option in it is built with
        // instantiateSigned16. Keep the two paired if either changes. All raw values used here (0
        // to 11) sit well inside the signed 16-bit range.
        outputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // This option is built step by step, not inline, because it is the only one in the method
        // that gets a modifier before it is added.
        ValueOptionIdentifier output_type_not_used = new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED");
        ValueRawData output_type_not_used_data = ValueRawData.instantiateSigned16(0);
        ValueOption output_type_not_used_option = new ValueOption(output_type_not_used, output_type_not_used_data, 0);
        // Only raw value 0 in the output type set carries ChannelNotInUseValueOptionModifier. No
        // other set in this method attaches a modifier to any option.
        output_type_not_used_option.addModifier(new ChannelNotInUseValueOptionModifier());
        outputTypeOptionSet.addOption(output_type_not_used_option);

        // In this set the third argument steps by 10 while the raw value steps by 1. For example,
        // OUTPUT_TYPE_VOLTAGE is raw 1 with 10, and OUTPUT_TYPE_CURRENT is raw 7 with 70. The two
        // numbers are independent, so changing one does not require changing the other.
        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"),
                        ValueRawData.instantiateSigned16(1),
                        10));

        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"),
                        ValueRawData.instantiateSigned16(2),
                        20));

        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_FAN"),
                        ValueRawData.instantiateSigned16(3),
                        30));

        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"),
                        ValueRawData.instantiateSigned16(4),
                        40));

        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"),
                        ValueRawData.instantiateSigned16(5),
                        50));

        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"),
                        ValueRawData.instantiateSigned16(6),
                        60));

        outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"),
                        ValueRawData.instantiateSigned16(7),
                        70));

        // The set is handed over only after its last addOption. Every later set in this method
        // follows the same order: create, set the data type, add all options, then pass it on.
        getDeviceValueHandler().A().b(outputTypeOptionSet);
        
        //Output Control Input Type

        outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);

        // Here the raw value and the third argument are equal for every option, running 0 to 11.
        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"),
                        ValueRawData.instantiateSigned16(4),
                        4));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"),
                        ValueRawData.instantiateSigned16(5),
                        5));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"),
                        ValueRawData.instantiateSigned16(6),
                        6));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_4"),
                        ValueRawData.instantiateSigned16(7),
                        7));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_5"),
                        ValueRawData.instantiateSigned16(8),
                        8));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_6"),
                        ValueRawData.instantiateSigned16(9),
                        9));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"),
                        ValueRawData.instantiateSigned16(10),
                        10));

        outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"),
                        ValueRawData.instantiateSigned16(11),
                        11));

        // This set and the forcing input set below name the same sources under different raw
        // values. INPUT_1 is raw 4 here but raw 1 there, and ROOM_UNIT_1 is raw 10 here but raw 7
        // there. One set's numbering cannot stand in for the other's.
        getDeviceValueHandler().A().b(outputControlInputTypeSet);

        //Output Controller Output Type

        outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);

        // Options are added in third-argument order 0 to 6, but the raw values run 0, 1, 6, 2, 3,
        // 4, 5. Renumbering raw values to match list position would change what is stored for
        // HEATING_AND_COOLING and every option after it.
        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        // HEATING_AND_COOLING is raw 6 even though it is the third option, with 2 as its third
        // argument. CHANGEOVER takes raw 2 just below.
        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"),
                        ValueRawData.instantiateSigned16(6),
                        2));

        // From here on each raw value is one less than its third argument, for example CO2 is raw
        // 4 with 5. This is because raw 6 was taken by the option above.
        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"),
                        ValueRawData.instantiateSigned16(2),
                        3));

        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"),
                        ValueRawData.instantiateSigned16(3),
                        4));

        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"),
                        ValueRawData.instantiateSigned16(4),
                        5));

        outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"),
                        ValueRawData.instantiateSigned16(5),
                        6));

        getDeviceValueHandler().A().b(outputControllerOutputTypeSet);

        //Output Room Unit Output Type

        outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);

        // Three options, with raw value equal to the third argument (0 to 2).
        outputRoomUnitOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputRoomUnitOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("ROU_OUTPUT_RH"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputRoomUnitOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("ROU_OUTPUT_CO2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        getDeviceValueHandler().A().b(outputRoomUnitOutputTypeSet);

        //Forcing Input Type

        outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 is FORCING_INPUT_OFF. Inputs 1 to 6 map to raw 1 to 6, and room units 1 and 2 to
        // raw 7 and 8.
        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_OFF"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_INPUT_4"),
                        ValueRawData.instantiateSigned16(4),
                        4));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_INPUT_5"),
                        ValueRawData.instantiateSigned16(5),
                        5));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_INPUT_6"),
                        ValueRawData.instantiateSigned16(6),
                        6));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"),
                        ValueRawData.instantiateSigned16(7),
                        7));

        outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"),
                        ValueRawData.instantiateSigned16(8),
                        8));

        getDeviceValueHandler().A().b(outputForcingInputTypeSet);

        //Forcing Type

        outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        outputForcingTypeSet.setDataType(ValueDataType.SINT_16);

        // Raw values 0 to 3 match the third argument. No option in this set stands for "off".
        outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FORCING_TYPE_CONTACT"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        getDeviceValueHandler().A().b(outputForcingTypeSet);

        //3p Raise Link

        output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 means no link is set. Raw 1 to 4 match the output number in each identifier.
        output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_3"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_4"),
                        ValueRawData.instantiateSigned16(4),
                        4));

        getDeviceValueHandler().A().b(output3PRaiseLinkOptionSet);

        //Power Scaling

        outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 is NOT_USED, 1 and 2 select a controller, and 3 is AUTO. The raw value equals the
        // third argument throughout.
        outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("POWER_SCALING_NOT_USED"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("POWER_SCALING_AUTO"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        getDeviceValueHandler().A().b(outputPowerScalingModeOptionSet);

        //Fan Speed Selection

        outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 to 3 are fixed steps, and 4 and 5 are the two automatic modes. Raw 6 to 9 are the
        // room unit choices, with the EC variants at 8 and 9 after both plain room unit entries.
        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_STEP_0"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_STEP_1"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_STEP_2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_STEP_3"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"),
                        ValueRawData.instantiateSigned16(4),
                        4));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"),
                        ValueRawData.instantiateSigned16(5),
                        5));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"),
                        ValueRawData.instantiateSigned16(6),
                        6));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"),
                        ValueRawData.instantiateSigned16(7),
                        7));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1_EC"),
                        ValueRawData.instantiateSigned16(8),
                        8));

        outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2_EC"),
                        ValueRawData.instantiateSigned16(9),
                        9));

        getDeviceValueHandler().A().b(outputFanSpeedSelectionSet);

        //Jam Prevention Selection

        outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
        outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 is OFF. For raw 1 to 7 the raw value equals the number of days in the identifier,
        // so raw 3 is JAM_PREVENTION_INTERVAL_3_DAYS.
        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_OFF"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"),
                        ValueRawData.instantiateSigned16(4),
                        4));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"),
                        ValueRawData.instantiateSigned16(5),
                        5));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"),
                        ValueRawData.instantiateSigned16(6),
                        6));

        outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"),
                        ValueRawData.instantiateSigned16(7),
                        7));

        getDeviceValueHandler().A().b(outputJamPreventionIntervalSelectionSet);

        //Max Fan Auto Speed

        outputMaxFanAutoSpeedSet = new ValueOptionSet("OUTPUT_MAX_AUTO_FAN_SPEED_SET");
        outputMaxFanAutoSpeedSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 is OFF and raw 1 to 3 match the speed number in the identifier. This is a narrower
        // range than the fan speed selection set, whose fixed steps also stop at 3 but which adds
        // auto and room unit options above that.
        outputMaxFanAutoSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_OFF"),
                        ValueRawData.instantiateSigned16(0),
                        0));

        outputMaxFanAutoSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_1"),
                        ValueRawData.instantiateSigned16(1),
                        1));

        outputMaxFanAutoSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_2"),
                        ValueRawData.instantiateSigned16(2),
                        2));

        outputMaxFanAutoSpeedSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_3"),
                        ValueRawData.instantiateSigned16(3),
                        3));

        getDeviceValueHandler().A().b(outputMaxFanAutoSpeedSet);
    }
}
