/*
 * Wraps a scanned device for the scan list. Equality and hash code come from the wrapped device,
 * so two null devices compare equal and a null device hashes to 0.
 */
package app.talrotix;

import app.wireless.wtr.BaseDevice;

public class WirelessScanItem {
    private BaseDevice item;
    private boolean selected;

    public WirelessScanItem(BaseDevice item) {
        this.item = item;
        this.selected = false;
    }

    public BaseDevice getItem() {
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WirelessScanItem that = (WirelessScanItem) o;
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        return item != null ? item.hashCode() : 0;
    }
}
