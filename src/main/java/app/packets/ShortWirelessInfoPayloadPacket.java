/*
 * Holds the second part of a SHORT_WIRELESS_INFO advert from a COMMON-tagged device, under key (1,
 * 2). It carries exactly 3 installed-transmitter bytes and 13 online-transmitter bytes, and it
 * also offers the online bytes as bit field data.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.scan.MessageKey;
import app.scan.StatusDevice;

import app.device.wireless.WirelessMessageType;
import java.util.Arrays;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

public class ShortWirelessInfoPayloadPacket extends StatusDevice {
    private byte[] installedBytes;
    private byte[] onlineBytes;

    public ShortWirelessInfoPayloadPacket(BluetoothDevice device, int rssi, byte[] installedBytes, byte[] onlineBytes) {
        super(device, rssi, DeviceKind.COMMON);
        this.onlineBytes = onlineBytes;
        this.installedBytes = installedBytes;

        // The installed length is checked before the online length, so when both are wrong the
        // error names the installed bytes. Only lengths of exactly 3 and 13 pass.
        if (installedBytes.length != 3) {
            throw new RuntimeException("Expecting 3 bytes of installed transmitter information" +
                    " in short network info index 1!");
        }

        if (onlineBytes.length != 13) {
            throw new RuntimeException("Expecting 13 bytes of online transmitter information" +
                    " in short network info index 1!");
        }
    }

    @Override
    public MessageKey getStatusFrame() {
        return new MessageKey(1, 2);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.SHORT_WIRELESS_INFO;
    }

    @Override
    public boolean isValid() {
        // isValid is false for every instance.
        return false;
    }

    public byte[] getInstalledBytes() {
        return installedBytes;
    }

    public byte[] getOnlineBytes() {
        return onlineBytes;
    }

    /**
     * The online bytes as bit field data, padded to whole registers: bit id - 1 is set while the
     * transmitter with that id is online.
     */
    public ValueRawData getOnlineBitfield() {
        // Arrays.copyOf pads with zero bytes, so the 13 online bytes become 14 (13 + 13 % 2 = 14),
        // and the final byte is zero with no online bits set in it. An even length would be copied
        // unchanged, and in both cases the bit field gets a new array rather than the stored one.
        return ValueRawData.instantiateBitField(Arrays.copyOf(onlineBytes, onlineBytes.length + onlineBytes.length % 2));
    }
}
