/*
 * Relays the reply to a user info change request to the callback given at construction, which the
 * listener keeps for its whole life. Each of the three overrides forwards to one callback method.
 * The failure override picks that method from the HTTP status, and any status it does not match
 * goes through onGenericFailureFired.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.ChangeUserInfoRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ChangeUserInfoReplyObject;

import org.springframework.http.HttpStatus;

/**
 * Relays profile edit replies. 404 Not Found means the user is unknown, 403 Forbidden that the token belongs to another user.
 */
public class ChangeUserInfoVolleyListener extends DelayableVolleyRequestListener<ChangeUserInfoReplyObject> {

    private ChangeUserInfoRequestCallbackInterface callbackListener;

    public ChangeUserInfoVolleyListener(ChangeUserInfoRequestCallbackInterface callbackListener) {
        // setMinimumCallbackDelay is not called, so the base class default delay applies.
        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(ChangeUserInfoReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // statusCode must not be null, since switching on a null enum throws NullPointerException.
        switch (statusCode) {
            case NOT_FOUND:
                callbackListener.onInvalidUsername();
                break;

            case FORBIDDEN:
                callbackListener.onAuthUserMismatch();
                break;

            // Unmatched statuses go through onGenericFailureFired rather than straight to the
            // callback, so a subclass that overrides that method also covers them.
            default:
                onGenericFailureFired();
                break;
        }
    }
}
