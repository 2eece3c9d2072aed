package com.callenex.mytoollib.misc.exceptions;

/**
 * Gets thrown if no bit in a battery change flag is applicable
 */
public class BatteryChangeBitNotApplicableException extends Exception {

    /**
     * Checked exception; the message is the only detail carried to callers.
     */
    public BatteryChangeBitNotApplicableException(String message) {
        super(message);
    }

}
