/*
 * Callback for device backup restore requests, binding the shared network callback to
 * DeviceBackupRestoreReplyObject with no added methods.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.deviceBackupRestore.DeviceBackupRestoreReplyObject;

public interface DeviceBackupRestoreCallbackInterface extends NetworkRequestCallbackInterface<DeviceBackupRestoreReplyObject> {
}
