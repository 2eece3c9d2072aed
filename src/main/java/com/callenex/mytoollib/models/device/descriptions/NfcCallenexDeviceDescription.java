/*
 * Device description for NFC devices. Reporting NFC makes the base class build an NfcValueHandler,
 * and getDeviceConfigCompatibilityNumber returns 0 without reading any value. It also keeps a
 * ResourceTable text record, supplied from outside through storeNfcTextRecord.
 */
package com.callenex.mytoollib.models.device.descriptions;

import app.nfc.config.ResourceTable;

import com.callenex.mytoollib.models.device.DeviceVirtualizationSetup;
import com.callenex.mytoollib.models.device.descriptions.virtualization.DeviceVirtualizationComponent;
import com.callenex.mytoollib.models.device.descriptions.wirelesscapabilities.DeviceWirelessCapabilitiesComponent;
import com.callenex.mytoollib.models.device.descriptions.wirelesscapabilities.NormalWirelessCapabilitiesComponent;

public class NfcCallenexDeviceDescription extends CallenexDeviceDescription {

    private DeviceVirtualizationComponent virtualizationComponent;

    /**
     * Null until storeNfcTextRecord is called; the getter returns whatever was stored, including
     * null.
     */
    private ResourceTable nfcTextRecord;

    /**
     * The component is fetched once here and must exist before initComponents, which creates the
     * firmware handler through it.
     */
    public NfcCallenexDeviceDescription(DeviceVirtualizationSetup virtualizationSetup) {
        virtualizationComponent = virtualizationSetup.initMatchingDeviceVirtualizationComponent();
    }

    @Override
    public DeviceConnectivityType getConnectivityType() {
        return DeviceConnectivityType.NFC;
    }

    public ResourceTable getNfcTextRecord() {
        return nfcTextRecord;
    }

    @Override
    public DeviceVirtualizationComponent getVirtualizationComponent() {
        return virtualizationComponent;
    }

    @Override
    public DeviceWirelessCapabilitiesComponent getWirelessCapabilitiesComponent() {
        return new NormalWirelessCapabilitiesComponent();
    }

    public void storeNfcTextRecord(ResourceTable nfcTextRecord) {

        this.nfcTextRecord = nfcTextRecord;
    }

}
