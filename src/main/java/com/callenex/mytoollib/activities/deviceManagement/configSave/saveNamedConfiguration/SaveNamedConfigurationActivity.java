/*
 * Collects a name and a comment for saving a configuration and passes every edit straight to the
 * presenter. The confirm button asks the presenter to save and the cancel button asks it to go
 * back. setStorageType must be called before any typing is reported: it sets the header text, adds
 * a ".pcfg" suffix for LOCAL and only then attaches the text watchers. openCreateDocument starts
 * the system document creator with request code 1338, and the URI it returns reaches
 * presenter.writeConfigToUri. The dialog methods report a missing name, missing storage or an
 * existing file. Only the overwrite dialog's button continues, through navigateAfterSave. The
 * progress dialog brackets the save.
 */
package com.callenex.mytoollib.activities.deviceManagement.configSave.saveNamedConfiguration;

import app.res.ids.ColorIds;
import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;

import app.mvp.BaseView;

import app.ui.BaseActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.callenex.mytoollib.customui.LabeledInputField;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexTitleHeader;
import com.callenex.mytoollib.logic.App;

import app.ui3.IconDialogBuilder;
import app.ui3.UpdateProgressDialog;
import app.strings.AppUtils;

import app.configsave.ConfigSaveTarget;
import app.configsave.SaveNamedConfigPresenter;

/**
 * Save the device configuration under a name.
 */

public class SaveNamedConfigurationActivity extends BaseActivity implements BaseView {

    private SaveNamedConfigPresenter presenter;
    private LabeledInputField nameField;
    private LabeledInputField commentField;
    private CallenexButton confirmButton;
    private CallenexButton cancelButton;
    private UpdateProgressDialog progressDialog;
    private CallenexTitleHeader titleHeader;

    private void onConfirmClicked(View v) {
        presenter.onSaveRequested();
    }

    private void onCancelClicked(View v) {
        presenter.goBack();
    }

    /**
     * Static because closing the dialog needs no activity state; closeNoNameDialog below works the
     * same way.
     */
    private static void closeNoStorageDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void closeNoNameDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Reached only from the overwrite dialog's button: it closes the dialog, then lets the
     * presenter navigate on.
     */
    private void confirmOverwrite(DialogInterface dialog, int which) {
        dialog.cancel();
        presenter.navigateAfterSave();
    }

    /**
     * setStorageType calls this every time it runs, so each call attaches another watcher to each
     * field and sets the headers again.
     */
    private void addTextWatchers() {
        nameField.setHeaderText(getResources().getString(StringIds2.config_name_header));
        nameField.addTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In onTextChanged, s holds the field's whole current text, so the presenter
                // always receives the full name. For example, typing "ab" sends "a" and then "ab".
                presenter.setConfigName(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        commentField.setHeaderText(getResources().getString(StringIds2.config_comment_header));
        commentField.addTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Like the name watcher, this sends the full comment text after every change.
                presenter.setConfigDetail(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void clearNameError() {
        // Clear the error of the name field.
        nameField.clearError();
    }

    public void setStorageType(ConfigSaveTarget configSaveTarget) {
        // Switching on a null target throws a NullPointerException before any text is set.
        switch (configSaveTarget) {
            case MYCLOUD:
                titleHeader.setText(AppUtils.getResString(StringIds2.save_to_mycloud_title));
                break;
            case LOCAL:
                titleHeader.setText(AppUtils.getResString(StringIds2.save_local_title));
                // Only local saves get the ".pcfg" suffix shown on the name field.
                nameField.setSuffix(".pcfg");
                break;
            default:
                // Any other target shows "N/A" with no suffix, and the watchers are still attached
                // below.
                titleHeader.setText("N/A");
        }
        addTextWatchers();
    }

    public void setComment(String comment) {
        commentField.setText(comment);
    }

    public void showNoNameDialog() {
        String buttonTitle = App.getAppContext().getResources().getString(StringIds2.dialog_positive_button);
        String dialogMessage = AppUtils.getResString(StringIds2.no_name_message);

        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(StringIds2.dialog_title);
        builder.setMessage(dialogMessage);
        builder.withDefaultIcon();
        builder.setPositiveButton(buttonTitle, (dialog, which) -> closeNoNameDialog(dialog, which));
        Dialog dialog = builder.create();
        dialog.show();

        // Looks up the framework divider by name and recolors it; the overwrite dialog below
        // leaves its divider as it is.
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider",
                null, null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(ColorIds.light_gray));
    }

    public void showOverwriteDialog() {
        String buttonTitle = App.getAppContext().getResources().getString(StringIds2.dialog_positive_button);
        String dialogTitle = AppUtils.getResString(StringIds2.overwrite_dialog_title);
        String dialogMessage = AppUtils.getResString(StringIds2.overwrite_dialog_message);

        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(dialogTitle);
        builder.setMessage(dialogMessage);
        builder.withAlertIcon();
        builder.setPositiveButton(buttonTitle, (dialog, which) -> confirmOverwrite(dialog, which));
        Dialog dialog = builder.create();
        dialog.show();
    }

    public void showNoStorageDialog() {
        String buttonTitle = App.getAppContext().getResources().getString(StringIds2.dialog_positive_button);
        String dialogMessage = AppUtils.getResString(StringIds2.named_config_no_storage_message);

        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(StringIds2.dialog_title);
        builder.setMessage(dialogMessage);
        builder.withDefaultIcon();
        builder.setPositiveButton(buttonTitle, (dialog, which) -> closeNoStorageDialog(dialog, which));
        Dialog dialog = builder.create();
        dialog.show();

        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider",
                null, null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(ColorIds.light_gray));
    }

    public void showNameError(String message) {
        // Besides showing the message, this moves focus to the name field so the user can correct
        // it at once.
        nameField.setErrorMessage(message);
        nameField.requestFocus();
    }

    /**
     * The system file creator lets the user choose where the file goes; fileName is only the
     * suggested title.
     */
    public void openCreateDocument(String fileName, String uriString) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A generic binary MIME type, so the creator does not restrict or change the file type.
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_TITLE, fileName);
        // EXTRA_INITIAL_URI suggests the starting folder. The user can still move to another one.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, AppUtils.documentsFolderUri());
        // Request code checked again in onActivityResult.
        startActivityForResult(intent, 1338);
    }

    public void showProgressDialog() {
        // Each call makes a new dialog and overwrites the field, so hideProgressDialog dismisses
        // only the most recent one.
        progressDialog = new UpdateProgressDialog(this);
        progressDialog.show();
        progressDialog.showMessage(getResources().getString(StringIds2.saving_progress_message));
    }

    public void hideProgressDialog() {
        // The field is null until showProgressDialog has run once, so hiding before that does
        // nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void initLayout() {
        presenter = new SaveNamedConfigPresenter();
        setPresenter(presenter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // A cancelled creator returns a result other than RESULT_OK, and a missing Intent is
        // skipped, so nothing is written in either case.
        if (requestCode == 1338 && resultCode == RESULT_OK
                && resultData != null) {

            // getData is the URI of the document the user just created, which the presenter writes
            // the configuration into.
            presenter.writeConfigToUri(resultData.getData());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        // Only the views and the buttons are set up here; the text watchers wait for
        // setStorageType.
        titleHeader = (CallenexTitleHeader)findViewById(ViewIds.save_named_config_title);
        nameField = (LabeledInputField)findViewById(ViewIds.save_named_config_name_input);
        commentField = (LabeledInputField)findViewById(ViewIds.save_named_config_description_input);

        confirmButton = (CallenexButton)findViewById(ViewIds.save_named_config_confirm_button);
        confirmButton.setOnClickListener(view -> onConfirmClicked(view));

        cancelButton = (CallenexButton)findViewById(ViewIds.save_named_config_cancel_button);
        cancelButton.setOnClickListener(view -> onCancelClicked(view));
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activity_save_named_configuration);
    }
}
