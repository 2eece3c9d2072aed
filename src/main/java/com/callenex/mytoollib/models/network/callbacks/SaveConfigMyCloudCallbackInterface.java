/*
 * Callback for saving a config to MyCloud, typed to SaveConfigMyCloudReplyObject, with one extra
 * hook for validation errors.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.SaveConfigMyCloudReplyObject;

public interface SaveConfigMyCloudCallbackInterface extends NetworkRequestCallbackInterface<SaveConfigMyCloudReplyObject> {
    void onValidationError();
}
