package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Modbus map description for this control unit. The method here registers parameter visibility
 * rules, keyed by parameter name.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription
{
    // Sets up the visibility rules for the output-related parameters of the control unit.
    private void defineOutputRelatedVisibilityRules()
    {
        // Each builder takes the one parameter whose visibility it governs. It is built before the
        // variable is reassigned, so no condition carries over into the next rule.
        ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // OUT_CTRLTYPE is tied to OUT_SOURCE_TYPE values 1, 2 and 3. Each value is a separate
        // equality check, not a range.
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().c(builder.build());

        // Same pattern for source types 10 and 11. Values 4 to 9 appear in no condition in this
        // method.
        builder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 10);
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 11);
        getDeviceValueCollection().c(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        // Forcing inputs 7 and 8 are the only values listed for this parameter.
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().c(builder.build());

        // A forcing input of 0 never satisfies GREATER_THAN 0. OUT_FORCE_INVERSION uses the same
        // condition.
        builder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(builder.build());

        // A source type of 0 never satisfies this condition.
        builder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(builder.build());

        // All six scaling limits below carry the same condition on OUT_SCALMODE_INPUT. Changing
        // when they apply means editing all six rules.
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().c(builder.build());
    }
}
