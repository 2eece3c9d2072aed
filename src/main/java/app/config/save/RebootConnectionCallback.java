/*
 * Links the reconnect after a device reboot back to its save session: a ready connection schedules
 * completion 1200 ms later through scheduleFlashCheck, a failure logs and aborts with a fatal
 * error, and status updates are ignored.
 */
package app.config.save;

import logging.Logger;

import app.connection.ConnectionStateListener;
import app.failure2.Failure;

import app.status.ConnectionInfo;

class RebootConnectionCallback implements ConnectionStateListener {
    final ConfigSaveSession session;
    RebootConnectionCallback(ConfigSaveSession s) {
        session = s;
    }
    @Override
    public void onStatus(ConnectionInfo info) {
    }

    @Override
    public void onReady() {
        session.scheduleFlashCheck(1200);
    }

    @Override
    public void onFailure(Failure f) {
        Logger.error("Connection failure: %s", f.toString());
        session.abortWithError();
    }
}
