/*
 * A TextView that draws its own text with full justification. onMeasure calls layoutLines, which
 * breaks the text into TextLine entries at spaces and newlines and stores them in lines. onDraw
 * then draws each entry either left-aligned or stretched so its words span the width. Because
 * onDraw reads the list built by the last measure, a measure has to run before the first draw.
 * With justified off, drawing goes back to the plain TextView.
 */
package com.callenex.mytoollib.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class JustifiedTextView extends AppCompatTextView {

    /**
     * Rebuilt from scratch on every layoutLines call. It holds TextLine objects in display order.
     */
    private List lines;
    private boolean justified = true;
    private boolean allCaps;
    private int firstLineHeight = 0;
    private Rect textBounds = new Rect();

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
    }

    /**
     * The text is walked one space at a time. For each next word it measures from lineStart
     * through that word; if that reaches maxWidth, the line is cut before the word. Trace "ab cd
     * ef" where "ab cd" fits but the whole does not: "ab" and "ab cd" fit, then the last step
     * finds the full text too wide and adds "ab cd " as justified and "ef" as left-aligned. The
     * height returned is line height times line count.
     */
    private Rect layoutLines(float maxWidth) {
        String text = getLayoutText();
        lines = new ArrayList();
        // The paint color and state are set here as well as in onDraw, so bounds are measured with
        // the paint in its current state.
        getPaint().setColor(getCurrentTextColor());
        getPaint().drawableState = getDrawableState();

        float totalHeight = 0;
        float lineHeight = getLineHeight();

        if (text.indexOf(' ', 0) == -1) {
            // Text with no space at all is one left-aligned line, whatever its width.
            lines.add(new TextLine(text, false));
        } else {
            int spaceIndex = 0;
            int lineStart = 0;
            int lineCount = 1;

            while (spaceIndex >= 0) {
                // spaceIndex points at the last space found, so this steps past it before
                // searching for the next one.
                spaceIndex++;
                int nextSpaceIndex = text.indexOf(' ', spaceIndex);
                int nextNewlineIndex = text.indexOf('\n', spaceIndex);

                boolean hasSpace = nextSpaceIndex != -1;
                // A newline before the next space counts here, and so does any newline once no
                // space is left.
                boolean hasNewlineBeforeSpace = nextNewlineIndex != -1
                        && (nextSpaceIndex == -1 || nextNewlineIndex < nextSpaceIndex);

                if (hasNewlineBeforeSpace) {
                    String lineWithNewline = text.substring(lineStart, nextNewlineIndex);
                    String lineWithoutNewline = text.substring(lineStart, spaceIndex);
                    getPaint().getTextBounds(lineWithNewline, 0, lineWithNewline.length(), textBounds);

                    // When the text up to the newline is too wide, it is split at the last space:
                    // the part before becomes a justified line and the rest a left-aligned one.
                    if (textBounds.width() >= maxWidth) {
                        addLine(lineWithoutNewline, false);
                        addLine(text.substring(spaceIndex, nextNewlineIndex), true);
                    } else {
                        // A line at or under 90% of the width is left plain instead of stretched.
                        // With a 300px width, a 250px line is left-aligned because 250 ≤ 270.
                        boolean isShortLine = textBounds.width() <= maxWidth * 0.9f;
                        addLine(text.substring(lineStart, nextNewlineIndex), isShortLine);
                    }
                    spaceIndex = nextNewlineIndex;
                    // The next line starts at the newline itself, so its text begins with '\n'.
                    // The draw methods strip that before drawing.
                    lineStart = spaceIndex;
                    lineCount++;
                    continue;
                }
                if (hasSpace) {
                    // The measured range runs through the next word, so the check asks whether
                    // adding that word would overflow.
                    getPaint().getTextBounds(text, lineStart, nextSpaceIndex, textBounds);

                    if (textBounds.width() >= maxWidth) {
                        // The cut line keeps its trailing space; drawJustifiedLine's whitespace
                        // split drops it.
                        addLine(text.substring(lineStart, spaceIndex), false);
                        lineCount++;
                        lineStart = spaceIndex;
                    }
                } else {
                    getPaint().getTextBounds(text, lineStart, text.length(), textBounds);

                    if (textBounds.width() >= maxWidth) {
                        addLine(text.substring(lineStart, spaceIndex), false);
                        addLine(text.substring(spaceIndex), true);
                    } else if (lineCount == 1) {
                        // Text that never wrapped is justified only if it nearly fills the width.
                        addLine(text, textBounds.width() <= maxWidth * 0.9f);
                    } else {
                        // The last line of wrapped text is always left-aligned.
                        addLine(text.substring(lineStart), true);
                    }
                }
                spaceIndex = nextSpaceIndex;
            }
        }

        totalHeight = lineHeight * lines.size();
        return new Rect(0, 0, (int) maxWidth, (int) totalHeight);
    }

    private void drawPlainLine(Canvas canvas, int lineNumber, String line) {
        if (lineNumber == 1) {
            setFirstLineTextHeight(line);
        }

        String cleanLine = line.replaceAll("\n", "");
        // Line n's baseline is the top padding plus the first line's glyph height plus n−1 line
        // heights.
        float yPos = getPaddingTop() + firstLineHeight + (lineNumber - 1) * getLineHeight();
        canvas.drawText(cleanLine, getPaddingLeft(), yPos, getPaint());
    }

    /**
     * The line is split into words on whitespace, and the space left after the words' total width
     * is spread evenly over the gaps. With a 300px width and three words totalling 240px, each of
     * the two gaps is 30px.
     */
    private void drawJustifiedLine(Canvas canvas, int lineNumber, String line) {
        if (lineNumber == 1) {
            setFirstLineTextHeight(line);
        }

        float yPos = getPaddingTop() + firstLineHeight + (lineNumber - 1) * getLineHeight();
        String[] words = line.replaceAll("\n", "").split("\\s+");

        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            sb.append(word);
        }

        float xPos = getPaddingLeft();
        float textWidth = getPaint().measureText(sb.toString());
        // getDrawableWidth uses the measured width, so the gaps match the width from the last
        // measure.
        float spaceWidth = (getDrawableWidth() - textWidth) / (words.length - 1);

        for (String word : words) {
            canvas.drawText(word, xPos, yPos, getPaint());
            xPos += getPaint().measureText(word) + spaceWidth;
        }
    }

    private String getLayoutText() {
        // When all caps is on, the upper-cased text is laid out, since that is the text that gets
        // drawn.
        return allCaps ? getText().toString().toUpperCase() : getText().toString();
    }

    private float getDrawableWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void setFirstLineTextHeight(String line) {
        getPaint().getTextBounds(line, 0, line.length(), textBounds);
        firstLineHeight = textBounds.height();
    }

    void addLine(String text, boolean leftAligned) {
        TextLine textLine = new TextLine(text, leftAligned);
        lines.add(textLine);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!justified) {
            super.onDraw(canvas);
            return;
        }

        getPaint().setColor(getCurrentTextColor());
        getPaint().drawableState = getDrawableState();

        for (int i = 0; i < lines.size(); i++) {
            TextLine textLine = (TextLine) lines.get(i);
            if (textLine.leftAligned) {
                drawPlainLine(canvas, i + 1, textLine.text);
            } else {
                drawJustifiedLine(canvas, i + 1, textLine.text);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // Lines are laid out for the spec width minus padding on every measure; UNSPECIFIED uses
        // the text's own width instead.
        int contentWidth = widthMode == View.MeasureSpec.UNSPECIFIED
                ? (int) Math.ceil(getPaint().measureText(getLayoutText()))
                : widthSize - getPaddingLeft() - getPaddingRight();
        // Besides returning the height, this call rebuilds lines, which onDraw draws from.
        int contentHeight = layoutLines(contentWidth).height();

        if (widthMode == View.MeasureSpec.EXACTLY) {
            // Width is fixed
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            contentWidth = Math.min(widthSize, contentWidth);
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            // An exact height replaces the laid-out height, so lines past it are drawn outside the
            // view's bounds.
            contentHeight = heightSize;
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            contentHeight = Math.min(contentHeight, heightSize);
        }

        // Padding is added back to the content width. An EXACTLY width of 300 with 16px side
        // padding measures 300.
        setMeasuredDimension(
                contentWidth + getPaddingLeft() + getPaddingRight(),
                contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        // Kept locally because the line layout reads allCaps. The field has no initializer, so
        // a value set while the TextView constructor runs (textAllCaps in XML) stays.
        this.allCaps = allCaps;
        super.setAllCaps(allCaps);
    }

    public void setJustified(boolean justified) {
        // Only the flag changes here; the view is not invalidated, so the change shows on the next
        // draw.
        this.justified = justified;
    }

    /**
     * leftAligned true means the line is drawn as plain text; false means it is stretched to the
     * full width.
     */
    private class TextLine {
        String text;
        boolean leftAligned;

        TextLine(String text, boolean leftAligned) {
            this.text = text;
            this.leftAligned = leftAligned;
        }
    }
}
