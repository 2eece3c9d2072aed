/*
 * Shows version items as selectable rows in a RecyclerView and reports taps to a
 * VersionSelectionListener. Each row shows the full name and the firmware text, plus an icon taken
 * from the type of the version's variant. One selected position is remembered to mark that row.
 */
package app.deviceselect;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class VersionAdapter extends RecyclerView.Adapter
{
    private final List<VersionItem> items;
    private Context context;
    /**
     * -1 means no row is selected yet; bindItem marks a row selected only when its position equals
     * this value.
     */
    private int selectedPosition = -1;
    private VersionSelectionListener listener;

    public VersionAdapter(List<VersionItem> items, VersionSelectionListener listener)
    {
        // The list is kept by reference, so the count and the rows follow whatever the caller's
        // list holds at bind time.
        this.items = items;
        this.listener = listener;
    }

    /**
     * The position is not passed on; only the item reaches the listener.
     */
    private void dispatchSelection(VersionItem item, int position)
    {
        this.listener.onVersionSelected(item);
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    public void bindItem(final VersionViewHolder holder, final int position)
    {
        final VersionItem item = this.items.get(position);
        String name = item.getFullName();
        String detail = item.getFirmware();

        holder.nameView.setText(name);
        holder.detailView.setText(detail);
        // Set on every bind because holders are reused; without it a recycled row could keep
        // another position's selected look.
        holder.root.setSelected(selectedPosition == position);
        // The icon comes through two steps, from the version to its variant and then to that
        // variant's type.
        int iconResourceId = item.getVersion().getTypeVariant().getType().getIconResourceId();
        holder.iconView.setBackground(AppUtils.getDrawableRes(iconResourceId));
        holder.iconView.invalidate();

        // On a tap the listener is told first. Then the previously selected row is rebound to
        // clear its mark, and the tapped row is rebound to show it, using the position captured at
        // bind time.
        holder.root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dispatchSelection(item, position);
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItem((VersionViewHolder) holder, position);
    }

    @Override
    public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        return new VersionViewHolder(inflater.inflate(LayoutIds.deviceSelectionItem, parent, false));
    }

    public static class VersionViewHolder extends RecyclerView.ViewHolder
    {
        public View root;
        public TextView nameView;
        public TextView detailView;
        public ImageView iconView;



        public VersionViewHolder(View itemView)
        {
            super(itemView);
            this.root = itemView;
            this.nameView = (TextView) itemView.findViewById(ViewIds.itemName);
            this.detailView = (TextView) itemView.findViewById(ViewIds.itemDetail);
            this.iconView = (ImageView) itemView.findViewById(ViewIds.itemIcon);
        }
    }
}
