package app.device.control;

/**
 * Lifecycle calls that DeviceControllerPresenter forwards, each one, to its commissioning presenter.
 */
public interface LifecycleActions {
    void onRefresh();
    void onStop();
    void onPause();
    void onDestroy();

}
