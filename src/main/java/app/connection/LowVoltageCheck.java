/*
 * Asks a connected device whether its low-voltage error flag is set, through a chain of
 * asynchronous Modbus reads that ends in a Callback method. start() skips virtual devices, creates
 * three DeviceValue objects and adds them to the description's DeviceValueHandler, then reads the
 * software ID and software version registers in one request. On success, the main code of the
 * software ID selects a minimum firmware version from a static table. A missing type or an older
 * version ends in onFailure; otherwise the error status register is read and bit 0 chooses onError
 * or onReady. Each report goes through releaseValues before the callback fires.
 */
package app.connection;

import bitfield.BitFieldFactory;
import app.config.save.ModbusRegisterClusterer;
import app.device.util.DeviceDataUtils;
import app.device.wireless.DeviceIdentifier;
import logging.Logger;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import app.nfc.DeviceValueHandler;
import app.strings.AppUtils;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import modbus.listener.RecurringRequestListener;
import modbus.request.ModbusRequest;
import results.RequestResult;

import com.callenex.mytoollib.models.device.DeviceVirtualizationMode;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LowVoltageCheck
{
    /**
     * Outcome of start(). onError means the low-voltage bit is set and onReady means it is clear.
     * onFailure means the check could not run: a virtual device, a failed or unsupported read, an
     * unlisted firmware type or too old a version.
     */
    public interface Callback {
        void onReady();
        void onError();
        void onFailure();
    }

    /**
     * Maps a firmware type code, the main code of the software ID, to the lowest firmware version
     * that supports the check. It is filled once at class load by buildMinVersionMap.
     */
    private static final HashMap<UInt16, UInt32> minVersionByType;

    private DeviceValue errorStatusValue;
    private DeviceValue swIdValue;
    private DeviceValue swVerValue;

    /**
     * True from registerValues until the first release. It makes releaseValues act only once, and
     * makes it do nothing when start() reports before anything was registered.
     */
    private boolean valuesRegistered;

    private CallenexDeviceDescription description;
    private Callback callback;

    static
    {
        minVersionByType = buildMinVersionMap();
    }

    /**
     * Nothing is read here; the check begins only when start() is called.
     */
    public LowVoltageCheck(CallenexDeviceDescription description, Callback callback)
    {
        this.description = description;
        this.callback = callback;

        valuesRegistered = false;
    }

    private void checkFirmwareSupport()
    {
        // Runs from the success listener of the software ID request, so the raw value used here is
        // the one that read produced.
        UInt32 deviceMainCode = (UInt32) swIdValue.getRawDeviceValue().getNumericData();

        DeviceIdentifier deviceIdentifier = DeviceIdentifier.fromLong(deviceMainCode);
        // Only the main code of the identifier decides support. For example, main code 1 finds the
        // single table entry, and any other code ends in onFailure.
        UInt16 typeCode = deviceIdentifier.getMainCode();

        if (!minVersionByType.containsKey(typeCode))
        {
            Logger.info("Device firmware type does not support low voltage check.");
            reportFailure();
            return;
        }

        UInt32 minSupportVersion = minVersionByType.get(typeCode);
        UInt32 currentFwVersion = (UInt32) swVerValue.getRawDeviceValue().getNumericData();

        // The versions are compared numerically through longValue, and a version equal to the
        // minimum passes.
        if (currentFwVersion.longValue() < minSupportVersion.longValue())
        {
            Logger.info("Device firmware version does not support low voltage check. Current FW version: %s, min. version with support: %s", AppUtils.formatIpv4(currentFwVersion), AppUtils.formatIpv4(minSupportVersion));
            reportFailure();
            return;
        }

        readErrorFlag();
    }

    private void releaseValues()
    {
        unregisterValues();
    }

    private void unregisterValues()
    {
        // Skipped when values were never registered, as on the virtual-device path, or were
        // already released by an earlier report.
        if (!valuesRegistered) return;

        DeviceValueHandler valueHandler = description.getDeviceValueHandler();

        valueHandler.addToModbusHandler(swIdValue);
        valueHandler.addToModbusHandler(swVerValue);
        valueHandler.addToModbusHandler(errorStatusValue);

        valuesRegistered = false;
    }

    private DeviceValue createErrorStatusValue()
    {
        // Input register 0 holds the error status bits, and handleErrorFlag treats bit 0 as the
        // low-voltage flag.
        ModbusRegister errorRegister = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0)));

        ValueTypeIdentifier typeId = ValueTypeIdentifier.ERROR_STATUS_REGISTER;
        ValueDataType valueDataType = ValueDataType.BIT_FIELD;
        ValuePresentationType presentationType = ValuePresentationType.OPTION_MULTIPLE;

        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);

        ValueRawData lowerLimitRaw = ValueRawData.instantiateUnsigned16(16);
        ValueRawData upperLimitRaw = ValueRawData.instantiateUnsigned16(16);
        // The lower and upper limits are both 16, which fixes the bit field at 16 bits, the width
        // of one input register.
        ValueRange valueRange = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, lowerLimitRaw, upperLimitRaw);

        BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(typeId, valueDataType, presentationType, valueScale, valueUnit, valueRange);

        ValueIOSpecifierType ioSpecifierType = ValueIOSpecifierType.STATUS_REGISTER;
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);

        DeviceValue errorStatusValue = new DeviceValue(ioSpecifier, valueType);
        errorStatusValue.addModbusRegisterLinkage(errorRegister);
        // BitFieldFactory.fromValue(1) gives a default with only bit 0 set.
        errorStatusValue.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.fromValue(1)));

        return errorStatusValue;
    }

    private DeviceValue createSwIdValue()
    {
        // The software ID spans two consecutive input registers, 9917 as the high word and 9918 as
        // the low word, and they are linked below in high-then-low order.
        ModbusRegister swIdRegisterHigh = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9917)));
        ModbusRegister swIdRegisterLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9918)));

        ValueTypeIdentifier typeId = new ValueTypeIdentifier("DEVICE_PRIMARY_SWID");
        ValueDataType valueDataType = ValueDataType.UINT_32;
        ValuePresentationType presentationType = ValuePresentationType.NUMERIC;

        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);

        ValueRawData lowerLimitRaw = ValueRawData.instantiateUnsigned32(0l);
        // 4294967295 is 2^32 - 1, so the range covers every unsigned 32-bit value.
        ValueRawData upperLimitRaw = ValueRawData.instantiateUnsigned32(4294967295l);
        ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, lowerLimitRaw, upperLimitRaw);

        BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(typeId, valueDataType, presentationType, valueScale, valueUnit, valueRange);

        ValueIOSpecifierType ioSpecifierType = ValueIOSpecifierType.DEVICE_INFORMATION;
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);

        DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueType);
        deviceValue.addModbusRegisterLinkage(swIdRegisterHigh);
        deviceValue.addModbusRegisterLinkage(swIdRegisterLow);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0l));

        return deviceValue;
    }

    private DeviceValue createSwVerValue()
    {
        // Registers 9919 and 9920 directly follow the software ID registers, which is why
        // requestSoftwareIds can expect all four in one clustered read.
        ModbusRegister swVerRegisterHigh = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9919)));
        ModbusRegister swVerRegisterLow = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9920)));

        ValueTypeIdentifier typeId = new ValueTypeIdentifier("DEVICE_PRIMARY_SWVER");
        ValueDataType valueDataType = ValueDataType.UINT_32;
        ValuePresentationType presentationType = ValuePresentationType.NUMERIC;

        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);

        ValueRawData lowerLimitRaw = ValueRawData.instantiateUnsigned32(0l);
        ValueRawData upperLimitRaw = ValueRawData.instantiateUnsigned32(4294967295l);
        ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, lowerLimitRaw, upperLimitRaw);

        BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(typeId, valueDataType, presentationType, valueScale, valueUnit, valueRange);

        ValueIOSpecifierType ioSpecifierType = ValueIOSpecifierType.DEVICE_INFORMATION;
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);

        DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueType);
        deviceValue.addModbusRegisterLinkage(swVerRegisterHigh);
        deviceValue.addModbusRegisterLinkage(swVerRegisterLow);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0l));

        return deviceValue;
    }

    /**
     * Supporting another firmware type means adding an entry here keyed by its main code. A type
     * without an entry never gets past checkFirmwareSupport.
     */
    private static HashMap<UInt16, UInt32> buildMinVersionMap()
    {
        HashMap<UInt16, UInt32> map = new HashMap<>();

        // minimum firmware version with low voltage check support, per firmware type
        map.put(UInt16.clamped(1), DeviceDataUtils.newUInt32Value(1, 2, 2, 8));

        return map;
    }

    private void handleErrorFlag()
    {
        DeviceValue deviceValue = errorStatusValue;

        // When bit 0 is set the device reports low voltage and the check ends in onError; when it
        // is clear the check ends in onReady.
        boolean lowVoltageErrorActive = deviceValue.getRawDeviceValue().getBitFlag(0);
        if (lowVoltageErrorActive)
        {
            reportError();
        }
        else
        {
            reportReady();
        }
    }

    private void readErrorFlag()
    {
        ModbusRequest errorFlagRequest = ModbusRegisterClusterer.createReadRequest(errorStatusValue);

        // A failed read and a device exception on this register both end as onFailure rather than
        // onError, because the flag state stays unknown.
        errorFlagRequest.addListener(new RecurringRequestListener()
        {
            @Override
            public void onFailure(ModbusRequest request)
            {
                Logger.info("Error flag read failed");
                reportFailure();
            }

            @Override
            public void onUnsupported(ModbusRequest request)
            {
                Logger.info("Error flag read exception");
                reportFailure();
            }

            @Override
            public void onSuccess(ModbusRequest request, RequestResult result)
            {
                handleErrorFlag();
            }
        });

        // The listener is attached before register, so it is already in place when the request is
        // issued.
        errorFlagRequest.register();
    }

    private void registerValues()
    {
        // New values are created on every call, and requestSoftwareIds, checkFirmwareSupport and
        // readErrorFlag all read these fields, so this must run before any of them.
        swIdValue = createSwIdValue();
        swVerValue = createSwVerValue();
        errorStatusValue = createErrorStatusValue();

        DeviceValueHandler valueHandler = description.getDeviceValueHandler();

        valueHandler.addValue(swIdValue);
        valueHandler.addValue(swVerValue);
        valueHandler.addValue(errorStatusValue);

        valuesRegistered = true;
    }

    private void reportError()
    {
        // All three report methods release before calling back, and the valuesRegistered guard
        // makes repeated reports release only once.
        releaseValues();
        callback.onError();
    }

    private void reportReady()
    {
        releaseValues();
        callback.onReady();
    }

    private void reportFailure()
    {
        releaseValues();
        callback.onFailure();
    }

    private void requestSoftwareIds()
    {
        List<DeviceValue> swIdValues = new ArrayList<>();
        swIdValues.add(swIdValue);
        swIdValues.add(swVerValue);

        List<ModbusRequest> requests = ModbusRegisterClusterer.createReadRequests(swIdValues);

        // Registers 9917 to 9920 are contiguous, so the clusterer is expected to produce one
        // request. Any other count throws a RuntimeException, since only one listener is attached
        // below.
        if (requests.size() != 1) throw new RuntimeException("Expecting one request for software ID values!");

        ModbusRequest request = requests.get(0);
        // Failure and unsupported both mean the software ID could not be read, so the device
        // cannot be matched against the table and the check ends as onFailure.
        request.addListener(new RecurringRequestListener()
        {
            @Override
            public void onFailure(ModbusRequest request)
            {
                Logger.info("Device does not support primary FW type / versioning values?");
                reportFailure();
            }

            @Override
            public void onUnsupported(ModbusRequest request)
            {
                Logger.info("Device does not support primary FW type / versioning values?");
                reportFailure();
            }

            @Override
            public void onSuccess(ModbusRequest request, RequestResult result)
            {
                checkFirmwareSupport();
            }
        });

        request.register();
    }

    public void start()
    {
        // A virtual device has no hardware to read, so it reports onFailure before any values are
        // registered; releaseValues then does nothing.
        if (description.getVirtualizationComponent().getVirtualizationMode() == DeviceVirtualizationMode.VIRTUAL_DEVICE)
        {
            // we're not talking to a real HW device in this case
            reportFailure();
            return;
        }

        // Registration must come before requestSoftwareIds, which reads swIdValue and swVerValue
        // from the fields set here.
        registerValues();

        requestSoftwareIds();
    }
}
