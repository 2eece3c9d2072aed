package app.device.control;

/**
 * DeviceControllerPresenter routes every call in this interface to its config sync presenter.
 */
public interface ConnectionActions {
    void onBegin();
    void onReady();
    void onGo();
    void onMute();
    void onCancel();
}
