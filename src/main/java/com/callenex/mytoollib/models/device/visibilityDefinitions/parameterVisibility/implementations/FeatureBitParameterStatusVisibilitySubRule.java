/*
 * Makes a dependant value visible depending on whether a feature bit in the enforcing value is on
 * or off. The enforcing value's type, a FeatureOnOffBitDeviceValueType, reduces the current
 * pending raw data to one boolean. FEATURE_BIT_ON returns that boolean as is, and FEATURE_BIT_OFF
 * negates it. isRuleDefinitionValid confirms the type when an instance is created, and the cast
 * during evaluation relies on that check.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations;

import logging.Logger;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.FeatureOnOffBitDeviceValueType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleInstance;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleWithEnforcingValueDefinition;

public class FeatureBitParameterStatusVisibilitySubRule extends ParameterVisibilitySubRuleWithEnforcingValueDefinition {

	public static enum RuleType{
		FEATURE_BIT_ON,
		FEATURE_BIT_OFF
	}
	
	private RuleType conditionRuleType;
	
	
	public FeatureBitParameterStatusVisibilitySubRule(
			ValueTypeIdentifier conditionValueIdentifier, RuleType ruleType) {
		
		super(conditionValueIdentifier);
		this.conditionRuleType = ruleType;
	}

	@Override
	public boolean isEnforcingValueRequired() {
		return true;
	}

	/**
	 * The raw data comes from the passed value and the type comes from the instance. isFulFilled
	 * passes the instance's own enforcing value, so both refer to the same value.
	 */
	boolean checkValueAgainstRule(ParameterVisibilitySubRuleInstance instance, DeviceValue enforcingValue) {
		ValueRawData rawData = enforcingValue.getPendingDataInstance().getCurrentData();
		FeatureOnOffBitDeviceValueType deviceValueType = (FeatureOnOffBitDeviceValueType)instance.getEnforcingValue().getValueType();
		
		boolean result = deviceValueType.maskParameterValueToBinary(rawData);
		
		// Any rule type other than FEATURE_BIT_ON, including null, takes the negated branch.
		if(this.conditionRuleType == RuleType.FEATURE_BIT_ON){
			return result;
		}
		else{
			return !result;
		}
	}

	@Override
	public boolean isFulFilled(ParameterVisibilitySubRuleInstance instance) {
		return checkValueAgainstRule(instance, instance.getEnforcingValue());
	}

	@Override
	public boolean isRuleDefinitionValid(ParameterVisibilitySubRuleInstance instance) {
		DeviceValueType deviceValueType = instance.getEnforcingValue().getValueType();
		
		if(!(deviceValueType instanceof FeatureOnOffBitDeviceValueType)){
			Logger.error("Enforcing value's ("+instance.getEnforcingValue().toString()+") device value type: "+deviceValueType.toString()+" is not the expected FeatureOnOffBitDeviceValueType, when using "+FeatureBitParameterStatusVisibilitySubRule.class.getSimpleName());
			return false;
		}
		
		return true;
	}
	
}
