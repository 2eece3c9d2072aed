/*
 * Forwards the reply to a config delete request to the callback held from construction. Unlike the
 * listeners that keep the base default, its constructor sets the minimum callback delay to zero.
 * Failures map 403 and 404 to their own callback methods and send every other status to the
 * generic failure path.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.DeleteConfigCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.DeleteConfigReplyObject;

import org.springframework.http.HttpStatus;

/**
 * Relays config delete replies. 403 Forbidden and 404 Not Found each get their own callback.
 */
public class DeleteConfigVolleyListener extends DelayableVolleyRequestListener<DeleteConfigReplyObject> {

    private DeleteConfigCallbackInterface callbackListener;

    public DeleteConfigVolleyListener(DeleteConfigCallbackInterface callbackListener) {
        // No minimum callback delay for this request.
        setMinimumCallbackDelay(0);

        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(DeleteConfigReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // As in the other listeners here, this switch needs a non-null statusCode, or it throws
        // NullPointerException.
        switch (statusCode) {
            case FORBIDDEN:
                callbackListener.onForbidden();
                break;

            case NOT_FOUND:
                callbackListener.onNotFound();
                break;

            default:
                onGenericFailureFired();
                break;
        }
    }
}
