package com.callenex.mytoollib.misc.exceptions.nfc;

/**
 * Thrown if the CRC did not confirm the correctness of a data block
 */
public class ElvacoCrcException extends Exception {

    public ElvacoCrcException(String message) {
        super(message);
    }

    /**
     * Chaining the cause keeps the lower-level error's stack trace visible.
     */
    public ElvacoCrcException(String message, Throwable cause) {
        super(message, cause);
    }
}
