/*
 * Reacts to a change of this value's selected output type, except during device initialization, by
 * adjusting the forcing-input setting of the same primary channel on the connected device.
 * onPendingValueChanged reads the selected option, and setMatchingWirelessInputSource resolves the
 * channel and the device. toggleWirelessForcingInput fetches the OUT_FORCING_INPUT_GW value and
 * checks its type. setAppropriateForcingInputModeOn then resets it to the device value for
 * OUTPUT_TYPE_NOT_USED, or sets and confirms its OFF option for any other output type. Physical
 * value changes are ignored.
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

public class WBUWirelessInputOutputSourceChannelLogicRule extends ValueLogicRule {

    public WBUWirelessInputOutputSourceChannelLogicRule(DeviceValueHandler handlerContext, DeviceValue deviceValue) {
        super(handlerContext, deviceValue);
    }

    @Override
    public void onPhysicalValueChanged(ValueRawData changedRawValue, ValueChangeType valueChangeType) {
    }

    private ValueOption findOutputSourceOptionThatMatchesChannel(SingleOptionListDeviceValueType currentValueType, ValueChannelSpecifier ioSpecifier) {
        String wantedIdentifier;
        switch (ioSpecifier.getPrimaryChannel()) {
            case 1:
                wantedIdentifier = "OUT_SOURCE_GW_WIRELESS_INPUT_1";
                break;
            case 2:
                wantedIdentifier = "OUT_SOURCE_GW_WIRELESS_INPUT_2";
                break;
            case 3:
                wantedIdentifier = "OUT_SOURCE_GW_WIRELESS_INPUT_3";
                break;
            case 4:
                wantedIdentifier = "OUT_SOURCE_GW_WIRELESS_INPUT_4";
                break;
            case 5:
                wantedIdentifier = "OUT_SOURCE_GW_WIRELESS_INPUT_5";
                break;
            case 6:
                wantedIdentifier = "OUT_SOURCE_GW_WIRELESS_INPUT_6";
                break;
            default:
                Logger.error("Invalid channel to determine the input/output source for!");
                return null;
        }

        return currentValueType.getOptionSet().findOptionWithIdentifier(wantedIdentifier);
    }

    /**
     * Looks up OUT_FORCING_INPUT_GW for the channel's primary channel under
     * WBU_WIRELESS_INPUT_OUTPUT_SPECIAL_PARAMETER. The search uses the store of the device passed
     * in.
     */
    private DeviceValue getForcingInputValue(CallenexDeviceDescription device, ValueChannelSpecifier channelSpecifier) {
        return device.getDeviceValueHandler().getValueStore()
                .getValueByIdentifier(
                        new ValueUniqueIdentifier(
                                new ValueTypeIdentifier("OUT_FORCING_INPUT_GW"),
                                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_SPECIAL_PARAMETER, channelSpecifier.getPrimaryChannel())
                        )
                );
    }

    private DeviceValue getOutputSourceValue(CallenexDeviceDescription device, ValueChannelSpecifier channelSpecifier) {
        return device.getDeviceValueHandler().getValueStore()
                .getValueByIdentifier(
                        new ValueUniqueIdentifier(
                                new ValueTypeIdentifier("OUT_SOURCE_TYPE_GW"),
                                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_WIRELESS_INPUT_OUTPUT_SPECIAL_PARAMETER, channelSpecifier.getPrimaryChannel())
                        )
                );
    }

    private void setAppropriateOutputSourceOn(ValueOptionIdentifier selectedOption, DeviceValue outputSourceValue, SingleOptionListDeviceValueType currentValueType, ValueChannelSpecifier channelSpecifier) {
        if (selectedOption.getIDString().equals("OUTPUT_TYPE_NOT_USED")) {
            outputSourceValue.updatePendingValue(ValueRawData.instantiateZeroValue(outputSourceValue.getDataType()));
            outputSourceValue.confirmPendingChangesAtMenuLevel();
        }
        else {
            ValueOption correspondingOption = findOutputSourceOptionThatMatchesChannel(currentValueType, channelSpecifier);
            if (correspondingOption == null) {
                Logger.error("Could not find output source option that matches the input channel.");
                return;
            }

            outputSourceValue.updatePendingValue(correspondingOption.getValue());
            outputSourceValue.confirmPendingChangesAtMenuLevel();
        }
    }

    private void setAppropriateForcingInputModeOn(ValueOptionIdentifier selectedOption, DeviceValue forcingInputValue, SingleOptionListDeviceValueType currentValueType, ValueChannelSpecifier channelSpecifier) {
        // The two branches differ. For OUTPUT_TYPE_NOT_USED, pending edits are dropped back to the
        // device's value. Any other output type forces the forcing input to its OFF option and
        // confirms it.
        if (selectedOption.getIDString().equals("OUTPUT_TYPE_NOT_USED")) {
            // If the output type is not used, the forcing input mode is reset to the device value
            forcingInputValue.resetPendingToDevice();
        }
        else {
            // The OFF option is searched in the forcing input value's own option set, because the
            // caller passes that value's type. If it is absent, the error is logged and the value
            // stays as it was.
            ValueOption turnOffForcingInput = currentValueType.getOptionSet().findOptionWithIdentifier("OUT_GW_FORCING_INPUT_OFF");
            if (turnOffForcingInput == null) {
                Logger.error("Could not find forcing input OFF option!");
                return;
            }

            forcingInputValue.updatePendingValue(turnOffForcingInput.getValue());
            // Confirmation at menu level happens only in this branch; the reset branch above does
            // not call it.
            forcingInputValue.confirmPendingChangesAtMenuLevel();
        }
    }

    private void toggleWirelessForcingInput(ValueOptionIdentifier selectedOption, ValueChannelSpecifier ioSpecifier, CallenexDeviceDescription selectedTool) {
        // Despite the local name, the value fetched here is the channel's forcing-input value, not
        // a sensor mask.
        DeviceValue channelSensorMask = getForcingInputValue(selectedTool, ioSpecifier);

        DeviceValueType currentValueType = channelSensorMask.getValueType();
        // Any type other than a single-option list is logged and nothing is changed.
        if (!(currentValueType instanceof SingleOptionListDeviceValueType)) {
            Logger.error("Output forcing input selection value not an option value as it should be?");
            return;
        }
        SingleOptionListDeviceValueType currentListType = (SingleOptionListDeviceValueType) currentValueType;

        setAppropriateForcingInputModeOn(selectedOption, channelSensorMask, currentListType, ioSpecifier);
    }

    private void setMatchingWirelessInputSource(ValueOptionIdentifier selectedOption) {
        // The channel comes from this value's IO specifier, so a change on one channel only
        // affects that channel's forcing input.
        ValueChannelSpecifier ioSpecifier = deviceValue.getIOSpecifier().getDeviceValueChannelSpecifier();
        CallenexDeviceDescription selectedTool;
        try {
            // With no connected device the exception is logged and the rule does nothing.
            selectedTool = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException ex) {
            Logger.logException(ex, "No current device reference?");
            return;
        }

        toggleWirelessForcingInput(selectedOption, ioSpecifier, selectedTool);
    }

    @Override
    public void onPendingValueChanged(ValueRawData pendingValue, ValueChangeType valueChangeType) {
        if (valueChangeType.equals(ValueChangeType.ON_DEVICE_INITIALIZATION)) {
            // Our rule does not apply on device initialization
            return;
        }

        ValueOptionIdentifier selected;
        try {
            // If this value has no selected option, getSelectedValueOption throws
            // NotOptionValueException. That is logged and no other value is touched.
            selected = deviceValue.getSelectedValueOption().getIdentifier();
        } catch (NotOptionValueException ex) {
            Logger.logException(ex, "Cannot apply wireless input channel change rule! Logic value not an option value?");
            return;
        }

        // Passes the selected output type's identifier on; later steps compare only its ID string.
        setMatchingWirelessInputSource(selected);
    }

}
