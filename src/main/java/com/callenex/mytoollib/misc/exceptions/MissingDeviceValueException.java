package com.callenex.mytoollib.misc.exceptions;

/**
 * Gets thrown if a value which has to be present is not present
 */
public class MissingDeviceValueException extends Exception {

    /**
     * Checked exception; which value was missing can only be stated in the message.
     */
    public MissingDeviceValueException(String message) {
        super(message);
    }
}
