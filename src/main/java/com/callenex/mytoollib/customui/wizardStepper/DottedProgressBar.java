package com.callenex.mytoollib.customui.wizardStepper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.strings.AppUtils;

/**
 * View to indicate current step in progress.
 * <p>
 * Consists of a row (linearlayout) with X amount of dots, where one of the dots is selected,
 * indicating the current step.
 *
 */
public class DottedProgressBar extends LinearLayout
{
    /**
     * One interpolator instance drives every dot animation of every progress bar.
     */
    private static final DecelerateInterpolator interpolator = new DecelerateInterpolator();

    /**
     * Initial colors come from app resources. The setters below replace them but repaint nothing
     * until the next selectDot or setDotCount.
     */
    private int selectedColor = AppUtils.getColor(ColorIds.dotSelected);
    private int unselectedColor = AppUtils.getColor(ColorIds.dotUnselected);

    private int dotCount;
    private int selectedIndex;

    public DottedProgressBar(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The index may be any child's position, not only the selected one. SRC_IN tints the dot's
     * background with the color while keeping its shape.
     */
    private void updateDotColor(int dotIndex, boolean selected)
    {
        getChildAt(dotIndex).getBackground().setColorFilter(selected ? selectedColor : unselectedColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Starts the animation process for focusing a dot.
     * @param animated Decides whether to animate the change.
     */
    private void animateDots(boolean animated)
    {
        // Only the first dotCount children are touched. An index outside 0..dotCount-1 leaves
        // every dot unselected at 75% scale.
        for (int i = 0; i < dotCount; i++)
        {
            if (i == selectedIndex)
            {
                // The selected dot grows to full size over 300 ms, or jumps there at once when not
                // animated.
                getChildAt(i).animate().scaleX(1.0f).scaleY(1.0f).setDuration(animated ? 300 : 0).setInterpolator(interpolator).start();
                updateDotColor(i, true);
            }
            else
            {
                getChildAt(i).animate().scaleX(0.75f).scaleY(0.75f).setDuration(animated ? 300 : 0).setInterpolator(interpolator).start();
                updateDotColor(i, false);
            }
        }
    }

    /**
     * Selects a dot at the given index
     * @param index The index of the dot to select
     * @param animated Decides whether to animate the selection change
     */
    void selectDot(int index, boolean animated)
    {
        selectedIndex = index;
        animateDots(animated);
    }

    /**
     * Adds the dots to this progressbar. Must be called before any selection of dots happens.
     * <p>
     * Multiple calls overwrite the view's content - don't do this.
     * @param numDots The amount of dots this progress view has.
     */
    public void setDotCount(int numDots)
    {
        dotCount = numDots;
        // Existing dots are dropped first, so each call rebuilds the row from scratch.
        removeAllViews();
        for (int i = 0; i < numDots; i++)
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated without attaching so this row's layout params apply; addView then attaches
            // it.
            View dotView = inflater.inflate(LayoutIds.dottedProgressDot, this, false);
            addView(dotView);
        }

        // A rebuilt row always starts on the first dot. With zero dots the loop draws nothing.
        selectDot(0, false);
    }

    public void setSelectedColor(@ColorInt int selectedColor)
    {
        this.selectedColor = selectedColor;
    }

    public void setUnselectedColor(@ColorInt int unselectedColor)
    {
        this.unselectedColor = unselectedColor;
    }
}
