/*
 * Maps the reply to a list-configurations request onto a ListConfigurationsCallbackInterface. The
 * parent calls the Fired hooks. A success forwards the ListConfigurationsReplyObject to onSuccess,
 * a 403 status calls onForbidden, and every other status falls through to the generic failure
 * hook, which calls onGenericFailure.
 */
package com.callenex.mytoollib.models.network.replies.listeners.volley;

import com.android.volley.VolleyError;
import com.callenex.mytoollib.models.network.DelayableVolleyRequestListener;
import com.callenex.mytoollib.models.network.callbacks.ListConfigurationsCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsReplyObject;

import org.springframework.http.HttpStatus;

public class ListConfigurationsVolleyListener extends DelayableVolleyRequestListener<ListConfigurationsReplyObject> {

    /**
     * This field is package-private rather than private like the others here, so classes in this
     * package can read or replace it after construction.
     */
    ListConfigurationsCallbackInterface callbackListener;

    public ListConfigurationsVolleyListener(ListConfigurationsCallbackInterface callbackListener) {
        // Sets the parent's minimum callback delay to zero.
        setMinimumCallbackDelay(0);

        this.callbackListener = callbackListener;
    }

    @Override
    public void onGenericFailureFired() {
        callbackListener.onGenericFailure();
    }

    @Override
    public void onRequestSuccessFired(ListConfigurationsReplyObject result) {
        callbackListener.onSuccess(result);
    }

    @Override
    public void onRequestFailureFired(VolleyError error, HttpStatus statusCode) {
        // A null statusCode throws NullPointerException at this enum switch.
        switch (statusCode) {
            case FORBIDDEN:
                callbackListener.onForbidden();
                break;

            // For example, a 500 status lands here and reaches callbackListener.onGenericFailure
            // through onGenericFailureFired.
            default:
                onGenericFailureFired();
                break;
        }
    }
}
