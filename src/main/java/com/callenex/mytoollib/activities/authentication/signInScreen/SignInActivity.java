/*
 * Drives the sign-in screen as the view half of a login presenter. Email and password keystrokes,
 * the remember-me checkbox and the focus of the password field feed state into the presenter. The
 * sign-in button, the secondary button and two clickable text spans trigger validation or
 * navigation. The presenter calls back to fill fields, show inline errors, toggle a loading
 * overlay in a frame container, show the footer link, or open a dialog. A flag tracks a password
 * filled in by setPassword, so that text is wiped when the user first focuses the field.
 */
package com.callenex.mytoollib.activities.authentication.signInScreen;

import app.login.LoginPresenter;
import app.login.LoginView;
import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui.BaseActivity;
import app.ui3.BoldLabelView;
import app.ui3.IconDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenex.mytoollib.customui.LabeledInputField;
import com.callenex.mytoollib.customui.CallenexButton;

public class SignInActivity extends BaseActivity implements LoginView {
    private LabeledInputField emailField;
    private LabeledInputField passwordField;
    private CallenexButton signInButton;
    private CheckBox rememberMeCheckBox;
    private LoginPresenter presenter;
    private TextView footerLink;
    private FrameLayout container;
    BoldLabelView loadingView;

    /**
     * Set only by setPassword and cleared by the first focus gain of the password field
     * afterwards.
     */
    private boolean passwordPrefilled = false;

    /**
     * The phrase is formatted into a template, found again with indexOf, and only that range is
     * made clickable. For example, if the template yields "By signing in you accept the Terms"
     * with the phrase "Terms", the span covers indexes 29 to 34. The template must contain the
     * phrase: otherwise indexOf gives -1 and setSpan throws.
     */
    private void setupTermsLink() {
        TextView textView = findViewById(ViewIds.termsText);
        String terms = getString(StringIds2.termsLinkText);
        String text = getString(StringIds2.termsLinkFormat, terms);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.navigateToHelp();
            }
        };
        int startIndex = text.indexOf(terms);
        int endIndex = startIndex + terms.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);

        // LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
        // avoids a colored box flashing over the link on tap.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinkTextColor(getResources().getColor(ColorIds.accent));
    }

    /**
     * Uses the same span pattern as the terms link but opens registration, and it assigns
     * footerLink, which setNetworkWarningVisible later shows or hides.
     */
    private void setupFooterLink() {
        footerLink = findViewById(ViewIds.footerText);

        String link = getString(StringIds2.footerLinkText);
        String text = getString(StringIds2.footerLinkFormat, link);

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.navigateToRegistration();
            }
        };
        int startIndex = text.indexOf(link);
        int endIndex = startIndex + link.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        footerLink.setText(spannableStringBuilder);

        footerLink.setHighlightColor(Color.TRANSPARENT);
        footerLink.setClickable(true);
        footerLink.setMovementMethod(LinkMovementMethod.getInstance());
        footerLink.setLinkTextColor(getResources().getColor(ColorIds.accent));
    }

    private void onSignInClicked(View v) {
        presenter.validateInput();
    }

    private void onSecondaryButtonClicked(View v) {
        presenter.navigateToSettings();
    }

    // A prefilled password is cleared once the field gains focus
    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        if (hasFocus && passwordPrefilled) {
            // setText fires the password TextWatcher, so the presenter also receives the empty
            // code.
            passwordField.setText("");
            passwordPrefilled = false;
        }
    }

    /**
     * Passes the checkbox state straight to the presenter's setCodeRequired.
     */
    private void onRememberMeChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.setCodeRequired(isChecked);
    }

    /**
     * The listener, if any, runs before the dialog is cancelled; with a null listener OK only
     * dismisses.
     */
    private static void invokeListenerAndCancel(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
        dialog.cancel();
    }

    private void setupInputFields() {
        emailField.setHeaderText(getResources().getString(StringIds2.emailLabel));
        emailField.setEmailInput();
        emailField.addTextWatcher(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the full field text on every change, so the presenter's username tracks
                // the field.
                presenter.onUsernameChanged(s.toString());
            }
        });

        passwordField.setHeaderText(getResources().getString(StringIds2.passwordLabel));
        passwordField.setPasswordInput();
        passwordField.addTextWatcher(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reports the password as a code to the presenter on every change, prefilled text
                // included.
                presenter.onCodeEntered(s.toString());
            }
        });
        // The focus listener goes on the inner text field returned by getTextField.
        passwordField.getTextField().setOnFocusChangeListener(this::onPasswordFocusChanged);
        rememberMeCheckBox.setOnCheckedChangeListener(this::onRememberMeChanged);
    }

    @Override
    public void setPassword(String password) {
        // Routing through setCode lets the watcher report the value; the flag is set afterwards so
        // the next focus gain clears it.
        setCode(password);
        passwordPrefilled = true;
    }

    @Override
    public void setNetworkWarningVisible(boolean value) {
        footerLink.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCodeVisible(boolean value) {
        // Changing the checked state fires onRememberMeChanged, so the presenter's setCodeRequired
        // receives the new value too.
        rememberMeCheckBox.setChecked(value);
    }

    @Override
    public void hideLoading() {
        AppUtils.fadeVisibility(loadingView, View.GONE, 0, 200);
        // The container is hidden along with the label, since showLoading makes it visible and
        // brings it above the form.
        container.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // A previous label stays in the container after hideLoading; removing it first prevents
        // stacked overlays.
        if (loadingView != null)
            container.removeView(loadingView);

        loadingView = new BoldLabelView(this.getApplicationContext());
        LinearLayout.LayoutParams frame = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(frame);
        String value = AppUtils.getResString(StringIds2.signInProgress);
        loadingView.setText(value);
        container.addView(loadingView);

        // bringToFront draws the frame container above its siblings so the label covers the form.
        container.setVisibility(View.VISIBLE);
        container.bringToFront();
        AppUtils.fadeVisibility(loadingView, View.VISIBLE, 1, 200);

        AppUtils.hideKeyboardFromActivity(this);

        // Errors are cleared so messages from an earlier attempt do not linger during the new one.
        emailField.clearError();
        passwordField.clearError();
    }

    @Override
    public void showError(String message) {
        // With no listener, the dialog's OK button only dismisses it.
        showConfirmDialog(message, null);
    }

    @Override
    protected void initLayout() {
        setPresenter(presenter = new LoginPresenter());
    }

    @Override
    public void showUsernameError(String message) {
        emailField.setErrorMessage(message);
        emailField.requestFocus();
    }

    @Override
    public void showPasswordError(String message) {
        passwordField.setErrorMessage(message);
        passwordField.requestFocus();
    }

    @Override
    public void setCode(String code) {
        passwordField.setText(code);
    }

    @Override
    public void onBackPressed() {
        // Passing true sends the whole task to the background instead of finishing this activity,
        // so the sign-in screen is still there on return.
        this.moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackEnabled(false);

        Window window = this.getWindow();
        // Keeps the soft keyboard closed when the screen opens, even if a text field takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void setUsername(String username) {
        emailField.setText(username);
    }

    @Override
    protected void initPresenter() {
        // Relies on the layout from initContentView, because findViewById returns null before
        // setContentView.
        container = findViewById(ViewIds.loadingContainer);
        emailField = findViewById(ViewIds.emailInput);
        passwordField = findViewById(ViewIds.passwordInput);
        rememberMeCheckBox = findViewById(ViewIds.rememberMeCheckBox);

        // Must follow the lookups above, because setupInputFields dereferences both fields and the
        // checkbox.
        setupInputFields();

        signInButton = findViewById(ViewIds.signInButton);
        signInButton.setOnClickListener(this::onSignInClicked);

        CallenexButton secondaryButton = findViewById(ViewIds.secondaryButton);
        secondaryButton.setOnClickListener(this::onSecondaryButtonClicked);

        setupTermsLink();
        setupFooterLink();

        // The footer link starts hidden until the presenter calls setNetworkWarningVisible(true).
        footerLink.setVisibility(View.GONE);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        // Only the sign-in button is toggled; the fields and checkbox stay editable.
        signInButton.setEnabled(enabled);
    }

    @Override
    public void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        String text = AppUtils.getResString(StringIds2.ok);
        // The dialog always uses the sign-in error title, whatever message it carries.
        String title = AppUtils.getResString(StringIds2.signInErrorTitle);

        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.withDefaultIcon();
        builder.setPositiveButton(text, (dialog, which) -> invokeListenerAndCancel(listener, dialog, which));
        Dialog alert = builder.create();
        alert.show();

        int dividerId = alert.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = alert.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.accent));
        }
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activitySignIn);
    }
}
