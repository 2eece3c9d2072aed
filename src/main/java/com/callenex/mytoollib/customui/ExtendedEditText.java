/*
 * An EditText that shows a fixed prefix before the typed text and a suffix after it. The prefix is
 * a start compound drawable, so TextView reserves its width as padding. The suffix is painted by
 * hand in onDraw at the end of the measured text. Both use one shared TextPaint sized to the text
 * size at construction. onDraw stores the first line's baseline before the superclass draws, and
 * PrefixDrawable.draw reads that baseline, so the prefix lines up with the text.
 */
package com.callenex.mytoollib.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ExtendedEditText extends EditText {

    /**
     * Written at the start of each onDraw and read by PrefixDrawable.draw during the same pass.
     */
    int baseline;
    TextPaint paint = new TextPaint();
    String suffix = "";
    Rect bounds = new Rect();
    PrefixDrawable prefixDrawable = new PrefixDrawable();
    float originalTextSize;


    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalTextSize = getTextSize();
        paint.setTextSize(originalTextSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        setCompoundDrawablesRelative(prefixDrawable, null, null, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // This must come before super.onDraw, because the superclass draws the compound drawables
        // and the prefix's draw reads this baseline.
        baseline = getLineBounds(0, bounds);
        super.onDraw(canvas);
        // offset is the pixel width of prefix plus current text in the shared paint. It is used
        // only for centered alignment.
        int offset = (int) paint.measureText(prefixDrawable.text + getText().toString());

        int alignment = getTextAlignment();
        if (alignment == TEXT_ALIGNMENT_CENTER) {

            // Shift the suffix to follow the centered text
            int paddingTotal = getCompoundPaddingLeft() + getCompoundPaddingRight();
            int textWidth = (offset - paddingTotal);
            float extra = getLayout().getLineRight(0) - textWidth;
            // getParagraphDirection gives 1 for left-to-right and -1 for right-to-left, so the
            // shift goes opposite ways for the two directions.
            float translate = getLayout().getParagraphDirection(0) * extra;
            canvas.translate(translate, 0);

        }
        // getCompoundPaddingLeft already includes the prefix drawable's width, so the suffix
        // starts right after the typed text. With an 80px compound padding and text 120px wide, it
        // is drawn at x = 200.
        canvas.drawText(suffix, getCompoundPaddingLeft() + paint.measureText(getText().toString()), baseline, paint);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        //handle a 'back' press
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Releasing the back key while the keyboard is up drops focus from the field, so a
            // focus listener can react.
            this.clearFocus();
        }
        return super.dispatchKeyEvent(event);
    }

    public void setPrefix(String prefix) {
        prefixDrawable.setText(prefix);
        // Setting the drawable again makes the TextView re-read its bounds and recompute the start
        // padding for the new prefix width.
        setCompoundDrawablesRelative(prefixDrawable, null, null, null);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        setCompoundDrawablesRelative(prefixDrawable, null, null, null);
    }

    public class PrefixDrawable extends Drawable {

        public String text = "";

        public void setText(String prefix) {
            this.text = prefix;
            // Compound drawables are laid out by their current bounds, so the bounds are reset to
            // the new text's measured width here; otherwise the reserved space would keep the old
            // prefix width.
            setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect rect = canvas.getClipBounds();
            // The canvas has been moved to the drawable's slot, so the clip top is added to the
            // view's baseline to land on the text line.
            canvas.drawText(text, 0, baseline + rect.top, paint);
        }

        @Override
        public void setAlpha(int i) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return 1;
        }


        @Override
        public int getIntrinsicWidth() {
            return (int) paint.measureText(text);
        }

        @Override
        public int getIntrinsicHeight() {
            // The height tracks the text size captured at construction, not any later size change.
            return (int) originalTextSize;
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        // TextView's constructor can call setTypeface before this class's field initializers run,
        // and paint is still null then.
        if (paint != null)
            paint.setTypeface(tf);
        postInvalidate();
    }

}
