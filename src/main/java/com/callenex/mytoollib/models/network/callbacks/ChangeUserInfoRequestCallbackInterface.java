/*
 * Callback for user info changes, typed to ChangeUserInfoReplyObject, adding the same
 * invalid-username and auth-user-mismatch hooks as password changes.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ChangeUserInfoReplyObject;

public interface ChangeUserInfoRequestCallbackInterface extends NetworkRequestCallbackInterface<ChangeUserInfoReplyObject> {
    void onInvalidUsername();
    void onAuthUserMismatch();
}
