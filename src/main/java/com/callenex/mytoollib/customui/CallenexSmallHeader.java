/*
 * Shows a header bar with main text, optional additional text and a background color chosen by
 * HeaderType. XML attributes fill in the texts and may switch to the configure look during
 * construction, and the same setters stay public for later changes. Until a type is set, the
 * background is whatever the inflated layout gives the container.
 */
package com.callenex.mytoollib.customui;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StyleableIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import logging.Logger;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CallenexSmallHeader extends RelativeLayout {
    private TextView mainTextView;
    private TextView additionalTextView;
    private RelativeLayout container;

    public CallenexSmallHeader(Context context) {
        super(context);
        initView(context);
        applyDefaults();
    }

    public CallenexSmallHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.smallHeaderAttrs);
        int N = typedArray.getIndexCount();

        try {
            for (int i = 0; i < N; i++) {
                int attr = typedArray.getIndex(i);
                if(attr == StyleableIds.smallHeaderMainText) { setMainText(typedArray.getString(attr)); }
                // Setting this attribute also makes the additional text visible.
                if(attr == StyleableIds.smallHeaderAdditionalText) { setAdditionalText(typedArray.getString(attr)); }


                if(attr == StyleableIds.smallHeaderConfigure) {
                    boolean isConfigure = typedArray.getBoolean(attr,false);

                    // A false value leaves the layout's background rather than forcing
                    // BASIC_HEADER.
                    if(isConfigure) setType(HeaderType.CONFIGURE_HEADER);
                }
            }
        }finally {
            typedArray.recycle();
        }
        applyDefaults();
    }

    private void initView(Context context) {
        inflate(context, LayoutIds.smallHeaderLayout, this);
        container = findViewById(ViewIds.headerContainer);

        mainTextView = findViewById(ViewIds.headerMainText);
        additionalTextView = findViewById(ViewIds.headerAdditionalText);
    }

    private void applyDefaults() { }

    /**
     * Replaces the container's layout params with full width and a fixed 32 dp height, so any
     * earlier size or rules are lost. Margins are converted from dp: for example, 16 dp at a
     * density of 2 becomes 32 px.
     */
    public void setMarginsDp(int left, int top, int right, int bottom)
    {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)AppUtils.dpToPx(32));
        params.setMargins(
                (int)AppUtils.dpToPx(left),
                (int)AppUtils.dpToPx(top),
                (int)AppUtils.dpToPx(right),
                (int)AppUtils.dpToPx(bottom));
        container.setLayoutParams(params);
    }
    
    /**
     * No method here hides the additional text again, so once any text is set, even empty text,
     * the view stays shown.
     */
    public void setAdditionalText(String text) {
        additionalTextView.setText(text);
        additionalTextView.setVisibility(View.VISIBLE);
    }

    public void setAdditionalText(Spannable text) {
        additionalTextView.setText(text);
        additionalTextView.setVisibility(View.VISIBLE);
    }

    public void setMainText(String text) {
        mainTextView.setText(text);
    }

    public void setMainText(Spannable text) {
        mainTextView.setText(text);
    }

    public void setType(HeaderType type) {
        // type must not be null, since a switch on a null enum throws before reaching the default
        // branch.
        switch (type) {
            case BASIC_HEADER:
                container.setBackgroundColor(AppUtils.getColor(ColorIds.basicHeaderBackground));
                break;
            case CONFIGURE_HEADER:
                container.setBackgroundColor(AppUtils.getColor(ColorIds.configureHeaderBackground));
                break;
            default:
                // Unknown types fall back to the basic header look.
                Logger.log("Unknown header type %s", type);
                container.setBackgroundColor(AppUtils.getColor(ColorIds.basicHeaderBackground));
        }
    }

    public enum HeaderType {
        BASIC_HEADER, CONFIGURE_HEADER
    }
}
