package com.callenex.mytoollib.misc.exceptions.nfc;

/**
 * Is thrown if the config got a target value which the app does not know
 */
public class UnknownElvacoConfigTargetException extends Exception {

    /**
     * Message only; the unrecognized target value is not stored as a field.
     */
    public UnknownElvacoConfigTargetException(String message) {
        super(message);
    }
}
