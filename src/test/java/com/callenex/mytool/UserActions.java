package com.callenex.mytool;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.callenex.mytoollib.activities.authentication.signInScreen.SignInActivity;
import com.callenex.mytoollib.activities.misc.mainScreen.MainScreenActivity;
import com.callenex.mytoollib.customui.LabeledInputField;
import com.google.gson.JsonObject;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.res.ids.ViewIds;
import backend.BackendServer;

/**
 * What a user does on the screens in the tests: types into a field, taps a button or a text, goes
 * on to the main screen without an account or signs in.
 */
public final class UserActions {
    private UserActions() {
    }

    /** Types the text into a labeled field as a user does, one character at a time. */
    public static void type(Activity screen, int fieldId, String text) {
        LabeledInputField field = screen.findViewById(fieldId);
        type(field.getTextField(), text);
    }

    /** Types the text into a text field that a user can reach, one character at a time. */
    public static void type(TextView field, String text) {
        reachable(field);
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** Taps a CallenexButton. */
    public static void click(Activity screen, int buttonId) {
        click(screen.getWindow().getDecorView(), buttonId);
    }

    /** Taps a CallenexButton inside the view. */
    public static void click(View parent, int buttonId) {
        reachable(parent.findViewById(buttonId).findViewById(ViewIds.button)).performClick();
    }

    /** Clicks a view of the current screen and lets the app run. */
    public static Activity click(Launcher launcher, int viewId, long millis) {
        return tap(launcher, launcher.current().findViewById(viewId), millis);
    }

    /** Clicks the view of the current screen that shows the text and lets the app run. */
    public static Activity clickText(Launcher launcher, String text, long millis) {
        return tap(launcher, withText(launcher.current().getWindow().getDecorView(), text), millis);
    }

    private static Activity tap(Launcher launcher, View view, long millis) {
        if (!press(reachable(view))) {
            throw new AssertionError(describe(view) + " takes no tap");
        }
        return launcher.runFor(Duration.ofMillis(millis));
    }

    /** Opens a collapsed part by tapping its header, as a user does, and lets it expand. */
    public static void open(Launcher launcher, View header, ExpandableLayout part) {
        if (!part.isExpanded()) {
            tap(launcher, header, 400);
        }
    }

    /** Touches a view that answers touches (a stepper's button) briefly, as a tap, and lets the app run. */
    public static Activity touch(Launcher launcher, View view, long millis) {
        long now = SystemClock.uptimeMillis();
        reachable(view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        return launcher.runFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks the view, or the first view inside it that takes clicks (a button in a layout), else a
     * row of a list as the list's item. Fails unless a user can reach the clicked view.
     */
    public static boolean press(View view) {
        if (view.hasOnClickListeners() || view instanceof Checkable) {
            return reachable(view).performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (press(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(reachable(view));
            return list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        return false;
    }

    /**
     * Fails unless a user can reach the view: shown, enabled, with an area, inside its window once
     * its scrolling parents have scrolled it into view; returns it.
     */
    public static <V extends View> V reachable(V view) {
        if (view == null || !view.isShown()) {
            throw new AssertionError((view == null ? "no view" : describe(view)) + " is not shown");
        }
        if (!view.isEnabled()) {
            throw new AssertionError(describe(view) + " is disabled");
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect visible = new Rect();
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(visible) || visible.isEmpty()) {
            throw new AssertionError(describe(view) + " can't be reached: " + view.getWidth() + "x" + view.getHeight()
                    + " px at " + visible + " in a " + view.getRootView().getWidth() + "x" + view.getRootView().getHeight() + " px window");
        }
        return view;
    }

    private static String describe(View view) {
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                name += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // an id made at runtime
            }
        }
        return view instanceof TextView ? name + " \"" + ((TextView) view).getText() + "\"" : name;
    }

    /** The first shown view inside root that shows the given text, or null. */
    public static View withText(View root, CharSequence text) {
        if (root instanceof TextView && root.isShown() && text.toString().equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** From the launcher through the sign-in screen's offline way to the main screen. */
    public static Activity mainScreen(Launcher launcher) {
        launcher.runFor(Duration.ofMillis(3200));
        click(launcher, ViewIds.secondaryButton, 300);
        return click(launcher, ViewIds.disclaimerContinueButton, 500);
    }

    /** The message of the dialog shown last (the app's dialogs show it in their own view). */
    public static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = dialog == null ? null : dialog.findViewById(ViewIds.dialog_message);
        return message == null ? null : message.getText().toString();
    }

    /** Waits until a dialog shows the message. */
    public static void waitForDialog(Launcher launcher, String message) {
        launcher.waitUntil("a dialog saying " + message, () -> message.equals(dialogMessage()));
    }

    /** Taps a button of the dialog shown last, e.g. DialogInterface.BUTTON_POSITIVE. */
    public static void answerDialog(int button) {
        reachable(ShadowAlertDialog.getLatestAlertDialog().getButton(button)).performClick();
    }

    /** An account as the backend holds it after registration. */
    public static JsonObject account(BackendServer server, String email, String password) {
        JsonObject account = new JsonObject();
        account.addProperty("email", email);
        account.addProperty("password", password);
        return server.insert("users", account);
    }

    /** Starts the program and signs in on its sign-in screen; returns the main screen. */
    public static MainScreenActivity signIn(Launcher launcher, String email, String password, boolean rememberMe) {
        SignInActivity signIn = launcher.waitFor(SignInActivity.class);
        type(signIn, ViewIds.emailInput, email);
        type(signIn, ViewIds.passwordInput, password);
        CheckBox remember = signIn.findViewById(ViewIds.rememberMeCheckBox);
        if (remember.isChecked() != rememberMe) {
            press(remember);
        }
        click(signIn, ViewIds.signInButton);
        return launcher.waitFor(MainScreenActivity.class);
    }
}
