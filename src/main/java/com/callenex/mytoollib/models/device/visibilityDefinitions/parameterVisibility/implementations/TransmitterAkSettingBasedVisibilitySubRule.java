/*
 * Decides whether a parameter is shown from one bit of the transmitter's active-knob function
 * selection value. isFulFilled first asks TransmitterInputReader whether the device has the
 * ACTIVE_KNOB hardware feature and fails at once if not. Otherwise it looks up the selection value
 * in the device's value store and reads the bit at the feature's index from the pending raw value.
 * The rule type then returns either that bit or its negation; the definition is always reported
 * valid and no enforcing value is needed.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations;

import app.wtr.TransmitterInputReader;

import logging.Logger;

import com.callenex.mytoollib.models.device.capabilities.TransmitterActiveKnobFeature;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleInstance;

public class TransmitterAkSettingBasedVisibilitySubRule extends ParameterVisibilitySubRuleDefinition {

    /**
     * SETTING_ENABLED holds when the feature's bit is set, SETTING_DISABLED when it is clear.
     */
    public static enum RuleType { SETTING_ENABLED, SETTING_DISABLED }
    private RuleType ruleType;

    private TransmitterActiveKnobFeature akFeature;

    public TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature akFeature, RuleType ruleType) {
        this.akFeature = akFeature;
        this.ruleType = ruleType;
    }

    /**
     * The identifier is built from a fixed value type and a generic active-knob settings
     * specifier, so every instance of this rule looks up the same stored value whatever akFeature
     * is; the caller treats a null result as not enabled.
     */
    private DeviceValue findActiveKnobFunctionalityEnableValue(CallenexDeviceDescription deviceDescription) {
        ValueUniqueIdentifier akIdentifier = new ValueUniqueIdentifier(
                ValueTypeIdentifier.WTR_ACTIVE_KNOB_FUNCTION_SELECTION,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER)
        );
        return deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(akIdentifier);
    }

    /**
     * Example: with getFeatureBitIndex() returning 3, the result is bit 3 of the pending raw
     * value.
     */
    private boolean isActiveKnobSettingEnabled(CallenexDeviceDescription deviceDescription,
                                               TransmitterActiveKnobFeature akFeature) {
        DeviceValue deviceValue = findActiveKnobFunctionalityEnableValue(deviceDescription);
        // A missing value counts as disabled, so on knob hardware with no stored selection
        // SETTING_DISABLED holds and SETTING_ENABLED does not.
        if(deviceValue == null) { return false; }
        return deviceValue.getRawPendingValue().getBitFlag(akFeature.getFeatureBitIndex());
    }

    @Override
    public boolean isRuleDefinitionValid(ParameterVisibilitySubRuleInstance instance) {
        return true;
    }

    @Override
    public boolean isFulFilled(ParameterVisibilitySubRuleInstance instance) {
        CallenexDeviceDescription deviceDescription = instance.getDeviceValueCollectionContext().getDeviceDescription();

        TransmitterInputReader transmitterInputReader = new TransmitterInputReader(deviceDescription);
        // Without knob hardware both rule types fail, so SETTING_DISABLED does not hold on devices
        // that lack the knob.
        if(!transmitterInputReader.hasFeature(TransmitterHardwareFeature.ACTIVE_KNOB)) { return false; }

        boolean akSettingEnabled = isActiveKnobSettingEnabled(deviceDescription,akFeature);

        switch (ruleType) {
            case SETTING_ENABLED: return akSettingEnabled;
            case SETTING_DISABLED: return !akSettingEnabled;
            // Reached only for a RuleType with no case here; it logs and reports the rule as
            // unfulfilled instead of throwing.
            default: {
                Logger.error("Unhandled RuleType!");
                return false;
            }
        }
    }

    @Override
    public boolean isEnforcingValueRequired() { return false; }
}
