/*
 * Turns each FirmwareRow in the shared list into a choose_update_row view. Rows whose isSelected
 * is true are drawn as selected. A tap on any row is forwarded to the RowSelectionCallback passed
 * in by the owner.
 */
package com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.chooseManually;

import com.callenex.mytoollib.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.strings.AppUtils;

import firmwareupdate.FirmwareRow;

import java.util.List;

/**
 * Binds FirmwareRow rows to choose_update_row views. The list is shared with its owner, so
 * changes there need a notify call before they show.
 */
public class FirmwareListAdapter extends RecyclerView.Adapter {
    /**
     * A raw List whose elements are cast to FirmwareRow in bindRow, so any other element type
     * fails with ClassCastException only when that row is bound.
     */
    private final List rows;
    private RowSelectionCallback listener;

    /**
     * Overwritten from the parent view group each time a holder is created.
     */
    private Context context;

    public FirmwareListAdapter(List firmwareRowList, RowSelectionCallback listener) {
        this.rows = firmwareRowList;
        this.listener = listener;
    }

    /**
     * Only the row reaches the listener; the position argument is not passed on.
     */
    private void dispatchSelection(FirmwareRow row, int position) {
        listener.onRowSelected(row);
    }

    /**
     * Maps the firmware name to nameText, the unit type formatted with formatVersion to
     * versionText, the firmware version formatted with formatIpv4 to dateText, and the created
     * timestamp to detailText.
     */
    public void bindRow(final RowViewHolder holder, final int position) {

        final FirmwareRow row = (FirmwareRow) rows.get(position);

        String firmwareName   = row.getFirmwareName();
        String deviceName     = AppUtils.formatVersion(row.getUnitType());
        String firmwareFrom     = AppUtils.formatIpv4(row.getFirmwareVersion());
        String timestamp      = row.getCreatedTimestamp();

        holder.nameText.setText(firmwareName);
        holder.versionText.setText(deviceName);
        holder.dateText.setText(firmwareFrom);
        holder.detailText.setText(timestamp);

        // Holders are recycled, so the selected state is cleared first. Without this, a view last
        // bound to a selected row would stay highlighted for an unselected one.
        holder.rowView.setSelected(false);

        if(row.isSelected()){
            holder.rowView.setSelected(true);
        }

        // Each bind replaces the previous click listener, so a tap always reports the row most
        // recently bound to this holder.
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchSelection(row, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.choose_update_row, viewGroup, false);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindRow((RowViewHolder) viewHolder, position);
    }

    /**
     * Caches the root view and its four text views so bindRow does not repeat findViewById
     * lookups.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView versionText;
        public TextView dateText;
        public TextView detailText;

        public View rowView;

        public RowViewHolder(View v) {
            super(v);

            rowView = v;

            nameText = v.findViewById(R.id.installation_name);
            versionText = v.findViewById(R.id.device_name);
            dateText = v.findViewById(R.id.generation_date);
            detailText = v.findViewById(R.id.release_date);
        }
    }
}
