package app.deviceread;

import connection.DeviceConnection;
import tasks.Task;
import tasks.TaskManager;

public class DeviceReadTask extends Task {
    private DeviceConnection device;
    private TaskManager.Callback callback;

    public DeviceReadTask(TaskManager taskManager, DeviceConnection device, TaskManager.Callback callback) {
        super(taskManager);
        this.device = device;
        this.callback = callback;
    }

    @Override
    protected void prepare() {

    }

    @Override
    protected void execute() {
        readDevice();
    }

    private void readDevice() {
        // Any exception from readAll marks the task failed and skips the callback. The callback
        // fires only after the task is marked succeeded.
        try {
            this.device.getDevice().getDeviceValueHandler().readAll();
            markSucceeded();
            this.callback.onReadComplete();
        } catch (Exception e) {
            markFailed();
        }
    }
}
