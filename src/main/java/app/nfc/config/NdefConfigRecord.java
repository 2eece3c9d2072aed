/*
 * Parses and produces the binary config record described below: a target byte, a record-info byte,
 * a two-byte payload length, the TLV payload and a two-byte CRC16. parse reads these fields in
 * order from one stream and rebuilds the TLV set from the payload slice. It then recomputes the
 * CRC over all but the last two bytes of the input array and compares it with the stored value.
 * toBytes works the other way: it sorts the TLVs into a fixed tag order, prefixes the payload
 * length and appends a CRC over everything written before it. An EOFException from any read step
 * is rethrown as a parse exception.
 */
package app.nfc.config;

import logging.Logger;
import app.device.util.DeviceDataUtils;
import app.nfc3.Crc16Calculator;
import app.strings.AppUtils;
import app.util.bits.UInt16;
import app.util.bits.UInt8;
import com.callenex.mytoollib.misc.exceptions.nfc.ElvacoConfigNdefRecordParseException;
import com.callenex.mytoollib.misc.exceptions.nfc.ElvacoCrcException;
import com.callenex.mytoollib.misc.exceptions.nfc.UnknownElvacoConfigTargetException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;

/*
    First byte is the config target code.

    The second byte has record properties:
      bit 7 = transfer direction (1) apptoemb (0) embtoapp
      bit 6 = flag

    Next two bytes represent payload length = number of following payload bytes.

    The payload is composed of TLVs and is followed by a two-byte CRC16 computed over all preceding bytes.
*/
public class NdefConfigRecord {

    private ConfigTarget target;

    private RecordInfo recordInfo;
    /**
     * Held as a set, so equal TLVs appear once; an order is imposed only when serializing.
     */
    private Set<Tlv> tlvs;


    /**
     * Keeps the given set itself, so later addTlv calls also change the caller's set.
     */
    public NdefConfigRecord(ConfigTarget target, RecordInfo recordInfo, Set<Tlv> tlvs) {
        this.target = target;
        this.recordInfo = recordInfo;
        this.tlvs = tlvs;
    }

    public NdefConfigRecord(ConfigTarget target, RecordInfo recordInfo) {
        this.target = target;
        this.recordInfo = recordInfo;
        this.tlvs = new HashSet<>();
    }

    /**
     * The target is checked before anything else is read, so an unknown device aborts early. The
     * CRC check runs last on the whole input array and covers all but its final two bytes, so the
     * array must end exactly at the stored checksum.
     */
    public static NdefConfigRecord parse(byte[] ndefRecord) throws ElvacoConfigNdefRecordParseException, ElvacoCrcException, UnknownElvacoConfigTargetException {
        if (ndefRecord == null) {
            throw new ElvacoConfigNdefRecordParseException("Null byte array! Cannot parse configuration!");
        }
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(ndefRecord);

            ConfigTarget target = readTarget(bais);

            if (target == ConfigTarget.UNKNOWN) {
                throw new UnknownElvacoConfigTargetException("Config record target is an unknown Acme device!");
            }

            RecordInfo recordInfo = readRecordInfo(bais);
            UInt16 payloadLength = readPayloadLength(bais);

            Logger.debug("Payload length: %d", payloadLength.intValue());

            Set<Tlv> tlvs = readTlvs(bais, payloadLength);

            UInt16 expectedCrc = readChecksum(bais);
            Logger.debug("Checksum: %s", AppUtils.bytesToHex(expectedCrc.toBytes()));

            verifyCrc(ndefRecord, expectedCrc);

            return new NdefConfigRecord(target, recordInfo, tlvs);
        } catch (EOFException e) {
            throw new ElvacoConfigNdefRecordParseException("Not enough bytes available to parse the config record", e);
        } catch (ElvacoCrcException e) {
            throw new ElvacoCrcException("CRC validation failed!", e);
        }
    }

    /**
     * Writes each TLV's encoding back to back in sortTlvs order. The result is the payload whose
     * length toBytes writes in front of it.
     */
    private byte[] serializeTlvs() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        List<Tlv> tlvsSorted = sortTlvs(this.tlvs);

        for (Tlv tlv : tlvsSorted) {
            baos.write(tlv.encode());
        }

        return baos.toByteArray();
    }

    private static UInt16 readChecksum(ByteArrayInputStream bais) throws EOFException {
        byte[] checksumBytes = new byte[2];
        int checksumEndIdx = 2;
        DeviceDataUtils.checkEqual(bais.read(checksumBytes, 0, checksumEndIdx), checksumEndIdx);
        return UInt16.fromBytes(checksumBytes);
    }

    private static ConfigTarget readTarget(ByteArrayInputStream bais) throws EOFException {
        byte[] targetCode = new byte[1];
        DeviceDataUtils.checkEqual(bais.read(targetCode, 0, 1), 1);
        // The target byte is read as unsigned through UInt8. For example, 0x22 gives 34 and
        // resolves to CMA11L.
        return ConfigTarget.fromCode(UInt8.fromBytes(targetCode).intValue());
    }

    private static RecordInfo readRecordInfo(ByteArrayInputStream bais) throws EOFException {
        byte[] recordInfoByte = new byte[1];
        DeviceDataUtils.checkEqual(bais.read(recordInfoByte, 0, 1), 1);
        // Only bits 7 and 6 of this byte are kept; RecordInfo ignores the rest.
        return new RecordInfo(recordInfoByte[0]);
    }

    /**
     * Reads exactly payloadLength bytes first and decodes TLVs from that slice alone, so TLV
     * parsing cannot run into the CRC bytes. A payload length of 0 skips the loop and returns an
     * empty set.
     */
    private static Set<Tlv> readTlvs(ByteArrayInputStream bais, UInt16 payloadLength) throws EOFException {
        int tlvPayloadLen = payloadLength.intValue();
        byte[] tlvs = new byte[tlvPayloadLen];
        int read = bais.read(tlvs, 0, tlvPayloadLen);

        DeviceDataUtils.checkEqual(read, tlvPayloadLen);

        Set<Tlv> ret = new HashSet<>();

        ByteArrayInputStream tlvsIS = new ByteArrayInputStream(tlvs);

        while (read > 0) {
            Tlv tlv = Tlv.read(tlvsIS);
            // Counts down the bytes left by each TLV's encoded size. For example, a 5-byte payload
            // holding a TLV with tag, length 2 and two value bytes (4 bytes) plus a one-byte
            // terminator reaches 0 and stops.
            read -= tlv.getEncodedSize();
            ret.add(tlv);
        }

        return ret;
    }

    private static UInt16 readPayloadLength(ByteArrayInputStream bais) throws EOFException {
        byte[] payloadLengthBytes = new byte[2];
        DeviceDataUtils.checkEqual(bais.read(payloadLengthBytes, 0, 2), 2);
        return UInt16.fromBytes(payloadLengthBytes);
    }

    /**
     * Sorts by rank, and Collections.sort is stable. Tag 10 comes first, then every unlisted tag
     * (rank 2), then tags 5, 32 and 34, and last the terminator, whose 0xFE tag reads as the
     * signed byte -2. TLVs sharing rank 2 keep the set's iteration order, which a HashSet does not
     * fix.
     */
    private List<Tlv> sortTlvs(Set<Tlv> tlvs) {
        List<Tlv> tlvsSorted = new ArrayList<>(tlvs);

        Collections.sort(tlvsSorted, new Comparator<Tlv>() {
            // Serialization order by tag byte; the terminator goes last
            private int rank(Tlv tlv) {
                Byte tag = tlv.getType().getTagByte();

                if (tag == 10) {
                    return 1;
                }

                if (tag == 5) {
                    return 3;
                }

                if (tag == 32) {
                    return 4;
                }

                if (tag == 34) {
                    return 5;
                }

                if (tag == -2) {
                    return 6;
                }

                return 2;
            }

            @Override
            public int compare(Tlv tlv1, Tlv tlv2) {
                return Integer.compare(rank(tlv1), rank(tlv2));
            }
        });

        return tlvsSorted;
    }

    private static void verifyCrc(byte[] ndefRecord, UInt16 expectedCrc) throws ElvacoCrcException {
        // The subarray drops the final two bytes, the stored CRC. The computed value therefore
        // covers the target through the payload, the same span toBytes hashes.
        UInt16 actualCrc = Crc16Calculator.computeCrc(ArrayUtils.subarray(ndefRecord, 0, ndefRecord.length - 2));
        Logger.debug("Calculated crc: %s, expected: %s", AppUtils.bytesToHex(actualCrc.toBytes()), AppUtils.bytesToHex(expectedCrc.toBytes()));
        if (!actualCrc.equals(expectedCrc)) {
            throw new ElvacoCrcException("CRC checksum mismatch! expected: " +
                    AppUtils.bytesToHex(expectedCrc.toBytes()) + ", actual: " + AppUtils.bytesToHex(actualCrc.toBytes()));
        }
    }

    public void addTlv(Tlv tlv) {
        tlvs.add(tlv);
    }

    public ConfigTarget getTarget() {
        return target;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    /**
     * Writes in order: target, record info, payload length, payload, then the CRC. The CRC is
     * computed from the bytes already in the stream, so it has to be appended last.
     */
    public byte[] toBytes() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(this.target.toBytes());
            baos.write(this.recordInfo.toByte());
            byte[] tlvsBytes = this.serializeTlvs();
            baos.write(UInt16.clamped(tlvsBytes.length).toBytes());
            baos.write(tlvsBytes);
            byte[] crcBytes = Crc16Calculator.computeCrc(baos.toByteArray()).toBytes();
            baos.write(crcBytes);
            return baos.toByteArray();
        } catch (IOException e) {
            // ByteArrayOutputStream writes to memory; write(byte[]) declares IOException but is
            // not expected to throw here.
            throw new RuntimeException("BAOS throws IOException due to Java antics. Shouldn't ever happen.");
        }
    }

    public Set<Tlv> getTlvs() {
        return tlvs;
    }
}
