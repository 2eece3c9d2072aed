/*
 * Profile edit screen that fills a read-only email field and editable first name, last name and
 * phone fields, forwarding edits to a ProfileEditPresenter. Each editable field's watcher pushes
 * its full text to a presenter setter on every change; the save button calls onSaveClicked and the
 * submit button calls refreshView. The public setters, setSaveEnabled, showPhoneError,
 * showInfoDialog and the progress methods let the screen be driven from outside, and none of them
 * is called within this class. The presenter is created in initLayout while views are bound and
 * listeners wired in initPresenter.
 */
package com.callenex.mytoollib.activities.accountManagement.editMyProfile;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import app.profile.ProfileEditPresenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.mvp.BaseView;

import com.callenex.mytoollib.customui.LabeledInputField;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.logic.App;

import app.ui3.BoldLabelView;
import app.ui3.IconDialogBuilder;
import app.strings.AppUtils;

/**
 * lets the user edit the profile names and phone number,
 * the email is shown read only
 */

public class MyProfileEditActivity extends BaseActivity implements BaseView {

    /**
     * Shared by all watchers and both buttons; receives every field value as it is typed.
     */
    private ProfileEditPresenter presenter;

    /**
     * Host for the loading overlay.
     */
    private RelativeLayout rootLayout;

    /**
     * All four fields are null until initPresenter binds them, so the public setters below must
     * not be called before it.
     */
    private LabeledInputField emailField;
    private LabeledInputField firstNameField;
    private LabeledInputField lastNameField;
    private LabeledInputField phoneField;


    /**
     * Its enabled state is controlled through setSaveEnabled.
     */
    private CallenexButton saveButton;
    /**
     * Wired to refreshView, not to saving.
     */
    private CallenexButton submitButton;

    /**
     * Null until the first showProgress call; each later call replaces it.
     */
    private BoldLabelView loadingOverlay;

    @Override
    protected void initLayout() {
        // Watchers and listeners attached in initPresenter read this field when they fire, so it
        // must be set before input starts.
        presenter = new ProfileEditPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.myProfileEditLayout);
    }

    /**
     * sets up headers and listeners of the input fields
     */
    private void setUpInputFields()
    {

        //email
        emailField.setHeaderText(getResources().getString(StringIds2.emailHeader));
        // Read only and without a watcher, so its value arrives only through setEmail and never
        // flows back to the presenter.
        emailField.setReadOnly(true);


        //first name
        firstNameField.setHeaderText(getResources().getString(StringIds2.firstNameHeader));
        // Each change sends the whole current text, e.g. typing 'Al' calls setName with 'A' and
        // then 'Al'.
        firstNameField.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                presenter.setName(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        //last name
        lastNameField.setHeaderText(getResources().getString(StringIds2.lastNameHeader));
        lastNameField.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                presenter.setCompany(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // phone
        phoneField.setHeaderText(getResources().getString(StringIds2.phoneHeader));
        // Switches the field to phone input before its watcher is added.
        phoneField.setPhoneInput();

        //phone listener
        phoneField.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                presenter.setPhoneNumber(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }


    /**
     * Fills the email field, the only way it gets a value since it is read only.
     */
    public void setEmail(String email)
    {
        emailField.setText(email);
    }

    public void setFirstName(String firstName)
    {
        firstNameField.setText(firstName);
    }

    public void setLastName(String lastName)
    {
        lastNameField.setText(lastName);
    }

    public void setPhone(String phone)
    {
        phoneField.setText(phone);
    }

    public void setSaveEnabled(boolean enabled)
    {
        saveButton.setEnabled(enabled);
    }

    public void showPhoneError(String phoneError)
    {
        // Shows the message on the phone field and focuses it so the user lands on the invalid
        // input.
        phoneField.setErrorMessage(phoneError);
        phoneField.requestFocus();
    }

    public void showInfoDialog() {

        String okText = AppUtils.getResString(StringIds2.okButtonText);
        String title = AppUtils.getResString(StringIds2.infoDialogTitle);
        String message = AppUtils.getResString(StringIds2.infoDialogMessage);

        IconDialogBuilder builder = new IconDialogBuilder(this);

        builder.setMessage(message);
        builder.setTitle(title);
        builder.withDefaultIcon();
        // A neutral button that only dismisses, so closing the dialog changes no state.
        builder.setNeutralButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.create().show();
    }

    public void hideProgress() {
        // Fades the overlay out to GONE; the view stays in rootLayout until the next showProgress
        // removes it.
        AppUtils.fadeVisibility(loadingOverlay, View.GONE, 0, 200 );
    }

    public void showProgress() {

        // Removes the previous overlay so repeated calls never stack overlays.
        if (loadingOverlay != null) {
            rootLayout.removeView(loadingOverlay);
        }

        // New overlay sized to fill its parent and cover the form, labelled with the profile
        // progress text.
        loadingOverlay = new BoldLabelView(getApplicationContext());
        loadingOverlay.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        String loadingText = App.getAppContext().getResources().getString(StringIds2.profileProgressText);
        loadingOverlay.setText(loadingText);

        rootLayout.addView(loadingOverlay);

        AppUtils.fadeVisibility(loadingOverlay, View.VISIBLE, 1, 200 );

        // Hides the soft keyboard while the overlay is up; field errors are left as they are.
        AppUtils.hideKeyboardFromActivity(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //to not pop up keyboard at ui start
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Binds the views and wires their listeners to the presenter.
     */
    @Override
    protected void initPresenter() {
        // findViewById finds nothing until the content view from initContentView is set, so this must
        // run after it
        rootLayout = (RelativeLayout) findViewById(ViewIds.rootLayout);

        emailField = (LabeledInputField) findViewById(ViewIds.emailField);
        firstNameField = (LabeledInputField) findViewById(ViewIds.firstNameField);
        lastNameField = (LabeledInputField) findViewById(ViewIds.lastNameField);
        phoneField = (LabeledInputField) findViewById(ViewIds.phoneField);



        // Needs all four field references assigned above.
        setUpInputFields();


        //save button
        saveButton = (CallenexButton) findViewById(ViewIds.saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving is handed to the presenter, which holds only the values the watchers
                // pushed to it.
                presenter.onSaveClicked();
            }
        });


        submitButton = (CallenexButton) findViewById(ViewIds.submitButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the presenter to refresh the view rather than sending the form.
                presenter.refreshView();
            }
        });





    }
}
