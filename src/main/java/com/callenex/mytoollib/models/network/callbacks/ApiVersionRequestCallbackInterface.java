/*
 * Callback for API version requests, binding the shared network callback to ApiVersionReplyObject
 * without adding methods.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ApiVersionReplyObject;

public interface ApiVersionRequestCallbackInterface extends NetworkRequestCallbackInterface<ApiVersionReplyObject> {
}
