package app.nfc3;

import app.nfc.config.Tlv;

public abstract class TlvComparator {
    /**
     * compares written tlv to read tlv
     *
     * @return true, if written tlv and read tlv match, false otherwise.
     */
    public static boolean tlvMatches(Tlv writtenTlv, Tlv readTlv) {
        // A null written TLV is a caller error and throws. A null read TLV is a plain mismatch.
        if (writtenTlv != null) {
            if(readTlv == null) {
                return false;
            }
            return writtenTlv.equals(readTlv);
        } else {
            throw new RuntimeException("Written tlv should be provided!");
        }
    }
}
