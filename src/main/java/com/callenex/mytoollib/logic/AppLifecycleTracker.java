package com.callenex.mytoollib.logic;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells its listener when the app as a whole comes to the foreground (the first of its activities
 * is started) and when it goes to the background (the last started one is stopped). A rotation
 * stops and starts the activity and so reports both.
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks
{
    public interface Listener
    {
        void onAppForeground();
        void onAppBackground();
    }

    private final Listener listener;
    private int startedActivities = 0;

    public AppLifecycleTracker(Listener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        startedActivities++;
        if (startedActivities == 1)
        {
            listener.onAppForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        startedActivities--;
        if (startedActivities == 0)
        {
            listener.onAppBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
