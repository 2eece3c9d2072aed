/*
 * Forwards the reply to a request for a backed-up MLB profile list to a
 * GetMlbProfileListBackupCallbackInterface. A success passes the
 * GetMlbProfileListBackupReplyObject to onSuccess. Every kind of failure collapses into the
 * callback's onGenericFailure, with no status-specific branches.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.GetMlbProfileListBackupCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.GetMlbProfileListBackupReplyObject;

import org.springframework.http.HttpStatus;

public class GetMlbProfileListBackupVolleyListener extends DelayableVolleyRequestListener<GetMlbProfileListBackupReplyObject> {

    private GetMlbProfileListBackupCallbackInterface callbackListener;

    public GetMlbProfileListBackupVolleyListener(GetMlbProfileListBackupCallbackInterface callbackListener) {
        // Sets the parent's minimum callback delay to zero.
        setMinimumCallbackDelay(0);

        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(GetMlbProfileListBackupReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // Reads neither the error nor statusCode, so every failure status, including null, is
        // reported as a generic failure.
        onGenericFailureFired();
    }
}
