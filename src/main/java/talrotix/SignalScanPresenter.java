/*
 * Drives the signal scan screen: on resume it starts a Bluetooth scan or sends the user to enable
 * Bluetooth, registers listeners, and loads the active installation project. With a project
 * loaded, it starts an InstallationTracker over the shared device cache and refreshes the view
 * once a second through a Handler. pause() undoes this by stopping the tracker, removing the
 * listeners and clearing every pending refresh. updateView() reads the tracker, so it only runs
 * after startScanning() has created one.
 */
package talrotix;

import android.os.Handler;

import com.callenex.mytoollib.activities.cyriLin.signalScanner.SignalScanActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import app.ble.BleScanner;
import app.ble.DeviceCache;
import bluetooth.ScanActivityType;
import app.ble.gatt.BluetoothConnectionManager;
import logging.Logger;
import app.mvp.MvpPresenter;
import app.tracking.InstallationTracker;
import app.device.util.BleScanHelper;
import app.wireless.wtr.BaseDevice;

/**
 * Presenter that represents local logic for Signal Scan Activity.
 *
 */
public class SignalScanPresenter extends MvpPresenter {

    /**
     * Created in onCreate(); onResume() and pause() both use it, so onCreate() must run before
     * them.
     */
    private Handler handler;

    /**
     * Stays null until a project loads, so pause() checks it before stopping it.
     */
    private InstallationTracker scanner;
    private WirelessInstallationProject project;

    private ScanDataListener dataListener;
    private ScanViewCallback viewCallback;
    private Runnable refreshTask;

    @Override
    public void onCreate() {
        handler = new Handler();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        BluetoothConnectionManager session = App.getInstance().getBluetoothConnectionManager();

        if (BleScanHelper.isBluetoothEnabled()
            && BleScanHelper.hasRequiredPermissions()) {
            // A scan starts only when Bluetooth is on and the needed permissions are granted.
            session.startScan();
        } else {
            // Otherwise the user is sent to enable Bluetooth; the code below still runs in that
            // case.
            getAppNavigator().launchBtEnableAndFinish(ScanActivityType.WTR_SIGNAL_SCAN);
        }

        // Fresh listener instances are made on every resume. pause() removes these same
        // instances, so registration and removal must stay paired.
        dataListener = new ScanDataListener();
        viewCallback = new ScanViewCallback();
        session.addDeviceFoundListener(dataListener);
        session.addScanListener(viewCallback);

        try {
            project = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(getRealm());
            // With no active project the method returns after registering listeners, without a
            // tracker or refresh task; pause() copes with this because it checks scanner for null.
            if (project == null) {
                return;
            }

        } catch (LocalDatabaseException ex) {
            ((SignalScanActivity) getView()).onScanIdle();
            ((SignalScanActivity) getView()).finish();
            // A database error closes the screen; the listeners remain registered until pause()
            // removes them.
            return;
        } catch (Exception ex) {
            Logger.error(ex, "Cannot fetch current wireless project");
            ((SignalScanActivity) getView()).onScanIdle();
            ((SignalScanActivity) getView()).finish();
            return;
        }

        // Must come before scheduleRefresh(), because the refresh task calls updateView(), which
        // needs the tracker.
        startScanning();
        scheduleRefresh();
    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {
        // stop scanning and remove handle
        if (scanner != null) {
            scanner.stop();
        }
        BluetoothConnectionManager session = App.getInstance().getBluetoothConnectionManager();
        // Removal needs the same instances added in onResume(), which is why the fields are nulled
        // only after this.
        session.removeDeviceFoundListener(dataListener);
        session.removeScanListener(viewCallback);

        dataListener = null;
        viewCallback = null;

        // A null token removes every pending callback, including the self-reposting refresh task,
        // so refreshing stops.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void destroy() {
    }

    private void startScanning() {
        // The tracker reads the scanner's shared device cache rather than holding its own list of
        // devices.
        DeviceCache deviceCache = App.getInstance().getBluetoothConnectionManager().getScanner().getResultHandler().getCache();
        scanner = new InstallationTracker(project, deviceCache);
        scanner.start();
        // Fills the view right away instead of waiting for the first one-second refresh.
        updateView();
    }

    private void scheduleRefresh() {
        // schedule refresh
        refreshTask = new Runnable() {
            @Override
            public void run() {
                // The task reposts itself before updating, so it repeats once a second until
                // pause() clears the handler.
                repost();
                updateView();
            }

            private void repost() {
                handler.postDelayed(refreshTask, 1000L);
            }
        };

        // The first run comes one second after resume; after that, each run schedules the next.
        handler.postDelayed(refreshTask, 1000L);
    }

    /**
     * dynamically updates view elements
     */
    private void updateView() {
        ((SignalScanActivity) getView()).showQualityStatus(scanner.getOverallStatus());
        ((SignalScanActivity) getView()).updateSignalSummary(scanner.getSortedDevices());
        ((SignalScanActivity) getView()).showPrimaryResults(scanner.getConnectedDevices());
        ((SignalScanActivity) getView()).showSecondaryResults(scanner.getDisconnectedDevices());


        // The counts are read after the device lists are shown and passed to the view together in
        // one call.
        int connected = scanner.countActive();
        int nonGateway = scanner.countNonGatewayConnected();
        int disconnected = scanner.countDisconnected();
        boolean gateway =  scanner.hasGateway();

        ((SignalScanActivity) getView()).showDetailValues(
            connected,
            nonGateway,
            disconnected,
            gateway);
    }

    /**
     * device listener; its callbacks do nothing
     *
     */
    private class ScanDataListener implements BleScanner.DeviceListener {

        @Override
        public void onDeviceFound(BaseDevice device) {

        }

        @Override
        public void onDeviceUpdated(BaseDevice device) {

        }

        @Override
        public void onDeviceLost(BaseDevice device) {

        }
    }

    private class ScanViewCallback implements BleScanner.ScanListener {
        @Override
        public void onScanError() {
            // A scan error opens the scan failure screen.
            getAppNavigator().openBluetoothScanFailure(ScanActivityType.WTR_SIGNAL_SCAN);
        }

        @Override
        public void onScanStarted() {
            // The view can be gone when the callback arrives, so it is checked before use.
            if (getView() != null) {
                ((SignalScanActivity) getView()).onDataStateChanged(true);
            }
        }

        @Override
        public void onScanTimeout() {

        }

        @Override
        public void onScanStopped() {
            if (getView() != null) {
                ((SignalScanActivity) getView()).onDataStateChanged(false);
            }

            // Opens the timeout screen on every scan stop, even after the view has been updated.
            getAppNavigator().openBluetoothScanTimeout(ScanActivityType.WTR_SIGNAL_SCAN);
        }
    }

}
