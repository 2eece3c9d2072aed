/*
 * Checked exception carrying only a caller-supplied message, with no cause.
 */
package com.callenex.mytoollib.misc.exceptions;

public class NotOptionValueException extends Exception {
    public NotOptionValueException(String message) {
        super(message);
    }
}
