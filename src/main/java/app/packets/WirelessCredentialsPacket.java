/*
 * Holds the WIRELESS_CREDENTIALS advert part keyed (0, 2) from a COMMON-tagged device: one
 * unsigned 32-bit value and a raw byte array, with WirelessCredentialsFragmentPacket following at
 * (1, 2). Both values are stored unchecked and returned through the getters as the same objects.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

import app.util.bits.UInt32;

public class WirelessCredentialsPacket extends StatusDevice {
    private UInt32 credentialA;
    private byte[] credentialBytes;

    public WirelessCredentialsPacket(BluetoothDevice device, int rssi, UInt32 credentialA, byte[] credentialBytes) {
        super(device, rssi, DeviceKind.COMMON);
        this.credentialA = credentialA;
        this.credentialBytes = credentialBytes;
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(0, 2);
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

    public UInt32 getCredentialA() {
        return credentialA;
    }

    public byte[] getCredentialBytes() {
        return credentialBytes;
    }
}
