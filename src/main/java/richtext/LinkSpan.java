package richtext;

import android.text.style.ClickableSpan;

/**
 * Base type for clickable spans in rich text.
 */
public abstract class LinkSpan extends ClickableSpan {
}
