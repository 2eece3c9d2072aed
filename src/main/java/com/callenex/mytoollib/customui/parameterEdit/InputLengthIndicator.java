/*
 * Shows the current input length against a maximum as "count/max". The counting rule can be
 * swapped between two shared counters or any custom LengthCounter.
 */
package com.callenex.mytoollib.customui.parameterEdit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class InputLengthIndicator extends AppCompatTextView {
    public interface LengthCounter {
        int count(String input);
    }

    public static LengthCounter charCounter = new LengthCounter() {
        @Override
        public int count(String input) {
            return input.length();
        }
    };
    /**
     * Removes only plain space characters before counting, so "AB CD" counts as 4.
     */
    public static LengthCounter nonSpaceCounter = new LengthCounter() {
        @Override
        public int count(String input) {
            String strWithoutSpaces = input.replace(" ", "");

            return strWithoutSpaces.length();
        }
    };
    /**
     * Until setMaxLength is called, the text reads as "n/0".
     */
    private int maxLength = 0;
    private LengthCounter lengthCounter = charCounter;

    public InputLengthIndicator(Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text is rebuilt only when this method is called. Setting a new counter or maximum does
     * not update what is displayed.
     */
    public void refreshCount(String inputText) {
        setText(lengthCounter.count(inputText) + "/" + maxLength);
    }

    public void setLengthCounter(LengthCounter lengthCounter) {
        this.lengthCounter = lengthCounter;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
