/*
 * Receives status and progress updates, readiness and failures from connection tasks.
 */
package app.connection;

import app.failure2.Failure;
import app.status.ConnectionInfo;

public interface ConnectionStateListener
{
	void onStatus(ConnectionInfo info);
	void onReady();
	void onFailure(Failure failure);
}
