package app.mlb;

import app.database.MlbProfileRepository;

import logging.Logger;

import app.nfc.config.ResourceTable;

import app.nfc3.DeviceConfigParser;

import optional.OptionalValue;

import auth.session.LoginSession;

import app.analytics.Analytics;

import com.android.volley.RequestQueue;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.logic.CacheRegistry;
import com.callenex.mytoollib.misc.exceptions.NotLoggedInException;
import com.callenex.mytoollib.models.device.descriptions.NfcCallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.callbacks.GetMlbProfileListBackupCallbackInterface;
import com.callenex.mytoollib.models.network.callbacks.MlbProfileDataCallbackInterface;
import com.callenex.mytoollib.models.network.callbacks.MlbProfileListCallbackInterface;
import com.callenex.mytoollib.models.network.replies.listeners.volley.GetMlbProfileListBackupVolleyListener;
import com.callenex.mytoollib.models.network.replies.listeners.volley.MlbProfileDataVolleyListener;
import com.callenex.mytoollib.models.network.replies.listeners.volley.MlbProfileListVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.GetMlbProfileListBackupReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileDataReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceProfiles.MlbProfileListReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.GetMlbProfileListBackupRequest;
import com.callenex.mytoollib.models.network.requests.volley.MlbDeviceProfileDataVolleyRequest;
import com.callenex.mytoollib.models.network.requests.volley.MlbDeviceProfileListVolleyRequest;

import java.util.Map;

/**
 * {@link CacheRegistry.GenericCache} for MLB profiles. Keeps track of the profile
 * assigned to each MLB slot.
 */
public class MlbProfileCache implements CacheRegistry.GenericCache, ProfileCacheView
{
    /************************************************
     *
     * Definitions
     *
     ***********************************************/

    private class ProfileListCallback implements MlbProfileListCallbackInterface
    {
        /**
         * A failed list fetch is ignored and leaves this cache unchanged.
         */
        @Override
        public void onGenericFailure(){}


        @Override
        public void onSuccess(MlbProfileListReplyObject replyObject)
        {
            Logger.debug("MLB device list loaded. %d entries found!", replyObject.getList().size());

            // The whole reply list is handed to the store together with this cache.
            store.syncProfiles(replyObject.getList(), MlbProfileCache.this);
        }
    }


    private class ProfileDataCallback implements MlbProfileDataCallbackInterface
    {
        /**
         * A failed profile download is ignored and leaves this cache unchanged.
         */
        @Override
        public void onGenericFailure(){}


        @Override
        public void onSuccess(MlbProfileDataReplyObject replyObject)
        {
            Logger.debug("Downloaded MLB device profile '%s'", replyObject.getId());

            store.saveProfileData(replyObject);
        }
    }


    private class ProfileBackupCallback implements GetMlbProfileListBackupCallbackInterface
    {
        @Override
        public void onGenericFailure()
        {
            // The map was cleared before dispatch, so after a failure isLoaded stays false and the
            // resolver falls back to database lookups.
            Logger.warn("MLB device profile list backup fetch failed!");
        }


        @Override
        public void onSuccess(GetMlbProfileListBackupReplyObject replyObject)
        {
            // Replaces the slot map wholesale. From here on isLoaded is true, unless the reply
            // carries a null map.
            profiles = replyObject.getProfileMap();
        }
    }

    /************************************************
     *
     * Properties
     *
     ***********************************************/

    private MlbProfileRepository store; // storage
    /**
     * Null means not loaded. Keys are slot indices (autoboxed Integers), and values are database
     * IDs that the resolver reads as Strings.
     */
    private Map profiles;       // Maps index to database ID

    /************************************************
     *
     * Initializers
     *
     ***********************************************/

    public MlbProfileCache(MlbProfileRepository store)
    {
        // Starts unloaded. Only a successful backup fetch sets the map.
        this.profiles = null;
        this.store = store;
    }

    /************************************************
     *
     * Private Methods
     *
     ***********************************************/

    /**
     * Clears all cached profiles.
     */
    private void clearCache()
    {
        profiles = null;
    }

    /************************************************
     *
     * Public Methods
     *
     ***********************************************/

    /**
     * Cache is loaded?
     * @return boolean
     */
    @Override
    public boolean isLoaded()
    {
        // Only the backup reply loads the map. requestProfileList does not touch it.
        return profiles != null;
    }

    /**
     * Unload
     */
    @Override
    public void onUnload(){}

    /**
     * Refresh profile list now.
     */
    @Override
    public void refresh()
    {
        // Refreshes the profile list in the store, not the slot-to-profile map.
        requestProfileList();
    }

    /**
     * Returns profile map of the cache. Function may return NULL
     * if the cache isn't loaded yet!
     *
     * @return Map or null.
     */
    @Override
    public Map getProfileMap()
    {
        return profiles;
    }

    /**
     * Issues an request to fetch the full MLB device profile list. Once received,
     * the store will be updated.
     */
    public void requestProfileList()
    {
        // When logged out, this method returns without sending any request.
        Analytics tracker = App.getInstance().getAnalytics();
        RequestQueue queue = App.getInstance().getRequestQueue();

        // No session => aborted
        if (!tracker.isLoggedIn()) return;

        // Create callback + listener (triggered if action succeeds)
        MlbProfileListCallbackInterface callback = new ProfileListCallback();
        MlbProfileListVolleyListener listener = new MlbProfileListVolleyListener(callback);

        // Create request
        MlbDeviceProfileListVolleyRequest request = new MlbDeviceProfileListVolleyRequest(tracker.getLoginSession(), listener);

        // Dispatch
        queue.add(request.buildRequest());
    }

    /**
     * Issues an request to fetch the full MLB device profile list backup. Once
     * received, the profiles will be updated.
     */
    public void requestProfileBackup(CallenexDeviceDescription device)
    {
        if (device == null)
        {
            throw new RuntimeException("Device is null!");
        }

        // Make sure this method only accepts MLB devices
        StaticCallenexDeviceVariant staticType = device.getDeviceType().getTypeVariant().getType();

        if (staticType != StaticCallenexDeviceVariant.PROXIMA_MLB)
        {
            throw new RuntimeException("Not applicable for devices other than MLB!");
        }

        // Retrieve DEUI
        NfcCallenexDeviceDescription d = (NfcCallenexDeviceDescription)device;
        // The cast above requires an NFC description; any other MLB description throws a
        // ClassCastException.
        ResourceTable text = d.getNfcTextRecord();
        DeviceConfigParser parser = new DeviceConfigParser(text);
        OptionalValue deui = parser.getDeText();

        // DEUI not available?
        if (!deui.isPresent())
        {
            // Returns before clearing, so a previously loaded map is kept.
            Logger.warn("Device EUI not available. Cannot fetch MyCloud based MLB device profile list backup!");

            return;
        }

        // Proceed, issue request
        try
        {
            // Clear cache, fresh one coming though!
            clearCache();

            // Construct callback & listener
            GetMlbProfileListBackupCallbackInterface callback = new ProfileBackupCallback();
            GetMlbProfileListBackupVolleyListener listener = new GetMlbProfileListBackupVolleyListener(callback);

            // Construct
            AbstractVolleyRequest<GetMlbProfileListBackupReplyObject> r = new GetMlbProfileListBackupRequest(App.getInstance().getAnalytics().requireToken(), listener, (String) deui.get());

            // Dispatch request
            App.getInstance().getRequestQueue().add(r.buildRequest());
        }
        catch (NotLoggedInException e)
        {
            // clearCache runs before requireToken, so being logged out leaves the cache unloaded.
            Logger.warn("Not logged in?");
        }
    }

    /**
     * Caches a profile for given slot and database ID.
     */
    public void cacheProfile(int slot, String id)
    {
        // Does nothing while unloaded. A later backup reply replaces the whole map in any case.
        if (!isLoaded()) return;

        profiles.put(slot, id);
    }

    /**
     * Removes the profile for the corresponding slot.
     */
    public void removeProfile(int slot)
    {
        // Does nothing while unloaded. The slot is autoboxed to the same Integer key used by
        // cacheProfile.
        if (!isLoaded()) return;

        profiles.remove(slot);
    }

    /**
     * Requests the profile data for the given database ID.
     *
     * @param databaseId Database primary key.
     */
    public void requestProfileData(String databaseId)
    {
        // When logged out, this method returns without sending any request.
        Analytics tracker = App.getInstance().getAnalytics();
        RequestQueue queue = App.getInstance().getRequestQueue();

        // No session => aborted
        if (!tracker.isLoggedIn()) return;

        // Create callback + listener (triggered if action succeeds)
        MlbProfileDataCallbackInterface callback = new ProfileDataCallback();
        MlbProfileDataVolleyListener listener = new MlbProfileDataVolleyListener(callback);

        // Create request
        MlbDeviceProfileDataVolleyRequest request = new MlbDeviceProfileDataVolleyRequest(tracker.getLoginSession(), databaseId, listener);

        // Dispatch
        queue.add(request.buildRequest());
    }
}
