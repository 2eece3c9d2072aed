/*
 * Gathers firmware update offers for the connected device and its wireless transmitters and hands
 * them to the update details screen. onResume clears the three lists, refills localUpdates and
 * remoteUpdates from the firmware update manager's requirements, refills transmitterUpdates from
 * the gateway's stored device values, and then shows the local and remote lists. The transmitter
 * list is shown only when showTransmitterUpdates is called. Both loaders return early and leave
 * their lists empty when no device is connected, and the transmitter loader also does so when the
 * device is not a wireless gateway.
 */
package firmware;

import app.config.save.DeviceValueRegistry;
import app.mvp.DeviceFirmwarePair;
import app.mvp.MvpPresenter;
import app.util.bits.UInt32;
import device.firmware.TransmitterValueReader;
import device.firmware.UpdateType;

import logging.Logger;

import devices.DeviceType;

import network.MacAddress;

import com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.updateDetails.UpdateDetailsActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareSlot;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement.InstallPriority;
import com.callenex.mytoollib.models.device.firmwareUpdate.RemoteFirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmwareUpdatePresenter extends MvpPresenter {

	/**
	 * The transmitter loop reads every value array at indexes 0 to TRANSMITTER_COUNT - 1.
	 */
	private static final int TRANSMITTER_COUNT = 100;

	/**
	 * These lists are kept across resumes and are only emptied in onResume, because both loaders
	 * append to them.
	 */
	private ArrayList<FirmwareUpdateItem> localUpdates = new ArrayList<>();
	private ArrayList<FirmwareUpdateItem> remoteUpdates = new ArrayList<>();
	private ArrayList<TransmitterFirmwareUpdate> transmitterUpdates = new ArrayList<>();

	//region init-loaders
	private Map<DeviceFirmwarePair, FirmwareUpdateRequirement> buildRequirementMap() {
		List<FirmwareUpdateRequirement> requirements = App.getInstance().getFirmwareUpdateManager().getRequirements().getItems();

		// Keys each requirement by every device type it applies to paired with its old firmware
		// id, so a transmitter's type and current firmware id find its offer with one lookup.
		Map<DeviceFirmwarePair, FirmwareUpdateRequirement> requirementsByTypeAndId = new HashMap<>();
		for (FirmwareUpdateRequirement requirement : requirements) {
			List<DeviceType> applicableTypes = requirement.getDeviceTypesFor();
			UInt32 oldFirmwareId = requirement.getOldFirmwareData().getId();

			for(DeviceType deviceType : applicableTypes) {
				DeviceFirmwarePair idPair = new DeviceFirmwarePair(deviceType, oldFirmwareId);
				// When two requirements share a pair, the one later in the list replaces the
				// earlier one.
				requirementsByTypeAndId.put(idPair, requirement);
			}
		}

		return requirementsByTypeAndId;
	}

	private void loadUpdateItems() {
		List<FirmwareUpdateRequirement> requirements = App.getInstance().getFirmwareUpdateManager().getRequirements().getItems();

		// Without a connected device there is no firmware to fall back on, so both lists stay
		// empty.
		final CallenexDeviceDescription activeDevice;
		try {
			activeDevice = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

		} catch (NotAssociatedWithDeviceException e) {
			return;
		}

		for (FirmwareUpdateRequirement requirement : requirements) {
			FirmwareSlot slot = requirement.getSlot();
			String cpuName = requirement.getSlot().getType().getName();

			// When the requirement carries no old firmware, the firmware the connected device
			// reports for the slot's CPU index is shown instead.
			FirmwareData oldFirmwareData =
					(requirement.hasOldFirmwareData()
							? requirement.getOldFirmwareData()
							: activeDevice.getFirmwareVersionHandler().getFirmware(slot.getCpuIndex()));

			FirmwareData newFirmwareData = requirement.getNewFirmwareDetails().getAsFirmwareData();
			int updatableDeviceCount = requirement.getUpdateableDeviceCount();

			FirmwareUpdateRequirement.InstallPriority priority = requirement.getInstallPriority();

			FirmwareUpdateItem updateItem = new FirmwareUpdateItem(cpuName, slot.getCpuIndex().getInt(),
					oldFirmwareData, newFirmwareData, updatableDeviceCount, priority, requirement.getExpiresAt(),
					requirement.getLocallyStoredFirmwareData());

			if (!requirement.isMyToolCompatible())
				updateItem.setIncompatible();

			// A requirement whose type is neither LOCAL_UPDATE nor REMOTE_UPDATE is built but kept
			// in neither list.
			if (requirement.getUpdateType() == UpdateType.LOCAL_UPDATE)
				localUpdates.add(updateItem);

			if (requirement.getUpdateType() == UpdateType.REMOTE_UPDATE) {
				// The battery alarm is copied only for remote updates; local items always keep it
				// false.
				if (requirement.isBatteryAlarm())
					updateItem.setBatteryAlarm();

				remoteUpdates.add(updateItem);
			}
		}

		// INSTALL_NOW first, INSTALL_LATER last
		Collections.sort(remoteUpdates, new Comparator<FirmwareUpdateItem>(){
			@Override
			public int compare(FirmwareUpdateItem obj1, FirmwareUpdateItem obj2) {
				// INSTALL_NOW sorts before all others and INSTALL_LATER after all others, while
				// any other priority, null included, compares equal. Because Collections.sort is
				// stable, equal items keep the requirement order, so LATER, null, NOW becomes NOW,
				// null, LATER.
				InstallPriority first = obj1.getPriority();
				InstallPriority second = obj2.getPriority();

				if (first == InstallPriority.INSTALL_NOW && second != InstallPriority.INSTALL_NOW)
					return -1;

				if (second == InstallPriority.INSTALL_NOW && first != InstallPriority.INSTALL_NOW)
					return 1;

				if (first == InstallPriority.INSTALL_LATER && second != InstallPriority.INSTALL_LATER)
					return 1;

				if (second == InstallPriority.INSTALL_LATER && first != InstallPriority.INSTALL_LATER)
					return -1;

				return 0;
			}
		});
	}

	private void loadTransmitterUpdates() {
		Map<DeviceFirmwarePair, FirmwareUpdateRequirement> requirementMap = buildRequirementMap();

		FirmwareData[] transmitterFirmwareData;
		DeviceType[] transmitterType;
		MacAddress[] transmitterMacs;
		String[] transmitterNames;
		Boolean[] batteryIndicators;
		DeviceValue[] batteryValues;

		// If no device is connected, a message is shown and transmitterUpdates stays empty.
		try {
			CallenexDeviceDescription activeDevice = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

			if (!activeDevice.isWirelessGateway()) {
				// We're not connected to a gateway
				return;
			}

			DeviceValueRegistry registry = activeDevice.getDeviceValueHandler().getValueStore();
			TransmitterValueReader valueReader = new TransmitterValueReader(registry);

			// Transmitter firmware data
			transmitterFirmwareData = valueReader.getTransmitterFirmwareData();

			// Transmitter device types
			transmitterType = valueReader.getTransmitterDeviceTypes();

			// Transmitter MAC addresses
			transmitterMacs = valueReader.getGatewayTransmitterMacs();

			// Transmitter name strings
			transmitterNames = valueReader.getTransmitterNames();

			// Battery status flags for transmitters
			batteryIndicators = valueReader.getBatteryAlarmFlags();

			// Transmitter battery level values
			batteryValues = valueReader.getBatteryLevels();

		} catch (NotAssociatedWithDeviceException ex) {
			App.getInstance().showMessage("Cannot determine transmitter version breakdown!");
			return;
		}

		// Each slot index is used at the same position in all six arrays. Slots lacking firmware
		// or type are skipped silently, while slots lacking a name or MAC are logged and skipped.
		for (int transmitterId = 0; transmitterId < TRANSMITTER_COUNT; transmitterId ++) {
			FirmwareData currentFirmware = transmitterFirmwareData[transmitterId];
			DeviceType deviceType = transmitterType[transmitterId];

			if (currentFirmware == null || deviceType == null) {
				// Can't determine
				continue;
			}

			int humanTransmitterId = transmitterId + 1; // transmitter IDs shown are 1-based
			String transmitterName = transmitterNames[transmitterId];
			MacAddress currentMac = transmitterMacs[transmitterId];

			if (transmitterName == null) {
				Logger.log("Transmitter name == null, even when transmitter data was found for transmitter ID %d",
						humanTransmitterId);
				continue;
			}

			if (currentMac == null) {
				Logger.log("Transmitter MAC == null, even when transmitter data was found for transmitter ID %d",
						humanTransmitterId);
				continue;
			}

			// No matching requirement leaves newFirmware and priority null, and the transmitter is
			// still listed, only without an offer.
			RemoteFirmwareUpdateRequirement requirement = (RemoteFirmwareUpdateRequirement) requirementMap.get(
					new DeviceFirmwarePair(deviceType, currentFirmware.getId()));

			FirmwareData newFirmware = null;

			if (requirement != null)
				newFirmware = requirement.getNewFirmwareDetails().getAsFirmwareData();

			// The bit field is read with the 0-based slot index, so the transmitter shown as 5
			// checks bit 4. A cleared bit drops the offered firmware but keeps the requirement's
			// priority.
			if (requirement != null && !requirement.getApplicableTransmittersBitField().getBitFlag(transmitterId))
				newFirmware = null;

			InstallPriority priority = null;
			if (requirement != null)
				priority = requirement.getInstallPriority();

			TransmitterFirmwareUpdate transmitterUpdate = new TransmitterFirmwareUpdate(transmitterName,
					humanTransmitterId, currentMac, currentFirmware, newFirmware, priority);

			// The Boolean entry is unboxed here, so it must be non-null for every slot that
			// reaches this point.
			if (batteryIndicators[transmitterId]) {
				transmitterUpdate.setFlagged(true);
				transmitterUpdate.setValueText(batteryValues[transmitterId]);
			}
			transmitterUpdates.add(transmitterUpdate);
		}
	}
	//endregion

	public void startLocalUpdate() {
		getAppNavigator().openFirmwareUpdate();
	}

	public void startRemoteUpdate() {
		getAppNavigator().openFirmwareUpdate();
	}

	/**
	 * The view is cast to UpdateDetailsActivity, so this presenter must only be attached to that
	 * activity.
	 */
	public void showUpdates() {
		((UpdateDetailsActivity) getView()).showLocalAndRemoteInfo(localUpdates, remoteUpdates);
	}

	public void showTransmitterUpdates() {
		((UpdateDetailsActivity) getView()).showTransmitterList(transmitterUpdates);
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
		// Clear all lists
		localUpdates.clear();
		remoteUpdates.clear();
		transmitterUpdates.clear();

		// Loading must follow the clears, since both loaders only append. The transmitter list is
		// loaded here but displayed only through showTransmitterUpdates.
		loadUpdateItems();
		loadTransmitterUpdates();
		showUpdates();
	}

	@Override
	public void pause() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void destroy() {

	}
}
