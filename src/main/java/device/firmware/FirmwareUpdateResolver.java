/*
 * Rebuilds a firmware update requirement with a target slot chosen from the firmware the connected
 * device reports for the requirement's CPU index. resolveUpdateRequirement fetches the device
 * description, looks up that firmware, and asks pickFirmwareSlot for a slot based on the firmware
 * id and the update type. When no slot is picked, the result is a local-install requirement that
 * uses the firmware's own installation storage slot index. Otherwise a requirement of the same
 * kind as the input is built with the picked slot. All members are static and nothing is kept
 * between calls.
 */
package device.firmware;

import logging.Logger;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata.FirmwareIdFactory;
import com.callenex.mytoollib.models.device.descriptions.firmwaremaps.versiondata.CallenexFirmwareType;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareSlot;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.firmwareUpdate.LocalFirmareUpdateRequirement;
import com.callenex.mytoollib.models.device.firmwareUpdate.RemoteFirmwareUpdateRequirement;
import app.util.bits.UInt32;

//todo rename to device firmware update handler
public abstract class FirmwareUpdateResolver {

    /**
     * Compares the installed firmware id against ids generated for four firmware types. It returns
     * null for both USB CU types and for any id that matches none of them. The wireless bundle
     * gets a slot only when updateType is REMOTE_UPDATE; with any other update type it falls
     * through to the final null.
     */
    private static FirmwareSlot pickFirmwareSlot(FirmwareData firmwareData, FirmwareUpdateRequirement requirement, UpdateType updateType) {
        int cuIndex = requirement.getSlot().getCpuIndex().getInt();
        UInt32 fwId = firmwareData.getId();

        UInt32 fwIdWirelessCu = FirmwareIdFactory.generateFirmwareId(CallenexFirmwareType.CU_WBU_NORDIC_WIRELESS_BUNDLE);
        UInt32 fwIdUsbCu = FirmwareIdFactory.generateFirmwareId(CallenexFirmwareType.CU_ST);
        UInt32 fwIdUsbCuNordic = FirmwareIdFactory.generateFirmwareId(CallenexFirmwareType.CU_NORDIC_ORIGINAL);
        UInt32 fwIdWtr = FirmwareIdFactory.generateFirmwareId(CallenexFirmwareType.WTR_BUNDLE);

        if (fwId.equals(fwIdUsbCu)) {
            return null;
        } else if (fwId.equals(fwIdUsbCuNordic)) {
            return null;
        } else if (fwId.equals(fwIdWirelessCu) && updateType == UpdateType.REMOTE_UPDATE) {
            return new FirmwareSlot(FirmwareSlot.Type.WIRELESS_DEVICE_REMOTE_UPDATE, cuIndex, 2);
        } else if (fwId.equals(fwIdWtr)) {
            // The WTR bundle gets a local-install slot whatever the update type.
            return new FirmwareSlot(FirmwareSlot.Type.LOCAL_INSTALL_SLOT, cuIndex, 1);
        } else {
            return null;
        }
    }

    /**
     * Returns null after logging when no device is associated, instead of passing the exception on
     * to the caller.
     */
    private static CallenexDeviceDescription getDeviceDescription() {
        CallenexDeviceDescription deviceDescription;
        try {
            deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            Logger.error(e);
            return null;
        }
        return deviceDescription;
    }

    public static FirmwareUpdateRequirement resolveUpdateRequirement(FirmwareUpdateRequirement requirement, UpdateType updateType) {
        CallenexDeviceDescription deviceDescription = getDeviceDescription();

        FirmwareData firmwareData = deviceDescription.getFirmwareVersionHandler().getFirmware(requirement.getSlot().getCpuIndex());
        FirmwareSlot slot = pickFirmwareSlot(firmwareData, requirement, updateType);

        // A null slot always produces a local-install requirement, even when the incoming
        // requirement was remote. In that case the applicable-transmitters bitfield is not carried
        // over.
        if (slot == null) {
            //local install
            return new LocalFirmareUpdateRequirement(
                    requirement.getDeviceTypesFor(),
                    new FirmwareSlot(FirmwareSlot.Type.LOCAL_INSTALL_SLOT, requirement.getSlot().getCpuIndex().getInt(), firmwareData.getInstallationStorageSlotIndex().intValue()),
                    requirement.getNewFirmwareDetails()
            );
        }

        if (requirement instanceof LocalFirmareUpdateRequirement) {
            return new LocalFirmareUpdateRequirement(
                    requirement.getDeviceTypesFor(),
                    slot,
                    requirement.getNewFirmwareDetails()
            );
        } else if (requirement instanceof RemoteFirmwareUpdateRequirement) {
            // Only the remote kind carries the applicable-transmitters bitfield, which is copied
            // unchanged from the input.
            return new RemoteFirmwareUpdateRequirement(
                    requirement.getDeviceTypesFor(),
                    slot,
                    requirement.getNewFirmwareDetails(),
                    ((RemoteFirmwareUpdateRequirement) requirement).getApplicableTransmittersBitField()
            );
        } else {
            // Reached for any requirement subclass other than the local and remote kinds.
            throw new RuntimeException("Cannot determine update type!");
        }
    }
}
