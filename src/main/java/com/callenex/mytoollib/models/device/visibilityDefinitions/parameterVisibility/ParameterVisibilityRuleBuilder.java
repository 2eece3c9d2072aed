/*
 * Collects sub-rule definitions for one dependant value through chained calls, then turns them
 * into a ParameterVisibilityRule. The convenience methods wrap an enforcing value name in a
 * ValueTypeIdentifier, create the matching sub-rule and hand it to addRule, which appends it and
 * returns the builder so calls can be chained. Nothing is checked here. Definitions are only
 * validated against real values when a ParameterVisibilitySubRuleInstance is created from them.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.FeatureBitParameterStatusVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

public class ParameterVisibilityRuleBuilder {
	
	private ValueTypeIdentifier dependantValueIdentifier;
	private List<ParameterVisibilitySubRuleDefinition> definitionList;
	
	public ParameterVisibilityRuleBuilder(ValueTypeIdentifier dependantValueIdentifier){
		this.dependantValueIdentifier = dependantValueIdentifier;
		definitionList = new ArrayList<ParameterVisibilitySubRuleDefinition>();
	}

	public ParameterVisibilityRuleBuilder(String dependantValueIdentifierName){
		this.dependantValueIdentifier = new ValueTypeIdentifier(dependantValueIdentifierName);
		definitionList = new ArrayList<ParameterVisibilitySubRuleDefinition>();
	}
	
	/**
	 * The int is stored through ValueRawData.instantiateUnsigned16. The resulting rule only passes
	 * instance validation when the enforcing value has the same data type as this raw data.
	 */
	public ParameterVisibilityRuleBuilder addParameterValueCompareRuleUnsigned16(String enforcingValueName,ParameterValueCompareVisibilitySubRule.RuleType compareType, int value){
		ParameterValueCompareVisibilitySubRule subRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier(enforcingValueName),compareType,ValueRawData.instantiateUnsigned16(value));
		return addRule(subRule);
	}
	
	/**
	 * Works like the unsigned variant but stores the int through instantiateSigned16, so it fits
	 * enforcing values whose data type matches that raw data.
	 */
	public ParameterVisibilityRuleBuilder addParameterValueCompareRuleSigned16(String enforcingValueName,ParameterValueCompareVisibilitySubRule.RuleType compareType, int value){
		ParameterValueCompareVisibilitySubRule subRule = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier(enforcingValueName),compareType,ValueRawData.instantiateSigned16(value));
		return addRule(subRule);
	}
	
	public ParameterVisibilityRuleBuilder addParameterFeatureBitValueCompareRule(String enforcingValueName,FeatureBitParameterStatusVisibilitySubRule.RuleType compareType){
		FeatureBitParameterStatusVisibilitySubRule subRule = new FeatureBitParameterStatusVisibilitySubRule(new ValueTypeIdentifier(enforcingValueName),compareType);
		return addRule(subRule);
	}
	
	public ParameterVisibilityRuleBuilder addRule(ParameterVisibilitySubRuleDefinition subRule){
		definitionList.add(subRule);
		return this;
	}
	
	/**
	 * Copies the collected definitions into a new rule in insertion order. The builder keeps its
	 * list, so a later build returns another rule that shares the same sub-rule objects, plus any
	 * added since.
	 */
	public ParameterVisibilityRule build(){
		ParameterVisibilityRule rule = new ParameterVisibilityRule(this.dependantValueIdentifier);
		for (ParameterVisibilitySubRuleDefinition subRuleDefinition : definitionList) {
			rule.addVisibilitySubRule(subRuleDefinition);
		}
		return rule;
	}

}
