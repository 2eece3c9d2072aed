package com.callenex.mytoollib.models.device.values.SearchFilters;

import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter to use in searching for elements that match any of the filter rules defined
 */
public class ParameterScreenItemMatchesAnyFilter extends ParameterScreenItemFilter {

    /**
     * Filters a list of input ParameterScreenItems and returns only those items that fulfill any of the requirements of the filter classes' filter rules
     *
     * @param parameterScreenItems list of input ParameterScreenItem items to filter
     * @param <T>                  extends ParameterScreenItem
     * @return list of ParameterScreenItems fulfilling any of the filter rules
     */
    @Override
    public <T extends ParameterScreenItem> List<T> filterParameterScreenItems(List<T> parameterScreenItems) {
        // Items keep their input order; an input list holding the same item twice yields it twice.
        List<T> resultSet = new ArrayList<>();
        for (T currentItem : parameterScreenItems) {//check each item in set of input ParameterScreenItems if it matches any of the defined filter rules
            for (FilterRuleStrategy filterRuleStrategy : filterRules) {
                if (filterRuleStrategy.itemMatches(currentItem)) {//if a this filter corresponds to the item ...
                    resultSet.add(currentItem);//add item to result set
                    // Stopping at the first matching rule adds each item at most once and skips
                    // the remaining rules. With no rules the inner loop never runs, so the result
                    // is empty.
                    break;//don't evaluate any more filters for this item as one was already successful
                }
            }
        }
        return resultSet;
    }
}
