/*
 * Decides whether a parameter is shown by the type of a transmitter measurement: the rule holds
 * when the value type read for the configured specifier through the rule instance's value
 * collection context equals the configured type.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementSpecifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleInstance;

public class TransmitterMeasurementTypeBasedVisibilitySubRule extends ParameterVisibilitySubRuleDefinition {

    private WtrMeasurementValueType conditionMeasurementValueType;
    private WtrMeasurementSpecifier measurementSpecifier;


    public TransmitterMeasurementTypeBasedVisibilitySubRule(WtrMeasurementSpecifier measurementSpecifier, WtrMeasurementValueType conditionMeasurementValueType) {
        this.measurementSpecifier = measurementSpecifier;
        this.conditionMeasurementValueType = conditionMeasurementValueType;
    }

    @Override
    public boolean isRuleDefinitionValid(ParameterVisibilitySubRuleInstance instance) {
        return true;
    }

    @Override
    public boolean isFulFilled(ParameterVisibilitySubRuleInstance ruleInstance) {
        // equals is called on the value that was read, so the context must return a non-null type;
        // a null conditionMeasurementValueType just leaves the rule unfulfilled.
        return ruleInstance.getDeviceValueCollectionContext().readMeasurementValue(measurementSpecifier).equals(conditionMeasurementValueType);
    }

    @Override
    public boolean isEnforcingValueRequired() { return false; }
}
