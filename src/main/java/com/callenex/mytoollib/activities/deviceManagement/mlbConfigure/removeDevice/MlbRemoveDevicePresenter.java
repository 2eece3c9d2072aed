/*
 * Holds the MLB devices read from the connected unit's slots and the user's selection, and drives
 * MlbRemoveDeviceActivity. Each onResume reloads the list, then pushes it and the remove button
 * state to the view; each checkbox change flips a SelectableDevice flag and repeats that push.
 * Removal first asks the view to confirm with the selected count, and on confirmation clears each
 * selected slot and its cached profile.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.removeDevice;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import java.util.ArrayList;
import java.util.List;

import app.mlb.MlbSlotManager;
import app.mvp.MvpPresenter;
import device.types.DeviceIdentity;
import devicelist.MlbProfileLoader;
import logging.Logger;

class MlbRemoveDevicePresenter extends MvpPresenter {

    /**
     * Null until the first onResume; the selection helpers iterate it, so they depend on a load
     * having run.
     */
    private List devices;

    private List getSelectedDevices() {
        final List selected = new ArrayList();

        for (final SelectableDevice selectableDevice : (List<SelectableDevice>) devices) {
            if (!selectableDevice.isSelected())
                continue;

            selected.add(selectableDevice.getProject());
        }

        return selected;
    }

    private boolean hasSelectedDevices() {
        for (SelectableDevice selectableDevice : (List<SelectableDevice>) devices) {
            if (selectableDevice.isSelected())
                return true;
        }
        return false;
    }

    private void loadDevices() {
        // Assigned before the try, so with no connected unit the list stays empty rather than
        // null: the view then shows the empty state and the remove button is disabled.
        devices = new ArrayList();

        try {
            final CallenexDeviceDescription description = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            final MlbSlotManager mlbManager = new MlbSlotManager(description);

            for (DeviceIdentity wrapper : (List<DeviceIdentity>) mlbManager.getAllDevices()) {
                SelectableDevice selectable = new SelectableDevice(wrapper, false);
                // Profile data is loaded into each row before it is listed, for the details view
                // to show.
                MlbProfileLoader.load(selectable);
                devices.add(selectable);
            }
        } catch (NotAssociatedWithDeviceException e) {
            Logger.warn("No device connection?");
        }
    }

    private void removeDevice(DeviceIdentity device) {
        try {
            final CallenexDeviceDescription description = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            final MlbSlotManager mlbManager = new MlbSlotManager(description);
            // The device's slot index keys both the slot cleared on the unit and the cached
            // profile removed, so both are dropped for the same slot.
            final int index = device.getIndex();
            mlbManager.clearSlot(index);

            App.getInstance().getMlbProfileCache().removeProfile(index);
            getAppNavigator().finishCurrentActivity();
        } catch (NotAssociatedWithDeviceException e) {
            Logger.warn("No device connection?");
        }
    }

    private void removeSelectedDevices() {
        for (DeviceIdentity project : (List<DeviceIdentity>) getSelectedDevices())
            removeDevice(project);
    }

    private void refreshDeviceList() {
        final MlbRemoveDeviceActivity view = (MlbRemoveDeviceActivity) getView();
        view.showDevices(devices);
    }

    private void refreshButtonState() {

        if (hasSelectedDevices()) {
            ((MlbRemoveDeviceActivity) getView()).enableRemoveButton();
        } else {
            ((MlbRemoveDeviceActivity) getView()).disableRemoveButton();
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    /**
     * Refresh ends the current activity through the navigator instead of reloading the list here.
     */
    public void refreshDevices() {
        getAppNavigator().finishCurrentActivity();
    }

    @Override
    public void onResume() {
        loadDevices();
        refreshDeviceList();
        refreshButtonState();
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    /**
     * The item is the same object held in devices, so flipping its flag here is what
     * getSelectedDevices and the adapter's next bind see.
     */
    public void onItemChecked(final SelectableDevice item, boolean isChecked) {
        if (isChecked) {
            item.select();
        } else {
            item.deselect();
        }

        refreshDeviceList();
        refreshButtonState();
    }

    public void removeAllDevices() {
        // Removes only the checked devices, through removeSelectedDevices.
        removeSelectedDevices();
    }

    public void requestRemoval() {
        // The count, e.g. 2 checked rows out of 5, becomes the plural quantity of the confirmation
        // message.
        final List selected = getSelectedDevices();
        ((MlbRemoveDeviceActivity) getView()).confirmRemoval(selected.size());
    }
}
