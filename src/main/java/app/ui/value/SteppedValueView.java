/*
 * Shows an option-list value as a read-only field with decrease and increase buttons that step
 * through the options in display order. Holding a button repeats the step through
 * RepeatTouchListener. Each tick looks at the neighbour of the value's selected option, skips
 * invalid options, and reports the result through onValueSelected. The field takes no typing: a
 * tap reports onValueFieldClicked, and refresh writes the pending value's presentation with its
 * unit suffix. bind must run before any step, because stepping reads the stored value.
 */
package app.ui.value;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import logging.Logger;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.PressCallback;
import app.strings.PressDuration;
import app.strings.RepeatTouchListener;
import app.device.util.DeviceDataUtils;

import com.callenex.mytoollib.customui.ExtendedEditText;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotOptionValueException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SteppedValueView extends BaseValueView {
    private TextView titleView;
    private ExtendedEditText editText;
    private ImageButton decreaseButton;
    private ImageButton increaseButton;

    protected DeviceValue value;
    private boolean valueChanged = false;

    public SteppedValueView(Context context) {
        super(context);
        bindViews();
    }

    private void setupRepeatButtons() {
        // Both buttons pass the same two numbers to RepeatTouchListener; each tick steps exactly
        // one option.
        decreaseButton.setOnTouchListener(new RepeatTouchListener(800, 100, new PressCallback() {
            @Override
            public void onPressTick(View v, PressDuration duration) {
                selectPrevious(duration);
            }
        }));

        increaseButton.setOnTouchListener(new RepeatTouchListener(800, 100, new PressCallback() {
            @Override
            public void onPressTick(View v, PressDuration duration) {
                selectNext(duration);
            }
        }));
    }

    /**
     * Sorts the returned list in place by ascending display order, and does so on every step. The
     * sort is stable, so options with equal order keep their positions.
     */
    private List<ValueOption> getUIOrderSortedOptionList() {
        List<ValueOption> options = ((OptionListValueType) value.getValueType()).getOptions();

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

        // TYPE_NULL and no touch focus keep the soft keyboard from opening; the tap is passed on
        // to the listener instead.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFocusableInTouchMode(false);

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEventListener() != null) {
                    getEventListener().onValueFieldClicked();
                }
            }
        });
    }

    @Override
    public void refresh(DeviceValue value) {
        // Uses the argument rather than the stored value, so the unit suffix and the text always
        // come from the same value.
        String pf = value.getValueType().getUnit().getPostfixString(App.getDefaultLanguage());
        String valueString = value.getPendingValueStringPresentation(App.getDefaultLanguage(), true);
        editText.setSuffix(pf);
        editText.setText(valueString);
    }

    public void bindViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.value_stepped, this, true);
        titleView = findViewById(ViewIds.value_title);
        editText = findViewById(ViewIds.value_edit_text);
        decreaseButton = findViewById(ViewIds.decrease_button);
        increaseButton = findViewById(ViewIds.increase_button);

        // The repeat listeners are attached once, at construction, before any value is bound.
        setupRepeatButtons();
    }

    @Override
    public void setTitleText(String text) {
    }

    @Override
    public void setError(String newError) {
        editText.setError(newError);
    }

    /**
     * Example with options A valid, B invalid and C selected: C is at index 2, so B at 1 is tried
     * first. B is invalid, so selectedValue becomes B, and the next pass tries A at 0, which is
     * valid and is reported. If the selected option is already first and valid, the clamp returns
     * that same option and it is reported again.
     */
    void selectPrevious(PressDuration duration) {
        try {
            List<ValueOption> options = getUIOrderSortedOptionList();
            // Throws NotOptionValueException when the pending value matches no option; the
            // exception is logged below and nothing is reported.
            ValueOption selectedValue = value.getSelectedValueOption();

            // Step back over invalid options until a valid one is found or the first option is reached
            while (true) {
                ValueOption prevOption = options.get(DeviceDataUtils.clamp(options.indexOf(selectedValue) - 1, 0, options.size() - 1));

                if (prevOption.isValid(value)) {
                    if (getEventListener() != null) {
                        getEventListener().onValueSelected(prevOption.getValue());
                    }
                    return;
                }

                // The clamp has pinned the index at the first option and that option is invalid,
                // so the loop ends without reporting anything.
                if (prevOption == selectedValue) {
                    return;
                }
                selectedValue = prevOption;
            }
        } catch (NotOptionValueException e) {
            Logger.logException(e);
        }
    }

    /**
     * Mirrors selectPrevious, stepping toward the end of the list. Example with A selected, B
     * invalid and C valid: B is tried and skipped, then C is reported. At the last option, a valid
     * option is reported again and an invalid one ends the loop silently.
     */
    void selectNext(PressDuration duration) {
        try {
            List<ValueOption> options = getUIOrderSortedOptionList();
            ValueOption selectedValue = value.getSelectedValueOption();

            // Step forward over invalid options until a valid one is found or the last option is reached
            while (true) {
                ValueOption nextOption = options.get(DeviceDataUtils.clamp(options.indexOf(selectedValue) + 1, 0, options.size() - 1));

                if (nextOption.isValid(value)) {
                    if (getEventListener() != null) {
                        getEventListener().onValueSelected(nextOption.getValue());
                    }
                    return;
                }

                // Reached only when the clamp has pinned the index at the last option and that
                // option is invalid.
                if (nextOption == selectedValue) {
                    return;
                }
                selectedValue = nextOption;
            }
        } catch (NotOptionValueException e) {
            Logger.logException(e);
        }
    }
}
