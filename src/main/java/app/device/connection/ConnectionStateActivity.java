/*
 * Reports a connection state to the subclass, which supplies updateConnectionState, each time the
 * activity resumes. An associated physical device yields CONNECTED, and a non-physical device or a
 * missing association yields VIRTUAL_DEVICE.
 */
package app.device.connection;

import android.os.Bundle;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import logging.Logger;

/**
 * Base for activities that show the current connection state. The state is refreshed every time the activity
 * is resumed.
 */
public abstract class ConnectionStateActivity extends DeviceCheckActivity
        implements ConnectionStateHandler
{
    public enum ConnectionState {
        VIRTUAL_DEVICE,
        CONNECTED
    }

    /**
     * Reads the association fresh on each call, so the reported state follows device changes made
     * while the activity was paused.
     */
    private void updateConnectionStatus() {
        try {
            CallenexDeviceDescription deviceDescription = App.getInstance()
                    .getDeviceConnectionManager().getConnectedDescription();

            if (deviceDescription.isPhysicalDevice()) {
                updateConnectionState(ConnectionState.CONNECTED);
            } else {
                updateConnectionState(ConnectionState.VIRTUAL_DEVICE);
            }
        } catch (NotAssociatedWithDeviceException e) {
            Logger.logException(e, "Not associated with a device, this shouldn't happen.");
            // A missing association is logged and still reported as VIRTUAL_DEVICE, so the
            // subclass receives a state in every case.
            updateConnectionState(ConnectionState.VIRTUAL_DEVICE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so the subclass gets its state before the device check in
        // the parent may open a reconnect prompt.
        updateConnectionStatus();
        super.onResume();
    }
}
