/*
 * Runs the transmitter-removal wizard: a three-step stepper where the user checks transmitters,
 * confirms and reviews the selection before saving. User actions flow from the stepper through
 * WizardListener into TransmitterRemovalPresenter. The presenter calls back into the public
 * methods here to push transmitter lists and selections into the stepper, open and update a
 * progress dialog, and show error or finish dialogs. The progressDialog field is state shared by
 * all of the progress methods.
 */
package com.callenex.mytoollib.activities.deviceManagement.garleNor;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.wizardStepper.NoMoreStepsException;
import com.callenex.mytoollib.customui.wizardStepper.WizardStepperLayout;
import com.callenex.mytoollib.logic.App;

import app.device.connection.DeviceCheckActivity;

import app.mvp.BaseView;

import app.garlenor.TransmitterRemovalPresenter;

import app.ui3.IconDialogBuilder;
import app.ui3.UpdateProgressDialog;

import app.strings.AppUtils;

import java.util.List;

/**
 * @file GarleNorActivity.java
 * @brief used for transmitter removal operation when installing
 */

public class GarleNorActivity extends DeviceCheckActivity implements BaseView {
    /**
     * Created in initLayout. It receives every user action from WizardListener and from back
     * navigation, and it calls the public update and dialog methods below.
     */
    private TransmitterRemovalPresenter presenter;
    private WizardStepperLayout wizardLayout;
    /**
     * Built in initPresenter. updateTransmitters, updateSelection and onBackPressed dereference
     * it, so they rely on initPresenter having run first.
     */
    private TransmitterRemovalStepper wizardAdapter;
    /**
     * Non-null only while a progress dialog is open. showProgress, showWaitingDialog and
     * showRemoveProgress set it; hideProgress clears it.
     */
    private UpdateProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        presenter = new TransmitterRemovalPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void initPresenter() {
        // The listener is an inner class, so stepper events reach this activity's presenter.
        // attach links the stepper to the layout through the framework fragment manager.
        wizardAdapter = new TransmitterRemovalStepper(new WizardListener(this));
        wizardLayout = findViewById(ViewIds.s9);
        wizardLayout.attach(getFragmentManager(), wizardAdapter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.Y);
    }

    /**
     * Neutral-button handler for the error dialog. It only closes the dialog and leaves the wizard
     * open, unlike finishOnDialogClose.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Callable from background threads: the dismiss label is read here, and the dialog is built
     * and shown on the UI thread via runOnUiThread.
     */
    public void showErrorMessage(String message) {
        final String dismiss = App.getAppContext().getResources().getString(StringIds.b1);
        final Activity activity = this;
        runOnUiThread(() -> showAlertDialog(activity, message, dismiss));
    }

    public void showFinishMessage() {
        final String dismiss = App.getAppContext().getResources().getString(StringIds.b1);
        final String message = App.getAppContext().getResources().getString(StringIds.fd);
        final Activity activity = this;
        runOnUiThread(() -> showFinishDialog(activity, message, dismiss));
    }

    private void showAlertDialog(Activity activity, String message, String dismiss) {
        IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(AppUtils.getResString(StringIds.S5));
        builder.withDefaultIcon();
        builder.setMessage(message);
        builder.setNeutralButton(dismiss, (dialog, which) -> dismissDialog(dialog, which));
        Dialog dlg = builder.create();
        dlg.show();

        // color the title divider of the dialog
        int dividerId = dlg.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dlg.findViewById(dividerId);
        // The lookup yields no view when the dialog has no title divider, and coloring is then
        // skipped.
        if (divider != null)
            divider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }

    /**
     * Closing the finish dialog also ends the activity, so acknowledging a completed removal
     * leaves the screen.
     */
    private void finishOnDialogClose(DialogInterface dialog, int which) {
        dialog.cancel();
        finish();
    }

    private void showFinishDialog(Activity activity, String message, String dismiss) {
        IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(AppUtils.getResString(StringIds.ld));
        builder.withAlertIcon();
        builder.setMessage(message);
        builder.setNeutralButton(dismiss, (dialog, which) ->  finishOnDialogClose(dialog, which));
        Dialog dlg = builder.create();
        dlg.show();

        // color the title divider of the dialog
        int dividerId = dlg.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dlg.findViewById(dividerId);
        if (divider != null)
            divider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }

    /**
     * The list is stored in the stepper and shown at once if the checklist step is current;
     * otherwise it is used when that step is created.
     */
    public void updateTransmitters(List transmitters) {
        wizardAdapter.setTransmitters(transmitters);
    }

    /**
     * Progress values that arrive while no dialog is open are dropped.
     */
    public void updateProgress(int progress, int maximum) {
        if (progressDialog != null)
            progressDialog.updateProgress(progress, maximum);
    }

    public void updateSelection(boolean[] selection) {
        wizardAdapter.setSelection(selection);
    }

    public void showProgress() {
        progressDialog = new UpdateProgressDialog(this);
        progressDialog.show();
    }

    /**
     * Posted to the UI thread. Clearing the field lets a later showWaitingDialog or
     * showRemoveProgress open a fresh dialog instead of reusing a dismissed one.
     */
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null)
                    progressDialog.dismiss();
                progressDialog = null;
            }
        });
    }

    /**
     * Reuses the open progress dialog if there is one, so the message replaces its current text.
     * Otherwise it creates and shows a dialog before setting the text.
     */
    public void showWaitingDialog() {
        if (progressDialog != null) {
            progressDialog.showMessage(AppUtils.getResString(StringIds.W8));
        } else {
            progressDialog = new UpdateProgressDialog(this);
            progressDialog.show();
            progressDialog.showMessage(AppUtils.getResString(StringIds.W8));
        }
    }

    @Override
    public void goBackIfEnabled() {
        onBackPressed();
    }

    /**
     * Follows the same reuse rule as showWaitingDialog. When an existing dialog is reused, its
     * percentage display is also hidden.
     */
    public void showRemoveProgress() {
        if (progressDialog != null) {
            progressDialog.showMessage(AppUtils.getResString(StringIds.c8));
            progressDialog.hidePercent();
        } else {
            progressDialog = new UpdateProgressDialog(this);
            progressDialog.show();
            progressDialog.showMessage(AppUtils.getResString(StringIds.c8));
        }
    }

    /**
     * Back moves the wizard one step back. On the first step, previousStep throws
     * NoMoreStepsException and the presenter is asked to close the screen instead.
     */
    @Override
    public void onBackPressed() {
        try {
            wizardAdapter.previousStep();
        } catch (NoMoreStepsException e) {
            presenter.closeScreen();
        }
    }

    /**
     * Translates stepper events into presenter calls: a checkbox change updates the presenter's
     * selection, confirm saves the removal and cancel closes the screen.
     */
    private class WizardListener implements WizardCallbacks {
        final Activity activity;

        protected WizardListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemChecked(int position, boolean checked) {
            presenter.setSelected(position, checked);
        }

        @Override
        public void onConfirmRequested() {
            presenter.saveRemoval();

        }

        @Override
        public void onCancelRequested() {
            presenter.closeScreen();
        }
    }
}
