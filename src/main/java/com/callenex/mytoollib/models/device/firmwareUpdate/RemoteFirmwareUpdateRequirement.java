/*
 * Describes an update for remote transmitters, tracked as a bit field with one flag per
 * transmitter. The number of set flags is the device count used by the most-devices sort, and it
 * is recounted at construction and after each merge.
 */
package com.callenex.mytoollib.models.device.firmwareUpdate;

import device.firmware.UpdateType;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareUpdate.FirmwareUpdateAPIEntry;

import devices.DeviceType;

import java.util.List;

public class RemoteFirmwareUpdateRequirement extends FirmwareUpdateRequirement {

    private int numUpdateableTransmitters = 0;
    /**
     * Kept as the object passed in, and mergeWith ORs into that same object.
     */
    private ValueRawData applicableTransmittersBitField;

    public RemoteFirmwareUpdateRequirement(List<DeviceType> deviceTypesFor, FirmwareSlot slot,
                                           FirmwareUpdateAPIEntry f, ValueRawData applicableTransmitters) {
        super(deviceTypesFor, slot, f);

        applicableTransmittersBitField = applicableTransmitters;

        countTransmittersToUpdate();
    }

    public ValueRawData getApplicableTransmittersBitField() {
        return applicableTransmittersBitField;
    }

    @Override
    public UpdateType getUpdateType() {
        return UpdateType.REMOTE_UPDATE;
    }

    @Override
    public int getUpdateableDeviceCount() {
        return numUpdateableTransmitters;
    }

    public void mergeWith(RemoteFirmwareUpdateRequirement newItem) {
        // List addAll keeps duplicates, so the same device type can appear more than once after
        // merging.
        deviceTypesFor.addAll(newItem.deviceTypesFor);
        applicableTransmittersBitField.bitwiseOrWithBitField(newItem.applicableTransmittersBitField);

        // Example: bits 0 and 2 merged with bits 2 and 5 give 0, 2 and 5, so the count becomes 3.
        countTransmittersToUpdate();

        // A merge can set the alarm but never clears it.
        if (newItem.isBatteryAlarm()) setTransmitterBatteryAlarm(true);
    }

    // Counts the set flags among the first 100 transmitter bits
    private void countTransmittersToUpdate() {
        // Reset first so that a recount after a merge does not add onto the old total.
        numUpdateableTransmitters = 0;
        for (int index = 0; index < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; index++) {
            if (applicableTransmittersBitField.getBitFlag(index)) numUpdateableTransmitters++;
        }
    }
}
