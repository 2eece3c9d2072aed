package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.loraPayloadRegisterSelect;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexSelectionIndicator;

import java.util.List;
import java.util.UUID;

/**
 * A RecyclerView adapter for displaying register items.
 */
public class RegisterListAdapter extends RecyclerView.Adapter {

    /**
     * An interface used to notify  the parent about a changed selection.
     */
    interface RegisterSelectedListener {
        /**
         * Called as soon as a register has been selected.
         *
         * @param selectedRegisterUuid The UUID of the selected register.
         */
        void onRegisterSelected(UUID selectedRegisterUuid);
    }

    /**
     * A simple class for holding the items views.
     */
    public static class RegisterViewHolder extends RecyclerView.ViewHolder {

        /**
         * The view that represents the item in the list.
         */
        public View itemView;

        //The register name.
        public TextView label;

        //The checkbox of the item.
        public CallenexSelectionIndicator selectionIndicator;

        /**
         * Creates a new view holder.
         *
         * @param v The view that represents the item in the list.
         */
        public RegisterViewHolder(View v) {
            super(v);
            itemView = v;
            selectionIndicator = itemView.findViewById(ViewIds.selectionIndicator);
            label = itemView.findViewById(ViewIds.registerName);
        }
    }

    //The list with items to show.
    private List items;

    //The listener that is notified when a register is selected.
    private RegisterSelectedListener listener;

    //This becomes available in onCreateViewHolder().
    private Context context;


    public RegisterListAdapter(List data, RegisterSelectedListener listener) {
        this.items = data;
        this.listener = listener;
    }

    /**
     * Sets all the data of the view in the viewholder.
     *
     * @param viewHolder The holder to display the data in.
     * @param position   The position of the object in the list.
     */
    public void bindItem(final RegisterViewHolder viewHolder, final int position) {

        // Each entry is cast to RegisterItem, so lists given to this adapter may hold only
        // RegisterItem objects.
        final RegisterItem item = (RegisterItem) items.get(position);

        //Set the checkbox.
        if (item.isSelected()) {
            // Only the selected item shows as checked. Every other item uses the DISABLED status
            // as its unchecked look.
            viewHolder.selectionIndicator.setStatus(CallenexSelectionIndicator.IndicatorStatus.AVAILABLE_CHECKED);
        } else {
            viewHolder.selectionIndicator.setStatus(CallenexSelectionIndicator.IndicatorStatus.DISABLED);
        }
        // Rows are recycled, so full alpha is set again in case an earlier disabled binding left
        // this view at half.
        viewHolder.selectionIndicator.setAlpha(1.0f);

        //Set the register name.
        viewHolder.label.setText(item.getName());
        viewHolder.label.setAlpha(1.0f);

        //Make it possible to check the checkbox.
        if (item.isEnabled()) {
            // Only enabled items get a click listener. A tap reports the item's UUID, and the
            // presenter then redraws the lists.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRegisterSelected(item.getUuid());
                }
            });
        } else {
            viewHolder.itemView.setOnClickListener(null);
        }

        //Make the item look disabled.
        if (!item.isEnabled()) {
            // Runs after the checked status is set, so a disabled item always looks unchecked and
            // half transparent, even when it is the selection.
            viewHolder.selectionIndicator.setStatus(CallenexSelectionIndicator.IndicatorStatus.DISABLED);
            viewHolder.selectionIndicator.setAlpha(0.5f);
            viewHolder.label.setAlpha(0.5f);
        }

    }

    @Override
    public RegisterListAdapter.RegisterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the custom layout.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View contactView = inflater.inflate(LayoutIds.registerListItem, parent, false);

        //Return a new holder instance.
        return new RegisterViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RegisterViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Updates the complete list with items.
     *
     * @param items A list with the items to show.
     */
    public void setItems(List items) {
        // Keeps the given list itself rather than a copy. notifyDataSetChanged rebinds every row.
        this.items = items;
        notifyDataSetChanged();
    }
}
