package app.preinstall.devices;

import app.ble.scan.ScanResult2;
import devicescan.DeviceItem;

/**
 * Scan item with a selection flag. The flag starts false and only the presenter sets it.
 */
public class PreInstallationDeviceItem extends DeviceItem {
    private boolean selected2 = false;
    public PreInstallationDeviceItem(ScanResult2 scanResult){
        super(scanResult);
    }

    public boolean getSelected(){
        return selected2;
    }

    public void setSelected2(boolean selected2){
        this.selected2 = selected2;
    }
}
