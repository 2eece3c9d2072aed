/*
 * Maps the enclosure color codes sent by the device to constants, and back through getColorValue.
 */
package com.callenex.mytoollib.models.device.capabilities;

import logging.Logger;

public enum TransmitterEnclosureColor {

    UNKNOWN(0),
    WHITE(1),
    BLACK(2);

    private int colorValue;

    TransmitterEnclosureColor(int colorValue) { this.colorValue = colorValue; }

    public static TransmitterEnclosureColor parseDeviceIntegerValue(int colorInt) {
        for (TransmitterEnclosureColor color : TransmitterEnclosureColor.values()) {
            if (color.getColorValue() == colorInt)
                return color;
        }
        // Unmatched codes are logged as a warning and fall back to UNKNOWN instead of throwing;
        // for example, 7 yields UNKNOWN.
        Logger.warn("Unknown TransmitterEnclosureColor: %d", colorInt);
        return UNKNOWN;
    }

    public int getColorValue() { return colorValue; }
}
