package bitfield;

/**
 * Builds and indexes bit field data held as Modbus registers: two bytes per register, high byte
 * first, as the registers' bytes are joined. Bit number 0 is the least significant bit of the
 * first register, bit 16 the least significant bit of the second register, and so on.
 */
public class BitFieldFactory {

    /** All bits clear, for the given number of 16-bit registers. */
    public static byte[] createForRegisters(int registerCount) {
        return new byte[registerCount * 2];
    }

    /** One register holding the low 16 bits of value. */
    public static byte[] fromValue(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** Index of the byte that holds bitNumber, e.g. bit 0 is in byte 1 and bit 8 in byte 0. */
    public static int getByteIndex(byte[] bitField, int bitNumber) {
        return (bitNumber / 16) * 2 + ((bitNumber % 16) < 8 ? 1 : 0);
    }

    /** Position of bitNumber inside its byte, 0 being the least significant. */
    public static int getBitIndex(int bitNumber) {
        return bitNumber % 8;
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** Bytes as two-digit lower case hex numbers separated by spaces, e.g. "0a ff". */
    public static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                hex.append(' ');
            }
            hex.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return hex.toString();
    }
}
