/*
 * Start and cancel contract shared by the Bluetooth and firmware connection tasks.
 */
package app.connection;

public interface ConnectionTask
{
	void start();
	void cancel();
}
