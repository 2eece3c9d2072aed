/*
 * Numeric value editor that adds an Off and a Default radio button to the decimal editor's text
 * field and step buttons. bind wires the field's click, editor-action, focus and text listeners
 * and the two radios. refresh runs the parent refresh and then works out the off state again. When
 * the pending raw value equals the type's off value, Off is checked and the field and buttons are
 * dimmed and disabled; otherwise Default is checked and they are live. A radio click only reports
 * the off value or the specific default value, and the display changes on the next refresh.
 */
package app.ui.value;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import com.callenex.mytoollib.customui.CallenexRadioButton;
import com.callenex.mytoollib.customui.CallenexSelectionIndicator;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;

public class OffDefaultValueView extends DecimalValueView {
    private CallenexRadioButton offRadio;
    private CallenexRadioButton defaultRadio;
    /**
     * Holds the last state passed to setEnabledState.
     */
    private boolean enabled = true;

    public OffDefaultValueView(Context context) {
        super(context, LayoutIds.value_off_default);
        setupButtons();
    }

    private void setupButtons() {
        offRadio = findViewById(ViewIds.off_radio_button);
        defaultRadio = findViewById(ViewIds.default_radio_button);
    }

    /**
     * Decides the mode from the pending value rather than the physical one, so an Off choice the
     * device has not yet received already greys out the number controls.
     */
    private void refreshOffState(DeviceValue value) {
        if (value.getValueType().equalsToOffValue(value.getRawPendingValue())) {
            // The suffix is blanked only in the off case; when the value is not off, the suffix is
            // left as it was.
            editText.setSuffix("");
            setEnabledState(false);
        } else {
            setEnabledState(true);
        }
    }

    /**
     * Starts from the generic default label and replaces it only for TRANSMITTER_ID; every other
     * presentation type keeps the generic text.
     */
    private void setDefaultLabel(ValuePresentationType presentationType) {
        String defaultString = AppUtils.getResString(StringIds2.default_option_label);

        switch (presentationType) {
            case TRANSMITTER_ID:
                defaultString = AppUtils.getResString(StringIds2.default_transmitter_option_label);
                break;
        }

        defaultRadio.setText(defaultString);
    }

    /**
     * The radios only show state: the radio for the current mode gets AVAILABLE_CHECKED and the
     * other gets DISABLED. In off mode the header, field and both step buttons also drop to half
     * alpha and stop taking input.
     */
    private void setEnabledState(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            offRadio.setChecked(CallenexSelectionIndicator.IndicatorStatus.DISABLED);
            defaultRadio.setChecked(CallenexSelectionIndicator.IndicatorStatus.AVAILABLE_CHECKED);
            headerView.setAlpha(1f);
            editText.setAlpha(1f);
            downButton.setAlpha(1f);
            upButton.setAlpha(1f);
            editText.setEnabled(true);
            downButton.setEnabled(true);
            upButton.setEnabled(true);
        } else {
            offRadio.setChecked(CallenexSelectionIndicator.IndicatorStatus.AVAILABLE_CHECKED);
            defaultRadio.setChecked(CallenexSelectionIndicator.IndicatorStatus.DISABLED);

            headerView.setAlpha(.5f);
            editText.setAlpha(.5f);
            downButton.setAlpha(.5f);
            upButton.setAlpha(.5f);
            editText.setEnabled(false);
            downButton.setEnabled(false);
            upButton.setEnabled(false);
        }
    }

    @Override
    public void bind(final DeviceValue value) {
        // Done is one of the actions the editor-action listener below treats as the end of
        // editing.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        // The field starts without touch focus, so a tap goes to the click handler, which turns
        // focus on when it is needed.
        editText.setFocusableInTouchMode(false);

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setFocusableInTouchMode(true);
                // Focus and the keyboard are requested in a posted runnable, so they happen on a
                // later pass of the message queue. editing becomes true only then, while
                // onEditingStarted fires at once.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        editText.requestFocus();
                        AppUtils.showKeyboard(editText);
                        editing = true;
                    }
                });
                if (getEventListener() != null) {
                    getEventListener().onEditingStarted();
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Clearing focus runs the focus listener's loss branch, which reports
                    // onEditingFinished and refreshes. With no listener set, Done leaves focus
                    // where it is. Returning false lets the editor also do its default handling.
                    if (getEventListener() != null) {
                        editText.clearFocus();
                        AppUtils.hideKeyboardFromView(editText);
                        editing = false;
                    }
                }
                return false;
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the field becomes non-focusable again, so the next tap goes back
                // through the click handler and starts a new edit cycle.
                if (!hasFocus) {
                    editing = false;
                    if (getEventListener() != null) {
                        getEventListener().onEditingFinished();
                        // Redraws from the value captured at bind, so the field shows the value's
                        // own presentation of what was typed.
                        refresh(value);
                    }
                    editText.setFocusableInTouchMode(false);
                    AppUtils.hideKeyboardFromView(editText);
                }
            }
        });

        final DeviceValue capturedValue = value;

        TextWatcher textWatcher = new TextWatcher() {
            // Set while the spans are being rewritten, so a nested call returns at once.
            private boolean updating = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updating) {
                    return;
                }

                updating = true;

                // The watcher is detached while the decimal spans are removed and reapplied, so
                // the span rewrite cannot call back into this method.
                editText.removeTextChangedListener(this);

                removeDecimalSpans(s);
                applyDecimalSpan(s);

                editText.addTextChangedListener(this);

                if (getEventListener() != null) {
                    String sanitizedNumber = sanitizeNumber(s.toString());
                    // A non-empty string is applied to the pending value, and it is applied again
                    // if the pending value is then not the off value. So an empty string is still
                    // applied when the pending value is not off. For example, pending 5 and empty
                    // input skips the first call and applies the empty string in the second;
                    // pending off and empty input skips both and stays off.
                    if (sanitizedNumber.length() > 0) {
                        capturedValue.updatePendingValueWithStringData(getAdjustmentStrategy(), sanitizedNumber);
                    }
                    if (!capturedValue.getValueType().equalsToOffValue(capturedValue.getRawPendingValue())) {
                        capturedValue.updatePendingValueWithStringData(getAdjustmentStrategy(), sanitizedNumber);
                    }
                    // The listener receives the value's presentation of the pending value, not the
                    // raw text that was typed.
                    getEventListener().onValueChanged(capturedValue.getPendingValueStringPresentation(App.getDefaultLanguage(), true), getAdjustmentStrategy());
                }

                updating = false;
            }
        };

        editText.addTextChangedListener(textWatcher);

        // Sets the radios and control state from the value as it is at bind time, before any
        // listener has fired.
        refreshOffState(value);

        offRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEventListener() == null) {
                    return;
                }

                // Reports the value's off value; the view switches to off mode only when a refresh
                // sees it as the pending value.
                getEventListener().onValueSelected(value.getOffValue());
            }
        });

        defaultRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getEventListener() == null) {
                    return;
                }
                getEventListener().onValueSelected(value.getSpecificDefaultValue());
            }
        });

        // Runs last in bind, so the Default radio's label matches the bound value's presentation
        // type.
        setDefaultLabel(value.getValueType().getPresentationType());
    }

    /**
     * The parent refresh runs first and refreshOffState is applied on top of it, so in the off
     * case the blank suffix is the one that is left.
     */
    @Override
    public void refresh(DeviceValue value) {
        super.refresh(value);

        refreshOffState(value);
    }
}
