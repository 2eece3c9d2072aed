/*
 * Shows a dependant value when the enforcing value's current pending data compares to a fixed raw
 * value in the chosen way. Each rule type maps to a test on the sign of ValueRawData.compareTo.
 * isRuleDefinitionValid requires both sides to share a data type before an instance may exist.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations;

import logging.Logger;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleInstance;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleWithEnforcingValueDefinition;

/** A rule implementation that presents the parameter value compared to a given value
 * 
 */
public class ParameterValueCompareVisibilitySubRule extends ParameterVisibilitySubRuleWithEnforcingValueDefinition{

	public static enum RuleType{
		EQUALS,
		LESS_THAN,
		GREATER_THAN,
		LESS_THAN_OR_EQUALS_TO,
		GREATER_THAN_OR_EQUALS_TO
	}
	/**
	 * The comparison value stays fixed for the definition's lifetime and is always the argument
	 * passed to compareTo, never the receiver.
	 */
	private final RuleType conditionRuleType;
	private final ValueRawData comparisonValue;
	
	public ParameterValueCompareVisibilitySubRule(
			ValueTypeIdentifier conditionValueIdentifier, RuleType ruleType, ValueRawData comparisonValue) {
		
		super(conditionValueIdentifier);
		this.conditionRuleType = ruleType;
		this.comparisonValue = comparisonValue;
	}

	@Override
	public boolean isEnforcingValueRequired() {
		return true;
	}

	/**
	 * A compareTo result of -1 makes LESS_THAN and LESS_THAN_OR_EQUALS_TO true and the other three
	 * false. A result of 0 satisfies EQUALS and both OR_EQUALS_TO types.
	 */
	boolean checkValueAgainstRule(DeviceValue enforcingValue) {
		
		switch(this.conditionRuleType){
		
		case EQUALS: return enforcingValue.getPendingDataInstance().getCurrentData().compareTo(this.comparisonValue) == 0;
		case LESS_THAN: return enforcingValue.getPendingDataInstance().getCurrentData().compareTo(this.comparisonValue) < 0;
		case GREATER_THAN: return enforcingValue.getPendingDataInstance().getCurrentData().compareTo(this.comparisonValue) > 0;
		case LESS_THAN_OR_EQUALS_TO: return enforcingValue.getPendingDataInstance().getCurrentData().compareTo(this.comparisonValue) <= 0;
		case GREATER_THAN_OR_EQUALS_TO: return enforcingValue.getPendingDataInstance().getCurrentData().compareTo(this.comparisonValue) >= 0;
		
		default: throw  new RuntimeException("Unhandled ruletype!");
		}
	
	}

	@Override
	public boolean isFulFilled(ParameterVisibilitySubRuleInstance instance) {
		return checkValueAgainstRule(instance.getEnforcingValue());
	}

	/**
	 * Only data types are compared, not values or ranges. The raw data given to the constructor
	 * must carry exactly the enforcing value's data type, otherwise this returns false and
	 * instance creation throws.
	 */
	@Override
	public boolean isRuleDefinitionValid(ParameterVisibilitySubRuleInstance instance) {
		ValueDataType enforcingValueType = instance.getEnforcingValue().getDataType();
		ValueDataType comparisonValueDataType = this.comparisonValue.getDataType();
		
		if(!comparisonValueDataType.equals(enforcingValueType)){
			Logger.error("Enforcing value ("+instance.getEnforcingValue().toString()+") data type: "+enforcingValueType.toString()+" is not the same as the comparison value's "+comparisonValueDataType);
			return false;
		}
	
		return true;
	}

}
