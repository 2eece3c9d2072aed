/*
 * Drives a Bluetooth LE scan through the app-wide BluetoothConnectionManager and feeds the results
 * to a ScanView. onCreate builds the listener objects. onResume registers them, then either starts
 * the scan or sends the user to the Bluetooth-enable screen. pause and stop detach them and stop
 * the scan. ScanCallbacks turns scan start and stop into the view's loading state, while
 * ScanResultsListener wraps each result in a DeviceItem, sorts the list and hands it to the view.
 * Choosing a device stops the scan, writes the device history and navigates to the connection
 * screen.
 */
package devicescan;

import app.ble.BleScanner;
import app.ble.gatt.BluetoothConnectionManager;
import app.ble.scan.BleScanResult;
import app.device.util.BleScanHelper;
import app.device.wireless.BluetoothDeviceInfo;
import app.mvp.MvpPresenter;
import bluetooth.ScanActivityType;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.misc.exceptions.bluetooth.ScanInformationNotAvailableException;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public abstract class BaseScanPresenter extends MvpPresenter implements ScanPresenter {
    /**
     * Keyed by address; a result whose address is present in the map is marked selected.
     */
    private HashMap connectedDevices;

    private ScanResultsListener resultsListener;

    private ScanCallbacks scanCallbacks;

    /**
     * Passed to the Bluetooth-enable screen when onResume finds Bluetooth off or permissions
     * missing.
     */
    protected abstract ScanActivityType getScanMode();

    @Override
    public void destroy() {
    }

    @Override
    public void onStart() {
    }

    private void saveDevices() {
        try {
            // Writes an empty string with the current realm; a database failure is only logged, so
            // device selection still goes on to navigation.
            App.getInstance().getDatabaseManager().getDeviceHistoryLog().write(getRealm(), "");
        } catch (LocalDatabaseException e) {
            Logger.error(e);
        }
    }

    @Override
    public void pause() {
        // Both pause() and stop() detach the listeners and stop the scan; onResume attaches them
        // again.
        BluetoothConnectionManager scan = App.getInstance().getBluetoothConnectionManager();
        // Removes the same instances that onResume added, so onCreate must have run first.
        scan.removeScanListener(this.scanCallbacks);
        scan.removeResultsListener(this.resultsListener);
        scan.stopScan();
    }

    @Override
    public void stop() {
        BluetoothConnectionManager scan = App.getInstance().getBluetoothConnectionManager();
        scan.removeScanListener(this.scanCallbacks);
        scan.removeResultsListener(this.resultsListener);
        scan.stopScan();
    }

    @Override
    public void onDeviceSelected(DeviceItem device) {
        // A null device is ignored.
        if (device != null) {
            try {
                // The scan stops before decoding, so if decode throws, the error dialog appears
                // with scanning already stopped.
                App.getInstance().getBluetoothConnectionManager().stopScan();
                BleScanResult result = device.getScanResult();
                BluetoothDeviceInfo info = new BluetoothDeviceInfo(result.getDevice(), result.decode());
                saveDevices();
                getAppNavigator().openDeviceConnectionWait(info);
            } catch (ScanInformationNotAvailableException exception) {
                ((ScanView) getView()).showErrorDialog();
            }
        }
    }

    @Override
    public void onCreate() {
        // Created once here and reused across each onResume and pause pair, so the remove calls
        // find the objects that were added.
        this.scanCallbacks = new ScanCallbacks();
        this.resultsListener = new ScanResultsListener();
        this.connectedDevices = new HashMap();
    }

    @Override
    public void onResume() {
        BluetoothConnectionManager scan = App.getInstance().getBluetoothConnectionManager();
        scan.addScanListener(this.scanCallbacks);
        scan.addResultsListener(this.resultsListener);
        // Any existing connection is dropped before the scan restarts.
        scan.disconnect();
        // The listeners are registered before this check, so they stay attached even when the
        // activity is sent to the Bluetooth-enable screen.
        if (!BleScanHelper.isBluetoothEnabled() || !BleScanHelper.hasRequiredPermissions()) {
            getAppNavigator().launchBtEnableAndFinish(getScanMode());
        } else {
            scan.startScan();
        }
    }

    @Override
    public void startScanning() {
        // Only the scan listener is removed here; the results listener stays registered until
        // pause or stop.
        App.getInstance().getBluetoothConnectionManager().removeScanListener(this.scanCallbacks);
        App.getInstance().getBluetoothConnectionManager().disableBluetooth();
        // Always passes NORMAL_BT_SCAN, not getScanMode().
        getAppNavigator().launchBtEnableAndFinish(ScanActivityType.NORMAL_BT_SCAN);
    }

    @Override
    public void stopScanning() {
        // Starts the scan again without adding any listener.
        App.getInstance().getBluetoothConnectionManager().startScan();
    }

    private class ScanCallbacks implements BleScanner.ScanListener {
        @Override
        public void onScanError() {
            // Navigates whether or not a view is attached.
            getAppNavigator().openBluetoothScanFailure(ScanActivityType.NORMAL_BT_SCAN);
        }

        @Override
        public void onScanStarted() {
            // Skips the update while no view is attached.
            if (getView() != null) {
                ((ScanView) getView()).setLoading(true);
            }
        }

        @Override
        public void onScanStopped() {
            if (getView() != null) {
                ((ScanView) getView()).setLoading(false);
            }
        }

        @Override
        public void onScanTimeout() {
        }
    }

    private class ScanResultsListener implements BleScanner.ResultsListener {
        @Override
        public void onResults(List results) {
            List allScans = new ArrayList();
            // Each raw result becomes a new DeviceItem, so selection comes only from the
            // connectedDevices map.
            for (BleScanResult scanResult : (List<BleScanResult>) results) {
                DeviceItem newResult = new DeviceItem(scanResult);
                newResult.setSelected(connectedDevices.containsKey(scanResult.getAddress()));
                allScans.add(newResult);
            }
            // Base units first, then control units, then everything else ordered by address.
            Collections.sort(allScans, new Comparator() {
                // The final tie-break compares the underlying devices' addresses with compareTo.
                private int compareAddresses(BleScanResult lhs, BleScanResult rhs) {
                    return lhs.getDevice().getAddress().compareTo(rhs.getDevice().getAddress());
                }

                public int compareDevices(DeviceItem lhs, DeviceItem rhs) {
                    BleScanResult left = lhs.getScanResult();
                    BleScanResult right = rhs.getScanResult();
                    // Both sides start as UNKNOWN_DEVICE_VARIANT, which remains whenever decoding
                    // fails.
                    StaticCallenexDeviceVariant leftType = StaticCallenexDeviceVariant.UNKNOWN_DEVICE_VARIANT;
                    StaticCallenexDeviceVariant rightType = StaticCallenexDeviceVariant.UNKNOWN_DEVICE_VARIANT;
                    try {
                        // Each result is decoded on its own, so a failure leaves only that side
                        // unknown. Every comparison decodes both results again.
                        leftType = StaticCallenexDeviceVariantFactory.fromVersionIdentifier(left.decode()).getType();
                    } catch (ScanInformationNotAvailableException e) {
                        Logger.warn(e, "Variant information not availalbe?");
                    }
                    try {
                        rightType = StaticCallenexDeviceVariantFactory.fromVersionIdentifier(right.decode()).getType();
                    } catch (ScanInformationNotAvailableException e) {
                        Logger.warn(e, "Variant information not availalbe?");
                    }
                    // Trace: a base unit against a control unit returns -1 here. A control unit
                    // against an unknown device returns -1 at the control-unit checks. Two base
                    // units pass both of these checks and fail both control-unit checks, so their
                    // addresses decide.
                    if (leftType == StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT && rightType != StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT) {
                        return -1;
                    }
                    if (leftType != StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT && rightType == StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT) {
                        return 1;
                    }
                    StaticCallenexDeviceVariant staticCallenexDeviceVariant = StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT;
                    if (leftType == staticCallenexDeviceVariant && rightType != staticCallenexDeviceVariant) {
                        return -1;
                    }
                    if (leftType != staticCallenexDeviceVariant && rightType == staticCallenexDeviceVariant) {
                        return 1;
                    }
                    return compareAddresses(left, right);
                }

                @Override
                public int compare(Object obj, Object obj2) {
                    return compareDevices((DeviceItem) obj, (DeviceItem) obj2);
                }
            });
            // The view gets a fresh list each time; BaseScanActivity copies it into its own list.
            if (getView() != null) {
                ((ScanView) getView()).showDevices(allScans);
            }
        }
    }
}
