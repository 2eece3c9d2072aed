/*
 * Shows variant items as selectable rows in a RecyclerView and reports taps to a
 * VariantSelectionListener. Each row shows a name, a detail line and an icon taken from the
 * variant's type. The adapter remembers one selected position and marks that row as selected.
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

public class VariantAdapter extends RecyclerView.Adapter
{
    private final List<VariantItem> items;
    private Context context;
    /**
     * -1 means no row is selected yet; bindItem marks a row selected only when its position equals
     * this value.
     */
    private int selectedPosition = -1;
    private VariantSelectionListener listener;

    public VariantAdapter(List<VariantItem> items, VariantSelectionListener listener)
    {
        // The list is kept by reference, so the count and the rows follow whatever the caller's
        // list holds at bind time.
        this.items = items;
        this.listener = listener;
    }

    /**
     * The position is not passed on; only the item reaches the listener.
     */
    private void dispatchSelection(VariantItem item, int position)
    {
        this.listener.onVariantSelected(item);
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    public void bindItem(final VariantViewHolder holder, final int position)
    {
        final VariantItem item = this.items.get(position);
        String name = item.getName();
        String detail = item.getDetail();

        holder.nameView.setText(name);
        holder.detailView.setText(detail);
        // Set on every bind because holders are reused; without it a recycled row could keep
        // another position's selected look.
        holder.root.setSelected(selectedPosition == position);
        int iconResourceId = item.getVariant().getType().getIconResourceId();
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
        bindItem((VariantViewHolder) holder, position);
    }

    @Override
    public VariantViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The context is taken from the parent each time a holder is created.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        return new VariantViewHolder(inflater.inflate(LayoutIds.deviceSelectionItem, parent, false));
    }

    public static class VariantViewHolder extends RecyclerView.ViewHolder
    {
        public View root;
        public TextView nameView;
        public TextView detailView;
        public ImageView iconView;



        public VariantViewHolder(View itemView)
        {
            super(itemView);
            this.root = itemView;
            this.nameView = (TextView) itemView.findViewById(ViewIds.itemName);
            this.detailView = (TextView) itemView.findViewById(ViewIds.itemDetail);
            this.iconView = (ImageView) itemView.findViewById(ViewIds.itemIcon);
        }
    }
}
