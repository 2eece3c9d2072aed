package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Device description for the Proxima control unit. It declares which settings screens each output
 * mode shows and which room unit measurements are visible. Every rule is built from plain string
 * identifiers, so a misspelt name still compiles.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription {


    /**
     * Builds seven screen definitions, each keyed by one output type option and a channel range.
     * Voltage, 6-way valve and fan screens cover outputs 1 to 6. The three 24 VAC screens (PWM,
     * 3-point raise, 3-point lower) cover outputs 1 to 4. The current screen covers only outputs 5
     * and 6. Changing a range changes which outputs can ever offer that mode's fields.
     */
    private void defineOutputScreenCombinations() {

        /**
         * Defines the fields that need to be shown for voltage
         outputs
         */
        ValueOptionBasedScreenDefinition voltageOutputSettings = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 1 to 6
        voltageOutputSettings.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // only show this screen when the output is in voltage mode
        voltageOutputSettings.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));

        // The source type and control type pair opens every output screen except the 6-way valve
        // screen, which lists OUT_6WVALV_CTRLSRC in their place.
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        // This forcing block, from OUT_ROU_OUT_TYPE to OUT_OFF_VALUE, is repeated in five other
        // screens. The 6-way valve screen keeps only the middle four. A change here has to be
        // copied by hand to each screen that shares it.
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        // The effective input range pair appears on every output screen except the 6-way valve
        // screen.
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        // The same six scaling limits, three minimums followed by three maximums, are listed on
        // all seven output screens.
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // The voltage limits appear only on this screen. The current screen has its own pair,
        // OUT_CURRMIN and OUT_CURRMAX.
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));

        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        // Registered only after the field list is complete. Each screen is a separate object, so a
        // field added to one screen never appears on another.
        this.getScreenDefinitionHandler().addScreenDefinition(voltageOutputSettings);




        /**
         * Defines the fields that need to be shown for 6-way valves
         */
        ValueOptionBasedScreenDefinition output6WayValveSettings = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 1 to 6
        output6WayValveSettings.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // only show this screen when the output is in 6-way valve mode
        output6WayValveSettings.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));

        // This screen has no source or control type, no OUT_ROU_OUT_TYPE, no OUT_OFF_VALUE and no
        // effective input range. It is the shortest output screen.
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC"));

        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // The four step voltages are shared with the fan screen. They are the only step settings
        // this mode shows.
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));

        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().addScreenDefinition(output6WayValveSettings);





        /**
         * Defines the fields that need to be shown for fan mode.
         */
        ValueOptionBasedScreenDefinition outputFanSettings = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 1 to 6
        outputFanSettings.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // only show this screen when the output is in fan mode
        outputFanSettings.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));

        // The fan screen starts with the same common fields as the voltage screen and adds its
        // step and speed settings after the scaling block.
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // OUT_FANSPEED is listed only on the fan screen.
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));

        // The step power values are listed only on the fan screen. They pair index by index with
        // OUT_STEPVOLT_0 to OUT_STEPVOLT_3 above.
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));

        // The fan screen ends with the step delay and lists no OUT_JAMPREV_INTERVAL. It is the
        // only output screen without that field.
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));

        this.getScreenDefinitionHandler().addScreenDefinition(outputFanSettings);





        /**
         * Define the available fields for pwm outputs
         */
        ValueOptionBasedScreenDefinition outputPwmOutputSettings = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 1 to 4
        outputPwmOutputSettings.addAllowedChannels(generateChannelSpecifiers(1, 4));

        // This item needs to be visible when output is in pwm mode
        outputPwmOutputSettings.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        // OUT_INVERT24VAC appears only on the three 24 VAC screens: PWM, 3-point raise and 3-point
        // lower.
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // The PWM period is listed only on this screen.
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().addScreenDefinition(outputPwmOutputSettings);



        /**
         * Sets up the 24vac 3-point raise display rules
         */
        ValueOptionBasedScreenDefinition output24vac3PointRaise = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 1 to 4
        output24vac3PointRaise.addAllowedChannels(generateChannelSpecifiers(1, 4));
        // This item needs to be visible when output is in 3-point raise mode
        output24vac3PointRaise.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));

        // The 3-point raise and lower screens list the same fields except for one. The raise
        // screen carries OUT_3P_ACT_OP_TIME, and the lower screen carries OUT_3P_RAISE_LINK in the
        // same position.
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        // OUT_3P_ACT_OP_TIME appears only on the raise screen.
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().addScreenDefinition(output24vac3PointRaise);



        /**
         * Sets up the 24vac 3-point lower display rules
         */
        ValueOptionBasedScreenDefinition output24vac3PointLower = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 1 to 4
        output24vac3PointLower.addAllowedChannels(generateChannelSpecifiers(1, 4));
        // This item needs to be visible when output is in 3-point lower mode
        output24vac3PointLower.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        // OUT_3P_RAISE_LINK appears only on the lower screen. The raise screen has
        // OUT_3P_ACT_OP_TIME at this position instead.
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().addScreenDefinition(output24vac3PointLower);



        /**
         * Sets up the current output settings
         */
        ValueOptionBasedScreenDefinition outputCurrentOutputSettings = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 5 and 6
        outputCurrentOutputSettings.addAllowedChannels(generateChannelSpecifiers(5, 6));
        // This item needs to be visible when output is in current mode
        outputCurrentOutputSettings.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));

        // Outputs 5 and 6 are also covered by the voltage, 6-way valve and fan screens. Which of
        // those screens applies is decided by the selected output type option, not by the channel.
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // These are the current counterparts of OUT_VOLTMIN and OUT_VOLTMAX, and they are listed
        // only on this screen.
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));

        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().addScreenDefinition(outputCurrentOutputSettings);

    }


    /**
     * Registers a measurement visibility rule with the measurement handler, not with the screen
     * definition handler used for the output screens. Visibility here is keyed by the
     * OPTION_ENABLED selection type, not by an output type option.
     */
    private void defineRoomUnitMeasurementRules() {

        // Room unit measurements are shown on channels 1 and 2 when the room unit is enabled
        IOMeasurementVisibilityDefinition roomUnitMeasurementVisibilityDefiner = new IOMeasurementVisibilityDefinition();
        // Only channels 1 and 2 can show room unit measurements. Other channels get none of the
        // seven values listed below from this rule.
        roomUnitMeasurementVisibilityDefiner.addAllowedChannels(generateChannelSpecifiers(1, 2));
        roomUnitMeasurementVisibilityDefiner.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
        // Seven room unit measurements share the single rule above. Adding an eighth here makes it
        // visible under exactly the same channel and option conditions.
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));
        this.getMeasurementHandler().addMeasurementVisibilityDefinition(roomUnitMeasurementVisibilityDefiner);
    }




}
