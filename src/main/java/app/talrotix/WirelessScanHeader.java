/*
 * Dialog payload with the wireless scan dialog's title and text, both resolved from string
 * resources once, when the class is loaded.
 */
package app.talrotix;

import payload.DialogPayload;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

public class WirelessScanHeader extends DialogPayload {

    private static final String titleText = AppUtils.getResString(StringIds2.wireless_scan_dialog_title);
    private static final String subtitleText = AppUtils.getResString(StringIds2.wireless_scan_dialog_text);

    public WirelessScanHeader() {
        super(titleText, subtitleText);
    }
}
