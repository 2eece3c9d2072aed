/*
 * Shows a list of backup entries in a RecyclerView, each row showing the entry's update date and
 * time and a checkbox bound to the item's selected flag. The listener given to the constructor
 * hears check and uncheck events. Tapping anywhere on a row toggles its checkbox, so it goes
 * through the same path as tapping the box. updateItems replaces the adapter's own list and uses
 * DiffUtil, which matches rows by backup id and compares them with equals, so only changed rows
 * are rebound.
 */
package app.setup;

import app.backup.BackupListItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import com.callenex.mytoollib.customui.CallenexCheckbox;

import java.util.ArrayList;
import java.util.List;

public class BackupAdapter extends RecyclerView.Adapter
{
    /**
     * The adapter's own list, which later changes to a caller's list do not affect; updateItems
     * clears and refills it in place rather than replacing the reference.
     */
    private final List<BackupListItem> items = new ArrayList<>();
    /**
     * Called without a null check whenever a row's checkbox changes, so the constructor must
     * receive a non-null listener.
     */
    private ItemListener listener;


    //
    //---------- DATA CLASSES --------------------------------------------------
    //

    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout rowLayout;
        TextView titleView;
        CallenexCheckbox checkbox;

        /**
         * Looks up the row, title and checkbox views once per inflated row, so binding does not
         * search the view tree again.
         */
        public ItemViewHolder(View itemView)
        {
            super(itemView);

            // bind view objects to holder
            rowLayout = itemView.findViewById(ViewIds.backupRow);
            titleView = itemView.findViewById(ViewIds.backupTitle);
            checkbox = itemView.findViewById(ViewIds.backupCheckbox);
        }
    }


    //
    //---------- INITIALIZATION ------------------------------------------------
    //

    public BackupAdapter(ItemListener listener)
    {
        this.listener = listener;
    }


    //
    //---------- BIND DATA TO VIEW HOLDER --------------------------------------
    //


    private void bindTitle(ItemViewHolder holder, BackupListItem item)
    {
        // title displays date & time information
        String title = AppUtils.formatDateTime(item.getDateUpdated());
        holder.titleView.setText(title);
    }


    private void bindCheckbox(final ItemViewHolder holder, final BackupListItem item)
    {
        // link the checkbox to the selected state of the list item
        holder.checkbox.setCheckedChangeListener(null);
        // A recycled holder still carries the previous item's listener; it is cleared first so
        // that setting the new item's state cannot report a change for the old item.
        holder.checkbox.setChecked(item.isSelected());
        holder.checkbox.setCheckedChangeListener(new CallenexCheckbox.CheckedListener()
        {
            @Override
            public void onCheckedChanged(boolean checked)
            {
                // A check passes the item itself, while an uncheck passes nothing, so the listener
                // cannot tell which row was unchecked.
                if (checked)
                    listener.onItemChecked(item);
                else
                    listener.onItemUnchecked();
            }
        });
    }


    private void bindRowClick(final ItemViewHolder holder)
    {
        // toggle the checked state of the checkbox when the row is clicked
        holder.rowLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Toggling the checkbox rather than calling the listener directly keeps the box's
                // state and the reported event in step.
                holder.checkbox.toggle();
            }
        });
    }


    /**
     * The position indexes the adapter's current list, which updateItems keeps in step with the
     * change notifications it sends.
     */
    public void bindItem(ItemViewHolder holder, int position)
    {
        BackupListItem item = items.get(position);
        bindTitle(holder, item);
        bindRowClick(holder);
        bindCheckbox(holder, item);
    }


    //
    //---------- INTERFACE TO VIEW HOLDERS -------------------------------------
    //

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row layout's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.backupListItem, parent, false);
        return new BackupAdapter.ItemViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }


    public void updateItems(List<BackupListItem> items)
    {
        final ItemDiffCallback diffCallback = new ItemDiffCallback(this.items, items);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        // The diff must be calculated before this clear, because the callback holds this same list
        // as its old list; clearing first would compare the new list against itself.
        this.items.clear();
        this.items.addAll(items);

        // Sent after the swap, so positions bound in response refer to the new contents.
        diffResult.dispatchUpdatesTo(this);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder instances.
        bindItem((ItemViewHolder)holder, position);
    }


    //
    //---------- INNER DIFF CALLBACK -------------------------------------------
    //

    class ItemDiffCallback extends DiffUtil.Callback
    {
        /**
         * The adapter's live list, so it is only valid to read while calculateDiff runs.
         */
        private List<BackupListItem> oldItems;
        private List<BackupListItem> newItems;


        ItemDiffCallback(List<BackupListItem> oldItems, List<BackupListItem> newItems)
        {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }


        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
        {
            // Only called for pairs whose backup ids already match; equals then decides whether
            // the row must be rebound.
            return (oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition)));
        }


        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
        {
            BackupListItem oldItem = oldItems.get(oldItemPosition);
            BackupListItem newItem = newItems.get(newItemPosition);
            // Entries with the same backup id count as the same row, so an entry whose date
            // changed is updated in place rather than removed and inserted; a null id on the old
            // item throws here.
            return oldItem.getBackupId().equals(newItem.getBackupId());
        }


        @Override
        public int getNewListSize()
        {
            return newItems.size();
        }


        @Override
        public int getOldListSize()
        {
            return oldItems.size();
        }
    }


    //
    //---------- INTERFACE TO PARENT -------------------------------------------
    //

    public interface ItemListener
    {
        /**
         * Receives the checked item, whereas onItemUnchecked carries no item.
         */
        void onItemChecked(BackupListItem backup);
        void onItemUnchecked();
    }
}
