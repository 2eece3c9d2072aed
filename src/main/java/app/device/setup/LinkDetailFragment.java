/*
 * Variant of the detail screen in which the network id row gets a second line holding a tappable
 * link that calls the listener's onLinkClicked.
 */
package app.device.setup;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;

import app.res.ids.StringIds2;
import app.strings.AppUtils;

public class LinkDetailFragment extends BaseDetailFragment {
    @Override
    protected void setNameText(String text) {
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The listener is read at tap time, so it must be set before the link is tapped.
                listener.onLinkClicked();
            }
        };

        String notAssociated = text + AppUtils.LINE_SEPARATOR + AppUtils.getResString(StringIds2.network_id_link);

        // The clickable part starts right after the separator
        int linkStart = text.length() + 1;
        // For text "A1B2", the span starts at index 5 and ends at the combined string's length, so
        // it covers the whole link string.
        int linkEnd = notAssociated.length();

        SpannableStringBuilder spannableString = new SpannableStringBuilder(notAssociated);
        spannableString.setSpan(span, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        nameRow.setLinkValue(spannableString);
    }
}
