/*
 * Resets a measurement group's sensor mask to a default whenever this value's selected
 * average-calculation mode changes, except during device initialization. onPendingValueChanged
 * reads the selected option and passes it to setMatchingSensorMaskDefault. That method finds the
 * connected device's mask on the same primary channel and clears every bit in the mask type's
 * range. It then sets the source bit matching the mode and writes the result back as the mask's
 * pending value. Physical value changes are ignored.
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
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.MultiOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

public class WBUAverageGroupDefaultLogicRule extends ValueLogicRule {

    public WBUAverageGroupDefaultLogicRule(DeviceValueHandler handlerContext, DeviceValue deviceValue) {
        super(handlerContext, deviceValue);
    }

    @Override
    public void onPhysicalValueChanged(ValueRawData changedRawValue, ValueChangeType valueChangeType) {
    }

    /**
     * Finds MEASUREMENT_GROUP_SENSOR_MASK for the channel's primary channel under
     * MEASUREMENT_GROUP_CONF_PARAMETER. The search uses the store of the device passed in, not
     * handlerContext.
     */
    private DeviceValue getSensorMaskValue(CallenexDeviceDescription device, ValueChannelSpecifier channelSpecifier) {
        return device.getDeviceValueHandler().getValueStore()
                .getValueByIdentifier(
                        new ValueUniqueIdentifier(
                                new ValueTypeIdentifier("MEASUREMENT_GROUP_SENSOR_MASK"),
                                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER, channelSpecifier.getPrimaryChannel())
                        )
                );
    }

    private void resetAllSettingsOff(ValueRawData sensorMaskPendingValue, ValueRange sensorOptionsRange) {
        // The raw range bounds are used as bit indices, and the loop includes both ends: for a
        // range of 0 to 7, bits 0 through 7 are cleared. The raw value passed in is edited in
        // place.
        int optionStartIndex = sensorOptionsRange.getRawMinimum().getIntegerValue();
        int optionEndIndex = sensorOptionsRange.getRawMaximum().getIntegerValue();
        for (int optionBitIndex = optionStartIndex; optionBitIndex <= optionEndIndex; ++optionBitIndex) {
            sensorMaskPendingValue.setBitFlag(optionBitIndex, false);
        }
    }

    private void toggleAppropriateDefaultOn(ValueRawData sensorMaskPendingValue, ValueOptionIdentifier selectedMode, MultiOptionListDeviceValueType currentValueType) {
        // Only three mode identifiers are handled, and any other mode leaves every bit in the
        // range cleared. Each handled mode sets the bit whose index is its matching source
        // option's integer data.
        if (selectedMode.getIDString().equals("AVERAGE_CALCULATION_TEMPERATURE")) {
            ValueOption correspondingInternalOption = currentValueType.getOptionSet().findOptionWithIdentifier("AVERAGE_CALCULATION_SOURCE_INTERNAL_TEMP");
            // A missing option is logged and the method returns. The caller still writes back the
            // all-cleared mask afterwards.
            if (correspondingInternalOption == null) {
                Logger.error("Could not find matching internal temp option when using TEMP mode.");
                return;
            }

            sensorMaskPendingValue.setBitFlag(correspondingInternalOption.getValue().getIntegerData(), true);
        }
        else if (selectedMode.getIDString().equals("AVERAGE_CALCULATION_RH")) {
            ValueOption correspondingInternalOption = currentValueType.getOptionSet().findOptionWithIdentifier("AVERAGE_CALCULATION_SOURCE_INTERNAL_RH");
            if (correspondingInternalOption == null) {
                Logger.error("Could not find matching internal RH option when using RH mode.");
                return;
            }

            sensorMaskPendingValue.setBitFlag(correspondingInternalOption.getValue().getIntegerData(), true);
        }

        else if (selectedMode.getIDString().equals("AVERAGE_CALCULATION_CO2")) {
            // CO2 mode maps to the first transmitter-specific source option rather than an
            // internal one.
            ValueOption correspondingInternalOption = currentValueType.getOptionSet().findOptionWithIdentifier("AVERAGE_CALCULATION_SOURCE_XMTR_SPECIFIC_1");
            if (correspondingInternalOption == null) {
                Logger.error("Could not find matching internal CO2 option when using Co2 mode.");
                return;
            }

            sensorMaskPendingValue.setBitFlag(correspondingInternalOption.getValue().getIntegerData(), true);
        }
    }

    private void setMatchingSensorMaskDefault(ValueOptionIdentifier selectedAverageCalculationMode) {
        // The mask is looked up on the same primary channel as this value, so a mode change on one
        // group only affects that group's mask.
        ValueChannelSpecifier ioSpecifier = deviceValue.getIOSpecifier().getDeviceValueChannelSpecifier();
        CallenexDeviceDescription selectedTool;
        try {
            // The device comes from the application's connection manager. With no connected device
            // the error is logged and no mask is touched.
            selectedTool = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException ex) {
            Logger.logException(ex, "No current device reference?");
            return;
        }

        DeviceValue channelSensorMask = getSensorMaskValue(selectedTool, ioSpecifier);
        ValueRawData sensorMaskPendingValue = channelSensorMask.getRawPendingValue();
        DeviceValueType currentValueType = channelSensorMask.getValueType();
        // The bit operations below need a multi-option list. Any other type is logged and left
        // unchanged.
        if (!(currentValueType instanceof MultiOptionListDeviceValueType)) {
            Logger.error("Sensor mask value not a multiple selection list value as it should be?");
            return;
        }
        MultiOptionListDeviceValueType currentListType = (MultiOptionListDeviceValueType) currentValueType;

        // Clearing comes before setting, so bits chosen for an earlier mode do not survive a mode
        // change. Within the range, at most the one default bit ends up set.
        resetAllSettingsOff(sensorMaskPendingValue, currentListType.getRange());
        toggleAppropriateDefaultOn(sensorMaskPendingValue, selectedAverageCalculationMode, currentListType);

        // The edited raw value is written back even when no default bit could be set.
        channelSensorMask.updatePendingValue(sensorMaskPendingValue);
    }

    @Override
    public void onPendingValueChanged(ValueRawData pendingValue, ValueChangeType valueChangeType) {
        if (valueChangeType.equals(ValueChangeType.ON_DEVICE_INITIALIZATION)) {
            // Our rule does not apply on device initialization
            return;
        }

        ValueOptionIdentifier identifier;
        try {
            // getSelectedValueOption throws NotOptionValueException when this value has no option
            // selection. That is logged and the mask is left alone.
            identifier = deviceValue.getSelectedValueOption().getIdentifier();
        } catch (NotOptionValueException ex) {
            Logger.logException(ex, "Cannot apply average group default value rule! Not an option value?");
            return;
        }

        setMatchingSensorMaskDefault(identifier);
    }

}
