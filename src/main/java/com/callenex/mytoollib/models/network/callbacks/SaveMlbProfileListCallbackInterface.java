/*
 * Callback for saving an Mlb profile list, typed to SaveMlbProfileListBackupReplyObject despite
 * its shorter name, adding a validation-error hook.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.SaveMlbProfileListBackupReplyObject;

public interface SaveMlbProfileListCallbackInterface extends NetworkRequestCallbackInterface<SaveMlbProfileListBackupReplyObject> {
    void onValidationError();
}
