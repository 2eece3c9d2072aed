package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription
{

    /**
     * Here all rules need to be defined that make certain parameters visible or invisible, depending on the value of
     * another parameter value. Parameters can be hidden based on the value of a single parameter, or based on a
     * multitude of parameters.
     */

    private void defineOutputRelatedVisibilityRules()
    {
        // Each rule below is keyed by the parameter named in the builder's constructor and is only
        // registered once built and passed to c(). A target with no registered rule gets no
        // condition from this method. The conditions all read other output parameters, so a screen
        // only gets the intended behaviour when the controlling parameter is listed on it too.
        ParameterVisibilityRuleBuilder outPutCntrolTypeVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // These three EQUALS sub-rules each target a single source value. OUT_SOURCE_TYPE holds
        // one value at a time, so at most one of them can match at once. Adding another source
        // value that needs OUT_CTRLTYPE means adding another EQUALS sub-rule here.
        outPutCntrolTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1); // Control out type is only relevant when Out_source_type equals 1
        outPutCntrolTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2); // Control out type is only relevant when Out_source_type equals 2
        outPutCntrolTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3); // Control out type is only relevant when Out_source_type equals 3
        getDeviceValueCollection().c(outPutCntrolTypeVisibilityRuleBuilder.build());

        // OUT_ROU_OUT_TYPE uses a separate set of source values (10 and 11) from the one that
        // shows OUT_CTRLTYPE (1 to 3). No single OUT_SOURCE_TYPE value makes both of them relevant
        // at once.
        ParameterVisibilityRuleBuilder outRouOutTypeVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        outRouOutTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 10); // ROU out type is only relevant when Out_source_type equals 10
        outRouOutTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 11); // ROU out type is only relevant when Out_source_type equals 11
        getDeviceValueCollection().c(outRouOutTypeVisibilityRuleBuilder.build());

        // At forcing input 7 or 8, this parameter and the two force rules below all apply
        // together. The force rules accept any value above 0, so they also cover 7 and 8.
        ParameterVisibilityRuleBuilder outRouOutForcingTypeVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        outRouOutForcingTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7); // ROU forcing type is only relevant when OUT_FORCING_INPUT equals 7
        outRouOutForcingTypeVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8); // ROU forcing type is only relevant when OUT_FORCING_INPUT equals 8
        getDeviceValueCollection().c(outRouOutForcingTypeVisibilityRuleBuilder.build());

        // GREATER_THAN is strict. OUT_FORCING_INPUT equal to 0 leaves the force value hidden, and
        // 1 is the smallest value that shows it.
        ParameterVisibilityRuleBuilder outForceValueVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        outForceValueVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // Force value is only relevant when OUT_FORCING_INPUT is greater than '0'
        getDeviceValueCollection().c(outForceValueVisibilityRuleBuilder.build());

        // This uses the same condition as OUT_FORCE_VALUE. Changing one of the two without the
        // other lets the force value and its inversion drift out of step.
        ParameterVisibilityRuleBuilder outForceInversionVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        outForceInversionVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // Force inversion is only relevant when OUT_FORCING_INPUT is greater than '0'
        getDeviceValueCollection().c(outForceInversionVisibilityRuleBuilder.build());

        // This rule depends on OUT_SOURCE_TYPE being above 0. It does not share the forcing-input
        // condition used by the two rules above.
        ParameterVisibilityRuleBuilder outOffValueVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        outOffValueVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT OFF value is only relevant when OUT_SOURCE_TYPE is greater than '0'
        getDeviceValueCollection().c(outOffValueVisibilityRuleBuilder.build());

        // The six scaling limits (MIN and MAX for M1 to M3) each get their own builder with the
        // identical condition, OUT_SCALMODE_INPUT > 0. A new scaling parameter needs its own
        // builder and rule here, because nothing ties them together.
        ParameterVisibilityRuleBuilder outScalMinM1VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        outScalMinM1VisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT_SCALMIN_M1 is only relevant when OUT_SCALMODE_INPUT is greater than '0'
        getDeviceValueCollection().c(outScalMinM1VisibilityRuleBuilder.build());

        ParameterVisibilityRuleBuilder outScalMinM2VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        outScalMinM2VisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT_SCALMIN_M2 is only relevant when OUT_SCALMODE_INPUT is greater than '0'
        getDeviceValueCollection().c(outScalMinM2VisibilityRuleBuilder.build());

        ParameterVisibilityRuleBuilder outScalMinM3VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        outScalMinM3VisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT_SCALMIN_M3 is only relevant when OUT_SCALMODE_INPUT is greater than '0'
        getDeviceValueCollection().c(outScalMinM3VisibilityRuleBuilder.build());

        ParameterVisibilityRuleBuilder outScalMaxM1VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        outScalMaxM1VisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT_SCALMAX_M1 is only relevant when OUT_SCALMODE_INPUT is greater than '0'
        getDeviceValueCollection().c(outScalMaxM1VisibilityRuleBuilder.build());

        ParameterVisibilityRuleBuilder outScalMaxM2VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        outScalMaxM2VisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT_SCALMAX_M2 is only relevant when OUT_SCALMODE_INPUT is greater than '0'
        getDeviceValueCollection().c(outScalMaxM2VisibilityRuleBuilder.build());

        ParameterVisibilityRuleBuilder outScalMaxM3VisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        outScalMaxM3VisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0); // OUT_SCALMAX_M3 is only relevant when OUT_SCALMODE_INPUT is greater than '0'
        getDeviceValueCollection().c(outScalMaxM3VisibilityRuleBuilder.build());

        // OUT_FAN_BOOST_VOLTAGE is only relevant when OUT_FAN_BOOST_TIME is greater than '0', so a
        // boost time of 0 hides it. Both parameters are listed only on the fan screen.
        ParameterVisibilityRuleBuilder fanBoostVoltageVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FAN_BOOST_VOLTAGE");
        fanBoostVoltageVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FAN_BOOST_TIME", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(fanBoostVoltageVisibilityRuleBuilder.build());
    }

    /**
     * Each block builds one new ValueOptionBasedScreenDefinition per output type, restricts it to
     * a channel range, and hands it to the screen definition handler. The braces give each block
     * its own scope, so the local name can be reused without sharing an object between output
     * types.
     */
    private void defineOutputScreenCombinations()
    {
        /** All combinations for the different screens (lists) within the module detail per output type: 'output voltage' **/
        {
            ValueOptionBasedScreenDefinition ScreenDefinition = new ValueOptionBasedScreenDefinition();
            // The voltage, 6-way valve and fan screens use channels 1 to 4. The 24VAC types
            // further down are limited to channels 1 to 2.
            ScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
            // This screen definition applies only when the output type option is
            // OUTPUT_TYPE_VOLTAGE.
            ScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
            // OUT_SOURCE_TYPE, OUT_FORCING_INPUT and OUT_SCALMODE_INPUT drive the visibility rules
            // above. They are listed on every output screen, next to the parameters they show or
            // hide.
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

            getScreenDefinitionHandler().a(ScreenDefinition);
        }

        // 6-way valve
        {
            // Unlike the voltage screen, this list leaves out OUT_CTRLTYPE, OUT_ROU_OUT_TYPE,
            // OUT_OFF_VALUE, the effective-range limits, OUT_VOLTMIN/OUT_VOLTMAX and
            // OUT_JAMPREV_INTERVAL. It adds the four OUT_6WVOLT values instead.
            ValueOptionBasedScreenDefinition ScreenDefinition = new ValueOptionBasedScreenDefinition();
            ScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
            ScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_0"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_6WVOLT_3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));

            getScreenDefinitionHandler().a(ScreenDefinition);
        }

        // Fan
        {
            // The fan screen has the longest list. It adds the step voltages and powers (0 to 3),
            // the fan step delay, the boost pair, the auto-mode step limit and the turn-off delay
            // on top of the common output values.
            ValueOptionBasedScreenDefinition ScreenDefinition = new ValueOptionBasedScreenDefinition();
            ScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
            ScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
            // OUT_FAN_BOOST_TIME must stay listed here, because OUT_FAN_BOOST_VOLTAGE is shown
            // only when this value is greater than 0.
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_TIME"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_BOOST_VOLTAGE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_MAX_FAN_STEP_IN_AUTO_MODE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FAN_TURN_OFF_DELAY"));

            getScreenDefinitionHandler().a(ScreenDefinition);
        }

        // 24VAC PWM
        {
            // The 24VAC PWM, 3-point raise and 3-point lower screens all allow channels 1 and 2
            // only.
            ValueOptionBasedScreenDefinition ScreenDefinition = new ValueOptionBasedScreenDefinition();
            ScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            ScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
            // OUT_INVERT24VAC appears only on the three 24VAC screens.
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
            // OUT_PWM_PERIOD is listed only on this screen.
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

            getScreenDefinitionHandler().a(ScreenDefinition);
        }

        // 3-point raise
        {
            // The raise screen adds OUT_3P_ACT_OP_TIME. The lower screen below adds
            // OUT_3P_RAISE_LINK instead, so each half of a 3-point pair exposes a different extra
            // setting.
            ValueOptionBasedScreenDefinition ScreenDefinition = new ValueOptionBasedScreenDefinition();
            ScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            ScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

            getScreenDefinitionHandler().a(ScreenDefinition);
        }

        // 3-point lower
        {
            // Apart from OUT_3P_RAISE_LINK, this screen lists the same values as the 3-point raise
            // screen without OUT_3P_ACT_OP_TIME.
            ValueOptionBasedScreenDefinition ScreenDefinition = new ValueOptionBasedScreenDefinition();
            ScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            ScreenDefinition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
            ScreenDefinition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

            getScreenDefinitionHandler().a(ScreenDefinition);
        }
    }

}
