package com.callenex.mytool;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of Activity.navigateUpTo, which Robolectric leaves undone: the up intent is
 * queued for the Launcher, whose follow() goes back in its back stack as the system would.
 * Registered for every test and ./start in robolectric.properties.
 */
@Implements(Activity.class)
public class ShadowUpNavigation extends ShadowActivity {
    static final List<Intent> UP = new ArrayList<>();

    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        UP.add(upIntent);
        return true;
    }

    @Resetter
    public static void reset() {
        UP.clear();
    }
}
