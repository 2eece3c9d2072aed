package com.callenex.mytoollib.activities.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.callenex.mytool.Launcher;
import com.callenex.mytoollib.activities.accountManagement.myProfileScreen.MyProfileActivity;
import com.callenex.mytoollib.activities.authentication.signInScreen.SignInActivity;
import com.callenex.mytoollib.activities.misc.mainScreen.MainScreenActivity;
import com.callenex.mytoollib.customui.LabeledInputField;
import com.callenex.mytoollib.logic.App;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.res.ids.ViewIds;
import backend.BackendHost;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendHost.start();
        JsonObject ann = new JsonObject();
        ann.addProperty("email", "ann@example.org");
        ann.addProperty("password", "secret-one");
        server.insert("users", ann);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Types the text as a user does, one character at a time. */
    static void type(Activity screen, int fieldId, String text) {
        LabeledInputField field = screen.findViewById(fieldId);
        for (char c : text.toCharArray()) {
            field.getTextField().append(String.valueOf(c));
        }
    }

    static void click(Activity screen, int buttonId) {
        screen.findViewById(buttonId).findViewById(ViewIds.button).performClick();
    }

    @Test
    public void signInRemembersTheAccountAndSignOutForgetsIt() {
        Launcher launcher = Launcher.start();
        SignInActivity signIn = launcher.waitFor(SignInActivity.class);
        type(signIn, ViewIds.emailInput, "ann@example.org");
        type(signIn, ViewIds.passwordInput, "secret-one");
        ((CheckBox) signIn.findViewById(ViewIds.rememberMeCheckBox)).setChecked(true);
        click(signIn, ViewIds.signInButton);

        MainScreenActivity main = launcher.waitFor(MainScreenActivity.class);
        assertTrue(App.getInstance().getAnalytics().isLoggedIn());
        assertEquals("ann@example.org", App.createHelper().getEmail());
        assertEquals("secret-one", App.createHelper().getPassword());

        click(main, ViewIds.N1);
        MyProfileActivity profile = launcher.waitFor(MyProfileActivity.class);
        click(profile, ViewIds.J0);
        launcher.waitFor(SignInActivity.class);
        assertFalse(App.getInstance().getAnalytics().isLoggedIn());
        assertEquals("", App.createHelper().getEmail());
        assertEquals("", App.createHelper().getPassword());
    }
}
