package com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;

/**
 * Filter rule to check if a ParameterScreenItem is marked as read-only
 */
public class ReadOnlyStateFilterStrategy implements FilterRuleStrategy {
    boolean readOnlyFilter;

    /**
     * Constructor for the read-only state filter
     *
     * @param readOnlyFilter whether ParameterScreenItems should be marked as read-only
     */
    public ReadOnlyStateFilterStrategy(boolean readOnlyFilter) {
        this.readOnlyFilter = readOnlyFilter;
    }

    @Override
    public boolean itemMatches(ParameterScreenItem parameterScreenItem) {
        // Non-DeviceValue items always fail, for both true and false, so a read-only filter of
        // false still removes every item that is not a DeviceValue.
        if (!(parameterScreenItem instanceof DeviceValue)) {//Cast abstract class type to non abstract
            return false;//other screen items will not match with the required read-only state
        }
        DeviceValue deviceValue = (DeviceValue) parameterScreenItem;
        // True keeps only read-only values, false only values not marked read-only.
        return deviceValue.isReadOnlyValue() == readOnlyFilter;
    }
}
