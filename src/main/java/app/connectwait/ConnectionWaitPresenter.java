/*
 * Drives the connection wait screen: startConnection cancels the app's config save session, opens
 * a session through the device connection manager and keeps the returned task in pendingRequest.
 * The inner ConnectionEventHandler receives that session's callbacks. Statuses become
 * ConnectionState changes or progress updates on the view, and ready opens the device main screen.
 * Failures mark the view CONNECTION_FAILED and show a reason-specific message. Several reasons
 * also run cleanUp, which cancels the task and disconnects Bluetooth, while others leave both as
 * they are. stop and destroy only cancel the task; finishWaiting disconnects, cancels and closes
 * the activity.
 */
package app.connectwait;

import com.callenex.mytoollib.activities.deviceManagement.deviceConnectionWait.DeviceConnectionWaitActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;

import app.connection.BluetoothConnectionTask;
import app.connection.ConnectionStateListener;
import app.status.ConnectionInfo;
import app.status.ConnectionProgress;
import app.device.wireless.BluetoothDeviceInfo;
import app.failure2.DeviceValueLoadFailure;
import app.failure2.Failure;
import app.failure2.FirmwareInvalidVersionFailure;
import app.failure2.UnknownDeviceTypeFailure;
import app.failure2.VersionIncompatibleFailure;
import app.modbus2.ModbusAddress;
import app.mvp.MvpPresenter;
import app.util.bits.UInt32;

public class ConnectionWaitPresenter extends MvpPresenter {
	/**
	 * Task returned by openSessionByAddress; null until startConnection runs, and left set after
	 * cancel, so stop and destroy may both cancel the same task.
	 */
	private BluetoothConnectionTask pendingRequest;

	/**
	 * Cancels the pending task before disconnecting, so the task is stopped before the link it
	 * uses is dropped.
	 */
	private void cleanUp() {
		cancelPendingRequest();
		resetConnectionState();
	}

	private void resetConnectionState() {
		App.getInstance().getBluetoothConnectionManager().disconnect();
	}

	/**
	 * Each show* helper updates the view only while one is attached, but runs cleanUp either way
	 * so the task and connection are always released.
	 */
	private void showFirmwareDiscoveryError() {
		if (getView() != null) {
			((DeviceConnectionWaitActivity) getView()).showNoResponseMessage();
			((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
		}
		cleanUp();
	}

	private void showInvalidFirmwareVersion(CpuIndex cpuIndex, UInt32 firmwareVersion) {
		if (getView() != null) {
			((DeviceConnectionWaitActivity) getView()).showFirmwareInfo(cpuIndex, firmwareVersion);
			((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
		}
		cleanUp();
	}

	/**
	 * For LOW_VOLTAGE_ERROR this helper is the only place CONNECTION_FAILED is sent, since
	 * onFailure calls it without setting the state first.
	 */
	private void showLowVoltageError() {
		if (getView() != null) {
			((DeviceConnectionWaitActivity) getView()).showCancelledMessage();
			((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
		}
		cleanUp();
	}

	private void showValueLoadFailure(ModbusAddress valueAddress, int valueIndex) {
		if (getView() != null) {
			((DeviceConnectionWaitActivity) getView()).showErrorCode(valueAddress, valueIndex);
			((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
		}
		cleanUp();
	}

	private void showModbusMapError() {
		if (getView() != null) {
			((DeviceConnectionWaitActivity) getView()).showSetupHint();
			((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
		}
		cleanUp();
	}

	/**
	 * Does nothing before startConnection has stored a task.
	 */
	private void cancelPendingRequest() {
		if (pendingRequest != null) {
			pendingRequest.cancel();
		}
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void pause() {
	}

	/**
	 * Only cancels the task; the Bluetooth connection stays open until cleanUp or finishWaiting
	 * disconnects it.
	 */
	@Override
	public void stop() {
		cancelPendingRequest();
	}

	@Override
	public void destroy() {
		cancelPendingRequest();
	}
	
	/**
	 * Passed to openSessionByAddress; every callback returns at once when no view is attached, so
	 * late events are dropped and no cleanup runs for them.
	 */
	private class ConnectionEventHandler implements ConnectionStateListener {
		@Override
		public void onStatus(ConnectionInfo info) {
			if (getView() == null)
				return;
			// Statuses not listed here are ignored.
			switch (info.getStatus()) {
				case BLUETOOTH_CONNECTING:
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTING);
					break;
				case BLUETOOTH_SERVICE_DISCOVERY:
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.SERVICE_DISCOVERY);
					break;
				case BLUETOOTH_CONNECTION_RETRY:
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.RETRYING_CONNECTION);
					break;
				case DEVICE_FIRMWARE_DISCOVERY:
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.FIRMWARE_DISCOVERY);
					break;
				case DEVICE_LOADING_VALUES:
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.LOADING_VALUES);
					break;
				// The progress case reads current and total from the status object itself rather
				// than from a separate event.
				case DEVICE_VALUE_LOAD_PROGRESS:
					// A progress status must arrive as a ConnectionProgress, or this cast
					// throws ClassCastException.
					ConnectionProgress progress = (ConnectionProgress) info;
					((DeviceConnectionWaitActivity) getView()).updateProgress(progress.getCurrent(), progress.getTotal());
					break;
			}
		}

		@Override
		public void onReady() {
			if (getView() == null)
				return;
			// Navigates to the main screen and finishes this activity without cancelling or
			// disconnecting, leaving the open session in place.
			getAppNavigator().openDeviceMainScreenAndFinish();
		}

		@Override
		public void onFailure(Failure failure) {
			if (getView() == null)
				return;

			// default shares the BLUETOOTH_CONNECTION_FAILED branch, so any unlisted reason only
			// marks the view failed and skips cleanup.
			switch (failure.getReason()) {
				default:
				case BLUETOOTH_CONNECTION_FAILED:
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
					break;
				case FIRMWARE_DISCOVERY_ERROR:
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
					showFirmwareDiscoveryError();
					break;
				case FIRMWARE_INVALID_VERSION_ERROR: {
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
					// Relies on failures with this reason being FirmwareInvalidVersionFailure; any
					// other type throws ClassCastException here.
					FirmwareInvalidVersionFailure versionFailure = (FirmwareInvalidVersionFailure) failure;
					showInvalidFirmwareVersion(versionFailure.getCpuIndex(), versionFailure.getFirmwareVersion());
					break;
				}
				case DEVICE_VALUE_LOAD_FAILURE:
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
					DeviceValueLoadFailure valueFailure = (DeviceValueLoadFailure) failure;
					showValueLoadFailure(valueFailure.getValueId(), valueFailure.getValueIndex());
					break;
				case MODBUS_MAP_INIT_ERROR:
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
					showModbusMapError();
					break;
				// Shows the retry message and cleans up directly instead of through a show*
				// helper.
				case MYTOOL_COMPATIBILITY_CHECK_FAILED:
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
					((DeviceConnectionWaitActivity) getView()).showRetryMessage();
					cleanUp();
					break;
				case MYTOOL_VERSION_NOT_COMPATIBLE: {
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
					VersionIncompatibleFailure versionFailure = (VersionIncompatibleFailure) failure;
					((DeviceConnectionWaitActivity) getView()).showLoadingDetails(versionFailure);
					cleanUp();
					break;
				}
				case LOW_VOLTAGE_ERROR:
					showLowVoltageError();
					break;
				// Unknown device type and version show a message but never call cleanUp, so the
				// task and connection stay open.
				case UNKNOWN_DEVICE_TYPE:
					UnknownDeviceTypeFailure deviceTypeFailure = (UnknownDeviceTypeFailure) failure;
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
					((DeviceConnectionWaitActivity) getView()).showDeviceError(deviceTypeFailure.getDeviceType());
					break;
				case UNKNOWN_DEVICE_VERSION:
					((DeviceConnectionWaitActivity) getView()).onConnectionStateChanged(ConnectionState.CONNECTION_FAILED);
					((DeviceConnectionWaitActivity) getView()).showPendingMessage();
					break;
			}
		}
	}

	/**
	 * Overwrites pendingRequest, so only the most recent task can be reached by later cancel
	 * calls.
	 */
	public void startConnection(BluetoothDeviceInfo deviceInfo) {
		App.getInstance().getConfigSaveSession().cancel();
		pendingRequest = App.getInstance().getDeviceConnectionManager().openSessionByAddress(deviceInfo, new ConnectionEventHandler());
	}

	/**
	 * Disconnects first, then cancels the task, then closes the screen.
	 */
	public void finishWaiting() {
		resetConnectionState();
		cancelPendingRequest();
		getAppNavigator().finishCurrentActivity();
	}
}
