/*
 * Reports the outcome of a password reset request to a ResetPasswordCallbackInterface. A success
 * hands the ResetPasswordReplyObject to onSuccess. A 403 calls onForbidden and a 422 calls
 * onOnlyOneResetRequestAllowed. Any other status or generic failure calls onGenericFailure. No
 * minimum callback delay is set here.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.ResetPasswordCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ResetPasswordReplyObject;

import org.springframework.http.HttpStatus;

public class ResetPasswordVolleyListener extends DelayableVolleyRequestListener<ResetPasswordReplyObject> {

    private ResetPasswordCallbackInterface callbackListener;

    public ResetPasswordVolleyListener(ResetPasswordCallbackInterface callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(ResetPasswordReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // A null statusCode throws NullPointerException at this enum switch.
        switch (statusCode) {
            case FORBIDDEN:
                callbackListener.onForbidden();
                break;

            // A 422 status is reported as a repeated reset request, because only one reset request
            // is allowed.
            case UNPROCESSABLE_ENTITY:
                callbackListener.onOnlyOneResetRequestAllowed();
                break;

            default:
                onGenericFailureFired();
                break;
        }
    }
}
