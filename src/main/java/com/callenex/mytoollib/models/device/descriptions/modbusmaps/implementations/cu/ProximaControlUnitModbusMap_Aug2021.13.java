package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * Registers the visibility rules for output parameters. Each rule is keyed by the parameter it
     * shows or hides. It tests another parameter's value through a signed 16-bit comparison.
     */
    private void defineOutputRelatedVisibilityRules() {
        // A new builder is made for each target parameter, so sub-rules added for one target never
        // carry over into the next rule that is built.
        ParameterVisibilityRuleBuilder cuRule = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // Source type values 1, 2 and 3 each get their own EQUALS sub-rule. Adding or dropping a
        // value here changes which source types affect OUT_CTRLTYPE.
        cuRule.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        cuRule.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        cuRule.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        // Only source type values 10 and 11 take part in this rule.
        cuRule.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 10);
        cuRule.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 11);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        cuRule.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        cuRule.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // The comparison is signed, so a forcing input of zero or below fails this test. For
        // example, a raw register of 0xFFFF reads as -1.
        cuRule.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        cuRule.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // Any source type above zero satisfies this rule, including the values 1 to 3 and 10 to 11
        // used above.
        cuRule.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // All six scaling min and max parameters for M1 to M3 depend on the same
        // OUT_SCALMODE_INPUT condition. Change them together to keep them consistent.
        cuRule.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());
        cuRule = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        cuRule.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());
        cuRule = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        cuRule.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        cuRule = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        cuRule.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());
        cuRule = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        cuRule.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());
        cuRule = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        cuRule.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());

        //OUT_FAN_BOOST_VOLTAGE - if OUT_FAN_BOOST_TIME > 0
        cuRule = new ParameterVisibilityRuleBuilder("OUT_FAN_BOOST_VOLTAGE");
        cuRule.addParameterValueCompareRuleSigned16("OUT_FAN_BOOST_TIME", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(cuRule.build());
    }
}
