package app.deviceconnection;

import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVariantException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusMapInitException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;

import app.config.save.DeviceConnectionManager;
import app.failure.FailureReason;
import callbacks.NfcCallback;

/**
 * A virtual device of a chosen version: no link, its description is built from the version's own
 * firmware and Modbus maps.
 */
public class VersionConnection extends DeviceConnection
{
	public VersionConnection(DeviceConnectionManager.DeviceAccessor catalog, CallenexDeviceDescription.DeviceConnectivityType connectivityType)
	{
		super(catalog, connectivityType);
	}

	public void connect(CallenexDeviceVersion version, NfcCallback callback)
	{
		CallenexDeviceDescription description = getDescription();
		try
		{
			description.initFirmwareInfoForOffline(version);
			description.initModbusMapsFor(version);
			getCatalog().getConnectionFactory().loadForDevice(version);
			// Every value starts at its default, and the version's own firmware data stands in for a
			// read.
			description.getDeviceValueHandler().populateDefaultValues();
			description.getFirmwareVersionHandler().update(null);
			description.initDeviceTypeForOffline(version);
		}
		catch (UnknownCallenexDeviceVariantException e)
		{
			callback.onNfcEvent(new FailureReason(FailureReason.FailureType.INVALID_DEVICE_TYPE_ERROR, e.getMessage(), e));
			return;
		}
		catch (ModbusMapInitException e)
		{
			callback.onNfcEvent(new FailureReason(FailureReason.FailureType.MODBUS_MAP_INIT_ERROR, e.getMessage(), e));
			return;
		}
		callback.onNfcReady();
	}
}
