/*
 * Specifier for channel-independent values; stores channel 0 because the base requires at least
 * one channel.
 */
package com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers;

public class NotChannelSpecificChannelSpecifier extends ValueChannelSpecifier {

    static final int channel = 0;

    public NotChannelSpecificChannelSpecifier() {
        super(ChannelSpecifierType.NOT_CHANNEL_SPECIFIC, channel);
    }
}
