/*
 * Drives a five-step device wizard and routes outside data into whichever step is showing. Every
 * step is built with this adapter as its presenter and the one StepListeners object as its
 * listener, so a single host receives all step callbacks. Each forward or notify method checks the
 * type of the current step and calls into it only on a match. If a different step is current, the
 * data is silently dropped. onNext advances the stepper and does nothing past the last step.
 */
package app.wizard;

import app.ui.base.BaseFragment;
import app.ui.base.ViewPresenter;

import com.callenex.mytoollib.customui.wizardStepper.NoMoreStepsException;
import com.callenex.mytoollib.customui.wizardStepper.StepperAdapter;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import java.util.List;

public class DeviceWizard extends StepperAdapter implements ViewPresenter {

	/**
	 * The single host listener handed to every step. It must implement all step Listener
	 * interfaces, which StepListeners combines.
	 */
	private StepListeners callbacks;
	
	public DeviceWizard(StepListeners a) {
		super();
		this.callbacks = a;
	}

	@Override
	protected int getStepCount() {
		// Must match the cases in createStep (indices 0 to 4). Any index beyond those would
		// produce a null fragment.
		return 5;
	}

	public void notifyFirstStepComplete() {
		// Reaches only a BleEvents step. For example, when step 0 (CategoryStep) is current, the
		// call has no effect.
		if (getCurrentStep() instanceof BleEvents)
			((BleEvents) getCurrentStep()).onScreenResumed();
	}

	public void forwardDevicesToStep(List devices) {
		if (getCurrentStep() instanceof DiscoveryStep)
			((DiscoveryStep) getCurrentStep()).setDevices(devices);
	}

	public void notifyStepResumed() {
		if (getCurrentStep() instanceof CategoryStep)
			((CategoryStep) getCurrentStep()).loadCategories();
	}

	public void forwardPoolsToStep(List pools) {
		if (getCurrentStep() instanceof BleEvents)
			((BleEvents) getCurrentStep()).setPools(pools);
	}

	public void forwardItemsToDeviceStep(List items) {
		// Delivers device rows to DeviceListStep.onDevicesConnected, but only while index 1 is the
		// current step.
		if (getCurrentStep() instanceof DeviceListStep)
			((DeviceListStep) getCurrentStep()).onDevicesConnected(items);
	}

	public void forwardProfilesToStep(List profiles) {
		if (getCurrentStep() instanceof KnownProfileStep)
			((KnownProfileStep) getCurrentStep()).onDevicesDiscovered(profiles);
	}

	public void notifyCancel() {
		if (getCurrentStep() instanceof CategoryStep)
			((CategoryStep) getCurrentStep()).cancel();
	}

	public void forwardDeviceValue(DeviceValue value) {
		if (getCurrentStep() instanceof CategoryStep)
			((CategoryStep) getCurrentStep()).setDeviceValue(value);
	}

	@Override
	public void onNext() {
		try {
			// At the last step nextStep throws NoMoreStepsException, which is swallowed, so
			// pressing next there leaves the wizard in place.
			nextStep();
		} catch (NoMoreStepsException e) {
		}
	}

	// Each step gets this adapter as presenter and the shared callbacks as listener
	@Override
	protected BaseFragment createStep(int i) {
		BaseFragment fragment = null;
		// Step order is 0 category, 1 device list, 2 BleEvents, 3 discovery, 4 known profile. Any
		// other index falls through and returns null.
		switch (i) {
			case 0:
				CategoryStep step1fragment = new CategoryStep();
				step1fragment.setPresenter(this);
				step1fragment.setListener(callbacks);
				fragment = step1fragment;
				break;
			case 1:
				DeviceListStep step2fragment = new DeviceListStep();
				step2fragment.setPresenter(this);
				step2fragment.setListener(callbacks);
				fragment = step2fragment;
				break;
			case 2:
				BleEvents step3fragment = new BleEvents();
				step3fragment.setPresenter(this);
				step3fragment.setListener(callbacks);
				fragment = step3fragment;
				break;
			case 3:
				DiscoveryStep step4fragment = new DiscoveryStep();
				step4fragment.setPresenter(this);
				step4fragment.setListener(callbacks);
				fragment = step4fragment;
				break;
			case 4:
				KnownProfileStep step5fragment = new KnownProfileStep();
				step5fragment.setPresenter(this);
				step5fragment.setListener(callbacks);
				fragment = step5fragment;
				break;
			default:
				break;
		}

		return fragment;
	}

}
