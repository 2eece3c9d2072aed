/*
 * Tells DiffUtil how two lists of TransmitterRow differ. Rows count as the same item when their
 * MACs match. They count as unchanged only when status, name, id and all three optional readings
 * are equal.
 */
package app.wireless.overview;

import androidx.recyclerview.widget.DiffUtil;
import app.util.bits.UInt8;
import com.callenex.mytoollib.models.wireless.TransmitterName;
import java.util.List;
import network.MacAddress;
import optional.OptionalValue;

public class TransmitterDiffCallback extends
        DiffUtil.Callback {

    /**
     * Raw lists whose elements are cast to TransmitterRow on each comparison, so any other element
     * type fails with ClassCastException.
     */
    private List oldList;
    private List newList;

    public TransmitterDiffCallback(List oldList,
            List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame matched. Status is an enum, so == is
     * enough, while the other fields use equals. Any single difference makes the row count as
     * changed, for example a battery reading that OptionalValue.equals sees as different.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition,
            int newItemPosition) {
        TransmitterRow oldItem = (TransmitterRow) oldList
                .get(oldItemPosition);
        TransmitterRow newItem = (TransmitterRow) newList
                .get(newItemPosition);

        TransmitterRow.TransmitterStatus oldState, newState;
        oldState = oldItem.getStatus();
        newState = newItem.getStatus();

        UInt8 oldId, newId;
        oldId = oldItem.getId();
        newId = newItem.getId();

        TransmitterName oldName, newName;
        oldName = oldItem.getName();
        newName = newItem.getName();

        OptionalValue oldValue, newValue;
        oldValue = oldItem.getSignalLevel();
        newValue = newItem.getSignalLevel();
        boolean signalSame = oldValue.equals(
                newValue);

        oldValue = oldItem.getBatteryLevel();
        newValue = newItem.getBatteryLevel();
        boolean batterySame = oldValue.equals(
                newValue);

        oldValue = oldItem.getCurrentConsumption();
        newValue = newItem.getCurrentConsumption();
        boolean currentSame = oldValue.equals(
                newValue);

        return (oldState == newState
                && oldName
                        .equals(newName)
                && oldId.equals(newId)
                && signalSame
                && batterySame
                && currentSame);
    }

    /**
     * Identity is the MAC alone, so a transmitter whose status or id changes stays the same item
     * and is updated in place rather than removed and inserted.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition,
            int newItemPosition) {
        TransmitterRow oldItem = (TransmitterRow) oldList
                .get(oldItemPosition);
        TransmitterRow newItem = (TransmitterRow) newList
                .get(newItemPosition);

        MacAddress oldMac, newMac;
        oldMac = oldItem.getMac();
        newMac = newItem.getMac();

        return oldMac.equals(
                newMac);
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
