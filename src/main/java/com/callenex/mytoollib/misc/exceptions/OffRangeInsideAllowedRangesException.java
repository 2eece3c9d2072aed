package com.callenex.mytoollib.misc.exceptions;

/**
 * Gets thrown if trying to access an off range which is inside the allowed ranges but shouldn't be
 */
public class OffRangeInsideAllowedRangesException extends Exception {

    /**
     * Checked exception; the offending range is not stored, only the message.
     */
    public OffRangeInsideAllowedRangesException(String message) {
        super(message);
    }
}
