/*
 * Has the same shape as FotaPayloadPacketA, holding two uncopied raw payloads from a
 * FOTA_UPDATE_STATUS advert of a WBU-tagged device. It differs only in its status key (2, 4), so
 * the key alone tells the two classes apart.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

public class FotaPayloadPacketB extends StatusDevice {
    private byte[] firstPayload;
    private byte[] secondPayload;

    public FotaPayloadPacketB(BluetoothDevice device, int rssi, byte[] firstPayload, byte[] secondPayload) {
        super(device, rssi, DeviceKind.WBU);
        this.firstPayload = firstPayload;
        this.secondPayload = secondPayload;
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(2, 4);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.FOTA_UPDATE_STATUS;
    }

    @Override
    public boolean isValid() {
        // As in the other FOTA_UPDATE_STATUS packets shown, isValid is false for every instance.
        return false;
    }

    public byte[] getSecondPayload() {
        return secondPayload;
    }

    public byte[] getFirstPayload() {
        return firstPayload;
    }
}
