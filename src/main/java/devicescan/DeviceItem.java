/*
 * Wraps one scan result for the list and snapshots its RSSI and stale flag at construction for
 * diffing. Equality and hash depend only on the scan result.
 */
package devicescan;

import app.ble.scan.BleScanResult;

public class DeviceItem {
    private int deviceType;
    private boolean ready;
    private BleScanResult scanResult;
    private boolean selected;

    public DeviceItem(BleScanResult scanResult) {
        this.scanResult = scanResult;
        this.selected = false;
        // Holds the RSSI, read once here; DeviceDiffCallback compares it between lists.
        this.deviceType = scanResult.getSignal().getRssi();
        // Stores isStale() as it was at construction, not as it is later.
        this.ready = scanResult.isStale();
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public boolean isReady() {
        return this.ready;
    }

    public BleScanResult getScanResult() {
        return this.scanResult;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeviceItem that = (DeviceItem) o;
        // Two items with null results count as equal, which agrees with hashCode returning 0 for
        // null.
        return this.scanResult != null ? this.scanResult.equals(that.scanResult) : that.scanResult == null;
    }

    @Override
    public int hashCode() {
        if (this.scanResult != null) {
            return this.scanResult.hashCode();
        }
        return 0;
    }
}
