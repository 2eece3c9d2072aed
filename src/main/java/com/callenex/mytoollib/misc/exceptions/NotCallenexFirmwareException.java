package com.callenex.mytoollib.misc.exceptions;

/**
 * Thrown when a value only existing on the vendor's own firmwares is read from a device which does
 * not run one
 */
public class NotCallenexFirmwareException extends Exception {

    /**
     * Message only; neither the device nor its firmware is stored here.
     */
    public NotCallenexFirmwareException(String message) {
        super(message);
    }

}
