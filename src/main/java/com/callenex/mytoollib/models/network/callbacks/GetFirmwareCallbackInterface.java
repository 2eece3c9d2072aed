/*
 * Callback for fetching firmware, typed to GetFirmwareReplyObject, with extra hooks for not-found
 * and forbidden outcomes.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.GetFirmwareReplyObject;

public interface GetFirmwareCallbackInterface extends NetworkRequestCallbackInterface<GetFirmwareReplyObject> {
    void onNotFound();
    void onForbidden();
}
