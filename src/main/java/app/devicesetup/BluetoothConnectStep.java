/*
 * Runs one setup step that starts a Bluetooth value loader and maps each loader callback onto the
 * shared setup callback, either ending the step sequence or advancing it. run() builds the loader
 * and keeps it in the connection field. release() frees its trackers and clears the field, so
 * calling release before run or twice does nothing extra. Progress is forwarded unchanged, and an
 * NFC data callback throws a RuntimeException.
 */
package app.devicesetup;

import com.callenex.mytoollib.logic.App;

import app.device.wireless.BluetoothDeviceInfo;
import app.modbus2.ModbusAddress;
import app.nfc.BluetoothValueLoader;
import app.nfc.ModbusLoaderCallback;
import app.nfc.config.TlvType;
import app.steps.SetupStep;
import app.steps.StepsBase;

/**
 * Loads values over Bluetooth. The loader's onComplete reports a failed connection, and its
 * onRegisterRead a failed value load; both finish setup. Only a failed load connects the device session and moves to the
 * next step.
 */
public class BluetoothConnectStep extends SetupStep {
    private BluetoothDeviceInfo device;
    private StepsBase.Callback callback;
    /**
     * Set only by connectBluetooth and cleared in release; null means no loader is held.
     */
    private BluetoothValueLoader connection;

    public BluetoothConnectStep(DeviceSetupSteps setupSteps, BluetoothDeviceInfo device, StepsBase.Callback callback) {
        super(setupSteps);
        this.device = device;
        this.callback = callback;
    }

    @Override
    protected void run() {
        connectBluetooth();
    }

    @Override
    protected void release() {
        if (connection != null) {
            connection.releaseTrackers();
            connection = null;
        }
    }

    private void connectBluetooth() {
        // Reported before the loader is created or started.
        callback.onLoadingValues();
        connection = new BluetoothValueLoader(new ModbusLoaderCallback() {
            @Override
            public void onNfcData(TlvType tlvType) {
                throw new RuntimeException("Should not happen with BT device!");
            }

            @Override
            public void onComplete() {
                callback.onConnectionFailed();
                finish();
            }

            @Override
            public void onProgress(int progress, int progressMax) {
                callback.onProgress(progress, progressMax);
            }

            @Override
            public void onRegisterRead(ModbusAddress address, int value) {
                callback.onValueLoadFailed(address, value);
                finish();
            }

            @Override
            public void onFailure() {
                // Hands the device to the Bluetooth connection manager before next(), so this
                // happens ahead of the following step.
                App.getInstance().getBluetoothConnectionManager().setScanResultCallback(device);
                next();
            }
        });
        // Results arrive only through the callbacks above; every one except onProgress and
        // onNfcData ends with finish() or next().
        connection.loadValues();
    }
}
