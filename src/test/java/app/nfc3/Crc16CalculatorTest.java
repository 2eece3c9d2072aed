package app.nfc3;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The CRC that guards the NFC configuration records (NdefConfigRecord). */
public class Crc16CalculatorTest {

    @Test
    public void computesTheCheckValueOfTheReflected0x1021CrcWithoutFinalXor() {
        // CRC-16 with poly 0x1021 reflected (0x8408), init 0xFFFF, no final XOR: check value 0x6F91
        assertEquals(0x6F91, Crc16Calculator.computeCrc("123456789".getBytes(StandardCharsets.US_ASCII)).intValue());
    }
}
