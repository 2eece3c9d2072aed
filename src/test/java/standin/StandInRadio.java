package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import app.ble.gatt.BluetoothConnectionManager;

/**
 * The host's part for the Bluetooth stand-in device: switches the phone's Bluetooth on with the
 * permissions a scan needs, hands the device's advertisement to the app's scans on Robolectric's
 * scanner shadow once a second, and links a GATT connection to the device on Robolectric's GATT
 * shadow: the connection is taken, the serial service is found, and every packet the app writes
 * reaches the device (unless a test makes the write fail), whose reply packets come back as
 * notifications; the link drops when the device restarts. Callbacks arrive on the main looper, as
 * from a real stack.
 */
public final class StandInRadio {
    private static final int RSSI = -55;

    private final StandInDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShadowBluetoothGatt shadowGatt;
    private boolean failNextWrite;

    private StandInRadio(StandInDevice device) {
        this.device = device;
    }

    /** Bluetooth on and the scan and connect permissions granted. */
    public static void enableBluetooth() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Puts the device in range: it advertises and takes connections. */
    public static StandInRadio bringInRange(StandInDevice device) {
        StandInRadio radio = new StandInRadio(device);
        radio.acceptConnections();
        radio.advertise();
        return radio;
    }

    /** While on, the phone's stack refuses every characteristic write, as a busy stack does. */
    public void refuseWrites(boolean refuse) {
        shadowGatt.setWriteCharacteristicResult(refuse ? BluetoothStatusCodes.ERROR_UNKNOWN : BluetoothStatusCodes.SUCCESS);
    }

    /** The next packet written to the device is lost and its write reports a failure. */
    public void failNextWrite() {
        failNextWrite = true;
    }

    private BluetoothDevice remote() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getAddress());
    }

    private void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter.isEnabled() && adapter.getBluetoothLeScanner() != null) {
            ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
            ScanResult result = new ScanResult(remote(), ScanRecord.parseFromBytes(device.getAdvertisement()), RSSI,
                    SystemClock.elapsedRealtimeNanos());
            for (ScanCallback callback : scanner.getScanCallbacks()) {
                callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
        handler.postDelayed(this::advertise, 1000);
    }

    private void acceptConnections() {
        shadowOf(remote()).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            shadowGatt = shadow;
            BluetoothGattService service = device.createService();
            shadow.addDiscoverableService(service);
            shadow.setGattCallback(new Link(service, shadow, shadow.getGattCallback()));
            handler.post(() -> shadow.notifyConnection(device.getAddress()));
        });
    }

    /**
     * Stands between the shadow and the app's callback: hands each callback on through the main
     * looper, and each packet written to data-in to the device.
     */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGattCharacteristic dataOut;
        private final ShadowBluetoothGatt shadow;
        private final BluetoothGattCallback app;

        Link(BluetoothGattService service, ShadowBluetoothGatt shadow, BluetoothGattCallback app) {
            this.dataOut = service.getCharacteristic(BluetoothConnectionManager.DATA_CHARACTERISTIC_UUID);
            this.shadow = shadow;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            handler.post(() -> app.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            handler.post(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> app.onDescriptorWrite(gatt, descriptor, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] packet = characteristic.getValue();
            if (failNextWrite) {
                failNextWrite = false;
                handler.post(() -> app.onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_FAILURE));
                return;
            }
            handler.post(() -> app.onCharacteristicWrite(gatt, characteristic, status));
            if (characteristic.getUuid().equals(BluetoothConnectionManager.DATA_SERVICE_UUID)) {
                for (byte[] reply : device.onPacket(packet)) {
                    handler.post(() -> {
                        dataOut.setValue(reply);
                        app.onCharacteristicChanged(gatt, dataOut);
                    });
                }
                if (device.takeRestart()) {
                    handler.postDelayed(() -> shadow.notifyDisconnection(device.getAddress()), 500);
                }
            }
        }
    }
}
