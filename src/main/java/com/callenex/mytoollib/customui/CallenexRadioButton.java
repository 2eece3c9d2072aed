/*
 * Builds a radio-style row from an inflated layout: a CallenexSelectionIndicator, a label and an
 * optional icon inside a container. Checked state is expressed as an IndicatorStatus passed to the
 * indicator, so setChecked takes a status rather than a boolean, and no click handling is attached
 * here. setEnabled keeps the label color and the indicator's opacity in step with the wrapper's
 * enabled flag.
 */
package com.callenex.mytoollib.customui;

import app.res.ids.ColorIds;
import app.res.ids.DrawableIds;
import app.res.ids.LayoutIds;
import app.res.ids.StyleableIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.callenex.mytoollib.logic.App;

public class CallenexRadioButton extends RelativeLayout {
    private RelativeLayout container;
    private CallenexSelectionIndicator indicator;
    private TextView label;
    private ImageView icon;

    public CallenexRadioButton(Context context) {
        super(context);
        initView(context);
    }

    public CallenexRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        readAttributes(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.radioButtonLayout, this,true);

        container = findViewById(ViewIds.container);
        indicator = findViewById(ViewIds.selectionIndicator);
        label = findViewById(ViewIds.radioLabel);
        icon = findViewById(ViewIds.radioIcon);
        setClipChildren(false);

        label.setTextColor(ContextCompat.getColor(getContext(), ColorIds.labelText));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Hidden until setIcon supplies an image.
        icon.setVisibility(View.GONE);
        Typeface myFont = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf");
        label.setTypeface(myFont);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.radioButtonAttrs);
        int N = typedArray.getIndexCount();

        try {
            for (int i = 0; i < N; i++) {
                int attr = typedArray.getIndex(i);
                // Concatenating with an empty string turns the attribute's CharSequence into a
                // String.
                if(attr == StyleableIds.radioButtonText) {setText(""+typedArray.getText(attr));}
                if(attr == StyleableIds.radioButtonFillContainer) {
                    // Only attributes set in XML reach this loop, so without
                    // radioButtonFillContainer the container keeps its inflated layout params.
                    setContainerFillMode(typedArray.getBoolean(attr, true));
                }

            }
        }finally {
            typedArray.recycle();
        }
    }

    /**
     * New params carry no rules or margins, so any the container had in the layout are dropped.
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

    public void hideIcon() {
        icon.setVisibility(View.GONE);
    }

    public void makeTextItalic() {
        // A null typeface with ITALIC makes TextView use the default family's italic, which
        // replaces the Roboto Medium asset font set in initView.
        label.setTypeface(null, Typeface.ITALIC);
    }

    public void setBackgroundStyle(boolean withBackground) {
        if (withBackground) {
            // The radio background drawable is loaded through the application context.
            container.setBackground(ContextCompat.getDrawable(App.getAppContext(), DrawableIds.radioBackground));
        }else{
            // Transparent in every state, so no press feedback is shown.
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[] {android.R.attr.state_pressed},
                    new ColorDrawable(Color.TRANSPARENT));
            stateListDrawable.addState(new int[] {},
                    new ColorDrawable(Color.TRANSPARENT));

            container.setBackground(stateListDrawable);
        }
    }

    /**
     * Only the indicator image changes, while the label and enabled state are left alone.
     */
    public void setChecked(CallenexSelectionIndicator.IndicatorStatus status) {
        indicator.setStatus(status);
    }

    @Override
    public void setEnabled(boolean enabled){
        // Calls super so the wrapper's own flag matches. When disabled, the indicator's opacity is
        // halved and its status is left unchanged.
        super.setEnabled(enabled);
        if(enabled){
            label.setTextColor(AppUtils.getColor(ColorIds.labelText));
            indicator.setAlpha(1.0f);
        }else{
            label.setTextColor(AppUtils.getColor(ColorIds.labelDisabledText));
            indicator.setAlpha(0.5f);
        }
    }

    public void setIcon(@DrawableRes int iconRes) {
        icon.setImageResource(iconRes);
        // Makes the icon visible, which also undoes an earlier hideIcon.
        icon.setVisibility(View.VISIBLE);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setTextAlpha(float alpha) {
        // Fades only the label, independently of the disabled color set by setEnabled.
        label.setAlpha(alpha);
    }
}
