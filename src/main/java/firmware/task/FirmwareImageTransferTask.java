/*
 * Sends the requirement's firmware file to its slot through a transfer controller and passes
 * progress on to the update listener. run creates the controller and calls sendNext once. Transfer
 * completion is only reported. The task succeeds when the firmware is accepted, and fails on a
 * transfer or CRC failure, each of which is also reported to the listener.
 */
package firmware.task;

import com.callenex.mytoollib.logic.firmwareUpdate.implementation.FirmwareUpdateService;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;

import logging.Logger;
import firmware.update.FirmwareTransferController;
import firmwareupdate2.FirmwareUpdateStep;

public class FirmwareImageTransferTask extends FirmwareTask {

	private final String logTag = FirmwareImageTransferTask.class.getSimpleName();

	private FirmwareUpdateRequirement requirement;
	private CallenexDeviceDescription device;
	private FirmwareUpdateService.UpdateListener listener;

	private FirmwareTransferController imageTransfer;

	public FirmwareImageTransferTask(FirmwareUpdateStep callback, CallenexDeviceDescription pd,
	        FirmwareUpdateRequirement requirement, FirmwareUpdateService.UpdateListener listener) {
		super(callback);
		device = pd;
		this.requirement = requirement;
		this.listener = listener;

	}

	@Override
	public void onCompleted() {
		// A completion signal from outside fails the task; success only comes from
		// onFirmwareAccepted.
		failTask();
	}

	@Override
	protected void cleanup() {
		if (imageTransfer != null) {
			imageTransfer.cancel();
		}
		// Cleared after cancelling, so a second cleanup skips the cancel.
		imageTransfer = null;
	}

	@Override
	public void run() {
		Logger.debug("starting FirmwareImageTransferTask");
		startImageTransfer();
	}

	private void startImageTransfer() {
		imageTransfer = new FirmwareTransferController(device,
		        requirement.getFirmwareFile(),
		        requirement.getSlot(),
		        new ImageTransferListener());

		imageTransfer.sendNext();
	}

	private class ImageTransferListener implements FirmwareTransferController.UpdateProgressListener {

		@Override
		public void onTransferFailed() {
			listener.onTransferFailed(requirement);
			failTask();
		}

		@Override
		public void onCrcFailed() {
			Logger.error("CRC check failed.");
			listener.onCrcFailed(requirement);
			failTask();
		}

		@Override
		public void onFirmwareAccepted() {
			succeedTask();
		}

		@Override
		public void onTransferComplete() {
			// Doesn't end the task, which still waits for onFirmwareAccepted or a failure.
			listener.onTransferComplete(requirement);
		}

		@Override
		public void onProgress(int progress, int max) {
			// Passes the controller's progress and maximum through unchanged.
			listener.onPacketProgress(requirement, progress, max);
		}

	}

}
