/*
 * Carries two raw byte payloads from a FOTA_UPDATE_STATUS advert of a device tagged WBU, and the
 * getters return the same arrays the constructor was given, without copying them. Its status key
 * (1, 4) sits with FotaStatusPacket (0, 4), FotaPayloadPacketB (2, 4) and FotaPayloadPacketC (3,
 * 4).
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

public class FotaPayloadPacketA extends StatusDevice {
    private byte[] firstPayload;
    private byte[] secondPayload;

    public FotaPayloadPacketA(BluetoothDevice device, int rssi, byte[] firstPayload, byte[] secondPayload) {
        super(device, rssi, DeviceKind.WBU);
        this.secondPayload = secondPayload;
        this.firstPayload = firstPayload;
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(1, 4);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.FOTA_UPDATE_STATUS;
    }

    @Override
    public boolean isValid() {
        // isValid reports false for every instance of this class.
        return false;
    }

    public byte[] getFirstPayload() {
        return firstPayload;
    }

    public byte[] getSecondPayload() {
        return secondPayload;
    }
}
