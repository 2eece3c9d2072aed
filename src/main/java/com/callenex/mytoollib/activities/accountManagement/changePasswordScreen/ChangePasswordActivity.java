/*
 * Screen where the user types the current password and the new one twice, then asks for the
 * change. The activity is a passive view: each text watcher pushes the field's full text to the
 * ChangePasswordPresenter on every edit, the submit button only calls submit(), and the presenter
 * answers through the ChangePasswordView callbacks for the progress overlay, field errors, the
 * error dialog and the success dialog. The presenter is created in initLayout while views are
 * bound in initPresenter, so the presenter field must be set before any watcher or click fires.
 */
package com.callenex.mytoollib.activities.accountManagement.changePasswordScreen;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import changepassword.ChangePasswordPresenter;
import changepassword.ChangePasswordView;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.callenex.mytoollib.customui.LabeledInputField;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.logic.App;

import app.ui3.BoldLabelView;
import app.ui3.IconDialogBuilder;
import app.strings.AppUtils;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    /**
     * Parent that the loading overlay is added to and removed from; bound in initPresenter.
     */
    private RelativeLayout rootLayout;

    private LabeledInputField oldPasswordField;
    private LabeledInputField newPasswordField;
    private LabeledInputField confirmPasswordField;

    private CallenexButton submitButton;

    /**
     * Overlay covering the form while a request runs; null until the first showProgress call, and
     * replaced by each later one.
     */
    private BoldLabelView loadingOverlay;

    /**
     * Single presenter shared by all watchers and the submit button; the typed values reach it
     * only through the watchers' setter calls.
     */
    private ChangePasswordPresenter presenter;

    @Override
    protected void initLayout() {
        // The watchers and click listener attached in initPresenter read this field when they
        // fire, so it has to be set before the user can type or tap.
        presenter = new ChangePasswordPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.changePasswordLayout);
    }
    /**
     * Gives each field its header and password masking, then attaches a watcher that copies the
     * whole text to the matching presenter setter; only onTextChanged is used, so the presenter
     * sees every intermediate value, e.g. typing 'ab' sends 'a' and then 'ab'.
     */
    private void setUpInputFields()
    {
        //old password
        oldPasswordField.setHeaderText(getResources().getString(StringIds2.currentPasswordHeader));
        oldPasswordField.setPasswordInput();

        //old password - listener
        oldPasswordField.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                presenter.setCurrentPassword(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        //new password
        newPasswordField.setHeaderText(getResources().getString(StringIds2.newPasswordHeader));
        newPasswordField.setPasswordInput();

        //new password - listener
        newPasswordField.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                presenter.setNewPassword(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        //confirm password
        confirmPasswordField.setHeaderText(getResources().getString(StringIds2.confirmPasswordHeader));
        confirmPasswordField.setPasswordInput();

        //confirm password - listener
        confirmPasswordField.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                presenter.setConfirmPassword(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }



    @Override
    public void hideProgress() {
        // Hands the overlay to AppUtils.fadeVisibility with GONE; the view stays attached to
        // rootLayout and is only removed by the next showProgress.
        AppUtils.fadeVisibility(loadingOverlay, View.GONE, 0, 200 );
    }

    @Override
    public void showProgress() {


        // Drops the previous overlay first so repeated progress calls never stack several overlays
        // in rootLayout.
        if (loadingOverlay != null) {
            rootLayout.removeView(loadingOverlay);
        }

        // A fresh overlay each time, sized to fill its parent so it covers the whole form.
        loadingOverlay = new BoldLabelView(getApplicationContext());
        loadingOverlay.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        String loadingText = App.getAppContext().getResources().getString(StringIds2.changingPasswordProgress);
        loadingOverlay.setText(loadingText);


        rootLayout.addView(loadingOverlay);


        // Fades the new overlay in as VISIBLE.
        AppUtils.fadeVisibility(loadingOverlay, View.VISIBLE, 1, 200);

        // The soft keyboard is hidden while the request runs.
        AppUtils.hideKeyboardFromActivity(this);

        // Errors from an earlier attempt are cleared so only errors reported for this submission
        // are shown.
        oldPasswordField.clearError();
        newPasswordField.clearError();
        confirmPasswordField.clearError();

    }

    /**
     * Generic failure dialog; its OK button only dismisses it, leaving the typed values and the
     * presenter's values as they are.
     */
    @Override
    public void showError(String message) {
        String okText = AppUtils.getResString(StringIds2.okButtonText);
        String title = AppUtils.getResString(StringIds2.errorTitle);
        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.withDefaultIcon();
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.cancel();

            }
        });

        builder.create().show();
    }

    @Override
    public void showNewPasswordError(String message) {
        // Marks the field and moves focus to it so the user lands on the input that failed; the
        // confirm and current password variants below follow the same pattern.
        newPasswordField.setErrorMessage(message);
        newPasswordField.requestFocus();
    }

    @Override
    public void showConfirmError(String message) {
        confirmPasswordField.setErrorMessage(message);
        confirmPasswordField.requestFocus();
    }

    @Override
    public void showCurrentPasswordError(String message) {
        oldPasswordField.setErrorMessage(message);
        oldPasswordField.requestFocus();
    }

    @Override
    public void onPasswordChanged() {
        String okText = App.getAppContext().getResources().getString(StringIds2.okButtonText);
        String message = App.getAppContext().getResources().getString(StringIds2.passwordChangedMessage);
        String title = AppUtils.getResString(StringIds2.passwordChangedTitle);
        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // Uses the alert icon, where showError uses the default one.
        builder.withAlertIcon();
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.cancel();
                // Navigation back happens only once the user acknowledges the success dialog, and
                // after cancel so the dialog is closed first.
                presenter.goBack();

            }
        });

        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the base class; the screen's setup lives in the init methods.
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the layout's views to the fields and wires the input watchers and the submit button to
     * the presenter.
     */
    @Override
    protected void initPresenter() {

        // findViewById finds nothing until the content view from initContentView is set, so this must
        // run after it
        rootLayout = (RelativeLayout) findViewById(ViewIds.rootLayout);

        oldPasswordField = (LabeledInputField) findViewById(ViewIds.currentPasswordField);
        newPasswordField = (LabeledInputField) findViewById(ViewIds.newPasswordField);
        confirmPasswordField = (LabeledInputField) findViewById(ViewIds.confirmPasswordField);


        // All three field references must be assigned before this call, because setUpInputFields
        // uses each of them.
        setUpInputFields();


        //submit button
        submitButton = (CallenexButton) findViewById(ViewIds.submitButton);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes nothing: the only values the presenter holds are those the watchers
                // already pushed to it.
                presenter.submit();
            }
        });

    }
}
