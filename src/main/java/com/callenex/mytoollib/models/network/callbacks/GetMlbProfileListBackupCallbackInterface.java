/*
 * Callback for fetching an Mlb profile list backup, typed to GetMlbProfileListBackupReplyObject,
 * with no methods of its own.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.GetMlbProfileListBackupReplyObject;

public interface GetMlbProfileListBackupCallbackInterface extends NetworkRequestCallbackInterface<GetMlbProfileListBackupReplyObject> {
}
