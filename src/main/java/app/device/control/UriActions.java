package app.device.control;

import android.net.Uri;

/**
 * Flow steps and incoming URIs; DeviceControllerPresenter forwards every call here to its factory reset
 * presenter.
 */
public interface UriActions {
    void onStart2();
    void onResume3();
    void onPrepare();
    void onFinish();
    void onUriReceived(Uri uri);

}
