/*
 * Delivers the result of saving a configuration to the cloud to a
 * SaveConfigMyCloudCallbackInterface. A success forwards the SaveConfigMyCloudReplyObject to
 * onSuccess. A 422 status calls onValidationError, and all other statuses and generic failures
 * call onGenericFailure.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.SaveConfigMyCloudCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.SaveConfigMyCloudReplyObject;

import org.springframework.http.HttpStatus;

public class SaveConfigMyCloudVolleyListener extends DelayableVolleyRequestListener<SaveConfigMyCloudReplyObject> {

    private SaveConfigMyCloudCallbackInterface callbackListener;

    public SaveConfigMyCloudVolleyListener(SaveConfigMyCloudCallbackInterface callbackListener) {
        // Sets the parent's minimum callback delay to zero.
        setMinimumCallbackDelay(0);

        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(SaveConfigMyCloudReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // Only the status picks the branch. A null statusCode throws NullPointerException at this
        // enum switch, and a 404, for example, falls to the default case.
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
