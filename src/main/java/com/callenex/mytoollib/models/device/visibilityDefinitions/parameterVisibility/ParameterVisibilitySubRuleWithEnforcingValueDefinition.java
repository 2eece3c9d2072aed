/*
 * Base for sub-rules that depend on one other value, which is identified by a fixed
 * ValueTypeIdentifier given at construction.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.OtherValueDependantVisibilityRule;

public abstract class ParameterVisibilitySubRuleWithEnforcingValueDefinition extends ParameterVisibilitySubRuleDefinition implements OtherValueDependantVisibilityRule {

	private ValueTypeIdentifier conditionValueIdentifier;
	
	public ParameterVisibilitySubRuleWithEnforcingValueDefinition(
			ValueTypeIdentifier conditionValueIdentifier) {
		super();
		this.conditionValueIdentifier = conditionValueIdentifier;
	}

	/**
	 * The dependant value argument is ignored, so every dependant value gets the same condition
	 * identifier.
	 */
	@Override
	public ValueTypeIdentifier getConditionValueTypeIdentifier(DeviceValue dependantValue) {
		return this.conditionValueIdentifier;
	}
	
}
