/*
 * Receives checklist events: per-transmitter check changes by zero-based index, confirm and
 * cancel.
 */
package app.fragments3;

public interface TransmitterListener {
	void onTransmitterChecked(int index, boolean checked);
	void onConfirm();
	void onCancel();
}
