/*
 * Reads and writes a device configuration over NFC through an NDEF tag. Reader mode hands each new
 * tag to handleTag, which stores its Ndef and starts ReadRetry. All tag I/O runs one task at a
 * time on a single HandlerThread, and results are posted to the main thread. A read parses one
 * text record into key/value pairs and one config record, checks the transfer direction and a DR
 * key, and reports a ConfigSnapshot. A write (one at a time) retries on failure and then verifies
 * the tag through ReadbackTask. ReadRetry, ReadbackTask and WriteTask share the request handler
 * and the ndef field, so initThreads must have run first.
 */
package app.nfc3;

import app.nfc.config.ConfigSnapshot;
import app.nfc.config.NdefConfigRecord;
import app.nfc.config.RecordInfo;
import app.nfc.config.ResourceTable;
import app.nfc.config.Tlv;
import app.nfc.config.TlvType;
import app.nfc.config.TransferDirection;

import android.app.Activity;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.nfc.ElvacoConfigNdefRecordParseException;
import com.callenex.mytoollib.misc.exceptions.nfc.ElvacoCrcException;
import com.callenex.mytoollib.misc.exceptions.nfc.ElvacoHasNoPowerException;
import com.callenex.mytoollib.misc.exceptions.nfc.NfcTagConfigDirectionException;
import com.callenex.mytoollib.misc.exceptions.nfc.NfcTagWriteReadBackMismatchException;
import com.callenex.mytoollib.misc.exceptions.nfc.PendingNfcWriteOperationException;
import com.callenex.mytoollib.misc.exceptions.nfc.UnknownElvacoConfigTargetException;

import logging.Logger;
import app.strings.AppUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NfcWrapper {
    /**
     * Handler on the main looper; read results are posted through it, and the listener classes in
     * this package post through it too, which is why it is package-visible.
     */
    Handler mainHandler;
    /**
     * The single in-flight write; writeConfig refuses a new one while this is set, and only
     * stopRetry or cancelWrite clears it.
     */
    private WriteTask pendingWrite;
    private NfcAdapter adapter;
    private ReadRetry readRetry;
    private HandlerThread requestThread;
    private Handler requestHandler;
    private Tag currentTag;
    /**
     * Ndef view of the current tag, shared by reads and writes; each operation connects it and its
     * try-with-resources closes it again, which works because they all run one after another on
     * the request thread.
     */
    private Ndef ndef;
    /**
     * Compared by reference in handleTag, so a repeated callback with the same Tag object does not
     * restart reading.
     */
    private Tag lastTag = null;
    /**
     * Holds TagListener instances; the copy-on-write set gives each iteration a snapshot, so
     * listeners may be added or removed while another thread is notifying them.
     */
    Set listeners = new CopyOnWriteArraySet();
    /**
     * Lets enableReaderMode register reader mode only once until onPause resets it.
     */
    private boolean readerModeEnabled = false;
    public NfcWrapper() {
        adapter = NfcAdapter.getDefaultAdapter(App.getAppContext());
        // With no adapter, initThreads is skipped and the handlers and readRetry stay null.
        if(hasAdapter()) {
            initThreads();
        }
    }

    /**
     * Runs on the request thread and classifies records by TNF: a well-known record is parsed as
     * text, an unknown one as config, and others are ignored; a second record of either kind is an
     * error. It then requires a config record with the requested direction and a DR key, stores
     * device-to-app snapshots on the NFC manager and posts onReadSuccess. Each failure kind
     * reaches its own callback; only the IOException case is called directly on this thread rather
     * than posted.
     */
    private void readConfigFromTag(TransferDirection direction, TagListener callback) {
        // Closing the Ndef at the end of this block disconnects it, so the next read or write has
        // to connect again.
        try (Ndef ndef = this.ndef) {
            ndef.connect();
            NdefMessage ndefMessage = ndef.getNdefMessage();

            // getNdefMessage gives null for a tag with no message; throwing a RuntimeException
            // routes it to the onReadError path.
            if (ndefMessage == null) {
                Logger.error("NdefMessage == null, TAG was not ready to be read?");
                throw new RuntimeException("NdefMessage == null, TAG was not ready to be read?");
            }

            Logger.debug("--- Reading Tag %s ---", ndef);

            NdefRecord min;
            ResourceTable textRecord = null;
            NdefConfigRecord configRecord = null;
            NdefRecord[] records = ndefMessage.getRecords();
            int length = records.length;

            for (int i = 0; i < length; i++) {
                min = records[i];
                short max = min.getTnf();
                if(max == NdefRecord.TNF_WELL_KNOWN) {
                    if(textRecord != null) {
                        Logger.error("Expecting only 1 text record in NFC scan! Found more...");
                        throw new RuntimeException("Expecting max 1 text record!");
                    }

                    textRecord = parseTextRecord(min);
                } else if(max == NdefRecord.TNF_UNKNOWN) {
                    if(configRecord != null) {
                        Logger.error("Expecting only 1 conf record in NFC scan! Found more...");
                        throw new RuntimeException("Expecting max 1 conf record!");
                    }
                    // parseConfRecord returns null when the payload cannot be parsed, so such a
                    // record ends up reported as a missing config record below.
                    configRecord = parseConfRecord(min);
                }
            }

            if(configRecord == null) {
                Logger.error("Expecting a conf record, none found...");
                throw new RuntimeException("Expecting a confrecord!");
            }

            RecordInfo recordInfo = configRecord.getRecordInfo();
            TransferDirection transferDirection = recordInfo.getDirection();
            // Checked before the DR key, so a config with the wrong direction reports
            // onDirectionMismatch even when the text record would also signal no power.
            if(!transferDirection.equals(direction)) {
                Logger.error("NFC reply read, but it is for unexpected direction (Expected: %s, actual: %s). Device is not ready yet?", direction, transferDirection);
                throw new NfcTagConfigDirectionException("NFC reply read, but is for unexpected direction. Device not ready yet?");
            }

            // A missing text record and a text record without a DR key are treated alike: the
            // device is assumed unpowered and the caller gets onNoPower, not onReadError.
            String dataRate = textRecord == null ? null : textRecord.get("DR");
            if (dataRate == null) {
                throw new ElvacoHasNoPowerException("According to parsed text record, there is no data rate key detected! Assuming device has not powered on.");
            }

            ConfigSnapshot snapshot = new ConfigSnapshot(textRecord, configRecord);
            // Snapshots for any other direction are only handed to the callback, not stored as tag
            // info.
            if (transferDirection.equals(TransferDirection.EMBEDDED_TO_APP)) {
                App.getInstance().getNfcManager().setTagInfo(snapshot);
            }

            mainHandler.post(() -> notifySuccess(callback, snapshot));

        } catch (IOException e) {
            // Runs on the request thread, so the retry listeners schedule their next attempt
            // straight from here.
            callback.onReadIoError();
        } catch (NfcTagConfigDirectionException e) {
            // The retry listeners treat a direction mismatch as a device that is not ready yet and
            // try again.
            mainHandler.post(callback::onDirectionMismatch);
        }  catch (RuntimeException | FormatException ex) {
            Exception e = ex;
            mainHandler.post(() -> notifyReadError(e, callback));
        } catch(ElvacoHasNoPowerException e) {
            mainHandler.post(() -> { notifyNoPower(e, callback); });
        }
    }



    /**
     * Splits on any line break and each line on ':', keeping only the first two parts, so "a:b:c"
     * stores a=b; a line with no colon, or "k:" (split drops trailing empty strings), is skipped.
     * Keys and values are not trimmed.
     */
    private ResourceTable parseTextPayload(byte[] rawPayload, String payload) {
        String[] lines = payload.trim().split("\\R");
        ResourceTable resource = new ResourceTable(rawPayload);

        for(String line : lines) {
            String[] pair = line.split(":");
            if (pair.length >= 2) { // if line actually has a key:value
                String key = pair[0]; // read key
                String value = pair[1]; // read value
                resource.put(key, value); // add key:value
                Logger.debug("Key value pair found! %s: %s", key, value);
            }
        }
        return resource;
    }

    /**
     * Decodes an NDEF Text record payload laid out as status byte, language code, then the text
     * itself.
     */
    private ResourceTable parseTextRecord(NdefRecord ndefRecord) {
        /*
         * bit_7 defines encoding
         * bit_6 reserved for future use, must be 0
         * bit_5..0 length of IANA language code
         */
        ndefRecord.getId();
        byte[] payload = ndefRecord.getPayload();

        /*
         * payload[0] contains the "Status Byte Encodings" field.
         *
         * bit7 is the Text Encoding Field.
         *
         * if (Bit_7 == 0): The text is encoded in UTF-8 if (Bit_7 == 1):
         * The text is encoded in UTF16
         *
         * Bit_6 is reserved for future use and must be set to zero.
         *
         * Bits 5 to 0 are the length of the IANA language code.
         */


        boolean isUtf8 = ((payload[0] & 0200) == 0);

        // Get the Language Code
        int languageCodeLength = payload[0] & 0077;
        // 0200 and 0077 are octal masks (0x80 and 0x3F). Example: payload 02 'e' 'n' 'D' 'R' ':'
        // '5' has bit 7 clear, so it is UTF-8; the language code length is 2, giving "en" from
        // offsets 1 to 2; the text starts at offset 3 with length 7 - 1 - 2 = 4, giving "DR:5".
        String languageCode = new String(payload, 1, languageCodeLength, StandardCharsets.US_ASCII);
        // Java's UTF_16 charset reads big-endian when there is no byte-order mark; a language
        // length past the payload end throws here and surfaces as onReadError.
        String text = new String(payload, languageCodeLength + 1, payload.length - 1 - languageCodeLength, isUtf8 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16);
        Logger.debug("NdefRecord, lang: %s, payload: %s", languageCode, text);

        return parseTextPayload(payload, text);
    }

    /**
     * Parses the payload of an unknown-TNF record as the device config and logs its TLV types; any
     * of the three parse exceptions is logged and turned into a null return.
     */
    private NdefConfigRecord parseConfRecord(NdefRecord ndefRecord) {
        byte[] id = ndefRecord.getId();
        byte[] type = ndefRecord.getType();
        byte[] payload = ndefRecord.getPayload();
        Logger.debug("Elvaco record. Id: %s, Type: %s, Payload: %s", AppUtils.bytesToHex(id), AppUtils.bytesToHex(type), AppUtils.bytesToHex(payload));
        try {
            NdefConfigRecord configRecord = NdefConfigRecord.parse(payload);
            Iterator iterator = configRecord.getTlvs().iterator();
            while (iterator.hasNext()) {
                Logger.debug("TLV: %s", ((Tlv) iterator.next()).getType());
            }
            return configRecord;
        } catch (ElvacoConfigNdefRecordParseException | UnknownElvacoConfigTargetException | ElvacoCrcException e) {
           Logger.exception(e, "Could not parse Elvaco proprietary Ndef record");
           return null;
       }
    }

    /**
     * Replaces the tag's whole NDEF message with one TNF_UNKNOWN record that has an empty type and
     * id, so a text record on the tag is overwritten; the caller must already have connected the
     * Ndef.
     */
    private void writeConfRecord(Ndef ndef, NdefConfigRecord configRecord) throws FormatException, IOException {
        byte[] confPayload = configRecord.toBytes();
        Logger.debug("Writing elvaco record to NFC tag: %s", AppUtils.bytesToHex(confPayload));
        Logger.debug("Elvaco payload length: %s", confPayload.length);

        NdefRecord ndefRecord = new NdefRecord(NdefRecord.TNF_UNKNOWN, new byte[0], new byte[0], confPayload);
        NdefMessage ndefMessage = new NdefMessage(ndefRecord);
        Logger.debug("Full NFC payload: %s", AppUtils.bytesToHex(ndefMessage.toByteArray()));
        Logger.debug("Full NFC payload length: %s", ndefMessage.toByteArray().length);
        ndef.writeNdefMessage(ndefMessage);
    }
    /**
     * requestThread doubles as the flag that initThreads has run.
     */
    private void checkInitialized() {
        if(requestThread == null) {
            throw new RuntimeException("NfcWrapper not initialized!");
        }
    }

    /**
     * setTag must succeed before ReadRetry posts the first read, and listeners hear onTagDetected
     * only after that read is queued; a tag without Ndef throws in setTag, so neither step
     * happens.
     */
    private void onTagDiscovered(Tag tag) {
        this.setTag(tag);
        readRetry.start();
        for (TagListener listener : (CopyOnWriteArraySet<TagListener>) listeners) {
            try {
                listener.onTagDetected();
            } catch (Exception e) {
                Logger.exception(e, "Exception in listener");
            }
        }
    }

    private void handleTag(Tag tag) {
        // lastTag is updated only after onTagDiscovered returns, so a tag that failed in setTag is
        // not remembered and is tried again if it is delivered again.
        if (tag != null && tag != this.lastTag) {
            this.onTagDiscovered(tag);
            this.lastTag = tag;
        }
    }

    private static void notifySuccess(TagListener callback, ConfigSnapshot snapshot) {
        callback.onReadSuccess(snapshot);
    }

    private static void notifyReadError(Exception e, TagListener callback) {
        Logger.exception(e, "NFC read exception");
        callback.onReadError();
    }

    private static void notifyNoPower(ElvacoHasNoPowerException e, TagListener callback) {
        Logger.exception(e, "NFC device has no power exception");
        callback.onNoPower();
    }

    /**
     * Queues the read behind any queued write or read; the callback only gets this read's result
     * and is not added to the listeners set.
     */
    public void readConfig(TransferDirection direction, TagListener callback) {
        requestHandler.post(() -> {
            readConfigFromTag(direction, callback);
        });
    }

    public void removeListener(TagListener listener) {
        if(listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * cancelRead also empties the listeners set, so listeners must be added again to hear later
     * tag events; the new task then posts its first write attempt.
     */
    public void writeConfig(WriteCallback callback, NdefConfigRecord config) throws PendingNfcWriteOperationException {
        if(pendingWrite != null) {
            throw new PendingNfcWriteOperationException("Write operation already pending, wait previous to finish!");
        }

        cancelRead();
        cancelWrite();
        pendingWrite = new WriteTask(config, callback);
        pendingWrite.start();
    }

    public void setTag(Tag tag) {
        checkInitialized();

        // currentTag and ndef are assigned before the check, so after the exception ndef stays
        // null until a later tag arrives.
        currentTag = tag;
        ndef = Ndef.get(tag);
        if(ndef == null) {
            throw new RuntimeException("No Ndef information available");
        }
        Logger.debug("Tag tech list");
        String[] techList = tag.getTechList();
        int length = techList.length;

        for(int i = 0; i < length; ++i) {
            Logger.debug("Tech detected %s", techList[i]);
        }

    }

    public void addListener(TagListener listener) {
        if (listener == null) return;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes only the queued retryTask; a read that startRead has already posted to readConfig
     * still runs and reports. Every listener is dropped as well.
     */
    public void cancelRead() {
        if (readRetry == null) {
            return;
        }

        readRetry.cancelRetry();
        listeners.clear();
    }

    /**
     * Removes queued write attempts and a scheduled readback start, then frees the slot so
     * writeConfig can accept a new write.
     */
    public void cancelWrite() {
        if(pendingWrite == null) {
            return;
        }

        pendingWrite.cancel();
        pendingWrite = null;
    }

    /**
     * The listeners are cleared as well, so a resumed screen has to call enableReaderMode again
     * with its listener; resetting the flag lets that call register reader mode again.
     */
    public void onPause(Activity activity) {
        if(adapter != null) {
            adapter.disableReaderMode(activity);
        }
        readerModeEnabled = false;
        listeners.clear();
    }

    /**
     * Adds the listener on every call but registers reader mode only once until onPause. Reader
     * mode polls NFC-A, B and F without the platform sound, uses a 30000 ms presence-check delay,
     * and passes each tag to handleTag.
     */
    public void enableReaderMode(Activity activity, TagListener listener) {
        if(!hasAdapter()) {
            return;
        }

        addListener(listener);
        if(!readerModeEnabled) {
            Bundle extras = new Bundle();
            extras.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 30000);
            adapter.enableReaderMode(
                    activity, (tag) -> { handleTag(tag); }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS, extras);
            readerModeEnabled = true;
        }
    }

    /**
     * Safe to call more than once because requestThread guards it. The single looper thread runs
     * every read, write and retry in posting order.
     */
    public void initThreads() {
        if(requestThread != null) { return; }


        requestThread = new HandlerThread("NfcRequestThread");
        requestThread.start();
        requestHandler = new Handler(requestThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        readRetry = new ReadRetry();
    }

    /**
     * False both when there is no NFC hardware and when NFC is switched off.
     */
    public boolean isNfcEnabled() {
        if(!hasAdapter()) {
            return false;
        }
        return adapter.isEnabled();
    }

    public boolean hasAdapter() {
        return adapter != null;
    }

    /**
     * Outcomes of verifying a write by reading the tag back; WriteTaskListener implements it.
     */
    interface ReadbackCallback  {
        void onTargetMismatch();
        void onReadbackExhausted();
        void onReadbackPassed(ConfigSnapshot snapshot);
        void onValuesMismatch(Tlv written, Tlv readBack);
        void onReadbackRetry();
    }

    /**
     * Gets read outcomes, both in the listeners set and as the per-read callback given to
     * readConfig by the retry classes.
     */
    public interface TagListener {
        void onNoPower();
        void onReadIoError();
        void onReadSuccess(ConfigSnapshot snapshot);
        void onReadFailed();
        void onReadError();
        void onTagDetected();
        void onDirectionMismatch();
    }

    public interface WriteCallback {
        void onWriteFailed();
        void onReadbackTimeout();
        void onReadbackSuccess(ConfigSnapshot snapshot);
        void onRetriesExhausted();
        void onWriteSuccess();
        void onTlvMismatch(TlvType tlvType);
        void onReadbackRetry();
    }

    /**
     * Reads the tag back after a write and checks it against the written config. schedule must run
     * first, because it creates the retryTask that retryReadback posts again. With at most 10
     * retries 2050 ms apart, there are 11 reads, the last about 20.5 s after the first, before
     * onReadbackExhausted.
     */
    class ReadbackTask {
        final int maxRetries = 10;
        final long initialDelay = 50L;
        final long readbackDelay = 2050L;
        private NdefConfigRecord config;
        ReadbackCallback callback;
        private int retryCount = 0;
        private Runnable retryTask;

        public ReadbackTask(NdefConfigRecord config, ReadbackCallback callback) {
            this.config = config;
            this.callback = callback;
        }

        final void retryReadback() {
            if (retryCount < maxRetries) {
                retryCount++;
                requestHandler.postDelayed(retryTask, readbackDelay);
            } else {
                notifyExhausted();
            }
        }

        private void notifyExhausted() {
            callback.onReadbackExhausted();
        }

        private void startReadback() {
            readConfig(TransferDirection.EMBEDDED_TO_APP, new ReadbackListener(this));
        }

        /**
         * Checks in order: a config record is present, its target matches the written one, its
         * direction is device-to-app, and the connected device's value handler accepts the values.
         * A missing record or the wrong direction is retried. A different target, or any other
         * error from the handler, goes to onTargetMismatch with no retry. A value mismatch is
         * retried until retryCount reaches 10 and then reports the written and read-back TLVs
         * instead of onReadbackExhausted.
         */
        final void verifyReadback(ConfigSnapshot snapshot) {
            if (!snapshot.hasRecord()) {
                Logger.warn("Readback is missing a ConfRecord. Retrying...");
                retryReadback();
                return;
            }

            NdefConfigRecord readbackConfig = snapshot.getRecord();
            if (!(this.config.getTarget().equals(readbackConfig.getTarget()))) {
                Logger.warn("Readback config target type '%s' different from written one '%s'. Retrying...", readbackConfig.getTarget(), this.config.getTarget());
                callback.onTargetMismatch();
                return;
            }

            RecordInfo readInfo = readbackConfig.getRecordInfo();
            if (readInfo.getDirection() != TransferDirection.EMBEDDED_TO_APP) {
                Logger.warn("Readback config R/W direction is invalid. Expecting a message from D->A msg, but got %s", readInfo.getDirection());
                retryReadback();
                return;
            }

            try {
                App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().handleNfcReply(this.config, snapshot);
            } catch(NfcTagWriteReadBackMismatchException e) {
                Logger.warn("Written registers readback values mismatch. Retrying to give time to update data...");
                if (retryCount < maxRetries) {
                    retryReadback();
                } else {
                    callback.onValuesMismatch(e.getWritten(), e.getReadBack());
                }
                return;
            } catch (Exception ex) {
                Logger.report(ex);
                callback.onTargetMismatch();
                return;
            }

            callback.onReadbackPassed(snapshot);
        }

        /**
         * cancel can remove only this runnable, not a read that startReadback has already queued
         * through readConfig.
         */
        public void schedule(long delay) {
            retryTask = () -> startReadback();
            requestHandler.postDelayed(retryTask, delay);
        }

        public void cancel() {
            requestHandler.removeCallbacks(retryTask);
        }
    }

    /**
     * Repeats the device-to-app read after a tag is found. start posts the first read at once, and
     * ReadRetryListener calls onReadAttempt for each IO error or direction mismatch. With
     * maxAttempts 10 there are at most 10 reads, 2050 ms apart, and the 10th failure sends
     * onReadFailed to every listener instead of another retry.
     */
    class ReadRetry {
        // outer instance, used by the listener classes of this package
        final NfcWrapper wrapper = NfcWrapper.this;
        final int maxAttempts = 10;
        final long initialDelay = 50L;
        final long readDelay = 2050L;
        private int attempts = 0;
        Runnable retryTask;
        final void onReadAttempt() {
            ++attempts;
            if (attempts >= maxAttempts) {
                for (TagListener listener : (CopyOnWriteArraySet<TagListener>)listeners) {
                    try {
                        listener.onReadFailed();
                    } catch (Exception ex) {
                        Logger.exception(ex, "Exception in listener when firing NFC tag read failure.");
                    }
                }
                cancelRetry();
                retryTask = null;
            } else {
                requestHandler.postDelayed(retryTask, 2050L);
            }

        }

        private void startRead() {
            readConfig(TransferDirection.EMBEDDED_TO_APP, new ReadRetryListener(this));
        }
        public void cancelRetry() {
            requestHandler.removeCallbacks(retryTask);
        }

        /**
         * Removes an earlier scheduled retry first, so a new tag does not leave two retry chains
         * running, and resets the attempt count.
         */
        protected void start() {
            cancelRetry();
            this.attempts = 0;
            retryTask = () -> startRead();
            requestHandler.post(retryTask);
        }

        private ReadRetry() {
        }
    }

    /**
     * One write with retries. start posts attemptWrite, and any exception schedules another
     * attempt 3000 ms later, up to 15 retries (16 attempts, the last about 45 s after the first),
     * before onRetriesExhausted. A successful write posts onWriteSuccess and schedules a
     * ReadbackTask 2050 ms later, whose result WriteTaskListener turns into the final
     * WriteCallback.
     */
    class WriteTask {
        // outer instance, used by the listener classes of this package
        final NfcWrapper wrapper = NfcWrapper.this;
        final int maxRetries = 15;
        final long initialDelay = 50L;
        final long readbackDelay = 2050L;
        final long retryDelay = 3000L;
        private int retryCount = 0;
        private Runnable retryTask;
        private NdefConfigRecord config;
        WriteCallback callback;
        private ReadbackTask readback;
        private Date startTime;

        private void attemptWrite() {
            try {
                // Reads the wrapper's ndef when the attempt runs, so a tag seen between retries
                // gets the write; a null ndef throws and is retried like any other failure.
                try (Ndef ndef = NfcWrapper.this.ndef) {
                    ndef.connect();
                    Logger.debug("--- Writing to Tag %s ---", ndef);
                    writeConfRecord(ndef, this.config);
                    // onWriteSuccess only means the bytes were written; whether the device took
                    // them is reported later by the readback.
                    mainHandler.post(() -> {
                        notifyWriteSuccess();
                    });


                    readback = new ReadbackTask(this.config, new WriteTaskListener(this));
                    readback.schedule(readbackDelay);
                }
            } catch (IOException | FormatException e) {
                Logger.exception(e, "NFC write exception. Retrying");
                scheduleRetry();
            } catch(Exception e) {
                Logger.exception(e, "Some other exception. Retrying");
                scheduleRetry();
            }
        }

        private void scheduleRetry() {
            if (retryCount < maxRetries) {
                retryCount++;
                requestHandler.postDelayed(retryTask, retryDelay);
            } else {
                fail();
            }
        }

        private void notifyWriteSuccess() {
            callback.onWriteSuccess();
        }

        /**
         * Called on every final outcome; clearing pendingWrite lets writeConfig accept the next
         * write, and the elapsed time is measured from construction.
         */
        final void stopRetry() {
            requestHandler.removeCallbacks(retryTask);
            pendingWrite = null;
            long endTime = new Date().getTime();
            long duration = endTime - startTime.getTime();
            Logger.debug("WRITE ELAPSED TIME: %s", duration);
        }

        private void fail() {
            stopRetry();
            mainHandler.post(() -> notifyRetriesExhausted());
        }

        private void notifyRetriesExhausted() {
            callback.onRetriesExhausted();
        }

        /**
         * Leaves pendingWrite set; cancelWrite is what clears it.
         */
        public void cancel() {
            requestHandler.removeCallbacks(retryTask);
            if (readback != null) {
                readback.cancel();
            }
        }

        public void start() {
            retryTask = () -> attemptWrite();
            requestHandler.post(retryTask);
        }

        private WriteTask(NdefConfigRecord config, WriteCallback callback) {
            this.config = config;
            this.callback = callback;
            this.startTime = new Date();
        }
    }
}
