/*
 * Hosts the add-device wizard and connects it to AddDevicePresenter in both directions. The helper
 * presenters report through the DeviceListener methods, each of which is forwarded to one wizard
 * operation. WizardCallbacks turns user actions in the wizard steps into presenter calls and step
 * changes. The presenter is created in initLayout and the wizard in initPresenter. The listener
 * and callback methods dereference both fields, so they must not run before those two methods.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.addDevice;

import app.devices.listeners.DeviceListener;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui.BaseActivity;
import app.wizard.DeviceWizard;
import app.wizard.StepListeners;

import android.app.Activity;
import android.os.Bundle;

import com.callenex.mytoollib.customui.CallenexTitleHeader;
import com.callenex.mytoollib.customui.wizardStepper.NoMoreStepsException;
import com.callenex.mytoollib.customui.wizardStepper.WizardStepperLayout;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;

import device.types.DeviceClass;
import device.types.DeviceEntry;
import device.types.DevicePool;

import java.util.List;

public class MlbAddDeviceActivity extends BaseActivity implements DeviceListener {

    private AddDevicePresenter presenter;

    private DeviceWizard wizard;

    private WizardStepperLayout stepper;

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activityMlbAddDevice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        // The activity keeps its own typed reference so WizardCallbacks can call the concrete
        // AddDevicePresenter methods.
        setPresenter(presenter = new AddDevicePresenter());
    }

    @Override
    protected void initPresenter() {
        CallenexTitleHeader header = findViewById(ViewIds.titleHeader);
        header.setText(AppUtils.getResString(StringIds2.addDeviceTitle));

        wizard = new DeviceWizard(new WizardCallbacks(this));

        stepper = findViewById(ViewIds.wizardStepper);

        stepper.attach(this.getFragmentManager(), wizard);
    }

    /**
     * Receives the sorted profile items from ProfileListPresenter.showProfiles.
     */
    @Override
    public void onDevicesDiscovered(List list) {
        wizard.forwardProfilesToStep(list);
    }
    /**
     * Called when the chosen slave id is already taken, either by SlaveIdSelector.validate or by
     * either add method. The wizard is then cancelled.
     */
    @Override
    public void onStarted() {
        wizard.notifyCancel();
    }
    /**
     * Receives the type list from DeviceTypeListPresenter.showTypes.
     */
    @Override
    public void onDevicesConnected(List list) {
        wizard.forwardItemsToDeviceStep(list);
    }
    /**
     * Called by ManufacturerListPresenter when the manufacturer request fails.
     */
    @Override
    public void onStopped() {
        wizard.notifyFirstStepComplete();
    }
    /**
     * Called by SlaveIdSelector.validate when the chosen id is free.
     */
    @Override
    public void onNoDevices() {
        wizard.notifyStepResumed();
    }
    /**
     * Receives the manufacturers, already filtered for the current pool.
     */
    @Override
    public void onDevicesChanged(List list) {
        wizard.forwardPoolsToStep(list);
    }
    /**
     * Receives the sorted categories from CategoryListPresenter.loadCategories.
     */
    @Override
    public void onScanResults(List list) {
        wizard.forwardDevicesToStep(list);
    }
    /**
     * Receives the slave id value for the picker from SlaveIdSelector.notifyView.
     */
    @Override
    public void onValueChanged(DeviceValue value) {
        wizard.forwardDeviceValue(value);
    }


    /**
     * Handles the wizard's step events. deviceType mirrors the last type picked, so onTypeStepDone
     * can choose where to go.
     */
    private class WizardCallbacks implements StepListeners {

        final Activity activity;

        DevicePool deviceType;

        protected WizardCallbacks(Activity context) {
            // Stays CALLENEX_DEVICE until a type is picked.
            this.deviceType = DevicePool.CALLENEX_DEVICE;
            this.activity = context;
        }

        @Override
        public void onShowDeviceTypes() {
            presenter.showDeviceTypes();
        }

        /**
         * The pool is forwarded before the step changes, so the lists already hold it when the
         * next step asks for them.
         */
        @Override
        public void onDeviceTypeSelected(DevicePool type) {
            deviceType = type;
            presenter.setDeviceType(type);
            // Callenex devices jump to step 3 and every other pool to step 2. equals is called on
            // type, so a null type throws here.
            if(type.equals(DevicePool.CALLENEX_DEVICE))
                wizard.setStep(3);
            else
                wizard.setStep(2);
        }

        @Override
        public void onTypeStepDone() {
            try {
                // Leaving the type step goes to step 1 for Callenex devices and one step back
                // otherwise.
                if(deviceType == DevicePool.CALLENEX_DEVICE) wizard.setStep(1);
                else wizard.previousStep();
            } catch(NoMoreStepsException ex) {
                // cannot back off to beyond the begginning of the wizard
            }
        }

        @Override
        public void onShowProfiles() {
            presenter.showProfiles();
        }

        /**
         * On success, addProfileDevice closes the activity. When the slave id is taken, it cancels
         * through onStarted instead.
         */
        @Override
        public void onProfileSelected(RealmMlbProfile item) {
            presenter.addProfileDevice(item);
        }

        @Override
        public void onAddGenericDevice() {
            presenter.addGenericDevice();
        }

        @Override
        public void onBack() {
            try {
                wizard.previousStep();
            } catch(NoMoreStepsException ex) {
                // thrown to prevent back-ing off past the first step of the wizard
            }
        }

        @Override
        public void onRefreshManufacturers() {
            presenter.refreshManufacturers();
        }

        /**
         * The filter is set before advancing, so the next step's list is built with it.
         */
        @Override
        public void onManufacturerSelected(DeviceEntry entry) {
            presenter.setManufacturer(entry);
            wizard.onNext();
        }

        @Override
        public void onShowCategories() {
            presenter.showCategories();
        }

        /**
         * The category is set before advancing, so the profile step lists only matching profiles.
         */
        @Override
        public void onCategorySelected(DeviceClass category) {
            presenter.setCategory(category);
            wizard.onNext();
        }

        @Override
        public void onShowSlaveIdPicker() {
            presenter.showSlaveIdPicker();
        }

        /**
         * The result comes back to the activity as onStarted when the id is taken, or onNoDevices
         * when it is free.
         */
        @Override
        public void onValidateSlaveId() {
            presenter.validateSlaveId();
        }

        @Override
        public void onAdvance() {
            wizard.onNext();
        }

        @Override
        public void onBackFromSelection() {
            try {
                wizard.previousStep();
            } catch(NoMoreStepsException ex) {
                // cannot return further back than the beggining of the wizard
            }
        }

        @Override
        public void onBackFromDetails() {
            try {
                wizard.previousStep();
            } catch(NoMoreStepsException ex) {
                // cannot return further back than the beggining of the wizard
            }
        }
    }
}
