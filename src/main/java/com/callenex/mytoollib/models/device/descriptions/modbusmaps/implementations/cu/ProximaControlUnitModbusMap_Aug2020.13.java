package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Modbus map description whose visibility rules hide output parameters unless the parameters they
 * depend on hold matching values.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {

    /**
     * Defines the visibility rules for the output-related parameters of the control unit.
     */
    private void defineOutputRelatedVisibilityRules(){
        //Control type
        ParameterVisibilityRuleBuilder outControlType = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // OUT_CTRLTYPE is shown for OUT_SOURCE_TYPE 1, 2 or 3. Each accepted value is its own
        // EQUALS sub-rule, so supporting another source type means adding one more line here.
        outControlType.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,1);
        outControlType.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,2);
        outControlType.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,3);
        getDeviceValueCollection().addVisibilityRule(outControlType.build());

        //Output Type
        ParameterVisibilityRuleBuilder outRouteType = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        // Only source types 10 and 11 show the output type. Source types 4 to 9 show neither this
        // nor the control type.
        outRouteType.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,10);
        outRouteType.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,11);
        getDeviceValueCollection().addVisibilityRule(outRouteType.build());

        //Output forcing Type
        ParameterVisibilityRuleBuilder outRouteForcedInputType = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        // The forcing type is shown only for forcing inputs 7 and 8. Any positive forcing input
        // shows the forced value and inversion below.
        outRouteForcedInputType.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,7);
        outRouteForcedInputType.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,8);
        getDeviceValueCollection().addVisibilityRule(outRouteForcedInputType.build());

        //Forced output value
        ParameterVisibilityRuleBuilder outForcedValue = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // Uses the same condition as OUT_FORCE_INVERSION, so both appear and hide together. An
        // OUT_FORCING_INPUT of 0 hides both.
        outForcedValue.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outForcedValue.build());

        //Forced Inversion
        ParameterVisibilityRuleBuilder outForcedInversion = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        outForcedInversion.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outForcedInversion.build());

        //Off state value
        ParameterVisibilityRuleBuilder outOffValue = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // The off state value appears for any positive source type, including those that show
        // neither control type nor output type.
        outOffValue.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outOffValue.build());

        //Scaling limits
        ParameterVisibilityRuleBuilder outScalMin_M1 = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // All six scaling limits (min and max for M1 to M3) share this condition: a positive
        // OUT_SCALMODE_INPUT shows them and 0 hides them all. Changing it means changing all six.
        outScalMin_M1.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outScalMin_M1.build());

        ParameterVisibilityRuleBuilder outScalMin_M2 = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        outScalMin_M2.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outScalMin_M2.build());

        ParameterVisibilityRuleBuilder outScalMin_M3 = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        outScalMin_M3.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outScalMin_M3.build());

        ParameterVisibilityRuleBuilder outScalMax_M1 = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        outScalMax_M1.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outScalMax_M1.build());

        ParameterVisibilityRuleBuilder outScalMax_M2 = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        outScalMax_M2.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outScalMax_M2.build());

        ParameterVisibilityRuleBuilder outScalMax_M3 = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        outScalMax_M3.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outScalMax_M3.build());

        //Fan boost Voltage
        ParameterVisibilityRuleBuilder outFanBoostVoltage = new ParameterVisibilityRuleBuilder("OUT_FAN_BOOST_VOLTAGE");
        // A boost time of 0 hides the boost voltage; any positive time shows it.
        outFanBoostVoltage.addParameterValueCompareRuleSigned16("OUT_FAN_BOOST_TIME", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,0);
        getDeviceValueCollection().addVisibilityRule(outFanBoostVoltage.build());
    }
}
