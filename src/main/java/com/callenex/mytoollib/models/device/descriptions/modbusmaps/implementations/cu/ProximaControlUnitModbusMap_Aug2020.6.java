package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Modbus map description for the Proxima control unit. It declares which controller parameters are
 * visible depending on other parameter values, and which parameters each controller type can edit.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {

    /**
     * Each rule is keyed by the parameter it shows or hides, and tests the value of another
     * parameter. A target whose condition parameter is renamed stops following it, because the
     * names are plain strings that the compiler cannot check.
     */
    private void defineControllerRelatedVisibilityRules() {

        // The auxiliary RH input only appears once a main RH input has been chosen. A main value
        // of 0 keeps it hidden.
        ParameterVisibilityRuleBuilder auxRhBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        // This uses the signed 16-bit comparison, so a register value above 32767 reads as
        // negative and also fails GREATER_THAN 0.
        auxRhBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(auxRhBuilder.build());

        // Same pattern as the RH pair above, with CO2_IN_MAIN as the condition. Keep the two pairs
        // in step when changing either.
        ParameterVisibilityRuleBuilder auxCo2Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        auxCo2Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(auxCo2Builder.build());


        // Shown only when CTRLR_MODECH_METHOD is exactly 3. CTRLR_MXM3_IN below uses the identical
        // condition, so a change to the method value must be made in both places.
        ParameterVisibilityRuleBuilder m1m2InBuilder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        m1m2InBuilder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        this.getDeviceValueCollection().c(m1m2InBuilder.build());

        // This is a second level of dependency. The routing type depends on CTRLR_M1M2_IN, which
        // itself is only visible when CTRLR_MODECH_METHOD equals 3.
        ParameterVisibilityRuleBuilder m1m2RouTypeBuilder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        // There are two sub-rules on the same parameter, one for 7 and one for 8. A single value
        // of CTRLR_M1M2_IN can match at most one of them.
        m1m2RouTypeBuilder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        m1m2RouTypeBuilder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        this.getDeviceValueCollection().c(m1m2RouTypeBuilder.build());


        // This mirrors the M1M2 input rule above. The two mode-change inputs appear and disappear
        // together.
        ParameterVisibilityRuleBuilder mxm3InBuilder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        mxm3InBuilder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        this.getDeviceValueCollection().c(mxm3InBuilder.build());

        // This is the same 7 / 8 pair as the M1M2 routing type, here tested against CTRLR_MXM3_IN.
        ParameterVisibilityRuleBuilder mxm3RouTypeBuilder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        mxm3RouTypeBuilder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        mxm3RouTypeBuilder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        this.getDeviceValueCollection().c(mxm3RouTypeBuilder.build());

        // The three setpoints SP_M1, SP_M2 and SP_M3 share one condition. They are shown only
        // while CTRLR_SETPOINT_IN equals 0, so any non-zero value, including a negative one, hides
        // all three.
        ParameterVisibilityRuleBuilder spM1Builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        spM1Builder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        this.getDeviceValueCollection().c(spM1Builder.build());

        ParameterVisibilityRuleBuilder spM2Builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        spM2Builder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        this.getDeviceValueCollection().c(spM2Builder.build());

        ParameterVisibilityRuleBuilder spM3Builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        spM3Builder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        this.getDeviceValueCollection().c(spM3Builder.build());


        // The six RH limits (MIN and MAX for M1, M2 and M3) use the same condition as the
        // auxiliary RH input. They are hidden while CTRLR_RH_IN_MAIN is 0 or below.
        ParameterVisibilityRuleBuilder rhMinM1Builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        rhMinM1Builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(rhMinM1Builder.build());

        ParameterVisibilityRuleBuilder rhMinM2Builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        rhMinM2Builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(rhMinM2Builder.build());

        ParameterVisibilityRuleBuilder rhMinM3Builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        rhMinM3Builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(rhMinM3Builder.build());

        ParameterVisibilityRuleBuilder rhMaxM1Builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        rhMaxM1Builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(rhMaxM1Builder.build());

        ParameterVisibilityRuleBuilder rhMaxM2Builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        rhMaxM2Builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(rhMaxM2Builder.build());

        ParameterVisibilityRuleBuilder rhMaxM3Builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        rhMaxM3Builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(rhMaxM3Builder.build());


        // The six CO2 limits follow CTRLR_CO2_IN_MAIN in the same way as the RH limits follow
        // CTRLR_RH_IN_MAIN.
        ParameterVisibilityRuleBuilder co2MinM1Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        co2MinM1Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(co2MinM1Builder.build());

        ParameterVisibilityRuleBuilder co2MinM2Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        co2MinM2Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(co2MinM2Builder.build());

        ParameterVisibilityRuleBuilder co2MinM3Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        co2MinM3Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(co2MinM3Builder.build());

        ParameterVisibilityRuleBuilder co2MaxM1Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        co2MaxM1Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(co2MaxM1Builder.build());

        ParameterVisibilityRuleBuilder co2MaxM2Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        co2MaxM2Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(co2MaxM2Builder.build());

        ParameterVisibilityRuleBuilder co2MaxM3Builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        co2MaxM3Builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().c(co2MaxM3Builder.build());
    }


    /**
     * This builds one screen definition per controller type option. Each definition lists the
     * parameters that are editable when that option is selected on the allowed channels.
     */
    private void defineControllerScreenCombinations() {

        // The heating definition applies only when the option CONTROLLER_TYPE_HEATING is selected.
        ValueOptionBasedScreenDefinition heatingDefinition = new ValueOptionBasedScreenDefinition();
        // All four definitions use the same channel range (1, 2). A channel outside it gets none
        // of these editable lists.
        heatingDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        heatingDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        // The parameters that drive the visibility rules (SETPOINT_IN, MODECH_METHOD, the RH, CO2
        // and mode inputs) are listed together with the parameters they control. A dependent
        // parameter listed here still follows its visibility rule.
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        // These two identifiers are kept as written with the CTRLT_ prefix. They must match the
        // names the values are defined under, character for character.
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        heatingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        // A new definition object is created for each controller type below. Additions to this
        // list therefore never appear in another type's list.
        this.getScreenDefinitionHandler().a(heatingDefinition);


        // The cooling parameter list is identical to the heating list. A parameter added to one of
        // them has to be added to the other, and to the two lists below, if it should be editable
        // for every type.
        ValueOptionBasedScreenDefinition coolingDefinition = new ValueOptionBasedScreenDefinition();
        coolingDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        coolingDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        coolingDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        this.getScreenDefinitionHandler().a(coolingDefinition);


        // Heat-and-cool differs from heating and cooling only by CTRLR_CHANGEOVER_IN.
        ValueOptionBasedScreenDefinition heatAndCoolDefinition = new ValueOptionBasedScreenDefinition();
        heatAndCoolDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        heatAndCoolDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        // The changeover input appears only in the heat-and-cool and changeover lists.
        // Heating-only and cooling-only controllers never offer it for editing.
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        heatAndCoolDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        this.getScreenDefinitionHandler().a(heatAndCoolDefinition);


        // The changeover list is identical to the heat-and-cool list, including
        // CTRLR_CHANGEOVER_IN.
        ValueOptionBasedScreenDefinition changeoverDefinition = new ValueOptionBasedScreenDefinition();
        changeoverDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
        changeoverDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
        changeoverDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
        this.getScreenDefinitionHandler().a(changeoverDefinition);
    }
}
