/*
 * Shows TransmitterUpdateInfo rows in a RecyclerView. Each row gets its name, display MAC,
 * one-based index and either the version change or the version reached. setItems computes a diff
 * between the current and new lists with TransmitterDiffCallback, then replaces the contents and
 * dispatches only the changed positions. onBindViewHolder casts each item and holder and delegates
 * to bindTransmitter.
 */
package fota.overview;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Transmitter adapter class
 */
public class TransmitterAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds TransmitterUpdateInfo items, which are cast on bind. The diff callback reads this list
     * by reference.
     */
    private List items = new ArrayList();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TransmitterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent on each inflation.
        context = parent.getContext();
        return new TransmitterViewHolder(LayoutInflater.from(context).inflate(LayoutIds.fotaTransmitterItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TransmitterViewHolder holder = (TransmitterViewHolder) viewHolder;
        bindTransmitter(holder, position);
    }

    public void bindTransmitter(TransmitterViewHolder holder, int position) {
        TransmitterUpdateInfo transmitter = (TransmitterUpdateInfo) items.get(position);
        int index = transmitter.getIndex();

        holder.nameView.setText(transmitter.getName());
        holder.macView.setText(transmitter.getMac().toDisplayString());
        // The index is already one-based, so it is shown as is.
        holder.indexView.setText(index + "");
        // By default the row shows the change from the original version to the target version. A
        // completed transmitter then overwrites this with just the version it reached.
        holder.versionView.setText(AppUtils.getFormattedString(StringIds2.versionChange, AppUtils.formatIpv4(transmitter.getOriginalVersion()), AppUtils.formatIpv4(transmitter.getUpdateVersion())));
        if (transmitter.getStatus() == TransmitterUpdateInfo.TransmitterUpdateStatus.UPDATE_COMPLETE) {
            holder.versionView.setText(AppUtils.getFormattedString(StringIds2.versionUpdated, AppUtils.formatIpv4(transmitter.getUpdateVersion())));
        }
        // The detail layout is hidden on every bind, so a recycled row never keeps it visible.
        holder.layout.setVisibility(View.GONE);
    }

    public void setItems(List updatedList) {
        // The diff must be computed before items is cleared. The callback reads this same list as
        // the old list, and clearing it first would make every row look newly inserted.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new TransmitterDiffCallback(items, updatedList));
        items.clear();
        items.addAll(updatedList);
        result.dispatchUpdatesTo(this);
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only sets their text
     * and visibility.
     */
    public static class TransmitterViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        TextView nameView;
        TextView indexView;
        TextView macView;
        TextView versionView;
        ConstraintLayout layout;

        public TransmitterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(ViewIds.transmitterName);
            indexView = itemView.findViewById(ViewIds.transmitterIndex);
            macView = itemView.findViewById(ViewIds.transmitterMac);
            versionView = itemView.findViewById(ViewIds.transmitterVersion);
            layout = itemView.findViewById(ViewIds.transmitterDetails);
        }
    }
}
