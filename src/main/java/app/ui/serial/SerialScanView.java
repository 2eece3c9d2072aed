/*
 * View contract for a serial scan screen. A presenter drives the scanner, progress and loading
 * state, lists of devices and firmware versions, messages, a retry option and the result handler.
 */
package app.ui.serial;

import app.mvp.BaseView;
import parameters3.CategoryModel;

import java.util.List;

public interface SerialScanView extends BaseView {
    void showScanner();

    void showProgress();

    void hideProgress();

    void showDevices(List dataList);

    void setScanEnabled(boolean b);

    void showFirmwareDetails(ChannelValueSelection version);

    void setLoading(boolean b);

    void showVersions(List firmwareDtos);

    void showMessage(String s);

    void showRetry();

    void setResultHandler(CategoryModel c);
}
