package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;

/**
 * Modbus map description holding the option sets for output configuration values. Each set is
 * named by a fixed string and maps option identifiers to signed 16-bit raw values.
 */
public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * These fields stay null until defineOutputRelatedOptionSets runs. That method assigns each
     * one exactly once, right before filling and registering it.
     */
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet outputMaxFanAutoSpeedSet;

    // Builds the output-related value option sets and registers each one with the device value handler.
    private void defineOutputRelatedOptionSets() {
        // Output type definitions
        this.outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        // Every set here is declared SINT_16 and every raw value is built with
        // instantiateSigned16. New entries must use the same factory and stay within -32768 to
        // 32767.
        outputTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // The third constructor argument in this set steps by ten (0, 10, 20 … 60) while the raw
        // value steps by one. Raw 4 pairs with 40, not 4, so the two numbers must be kept apart
        // when editing or adding a type.
        ValueOption notUsedOption = new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED"),
                ValueRawData.instantiateSigned16(0),
                0
        );
        // The modifier is attached before the option goes into the set. This is the only option in
        // the class that gets one: the zero entries of the other sets (off, not set, not used)
        // carry no modifier.
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        outputTypeOptionSet.addOption(notUsedOption);
        outputTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"),
                ValueRawData.instantiateSigned16(1),
                10
        ));
        outputTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"),
                ValueRawData.instantiateSigned16(2),
                20
        ));
        outputTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_FAN"),
                ValueRawData.instantiateSigned16(3),
                30
        ));
        outputTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"),
                ValueRawData.instantiateSigned16(4),
                40
        ));
        outputTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"),
                ValueRawData.instantiateSigned16(5),
                50
        ));
        outputTypeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"),
                ValueRawData.instantiateSigned16(6),
                60
        ));
        // Registration comes after the last addOption of each set, and every set below follows the
        // same order. New options belong above the register call so they are already in the set
        // when it is handed over. The call needs getDeviceValueHandler() and its option set
        // registry to be non-null, otherwise Java throws a NullPointerException here.
        this.getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(outputTypeOptionSet);

        // "Who controls me?" definitions
        this.outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        this.outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is BMS, 1 to 3 are the controllers and 4 to 6 the inputs. These raw values differ
        // from the ones the same inputs carry in the forcing input set.
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"),
                ValueRawData.instantiateSigned16(4),
                4
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"),
                ValueRawData.instantiateSigned16(5),
                5
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"),
                ValueRawData.instantiateSigned16(6),
                6
        ));
        // Raw values jump from 6 to 10 here, so 7 to 9 match no option in this set. In this set
        // the third argument equals the raw value.
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(10),
                10
        ));
        outputControlInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(11),
                11
        ));
        this.getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(this.outputControlInputTypeSet);

        // Controller output type definitions
        this.outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        this.outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw values in this set do not follow insertion order. The third argument runs 0 to 8 as
        // options are added, while the raw values go 0, 7, 1, 8, 6, 2, 3, 4, 5. For example, the
        // thermostat heating entry is second in the list but carries raw 7. When inserting an
        // entry, pick each number on its own terms and do not renumber raw values to match list
        // position.
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_THERMOSTAT_HEATING"),
                ValueRawData.instantiateSigned16(7),
                1
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"),
                ValueRawData.instantiateSigned16(1),
                2
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_THERMOSTAT_COOLING"),
                ValueRawData.instantiateSigned16(8),
                3
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"),
                ValueRawData.instantiateSigned16(6),
                4
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"),
                ValueRawData.instantiateSigned16(2),
                5
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"),
                ValueRawData.instantiateSigned16(3),
                6
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"),
                ValueRawData.instantiateSigned16(4),
                7
        ));
        this.outputControllerOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"),
                ValueRawData.instantiateSigned16(5),
                8
        ));
        this.getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(this.outputControllerOutputTypeSet);

        // Room unit output definitions
        this.outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        this.outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw values and the third argument both run 0 to 2 in insertion order; no zero entry with
        // a modifier is defined here.
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_OUTPUT_RH"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputRoomUnitOutputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_OUTPUT_CO2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(this.outputRoomUnitOutputTypeSet);

        // Input forcing types
        this.outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        this.outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the off entry. Inputs 1 to 3 keep raw 1 to 3 here, while the control input set
        // gives them raw 4 to 6.
        this.outputForcingInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_OFF"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputForcingInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputForcingInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.outputForcingInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        // Raw values jump from 3 to 7, so 4 to 6 match no option here. Room units are 7 and 8 in
        // this set, 10 and 11 in the control input set and 6 to 9 in the fan speed set, so a
        // room-unit number cannot be copied from one set to another.
        this.outputForcingInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(7),
                7
        ));
        this.outputForcingInputTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(8),
                8
        ));
        this.getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(this.outputForcingInputTypeSet);

        // Forcing types
        this.outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        this.outputForcingTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw values and the third argument both run 0 to 3 with no gaps, in insertion order.
        this.outputForcingTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputForcingTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputForcingTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.outputForcingTypeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FORCING_TYPE_CONTACT"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        this.getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(this.outputForcingTypeSet);

        // 3-point raise link options
        this.output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        this.output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the not-set entry; 1 and 2 name output 1 and output 2, and no other output can
        // be chosen through this set.
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.output3PRaiseLinkOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(this.output3PRaiseLinkOptionSet);

        //Power Scaling Selection Set
        this.outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        this.outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the not-used entry. 1 and 2 name controller 1 and 2, matching the raw 1 and 2
        // of the controller entries in the control input set, and 3 is auto.
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_NOT_USED"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.outputPowerScalingModeOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("POWER_SCALING_AUTO"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        this.getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(this.outputPowerScalingModeOptionSet);

        // Output fan speed selection
        this.outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        this.outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 to 3 select a numbered step, 4 and 5 the two auto entries, and 6 to 9 the
        // room-unit entries. Of the room-unit entries, 8 and 9 are the EC variants of room unit 1
        // and 2.
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_0"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_STEP_3"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"),
                ValueRawData.instantiateSigned16(4),
                4
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"),
                ValueRawData.instantiateSigned16(5),
                5
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(6),
                6
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(7),
                7
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1_EC"),
                ValueRawData.instantiateSigned16(8),
                8
        ));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2_EC"),
                ValueRawData.instantiateSigned16(9),
                9
        ));
        this.getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(this.outputFanSpeedSelectionSet);

        //Jam Prevention
        this.outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
        this.outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_OFF"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        // Here the raw value equals the interval in days: raw 3 selects
        // JAM_PREVENTION_INTERVAL_3_DAYS. Raw 0 is off, and values above 7 match no option.
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"),
                ValueRawData.instantiateSigned16(4),
                4
        ));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"),
                ValueRawData.instantiateSigned16(5),
                5
        ));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"),
                ValueRawData.instantiateSigned16(6),
                6
        ));
        this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"),
                ValueRawData.instantiateSigned16(7),
                7
        ));
        this.getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(this.outputJamPreventionIntervalSelectionSet);

        //Max auto fan speed
        this.outputMaxFanAutoSpeedSet = new ValueOptionSet("OUTPUT_MAX_AUTO_FAN_SPEED_SET");
        this.outputMaxFanAutoSpeedSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the off entry; 1 to 3 share their numbers with FAN_SPEED_STEP_1 to
        // FAN_SPEED_STEP_3 in the fan speed set.
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_OFF"),
                ValueRawData.instantiateSigned16(0),
                0
        ));
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_1"),
                ValueRawData.instantiateSigned16(1),
                1
        ));
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_2"),
                ValueRawData.instantiateSigned16(2),
                2
        ));
        this.outputMaxFanAutoSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MAX_AUTO_FAN_SPEED_3"),
                ValueRawData.instantiateSigned16(3),
                3
        ));
        this.getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(this.outputMaxFanAutoSpeedSet);

    }

}
