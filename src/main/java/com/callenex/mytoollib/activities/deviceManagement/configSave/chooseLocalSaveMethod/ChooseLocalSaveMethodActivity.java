/*
 * Lets the user choose a local destination for a configuration. In initPresenter the file name and
 * comment are read from the launching intent and passed to the presenter. The browse button only
 * tells the presenter to report the name. A directory chosen elsewhere comes back through
 * onActivityResult and goes to presenter.saveToFile together with the stored comment. The three
 * dialog methods build a one-button IconDialogBuilder dialog and recolor the platform title
 * divider. Only the overwrite dialog's button moves the flow on, by calling
 * presenter.finishSaving.
 */
package com.callenex.mytoollib.activities.deviceManagement.configSave.chooseLocalSaveMethod;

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
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.logic.App;

import app.ui3.IconDialogBuilder;
import app.strings.AppUtils;

import java.io.File;

import config.localsave.LocalSavePresenter;

/**
 * Choose a destination for the save process.
 */

public class ChooseLocalSaveMethodActivity extends BaseActivity implements BaseView {

    private LocalSavePresenter presenter;
    private String configFileName;
    private CallenexButton browseButton;
    private CallenexButton exportButton;
    /**
     * Kept after initPresenter so that onActivityResult can pass it to saveToFile once the
     * directory picker returns.
     */
    private String configComment;

    public void showNoDirectoryDialog() {
        String buttonTitle = App.getAppContext().getResources().getString(StringIds2.dialog_positive_button);
        String dialogMessage = AppUtils.getResString(StringIds2.no_directory_message);

        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(StringIds2.dialog_title);
        builder.setMessage(dialogMessage);
        builder.withDefaultIcon();
        builder.setPositiveButton(buttonTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();

        // getIdentifier looks up the framework's title divider by name and returns 0 if there is
        // none; findViewById(0) then yields null, which the check below handles.
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider",
                null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.light_gray));
        }

    }

    public void showOverwriteDialog() {
        String buttonTitle = App.getAppContext().getResources().getString(StringIds2.dialog_positive_button);
        String dialogTitle = AppUtils.getResString(StringIds2.overwrite_dialog_title);
        String dialogMessage = AppUtils.getResString(StringIds2.overwrite_dialog_message);

        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(dialogTitle);
        builder.setMessage(dialogMessage);
        builder.withAlertIcon();
        builder.setPositiveButton(buttonTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is cancelled first and saving finishes afterwards, so the dialog is
                // already dismissed when the presenter continues.
                dialog.cancel();
                presenter.finishSaving();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();

        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider",
                null, null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(ColorIds.light_gray));
    }

    public void showNoStorageDialog() {
        String buttonTitle = App.getAppContext().getResources().getString(StringIds2.dialog_positive_button);
        String dialogMessage = AppUtils.getResString(StringIds2.no_storage_message);

        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(StringIds2.dialog_title);
        builder.setMessage(dialogMessage);
        builder.withDefaultIcon();
        builder.setPositiveButton(buttonTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();

        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider",
                null, null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(ColorIds.light_gray));
    }

    @Override
    protected void initLayout() {
        presenter = new LocalSavePresenter();
        setPresenter(presenter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK is handled; a cancelled picker or any other request
        // code leaves the presenter untouched.
        if (requestCode == 1
                && resultCode == RESULT_OK) {

            // The picker returns the chosen directory as a Serializable File under this key; the
            // comment read at start-up goes along with it.
            File directory = (File) data.getSerializableExtra(
                    "BUNDLE_EXTRA_CHOSEN_DIRECTORY_FILE");

            presenter.saveToFile(directory, configComment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPresenter() {
        Intent intent = getIntent();
        configFileName = intent.getStringExtra("BUNDLE_EXTRA_CONFIG_FILE_NAME");
        configComment = intent.getStringExtra("BUNDLE_EXTRA_CONFIG_COMMENT");
        // The presenter receives whatever they hold, null included.
        presenter.setConfigName(configFileName, configComment);

        browseButton = (CallenexButton) findViewById(ViewIds.choose_local_browse_button);
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking browse does not open a picker here; it only asks the presenter to
                // report the configuration name.
                presenter.reportConfigName();
            }
        });

        exportButton = (CallenexButton) findViewById(ViewIds.choose_local_export_button);
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.notImplemented();
            }
        });

        // With the export button GONE, its notImplemented listener cannot be reached from the
        // screen.
        exportButton.setVisibility(View.GONE);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activity_choose_local_save_method);
    }
}
