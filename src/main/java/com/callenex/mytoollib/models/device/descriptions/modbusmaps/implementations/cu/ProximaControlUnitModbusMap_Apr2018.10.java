package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;

/**
 * Modbus map description whose output settings are enumerated by the option sets built below. Each
 * set maps signed 16-bit raw values to option identifiers.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {

    /**
     * These fields stay null until defineOutputRelatedOptionSets runs. Each run replaces them with
     * new instances and registers those new instances as well.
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
     * Builds the option sets for the output-related values and registers each one
     * with the device value handler.
     */
    private void defineOutputRelatedOptionSets(){

        outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        // Every set in this method is SINT_16, and each option's raw data is made with
        // instantiateSigned16 to match. Each set is registered only after its last option has been
        // added.
        outputTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the only option in any of these sets that carries a modifier, and the modifier
        // is attached before the option is added to the set.
        ValueOption noOutputOption = new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        noOutputOption.addModifier(new ChannelNotInUseValueOptionModifier());
        outputTypeOptionSet.addOption(noOutputOption);
        // In this set the third arguments step by ten while the raw values step by one, so raw 5
        // (24VAC_3P_RAISE) pairs with 50 and raw 7 pairs with 70.
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"), ValueRawData.instantiateSigned16(1), 10));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"), ValueRawData.instantiateSigned16(2), 20));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"), ValueRawData.instantiateSigned16(3), 30));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"), ValueRawData.instantiateSigned16(4), 40));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"), ValueRawData.instantiateSigned16(5), 50));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"), ValueRawData.instantiateSigned16(6), 60));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"), ValueRawData.instantiateSigned16(7), 70));

        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(outputTypeOptionSet);

        outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"), ValueRawData.instantiateSigned16(0), 0));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"), ValueRawData.instantiateSigned16(1), 1));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"), ValueRawData.instantiateSigned16(2), 2));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"), ValueRawData.instantiateSigned16(3), 3));
        // Inputs start at raw 4 because raw 0 to 3 are taken by BMS and the three controller
        // sources. Input n is raw n + 3, so input 6 is raw 9, and room unit n is raw n + 9.
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"), ValueRawData.instantiateSigned16(4), 4));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"), ValueRawData.instantiateSigned16(5), 5));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"), ValueRawData.instantiateSigned16(6), 6));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_4"), ValueRawData.instantiateSigned16(7), 7));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_5"), ValueRawData.instantiateSigned16(8), 8));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_6"), ValueRawData.instantiateSigned16(9), 9));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(10), 10));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(11), 11));

        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(outputControlInputTypeSet);

        outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"), ValueRawData.instantiateSigned16(0), 0));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"), ValueRawData.instantiateSigned16(1), 1));
        // The third constructor argument does not follow the raw value in this set.
        // HEATING_AND_COOLING is raw 6 but takes 2, which moves CHANGEOVER through MAX_PWR (raw 2
        // to 5) to 3 through 6. When reordering these lines, keep each raw value with its
        // identifier, because the raw value is the option's signed 16-bit datum.
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"), ValueRawData.instantiateSigned16(6), 2));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"), ValueRawData.instantiateSigned16(2), 3));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"), ValueRawData.instantiateSigned16(3), 4));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"), ValueRawData.instantiateSigned16(4), 5));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"), ValueRawData.instantiateSigned16(5), 6));

        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(outputControllerOutputTypeSet);

        output6WayValveControlSourceSet = new ValueOptionSet("OUTPUT_CTRL_6WAY_VALVE_CTRL_SOURCE_SET");
        output6WayValveControlSourceSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 to 2 here name the same three sources as raw 1 to 3 in OUTPUT_CTRL_INPUT_TYPE_SET.
        // They are shifted down by one because this set has no BMS entry.
        output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CONTROLLER_1"), ValueRawData.instantiateSigned16(0), 0));
        output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CONTROLLER_2"), ValueRawData.instantiateSigned16(1), 1));
        output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CASCADE_CONTROLLER"), ValueRawData.instantiateSigned16(2), 2));

        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(output6WayValveControlSourceSet);

        outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"), ValueRawData.instantiateSigned16(0), 0));
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_RH"), ValueRawData.instantiateSigned16(1), 1));
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_CO2"), ValueRawData.instantiateSigned16(2), 2));

        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(outputRoomUnitOutputTypeSet);


        outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        // Raw numbering here differs from OUTPUT_CTRL_INPUT_TYPE_SET. Input 1 is raw 1 here but
        // raw 4 there, and room unit 1 is raw 7 here against raw 10 there, because this set starts
        // with OFF and has no controller entries. A raw value taken for one setting must not be
        // looked up in the other set.
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));

        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(outputForcingInputTypeSet);


        outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        outputForcingTypeSet.setDataType(ValueDataType.SINT_16);
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_CONTACT"), ValueRawData.instantiateSigned16(3), 3));

        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(outputForcingTypeSet);

        output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"), ValueRawData.instantiateSigned16(0), 0));
        // Raw n from 1 to 4 names output n, and raw 0 is NOT_SET. Values above 4 have no option.
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_4"), ValueRawData.instantiateSigned16(4), 4));

        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(output3PRaiseLinkOptionSet);

        outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is NOT_USED, raw 1 and 2 name the two controllers, and raw 3 is AUTO. The cascade
        // controller, present in the control source sets, has no entry here.
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"), ValueRawData.instantiateSigned16(1), 1));
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"), ValueRawData.instantiateSigned16(2), 2));
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_AUTO"), ValueRawData.instantiateSigned16(3), 3));

        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(outputPowerScalingModeOptionSet);


        outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_0"), ValueRawData.instantiateSigned16(0), 0));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_1"), ValueRawData.instantiateSigned16(1), 1));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_2"), ValueRawData.instantiateSigned16(2), 2));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_3"), ValueRawData.instantiateSigned16(3), 3));
        // Raw 0 to 3 are the fixed steps named by the identifiers, 4 and 5 are the two automatic
        // modes, and 6 and 7 name room units 1 and 2.
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"), ValueRawData.instantiateSigned16(4), 4));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"), ValueRawData.instantiateSigned16(5), 5));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(6), 6));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(7), 7));

        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(outputFanSpeedSelectionSet);

        outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
        outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_OFF"), ValueRawData.instantiateSigned16(0), 0));
        // Going by the identifiers, raw n from 1 to 7 is an interval of n days, so raw 3 is three
        // days. Raw 0 is OFF, and values above 7 have no option.
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"), ValueRawData.instantiateSigned16(1), 1));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"), ValueRawData.instantiateSigned16(2), 2));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"), ValueRawData.instantiateSigned16(3), 3));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"), ValueRawData.instantiateSigned16(4), 4));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"), ValueRawData.instantiateSigned16(5), 5));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"), ValueRawData.instantiateSigned16(6), 6));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"), ValueRawData.instantiateSigned16(7), 7));

        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(outputJamPreventionIntervalSelectionSet);

    }

}
