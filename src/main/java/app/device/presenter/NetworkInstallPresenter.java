/*
 * Drives the wireless network install screen for a connected base unit or transmitter. It shows
 * step controls that match the device's network state, opens setup wizards on session events, and
 * resets the device's network settings. On start and resume, updateNetworkState reads the
 * connected description and picks a set of view step calls by device type and by whether network
 * or transmitter ids are present. onUpdate shows progress and writes reset values through the
 * app's config save session. The inner ConfigCallback then deletes the local project record from
 * the Realm store, refreshes the state, hides progress and tells the navigator that the reset
 * ended.
 */
package app.device.presenter;

import app.config.save.ConfigSaveSession;
import app.database.WirelessProjectStore;
import app.device.control.DeviceCallbacks;
import app.device.control.DeviceController;
import app.device.control.SessionActions;
import app.importsettings.ImportSettingsListener;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import network.WirelessProjectManager;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.ConfigSaveHandlerBusyException;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.ConfigSaveTask;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import network.MacAddress;

import logging.Logger;

import org.apache.commons.lang3.NotImplementedException;

import android.bluetooth.BluetoothDevice;

public class NetworkInstallPresenter implements SessionActions {
	private final DeviceController navigator;
	private final DeviceCallbacks view;
	private final Realm realm;
	private final ImportSettingsListener importSettingsListener;
	private ConfigSaveSession activeDialog;

	public NetworkInstallPresenter(DeviceController navigator, DeviceCallbacks view, Realm realm, ImportSettingsListener importSettingsListener) {
		this.navigator = navigator;
		this.view = view;
		this.realm = realm;
		this.importSettingsListener = importSettingsListener;
	}

	/**
	 * Runs after a successful reset write and removes the local project data that matches the
	 * device type. Other device types fall through the switch unchanged, and with no connected
	 * device it only logs.
	 */
	private void resetNetworkInstallation() {
		CallenexDeviceDescription currentDevice = getCurrentDescription();
		if (currentDevice == null) {
			Logger.logMessage("Current device == null when trying to reset network installation association!");
			return;
		}

		switch (currentDevice.getDeviceTypeVariant().getType()) {
			case PROXIMA_WIRELESS_BASE_UNIT:
				removeBaseUnitFromProject(currentDevice);
				break;
			case PROXIMA_WIRELESS_TRANSMITTER:
			case PROXIMA_WIRELESS_TRANSMITTER_IM:
				removeTransmitterFromProject(currentDevice);
				break;
		}
	}

	/**
	 * Resets the pending network name, id and encryption key to their defaults before
	 * manager.resetValues runs, then writes them in one save task. Each failure hides the progress
	 * that onUpdate showed, and the busy case also shows the busy message.
	 */
	private void resetBaseUnitNetwork() {
		try {
			CallenexDeviceDescription description = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
			WirelessProjectManager manager = new WirelessProjectManager(description);

			manager.getNetworkNameValue().resetPendingToDefault();
			manager.getNetworkIdValue().resetPendingToDefault();
			manager.getEncryptionKeyValue().resetPendingToDefault();

			manager.resetValues();

			// The list returned by getProjectValues is appended to with all config values, so a
			// single save task writes both groups.
			List<DeviceValue> values = manager.getProjectValues();
			values.addAll(manager.getAllConfigValues());

			App.getInstance().getConfigSaveSession().start(new ConfigSaveTask(values, false), new ConfigCallback());
		} catch (NotAssociatedWithDeviceException ex) {
			Logger.logException(ex);
			view.onItemAdd();
		} catch (ConfigSaveHandlerBusyException ex) {
			Logger.logException(ex);

			view.onLabelChanged(AppUtils.getResString(StringIds2.configSaveBusy));
			view.onItemAdd();
		}
	}

	/**
	 * Resets the pair, slot and id values to their defaults and sets the mode value to an unsigned
	 * 16-bit zero without a boundary check. getResetConfigValues then collects those four values
	 * for the save task.
	 */
	private void resetTransmitterNetwork() {
		try {
			getWirelessPairValue().resetPendingToDefault();
			getWirelessModeValue().updatePendingValueWithoutBoundaryCheck(ValueRawData.instantiateUnsigned16(0));
			getWirelessSlotValue().resetPendingToDefault();
			getWirelessIdValue().resetPendingToDefault();

			App.getInstance().getConfigSaveSession().start(new ConfigSaveTask(getResetConfigValues(), false), new ConfigCallback());
		} catch (NotAssociatedWithDeviceException ex) {
			Logger.logException(ex);
			view.onItemAdd();
		} catch (ConfigSaveHandlerBusyException ex) {
			Logger.logException(ex);

			view.onLabelChanged(AppUtils.getResString(StringIds2.configSaveBusy));
			view.onItemAdd();
		}
	}

	/**
	 * Returns silently without a connected device, a physical device or a type variant, leaving
	 * the view as it was.
	 */
	private void updateNetworkState() {
		CallenexDeviceDescription currentDevice = getCurrentDescription();

		if (currentDevice == null) return;
		if (!currentDevice.isPhysicalDevice()) return;

		WirelessProjectManager wirelessProjectManager = new WirelessProjectManager(currentDevice);
		CallenexDeviceVariant deviceTypeVariant = currentDevice.getDeviceTypeVariant();
		if (deviceTypeVariant == null) return;

		switch (deviceTypeVariant.getType()) {
			case PROXIMA_WIRELESS_BASE_UNIT:
				if (!wirelessProjectManager.hasNetworkId()) {
					applyUnassociatedState();
				} else {
					applyAssociatedBaseState();
				}
				break;
			case PROXIMA_WIRELESS_TRANSMITTER:
			case PROXIMA_WIRELESS_TRANSMITTER_IM:
				boolean hasWirelessId = wirelessProjectManager.hasTransmitterId();
				// loadProject queries the Realm; a non-null result means the device is already
				// recorded in a saved installation project.
				boolean hasWirelessProject = wirelessProjectManager.loadProject(realm) != null;

				// Transmitters have three cases. No id with a saved project gives the unlinked
				// state, any id gives the linked state whether or not a project exists, and
				// neither gives the plain transmitter state.
				if (!hasWirelessId && hasWirelessProject) {
					applyUnlinkedTransmitterState();
				} else if (hasWirelessId) {
					applyLinkedTransmitterState();
				} else {
					applyTransmitterState();
				}
				break;
		}
	}

	/**
	 * Turns NotAssociatedWithDeviceException into null, so callers test for null instead of
	 * catching.
	 */
	private CallenexDeviceDescription getCurrentDescription() {
		try {
			return App.getInstance().getDeviceConnectionManager().getConnectedDescription();
		} catch (NotAssociatedWithDeviceException ex) {
			return null;
		}
	}

	/**
	 * Each of these getters looks up the connected description afresh, so each can throw when no
	 * device is associated. What each one returns comes from the store or manager call it makes.
	 */
	private DeviceValue getWirelessModeValue() throws NotAssociatedWithDeviceException {
		return App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore().getTransmitterId();
	}

	private DeviceValue getWirelessPairValue() throws NotAssociatedWithDeviceException {
		return App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore().getNetworkId();
	}

	private DeviceValue getWirelessSlotValue() throws NotAssociatedWithDeviceException {
		return App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore().getNetworkEncryptionKey();
	}

	private DeviceValue getWirelessIdValue() throws NotAssociatedWithDeviceException {
		return new WirelessProjectManager(App.getInstance().getDeviceConnectionManager().getConnectedDescription()).getNetworkNameValue();
	}

	/**
	 * Collects the values in the order pair, mode, slot, id for the transmitter reset task.
	 */
	private List<DeviceValue> getResetConfigValues() throws NotAssociatedWithDeviceException {
		List<DeviceValue> values = new ArrayList<>();
		values.add(getWirelessPairValue());
		values.add(getWirelessModeValue());
		values.add(getWirelessSlotValue());
		values.add(getWirelessIdValue());
		return values;
	}

	/**
	 * Each apply method calls a fixed sequence of view step callbacks; updateNetworkState chooses
	 * one of them per device state.
	 */
	private void applyUnassociatedState() {
		view.onStepResume();
		view.onStepEnd();
		view.onStepBack();
		view.onStepUp();
	}

	private void applyAssociatedBaseState() {
		view.onStepFinish();
		view.onStepSkip();
		view.onStepStart();
		view.onStepRepeat();
	}

	private void applyUnlinkedTransmitterState() {
		view.onStepSkip();
		view.onStepUp();
	}

	private void applyTransmitterState() {
		view.onStepFinish();
		view.onStepUp();
	}

	private void applyLinkedTransmitterState() {
		view.onStepFinish();
		view.onStepRepeat();
	}

	/**
	 * The base unit's project key, a MAC address, finds the project by gateway MAC. If one is
	 * found, the whole project is deleted by its unique id. Database errors are only logged.
	 */
	private void removeBaseUnitFromProject(CallenexDeviceDescription device) {
		try {
			MacAddress baseUnitMacAddress = new WirelessProjectManager(device).getProjectKey();

			WirelessProjectStore wps = App.getInstance().getDatabaseManager().getProfileRepository();
			WirelessInstallationProject currentInstallationProject = wps.findProjectByGatewayMac(realm, baseUnitMacAddress);

			if (currentInstallationProject != null) {
				wps.removeProject(realm, currentInstallationProject.getUniqueId());
			}
		} catch (LocalDatabaseException ex) {
			Logger.logExceptionWithMessage(ex,  "DB Error when trying to remove associated wireless project.");
		}
	}

	private void removeTransmitterFromProject(CallenexDeviceDescription wirelessTransceiver) {
		// Only the two transmitter types are accepted; resetNetworkInstallation calls this method
		// only for them.
		StaticCallenexDeviceVariant deviceType = wirelessTransceiver.getDeviceTypeVariant().getType();
		if (deviceType != StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER &&
				deviceType != StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM) {
			throw new RuntimeException("removeWtrFromWirelessProject(), but not a WTR device?");
		}

		// The transmitter's MAC comes from the currently connected Bluetooth device, not from the
		// description.
		BluetoothDevice transmitterDeviceDetails = App.getInstance().getBluetoothConnectionManager().getConnectedDevice();
		MacAddress transmitterMac = new MacAddress(transmitterDeviceDetails.getAddress());

		try {
			WirelessProjectStore wps = App.getInstance().getDatabaseManager().getProfileRepository();
			WirelessInstallationProject wirelessInstallationProject = wps.findProjectByTransmitterMac(realm, transmitterMac);

			// When no project holds this MAC, nothing is removed.
			if (wirelessInstallationProject != null) {
				// Delete transmitter from wireless installation project
				TransmitterInformation ti = wirelessInstallationProject.getTransmitterWithMac(transmitterMac);
				wps.removeTransmitter(realm, wirelessInstallationProject, ti);
			}
		} catch (LocalDatabaseException ex) {
			Logger.logExceptionWithMessage(ex, "DB Error when trying to remove WTR from existing wireless project.");
		}
	}

	@Override
	public void onOpenSession() {
		importSettingsListener.openWirelessSetupWizard();
	}

	@Override
	public void onTimeout() {
		view.onStepPause();
	}

	@Override
	public void onKeepAlive() {
		try {
			// The transmitter check and the gateway check each re-read the connected description
			// and run independently, so a description reporting both opens both screens in this
			// order.
			if (App.getInstance().getDeviceConnectionManager().getConnectedDescription().isWirelessTransmitter()) {
				importSettingsListener.openTransmitterSetupWizard();
			}

			if (App.getInstance().getDeviceConnectionManager().getConnectedDescription().isWirelessGateway()) {
				importSettingsListener.openWirelessSetupReopen();
			}
		} catch (NotAssociatedWithDeviceException ex) {
			Logger.logException(ex);
		}
	}

	@Override
	public void onNotify() {
		importSettingsListener.openWirelessInstallationOverview();
	}

	/**
	 * Progress is shown first and must be hidden by ConfigCallback, the busy path or the no-device
	 * path. Unsupported types throw after it is shown.
	 */
	@Override
	public void onUpdate() {
		view.onItemClick();

		try {
			StaticCallenexDeviceVariant deviceType = App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceTypeVariant().getType();
			switch (deviceType) {
				case PROXIMA_WIRELESS_BASE_UNIT:
					resetBaseUnitNetwork();
					break;
				case PROXIMA_WIRELESS_TRANSMITTER:
				case PROXIMA_WIRELESS_TRANSMITTER_IM:
					resetTransmitterNetwork();
					break;
				default:
					throw new NotImplementedException("Network settings reset not supported for this device type!");
			}
		} catch (NotAssociatedWithDeviceException ex) {
			Logger.logException(ex);
			view.onItemAdd();
		}
	}

	public void onStart() {
		updateNetworkState();
	}

	public void onStop() {

	}

	public void onResume() {
		updateNetworkState();
	}

	/**
	 * Receives the config-save outcomes for both reset paths; only completion and the two error
	 * callbacks act.
	 */
	private class ConfigCallback implements ConfigSaveSession.ConfigSaveView {
		@Override
		public void onComplete() {
			// The local project record is removed before the view is refreshed, progress hidden
			// and navigation happens.
			activeDialog = null;

			// The reset runs before updateNetworkState, so the new state is chosen after the local
			// project data is gone. For example, a transmitter with no id whose project was just
			// deleted then gets the plain transmitter state.
			resetNetworkInstallation();

			view.onStepDown();
			updateNetworkState();
			view.onItemAdd();

			navigator.onResetEnd();
		}

		@Override
		public void onValuesWritten() {
			// Do nothing
		}

		@Override
		public void onProgress(int idx, int sz) {
			// Do nothing
		}

		@Override
		public void onRebootStarted() {
			// Do nothing
		}

		@Override
		public void showFatalError(String msg) {
			// A fatal error shows the message and returns to the main screen instead of hiding
			// progress here.
			view.onLabelChanged(msg);
			importSettingsListener.returnToMainScreen();
		}

		@Override
		public void showError(String msg) {
			// A recoverable error shows the message and hides progress, and leaves the local
			// project record in place.
			view.onLabelChanged(msg);
			view.onItemAdd();
		}
	}
}
