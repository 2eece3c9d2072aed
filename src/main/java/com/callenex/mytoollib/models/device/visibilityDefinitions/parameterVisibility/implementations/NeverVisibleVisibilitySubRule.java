package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations;

import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleInstance;

/**
 * A rule that can be used to never show a value: it is never fulfilled.
 *
 */
public class NeverVisibleVisibilitySubRule extends ParameterVisibilitySubRuleDefinition {

	/**
	 * No enforcing value is needed, so instances may be created with a null enforcing value.
	 */
	@Override
	public boolean isEnforcingValueRequired() {
		return false;
	}

	@Override
	public boolean isFulFilled(ParameterVisibilitySubRuleInstance instance) {
		return false;
	}

	/**
	 * Always accepted by validation. Because isFulFilled is always false, the dependant value
	 * stays hidden.
	 */
	@Override
	public boolean isRuleDefinitionValid(ParameterVisibilitySubRuleInstance instance) {
		return true;
	}
	

}
