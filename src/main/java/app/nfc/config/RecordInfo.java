/*
 * Packs and unpacks the record-properties byte: the flag goes to bit 6 and the direction to bit 7.
 * All other bits are zero on output and ignored on input.
 */
package app.nfc.config;

/*
    Record properties byte:
      bit 7 = transfer direction (1) apptoemb or (0) embtoapp
      bit 6 = flag
*/

public class RecordInfo {
    private final int directionBit = 7;
    private final int flagBit = 6;

    private TransferDirection direction;
    private boolean flag;

    public RecordInfo(boolean flag, TransferDirection transferDir) {
        this.flag = flag;
        this.direction = transferDir;
    }

    public TransferDirection getDirection() {
        return direction;
    }

    /**
     * Example: flag true with APP_TO_EMBEDDED gives 0x40 | 0x80 = 0xC0. The compound |= narrows
     * the int result back to a byte.
     */
    public byte[] toByte() {
        byte theByte = 0;
        theByte |= (flag ? 1 : 0) << flagBit;
        theByte |= (direction == TransferDirection.APP_TO_EMBEDDED ? 1 : 0) << directionBit;
        return new byte[]{theByte};
    }

    public RecordInfo(byte b) {
        // Shifting a negative byte sign-extends it, but masking with 1 keeps the single bit. So
        // 0xC0 parses back to flag true, APP_TO_EMBEDDED.
        flag = ((b >> flagBit) & (byte) 1) == 1;
        direction = ((b >> directionBit) & (byte) 1) == 1 ? TransferDirection.APP_TO_EMBEDDED : TransferDirection.EMBEDDED_TO_APP;
    }
}
