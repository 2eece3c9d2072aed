/*
 * Callback for account creation, typed to CreateAccountReplyObject, with added hooks for an
 * invalid username and a username already taken.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.CreateAccountReplyObject;

public interface CreateAccountCallbackInterface extends NetworkRequestCallbackInterface<CreateAccountReplyObject> {
    void onInvalidUsername();
    void onUsernameTaken();
}
