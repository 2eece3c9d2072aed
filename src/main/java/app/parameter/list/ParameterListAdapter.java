/*
 * Builds and binds a RecyclerView list of parameter rows from a ParameterRowStore. updateRows
 * turns the store's items into row wrappers (optional channel info first, then parameter and
 * header rows in store order, then an optional button row), diffs them against the current list
 * and dispatches the changes. getItemViewType maps each wrapper to its RowType value,
 * onCreateViewHolder inflates a matching holder, and bindRowHolder routes binding by that same
 * value. Edits, adjustments and clicks inside parameter rows go to the ParameterActionListener,
 * while expansion and detail state are written back to each ParameterItem so recycled holders can
 * restore them.
 */
package app.parameter.list;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.devicevalues2.ValueRow;
import app.edit.ValueEditListener;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.PressDuration;
import app.ui3.ValueRowView;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.customui.CallenexSelectionIndicator;
import com.callenex.mytoollib.customui.CallenexSmallHeader;
import com.callenex.mytoollib.customui.parameterEdit.ParameterEditControlContainer;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueNotifications.ValueNotification;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ParameterListAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the parent in onCreateViewHolder and used to build notification views; it is null
     * until the first holder is created.
     */
    private Context context;
    /**
     * Row wrappers currently shown; replaced as a whole by updateRows, never edited in place, and
     * read by getItemCount, getItemViewType and the bind methods.
     */
    private List rows = new ArrayList<>();
    /**
     * When non-null, updateRows puts a ChannelInfoRow first; bindChannelInfo reads this field
     * rather than the row's own copy.
     */
    private ValueRow channelInfo;
    /**
     * Refilled by updateRows with the items of whatever store it is given, so it mirrors the rows
     * last shown.
     */
    private final ParameterRowStore rowStore;
    private final ParameterActionListener actionListener;
    private boolean showButtonRow;
    RecyclerView recyclerView;

    /**
     * rowStore is assigned before updateRows because updateRows refills that store; the first call
     * diffs against an empty rows list, so every new row is reported as inserted.
     */
    public ParameterListAdapter(ParameterRowStore rows, ParameterActionListener actionListener) {
        this.rowStore = rows;
        this.actionListener = actionListener;
        this.showButtonRow = true;
        updateRows(rows);
    }

    public ParameterListAdapter(ParameterRowStore rows, ParameterActionListener actionListener, boolean showButtons) {
        this(rows, actionListener);
        this.showButtonRow = showButtons;
    }

    /**
     * toggle() flips between expanded and collapsed, so the expand button both opens and closes a
     * row.
     */
    private void collapseLayout(ExpandableLayout layout) {
        layout.toggle();
    }

    /**
     * Each constant's int value serves as the RecyclerView view type, so the values must stay
     * distinct.
     */
    enum RowType {
        CHANNEL_INFORMATION(1),
        PARAMETER_EDIT(2),
        BUTTON_ROW(3),
        HEADER_ROW(4);

        private final int value;

        private RowType(int value) {
            this.value = value;
        }

        /**
         * Linear search over the constants; an int that matches none, e.g. 5, throws instead of
         * returning null.
         */
        public static RowType fromValue(int value) {
            for (RowType rowType : RowType.values()) {
                if (rowType.getValue() == value) {
                    return rowType;
                }
            }

            throw new RuntimeException("Unknown RecyclerViewRowType: " + value);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Element type of rows; its view type comes straight from the RowType given at construction.
     */
    abstract class RowItem {
        RowType rowType;

        RowItem(RowType rowType) {
            this.rowType = rowType;
        }

        public int getViewType() {
            return rowType.getValue();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRowHolder((BaseViewHolder) holder, position);
    }

    /**
     * Wraps a ParameterItem and takes a raw-data snapshot when created, which happens on every
     * updateRows.
     */
    class ParameterEditRow extends RowItem {
        private ParameterItem item;
        private ValueRawData rawCopy;

        ParameterEditRow(ParameterItem item) {
            super(RowType.PARAMETER_EDIT);

            this.item = item;
            copyRawData();
        }

        /**
         * The snapshot is made through ValueRawData.createCopy from the pending data current at
         * construction time.
         */
        private void copyRawData() {
            this.rawCopy = ValueRawData.createCopy(item.getDeviceValue().getPendingDataInstance().getCurrentData());
        }

        ParameterItem getItem() {
            return item;
        }

        ValueRawData getRawCopy() {
            return rawCopy;
        }

        /**
         * Equality depends only on the wrapped item, so two wrappers of the same item compare
         * equal even if their raw snapshots differ.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (!(o instanceof ParameterEditRow)) {
                return false;
            }

            ParameterEditRow item = (ParameterEditRow) o;

            return this.item.equals(item.getItem());
        }
    }

    private class ButtonRow extends RowItem {

        ButtonRow() {
            super(RowType.BUTTON_ROW);
        }

        /**
         * Any two ButtonRow instances are equal, so the button row built by each updateRows
         * matches the previous one.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            return o instanceof ButtonRow;
        }
    }

    private class HeaderRow extends RowItem {

        private HeaderItem headerItem;

        HeaderRow(HeaderItem headerItem) {
            super(RowType.HEADER_ROW);

            this.headerItem = headerItem;
        }

        private HeaderItem getHeaderItem() {
            return this.headerItem;
        }

        /**
         * Equal when the wrapped header items are equal; a null headerItem makes this throw.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (!(o instanceof HeaderRow)) {
                return false;
            }

            HeaderRow row = (HeaderRow) o;

            return this.headerItem.equals(row.getHeaderItem());
        }
    }

    private class ChannelInfoRow extends RowItem {

        ValueRow channelInfo;

        public ChannelInfoRow(ValueRow channelInfo) {
            super(RowType.CHANNEL_INFORMATION);
            this.channelInfo = channelInfo;
        }

        /**
         * Equal when the wrapped ValueRow objects are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (!(o instanceof ChannelInfoRow)) {
                return false;
            }

            ChannelInfoRow row = (ChannelInfoRow) o;

            return this.channelInfo.equals(row.channelInfo);
        }
    }

    public static class ParameterViewHolder extends BaseViewHolder implements ExpandableLayout.OnExpansionUpdateListener {
        public View itemView;
        public TextView titleText;
        public TextView subtitleText;
        public RelativeLayout toggleContainer;
        public ExpandableLayout expandableLayout;
        public LinearLayout detailContainer;
        public View expandButton;
        public CallenexSelectionIndicator selectionIndicator;

        public ParameterEditControlContainer parameterEditContainer;
        public CallenexDetailRow detailRow;
        public TextView infoText;
        public TextView headerText;
        public LinearLayout notificationContainer;

        /**
         * Looks up each view once and starts collapsed without animation; the detail part is
         * inflated separately by inflateDetail.
         */
        public ParameterViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            titleText = itemView.findViewById(ViewIds.parameterTitle);
            subtitleText = itemView.findViewById(ViewIds.parameterSubtitle);
            toggleContainer = itemView.findViewById(ViewIds.toggleContainer);
            expandableLayout = itemView.findViewById(ViewIds.expandableLayout);
            expandableLayout.setExpanded(false, false);
            detailContainer = itemView.findViewById(ViewIds.detailContainer);
            expandButton = itemView.findViewById(ViewIds.expandButton);
            selectionIndicator = itemView.findViewById(ViewIds.selectionIndicator);
            inflateDetail();
        }

        /**
         * Inflates the detail layout with attachToRoot false and then adds it itself, so
         * detailContainer gains one child per holder; the fields set here point into that child.
         */
        private void inflateDetail() {
            LayoutInflater inflater = (LayoutInflater) App.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(LayoutIds.parameterDetail, detailContainer,
                    false);

            headerText = view.findViewById(ViewIds.infoToggleText);
            detailRow = view.findViewById(ViewIds.registerRangeRow);
            infoText = view.findViewById(ViewIds.infoText);
            notificationContainer = view.findViewById(ViewIds.notificationContainer);
            parameterEditContainer = view.findViewById(ViewIds.parameterEditContainer);
            detailContainer.addView(view);
        }

        @Override
        public void onExpansionUpdate(float progress, int state) {

        }
    }

    private static class HeaderViewHolder extends BaseViewHolder {

        private CallenexSmallHeader headerView;

        /**
         * The header style is fixed once here, so binding only has to set the text.
         */
        private HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(ViewIds.smallHeader);
            headerView.setType(CallenexSmallHeader.HeaderType.CONFIGURE_HEADER);
        }
    }

    private static class ButtonViewHolder extends BaseViewHolder {

        private CallenexButton primaryButton;
        private CallenexButton secondaryButton;
        private CallenexButton tertiaryButton;

        private ButtonViewHolder(View itemView) {
            super(itemView);

            primaryButton = itemView.findViewById(ViewIds.primaryButton);
            secondaryButton = itemView.findViewById(ViewIds.secondaryButton);
            tertiaryButton = itemView.findViewById(ViewIds.tertiaryButton);
        }
    }

    private static class ChannelInfoViewHolder extends BaseViewHolder {

        private TextView channelLabel;
        private TextView channelValue;

        private ChannelInfoViewHolder(View itemView) {
            super(itemView);

            channelLabel = itemView.findViewById(ViewIds.channelNumber);
            channelValue = itemView.findViewById(ViewIds.channelName);
        }
    }

    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Upper-cases the labels and hands each button instance to the listener on every bind; the
     * listener gets the views, not click events.
     */
    private void bindButtonRow(ButtonViewHolder viewHolder, int position) {
        viewHolder.primaryButton.toUpperCaseText();
        viewHolder.secondaryButton.toUpperCaseText();
        viewHolder.tertiaryButton.toUpperCaseText();

        actionListener.onPrimaryButtonClicked(viewHolder.primaryButton);
        actionListener.onSecondaryButtonClicked(viewHolder.secondaryButton);
        actionListener.onTertiaryButtonClicked(viewHolder.tertiaryButton);
    }

    /**
     * Returns without touching the views when no channel info is set.
     */
    private void bindChannelInfo(ChannelInfoViewHolder viewHolder, int position) {
        if (channelInfo == null) {
            return;
        }

        viewHolder.channelLabel.setText(Integer.toString(channelInfo.getSpecifier().getPrimaryChannel()));
        viewHolder.channelValue.setText(channelInfo.getDisplayText(App.getDefaultLanguage()));
    }

    /**
     * The cast holds because bindRowHolder only calls this for positions whose view type is
     * HEADER_ROW.
     */
    private void bindHeaderRow(HeaderViewHolder viewHolder, int position) {
        HeaderRow row = (HeaderRow) rows.get(position);
        HeaderItem item = row.getHeaderItem();
        viewHolder.headerView.setMainText(item.getTitle(App.getDefaultLanguage()));
    }

    /**
     * Rebuilt from scratch because holders are reused; one ValueRowView is added per notification
     * and the container is hidden when the list is empty.
     */
    private void bindNotifications(ParameterViewHolder viewHolder, DeviceValue value) {
        viewHolder.notificationContainer.removeAllViews();
        List<ValueNotification> notifications = value.getNotificationList();

        for (ValueNotification notification : notifications) {
            ValueRowView valueRowView = new ValueRowView(context);
            valueRowView.setValue(notification.getText());
            viewHolder.notificationContainer.addView(valueRowView);
        }

        viewHolder.notificationContainer.setVisibility(notifications.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds every view of a possibly recycled parameter holder, so each property is set on both
     * branches; the callbacks capture this binding's parameterRow, deviceValue and viewHolder.
     */
    private void bindParameterRow(ParameterViewHolder viewHolder, int position) {
        ParameterEditRow parameterRow = (ParameterEditRow) rows.get(position);
        ParameterItem parameterItem = parameterRow.getItem();
        DeviceValue deviceValue = parameterItem.getDeviceValue();
        boolean isExpanded = parameterItem.isExpanded();

        // Reset first because a recycled holder may still be GONE from a hidden value.
        viewHolder.itemView.setVisibility(View.VISIBLE);

        if (!deviceValue.isVisible()) {
            viewHolder.itemView.setVisibility(View.GONE);
        }

        // Disabled rows are drawn at half opacity and, below, lose their expand toggle and its
        // click listener.
        boolean itemEnabled = parameterItem.isEnabled();
        viewHolder.itemView.setEnabled(itemEnabled);
        viewHolder.itemView.setAlpha(itemEnabled ? 1f : 0.5f);

        String title = parameterItem.getTitle(App.getDefaultLanguage());
        viewHolder.titleText.setText(title);
        viewHolder.titleText.setMarqueeRepeatLimit(5);
        String subTitle = parameterItem.getSubtitle(App.getDefaultLanguage());
        viewHolder.subtitleText.setText(subTitle);
        viewHolder.subtitleText.setMarqueeRepeatLimit(5);

        // Default is unchecked; only values already saved to the device get the checked status.
        viewHolder.selectionIndicator.setStatus(CallenexSelectionIndicator.IndicatorStatus.AVAILABLE);
        if (deviceValue.isSavedToDevice()) {
            viewHolder.selectionIndicator.setStatus(CallenexSelectionIndicator.IndicatorStatus.AVAILABLE_CHECKED);
        }

        // Clearing the listener first keeps setExpanded below from firing the previous binding's
        // listener, which would write expansion state into another item.
        viewHolder.expandableLayout.setOnExpansionUpdateListener(null);
        // While an expand or collapse animation runs the stored state is not applied, so the
        // animation is not cut short; otherwise the layout jumps to the stored state and the
        // toggle is turned 180 degrees when expanded.
        if (viewHolder.expandableLayout.getState() != ExpandableLayout.State.EXPANDING && viewHolder.expandableLayout.getState() != ExpandableLayout.State.COLLAPSING) {
            viewHolder.expandableLayout.setExpanded(isExpanded, false);
            viewHolder.toggleContainer.setRotation(isExpanded ? 180 : 0);
        }

        viewHolder.toggleContainer.setTranslationZ(-10000);
        viewHolder.toggleContainer.setVisibility(itemEnabled ? View.VISIBLE : View.GONE);

        if (itemEnabled) {
            viewHolder.expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
                @Override
                public void onExpansionUpdate(float progress, int state) {
                    // Rotation follows animation progress, e.g. progress 0.5 gives 90 degrees,
                    // ending at 180 when fully expanded.
                    viewHolder.toggleContainer.setRotation(180 * progress);

                    // The item's expanded flag changes only at the two end states, so a rebind
                    // mid-animation restores the last settled state; the selected state of title
                    // and subtitle follows it.
                    switch (state) {
                        case ExpandableLayout.State.COLLAPSED:
                            viewHolder.titleText.setSelected(false);
                            viewHolder.subtitleText.setSelected(false);
                            parameterRow.getItem().setExpanded(false);
                            break;

                        case ExpandableLayout.State.EXPANDED:
                            viewHolder.titleText.setSelected(true);
                            viewHolder.subtitleText.setSelected(true);
                            parameterRow.getItem().setExpanded(true);
                    }
                }
            });

            viewHolder.expandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseLayout(viewHolder.expandableLayout);
                }
            });
        }

        // A recycled holder may still carry the click listener from an enabled binding, so it is
        // removed here.
        if (!itemEnabled) {
            viewHolder.expandButton.setOnClickListener(null);
        }

        viewHolder.parameterEditContainer.setDeviceValue(deviceValue);
        // Selection resets on every bind; commits, adjust ticks and raw-value picks below set it
        // again.
        parameterRow.getItem().setSelected(false);

        viewHolder.parameterEditContainer.setEventListener(new ValueEditListener() {
            @Override
            public void onValueFieldClicked() {
                actionListener.onValueTapped(deviceValue);
            }

            @Override
            public void onValueCommitted(String value, ValueAdjustmentStrategy adjustmentStrategy) {
                actionListener.onValueEntered(deviceValue, value, adjustmentStrategy);
                parameterRow.getItem().setSelected(true);
            }

            @Override
            public void onEditingFinished() {
            }

            @Override
            public void onValueChanged(String value, ValueAdjustmentStrategy strategy) {
                // For values with an off setting, a pending raw value equal to the off value is
                // not reported and the subtitle just shows the entered text; in every other case
                // the value is reported and the subtitle is reread from the item.
                if (deviceValue.isValueWithOffSetting()) {
                    if (!deviceValue.getRawPendingValue().equals(deviceValue.getOffValue())) {
                        actionListener.onValueEntered(deviceValue, value, strategy);
                        String subTitle = parameterItem.getSubtitle(App.getDefaultLanguage());
                        viewHolder.subtitleText.setText(subTitle);
                    } else {
                        viewHolder.subtitleText.setText(value);
                    }
                } else {
                    actionListener.onValueEntered(deviceValue, value, strategy);
                    String subTitle = parameterItem.getSubtitle(App.getDefaultLanguage());
                    viewHolder.subtitleText.setText(subTitle);
                }

                // Recomputed from isSavedToDevice after every change, on all branches above.
                viewHolder.selectionIndicator.setStatus(deviceValue.isSavedToDevice() ? CallenexSelectionIndicator.IndicatorStatus.AVAILABLE_CHECKED : CallenexSelectionIndicator.IndicatorStatus.AVAILABLE);
            }

            @Override
            public void onFirstAdjustButtonTick(PressDuration minute, ValueAdjustmentStrategy adjustment) {
                actionListener.onAdjustmentChosen(deviceValue, minute, adjustment);
                parameterRow.getItem().setSelected(true);
            }

            @Override
            public void onValueSelected(ValueRawData rawData) {
                actionListener.onRawDataChanged(deviceValue, rawData);
                parameterRow.getItem().setSelected(true);
            }

            @Override
            public void onActionButtonClicked() {
                actionListener.onValueCleared(deviceValue);
            }

            @Override
            public void onSecondAdjustButtonTick(PressDuration duration, ValueAdjustmentStrategy adjustment) {
                actionListener.onAdjustmentConfirmed(deviceValue, duration, adjustment);
                parameterRow.getItem().setSelected(true);
            }

            @Override
            public void onEditingStarted() {
                // getLayoutPosition gives the holder's position now, not the position it was bound
                // at.
                actionListener.onRowSelected(viewHolder.getLayoutPosition());
            }
        });

        bindNotifications(viewHolder, deviceValue);

        // The stored detail state is restored here; the span's click handler toggles it.
        if (parameterRow.getItem().isDetailVisible()) {
            viewHolder.infoText.setVisibility(View.VISIBLE);
            viewHolder.detailRow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.infoText.setVisibility(View.GONE);
            viewHolder.detailRow.setVisibility(View.GONE);
        }

        // Ignored while the row is animating, so the detail views do not change height
        // mid-animation.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (viewHolder.expandableLayout.getState() == ExpandableLayout.State.COLLAPSING
                        || viewHolder.expandableLayout.getState() == ExpandableLayout.State.EXPANDING) {
                    return;
                }

                if (!parameterRow.getItem().isDetailVisible()) {
                    viewHolder.infoText.setVisibility(View.VISIBLE);
                    viewHolder.detailRow.setVisibility(View.VISIBLE);
                    parameterRow.getItem().setDetailVisible(true);
                } else {
                    viewHolder.infoText.setVisibility(View.GONE);
                    viewHolder.detailRow.setVisibility(View.GONE);
                    parameterRow.getItem().setDetailVisible(false);
                }
            }
        };

        // toString drops spans from earlier bindings, so the whole text gets exactly one fresh
        // span each time; e.g. a text of length 7 is spanned from 0 to 7.
        String text = viewHolder.headerText.getText().toString();
        int len = text.length();
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(text);
        spanTxt.setSpan(clickableSpan, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.headerText.setText(spanTxt);
        // The transparent highlight hides the press highlight; a ClickableSpan only receives
        // clicks when a LinkMovementMethod is set.
        viewHolder.headerText.setHighlightColor(Color.TRANSPARENT);
        viewHolder.headerText.setClickable(true);
        viewHolder.headerText.setMovementMethod(LinkMovementMethod.getInstance());

        // Detail content is refreshed on every bind whether or not it is currently visible.
        viewHolder.infoText.setText(deviceValue.getValueType().getIdentifier().getInfoText(App.getDefaultLanguage()));
        viewHolder.detailRow.setValue(deviceValue.getPendingDataInstance().getRegisterRangeString());
    }

    /**
     * Routes by the position's view type; each cast holds because onCreateViewHolder created the
     * holder for that same type, and fromValue throws before the default branch is reached.
     */
    public void bindRowHolder(BaseViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        switch (RowType.fromValue(viewType)) {
            case PARAMETER_EDIT:
                ParameterViewHolder parameterViewHolder = (ParameterViewHolder) holder;
                bindParameterRow(parameterViewHolder, position);
                break;
            case BUTTON_ROW:
                ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
                bindButtonRow(buttonViewHolder, position);
                break;
            case CHANNEL_INFORMATION:
                ChannelInfoViewHolder channelInfoViewHolder = (ChannelInfoViewHolder) holder;
                bindChannelInfo(channelInfoViewHolder, position);
                break;
            case HEADER_ROW:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                bindHeaderRow(headerViewHolder, position);
                break;
            default:
                throw new RuntimeException("Unknown ViewHolder type!");
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every element of rows is a RowItem built in updateRows, so the cast holds.
        RowItem item = (RowItem) rows.get(position);
        return item.getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for later use by bindNotifications.
        context = parent.getContext();

        switch (RowType.fromValue(viewType)) {
            case BUTTON_ROW:
                return new ButtonViewHolder(LayoutInflater.from(context).inflate(LayoutIds.buttonRow, parent, false));

            case CHANNEL_INFORMATION:
                return new ChannelInfoViewHolder(LayoutInflater.from(context).inflate(LayoutIds.channelInfoRow, parent, false));

            case HEADER_ROW:
                return new HeaderViewHolder(LayoutInflater.from(context).inflate(LayoutIds.headerRow, parent, false));

            // PARAMETER_EDIT falls to the default branch and gets the parameter edit layout.
            default:
                return new ParameterViewHolder(LayoutInflater.from(context).inflate(LayoutIds.parameterEditRow, parent, false));
        }
    }

    /**
     * Rebuilds the row wrappers from the given store, diffs them against the current rows, then
     * swaps the list before dispatching so the notifications see the new count.
     */
    public void updateRows(ParameterRowStore rowStore) {
        List newRows = new ArrayList<>();

        // Channel info, if set, comes first; parameter and header items follow in the store's
        // order, and items of any other type get no row.
        if (this.channelInfo != null) {
            newRows.add(new ChannelInfoRow(this.channelInfo));
        }

        List<SelectableRow> allRows = rowStore.getAllRows();

        for (SelectableRow row : allRows) {
            if (row instanceof ParameterItem) {
                ParameterEditRow parameterRow = new ParameterEditRow((ParameterItem) row);
                newRows.add(parameterRow);
            }

            if (row instanceof HeaderItem) {
                HeaderRow headerRow = new HeaderRow((HeaderItem) row);
                newRows.add(headerRow);
            }
        }

        // The button row, when enabled, is always last.
        if (this.showButtonRow)
            newRows.add(new ButtonRow());

        // The diff must be taken while rows still holds the old list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new RowDiffCallback(this.rows, newRows));
        // The given store may be this adapter's own store, so its rows are copied before clearing.
        List storeRows = new ArrayList<>(rowStore.getAllRows());
        // After these two calls the adapter's store holds the same items as the given store.
        this.rowStore.clear();
        this.rowStore.addAll(storeRows);

        rows = newRows;
        // Must follow the assignment to rows: the dispatched notifications make RecyclerView read
        // getItemCount and bind against the new list.
        result.dispatchUpdatesTo(this);
    }
}
