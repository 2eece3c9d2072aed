/*
 * Standalone download callback that reports raw bytes on success, a bare failure, and fractional
 * progress updates.
 */
package com.callenex.mytoollib.models.network.callbacks;

public interface FileDownloadCallbackInterface {
    void onSuccess(byte[] data);
    void onFailure();
    void onPartialProgress(float fraction);
}
