/*
 * Restricts firmware maps to devices whose connectivity type is BLUETOOTH and exposes the device's
 * value handler as a BluetoothValueHandler.
 */
package com.callenex.mytoollib.models.device.descriptions.firmwaremaps;

import app.nfc.BluetoothValueHandler;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

public abstract class BluetoothFirmwareMapDescription extends FirmwareMapDescription {


    /**
     * Needs setDevice to have run first; the cast throws ClassCastException if the device's
     * handler is not a BluetoothValueHandler.
     */
    public BluetoothValueHandler getDeviceValueHandler() {

        return (BluetoothValueHandler)(device.getDeviceValueHandler());
    }


    @Override
    public void setDevice(CallenexDeviceDescription device) {

        if (device.getConnectivityType() != CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH)
            throw new RuntimeException ("BT device required for this kind of Firmware map support!");

        super.setDevice(device);
    }

}
