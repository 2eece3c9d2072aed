/*
 * Runs the NFC init sequence on a configuration snapshot as a ConnectionTask and turns its setup
 * events into status, progress and failure reports for a ConnectionStateListener. The connection
 * field holds the active run: start() refuses to run while it is set. cancel() and a finished
 * setup both stop and clear it through cancelActive(). Unlike the Bluetooth task, TLV load
 * failures are reported here, as NfcValueLoadFailure carrying the TLV type.
 */
package app.connection;

import app.deviceconnection.DeviceConnection;
import app.devicesetup.DeviceSetupSteps;
import app.failure2.DeviceValueLoadFailure;
import app.failure2.Failure;
import app.failure2.FirmwareInvalidVersionFailure;
import app.failure2.NfcValueLoadFailure;
import app.failure2.UnknownDeviceTypeFailure;
import app.failure2.VersionIncompatibleFailure;
import app.modbus2.ModbusAddress;
import app.nfc.config.ConfigSnapshot;
import app.nfc.config.TlvType;
import app.device.wireless.DeviceIdentifier;
import app.status.ConnectionInfo;
import app.status.ConnectionProgress;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import brirerix.NfcInitSequence;

import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;

public class FirmwareConnectionTask implements ConnectionTask
{
	/**
	 * The snapshot is kept as the device and handed to NfcInitSequence in start(); nothing runs
	 * until then.
	 */
	public FirmwareConnectionTask(ConfigSnapshot snapshot, ConnectionStateListener listener, DeviceConnection cb)
	{
		device = snapshot;
		this.listener = listener;
		this.callback = cb;
		connection = null;
	}

	/**
	 * Clearing the field lets start() be called again.
	 */
	private void cancelActive()
	{
		if(connection != null)
		{
			connection.stop();
			connection = null;
		}
	}

	@Override
	public void start()
	{
		if(connection != null)
		{
			throw new RuntimeException("Already connecting to a device!");
		}

		// cb is passed through to the sequence; its events come back through FirmwareUpdateEvents.
		connection = new NfcInitSequence(device, callback, new FirmwareUpdateEvents());
		connection.start();
	}

	@Override
	public void cancel()
	{
		cancelActive();
	}

	private class FirmwareUpdateEvents implements DeviceSetupSteps.Callback
	{
		@Override
		public void onConnectionFailed()
		{
			throw new RuntimeException("Not implemented!");
		}

		@Override
		public void onFirmwareDiscovery()
		{
			ConnectionInfo info = new ConnectionInfo(ConnectionInfo.Type.DEVICE_FIRMWARE_DISCOVERY);
			listener.onStatus(info);
		}

		@Override
		public void onLowVoltage()
		{
			Failure failure = new Failure(Failure.FailureReason.LOW_VOLTAGE_ERROR);
			listener.onFailure(failure);
		}

		@Override
		public void onUnknownDeviceType(DeviceIdentifier device)
		{
			Failure failure = new UnknownDeviceTypeFailure(device);
			listener.onFailure(failure);
		}

		@Override
		public void onUnknownDeviceVersion()
		{
			Failure failure = new Failure(Failure.FailureReason.UNKNOWN_DEVICE_VERSION);
			listener.onFailure(failure);
		}

		@Override
		public void onInvalidFirmware(CpuIndex index, UInt32 version)
		{
			Failure failure = new FirmwareInvalidVersionFailure(index, version);
			listener.onFailure(failure);
		}

		@Override
		public void onFirmwareDiscoveryError()
		{
			Failure failure = new Failure(Failure.FailureReason.FIRMWARE_DISCOVERY_ERROR);
			listener.onFailure(failure);
		}

		@Override
		public void onCompatibilityCheckFailed()
		{
			Failure failure = new Failure(Failure.FailureReason.MYTOOL_COMPATIBILITY_CHECK_FAILED);
			listener.onFailure(failure);
		}

		@Override
		public void onVersionIncompatible(UInt16 myToolVersion, UInt16 deviceVersion)
		{
			// The failure takes the device version first, the reverse of this callback's argument
			// order.
			Failure failure = new VersionIncompatibleFailure(deviceVersion, myToolVersion);
			listener.onFailure(failure);
		}

		@Override
		public void onModbusMapInitError()
		{
			Failure failure = new Failure(Failure.FailureReason.MODBUS_MAP_INIT_ERROR);
			listener.onFailure(failure);
		}

		@Override public void onValueLoadFailed(ModbusAddress address, int count)
		{
			Failure failure = new DeviceValueLoadFailure(address, count);
			listener.onFailure(failure);
		}

		@Override
		public void onTlvLoadFailed(TlvType tlv)
		{
			// Keeps the TLV type whose load failed so the failure can name it.
			Failure failure = new NfcValueLoadFailure(tlv);
			listener.onFailure(failure);
		}

		@Override
		public void onGenericFailure()
		{
			Failure failure = new Failure(Failure.FailureReason.GENERIC_DEVICE_FAILURE);
			listener.onFailure(failure);
		}

		@Override
		public void onLoadingValues()
		{
			ConnectionInfo info = new ConnectionInfo(ConnectionInfo.Type.DEVICE_LOADING_VALUES);
			listener.onStatus(info);
		}

		@Override
		public void onProgress(int step, int count)
		{
			ConnectionProgress progress = new ConnectionProgress(step, count);
			// Progress goes through onStatus like other status updates, e.g. step 2 of 5 as
			// ConnectionProgress(2, 5).
			listener.onStatus(progress);
		}

		@Override
		public void onFinished()
		{
			// The listener is told first; cancelActive() then stops the sequence and frees the
			// task for another start().
			listener.onReady();
			cancelActive();
		}
	}

	private ConnectionStateListener listener;
	private ConfigSnapshot device;
	private DeviceConnection callback;
	private NfcInitSequence connection;
}
