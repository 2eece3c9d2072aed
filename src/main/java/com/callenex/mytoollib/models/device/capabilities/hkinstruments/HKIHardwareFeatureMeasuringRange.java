/*
 * Turns the device's measuring range code into one of three range constants, or into UNKNOWN when
 * the code is not recognized.
 */
package com.callenex.mytoollib.models.device.capabilities.hkinstruments;

import logging.Logger;

public enum HKIHardwareFeatureMeasuringRange {

    UNKNOWN(-1),
    MINUS500TO500(0),
    ZEROTO2500(1),
    ZEROTO7000(2);

    private final int value;

    HKIHardwareFeatureMeasuringRange(int value) { this.value=value; }

    /**
     * 0, 1 and 2 map to the three ranges, and -1 matches UNKNOWN without a warning; any other
     * code, such as 3, is logged and also returns UNKNOWN.
     */
    public static HKIHardwareFeatureMeasuringRange parseDeviceIntegerValue(int deviceValue) {
        for (HKIHardwareFeatureMeasuringRange feature : HKIHardwareFeatureMeasuringRange.values()) {
            if (feature.getValue()==deviceValue)
                return feature;
        }
        Logger.warn("Unknown HKIHardwareFeatureMeasurementRange: %d", deviceValue);
        return UNKNOWN;
    }

    public int getValue() { return value; }
}
