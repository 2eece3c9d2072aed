/*
 * Owns the app's NfcWrapper and forwards availability checks, reader-mode listening, cancellation
 * and tag writes to it. It also holds a tag snapshot and a pending config save that other code
 * sets and reads. checkNfcAvailability reports the first failing condition, or sets up the
 * wrapper's threads and then reports ready.
 */
package app.nfc3;

import android.app.Activity;
import android.nfc.NfcAdapter;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.nfc.PendingNfcWriteOperationException;
import com.callenex.mytoollib.models.device.ConfigSaveTask;

import app.nfc.config.ConfigSnapshot;
import app.nfc.config.NdefConfigRecord;

public class NfcManager {

    private NfcWrapper nfcTagManager;
    private NfcAdapter nfcAdapter;

    /**
     * Both holders start null and change only through their setters.
     */
    private ConfigSaveTask configToSave;
    private ConfigSnapshot tagInfo;


    //
    // Constructor
    //

    public NfcManager() {
        // Create NFC manager instance
        nfcTagManager = new NfcWrapper();
    }


    public void pauseNfc() {
        // Cancels the wrapper's pending read.
        this.nfcTagManager.cancelRead();
    }

    public void resumeNfc() {
        // Cancels the wrapper's pending write.
        this.nfcTagManager.cancelWrite();
    }

    public void startListening(Activity activity, NfcWrapper.TagListener tagListener) {
        // Calls the wrapper's onPause with the activity, then removes the listener from it.
        this.nfcTagManager.onPause(activity);
        this.nfcTagManager.removeListener(tagListener);
    }

    public void resumeListening(Activity activity, NfcWrapper.TagListener tagListener) {
        this.nfcTagManager.enableReaderMode(activity, tagListener);
    }

    public ConfigSnapshot getTagInfo() {
        return tagInfo;
    }

    public ConfigSaveTask getConfig() {
        return configToSave;
    }

    public void checkNfcAvailability(NfcAvailabilityCallback availabilityCallback) {
        // Looked up again on every check.
        nfcAdapter = NfcAdapter.getDefaultAdapter(App.getAppContext());

        // Null means the device has no NFC adapter; the enabled state is checked only when an
        // adapter exists.
        if (nfcAdapter == null) {
            availabilityCallback.onNfcUnavailable();
        } else if (!nfcAdapter.isEnabled()) {
            availabilityCallback.onNfcDisabled();
        } else {
            // Threads are set up only in the ready case, before the callback fires.
            this.nfcTagManager.initThreads();
            availabilityCallback.onNfcReady();
        }
    }

    public boolean hasPendingWrite() {
        // Returns the wrapper's isNfcEnabled result.
        return this.nfcTagManager.isNfcEnabled();
    }

    public boolean isTagPresent() {
        // Returns the wrapper's hasAdapter result.
        return this.nfcTagManager.hasAdapter();
    }

    // 
    // Setters
    //

    public void setTagInfo(ConfigSnapshot tagInfo) {
        this.tagInfo = tagInfo;
    }

    public void setConfig(ConfigSaveTask configToSave) {
        this.configToSave = configToSave;
    }

    public void writeTag(NfcWrapper.WriteCallback callback, NdefConfigRecord ndefRecord) throws PendingNfcWriteOperationException {
        // Passes on the PendingNfcWriteOperationException the wrapper may throw.
        this.nfcTagManager.writeConfig(callback, ndefRecord);
    }

    public interface NfcAvailabilityCallback {
        void onNfcUnavailable();
        void onNfcDisabled();
        void onNfcReady();
    }
}
