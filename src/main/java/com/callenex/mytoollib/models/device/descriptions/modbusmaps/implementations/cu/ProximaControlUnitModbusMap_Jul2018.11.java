package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;

/**
 * Describes the option sets that the output registers of this control unit map refer to. Every set
 * here is typed SINT_16 and fills its options with signed 16-bit raw values, and each raw value is
 * used only once within its set.
 */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {

    // Output descriptions /////////////////////////////////////////////////////////////////////////////////////////////

    private ValueOptionSet outputTypeOptionSet;
    /**
     * These sets stay null until defineOutputRelatedOptionSets() has run. Each one is also handed
     * to the option set registry under the string name given at construction.
     */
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
     * Builds, fills and registers every output-related option set. Each set is filled completely
     * before its register call. Each call creates fresh set objects and registers them again under
     * the same names. getDeviceValueHandler() must already return a handler with a registry here.
     * A null handler or registry throws NullPointerException partway through, leaving the earlier
     * sets registered and the later fields null.
     */
    private void defineOutputRelatedOptionSets() {
        // outputTypeOptionSet
        this.outputTypeOptionSet = new ValueOptionSet( "OUTPUT_TYPE_SET" );
        // The data type is set before any option is added. It matches the instantiateSigned16 raw
        // values below, so an option built with another raw width would not fit this set.
        this.outputTypeOptionSet.setDataType( ValueDataType.SINT_16 );

        // Raw 0 means the output channel is unused. This is the only option in the file that gets
        // a modifier.
        ValueOption notUsedOption = new ValueOption(
                new ValueOptionIdentifier( "OUTPUT_TYPE_NOT_USED" ),
                ValueRawData.instantiateSigned16( 0 ),
                0
        );
        // ChannelNotInUseValueOptionModifier marks this choice as turning the channel off. Other
        // "not used" or "off" options, such as POWER_SCALING_NOT_USED or FORCING_INPUT_OFF, carry
        // no modifier.
        notUsedOption.addModifier(
                new ChannelNotInUseValueOptionModifier()
        );
        this.outputTypeOptionSet.addOption( notUsedOption );
        // In this set the third argument steps by 10 while the raw value steps by 1. For example,
        // VOLTAGE is raw 1 with 10, and CURRENT is raw 7 with 70. The two numbers are not
        // interchangeable, and a new entry needs both chosen.
        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_VOLTAGE" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        10
                )
        );

        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_6WAY_VALVE" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        20
                )
        );

        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_FAN" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        30
                )
        );

        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_24VAC_PWM" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        40
                )
        );

        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_24VAC_3P_RAISE" ),
                        ValueRawData.instantiateSigned16( 5 ),
                        50
                )
        );

        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_24VAC_3P_LOWER" ),
                        ValueRawData.instantiateSigned16( 6 ),
                        60
                )
        );

        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_CURRENT" ),
                        ValueRawData.instantiateSigned16( 7 ),
                        70
                )
        );

        // Registered only after all eight options are added, so the registry receives the set
        // already complete. Options for this set belong above this call.
        getDeviceValueHandler()
                .getOptionSetRegistry()
                .register( this.outputTypeOptionSet );

        // outputControlInputTypeSet
        this.outputControlInputTypeSet = new ValueOptionSet( "OUTPUT_CTRL_INPUT_TYPE_SET" );
        // Control source choices for an output. Here the raw value and the third argument are
        // always equal, from 0 for BMS up to 11 for ROOM_UNIT_2.
        this.outputControlInputTypeSet.setDataType( ValueDataType.SINT_16 );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_BMS" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        // INPUT_1 is raw 4 in this set but raw 1 in outputForcingInputTypeSet. Raw numbers for the
        // same input differ between sets, so they must be looked up per set and never copied
        // across.
        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_INPUT_1" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        4
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_INPUT_2" ),
                        ValueRawData.instantiateSigned16( 5 ),
                        5
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_INPUT_3" ),
                        ValueRawData.instantiateSigned16( 6 ),
                        6
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_INPUT_4" ),
                        ValueRawData.instantiateSigned16( 7 ),
                        7
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_INPUT_5" ),
                        ValueRawData.instantiateSigned16( 8 ),
                        8
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_INPUT_6" ),
                        ValueRawData.instantiateSigned16( 9 ),
                        9
                )
        );

        // ROOM_UNIT_1 is raw 10 here, raw 7 in the forcing input set and raw 6 in the fan speed
        // set.
        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1" ),
                        ValueRawData.instantiateSigned16( 10 ),
                        10
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2" ),
                        ValueRawData.instantiateSigned16( 11 ),
                        11
                )
        );

        getDeviceValueHandler()
                .getOptionSetRegistry()
                .register( this.outputControlInputTypeSet );

        // outputControllerOutputTypeSet
        this.outputControllerOutputTypeSet = new ValueOptionSet( "OUTPUT_CTRL_OUTPUT_TYPE_SET" );
        this.outputControllerOutputTypeSet.setDataType( ValueDataType.SINT_16 );

        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_HEATING" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_COOLING" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        // This is the only set in the file where the raw order differs from the listing order.
        // HEATING_AND_COOLING is listed third with third argument 2, but its raw value is 6. The
        // raw value is what pairs with the register, so it must stay 6 even though the entry sits
        // between COOLING and CHANGEOVER.
        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING" ),
                        ValueRawData.instantiateSigned16( 6 ),
                        2
                )
        );

        // From CHANGEOVER onward, each raw value is one less than its third argument. For example,
        // CHANGEOVER is raw 2 with 3, and MAX_PWR is raw 5 with 6. Raw values 0 to 6 are each
        // still used exactly once.
        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        3
                )
        );

        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_RH" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        4
                )
        );

        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_CO2" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        5
                )
        );

        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR" ),
                        ValueRawData.instantiateSigned16( 5 ),
                        6
                )
        );

        getDeviceValueHandler()
                .getOptionSetRegistry()
                .register( this.outputControllerOutputTypeSet );

        // output6WayValveControlSourceSet
        this.output6WayValveControlSourceSet = new ValueOptionSet( "OUTPUT_CTRL_6WAY_VALVE_CTRL_SOURCE_SET" );
        this.output6WayValveControlSourceSet.setDataType( ValueDataType.SINT_16 );

        // Sources for the 6-way valve output start at 0 with CONTROLLER_1. In
        // outputControlInputTypeSet, CONTROLLER_1 is raw 1 and raw 0 is BMS, so these two sets
        // cannot share raw numbers.
        this.output6WayValveControlSourceSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_SOURCE_CONTROLLER_1" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.output6WayValveControlSourceSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_SOURCE_CONTROLLER_2" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.output6WayValveControlSourceSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_SOURCE_CASCADE_CONTROLLER" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        getDeviceValueHandler()
                .getOptionSetRegistry()
                .register( this.output6WayValveControlSourceSet );

        // outputRoomUnitOutputTypeSet
        this.outputRoomUnitOutputTypeSet = new ValueOptionSet( "OUTPUT_ROU_OUTPUT_TYPE_SET" );
        this.outputRoomUnitOutputTypeSet.setDataType( ValueDataType.SINT_16 );

        this.outputRoomUnitOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "ROU_OUTPUT_TEMPERATURE" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputRoomUnitOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "ROU_OUTPUT_RH" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputRoomUnitOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "ROU_OUTPUT_CO2" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        getDeviceValueHandler()
                .getOptionSetRegistry()
                .register( this.outputRoomUnitOutputTypeSet );

        // outputForcingInputTypeSet
        this.outputForcingInputTypeSet = new ValueOptionSet( "OUTPUT_FORCING_INPUT_TYPE_SET" );
        this.outputForcingInputTypeSet.setDataType( ValueDataType.SINT_16 );

        // Raw 0 switches forcing off. Inputs 1 to 6 then take raw 1 to 6, and room units take raw
        // 7 and 8, so the raw value matches the input number only for the six inputs.
        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_OFF" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_INPUT_1" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_INPUT_2" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_INPUT_3" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_INPUT_4" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        4
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_INPUT_5" ),
                        ValueRawData.instantiateSigned16( 5 ),
                        5
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_INPUT_6" ),
                        ValueRawData.instantiateSigned16( 6 ),
                        6
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_ROOM_UNIT_1" ),
                        ValueRawData.instantiateSigned16( 7 ),
                        7
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_ROOM_UNIT_2" ),
                        ValueRawData.instantiateSigned16( 8 ),
                        8
                )
        );

        getDeviceValueHandler()
                .getOptionSetRegistry()
                .register( this.outputForcingInputTypeSet );

        // outputForcingTypeSet
        this.outputForcingTypeSet = new ValueOptionSet( "OUTPUT_FORCING_TYPE_TYPE_SET" );
        this.outputForcingTypeSet.setDataType( ValueDataType.SINT_16 );

        // Forcing types run from raw 0 to 3, with the third argument equal to the raw value.
        this.outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_TYPE_PIR_DETECTION" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_TYPE_MIH_BUTTON" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_TYPE_OCCUPANCY" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_TYPE_CONTACT" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        getDeviceValueHandler()
                .getOptionSetRegistry()
                .register( this.outputForcingTypeSet );

        // output3PRaiseLinkOptionSet
        this.output3PRaiseLinkOptionSet = new ValueOptionSet( "OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET" );
        this.output3PRaiseLinkOptionSet.setDataType( ValueDataType.SINT_16 );

        // Raw 0 leaves the 3-point raise output unlinked, and raw n links it to output n for n
        // from 1 to 4.
        this.output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "3P_RAISE_LINK_NOT_SET" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "3P_RAISE_LINK_OUTPUT_1" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "3P_RAISE_LINK_OUTPUT_2" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "3P_RAISE_LINK_OUTPUT_3" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        this.output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "3P_RAISE_LINK_OUTPUT_4" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        4
                )
        );

        getDeviceValueHandler()
                .getOptionSetRegistry()
                .register( this.output3PRaiseLinkOptionSet );

        // instantiate outputPowerScalingModeOptionSet
        this.outputPowerScalingModeOptionSet = new ValueOptionSet( "OUTPUT_POWER_SCALING_SELECTION_SET" );
        this.outputPowerScalingModeOptionSet.setDataType( ValueDataType.SINT_16 );

        // Raw 0 disables power scaling. Unlike OUTPUT_TYPE_NOT_USED, this option has no
        // ChannelNotInUseValueOptionModifier, so choosing it does not mark the channel as unused.
        this.outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "POWER_SCALING_NOT_USED" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "POWER_SCALING_CONTROLLER_1" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "POWER_SCALING_CONTROLLER_2" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "POWER_SCALING_AUTO" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        getDeviceValueHandler()
                .getOptionSetRegistry()
                .register( this.outputPowerScalingModeOptionSet );

        // instantiate outputFanSpeedSelectionSet
        this.outputFanSpeedSelectionSet = new ValueOptionSet( "OUTPUT_FAN_SPEED_SELECTION_SET" );
        this.outputFanSpeedSelectionSet.setDataType( ValueDataType.SINT_16 );

        // Raw 0 to 3 select a fixed fan speed step equal to the raw value. The automatic modes
        // follow at raw 4 and 5, and room unit sources at raw 6 and 7.
        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_STEP_0" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_STEP_1" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_STEP_2" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_STEP_3" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        // The automatic modes come directly after the fixed steps. Adding a fixed step above this
        // point would shift the raw numbers of everything after it unless each one is set
        // explicitly.
        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_4STEP_AUTO" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        4
                )
        );

        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_EC_AUTO" ),
                        ValueRawData.instantiateSigned16( 5 ),
                        5
                )
        );

        // Here ROOM_UNIT_1 is raw 6. It is raw 10 in outputControlInputTypeSet and raw 7 in
        // outputForcingInputTypeSet.
        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_ROOM_UNIT_1" ),
                        ValueRawData.instantiateSigned16( 6 ),
                        6
                )
        );

        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_ROOM_UNIT_2" ),
                        ValueRawData.instantiateSigned16( 7 ),
                        7
                )
        );

        getDeviceValueHandler()
                .getOptionSetRegistry()
                .register( this.outputFanSpeedSelectionSet );

        // instantiate outputJamPreventionIntervalSelectionSet
        this.outputJamPreventionIntervalSelectionSet = new ValueOptionSet( "OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET" );
        this.outputJamPreventionIntervalSelectionSet.setDataType( ValueDataType.SINT_16 );

        // Raw 0 turns jam prevention off. Raw n from 1 to 7 pairs with the identifier for an
        // interval of n days, for example raw 3 with JAM_PREVENTION_INTERVAL_3_DAYS.
        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_OFF" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_1_DAYS" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_2_DAYS" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_3_DAYS" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_4_DAYS" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        4
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_5_DAYS" ),
                        ValueRawData.instantiateSigned16( 5 ),
                        5
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_6_DAYS" ),
                        ValueRawData.instantiateSigned16( 6 ),
                        6
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_7_DAYS" ),
                        ValueRawData.instantiateSigned16( 7 ),
                        7
                )
        );

        getDeviceValueHandler()
                .getOptionSetRegistry()
                .register( this.outputJamPreventionIntervalSelectionSet );
    }
}
