package com.callenex.mytoollib.customui;

import app.res.ids.StringIds;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.strings.AppUtils;

import app.models.signal.SignalStrength;

public class BleSignalQualityText extends AppCompatTextView {

    public BleSignalQualityText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
    }

    /**
     * A stale signal fills the format with the "???" placeholder; any other signal fills it with
     * its RSSI.
     */
    public void updateText(SignalStrength signal) {
        if (signal.isStale()) {
            setText(AppUtils.getFormattedString(StringIds.Signal_quality_d, "???"));
        } else {
            setText(AppUtils.getFormattedString(StringIds.Signal_quality_d, signal.getRssi()));
        }
    }
}
