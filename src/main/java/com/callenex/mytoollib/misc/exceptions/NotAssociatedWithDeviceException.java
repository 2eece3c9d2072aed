package com.callenex.mytoollib.misc.exceptions;

/**
 * Gets thrown when the user tries to access stuff which is related to a device and a parameter
 * without being associated with a device
 */
public class NotAssociatedWithDeviceException extends Exception {

    /**
     * Checked exception with message only; no device or parameter state is attached.
     */
    public NotAssociatedWithDeviceException(String message) {
        super(message);
    }

}
