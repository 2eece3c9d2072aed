package com.callenex.mytoollib.models.numbers.exceptions;

/**
 * Thrown when an overflow happens while trying to
 * construct a custom number primitive.
 */
public class NumberOverflowException extends Exception {
    /**
     * Checked exception, so every caller must catch it or declare it.
     */
    public NumberOverflowException(String message) {
        super(message);
    }
}
