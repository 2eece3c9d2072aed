/*
 * Outcome of BluetoothCloser.close(): success, device rejection, or no request built.
 */
package app.connection;

public interface CloseListener {
	void onSuccess();
	void onFailure();
	void onError();
}
