/*
 * Runs the NFC tag-write screen: onCreate takes the app's NFC manager, onResume starts a tag
 * writer with its config, and pause stops that writer and drops it. Writer callbacks drive the
 * view (ready, started, completed, failed, error dialogs) and navigation. A finished write, and an
 * error when AppChecks.isAlwaysEnabled holds, also triggers an upload of the connected device's
 * profile list. The upload needs online mode, a device key parsed from the description's NFC text
 * record, and a login token; without any of these, no request is sent.
 */
package app.nfcwrite;

import app.nfc2.NfcScreenType;

import app.database.MlbProfileRepository;

import app.res.ids.StringIds2;

import app.nfc3.DeviceConfigParser;
import app.nfc3.NfcManager;
import app.nfc3.NfcTagWriter;

import app.mlb.MlbSlotManager;

import app.nfc.config.ResourceTable;

import app.strings.AppUtils;

import app.mvp.MvpPresenter;

import app.env.AppChecks;

import errors.NfcErrorType;

import logging.Logger;

import optional.OptionalValue;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.callenex.mytoollib.activities.deviceManagement.nfcWriteScreen.NfcWriteActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.NotLoggedInException;
import com.callenex.mytoollib.models.device.descriptions.NfcCallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.callbacks.SaveMlbProfileListCallbackInterface;
import com.callenex.mytoollib.models.network.replies.listeners.volley.SaveMlbProfileListVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.SaveMlbProfileListBackupReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.SaveMlbProfileListBackupRequest;

import java.lang.ref.WeakReference;
import java.util.List;

public class NfcWritePresenter extends MvpPresenter
{
    /**
     * Reader device of the Android device.
     */
    private NfcTagWriter nfcReader;
    
    /**
     * Holds the currently set NFC configuration.
     */
    private NfcManager nfcState;
    
    /**
     * Instantiates a NFC reader to read for tags.
     */
    private void startNfcReader()
    {
        // Keeps a single writer at a time; pause() clears it, so the next onResume can create a
        // fresh one.
        if (nfcReader != null)
        {
            return;
        }
        // The activity is held through a WeakReference. The writer takes the config that nfcState
        // holds at the moment it is created.
        nfcReader = new NfcTagWriter(new WeakReference<Activity>((Activity) getView()), nfcState.getConfig(), true, new NfcTagWriter.NfcWriteCallback() {
            
            @Override
            public void onCancelled()
            {
                ((NfcWriteActivity) getView()).onWriteFailed();
            }
            
            @Override
            public void onError(NfcErrorType tagErrorType)
            {
                // The backup runs before the error dialog, and only when this check is enabled.
                if (AppChecks.isAlwaysEnabled())
                {
                    backupMlbProfileList();
                }
                showNfcError(tagErrorType);
            }
            
            @Override
            public void onNfcDisabled()
            {
                // Opens the enable-NFC screen tagged with this screen type and finishes the
                // current one.
                getAppNavigator().launchNfcEnableAndFinish(NfcScreenType.NFC_WRITE_SCREEN);
            }
            
            @Override
            public void onWriteFinished()
            {
                // The backup goes to the app-wide request queue, so it is queued before this
                // activity finishes.
                backupMlbProfileList();
                getAppNavigator().finishCurrentActivity();
            }
            
            @Override
            public void onNfcUnavailable()
            {
                // This should never be called, here for sanity if something is wrong.
                throw new RuntimeException("NFC not supported, but we are accessing NFC functionality. This means we somehow got past the NFC scan screen. This shouldn't happen?");
            }
            
            @Override
            public void onInitialWriteSuccess()
            {
                ((NfcWriteActivity) getView()).onWriteCompleted();
            }
            
            @Override
            public void onNfcReady()
            {
                ((NfcWriteActivity) getView()).showWriteFragment();
            }
            
            @Override
            public void onUnexpectedError()
            {
                // For an unexpected error, the device vibrates, the view is told a write started,
                // and the screen closes.
                vibrateFeedback();
                ((NfcWriteActivity) getView()).onWriteStarted();
                getAppNavigator().finishCurrentActivity();
            }
        });
        nfcReader.startNfc();
    }
    
    private void vibrateFeedback()
    {
        // In the platform Vibrator pattern, the first value is the start delay and the rest
        // alternate on and off in milliseconds: three 100 ms pulses with 75 ms gaps. A repeat
        // index of -1 plays the pattern once.
        long[] pattern = new long[] { 0, 100, 75, 100, 75, 100 };
        
        Vibrator v = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(pattern, -1);
    }
    
    private void showNfcError(NfcErrorType tagErrorType)
    {
        // Only these four error types have messages; any other type throws.
        switch (tagErrorType)
        {
        case TAG_WRITE_TIMEOUT:
            // unable to connect to NFC tag within given time
            ((NfcWriteActivity) getView()).showErrorDialog(AppUtils.getResString(StringIds2.nfc_tag_write_timeout));
            break;
        case TAG_VALIDATE_TIMEOUT:
            // could not validate written NFC tag data because validation read timed out
            ((NfcWriteActivity) getView()).showErrorDialog(AppUtils.getResString(StringIds2.nfc_tag_validate_timeout));
            break;
        case TAG_VALIDATE_FAILURE:
            // failed to link written NFC tag entry to current device
            ((NfcWriteActivity) getView()).showErrorDialog(AppUtils.getResString(StringIds2.nfc_tag_validate_failure));
            break;
        case TAG_VALIDATE_UNEXPECTED_ERROR:
            // an unexpected error was encountered during the process of validating NFC tag
            ((NfcWriteActivity) getView()).showErrorDialog(AppUtils.getResString(StringIds2.nfc_tag_validate_unexpected_error));
            break;
        default:
        	throw new RuntimeException("Unhandled error type!");
        }
    }
    
    @Override
    public void onStart()
    {
        
    }
    
    @Override
    public void stop()
    {
        
    }

    public void goBack()
    {
        getAppNavigator().finishCurrentActivity();
    }
    
    @Override
    public void pause()
    {
        // Setting the field to null lets the next onResume build a fresh writer instead of
        // returning early.
        if (nfcReader == null)
        {
            return;
        }
        nfcReader.stopNfcListening();
        nfcReader = null;
    }
    
    /**
     * Backup the MLB device profile list to cloud storage.
     */
    private void backupMlbProfileList()
    {
        // In offline mode the method returns quietly without logging.
        if (isOfflineMode())
        {
            return;
        }
        //Store MLB device profiles to cloud storage
        try {
            CallenexDeviceDescription pdd = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            MlbProfileRepository profileRep = App.getInstance().getDatabaseManager().getMlbProfileRepository();
            MlbSlotManager slotMgr = new MlbSlotManager(pdd);
            // Pairs every slot device with its profile from the local repository; this list is
            // what gets uploaded.
            List attached = slotMgr.attachProfiles(slotMgr.getAllDevices(), profileRep);
            
            // The connected description is cast to the NFC type to read its text record, which the
            // device key is parsed from.
            NfcCallenexDeviceDescription td = (NfcCallenexDeviceDescription) pdd;
            ResourceTable table = td.getNfcTextRecord();
            DeviceConfigParser p = new DeviceConfigParser(table);
            OptionalValue<String> deviceKeyOpt = p.getDeText();
            // Without a key the method logs and returns, and no request is sent.
            if (deviceKeyOpt.isPresent() == false) {
                Logger.error("No device EUI available. MLB device list backup not saved.");
                return;
            }
            
            // requireToken runs while the arguments are built, so NotLoggedInException, caught
            // below, stops the request before it is queued.
            AbstractVolleyRequest<SaveMlbProfileListBackupReplyObject> vr = new SaveMlbProfileListBackupRequest(
                    App.getInstance().getAnalytics().requireToken(),
                    new SaveMlbProfileListVolleyListener(new MlbBackupCallback()),
                    attached,
                    pdd.getDeviceSerialNumber(),
                    deviceKeyOpt.get());
            
            App.getInstance().getRequestQueue().add(vr.buildRequest());
        }
        catch (NotAssociatedWithDeviceException e) {
            Logger.error("Not associated with a device. MLB device list backup not saved.");
        }
        catch (NotLoggedInException e) {
            Logger.error("Not logged in! MLB device list backup not saved.");
        }
        
    }
    
    /**
     * Each outcome is only logged; the user is not told whether the backup succeeded.
     */
    private class MlbBackupCallback implements SaveMlbProfileListCallbackInterface {
        
        @Override
        public void onSuccess(SaveMlbProfileListBackupReplyObject reply)
        {
            Logger.debug("MLB profile list backup storage succeeded!");
        }
        
        @Override
        public void onValidationError()
        {
            Logger.error("Validation error when storing MLB profile list backup");
        }
        
        @Override
        public void onGenericFailure()
        {
            Logger.error("Generic error when storing MLB profile list backup");
        }
    }
    
    @Override
    public void onCreate()
    {
        // Must run before onResume, which reads nfcState.
        this.nfcState = App.getInstance().getNfcManager();
    }
    
    @Override
    public void onResume()
    {
        // With no pending write, the enable screen is launched with finish, but startNfcReader
        // still runs afterwards in this same call.
        if (!nfcState.hasPendingWrite())
        {
            getAppNavigator().launchNfcEnableAndFinish(NfcScreenType.NFC_WRITE_SCREEN);
        }
        startNfcReader();
    }

    @Override
    public void destroy()
    {

    }
}
