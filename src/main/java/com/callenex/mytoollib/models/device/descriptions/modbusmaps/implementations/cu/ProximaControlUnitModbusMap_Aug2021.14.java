package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * This map registers one screen definition per output type and a room-unit measurement rule with
 * the handlers inherited from ModbusMapDescription. The identifiers are plain strings, so a
 * misspelled name still compiles.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {


    /**
     * Output specific screens.
     */
    private void defineOutputScreenCombinations() {
        //region OUTPUT SCREENS
        // Output 1 to 6 = voltage
        ValueOptionBasedScreenDefinition lScreenDefinition2 = new ValueOptionBasedScreenDefinition();
        // Every output screen follows the same steps: create a fresh definition, set a channel
        // range, add one allowed output-type option, add the editable values, then register it.
        // Voltage, valve and fan take the range 1 to 6, the 24 VAC types take 1 to 4, and current
        // takes 5 to 6.
        lScreenDefinition2.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // This screen applies to a channel only while that channel's selected option matches this
        // identifier. Each output type therefore gets its own definition.
        lScreenDefinition2.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        // Every output screen in this method starts with OUT_SOURCE_TYPE. They all also carry
        // OUT_FORCING_INPUT through OUT_FORCE_VALUE, the OUT_ODENA and OUT_ODVALUE pair, and the
        // scaling set.
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        // The scaling values are listed as three minimums followed by three maximums.
        // OUT_SCALMIN_Mn pairs with OUT_SCALMAX_Mn by suffix, so adding a set means adding both.
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));

        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        lScreenDefinition2.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        // Each definition is registered only after it has been fully populated. Its local variable
        // is not reused, so every screen is a separate object.
        getScreenDefinitionHandler().addDefinition(lScreenDefinition2);

        // Output 1 to 6 = 6-way valve
        ValueOptionBasedScreenDefinition lScreenDefinition_2wayvalve = new ValueOptionBasedScreenDefinition();
        // This uses the same channel range as the voltage screen but leaves out OUT_CTRLTYPE,
        // OUT_ROU_OUT_TYPE, OUT_OFF_VALUE, the OUT_EFFINRANGE pair and OUT_JAMPREV_INTERVAL. None
        // of those appear while a channel is set to the OUTPUT_TYPE_6WAY_VALVE option.
        lScreenDefinition_2wayvalve.addAllowedChannels(generateChannelSpecifiers(1, 6));
        lScreenDefinition_2wayvalve.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));

        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // The four valve voltages, indexed 0 to 3, replace the OUT_VOLTMIN and OUT_VOLTMAX pair
        // used on the voltage screen.
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));
        lScreenDefinition_2wayvalve.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        getScreenDefinitionHandler().addDefinition(lScreenDefinition_2wayvalve);

        // Output 1 to 6 = Fan
        ValueOptionBasedScreenDefinition lScreenDefinition5 = new ValueOptionBasedScreenDefinition();
        lScreenDefinition5.addAllowedChannels(generateChannelSpecifiers(1, 6));
        lScreenDefinition5.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // The fan steps come as two sets with matching indexes: OUT_STEPVOLT_k and OUT_STEPPWR_k
        // for k = 0 to 3. A fifth step would need an entry in both sets.
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));

        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));


        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

        // Boost, the automatic-mode step cap and the turn-off delay appear only on the fan screen.
        // The same holds for OUT_FANSPEED and OUT_FANSTEP_DELAY.
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_TIME"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE"));
        lScreenDefinition5.addEditableValue(new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY"));
        getScreenDefinitionHandler().addDefinition(lScreenDefinition5);

        // Output 1 to 4 = PWM
        ValueOptionBasedScreenDefinition lScreenDefinition6 = new ValueOptionBasedScreenDefinition();
        // The three 24 VAC output types are limited to channels 1 to 4. A 24 VAC option selected
        // on channel 5 or 6 matches no screen defined in this method.
        lScreenDefinition6.addAllowedChannels(generateChannelSpecifiers(1, 4));
        lScreenDefinition6.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        // OUT_INVERT24VAC is shared by the PWM, 3P raise and 3P lower screens and appears on no
        // other screen.
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // OUT_PWM_PERIOD is the only PWM-specific value. Unlike the voltage, valve, fan and
        // current screens, the PWM screen has no OUT_COVLIMIT entry.
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
        lScreenDefinition6.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addDefinition(lScreenDefinition6);

        // Output 1 to 4 = 3P Raise
        ValueOptionBasedScreenDefinition lScreenDefinition7 = new ValueOptionBasedScreenDefinition();
        lScreenDefinition7.addAllowedChannels(generateChannelSpecifiers(1, 4));
        lScreenDefinition7.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // OUT_3P_ACT_OP_TIME appears only on the raise screen. The lower screen has
        // OUT_3P_RAISE_LINK in its place.
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));

        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        lScreenDefinition7.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addDefinition(lScreenDefinition7);

        // Output 1 to 4 = 3P Lower
        ValueOptionBasedScreenDefinition lScreenDefinition8 = new ValueOptionBasedScreenDefinition();
        lScreenDefinition8.addAllowedChannels(generateChannelSpecifiers(1, 4));
        lScreenDefinition8.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // OUT_3P_RAISE_LINK takes the place of the raise screen's OUT_3P_ACT_OP_TIME. Apart from
        // that, the raise and lower lists match entry for entry, so keep them in step when editing
        // either one.
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));

        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        lScreenDefinition8.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addDefinition(lScreenDefinition8);

        // Output 5 to 6 = Current
        ValueOptionBasedScreenDefinition lScreenDefinition9 = new ValueOptionBasedScreenDefinition();
        // Only channels 5 and 6 accept the current option. Within this method those two channels
        // can match four screens (voltage, valve, fan, current), while channels 1 to 4 can match
        // six (voltage, valve, fan, PWM, raise, lower).
        lScreenDefinition9.addAllowedChannels(generateChannelSpecifiers(5, 6));
        lScreenDefinition9.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));

        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // The current screen uses OUT_CURRMIN, OUT_CURRMAX and OUT_COVLIMIT_CURR where the voltage
        // screen uses OUT_VOLTMIN, OUT_VOLTMAX and OUT_COVLIMIT_VOLT.
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));

        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        lScreenDefinition9.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));
        getScreenDefinitionHandler().addDefinition(lScreenDefinition9);
        //endregion
    }


    /**
     * Measurement visibility rules.
     */
    private void defineRoomUnitMeasurementRules() {
        //region ROOM UNIT MEASUREMENTS
        IOMeasurementVisibilityDefinition
                lIOMeasurementDefinition2 = new IOMeasurementVisibilityDefinition();
        // This rule covers channels 1 and 2 and applies only while OPTION_ENABLED is selected. It
        // goes to the measurement handler, not the screen handler, so it decides which
        // measurements are visible rather than which values are editable.
        lIOMeasurementDefinition2.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // This call is addAllowedSelectionType, whereas the screen definitions use
        // addAllowedOption. Both calls take a ValueOptionIdentifier.
        lIOMeasurementDefinition2.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
        lIOMeasurementDefinition2.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        lIOMeasurementDefinition2.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        lIOMeasurementDefinition2.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));

        lIOMeasurementDefinition2.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        lIOMeasurementDefinition2.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        lIOMeasurementDefinition2.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        lIOMeasurementDefinition2.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));
        getMeasurementHandler().addDefinition(lIOMeasurementDefinition2);
        //endregion
    }

}
