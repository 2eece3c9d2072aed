package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Modbus map of the control unit. Sets up the visibility rules for the controller
 * parameters and registers the screen definitions for each controller type.
 */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {

    /**
     * Builds one visibility rule per target parameter and passes each built rule to the device
     * value collection. Each block starts a new builder, so sub-rules from one target never carry
     * over into the next. The parameter ids must match the ids listed in the screen definitions in
     * defineControllerScreenCombinations.
     */
    private void defineControllerRelatedVisibilityRules() {
        ParameterVisibilityRuleBuilder builder;

        //RH of the Aux sensor
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        // The comparison reads the value as signed 16-bit. A raw register of 65535 reads as -1,
        // and a raw value of 0 also fails GREATER_THAN 0. So this target is shown only for
        // readings 1 to 32767 of CTRLR_RH_IN_MAIN.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //CO2 of the Aux sensor
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //Input for M1/M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        // Both M1/M2 and MX/M3 inputs depend on the mode change method being exactly 3. Other
        // method values hide both inputs, and the rotor type rules below then test values the
        // screen does not show.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_MODECH_METHOD",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                3
        );
        getDeviceValueCollection().c(builder.build());
        //Rotor type for M1/M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        // Rotor type depends on the value of CTRLR_M1M2_IN, which has its own rule above tied to
        // CTRLR_MODECH_METHOD. The two rules are separate, so this rule only tests CTRLR_M1M2_IN
        // and never looks at the mode change method itself.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_M1M2_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                7
        );
        // This is a second sub-rule on the same parameter, for value 8, held by the same builder
        // as the value 7 sub-rule. The builder decides how the two are combined, so check that
        // before adding a third value.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_M1M2_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                8
        );
        getDeviceValueCollection().c(builder.build());

        //Input for MX/M3
        builder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_MODECH_METHOD",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                3
        );
        getDeviceValueCollection().c(builder.build());
        // Rotor type for MX/M3 works like the M1/M2 pair above: one builder with sub-rules for
        // CTRLR_MXM3_IN values 7 and 8. If the accepted values for one pair change, the other pair
        // likely needs the same change.
        builder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_MXM3_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                7
        );
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_MXM3_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                8
        );
        getDeviceValueCollection().c(builder.build());

        //Setpoint M1
        builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        // The three setpoint parameters are tied to CTRLR_SETPOINT_IN with EQUALS 0. They are
        // shown only for that one value, and any other value of the setpoint input hides all three
        // together.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_SETPOINT_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //Setpoint M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_SETPOINT_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //Setpoint M3
        builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_SETPOINT_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //RH minimum M1
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        // RH minimum and maximum for M1 to M3 all use the same test as the aux RH input:
        // CTRLR_RH_IN_MAIN greater than 0. Changing the meaning of 0 for the main RH input affects
        // all seven of these targets at once.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //RH minimum M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //RH minimum M3
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //RH maximum M1
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //RH maximum M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //RH maximum M3
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //CO2 minimum M1
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        // CO2 minimum and maximum for M1 to M3 use the same test as the aux CO2 input:
        // CTRLR_CO2_IN_MAIN greater than 0. A main CO2 input of 0 hides all seven.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //CO2 minimum M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //CO2 minimum M3
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //CO2 maximum M1
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //CO2 maximum M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());

        //CO2 maximum M3
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().c(builder.build());
    }

    /**
     * Defines four screens, one per controller type option. Each screen has the same channel
     * arguments and nearly the same editable list. Only the heat and cool screen and the
     * changeover screen add CTRLR_CHANGEOVER_IN.
     */
    private void defineControllerScreenCombinations() {
        ValueOptionBasedScreenDefinition definition;

        //Screen for the heating controller type
        definition = new ValueOptionBasedScreenDefinition();
        // All four screens pass 1 and 2 here. Changing the channels for one controller type leaves
        // the other three as they are.
        definition.addAllowedChannels(generateChannelSpecifiers(1,2));
        // This option id selects this screen. Each of the four controller type options is used by
        // exactly one definition in this method.
        definition.addAllowedOption(
                new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING")
        );
        // The editable lists are kept separately per screen. A parameter added here appears only
        // on the heating screen, and the other three lists need the same line if it belongs there
        // too.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")
        );
        // CTRLR_RH_IN_MAIN is editable here and also controls the visibility of the aux RH input
        // and the RH minimum and maximum values.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_AUX")
        );
        // CTRLR_CO2_IN_MAIN likewise controls the visibility of the aux CO2 input and the CO2
        // minimum and maximum values.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")
        );
        // CTRLR_SETPOINT_IN controls the visibility of CTRLR_SP_M1 to CTRLR_SP_M3, which are
        // listed further down in this screen.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SETPOINT_IN")
        );
        // CTRLR_MODECH_METHOD controls the visibility of both M1/M2 and MX/M3 inputs, which in
        // turn control the two rotor type parameters.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MODECH_METHOD")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M3")
        );
        // The dead zone values have no visibility rule in defineControllerRelatedVisibilityRules,
        // unlike the setpoints just above them.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")
        );
        //Register the screen definition
        getScreenDefinitionHandler().a(definition);

        //Screen for the cooling controller type
        definition = new ValueOptionBasedScreenDefinition();
        // The cooling screen repeats the heating list entry for entry. Only the allowed option
        // differs.
        definition.addAllowedChannels(generateChannelSpecifiers(1,2));
        definition.addAllowedOption(
                new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SETPOINT_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MODECH_METHOD")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")
        );
        //Register the screen definition
        getScreenDefinitionHandler().a(definition);

        //Screen for the heat and cool controller type
        definition = new ValueOptionBasedScreenDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,2));
        definition.addAllowedOption(
                new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SETPOINT_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MODECH_METHOD")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")
        );
        // The changeover input is listed only on the heat and cool screen and the changeover
        // screen. The heating and cooling screens leave it out.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")
        );
        //Register the screen definition
        getScreenDefinitionHandler().a(definition);

        //Screen for the changeover controller type
        definition = new ValueOptionBasedScreenDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,2));
        definition.addAllowedOption(
                new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SETPOINT_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MODECH_METHOD")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")
        );
        // This is the same changeover input as on the heat and cool screen. The two lists are
        // otherwise identical apart from the allowed option.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")
        );
        //Register the screen definition
        getScreenDefinitionHandler().a(definition);
    }
}
