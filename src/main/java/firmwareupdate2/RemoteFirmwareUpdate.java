/*
 * Drives a remote firmware update as a chain of tasks, and each task is handed this object as its
 * status listener. start() runs the slot-idle check. Each onSuccess then picks the next task from
 * the class of the task in stage: transfer prepare, image transfer, remote transfer init, then
 * waiting for the mesh switch. onError and cancel() switch to an AbortFirmwareTask. The device
 * description is read from the app's connection manager at construction only.
 */
package firmwareupdate2;

import app.devicevalues.DeviceValueStore;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.logic.firmwareUpdate.implementation.FirmwareUpdateService;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.RemoteFirmwareUpdateRequirement;

import logging.Logger;
import firmware.task.AbortFirmwareTask;
import firmware.task.EnsureFirmwareSlotIsIdleTask;
import firmware.task.FirmwareImageTransferTask;
import firmware.task.InitRemoteTransferTask;
import firmware.task.TransferInitPrepareTask;
import firmware.task.WaitForFotaMeshSwitchTask;

public class RemoteFirmwareUpdate extends FirmwareUpdateStep {

    private DeviceValueStore valueHandler;
    private CallenexDeviceDescription device;

    private FirmwareUpdateService.UpdateListener listener;
    private RemoteFirmwareUpdateRequirement requirement;

    public RemoteFirmwareUpdate(RemoteFirmwareUpdateRequirement requirement, FirmwareUpdateService.UpdateListener listener) {
        this.listener = listener;
        this.requirement = requirement;
        loadDevice();
    }

    /**
     * On NotAssociatedWithDeviceException the error is only logged and device stays null. Every
     * task built later in this sequence then receives that null device.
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
        // A success from WaitForFotaMeshSwitchTask, AbortFirmwareTask or a null stage matches no
        // branch, so stage keeps its current task.
        if (stage instanceof EnsureFirmwareSlotIsIdleTask) {
            // Proceed with next update step
            runStage(new TransferInitPrepareTask(this, device, requirement, listener));
        } else if (stage instanceof TransferInitPrepareTask) {
            // Proceed with next update step
            runStage(new FirmwareImageTransferTask(this, device, requirement, listener));
        } else if (stage instanceof FirmwareImageTransferTask) {
            // Proceed with next update step
            runStage(new InitRemoteTransferTask(this, device, requirement, listener));
        } else if (stage instanceof InitRemoteTransferTask) {
            // Proceed with next update step
            runStage(new WaitForFotaMeshSwitchTask(this, device, requirement, listener));
        }
    }

    @Override
    public void onError() {
        // Returning here means a failing abort is not followed by another abort.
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
        // when stage is null.
        if (stage != null) {
            stage.onCompleted();
        }
        runStage(new AbortFirmwareTask(this, device, requirement));
    }

    @Override
    public void start() {
        // While a sequence runs, the listener gets onInitiateFailed and then start() throws.
        if (stage != null) {
            listener.onInitiateFailed();
            throw new RuntimeException("Cannot start update, sequence already running!");
        }
        runStage(new EnsureFirmwareSlotIsIdleTask(this, device, requirement, listener));
    }

}
