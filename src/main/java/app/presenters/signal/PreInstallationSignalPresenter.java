/*
 * Drives the pre-installation signal screen: onResume starts the Bluetooth scan or asks to enable
 * Bluetooth, registers a scan listener, reads the transmitter map from the app's map holder and
 * builds a ScanTracker over its keys. A Handler then refreshes the activity every 1000 ms. pause
 * stops the tracker, unregisters the listener and drops the pending refresh. onCreate must run
 * before onResume and pause, because it creates the Handler they both use. When no map is stored,
 * the activity shows a message and finishes, and neither the tracker nor the timer starts.
 */
package app.presenters.signal;

import android.os.Handler;

import app.ble.BleScanner;
import app.ble.gatt.BluetoothConnectionManager;
import app.device.util.BleScanHelper;
import app.mvp.MvpPresenter;
import app.tracking.ScanTracker;
import bluetooth.ScanActivityType;

import com.callenex.mytoollib.activities.cyriLin.preInstallationScanner.PreInstallationSignalActivity;
import com.callenex.mytoollib.logic.App;

import java.util.HashMap;

public class PreInstallationSignalPresenter extends MvpPresenter {

    /**
     * Created anew on each resume and registered with the connection manager; pause unregisters it
     * and nulls this field.
     */
    private SignalScanListener listener;

    /**
     * Map read from the app's map holder on resume; only its key set reaches the tracker, so the
     * keys choose which devices are followed.
     */
    private HashMap transmitters;

    /**
     * Rebuilt on each successful resume; refreshView reads overall status and the sorted device
     * list from it, so it must be set before any refresh runs.
     */
    private ScanTracker scanner;

    /**
     * Created in onCreate; it posts the periodic refresh, and pause clears all of its callbacks.
     */
    private Handler handler;

    private Runnable scanTask;

    /**
     * Wraps the connection manager's BLE scanner with the transmitter keys and starts tracking. It
     * then refreshes once right away, so the screen has data before the first 1000 ms tick.
     */
    private void startScan() {
        BleScanner scanner = App.getInstance().getBluetoothConnectionManager().getScanner();
        this.scanner = new ScanTracker(this.transmitters.keySet(), scanner);
        this.scanner.start();
        refreshView();
    }

    /**
     * The runnable reposts itself before each refresh, so updates repeat every 1000 ms until pause
     * removes all handler callbacks.
     */
    private void scheduleScanUpdates() {
        this.scanTask = new Runnable() {
            @Override
            public void run() {
                scheduleNext();
                refreshView();
            }

            private void scheduleNext() {
                handler.postDelayed(scanTask, 1000L);
            }
        };

        handler.postDelayed(this.scanTask, 1000L);
    }

    /**
     * Pushes the overall quality, the summary, the signal list and the device count to the
     * activity. getView() is cast here without a null check.
     */
    private void refreshView() {
        ((PreInstallationSignalActivity)getView()).updateQualityDisplay(scanner.getOverallStatus());
        ((PreInstallationSignalActivity)getView()).updateSignalSummary(scanner.getSortedDevices());
        ((PreInstallationSignalActivity)getView()).showSignals(scanner.getSortedDevices());
        ((PreInstallationSignalActivity)getView()).setDetailValue(scanner.getSortedDevices().size());
    }

    @Override
    public void stop() {

    }

    /**
     * Undoes onResume. Passing a null token to removeCallbacksAndMessages removes every pending
     * runnable and message, which ends the self-reposting refresh loop.
     */
    @Override
    public void pause() {
        if (scanner != null) {
            scanner.stop();
        }

        App.getInstance().getBluetoothConnectionManager().removeScanListener(listener);
        listener = null;

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate() {
        // The Handler binds to the looper of the thread that calls onCreate; posted refreshes run
        // on that thread.
        handler = new Handler();
    }

    @Override
    public void onResume() {
        BluetoothConnectionManager session = App.getInstance().getBluetoothConnectionManager();

        // When Bluetooth is off or permissions are missing, navigation to the enable screen is
        // requested. The method still goes on to register the listener and read the map.
        if (BleScanHelper.isBluetoothEnabled() && BleScanHelper.hasRequiredPermissions()) {
            session.startScan();
        } else {
            getAppNavigator().launchBtEnableAndFinish(ScanActivityType.PRE_INSTALLATION_SIGNAL_SCAN);
        }

        // Assigns and registers the listener in one step; pause relies on this field to unregister
        // the same instance.
        session.addScanListener(listener = new SignalScanListener());

        // collect the data from the device store
        this.transmitters = App.getInstance().getMapHolder().getMap();

        // A null map means there is nothing to track, so the method returns before startScan and
        // scheduleScanUpdates.
        if (this.transmitters == null) {
            ((PreInstallationSignalActivity)getView()).showNoSignalMessage();
            ((PreInstallationSignalActivity)getView()).finish();
            return;
        }

        // start the scan
        startScan();
        // to allow an ever changing list, post the reactivate scan runnable to the thread
        scheduleScanUpdates();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Translates connection-manager scan events into the activity's scanning indicator and into
     * navigation to the timeout or failure screens.
     */
    private class SignalScanListener implements BleScanner.ScanListener {

        @Override
        public void onScanStarted() {
            if (getView() != null) {
                ((PreInstallationSignalActivity)getView()).onStateChanged(true);
            }
        }

        @Override
        public void onScanStopped() {
            if (getView() != null) {
                ((PreInstallationSignalActivity)getView()).onStateChanged(false);
            }

            // A stopped scan always navigates to the timeout screen, whether or not a view is
            // attached.
            getAppNavigator().openBluetoothScanTimeout(ScanActivityType.PRE_INSTALLATION_SIGNAL_SCAN);
        }

        @Override
        public void onScanError() {
            getAppNavigator().openBluetoothScanFailure(ScanActivityType.PRE_INSTALLATION_SIGNAL_SCAN);
        }

        @Override
        public void onScanTimeout() {

        }
    }
}
