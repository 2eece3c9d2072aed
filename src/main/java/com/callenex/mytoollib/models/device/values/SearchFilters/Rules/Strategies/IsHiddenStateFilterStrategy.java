package com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies;

import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;

/**
 * Filter rule to check if a ParameterScreenItem is marked as hidden
 */
public class IsHiddenStateFilterStrategy implements FilterRuleStrategy {
    boolean isHiddenFilter;

    /**
     * Constructor for the hidden state filter
     *
     * @param hiddenFilter whether ParameterScreenItems should be marked as hidden
     */
    public IsHiddenStateFilterStrategy(boolean hiddenFilter) {
        this.isHiddenFilter = hiddenFilter;
    }

    @Override
    public boolean itemMatches(ParameterScreenItem parameterScreenItem) {
        // Applies to every ParameterScreenItem, not only DeviceValue. With true only hidden items
        // pass; with false only items not marked hidden pass.
        return parameterScreenItem.isHiddenValue() == isHiddenFilter;//See if item's hidden status matches filters
    }
}
