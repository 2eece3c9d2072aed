/*
 * Holds the WIRELESS_COMMON_INFO advert part keyed (2, 4) from a COMMON-tagged device, in
 * constructor order: a leading byte array, three unsigned 32-bit values and a trailing byte array.
 * None of the values are checked or copied, and each getter returns the stored object.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

import app.util.bits.UInt32;

public class WirelessCommonInfoThirdPacket extends StatusDevice {
    private byte[] commonBytesA;
    private UInt32 infoA;
    private UInt32 infoB;
    private UInt32 infoC;
    private byte[] commonBytesB;

    /**
     * The three info values share one type, so swapping any two of them at a call site still
     * compiles and only shows up as wrong data.
     */
    public WirelessCommonInfoThirdPacket(BluetoothDevice device, int rssi,
                                         byte[] commonBytesA, UInt32 infoA, UInt32 infoB, UInt32 infoC,
                                         byte[] commonBytesB) {
        super(device, rssi, DeviceKind.COMMON);
        this.commonBytesA = commonBytesA;
        this.infoA = infoA;
        this.infoB = infoB;
        this.infoC = infoC;
        this.commonBytesB = commonBytesB;
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(2, 4);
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

    public byte[] getCommonBytesA() {
        return commonBytesA;
    }

    public UInt32 getInfoC() {
        return infoC;
    }

    public byte[] getCommonBytesB() {
        return commonBytesB;
    }

    public UInt32 getInfoA() {
        return infoA;
    }

    public UInt32 getInfoB() {
        return infoB;
    }
}
