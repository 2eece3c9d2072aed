/*
 * Hosts a three-step wizard for reopening wireless setup, driven by a WirelessSetupReopenStepper
 * whose events reach the WirelessSetupReopenPresenter through the inner ReopenListenerAdapter. The
 * presenter is created in initLayout, and the stepper and its layout are built in initPresenter.
 * The presenter calls back into the public methods to show or update a progress dialog, show
 * errors and pass a DeviceValue to the stepper. Back moves the stepper one step back and finishes
 * through the presenter once there is no earlier step.
 */
package com.callenex.mytoollib.activities.deviceManagement.mineToReopen;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.callenex.mytoollib.customui.wizardStepper.NoMoreStepsException;
import com.callenex.mytoollib.customui.wizardStepper.WizardStepperLayout;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import app.device.connection.DeviceCheckActivity;
import app.ui3.IconDialogBuilder;
import app.ui3.UpdateProgressDialog;
import app.strings.AppUtils;
import mineto.WirelessSetupReopenPresenter;

/**
 * Wireless Setup Screen
 *
 */
public class MineToReopenActivity extends DeviceCheckActivity {

    private WirelessSetupReopenStepper stepper;
    private WirelessSetupReopenPresenter reopenPresenter;

    /**
     * Null when no progress dialog is on screen; dismissProgress resets it so that updateProgress
     * and showProgressMessage can tell.
     */
    private UpdateProgressDialog progressDialog;

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.k0);
    }

    @Override
    protected void initLayout()
    {
        reopenPresenter = new WirelessSetupReopenPresenter();
        setPresenter(reopenPresenter);
    }

    @Override
    public void goBackIfEnabled() { onBackPressed(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter()
    {
        stepper = new WirelessSetupReopenStepper(new ReopenListenerAdapter(this));

        WizardStepperLayout mWizardLayout = (WizardStepperLayout) findViewById(ViewIds.s9);
        mWizardLayout.attach(getFragmentManager(), stepper);

        // Asks for the soft keyboard to stay hidden when the window is shown.
        this.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    private static void cancelDialog(DialogInterface dialogInterface, int i) { dialogInterface.cancel(); }

    private void showErrorDialog(final Activity parentActivity, String errorMessage, String errorButton) {
        final IconDialogBuilder dialogBuilder = new IconDialogBuilder(parentActivity);
        dialogBuilder.setTitle(AppUtils.getResString(StringIds2.S5));
        dialogBuilder.withDefaultIcon();
        dialogBuilder.setMessage(errorMessage);
        dialogBuilder.setNeutralButton(errorButton, (dialogInterface, which) -> {
            cancelDialog(dialogInterface, which);
        });

        Dialog dialog = dialogBuilder.create();
        dialog.show();
        // Looks up the platform title divider by name; when the dialog has no such view, the null
        // check skips recoloring it.
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.j));
        }
    }

    @Override
    public void onBackPressed() {
        try {
            this.stepper.previousStep();
        }
        catch (NoMoreStepsException e){
            // previousStep throws on the first step, so back from there ends the screen through
            // the presenter.
            reopenPresenter.finishActivity();
        }
    }


    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        progressDialog = null;
    }

    public void showProgress() {
        // Unlike showError and hideProgress, this does not post to the UI thread, so callers must
        // already be on it.
        progressDialog = new UpdateProgressDialog(this);
        progressDialog.show();
    }

    public void showProgressMessage() {
        if (progressDialog != null) {
            // An open dialog switches to the message and drops its percentage display.
            progressDialog.showMessage(AppUtils.getResString(StringIds2.c8));
            progressDialog.hidePercent();
        } else {
            // Without a dialog, a new one is created first so the message still appears.
            progressDialog = new UpdateProgressDialog(this);
            progressDialog.show();
            progressDialog.showMessage(AppUtils.getResString(StringIds2.c8));
        }
    }


    public void updateProgress(int currentProgress, int maxProgress) {
        // Ignored when no progress dialog is open.
        if (progressDialog != null) {
            progressDialog.updateProgress(currentProgress, maxProgress);
        }
    }

    public void showError(String errorMessage) {
        String errorButton = App.getAppContext().getResources().getString(StringIds2.b1);
        final Activity parentActivity = this;

        // Posted to the UI thread so the presenter may report errors from a background thread.
        runOnUiThread(() -> {
            showErrorDialog(parentActivity, errorMessage, errorButton);
        });
    }

    public void applyDeviceValue(DeviceValue deviceValue) {
        stepper.setDeviceValue(deviceValue);
    }

    public void hideProgress()
    {
        // Posted to the UI thread, where dismissProgress also clears the field.
        runOnUiThread(this::dismissProgress);
    }

    /**
     * Forwards stepper events to the presenter: value edits go to onValueUpdated, retry finishes
     * the screen and completion starts saving the configuration.
     */
    private class ReopenListenerAdapter implements WirelessSetupReopenListener {

        final Activity hostActivity;

        protected ReopenListenerAdapter(Activity hostActivity)
        {
            this.hostActivity = hostActivity;
        }

        @Override
        public void onValueChanged(DeviceValue value)
        {
            reopenPresenter.onValueUpdated(value);
        }

        @Override
        public void onRetry()
        {
            reopenPresenter.finishActivity();
        }

        @Override
        public void onComplete() { reopenPresenter.startConfigSave(); }
    }
}
