package app.connection;

import android.os.Handler;
import android.os.Looper;

import com.callenex.mytoollib.logic.App;

import app.ble.gatt.BluetoothConnectionListener;
import app.ble.gatt.BluetoothConnectionManager;
import app.ble.gatt.ConnectionStatus;
import app.device.wireless.BluetoothDeviceInfo;
import logging.Logger;

/**
 * Connects to a Bluetooth device, cuts off connection attempts that take too long
 * and retries a limited number of times after a disconnect.
 */
public class BluetoothConnectSequence
{
	/**
	 * Events of one connect run. onFailed comes when the device is null, connect() is rejected, the
	 * retries run out, or a disconnect happens with no ConnectedListener set.
	 */
	public interface SequenceCallback
	{
		void onRetry();

		void onConnected();
		void onFailed();

		void onConnecting();
		void onDisconnected();
	}

	public interface ConnectedListener
	{
		void onConnectionLost();
	}

	public BluetoothConnectSequence(BluetoothDeviceInfo device, SequenceCallback cb)
	{
		this.device = device;
		this.callback = cb;
		// Six retries in all. After a DISCONNECTED there are 1250 ms before onRetry and another
		// 1250 ms before reconnect(), so each retry starts about 2.5 s after the drop.
		maxRetries = 6;
		connectTimeoutMillis = 10 * 1000;//10s
		retriesLeft = maxRetries;
		connected = false;
		connectedListener = null;
	}

	public void setConnectedListener(ConnectedListener l)
	{
		this.connectedListener = l;
	}

	/**
	 * If no status change arrives within connectTimeoutMillis (10 s), this disconnects and feeds
	 * DISCONNECTED to the state listener itself, so a hung attempt goes through the retry path
	 * too.
	 */
	private void scheduleCutoff()
	{
		final BluetoothConnectionManager manager = App.getInstance().getBluetoothConnectionManager();
		{
			timeoutHandler = new Handler(Looper.getMainLooper());
			timeoutHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					Logger.debug("BT connect cutoff delay fired!");
					manager.disconnect();
					// Calls stateListener directly, so it must already be set when this fires.
					stateListener.onStatusChanged(ConnectionStatus.DISCONNECTED);
				}

			}, connectTimeoutMillis);
		}
	}

	private void reconnect()
	{
		Logger.debug("reconnectToDevice();");
		App.getInstance().getBluetoothConnectionManager().reconnect();

		scheduleCutoff();
	}

	private void scheduleRetry()
	{
		callback.onRetry();
		// onRetry has already been reported when no retries are left, so onFailed follows it.
		if (retriesLeft > 0)
		{
			retriesLeft -= 1;
			retryHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					reconnect();
				}
			}, 1250);
		}
		else
		{
			callback.onFailed();
		}
	}

	/**
	 * Stops listening for connection state changes of the device session.
	 */
	public void disconnect()
	{
		App.getInstance().getBluetoothConnectionManager().removeConnectionListener(stateListener);
		if (timeoutHandler != null)
		{
			timeoutHandler.removeCallbacksAndMessages(null);
		}
		retryHandler.removeCallbacksAndMessages(null);
	}

	public void start()
	{
		if (device != null)
		{
			BluetoothConnectionManager manager = App.getInstance().getBluetoothConnectionManager();
			ConnectionStatus status = manager.getConnectionStatus();
			// Nothing is reported to the callback when this returns early.
			if (status == ConnectionStatus.CONNECTING || status == ConnectionStatus.CONNECTED)
			{
				Logger.warn("Connection already in progress/active, skipping new init sequence.");
				return;
			}

			boolean result = manager.connect(device.getAddress());
			if (!result)
			{
				Logger.warn("connect() rejected, aborting init sequence.");
				callback.onFailed();
				return;
			}

			// Created and registered before scheduleCutoff, because the cutoff runnable calls
			// stateListener.
			stateListener = new StateListener();
			manager.addConnectionListener(stateListener);

			scheduleCutoff();
		}
		else
		{
			callback.onFailed();
		}
	}

	private StateListener stateListener; //Needs to be referenced here so that we can later remove it again from the device session.
	private BluetoothDeviceInfo device;
	private SequenceCallback callback;

	private Handler timeoutHandler;
	private final Handler retryHandler = new Handler(Looper.getMainLooper());
	final private int maxRetries;
	final private long connectTimeoutMillis;
	private int retriesLeft;
	private boolean connected;
	private ConnectedListener connectedListener;

	private class StateListener implements BluetoothConnectionListener
	{
		@Override
		public void onStatusChanged(ConnectionStatus newStatus)
		{
			if (timeoutHandler != null)
			{
				// Any status change cancels a pending cutoff.
				timeoutHandler.removeCallbacksAndMessages(null);
			}

			switch (newStatus)
			{
				case CONNECTING:
				{
					callback.onConnecting();
					break;
				}
				case CONNECTED:
				{
					callback.onConnected();
					// connected is never reset after this, so every later DISCONNECTED also
					// reports onConnectionLost.
					connected = true;
					break;
				}
				case DISCONNECTED:
				{
					callback.onDisconnected();

					boolean connectionLost = connectedListener != null;
					if (connected && connectionLost)
					{
						connectedListener.onConnectionLost();
					}

					// Retries are only attempted when a connected listener is set
					if (connectionLost)
					{
						retryHandler.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								scheduleRetry();
							}
						}, 1250);
					}
					else
					{
						callback.onFailed();
					}
					break;
				}
			}
		}

	}

}
