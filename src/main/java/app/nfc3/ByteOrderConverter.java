/*
 * Static helpers that put a byte array into the order an EndianMode names: full reversal for LE, a
 * swap inside each byte pair for MODBUS_REG_ORIENTED_LE, and no change for BE.
 */
package app.nfc3;

import app.nfc.config.EndianMode;

import java.io.IOException;

import databuffer.ByteArrayWriter;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.NotImplementedException;

public abstract class ByteOrderConverter {
    /**
     * Same mapping as convertBytesOrder. BE returns the input array itself, while the other modes
     * return new arrays, so only a BE result shares later changes with the caller's array.
     */
    public static byte[] convertBytes(byte[] bytes, EndianMode byteOrder) {
        switch (byteOrder) {
            case LE:
                return reverseBytes(bytes);

            case MODBUS_REG_ORIENTED_LE:
                return reverseWordPairs(bytes);

            case BE:
                return bytes;

            default:
                // Any other EndianMode is rejected with NotImplementedException.
                throw new NotImplementedException("not implemented!");
        }
    }

    /**
     * converts byte order according to byteOrder
     *
     * @return byte array with converted byte order
     */
    public static byte[] convertBytesOrder(byte[] byteArray, EndianMode byteOrder) {
        switch (byteOrder) {
            case LE:
                return reverseBytes(byteArray);

            case MODBUS_REG_ORIENTED_LE:
                return reverseWordPairs(byteArray);

            case BE:
                return byteArray;

            default:
                throw new NotImplementedException("not implemented!");
        }
    }

    /**
     * converts entire byteArray
     * 0x0102030405 -> 0x0504030201
     *
     * @return converted byte order byteArray
     */
    private static byte[] reverseBytes(byte[] byteArray) {
        // Cloned first because ArrayUtils.reverse works in place and the input must stay
        // unchanged.
        byte[] reversedArray = ArrayUtils.clone(byteArray);
        ArrayUtils.reverse(reversedArray);
        return reversedArray;
    }

    /**
     * in each word pair (2 bytes) changes byte order
     * 0x01020304 -> 0x02010403
     *
     * @return converted byte order byteArray
     */
    private static byte[] reverseWordPairs(byte[] byteArray) {
        ByteArrayWriter writer = new ByteArrayWriter();

        for (int i = 0; i < byteArray.length; i += 2) {
            // subarray caps the end at the array length, so an odd trailing byte is kept as it is:
            // {1,2,3} becomes {2,1,3}.
            byte[] word = ArrayUtils.subarray(byteArray, i, i + 2);

            ArrayUtils.reverse(word);
            try {
                writer.write(word);
            } catch (IOException e) {
                // The writer's checked IOException is rethrown unchecked.
                throw new RuntimeException("Byte reversal failed!");
            }
        }

        return writer.toByteArray();
    }
}
