/*
 * Lists transmitter hardware features by their device bit index and converts an index back into
 * its feature.
 */
package com.callenex.mytoollib.models.device.capabilities;

public enum TransmitterHardwareFeature {

    RH(0),
    CO2(1),
    PIR(2),
    LEFT_BUTTON(3),
    RIGHT_BUTTON(4),
    ACTIVE_KNOB(5),
    DISPLAY(6),
    PASSIVE_KNOB(7);

    private int featureBitIndex;

    TransmitterHardwareFeature(int featureBitIndex) {
        this.featureBitIndex = featureBitIndex;
    }

    /**
     * Scans values() for the matching index; 5 yields ACTIVE_KNOB, and any value outside 0 to 7
     * throws IllegalArgumentException instead of returning a default.
     */
    public static TransmitterHardwareFeature parseDeviceIntegerValue(int featureInt) {
        for (TransmitterHardwareFeature feature : TransmitterHardwareFeature.values()) {
            if (feature.getFeatureBitIndex() == featureInt)
                return feature;
        }
        throw new IllegalArgumentException("Unknown WTR feature for bit "+featureInt);
    }

    public int getFeatureBitIndex() { return featureBitIndex; }
}
