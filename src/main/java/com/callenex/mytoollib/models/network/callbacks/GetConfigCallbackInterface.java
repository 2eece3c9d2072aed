/*
 * Callback for fetching a config, typed to GetConfigReplyObject, with extra hooks for not-found
 * and forbidden outcomes.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.GetConfigReplyObject;

public interface GetConfigCallbackInterface extends NetworkRequestCallbackInterface<GetConfigReplyObject> {
    void onNotFound();
    void onForbidden();
}
