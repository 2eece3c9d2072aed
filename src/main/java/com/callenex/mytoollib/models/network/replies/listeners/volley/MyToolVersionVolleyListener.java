/*
 * Routes the reply to a version-check request to a MyToolVersionCallbackInterface. A success
 * forwards the MyToolVersionReplyObject to onSuccess. A 403 status calls onForbidden, and any
 * other status or generic failure calls onGenericFailure.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.MyToolVersionCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.MyToolVersions.MyToolVersionReplyObject;

import org.springframework.http.HttpStatus;

public class MyToolVersionVolleyListener extends DelayableVolleyRequestListener<MyToolVersionReplyObject> {

    private MyToolVersionCallbackInterface callbackListener;

    public MyToolVersionVolleyListener(MyToolVersionCallbackInterface callbackListener) {
        // No minimum callback delay is set, so the parent's default applies.
        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(MyToolVersionReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // Only statusCode matters. A null value throws NullPointerException at this enum switch.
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
