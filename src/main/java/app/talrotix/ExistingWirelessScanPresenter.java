/*
 * Runs the Bluetooth scan screen for existing wireless installations. On resume it registers a
 * scan listener and a device listener with the app-wide BluetoothConnectionManager and replays the
 * cached WTR and WBU devices into a map keyed by MAC address. It then either starts a scan or
 * opens the Bluetooth enable screen, and stop unregisters both listeners. Found, updated and lost
 * devices push the map's current values to the view, while scan start, stop and error events
 * switch the view's active flag or open the timeout or failure screen. onCreate must run first,
 * because it creates the listeners and the map.
 */
package app.talrotix;

import com.callenex.mytoollib.activities.cyriLin.existingWirelessInstallationScan.ExistingWirelessInstallationScanActivity;
import com.callenex.mytoollib.logic.App;

import app.ble.BleScanner;
import app.ble.DeviceCache;
import app.ble.gatt.BluetoothConnectionManager;
import network.MacAddress;
import app.device.util.BleScanHelper;
import app.mvp.MvpPresenter;
import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WtrDevice;
import app.wireless.wtr.WbuDevice;
import bluetooth.ScanActivityType;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ExistingWirelessScanPresenter extends MvpPresenter {

    /**
     * Created once in onCreate and reused, so the instances added on resume are the same ones stop
     * removes.
     */
    private ScanCallbacks scanCallbacks;
    private DeviceUpdateListener deviceListener;

    /**
     * Keyed by address, so a put for a known device replaces its entry and each device has at most
     * one item.
     */
    private ConcurrentHashMap<MacAddress, WirelessScanItem> scannedDevices;

    /**
     * Cached devices go through the same listener as live results. Each one therefore lands in the
     * map and, when a view is attached, triggers its own view update.
     */
    private void loadDevicesIntoMap() {
        BluetoothConnectionManager session = App.getInstance().getBluetoothConnectionManager();
        DeviceCache cache = session.getScanner().getResultHandler().getCache();

        List<WtrDevice> wtrs = cache.getWtrDevices();
        for(WtrDevice device : wtrs) {
            deviceListener.onDeviceFound(device);
        }

        List<WbuDevice> wbus = cache.getWbuDevices();
        for(WbuDevice device : wbus) {
            deviceListener.onDeviceFound(device);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        BluetoothConnectionManager session = App.getInstance().getBluetoothConnectionManager();
        // Both listeners are added on every resume and removed in stop, so each resume expects a
        // matching stop.
        session.addScanListener(scanCallbacks);
        session.addDeviceFoundListener(deviceListener);

        // The cache is loaded before the Bluetooth check, so cached devices reach the view even
        // when the enable screen opens next.
        loadDevicesIntoMap();

        // Without Bluetooth or the required permissions, the Bluetooth enable screen is opened
        // instead of starting a scan.
        if(!BleScanHelper.isBluetoothEnabled() || !BleScanHelper.hasRequiredPermissions()) {
            getAppNavigator().launchBtEnableAndFinish(ScanActivityType.EXISTING_WIRELESS_SCAN);
        } else {
            session.startScan();
        }
    }

    @Override
    public void stop() {
        BluetoothConnectionManager session = App.getInstance().getBluetoothConnectionManager();
        session.removeScanListener(scanCallbacks);
        session.removeDeviceFoundListener(deviceListener);
    }

    @Override
    public void onCreate() {
        scanCallbacks = new ScanCallbacks();
        deviceListener = new DeviceUpdateListener();
        scannedDevices = new ConcurrentHashMap<>();
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    /**
     * Only the scan listener is removed. The device listener stays registered until stop(), and
     * then Bluetooth is turned off before the Bluetooth enable screen opens.
     */
    public void restartScan() {
        BluetoothConnectionManager session = App.getInstance().getBluetoothConnectionManager();
        session.removeScanListener(scanCallbacks);
        session.disableBluetooth();
        getAppNavigator().launchBtEnableAndFinish(ScanActivityType.EXISTING_WIRELESS_SCAN);
    }

    public void showDeviceList() {
        ((ExistingWirelessInstallationScanActivity) getView()).showStopScanDialog();
    }

    public void resetAndReload() {
        DeviceCache cache = App.getInstance().getBluetoothConnectionManager().getScanner().getResultHandler().getCache();
        // Both the shared cache and the local map are emptied before reloading. The view is handed
        // the result even if nothing was loaded, which clears its list.
        cache.clear();

        scannedDevices.clear();

        loadDevicesIntoMap();

        // View calls in this presenter are guarded like this because the view can be null.
        if(getView() != null) {
            ((ExistingWirelessInstallationScanActivity) getView()).setScanResults(scannedDevices.values());
        }
    }

    // Stores the chosen device's address as the selection and opens its data screen.
    public void forgetDevice(WirelessScanItem item) {
        DeviceCache cache = App.getInstance().getBluetoothConnectionManager().getScanner().getResultHandler().getCache();
        // The selection is stored in the app-wide device cache rather than in this presenter, so
        // it stays after navigation.
        cache.setSelectedAddress(item.getItem().getAddress());

        getAppNavigator().openExistingWirelessDeviceData();
    }

    /** Callbacks for BLE scanning events */
    private class ScanCallbacks implements BleScanner.ScanListener {

        @Override
        public void onScanError() {
            // A scan error opens the scan failure screen.
            getAppNavigator().openBluetoothScanFailure(ScanActivityType.EXISTING_WIRELESS_SCAN);
        }

        @Override
        public void onScanStarted() {
            if(getView() != null) {
                ((ExistingWirelessInstallationScanActivity) getView()).onScanActiveChanged(true);
            }
        }

        /**
         * A timeout does nothing here; the timeout screen is opened from onScanStopped instead.
         */
        @Override
        public void onScanTimeout() {
        }

        @Override
        public void onScanStopped() {
            if(getView() != null) {
                ((ExistingWirelessInstallationScanActivity) getView()).onScanActiveChanged(false);
            }

            // When the scan stops, the active flag is cleared on the view and the scan timeout
            // screen opens.
            getAppNavigator().openBluetoothScanTimeout(ScanActivityType.EXISTING_WIRELESS_SCAN);
        }
    }

    private class DeviceUpdateListener implements BleScanner.DeviceListener {

        @Override
        public void onDeviceFound(BaseDevice device) {
            MacAddress address = device.getAddress();

            WirelessScanItem wirelessItem = new WirelessScanItem(device);
            // Repeated reports for the same address replace the item, which keeps one row per
            // device.
            scannedDevices.put(address, wirelessItem);
            if(getView() != null) {
                ((ExistingWirelessInstallationScanActivity) getView()).setScanResults(scannedDevices.values());
            }
        }


        @Override
        public void onDeviceUpdated(BaseDevice device) {
            // The map is left unchanged, and the view is simply given the current values again.
            if(getView() != null) {
                ((ExistingWirelessInstallationScanActivity) getView()).setScanResults(scannedDevices.values());
            }
        }

        @Override
        public void onDeviceLost(BaseDevice device) {
            MacAddress address = device.getAddress();

            // A lost device is removed and then passed back through onDeviceFound. It therefore
            // stays in the list under a new WirelessScanItem, and the view is refreshed.
            scannedDevices.remove(address);
            onDeviceFound(device);
        }
    }
}
