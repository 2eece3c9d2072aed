/*
 * A static current-consumption icon: a FrameLayout holding one lightning ImageView that fills it,
 * tinted with the primary color. It has no update methods.
 */
package com.callenex.mytoollib.customui;

import app.res.ids.ColorIds;
import app.res.ids.DrawableIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.strings.AppUtils;

public class CurrentConsumptionIcon extends FrameLayout {

    private ImageView icon;

    public CurrentConsumptionIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        icon = new ImageView(getContext());
        icon.setImageResource(DrawableIds.IC_LIGHTNING);
        // The color filter tints the drawable, so its own colors are replaced by the primary
        // color.
        icon.setColorFilter(AppUtils.getColor(ColorIds.Primary));
        addView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
