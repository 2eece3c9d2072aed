/*
 * Hosts the backup-recovery flow as a series of screens swapped into one container view, with the
 * presenter deciding which screen comes next. The presenter calls the public show* methods; each
 * builds a fragment, registers this activity as its listener where it has callbacks, replaces the
 * container content and records the fragment in currentFragment. User actions from those fragments
 * arrive through the SetupListener callbacks and go to the presenter unchanged, as do the back key
 * and the QR scan result. Message screens differ only in the string resource they pass to one of
 * three shared helpers.
 */
package com.callenex.mytoollib.activities.misc.backupRecovery;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import app.backup.BackupRecoveryPresenter;

import app.setup.ConfirmFragment;
import app.setup.InfoFragment;
import app.setup.LoadingFragment;
import app.setup.ErrorFragment;
import app.setup.BackupListFragment;
import app.setup.SerialNumberFragment;
import app.setup.SetupListener;

import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import app.ui.BaseActivity;

import app.util.bits.UInt32;

import app.strings.AppUtils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class BackupRecoveryActivity extends BaseActivity implements SetupListener {

    /**
     * View id that every fragment is placed in; it is set only in initPresenter, so the show*
     * methods depend on that hook having run first.
     */
    private int containerId;
    private BackupRecoveryPresenter presenter;
    /**
     * Fetched from the activity again before each transaction rather than cached once.
     */
    private FragmentManager fragmentManager = null;
    /**
     * Last fragment this activity put into the container; showBackupList checks its type to choose
     * between updating and replacing.
     */
    private Fragment currentFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        // Created here and handed to the base activity; every callback below forwards to this
        // instance.
        presenter = new BackupRecoveryPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activity_backup_recovery);
    }

    @Override
    protected void initPresenter() {
        containerId = ViewIds.backup_recovery_container;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the activity by itself; the presenter
        // decides what going back means at each step.
        presenter.goBack();
    }

    @Override
    public void onItemSelected(String key) {
        presenter.selectBackup(key);
    }

    @Override
    public void onItemUnchecked() {
        presenter.clearBackupSelection();
    }

    public void onValidSerialNumber() {

    }

    public void showNoAccessRights() {
        fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        ConfirmFragment fragment = new ConfirmFragment();
        fragment.setListener(this);
        transaction.replace(containerId, fragment);
        transaction.commit();

        currentFragment = fragment;
    }

    public void showAccessRequestLoading() {
        String message = AppUtils.getResString(StringIds2.loading_message);
        showLoadingFragment(message);
    }

    public void showSerialNumberInput(UInt32 type, UInt32 number) {
        fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        SerialNumberFragment fragment = new SerialNumberFragment();
        fragment.setListener(this);
        transaction.replace(containerId, fragment);
        transaction.commit();
        currentFragment = fragment;

        // Arguments are set after commit(), which works only because commit() schedules the
        // transaction instead of running it, so the fragment has not started yet. Both values go
        // in as Serializable, so UInt32 must implement Serializable for this to compile.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_EXTRA_STORED_UNIT_TYPE", type);
        bundle.putSerializable("BUNDLE_EXTRA_STORED_SERIAL_NUMBER", number);
        fragment.setArguments(bundle);
    }

    public void showBackupList(List list) {
        // When the list screen is already showing, only its contents are refreshed, keeping the
        // same fragment and listener; its arguments still hold the list it was created with.
        if (currentFragment instanceof BackupListFragment) {
            BackupListFragment fragment = (BackupListFragment)currentFragment;
            fragment.updateList(list);
        } else {
            fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            BackupListFragment fragment = new BackupListFragment();
            fragment.setListener(this);
            currentFragment = fragment;
            transaction.replace(containerId, fragment);
            transaction.commit();

            final Bundle bundle = new Bundle();
            // putParcelableArrayList needs an ArrayList, so the list is copied. Its entries must
            // be Parcelable, and the raw type means the compiler does not check this.
            ArrayList backupList = new ArrayList<>(list);
            bundle.putParcelableArrayList("BUNDLE_EXTRA_BACKUP_LIST", backupList);
            fragment.setArguments(bundle);
        }
    }

    /**
     * Pending and sent both use the info screen and differ only in the message resource.
     */
    public void showAccessRequestPending() {
        String message = AppUtils.getResString(StringIds2.info_primary_message);
        showInfoFragment(message);
    }

    public void showAccessRequestSent() {
        String message = AppUtils.getResString(StringIds2.info_secondary_message);
        showInfoFragment(message);
    }

    public void showSearchLoading() {
        String message = AppUtils.getResString(StringIds2.loading_status_message);
        showLoadingFragment(message);
    }

    public void showNoBackupsFound() {
        String message = AppUtils.getResString(StringIds2.error_message);
        showErrorFragment(message);
    }

    public void showSearchError() {
        String message = AppUtils.getResString(StringIds2.error_primary_message);
        showErrorFragment(message);
    }

    public void showAccessRequestError() {
        String message = AppUtils.getResString(StringIds2.error_secondary_message);
        showErrorFragment(message);
    }

    /**
     * Shown as a dialog through the base activity, so the fragment in the container and
     * currentFragment stay as they are.
     */
    public void showInvalidSerialDialog() {
        String title = AppUtils.getResString(StringIds2.dialog_title);
        String message = AppUtils.getResString(StringIds2.confirm_dialog_message);
        showMessage(title, message);
    }

    public void showMissingSerialDialog() {
        String title = AppUtils.getResString(StringIds2.dialog_title);
        String message = AppUtils.getResString(StringIds2.alert_dialog_message);
        showMessage(title, message);
    }

    @Override
    public void onNext() {
        presenter.startQrScan();
    }

    @Override
    public void onConfirm() {
        presenter.goBack();
    }

    @Override
    public void onCancel() {
        presenter.restartSerialEntry();
    }

    @Override
    public void onSubmit(UInt32 type, UInt32 number) {
        presenter.requestBackupRestore(type, number);
    }

    @Override
    public void onRetry() {
        presenter.requestAccessRights();
    }

    @Override
    public void onAddBackup() {
        presenter.confirmBackupSelection();
    }

    @Override
    public void onDismiss() {
        presenter.restartFlow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // only the QR scan request is handled here
        if (requestCode != 1123) {
            return;
        }

        // When the scanner returned without a code, getContents() is null and the whole flow is
        // cancelled; otherwise the raw scanned text goes to the presenter unparsed.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, intent);
        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                presenter.cancelFlow();
            } else {
                presenter.handleScannedUrl(scanResult.getContents());
            }
        } else {
            // Without a parsed scan result the base class handles the result instead.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Shared by showNoBackupsFound, showSearchError and showAccessRequestError, which differ only
     * in the text stored under BUNDLE_EXTRA_ERROR_MESSAGE.
     */
    private void showErrorFragment(String message) {
        fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        ErrorFragment fragment = new ErrorFragment();
        fragment.setListener(this);
        transaction.replace(containerId, fragment);
        transaction.commit();

        currentFragment = fragment;

        final Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_EXTRA_ERROR_MESSAGE", message);
        fragment.setArguments(bundle);
    }

    /**
     * Same steps as showErrorFragment, but with InfoFragment and the info message key.
     */
    private void showInfoFragment(String message) {
        fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        InfoFragment fragment = new InfoFragment();
        fragment.setListener(this);
        transaction.replace(containerId, fragment);
        transaction.commit();

        currentFragment = fragment;

        final Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_EXTRA_INFO_MESSAGE", message);
        fragment.setArguments(bundle);
    }

    private void showLoadingFragment(String message) {
        fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Unlike the other screens, this one gets no listener, so the fragment is held only as a
        // plain Fragment.
        Fragment fragment = new LoadingFragment();
        transaction.replace(containerId, fragment);
        transaction.commit();

        currentFragment = fragment;

        final Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_EXTRA_LOADING_MESSAGE", message);
        fragment.setArguments(bundle);
    }
}
