/*
 * Hands the outcome of an account creation request to the callback passed in. Success passes the
 * reply object on unchanged. A failure is sorted by HTTP status into two named cases, and every
 * other status, such as 404 or 500, ends in the generic failure callback.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.CreateAccountCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.CreateAccountReplyObject;

import org.springframework.http.HttpStatus;

/**
 * Relays registration replies. 403 Forbidden means an unacceptable user name, 422 Unprocessable Entity one that is taken.
 */
public class CreateAccountVolleyListener extends DelayableVolleyRequestListener<CreateAccountReplyObject> {

    private CreateAccountCallbackInterface callbackListener;

    public CreateAccountVolleyListener(CreateAccountCallbackInterface callbackListener) {
        // setMinimumCallbackDelay is not called, so the base class default delay applies.
        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(CreateAccountReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // The choice rests on statusCode alone, and a null value throws NullPointerException at
        // this switch.
        switch (statusCode) {
            case FORBIDDEN:
                callbackListener.onInvalidUsername();
                break;

            case UNPROCESSABLE_ENTITY:
                callbackListener.onUsernameTaken();
                break;

            // For example, 400 Bad Request reaches here and calls onGenericFailure by way of
            // onGenericFailureFired.
            default:
                onGenericFailureFired();
                break;
        }
    }
}
