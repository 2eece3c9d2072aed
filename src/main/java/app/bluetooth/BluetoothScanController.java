package app.bluetooth;

import bluetooth.ScanActivityType;
import devicescan.BaseScanPresenter;
import devicescan.ScanPresenter;

/**
 * Forwards scan start, stop and clear to getHost(); the scan mode is always NORMAL_BT_SCAN.
 */
public class BluetoothScanController extends BaseScanPresenter implements ScanPresenter {

    @Override
    protected ScanActivityType getScanMode() {
        return ScanActivityType.NORMAL_BT_SCAN;
    }

    public void startScan() {
        getHost().startScanning();
    }

    public void stopScan() {
        getHost().stopScanning();
    }

    public void clearScanResults() {
        getHost().clearResults();
    }

}
