/*
 * Unchecked exception wrapping a message and its underlying cause, so callers need not declare it.
 */
package com.callenex.mytoollib.misc.exceptions.modbus;

public class ModbusMapInitException extends RuntimeException {

    public ModbusMapInitException(String message, Throwable cause) {
        super(message, cause);
    }

}
