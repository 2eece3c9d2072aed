/*
 * Checked exception carrying only a caller-supplied message, with no cause.
 */
package com.callenex.mytoollib.misc.exceptions;

public class NotIncrementDecrementableValueException extends Exception {

    public NotIncrementDecrementableValueException(String message) {
        super(message);
    }
}
