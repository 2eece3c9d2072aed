/*
 * Translates a login reply into specific outcomes on a LoginRequestCallbackInterface. A success
 * passes the LoginReplyObject to onSuccess. Failure statuses are mapped to separate causes: a bad
 * username, a bad password or a rate limit. Anything unmatched becomes a generic failure. No
 * minimum callback delay is set in this class.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.LoginRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.LoginReplyObject;

import org.springframework.http.HttpStatus;

public class LoginRequestVolleyListener extends DelayableVolleyRequestListener<LoginReplyObject> {

    private LoginRequestCallbackInterface callbackListener;

    public LoginRequestVolleyListener(LoginRequestCallbackInterface callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(LoginReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // The mapping depends only on statusCode, and a null value throws NullPointerException at
        // the switch.
        switch (statusCode) {
            // A 403 status is read as an unknown or invalid username, not as a general forbidden.
            case FORBIDDEN:
                callbackListener.onInvalidUsername();
                break;

            // A 503 status is treated as the login rate limit being reached.
            case SERVICE_UNAVAILABLE:
                callbackListener.onRateLimitReached();
                break;

            // A 406 status signals a wrong password.
            case NOT_ACCEPTABLE:
                callbackListener.onInvalidPassword();
                break;

            // Calls the callback directly instead of going through onGenericFailureFired, and both
            // paths end in the same onGenericFailure call.
            default:
                callbackListener.onGenericFailure();
                break;
        }
    }
}
