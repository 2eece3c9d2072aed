/*
 * Drives the wireless transmitter scan screen. It lists the current project's installed
 * transmitters, keeps their entries updated from the shared Bluetooth scanner and device cache,
 * and forwards filtered scan results and status to the view. onResume loads the active project,
 * registers three listeners, starts a scan, fills the entries, starts an installation tracking
 * session, and schedules a once-a-second refresh that sorts and shows the entries and the
 * tracker's counts. pause undoes this by removing the listeners, stopping the tracker and clearing
 * the refresh callbacks, so each resume rebuilds them. Entries are keyed by MAC and reordered by
 * assigned ID on each refresh.
 */
package app.wireless;

import android.os.Handler;

import app.ble.BleScanner;
import app.ble.DeviceCache;
import app.ble.gatt.BluetoothConnectionManager;
import app.ble.scan.BleScanResult;
import app.device.util.BleScanHelper;
import app.device.wireless.BluetoothDeviceInfo;
import app.device.wireless.DeviceIdentifier;
import network.MacAddress;
import app.mvp.MvpPresenter;
import app.tracking.InstallationTracker;
import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WbuDevice;
import app.wireless.wtr.WtrDevice;
import bluetooth.ScanActivityType;
import devicescan.DeviceItem;

import com.callenex.mytoollib.activities.cyriLin.wirelessTransmitterScan.TransmitterScanActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.misc.exceptions.bluetooth.ScanInformationNotAvailableException;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TransmitterScanPresenter extends MvpPresenter<TransmitterScanActivity> {
    /**
     * Created anew in each onResume and set to null in pause, so the remove calls in pause use the
     * same instances that were added.
     */
    private DataListener dataListener;
    private DeviceListener deviceListener;
    private ConnectionListener connectionListener;

    /**
     * Delay between runs of refreshTask, in milliseconds.
     */
    private final long refreshIntervalMs = 1000;

    /**
     * Built in startScan on the shared device cache and null after pause. updateScanStatus reads
     * it without a check, which is why pause also clears the handler's pending refreshes.
     */
    private InstallationTracker scanSession;

    /**
     * Read from the database on every onResume; while it is null, onResume finishes the activity.
     */
    private WirelessInstallationProject project; // current project to surface things here

    // map of current macs we are tracking
    private LinkedHashMap<MacAddress, TransmitterEntry> transmittersByMac;

    // macs whose scan results are marked as selected
    private HashMap<MacAddress, Integer> selectedMacs;

    /**
     * Created in onResume with the calling thread's Looper, so refreshTask runs on that thread.
     */
    private Handler handler;
    private Runnable refreshTask;

    // attach updated devices to the entries they belong to
    private void onDeviceUpdated(BaseDevice device) {

        // A device is attached only if its own MAC is a key in the map, so devices outside the
        // project's installed transmitters are ignored.
        MacAddress mac = device.getMac();

        TransmitterEntry entry = transmittersByMac.get(mac);

        if (entry == null) {
            return;
        }

        // A WtrDevice becomes the entry's transmitter device; a WbuDevice whose MAC matches an
        // entry is set as that entry's gateway.
        if (device instanceof WtrDevice) {

            entry.setDevice((WtrDevice) device);

        }else if (device instanceof WbuDevice) {

            entry.setGateway((WbuDevice) device);
        }
    }

    @Override
    public void onCreate() {

        // Insertion order is what carries the assigned-ID order that sortTransmitters builds for
        // the view.
        transmittersByMac = new LinkedHashMap<MacAddress, TransmitterEntry>();
        // Only the keys are read: onScanResults marks a result as selected when its MAC is a key.
        selectedMacs = new HashMap<MacAddress, Integer>();
    }

    @Override
    public void onResume() {

        try {
            project = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(getRealm());
        }
        catch (LocalDatabaseException ex) {
            Logger.logException(ex, "DB exception when trying to figure active project");
        }
        finally {
            // Runs whether or not the lookup threw. After a failed lookup, project keeps whatever
            // it held before, and the screen ends only when it is still null.
            if (project == null) {
                getView().finish();
                return;
            }
        }

        BluetoothConnectionManager bleDeviceSession = App.getInstance().getBluetoothConnectionManager();

        connectionListener = new ConnectionListener();
        dataListener = new DataListener();
        deviceListener = new DeviceListener();
        bleDeviceSession.addScanListener(connectionListener);
        bleDeviceSession.addResultsListener(dataListener);
        bleDeviceSession.addDeviceFoundListener(deviceListener);
        // Any current connection is dropped before scanning starts.
        bleDeviceSession.disconnect();

        if (BleScanHelper.isBluetoothEnabled() && BleScanHelper.isLocationEnabled()) {
            // reset state
            bleDeviceSession.startScan();
        }
        else {
            // Without both Bluetooth and location enabled, the Bluetooth enable screen is opened
            // instead of resuming the scan here.
            getAppNavigator().launchBtEnableAndFinish(ScanActivityType.TRANSMITTER_SCAN);
        }

        // show in view

        populateInstalledTransmitters();
        // Depends on populateInstalledTransmitters having just filled the map; it attaches cached
        // devices to the new entries before the first display.
        refreshTransmitterStatus();

        // start tracking our scan session

        startScan();

        // update view

        handler = new Handler();

        // Each run reposts itself, so the refresh repeats every refreshIntervalMs until pause
        // clears the handler's queue.
        refreshTask = new Runnable() {
            @Override
            public void run() {

                pushResultsToView();
                updateScanStatus();

                handler.postDelayed(this, refreshIntervalMs);
            }
        };

        // The first run happens synchronously here, after startScan has set scanSession, which
        // updateScanStatus needs.
        refreshTask.run();

        // process any results that existed when we launched the screen

        List<BleScanResult> cachedResults = bleDeviceSession.getDeviceList();
        // Results cached before the listeners were registered go through the same filter as live
        // results.
        onScanResults(cachedResults);
    }

    private void startScan() {

        BluetoothConnectionManager bleService = App.getInstance().getBluetoothConnectionManager();
        DeviceCache cache = bleService.getScanner().getResultHandler().getCache();

        // A new session is made on every resume, bound to the current project and the shared
        // cache.
        scanSession = new InstallationTracker(project, cache);

        scanSession.start();

        updateScanStatus();
    }

    private void pushResultsToView() {

        // Sorting replaces transmittersByMac with a new map, so the list handed to the view
        // follows assigned-ID order.
        sortTransmitters();

        if (getView() != null) {

            List<TransmitterEntry> transmitters = new ArrayList(transmittersByMac.values());

            getView().showDevices(transmitters);
        }
    }

    private void populateInstalledTransmitters() {

        // Clearing first drops the entries from a previous resume, together with the devices
        // attached to them; refreshTransmitterStatus reattaches devices from the cache.
        transmittersByMac.clear();

        try {
            if (project == null) {
                Logger.logWarning("No current wireless project found when populating installed transmitters for WTR scan view!");
                return;
            }

            for (TransmitterInformation info : project.getInstalledTransmitters()) {

                TransmitterEntry entry = new TransmitterEntry(info);

                // Transmitters sharing a MAC collapse into one entry, and the last one read is
                // kept.
                transmittersByMac.put(entry.getMac(), entry);
            }

            if (getView() != null) {
                List<TransmitterEntry> transmitters = new ArrayList(transmittersByMac.values());

                getView().showDevices(transmitters);
            }
        }
        catch (Exception ex) {
            // Any failure while reading the project is logged, and entries added before it stay in
            // the map.
            Logger.logException(ex, "Unhandled error in project data population!");
        }
    }


    /**
     * True when the decoded advertisement matches either of two transmitter variants. A result
     * whose scan information is not available counts as not a transmitter.
     */
    private boolean isTransmitterVariant(BleScanResult rawResult) {

        try {
            DeviceIdentifier decoded = rawResult.decode();

            boolean isTransmitter = StaticCallenexDeviceVariantFactory.checkIfVariantBytesMatchKnownVariant(decoded, StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER);

            if (isTransmitter) {
                return true;
            }

            boolean isTransmitterInMonitor = StaticCallenexDeviceVariantFactory.checkIfVariantBytesMatchKnownVariant(decoded, StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM);

            if (isTransmitterInMonitor) {
                return true;
            }

            return false;
        }
        catch (ScanInformationNotAvailableException svnae) {

        }

        return false;
    }

    private void sortTransmitters() {

        List<Map.Entry<MacAddress, TransmitterEntry>> list = new ArrayList(transmittersByMac.entrySet());

        // Sorts by full assigned ID, ascending. For example, IDs 0x0102 and 0x0003 give 0x0003
        // first. Collections.sort is stable, so entries with equal IDs keep their previous
        // relative order.
        Collections.sort(list, new Comparator<Map.Entry<MacAddress, TransmitterEntry>>() {
            @Override
            public int compare(Map.Entry<MacAddress, TransmitterEntry> first, Map.Entry<MacAddress, TransmitterEntry> second) {

                TransmitterEntry txInfoA = first.getValue();
                TransmitterEntry txInfoB = second.getValue();

                if (txInfoA.getAssignedIdFull().intValue() < txInfoB.getAssignedIdFull().intValue()) {
                    return -1;
                }
                else if (txInfoA.getAssignedIdFull().intValue() == txInfoB.getAssignedIdFull().intValue()) {
                    return 0;
                }

                return 1;
            }
        });

        // The new order is stored by rebuilding a LinkedHashMap, since the map has no sorted view.
        LinkedHashMap<MacAddress, TransmitterEntry> sorted = new LinkedHashMap<MacAddress, TransmitterEntry>();

        for (Map.Entry<MacAddress, TransmitterEntry> entry : list) {

            sorted.put(entry.getKey(), entry.getValue());
        }

        transmittersByMac = sorted;
    }

    private void refreshTransmitterStatus() {

        if (project == null) {
            Logger.logWarning("Cannot update transmitter status for WTR scan, no current wireless project?");
            return;
        }

        DeviceCache deviceCache = App.getInstance().getBluetoothConnectionManager().getScanner().getResultHandler().getCache();

        // The gateway is looked up once, by the project's gateway MAC; the cache may hold nothing,
        // or something other than a WbuDevice, for it.
        BaseDevice gatewayDevice = deviceCache.getEntry(project.getNetworkInfo().getGatewayMAC());

        for (TransmitterEntry transmitter : transmittersByMac.values()) {

            BaseDevice base = deviceCache.getEntry(transmitter.getMac());

            // An entry gets the gateway only when its own cache entry is not a WtrDevice, so in
            // this pass a transmitter found in the cache keeps whatever gateway it had before.
            if (base instanceof WtrDevice) {

                transmitter.setDevice((WtrDevice) base);
            }
            else if (gatewayDevice instanceof WbuDevice) {

                transmitter.setGateway((WbuDevice) gatewayDevice);
            }
        }

        pushResultsToView();
    }

    private void onScanResults(List<BleScanResult> results) {

        // filter down to included devices

        List<DeviceItem> devices = new ArrayList<DeviceItem>();

        // Results that are not transmitters are dropped before they reach the view.
        for (BleScanResult rawResult : results) {

            if (isTransmitterVariant(rawResult)) {

                DeviceItem deviceItem = new DeviceItem(rawResult);

                devices.add(deviceItem);
            }
        }

        // mark which are selected

        for (DeviceItem device : devices) {
            final MacAddress mac = device.getScanResult().getAddress();

            // Selection is set on each fresh DeviceItem from selectedMacs, so it is recomputed for
            // every batch.
            boolean macAdded = selectedMacs.containsKey(mac);
            device.setSelected(macAdded);
        }

        if (getView() != null) {

            getView().onScanResults(devices);
        }
    }

    public void restartScan() {

        // The scan listener is detached before stopScan, so a stop reported afterwards no longer
        // reaches onScanStopped() and its handleScanStopped call. The results and device listeners
        // stay registered.
        App.getInstance().getBluetoothConnectionManager().removeScanListener(connectionListener);
        App.getInstance().getBluetoothConnectionManager().stopScan();

        getAppNavigator().launchBtEnableAndFinish(ScanActivityType.TRANSMITTER_SCAN);
    }

    public void addTransmitter(MacAddress mac) {

        // The MAC becomes the selection of the shared device cache, the same cache the tracking
        // session was built on.
        App.getInstance().getBluetoothConnectionManager().getScanner().getResultHandler().getCache().setSelectedAddress(mac);

        getAppNavigator().openExistingWirelessDeviceData();
    }

    public void showProjectScreen() {

        getAppNavigator().openWirelessInstallationOverview();
    }

    public void showNetworkScreen() {

        getAppNavigator().openRoutingMap();
    }

    /**
     * A null selection is ignored. If the advertisement cannot be decoded, an info dialog is shown
     * instead of opening the connection wait.
     */
    public void onTransmitterSelected(DeviceItem device) {

        if (device != null) {

            try {
                BleScanResult rawResult = device.getScanResult();

                BluetoothDeviceInfo deviceInfo = new BluetoothDeviceInfo(rawResult.getDevice(), rawResult.decode());

                getAppNavigator().openDeviceConnectionWait(deviceInfo);
            }
            catch (ScanInformationNotAvailableException e) {

                getView().showInfoDialog();
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void pause() {

        BluetoothConnectionManager bleDeviceSession = App.getInstance().getBluetoothConnectionManager();

        // Removing the listeners stops scanner callbacks from reaching this presenter; the scan
        // itself is not stopped here.
        bleDeviceSession.removeScanListener(connectionListener);
        bleDeviceSession.removeResultsListener(dataListener);
        bleDeviceSession.removeDeviceFoundListener(deviceListener);

        if (scanSession != null) {

            // stop scan -- don't refresh results
            scanSession.stop();
            // Setting it to null makes a repeated pause skip stop.
            scanSession = null;
        }

        connectionListener = null;
        dataListener = null;
        deviceListener = null;

        if (handler != null) {

            // stop updating view
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Maps scanner lifecycle events to the loading indicator and to navigation. A stop leads to
     * the scan timeout screen and an error to the scan failure screen, while a timeout alone does
     * nothing.
     */
    private class ConnectionListener implements BleScanner.ScanListener {

        @Override
        public void onScanStarted() {

            if (getView() != null) {
                getView().setLoading(true);
            }
        }

        @Override
        public void onScanTimeout() {

        }

        @Override
        public void onScanStopped() {

            if (getView() != null) {
                getView().setLoading(false);
            }

            // Navigation happens even when there is no view.
            getAppNavigator().openBluetoothScanTimeout(ScanActivityType.TRANSMITTER_SCAN);
        }

        @Override
        public void onScanError() {

            getAppNavigator().openBluetoothScanFailure(ScanActivityType.TRANSMITTER_SCAN);
        }
    }

    /**
     * Live results go through the same filtering and selection marking as the cached ones replayed
     * in onResume.
     */
    private class DataListener implements BleScanner.ResultsListener {

        @Override
        public void onResults(List<BleScanResult> results) {

            onScanResults(results);
        }
    }

    /**
     * Only updates are forwarded; found and lost events are ignored, so entries keep the last
     * device attached to them.
     */
    private class DeviceListener implements BleScanner.DeviceListener {

        @Override
        public void onDeviceFound(BaseDevice device) {

        }

        @Override
        public void onDeviceUpdated(BaseDevice device) {

            TransmitterScanPresenter.this.onDeviceUpdated(device);
        }

        @Override
        public void onDeviceLost(BaseDevice device) {}
    }

    /**
     * Needs a non-null view and scanSession; it is called from startScan and on each refresh tick.
     */
    private void updateScanStatus() {

        getView().showCount(scanSession.countActive());
        getView().showDetail(scanSession.getOverallStatus(), scanSession.isOnlyDisconnected());
    }
}
