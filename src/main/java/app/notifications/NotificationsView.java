package app.notifications;

import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationListEntry;

import app.mvp.BaseView;

import java.util.List;

/**
 * The view for the notification list. The presenter passes NotificationRow lists to
 * showNotifications.
 */
public interface NotificationsView extends BaseView {
    void showNotifications(List items);

    void showEmail(String email);

    void showUserName(String userName);

    void showUserCompany(String company);

    void showUserPhone(String phone);

    void openNotificationDetails(NotificationListEntry entry);
}
