package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility;

/**
 * How several visibility definitions for one value combine into one visibility result.
 */
public enum MultipleVisibilityRuleHandlingType {

	/** a valid match from any visibility definition makes values visible */
	ANY_MATCH,
	
	/** all visibility definitions must match */
	ALL_MUST_MATCH,
	
	/** custom boolean expression needs to evaluate to true */
	BOOLEAN_EXPRESSION

}
