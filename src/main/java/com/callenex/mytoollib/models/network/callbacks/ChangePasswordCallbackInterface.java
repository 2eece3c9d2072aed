/*
 * Callback for password changes, typed to ChangePasswordReplyObject, with extra hooks for an
 * invalid username and an authenticated-user mismatch.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ChangePasswordReplyObject;

public interface ChangePasswordCallbackInterface extends NetworkRequestCallbackInterface<ChangePasswordReplyObject> {
    void onInvalidUsername();
    void onAuthUserMismatch();
}
