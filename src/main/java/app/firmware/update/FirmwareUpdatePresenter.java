/*
 * Drives the firmware update screen from checking for updates through transfer, device save and
 * config backup. prepareUpdate starts the update manager's resolver when requirements are not
 * resolved or the device firmware data is not ready, and ResolverCallback later offers updates or
 * reports failure. User actions select local or remote requirements and runUpdate wraps them in a
 * FirmwareUpdateTask whose events UpdateListener turns into view calls. The activeUpdate field is
 * shared state that blocks a second start and gates progress display until cancelJob clears it.
 * After the task completes, ConfigSaver runs and WeakActivityCallback uploads a backup on success
 * and shows the finished screen.
 */
package app.firmware.update;

import app.config.save.CloudBackupUploader;

import app.config.save.ConfigSaver;

import logging.Logger;

import app.mvp.MvpPresenter;

import app.res.ids.StringIds2;

import app.firmware2.DeviceFirmware;

import app.strings.AppUtils;

import app.util.bits.UInt32;

import device.firmware.DeviceTypeFilter;

import device.firmware.FirmwareUpdateManager;

import device.firmware.RemoteFirmwareUpdater;

import device.firmware.TransmitterValueReader;

import device.firmware.UpdateType;

import devices.DeviceType;

import firmware.task.ResetDeviceTask;

import firmwareupdate.FirmwareRow;

import com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.FirmwareUpdateActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.ConfigSaveHandlerBusyException;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareSlot;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateJob;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirementList;
import com.callenex.mytoollib.models.device.firmwareUpdate.LocalFirmareUpdateRequirement;
import com.callenex.mytoollib.models.device.firmwareUpdate.RemoteFirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FirmwareUpdatePresenter extends MvpPresenter {
    /**
     * Non-null while a task started by runUpdate is held; startUpdate and prepareIfIdle do nothing
     * while it is set, and progress callbacks are dropped once it is null. In this class only
     * cancelJob clears it.
     */
    private FirmwareUpdateTask activeUpdate;
    /**
     * Set by startUpdate and cleared by startLocalUpdate and startRemoteUpdate; resumeUpdate reads
     * it to choose between preparing again and closing the screen. Because startUpdate calls
     * runUpdate directly, the flag stays true after that path.
     */
    private boolean startPending = false;

    /**
     * Has no null check on the view, unlike the show helpers below, so it expects an attached
     * view.
     */
    private void prepareUpdate() {
        CallenexDeviceDescription deviceDescription = getDeviceDescription();

        if (deviceDescription == null) {
            ((FirmwareUpdateActivity) getView()).showNoDevice();
            return;
        }

        FirmwareUpdateManager firmwareUpdateManager = App.getInstance().getFirmwareUpdateManager();

        DeviceFirmware firmwareVersionHandler =
                deviceDescription.getFirmwareVersionHandler();

        // The resolver is started when either the manager has no resolved requirements or the
        // firmware handler is not ready; its callback then calls offerUpdates or
        // showResolveFailure. The last argument passes the analytics login state.
        boolean resolved = firmwareUpdateManager.isResolved();
        boolean ready = firmwareVersionHandler.isReady();

        boolean notReady = !resolved || !ready;

        if (!resolved || !ready) {
            firmwareUpdateManager.initResolver(
                    deviceDescription,
                    new ResolverCallback(),
                    App.getInstance().getAnalytics().isLoggedIn()
            );
        }

        // While not ready, only the checking screen is shown here, and offering the updates is
        // left to ResolverCallback.onResolved.
        if (notReady) {
            ((FirmwareUpdateActivity) getView()).showCheckingForUpdates();
        } else {
            offerUpdates();
        }
    }

    /**
     * Reached from WeakActivityCallback after the config save, on both success and error; setBusy
     * unblocks back navigation whatever its argument.
     */
    private void finishUpdate() {
        showUpdateFinished();

        setBusy(true);
    }

    private void showUpdateFinished() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showUpdateFinished();
    }

    private void showCrcCheck() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showCrcCheck();
    }

    private void showResetError(final ResetDeviceTask.ProgressInfo status) {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showResetError(status);
    }

    private void showPacketProgress(int completePackets, int allPackets) {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showPacketProgress(completePackets, allPackets);
    }

    private void showNoUpdates() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showNoUpdates();
    }

    private void showInvalidFile() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showInvalidFile();
    }

    private void showDownloadFailure() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showDownloadFailure();
    }

    private void showDownloadProgress(int completeFiles, int totalFiles,
                                      float fraction) {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showDownloadProgress(completeFiles, totalFiles, fraction);
    }

    private void showCrcFailure() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showCrcFailure();
    }

    private void showInitiateFailure() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showInitiateFailure();
    }

    private void showNextUpdateStarting() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showNextUpdateStarting();
    }

    private void showFirmwareMismatch(final UInt32 expectedFirmwareId,
                                  final UInt32 expectedVersion,
                                  final UInt32 actualFirmwareId,
                                  final UInt32 actualVersion) {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showFirmwareMismatch(expectedFirmwareId, expectedVersion, actualFirmwareId, actualVersion);
    }

    private void showMeshSwitchTimeout() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showMeshSwitchTimeout();
    }

    private void showResolveFailure() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showResolveFailure();
    }

    private void showTransferComplete() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showTransferComplete();
    }

    private void showRemoteUpdateNotice() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showRemoteUpdateNotice();
    }

    private void showSaving() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showSaving();
    }

    private void showExpiryDate(Date expiryDate) {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showExpiryDate(expiryDate);
    }

    private void showSaveFailure() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showSaveFailure();
    }

    private void showTransmissionStarted() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showTransmissionStarted();
    }

    private void showTransferFailure() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showTransferFailure();
    }

    private void showIncompatible() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showIncompatibleDialog();
    }

    /**
     * If the connected device cannot be read, the exception is logged and the list is shown with
     * the remote-capable flag left false.
     */
    private void showUpdateList(FirmwareUpdateRequirementList updateList) {
        boolean isRemoteUpdateCapableDevice = false;

        try {
            CallenexDeviceDescription device =
                    App.getInstance().getDeviceConnectionManager().getConnectedDescription();

            // The flag is true only for the one device variant constant compared here.
            isRemoteUpdateCapableDevice = device.getDeviceTypeVariant().getType().equals(StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT);
        } catch (NotAssociatedWithDeviceException e) {
            Logger.log("Cannot determine whether device is remote update capable!");
        }

        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showUpdateAvailability(updateList, isRemoteUpdateCapableDevice);
    }

    private void showWaitingForMeshSwitch() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showWaitingForMeshSwitch();
    }

    private void showWaitingForDevice() {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).showWaitingForDevice();
    }

    /**
     * Takes every local-purpose requirement, with no install priority filter, and blocks back
     * navigation only after runUpdate has started the task.
     */
    private void startLocalUpdate() {
        startPending = false;
        FirmwareUpdateRequirementList requirements = getLocalRequirements();

        runUpdate(UpdateType.LOCAL_UPDATE, requirements);
        ((FirmwareUpdateActivity) getView()).setBackBlocked(true);
    }

    /**
     * Unlike the local path, the requirements are narrowed to INSTALL_NOW priority before
     * starting.
     */
    private void startRemoteUpdate() {
        startPending = false;
        FirmwareUpdateRequirementList requirements = getRemoteRequirements();

        runUpdate(UpdateType.REMOTE_UPDATE, requirements);
        ((FirmwareUpdateActivity) getView()).setBackBlocked(true);
    }

    /**
     * Precondition: every requirement must carry the given purpose. Filtering and comparing sizes
     * checks this; for example 3 items with one remote, filtered for LOCAL_UPDATE, leave 2, and 2
     * < 3 throws.
     */
    private void runUpdate(UpdateType purpose, FirmwareUpdateRequirementList requirements) {
        FirmwareUpdateRequirementList listViaPurpose = requirements.filterWithPurpose(purpose);

        if (listViaPurpose.getItems().size() < requirements.getItems().size())
            throw new RuntimeException("Given updateRequirements list contained updates with different purposes, as it is smaller after filtering?");

        // The task is started with the offline flag and whether the connected device is virtual.
        activeUpdate = new FirmwareUpdateTask(listViaPurpose, new UpdateListener(this));
        activeUpdate.start(isOfflineMode(), getDeviceDescription().isVirtualDevice());
    }

    // the argument is not used, back navigation is always unblocked here
    private void setBusy(boolean busy) {
        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).setBackBlocked(false);
    }

    /**
     * Clearing activeUpdate after cancelling lets prepareIfIdle and startUpdate act again and
     * stops progress callbacks from reaching the view.
     */
    private void cancelJob() {
        if (activeUpdate != null)
            activeUpdate.cancel();

        activeUpdate = null;

        if (getView() != null)
            ((FirmwareUpdateActivity) getView()).setBackBlocked(false);
    }

    /**
     * Reached from onUpdatesComplete only; a mesh switch timeout aborts the transfer and saves
     * nothing. The Realm is closed by try-with-resources even when an exception is thrown.
     */
    private void performRemoteUpdate() {
        try (Realm realm = App.getInstance().getDatabaseManager().getRealm()) {

            RemoteFirmwareUpdater remoteFirmwareUpdater = new RemoteFirmwareUpdater(getDeviceDescription());

            FirmwareUpdateJob updateJob = App.getInstance()
                    .getFirmwareUpdateManager().getCurrentJob();

            // Any failed check here throws a RuntimeException that the catch below turns into the
            // remote-update-failed status rather than letting it propagate.
            if (updateJob.getRequirementList().getItems().size() != 1)
                throw new RuntimeException("When doing a remote update, we only should have 1 update requirement?");

            FirmwareUpdateRequirement requirement = updateJob.getRequirementList().getItems().get(0);

            if (!(requirement instanceof RemoteFirmwareUpdateRequirement))
                throw new RuntimeException("Not working with a remote update?");

            // Writes the single remote requirement through the updater inside the Realm opened
            // above.
            remoteFirmwareUpdater.saveRemoteUpdate(realm, (RemoteFirmwareUpdateRequirement) requirement);
        } catch (LocalDatabaseException | RuntimeException e) {
            if (getView() != null)
                ((FirmwareUpdateActivity) getView()).showErrorStatus(AppUtils.getResString(StringIds2.remote_update_failed));
        }
    }

    /**
     * Uses every requirement the manager holds, of any purpose and priority.
     */
    private void offerUpdates() {
        FirmwareUpdateRequirementList updates =
                App.getInstance()
                        .getFirmwareUpdateManager()
                        .getRequirements();
        
        if (updates.isEmpty()) {
            showNoUpdates();
        } else {
            showUpdateList(updates);
        }
    }

    /**
     * Returns null after logging when no device is associated; prepareUpdate checks for that null
     * before going on.
     */
    private CallenexDeviceDescription getDeviceDescription() {
        try {
            return App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            Logger.logException(e);
        }

        return null;
    }

    /**
     * Filters by purpose first and then keeps only requirements whose install priority is
     * INSTALL_NOW.
     */
    private FirmwareUpdateRequirementList getRemoteRequirements() {
        return
                App.getInstance()
                        .getFirmwareUpdateManager()
                        .getRequirements()
                        .filterWithPurpose(
                                UpdateType.REMOTE_UPDATE
                        )
                        .filterWithInstallPriority(
                                FirmwareUpdateRequirement.InstallPriority.INSTALL_NOW
                        );
    }

    private FirmwareUpdateRequirementList getLocalRequirements() {
        return
                App.getInstance()
                        .getFirmwareUpdateManager()
                        .getRequirements()
                        .filterWithPurpose(
                                UpdateType.LOCAL_UPDATE
                        );
    }

    /**
     * Builds a one-item requirement list for the chosen row and runs it at once, skipping the
     * incompatibility and battery checks of the click handlers. It returns immediately while a
     * task is held.
     */
    public void startUpdate(FirmwareRow item) {
        if (activeUpdate != null) return;

        startPending = true;

        FirmwareUpdateRequirementList requirementList = new FirmwareUpdateRequirementList();

        UpdateType type = null;

        CallenexDeviceDescription deviceDescription = getDeviceDescription();

        DeviceFirmware firmwareVersionHandler =
                deviceDescription.getFirmwareVersionHandler();

        // Looks for the first CPU whose current firmware id equals the row's unit type; for
        // example with 2 CPUs where CPU 1 matches, the slot becomes LOCAL_INSTALL_SLOT, CPU 1, CPU
        // 1's storage slot index.
        for (int u = 0; u < firmwareVersionHandler.getCpuCount(); u++) {
            FirmwareData cpuFirmware =
                    firmwareVersionHandler.getFirmware(new CpuIndex(u));

            // The device type list holds the connected device's own 32-bit type and is used only
            // if this CPU matches.
            List<DeviceType> createdList = new ArrayList<>();

            createdList.add(
                    new DeviceType(
                            deviceDescription.get32BitDeviceType()
                    )
            );

            if (cpuFirmware.getId().equals(item.getUnitType())) {

                requirementList.add(

                        new LocalFirmareUpdateRequirement(
                                createdList,

                                new FirmwareSlot(
                                        FirmwareSlot.Type.LOCAL_INSTALL_SLOT,
                                        u,
                                        cpuFirmware.getInstallationStorageSlotIndex().intValue()
                                ),

                                item.getUpdateEntry()
                        )

                );

                type = UpdateType.LOCAL_UPDATE;

                // Stops at the first match so that at most one local requirement is added.
                break;
            }

        }

        // No CPU of the connected device runs this unit type, so the row is handled as a remote
        // requirement.
        if (type == null) {

            // Here the storage slot comes from the row's update entry instead of a device CPU.
            int storageSlotIndex = item.getUpdateEntry().getAsFirmwareData().getInstallationStorageSlotIndex().intValue();
        
            // Reads the transmitter flags from the device value store for any device type and the
            // row's unit type.
            ValueRawData updatableTransmitterFlags =
                    new TransmitterValueReader(deviceDescription.getDeviceValueHandler().getValueStore())
                            .getUpdatableTransmitterFlags(DeviceTypeFilter.matchAny(),
                                    item.getUnitType(),
                                    UInt32.clamped(0xffffffffL)
                            );

            // 4294967295 is the same value as the 0xffffffff passed just above.
            DeviceType emptyDeviceType = new DeviceType(UInt32.clamped(4294967295L));

            List<DeviceType> createdList = new ArrayList<>();

            createdList.add(emptyDeviceType);

            // The remote slot uses a fixed CPU index of 1 and the row's storage slot index.
            requirementList.add(
                    new RemoteFirmwareUpdateRequirement(
                            createdList,
                            new FirmwareSlot(
                                    FirmwareSlot.Type.WIRELESS_DEVICE_REMOTE_UPDATE,
                                    1,
                                    storageSlotIndex
                            ),
                            item.getUpdateEntry(),
                            updatableTransmitterFlags
                    )
            );

            type = UpdateType.REMOTE_UPDATE;
        }

        // Both branches above set type, so it is either LOCAL_UPDATE or REMOTE_UPDATE when the
        // message is shown.
        switch (type) {
            case LOCAL_UPDATE:
                App.getInstance().showMessage("LOCAL UPDATE");
                break;
            case REMOTE_UPDATE:
                App.getInstance().showMessage("REMOTE UPDATE");
                break;
            default:
                throw new RuntimeException("Unhandled update purpose!");
        }

        // Calls runUpdate directly, so back navigation is not blocked here and startPending stays
        // true.
        runUpdate(type, requirementList);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    /**
     * For a virtual device the resolver is cleared, so the next preparation resolves again rather
     * than reusing the previous result.
     */
    public void restartUpdate() {
        cancelJob();

        if (getDeviceDescription().isVirtualDevice())
            App.getInstance().getFirmwareUpdateManager().clearResolver();

        getAppNavigator().finishCurrentActivity();
    }

    /**
     * Cancels any task and then opens the device main screen in a new task.
     */
    public void cancelUpdate() {
        cancelJob();

        getAppNavigator().openDeviceMainScreenNewTask();
    }

    /**
     * cancelJob runs first, so prepareIfIdle always finds activeUpdate null and prepares again; a
     * pending startUpdate closes the screen instead.
     */
    public void resumeUpdate() {
        cancelJob();

        if (!startPending)
            prepareIfIdle();
        else
            getAppNavigator().finishCurrentActivity();
    }

    public void onPanelClosed() {
        getAppNavigator().finishCurrentActivity();
    }

    /**
     * Refuses to start when the local requirements report a tool incompatibility and shows the
     * dialog instead; onLocalInstallClicked does the same.
     */
    public void onLocalUpdateClicked() {
        if (getLocalRequirements().isMyToolIncompatibilityDetected())
            showIncompatible();
        else
            startLocalUpdate();
    }

    public void onLocalInstallClicked() {
        if (getLocalRequirements().isMyToolIncompatibilityDetected())
            showIncompatible();
        else
            startLocalUpdate();
    }

    public void onRetryClicked() {
        restartUpdate();
    }

    /**
     * Starts at once; onRemoteUpdateChecked is the variant that checks transmitter battery alarms
     * first.
     */
    public void onRemoteUpdateClicked() {
        startRemoteUpdate();
    }

    /**
     * A battery alarm on any remote requirement shows the dialog instead of starting.
     */
    public void onRemoteUpdateChecked() {
        if (getRemoteRequirements().isTransmitterBatteryAlarms()) {
            ((FirmwareUpdateActivity) getView()).showBatteryAlarmDialog();
        } else {
            startRemoteUpdate();
        }
    }

    /**
     * Shows the remote notice only when no tool incompatibility is reported.
     */
    public void onRemoteCheckClicked() {
        if (getRemoteRequirements().isMyToolIncompatibilityDetected())
            showIncompatible();
        else
            showRemoteUpdateNotice();
    }

    /**
     * Cancelling here also clears activeUpdate, so later progress callbacks stop updating the
     * view.
     */
    @Override
    public void destroy() {
        cancelJob();
    }

    public void prepareIfIdle() {
        if (activeUpdate == null) {
            prepareUpdate();
        }
    }

    /**
     * Does nothing in offline mode; otherwise uploads a backup for the connected device.
     */
    void sendConfig() {
        if (isOfflineMode())
            return;

        new CloudBackupUploader().uploadBackup(getDeviceDescription());
    }

    /**
     * Receives the result of the resolver started in prepareUpdate.
     */
    private class ResolverCallback
            implements FirmwareUpdateManager.ResolverListener {

        @Override
        public void onResolveFailed() {
            showResolveFailure();
        }

        @Override
        public void onResolved() {
            offerUpdates();
        }
    }

    /**
     * Maps each task event onto a view state. Failure events unblock back navigation through
     * setBusy. The stored presenter is used only to build the save callback in onCompleted.
     */
    private class UpdateListener
            implements FirmwareUpdateTask.Listener {
        private FirmwareUpdatePresenter presenter;

        public UpdateListener(FirmwareUpdatePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onWaitingForMeshSwitch() {
            showWaitingForMeshSwitch();
        }

        @Override
        public void onWaitingForDevice() {
            showWaitingForDevice();
        }

        /**
         * Runs performRemoteUpdate after every completed transfer. That method checks the current
         * job and shows the remote-update-failed status when it is not a single remote
         * requirement.
         */
        @Override
        public void onUpdatesComplete() {
            showTransferComplete();
            setBusy(true);

            performRemoteUpdate();
        }

        @Override
        public void onTransmissionFailure(
                final FirmwareUpdateTask.Listener.TransmissionError transmissionError) {
            // Each handled error shows its failure and unblocks back; an error value without a
            // case here changes nothing on screen.
            switch (transmissionError) {
                case GENERIC:
                    showTransferFailure();
                    setBusy(false);
                    break;
                case INITIATE_FAIL:
                    showInitiateFailure();
                    setBusy(false);
                    break;
                case CRC_FAILURE:
                    showCrcFailure();
                    setBusy(false);
                    break;
            }
        }

        @Override
        public void onMeshSwitchTimeout() {
            showMeshSwitchTimeout();
            setBusy(false);
        }

        @Override
        public void onDownloadFailure() {
            showDownloadFailure();
            setBusy(false);
        }

        /**
         * A busy save handler leads to a printed stack trace, and finishUpdate is not reached
         * through this path.
         */
        @Override
        public void onCompleted() {
            ConfigSaver saver = new ConfigSaver();
            try {
                saver.save(new WeakActivityCallback(presenter));
            } catch (ConfigSaveHandlerBusyException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCrcCheck() {
            showCrcCheck();
        }

        @Override
        public void onTransmissionStarted() {
            showTransmissionStarted();
        }

        @Override
        public void onDownloadStarted() {
        }

        @Override
        public void onNextUpdate() {
            showNextUpdateStarting();
        }

        @Override
        public void onProgress(int completeFiles,
                               int totalFiles,
                               float fraction) {
            // Progress arriving after cancelJob is dropped because activeUpdate is then null.
            if (activeUpdate != null) {
                showDownloadProgress(completeFiles, totalFiles, fraction);
            }
        }

        @Override
        public void onPacketProgress(int completePackets,
                                     int allPackets) {
            if (activeUpdate != null) {
                showPacketProgress(completePackets, allPackets);
            }
        }

        @Override
        public void onSaveStarted() {
            showSaving();
        }

        @Override
        public void onInvalidFirmware(
                final UInt32 expectedFirmwareId,
                final UInt32 expectedVersion,
                final UInt32 actualFirmwareId,
                final UInt32 actualVersion) {
            showFirmwareMismatch(
                    expectedFirmwareId,
                    expectedVersion,
                    actualFirmwareId,
                    actualVersion
            );
            setBusy(false);
        }

        @Override
        public void onInvalidFile() {
            showInvalidFile();
            setBusy(false);
        }

        @Override
        public void onError(final ResetDeviceTask.ProgressInfo status) {
            showResetError(status);
            setBusy(false);
        }

        @Override
        public void onSaveFailure(
                final FirmwareUpdateTask.Listener.SaveError error) {
            // Only GENERIC has a case; other save errors change nothing on screen.
            switch (error) {
                case GENERIC:
                    showSaveFailure();
                    setBusy(false);
                    break;
            }
        }

        @Override
        public void onSaved(Date expiresAt) {
            // Every requirement the manager holds, not only the installed ones, gets the formatted
            // expiry string.
            showExpiryDate(expiresAt);

            for (FirmwareUpdateRequirement requirement :
                    App.getInstance()
                            .getFirmwareUpdateManager()
                            .getRequirements()
                            .getItems()) {
                requirement.setExpiresAt(
                        AppUtils.formatDateTime(expiresAt)
                );
            }

            setBusy(true);
        }
    }

    /**
     * Static and holding the presenter only through a weak reference, so a running save does not
     * keep the presenter alive. The raw reference type is why each use casts.
     */
    private static class WeakActivityCallback
            implements ConfigSaver.ConfigSaveCallback {
        private WeakReference
                presenterRef;

        public WeakActivityCallback(final FirmwareUpdatePresenter
                                            presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onError(final String message) {
            // If the presenter is gone, only the message is shown.
            if (presenterRef.get() != null) {
                ((
                        FirmwareUpdatePresenter
                        ) presenterRef.get()).finishUpdate();
            }

            // Shown whether or not the presenter is still alive, after the finished screen when it
            // is.
            App.getInstance().showMessage(message);
        }

        @Override
        public void onSuccess() {
            // The backup upload is started before the update is shown as finished.
            if (presenterRef.get() != null) {
                ((
                        FirmwareUpdatePresenter
                        ) presenterRef.get()).sendConfig();

                ((
                        FirmwareUpdatePresenter
                        ) presenterRef.get()).finishUpdate();
            }
        }
    }
}
