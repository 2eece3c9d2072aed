package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ExpandableLayout library view, which no registry here serves: a FrameLayout whose
 * height follows its expansion, from 0 (collapsed) to 1 (expanded), animated or set at once, with the
 * members the app calls.
 */
public class ExpandableLayout extends FrameLayout {

    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private static final int DURATION_MS = 300;

    private float expansion = 0f;
    private int state = State.COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    /**
     * Only FrameLayout receives attrs here, so el_expanded, el_duration and the other library
     * attributes have no effect and every layout starts collapsed; the library's constructor reads
     * them.
     */
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public boolean isExpanded() {
        return state == State.EXPANDING || state == State.EXPANDED;
    }

    public void toggle() {
        setExpanded(!isExpanded(), true);
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    public void setExpanded(final boolean expand, boolean animate) {
        if (expand == isExpanded()) {
            return;
        }
        if (animator != null) {
            // Cleared first, so that the cancelled run's end callback leaves the state alone.
            ValueAnimator previous = animator;
            animator = null;
            previous.cancel();
        }
        final float target = expand ? 1f : 0f;
        if (!animate) {
            setExpansion(target, expand ? State.EXPANDED : State.COLLAPSED);
            return;
        }
        final ValueAnimator running = ValueAnimator.ofFloat(expansion, target);
        running.setDuration(DURATION_MS);
        running.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue(),
                expand ? State.EXPANDING : State.COLLAPSING));
        running.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (animator == running) {
                    animator = null;
                    setExpansion(target, expand ? State.EXPANDED : State.COLLAPSED);
                }
            }
        });
        animator = running;
        state = expand ? State.EXPANDING : State.COLLAPSING;
        running.start();
    }

    private void setExpansion(float value, int newState) {
        expansion = value;
        state = newState;
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(value, newState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This stub always scales the height and leaves the view VISIBLE at zero height, whereas
        // the library also supports horizontal orientation and parallax and switches the view to
        // GONE once it is fully collapsed.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
