package com.callenex.mytoollib.misc.exceptions;

/**
 * Gets thrown if the beacon data for a WTR information does not contain the necessary parent ID
 * information
 */
public class InvalidWtrParentIdBeaconDataException extends Exception {

    /**
     * Checked exception; callers get the message text but not the offending beacon data.
     */
    public InvalidWtrParentIdBeaconDataException(String message) {
        super(message);
    }
}
