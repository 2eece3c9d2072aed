package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.deviceList;

import app.config.save.ParameterScreenFilters;

import app.nfc.DeviceValueHandler;

import logging.Logger;

import app.mlb.MlbSlotManager;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemFilter;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemStrictFilter;

import app.mvp.MvpPresenter;

import device.types.DeviceIdentity;

import devicelist.DeviceRow;
import devicelist.MlbProfileLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for the MLB device list configuration screen.
 */

class DeviceListPresenter extends MvpPresenter {
	
	
	/**
	 * Keeps the first-time help to at most one showing per presenter, even if onResume runs again.
	 */
	private boolean helpShown;
	
	/**
	 * The list of devices in config
	 */
	private List devices;
	
	/**
	 * Confirm any value changes that are pending
	 */
	private void confirmPendingChanges() {
			
			List pendingItems = getPendingItems();
			
			for (DeviceValue item : (List<DeviceValue>) pendingItems) {
				item.confirmPendingChangesAtParameterLevel();
			}
	}
	
	
	/**
	 * Returns true if pending value changes are registered
	 */
	private boolean hasPendingChanges() {
		return getPendingItems().size() > 0;
	}
	
	/**
	 * Get the connected device description, or null if no device is connected
	 */
	
	private CallenexDeviceDescription getDeviceDescription() {
		
		CallenexDeviceDescription deviceDescription = null;
		
		try {
			
			// 1. get a connection to device
			deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
			
		} catch (NotAssociatedWithDeviceException e) {
			deviceDescription = null;
		}
		
		return deviceDescription;
	}
	
	
	/**
	 * Returns the pending list items
	 */
	
	private List getPendingItems() {
		
		// get configuration
		CallenexDeviceDescription description = getDeviceDescription();
		
		if (description == null) {
			return new ArrayList();
		}
		
		DeviceValueHandler dvh = description.getDeviceValueHandler();
		
		// Narrows the value store to device-list screen items, then keeps only those with pending
		// values. An empty result means there is nothing to confirm or reset.
		ParameterScreenItemFilter listFilter = ParameterScreenFilters.deviceListFilter();
		
		List links = dvh.getValueStore().findScreenItems(listFilter);
		
		ParameterScreenItemStrictFilter filter = 
			new ParameterScreenItemStrictFilter();
		
		filter.addPendingValuesStateFilter(true);
		
		return filter.filterParameterScreenItems(links);
	}
	
	
	/**
	 * Loads all devices to a list
	 */
	
	private void loadDevices() {
		
		// 1. create new empty list of devices
		this.devices = new ArrayList();
		
		// The list is replaced before this point. Without a connected device it stays empty and
		// the screen shows the empty view.
		try {
			
			// 1. get device description
			CallenexDeviceDescription description = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
	
			// 2. create slot manager
			MlbSlotManager slotman = 
				new MlbSlotManager(description);
	
			// 3. Read all devices
			List found = 
				slotman.getAllDevices();
	
			// 4. Load 'type' parameters and place in a device list with their IDs
			for (Iterator iterator = found.iterator(); iterator.hasNext();) {
				
				// get device identity
				DeviceIdentity id = (DeviceIdentity) iterator.next();
				
				// create device row
				DeviceRow row = new DeviceRow(id, hasUnsavedParameters(slotman, id));
				
				// load type for the device
				MlbProfileLoader.load(row);
				
				// add to device list
				devices.add(row);
			}
			
		} catch (NotAssociatedWithDeviceException e) {
			Logger.warn("No device connection?");
		}
		
		
	}
	

	/**
	 * Returns true as soon as one value in the device's slot is not yet saved to the device. An
	 * empty slot gives false.
	 */
	private boolean hasUnsavedParameters(MlbSlotManager slotManager, DeviceIdentity device) {
		
		boolean result = false;
		
		List params = slotManager.getSlotValues(device.getIndex());
		
		for (Iterator iterator = params.iterator(); iterator.hasNext();) {
			DeviceValue value = (DeviceValue) iterator.next();
			
			if (!value.isSavedToDevice()) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	private void resetPendingChanges() {
		
		List pendingItems = getPendingItems();
		
		for (DeviceValue item : (List<DeviceValue>) pendingItems) {
			item.resetPendingToLastAssignedValue();
		}
	}

	private void refreshDevices() {
		
		MlbDeviceListConfigureActivity activity = (MlbDeviceListConfigureActivity) getView();

		activity.showDevices(devices);
	}

	private void updateAddButton() {
		
		// Add stays enabled below 16 rows and is disabled at 16 or more. onAddClicked checks the
		// same limit in case a click still gets through.
		if (devices.size() < 16) {
			((MlbDeviceListConfigureActivity) getView()).enableAddButton();
		} else {
			((MlbDeviceListConfigureActivity) getView()).disableAddButton();
		}
	}


	@Override
	public void onStart() {}


	@Override
	public void stop() {

	}
	
	public void onAddClicked() {
		
		// maximum number of devices reached
		if (devices.size() >= 16) {
			return;
		}
	
		getAppNavigator().openMlbAddDevice();
	}

	public void onBackClicked() {
	
		// With pending edits, back goes through the confirm dialog instead of leaving at once.
		if (hasPendingChanges()) {
			((MlbDeviceListConfigureActivity) getView()).showConfirmDialog();
		}
		else {
			getAppNavigator().finishCurrentActivity();
		}
	}


	public void onCancelClicked() {
		resetPendingChanges();
		getAppNavigator().finishCurrentActivity();
	}

	/**
	 * Cancel all pending device changes and navigate back
	 */

	public void onDiscardChanges() {
		resetPendingChanges();
		getAppNavigator().finishCurrentActivity();
	}


	/**
	 * Confirm all pending device changes and navigate back
	 */

	public void onConfirmChanges() {
		confirmPendingChanges();
		getAppNavigator().finishCurrentActivity();
	}

	public void onContinueClicked() {

		getAppNavigator().openMlbRemoveDevice();
		
	}



	@Override
	public void pause() {
		
	}


	@Override
	public void onCreate() {
		this.helpShown = false;
	}


	@Override
	
	public void onResume() {
		
		// The list is rebuilt on every resume, so the rows, header count and add button reflect
		// the current slots whenever the screen returns.
		loadDevices();
		
		refreshDevices();
		
		updateAddButton();
		
		// Runs only on the first resume. helpShown blocks a repeat within this presenter.
		if (!helpShown) {
			((MlbDeviceListConfigureActivity) getView()).showFirstTimeHelp();
			helpShown = true;
		}
	}


	@Override
	public void destroy() {
		
	}

}
