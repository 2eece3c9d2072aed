/*
 * Identifies one device value by pairing a category (ValueIOSpecifierType) with a channel
 * specifier. Private constructors are reached through static factories that build a generic,
 * single-integer or multi-integer channel specifier; the CPU-index, device-index and
 * measurement-channel factories all yield the single-integer form. Equality and hashing combine
 * category and channel specifier, so instances can serve as map keys.
 */
package com.callenex.mytoollib.models.device.values.Specifiers;

import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.ValueChannelSpecifier;

public class ValueIOSpecifier {

    private ValueIOSpecifierType specifierType;
    private ValueChannelSpecifier deviceValueChannelSpecifier;

    private ValueIOSpecifier(ValueIOSpecifierType specifierType) {
        this.specifierType = specifierType;
        this.deviceValueChannelSpecifier = ValueChannelSpecifier.instantiateGenericSpecifier();
    }

    private ValueIOSpecifier(ValueIOSpecifierType specifierType, int channelIndex) {
        this.specifierType = specifierType;
        this.deviceValueChannelSpecifier = ValueChannelSpecifier.instantiateChannelSpecifier(channelIndex);
    }

    private ValueIOSpecifier(ValueIOSpecifierType specifierType, ValueChannelSpecifier deviceValueChannelSpecifier) {
        this.specifierType = specifierType;
        this.deviceValueChannelSpecifier = deviceValueChannelSpecifier;
    }

    public static ValueIOSpecifier instantiateChannelSpecifier(ValueIOSpecifierType specifierType, Integer deviceValueChannel) {
        // intValue unboxes the argument, so a null channel throws NullPointerException here.
        return new ValueIOSpecifier(specifierType, deviceValueChannel.intValue());
    }

    /**
     * Category is fixed to CPU_DATA and the index becomes a CHANNEL_INTEGER specifier, not a
     * CpuIndexChannelSpecifier.
     */
    public static ValueIOSpecifier instantiateCpuIndexSpecifier(int deviceValueCpuChannel) {
        return new ValueIOSpecifier(ValueIOSpecifierType.CPU_DATA, deviceValueCpuChannel);
    }

    /**
     * Category is fixed to TRANSMITTER_INFORMATION; the index is stored as an integer channel.
     */
    public static ValueIOSpecifier instantiateDeviceIndexSpecifier(int deviceTypeIndex) {
        return new ValueIOSpecifier(ValueIOSpecifierType.TRANSMITTER_INFORMATION, deviceTypeIndex);
    }

    public static ValueIOSpecifier instantiateGenericSpecifier(ValueIOSpecifierType specifierType) {
        return new ValueIOSpecifier(specifierType);
    }

    public static ValueIOSpecifier instantiateMeasurementChannelSpecifier(ValueIOSpecifierType measurementChannelType, int measurementChannelIndex) {
        return new ValueIOSpecifier(measurementChannelType, measurementChannelIndex);
    }

    public static ValueIOSpecifier instantiateMultiChannelSpecifier(ValueIOSpecifierType specifierType, Integer... deviceValueChannels) {
        return new ValueIOSpecifier(specifierType, ValueChannelSpecifier.instantiateMultiChannelSpecifier(deviceValueChannels));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ValueIOSpecifier)) {
            return false;
        }

        ValueIOSpecifier other = (ValueIOSpecifier) obj;

        // Both parts must match; the channel comparison includes the channel list, so
        // INPUT_MEASUREMENT channel 1 differs from channel 2.
        return other.getSpecifierType().equals(this.specifierType) &&
               other.getDeviceValueChannelSpecifier().equals(this.deviceValueChannelSpecifier);
    }

    public ValueChannelSpecifier getDeviceValueChannelSpecifier() {
        return deviceValueChannelSpecifier;
    }

    public ValueIOSpecifierType getSpecifierType() {
        return specifierType;
    }

    @Override
    public int hashCode() {
        final int offset = 17;
        final int factor = 31;

        // Classic 17/31 scheme: 31*17 plus the category hash, then times 31 plus the channel hash,
        // wrapping on int overflow.
        int result = factor * offset + specifierType.hashCode();

        result = factor * result + deviceValueChannelSpecifier.hashCode();

        return result;
    }

    @Override
    public String toString() {
        // Only the primary channel is printed, so channels (3, 4) render as "ch: 3".
        return "" + specifierType.toString() + " ch: " + deviceValueChannelSpecifier.getPrimaryChannel();
    }
}
