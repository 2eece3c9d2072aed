/*
 * Opens an NFC device connection from a configuration snapshot.
 */
package app.deviceconnection;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import app.config.save.DeviceConnectionManager;
import app.connection.ConnectionStateListener;
import app.connection.FirmwareConnectionTask;
import app.nfc.config.ConfigSnapshot;

/**
 * An NFC device read from a configuration snapshot, set up through a FirmwareConnectionTask.
 */
public class FirmwareConnection extends DeviceConnection
{
	public FirmwareConnection(DeviceConnectionManager.DeviceAccessor catalog)
	{
		super(catalog, CallenexDeviceDescription.DeviceConnectivityType.NFC);
	}

	/**
	 * Stores the task as connectionHandler before starting it, so the base class close() can
	 * cancel it; a second call overwrites the reference to the earlier task.
	 */
	public void connect(ConfigSnapshot snapshot, ConnectionStateListener listener)
	{
		connectionHandler = new FirmwareConnectionTask(snapshot, listener, this);
		connectionHandler.start();
	}
}
