/*
 * Fetches the logged-in user's notifications, keeps those inside their date window that are not
 * discarded, and tells listeners when the list is refreshed or the fetch fails. Coming to the
 * foreground calls fetchNotifications, which skips the request while the last successful fetch is
 * under fifteen minutes old. A successful reply stamps lastFetchTime, rebuilds the map through
 * storeNotifications, then notifies listeners. The two getters read copies of that map.
 */
package app.updates;

import app.analytics.Analytics;
import app.database.NotificationRepository;
import logging.Logger;

import auth.session.LoginSession;

import com.android.volley.RequestQueue;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.logic.AppLifecycleTracker;
import com.callenex.mytoollib.models.localdata.realm.notifications.NotificationItem;
import com.callenex.mytoollib.models.network.callbacks.NotificationListCallbackInterface;
import com.callenex.mytoollib.models.network.replies.listeners.volley.NotificationListVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationListEntry;
import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationListReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationState;
import com.callenex.mytoollib.models.network.requests.volley.NotificationListVolleyRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/*
 * This class is used to fetch the notifications and keep the currently active ones.
 * */
public class NotificationChecker implements AppLifecycleTracker.Listener
{
    public interface NotificationListener
    {
        void onNotificationsFailed();
        void onNotificationsUpdated();
    }

    /**
     * Set only on a successful reply; while null, isCacheFresh reports stale.
     */
    private Date lastFetchTime;
    /**
     * A LinkedHashMap, so values come back in the order storeNotifications inserted them, highest
     * priority first.
     */
    private HashMap<String, NotificationListEntry> notificationsById = new LinkedHashMap<>();
    /**
     * Equals 900000 milliseconds.
     */
    private final long cacheDuration = 1000 * 60 * 15; //every 15 minutes expire the "cache"
    /**
     * A HashSet: adding a listener twice registers it once, and the call order is not defined.
     */
    private Set<NotificationListener> listeners = new HashSet<>();

    @Override
    public void onAppBackground()
    { }

    @Override
    public void onAppForeground()
    {
        fetchNotifications();
    }

    public void addListener(NotificationListener listener)
    {
        listeners.add(listener);
    }

    /**
     * When fresh it also notifies every listener with onNotificationsUpdated, so a caller whose
     * fetch is skipped still gets a callback. Logged-out users always count as stale.
     */
    private boolean isCacheFresh()
    {
        Analytics account = App.getInstance().getAnalytics();
        if(!account.isLoggedIn())
        {
            return false;
        }

        if(lastFetchTime == null)
        {
            return false;
        }

        Date now = new Date();
        long differance = now.getTime() - lastFetchTime.getTime();

        // Example: a fetch 10 minutes ago gives 600000 ms, under 900000, so fresh; at exactly 15
        // minutes it is stale.
        boolean cacheFresh = differance < cacheDuration;

        if(cacheFresh)
        {
            //we can simply notify the listener
            for (NotificationListener listener : listeners)
            {
                listener.onNotificationsUpdated();
            }
        }

        return cacheFresh;
    }

    public void fetchNotifications()
    {
        if(isCacheFresh())
        {
            return;
        }

        Analytics account = App.getInstance().getAnalytics();
        RequestQueue queue = App.getInstance().getRequestQueue();

        // When logged out nothing is sent and no listener hears back.
        if(account.isLoggedIn())
        {
            NotificationListVolleyListener volleyCallback = new NotificationListVolleyListener(new NotificationFetchCallback());
            NotificationListVolleyRequest request = new NotificationListVolleyRequest(account.getLoginSession(), volleyCallback);

            queue.add(request.buildRequest());
        }
    }

    public void removeListener(NotificationListener listener)
    {
        listeners.remove(listener);
    }

    private static int compareByPriority(NotificationListEntry o1, NotificationListEntry o2)
    {
        long priority1 = o1.getPriority();
        long priority2 = o2.getPriority();
        return Long.compare(priority1, priority2);
    }

    private void storeNotifications(List<NotificationListEntry> notifications)
    {
        try
        {

            NotificationRepository repository = App.getInstance().getDatabaseManager().getNotificationRepository();

            // An ascending sort followed by a reverse leaves descending priority, e.g. priorities
            // 1, 5, 3 become 5, 3, 1.
            Collections.sort(notifications, (o1, o2) -> compareByPriority(o1, o2));
            Collections.reverse(notifications);

            // Cleared before rebuilding, so entries absent from the new reply or filtered out
            // below are dropped.
            notificationsById.clear();
            Date now = new Date();
            for (NotificationListEntry entry : notifications)
            {
                //ignore expired/not yet started notifications

                Date start = entry.getStartDate();
                Date end = entry.getEndDate();

                // An entry is kept only if now falls within its start and end dates; a null date
                // leaves that side open.
                if(start != null && now.before(start))
                {
                    continue;
                }

                if(end != null && now.after(end))
                {
                    continue;
                }

                NotificationItem item = repository.findNotification(entry.getId());

                // Entries without a stored record get UNKNOWN; discarded ones are skipped and the
                // stored state is copied onto the rest.
                NotificationState state = NotificationState.UNKNOWN;
                if(item != null)
                {
                    state = item.getState();
                }

                if (state == NotificationState.DISCARDED)
                    continue;

                entry.setState(state);
                // If two entries share an id, the later one replaces the value but keeps the first
                // one's position.
                notificationsById.put(entry.getId(), entry);
            }

            repository.removeStaleNotifications(notificationsById);
        } catch (RuntimeException e)
        {
            Logger.logException(e);
        }
    }

    public List<NotificationListEntry> getActiveNotifications()
    {
        if(!hasCache())
        {
            return new ArrayList<>();
        }

        List<NotificationListEntry> sortedNotifications = new ArrayList<>(notificationsById.values());

        for (Iterator<NotificationListEntry> iterator = sortedNotifications.iterator(); iterator.hasNext(); )
        {
            NotificationListEntry notification = iterator.next();
            // Keeps only UNKNOWN entries; filtering a copy leaves the map unchanged.
            if (!notification.getState().equals(NotificationState.UNKNOWN))
            {
                iterator.remove();
            }
        }

        return sortedNotifications;
    }

    public List<NotificationListEntry> getNonDiscardedNotifications(){
        if(!hasCache())
        {
            return new ArrayList<>();
        }

        List<NotificationListEntry> sortedNotifications = new ArrayList<>(notificationsById.values());

        for (Iterator<NotificationListEntry> iterator = sortedNotifications.iterator(); iterator.hasNext(); )
        {
            NotificationListEntry notification = iterator.next();
            // Removes DISCARDED entries from the copy; the rest keep their priority order.
            if (notification.getState().equals(NotificationState.DISCARDED))
            {
                iterator.remove();
            }
        }

        return sortedNotifications;
    }

    public boolean hasCache()
    {
        return notificationsById != null;
    }

    private class NotificationFetchCallback implements NotificationListCallbackInterface
    {
        public NotificationFetchCallback()
        { }

        @Override
        public void onSuccess(NotificationListReplyObject reply)
        {
            // Stamped before storing, so the cache counts as fresh even if storeNotifications logs
            // an exception.
            lastFetchTime = new Date();
            storeNotifications(reply.getList());

            for(NotificationListener listener : listeners)
            {
                listener.onNotificationsUpdated();
            }
        }

        @Override
        public void onGenericFailure()
        {
            // A failure leaves lastFetchTime and the map as they were, so earlier results stay
            // readable.
            for(NotificationListener listener : listeners)
            {
                listener.onNotificationsFailed();
            }
        }
    }
}
