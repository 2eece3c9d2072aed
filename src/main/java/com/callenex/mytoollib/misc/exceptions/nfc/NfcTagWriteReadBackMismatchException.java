/*
 * Checked exception holding both the written Tlv and the Tlv read back, so a handler can compare
 * them.
 */
package com.callenex.mytoollib.misc.exceptions.nfc;

import app.nfc.config.Tlv;

/**
 * Is thrown if a write read back verification fails
 */

public class NfcTagWriteReadBackMismatchException extends Exception {

    private Tlv written;
    private Tlv readBack;

    /**
     * Argument order is written, then readBack; swapping them swaps what the two getters return.
     */
    public NfcTagWriteReadBackMismatchException(Tlv written, Tlv readBack, String message) {
        super(message);
        this.written = written;
        this.readBack = readBack;
    }

    public Tlv getReadBack() {
        return readBack;
    }

    public Tlv getWritten() {
        return written;
    }
}
