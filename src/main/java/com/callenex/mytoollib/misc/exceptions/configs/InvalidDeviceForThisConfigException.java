package com.callenex.mytoollib.misc.exceptions.configs;

import app.device.wireless.DeviceIdentifier;

/**
 * Gets thrown if config file does not match the device with which the config file is being used
 */
public class InvalidDeviceForThisConfigException extends Exception {

    private DeviceIdentifier expectedDevice;
    private DeviceIdentifier actualDevice;

    /**
     * Takes actual before expected, opposite to field order; passes no message, so getMessage() is
     * null.
     */
    public InvalidDeviceForThisConfigException(DeviceIdentifier actualDevice, DeviceIdentifier expectedDevice) {
        this.actualDevice = actualDevice;
        this.expectedDevice = expectedDevice;
    }

    public DeviceIdentifier getExpectedDevice() {
        return expectedDevice;
    }

    public DeviceIdentifier getActualDevice() {
        return actualDevice;
    }
}
