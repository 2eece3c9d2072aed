/*
 * Counterpart of the Bluetooth map for NFC: setDevice accepts only devices of NFC connectivity,
 * and the value handler is exposed as an NfcValueHandler.
 */
package com.callenex.mytoollib.models.device.descriptions.firmwaremaps;

import app.nfc.NfcValueHandler;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

public abstract class NfcFirmwareMapDescription extends FirmwareMapDescription {

    

    public NfcValueHandler getDeviceValueHandler() {

        return (NfcValueHandler)(device.getDeviceValueHandler());
    }

    

    @Override
    public void setDevice(CallenexDeviceDescription device) {

        // A null device fails here with a NullPointerException; a non-NFC device is rejected
        // before the field is set.
        if (device.getConnectivityType() != CallenexDeviceDescription.DeviceConnectivityType.NFC)
            throw new RuntimeException ("NFC device required for this kind of Firmware map support!");

        super.setDevice(device);
    }
}
