package com.callenex.mytoollib.misc.exceptions;

/**
 * Gets thrown if the device has values for a device version not registered yet
 */
public class UnknownCallenexDeviceVersionException extends Exception {

    /**
     * Unlike the variant exception, no identifier is attached, only a message.
     */
    public UnknownCallenexDeviceVersionException(String message) {
        super(message);
    }
}
