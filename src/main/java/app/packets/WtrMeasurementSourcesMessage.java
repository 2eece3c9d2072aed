/*
 * Stores the measurement source advert of a WTR transmitter as two sets of four BitFields,
 * specific and external. They are filled in constructor order: source0 to source3, then extSource0
 * to extSource3. Both getters bounds-check an index from 0 to 3 and return the stored BitFields
 * object without decoding it.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.device.wireless.WirelessMessageType;
import app.scan.MessageKey;
import app.scan.StatusDevice;
import bits.BitFields;

public class WtrMeasurementSourcesMessage extends StatusDevice {
    /**
     * Both arrays have a fixed length of 4, matching the 0 to 3 bound in the getters. An entry is
     * null only if null was passed to the constructor.
     */
    private BitFields[] specificSources = new BitFields[4];
    private BitFields[] externalSources = new BitFields[4];

    public WtrMeasurementSourcesMessage(BluetoothDevice dev,
                                        int rssi,
                                        BitFields source0,
                                        BitFields source1,
                                        BitFields source2,
                                        BitFields source3,
                                        BitFields extSource0,
                                        BitFields extSource1,
                                        BitFields extSource2,
                                        BitFields extSource3

    ) {
        super(dev, rssi, DeviceKind.WTR);
        specificSources[0] = source0;
        specificSources[1] = source1;
        specificSources[2] = source2;
        specificSources[3] = source3;
        externalSources[0] = extSource0;
        externalSources[1] = extSource1;
        externalSources[2] = extSource2;
        externalSources[3] = extSource3;
    }

    @Override
    public MessageKey getStatusFrame() {
        // The first argument is 2 here, setting this apart from the other
        // WIRELESS_TRANSMITTER_DATA messages, which use 0, 1, 3 and 4 with the same second
        // argument, 5.
        return new MessageKey(2, 5);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.WIRELESS_TRANSMITTER_DATA;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    public BitFields getExternalSource(int index) {
        if (index < 0 || index >= 4) {
            throw new RuntimeException("Invalid measurement index! Was " +index+" allowed range: 0-3");
        }

        // Returns the stored object itself, not a copy, so any change a caller makes to it is seen
        // by later callers. For example, index 3 returns extSource3 exactly as passed in.
        return externalSources[index];
    }

    public BitFields getSpecificSource(int index) {
        if (index < 0 || index >= 4) {
            throw new RuntimeException("Invalid measurement index! Was " +index+" allowed range: 0-3");
        }
        // Same bounds check and lookup as getExternalSource, reading the specific set filled from
        // source0 to source3.
        return specificSources[index];
    }
}
