package richtext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A workaround <code>TextView</code> for spanned text whose measuring
 * throws an <code>IndexOutOfBoundsException</code>.
 * It pads spans with spaces until measuring succeeds, then removes
 * the padding again wherever measuring still works.
 * If no padding helps, the text is measured as plain text.
 */
public abstract class SpanSafeTextView extends TextView {

	public SpanSafeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Falls back to {@link #measureFallback(int, int)} when measuring
	 * throws an <code>IndexOutOfBoundsException</code>.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Some spanned text makes TextView measuring throw IndexOutOfBoundsException; the fallback
		// may replace the view's text before measuring again.
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		} catch (IndexOutOfBoundsException e) {
			measureFallback(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Implements fallback action for failure of performing
	 * <code>super.onMeasure(int, int)</code>.
	 */
	private void measureFallback(int widthMeasureSpec, int heightMeasureSpec) {
		CharSequence text = getText();

		if (text instanceof Spanned) {
			// Padding goes into this copy; the view only gets it through setText while measuring.
			SpannableStringBuilder sb = new SpannableStringBuilder(text);

			measureWithFix(sb, widthMeasureSpec, heightMeasureSpec);

		} else {
			measureWithPlainText(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private void measureWithFix(
			SpannableStringBuilder sb,
			int widthMeasureSpec,
			int heightMeasureSpec) {
		FixResult result = tryFixSpans(sb, widthMeasureSpec, heightMeasureSpec);

		if (result.found == true) {
			applyFix(widthMeasureSpec, heightMeasureSpec, sb, result);

		} else {
			// no spaces prepared
			measureWithPlainText(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private void measureWithPlainText(int widthMeasureSpec, int heightMeasureSpec) {
		String plainText = getText().toString();
		setTextAndMeasure(plainText, widthMeasureSpec, heightMeasureSpec);
	}

	private void setTextAndMeasure(
			CharSequence text,
			int widthMeasureSpec,
			int heightMeasureSpec) {
		// The text is set first because super.onMeasure measures the view's current text; this
		// replaces the view's text for good.
		setText(text);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void applyFix(
			int widthMeasureSpec,
			int heightMeasureSpec,
			SpannableStringBuilder sb,
			FixResult result) {
		// Trailing spaces are removed one at a time; a removal is kept only if measuring still
		// succeeds, otherwise the space goes back at the same offset.
		for (Object span: result.spacesAfter) {
			int pos = sb.getSpanEnd(span);

			sb.delete(pos, pos + 1);

			try {
				setTextAndMeasure(sb, widthMeasureSpec, heightMeasureSpec);

			} catch (IndexOutOfBoundsException e) {
				sb.insert(pos, " ");
			}
		}

		// Starts true so that an empty spacesBefore list still ends with a final measure of the
		// current builder.
		boolean headFlag = true;
		Iterator<Object> iterator = result.spacesBefore.iterator();
		while (iterator.hasNext()) {
			int pos = sb.getSpanStart(iterator.next());

			// The space inserted before a span sits just left of its start.
			sb.delete(pos - 1, pos);

			try {
				setTextAndMeasure(sb, widthMeasureSpec, heightMeasureSpec);
				headFlag = false;

			} catch (IndexOutOfBoundsException e) {
				sb.insert(pos - 1, " ");
				headFlag = true;
			}
		}

		// measure once more unless the last head removal was measured successfully
		if (headFlag) {
			setText(sb);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Inserts a space before and after each span where there is none,
	 * and measures after each span, until measuring no longer throws
	 * an <code>IndexOutOfBoundsException</code>.
	 *
	 * @return the spans that got spaces, or a result that is not found
	 */
	private FixResult tryFixSpans(
			SpannableStringBuilder sb,
			int widthMeasureSpec, int heightMeasureSpec) {
		// spans that got a space before them
		List<Object> spacesBefore;

		// spans that got a space after them
		List<Object> spacesAfter;

		// The spans are taken once; their offsets are read again for each span because inserted
		// spaces shift them.
		final Object[] spans = sb.getSpans(0, sb.length(), Object.class);
		spacesBefore = new ArrayList<Object>(spans.length);
		spacesAfter = new ArrayList<Object>(spans.length);

		// Spans are padded in getSpans order, and padding stops at the first span after which
		// measuring succeeds; earlier spans stay padded.
		for (Object span: spans) {
			int pos = sb.getSpanStart(span);

			if (isNotSpaceAt(sb, pos - 1)) {
				sb.insert(pos, " ");
				spacesBefore.add(span);
			}

			pos = sb.getSpanEnd(span);
			if (isNotSpaceAt(sb, pos)) {
				sb.insert(pos, " ");
				spacesAfter.add(span);
			}

			try {
				setTextAndMeasure(sb, widthMeasureSpec, heightMeasureSpec);
				return FixResult.of(spacesBefore, spacesAfter);
			} catch (IndexOutOfBoundsException e) {
				// try again with the next span padded as well
			}
		}

		// Padding every span did not make measuring succeed.
		return FixResult.none();
	}

	private static class FixResult {
		public final boolean found;
		public final List<Object> spacesBefore;
		public final List<Object> spacesAfter;

		private FixResult(boolean found, List<Object> spacesBefore, List<Object> spacesAfter) {
			this.found = found;
			this.spacesBefore = spacesBefore;
			this.spacesAfter = spacesAfter;
		}

		public static FixResult of(List<Object> spacesBefore, List<Object> spacesAfter) {
			return new FixResult(true, spacesBefore, spacesAfter);
		}

		public static FixResult none() {
			return new FixResult(false, null, null);
		}
	}

	// true also when pos is outside the text
	private boolean isNotSpaceAt(CharSequence text, int pos) {
		// A span at the very start or end of the text therefore always gets a space there.
		return (pos < 0) ||
				(pos >= text.length()) ||
				(text.charAt(pos) != ' ');
	}
}
