package com.callenex.mytoollib.misc.exceptions.nfc;

/**
 * Thrown if it is assumed that an action would not be possible or prohibited because no power is
 * available
 */
public class ElvacoHasNoPowerException extends Exception {

    /**
     * Checked exception; may be raised on an assumption, before any action is attempted.
     */
    public ElvacoHasNoPowerException(String message) {
        super(message);
    }
}
