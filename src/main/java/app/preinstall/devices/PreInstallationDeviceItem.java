/*
 * Scan-result list item with a selected flag, false at construction, which the selection presenter
 * sets to match the list it appears in.
 */
package app.preinstall.devices;

import app.ble.scan.BleScanResult;
import devicescan.DeviceItem;

public class PreInstallationDeviceItem extends DeviceItem {
    private boolean selected = false;
    public PreInstallationDeviceItem(BleScanResult scanResult){
        super(scanResult);
    }

    public boolean getSelected(){
        return selected;
    }

    public void markSelected(boolean selected){
        this.selected = selected;
    }
}
