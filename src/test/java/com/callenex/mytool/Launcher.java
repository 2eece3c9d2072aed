package com.callenex.mytool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a start under Robolectric: starts the activity that the manifest's launcher
 * intent names, lets the main looper run, and starts each activity that the current one starts,
 * as the system would. Used by ./start (LaunchActivity) and by the tests.
 */
public final class Launcher {
    private ActivityController<? extends Activity> current;
    /** Intents started for other apps (e.g. the store listing), which the system would open. */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the launcher activity from the manifest's MAIN/LAUNCHER intent. */
    public static Launcher start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        Launcher launcher = new Launcher();
        launcher.open(launch);
        return launcher;
    }

    /** Runs the main looper for the given time, in small steps, following each started activity. */
    public Activity runFor(Duration time) {
        Duration step = Duration.ofMillis(100);
        for (Duration passed = Duration.ZERO; passed.compareTo(time) < 0; passed = passed.plus(step)) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            follow();
        }
        return current();
    }

    /**
     * Runs the main looper, in real time too (replies from the network and other threads come in
     * meanwhile), until the current activity is of the given type; fails after 20 s.
     */
    public <T extends Activity> T waitFor(Class<T> type) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!type.isInstance(follow())) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("still on " + current().getClass().getName() + ", not " + type.getName());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return type.cast(current());
    }

    /** Starts every activity that has been started since the last call; returns the newest. */
    public Activity follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                outside.add(next);
            } else {
                open(next);
            }
        }
        return current();
    }

    public Activity current() {
        return current == null ? null : current.get();
    }

    private void open(Intent intent) {
        ActivityController<? extends Activity> previous = current;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            if (previous != null) {
                previous.pause();
            }
            current = Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("started activity not in the build: " + intent.getComponent(), e);
        }
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
    }
}
