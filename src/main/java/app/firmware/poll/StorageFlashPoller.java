/*
 * Polls a CPU's storage firmware slot through the StatusPoller cycle. It first sends
 * createPollRequest, then repeatedly sends the first read from createPollTargets. Success needs a
 * specific operation code and a transfer status other than one busy value. Both values are looked
 * up in the device description's Modbus value store after each read. On timeout it logs the last
 * seen codes before StatusPoller reports failure.
 */
package app.firmware.poll;

import logging.Logger;
import app.devicevalues.DeviceValueStore;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import device.firmware.FirmwareRequests;
import modbus.request.ModbusRequest;

import java.util.List;

/**
 * Poller class to poll data on a base of a recently initiated flash operation. This class specifically
 * polls Storage register values.
 */
public class StorageFlashPoller extends StatusPoller {

    public StorageFlashPoller(CallenexDeviceDescription deviceDescription, CpuIndex cpuIndex, int mappedSlot, StatusListener listener) {
        super(deviceDescription, cpuIndex, mappedSlot, listener);
    }

    @Override ModbusRequest createPollRequest(CpuIndex cpuIndex, int mappedSlot) {
        return FirmwareRequests.generateRequestStorageSlotInfoRequest(cpuIndex.getInt(), mappedSlot);
    }

    @Override List createPollTargets(CpuIndex cpuIndex, int mappedSlot) {
        DeviceValueStore deviceValueStore = deviceDescription.getDeviceValueHandler().getModbusValueHandler();
        return FirmwareRequests.generateStorageSlotReadRequest(deviceValueStore, cpuIndex);
    }

    @Override boolean isRequirementsFulfilled() {
        boolean requirementsFulfilled = false;

        try {
            final DeviceValue storageOperation = getOperationCode();
            final DeviceValue storageTransferStatus = getTransferStatus();

            // If either lookup returns null or has no raw value, this throws NullPointerException.
            // The catch below turns that into false so polling continues.
            int operationCode = storageOperation.getRawDeviceValue().getIntegerData();
            int transferStatus = storageTransferStatus.getRawDeviceValue().getIntegerData();

            // Both must hold: the operation code must equal exactly 2305, and the transfer status
            // may be anything except 65521. For example, 2305 with status 0 gives true, while 2305
            // with status 65521 gives false and the poll repeats.
            boolean flashOperationComplete = (operationCode == 2305);
            boolean notBusyStatus = (transferStatus != 65521);

            requirementsFulfilled = flashOperationComplete && notBusyStatus;
        } catch (NullPointerException ne) {
            Logger.logException(ne, "NullPointerException in isPollingRequirementsFulfilled()");
            // False here works like an unmet condition, so StatusPoller reschedules or times out
            // rather than stopping on the exception.
            return false;
        }

        return requirementsFulfilled;
    }

    @Override void onPollTimeout() {
        final DeviceValue storageOperation = getOperationCode();
        final DeviceValue storageTransferStatus = getTransferStatus();
        // Missing values are checked explicitly here instead of being caught. This keeps the
        // timeout path from throwing before StatusPoller calls listener.onFailure().
        if (storageOperation == null || storageTransferStatus == null) {
            Logger.logWarning("Flash state never non-busy after retries. (storage slot values not found)");
            return;
        }
        int operationCode = storageOperation.getRawDeviceValue().getIntegerData();
        int transferStatus = storageTransferStatus.getRawDeviceValue().getIntegerData();
        // %04X prints uppercase hex padded to at least four digits; for example, 255 becomes 00FF.
        String opCode = String.format("%04X", operationCode);
        String status = String.format("%04X", transferStatus);
        Logger.logWarning("Flash state never non-busy after retries. (opCode = " + opCode + ", status = " + status + ")");
    }

    /**
     * Gets value of the "Storage transfer status" value present within this slot register buffer.
     * @return DeviceValue containing the transfer status.
     */
    public DeviceValue getTransferStatus() {
        final ValueUniqueIdentifier transferStatusValueIdentifier;
        // Both storage lookups use this CPU's STORAGE_SLOT_DATA channel, in the same store passed
        // to generateStorageSlotReadRequest.
        ValueIOSpecifier cpuIOSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.STORAGE_SLOT_DATA, cpuIndex.getInt());
        transferStatusValueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.FW_SLOT_STORAGE_LOCAL_TRANSFER_STATUS, cpuIOSpec);
        // Uses the same store as createPollTargets, so it returns what the latest read stored.
        return deviceDescription.getDeviceValueHandler().getModbusValueHandler().findValue(transferStatusValueIdentifier);
    }

    /**
     * Gets value of the "Storage operation code" value present within this slot register buffer.
     * @return DeviceValue containing the operation code.
     */
    public DeviceValue getOperationCode() {
        final ValueUniqueIdentifier operationCodeValueIdentifier;
        ValueIOSpecifier cpuIOSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.STORAGE_SLOT_DATA, cpuIndex.getInt());
        operationCodeValueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.FW_SLOT_STORAGE_OPERATION_CODE, cpuIOSpec);
        return deviceDescription.getDeviceValueHandler().getModbusValueHandler().findValue(operationCodeValueIdentifier);
    }
}
