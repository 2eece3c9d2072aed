/*
 * Holds the single current BLE GATT client and the scanner, and passes their events on to the
 * registered listener sets. connect stores the address, sets the status to CONNECTING, creates a
 * BleGattClient and attaches a GattStateForwarder. That forwarder's callbacks change
 * connectionStatus and protocolState only while its client is still the current one. Each status
 * or protocol change goes through a setter that stores the value and then notifies listeners from
 * an array copy, catching each listener's exception. Scanner events reach the scan, result and
 * device listener sets through three proxy classes, and a receiver registered in the constructor
 * stops scanning when the adapter turns off.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.callenex.mytoollib.logic.App;

import app.ble.BleScanner;
import app.ble.BleScanner.DeviceListener;
import app.ble.BleScanner.ResultsListener;
import app.ble.BleScanner.ScanListener;
import app.ble.scan.BleScanResult;
import app.device.wireless.BluetoothDeviceInfo;
import app.device.wireless.ScanStartResult;
import app.wireless.wtr.BaseDevice;
import app.protocol.CommunicationProtocol;
import network.MacAddress;
import logging.Logger;
import modbus.request.ModbusRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Bluetooth connection is managed in this class.
 *
 */
public class BluetoothConnectionManager {
    /**
     * Starts as UNDEFINED. connect() refuses a call only in CONNECTING or CONNECTED, so UNDEFINED,
     * DISCONNECTING and DISCONNECTED all allow a new attempt.
     */
    private ConnectionStatus connectionStatus = ConnectionStatus.UNDEFINED;
    /**
     * Reset to NOT_INITIALIZED when the link drops or a client is replaced. Set to
     * MODBUS_SERIAL_INITIALIZED by the current client's onReady.
     */
    private CommunicationProtocol protocolState = CommunicationProtocol.NOT_INITIALIZED;
    private BleScanner bluetoothScanner;
    /**
     * Only stored and returned by its setter and getter; nothing in this class calls it.
     */
    private BluetoothDeviceInfo scanResultCallback;
    private String lastDeviceAddress; // NUll if no device has ever connected.

    /**
     * The standard Bluetooth Client Characteristic Configuration descriptor, through which a
     * client turns on notifications for a characteristic.
     */
    public static final UUID CLIENT_CONFIG_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final UUID DATA_SERVICE_UUID =
            UUID.fromString("40d5f7c1-b8d8-5175-818a-b82dc77e780d");

    public static final UUID DATA_CHARACTERISTIC_UUID =
            UUID.fromString("40d5f7c2-b8d8-5175-818a-b82dc77e780d");

    /**
     * Adding the same listener twice has no effect. The notify loops iterate over array copies, so
     * a listener may add or remove listeners during its callback.
     */
    private Set<BluetoothConnectionListener> connectionCallbacks = new HashSet<>();
    private Set<ProtocolStateListener> protocolStateListeners = new HashSet<>();
    private Set<ScanListener> scanListeners = new HashSet<>();
    private Set<ResultsListener> deviceListListeners = new HashSet<>();
    private Set<DeviceListener> deviceFoundListeners = new HashSet<>();

    /**
     * The one current client, null before the first connect(). GattStateForwarder compares against
     * it to drop callbacks from clients that have been replaced.
     */
    private BleGattClient gattClient;

    public BluetoothConnectionManager() {
        /**
         * Activate the bluetooth scanner.
         */
        this.bluetoothScanner = new BleScanner(new ScanListenerProxy(), new ResultsListenerProxy(), new DeviceListenerProxy());

        /**
         * Register the bluetooth state change listener.
         */
        App.getAppContext().registerReceiver(new StateChangeReceiver(), new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
    }

    private void notifyConnectionStatus(final ConnectionStatus status) {
        Set<BluetoothConnectionListener> toNotify = this.connectionCallbacks;

        // Iterating over a copy keeps a listener that changes the set during its callback from
        // breaking the loop.
        BluetoothConnectionListener[] listenerArray =
                toNotify.toArray(new BluetoothConnectionListener[toNotify.size()]);

        for (BluetoothConnectionListener listener : listenerArray) {
            try {
                // Each call has its own try/catch, so a failing listener is logged and the rest
                // are still notified.
                listener.onConnectionStatusChanged(status);
            }
            catch (final Exception e) {
                Logger.exception(e, "Error in connectionStatusChange() callback");
            }
        }
    }

    public void removeDeviceFoundListener(DeviceListener listener) {
        this.deviceFoundListeners.remove(listener);
    }
    public void removeResultsListener(ResultsListener listener) {
        this.deviceListListeners.remove(listener);
    }
    public void removeConnectionListener(BluetoothConnectionListener listener) {
        this.connectionCallbacks.remove(listener);
    }
    public void removeProtocolStateListener(ProtocolStateListener listener) {
        this.protocolStateListeners.remove(listener);
    }
    public void removeScanListener(ScanListener listener) {
        this.scanListeners.remove(listener);
    }

    public void addDeviceFoundListener(DeviceListener listener) {
        this.deviceFoundListeners.add(listener);
    }
    public void addConnectionListener(BluetoothConnectionListener listener) {
        this.connectionCallbacks.add(listener);
    }
    public void addResultsListener(ResultsListener listener) {
        this.deviceListListeners.add(listener);
    }
    public void addProtocolStateListener(ProtocolStateListener listener) {
        this.protocolStateListeners.add(listener);
    }
    public void addScanListener(ScanListener listener) {
        this.scanListeners.add(listener);
    }

    public void submitMacAddress(MacAddress address) {
        this.bluetoothScanner.submitTransmitter(address);
    }

    /**
     * The field is assigned before notifying, so a listener that calls getConnectionStatus() sees
     * the new value. Listeners are notified even when the status has not changed.
     */
    private void setConnectionStatus(ConnectionStatus status) {
        this.connectionStatus = status;
        this.notifyConnectionStatus(status);
    }

    private void setProtocolState(CommunicationProtocol protocol) {
        this.protocolState = protocol;
        this.notifyProtocolStateChanged(protocol);
    }

    private void notifyProtocolStateChanged(CommunicationProtocol protocol) {
        Set<ProtocolStateListener> toNotify = this.protocolStateListeners;

        ProtocolStateListener[] listenerArray =
                toNotify.toArray(new ProtocolStateListener[toNotify.size()]);

        for (ProtocolStateListener listener : listenerArray) {
            try {
                listener.onProtocolStateChanged(protocol);
            }
            catch (final Exception e) {
                Logger.exception(e, "Error in onCommunicationProtocolChange() callback");
            }
        }
    }

    /**
     * Returns false if no connect() call has ever been accepted; otherwise the connect() rules
     * apply.
     */
    public boolean reconnect() {
        // Uses the last address that passed connect()'s null check, even one whose attempt failed.
        if(this.lastDeviceAddress == null) {
            Logger.warn("reconnect(), but no previously connected device address!");
            return false;
        }

        // Returns false when connect() refuses, for example while still CONNECTING or CONNECTED.
        return this.connect(this.lastDeviceAddress);
    }

    public ScanStartResult startScan() {
        final ScanStartResult result = this.bluetoothScanner.startScan();

        // FAILURE only adds a log line; every result is returned to the caller unchanged.
        if(result == ScanStartResult.FAILURE) {
            Logger.d("Bluetooth scan could not be started!");
            return result;
        }
        //else, operation was successful.

        return result;
    }

    /**
     * Delegates to the scanner's stopScan().
     */
    public void stopScan() {
        this.bluetoothScanner.stopScan();
    }

    public void setScanResultCallback(final BluetoothDeviceInfo resultCallback) {
        this.scanResultCallback = resultCallback;
    }

    public boolean connect(final String address) {
        if(address == null) {
            Logger.warn("Unspecified address.");
            return false;
        }

        // Example: a second connect() while the first attempt is still CONNECTING returns false
        // and leaves gattClient untouched.
        if(this.connectionStatus == ConnectionStatus.CONNECTING ||
                this.connectionStatus == ConnectionStatus.CONNECTED) {
            Logger.d("Already in connected state, cannot continue with connect()");
            return false;
        }

        // Any previous client is disconnected and dropped first, so only one client is held at a
        // time. Its later callbacks are ignored, so its protocol state is reset here.
        if(this.gattClient != null) {
            this.gattClient.disconnect();
            this.gattClient = null;
            this.setProtocolState(CommunicationProtocol.NOT_INITIALIZED);
        }

        Logger.d("Trying to create a new connection.");
        // Stored before connecting, so reconnect() can retry this address even if this attempt
        // fails.
        this.lastDeviceAddress = address;
        // Set before the client is created, so a second connect() call made meanwhile is
        // rejected.
        this.setConnectionStatus(ConnectionStatus.CONNECTING);

        this.gattClient = new BleGattClient(App.getAppContext(), address);
        // The forwarder is tied to this exact client, so its callbacks can later be checked
        // against the current gattClient.
        this.gattClient.addListener(new GattStateForwarder(this.gattClient));
        // true means the attempt was started; the outcome arrives later through the forwarder's
        // callbacks.
        this.gattClient.connect(false);

        return true;
    }

    /**
     * Bluetooth will be turned off.
     */
    public void disableBluetooth() {
        // Scanning is stopped and the device connection is closed before the adapter is turned
        // off.
        this.bluetoothScanner.stopScan();

        App.getInstance().getDeviceConnectionManager().disconnect();

        // Turn OFF bluetooth.
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // disable() is only requested when the adapter is on. It returns before the adapter is
        // off, and the resulting state broadcast reaches StateChangeReceiver.
        if(bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
        }
    }

    public void disconnect() {
        // Null only before the first connect(). After that, gattClient stays set, so this acts on
        // the most recent client.
        if(this.gattClient == null) {
            Logger.warn("Bluetooth wrapper not initialized");
            return;
        }

        Logger.d(" ----------------- DISCONNECT ------------------ ");
        // DISCONNECTED is set later, by the forwarder's onDisconnected. The client is kept, so a
        // later connect() disconnects it again and replaces it.
        this.setConnectionStatus(ConnectionStatus.DISCONNECTING);
        this.gattClient.disconnect();
    }

    /**
     * Bluetooth will be turned on.
     */
    public void enableBluetooth() {
        // Turn ON bluetooth.
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // enable() is only requested when the adapter is off, and it also returns before the
        // adapter is on.
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
    }

    public BleScanner getScanner() {
        return this.bluetoothScanner;
    }

    public BluetoothDevice getConnectedDevice() {
        // The device is returned only in CONNECTED; every other status gives null.
        if(this.connectionStatus == ConnectionStatus.CONNECTED) {
            return this.gattClient.getDevice();
        }

        return null;
    }

    public ConnectionStatus getConnectionStatus() {
        return this.connectionStatus;
    }

    public List<BleScanResult> getDeviceList() {
        return this.getScanner().getResultHandler().getDevices();
    }

    public BluetoothDeviceInfo getScanResultCallback() {
        return this.scanResultCallback;
    }

    public CommunicationProtocol getProtocolState() {
        return this.protocolState;
    }

    /**
     * notifyFailure() is still called when the link is not CONNECTED and when sendData()
     * throws, so the request is completed on every path.
     */
    public void sendRequest(final ModbusRequest request) {
        try {
            // A request reaches the client only while CONNECTED. The protocol state is not checked
            // here.
            if(this.getConnectionStatus() == ConnectionStatus.CONNECTED) {
                this.gattClient.sendData(request);
            }
            else {
                Logger.error("request.onFailure()");
                // Whether the link is down or sendData throws, the request is told of failure
                // instead of being dropped silently.
                request.notifyFailure();
            }
        }
        catch (final Exception e) {
            Logger.exception(e,"request.onFailure() due to exception");
            request.notifyFailure();
        }
    }

    /**
     * This class acts as a forwarder towards other high-level components.
     */
    private class GattStateForwarder implements BleGattClient.GattListener {
        private final BleGattClient client;

        GattStateForwarder(BleGattClient client) {
            this.client = client;
        }

        /**
         * A client replaced by a later connect() fails this check, so its late callbacks cannot
         * overwrite the new connection's status.
         */
        private boolean isCurrent() {
            return this.client == gattClient;
        }

        @Override
        public void onConnecting() {
            if(!this.isCurrent()) return;
            setConnectionStatus(ConnectionStatus.CONNECTING);
        }

        @Override
        public void onConnected() {
            if(!this.isCurrent()) return;
            Logger.i("Connected to GATT server.");
            setConnectionStatus(ConnectionStatus.CONNECTED);
        }

        @Override
        public void onDisconnecting() {
            if(!this.isCurrent()) return;
            setConnectionStatus(ConnectionStatus.DISCONNECTING);
        }

        @Override
        public void onDisconnected() {
            if(!this.isCurrent()) return;
            setConnectionStatus(ConnectionStatus.DISCONNECTED);
            // The protocol state is reset together with the link, so protocol listeners also learn
            // that the link is down.
            setProtocolState(CommunicationProtocol.NOT_INITIALIZED);
        }

        @Override
        public void onReady() {
            if(!this.isCurrent()) return;
            Logger.i("MB protocol characteristics found.");
            setProtocolState(CommunicationProtocol.MODBUS_SERIAL_INITIALIZED);
        }
    }

    /**
     * Stops scanning when Bluetooth is turned off or is turning off.
     */
    private class StateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if(action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                // A missing extra yields -1, which matches no case, so nothing happens.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch(state) {
                    // Only the off states are handled; turning Bluetooth on does not restart
                    // scanning.
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        bluetoothScanner.stopScan();
                        Logger.notice("Bluetooth turning OFF");
                        break;
                }
            }
        }
    }

    /**
     * Each proxy receives one kind of scanner callback and passes it to the matching listener set.
     * It iterates over an array copy and logs each listener's exception.
     */
    private class ScanListenerProxy implements BleScanner.ScanListener {
        private ScanListener[] getScanListeners() {
            return scanListeners.toArray(new ScanListener[scanListeners.size()]);
        }

        @Override
        public void onScanStarted() {
            for(ScanListener listener : this.getScanListeners()) {
                try {
                    listener.onScanStarted();
                }
                catch (final Exception e) {
                    Logger.exception(e, "Error in onScanStarted() callback");
                }
            }
        }

        @Override
        public void onScanStopped() {
            for(ScanListener listener : this.getScanListeners()) {
                try {
                    listener.onScanStopped();
                }
                catch (final Exception e) {
                    Logger.exception(e, "Error in onScanStopped() callback");
                }
            }
        }

        @Override
        public void onScanTimeout() {
            for(ScanListener listener : this.getScanListeners()) {
                try {
                    listener.onScanTimeout();
                }
                catch (final Exception e) {
                    Logger.exception(e, "Error in onScanPeriodTimeout() callback");
                }
            }
        }

        @Override
        public void onScanError() {
            for(ScanListener listener : this.getScanListeners()) {
                try {
                    listener.onScanError();
                }
                catch (final Exception e) {
                    Logger.exception(e, "Error in onScanFailure() callback");
                }
            }
        }
    }

    private class ResultsListenerProxy implements BleScanner.ResultsListener {
        private ResultsListener[] getDeviceListListeners() {
            return deviceListListeners.toArray(
                    new ResultsListener[deviceListListeners.size()]);
        }

        @Override
        public void onResults(List<BleScanResult> deviceList) {
            for(ResultsListener listener : this.getDeviceListListeners()) {
                try {
                    listener.onResults(deviceList);
                }
                catch (final Exception e) {
                    Logger.exception(e, "Error in onDeviceListUpdated() callback");
                }
            }
        }
    }

    /**
     * All three device events go to the same deviceFoundListeners set.
     */
    private class DeviceListenerProxy implements BleScanner.DeviceListener {
        private DeviceListener[] getDeviceFoundListeners() {
            return deviceFoundListeners.toArray(new DeviceListener[deviceFoundListeners.size()]);
        }

        @Override
        public void onDeviceFound(BaseDevice device) {
            for(DeviceListener listener : this.getDeviceFoundListeners()) {
                try {
                    listener.onDeviceFound(device);
                }
                catch (final Exception e) {
                    Logger.exception(e, "Error in onNewWirelessDeviceFound() callback");
                }
            }
        }

        @Override
        public void onDeviceUpdated(BaseDevice device) {
            for(DeviceListener listener : this.getDeviceFoundListeners()) {
                try {
                    listener.onDeviceUpdated(device);
                }
                catch (final Exception e) {
                    Logger.exception(e, "Error in onWirelessDeviceDataUpdate() callback");
                }
            }
        }

        @Override
        public void onDeviceLost(BaseDevice device) {
            for(DeviceListener listener : this.getDeviceFoundListeners()) {
                try {
                    listener.onDeviceLost(device);
                }
                catch (final Exception e) {
                    Logger.exception(e, "Error in onWirelessDeviceTypeDetermined() callback");
                }
            }
        }
    }
}
