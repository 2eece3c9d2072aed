/*
 * Shows a signed decimal device value in an edit field with its unit suffix, a range caption and
 * two hold-to-repeat adjust buttons. The constructor inflates the layout and wires the buttons.
 * bind installs the field's listeners and must run before refresh, because refresh writes text
 * that the installed watcher turns into pending-value updates and onValueChanged reports. Typing
 * only updates the pending value; the commit happens when the field loses focus, and the Done/Next
 * action causes that by clearing focus. The field stays out of touch focus until it is clicked, so
 * every edit starts with a click.
 */
package app.ui.value;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import com.callenex.mytoollib.customui.ExtendedEditText;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import java.util.List;

import org.apache.commons.lang3.NotImplementedException;

import app.res.ids.ResourceIds;
import app.strings.AppUtils;
import app.strings.PressCallback;
import app.strings.PressDuration;
import app.strings.RepeatTouchListener;

public class DecimalValueView extends BaseValueView
{
    /**
     * Chooses whether the range caption shows above (header) or below (footer) the field; both
     * views always carry the same text.
     */
    public enum RangePosition { HEADER, FOOTER }

    /**
     * Set true once the posted focus request has run, and back to false on Done/Next or focus
     * loss.
     */
    protected boolean editing = false;
    protected boolean changed = false;

    protected TextView headerView;
    protected TextView footerView;
    protected ExtendedEditText editText;
    /**
     * Only applied by setRangeInfoPosition; until that is called, header and footer keep the
     * visibility given in the layout.
     */
    protected RangePosition rangePosition = RangePosition.HEADER;

    protected ImageButton upButton;
    protected ImageButton downButton;

    public DecimalValueView(final Context context)
    {
        super(context);
        inflateViews(ResourceIds.LayoutIds.view_value_stepper);
    }

    /**
     * Builds the caption as the allowed-range label followed by each allowed range, comma
     * separated, each formatted with the type's scale. The unit postfix is appended to every range
     * that is not an off range, so two ranges where the second is off read as the label, the first
     * range with its unit, a comma, then the second range bare. The cast throws if the value type
     * is not a BasicDeviceValueType.
     */
    private String buildRangeText(final DeviceValue pDeviceValue)
    {
        BasicDeviceValueType type = BasicDeviceValueType.class.cast(pDeviceValue.getValueType());
        List<ValueRange> allowedRanges = type.getAllowedRanges();

        ValueScale myScale = type.getScale();
        ValueUnit myUnit = type.getUnit();

        StringBuilder rangeText = new StringBuilder(AppUtils.getResString(ResourceIds.StringIds.allowed_range_label));
        for(int i = 0; i < allowedRanges.size();i++)
        {
            if(i > 0)
            {
                rangeText.append(", ");
            }

            ValueRange range = allowedRanges.get(i);

            rangeText.append(range.getStringPresentationFor(pDeviceValue, myScale));

            if(!range.isOffRange())
            {
                rangeText.append(myUnit.getPostfixString(App.getDefaultLanguage()));
            }
        }

        return rangeText.toString();
    }

    /**
     * Each button forwards every tick of its RepeatTouchListener with the current press duration.
     * The view from first_adjust_button, stored as downButton, reports first-adjust ticks and the
     * other reports second-adjust ticks.
     */
    private void setupButtons()
    {
        downButton.setOnTouchListener(new RepeatTouchListener(800,100,new PressCallback()
        {
            @Override
            public void onPressTick(View v, PressDuration currentDuration)
            {
                onDownTouch(currentDuration);
            }
        }));

        upButton.setOnTouchListener(new RepeatTouchListener(800,100,new PressCallback()
        {
            @Override
            public void onPressTick(View v, PressDuration currentDuration)
            {
                onUpTouch(currentDuration);
            }
        }));
    }

    private void updateRangeVisibility()
    {
        switch(rangePosition)
        {
            case HEADER:
                headerView.setVisibility(VISIBLE);
                footerView.setVisibility(GONE);
                break;

            case FOOTER:
                headerView.setVisibility(GONE);
                footerView.setVisibility(VISIBLE);
                break;

            // Unreachable with the two enum constants; it throws if a position is added without a
            // case here.
            default:
                throw new NotImplementedException("not implemented!");
        }
    }

    @Override
    public void bind(final DeviceValue pDeviceValue)
    {
        // Done action plus signed decimal number input, so the keyboard offers minus and separator
        // keys.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Keeps taps from focusing the field directly; the click listener below turns touch focus
        // on only when the user asks to edit.
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                editText.setFocusableInTouchMode(true);
                // Focus and keyboard are requested in a posted runnable that runs after the click
                // has been handled. So onEditingStarted below is reported before focus arrives and
                // before editing becomes true.
                editText.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        editText.requestFocus();
                        AppUtils.showKeyboard(editText);
                        editing = true;
                    }
                });

                if(getEventListener() != null)
                {
                    getEventListener().onEditingStarted();
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Focus is only cleared when a listener exists, and the focus listener then
                // commits. Returning false leaves the editor's default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    if (getEventListener() != null)
                    {
                        editText.clearFocus();
                        AppUtils.hideKeyboardFromView(editText);
                        editing = false;
                    }
                }

                return false;
            }
        });

        final DeviceValue current = pDeviceValue;

        editText.setOnFocusChangeListener(new OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    if (getEventListener() != null)
                    {
                        // The sanitized typed text is captured before setText replaces the field
                        // content with the formatted pending value, so the commit carries what the
                        // user entered, not the reformatted string. That setText also runs the
                        // text watcher again.
                        String text = sanitizeNumber(editText.getText().toString());

                        editText.setSuffix(current.getValueType().getUnit().getPostfixString(App.getDefaultLanguage()));
                        editText.setText(current.getPendingValueStringPresentation(App.getDefaultLanguage(), true));

                        getEventListener().onValueCommitted(text, getAdjustmentStrategy());
                        getEventListener().onEditingFinished();
                    }
                    // Runs even without a listener, so the field always drops back to
                    // click-to-edit mode.
                    editText.setFocusableInTouchMode(false);
                    AppUtils.hideKeyboardFromView(editText);
                    editing = false;
                }
            }
        });

        TextWatcher wat = new TextWatcher()
        {
            private boolean updating = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Stops re-entry when the span edits below fire the watcher again; the watcher is
                // also detached while the spans change.
                if(updating)
                {
                    return; // Avoid recursion
                }

                updating = true;

                editText.removeTextChangedListener(this);

                // Old size spans are removed first so repeated edits do not pile up spans from
                // earlier separator positions.
                removeDecimalSpans(s);
                applyDecimalSpan(s);

                editText.addTextChangedListener(this);

                if(getEventListener()!=null)
                {
                    // Only digits, separators and minus reach the model; for example "12.5 °C"
                    // gives "12.5".
                    String hexStr = sanitizeNumber(s.toString());
                    pDeviceValue.updatePendingValueWithStringData(getAdjustmentStrategy(), hexStr);

                    ValueAdjustmentStrategy strategy = getAdjustmentStrategy();

                    // Reports the model's formatted pending value rather than the raw text, so
                    // listeners see how the input was read.
                    getEventListener().onValueChanged(pDeviceValue.getPendingValueStringPresentation(App.getDefaultLanguage(), true),strategy);
                }

                updating = false;
            }
        };
        editText.addTextChangedListener(wat);
    }

    @Override
    public void refresh(final DeviceValue deviceValue)
    {
        // The title here is the range caption, not the value's display name. Rewriting the field
        // text also runs the watcher, which updates the pending value and reports onValueChanged.
        setTitleText(buildRangeText(deviceValue));
        editText.setSuffix(deviceValue.getValueType().getUnit().getPostfixString(App.getDefaultLanguage()));
        editText.setText(deviceValue.getPendingValueStringPresentation(App.getDefaultLanguage(), true));
    }

    /**
     * Shrinks the fractional part: from the last '.' or ',' to the end of the text gets a 16 dip
     * size span. For "1,250.75" the span covers ".75"; text without a separator gets no span.
     */
    public void applyDecimalSpan(final Editable pEditable)
    {
        String s = pEditable.toString();

        int start = Math.max(s.lastIndexOf("."), s.lastIndexOf(","));

        if(start > -1)
        {
            int end = s.length();
            AbsoluteSizeSpan spanA = new AbsoluteSizeSpan(16, true);

            pEditable.setSpan(spanA, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Keeps only digits, '.', ',' and '-', then turns an input that is exactly ".", "-" or "-."
     * into "0". So "-" becomes "0", "-3.5" stays, and empty input stays empty.
     */
    public String sanitizeNumber(final String input)
    {
        String res = input;
        res = res.replaceAll("[^\\d.,-]", "");
        res = res.replaceAll("^(\\.|-|-\\.)$", "0");
        return res;
    }

    public void inflateViews(int pRes)
    {
        // The layout is attached to this view itself, so the lookups below search its children.
        // Any layout passed in must contain all five ids with these view types, or the casts fail.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(pRes, this, true);

        this.headerView = (TextView)this.findViewById(ResourceIds.ViewIds.value_header_text);
        this.footerView = (TextView)this.findViewById(ResourceIds.ViewIds.value_footer_text);
        this.editText = (ExtendedEditText) this.findViewById(ResourceIds.ViewIds.value_edit);

        this.downButton = (ImageButton)this.findViewById(ResourceIds.ViewIds.first_adjust_button);
        this.upButton = (ImageButton)this.findViewById(ResourceIds.ViewIds.second_adjust_button);
        setupButtons();
    }

    @Override
    public ValueAdjustmentStrategy getAdjustmentStrategy()
    {
        return super.getAdjustmentStrategy();
    }

    void onDownTouch(PressDuration currentDuration)
    {
        if(getEventListener() != null)
        {
            getEventListener().onFirstAdjustButtonTick(currentDuration, getAdjustmentStrategy());
        }
    }

    void onUpTouch(PressDuration currentDuration)
    {
        if(getEventListener() != null)
        {
            getEventListener().onSecondAdjustButtonTick(currentDuration, getAdjustmentStrategy());
        }
    }

    public void removeDecimalSpans(final Editable pEditable)
    {
        // Covers the whole text so every size span is found, including ones not set by
        // applyDecimalSpan.
        int end = pEditable.length(); // Use the length of the string.

        AbsoluteSizeSpan[] spans = pEditable.getSpans(0, end, AbsoluteSizeSpan.class);

        if(spans != null && spans.length > 0)
        {
            for (int i = 0; i < spans.length; i++)
            {
                pEditable.removeSpan(spans[i]);
            }
        }
    }

    @Override
    public void setError(final String message)
    {
        this.editText.setError(message);
    }

    public void setRangeInfoPosition(final RangePosition pPosition)
    {
        rangePosition = pPosition;
        updateRangeVisibility();
    }

    @Override
    public void setTitleText(final String rangeText)
    {
        headerView.setText(rangeText);
        footerView.setText(rangeText);
    }

    /**
     * Same as the one-argument constructor but inflates a layout chosen by the caller; the layout
     * needs the ids that inflateViews looks up.
     */
    public DecimalValueView(final Context context, final int layoutResourceId)
    {
        super(context);
        inflateViews(layoutResourceId);
    }
}
