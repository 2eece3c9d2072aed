/*
 * Discovers firmware versions in two stages. First it builds clustered register reads of the CPU,
 * pbus and wireless counts plus the device-info items, with ValueReadCallback as their listener.
 * After that group succeeds, it creates one local-install-slot request per CPU and runs them one
 * at a time from a queue, each success starting the next. requestStates records each slot request
 * as PENDING, COMPLETE or FAILED. Callers that call start while a discovery is running are only
 * added to callbacks, and every listed callback receives the shared final result.
 */
package app.firmware3;

import app.config.save.ModbusRegisterClusterer;
import app.devicevalues.DeviceValueStore;
import app.firmware2.DeviceFirmware;
import app.firmware2.FirmwareDataListener;
import app.firmware2.FirmwareSlotUpdater;
import logging.Logger;
import app.mvp.DeviceFirmwarePair;
import app.nfc.DeviceValueHandler;
import app.strings.AppUtils;
import app.util.bits.UInt32;
import requestqueue.RequestGroup;
import requestqueue.RequestGroupListener;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareSlot;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmwareVersionDiscoverer implements FirmwareDiscoverer {
    /**
     * Holds one entry per CPU slot request of the current discovery and is cleared when a new
     * discovery begins. While it is empty, isComplete returns false.
     */
    private HashMap<FirmwareSlotUpdater, RequestState> requestStates = new HashMap<>();
    /**
     * Grows with each start call, including calls made while a discovery is running, and shrinks
     * only through stop.
     */
    private List<DeviceFirmware.UpdateListener> callbacks = new ArrayList<>();
    /**
     * Slot requests not yet started. The head is started and then removed, so the list holds only
     * requests still waiting.
     */
    private List<FirmwareSlotUpdater> pendingRequests = new ArrayList<>();
    /**
     * True from the start of a discovery until it completes or fails. While it is true,
     * readFirmwareInfo only registers the caller.
     */
    private boolean started = false;
    private CallenexDeviceDescription device;
    private DeviceFirmware.UpdateListener callback;
    private FirmwareDataListener listener;

    /**
     * Runs after the counts were read, so getCpuCount reflects the device.
     */
    private void requestVersions(DeviceValueHandler handler) {
        int numCpus = handler.getModbusValueHandler().getCpuCount();
        pendingRequests.clear();
        for (int i = 0; i < numCpus; i++) {
            FirmwareSlotUpdater updater = new FirmwareSlotUpdater(
                    new FirmwareSlot(
                            FirmwareSlot.Type.LOCAL_INSTALL_SLOT,
                            i,
                            0
                    ),
                    new FirmwareVersionDiscoverer.FirmwareRequestCallback()
            );

            updater.setDevice(device);
            // Every CPU is marked PENDING up front, so isComplete stays false until the last
            // queued request succeeds, not just the first.
            requestStates.put(updater, FirmwareVersionDiscoverer.RequestState.PENDING);
            pendingRequests.add(updater);
        }

        // Only the first request is started here; FirmwareRequestCallback.onSuccess starts each
        // following one. With a CPU count of 0, nothing is started, requestStates stays empty and
        // no callback gets a result from this method.
        if (pendingRequests.size() > 0) {
            pendingRequests.get(0).start();
            pendingRequests.remove(0);
        } else {
            Logger.log("No requests to make!");
        }
    }

    /**
     * Returns the three count values; the CPU count among them is what requestVersions reads.
     */
    private List getVersionValues(DeviceValueHandler handler) {
        List results = new ArrayList<>();

        DeviceValueStore dstore = handler.getModbusValueHandler();

        results.add(dstore.getCpuCountValue());
        results.add(dstore.getPbusCountValue());
        results.add(dstore.getWirelessCountValue());
        return results;
    }

    private List getCpuValues(DeviceValueHandler handler) {
        List results = new ArrayList<>();
        results.addAll(handler.getModbusValueHandler().getDeviceInfoItems());
        return results;
    }

    private void readFirmwareInfo() {
        // The callback is added even when a discovery is already running, so a late caller still
        // receives that discovery's final result.
        callbacks.add(callback);
        if (started) {
            return;
        } else {
            try {
                // Drops the states of any earlier discovery before new slot requests are added.
                requestStates.clear();
                started = true;
                // Throws NotAssociatedWithDeviceException when no device is connected, which the
                // catch below turns into onFirmwareReadFailed.
                DeviceValueHandler handler = App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler();
                List readingValues = new ArrayList<>();
                readingValues.addAll(this.getVersionValues(handler));
                readingValues.addAll(this.getCpuValues(handler));

                // Groups the count values and device-info values into read requests.
                List requests = ModbusRegisterClusterer.createReadRequests(readingValues);
                RequestGroup rg = new RequestGroup(requests, new ValueReadCallback());
                rg.setRetryCount(250);
            } catch (NotAssociatedWithDeviceException e) {
                // Resetting started lets a later start try again.
                started = false;
                // Iterating over an array copy keeps the loop valid if a callback calls stop and
                // removes itself from the list meanwhile.
                for (DeviceFirmware.UpdateListener c : callbacks.toArray(new DeviceFirmware.UpdateListener[callbacks.size()])) {
                    c.onFirmwareReadFailed();
                }

            }
        }
    }

    @Override
    public void start(FirmwareDataListener listener, CallenexDeviceDescription d, DeviceFirmware.UpdateListener cb) {
        this.listener = listener;
        device = d;
        callback = cb;
        readFirmwareInfo();
    }

    @Override
    public void stop(DeviceFirmware.UpdateListener c) {
        callback = null;
        callbacks.remove(c);
    }

    @Override
    public boolean isComplete() {
        // Empty before the counts are handled, or when the device reports zero CPUs.
        if (requestStates.size() <= 0) {
            return false;
        } else {
            for (Map.Entry<FirmwareSlotUpdater, RequestState> entry : requestStates.entrySet()) {
                FirmwareVersionDiscoverer.RequestState s = entry.getValue();
                // Any PENDING or FAILED slot makes the whole discovery incomplete.
                if (s != FirmwareVersionDiscoverer.RequestState.COMPLETE) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public UInt32 getCpuModuleType(int cpuIndex) {
        DeviceValueHandler handler = device.getDeviceValueHandler();
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
                ValueTypeIdentifier.MODULE_TYPE,
                ValueIOSpecifier.instantiateCpuIndexSpecifier(cpuIndex)
        );

        DeviceValue d = handler.getValueStore().getValueByIdentifier(identifier);
        return (UInt32) d.getRawDeviceValue().getNumericData();
    }

    protected static enum RequestState {
        PENDING,
        COMPLETE,
        FAILED;
    }

    /**
     * One instance per slot request; it receives that request's outcome and moves the queue
     * forward.
     */
    private class FirmwareRequestCallback implements FirmwareSlotUpdater.SlotUpdateCallback {
        FirmwareRequestCallback() {
        }

        @Override
        public void onSuccess(FirmwareSlotUpdater updater, FirmwareData data) {
            FirmwareSlot slot = updater.getSlot();
            // 0.0.0.0 and 255.255.255.255 are treated as invalid versions
            UInt32 zeroVersion = UInt32.fromOctets(0, 0, 0, 0);
            UInt32 allOnesVersion = UInt32.fromOctets(255, 255, 255, 255);
            UInt32 myVersion = data.getVersion();
            if (!myVersion.equals(zeroVersion) && !myVersion.equals(allOnesVersion)) {
                requestStates.put(updater, FirmwareVersionDiscoverer.RequestState.COMPLETE);
                // The listener gets each valid CPU's data as soon as it arrives, before the other
                // CPUs finish.
                listener.onFirmwareData(new DeviceFirmwarePair(slot.getCpuIndex(), data));
                // onFirmwareRead is sent to every callback only once all CPUs are COMPLETE.
                if (isComplete()) {
                    // started is cleared before notifying, so a callback may begin a new discovery
                    // from onFirmwareRead.
                    started = false;
                    for (DeviceFirmware.UpdateListener c : callbacks.toArray(new DeviceFirmware.UpdateListener[callbacks.size()])) {
                        c.onFirmwareRead();
                    }
                } else if (pendingRequests.size() > 0) {
                    pendingRequests.get(0).start();
                    pendingRequests.remove(0);
                } else {
                    Logger.log("No requests to make, even though all versions not determined?");
                }
            } else {
                // An invalid version marks the slot FAILED, so isComplete stays false. The
                // callbacks get onInvalidFirmwareVersion with that version, then
                // onFirmwareReadFailed.
                for (DeviceFirmware.UpdateListener c : callbacks.toArray(new DeviceFirmware.UpdateListener[callbacks.size()])) {
                    c.onInvalidFirmwareVersion(slot.getCpuIndex(), myVersion);
                }

                // Logs the rejected version as hex of its big-endian bytes.
                Logger.log("Firmware discovery error, invalid FW version data: " + AppUtils.bytesToHex(data.getVersion().toBytesBigEndian()));
                onFailure(updater);
            }

        }

        @Override
        public void onFailure(FirmwareSlotUpdater updater) {
            // FAILED keeps isComplete false for the rest of this discovery, and every callback
            // receives onFirmwareReadFailed.
            requestStates.put(updater, FirmwareVersionDiscoverer.RequestState.FAILED);
            // A failed slot ends this discovery; the remaining queued requests are never started.
            started = false;
            for (DeviceFirmware.UpdateListener c : callbacks.toArray(new DeviceFirmware.UpdateListener[callbacks.size()])) {
                c.onFirmwareReadFailed();
            }
        }
    }

    /**
     * Handles the read of the counts and device info. Success moves on to the per-CPU version
     * requests; failure or error ends with onFirmwareReadFailed.
     */
    private class ValueReadCallback implements RequestGroupListener {
        ValueReadCallback() {
        }

        @Override
        public void onGroupFailed(RequestGroup g) {
            Logger.log("Could not read NUM_CPUS and other FW information related values from device!");
            // Clearing started allows a new discovery after this failure.
            started = false;
            for (DeviceFirmware.UpdateListener c : callbacks.toArray(new DeviceFirmware.UpdateListener[callbacks.size()])) {
                c.onFirmwareReadFailed();
            }
        }

        @Override
        public void onGroupSucceeded(RequestGroup g) {
            // Uses the device given to start, not the connected description used for the reads.
            DeviceValueHandler handler = device.getDeviceValueHandler();
            requestVersions(handler);
        }

        @Override
        public void onGroupError(RequestGroup g) {
            Logger.log("Exception when reading NUM_CPUS and other FW information related values from device!");
            // Same outcome as onGroupFailed: started is cleared and every callback gets
            // onFirmwareReadFailed.
            started = false;
            for (DeviceFirmware.UpdateListener c : callbacks.toArray(new DeviceFirmware.UpdateListener[callbacks.size()])) {
                c.onFirmwareReadFailed();
            }
        }
    }
}
