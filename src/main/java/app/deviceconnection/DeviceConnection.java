package app.deviceconnection;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVariantException;
import com.callenex.mytoollib.models.device.DeviceVirtualizationSetup;
import com.callenex.mytoollib.models.device.descriptions.BluetoothCallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.NfcCallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;

import app.config.save.DeviceConnectionManager;
import app.connection.ConnectionTask;
import logging.Logger;

/**
 * The device that DeviceConnectionManager holds: its description, built for the connectivity type
 * and filled in as the setup steps resolve the variant and the version through the manager's
 * catalog. Subclasses open the link; the link reports a lost connection back here.
 */
public abstract class DeviceConnection
{
	private DeviceConnectionManager.DeviceAccessor catalog;
	private CallenexDeviceDescription.DeviceConnectivityType connectivityType;
	private CallenexDeviceDescription description;
	protected ConnectionTask connectionHandler;

	protected DeviceConnection(DeviceConnectionManager.DeviceAccessor catalog, CallenexDeviceDescription.DeviceConnectivityType connectivityType)
	{
		this.catalog = catalog;
		this.connectivityType = connectivityType;
	}

	private void createDescription(DeviceVirtualizationSetup setup)
	{
		if (connectivityType == CallenexDeviceDescription.DeviceConnectivityType.NFC)
		{
			description = new NfcCallenexDeviceDescription(setup);
		}
		else
		{
			description = new BluetoothCallenexDeviceDescription(setup);
		}
		description.initComponents();
	}

	/**
	 * A connected device: variant and version follow from what the device reports.
	 */
	public void initialize()
	{
		createDescription(DeviceVirtualizationSetup.initializePhysicalDevice());
	}

	/**
	 * A virtual device of the given version, with no hardware behind it.
	 */
	public void initializeWithVersion(CallenexDeviceVersion version)
	{
		createDescription(DeviceVirtualizationSetup.initializeVirtualDevice(version));
	}

	public DeviceConnectionManager.DeviceAccessor getCatalog()
	{
		return catalog;
	}

	public CallenexDeviceDescription getDescription()
	{
		return description;
	}

	private CallenexDeviceDescription requireDescription() throws NotAssociatedWithDeviceException
	{
		if (description == null)
		{
			throw new NotAssociatedWithDeviceException("No device description!");
		}
		return description;
	}

	public void setVariant(CallenexDeviceVariant variant) throws NotAssociatedWithDeviceException, UnknownCallenexDeviceVariantException
	{
		requireDescription().initFirmwareInfoForOnline(variant);
	}

	/**
	 * Builds the value map of the version and loads its translations; a map that fails throws
	 * ModbusMapInitException.
	 */
	public void setVersion(CallenexDeviceVersion version) throws NotAssociatedWithDeviceException
	{
		requireDescription().initModbusMapsFor(version);
		catalog.getConnectionFactory().loadForDevice(version);
	}

	public ConnectionTask getConnectionHandler()
	{
		return connectionHandler;
	}

	/**
	 * The link dropped after it was up. The link connects again and runs the setup steps anew, so
	 * they get a fresh description to fill in.
	 */
	public void onConnectionLost()
	{
		Logger.warn("Connection to the device lost");
		if (description != null && description.isPhysicalDevice())
		{
			initialize();
		}
	}

	/**
	 * Stops the link and, for a Bluetooth device, disconnects it.
	 */
	public void close()
	{
		if (connectionHandler != null)
		{
			connectionHandler.cancel();
			connectionHandler = null;
		}
		if (connectivityType == CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH && description != null && description.isPhysicalDevice())
		{
			App.getInstance().getBluetoothConnectionManager().disconnect();
		}
	}
}
