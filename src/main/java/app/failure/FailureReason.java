/*
 * Carries a failure category and a message, and toString joins them: type MODBUS_MAP_INIT_ERROR
 * with message "x" gives "FailureReason - MODBUS_MAP_INIT_ERROR msg: x".
 */
package app.failure;

public class FailureReason {

    public enum FailureType {
        MODBUS_MAP_INIT_ERROR,
        INVALID_DEVICE_TYPE_ERROR
    }

    private FailureReason.FailureType type;
    private String message;

    public FailureReason(FailureType type, String message, Throwable innerE) {
        this.type = type;
        this.message = message;
    }

    public FailureType getType() {
        return type;
    }

    @Override
    public String toString() {
        // type must be non-null here, because its toString is called directly.
        return "FailureReason - " + type.toString() + " msg: " + message;
    }
}
