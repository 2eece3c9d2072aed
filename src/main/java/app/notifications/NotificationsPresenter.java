package app.notifications;

import auth.session.LoginSession;

import app.updates.NotificationChecker;

import app.database.NotificationRepository;

import logging.Logger;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotLoggedInException;
import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationListEntry;
import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationState;

import app.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the notification list.
 */
public class NotificationsPresenter extends MvpPresenter {

    /**
     * Obtained in onCreate, so onResume and pause() depend on onCreate having run first.
     */
    private NotificationChecker notificationsManager;
    private NotificationRepository notificationRepository;

    private NotificationsChangeListener changeListener;

    // Cached user data
    private String email = "";
    private String userName = "";
    private String userCompany = "";
    private String userPhone = "";

    private LoginSession account = null;

    private void reloadVisibleNotifications() {
        // Retrieve active notification items we don't have marked as dismissed
        List<NotificationRow> activeEntries = new ArrayList<>();
        // Entries whose state is DISCARDED are skipped. The rest keep the source order.
        for (NotificationListEntry entry : notificationsManager.getNonDiscardedNotifications()) {
            NotificationRow newItem = new NotificationRow(entry);

            if (!newItem.getEntry().getState().equals(NotificationState.DISCARDED)) {
                activeEntries.add(newItem);
            }
        }

        // Push to view
        ((NotificationsView) getView()).showNotifications(activeEntries);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        try {
            account = App.getInstance().getAnalytics().requireToken();

            // If NotLoggedInException is thrown, the fields not yet assigned keep their previous
            // values.
            email = account.toLoginParameters().getEmail();
            userName = account.getName();
            userCompany = account.getCompany();
            userPhone = account.getPhone();

        } catch (NotLoggedInException e) {
            Logger.logException(e);
            App.getInstance().showMessage("Not logged in?");
        }


        // Set user data
        ((NotificationsView) getView()).showEmail(email);
        ((NotificationsView) getView()).showUserName(userName);
        ((NotificationsView) getView()).showUserCompany(userCompany);
        ((NotificationsView) getView()).showUserPhone(userPhone);

        // A new listener is registered on every resume and removed in pause(). Each resume needs
        // a matching pause, or listeners pile up.
        changeListener = new NotificationsChangeListener();
        notificationsManager.addListener(changeListener);

        // The fetch starts after the listener is registered, so its completion reaches
        // reloadVisibleNotifications.
        notificationsManager.fetchNotifications();
    }

    @Override
    public void stop() {
    }

    @Override
    public void onCreate() {
        // Get notifications manager
        notificationsManager = App.getInstance().getNotificationChecker();
        notificationRepository = App.getInstance().getDatabaseManager().getNotificationRepository();
    }

    @Override
    public void pause() {
        notificationsManager.removeListener(changeListener);
    }

    @Override
    public void destroy() {
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    /** Marks a notification as discarded. */
    public void discardNotification(NotificationListEntry entry) {
        // Both the entry object and the repository are updated before the list is rebuilt.
        entry.setState(NotificationState.DISCARDED);
        notificationRepository.updateNotificationState(entry.getId(), NotificationState.DISCARDED);

        // Refresh the shown list
        reloadVisibleNotifications();
    }

    public void navigateBack() {
        getAppNavigator().openMyProfileEdit();
    }


    /** Opens a notification. */
    public void openNotification(NotificationRow item) {
        ((NotificationsView) getView()).openNotificationDetails(item.getEntry());
    }

    /** Invoked when logout is clicked. */
    public void logOut() {
        // Clear all login data
        App.createHelper().clearCredentials();
        App.getInstance().getAnalytics().endSession();

        // Return to login screen
        getAppNavigator().openSignInClearTop();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * Triggers a reload for the notification list when a change is internally observed.
     */
    private class NotificationsChangeListener implements NotificationChecker.NotificationListener {

        @Override
        public void onNotificationsUpdated() {
            // Review items
            reloadVisibleNotifications();
        }

        @Override
        public void onNotificationsFailed() {
        }
    }
}
