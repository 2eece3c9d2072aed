/*
 * Binds scanned devices to expandable list rows. Each row shows an icon, name, address and signal.
 * Its expandable section shows a display name and a serial text, both taken from decoding the scan
 * result, with fallbacks when decoding fails. updateItems diffs the new list against the current
 * one with DeviceDiffCallback and dispatches only the changes. Expansion state is kept on each
 * view holder and restored on rebind. The connect button reports the bound DeviceItem to the
 * DeviceClickListener passed to the constructor.
 */
package devicescan;

import app.res.ids.DimenIds2;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.device.wireless.DeviceIdentifier;
import app.ble.scan.BleScanResult;
import app.strings.AppUtils;

import com.callenex.mytoollib.customui.BleSignalQualityIcon;
import com.callenex.mytoollib.customui.BleSignalQualityText;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.bluetooth.ScanInformationNotAvailableException;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DeviceAdapter extends RecyclerView.Adapter {
    private Context context;
    private final List<DeviceItem> items = new ArrayList();
    /**
     * Receives connect clicks; notifyItemClicked calls it directly, so it must not be null.
     */
    private DeviceClickListener listener;

    public DeviceAdapter(DeviceClickListener listener) {
        this.listener = listener;
    }

    private void notifyItemClicked(DeviceItem device) {
        this.listener.onDeviceClicked(device);
    }

    public void bindDevice(final DeviceViewHolder holder, int pos) {
        final DeviceItem device = this.items.get(pos);
        final BleScanResult result = device.getScanResult();
        // Read before rebinding so the holder's own flag can be reapplied further down.
        boolean wasExpanded = holder.isExpanded();
        try {
            // The three decode calls are guarded separately, so one failure changes only its own
            // field.
            DeviceIdentifier identifier = result.decode();
            int resIcon = AppUtils.getDeviceIconRes(identifier);
            holder.signalIcon.setImageResource(resIcon);
        } catch (ScanInformationNotAvailableException exception) {
            holder.signalIcon.setImageResource(DimenIds2.default_device_icon);
        }
        String label = result.getLabel();
        // A null or empty label falls back to the unnamed-device string.
        if (label != null && label.length() > 0) {
            holder.nameText.setText(label);
        } else {
            holder.nameText.setText(StringIds2.unnamed_device);
        }
        holder.addressText.setText(result.getAddress().toDisplayString());
        holder.signalQualityIcon.setQuality(result.getQuality());
        holder.signalQualityText.updateText(result.getSignal());
        try {
            DeviceIdentifier id = result.decode();
            // Uses the decoded identifier and the app's default language to get the text for the
            // distance row.
            String distanceText = App.getInstance().getDeviceConnectionManager().getDisplayNameFor(id, App.getDefaultLanguage());
            holder.distanceRow.setValue(distanceText);
        } catch (ScanInformationNotAvailableException exception) {
            holder.distanceRow.setValue(AppUtils.getResString(StringIds2.not_available));
        }
        try {
            // Combines the decoded identifier with the secondary value; if decoding fails, the row
            // shows the not-available string.
            String versionText = AppUtils.formatDeviceSerialWithSuffix(result.decode(), result.getSecondaryValue());
            holder.firmwareRow.setValue(versionText);
        } catch (ScanInformationNotAvailableException exception) {
            holder.firmwareRow.setValue(AppUtils.getResString(StringIds2.not_available));
        }
        // Stale results cannot be connected; a fresh result enables the button again, because
        // holders are reused across rows.
        if (result.isStale()) {
            holder.connectButton.setEnabled(false);
        } else {
            holder.connectButton.setEnabled(true);
        }
        // Only restore the expansion state while no animation is running (1 = collapsing, 2 = expanding).
        if (holder.expandableLayout.getState() != 2 && holder.expandableLayout.getState() != 1) {
            holder.expandableLayout.setExpanded(wasExpanded, false);
            holder.arrowIcon.setRotation(wasExpanded ? 180.0f : 0.0f);
        }
        // Listeners are replaced on every bind so clicks refer to the device now in this row, not
        // one bound earlier.
        holder.connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyItemClicked(device);
            }
        });
        holder.expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansion, int state) {
                // The arrow follows the animation: expansion 0.5 gives 90 degrees, and 1.0 gives
                // 180.
                holder.arrowIcon.setRotation(180.0f * expansion);
                // In this library 0 is collapsed and 3 is expanded; only these settled states
                // update the holder's flag, and animating states leave it unchanged.
                if (state != 0) {
                    if (state != 3) {
                        return;
                    }
                    holder.setExpanded(true);
                    return;
                }
                holder.setExpanded(false);
            }
        });
        holder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling animates; the update listener above then records the final state.
                holder.expandableLayout.toggle();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent and used for inflation.
        this.context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new DeviceViewHolder(LayoutInflater.from(this.context).inflate(LayoutIds.scan_device_item, parent, false));
    }

    public void updateItems(List newItems) {
        // oldItems is the same object as items, so the diff must be calculated before the clear
        // below; otherwise the callback would see an empty old list.
        List oldItems = this.items;
        DiffUtil.Callback callback = new DeviceDiffCallback(oldItems, newItems);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        this.items.clear();
        this.items.addAll(newItems);
        // Dispatched after the contents change, so the notifications match the new items.
        result.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDevice((DeviceViewHolder) holder, position);
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder implements ExpandableLayout.OnExpansionUpdateListener {
        public RelativeLayout arrowIcon;
        public CallenexButton connectButton;
        public ExpandableLayout expandableLayout;
        public View headerView;
        public View itemView;
        public CallenexDetailRow firmwareRow = null;
        public CallenexDetailRow distanceRow = null;
        /**
         * Lives on the holder, not on DeviceItem, so a recycled holder carries its expansion to
         * whichever device it is bound to next.
         */
        private boolean expanded = false;
        public ImageView signalIcon = null;
        public TextView nameText = null;
        public TextView addressText = null;
        public BleSignalQualityText signalQualityText = null;
        public BleSignalQualityIcon signalQualityIcon = null;

        @Override
        public void onExpansionUpdate(float expansion, int state) {
        }

        public DeviceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.expandableLayout = (ExpandableLayout) itemView.findViewById(ViewIds.expandable_layout);
            // expanded is still false here, so every new row starts collapsed, without animation.
            this.expandableLayout.setExpanded(isExpanded(), false);
            this.arrowIcon = (RelativeLayout) itemView.findViewById(ViewIds.arrow_icon);
            this.signalIcon = (ImageView) itemView.findViewById(ViewIds.device_icon);
            this.nameText = (TextView) itemView.findViewById(ViewIds.device_name);
            this.addressText = (TextView) itemView.findViewById(ViewIds.device_address);
            this.signalQualityText = (BleSignalQualityText) itemView.findViewById(ViewIds.signal_quality_text);
            this.signalQualityIcon = (BleSignalQualityIcon) itemView.findViewById(ViewIds.signal_quality_icon);
            this.headerView = itemView.findViewById(ViewIds.device_header);
            this.distanceRow = (CallenexDetailRow) itemView.findViewById(ViewIds.distance_row);
            this.firmwareRow = (CallenexDetailRow) itemView.findViewById(ViewIds.firmware_row);
            this.connectButton = (CallenexButton) itemView.findViewById(ViewIds.connect_button);
        }

        public boolean isExpanded() {
            return this.expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }
}
