package expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

/*
 * An item shown by the adapter, with its state flags and view holder callbacks.
 */
@SuppressWarnings({"unused", "RedundantCast"})
public interface FlexibleItem {
    /**
     * @return true when is draggable
     */
    public boolean isDragEnabled();

    /**
     * @return true when is visible
     */
    public boolean isVisible();

    // AbstractFlexibleItem leaves this abstract and returns it unchanged from getItemLevel.
    public int getLevel();

    /**
     * @return true when it is selected
     */
    boolean isSelected();

    /**
     * @param selected true to select, false to deselect this item
     */
    public void setSelected(boolean selected);

    /**
     * @param visible true to show the item, false to hide it
     */
    public void setVisible(boolean visible);

    /**
     * @return true this item is set to be swipeable, false otherwise
     */
    public boolean isSwipeable();

    /**
     * @param parent the parent item (where this item could be added)
     * @return true if is possible to add this item to the parent
     */
    public boolean isAllowedChild(FlexibleItem parent);

    /**
     * @return true when is Enabled
     */
    public boolean isEnabled();

    /**
     * @param myAdapter the adapter holding this item
     * @param holder    the RecyclerView ViewHolder with the View to populate
     * @param position  the adapter position to bind in the ViewHolder
     */
    public void bindViewHolder(FlexibleAdapter myAdapter, RecyclerView.ViewHolder holder, int position);

    // Same arguments as bindViewHolder plus the payload list RecyclerView passes for a partial
    // update.
    public void bindViewHolderWithPayloads(FlexibleAdapter myAdapter, RecyclerView.ViewHolder holder, int position, List payloads);

    /**
     * @param inflater the view of the new holder
     * @param myParent the adapter holding this item
     * @return the instantiated new ViewHolder
     */
    public RecyclerView.ViewHolder createViewHolder(View inflater, FlexibleAdapter myParent);

    // Called when the holder's view is attached; AbstractFlexibleItem does nothing here.
    public void onViewAttached(FlexibleAdapter myAdapter, RecyclerView.ViewHolder holder, int position);

    // Called when the holder's view is detached; AbstractFlexibleItem does nothing here.
    public void onViewDetached(FlexibleAdapter myAdapter, RecyclerView.ViewHolder holder, int position);

    // AbstractFlexibleItem returns getLevel here, so overriding one without the other can make
    // them differ.
    public int getItemLevel();

    // In AbstractFlexibleItem this writes the same field that isSwipeable reads.
    public void setSwipeable(boolean swipeable);
}
