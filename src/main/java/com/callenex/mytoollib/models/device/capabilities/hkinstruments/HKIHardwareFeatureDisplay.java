/*
 * Turns the device's display flag into NO, YES or UNKNOWN.
 */
package com.callenex.mytoollib.models.device.capabilities.hkinstruments;

import logging.Logger;

public enum HKIHardwareFeatureDisplay {

    UNKNOWN(-1),
    NO(0),
    YES(1);

    private final int value;

    HKIHardwareFeatureDisplay(int value) { this.value=value; }

    /**
     * 0 and 1 map to NO and YES, and -1 matches UNKNOWN without a warning; any other value, such
     * as 2, is logged and also returns UNKNOWN.
     */
    public static HKIHardwareFeatureDisplay parseDeviceIntegerValue(int deviceValue) {
        for (HKIHardwareFeatureDisplay feature : HKIHardwareFeatureDisplay.values()) {
            if (feature.getValue()==deviceValue)
                return feature;
        }
        Logger.warn("Unknown AVTHardwareFeatureDisplay: %d", deviceValue);
        return UNKNOWN;
    }

    public int getValue() { return value; }
}
