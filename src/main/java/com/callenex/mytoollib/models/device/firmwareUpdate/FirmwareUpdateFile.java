/*
 * Wraps the raw bytes of a firmware update file and reads its fixed header and data packets. The
 * constructor validates the bytes at once, so every instance has at least a full 256-byte header
 * and the expected marker in bytes 4 to 7. Header fields are read on demand as big-endian integers
 * at fixed offsets, and the data area after the header is sliced into numbered 128-byte packets
 * for transfer.
 */
package com.callenex.mytoollib.models.device.firmwareUpdate;

import app.util.bits.UInt16;
import app.util.bits.UInt32;

import com.callenex.mytoollib.misc.exceptions.NotCallenexFirmwareException;

import java.io.Serializable;
import java.util.Arrays;

public class FirmwareUpdateFile implements Serializable {

    private byte[] firmwareBytes; // the byte content of the complete firmware file.

    private static final int CRC_CALCULATION_START_OFFSET = 4;

    private static final int FAIL_FAST_OFFSET = 4;
    private static final int EXPECTED_CRC_OFFSET = 0;
    private static final int FILE_VERSION_OFFSET = 8;
    private static final int ID_OFFSET = 128;
    private static final int VERSION_OFFSET = 132;
    private static final int PACKET_LENGTH_OFFSET = 136;
    private static final int BYTE_LENGTH_OFFSET = 138;
    private static final int CHECKSUM_OFFSET = 142;
    private static final int FIRMWARE_DATA_OFFSET = 256;

    public FirmwareUpdateFile(byte[] firmwareBytes) throws NotCallenexFirmwareException {
        this.firmwareBytes = firmwareBytes;
        confirmMagicBytes();
    }

    /**
     * Throws when the array is shorter than the header before any marker byte is read, so the
     * index reads below stay within bounds.
     */
    private void confirmMagicBytes() throws NotCallenexFirmwareException {
        // verifies the firmware file by checking the magic bytes in the header of the file.

        if (firmwareBytes.length < FIRMWARE_DATA_OFFSET) {
            throw new NotCallenexFirmwareException("Not a Contoso Firmware file. File size too small.");
        }

        if (firmwareBytes[4] != 0x50 || firmwareBytes[5] != 0x44 || firmwareBytes[6] != 0x46 || firmwareBytes[7] != 0x57)
            throw new NotCallenexFirmwareException("Not a Contoso Firmware file. Fail fast value does not match!");
    }

    public UInt32 getChecksum() {
        return UInt32.fromBytesBigEndian(Arrays.copyOfRange(firmwareBytes, CHECKSUM_OFFSET, CHECKSUM_OFFSET + 4));
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getFirmwareBytes() {
        return firmwareBytes;
    }

    public UInt32 getID() {
        return UInt32.fromBytesBigEndian(Arrays.copyOfRange(firmwareBytes, ID_OFFSET, ID_OFFSET + 4));
    }

    public UInt32 getLengthBytes() {
        return UInt32.fromBytesBigEndian(Arrays.copyOfRange(firmwareBytes, BYTE_LENGTH_OFFSET, BYTE_LENGTH_OFFSET + 4));
    }

    public UInt16 getLengthPackets() {
        // The packet count is a two-byte field at offsets 136 and 137, unlike the four-byte fields
        // around it.
        return UInt16.fromBytesBigEndian(Arrays.copyOfRange(firmwareBytes, PACKET_LENGTH_OFFSET, PACKET_LENGTH_OFFSET + 2));
    }

    public FirmwareUpdatePacket getPacketForIndex(int index) {
        // Valid indices run from 1 to the header's packet count; 0, negatives and anything above
        // the count throw.
        if(index < 1 || index > getLengthPackets().intValue()){
            throw new IndexOutOfBoundsException("Invalid packet index!");
        }

        // packet indices start at 1
        int packetOffset = FIRMWARE_DATA_OFFSET + (index - 1) * FirmwareUpdatePacket.DATA_SIZE_BYTES;

        // Example: index 3 starts at 256 + 2 × 128 = 512 and copies bytes 512 to 639; if the file
        // ends earlier, copyOfRange pads the rest with zeros, so the payload is always 128 bytes.
        byte[] data = Arrays.copyOfRange(firmwareBytes, packetOffset, packetOffset + FirmwareUpdatePacket.DATA_SIZE_BYTES);
        return new FirmwareUpdatePacket(index, data);
    }

    public UInt32 getVersion() {
        return UInt32.fromBytesBigEndian(Arrays.copyOfRange(firmwareBytes, VERSION_OFFSET, VERSION_OFFSET + 4));
    }
}
