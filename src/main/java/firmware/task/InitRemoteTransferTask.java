/*
 * Sends an update mask command, carrying the bit field of applicable transmitters, to the
 * requirement's CPU and software slot. It goes through a retrying request started after 200 ms.
 * The listener maps an error or failure to failTask and a success to succeedTask. Both then run
 * cleanup, which stops the request.
 */
package firmware.task;

import com.callenex.mytoollib.logic.firmwareUpdate.implementation.FirmwareUpdateService;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.RemoteFirmwareUpdateRequirement;

import device.firmware.FirmwareRequests;
import logging.Logger;
import firmwareupdate2.FirmwareUpdateStep;
import modbus.request.ModbusRequest;
import requestqueue.RetryListener;
import requestqueue.RetryRequest;
import results.RequestResult;

public class InitRemoteTransferTask extends FirmwareTask {

	private RemoteFirmwareUpdateRequirement requirement;
	private RetryRequest initTask;

	public InitRemoteTransferTask(FirmwareUpdateStep callback, CallenexDeviceDescription pd,
	        RemoteFirmwareUpdateRequirement requirement, FirmwareUpdateService.UpdateListener listener) {
		super(callback);
		this.requirement = requirement;
	}

	/**
	 * Empty, so only the request's outcome ends this task.
	 */
	@Override
	public void onCompleted() {
	}

	@Override
	protected void cleanup() {
		// initTask is null until run() has started the request.
		if (initTask != null) {
			initTask.stop();
		}
	}

	@Override
	public void run() {
		Logger.debug("starting InitRemoteTransferTask");
		startInitTransfer();
	}

	private void startInitTransfer() {
		CpuIndex targetCpu = requirement.getSlot().getCpuIndex();
		int targetSlot = requirement.getSlot().getSoftwareSlot();

		ModbusRequest initRequest = FirmwareRequests.buildUpdateMaskCommand(targetCpu.getInt(),
		        targetSlot,
		        requirement.getApplicableTransmittersBitField());

		// Assigned before the delayed start, so cleanup can find and stop the request.
		initTask = new RetryRequest(initRequest, new InitTransferListener());
		initTask.startDelayed(200L);
	}

	private class InitTransferListener implements RetryListener {

		@Override
		public void onError(RetryRequest task) {
			// Errors are handled the same way as failures.
			onFailure(task);
		}

		@Override
		public void onFailure(RetryRequest task) {
			failTask();
		}

		@Override
		public void onSuccess(RetryRequest task, RequestResult result) {
			Logger.debug("Remote transfer init success!");
			succeedTask();
		}
	}

}
