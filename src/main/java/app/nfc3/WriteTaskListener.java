/*
 * Maps ReadbackTask outcomes onto the caller's WriteCallback. A target mismatch becomes
 * onWriteFailed, an exhausted readback becomes onReadbackRetry, a passed readback becomes
 * onReadbackSuccess, and a values mismatch becomes onTlvMismatch with the written TLV's type.
 * These four are posted to the main thread and end the write through stopRetry.
 */
package app.nfc3;

import app.nfc.config.ConfigSnapshot;
import app.nfc.config.Tlv;

class WriteTaskListener implements NfcWrapper.ReadbackCallback {
    final NfcWrapper.WriteTask writeTask;

    WriteTaskListener(NfcWrapper.WriteTask writeTask) {
        this.writeTask = writeTask;
    }

    private void onRetryRequested() {
        writeTask.stopRetry();
        writeTask.callback.onReadbackRetry();
    }

    private void onTlvMismatchNotify(Tlv tlv) {
        writeTask.stopRetry();
        writeTask.callback.onTlvMismatch(tlv.getType());
    }

    private void onReadbackPassedNotify(ConfigSnapshot snapshot) {
        writeTask.stopRetry();
        writeTask.callback.onReadbackSuccess(snapshot);
    }

    private void onWriteSucceeded() {
        writeTask.stopRetry();
        writeTask.callback.onWriteFailed();
    }

    public void onTargetMismatch() {
        writeTask.wrapper.mainHandler.post(() -> onWriteSucceeded());
    }

    public void onReadbackExhausted() {
        writeTask.wrapper.mainHandler.post(() -> onRetryRequested());
    }

    public void onReadbackPassed(ConfigSnapshot snapshot) {
        writeTask.wrapper.mainHandler.post(() -> onReadbackPassedNotify(snapshot));
    }

    @Override
    public void onValuesMismatch(Tlv written, Tlv readBack) {
        writeTask.wrapper.mainHandler.post(() -> onTlvMismatchNotify(written));
    }

    @Override
    public void onReadbackRetry() {
        writeTask.callback.onReadbackTimeout();
    }
}
