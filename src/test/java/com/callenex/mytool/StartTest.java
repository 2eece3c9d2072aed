/*
 * Checks the start of the program: the launcher activity stays on screen for a fixed time and then
 * hands on to the sign-in screen with its fields and buttons. A second test checks that back on
 * that first screen ends the program.
 */
package com.callenex.mytool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.CheckBox;

import com.callenex.mytoollib.activities.authentication.signInScreen.SignInActivity;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.LabeledInputField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.res.ids.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsTheSplashThenTheSignInScreen() {
        Launcher launcher = Launcher.start();
        assertEquals(MainActivity.class, launcher.current().getClass());
        // runFor steps in 100 ms slices, so the first screen must still be current at 2900 ms and
        // gone by 3100 ms.
        assertEquals(MainActivity.class, launcher.runFor(Duration.ofMillis(2900)).getClass());
        Activity signIn = launcher.runFor(Duration.ofMillis(200));
        assertEquals(SignInActivity.class, signIn.getClass());
        // Each cast fails with a ClassCastException if the id names a view of another type.
        assertNotNull((LabeledInputField) signIn.findViewById(ViewIds.emailInput));
        assertNotNull((LabeledInputField) signIn.findViewById(ViewIds.passwordInput));
        assertNotNull((CheckBox) signIn.findViewById(ViewIds.rememberMeCheckBox));
        assertNotNull((CallenexButton) signIn.findViewById(ViewIds.signInButton));
        assertNotNull((CallenexButton) signIn.findViewById(ViewIds.secondaryButton));
    }

    @Test
    public void backOnTheSplashLeavesTheProgram() {
        Launcher launcher = Launcher.start();
        launcher.runFor(Duration.ofMillis(1000)).onBackPressed();
        // Back finishes the only activity, and follow() drops it, so current() is null. If a timer
        // still started the sign-in screen within these 3000 ms, follow() would open it and the
        // assertion would fail.
        assertNull(launcher.runFor(Duration.ofMillis(3000)));
    }
}
