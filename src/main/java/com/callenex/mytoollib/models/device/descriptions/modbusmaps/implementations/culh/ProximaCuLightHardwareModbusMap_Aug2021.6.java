package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * Hides controller parameters that only apply when another parameter has a given value. Each
     * builder is named after the parameter whose visibility it controls. Each added condition
     * names the parameter that is read and compared as a signed 16-bit value.
     */
    private void defineControllerRelatedVisibilityRules() {
        //Make some rule executions more readable
        ParameterValueCompareVisibilitySubRule.RuleType greaterThan = ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN;
        // These aliases only shorten the calls below. Only GREATER_THAN and EQUALS are used.
        ParameterValueCompareVisibilitySubRule.RuleType equals = ParameterValueCompareVisibilitySubRule.RuleType.EQUALS;

        //In/Aux Rules
        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        // The auxiliary RH input is shown only when the main RH input is above 0, so a main value
        // of 0 or any negative value hides it.
        localFeedbackVisibilityRuleBuilder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder2 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        localFeedbackVisibilityRuleBuilder2.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder2.build());

        //M1M2
        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder3 = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        // CTRLR_M1M2_IN is shown only when CTRLR_MODECH_METHOD is exactly 3. CTRLR_MXM3_IN uses
        // the same condition, so change both together.
        localFeedbackVisibilityRuleBuilder3.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD",equals, 3);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder3.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder4 = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        // Both conditions go on the same builder and compare the same parameter, against 7 and 8.
        // How the two are combined is up to the builder. This rule names only CTRLR_M1M2_IN and
        // does not repeat the CTRLR_MODECH_METHOD condition.
        localFeedbackVisibilityRuleBuilder4.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", equals, 7);
        localFeedbackVisibilityRuleBuilder4.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", equals, 8);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder4.build());

        //MXM3
        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder5 = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        localFeedbackVisibilityRuleBuilder5.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD",equals, 3);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder5.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder6 = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        // Mirrors the CTRLR_M1M2_ROU_TYPE rule, with CTRLR_MXM3_IN checked against 7 and 8.
        localFeedbackVisibilityRuleBuilder6.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", equals, 7);
        localFeedbackVisibilityRuleBuilder6.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", equals, 8);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder6.build());

        //Mode Setpoint
        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder7 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        // The three per-mode setpoints are shown only when CTRLR_SETPOINT_IN equals exactly 0. Any
        // other value, including a negative one, hides all three.
        localFeedbackVisibilityRuleBuilder7.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", equals, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder7.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder8 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        localFeedbackVisibilityRuleBuilder8.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", equals, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder8.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder9 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        localFeedbackVisibilityRuleBuilder9.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", equals, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder9.build());

        //Setpoint RH Limitations
        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder10 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        // All six RH min/max limits use the same "CTRLR_RH_IN_MAIN > 0" condition as the RH
        // auxiliary input. If that threshold changes here, change it in those rules as well.
        localFeedbackVisibilityRuleBuilder10.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder10.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder11 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        localFeedbackVisibilityRuleBuilder11.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder11.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder12 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        localFeedbackVisibilityRuleBuilder12.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder12.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder13 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        localFeedbackVisibilityRuleBuilder13.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder13.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder14 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        localFeedbackVisibilityRuleBuilder14.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder14.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder15 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        localFeedbackVisibilityRuleBuilder15.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder15.build());

        //Setpoint CO2 Limitations
        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder16 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        // All six CO2 min/max limits use the same "CTRLR_CO2_IN_MAIN > 0" condition as the CO2
        // auxiliary input. Keep the threshold the same across these rules.
        localFeedbackVisibilityRuleBuilder16.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder16.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder17 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        localFeedbackVisibilityRuleBuilder17.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder17.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder18 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        localFeedbackVisibilityRuleBuilder18.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder18.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder19 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        localFeedbackVisibilityRuleBuilder19.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder19.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder20 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        localFeedbackVisibilityRuleBuilder20.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder20.build());

        ParameterVisibilityRuleBuilder localFeedbackVisibilityRuleBuilder21 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        localFeedbackVisibilityRuleBuilder21.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", greaterThan, 0);
        this.getDeviceValueCollection().addRule(localFeedbackVisibilityRuleBuilder21.build());

    }
}
