/*
 * Holds the visibility conditions for one dependant value: the identifier of the value whose
 * visibility is controlled, and an ordered list of sub-rule definitions that are appended one at a
 * time.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility;

import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

import java.util.ArrayList;
import java.util.List;

public class ParameterVisibilityRule {

	private List<ParameterVisibilitySubRuleDefinition> conditionList = new ArrayList<ParameterVisibilitySubRuleDefinition>();
	private ValueTypeIdentifier dependantValueIdentifier;
	
	public ParameterVisibilityRule(ValueTypeIdentifier dependantValueIdentifier){
		this.dependantValueIdentifier = dependantValueIdentifier;
	}
	
	public void addVisibilitySubRule(
			ParameterVisibilitySubRuleDefinition subRuleDefinition) {
		this.conditionList.add(subRuleDefinition);
	}
	
	public ValueTypeIdentifier getDependantValueIdentifier(){
		return dependantValueIdentifier;
	}

	/**
	 * Returns the internal list itself rather than a copy, so any change made through it also
	 * changes this rule.
	 */
	public List<ParameterVisibilitySubRuleDefinition> getSubRules(){
		return conditionList;
	}
	
}
