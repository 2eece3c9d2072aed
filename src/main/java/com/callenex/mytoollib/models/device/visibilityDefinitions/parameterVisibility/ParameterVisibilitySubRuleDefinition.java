/*
 * Abstract contract for each sub-rule kind: whether it needs an enforcing value, whether it holds,
 * and whether it suits a given instance.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility;

public abstract class ParameterVisibilitySubRuleDefinition {

	public abstract boolean isEnforcingValueRequired();
	public abstract boolean isFulFilled(ParameterVisibilitySubRuleInstance instance);
	public abstract boolean isRuleDefinitionValid(ParameterVisibilitySubRuleInstance instance);
	
}
