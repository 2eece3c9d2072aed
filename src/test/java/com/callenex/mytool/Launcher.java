package com.callenex.mytool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a start under Robolectric: starts the activity that the manifest's launcher
 * intent names, lets the main looper run, and starts each activity that the current one starts,
 * as the system would: a back stack of one task, where a finished activity gives way to the one
 * below it, and FLAG_ACTIVITY_CLEAR_TASK / CLEAR_TOP (with SINGLE_TOP) clear it as on a device;
 * Activity.navigateUpTo goes back in it (see ShadowUpNavigation).
 * A started service is created once and gets each start command, until it stops itself.
 * Used by ./start (LaunchActivity) and by the tests.
 */
public final class Launcher {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents started for other apps (e.g. the store listing), which the system would open. */
    public final List<Intent> outside = new ArrayList<>();
    /** Activities started for a result: the request, answered when the started one finishes. */
    private final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();
    private final Map<Activity, Activity> requesters = new HashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The loopers there before this start (the main one, and threads of earlier tests). */
    private final Set<Looper> earlier = new HashSet<>(ShadowLooper.getAllLoopers());

    /** Starts the launcher activity from the manifest's MAIN/LAUNCHER intent. */
    public static Launcher start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        return start(launch);
    }

    /** Starts the program from an intent, as the system does for an alarm's PendingIntent. */
    public static Launcher start(Intent intent) {
        Launcher launcher = new Launcher();
        launcher.open(intent);
        return launcher;
    }

    /**
     * Runs the main looper for the given time, in small steps, following each started activity.
     * After each step the loopers of the threads started since this start run what has come due
     * (the request queue's timeouts and retries), so that they keep up with the clock however slow
     * the machine; those left over from earlier tests are not waited for.
     */
    public Activity runFor(Duration time) {
        Duration step = Duration.ofMillis(100);
        for (Duration passed = Duration.ZERO; passed.compareTo(time) < 0; passed = passed.plus(step)) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (!earlier.contains(looper) && looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
            follow();
        }
        return current();
    }

    /**
     * Runs the main looper, in real time too (replies from the network and other threads come in
     * meanwhile), following started activities, until the condition holds; fails after 20 s.
     */
    public void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("on " + current().getClass().getName() + ", waited in vain for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits (see waitUntil) until the current activity is of the given type. */
    public <T extends Activity> T waitFor(Class<T> type) {
        waitUntil(type.getName(), () -> type.isInstance(follow()));
        return type.cast(current());
    }

    /**
     * Starts every activity that has been started since the last call and removes the finished
     * ones, resuming the one that comes to the top; returns the current activity.
     */
    public Activity follow() {
        Intent next;
        while (!ShadowUpNavigation.UP.isEmpty()) {
            navigateUp(ShadowUpNavigation.UP.remove(0));
        }
        // Robolectric hands the started intents back newest first; the system starts them in order.
        List<Intent> started = new ArrayList<>();
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        for (Intent intent : started) {
            next = intent;
            if (next.getComponent() == null) {
                outside.add(next);
            } else {
                open(next);
            }
        }
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            startService(next);
        }
        ActivityController<? extends Activity> top = top();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> gone = stack.remove(i);
                if (gone == top) {
                    gone.pause().stop();
                }
                deliverResult(gone.get());
                gone.destroy();
            }
        }
        if (top != null && top() != null && top() != top) {
            top().restart().resume().topActivityResumed(true);
        }
        return current();
    }

    /** As the system does: the result of a finished activity goes to the one that asked for it. */
    private void deliverResult(Activity finished) {
        ShadowActivity.IntentForResult request = requests.remove(finished);
        Activity requester = requesters.remove(finished);
        if (request != null) {
            shadowOf(requester).callOnActivityResult(request.requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
    }

    /**
     * As the system does for Activity.navigateUpTo: with the target in the task, the activities
     * above it finish (it gets the intent as with CLEAR_TOP); else all finish down to the root.
     */
    private void navigateUp(Intent up) {
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().getClass().getName().equals(up.getComponent().getClassName())) {
                open(new Intent(up).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                return;
            }
        }
        for (int i = 1; i < stack.size(); i++) {
            stack.get(i).get().finish();
        }
    }

    public Activity current() {
        return top() == null ? null : top().get();
    }

    private ActivityController<? extends Activity> top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
            try {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("started service not in the build: " + name, e);
            }
            services.put(name, service);
        }
        service.withIntent(intent).startCommand(0, 1);
    }

    private void open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("started activity not in the build: " + intent.getComponent(), e);
        }
        int flags = intent.getFlags();
        List<ActivityController<? extends Activity>> cleared = new ArrayList<>();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            cleared.addAll(stack);
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == type) {
                    boolean reuse = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
                    cleared.addAll(stack.subList(reuse ? i + 1 : i, stack.size()));
                    break;
                }
            }
        }
        ActivityController<? extends Activity> previous = top();
        if (previous != null) {
            previous.pause();
        }
        stack.removeAll(cleared);
        boolean reused = top() != null && top().get().getClass() == type && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (reused && top() == previous) {
            previous.newIntent(intent).resume();
        } else if (reused) {
            top().newIntent(intent).restart().resume().topActivityResumed(true);
        } else {
            ShadowActivity.IntentForResult request = previous == null ? null : shadowOf(previous.get()).peekNextStartedActivityForResult();
            if (request != null && request.intent.filterEquals(intent)) {
                shadowOf(previous.get()).getNextStartedActivityForResult();
            } else {
                request = null;
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            if (request != null) {
                requests.put(current(), request);
                requesters.put(current(), previous.get());
            }
        }
        for (ActivityController<? extends Activity> gone : cleared) {
            gone.get().finish();
            if (gone == previous) {
                gone.stop();
            }
            gone.destroy();
        }
        if (previous != null && !cleared.contains(previous) && previous != top()) {
            previous.stop();
            if (previous.get().isFinishing()) {
                stack.remove(previous);
                previous.destroy();
            }
        }
    }
}
