/*
 * Lets the user edit a 100-bit flag field of a DeviceValue in a dialog of numbered toggle icons,
 * eight per row. show copies the value's pending raw data and builds the rows and buttons. Each
 * tap or bulk button changes only that copy and then redraws all slots. Each slot's look combines
 * the copy's bit with the connected device's installed-transmitters bitfield. The edited copy
 * leaves the dialog only when OK is pressed and a listener is set; cancel dismisses and drops it.
 */
package com.callenex.mytoollib.activities.deviceManagement.ioParameterConfigure.parameterEdit;

import logging.Logger;

import app.res.ids.DimenIds2;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.transmitterIcon.BaseTransmitterIcon;
import com.callenex.mytoollib.customui.transmitterIcon.TransmitterIconTypeOne;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import java.util.ArrayList;
import java.util.List;

public class ParameterEditDialog {

    private DeviceValue value;

    /**
     * Receives the original value together with the edited copy, so the caller decides how to
     * store the result.
     */
    public interface OnConfirmListener {
        void apply(DeviceValue value, ValueRawData newRawData);
    }

    /**
     * Working copy taken in show; the value's own pending data is not changed here, only handed
     * back through the listener.
     */
    private ValueRawData rawData;
    /**
     * Icons per row, also used as the row's weight sum because each icon has weight 1.
     */
    private final int columns = 8;
    /**
     * Bits shown and changed by select all and deselect all; with 8 columns this gives 13 rows,
     * the last holding 4 icons.
     */
    private final int bitCount = 100;
    private Dialog dialog;
    /**
     * ChannelSlot objects in bit order, walked by refreshSlots.
     */
    private List slots = new ArrayList();
    private OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public ParameterEditDialog() {

    }

    /**
     * Order matters: value, dialog and rawData are set before buildRows because building refreshes
     * each slot against rawData, and bindButtons looks up views in dialog. The window is sized to
     * 95% of screen width and 90% of height, e.g. 1080x1920 gives 1026x1728.
     */
    public void show(Activity activity, DeviceValue value) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutIds.bitFlagDialog);

        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.9);
        dialog.getWindow().setLayout(width, height);

        this.value = value;
        this.dialog = dialog;
        this.rawData = ValueRawData.createCopy(value.getRawPendingValue());
        buildRows();
        bindButtons();
        refreshSlots();
        dialog.show();
    }


    private class ChannelSlot {
        private int index;
        private BaseTransmitterIcon icon;

        ChannelSlot(int index, BaseTransmitterIcon icon) {
            this.index = index;
            this.icon = icon;
        }

        /**
         * States are applied in order, so the later one wins. A set bit in the copy shows SELECTED
         * even for a transmitter that is not installed. Otherwise a bit clear in the device
         * bitfield shows NOT_INSTALLED, else AVAILABLE. With no associated device pending is null,
         * and every bit counts as installed.
         */
        public void refresh() {
            DeviceValue pending = getPendingValue();
            boolean rawBool = rawData.getBitFlag(index);
            boolean bool = pending == null || pending.getRawPendingValue().getBitFlag(index);
            icon.setState(BaseTransmitterIcon.IconState.AVAILABLE);
            if (!bool) {
                icon.setState(BaseTransmitterIcon.IconState.NOT_INSTALLED);
            }
            if (rawBool) {
                icon.setState(BaseTransmitterIcon.IconState.SELECTED);
            }
        }
    }

    /**
     * Adds one horizontal row holding icons for bits startIndex through endIndex inclusive, each
     * labelled with its one-based number, so bit 0 shows 1.
     */
    private void addRow(LinearLayout container, int startIndex, int endIndex) {
        LinearLayout layout = new LinearLayout(container.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.MarginLayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, 0, 0, (int) AppUtils.dpToPx(2));
        layout.setLayoutParams(param);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        layout.setWeightSum(columns);
        layout.setDividerDrawable(AppUtils.getDrawableRes(DimenIds2.rowDivider));
        container.addView(layout);
        for (int i = startIndex; i <= endIndex; i++) {
            BaseTransmitterIcon icon = new TransmitterIconTypeOne(container.getContext());
            icon.setText("" + (i + 1));
            ChannelSlot slot = new ChannelSlot(i, icon);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            icon.setLayoutParams(p);
            layout.addView(icon);
            slots.add(slot);
            slot.refresh();
            // Final copy so each anonymous listener captures its own icon's bit.
            final int channelIndex = i;
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleBit(channelIndex);
                }
            });
        }
        // For the last row, 96..99, this gives 8 - 4 = 4 placeholders; full rows get 0.
        int pad = columns - (endIndex - startIndex + 1);

        // Invisible placeholders keep the icons of a short last row aligned with the full rows.
        for (int i = 0; i < pad; i++) {
            BaseTransmitterIcon icon = new TransmitterIconTypeOne(container.getContext());
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            icon.setLayoutParams(p);
            layout.addView(icon);
            icon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the installed-transmitters bitfield of the connected device; when no device is
     * associated it logs the exception and returns null.
     */
    private DeviceValue getPendingValue() {
        try {
            return
                    App.getInstance().getDeviceConnectionManager()
                            .getConnectedDescription().getDeviceValueHandler()
                            .getValueStore().getInstalledTransmittersBitfield();
        } catch (NotAssociatedWithDeviceException e) {
            Logger.logException(e);
        }
        return null;
    }

    /**
     * Looks up the four buttons inside the dialog layout, so dialog must already have its content
     * view set.
     */
    private void bindButtons() {
        CallenexButton clearButton = (CallenexButton) dialog.findViewById(ViewIds.cancelButton);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        CallenexButton deselectButton = (CallenexButton) dialog.findViewById(ViewIds.deselectAllButton);
        deselectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all 100 bits of the working copy, then redraws.
                for (int i = 0; i < bitCount; i++) {
                    rawData.setBitFlag(i, false);
                }
                refreshSlots();
            }
        });
        CallenexButton selectAllButton = (CallenexButton) dialog.findViewById(ViewIds.selectAllButton);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets all 100 bits, including those of transmitters shown as not installed.
                for (int i = 0; i < bitCount; i++) {
                    rawData.setBitFlag(i, true);
                }
                refreshSlots();
            }
        });
        CallenexButton okButton = (CallenexButton) dialog.findViewById(ViewIds.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.apply(value, rawData);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears the container first, then adds rows starting at 0, 8, ..., 96, with endIndex capped
     * at 99, so the last row covers 96..99.
     */
    private void buildRows() {
        LinearLayout container = (LinearLayout) dialog.findViewById(ViewIds.bitRowContainer);
        container.removeAllViews();
        for (int startIndex = 0; startIndex < bitCount; startIndex += columns) {
            int endIndex = Math.min(startIndex + columns, bitCount) - 1;
            addRow(container, startIndex, endIndex);
        }
    }

    private void toggleBit(int i) {
        rawData.toggleBitFlag(i);
        refreshSlots();
    }

    private void refreshSlots() {
        for (Object slot : slots) {
            ((ChannelSlot) slot).refresh();
        }
    }

}
