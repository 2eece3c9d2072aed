/*
 * Describes an update for a single local device: it always reports LOCAL_UPDATE, which the list's
 * best-order sort puts first, and it always reaches exactly one device.
 */
package com.callenex.mytoollib.models.device.firmwareUpdate;

import device.firmware.UpdateType;

import com.callenex.mytoollib.models.network.replies.objects.FirmwareUpdate.FirmwareUpdateAPIEntry;

import devices.DeviceType;

import java.util.List;

public class LocalFirmareUpdateRequirement extends FirmwareUpdateRequirement {

    public LocalFirmareUpdateRequirement(List<DeviceType> deviceTypesFor, FirmwareSlot slot, FirmwareUpdateAPIEntry f) {
        super(deviceTypesFor, slot, f);
    }

    @Override
    public UpdateType getUpdateType() {
        return UpdateType.LOCAL_UPDATE;
    }

    @Override
    public int getUpdateableDeviceCount() {
        return 1;
    }
}
