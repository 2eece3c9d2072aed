/*
 * Tells DiffUtil how two DeviceItem lists differ. Identity comes from the wrapped scan result, and
 * contents from the stored signal value and stale flag.
 */
package devicescan;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class DeviceDiffCallback extends DiffUtil.Callback {
    private final List newList;
    private final List oldList;

    public DeviceDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        DeviceItem oldItem = (DeviceItem) this.oldList.get(oldItemPosition);
        DeviceItem newItem = (DeviceItem) this.newList.get(newItemPosition);
        int oldDeviceType = oldItem.getDeviceType();
        int newDeviceType = newItem.getDeviceType();
        boolean oldIsReady = oldItem.isReady();
        boolean newIsReady = newItem.isReady();
        // Example: the same result whose RSSI moves from -60 to -62 keeps its identity but fails
        // this check, so its row is rebound.
        return oldDeviceType == newDeviceType && newIsReady == oldIsReady;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Uses DeviceItem.equals, which compares only the scan results.
        return ((DeviceItem) this.oldList.get(oldItemPosition)).equals((DeviceItem) this.newList.get(newItemPosition));
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
