/*
 * Fulfilled when the connected transmitter's external channel, as read by a
 * TransmitterInputReader, supports the one input type given at construction; with no connected
 * device it reports false. The capability modifier's external probe accepts any input type on a
 * channel, whereas this check requires a specific one.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

import app.wtr.TransmitterInputReader;

import app.measurement.channel.ExternalChannel;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrExternalInputType;
import com.callenex.mytoollib.models.device.values.DeviceValue;

public class WtrExternalMeasurementSupportedValueOptionModifier extends ValueOptionModifier implements FulfillableOptionModifier {
    /**
     * Both fields are fixed at construction and checked together on every isFulfilled call; the
     * current value is ignored.
     */
    private ExternalChannel measurementChannel;
    private WtrExternalInputType capabilityType;

    public WtrExternalMeasurementSupportedValueOptionModifier(ExternalChannel measurementChannel, WtrExternalInputType capabilityType) {
        super(ValueOptionModifierType.REQUIRES_WTR_EXT_MEASUREMENT_CAPABILITY);
        this.measurementChannel = measurementChannel;
        this.capabilityType = capabilityType;
    }

    @Override
    public boolean isFulfilled(DeviceValue currentValue) {
        CallenexDeviceDescription desc;
        try {
            desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return false;
        }

        TransmitterInputReader reader = new TransmitterInputReader(desc);

        return reader.supportsInputType(measurementChannel, capabilityType);
    }
}
