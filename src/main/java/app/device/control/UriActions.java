package app.device.control;

import android.net.Uri;

/**
 * Flow steps and incoming URIs; DeviceControllerPresenter forwards every call here to its factory reset
 * presenter.
 */
public interface UriActions {
    void requestReset();
    void startReset();
    void onPrepare();
    void onFinish();
    void onUriReceived(Uri uri);

}
