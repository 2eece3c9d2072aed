package app.ble.gatt;

/**
 * Told of each change of the Bluetooth connection's status. BluetoothConnectionManager calls
 * onConnectionStatusChanged; a listener may take the change under any of the three names.
 */
public interface BluetoothConnectionListener {
    default void onConnectionStatusChanged(ConnectionStatus status) {
        onConnectionStateChanged(status);
    }

    default void onConnectionStateChanged(ConnectionStatus status) {
        onStatusChanged(status);
    }

    default void onStatusChanged(ConnectionStatus status) {
    }
}
