/*
 * Carries the parsed fields of a FOTA_UPDATE_STATUS advert from a WBU-tagged device: four unsigned
 * 8-bit values, two unsigned 32-bit values and a raw payload array. Its status key (0, 4) has the
 * lowest first value of the four classes with this advert type; the others are FotaPayloadPacketA,
 * B and C. Every field is set once in the constructor and afterwards only read through getters,
 * which return the stored objects themselves.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;

import app.util.bits.UInt32;
import app.util.bits.UInt8;

public class FotaStatusPacket extends StatusDevice {
    private UInt8 valueA;
    private UInt8 valueB;
    private UInt8 valueC;
    private UInt8 valueD;
    private UInt32 keyA;
    private UInt32 keyB;
    private byte[] payload;

    public FotaStatusPacket(
            BluetoothDevice device,
            int rssi,
            UInt8 valueA,
            UInt8 valueB,
            UInt8 valueC,
            UInt8 valueD,
            UInt32 keyA,
            UInt32 keyB,
            byte[] payload)
    {
        // The int rssi is the scan signal handed to the base class. None of the UInt8 or UInt32
        // values are checked here, so nulls pass straight through to the getters.
        super(device, rssi, DeviceKind.WBU);
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
        this.keyA = keyA;
        this.keyB = keyB;
        this.payload = payload;
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(0, 4);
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

    public UInt8 getValueA() {
        return valueA;
    }

    public UInt32 getKeyA() {
        return keyA;
    }

    public UInt32 getKeyB() {
        return keyB;
    }

    public UInt8 getValueD() {
        return valueD;
    }

    public byte[] getPayload() {
        return payload;
    }

    public UInt8 getValueC() {
        return valueC;
    }

    public UInt8 getValueB() {
        return valueB;
    }
}
