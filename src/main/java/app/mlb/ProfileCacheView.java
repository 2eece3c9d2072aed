package app.mlb;

import java.util.Map;

/**
 * Provides the minimum amount of necessary data access to cached data.
 */
interface ProfileCacheView
{
    /**
     * Returns whether the cached data is fetched from the server (cache loaded) or
     * not.
     */
    boolean isLoaded();

    /**
     * Returns the profile assignment map.
     */
    Map getProfileMap();
}
