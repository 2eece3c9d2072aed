/*
 * Turns the device's autozero flag into NO, YES or UNKNOWN.
 */
package com.callenex.mytoollib.models.device.capabilities.hkinstruments;

import logging.Logger;

public enum HKIHardwareFeatureAutozero {

    UNKNOWN(-1),
    NO(0),
    YES(1);

    private final int value;

    HKIHardwareFeatureAutozero(int value) { this.value=value; }

    /**
     * 0 and 1 map to NO and YES, and -1 matches UNKNOWN without a warning; any other value, such
     * as 5, is logged and also returns UNKNOWN.
     */
    public static HKIHardwareFeatureAutozero parseDeviceIntegerValue(int deviceValue) {
        for (HKIHardwareFeatureAutozero feature : HKIHardwareFeatureAutozero.values()) {
            if (feature.getValue()==deviceValue)
                return feature;
        }
        Logger.warn("Unknown HKIHardwareFeatureAutozero: %d", deviceValue);
        return UNKNOWN;
    }

    public int getValue() { return value; }
}
