package app.wireless.overview;

import com.callenex.mytoollib.activities.cyriLin.wirelessInstallationOverview.WirelessInstallationOverviewActivity;

/**
 * Presenter for the wireless installation overview. It follows the project's gateway through BLE
 * scan updates. When the gateway reports a complete overview, it builds the transmitter list on a
 * worker thread and hands it to the view on the main thread.
 */
public class WirelessOverviewPresenter extends app.mvp.MvpPresenter {

    /**
     * The last-received time of this message type decides whether the gateway counts as recently
     * seen. It is also the timestamp shown with the loaded list.
     */
    private static final app.device.wireless.WirelessMessageType shortDeviceListType;


    static {
        shortDeviceListType = app.device.wireless.WirelessMessageType.WIRELESS_SHORT_WBU_DEVICE_LIST;
    }


    private com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject project;
    private android.os.Handler workerHandler;

    private android.os.HandlerThread workerThread;
    /**
     * While true, scheduleTransmitterLoad does nothing. refreshOverview sets it, and so does a
     * gateway update with an outdated overview. The next up-to-date gateway update clears it.
     */
    private boolean freshOverview = false;
    /**
     * Set when a scan starts and cleared on scan stop or scan error. Loads and the not-loaded
     * state only happen while this is true.
     */
    private boolean active = false;
    private app.wireless.overview.WirelessOverviewPresenter.TransmitterUpdateListener transmitterListener;
    private app.wireless.overview.WirelessOverviewPresenter.ConnectionStateListener connectionListener;
    private android.os.Handler mainHandler;
    private android.os.Handler pollHandler;
    private java.lang.Runnable pollTask;
    private app.ble.DeviceCache deviceStore;
    /**
     * Latest gateway report, kept for the one-second poll. It stays null until the gateway is seen
     * recently on resume or sends an update.
     */
    private app.wireless.wtr.WbuDevice lastOverview;

    private void showProjectDetails() {
        if (project == null) {
            return;
        }
        WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
        view.showSummary(new app.cyrilin.ProjectItem(project));
    }

    /**
     * Marks the overview as not loaded. The flag is set even when inactive, so a later poll still
     * skips loading. The view changes only while scanning.
     */
    private void refreshOverview() {
        freshOverview = true;

        if (active == false) {
            return;
        }

        if (getView() != null) {
            WirelessInstallationOverviewActivity view;
            view = (WirelessInstallationOverviewActivity) getView();
            view.showNotLoaded();
        }
    }

    /**
     * Queues a list build on the worker thread. It is skipped when not scanning, while the
     * overview is marked not loaded, or when there is no project.
     */
    private void scheduleTransmitterLoad(app.wireless.wtr.WbuDevice wbu) {
        if (active == false) {
            return;
        }

        if (freshOverview) {
            return;
        }

        {
            if (project == null) {
                return;
            }

            // A final copy is needed so the anonymous Runnable can capture it.
            final app.wireless.wtr.WbuDevice copyForTask = wbu;

            {
                workerHandler.post(
                        new java.lang.Runnable() {
                            @Override
                            public void run() {
                                // The loader is created on the worker thread with whatever view is
                                // attached at that moment. It keeps that view only weakly.
                                TorleFenLoader loader;
                                loader = new TorleFenLoader(
                                        (WirelessInstallationOverviewActivity) getView());
                                loader.load(copyForTask);
                            }
                        });
            }
            return;
        }
    }

    /**
     * Starts a poll on pollHandler that runs every 1000 ms until onPause2 removes it.
     */
    private void startPolling() {
        {
            pollTask = new java.lang.Runnable() {
                private void reschedule() {
                    pollHandler.postDelayed(
                            pollTask,
                            1000);
                }

                @Override
                public void run() {
                    // Rescheduled before any early return, so the poll keeps running while no
                    // report is held or the report is stale.
                    reschedule();

                    if (lastOverview == null) {
                        return;
                    }

                    boolean hasOverviewFlag = lastOverview
                            .isWirelessInfoComplete();
                    boolean gatewayRecentlySeen = isGatewayRecentlySeen();

                    // Loads only when the report carries the fresh-overview flag and the gateway's
                    // short device list arrived within the last minute.
                    if (hasOverviewFlag == false
                            || gatewayRecentlySeen == false) {
                        return;
                    }

                    scheduleTransmitterLoad(
                            lastOverview);
                }
            };

            pollHandler.postDelayed(
                    pollTask,
                    0);
            return;
        }
    }

    /**
     * True only when the gateway MAC is in the device cache and its last short device list message
     * is at most 60000 ms old. Example: a message 45 s ago gives a diff of 45000, so true; one 61
     * s ago gives 61000, so false. No project, no cache entry or no timestamp all give false.
     */
    private boolean isGatewayRecentlySeen() {
        if (project == null) {
            return false;
        }

        app.ble.gatt.BluetoothConnectionManager btLink;
        btLink = com.callenex.mytoollib.logic.App.getInstance()
                .getDeviceSession();
        app.ble.DeviceCache deviceStore;
        deviceStore = btLink
                .getScanner()
                .getResultHandler()
                .getCache();
        app.wireless.wtr.BaseDevice gateway;
        gateway = deviceStore
                .getEntry(project.getGatewayMac());

        if (gateway == null) {
            return false;
        }

        java.util.Date time = gateway
                .getLastReceived(
                        shortDeviceListType);
        if (time == null) {
            return false;
        }

        long timestamp = time.getTime();
        java.util.Date now = new java.util.Date();
        long nowTimestamp = now.getTime();
        long diff;
        diff = nowTimestamp - timestamp;

        return (diff <= 60000);
    }

    /**
     * Removes every callback and message on mainHandler, including the 10-second fallback posted
     * by scheduleOverviewRefresh.
     */
    private void cancelPendingCallbacks() {
        mainHandler.removeCallbacksAndMessages(
                null);
    }

    /**
     * Calls keepAlive on the cache entry for the gateway MAC. Does nothing without a project.
     */
    private void clearGatewayCache() {
        if (project == null) {
            return;
        }

        com.callenex.mytoollib.logic.App.getInstance()
                .getDeviceSession()
                .getScanner()
                .getResultHandler()
                .getCache()
                .keepAlive(project.getGatewayMac());
    }

    /**
     * Reads the current project into project. A missing project or any exception shows the error
     * dialog, and only non-database exceptions are logged. project may stay null, and later steps
     * check for that.
     */
    private void loadProject() {
        try {
            project = com.callenex.mytoollib.logic.App.getInstance()
                    .getLogManager()
                    .getProfileRepository().getCurrentActiveProject(
                            getRealm());
            if (project == null) {
                WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
                view.showErrorDialog();
                return;
            }
        } catch (com.callenex.mytoollib.misc.exceptions.LocalDatabaseException e) {
            WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
            view.showErrorDialog();
        } catch (java.lang.Exception e) {
            String str;
            str = "Unhandled error in project data population!";
            logging.Logger.logException(
                    e,
                    str);
            WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
            view.showErrorDialog();
        }
    }

    /**
     * Fallback: the overview is marked not loaded after 10000 ms unless an up-to-date gateway
     * update cancels this first.
     */
    private void scheduleOverviewRefresh() {
        long tenSeconds = 10000;

        mainHandler.postDelayed(
                new java.lang.Runnable() {
                    public void run() {
                        refreshOverview();
                    }
                },
                tenSeconds);
    }

    @Override
    public void onStop2() {
    }

    /**
     * Undoes onResume: listeners are unregistered, the poll stops and pending main-thread
     * callbacks are dropped. The listener fields are nulled so the next onResume registers fresh
     * instances.
     */
    @Override
    public void onPause2() {
        app.ble.gatt.BluetoothConnectionManager btLink;
        btLink = com.callenex.mytoollib.logic.App.getInstance().getDeviceSession();

        btLink.removeDeviceFoundListener(transmitterListener);
        btLink.removeScanListener(connectionListener);

        transmitterListener = null;
        connectionListener = null;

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

    /**
     * Both no-argument handlers bind to the looper of the thread that runs onCreate. The worker
     * thread builds transmitter lists so database and cache work stays off that thread.
     */
    @Override
    public void onCreate() {
        mainHandler = new android.os.Handler();

        workerThread = new android.os.HandlerThread(
                "WirelessOverviewBgHandlerThread");
        workerThread.setPriority(
                java.lang.Thread.MAX_PRIORITY);
        workerThread.start();
        {
            // getLooper waits until the started thread has prepared its looper, so start must come
            // first.
            android.os.Looper workerLooper = workerThread.getLooper();
            workerHandler = new android.os.Handler(
                    workerLooper);
        }
        pollHandler = new android.os.Handler();
    }

    /**
     * Order matters here: the project must be loaded before its details, the gateway keepAlive and
     * the recently-seen check use it.
     */
    @Override
    public void onResume() {
        loadProject();
        showProjectDetails();

        clearGatewayCache();

        {
            app.ble.gatt.BluetoothConnectionManager btLink;
            btLink = com.callenex.mytoollib.logic.App.getInstance()
                    .getDeviceSession();
            app.ble.BleScanner scanner = btLink.getScanner();
            deviceStore = scanner
                    .getResultHandler()
                    .getCache();

            // Without Bluetooth or permissions, no scan starts and active stays false. Nothing
            // loads until a scan-start event sets it.
            if (app.device.util.BleScanHelper
                    .isBluetoothEnabled() == false
                    || app.device.util.BleScanHelper
                            .hasRequiredPermissions() == false) {
                getAppService().launchBtEnableAndFinish(
                        bluetooth.ScanActivityType.WIRELESS_INSTALLATION_OVERVIEW);
            } else {
                {
                    btLink.startScan();
                    // active is set before the recently-seen check so the scheduleTransmitterLoad
                    // call below is not skipped.
                    active = true;
                    scheduleOverviewRefresh();

                    boolean gatewayRecentlySeen = isGatewayRecentlySeen();
                    if (gatewayRecentlySeen) {
                        // Seeds lastOverview from the cache so a load can happen before the first
                        // update event. project is non-null here because the recently-seen check
                        // returned true. The cast requires the gateway entry to be a WbuDevice.
                        lastOverview = (app.wireless.wtr.WbuDevice) btLink
                                .getScanner()
                                .getResultHandler()
                                .getCache()
                                .getEntry(project.getGatewayMac());

                        {
                            WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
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

        // The poll and listeners start even when Bluetooth is unavailable. onPause2 removes them.
        startPolling();

        app.wireless.overview.WirelessOverviewPresenter.TransmitterUpdateListener transmitterListener;
        transmitterListener = new app.wireless.overview.WirelessOverviewPresenter.TransmitterUpdateListener();
        this.transmitterListener = transmitterListener;

        app.wireless.overview.WirelessOverviewPresenter.ConnectionStateListener connectionListener;
        connectionListener = new app.wireless.overview.WirelessOverviewPresenter.ConnectionStateListener();
        this.connectionListener = connectionListener;

        {
            app.ble.gatt.BluetoothConnectionManager btLink;
            btLink = com.callenex.mytoollib.logic.App.getInstance().getDeviceSession();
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
        getAppService().finishCurrentActivity();
    }

    public void navigateToSummary() {
        getAppService().openRoutingMap();
    }

    /**
     * quit drops worker tasks that are still queued. A list build that is already running is not
     * interrupted.
     */
    @Override
    public void destroy() {
        workerThread.quit();
        workerThread = null;
    }

    public void deleteProject() {
        try {
            com.callenex.mytoollib.logic.App.getInstance()
                    .getLogManager()
                    .getProfileRepository()
                    .removeProject(
                            getRealm(),
                            project.getUniqueId());
            // Cleared so the listeners, the poll and the recently-seen check stop acting on the
            // deleted project.
            project = null;

            if (getView() != null) {
                WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
                view.showActionAlert();
            }
        } catch (com.callenex.mytoollib.misc.exceptions.LocalDatabaseException e) {
            String str;
            str = "Could not remove wireless project!";
            logging.Logger.logException(
                    e,
                    str);

            if (getView() != null) {
                WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
                view.showNoticeAlert();
            }
        }
    }

    public void navigateToTransmitterSetup() {
        getAppService().openCyriLinClearTop();
    }

    /**
     * Opens the summary only when the gateway was heard within the last minute; otherwise a dialog
     * is shown instead.
     */
    public void continueIfOnline() {
        boolean gatewayRecentlySeen = isGatewayRecentlySeen();
        if (gatewayRecentlySeen) {
            getAppService().openRoutingMap();
        } else {
            WirelessInstallationOverviewActivity view = (WirelessInstallationOverviewActivity) getView();
            view.showSecondaryDialog();
        }
    }

    public void navigateToSettings() {
        getAppService().openWirelessReportNameInput();
    }

    /**
     * Builds the transmitter list from one gateway report. It runs on the worker thread and holds
     * the activity through a weak reference, so a pending task does not keep the activity alive.
     */
    private static class TorleFenLoader {


        private app.wireless.wtr.WbuDevice overviewData;
        private java.lang.ref.WeakReference activityRef;

        TorleFenLoader(
                WirelessInstallationOverviewActivity activity) {
            TorleFenLoader.this.activityRef = new java.lang.ref.WeakReference(
                    activity);
        }

        /**
         * Reads the first 100 MAC slots. Slot n becomes id n + 1, and slots equal to
         * MacAddress.EMPTY are skipped. Example: a MAC only in slot 4 gives one entry with id 5.
         * The array must have at least 100 entries.
         */
        private java.util.List collectAssignedEntries(optional.OptionalValue macList) {
            int listSize = 100;
            java.util.List list = new java.util.ArrayList();
            int item = 0;

            while (item < listSize) {
                network.MacAddress[] addr = (network.MacAddress[]) macList
                        .get();
                network.MacAddress mac = addr[item];
                boolean configuredMacs = (mac
                        .equals(
                                network.MacAddress.EMPTY) == false);

                if (configuredMacs) {
                    app.util.bits.UInt8 idValue = app.util.bits.UInt8.clamped(item + 1);
                    app.mvp.DeviceFirmwarePair entry;
                    entry = new app.mvp.DeviceFirmwarePair(
                            idValue,
                            mac);
                    list.add(entry);
                }

                item += 1;
            }

            return list;
        }

        /**
         * Uses the descriptor's name when there is one. Otherwise it uses the project's default
         * name for the id, marked as not detailed.
         */
        private com.callenex.mytoollib.models.wireless.TransmitterName resolveTransmitterName(
                com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject project,
                norbenix.TransmitterDescriptor descriptor,
                app.util.bits.UInt8 targetId) {
            if (descriptor != null) {
                return descriptor.getTransmitterName();
            }

            String defaultName;
            defaultName = project.getDefaultTransmitterNameForId(targetId);

            com.callenex.mytoollib.models.wireless.TransmitterName name;
            name = new com.callenex.mytoollib.models.wireless.TransmitterName(
                    defaultName,
                    false);
            return name;
        }

        /**
         * Configured transmitters come first and record their MACs. Installed transmitters that
         * are not already listed are added as offline. Conflicting ones come last, so adding each
         * one can remove a matching offline entry.
         */
        private TorleFenResult loadTorleFen(
                app.wireless.wtr.WbuDevice wbu,
                optional.OptionalValue wbuDeviceList,
                optional.OptionalValue onlineStatuses,
                optional.OptionalValue conflictingStatuses) {
            // Opens a realm instance for this worker thread //
            io.realm.Realm realm = com.callenex.mytoollib.logic.App.getInstance()
                    .getLogManager()
                    .getRealm();
            try {
            com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject project = null;
            try {
                project = com.callenex.mytoollib.logic.App.getInstance().getLogManager().getProfileRepository().getCurrentActiveProject(realm);
            } catch (com.callenex.mytoollib.misc.exceptions.LocalDatabaseException e) {
                // Database errors are rethrown unchecked from the worker task.
                throw new java.lang.RuntimeException(e);
            }

            app.ble.DeviceCache store;
            store = com.callenex.mytoollib.logic.App.getInstance()
                    .getDeviceSession()
                    .getScanner()
                    .getResultHandler()
                    .getCache();

            norbenix.InstalledProjectTransmitters transmitters;
            transmitters = new norbenix.InstalledProjectTransmitters(
                    project, store);
            java.util.HashMap descriptorMap = transmitters
                    .getDescriptorMap();

            TorleFenResult result;
            result = new TorleFenResult();

            java.util.HashSet foundMacs;
            foundMacs = new java.util.HashSet();

            java.util.List configuredTransmitters = collectAssignedEntries(wbuDeviceList);
            int configuredIndex = 0;
            int configuredCount = configuredTransmitters.size();

            while (configuredIndex < configuredCount) {
                app.mvp.DeviceFirmwarePair pair = (app.mvp.DeviceFirmwarePair) configuredTransmitters
                        .get(configuredIndex);
                app.util.bits.UInt8 listId = (app.util.bits.UInt8) pair.first;
                network.MacAddress currentMac = (network.MacAddress) pair.second;

                norbenix.TransmitterDescriptor descriptor = (norbenix.TransmitterDescriptor) descriptorMap
                        .get(currentMac);

                com.callenex.mytoollib.models.wireless.TransmitterName targetName = resolveTransmitterName(
                        project,
                        descriptor,
                        listId);

                // Recorded so the installed pass below does not list this MAC twice.
                foundMacs.add(currentMac);
                app.wireless.overview.TorleFenItem.NorbeNix state;
                state = determineStatus(
                        (com.callenex.mytoollib.models.device.values.RawData.ValueRawData) onlineStatuses
                                .get(),
                        project, listId, currentMac);
                app.wireless.overview.TorleFenItem entity = result
                        .addEntry(state, currentMac, listId, targetName);
                // Signal, battery and current values are attached only to configured entries,
                // looked up by the same id.
                applyBitFlags(wbu, entity, listId);

                configuredIndex++;
            }

            for (com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation installedTransmitter : project
                    .getInstalledTransmitters()) {
                app.util.bits.UInt8 listId;
                network.MacAddress currentMac;
                com.callenex.mytoollib.models.wireless.TransmitterName name;

                listId = installedTransmitter
                        .getAssignedIdLowBytes();
                currentMac = installedTransmitter
                        .getMac();

                norbenix.TransmitterDescriptor descriptor = (norbenix.TransmitterDescriptor) descriptorMap
                        .get(currentMac);

                name = resolveTransmitterName(project,
                        descriptor, listId);

                boolean alreadyPresent;
                alreadyPresent = foundMacs.contains(currentMac);
                if (alreadyPresent) {


                    // Installed transmitter is also shown in configured list. So do not add an extra entity for those //
                } else {
                    app.wireless.overview.TorleFenItem.NorbeNix state;
                    state = app.wireless.overview.TorleFenItem.NorbeNix.INSTALLED_BUT_OFFLINE;

                    result.addEntry(state, currentMac, listId, name);
                }
            }

            // Conflicting entries are added even when their MAC is already listed elsewhere; only
            // an offline entry with the same MAC is removed.
            boolean hasConflicts = conflictingStatuses.isPresent();
            if (hasConflicts) {
                java.util.List conflictList = (java.util.List) conflictingStatuses.get();

                int conflictIndex = 0;
                int conflictCount = conflictList.size();
                while (conflictIndex < conflictCount) {
                    app.mvp.DeviceFirmwarePair pair = (app.mvp.DeviceFirmwarePair) conflictList
                            .get(conflictIndex);
                    app.util.bits.UInt8 listId = (app.util.bits.UInt8) pair.first;
                    network.MacAddress currentMac = (network.MacAddress) pair.second;
                    norbenix.TransmitterDescriptor descriptor = (norbenix.TransmitterDescriptor) descriptorMap
                            .get(currentMac);

                    com.callenex.mytoollib.models.wireless.TransmitterName targetName;
                    targetName = resolveTransmitterName(project, descriptor, listId);

                    app.wireless.overview.TorleFenItem.NorbeNix state = app.wireless.overview.TorleFenItem.NorbeNix.CONFLICTING_ID_AND_BANNED;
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
         * Bit id - 1 of the online bitfield decides online; for example, id 1 reads bit 0. An
         * online MAC is installed-and-online when the project has it, otherwise
         * online-but-unknown. Any offline slot is reported as installed-but-offline whether or not
         * the project has the MAC.
         */
        private app.wireless.overview.TorleFenItem.NorbeNix determineStatus(
                com.callenex.mytoollib.models.device.values.RawData.ValueRawData onlineStatuses,
                com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject project,
                app.util.bits.UInt8 listId,
                network.MacAddress currentMac) {
            int tIndex;
            tIndex = listId.intValue() - 1;

            boolean alreadyInstalled;
            com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation dbEntry;
            dbEntry = project.getTransmitterWithMac(
                    currentMac);
            alreadyInstalled = (dbEntry != null);

            boolean transitClientIsOnline;
            transitClientIsOnline = onlineStatuses.getBitFlag(
                    tIndex);
            if (transitClientIsOnline) {
                if (alreadyInstalled) {
                    return app.wireless.overview.TorleFenItem.NorbeNix.INSTALLED_AND_ONLINE;
                } else {
                    return app.wireless.overview.TorleFenItem.NorbeNix.ONLINE_BUT_UNKNOWN;
                }
            } else {
                return app.wireless.overview.TorleFenItem.NorbeNix.INSTALLED_BUT_OFFLINE;
            }
        }

        /**
         * Copies the value at index id - 1 from each array the report has. Signal strength goes
         * into installedIds, battery level into onlineIds and current consumption into
         * conflictIds. A missing array leaves that slot empty, which the adapter shows as unknown.
         */
        private void applyBitFlags(app.wireless.wtr.WbuDevice wbu,
                app.wireless.overview.TorleFenItem entity,
                app.util.bits.UInt8 listId) {
            int idx;
            idx = listId.intValue() - 1;

            optional.OptionalValue optionalValue;
            optionalValue = wbu.getSignalStrength();
            boolean hasSignal = optionalValue.isPresent();
            if (hasSignal) {
                app.util.bits.UInt8[] levels;
                levels = (app.util.bits.UInt8[]) optionalValue
                        .get();
                entity.addInstalledId(levels[idx]);
            }

            optionalValue = wbu.getBatteryLevels();
            boolean hasBattery = optionalValue.isPresent();
            if (hasBattery) {
                app.util.bits.UInt8[] levels;
                levels = (app.util.bits.UInt8[]) optionalValue
                        .get();
                entity.addOnlineId(levels[idx]);
            }

            optionalValue = wbu.getCurrentConsumption();
            boolean hasCurrent = optionalValue.isPresent();
            if (hasCurrent) {
                app.util.bits.UInt8[] levels;
                levels = (app.util.bits.UInt8[]) optionalValue
                        .get();
                entity.addConflictId(levels[idx]);
            }
        }

        /**
         * The lists and the distinct MAC count are taken on the worker thread. The view is then
         * updated through a main-looper handler, because views may only be touched on the main
         * thread. If the activity is already gone, the result is logged and dropped.
         */
        private void showResults(TorleFenResult result) {

            final java.util.List installed = result.getInstalledOnline();
            final java.util.List detectedButNotInstalled;
            detectedButNotInstalled = result.getOnlineUnknown();
            final java.util.List installedButNotOnline;
            installedButNotOnline = result.getInstalledOffline();
            final java.util.List installedWithConflict;
            installedWithConflict = result.getConflicting();

            final int distinctMacs = result.countDistinctMacs();

            java.lang.ref.WeakReference activityRef = TorleFenLoader.this.activityRef;
            Object viewObject = activityRef.get();
            if (viewObject == null) {
                String str = "Could not display transmitter list from task since there is no view reference";
                logging.Logger.log(str);
                return;
            }

            {
                android.os.Handler targetHandler;
                targetHandler = new android.os.Handler(
                        android.os.Looper.getMainLooper());

                targetHandler
                        .post(
                                new java.lang.Runnable() {
                                    @Override
                                    public void run() {
                                        WirelessInstallationOverviewActivity view;
                                        view = (WirelessInstallationOverviewActivity) TorleFenLoader.this.activityRef
                                                .get();
                                        if (view == null) {
                                            return;
                                        }
                                        app.wireless.wtr.WbuDevice wbuDevice = TorleFenLoader.this.overviewData;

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
         * Stores the report for the timestamp shown later, then builds and shows the list. Without
         * a device list or an online bitfield, the load is logged and abandoned.
         */
        public void load(app.wireless.wtr.WbuDevice wbu) {
            this.overviewData = wbu;

            optional.OptionalValue deviceList;
            deviceList = wbu.getWbuDeviceList();
            boolean hasDeviceList;
            hasDeviceList = deviceList
                    .isPresent();

            String errMsg;
            if (hasDeviceList == false) {
                errMsg = "Transmitter MAC list is unknown, even though fresh overview flag is set. BUG?";
                logging.Logger.log(errMsg);
                return;
            }

            optional.OptionalValue onlineStatuses;
            onlineStatuses = wbu.getOnlineBitfield();

            boolean hasOnlineStatus;
            hasOnlineStatus = onlineStatuses.isPresent();
            if (hasOnlineStatus == false) {
                errMsg = "Transmitter online bitfield is unknown, even though fresh overview flag is set. BUG?";
                logging.Logger.log(errMsg);
                return;
            }

            app.wireless.wtr.WbuDevice wbuDevice = this.overviewData;

            TorleFenResult result;
            result = loadTorleFen(
                    wbu,
                    deviceList,
                    onlineStatuses,
                    wbuDevice
                            .getConflictingWtrIds());
            // Each category is sorted by id before display.
            result.sortAll();

            showResults(result);
            return;
        }

    }

    /**
     * Holds list entries in four lists, one per status.
     */
    private static class TorleFenResult {
        java.util.List installedOnline = new java.util.ArrayList();
        java.util.List onlineUnknown = new java.util.ArrayList();
        java.util.List installedOffline = new java.util.ArrayList();
        java.util.List conflicting = new java.util.ArrayList();
        // Orders entries by their unsigned transmitter id
        java.util.Comparator idComparator = new java.util.Comparator<app.wireless.overview.TorleFenItem>() {
            @Override
            public int compare(app.wireless.overview.TorleFenItem first,
                    app.wireless.overview.TorleFenItem second) {
                // Masked to 0..255 so ids compare unsigned. For example, an intValue of -1 becomes
                // 255 and sorts after 1.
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
         * Files the item under its status and returns it so the caller can attach values. An
         * unhandled status throws.
         */
        private app.wireless.overview.TorleFenItem addEntry(
                app.wireless.overview.TorleFenItem.NorbeNix status,
                network.MacAddress mac,
                app.util.bits.UInt8 id,
                com.callenex.mytoollib.models.wireless.TransmitterName name) {
            app.wireless.overview.TorleFenItem item = new app.wireless.overview.TorleFenItem(status, mac, id, name);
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
                    // A conflicting transmitter replaces its offline entry, so it appears only
                    // under conflicts.
                    removeOfflineEntry(mac);
                    break;
                default:
                    throw new java.lang.RuntimeException("Unhandled entry type!");
            }
            return item;
        }

        /**
         * Removes only the first offline entry with that MAC. Breaking right after remove ends the
         * iteration over the modified list, which would otherwise throw
         * ConcurrentModificationException.
         */
        private void removeOfflineEntry(network.MacAddress mac) {
            for (app.wireless.overview.TorleFenItem item : (java.util.List<app.wireless.overview.TorleFenItem>) installedOffline) {
                if (item.getMac().equals(mac)) {
                    installedOffline.remove(item);
                    break;
                }
            }
        }

        /**
         * Counts each MAC once, even if it appears in several lists.
         */
        public int countDistinctMacs() {
            java.util.HashSet macs = new java.util.HashSet();
            for (app.wireless.overview.TorleFenItem item : (java.util.List<app.wireless.overview.TorleFenItem>) installedOnline) {
                macs.add(item.getMac());
            }
            for (app.wireless.overview.TorleFenItem item : (java.util.List<app.wireless.overview.TorleFenItem>) onlineUnknown) {
                macs.add(item.getMac());
            }
            for (app.wireless.overview.TorleFenItem item : (java.util.List<app.wireless.overview.TorleFenItem>) installedOffline) {
                macs.add(item.getMac());
            }
            for (app.wireless.overview.TorleFenItem item : (java.util.List<app.wireless.overview.TorleFenItem>) conflicting) {
                macs.add(item.getMac());
            }
            return macs.size();
        }

        public java.util.List getConflicting() {
            return conflicting;
        }

        public java.util.List getInstalledOnline() {
            return installedOnline;
        }

        public java.util.List getInstalledOffline() {
            return installedOffline;
        }

        public java.util.List getOnlineUnknown() {
            return onlineUnknown;
        }

        public void sortAll() {
            java.util.Collections.sort(installedOnline, idComparator);
            java.util.Collections.sort(onlineUnknown, idComparator);
            java.util.Collections.sort(installedOffline, idComparator);
            java.util.Collections.sort(conflicting, idComparator);
        }
    }

    /**
     * Reacts only to updates from the project's gateway.
     */
    private class TransmitterUpdateListener implements
            app.ble.BleScanner.DeviceListener {

        @Override
        public void onDeviceFound(app.wireless.wtr.BaseDevice device) {
        }

        @Override
        public void onDeviceUpdated(
                app.wireless.wtr.BaseDevice device) {
            if (project == null) {
                return;
            }

            network.MacAddress gatewayMac;
            gatewayMac = project.getGatewayMac();

            network.MacAddress deviceMac;
            deviceMac = device.getMac();

            if (deviceMac.equals(gatewayMac) == false) {
                return;
            }

            // Only WbuDevice reports carry the overview. Other device types with the gateway MAC
            // are ignored.
            if (!(device instanceof app.wireless.wtr.WbuDevice)) {
                return;
            }

            app.wireless.wtr.WbuDevice wbu = (app.wireless.wtr.WbuDevice) device;
            lastOverview = wbu;

            // An outdated overview marks the list as not loaded. An up-to-date one clears that
            // mark, resets the view once and cancels the pending 10-second fallback.
            if (wbu.getNearbyDevice()
                    .isStable()) {
                refreshOverview();
                freshOverview = true;
            } else {
                if (freshOverview) {
                    freshOverview = false;

                    WirelessInstallationOverviewActivity view;
                    view = (WirelessInstallationOverviewActivity) getView();
                    view.showEmptyState();
                }
                cancelPendingCallbacks();
            }
        }

        @Override
        public void onDeviceLost(
                app.wireless.wtr.BaseDevice device) {

        }

    }

    /**
     * Keeps active in step with the scan state and tells the view and the navigator.
     */
    private class ConnectionStateListener implements
            app.ble.BleScanner.ScanListener {

        @Override
        public void onScanError() {
            active = false;
            getAppService().openBluetoothScanFailure(
                    bluetooth.ScanActivityType.WIRELESS_INSTALLATION_OVERVIEW);
        }

        @Override
        public void onScanStarted2() {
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
        public void onScanStopped2() {
            active = false;
            WirelessInstallationOverviewActivity view;
            if (getView() != null) {
                view = (WirelessInstallationOverviewActivity) getView();
                view.onDataStateChanged(
                        false);
            }
            getAppService().openBluetoothScanTimeout(
                    bluetooth.ScanActivityType.WIRELESS_INSTALLATION_OVERVIEW);
        }

    }
}
