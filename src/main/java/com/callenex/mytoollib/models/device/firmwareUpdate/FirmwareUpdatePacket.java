/*
 * One numbered chunk of firmware payload for transfer, holding at most 128 bytes.
 */
package com.callenex.mytoollib.models.device.firmwareUpdate;

public class FirmwareUpdatePacket {

    public static final int DATA_SIZE_BYTES = 128;
    public static final int DATA_SIZE_REGISTERS = 64; // 128 bytes in 16-bit registers

    private int packetIndex;
    private byte[] payload;

    /**
     * Shorter payloads are accepted and only arrays over 128 bytes are rejected; the index is
     * stored as given, and FirmwareUpdateFile numbers packets from 1.
     */
    public FirmwareUpdatePacket(final int index, byte[] dataArray) {
        if(dataArray.length > DATA_SIZE_BYTES){
            throw new RuntimeException("Given payload size too large!");
        }

        packetIndex = index;
        payload = dataArray;
    }

    public int getIndex() {
        return packetIndex;
    }

    public byte[] getPayload() {
        return payload;
    }
}
