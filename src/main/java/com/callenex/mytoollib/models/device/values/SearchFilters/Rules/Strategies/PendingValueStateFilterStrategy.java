package com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;

/**
 * Filter rule to check if a ParameterScreenItem is marked as pending
 */
public class PendingValueStateFilterStrategy implements FilterRuleStrategy {
    boolean isPendingFilter;

    /**
     * Constructor for the pending value state filter
     *
     * @param isPendingFilter whether ParameterScreenItems should be marked as pending values
     */
    public PendingValueStateFilterStrategy(boolean isPendingFilter) {
        this.isPendingFilter = isPendingFilter;
    }

    @Override
    public boolean itemMatches(ParameterScreenItem parameterScreenItem) {
        // Non-DeviceValue items always fail, for both true and false, so
        // addPendingValuesStateFilter(false) also drops every screen item that is not a
        // DeviceValue.
        if (!(parameterScreenItem instanceof DeviceValue)) {//Cast abstract class type to non abstract
            return false;//other screen items will not match with the required pending states
        }
        DeviceValue deviceValue = (DeviceValue) parameterScreenItem;
        // True keeps only pending values, false only values not marked pending.
        return deviceValue.isPendingValue() == isPendingFilter;
    }
}
