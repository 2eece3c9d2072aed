/*
 * Encodes and decodes a TLV length field in one of two forms: a single byte for lengths up to 254,
 * or a 0xFF marker followed by two length bytes. The constructor picks the form from the numeric
 * length, while read picks it from the first byte on the wire.
 */
package app.nfc.config;

import app.device.util.DeviceDataUtils;
import app.util.bits.UInt16;
import app.util.bits.UInt8;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.Objects;

public class TlvLength {
    /**
     * 254 is the largest single-byte length, which leaves 0xFF free to act as the long-form
     * marker.
     */
    private static final UInt8 maxShortForm = UInt8.clamped(254);

    private int length;
    private boolean isLongForm;

    public TlvLength(int length) {
        this.length = length;
        // Example: 254 stays short (1 byte), while 255 switches to long form (3 bytes).
        this.isLongForm = length > maxShortForm.intValue();
    }

    public static TlvLength read(ByteArrayInputStream bais) throws EOFException {
        byte[] byteArr = new byte[1];
        DeviceDataUtils.checkEqual(bais.read(byteArr, 0, 1), 1);

        UInt8 lengthPrefixByte = UInt8.fromBytes(byteArr);
        // A prefix of 0 to 254 is the length itself; only 0xFF leads to reading two more bytes.
        if (lengthPrefixByte.intValue() <= maxShortForm.intValue()) {
            return new TlvLength(lengthPrefixByte.intValue());
        } else {
            int length = readLongForm(bais);
            return new TlvLength(length);
        }
    }

    private static int readLongForm(ByteArrayInputStream bais) throws EOFException {
        byte[] longFormBytes = new byte[2];
        DeviceDataUtils.checkEqual(bais.read(longFormBytes, 0, 2), 2);
        return UInt16.fromBytes(longFormBytes).intValue();
    }

    public byte[] encode() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (this.isLongForm) {
            baos.write(0xFF);
            // Writes the marker, then both bytes of the UInt16. For example, a length of 300 takes
            // 3 bytes: 0xFF and then its two length bytes.
            baos.write(UInt16.clamped(this.length).toBytes(), 0, 2);
        } else {
            baos.write(this.length);
        }

        return baos.toByteArray();
    }

    public int getEncodedSize() {
        return this.isLongForm ? 3 : 1;
    }

    public int getValue() {
        return length;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TlvLength tlvLength = (TlvLength) o;

        // Compares the form flag too, although the constructor derives it from the length.
        return isLongForm == tlvLength.isLongForm && length == tlvLength.length;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isLongForm, length);
    }
}
