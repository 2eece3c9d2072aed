/*
 * Checked exception carrying only a caller-supplied message, with no cause.
 */
package com.callenex.mytoollib.misc.exceptions.mlb;

public class NoFreeMlbDeviceSlotsException extends Exception{

    public NoFreeMlbDeviceSlotsException(String message) {
        super(message);
    }

}
