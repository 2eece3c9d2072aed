package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Describes the control unit's Modbus map through visibility rules on the device value collection
 * and option-based screen definitions. Each rule is keyed by the name of the value it shows or
 * hides, and each screen is keyed by a controller type option.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * Registers one rule per dependent parameter, each reading a single source value.
     * CTRLR_RH_IN_MAIN gates seven parameters, CTRLR_CO2_IN_MAIN seven, CTRLR_SETPOINT_IN three
     * and CTRLR_MODECH_METHOD two. Changing a source's threshold means changing every rule that
     * reads it.
     */
    private void defineControllerRelatedVisibilityRules() {

        //RH sensor secondary input is visible if main RH input value is more than 0.
        ParameterVisibilityRuleBuilder ctrlrRhInAuxVisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        // The Signed16 variant compares the source as a signed 16-bit number, so GREATER_THAN 0
        // holds only for 1 to 32767. A raw register of 0, or of 32768 and up (65535 reads as -1),
        // keeps the aux input hidden.
        ctrlrRhInAuxVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhInAuxVisibilityRule.build());

        //CO2 secondary input is visible if main CO2 input value is more than 0.
        ParameterVisibilityRuleBuilder ctrlrCo2InAuxVisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        ctrlrCo2InAuxVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCo2InAuxVisibilityRule.build());

        //M1/M2 Input visible if CTRLR_MODECH_METHOD == 3.
        ParameterVisibilityRuleBuilder ctrlrM1m2InVisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        // The same condition gates CTRLR_MXM3_IN, so both inputs appear or disappear together when
        // CTRLR_MODECH_METHOD moves to or from 3.
        ctrlrM1m2InVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,3);
        getDeviceValueCollection().addVisibilityRule(ctrlrM1m2InVisibilityRule.build());

        //M1/M2 Valve Type rule compares CTRLR_M1M2_IN against 7 and 8.
        ParameterVisibilityRuleBuilder ctrlrM1m2RouTypeVisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        // Both sub-rules read CTRLR_M1M2_IN, which can hold only one of 7 and 8 at a time. The
        // rule looks at that value only, not at whether CTRLR_M1M2_IN is itself shown, which needs
        // CTRLR_MODECH_METHOD equal to 3.
        ctrlrM1m2RouTypeVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,7);
        ctrlrM1m2RouTypeVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,8);
        getDeviceValueCollection().addVisibilityRule(ctrlrM1m2RouTypeVisibilityRule.build());

        //M3 Input visible if CTRLR_MODECH_METHOD == 3.
        ParameterVisibilityRuleBuilder ctrlrMXM3InVisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        ctrlrMXM3InVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,3);
        getDeviceValueCollection().addVisibilityRule(ctrlrMXM3InVisibilityRule.build());

        //M3 Valve Type rule compares CTRLR_MXM3_IN against 7 and 8.
        ParameterVisibilityRuleBuilder ctrlrMXM3RouTypeVisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        // Mirrors the M1/M2 pair with the same values 7 and 8 on CTRLR_MXM3_IN. A change to the
        // accepted values on one pair has to be repeated on the other.
        ctrlrMXM3RouTypeVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,7);
        ctrlrMXM3RouTypeVisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,8);
        getDeviceValueCollection().addVisibilityRule(ctrlrMXM3RouTypeVisibilityRule.build());

        //SP M1 Visible if CTRLR_SETPOINT_IN == 0.
        ParameterVisibilityRuleBuilder ctrlrSpM1VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        // Only a setpoint input of exactly 0 shows the fixed setpoints. Every non-zero value,
        // negative ones included, hides all three of CTRLR_SP_M1 to CTRLR_SP_M3.
        ctrlrSpM1VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrSpM1VisibilityRule.build());

        //SP M2 Visible if CTRLR_SETPOINT_IN == 0.
        ParameterVisibilityRuleBuilder ctrlrSpM2VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        ctrlrSpM2VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrSpM2VisibilityRule.build());

        //SP M3 Visible if CTRLR_SETPOINT_IN == 0.
        ParameterVisibilityRuleBuilder ctrlrSpM3VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        ctrlrSpM3VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrSpM3VisibilityRule.build());

        //CTRLR_RH_MIN_M1 is visible when main RH input > 0.
        ParameterVisibilityRuleBuilder ctrlrRhMinM1VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        // Same source and threshold as the aux RH input rule, so the RH aux input and the six RH
        // min/max limits are shown or hidden as one group.
        ctrlrRhMinM1VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhMinM1VisibilityRule.build());

        //CTRLR_RH_MIN_M2 is visible when main RH input > 0.
        ParameterVisibilityRuleBuilder ctrlrRhMinM2VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        ctrlrRhMinM2VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhMinM2VisibilityRule.build());

        //CTRLR_RH_MIN_M3 is visible when main RH input > 0.
        ParameterVisibilityRuleBuilder ctrlrRhMinM3VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        ctrlrRhMinM3VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhMinM3VisibilityRule.build());

        //CTRLR_RH_MAX_M1 is visible when main RH input > 0.
        ParameterVisibilityRuleBuilder ctrlrRhMaxM1VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        ctrlrRhMaxM1VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhMaxM1VisibilityRule.build());

        //CTRLR_RH_MAX_M2 is visible when main RH input > 0.
        ParameterVisibilityRuleBuilder ctrlrRhMaxM2VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        ctrlrRhMaxM2VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhMaxM2VisibilityRule.build());

        //CTRLR_RH_MAX_M3 is visible when main RH input > 0.
        ParameterVisibilityRuleBuilder ctrlrRhMaxM3VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        ctrlrRhMaxM3VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrRhMaxM3VisibilityRule.build());

        //CTRLR_CO2_MIN_M1 is visible when main CO2 input > 0.
        ParameterVisibilityRuleBuilder ctrlrCO2MinM1VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        // CO2 counterpart of the RH group: CTRLR_CO2_IN_MAIN above 0 shows the aux CO2 input and
        // all six CO2 min/max limits at once.
        ctrlrCO2MinM1VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCO2MinM1VisibilityRule.build());

        //CTRLR_CO2_MIN_M2 is visible when main CO2 input > 0.
        ParameterVisibilityRuleBuilder ctrlrCO2MinM2VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        ctrlrCO2MinM2VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCO2MinM2VisibilityRule.build());

        //CTRLR_CO2_MIN_M3 is visible when main CO2 input > 0.
        ParameterVisibilityRuleBuilder ctrlrCO2MinM3VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        ctrlrCO2MinM3VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCO2MinM3VisibilityRule.build());

        //CTRLR_CO2_MAX_M1 is visible when main CO2 input > 0.
        ParameterVisibilityRuleBuilder ctrlrCo2MaxM1VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        ctrlrCo2MaxM1VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCo2MaxM1VisibilityRule.build());

        //CTRLR_CO2_MAX_M2 is visible when main CO2 input > 0.
        ParameterVisibilityRuleBuilder ctrlrCo2MaxM2VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        ctrlrCo2MaxM2VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCo2MaxM2VisibilityRule.build());

        //CTRLR_CO2_MAX_M3 is visible when main CO2 input > 0.
        ParameterVisibilityRuleBuilder ctrlrCo2MaxM3VisibilityRule = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        ctrlrCo2MaxM3VisibilityRule.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(ctrlrCo2MaxM3VisibilityRule.build());

    }

    //Controllers
    private void defineControllerScreenCombinations()
    {
        //option screen per controller type
        //heating
        {
            // A fresh definition is built for each controller type. The braces limit each
            // optionDefinition to its block, so the four blocks reuse the name without sharing an
            // object.
            ValueOptionBasedScreenDefinition optionDefinition = new ValueOptionBasedScreenDefinition();
            // All four screens pass the same channels (1, 2), so a channel change has to be made
            // in each block.
            optionDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            // This option alone selects the screen. The four blocks differ only in this option and
            // in whether CTRLR_CHANGEOVER_IN is listed.
            optionDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));

            // Every source value read by the visibility rules (RH_IN_MAIN, CO2_IN_MAIN,
            // SETPOINT_IN, MODECH_METHOD, M1M2_IN, MXM3_IN) is listed on each screen along with
            // the values it gates.
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

            //M1 M2
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));

            //M3
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));

            //SP
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));

            //DZ
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

            //RANGE
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));

            //Integral action time
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

            //Max P
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

            //defaults
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

            // Each block registers its definition exactly once, and the definition is not touched
            // after this call.
            getScreenDefinitionHandler().addScreenDefinition(optionDefinition);
        }

        //cooling
        {
            ValueOptionBasedScreenDefinition optionDefinition = new ValueOptionBasedScreenDefinition();
            optionDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            optionDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

            //M1 M2
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));

            //M3
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));

            //SP
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));

            //DZ
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

            //RANGE
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));

            //Integral action time
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

            //Max P
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

            //defaults
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

            getScreenDefinitionHandler().addScreenDefinition(optionDefinition);
        }

        //heat and cool
        {
            ValueOptionBasedScreenDefinition optionDefinition = new ValueOptionBasedScreenDefinition();
            optionDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            optionDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

            //M1 M2
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));

            //M3
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));

            // Listed only on the heat-and-cool and changeover screens; the heating and cooling
            // screens omit it. No visibility rule refers to CTRLR_CHANGEOVER_IN.
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));

            //SP
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));

            //DZ
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

            //RANGE
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));

            //Integral action time
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

            //Max P
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

            //defaults
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

            getScreenDefinitionHandler().addScreenDefinition(optionDefinition);
        }

        //Changeover
        {
            ValueOptionBasedScreenDefinition optionDefinition = new ValueOptionBasedScreenDefinition();
            optionDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            // Content is identical to the heat-and-cool screen; only the allowed option differs.
            optionDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));

            //M1 M2
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));

            //M3
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));

            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));

            //SP
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));

            //DZ
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));

            //RANGE
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));

            //Integral action time
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"));

            //Max P
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));

            //defaults
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
            optionDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));

            getScreenDefinitionHandler().addScreenDefinition(optionDefinition);
        }
    }

}
