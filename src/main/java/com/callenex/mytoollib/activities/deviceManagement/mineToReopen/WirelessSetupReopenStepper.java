/*
 * Supplies the three step fragments of the reopen wizard to the StepperAdapter base: a device name
 * step, a parameter input step and a detail step. Edits made in the first two steps are passed to
 * ValueAdjuster and then reported through the listener, and the detail step's two actions are
 * reported as retry and completion. The stepper is also the presenter of each fragment it creates.
 */
package com.callenex.mytoollib.activities.deviceManagement.mineToReopen;

import com.callenex.mytoollib.customui.wizardStepper.NoMoreStepsException;
import com.callenex.mytoollib.customui.wizardStepper.StepperAdapter;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import app.device.setup.DetailActionListener;
import app.device.setup.DeviceNameFragment;
import app.device.setup.ParameterChangeListener;
import app.device.setup.ParameterInputFragment;
import app.device.setup.BaseDetailFragment;
import app.ui.base.BaseFragment;
import app.ui.base.ViewPresenter;
import app.strings.PressDuration;
import parameters.ValueDialogHelper.ValueAdjuster;

@SuppressWarnings("WeakerAccess")
public class WirelessSetupReopenStepper extends StepperAdapter
        implements ViewPresenter {

    /**
     * Host callbacks; every value edit and detail action is passed on through it.
     */
    WirelessSetupReopenListener listener;
    /**
     * Given to steps 1 and 2 when they are created; may still be null if setDeviceValue has not
     * run yet.
     */
    private DeviceValue deviceValue;

    public WirelessSetupReopenStepper(WirelessSetupReopenListener activity)
    {
        listener = activity;
    }

    @Override
    public void onNext() {
       // On the last step nextStep throws NoMoreStepsException, which is swallowed, so onNext
       // there leaves the wizard where it is.
       try {
           nextStep();
       } catch (NoMoreStepsException e) {
           // don't need to do anything here
       }
    }

    @Override
    protected BaseFragment createStep(int position) {
        // Positions 0 to 2 match getStepCount(); any other position yields null.
        switch (position) {
            case 0:
                final DeviceNameFragment deviceNameScreen = new DeviceNameFragment();
                deviceNameScreen.setPresenter(this);
                // Each step gets its own listener instance, and all of them report to the same
                // listener field.
                deviceNameScreen.setListener(new ValueListener());

                return deviceNameScreen;
            case 1:
                ParameterInputFragment parameterInputFragment = new ParameterInputFragment();
                parameterInputFragment.setPresenter(this);
                parameterInputFragment.setListener(new ValueListener());
                parameterInputFragment.setDeviceValue(deviceValue);

                return parameterInputFragment;
            case 2:
                BaseDetailFragment detailFragment = new BaseDetailFragment();
                detailFragment.setPresenter(this);
                detailFragment.setListener(new NavigationListener());
                detailFragment.setDeviceValue(deviceValue);

                return detailFragment;
            default:
                return null;
        }
    }

    @Override
    protected int getStepCount() {
        return 3;
    }

    /**
     * Only stores the value; fragments receive it in createStep, so it must be set before steps 1
     * and 2 are created to reach them.
     */
    public void setDeviceValue(DeviceValue deviceValue)
    {
        this.deviceValue = deviceValue;
    }

    /**
     * Maps the detail step's buttons: primary to onRetry and secondary to onComplete, while the
     * link is ignored.
     */
    private class NavigationListener implements DetailActionListener {

        @Override
        public void onPrimaryAction() {
            listener.onRetry();
        }

        @Override
        public void onSecondaryAction() {
            listener.onComplete();
        }

        @Override
        public void onLinkClicked() {
            // no link action in this stepper
        }
    }


    /**
     * Each callback first passes newValue and the event data to ValueAdjuster, then reports that
     * same object to the host.
     */
    private class ValueListener implements ParameterChangeListener
    {
        @Override
        public void onValueAdjusted(DeviceValue newValue,
                                    PressDuration pressDuration,
                                    ValueAdjustmentStrategy adjustmentStrategy) {
            ValueAdjuster.incrementValue(newValue, pressDuration, adjustmentStrategy);
            listener.onValueChanged(newValue);
        }


        @Override
        public void onValueSet(DeviceValue newValue,
                               PressDuration pressDuration,
                               ValueAdjustmentStrategy adjustmentStrategy) {
            ValueAdjuster.decrementValue(newValue, pressDuration, adjustmentStrategy);
            listener.onValueChanged(newValue);
        }

        @Override
        public void onTextChanged(DeviceValue newValue,
                                  String inputString,
                                  ValueAdjustmentStrategy adjustmentStrategy) {
            // The typed text is applied according to the adjustment strategy before the change is
            // reported.
            ValueAdjuster.applyStringData(newValue, inputString, adjustmentStrategy);
            listener.onValueChanged(newValue);
        }

        @Override
        public void onRawDataChanged(DeviceValue newValue, ValueRawData newRawData) {
            ValueAdjuster.applyRawData(newValue, newRawData);
            listener.onValueChanged(newValue);
        }
    }

}
