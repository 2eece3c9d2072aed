/*
 * Routes the outcome of a firmware update request to a FirmwareUpdateCallbackInterface. The parent
 * DelayableVolleyRequestListener drives the three Fired hooks. A success hands the
 * FirmwareUpdateReplyObject to onSuccess, a 403 failure status goes to onForbidden, and any other
 * status or generic failure ends in the callback's onGenericFailure.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.FirmwareUpdateCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareUpdate.FirmwareUpdateReplyObject;

import org.springframework.http.HttpStatus;

public class FirmwareUpdateVolleyListener extends DelayableVolleyRequestListener<FirmwareUpdateReplyObject> {

    private FirmwareUpdateCallbackInterface callbackListener;

    public FirmwareUpdateVolleyListener(FirmwareUpdateCallbackInterface callbackListener) {
        // Sets the parent's minimum callback delay to zero before the callback is stored.
        setMinimumCallbackDelay(0);

        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(FirmwareUpdateReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // Only the HTTP status picks the branch. A null statusCode throws NullPointerException
        // here, because Java dereferences the enum when it switches on it.
        switch (statusCode) {
            case FORBIDDEN:
                callbackListener.onForbidden();
                break;

            default:
                onGenericFailureFired();
                break;
        }
    }
}
