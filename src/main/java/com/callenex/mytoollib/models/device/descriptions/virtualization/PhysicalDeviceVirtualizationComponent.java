/*
 * Virtualization strategy for a real, connected device: it reports the physical mode and creates a
 * firmware handler bound to the live device description.
 */
package com.callenex.mytoollib.models.device.descriptions.virtualization;

import app.firmware2.ConnectedDeviceFirmware;
import app.firmware2.DeviceFirmware;

import com.callenex.mytoollib.models.device.DeviceVirtualizationMode;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

public class PhysicalDeviceVirtualizationComponent implements DeviceVirtualizationComponent {

    @Override
    public DeviceVirtualizationMode getVirtualizationMode() {
        return DeviceVirtualizationMode.PHYSICAL_DEVICE;
    }

    @Override
    public DeviceFirmware initializeFirmwareVersionHandler(CallenexDeviceDescription deviceDescription) {
        // A new handler is built on every call; nothing is cached here.
        return new ConnectedDeviceFirmware(deviceDescription);
    }
}
