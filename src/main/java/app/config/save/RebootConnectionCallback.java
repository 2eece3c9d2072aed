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
    public void onConnected(ConnectionInfo info) {
    }

    @Override
    public void onReconnected() {
        // A successful reconnect after the reboot completes the session 1200 ms later. A failed
        // connection ends it with a fatal error.
        session.scheduleFlashCheck(1200);
    }

    @Override
    public void onConnectionFailed(Failure f) {
        Logger.error("Connection failure: %s", f.toString());
        session.abortWithError();
    }
}
