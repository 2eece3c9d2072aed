/*
 * Shows an option-list value as a column of radio buttons, one per option, sorted by display
 * order. bind stores the value and sets the title; refresh then rebuilds every row. bind must come
 * first because the sort reads the stored value's option list. Each row's indicator compares its
 * option with both the pending data and the physical data. A click reports the option's value and
 * leaves the display unchanged until the next refresh.
 */
package app.ui.value;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.env.AppChecks;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui3.InflatedFrameView;

import com.callenex.mytoollib.customui.CallenexRadioButton;
import com.callenex.mytoollib.customui.CallenexSelectionIndicator;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SingleOptionListView extends BaseValueView {
    private LinearLayout optionsContainer;
    private TextView titleView;

    /**
     * Set by bind and read only when sorting the options; everything else in rebuildOptions uses
     * refresh's argument.
     */
    protected DeviceValue value;

    public SingleOptionListView(Context context) {
        super(context);
        inflateViews();
    }

    /**
     * Passes the data through the value type's filter before comparing, so an option is matched
     * against the filtered raw value rather than the whole raw data.
     */
    private boolean isOptionSelected(ValueRawData optionValue, ValueRawData dataSource, DeviceValue value) {
        ValueRawData rawValue = value.getValueType().getValueTypeFilteredRawValue(dataSource);
        return rawValue.equals(optionValue);
    }

    private void rebuildOptions(DeviceValue value) {
        // Every refresh discards and recreates all rows, which also attaches the click listeners
        // again.
        optionsContainer.removeAllViews();

        for (final ValueOption option : getUIOrderSortedOptionList()) {

            boolean isValid = option.isValid(value);

            // Outside dev or test environments invalid options are left out entirely; inside them
            // they are shown as dimmed, disabled rows.
            if (!isValid && !AppChecks.isDevOrTestEnv()) {
                continue;
            }

            CallenexRadioButton pdRadioButton = new CallenexRadioButton(optionsContainer.getContext());
            pdRadioButton.setText(option.getDisplayName(App.getDefaultLanguage()));
            optionsContainer.addView(pdRadioButton);

            // An InflatedFrameView is added to the container after each radio button.
            InflatedFrameView frameView = new InflatedFrameView(optionsContainer.getContext());
            optionsContainer.addView(frameView);
            // The height is set after addView because a button created in code has layout params
            // only once it has been added to a parent.
            pdRadioButton.getLayoutParams().height = (int) AppUtils.dpToPx(48);
            pdRadioButton.setGravity(Gravity.CENTER_VERTICAL);
            pdRadioButton.requestLayout();

            ValueRawData optionValue = option.getValue();
            ValueRawData pendingInstance = value.getPendingDataInstance().getCurrentData();
            ValueRawData physicalInstance = value.getPhysicalDataInstance().getCurrentData();

            boolean pending = isOptionSelected(optionValue, pendingInstance, value);
            boolean physical = isOptionSelected(optionValue, physicalInstance, value);

            // Pending and physical both match gives AVAILABLE_CHECKED, and only pending matching
            // gives AVAILABLE, which marks a choice the device has not yet received. A row where
            // only physical matches gets DISABLED, the same as a row matching neither.
            if (pending && physical) {
                pdRadioButton.setChecked(CallenexSelectionIndicator.IndicatorStatus.AVAILABLE_CHECKED);
            } else if (pending) {
                pdRadioButton.setChecked(CallenexSelectionIndicator.IndicatorStatus.AVAILABLE);
            } else {
                pdRadioButton.setChecked(CallenexSelectionIndicator.IndicatorStatus.DISABLED);
            }

            //debug
            if (!isValid) {
                // Only dev or test environments reach this branch, since invalid options are
                // skipped earlier everywhere else.
                pdRadioButton.makeTextItalic();
                pdRadioButton.setTextAlpha(.5f);
                pdRadioButton.setText("Hidden: " + option.getDisplayName(App.getDefaultLanguage()));
            }

            pdRadioButton.setEnabled(isValid);

            if (option.hasIcon()) {
                pdRadioButton.setIcon(option.getIcon().getDrawableResource());
            } else {
                pdRadioButton.hideIcon();
            }

            // The listener receives the option's raw value; the checked state changes only after a
            // later refresh.
            pdRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getEventListener() != null) {
                        getEventListener().onValueSelected(option.getValue());
                    }
                }
            });
        }

    }

    private List<ValueOption> getUIOrderSortedOptionList() {
        List<ValueOption> options = ((OptionListValueType) value.getValueType()).getOptions();

        // Sorts the returned list in place by ascending display order. Collections.sort is stable,
        // so options with equal order keep their relative positions.
        Collections.sort(options, new Comparator<ValueOption>() {
            @Override
            public int compare(ValueOption lhs, ValueOption rhs) {
                if (lhs.getDisplayOrder() > rhs.getDisplayOrder()) {
                    return 1;
                } else if (lhs.getDisplayOrder() < rhs.getDisplayOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        return options;
    }

    @Override
    public void bind(DeviceValue value) {
        this.value = value;

        String title = value.getDisplayName(App.getDefaultLanguage());
        titleView.setText(title);
    }

    @Override
    public void refresh(DeviceValue value) {
        rebuildOptions(value);
    }

    /**
     * Called from the constructor, once the base constructor has stored context.
     */
    public void inflateViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.value_option_list, this, true);
        titleView = findViewById(ViewIds.value_title);
        optionsContainer = findViewById(ViewIds.options_container);
    }

    /**
     * The title is set only by bind, from the value's display name, so this call has no effect.
     */
    @Override
    public void setTitleText(String text) {

    }

    @Override
    public void setError(String newError) {
    }
}
