/*
 * Collects sign-up input and passes each value to the presenter as the user types, leaving
 * validation and submission to the presenter. Whatever their names, the fields are used this way:
 * lastNameField collects the email, emailField the password and passwordField the confirmation,
 * and each error callback marks the field holding its value. The terms checkbox sends its state to
 * setTermsAccepted, a tap on the terms phrase calls openTerms, and the submit button calls submit.
 * The CreateAccountView methods below show progress, errors, the server message and the success
 * dialog.
 */
package com.callenex.mytoollib.activities.authentication.createAccountScreen;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import app.account.create.CreateAccountPresenter;
import app.account.create.CreateAccountView;

import app.ui3.BoldLabelView;
import app.ui3.IconDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.strings.AppUtils;

import com.callenex.mytoollib.customui.LabeledInputField;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.logic.App;

public class CreateAccountActivity extends BaseActivity implements CreateAccountView {
    private RelativeLayout rootLayout;
    private RelativeLayout firstNameField;
    private LabeledInputField lastNameField;
    private LabeledInputField emailField;
    private LabeledInputField passwordField;
    private CallenexButton submitButton;
    private TextView termsText;
    private CheckBox termsCheckBox;
    private BoldLabelView loadingView;
    private CreateAccountPresenter presenter;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Views must be found before bindFields runs, because it configures them. Text watchers call
     * the presenter on the first keystroke, so initLayout must have set it by then.
     */
    @Override
    protected void initPresenter() {
        firstNameField = (RelativeLayout) findViewById(ViewIds.N5);
        rootLayout = (RelativeLayout) findViewById(ViewIds.y2);
        lastNameField = (LabeledInputField) findViewById(ViewIds.S3);
        emailField = (LabeledInputField) findViewById(ViewIds.a4);
        passwordField = (LabeledInputField) findViewById(ViewIds.b4);
        termsCheckBox = (CheckBox) findViewById(ViewIds.a);
        termsText = (TextView) findViewById(ViewIds.b);
        bindFields();

        submitButton = (CallenexButton) findViewById(ViewIds.a0);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                presenter.submit();
            }
        });
    }

    @Override
    protected void initLayout() {
        CreateAccountPresenter createAccountPresenter = new CreateAccountPresenter();
        this.presenter = createAccountPresenter;
        setPresenter(createAccountPresenter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.q);
    }

    /**
     * Replaces any earlier overlay, fades the new one in and hides the keyboard. It also clears
     * every field error and the terms error, so messages from an earlier attempt do not remain
     * during a new one.
     */
    @Override
    public void showProgress() {
        if (loadingView != null) {
            rootLayout.removeView(loadingView);
        }

        loadingView = new BoldLabelView(getApplicationContext());
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        String message = App.getAppContext().getResources().getString(StringIds2.h8);
        loadingView.setText(message);

        rootLayout.addView(loadingView);
        AppUtils.fadeVisibility(loadingView, View.VISIBLE, 1.0f, 200);
        AppUtils.hideKeyboardFromActivity(this);

        lastNameField.clearError();
        emailField.clearError();
        passwordField.clearError();
        termsText.setError(null);
    }

    @Override
    public void hideProgress() {
        // Fades out the overlay that the last showProgress call created.
        AppUtils.fadeVisibility(loadingView, View.GONE, 0.0f, 200);
    }

    /**
     * A thanks dialog with the alert icon; its title divider is recoloured after show(), once the
     * dialog's views exist.
     */
    @Override
    public void onAccountCreated() {
        final String thanksTitle = AppUtils.getResString(StringIds2.P);
        final String ok = AppUtils.getResString(StringIds2.b1);
        final String message = AppUtils.getResString(StringIds2.Ta);

        IconDialogBuilder alertBuilder = new IconDialogBuilder(CreateAccountActivity.this);
        alertBuilder.setTitle(thanksTitle);
        alertBuilder.withAlertIcon();
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Closing the thanks dialog also calls presenter.cancel().
                presenter.cancel();
            }
        });

        Dialog alertDialog = alertBuilder.create();
        alertDialog.show();
        int resId = alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = alertDialog.findViewById(resId);
        titleDivider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }

    /**
     * Toggles only the submit button; the input fields stay editable.
     */
    @Override
    public void setFormEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    /**
     * Shows the given message as it is, in a one-button dialog with a fixed title.
     */
    @Override
    public void showServerError(final String message) {
        final String title = AppUtils.getResString(StringIds2.z);
        final String ok = AppUtils.getResString(StringIds2.b1);

        IconDialogBuilder alertBuilder = new IconDialogBuilder(CreateAccountActivity.this);
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(message);
        alertBuilder.withDefaultIcon();
        alertBuilder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        Dialog alertDialog = alertBuilder.create();
        alertDialog.show();
        int resId = alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = alertDialog.findViewById(resId);
        titleDivider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }

    /**
     * passwordField is the confirmation input bound to setConfirmPassword, so this error is set on
     * it and it takes focus.
     */
    @Override
    public void showConfirmPasswordError(final String message) {
        passwordField.setErrorMessage(message);
        passwordField.requestFocus();
    }

    /**
     * emailField collects the password in bindFields, so the password error is set on it.
     */
    @Override
    public void showPasswordError(final String message) {
        emailField.setErrorMessage(message);
        emailField.requestFocus();
    }

    /**
     * lastNameField is the email input, so the email error is set on it.
     */
    @Override
    public void showEmailError(final String message) {
        lastNameField.setErrorMessage(message);
        lastNameField.requestFocus();
    }

    /**
     * The error is set on the terms label, not the checkbox. It is cleared when the box is checked
     * or when showProgress runs.
     */
    @Override
    public void showTermsError(final String message) {
        termsText.requestFocus();
        termsText.setError(message);
    }
    /**
     * Each watcher forwards the full current text on every onTextChanged, so the presenter always
     * holds what is on screen. The before and after callbacks are left empty.
     */
    private void bindFields() {

        // Set up as an email input and forwards to setEmail.
        lastNameField.setHeaderText(getResources().getString(StringIds2.B8));
        lastNameField.setEmailInput();
        lastNameField.addTextWatcher(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setEmail(s.toString());
            }
        });

        // Masked as a password and forwards to setPassword.
        emailField.setHeaderText(getResources().getString(StringIds2.m9));
        emailField.setPasswordInput();
        emailField.addTextWatcher(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setPassword(s.toString());
            }
        });

        // The second masked input; it forwards to setConfirmPassword.
        passwordField.setHeaderText(getResources().getString(StringIds2.n9));
        passwordField.setPasswordInput();
        passwordField.addTextWatcher(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setConfirmPassword(s.toString());
            }
        });

        // The checkbox gets no text of its own; the label lives in termsText, so only the phrase
        // can be tapped and not the whole checkbox label.
        termsCheckBox.setText("");

        // The full label is format string Lc with the terms phrase inserted; the span covers the
        // first place the phrase occurs.
        final String termsString = getString(StringIds2.Mc);
        String fullString = getString(StringIds2.Lc, termsString);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                presenter.openTerms();
            }
        };

        // Make only the terms part of the label clickable
        int startIndex = fullString.indexOf(termsString);
        // For example, a 20-character phrase found at index 15 gives an end index of 35.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        int endIndex = termsString.length() + startIndex;
        SpannableStringBuilder sb = new SpannableStringBuilder(fullString);
        sb.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsText.setText(sb);
        // A transparent highlight removes the colour flash on tap. LinkMovementMethod is what lets
        // the ClickableSpan receive taps.
        termsText.setHighlightColor(Color.TRANSPARENT);
        termsText.setClickable(true);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setLinkTextColor(getResources().getColor(ColorIds.j));

        // Every change is forwarded to the presenter. Only checking the box clears the terms
        // error; unchecking leaves the label as it is.
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
                presenter.setTermsAccepted(value);
                if(value) termsText.setError(null);

            }
        });
    }
}
