/*
 * Checks whether the data type chosen for an MLB payload's active register equals, or differs
 * from, a fixed data type. It does no lookup of its own. isFulfilled translates its two enums into
 * an OtherOptionValueDependantOptionModifier and hands the decision to it. The condition value
 * type comes from the payload's primary and secondary channels via MlbValueTypeIdentifierHelper.
 * getConditionValueTypeIdentifier serves both that delegation and the visibility rule interface,
 * so both look at the same data-type parameter.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.mlb.MlbValueTypeIdentifierHelper;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.ValueChannelSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.OtherValueDependantVisibilityRule;

public class MlbPayloadActiveRegisterDataTypeValueOptionModifier extends ValueOptionModifier implements FulfillableOptionModifier, OtherValueDependantVisibilityRule {
    private RuleType ruleType;
    private DataType compareDataType;

    public enum RuleType {
        EQUALS,
        IS_DIFFERENT,
    }

    public enum DataType {
        U16,
        S16,
        U32,
        S32,
    }

    public MlbPayloadActiveRegisterDataTypeValueOptionModifier(RuleType ruleType, DataType compareDataType) {
        super(ValueOptionModifierType.MLB_PAYLOAD_ACTIVE_REGISTER_DATA_TYPE);
        this.ruleType = ruleType;
        this.compareDataType = compareDataType;

    }

    /**
     * Each DataType maps to the option identifier that the data-type parameter uses, e.g. S32
     * becomes MLM_DATA_TYPE_S32; a null compareDataType makes the switch throw before the default
     * branch is reached.
     */
    private ValueOptionIdentifier mapDataTypeToDataTypeParameterOptionIdentifier() {
        switch (compareDataType) {
            case U16:
                return new ValueOptionIdentifier("MLM_DATA_TYPE_U16");
            case S16:
                return new ValueOptionIdentifier("MLM_DATA_TYPE_S16");
            case U32:
                return new ValueOptionIdentifier("MLM_DATA_TYPE_U32");
            case S32:
                return new ValueOptionIdentifier("MLM_DATA_TYPE_S32");
            default:
                throw new RuntimeException("Unhandled data type!");
        }
    }

    /**
     * EQUALS and IS_DIFFERENT map one-to-one onto the delegate's rule types of the same name.
     */
    private OtherOptionValueDependantOptionModifier.RuleType mapRuleType() {
        switch (ruleType) {
            case EQUALS:
                return OtherOptionValueDependantOptionModifier.RuleType.EQUALS;
            case IS_DIFFERENT:
                return OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT;
            default:
                throw new RuntimeException("Unhandled rule type!");
        }
    }

    @Override
    public ValueTypeIdentifier getConditionValueTypeIdentifier(DeviceValue value) {
        ValueIOSpecifier payloadSpecifier = value.getIOSpecifier();
        ValueChannelSpecifier channelSpecifier = payloadSpecifier.getDeviceValueChannelSpecifier();

        return MlbValueTypeIdentifierHelper.createPayloadDataTypeIdentifier(channelSpecifier.getPrimaryChannel(), channelSpecifier.getSecondaryChannel());
    }

    /**
     * A new delegate is built on each call because the condition type depends on the given value's
     * channels; the delegate then finds the data-type value and compares its selected option.
     */
    @Override
    public boolean isFulfilled(DeviceValue value) {
        OtherOptionValueDependantOptionModifier modifier = new OtherOptionValueDependantOptionModifier(
                getConditionValueTypeIdentifier(value),
                mapRuleType(),
                mapDataTypeToDataTypeParameterOptionIdentifier()
        );

        return modifier.isFulfilled(value);
    }
}
