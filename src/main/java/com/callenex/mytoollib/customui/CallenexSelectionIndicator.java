/*
 * Shows one of four images chosen by an IndicatorStatus, which is its only state, and redraws
 * through updateIcon on every change. It starts as DISABLED. It can be created only with an
 * AttributeSet, as when inflated from XML.
 */
package com.callenex.mytoollib.customui;

import app.res.ids.DrawableIds;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CallenexSelectionIndicator extends RelativeLayout {
    private ImageView icon;
    private IndicatorStatus status;

    public CallenexSelectionIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, LayoutIds.selectionIndicatorLayout, this);

        icon = findViewById(ViewIds.indicatorImage);
        // The status is set before updateIcon because a switch on a null enum would throw.
        status = IndicatorStatus.DISABLED;
        updateIcon();
    }

    private void updateIcon() {
        switch (status) {
            case DISABLED:
                icon.setImageResource(DrawableIds.indicatorDisabled);
                break;
            case AVAILABLE:
                icon.setImageResource(DrawableIds.indicatorAvailable);
                break;
            case AVAILABLE_CHECKED:
                icon.setImageResource(DrawableIds.indicatorChecked);
                break;
            case AVAILABLE_BLUE:
                icon.setImageResource(DrawableIds.indicatorBlue);
                break;
        }
    }

    public IndicatorStatus getStatus() {
        return status;
    }

    public void setStatus(IndicatorStatus status) {
        // Redraws even when the status is unchanged.
        this.status = status;
        updateIcon();
    }

    public enum IndicatorStatus {
        DISABLED(0), AVAILABLE(1), AVAILABLE_CHECKED(2), AVAILABLE_BLUE(3);

        int code;

        IndicatorStatus(int code) {
            this.code = code;
        }
    }
}
