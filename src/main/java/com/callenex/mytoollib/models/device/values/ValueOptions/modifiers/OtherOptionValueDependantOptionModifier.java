/*
 * Compares the selected option of another device value, the condition value, with a fixed option
 * identifier. Depending on ruleType, it passes when the two are equal or when they differ.
 * isFulfilled first locates the condition value in the connected device's value store via
 * findConditionValue, then tests it in isConditionMatched. Each failure path yields false and
 * writes a log entry: no connected device, no matching value, no selected option, or a condition
 * value that is not an option value.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

import app.nfc.DeviceValueHandler;

import logging.Logger;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.NotOptionValueException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.ValueChannelSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.OtherValueDependantVisibilityRule;

import java.util.List;

public class OtherOptionValueDependantOptionModifier extends ValueOptionModifier implements FulfillableOptionModifier, OtherValueDependantVisibilityRule {
    public enum RuleType {
        EQUALS,
        IS_DIFFERENT,
    }

    /**
     * Type of the value whose selected option is tested; getConditionValueTypeIdentifier returns
     * it unchanged whatever the triggering value is.
     */
    private ValueTypeIdentifier conditionValueIdentifier;
    private ValueOptionIdentifier testOptionValue;
    private RuleType ruleType;

    public OtherOptionValueDependantOptionModifier(ValueTypeIdentifier identifier, RuleType ruleType, ValueOptionIdentifier testOptionValue) {
        super(ValueOptionModifierType.REQUIRES_OTHER_OPTION_VALUE_TO_MATCH);

        this.conditionValueIdentifier = identifier;
        this.testOptionValue = testOptionValue;
        this.ruleType = ruleType;
    }

    private DeviceValue findConditionValue(DeviceValue value) {
        ValueIOSpecifier specifier = value.getIOSpecifier();
        ValueChannelSpecifier channelSpecifier = specifier.getDeviceValueChannelSpecifier();

        CallenexDeviceDescription desc;
        try {
            desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return null;
        }
        DeviceValueHandler handler = desc.getDeviceValueHandler();

        List<DeviceValue> values = handler.getValueStore().getValuesByType(conditionValueIdentifier);

        // With no stored value of this type the condition cannot be evaluated, and isFulfilled
        // turns the null into false.
        if (values.size() == 0) {
            return null;
        }

        // A single candidate is returned even if its channel differs from the triggering value's,
        // so one device-wide setting can govern options on any channel.
        if (values.size() == 1) {
            return values.get(0);
        }

        // With several candidates, the one whose channel specifier equals the triggering value's
        // wins, e.g. two per-channel values and a trigger on the second channel yield the second;
        // if no specifier is equal, the result is null.
        for (DeviceValue compareValue : values) {
            if (compareValue.getIOSpecifier().getDeviceValueChannelSpecifier().equals(channelSpecifier)) {
                return compareValue;
            }
        }

        return null;
    }

    private boolean isConditionMatched(DeviceValue conditionValue) throws NotOptionValueException {
        ValueOption option = conditionValue.getSelectedValueOption();

        if (option == null) {
            Logger.warn("Selected value option is null. This shouldn't happen unless device is configured outside of MyTool!");
            return false;
        }

        ValueOptionIdentifier conditionIdentifier = option.getIdentifier();

        // IS_DIFFERENT is the exact negation of EQUALS, so with testOptionValue A, a selection of
        // B passes IS_DIFFERENT and fails EQUALS.
        switch (ruleType) {
            case EQUALS:
                return conditionIdentifier.equals(testOptionValue);
            case IS_DIFFERENT:
                return !conditionIdentifier.equals(testOptionValue);
            default:
                throw new RuntimeException("Unhandled ruletype!");
        }
    }

    @Override
    public ValueTypeIdentifier getConditionValueTypeIdentifier(DeviceValue value) {
        return conditionValueIdentifier;
    }

    @Override
    public boolean isFulfilled(DeviceValue triggeringValue) {
        DeviceValue conditionValue = findConditionValue(triggeringValue);

        if (conditionValue == null) {
            Logger.error("No values found that match the given ValueTypeIdentifier");
            return false;
        }

        try {
            return isConditionMatched(conditionValue);
        } catch (NotOptionValueException e) {
            Logger.error(e, "Condition value should be an option value?");
            return false;
        }
    }
}
