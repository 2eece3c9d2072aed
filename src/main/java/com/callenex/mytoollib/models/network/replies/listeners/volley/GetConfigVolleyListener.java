/*
 * Turns the result of a get-config request into calls on a GetConfigCallbackInterface. A success
 * passes the GetConfigReplyObject to onSuccess. A failure status of 403 calls onForbidden and 404
 * calls onNotFound. Any other status goes to the inherited onGenericFailure, while the generic
 * failure hook calls the callback's onGenericFailure.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.GetConfigCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.GetConfigReplyObject;

import org.springframework.http.HttpStatus;

public class GetConfigVolleyListener extends DelayableVolleyRequestListener<GetConfigReplyObject> {

    private GetConfigCallbackInterface callbackListener;

    public GetConfigVolleyListener(GetConfigCallbackInterface callbackListener) {
        // Most listeners in this package set zero, but this one asks the parent for a minimum
        // callback delay of 1000.
        setMinimumCallbackDelay(1000);

        this.callbackListener = callbackListener;
    }

    @Override
    public void onRequestSuccessFired(GetConfigReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // A null statusCode throws NullPointerException at this enum switch before any callback
        // runs.
        switch (statusCode) {
            case FORBIDDEN:
                callbackListener.onForbidden();
                break;

            case NOT_FOUND:
                callbackListener.onNotFound();
                break;

            default:
                // Calls the inherited onGenericFailure, not the onGenericFailureFired override
                // above, so this path reaches the callback through the parent class.
                onGenericFailure();
                break;
        }
    }
}
