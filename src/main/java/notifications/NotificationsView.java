package notifications;

import app.mvp.BaseView;

import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationListEntry;

/**
 * The main screen as its presenter sees it: the state of its buttons and the notification and
 * info dialogs.
 */
public interface NotificationsView extends BaseView {
    void setInstallEnabled(boolean installEnabled);

    void setNotificationCount(int count);

    void showWarning(boolean showExclamation);

    void setExclamationVisible(boolean visible);

    void setThirdVisible(boolean visible);

    void setWarningEnabled(boolean warningEnabled);

    void showInfo();

    /**
     * next is the notification after notif, or null when notif is the last one.
     */
    void showNotifications(NotificationListEntry notif, NotificationListEntry next);
}
