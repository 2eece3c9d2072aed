/*
 * Runs an NFC device connection behind the connection wait screen. onStart reads the tag info from
 * the NFC manager and opens a session for it, and stop cancels the attempt. The connection field
 * blocks a second attempt until cancelConnection clears it, which also pauses and resumes NFC.
 * When the session is ready and a view is attached, the presenter requests the device's profiles
 * and moves to the device screens. On a failure it marks the view failed, shows a message picked
 * by the failure reason, and cancels. Without tag info it leaves the screen.
 */
package nfc;

import app.nfc.config.ConfigSnapshot;

import com.callenex.mytoollib.activities.deviceManagement.deviceConnectionWait.nfc.NfcDeviceConnectionWaitActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import app.nfc3.NfcManager;

import app.connection.ConnectionStateListener;
import app.connection.FirmwareConnectionTask;

import app.failure2.DeviceValueLoadFailure;
import app.failure2.Failure;
import app.failure2.FirmwareInvalidVersionFailure;
import app.failure2.NfcValueLoadFailure;
import app.failure2.UnknownDeviceTypeFailure;
import app.failure2.VersionIncompatibleFailure;

import logging.Logger;
import app.mvp.MvpPresenter;

import app.status.ConnectionInfo;

public class NfcConnectionPresenter extends MvpPresenter {

    /**
     * Non-null from the moment a session is opened until cancelConnection runs;
     * startConnectionSequence checks it.
     */
    private FirmwareConnectionTask connection;

    /**
     * Starts with no connection; nothing is opened until onStart runs.
     */
    public NfcConnectionPresenter(){
    }

    /**
     * Makes the associated device the active device of the profile cache, which fetches the device's
     * slot profile list. If none is associated, it only logs and the cache stays as it was.
     */
    private void connectWithDescription() {
        try{
            CallenexDeviceDescription desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            App.getInstance().getMlbProfileCache().requestProfileBackup(desc);

        }catch (NotAssociatedWithDeviceException nae){
            Logger.warn("Not associated with a device?");
        }

    }

    private void startConnectionSequence(){
        // connection is set back to null only by cancelConnection(), so while one is in progress,
        // later calls only warn and return.
        if(connection != null){
            Logger.warn("Cannot startConnectionSequence(), one already in progress!");
            return;
        }

        Logger.debug("NFC: startConnectionSequence()");

        // Null tag info ends the attempt: returnToPreviousScreen cancels, which here only restarts
        // NFC because no connection is set, and then finishes the activity.
        ConfigSnapshot config = App.getInstance().getNfcManager().getTagInfo();
        if(config == null) {
            returnToPreviousScreen();
            return;
        }

        // The listener's callbacks read getView() on each call, so they act on whichever view is
        // attached when they fire; onStatus ignores progress updates.
        connection = App.getInstance().getDeviceConnectionManager().openSessionByIdentifier(config, new ConnectionStateListener() {
            @Override
            public void onStatus(ConnectionInfo info) {

            }

            @Override
            public void onReady() {
                // A ready event without a view is dropped, and the connection field stays set.
                if(getView() == null) return; //view not active yet
                connectWithDescription();
                // The configure screen opens over the device main screen, whose configure button
                // an NFC device does not show.
                getAppNavigator().openDeviceMainScreenAndFinish();
                getAppNavigator().openDeviceConfigure();

            }
            @Override
            public void onFailure(Failure real) {
                if(getView() == null) return; //view not active yet
                Logger.warn("NFC connection failure, reason %s", real.getReason().toString());

                if(getView() == null) return; //view not active yet
                // Every case casts the view to NfcDeviceConnectionWaitActivity, so only that
                // screen may host this presenter. Every case also marks the view FAILURE before
                // showing any message.
                switch (real.getReason()) {
                    case FIRMWARE_DISCOVERY_ERROR:
                        ((NfcDeviceConnectionWaitActivity)getView()).onConnectionStateChanged(ConnectionState.FAILURE);
                        ((NfcDeviceConnectionWaitActivity)getView()).showRetryMessage();
                        break;
                    case FIRMWARE_INVALID_VERSION_ERROR:
                        ((NfcDeviceConnectionWaitActivity)getView()).onConnectionStateChanged(ConnectionState.FAILURE);
                        // Reasons that carry details are cast to a matching failure subtype, here
                        // to read the CPU index and firmware version. The failure object must
                        // therefore match its reason, or the cast throws.
                        FirmwareInvalidVersionFailure failure = (FirmwareInvalidVersionFailure) real;
                        ((NfcDeviceConnectionWaitActivity)getView()).showFirmwareInfo(failure.getCpuIndex(), failure.getFirmwareVersion());
                        break;
                    case DEVICE_VALUE_LOAD_FAILURE:
                        ((NfcDeviceConnectionWaitActivity)getView()).onConnectionStateChanged(ConnectionState.FAILURE);
                        DeviceValueLoadFailure dvf = (DeviceValueLoadFailure) real;
                        ((NfcDeviceConnectionWaitActivity)getView()).showErrorCode(dvf.getValueId(), dvf.getValueIndex());
                        break;
                    case NFC_VALUE_LOAD_FAILURE:
                        ((NfcDeviceConnectionWaitActivity)getView()).onConnectionStateChanged(ConnectionState.FAILURE);
                        NfcValueLoadFailure nvf = (NfcValueLoadFailure) real;
                        ((NfcDeviceConnectionWaitActivity)getView()).showNfcTagId(nvf.getNfcDescription());
                        break;
                    case MODBUS_MAP_INIT_ERROR:
                        ((NfcDeviceConnectionWaitActivity)getView()).onConnectionStateChanged(ConnectionState.FAILURE);
                        ((NfcDeviceConnectionWaitActivity)getView()).showSetupHint();
                        break;
                    case MYTOOL_COMPATIBILITY_CHECK_FAILED:
                        ((NfcDeviceConnectionWaitActivity)getView()).onConnectionStateChanged(ConnectionState.FAILURE);
                        ((NfcDeviceConnectionWaitActivity)getView()).showTimeoutMessage();
                        break;
                    case MYTOOL_VERSION_NOT_COMPATIBLE:
                        ((NfcDeviceConnectionWaitActivity)getView()).onConnectionStateChanged(ConnectionState.FAILURE);
                        VersionIncompatibleFailure vif = (VersionIncompatibleFailure) real;
                        ((NfcDeviceConnectionWaitActivity)getView()).showLoadingDetails(vif);
                        break;
                    case LOW_VOLTAGE_ERROR:
                        ((NfcDeviceConnectionWaitActivity)getView()).onConnectionStateChanged(ConnectionState.FAILURE);
                        ((NfcDeviceConnectionWaitActivity)getView()).showNoResponseMessage();
                        break;
                    case UNKNOWN_DEVICE_TYPE:
                        // Here the failure is cast before the state change, so a mismatched object
                        // throws before the view is marked failed.
                        UnknownDeviceTypeFailure udt = (UnknownDeviceTypeFailure) real;
                        ((NfcDeviceConnectionWaitActivity)getView()).onConnectionStateChanged(ConnectionState.FAILURE);
                        ((NfcDeviceConnectionWaitActivity)getView()).showDeviceError(udt.getDeviceType());
                        break;
                    case UNKNOWN_DEVICE_VERSION:
                        ((NfcDeviceConnectionWaitActivity)getView()).onConnectionStateChanged(ConnectionState.FAILURE);
                        ((NfcDeviceConnectionWaitActivity)getView()).showPendingMessage();
                        break;
                    // Any other reason only marks failure and shows no message.
                    default:
                        ((NfcDeviceConnectionWaitActivity)getView()).onConnectionStateChanged(ConnectionState.FAILURE);
                        break;
                }

                // Runs for every failure that reached a view, clearing the field so a later
                // onStart can try again.
                cancelConnection();
            }
        });
    }

    private void cancelConnection() {
        // The running attempt is cancelled before the field is cleared.
        if(connection != null) connection.cancel();
        connection = null;
        NfcManager manager = App.getInstance().getNfcManager();
        // NFC is paused and then resumed on every call, even when no connection was open.
        manager.pauseNfc();
        manager.resumeNfc();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        Logger.debug("%s, onStart()", this.getClass().getSimpleName());
        // Each start tries to connect; the guard turns a call made during a running attempt into a
        // warning.
        startConnectionSequence();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {
        Logger.debug("%s, onStop()", this.getClass().getSimpleName());
        // Cancels the attempt and clears the field, so a later onStart reconnects.
        cancelConnection();
    }

    @Override
    public void destroy() {

    }

    public void returnToPreviousScreen() {
        // Cancels and clears the connection before the activity is finished.
        cancelConnection();

        getAppNavigator().finishCurrentActivity();
    }
}
