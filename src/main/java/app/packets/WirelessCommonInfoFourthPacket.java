/*
 * Holds the raw common bytes of the WIRELESS_COMMON_INFO advert part keyed (3, 4) from a
 * COMMON-tagged device. The parts keyed 0 to 2 are WirelessCommonInfoPacket,
 * WirelessCommonInfoSecondPacket and WirelessCommonInfoThirdPacket, and no length check is made on
 * these bytes.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

public class WirelessCommonInfoFourthPacket extends StatusDevice {
    private byte[] commonBytes;

    public WirelessCommonInfoFourthPacket(BluetoothDevice device, int rssi, byte[] commonBytes) {
        super(device, rssi, DeviceKind.COMMON);
        this.commonBytes = commonBytes;
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(3, 4);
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
