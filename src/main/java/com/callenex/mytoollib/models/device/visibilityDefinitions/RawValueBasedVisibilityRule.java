package com.callenex.mytoollib.models.device.visibilityDefinitions;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

/**
 * One comparison of a device value's raw data against a fixed value.
 */
public class RawValueBasedVisibilityRule {

    private ValueTypeIdentifier conditionValueIdentifier;
    private RuleType conditionRuleType;
    private ValueRawData comparisonValue;

    public RawValueBasedVisibilityRule(ValueTypeIdentifier conditionValueIdentifier, RuleType conditionRuleType, ValueRawData comparisonValue) {
        this.conditionValueIdentifier = conditionValueIdentifier;
        this.conditionRuleType = conditionRuleType;
        this.comparisonValue = comparisonValue;
    }

    /**
     * Rejects a value of another type, then compares the current data of the value's pending data
     * instance with comparisonValue. The sign of compareTo picks the outcome. Example: a current
     * value of 3 against a comparison value of 5 gives a negative result, so LESS_THAN is true
     * while EQUALS and GREATER_THAN are false.
     */
    public boolean evaluateRule(DeviceValue conditionDeviceValue) {
        if(!conditionDeviceValue.getValueType().getIdentifier().equals(conditionValueIdentifier)) {
            return false;
        }
        switch (conditionRuleType) {
            case EQUALS:
                if(conditionDeviceValue.getPendingDataInstance().getCurrentData().compareTo(comparisonValue) == 0) {
                    return true;
                }
                return false;
            case LESS_THAN:
                if(conditionDeviceValue.getPendingDataInstance().getCurrentData().compareTo(comparisonValue) < 0) {
                    return true;
                }
                return false;
            case GREATER_THAN:
                if(conditionDeviceValue.getPendingDataInstance().getCurrentData().compareTo(comparisonValue) > 0) {
                    return true;
                }
                return false;
            // Reached only by a RuleType constant that has no case above, and it throws instead of
            // passing or hiding the value.
            default:
                throw new RuntimeException("Unhandled ruletype!");
        }
    }

    public ValueTypeIdentifier getConditionValueIdentifier() {
        return conditionValueIdentifier;
    }

    public enum RuleType {
        EQUALS,
        LESS_THAN,
        GREATER_THAN
    }

}
