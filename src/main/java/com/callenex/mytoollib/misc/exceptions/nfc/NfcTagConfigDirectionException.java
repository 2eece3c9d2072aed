package com.callenex.mytoollib.misc.exceptions.nfc;

/**
 * Gets thrown when an unknown direction bit is given in the config
 */
public class NfcTagConfigDirectionException extends Exception {

    /**
     * Message only; the unknown direction bit value is not stored separately.
     */
    public NfcTagConfigDirectionException(String message) {
        super(message);
    }
}
