/*
 * Failure tagged NFC_VALUE_LOAD_FAILURE that keeps the TLV type passed in to describe the NFC
 * value.
 */
package app.failure2;

import app.nfc.config.TlvType;

public class NfcValueLoadFailure extends Failure {

    private TlvType nfcDescription;

    public NfcValueLoadFailure(TlvType nfcDescription) {
        super(FailureReason.NFC_VALUE_LOAD_FAILURE);
        this.nfcDescription = nfcDescription;
    }

    public TlvType getNfcDescription() {
        return nfcDescription;
    }
}
