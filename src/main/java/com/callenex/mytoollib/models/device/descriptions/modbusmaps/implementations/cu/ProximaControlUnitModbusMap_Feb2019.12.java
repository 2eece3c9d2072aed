package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Modbus map of the Proxima control unit.
 */
public class ProximaControlUnitModbusMap_Feb2019
        extends ModbusMapDescription { 

    /**
     * Registers one visibility rule per output parameter on the device value collection. Each rule
     * is keyed by the target parameter's ID and checks one or more controlling parameters.
     */
    private void defineOutputRelatedVisibilityRules() {
        // Rule that makes the control type visible for source types 1, 2 and 3.
        ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");

        final ParameterValueCompareVisibilitySubRule.RuleType EQUALS = ParameterValueCompareVisibilitySubRule.RuleType.EQUALS;
        final ParameterValueCompareVisibilitySubRule.RuleType GREATER_THAN = ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN;
        final String OUT_SOURCE_TYPE = "OUT_SOURCE_TYPE";
        final String OUTPUT_FORCING_INPUT = "OUT_FORCING_INPUT";
        // The parameter compared here is OUT_SCALMODE_INPUT, not OUT_SCALMODE, despite the local
        // name.
        final String OUT_SCALMODE = "OUT_SCALMODE_INPUT";

        // All comparisons use the signed 16-bit variant, so a raw register of 0xFFFF reads as -1
        // and does not pass GREATER_THAN 0.
        builder.addParameterValueCompareRuleSigned16(OUT_SOURCE_TYPE, EQUALS, 1);
        builder.addParameterValueCompareRuleSigned16(OUT_SOURCE_TYPE, EQUALS, 2);
        builder.addParameterValueCompareRuleSigned16(OUT_SOURCE_TYPE, EQUALS, 3);

        // Each target gets a new builder before its sub-rules are added, so conditions never carry
        // over from one target to the next.
        getDeviceValueCollection().addVisibilityRule(builder.build());


        // Rule that makes the route output type parameter visible based on OUT_SOURCE_TYPE
        builder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");

        // Source types 10 and 11 also satisfy the OUT_OFF_VALUE rule below, which covers every
        // source type above 0.
        builder.addParameterValueCompareRuleSigned16(OUT_SOURCE_TYPE, EQUALS, 10);
        builder.addParameterValueCompareRuleSigned16(OUT_SOURCE_TYPE, EQUALS, 11);

        getDeviceValueCollection().addVisibilityRule(builder.build());

        // Rule that makes the route forcing type visible for forcing inputs 7 and 8
        builder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");

        builder.addParameterValueCompareRuleSigned16(OUTPUT_FORCING_INPUT, EQUALS, 7);
        builder.addParameterValueCompareRuleSigned16(OUTPUT_FORCING_INPUT, EQUALS, 8);

        getDeviceValueCollection().addVisibilityRule(builder.build());

        // Rule to make the forcing value visible based on OUT_FORCING_INPUT
        builder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");

        // OUT_FORCE_VALUE and OUT_FORCE_INVERSION share this exact condition, so change both
        // together.
        builder.addParameterValueCompareRuleSigned16(OUTPUT_FORCING_INPUT, GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // Rule to make the forcing inversion parameter visible based on OUT_FORCING_INPUT
        builder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");

        builder.addParameterValueCompareRuleSigned16(OUTPUT_FORCING_INPUT, GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // OFF VALUES
        builder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        builder.addParameterValueCompareRuleSigned16(OUT_SOURCE_TYPE, GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // SCALE CHANGEOVER RULES
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // All six scaling min and max parameters (M1 to M3) use the same condition and are shown
        // or hidden as a group.
        builder.addParameterValueCompareRuleSigned16(OUT_SCALMODE,GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        builder.addParameterValueCompareRuleSigned16(OUT_SCALMODE,GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        builder.addParameterValueCompareRuleSigned16(OUT_SCALMODE,GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        builder.addParameterValueCompareRuleSigned16(OUT_SCALMODE,GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        builder.addParameterValueCompareRuleSigned16(OUT_SCALMODE,GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        builder.addParameterValueCompareRuleSigned16(OUT_SCALMODE,GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

    }

}
