/*
 * Opens a Bluetooth connection to a scanned device through a task that reports to the given
 * listener.
 */
package app.deviceconnection;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import app.config.save.DeviceConnectionManager;
import app.connection.BluetoothConnectionTask;
import app.connection.ConnectionStateListener;
import app.device.wireless.BluetoothDeviceInfo;

/**
 * A Bluetooth device found by the scan, connected through a BluetoothConnectionTask.
 */
public class SessionConnection extends DeviceConnection
{
	public SessionConnection(DeviceConnectionManager.DeviceAccessor catalog)
	{
		super(catalog, CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH);
	}

	/**
	 * The task is given this connection. The handler field lets close() cancel it and then
	 * disconnect Bluetooth for a physical device.
	 */
	public void connect(BluetoothDeviceInfo device, ConnectionStateListener listener)
	{
		connectionHandler = new BluetoothConnectionTask(device, listener, this);
		connectionHandler.start();
	}
}
