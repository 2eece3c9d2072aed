/*
 * Records a virtualization mode and, for the virtual mode, a device version, then builds the
 * matching component on request. The constructor is private, so instances come from the two static
 * factories. Each call to initMatchingDeviceVirtualizationComponent creates a new component.
 */
package com.callenex.mytoollib.models.device;

import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.virtualization.DeviceVirtualizationComponent;
import com.callenex.mytoollib.models.device.descriptions.virtualization.PhysicalDeviceVirtualizationComponent;
import com.callenex.mytoollib.models.device.descriptions.virtualization.VirtualDeviceVirtualizationComponent;

public class DeviceVirtualizationSetup {

    private DeviceVirtualizationMode virtualizationMode;
    private CallenexDeviceVersion offlineDeviceVersion;

    /**
     * Private so mode and version stay paired as the factories set them; the physical mode always
     * gets a null version.
     */
    private DeviceVirtualizationSetup(DeviceVirtualizationMode virtualizationMode, CallenexDeviceVersion offlineDeviceVersion) {
        this.virtualizationMode = virtualizationMode;
        this.offlineDeviceVersion = offlineDeviceVersion;
    }

    public static DeviceVirtualizationSetup initializePhysicalDevice() {
        return new DeviceVirtualizationSetup(DeviceVirtualizationMode.PHYSICAL_DEVICE, null);
    }

    public static DeviceVirtualizationSetup initializeVirtualDevice(CallenexDeviceVersion offlineDeviceVersion) {
        return new DeviceVirtualizationSetup(DeviceVirtualizationMode.VIRTUAL_DEVICE, offlineDeviceVersion);
    }

    /**
     * Returns a new object on every call, so callers that need one shared component must keep the
     * result.
     */
    public DeviceVirtualizationComponent initMatchingDeviceVirtualizationComponent() {
        switch (virtualizationMode) {
            case PHYSICAL_DEVICE:
                return new PhysicalDeviceVirtualizationComponent();
            case VIRTUAL_DEVICE:
                return new VirtualDeviceVirtualizationComponent(offlineDeviceVersion);
        }
        // Reached only if DeviceVirtualizationMode gains a constant with no case here; Java also
        // needs a return or throw after this switch.
        throw new RuntimeException("Unhandled virtualization mode!");
    }
}
