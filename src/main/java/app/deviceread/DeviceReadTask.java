/*
 * Setup step that applies the connected device's default values, then calls next() and the
 * finished callback; if any of these steps throws, it calls finish() instead and the callback is
 * not notified.
 */
package app.deviceread;

import app.deviceconnection.DeviceConnection;
import app.steps.SetupStep;
import app.steps.StepsBase;

public class DeviceReadTask extends SetupStep {
    private DeviceConnection device;
    private StepsBase.Callback callback;

    public DeviceReadTask(StepsBase taskManager, DeviceConnection device, StepsBase.Callback callback) {
        super(taskManager);
        this.device = device;
        this.callback = callback;
    }

    @Override
    protected void release() {

    }

    @Override
    protected void run() {
        readDevice();
    }

    private void readDevice() {
        try {
            this.device.getDescription().getDeviceValueHandler().applyDefaultValues();
            next();
            this.callback.onFinished();
        } catch (Exception e) {
            finish();
        }
    }
}
