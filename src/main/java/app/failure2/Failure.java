/*
 * Base failure record that holds one reason from the enum, set once by the constructor; each
 * subclass shown fixes that reason and adds its own context fields.
 */
package app.failure2;

public class Failure {

    public enum FailureReason {

        // Bluetooth connection could not be established
        BLUETOOTH_CONNECTION_FAILED,

        GENERIC_DEVICE_FAILURE,

        FIRMWARE_DISCOVERY_ERROR,
        FIRMWARE_INVALID_VERSION_ERROR,
        DEVICE_VALUE_LOAD_FAILURE,
        NFC_VALUE_LOAD_FAILURE,
        MODBUS_MAP_INIT_ERROR,
        UNKNOWN_DEVICE_VERSION,
        UNKNOWN_DEVICE_TYPE,
        MYTOOL_COMPATIBILITY_CHECK_FAILED,
        MYTOOL_VERSION_NOT_COMPATIBLE,
        LOW_VOLTAGE_ERROR
    }

    private FailureReason reason;

    public Failure(FailureReason reason) {
        this.reason = reason;
    }

    public FailureReason getReason() {
        return reason;
    }

    @Override
    public String toString() {
        // Gives the prefix plus the constant name, e.g. "FailureReason - LOW_VOLTAGE_ERROR"; a
        // null reason makes this throw NullPointerException.
        return "FailureReason - " + this.reason.toString();
    }
}
