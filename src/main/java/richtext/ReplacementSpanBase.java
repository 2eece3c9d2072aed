package richtext;

import android.text.style.ReplacementSpan;

/**
 * Base type for replacement spans in rich text.
 */
public abstract class ReplacementSpanBase extends ReplacementSpan {
}
