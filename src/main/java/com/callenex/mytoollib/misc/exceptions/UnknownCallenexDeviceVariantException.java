package com.callenex.mytoollib.misc.exceptions;

import app.device.wireless.DeviceIdentifier;

/**
 * Gets thrown if the device has values for a device variant not registered yet
 */
public class UnknownCallenexDeviceVariantException extends Exception {

    /**
     * Kept exactly as passed, including null, so handlers can report the unregistered variant.
     */
    private DeviceIdentifier variant;

    public UnknownCallenexDeviceVariantException(String message, DeviceIdentifier variant) {
        super(message);
        this.variant = variant;
    }

    public DeviceIdentifier getVariant() {
        return variant;
    }
}
