package com.callenex.mytoollib.models.device.visibilityDefinitions;

import app.devicevalues2.BaseValueRow;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches rows by the raw data of their values, in addition to their channel.
 */
public class RawValueBasedScreenDefinition extends IOScreenCombinationDefinition {

    /**
     * Package-private, and filled through addRule, which the builder calls for each rule.
     */
    List<RawValueBasedVisibilityRule> ruleList;

    public RawValueBasedScreenDefinition() {
        this.ruleList = new ArrayList<>();
    }

    /**
     * All rules must hold. A rule whose condition value is absent from the row fails at once. With
     * no rules the loop is skipped and the result is true. Example: rules A EQUALS 5 and B
     * LESS_THAN 10 on a row with A=5 and B=12 give true for the first rule, then false.
     */
    private boolean checkValueAgainstVisibilityRules(List<DeviceValue> values) {
        for(RawValueBasedVisibilityRule rule: ruleList) {
            DeviceValue matchingParameter = findMatchingConditionValueFromParameters(values,rule.getConditionValueIdentifier());
            if(matchingParameter == null) {
                return false;
            }
            if(!rule.evaluateRule(matchingParameter)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first value whose type identifier equals the condition, so a later duplicate of
     * that type is never checked. Returns null when nothing matches.
     */
    private DeviceValue findMatchingConditionValueFromParameters(List<DeviceValue> values,ValueTypeIdentifier conditionIdentifier) {
        for(DeviceValue v:values) {
            if(v.getValueType().getIdentifier().equals(conditionIdentifier)) {
                return v;
            }
        }
        return null;
    }

    public void addRule(RawValueBasedVisibilityRule rule) {
        ruleList.add(rule);
    }

    @Override
    public boolean matchesWith(BaseValueRow row) {
        IntegerChannelSpecifier channelSpecifier = row.getSpecifier();
        List<DeviceValue> deviceValues = row.getValues();
        // A row with no values never matches, even when there are no rules.
        int valueCount = deviceValues.size();
        if(valueCount == 0) {
            return false;
        }
        boolean isSpecifierAllowed = allowedChannelSpecifiers.contains(channelSpecifier);
        // Runs even when the specifier is not allowed, because both flags are computed before they
        // are combined.
        boolean visibilityRulesFulfilled = checkValueAgainstVisibilityRules(deviceValues);
        if(isSpecifierAllowed && visibilityRulesFulfilled) {
            return true;
        }
        return false;
    }

}
