/*
 * Exercises the profile screen of a signed-in user against a local test backend. Before each test,
 * signIn seeds one user record and two notifications, signs in and reaches the profile activity
 * from the main screen. The tests work through the launcher and UserActions: they compare the
 * profile rows with the seeded values and save edits back, discard a notification, and check a
 * password change by signing in again. The backend is stopped after each test.
 */
package com.callenex.mytoollib.activities.accountManagement;

import static com.callenex.mytool.UserActions.answerDialog;
import static com.callenex.mytool.UserActions.click;
import static com.callenex.mytool.UserActions.type;
import static com.callenex.mytool.UserActions.waitForDialog;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.accountManagement.changePasswordScreen.ChangePasswordActivity;
import com.callenex.mytoollib.activities.accountManagement.editMyProfile.MyProfileEditActivity;
import com.callenex.mytoollib.activities.accountManagement.myProfileScreen.MyProfileActivity;
import com.callenex.mytoollib.customui.LabeledInputField;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import backend.BackendHost;
import backend.BackendServer;

/**
 * My profile, opened from the main screen: the account's details, their editing, and the list of
 * notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private BackendServer server;
    private Launcher launcher;
    /**
     * The profile screen reached in signIn. The tests read rows from this instance, including
     * after coming back from the edit screen.
     */
    private MyProfileActivity profile;

    @Before
    public void signIn() throws Exception {
        server = BackendHost.start();
        // The user record is inserted directly with every profile field, so the profile rows can
        // be compared with these exact strings.
        JsonObject ann = new JsonObject();
        ann.addProperty("email", "ann@example.org");
        ann.addProperty("password", "secret-one");
        ann.addProperty("name", "Ann Smith");
        ann.addProperty("company", "Smith Ltd");
        ann.addProperty("phone", "+358 40 123");
        server.insert("users", ann);
        // Two notifications with the same priority give the list the two entries that
        // aNotificationIsDiscardedFromTheList waits for.
        for (String[] notification : new String[][]{{"Service", "Planned break"}, {"Firmware", "New release"}}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("title", notification[0]);
            entry.addProperty("text_body", notification[1]);
            entry.addProperty("priority", 1);
            server.insert("notifications", entry);
        }
        launcher = Launcher.start();
        click(UserActions.signIn(launcher, "ann@example.org", "secret-one", false), ViewIds.N1);
        profile = launcher.waitFor(MyProfileActivity.class);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static String row(Activity screen, int rowId) {
        // Finds the row by its id, then its detailValue child. A missing view or a value that is
        // not a TextView fails the test with an exception rather than an assertion.
        return ((TextView) screen.findViewById(rowId).findViewById(ViewIds.detailValue)).getText().toString();
    }

    @Test
    public void theProfileIsShownAndItsEditsAreSaved() {
        assertEquals("ann@example.org", row(profile, ViewIds.T3));
        assertEquals("Ann Smith", row(profile, ViewIds.V3));
        assertEquals("Smith Ltd", row(profile, ViewIds.P3));
        assertEquals("+358 40 123", row(profile, ViewIds.c4));

        click(profile, ViewIds.L);
        MyProfileEditActivity edit = launcher.waitFor(MyProfileEditActivity.class);
        // type appends to the field's current text, so the company becomes Smith Ltd Oy and the
        // phone becomes +358 40 123 (mobile).
        type(edit, ViewIds.lastNameField, " Oy");
        type(edit, ViewIds.phoneField, " (mobile)");
        click(edit, ViewIds.saveButton);
        LabeledInputField phone = edit.findViewById(ViewIds.phoneField);
        // The appended text makes the phone number invalid, so the save leaves the test on the
        // edit screen with the error set on the field's text input.
        assertEquals(edit.getString(StringIds2.invalidPhoneNumber), phone.getTextField().getError().toString());

        // setText replaces the whole value with a valid number, unlike type, so the second save
        // goes through and returns to the profile.
        UserActions.reachable(phone.getTextField()).setText("+358 40 124");
        click(edit, ViewIds.saveButton);
        launcher.waitFor(MyProfileActivity.class);
        assertEquals("Smith Ltd Oy", row(profile, ViewIds.P3));
        assertEquals("+358 40 124", row(profile, ViewIds.c4));
    }

    @Test
    public void aNotificationIsDiscardedFromTheList() {
        RecyclerView list = profile.findViewById(ViewIds.f7);
        // The notifications load asynchronously, and findViewHolderForAdapterPosition below needs
        // the first item bound, so the count is awaited first.
        launcher.waitUntil("two notifications", () -> list.getAdapter().getItemCount() == 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        UserActions.press(first.findViewById(ViewIds.notification_expand_button));
        // Lets the expansion run before the button inside the expanded row's action_button is
        // pressed. The 100 ms pause after that press gives the confirming dialog time to appear.
        launcher.runFor(Duration.ofMillis(400));
        UserActions.press(first.findViewById(ViewIds.action_button).findViewById(ViewIds.button));
        launcher.runFor(Duration.ofMillis(100));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The discard is confirmed with the positive button. The adapter count dropping from two
        // to one is the check.
        launcher.waitUntil("one notification", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aChangedPasswordSignsInNextTime() {
        click(profile, ViewIds.L);
        click(launcher.waitFor(MyProfileEditActivity.class), ViewIds.submitButton);
        ChangePasswordActivity change = launcher.waitFor(ChangePasswordActivity.class);
        // A wrong current password is typed first: secret-on lacks the last letter, so submitting
        // puts the wrong-password error on that field.
        type(change, ViewIds.currentPasswordField, "secret-on");
        type(change, ViewIds.newPasswordField, "secret-two");
        type(change, ViewIds.confirmPasswordField, "secret-two");
        click(change, ViewIds.submitButton);
        LabeledInputField current = change.findViewById(ViewIds.currentPasswordField);
        assertEquals(change.getString(StringIds2.error_current_password_wrong), current.getTextField().getError().toString());

        // type appends, so the current password becomes secret-on plus e, that is secret-one, and
        // this submission succeeds.
        type(change, ViewIds.currentPasswordField, "e");
        click(change, ViewIds.submitButton);
        waitForDialog(launcher, change.getString(StringIds2.passwordChangedMessage));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        launcher.waitFor(MyProfileEditActivity.class);

        // Going back from the edit screen returns to the profile, where ViewIds.J0 leads to the
        // sign-in screen.
        launcher.follow().onBackPressed();
        click(launcher.waitFor(MyProfileActivity.class), ViewIds.J0);
        // Signing in with the new password is the check itself; no assertion follows it.
        UserActions.signIn(launcher, "ann@example.org", "secret-two", false);
    }
}
