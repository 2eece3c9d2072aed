/*
 * Passes the result of each ReadRetry read on to every TagListener in the wrapper's listeners set,
 * logging any exception a listener throws, and then steers the retry chain. IO errors and
 * direction mismatches count as a failed attempt and may lead to another read, while success, no
 * power, a read failure and a read error end the chain.
 */
package app.nfc3;

import app.nfc.config.ConfigSnapshot;
import logging.Logger;

import java.util.Iterator;

class ReadRetryListener implements NfcWrapper.TagListener {
    final NfcWrapper.ReadRetry readRetry;
    ReadRetryListener(NfcWrapper.ReadRetry readRetry) {
        this.readRetry = readRetry;
    }

    public void onNoPower() {
        Iterator iterator = readRetry.wrapper.listeners.iterator();

        while(iterator.hasNext()) {
            NfcWrapper.TagListener listener = (NfcWrapper.TagListener)iterator.next();

            try {
                listener.onNoPower();
            } catch (Exception ex) {
                Logger.exception(ex, "Exception in listener");
            }
        }

        readRetry.cancelRetry();
        readRetry.retryTask = null;
    }

    public void onTagDetected() {
        // Not implemented
    }

    public void onReadIoError() {
        Iterator iterator = readRetry.wrapper.listeners.iterator();

        while(iterator.hasNext()) {
            NfcWrapper.TagListener listener = (NfcWrapper.TagListener)iterator.next();

            try {
                listener.onReadIoError();
            } catch (Exception ex) {
                Logger.exception(ex, "Exception in listener");
            }
        }

        // Listeners hear every IO error, including ones that are then retried.
        readRetry.onReadAttempt();
    }

    public void onReadSuccess(ConfigSnapshot snapshot) {
        Iterator iterator = readRetry.wrapper.listeners.iterator();

        while(iterator.hasNext()) {
            NfcWrapper.TagListener listener = (NfcWrapper.TagListener)iterator.next();

            try {
                listener.onReadSuccess(snapshot);
            } catch (Exception ex) {
                Logger.exception(ex, "Exception in listener when firing NFC tag read success.");
            }
        }

        // Nothing is pending after a success, since a retry is only posted from onReadAttempt, so
        // the task reference is just dropped.
        readRetry.retryTask = null;
    }

    public void onReadFailed() {
        Iterator iterator = readRetry.wrapper.listeners.iterator();

        while(iterator.hasNext()) {
            NfcWrapper.TagListener listener = (NfcWrapper.TagListener)iterator.next();

            try {
                listener.onReadFailed();
            } catch (Exception ex) {
                Logger.exception(ex, "Exception in listener");
            }
        }

        readRetry.cancelRetry();
        readRetry.retryTask = null;
    }

    public void onReadError() {
        Iterator iterator = readRetry.wrapper.listeners.iterator();

        while(iterator.hasNext()) {
            NfcWrapper.TagListener listener = (NfcWrapper.TagListener)iterator.next();

            try {
                listener.onReadError();
            } catch (Exception ex) {
                Logger.exception(ex, "Exception in listener");
            }
        }

        readRetry.cancelRetry();
    }

    /**
     * Not forwarded to listeners; it only counts as an attempt.
     */
    public void onDirectionMismatch() {
        readRetry.onReadAttempt();
    }
}
