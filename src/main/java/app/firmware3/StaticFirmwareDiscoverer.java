/*
 * Reports firmware versions from static version data chosen by device version, without querying
 * the device. start resets the pending values of the three counts to their defaults and sends CPU
 * 0 the ST data and CPU 1 the Nordic data through the listener. It then sets each device-info
 * item's device value from its default and notifies the callback synchronously. Discovery is
 * therefore finished before start returns, and isComplete reports that.
 */
package app.firmware3;

import app.devicevalues.DeviceValueStore;
import app.firmware2.DeviceFirmware;
import app.firmware2.FirmwareDataListener;
import app.mvp.DeviceFirmwarePair;
import app.nfc.DeviceValueHandler;
import app.util.bits.UInt32;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata.FirmwareVersionData;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata.FirmwareVersionDataFactory;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.List;

public class StaticFirmwareDiscoverer implements FirmwareDiscoverer {
    /**
     * Built once in the constructor from the given version, so every start sends the same data.
     */
    private final FirmwareVersionData versionData;
    private FirmwareDataListener listener;
    private DeviceFirmware.UpdateListener callback;
    private CallenexDeviceDescription device;

    private boolean started = false;

    public StaticFirmwareDiscoverer(CallenexDeviceVersion v) {
        versionData = FirmwareVersionDataFactory.initForVariant(v);
    }

    private void resetPendingValues(DeviceValueHandler handler) {
        DeviceValueStore dstore = handler.getModbusValueHandler();

        // Only the pending values of the counts are reset here; their device values are left
        // unchanged.
        dstore.getCpuCountValue().resetPendingToDefault();
        dstore.getPbusCountValue().resetPendingToDefault();
        dstore.getWirelessCountValue().resetPendingToDefault();
    }

    private void applyPendingValues(DeviceValueHandler handler) {
        List<DeviceValue> values = handler.getModbusValueHandler().getDeviceInfoItems();

        for (DeviceValue value : values) {
            // Resetting pending first and then copying it makes each device-info item's device
            // value equal to its default.
            value.resetPendingToDefault();
            value.setDeviceValueToMatchPendingValue();
        }
    }

    @Override
    public void start(FirmwareDataListener listener, CallenexDeviceDescription device, DeviceFirmware.UpdateListener callback) {
        this.callback = callback;
        this.listener = listener;
        this.device = device;
        // The device must be non-null, since its handler is needed right away.
        DeviceValueHandler handler = device.getDeviceValueHandler();

        resetPendingValues(handler);
        // Runs after this.device is set, because the Nordic data is computed from the device.
        this.sendVersionData();
        applyPendingValues(handler);

        // The callback may be null. started is set only after onFirmwareRead returns, so isComplete
        // is still false during onFirmwareRead.
        if (callback != null) {
            callback.onFirmwareRead();
        }

        this.started = true;
    }

    @Override
    public void stop(DeviceFirmware.UpdateListener callback) {

    }

    @Override
    public boolean isComplete() {
        return started;
    }

    @Override
    public UInt32 getCpuModuleType(int cpuIndex) {
        DeviceValueHandler handler = device.getDeviceValueHandler();
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
                ValueTypeIdentifier.MODULE_TYPE,
                ValueIOSpecifier.instantiateCpuIndexSpecifier(cpuIndex)
        );

        DeviceValue d = handler.getValueStore().getValueByIdentifier(identifier);

        // A virtual PROXIMA_MLB over NFC gets a zero type only when its value is missing. The
        // two HK_INSTRUMENTS variants always get zero.
        if (
                device.getDeviceTypeVariant().getType() == StaticCallenexDeviceVariant.PROXIMA_MLB &&
                        device.getConnectivityType() == CallenexDeviceDescription.DeviceConnectivityType.NFC &&
                        device.isVirtualDevice() &&
                        d == null
        ) {
            return new UInt32(0L);
        } else if(device.getDeviceTypeVariant().getType() == StaticCallenexDeviceVariant.HK_INSTRUMENTS_AVT) {
            return new UInt32(0L);
        } else if(device.getDeviceTypeVariant().getType() == StaticCallenexDeviceVariant.HK_INSTRUMENTS_DPI) {
            return new UInt32(0L);
        } else {
            // Reached for every other case, which requires a module-type value for this CPU index
            // to be present.
            return (UInt32) d.getRawDeviceValue().getNumericData();
        }
    }

    /**
     * Needs listener and device set, so it works only after start has assigned them.
     */
    public void sendVersionData() {
        listener.onFirmwareData(new DeviceFirmwarePair(new CpuIndex(0),
                versionData.getSTVersionData()));
        listener.onFirmwareData(new DeviceFirmwarePair(new CpuIndex(1),
                versionData.getNordicVersionData(this.device)));
    }
}
