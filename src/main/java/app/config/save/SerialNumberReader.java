/*
 * Polls the device's serial number every three minutes through PeriodicValueReader and reports
 * each read to the given callback.
 */
package app.config.save;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.ArrayList;
import java.util.List;

public class SerialNumberReader extends PeriodicValueReader {

    public SerialNumberReader(CallenexDeviceDescription deviceDescription, ReadCallback onReadCompleteCallback) {
        // 3 × 60 × 1000 = 180000 ms, which is the time between reads and before the first one.
        super(deviceDescription, onReadCompleteCallback, 3 * 60 * 1000);
    }

    /**
     * Looks the serial number up under the generic DEVICE_INFORMATION specifier; the result is
     * null when the device's value store has no such value.
     */
    private DeviceValue getSerialNumberValue() {
        ValueUniqueIdentifier serialNumberIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.SERIAL_NUMBER,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION));

        return deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(serialNumberIdentifier);
    }

    /**
     * Without a serial number value, the list handed to start is empty.
     */
    @Override
    List getValuesToRead() {
        ArrayList valuesToRead = new ArrayList();

        addIfNotNull(valuesToRead, getSerialNumberValue());

        return valuesToRead;
    }
}
