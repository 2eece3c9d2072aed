/*
 * Reads the connected device's description on start and on resume, and pushes that device's
 * wireless network values to the view. refreshDescription stores the description. For physical
 * devices, updateForDeviceType then picks a path by device type. The base unit reports its network
 * id and its online and installed transmitter counts, the transmitter types report the network id
 * and their own id, and the listed control and instrument types update nothing. Any type outside
 * the switch throws, so a new device type has to be added to that switch.
 */
package app.device.presenter;

import app.device.control.DataActions;
import app.device.control.DeviceController;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import network.WirelessProjectManager;

import logging.Logger;

public class GatewayStatusPresenter {
	private final DeviceController navigator;
	private final DataActions view;
	private CallenexDeviceDescription currentDescription;

	public GatewayStatusPresenter(DeviceController navigator, DataActions view) {
		this.navigator = navigator;
		this.view = view;
	}

	/**
	 * Both counter lookups build a ValueUniqueIdentifier from a value type plus a generic
	 * GATEWAY_STATUS specifier, and query the description's value store with it.
	 * updateGatewayValues treats a null result as an absent counter.
	 */
	private DeviceValue getGatewayInstalledTransmitters(CallenexDeviceDescription description) {
		return description.getDeviceValueHandler().getValueStore().getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS,
			ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS)));
	}

	private DeviceValue getGatewayOnlineTransmitters(CallenexDeviceDescription description) {
		return description.getDeviceValueHandler().getValueStore().getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS,
			ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS)));
	}

	/**
	 * Fetches the connected description and keeps it in currentDescription. A non-physical
	 * description leaves the view untouched. With no associated device the exception is only
	 * logged, and the view keeps whatever it showed before.
	 */
	private void refreshDescription() {
		try {
			currentDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

			if (currentDescription.isPhysicalDevice()) updateForDeviceType(currentDescription);
		} catch (NotAssociatedWithDeviceException ex) {
			Logger.logExceptionWithMessage(ex, "Not associated with a device, this shouldn't happen.");
		}
	}

	private void updateGatewayValues(CallenexDeviceDescription description) {
		WirelessProjectManager m = new WirelessProjectManager(description); 

		DeviceValue networkIdValue = m.getNetworkIdValue();
		// The network id is read from the device value, as are the counters below.
		if (networkIdValue != null) view.onBytesReceived(networkIdValue.getRawDeviceValue().getByteArrayData()); 

		DeviceValue installedTransmitters = getGatewayInstalledTransmitters(description);
		DeviceValue onlineTransmitters = getGatewayOnlineTransmitters(description);

		// Counts are sent only when both values exist, with the online count first and the
		// installed count second. For example, 3 online of 5 installed calls onRangeChanged(3, 5).
		if (installedTransmitters != null && onlineTransmitters != null) {
			int installedCount = installedTransmitters.getRawDeviceValue().getIntegerData();
			int onlineCount = onlineTransmitters.getRawDeviceValue().getIntegerData();
			view.onRangeChanged(onlineCount, installedCount);
		}
	}

	private void updateForDeviceType(CallenexDeviceDescription description) {
		switch (description.getDeviceTypeVariant().getType()) {
			case PROXIMA_WIRELESS_BASE_UNIT:
				updateGatewayValues(description);
				break;
			case PROXIMA_WIRELESS_TRANSMITTER:
			case PROXIMA_WIRELESS_TRANSMITTER_IM:
				updateTransmitterValues(description);
				break;
			case PROXIMA_CONTROL_UNIT:
			case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE:
			case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET:
			case PROXIMA_MLB:
			case HK_INSTRUMENTS_AVT:
			case HK_INSTRUMENTS_DPI:
				break;
			default:
				// Device types not listed above end here, so onStart or onResume throws for them.
				throw new RuntimeException("Unhandled device type!");
		}
	}

	private void updateTransmitterValues(CallenexDeviceDescription description) {
		WirelessProjectManager manager = new WirelessProjectManager(description);

		DeviceValue networkIdValue = manager.getNetworkIdValue();
		if (networkIdValue != null) view.onBytesReceived(networkIdValue.getRawDeviceValue().getByteArrayData());

		// The transmitter id value is dereferenced without a null check, so the connected
		// transmitter must expose it.
		int txId = manager.getTransmitterIdValue().getRawDeviceValue().getIntegerData();
		// Keeps only the low byte of the raw id: a raw value of 0x0134 (308) becomes 0x34 (52)
		// before it reaches onSizeChanged.
		txId &= 255;
		view.onSizeChanged(txId);
	}

	public void onStart() {
		refreshDescription();
	}

	public void onStop() {

	}

	public void onResume() {
		refreshDescription();
	}
}
