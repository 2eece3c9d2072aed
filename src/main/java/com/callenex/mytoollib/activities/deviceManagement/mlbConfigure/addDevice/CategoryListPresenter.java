/*
 * Builds the list of device categories offered in the wizard from the locally stored MLB profiles.
 * The parent sets the pool and an optional manufacturer filter. loadCategories then queries that
 * pool's profiles and keeps the distinct categories of those passing the filter. It sorts them by
 * label and sends them to the view through onScanResults, which the activity forwards to the
 * wizard's device step.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.addDevice;

import app.database.MlbProfileRepository;
import app.devices.listeners.DeviceListener;
import listeners.DevicePresenter;

import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;

import device.types.DeviceClass;
import device.types.DeviceEntry;
import device.types.DevicePool;

import io.realm.Realm;

import selection.DeviceCategoryItem;
import selection.SelectionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class CategoryListPresenter {

    private DevicePool deviceType;
    private DeviceEntry manufacturerFilter;

    private final DeviceListener view;
    private final DevicePresenter parent;

    private final MlbProfileRepository profileSource;
    private final Realm realm;

    private List categories;

    public CategoryListPresenter(AddDevicePresenter parent, MlbAddDeviceActivity view, Realm realm, MlbProfileRepository profileSource) {
        // Until setDeviceType is called, categories come from GENERIC_MB_DEVICE profiles, with no
        // manufacturer restriction.
        this.deviceType = DevicePool.GENERIC_MB_DEVICE;
        this.manufacturerFilter = null;
        this.parent = parent;
        this.view = view;
        this.realm = realm;
        this.profileSource = profileSource;
    }

    public void start() {

    }

    public void stop() {

    }

    private List buildCategories() {

        // When the pool has no stored profiles, an empty list reaches the view.
        List profiles = this.profileSource.findProfilesByPool(realm, this.deviceType);

        // The HashSet keeps each category once however many profiles share it; for example, five
        // profiles in two categories yield two items. Its iteration order is arbitrary, which is
        // why the result is sorted below.
        Set categorySet = new HashSet<>();

        Iterator i = profiles.iterator();
        while(i.hasNext()) {

            RealmMlbProfile profile = (RealmMlbProfile) i.next();

            if(!this.matchesFilter(profile)) continue;

            categorySet.add(profile.getDeviceCategory());

        }

        List categoryTypes = new ArrayList();

        Iterator j = categorySet.iterator();
        while(j.hasNext()) {
            categoryTypes.add(new DeviceCategoryItem((DeviceClass) j.next()));
        }

        Collections.sort(categoryTypes, new Comparator<SelectionItem>() {
            @Override
            public int compare(SelectionItem lhv, SelectionItem rhv) {
                // String.compareTo is case-sensitive, so a label starting with Z sorts before one
                // starting with a lowercase a.
                return lhv.getLabel().compareTo(rhv.getLabel());
            }
        });

        return categoryTypes;

    }

    private boolean matchesFilter(RealmMlbProfile profile) {
        if(this.manufacturerFilter == null) return true;
        // Matching is an exact, case-sensitive comparison of the manufacturer's name with the
        // profile's manufacturer id.
        return this.manufacturerFilter.getName().equals(profile.getManufacturerId());
    }

    public void clearManufacturerFilter() {
        this.manufacturerFilter = null;
    }

    public void loadCategories() {
        this.categories = this.buildCategories();
        this.view.onScanResults(categories);
    }

    public void setDeviceType(DevicePool deviceType) {
        this.deviceType = deviceType;
    }

    public void setManufacturerFilter(DeviceEntry entry) {
        this.manufacturerFilter = entry;
    }

}
