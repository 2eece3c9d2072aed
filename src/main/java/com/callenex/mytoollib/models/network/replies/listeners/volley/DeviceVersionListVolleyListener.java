/*
 * Relays a device version list reply to the callback from the constructor, after setting the
 * minimum callback delay to zero. Every failed request, whatever its status, reaches
 * onGenericFailure through onGenericFailureFired.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.DeviceVersionListCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ListDeviceVersions.DeviceVersionListReplyObject;

import org.springframework.http.HttpStatus;

/**
 * Relays device version lists; every failure is a generic one.
 */
public class DeviceVersionListVolleyListener extends DelayableVolleyRequestListener<DeviceVersionListReplyObject> {

    private DeviceVersionListCallbackInterface callbackListener;

    public DeviceVersionListVolleyListener(DeviceVersionListCallbackInterface callbackListener) {
        // No minimum callback delay for this request.
        setMinimumCallbackDelay(0);

        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(DeviceVersionListReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // No status is examined, so 404 and 500 alike end in onGenericFailure, and a null
        // statusCode throws nothing here.
        onGenericFailureFired();
    }
}
