/*
 * Passes the firmware list reply for a change log straight to the callback given at construction,
 * and folds every failed request into that callback's generic failure. Unlike the password
 * listener, it sets the inherited minimum callback delay to zero.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.FirmwareChangeLogCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ListFirmwares.ListFirmwaresReplyObject;

import org.springframework.http.HttpStatus;

/**
 * Relays the firmwares between two versions, whose release notes make the change log; every failure is a generic one.
 */
public class FirmwareChangeLogVolleyListener extends DelayableVolleyRequestListener<ListFirmwaresReplyObject> {

    private FirmwareChangeLogCallbackInterface callbackListener;

    public FirmwareChangeLogVolleyListener(FirmwareChangeLogCallbackInterface callbackListener) {
        setMinimumCallbackDelay(0);

        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(ListFirmwaresReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // The error and status are ignored, so a 404 and a 500 look the same to the callback.
        onGenericFailureFired();
    }
}
