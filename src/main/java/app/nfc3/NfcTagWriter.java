/*
 * Writes a configuration record to an NFC tag and reports every outcome to an NfcWriteCallback.
 * startNfc checks NFC availability, then registers a reader-mode listener through the shared
 * NfcManager. When a tag is read, the listener vibrates, can trim the record down to TLVs the tag
 * lacks, picks the record to send and starts the write. Write and readback results return through
 * NfcTagWriteListener, which holds the writer weakly; a verified write, or an accepted one when
 * finishOnSuccess is false, vibrates longer, uploads a cloud backup if associated and no save is
 * running, and calls onWriteFinished.
 */
package app.nfc3;

import app.config.save.CloudBackupUploader;
import app.device.util.DeviceDataUtils;
import logging.Logger;
import errors.NfcErrorType;
import app.nfc.NfcValueHandler;
import app.nfc.config.ConfigRecordBuilder;
import app.nfc.config.ConfigSnapshot;
import app.nfc.config.ConfigTarget;
import app.nfc.config.NdefConfigRecord;
import app.nfc.config.RecordInfo;
import app.nfc.config.ResourceTable;
import app.nfc.config.Tlv;
import app.nfc.config.TlvLength;
import app.nfc.config.TlvType;
import app.nfc.config.TransferDirection;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.nfc.PendingNfcWriteOperationException;
import com.callenex.mytoollib.models.device.ConfigSaveTask;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.NotImplementedException;

public class NfcTagWriter {
    // Initialization parameters
    private WeakReference activityRef;
    /**
     * True only through the ConfigSaveTask constructor; enables the backup upload after a finished
     * write.
     */
    private boolean associated;
    private NfcManager nfcController;
    private NfcWriteCallback callback;

    /**
     * Set by every public constructor; decides whether the record is built from configToSave or
     * sent as given.
     */
    private WriteMode writeMode;

    // NFC related parameters
    private ConfigSaveTask configToSave;
    private NdefConfigRecord writeMessage;
    /**
     * Takes effect only in direct-record mode, where it trims the record against the tag contents
     * before writing.
     */
    private boolean validateOnWrite = false;
    /**
     * When false, the write finishes as soon as the tag accepts it, without waiting for readback.
     */
    private boolean finishOnSuccess = true;
    /**
     * Kept so stopNfcListening can remove the same listener.
     */
    private NfcWrapper.TagListener listener;


    public NfcTagWriter(WeakReference activityRef, ConfigSaveTask configToSave, boolean associated, NfcTagWriter.NfcWriteCallback callback) {
        this(activityRef, associated, callback);
        this.configToSave = configToSave;
        this.writeMode = WriteMode.USE_CONFIG_SAVE_TASK;
    }

    public NfcTagWriter(WeakReference activityRef, NdefConfigRecord writeMessage, NfcTagWriter.NfcWriteCallback callback) {
        this(activityRef, false, callback);
        this.writeMessage = writeMessage;
        this.writeMode = WriteMode.USE_DIRECT_NDEF_RECORD;
    }

    /**
     * Unboxing a null validateOnWrite throws NullPointerException.
     */
    public NfcTagWriter(WeakReference activityRef, NdefConfigRecord writeMessage, NfcTagWriter.NfcWriteCallback callback, Boolean validateOnWrite) {
        this(activityRef, false, callback);
        this.writeMessage = writeMessage;
        this.writeMode = WriteMode.USE_DIRECT_NDEF_RECORD;
        this.validateOnWrite = validateOnWrite;
    }

    private NfcTagWriter(WeakReference activityRef, boolean associated, NfcTagWriter.NfcWriteCallback callback) {
        this.activityRef = activityRef;
        this.associated = associated;
        this.callback = callback;

        // The shared NfcManager from the app instance, used for every NFC call.
        this.nfcController = App.getInstance().getNfcManager();
    }

    private void attachTagListener() {
        this.listener = new NfcWrapper.TagListener() {
            @Override
            public void onDirectionMismatch() {

            }

            @Override
            public void onNoPower() {
                // Lost power is reported as an unexpected error.
                callback.onUnexpectedError();
            }

            @Override
            public void onReadIoError() {
                // Read I/O errors count as cancellation.
                callback.onCancelled();
            }

            @Override
            public void onReadSuccess(ConfigSnapshot info) {
                vibrateShort();

                if (validateOnWrite && writeMode == WriteMode.USE_DIRECT_NDEF_RECORD) {
                    // Throws if the tag's text lacks "Status:" or is too short; the exception
                    // leaves this callback before launchWrite runs.
                    byte[] deviceName = extractDeviceName(info.getDeviceDescription());

                    // The name is always 32 bytes, since extractDeviceName returns a fixed-length
                    // slice.
                    Tlv deviceNameTlv = new Tlv(TlvType.fromTag((byte) 0xC2), new TlvLength(deviceName.length), deviceName);
                    Set tagTlvs = info.getRecord().getTlvs();
                    // Adding the name to the tag's set makes an equal name TLV in the write record
                    // count as already present.
                    tagTlvs.add(deviceNameTlv);
                    Set writeTlvs = writeMessage.getTlvs();

                    ConfigRecordBuilder builder = new ConfigRecordBuilder();
                    builder.setRecordInfo(new RecordInfo(false, TransferDirection.APP_TO_EMBEDDED));
                    builder.setTarget(ConfigTarget.CMI4190);

                    // Only TLVs that the tag does not already hold are written
                    for (Object wTlv : writeTlvs) {
                        boolean add = true;
                        for (Object tTlv : tagTlvs) {
                            // Compared with Tlv.equals; one match among the tag TLVs is enough to
                            // skip a write TLV.
                            if (((Tlv)wTlv).equals((Tlv)tTlv)) add = false;
                        }
                        if (add) builder.addTlv((Tlv) wTlv);
                    }

                    NdefConfigRecord newWriteMessage = builder.build();
                    // Replaces the stored record, so a later read on this writer compares against
                    // the trimmed one; if every TLV matched, the new record holds none.
                    writeMessage = newWriteMessage;
                }

                // Runs after every successful read, whether or not the record was trimmed.
                launchWrite();
            }

            @Override
            public void onReadFailed() {
                // A failed read is reported as a write timeout.
                callback.onError(NfcErrorType.TAG_WRITE_TIMEOUT);
            }

            @Override
            public void onReadError() {
                callback.onError(NfcErrorType.TAG_VALIDATE_UNEXPECTED_ERROR);
            }

            @Override
            public void onTagDetected() {

                // Detecting a tag already reports initial write success, before any write starts.
                callback.onInitialWriteSuccess();
            }
        };
        // Enables reader mode on the activity held by the weak reference.
        this.nfcController.resumeListening((Activity) activityRef.get(), listener);
    }

    private NdefConfigRecord buildPayload(ConfigSaveTask conf) {
        // Needs a connected device whose value handler is an NfcValueHandler; getDeviceDescription
        // returns null when no device is associated.
        NfcValueHandler nfcValueHandler = (NfcValueHandler) this.getDeviceDescription().getDeviceValueHandler();
        return nfcValueHandler.buildWriteConfig(conf.getValuesToSave());
    }

    private CallenexDeviceDescription getDeviceDescription() {
        CallenexDeviceDescription description;
        try {
            description = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            description = null;
        }

        return description;

    }

    /**
     * Example: with "Status:" at index 10, the name runs from 10 + 7 + 66 = 83 up to 115, so the
     * payload needs at least 115 bytes; otherwise a RuntimeException is thrown.
     */
    private byte[] extractDeviceName(ResourceTable resources) {
        final String STATUS_SUBSTRING = "Status:";
        // Verify status substring is in the record
        byte[] ndefRecordPayload = resources.getBytes();
        byte[] searchString = STATUS_SUBSTRING.getBytes(StandardCharsets.UTF_8);
        // -1 means the marker is absent.
        int statusIndex = DeviceDataUtils.indexOfSubarray(ndefRecordPayload, searchString);

        if (statusIndex == -1) {
            Logger.error("No 'Status:' substring found in text record payload. Cannot calculate the index offset for text record 2!");
            throw new RuntimeException("No 'Status:' substring found in text record payload. Cannot calculate the index offset for text record 2!");
        }

        // Verify that we have enough bytes to extract the device name
        final int DEVICE_NAME_LENGTH = 32;
        final int DEVICE_NAME_OFFSET = 66;
        final int byteLength = statusIndex + searchString.length + DEVICE_NAME_OFFSET + DEVICE_NAME_LENGTH;
        if (ndefRecordPayload.length < byteLength) {
            Logger.error("Error parsing device name from NFC text record. Not enough bytes available! Needed %d bytes, actual length %d", byteLength, ndefRecordPayload.length);
            throw new RuntimeException("Error parsing device name from NFC text record. Not enough bytes available!");
        }

        Logger.debug("Textrecord payload %s", ndefRecordPayload);

        int deviceNameStart = statusIndex + searchString.length + DEVICE_NAME_OFFSET;
        int deviceNameEnd = deviceNameStart + DEVICE_NAME_LENGTH;
        return ArrayUtils.subarray(ndefRecordPayload, deviceNameStart, deviceNameEnd);
    }

    private NdefConfigRecord selectWriteMessage() {
        NdefConfigRecord message = null;

        // Every public constructor sets writeMode, so the default only catches a mode that has no
        // case here.
        switch (this.writeMode) {
            case USE_CONFIG_SAVE_TASK:
                // Built at write time from the connected device's value handler.
                message = buildPayload(this.configToSave);
                break;
            case USE_DIRECT_NDEF_RECORD:
                message = this.writeMessage;
                break;
            default:
                throw new NotImplementedException("Unsupported write mode!");
        }

        return message;
    }

    private void finishTagWrite() {
        // The backup upload comes before onWriteFinished.
        if (this.associated) this.saveConfigToDevice();

        this.callback.onWriteFinished();
    }

    private void registerNfcCallbacks() {
        nfcController.checkNfcAvailability(new NfcManager.NfcAvailabilityCallback() {
            @Override
            public void onNfcUnavailable() {
                callback.onNfcUnavailable();
            }

            @Override
            public void onNfcDisabled() {
                callback.onNfcDisabled();
            }

            @Override
            public void onNfcReady() {
                callback.onNfcReady();
            }
        });
    }

    private void saveConfigToDevice() {
        // No upload while the config save session is not ready.
        if (this.isSaveInProgress()) return;

        new CloudBackupUploader().uploadBackup(this.getDeviceDescription());
    }

    private void launchWrite() {
        try {
            NdefConfigRecord writeMessage = selectWriteMessage();
            // A new listener for each write, each holding this writer weakly.
            nfcController.writeTag(new NfcTagWriteListener(this), writeMessage);
        } catch (PendingNfcWriteOperationException e) {
            // The attempt is only logged; the callback is not told.
            Logger.warn(e, "Write operation already pending, can't launch a new one");
        }
    }

    private void vibrateShort() {
        Vibrator v = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        // Android vibration pattern: no delay, then 100 ms on; -1 turns off repeating.
        long pattern[] = {0, 100};
        v.vibrate(pattern, -1);
    }

    private void vibrateLong() {
        Vibrator v = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        // 500 ms on, 50 ms off, 100 ms on, played once.
        long pattern[] = {0, 500, 50, 100};
        v.vibrate(pattern, -1);
    }

    //
    // Public methods
    //

    public void stopNfcListening() {
        // Through NfcManager this pauses the wrapper and removes the listener, then cancels any
        // pending read and write.
        this.nfcController.startListening((Activity) this.activityRef.get(), this.listener);
        this.nfcController.pauseNfc();
        this.nfcController.resumeNfc();
    }

    public boolean isSaveInProgress() {
        return !App.getInstance().getConfigSaveSession().isReady();
    }

    public void setFinishOnSuccess(boolean doFinish) {
        this.finishOnSuccess = doFinish;
    }

    public void startNfc() {
        // The availability check reports synchronously and, when NFC is ready, sets up the
        // wrapper's threads before the listener is attached.
        registerNfcCallbacks();
        attachTagListener();
    }

    //
    // Inner implementation classes
    //

    public interface NfcWriteCallback extends NfcManager.NfcAvailabilityCallback {
        /**
         * Sent from onTagDetected, when a tag is found and before writing.
         */
        void onInitialWriteSuccess();
        void onCancelled();
        void onWriteFinished();
        void onUnexpectedError();
        void onError(NfcErrorType nfcErrorType);
    }

    private enum WriteMode {
        USE_CONFIG_SAVE_TASK,
        USE_DIRECT_NDEF_RECORD,
    }

    /**
     * Static and holding the writer weakly, so a pending write does not keep it alive; each
     * callback does nothing once the writer is gone.
     */
    private static class NfcTagWriteListener implements NfcWrapper.WriteCallback {
        WeakReference owner;

        NfcTagWriteListener(NfcTagWriter nfcTagWrite) {
            this.owner = new WeakReference(nfcTagWrite);
        }

        @Override
        public void onWriteFailed() {
            Logger.error("onTagValidateUnexpectedError()");

            NfcTagWriter writer = (NfcTagWriter) owner.get();
            if (writer != null)
                writer.callback.onError(NfcErrorType.TAG_VALIDATE_UNEXPECTED_ERROR);
        }

        /**
         * A readback timeout is reported as cancellation.
         */
        @Override
        public void onReadbackTimeout() {
            NfcTagWriter writer = (NfcTagWriter) owner.get();
            if (writer != null)
                writer.callback.onCancelled();
        }

        @Override
        public void onReadbackSuccess(ConfigSnapshot info) {
            Logger.debug("onTagWriteValidated()");
            // A verified readback always finishes the write, whatever finishOnSuccess says.
            this.finishWrite();
        }

        @Override
        public void onRetriesExhausted() {
            Logger.error("onTagWriteTimeout()");

            NfcTagWriter writer = (NfcTagWriter) owner.get();
            if (writer != null)
                writer.callback.onError(NfcErrorType.TAG_WRITE_TIMEOUT);
        }

        @Override
        public void onWriteSuccess() {
            Logger.debug("onInitialTagWriteSuccess()");

            NfcTagWriter writer = (NfcTagWriter) owner.get();
            if (writer != null) {
                // With finishOnSuccess true this does nothing, leaving the finish to readback
                // success.
                if (!writer.finishOnSuccess) {
                    this.finishWrite();
                    writer.stopNfcListening();
                }
            }
        }

        @Override
        public void onTlvMismatch(TlvType tlvType) {
            Logger.error("onTagValidateFailure()");

            NfcTagWriter writer = (NfcTagWriter) owner.get();
            // The mismatching TLV type is not passed on.
            if (writer != null)
                writer.callback.onError(NfcErrorType.TAG_VALIDATE_FAILURE);
        }

        @Override
        public void onReadbackRetry() {
            Logger.error("onTagValidateTimeout()");

            NfcTagWriter writer = (NfcTagWriter) owner.get();
            // Each readback retry is reported as a validate timeout error.
            if (writer != null)
                writer.callback.onError(NfcErrorType.TAG_VALIDATE_TIMEOUT);
        }

        private void finishWrite() {
            NfcTagWriter writer = (NfcTagWriter) owner.get();
            if (writer != null) {
                // Long vibration first, then the backup if associated, then onWriteFinished.
                writer.vibrateLong();
                writer.finishTagWrite();
            }
        }
    }
}
