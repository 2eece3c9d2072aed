/*
 * Routes the result of saving a configuration backup to a SaveConfigBackupCallbackInterface. A
 * success passes the SaveConfigBackupReplyObject to onSuccess. A 422 status becomes
 * onValidationError, and every other failure is reported through onGenericFailure.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.SaveConfigBackupCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.SaveConfigBackupReplyObject;

import org.springframework.http.HttpStatus;

public class SaveConfigBackupVolleyListener extends DelayableVolleyRequestListener<SaveConfigBackupReplyObject> {

    private SaveConfigBackupCallbackInterface callbackListener;

    public SaveConfigBackupVolleyListener(SaveConfigBackupCallbackInterface callbackListener) {
        // Sets the parent's minimum callback delay to zero.
        setMinimumCallbackDelay(0);

        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(SaveConfigBackupReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // The choice rests on statusCode alone, and a null value throws NullPointerException here.
        switch (statusCode) {
            case UNPROCESSABLE_ENTITY:
                callbackListener.onValidationError();
                break;

            // Even a 403 status ends here, because this listener has no forbidden branch.
            default:
                onGenericFailureFired();
                break;
        }
    }
}
