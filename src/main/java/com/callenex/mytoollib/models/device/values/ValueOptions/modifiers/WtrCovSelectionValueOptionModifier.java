/*
 * Narrows the transmitter-specific capability check to measurements that can be selected here. The
 * stored measurement kind for the channel must exist and must not be a passive knob reading or PIR
 * movement detection. It reuses WtrCapabilityValueOptionModifier.Type to name the channel but
 * handles only its four XMTR_SPECIFIC entries.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

import app.config.save.DeviceValueRegistry;

import app.measurement.channel.XmtrSpecificChannel;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementType;

public class WtrCovSelectionValueOptionModifier extends ValueOptionModifier implements FulfillableOptionModifier {
    /**
     * Any Type is accepted by the constructor, but isFulfilled throws for values outside the four
     * XMTR_SPECIFIC entries.
     */
    private WtrCapabilityValueOptionModifier.Type capabilityType;

    public WtrCovSelectionValueOptionModifier(WtrCapabilityValueOptionModifier.Type capabilityType) {
        super(ValueOptionModifierType.REQUIRES_WTR_CAPABILITY);
        this.capabilityType = capabilityType;
    }

    @Override
    public boolean isFulfilled(DeviceValue currentValue) {
        // The device lookup runs before the channel switch, so without a connected device even an
        // unsupported type returns false rather than throwing.
        CallenexDeviceDescription desc;
        try {
            desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return false;
        }

        DeviceValueRegistry registry = desc.getDeviceValueHandler().getValueStore();

        XmtrSpecificChannel channel;
        // One-based name to zero-based channel: XMTR_SPECIFIC_MEAS_2_EXISTS selects CHANNEL_1.
        switch (capabilityType) {
            case XMTR_SPECIFIC_MEAS_1_EXISTS:
                channel = XmtrSpecificChannel.CHANNEL_0;
                break;
            case XMTR_SPECIFIC_MEAS_2_EXISTS:
                channel = XmtrSpecificChannel.CHANNEL_1;
                break;
            case XMTR_SPECIFIC_MEAS_3_EXISTS:
                channel = XmtrSpecificChannel.CHANNEL_2;
                break;
            case XMTR_SPECIFIC_MEAS_4_EXISTS:
                channel = XmtrSpecificChannel.CHANNEL_3;
                break;
            default:
                throw new RuntimeException("Unhandled capability type!");
        }

        WtrMeasurementValueType type = registry.readMeasurementValue(new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, channel));

        // A channel holding PIR_MOVEMENT_DETECTION fails here even though
        // WtrCapabilityValueOptionModifier would report that channel as present.
        return type != WtrMeasurementValueType.PASSIVE_KNOB_READING &&
                type != WtrMeasurementValueType.PIR_MOVEMENT_DETECTION &&
                type != WtrMeasurementValueType.NONE;
    }
}
