/*
 * The four kinds of transmitter measurement, each of which WtrMeasurementSpecifier binds to its
 * own channel subtype.
 */
package com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement;

public enum WtrMeasurementType {
    TRANSMITTER_INTERNAL_MEASUREMENT,
    TRANSMITTER_SPECIFIC_MEASUREMENT,
    EXTERNAL_MEASUREMENT,
    I2C_CHIP_MEASUREMENT
}
