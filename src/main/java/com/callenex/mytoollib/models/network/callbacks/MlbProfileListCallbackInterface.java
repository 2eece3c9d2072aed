/*
 * Callback for Mlb profile list requests, typed to MlbProfileListReplyObject, with no methods
 * beyond the shared ones.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileListReplyObject;

public interface MlbProfileListCallbackInterface extends NetworkRequestCallbackInterface<MlbProfileListReplyObject> {
}
