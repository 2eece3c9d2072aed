/*
 * Holds a channel-specifier kind plus an ordered, non-empty list of channel numbers, and defines
 * equality and hashing over exact class, kind and list so specifiers can act as map keys. The
 * static factories choose the subclass: one or several integers give IntegerChannelSpecifier, no
 * argument gives the channel-independent one. Getters read entries 0 and 1 of the list.
 */
package com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class ValueChannelSpecifier {

    private ChannelSpecifierType myType;
    private List<Integer> channels;

    protected ValueChannelSpecifier(ChannelSpecifierType specifierType, Integer... deviceValueChannels) {

        myType = specifierType;

        // An empty varargs call lands here; the check guarantees getPrimaryChannel always has an
        // entry to read.
        if (deviceValueChannels.length < 1) {
            throw new RuntimeException("Must have at least 1 channel defined!");
        }

        // Copying into a new ArrayList detaches the stored list from the caller's array.
        channels = new ArrayList<>(Arrays.asList(deviceValueChannels));
    }

    public static ValueChannelSpecifier instantiateChannelSpecifier(Integer deviceValueChannel) {
        return new IntegerChannelSpecifier(deviceValueChannel);
    }

    public static ValueChannelSpecifier instantiateGenericSpecifier() {
        return new NotChannelSpecificChannelSpecifier();
    }

    public static ValueChannelSpecifier instantiateMultiChannelSpecifier(Integer... deviceValueChannels) {
        return new IntegerChannelSpecifier(deviceValueChannels);
    }

    @Override
    public boolean equals(Object obj) {

        boolean isEqual = true;

        // Comparison with self
        if (this == obj) {
            return true;
        }

        // Exact class match, so different subclasses never compare equal even when they hold the
        // same channels.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ValueChannelSpecifier comparable = (ValueChannelSpecifier) obj;

        if (myType != comparable.myType) {
            isEqual = false;
        }

        if (!channels.equals(comparable.channels)) {
            isEqual = false;
        }

        return isEqual;
    }

    public int getChannelCount() {
        return channels.size();
    }

    public int getPrimaryChannel() {
        return channels.get(0);
    }

    public int getSecondaryChannel() {

        if (getChannelCount() < 2) {
            throw new RuntimeException("No secondary channel available!");
        }

        return channels.get(1);
    }

    public ChannelSpecifierType getType() {
        return myType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(myType, channels);
    }
}
