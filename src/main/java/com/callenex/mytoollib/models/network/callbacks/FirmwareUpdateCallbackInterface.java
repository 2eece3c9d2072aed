/*
 * Callback for firmware update requests, typed to FirmwareUpdateReplyObject, with one extra hook
 * for a forbidden outcome.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareUpdate.FirmwareUpdateReplyObject;

public interface FirmwareUpdateCallbackInterface extends NetworkRequestCallbackInterface<FirmwareUpdateReplyObject> {
    void onForbidden();
}
