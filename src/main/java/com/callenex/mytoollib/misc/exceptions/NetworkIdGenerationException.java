package com.callenex.mytoollib.misc.exceptions;

/**
 * Thrown on network ID generation errors.
 */
public class NetworkIdGenerationException extends Exception {

    /**
     * Checked exception; the message is the only description of the generation failure.
     */
    public NetworkIdGenerationException(String message) {
        super(message);
    }

}
