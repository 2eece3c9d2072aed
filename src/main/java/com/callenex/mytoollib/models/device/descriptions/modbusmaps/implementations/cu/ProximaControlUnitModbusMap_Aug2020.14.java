package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Output screens and room-unit measurement visibility for this control unit's register map. Each
 * rule ties a set of channels and one option value to the values shown for it.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {

    /**
     * Builds one screen per output type. Each screen pairs a channel range and the matching
     * OUTPUT_TYPE option with the values the user may edit. Screens whose channel ranges overlap
     * are told apart only by their option identifier. Give every new output type its own option
     * identifier and its own screen here.
     */
    private void defineOutputScreenCombinations() {

        // ########## Voltage ##########

        ValueOptionBasedScreenDefinition voltageScreen = new ValueOptionBasedScreenDefinition();
        // Voltage, 6-way valve and fan screens take channels 1 to 6. The 24 VAC screens take 1 to
        // 4 and the current screen takes 5 to 6. Widening any range offers that output type on
        // more channels.
        voltageScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));
        voltageScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        // Value identifiers are plain strings, so a misspelt name still compiles. Copy names
        // exactly from the other screens.
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        // The voltage-based screens use the _VOLT coverage limit. The current screen uses
        // OUT_COVLIMIT_CURR instead, and the PWM and 3-point screens use neither.
        voltageScreen.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        getScreenDefinitionHandler().addScreenDefinition(voltageScreen);

        // ########## 6 Way Valve ##########

        ValueOptionBasedScreenDefinition valve6WayScreen = new ValueOptionBasedScreenDefinition();
        // Shares the voltage channel range, but this screen has a smaller set. It leaves out
        // OUT_CTRLTYPE, OUT_ROU_OUT_TYPE, OUT_OFF_VALUE, the OUT_EFFINRANGE pair and
        // OUT_JAMPREV_INTERVAL.
        valve6WayScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valve6WayScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // The four OUT_6WVOLT entries are indexed 0 to 3 and appear only on this screen.
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));
        valve6WayScreen.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        getScreenDefinitionHandler().addScreenDefinition(valve6WayScreen);

        // ########## Fan Speed ##########

        ValueOptionBasedScreenDefinition fanSpeedScreen = new ValueOptionBasedScreenDefinition();
        // The fan screen is the largest set. It keeps the common voltage-style values except
        // OUT_JAMPREV_INTERVAL, and it adds the fan step and boost values.
        fanSpeedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));
        fanSpeedScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
        // OUT_STEPVOLT_0..3 and OUT_STEPPWR_0..3 come as two matching four-entry groups. If a step
        // is added to one group, add it to the other too.
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_TIME"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE"));
        fanSpeedScreen.addEditableValue(new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY"));
        getScreenDefinitionHandler().addScreenDefinition(fanSpeedScreen);

        // ########## 24 Volt PWM ##########

        ValueOptionBasedScreenDefinition pwmScreen = new ValueOptionBasedScreenDefinition();
        // The 24 VAC output types (PWM, 3-point raise, 3-point lower) are restricted to channels 1
        // to 4.
        pwmScreen.addAllowedChannels(generateChannelSpecifiers(1, 4));
        pwmScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        // OUT_INVERT24VAC appears only on the three 24 VAC screens.
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // OUT_PWM_PERIOD is specific to this screen. This screen has no OUT_COVLIMIT_VOLT entry,
        // unlike the voltage, 6-way and fan screens.
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
        pwmScreen.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addScreenDefinition(pwmScreen);

        // ########## 24 Volt 3 Point Raise ##########

        ValueOptionBasedScreenDefinition point3RaiseScreen = new ValueOptionBasedScreenDefinition();
        // Raise and lower are separate option identifiers with separate screens over the same
        // channels. They differ in one value only: raise has OUT_3P_ACT_OP_TIME, and lower has
        // OUT_3P_RAISE_LINK in its place.
        point3RaiseScreen.addAllowedChannels(generateChannelSpecifiers(1, 4));
        point3RaiseScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // The actuator operating time is editable only on the raise screen.
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        point3RaiseScreen.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addScreenDefinition(point3RaiseScreen);

        // ########## 24 Volt 3 Point Lower ##########

        ValueOptionBasedScreenDefinition point3LowerScreen = new ValueOptionBasedScreenDefinition();
        point3LowerScreen.addAllowedChannels(generateChannelSpecifiers(1, 4));
        point3LowerScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // The raise link is editable only on the lower screen.
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        point3LowerScreen.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addScreenDefinition(point3LowerScreen);

        // ########## Current ##########

        ValueOptionBasedScreenDefinition currentScreen = new ValueOptionBasedScreenDefinition();
        // Current output is offered only on channels 5 to 6. This does not overlap the 24 VAC
        // range of 1 to 4.
        currentScreen.addAllowedChannels(generateChannelSpecifiers(5, 6));
        currentScreen.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // OUT_CURRMIN and OUT_CURRMAX take the place of OUT_VOLTMIN and OUT_VOLTMAX.
        // OUT_COVLIMIT_CURR below takes the place of the _VOLT limit.
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        currentScreen.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));
        getScreenDefinitionHandler().addScreenDefinition(currentScreen);
    }

    /**
     * Room-unit measurements are shown only on channels 1 to 2, and only while the selection is
     * OPTION_ENABLED. This uses the measurement handler, not the screen handler.
     */
    private void defineRoomUnitMeasurementRules() {
        IOMeasurementVisibilityDefinition rouVisibility = new IOMeasurementVisibilityDefinition();
        rouVisibility.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // Visibility depends on this single selection type. Any other selection value for these
        // channels does not satisfy this rule.
        rouVisibility.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));

        // All seven ROU measurements share the same channel and option condition. A measurement
        // that needs a different condition needs its own IOMeasurementVisibilityDefinition.
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        rouVisibility.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));

        // The definition is registered after all of its measurements have been added.
        getMeasurementHandler().addMeasurementDefinition(rouVisibility);
    }
}
