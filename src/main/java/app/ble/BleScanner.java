/*
 * Runs a Bluetooth LE scan in low-latency mode with no filters and hands each raw result to a
 * DeviceScanner. That scanner's events come back through ScanEventForwarder and are relayed to up
 * to three optional listeners. The scanning flag is the shared state: beginScan sets it, while
 * endScan and scan failures clear it, and list updates are dropped while it is false. Two Handlers
 * limit a session: timeoutHandler ends it after 30 minutes and reports a timeout, while
 * mainHandler holds a 30-second stop that refreshTimeout re-arms. Construct it on a thread with a
 * Looper, because both Handlers bind to the current one.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;

import com.callenex.mytoollib.logic.App;

import app.ble.scan.BleScanResult;
import app.device.util.BleScanHelper;
import app.device.wireless.ScanStartResult;
import app.wireless.wtr.BaseDevice;

import logging.Logger;
import network.MacAddress;

import java.util.ArrayList;
import java.util.List;

public class BleScanner {

    /**
     * This interface handles scan state changes.
     */
    public interface ScanListener {
        void onScanStarted();

        void onScanStopped();

        void onScanTimeout();

        void onScanError();
    }

    /**
     * This interface handles list changes and gives us the complete list of devices every time.
     */
    public interface ResultsListener {
        void onResults(List<BleScanResult> devices);
    }

    /**
     * This interface handles single device events.
     */
    public interface DeviceListener {
        void onDeviceFound(BaseDevice device);
        void onDeviceUpdated(BaseDevice device);
        void onDeviceLost(BaseDevice device);
    }


    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    private ScanSettings scanSettings;
    /**
     * Passed to startScan as the filter list; it is always empty, so no results are filtered out.
     */
    private List<ScanFilter> scanBuffer;
    private ScanListener listener;
    private ResultsListener resultsListener;
    private DeviceListener deviceListener;
    private DeviceScanner resultHandler;

    private boolean scanning;
    /**
     * This list object is handed to listeners and returned by getResults. It is refilled in place,
     * so holders see later updates.
     */
    private List<BleScanResult> results;

    private Handler mainHandler;
    private Handler timeoutHandler;


    public BleScanner(ScanListener listener, ResultsListener resultsListener, DeviceListener deviceListener) {
        this.listener = listener;
        this.resultsListener = resultsListener;
        this.deviceListener = deviceListener;
        this.scanning = false;
        this.resultHandler = new DeviceScanner(new ScanEventForwarder());
        this.mainHandler = new Handler();
        this.timeoutHandler = new Handler();
        this.results = new ArrayList<>();
        this.bluetoothAdapter = ((BluetoothManager) App.getAppContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * Drops the device with this MAC from the DeviceScanner's tracking.
     */
    public void submitTransmitter(MacAddress mac){
        resultHandler.removeDevice(mac);
    }

    private ScanStartResult beginScan() {
        // Any pending 30-second stop is cancelled even when a scan is already running, so a repeat
        // start call keeps the current scan from ending.
        mainHandler.removeCallbacksAndMessages(null);
        if (scanning) {
            return ScanStartResult.ALREADY_SCANNING;
        }
        // Only a fresh scan clears the old 30-minute timeout, so it is not reset by repeated start
        // calls.
        timeoutHandler.removeCallbacksAndMessages(null);

        if(!BleScanHelper.isBluetoothEnabled()){
            return ScanStartResult.FAILURE;
        }


        // The scanner is fetched again on every start because the adapter returns null while
        // Bluetooth is off.
        leScanner = bluetoothAdapter.getBluetoothLeScanner();
        if(leScanner == null){
            return ScanStartResult.FAILURE;
        }

        scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();

        scanBuffer = new ArrayList<>();
        leScanner.startScan(scanBuffer, scanSettings, scanCallback);
        scanning = true;

        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                endScan();
                if(listener != null){
                    listener.onScanTimeout();
                }
            }
        }, 1800000L);


        if (listener != null) {
            listener.onScanStarted();
        }
        return ScanStartResult.SUCCESS;
    }



    /**
     * Returns true only when the platform scan was actually stopped. If the scanner can no longer
     * be obtained, the flag is cleared without calling onScanStopped, and false is returned.
     */
    private boolean endScan() {
        if (!scanning) {
            return false;
        }
        mainHandler.removeCallbacksAndMessages(null);

        leScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (leScanner != null) {
            leScanner.stopScan(scanCallback);
            scanning = false;

            Logger.log("scan stopped!");

            if (listener != null) {
                listener.onScanStopped();
            }
            return true;
        } else {
            scanning = false;
        }
        return false;
    }

    /**
     * Removing earlier callbacks means only the latest request counts: each call moves the stop to
     * 30 seconds from now.
     */
    private void scheduleStop(){
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                endScan();

            }
        }, 30000L);
    }

    /**
     * Single and batch deliveries both end up in DeviceScanner.onScanResult one result at a time.
     * Failures are passed on with their platform error code.
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            resultHandler.onScanResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);

            for(ScanResult result : results){
                resultHandler.onScanResult(result);
            }

        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);

            Logger.logFormat("Scan Failed. Error Code: %d", errorCode);

            resultHandler.onScanError(errorCode);
        }
    };

    /**
     * Returns a list of devices found in the current session of scanning.
     * The list is not stable while scanning is active.
     * @return a list of devices found that has to be treated as read-only.
     */
    public List<BleScanResult> getResults(){
        return results;
    }

    public DeviceScanner getResultHandler(){
        return resultHandler;
    }

    public boolean isScanning() {
        return scanning;
    }

    public ScanStartResult startScan(){
        return beginScan();
    }

    /**
     * Does nothing when no scan is running, so it cannot arm a stop for an inactive session.
     */
    public void refreshTimeout(){
        if(scanning){
            scheduleStop();
        }
    }

    public void stopScan(){
        endScan();
    }

    /**
     * Turns DeviceScanner events into calls on this scanner's listeners and keeps the scanning
     * flag and results list in step with them.
     */
    private class ScanEventForwarder implements DeviceScanner.ScanEventListener{
        @Override
        public void onScanFailed() {
            // Only the flag is cleared here; no stop call is made on the platform scanner.
            scanning = false;
            if(listener != null){
                listener.onScanError();
            }
        }

        @Override
        public void onDeviceListUpdated(List<BleScanResult> devices) {
            // Ignores updates that arrive after the scan ended, so results keeps the last list
            // from the session.
            if(!scanning){
                return;
            }
            // The list is cleared and refilled rather than replaced, so the reference given out by
            // getResults stays valid.
            results.clear();
            results.addAll(devices);
            if(resultsListener != null){
                resultsListener.onResults(results);
            }
        }

        @Override
        public void onDeviceAdded(BaseDevice device) {
            if(deviceListener != null){
                deviceListener.onDeviceFound(device);
            }
        }

        @Override
        public void onDeviceRefreshed(BaseDevice device) {
            if(deviceListener != null){
                deviceListener.onDeviceUpdated(device);
            }
        }

        @Override
        public void onDeviceRemoved(BaseDevice device) {
            if(deviceListener != null){
                deviceListener.onDeviceLost(device);
            }
        }

        @Override
        public void onDevicesChanged() {
            if(!scanning){
                return;
            }
            if(resultsListener != null){
                resultsListener.onResults(results);
            }
        }
    }
}
