package com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;

/**
 * Filter rule to check if a ParameterScreenItem's value type matches another value type
 */
public class ValueTypeFilterStrategy implements FilterRuleStrategy {
    DeviceValueType valueTypeToMatch;

    /**
     * @param valueTypeToMatch the value type that ParameterScreenItems will be tested against
     */
    public ValueTypeFilterStrategy(DeviceValueType valueTypeToMatch) {
        this.valueTypeToMatch = valueTypeToMatch;
    }

    @Override
    public boolean itemMatches(ParameterScreenItem parameterScreenItem) {
        // Non-DeviceValue items fail before the cast and getValueType call, so lists mixing other
        // screen items can be filtered without a cast error.
        if (!(parameterScreenItem instanceof DeviceValue)) {//Cast abstract class type to non abstract
            return false; //Only DeviceValue instances have a value type
        }
        DeviceValue deviceValue = (DeviceValue) parameterScreenItem;
        // A null value type on the item throws here; a null target never matches.
        if (deviceValue.getValueType().equals(valueTypeToMatch)) {//Check is device value's type matches ...
            return true;
        } else {
            return false;
        }
    }
}
