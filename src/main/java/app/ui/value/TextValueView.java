/*
 * Free-text value editor with a single-line, length-limited field and a character counter. bind
 * reads the maximum length and wires the editor-action, focus and text listeners. refresh sets the
 * title and puts the pending value's presentation into the field. Every text change, including the
 * ones refresh makes, is reported through onValueChanged and updates the counter. Losing focus
 * commits the text, reports onEditingFinished and moves focus to a separate target view.
 */
package app.ui.value;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import com.callenex.mytoollib.customui.ExtendedEditText;
import com.callenex.mytoollib.customui.parameterEdit.InputLengthIndicator;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;

public class TextValueView extends BaseValueView {
    private TextView titleView;
    private ExtendedEditText editText;
    private InputLengthIndicator lengthIndicator;
    /**
     * Receives focus whenever the edit field loses it.
     */
    private View focusTarget;

    /**
     * Tracks whether the field holds focus; the listeners below keep it up to date.
     */
    private boolean focused = false;

    public TextValueView(Context context) {
        super(context);
        bindViews();
    }

    @Override
    public void bind(DeviceValue value) {
        // Only the first allowed range is read. Its raw maximum, taken as an integer, becomes both
        // the LengthFilter limit and the counter's maximum; for example, a maximum of 16 blocks
        // the 17th character.
        int maxCharLength = ((BasicDeviceValueType) value.getValueType()).getAllowedRanges().get(0).getRawMaximum().getIntegerData();
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCharLength)});
        editText.setSingleLine(true);

        lengthIndicator.setMaxLength(maxCharLength);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Commits here only when the field has no focus; otherwise clearing focus runs
                    // the focus-loss branch, which submits the text and reports that editing has
                    // finished.
                    if (getEventListener() != null && !editText.hasFocus()) {
                        getEventListener().onValueCommitted(editText.getText().toString(), getAdjustmentStrategy());
                    }
                    // Clearing focus comes after the check above, so a field that had focus
                    // commits once, through the focus listener, rather than twice.
                    editText.clearFocus();
                    AppUtils.hideKeyboardFromView(editText);
                    focused = false;
                }
                return false;
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Gaining focus reports onEditingStarted; nothing is committed on this path.
                if (hasFocus) {
                    focused = true;
                    if (getEventListener() != null) {
                        getEventListener().onEditingStarted();
                    }
                }

                // The commit comes before onEditingFinished, so the listener has the final text
                // when it is told that editing is over.
                if (!hasFocus) {
                    focused = false;
                    if (getEventListener() != null) {
                        getEventListener().onValueCommitted(editText.getText().toString(), getAdjustmentStrategy());
                        getEventListener().onEditingFinished();
                    }
                    AppUtils.hideKeyboardFromView(editText);
                    // Focus goes to the target view only after the keyboard has been hidden.
                    focusTarget.requestFocus();
                }
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change reports the live text without committing it; committing happens only
                // on Done or on focus loss.
                if (getEventListener() != null) {
                    String text = s.toString();
                    getEventListener().onValueChanged(text, getAdjustmentStrategy());
                }

                // The counter is updated even when no listener is set.
                lengthIndicator.refreshCount(s.toString());
            }
        };

        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void refresh(DeviceValue value) {
        setTitleText(value.getDisplayName(App.getDefaultLanguage()));
        String valueString = value.getPendingValueStringPresentation(App.getDefaultLanguage(), true);
        // setText fires the watcher, so a refresh also reports the presented string through
        // onValueChanged.
        editText.setText(valueString);
    }

    /**
     * Called from the constructor, after the base constructor has stored context.
     */
    public void bindViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.value_text, this, true);
        titleView = findViewById(ViewIds.text_value_title);
        editText = findViewById(ViewIds.text_value_edit_text);
        lengthIndicator = findViewById(ViewIds.input_length_indicator);
        focusTarget = findViewById(ViewIds.focus_target);
    }

    @Override
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    @Override
    public void setError(String newError) {
        editText.setError(newError);
    }
}
