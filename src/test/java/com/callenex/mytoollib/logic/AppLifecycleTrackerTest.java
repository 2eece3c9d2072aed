package com.callenex.mytoollib.logic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** App's managers hear of the app coming to the foreground and going to the background once each. */
public class AppLifecycleTrackerTest {

    private final StringBuilder heard = new StringBuilder();
    private final AppLifecycleTracker tracker = new AppLifecycleTracker(new AppLifecycleTracker.Listener() {
        @Override
        public void onAppForeground() {
            heard.append("F");
        }

        @Override
        public void onAppBackground() {
            heard.append("B");
        }
    });

    @Test
    public void handingOnBetweenScreensKeepsTheAppInTheForeground() {
        // the next screen starts before the previous one stops
        tracker.onActivityStarted(null);
        tracker.onActivityStarted(null);
        tracker.onActivityStopped(null);
        assertEquals("F", heard.toString());

        tracker.onActivityStopped(null);
        assertEquals("FB", heard.toString());

        tracker.onActivityStarted(null);
        assertEquals("FBF", heard.toString());
    }
}
