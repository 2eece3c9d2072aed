/*
 * Hosts the transmitter setup wizard: a WizardStepperLayout driven by TransmitterSetupWizardSteps,
 * next to a TransmitterSetupWizardPresenter registered through setPresenter. Events raised by the
 * steps reach the presenter through the inner WizardListenerAdapter. The public methods either
 * forward to the steps or manage one tracked progress dialog and three kinds of choice or info
 * dialog. The dialog methods resolve their strings on the calling thread and build the dialog
 * inside runOnUiThread, which runs it at once on the main thread or posts it there otherwise.
 */
package com.callenex.mytoollib.activities.deviceManagement.transmitterSetupWizard;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.device.connection.DeviceCheckActivity;
import app.mvp.BaseView;
import app.strings.AppUtils;
import app.transmitter.wizard.TransmitterSetupWizardPresenter;
import app.ui3.IconDialogBuilder;
import app.ui3.UpdateProgressDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.wizardStepper.NoMoreStepsException;
import com.callenex.mytoollib.customui.wizardStepper.WizardStepperLayout;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;

public class TransmitterSetupWizardActivity extends DeviceCheckActivity implements BaseView {

    /**
     * Created in initPresenter; back navigation and the forwarding methods below dereference it.
     */
    private TransmitterSetupWizardSteps wizardSteps;
    /**
     * Created in initLayout; the listener adapter and the dialog button handlers call into it.
     */
    private TransmitterSetupWizardPresenter presenter;
    private WizardStepperLayout stepperLayout;
    /**
     * The currently tracked progress dialog, or null when none is tracked; dismissProgressDialog
     * resets it to null.
     */
    private UpdateProgressDialog progressDialog;

    @Override
    protected void initPresenter() {

        // WizardListenerAdapter is an inner class, so its callbacks read this activity's presenter
        // field at the moment each one fires.
        wizardSteps = new TransmitterSetupWizardSteps(new WizardListenerAdapter(this));
        stepperLayout = (WizardStepperLayout) findViewById(ViewIds.wizardStepper);
        stepperLayout.attach(getFragmentManager(), wizardSteps);
    }

    @Override
    protected void initLayout() {
        presenter = new TransmitterSetupWizardPresenter();
        setPresenter(presenter);
    }
    @Override
    public void goBackIfEnabled() {
        // Goes through onBackPressed, so it follows the same step-by-step back logic as the system
        // back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back moves one wizard step back, and from network info it goes to the setup step. Only
        // when previousStep throws NoMoreStepsException does the presenter show the ID change
        // warning. super.onBackPressed is never called, so the activity is not finished here.
        try {
            wizardSteps.previousStep();
        } catch (NoMoreStepsException e) {
            presenter.showIdChangeWarning();
        }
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
    protected void initContentView() {
        setContentView(LayoutIds.transmitterSetupWizard);
    }

    /**
     * Reuses a tracked dialog and hides its percent readout, or creates and shows a new one.
     * Unlike the dialog methods below, this works on the calling thread.
     */
    public void showLoadingMessage() {
        if (progressDialog != null) {
            progressDialog.showMessage(AppUtils.getResString(StringIds2.loadingMessage));
            progressDialog.hidePercent();
        }
        else {
            progressDialog = new UpdateProgressDialog(this);
            progressDialog.show();
            progressDialog.showMessage(AppUtils.getResString(StringIds2.loadingMessage));
        }
    }

    /**
     * Logs instead of throwing when there is no next step.
     */
    public void moveToNextStep() {
        wizardSteps.advanceOneStep();
    }

    public void setDeviceValue(DeviceValue value) {
        wizardSteps.setValue(value);
    }

    /**
     * Also updates the visibility of the edit step right away if that step is the one shown.
     */
    public void setConfirmed(boolean state) {
        wizardSteps.setConfirmed(state);
    }

    public void setAcknowledged(boolean state) {
        wizardSteps.setAcknowledged(state);
    }

    public void showFinishPrompt() {
        final String title = AppUtils.getResString(StringIds2.finishDialogTitle);
        final String positiveText = AppUtils.getResString(StringIds2.finishDialogPositive);
        final String negativeText = AppUtils.getResString(StringIds2.finishDialogNegative);
        final String dialogText = AppUtils.getResString(StringIds2.finishDialogMessage);
        final Activity activity = this;

        // The dialog is built inside runOnUiThread, while the strings above are read before it, on
        // the calling thread.
        runOnUiThread(() ->
                showChoiceDialog(activity, title, dialogText, positiveText, negativeText)
        );

    }

    /**
     * The positive button only closes the dialog, while the negative one asks the presenter to
     * discard pending changes. After show(), the title divider is looked up by its platform
     * resource name and tinted with the dialog divider color.
     */
    private void showChoiceDialog(Activity activity, String title, String dialogText,final String P,final String N) {

        IconDialogBuilder iconDialogBuilder = new IconDialogBuilder(activity);
        iconDialogBuilder.setTitle(title);
        iconDialogBuilder.setMessage(dialogText);

        iconDialogBuilder.setPositiveButton(P, (dialog, id) -> cancelDialog(dialog, id));
        iconDialogBuilder.setNegativeButton(N, (dialog, id) -> onSecondaryClicked(dialog, id));

        Dialog dialog = iconDialogBuilder.create();
        dialog.show();
        // Divider farbig machen
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(ColorIds.dialogDivider));
    }

    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void onSecondaryClicked(DialogInterface dialog, int id) {
        // Pending changes are discarded before the dialog closes.
        presenter.discardPendingChanges();
        dialog.cancel();
    }

    /**
     * Always creates and shows a new dialog and stores it as the tracked one, replacing any
     * earlier reference.
     */
    public void showProgressDialog() {
        progressDialog = new UpdateProgressDialog(this);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog is tracked; otherwise it updates the dialog on the calling
     * thread.
     */
    public void updateProgress(int current, int total) {
        if (progressDialog != null){
            progressDialog.updateProgress(current, total);
        }
    }

    public void refreshStep() {
        wizardSteps.refreshCurrentStep();
    }

    public void hideProgressDialog() {
        // Dismissal is posted with runOnUiThread, so it can be requested from any thread.
        runOnUiThread(() -> dismissProgressDialog());
    }

    public void showErrorDialog(String dialogText) {

        // The button text comes from the application context's resources, and dialogText is shown
        // exactly as passed.
        final String btnText = App.getAppContext().getResources().getString(StringIds2.infoDialogButton);
        final Activity activity = this;
        runOnUiThread(() ->
                showInfoDialog(activity, dialogText, btnText)
        );
    }

    public void showConfirmationQuestion() {
        final String title = AppUtils.getResString(StringIds2.confirmDialogTitle);
        final String negativeText = AppUtils.getResString(StringIds2.confirmDialogNegative);
        final String positiveText = AppUtils.getResString(StringIds2.confirmDialogPositive);
        final String dialogText = AppUtils.getResString(StringIds2.confirmDialogMessage);
        final Activity activity = this;

        runOnUiThread(() ->
                showConfirmDialog(activity, title, dialogText, positiveText, negativeText)
        );
    }

    /**
     * Works like showChoiceDialog but adds the default icon; confirming enables force assignment
     * in the presenter and cancelling only closes.
     */
    private void showConfirmDialog(Activity activity, String title, String dialogText, final String P, final String N) {
        IconDialogBuilder iconDialogBuilder = new IconDialogBuilder(activity);
        iconDialogBuilder.setTitle(title);
        iconDialogBuilder.setMessage(dialogText);
        iconDialogBuilder.withDefaultIcon();
        iconDialogBuilder.setPositiveButton(P, (dialog, id) -> onConfirmClicked(dialog, id));
        iconDialogBuilder.setNegativeButton(N, (dialog, id) -> onCancelClicked(dialog, id));

        Dialog dialog = iconDialogBuilder.create();
        dialog.show();
        // Divider farbig machen
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(ColorIds.dialogDivider));
    }

    private static void onCancelClicked(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void onConfirmClicked(DialogInterface dialog, int id) {
        // Force assignment is enabled before the dialog closes.
        presenter.enableForceAssign();
        dialog.cancel();
    }

    /**
     * Info dialog with a fixed title, the default icon and a single neutral button that only
     * closes it.
     */
    private void showInfoDialog(Activity activity, String dialogText, String btnText) {
        IconDialogBuilder iconDialogBuilder = new IconDialogBuilder(activity);
        String title = AppUtils.getResString(StringIds2.infoDialogTitle);
        iconDialogBuilder.setTitle(title);
        iconDialogBuilder.withDefaultIcon();
        iconDialogBuilder.setMessage(dialogText);
        iconDialogBuilder.setNeutralButton(btnText, (dialog, id) -> cancelInfoDialog(dialog, id));

        Dialog dialog = iconDialogBuilder.create();
        dialog.show();
        // Divider farbig machen
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(ColorIds.dialogDivider));

    }

    private static void cancelInfoDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void dismissProgressDialog() {
        // Clearing the field afterwards makes updateProgress a no-op and makes showLoadingMessage
        // create a fresh dialog.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Maps each step event to one presenter call. Next from network info saves the configuration,
     * and exit from network info shows the same ID change warning as backing out of the first
     * step. A value applied by a step goes to onValueChanged, the setup step's resume action sets
     * a default name if needed, and Next on a confirmed edit step shows the install hint.
     */
    private class WizardListenerAdapter implements TransmitterSetupWizardListener {

        final Activity activity;

        protected WizardListenerAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onNextRequested() {
            presenter.saveConfiguration();
        }

        @Override
        public void onExitRequested() {
            presenter.showIdChangeWarning();
        }

        @Override
        public void onValueConfirmed(DeviceValue value) {
            presenter.onValueChanged(value);
        }

        @Override
        public void onRetryRequested() {
            presenter.setDefaultNameIfNeeded();
        }

        @Override
        public void onCancelRequested() {
            presenter.showInstallHint();
        }

    }

}
