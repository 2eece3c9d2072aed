package app.bluetooth;

import com.callenex.mytoollib.logic.App;

import bluetooth.ScanActivityType;
import devicescan.BaseScanPresenter;
import devicescan.ScanPresenter;

/**
 * Forwards scan start and stop to the scan presenter and clears the scanner's results; the scan
 * mode is always NORMAL_BT_SCAN.
 */
public class BluetoothScanController extends BaseScanPresenter implements ScanPresenter {

    @Override
    protected ScanActivityType getScanMode() {
        return ScanActivityType.NORMAL_BT_SCAN;
    }

    public void startScan() {
        startScanning();
    }

    public void stopScan() {
        stopScanning();
    }

    public void clearScanResults() {
        App.getInstance().getBluetoothConnectionManager().getScanner().getResults().clear();
    }

}
