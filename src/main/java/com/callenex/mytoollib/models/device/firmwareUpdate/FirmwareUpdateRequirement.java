/*
 * Holds one pending firmware update for a slot: the new firmware as described by the server, the
 * device types it targets, and state that callers fill in later through setters (install priority,
 * downloaded file, locally stored and previous firmware data, battery alarm, expiry). Subclasses
 * decide whether the update is local or remote and how many devices it reaches, and the list class
 * filters, counts and sorts on those answers. Until the matching setters run, the file and
 * firmware data getters return null. The compatibility and restart checks are worked out from the
 * new firmware details and the target device types alone.
 */
package com.callenex.mytoollib.models.device.firmwareUpdate;

import app.util.bits.UInt16;

import device.firmware.UpdateType;

import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVersionException;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata.FirmwareIdFactory;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata.CallenexFirmwareType;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareUpdate.FirmwareUpdateAPIEntry;

import app.strings.AppUtils;

import app.device.util.DeviceDataUtils;

import devices.DeviceType;

import java.io.Serializable;
import java.util.List;

import app.device.wireless.DeviceIdentifier;

import app.connection.DeviceVersions;

import logging.Logger;

public abstract class FirmwareUpdateRequirement implements Serializable {
    /**
     * Defaults to INSTALL_NOW, so a new remote requirement counts as installable now until
     * setInstallPriority changes it.
     */
    private InstallPriority installPriority = InstallPriority.INSTALL_NOW;
    /**
     * The constructor keeps the list it is passed rather than a copy, and
     * RemoteFirmwareUpdateRequirement.mergeWith appends to it, so the caller's list changes too.
     */
    protected List<DeviceType> deviceTypesFor;
    private FirmwareUpdateAPIEntry newFirmwareDetails;
    private FirmwareUpdateFile matchingFile;

    private boolean batteryAlarm = false;

    private FirmwareSlot slotFor;

    /**
     * When this is non-null, isAlreadyDownloaded is true and the list's numTotalUpdates skips this
     * item.
     */
    private FirmwareData locallyStoredFirmwareData;
    /**
     * Set by storeOldFirmwareData; its id breaks ties in the list's most-devices sort.
     */
    private FirmwareData oldFirmwareData;
    String expiresAt;

    public FirmwareUpdateRequirement(List<DeviceType> deviceTypesFor, FirmwareSlot slotFor,
                                     FirmwareUpdateAPIEntry newFirmwareDetails) {
        this.deviceTypesFor = deviceTypesFor;
        this.slotFor = slotFor;
        this.newFirmwareDetails = newFirmwareDetails;

        // There is no file until setMatchingFile is called, and isBinaryDownloaded reports false
        // while this stays null.
        matchingFile = null;
    }

    public List<DeviceType> getDeviceTypesFor() {
        return deviceTypesFor;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public FirmwareSlot getSlot() {
        return slotFor;
    }

    public FirmwareUpdateAPIEntry getNewFirmwareDetails() {
        return newFirmwareDetails;
    }

    public FirmwareUpdateFile getFirmwareFile() {
        return this.matchingFile;
    }

    public FirmwareData getLocallyStoredFirmwareData() {
        return locallyStoredFirmwareData;
    }

    public FirmwareData getOldFirmwareData() {
        return oldFirmwareData;
    }


    public boolean doesRequireBluetoothRestart() {
        // Needs newFirmwareDetails to be non-null. The result is false only for CU_ST firmware
        // whose version is below the value built from (1, 0, 0, 0). For example, CU_ST at a lower
        // version gives false, while any other unit type gives true whatever its version.
        boolean isNordicOnly = newFirmwareDetails.getUnitType().equals
                (FirmwareIdFactory.generateFirmwareId(CallenexFirmwareType.CU_ST));

        return !isNordicOnly || newFirmwareDetails.getFirmwareVersion().longValue() >=
                DeviceDataUtils.newUInt32Value(1, 0, 0, 0).longValue();
    }

    public boolean hasOldFirmwareData() {
        return getOldFirmwareData() != null;
    }

    public boolean isBatteryAlarm() {
        return batteryAlarm;
    }

    public InstallPriority getInstallPriority() {
        return installPriority;
    }

    public abstract UpdateType getUpdateType();

    public abstract int getUpdateableDeviceCount();

    public boolean isMyToolCompatible() {
        UInt16 myToolCompatibility = newFirmwareDetails.getMyToolCompatibility();
        // Starts true, so an empty deviceTypesFor list reports compatible. Once the value is
        // false, && short-circuits and later types are not checked, so they cannot throw.
        boolean everythingCompatible = true;
        try {
            for (DeviceType deviceType : deviceTypesFor)
                everythingCompatible = everythingCompatible && DeviceVersions.
                        isCompatibleDevice(DeviceIdentifier.fromLong(deviceType.getCode()), myToolCompatibility);
        } catch (UnknownCallenexDeviceVersionException e) {
            // A single unknown device makes the whole requirement count as incompatible.
            Logger.error(e, "Should not encounter unknown devices when checking compatibility status. Assume not compatible!");
            return false;
        }
        return everythingCompatible;
    }


    public boolean isAlreadyDownloaded() {
        return locallyStoredFirmwareData != null;
    }

    public boolean isBinaryDownloaded() {
        return matchingFile != null;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setInstallPriority(InstallPriority installPriority) {
        this.installPriority = installPriority;
    }

    public void setLocallyStoredFirmwareData(FirmwareData locallyStoredFirmwareData) {
        this.locallyStoredFirmwareData = locallyStoredFirmwareData;
    }

    public void setMatchingFile(FirmwareUpdateFile matchingFile) {
        this.matchingFile = matchingFile;
    }

    public void setTransmitterBatteryAlarm(boolean batteryAlarm) {
        this.batteryAlarm = batteryAlarm;
    }

    public void storeOldFirmwareData(FirmwareData oldFirmwareData) {
        this.oldFirmwareData = oldFirmwareData;
    }

    @Override
    public String toString() {
        return "FirmwareUpdateRequirement: " + installPriority + " - "
                + AppUtils.formatFirmwareIdAndVersion(newFirmwareDetails.getUnitType(), newFirmwareDetails.getFirmwareVersion());
    }

    public enum InstallPriority {
        INSTALL_NOW,
        INSTALL_LATER
    }


}
