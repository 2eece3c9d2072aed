/*
 * Drives a device commissioning screen from lifecycle callbacks. Each step reads the connected
 * device description from the app-wide connection manager and picks view callbacks by whether the
 * device is physical, Bluetooth or NFC, dongle-operated or a wireless transmitter. onStart shows a
 * connectivity-specific failure hint and then refreshes the connection state. onStop starts at
 * most one Bluetooth close task, whose listener reports the outcome. onPause and onRefresh
 * disconnect and return to scanning, and onDestroy finishes commissioning by connectivity type.
 * The only mutable state is connectionTask, which blocks a second close while one is running.
 */
package app.device.presenter;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import app.connection.BluetoothCloser;
import app.connection.CloseListener;
import app.device.control.DeviceCallbacks;
import app.device.control.DeviceController;
import app.device.control.LifecycleActions;
import app.importsettings.ImportSettingsListener;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import network.WirelessProjectManager;

import io.realm.Realm;

import java.util.Objects;

public class DeviceCommissioningPresenter implements LifecycleActions {


    /**
     * Keeps the view and the Realm, which only finishWirelessCheck uses to load a project;
     * navigation and activity finishing go through the ImportSettingsListener argument, held in
     * the field named deviceController.
     */
    public DeviceCommissioningPresenter(DeviceController deviceController, DeviceCallbacks view, Realm realmObj, ImportSettingsListener importController) {
        this.view = view;

        realm = realmObj;

        this.deviceController = importController;
    }

    private final DeviceCallbacks view;

    private final Realm realm;

    private final ImportSettingsListener deviceController;

    /**
     * Non-null while a BluetoothCloser is running: onStop returns early in that case, and every
     * listener outcome resets it to null so a later onStop can start a new close.
     */
    private BluetoothCloser connectionTask;

    /**
     * Reached only for physical Bluetooth devices: dongle-operated devices get close plus
     * clear-all, and all others get save plus back.
     */
    private void updateConnectionState(CallenexDeviceDescription device) {
        if (device.isDongleOperatedDevice()) {

            view.onClose();
            view.onClearAll();

        } else {

            view.onSave();
            view.onBack();
        }
    }


    /**
     * A missing device does nothing, a non-physical one clears and goes back, physical Bluetooth
     * and NFC devices go to their handlers, and any other connectivity type leaves the view
     * untouched.
     */
    private void refreshConnection() {
        CallenexDeviceDescription device = currentDevice();
        if (device == null) {
            return;
        }

        if (device.isPhysicalDevice()) {

            if (device.getConnectivityType() == CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH) {

                updateConnectionState(device);
            } else if (device.getConnectivityType() == CallenexDeviceDescription.DeviceConnectivityType.NFC) {

                handleNfcConnect(device);
            }
        } else {

            view.onClearAll();
            view.onBack();
        }
    }


    /*
        Refreshes the connection failure extra information during lifecycle.
     */
    private void showConnectionFailure() {
        CallenexDeviceDescription device = currentDevice();
        if (device == null) {
            return;
        }

        // Only Bluetooth and NFC have a hint string; any other type shows nothing.
        if (device.getConnectivityType() == CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH) {

            String bluetoothExtraInfo = AppUtils.getResString(StringIds2.bluetooth_connection_failure_info);
            view.onSearch(bluetoothExtraInfo);
        } else if (device.getConnectivityType() == CallenexDeviceDescription.DeviceConnectivityType.NFC) {

            String nfcExtraInfo = AppUtils.getResString(StringIds2.nfc_connection_failure_info);
            view.onSearch(nfcExtraInfo);
        }
    }


    private void handleNfcConnect(CallenexDeviceDescription device){


        view.onSave();
        view.onBack();
    }

    /**
     * Turns NotAssociatedWithDeviceException into null, so every caller must check for null.
     */
    private CallenexDeviceDescription currentDevice() {
        CallenexDeviceDescription device = null;
        try {
            device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            // no associated device: callers get null
        }
        return device;
    }



    /**
     * Shows the project (onNext) only for a wireless transmitter that has no transmitter id yet
     * but has a project stored in Realm. For example, no id with a stored project gives onNext,
     * while an existing id, a null device or a non-transmitter gives onReset.
     */
    private void finishWirelessCheck(CallenexDeviceDescription device){

        boolean showProject = false;

        if (device != null) {

            if (device.isWirelessTransmitter()) {
                WirelessProjectManager wirelessProjectManager = new WirelessProjectManager(device);
                boolean transmitterHasId = wirelessProjectManager.hasTransmitterId();
                boolean hasAssociatedProject = wirelessProjectManager.loadProject(realm) != null;

                showProject = !transmitterHasId && hasAssociatedProject;
            }
        }

        if (showProject) {
            view.onNext();
        } else {
            view.onReset();
        }
    }

    private void handleNfcEnd(CallenexDeviceDescription device) {
        view.onOpen();
    }


    /*
     * Lifecycle
     */

    @Override
    public void onStop() {

        // These two view calls run before the in-progress check, so they happen on every onStop
        // even while a close is already running.
        view.onItemClick();
        view.onWipe();


        if (connectionTask != null) {

            return;
        }

        // All three outcomes call onItemAdd first. Success finishes the activity, while failure
        // and error show onPlay plus their own message.
        connectionTask = new BluetoothCloser(new CloseListener() {
            @Override
            public void onSuccess() {
                view.onItemAdd();
                deviceController.finishCurrentActivity();
                connectionTask = null;
            }

            @Override
            public void onFailure() {
                view.onItemAdd();
                view.onPlay();
                String extra = AppUtils.getResString(StringIds2.disconnect_failed);
                view.onNameSelected(extra);
                connectionTask = null;
            }

            @Override
            public void onError() {
                view.onItemAdd();
                view.onPlay();
                String extra = AppUtils.getResString(StringIds2.disconnect_error);
                view.onNameSelected(extra);
                connectionTask = null;
            }
        });
        // The field is assigned before close() starts, so a listener that fires during close()
        // still finds the field set and clears it.
        connectionTask.close();
    }


    public void release() {
    }


    @Override
    public void onPause() {

        // Disconnects first, then navigates back to scanning and finishes the activity.
        App.getInstance().getDeviceConnectionManager().disconnect();
        deviceController.navigateBackToScan();
        deviceController.finishCurrentActivity();

    }


    /**
     * The failure hint is set before the connection state is refreshed.
     */
    public void onStart() {

        showConnectionFailure();
        refreshConnection();
    }

    /**
     * A missing or non-physical device goes back to scanning. A dongle-operated Bluetooth device
     * asks for a retry, any other Bluetooth device loads, NFC opens, and any other type does
     * nothing.
     */
    public void onConnectivityChanged() {
        CallenexDeviceDescription device = currentDevice();
        if (device == null) {
            deviceController.navigateBackToScan();
            return;
        }
        if (!device.isPhysicalDevice()) {
            deviceController.navigateBackToScan();
            return;
        }

        if (device.getConnectivityType() == CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH) {

            if (device.isDongleOperatedDevice()) {

                view.askRetry();
            } else {

                view.onLoad();
            }
        } else if (device.getConnectivityType() == CallenexDeviceDescription.DeviceConnectivityType.NFC) {

            view.onOpen();
        }

    }



    /**
     * Like onPause, but the activity is not finished.
     */
    @Override
    public void onRefresh() {
        App.getInstance().getDeviceConnectionManager().disconnect();
        deviceController.navigateBackToScan();
    }

    @Override
    public void onDestroy() {
        CallenexDeviceDescription device = currentDevice();


        CallenexDeviceDescription.DeviceConnectivityType connType = null;
        if (device != null) {
            connType = device.getConnectivityType();
        }

        // When no device is associated, connType stays null and requireNonNull throws
        // NullPointerException, so the default branch is reached only for a non-null type other
        // than Bluetooth or NFC.
        switch (Objects.requireNonNull(connType)) {
            case BLUETOOTH: {
                finishWirelessCheck(device);
                break;
            }
            case NFC: {
                handleNfcEnd(device);
                break;
            }
            default:
                throw new RuntimeException("end commissioning can not be processed on null device!");
        }
    }





}
