/*
 * Keeps a wireless input channel's minimum and maximum scaling values in step with the measurement
 * type picked on an option value. When that option's pending value changes, other than during
 * device initialization, onPendingValueChanged reads the selected option and maps its id to a
 * WtrMeasurementValueType. For a known type, the channel's min and max scaling values get that
 * type's limits from WirelessMeasurementDeviceValueBuilder as their pending values. For NONE,
 * every type's min and max pending values are reset to match the device instead. The scaling
 * values are found in the value store of the connected device description, which is fetched from
 * the App singleton on each change.
 */
package com.callenex.mytoollib.models.device.values.logicrules;

import app.nfc.DeviceValueHandler;

import logging.Logger;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.NotOptionValueException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.WirelessMeasurementDeviceValueBuilder;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.ValueChannelSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

/**
 * Runs on the option value held in deviceValue by the superclass; only pending changes trigger it.
 */
public class WBUWirelessInputScalingDefaultsLogicRule extends ValueLogicRule {

    public WBUWirelessInputScalingDefaultsLogicRule(DeviceValueHandler valueHandler, DeviceValue value) {
        super(valueHandler, value);
    }

    /**
     * Looks up the min and max scaling values for the given type on this channel and writes the
     * type's limits into their pending values. If either value is missing, it logs a warning and
     * changes neither, so the pair is never left half updated.
     */
    private void adjustMinMaxScalingValues(ValueChannelSpecifier channelSpecifier, CallenexDeviceDescription deviceDescription, WtrMeasurementValueType measurementTypeToApplyDefaultsFor) {
        DeviceValue minimumScalingValue = getMinScalingValue(deviceDescription, channelSpecifier, measurementTypeToApplyDefaultsFor);
        DeviceValue maximumScalingValue = getMaxScalingValue(deviceDescription, channelSpecifier, measurementTypeToApplyDefaultsFor);

        if (minimumScalingValue == null || maximumScalingValue == null) {
            Logger.warn("MIN/MAX scaling value references missing? min = %s, max = %s", minimumScalingValue, maximumScalingValue);
            return;
        }

        // The limits depend only on the measurement type, not on the channel or device.
        ValueRawData minScalingLimit = getMinScalingLimit(measurementTypeToApplyDefaultsFor);
        ValueRawData maxScalingLimit = getMaxScalingLimit(measurementTypeToApplyDefaultsFor);

        // Update the values to the measurement default values.
        minimumScalingValue.updatePendingValue(minScalingLimit);
        maximumScalingValue.updatePendingValue(maxScalingLimit);
    }

    private ValueRawData getMaxScalingLimit(WtrMeasurementValueType measurementTypeToApplyDefaultsFor) {
        return WirelessMeasurementDeviceValueBuilder.getMeasurementMaxInputScalingLimit(measurementTypeToApplyDefaultsFor);
    }

    /**
     * The identifier is "WIN_VALUE_MAX_" plus the type's postfix, on the primary channel of the
     * rule's channel and tagged as a wireless input/output configuration parameter. Callers treat
     * a null result as a scaling value that is not present.
     */
    private DeviceValue getMaxScalingValue(CallenexDeviceDescription deviceDescription, ValueChannelSpecifier channelSpecifier, WtrMeasurementValueType measurementTypeToApplyDefaultsFor) {
        ValueTypeIdentifier maxIdentifier = new ValueTypeIdentifier("WIN_VALUE_MAX_" + measurementTypeToApplyDefaultsFor.getIdStringPostfix());
        ValueUniqueIdentifier maxScalingUID = new ValueUniqueIdentifier(maxIdentifier, ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER, channelSpecifier.getPrimaryChannel()));
        return deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(maxScalingUID);
    }

    private ValueRawData getMinScalingLimit(WtrMeasurementValueType measurementTypeToApplyDefaultsFor) {
        return WirelessMeasurementDeviceValueBuilder.getMeasurementMinInputScalingLimit(measurementTypeToApplyDefaultsFor);
    }

    /**
     * Mirrors getMaxScalingValue with the "WIN_VALUE_MIN_" prefix. Both build the channel
     * specifier the same way, so the min and max values always address the same channel.
     */
    private DeviceValue getMinScalingValue(CallenexDeviceDescription deviceDescription, ValueChannelSpecifier channelSpecifier, WtrMeasurementValueType measurementTypeToApplyDefaultsFor) {
        ValueTypeIdentifier minIdentifier = new ValueTypeIdentifier("WIN_VALUE_MIN_" + measurementTypeToApplyDefaultsFor.getIdStringPostfix());
        ValueUniqueIdentifier minScalingUID = new ValueUniqueIdentifier(minIdentifier, ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER, channelSpecifier.getPrimaryChannel()));
        return deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(minScalingUID);
    }

    /**
     * Only the three exact id strings map to a real type. Any other id, including unexpected ones,
     * gives NONE, which makes the caller reset to device values rather than apply defaults.
     */
    private WtrMeasurementValueType mapOptionToMeasurementValue(ValueOptionIdentifier identifier) {
        if (identifier.getIDString().equals("WIN_MEASUREMENT_TEMPERATURE")) {
            return WtrMeasurementValueType.TEMPERATURE;
        } else if (identifier.getIDString().equals("WIN_MEASUREMENT_RH")) {
            return WtrMeasurementValueType.HUMIDITY;
        } else if (identifier.getIDString().equals("WIN_MEASUREMENT_CO2")) {
            return WtrMeasurementValueType.CO2;
        }

        return WtrMeasurementValueType.NONE;
    }

    /**
     * Loops over every WtrMeasurementValueType constant, NONE included, because the previously
     * applied type is not known here. Types with no scaling value on this channel return null from
     * the lookup and are skipped.
     */
    private void resetMinMaxToDeviceDefaults(ValueChannelSpecifier channelSpecifier, CallenexDeviceDescription deviceDescription) {
        for(WtrMeasurementValueType type : WtrMeasurementValueType.values()) {

            DeviceValue minimumScalingValue = getMinScalingValue(deviceDescription, channelSpecifier, type);
            DeviceValue maximumScalingValue = getMaxScalingValue(deviceDescription, channelSpecifier, type);

            // Skip scaling values that are not present.
            if (minimumScalingValue != null)
                minimumScalingValue.setPendingValueToMatchDeviceValue();

            if (maximumScalingValue != null)
                maximumScalingValue.setPendingValueToMatchDeviceValue();
        }
    }

    /**
     * The channel comes from the rule's own value, so only the scaling values on that channel's
     * primary channel are touched. With no connected device, it logs and returns without changing
     * anything.
     */
    private void setMatchingMinMaxScalingValues(ValueOptionIdentifier identifier) {
        ValueChannelSpecifier channelSpecifier = deviceValue.getIOSpecifier().getDeviceValueChannelSpecifier();

        CallenexDeviceDescription deviceDescription;
        try {
            deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            Logger.error(e, "No current device reference?");
            return;
        }

        WtrMeasurementValueType measurementType = mapOptionToMeasurementValue(identifier);

        //A None selection restores the device values instead of applying defaults.
        if (measurementType.equals(WtrMeasurementValueType.NONE)) {
            resetMinMaxToDeviceDefaults(channelSpecifier, deviceDescription);
            return;
        }

        adjustMinMaxScalingValues(channelSpecifier, deviceDescription, measurementType);
    }


    /**
     * Ignores ON_DEVICE_INITIALIZATION so that loading values from the device does not overwrite
     * stored scaling values with defaults. The selection is read back from deviceValue rather than
     * from newPendingValue.
     */
    @Override
    public void onPendingValueChanged(ValueRawData newPendingValue, ValueChangeType changeType) {

        if (changeType.equals(ValueChangeType.ON_DEVICE_INITIALIZATION))
            return; //Don't bother on load.

        ValueOptionIdentifier identifier = null;
        try {
            // Throws NotOptionValueException when the rule is attached to a value that is not an
            // option value. In that case it logs the error and stops.
            identifier = deviceValue.getSelectedValueOption().getIdentifier();
        } catch (NotOptionValueException e) {
            Logger.error(e, "Cannot apply wireless input source select rule! Logic value not an option value?");
            return;
        }

        setMatchingMinMaxScalingValues(identifier);

    }

    @Override
    public void onPhysicalValueChanged(ValueRawData newPendingValue, ValueChangeType changeType) {
        //Do nothing, only rule when the end-user-context matters, and that's defined by pending.
    }
}
