/*
 * Runs the application info screens under Robolectric against a backend that holds an account and
 * two app versions newer than the running one. The first test signs in, opens application info
 * from the main screen and follows its rows in turn. The version row leads to the update history,
 * and the terms and licences rows are each checked by the asset file their WebView loaded. The
 * second test uses App's VersionChecker to check that a version added on the backend after the
 * first fetch is not picked up when the info screen opens soon after.
 */
package com.callenex.mytoollib.activities.misc;

import static com.callenex.mytool.UserActions.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.misc.applicationInfo.ApplicationInfoActivity;
import com.callenex.mytoollib.activities.misc.applicationInfo.licenses.ApplicationLicensesActivity;
import com.callenex.mytoollib.activities.misc.applicationInfo.terms.ApplicationTermsActivity;
import com.callenex.mytoollib.activities.misc.applicationInfo.updateDetails.MyToolUpdateDetailsActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.res.ids.ViewIds;
import backend.BackendHost;
import backend.BackendServer;

/**
 * Application info, opened from the main screen: the app's version and the update history of the
 * newer versions, the terms and the licences.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationInfoTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendHost.start();
        UserActions.account(server, "ann@example.org", "secret-one");
        // the running version is 1.0.0.0
        server.insert("mytool_versions", JsonParser.parseString("{'version':" + (1 << 24 | 2 << 16) + ",'description':'Faster scan',"
                + "'release_notes':[{'lang':'ENGLISH','text':'Scans in half the time'}]}").getAsJsonObject());
        server.insert("mytool_versions", JsonParser.parseString("{'version':" + (1 << 24 | 1 << 16) + ",'description':'Reports',"
                + "'release_notes':[{'lang':'ENGLISH','text':'Wireless reports'}]}").getAsJsonObject());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that isn't laid out, so callers scroll
     * and let the looper run before reading a far row.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void versionUpdateHistoryTermsAndLicencesAreShown() {
        Launcher launcher = Launcher.start();
        click(UserActions.signIn(launcher, "ann@example.org", "secret-one", false), ViewIds.M0);
        ApplicationInfoActivity info = launcher.waitFor(ApplicationInfoActivity.class);
        RecyclerView rows = info.findViewById(ViewIds.i7);
        launcher.waitUntil("the update button", () -> row(rows, 0).findViewById(ViewIds.P0).getVisibility() == View.VISIBLE);
        assertEquals("2.0.16.25 (PRODUCTION)", text(row(rows, 0), ViewIds.j));

        click(row(rows, 0), ViewIds.P0);
        MyToolUpdateDetailsActivity history = launcher.waitFor(MyToolUpdateDetailsActivity.class);
        RecyclerView versions = history.findViewById(ViewIds.update_details_list);
        launcher.waitUntil("the versions", () -> versions.getAdapter().getItemCount() == 4);
        assertEquals("version_title 1.2.0.0", text(row(versions, 1), ViewIds.version_title_text));
        assertEquals("Faster scan", text(row(versions, 1), ViewIds.version_description_text));
        versions.scrollToPosition(3);
        // Lets the looper run so that row 3 is bound after the scroll; without it, row(versions,
        // 3) finds no view holder.
        launcher.runFor(Duration.ofMillis(100));
        assertEquals("version_title 1.1.0.0", text(row(versions, 3), ViewIds.version_title_text));

        history.onBackPressed();
        // The info activity waited for is the one the rows list belongs to, so rows stays usable
        // for the next presses.
        launcher.waitFor(ApplicationInfoActivity.class);
        UserActions.press(row(rows, 1));
        WebView terms = launcher.waitFor(ApplicationTermsActivity.class).findViewById(ViewIds.terms_web_view);
        // Robolectric's WebView shadow records the loaded URL instead of rendering it.
        assertEquals("file:///android_asset/legal/terms/terms-en.html", shadowOf(terms).getLastLoadedUrl());

        launcher.current().onBackPressed();
        launcher.waitFor(ApplicationInfoActivity.class);
        UserActions.press(row(rows, 2));
        WebView licences = launcher.waitFor(ApplicationLicensesActivity.class).findViewById(ViewIds.A5);
        assertEquals("file:///android_asset/legal/licenses.html", shadowOf(licences).getLastLoadedUrl());
    }

    @Test
    public void newerVersionsAreAskedForOnceWithinTheCacheTime() throws Exception {
        Launcher launcher = Launcher.start();
        UserActions.signIn(launcher, "ann@example.org", "secret-one", false);
        app.updates.VersionChecker versions = com.callenex.mytoollib.logic.App.getInstance().getVersionChecker();
        // The first fetch after signing in yields the two versions inserted in startBackend.
        launcher.waitUntil("the newer versions", () -> versions.getBasicVersions().size() == 2);
        server.insert("mytool_versions", JsonParser.parseString("{'version':" + (1 << 24 | 3 << 16) + ",'description':'Later'}").getAsJsonObject());

        click(launcher.current(), ViewIds.M0);
        launcher.waitFor(ApplicationInfoActivity.class);
        // Lets about 1.5 seconds of wall time pass, time enough for a reply to arrive had a new
        // request been sent.
        long until = System.currentTimeMillis() + 1500;
        launcher.waitUntil("a reply's time", () -> System.currentTimeMillis() > until);
        // Still two versions, so opening the info screen within the cache time used the cached
        // list.
        assertEquals(2, versions.getBasicVersions().size());
    }
}
