package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * This is the Modbus map description of the control unit. Its setup adds parameter visibility
 * rules to the device value collection and adds value-option based screen definitions to the
 * screen definition handler.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription {

    /**
     * Registers one visibility rule per target parameter. The target is the name given to the
     * builder constructor, and its visibility is tied to a comparison of another parameter's value
     * with a constant. The identifiers here must match those used in the screen definitions below.
     */
    private void defineControllerRelatedVisibilityRules() {
        ParameterVisibilityRuleBuilder visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        // This is the signed 16-bit compare, so the value is taken as a signed number. A raw
        // 0x8000 reads as -32768 and does not pass GREATER_THAN 0. Only strictly positive values
        // show the AUX input, and 0 hides it.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        // A new builder is created for every target parameter, so sub-rules from the previous rule
        // are never carried into this one.
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        //The M1/M2 related parameters are visible only if the mode change method is 3:

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        // EQUALS 3 is an exact match, so any other method value, including 0, hides CTRLR_M1M2_IN.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        // This rule depends on CTRLR_M1M2_IN, which has its own rule on CTRLR_MODECH_METHOD just
        // above. The two form a chain: method 3 shows the input, and input 7 or 8 shows the
        // routing type.
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        // Both sub-rules test the same parameter, CTRLR_M1M2_IN, one for 7 and one for 8. They go
        // into one builder before a single build(), so they form one rule for CTRLR_M1M2_ROU_TYPE.
        // How the two sub-rules are joined is decided by the builder, not here.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        //...and the same for M3:

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        // CTRLR_MXM3_IN uses exactly the same method test as CTRLR_M1M2_IN, so both inputs appear
        // and disappear together.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        // This is the same pairing of 7 and 8 as for M1/M2, so keep the two value lists identical
        // if either one changes.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        //Controller setpoints are visible only if the setpoint input is 0:

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        // The three setpoints CTRLR_SP_M1, M2 and M3 share this same condition, so changing the
        // setpoint input value means changing all three rules.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());


        //Rh and Co2 controller related parameters are visible only if the corresponding sensors are in use:

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        // The RH min and max rules for M1 to M3 all use the same GREATER_THAN 0 test as the
        // CTRLR_RH_IN_AUX rule at the top. This way the RH limits and the auxiliary RH input
        // follow one switch.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        // The CO2 min and max rules repeat the CTRLR_CO2_IN_AUX condition in the same way, so all
        // CO2 fields follow CTRLR_CO2_IN_MAIN.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

    }

    /**
     * Registers four screen definitions, one per controller type option, each allowed on the
     * channels from generateChannelSpecifiers(1, 2). The lists are identical except that
     * CTRLR_CHANGEOVER_IN appears only for HEAT_AND_COOL and CHANGEOVER.
     */
    private void defineControllerScreenCombinations() {

        ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));

        // Parameters that have visibility rules above are also listed here. The list and the rules
        // are registered separately, so a renamed identifier has to be changed in both places.
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));


        // The definition is handed over only once it is complete. The variable is then pointed at
        // a new instance, so later additions never touch the registered one.
        getScreenDefinitionHandler().addScreenDefinition(screenDefinition);


        //Screen definition for the cooling controller type:

        screenDefinition = new ValueOptionBasedScreenDefinition();
        // The cooling screen uses the same channels and the same editable list as the heating
        // screen, and differs only in the allowed option.
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));

        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));


        getScreenDefinitionHandler().addScreenDefinition(screenDefinition);


        screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));

        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        // CTRLR_CHANGEOVER_IN is listed only here and in the CHANGEOVER screen; the heating-only
        // and cooling-only screens leave it out.
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));


        getScreenDefinitionHandler().addScreenDefinition(screenDefinition);


        screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // The changeover screen's list matches the heat-and-cool list entry for entry, including
        // CTRLR_CHANGEOVER_IN.
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));


        getScreenDefinitionHandler().addScreenDefinition(screenDefinition);
    }

}
