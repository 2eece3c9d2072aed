/*
 * Sets a wireless input channel's source selection to match the measurement type picked on an
 * option value. When that option's pending value changes, other than during device initialization,
 * the rule finds the channel's "WIN_SOURCE_REGISTER" value in the connected device's value store.
 * It checks that the value is a single-option list and sets its pending value to the source option
 * that fits the measurement. For temperature the source is internal temp, for RH it is internal
 * RH, and for CO2 it is the first transmitter-specific source. For any other measurement, or when
 * the wanted option is missing, the register's device value is staged as pending instead.
 */
package com.callenex.mytoollib.models.device.values.logicrules;

import app.nfc.DeviceValueHandler;

import logging.Logger;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.NotOptionValueException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.ValueChannelSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

/**
 * Runs on the option value held in deviceValue. Physical changes are ignored, so only user edits
 * to the pending selection change the input source.
 */
public class WBUWirelessInputSourceDefaultLogicRule extends ValueLogicRule {


    public WBUWirelessInputSourceDefaultLogicRule(DeviceValueHandler valueHandler, DeviceValue value) {
        super(valueHandler, value);
    }

    /**
     * Picks a source option id from the measurement id and returns that option's raw value from
     * the register's option set. It returns the passed-in value unchanged when the id is unmatched
     * or the option is absent. For example, "WIN_MEASUREMENT_RH" with no "WIN_SOURCE_INTERNAL_RH"
     * option logs a warning and returns the given value.
     */
    private ValueRawData getAppropriateDefaultFor(ValueRawData currentInputSourceValue, ValueOptionIdentifier identifier, SingleOptionListDeviceValueType currentSelectionValueType) {

        if (identifier.getIDString().equals("WIN_MEASUREMENT_TEMPERATURE")) {
            //Force internal temp selection
            ValueOption temperatureSourceOption = currentSelectionValueType.getOptionSet().findOptionWithIdentifier("WIN_SOURCE_INTERNAL_TEMP");
            if (temperatureSourceOption == null) {
                Logger.warn("Could not find matching internal temp option when using TEMP mode.");
                return currentInputSourceValue;
            }
            currentInputSourceValue = temperatureSourceOption.getValue();

        } else if (identifier.getIDString().equals("WIN_MEASUREMENT_RH")) {
            //Force Internal RH Selection
            ValueOption humiditySourceOption = currentSelectionValueType.getOptionSet().findOptionWithIdentifier("WIN_SOURCE_INTERNAL_RH");
            if (humiditySourceOption == null) {
                Logger.warn("Could not find matching internal RH option when using RH mode.");
                return currentInputSourceValue;
            }
            currentInputSourceValue = humiditySourceOption.getValue();
        } else if (identifier.getIDString().equals("WIN_MEASUREMENT_CO2")) {
            //Force xmitter 1 selection.
            ValueOption specific_01_Option = currentSelectionValueType.getOptionSet().findOptionWithIdentifier("WIN_SOURCE_XMTR_SPECIFIC_1");
            if (specific_01_Option == null) {
                Logger.warn("Could not find matching internal CO2 option when using Co2 mode.");
                return currentInputSourceValue;
            }
            currentInputSourceValue = specific_01_Option.getValue();
        } else {
            // No suitable defaults for other measurements. Keep selection as is.
        }

        return currentInputSourceValue;
    }

    /**
     * Builds the "WIN_SOURCE_REGISTER" identifier on the primary channel of the given channel,
     * tagged as a wireless input/output configuration parameter, and asks the connected device's
     * value store for it.
     */
    private DeviceValue getWirelessInputSourceRegister(CallenexDeviceDescription deviceDescription, ValueChannelSpecifier channelSpecifier) {
        ValueUniqueIdentifier inputSourceUID = new ValueUniqueIdentifier(new ValueTypeIdentifier("WIN_SOURCE_REGISTER"), ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_CONF_PARAMETER, channelSpecifier.getPrimaryChannel()));
        return deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(inputSourceUID);
    }

    /**
     * Reached only after the selected option id has been read. Without a connected device
     * description, it logs and returns before any register is looked up.
     */
    private void setMatchingInputSourceSelection(ValueOptionIdentifier identifier) {

        ValueChannelSpecifier channelSpecifier = deviceValue.getIOSpecifier().getDeviceValueChannelSpecifier();

        CallenexDeviceDescription deviceDescription;
        try {
            deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            Logger.error(e, "No current device reference?");
            return;
        }

        //Find the input source value
        DeviceValue inputSourceRegister = getWirelessInputSourceRegister(deviceDescription, channelSpecifier);
        ValueRawData currentInputSourceValue = inputSourceRegister.getRawPendingValue();
        DeviceValueType inputSourcePendingType = inputSourceRegister.getValueType();

        // The default is chosen from the register's option set, so the cast below needs a
        // single-option list. Any other type is logged and left as it is.
        if (!(inputSourcePendingType instanceof SingleOptionListDeviceValueType)) {
            Logger.warn("Input source value not an option list value as it should be?");
            return;
        }

        SingleOptionListDeviceValueType currentSelectionValueType = (SingleOptionListDeviceValueType) inputSourcePendingType;
        // The fallback passed in is the device value, not the pending one. For measurements
        // without a default, or when an option is missing, the register's pending selection
        // therefore goes back to what the device holds.
        ValueRawData defaultSelection = getAppropriateDefaultFor(inputSourceRegister.getRawDeviceValue(), identifier, currentSelectionValueType);

        // Lastly update the input source value to the default, upon mode selection
        inputSourceRegister.updatePendingValue(defaultSelection);
    }


    /**
     * Skips ON_DEVICE_INITIALIZATION so that loading a device does not replace its stored source
     * selection. After that it acts on whichever option is currently selected on deviceValue.
     */
    @Override
    public void onPendingValueChanged(ValueRawData newPendingValue, ValueChangeType changeType) {

        if (changeType.equals(ValueChangeType.ON_DEVICE_INITIALIZATION))
            return; //Don't bother on load.

        ValueOptionIdentifier identifier = null;
        try {
            // Throws NotOptionValueException if the rule is attached to a value that is not an
            // option value. It is logged and the rule does nothing.
            identifier = deviceValue.getSelectedValueOption().getIdentifier();
        } catch (NotOptionValueException e) {
            Logger.error(e, "Cannot apply wireless input source select rule! Logic value not an option value?");
            return;
        }

        setMatchingInputSourceSelection(identifier);
    }

    @Override
    public void onPhysicalValueChanged(ValueRawData newPendingValue, ValueChangeType changeType) {
        //Do nothing, only rule when the end-user-context matters, and that's defined by pending.
    }
}
