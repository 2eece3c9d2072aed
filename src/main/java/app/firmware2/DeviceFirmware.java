/*
 * Abstract per-CPU firmware record for one device, filled in the background by a
 * FirmwareDiscoverer that each subclass picks in createConnectivityHandler. Each constructor
 * builds that discoverer once. update or updateWithSlot then starts it, passing this object (a
 * FirmwareDataListener) with the description and the caller's UpdateListener. Results land in
 * firmwareByCpu through onFirmwareData, subclasses may also fill it through installFirmware, and
 * the getters read it. CPU count and device key are fetched from the description's value handler
 * on every call and are not cached.
 */
package app.firmware2;

import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import devices.DeviceType;
import app.firmware3.FirmwareDiscoverer;
import app.mvp.DeviceFirmwarePair;
import app.nfc.DeviceValueHandler;
import app.nfc.config.ConfigSnapshot;
import app.util.bits.UInt32;

// Class for representing the firmware information of a device.
public abstract class DeviceFirmware implements FirmwareDataListener {

    public interface UpdateListener {

        void onFirmwareRead();
        void onInvalidFirmwareVersion(CpuIndex cpuIndex, UInt32 version);
        void onFirmwareReadFailed();
    }
    protected CallenexDeviceDescription description;

    private FirmwareDiscoverer connectivityHandler;
    private CallenexDeviceVersion version;
    /**
     * Raw map from CpuIndex to FirmwareData. Entries are cast back on read, so only those two
     * types may be stored.
     */
    protected HashMap firmwareByCpu = new HashMap();
    private ConfigSnapshot slotInfo;

    /**
     * Called from both constructors. The two-argument constructor sets version first, so
     * implementations can read getDeviceVersion() here; after the one-argument constructor it is null.
     */
    protected abstract FirmwareDiscoverer createConnectivityHandler(CallenexDeviceDescription.DeviceConnectivityType connectivityType);

    public abstract void installFirmware(CpuIndex cpuIndex, FirmwareData data) throws NotAssociatedWithDeviceException;

    @Override
    public void onFirmwareData(DeviceFirmwarePair firmwarePair){
        // The pair is untyped, so first must be a CpuIndex and second a FirmwareData, or the casts
        // throw ClassCastException. A later pair for the same CPU overwrites the earlier one.
        CpuIndex cpuIndex = (CpuIndex) firmwarePair.first;
        FirmwareData firmwareData = (FirmwareData) firmwarePair.second;
        firmwareByCpu.put(cpuIndex, firmwareData);
    }

    protected void checkCpuIndex(CpuIndex cpuIndex) {
        DeviceValueHandler valueHandler = getValueHandler();
        // Indices are zero-based: with a CPU count of 2, index 1 passes (1 + 1 = 2, not above 2)
        // and index 2 throws.
        if (cpuIndex.getInt() + 1> valueHandler.getModbusValueHandler().getCpuCount().intValue()) {
            throw new IllegalArgumentException("Cpu index out of bounds!");
        }
    }

    public DeviceFirmware(CallenexDeviceDescription device) {
        this.description = device;
        // The discoverer is chosen once here and never replaced, so a change in connectivity type
        // needs a new instance.
        connectivityHandler = createConnectivityHandler(device.getConnectivityType());
    }

    public void update(UpdateListener callback) {
        // Starts discovery without touching slotInfo, so a slot stored earlier by updateWithSlot
        // stays in place.
        connectivityHandler.start(this, description, callback);
    }

    // stores the slot info and starts the firmware discovery
    public void updateWithSlot(ConfigSnapshot slot, UpdateListener callback) {
        this.slotInfo = slot;
        connectivityHandler.start(this, description, callback);
    }

    public List getAllFirmware() {
        // Returns a fresh list that callers may change freely; its order follows HashMap
        // iteration, not CPU index.
        return new ArrayList(firmwareByCpu.values());
    }

    public UInt32 getCpuModuleType(int cpuIndex) {
        return connectivityHandler.getCpuModuleType(cpuIndex);
    }

    public FirmwareData getFirmware(CpuIndex cpuIndex) {
        return (FirmwareData) firmwareByCpu.get(cpuIndex);
    }
  
    public DeviceType getDeviceType() { 
        DeviceValueHandler valueHandler = getValueHandler();
        return new DeviceType(valueHandler.getModbusValueHandler().getDeviceKey());

    }

    public  ConfigSnapshot getSlot() {
        return slotInfo;
    }

    public int getCpuCount() {
        return getValueHandler().getModbusValueHandler().getCpuCount().intValue();
    }
    
    public CallenexDeviceVersion getDeviceVersion() { 
        return version;
    }

    public UInt32 getFirmwareId(CpuIndex cpuIndex) {
        checkCpuIndex(cpuIndex);
        // The index is bounds-checked first, then the entry stored by onFirmwareData or
        // installFirmware is read.
        return ((FirmwareData) firmwareByCpu.get(cpuIndex)).getId();
    }
    public UInt32 getFirmwareVersion(CpuIndex cpuIndex) {
        checkCpuIndex(cpuIndex);
        return ((FirmwareData) firmwareByCpu.get(cpuIndex)).getVersion();
    }

    protected DeviceValueHandler getValueHandler() {
        return description.getDeviceValueHandler();
    }

    public DeviceFirmware(CallenexDeviceDescription device, CallenexDeviceVersion version) {
        this.description = device;
        // Must be set before createConnectivityHandler, which subclasses may build from
        // getDeviceVersion().
        this.version = version;
        connectivityHandler = createConnectivityHandler(device.getConnectivityType());
    }

    public boolean isReady() {
        // Readiness is whatever the discoverer reports; OfflineDeviceFirmware overrides this.
        return connectivityHandler.isComplete();
    }

    public void removeListener(UpdateListener listener) {
        connectivityHandler.stop(listener);
    }
}
