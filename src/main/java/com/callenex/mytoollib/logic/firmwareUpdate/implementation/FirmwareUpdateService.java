/*
 * Foreground service that installs a queue of firmware updates one at a time and reports every
 * event back through a ResultReceiver as an integer result code with a Bundle. onStartCommand
 * reads the requirement list from the current job of the app's FirmwareUpdateManager, checks that
 * each item has its binary downloaded, shows an ongoing notification and fills
 * pendingRequirements. startNextUpdate polls one requirement, builds a local or remote updater
 * with ResultReceiverListener as its callback and starts it; the updater's onNextUpdate leads
 * through finishCurrentInstall to the next item or to completion. The state field guards these
 * steps, and a cancel action stops the current updater and clears the queue.
 */
package com.callenex.mytoollib.logic.firmwareUpdate.implementation;

import firmware.task.ResetDeviceTask;
import firmwareupdate2.FirmwareUpdateStep;
import firmwareupdate2.FullFirmwareUpdate;
import firmwareupdate2.RemoteFirmwareUpdate;
import logging.Logger;
import app.res.ids.DimenIds2;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.util.bits.UInt32;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import androidx.core.app.NotificationCompat;

import com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.FirmwareUpdateActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirementList;
import com.callenex.mytoollib.models.device.firmwareUpdate.RemoteFirmwareUpdateRequirement;

import java.util.LinkedList;
import java.util.Queue;

import org.apache.commons.lang3.NotImplementedException;

/**
 * The updater service is a Service that runs as foreground process, displaying a foreground notification such that
 * it doesn't get killed by the OS while updating.
 * <p>
 * The logic flow for this updating service is like so:
 * <ol>
 * <li>The service is started by passing the start action intent along with a {@link ResultReceiver} extra
 * that this service sends status updates back through;</li>
 * <li>The {@link FirmwareUpdateRequirementList} of updates to perform is taken from the current firmware update job;</li>
 * <li>This service will then install all updates on the list, one after another
 * (continue with next update after one installs successfully);</li>
 * <ul>
 * <li>Separate update sequences per update type are implemented; local/remote;</li>
 * </ul>
 * <li>Once the service reaches the end of the installation list, it reports completion and stops itself.</li>
 * </ol>
 *
 */

public class FirmwareUpdateService extends Service {
    /**
     * Created on each start action from the intent's ResultReceiver; startUpdates and
     * startNextUpdate call it without a null check.
     */
    private ResultReceiverListener listener;
    /**
     * Every outgoing bundle carries this value, which is null before the first poll and after
     * cancelUpdate.
     */
    private FirmwareUpdateRequirement currentRequirement;
    /**
     * Set when an update starts and cleared only by cancelUpdate.
     */
    private FirmwareUpdateStep currentUpdater;

    /**
     * Moves IDLE to INITIATING in startUpdates, to UPDATE_IN_PROGRESS once an updater starts, and
     * back to IDLE in finishCurrentInstall or cancelUpdate.
     */
    private UpdateState state = UpdateState.IDLE;
    /**
     * FIFO queue, so items install in the order the requirement list returns them.
     */
    private Queue<FirmwareUpdateRequirement> pendingRequirements = new LinkedList<>();

    public enum UpdateState {
        /**
         * Service is idle and can be (re)started
         */
        IDLE,

        /**
         * Service is initiating its update processes
         */
        INITIATING,

        /**
         * Service is currently updating
         */
        UPDATE_IN_PROGRESS,

        CANCELLING,
    }

    /**
     * Cancels the update, resets internal variables and stops this service
     */
    private void cancelUpdate() {
        // Only a running update can be cancelled; in IDLE or INITIATING the call logs and returns
        // without stopping the service.
        if (state != UpdateState.UPDATE_IN_PROGRESS) {
            Logger.debug("No update that needs to be cancelled!");
            return;
        }

        // Stops the running updater first, then drops the queued items so nothing else starts.
        if (currentUpdater != null)
        {
            currentUpdater.cancel();
        }

        pendingRequirements.clear();
        currentUpdater = null;
        currentRequirement = null;
        state = UpdateState.IDLE;
        this.stopSelf();
    }

    private void showForegroundNotification() {
        Intent notificationIntent = new Intent(this, FirmwareUpdateActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // From API 23 on, the PendingIntent is created immutable
        int intentFlag = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? 0 : PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, intentFlag);
        String notificationTextTitle = AppUtils.getResString(StringIds2.firmwareUpdateNotificationTitle);

        // The channel id is fixed, so each call registers the same channel again rather than
        // adding a new one.
        final String channelId = "com.callenex.mytoollib.notifications";
        // Notification channels exist only from API 26; below that the builder's channel id has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, notificationTextTitle, importance);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.setShowBadge(true);
            channel.enableVibration(false);
            // With sound and vibration off, the long-running update notification stays silent.
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(DimenIds2.notificationIcon)
                .setContentTitle(AppUtils.getResString(StringIds2.firmwareUpdateNotificationTitle))
                .setContentText(AppUtils.getResString(StringIds2.firmwareUpdateNotificationText))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setAutoCancel(false)
                .setLocalOnly(true)
                .build();
        // Posts the notification under a fixed id and moves the service to the foreground before
        // any update begins.
        startForeground(800010, notification);
    }

    // --- Update callback methods ---

    private void finishCurrentInstall() {
        // Guards against an onNextUpdate callback arriving while no update is running, such as
        // after a cancel.
        if (state != UpdateState.UPDATE_IN_PROGRESS) {
            Logger.error("onSingleInstallComplete(), but not in UPDATE_IN_PROGRESS state. Bug?");
            return;
        }
        // Returning to IDLE first is what lets startNextUpdate accept the next item.
        state = UpdateState.IDLE;

        // Example: with three queued items, the first two onNextUpdate calls each start the next
        // item and the third finds the queue empty and reports completion.
        if (!pendingRequirements.isEmpty()) {
            startNextUpdate();
        } else {
            // No more updates on list, signal update complete
            listener.onInstallComplete();
            this.stopSelf();
        }
    }

    // --- Start all device update code ---
    private void startNextUpdate() {
        // Accepts IDLE, reached from finishCurrentInstall, or INITIATING, reached from
        // startUpdates; any other state sends code 0 and throws.
        if (state != UpdateState.IDLE && state != UpdateState.INITIATING) {
            listener.onInitiateFailed();
            throw new RuntimeException("Cannot initiate for next update, updater in invalid state!");
        }

        // poll returns null on an empty queue instead of throwing.
        currentRequirement = pendingRequirements.poll();
        // With an empty list no updater starts and state stays INITIATING.
        if (currentRequirement == null) {
            // sanity check; no update to start
            Logger.debug("Nothing left to process!");
            return;
        }

        // Begin update
        switch (currentRequirement.getUpdateType()) {
            case LOCAL_UPDATE: {
                currentUpdater = new FullFirmwareUpdate(currentRequirement, listener);
                break;
            }
            case REMOTE_UPDATE: {
                // The cast relies on REMOTE_UPDATE requirements being
                // RemoteFirmwareUpdateRequirement instances; any other type throws
                // ClassCastException.
                RemoteFirmwareUpdateRequirement remoteReq = (RemoteFirmwareUpdateRequirement) currentRequirement;
                currentUpdater = new RemoteFirmwareUpdate(remoteReq, listener);
                break;
            }
            default: {
                throw new NotImplementedException("Unknown FW update type, no implementation found!");
            }

        }

        // Update created, start it
        currentUpdater.start();
        // Marks the update as running, the state that finishCurrentInstall and cancelUpdate
        // require.
        state = UpdateState.UPDATE_IN_PROGRESS;
    }

    /**
     * Refuses to start while another run is active; either check sends code 0 to the receiver,
     * which also stops the service.
     */
    private void startUpdates(FirmwareUpdateRequirementList updateList) {
        if (state != UpdateState.IDLE) {
            listener.onInitiateFailed();
            Logger.error("Cannot start update, updater service not in idle state!");
            return;
        }
        if (currentUpdater != null) {
            listener.onInitiateFailed();
            Logger.error("Cannot start update, previous update not finished!");
            return;
        }

        // Items are queued in list order and the first starts right away; the rest wait for
        // onNextUpdate.
        for (FirmwareUpdateRequirement item : updateList.getItems()) {
            pendingRequirements.add(item);
        }

        state = UpdateState.INITIATING;
        startNextUpdate();
    }

    // --- Service machinery code ---

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("FirmwareUpdateService onCreate()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported
        return null;
    }

    @Override
    public int onStartCommand(Intent flagIntent, int flags, int startId) {
        // The update list comes from the current job of App.getFirmwareUpdateManager(), not from the intent.
        // The intent carries only the ResultReceiver.
        if (flagIntent.getAction().equals("FW_UPDATE_INTENT_ACTION_START")) {
            Logger.debug("INTENT_ACTION_START for FirmwareUpdateService");
            Bundle intentExtra = flagIntent.getExtras();

            // The current job must exist at this point, since its requirement list is read without
            // a null check.
            FirmwareUpdateRequirementList updateList = App.getInstance().getFirmwareUpdateManager().getCurrentJob().getRequirementList();

            // The start intent must carry extras, because getExtras returns null when there are
            // none.
            ResultReceiver resultListener = intentExtra.getParcelable("FW_UPDATE_INTENT_EXTRA_PROGRESS_LISTENER");

            // Check null and assert all items have binary files available for update
            if (updateList == null) {
                Logger.error("No list of update items provided to the FW update service?");
                return START_NOT_STICKY;
            }
            if (resultListener == null) {
                Logger.error("No result listener provided to the FW update service?");
                return START_NOT_STICKY;
            }
            // The listener is replaced on every start action, so a start that startUpdates rejects
            // is reported to the receiver that asked for it.
            listener = new ResultReceiverListener(resultListener);
            // Any item without its binary throws before the notification is shown or anything is
            // queued.
            for (FirmwareUpdateRequirement reqItem : updateList.getItems()) {
                if (!reqItem.isBinaryDownloaded()) {
                    throw new RuntimeException("Not all updates in the list have a matching binary file downloaded!");
                }
            }

            showForegroundNotification();

            startUpdates(updateList);
        } else if (flagIntent.getAction().equals("FW_UPDATE_INTENT_ACTION_CANCEL")) {
            // A cancel with no updater is ignored and leaves the service running.
            if (currentUpdater != null) {
                cancelUpdate();
            }
        } else {
            // Any other action stops the service without touching an update.
            Logger.error("Unknown intent action for FirmwareUpdateService?");
            this.stopSelf();
        }

        // Do not restart the service if it gets killed
        return START_NOT_STICKY;
    }

    /**
     * Turns each updater callback into one ResultReceiver.send with a result code and a bundle
     * naming currentRequirement; terminal callbacks also stop the service, while reset, mesh-wait,
     * transfer-complete, next-update and progress callbacks do not.
     */
    private class ResultReceiverListener implements UpdateListener
    {
        private ResultReceiver receiver;

        public ResultReceiverListener(ResultReceiver receiver)
        {
            this.receiver = receiver;
        }

        /**
         * The bundle holds currentRequirement at the moment of sending, not the requirement
         * argument that some callbacks receive.
         */
        private Bundle createBundle()
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_EXTRA_CURRENT_UPDATE_TASK", currentRequirement);
            return bundle;
        }

        @Override
        public void onResetStarted()
        {
            Bundle bundle = createBundle();
            receiver.send(4, bundle);
        }

        @Override
        public void onWaitingForMeshSwitch()
        {
            Bundle bundle = createBundle();
            receiver.send(8, bundle);
        }

        @Override
        public void onTransferFailed(FirmwareUpdateRequirement requirement)
        {
            Bundle bundle = createBundle();
            receiver.send(1, bundle);
            // A failed transfer stops the whole service, so queued items are not started.
            stopSelf();
        }

        @Override
        public void onTransferComplete(FirmwareUpdateRequirement requirement)
        {
            Bundle bundle = createBundle();
            receiver.send(2, bundle);
        }

        @Override
        public void onCrcFailed(FirmwareUpdateRequirement requirement)
        {
            Bundle bundle = createBundle();
            receiver.send(3, bundle);
            stopSelf();
        }

        @Override
        public void onInstallComplete()
        {
            Bundle bundle = createBundle();
            receiver.send(1000, bundle);
            stopSelf();
        }

        @Override
        public void onInitiateFailed()
        {
            Bundle bundle = createBundle();
            receiver.send(0, bundle);
            stopSelf();
        }

        @Override
        public void onError(ResetDeviceTask.ProgressInfo failure)
        {
            Bundle bundle = createBundle();
            // Four known failures map to codes 10 to 13; any other ProgressInfo value sends the
            // generic error code 5.
            switch (failure)
            {
                case RESET_COMMAND_REPLY_ERROR:
                    receiver.send(10, bundle);
                    break;
                case BLUETOOTH_DISCONNECT_TIMEOUT_ERROR:
                    receiver.send(11, bundle);
                    break;
                case BLUETOOTH_RECONNECT_TIMEOUT_AFTER_RETRIES_ERROR:
                    receiver.send(12, bundle);
                    break;
                case NEVER_RECEIVED_NEW_FIRMWARE_INFO_FROM_DEVICE:
                    receiver.send(13, bundle);
                    break;
                default:
                    receiver.send(5, bundle);
            }
            stopSelf();
        }

        @Override
        public void onFirmwareMismatch(UInt32 expectedFirmwareId, UInt32 expectedVersion, UInt32 actualFirmwareId, UInt32 actualVersion)
        {
            Bundle bundle = createBundle();
            // The expected and actual values go under separate keys beside the current
            // requirement, and code 90 marks the mismatch.
            bundle.putSerializable("BUNDLE_EXTRA_EXPECTED_FW_ID", expectedFirmwareId);
            bundle.putSerializable("BUNDLE_EXTRA_EXPECTED_FW_VERSION", expectedVersion);
            bundle.putSerializable("BUNDLE_EXTRA_ACTUAL_FW_ID", actualFirmwareId);
            bundle.putSerializable("BUNDLE_EXTRA_ACTUAL_FW_VERSION", actualVersion);

            receiver.send(90, bundle);
            stopSelf();
        }

        @Override
        public void onMeshSwitchTimeout()
        {
            Bundle bundle = createBundle();
            receiver.send(9, bundle);
            stopSelf();
        }

        @Override
        public void onFinished()
        {
            Bundle bundle = createBundle();
            receiver.send(2000, bundle);
            stopSelf();
        }

        @Override
        public void onNextUpdate()
        {
            Bundle bundle = createBundle();
            // Code 6 is sent before finishCurrentInstall, so the receiver gets it ahead of any
            // code from the next update or the completion code 1000.
            receiver.send(6, bundle);

            // This will let the service initialize the next update (if any) to the proper state
            finishCurrentInstall();
        }

        @Override
        public void onPacketProgress(FirmwareUpdateRequirement requirement, int numPacketsComplete, int numPacketsTotal)
        {
            Bundle bundle = createBundle();
            // Example: 40 of 200 packets sends code 7 with complete 40 and total 200; no
            // percentage is computed here.
            bundle.putInt("BUNDLE_EXTRA_PACKETS_COMPLETE", numPacketsComplete);
            bundle.putInt("BUNDLE_EXTRA_PACKETS_TOTAL", numPacketsTotal);

            receiver.send(7, bundle);
        }
    }

    /**
     * Callbacks the updaters receive through their constructors; startNextUpdate passes
     * ResultReceiverListener as the implementation.
     */
    public interface UpdateListener
    {
        void onResetStarted();
        void onWaitingForMeshSwitch();
        void onTransferFailed(FirmwareUpdateRequirement requirement);
        void onTransferComplete(FirmwareUpdateRequirement requirement);
        void onCrcFailed(FirmwareUpdateRequirement requirement);
        void onInstallComplete();
        void onInitiateFailed();
        void onError(ResetDeviceTask.ProgressInfo failure);
        void onFirmwareMismatch(UInt32 expectedFirmwareId, UInt32 expectedVersion, UInt32 actualFirmwareId, UInt32 actualVersion);
        void onMeshSwitchTimeout();
        void onFinished();
        void onNextUpdate();
        void onPacketProgress(FirmwareUpdateRequirement requirement, int numPacketsComplete, int numPacketsTotal);
    }
}
