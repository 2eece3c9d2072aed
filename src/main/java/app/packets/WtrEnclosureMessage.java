/*
 * Carries the enclosure advert of a WTR transmitter: three raw measurement type codes, firmware
 * and hardware versions, serial number, product code and enclosure color. The color is converted
 * to TransmitterEnclosureColor once, in the constructor. The type codes stay raw and are converted
 * only when getMeasurementType is called; a failed conversion there is logged and replaced by
 * NONE. The other four values are stored as given in package-private fields.
 */
package app.packets;

import android.bluetooth.BluetoothDevice;

import app.device.wireless.WirelessMessageType;
import app.scan.MessageKey;
import app.scan.StatusDevice;
import app.util.bits.UInt16;
import logging.Logger;

import com.callenex.mytoollib.models.device.capabilities.TransmitterEnclosureColor;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;

public class WtrEnclosureMessage extends StatusDevice{
    /**
     * Slots 0 to 2 hold type0 to type2, the only positions getMeasurementType accepts.
     */
    private UInt16[] measurementTypes = new UInt16[3];
    UInt16 firmwareVersion;
    UInt16 hardwareVersion;
    UInt16 serialNumber;
    UInt16 productCode;
    private TransmitterEnclosureColor enclosureColor;

    public WtrEnclosureMessage(BluetoothDevice dev,
                               int rssi,
                               UInt16 type0,
                               UInt16 type1,
                               UInt16 type2,
                               UInt16 firmwareVersion,
                               UInt16 hardwareVersion,
                               UInt16 serial,
                               UInt16 productCode,
                               UInt16 enclosureColor
                               ) {
        super(dev, rssi, DeviceKind.WTR);
        measurementTypes[0] = type0;
        measurementTypes[1] = type1;
        measurementTypes[2] = type2;

        this.firmwareVersion = firmwareVersion;
        this.hardwareVersion = hardwareVersion;
        this.serialNumber = serial;
        this.productCode = productCode;
        // Unlike the type codes, this conversion runs eagerly with no catch. Anything
        // parseDeviceIntegerValue throws, or a null enclosureColor failing at intValue(), escapes
        // the constructor.
        this.enclosureColor = TransmitterEnclosureColor.parseDeviceIntegerValue(enclosureColor.intValue());
    }

    @Override
    public MessageKey getStatusFrame() {
        // Among the WIRELESS_TRANSMITTER_DATA messages here, the first argument is 3 for this
        // class and the second is 5 for all of them.
        return new MessageKey(3, 5);
    }

    @Override
    public WirelessMessageType getAdvertType() {
        return WirelessMessageType.WIRELESS_TRANSMITTER_DATA;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    public WtrMeasurementValueType getMeasurementType(int index) {
        if (index < 0 || index >= 3) {
            throw new RuntimeException("Invalid measurement index! Was " +index+" allowed range: 0-2");
        }
        try {
            // Any exception in the try ends in the warning below and NONE, including a
            // NullPointerException from a null code passed to the constructor. Callers therefore
            // never see a conversion failure, only an out-of-range index.
            return WtrMeasurementValueType.parseDeviceIntegerValue(measurementTypes[index].intValue());
        } catch (Exception e) {
            //no parse error here, just return none and print error please
            Logger.warn(e, "Could not correctly parse I2C measurement type for measurement index %d", index);
            return WtrMeasurementValueType.NONE;
        }
    }

    public TransmitterEnclosureColor getEnclosureColor() {
        return enclosureColor;
    }
}
