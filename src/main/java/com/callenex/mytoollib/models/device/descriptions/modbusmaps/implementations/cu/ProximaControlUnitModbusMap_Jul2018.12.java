package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Holds the output parameter visibility rules for this Modbus map; each rule names one target
 * parameter and the values of another parameter it is checked against.
 */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {
    /*
     * Visibility rules for the output-related parameters, so each output setting
     * is shown only when the relevant output source, forcing or scaling mode applies.
     */
    private void defineOutputRelatedVisibilityRules(){
        //OUT_CTRLTYPE
        ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // Three EQUALS sub-rules on the same parameter go into one builder, so OUT_CTRLTYPE's
        // visibility depends on OUT_SOURCE_TYPE being compared with 1, 2 and 3 together.
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        // build() runs only after all sub-rules are added, because sub-rules added later would not
        // be part of the built rule.
        this.getDeviceValueCollection().c(builder.build());

        //OUT_ROU_OUT_TYPE
        builder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        // A new builder is made for each target parameter, so sub-rules from the previous target
        // never carry over.
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 10);
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 11);
        this.getDeviceValueCollection().c(builder.build());

        //OUT_ROU_FORCING_TYPE
        builder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        this.getDeviceValueCollection().c(builder.build());

        //OUT_FORCE_VALUE
        builder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // GREATER_THAN 0 excludes zero and negative values. OUT_FORCE_VALUE and
        // OUT_FORCE_INVERSION share this exact check.
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(builder.build());

        //OUT_FORCE_INVERSION
        builder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(builder.build());

        //OUT_OFF_VALUE
        builder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // This is keyed on OUT_SOURCE_TYPE, unlike the forcing settings above, which are keyed on
        // OUT_FORCING_INPUT.
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(builder.build());

        //OUT_SCALMIN_M1
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // All six scaling min/max parameters use the same OUT_SCALMODE_INPUT GREATER_THAN 0 check.
        // Changing one without the others makes them diverge.
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(builder.build());

        //OUT_SCALMIN_M2
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(builder.build());

        //OUT_SCALMIN_M3
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(builder.build());

        //OUT_SCALMAX_M1
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(builder.build());

        //OUT_SCALMAX_M2
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(builder.build());

        //OUT_SCALMAX_M3
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(builder.build());
    }
}
