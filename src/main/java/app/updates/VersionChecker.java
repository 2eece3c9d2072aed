/*
 * Asks the server for available app versions in two forms, a basic list and a full list with
 * change logs, caching each reply separately and notifying listeners when either arrives or a
 * query fails. Coming to the foreground triggers the basic query; the full one runs only when
 * queryFullVersion is called. Each query is skipped while its last success is under fifteen
 * minutes old, and nothing is sent for a logged-out user. Results are stored highest version first
 * and read back through the get and has methods.
 */
package app.updates;

import app.analytics.Analytics;
import app.res.ids.ButtonIds;

import auth.session.LoginSession;

import com.android.volley.RequestQueue;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.logic.AppLifecycleTracker;
import com.callenex.mytoollib.models.network.callbacks.MyToolVersionCallbackInterface;
import com.callenex.mytoollib.models.network.parameters.MyToolVersionQueryParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.MyToolVersionVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.MyToolVersions.MyToolVersionEntry;
import com.callenex.mytoollib.models.network.replies.objects.MyToolVersions.MyToolVersionReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.MyToolVersionVolleyRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VersionChecker implements AppLifecycleTracker.Listener
{
    public interface VersionListener
    {
        void onVersionQueryFailed();
        void onBasicVersionsReceived();
        void onFullVersionsReceived();
    }

    private enum VersionQueryType
    {
        BASIC_VERSION_QUERY,
        FULL_QUERY_WITH_CHANGE_LOG;
    }

    /**
     * Both maps are keyed by query type, so basic and full results expire and are cached
     * independently.
     */
    private HashMap<VersionQueryType, Date> lastQueryTimes = new HashMap<>();
    private HashMap<VersionQueryType, List<MyToolVersionEntry>> cachedVersions = new HashMap<>();
    private final long cacheDuration = 1000 * 60 * 15; //15 minutes
    /**
     * A HashSet: a listener added twice is registered once, and the call order is not defined.
     */
    private Set<VersionListener> listeners = new HashSet<>();

    @Override
    public void onAppBackground()
    { }

    @Override
    public void onAppForeground()
    {
        queryBasicVersion();
    }

    public void addListener(VersionListener listener)
    {
        listeners.add(listener);
    }

    private long getAppVersionCode()
    {
        // Packs four version resources into one number, eight bits each from major down to bugfix;
        // e.g. 2, 3, 1, 4 gives 0x02030104. The shifts happen on int before widening to long, and
        // a part above 255 spills into the next field.
        return (App.getAppContext().getResources().getInteger(ButtonIds.MAJOR_VERSION_CODE_RES) << 24) |
                (App.getAppContext().getResources().getInteger(ButtonIds.SMALL_VERSION_CODE_RES) << 16) |
                (App.getAppContext().getResources().getInteger(ButtonIds.RELEASE_VERSION_CODE_RES) << 8) |
                (App.getAppContext().getResources().getInteger(ButtonIds.BUGFIX_VERSION_CODE_RES));
    }

    private boolean isExpired(VersionQueryType queryType)
    {
        //true once the last successful query of this type is at least cacheDuration old
        Date timestamp = lastQueryTimes.get(queryType);
        // A query type that has never succeeded counts as expired.
        if(timestamp == null)
        {
            return true;
        }

        Date now = new Date();
        // Example: a success exactly 15 minutes ago gives 900000 ms, equal to cacheDuration, so
        // the query counts as expired and runs again.
        long differance = now.getTime() - timestamp.getTime();

        return differance >= cacheDuration;
    }

    public void queryBasicVersion()
    {
        VersionQueryType queryType = VersionQueryType.BASIC_VERSION_QUERY;
        if(!isExpired(queryType))
        {
            return;
        }

        Analytics account = App.getInstance().getAnalytics();
        RequestQueue queue = App.getInstance().getRequestQueue();

        // When logged out no request is sent, no listener is called and the query times stay
        // unchanged.
        if(account.isLoggedIn())
        {
            long versionCode = getAppVersionCode();

            MyToolVersionVolleyListener volleyCallback = new MyToolVersionVolleyListener(new VersionQueryCallback(queryType));
            // False requests the basic list; queryFullVersion passes true for the change-log
            // variant, and the callback carries the query type so the reply is cached under the
            // matching key.
            MyToolVersionQueryParameters parameters = new MyToolVersionQueryParameters(versionCode, false);
            MyToolVersionVolleyRequest request = new MyToolVersionVolleyRequest(account.getLoginSession(), volleyCallback, parameters);

            queue.add(request.buildRequest());
        }
    }

    public void queryFullVersion()
    {
        VersionQueryType queryType = VersionQueryType.FULL_QUERY_WITH_CHANGE_LOG;
        if(!isExpired(queryType))
        {
            return;
        }

        Analytics account = App.getInstance().getAnalytics();
        RequestQueue queue = App.getInstance().getRequestQueue();

        if(account.isLoggedIn())
        {
            long versionCode = getAppVersionCode();

            MyToolVersionVolleyListener volleyCallback = new MyToolVersionVolleyListener(new VersionQueryCallback(queryType));
            MyToolVersionQueryParameters parameters = new MyToolVersionQueryParameters(versionCode, true);
            MyToolVersionVolleyRequest request = new MyToolVersionVolleyRequest(account.getLoginSession(), volleyCallback, parameters);

            queue.add(request.buildRequest());
        }
    }

    public void removeListener(VersionListener listener)
    {
        listeners.remove(listener);
    }

    private void storeVersions(VersionQueryType queryType, List<MyToolVersionEntry> versions)
    {
        // Sorts the reply list itself ascending by version and then reverses it, so index 0 holds
        // the highest version; e.g. 3, 7, 5 becomes 7, 5, 3.
        Collections.sort(versions, new Comparator<MyToolVersionEntry>()
        {
            @Override
            public int compare(MyToolVersionEntry o1, MyToolVersionEntry o2)
            {
                long versionCode1 = o1.getVersion().longValue();
                long versionCode2 = o2.getVersion().longValue();
                return Long.compare(versionCode1, versionCode2);
            }
        });
        Collections.reverse(versions);

        // A newer reply of the same type replaces the older list.
        cachedVersions.put(queryType, versions);
    }

    public List<MyToolVersionEntry> getBasicVersions()
    {
        if(!hasBasicVersions())
        {
            return new ArrayList<>();
        }

        // Returns the cached list object itself, so changes made by the caller show up in later
        // calls.
        return cachedVersions.get(VersionQueryType.BASIC_VERSION_QUERY);
    }

    public List<MyToolVersionEntry> getFullVersions()
    {
        if(!hasFullVersions())
        {
            return new ArrayList<>();
        }

        return cachedVersions.get(VersionQueryType.FULL_QUERY_WITH_CHANGE_LOG);
    }

    public boolean hasBasicVersions()
    {
        // False until the first successful query of that type; failures never set it.
        return cachedVersions.get(VersionQueryType.BASIC_VERSION_QUERY) != null;
    }

    public boolean hasFullVersions()
    {
        return cachedVersions.get(VersionQueryType.FULL_QUERY_WITH_CHANGE_LOG) != null;
    }

    private class VersionQueryCallback implements MyToolVersionCallbackInterface
    {
        private VersionQueryType queryType;

        public VersionQueryCallback(VersionQueryType queryType)
        {
            this.queryType = queryType;
        }

        @Override
        public void onSuccess(MyToolVersionReplyObject reply)
        {
            // Stamped before storing, so isExpired reports false for this type for the next
            // fifteen minutes.
            lastQueryTimes.put(queryType, new Date());
            storeVersions(queryType, reply.getList());

            for (VersionListener listener : listeners)
            {
                // With only two constants, the default branch is not reached.
                switch (queryType)
                {
                    case BASIC_VERSION_QUERY:
                        listener.onBasicVersionsReceived();
                        break;
                    case FULL_QUERY_WITH_CHANGE_LOG:
                        listener.onFullVersionsReceived();
                        break;
                    default:
                        throw new RuntimeException("Unhandled query type!");
                }
            }
        }

        @Override
        public void onForbidden()
        {
            // Forbidden and generic failures both reach listeners as onVersionQueryFailed and
            // leave the cache and timestamp untouched, so the next query call is sent again.
            notifyListeners();
        }

        @Override
        public void onGenericFailure()
        {
            notifyListeners();
        }

        private void notifyListeners()
        {
            for (VersionListener listener : listeners)
            {
                listener.onVersionQueryFailed();
            }
        }
    }
}
