/*
 * Receives one tick per press step, with the pressed view and its hold tier.
 */
package app.strings;

import android.view.View;

public interface PressCallback {
    void onPressTick(View v, PressDuration duration);
}
