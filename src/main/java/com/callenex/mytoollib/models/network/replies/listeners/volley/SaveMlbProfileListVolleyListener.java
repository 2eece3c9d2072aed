/*
 * Reports the result of saving an MLB profile list to a SaveMlbProfileListCallbackInterface. The
 * parent delivers a SaveMlbProfileListBackupReplyObject, which goes to onSuccess. A 422 failure
 * calls onValidationError, and any other failure calls onGenericFailure.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.SaveMlbProfileListCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.SaveMlbProfileListBackupReplyObject;

import org.springframework.http.HttpStatus;

public class SaveMlbProfileListVolleyListener extends DelayableVolleyRequestListener<SaveMlbProfileListBackupReplyObject> {

    private SaveMlbProfileListCallbackInterface callbackListener;

    public SaveMlbProfileListVolleyListener(SaveMlbProfileListCallbackInterface callbackListener) {
        // Sets the parent's minimum callback delay to zero.
        setMinimumCallbackDelay(0);

        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(SaveMlbProfileListBackupReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // A null statusCode throws NullPointerException here. For example, a 422 status reaches
        // onValidationError and a 500 status reaches onGenericFailure.
        switch (statusCode) {
            case UNPROCESSABLE_ENTITY:
                callbackListener.onValidationError();
                break;

            default:
                onGenericFailureFired();
                break;
        }
    }
}
