/*
 * Turns off the connected device's Bluetooth by writing 0 to its communications-configuration
 * Bluetooth-enabled value, then reports the outcome to a CloseListener. close() builds the write
 * request from the connected device description's value handler and posts it to the Bluetooth
 * connection manager on the main looper after a delay. CloseCallback receives the request's result
 * and maps it onto the listener. The shared closing flag rejects a second close() while one is
 * pending.
 */
package app.connection;

import android.os.Handler;
import android.os.Looper;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestGenerationException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import modbus.listener.RecurringRequestListener;
import modbus.request.ModbusRequest;
import results.RequestResult;

public class BluetoothCloser
{
	/**
	 * The callback receives every outcome of close(); closing starts false so the first close() is
	 * accepted.
	 */
	public BluetoothCloser(CloseListener callback)
	{
		this.callback = callback;
		closing = false;
	}

	/**
	 * Writes 0 to the device's Bluetooth enabled parameter after a short delay.
	 */
	public void close()
	{
		// closing goes back to false when the write fails or is unsupported, or when no write can be scheduled.
		if(closing)
		{
			// A second call fails loudly instead of queuing another write.
			throw new RuntimeException("Already in process of sending a BT close command!");
		}

		// In milliseconds, so the write is sent 2 s after close() returns.
		final int disconnectDelay = 2000;

		// Set before the calls that can throw, so the catch block below can put it back.
		closing = true;
		try
		{
			CallenexDeviceDescription desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

			// The stored value object is changed in place: it gets a pending 0 before the write
			// request is built from it on the next line.
			DeviceValue val = desc.getDeviceValueHandler().getValueStore().getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.BLUETOOTH_ENABLED, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER) ));
			val.updatePendingValue(ValueRawData.instantiateUnsigned16(0));

			final ModbusRequest request = desc.getDeviceValueHandler().getWriteRequest(val);
			// Attached before the request is posted, so the result cannot arrive before a listener
			// is there.
			request.addListener(new CloseCallback());

			// The send runs on the main thread once the delay has passed, not on the thread that
			// called close().
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					App.getInstance().getBluetoothConnectionManager().sendRequest(request);
				}
			}, disconnectDelay);
		}
		catch (ModbusRequestGenerationException | NotAssociatedWithDeviceException e)
		{
			// onError marks that no request could be built; onFailure, by contrast, comes from the
			// device's answer.
			closing = false;
			callback.onError();
		}
	}

	private class CloseCallback implements RecurringRequestListener
	{
		/**
		 * Shared by failure and unsupported, which the listener cannot tell apart.
		 */
		private void onFinished()
		{
			closing = false;
			callback.onFailure();
		}

		@Override
		public void onSuccess(ModbusRequest request, RequestResult result)
		{
			callback.onSuccess();

			// Only after a successful write are the session and the device's association closed.
			App.getInstance().getBluetoothConnectionManager().disconnect();
			App.getInstance().getDeviceConnectionManager().disconnect();
		}

		@Override
		public void onFailure(ModbusRequest request)
		{
			onFinished();
		}

		@Override
		public void onUnsupported(ModbusRequest request)
		{
			onFinished();
		}
	}

	private CloseListener callback;
	private boolean closing;
}
