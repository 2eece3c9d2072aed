/*
 * Decides whether a parameter is shown by whether the transmitter has a given hardware feature.
 * Each evaluation builds a TransmitterInputReader from the device description and asks it for the
 * configured feature. It returns that answer for FEATURE_EXISTS or its negation for
 * FEATURE_DOES_NOT_EXIST. The definition is always reported valid and never needs an enforcing
 * value.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations;

import app.wtr.TransmitterInputReader;

import logging.Logger;

import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleInstance;

public class TransmitterHardwareFeatureBasedVisibilitySubRule extends ParameterVisibilitySubRuleDefinition {

    public static enum RuleType { FEATURE_EXISTS, FEATURE_DOES_NOT_EXIST }
    private RuleType ruleType;
    private TransmitterHardwareFeature hardwareFeature;

    public TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature hardwareFeature, RuleType ruleType) {
        this.hardwareFeature = hardwareFeature;
        this.ruleType = ruleType;
    }

    @Override
    public boolean isRuleDefinitionValid(ParameterVisibilitySubRuleInstance instance) {
        return true;
    }

    @Override
    public boolean isFulFilled(ParameterVisibilitySubRuleInstance instance) {
        CallenexDeviceDescription deviceDescription = instance.getDeviceValueCollectionContext().getDeviceDescription();

        TransmitterInputReader transmitterInputReader = new TransmitterInputReader(deviceDescription);

        // The feature is queried once before the switch, so both rule types share the same lookup.
        boolean hasFeature = transmitterInputReader.hasFeature(hardwareFeature);
        switch (ruleType) {
            case FEATURE_EXISTS: return hasFeature;
            case FEATURE_DOES_NOT_EXIST: return !hasFeature;
            // Reached only for a RuleType with no case here; it logs and reports the rule as
            // unfulfilled.
            default: {
                Logger.error("Unhandled WTR hardware feature type in rule definition!");
                return false;
            }
        }
    }

    @Override
    public boolean isEnforcingValueRequired() { return false; }
}
