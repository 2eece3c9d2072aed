package com.callenex.mytoollib.models.device.values.SearchFilters.Rules;

import com.callenex.mytoollib.models.device.values.ParameterScreenItem;

/**
 * Implements the use of a filter rule to parse whether this rule is fulfilled by a ParameterScreenItem
 */
public interface FilterRuleStrategy {
    /**
     * Function to decide if a ParameterScreenItem fulfills this objects filter rule
     *
     * @param parameterScreenItem items to test against this filter rule
     * @return true if item fulfills rule , otherwise false
     */
    boolean itemMatches(ParameterScreenItem parameterScreenItem);
}
