/*
 * A single-line Button that shrinks its text size until the text fits the width inside the
 * padding. It never grows the text past the size it had at construction. onMeasure, onSizeChanged
 * and onTextChanged all call fitTextToWidth. That method measures with a private Paint copied from
 * the button's paint, so trial sizes never touch the visible paint until the final setTextSize.
 */
package com.callenex.mytoollib.customui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

/**
 * A Button that automatically scales its text to fit the button width
 */
public class FontFitButton extends Button {

    private Paint measurePaint;
    /**
     * The ceiling for fitting, captured once at construction; a later setTextSize from outside is
     * not picked up as the new ceiling.
     */
    private float originalTextSize;
    private float minTextSize;

    public FontFitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        measurePaint = new Paint();
        measurePaint.set(getPaint());
        originalTextSize = getTextSize();
        // Single line with no ellipsis, so the text must fit by size alone.
        setSingleLine();
        setEllipsize(null);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, 
            context.getResources().getDisplayMetrics());
    }

    private void fitTextToWidth(String text, int width) {
        // A zero width happens before the first layout. Returning here also means measurePaint is
        // never used if this runs while the Button constructor is still going.
        if (width <= 0 || text.isEmpty()) return;
        
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        if (availableWidth <= 2) return;
        
        // The paint is copied again on each call, so typeface or style changes since the last fit
        // are measured too.
        measurePaint.set(getPaint());
        measurePaint.setTextSize(originalTextSize);
        float textWidth = measurePaint.measureText(text);
        
        if (textWidth <= availableWidth) {
            // Text that fits at full size gets the original size back, so a text that shrank and
            // then got shorter grows again.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            return;
        }
        
        // This is a binary search between 2px and the original size that stops once the gap is
        // 0.5px or less. low only moves to sizes whose width stays under the available width. With
        // an original of 40px and text measuring 200px against 100px available, it settles near
        // 20px.
        float low = 2;
        float high = originalTextSize;
        float precision = 0.5f;
        
        while (high - low > precision) {
            float mid = (high + low) / 2;
            measurePaint.setTextSize(mid);
            if (measurePaint.measureText(text) < availableWidth) {
                low = mid;
            } else {
                high = mid;
            }
        }
        
        // The 8dp floor wins over the search result, so very long text can still overflow at the
        // minimum size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(low, minTextSize));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        fitTextToWidth(getText().toString(), width);
        // The measured size is set again unchanged after fitting, since the fit can change the
        // text size but is not meant to change the button's size.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            fitTextToWidth(getText().toString(), w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // getWidth() is the width from the last layout, so text set before the first layout is
        // fitted later by onMeasure or onSizeChanged.
        fitTextToWidth(text.toString(), getWidth());
    }
}
