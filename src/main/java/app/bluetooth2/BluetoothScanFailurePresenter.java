/*
 * Presenter for the screen shown after a Bluetooth scan fails, which keeps the scan mode to resume
 * with and a handler for delayed work. Each time the screen resumes, a missing or disabled adapter
 * sends the user to the enable screen, passing scanMode along. retryScan switches Bluetooth off,
 * shows loading on the view, and after a delay switches it back on and relaunches the scan. stop
 * drops any pending delayed work, so a retry still waiting at that point neither re-enables
 * Bluetooth nor rescans. setScanMode should be called before either path runs, or the default
 * NORMAL_BT_SCAN is used.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;

import app.ble.gatt.BluetoothConnectionManager;
import app.mvp.MvpPresenter;

import bluetooth.ScanActivityType;

import com.callenex.mytoollib.activities.misc.bluetoothScanFailure.BluetoothScanFailureActivity;
import com.callenex.mytoollib.logic.App;

public class BluetoothScanFailurePresenter extends MvpPresenter {

    private ScanActivityType scanMode = ScanActivityType.NORMAL_BT_SCAN;
    private Handler handler = new Handler();

    private boolean isBluetoothEnabled() {
        final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

        return (btAdapter != null && btAdapter.isEnabled());
    }

    private void restartScan() {
        getAppNavigator().launchBtScanTypeAndFinish(scanMode);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        if (isBluetoothEnabled()) return;
        // Reached only when the adapter is absent or off; the navigator finishes this screen as it
        // opens the enable screen.
        getAppNavigator().launchBtEnableAndFinish(scanMode);
    }

    @Override
    public void destroy() {

    }

    /**
     * getView() must be a BluetoothScanFailureActivity, or the cast throws before the delayed step
     * is posted; Bluetooth is already disabled by then.
     */
    public void retryScan() {
        final BluetoothConnectionManager ls = App.getInstance().getBluetoothConnectionManager();
        ls.disableBluetooth();
        ((BluetoothScanFailureActivity) getView()).showLoading();

        // Re-enable Bluetooth after a short delay and scan again
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ls.enableBluetooth();
                // Runs 3000 ms after retryScan on the handler's thread, unless stop removed it
                // first.
                restartScan();
            }
        }, 3000);
    }

    public void setScanMode(ScanActivityType scanMode) {
        this.scanMode = scanMode;
    }
}
