/*
 * Stages of a device connection that the presenter reports to the wait screen.
 */
package app.connectwait;

public enum ConnectionState {
	DISCONNECTED,
	RETRYING_CONNECTION,
	CONNECTION_FAILED,
	CONNECTING,
	CONNECTED,
	SERVICE_DISCOVERY,
	LOADING_VALUES,
	FIRMWARE_DISCOVERY
}
