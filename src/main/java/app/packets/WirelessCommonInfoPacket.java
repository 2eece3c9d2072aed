/*
 * Holds the WIRELESS_COMMON_INFO advert part keyed (0, 4) from a COMMON-tagged device: two
 * unsigned 32-bit values and raw common bytes, all stored and returned as given. ScanTracker also
 * builds it from scan results, passing an empty byte array with either the scan's primary and
 * secondary values or two zero values.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

import app.util.bits.UInt32;

public class WirelessCommonInfoPacket extends StatusDevice {
    private UInt32 macInfoA;
    private UInt32 macInfoB;
    private byte[] commonBytes;

    public WirelessCommonInfoPacket(BluetoothDevice device, int rssi, UInt32 macInfoA, UInt32 macInfoB, byte[] commonBytes) {
        super(device, rssi, DeviceKind.COMMON);
        this.macInfoA = macInfoA;
        this.macInfoB = macInfoB;
        this.commonBytes = commonBytes;
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(0, 4);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.WIRELESS_COMMON_INFO;
    }

    @Override
    public boolean isValid() {
        // isValid is false for every instance.
        return false;
    }

    public byte[] getCommonBytes() {
        return commonBytes;
    }

    public UInt32 getMacInfoA() {
        return macInfoA;
    }

    public UInt32 getMacInfoB() {
        return macInfoB;
    }
}
