/*
 * Compares an old and a new scan item list for DiffUtil, matching rows by the MAC address of their
 * device.
 */
package app.talrotix;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class WirelessScanItemDiffCallback extends DiffUtil.Callback {
    private List<WirelessScanItem> oldItems;
    private List<WirelessScanItem> newItems;

    public WirelessScanItemDiffCallback(List<WirelessScanItem> oldItems, List<WirelessScanItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        WirelessScanItem oldItem = oldItems.get(oldItemPosition);
        // Both items' devices and addresses must be non-null, or the comparison below throws.
        WirelessScanItem newItem = newItems.get(newItemPosition);
        // Items are the same device when their addresses match
        return oldItem.getItem().getAddress().equals(newItem.getItem().getAddress());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // This always reports changed contents. As a result, DiffUtil marks every matched row as
        // changed and the adapter rebinds it even when the device data is the same.
        return false;
    }
}
