/*
 * Callbacks for connecting, disconnecting, binding, syncing, verifying and retrying, plus title,
 * message and init updates and a swap of two DeviceIdentifier values.
 */
package app.device.control;

import app.device.wireless.DeviceIdentifier;

public interface DeviceActions {
    void onConnect();
    void onDisconnect();
    void onTitleChanged(String title);
    void onInit();
    void onValuesSwapped(DeviceIdentifier firstDevice, DeviceIdentifier secondDevice);
    void onBind();
    void onUnbind();
    void onSync();
    void onVerify();
    void onMessage(String message);
    void onRetry();

}
