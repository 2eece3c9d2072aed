package com.callenex.mytoollib.misc.exceptions.modbus;

/**
 * Gets thrown by ModbusRequests if typed beyond Modbus specs
 */
public class ModbusRequestLengthException extends RuntimeException {

    /**
     * Unchecked, so code building requests need not declare or catch it.
     */
    public ModbusRequestLengthException(String message) {
        super(message);
    }

}
