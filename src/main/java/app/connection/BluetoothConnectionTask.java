/*
 * Runs a Bluetooth device connection as a ConnectionTask and reports progress to a
 * ConnectionStateListener. start() creates the connect sequence with SequenceEvents and
 * ConnectedHandler; each CONNECTED creates a new setup run with UpdateEvents, and each
 * DISCONNECTED stops it. The sequence and task fields hold the active run. cancelActive() stops
 * and clears both, on cancel() or when setup finishes, after which start() can be called again.
 * The DeviceConnection is passed to the setup steps and is told when a live connection is lost.
 */
package app.connection;

import app.deviceconnection.DeviceConnection;
import app.device.wireless.BluetoothDeviceInfo;
import app.device.wireless.DeviceIdentifier;
import app.devicesetup.DeviceSetupSteps;
import app.failure2.DeviceValueLoadFailure;
import app.failure2.Failure;
import app.failure2.FirmwareInvalidVersionFailure;
import app.failure2.UnknownDeviceTypeFailure;
import app.failure2.VersionIncompatibleFailure;
import app.modbus2.ModbusAddress;
import app.nfc.config.TlvType;
import app.status.ConnectionInfo;
import app.status.ConnectionProgress;
import app.util.bits.UInt16;
import app.util.bits.UInt32;

import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;

/**
 * Two stages: BluetoothConnectSequence brings up the link, then a DeviceSetupSteps runs on
 * each CONNECTED. Events from both become ConnectionInfo or Failure for the listener.
 */
public class BluetoothConnectionTask implements ConnectionTask
{
	/**
	 * The sequence and setup steps are not created here; start() creates them.
	 */
	public BluetoothConnectionTask(BluetoothDeviceInfo dev, ConnectionStateListener listener, DeviceConnection cb)
	{
		device = dev;
		this.listener = listener;
		this.callback = cb;
		sequence = null;
		task = null;
	}

	/**
	 * Stopping the sequence removes its state listener and pending timers, so no further link
	 * events reach this task. Nulling both fields is what lets start() run again.
	 */
	private void cancelActive()
	{
		if (sequence != null) {
			sequence.disconnect();
			sequence = null;
		}
		if(task != null)
		{
			task.stop();
			task = null;
		}
	}

	@Override
	public void start() {
		// A non-null sequence means a run is active; it is cleared only by cancelActive().
		if (sequence != null) {
			throw new RuntimeException("Already connecting to a device!");
		}

		sequence = new BluetoothConnectSequence(device, new SequenceEvents());
		// Must come before start(): with a connected listener set, the sequence retries after a
		// DISCONNECTED instead of reporting onFailed at once.
		sequence.setConnectedListener(new ConnectedHandler());
		sequence.start();
	}

	@Override
	public void cancel() {
		cancelActive();
	}

	private class SequenceEvents implements BluetoothConnectSequence.SequenceCallback
	{

		@Override
		public void onRetry()
		{
			ConnectionInfo info = new ConnectionInfo(ConnectionInfo.Type.BLUETOOTH_CONNECTION_RETRY);
			listener.onStatus(info);
		}

		@Override
		public void onConnected() {
			// A fresh setup run per connection; any earlier one was stopped in onDisconnected.
			task = new DeviceSetupSteps(device, callback, new UpdateEvents());
			task.start();
		}

		@Override
		public void onFailed() {
			// Also reached when the sequence has used up its retries.
			Failure failure = new Failure(Failure.FailureReason.BLUETOOTH_CONNECTION_FAILED);
			listener.onFailure(failure);
		}

		@Override
		public void onConnecting() {
			ConnectionInfo info = new ConnectionInfo(ConnectionInfo.Type.BLUETOOTH_CONNECTING);
			listener.onStatus(info);
		}

		@Override
		public void onDisconnected() {
			// Stops setup that was running on the dropped link, so a reconnect starts setup from
			// the beginning.
			if(task != null)
			{
				task.stop();
				task = null;
			}
		}
	}

	private class ConnectedHandler implements BluetoothConnectSequence.ConnectedListener
	{
		@Override
		public void onConnectionLost()
		{
			callback.onConnectionLost();
		}
	}

	private class UpdateEvents implements DeviceSetupSteps.Callback
	{
		@Override
		public void onConnectionFailed() {
			Failure failure = new Failure(Failure.FailureReason.BLUETOOTH_CONNECTION_FAILED);
			listener.onFailure(failure);
		}

		@Override
		public void onFirmwareDiscovery() {
			ConnectionInfo info = new ConnectionInfo(ConnectionInfo.Type.DEVICE_FIRMWARE_DISCOVERY);
			listener.onStatus(info);
		}

		@Override
		public void onLowVoltage() {
			Failure failure = new Failure(Failure.FailureReason.LOW_VOLTAGE_ERROR);
			listener.onFailure(failure);
		}

		@Override
		public void onTlvLoadFailed(TlvType tlv) {
			// TLV values are only loaded on the NFC path, so this event is treated as a
			// programming error here.
			throw new RuntimeException("Should not happen with a Bluetooth device!");
		}

		@Override
		public void onUnknownDeviceType(DeviceIdentifier device) {
			Failure failure = new UnknownDeviceTypeFailure(device);
			listener.onFailure(failure);
		}

		@Override
		public void onUnknownDeviceVersion() {
			Failure failure = new Failure(Failure.FailureReason.UNKNOWN_DEVICE_VERSION);
			listener.onFailure(failure);
		}

		@Override
		public void onInvalidFirmware(CpuIndex index, UInt32 version) {
			Failure failure = new FirmwareInvalidVersionFailure(index, version);
			listener.onFailure(failure);
		}

		@Override
		public void onFirmwareDiscoveryError() {
			Failure failure = new Failure(Failure.FailureReason.FIRMWARE_DISCOVERY_ERROR);
			listener.onFailure(failure);
		}

		@Override
		public void onCompatibilityCheckFailed() {
			Failure failure = new Failure(Failure.FailureReason.MYTOOL_COMPATIBILITY_CHECK_FAILED);
			listener.onFailure(failure);
		}

		@Override
		public void onVersionIncompatible(UInt16 myToolVersion, UInt16 deviceVersion) {
			// The failure takes the device version first, the reverse of this callback's argument
			// order.
			Failure failure = new VersionIncompatibleFailure(deviceVersion, myToolVersion);
			listener.onFailure(failure);
		}

		@Override
		public void onModbusMapInitError() {
			Failure failure = new Failure(Failure.FailureReason.MODBUS_MAP_INIT_ERROR);
			listener.onFailure(failure);
		}

		@Override
		public void onValueLoadFailed(ModbusAddress address, int count) {
			Failure failure = new DeviceValueLoadFailure(address, count);
			listener.onFailure(failure);
		}

		@Override
		public void onGenericFailure()
		{
			Failure failure = new Failure(Failure.FailureReason.GENERIC_DEVICE_FAILURE);
			listener.onFailure(failure);
		}

		@Override
		public void onLoadingValues() {
			ConnectionInfo info = new ConnectionInfo(ConnectionInfo.Type.DEVICE_LOADING_VALUES);
			listener.onStatus(info);
		}

		@Override
		public void onProgress(int step, int count) {
			// step and count are passed through unchanged, e.g. step 3 of 7 becomes
			// ConnectionProgress(3, 7).
			ConnectionProgress progress = new ConnectionProgress(step, count);
			listener.onStatus(progress);
		}

		@Override
		public void onFinished() {
			// The listener is told first; cancelActive() then tears down the sequence and setup
			// and frees the task for another start().
			listener.onReady();
			cancelActive();
		}
	}

	private ConnectionStateListener listener;
	private BluetoothDeviceInfo device;
	private DeviceConnection callback;
	private BluetoothConnectSequence sequence;
	private DeviceSetupSteps task;
}
