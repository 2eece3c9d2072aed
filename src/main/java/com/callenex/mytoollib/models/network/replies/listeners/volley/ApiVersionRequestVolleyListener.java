/*
 * Adapts the listener's fired events to one ApiVersionRequestCallbackInterface, so that the
 * callback sees only two outcomes: the parsed ApiVersionReplyObject, or a failure with no detail.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.ApiVersionRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ApiVersionReplyObject;

import org.springframework.http.HttpStatus;

/**
 * Relays the API version reply to the callback; every failure is a generic one.
 */
public class ApiVersionRequestVolleyListener extends DelayableVolleyRequestListener<ApiVersionReplyObject> {

    /**
     * Set once in the constructor; if it is null, each fired event throws a NullPointerException.
     */
    private ApiVersionRequestCallbackInterface callbackListener;

    public ApiVersionRequestVolleyListener(ApiVersionRequestCallbackInterface callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(ApiVersionReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // The VolleyError and the HTTP status are dropped, so the callback cannot tell an error
        // status from a network failure.
        onGenericFailureFired();
    }
}
