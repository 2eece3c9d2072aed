package richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;

/**
 * Similar to <code>android.text.style.BulletSpan</code>,
 * but this class draws a numbered label instead of a bullet.
 *
 */
public class NumberedBulletSpan extends BulletSpan {

	private final int indent;

	// label such as "1."
	private final String label;

	public NumberedBulletSpan(int indent, int num) {
		super();

		this.indent = indent;
		// For num 3 the label is "3.".
		this.label = Integer.toString(num).concat(".");
	}

	/**
	 * Writes BulletSpan's data first, then indent, then label; a reader must keep this order.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeInt(indent);
		dest.writeString(label);
	}

	/**
	 * The leading margin is the indent plus 20 px.
	 *
	 * @param first if the span is first line, otherwise to continue
	 */
	@Override
	public int getLeadingMargin(boolean first) {
		// For indent 40 the margin is 60 px.
		return indent + 20;
	}

	/**
	 * Draws the label on the line where the span starts; on a
	 * hardware accelerated canvas at the baseline, otherwise
	 * halfway between top and bottom.
	 */
	@Override
	public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
								  int top, int baseline, int bottom,
								  CharSequence text, int start, int end,
								  boolean first, Layout layout) {
		// Only the line where the span starts gets a label, so a wrapped item is numbered once.
		if (((Spanned) text).getSpanStart(this) == start) {

			// The paint is shared with text drawing, so its style is restored afterwards.
			Paint.Style style = p.getStyle();
			p.setStyle(Paint.Style.FILL);

			if (c.isHardwareAccelerated()) {
				c.save();
				c.drawText(this.label, x + dir, baseline, p);
				c.restore();

			} else {
				float y = (top + bottom) / 2.0f;
				c.drawText(this.label, x + dir, y, p);
			}
			p.setStyle(style);
		}
	}
}
