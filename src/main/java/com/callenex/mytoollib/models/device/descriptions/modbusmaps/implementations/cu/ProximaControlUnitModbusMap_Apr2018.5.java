package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Modbus map description of the Proxima control unit.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {

    /**
     * Registers one visibility rule for each controller parameter whose display depends on another
     * parameter's current value. Each builder is created with the dependent parameter's name. It
     * then compares the controlling parameter as a signed 16-bit value, so a register holding
     * 0xFFFF reads as -1 and fails a GREATER_THAN 0 test rather than passing as 65535. Every rule
     * goes into the same device value collection, so calling this method a second time adds each
     * rule again.
     */
    private void defineControllerRelatedVisibilityRules() {

        // The auxiliary humidity input is shown only while the main humidity input holds a value
        // above 0. A main value of 0 or any negative value hides it. The CO2 pair below follows
        // the same pattern.
        ParameterVisibilityRuleBuilder ruleBuilder1 = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        ruleBuilder1.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder1.build());

        ParameterVisibilityRuleBuilder ruleBuilder2 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        ruleBuilder2.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder2.build());

        // The M1/M2 input is shown only when the mode change method is exactly 3. Any other value,
        // 0 included, hides it. CTRLR_MXM3_IN uses the same condition.
        ParameterVisibilityRuleBuilder ruleBuilder3 = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        ruleBuilder3.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder3.build());

        // This rule depends on CTRLR_M1M2_IN, which is itself shown only for mode change method 3.
        // The routing type therefore sits at the end of a two-step chain. The input values 7 and 8
        // are both added as sub-rules of this one rule rather than as two separate rules.
        // CTRLR_MXM3_ROU_TYPE is built the same way.
        ParameterVisibilityRuleBuilder ruleBuilder4 = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        ruleBuilder4.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        ruleBuilder4.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder4.build());

        ParameterVisibilityRuleBuilder ruleBuilder5 = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        ruleBuilder5.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder5.build());

        ParameterVisibilityRuleBuilder ruleBuilder6 = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        ruleBuilder6.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        ruleBuilder6.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder6.build());

        // The three mode setpoints are shown only while CTRLR_SETPOINT_IN equals 0. Any non-zero
        // setpoint input hides all three together.
        ParameterVisibilityRuleBuilder ruleBuilder7 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        ruleBuilder7.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder7.build());

        ParameterVisibilityRuleBuilder ruleBuilder8 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        ruleBuilder8.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder8.build());

        ParameterVisibilityRuleBuilder ruleBuilder9 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        ruleBuilder9.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder9.build());

        // The six humidity limit values use the same test on the main humidity input as
        // CTRLR_RH_IN_AUX, so all seven appear and disappear together. Changing that threshold
        // means changing it in all seven rules.
        ParameterVisibilityRuleBuilder ruleBuilder10 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        ruleBuilder10.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder10.build());

        ParameterVisibilityRuleBuilder ruleBuilder11 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        ruleBuilder11.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder11.build());

        ParameterVisibilityRuleBuilder ruleBuilder12 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        ruleBuilder12.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder12.build());

        ParameterVisibilityRuleBuilder ruleBuilder13 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        ruleBuilder13.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder13.build());

        ParameterVisibilityRuleBuilder ruleBuilder14 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        ruleBuilder14.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder14.build());

        ParameterVisibilityRuleBuilder ruleBuilder15 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        ruleBuilder15.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder15.build());

        // The six CO2 limit values are tied to CTRLR_CO2_IN_MAIN being above 0, the same test used
        // for CTRLR_CO2_IN_AUX. The threshold is repeated in seven rules here as well.
        ParameterVisibilityRuleBuilder ruleBuilder16 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        ruleBuilder16.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder16.build());

        ParameterVisibilityRuleBuilder ruleBuilder17 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        ruleBuilder17.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder17.build());

        ParameterVisibilityRuleBuilder ruleBuilder18 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        ruleBuilder18.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder18.build());

        ParameterVisibilityRuleBuilder ruleBuilder19 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        ruleBuilder19.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder19.build());

        ParameterVisibilityRuleBuilder ruleBuilder20 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        ruleBuilder20.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder20.build());

        ParameterVisibilityRuleBuilder ruleBuilder21 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        ruleBuilder21.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder21.build());

    }

    /**
     * Registers one screen definition per controller type option, each limited to the channel
     * specifiers generated from (1, 2). The four editable value lists are identical except that
     * CTRLR_CHANGEOVER_IN appears only for heat-and-cool and changeover. Dead zone, range,
     * integral time and max-p option values have no rule in
     * defineControllerRelatedVisibilityRules, so nothing in that method hides them.
     */
    private void defineControllerScreenCombinations() {

        // Heating-only controller type, with no CTRLR_CHANGEOVER_IN in its list. Identifiers are
        // plain strings, so a misspelled name still compiles without error.
        ValueOptionBasedScreenDefinition definition1 = new ValueOptionBasedScreenDefinition();
        definition1.addAllowedChannels(generateChannelSpecifiers(1, 2));
        definition1.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        // These two use the prefix CTRLT_, unlike the surrounding CTRLR_ identifiers. They appear
        // with that same spelling in all four lists, so renaming one place alone would make the
        // definitions differ.
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        getScreenDefinitionHandler().addScreenDefinition(definition1);

        // Cooling-only type. Its list matches the heating list entry for entry and also leaves out
        // the changeover input.
        ValueOptionBasedScreenDefinition definition2 = new ValueOptionBasedScreenDefinition();
        definition2.addAllowedChannels(generateChannelSpecifiers(1, 2));
        definition2.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        getScreenDefinitionHandler().addScreenDefinition(definition2);

        // Heat-and-cool type. It adds CTRLR_CHANGEOVER_IN between the MXM3 routing type and the
        // mode setpoints.
        ValueOptionBasedScreenDefinition definition3 = new ValueOptionBasedScreenDefinition();
        definition3.addAllowedChannels(generateChannelSpecifiers(1, 2));
        definition3.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        // Present only in the heat-and-cool and changeover definitions. Adding it to the heating
        // or cooling lists would make it editable for those types too.
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        getScreenDefinitionHandler().addScreenDefinition(definition3);

        // Changeover type. Its list matches heat-and-cool entry for entry, including
        // CTRLR_CHANGEOVER_IN, so an edit to one list usually needs the same edit in the other.
        ValueOptionBasedScreenDefinition definition4 = new ValueOptionBasedScreenDefinition();
        definition4.addAllowedChannels(generateChannelSpecifiers(1, 2));
        definition4.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        getScreenDefinitionHandler().addScreenDefinition(definition4);

    }

}
