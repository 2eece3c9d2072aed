/*
 * Reads a compatibility version from the device and decides whether the device is compatible,
 * reporting to a CompatibilityCallback. start() builds a temporary UINT_16 value linked to an
 * input register and adds it to the description's value handler. It then registers a read request
 * for that value. A successful read passes the register's value to checkVersion(), an unsupported
 * read passes 0, and a failed read reports onError. Each path ends in finish(). Virtual devices
 * are skipped, and no callback fires for them.
 */
package app.connection;

import app.config.save.ModbusRegisterClusterer;
import app.device.wireless.BluetoothDeviceInfo;
import app.device.wireless.DeviceIdentifier;
import logging.Logger;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import app.util.bits.UInt16;
import modbus.listener.RecurringRequestListener;
import modbus.request.ModbusRequest;
import results.RequestResult;

import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVersionException;
import com.callenex.mytoollib.models.device.DeviceVirtualizationMode;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

public class CompatibilityChecker
{
	public interface CompatibilityCallback
	{
		/**
		 * myToolVersion is the value read from the device; deviceVersion comes from DeviceVersions
		 * for the device identifier.
		 */
		void onIncompatible(UInt16 myToolVersion, UInt16 deviceVersion);
		void onCompatible(UInt16 myToolVersion, UInt16 deviceVersion);
		/**
		 * Raised when the read fails or the version lookup throws.
		 */
		void onError();
	}

	private CompatibilityCallback callback;
	private CallenexDeviceDescription description;
	private BluetoothDeviceInfo device;
	/**
	 * Created by loadValue() in start() and read by the request listener and pushValue(); null
	 * before start().
	 */
	private DeviceValue deviceValue;

	/**
	 * Reported as myToolVersion when the device answers the read as unsupported.
	 */
	private static final UInt16 defaultVersion = UInt16.clamped(0);

	public CompatibilityChecker(CallenexDeviceDescription desc, BluetoothDeviceInfo device, CompatibilityCallback cb)
	{
		this.description = desc;
		this.device = device;
		this.callback = cb;
	}

	private void checkVersion(UInt16 myToolVersion)
	{
		try
		{
			DeviceIdentifier id = device.getIdentifier();
			// Throws UnknownCallenexDeviceVersionException for identifiers without a known
			// version, which leads to onError below.
			UInt16 deviceVersion = DeviceVersions.getVersionForDevice(id);
			// The outcome depends only on the identifier and the read version; deviceVersion is
			// only passed along for reporting.
			if (DeviceVersions.isCompatibleDevice(id, myToolVersion))
			{
				callback.onCompatible(myToolVersion, deviceVersion);
				finish();
			}
			else
			{
				callback.onIncompatible(myToolVersion, deviceVersion);
				finish();
			}
		}
		catch(UnknownCallenexDeviceVersionException e)
		{
			Logger.error(e, "Exception in compatibility check!");
			callback.onError();
			finish();
		}
		catch(Exception e)
		{
			Logger.error(e, "Unhandled exception in compatibility check!");
			callback.onError();
			finish();
		}
	}

	/**
	 * Takes the version value out of the value handler again. Error paths end here too.
	 */
	private void finish()
	{
		pushValue();
	}

	// Compatibility version is read from input register 9924
	private DeviceValue createVersionValue()
	{
		ModbusRegister reg = new ModbusRegister(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9924)));
		// The range covers the full unsigned 16-bit span 0 to 0xFFFF, and with 1:1 scale and no
		// unit the stored number equals the register contents.
		BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(
			ValueTypeIdentifier.MYTOOL_COMPATIBILITY_VERSION,
			ValueDataType.UINT_16,
			ValuePresentationType.NUMERIC,
			new ValueScale(ValueScale.Type.SCALE_1_PER_1),
			new ValueUnit(ValueUnit.Type.UNITLESS),
			new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0xFFFF))
		);
		ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MYTOOL_COMPATIBILITY_INFORMATION);

		DeviceValue val = new DeviceValue(specifier, type);
		val.addModbusRegisterLinkage(reg);
		val.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
		return val;
	}

	private void loadValue()
	{
		deviceValue = createVersionValue();

		// Added to the handler before the read request is created from it in start().
		description.getDeviceValueHandler().addValue(deviceValue);
	}

	private void pushValue()
	{
		description.getDeviceValueHandler().addToModbusHandler(deviceValue);
	}

	public void start()
	{
		// For virtual devices nothing is read and no callback is invoked.
		if(description.getVirtualizationMode() != DeviceVirtualizationMode.VIRTUAL_DEVICE)
		{
			loadValue();

			ModbusRequest request = ModbusRegisterClusterer.createReadRequest(deviceValue);
			request.addListener(new RecurringRequestListener()
			{
				@Override
				public void onSuccess(ModbusRequest request, RequestResult result)
				{
					// The cast expects UInt16 numeric data, matching the UINT_16 data type given
					// in createVersionValue().
					UInt16 myToolVersion = (UInt16)deviceValue.getRawDeviceValue().getNumericData();
					checkVersion(myToolVersion);
				}

				@Override
				public void onFailure(ModbusRequest request)
				{
					// A failed read does not fall back to the default version.
					callback.onError();
					finish();
				}

				@Override
				public void onUnsupported(ModbusRequest request)
				{
					Logger.info("Device does not support MyTool compatibility number check. Assuming MyTool comp v. %d", defaultVersion.intValue());

					//Assume version 0.
					checkVersion(defaultVersion);
				}
			});
			// The request is only queued here; the listener above fires once it completes.
			request.register();
		}
	}
}
