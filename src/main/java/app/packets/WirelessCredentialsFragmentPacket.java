/*
 * Holds the raw credential bytes of the WIRELESS_CREDENTIALS advert part keyed (1, 2) from a
 * COMMON-tagged device, and WirelessCredentialsPacket is the part keyed (0, 2). The array is
 * stored and returned as given, with no length check.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

public class WirelessCredentialsFragmentPacket extends StatusDevice {
    private byte[] credentialBytes;

    public WirelessCredentialsFragmentPacket(BluetoothDevice device, int rssi, byte[] credentialBytes) {
        super(device, rssi, DeviceKind.COMMON);
        this.credentialBytes = credentialBytes;
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(1, 2);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.WIRELESS_CREDENTIALS;
    }

    @Override
    public boolean isValid() {
        // isValid is false for every instance.
        return false;
    }

    public byte[] getCredentialBytes() {
        return credentialBytes;
    }
}
