/*
 * Decides whether a value option applies by checking whether the connected device supports
 * half-degree step adjustment, then matching that against a configured rule. isFulfilled fetches
 * the connected device description. A virtual device is treated as supporting the feature. Any
 * other device is checked by reading bit 0 of the ROU_SW_FEATURE_BITS value on the same primary
 * channel as the given value. The resulting status is compared with ruleType, so one check serves
 * both options that need the feature and options that must not appear when it is present.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

import app.nfc.DeviceValueHandler;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import org.apache.commons.lang3.NotImplementedException;

public class CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier extends ValueOptionModifier implements FulfillableOptionModifier {

    public enum RuleType {
        REQUIRES_HALF_DEGREE_ADJUSTMENT,
        NO_HALF_DEGREE_ADJUSTMENT,
    }

    /**
     * Set at construction and read only in isRuleMatch; a null value would make the switch there
     * throw a NullPointerException.
     */
    private RuleType ruleType;

    public CuRouHalfDegreeStepAdjustmentSupportedValueOptionModifier(RuleType ruleType) {
        super(ValueOptionModifierType.CU_ROU_HALF_DEGREE_SUPPORT_DEPENDANT);
        this.ruleType = ruleType;
    }

    private enum HalfDegreeAdjustmentStatus {
        HALF_DEGREE_ADJUSTMENT_SUPPORTED,
        HALF_DEGREE_ADJUSTMENT_NOT_SUPPORTED,
    }

    /**
     * Looks up the feature-bits value under a ROOMUNIT_MEASUREMENT channel specifier built from
     * the given value's primary channel; if no such value is stored, support counts as absent.
     */
    private HalfDegreeAdjustmentStatus determineHalfDegreeAdjustmentSupport(CallenexDeviceDescription desc, DeviceValue value) {
        DeviceValueHandler handler = desc.getDeviceValueHandler();

        int primaryChannel = value.getIOSpecifier().getDeviceValueChannelSpecifier().getPrimaryChannel();

        DeviceValue featureBitsValue = handler.getValueStore().getValueByIdentifier(
                new ValueUniqueIdentifier(ValueTypeIdentifier.ROU_SW_FEATURE_BITS, ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, primaryChannel))
        );

        if (featureBitsValue == null) {
            return HalfDegreeAdjustmentStatus.HALF_DEGREE_ADJUSTMENT_NOT_SUPPORTED;
        }

        boolean halfDegreeAdjustmentSupported = featureBitsValue.getRawDeviceValue().getBitFlag(0);
        return halfDegreeAdjustmentSupported ? HalfDegreeAdjustmentStatus.HALF_DEGREE_ADJUSTMENT_SUPPORTED : HalfDegreeAdjustmentStatus.HALF_DEGREE_ADJUSTMENT_NOT_SUPPORTED;
    }

    private boolean isRuleMatch(HalfDegreeAdjustmentStatus status) {
        switch (ruleType) {
            case REQUIRES_HALF_DEGREE_ADJUSTMENT:
                return status.equals(HalfDegreeAdjustmentStatus.HALF_DEGREE_ADJUSTMENT_SUPPORTED);
            case NO_HALF_DEGREE_ADJUSTMENT:
                return status.equals(HalfDegreeAdjustmentStatus.HALF_DEGREE_ADJUSTMENT_NOT_SUPPORTED);
            default:
                throw new NotImplementedException("Not implemented!");
        }
    }

    @Override
    public boolean isFulfilled(DeviceValue value) {
        CallenexDeviceDescription desc;
        try {
            desc = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return false;
        }

        // Virtual devices skip the store lookup and count as supporting half-degree steps, so
        // REQUIRES_HALF_DEGREE_ADJUSTMENT matches and NO_HALF_DEGREE_ADJUSTMENT does not.
        if (desc.isVirtualDevice()) {
            return isRuleMatch(HalfDegreeAdjustmentStatus.HALF_DEGREE_ADJUSTMENT_SUPPORTED);
        }

        HalfDegreeAdjustmentStatus status = determineHalfDegreeAdjustmentSupport(desc, value);
        return isRuleMatch(status);
    }
}
