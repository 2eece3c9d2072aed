/*
 * Shows parameter categories in a RecyclerView, each as an expandable dropdown row whose body is
 * rebuilt on every bind. setCategories wraps each CategoryModel in a DropdownItem, which remembers
 * whether its row is expanded. getItemViewType, onCreateViewHolder and onBindViewHolder route each
 * position to bindDropdown. bindDropdown fills the header from the model, then builds the body
 * with bindOptionList for option lists or bindParameterEdit for editable values. Input from either
 * body goes to the ValueChangeListener given to the constructor, and refreshDropdown lets callers
 * redraw one category by its index once its model has changed.
 */
package parameters3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.env.AppChecks;
import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.strings.PressDuration;
import app.ui.serial.ValueChangeListener;
import app.ui3.InflatedFrameView;
import app.edit.ValueEditListener;

import com.callenex.mytoollib.customui.CallenexRadioButton;
import com.callenex.mytoollib.customui.CallenexSelectionIndicator;
import com.callenex.mytoollib.customui.CallenexSelectionIndicator.IndicatorStatus;
import com.callenex.mytoollib.customui.parameterEdit.ParameterEditControlContainer;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CategoryAdapter extends RecyclerView.Adapter
{
    /**
     * Row kinds with the int codes RecyclerView passes around; fromViewType maps any unknown code
     * to SELECTION_DROPDOWN, so a code of 7 still builds a dropdown holder.
     */
    private enum ViewType
    {
        SELECTION_DROPDOWN(1),
        SIMPLE_INFO_ROW(2);

        private final int type;

        ViewType(int viewType)
        {
            type = viewType;
        }

        public static ViewType fromViewType(int viewType)
        {
            switch (viewType)
            {
                case 2:
                    return SIMPLE_INFO_ROW;
                case 1:
                default:
                    return SELECTION_DROPDOWN;
            }
        }

        public int getType()
        {
            return type;
        }
    }

    /**
     * One DropdownItem per category at the same index. It is rebuilt by setCategories, so calling
     * that again collapses every row.
     */
    private List items;
    private List categories;
    /**
     * Captured in onCreateViewHolder and used by bindOptionList to create the spacer views, so it
     * depends on a holder having been created first.
     */
    private Context context;
    private final ValueChangeListener presenter;

    public CategoryAdapter(List categories, ValueChangeListener presenter)
    {
        this.categories = categories;
        this.presenter = presenter;
        this.setCategories(categories);
    }

    private void toggleExpansion(ExpandableLayout expandableLayout)
    {
        expandableLayout.toggle();
    }

    private void bindDropdown(final DropdownViewHolder holder, int position)
    {
        DropdownItem item = (DropdownItem) items.get(position);
        final CategoryModel category = item.getCategory();

        // The holder is kept out of the recycled pool, and its body is still cleared and rebuilt
        // each time, so rebinding it through notifyItemChanged leaves no stale child views.
        holder.setIsRecyclable(false);

        boolean isExpanded = item.isExpanded();
        // Removes the body views of the previous bind before the type-specific binder adds new
        // ones from index 0.
        holder.container.removeAllViews();

        holder.title.setText(category.title);
        // Colours are reset on every bind because bindOptionList greys them out; a category that
        // regains a selected option then shows normal text again.
        holder.title.setTextColor(AppUtils.getColor(ColorIds.text_default));
        holder.summary.setText(category.displayValue);
        holder.summary.setTextColor(AppUtils.getColor(ColorIds.text_default));

        // States 2 and 1: the layout is currently expanding or collapsing
        if (holder.expandableLayout.getState() == 2 ||
                holder.expandableLayout.getState() == 1) {
            // Still animating, leave as is
        }
        else
        {
            // Detach the previous binding's listener so the state change below is not stored in
            // the item this holder showed before.
            holder.expandableLayout.setOnExpansionUpdateListener(null);

            // Restore the stored expansion state without animation
            holder.expandableLayout.setExpanded(isExpanded, false);
            // 180 degrees marks an expanded row and 0 a collapsed one, matching the listener's
            // state-to-angle mapping below.
            holder.arrow.setRotation(isExpanded ? 180F : 0F);
        }

        // The listener turns animation progress into arrow rotation, so progress 0.5 gives 90
        // degrees. Only the final collapsed and expanded states are stored in the item, so the
        // expansion survives a rebind.
        holder.expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener()
        {
            @Override
            public void onExpansionUpdate(float state, int expansionState)
            {
                holder.arrow.setRotation(state * 180F);

                switch (expansionState)
                {
                    case 0: // collapsed
                        item.setExpanded(false);
                        break;
                    case 3: // expanded
                        item.setExpanded(true);
                        break;
                }
            }
        });
        // Applied in both branches, so a row that is still animating also shows the stored end
        // angle until the next update callback.
        holder.arrow.setRotation(item.isExpanded() ? 180F : 0F);
        // The divider acts as the tap target; toggle animates, and the listener above records the
        // resulting state.
        holder.divider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleExpansion(holder.expandableLayout);
            }
        });
        // Set before the type-specific binder runs, because bindOptionList may override it with
        // DISABLED.
        holder.statusIndicator.setStatus(category.status);

        // A category of any other subclass is left with an empty body.
        if (category instanceof OptionListCategory)
        {
            bindOptionList(holder, (OptionListCategory) category);
        }
        else if (category instanceof ParameterEditCategory)
        {
            bindParameterEdit(holder, (ParameterEditCategory) category);
        }
    }

    private void bindParameterEdit(DropdownViewHolder holder, final ParameterEditCategory category)
    {
        LayoutInflater inflater = (LayoutInflater) App.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Not attached on inflation, because it is added explicitly at index 0 at the end of this
        // method.
        View parameterEditView = inflater.inflate(LayoutIds.category_parameter_edit, holder.container, false);
        final DeviceValue deviceValue = category.getDeviceValue();
        ParameterEditControlContainer parameterEditControlContainer = (ParameterEditControlContainer) parameterEditView.findViewById(ViewIds.parameter_edit_container);

        parameterEditControlContainer.setDeviceValue(deviceValue);
        parameterEditControlContainer.setEventListener(new ValueEditListener() {
            @Override
            public void onEditingStarted() {

            }

            @Override
            public void onValueChanged(String stringPresentation, ValueAdjustmentStrategy applicationOrigin) {
                // The unit postfix is left off only for a value with an off setting whose pending
                // raw data equals its off value. An off value shows just the presentation string,
                // while any other value gets the unit appended.
                if (deviceValue.isValueWithOffSetting())
                {
                    ValueRawData offValue = deviceValue.getRawPendingValue();

                    if (offValue.equals(deviceValue.getOffValue()))
                    {
                        holder.summary.setText(stringPresentation);
                    }
                    else
                        {
                        holder.summary.setText(stringPresentation + deviceValue.getValueType().getUnit().getPostfixString(App.getDefaultLanguage()));
                    }
                }
                else {
                    holder.summary.setText(stringPresentation + deviceValue.getValueType().getUnit().getPostfixString(App.getDefaultLanguage()));
                }

                // The status is reset to AVAILABLE first and upgraded to AVAILABLE_CHECKED only
                // when the value is already saved to the device.
                holder.statusIndicator.setStatus(IndicatorStatus.AVAILABLE);

                if (deviceValue.isSavedToDevice())
                {
                    holder.statusIndicator.setStatus(IndicatorStatus.AVAILABLE_CHECKED);
                }
            }

            @Override
            public void onValueCommitted(String userProvidedInput, ValueAdjustmentStrategy applicationOrigin) {
                // The pending value is updated from the typed text before the presenter is
                // notified, so the presenter receives the raw pending value read after the update.
                deviceValue.updatePendingValueWithStringData(applicationOrigin, userProvidedInput);
                presenter.onRawDataSet(deviceValue, deviceValue.getRawPendingValue());
            }

            @Override
            public void onFirstAdjustButtonTick(PressDuration pressDuration, ValueAdjustmentStrategy applicationOrigin) {
                // The first adjust button is forwarded as a preview and the second as an applied
                // adjustment, each with its press duration and strategy.
                presenter.onAdjustmentPreview(deviceValue, pressDuration, applicationOrigin);
            }

            @Override
            public void onEditingFinished() {

            }

            @Override
            public void onValueSelected(ValueRawData rawData)
            {
                presenter.onRawDataSet(deviceValue, rawData);
            }

            @Override
            public void onValueFieldClicked() {

            }

            @Override
            public void onSecondAdjustButtonTick(PressDuration pressDuration, ValueAdjustmentStrategy applicationOrigin) {
                presenter.onAdjustmentApplied(deviceValue, pressDuration, applicationOrigin);
            }

            @Override
            public void onActionButtonClicked() {

            }
        });
        // INVISIBLE rather than GONE, so the hidden header still takes its space in the layout.
        parameterEditView.findViewById(ViewIds.parameter_edit_header).setVisibility(View.INVISIBLE);

        holder.container.addView(parameterEditView, 0);
    }

    private void bindOptionList(DropdownViewHolder holder, final OptionListCategory category)
    {
        // When no option is flagged selected, the indicator and header text are greyed out,
        // overriding the status set in bindDropdown.
        if (!category.hasSelectedOption())
        {
            holder.statusIndicator.setStatus(IndicatorStatus.DISABLED);
            holder.title.setTextColor(AppUtils.getColor(ColorIds.text_disabled));
            holder.summary.setTextColor(AppUtils.getColor(ColorIds.text_disabled));
        }

        LayoutInflater inflater = (LayoutInflater) App.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        List<OptionItem> optionItemList = category.options;
        int viewIndex = 0;

        for (final OptionItem option : optionItemList)
        {
            // The item's selected flag decides visibility. Outside dev or test environments
            // unselected options are skipped; inside them they are shown disabled, italic, at half
            // opacity and with a "Hidden: " prefix.
            boolean visible = option.isSelected();

            if (!visible && !AppChecks.isDevOrTestEnv())
            {
                continue;
            }

            View optionView = inflater.inflate(LayoutIds.category_option_row, holder.container, false);
            CallenexRadioButton checkBox = (CallenexRadioButton) optionView.findViewById(ViewIds.option_radio_button);

            checkBox.setText(option.title);

            // The check mark follows the selection state; NOT_SELECTED leaves the radio button as
            // it was inflated.
            if (option.getSelectionState() == OptionItem.SelectionState.SELECTED_AND_MATCHES_DEVICE)
            {
                checkBox.setChecked(IndicatorStatus.AVAILABLE_CHECKED);
            }

            if (option.getSelectionState() == OptionItem.SelectionState.SELECTED_PENDING)
            {
                checkBox.setChecked(IndicatorStatus.AVAILABLE_BLUE);
            }

            if (!visible)
            {
                checkBox.makeTextItalic();
                checkBox.setTextAlpha(0.5F);
                checkBox.setText("Hidden: " + option.getOption().getDisplayName(App.getDefaultLanguage()));
            }

            checkBox.setEnabled(visible);

            // A tap sends the option's raw value to the presenter as the new data for the
            // category's device value.
            checkBox.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    DeviceValue deviceValue = category.getDeviceValue();
                    ValueOption valueOption = option.getOption();

                    presenter.onRawDataSet(deviceValue, valueOption.getValue());
                }
            });

            // Each option row is followed by a spacer view, so with three shown options the
            // container holds six children at indices 0 to 5.
            holder.container.addView(optionView, viewIndex);
            viewIndex++;

            InflatedFrameView dummyView = new InflatedFrameView(context);

            holder.container.addView(dummyView, viewIndex);
            viewIndex++;
        }
    }

    private void bindSimpleInfo(SimpleInfoViewHolder holder, int position) {
        SimpleInfoItem item = (SimpleInfoItem) items.get(position);
        TextView infoText = holder.infoText;

        // No simple info item is ever created, so there is nothing that can be bound
        throw new NullPointerException();
    }

    /**
     * Offsets the category index by the position of the first DropdownItem. Because setCategories
     * creates only DropdownItems, the offset is 0, so index 3 becomes notifyItemChanged(3). An
     * empty list also keeps the offset at 0.
     */
    public void refreshDropdown(int index)
    {
        int dropdownItemsStartIndex = 0;

        for (int i = 0; i < items.size(); ++i)
        {
            if (items.get(i) instanceof DropdownItem)
            {
                dropdownItemsStartIndex = i;
                break;
            }
        }

        notifyItemChanged(dropdownItemsStartIndex + index);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every entry is a ListItem, and its view type code comes from its ViewType enum.
        ListItem item = (ListItem) items.get(position);
        return item.getViewType();
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        ViewType viewType = ViewType.fromViewType(getItemViewType(position));

        switch (viewType)
        {
            case SIMPLE_INFO_ROW:
                bindSimpleInfo((SimpleInfoViewHolder) holder, position);
                break;
            case SELECTION_DROPDOWN:
                bindDropdown((DropdownViewHolder) holder, position);
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context for the spacer views created later in bindOptionList.
        context = parent.getContext();
        ViewType type = ViewType.fromViewType(viewType);
        switch (type)
        {
            case SIMPLE_INFO_ROW:
                return new SimpleInfoViewHolder(LayoutInflater.from(context).inflate(LayoutIds.category_info_row, parent, false));
            case SELECTION_DROPDOWN:
            default:
                return new DropdownViewHolder(LayoutInflater.from(context).inflate(LayoutIds.category_dropdown_row, parent, false));
        }
    }

    public void setCategories(List categories)
    {
        this.categories = categories;
        // A new list of new items, each starting collapsed; notifyDataSetChanged then rebinds
        // every row.
        items = new ArrayList<>();

        for (int i = 0; i < categories.size(); ++i)
        {
            DropdownItem item = new DropdownItem((CategoryModel) categories.get(i));
            items.add(item);
        }

        notifyDataSetChanged();
    }

    private static class SimpleInfoViewHolder extends BaseViewHolder {
        public TextView infoText;

        public SimpleInfoViewHolder(View itemView)
        {
            super(itemView);
            infoText = (TextView) itemView.findViewById(ViewIds.info_text);
        }
    }

    private static class DropdownViewHolder extends BaseViewHolder {
        public TextView title;
        public TextView summary;
        public View divider;
        public RelativeLayout arrow;
        public ExpandableLayout expandableLayout;
        public LinearLayout container;
        public CallenexSelectionIndicator statusIndicator;

        /**
         * Child views are looked up once per holder, and binding reuses these references.
         */
        public DropdownViewHolder(View view)
        {
            super(view);
            title = (TextView)view.findViewById(ViewIds.category_title);
            summary = (TextView)view.findViewById(ViewIds.category_summary);
            arrow = (RelativeLayout)view.findViewById(ViewIds.category_arrow);
            expandableLayout = (ExpandableLayout)view.findViewById(ViewIds.category_expandable);
            container = (LinearLayout)view.findViewById(ViewIds.category_content);
            divider = view.findViewById(ViewIds.category_divider);
            statusIndicator = (CallenexSelectionIndicator)view.findViewById(ViewIds.category_indicator);
        }
    }

    /**
     * Common supertype so onCreateViewHolder can return either holder kind and bindViewHolder can
     * dispatch on view type.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    private abstract class ListItem
    {
        ViewType viewType;

        ListItem(ViewType viewType)
        {
            this.viewType = viewType;
        }

        public int getViewType()
        {
            return viewType.getType();
        }
    }

    private abstract class SimpleInfoItem extends ListItem
    {
        protected SimpleInfoItem() {
            super(null);
        }
    }

    private class DropdownItem extends ListItem
    {
        CategoryModel category;
        /**
         * Starts false and changes only through the expansion listener, on the final collapsed or
         * expanded state.
         */
        boolean expanded;

        DropdownItem(CategoryModel category)
        {
            super(ViewType.SELECTION_DROPDOWN);
            this.category = category;
            this.expanded = false;
        }

        public CategoryModel getCategory() {
            return category;
        }

        public boolean isExpanded()
        {
            return expanded;
        }

        public void setExpanded(boolean expanded)
        {
            this.expanded = expanded;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because every holder comes from onCreateViewHolder, which only builds
        // BaseViewHolder subclasses.
        bindViewHolder((BaseViewHolder) holder, position);
    }
}
