/*
 * Callback for device access-rights requests, typed to DeviceAccessRightsReplyObject, with hooks
 * for an existing pending request and for no device matching the serial.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.deviceAccessRights.DeviceAccessRightsReplyObject;

public interface DeviceAccessRightsCallbackInterface extends NetworkRequestCallbackInterface<DeviceAccessRightsReplyObject> {

    void onPendingRequestAlreadyExists();

    void onNoMatchingDeviceWithSerialFound();
}
