/*
 * Pairs a transmitter measurement type with a measurement channel, and the constructor rejects any
 * pairing whose channel is not the subtype that type requires. The check runs once. After that the
 * two getters return the stored pair, which has no setters and so stays fixed.
 */
package com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement;

import app.measurement.channel.ExternalChannel;
import app.measurement.channel.I2CChannel;
import app.measurement.channel.InternalChannel;
import app.measurement.channel.MeasurementChannel;
import app.measurement.channel.XmtrSpecificChannel;

public class WtrMeasurementSpecifier {
    private MeasurementChannel measurementChannel;
    private WtrMeasurementType measurementType;

    public WtrMeasurementSpecifier(WtrMeasurementType measurementType, MeasurementChannel measurementChannel) {
        this.measurementType = measurementType;
        this.measurementChannel = measurementChannel;

        // Each type accepts exactly one channel subtype: for example, I2C_CHIP_MEASUREMENT needs
        // an I2CChannel. A null channel fails every instanceof test and throws the mismatch error,
        // while a null type makes the switch itself throw a NullPointerException.
        switch (measurementType) {
            case TRANSMITTER_INTERNAL_MEASUREMENT:
                if(!(measurementChannel instanceof InternalChannel)) {
                    throw new RuntimeException("Measurement channel type mismatches with WtrMeasurementType!");
                }
                break;
            case TRANSMITTER_SPECIFIC_MEASUREMENT:
                if(!(measurementChannel instanceof XmtrSpecificChannel)) {
                    throw new RuntimeException("Measurement channel type mismatches with WtrMeasurementType!");
                }
                break;
            case EXTERNAL_MEASUREMENT:
                if(!(measurementChannel instanceof ExternalChannel)) {
                    throw new RuntimeException("Measurement channel type mismatches with WtrMeasurementType!");
                }
                break;
            case I2C_CHIP_MEASUREMENT:
                if(!(measurementChannel instanceof I2CChannel)) {
                    throw new RuntimeException("Measurement channel type mismatches with WtrMeasurementType!");
                }
                break;
            // Catches a constant added to WtrMeasurementType without a matching case here, so such
            // a type cannot be constructed unchecked.
            default:
                throw new RuntimeException("Unhandled type!");
        }
    }

    public MeasurementChannel getMeasurementChannel() {
        return measurementChannel;
    }

    public WtrMeasurementType getMeasurementType() {
        return measurementType;
    }
}
