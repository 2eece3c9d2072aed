/*
 * Wraps a CheckBox and a label in an inflated layout, and tapping the whole container flips the
 * check state while this view is enabled. Every change to the CheckBox's state, whether from a
 * tap, setChecked or toggle, goes through one OnCheckedChangeListener to the optional
 * CheckedListener. setEnabled keeps the wrapper's flag, the CheckBox and the label color in step.
 */
package com.callenex.mytoollib.customui;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StyleableIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class CallenexCheckbox extends RelativeLayout {
    public interface CheckedListener{
        void onCheckedChanged(boolean isChecked);
    }

    private RelativeLayout container;
    private CheckBox checkBox;
    private TextView label;
    /**
     * Null until setCheckedChangeListener is called, and until then changes are not reported.
     */
    private CallenexCheckbox.CheckedListener listener;

    public CallenexCheckbox(Context context) {
        super(context);
        initView(context);
    }

    public CallenexCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        readAttributes(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.checkboxLayout, this,true);

        container = findViewById(ViewIds.container);

        checkBox = findViewById(ViewIds.checkbox);
        // CompoundButton calls this only when the state actually changes, so calling setChecked
        // with the current value reports nothing.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (listener == null) return;
                listener.onCheckedChanged(isChecked);
            }
        });
        label = findViewById(ViewIds.checkboxLabel);
        setClipChildren(false);
        label.setTextColor(ContextCompat.getColor(getContext(), ColorIds.labelText));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        Typeface myFont = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf");
        label.setTypeface(myFont);
        // isEnabled reads this wrapper's flag, which setEnabled sets through super, so a disabled
        // checkbox ignores container taps. An enabled tap goes through setChecked and so reaches
        // the listener.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEnabled()) return;
                setChecked(!isChecked());
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.checkboxAttrs);
        // Only attributes present in XML are visited, so without checkboxFillContainer the
        // container keeps the layout params from the inflated layout.
        int N = typedArray.getIndexCount();

        try {
            for (int i = 0; i < N; i++) {
                int attr = typedArray.getIndex(i);
                if(attr == StyleableIds.checkboxText) {setText(""+typedArray.getText(attr));}
                if(attr == StyleableIds.checkboxFillContainer) {
                    setContainerFillMode(typedArray.getBoolean(attr, false));
                }

            }
        }finally {
            typedArray.recycle();
        }
    }

    /**
     * New params carry no rules or margins, so any the container had in the layout are dropped
     * before the new layout pass.
     */
    private void setContainerFillMode(boolean fill) {
        if (fill){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(params);
        }else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(params);
        }
        requestLayout();
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void toggle(){
        // Goes through setChecked, so the listener is told of the flip just as it is for a tap.
        setChecked(!this.isChecked());
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setCheckedChangeListener(CheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        if(enabled){
            label.setTextColor(AppUtils.getColor(ColorIds.labelText));
            checkBox.setEnabled(true);
        }else{
            label.setTextColor(AppUtils.getColor(ColorIds.labelDisabledText));
            checkBox.setEnabled(false);
        }
    }

    public void setText(String text) {
        label.setText(text);
    }

    /**
     * Keeps any styling spans in the text, which a plain String cannot carry.
     */
    public void setText(Spannable text) {
        label.setText(text);
    }
}
