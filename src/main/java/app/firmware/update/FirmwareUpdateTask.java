/*
 * Runs one firmware update pass over a requirement list as a state machine whose steps are delayed
 * posts to the main thread. start picks the download source (server or stored firmware). When the
 * download callback reports completion, the task either saves the binaries through FirmwareLookup
 * for a virtual device or launches FirmwareUpdateService with a ProgressReceiver that routes
 * service results into ServiceListener. The state field is shared by transitionTo and the
 * callbacks: transitionTo checks it before acting, while the callbacks overwrite it directly.
 * Outcomes go to the Listener given at construction, and cancel stops the service and the
 * manager's updates before returning the task to its starting state.
 */
package app.firmware.update;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.logic.firmwareUpdate.implementation.FirmwareUpdateService;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareSlot;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateJob;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirementList;

import logging.Logger;
import app.util.bits.UInt32;
import device.firmware.FirmwareLookup;
import device.firmware.FirmwareUpdateManager;
import device.firmware.FirmwareUpdateResolver;
import device.firmware.UpdateType;
import firmware.task.ResetDeviceTask.ProgressInfo;

import java.util.Date;

/**
 * Drives one firmware update run as a state machine: download binaries, then either store them on
 * the phone (virtual device) or hand the job to FirmwareUpdateService, reporting each step to the
 * Listener.
 */
public class FirmwareUpdateTask {
    /**
     * transitionTo accepts only the values listed in its validating switch as targets; the others,
     * such as DEVICE_TRANSMISSION_CRC_CHECK, are reached only by direct assignment.
     */
    enum State {
        WAITING_TO_BEGIN,
        DOWNLOAD_BINARIES, DOWNLOAD_FAILURE,
        SAVE_TO_DB, SAVE_TO_DB_IN_PROGRESS, SAVE_TO_DB_FAILURE,
        DEVICE_TRANSMISSION_INIT, DEVICE_TRANSMISSION_IN_PROGRESS, DEVICE_TRANSMISSION_FAILURE, DEVICE_TRANSMISSION_INSTALL, DEVICE_TRANSMISSION_CRC_CHECK,
        WAITING_FOR_DEVICE, DEVICE_REBOOT_FAILURE, INVALID_FIRMWARE_INSTALLED,
        FAILURE,
        DONE, CANCELLED
    }

    /**
     * Events triggered by transitionTo (onDownloadStarted, onSaveStarted, onTransmissionStarted)
     * arrive on the main thread, and service events arrive on the thread of the ProgressReceiver's
     * handler.
     */
    interface Listener {
        void onDownloadStarted();
        void onInvalidFile();
        void onDownloadFailure();

        void onTransmissionStarted();
        void onTransmissionFailure(TransmissionError error);
        void onNextUpdate();

        void onError(ProgressInfo reason);
        void onInvalidFirmware(UInt32 expectedId, UInt32 expectedVer, UInt32 actualId, UInt32 actualVer);
        void onCompleted();

        void onSaveStarted();
        void onSaveFailure(SaveError error);
        void onSaved(Date date);

        /**
         * portion is complete divided by total for step updates; for partial progress it is the
         * raw fraction, while complete and total keep their last step values.
         */
        void onProgress(int complete, int total, float portion);
        void onCrcCheck();
        void onWaitingForDevice();
        void onWaitingForMeshSwitch();

        void onMeshSwitchTimeout();

        void onUpdatesComplete();
        void onPacketProgress(int complete, int total);

        enum TransmissionError {
            GENERIC, INITIATE_FAIL, CRC_FAILURE
        }

        enum SaveError {
            GENERIC
        }
    }

    /**
     * Both flags are set by start: offline selects loading stored firmware instead of server
     * downloads, and virtualDevice sends a finished download to the DB save instead of device
     * transmission.
     */
    private boolean offline;
    private boolean virtualDevice;

    /**
     * transitionTo's guards compare against this value when the post runs, not when it is
     * scheduled, so callbacks that fire during a delay change which branch executes.
     */
    private State state;
    private FirmwareUpdateRequirementList requirements;
    private Listener listener;
    /**
     * Created in start on the calling thread and handed to each ProgressReceiver, so service
     * results are delivered on that thread; receivers already given to the service keep the old
     * handler after cancel clears this field.
     */
    private Handler handler;


    /**
     * The requirements are resolved through setRequirements here, so the stored list is already
     * the resolved copy before start is called.
     */
    public FirmwareUpdateTask(FirmwareUpdateRequirementList requirements, Listener listener){
        this.state = State.WAITING_TO_BEGIN;
        this.listener = listener;
        this.setRequirements(requirements);
    }

    /**
     * Method used to determine the update types (remote or local) of each requirement in the list.
     */
    private void markUpdateTypes() {
        // The list is rebuilt from the resolved requirements.
        FirmwareUpdateRequirementList newReqs = new FirmwareUpdateRequirementList();

        // Each input requirement yields one resolved requirement in the same order; an empty input
        // gives an empty list.
        for (FirmwareUpdateRequirement req : requirements.getItems()) {
            UpdateType type = UpdateType.LOCAL_UPDATE;

            // Wireless device remote update slots are marked as remote updates.
            if (req.getSlot().getType() == FirmwareSlot.Type.WIRELESS_DEVICE_REMOTE_UPDATE) {
                type = UpdateType.REMOTE_UPDATE;
            }

            newReqs.add(FirmwareUpdateResolver.resolveUpdateRequirement(req, type));

        }

        this.requirements = newReqs;
    }

    /**
     * Runs the step on the main looper after delay milliseconds. The first switch performs the
     * side effects for the three action states. The second switch rejects unlisted targets with a
     * RuntimeException thrown on the main thread. The final assignment then sets state to next in
     * every accepted case, overwriting any state the action branch set.
     */
    private void transitionTo(State next, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        switch (next) {
                            case DOWNLOAD_BINARIES: {
                                state = next;

                                FirmwareUpdateManager fwUpdateManager = App.getInstance().getFirmwareUpdateManager();
                                // This count is only the starting total for DownloadCallback;
                                // onStep replaces it with the total the manager reports.
                                int totalUpdates = requirements.numTotalUpdates();
                                if (!offline) {
                                    fwUpdateManager.startServerDownloads(requirements, new DownloadCallback(totalUpdates));
                                } else {
                                    fwUpdateManager.startStoredFirmwareLoad(requirements, new DownloadCallback(totalUpdates));
                                }

                                listener.onDownloadStarted();
                            } break;

                            case SAVE_TO_DB: {
                                // The save starts only if downloading finished normally; if a
                                // failure or cancel changed state during the 1000 ms delay,
                                // nothing is saved.
                                if (state == State.DOWNLOAD_BINARIES) {
                                    listener.onSaveStarted();
                                    state = State.SAVE_TO_DB_IN_PROGRESS;
                                    // Save results come back through SaveCallback, which ends the
                                    // branch with DONE or SAVE_TO_DB_FAILURE.
                                    new FirmwareLookup().saveFirmware(requirements, new SaveCallback(requirements.numTotalUpdates()));
                                }
                            } break;

                            case DEVICE_TRANSMISSION_INIT: {
                                // A transition from any other state, such as the one onNextUpdate
                                // schedules, skips this block and only records the new state.
                                if (state == State.DOWNLOAD_BINARIES) {
                                    Intent serviceIntent = new Intent(App.getAppContext(), FirmwareUpdateService.class);
                                    serviceIntent.setAction("FW_UPDATE_INTENT_ACTION_START");

                                    Bundle extras = new Bundle();
                                    // As a ResultReceiver the ProgressReceiver is Parcelable, so
                                    // it travels in the intent and lets the service send result
                                    // codes back to ServiceListener.
                                    extras.putParcelable("FW_UPDATE_INTENT_EXTRA_PROGRESS_LISTENER", new ProgressReceiver(handler, new ServiceListener()));
                                    serviceIntent.putExtras(extras);

                                    FirmwareUpdateJob job = new FirmwareUpdateJob(requirements);
                                    App.getInstance().getFirmwareUpdateManager().setCurrentJob(job);

                                    Logger.d("Starting firmware update service! Total of " + requirements.numTotalUpdates() + " update tasks.");

                                    // From API 26, starting a service from the background requires
                                    // startForegroundService; older versions use startService.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        App.getAppContext().startForegroundService(serviceIntent);
                                    } else {
                                        App.getAppContext().startService(serviceIntent);
                                    }
                                    listener.onTransmissionStarted();

                                    state = State.DEVICE_TRANSMISSION_IN_PROGRESS;
                                }
                            } break;
                        }

                        // DEVICE_TRANSMISSION_IN_PROGRESS, DEVICE_TRANSMISSION_FAILURE,
                        // DEVICE_TRANSMISSION_CRC_CHECK, DEVICE_REBOOT_FAILURE and
                        // INVALID_FIRMWARE_INSTALLED are not listed and fall through to the
                        // exception.
                        switch (next) {

                            case WAITING_TO_BEGIN:
                            case DOWNLOAD_BINARIES:
                            case DOWNLOAD_FAILURE:

                            case SAVE_TO_DB:
                            case SAVE_TO_DB_IN_PROGRESS:
                            case SAVE_TO_DB_FAILURE:

                            case DEVICE_TRANSMISSION_INIT:
                            case DEVICE_TRANSMISSION_INSTALL:

                            case WAITING_FOR_DEVICE:

                            case FAILURE:
                            case DONE:
                            case CANCELLED: {
                                break;
                            }

                            default: {
                                throw new RuntimeException("Invalid state transition to: " + next.name() + " from: " + state.name());
                            }
                        }

                        state = next;
                    }
                },
                delay
        );
    }

    /**
     * First the handler is cleared, then the service is told to cancel and the manager cancels its
     * updates. state then becomes CANCELLED at once. Pending SAVE_TO_DB or
     * DEVICE_TRANSMISSION_INIT posts skip their actions because state is no longer
     * DOWNLOAD_BINARIES, though they still assign their state. After 500 ms, WAITING_TO_BEGIN is
     * restored so start can run again.
     */
    public void cancel() {
        handler = null;

        Intent serviceIntent = new Intent(App.getAppContext(), FirmwareUpdateService.class);
        serviceIntent.setAction("FW_UPDATE_INTENT_ACTION_CANCEL");
        App.getAppContext().startService(serviceIntent);

        App.getInstance().getFirmwareUpdateManager().cancelUpdates();

        state = State.CANCELLED;

        transitionTo(State.WAITING_TO_BEGIN, 500L);
    }

    /**
     * Later transitions, and each FirmwareUpdateJob created for the service, read this resolved
     * list.
     */
    public void setRequirements(FirmwareUpdateRequirementList requirements){
        this.requirements = requirements;
        this.markUpdateTypes();
    }

    /**
     * The flags are stored before the check, so a rejected call still leaves them set. Calls made
     * in any state other than WAITING_TO_BEGIN are ignored. The no-argument Handler binds to the
     * calling thread's Looper, so that thread must have one.
     */
    public void start(boolean offline, boolean virtualDevice) {
        this.offline = offline;
        this.virtualDevice = virtualDevice;

        if (offline && virtualDevice) {
            throw new RuntimeException("Can not start any update/download scenario because mytool is offline and using a virtual device simultaneously.");
        }

        if (this.state == State.WAITING_TO_BEGIN) {
            handler = new Handler();
            transitionTo(State.DOWNLOAD_BINARIES, 0L);
        }
    }

    /**
     * Receives the FirmwareLookup save result: onDate ends with DONE and passes on the stored
     * date, and onError ends with SAVE_TO_DB_FAILURE.
     */
    private class SaveCallback implements FirmwareLookup.DateListener {
        int totalUpdates;
        int attempts = 0;

        SaveCallback(int totalUpdates){
            this.totalUpdates = totalUpdates;
        }

        @Override
        public void onError() {
            state = State.SAVE_TO_DB_FAILURE;
            listener.onSaveFailure(Listener.SaveError.GENERIC);
        }

        @Override
        public void onDate(Date date) {
            state = State.DONE;
            listener.onSaved(date);
        }
    }

    /**
     * Keeps the last step counts so partial-progress fractions can be reported alongside them.
     */
    private class DownloadCallback implements FirmwareUpdateManager.UpdateListener {
        int completed = 0;
        int total;

        DownloadCallback(int totalUpdates){
            this.total = totalUpdates;
        }

        @Override
        public void onDownloadFailed() {
            state = State.DOWNLOAD_FAILURE;
            listener.onDownloadFailure();
        }

        @Override
        public void onError() {
            state = State.DOWNLOAD_FAILURE;
            listener.onInvalidFile();
        }

        @Override
        public void onStep(int complete, int total) {
            completed = complete;
            this.total = total;
            // Float division avoids integer truncation, so complete 3 of total 4 gives 0.75; a
            // total of 0 yields NaN or infinity rather than an exception.
            listener.onProgress(complete, total, (float) complete / (float)total);
        }

        @Override
        public void onComplete() {
            // Completion is ignored unless state is still DOWNLOAD_BINARIES, so a download already
            // marked as failed or cancelled never moves on to saving or transmission.
            if (state == State.DOWNLOAD_BINARIES) {
                if (virtualDevice) {
                    // With a virtual device only the DB save step follows the download.
                    transitionTo(State.SAVE_TO_DB, 1000);
                } else {
                    transitionTo(State.DEVICE_TRANSMISSION_INIT, 1000);
                }

            }
        }

        @Override
        public void onPartialProgress(float fraction) {
            // The fraction is passed through as it comes, paired with the last step counts seen.
            listener.onProgress(completed, total, fraction);
        }
    }

    /**
     * Turns service events decoded by ProgressReceiver into state changes and Listener calls;
     * these assignments bypass transitionTo and its validation.
     */
    private class ServiceListener implements FirmwareUpdateService.UpdateListener {

        @Override
        public void onInitiateFailed() {
            state = State.DEVICE_TRANSMISSION_FAILURE;
            listener.onTransmissionFailure(Listener.TransmissionError.INITIATE_FAIL);
        }

        @Override
        public void onError(ProgressInfo reason) {
            state = State.FAILURE;
            listener.onError(reason);
        }

        @Override
        public void onFirmwareMismatch(UInt32 expectedId, UInt32 expectedVersion, UInt32 actualId, UInt32 actualVersion) {
            state = State.INVALID_FIRMWARE_INSTALLED;
            listener.onInvalidFirmware(expectedId, expectedVersion, actualId, actualVersion);
        }

        @Override
        public void onInstallComplete() {
            state = State.DONE;
            listener.onCompleted();
        }

        @Override
        public void onResetStarted() {
            state = State.WAITING_FOR_DEVICE;
            listener.onWaitingForDevice();
        }

        @Override
        public void onWaitingForMeshSwitch() {
            // Shares WAITING_FOR_DEVICE with onResetStarted, so only the listener call tells the
            // two apart.
            state = State.WAITING_FOR_DEVICE;
            listener.onWaitingForMeshSwitch();
        }

        @Override
        public void onTransferFailed(FirmwareUpdateRequirement item) {
            state = State.DEVICE_TRANSMISSION_FAILURE;
            listener.onTransmissionFailure(Listener.TransmissionError.GENERIC);
        }

        /**
         * Sets no state itself. It schedules DEVICE_TRANSMISSION_INIT in 2000 ms, which starts the
         * service again only if state is DOWNLOAD_BINARIES when the post runs.
         */
        @Override
        public void onNextUpdate() {
            listener.onNextUpdate();
            transitionTo(State.DEVICE_TRANSMISSION_INIT, 2000L);
        }

        @Override
        public void onCrcFailed(FirmwareUpdateRequirement item) {
            state = State.DEVICE_TRANSMISSION_FAILURE;
            listener.onTransmissionFailure(Listener.TransmissionError.CRC_FAILURE);
        }

        @Override
        public void onTransferComplete(FirmwareUpdateRequirement item) {
            state = State.DEVICE_TRANSMISSION_CRC_CHECK;
            listener.onCrcCheck();
        }

        @Override
        public void onMeshSwitchTimeout() {
            state = State.FAILURE;
            listener.onMeshSwitchTimeout();
        }

        @Override
        public void onFinished() {
            state = State.DONE;
            listener.onUpdatesComplete();
        }

        @Override
        public void onPacketProgress(FirmwareUpdateRequirement task, int complete, int total) {
            listener.onPacketProgress(complete, total);
        }
    }

}
