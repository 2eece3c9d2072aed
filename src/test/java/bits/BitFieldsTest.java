/*
 * Checks BitFields against 16-bit big-endian words: conversion from bytes and ints, signed and
 * unsigned readings, single-bit masks, and the static byte-array helpers.
 */
package bits;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BitFieldsTest {

    @Test
    public void registersAreBigEndianSixteenBitWords() {
        BitFields field = BitFields.fromBytes(new byte[]{0x12, 0x34});
        assertEquals(0x1234, field.toInt());
        // 0xAB1234 keeps only its low 16 bits, so the bytes come out as 0x12 then 0x34.
        assertArrayEquals(new byte[]{0x12, 0x34}, BitFields.fromInt(0xAB1234).getBytes());

        BitFields negative = BitFields.fromSigned(-2);
        assertEquals(-2, negative.getSignedValue());
        // -2 read as an unsigned 16-bit word is 65536 - 2 = 0xFFFE.
        assertEquals(0xFFFE, negative.getUnsignedValue());

        assertEquals(8, BitFields.bit(3).toInt());
        assertEquals(0x8000, BitFields.bit(15).getUnsignedValue());
    }

    @Test
    public void byteHelpersReorderAndPad() {
        assertArrayEquals(new byte[]{3, 2, 1}, BitFields.toBigEndian(new byte[]{1, 2, 3}));
        assertArrayEquals(new byte[]{0, 5}, BitFields.padToWord(new byte[]{5}));
        assertEquals(0x0102, BitFields.toInt(new byte[]{1, 2}));
    }
}
