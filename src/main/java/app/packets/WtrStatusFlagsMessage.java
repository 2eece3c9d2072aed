/*
 * Decodes the status flags advert of a WTR transmitter. The constructor keeps the first three
 * BitFields as source types and stores none of the four unused ones. It parses the feature flag
 * bits only when the two identifier bytes equal a fixed marker; the enabled-feature set from
 * WtrFeatureParser then goes into statusFlags. Without a match, statusFlags stays an empty
 * OptionalValue, so callers must check it for a value.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.device.wireless.WirelessMessageType;
import app.scan.MessageKey;
import app.scan.StatusDevice;
import app.wtr.WtrFeatureParser;
import bits.BitFields;
import optional.OptionalValue;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import java.util.Arrays;
import java.util.Set;

public class WtrStatusFlagsMessage extends StatusDevice{

    private BitFields[] sourceTypes = new BitFields[3];

    private OptionalValue statusFlags;

    public WtrStatusFlagsMessage(BluetoothDevice dev,
                               int rssi,
                               BitFields source0,
                               BitFields source1,
                               BitFields source2,
                               BitFields unused0,
                               BitFields unused1,
                               BitFields unused2,
                               BitFields unused3,
                               byte[] featureBytes,
                               byte[] featureFlagsBits
    ) {
        super(dev, rssi, DeviceKind.WTR);

        sourceTypes[0] = source0;
        sourceTypes[1] = source1;
        sourceTypes[2] = source2;
        // This must run before parseStatusFlags, which writes into this object. It also means
        // getStatusFlags never returns null.
        statusFlags = new OptionalValue();
        parseStatusFlags(featureBytes, featureFlagsBits);
    }


    private void parseStatusFlags(byte[] identifier, byte[] bitfileds) {
        byte[] featureIdentifier = new byte[]{(byte)0xdc, (byte)0xac};

        // Arrays.equals compares length and every byte, so a null, shorter or longer identifier
        // also returns early here and leaves statusFlags empty.
        if (!Arrays.equals(identifier, featureIdentifier) ) {
            return;
        }
        // Reached only on a match. bitfileds is passed on as given, with no length check in this
        // class.
        Set features = WtrFeatureParser.parseEnabledFeatures(ValueRawData.instantiateBitField(bitfileds));
        statusFlags.setValue(features);
    }

    @Override
    public MessageKey getStatusFrame() {
        // The first argument is 4 for this message; the other WIRELESS_TRANSMITTER_DATA messages
        // use 0 to 3, all with the same second argument, 5.
        return new MessageKey(4, 5);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.WIRELESS_TRANSMITTER_DATA;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    public BitFields getSource(int index) {
        if (index < 0 || index >= 3) {
            // Only slots 0 to 2 were filled, from source0 to source2, so the bound is 3 rather
            // than the 4 used by the sources message.
            throw new RuntimeException("Invalid measurement index! Was " +index+" allowed range: 0-2");
        }
        return sourceTypes[index];

    }

    public OptionalValue getStatusFlags() {
        return statusFlags;
    }
}
