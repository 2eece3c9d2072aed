/*
 * Holds one advert's type byte, payload, RSSI and sending device as given at construction; the
 * data array is stored and returned without copying.
 */
package app.scan;

import android.bluetooth.BluetoothDevice;

public class AdvertPacket {

    private byte type;
    private byte[] data;
    private int rssi;
    private BluetoothDevice device;

    public AdvertPacket(byte type, byte[] data, int rssi, BluetoothDevice device) {
        this.type = type;
        this.data = data;
        this.rssi = rssi;
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public byte getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    public int getRssi() {
        return rssi;
    }
}
