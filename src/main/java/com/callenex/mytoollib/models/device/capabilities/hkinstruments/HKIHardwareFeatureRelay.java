/*
 * Turns the device's relay code into no relays, one relay, two relays or UNKNOWN.
 */
package com.callenex.mytoollib.models.device.capabilities.hkinstruments;

import logging.Logger;

public enum HKIHardwareFeatureRelay {

    UNKNOWN(-1),
    NO(0),
    RELAYS_1(1),
    RELAYS_2(2);

    private final int value;

    HKIHardwareFeatureRelay(int value) { this.value=value; }

    /**
     * 0 to 2 map to NO, RELAYS_1 and RELAYS_2, and -1 matches UNKNOWN without a warning; any other
     * code, such as 3, is logged and also returns UNKNOWN.
     */
    public static HKIHardwareFeatureRelay parseDeviceIntegerValue(int deviceValue) {
        for (HKIHardwareFeatureRelay feature : HKIHardwareFeatureRelay.values()) {
            if (feature.getValue()==deviceValue)
                return feature;
        }
        Logger.warn("Unknown HKIHardwareFeatureRelay: %d", deviceValue);
        return UNKNOWN;
    }

    public int getValue() { return value; }
}
