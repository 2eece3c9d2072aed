/*
 * Shows TransmitterEntry rows in a RecyclerView and reports a clicked row's MAC address through
 * ItemClickListener. updateItems replaces the adapter's own item list and uses DiffUtil, so only
 * changed rows are rebound. bindItem dims offline entries, shows the assigned id or AUTO depending
 * on the id mode, and sets the signal icon and text. The view holder looks up each row's views
 * once when it is created.
 */
package com.callenex.mytoollib.activities.cyriLin.wirelessTransmitterScan;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import network.MacAddress;
import app.util.bits.UInt16;

import app.wireless.TransmitterDiffCallback;
import app.wireless.TransmitterEntry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.BleSignalQualityIcon;
import com.callenex.mytoollib.customui.BleSignalQualityText;
import com.callenex.mytoollib.models.device.WirelessTransmitterIdMode;

import java.util.ArrayList;
import java.util.List;

public class TransmitterScanAdapter extends RecyclerView.Adapter
{

    /**
     * Gets only the MAC of the clicked entry, not the entry itself.
     */
    interface ItemClickListener
    {
        void onItemClick(MacAddress macaddress);
    }


    /**
     * Changed only by updateItems, which copies the caller's entries in.
     */
    private final List items = new ArrayList();
    private Context context;
    private ItemClickListener listener;


    public TransmitterScanAdapter(ItemClickListener clickListener)
    {
        listener = clickListener;
    }


    /**
     * AUTO for automatic assignment, the numeric id for if-free and forced modes. Any other mode
     * leaves the text from the previous bind.
     */
    private void bindIdMode(TransmitterScanViewHolder holder, TransmitterEntry item)
    {
        UInt16 assignedId = item.getAssignedIdFull();
        WirelessTransmitterIdMode idMode = item.getAssignedIdMode();
        switch(idMode)
        {
            case ASSIGN_ANY_AUTOMATIC:
                holder.idModeText.setText("AUTO");
                break;
            case ASSIGN_IF_FREE:
            case ASSIGN_FORCE:
                holder.idModeText.setText(assignedId.intValue() + "");
                break;
        }
    }


    public void bindItem(TransmitterScanViewHolder holder, int position)
    {
        final TransmitterEntry entry = (TransmitterEntry)items.get(position);
        // Online entries are fully opaque and offline ones half transparent. Only the icon and id
        // text are dimmed.
        float opacity = 0.5F;
        if(entry.isOnline())
            opacity = 1.0F;
        holder.icon.setAlpha(opacity);
        holder.idModeText.setAlpha(opacity);
        holder.nameText.setText(entry.getName());
        holder.addressText.setText(entry.getMac().toDisplayString());
        bindIdMode(holder, entry);
        BleSignalQualityIcon icon = holder.signalIcon;
        icon.setQuality(entry.getSignalState());
        BleSignalQualityText signalText = holder.signalText;
        signalText.updateText(entry.getSignal());
        // Stores the signal just displayed on the entry as its reported signal.
        entry.setReportedSignal(entry.getSignal());
        holder.overlay.setVisibility(View.VISIBLE);
        // A new listener is set on every bind, so a recycled row always reports its current entry.
        holder.row.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
                listener.onItemClick(entry.getMac());
            }

        });
    }


    public TransmitterScanViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(LayoutIds.itemTransmitterScan, parent, false);
        return new TransmitterScanViewHolder(rootView);
    }


    public int getItemCount()
    {
        return items.size();
    }


    public void updateItems(List entries)
    {
        // The diff must be computed against the old items before they are cleared; diffing after
        // the clear would compare the new list with itself.
        TransmitterDiffCallback diffCallback = new TransmitterDiffCallback(items,
                                                                                  entries);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        items.clear();
        items.addAll(entries);
        // Dispatching after the swap makes RecyclerView rebind changed positions from the new
        // list.
        diffResult.dispatchUpdatesTo(this);
    }


    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItem((TransmitterScanViewHolder)holder, position);
    }

    /**
     * Holds the row's views so binding does not look them up again.
     */
    public static class TransmitterScanViewHolder extends RecyclerView.ViewHolder
    {

        private RelativeLayout row;
        private RelativeLayout overlay;
        private ImageView icon;
        private BleSignalQualityIcon signalIcon;
        private TextView nameText;
        private BleSignalQualityText signalText;
        private TextView addressText;
        private TextView idModeText;

        public TransmitterScanViewHolder(View rootView)
        {
            super(rootView);
            row = rootView.findViewById(ViewIds.transmitterRow);
            overlay = rootView.findViewById(ViewIds.transmitterOverlay);
            icon = rootView.findViewById(ViewIds.transmitterIcon);
            nameText = rootView.findViewById(ViewIds.transmitterName);
            addressText = rootView.findViewById(ViewIds.transmitterAddress);
            idModeText = rootView.findViewById(ViewIds.transmitterIdMode);
            signalIcon = rootView.findViewById(ViewIds.signalQualityIcon);
            signalText = rootView.findViewById(ViewIds.signalQualityText);
        }
    }

}
