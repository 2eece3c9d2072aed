package com.callenex.mytoollib.models.device.values.SearchFilters;

import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter to use in searching for elements that match all filter rules defined
 */
public class ParameterScreenItemStrictFilter extends ParameterScreenItemFilter {
    /**
     * Filters a list of input ParameterScreenItems and returns only those items that fulfill all the requirements of the filter classes' filter rules
     *
     * @param parameterScreenItems list of input ParameterScreenItem items to filter
     * @param <T>                  extends ParameterScreenItem
     * @return list of ParameterScreenItems fulfilling all of the filter rules
     */
    @Override
    public <T extends ParameterScreenItem> List<T> filterParameterScreenItems(List<T> parameterScreenItems) {
        List<T> resultSet = new ArrayList<>();
        // The label lets a failing rule skip straight to the next item, bypassing the add below.
        nextScreenItem:
        for (T currentItem : parameterScreenItems) {//check each item in set of input ParameterScreenItems if it matches all of the defined filter rules
            // Rules are checked in the order added, and checking stops at the first failure. With
            // no rules every item reaches the add, so the whole input is returned in order.
            for (FilterRuleStrategy filterRuleStrategy : filterRules) {
                if (filterRuleStrategy.itemMatches(currentItem) == false) {//if a filter rule doesn't correspond to the item ...
                    continue nextScreenItem;//continue filtering with next item as this one doesn't match all filters
                }
            }
            resultSet.add(currentItem);//all filters have matched the item
        }
        return resultSet;
    }
}
