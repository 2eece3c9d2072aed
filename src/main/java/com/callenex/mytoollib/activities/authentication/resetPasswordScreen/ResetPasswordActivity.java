/*
 * Collects an email address for a password reset and reports progress, success and errors for a
 * presenter that holds the logic. Each keystroke in the email field is pushed to the presenter,
 * and the submit button asks it to validate and submit. The presenter answers through the view
 * methods: a progress overlay added to the container, an inline field error, an error dialog, or a
 * success dialog whose OK button navigates back. The container and email field are looked up in
 * initPresenter, so the view methods need that setup to have run.
 */
package com.callenex.mytoollib.activities.authentication.resetPasswordScreen;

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
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import resetpassword.ResetPasswordPresenter;
import resetpassword.ResetPasswordView;

import com.callenex.mytoollib.customui.LabeledInputField;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.logic.App;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordView {
    private LabeledInputField emailField;
    private CallenexButton submitButton;
    private ResetPasswordPresenter presenter;
    private RelativeLayout container;
    private BoldLabelView loadingView;

    /**
     * The header and the email input mode are set before the watcher is attached.
     */
    private void setupInputField() {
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
                // The full current text goes to the presenter on every change, so the presenter's
                // email always matches the field and submit never reads the field itself.
                presenter.setEmail(s.toString());
            }
        });
    }

    /**
     * Shows the reset-confirmation dialog rather than clearing any field; its OK button dismisses
     * the dialog and then asks the presenter to navigate back.
     */
    @Override
    public void clearForm() {
        String text = AppUtils.getResString(StringIds2.ok);
        String message = AppUtils.getResString(StringIds2.resetPasswordMessage);
        String title = AppUtils.getResString(StringIds2.resetPasswordTitle);

        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                presenter.navigateBack();
            }
        });
        Dialog alert = builder.create();
        alert.show();

        // getIdentifier returns 0 when no resource has that name, and the null check then skips
        // tinting when the dialog has no such divider view.
        int dividerId = alert.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = alert.findViewById(dividerId);
        if (divider != null)
            divider.setBackgroundColor(getResources().getColor(ColorIds.accent));
    }

    @Override
    public void hideProgress() {
        // Fades out over the same 200 duration as the fade-in; the view stays in the container
        // until the next showProgress removes it.
        AppUtils.fadeVisibility(loadingView, View.GONE, 0, 200);
    }

    @Override
    public void showProgress() {
        // Removing the previous overlay keeps repeated calls from stacking several labels in the
        // container.
        if (loadingView != null)
            container.removeView(loadingView);

        // The label is built with the application context, and its layout params ask it to fill
        // the container.
        loadingView = new BoldLabelView(this.getApplicationContext());
        LinearLayout.LayoutParams frame = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(frame);
        String value = App.getAppContext().getResources().getString(StringIds2.resetPasswordProgress);
        loadingView.setText(value);
        container.addView(loadingView);
        AppUtils.fadeVisibility(loadingView, View.VISIBLE, 1, 200);

        // The keyboard is hidden and any stale validation message is cleared, so a new error can
        // only come from this submission.
        AppUtils.hideKeyboardFromActivity(this);

        emailField.clearError();
    }

    @Override
    public void showError(String message) {
        String text = AppUtils.getResString(StringIds2.ok);
        String title = AppUtils.getResString(StringIds2.errorTitle);

        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        Dialog alert = builder.create();
        alert.show();

        int dividerId = alert.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = alert.findViewById(dividerId);
        if (divider != null)
            divider.setBackgroundColor(getResources().getColor(ColorIds.accent));

    }

    @Override
    protected void initLayout() {
        setPresenter(presenter = new ResetPasswordPresenter());
    }

    /**
     * The message appears under the email field, and focus moves there so the user can correct it.
     */
    @Override
    public void showValidationError(String message) {
        emailField.setErrorMessage(message);
        emailField.requestFocus();
    }

    /**
     * Only the submit button is toggled; the email field stays editable while a request runs.
     */
    @Override
    public void setInputEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * emailField must be assigned before setupInputField, which dereferences it.
     */
    @Override
    protected void initPresenter() {
        container = findViewById(ViewIds.resetPasswordContainer);
        emailField = findViewById(ViewIds.emailInput);

        setupInputField();

        submitButton = findViewById(ViewIds.resetPasswordButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.validateAndSubmit();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activityResetPassword);
    }
}
