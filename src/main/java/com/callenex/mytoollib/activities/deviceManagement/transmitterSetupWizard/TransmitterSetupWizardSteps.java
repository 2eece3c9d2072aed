/*
 * Defines a four-step transmitter setup wizard as a StepperAdapter: edit at 0, setup at 1, name at
 * 2 and network info at 3. createStep builds each fragment when needed and wires it to this object
 * as presenter and to inner listeners that forward user edits and actions to the
 * TransmitterSetupWizardListener. Navigation is not linear: Next on the setup step jumps to
 * network info, and back from network info returns to setup. The activity sets value, confirmed
 * and acknowledged; these seed fragments as they are created and update the visibility of the
 * fragment currently shown.
 */
package com.callenex.mytoollib.activities.deviceManagement.transmitterSetupWizard;

import app.database.WirelessProjectStore;
import app.device.setup.ParameterChangeListener;
import app.device.ui.NameSetupFragment;
import app.device.ui.NetworkInfoFragment;
import app.device.ui.ParameterEditFragment;
import app.device.ui.ParameterSetupFragment;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.strings.PressDuration;
import app.ui.base.BaseFragment;
import app.ui.base.ViewPresenter;
import parameters.ValueDialogHelper;

import com.callenex.mytoollib.customui.wizardStepper.NoMoreStepsException;
import com.callenex.mytoollib.customui.wizardStepper.StepperAdapter;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import logging.Logger;

import io.realm.Realm;

public class TransmitterSetupWizardSteps extends StepperAdapter implements ViewPresenter {

    /**
     * Null until setValue is called. It is handed to the name step only when that step is created,
     * and saveRawPendingValue reads its raw pending value.
     */
    private DeviceValue value;
    /**
     * Controls the edit step's visibility and makes Next on that step raise a cancel request
     * instead of advancing.
     */
    private boolean confirmed = false;
    /**
     * Controls the setup step's visibility.
     */
    private boolean acknowledged = false;

    private TransmitterSetupWizardListener listener;

    public TransmitterSetupWizardSteps(TransmitterSetupWizardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext() {
        try {
            if (getCurrentStep() instanceof ParameterEditFragment && confirmed){
                listener.onCancelRequested();
            }
            else if (getCurrentStep() instanceof ParameterSetupFragment) {
                // Setup step jumps straight to the network info step
                setStep(3);
            }
            else {
                nextStep();
            }
        } catch (NoMoreStepsException ignored) {}
    }

    @Override
    protected BaseFragment createStep(int position) {
        // Each step gets its own new listener instances, and the visibility flags are read at
        // creation time.
        switch (position) {

            case 0:
                ParameterEditFragment parameterEditFragment = new ParameterEditFragment();
                parameterEditFragment.setPresenter(this);
                parameterEditFragment.setListener(new ValueChangeListener());
                parameterEditFragment.setVisible(confirmed);

                return parameterEditFragment;

            case 1:
                ParameterSetupFragment parameterSetupFragment = new ParameterSetupFragment();

                parameterSetupFragment.setPresenter(this);
                parameterSetupFragment.setListener(new ValueChangeListener());
                parameterSetupFragment.setResumeListener(new ConfirmationListener());
                parameterSetupFragment.setVisible(acknowledged);
                parameterSetupFragment.setWizard(this);

                return parameterSetupFragment;

            case 2:
                NameSetupFragment nameSetupFragment = new NameSetupFragment();
                nameSetupFragment.setPresenter(this);
                nameSetupFragment.setListener(new ValueChangeListener());
                nameSetupFragment.setValue(value);
                nameSetupFragment.setWizard(this);

                return nameSetupFragment;

            case 3:
                NetworkInfoFragment networkInfoFragment = new NetworkInfoFragment();
                networkInfoFragment.setPresenter(this);
                networkInfoFragment.setActionListener(new BackNavigationListener());

                return networkInfoFragment;

        }

        // Positions outside 0 to 3 produce no fragment.
        return null;
    }

    @Override
    protected int getStepCount() {
        // Must match the positions handled in createStep.
        return 4;
    }

    @Override
    public void previousStep() throws NoMoreStepsException {
        // Network info step goes back to the setup step, skipping the name step
        if (getCurrentStep() instanceof NetworkInfoFragment){
            setStep(1);
        }
        else {
            super.previousStep();
        }
    }

    /**
     * Goes to position 2, the name setup step; an out-of-range position is logged rather than
     * thrown.
     */
    public void jumpToAdjustmentStep() {
        try {
            setStep(2);
        } catch (IndexOutOfBoundsException e) {
            Logger.log(e);
        }
    }

    public void advanceOneStep() {
        try {
            nextStep();
        } catch (NoMoreStepsException e) {
            Logger.log(e);
        }
    }

    public void saveRawPendingValue() {
        // The Realm is opened with try-with-resources, so it is closed on every exit path. The raw
        // pending value's string data is stored as the naming pattern of the active project before
        // stepping back. A database failure or a missing earlier step both end in the same error
        // message.
        try (Realm realm = App.getInstance().getDatabaseManager().getRealm()) {

            WirelessProjectStore projectStore = App.getInstance().getDatabaseManager()
                    .getProfileRepository();
            projectStore.updateTransmitterNamingPattern(realm,
                    projectStore.getCurrentActiveProject(realm),
                    value.getRawPendingValue().getStringData());
            previousStep();
        } catch (LocalDatabaseException | NoMoreStepsException ex) {
            App.getInstance().showMessage( AppUtils.getResString(StringIds2.namingPatternSaveError));
        }
    }

    public void setValue(DeviceValue value) {
        this.value = value;
    }

    /**
     * Other steps read the flag when they are created, and only a currently shown edit step is
     * updated here.
     */
    public void setConfirmed(boolean state) {
        confirmed = state;
        if (getCurrentStep() instanceof ParameterEditFragment) {
            ((ParameterEditFragment) getCurrentStep()).setVisible(confirmed);
        }
    }

    public void setAcknowledged(boolean state) {
        acknowledged = state;
        if (getCurrentStep() instanceof ParameterSetupFragment) {
            ((ParameterSetupFragment) getCurrentStep()).setVisible(acknowledged);
        }
    }

    /**
     * Reloads the setup step or refreshes the network info step; on any other step it does
     * nothing.
     */
    public void refreshCurrentStep() {
        if (getCurrentStep() instanceof ParameterSetupFragment) {
            ((ParameterSetupFragment) getCurrentStep()).reload();
        }
        if (getCurrentStep() instanceof NetworkInfoFragment) {
            ((NetworkInfoFragment) getCurrentStep()).refreshInfo();
        }
    }

    /**
     * Each callback first applies the change to the value through ValueAdjuster and then reports
     * the same value object through onValueConfirmed.
     */
    private class ValueChangeListener implements ParameterChangeListener {
        @Override
        public void onValueAdjusted(DeviceValue value, PressDuration pressDuration, ValueAdjustmentStrategy strategy) {
            // onValueAdjusted decrements while onValueSet increments, both with the given press
            // duration and strategy.
            ValueDialogHelper.ValueAdjuster.decrementValue(value, pressDuration, strategy);
            listener.onValueConfirmed(value);
        }

        @Override
        public void onTextChanged(DeviceValue value, String text, ValueAdjustmentStrategy strategy) {
            ValueDialogHelper.ValueAdjuster.applyStringData(value, text, strategy);
            listener.onValueConfirmed(value);
        }

        @Override
        public void onRawDataChanged(DeviceValue value, ValueRawData rawData) {
            ValueDialogHelper.ValueAdjuster.applyRawData(value, rawData);
            listener.onValueConfirmed(value);
        }

        @Override
        public void onValueSet(DeviceValue value, PressDuration pressDuration, ValueAdjustmentStrategy strategy) {
            ValueDialogHelper.ValueAdjuster.incrementValue(value, pressDuration, strategy);
            listener.onValueConfirmed(value);
        }
    }

    /**
     * The setup step's resume action becomes a retry request.
     */
    private class ConfirmationListener implements ParameterSetupFragment.ResumeListener {
        @Override
        public void onResumeAction() {
            listener.onRetryRequested();
        }
    }

    /**
     * On the network info step, the first action becomes an exit request and the second a next
     * request.
     */
    private class BackNavigationListener implements NetworkInfoFragment.ActionListener {
        @Override
        public void onFirstAction() {
            listener.onExitRequested();
        }
        @Override
        public void onSecondAction() {
            listener.onNextRequested();
        }
    }
}
