/*
 * A battery indicator view that holds one full-size ImageView, tinted with the primary color and
 * first showing the full-battery drawable. Callers push a level through updateLevel, which swaps
 * the drawable by range.
 */
package com.callenex.mytoollib.customui;

import app.util.bits.UInt8;

import app.res.ids.ColorIds;
import app.res.ids.DrawableIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.strings.AppUtils;

public class BatteryLevelIcon extends FrameLayout {

    /**
     * Created in initView and then only re-pointed at other drawables; its tint is never changed
     * after setup.
     */
    private ImageView icon;

    public BatteryLevelIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        icon = new ImageView(getContext());
        icon.setImageResource(DrawableIds.IC_BATT_FULL);
        icon.setColorFilter(AppUtils.getColor(ColorIds.Primary));
        addView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void updateLevel(UInt8 level) {
        int value = level.intValue();
        // 255 is checked first as its own case and shows the unknown icon, not a level.
        if (value == 255) {
            icon.setImageResource(DrawableIds.IC_BATT_UNKNOWN);
        } else if (value <= 100 && value > 75) {
            icon.setImageResource(DrawableIds.IC_BATT_FULL);
        } else if (value <= 75 && value > 50) {
            icon.setImageResource(DrawableIds.IC_BATT_HIGH);
        } else if (value <= 50 && value > 25) {
            icon.setImageResource(DrawableIds.IC_BATT_MEDIUM);
        } else if (value <= 25 && value > 10) {
            icon.setImageResource(DrawableIds.IC_BATT_LOW);
        } else {
            // Everything not matched above lands here, including 0 to 10 and any value from 101 to
            // 254.
            icon.setImageResource(DrawableIds.IC_BATT_EMPTY);
        }
    }
}
