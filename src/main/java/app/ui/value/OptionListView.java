/*
 * Shows an option-list device value as a column of radio buttons, one per option. Each button's
 * checked state comes from bit flags in the pending data and the raw device value. bind stores the
 * value and sets the title, and it must come first: refresh builds the rows from the option list
 * of the stored value's type, while it reads the flags from the value passed to it. Clicking a row
 * toggles that option's bit in the pending data and reports the data through onValueSelected.
 */
package app.ui.value;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import app.env.AppChecks;
import app.res.ids.ResourceIds;
import app.strings.AppUtils;

public class OptionListView extends BaseValueView
{
    private TextView titleView;
    private LinearLayout optionContainer;
    /**
     * Set by bind; its type supplies the option list, so refresh before bind fails.
     */
    private DeviceValue value;

    public OptionListView(final Context context)
    {
        super(context);
        inflateViews();
    }

    private void populateOptions(final DeviceValue value)
    {
        // delete, re add existing sub-options
        optionContainer.removeAllViews();

        // get UI-sorted list of options for this type
        List<ValueOption> options = getUIOrderSortedOptionList();

        // insert every valid option (every option in dev/test environments) as selection button into the container
        for(final ValueOption option : options)
        {
            // Options not valid in the device's current state are skipped, except in dev or test
            // environments, where they are shown half transparent, italic, prefixed "Hidden: " and
            // disabled.
            boolean validOptionInThisDeviceState = option.isValid(value);
            if(!validOptionInThisDeviceState && !AppChecks.isDevOrTestEnv())
            {
                // dont show the option
                continue;
            }

            // create radio button & add it
            final CallenexRadioButton optionButton = new CallenexRadioButton(optionContainer.getContext());

            String displayName = option.getDisplayName(App.getDefaultLanguage());
            optionButton.setText(displayName);
            optionContainer.addView(optionButton);

            // fixed 48dp row height, vertically centered text
            optionButton.getLayoutParams().height = (int)AppUtils.dpToPx(48.0f);
            // A new view only has layout params after addView, so the 48 dp height is set after
            // the button is added, and requestLayout applies it.
            optionButton.setGravity(Gravity.CENTER_VERTICAL);
            optionButton.requestLayout();

            // read value info
            final int optionReference = option.getValue().getIntegerValue();
            // Both flags are looked up by the option's integer value: the pending data says
            // whether the option is selected, the raw device value whether the device has it set.
            // Only both true gives AVAILABLE_CHECKED, selected alone gives AVAILABLE, and not
            // selected gives DISABLED whatever the device reports.
            ValueRawData pendingData = value.getPendingDataInstance().getCurrentData();
            ValueRawData rawDeviceValue = value.getRawDeviceValue();
            boolean optionActive = pendingData.getBitFlag(optionReference);
            boolean optionAvailable = rawDeviceValue.getBitFlag(optionReference);

            if(optionActive && optionAvailable)
            {
                // option active & option exists on device
                optionButton.setChecked(CallenexSelectionIndicator.IndicatorStatus.AVAILABLE_CHECKED);
            }
            else if(optionActive)
            {
                // option selected, but not available
                optionButton.setChecked(CallenexSelectionIndicator.IndicatorStatus.AVAILABLE);
            }
            else
            {
                optionButton.setChecked(CallenexSelectionIndicator.IndicatorStatus.DISABLED);
            }



            if (!validOptionInThisDeviceState){

                optionButton.makeTextItalic();
                optionButton.setTextAlpha(0.5f);
                String hiddenHint = "Hidden: ";
                optionButton.setText(hiddenHint+option.getDisplayName(App.getDefaultLanguage()));
            }

            optionButton.setEnabled(validOptionInThisDeviceState);

            // add gesture listeners
            optionButton.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View newStateView)
                {
                    // Reads the pending data again at click time instead of reusing the instance
                    // read when the row was built, then toggles this option's bit.
                    ValueRawData pendingData = value.getPendingDataInstance().getCurrentData();
                    pendingData.toggleBitFlag(optionReference);

                    if(getEventListener()!=null)
                    {
                        getEventListener().onValueSelected(pendingData);
                    }
                }
            });
        }
    }

    private List<ValueOption> getUIOrderSortedOptionList()
    {
        // Sorts by display order, lowest first. Collections.sort is stable, so options with equal
        // orders keep their list order. The list from getOptions is sorted in place and returned.
        List<ValueOption> options = OptionListValueType.class.cast(value.getValueType()).getOptions();

        Collections.sort(options, new Comparator<ValueOption>()
        {
            @Override
            public int compare(final ValueOption lhs, final ValueOption rhs)
            {
                if(lhs.getDisplayOrder() > rhs.getDisplayOrder())
                {
                    return 1;
                }
                else if(lhs.getDisplayOrder() < rhs.getDisplayOrder())
                {
                    return -1;
                }

                return 0;
            } //compare
        });

        return options;
    }

    @Override
    public void bind(final DeviceValue pDeviceValue)
    {
        // Only stores the value and sets the title; the rows appear on the next refresh.
        value = pDeviceValue;
        String displayName = value.getDisplayName(App.getDefaultLanguage());
        titleView.setText(displayName);
    }

    @Override
    public void refresh(final DeviceValue deviceValue)
    {
        populateOptions(deviceValue);
    }

    public void inflateViews()
    {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(ResourceIds.LayoutIds.view_value_option_list, this, true);

        this.titleView = (TextView)this.findViewById(ResourceIds.ViewIds.option_list_title);
        this.optionContainer = (LinearLayout)this.findViewById(ResourceIds.ViewIds.option_container);
    }

    /**
     * Errors are not shown by this view.
     */
    @Override
    public void setError(final String message)
    {

    }

    /**
     * The title is set only in bind, from the display name; this override ignores its argument.
     */
    @Override
    public void setTitleText(final String titleText)
    {

    }
}
