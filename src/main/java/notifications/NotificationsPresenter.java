package notifications;

import app.database.NotificationRepository;
import app.mvp.MvpPresenter;
import app.updates.NotificationChecker;
import app.updates.VersionChecker;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationListEntry;
import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationState;

import java.util.List;

/**
 * Presenter of the main screen. Each button opens one part of the app; the active notifications
 * are counted on the profile button and shown one at a time until they are marked seen, and a
 * newer app version puts a warning on the application info button.
 */
public class NotificationsPresenter extends MvpPresenter<NotificationsView>
        implements NotificationChecker.NotificationListener, VersionChecker.VersionListener {

    private NotificationChecker notificationChecker;
    private VersionChecker versionChecker;

    @Override
    public void onCreate() {
        notificationChecker = App.getInstance().getNotificationChecker();
        versionChecker = App.getInstance().getVersionChecker();
        // Without a cloud session the app runs in offline mode, which the info dialog explains.
        if (!App.getInstance().getAnalytics().isLoggedIn()) {
            getView().showInfo();
        }
    }

    @Override
    public void onResume() {
        // The cloud configurations need a session.
        getView().setThirdVisible(App.getInstance().getAnalytics().isLoggedIn());
        notificationChecker.addListener(this);
        versionChecker.addListener(this);
        notificationChecker.fetchNotifications();
        versionChecker.queryBasicVersion();
    }

    @Override
    public void pause() {
        notificationChecker.removeListener(this);
        versionChecker.removeListener(this);
    }

    @Override public void onStart() {}
    @Override public void stop() {}
    @Override public void destroy() {}

    public void openVirtualDeviceSelect() {
        getAppNavigator().openVirtualDeviceSelect();
    }

    public void openNfcScan() {
        getAppNavigator().openNfcEnableForScan();
    }

    public void openBluetoothScan() {
        getAppNavigator().openBluetoothEnableForScan();
    }

    public void openApplicationInfo() {
        getAppNavigator().openApplicationInfo();
    }

    public void openWirelessProjects() {
        getAppNavigator().openWirelessProjects();
    }

    public void openConfigurationsMenu() {
        getAppNavigator().openConfigurationsMenu();
    }

    public void openMyProfile() {
        getAppNavigator().openMyProfile();
    }

    public void markSeen(NotificationListEntry notification) {
        setSeen(notification);
        showActiveNotifications();
    }

    public void markAllSeen() {
        for (NotificationListEntry notification : notificationChecker.getActiveNotifications()) {
            setSeen(notification);
        }
        showActiveNotifications();
    }

    private void setSeen(NotificationListEntry notification) {
        NotificationRepository repository = App.getInstance().getDatabaseManager().getNotificationRepository();
        notification.setState(NotificationState.SEEN);
        repository.saveNotification(notification.getId(), NotificationState.SEEN, notification.getStartDate(), notification.getEndDate());
    }

    /**
     * The count shows the active (not yet seen) notifications; the first of them is shown.
     */
    private void showActiveNotifications() {
        if (!hasView()) {
            return;
        }
        List<NotificationListEntry> active = notificationChecker.getActiveNotifications();
        getView().setNotificationCount(active.size());
        if (!active.isEmpty()) {
            getView().showNotifications(active.get(0), active.size() > 1 ? active.get(1) : null);
        }
    }

    @Override
    public void onNotificationsUpdated() {
        showActiveNotifications();
    }

    @Override
    public void onNotificationsFailed() {
    }

    /**
     * The backend lists the versions that follow the running one, so any version is an update.
     */
    @Override
    public void onBasicVersionsReceived() {
        if (hasView() && versionChecker.hasBasicVersions() && !versionChecker.getBasicVersions().isEmpty()) {
            getView().showWarning(true);
        }
    }

    @Override
    public void onFullVersionsReceived() {
    }

    @Override
    public void onVersionQueryFailed() {
    }
}
