/*
 * Turns the device's RS485 flag into NO, YES or UNKNOWN.
 */
package com.callenex.mytoollib.models.device.capabilities.hkinstruments;

import logging.Logger;

public enum HKIHardwareFeatureRS485 {

    UNKNOWN(-1),
    NO(0),
    YES(1);

    private final int value;

    HKIHardwareFeatureRS485(int value) { this.value=value; }

    /**
     * 0 and 1 map to NO and YES, and -1 matches UNKNOWN without a warning; any other value, such
     * as 4, is logged and also returns UNKNOWN.
     */
    public static HKIHardwareFeatureRS485 parseDeviceIntegerValue(int deviceValue) {
        for (HKIHardwareFeatureRS485 feature : HKIHardwareFeatureRS485.values()) {
            if (feature.getValue()==deviceValue)
                return feature;
        }
        Logger.warn("Unknown AVTHardwareFeatureRS485: %d", deviceValue);
        return UNKNOWN;
    }

    public int getValue() { return value; }
}
