/*
 * Maps each outcome of a password change request onto one method of the callback given at
 * construction. A reply object goes to onSuccess, two HTTP statuses get their own callbacks, and
 * every other failure ends in onGenericFailure. The listener keeps no state besides that callback,
 * so it only relays.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.ChangePasswordCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ChangePasswordReplyObject;

import org.springframework.http.HttpStatus;

/**
 * Relays password change replies. 404 Not Found means the user is unknown, 403 Forbidden that the token belongs to another user.
 */
public class ChangePasswordVolleyListener extends DelayableVolleyRequestListener<ChangePasswordReplyObject> {

    private ChangePasswordCallbackInterface callbackListener;

    public ChangePasswordVolleyListener(ChangePasswordCallbackInterface callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(ChangePasswordReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // A null status would make this switch throw a NullPointerException rather than reach the
        // default branch.
        switch (statusCode) {
            case NOT_FOUND:
                callbackListener.onInvalidUsername();
                break;

            case FORBIDDEN:
                callbackListener.onAuthUserMismatch();
                break;

            // Any other status, for example 500, goes through onGenericFailureFired, so all
            // generic failures share one path.
            default:
                onGenericFailureFired();
                break;
        }
    }
}
