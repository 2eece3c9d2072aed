/*
 * Builds the fixed list of device types for the first wizard step once, at start. It sends that
 * list to the view on request through onDevicesConnected.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.addDevice;

import app.devices.listeners.DeviceListener;
import listeners.DevicePresenter;

import device.types.DevicePool;

import selection.DevicePoolItem;
import selection.GenericModbusProfileItem;
import selection.SelectionItem;

import java.util.ArrayList;
import java.util.List;

class DeviceTypeListPresenter {

    /**
     * True when analytics is disabled. In that case the three pool entries are marked unselected.
     */
    private final boolean excludeTypes;

    private final DeviceListener view;
    private final DevicePresenter parent;

    private List types;

    public DeviceTypeListPresenter(AddDevicePresenter parent, MlbAddDeviceActivity view, boolean excludeTypes) {
        this.parent = parent;
        this.view = view;
        this.excludeTypes = excludeTypes;
    }

    public void start() {
        this.types = buildTypes();
    }
    public void stop() {

    }
    public void showTypes() {
        view.onDevicesConnected(this.types);
    }

    private void addType(List types, DevicePool pool, boolean active) {
        SelectionItem item = new DevicePoolItem(pool);
        // setSelected(false) is applied only to inactive entries; active ones keep whatever state
        // DevicePoolItem starts with.
        if(!active) item.setSelected(false);
        types.add(item);
    }

    private List buildTypes() {

        List types = new ArrayList();

        boolean selectability = !excludeTypes;

        this.addType(types, DevicePool.CALLENEX_DEVICE, selectability);
        this.addType(types, DevicePool.THIRD_PARTY_DEVICE, selectability);
        this.addType(types, DevicePool.USER_DEVICE, selectability);

        // The generic Modbus item is appended last and never passes through addType, so
        // excludeTypes does not affect it.
        types.add(new GenericModbusProfileItem());

        return types;

    }

}
