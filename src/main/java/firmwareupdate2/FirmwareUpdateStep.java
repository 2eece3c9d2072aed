package firmwareupdate2;

import firmware.task.FirmwareTask;
import firmware.update.UpdateStatusListener;

public abstract class FirmwareUpdateStep implements UpdateStatusListener {

    protected FirmwareTask stage = null;

    /**
     * Sets stage before calling run() so that callbacks fired during the run see the new task.
     */
    void runStage(FirmwareTask task) {
        stage = task;
        task.run();
    }

    public abstract void start();

    public abstract void cancel();
}
