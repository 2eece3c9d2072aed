/*
 * Lets DiffUtil compare an old and a new list of RoutingNode objects for a RecyclerView. Items are
 * paired by RoutingNode.equals. A matched pair is unchanged only if its level, orphan flag, signal
 * strength and battery level all agree. Both lists are raw, so every element must be a RoutingNode
 * or the casts fail.
 */
package app.presenters.routingmap;

import androidx.recyclerview.widget.DiffUtil;

import com.callenex.mytoollib.models.wireless.routingmap.RoutingNode;

import java.util.List;

class NodeDiffCallback extends DiffUtil.Callback {

    private List oldList;
    private List newList;

    public NodeDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        RoutingNode oldNode = (RoutingNode) oldList.get(oldItemPosition);
        RoutingNode newNode = (RoutingNode) newList.get(newItemPosition);

        // Item identity comes from RoutingNode.equals, so a node whose displayed fields change can
        // still match its old entry and be updated rather than removed and inserted.
        return oldNode.equals(newNode);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        RoutingNode oldNode = (RoutingNode) oldList.get(oldItemPosition);
        RoutingNode newNode = (RoutingNode) newList.get(newItemPosition);

        int oldLevel = oldNode.getLevel();
        int newLevel = newNode.getLevel();

        boolean oldOrphan = oldNode.isOrphan();
        boolean newOrphan = newNode.isOrphan();

        Integer oldSignal = oldNode.getSignalStrength();
        Integer newSignal = newNode.getSignalStrength();

        // Signal values are compared without dereferencing null: two nulls count as equal, and a
        // null against a number counts as different.
        boolean nullSignalCheck = oldSignal == null && newSignal == null;
        boolean signalCheck = oldSignal != null && oldSignal.equals(newSignal);

        boolean sameSignal = nullSignalCheck || signalCheck;

        Integer oldBattery = oldNode.getBatteryLevel();
        Integer newBattery = newNode.getBatteryLevel();

        // Battery levels follow the same null rule as the signal. For example, old 80 and new null
        // counts as different.
        boolean nullBatteryCheck = oldBattery == null && newBattery == null;
        boolean batteryCheck = oldBattery != null && oldBattery.equals(newBattery);

        boolean sameBattery = nullBatteryCheck || batteryCheck;

        // A change in any one of the four fields marks the node as changed, so its row is rebound.
        return oldLevel == newLevel && oldOrphan == newOrphan && sameSignal && sameBattery;
    }
}
