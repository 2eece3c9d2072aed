/*
 * CHANNEL_INTEGER specifier holding one or more channel numbers in the given order; zero arguments
 * throw.
 */
package com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers;

public class IntegerChannelSpecifier extends ValueChannelSpecifier {

    public IntegerChannelSpecifier(Integer... argDeviceValueChannels) {
        super(ChannelSpecifierType.CHANNEL_INTEGER, argDeviceValueChannels);
    }
}
