/*
 * Polls the device for the firmware installed on the requirement's CPU and compares it with the
 * firmware the requirement asks for. A local firmware poller waits 5000 ms between polls and
 * allows up to 12 retries, retrying on failure. On success the read data is stored first; then
 * both version and id are compared with the expected values. A match tells the update listener to
 * go on and succeeds the task. A mismatch, or a poll that never succeeds, is reported to the
 * listener and fails the task.
 */
package firmware.task;

import com.callenex.mytoollib.logic.firmwareUpdate.implementation.FirmwareUpdateService;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;

import logging.Logger;
import app.firmware.poll.LocalFirmwarePoller;
import app.firmware.poll.StatusPoller;
import app.util.bits.UInt32;
import firmwareupdate2.FirmwareUpdateStep;

public class EnsureCorrectFwInstalledTask extends FirmwareTask {

	private FirmwareUpdateRequirement requirement;
	private CallenexDeviceDescription device;
	private FirmwareUpdateService.UpdateListener listener;

	public EnsureCorrectFwInstalledTask(FirmwareUpdateStep callback, CallenexDeviceDescription pd,
	        FirmwareUpdateRequirement requirement, FirmwareUpdateService.UpdateListener listener) {
		super(callback);
		device = pd;
		this.requirement = requirement;
		this.listener = listener;
	}

	/**
	 * A completion signal from outside counts as failure; success only comes through the poller
	 * listener.
	 */
	@Override
	public void onCompleted() {
		failTask();
	}

	@Override
	protected void cleanup() {

	}

	@Override
	public void run() {
		Logger.debug("starting EnsureCorrectFwInstalledTask");
		pollInstalledFirmware();
	}

	private void pollInstalledFirmware() {
		StatusPoller firmwarePoller = new LocalFirmwarePoller(
		        device, requirement.getSlot().getCpuIndex(), 0, new ResetListener());

		firmwarePoller.setPollDelay(5000L);
		firmwarePoller.setRetries(12);
		firmwarePoller.setRetryOnFailure(true);

		firmwarePoller.start();
	}

	private class ResetListener implements StatusPoller.StatusListener {

		@Override
		public void onSuccess(StatusPoller poller) {
			Logger.debug("Reset success, new device details received!");

			// The cast holds because this listener is only attached to the LocalFirmwarePoller
			// built in pollInstalledFirmware.
			FirmwareData data = ((LocalFirmwarePoller) poller).readFirmwareData();
			// Stored before the comparison, so the handler records what the device reports even
			// when it doesn't match.
			storeFirmwareVersion(data);

			UInt32 receivedVersion = data.getVersion();
			UInt32 receivedFirmwareId = data.getId();

			FirmwareData expected = requirement.getNewFirmwareDetails().getAsFirmwareData();
			UInt32 requiredVersion = expected.getVersion();
			UInt32 requiredFirmwareId = expected.getId();

			// Both must match: the right version with a different id still counts as a mismatch.
			if (receivedVersion.equals(requiredVersion) && receivedFirmwareId.equals(requiredFirmwareId)) {
				listener.onNextUpdate();
				succeedTask();
			} else {
				listener.onFirmwareMismatch(requiredFirmwareId, requiredVersion,
				        receivedFirmwareId, receivedVersion);

				failTask();
			}
		}

		@Override
		public void onException() {
			onFailure();
		}

		@Override
		public void onFailure() {
			Logger.error("Never received new info from the device?");
			listener.onError(ResetDeviceTask.ProgressInfo.NEVER_RECEIVED_NEW_FIRMWARE_INFO_FROM_DEVICE);
			failTask();
		}

	}

	private void storeFirmwareVersion(FirmwareData firmwareDetails) {
		try {
			// If this throws NotAssociatedWithDeviceException, the error is logged and swallowed,
			// so the comparison in onSuccess still runs.
			device.getFirmwareVersionHandler().installFirmware(
			        requirement.getSlot().getCpuIndex(), firmwareDetails);
		} catch (NotAssociatedWithDeviceException e) {
			// Nothing to do about
			Logger.error("Firmware version handler thinks that we are in offline mode?");
		}
	}

}
