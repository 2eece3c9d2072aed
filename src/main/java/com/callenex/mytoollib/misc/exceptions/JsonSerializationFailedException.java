package com.callenex.mytoollib.misc.exceptions;

/**
 * Is thrown if conversion to or from JSON failed
 */
public class JsonSerializationFailedException extends Exception {

    /**
     * No cause constructor, so any underlying failure cannot be attached as a cause.
     */
    public JsonSerializationFailedException(String message) {
        super(message);
    }
}
