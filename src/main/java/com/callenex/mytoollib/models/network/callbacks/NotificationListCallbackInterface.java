/*
 * Callback for notification list requests, binding the shared network callback to
 * NotificationListReplyObject with no added methods.
 */
package com.callenex.mytoollib.models.network.callbacks;

import com.callenex.mytoollib.models.network.NetworkRequestCallbackInterface;
import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationListReplyObject;

public interface NotificationListCallbackInterface extends NetworkRequestCallbackInterface<NotificationListReplyObject> {
}
