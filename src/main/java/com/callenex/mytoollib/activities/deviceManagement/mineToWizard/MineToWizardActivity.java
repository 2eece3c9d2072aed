/*
 * Hosts the three-step wireless setup wizard, with a WirelessSetupWizardStepper shown in a
 * WizardStepperLayout and its events passed to a WirelessSetupPresenter through
 * WizardListenerAdapter. The presenter is created in initLayout and calls back into the public
 * methods to show progress, errors and a discard prompt, to hand over a DeviceValue, and to
 * refresh or reload the current step. showStepFragment can place a NetworkInfoFragment over the
 * wizard, and the wizard layout stays hidden while it is shown. Back, or the fragment's secondary
 * action, removes it before back resumes stepping, and back on the first step asks the presenter
 * to show setup complete.
 */
package com.callenex.mytoollib.activities.deviceManagement.mineToWizard;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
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
import app.device.setup.NetworkInfoFragment;
import app.mvp.BaseView;
import app.mineto.WirelessSetupPresenter;

public class MineToWizardActivity extends DeviceCheckActivity implements BaseView {

    private WirelessSetupWizardStepper stepper;
    private WirelessSetupPresenter wirelessPresenter;
    /**
     * Null when no progress dialog is on screen; hideProgress resets it.
     */
    private UpdateProgressDialog progressDialog;

    private WizardStepperLayout stepperLayout;
    /**
     * Container that receives the network info fragment in showStepFragment.
     */
    private int containerId;
    /**
     * Non-null exactly while the network info fragment is shown. onBackPressed and reloadStep
     * branch on it.
     */
    private NetworkInfoFragment currentFragment = null;

    @Override
    protected void initLayout()
    {
        wirelessPresenter = new WirelessSetupPresenter();
        setPresenter(wirelessPresenter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.l0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initPresenter()
    {
        // The layout is kept so showStepFragment and removeStepFragment can hide and show it.
        stepperLayout = (WizardStepperLayout) findViewById(ViewIds.s9);
        containerId = ViewIds.d;
        stepper = new WirelessSetupWizardStepper(new WizardListenerAdapter(this));

        stepperLayout.attach(getFragmentManager(), stepper);

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    private static void closeInfoDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    private void showInfoDialog(Activity parentActivity, String errorMessage, String errorButton) {
        final IconDialogBuilder dialogBuilder = new IconDialogBuilder(parentActivity);
        dialogBuilder.setTitle(AppUtils.getResString(StringIds2.S5));
        dialogBuilder.withDefaultIcon();
        dialogBuilder.setMessage(errorMessage);
        dialogBuilder.setNeutralButton(errorButton, (dialogInterface, which) -> {
            closeInfoDialog(dialogInterface, which);
        });

        Dialog dialog = dialogBuilder.create();
        dialog.show();
        // Looks up the platform title divider by name; the null check skips recoloring when the
        // dialog has no such view.
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.j));
        }
    }


    private static void closeConfirmDialog(DialogInterface dialogInterface, int i) { dialogInterface.cancel(); }

    /**
     * The negative discard button drops the presenter's pending changes before closing, while the
     * positive button only closes and keeps the user on the screen.
     */
    private void onDiscardClicked(DialogInterface dialogInterface, int i) {
        wirelessPresenter.discardChanges();
        dialogInterface.cancel();
    }


    private void showConfirmDialog(Activity parentActivity, String goBackTitle,
                                   String message, String stayOnScreen, String discard) {

        final IconDialogBuilder dialogBuilder = new IconDialogBuilder(parentActivity);
        dialogBuilder.setTitle(goBackTitle);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(stayOnScreen, (dialogInterface, which) -> {
            closeConfirmDialog(dialogInterface, which);
        });

        dialogBuilder.setNegativeButton(discard, (dialogInterface, which) -> {
            onDiscardClicked(dialogInterface, which);
        });

        Dialog dialog = dialogBuilder.create();
        dialog.show();
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.j));
        }
    }

    public void showErrorDialog(String errorMessage) {
        String errorButton = App.getAppContext().getResources().getString(StringIds2.b1);
        final Activity parentActivity = this;

        // Posted to the UI thread so the presenter may report errors from a background thread.
        runOnUiThread(() -> {
            showInfoDialog(parentActivity, errorMessage, errorButton);
        });
    }

    /**
     * updates the dialog progress panel
     * @param currentProgress
     * @param maxProgress
     */
    public void updateProgress(int currentProgress, int maxProgress) {
        // Ignored when no progress dialog is open.
        if (progressDialog != null) {
            progressDialog.updateProgress(currentProgress, maxProgress);
        }
    }

    /**
     * hands the value to the stepper
     * @param deviceValue
     */
    public void applyDeviceValue(DeviceValue deviceValue) { stepper.setDeviceValue(deviceValue); }

    public void showStepFragment()
    {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // The field is set right away, even though the commit runs later, so from now on back
            // presses remove the fragment instead of stepping the wizard.
            currentFragment = new NetworkInfoFragment();

            currentFragment.setListener(new StepListener());

            // Replace swaps out any fragment already in the container, and hiding the wizard
            // layout leaves the network info fragment as the visible step.
            fragmentTransaction.replace(containerId, currentFragment);
            fragmentTransaction.commit();
            stepperLayout.setVisibility(View.GONE);
    }

    private void removeStepFragment()
    {
        // Called from back only when currentFragment is non-null; the layout is shown again, and
        // clearing the field afterwards makes back step the wizard again.
        this.stepperLayout.setVisibility(View.VISIBLE);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.remove(currentFragment);
        fragmentTransaction.commit();

        currentFragment = null;
    }

    public void promptDiscard() {
        // All texts are read before posting, so only the dialog itself is built on the UI thread.
        final String goBackTitle = AppUtils.getResString(StringIds2.p);
        final String stayOnScreen = AppUtils.getResString(StringIds2.T0);
        final String discard = AppUtils.getResString(StringIds2.Y0);
        final String message = AppUtils.getResString(StringIds2.sa);

        final Activity parentActivity = this;
        runOnUiThread(() -> {
            showConfirmDialog(parentActivity, goBackTitle, message, stayOnScreen, discard);
        });
    }

    public void refreshStep()
    {
        // Only detail steps react; other steps are left as they are.
        stepper.refreshCurrentStep();
    }

    public void reloadStep()
    {
        // The stepper's current step is reloaded first, then the network info fragment if it is
        // shown.
        stepper.reloadCurrentStep();

        if (this.currentFragment != null)
        {
            this.currentFragment.refresh();
        }
    }

    public void showProgress() {
        // Unlike the error and hide methods, this does not post to the UI thread, so callers must
        // already be on it.
        progressDialog = new UpdateProgressDialog(this);
        progressDialog.show();
    }

    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the field lets updateProgress ignore later updates and lets
                // showProgressMessage create a fresh dialog.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                progressDialog = null;
            }
        });
    }

    public void showProgressMessage()
    {
        if (progressDialog != null) {
            // An open dialog switches to the message and drops its percentage display; without
            // one, a new dialog is created to carry the message.
            progressDialog.showMessage(AppUtils.getResString(StringIds2.c8));
            progressDialog.hidePercent();
        } else {
            progressDialog = new UpdateProgressDialog(this);
            progressDialog.show();
            progressDialog.showMessage(AppUtils.getResString(StringIds2.c8));
        }
    }

    /**
     * shows an error dialog with the given message
     * @param message
     */
    public void showErrorMessage(String message) { this.showErrorDialog(message); }

    /**
     * when the back button is pressed and no step fragment is shown, the stepper goes back a step;
     * if there is a fragment, then the action is to remove the fragment
     */
    @Override
    public void goBackIfEnabled() { onBackPressed(); }

    @Override
    public void onBackPressed() {

        // While the network info fragment is shown, back only removes it; otherwise the wizard
        // steps back, and on the first step previousStep throws so the presenter shows setup
        // complete instead.
        try {
            if (currentFragment == null) {
                this.stepper.previousStep();
            } else {
                removeStepFragment();
            }
        }
        catch (NoMoreStepsException e){
            wirelessPresenter.showSetupComplete();
        }
    }

    /**
     * Maps stepper events to presenter calls: value edits to onValueChanged, the detail step's
     * link to showWirelessPrompt, primary to showSetupComplete and secondary to startConfigSave.
     */
    private class WizardListenerAdapter implements WirelessSetupWizardListener {

        final Activity hostActivity;

        protected WizardListenerAdapter(Activity hostActivity)
        {
            this.hostActivity = hostActivity;
        }

        @Override
        public void onValueChanged(DeviceValue value)
        {
            wirelessPresenter.onValueChanged(value);
        }

        @Override
        public void onCancel()
        {
            wirelessPresenter.showWirelessPrompt();
        }

        @Override
        public void onBack()
        {
            wirelessPresenter.showSetupComplete();
        }

        @Override
        public void onNext()
        {
            wirelessPresenter.startConfigSave();
        }
    }

    /*
    NetworkInfoFragment Listener
     */
    private class StepListener implements NetworkInfoFragment.NetworkInfoListener
    {
        /**
         * Called by the NetworkInfo fragment to perform this primary action
         */
        @Override
        public void onPrimaryAction()
        {
            // The primary action asks the presenter for a new network id, and the fragment stays
            // open.
            wirelessPresenter.regenerateNetworkId();
        }

        @Override
        public void onSecondaryAction()
        {
            // The secondary action closes the fragment the same way back does.
            removeStepFragment();
        }
    }
}
