package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule.RuleType;

/**
 * Modbus map description for the Proxima control unit. It adds controller visibility rules to the
 * device value collection and one screen definition per controller type to the screen definition
 * handler.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription {
	
	/**
	 * Defines controller parameter visibility rules
	 */
	private void defineControllerRelatedVisibilityRules() {
		
		// Each builder is named after the parameter whose visibility it controls. build() is
		// called once per builder, and the result is added to the device value collection. The
		// target and source names must match value type identifiers of this map.
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhInAux = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
		
		// The source value is compared as a signed 16-bit number. A raw register of 0x8000 or
		// above reads as negative, for example 65535 as -1, and never counts as greater than 0.
		// Only raw values 1 to 32767 satisfy this rule.
		ruleBuilder_Ctrlr_rhInAux.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhInAux.build());
				
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2InAux = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
		
		ruleBuilder_Ctrlr_co2InAux.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2InAux.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_m1m2In = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
		
		// CTRLR_M1M2_IN and CTRLR_MXM3_IN both depend on CTRLR_MODECH_METHOD being exactly 3. Any
		// other method value, including 0 or a negative one, hides both inputs together.
		ruleBuilder_Ctrlr_m1m2In.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", RuleType.EQUALS, 3);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_m1m2In.build());
		
		// This forms a chain with the rule for CTRLR_M1M2_IN above. That rule tests
		// CTRLR_MODECH_METHOD, and this one tests only the value of CTRLR_M1M2_IN.
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_m1m2RouType = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
		
		// The two sub-rules test CTRLR_M1M2_IN for 7 and for 8. A value can hold only one of those
		// at a time, so keeping both is meaningful only if the builder treats its sub-rules as
		// alternatives. Check how the builder combines sub-rules before adding a third value here
		// or removing one.
		ruleBuilder_Ctrlr_m1m2RouType.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", RuleType.EQUALS, 7);
		ruleBuilder_Ctrlr_m1m2RouType.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", RuleType.EQUALS, 8);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_m1m2RouType.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_mxm3In = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
		
		ruleBuilder_Ctrlr_mxm3In.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", RuleType.EQUALS, 3);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_mxm3In.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_mxm3RouType = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
		
		// This pairs CTRLR_MXM3_IN with the values 7 and 8 in the same way as the
		// CTRLR_M1M2_ROU_TYPE rule. Keep the two pairs identical when either set of values
		// changes.
		ruleBuilder_Ctrlr_mxm3RouType.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", RuleType.EQUALS, 7);
		ruleBuilder_Ctrlr_mxm3RouType.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", RuleType.EQUALS, 8);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_mxm3RouType.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_spM1 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
		
		// CTRLR_SP_M1, CTRLR_SP_M2 and CTRLR_SP_M3 share one condition: CTRLR_SETPOINT_IN equal to
		// 0. Any non-zero source hides all three, so change the three rules together.
		ruleBuilder_Ctrlr_spM1.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", RuleType.EQUALS, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_spM1.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_spM2 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
		
		ruleBuilder_Ctrlr_spM2.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", RuleType.EQUALS, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_spM2.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_spM3 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
		
		ruleBuilder_Ctrlr_spM3.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", RuleType.EQUALS, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_spM3.build());
		
		// The six RH min and max limits for M1 to M3 use the same condition as CTRLR_RH_IN_AUX.
		// Changing the RH condition means editing all seven rules, or the limits and the auxiliary
		// input fall out of step.
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhMinM1 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
		
		ruleBuilder_Ctrlr_rhMinM1.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhMinM1.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhMinM2 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
		
		ruleBuilder_Ctrlr_rhMinM2.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhMinM2.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhMinM3 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
		
		ruleBuilder_Ctrlr_rhMinM3.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhMinM3.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhMaxM1 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
		
		ruleBuilder_Ctrlr_rhMaxM1.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhMaxM1.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhMaxM2 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
		
		ruleBuilder_Ctrlr_rhMaxM2.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhMaxM2.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_rhMaxM3 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
		
		ruleBuilder_Ctrlr_rhMaxM3.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_rhMaxM3.build());
		
		// The CO2 limits mirror the RH group: six rules plus CTRLR_CO2_IN_AUX, all gated on
		// CTRLR_CO2_IN_MAIN being greater than 0.
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2MinM1 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
		
		ruleBuilder_Ctrlr_co2MinM1.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2MinM1.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2MinM2 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
		
		ruleBuilder_Ctrlr_co2MinM2.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2MinM2.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2MinM3 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
		
		ruleBuilder_Ctrlr_co2MinM3.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2MinM3.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2MaxM1 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
		
		ruleBuilder_Ctrlr_co2MaxM1.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2MaxM1.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2MaxM2 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
		
		ruleBuilder_Ctrlr_co2MaxM2.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2MaxM2.build());
		
		ParameterVisibilityRuleBuilder ruleBuilder_Ctrlr_co2MaxM3 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
		
		ruleBuilder_Ctrlr_co2MaxM3.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", RuleType.GREATER_THAN, 0);
		getDeviceValueCollection().addVisibilityRule(ruleBuilder_Ctrlr_co2MaxM3.build());
		
	}
	
	/**
	 * Defines screen combinations based on the controller type
	 */
	private void defineControllerScreenCombinations()
	{
		//Heating setup screen
		ValueOptionBasedScreenDefinition heatingScreen = new ValueOptionBasedScreenDefinition();
		
		// All four screens pass the same arguments, 1 and 2. Change them together so that every
		// controller type stays on the same channels.
		heatingScreen.addAllowedChannels(generateChannelSpecifiers(1, 2));
		
		// The screen applies only for the option named here. Each of the four screens names a
		// different controller type option.
		heatingScreen.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
		
		// The editable list includes the parameters governed by the visibility rules above. Adding
		// a parameter here does not give it a visibility rule; that has to be added in
		// defineControllerRelatedVisibilityRules.
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
		// These two names use the CTRLT_ prefix, unlike the CTRLR_ names around them. Each
		// identifier must be spelled exactly as the value type it refers to, so keep the prefix as
		// written. The same spelling appears on all four screens.
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
		// One reset entry per mode, M1 to M3, matching the per-mode setpoint and dead-zone entries
		// above.
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		heatingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
		
		// The screen is handed over only after its option and all editable values have been added.
		getScreenDefinitionHandler().addScreenDefinition(heatingScreen);
		
		//Cooling setup screen
		ValueOptionBasedScreenDefinition coolingScreen = new ValueOptionBasedScreenDefinition();
		
		coolingScreen.addAllowedChannels(generateChannelSpecifiers(1, 2));
		
		coolingScreen.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
		
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		coolingScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
		
		getScreenDefinitionHandler().addScreenDefinition(coolingScreen);
		
		//Heat and cool setup screen
		ValueOptionBasedScreenDefinition heatAndCoolScreen = new ValueOptionBasedScreenDefinition();
		
		// Same channel arguments as the heating and cooling screens.
		heatAndCoolScreen.addAllowedChannels(generateChannelSpecifiers(1, 2));
		
		heatAndCoolScreen.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
		
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
		// CTRLR_CHANGEOVER_IN appears only on the heat-and-cool and change-over screens. It is
		// absent from the heating and cooling screens, so their lists differ by exactly this
		// entry.
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		heatAndCoolScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
		
		getScreenDefinitionHandler().addScreenDefinition(heatAndCoolScreen);
		
		//Change-over setup screen
		ValueOptionBasedScreenDefinition changeoverScreen = new ValueOptionBasedScreenDefinition();
		
		changeoverScreen.addAllowedChannels(generateChannelSpecifiers(1, 2));
		
		changeoverScreen.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
		
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3"));
		changeoverScreen.addEditableValue(new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED"));
		
		// The last of the four screens. Its editable list is identical to the heat-and-cool list.
		getScreenDefinitionHandler().addScreenDefinition(changeoverScreen);	
		
	}
}
