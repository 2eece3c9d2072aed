/*
 * Drives the account-creation form against a local test backend that is started for each test with
 * no account inserted. Before each test the sign-in screen is awaited, and the form is opened
 * directly through the app navigator. One test fills the form, is refused until the CheckBox is
 * pressed, accepts the result dialog and signs in with the new credentials. The other taps the
 * link inside the terms label and checks that the terms screen opens while the form keeps its
 * input.
 */
package com.callenex.mytoollib.activities.authentication;

import static com.callenex.mytool.UserActions.answerDialog;
import static com.callenex.mytool.UserActions.click;
import static com.callenex.mytool.UserActions.type;
import static com.callenex.mytool.UserActions.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.authentication.createAccountScreen.CreateAccountActivity;
import com.callenex.mytoollib.activities.authentication.signInScreen.SignInActivity;
import com.callenex.mytoollib.activities.misc.applicationInfo.terms.ApplicationTermsActivity;
import com.callenex.mytoollib.customui.LabeledInputField;
import com.callenex.mytoollib.logic.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import backend.BackendHost;
import backend.BackendServer;

/**
 * Creating an account and asking for a password reset, both opened from the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BackendServer server;
    private Launcher launcher;

    @Before
    public void start() throws Exception {
        server = BackendHost.start();
        launcher = Launcher.start();
        launcher.waitFor(SignInActivity.class);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void aNewAccountSignsIn() {
        // The navigator opens the form without going through the controls of the sign-in screen.
        App.getInstance().getAppNavigator().openCreateAccount();
        CreateAccountActivity form = launcher.waitFor(CreateAccountActivity.class);
        type(form, ViewIds.S3, "bob@example.org");
        type(form, ViewIds.a4, "long-secret");
        type(form, ViewIds.b4, "long-secret");
        // The first submission has the email and two matching passwords but an unpressed CheckBox,
        // so it is refused with an error on the label.
        click(form, ViewIds.a0);
        // the terms are not accepted yet
        assertEquals(form.getString(StringIds2.terms_not_accepted), ((TextView) form.findViewById(ViewIds.b)).getError().toString());

        // Pressing the CheckBox lets the second submission through. Its dialog is awaited and
        // accepted before signing in.
        UserActions.press(((CheckBox) form.findViewById(ViewIds.a)));
        click(form, ViewIds.a0);
        waitForDialog(launcher, form.getString(StringIds2.Ta));
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        UserActions.signIn(launcher, "bob@example.org", "long-secret", false);
        // The logged-in flag shows that the account created by the form, not inserted in start,
        // now holds a session.
        assertTrue(App.getInstance().getAnalytics().isLoggedIn());
    }

    @Test
    public void theTermsLinkShowsTheTermsAndKeepsTheForm() {
        App.getInstance().getAppNavigator().openCreateAccount();
        CreateAccountActivity form = launcher.waitFor(CreateAccountActivity.class);
        type(form, ViewIds.S3, "bob@example.org");

        // a tap on the link part of the terms label
        TextView label = UserActions.reachable((TextView) form.findViewById(ViewIds.b));
        Spanned text = (Spanned) label.getText();
        Layout layout = label.getLayout();
        // Offset of the first ClickableSpan in the label's text. The array access throws when the
        // label has no link.
        int start = text.getSpanStart(text.getSpans(0, text.length(), ClickableSpan.class)[0]);
        // Layout coordinates are relative to the text area, so the padding is added; the extra 2
        // moves the point just inside the first character of the link. For example, a padding of 8
        // and a glyph edge at 120 give x = 130.
        float x = label.getTotalPaddingLeft() + layout.getPrimaryHorizontal(start) + 2;
        float y = label.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(start)) + 2;
        // A down and an up at the same point, 50 ms apart, make a tap on the link's span.
        long now = SystemClock.uptimeMillis();
        label.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        launcher.waitFor(ApplicationTermsActivity.class);
        // Following the link must not finish the form, and the typed email must survive the trip
        // to the terms screen.
        assertFalse(form.isFinishing());
        assertEquals("bob@example.org", ((LabeledInputField) form.findViewById(ViewIds.S3)).getTextField().getText().toString());
    }
}
