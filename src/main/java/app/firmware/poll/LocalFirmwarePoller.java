/*
 * Polls one CPU's local firmware slot through the StatusPoller cycle and then reads what that slot
 * holds. StatusPoller first sends the request from createPollRequest. Once that succeeds, it sends
 * the first read from createPollTargets. After each successful read it calls
 * isRequirementsFulfilled, which checks the operation code and install slot, and a mismatch is
 * polled again until retries run out. All checks and reads look up values in the device
 * description's Modbus value store, which the read request also receives, so they see what the
 * last read stored.
 */
package app.firmware.poll;

import logging.Logger;
import app.devicevalues.DeviceValueStore;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import device.firmware.FirmwareRequests;
import modbus.request.ModbusRequest;

import java.util.List;

/**
 * Firmware local slot polling request initiator.
 */
public class LocalFirmwarePoller extends StatusPoller {

    /**
     * mappedSlot is kept as slotIndex, which isRequirementsFulfilled compares with the install
     * slot number read back from the device.
     */
    public LocalFirmwarePoller(CallenexDeviceDescription deviceDescr, CpuIndex index, int mappedSlot, StatusListener listener) {
        super(deviceDescr, index, mappedSlot, listener);
    }

    @Override ModbusRequest createPollRequest(CpuIndex cpuIndex, int mappedSlot) {
        // StatusPoller builds this again on every schedulePoll call, including each retry. The
        // read from createPollTargets is only sent after this request succeeds.
        return FirmwareRequests.generateRequestLocalFWInfoRequest(cpuIndex.getInt(), mappedSlot);
    }

    /**
     * StatusPoller sends only element 0 of this list, so the read that loads the operation code
     * and install slot values must come first.
     */
    @Override List createPollTargets(CpuIndex cpuIndex, int mappedSlot) {
        DeviceValueStore deviceValueStore = deviceDescription.getDeviceValueHandler().getModbusValueHandler();
        return FirmwareRequests.generateLocalFWSlotReadRequest(deviceValueStore, cpuIndex);
    }

    @Override boolean isRequirementsFulfilled() {
        final DeviceValue localOperationCode = getLocalOperationCode();
        final DeviceValue localInstallSlot = getLocalInstallSlot();

        boolean readOperationDone = false;
        boolean correctLocalSlot = false;

        try {
            // A value missing from the store, or one without raw data, throws NullPointerException
            // here. It is caught below and counts as not fulfilled, so the poll is retried while
            // retries remain.
            int operationCode = localOperationCode.getRawDeviceValue().getNumericData().intValue();
            int localInstallSlotNumber = localInstallSlot.getRawDeviceValue().getNumericData().intValue();
            // Both conditions must hold. For example, code 2561 with install slot 3 and slotIndex
            // 3 gives true. The same code with install slot 2 gives false, and StatusPoller
            // reschedules.
            readOperationDone = operationCode == 2561;
            correctLocalSlot = localInstallSlotNumber == slotIndex;
        } catch (NullPointerException npe) {
            Logger.logException(npe, "NullPointerException in isPollingRequirementsFulfilled()");
            return false;
        }
        return readOperationDone && correctLocalSlot;
    }

    /**
     * StatusPoller still calls listener.onFailure() and cancel() right after this returns, so a
     * timeout only adds nothing here.
     */
    @Override void onPollTimeout() {
        // NOOP
    }

    /**
     * Reads firmwareId, firmwareVersion and storage slot number contained within the local slot buffers.
     * @return Object containing the local firmwareId, firmwareVersion and storage slot number.
     */
    public FirmwareData readFirmwareData() {
        final DeviceValue localFirmwareId = getLocalFirmwareId();
        final DeviceValue localFirmwareVersion = getLocalFirmwareVersion();
        final DeviceValue localStorageSlotNumber = getLocalStorageSlot();

        // These read each value's current physical data, not the raw value that
        // isRequirementsFulfilled checks. The casts require id and version to be stored as UInt32
        // and the slot as UInt16.
        UInt32 id = (UInt32) localFirmwareId.getPhysicalDataInstance().getCurrentData().getNumericData();
        UInt32 version = (UInt32) localFirmwareVersion.getPhysicalDataInstance().getCurrentData().getNumericData();
        UInt16 slot = (UInt16) localStorageSlotNumber.getPhysicalDataInstance().getCurrentData().getNumericData();

        return new FirmwareData(id, version, slot);
    }

    private DeviceValue getLocalOperationCode() {
        final ValueUniqueIdentifier opCodeValIdentifier;
        // All local slot values are looked up under this CPU's LOCAL_SLOT_DATA channel, in the
        // same store passed to generateLocalFWSlotReadRequest.
        ValueIOSpecifier cpuIOSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.LOCAL_SLOT_DATA, cpuIndex.getInt());
        opCodeValIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.FW_SLOT_LOCAL_OPERATION_CODE, cpuIOSpec);
        return getValueHandler().findValue(opCodeValIdentifier);
    }

    private DeviceValue getLocalInstallSlot() {
        final ValueUniqueIdentifier installSlotNumberValIdentifier;
        ValueIOSpecifier cpuIOSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.LOCAL_SLOT_DATA, cpuIndex.getInt());
        installSlotNumberValIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.FW_SLOT_LOCAL_INSTALL_SLOT_NUMBER, cpuIOSpec);
        return getValueHandler().findValue(installSlotNumberValIdentifier);
    }

    public DeviceValue getLocalStorageSlot() {
        final ValueUniqueIdentifier storageSlotNumberValIdentifier;
        ValueIOSpecifier cpuIOSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.LOCAL_SLOT_DATA, cpuIndex.getInt());
        storageSlotNumberValIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.FW_SLOT_LOCAL_STORAGE_SLOT_NUMBER, cpuIOSpec);
        return getValueHandler().findValue(storageSlotNumberValIdentifier);
    }

    public DeviceValue getLocalFirmwareId() {
        final ValueUniqueIdentifier firmwareIdValueIdentifier;
        ValueIOSpecifier cpuIOSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.LOCAL_SLOT_DATA, cpuIndex.getInt());
        firmwareIdValueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.FW_SLOT_LOCAL_FIRMWARE_ID, cpuIOSpec);
        return getValueHandler().findValue(firmwareIdValueIdentifier);
    }

    public DeviceValue getLocalFirmwareVersion() {
        final ValueUniqueIdentifier firmwareVersionValueIdentifier;
        ValueIOSpecifier cpuIOSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.LOCAL_SLOT_DATA, cpuIndex.getInt());
        firmwareVersionValueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.FW_SLOT_LOCAL_FIRMWARE_VERSION, cpuIOSpec);
        return getValueHandler().findValue(firmwareVersionValueIdentifier);
    }

    /**
     * This is the same store that createPollTargets passes to the read request, so lookups see the
     * values that read filled in.
     */
    private DeviceValueStore getValueHandler() {
        return this.deviceDescription.getDeviceValueHandler().getModbusValueHandler();
    }
}
