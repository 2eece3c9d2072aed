package app.config.save;

import optional.OptionalValue;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Status register reader task. It reads the status registers periodically. It also has
 * additional methods for reading out specific bit flags in an easier way
 */
public class StatusRegisterTask extends PeriodicValueReader
{
    // Bit-position for status information within the status register
    private final int bitZero = 0;
    private final int bitOne = 1;
    private final int bitTwo = 2;

    /**
     * Creates the register task
     *
     * @param deviceDescription Device description of the device for which to read data
     * @param callback          Callback passed on to the periodic reader
     */
    public StatusRegisterTask(final CallenexDeviceDescription deviceDescription,
                              final ReadCallback callback) {
        // The reader is handed a fixed period of 2000L, so both status registers are re-read on
        // that interval.
        super(deviceDescription, callback, 2000L);
    }

    /**
     * Fetches error status register value
     *
     * @return device value
     */
    private DeviceValue readErrorStatus() {
        // The register is looked up by its type together with the generic STATUS_REGISTER
        // specifier. The lookup can return null when the device has no such register, so callers
        // must check for null.
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
                ValueTypeIdentifier.ERROR_STATUS_REGISTER,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER));

        DeviceValueRegistry registry = deviceDescription.getDeviceValueHandler().getValueStore();

        return registry.getValueByIdentifier(identifier);
    }

    /**
     * Fetches info status register value
     *
     * @return device value
     */
    private DeviceValue readInfoStatus() {
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
                ValueTypeIdentifier.INFO_STATUS_REGISTER,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER));

        DeviceValueRegistry registry = deviceDescription.getDeviceValueHandler().getValueStore();

        return registry.getValueByIdentifier(identifier);
    }

    /**
     * Returns the registers to read in order to fulfill this task
     *
     * @return values to read
     */
    @Override
    List getValuesToRead() {
        List<DeviceValue> valuesToRead = new ArrayList<>();

        // The info register is queued before the error register. A register the device lacks is
        // skipped, so the list may hold zero, one or two values.
        addIfNotNull(valuesToRead, readInfoStatus());
        addIfNotNull(valuesToRead, readErrorStatus());

        return valuesToRead;
    }

    public OptionalValue getBitZeroFlag() {
        // The flag is left unset when the device has no error status register, so callers must
        // check it is present before using it.
        OptionalValue<Boolean> optionalFlag = new OptionalValue<>();
        DeviceValue value = readErrorStatus();

        if (value != null) {
            optionalFlag.setValue(value.getRawDeviceValue().getBitFlag(bitZero));
        }

        return optionalFlag;
    }

    /**
     * All three flags come from the error status register, not the info register; only the bit
     * position differs.
     */
    public OptionalValue getBitOneFlag() {
        OptionalValue<Boolean> optionalFlag = new OptionalValue<>();
        DeviceValue value = readErrorStatus();

        if (value != null) {
            optionalFlag.setValue(value.getRawDeviceValue().getBitFlag(bitOne));
        }

        return optionalFlag;
    }

    /**
     * This uses the same error status register as bits zero and one.
     */
    public OptionalValue getBitTwoFlag() {
        OptionalValue<Boolean> optionalFlag = new OptionalValue<>();
        DeviceValue value = readErrorStatus();

        if (value != null) {
            optionalFlag.setValue(value.getRawDeviceValue().getBitFlag(bitTwo));
        }

        return optionalFlag;
    }
}
