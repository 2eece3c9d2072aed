package app.ble.command;

/**
 * One GATT write waiting in BleWriteQueue. The queue writes it by its command type and calls
 * onCompleted() once the stack has confirmed it.
 */
public abstract class BleCommand {

    public enum CommandType {
        COMMAND_TYPE_WRITE_DESCRIPTOR,
        COMMAND_TYPE_WRITE_CHARACTERISTIC
    }

    /**
     * NORMAL writes wait for the device's write response; UNRELIABLE writes do not.
     */
    public enum CommunicationType {
        NORMAL,
        UNRELIABLE
    }

    public abstract CommandType getCommandType();

    public void onCompleted() {
    }
}
