package com.callenex.mytoollib.misc.exceptions.modbus;

/**
 * Gets thrown if Modbus CRC error occurs
 */
public class ModbusCRCException extends Exception{

    /**
     * Checked exception; the received and computed CRC values are not stored.
     */
    public ModbusCRCException(String message) {
        super(message);
    }
}
