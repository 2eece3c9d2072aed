/*
 * Drives the wizard for adding a device to the connected unit's MLB slot table. It owns five
 * helper presenters, all built in onCreate on the same view and, where needed, the same Realm and
 * profile repository. Selections arriving from the wizard are fanned out here to the lists that
 * depend on them. The final step, addGenericDevice or addProfileDevice, checks the chosen slave id
 * against the connected device, takes a free slot, writes a DeviceIdentity into it and closes the
 * activity. onStart must run before either add method, because it loads the slave id value they
 * read.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.addDevice;

import listeners.DevicePresenter;
import logging.Logger;
import app.mlb.MlbSlotManager;
import app.mvp.MvpPresenter;
import profile.ProfileValue;
import profile.ProfileValueFactory;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt8;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.mlb.NoFreeMlbDeviceSlotsException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;

import device.types.DeviceClass;
import device.types.DeviceEntry;
import device.types.DeviceIdentity;
import device.types.DevicePool;

class AddDevicePresenter extends MvpPresenter implements DevicePresenter {

    private DeviceTypeListPresenter typeList;
    private ManufacturerListPresenter manufacturerList;
    private CategoryListPresenter categoryList;
    private ProfileListPresenter profileList;
    private SlaveIdSelector slaveIdSelector;

    private DevicePool deviceType;
    private DeviceClass category;

    @Override
    public void onCreate() {

        // The selector gets the app navigator as its ImportSettingsListener. Every helper receives
        // the view cast to MlbAddDeviceActivity, so getView must return that activity type or the
        // cast throws ClassCastException.
        this.slaveIdSelector = new SlaveIdSelector(this, (MlbAddDeviceActivity) this.getView(), this.getAppNavigator());
        // The list gets the negation of isAnalyticsEnabled as its exclude flag, so type entries
        // stay selectable only while analytics is enabled.
        this.typeList = new DeviceTypeListPresenter(this, (MlbAddDeviceActivity) this.getView(), !this.isAnalyticsEnabled());
        this.manufacturerList = new ManufacturerListPresenter(this, (MlbAddDeviceActivity) this.getView(), this.getRealm());
        this.categoryList = new CategoryListPresenter(this, (MlbAddDeviceActivity) this.getView(), this.getRealm(), App.getInstance().getDatabaseManager().getMlbProfileRepository());
        this.profileList = new ProfileListPresenter(this, (MlbAddDeviceActivity) this.getView(), this.getRealm(), App.getInstance().getDatabaseManager().getMlbProfileRepository());

    }

    @Override
    public void onStart() {
        // load builds the slave id value and picks the first free id. getSlaveId and validate
        // dereference that value, so this call must come before either of them.
        this.slaveIdSelector.load();
        this.typeList.start();
        this.manufacturerList.start();
        this.categoryList.start();
        this.profileList.start();
    }

    @Override
    public void stop() {
        this.slaveIdSelector.stop();
        this.typeList.stop();
        this.manufacturerList.stop();
        this.categoryList.stop();
        this.profileList.stop();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    public void validateSlaveId() {
        this.slaveIdSelector.validate();
    }

    public void showSlaveIdPicker() {
        this.slaveIdSelector.notifyView();
    }

    /**
     * Each of the three lists stores the pool and applies it only the next time it builds its
     * list, not immediately.
     */
    public void setDeviceType(DevicePool deviceType) {
        this.deviceType = deviceType;
        this.categoryList.setDeviceType(deviceType);
        this.manufacturerList.setDeviceType(deviceType);
        this.profileList.setDeviceType(deviceType);
        // A manufacturer chosen earlier for another pool would otherwise still limit the
        // categories and profiles shown for Callenex devices.
        if(deviceType.equals(DevicePool.CALLENEX_DEVICE)) {
            this.categoryList.clearManufacturerFilter();
            this.profileList.clearManufacturerFilter();
        }
    }

    public void showDeviceTypes() {
        this.typeList.showTypes();
    }

    /**
     * The manufacturer is not kept here. It becomes the filter of the category and profile lists,
     * which compare its name against each profile's manufacturer id.
     */
    public void setManufacturer(DeviceEntry manufacturer) {
        this.categoryList.setManufacturerFilter(manufacturer);
        this.profileList.setManufacturerFilter(manufacturer);
    }

    public void refreshManufacturers() {
        this.manufacturerList.refresh();
    }

    /**
     * The profile list then shows only profiles whose category equals this one.
     */
    public void setCategory(DeviceClass category) {
        this.category = category;
        this.profileList.setCategory(category);
    }

    public void showCategories() {
        this.categoryList.loadCategories();
    }

    public void showProfiles() {
        this.profileList.showProfiles();
    }

    /**
     * Binds a generic Modbus device at the chosen slave id into the first free slot of the
     * connected unit.
     */
    public void addGenericDevice() {

        try {

            CallenexDeviceDescription device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

            MlbSlotManager slotManager = new MlbSlotManager(device);

            int slaveId = this.slaveIdSelector.getSlaveId();

            // A taken id aborts before a slot is looked up. The view's onStarted ends in
            // wizard.notifyCancel, and the activity stays open.
            if(this.slaveIdSelector.isSlaveIdTaken(slaveId)) {
                ((MlbAddDeviceActivity) this.getView()).onStarted();
                return;
            }

            // When the table is full this throws NoFreeMlbDeviceSlotsException, caught below, so
            // nothing is written.
            int slotId = slotManager.findFreeSlot();

            // Ids within the selector's declared range of 1 to 247 fit in eight bits.
            UInt8 slaveAddress = UInt8.clamped(slaveId);

            DeviceIdentity binding = new DeviceIdentity(slotId, slaveAddress, DevicePool.GENERIC_MB_DEVICE, UInt16.clamped(1), UInt32.clamped(0L));

            // The activity is finished only after writeSlot returns, so a missing connection or a
            // full table leaves the wizard on screen.
            slotManager.writeSlot(slotId, binding);

            this.getAppNavigator().finishCurrentActivity();

        } catch(NotAssociatedWithDeviceException ex) {
            // Both failures are only logged. The user sees no message, and the activity remains on
            // its current step.
            Logger.log("Not connected to a device?");
        } catch(NoFreeMlbDeviceSlotsException exx) {
            Logger.log("No free device slots? User shouldn't be in add device wizard in the first place?");
        }

    }

    /**
     * Follows the same flow as addGenericDevice, but the pool, software id and software version
     * come from the chosen profile instead of fixed values.
     */
    public void addProfileDevice(RealmMlbProfile profile) {

        try {

            CallenexDeviceDescription device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

            MlbSlotManager slotManager = new MlbSlotManager(device);

            int slaveId = this.slaveIdSelector.getSlaveId();

            if(this.slaveIdSelector.isSlaveIdTaken(slaveId)) {
                ((MlbAddDeviceActivity) this.getView()).onStarted();
                return;
            }

            int slotId = slotManager.findFreeSlot();

            UInt8 slaveAddress = UInt8.clamped(slaveId);

            // Converts the stored profile into the value whose pool, software id and version fill
            // the binding below.
            ProfileValue profileValue = ProfileValueFactory.fromProfile(profile);

            DeviceIdentity binding = new DeviceIdentity(slotId, slaveAddress, profileValue.getPool(), profileValue.getSwId(), profileValue.getSwVersion());

            slotManager.writeSlot(slotId, binding);

            // The cache entry is recorded only after the slot write, so it maps slotId to the
            // profile id only for slots that were actually written.
            App.getInstance().getMlbProfileCache().cacheProfile(slotId, profileValue.getProfileId());

            this.getAppNavigator().finishCurrentActivity();

        } catch(NotAssociatedWithDeviceException ex) {
            Logger.log("Not connected to a device?");
        } catch(NoFreeMlbDeviceSlotsException exx) {
            Logger.log("No free device slots? User shouldn't be in add device wizard in the first place?");
        }

    }

}
