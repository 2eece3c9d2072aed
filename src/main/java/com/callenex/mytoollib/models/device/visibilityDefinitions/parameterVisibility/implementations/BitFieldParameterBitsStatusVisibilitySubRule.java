/*
 * Decides visibility from the bits of a BIT_FIELD enforcing value. Exact-bit rule types test one
 * chosen bit of the current pending data. The count rule types instead count set bits over a range
 * of bit indices taken from the value type: for a basic type, indices 0 up to the first allowed
 * range's raw maximum; for a multi-option list, the option values themselves.
 * isRuleDefinitionValid checks at instance creation that the value type supports the chosen mode,
 * and the evaluation methods rely on that check when they cast types and read ranges.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations;

import logging.Logger;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.MultiOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleInstance;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleWithEnforcingValueDefinition;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BitFieldParameterBitsStatusVisibilitySubRule extends ParameterVisibilitySubRuleWithEnforcingValueDefinition {

	/**
	 * The first three types compare a count of set bits. The EXACT_BIT types test a single index
	 * and need the three-argument constructor.
	 */
	public static enum RuleType{
		ALL_BITS_ZERO,
		SOME_BITS_ONE,
		ALL_BITS_ONE,
		EXACT_BIT_ZERO,
		EXACT_BIT_ONE
	}
	
	private static final Set<RuleType> exactBitRules = new HashSet<RuleType>(Arrays.asList(RuleType.EXACT_BIT_ZERO,RuleType.EXACT_BIT_ONE));
	
	private RuleType conditionRuleType;
	/**
	 * Only set by the exact-bit constructor. Otherwise it stays 0 and is never read.
	 */
	private int exactBitIndex; 
	
	/**
	 * Rejects the exact-bit types, because they would have no index to test.
	 */
	public BitFieldParameterBitsStatusVisibilitySubRule(
			ValueTypeIdentifier conditionValueIdentifier, RuleType ruleType) {
		super(conditionValueIdentifier);
		
		if(isExactBitRuleType(ruleType)){
			throw new RuntimeException("Cannot call constructor without bit index when using EXACT_BIT_XXX rule mode");
		}
		else this.conditionRuleType = ruleType;
	}
	
	/**
	 * Rejects the count types, so a bit index is only ever stored together with an exact-bit type.
	 */
	public BitFieldParameterBitsStatusVisibilitySubRule(
			ValueTypeIdentifier conditionValueIdentifier, RuleType ruleType, int exactBitIndex) {
		super(conditionValueIdentifier);
		
		if(!isExactBitRuleType(ruleType)){
			throw new RuntimeException("Cannot call constructor with bit index when using other than EXACT_BIT_XXX rule mode");
		}
		else{
			this.conditionRuleType = ruleType;
			this.exactBitIndex = exactBitIndex;	
		}
	}

	/**
	 * Treats the raw maximum of the first allowed range as the bit count and counts set bits at
	 * indices 0 to that maximum minus one. For example, with a maximum of 8 and bits 1 and 3 set,
	 * oneCount is 2, so SOME_BITS_ONE holds and both ALL_ types fail. This relies on
	 * isRuleDefinitionValid having confirmed that at least one range exists.
	 */
	private boolean checkBasicValueBitCountRules(DeviceValue value, ValueRawData rawData){
		ValueRange range = ((BasicDeviceValueType)value.getValueType()).getAllowedRanges().get(0);
		int boundaryBitIndex = range.getRawMaximum().getIntegerValue();

		int oneCount = 0;
		for(int i = 0; i < boundaryBitIndex; ++i){
			if(rawData.getBitFlag(i)){
				oneCount ++;
			}
		}
		
		return checkBitCountAgainstConditionRule(oneCount, boundaryBitIndex);
	}
	
	/**
	 * With zero bits to check, both ALL_BITS_ZERO and ALL_BITS_ONE hold. Exact-bit types would
	 * reach the default and throw, so callers only come here for count types.
	 */
	private boolean checkBitCountAgainstConditionRule(int oneBitCount, int totalBitCount) {
		switch(this.conditionRuleType){
		
		case ALL_BITS_ZERO: return oneBitCount == 0;
		case SOME_BITS_ONE: return oneBitCount > 0;
		case ALL_BITS_ONE: return oneBitCount == totalBitCount;
		default: throw  new RuntimeException("Unhandled ruletype!");
		}
	}

	private boolean checkBitCountRules(DeviceValue value, ValueRawData rawData) {
		if(value.getValueType() instanceof BasicDeviceValueType){
			return checkBasicValueBitCountRules(value, rawData);
		}
		else if(value.getValueType() instanceof MultiOptionListDeviceValueType){
			return checkMultiOptionValueBitCountRules(value, rawData);
		}
		else{
			throw new RuntimeException("Unhandled enforcing value type!");
		}
	}
	
	/**
	 * Options that share a value count only once, because their indices are collected into a set.
	 * For example, option values 0, 2, 2 and 5 give three bits, so ALL_BITS_ONE needs bits 0, 2
	 * and 5 all set.
	 */
	private boolean checkMultiOptionValueBitCountRules(DeviceValue value, ValueRawData rawData) {
		MultiOptionListDeviceValueType valueType = (MultiOptionListDeviceValueType)value.getValueType();
		Set<Integer> availableBits = optionsListToBitIndexSet(valueType.getOptions());
		
		int oneCount = 0;
		for(Integer bitIndex: availableBits){
			if(rawData.getBitFlag(bitIndex)){
				oneCount ++;
			}
		}
		
		return checkBitCountAgainstConditionRule(oneCount, availableBits.size());
	}
	
	private boolean isBasicValueTypeWithRange(DeviceValueType deviceValueType){
		if(!(deviceValueType instanceof BasicDeviceValueType)){
			Logger.error("Enforcing value is not a BasicDeviceValueType!");
			return false;
		}
		else{
			BasicDeviceValueType basicDeviceValueType = (BasicDeviceValueType)deviceValueType;
			if(basicDeviceValueType.getAllowedRanges().size() < 1){
				Logger.error("Enforcing value does not have range definitions!");
				return false;
			}
		}
		return true;
	}

	private static boolean isExactBitRuleType(RuleType ruleType) {
		return exactBitRules.contains(ruleType);
	}

	private boolean isExactBitSet(ValueRawData rawData, int bitIndexToCheck){
		return rawData.getBitFlag(bitIndexToCheck);
	}

	private boolean isMultiOptionValueListType(DeviceValueType deviceValueType){
		if(!(deviceValueType instanceof MultiOptionListDeviceValueType)){
			Logger.error("Enforcing value is not a MultiOptionListDeviceValueType!");
			return false;
		}
		return true;
	}

	//each option value is used as a bit index

	private Set<Integer> optionsListToBitIndexSet(List<ValueOption> options) {
		Set<Integer> availableBits = new HashSet<Integer>();
		for(ValueOption option : options){
			availableBits.add(option.getValue().getIntegerValue());
		}
		return availableBits;
	}


	/**
	 * Reads the current data from the enforcing value's pending data instance. Exact-bit types
	 * test their one index directly, and all other types go through the count checks.
	 */
	boolean checkValueAgainstRule(DeviceValue enforcingValue) {
		ValueRawData rawData = enforcingValue.getPendingDataInstance().getCurrentData();
		
		
		if(this.conditionRuleType == RuleType.EXACT_BIT_ONE){
			return this.isExactBitSet(rawData, this.exactBitIndex);
		}
		else if(this.conditionRuleType == RuleType.EXACT_BIT_ZERO){
			return !this.isExactBitSet(rawData, this.exactBitIndex);
		}
		else{
			return checkBitCountRules(enforcingValue,rawData);
		}
	}

	@Override
	public boolean isEnforcingValueRequired() {
		return true;
	}

	@Override
	public boolean isFulFilled(ParameterVisibilitySubRuleInstance instance) {
		return checkValueAgainstRule(instance.getEnforcingValue());
	}

	/**
	 * The BIT_FIELD data type check applies to every rule type and runs first.
	 */
	@Override
	public boolean isRuleDefinitionValid(ParameterVisibilitySubRuleInstance instance) {
		ValueDataType enforcingValueType = instance.getEnforcingValue().getDataType();
		if(!enforcingValueType.equals(ValueDataType.BIT_FIELD)){
			Logger.error("Enforcing value's ("+instance.getEnforcingValue().toString()+") data type: "+enforcingValueType.toString()+" is not the expected BIT_FIELD, when using "+BitFieldParameterBitsStatusVisibilitySubRule.class.getSimpleName());
			return false;
		}
		
		// Count types also need a basic type with at least one range, or a multi-option list,
		// because the count methods cast to these types and read their ranges or options.
		// Exact-bit types need nothing beyond BIT_FIELD.
		if(!isExactBitRuleType(this.conditionRuleType)){
			DeviceValueType deviceValueType = instance.getEnforcingValue().getValueType();
			boolean basicValueTypeWithRange = isBasicValueTypeWithRange(deviceValueType);
			boolean multiOptionValueListType = isMultiOptionValueListType(deviceValueType);
			
			return basicValueTypeWithRange || multiOptionValueListType;
		}
		else return true;	
	}
	
}
