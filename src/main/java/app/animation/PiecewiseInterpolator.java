/*
 * Maps animation progress in the range 0 to 1 onto a curve through evenly spaced knot values,
 * interpolating linearly between neighbours; inputs outside the range clamp to 0 or 1.
 */
package app.animation;

import android.view.animation.Interpolator;

/**
 * For use in putting any piecewise linear animations in Android projects
 */
abstract class PiecewiseInterpolator implements Interpolator {
    private final float[] knots;

    private final float segmentWidth;

    public PiecewiseInterpolator(float[] knots) {
        this.knots = knots;
        segmentWidth = 1f / (knots.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }
        else if (input <= 0f) {
            return 0f;
        }
        // The min keeps the index at most length - 2. With 5 knots and input 0.6: index 2, anchor
        // 0.5, result knots[2] + 0.4 * (knots[3] - knots[2]).
        final int leftKnotIndex = Math.min((int)(input * (knots.length - 1)), knots.length - 2);
        final float leftAnchor = leftKnotIndex * segmentWidth;
        final float deltaY = knots[leftKnotIndex + 1] - knots[leftKnotIndex];
        final float deltaX = segmentWidth;

        return knots[leftKnotIndex] + (((input - leftAnchor) / deltaX)) * deltaY;
    }
}
