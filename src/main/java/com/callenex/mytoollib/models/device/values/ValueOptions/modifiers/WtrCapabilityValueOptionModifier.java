/*
 * Decides whether an option that needs a particular transmitter measurement can be offered, by
 * querying the currently connected device each time isFulfilled is called. The chosen Type selects
 * one of four probes. The RH hardware feature and the external channels are checked through a
 * TransmitterInputReader built on the connected description. Transmitter-specific and I2C channels
 * are checked by reading the measurement kind from the device's value store and requiring it to
 * differ from NONE. Nothing is cached, so the answer follows whatever device is connected at call
 * time, and with no connected device every probe reports false.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

import app.wtr.TransmitterInputReader;

import app.measurement.channel.ExternalChannel;
import app.measurement.channel.I2CChannel;
import app.measurement.channel.XmtrSpecificChannel;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementType;

public class WtrCapabilityValueOptionModifier extends ValueOptionModifier implements FulfillableOptionModifier {
    /**
     * The digit in each name is one-based, while the channel constants it maps to are zero-based,
     * so XMTR_SPECIFIC_MEAS_1_EXISTS checks CHANNEL_0 and I2C_MEAS_3_EXISTS checks CHANNEL_2.
     * There are four transmitter-specific, four external and three I2C entries.
     */
    public enum Type {
        RH_MEAS_EXISTS,
        XMTR_SPECIFIC_MEAS_1_EXISTS,
        XMTR_SPECIFIC_MEAS_2_EXISTS,
        XMTR_SPECIFIC_MEAS_3_EXISTS,
        XMTR_SPECIFIC_MEAS_4_EXISTS,
        EXT_MEAS_1_EXISTS,
        EXT_MEAS_2_EXISTS,
        EXT_MEAS_3_EXISTS,
        EXT_MEAS_4_EXISTS,
        I2C_MEAS_1_EXISTS,
        I2C_MEAS_2_EXISTS,
        I2C_MEAS_3_EXISTS
    }

    /**
     * Fixed at construction; selects which probe isFulfilled runs.
     */
    private Type capabilityType;

    public WtrCapabilityValueOptionModifier(Type capabilityType) {
        super(ValueOptionModifierType.REQUIRES_WTR_CAPABILITY);
        this.capabilityType = capabilityType;
    }

    /**
     * Asks a reader built on the connected description whether the external channel has any input
     * type at all; a missing connection yields false instead of propagating the exception.
     */
    private boolean externalMeasurementExists(ExternalChannel channel) {
        CallenexDeviceDescription desc;
        try {
            desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return false;
        }

        TransmitterInputReader reader = new TransmitterInputReader(desc);

        return reader.hasAnyInputType(channel);
    }

    /**
     * Reads the I2C chip measurement kind stored for the channel; any value other than NONE counts
     * as present, and no connected device counts as absent.
     */
    private boolean i2cMeasurementExists(I2CChannel channel) {
        CallenexDeviceDescription desc;
        try {
            desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return false;
        }

        return desc.getDeviceValueHandler().getValueStore().readMeasurementValue(new WtrMeasurementSpecifier(WtrMeasurementType.I2C_CHIP_MEASUREMENT, channel)) != WtrMeasurementValueType.NONE;
    }

    /**
     * Uses the hardware feature list rather than the value store, so RH presence depends on
     * TransmitterHardwareFeature.RH alone.
     */
    private boolean rhMeasurementExists() {
        CallenexDeviceDescription desc;
        try {
            desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return false;
        }

        TransmitterInputReader reader = new TransmitterInputReader(desc);

        return reader.hasFeature(TransmitterHardwareFeature.RH);
    }

    /**
     * Same value-store test as the I2C probe but keyed on TRANSMITTER_SPECIFIC_MEASUREMENT, so a
     * channel whose stored kind is NONE is treated as absent.
     */
    private boolean transmitterSpecificMeasurementExists(XmtrSpecificChannel channel) {
        CallenexDeviceDescription desc;
        try {
            desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return false;
        }

        return desc.getDeviceValueHandler().getValueStore().readMeasurementValue(new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, channel)) != WtrMeasurementValueType.NONE;
    }

    /**
     * The current value is not consulted; the result depends only on capabilityType and the
     * connected device.
     */
    @Override
    public boolean isFulfilled(DeviceValue currentValue) {
        switch (capabilityType) {
            case RH_MEAS_EXISTS:
                return rhMeasurementExists();
            case XMTR_SPECIFIC_MEAS_1_EXISTS:
                return transmitterSpecificMeasurementExists(XmtrSpecificChannel.CHANNEL_0);
            case XMTR_SPECIFIC_MEAS_2_EXISTS:
                return transmitterSpecificMeasurementExists(XmtrSpecificChannel.CHANNEL_1);
            case XMTR_SPECIFIC_MEAS_3_EXISTS:
                return transmitterSpecificMeasurementExists(XmtrSpecificChannel.CHANNEL_2);
            case XMTR_SPECIFIC_MEAS_4_EXISTS:
                return transmitterSpecificMeasurementExists(XmtrSpecificChannel.CHANNEL_3);
            case EXT_MEAS_1_EXISTS:
                return externalMeasurementExists(ExternalChannel.CHANNEL_0);
            case EXT_MEAS_2_EXISTS:
                return externalMeasurementExists(ExternalChannel.CHANNEL_1);
            case EXT_MEAS_3_EXISTS:
                return externalMeasurementExists(ExternalChannel.CHANNEL_2);
            case EXT_MEAS_4_EXISTS:
                return externalMeasurementExists(ExternalChannel.CHANNEL_3);
            case I2C_MEAS_1_EXISTS:
                return i2cMeasurementExists(I2CChannel.CHANNEL_0);
            case I2C_MEAS_2_EXISTS:
                return i2cMeasurementExists(I2CChannel.CHANNEL_1);
            case I2C_MEAS_3_EXISTS:
                return i2cMeasurementExists(I2CChannel.CHANNEL_2);
            // Every current Type constant has a case, so this throws only if a constant is added
            // to Type without a matching case here.
            default:
                throw new RuntimeException("Unhandled capability type!");
        }
    }
}
