/*
 * Checked exception carrying only a caller-supplied message, with no cause.
 */
package com.callenex.mytoollib.misc.exceptions.modbus;

public class ModbusRequestGenerationException extends Exception {

    public ModbusRequestGenerationException(String message) {
        super(message);
    }
}
