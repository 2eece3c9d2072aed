/*
 * Holds the first part of a SHORT_WIRELESS_INFO advert from a device tagged COMMON, under key (0,
 * 2), and is paired with ShortWirelessInfoPayloadPacket at (1, 2). It carries two unsigned 32-bit
 * values and exactly ten transmitter bytes.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

import app.util.bits.UInt32;

public class ShortWirelessInfoHeaderPacket extends StatusDevice {
    private UInt32 headerInfo;
    private UInt32 secondaryInfo;
    private byte[] transmitterBytes;

    public ShortWirelessInfoHeaderPacket(BluetoothDevice device, int rssi, UInt32 headerInfo,
                                         UInt32 secondaryInfo, byte[] transmitterBytes) {
        super(device, rssi, DeviceKind.COMMON);
        this.headerInfo = headerInfo;
        this.secondaryInfo = secondaryInfo;
        this.transmitterBytes = transmitterBytes;

        // The length check runs after the fields are set, so a 9- or 11-byte array still throws
        // and no packet is returned. A null array fails on reading its length with a
        // NullPointerException instead.
        if (transmitterBytes.length != 10) {
            throw new RuntimeException("Expecting 10 bytes of installed transmitter information" +
                    " in short network info index 0!");
        }
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(0, 2);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.SHORT_WIRELESS_INFO;
    }

    @Override
    public boolean isValid() {
        // isValid is false for every instance.
        return false;
    }

    public UInt32 getSecondaryInfo() {
        return secondaryInfo;
    }

    public byte[] getTransmitterBytes() {
        return transmitterBytes;
    }
}
