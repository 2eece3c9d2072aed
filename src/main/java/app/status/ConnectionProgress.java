package app.status;

/**
 * Progress of loading the device's values: current of total.
 */
public class ConnectionProgress extends ConnectionInfo {
    private final int current;
    private final int total;

    public ConnectionProgress(int current, int total) {
        super(Type.DEVICE_VALUE_LOAD_PROGRESS);
        this.current = current;
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }
}
