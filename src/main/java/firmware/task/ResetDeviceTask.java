/*
 * Runs the reset step of a firmware update: run sends a flag command for the slot's CPU, and
 * ResetListener decides the outcome from its reply. When the requirement needs no Bluetooth
 * restart, a successful reply ends the task; otherwise DisconnectWatcher waits up to one minute
 * for the link to drop, then reconnects through ReconnectListener, which reloads the update before
 * succeeding. Every failure path reports a ProgressInfo value through the update callback before
 * calling failTask. cleanup removes the watcher's Bluetooth listener if a watcher was created.
 */
package firmware.task;

import android.os.Handler;
import android.os.Looper;

import app.ble.gatt.BluetoothConnectionListener;
import app.ble.gatt.BluetoothConnectionManager;
import app.ble.gatt.ConnectionStatus;
import app.connection.ConnectionStateListener;
import app.device.wireless.BluetoothDeviceInfo;
import app.failure2.Failure;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.logic.firmwareUpdate.implementation.FirmwareUpdateService;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import device.firmware.FirmwareRequests;
import logging.Logger;
import firmwareupdate2.FullFirmwareUpdate;
import modbus.request.ModbusRequest;
import requestqueue.RetryListener;
import requestqueue.RetryRequest;
import app.status.ConnectionInfo;
import results.RequestResult;

public class ResetDeviceTask extends FirmwareTask {

    private final String TAG = ResetDeviceTask.class.getSimpleName();

    /**
     * One minute, the longest wait for the Bluetooth link to drop after a successful reset reply.
     */
    private final Long disconnectTimeoutMs = 1000L * 60L;

    private FullFirmwareUpdate fullUpdate;
    private FirmwareUpdateRequirement requirement;
    private FirmwareUpdateService.UpdateListener updateCallback;

    /**
     * Created only when a Bluetooth restart is required, so it stays null otherwise, and cleanup
     * checks for that.
     */
    private DisconnectWatcher disconnectWatcher;

    /**
     * Passed to the callback's onError to say which step failed; this class raises the reply,
     * disconnect-timeout and reconnect errors.
     */
    public enum ProgressInfo {
        GENERIC_RESET_ERROR,
        RESET_COMMAND_REPLY_ERROR,
        BLUETOOTH_DISCONNECT_TIMEOUT_ERROR,
        BLUETOOTH_RECONNECT_TIMEOUT_AFTER_RETRIES_ERROR,
        NEVER_RECEIVED_NEW_FIRMWARE_INFO_FROM_DEVICE
    }

    public ResetDeviceTask(
        FullFirmwareUpdate stage,
        CallenexDeviceDescription description,
        FirmwareUpdateRequirement requirement,
        FirmwareUpdateService.UpdateListener updateCallback
    )
    {
        super(stage);
        this.fullUpdate = stage;
        this.requirement = requirement;
        this.updateCallback = updateCallback;
    }

    /**
     * Sends the flag command for the CPU index of the requirement's slot, starting after 200 ms.
     * onResetStarted is reported right away, before any reply arrives.
     */
    private void sendResetCommand(){
        int cpuIndex = requirement.getSlot().getCpuIndex().getInt();
        ModbusRequest resetCommand = FirmwareRequests.buildFlagCommand(cpuIndex);
        RetryRequest resetRequest = new RetryRequest(resetCommand, new ResetListener());
        resetRequest.startDelayed(200);

        updateCallback.onResetStarted();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void cleanup() {
        if (disconnectWatcher != null) {
            disconnectWatcher.stopWatching();
            disconnectWatcher.unregisterListener();
        }
    }

    @Override
    public void run() {
        Logger.d("starting ResetDeviceTask");
        sendResetCommand();
    }

    /**
     * Handles the reply to the reset command; onError is treated the same as onFailure, so both
     * report RESET_COMMAND_REPLY_ERROR.
     */
    private class ResetListener implements RetryListener {

        @Override
        public void onFailure(RetryRequest request) {
            Logger.error("Reset failure, wait for device reboot!");
            updateCallback.onError(ProgressInfo.RESET_COMMAND_REPLY_ERROR);
            failTask();
        }

        @Override
        public void onSuccess(RetryRequest request, RequestResult result) {
            Logger.d("Reset success, wait for device reboot!");

            // The requirement decides whether the link must drop; if it need not, the reply alone
            // completes this task.
            if(!requirement.doesRequireBluetoothRestart()){
                Logger.d("No BT restart required, start polling via MB");
                succeedTask();
            }else{
                Logger.d("BT restart required, poll for BT disconnect");
                // Stored in the field so cleanup can remove its listener if the task ends early.
                disconnectWatcher = new DisconnectWatcher();
                disconnectWatcher.awaitDisconnect();
            }
        }

        @Override
        public void onError(RetryRequest request) {
            onFailure(request);
        }
    }

    private class ReconnectListener implements ConnectionStateListener {
        @Override
        public void onStatus(ConnectionInfo connectionInfo) {

        }

        @Override
        public void onReady() {
            Logger.d("Device init complete, polling for install success");

            // The update reloads its device before the task succeeds, so the next stage works with
            // data from the rebooted device.
            fullUpdate.reload();
            succeedTask();
        }

        @Override
        public void onFailure(Failure failure) {
            Logger.error("Connection failure: " + failure.toString());
            updateCallback.onError(ProgressInfo.BLUETOOTH_RECONNECT_TIMEOUT_AFTER_RETRIES_ERROR);
            failTask();
        }
    }

    /**
     * Listens for Bluetooth state changes; the disconnected flag, set by the listener and read by
     * the timeout, tells the timeout whether the link dropped in time.
     */
    private class DisconnectWatcher implements BluetoothConnectionListener {

        private boolean disconnected = false;

        BluetoothConnectionManager connectionManager = App.getInstance().getBluetoothConnectionManager();

        private void unregisterListener(){
            connectionManager.removeConnectionListener(this);
        }

        private void reconnectDevice(){
            // Reopens the session with the device info held by the Bluetooth connection manager
            // and reports to a new ReconnectListener.
            BluetoothDeviceInfo device = App.getInstance().getBluetoothConnectionManager().getScanResultCallback();
            App.getInstance().getDeviceConnectionManager().openSessionByAddress(device, new ReconnectListener());
        }

        @Override
        public void onConnectionStateChanged(ConnectionStatus connectionStatus) {
            if(connectionStatus == ConnectionStatus.DISCONNECTED){
                disconnected = true;
                Logger.d("BT connection closed as a part of the update process. Starting reconnect");

                // The reconnect runs 1.5 seconds later on the main thread, while the listener is
                // removed at once, so further state changes do not start another reconnect.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    reconnectDevice();
                }, 1500);
                unregisterListener();
            }
        }

        public void awaitDisconnect(){
            // The listener is registered before the timeout is posted, so a disconnect at any
            // point in the minute is seen.
            connectionManager.addConnectionListener(this);

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The listener is removed in both cases; if the link already dropped, the
                    // reconnect path owns the outcome and the timeout does nothing.
                    unregisterListener();
                    if (disconnected) {
                        return;
                    } else {
                        // if still connected something is off!
                        updateCallback.onError(ProgressInfo.BLUETOOTH_DISCONNECT_TIMEOUT_ERROR);
                        failTask();
                    }
                }
            }, disconnectTimeoutMs);
        }

        public void stopWatching(){
            unregisterListener();
        }
    }
}
