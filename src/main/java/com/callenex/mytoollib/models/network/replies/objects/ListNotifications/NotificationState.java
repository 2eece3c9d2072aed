/*
 * Notification states, which Gson reads from JSON by constant name.
 */
package com.callenex.mytoollib.models.network.replies.objects.ListNotifications;

public enum NotificationState {
	UNKNOWN,
	SEEN,
	DISCARDED,
}
