/*
 * Presenter for a screen showing data of one already known wireless device. On resume it reads the
 * selected address from the scan result cache, shows the cached device or a no-signal view,
 * registers fresh scan listeners and then either starts a scan or asks for Bluetooth to be
 * enabled; pause unregisters those listeners. A live update for the selected address replaces the
 * shown device the first time, and after that only while the shown kind is COMMON and an update of
 * a different kind arrives.
 */
package app.devices.ui;

import app.ble.BleScanner;
import app.ble.gatt.BluetoothConnectionManager;
import app.device.util.BleScanHelper;
import app.mvp.MvpPresenter;
import network.MacAddress;
import app.scan.StatusDevice;
import app.wireless.wtr.BaseDevice;

import bluetooth.ScanActivityType;

import com.callenex.mytoollib.activities.cyriLin.existingWirelessDeviceData.ExistingWirelessDeviceDataActivity;
import com.callenex.mytoollib.logic.App;

public class ExistingWirelessDataFragment extends MvpPresenter {
    private MacAddress deviceAddress = null;
    /**
     * Kind of the device last passed to showDevice, whether cached or live.
     */
    private StatusDevice.DeviceKind sourceMode;
    private ScanResultListener scanListener;
    /**
     * Last live device shown; null until the first matching update after a resume.
     */
    private BaseDevice selectedDevice = null;
    private ExistingWirelessDataFragment.EmptyScanListener emptyListener;

    @Override
    public void pause() {
        BluetoothConnectionManager service = App.getInstance().getBluetoothConnectionManager();
        service.removeScanListener(this.emptyListener);
        service.removeDeviceFoundListener(this.scanListener);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        BluetoothConnectionManager service = App.getInstance().getBluetoothConnectionManager();
        this.deviceAddress = service.getScanner().getResultHandler().getCache().getSelectedAddress();
        // Reset before loading, so a cached device does not count and the first live update is
        // always shown.
        this.selectedDevice = null;
        this.loadStoredDevice();
        // New instances on each resume; pause removes exactly these.
        this.emptyListener = this.new EmptyScanListener();
        this.scanListener = this.new ScanResultListener();
        // Registered before startScan so updates from the new scan reach them.
        service.addScanListener(this.emptyListener);
        service.addDeviceFoundListener(this.scanListener);
        if (BleScanHelper.isBluetoothEnabled()) {
            service.startScan();
        } else {
            // Without Bluetooth the scan is not started, though the listeners stay registered
            // until pause.
            this.getAppNavigator().launchBtEnableAndFinish(ScanActivityType.EXISTING_WIRELESS_SCAN_DATA_ACTIVITY);
        }

    }

    private void loadStoredDevice() {

        BaseDevice device = App.getInstance().getBluetoothConnectionManager().getScanner().getResultHandler().getCache().getEntry(this.deviceAddress);
        if (device != null) {
            this.showDevice(device);
        } else if (this.getView() != null) {
            ((ExistingWirelessDeviceDataActivity)this.getView()).showNoBeaconSignal();
        }

    }

    @Override
    public void destroy() {
    }

    private void showDevice(BaseDevice device) {
        this.sourceMode = device.getKind();
        if (this.getView() != null) {
            ((ExistingWirelessDeviceDataActivity)this.getView()).showDevice(device);
        }

    }

    private class ScanResultListener implements BleScanner.DeviceListener {
        private ScanResultListener() {
        }

        @Override
        public void onDeviceUpdated(BaseDevice device) {
            if (device.getAddress().equals(deviceAddress)) {
                if (selectedDevice == null) {
                    selectedDevice = device;
                    showDevice(device);
                } else if (sourceMode == StatusDevice.DeviceKind.COMMON && device.getKind() != sourceMode) {
                    selectedDevice = device;
                    showDevice(device);
                }
            }

        }

        @Override
        public void onDeviceFound(BaseDevice device) {
        }

        @Override
        public void onDeviceLost(BaseDevice device) {
        }
    }

    private class EmptyScanListener implements BleScanner.ScanListener {
        private EmptyScanListener() {
        }

        @Override
        public void onScanStarted() {
        }

        @Override
        public void onScanStopped() {
        }

        @Override
        public void onScanTimeout() {
        }

        @Override
        public void onScanError() {
        }
    }
}
