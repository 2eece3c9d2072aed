package app.device.control;

/**
 * DeviceControllerPresenter forwards every call in this interface to its network install presenter.
 */
public interface SessionActions {
    void onUpdate();
    void onNotify();
    void onTimeout();
    void onOpenSession();
    void onKeepAlive();

}
