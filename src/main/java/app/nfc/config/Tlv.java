/*
 * Represents one tag-length-value item of a config payload and handles its wire form. read takes a
 * tag byte and looks up its TlvType. For recognized types it then reads a length field and that
 * many value bytes; other types yield a one-byte, tag-only item. encode writes the same parts
 * back, and getEncodedSize reports their byte count, which the payload parser uses to track how
 * much is left. Equality covers type, length field and value contents, so a Tlv works as a set
 * element.
 */
package app.nfc.config;

import app.device.util.DeviceDataUtils;
import app.strings.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public class Tlv {

    /**
     * Tag-only items with neither length nor value; each encodes to its tag byte alone.
     */
    public static final Tlv nullTlv = new Tlv(TlvType.NULL_TYPE, null, null);
    public static final Tlv terminatorTlv = new Tlv(TlvType.TERMINATOR_TYPE, null, null);

    private TlvType type;

    private TlvLength lengthField;

    // may be null if it's a special TLV
    private byte[] value;

    public Tlv(TlvType type, TlvLength length, byte[] value) {
        // A value requires a length, a positive length requires a value, and when both are present
        // their sizes must agree. A zero length with a null value passes.
        validate(length, value);

        this.type = type;
        this.lengthField = length;
        this.value = value;
    }

    private void validate(TlvLength length, byte[] value) {
        if (length == null && value != null) {
            throw new RuntimeException("Tlv should not have data if it doesn't have length!");
        }

        if (length != null && length.getValue() > 0 && value == null) {
            throw new RuntimeException("Tlv should have value if a non-zero length is provided!");
        }

        if (length != null && value != null && length.getValue() != value.length) {
            throw new RuntimeException("Tlv length should match the payload data byte amount");
        }
    }


    public static Tlv read(ByteArrayInputStream bais) throws EOFException {
        byte tagByte = readTypeByte(bais);
        TlvType type = TlvType.fromTag(tagByte);
        // Types built with recognized false, such as the null and terminator types, carry no
        // length on the wire, so only the tag is consumed. Tags missing from the registry come
        // back as unknown types that still read a length and value.
        if (type.isRecognized()) {
            TlvLength length = TlvLength.read(bais);
            byte[] value = readValue(bais, length);
            return new Tlv(type, length, value);
        } else {
            return new Tlv(type, null, null);
        }
    }

    private static byte[] readValue(ByteArrayInputStream bais, TlvLength length) throws EOFException {
        // Allocates exactly the declared length; a length of 0 gives an empty array, not null.
        byte[] value = new byte[length.getValue()];
        DeviceDataUtils.checkEqual(bais.read(value, 0, length.getValue()), length.getValue());
        return value;
    }

    private static byte readTypeByte(ByteArrayInputStream bais) throws EOFException {
        byte[] byteValue = new byte[1];
        DeviceDataUtils.checkEqual(bais.read(byteValue, 0, 1), 1);
        return byteValue[0];
    }

    public TlvLength getLengthField() {
        return lengthField;
    }

    /**
     * Example: a short-form length of 3 counts 1 tag + 1 length + 3 value bytes = 5. The
     * terminator counts 1.
     */
    public int getEncodedSize() {
        int ret = 0;

        if (lengthField != null) {
            ret += lengthField.getEncodedSize();
        }

        if (value != null) {
            ret += value.length;
        }

        ret++; // type byte

        return ret;
    }


    public byte[] encode() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(type.toBytes());

            if (lengthField != null) {
                baos.write(lengthField.encode());
            }

            if (value != null) {
                baos.write(value);
            }

            return baos.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("Should not be possible. BAOS is declared to throw IOException due to Java antics.");
        }
    }

    public TlvType getType() {
        return type;
    }

    public byte[] getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Tlv tlv = (Tlv) o;

        // Arrays.equals compares value contents, and two null values count as equal.
        return type.equals(tlv.type) &&
                Objects.equals(lengthField, tlv.lengthField) &&
                Arrays.equals(value, tlv.value);
    }

    @Override
    public int hashCode() {

        // Uses Arrays.hashCode so equal contents hash alike, keeping hashCode consistent with
        // equals.
        int result = Objects.hash(type, lengthField);
        result = 31 * result + Arrays.hashCode(value);
        return result;
    }

    @Override
    public String toString() {
        return "Tlv{" +
                "type=" + AppUtils.byteToHex(type.getTagByte()) +
                ", length=" + (lengthField != null ? lengthField.getValue() : "NULL") +
                ", value=" + (value != null ? AppUtils.bytesToHex(value) : "NULL") +
                '}';
    }
}
