/*
 * Turns the result of one readback read into ReadbackTask steps: a successful read is verified; IO
 * errors, read errors and direction mismatches retry; a read failure ends as exhausted; no-power
 * and tag-detected events do nothing.
 */
package app.nfc3;

import app.nfc.config.ConfigSnapshot;

class ReadbackListener implements NfcWrapper.TagListener {
    final NfcWrapper.ReadbackTask readbackTask;

    ReadbackListener(NfcWrapper.ReadbackTask readbackTask) {
        this.readbackTask = readbackTask;
    }

    public void onNoPower() {
        // Not implemented
    }

    public void onTagDetected() {
        // Not implemented
    }

    public void onReadIoError() {
        // Runs on the request thread, where readConfigFromTag reports IO errors.
        readbackTask.callback.onReadbackRetry();
        readbackTask.retryReadback();
    }

    public void onReadSuccess(ConfigSnapshot snapshot) {
        readbackTask.verifyReadback(snapshot);
    }

    public void onReadFailed() {
        readbackTask.callback.onReadbackExhausted();
    }

    public void onReadError() {
        readbackTask.retryReadback();
    }

    public void onDirectionMismatch() {
        readbackTask.retryReadback();
    }
}
