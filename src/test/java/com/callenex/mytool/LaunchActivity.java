package com.callenex.mytool;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * Not a test: what ./start runs. Starts the backend stand-in (stubs/backend) and the manifest's
 * launcher activity under Robolectric, runs the main looper so each screen hands on to the next
 * (following every started activity), then prints the current activity and what it shows and
 * writes a PNG of its window into target/screenshots.
 * Excluded from the normal surefire run; ./start runs it with -Dtest=LaunchActivity [-Dseconds=N].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchActivity {

    @Test
    public void launch() throws Exception {
        backend.BackendServer server = backend.BackendHost.start();
        System.out.println("== backend stand-in at " + server.getUrl());
        Launcher launcher = Launcher.start();
        System.out.println("== started " + launcher.current().getClass().getName());
        Activity activity = launcher.runFor(Duration.ofSeconds(Long.getLong("seconds", 5)));
        System.out.println("== current activity: " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), "");
        File png = Screenshots.capture(activity, activity.getClass().getSimpleName());
        System.out.println("== screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            String name = "0x" + Integer.toHexString(v.getId());
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException ignored) {
                // an id made by View.generateViewId()
            }
            line.append(" #").append(name);
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            line.append(" \"").append(t.getText()).append('"');
            if (t.getText().length() == 0 && t.getHint() != null) line.append(" hint \"").append(t.getHint()).append('"');
        }
        if (v instanceof Checkable) line.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
