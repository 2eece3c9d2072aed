/*
 * Collects an identifier, a normal default and any number of WTR-model-specific overrides through
 * chained setters. build() then checks the two required parts and produces a
 * DefaultValueDefinition carrying the overrides in the order they were set.
 */
package com.callenex.mytoollib.models.device.values.ValueDefaults;

import com.callenex.mytoollib.models.device.capabilities.WtrModel;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDefaults.modifiers.WtrModelSpecificDefaultValueModifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.ArrayList;
import java.util.List;

public class DefaultValueDefinitionBuilder {
    private List<DeviceSpecificDefaultValueModifier> modifierList = new ArrayList<>();
    private ValueUniqueIdentifier valueUniqueIdentifier;
    private ValueRawData normalDefaultValue;

    public DefaultValueDefinitionBuilder() {

    }

    /**
     * Both required fields are checked before anything is created, so a failed build produces
     * nothing. The builder keeps its state, so build() can be called again, and each call returns
     * a new definition holding the same modifier objects.
     */
    public DefaultValueDefinition build() {
        // assert nothing is missing here

        if(valueUniqueIdentifier == null) {
            throw new RuntimeException("Value unique identifier must be set!");
        }
        if(normalDefaultValue == null) {
            throw new RuntimeException("Normal default value must be set!");
        }

        DefaultValueDefinition definition = new DefaultValueDefinition(valueUniqueIdentifier, normalDefaultValue);

        // add modifiers
        for (DeviceSpecificDefaultValueModifier modifier : modifierList) {
            definition.addModifier(modifier);
        }

        return definition;
    }

    public DefaultValueDefinitionBuilder setNormalDefaultValue(ValueRawData normalDefaultValue) {
        this.normalDefaultValue = normalDefaultValue;
        return this;
    }

    public DefaultValueDefinitionBuilder setUniqueIdentifier(ValueUniqueIdentifier valueUniqueIdentifier) {
        this.valueUniqueIdentifier = valueUniqueIdentifier;
        return this;
    }

    /**
     * Each call appends a new modifier. Because the definition uses the first matching one,
     * setting the same model twice means only the first value is ever returned.
     */
    public DefaultValueDefinitionBuilder setWtrModelSpecificDefaultValue(WtrModel wtrModel, ValueRawData defaultValue) {
        this.modifierList.add(new WtrModelSpecificDefaultValueModifier(wtrModel, defaultValue));
        return this;
    }
}
