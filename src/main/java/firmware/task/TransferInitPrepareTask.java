/*
 * Runs as a firmware task in two phases: run sends a file-info command for the requirement's CPU
 * index, software slot and firmware file, and success of that command starts a StorageFlashPoller
 * for the same slot. The flash state the poller reads decides the result: 1 means success and
 * anything else means failure. Each started request and poller goes into a pending list and is
 * removed once handled, so cleanup can stop whatever is still running. Failures call
 * onInitiateFailed on the update callback before failTask.
 */
package firmware.task;

import app.firmware.poll.StatusPoller;
import app.firmware.poll.StorageFlashPoller;
import app.request.recurring.RecurringRequest;
import com.callenex.mytoollib.logic.firmwareUpdate.implementation.FirmwareUpdateService;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateFile;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import device.firmware.FirmwareRequests;
import logging.Logger;
import firmwareupdate2.FirmwareUpdateStep;
import modbus.request.ModbusRequest;
import requestqueue.RetryListener;
import requestqueue.RetryRequest;
import results.RequestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * This task sends the command that initiates the firmware file transfer and then
 * polls the flash state until the device is ready to accept the firmware file.
 */
public class TransferInitPrepareTask extends FirmwareTask {

    private CallenexDeviceDescription description;
    private FirmwareUpdateRequirement requirement;
    private FirmwareUpdateService.UpdateListener updateCallback;

    /**
     * Track work still in flight so cleanup can cancel pollers and stop requests that have not
     * been handled yet.
     */
    private List<StatusPoller> pendingPolls = new ArrayList<>();
    private List<RecurringRequest> pendingTransfers = new ArrayList<>();

    public TransferInitPrepareTask(
        FirmwareUpdateStep stage,
        CallenexDeviceDescription description,
        FirmwareUpdateRequirement requirement,
        FirmwareUpdateService.UpdateListener updateCallback
    ) {
        super(stage);

        this.description = description;
        this.requirement = requirement;
        this.updateCallback = updateCallback;
    }

    private void sendInitiateTransfer() {
        CpuIndex index = requirement.getSlot().getCpuIndex();
        int slot = requirement.getSlot().getSoftwareSlot();
        FirmwareUpdateFile fileTransferDefinition = requirement.getFirmwareFile();
        ModbusRequest initiateUpdateRequest = FirmwareRequests.buildFileInfoCommand(index.getInt(), slot, fileTransferDefinition);

        Logger.d("Sending initiate FW transfer command. (cpuIndex = " + index.getInt() + ", storageSlot = " + slot + ")");
        RecurringRequest initiateTransfer = new RetryRequest(initiateUpdateRequest, new TransferInitListener());
        // The retrying request starts after 500 ms and is recorded so cleanup can stop it if the
        // task ends before a reply arrives.
        initiateTransfer.startDelayed(500);
        pendingTransfers.add(initiateTransfer);
    }

    @Override
    public void onCompleted() {
        failTask();
    }

    @Override
    protected void cleanup() {
        for (StatusPoller pendingFlashPoll : pendingPolls) {
            pendingFlashPoll.cancel();
        }

        for (RecurringRequest pendingTransferRequest : pendingTransfers) {
            pendingTransferRequest.stop();
        }
    }

    @Override
    public void run() {
        Logger.d("starting TransferInitPrepareTask");
        sendInitiateTransfer();
    }

    private class TransferInitListener implements RetryListener {

        /**
         * Drops the request from the pending list and stops it once its outcome has been handled.
         */
        private void removeTransfer(RetryRequest request){
            pendingTransfers.remove(request);
            request.stop();
        }

        private void startFlashPoll() {
            StorageFlashPoller flashPoller = new StorageFlashPoller(description, requirement.getSlot().getCpuIndex(), requirement.getSlot().getSoftwareSlot(), new FlashStateListener());
            Logger.d("Polling flash state until it is ready to accept the FW file. (cpuIndex = " + requirement.getSlot().getCpuIndex().getInt() + ", storageSlot = " + requirement.getSlot().getSoftwareSlot() + ")");
            // Sets a 10 000 ms poll delay and schedules the first poll 500 ms out; the poller is
            // recorded so cleanup can cancel it.
            flashPoller.setPollDelay(10 * 1000L);
            flashPoller.schedulePoll(500);
            pendingPolls.add(flashPoller);
        }

        @Override
        public void onFailure(RetryRequest request) {
            updateCallback.onInitiateFailed();
            removeTransfer(request);
            failTask();
        }

        @Override
        public void onSuccess(RetryRequest request, RequestResult result) {
            // The flash poll is started before the request is removed, so one of the two is always
            // pending for cleanup.
            startFlashPoll();
            removeTransfer(request);
        }

        @Override
        public void onError(RetryRequest request) {
            onFailure(request);
            removeTransfer(request);
        }

        private class FlashStateListener implements StatusPoller.StatusListener {

            @Override
            public void onSuccess(StatusPoller poller) {
                StorageFlashPoller storageflashpoller = (StorageFlashPoller)poller;

                // Reads the integer value from the poller's transfer status; only 1 counts as
                // ready, so a value of 255, for example, is logged as hex "ff" and fails the task.
                int flashState = storageflashpoller.getTransferStatus().getPhysicalDataInstance().getCurrentData().getIntegerValue();
                if(flashState == 1){
                    // flash is ready to accept the file
                    succeedTask();
                }else{
                    Logger.error("Flash state never non-busy after retries. (Flash state = " + Integer.toHexString(flashState) + ")");
                    updateCallback.onInitiateFailed();
                    failTask();
                }
                // The poller is cancelled and dropped from the pending list after either outcome.
                poller.cancel();
                pendingPolls.remove(poller);
            }

            @Override
            public void onException() {
                // An exception while polling is handled as a failed read.
                onFailure();
            }

            /**
             * Unlike onSuccess, this leaves the poller in pendingPolls, so only cleanup cancels
             * it.
             */
            @Override
            public void onFailure() {
                Logger.error("Flash state could not be read.");
                updateCallback.onInitiateFailed();
                failTask();
            }
        }
    }
}
