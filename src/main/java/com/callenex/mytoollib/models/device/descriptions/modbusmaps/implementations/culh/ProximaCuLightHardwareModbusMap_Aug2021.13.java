package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * Builds one visibility rule per dependent output parameter and passes each built rule to
     * getDeviceValueCollection().c. Each rule names its target alias in the builder constructor
     * and its controlling alias in the sub-rules, so both strings must match the aliases defined
     * in this map exactly.
     */
    private void defineOutputRelatedVisibilityRules(){
        //Add rule of OUT_CTRLTYPE to ValueCollection
        //Scenario: Output source type is 1, 2 or 3
        //=> display OUT_CTRLTYPE parameter
        final String visibilityDependingParameterAlias1 = "OUT_SOURCE_TYPE";
        ParameterVisibilityRuleBuilder ctrlTypeRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // Compare values are cast to short because the sub-rules are Signed16, so every threshold
        // here must stay within -32768..32767.
        ctrlTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias1, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)1);
        // Three EQUALS sub-rules on the same alias with different values. The comments above read
        // this as "1, 2 or 3", which only holds if the builder treats the sub-rules as
        // alternatives.
        ctrlTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias1, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)2);
        ctrlTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias1, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)3);

        getDeviceValueCollection().c(ctrlTypeRuleBuilder.build());


        //Add rule of OUT_ROU_OUT_TYPE to ValueCollection
        //Scenario: Output source type is 10 or 11
        //=> display OUT_ROU_OUT_TYPE parameter
        final String visibilityDependingParameterAlias2 = "OUT_SOURCE_TYPE";
        ParameterVisibilityRuleBuilder outRouOutTypeRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        // Values 10 and 11 do not overlap the 1..3 set above, so OUT_CTRLTYPE and OUT_ROU_OUT_TYPE
        // should never both be shown by these rules.
        outRouOutTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias2, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)10);
        outRouOutTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias2, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)11);

        getDeviceValueCollection().c(outRouOutTypeRuleBuilder.build());


        //Add rule of OUT_ROU_FORCING_TYPE to ValueCollection
        //Scenario: Output forcing input is 7 or 8
        //=> display OUT_ROU_FORCING_TYPE parameter
        final String visibilityDependingParameterAlias3 = "OUT_FORCING_INPUT";
        ParameterVisibilityRuleBuilder outRouForcingTypeRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        outRouForcingTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias3, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)7);
        outRouForcingTypeRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias3, ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, (short)8);

        getDeviceValueCollection().c(outRouForcingTypeRuleBuilder.build());


        //Add rule of OUT_FORCE_VALUE to ValueCollection
        //Scenario: Output forcing input is greater than 0
        //=> display OUT_FORCE_VALUE parameter
        final String visibilityDependingParameterAlias4 = "OUT_FORCING_INPUT";
        ParameterVisibilityRuleBuilder outForceValueRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // Zero hides this parameter. OUT_FORCE_INVERSION below uses the identical condition, so
        // the two appear and disappear together; change both thresholds together.
        outForceValueRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias4, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().c(outForceValueRuleBuilder.build());


        //Add rule of OUT_FORCE_INVERSION to ValueCollection
        //Scenario: Output forcing input is greater than 0
        //=> display OUT_FORCE_INVERSION parameter
        final String visibilityDependingParameterAlias5 = "OUT_FORCING_INPUT";
        ParameterVisibilityRuleBuilder outForceInversionRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        outForceInversionRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias5, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().c(outForceInversionRuleBuilder.build());


        //Add rule of OUT_OFF_VALUE to ValueCollection
        //Scenario: Output source type is greater than 0
        //=> display OUT_OFF_VALUE parameter
        final String visibilityDependingParameterAlias6 = "OUT_SOURCE_TYPE";
        ParameterVisibilityRuleBuilder outOffValueRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // Unlike the EQUALS rules above, this GREATER_THAN 0 condition also matches 1, 2, 3, 10
        // and 11. OUT_OFF_VALUE is therefore shown alongside either OUT_CTRLTYPE or
        // OUT_ROU_OUT_TYPE.
        outOffValueRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias6, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().c(outOffValueRuleBuilder.build());


        //Add rule of OUT_SCALMIN_M1 to ValueCollection
        //Scenario: Output scale mode input is greater than 0
        //=> display OUT_SCALMIN_M1 parameter
        final String visibilityDependingParameterAlias7 = "OUT_SCALMODE_INPUT";
        ParameterVisibilityRuleBuilder outScalMin1RuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // The same OUT_SCALMODE_INPUT > 0 condition is repeated for the three SCALMIN and three
        // SCALMAX parameters. All six should carry the same threshold so that no minimum is shown
        // without its maximum.
        outScalMin1RuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias7, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().c(outScalMin1RuleBuilder.build());


        //Add rule of OUT_SCALMIN_M2 to ValueCollection
        //Scenario: Output scale mode input is greater than 0
        //=> display OUT_SCALMIN_M2 parameter
        final String visibilityDependingParameterAlias8 = "OUT_SCALMODE_INPUT";
        ParameterVisibilityRuleBuilder outScalMin2RuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        outScalMin2RuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias8, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().c(outScalMin2RuleBuilder.build());


        //Add rule of OUT_SCALMIN_M3 to ValueCollection
        //Scenario: Output scale mode input is greater than 0
        //=> display OUT_SCALMIN_M3 parameter
        final String visibilityDependingParameterAlias9 = "OUT_SCALMODE_INPUT";
        ParameterVisibilityRuleBuilder outScalMin3RuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        outScalMin3RuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias9, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().c(outScalMin3RuleBuilder.build());


        //Add rule of OUT_SCALMAX_M1 to ValueCollection
        //Scenario: Output scale mode input is greater than 0
        //=> display OUT_SCALMAX_M1 parameter
        final String visibilityDependingParameterAlias10 = "OUT_SCALMODE_INPUT";
        ParameterVisibilityRuleBuilder outScalMax1RuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        outScalMax1RuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias10, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().c(outScalMax1RuleBuilder.build());


        //Add rule of OUT_SCALMAX_M2 to ValueCollection
        //Scenario: Output scale mode input is greater than 0
        //=> display OUT_SCALMAX_M2 parameter
        final String visibilityDependingParameterAlias11 = "OUT_SCALMODE_INPUT";
        ParameterVisibilityRuleBuilder outScalMax2RuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        outScalMax2RuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias11, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().c(outScalMax2RuleBuilder.build());


        //Add rule of OUT_SCALMAX_M3 to ValueCollection
        //Scenario: Output scale mode input is greater than 0
        //=> display OUT_SCALMAX_M3 parameter
        final String visibilityDependingParameterAlias12 = "OUT_SCALMODE_INPUT";
        ParameterVisibilityRuleBuilder outScalMax3RuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        outScalMax3RuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias12, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().c(outScalMax3RuleBuilder.build());


        //Add rule of OUT_FAN_BOOST_VOLTAGE to ValueCollection
        //Scenario: Output fan boost time is greater than 0
        //=> display OUT_FAN_BOOST_VOLTAGE parameter
        final String visibilityDependingParameterAlias13 = "OUT_FAN_BOOST_TIME";
        ParameterVisibilityRuleBuilder outFanBoostVoltageRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FAN_BOOST_VOLTAGE");
        // A boost time of 0 hides the boost voltage. Negative times, as read through the signed
        // 16-bit comparison, hide it too.
        outFanBoostVoltageRuleBuilder.addParameterValueCompareRuleSigned16(visibilityDependingParameterAlias13, ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, (short)0);

        getDeviceValueCollection().c(outFanBoostVoltageRuleBuilder.build());

    }
}
