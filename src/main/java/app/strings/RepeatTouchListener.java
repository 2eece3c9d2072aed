/*
 * Turns a held touch into repeated callback ticks, each tagged with a PressDuration tier.
 * ACTION_DOWN cancels any pending repeat, schedules repeatRunnable after initialDelayMillis, ticks
 * QUICK at once and records the start time. The runnable then reposts itself every intervalMillis
 * before each tick, until ACTION_UP or ACTION_CANCEL removes it and clears the pressed state.
 * Other actions, such as moves, return false and leave the repeat running. The no-argument Handler
 * binds to the looper of the thread that creates the listener, so that thread runs the ticks.
 */
package app.strings;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calls the callback once on press and then repeatedly while the view stays pressed.
 */
public class RepeatTouchListener implements View.OnTouchListener {
    private View pressedView;
    private Handler handler = new Handler();
    private int initialDelayMillis;
    private final int intervalMillis;
    private final PressCallback callback;

    private long touchStartMillis;
    private Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, intervalMillis);
            final long elapsedMillis = System.currentTimeMillis() - touchStartMillis;
            callback.onPressTick(pressedView, PressDuration.forElapsedMillis(elapsedMillis));
        }
    };

    public RepeatTouchListener(int initialDelayMillis, int intervalMillis, PressCallback callback) {

        if (callback == null)
            throw new IllegalArgumentException("null runnable");

        if (initialDelayMillis < 0 || intervalMillis < 0)
            throw new IllegalArgumentException("negative interval");

        this.initialDelayMillis = initialDelayMillis;
        this.intervalMillis = intervalMillis;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelayMillis);
                this.pressedView = view;
                view.setPressed(true);
                this.callback.onPressTick(view, PressDuration.QUICK);

                this.touchStartMillis = System.currentTimeMillis();

                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                this.pressedView.setPressed(false);
                this.pressedView = null;
                return true;
        }

        return false;
    }
}
