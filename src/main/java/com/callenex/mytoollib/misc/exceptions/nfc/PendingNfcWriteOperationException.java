package com.callenex.mytoollib.misc.exceptions.nfc;

/**
 * Is thrown if the application tries to write data to the NFC card where other write operation is
 * still pending.
 */
public class PendingNfcWriteOperationException extends Exception{

    /**
     * Checked exception carrying only a message; the pending write is not referenced.
     */
    public PendingNfcWriteOperationException(String message) {
        super(message);
    }
}
