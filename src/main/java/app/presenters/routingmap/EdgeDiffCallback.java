/*
 * Lets DiffUtil compare an old and a new list of RoutingEdge objects so that a RecyclerView can be
 * updated with only the changes. DiffUtil reads both sizes, then matches items with
 * areItemsTheSame, which uses RoutingEdge.equals. For each matched pair it calls
 * areContentsTheSame, which compares the edge id and the signal strength. Both lists are raw, so
 * every element must be a RoutingEdge or the casts fail.
 */
package app.presenters.routingmap;

import androidx.recyclerview.widget.DiffUtil;

import com.callenex.mytoollib.models.wireless.routingmap.RoutingEdge;

import java.util.List;

class EdgeDiffCallback extends DiffUtil.Callback {

    private List oldList;
    private List newList;

    public EdgeDiffCallback(List oldList, List newList) {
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
        RoutingEdge oldEdge = (RoutingEdge) oldList.get(oldItemPosition);
        RoutingEdge newEdge = (RoutingEdge) newList.get(newItemPosition);

        return oldEdge.equals(newEdge);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        RoutingEdge oldEdge = (RoutingEdge) oldList.get(oldItemPosition);
        RoutingEdge newEdge = (RoutingEdge) newList.get(newItemPosition);

        int oldId = oldEdge.getEdgeId();
        int newId = newEdge.getEdgeId();

        Integer oldSignal = oldEdge.getSignalStrength();
        Integer newSignal = newEdge.getSignalStrength();

        // A null signal on both sides counts as equal, and a null on only one side counts as
        // different. For example, old null and new null gives true, old 5 and new 5 gives true,
        // and old null and new 5 gives false, because both checks fail.
        boolean nullSignalCheck = oldSignal == null && newSignal == null;
        boolean signalCheck = oldSignal != null && oldSignal.equals(newSignal);

        boolean sameSignal = nullSignalCheck || signalCheck;

        // The edge is redrawn if either the id or the signal differs.
        return oldId == newId && sameSignal;
    }
}
