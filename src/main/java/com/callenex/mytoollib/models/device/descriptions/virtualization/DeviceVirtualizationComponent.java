/*
 * Describes how a device is backed: it reports a virtualization mode and builds the firmware
 * handler that matches that mode for a given device description.
 */
package com.callenex.mytoollib.models.device.descriptions.virtualization;

import app.firmware2.DeviceFirmware;

import com.callenex.mytoollib.models.device.DeviceVirtualizationMode;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

public interface DeviceVirtualizationComponent {

    DeviceVirtualizationMode getVirtualizationMode();

    DeviceFirmware initializeFirmwareVersionHandler(CallenexDeviceDescription deviceDescription);
}
