/*
 * Forwards the reply to an MLB profile data request to a MlbProfileDataCallbackInterface. The
 * parent calls onRequestSuccessFired with the MlbProfileDataReplyObject, which goes to onSuccess.
 * Every failure ends in onGenericFailure.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.MlbProfileDataCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileDataReplyObject;

import org.springframework.http.HttpStatus;

public class MlbProfileDataVolleyListener extends DelayableVolleyRequestListener<MlbProfileDataReplyObject> {

    private MlbProfileDataCallbackInterface callbackListener;

    public MlbProfileDataVolleyListener(MlbProfileDataCallbackInterface callbackListener) {
        // Sets the parent's minimum callback delay to zero.
        setMinimumCallbackDelay(0);

        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(MlbProfileDataReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // Every failure status is treated alike and is forwarded as a generic failure.
        onGenericFailureFired();
    }
}
