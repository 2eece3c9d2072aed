/*
 * Callback for login, typed to LoginReplyObject, with separate hooks for a reached rate limit, an
 * invalid username and an invalid password.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.LoginReplyObject;

public interface LoginRequestCallbackInterface extends NetworkRequestCallbackInterface<LoginReplyObject> {
    void onRateLimitReached();
    void onInvalidUsername();
    void onInvalidPassword();
}
