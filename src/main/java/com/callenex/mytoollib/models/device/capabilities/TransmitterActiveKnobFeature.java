/*
 * Lists active knob features by the bit index the device uses for each, and turns a device bit
 * index back into its feature.
 */
package com.callenex.mytoollib.models.device.capabilities;

public enum TransmitterActiveKnobFeature {

    TEMP_SETPOINT(0),
    TEMP_DEVIATION_SETPOINT(1),
    FAN_SPEED(2),
    EXTRA_TIME_SETPOINT(3),
    PERCENTAGE_SETPOINT(4),
    CO2_SETPOINT(5);

    private int featureBitIndex;

    TransmitterActiveKnobFeature(int featureBitIndex) {
        this.featureBitIndex = featureBitIndex;
    }

    /**
     * Searches values() in order; for example, 2 gives FAN_SPEED, while any index outside 0 to 5
     * throws IllegalArgumentException.
     */
    public static TransmitterActiveKnobFeature parseDeviceIntegerValue(int featureInt) {
        for (TransmitterActiveKnobFeature feature : TransmitterActiveKnobFeature.values()) {
            if (feature.getFeatureBitIndex() == featureInt)
                return feature;
        }
        throw new IllegalArgumentException("Unknown AK feature for bit "+featureInt);
    }

    public int getFeatureBitIndex() { return featureBitIndex; }
}
