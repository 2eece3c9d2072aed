/*
 * Wraps a DeviceIdentity as a list row with a mutable selected flag that the adapter's checkbox
 * and the presenter share.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.removeDevice;

import device.types.DeviceIdentity;
import devicelist.DeviceRow;

class SelectableDevice extends DeviceRow {
    boolean selected;
    DeviceIdentity device;

    public SelectableDevice(DeviceIdentity device, boolean selected) {
        super(device, false);

        this.selected = selected;
        this.device = device;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public DeviceIdentity getProject() {
        return device;
    }

    public void select() {
        selected = true;
    }

    public void deselect() {
        selected = false;
    }
}
