package com.callenex.mytoollib.misc.exceptions.bluetooth;

/**
 * Gets thrown if bluetooth scan information is requested but not available
 */
public class ScanInformationNotAvailableException extends Exception{

    /**
     * Checked exception; only a message is kept, no scan result object.
     */
    public ScanInformationNotAvailableException(String message) {
        super(message);
    }

}
