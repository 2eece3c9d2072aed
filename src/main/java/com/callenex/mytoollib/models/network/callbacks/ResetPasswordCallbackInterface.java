/*
 * Callback for password resets, typed to ResetPasswordReplyObject, with hooks for a forbidden
 * outcome and for a repeated reset request.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ResetPasswordReplyObject;

public interface ResetPasswordCallbackInterface extends NetworkRequestCallbackInterface<ResetPasswordReplyObject> {
    void onForbidden();
    void onOnlyOneResetRequestAllowed();
}
