package bits;

import java.util.Arrays;

/**
 * Raw register data as big-endian bytes, the order Modbus puts on the wire: a register is two
 * bytes, high byte first; bit fields that span several registers keep all their bytes.
 */
public class BitFields {

    private final byte[] bytes;

    private BitFields(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Big-endian bytes, copied. */
    public static BitFields fromBytes(byte[] bytes) {
        return new BitFields(bytes.clone());
    }

    /** One register holding the low 16 bits of value. */
    public static BitFields fromInt(int value) {
        return new BitFields(new byte[]{(byte) (value >> 8), (byte) value});
    }

    public static BitFields fromValue(int value) {
        return fromInt(value);
    }

    public static BitFields fromUnsigned(int value) {
        return fromInt(value);
    }

    /** One register holding value in two's complement, e.g. -1 gives 0xFFFF. */
    public static BitFields fromSigned(int value) {
        return fromInt(value);
    }

    /** One register with only the given bit set, bit 0 being the least significant. */
    public static BitFields bit(int index) {
        return fromInt(1 << index);
    }

    /** Reads the bytes as one unsigned big-endian number, e.g. {0x12, 0x34} gives 0x1234. */
    public static int toInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** Reverses little-endian bytes into big-endian order, in a copy. */
    public static byte[] toBigEndian(byte[] littleEndian) {
        byte[] out = new byte[littleEndian.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = littleEndian[littleEndian.length - 1 - i];
        }
        return out;
    }

    /** Puts a zero high byte before an odd byte, making whole registers, e.g. {0x05} gives {0x00, 0x05}. */
    public static byte[] padToWord(byte[] data) {
        if (data.length % 2 == 0) {
            return data;
        }
        byte[] out = new byte[data.length + 1];
        System.arraycopy(data, 0, out, 1, data.length);
        return out;
    }

    public int toInt() {
        return toInt(bytes);
    }

    public int intValue() {
        return toInt();
    }

    /** The first register read as unsigned, 0..65535. */
    public int getUnsignedValue() {
        return getSignedValue() & 0xFFFF;
    }

    /** The first register read as signed, -32768..32767. */
    public int getSignedValue() {
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes.length > 1 ? bytes[1] & 0xFF : 0));
    }

    /** The first register's two bytes, high byte first. */
    public byte[] getRawValue() {
        return Arrays.copyOf(bytes, 2);
    }

    public byte[] getBytes() {
        return bytes.clone();
    }

    public byte[] toBytes() {
        return getBytes();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("0x");
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
