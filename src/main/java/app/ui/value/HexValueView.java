/*
 * Edits a raw byte value as uppercase hexadecimal text, up to twice the first allowed range's raw
 * maximum, drawn in two-character groups. bind sets maxLength and installs the input filters, the
 * formatting watcher and the commit listeners, so it must run before refresh, which fills the
 * field from the pending data's bytes. While typing, the watcher reports a zero-padded,
 * space-separated copy through onValueChanged. On focus loss the field itself is padded with zeros
 * and committed. The Done/Next action commits directly only when the field is not focused;
 * otherwise it ends editing by clearing focus and leaves the commit to the focus listener.
 */
package app.ui.value;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.callenex.mytoollib.customui.ExtendedEditText;
import com.callenex.mytoollib.customui.parameterEdit.InputLengthIndicator;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;

import java.util.regex.Pattern;

import app.res.ids.ResourceIds;
import app.strings.AppUtils;

public class HexValueView extends BaseValueView
{
    private ExtendedEditText editText;
    private TextView titleView;

    /**
     * Maximum number of hex characters, two per byte. It is set in bind and read by the padding
     * helpers and the length filter.
     */
    private int maxLength;
    private boolean editing = false;
    private InputLengthIndicator lengthIndicator;

    public HexValueView(final Context context)
    {
        super(context);
        inflateViews();
    }

    /**
     * Replaces the field text with its even-length, zero-filled form and puts the cursor at the
     * end; setText runs the filters and the watcher again.
     */
    private void padAndSetText()
    {
        String paddedText = padToFullLength(padToEvenLength(editText.getText().toString()));
        editText.setText(paddedText);
        editText.setSelection(Math.max(0,paddedText.length()));
    }

    /**
     * Removes spaces and, for an odd count, inserts "0" before the last character so the final
     * digit becomes its own byte: "ABC" turns into "AB0C". Even lengths, including empty, come
     * back unchanged apart from the removed spaces.
     */
    private String padToEvenLength(String text)
    {
        String preparedText;
        StringBuilder sb = new StringBuilder();
        text= text.replace(" ","");
        if((text.length() % 2) == 1)
        {
            //make even (padleft)
            preparedText = sb.append(text.substring(0,text.length()-1)).append("0").append(text.substring(text.length()-1,text.length())).toString();
        }
        else
        {
            preparedText = text;
        }
        return preparedText;
    }

    /**
     * Left-pads with "0" up to maxLength: with maxLength 8, "AB0C" becomes "0000AB0C". Text
     * already at or beyond maxLength only loses its spaces.
     */
    private String padToFullLength(final String text)
    {
        String fullLength;
        StringBuilder sb = new StringBuilder();
        String textPrepared = text.replace(" ","");
        int textLength = textPrepared.length();
        int lengthComplementBytes = maxLength - textLength;
        if(lengthComplementBytes>0)
        {
            for(int i = 0; i<lengthComplementBytes;i++)
            {
                sb.append("0");
            }
            fullLength = sb.append(textPrepared).toString();
        }
        else
        {
            fullLength = textPrepared;
        }
        return fullLength;
    }

    @Override
    public void bind(final DeviceValue pDeviceValue)
    {
        // Requires a BasicDeviceValueType with at least one allowed range; a raw maximum of 4
        // gives maxLength 8.
        maxLength = BasicDeviceValueType.class.cast(pDeviceValue.getValueType()).getAllowedRanges().get(0).getRawMaximum().getIntegerData()*2;

        // Filters run in array order, so the hex filter drops everything else before the length
        // cap sees the input.
        InputFilter filter[] = { new InputFilter()
        {
            // Keeps only characters that are hex digits in either case and returns them
            // uppercased, so pasted "a1-Zf" enters as "A1F". The pattern is compiled on every
            // call.
            public CharSequence filter(final CharSequence source, int start, int end, final Spanned dest, int dstart, int dend)
            {
                Pattern p = Pattern.compile("[0123456789ABCDEF]");

                StringBuilder sb = new StringBuilder();

                for (int i = start; i < end; i++) {

                    if (p.matcher(String.valueOf(source.charAt(i)).toUpperCase()).matches()) {
                        sb.append(source.charAt(i));
                    }
                }
                return sb.toString().toUpperCase();
            }
        }, new InputFilter.LengthFilter(maxLength) };

        editText.addTextChangedListener(new TextWatcher()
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
                if(updating) return; // Avoid recursion
                updating = true;
                String oldString = s.toString();
                int oldLength = oldString.length();
                editText.removeTextChangedListener(this);

                // Gives each character except the last a GapSpan. Characters at odd indices get 20
                // extra pixels, so "ABCDEF" draws as "AB CD EF" although the text holds no spaces.
                for(int i = 1; i < oldLength; i++)
                {
                    int position = i;
                    int offset = 0;

                    if(position % 2 == 0)
                    {
                        offset = 20;
                    }

                    GapSpan gap = new GapSpan(offset);
                    s.setSpan(gap, position - 1, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                editText.addTextChangedListener(this);

                if(getEventListener()!=null)
                {
                    // The report is built from a padded copy, not the field: with maxLength 8 and
                    // "ABC" typed this gives "0000AB0C", sent as "00 00 AB 0C".
                    String preparedText = padToEvenLength(s.toString());
                    String fullText = padToFullLength(preparedText);

                    StringBuilder sb = new StringBuilder();

                    sb.append(fullText.charAt(0));
                    for(int i = 1; i < fullText.length(); i++)
                    {
                        String rhs = (i % 2 == 0) ? " " : "";
                        sb.append(rhs).append(fullText.charAt(i));
                    }

                    getEventListener().onValueChanged(sb.toString(), getAdjustmentStrategy());
                }

                // Counts the unpadded text; the non-space counter set in bind ignores spaces.
                lengthIndicator.refreshCount(oldString);

                updating = false;
            }
        });

        this.editText.setFilters(filter);
        this.lengthIndicator.setMaxLength(maxLength);
        this.lengthIndicator.setLengthCounter(InputLengthIndicator.nonSpaceCounter);

        this.editText.setSingleLine(true);
        // Single-line uppercase text; the visible-password variation keeps the keyboard from
        // offering word suggestions.
        this.editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    if(getEventListener()!=null)
                    {
                        // Commits here only when the field has no focus; otherwise clearing focus
                        // runs the focus listener, which pads, commits and reports
                        // onEditingFinished.
                        if(!editText.hasFocus())
                        {
                            padAndSetText();
                            getEventListener().onValueCommitted(editText.getText().toString(),getAdjustmentStrategy());
                        }
                        editText.clearFocus();
                        AppUtils.hideKeyboardFromView(editText);
                        editing = false;
                    }
                }
                return false;
            }
        });

        this.editText.setOnFocusChangeListener(new OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    if(getEventListener()!=null)
                    {
                        // Padding before the commit gives the committed string its full width, and
                        // the padded text stays in the field.
                        padAndSetText();
                        getEventListener().onValueCommitted(editText.getText().toString(),getAdjustmentStrategy());
                        getEventListener().onEditingFinished();
                    }
                    // Touch focus is never switched off in this view, so a tap focuses the field
                    // directly.
                    AppUtils.hideKeyboardFromView(editText);
                    editing = false;
                }
            }
        });
    }

    @Override
    public void refresh(final DeviceValue deviceValue)
    {
        // The title is the value's display name. The hex text is written without spaces, and
        // setText passes it through the filters and the watcher.
        setTitleText(deviceValue.getDisplayName(App.getDefaultLanguage()));

        byte[] valueArray = deviceValue.getPendingDataInstance().getCurrentData().getByteArrayData();
        editText.setText((AppUtils.bytesToHex(valueArray).replace(" ","")));
    }

    public void inflateViews()
    {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(ResourceIds.LayoutIds.view_value_hex, this, true);

        this.titleView = (TextView)this.findViewById(ResourceIds.ViewIds.hex_value_title);
        this.editText = (ExtendedEditText) this.findViewById(ResourceIds.ViewIds.hex_value_edit);
        this.lengthIndicator = (InputLengthIndicator) this.findViewById(ResourceIds.ViewIds.hex_input_length_indicator);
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

    //ReplacementSpan to add a space between certain text
    class GapSpan extends ReplacementSpan
    {
        /**
         * Extra horizontal space, in pixels, reported after the spanned characters.
         */
        private int gap = 0;

        public GapSpan(int width)
        {
            gap = width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
        {
            // Draws the spanned characters unchanged at the given position; the extra width
            // reported by getSize stays empty after them.
            canvas.drawText(text, start, end, x, y, paint); // No need to change text
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
        {
            // The reported width is the sum of the measured character widths plus gap, truncated
            // to an int.
            final int len = end - start;
            float[] widths = new float[len];
            paint.getTextWidths(text, start, end, widths);

            // Add the widths of all chars and some additional gap
            int realLen = gap;
            for (int i = 0; i < len; i++)
            {
                realLen += widths[i];
            }
            return realLen;
        }

    }
}
