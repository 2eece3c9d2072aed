/*
 * RecyclerView adapter that shows scan results as rows that can be expanded. updateItems diffs the
 * new list against the old one and replaces the contents. bindScanResult fills each row with name,
 * title, signal icon, age, signal quality and, for WTR devices, the device address. Expansion is
 * remembered per item in expandedItems, updated by each row's expansion listener when the row
 * comes to rest, and restored on rebind. Each row's action button passes its item to the
 * ItemClickListener.
 */
package com.callenex.mytoollib.activities.cyriLin.existingWirelessInstallationScan;

import app.util.bits.UInt8;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.PluralIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.strings.AppUtils;

import norbenix.SignalStatusResolver;

import optional.OptionalValue;

import app.talrotix.WirelessScanItem;
import app.talrotix.WirelessScanItemDiffCallback;

import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WtrDevice;

import app.models.signal.NearbyDevice;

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
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Adapter that lists the devices discovered when scanning an existing wireless installation.
 */
public class ExistingWirelessInstallationScanAdapter extends RecyclerView.Adapter {

        /**
         * Replaced in place by updateItems; never reassigned.
         */
        private final List<WirelessScanItem> items = new ArrayList<>();

        /**
         * Items whose rows were last left expanded.
         */
        private final Set<WirelessScanItem> expandedItems = new HashSet<>();

        private ItemClickListener listener;

        private Context context;

        public ExistingWirelessInstallationScanAdapter(ItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * The view type argument is ignored because every row uses the same layout.
         */
        @Override
        public ScanViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            context = parent.getContext();

            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(LayoutIds.ITEM_WIRELESS_SCAN_RESULT, parent, false);

            return new ScanViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because onCreateViewHolder only creates ScanViewHolder instances.
            ScanViewHolder scanHolder = (ScanViewHolder) viewHolder;
            this.bindScanResult(scanHolder, i);
        }

        public void updateItems(List<WirelessScanItem> updatedItems) {
            // The diff is computed while items still holds the old rows. Only after that is the
            // content swapped and then dispatched, so the adapter count already matches the new
            // list when the notifications arrive.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new WirelessScanItemDiffCallback(this.items, updatedItems));

            // Clear out the old items
            this.items.clear();

            // Copy the new items in
            this.items.addAll(updatedItems);

            result.dispatchUpdatesTo(this);
        }

        private void bindSignalIcon(ScanViewHolder holder, BaseDevice baseDevice) {
            int signalIconResource = SignalStatusResolver.getStatusCode(baseDevice);

            holder.signalIcon.setImageResource(signalIconResource);
        }

        /**
         * A missing name shows a placeholder string in the missing-value color. The color is set
         * on every bind because holders are reused.
         */
        private void bindDeviceName(ScanViewHolder holder, BaseDevice baseDevice) {
            OptionalValue<String> deviceNameOptional = baseDevice.getName();

            if (deviceNameOptional.isPresent()) {
                holder.deviceNameText.setText(deviceNameOptional.getValue());
                holder.deviceNameText.setTextColor(AppUtils.getColor(ColorIds.TEXT_DEFAULT));
            } else {
                holder.deviceNameText.setText(AppUtils.getResString(StringIds2.DEVICE_NAME_MISSING));
                holder.deviceNameText.setTextColor(AppUtils.getColor(ColorIds.TEXT_MISSING_VALUE));
            }
        }

        /**
         * Only WtrDevice rows show a value. An address is shown as a decimal int, so a UInt8 of
         * 200 becomes "200", and an absent address shows "???" in the missing-value color. Other
         * devices hide the field.
         */
        private void bindDetailValue(ScanViewHolder holder, BaseDevice baseDevice) {
            if (baseDevice instanceof WtrDevice) {
                holder.valueText.setVisibility(View.VISIBLE);

                WtrDevice device = (WtrDevice) baseDevice;

                OptionalValue<UInt8> deviceAddressOptional = device.getDeviceAddressValue();

                if (deviceAddressOptional.isPresent()) {
                    holder.valueText.setTextColor(AppUtils.getColor(ColorIds.TEXT_DEFAULT));
                    holder.valueText.setText("" + deviceAddressOptional.getValue().intValue());
                } else {
                    holder.valueText.setTextColor(AppUtils.getColor(ColorIds.TEXT_MISSING_VALUE));
                    holder.valueText.setText("???");
                }
            } else {
                holder.valueText.setVisibility(View.GONE);
            }
        }

        public void bindScanResult(ScanViewHolder holder, int pos) {
            WirelessScanItem item = items.get(pos);
            BaseDevice baseDevice = item.getItem();
            // Expansion is stored per item, not on the holder, and is read before anything is
            // rebound.
            boolean isExpanded = expandedItems.contains(item);

            this.bindDeviceName(holder, baseDevice);

            holder.titleText.setText(baseDevice.getTitle().getValue());

            this.bindSignalIcon(holder, baseDevice);

            NearbyDevice nearbyDevice = baseDevice.getNearbyDevice();

            // Age is truncated to whole seconds and then minutes. 60000 ms gives 60 and "seconds
            // ago", while 61000 ms gives 61 seconds and so minutesPassed 1. The count is passed
            // twice: once to choose the plural form and once as the format argument.
            int secondsPassed = (int) (nearbyDevice.getAgeMillis() / 1000);
            int minutesPassed = secondsPassed / 60;

            if (secondsPassed <= 60) {
                holder.detailRow.setValue(AppUtils.getQuantityFormatted(PluralIds.SECONDS_AGO, secondsPassed, secondsPassed));
            } else {
                holder.detailRow.setValue(AppUtils.getQuantityFormatted(PluralIds.MINUTES_AGO, minutesPassed, minutesPassed));
            }

            holder.signalQualityIcon.setQuality(nearbyDevice.getQuality());
            holder.signalQualityText.updateText(nearbyDevice.getSignal());

            // A new listener is set on every bind to capture the current item, so a reused holder
            // reports the right row.
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(item);
                }
            });

            this.bindDetailValue(holder, baseDevice);

            // Detach the listener of the previously bound item so restoring does not record into it.
            holder.expandableLayout.setOnExpansionUpdateListener(null);

            // States 1 and 2 are treated as mid-animation. The switch below shows that 3 is the
            // resting expanded state and 0 the resting collapsed state.
            boolean isSettling = holder.expandableLayout.getState() == 2 || holder.expandableLayout.getState() == 1;

            if (!isSettling) {
                // Restore the stored expansion state only while the layout is not settling
                holder.expandableLayout.setExpanded(isExpanded, false);
                holder.arrowView.setRotation(isExpanded ? 180.0f : 0.0f);
            }

            holder.expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
                @Override
                public void onExpansionUpdate(float expansion, int state) {
                    float multiplier = 180.0f;

                    // The rotation follows the expansion fraction; for example, 0.5 gives 90
                    // degrees.
                    holder.arrowView.setRotation(expansion * multiplier);

                    // Remember the final expansion state
                    switch (state) {
                        // Only the resting states are recorded, so intermediate animation frames
                        // never change expandedItems.
                        case 3:
                            holder.setExpanded(true);
                            expandedItems.add(item);
                            break;
                        case 0:
                            holder.setExpanded(false);
                            expandedItems.remove(item);
                            break;
                    }
                }
            });

            holder.collapseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggle animates, and the listener records the final state once it settles.
                    holder.expandableLayout.toggle();
                }
            });
        }

        /**
         * expanded mirrors the last resting state the listener reported for this holder.
         */
        public static class ScanViewHolder extends RecyclerView.ViewHolder {
            public ExpandableLayout expandableLayout;
            public RelativeLayout arrowView;
            public View collapseButton;
            private boolean expanded = false;

            public TextView deviceNameText;
            public TextView titleText;
            public TextView valueText;
            public ImageView signalIcon;

            public CallenexDetailRow detailRow;
            public CallenexButton actionButton;

            public BleSignalQualityIcon signalQualityIcon;
            public BleSignalQualityText signalQualityText;

            public ScanViewHolder(View view) {
                super(view);
                this.expandableLayout = view.findViewById(ViewIds.EXPANDABLE_LAYOUT);
                // At this point expanded still has its initial false, so every new holder starts
                // collapsed without animation.
                this.expandableLayout.setExpanded(isExpanded(), false);

                this.arrowView = view.findViewById(ViewIds.ARROW1);
                this.collapseButton = view.findViewById(ViewIds.CLICK_TO_COLLAPSE);

                this.signalIcon = view.findViewById(ViewIds.SIGNAL_ICON);

                this.valueText = (TextView) view.findViewById(ViewIds.I_DEVICE_VALUE);

                this.deviceNameText = view.findViewById(ViewIds.I_DEVICE_NAME_TEXT);
                this.titleText = view.findViewById(ViewIds.I_DEVICE_TEXT);

                this.detailRow = view.findViewById(ViewIds.I_DEVICE_DETAIL_ROW);
                this.actionButton = view.findViewById(ViewIds.I_DEVICE_ACTION_BUTTON);

                this.signalQualityIcon = view.findViewById(ViewIds.SIGNAL_QUALITY_ICON);
                this.signalQualityText = view.findViewById(ViewIds.SIGNAL_QUALITY_TEXT);
            }

            public boolean isExpanded() {
                return expanded;
            }

            public void setExpanded(boolean expanded) {
                this.expanded = expanded;
            }
        }

        public interface ItemClickListener {
            void onItemClicked(WirelessScanItem item);
        }
    }
