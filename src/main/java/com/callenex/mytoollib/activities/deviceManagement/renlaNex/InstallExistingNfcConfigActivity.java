/*
 * Hosts a flow that installs an existing configuration onto a device reached over NFC, swapping a
 * config import fragment and a device info fragment in one container. Fragment callbacks, back
 * presses and picked file URIs are forwarded to InstallExistingNfcConfigPresenter, and the
 * presenter drives the activity back through the add-fragment, loading, error and prompt methods.
 * Those methods post their dialog or progress work with runOnUiThread, so they can be called off
 * the UI thread. Loading state is tied to the config fragment reference, which only
 * addConfigFragment sets.
 */
package com.callenex.mytoollib.activities.deviceManagement.renlaNex;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;

import app.strings.AppUtils;
import app.ui3.IconDialogBuilder;
import app.device.wireless.DeviceIdentifier;
import app.renlanex.InstallExistingNfcConfigPresenter;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;

import ui.config.ConfigImportFragment;
import ui.config.ConfigImportListener;
import ui.config.DeviceInfoFragment;

public class InstallExistingNfcConfigActivity extends BaseActivity implements DeviceInfoFragment.Listener, ConfigImportListener {
    private ConfigImportFragment configFragment;
    private int containerId;
    private FragmentManager fragmentManager = null;
    private InstallExistingNfcConfigPresenter presenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1339: request code of the config file picker
        if (requestCode == 1339 && resultCode == Activity.RESULT_OK) {
            // A successful result can still carry no intent, and then nothing is imported;
            // otherwise the picked document's URI goes to the presenter.
            if (data != null) {
                Uri uri = data.getData();
                this.presenter.importConfigFromUri(uri);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the presenter's next step instead of calling super, so the activity
        // does not close on its own.
        this.presenter.onNextPressed();
    }

    @Override
    public void onCancelClicked() {
        this.presenter.goToConfigSelect();
    }

    @Override
    public void onConfirmClicked() {
        this.presenter.onNextPressed();
    }

    @Override
    public void onPrimaryAction() {
        // Opens the system document picker for openable files of type application/octet-stream,
        // starting in the documents folder; the choice returns through onActivityResult under
        // request code 1339.
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/octet-stream");
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, AppUtils.documentsFolderUri());

        startActivityForResult(intent, 1339);
    }

    @Override
    public void onSecondaryAction() {
        this.presenter.navigateBack();
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.Q);
    }

    @Override
    protected void initLayout() {
        this.presenter = new InstallExistingNfcConfigPresenter();
        setPresenter(this.presenter);
    }

    @Override
    protected void initPresenter() {
        // Only the container id is stored here; fragments are placed in it later when the
        // presenter calls addConfigFragment or addSelectionFragment.
        this.containerId = ViewIds.y4;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the presenter gets the import settings again each time the
        // activity returns to the foreground.
        loadConfigFromIntent();
    }

    private void loadConfigFromIntent() {
        final Intent intent = getIntent();

        if (intent == null)
            return;

        // getSerializableExtra returns null when the extra is missing, and that null is passed on
        // to the presenter as is.
        final ConfigImportSettings importSettings = (ConfigImportSettings) intent.getSerializableExtra("INTENT_EXTRA_IMPORT_SETTINGS");
        presenter.setImportSettings(importSettings);
    }

    public void addConfigFragment(Bundle args) {
        // Replaces whatever fragment is in the container and keeps a reference to the new one,
        // which startLoading, stopLoading and onImportComplete need to show or hide its progress.
        this.fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        ConfigImportFragment configImportFragment = new ConfigImportFragment();
        this.configFragment = configImportFragment;
        fragmentTransaction.replace(this.containerId, configImportFragment);
        fragmentTransaction.commit();
        this.configFragment.setArguments(args);
    }

    public void addSelectionFragment(Bundle args) {
        // Unlike addConfigFragment, no reference to the new fragment is kept.
        this.fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        DeviceInfoFragment deviceInfoFragment = new DeviceInfoFragment();
        fragmentTransaction.replace(this.containerId, deviceInfoFragment);
        fragmentTransaction.commit();
        deviceInfoFragment.setArguments(args);
    }

    public void onImportComplete() {
        // The success message is shown first, on the calling thread; only the progress hide needs
        // the config fragment and the UI thread.
        App.getInstance().showMessage(AppUtils.getResString(StringIds2.cc));
        if (this.configFragment == null) {
            return;
        }
        final InstallExistingNfcConfigActivity activity = this;

        runOnUiThread(() -> {
            activity.hideFragmentLoading();
        });
    }

    private void hideFragmentLoading() {
        this.configFragment.hideProgress();
    }

    public void showGenericError() {
        showMessageOnUiThread("Error", AppUtils.getResString(StringIds2.o4), "Ok");
    }

    public void showNoConfigError() {
        showMessageOnUiThread("Error", AppUtils.getResString(StringIds2.Y4), "Ok");
    }

    /**
     * Every error helper goes through this with a fixed "Error" title and "Ok" button, and the
     * dialog is built on the UI thread.
     */
    protected void showMessageOnUiThread(String title, CharSequence message, String buttonText) {
        final InstallExistingNfcConfigActivity activity = this;

        runOnUiThread(() -> activity.showErrorDialog(title, message, buttonText));
    }

    public void showReadError() {
        showMessageOnUiThread("Error", AppUtils.getResString(StringIds2.y3), "Ok");
    }

    public void showCompareError(final DeviceIdentifier nfcDevice, final DeviceIdentifier configDevice) {
        // Both identifiers are turned into display names in the default language, so the message
        // names the NFC device and the config's device.
        final String nfcDeviceName = App.getInstance().getDeviceConnectionManager().getDisplayNameFor(nfcDevice, App.getDefaultLanguage());
        final String configDeviceName = App.getInstance().getDeviceConnectionManager().getDisplayNameFor(configDevice, App.getDefaultLanguage());
        showMessageOnUiThread("Error", AppUtils.getFormattedString(StringIds2.w3, nfcDeviceName, configDeviceName), "Ok");
    }

    public void startLoading() {
        // Returns quietly while no config fragment has been added, since the progress indicator
        // lives in that fragment.
        if (this.configFragment == null) {
            return;
        }
        final InstallExistingNfcConfigActivity activity = this;

        runOnUiThread(() -> {
            activity.showLoading();
        });
    }

    public void stopLoading() {
        if (this.configFragment == null) {
            return;
        }
        final InstallExistingNfcConfigActivity activity = this;

        runOnUiThread(() -> {
            activity.hideLoading();
        });
    }

    private void showLoading() {
        this.configFragment.showProgress();
    }

    private void hideLoading() {
        this.configFragment.hideProgress();
    }

    public void showDiscardPrompt() {
        final String titleText = AppUtils.getResString(StringIds2.S5);
        final String buttonText = AppUtils.getResString(StringIds2.b1);
        final String message = AppUtils.getResString(StringIds2.B4);

        final InstallExistingNfcConfigActivity activity = this;

        runOnUiThread(() -> {
            activity.showNeutralDialog(activity, titleText, message, buttonText);
        });
    }

    /**
     * Only closes the dialog; the discard prompt takes no further action.
     */
    private static void onNeutralCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void showNeutralDialog(Activity activity, String titleText, String message, String neutralText) {
        final IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(titleText);
        builder.setMessage(message);
        builder.withDefaultIcon();
        builder.setNeutralButton(neutralText, InstallExistingNfcConfigActivity::onNeutralCancel);
        final Dialog dialog = builder.create();
        dialog.show();

        // The platform title divider is looked up by name after show(), when the dialog's views
        // exist, and tinted with the app color.
        final int titleDividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        final View titleDivider = dialog.findViewById(titleDividerId);
        titleDivider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }

    public void showRetryPrompt(String message) {
        final String buttonText = App.getAppContext().getResources().getString(StringIds2.b1);

        final InstallExistingNfcConfigActivity activity = this;

        runOnUiThread(() -> {
            activity.showRetryDialog(activity, message, buttonText);
        });
    }

    public void showInfoPrompt(String message) {
        final String buttonText = App.getAppContext().getResources().getString(StringIds2.b1);

        final InstallExistingNfcConfigActivity activity = this;

        runOnUiThread(() -> {
            activity.showInfoDialog(activity, message, buttonText);
        });
    }

    /**
     * Dismissing the info dialog restarts the NFC write through the presenter, as the retry dialog
     * also does.
     */
    private void onRestartDismissed(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        presenter.restartNfcWrite();
    }

    private void showInfoDialog(Activity activity, String message, String neutralButtonText) {
        final IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(AppUtils.getResString(StringIds2.Yb));
        builder.withAlertIcon();
        builder.setMessage(message);
        builder.setNeutralButton(neutralButtonText, this::onRestartDismissed);
        final Dialog dialog = builder.create();
        dialog.show();

        final int titleDividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        final View titleDivider = dialog.findViewById(titleDividerId);
        titleDivider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }

    private void onRetryDismissed(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        presenter.restartNfcWrite();
    }

    /**
     * Differs from showInfoDialog in title and icon, but its button likewise restarts the write.
     */
    private void showRetryDialog(Activity activity, String message, String neutralButtonText) {
        final IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(AppUtils.getResString(StringIds2.S5));
        builder.withDefaultIcon();
        builder.setMessage(message);
        builder.setNeutralButton(neutralButtonText, this::onRetryDismissed);
        final Dialog dialog = builder.create();
        dialog.show();

        final int titleDividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        final View titleDivider = dialog.findViewById(titleDividerId);
        titleDivider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }

    private static void onDialogCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * The parameters are title, message and button text; the single button is a positive one that
     * only closes the dialog.
     */
    private void showErrorDialog(String message, CharSequence text, String neutralButtonText) {
        final IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(message);
        builder.setMessage(text);
        builder.withDefaultIcon();
        builder.setPositiveButton(neutralButtonText, InstallExistingNfcConfigActivity::onDialogCancel);
        final Dialog dialog = builder.create();
        dialog.show();

        final int titleDividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        final View titleDivider = dialog.findViewById(titleDividerId);
        titleDivider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }
}
