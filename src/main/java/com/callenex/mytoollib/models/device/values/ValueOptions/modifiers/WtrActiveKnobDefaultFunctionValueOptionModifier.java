/*
 * Decides whether an active-knob option is allowed by checking whether its feature is enabled in
 * the connected device's pending active-knob function selection. isFulfilled maps the configured
 * option identifier to a TransmitterActiveKnobFeature. It then looks up the
 * WTR_ACTIVE_KNOB_FUNCTION_SELECTION value under a generic ACTIVE_KNOB_SETTINGS_PARAMETER
 * specifier and tests that feature's bit. The same value type is reported as the condition type,
 * so dependent visibility follows the same parameter.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

import logging.Logger;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.capabilities.TransmitterActiveKnobFeature;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.OtherValueDependantVisibilityRule;

public class WtrActiveKnobDefaultFunctionValueOptionModifier extends ValueOptionModifier implements FulfillableOptionModifier, OtherValueDependantVisibilityRule {
    private ValueOptionIdentifier testOptionValue;

    /**
     * Uses the REQUIRES_OTHER_OPTION_VALUE_TO_MATCH type, so under ValueOptionModifier equality it
     * equals any OtherOptionValueDependantOptionModifier.
     */
    public WtrActiveKnobDefaultFunctionValueOptionModifier(ValueOptionIdentifier value) {
        super(ValueOptionModifierType.REQUIRES_OTHER_OPTION_VALUE_TO_MATCH);
        testOptionValue = value;
    }

    @Override
    public ValueTypeIdentifier getConditionValueTypeIdentifier(DeviceValue value) {
        return ValueTypeIdentifier.WTR_ACTIVE_KNOB_FUNCTION_SELECTION;
    }

    @Override
    public boolean isFulfilled(DeviceValue value) {
        CallenexDeviceDescription desc;
        try {
            desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            Logger.error(e, "Not associated with a device, this shouldn't happen.");
            return false;
        }

        TransmitterActiveKnobFeature feature;
        // Only the six listed identifier strings are recognized; any other string logs an error
        // and yields false before the store is read.
        switch (testOptionValue.getIDString()) {
            case "AK_FUNCTION_CO2_SP":
                feature = TransmitterActiveKnobFeature.CO2_SETPOINT;
                break;
            case "AK_FUNCTION_TEMP_DEVIATION":
                feature = TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT;
                break;
            case "AK_FUNCTION_PERCENTAGE_SP":
                feature = TransmitterActiveKnobFeature.PERCENTAGE_SETPOINT;
                break;
            case "AK_FUNCTION_EXTRA_TIME":
                feature = TransmitterActiveKnobFeature.EXTRA_TIME_SETPOINT;
                break;
            case "AK_FUNCTION_FAN_SPEED":
                feature = TransmitterActiveKnobFeature.FAN_SPEED;
                break;
            case "AK_FUNCTION_TEMP_SP":
                feature = TransmitterActiveKnobFeature.TEMP_SETPOINT;
                break;
            default: {
                Logger.error("Active knob feature type not found, this shouldn't happen.");
                return false;
            }
        }

        // Uses a generic specifier, so the triggering value's channel plays no part and every
        // option reads the same parameter.
        ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(
            ValueTypeIdentifier.WTR_ACTIVE_KNOB_FUNCTION_SELECTION,
            ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER)
        );

        DeviceValue activeKnobParameterValue = desc.getDeviceValueHandler().getValueStore().getValueByIdentifier(identifier);

        if (activeKnobParameterValue == null) {
            return false;
        }

        // Tests the bit at the feature's index in the pending raw value rather than in the raw
        // device value; a missing parameter has already returned false.
        return activeKnobParameterValue.getRawPendingValue().getBitFlag(feature.getFeatureBitIndex());
    }
}
