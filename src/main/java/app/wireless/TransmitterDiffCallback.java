package app.wireless;

import androidx.recyclerview.widget.DiffUtil;

import app.models.signal.SignalStrength;

import java.util.List;

/**
 * DiffUtil callback for the transmitter list. Both lists must hold only TransmitterEntry objects,
 * since items are cast without a check.
 */
public class TransmitterDiffCallback extends DiffUtil.Callback {

    private List oldList;
    private List newList;

    public TransmitterDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        TransmitterEntry oldEntry = (TransmitterEntry) oldList.get(oldItemPosition);
        TransmitterEntry newEntry = (TransmitterEntry) newList.get(newItemPosition);

        // The old entry's reported signal is compared with the new entry's scanned signal.
        SignalStrength oldSignal = oldEntry.getReportedSignal();
        SignalStrength newSignal = newEntry.getSignal();

        boolean oldOnline = oldEntry.isOnline();
        boolean newOnline = newEntry.isOnline();

        // A change in either the signal or the online state makes DiffUtil rebind the row.
        return oldSignal.equals(newSignal) && (oldOnline == newOnline);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        TransmitterEntry oldEntry = (TransmitterEntry) oldList.get(oldItemPosition);
        TransmitterEntry newEntry = (TransmitterEntry) newList.get(newItemPosition);

        // NOTE: this is where we figure out if the new entry is "the same" (not just "contents")
        // as the old entry, indicating we just need to change the data shown, vs adding / removing
        // item, and then fixing all shown data

        return oldEntry.getMac().equals(newEntry.getMac());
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
