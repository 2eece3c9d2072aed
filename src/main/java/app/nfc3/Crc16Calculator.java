/*
 * Computes a 16-bit CRC over a byte array, starting from 0xFFFF and folding in one byte at a time
 * with bitwise steps instead of a lookup table.
 */
package app.nfc3;

import app.util.bits.UInt16;

import java.io.ByteArrayInputStream;

public abstract class Crc16Calculator {

    /**
     * for byte array data computes crc16
     *
     * @return computed crc16
     */
    public static UInt16 computeCrc(byte[] byteArray) {

        ByteArrayInputStream in = new ByteArrayInputStream(byteArray);
        byte[] b = new byte[1];
        int crc16 = 0xFFFF;

        // Empty input skips the loop and yields 0xFFFF.
        while (in.read(b, 0, 1) > 0) {
            crc16 = updateCrc(crc16, b[0]);
        }

        return UInt16.clamped(crc16);
    }

    /**
     * updates crc16
     *
     * @return updated crc16
     */
    private static int updateCrc(int crc16, byte b) {
        // The compound XOR narrows to a byte, so only the low 8 bits of the CRC mix with the data;
        // the shift then drops those bits.
        b ^= crc16;
        crc16 >>= 8;

        // Each set bit XORs in a fixed 16-bit constant; because the shifted value is at most 0xFF,
        // the result stays within 0 to 0xFFFF.
        if ((b & 0x80) != 0)
            crc16 ^= 0x8408;
        if ((b & 0x40) != 0)
            crc16 ^= 0x4204;
        if ((b & 0x20) != 0)
            crc16 ^= 0x2102;
        if ((b & 0x10) != 0)
            crc16 ^= 0x1081;
        if ((b & 0x8) != 0)
            crc16 ^= 0x8c48;
        if ((b & 0x4) != 0)
            crc16 ^= 0x4624;
        if ((b & 0x2) != 0)
            crc16 ^= 0x2312;
        if ((b & 0x1) != 0)
            crc16 ^= 0x1189;

        return crc16;
    }
}
