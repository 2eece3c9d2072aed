package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Visibility rules for this Modbus map, covering both output configuration screens and room unit
 * measurements. Every value and option is named by a string identifier, so a misspelt name
 * compiles without complaint.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription
{
    /**
     * Builds one screen rule per output type. Each rule pairs a channel range with the output type
     * option that must be selected. Voltage, 6-way valve and fan cover channels 1 to 6. The three
     * 24VAC types cover only 1 to 4, and current only 5 and 6. The ranges overlap, so on any one
     * channel the selected option alone decides which list of editable values applies. Channels 1
     * to 4 can take six output types and channels 5 and 6 can take four.
     */
    private void defineOutputScreenCombinations()
    {

        ////// VOLTAGE //////////////////////////////
        ValueOptionBasedScreenDefinition patternChannelDefinitionDefinition = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        patternChannelDefinitionDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));

        //Add the options that should be selected
        patternChannelDefinitionDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));

        //Add the values that should be editable
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // OUT_CTRLTYPE and OUT_ROU_OUT_TYPE are listed for every type except the 6-way valve.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        // These four forcing values are listed in every output type. Changing the forcing set
        // means editing all seven definitions.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        // OUT_ODENA and OUT_ODVALUE are listed together in every output type.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        // The effective input range min and max are listed in every type except the 6-way valve.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        // Every output type in this method lists this same group of seven values: the scaling mode
        // input plus min and max for M1 to M3. A change to the group has to be repeated in all
        // seven definitions, or the types will drift apart.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // OUT_VOLTMIN and OUT_VOLTMAX are listed only for the voltage type.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));

        // Jam prevention is listed for voltage, current and the three 24VAC types, but not for fan
        // or 6-way valve.
        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        patternChannelDefinitionDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        // Each definition is fully filled before it is handed to the handler. Every output type
        // gets its own new instance.
        getScreenDefinitionHandler().addScreenDefinition(patternChannelDefinitionDefinition);


        ////// 6WAY VALVE //////////////////////////////
        ValueOptionBasedScreenDefinition sixWayValveDefinition = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        sixWayValveDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));

        //Add the options that should be selected
        sixWayValveDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));

        //Add the values that should be editable
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));

        // Unlike voltage, the 6-way valve does not list OUT_CTRLTYPE, OUT_ROU_OUT_TYPE,
        // OUT_OFF_VALUE, the effective input range or OUT_JAMPREV_INTERVAL. Those values are not
        // editable while this type is selected.
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // The four 6-way valve voltage points, indexed 0 to 3, appear only in this definition.
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));

        // OUT_COVLIMIT_VOLT is listed for voltage, 6-way valve and fan. It is not listed for any
        // of the three 24VAC types.
        sixWayValveDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        getScreenDefinitionHandler().addScreenDefinition(sixWayValveDefinition);

        ////// FAN //////////////////////////////
        ValueOptionBasedScreenDefinition fanDefinition = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        fanDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));

        //Add the options that should be selected
        fanDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));

        //Add the values that should be editable
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // Fan lists the same common values as voltage except OUT_JAMPREV_INTERVAL, which is not
        // editable for fans.
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));

        // The step voltages here and the step powers below share the indexes 0 to 3. Keep the two
        // sets the same size when adding or removing a step.
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        //Fan boost settings
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_TIME"));
        // Boost time and boost voltage are listed together and only for the fan type.
        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE"));

        fanDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY"));

        getScreenDefinitionHandler().addScreenDefinition(fanDefinition);


        ////// 24VAC PWM //////////////////////////////
        ValueOptionBasedScreenDefinition pwm24Definition = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        pwm24Definition.addAllowedChannels(generateChannelSpecifiers(1,4));

        //Add the options that should be selected
        pwm24Definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));

        //Add the values that should be editable
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // 24VAC PWM lists no cover limit value. It adds OUT_INVERT24VAC and OUT_PWM_PERIOD to the
        // common set.
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        // OUT_INVERT24VAC is listed in all three 24VAC definitions and in no other.
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));

        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // OUT_PWM_PERIOD appears only for this output type.
        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));

        pwm24Definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        getScreenDefinitionHandler().addScreenDefinition(pwm24Definition);

        ////// 24VAC 3P RAISE //////////////////////////////
        ValueOptionBasedScreenDefinition threePointRaiseDefinition = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        threePointRaiseDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));

        //Add the options that should be selected
        threePointRaiseDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));

        //Add the values that should be editable
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // OUT_3P_ACT_OP_TIME is listed only for the raise output. The lower output does not list
        // it.
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        threePointRaiseDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        getScreenDefinitionHandler().addScreenDefinition(threePointRaiseDefinition);

        ////////////////////////// 24VAC 3P LOWER //////////////////////////////
        ValueOptionBasedScreenDefinition threePointLowerDefinition = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        threePointLowerDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));

        //Add the options that should be selected
        threePointLowerDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));

        //Add the values that should be editable
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // The lower output lists OUT_3P_RAISE_LINK where the raise output lists
        // OUT_3P_ACT_OP_TIME. Apart from that swap and the option, the two 3-point lists are
        // identical. An edit to one usually needs the same edit in the other.
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        threePointLowerDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        getScreenDefinitionHandler().addScreenDefinition(threePointLowerDefinition);

        ////////////////////////// CURRENT //////////////////////////////
        ValueOptionBasedScreenDefinition currentDefiniton = new ValueOptionBasedScreenDefinition();

        //Add the channels that apply
        currentDefiniton.addAllowedChannels(generateChannelSpecifiers(5,6));

        //Add the options that should be selected
        currentDefiniton.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));

        //Add the values that should be editable
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // Current uses its own limits, OUT_CURRMIN and OUT_CURRMAX, instead of OUT_VOLTMIN and
        // OUT_VOLTMAX. It also uses OUT_COVLIMIT_CURR instead of the voltage cover limit.
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // These replace OUT_VOLTMIN and OUT_VOLTMAX for the current type.
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));


        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        // This is the only definition that lists OUT_COVLIMIT_CURR.
        currentDefiniton.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));

        getScreenDefinitionHandler().addScreenDefinition(currentDefiniton);
    }

    /**
     * Registers one measurement visibility rule. It shows the room unit measurements on channels 1
     * and 2 while OPTION_ENABLED is selected. This rule does not cover channels outside that
     * range.
     */
    private void defineRoomUnitMeasurementRules()
    {
        IOMeasurementVisibilityDefinition roomUnitVisibility = new IOMeasurementVisibilityDefinition();

        //Add the channels that apply
        roomUnitVisibility.addAllowedChannels(generateChannelSpecifiers(1,2));

        //Add the selection types that apply
        roomUnitVisibility.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));

        //Add the measurements that should be visible
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        // All seven room unit measurements belong to one definition, so they share the same
        // channel range and option.
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        roomUnitVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));

        // This rule goes to the measurement handler, while the output screens above go to the
        // screen definition handler.
        getMeasurementHandler().addVisibilityDefinition(roomUnitVisibility);
    }
}
