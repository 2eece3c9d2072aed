package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription {
    
/**
 * Each rule names one target parameter and lists compare conditions on another parameter. A new
 * builder is created for every target so that earlier conditions are not carried into the next
 * rule.
 */
private void defineOutputRelatedVisibilityRules() {
        // Control Type visibility
        ParameterVisibilityRuleBuilder ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // OUT_CTRLTYPE is tied to OUT_SOURCE_TYPE values 1, 2 and 3; any other source type value
        // matches none of these conditions.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,  1);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,  2);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,  3);
        getDeviceValueCollection().c(ruleBuilder.build());
        // Route Output Type visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        // OUT_ROU_OUT_TYPE uses source types 10 and 11 only, separate from the 1 to 3 set used for
        // OUT_CTRLTYPE.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,  10);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,  11);
        getDeviceValueCollection().c(ruleBuilder.build());
        // Route Forcing Type visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        // Forcing inputs 7 and 8 add a route forcing type. Both also pass the greater-than-zero
        // checks below, so force value and inversion are added for them too.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().c(ruleBuilder.build());
        // Forced Value visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // GREATER_THAN 0 is strict, so a forcing input of 0 or any negative value does not match.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());
        // Forced Inversion visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());
        // Off Value visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // This depends on OUT_SOURCE_TYPE rather than the forcing input; a source type of 0 does
        // not match.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());
        // Scal-min-m1 visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // All six scaling limits share this one condition, so changing it here means changing it
        // in the five rules below as well.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());
        // Scal-min-m2 visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());
        // Scal-min-m3 visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());
        // Scal-max-m1 visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());
        // Scal-max-m2 visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());
        // Scal-max-m3 visibility
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());
    }
}
