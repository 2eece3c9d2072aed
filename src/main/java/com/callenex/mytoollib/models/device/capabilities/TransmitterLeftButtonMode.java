/*
 * Converts a device left-button type value into a mode; ILLEGAL, with value 0, is the only
 * constant.
 */
package com.callenex.mytoollib.models.device.capabilities;

import logging.Logger;

public enum TransmitterLeftButtonMode {

    ILLEGAL(0);

    private int buttonTypeValue;

    TransmitterLeftButtonMode(int buttonTypeValue) { this.buttonTypeValue = buttonTypeValue; }

    /**
     * Any value other than 0 logs a warning and still returns ILLEGAL, so every input maps to
     * ILLEGAL.
     */
    public static TransmitterLeftButtonMode getInstance(int buttonTypeValue) {
        for (TransmitterLeftButtonMode mode : TransmitterLeftButtonMode.values()) {
            if (mode.getButtonTypeValue()==buttonTypeValue)
                return mode;
        }
        Logger.warn("Unknown TransmitterLeftButtonMode: %d", buttonTypeValue);
        return ILLEGAL;
    }

    public int getButtonTypeValue() { return buttonTypeValue; }
}
