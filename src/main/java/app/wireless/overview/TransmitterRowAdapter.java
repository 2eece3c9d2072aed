/*
 * Shows TransmitterRow objects in a RecyclerView. setItems diffs the new list against the held one
 * and dispatches the changes. onCreateViewHolder inflates a row, and TransmitterViewHolder finds
 * its views once. onBindViewHolder passes each row to bindItem, which fills the name, MAC and id
 * and the signal, battery and current sections, then dims the row by its status.
 */
package app.wireless.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.models.signal.NearbyDevice;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.util.bits.UInt8;
import com.callenex.mytoollib.customui.BatteryLevelIcon;
import com.callenex.mytoollib.customui.BleSignalQualityIcon;
import com.callenex.mytoollib.customui.CurrentConsumptionIcon;
import com.callenex.mytoollib.customui.TransmitterNameTextView;
import java.util.ArrayList;
import java.util.List;
import optional.OptionalValue;

/**
 * RecyclerView adapter for transmitter rows. Updates go through setItems, so changes are
 * dispatched as a diff.
 */
public class TransmitterRowAdapter extends
        RecyclerView.Adapter {

    /**
     * Set from the parent in each onCreateViewHolder call; it is null until the first holder is
     * made.
     */
    private Context context;

    /**
     * A raw list. bindItem casts every element to TransmitterRow, so anything else stored here
     * fails with a ClassCastException when it is bound.
     */
    private List items = new ArrayList();

    /**
     * Each optional value fills its section at full opacity. When a value is missing, the section
     * shows the unknown string at half opacity.
     */
    public void bindItem(
            TransmitterViewHolder holder,
            final int position) {
        TransmitterRow item = (TransmitterRow) items.get(
                position);

        holder.nameView.setText(item.getName().getDisplayName());
        holder.nameView.setDetailedName(
                item.getName().isDetailedName());

        holder.macView.setText(item.getMac().format());
        holder.idLabelView.setText(item.getIdLabel());

        // Reused for each of the three sections in turn.
        boolean isVisible;
        OptionalValue signalLevel = item.getSignalLevel();
        isVisible = signalLevel.isPresent();
        // Alpha is set in both branches because holders are recycled. Without this, a half-faded
        // section from an earlier row would stay faded.
        holder.signalLayout.setAlpha(
                isVisible ? 1f : .5f);
        if (isVisible) {
            // The raw OptionalValue returns an Object. The cast holds because TransmitterRow's
            // setters store only UInt8.
            Object level = signalLevel.get();

            // The signal strength set by the loader is shown as a percentage.
            holder.signalIcon.setPercent(
                    (UInt8) level);
            // For a level of 80, intValue gives 80, which goes into the percent format string.
            String signalText = AppUtils
                    .getFormattedString(
                            StringIds2.signalPercentFormat,
                            ((UInt8) level).intValue());
            holder.signalText.setText(signalText);
        } else {
            // With no reading, the icon shows quality NONE instead of a percent.
            holder.signalIcon.setQuality(
                    NearbyDevice.SignalQuality.NONE);

            String signalText = AppUtils
                    .getResString(
                            StringIds2.valueUnknown);
            holder.signalText.setText(signalText);
        }

        OptionalValue batteryLevel = item.getBatteryLevel();
        isVisible = batteryLevel.isPresent();
        holder.batteryLayout.setAlpha(
                isVisible ? 1f : .5f);
        if (isVisible) {
            Object level = batteryLevel.get();

            holder.batteryIcon.updateLevel(
                    (UInt8) level);
            String batteryText = AppUtils
                    .formatLevelOrNone((UInt8) level);
            holder.batteryText.setText(batteryText);
        } else {
            // An unknown battery level is drawn as level 0.
            holder.batteryIcon.updateLevel(
                    UInt8.clamped(0));

            String batteryText = AppUtils
                    .getResString(
                            StringIds2.valueUnknown);
            holder.batteryText.setText(batteryText);
        }

        // Unlike signal and battery, this section updates only its text.
        OptionalValue currentConsumption = item.getCurrentConsumption();
        isVisible = currentConsumption.isPresent();
        holder.currentLayout.setAlpha(
                isVisible ? 1f : .5f);
        if (isVisible) {
            Object level = currentConsumption.get();

            // The consumption value goes in as a plain int, in the same way as the signal percent.
            String currentText = AppUtils
                    .getFormattedString(
                            StringIds2.currentConsumptionFormat,
                            ((UInt8) level).intValue());
            holder.currentText.setText(currentText);
        } else {
            String currentText = AppUtils
                    .getResString(
                            StringIds2.valueUnknown);
            holder.currentText.setText(currentText);
        }

        {
            // The braces keep status scoped to this step.
            TransmitterRow.TransmitterStatus status = item.getStatus();

            // Offline and conflicting rows are dimmed as a whole, and their status container is
            // hidden.
            if (status == TransmitterRow.TransmitterStatus.INSTALLED_BUT_OFFLINE
                    || status == TransmitterRow.TransmitterStatus.CONFLICTING_ID_AND_BANNED) {
                // A view's alpha combines with its children's alpha. A missing section in a dimmed
                // row is therefore drawn at 0.5 × 0.5 = 0.25.
                holder.rowView.setAlpha(
                        .5f);

                // GONE also removes the container from the layout. The else branch restores it for
                // a recycled holder.
                holder.statusContainer.setVisibility(
                        View.GONE);
            } else {
                holder.rowView.setAlpha(
                        1f);

                holder.statusContainer.setVisibility(
                        View.VISIBLE);
            }
        }
    }

    @Override
    public TransmitterViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int viewType) {
        // create a new view //
        context = viewGroup
                .getContext();
        // attachToRoot is false because the RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater
                .from(
                        context);
        View root;
        // The parent is passed so that the row's layout params are resolved against it.
        root = inflater
                .inflate(
                        LayoutIds.torleFenItem,
                        viewGroup,
                        false);

        return new TransmitterViewHolder(
                root);
    }

    /**
     * The diff must run before items is cleared, because the callback reads this same list object
     * as the old contents. newItems is copied into items, so later changes to the caller's list do
     * not reach the adapter.
     */
    public void setItems(List newItems) {
        // The callback gets the live items list, not a copy, which is why the diff has to run
        // before items is cleared.
        TransmitterDiffCallback callback = new TransmitterDiffCallback(
                items, newItems);
        DiffUtil.DiffResult result;
        result = DiffUtil
                .calculateDiff(
                        callback);

        items.clear();
        items.addAll(newItems);
        // Updates are dispatched only after the swap, so the notifications match what getItemCount
        // and bindItem now read.
        result.dispatchUpdatesTo(
                this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {
        // The cast holds because every holder comes from onCreateViewHolder.
        bindItem(
                (TransmitterViewHolder) holder,
                position);
    }

    /**
     * Holds the views of one transmitter row: name, id, MAC, and the signal, battery and current
     * sections.
     */
    public static class TransmitterViewHolder extends
            RecyclerView.ViewHolder {

        LinearLayout batteryLayout;
        LinearLayout statusContainer;
        LinearLayout currentLayout;
        public View rowView;
        LinearLayout signalLayout;
        public TransmitterNameTextView nameView;
        public TextView macView;
        public TextView idLabelView;
        BleSignalQualityIcon signalIcon;
        BatteryLevelIcon batteryIcon;
        CurrentConsumptionIcon currentIcon;
        TextView signalText;
        TextView batteryText;
        TextView currentText;

        /**
         * The views are looked up once per holder. An id missing from the layout leaves a null
         * field that fails only when bindItem uses it.
         */
        public TransmitterViewHolder(View rowView) {
            super(
                    rowView);

            this.rowView = rowView;
            this.nameView = rowView
                    .findViewById(
                            ViewIds.transmitterName);
            this.idLabelView = rowView
                    .findViewById(
                            ViewIds.transmitterId);
            this.macView = rowView
                    .findViewById(
                            ViewIds.transmitterMac);
            this.statusContainer = rowView
                    .findViewById(
                            ViewIds.statusContainer);
            this.signalLayout = rowView
                    .findViewById(
                            ViewIds.signalLayout);
            this.batteryLayout = rowView
                    .findViewById(
                            ViewIds.batteryLayout);
            this.currentLayout = rowView
                    .findViewById(
                            ViewIds.currentLayout);
            this.signalIcon = rowView
                    .findViewById(
                            ViewIds.signalIcon);
            this.batteryIcon = rowView
                    .findViewById(
                            ViewIds.batteryIcon);
            this.currentIcon = rowView
                    .findViewById(
                            ViewIds.currentIcon);
            this.signalText = rowView
                    .findViewById(
                            ViewIds.signalText);
            this.batteryText = rowView
                    .findViewById(
                            ViewIds.batteryText);
            this.currentText = rowView
                    .findViewById(
                            ViewIds.currentText);
        }
    }
}
