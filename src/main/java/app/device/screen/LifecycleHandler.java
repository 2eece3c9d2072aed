/*
 * Stop, pause, resume and destroy callbacks forwarded from a screen to its presenter.
 */
package app.device.screen;

public interface LifecycleHandler {
    void onStop();
    void onPause();
    void onResumed();
    void onDestroy();
}
