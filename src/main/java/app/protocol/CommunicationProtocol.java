package app.protocol;

/**
 * State of the serial protocol on the Bluetooth link: Modbus requests are sent only once the
 * device's data characteristics are found.
 */
public enum CommunicationProtocol {
    NOT_INITIALIZED,
    MODBUS_SERIAL_INITIALIZED
}
