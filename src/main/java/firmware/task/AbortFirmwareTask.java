/*
 * Sends a blank command to the requirement's CPU and software slot through a retrying request that
 * starts after 200 ms. run starts the request. The listener turns an error or failure into
 * failTask and a success into succeedTask. Each of these reports to the step callbacks and then
 * runs cleanup, which stops the request.
 */
package firmware.task;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;

import device.firmware.FirmwareRequests;
import logging.Logger;
import firmwareupdate2.FirmwareUpdateStep;
import modbus.request.ModbusRequest;
import requestqueue.RetryListener;
import requestqueue.RetryRequest;
import results.RequestResult;

public class AbortFirmwareTask extends FirmwareTask {

	private final String logTag = AbortFirmwareTask.class.getSimpleName();
	private RetryRequest abortRequest;

	private final FirmwareUpdateRequirement requirement;

	public AbortFirmwareTask(FirmwareUpdateStep callback, CallenexDeviceDescription device, FirmwareUpdateRequirement requirement) {
		super(callback);
		this.requirement = requirement;
	}

	/**
	 * Does nothing, unlike the sibling tasks that fail here, so only the request listener can end
	 * this task.
	 */
	@Override
	public void onCompleted() {
	}

	@Override
	protected void cleanup() {
		// Runs after either outcome. abortRequest is null only when run() never started the
		// request.
		if (abortRequest != null) {
			abortRequest.stop();
		}
	}

	@Override
	public void run() {
		Logger.debug("starting AbortFirmwareTransferTask");
		startAbortTask();
	}

	private void startAbortTask() {
		CpuIndex targetCpu = requirement.getSlot().getCpuIndex();
		int targetSlot = requirement.getSlot().getSoftwareSlot();

		ModbusRequest blankCommand = FirmwareRequests.buildBlankCommand(targetCpu.getInt(), targetSlot);
		abortRequest = new RetryRequest(blankCommand, new AbortTransferListener());
		// The field is assigned before the delayed start, so cleanup can reach and stop the
		// request whichever way it ends.
		abortRequest.startDelayed(200L);
	}

	private class AbortTransferListener implements RetryListener {

		/**
		 * An error takes the same path as a failure and ends in failTask.
		 */
		@Override
		public void onError(RetryRequest task) {
			onFailure(task);
		}

		@Override
		public void onFailure(RetryRequest task) {
			failTask();
		}

		@Override
		public void onSuccess(RetryRequest task, RequestResult result) {
			Logger.debug("Abort success!");
			succeedTask();
		}
	}
}
