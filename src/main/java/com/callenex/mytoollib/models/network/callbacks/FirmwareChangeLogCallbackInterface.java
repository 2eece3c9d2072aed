/*
 * Callback for firmware change logs that reuses ListFirmwaresReplyObject, the same reply type as
 * firmware listing, and adds nothing.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ListFirmwares.ListFirmwaresReplyObject;

public interface FirmwareChangeLogCallbackInterface extends NetworkRequestCallbackInterface<ListFirmwaresReplyObject> {
}
