/*
 * Callback for listing configurations, typed to ListConfigurationsReplyObject, adding only a hook
 * for the forbidden outcome.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsReplyObject;

public interface ListConfigurationsCallbackInterface extends NetworkRequestCallbackInterface<ListConfigurationsReplyObject> {
    void onForbidden();
}
