/*
 * Firmware model for a device that can be reached now. It picks a discoverer from how the device
 * is connected, and it keeps installed firmware in the shared per-CPU map. It is built with the
 * one-argument base constructor, so getDeviceVersion() stays null and only the connectivity type
 * decides the discoverer.
 */
package app.firmware2;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;

import org.apache.commons.lang3.NotImplementedException;

import app.firmware3.FirmwareDiscoverer;
import app.firmware3.FirmwareVersionDiscoverer;
import app.firmware3.TlvFirmwareDiscoverer;

// Firmware of a connected device, does not need product version to be supplied
public class ConnectedDeviceFirmware extends DeviceFirmware {

    public ConnectedDeviceFirmware(CallenexDeviceDescription device) {
        super(device);
    }

    @Override
    protected FirmwareDiscoverer createConnectivityHandler(CallenexDeviceDescription.DeviceConnectivityType connectivityType) {
        // Bluetooth devices get a FirmwareVersionDiscoverer and NFC devices a
        // TlvFirmwareDiscoverer. Any other type throws NotImplementedException from inside the
        // base constructor, so no instance is created.
        switch (connectivityType) {
            case BLUETOOTH:
                return new FirmwareVersionDiscoverer();
            case NFC:
                return new TlvFirmwareDiscoverer();
            default:
                throw new NotImplementedException("Not implemented for " + connectivityType);
        }
    }

    @Override
    public void installFirmware(CpuIndex cpuIndex, FirmwareData firmwareData) {
        // Records the data under its CPU and replaces any earlier entry; the index is not checked
        // against the CPU count here.
        firmwareByCpu.put(cpuIndex, firmwareData);
    }

    @Override
    public void removeListener(UpdateListener listener) {
    }
}
