package app.database;

import com.callenex.mytoollib.models.localdata.realm.notifications.NotificationItem;
import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationState;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;
import java.util.HashMap;

/**
 * Every read and write uses the single instance opened at construction, so all calls must come
 * from the thread that created this repository.
 */
public class NotificationRepository implements DbRepository {
    private Realm realm;

    public NotificationRepository() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Deletes a notification item object from realm
     *
     * @param item  The notification item that should be deleted
     * @param realm A standard realm object to allow transactions
     */
    private static void deleteItem(NotificationItem item, Realm realm) {
        item.deleteFromRealm();
    }

    /**
     * Inserts a notification item into the realm database
     *
     * @param item  The item that should be inserted
     * @param realm A standard realm object to allow transactions
     */
    private static void saveItem(NotificationItem item, Realm realm) {
        realm.insertOrUpdate(item);
    }

    /**
     * Update the state of a notification item object in realm
     *
     * @param item  The item to update
     * @param state The new notification state
     * @param realm A standard realm object to allow transactions
     */
    private static void updateItemState(NotificationItem item, NotificationState state, Realm realm) {
        item.setState(state);
        realm.insertOrUpdate(item);
    }

    @Override
    public void init() {
    }

    /**
     * Deletes all notification items that are no longer active
     *
     * @param toDelete A map of all ids that are still active
     */
    public void removeStaleNotifications(HashMap toDelete) {
        RealmResults<NotificationItem> items = realm
                .where(NotificationItem.class)
                .findAll();

        for (final NotificationItem item : items) {
            // A key mapped to null counts the same as a missing key.
            if (toDelete.get(item.getId()) == null) {
                realm.executeTransaction(transactionRealm -> deleteItem(item, transactionRealm));
            }
        }
    }

    /**
     * Find a notification in the realm database by it's id
     *
     * @param id Notification id that should be searched for
     * @return Notification item object, if an item with respective id was found, null otherwise
     */
    public NotificationItem findNotification(String id) {
        return realm
                .where(NotificationItem.class)
                .equalTo("identification", id)
                .findFirst();
    }

    /**
     * Inserts or updates a notification item in the realm database
     *
     * @param id        Id of the new notification
     * @param state     State of the new notification
     * @param startDate Start-date of the new notification
     * @param endDate   End-date of the new notification
     */
    public void saveNotification(String id, NotificationState state, Date startDate, Date endDate) {
        // Without an id or a state nothing is stored, so stored items always have both.
        if (id == null || state == null) {
            return;
        }

        // A missing start date becomes the earliest representable Date, so the notification counts
        // as started at any time.
        if (startDate == null) {
            startDate = new Date(Long.MIN_VALUE);
        }

        // A missing end date becomes the latest representable Date, so the notification never
        // ends.
        if (endDate == null) {
            endDate = new Date(Long.MAX_VALUE);
        }

        NotificationItem item = findNotification(id);

        if (item == null) {
            item = new NotificationItem(id, state, startDate, endDate);
        } else {
            realm.beginTransaction();
            item.setState(state);
            item.setStartDate(startDate);
            item.setEndDate(endDate);
            realm.commitTransaction();
        }

        // This copy is needed because item is reassigned above, and a lambda can capture only
        // effectively final locals.
        final NotificationItem newNotificationItem = item;

        realm.executeTransaction(transactionRealm -> saveItem(newNotificationItem, transactionRealm));
    }

    /**
     * Updates the state of an existing realm object
     *
     * @param id    Notification id for which the state should be updated
     * @param state New notification state
     */
    public void updateNotificationState(String id, NotificationState state) {
        if (id == null || state == null) {
            return;
        }

        final NotificationItem item = findNotification(id);

        // Unknown ids are ignored; this method never creates a notification.
        if (item == null) {
            return;
        }

        realm.executeTransaction(transactionRealm -> updateItemState(item, state, transactionRealm));
    }
}
