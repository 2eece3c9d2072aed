/*
 * Runs a full configuration save against the connected device in stages. It writes every value
 * from a ConfigSaveTask, and once all writes have succeeded it sends the store-config command,
 * waits a firmware-dependent delay, and polls the device's flash memory state until it reads idle.
 * When the task asks for it, it then sends a reboot command and waits for the Bluetooth link to
 * drop and be reopened. Each stage starts from the callback of the one before; the state field,
 * the request fields and the view are shared by all of them, and cancel, fail and complete tear
 * everything down.
 */
package app.config.save;

import android.os.Handler;
import android.os.Looper;

import logging.Logger;

import app.ble.gatt.BluetoothConnectionListener;
import app.ble.gatt.BluetoothConnectionManager;
import app.ble.gatt.ConnectionStatus;
import app.device.util.DeviceDataUtils;
import app.device.wireless.BluetoothDeviceInfo;
import app.request.recurring.RecurringRequest;
import requestqueue.ResultListener;
import requestqueue.RetryListener;
import requestqueue.RetryRequest;
import requestqueue.TimedRequest;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.util.bits.UInt32;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.ConfigSaveHandlerBusyException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestGenerationException;
import com.callenex.mytoollib.models.device.ConfigSaveTask;
import com.callenex.mytoollib.models.device.FlashMemoryState;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import common.Clock;
import modbus.listener.RecurringRequestListener;
import modbus.request.ModbusRequest;
import results.RequestResult;

/**
 * A device configuration save helper. Saves all devices configuration values to the device and commits a full configuration save to flash memory.
 *
 * The callback for this needs to be implemented by the view that uses these.
 */
public class ConfigSaveSession {
    /**
     * Drives isIdle and the write listener's guard; fail and abortWithError leave it at ERROR,
     * while cancel and complete end at NONE through reset.
     */
    private SessionState state = SessionState.NONE;

    /**
     * Receives every progress, error and completion report; reset nulls it, so fail and
     * abortWithError call it before cancel.
     */
    private ConfigSaveView view;

    private TimedRequest backupCommand;
    private TimedRequest writeCommand;
    private RetryRequest rebootCommand;
    private RetryRequest storeCommand;
    /**
     * Holds the pending start of flash polling after the store command; cancelCommands clears its
     * queue so a cancelled save does not begin polling.
     */
    private Handler flashHandler;
    /**
     * Set only once the reboot command succeeds; checkReconnectTimeout compares against it to
     * learn whether its timer still belongs to the live session.
     */
    private RebootReconnectListener reconnectListener;
    private ConfigSaveTask task = null;

    /**
     * Maps each value-write request to whether it has succeeded yet: start clears it,
     * sendValueWrite adds entries as false, and the write listener flips them to true.
     */
    protected Hashtable pendingWrites = new Hashtable();

    public ConfigSaveSession() {}

    private void cancelCommands() {
        if (writeCommand != null) {
            writeCommand.stop();
        }
        if (backupCommand != null) {
            backupCommand.stop();
        }

        if (rebootCommand != null) {
            rebootCommand.stop();
        }

        if (storeCommand != null) {
            storeCommand.stop();
        }

        if (flashHandler != null) {
            flashHandler.removeCallbacksAndMessages(null);
        }

        if (reconnectListener != null) {
            reconnectListener.unregister();
        }

        writeCommand = null;
        backupCommand = null;
        rebootCommand = null;
        storeCommand = null;
        reconnectListener = null;
    }

    /**
     * Returns the wait before flash polling starts: 10000 ms when the connected device is a
     * wireless gateway whose CPU 1 firmware version, compared as a long, is at or below
     * DeviceDataUtils.newUInt32Value(1, 0, 9, 0); 1200 ms otherwise, including when no device is
     * associated.
     */
    private long computeFlashDelay() {
        try {
            CallenexDeviceDescription desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            // Older wireless gateway firmware needs more time to store the configuration
            if (desc.isWirelessGateway()) {
                FirmwareData wbuFw = desc.getFirmwareVersionHandler().getFirmware(new CpuIndex(1));
                UInt32 limitVer = DeviceDataUtils.newUInt32Value(1, 0, 9, 0);

                if (wbuFw.getVersion().longValue() <= limitVer.longValue()) {
                    Logger.info("Adding extra time to config store command due to an older WBU version!");
                    return 10*1000;
                }
            }

        } catch (NotAssociatedWithDeviceException ig) {
            // ignore
        }

        return 1200;
    }

    /**
     * Stages in order: start moves NONE to SAVING_TO_DEVICE, the delayed flash start sets
     * WAITING_FOR_FLASH_WRITE, a required restart sets WAITING_FOR_DEVICE_REBOOT, and complete
     * passes through COMPLETED before reset returns to NONE; fail leaves ERROR.
     */
    private enum SessionState {
        NONE,
        SAVING_TO_DEVICE,
        WAITING_FOR_FLASH_WRITE,
        WAITING_FOR_DEVICE_REBOOT,
        COMPLETED,
        ERROR
    }

    /**
     * onProgress takes the total first and the completed count second; onValuesWritten fires when
     * the store command succeeds, and onRebootStarted fires only when the task requires a restart.
     */
    public interface ConfigSaveView {
        void showError(String message);
        void showFatalError(String message);
        void onValuesWritten();
        void onProgress(int totalSaves, int savesCompleted);
        void onRebootStarted();
        void onComplete();
    }

    public boolean isReady() {
        return isIdle();
    }

    /**
     * Throws unless the state is NONE, ERROR or COMPLETED. Each write request is sent at once and
     * marked pending, and the commit starts from the write listener only when the last one
     * succeeds. If the description yields no requests, nothing triggers the commit and the state
     * stays SAVING_TO_DEVICE until cancel.
     */
    public void start(ConfigSaveTask t, ConfigSaveView licb) throws ConfigSaveHandlerBusyException {
        if (!this.isIdle()) {
            throw new ConfigSaveHandlerBusyException("Config save already in progress!");
        }

        task = t;

        state = SessionState.SAVING_TO_DEVICE;

        view = licb;

        pendingWrites.clear();

        List<DeviceValue> toSave;
        try {
            CallenexDeviceDescription desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            toSave = task.getValuesToSave();
            List<ModbusRequest> requests = desc.getDeviceValueHandler().getWriteRequests(toSave);
            Iterator<ModbusRequest> it = requests.iterator();

            while(it.hasNext()) {
                sendValueWrite(it.next());
            }
        } catch (ModbusRequestGenerationException | NotAssociatedWithDeviceException e) {
            // A generation or association error ends the session through cancel, which returns to
            // NONE without telling the view.
            Logger.exception(e);
            this.cancel();
        }
    }

    /**
     * The entry is added as false before the request goes out, so the listener's success count can
     * never exceed the table size.
     */
    private void sendValueWrite(ModbusRequest request) {
        request.addListener(new ValueWriteListener());
        pendingWrites.put(request, Boolean.FALSE);
        App.getInstance().getBluetoothConnectionManager().sendRequest(request);

    }

    /*
     * Save the device's configuration to non-volatile memory.
     */
    private void triggerValueSaveCommit() {
        // Sends the store-config command after a delayed start of 500; the description looked up
        // here is captured and reused when the success callback arrives.
        try {
            App app = App.getInstance();
            final CallenexDeviceDescription desc = app.getDeviceConnectionManager().getConnectedDescription();

            ModbusRequest request = ConfigSaveRequests.buildStoreConfigRequest();

            storeCommand = new RetryRequest(request, new RetryListener() {
                @Override
                public void onSuccess(RetryRequest req, RequestResult rr) {
                    // On success, a timestamped read of the auto-increment value is sent and the
                    // view is told the values are written. Flash polling is then scheduled after
                    // computeFlashDelay on flashHandler, which cancelCommands can clear.
                    try {
                        DeviceValue dv = desc.getDeviceValueHandler().getAutoIncrementValue();

                        ModbusRequest request = desc.getDeviceValueHandler().getReadRequest(dv);

                        request.setTimestamp(Clock.now());
                        app.getBluetoothConnectionManager().sendRequest(request);
                        view.onValuesWritten();
                        long delayTime = computeFlashDelay();

                        flashHandler = new Handler(Looper.getMainLooper());
                        // Inside the lambda, this is the anonymous listener, so startFlashWrite
                        // here is the listener's own method.
                        flashHandler.postDelayed(() -> this.startFlashWrite(), delayTime);
                    } catch (ModbusRequestGenerationException e) {
                        // Failing to build the read request stops the save with the generic
                        // save-failed message.
                        Logger.exceptionWithMessage(e, "Could not make backup version request.");
                        fail(AppUtils.getResString(StringIds2.CONFIG_SAVE_FAILED));
                    }

                }

                private void startFlashWrite() {
                    state = SessionState.WAITING_FOR_FLASH_WRITE;
                    sendModbusUpdate();
                }

                @Override
                public void onError(RetryRequest req) {
                    // onError and onFailure end the same way: a view error, then teardown, then
                    // ERROR.
                    String errMsg = AppUtils.getResString(StringIds2.CONFIG_SAVE_FAILED);
                    fail(errMsg);

                    Logger.error("Store config command caused Modbus exception");
                }

                @Override
                public void onFailure(RetryRequest req) {
                    String errMsg = AppUtils.getResString(StringIds2.CONFIG_SAVE_FAILED);
                    fail(errMsg);

                    Logger.error("Store config command failed after retrying");
                }
            });
            storeCommand.startDelayed(500);

        } catch (NotAssociatedWithDeviceException e) {
            Logger.exceptionWithMessage(e, "triggerDeviceValueSavingCommit(): Not associated with any device. This shouldn't happen?");
            fail(AppUtils.getResString(StringIds2.CONFIG_SAVE_FAILED));
        }
    }

    /**
     * Entered only from the flash listener, after flash reads idle and the task requires a
     * restart.
     */
    private void waitForDeviceReboot() {
        state = SessionState.WAITING_FOR_DEVICE_REBOOT;

        ModbusRequest request = ConfigSaveRequests.buildRebootRequest();
        rebootCommand = new RetryRequest(request, new RetryListener() {
            // Both failure paths report DEVICE_RESTART_FAILED as a fatal error and leave the state
            // at ERROR.
            private void handleRebootFailure(RetryRequest req) {
                abortWithError();
                req.stop();
            }

            @Override
            public void onSuccess(RetryRequest req, RequestResult rr) {
                // A fresh listener is made for each success; assigning it before the timer starts
                // lets checkReconnectTimeout recognise it as current.
                reconnectListener = new RebootReconnectListener();
                reconnectListener.startReconnectTimer();
            }

            @Override
            public void onError(RetryRequest req) {
                handleRebootFailure(req);
            }

            @Override
            public void onFailure(RetryRequest req) {
                handleRebootFailure(req);
            }
        });

        rebootCommand.start();

    }

    /**
     * Watches for the link drop that the reboot causes. After a disconnect it waits 1500 ms and
     * reopens the session to the last scanned device; if no disconnect is seen within 30000 ms, it
     * aborts the save.
     */
    class RebootReconnectListener implements BluetoothConnectionListener {
        private boolean disconnected = false;
        /**
         * Captured once at construction, so registering and unregistering act on the same manager.
         */
        BluetoothConnectionManager connection = App.getInstance().getBluetoothConnectionManager();

        private RebootReconnectListener() {}

        private void unregister() {
            connection.removeConnectionListener(this);
        }

        @Override
        public void onConnectionStatusChanged(ConnectionStatus status) {

            // Only DISCONNECTED is handled and other statuses are ignored; unregistering at once
            // keeps a later disconnect from scheduling a second reconnect.
            if (status == ConnectionStatus.DISCONNECTED) {
                disconnected = true;
                Logger.debug("BT connection closed as a part of the reboot process. Starting reconnect");

                Handler h = new Handler(Looper.getMainLooper());
                h.postDelayed(() -> this.reconnect(), 1500);

                this.unregister();
            }

        }

        private void reconnect() {
            BluetoothDeviceInfo deviceInfo = App.getInstance().getBluetoothConnectionManager().getScanResultCallback();
            // RebootConnectionCallback finishes the session: ready schedules completion, and
            // failure aborts.
            App.getInstance().getDeviceConnectionManager().openSessionByAddress(deviceInfo, new RebootConnectionCallback(ConfigSaveSession.this));
        }

        public void startReconnectTimer() {
            connection.addConnectionListener(this);

            Handler h = new Handler(Looper.getMainLooper());
            // This Handler is local, so cancelCommands cannot remove the timeout;
            // checkReconnectTimeout guards itself instead.
            h.postDelayed(() -> this.checkReconnectTimeout(), 30000);
        }

        private void checkReconnectTimeout() {
            this.unregister();

            // The timer aborts only when no disconnect was seen and this listener is still the
            // session's current one; after cancel nulls reconnectListener, or a new reboot
            // replaces it, a late timer does nothing.
            if (!disconnected && reconnectListener == this) {
                abortWithError();
            }
        }

    }

    /**
     * Starts polling the memory-state value with a TimedRequest made with 1000 and started after
     * 500, with FlashPollListener judging each result; either build error fails with
     * FLASH_STATE_REQUEST_FAILED.
     */
    private void sendModbusUpdate() {
        try {
            CallenexDeviceDescription desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

            DeviceValue dv = desc.getDeviceValueHandler().getMemoryStateValue();
            ModbusRequest request = desc.getDeviceValueHandler().getReadRequest(dv);

            FlashPollListener flashListener = new FlashPollListener();
            writeCommand = new TimedRequest(request, 1000, flashListener);
            writeCommand.startDelayed(500);

        } catch (ModbusRequestGenerationException e) {
            Logger.exception(e);
            String errMsg = AppUtils.getResString(StringIds2.FLASH_STATE_REQUEST_FAILED);

            fail(errMsg);
        } catch (NotAssociatedWithDeviceException e) {
            Logger.exceptionWithMessage(e, "sendModbusUpdate(): Not associated with any device. This shouldn't happen?");
            String errMsg = AppUtils.getResString(StringIds2.FLASH_STATE_REQUEST_FAILED);

            fail(errMsg);
        }
    }

    /**
     * Stops every request and the queued flash start, unregisters the reconnect listener and
     * returns to NONE without notifying the view.
     */
    public void cancel() {
        this.cancelCommands();
        this.reset();
    }

    private boolean isIdle() {
        return state == SessionState.NONE ||
                state == SessionState.ERROR ||
                state == SessionState.COMPLETED;
    }

    /**
     * Order matters: the view is told before cancel nulls it, and ERROR is set after reset so it
     * is not overwritten by NONE.
     */
    private void fail(String msg) {
        view.showError(msg);
        this.cancel();
        state = SessionState.ERROR;
    }

    // Reports a fatal error to the view and ends the session
    final void abortWithError() {
        // Every caller in these files belongs to the reboot and reconnect stage, hence the fixed
        // DEVICE_RESTART_FAILED text.
        String errMsg = AppUtils.getResString(StringIds2.DEVICE_RESTART_FAILED);
        view.showFatalError(errMsg);
        this.cancel();
        state = SessionState.ERROR;
    }

    private void reset() {
        state = SessionState.NONE;
        task = null;
        view = null;
    }

    /**
     * COMPLETED is only transient, because reset sets NONE right after. The view is checked
     * because a cancel may already have cleared it before this delayed call runs.
     */
    private void complete() {
        state = SessionState.COMPLETED;

        if (view != null)
            view.onComplete();

        cancelCommands();
        reset();
    }

    /**
     * Package-private so RebootConnectionCallback can use it. The post goes on its own Handler
     * rather than flashHandler, so cancel does not remove it, and complete still runs later.
     */
    final void scheduleFlashCheck(int delay) {
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(() -> complete(), delay);
    }

    /**
     * Returns the live table rather than a copy, so changes made through it affect the progress
     * count.
     */
    public Hashtable getPendingWrites() {
        return pendingWrites;
    }

    /**
     * Any failure or unsupported reply from a single value write fails the whole save.
     */
    private class ValueWriteListener implements RecurringRequestListener {

        @Override
        public void onFailure(ModbusRequest request) {
            String errMsg = AppUtils.getResString(StringIds2.CONFIG_SAVE_FAILED);
            fail(errMsg);
        }

        @Override
        public void onUnsupported(ModbusRequest req) {
            String errMsg = AppUtils.getResString(StringIds2.CONFIG_SAVE_FAILED);
            fail(errMsg);
        }

        @Override
        public void onSuccess(ModbusRequest request, RequestResult result) {
            // Successes that arrive after a failure, a cancel or a later stage are ignored, so
            // they cannot start the commit again.
            if (state != SessionState.SAVING_TO_DEVICE) {
                return;
            }
            pendingWrites.put(request, Boolean.TRUE);

            // Counts successes over all entries. Example: with three writes, the second success
            // reports onProgress(3, 2), and the third reports (3, 3) and starts the commit.
            ArrayList<Boolean> values = new ArrayList<Boolean>(pendingWrites.values());

            int successfulWrites = Collections.frequency(values, Boolean.TRUE);
            int totalWrites = pendingWrites.size();

            view.onProgress(totalWrites, successfulWrites);

            if (successfulWrites == totalWrites) {
                triggerValueSaveCommit();
            }
        }
    }

    /**
     * Judges each memory-state poll; a timeout or failure stops polling and fails with
     * FLASH_WRITE_FAILED.
     */
    private class FlashPollListener implements ResultListener {
        @Override
        public void onTimeout(RecurringRequest req) {
            String errMsg = AppUtils.getResString(StringIds2.FLASH_WRITE_FAILED);
            fail(errMsg);
            req.stop();
        }

        @Override
        public void onFailure(RecurringRequest req) {
            String errMsg = AppUtils.getResString(StringIds2.FLASH_WRITE_FAILED);
            fail(errMsg);
            req.stop();
        }

        @Override
        public void onResult(RecurringRequest req) {
            try {
                CallenexDeviceDescription desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

                // The state is taken from the memory-state value held by the description's
                // handler, not from req itself.
                DeviceValue dv = desc.getDeviceValueHandler().getMemoryStateValue();

                int v = dv.getRawDeviceValue().getNumericData().intValue();

                // SAVING_LATEST_CONFIG leaves the request running, so the next poll checks again.
                if (v == FlashMemoryState.SAVING_LATEST_CONFIG.intValue()) {
                    // On-going write, wait some more
                    Logger.info("Flash busy, waiting for a bit more...");

                } else if (v == FlashMemoryState.IDLE.intValue()) {
                    // Flash write is now done. Check if a reboot is needed
                    req.stop();

                    // Reads task, so it must still be set here. A restart-required task moves to
                    // the reboot stage; otherwise completion follows after 1200 ms.
                    if (task.isDeviceRestartRequired()) {
                        view.onRebootStarted();
                        waitForDeviceReboot();
                    } else {
                        scheduleFlashCheck(1200);
                    }

                } else {
                    // Any other flash state is a failure
                    String errMsg = AppUtils.getResString(StringIds2.FLASH_WRITE_FAILED);
                    fail(errMsg);
                    req.stop();
                }

            } catch (NotAssociatedWithDeviceException e) {
                // Only logged: the request is not stopped and the session state is unchanged.
                Logger.exceptionWithMessage(e, "Failure in flash write!");
            }
        }
    }
}
