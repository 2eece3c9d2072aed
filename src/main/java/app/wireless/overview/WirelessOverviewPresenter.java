/*
 * Drives the wireless installation overview screen: it loads the active project, starts a
 * Bluetooth scan and watches the project's gateway for fresh overview data. onCreate must run
 * first to create the main, poll and worker handlers; onResume then registers the scan listeners
 * and a once-a-second poll, and pause removes them. A gateway update stores the newest WbuDevice
 * in lastOverview, and the poll passes it to scheduleTransmitterLoad when its info is complete and
 * its short device list arrived within the last minute. TransmitterListLoader runs on the worker
 * thread, sorts rows into four status lists through TransmitterListResult and posts them to the
 * main looper. The active and overviewNotLoaded flags gate loading, and a 10-second fallback marks
 * the view not loaded unless a fresh gateway update cancels it.
 */
package app.wireless.overview;

import com.callenex.mytoollib.activities.cyriLin.wirelessInstallationOverview.WirelessInstallationOverviewActivity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.format.DateUtils;
import app.ble.BleScanner;
import app.ble.DeviceCache;
import app.ble.gatt.BluetoothConnectionManager;
import app.cyrilin.ProjectItem;
import app.device.util.BleScanHelper;
import app.device.wireless.WirelessMessageType;
import app.mvp.DeviceFirmwarePair;
import app.mvp.MvpPresenter;
import app.util.bits.UInt8;
import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WbuDevice;
import bluetooth.ScanActivityType;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;
import com.callenex.mytoollib.models.wireless.TransmitterName;
import io.realm.Realm;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import logging.Logger;
import network.MacAddress;
import norbenix.InstalledProjectTransmitters;
import norbenix.TransmitterDescriptor;
import optional.OptionalValue;

public class WirelessOverviewPresenter extends MvpPresenter {

    /**
     * Message type whose last-receive time on the gateway decides recency in isGatewayRecentlySeen
     * and supplies the timestamp passed to showLoaded.
     */
    private static final WirelessMessageType shortDeviceListType;


    static {
        shortDeviceListType = WirelessMessageType.WIRELESS_SHORT_WBU_DEVICE_LIST;
    }


    /**
     * Active project from the database. It is null until loadProject succeeds and again after
     * deleteProject, and most methods return early while it is null.
     */
    private WirelessInstallationProject project;
    /**
     * Bound to workerThread's looper, so TransmitterListLoader tasks run away from the main
     * thread.
     */
    private Handler workerHandler;

    private HandlerThread workerThread;
    /**
     * While true, scheduleTransmitterLoad does nothing. markNotLoaded sets it, and so does a
     * gateway update with an outdated overview. The next up-to-date gateway update clears it.
     */
    private boolean overviewNotLoaded = false;
    /**
     * True while the scan runs. It is set in onResume after startScan and by onScanStarted, and
     * cleared by onScanError and onScanStopped; while it is false, scheduleTransmitterLoad does
     * nothing and markNotLoaded leaves the view alone.
     */
    private boolean active = false;
    /**
     * The listener fields are kept so pause can unregister the same instances that onResume
     * registered.
     */
    private TransmitterUpdateListener transmitterListener;
    private ConnectionStateListener connectionListener;
    /**
     * Both no-argument handlers bind to the looper of the thread that runs onCreate. The poll has
     * its own handler, and cancelPendingCallbacks clears only mainHandler, so the poll survives
     * it.
     */
    private Handler mainHandler;
    private Handler pollHandler;
    private Runnable pollTask;
    private DeviceCache deviceStore;
    /**
     * Newest WbuDevice from the gateway, set in onResume and by onDeviceUpdated; the poll reads it
     * on each tick.
     */
    private WbuDevice lastOverview;

    /**
     * Shows the summary for the loaded project and does nothing when loadProject left project
     * null.
     */
    private void showProjectDetails() {
        if (project == null) {
            return;
        }
        WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
        view.showSummary(new ProjectItem(project));
    }

    /**
     * The flag is set first so loads stop even while inactive; the view switches to its not-loaded
     * state only when the scan is active and a view is attached.
     */
    private void markNotLoaded() {
        overviewNotLoaded = true;

        if (active == false) {
            return;
        }

        if (getView() != null) {
            WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
            view.showNotLoaded();
        }
    }

    /**
     * Posts one load of the given overview to the worker thread, guarded in order by active,
     * overviewNotLoaded and a loaded project. While these hold, the poll calls this once per
     * second, so each tick creates a fresh loader and a fresh database read.
     */
    private void scheduleTransmitterLoad(WbuDevice wbu) {
        if (active == false) {
            return;
        }

        if (overviewNotLoaded) {
            return;
        }

        {
            if (project == null) {
                return;
            }

            final WbuDevice copyForTask = wbu;

            {
                workerHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Each task gets a new loader that holds only a weak reference to
                                // the current view, so a queued load does not keep a closed
                                // activity reachable.
                                TransmitterListLoader loader = new TransmitterListLoader(
                                        (WirelessInstallationOverviewActivity) getView());
                                loader.load(copyForTask);
                            }
                        });
            }
            return;
        }
    }

    /**
     * Starts a poll on pollHandler that runs every 1000 ms until pause() removes it.
     */
    private void startPolling() {
        {
            // The task reschedules itself before any check, so the chain keeps going through the
            // early returns, and only removing it from pollHandler stops it.
            pollTask = new Runnable() {
                private void reschedule() {
                    pollHandler.postDelayed(
                            pollTask,
                            1000);
                }

                @Override
                public void run() {
                    reschedule();

                    if (lastOverview == null) {
                        return;
                    }

                    // Load only when the gateway reports complete wireless info and its short
                    // device list arrived within the last minute; otherwise wait for the next
                    // tick.
                    boolean hasOverviewFlag = lastOverview
                            .isWirelessInfoComplete();
                    boolean gatewayRecentlySeen = isGatewayRecentlySeen();

                    if (hasOverviewFlag == false
                            || gatewayRecentlySeen == false) {
                        return;
                    }

                    scheduleTransmitterLoad(
                            lastOverview);
                }
            };

            // A delay of 0 runs the first check on the next pass of pollHandler's looper rather
            // than inside this call.
            pollHandler.postDelayed(
                    pollTask,
                    0);
            return;
        }
    }

    /**
     * True when the gateway's last short device list message is at most one minute old. Example: a
     * message received 45000 ms ago gives diff 45000 <= 60000, so true, while one received 61000
     * ms ago gives false. No project, no cache entry or no such message yet all give false, so a
     * true result also means project is not null.
     */
    private boolean isGatewayRecentlySeen() {
        if (project == null) {
            return false;
        }

        BluetoothConnectionManager btLink = App.getInstance()
                .getBluetoothConnectionManager();
        // Local lookup of the scan cache; it shadows the field of the same name.
        DeviceCache deviceStore = btLink
                .getScanner()
                .getResultHandler()
                .getCache();
        BaseDevice gateway = deviceStore
                .getEntry(project.getGatewayMac());

        if (gateway == null) {
            return false;
        }

        Date time = gateway
                .getLastReceived(
                        shortDeviceListType);
        if (time == null) {
            return false;
        }

        long timestamp = time.getTime();
        Date now = new Date();
        long nowTimestamp = now.getTime();
        long diff = nowTimestamp - timestamp;

        // The boundary counts as recent: a diff of exactly 60000 ms still returns true.
        return (diff <= DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * Removes every callback and message on mainHandler, including the 10-second fallback posted
     * by scheduleNotLoadedFallback.
     */
    private void cancelPendingCallbacks() {
        mainHandler.removeCallbacksAndMessages(
                null);
    }

    /**
     * Calls keepAlive on the scan cache for the gateway MAC, and returns early when no project is
     * loaded.
     */
    private void clearGatewayCache() {
        if (project == null) {
            return;
        }

        App.getInstance()
                .getBluetoothConnectionManager()
                .getScanner()
                .getResultHandler()
                .getCache()
                .keepAlive(project.getGatewayMac());
    }

    /**
     * Reads the active project through the Realm from getRealm. A null result or any exception
     * shows the error dialog, and when the lookup throws, project keeps whatever it held before.
     * onResume continues after this call either way, so its later steps must cope with a null
     * project.
     */
    private void loadProject() {
        try {
            project = App.getInstance()
                    .getDatabaseManager()
                    .getProfileRepository().getCurrentActiveProject(
                            getRealm());
            if (project == null) {
                WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
                view.showErrorDialog();
                return;
            }
        } catch (LocalDatabaseException e) {
            WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
            view.showErrorDialog();
        } catch (Exception e) {
            Logger.logException(
                    e,
                    "Unhandled error in project data population!");
            WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
            view.showErrorDialog();
        }
    }

    /**
     * After 10000 ms this marks the overview not loaded, unless a fresh gateway update or pause
     * clears mainHandler first through cancelPendingCallbacks.
     */
    private void scheduleNotLoadedFallback() {
        long tenSeconds = 10000;

        mainHandler.postDelayed(
                new Runnable() {
                    public void run() {
                        markNotLoaded();
                    }
                },
                tenSeconds);
    }

    @Override
    public void stop() {
    }

    /**
     * Undoes the registrations from onResume: it unregisters both listeners, stops the poll and
     * drops the pending fallback. The worker thread keeps running until destroy, so a load already
     * posted can still finish.
     */
    @Override
    public void pause() {
        BluetoothConnectionManager btLink = App.getInstance().getBluetoothConnectionManager();

        btLink.removeDeviceFoundListener(transmitterListener);
        btLink.removeScanListener(connectionListener);

        transmitterListener = null;
        connectionListener = null;

        // Removing the poll callback is what ends the self-rescheduling chain started in
        // startPolling.
        pollHandler.removeCallbacksAndMessages(
                null);
        pollTask = null;

        cancelPendingCallbacks();
    }

    public void showProject() {
        WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
        view.promptProjectAction(
                project);
    }

    @Override
    public void onCreate() {
        mainHandler = new Handler();

        // getLooper blocks until the started thread has prepared its looper, so workerHandler is
        // ready before onCreate returns.
        workerThread = new HandlerThread(
                "WirelessOverviewBgHandlerThread");
        workerThread.setPriority(
                Thread.MAX_PRIORITY);
        workerThread.start();
        {
            Looper workerLooper = workerThread.getLooper();
            workerHandler = new Handler(
                    workerLooper);
        }
        pollHandler = new Handler();
    }

    @Override
    public void onResume() {
        // Order matters: the project must load before the summary, the keepAlive call and the
        // gateway recency check, because each of them skips its work when project is null.
        loadProject();
        showProjectDetails();

        clearGatewayCache();

        {
            BluetoothConnectionManager btLink = App.getInstance()
                    .getBluetoothConnectionManager();
            BleScanner scanner = btLink.getScanner();
            deviceStore = scanner
                    .getResultHandler()
                    .getCache();

            // Without Bluetooth or the needed permissions the screen hands off to the enable flow,
            // and active stays false, so loads and not-loaded updates are skipped.
            if (BleScanHelper
                    .isBluetoothEnabled() == false
                    || BleScanHelper
                            .hasRequiredPermissions() == false) {
                getAppNavigator().launchBtEnableAndFinish(
                        ScanActivityType.WIRELESS_INSTALLATION_OVERVIEW);
            } else {
                {
                    // active is set right after starting the scan so that scheduleTransmitterLoad
                    // below is not rejected; onScanStarted also sets it.
                    btLink.startScan();
                    active = true;
                    // Arms the 10-second not-loaded fallback; a fresh gateway update cancels it.
                    scheduleNotLoadedFallback();

                    // A recent gateway implies a non-null project, so getGatewayMac below is safe
                    // to call. The cached entry becomes lastOverview and a load is queued at once
                    // instead of waiting for the first poll tick.
                    boolean gatewayRecentlySeen = isGatewayRecentlySeen();
                    if (gatewayRecentlySeen) {
                        lastOverview = (WbuDevice) btLink
                                .getScanner()
                                .getResultHandler()
                                .getCache()
                                .getEntry(project.getGatewayMac());

                        {
                            WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
                            // Both branches show the empty state first, and a finished load
                            // replaces it through showLoaded.
                            view.showEmptyState();

                            scheduleTransmitterLoad(
                                    lastOverview);
                        }
                    } else {
                        WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
                        view.showEmptyState();
                    }
                }
            }
        }

        // The poll and listeners start even when Bluetooth is unavailable. pause() removes them.
        startPolling();

        // Once registered, onDeviceUpdated can replace lastOverview and cancel the fallback.
        TransmitterUpdateListener transmitterListener = new TransmitterUpdateListener();
        this.transmitterListener = transmitterListener;

        ConnectionStateListener connectionListener = new ConnectionStateListener();
        this.connectionListener = connectionListener;

        {
            BluetoothConnectionManager btLink = App.getInstance().getBluetoothConnectionManager();
            btLink
                    .addDeviceFoundListener(
                            transmitterListener);
            btLink.addScanListener(
                    connectionListener);
        }
    }

    @Override
    public void onStart() {
    }

    public void navigateBack() {
        getAppNavigator().finishCurrentActivity();
    }

    public void navigateToSummary() {
        getAppNavigator().openRoutingMap();
    }

    /**
     * Quitting the worker looper drops loads that are still queued, so onCreate must run again
     * before another load can be posted.
     */
    @Override
    public void destroy() {
        workerThread.quit();
        workerThread = null;
    }

    /**
     * Removes the project by its unique id and clears the field, so later gateway checks and loads
     * return early. A database failure is logged and leaves the project field as it was.
     */
    public void deleteProject() {
        try {
            App.getInstance()
                    .getDatabaseManager()
                    .getProfileRepository()
                    .removeProject(
                            getRealm(),
                            project.getUniqueId());
            project = null;

            if (getView() != null) {
                WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
                view.showActionAlert();
            }
        } catch (LocalDatabaseException e) {
            Logger.logException(
                    e,
                    "Could not remove wireless project!");

            if (getView() != null) {
                WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
                view.showNoticeAlert();
            }
        }
    }

    public void navigateToTransmitterSetup() {
        getAppNavigator().openWirelessProjectsClearTop();
    }

    /**
     * Opens the routing map only when the gateway was heard within the last minute; otherwise it
     * shows the secondary dialog.
     */
    public void continueIfOnline() {
        boolean gatewayRecentlySeen = isGatewayRecentlySeen();
        if (gatewayRecentlySeen) {
            getAppNavigator().openRoutingMap();
        } else {
            WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
            view.showSecondaryDialog();
        }
    }

    public void navigateToSettings() {
        getAppNavigator().openWirelessReportNameInput();
    }

    /**
     * Builds the transmitter lists for one overview on the worker thread and posts them to the
     * view on the main looper. It holds the view only weakly, so the result is dropped when the
     * activity is gone.
     */
    private static class TransmitterListLoader {


        /**
         * The overview passed to load; showResults reads its short-list timestamp for the view.
         */
        private WbuDevice overviewData;
        private WeakReference activityRef;

        TransmitterListLoader(
                WirelessInstallationOverviewActivity activity) {
            this.activityRef = new WeakReference(
                    activity);
        }

        /**
         * Turns the gateway's MAC array into (id, MAC) pairs for occupied slots, with each id one
         * more than its slot. Example: MACs in slots 0 and 4, with every other slot
         * MacAddress.EMPTY, give ids 1 and 5. The array must hold at least
         * MAX_WIRELESS_TRANSMITTER_COUNT entries, because every slot up to that count is read.
         */
        private List collectAssignedEntries(OptionalValue macList) {
            int listSize = CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT;
            List list = new ArrayList();
            int item = 0;

            while (item < listSize) {
                MacAddress[] addr = (MacAddress[]) macList
                        .get();
                MacAddress mac = addr[item];
                boolean configuredMacs = (mac
                        .equals(
                                MacAddress.EMPTY) == false);

                if (configuredMacs) {
                    UInt8 idValue = UInt8.clamped(item + 1);
                    DeviceFirmwarePair entry = new DeviceFirmwarePair(
                            idValue,
                            mac);
                    list.add(entry);
                }

                item += 1;
            }

            return list;
        }

        /**
         * Prefers the name from the descriptor built for this MAC; without a descriptor it falls
         * back to the project's default name for the id.
         */
        private TransmitterName resolveTransmitterName(
                WirelessInstallationProject project,
                TransmitterDescriptor descriptor,
                UInt8 targetId) {
            if (descriptor != null) {
                return descriptor.getTransmitterName();
            }

            String defaultName = project.getDefaultTransmitterNameForId(targetId);

            return new TransmitterName(
                    defaultName,
                    false);
        }

        /**
         * Builds the rows in three passes that share foundMacs and the descriptor map: gateway
         * slots with a status from the online bitfield, then project transmitters the gateway list
         * lacked, then conflicting ids. Realm instances are bound to the thread that opened them,
         * so the realm is closed in finally on this same thread, even when a step throws.
         */
        private TransmitterListResult loadTransmitters(
                WbuDevice wbu,
                OptionalValue wbuDeviceList,
                OptionalValue onlineStatuses,
                OptionalValue conflictingStatuses) {
            // Opens a realm instance for this worker thread //
            Realm realm = App.getInstance()
                    .getDatabaseManager()
                    .getRealm();
            try {
            WirelessInstallationProject project = null;
            try {
                project = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(realm);
            } catch (LocalDatabaseException e) {
                // A database failure ends the load with an unchecked exception on the worker
                // thread, and the finally block still closes the realm.
                throw new RuntimeException(e);
            }

            DeviceCache store = App.getInstance()
                    .getBluetoothConnectionManager()
                    .getScanner()
                    .getResultHandler()
                    .getCache();

            // Descriptors are looked up by MAC, and a MAC without a descriptor gets the project's
            // default name.
            InstalledProjectTransmitters transmitters = new InstalledProjectTransmitters(
                    project, store);
            HashMap descriptorMap = transmitters
                    .getDescriptorMap();

            TransmitterListResult result = new TransmitterListResult();

            HashSet foundMacs;
            foundMacs = new HashSet();

            List configuredTransmitters = collectAssignedEntries(wbuDeviceList);
            int configuredIndex = 0;
            int configuredCount = configuredTransmitters.size();

            while (configuredIndex < configuredCount) {
                DeviceFirmwarePair pair = (DeviceFirmwarePair) configuredTransmitters
                        .get(configuredIndex);
                UInt8 listId = (UInt8) pair.first;
                MacAddress currentMac = (MacAddress) pair.second;

                TransmitterDescriptor descriptor = (TransmitterDescriptor) descriptorMap
                        .get(currentMac);

                TransmitterName targetName = resolveTransmitterName(
                        project,
                        descriptor,
                        listId);

                // Every configured MAC is recorded so the installed pass below skips it.
                foundMacs.add(currentMac);
                TransmitterRow.TransmitterStatus state = determineStatus(
                        (ValueRawData) onlineStatuses
                                .get(),
                        project, listId, currentMac);
                TransmitterRow entity = result
                        .addEntry(state, currentMac, listId, targetName);
                // Only configured rows get report values; rows from the later passes keep empty
                // readings.
                copyReportValues(wbu, entity, listId);

                configuredIndex++;
            }

            // Project transmitters that are absent from the gateway list are shown as offline,
            // using their stored id.
            for (TransmitterInformation installedTransmitter : project
                    .getInstalledTransmitters()) {
                UInt8 listId;
                MacAddress currentMac;
                TransmitterName name;

                listId = installedTransmitter
                        .getAssignedIdLowBytes();
                currentMac = installedTransmitter
                        .getMac();

                TransmitterDescriptor descriptor = (TransmitterDescriptor) descriptorMap
                        .get(currentMac);

                name = resolveTransmitterName(project,
                        descriptor, listId);

                boolean alreadyPresent = foundMacs.contains(currentMac);
                if (alreadyPresent) {


                    // Installed transmitter is also shown in configured list. So do not add an extra entity for those //
                } else {
                    TransmitterRow.TransmitterStatus state = TransmitterRow.TransmitterStatus.INSTALLED_BUT_OFFLINE;

                    result.addEntry(state, currentMac, listId, name);
                }
            }

            // Conflicting ids are optional in the report, and with none present this pass is
            // skipped.
            boolean hasConflicts = conflictingStatuses.isPresent();
            if (hasConflicts) {
                List conflictList = (List) conflictingStatuses.get();

                int conflictIndex = 0;
                int conflictCount = conflictList.size();
                while (conflictIndex < conflictCount) {
                    DeviceFirmwarePair pair = (DeviceFirmwarePair) conflictList
                            .get(conflictIndex);
                    UInt8 listId = (UInt8) pair.first;
                    MacAddress currentMac = (MacAddress) pair.second;
                    TransmitterDescriptor descriptor = (TransmitterDescriptor) descriptorMap
                            .get(currentMac);

                    TransmitterName targetName = resolveTransmitterName(project, descriptor, listId);

                    // addEntry also drops an offline row with the same MAC, for example a project
                    // transmitter added by the pass above.
                    TransmitterRow.TransmitterStatus state = TransmitterRow.TransmitterStatus.CONFLICTING_ID_AND_BANNED;
                    result.addEntry(state,
                            currentMac, listId, targetName);

                    conflictIndex++;
                }
            }

            return result;
            } finally {
                realm.close();
            }
        }

        /**
         * Maps one slot to a status using bit id - 1 of the online bitfield and whether the
         * project knows the MAC. Example: id 3 reads bit 2; if it is set and the project has the
         * MAC, the row is INSTALLED_AND_ONLINE, and if it is set without the MAC,
         * ONLINE_BUT_UNKNOWN. A clear bit gives INSTALLED_BUT_OFFLINE whether or not the project
         * has the MAC.
         */
        private TransmitterRow.TransmitterStatus determineStatus(
                ValueRawData onlineStatuses,
                WirelessInstallationProject project,
                UInt8 listId,
                MacAddress currentMac) {
            int tIndex = listId.intValue() - 1;

            boolean alreadyInstalled;
            TransmitterInformation dbEntry = project.getTransmitterWithMac(
                    currentMac);
            alreadyInstalled = (dbEntry != null);

            boolean transmitterIsOnline = onlineStatuses.getBitFlag(
                    tIndex);
            if (transmitterIsOnline) {
                if (alreadyInstalled) {
                    return TransmitterRow.TransmitterStatus.INSTALLED_AND_ONLINE;
                } else {
                    return TransmitterRow.TransmitterStatus.ONLINE_BUT_UNKNOWN;
                }
            } else {
                return TransmitterRow.TransmitterStatus.INSTALLED_BUT_OFFLINE;
            }
        }

        /**
         * Copies the value at index id - 1 from each array the report has. Signal strength goes
         * into signalLevel, battery level into batteryLevel and current consumption into
         * currentConsumption. A missing array leaves that slot empty, which the adapter shows as
         * unknown.
         */
        private void copyReportValues(WbuDevice wbu,
                TransmitterRow entity,
                UInt8 listId) {
            // Each array that is present must hold at least id entries.
            int idx = listId.intValue() - 1;

            OptionalValue optionalValue = wbu.getSignalStrength();
            boolean hasSignal = optionalValue.isPresent();
            if (hasSignal) {
                UInt8[] levels = (UInt8[]) optionalValue
                        .get();
                entity.setSignalLevel(levels[idx]);
            }

            optionalValue = wbu.getBatteryLevels();
            boolean hasBattery = optionalValue.isPresent();
            if (hasBattery) {
                UInt8[] levels = (UInt8[]) optionalValue
                        .get();
                entity.setBatteryLevel(levels[idx]);
            }

            optionalValue = wbu.getCurrentConsumption();
            boolean hasCurrent = optionalValue.isPresent();
            if (hasCurrent) {
                UInt8[] levels = (UInt8[]) optionalValue
                        .get();
                entity.setCurrentConsumption(levels[idx]);
            }
        }

        /**
         * Reads the four lists and the distinct-MAC count on the worker, then posts one runnable
         * to the main looper that calls showLoaded.
         */
        private void showResults(TransmitterListResult result) {

            final List installed = result.getInstalledOnline();
            final List detectedButNotInstalled;
            detectedButNotInstalled = result.getOnlineUnknown();
            final List installedButNotOnline;
            installedButNotOnline = result.getInstalledOffline();
            final List installedWithConflict;
            installedWithConflict = result.getConflicting();

            final int distinctMacs = result.countDistinctMacs();

            WeakReference activityRef = this.activityRef;
            // Checked here to skip posting when the view is already gone, and again inside the
            // runnable because the activity can go away before it runs.
            Object viewObject = activityRef.get();
            if (viewObject == null) {
                Logger.log("Could not display transmitter list from task since there is no view reference");
                return;
            }

            {
                Handler targetHandler;
                targetHandler = new Handler(
                        Looper.getMainLooper());

                targetHandler
                        .post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) TransmitterListLoader.this.activityRef
                                                .get();
                                        if (view == null) {
                                            return;
                                        }
                                        // The timestamp shown is the time of this overview's last
                                        // short device list message.
                                        WbuDevice wbuDevice = TransmitterListLoader.this.overviewData;

                                        view.showLoaded(installed,
                                                detectedButNotInstalled,
                                                installedButNotOnline,
                                                installedWithConflict,
                                                distinctMacs,
                                                wbuDevice
                                                        .getLastReceived(
                                                                shortDeviceListType));
                                    }
                                });
            }
        }

        /**
         * Entry point on the worker thread: it stores the overview, requires its MAC list and
         * online bitfield, builds and sorts the rows, then hands them to showResults. If either
         * field is missing it only logs and returns, so the view keeps its current state.
         */
        public void load(WbuDevice wbu) {
            this.overviewData = wbu;

            OptionalValue deviceList = wbu.getWbuDeviceList();
            boolean hasDeviceList = deviceList
                    .isPresent();

            String errMsg;
            if (hasDeviceList == false) {
                errMsg = "Transmitter MAC list is unknown, even though fresh overview flag is set. BUG?";
                Logger.log(errMsg);
                return;
            }

            OptionalValue onlineStatuses = wbu.getOnlineBitfield();

            boolean hasOnlineStatus = onlineStatuses.isPresent();
            if (hasOnlineStatus == false) {
                errMsg = "Transmitter online bitfield is unknown, even though fresh overview flag is set. BUG?";
                Logger.log(errMsg);
                return;
            }

            WbuDevice wbuDevice = this.overviewData;

            TransmitterListResult result = loadTransmitters(
                    wbu,
                    deviceList,
                    onlineStatuses,
                    wbuDevice
                            .getConflictingWtrIds());
            // Sorting happens on the worker, so the main thread only passes the lists to the view.
            result.sortAll();

            showResults(result);
            return;
        }

    }

    /**
     * Collects rows into one list per status; loadTransmitters fills it, sortAll orders it and
     * showResults reads it.
     */
    private static class TransmitterListResult {
        List installedOnline = new ArrayList();
        List onlineUnknown = new ArrayList();
        List installedOffline = new ArrayList();
        List conflicting = new ArrayList();
        // Orders entries by their unsigned transmitter id
        Comparator idComparator = new Comparator<TransmitterRow>() {
            @Override
            public int compare(TransmitterRow first,
                    TransmitterRow second) {
                // Masking with 0xff keeps each id in 0..255 so ids compare as unsigned bytes.
                // Equal ids return 0 and keep their insertion order, since Collections.sort is
                // stable.
                int firstId = first.getId().intValue() & 0xff;
                int secondId = second.getId().intValue() & 0xff;
                if (firstId < secondId) {
                    return -1;
                }
                if (secondId < firstId) {
                    return 1;
                }
                return 0;
            }
        };

        /**
         * Creates the row, files it under its status and returns it so the caller can fill in
         * report values.
         */
        private TransmitterRow addEntry(
                TransmitterRow.TransmitterStatus status,
                MacAddress mac,
                UInt8 id,
                TransmitterName name) {
            TransmitterRow item = new TransmitterRow(status, mac, id, name);
            switch (status) {
                case INSTALLED_AND_ONLINE:
                    installedOnline.add(item);
                    break;
                case ONLINE_BUT_UNKNOWN:
                    onlineUnknown.add(item);
                    break;
                case INSTALLED_BUT_OFFLINE:
                    installedOffline.add(item);
                    break;
                case CONFLICTING_ID_AND_BANNED:
                    conflicting.add(item);
                    // Keeps a MAC from appearing in both the conflicting and offline lists.
                    removeOfflineEntry(mac);
                    break;
                default:
                    // Any status added to the enum needs a case here, or addEntry throws for it.
                    throw new RuntimeException("Unhandled entry type!");
            }
            return item;
        }

        /**
         * Removes only the first offline row with this MAC. The break right after remove ends the
         * for-each before its iterator moves on, which could otherwise throw
         * ConcurrentModificationException.
         */
        private void removeOfflineEntry(MacAddress mac) {
            for (TransmitterRow item : (List<TransmitterRow>) installedOffline) {
                if (item.getMac().equals(mac)) {
                    installedOffline.remove(item);
                    break;
                }
            }
        }

        /**
         * Counts each MAC once across all four lists. Example: one MAC in both onlineUnknown and
         * conflicting, plus another in installedOnline, gives 2.
         */
        public int countDistinctMacs() {
            HashSet macs = new HashSet();
            for (TransmitterRow item : (List<TransmitterRow>) installedOnline) {
                macs.add(item.getMac());
            }
            for (TransmitterRow item : (List<TransmitterRow>) onlineUnknown) {
                macs.add(item.getMac());
            }
            for (TransmitterRow item : (List<TransmitterRow>) installedOffline) {
                macs.add(item.getMac());
            }
            for (TransmitterRow item : (List<TransmitterRow>) conflicting) {
                macs.add(item.getMac());
            }
            return macs.size();
        }

        public List getConflicting() {
            return conflicting;
        }

        public List getInstalledOnline() {
            return installedOnline;
        }

        public List getInstalledOffline() {
            return installedOffline;
        }

        public List getOnlineUnknown() {
            return onlineUnknown;
        }

        public void sortAll() {
            Collections.sort(installedOnline, idComparator);
            Collections.sort(onlineUnknown, idComparator);
            Collections.sort(installedOffline, idComparator);
            Collections.sort(conflicting, idComparator);
        }
    }

    /**
     * Reacts only to updates from the project's gateway that carry a WbuDevice; other devices and
     * found or lost events are ignored.
     */
    private class TransmitterUpdateListener implements
            BleScanner.DeviceListener {

        @Override
        public void onDeviceFound(BaseDevice device) {
        }

        @Override
        public void onDeviceUpdated(
                BaseDevice device) {
            if (project == null) {
                return;
            }

            MacAddress gatewayMac = project.getGatewayMac();

            MacAddress deviceMac = device.getMac();

            if (deviceMac.equals(gatewayMac) == false) {
                return;
            }

            if (!(device instanceof WbuDevice)) {
                return;
            }

            WbuDevice wbu = (WbuDevice) device;
            // Stored before the stale check so the poll always holds the newest overview; the flag
            // set for a stale one keeps it from loading.
            lastOverview = wbu;

            // A stale nearby device marks the overview not loaded, which blocks loads until a
            // fresh update arrives.
            if (wbu.getNearbyDevice()
                    .isStale()) {
                markNotLoaded();
                overviewNotLoaded = true;
            } else {
                // Leaving the not-loaded state shows the empty state until the next poll tick
                // loads the lists.
                if (overviewNotLoaded) {
                    overviewNotLoaded = false;

                    WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
                    view.showEmptyState();
                }
                // A fresh update cancels the 10-second fallback, together with any other callback
                // pending on mainHandler.
                cancelPendingCallbacks();
            }
        }

        @Override
        public void onDeviceLost(
                BaseDevice device) {

        }

    }

    /**
     * Tracks scan state in active and moves the screen away when the scan fails or stops.
     */
    private class ConnectionStateListener implements
            BleScanner.ScanListener {

        @Override
        public void onScanError() {
            // Clearing active makes later loads and not-loaded updates into no-ops before the
            // failure screen opens.
            active = false;
            getAppNavigator().openBluetoothScanFailure(
                    ScanActivityType.WIRELESS_INSTALLATION_OVERVIEW);
        }

        @Override
        public void onScanStarted() {
            active = true;
            WirelessInstallationOverviewActivity view;
            if (getView() != null) {
                view = (WirelessInstallationOverviewActivity) getView();
                view.onDataStateChanged(
                        true);
            }
        }

        @Override
        public void onScanTimeout() {
        }

        @Override
        public void onScanStopped() {
            // The view is told the data state is off before the timeout screen opens.
            active = false;
            WirelessInstallationOverviewActivity view;
            if (getView() != null) {
                view = (WirelessInstallationOverviewActivity) getView();
                view.onDataStateChanged(
                        false);
            }
            getAppNavigator().openBluetoothScanTimeout(
                    ScanActivityType.WIRELESS_INSTALLATION_OVERVIEW);
        }

    }
}
