/*
 * Wraps one of six adverts that together carry a list of one-byte current consumption entries. The
 * raw payload bytes are stored as received and decoded one entry at a time. The advert position,
 * index, sets both the frame key and how many entries this advert may hold.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.device.wireless.WirelessMessageType;
import app.scan.MessageKey;
import app.scan.StatusDevice;
import app.util.bits.UInt8;

import org.apache.commons.lang3.ArrayUtils;

public class WtrCurrentConsumptionListMessage extends StatusDevice{
    private int index;
    private byte[] data;

    public WtrCurrentConsumptionListMessage(BluetoothDevice dev, int rssi, int index, byte[] data) {
        super(dev, rssi, DeviceKind.WBU);
        this.index = index;
        this.data = data;
    }

    public static int getListSize() {
        return 6;
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(index, 6);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.WTR_CURRENT_CONSUMPTION_LIST;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    /**
     * The parameter index shadows the field. this.index selects the allowed range: adverts 0 to 4
     * allow 0 to 17, and advert 5 or above allows 0 to 9, for 5×18+10 = 100 entries across the
     * set. The parameter itself is the byte offset into data.
     */
    public UInt8 getCurrentConsumptionEntry(int index) {
        // 6 adverts - 5x18 items and 1x 10 items
        if (this.index >= 0 && this.index <= 4) {
            if (index < 0 || index > 17)
                throw new RuntimeException("Index out of range!");
        } else if (this.index >= 5) {
            if (index < 0 || index > 9)
                throw new RuntimeException("Index out of range!");
        }

        // Example: entry 3 of advert 5 reads the single byte data[3] and decodes it as an unsigned
        // 8-bit value.
        return UInt8.fromBytesBigEndian(ArrayUtils.subarray(data, index, index + 1));
    }
}
