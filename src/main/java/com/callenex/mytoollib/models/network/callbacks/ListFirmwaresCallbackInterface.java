/*
 * Callback for listing firmwares, typed to ListFirmwaresReplyObject, adding a forbidden hook that
 * the change-log callback on the same reply type lacks.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ListFirmwares.ListFirmwaresReplyObject;

public interface ListFirmwaresCallbackInterface extends NetworkRequestCallbackInterface<ListFirmwaresReplyObject> {
    void onForbidden();
}
