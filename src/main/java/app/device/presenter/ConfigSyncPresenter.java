/*
 * Presenter that turns connection-screen actions into navigator or view calls, refreshes the view
 * for the connected device, and resets that device's battery change bit. refreshDeviceState first
 * updates the wireless and device views. It then shows the firmware update count, resolving it
 * through a listener when the update manager is not ready yet. For slow-rate wireless transmitters
 * it also switches the mode and calls onPlay while the bit reads 0. onReady writes 1 to that bit
 * through a config save session, and SaveResultListener reports the outcome. The connected device
 * is re-read from App on every call rather than cached.
 */
package app.device.presenter;

import app.config.save.ConfigSaveSession;
import app.device.control.ConnectionActions;
import app.device.control.DeviceCallbacks;
import app.device.control.DeviceController;
import app.importsettings.ImportSettingsListener;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.wtr.ScanSpeed;
import app.wtr.WtrModelResolver;

import logging.Logger;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.BatteryChangeBitNotApplicableException;
import com.callenex.mytoollib.misc.exceptions.ConfigSaveHandlerBusyException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.ConfigSaveTask;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import device.firmware.FirmwareUpdateManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.NotImplementedException;

public class ConfigSyncPresenter implements ConnectionActions {
    private final ImportSettingsListener navigator;
    private final DeviceCallbacks view;
    /**
     * Set by showUpdateCount and cleared by releaseResolverListener.
     */
    private FirmwareUpdateManager updateManager;
    /**
     * Set only when the manager was unresolved, so releaseResolverListener can detach it from
     * updateManager.
     */
    private SyncCallback resolverListener;

    public ConfigSyncPresenter(DeviceController helper, DeviceCallbacks view, ImportSettingsListener navigator) {
        this.view = view;
        this.navigator = navigator;
    }

    @Override
    public void onGo() {
        navigator.openDeviceInformation();
    }

    @Override
    public void onMute() {
        navigator.openFirmwareUpdate();
    }

    @Override
    public void onBegin() {
        view.onPair();
    }

    @Override
    public void onCancel() {
        navigator.openDeviceConfigure();
    }

    /**
     * The two view updates run outside the try because they handle a missing device themselves.
     * The try also catches NullPointerException, which covers needsSlowNetworkRate reading a null
     * description from getCurrentDescription.
     */
    public void refreshDeviceState() {
        updateWirelessView();
        updateViewForDevice();
        try {
            final CallenexDeviceDescription currentDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            showUpdateCount(currentDescription);
            // Both checks must pass. For example, a PROXIMA_WIRELESS_TRANSMITTER_IM variant makes
            // needsSlowNetworkRate true, but it is still skipped if isWirelessTransmitter reports
            // false.
            if(needsSlowNetworkRate(currentDescription) && currentDescription.isWirelessTransmitter()) {
                view.onModeChanged(0);
                // This reads the same battery change bit that saveResetValue sets to 1, so onPlay
                // is called only while the bit is still clear.
                if (getResetDeviceValue().getRawDeviceValue().getIntegerData() == 0) {
                    view.onPlay();
                }
            }
        } catch (NotAssociatedWithDeviceException e) {
            Logger.logException(e, "Not associated with a device, this shouldn't happen.");
        } catch (BatteryChangeBitNotApplicableException e) {
            Logger.logException(e);
        } catch (NullPointerException npe) {
            Logger.logException(npe, "Battery reset bit status could not be fetched so can not set it .");
        }
    }

    /**
     * Detaches the pending listener from the manager and then drops both references. A second call does
     * nothing.
     */
    public void releaseResolverListener() {
        if (updateManager != null) {
            if (resolverListener != null) {
                updateManager.removeResolverListener(resolverListener);
                resolverListener = null;
            }

            // The manager is dropped even when no listener was registered, so the next
            // showUpdateCount fetches it from App again.
            updateManager = null;
        }
    }

    @Override
    public void onReady() {
        final CallenexDeviceDescription currentDescription;
        try {
            currentDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            // With no associated device the action ends silently, and the view is not told.
            return;
        }

        final CallenexDeviceDescription.DeviceConnectivityType connectivity = currentDescription.getConnectivityType();

        // Only Bluetooth devices are supported here. Any other connectivity throws an unchecked
        // NotImplementedException to the caller.
        if (connectivity == CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH) {
            view.onLock();
            saveResetValue();
        } else {
            throw new NotImplementedException("Unknown device type! No factory defaults reset implementation!");
        }
    }

    /**
     * Receives the config save session's outcome. A plain error leaves the screen open and shows
     * the message, while a fatal error also finishes the activity. Values-written, progress and
     * reboot events are ignored.
     */
    private class SaveResultListener implements ConfigSaveSession.ConfigSaveView {
        @Override
        public void showError(String error) {
            view.onLabelChanged(error);
            view.onItemAdd();
        }

        @Override
        public void showFatalError(String error) {
            view.onLabelChanged(error);
            navigator.finishCurrentActivity();
        }

        @Override
        public void onValuesWritten() {
        }

        @Override
        public void onProgress(int i, int total) {
        }

        @Override
        public void onRebootStarted() {
        }

        @Override
        public void onComplete() {
            // Runs once the single battery-bit value has been saved.
            view.onDeselectAll();
            view.onWipe();
            view.onItemAdd();
        }
    }

    private void saveResetValue() {
        try {
            DeviceValue resetValue = getResetDeviceValue();
            // Set the battery change bit
            resetValue.updatePendingValue(ValueRawData.instantiateUnsigned16(1));
            // The save task takes a list, so the one value is wrapped in a single-element list.
            final List<DeviceValue> resetValues = new ArrayList<>();
            resetValues.add(resetValue);
            App.getInstance().getConfigSaveSession().start(new ConfigSaveTask(resetValues, false), new SaveResultListener());
        } catch (NotAssociatedWithDeviceException | BatteryChangeBitNotApplicableException e) {
            Logger.logException(e);
        } catch (ConfigSaveHandlerBusyException configBusy) {
            Logger.logException(configBusy);
            view.onLabelChanged(AppUtils.getResString(StringIds2.config_save_busy));
            view.onItemAdd();
        }
    }

    /**
     * A resolved manager shows its update count at once. Otherwise the count is shown as 0 until
     * resolution, and the listener is kept in resolverListener for releaseResolverListener.
     */
    private void showUpdateCount(CallenexDeviceDescription currentDescription) {
        updateManager = App.getInstance().getFirmwareUpdateManager();

        if(updateManager.isResolved()) {
            final int numTotalUpdates = updateManager.getRequirements().numTotalUpdates();
            view.onIndexChanged(numTotalUpdates);

            // With 3 updates the index shows 3 and onApply is called. With 0 updates only the
            // index is set.
            if(numTotalUpdates > 0 ) {
                view.onApply();
            }
        } else {
            // Each unresolved call creates a new callback and overwrites the field.
            // SyncCallback.onResolved re-enters this method, and the refetched manager is then
            // checked for resolution again.
            resolverListener = new SyncCallback();
            view.onIndexChanged(0);
            // The third argument is the analytics login state that hasConnection reports.
            updateManager.initResolver(currentDescription, resolverListener, hasConnection());
        }
    }

    private class SyncCallback implements FirmwareUpdateManager.ResolverListener{

            @Override
            public void onResolveFailed() {/*Not implemented*/}

            /**
             * Once resolved, showUpdateCount runs again for the current device and shows its update
             * count. If no device is associated, nothing happens.
             */
            @Override
            public void onResolved() {
                try {
                    final CallenexDeviceDescription currentDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
                    showUpdateCount(currentDescription);
                } catch (NotAssociatedWithDeviceException e) { /*Not implemented*/
                }
            }
    }

    /**
     * Physical devices get onKeep and onEdit. Virtual ones get onWake or onKeep, depending on the
     * login state, and then onAccept.
     */
    private void updateViewForDevice() {
        final CallenexDeviceDescription currentDescription = getCurrentDescription();

        if (currentDescription == null) {
            return;
        }

        if (currentDescription.isPhysicalDevice()) {
            view.onKeep();
            view.onEdit();
        } else {
            if (hasConnection()) {
                view.onWake();
            } else {
                view.onKeep();
            }

            view.onAccept();
        }

        // NFC devices and the two HK_INSTRUMENTS variants also get onWake, whichever branch above
        // ran. For example, a physical NFC device receives onKeep, onEdit and onWake.
        if (currentDescription.getConnectivityType() == CallenexDeviceDescription.DeviceConnectivityType.NFC
                || currentDescription.getDeviceType().getTypeVariant().getType() == StaticCallenexDeviceVariant.HK_INSTRUMENTS_AVT
                || currentDescription.getDeviceType().getTypeVariant().getType() == StaticCallenexDeviceVariant.HK_INSTRUMENTS_DPI) {
            view.onWake();
        }

    }

    /**
     * onApply is also called by showUpdateCount when updates exist, so it can be called twice in
     * one refresh.
     */
    private void updateWirelessView(){
        if(hasConnection()){
            view.onZero();
        }else{
            view.onApply();
        }
    }

    /**
     * Turns the not-associated exception into null. Callers must check for null.
     */
    private CallenexDeviceDescription getCurrentDescription() {
        try {
            return App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return null;
        }
    }

    /**
     * Fetches the bit from the connected device's value store on every call. Both exceptions pass
     * to the caller.
     */
    private DeviceValue getResetDeviceValue() throws BatteryChangeBitNotApplicableException, NotAssociatedWithDeviceException {
        return App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore().getBatteryChangeBit();
    }

    private boolean needsSlowNetworkRate(CallenexDeviceDescription currentDevice){
        // The IM variant counts as slow without a model lookup. Other wireless transmitters
        // resolve their model and test whether its net rate matches ScanSpeed.SLOW. Everything
        // else returns false.
        if(getCurrentDescription().getDeviceTypeVariant().getType() == StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM) {
            return true;
        }
        else if(getCurrentDescription().isWirelessTransmitter()) {
            return new WtrModelResolver(currentDevice).resolveModel().isNetRateMatch(ScanSpeed.SLOW);
        }
        else
            return false;
    }

    /**
     * Connection here means the analytics login state, not the device link.
     */
    private boolean hasConnection() {
        return App.getInstance().getAnalytics().isLoggedIn();
    }
}
