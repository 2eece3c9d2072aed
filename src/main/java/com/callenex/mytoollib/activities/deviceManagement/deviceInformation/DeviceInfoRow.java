/*
 * Holds a title and value for one detail row, plus an optional styled value that overrides the
 * plain one and a line limit of 1 by default.
 */
package com.callenex.mytoollib.activities.deviceManagement.deviceInformation;

import android.text.Spannable;

public class DeviceInfoRow {
    String title;
    String value;
    Spannable spannableValue = null;
    int maxLines = 1;

    public DeviceInfoRow(String newTitle, String newValue) {
        title = newTitle;
        value = newValue;
    }

    public void setMaxLines(int newMaxlines) {
        maxLines = newMaxlines;
    }
}
