/*
 * Converts a device right-button type value from 0 to 3 into its mode constant.
 */
package com.callenex.mytoollib.models.device.capabilities;

import logging.Logger;

public enum TransmitterRightButtonMode {

    ILLEGAL(0),
    USER_SELECTABLE(1),
    MIH(2),
    FAN_SPEED(3);

    private int buttonTypeValue;

    TransmitterRightButtonMode(int buttonTypeValue) { this.buttonTypeValue = buttonTypeValue; }

    /**
     * Unknown values are logged and return ILLEGAL, the same constant as value 0, so callers
     * cannot tell the two apart; for example, 9 yields ILLEGAL.
     */
    public static TransmitterRightButtonMode getInstance(int buttonTypeValue) {
        for (TransmitterRightButtonMode mode : TransmitterRightButtonMode.values()) {
            if (mode.getButtonTypeValue()==buttonTypeValue)
                return mode;
        }
        Logger.warn("Unknown TransmitterRightButtonMode: %d", buttonTypeValue);
        return ILLEGAL;
    }

    public int getButtonTypeValue() { return buttonTypeValue; }
}
