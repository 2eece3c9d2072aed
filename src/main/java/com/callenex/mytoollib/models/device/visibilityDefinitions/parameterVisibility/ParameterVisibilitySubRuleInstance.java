/*
 * Binds a sub-rule definition to concrete device values and rejects the pairing at construction if
 * it cannot be evaluated. After that, fulfilment is delegated to the definition, which receives
 * this instance so it can read the enforcing value.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility;

import app.config.save.DeviceValueRegistry;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.visibilityDefinitions.VisibilityRuleImplementation;

public class ParameterVisibilitySubRuleInstance extends VisibilityRuleImplementation {

	private ParameterVisibilitySubRuleDefinition ruleDefinition;

	/**
	 * @param enforcingValue the value that is used to resolve this rule condition
	 * @param dependantValue the value that is enabled/disabled when this rule is fulfilled
	 */
	public ParameterVisibilitySubRuleInstance(DeviceValueRegistry registry,
			DeviceValue enforcingValue,
			DeviceValue dependantValue,
			ParameterVisibilitySubRuleDefinition ruleDefinition) {

		// The superclass receives the dependant value before the enforcing value, which is the
		// reverse of this constructor's parameter order.
		super(registry, dependantValue, enforcingValue);
		this.ruleDefinition = ruleDefinition;

		validate();
	}

	/**
	 * The checks run in this order because later ones rely on earlier ones. The definition must
	 * exist before it is asked anything, the error message dereferences the dependant value, and
	 * the definition's own validity check may read the enforcing value, so that check comes last.
	 */
	private void validate() {
		
		if(ruleDefinition == null){
			throw new NullPointerException("ParameterVisibilitySubRuleDefinition definition missing!");
		}
		
		if(getDependantValue() == null){
			throw new NullPointerException("Dependant value missing!");
		}
		
		if(this.ruleDefinition.isEnforcingValueRequired()){
			if(getEnforcingValue() == null){
				throw new NullPointerException("Enforcing value missing!");
			}
		}

		if(!this.ruleDefinition.isRuleDefinitionValid(this)){
			throw new RuntimeException("Cannot instantiate a rule instance, definition not valid for '"+getDependantValue().toString());
		}
	}

	@Override
	public boolean isFulfilled() {
		return this.ruleDefinition.isFulFilled(this);
	}

}
