/*
 * Loads manufacturers from the server, orders them and filters them for the current pool before
 * handing them to the wizard. start issues a network request, and its callback copies the reply
 * into manufacturers. sortAndFilter then builds filteredManufacturers and sets loaded, after which
 * showManufacturers may run. refresh reuses the cached list once it is loaded and refetches
 * otherwise. A failed request reaches the view as onStopped, which the activity turns into
 * wizard.notifyFirstStepComplete.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.addDevice;

import app.devices.listeners.DeviceListener;
import listeners.DevicePresenter;

import auth.session.LoginSession;
import app.analytics.Analytics;

import com.android.volley.RequestQueue;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.network.callbacks.MlbDeviceManufacturerListCallbackInterface;
import com.callenex.mytoollib.models.network.replies.listeners.volley.MlbDeviceManufacturerListVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceManufacturers.MlbDeviceManufacturerDto;
import com.callenex.mytoollib.models.network.replies.objects.MlbDeviceManufacturers.MlbDeviceManufacturerListReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.MlbDeviceManufacturerListVolleyRequest;

import device.types.DeviceEntry;
import device.types.DevicePool;

import io.realm.Realm;

import selection.DeviceManufacturerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class ManufacturerListPresenter {

    private DevicePool deviceType;

    private final DeviceListener view;
    private final DevicePresenter parent;

    private final Realm realm;

    private List manufacturers;
    private List filteredManufacturers;

    /**
     * Set only by sortAndFilter. It guards showManufacturers, which throws while it is false.
     */
    private boolean loaded;

    public ManufacturerListPresenter(AddDevicePresenter parent, MlbAddDeviceActivity view, Realm realm) {
        this.deviceType = DevicePool.GENERIC_MB_DEVICE;
        this.parent = parent;
        this.view = view;
        this.realm = realm;
        this.manufacturers = null;
        this.filteredManufacturers = null;
        this.loaded = false;
    }

    public void start() {
        this.fetchManufacturers();
    }

    public void stop() {

    }

    /**
     * Appends one manufacturer unless the current pool excludes it. A pool change therefore takes
     * effect only on the next sortAndFilter.
     */
    private void addManufacturer(List items, DeviceEntry manufacturer) {

        int kind = manufacturer.getKind().intValue();

        boolean canFilter = (kind == 1);

        // manufacturers of kind 1 are not offered for third-party devices
        if(canFilter) {
            if(this.deviceType.equals(DevicePool.THIRD_PARTY_DEVICE))
                return;
        }

        items.add(new DeviceManufacturerItem(manufacturer));

    }

    /**
     * After a pool change, this reapplies the filter to the cached list without a network call.
     * Before the first successful reply, it just requests again.
     */
    public void refresh() {
        if(this.loaded) {
            this.sortAndFilter(this.manufacturers);
            this.showManufacturers();
        } else {
            this.fetchManufacturers();
        }
    }

    private void showManufacturers() {
        if(!this.loaded) {
            throw new RuntimeException("Display list function should not be called if the list is not loaded!");
        }
        this.view.onDevicesChanged(this.filteredManufacturers);
    }

    private void showLoadFailure() {
        this.view.onStopped();
    }

    private void fetchManufacturers() {

        MlbDeviceManufacturerListCallbackInterface callback = new ManufacturerListCallback();

        Analytics session = App.getInstance().getAnalytics();

        RequestQueue queue = App.getInstance().getRequestQueue();

        // With no user logged in, the method returns without a request, so no callback runs. The
        // view then receives neither the list nor onStopped, and loaded stays false.
        if(!session.isLoggedIn()) return;

        MlbDeviceManufacturerListVolleyListener listener = new MlbDeviceManufacturerListVolleyListener(callback);

        MlbDeviceManufacturerListVolleyRequest request = new MlbDeviceManufacturerListVolleyRequest(session.getLoginSession(), listener);

        // The reply arrives later through ManufacturerListCallback. Each refresh made before that
        // reply queues another request.
        queue.add(request.buildRequest());

    }

    private void sortAndFilter(List items) {

        // Sorts the passed list in place by ascending kind. Collections.sort is stable, so
        // manufacturers of equal kind keep their reply order.
        Collections.sort(items, new Comparator<DeviceEntry>() {
            @Override
            public int compare(DeviceEntry lhv, DeviceEntry rhv) {
                return Integer.compare(lhv.getKind().intValue(), rhv.getKind().intValue());
            }
        });

        // A fresh list is built on every call, so results from an earlier pool never mix with new
        // ones.
        this.filteredManufacturers = new ArrayList();

        Iterator i = items.iterator();
        while(i.hasNext())
            this.addManufacturer(this.filteredManufacturers, (DeviceEntry) i.next());

        this.loaded = true;

    }

    public void setDeviceType(DevicePool deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * It is an inner class so it can write manufacturers and call the enclosing presenter's
     * private display methods.
     */
    private class ManufacturerListCallback implements MlbDeviceManufacturerListCallbackInterface {

        @Override
        public void onSuccess(MlbDeviceManufacturerListReplyObject response) {

            List manufacturerResponse = response.getList();

            // Replaces any earlier list, so a later successful reply overwrites the previous one.
            manufacturers = new ArrayList();

            Iterator i = manufacturerResponse.iterator();
            while(i.hasNext()) {
                MlbDeviceManufacturerDto dto = (MlbDeviceManufacturerDto) i.next();
                DeviceEntry manufacturer = dto.getAsManufacturer();
                manufacturers.add(manufacturer);
            }

            sortAndFilter(manufacturers);
            showManufacturers();

        }

        @Override
        public void onGenericFailure() {
            // Leaves loaded unchanged, so if no reply has ever succeeded, a later refresh fetches
            // again.
            showLoadFailure();
        }

    }

}
