/*
 * Turns the shared InfoRow list into RecyclerView items of two kinds. getItemViewType maps the
 * version row to view type 1 and terms or licences rows to 2; onCreateViewHolder inflates the
 * matching layout, and bindRow casts both holder and row by that type. Version rows react to
 * clicks only on their action button, generic rows on their whole row view, and both report just
 * the row type to the listener.
 */
package com.callenex.mytoollib.activities.misc.applicationInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import com.callenex.mytoollib.customui.CallenexButton;

import java.util.List;

public class InfoRowAdapter extends RecyclerView.Adapter<InfoRowAdapter.InfoRowViewHolder> {
    /**
     * Raw list shared with the activity, not copied; elements are cast to InfoRow on read.
     */
    private final List rows;
    private InfoRowClickListener clickListener;
    private Context context;

    public InfoRowAdapter(List rows, InfoRowClickListener clickListener) {
        this.rows = rows;
        this.clickListener = clickListener;
    }

    /**
     * Only the row type reaches the listener.
     */
    private void dispatchRowClick(InfoRow row, int index) {
        InfoRow.InfoRowType rowType = row.getRowType();
        this.clickListener.onInfoRowClicked(rowType);
    }

    /**
     * Row is clickable only through the action button, which is hidden unless the row is expanded,
     * so an unexpanded version row ignores taps.
     */
    private void bindVersionRow(final VersionRowViewHolder holder, final int index) {
        final VersionInfoRow row = (VersionInfoRow) rows.get(index);
        holder.titleText.setText(row.getTitle());
        holder.subtitleText.setText(row.getSubtitle());
        if (row.isExpanded()) {
            holder.actionButton.setVisibility(View.VISIBLE);
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
        // The exclamation mark is set on every bind regardless of visibility.
        holder.actionButton.setNotificationExclamation(true);
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchRowClick(row, index);
            }
        });
    }

    private void bindGenericRow(final GenericRowViewHolder holder, final int index) {
        final InfoRow row = (InfoRow) rows.get(index);
        holder.titleText.setText(row.getTitle());
        holder.subtitleText.setText(row.getSubtitle());
        if (row.hasIndicator()) {
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchRowClick(row, index);
            }
        });
    }

    public void bindRow(InfoRowViewHolder holder, int position) {
        // Converts the int back to the enum, e.g. 2 yields GENERIC_DATA_ROW.
        int viewType = getItemViewType(position);
        switch (RowViewType.fromValue(viewType)) {
            case APP_VERSION_INFORMATION:
                bindVersionRow((VersionRowViewHolder) holder, position);
                break;
            case GENERIC_DATA_ROW:
                bindGenericRow((GenericRowViewHolder) holder, position);
                break;
            default:
                // fromValue already throws on unknown ints, so this fires only for an enum
                // constant without a case.
                throw new RuntimeException("Unhandled view type (" + viewType + ")!");
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        InfoRow row = (InfoRow) this.rows.get(position);
        InfoRow.InfoRowType type = row.getRowType();
        switch (type) {
            case MYTOOL_VERSION_ROW:
                return RowViewType.APP_VERSION_INFORMATION.getValue();
            case TERMS_INFO_ROW:
            case LICENCES_INFO_ROW:
                return RowViewType.GENERIC_DATA_ROW.getValue();
            default:
                throw new RuntimeException("Unhandled inforow to viewholder type mapping!");
        }
    }

    @Override
    public InfoRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is taken from the parent on each call.
        this.context = parent.getContext();
        switch (RowViewType.fromValue(viewType)) {
            case APP_VERSION_INFORMATION:
                return new VersionRowViewHolder(LayoutInflater.from(this.context).inflate(LayoutIds.v0, parent, false));
            case GENERIC_DATA_ROW:
            // Any other view type falls through to the generic layout.
            default:
                return new GenericRowViewHolder(LayoutInflater.from(this.context).inflate(LayoutIds.w0, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(InfoRowViewHolder holder, int position) {
        bindRow(holder, position);
    }

    public static abstract class InfoRowViewHolder extends RecyclerView.ViewHolder {
        public InfoRowViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Uses the same title, subtitle and row ids as the generic holder, plus the action button.
     */
    public static class VersionRowViewHolder extends InfoRowViewHolder {
        View rowView;
        TextView titleText;
        TextView subtitleText;
        CallenexButton actionButton;

        public VersionRowViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(ViewIds.h);
            this.subtitleText = (TextView) view.findViewById(ViewIds.j);
            this.rowView = view.findViewById(ViewIds.g5);
            this.actionButton = (CallenexButton) view.findViewById(ViewIds.P0);
        }
    }


    public static class GenericRowViewHolder extends InfoRowViewHolder {
        View rowView;
        TextView titleText;
        TextView subtitleText;
        View badgeView;

        public GenericRowViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(ViewIds.h);
            this.subtitleText = (TextView) view.findViewById(ViewIds.j);
            this.rowView = view.findViewById(ViewIds.g5);
            this.badgeView = view.findViewById(ViewIds.i);
        }
    }


    /**
     * Ints handed to RecyclerView as view types; they must stay distinct because fromValue returns
     * the first match.
     */
    enum RowViewType {
        APP_VERSION_INFORMATION(1),
        GENERIC_DATA_ROW(2);

        private final int value;

        public static RowViewType fromValue(int value) {
            for (RowViewType type : RowViewType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            throw new RuntimeException("Unknown RecyclerViewRowType: " + value);
        }

        RowViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
