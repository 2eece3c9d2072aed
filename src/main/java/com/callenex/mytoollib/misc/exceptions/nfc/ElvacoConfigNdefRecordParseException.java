package com.callenex.mytoollib.misc.exceptions.nfc;

/**
 * Thrown if parsing a config NDEF record failed
 */
public class ElvacoConfigNdefRecordParseException extends Exception {

    public ElvacoConfigNdefRecordParseException(String message) {
        super(message);
    }

    /**
     * Use this overload to keep the underlying parse failure's stack trace as cause.
     */
    public ElvacoConfigNdefRecordParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
