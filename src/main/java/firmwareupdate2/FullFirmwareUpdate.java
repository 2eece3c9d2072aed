/*
 * Drives a full firmware update as a chain of tasks, and each task is handed this object as its
 * status listener. start() runs the slot-idle check. Each onSuccess then picks the next task from
 * the class of the task held in stage: transfer prepare, image transfer, device reset, then the
 * installed-firmware check, after which stage is cleared. onError and cancel() switch to an
 * AbortFirmwareTask. The device description is read from the app's connection manager at
 * construction and again on reload().
 */
package firmwareupdate2;

import app.devicevalues.DeviceValueStore;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.logic.firmwareUpdate.implementation.FirmwareUpdateService;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;

import logging.Logger;
import firmware.task.AbortFirmwareTask;
import firmware.task.EnsureCorrectFwInstalledTask;
import firmware.task.EnsureFirmwareSlotIsIdleTask;
import firmware.task.FirmwareImageTransferTask;
import firmware.task.ResetDeviceTask;
import firmware.task.TransferInitPrepareTask;

public class FullFirmwareUpdate extends FirmwareUpdateStep {

    private DeviceValueStore valueHandler;
    private CallenexDeviceDescription device;

    private FirmwareUpdateService.UpdateListener listener;
    private FirmwareUpdateRequirement requirement;

    public FullFirmwareUpdate(FirmwareUpdateRequirement requirement, FirmwareUpdateService.UpdateListener listener) {
        this.listener = listener;
        this.requirement = requirement;
        loadDevice();
    }

    /**
     * If no device is associated, the error is only logged and device and valueHandler keep their
     * prior values. Those values are null when this runs from the constructor, so tasks built
     * afterwards receive them as they are.
     */
    private void loadDevice() {
        try {
            device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            valueHandler = device.getDeviceValueHandler().getModbusValueHandler();
        } catch (NotAssociatedWithDeviceException e) {
            Logger.error(e);
        }
    }

    @Override
    public void onSuccess() {
        // Branches match on the class of the running task. A success from any other stage,
        // including AbortFirmwareTask or a null stage, does nothing.
        if (stage instanceof EnsureFirmwareSlotIsIdleTask) {
            // Proceed with next update step
            runStage(new TransferInitPrepareTask(this, device, requirement, listener));

        } else if (stage instanceof TransferInitPrepareTask) {
            // Proceed with next update step
            runStage(new FirmwareImageTransferTask(this, device, requirement, listener));

        } else if (stage instanceof FirmwareImageTransferTask) {
            // Proceed with next update step
            runStage(new ResetDeviceTask(this, device, requirement, listener));

        } else if (stage instanceof ResetDeviceTask) {
            runStage(new EnsureCorrectFwInstalledTask(this, device, requirement, listener));

        } else if (stage instanceof EnsureCorrectFwInstalledTask) {
            // End of update sequence
            stage = null;
            return;
        }
    }

    @Override
    public void onError() {
        // Returning here means a failing abort does not start yet another abort.
        if (stage instanceof AbortFirmwareTask) {
            // Error in transfer abort.
            return;
        }
        // Error in stage, abort current and end firmware update.
        runStage(new AbortFirmwareTask(this, device, requirement));
    }

    @Override
    public void cancel() {
        // The running task is told to complete before the abort replaces it. The abort still runs
        // when nothing was running.
        if (stage != null) {
            stage.onCompleted();
        }
        runStage(new AbortFirmwareTask(this, device, requirement));
    }

    @Override
    public void start() {
        // While a sequence runs, the listener gets onInitiateFailed and then start() throws. stage is
        // cleared only after the final check succeeds.
        if (stage != null) {
            listener.onInitiateFailed();
            throw new RuntimeException("Cannot start update, sequence already running!");
        }
        runStage(new EnsureFirmwareSlotIsIdleTask(this, device, requirement, listener));
    }

    public void reload() {
        loadDevice();
    }
}
