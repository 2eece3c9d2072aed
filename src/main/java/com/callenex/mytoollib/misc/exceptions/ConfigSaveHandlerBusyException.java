/*
 * Checked exception carrying only a caller-supplied message, with no cause.
 */
package com.callenex.mytoollib.misc.exceptions;

public class ConfigSaveHandlerBusyException extends Exception {

    public ConfigSaveHandlerBusyException(String message) {
        super(message);
    }

}
