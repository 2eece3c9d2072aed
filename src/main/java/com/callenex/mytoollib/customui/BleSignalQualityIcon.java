/*
 * A signal-strength view that holds one ImageView and maps a quality level to one of the Wi-Fi
 * strength drawables. It starts on the strongest icon. setPercent goes through the static
 * qualityOf to turn a percentage into a quality, then through setQuality to pick the drawable, so
 * both entry points end in the same switch.
 */
package com.callenex.mytoollib.customui;

import app.util.bits.UInt8;

import app.res.ids.DrawableIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.device.util.DeviceDataUtils;

import app.models.signal.NearbyDevice;

public class BleSignalQualityIcon extends FrameLayout {

    private ImageView signalIcon;

    public BleSignalQualityIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        signalIcon = new ImageView(getContext());
        signalIcon.setImageResource(DrawableIds.IC_WIFI_STRENGTH_4);
        addView(signalIcon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * VERY_POOR and NONE share the one-bar icon. POOR gets the alert icon, so POOR looks worse
     * than VERY_POOR on screen.
     */
    public void setQuality(NearbyDevice.SignalQuality quality) {
        switch (quality) {
            case EXCELLENT:
                signalIcon.setImageResource(DrawableIds.IC_WIFI_STRENGTH_4);
                break;
            case GOOD:
                signalIcon.setImageResource(DrawableIds.IC_WIFI_STRENGTH_3);
                break;
            case AVERAGE:
                signalIcon.setImageResource(DrawableIds.IC_WIFI_STRENGTH_2);
                break;
            case VERY_POOR:
                signalIcon.setImageResource(DrawableIds.IC_WIFI_STRENGTH_1);
                break;
            case POOR:
                signalIcon.setImageResource(DrawableIds.IC_WIFI_STRENGTH_ALERT);
                break;
            case NONE:
                signalIcon.setImageResource(DrawableIds.IC_WIFI_STRENGTH_1);
                break;
        }
    }

    public void setPercent(UInt8 percentage) {
        setQuality(qualityOf(percentage));
    }

    /**
     * The percentage is clamped to 0–100 first, so values above 100 rate as EXCELLENT. The
     * thresholds are lower bounds checked from the top: 60 fails the 90 and 75 tests and returns
     * AVERAGE, which setQuality shows as two bars. This method never returns VERY_POOR; 10–49
     * gives POOR and 0–9 gives NONE.
     */
    public static NearbyDevice.SignalQuality qualityOf(UInt8 percentage) {
        int clamped = DeviceDataUtils.clamp(percentage.intValue(), 0, 100);
        if (clamped >= 90) {
            return NearbyDevice.SignalQuality.EXCELLENT;
        } else if (clamped >= 75) {
            return NearbyDevice.SignalQuality.GOOD;
        } else if (clamped >= 50) {
            return NearbyDevice.SignalQuality.AVERAGE;
        } else if (clamped >= 10) {
            return NearbyDevice.SignalQuality.POOR;
        } else {
            return NearbyDevice.SignalQuality.NONE;
        }
    }
}
