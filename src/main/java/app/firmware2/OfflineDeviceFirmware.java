package app.firmware2;

import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;

import app.firmware3.FirmwareDiscoverer;
import app.firmware3.StaticFirmwareDiscoverer;

/**
 * Firmware information for a device whose product version is supplied up front instead of
 * discovered.
 */
public class OfflineDeviceFirmware extends DeviceFirmware {

    public OfflineDeviceFirmware(CallenexDeviceDescription description, CallenexDeviceVersion version) {
        super(description, version);
    }

    @Override
    protected FirmwareDiscoverer createConnectivityHandler(CallenexDeviceDescription.DeviceConnectivityType connectivityType) {
        // The product version is already known; the connectivity type is ignored.
        return new StaticFirmwareDiscoverer(getVersion());
    }

    @Override
    public boolean isReady(){
        // always true
        return true;
    }

    @Override
    public void installFirmware(CpuIndex cpuIndex, FirmwareData firmwareData) throws NotAssociatedWithDeviceException {
        // Always throws, so callers must be ready for NotAssociatedWithDeviceException when the
        // device is offline.
        throw new NotAssociatedWithDeviceException("Should not be able to install new software on offline device?");
    }
}
