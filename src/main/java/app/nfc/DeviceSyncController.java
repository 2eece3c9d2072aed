/*
 * Drives a device sync as a chain of asynchronous steps, each started from the callback of the
 * step before. start() sends a reset request with retries, and its success begins a repeating read
 * of the flash memory state. An IDLE state starts a value load through BluetoothValueLoader, and
 * that loader's onFailure callback starts a config save of every writable value; the save
 * session's onComplete reports success to the SyncListener. Any failing step goes through fail(),
 * which sets the ERROR state, shows the message on the listener and stops the flash state poll if
 * it exists. start() is the only public entry point.
 */
package app.nfc;

import app.nfc.config.TlvType;

import app.res.ids.StringIds2;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.ConfigSaveHandlerBusyException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestGenerationException;
import com.callenex.mytoollib.models.device.ConfigSaveTask;
import com.callenex.mytoollib.models.device.FlashMemoryState;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import app.config.save.ConfigSaveRequests;
import app.config.save.ConfigSaveSession;
import app.ble.gatt.ConnectionStatus;
import logging.Logger;
import app.modbus2.ModbusAddress;
import app.request.recurring.RecurringRequest;
import results.RequestResult;
import app.strings.AppUtils;
import modbus.request.ModbusRequest;
import requestqueue.ResultListener;
import requestqueue.RetryListener;
import requestqueue.RetryRequest;
import requestqueue.TimedRequest;

import java.util.Hashtable;
import java.util.List;

import org.apache.commons.lang3.NotImplementedException;

/**
 * Runs the reset -> flash state poll -> device value read -> config save sequence
 */
public class DeviceSyncController {
    private BluetoothValueLoader readTask;
    /**
     * The repeating flash state read. It is null until the reset has succeeded, and it is kept so
     * that fail() can stop it.
     */
    private TimedRequest modbusRequest;
    private FlashStateCallback flashListener;

    protected Hashtable requests = new Hashtable();


    private enum SyncState {
        NONE, RESET_COMMAND_PENDING, READING_DEVICE_VALUES, SAVE_COMMAND_PENDING, COMPLETE, ERROR
    }

    /**
     * The step the sequence has reached. It is set when entering reset, value reading and saving,
     * and set to ERROR by fail(); the local int named state in FlashStateCallback.onResult shadows
     * it.
     */
    private SyncState state = SyncState.NONE;

    private SyncListener callback;

    public DeviceSyncController(SyncListener callback) {
        this.callback = callback;
    }

    /**
     * Only the flash state poll is stopped here; the reset request, the loader and the save
     * session are left running as they are.
     */
    private void fail(String reason) {
        state = SyncState.ERROR;
        callback.showError(reason);
        if (modbusRequest != null) {
            modbusRequest.stop();
        }
    }

    /**
     * Fails at once, without sending anything, unless the Bluetooth link reports CONNECTED.
     * Otherwise the request from ConfigSaveRequests.buildSecondaryRequest is sent through a
     * RetryRequest, and its ResetCallback moves on to flash state polling.
     */
    private void reset() {
        state = SyncState.RESET_COMMAND_PENDING;
        if (
                App.getInstance().getBluetoothConnectionManager().getConnectionStatus() != ConnectionStatus.CONNECTED) {
            fail("Not connected to a device!");
            return;
        }

        ModbusRequest request = ConfigSaveRequests.buildSecondaryRequest();
        RetryRequest restartRequest = new RetryRequest(request, new ResetCallback());
        restartRequest.start();
    }

    /**
     * Gives the allowReboot flag of the save task: true only for control units and wireless
     * gateways, and false for wireless transmitters and for every other device kind.
     */
    private boolean isSaveSupported(CallenexDeviceDescription desc) {
        if (desc.isControlUnit() ||
            desc.isWirelessGateway()) {
            return true;
        } else if (desc.isWirelessTransmitter()) {
            return false;
        }

        // Safe default
        return false;
    }

    /**
     * In this callback onFailure is the only branch that continues, to saveConfig. onRegisterRead
     * and onComplete end the sync with an error message, and onNfcData throws.
     */
    private void readDeviceValues() {
        state = SyncState.READING_DEVICE_VALUES;
        ModbusLoaderCallback callback = new ModbusLoaderCallback() {
            @Override
            public void onNfcData(TlvType tagData) {
                throw new NotImplementedException("Not implemented!");
            }

            @Override
            public void onProgress(int completed, int total) {
                // Nothing
            }

            @Override
            public void onRegisterRead(ModbusAddress address, int length) {
                // The message names the register address and length that the loader reported.
                String msg = AppUtils.formatDeviceLabel(address, length);
                fail(msg);
            }

            @Override
            public void onComplete() {
                String msg = AppUtils.getResString(StringIds2.loadValuesFailed);
                fail(msg);
            }

            @Override
            public void onFailure() {
                saveConfig();
            }
        };

        readTask = new BluetoothValueLoader(callback);
        readTask.loadValues();
    }

    /**
     * Saves all writable values of the connected device, not only the changed ones, through the
     * app's ConfigSaveSession. A missing device association or a busy save handler ends the sync
     * with the syncFailed message.
     */
    private void saveConfig() {
        state = SyncState.SAVE_COMMAND_PENDING;
        try {
            CallenexDeviceDescription desc =
                    App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            List beingChanged = desc.getAllWritableDeviceValues();

            boolean allowReboot = isSaveSupported(desc);
            App.getInstance().getConfigSaveSession().start(
                    new ConfigSaveTask(beingChanged, allowReboot), new ConfigSaveCallback()
            );
        } catch (NotAssociatedWithDeviceException | ConfigSaveHandlerBusyException ex) {
            String msg = AppUtils.getResString(StringIds2.syncFailed);
            fail(msg);
        }
    }

    /**
     * Starts polling the flash memory state of the device.
     */
    private void sendModbusUpdate() {
        ModbusRequest request;
        try {
            CallenexDeviceDescription device =
                    App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            // The read request targets the value that holds the flash memory state;
            // FlashStateCallback reads that same value back from the device description on each
            // reply.
            DeviceValue hostingValue = device.getDeviceValueHandler().getMemoryStateValue();
            request = device.getDeviceValueHandler().getReadRequest(hostingValue);
            flashListener = new FlashStateCallback();
            // 1000L is passed both to the constructor and as the start delay, and the request is
            // kept in modbusRequest so fail() can stop it.
            modbusRequest = new TimedRequest(request, 1000L, flashListener);
            modbusRequest.startDelayed(1000L);
        } catch (ModbusRequestGenerationException ex) {
            Logger.logException(ex, "Write request generation failed!");
            fail(AppUtils.getResString(StringIds2.syncFailed));
        } catch (NotAssociatedWithDeviceException ex) {
            Logger.logException(ex, "sendModbusUpdate(): Not associated with any device.");
            fail(AppUtils.getResString(StringIds2.syncFailed));
        }
    }

    /**
     * showError receives every failure that goes through fail(). onSuccess is called when the save
     * completes, and onFailure only after a fatal save error, which also calls showError.
     */
    public interface SyncListener {
        void showError(String message);

        void onSuccess();

        void onFailure();
    }

    public void start() {
        reset();
    }

    /**
     * onError ends the sync with the syncFailed message and onFailure with resetTimedOut; only
     * onSuccess continues, to the flash state poll.
     */
    private class ResetCallback implements RetryListener {
        @Override
        public void onSuccess(RetryRequest req, RequestResult result) {
            sendModbusUpdate();
        }

        @Override
        public void onError(RetryRequest req) {
            String message = AppUtils.getResString(StringIds2.syncFailed);
            fail(message);
        }

        @Override
        public void onFailure(RetryRequest req) {
            String message = AppUtils.getResString(StringIds2.resetTimedOut);
            fail(message);
        }
    }


    /**
     * Handles the replies of the flash memory state poll.
     */
    private class FlashStateCallback implements ResultListener {

        @Override
        public void onResult(RecurringRequest req) {
            try {
                // This int shadows the state field and holds the raw numeric flash memory state
                // read from the device description.
                int state = App.getInstance().getDeviceConnectionManager().getConnectedDescription()
                        .getDeviceValueHandler().getMemoryStateValue()
                        .getRawDeviceValue().getNumericData().intValue();
                // While the device reports LOADING_DEFAULT_CONFIG nothing happens and the poll
                // keeps running. IDLE moves on to reading values, and any other state fails the
                // sync; both of these branches stop the poll.
                if (state != FlashMemoryState.LOADING_DEFAULT_CONFIG.intValue())
                    if (state == FlashMemoryState.IDLE.intValue()) {
                        readDeviceValues();
                        req.stop();
                    } else {
                        String message = AppUtils.getResString(StringIds2.syncFailed);
                        fail(message);
                        req.stop();
                    }
            } catch (NotAssociatedWithDeviceException e) {
                Logger.logException(e);
                fail(AppUtils.getResString(StringIds2.syncFailed));
                req.stop();
            }
        }

        @Override
        public void onFailure(RecurringRequest req) {
            // A failed or timed-out poll reply ends the sync with the syncFailed message and stops
            // the poll.
            String message = AppUtils.getResString(StringIds2.syncFailed);
            fail(message);
            req.stop();
        }

        @Override
        public void onTimeout(RecurringRequest req) {
            String message = AppUtils.getResString(StringIds2.syncFailed);
            fail(message);
            req.stop();
        }
    }


    /**
     * Maps the save session's reports onto the sync: onComplete is success, showError fails
     * without calling the listener's onFailure, and showFatalError does both. Progress,
     * values-written and reboot notices are ignored.
     */
    private class ConfigSaveCallback implements ConfigSaveSession.ConfigSaveView {

        @Override
        public void onComplete() {
            callback.onSuccess();
        }

        @Override
        public void onValuesWritten() {

        }

        @Override
        public void onProgress(int complete, int max) {

        }

        @Override
        public void onRebootStarted() {

        }

        @Override
        public void showError(String message) {
            fail(message);
        }

        @Override
        public void showFatalError(String reason) {
            fail(reason);
            callback.onFailure();
        }
    }
}
