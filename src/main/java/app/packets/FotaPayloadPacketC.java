/*
 * Holds a single raw payload, kept by reference, from a FOTA_UPDATE_STATUS advert of a WBU-tagged
 * device. Its key (3, 4) has the highest first value of the four classes that share that advert
 * type.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

public class FotaPayloadPacketC extends StatusDevice {
    private byte[] payload;

    public FotaPayloadPacketC(BluetoothDevice device, int rssi, byte[] payload) {
        super(device, rssi, DeviceKind.WBU);
        this.payload = payload;
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(3, 4);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.FOTA_UPDATE_STATUS;
    }

    @Override
    public boolean isValid() {
        // isValid is false for every instance.
        return false;
    }

    public byte[] getPayload() {
        return payload;
    }
}
