/*
 * Lists the stored profiles the user can pick in the final selection step. The parent sets the
 * pool, the category and an optional manufacturer filter. showProfiles queries the pool's
 * profiles, keeps those whose category and manufacturer match, and sorts them by label. It
 * delivers them through onDevicesDiscovered, which the activity passes to the wizard's profile
 * step.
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

import selection.KnownProfileItem;
import selection.SelectionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class ProfileListPresenter {

    private DevicePool deviceType;
    private DeviceClass category;
    private DeviceEntry manufacturerFilter;

    private final DeviceListener view;
    private final DevicePresenter parent;

    private final MlbProfileRepository profileSource;
    private final Realm realm;

    private List profiles;

    public ProfileListPresenter(AddDevicePresenter parent, MlbAddDeviceActivity view, Realm realm, MlbProfileRepository profileSource) {
        this.deviceType = DevicePool.GENERIC_MB_DEVICE;
        // With the default NONE, only profiles whose category equals NONE are listed until
        // setCategory runs.
        this.category = DeviceClass.NONE;
        this.manufacturerFilter = null;
        this.parent = parent;
        this.view = view;
        this.realm = realm;
        this.profileSource = profileSource;
    }

    public void clearManufacturerFilter() {
        this.manufacturerFilter = null;
    }

    public void setCategory(DeviceClass category) {
        this.category = category;
    }

    public void setDeviceType(DevicePool deviceType) {
        this.deviceType = deviceType;
    }

    public void setManufacturerFilter(DeviceEntry entry) {
        this.manufacturerFilter = entry;
    }

    public void start() {

    }

    public void stop() {

    }

    public void showProfiles() {
        this.profiles = this.buildProfiles();
        this.view.onDevicesDiscovered(this.profiles);
    }

    private List buildProfiles() {

        // The query defaults to GENERIC_MB_DEVICE until setDeviceType supplies another pool.
        List profileList = this.profileSource.findProfilesByPool(realm, this.deviceType);

        List items = new ArrayList();

        Iterator i = profileList.iterator();
        while(i.hasNext()) {

            RealmMlbProfile profile = (RealmMlbProfile) i.next();

            // Category matching uses equals on the profile's category, so exactly one category is
            // listed at a time.
            if(!profile.getDeviceCategory().equals(this.category)) continue;

            // A null filter means no manufacturer restriction. For Callenex devices the filter is
            // always cleared first.
            if(this.manufacturerFilter != null) {
                if(!this.manufacturerFilter.getName().equals(profile.getManufacturerId()))
                    continue;
            }

            items.add(new KnownProfileItem(profile));

        }

        // Labels are ordered case-sensitively, as in the category list, so uppercase initials sort
        // before lowercase ones.
        Collections.sort(items, new Comparator<SelectionItem>() {
            @Override
            public int compare(SelectionItem lhv, SelectionItem rhv) {
                return lhv.getLabel().compareTo(rhv.getLabel());
            }
        });

        return items;

    }

}
