package app.mlb;

import app.database.MlbProfileRepository;

import app.analytics.Analytics;

import device.types.DeviceIdentity;
import device.types.DevicePool;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;

/**
 * Helper utility to extract profile data for devices which are present in an MLB network.
 */
public class MlbProfileResolver
{
    /************************************************
     *
     * Properties
     *
     ***********************************************/

    private ProfileCacheView cache;    // cache view
    private MlbProfileRepository store;        // storage
    /**
     * Used only to check login state.
     */
    private Analytics network; // network access

    /************************************************
     *
     * Initializers
     *
     ***********************************************/

    public MlbProfileResolver(MlbProfileRepository store, ProfileCacheView cache, Analytics network)
    {
        this.store = store;
        this.cache = cache;
        this.network = network;
    }

    /************************************************
     *
     * Helper functions
     *
     ***********************************************/

    /**
     * Load a profile without taking into account any caching stuff.
     * Is retrieved from Realm database.
     */
    private RealmMlbProfile loadStoredProfile(DeviceIdentity device)
    {
        return store.findProfileFor(device);
    }

    /**
     * Load cached profile. The cached data only stores the index and must be converted
     * to a realm database object.
     *
     * @param device DeviceIdentity
     * @return Correct profile or null.
     */
    private RealmMlbProfile resolveCached(DeviceIdentity device)
    {
        int slotIndex = device.getIndex();
        // The map is non-null here because resolveProfile only calls this method after isLoaded
        // returns true. Keys are the autoboxed slot indices.
        String id = (String)cache.getProfileMap().get(slotIndex);

        // No profile found !
        if (id == null)
        {
            // When the cache has no entry, only CALLENEX_DEVICE pool devices fall back to the
            // stored profile. Devices in any other pool get null.
            if (device.getPool() == DevicePool.CALLENEX_DEVICE)
            {
                return loadStoredProfile(device);
            }
            else
            {
                return null;
            }
        }

        // Load profile with matching database primary key
        return store.findProfileByDatabaseId(id);

    }

    /************************************************
     *
     * Public API
     *
     ***********************************************/

    /**
     * Instantiate based on application state.
     * @return MlbProfileResolver instance.
     */
    static public MlbProfileResolver create(App app)
    {
        // The app's update manager supplies the ProfileCacheView, and its analytics object
        // supplies the login state.
        return new MlbProfileResolver(
                app.getDatabaseManager().getMlbProfileRepository(),
                app.getMlbProfileCache(),
                app.getAnalytics());
    }

    /**
     * Cache is loaded?
     * @return boolean
     */
    private boolean isCacheLoaded()
    {
        // While this is false, resolveProfile uses the stored profile and never reads the slot
        // map.
        return cache.isLoaded();
    }

    /**
     * Loads the corresponding MLB profile for the associated device. Note that not all profiles
     * may be retrieved instantaneously from the network. There may be cache misses and there
     * may be stuff not loaded in the database.
     *
     * @param device {@link DeviceIdentity}.
     * @return {@link RealmMlbProfile} which may be null if no entry was found.
     */
    public RealmMlbProfile resolveProfile(DeviceIdentity device)
    {
        // Not logged in?
        if (!network.isLoggedIn()) return null;

        // Cache not loaded
        if (!isCacheLoaded())
        {
            // Retrieve profile from database
            return loadStoredProfile(device);
        }

        // Snapshot available
        return resolveCached(device);
    }
}
