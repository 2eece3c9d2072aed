/*
 * Makes sure the requirement's firmware slot is idle before a new transfer. A storage flash poller
 * reads the slot's transfer status once. If the slot is idle the task succeeds. Otherwise a blank
 * command goes to that CPU and slot through a retrying request started after 200 ms, and its
 * outcome decides the task. Started pollers and requests are kept in lists, so cleanup can cancel
 * or stop whatever is still running when the task ends. A failure on either path also tells the
 * update listener that initiating failed.
 */
package firmware.task;

import com.callenex.mytoollib.logic.firmwareUpdate.implementation.FirmwareUpdateService;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import app.firmware.poll.StatusPoller;
import app.firmware.poll.StorageFlashPoller;
import app.request.recurring.RecurringRequest;
import device.firmware.FirmwareRequests;
import firmwareupdate2.FirmwareUpdateStep;
import modbus.request.ModbusRequest;
import requestqueue.RetryListener;
import requestqueue.RetryRequest;
import results.RequestResult;

public class EnsureFirmwareSlotIsIdleTask extends FirmwareTask {

	private CallenexDeviceDescription device;
	private FirmwareUpdateRequirement requirement;
	private FirmwareUpdateService.UpdateListener listener;

	/**
	 * Each list holds the objects this task started, so cleanup can reach them; a poller is
	 * removed again after its first result.
	 */
	private List slotPollers = new ArrayList();
	private List abortRequests = new ArrayList();

	public EnsureFirmwareSlotIsIdleTask(FirmwareUpdateStep callback, CallenexDeviceDescription pd,
	        FirmwareUpdateRequirement requirement, FirmwareUpdateService.UpdateListener listener) {
		super(callback);
		device = pd;
		this.requirement = requirement;
		this.listener = listener;
	}

	@Override
	public void onCompleted() {
		failTask();
	}

	@Override
	protected void cleanup() {

		// Cancels every poller still listed. On the idle path the poller is still in the list
		// here, because succeedTask runs cleanup before onSuccess removes it.
		for (Object t : slotPollers) {
			((StatusPoller) t).cancel();
		}

		// Cancel any pending abort requests too
		for (Object r : abortRequests) {
			((RecurringRequest) r).stop();
		}
	}

	@Override
	public void run() {
		Logger.debug("starting EnsureFirmwareSlotIsIdleTask");
		addSlotStateCheck();
	}

	private void addSlotStateCheck() {
		StatusPoller slotStatusPoller = new StorageFlashPoller(device,
		        requirement.getSlot().getCpuIndex(),
		        requirement.getSlot().getSoftwareSlot(),
		        new SlotStateListener());

		slotStatusPoller.start();
		// Listed right after starting, so cleanup can cancel it.
		slotPollers.add(slotStatusPoller);
	}

	private void startTransferAbort() {
		CpuIndex targetCpu = requirement.getSlot().getCpuIndex();
		int targetSlot = requirement.getSlot().getSoftwareSlot();

		ModbusRequest blankCommand = FirmwareRequests.buildBlankCommand(targetCpu.getInt(), targetSlot);
		RetryRequest abortRequest = new RetryRequest(blankCommand, new AbortSlotListener());
		abortRequest.startDelayed(200L);
		abortRequests.add(abortRequest);
	}

	private class SlotStateListener implements StatusPoller.StatusListener {

		@Override
		public void onSuccess(StatusPoller poller) {
			// The cast holds because this listener is only attached to the StorageFlashPoller
			// built in addSlotStateCheck.
			int slotState = ((StorageFlashPoller) poller).getTransferStatus()
			        .getPhysicalDataInstance().getCurrentData().getIntegerValue();

			// 65520 means the slot is idle
			if (slotState != 65520) {

				// Any other state, for example 0, starts an abort and leaves the task open until
				// the abort request reports.
				Logger.debug("Device state: " + slotState + " Aborting to allow new FW transfer!");
				// Send transfer task to set transfer state to IDLE

				startTransferAbort();
			} else {
				succeedTask();
			}
			// The check runs once: in both branches the poller is cancelled and dropped after its
			// first result.
			poller.cancel();
			slotPollers.remove(poller);
		}

		@Override
		public void onException() {
			onFailure();
		}

		@Override
		public void onFailure() {
			Logger.error("onFailure() in EnsureSlotStateListener");
			listener.onInitiateFailed();
			failTask();
		}

	}

	private class AbortSlotListener implements RetryListener {

		@Override
		public void onError(RetryRequest task) {
			onFailure(task);
		}

		@Override
		public void onFailure(RetryRequest task) {
			listener.onInitiateFailed();
			failTask();
		}

		@Override
		public void onSuccess(RetryRequest task, RequestResult result) {
			Logger.debug("Abort success!");
			// Success of the blank command is taken as the slot now being idle; the state is not
			// polled again.
			succeedTask();
		}
	}
}
