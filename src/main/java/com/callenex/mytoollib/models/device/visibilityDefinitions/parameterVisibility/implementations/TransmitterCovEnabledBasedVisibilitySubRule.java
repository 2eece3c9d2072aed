/*
 * Decides whether a parameter is shown by whether a given measurement channel is enabled in the
 * transmitter's COV selection bit field. The constructor maps the measurement specifier to a bit
 * index through the nested factory and builds a BitFieldParameterBitsStatusVisibilitySubRule on
 * WTR_COV_SELECTION with rule type EXACT_BIT_ONE for that bit. Validity, fulfilment and the
 * enforcing-value flag are all delegated to that inner rule. The factory lays the channels out in
 * thirteen consecutive bits: internal at 0 to 1, transmitter-specific at 2 to 5, external at 6 to
 * 9 and I2C at 10 to 12.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations;

import app.measurement.channel.ExternalChannel;
import app.measurement.channel.I2CChannel;
import app.measurement.channel.InternalChannel;
import app.measurement.channel.XmtrSpecificChannel;

import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementSpecifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleInstance;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilitySubRuleWithEnforcingValueDefinition;

public class TransmitterCovEnabledBasedVisibilitySubRule extends ParameterVisibilitySubRuleWithEnforcingValueDefinition {

    /**
     * Maps a measurement type and channel to its bit position in the COV selection field; a
     * channel outside the listed ones throws a RuntimeException, which surfaces from this class's
     * constructor.
     */
    private static class TransmitterCovSelectionBitMaskFactory {
        private static int getBitIndexForInternalMeasurement(InternalChannel internalChannel) {
            if(internalChannel.equals(InternalChannel.CHANNEL_0)) { return 0; }
            if(internalChannel.equals(InternalChannel.CHANNEL_1)) { return 1; }

            throw new RuntimeException("Unhandled internal channel!");
        }

        private static int getBitIndexForTransmitterSpecificMeasurement(XmtrSpecificChannel transmitterSpecificChannel) {
            if(transmitterSpecificChannel.equals(XmtrSpecificChannel.CHANNEL_0)) { return 2; }
            if(transmitterSpecificChannel.equals(XmtrSpecificChannel.CHANNEL_1)) { return 3; }
            if(transmitterSpecificChannel.equals(XmtrSpecificChannel.CHANNEL_2)) { return 4; }
            if(transmitterSpecificChannel.equals(XmtrSpecificChannel.CHANNEL_3)) { return 5; }

            throw new RuntimeException("Unhandled transmitter specific channel!");
        }

        private static int getBitIndexForExtMeasurement(ExternalChannel externalChannel) {
            if(externalChannel.equals(ExternalChannel.CHANNEL_0)) { return 6; }
            if(externalChannel.equals(ExternalChannel.CHANNEL_1)) { return 7; }
            if(externalChannel.equals(ExternalChannel.CHANNEL_2)) { return 8; }
            if(externalChannel.equals(ExternalChannel.CHANNEL_3)) { return 9; }

            throw new RuntimeException("Unhandled ext channel!");
        }

        private static int getBitIndexForI2cMeasurement(I2CChannel i2CChannel) {
            if(i2CChannel.equals(I2CChannel.CHANNEL_0)) { return 10; }
            if(i2CChannel.equals(I2CChannel.CHANNEL_1)) { return 11; }
            if(i2CChannel.equals(I2CChannel.CHANNEL_2)) { return 12; }

            throw new RuntimeException("Unhandled I2C channel!");
        }

        /**
         * Casts the channel to the enum that matches the measurement type, so a specifier whose
         * channel is of another class fails with a ClassCastException. Example: an
         * EXTERNAL_MEASUREMENT on ExternalChannel.CHANNEL_2 maps to bit 8, and an
         * I2C_CHIP_MEASUREMENT on I2CChannel.CHANNEL_0 maps to bit 10.
         */
        public static int getBitIndexForMeasurementEnabled(WtrMeasurementSpecifier measurementSpecifier) {
            switch (measurementSpecifier.getMeasurementType()) {
                case TRANSMITTER_INTERNAL_MEASUREMENT: {
                    return getBitIndexForInternalMeasurement((InternalChannel) measurementSpecifier.getMeasurementChannel());
                }
                case TRANSMITTER_SPECIFIC_MEASUREMENT: {
                    return getBitIndexForTransmitterSpecificMeasurement((XmtrSpecificChannel) measurementSpecifier.getMeasurementChannel());
                }
                case EXTERNAL_MEASUREMENT: {
                    return getBitIndexForExtMeasurement((ExternalChannel) measurementSpecifier.getMeasurementChannel());
                }
                case I2C_CHIP_MEASUREMENT: {
                    return getBitIndexForI2cMeasurement((I2CChannel) measurementSpecifier.getMeasurementChannel());
                }
                default: throw new RuntimeException("Unhandled measurement type!");
            }
        }
    }

    /**
     * Built once in the constructor; every override forwards to it.
     */
    private BitFieldParameterBitsStatusVisibilitySubRule parameterValueCompareRule;

    public TransmitterCovEnabledBasedVisibilitySubRule(WtrMeasurementSpecifier measurementSpecifier) {
        // The enforcing-value definition is tied to the same value type as the inner rule's bit
        // field.
        super(ValueTypeIdentifier.WTR_COV_SELECTION);
        parameterValueCompareRule = new BitFieldParameterBitsStatusVisibilitySubRule(
                ValueTypeIdentifier.WTR_COV_SELECTION,
                BitFieldParameterBitsStatusVisibilitySubRule.RuleType.EXACT_BIT_ONE,
                TransmitterCovSelectionBitMaskFactory.getBitIndexForMeasurementEnabled(measurementSpecifier)
        );
    }

    @Override
    public boolean isRuleDefinitionValid(ParameterVisibilitySubRuleInstance ruleInstance) {
        return parameterValueCompareRule.isRuleDefinitionValid(ruleInstance);
    }

    @Override
    public boolean isFulFilled(ParameterVisibilitySubRuleInstance ruleInstance) {
        return parameterValueCompareRule.isFulFilled(ruleInstance);
    }

    @Override
    public boolean isEnforcingValueRequired() { return parameterValueCompareRule.isEnforcingValueRequired(); }

}
