package callbacks;

import app.failure.FailureReason;

/**
 * Result of setting up a device of a chosen version: ready, or the reason it failed.
 */
public interface NfcCallback
{
	void onNfcReady();

	void onNfcEvent(FailureReason reason);
}
