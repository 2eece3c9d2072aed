/*
 * Describes which measurements are visible through three independent lists: allowed channel
 * specifiers, allowed selection types and visible measurement types. Callers fill the lists
 * through the add methods and read them back through the getters. Only the selection-type list
 * takes part in matching.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions;

import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

import java.util.ArrayList;
import java.util.List;

public class IOMeasurementVisibilityDefinition {

    /**
     * Duplicates are kept, since every add method appends without checking.
     */
    private List<IntegerChannelSpecifier> allowedChannelSpecifiers;
    private List<ValueOptionIdentifier> allowedSelectionTypes;
    private List<ValueTypeIdentifier> visibleMeasurements;

    public IOMeasurementVisibilityDefinition() {
        this.allowedChannelSpecifiers = new ArrayList<>();
        this.allowedSelectionTypes = new ArrayList<>();
        this.visibleMeasurements = new ArrayList<>();
    }

    public void addAllowedChannel(IntegerChannelSpecifier allowedChannel) {
        allowedChannelSpecifiers.add(allowedChannel);
    }

    /**
     * Appends all given channels in list order. A null list fails in addAll.
     */
    public void addAllowedChannels(List<IntegerChannelSpecifier> allowedChannels) {
        allowedChannelSpecifiers.addAll(allowedChannels);
    }

    public void addAllowedSelectionType(ValueOptionIdentifier identifier) {
        allowedSelectionTypes.add(identifier);
    }

    public void addVisibleMeasurement(ValueTypeIdentifier measureValueType) {
        visibleMeasurements.add(measureValueType);
    }

    /**
     * Returns the stored list itself, so a caller who edits it changes this definition.
     */
    public List<IntegerChannelSpecifier> getAllowedChannels() {
        return allowedChannelSpecifiers;
    }

    public List<ValueOptionIdentifier> getAllowedSelectionTypes() {
        return allowedSelectionTypes;
    }

    public List<ValueTypeIdentifier> getVisibleMeasurements() {
        return visibleMeasurements;
    }

    /**
     * Matches if any stored selection type equals the given identifier by equals, and returns
     * false when the list is empty. Channels and measurements are not consulted.
     */
    public boolean matches(ValueOptionIdentifier optionIdentifier) {
        if(allowedSelectionTypes.contains(optionIdentifier)) {
            return true;
        }
        return false;
    }

}
