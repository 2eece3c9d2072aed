package com.callenex.mytoollib.logic;

/**
 * The app's caches of cloud data. A cache refreshes itself each time the app comes to the
 * foreground and unloads when it goes to the background.
 */
public class CacheRegistry
{
    public interface GenericCache extends AppLifecycleTracker.Listener
    {
        boolean isLoaded();
        void onUnload();
        void refresh();

        @Override
        default void onAppForeground()
        {
            refresh();
        }

        @Override
        default void onAppBackground()
        {
            onUnload();
        }
    }
}
