/*
 * Edits an IPv4 address in the stepper layout, with a title, a unit suffix and two hold-to-repeat
 * adjust buttons. bind limits keys to digits and dots, installs a watcher that undoes any edit
 * leaving the text outside a partial-address pattern, and commits on focus loss. refresh then
 * writes the pending value, which passes through the same watcher. As in the decimal stepper, a
 * click is needed before the field takes focus, and the Done/Next action ends editing by clearing
 * focus.
 */
package app.ui.value;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import com.callenex.mytoollib.customui.ExtendedEditText;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.res.ids.ResourceIds;
import app.strings.AppUtils;
import app.strings.PressCallback;
import app.strings.PressDuration;
import app.strings.RepeatTouchListener;

public class IpValueView extends BaseValueView
{
    private ExtendedEditText editText;
    private TextView titleView;
    /**
     * Set true once the posted focus request has run, and back to false on Done/Next or focus
     * loss.
     */
    private boolean editing = false;

    private ImageButton upButton;
    private ImageButton downButton;

    public IpValueView(final Context context)
    {
        super(context);
        inflateViews();
    }

    /**
     * The view from first_adjust_button, stored as upButton, reports first-adjust ticks and the
     * other reports second-adjust ticks, the same id mapping as the decimal stepper.
     */
    private void setupButtons()
    {
        upButton.setOnTouchListener(new RepeatTouchListener(800,100,new PressCallback()
        {
            @Override
            public void onPressTick(View v, PressDuration currentDuration) {
                onUpTouch(currentDuration);
            }
        }));

        downButton.setOnTouchListener(new RepeatTouchListener(800,100,new PressCallback()
        {
            @Override
            public void onPressTick(View v, PressDuration currentDuration) {
                onDownTouch(currentDuration);
            }
        }));
    }

    @Override
    public void bind(final DeviceValue pDeviceValue)
    {
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL );
        // Limits accepted characters to digits and '.', replacing the key handling the input type
        // alone would give.
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));

        // Taps do not focus the field until the click listener turns touch focus on. Focus and
        // keyboard then follow in a posted runnable, after onEditingStarted has been reported.
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                editText.setFocusableInTouchMode(true);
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

                if(getEventListener()!=null)
                {
                    getEventListener().onEditingStarted();
                }
            }
        });


        // Accepts any prefix of a dotted address: up to three octets each ending in a dot, then an
        // optional last octet, each from 0 to 255. "192.168." and "" match, "256" and "1.2.3.4.5"
        // do not. Three-digit octets may start with 0 or 1, so "010" passes.
        final String PATTERN  = "^((25[0-5]|2[0-4][0-9]|[0-1][0-9]{2}|[1-9][0-9]|[0-9])\\.){0,3}"+
                "((25[0-5]|2[0-4][0-9]|[0-1][0-9]{2}|[1-9][0-9]|[0-9])){0,1}$";

        final Pattern pattern = Pattern.compile(PATTERN);

        editText.addTextChangedListener(new TextWatcher()
        {
            private boolean updating = false;
            // The last text that matched. It starts empty, so an invalid first edit clears the
            // field.
            private String lastValid = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(updating) return; // Avoid recursion

                updating = true;

                Matcher matcher = pattern.matcher(s);
                if(matcher.matches()){
                    lastValid = s.toString();

                }else{
                    // Replacing the text calls this watcher again, and the updating flag makes
                    // that call do nothing. The model then receives lastValid, which equals the
                    // restored text.
                    s.replace(0, s.length(), lastValid);
                }
                if(getEventListener()!=null)
                {
                    // Every accepted change, including a partial address, is written to the
                    // pending value, and the model's formatted result is reported.
                    pDeviceValue.updatePendingValueWithStringData(getAdjustmentStrategy(),lastValid);
                    getEventListener().onValueChanged(pDeviceValue.getPendingValueStringPresentation(App.getDefaultLanguage(),true),getAdjustmentStrategy());
                }

                updating = false;
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    if(getEventListener()!=null)
                    {
                        // Commits the raw text only when the field has no focus; otherwise clearing
                        // focus runs the focus listener, which commits it.
                        if(!editText.hasFocus()) getEventListener().onValueCommitted(editText.getText().toString(),getAdjustmentStrategy());
                        editText.clearFocus();
                        AppUtils.hideKeyboardFromView(editText);
                        editing = false;
                    }
                }
                return false;
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    if(getEventListener()!=null)
                    {
                        // Commits the field text as typed; it always matches the pattern because
                        // the watcher has already undone any invalid edit.
                        getEventListener().onValueCommitted(editText.getText().toString(),getAdjustmentStrategy());
                    }
                    editText.setFocusableInTouchMode(false);
                    AppUtils.hideKeyboardFromView(editText);
                    editing = false;
                }
            }
        });
    }

    @Override
    public void refresh(final DeviceValue deviceValue)
    {
        // The title is the display name. setText below runs the watcher, so a presentation that
        // fails the pattern is replaced by the last valid text.
        setTitleText(deviceValue.getDisplayName(App.getDefaultLanguage()));
        editText.setSuffix(deviceValue.getValueType().getUnit().getPostfixString(App.getDefaultLanguage()));
        editText.setText(deviceValue.getPendingValueStringPresentation(App.getDefaultLanguage(), true));
    }

    public void inflateViews()
    {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(ResourceIds.LayoutIds.view_value_stepper, this, true);

        // The stepper layout's header text serves as the title; its footer keeps whatever the
        // layout defines.
        this.titleView = (TextView)this.findViewById(ResourceIds.ViewIds.value_header_text);
        this.editText = (ExtendedEditText) this.findViewById(ResourceIds.ViewIds.value_edit);
        this.upButton = (ImageButton)this.findViewById(ResourceIds.ViewIds.first_adjust_button);
        this.downButton = (ImageButton)this.findViewById(ResourceIds.ViewIds.second_adjust_button);
        setupButtons();
    }

    void onUpTouch(PressDuration currentDuration)
    {
        if(getEventListener()!=null)
        {
            getEventListener().onFirstAdjustButtonTick(currentDuration, getAdjustmentStrategy());
        }
    }

    void onDownTouch(PressDuration currentDuration)
    {
        if(getEventListener()!=null)
        {
            getEventListener().onSecondAdjustButtonTick(currentDuration, getAdjustmentStrategy());
        }
    }

    @Override
    public void setError(final String message)
    {
        this.editText.setError(message);
    }

    @Override
    public void setTitleText(final String titleText)
    {
        titleView.setText(titleText);
    }
}
