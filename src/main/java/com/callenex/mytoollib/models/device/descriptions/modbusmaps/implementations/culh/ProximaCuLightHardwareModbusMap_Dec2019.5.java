package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Modbus map description for HardwareVersion ProximaControlUnitLight
 */
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription {

    /**
     * Defines the dependencies and rules for controller-related parameters.
     * This method sets the business logic for parameter visibility within this application.
     */
    private void defineControllerRelatedVisibilityRules() {
        // A new builder is created for each target parameter so that sub-rules added for one
        // target are not carried into the next. build() must be called and its result added before
        // the variable is reassigned, otherwise that target's rule is never registered.
        ParameterVisibilityRuleBuilder ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        // Comparisons read the source value as signed 16-bit. A raw 65535 counts as -1 and a raw
        // 32768 as -32768, so both fail GREATER_THAN 0 and hide the dependent, while 1 to 32767
        // show it. Every RH and CO2 rule below uses this same test.
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        // CTRLR_M1M2_IN and CTRLR_MXM3_IN share the same condition, CTRLR_MODECH_METHOD equal to
        // 3. Any other method value, including 0, hides both of them.
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        // This rule tests only CTRLR_M1M2_IN and does not check CTRLR_MODECH_METHOD, even though
        // CTRLR_M1M2_IN itself is shown only for method 3. Changing the method does not change
        // this rule's own outcome.
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        // CTRLR_M1M2_IN cannot equal 7 and 8 at the same time. These two EQUALS sub-rules can only
        // show CTRLR_M1M2_ROU_TYPE if the built rule accepts either match. If both sub-rules had
        // to hold, the routing type would stay hidden for every input value. Only inputs 7 and 8
        // are named here.
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        // This follows the same pattern as the M1M2 routing type: CTRLR_MXM3_IN cannot be both 7
        // and 8, so visibility relies on either match being enough. Keep the two pairs in step
        // when the input numbers change.
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        // The three mode setpoints are shown only while CTRLR_SETPOINT_IN is exactly 0. Any
        // nonzero value, negative ones included, hides all three, and the three rules must be kept
        // identical.
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        // The RH limits for all three modes use the same CTRLR_RH_IN_MAIN test as CTRLR_RH_IN_AUX
        // above, so all of them appear and disappear together. A change to that condition has to
        // be repeated in all seven RH rules.
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        // The CO2 limits use the same CTRLR_CO2_IN_MAIN test as CTRLR_CO2_IN_AUX, so all seven CO2
        // rules switch together. Edit them as a group.
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
        ruleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        ruleBuilder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addParameterVisibilityRule(ruleBuilder.build());
    }

    /**
     * Defines the available screen combinations specific to control unit combinations.
     * Each combination lists the editable values for one controller type on the given channels.
     */
    private void defineControllerScreenCombinations() {
        // Each definition ties one controller type option to its editable values for the same
        // channel arguments (1, 2). The four definitions are separate objects, so a value added
        // for one controller type must also be added to every other list where it applies.
        ValueOptionBasedScreenDefinition optionDrivenScreenDefinition = new ValueOptionBasedScreenDefinition();
        optionDrivenScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        optionDrivenScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        // Several values here also have visibility rules in
        // defineControllerRelatedVisibilityRules, such as the RH, CO2, setpoint, mode-change and
        // routing entries. Both places use plain string identifiers, which must be spelled the
        // same to refer to the same parameter.
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        // The heating screen still lists both the heating and cooling range values and all four
        // maximum options. These entries are the same in every controller type's list.
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        // The definition is registered only after all its values are set. The variable is then
        // pointed at a new object, so the following blocks never change a definition that is
        // already registered.
        getScreenDefinitionHandler().addScreenDefinition(optionDrivenScreenDefinition);

        optionDrivenScreenDefinition = new ValueOptionBasedScreenDefinition();
        optionDrivenScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // The cooling screen repeats the heating list exactly, and only the allowed option
        // differs.
        optionDrivenScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        getScreenDefinitionHandler().addScreenDefinition(optionDrivenScreenDefinition);

        optionDrivenScreenDefinition = new ValueOptionBasedScreenDefinition();
        optionDrivenScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        optionDrivenScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        // CTRLR_CHANGEOVER_IN is listed only for CONTROLLER_TYPE_HEAT_AND_COOL and
        // CONTROLLER_TYPE_CHANGEOVER. The heating and cooling lists leave it out, and this is the
        // only difference between the four lists.
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        getScreenDefinitionHandler().addScreenDefinition(optionDrivenScreenDefinition);

        optionDrivenScreenDefinition = new ValueOptionBasedScreenDefinition();
        optionDrivenScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // The changeover screen matches the heat-and-cool list entry for entry, including
        // CTRLR_CHANGEOVER_IN. Only the allowed option differs.
        optionDrivenScreenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        optionDrivenScreenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        getScreenDefinitionHandler().addScreenDefinition(optionDrivenScreenDefinition);
    }
}
