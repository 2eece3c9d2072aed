package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription {

    /**
     * Each block builds one rule for one target parameter and passes it to
     * getDeviceValueCollection().c(...). Target and controlling names are plain strings, so the
     * compiler will not catch a misspelt name.
     */
    private void defineOutputRelatedVisibilityRules() {
        ParameterVisibilityRuleBuilder ruleBuilder;

        /* OUT_CTRLTYPE depends on OUT_SOURCE_TYPE being 1, 2 or 3. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // All three EQUALS sub-rules test the same parameter, so no single value can match more
        // than one of them. As the comment above says, they act as alternatives: 1, 2 or 3.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().c(ruleBuilder.build());

        /* OUT_ROU_OUT_TYPE depends on OUT_SOURCE_TYPE being 10 or 11. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 10);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 11);
        getDeviceValueCollection().c(ruleBuilder.build());

        /* OUT_ROU_FORCING_TYPE depends on OUT_FORCING_INPUT being 7 or 8. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().c(ruleBuilder.build());

        /* The forcing value depends on OUT_FORCING_INPUT being greater than zero. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // A strict GREATER_THAN 0 hides the target when the value is 0 or negative. Under a signed
        // 16-bit reading, a raw register of 65535 counts as -1 and also hides it.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());

        /* The forcing inversion setting uses the same condition. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());

        /* OUT_OFF_VALUE depends on OUT_SOURCE_TYPE being greater than zero. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // This tests OUT_SOURCE_TYPE, not OUT_FORCING_INPUT, so it is independent of the two
        // forcing rules above.
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());

        /* The scaling parameters depend on OUT_SCALMODE_INPUT being greater than zero. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());

        // Each scaling limit gets its own builder with the same condition, because one builder
        // names one target. A new limit needs its own block.
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());

        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());

        /* The fan boost voltage depends on OUT_FAN_BOOST_TIME being greater than zero. */
        ruleBuilder = new ParameterVisibilityRuleBuilder("OUT_FAN_BOOST_VOLTAGE");
        ruleBuilder.addParameterValueCompareRuleSigned16("OUT_FAN_BOOST_TIME", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(ruleBuilder.build());
    }
}
