/*
 * Dialog payload whose title and subtitle are the transmit host strings, resolved once when the
 * class loads and passed to DialogPayload.
 */
package app.transmit.screen;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

import payload.DialogPayload;

public class TransmitSettingsHost extends DialogPayload {
    private static final String titleText = AppUtils.getResString(StringIds2.TRANSMIT_HOST_TITLE);
    private static final String subtitleText = AppUtils.getResString(StringIds2.TRANSMIT_HOST_SUBTITLE);

    public TransmitSettingsHost(){
        super(titleText, subtitleText);
    }
}
