/*
 * Shows a transmitter-selection value as a grid of 100 numbered icons in ten rows of ten. bind
 * stores the value, sets the title and builds the grid. refresh updates each icon from two bit
 * fields: the bound value's pending bits mark selected slots, and the connected device's
 * installed-transmitters value marks installed ones. The action button only forwards its clicks to
 * onActionButtonClicked, and the icons themselves have no click handling here.
 */
package app.ui.value;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import logging.Logger;
import app.res.ids.DimenIds2;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.transmitterIcon.BaseTransmitterIcon;
import com.callenex.mytoollib.customui.transmitterIcon.TransmitterIconTypeTwo;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import java.util.ArrayList;
import java.util.List;

public class TransmitterGridView extends BaseValueView {
    private TextView titleView;
    private LinearLayout container;
    private CallenexButton button;
    /**
     * Raw list of TransmitterSlot objects, in slot order, which is why refreshSlots casts each
     * entry.
     */
    private List slots = new ArrayList();

    private final int slotsPerRow = 10;
    private final int slotCount = 100;
    private DeviceValue value;

    /**
     * Pairs a bit index with the icon that shows that bit.
     */
    private class TransmitterSlot {
        private BaseTransmitterIcon icon;
        private int index;

        TransmitterSlot(int index, BaseTransmitterIcon icon) {
            this.index = index;
            this.icon = icon;
        }

        public void updateIcon() {
            DeviceValue knownTransmsValue = getInstalledTransmittersBitField();
            // With no device associated there is no installed value, and the icon keeps its state.
            if (knownTransmsValue == null) {
                return;
            }

            ValueRawData installedTransmitters = knownTransmsValue.getRawPendingValue();
            ValueRawData selectedTransmittersId = value.getRawPendingValue();

            // The bit index equals the slot index, while the icon's label is index plus one, so
            // the icon labelled 1 reads bit 0.
            boolean selected = selectedTransmittersId.getBitFlag(index);
            boolean installed = installedTransmitters.getBitFlag(index);

            // States are applied in the order AVAILABLE, NOT_INSTALLED, SELECTED, and the last one
            // that applies wins. For example, a slot that is selected but not installed ends up
            // SELECTED.
            icon.setState(BaseTransmitterIcon.IconState.AVAILABLE);

            if (!installed) {
                icon.setState(BaseTransmitterIcon.IconState.NOT_INSTALLED);
            }

            if (selected) {
                icon.setState(BaseTransmitterIcon.IconState.SELECTED);
            }
        }
    }

    public TransmitterGridView(Context context) {
        super(context);
        inflateViews();
    }

    /**
     * Adds one horizontal row with dividers between its icons, then creates an icon and a slot for
     * each index from start to end.
     */
    private void addSlotRow(int start, int end) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0, 0, 0, (int) AppUtils.dpToPx(2));
        row.setLayoutParams(rowParams);
        row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        row.setDividerDrawable(AppUtils.getDrawableRes(DimenIds2.transmitter_row_divider));
        container.addView(row);

        // Both bounds are inclusive, so addSlotRow(10, 19) creates ten icons labelled 11 to 20.
        for (int i = start; i <= end; i++) {
            TransmitterIconTypeTwo icon = new TransmitterIconTypeTwo(context);
            icon.setText((i + 1) + "");
            TransmitterSlot slot = new TransmitterSlot(i, icon);
            icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            row.addView(icon);
            slots.add(slot);
        }
    }

    private void buildSlots() {
        container.removeAllViews();
        // Rows start at 0, 10, and so on up to 90, and Math.min caps the last end at 99, which
        // gives 100 slots in all.
        for (int i = 0; i < 100; i += 10) {
            addSlotRow(i, Math.min(i + 10, 100) - 1);
        }
    }

    /**
     * Walks from the app instance to the connected device's value store. When no device is
     * associated, the exception is logged and null is returned.
     */
    private DeviceValue getInstalledTransmittersBitField() {
        DeviceValue knownTransmittersValue = null;
        try {
            knownTransmittersValue = App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore().getInstalledTransmittersBitfield();
        } catch (final NotAssociatedWithDeviceException e) {
            Logger.logException(e);
        }
        return knownTransmittersValue;
    }

    /**
     * Each slot reads the value stored by bind, not this argument.
     */
    private void refreshSlots(DeviceValue value) {
        for (Object slot : slots) {
            ((TransmitterSlot) slot).updateIcon();
        }
    }

    @Override
    public void bind(DeviceValue value) {
        this.value = value;
        String title = value.getDisplayName(App.getDefaultLanguage());
        titleView.setText(title);

        // The grid is built only here, so bind must run before refresh has any icons to update.
        buildSlots();
    }

    @Override
    public void refresh(DeviceValue newValue) {
        refreshSlots(newValue);
    }

    /**
     * Called from the constructor. It inflates the layout, looks up the title, container and
     * action button, and wires the button's click to the listener.
     */
    public void inflateViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.value_transmitter_grid, this, true);
        titleView = findViewById(ViewIds.value_title);
        container = findViewById(ViewIds.transmitter_container);
        button = findViewById(ViewIds.action_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEventListener() != null) {
                    getEventListener().onActionButtonClicked();
                }
            }
        });
    }

    @Override
    public void setTitleText(String text) {
    }

    @Override
    public void setError(String newError) {
    }
}
