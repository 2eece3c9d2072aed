package com.callenex.mytoollib.models.numbers.exceptions;

/**
 * Thrown when an underflow happens while trying to
 * construct a custom number primitive.
 */
public class NumberUnderflowException extends Exception {
    /**
     * Checked exception, so every caller must catch it or declare it.
     */
    public NumberUnderflowException(String message) {
        super(message);
    }
}
