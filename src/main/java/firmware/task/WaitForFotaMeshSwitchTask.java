/*
 * Waits up to one minute for the device's Bluetooth link to drop. run registers MeshSwitchWatcher
 * and tells the callback it is waiting. A DISCONNECTED state leads, 4 seconds later, to onFinished
 * and success, while no disconnect within the minute leads to onMeshSwitchTimeout and failure.
 */
package firmware.task;

import android.os.Handler;
import android.os.Looper;

import app.ble.gatt.BluetoothConnectionListener;
import app.ble.gatt.BluetoothConnectionManager;
import app.ble.gatt.ConnectionStatus;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.logic.firmwareUpdate.implementation.FirmwareUpdateService;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import logging.Logger;
import firmwareupdate2.FirmwareUpdateStep;

public class WaitForFotaMeshSwitchTask extends FirmwareTask {

    private FirmwareUpdateRequirement requirement;
    private FirmwareUpdateService.UpdateListener updateCallback;

    private final Long timeoutMs = 1000L * 60L;
    /**
     * Four seconds between seeing the disconnect and reporting success.
     */
    private final Long reconnectDelayMs = 1000L * 4L;

    private MeshSwitchWatcher meshSwitchWatcher;

    public WaitForFotaMeshSwitchTask(FirmwareUpdateStep stage, CallenexDeviceDescription description,
            FirmwareUpdateRequirement requirement, FirmwareUpdateService.UpdateListener updateCallback) {
        super(stage);

        this.requirement = requirement;
        this.updateCallback = updateCallback;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Assumes run has already created the watcher; if this were called earlier, meshSwitchWatcher
     * would still be null.
     */
    @Override
    protected void cleanup() {
        meshSwitchWatcher.stopWatch();
        meshSwitchWatcher.unregisterListener();
    }

    @Override
    public void run() {
        Logger.d("starting WaitForFotaUpdateMeshModeSwitchTask");

        meshSwitchWatcher = new MeshSwitchWatcher();
        meshSwitchWatcher.startWatch();

        updateCallback.onWaitingForMeshSwitch();
    }

    private class MeshSwitchWatcher implements BluetoothConnectionListener {

        /**
         * Set by the state listener and read by the timeout to decide whether the link dropped
         * within the minute.
         */
        private boolean disconnected = false;

        BluetoothConnectionManager connectionManager = App.getInstance().getBluetoothConnectionManager();

        private void unregisterListener() {
            connectionManager.removeConnectionListener(this);
        }

        @Override
        public void onConnectionStateChanged(ConnectionStatus connectionStatus) {
            if (connectionStatus == ConnectionStatus.DISCONNECTED) {
                disconnected = true;

                // when disconnect continue
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateCallback.onFinished();
                        succeedTask();
                        unregisterListener();
                    }
                }, reconnectDelayMs);
            }
        }

        public void startWatch() {
            connectionManager.addConnectionListener(this);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The listener is removed first in both cases; when a disconnect was seen, the
                    // delayed success path decides the outcome and the timeout does nothing.
                    unregisterListener();
                    if (disconnected) {
                        return;
                    } else {
                        updateCallback.onMeshSwitchTimeout();
                        failTask();
                    }
                }
            }, timeoutMs);
        }

        public void stopWatch() {
            unregisterListener();
        }

    }
}
