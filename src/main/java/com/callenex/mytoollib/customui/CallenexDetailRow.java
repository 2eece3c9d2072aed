/*
 * Shows a title and a value in a ConstraintLayout row, with an optional status icon at the right.
 * XML attributes set the title, value, line limit and extra line spacing once, after the views are
 * inflated, and public setters change the same views later. Height is counted in 24 dp steps: the
 * container's minimum height is one step, and setLines fixes it at one step per line.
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
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

public class CallenexDetailRow  extends RelativeLayout {

    private TextView titleView;
    private TextView valueView;
    private ImageView statusIcon;
    private ConstraintLayout container;

    public CallenexDetailRow(Context context) {
        super(context);
        initView(context);
        applyDefaults();
    }

    public CallenexDetailRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.detailRowAttrs);
        int N = typedArray.getIndexCount();

        try {
            for (int i = 0; i < N; i++) {
                int attr = typedArray.getIndex(i);
                if (attr == StyleableIds.detailRowTitle)
                    setTitle(typedArray.getString(attr));

                if (attr == StyleableIds.detailRowValue)
                    setValue(typedArray.getString(attr));

                // A missing value defaults to 1, which keeps both texts single-line.
                if (attr == StyleableIds.detailRowMaxLines)
                    setMaxLines(typedArray.getInteger(attr,1));

                if (attr == StyleableIds.detailRowLineSpacing)
                {
                    // The dimension comes in pixels and is added as extra spacing, with a
                    // multiplier of 1, to both texts.
                    float dim = typedArray.getDimension(attr,0);
                    titleView.setLineSpacing(dim,1);
                    valueView.setLineSpacing(dim,1);
                }
            }
        } finally {
            typedArray.recycle();
        }
        applyDefaults();
    }

    private void initView(Context context) {
        inflate(context, LayoutIds.detailRowLayout, this);
        container = findViewById(ViewIds.detailRowContainer);
        titleView = findViewById(ViewIds.detailTitle);
        valueView = findViewById(ViewIds.detailValue);
        statusIcon = findViewById(ViewIds.detailStatusIcon);
        // 24 dp is one line's height, the same step that setLines uses.
        container.setMinHeight((int)AppUtils.dpToPx(24));
    }

    private void applyDefaults() { }

    /**
     * Switches the row to the alert look: the status icon is shown with its right margin, and both
     * texts take the alert text color.
     */
    public void applyDefaultStyle()
    {
        this.setStatusIcon(DrawableIds.detailStatusIcon );

        this.titleView.setTextColor(AppUtils.getColor(ColorIds.alertText));
        this.valueView.setTextColor(AppUtils.getColor(ColorIds.alertText));
    }

    /**
     * Fixes the container height at 24 dp per line instead of letting it wrap. For example, 3
     * lines gives 72 dp, which is 216 px at a density of 3. Only the value's line limit changes,
     * not the title's limit or either text's single-line mode.
     */
    public void setLines(int lines)
    {
        this.valueView.setMaxLines(lines);
        float height = 24 * lines;
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                height,getResources().getDisplayMetrics());
        container.setLayoutParams(layoutParams);
    }

    public void setTitle(String title) {
        // Always upper-cased, so the title must not be null. The Spannable overload keeps the case
        // and spans unchanged.
        titleView.setText(title.toUpperCase());
    }

    public void setTitle(Spannable title) {
        titleView.setText(title);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setValue(Spannable value) {
        valueView.setText(value);
    }

    public void setValueColor(@ColorRes int color)
    {
        valueView.setTextColor(AppUtils.getColor(color));
    }

    /**
     * LinkMovementMethod lets clickable spans in the value respond to taps. The highlight color is
     * drawn behind a link's selection while it is pressed.
     */
    public void setLinkValue(Spannable value)
    {
        valueView.setText(value);
        valueView.setHighlightColor(Color.BLACK);
        valueView.setClickable(true);
        valueView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setMaxLines(int lines)
    {
        // Exactly 1 turns single-line mode on, and any other count turns it off before the limit
        // is applied.
        boolean singleLine = (lines == 1) ;
        titleView.setSingleLine(singleLine);
        valueView.setSingleLine(singleLine);
        titleView.setMaxLines(lines);
        valueView.setMaxLines(lines);
    }

    public void setStatusIcon(@DrawableRes int icon) {
        statusIcon.setImageResource(icon);
        statusIcon.setVisibility(View.VISIBLE);

        // Leave room on the right for the status icon.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)valueView.getLayoutParams();
        // Sets the right margin to 32 dp and the other three to zero, replacing any margins from
        // the layout.
        params.setMargins(0,0,(int)AppUtils.dpToPx(32),0);
        valueView.setLayoutParams(params);
    }
}
