package app.ble.gatt;

/**
 * connect() refuses a new attempt only in CONNECTING and CONNECTED.
 */
public enum ConnectionStatus {
    UNDEFINED, // At application startup
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED
};
