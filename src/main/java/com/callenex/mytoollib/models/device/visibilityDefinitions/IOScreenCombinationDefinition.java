/*
 * Base for screen definitions that decide, per value row, whether the row belongs to a screen. It
 * holds allowed channel specifiers, editable value types and group identifiers, and subclasses
 * supply the actual test in matchesWith. The lists are protected so subclasses can read
 * allowedChannelSpecifiers directly. Every membership check uses contains, so results depend on
 * the equals of the element types.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions;

import app.devicevalues2.BaseValueRow;

import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

import java.util.ArrayList;
import java.util.List;

public abstract class IOScreenCombinationDefinition {

    /**
     * Starts empty, so a subclass test that requires an allowed channel fails until a channel is
     * added.
     */
    protected List<IntegerChannelSpecifier> allowedChannelSpecifiers;
    protected List<ValueTypeIdentifier> editableTypes;
    protected List<ValueTypeIdentifier> groupIdentifiers;

    public IOScreenCombinationDefinition() {
        this.allowedChannelSpecifiers = new ArrayList<>();
        this.editableTypes = new ArrayList<>();
        this.groupIdentifiers = new ArrayList<>();
    }

    public void addAllowedChannel(IntegerChannelSpecifier allowedChannel) {
        allowedChannelSpecifiers.add(allowedChannel);
    }

    public void addAllowedChannels(List<IntegerChannelSpecifier> allowedChannels) {
        allowedChannelSpecifiers.addAll(allowedChannels);
    }

    public void addEditableValue(ValueTypeIdentifier editableType) {
        editableTypes.add(editableType);
    }

    public void addGroup(ValueTypeIdentifier groupValueTypeIdentifier) {
        groupIdentifiers.add(groupValueTypeIdentifier);
    }

    /**
     * Returns the live list rather than a copy of it.
     */
    public List<IntegerChannelSpecifier> getAllowedChannels() {
        return allowedChannelSpecifiers;
    }

    public List<ValueTypeIdentifier> getEditableValueTypes() {
        return editableTypes;
    }

    /**
     * True only when an equal type was added. Duplicate adds do not change the result.
     */
    public boolean hasEditableValue(ValueTypeIdentifier valueType) {
        if(editableTypes.contains(valueType)) {
            return true;
        }
        return false;
    }

    public boolean hasGroup(ValueTypeIdentifier group) {
        if(groupIdentifiers.contains(group)) {
            return true;
        }
        return false;
    }

    /**
     * The same check that subclasses run inline when they test the allowed channel list.
     */
    public boolean isAllowedChannel(IntegerChannelSpecifier channelSpecifier) {
        if(allowedChannelSpecifiers.contains(channelSpecifier)) {
            return true;
        }
        return false;
    }

    /**
     * Each subclass decides what a row must hold to belong to the screen.
     */
    public abstract boolean matchesWith(BaseValueRow row);


}
