package app.wireless.overview;

/**
 * RecyclerView adapter for transmitter rows. Updates go through setItems, so changes are
 * dispatched as a diff.
 */
public class TransmitterRowAdapter extends
        androidx.recyclerview.widget.RecyclerView.Adapter {

    private android.content.Context context;

    private java.util.List items = new java.util.ArrayList();

    /**
     * Each optional value fills its section at full opacity. When a value is missing, the section
     * shows the unknown string at half opacity.
     */
    public void bindItem(
            app.wireless.overview.TransmitterRowAdapter.TransmitterViewHolder capsule,
            final int position) {
        app.wireless.overview.TransmitterRow item;
        item = (app.wireless.overview.TransmitterRow) items.get(
                position);

        capsule.nameView.setText(item.getName().getDisplayName());
        capsule.nameView.setDetailedName(
                item.getName().isDetailedName());

        capsule.macView.setText(item.getMac().format());
        capsule.idLabelView.setText(item.getIdLabel());

        boolean isVisible;
        optional.OptionalValue installedIds = item.getInstalledIds();
        isVisible = installedIds.isPresent();
        capsule.installedLayout.setAlpha(
                isVisible ? 1f : .5f);
        if (isVisible) {
            Object level = installedIds.get();

            // installedIds holds the signal strength value set by the loader, shown as a
            // percentage.
            capsule.signalIcon.setPercent(
                    (app.util.bits.UInt8) level);
            String str0;
            str0 = app.strings.AppUtils
                    .getFormattedString(
                            app.res.ids.StringIds2.signalPercentFormat,
                            ((app.util.bits.UInt8) level).intValue());
            capsule.installedText.setText(str0);
        } else {
            capsule.signalIcon.setQuality(
                    app.models.signal.NearbyDevice.SignalQuality.NONE);

            String str0;
            str0 = app.strings.AppUtils
                    .getResString(
                            app.res.ids.StringIds2.valueUnknown);
            capsule.installedText.setText(str0);
        }

        optional.OptionalValue onlineIds = item.getOnlineIds();
        isVisible = onlineIds.isPresent();
        capsule.onlineLayout.setAlpha(
                isVisible ? 1f : .5f);
        if (isVisible) {
            Object level = onlineIds.get();

            // onlineIds holds the battery level.
            capsule.batteryIcon.updateLevel(
                    (app.util.bits.UInt8) level);
            String str1;
            str1 = app.strings.AppUtils
                    .formatLevelOrNone((app.util.bits.UInt8) level);
            capsule.onlineText.setText(str1);
        } else {
            // An unknown battery level is drawn as level 0.
            capsule.batteryIcon.updateLevel(
                    app.util.bits.UInt8.clamped(0));

            String str1;
            str1 = app.strings.AppUtils
                    .getResString(
                            app.res.ids.StringIds2.valueUnknown);
            capsule.onlineText.setText(str1);
        }

        optional.OptionalValue conflictIds = item.getConflictIds();
        isVisible = conflictIds.isPresent();
        capsule.conflictLayout.setAlpha(
                isVisible ? 1f : .5f);
        if (isVisible) {
            java.lang.Object numIds = conflictIds.get();

            String str2;
            // conflictIds holds the current consumption value.
            str2 = app.strings.AppUtils
                    .getFormattedString(
                            app.res.ids.StringIds2.currentConsumptionFormat,
                            ((app.util.bits.UInt8) numIds).intValue());
            capsule.conflictText.setText(str2);
        } else {
            String str2;
            str2 = app.strings.AppUtils
                    .getResString(
                            app.res.ids.StringIds2.valueUnknown);
            capsule.conflictText.setText(str2);
        }

        {
            app.wireless.overview.TransmitterRow.TransmitterStatus status;
            status = item.getStatus();

            // Offline and conflicting rows are dimmed as a whole, and their status container is
            // hidden.
            if (status == app.wireless.overview.TransmitterRow.TransmitterStatus.INSTALLED_BUT_OFFLINE
                    || status == app.wireless.overview.TransmitterRow.TransmitterStatus.CONFLICTING_ID_AND_BANNED) {
                capsule.rowView.setAlpha(
                        .5f);

                capsule.statusContainer.setVisibility(
                        android.view.View.GONE);
            } else {
                capsule.rowView.setAlpha(
                        1f);

                capsule.statusContainer.setVisibility(
                        android.view.View.VISIBLE);
            }
        }
    }

    @Override
    public app.wireless.overview.TransmitterRowAdapter.TransmitterViewHolder onCreateViewHolder(
            android.view.ViewGroup viewGroup,
            int viewType) {
        // create a new view //
        context = viewGroup
                .getContext();
        // attachToRoot is false because the RecyclerView attaches the row itself.
        android.view.LayoutInflater gen = android.view.LayoutInflater
                .from(
                        context);
        android.view.View root;
        root = gen
                .inflate(
                        app.res.ids.LayoutIds.torleFenItem,
                        viewGroup,
                        false);

        return new app.wireless.overview.TransmitterRowAdapter.TransmitterViewHolder(
                root);
    }

    /**
     * The diff must run before items is cleared, because the callback reads this same list object
     * as the old contents. newItems is copied into items, so later changes to the caller's list do
     * not reach the adapter.
     */
    public void setItems(java.util.List newItems) {
        app.wireless.overview.TransmitterDiffCallback callback;
        callback = new app.wireless.overview.TransmitterDiffCallback(
                items, newItems);
        androidx.recyclerview.widget.DiffUtil.DiffResult result;
        result = androidx.recyclerview.widget.DiffUtil
                .calculateDiff(
                        callback);

        items.clear();
        items.addAll(newItems);
        result.dispatchUpdatesTo(
                this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(
            androidx.recyclerview.widget.RecyclerView.ViewHolder capsule,
            int position) {
        bindItem(
                (app.wireless.overview.TransmitterRowAdapter.TransmitterViewHolder) capsule,
                position);
    }

    /**
     * The fields named installed, online and conflict hold the signal, battery and current views
     * respectively.
     */
    public static class TransmitterViewHolder extends
            androidx.recyclerview.widget.RecyclerView.ViewHolder {

        android.widget.LinearLayout onlineLayout;
        android.widget.LinearLayout statusContainer;
        android.widget.LinearLayout conflictLayout;
        public android.view.View rowView;
        android.widget.LinearLayout installedLayout;
        public com.callenex.mytoollib.customui.TransmitterNameTextView nameView;
        public android.widget.TextView macView;
        public android.widget.TextView idLabelView;
        com.callenex.mytoollib.customui.BleSignalQualityIcon signalIcon;
        com.callenex.mytoollib.customui.BatteryLevelIcon batteryIcon;
        com.callenex.mytoollib.customui.CurrentConsumptionIcon currentIcon;
        android.widget.TextView installedText;
        android.widget.TextView onlineText;
        android.widget.TextView conflictText;

        public TransmitterViewHolder(android.view.View rowView) {
            super(
                    rowView);

            TransmitterViewHolder.this.rowView = rowView;
            TransmitterViewHolder.this.nameView = (com.callenex.mytoollib.customui.TransmitterNameTextView) rowView
                    .findViewById(
                            app.res.ids.ViewIds.transmitterName);
            TransmitterViewHolder.this.idLabelView = (android.widget.TextView) rowView
                    .findViewById(
                            app.res.ids.ViewIds.transmitterId);
            TransmitterViewHolder.this.macView = (android.widget.TextView) rowView
                    .findViewById(
                            app.res.ids.ViewIds.transmitterMac);
            TransmitterViewHolder.this.statusContainer = (android.widget.LinearLayout) rowView
                    .findViewById(
                            app.res.ids.ViewIds.statusContainer);
            TransmitterViewHolder.this.installedLayout = (android.widget.LinearLayout) rowView
                    .findViewById(
                            app.res.ids.ViewIds.signalLayout);
            TransmitterViewHolder.this.onlineLayout = (android.widget.LinearLayout) rowView
                    .findViewById(
                            app.res.ids.ViewIds.batteryLayout);
            TransmitterViewHolder.this.conflictLayout = (android.widget.LinearLayout) rowView
                    .findViewById(
                            app.res.ids.ViewIds.currentLayout);
            TransmitterViewHolder.this.signalIcon = (com.callenex.mytoollib.customui.BleSignalQualityIcon) rowView
                    .findViewById(
                            app.res.ids.ViewIds.signalIcon);
            TransmitterViewHolder.this.batteryIcon = (com.callenex.mytoollib.customui.BatteryLevelIcon) rowView
                    .findViewById(
                            app.res.ids.ViewIds.batteryIcon);
            TransmitterViewHolder.this.currentIcon = (com.callenex.mytoollib.customui.CurrentConsumptionIcon) rowView
                    .findViewById(
                            app.res.ids.ViewIds.currentIcon);
            TransmitterViewHolder.this.installedText = (android.widget.TextView) rowView
                    .findViewById(
                            app.res.ids.ViewIds.signalText);
            TransmitterViewHolder.this.onlineText = (android.widget.TextView) rowView
                    .findViewById(
                            app.res.ids.ViewIds.batteryText);
            TransmitterViewHolder.this.conflictText = (android.widget.TextView) rowView
                    .findViewById(
                            app.res.ids.ViewIds.currentText);
        }
    }
}
