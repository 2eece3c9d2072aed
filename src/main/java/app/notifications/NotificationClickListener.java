/*
 * Callback the adapter calls with the row whose action button was tapped.
 */
package app.notifications;

public interface NotificationClickListener {
    void onNotificationSelected(NotificationRow item);
}
