/*
 * Device description for Bluetooth devices. Reporting BLUETOOTH makes the base class build a
 * BluetoothValueHandler and read the configuration compatibility number from the device values.
 * The virtualization component comes from the setup passed in.
 */
package com.callenex.mytoollib.models.device.descriptions;

import com.callenex.mytoollib.models.device.DeviceVirtualizationSetup;
import com.callenex.mytoollib.models.device.descriptions.virtualization.DeviceVirtualizationComponent;
import com.callenex.mytoollib.models.device.descriptions.wirelesscapabilities.DeviceWirelessCapabilitiesComponent;
import com.callenex.mytoollib.models.device.descriptions.wirelesscapabilities.NormalWirelessCapabilitiesComponent;

public class BluetoothCallenexDeviceDescription extends CallenexDeviceDescription {

    private DeviceVirtualizationComponent virtualizationComponent;

    /**
     * The component is fetched once here and kept. It must exist before initComponents runs,
     * because firmware handler creation and getVirtualizationMode go through it.
     */
    public BluetoothCallenexDeviceDescription(DeviceVirtualizationSetup virtualizationSetup) {
        virtualizationComponent = virtualizationSetup.initMatchingDeviceVirtualizationComponent();
    }

    @Override
    public DeviceConnectivityType getConnectivityType() {
        return DeviceConnectivityType.BLUETOOTH;
    }

    @Override
    public DeviceVirtualizationComponent getVirtualizationComponent() {
        return virtualizationComponent;
    }

    /**
     * Returns a new component on every call, so no state is kept between calls.
     */
    @Override
    public DeviceWirelessCapabilitiesComponent getWirelessCapabilitiesComponent() {
        return new NormalWirelessCapabilitiesComponent();
    }

}
