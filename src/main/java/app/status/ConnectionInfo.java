package app.status;

/**
 * One step of setting up a device connection, reported to the connection screen.
 */
public class ConnectionInfo {
    public enum Type {
        BLUETOOTH_CONNECTING,
        BLUETOOTH_SERVICE_DISCOVERY,
        BLUETOOTH_CONNECTION_RETRY,
        DEVICE_FIRMWARE_DISCOVERY,
        DEVICE_LOADING_VALUES,
        DEVICE_VALUE_LOAD_PROGRESS
    }

    private final Type status;

    public ConnectionInfo(Type status) {
        this.status = status;
    }

    public Type getStatus() {
        return status;
    }
}
