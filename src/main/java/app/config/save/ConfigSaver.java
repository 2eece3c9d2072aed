/*
 * Performs only the commit part of a configuration save. save sends the store-config command; on
 * success the saver reads the auto-increment value, waits a firmware-dependent delay, then polls
 * the flash memory state until it reads idle, and reports success through a ConfigSaveCallback
 * 1200 ms later. Any error along the way reports onError and stops everything. The state and
 * request fields are shared by these steps, and a new save is refused until the previous one has
 * ended in NONE, ERROR or COMPLETED.
 */
package app.config.save;

import android.os.Handler;
import android.os.Looper;

import logging.Logger;

import app.device.util.DeviceDataUtils;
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
import com.callenex.mytoollib.models.device.FlashMemoryState;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import common.Clock;
import modbus.request.ModbusRequest;
import results.RequestResult;

/**
 * A device configuration save helper. Commits the device's configuration to flash memory and waits for the flash write to finish.
 *
 * The callback for this needs to be implemented by the view that uses these.
 */
public class ConfigSaver {
    /**
     * save sets SAVING_TO_DEVICE, and WAITING_FOR_FLASH_WRITE is set when polling starts; abort
     * and completion end at NONE, and fail ends at ERROR.
     */
    private SaveState state = SaveState.NONE;

    public interface ConfigSaveCallback {
        void onSuccess();
        void onError(String message);
    }

    /**
     * May be null after reset, so fail and the completion runnable check it before calling.
     */
    private ConfigSaveCallback callback;

    private TimedRequest backupCommand;
    private TimedRequest writeCommand;
    private FlashWriteListener flashListener;
    private RetryRequest storeCommand;
    /**
     * Holds the delayed start of flash polling so cancelCommands can drop it.
     */
    private Handler pollHandler;

    public ConfigSaver() {}

    /**
     * The completion post from scheduleCompletion uses its own Handler, so clearing pollHandler
     * does not remove it.
     */
    private void cancelCommands() {
        if (writeCommand != null) {
            writeCommand.stop();
        }
        if (backupCommand != null) {
            backupCommand.stop();
        }
        if (storeCommand != null) {
            storeCommand.stop();
        }

        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }

        writeCommand = null;
        backupCommand = null;
        storeCommand = null;
    }

    /**
     * Stops the requests and the pending poll start and returns to NONE without notifying the
     * callback.
     */
    public void abort() {
        cancelCommands();
        reset();
    }

    /**
     * Returns 10000 ms for a wireless gateway whose CPU 1 firmware, compared as a long, is at or
     * below the newUInt32Value(1, 0, 9, 0) value; otherwise 1200 ms, also when no device is
     * associated.
     */
    private long computeStoreDelay() {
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
     * Throws ConfigSaveHandlerBusyException unless idle. No values are written here; the commit
     * request is built and started at once.
     */
    public void save(ConfigSaveCallback licb) throws ConfigSaveHandlerBusyException {
        if (!this.isIdle()) {
            throw new ConfigSaveHandlerBusyException("Config save already in progress!");
        }

        state = SaveState.SAVING_TO_DEVICE;

        callback = licb;

        triggerDeviceSaveCommit();
    }

    private void reset() {
        state = SaveState.NONE;
        callback = null;
    }

    private boolean isIdle() {
        return state == SaveState.NONE ||
                state == SaveState.ERROR ||
                state == SaveState.COMPLETED;
    }

    /**
     * The callback is notified first because abort's reset nulls it; ERROR is set last so it
     * survives reset's NONE.
     */
    private void fail(String msg) {
        if (callback != null)
            callback.onError(msg);

        this.abort();
        state = SaveState.ERROR;
    }

    /**
     * Polls the memory-state value with a TimedRequest made with 1000 and started after 500; build
     * errors fail with FLASH_STATE_REQUEST_FAILED.
     */
    private void sendModbusUpdate() {
        try {
            CallenexDeviceDescription desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

            DeviceValue dv = desc.getDeviceValueHandler().getMemoryStateValue();
            ModbusRequest request = desc.getDeviceValueHandler().getReadRequest(dv);

            flashListener = new FlashWriteListener();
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
     * A busy reading keeps polling, an idle reading stops polling and schedules success, and any
     * other value, timeout or failure fails the save.
     */
    private class FlashWriteListener implements ResultListener {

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

                DeviceValue dv = desc.getDeviceValueHandler().getMemoryStateValue();

                int v = dv.getRawDeviceValue().getNumericData().intValue();

                if (v == FlashMemoryState.SAVING_LATEST_CONFIG.intValue()) {
                    // On-going, wait more
                    Logger.info("Flash busy, waiting for a bit more...");

                } else if (v == FlashMemoryState.IDLE.intValue()) {
                    // Flash done
                    req.stop();

                    // Success is reported 1200 ms after flash reads idle.
                    scheduleCompletion(1200);

                } else {
                    // Any other flash state is a failure
                    String errMsg = AppUtils.getResString(StringIds2.FLASH_WRITE_FAILED);
                    fail(errMsg);
                    req.stop();
                }

            } catch (NotAssociatedWithDeviceException e) {
                // Only logged: polling continues and no callback is made.
                Logger.exceptionWithMessage(e, "Failure in flash write!");
            }
        }
    }

    private enum SaveState {
        NONE,
        SAVING_TO_DEVICE,
        WAITING_FOR_FLASH_WRITE,
        WAITING_FOR_DEVICE_REBOOT,
        COMPLETED,
        ERROR
    }

    /**
     * Runs on the main looper after time ms on a fresh Handler. COMPLETED is set before onSuccess,
     * then cancelCommands and reset bring the state back to NONE, so isIdle is true for the next
     * save.
     */
    private void scheduleCompletion(int time) {
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                state = SaveState.COMPLETED;

                if (callback != null)
                    callback.onSuccess();

                cancelCommands();
                reset();
            }
        }, time);
    }

    /**
     * Sends the store-config command after a delayed start of 500; the auto-increment read sent on
     * success has no listener attached here.
     */
    private void triggerDeviceSaveCommit() {
        try {
            App app = App.getInstance();
            final CallenexDeviceDescription desc = app.getDeviceConnectionManager().getConnectedDescription();

            ModbusRequest request = ConfigSaveRequests.buildStoreConfigRequest();

            storeCommand = new RetryRequest(request, new RetryListener() {
                @Override
                public void onSuccess(RetryRequest req, RequestResult rr) {
                    // Events from a request that is no longer storeCommand, such as one left after
                    // abort nulled the field or one a later save replaced, are dropped so they
                    // cannot drive or fail the current save.
                    if (req != storeCommand)
                        return;
                    try {
                        DeviceValue dv = desc.getDeviceValueHandler().getAutoIncrementValue();

                        ModbusRequest request = desc.getDeviceValueHandler().getReadRequest(dv);

                        request.setTimestamp(Clock.now());
                        app.getBluetoothConnectionManager().sendRequest(request);

                        long delayTime = computeStoreDelay();

                        pollHandler = new Handler(Looper.getMainLooper());
                        pollHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The state changes only when polling actually begins, so it stays
                                // SAVING_TO_DEVICE during the store delay.
                                state = SaveState.WAITING_FOR_FLASH_WRITE;
                                sendModbusUpdate();
                            }
                        }, delayTime);
                    } catch (ModbusRequestGenerationException e) {
                        Logger.exceptionWithMessage(e, "Could not make backup version request.");
                        fail(AppUtils.getResString(StringIds2.CONFIG_SAVE_FAILED));
                    }

                }

                @Override
                public void onError(RetryRequest req) {
                    if (req != storeCommand)
                        return;
                    String errMsg = AppUtils.getResString(StringIds2.CONFIG_SAVE_FAILED);
                    fail(errMsg);

                    Logger.error("Store config command caused Modbus exception");
                }

                @Override
                public void onFailure(RetryRequest req) {
                    if (req != storeCommand)
                        return;
                    String errMsg = AppUtils.getResString(StringIds2.CONFIG_SAVE_FAILED);
                    fail(errMsg);

                    Logger.error("Store config command failed after retrying");
                }
            });
            storeCommand.startDelayed(500);

        } catch (NotAssociatedWithDeviceException e) {
            Logger.exceptionWithMessage(e, "triggerOnlyDeviceSavingCommit(): Not associated with any device. This shouldn't happen?");
            fail(AppUtils.getResString(StringIds2.CONFIG_SAVE_FAILED));
        }
    }


}
