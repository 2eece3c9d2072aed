/*
 * Signs in under Robolectric against a backend seeded with two notifications and two app versions,
 * then checks the main screen's badges and dialogs. insert builds each backend document from name
 * and value pairs. The notifications come as dialogs one after another, and the count on one badge
 * drops with each answered dialog until the badge hides.
 */
package com.callenex.mytoollib.activities.misc;

import static com.callenex.mytool.UserActions.answerDialog;
import static com.callenex.mytool.UserActions.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.misc.mainScreen.MainScreenActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res.ids.ViewIds;
import backend.BackendHost;
import backend.BackendServer;

/**
 * The main screen of a signed-in user: the backend's notifications, one at a time, and the warning
 * on the application info button when a newer app version is out.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendHost.start();
        UserActions.account(server, "ann@example.org", "secret-one");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Takes its arguments as name, value pairs; an odd count throws
     * ArrayIndexOutOfBoundsException. A value made only of digits is stored as a number, so
     * "priority", "2" becomes the number 2, while "-1" or "1.5" would stay text.
     */
    private void insert(String collection, String... fields) {
        JsonObject document = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1].matches("\\d+")) {
                document.addProperty(fields[i], Long.parseLong(fields[i + 1]));
            } else {
                document.addProperty(fields[i], fields[i + 1]);
            }
        }
        server.insert(collection, document);
    }

    private static TextView badge(MainScreenActivity main, int buttonId) {
        return main.findViewById(buttonId).findViewById(ViewIds.notificationBadge);
    }

    @Test
    public void notificationsAndANewerVersionAreShown() {
        // In this test the dialog for priority 2 comes before the one for priority 1.
        insert("notifications", "title", "Service", "text_body", "Planned break", "priority", "2");
        insert("notifications", "title", "Firmware", "text_body", "New release", "priority", "1");
        // the running version is 1.0.0.0; 1.2.0.0 is newer, 0.9.0.0 older
        insert("mytool_versions", "version", String.valueOf(1 << 24 | 2 << 16), "description", "new");
        insert("mytool_versions", "version", String.valueOf(9 << 16), "description", "old");

        Launcher launcher = Launcher.start();
        MainScreenActivity main = UserActions.signIn(launcher, "ann@example.org", "secret-one", false);
        waitForDialog(launcher, "Planned break");
        // Both notifications are pending while the first dialog shows, so the count reads 2.
        assertEquals("2", badge(main, ViewIds.N1).getText().toString());
        launcher.waitUntil("the version warning", () -> badge(main, ViewIds.M0).getVisibility() == View.VISIBLE);
        assertEquals("!", badge(main, ViewIds.M0).getText().toString());

        answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitForDialog(launcher, "New release");
        assertEquals("1", badge(main, ViewIds.N1).getText().toString());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Lets the looper run so that the badge update after the last answer takes effect before
        // the check.
        launcher.runFor(java.time.Duration.ofMillis(200));
        assertFalse(badge(main, ViewIds.N1).isShown());
    }
}
