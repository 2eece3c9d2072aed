/*
 * Allows a display option for a transmitter-specific measurement only if that measurement's value
 * type is neither BINARY nor PIR_MOVEMENT_DETECTION. isFulfilled maps the capability type to one
 * of four XmtrSpecificChannel constants. It then reads the measurement value type from the
 * connected device's value registry and rejects the two listed types.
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

public class WtrActiveKnobDisplayValueAllowanceOptionModifier extends ValueOptionModifier implements FulfillableOptionModifier {
    /**
     * Selects which of the four transmitter-specific measurements is checked; fixed at
     * construction.
     */
    private final WtrCapabilityValueOptionModifier.Type capabilityType;

    public WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type capability) {
        super(ValueOptionModifierType.REQUIRES_WTR_CAPABILITY);
        capabilityType = capability;
    }

    @Override
    public boolean isFulfilled(DeviceValue value) {
        CallenexDeviceDescription currentDevice;
        try {
            currentDevice = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            // Without a connected device there is no registry to read, so the option is
            // disallowed.
            return false;
        }

        DeviceValueRegistry store = currentDevice.getDeviceValueHandler().getValueStore();

        XmtrSpecificChannel  channel;
        // MEAS_1 to MEAS_4 map to CHANNEL_0 to CHANNEL_3, e.g. XMTR_SPECIFIC_MEAS_3_EXISTS reads
        // CHANNEL_2; any other capability type throws instead of returning false.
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

        WtrMeasurementSpecifier specifier = new WtrMeasurementSpecifier(
            WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
            channel
        );

        WtrMeasurementValueType wtrMeasurementValueType = store.readMeasurementValue(specifier);

        // Any other type passes, including a null result from the registry, since only these two
        // constants are compared.
        if (wtrMeasurementValueType == WtrMeasurementValueType.BINARY) {
            return false;
        }

        if (wtrMeasurementValueType == WtrMeasurementValueType.PIR_MOVEMENT_DETECTION) {
            return false;
        }

        return true;
    }
}
