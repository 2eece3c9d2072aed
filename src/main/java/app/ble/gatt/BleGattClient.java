package app.ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.device.util.BleScanHelper;
import app.modbus.queue.ModbusRequestQueue;
import modbus.request.ModbusRequest;
import app.ble.command.BleCommand;
import app.ble.command.CharacteristicWrite;
import app.ble.command.DescriptorWrite;
import logging.Logger;

/**
 * BleGattClient
 *
 * The BleGattClient provides a GATT connection. Once connected, it discovers the services of the
 * remote device and looks for the serial comms service, in which two characteristics are identified:
 *
 * - The Data_Out characteristic delivers data from the remote device; notifications are enabled on it.
 * - The Data_In characteristic is written with data that is to be sent from this app to the remote device.
 *
 * With this, a point-to-point bidirectional link is established over BLE.
 *
 * Only one GATT write is in flight at a time. Writes are passed through a queue (see BleWriteQueue);
 * a write that the stack refuses is retried after a short delay.
 */
public final class BleGattClient {

    public interface GattListener {
        void onConnecting();
        void onDisconnecting();
        void onConnected();
        void onDisconnected();
        void onReady();
    }


    private final Context context;

    /**
     * The time in milliseconds to wait before a refused GATT write is tried again.
     */
    private final static int WRITE_GATT_DELAY = 50;

    private final BluetoothDevice device;
    private BluetoothGatt gatt;

    private final GattCallbackHandler callback = new GattCallbackHandler();
    private Runnable discoveryTimeout = null;

    private final BleWriteQueue commandQueue;
    private final ModbusRequestQueue dataHandler;
    private final Handler timeoutHandler;
    private final Handler retryHandler;

    private BluetoothGattCharacteristic dataInCharacteristic = null;
    private BluetoothGattCharacteristic dataOutCharacteristic = null;

    private boolean writePending = false;

    /**
     * HashSet keeps a listener added twice only once; notification order is unspecified and
     * listeners are never removed.
     */
    private final Set listeners = new HashSet();


    public BleGattClient(final Context context, final String deviceHardwareAddress) {
        this.context = context;
        this.device = getRemoteDevice(context, deviceHardwareAddress);

        this.commandQueue = new BleWriteQueue(this);
        this.dataHandler = new ModbusRequestQueue(this);

        // Separate handlers so that cancelPendingRetries(), which clears every message on
        // retryHandler, cannot also drop the discovery timeout.
        this.timeoutHandler = new Handler(context.getMainLooper());
        this.retryHandler = new Handler(context.getMainLooper());
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    private class GattCallbackHandler extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            switch (newState) {
                case BluetoothGatt.STATE_CONNECTING:
                    Logger.d("onConnectionStateChange: status: %d, newState %s", status, "STATE_CONNECTING");
                    notifyConnecting();
                    break;
                case BluetoothGatt.STATE_CONNECTED:
                    Logger.d("onConnectionStateChange: status: %d, newState %s", status, "STATE_CONNECTED");

                    notifyConnected();
                    // Discovery starts before the timeout is armed; if the data characteristics
                    // are not both found within 8000 ms, onDiscoveryTimeout() disconnects.
                    BleGattClient.this.gatt.discoverServices(); // completes in onServicesDiscovered()
                    BleGattClient.this.gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);

                    // start timeout timer, this timer will be canceled
                    // once both data characteristics have been found.
                    startDiscoveryTimeout();

                    break;
                case BluetoothGatt.STATE_DISCONNECTING:
                    Logger.d("onConnectionStateChange: status: %d, newState %s", status, "STATE_DISCONNECTING");
                    notifyDisconnecting();
                    stopDiscoveryTimeout();
                    break;
                case BluetoothGatt.STATE_DISCONNECTED:
                    Logger.d("onConnectionStateChange: status: %d, newState %s", status, "STATE_DISCONNECTED");
                    notifyDisconnected();
                    // Everything tied to this connection is dropped here. writePending is cleared
                    // so the next connection's first write can pass. Pending retries are cancelled
                    // because writeCharacteristic() and writeDescriptor() dereference gatt, which
                    // is now null.
                    if (BleGattClient.this.gatt != null)
                        BleGattClient.this.gatt.close();
                    dataHandler.cancelAll();

                    BleGattClient.this.dataInCharacteristic = null;
                    BleGattClient.this.dataOutCharacteristic = null;
                    BleGattClient.this.gatt = null;
                    writePending = false;
                    stopDiscoveryTimeout();
                    cancelPendingRetries();
                    break;
                default:
                    Logger.warn("unhandled state: %s", newState);
                    break;
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Logger.d("onCharacteristicRead: %s", characteristic.getUuid().toString());
            // Matched by object identity, so only reads of the data-out characteristic from the
            // current discovery reach the request queue; the status is not checked.
            if(characteristic == dataOutCharacteristic) {
                final byte[] data = characteristic.getValue();
                onData(data);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Logger.d("onCharacteristicWrite(), BT status = %s", Integer.toString(status));
            writePending = false; // cleared before the queue is notified, so that the next write can pass
            if(status != BluetoothGatt.GATT_SUCCESS) {
                Logger.d("onCharacteristic write FAIL!");
                commandQueue.onWriteDelayElapsed();
                return;
            }

            Logger.d("onCharacteristic write SUCCESS!");
            commandQueue.onCharacteristicWrite(characteristic);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if(characteristic == dataOutCharacteristic) {
                final byte[] data = characteristic.getValue();  // in fact, we are reading something after an notify.
                onData(data);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Logger.d("onDescriptorWrite() : %s", status);
            writePending = false;
            // Same handling as onCharacteristicWrite(): the flag is cleared first so the queue can
            // issue its next write.
            if(status != BluetoothGatt.GATT_SUCCESS) {
                Logger.d("onDescriptorWrite write FAIL!");
                commandQueue.onWriteDelayElapsed();
                return;
            }
            commandQueue.onDescriptorWrite(descriptor);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Logger.d("onServicesDiscovered(), status: %d", status);
            super.onServicesDiscovered(gatt, status);
            // On a failed discovery nothing is parsed, and the running discovery timeout ends the
            // connection.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                final List<BluetoothGattService> serviceList = gatt.getServices();
                parseServiceList(gatt, serviceList);
            }
        }


    }

    /**
     * Enable notifications on a characterstic.
     * @param characteristic the characteristic object that is to be listened to.
     */
    private void enableNotifications(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        // setCharacteristicNotification() only changes local routing; the remote side starts
        // notifying after the client config descriptor is written. That write goes through
        // commandQueue, so it is serialised with every other GATT write.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        gatt.setCharacteristicNotification(characteristic, true);
        final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BluetoothConnectionManager.CLIENT_CONFIG_UUID);
        DescriptorWrite item = new DescriptorWrite(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        commandQueue.enqueue(item);
    }

    /**
     * Obtain the remote BLE device object from the downstream wireless layer adapter.
     * @param context the application's context.
     * @param hardwareAddress the hardware mac address of the device to be connected to.
     * @return the Bluetooth Device layer object that allows lower-layer connections.
     */
    private BluetoothDevice getRemoteDevice(final Context context, final String hardwareAddress) {
        final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        return bluetoothAdapter.getRemoteDevice(hardwareAddress);
    }

    /**
     * Connect to the GATT server of the device.
     * @param autoConnect passed on to connectGatt().
     */
    public void connect(final boolean autoConnect) {

        // always stop discovery before trying to connect. If we are not discovering, this will have no further effect.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();

        // The callback reads BleGattClient.this.gatt, so this field must hold the new connection
        // before its events are handled.
        gatt = device.connectGatt(context, autoConnect, callback);
    }

    public void sendData(final ModbusRequest request) {
        dataHandler.enqueue(request);
    }

    /**
     * Write a 'write request' to the characteristic of the item.
     * @param item the characteristic write object to be executed.
     */
    public boolean writeCharacteristic(final CharacteristicWrite item) {
        // Returns true when the item has been taken, meaning handed to the stack or scheduled for
        // retry, and false when writePending was already set, so the caller keeps the item. A
        // refused write leaves writePending set, so no other write slips in, and posts
        // retryCharacteristicWrite() after WRITE_GATT_DELAY ms, which clears it and writes again.
        final boolean passed = !writePending;
        writePending = true;
        if(passed) {
            final BluetoothGattCharacteristic characteristic = item.getTarget();
            // The value is stored on the characteristic because the pre-TIRAMISU
            // writeCharacteristic(characteristic) sends whatever the characteristic holds.
            characteristic.setValue(item.getValue());
            characteristic.setWriteType(item.getWriteType());
            boolean success = false;
            // From TIRAMISU (API 33) the call takes the value directly and returns a
            // BluetoothStatusCodes int instead of a boolean.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                success = gatt.writeCharacteristic(characteristic, item.getValue(), characteristic.getWriteType()) == BluetoothStatusCodes.SUCCESS;
            } else {
                success = gatt.writeCharacteristic(characteristic);
            }

            if(!success) {
                Logger.d("writeCharacteristic FAILURE, retrying...");
                retryHandler.postDelayed(() -> retryCharacteristicWrite(item), WRITE_GATT_DELAY);
            }
            return true;
        }
        return false;
    }

    private void retryCharacteristicWrite(final CharacteristicWrite write) {
        writePending = false; // still set by the refused write, which would block this one
        this.writeCharacteristic(write);
    }

    /**
     * Write a 'write request' to the descriptor of the item.
     * @param item the descriptor write object to be executed.
     */
    public boolean writeDescriptor(final DescriptorWrite item) {
        // Same rules as writeCharacteristic(): true means taken, false means another write holds
        // writePending, and a refusal leaves the flag set and schedules a retry that clears it.
        boolean passed = !writePending;
        writePending = true;
        if(passed) {
            final BluetoothGattDescriptor descriptor = item.getTarget();
            // Needed for the pre-TIRAMISU writeDescriptor(descriptor), which sends the stored
            // value.
            descriptor.setValue(item.getValue());
            boolean success = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                success = gatt.writeDescriptor(descriptor, item.getValue()) == BluetoothStatusCodes.SUCCESS;
            } else {
                success = gatt.writeDescriptor(descriptor);
            }
            if (!success) {
                Logger.d("writeDescriptor FAILURE, retrying...");
                retryHandler.postDelayed(() -> retryDescriptorWrite(item), WRITE_GATT_DELAY);
            }
            return true;
        }
        return false;
    }

    private void retryDescriptorWrite(final DescriptorWrite item) {
        writePending = false;
        this.writeDescriptor(item);
    }


    private void cancelPendingRetries() {
        // A null token removes every callback and message on retryHandler, which only ever holds
        // write retries.
        retryHandler.removeCallbacksAndMessages(null);
    }

    private void onData(final byte[] data) {
        dataHandler.onResponseReceived(data);
    }

    public void addListener(final GattListener listener) { this.listeners.add(listener); }

    public void disconnect() {
        if(gatt != null)
            gatt.disconnect();
    }

    /**
     * Call only after onReady(); until then dataInCharacteristic is null. Any type other than
     * NORMAL or UNRELIABLE throws.
     */
    public void sendMessage(final byte[] data, final BleCommand.CommunicationType type) {
        CharacteristicWrite item = new CharacteristicWrite(dataInCharacteristic, data);
        switch (type) {
            case NORMAL:
                item.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                break;
            case UNRELIABLE:
                item.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                break;
            default:
                throw new RuntimeException("Not for this CommunicationType implemented!");
        }
        commandQueue.enqueue(item);
    }

    private void parseServiceList(BluetoothGatt gatt, List/*<BluetoothGattService>*/ serviceList) {
        Logger.d("parseServiceList(), num services %d", serviceList.size());
        final Iterator iterator = serviceList.iterator();
        while (iterator.hasNext()) {
            final BluetoothGattService service = (BluetoothGattService) iterator.next();
            final UUID uuid = service.getUuid();
            Logger.d("Service found: %s", uuid.toString());

            if (uuid.equals(BleScanHelper.SERVICE_UUID.getUuid())) {

                Logger.d(" --- Serial Comms Service found ---");

                // Now, retrieve the characteristic objects
                final List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                final Iterator<BluetoothGattCharacteristic> it = characteristics.iterator();
                while (it.hasNext()) {
                    final BluetoothGattCharacteristic ch = it.next();
                    final UUID characteristicUuid = ch.getUuid();
                    Logger.d("Characteristic: %s", characteristicUuid.toString());
                    // A characteristic matching DATA_SERVICE_UUID becomes the data-in target. If
                    // several matching services or characteristics are found, the last one wins.
                    if (characteristicUuid.equals(BluetoothConnectionManager.DATA_SERVICE_UUID)) {
                        dataInCharacteristic = ch;
                        Logger.d("Data IN characteristic found!");
                    }
                    if (characteristicUuid.equals(BluetoothConnectionManager.DATA_CHARACTERISTIC_UUID)) {
                        Logger.d("Data OUT characteristic found!");
                        dataOutCharacteristic = ch;
                        // Notifications are requested as soon as data-out is found, even if
                        // data-in is never found.
                        enableNotifications(gatt, ch);
                    }
                }

            }
        }

        // only when both characteristics are found, we can state 'ready' and start
        if (dataInCharacteristic != null && dataOutCharacteristic != null) {
            // If either characteristic is missing, ready is not signalled and the discovery
            // timeout stays armed and later disconnects.
            notifyReady();
        }
    }

    /******************************************
     ************** Notif. ********************
     ******************************************/
    private void notifyConnecting() {
        for (GattListener listener : (Set<GattListener>) listeners) {
            listener.onConnecting();
        }
    }

    private void notifyConnected() {
        for (GattListener listener : (Set<GattListener>) listeners) {
            listener.onConnected();
        }
    }

    private void notifyReady() {
        // The timeout is stopped before listeners run, so nothing a listener does is cut short by
        // the 8000 ms disconnect.
        stopDiscoveryTimeout();
        for (GattListener listener : (Set<GattListener>) listeners) {
            listener.onReady();
        }
    }

    private void notifyDisconnecting() {
        for (GattListener listener : (Set<GattListener>) listeners) {
            listener.onDisconnecting();
        }
    }

    private void notifyDisconnected(){
        for(GattListener listener : (Set<GattListener>)listeners) {
            listener.onDisconnected();
        }
    }

    /******************************************
     ************ Timeout Ctrl ****************
     ******************************************/
    private void startDiscoveryTimeout() {
        discoveryTimeout = this::onDiscoveryTimeout;
        Logger.trace("startDiscoveryTimeout()");
        timeoutHandler.postDelayed(discoveryTimeout, 8000L);
    }

    private void stopDiscoveryTimeout() {
        // The null check makes repeated calls harmless; this runs on ready, on disconnecting and
        // on disconnected.
        if (discoveryTimeout == null)
            return;
        Logger.trace("stopDiscoveryTimeout()");
        timeoutHandler.removeCallbacks(discoveryTimeout);
        discoveryTimeout = null;
    }

    private void onDiscoveryTimeout() {
        Logger.info("startDiscoveryTimeout() FIRED");

        // Only requests the disconnect; state is cleaned up when STATE_DISCONNECTED arrives in the
        // callback.
        disconnect();
    }



}
