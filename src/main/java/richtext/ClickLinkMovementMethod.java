package richtext;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that clicks the first ClickableSpan under an
 * up event and selects it on a down event.
 * Other events are passed to <code>Touch</code>.
 */
public class ClickLinkMovementMethod extends LinkMovementMethod {

	/**
	 * Created on the first getInstance call and shared afterwards.
	 */
	static ClickLinkMovementMethod instance;

	public static ClickLinkMovementMethod getInstance() {
		if (instance == null) {
			instance = new ClickLinkMovementMethod();
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
	                            MotionEvent event) {
		int action = event.getAction();

		// Only down and up events are checked for links.
		if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
			// Let TextView or other handler handle the event
			return Touch.onTouchEvent(widget, buffer, event);
		}

		int x = (int) event.getX();
		int y = (int) event.getY();

		// Touch coordinates become layout coordinates: padding removed, scroll added.
		x -= widget.getTotalPaddingLeft();
		y -= widget.getTotalPaddingTop();

		x += widget.getScrollX();
		y += widget.getScrollY();

		Layout layout = widget.getLayout();

		int line = layout.getLineForVertical(y);
		int off = layout.getOffsetForHorizontal(line, x);

		// Every clickable span touching the offset is returned; only the first is clicked or
		// selected.
		ClickableSpan[] links =
				buffer.getSpans(off, off, ClickableSpan.class);

		if (links.length != 0) {
			// Target found

			if (action == MotionEvent.ACTION_UP) {
				// Link clicked
				links[0].onClick(widget);

			} else if (action == MotionEvent.ACTION_DOWN) {
				Selection.setSelection(buffer,
						buffer.getSpanStart(links[0]),
						buffer.getSpanEnd(links[0]));
			}
			return true;
		} else {
			// No target spans here
			//
			// Fallback processing

			Selection.removeSelection(buffer);
			Touch.onTouchEvent(widget, buffer, event);
			// Returns false even though Touch has handled the event.
			return false;
		}
	}
}
