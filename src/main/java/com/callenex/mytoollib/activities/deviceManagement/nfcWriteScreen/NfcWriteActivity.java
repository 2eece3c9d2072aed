/*
 * Shows NFC tag-write state in a ProgressFragment placed into a container view, with a single
 * button that forwards to the presenter. The presenter reports write start, completion, failure
 * and errors through the public methods, which may run off the UI thread, so fragment and dialog
 * work is posted with runOnUiThread. The fragment exists only after showWriteFragment; before
 * that, and after onDestroy, the state callbacks return early. Dismissing an error dialog finishes
 * the activity.
 */
package com.callenex.mytoollib.activities.deviceManagement.nfcWriteScreen;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.logic.App;

import app.ui3.IconDialogBuilder;

import app.nfcwrite.NfcWritePresenter;

import app.ui.progress.ProgressFragment;

import app.strings.AppUtils;

/**
 * @file NfcWriteActivity.java
 * @brief provides user interface for NFC writing to the tag
 */

public class NfcWriteActivity extends BaseActivity {
    private NfcWritePresenter writer;
    /**
     * Null until showWriteFragment runs and again after onDestroy. Every state callback checks it
     * before touching the fragment.
     */
    private ProgressFragment writeFragment;
    private CallenexButton writeButton;
    /**
     * Set in initPresenter. showWriteFragment places the fragment into this container, so it needs
     * initPresenter to have run.
     */
    private int containerId;
    private FragmentManager fragmentManager = null;
    private FragmentTransaction transaction = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void onWriteClick(View view) {
        writer.goBack();
    }

    @Override
    protected void initPresenter() {
        containerId = ViewIds.y4;

        writeButton = findViewById(ViewIds.G);
        writeButton.setOnClickListener(view -> onWriteClick(view));
    }

    @Override
    protected void initLayout() {
        writer = new NfcWritePresenter();
        setPresenter(writer);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the reference makes later write callbacks return early instead of updating a
        // fragment of a destroyed activity.
        clearWriteFragment();
    }

    private void setFragmentWriting() {
        // Checked again on the UI thread because onDestroy may clear the fragment between posting
        // this task and running it.
        if (writeFragment == null)
            return;
        writeFragment.hideProgress();
    }

    private void setFragmentCompleted() {
        if (writeFragment == null)
            return;
        writeFragment.showProgress();
    }

    private void setFragmentFailed() {
        if (writeFragment == null)
            return;
        writeFragment.hideProgress();
    }

    /**
     * Dismissing the error dialog closes it and finishes the activity, so any reported error ends
     * the write screen.
     */
    private static void finishOnDialogClose(Activity activity, DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }

    private void showMessageDialog(Activity activity, String message, String dismiss) {
        IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(AppUtils.getResString(StringIds.S5));
        builder.withDefaultIcon();
        builder.setMessage(message);
        builder.setNeutralButton(dismiss, (dialog, which) -> finishOnDialogClose(activity, dialog, which));
        Dialog dlg = builder.create();
        dlg.show();

        // color the title divider of the dialog
        int dividerId = dlg.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dlg.findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }

    private void clearWriteFragment() {
        writeFragment = null;
    }

    public void onWriteStarted() {
        // The app-level message is shown before the fragment check, so it appears even when no
        // progress fragment exists.
        App.getInstance().showMessage(AppUtils.getResString(StringIds.cc));
        if (writeFragment == null)
            return;

        runOnUiThread(() -> setFragmentWriting());
    }

    public void onWriteCompleted() {
        if (writeFragment == null)
            return;

        runOnUiThread(() -> setFragmentCompleted());
    }

    public void onWriteFailed() {
        if (writeFragment == null)
            return;

        runOnUiThread(() -> setFragmentFailed());
    }

    /**
     * Callable from background threads: the dismiss label is read here, and the dialog is built
     * and shown via runOnUiThread.
     */
    public void showErrorDialog(String message) {
        final String dismiss = App.getAppContext().getResources().getString(StringIds.b1);
        final Activity activity = this;

        runOnUiThread(() -> showMessageDialog(activity, message, dismiss));
    }

    /**
     * replace swaps out whatever fragment is in the container. The field is assigned at once, so
     * later callbacks target this new fragment.
     */
    public void showWriteFragment() {
        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();
        writeFragment = new ProgressFragment();
        transaction.replace(containerId, writeFragment);
        transaction.commit();
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.U);
    }
}
