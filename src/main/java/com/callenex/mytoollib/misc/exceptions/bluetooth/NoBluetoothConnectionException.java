package com.callenex.mytoollib.misc.exceptions.bluetooth;

/**
 * Gets thrown if no bluetooth connection is present but actions which need this connections are
 * called
 */
public class NoBluetoothConnectionException extends Exception{

    /**
     * Checked, so every call site needing the connection must handle or declare it.
     */
    public NoBluetoothConnectionException(String message) {
        super(message);
    }

}
