/*
 * RecyclerView adapter that shows an ordered list of distinct ViewType rows. addView appends a
 * type once. Four types (no beacon signal, waiting for data, gateway details, wireless device)
 * clear every row first, so each starts a fresh list, while RSSI and battery debug rows add to
 * what is already there. getItemViewType turns each row into its enum ordinal, onCreateViewHolder
 * maps that ordinal back to a layout and holder, and every holder created is recorded so
 * clearViews can unbind it; binding adds no data.
 */
package app.devices.ui;

import app.res.ids.LayoutIds;

import app.ui.devicedetail.BaseDeviceViewHolder;
import app.ui.devicedetail.DeviceDetailViewHolder;
import app.ui.devicedetail.DeviceInfoViewHolder;
import app.ui.devicedetail.DeviceValuesViewHolder;
import app.ui.devicedetail.EmptyViewHolder;
import app.ui.devicedetail.PlaceholderViewHolder;
import app.ui.devicedetail.StatusViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DeviceViewAdapter extends RecyclerView.Adapter {
    /**
     * Row types in display order; addView keeps them free of duplicates.
     */
    private final ArrayList items = new ArrayList();
    /**
     * Every holder created, in creation order, kept so clearViews can unbind all of them.
     */
    private final ArrayList holders = new ArrayList();
    private final Context context;

    public DeviceViewAdapter(Context context) {
        this.context = context;
    }

    public void addView(ViewType type) {
        // A type already in the list is ignored and triggers no refresh.
        if (!this.items.contains(type)) {
            if (type == ViewType.NO_BEACON_SIGNAL_DETECTED_VIEW || type == ViewType.WAITING_FOR_MORE_DATA_VIEW || type == ViewType.GATEWAY_DETAILS_VIEW || type == ViewType.WIRELESS_DEVICE_VIEW) {
                // Example: rows [WIRELESS_DEVICE_VIEW, WIRELESS_DEVICE_RSSI_VIEW] plus
                // WAITING_FOR_MORE_DATA_VIEW leave just [WAITING_FOR_MORE_DATA_VIEW].
                this.clearViews();
            }
            this.items.add(type);
            // Also covers the clearing above, since clearViews does not notify on its own.
            this.notifyDataSetChanged();
        }

    }

    @Override
    public BaseDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        BaseDeviceViewHolder holder;
        // viewType is the ordinal returned by getItemViewType, so values() maps it back;
        // UNKNOWN_VIEW falls to the default and gets the no-beacon layout.
        switch (ViewType.values()[viewType]) {
            case GATEWAY_DETAILS_VIEW:
                view = LayoutInflater.from(this.context).inflate(LayoutIds.item_gateway_details, parent, false);
                holder = new StatusViewHolder(view);
                this.holders.add(holder);
                break;
            case WAITING_FOR_MORE_DATA_VIEW:
                view = LayoutInflater.from(this.context).inflate(LayoutIds.item_waiting_for_more_data, parent, false);
                holder = new PlaceholderViewHolder(view);
                this.holders.add(holder);
                break;
            case NO_BEACON_SIGNAL_DETECTED_VIEW:
            default:
                view = LayoutInflater.from(this.context).inflate(LayoutIds.item_no_beacon_signal, parent, false);
                holder = new EmptyViewHolder(view);
                this.holders.add(holder);
                break;
            case WIRELESS_DEVICE_RSSI_VIEW:
                view = LayoutInflater.from(this.context).inflate(LayoutIds.item_wireless_device_rssi, parent, false);
                holder = new DeviceValuesViewHolder(view);
                this.holders.add(holder);
                break;
            case WIRELESS_DEVICE_VIEW:
                view = LayoutInflater.from(this.context).inflate(LayoutIds.item_wireless_device, parent, false);
                holder = new DeviceInfoViewHolder(view);
                this.holders.add(holder);
                break;
            case WTR_BATTERY_DEBUG_VIEW:
                view = LayoutInflater.from(this.context).inflate(LayoutIds.item_wtr_battery_debug, parent, false);
                holder = new DeviceDetailViewHolder(view);
                this.holders.add(holder);

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void clearViews() {
        for(int i = 0; i < this.holders.size(); ++i) {
            ((BaseDeviceViewHolder)this.holders.get(i)).unbind();
        }

        this.holders.clear();
        this.items.clear();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every listed constant returns its own ordinal; only UNKNOWN_VIEW reaches the default,
        // which returns that same value.
        switch ((ViewType) this.items.get(position)) {
            case GATEWAY_DETAILS_VIEW:
                return ViewType.GATEWAY_DETAILS_VIEW.ordinal();
            case WAITING_FOR_MORE_DATA_VIEW:
                return ViewType.WAITING_FOR_MORE_DATA_VIEW.ordinal();
            case NO_BEACON_SIGNAL_DETECTED_VIEW:
                return ViewType.NO_BEACON_SIGNAL_DETECTED_VIEW.ordinal();
            case WIRELESS_DEVICE_RSSI_VIEW:
                return ViewType.WIRELESS_DEVICE_RSSI_VIEW.ordinal();
            case WIRELESS_DEVICE_VIEW:
                return ViewType.WIRELESS_DEVICE_VIEW.ordinal();
            case WTR_BATTERY_DEBUG_VIEW:
                return ViewType.WTR_BATTERY_DEBUG_VIEW.ordinal();
            default:
                return ViewType.UNKNOWN_VIEW.ordinal();
        }
    }
}
