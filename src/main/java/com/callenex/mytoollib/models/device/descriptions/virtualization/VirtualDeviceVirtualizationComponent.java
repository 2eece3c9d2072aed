/*
 * Virtualization strategy for a device with no live connection: it reports the virtual mode and
 * builds an offline firmware handler from the device description plus a version fixed at
 * construction.
 */
package com.callenex.mytoollib.models.device.descriptions.virtualization;

import app.firmware2.DeviceFirmware;
import app.firmware2.OfflineDeviceFirmware;

import com.callenex.mytoollib.models.device.DeviceVirtualizationMode;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;

public class VirtualDeviceVirtualizationComponent implements DeviceVirtualizationComponent {

    /**
     * Version passed to every offline handler this instance creates; only the constructor assigns
     * it.
     */
    private CallenexDeviceVersion offlineDeviceVersion;

    public VirtualDeviceVirtualizationComponent(CallenexDeviceVersion offlineDeviceVersion) {
        this.offlineDeviceVersion = offlineDeviceVersion;
    }

    @Override
    public DeviceVirtualizationMode getVirtualizationMode() {
        return DeviceVirtualizationMode.VIRTUAL_DEVICE;
    }

    @Override
    public DeviceFirmware initializeFirmwareVersionHandler(CallenexDeviceDescription deviceDescription) {
        return new OfflineDeviceFirmware(deviceDescription, this.offlineDeviceVersion);
    }
}
