package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Modbus map description for this control unit. It adds the controller visibility rules and the
 * screen definitions that decide which controller values appear and can be edited. All value names
 * are plain strings, so a misspelt name is not caught at compile time.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription {

    /**
     * Each rule names a target parameter and one or more comparisons against a source parameter.
     * The target's visibility then follows the source's current value. Every block sits in its own
     * braces so the same builder name can be reused without the rules sharing state.
     */
    private void defineControllerRelatedVisibilityRules() {
        {
            // The auxiliary RH input is offered only once a main RH input is selected. The CO2
            // pair below follows the same pattern.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
            // Comparisons use the Signed16 variant, so the source is treated as a signed 16-bit
            // number. A source of 0 or any negative value fails GREATER_THAN 0, and the target
            // stays hidden.
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            // Shown only when CTRLR_MODECH_METHOD equals exactly 3. Any other method value hides
            // the M1/M2 input selection.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
            builder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            // This target hangs off CTRLR_M1M2_IN, which is itself gated by CTRLR_MODECH_METHOD
            // above, making a two-level chain. This rule tests only the value of CTRLR_M1M2_IN,
            // not whether that parameter is currently visible.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
            // One sub-rule is added for the value 7 and one for the value 8 on the same source
            // parameter. How the built rule combines them is decided by
            // ParameterVisibilityRuleBuilder. Any new input value that should also show the
            // routing type must be added here as another sub-rule.
            builder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
            builder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            // Uses the same gate as CTRLR_M1M2_IN, so both mode-input selections appear and
            // disappear together when CTRLR_MODECH_METHOD changes to or from 3.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
            builder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            // Mirrors the CTRLR_M1M2_ROU_TYPE rule, with the values 7 and 8 on CTRLR_MXM3_IN. Keep
            // the two value sets in step if either changes.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
            builder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
            builder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            // CTRLR_SP_M1 to CTRLR_SP_M3 are shown only when CTRLR_SETPOINT_IN equals 0. Any other
            // setpoint input value hides all three fixed setpoints together.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
            builder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
            builder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
            builder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            // The RH minimum and maximum for M1 to M3 share one condition, a CTRLR_RH_IN_MAIN
            // value above 0. With no main RH input selected, all six limits are hidden.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            // The CO2 limits follow the RH pattern, with CTRLR_CO2_IN_MAIN as the source. All six
            // disappear when that value is 0 or below.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addParameterVisibilityRule(builder.build());
        }
    }

    /**
     * Registers one screen definition per controller type option, for channels 1 and 2. The
     * heating and cooling lists are identical. The heat-and-cool and changeover lists each add
     * only CTRLR_CHANGEOVER_IN, so a new controller value must be added to all four blocks to
     * appear for every type.
     */
    private void defineControllerScreenCombinations() {
        {
            // A fresh definition per block keeps each controller type's options and editable
            // values separate.
            ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
            // Every definition here is built with the channel arguments 1 and 2. Changing the
            // channel set means changing all four blocks.
            screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));

            // Each definition allows exactly one option, so the definition in effect follows the
            // selected controller type.
            screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));

            // The editable names here are also the targets and sources of the visibility rules
            // above. Listing a value as editable does not override those rules.
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
            // The CTRLT_ prefix on the two range values differs from the CTRLR_ prefix used
            // elsewhere. The strings must stay exactly as written to match their value types.
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
            // The definition is registered only after all its options and values are added, so
            // nothing is registered half-filled.
            getScreenDefinitionHandler().addScreenDefinition(screenDefinition);
        }

        {
            ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
            screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));

            screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));

            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
            getScreenDefinitionHandler().addScreenDefinition(screenDefinition);
        }

        {
            ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
            screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));

            // The heat-and-cool list equals the heating list plus CTRLR_CHANGEOVER_IN.
            screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));

            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
            // Listed only for the heat-and-cool and changeover types. The heating and cooling
            // screens never offer it.
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
            getScreenDefinitionHandler().addScreenDefinition(screenDefinition);
        }

        {
            ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
            screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));

            // This list matches the heat-and-cool list entry for entry, including
            // CTRLR_CHANGEOVER_IN.
            screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
            getScreenDefinitionHandler().addScreenDefinition(screenDefinition);
        }
    }

}
