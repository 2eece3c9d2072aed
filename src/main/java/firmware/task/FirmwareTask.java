/*
 * Base for one firmware update step: run starts the work, and failTask or succeedTask report to
 * the step callbacks before running cleanup.
 */
package firmware.task;

import firmwareupdate2.FirmwareUpdateStep;

public abstract class FirmwareTask {
	
	
	private FirmwareUpdateStep callbacks;

	public FirmwareTask(FirmwareUpdateStep callbacks) {
		this.callbacks = callbacks;
	}
	
	public abstract void onCompleted();
	
	protected abstract void cleanup();
	
	public abstract void run();
	
	protected void failTask() {
		callbacks.onError();
		cleanup();
	}
	
	protected void succeedTask() {
		callbacks.onSuccess();
		cleanup();
	}
}
