package com.callenex.mytoollib.misc.exceptions.modbus;

/**
 * Gets thrown upwards on special events of message handling
 */
public class ModbusMessageHandlingException extends Exception {

    /**
     * Checked exception passed upward; only the message distinguishes the event.
     */
    public ModbusMessageHandlingException(String message) {
        super(message);
    }
}
