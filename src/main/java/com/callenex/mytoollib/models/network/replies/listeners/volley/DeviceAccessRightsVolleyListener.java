/*
 * Passes the reply to a device access rights request on to the callback from the constructor,
 * keeping the base default callback delay. A successful reply goes to onSuccess as it is. A failed
 * one is routed by HTTP status: two statuses get their own callback methods, and all others fall
 * through to the generic failure.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.DeviceAccessRightsCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.deviceAccessRights.DeviceAccessRightsReplyObject;

import org.springframework.http.HttpStatus;

/**
 * Relays device access requests. 404 Not Found (result NO_DEVICE_WITH_SERIAL) and 409 Conflict (result OLD_REQUEST_EXISTS) get their own callbacks.
 */
public class DeviceAccessRightsVolleyListener extends DelayableVolleyRequestListener<DeviceAccessRightsReplyObject> {

    private DeviceAccessRightsCallbackInterface callbackListener;

    public DeviceAccessRightsVolleyListener(DeviceAccessRightsCallbackInterface callbackListener) {
        // setMinimumCallbackDelay is not called, so the base class default delay applies.
        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(DeviceAccessRightsReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // statusCode must be non-null, because switching on null throws NullPointerException.
        switch (statusCode) {
            case NOT_FOUND:
                callbackListener.onNoMatchingDeviceWithSerialFound();
                break;

            case CONFLICT:
                callbackListener.onPendingRequestAlreadyExists();
                break;

            // For example, 403 Forbidden has no case here, so it ends in onGenericFailure.
            default:
                onGenericFailureFired();
                break;
        }
    }
}
