package app.device.connection;

/**
 * Receives the current connection state.
 */
public interface ConnectionStateHandler {
    /**
     * Called on each resume of a ConnectionStateActivity, before the reconnect check.
     */
    void updateConnectionState(ConnectionStateActivity.ConnectionState state);
}
