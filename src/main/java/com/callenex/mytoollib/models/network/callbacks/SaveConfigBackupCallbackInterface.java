/*
 * Callback for saving a config backup, typed to SaveConfigBackupReplyObject, with one extra hook
 * for validation errors.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.SaveConfigBackupReplyObject;

public interface SaveConfigBackupCallbackInterface extends NetworkRequestCallbackInterface<SaveConfigBackupReplyObject> {
    void onValidationError();
}
