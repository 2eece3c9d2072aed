/*
 * Passes the reply to a request for the MLB device manufacturer list to a
 * MlbDeviceManufacturerListCallbackInterface. A success forwards the
 * MlbDeviceManufacturerListReplyObject to onSuccess. Any failure, whatever its status, is reported
 * through onGenericFailure.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.MlbDeviceManufacturerListCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceManufacturers.MlbDeviceManufacturerListReplyObject;

import org.springframework.http.HttpStatus;

public class MlbDeviceManufacturerListVolleyListener extends DelayableVolleyRequestListener<MlbDeviceManufacturerListReplyObject> {

    private MlbDeviceManufacturerListCallbackInterface callbackListener;

    public MlbDeviceManufacturerListVolleyListener(MlbDeviceManufacturerListCallbackInterface callbackListener) {
        // Sets the parent's minimum callback delay to zero.
        setMinimumCallbackDelay(0);

        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(MlbDeviceManufacturerListReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // Both the error and statusCode are ignored, so no status, not even null, can pick a
        // different callback.
        onGenericFailureFired();
    }
}
