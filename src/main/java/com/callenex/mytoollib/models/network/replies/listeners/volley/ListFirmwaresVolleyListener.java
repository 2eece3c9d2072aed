/*
 * Delivers the outcome of a list-firmwares request to a ListFirmwaresCallbackInterface. A success
 * hands the ListFirmwaresReplyObject to onSuccess. A 403 failure calls onForbidden, and every
 * other status or generic failure calls onGenericFailure.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.ListFirmwaresCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ListFirmwares.ListFirmwaresReplyObject;

import org.springframework.http.HttpStatus;

public class ListFirmwaresVolleyListener extends DelayableVolleyRequestListener<ListFirmwaresReplyObject> {

    private ListFirmwaresCallbackInterface callbackListener;

    public ListFirmwaresVolleyListener(ListFirmwaresCallbackInterface callbackListener) {
        // There is no setMinimumCallbackDelay call, so the delay stays at whatever
        // DelayableVolleyRequestListener starts with.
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
        // The choice rests on statusCode alone. If statusCode is null, this switch throws
        // NullPointerException.
        switch (statusCode) {
            case FORBIDDEN:
                callbackListener.onForbidden();
                break;

            default:
                onGenericFailureFired();
                break;
        }
    }
}
