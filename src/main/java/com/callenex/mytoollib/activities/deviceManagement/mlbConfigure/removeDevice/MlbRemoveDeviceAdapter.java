/*
 * Binds SelectableDevice rows to a checkbox plus a device details view and reports checkbox
 * changes through SelectionListener. The adapter keeps the list reference it is given, so the
 * presenter's list and its selected flags are what each bind reads. setItems swaps that reference
 * and redraws every row.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.removeDevice;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexCheckbox;
import com.callenex.mytoollib.customui.mlb.MlbModbusDeviceDetailsView;

import java.util.List;

import device.types.DeviceIdentity;
import optional.OptionalValue;

class MlbRemoveDeviceAdapter extends RecyclerView.Adapter {

    interface SelectionListener {
        void onItemChecked(SelectableDevice obj, boolean checked);
    }

    /**
     * Raw list whose elements must be SelectableDevice, since bindItem casts each one.
     */
    private List items;
    private Context context;
    private SelectionListener listener;

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public CallenexCheckbox checkBox;
        public MlbModbusDeviceDetailsView detailsView;

        public DeviceViewHolder(View view) {
            super(view);

            itemView = view;
            checkBox = view.findViewById(ViewIds.t7);
            detailsView = view.findViewById(ViewIds.a6);
        }
    }

    public MlbRemoveDeviceAdapter(List items, SelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void bindItem(DeviceViewHolder holder, int position) {
        final SelectableDevice selectable = (SelectableDevice) items.get(position);
        final boolean checked = selectable.isSelected();
        final DeviceIdentity device = selectable.getProject();
        final OptionalValue appDevice = selectable.getStats();

        holder.detailsView.bindDevice(device, appDevice);

        // The old listener is removed before setChecked so that restoring the state of a recycled
        // row does not report a change; otherwise each rebind caused by onItemChecked could call
        // the presenter again.
        holder.checkBox.setCheckedChangeListener(null);
        holder.checkBox.setChecked(checked);
        holder.checkBox.setCheckedChangeListener(new CallenexCheckbox.CheckedListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                // Captures this row's item, so the holder reports on the device it was last bound
                // to.
                if (listener != null)
                    listener.onItemChecked(selectable, checked);
            }
        });
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent on each holder creation and used here for inflation.
        context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(LayoutIds.u2, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DeviceViewHolder) holder, position);
    }

    public void setItems(List newItems) {
        items = newItems;
        // Redraws all rows, which also resets each checkbox from its selected flag.
        notifyDataSetChanged();
    }
}
