/*
 * Callback for MyTool version lookups, typed to MyToolVersionReplyObject, with one extra hook for
 * a forbidden outcome.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.MyToolVersions.MyToolVersionReplyObject;

public interface MyToolVersionCallbackInterface extends NetworkRequestCallbackInterface<MyToolVersionReplyObject> {
    void onForbidden();
}
