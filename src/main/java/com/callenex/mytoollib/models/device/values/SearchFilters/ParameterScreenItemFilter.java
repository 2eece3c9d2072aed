package com.callenex.mytoollib.models.device.values.SearchFilters;

import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies.ExactChannelFilterStrategy;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies.IOSpecifierFilterStrategy;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies.IOSpecifierFilterTypeStrategy;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies.IsHiddenStateFilterStrategy;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies.MainChannelFilterStrategy;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies.NotPolymorphicOrVisiblePolymorphicFilterStrategy;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies.PendingValueStateFilterStrategy;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies.ReadOnlyStateFilterStrategy;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies.ValueTypeFilterStrategy;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies.ValueTypeIdentifierFilterStrategy;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies.ValueUniqueIdentifierFilterStrategy;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Template for filter classes that use individual filter rules to accept and filter a list of ParameterScreenItem items
 */
public abstract class ParameterScreenItemFilter {
    /**
     * Rules are kept in the order they were added, and duplicates are allowed. Subclasses read
     * this list directly and alone decide how rules combine. With an empty list,
     * ParameterScreenItemStrictFilter passes every item and ParameterScreenItemMatchesAnyFilter
     * passes none.
     */
    List<FilterRuleStrategy> filterRules = new ArrayList<>();//Rules used to filter the list

    //Method to add a specifier filter (filter that uses a ParameterScreenItem's IOSpecifier to test it if matches)

    /**
     * Adds a specifier filter that uses a ParameterScreenItem's IOSpecifier to test whether it matches with the defined channel specification
     *
     * @param channelSpecifier the channel specification to test against
     */
    public void addExactChannelFilter(IntegerChannelSpecifier channelSpecifier) {
        // The whole channel specifier must be equal, unlike addMainChannelFilter, which compares
        // only the primary channel.
        ExactChannelFilterStrategy filterStrategy = new ExactChannelFilterStrategy(channelSpecifier);
        filterRules.add(filterStrategy);//Add this rule to the filter's set of rules
    }

    /**
     * Adds a specifier filter that uses a ParameterScreenItem's IOSpecifier to test whether it matches with the defined IO-specifier
     *
     * @param ioSpecifierToMatch the IO-specifier to test against
     */
    public void addIOSpecifierFilter(ValueIOSpecifier ioSpecifierToMatch) {
        IOSpecifierFilterStrategy filterStrategy = new IOSpecifierFilterStrategy(ioSpecifierToMatch);
        filterRules.add(filterStrategy);//Add this rule to the filter's set of rules
    }

    /**
     * Adds a specifier filter that uses a ParameterScreenItem's IOSpecifier type to test whether it matches with the defined IO specifier type
     *
     * @param ioSpecifierTypeToMatch the IO-specifier type to test against
     */
    public void addIOSpecifierTypeFilter(ValueIOSpecifierType ioSpecifierTypeToMatch) {
        IOSpecifierFilterTypeStrategy filterStrategy = new IOSpecifierFilterTypeStrategy(ioSpecifierTypeToMatch);
        filterRules.add(filterStrategy);//Add this rule to the filter's set of rules
    }

    /**
     * Adds a state marker value filter that tests to see if a marker is hidden
     *
     * @param isHiddenFilter whether hidden values should remain in the list
     */
    public void addIsHiddenFilter(boolean isHiddenFilter) {
        // Passing true keeps only hidden items and false keeps only items not marked hidden; no
        // setting ignores the hidden state.
        IsHiddenStateFilterStrategy filterStrategy = new IsHiddenStateFilterStrategy(isHiddenFilter);
        filterRules.add(filterStrategy);//Add this rule to the filter's set of rules
    }

    /**
     * Adds a state marker value filter that tests to see if a value is read-only
     *
     * @param isReadOnlyFilter whether read-only values should remain in the list
     */
    public void addIsReadOnlyFilter(boolean isReadOnlyFilter) {
        // Items that are not DeviceValue instances fail this rule whether true or false is passed.
        ReadOnlyStateFilterStrategy filterStrategy = new ReadOnlyStateFilterStrategy(isReadOnlyFilter);
        filterRules.add(filterStrategy);//Add this rule to the filter's set of rules
    }

    /**
     * Adds a filter that tests to see if a ParameterScreenItem isn't a polymorphic value or if it is, that it is visible
     */
    public void addIsVisiblePolymorphicValueFilter() {
        // Unlike the read-only and pending rules, items that are not DeviceValue instances pass
        // this rule.
        NotPolymorphicOrVisiblePolymorphicFilterStrategy filterStrategy = new NotPolymorphicOrVisiblePolymorphicFilterStrategy();
        filterRules.add(filterStrategy);//Add this rule to the filter's set of rules
    }

    /**
     * Adds a state marker that tests to see if a ParameterScreenItem is part of the device's main channel
     *
     * @param mainChannelSpecifier specifier that specifies the device's main channel
     */
    public void addMainChannelFilter(IntegerChannelSpecifier mainChannelSpecifier) {
        // The check runs before the rule is created, so a rejected specifier leaves the rule list
        // unchanged. The rule compares only primary channels, so a multi-channel specifier is
        // refused here rather than matched on its primary channel alone.
        if (mainChannelSpecifier.getChannelCount() != 1) {
            throw new RuntimeException("Main channel filter should only be called with a single channeled channel specifier!");
        }
        MainChannelFilterStrategy filterStrategy = new MainChannelFilterStrategy(mainChannelSpecifier);
        filterRules.add(filterStrategy);//Add this rule to the filter's set of rules
    }

    /**
     * Adds a marker filter that checks whether ParameterScreenItems are marked as pending values
     *
     * @param isPendingValuesFilter whether items should be pending
     */
    public void addPendingValuesStateFilter(boolean isPendingValuesFilter) {
        // Items that are not DeviceValue instances fail this rule even when false is passed, so it
        // also removes every other kind of screen item.
        PendingValueStateFilterStrategy filterStrategy = new PendingValueStateFilterStrategy(isPendingValuesFilter);
        filterRules.add(filterStrategy);//Add this rule to the filter's set of rules
    }

    /**
     * Adds a specifier filter that uses a ParameterScreenItem's type identifier to test whether it matches with a defined type identifier
     *
     * @param typeToMatch the type identifier to test against
     */
    public void addTypeIdentifierFilter(ValueTypeIdentifier typeToMatch) {
        ValueTypeIdentifierFilterStrategy filterStrategy = new ValueTypeIdentifierFilterStrategy(typeToMatch);
        filterRules.add(filterStrategy);//Add this rule to the filter's set of rules
    }

    /**
     * Adds multiple specifier filter that uses ParameterScreenItems' type identifiers to test whether they matches with any defined type identifiers
     *
     * @param typesToMatch list of type identifiers to test against
     */
    public void addTypeIdentifierFilters(List<ValueTypeIdentifier> typesToMatch) {
        // Each identifier becomes a separate rule. With ParameterScreenItemMatchesAnyFilter this
        // keeps items whose identifier equals any listed one; with ParameterScreenItemStrictFilter
        // an item must equal every listed identifier. An empty list adds no rule.
        for (ValueTypeIdentifier identifier : typesToMatch) {
            ValueTypeIdentifierFilterStrategy filterStrategy = new ValueTypeIdentifierFilterStrategy(identifier);
            filterRules.add(filterStrategy);//Add this rule to the filter's set of rules
        }
    }

    /**
     * Adds a specifier filter that uses a ParameterScreenItem's type identifier and IO specifier to test whether it matches with the defined unique identifier
     *
     * @param uniqueIdentifier the unique identifier to test against
     */
    public void addUniqueIdentifierFilter(ValueUniqueIdentifier uniqueIdentifier) {
        // The item's type identifier and IO specifier are combined into one identifier and
        // compared as a unit.
        ValueUniqueIdentifierFilterStrategy filterStrategy = new ValueUniqueIdentifierFilterStrategy(uniqueIdentifier);
        filterRules.add(filterStrategy);//Add this rule to the filter's set of rules
    }

    /**
     * Adds a specifier filter that uses a ParameterScreenItem's value type to test whether it matches with a defined value type
     *
     * @param typeToMatch the value type to test against
     */
    public void addValueTypeFilter(DeviceValueType typeToMatch) {
        ValueTypeFilterStrategy filterStrategy = new ValueTypeFilterStrategy(typeToMatch);
        filterRules.add(filterStrategy);//Add this rule to the filter's set of rules
    }

    /**
     * Executes the defined filter to test whether a ParameterScreenItem matches with the filter. This is a convenience method.
     *
     * @param parameterScreenItem ParameterScreenItem to test
     * @return true if item matches the filter, otherwise false
     */
    public boolean parameterItemMatches(ParameterScreenItem parameterScreenItem) {
        // The item is run through the full filter as a one-element list. Both filters add each
        // input item at most once, so the result size is 0 or 1. With no rules this returns true
        // for a strict filter and false for a matches-any filter.
        List<ParameterScreenItem> testSet = new ArrayList<>();
        testSet.add(parameterScreenItem);
        List<ParameterScreenItem> resultSet = filterParameterScreenItems(testSet);
        if (resultSet.size() == 1) {//Is there a matching item in the result set?
            return true;
        } else {//zero ParameterScreenItems in result set
            return false;
        }
    }

    /**
     * Filters a list of input ParameterScreenItems and returns only those items that fulfill the requirements of the filter classes' filter rules
     *
     * @param parameterScreenItems list of input ParameterScreenItem items to filter
     * @param <T>                  extends ParameterScreenItem
     * @return list of ParameterScreenItems fulfilling filter rules
     */
    public abstract <T extends ParameterScreenItem> List<T> filterParameterScreenItems(List<T> parameterScreenItems);
}
