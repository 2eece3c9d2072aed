/*
 * Holds the measurement type advert of a WTR transmitter: four specific and four external type
 * codes, kept as raw UInt16 values. Each getter checks the index against 0 to 3, then converts the
 * selected code with WtrMeasurementValueType.parseDeviceIntegerValue on every call; results are
 * not cached. A code that cannot be converted is logged as a warning and reported as NONE. Callers
 * get a value for any in-range index and an exception only for an index outside that range.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.device.wireless.WirelessMessageType;
import app.scan.MessageKey;
import app.scan.StatusDevice;
import app.util.bits.UInt16;
import logging.Logger;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;

public class WtrMeasurementTypesMessage extends StatusDevice{
    /**
     * specificTypes[i] holds type i and externalTypes[i] holds extType i, as the constructor
     * assigns them; each array has a fixed length of 4.
     */
    private UInt16[] specificTypes = new UInt16[4];
    private UInt16[] externalTypes = new UInt16[4];

    public WtrMeasurementTypesMessage(BluetoothDevice dev,
                                      int rssi,
                                      UInt16 type0,
                                      UInt16 type1,
                                      UInt16 type2,
                                      UInt16 type3,
                                      UInt16 extType0,
                                      UInt16 extType1,
                                      UInt16 extType2,
                                      UInt16 extType3

    ) {
        super(dev, rssi, DeviceKind.WTR);
        specificTypes[0] = type0;
        specificTypes[1] = type1;
        specificTypes[2] = type2;
        specificTypes[3] = type3;
        externalTypes[0] = extType0;
        externalTypes[1] = extType1;
        externalTypes[2] = extType2;
        externalTypes[3] = extType3;
    }

    @Override
    public MessageKey getStatusFrame() {
        // The first argument is 1 for this message; the other WIRELESS_TRANSMITTER_DATA messages
        // use 0, 2, 3 and 4, each with 5 as the second argument.
        return new MessageKey(1, 5);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.WIRELESS_TRANSMITTER_DATA;
    }

    @Override
    public boolean isValid() {
        // Reports false for every instance, as do the other per-section WTR messages in this
        // package.
        return false;
    }

    public WtrMeasurementValueType getExternalMeasurementType(int index) {
        if (index < 0 || index >= 4) {
            throw new RuntimeException("Invalid measurement index! Was " +index+" allowed range: 0-3");
        }

        try {
            // Example: index 2 converts extType2 as passed to the constructor. If that value was
            // null, intValue() throws NullPointerException, which the catch turns into a warning
            // and NONE.
            return WtrMeasurementValueType.parseDeviceIntegerValue(externalTypes[index].intValue());
        } catch (Exception e) {
            //no parse error here, just return none and print error please
            Logger.warn(e, "Could not correctly parse WTR external measurement type for measurement index %d", index);
            return WtrMeasurementValueType.NONE;
        }
    }

    public WtrMeasurementValueType getSpecificMeasurementType(int index) {
        if (index < 0 || index >= 4) {
            throw new RuntimeException("Invalid measurement index! Was " +index+" allowed range: 0-3");
        }
        try {
            // Same conversion and fallback as the external getter, reading specificTypes instead.
            // The warning text says which set failed, which tells the two apart in logs.
            return WtrMeasurementValueType.parseDeviceIntegerValue(specificTypes[index].intValue());
        } catch (Exception e) {
            //no parse error here, just return none and print error please
            Logger.warn(e, "Could not correctly parse WTR specific measurement type for measurement index %d", index);
            return WtrMeasurementValueType.NONE;
        }
    }
}
