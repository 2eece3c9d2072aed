/*
 * Drives the firmware update overview screen. onResume loads the active update from the database,
 * resets the header, starts a BLE scan, posts a delayed pending-state callback, and applies the
 * gateway's cached status if that status is less than a minute old. Gateway updates arrive through
 * GatewayStatusListener. Status data goes through matchesOngoingUpdate, then
 * buildTransmitterGroups, where resolveStatus adjusts each transmitter's state, and the resulting
 * FotaStatusGroups is handed to the activity. The pendingShown flag, the Handler callback and the
 * two listeners are shared between the resume, listener and pause paths, and pause undoes what
 * onResume registered.
 */
package fota.overview;

import android.os.Handler;

import app.ble.BleScanner;
import app.ble.gatt.BluetoothConnectionManager;
import network.MacAddress;
import app.device.util.BleScanHelper;
import app.device.wireless.WirelessMessageType;
import logging.Logger;
import app.mvp.MvpPresenter;
import app.scan.DeviceStatusReport;
import app.scan.DeviceStatusReport.UpdateState;
import optional.OptionalValue;
import app.cyrilin.FotaUpdateItem;
import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WbuDevice;
import bluetooth.ScanActivityType;
import fota.overview.TransmitterUpdateInfo.TransmitterUpdateStatus;

import com.callenex.mytoollib.activities.cyriLin.fotaUpdateOverview.FotaUpdateOverviewActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.localdata.realm.fotaupdates.FotaTransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.fotaupdates.OngoingFotaUpdate;

import java.util.Date;

public class FotaUpdatePresenter extends MvpPresenter {
    private OngoingFotaUpdate ongoingUpdate;
    /**
     * Key used to read the gateway's last-updated time, both for the freshness check and for the
     * date stamped on each grouping.
     */
    private static final WirelessMessageType statusDataKey = WirelessMessageType.FOTA_UPDATE_STATUS;

    /**
     * Delay before showPending runs, unless a non-stale gateway update or pause cancels it first.
     */
    private static Long pollIntervalMs = 10000L;
    private Handler handler;
    private OptionalValue statusInfo = new OptionalValue();
    private GatewayStatusListener gatewayListener;
    private OverviewEventListener overviewListener;
    /**
     * Set whenever the pending view is shown. The next non-stale gateway update clears it and
     * switches to the error view once, so that switch doesn't repeat on every update.
     */
    private boolean pendingShown = false;

    /**
     * Adjusts a status derived from the transmitter bit flags using the gateway's overall update state.
     */
    private TransmitterUpdateStatus resolveStatus(TransmitterUpdateStatus initialResolvedState, UpdateState gatewayState) {
        // The gateway's phase wins over the per-transmitter bits. While the image is being
        // verified or its CRC calculated, every transmitter, including one flagged as not being
        // updated, is shown as waiting. During transfer, a transmitter whose CRC bit is already
        // set shows as ready for reboot instead of complete. During installation, a waiting
        // transmitter is also shown as ready for reboot.
        switch (gatewayState) {
            case VERIFYING_IMAGE:
            case CALCULATING_CRC:
                return TransmitterUpdateStatus.WAITING_FOR_UPDATE;
            case TRANSFER_IN_PROGRESS:
                if (initialResolvedState == TransmitterUpdateStatus.UPDATE_COMPLETE) {
                    return TransmitterUpdateStatus.READY_AND_WAITING_FOR_REBOOT;
                } else {
                    return initialResolvedState;
                }
            case INSTALLING_NEW_FIRMWARE:
                if (initialResolvedState == TransmitterUpdateStatus.WAITING_FOR_UPDATE) {
                    return TransmitterUpdateStatus.READY_AND_WAITING_FOR_REBOOT;
                } else {
                    return initialResolvedState;
                }
            default:
                return initialResolvedState;
        }
    }

    private void refreshHeader() {
        // With no loaded update there is nothing to describe, so the header is left as it is.
        if (ongoingUpdate == null) {
            return;
        } else {
            ((FotaUpdateOverviewActivity) getView()).fillDetailRows(new FotaUpdateItem(ongoingUpdate));
            ((FotaUpdateOverviewActivity) getView()).applyResultDetail(statusInfo);
        }
    }

    private void showPending() {
        // The view can be gone when this runs from the delayed callback. The flag is still set, so
        // the next non-stale update still switches away from the pending state.
        if (getView() != null) {
            ((FotaUpdateOverviewActivity) getView()).showPendingView();
        }
        pendingShown = true;
    }

    private void applyDeviceStatus(WbuDevice gateway) {
        OptionalValue rawStatusData = gateway.getFotaStatus();
        if (!rawStatusData.hasValue()) {
            Logger.warn("FOTA status info is unknown, even though fresh overview flag is set. BUG?");
            return;
        }
        // The reported status does not belong to the ongoing update
        if (!matchesOngoingUpdate((DeviceStatusReport) rawStatusData.getValue())) {
            if (getView() != null) {
                ((FotaUpdateOverviewActivity) getView()).showLoadingView();
            }
            return;
        }
        // Only the gateway's overall state is stored in statusInfo. The header is refreshed with
        // it before the per-transmitter groups are built.
        statusInfo.setValue(((DeviceStatusReport) gateway.getFotaStatus().getValue()).getState());
        ((FotaUpdateOverviewActivity) getView()).applyResultDetail(statusInfo);

        // An UNKNOWN state is still shown in the header, but no transmitter groups are built from
        // it.
        if (statusInfo.getValue() == UpdateState.UNKNOWN) {
            Logger.warn("FOTA updater status info from device is unknown, BUG?");
            return;
        }

        FotaStatusGroups groups = buildTransmitterGroups(gateway, (DeviceStatusReport) rawStatusData.getValue(), (UpdateState) statusInfo.getValue());
        ((FotaUpdateOverviewActivity) getView()).showDataSets(groups);
    }

    /**
     * Reads three bit masks from the report, each indexed by a transmitter's zero-indexed id, and
     * classifies every transmitter of the ongoing update in a fixed order.
     */
    private FotaStatusGroups buildTransmitterGroups(WbuDevice gateway, DeviceStatusReport statusInfo, UpdateState updateState) {
        ValueRawData consumptionEnabledTransmitters = statusInfo.getConsumptionRaw();
        ValueRawData batteryReadyTransmitters = statusInfo.getBatteryRaw();
        ValueRawData crcCheckComplete = statusInfo.getCrcCompleteRaw();
        Date mtime = gateway.getLastUpdated(statusDataKey);
        FotaStatusGroups groups = new FotaStatusGroups(ongoingUpdate, mtime);
        for (FotaTransmitterInformation transmitter : ongoingUpdate.getTransmitters()) {
            int transmitterIndex = transmitter.getZeroIndexedTransmitterId();
            // Worked cases for the branches below. If the consumption bit is clear, the
            // transmitter is not being updated. If consumption is set and battery and CRC are
            // clear, it is waiting. If consumption and battery are set and CRC is clear, it is
            // transferring. If consumption and CRC are set, it is complete. Each combination
            // matches exactly one branch, so every transmitter lands in a group.
            boolean notUpdatedByBaseStation = !consumptionEnabledTransmitters.getBitFlag(transmitterIndex);
            boolean batteryReadyButHasNotReceivedAll = consumptionEnabledTransmitters.getBitFlag(transmitterIndex) && !batteryReadyTransmitters.getBitFlag(transmitterIndex) && !crcCheckComplete.getBitFlag(transmitterIndex);
            boolean transferInProgress = batteryReadyTransmitters.getBitFlag(transmitterIndex) && !crcCheckComplete.getBitFlag(transmitterIndex);
            boolean updateComplete = crcCheckComplete.getBitFlag(transmitterIndex);

            if (notUpdatedByBaseStation) {
                groups.addEntry(resolveStatus(TransmitterUpdateStatus.NOT_BEING_UPDATED_ERROR, updateState), transmitter);
            } else if (batteryReadyButHasNotReceivedAll) {
                groups.addEntry(resolveStatus(TransmitterUpdateStatus.WAITING_FOR_UPDATE, updateState), transmitter);
            } else if (transferInProgress) {
                groups.addEntry(resolveStatus(TransmitterUpdateStatus.TRANSFER_IN_PROGRESS, updateState), transmitter);
            } else if (updateComplete) {
                groups.addEntry(resolveStatus(TransmitterUpdateStatus.UPDATE_COMPLETE, updateState), transmitter);
            }
        }
        return groups;
    }

    /**
     * All three of firmware id, firmware version and permission mask must be equal. With no loaded
     * update, no report matches.
     */
    private boolean matchesOngoingUpdate(DeviceStatusReport inboundUpdate) {
        if (ongoingUpdate == null) {
            return false;
        }
        if (!(ongoingUpdate.getUpdateFirmwareId().equals(inboundUpdate.getFirmwareId()))) {
            return false;
        }
        if (!(ongoingUpdate.getUpdateFirmwareVersion().equals(inboundUpdate.getFirmwareVersion()))) {
            return false;
        }
        if (ongoingUpdate.getPermissionMaskBits().equals(inboundUpdate.getPermissionMaskRaw())) {
            return true;
        }
        return false;
    }

    // The gateway's status data counts as fresh for one minute
    private boolean isDeviceFresh() {
        if (ongoingUpdate == null) {
            return false;
        }
        // The gateway is looked up in the scanner's device cache by the MAC stored with the
        // update. If it has never been seen, the status is not fresh.
        BaseDevice gatewayDevice = App.getInstance().getBluetoothConnectionManager().getScanner().getResultHandler().getCache().getEntry(ongoingUpdate.getGatewayMac());
        if (gatewayDevice == null) {
            return false;
        }
        Date mtime = gatewayDevice.getLastUpdated(statusDataKey);
        if (mtime == null) {
            return false;
        }
        long mtms = mtime.getTime();
        Date now = new Date();
        long elapsed = now.getTime() - mtms;
        // The limit is 60000 ms and is inclusive. For example, a status stored 45 s ago gives
        // elapsed 45000 and counts as fresh, while one stored 61 s ago does not.
        if (elapsed > 60000) {
            return false;
        }
        return true;
    }

    public void showUpdateInfo() {
        ((FotaUpdateOverviewActivity) getView()).showOngoingUpdateDialog(ongoingUpdate);
    }

    private void cancelPendingPoll() {
        // A null token removes every callback and message posted to this handler, which includes
        // the delayed showPending runnable.
        handler.removeCallbacksAndMessages(null);
    }

    private void unsubscribeGateway() {
        if (ongoingUpdate == null) {
            return;
        }
        // Calls keepAlive on the cache entry for the gateway's MAC. It is skipped when no update
        // is loaded.
        App.getInstance().getBluetoothConnectionManager().getScanner().getResultHandler().getCache().keepAlive(ongoingUpdate.getGatewayMac());

    }

    /**
     * loadOngoingUpdate
     * <p>
     * Fetch and cache the ongoing fota update
     */
    private void loadOngoingUpdate() {
        try {
            // If this call throws, ongoingUpdate keeps whatever value it held before, while the
            // finish prompt is still shown.
            ongoingUpdate = App.getInstance().getDatabaseManager().getFotaUpdateRepository().getActiveFotaUpdate(getRealm());
            if (ongoingUpdate == null) {
                ((FotaUpdateOverviewActivity) getView()).showFinishPrompt();
                return;
            }
        } catch (LocalDatabaseException e) {
            ((FotaUpdateOverviewActivity) getView()).showFinishPrompt();
        } catch (Exception e) {
            Logger.error(e, "Unhandled error in fota event data population!");
            ((FotaUpdateOverviewActivity) getView()).showFinishPrompt();
        }
    }

    /**
     * Posts a one-shot callback. It is not posted again after being cancelled.
     */
    private void schedulePoll() {
        // Show the pending state after the poll interval
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPending();
            }
        }, pollIntervalMs);
    }

    @Override
    public void onCreate() {
        // The no-argument Handler binds to the calling thread's Looper. It must exist before
        // onResume posts to it or pause cancels it.
        handler = new Handler();
    }

    @Override
    public void onResume() {

        // Loading comes first so that the header, the freshness check and the listeners all see
        // the current update.
        this.loadOngoingUpdate();

        // Refresh the top of the page
        statusInfo.setValue(null);
        refreshHeader();

        unsubscribeGateway();
        BluetoothConnectionManager manager = App.getInstance().getBluetoothConnectionManager();
        if (BleScanHelper.isBluetoothEnabled()) {
            manager.startScan();
            schedulePoll();
            // Apply the stored status only if it is recent
            if (isDeviceFresh()) {
                // A true freshness check means ongoingUpdate is loaded and the gateway's cache
                // entry exists, so the lookup and cast here find an entry.
                applyDeviceStatus((WbuDevice) manager.getScanner().getResultHandler().getCache().getEntry(ongoingUpdate.getGatewayMac()));
            } else {
               ((FotaUpdateOverviewActivity) getView()).showErrorView();
            }
        } else {
            // Even on this path, the listeners below are still created and registered.
            getAppNavigator().launchBtEnableAndFinish(ScanActivityType.FOTA_UPDATE_STATUS);
        }

        // Listen for gateway updates and scan state changes
        gatewayListener = new GatewayStatusListener();
        overviewListener = new OverviewEventListener();

        manager.addDeviceFoundListener(gatewayListener);

        manager.addScanListener(overviewListener);
    }

    public void deleteOngoingUpdate() {
        try {
            // Removes the update by its unique id and closes the screen. A database failure leaves
            // the screen open and shows an info prompt instead.
            App.getInstance().getDatabaseManager().getFotaUpdateRepository().removeOngoingUpdate(getRealm(), ongoingUpdate.getUniqueId());
            ((FotaUpdateOverviewActivity) getView()).finish();
        } catch (LocalDatabaseException e) {
            ((FotaUpdateOverviewActivity) getView()).showInfoPrompt();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
        BluetoothConnectionManager connectionManager = App.getInstance().getBluetoothConnectionManager();
        // The listeners are removed before their fields are cleared. The poll is cancelled so
        // showPending does not run while paused.
        connectionManager.removeDeviceFoundListener(gatewayListener);
        connectionManager.removeScanListener(overviewListener);
        gatewayListener = null;
        overviewListener = null;
        cancelPendingPoll();
    }

    @Override
    public void destroy() {
    }

    /**
     * Only onDeviceUpdated acts. Found and lost events for any device are ignored.
     */
    private class GatewayStatusListener implements BleScanner.DeviceListener {

        @Override
        public void onDeviceFound(BaseDevice deviceFound) {
        }

        @Override
        public void onDeviceUpdated(BaseDevice deviceUpdated) {
            if (ongoingUpdate == null) {
                return;
            }
            MacAddress gatewayMacAddress = ongoingUpdate.getGatewayMac();
            // Updates from any device other than this update's gateway are ignored. So are devices
            // that are not a WbuDevice, which is the only type that carries FOTA status.
            if (!(deviceUpdated.getMac().equals(gatewayMacAddress))) {
                return;
            }
            if (!(deviceUpdated instanceof WbuDevice)) {
                return;
            }
            WbuDevice gateway = (WbuDevice) deviceUpdated;

            // Data is applied only when the gateway flags received FOTA status and that status is
            // less than a minute old.
            if (gateway.isFotaUpdateReceived() && isDeviceFresh()) {
                applyDeviceStatus((WbuDevice) deviceUpdated);
            }
            // If the gateway's nearby record is stale, the pending view is shown. If not, the
            // pending poll is cancelled, and the error view replaces a pending view that was
            // showing.
            if (gateway.getNearbyDevice().isStale()) {
                ((FotaUpdateOverviewActivity) getView()).showPendingView();
                pendingShown = true;
            } else {
                if (pendingShown) {
                    pendingShown = false;
                    ((FotaUpdateOverviewActivity) getView()).showErrorView();
                }
                cancelPendingPoll();
            }
        }

        @Override
        public void onDeviceLost(BaseDevice deviceLost) {
        }
    }

    /**
     * OverviewEventListener
     * * Handle changes in the scan state
     */

    private class OverviewEventListener implements BleScanner.ScanListener {
        @Override
        public void onScanStarted() {
            if (getView() != null) {
                ((FotaUpdateOverviewActivity) getView()).onScanStateChanged(true);
            }
        }

        @Override
        public void onScanStopped() {
            if (getView() != null) {
                ((FotaUpdateOverviewActivity) getView()).onScanStateChanged(false);
            }
            // A stopped scan is reported to the view and then sends the user to the scan timeout
            // screen.
            getAppNavigator().openBluetoothScanTimeout(ScanActivityType.FOTA_UPDATE_STATUS);
        }

        @Override
        public void onScanError() {
            // A scan error opens the scan failure screen without changing the view's scan
            // indicator.
            getAppNavigator().openBluetoothScanFailure(ScanActivityType.FOTA_UPDATE_STATUS);
        }

        @Override
        public void onScanTimeout() {
        }
    }

}
