/*
 * Checked exception that keeps the TlvType involved alongside the message, exposed through
 * getTagData.
 */
package com.callenex.mytoollib.misc.exceptions.nfc;

import app.nfc.config.TlvType;

public class NfcTagDataParseException extends Exception {

    /**
     * Stored as passed, with no null check.
     */
    private TlvType tagData;

    public NfcTagDataParseException(TlvType tagData, String message) {
        super(message);
        this.tagData = tagData;
    }

    public TlvType getTagData() {
        return tagData;
    }
}
