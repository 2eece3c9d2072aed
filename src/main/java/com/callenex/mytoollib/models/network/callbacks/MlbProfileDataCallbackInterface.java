/*
 * Callback for Mlb profile data requests, typed to MlbProfileDataReplyObject, with no methods
 * beyond the shared ones.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileDataReplyObject;

public interface MlbProfileDataCallbackInterface extends NetworkRequestCallbackInterface<MlbProfileDataReplyObject> {
}
