/*
 * Option-based visibility rule that checks whether the dependent value satisfies a fulfillable
 * option modifier. The constructor rejects definitions that are not FulfillableOptionModifier
 * instances and requires a dependent value. isFulfilled then passes the dependent value to the
 * modifier.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.optionVisibility;

import app.config.save.DeviceValueRegistry;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.FulfillableOptionModifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.OtherValueDependantVisibilityRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.VisibilityRuleImplementation;

public class OptionVisibilityRuleInstance extends VisibilityRuleImplementation {

    private FulfillableOptionModifier visibilityRuleOptionModifier;

    public OptionVisibilityRuleInstance(DeviceValueRegistry deviceValueCollectionContext, DeviceValue dependantValueReference, DeviceValue enforcingValueReference,OtherValueDependantVisibilityRule optionDefinition) {
        super(deviceValueCollectionContext,enforcingValueReference,dependantValueReference);
        // A null definition also fails this instanceof test, so a null definition throws the
        // RuntimeException here.
        if(!(optionDefinition instanceof FulfillableOptionModifier)) {
            throw new RuntimeException("Option value provided for visibility rule should be of fulfillable type!");
        }
        this.visibilityRuleOptionModifier = (FulfillableOptionModifier) optionDefinition;
        validate();
    }

    private void validate() {
        if(visibilityRuleOptionModifier == null) {
            throw new NullPointerException("Option definition missing!");
        }
        // Only the dependent value is required, so the enforcing value may be null.
        if(getDependantValue() == null) {
            throw new NullPointerException("Dependant value missing!");
        }
    }

    @Override
    public boolean isFulfilled() {
        DeviceValue dependantValue = getDependantValue();
        return visibilityRuleOptionModifier.isFulfilled(dependantValue);
    }


}
