package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Modbus map description for the Proxima control unit. It adds controller visibility rules and
 * controller screen combinations to the collections and handlers inherited from
 * ModbusMapDescription.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription {

    /**
     * Registers visibility rules on the device value collection for controller parameters. Each
     * rule is built from one ParameterVisibilityRuleBuilder and added once. The parameters tested
     * here (RH and CO2 main inputs, setpoint input, mode-change method, M1M2 and MXM3 inputs) are
     * themselves editable on the controller screens defined below.
     */
    private void defineControllerRelatedVisibilityRules() {
        ParameterVisibilityRuleBuilder lCTRLR_RH_IN_AUX_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX"); //NON-NLS
        // Every rule in this method follows the same pattern. The builder is named after the
        // parameter whose visibility it controls, and the sub-rule compares a different parameter.
        // Comparisons go through the Signed16 variant, so a strict GREATER_THAN 0 fails for 0 and
        // for any value read as negative. CTRLR_RH_IN_AUX is tied to CTRLR_RH_IN_MAIN in the same
        // way as the six RH limit parameters below.
        lCTRLR_RH_IN_AUX_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_IN_AUX_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_CO2_IN_AUX_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX"); //NON-NLS
        lCTRLR_CO2_IN_AUX_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_IN_AUX_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_M1M2_IN_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN"); //NON-NLS
        // CTRLR_M1M2_IN and CTRLR_MXM3_IN are both gated on the same setting, CTRLR_MODECH_METHOD
        // equal to exactly 3. With 2 or 4 neither input passes its rule. The routing-type rules
        // further down test these two inputs, so the conditions chain: method 3, then input 7 or
        // 8.
        lCTRLR_M1M2_IN_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_M1M2_IN_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_M1M2_ROU_TYPE_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE"); //NON-NLS
        // CTRLR_M1M2_ROU_TYPE depends on two values of CTRLR_M1M2_IN, 7 and 8. Both sub-rules go
        // into this one builder before build(), so a single rule carries both comparisons.
        // Splitting them into two builders would register two separate rules for the same
        // parameter. This rule tests only the value of CTRLR_M1M2_IN. It does not look at
        // CTRLR_MODECH_METHOD, which decides whether CTRLR_M1M2_IN is itself shown (see the rule
        // above).
        lCTRLR_M1M2_ROU_TYPE_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        lCTRLR_M1M2_ROU_TYPE_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_M1M2_ROU_TYPE_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_MXM3_IN_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN"); //NON-NLS
        lCTRLR_MXM3_IN_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_MXM3_IN_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_MXM3_ROU_TYPE_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE"); //NON-NLS
        // This mirrors the M1M2 pair: CTRLR_MXM3_ROU_TYPE depends on CTRLR_MXM3_IN being 7 or 8,
        // with both comparisons in the same builder. For example, CTRLR_MXM3_IN = 8 meets the
        // second sub-rule, and 5 meets neither. If the set of values changes for one routing type,
        // change it for the other too, or the two will drift apart.
        lCTRLR_MXM3_ROU_TYPE_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        lCTRLR_MXM3_ROU_TYPE_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_MXM3_ROU_TYPE_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_SP_M1_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1"); //NON-NLS
        // The per-mode setpoints CTRLR_SP_M1 to CTRLR_SP_M3 pass only while CTRLR_SETPOINT_IN
        // equals 0. Any other value of CTRLR_SETPOINT_IN, for example 1, fails all three. This is
        // the reverse sense of the RH and CO2 rules, which pass on values above 0.
        lCTRLR_SP_M1_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_SP_M1_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_SP_M2_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2"); //NON-NLS
        lCTRLR_SP_M2_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_SP_M2_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_SP_M3_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3"); //NON-NLS
        lCTRLR_SP_M3_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_SP_M3_RULE_BUILDER.build());


        // The six RH limits (MIN and MAX for M1 to M3) use the condition already given to
        // CTRLR_RH_IN_AUX: CTRLR_RH_IN_MAIN greater than 0. Setting the main RH input to 0
        // therefore fails all seven rules at once. Keep the threshold identical across them, or
        // some RH settings would pass while the input they refer to does not.
        ParameterVisibilityRuleBuilder lCTRLR_RH_MIN_M1_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1"); //NON-NLS
        lCTRLR_RH_MIN_M1_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_MIN_M1_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_RH_MIN_M2_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2"); //NON-NLS
        lCTRLR_RH_MIN_M2_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_MIN_M2_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_RH_MIN_M3_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3"); //NON-NLS
        lCTRLR_RH_MIN_M3_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_MIN_M3_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_RH_MAX_M1_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1"); //NON-NLS
        lCTRLR_RH_MAX_M1_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_MAX_M1_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_RH_MAX_M2_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2"); //NON-NLS
        lCTRLR_RH_MAX_M2_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_MAX_M2_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_RH_MAX_M3_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3"); //NON-NLS
        lCTRLR_RH_MAX_M3_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_RH_MAX_M3_RULE_BUILDER.build());


        // The CO2 limits repeat the RH pattern with CTRLR_CO2_IN_MAIN greater than 0, the same
        // condition as CTRLR_CO2_IN_AUX. A value of 0 on the main CO2 input fails all seven CO2
        // rules.
        ParameterVisibilityRuleBuilder lCTRLR_CO2_MIN_M1_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1"); //NON-NLS
        lCTRLR_CO2_MIN_M1_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_MIN_M1_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_CO2_MIN_M2_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2"); //NON-NLS
        lCTRLR_CO2_MIN_M2_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_MIN_M2_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_CO2_MIN_M3_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3"); //NON-NLS
        lCTRLR_CO2_MIN_M3_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_MIN_M3_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_CO2_MAX_M1_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1"); //NON-NLS
        lCTRLR_CO2_MAX_M1_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_MAX_M1_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_CO2_MAX_M2_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2"); //NON-NLS
        lCTRLR_CO2_MAX_M2_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_MAX_M2_RULE_BUILDER.build());

        ParameterVisibilityRuleBuilder lCTRLR_CO2_MAX_M3_RULE_BUILDER = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3"); //NON-NLS
        lCTRLR_CO2_MAX_M3_RULE_BUILDER.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(lCTRLR_CO2_MAX_M3_RULE_BUILDER.build());
    }


    /**
     * Defines one screen per controller type option: heating, cooling, heat-and-cool and
     * changeover. Each screen is limited to the channel specifiers generated from 1 and 2 and
     * keyed to one ValueOptionIdentifier. A value added to one screen's editable list has to be
     * added to the others by hand where it should apply in every controller type, because the
     * lists are written out separately.
     */
    private void defineControllerScreenCombinations() {

        ValueOptionBasedScreenDefinition lCONTROLLER_TYPE_HEATING_SCREEN = new ValueOptionBasedScreenDefinition();
        // All four screens pass the same arguments, 1 and 2, to generateChannelSpecifiers.
        // Changing the channels for one controller type and not the others makes the screens cover
        // different channels.
        lCONTROLLER_TYPE_HEATING_SCREEN.addAllowedChannels(generateChannelSpecifiers(1, 2));
        lCONTROLLER_TYPE_HEATING_SCREEN.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")); //NON-NLS
        // CTRLR_RH_IN_MAIN and CTRLR_CO2_IN_MAIN appear on every screen and are the values the RH
        // and CO2 visibility rules test. The AUX inputs and limit parameters listed here are then
        // subject to those rules.
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3")); //NON-NLS
        // These two identifiers use the CTRLT_ prefix while their neighbours use CTRLR_. The
        // identifier is created from this exact string, so keep the spelling identical to the
        // value type's name. All four screens use the same spelling.
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")); //NON-NLS
        lCONTROLLER_TYPE_HEATING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")); //NON-NLS
        getScreenDefinitionHandler().addScreenDefinition(lCONTROLLER_TYPE_HEATING_SCREEN);

        ValueOptionBasedScreenDefinition lCONTROLLER_TYPE_COOLING_SCREEN = new ValueOptionBasedScreenDefinition();
        lCONTROLLER_TYPE_COOLING_SCREEN.addAllowedChannels(generateChannelSpecifiers(1, 2));
        lCONTROLLER_TYPE_COOLING_SCREEN.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")); //NON-NLS
        lCONTROLLER_TYPE_COOLING_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")); //NON-NLS
        getScreenDefinitionHandler().addScreenDefinition(lCONTROLLER_TYPE_COOLING_SCREEN);

        ValueOptionBasedScreenDefinition lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN = new ValueOptionBasedScreenDefinition();
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addAllowedChannels(generateChannelSpecifiers(1, 2));
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")); //NON-NLS
        // CTRLR_CHANGEOVER_IN is listed only on the heat-and-cool screen and the changeover
        // screen. The heating and cooling screens never offer it. Apart from this entry, all four
        // screens list the same editable values in the same order.
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")); //NON-NLS
        lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")); //NON-NLS
        getScreenDefinitionHandler().addScreenDefinition(lCONTROLLER_TYPE_HEAT_AND_COOL_SCREEN);

        ValueOptionBasedScreenDefinition lCONTROLLER_TYPE_CHANGEOVER_SCREEN = new ValueOptionBasedScreenDefinition();
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addAllowedChannels(generateChannelSpecifiers(1, 2));
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")); //NON-NLS
        lCONTROLLER_TYPE_CHANGEOVER_SCREEN.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")); //NON-NLS
        getScreenDefinitionHandler().addScreenDefinition(lCONTROLLER_TYPE_CHANGEOVER_SCREEN);
    }
}
