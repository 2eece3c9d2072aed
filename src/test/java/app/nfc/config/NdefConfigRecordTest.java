/*
 * Checks the byte layout of a configuration record built by ConfigRecordBuilder, its parse back
 * into an NdefConfigRecord, and the rejection of damaged input. record() builds one fixed record
 * with three TLVs, one of them longer than 254 bytes. The first test reads its header, TLV order,
 * terminator and CRC, then checks that parsing and re-serializing give identical bytes. The second
 * damages copies of that record in three ways, and the third reads the properties byte of a device
 * answer.
 */
package app.nfc.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.callenex.mytoollib.misc.exceptions.nfc.ElvacoConfigNdefRecordParseException;
import com.callenex.mytoollib.misc.exceptions.nfc.ElvacoCrcException;
import com.callenex.mytoollib.misc.exceptions.nfc.UnknownElvacoConfigTargetException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.nfc3.Crc16Calculator;

/** The NDEF configuration record that the app and an NFC device exchange. */
@RunWith(RobolectricTestRunner.class)
public class NdefConfigRecordTest {

    private static Tlv tlv(int tag, byte[] value) {
        // The length always matches the size of the value it is given.
        return new Tlv(TlvType.fromTag((byte) tag), new TlvLength(value.length), value);
    }

    /**
     * A fresh array on each call lets a test corrupt its own copy without affecting the comparison
     * copies.
     */
    private static byte[] record() {
        byte[] longValue = new byte[300];
        Arrays.fill(longValue, (byte) 7);
        return new ConfigRecordBuilder()
                .setTarget(ConfigTarget.CMI4190)
                .setRecordInfo(new RecordInfo(false, TransferDirection.APP_TO_EMBEDDED))
                .addTlv(tlv(0x1B, new byte[]{(byte) 0x80, 0x25, 0, 0}))
                .addTlv(tlv(0x1A, longValue))
                .addTlv(tlv(0x0A, new byte[]{5}))
                .build().toBytes();
    }

    @Test
    public void buildsTheLayoutTheDeviceReadsAndParsesItBack() throws Exception {
        byte[] bytes = record();

        // target, properties (bit 7: app to device), TLV byte count little endian
        assertEquals(44, bytes[0]);
        assertEquals((byte) 0x80, bytes[1]);
        // The TLVs take 314 bytes. The 0x0A TLV is tag, length and value (3). The 300-byte value
        // needs the tag plus a 3-byte length (4 + 300). The 0x1B TLV is tag, length and 4 bytes
        // (6). The terminator adds 1. With 4 header bytes and 2 CRC bytes the record is 320 bytes
        // long, and 314 = 0x013A is stored as 0x3A 0x01.
        int tlvBytes = 3 + (4 + 300) + 6 + 1;
        assertEquals(tlvBytes, (bytes[2] & 0xFF) | (bytes[3] & 0xFF) << 8);
        assertEquals(4 + tlvBytes + 2, bytes.length);
        // tag 10 goes first, the terminator last; a value over 254 bytes has the long length form
        assertArrayEquals(new byte[]{0x0A, 1, 5}, Arrays.copyOfRange(bytes, 4, 7));
        assertEquals((byte) 0xFE, bytes[bytes.length - 3]);
        // The long form is 0xFF followed by the length in little endian, so 300 = 0x012C gives
        // 0x2C 0x01; the match must lie past index 0, which holds the target.
        int longTlv = indexOf(bytes, new byte[]{0x1A, (byte) 0xFF, 0x2C, 0x01});
        assertTrue(longTlv > 0);
        // CRC16 over everything before it, little endian
        int crc = Crc16Calculator.computeCrc(Arrays.copyOf(bytes, bytes.length - 2)).intValue();
        assertEquals(crc, (bytes[bytes.length - 2] & 0xFF) | (bytes[bytes.length - 1] & 0xFF) << 8);

        NdefConfigRecord parsed = NdefConfigRecord.parse(bytes);
        assertEquals(ConfigTarget.CMI4190, parsed.getTarget());
        assertEquals(TransferDirection.APP_TO_EMBEDDED, parsed.getRecordInfo().getDirection());
        // Three data TLVs plus the terminator make four.
        assertEquals(4, parsed.getTlvs().size());
        assertTrue(parsed.getTlvs().contains(Tlv.terminatorTlv));
        assertArrayEquals(record(), parsed.toBytes());
    }

    @Test
    public void rejectsABadChecksumATruncatedRecordAndAnUnknownTarget() throws Exception {
        byte[] corrupted = record();
        // Byte 6 is the value 5 of the 0x0A TLV; flipping its low bit turns it into 4, while the
        // stored CRC stays unchanged.
        corrupted[6] ^= 1;
        try {
            NdefConfigRecord.parse(corrupted);
            fail("bad CRC accepted");
        } catch (ElvacoCrcException expected) {
        }

        try {
            // Twenty bytes end inside the 300-byte value.
            NdefConfigRecord.parse(Arrays.copyOf(record(), 20));
            fail("truncated record accepted");
        } catch (ElvacoConfigNdefRecordParseException expected) {
        }

        byte[] otherTarget = record();
        // Changing the target also breaks the CRC, which covers byte 0; getting the target
        // exception shows that the target is checked before the checksum.
        otherTarget[0] = 7;
        try {
            NdefConfigRecord.parse(otherTarget);
            fail("unknown target accepted");
        } catch (UnknownElvacoConfigTargetException expected) {
        }
    }

    @Test
    public void readsTheDirectionAndFlagOfTheDevicesAnswer() {
        RecordInfo answer = new RecordInfo((byte) 0x40);
        // 0x40 reads as device to app, the opposite of the 0x80 in the built record; both 0x40 and
        // 0xC0 are written back unchanged.
        assertEquals(TransferDirection.EMBEDDED_TO_APP, answer.getDirection());
        assertArrayEquals(new byte[]{0x40}, answer.toByte());
        assertArrayEquals(new byte[]{(byte) 0xC0}, new RecordInfo((byte) 0xC0).toByte());
    }

    private static int indexOf(byte[] data, byte[] part) {
        // Compares each window of part's length in turn and returns -1 when no window matches.
        for (int i = 0; i + part.length <= data.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return i;
            }
        }
        return -1;
    }
}
