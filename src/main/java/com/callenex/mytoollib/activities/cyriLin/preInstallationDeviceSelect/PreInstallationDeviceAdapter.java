/*
 * Lists pre-installation BLE devices in a RecyclerView. Each row shows the device address, a
 * label, a device icon, the signal quality and a checkbox. Tapping anywhere on the row toggles the
 * checkbox, and each change is reported to the SelectionListener with that row's item. updateItems
 * replaces the whole list and uses a DiffUtil diff to tell the RecyclerView which rows changed.
 */
package com.callenex.mytoollib.activities.cyriLin.preInstallationDeviceSelect;

import app.res.ids.DimenIds2;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.strings.AppUtils;

import app.ble.scan.BleScanResult;

import app.preinstall.devices.PreInstallationDeviceItem;

import devicescan.DeviceDiffCallback;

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
import com.callenex.mytoollib.customui.CallenexCheckbox;
import com.callenex.mytoollib.misc.exceptions.bluetooth.ScanInformationNotAvailableException;

import java.util.ArrayList;
import java.util.List;

public class PreInstallationDeviceAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own copy of the items, replaced only inside updateItems; callers keep their
     * own lists.
     */
    private final List items = new ArrayList<PreInstallationDeviceItem>();
    private SelectionListener selectionListener;

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView signalIcon;
        TextView subtitleText;
        TextView titleText;
        BleSignalQualityText qualityText;
        BleSignalQualityIcon qualityIcon;
        View clickTarget;
        CallenexCheckbox checkbox;

        public DeviceViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(ViewIds.t0);
            signalIcon = (ImageView) view.findViewById(ViewIds.X2);
            subtitleText = (TextView) view.findViewById(ViewIds.D7);
            titleText = (TextView) view.findViewById(ViewIds.C7);
            qualityText = (BleSignalQualityText) view.findViewById(ViewIds.F7);
            qualityIcon = (BleSignalQualityIcon) view.findViewById(ViewIds.E7);
            clickTarget = view.findViewById(ViewIds.B7);
            checkbox = (CallenexCheckbox) view.findViewById(ViewIds.K7);
        }
    }

    public interface SelectionListener {
        void onDeviceSelected(PreInstallationDeviceItem item);
        void onDeviceDeselected(PreInstallationDeviceItem item);
    }

    /**
     * The title always shows the device address, never the label.
     */
    private void bindDeviceName(final DeviceViewHolder holder, final BleScanResult scanResult) {
        holder.titleText.setText(scanResult.getAddress().asString());
    }

    /**
     * A null or empty label falls back to a fixed default subtitle string.
     */
    private void bindSubtitle(final DeviceViewHolder holder, final BleScanResult scanResult) {

        String label = scanResult.getLabel();

        if (label != null && label.length() > 0) {
            holder.subtitleText.setText(label);
        } else {
            String defaultSubtitle = AppUtils.getResString(StringIds2.pd);
            holder.subtitleText.setText(defaultSubtitle);
        }
    }

    /**
     * decode() can throw ScanInformationNotAvailableException; in that case the row gets the
     * DimenIds2.g resource as its icon.
     */
    private void bindSignalIcon(final DeviceViewHolder holder, final BleScanResult scanResult) {
        try {
            int iconRes = AppUtils.getDeviceIconRes(scanResult.decode());
            holder.signalIcon.setImageResource(iconRes);
        } catch (ScanInformationNotAvailableException ex) {
            holder.signalIcon.setImageResource(DimenIds2.g);
        }
    }

    private void bindSignalQuality(final DeviceViewHolder holder, final BleScanResult scanResult) {
        holder.qualityIcon.setQuality(scanResult.getQuality());
        holder.qualityText.updateText(scanResult.getSignal());
    }

    /**
     * The listener captures the item bound here, so each toggle reports that item. A checked value
     * calls onDeviceSelected and an unchecked value calls onDeviceDeselected.
     */
    private void bindCheckbox(final DeviceViewHolder holder, final PreInstallationDeviceItem item) {
        holder.checkbox.setChecked(item.getSelected());
        holder.checkbox.setCheckedChangeListener(new CallenexCheckbox.CheckedListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                if (checked) {
                    selectionListener.onDeviceSelected(item);
                } else {
                    selectionListener.onDeviceDeselected(item);
                }
            }
        });
    }

    /**
     * A row tap only toggles the checkbox, so selection still goes through the checkbox listener
     * set in bindCheckbox.
     */
    private void bindClickListener(final DeviceViewHolder holder) {
        holder.clickTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.checkbox.toggle();
            }
        });
    }

    /**
     * Every bind sets fresh listeners, so a recycled holder reports only its newly bound item.
     */
    public void bindViewHolder(final DeviceViewHolder holder, int position) {
        final PreInstallationDeviceItem deviceItem = (PreInstallationDeviceItem) this.items.get(position);
        final BleScanResult scanResult = deviceItem.getScanResult();
        bindSignalIcon(holder, scanResult);
        bindSubtitle(holder, scanResult);
        bindDeviceName(holder, scanResult);
        bindSignalQuality(holder, scanResult);
        bindClickListener(holder);
        bindCheckbox(holder, deviceItem);
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.M2, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The diff must be computed while items still holds the old contents, because the callback
     * receives this same list. Clearing first would diff from an empty list. The new items are
     * copied, so the caller can reuse and mutate its own list afterwards.
     */
    public void updateItems(List newItems) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DeviceDiffCallback(this.items, newItems));
        this.items.clear();
        this.items.addAll(newItems);
        diffResult.dispatchUpdatesTo(this);
    }

    public PreInstallationDeviceAdapter(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates DeviceViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((PreInstallationDeviceAdapter.DeviceViewHolder) holder, position);
    }
}
