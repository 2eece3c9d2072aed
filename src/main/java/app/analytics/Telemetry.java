package app.analytics;

import com.callenex.mytoollib.logic.AppLifecycleTracker;

import logging.Logger;

/**
 * Logs when the app comes to the foreground and how long it stayed there.
 */
public class Telemetry implements AppLifecycleTracker.Listener
{
    private long foregroundSince = 0;

    @Override
    public void onAppForeground()
    {
        foregroundSince = System.currentTimeMillis();
        Logger.debug("App in foreground");
    }

    @Override
    public void onAppBackground()
    {
        Logger.debug("App in background after %d ms", System.currentTimeMillis() - foregroundSince);
    }
}
