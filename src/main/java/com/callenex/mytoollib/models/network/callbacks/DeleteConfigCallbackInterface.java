/*
 * Callback for deleting a config, typed to DeleteConfigReplyObject, with separate hooks for
 * forbidden and not-found outcomes.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.DeleteConfigReplyObject;

public interface DeleteConfigCallbackInterface extends NetworkRequestCallbackInterface<DeleteConfigReplyObject> {
    void onForbidden();
    void onNotFound();
}
