/*
 * Holds a device count and packed device bytes from a WIRELESS_SHORT_WBU_DEVICE_LIST advert of a
 * WBU-tagged device, and reads six-byte entries from those bytes as unsigned 48-bit values.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import org.apache.commons.lang3.ArrayUtils;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

import app.util.bits.UInt48;

public class WirelessShortWbuDeviceListPacket extends StatusDevice {
    private int deviceCount;
    private byte[] deviceBytes;

    public WirelessShortWbuDeviceListPacket(BluetoothDevice device, int rssi,
                                            int deviceCount, byte[] deviceBytes) {
        super(device, rssi, DeviceKind.WBU);
        this.deviceCount = deviceCount;
        this.deviceBytes = deviceBytes;
    }

    public static int getDeviceListCapacity() {
       return 34;
    }

    @Override
    public MessageKey getStatusFrame() {
        // The first key value comes from deviceCount rather than a fixed index, and it is paired
        // with the fixed capacity of 34.
        return new MessageKey(deviceCount, getDeviceListCapacity());
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.WIRELESS_SHORT_WBU_DEVICE_LIST;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    public UInt48 getTransmitterInfo(int index) {
        // Indexes 0, 1 and 2 pass. Index 1 reads bytes 6 to 11 (start 1 * 6 = 6, exclusive end
        // 12), and ArrayUtils.subarray cuts the end back to the array length, so a shorter array
        // yields a shorter slice.
        if ((index < 0) || (index > 2)) {
            throw new RuntimeException("Index out of range!");
        }

        int startIndex = index * 6;
        int endIndex = startIndex + 6;

        byte[] data = ArrayUtils.subarray(deviceBytes, startIndex, endIndex);
        return UInt48.fromBytesBigEndian(data);
    }
}
