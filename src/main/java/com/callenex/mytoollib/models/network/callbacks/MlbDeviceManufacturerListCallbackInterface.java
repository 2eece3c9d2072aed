/*
 * Callback for the Mlb device manufacturer list, binding the shared network callback to
 * MlbDeviceManufacturerListReplyObject with no extra methods.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceManufacturers.MlbDeviceManufacturerListReplyObject;

public interface MlbDeviceManufacturerListCallbackInterface extends NetworkRequestCallbackInterface<MlbDeviceManufacturerListReplyObject> {
}
