package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {

    /**
     * Registers when each output parameter is shown. Every block names one target parameter, adds
     * its conditions on another parameter's value, then stores the built rule.
     */
    private void defineOutputRelatedVisibilityRules(){
        ParameterVisibilityRuleBuilder visibilityRuleBuilder;

        // OUTPUT type
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // EQUALS takes a single value, so the accepted source types 1, 2 and 3 are listed one
        // sub-rule at a time.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,1);
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,2);
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,3);
        // Nothing takes effect until the built rule is added to the device value collection.
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        // Route out types
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,10);
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,11);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        // Forcing types
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        // Only forcing inputs 7 and 8 show the forcing type, while value and inversion below
        // appear for any input above 0.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,7);
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,8);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        // Forcing values and inversion
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // This shares its condition with OUT_FORCE_INVERSION, so the two appear together.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN ,0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        // Off value
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // Any source type above 0 shows the off value, covering both the 1–3 and the 10–11 groups
        // above.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        // Scaling values
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // All six scaling limits share this condition, so a change must be repeated in each block.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
    }
}
