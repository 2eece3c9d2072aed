/*
 * Pairs an IO specifier type with one channel number. The channel is boxed from an int in the
 * constructor, so it is not null after construction.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription;

import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.ChannelSpecifierType;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

public class JSONIOSpecifier {
    ValueIOSpecifierType type;
    Integer channel;
    public JSONIOSpecifier(ValueIOSpecifierType type, int channel) {
        this.type = type;
        this.channel = channel;
    }
    public int getChannel() {
        return channel;
    }
    public ChannelSpecifierType getChannelSpecifierType() {
        // The channel specifier type is not stored; it is worked out from type on every call.
        return type.getRelatedChannelType();
    }
    public ValueIOSpecifierType getType() {
        return type;
    }
}
