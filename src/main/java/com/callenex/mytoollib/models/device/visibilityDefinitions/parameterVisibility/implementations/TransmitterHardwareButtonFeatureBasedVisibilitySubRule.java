/*
 * Decides whether a parameter is shown from the transmitter's right-button mode: for the only rule
 * type, the rule holds when TransmitterInputReader reports the mode USER_SELECTABLE. A new reader
 * is built from the device description on each evaluation, the definition is always reported
 * valid, and no enforcing value is needed.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations;

import app.wtr.TransmitterInputReader;

import logging.Logger;

import com.callenex.mytoollib.models.device.capabilities.TransmitterRightButtonMode;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleInstance;

public class TransmitterHardwareButtonFeatureBasedVisibilitySubRule  extends ParameterVisibilitySubRuleDefinition {

    public static enum RuleType { USER_SELECTABLE_BUTTON_EXISTS }
    private RuleType ruleType;

    public TransmitterHardwareButtonFeatureBasedVisibilitySubRule(RuleType ruleType) {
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

        switch (ruleType) {
            case USER_SELECTABLE_BUTTON_EXISTS: {
                // equals is called on the reader's mode, so that mode must not be null.
                return transmitterInputReader.getRightButtonMode().equals(TransmitterRightButtonMode.USER_SELECTABLE);
            }
            // Reached only for a RuleType with no case here; it logs and reports the rule as
            // unfulfilled.
            default: {
                Logger.error("Unhandled WTR button feature type in rule definition!");
                return false;
            }
        }
    }

    @Override
    public boolean isEnforcingValueRequired() { return false; }
}
