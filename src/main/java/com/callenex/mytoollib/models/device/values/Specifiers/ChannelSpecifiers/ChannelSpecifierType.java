/*
 * Kinds of channel addressing that a device value specifier can carry.
 */
package com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers;

public enum ChannelSpecifierType {
    NOT_CHANNEL_SPECIFIC,
    CHANNEL_INTEGER,
    CPU_INDEX,
    DEVICE_INDEX,
    MEASUREMENT_CHANNEL;
}
