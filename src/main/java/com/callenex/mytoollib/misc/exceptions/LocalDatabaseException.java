package com.callenex.mytoollib.misc.exceptions;

/**
 * Gets thrown if an error occurs while local altering database
 */
public class LocalDatabaseException extends Exception {

    /**
     * Message only; the database error that led here is not chained as a cause.
     */
    public LocalDatabaseException(String message) {
        super(message);
    }
}
