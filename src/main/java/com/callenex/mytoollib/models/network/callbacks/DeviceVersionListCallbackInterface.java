/*
 * Callback for listing device versions, binding the shared network callback to
 * DeviceVersionListReplyObject with no added methods.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ListDeviceVersions.DeviceVersionListReplyObject;

public interface DeviceVersionListCallbackInterface extends NetworkRequestCallbackInterface<DeviceVersionListReplyObject> {
}
