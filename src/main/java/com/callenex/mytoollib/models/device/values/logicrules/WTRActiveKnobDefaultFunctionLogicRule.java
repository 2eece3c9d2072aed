package com.callenex.mytoollib.models.device.values.logicrules;

import app.nfc.DeviceValueHandler;

import logging.Logger;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.MultiOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

/**
 * Watches the set of selected active knob functions. When the function chosen as default leaves
 * that set, the default selection is reset to its own default value.
 */
public class WTRActiveKnobDefaultFunctionLogicRule extends ValueLogicRule {

    int ak_settings_min;
    int ak_settings_max;

    public WTRActiveKnobDefaultFunctionLogicRule(DeviceValueHandler valueHandler, DeviceValue value) {

        super(valueHandler, value);

        // The rule's value must be a multi-option list, or construction fails with a
        // ClassCastException. The range bounds are read once here and kept.
        MultiOptionListDeviceValueType devValueType = (MultiOptionListDeviceValueType) deviceValue.getValueType();
        this.ak_settings_min = devValueType.getRange().getRawMinimum().getIntegerValue();
        this.ak_settings_max = devValueType.getRange().getRawMaximum().getIntegerValue();
    }

    @Override
    public void onPendingValueChanged(ValueRawData newPendingValue, ValueChangeType changeType) {

        if (changeType.equals(ValueChangeType.ON_DEVICE_INITIALIZATION))
            return; //Don't bother on load.

        ValueRawData selected_value_list = deviceValue.getRawPendingValue();

        // A generic specifier is used, so there is one default selection for the whole device, not
        // one per channel.
        ValueUniqueIdentifier defaultFunctionSelectionUID = new ValueUniqueIdentifier(ValueTypeIdentifier.WTR_ACTIVE_KNOB_DEFAULT_FUNCTION_SELECTION, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER));
        DeviceValue defaultFunctionSelectionValue = handlerContext.getValueStore().getValueByIdentifier(defaultFunctionSelectionUID);

        // The pending value is read, so an unsaved change to the default selection is honoured.
        int defaultFunctionSelectionRawValue = defaultFunctionSelectionValue.getRawPendingValue().getIntegerValue();

        //Default selection value is not strictly inside the range. It is left untouched here.
        // We always assume out of bounds means none is selected.
        if ((defaultFunctionSelectionRawValue <= this.ak_settings_min) || (defaultFunctionSelectionRawValue >= this.ak_settings_max))
            return;

        //We need to decrement this.
        defaultFunctionSelectionRawValue -= 1;

        //This throws if the index does not fit in the field.
        try {
            // Selection value n maps to bit n-1, so selection 3 tests bit 2.
            boolean bitIsSet = selected_value_list.getBitFlag(defaultFunctionSelectionRawValue);

            //If selected in the choices still, nothing to do.
            if (bitIsSet)
                return;
        } catch (RuntimeException e) {
            Logger.error(e, "Value out of accepted range, register contains some out of bounds garbage?");
            return;
        }

        //Otherwise the default function is no longer among the selected functions, so reset it to its default.
        defaultFunctionSelectionValue.updatePendingValue(defaultFunctionSelectionValue.getDefaultValue());
    }

    @Override
    public void onPhysicalValueChanged(ValueRawData newPendingValue, ValueChangeType changeType) {
        //Nothing here, only pending changes are handled.
    }
}
