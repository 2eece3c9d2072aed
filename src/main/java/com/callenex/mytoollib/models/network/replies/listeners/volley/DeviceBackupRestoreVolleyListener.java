/*
 * Forwards a device backup restore reply to the callback from the constructor, keeping the base
 * default delay. Success passes the reply object through unchanged. The failure override tells no
 * error or status apart and always takes the generic failure path.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.DeviceBackupRestoreCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.deviceBackupRestore.DeviceBackupRestoreReplyObject;

import org.springframework.http.HttpStatus;

/**
 * Relays device backup lists; every failure is a generic one.
 */
public class DeviceBackupRestoreVolleyListener extends DelayableVolleyRequestListener<DeviceBackupRestoreReplyObject> {

    private DeviceBackupRestoreCallbackInterface callbackListener;

    public DeviceBackupRestoreVolleyListener(DeviceBackupRestoreCallbackInterface callbackListener) {
        // setMinimumCallbackDelay is not called, so the base class default delay applies.
        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(DeviceBackupRestoreReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // Going through onGenericFailureFired means a subclass override of that method covers
        // every failed request. statusCode is never read here, so null causes no exception.
        onGenericFailureFired();
    }
}
