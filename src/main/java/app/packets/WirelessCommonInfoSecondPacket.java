/*
 * Holds only raw common bytes for the WIRELESS_COMMON_INFO advert part keyed (1, 4) from a
 * COMMON-tagged device. The array is neither length-checked nor copied, so the getter returns the
 * caller's own array.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

public class WirelessCommonInfoSecondPacket extends StatusDevice {
    private byte[] commonBytes;

    public WirelessCommonInfoSecondPacket(BluetoothDevice device, int rssi, byte[] commonBytes) {
        super(device, rssi, DeviceKind.COMMON);
        this.commonBytes = commonBytes;
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(1, 4);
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
}
