/*
 * Lets the user pick a configuration file from local storage and hands it to LocalConfigPresenter
 * for loading. initPresenter first asks for storage write permission when it is needed, then adds
 * a FileChooserFragment. The fragment's callbacks forward a chosen file to loadConfigFile and a
 * confirmation to closeActivity. onCreate passes the bulk-install intent extra to the presenter,
 * and the show*Error methods let the presenter report failures with localized messages.
 */
package com.callenex.mytoollib.activities.deviceManagement.configLoad.chooseLocalFile;

import app.config.LocalConfigPresenter;
import app.device.wireless.DeviceIdentifier;
import filechooser.FileChooserFragment;
import app.mvp.BaseView;
import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui.BaseActivity;
import app.ui3.IconDialogBuilder;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.logic.App;

import java.io.File;

public class ChooseLocalConfigFileActivity extends BaseActivity implements BaseView {

    private LocalConfigPresenter presenter;
    private FileChooserFragment fileChooserFragment;
    private FragmentManager fragmentManager = null;
    private FragmentTransaction fragmentTransaction = null;

    /**
     * Does nothing when the permission is already held. Otherwise it shows an explanatory dialog
     * first and asks the system only once that dialog is dismissed, whether by its OK button or
     * another way.
     */
    private void requestStoragePermission() {
        if (!hasStoragePermission("android.permission.WRITE_EXTERNAL_STORAGE")) {

            final IconDialogBuilder builder = new IconDialogBuilder(this);

            builder.setTitle(StringIds2.storagePermissionTitle);
            builder.setMessage(StringIds2.storagePermissionMessage);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                    // requestPermissions exists only from API 23 (M). The request code 1004 is
                    // what the system passes back to the activity's permission-result callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                1004);
                    }
                }
            });

            Dialog dialog = builder.create();
            dialog.show();

            // The lookup runs after show() so the dialog's views exist. The platform title divider
            // is found by resource name, and if no such view is present the tint is skipped.
            int dividerId = dialog.getContext().getResources()
                    .getIdentifier("android:id/titleDivider", null, null);
            View dividerView = dialog.findViewById(dividerId);
            if (dividerView != null) {
                dividerView.setBackgroundColor(getResources().getColor(ColorIds.dialogDivider));
            }
        }
    }

    private boolean hasStoragePermission(final String permissionType) {
        // Before API 23, permissions are granted at install time, so the check reports true
        // without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        return App.getInstance().checkSelfPermission(permissionType)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void showGenericError() {
        showError(AppUtils.getResString(StringIds2.genericError));
    }

    public void showFirmwareMismatchError(DeviceIdentifier actual, DeviceIdentifier expected) {
        showError(AppUtils.getFormattedString(StringIds2.deviceMismatchError, App.getInstance().getDeviceConnectionManager().getDisplayNameFor(actual, App.getDefaultLanguage()), App.getInstance().getDeviceConnectionManager().getDisplayNameFor(expected, App.getDefaultLanguage())));
    }

    public void showConnectionError() {
        showError(AppUtils.getResString(StringIds2.connectionError));
    }

    @Override
    protected void initLayout() {
        presenter = new LocalConfigPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activityChooseLocalConfigFile);
    }

    public void showLoadFailure() {
        showError(AppUtils.getResString(StringIds2.loadFailure));
    }

    @Override
    public void onBackPressed() {
        // handleBack decides what happens: true lets the activity close as usual, and false
        // swallows the press so this screen stays open.
        if (fileChooserFragment.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        // Relies on presenter already existing here, so initLayout must have run within
        // super.onCreate. A missing extra defaults to a normal, non-bulk load.
        if (intent != null) {
            final boolean isFromBulkInstall = intent.getBooleanExtra("INTENT_EXTRA_FOR_BULKINSTALL", false);
            presenter.setReloadRequested(isFromBulkInstall);
        }
    }

    @Override
    protected void onDestroy() {
        fileChooserFragment.onBrowserReady();
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {
        // The permission is only requested here, not awaited. The chooser fragment is added
        // straight after, whether or not the user grants access.
        requestStoragePermission();

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        fileChooserFragment = new FileChooserFragment();

        fileChooserFragment.setCallback(new FileChooserFragment.FileChooserListener() {
            @Override
            public void onFileChosen(File file) {
                presenter.loadConfigFile(file);
            }

            @Override
            public void onConfirmed() {
                presenter.closeActivity();
            }
        });
        
        // Attaches the fragment into the fileChooserContainer view and tags it with its own
        // toString text.
        fragmentTransaction.add(ViewIds.fileChooserContainer, fileChooserFragment,
                "" + fileChooserFragment.toString());

        fragmentTransaction.commit();
    }
}
