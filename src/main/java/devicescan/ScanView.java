/*
 * Calls the presenter makes on the scan screen: loading state, device list, error dialog.
 */
package devicescan;

import app.mvp.BaseView;

import java.util.List;

public interface ScanView extends BaseView {
    void setLoading(boolean loading);

    void showDevices(List devices);

    void showErrorDialog();
}
