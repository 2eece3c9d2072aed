/*
 * Signs in against a local test backend holding one account, created afresh before each test, and
 * follows the screens the app shows next. The tests cover stored credentials and their removal on
 * sign-out, offline mode without a session, a session whose tokens the server expires, and a
 * backend version that makes the app ask for an update. The two update tests share
 * updateFromTheSignIn and then read the intent that left the app from launcher.outside.
 */
package com.callenex.mytoollib.activities.authentication;

import static com.callenex.mytool.UserActions.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.accountManagement.myProfileScreen.MyProfileActivity;
import com.callenex.mytoollib.activities.authentication.offlineModeDisclaimer.OfflineModeDisclaimerActivity;
import com.callenex.mytoollib.activities.authentication.sessionExpiredScreen.SessionExpiredActivity;
import com.callenex.mytoollib.activities.authentication.signInScreen.SignInActivity;
import com.callenex.mytoollib.activities.authentication.updateRequired.UpdateRequiredActivity;
import com.callenex.mytoollib.activities.misc.configurationsMenu.ConfigurationsMenuActivity;
import com.callenex.mytoollib.activities.misc.mainScreen.MainScreenActivity;
import com.callenex.mytoollib.logic.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.ids.ViewIds;
import backend.BackendHost;
import backend.BackendServer;

/**
 * The sign-in screen and where it leads: the main screen with or without a cloud session, the
 * session-expired and update-required screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private BackendServer server;
    private Launcher launcher;

    @Before
    public void start() throws Exception {
        server = BackendHost.start();
        UserActions.account(server, "ann@example.org", "secret-one");
        launcher = Launcher.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void signInRemembersTheAccountAndSignOutForgetsIt() {
        // With true as the last argument, the credentials are stored, and App.createHelper() reads
        // them back below.
        MainScreenActivity main = UserActions.signIn(launcher, "ann@example.org", "secret-one", true);
        assertTrue(App.getInstance().getAnalytics().isLoggedIn());
        assertEquals("ann@example.org", App.createHelper().getEmail());
        assertEquals("secret-one", App.createHelper().getPassword());

        // The sign-out path runs through the profile screen. Afterwards the stored credentials
        // read back as empty strings, not null.
        click(main, ViewIds.N1);
        click(launcher.waitFor(MyProfileActivity.class), ViewIds.J0);
        launcher.waitFor(SignInActivity.class);
        assertFalse(App.getInstance().getAnalytics().isLoggedIn());
        assertEquals("", App.createHelper().getEmail());
        assertEquals("", App.createHelper().getPassword());
    }

    @Test
    public void offlineModeOpensTheMainScreenWithoutASession() {
        click(launcher.waitFor(SignInActivity.class), ViewIds.secondaryButton);
        click(launcher.waitFor(OfflineModeDisclaimerActivity.class), ViewIds.disclaimerContinueButton);
        MainScreenActivity main = launcher.waitFor(MainScreenActivity.class);
        assertFalse(App.getInstance().getAnalytics().isLoggedIn());
        // the cloud configurations need a session
        assertFalse(main.findViewById(ViewIds.D1).isShown());
    }

    @Test
    public void anExpiredSessionSendsTheUserBackToSignIn() {
        MainScreenActivity main = UserActions.signIn(launcher, "ann@example.org", "secret-one", false);
        // The tokens are expired only after a successful sign-in, so the refusal shows up when the
        // configurations list is opened and leads to the session-expired screen.
        server.expireTokens();
        click(main, ViewIds.D1);
        click(launcher.waitFor(ConfigurationsMenuActivity.class), ViewIds.L1);
        click(launcher.waitFor(SessionExpiredActivity.class), ViewIds.sessionExpiredButton);
        launcher.waitFor(SignInActivity.class);
        assertFalse(App.getInstance().getAnalytics().isLoggedIn());
    }

    @Test
    public void aNewerBackendAsksForAnUpdateFromTheStore() {
        updateFromTheSignIn();
        // The first intent that left the app must be the store's market link for the app's
        // package.
        Intent store = launcher.outside.get(0);
        assertEquals("market://details?id=com.callenex.mytool", store.getDataString());
        assertFalse(App.getInstance().getAnalytics().isLoggedIn());
    }

    @Test
    public void withoutAStoreAppTheUpdateOpensTheStoresWebPage() {
        String page = "https://play.google.com/store/apps/details?id=com.callenex.mytool";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        // Only the web page intent gets a resolving activity. With checkActivities(true),
        // Robolectric throws ActivityNotFoundException for intents that resolve to none, so the
        // market link fails and the web page intent is the one recorded.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        updateFromTheSignIn();
        assertEquals(page, launcher.outside.get(0).getDataString());
    }

    /** Signs in to a newer backend and taps the update that it asks for. */
    private void updateFromTheSignIn() {
        // The version is set before the sign-in, so the sign-in already meets the newer backend
        // and the update-required screen opens.
        server.setServiceVersion("0.11");
        SignInActivity signIn = launcher.waitFor(SignInActivity.class);
        UserActions.type(signIn, ViewIds.emailInput, "ann@example.org");
        UserActions.type(signIn, ViewIds.passwordInput, "secret-one");
        click(signIn, ViewIds.signInButton);
        click(launcher.waitFor(UpdateRequiredActivity.class), ViewIds.updateButton);
        launcher.follow();
    }
}
