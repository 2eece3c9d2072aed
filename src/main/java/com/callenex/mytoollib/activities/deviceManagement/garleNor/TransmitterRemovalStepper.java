/*
 * Adapter for a three-step removal wizard: step 0 is a transmitter checklist, step 1 is an
 * action-button page and step 2 is a raw-data page showing the selection as bit flags. It keeps
 * the latest transmitter list and selection, pushes them into the current step when they change,
 * and seeds each newly created step from them. Navigation actions are handled by the adapter
 * itself. Checkbox changes, confirm and cancel go to the WizardCallbacks given at construction.
 */
package com.callenex.mytoollib.activities.deviceManagement.garleNor;

import com.callenex.mytoollib.customui.wizardStepper.NoMoreStepsException;
import com.callenex.mytoollib.customui.wizardStepper.StepperAdapter;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import app.ui.base.BaseFragment;
import app.ui.base.ViewPresenter;

import app.fragments3.ActionButtonFragment;
import app.fragments3.ActionListener;
import app.fragments3.RawDataFragment;
import app.fragments3.RawDataListener;
import app.fragments3.TransmitterChecklistFragment;
import app.fragments3.TransmitterListener;

import java.util.ArrayList;
import java.util.List;

public class TransmitterRemovalStepper extends StepperAdapter implements ViewPresenter {

    private List transmitters  = new ArrayList();
    /**
     * One flag per possible transmitter, all false until setSelection replaces the array. The same
     * array object is handed to the checklist and raw-data steps.
     */
    private boolean[] selection  = new boolean[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
    WizardCallbacks callback;


    public TransmitterRemovalStepper(WizardCallbacks callback) {
        this.callback = callback;
    }

    /**
     * Only the current step is updated directly; a step built later reads the stored list in
     * createStep.
     */
    public void setTransmitters(List transmitters) {
        this.transmitters = transmitters;
        if (getCurrentStep() instanceof TransmitterChecklistFragment) {
            ((TransmitterChecklistFragment)getCurrentStep()).setTransmitters(transmitters);
        }
    }

    public void setSelection(boolean[] selection) {
        this.selection = selection;
        if (getCurrentStep() instanceof TransmitterChecklistFragment) {
            ((TransmitterChecklistFragment)getCurrentStep()).setCheckedStates(selection);
        }
        if (getCurrentStep() instanceof RawDataFragment) {
            ((RawDataFragment)getCurrentStep()).setBitFlags(selection);
        }
    }

    @Override
    public void onNext() {
        // On the last step, nextStep throws NoMoreStepsException, which is caught so the tap does
        // nothing.
        try {
            nextStep();
        } catch (NoMoreStepsException e) {
        }
    }

    @Override
    protected BaseFragment createStep(int position) {
        // Positions follow getStepCount: 0, 1 and 2 each build a new fragment with this adapter as
        // its presenter, and any other position returns null.
        switch (position) {
            case 0:
                TransmitterChecklistFragment listFragment = new TransmitterChecklistFragment();
                listFragment.setPresenter(this);
                listFragment.setListener(new StepListener());
                listFragment.setTransmitters(transmitters);
                listFragment.setCheckedStates(selection);
                return listFragment;
            case 1:
                ActionButtonFragment actionFragment = new ActionButtonFragment();
                actionFragment.setPresenter(this);
                actionFragment.setListener(new ActionListener() {
                    @Override
                    public void onAction() {
                        onNext();
                    }
                });
                return actionFragment;
            case 2:
                RawDataFragment dataFragment = new RawDataFragment();
                dataFragment.setPresenter(this);
                dataFragment.setListener(new PageListener());
                dataFragment.setBitFlags(selection);
                return dataFragment;
        }
        return null;
    }

    @Override
    protected int getStepCount() {
        return 3;
    }

    /**
     * Listener for the raw-data step. The secondary action jumps straight back to the checklist,
     * and the primary action asks the host to confirm the removal.
     */
    private class PageListener implements RawDataListener {
        @Override
        public void onSecondary() {
            setStep(0);
        }

        @Override
        public void onPrimary() {
            callback.onConfirmRequested();
        }
    }

    /**
     * Listener for the checklist step. Confirm advances to the next step, while cancel and each
     * checkbox change are passed to the host.
     */
    private class StepListener implements TransmitterListener {

        @Override
        public void onCancel() {
            callback.onCancelRequested();
        }

        @Override
        public void onConfirm() {
            onNext();
        }

        @Override
        public void onTransmitterChecked(int row, boolean active) {
            callback.onItemChecked(row, active);
        }
    }
}
