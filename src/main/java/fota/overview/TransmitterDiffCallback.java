/*
 * Tells DiffUtil how to compare two transmitter lists. Rows count as the same item when their MAC
 * addresses are equal. An existing row counts as unchanged when its status and one-based index
 * both match. No other field, such as name or version, is compared, so a change there alone does
 * not rebind the row.
 */
package fota.overview;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class TransmitterDiffCallback extends DiffUtil.Callback {

    /**
     * Both lists are read by reference, so they must not change until the diff has been
     * calculated.
     */
    private List oldList;
    private List newList;

    public TransmitterDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        TransmitterUpdateInfo oldTransmitter = (TransmitterUpdateInfo) oldList.get(oldItemPosition);
        TransmitterUpdateInfo newTransmitter = (TransmitterUpdateInfo) newList.get(newItemPosition);
        TransmitterUpdateInfo.TransmitterUpdateStatus oldStatus = oldTransmitter.getStatus();
        TransmitterUpdateInfo.TransmitterUpdateStatus newStatus = newTransmitter.getStatus();
        int oldIndex = oldTransmitter.getIndex();
        int newIndex = newTransmitter.getIndex();
        return oldStatus == newStatus && oldIndex == newIndex;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        TransmitterUpdateInfo oldTransmitter = (TransmitterUpdateInfo) oldList.get(oldItemPosition);
        TransmitterUpdateInfo newTransmitter = (TransmitterUpdateInfo) newList.get(newItemPosition);
        return oldTransmitter.getMac().equals(newTransmitter.getMac());
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
