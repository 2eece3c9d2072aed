package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import app.util.bits.UInt8;

import app.measurement.channel.InternalChannel;
import app.measurement.channel.XmtrSpecificChannel;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementType;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueNotifications.ValueNotification;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.FeatureOnOffBitDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.MultipleVisibilityRuleHandlingType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.FeatureBitParameterStatusVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterBatteryOperationBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterCovEnabledBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareFeatureBasedVisibilitySubRule;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * This is the Modbus register map for the wireless transmitter. Parameters are bound to fixed
 * input or holding register addresses, and visibility rules are keyed by the same identifier
 * strings the parameters use.
 */
public class WirelessTransmitterModbusMap_Feb2021 extends ModbusMapDescription {

    /**
     * These are visibility rules for the PIR settings. The seconds and minutes variants of each
     * delay depend on the fast/slow mode bit and on the PIR feature.
     */
    private void definePirSettingsVisibilityRules() {

        ParameterVisibilityRuleBuilder builder;

        // WTR2_PIR_FAST_SLOW_MODE_SELECTION
        builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_FAST_SLOW_MODE_SELECTION");
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.PIR, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // WTR2_PIR_ON_DELAY_SECONDS
        builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_SECONDS");
        // Mode bit ON gives the seconds field and OFF gives the minutes field, so the on delay is
        // offered in one unit at a time.
        builder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_ON);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // WTR2_PIR_ON_DELAY_MINUTES
        builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_MINUTES");
        builder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_OFF);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // Option set for 2 parameters: seconds and minutes:
        {

            // WTR2_PIR_ON_DELAY_SECONDS
            builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_SECONDS");
            builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.PIR, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
            getDeviceValueCollection().addVisibilityRule(builder.build());

            // WTR2_PIR_ON_DELAY_MINUTES
            builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_MINUTES");
            builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.PIR, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }


        // WTR2_PIR_OFF_DELAY_SECONDS
        builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_SECONDS");
        // The off delay is switched by the same mode bit, with seconds when ON and minutes when
        // OFF.
        builder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_ON);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // WTR2_PIR_OFF_DELAY_MINUTES
        builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_MINUTES");
        builder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_OFF);
        getDeviceValueCollection().addVisibilityRule(builder.build());


        // Option set for 2 parameters: seconds and minutes:
        {
            // WTR2_PIR_OFF_DELAY_SECONDS
            builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_SECONDS");
            builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.PIR, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
            getDeviceValueCollection().addVisibilityRule(builder.build());

            // WTR2_PIR_OFF_DELAY_MINUTES
            builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_MINUTES");
            builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.PIR, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }



        // WTR2_PIR_BASED_CO2_MEASUREMENT_ENERGY_SAVING

        builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_BASED_CO2_MEASUREMENT_ENERGY_SAVING");
        // Three sub-rules apply here: PIR and CO2 hardware must both exist and the transmitter
        // must be battery operated.
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.PIR, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.CO2, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        builder.addRule(new TransmitterBatteryOperationBasedVisibilitySubRule(TransmitterBatteryOperationBasedVisibilitySubRule.RuleType.BATTERY_OPERATED));
        getDeviceValueCollection().addVisibilityRule(builder.build());


        // WTR2_NETWORK_BASED_CO2_MEASUREMENT_ENERGY_SAVING

        builder = new ParameterVisibilityRuleBuilder("WTR2_NETWORK_BASED_CO2_MEASUREMENT_ENERGY_SAVING");
        // The network-based variant has the same conditions as the PIR-based one, without the PIR
        // requirement.
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.CO2, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        builder.addRule(new TransmitterBatteryOperationBasedVisibilitySubRule(TransmitterBatteryOperationBasedVisibilitySubRule.RuleType.BATTERY_OPERATED));
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }


    /**
     * This defines the four supported value-type input registers, one parameter per register.
     */
    private void defineSupportedValueTypeInputRegisters() {

        // There are four value-type slots. Index 0..3 maps both to input registers 36..39 and to
        // WTR_VALUE_TYPE channel 0..3, so index 2 reads register 38 as channel 2.
        for (int valueTypeIndex = 0; valueTypeIndex < 4; valueTypeIndex++) {

            final ModbusAddress modBusAddress;

            // The 4 value types: 36, 37, 38, 39
            modBusAddress =
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress((36 + valueTypeIndex)));

            // Each slot is a signed 16-bit number limited to 0..16 with no scaling or unit.
            final BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    ValueTypeIdentifier.WTR_TRANSMITTER_SPECIFIC_VALUE_TYPE,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(
                            ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateSigned16(0),
                            ValueRawData.instantiateSigned16(16)));

            final ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.WTR_VALUE_TYPE,
                    valueTypeIndex);

            addParameterDefinition(new DeviceValue(specifier, valueType), modBusAddress);
        }
    }






    /**
     * This defines the transmission intervals at holding registers 47 and 97 and the
     * change-of-value limits from 49 upward, then the transmitter-specific and external
     * measurement limits.
     */
    private void defineTransmitSettings() {

        ModbusAddress rawAddress;
        ValueTypeIdentifier valueTypeIdentifier;


        // address 0x002F = 47
        rawAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(47));
        valueTypeIdentifier = new ValueTypeIdentifier("FORCED_TRANSMISSION_INTERVAL");

        final DeviceValue forcedTransmissionIntervalValue =  new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                                                                 ValueDataType.UINT_16,
                                                                 ValuePresentationType.NUMERIC,
                                                                 new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                                                                 new ValueUnit(ValueUnit.Type.SECOND),
                                                                 new ValueRange(ValueRange.Type.NUMERIC,
                                                                                ValueRawData.instantiateUnsigned16(30),
                                                                                ValueRawData.instantiateUnsigned16(65535))));

        // 0 lies below the allowed range of 30..65535, so it is set apart as the off value. The
        // plain default is that off value, and the specific default of 30 is the lowest interval
        // the range allows.
        forcedTransmissionIntervalValue.setOffValue(ValueRawData.instantiateUnsigned16(0));
        forcedTransmissionIntervalValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        forcedTransmissionIntervalValue.setSpecificDefaultValue(ValueRawData.instantiateUnsigned16(30));
        forcedTransmissionIntervalValue.addNotification(ValueNotification.SHORT_TRANSMISSION_INTERVAL_INCREASED_BATTERY_USAGE);
        // The priorities -2 here and -1 on the activity interval fix the order of these two
        // parameters relative to each other in lists.
        forcedTransmissionIntervalValue.setListDisplayPriority(-2);

        addParameterDefinition(forcedTransmissionIntervalValue, rawAddress);


        // address 0x0061 = 97
        rawAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(97));
        valueTypeIdentifier = new ValueTypeIdentifier("TRANSMITTER_SPECIFIC_ACTIVITY_INTERVAL");

        final DeviceValue activityMeasurementIntervalValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.SECOND),
                        new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(5),
                                ValueRawData.instantiateUnsigned16(65535))));

        // This follows the same pattern as the forced interval. 0 is the off value and the plain
        // default, outside the 5..65535 range, while the specific default of 30 lies inside it.
        activityMeasurementIntervalValue.setOffValue(ValueRawData.instantiateUnsigned16(0));
        activityMeasurementIntervalValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        activityMeasurementIntervalValue.setSpecificDefaultValue(ValueRawData.instantiateUnsigned16(30));
        activityMeasurementIntervalValue.addNotification(ValueNotification.SHORT_TRANSMISSION_INTERVAL_INCREASED_BATTERY_USAGE);
        activityMeasurementIntervalValue.setListDisplayPriority(-1);

        addParameterDefinition(activityMeasurementIntervalValue, rawAddress);


        rawAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(49));
        valueTypeIdentifier = new ValueTypeIdentifier("COV_LIMIT_TEMPERATURE");

        final DeviceValue temperatureCovLimitValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                        new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(500))));

        temperatureCovLimitValue.setDefaultValue(ValueRawData.instantiateSigned16(5));
        // All visibility sub-rules registered for this parameter must match. It currently has one,
        // the COV check on internal channel 0.
        temperatureCovLimitValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        addParameterDefinition(temperatureCovLimitValue, rawAddress);

        rawAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50));
        valueTypeIdentifier = new ValueTypeIdentifier("COV_LIMIT_RH");

        final DeviceValue humidityCovLimitValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                        new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(5000))));

        humidityCovLimitValue.setDefaultValue(ValueRawData.instantiateUnsigned16(500));
        // With ALL_MUST_MATCH, COV_LIMIT_RH needs both the RH hardware feature and COV enabled on
        // internal channel 1, the two sub-rules given in defineTransmitSettingsVisibilityRules.
        humidityCovLimitValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        addParameterDefinition(humidityCovLimitValue, rawAddress);


        // The transmitter-specific limits take holding registers 51..54, directly after the RH
        // limit at 50.
        defineTransmitterSpecificCovLimits();


        defineExternalMeasurementCovLimits();
 
    }


    /**
     * COV limits are shown only when change-of-value transmission is enabled for the matching
     * internal channel.
     */
    private void defineTransmitSettingsVisibilityRules() {

        ParameterVisibilityRuleBuilder builder;

        // COV_LIMIT_TEMPERATURE
        builder = new ParameterVisibilityRuleBuilder("COV_LIMIT_TEMPERATURE");
        // The temperature limit depends only on COV being enabled for internal channel 0 and has
        // no hardware-feature check.
        builder.addRule(new TransmitterCovEnabledBasedVisibilitySubRule(new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_INTERNAL_MEASUREMENT, InternalChannel.CHANNEL_0)));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // COV_LIMIT_RH
        builder = new ParameterVisibilityRuleBuilder("COV_LIMIT_RH");
        // The RH limit also needs the RH feature, since COV on channel 1 alone is not enough.
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.RH, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        builder.addRule(new TransmitterCovEnabledBasedVisibilitySubRule(new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_INTERNAL_MEASUREMENT, InternalChannel.CHANNEL_1)));
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }




    /**
     * This defines the battery-change flag as one bit in holding register 89, with a default of 0.
     */
    private void defineTransmitterDeviceConfigBitForBatteryChange() {

        final ModbusAddress rawAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));
        // UInt8.clamped keeps the argument within the UInt8 range, and 1 already fits.
        final FeatureOnOffBitDeviceValueType valueType =
                FeatureOnOffBitDeviceValueType.instantiate(ValueTypeIdentifier.WTR_BATTERY_CHANGE_BIT, UInt8.clamped(1));

        DeviceValue newParameter = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_DEVICE_CONFIG_BITS), valueType);
        newParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // This bit is declared as one of several independent values in holding register 89, so
        // other config-bit parameters may be defined on the same address.
        newParameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);

        addParameterDefinition(newParameter, rawAddress);
    }


    /**
     * This defines one COV limit per transmitter-specific channel, with each name bound to one
     * address and one channel.
     */
    private void defineTransmitterSpecificCovLimits() {

        // Holding registers 51..54 map to transmitter-specific channels 0..3 in order, so address
        // and channel must stay in step.
        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_1",
                new ProtocolAddress(51),
                new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, XmtrSpecificChannel.CHANNEL_0));

        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_2",
                new ProtocolAddress(52),
                new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, XmtrSpecificChannel.CHANNEL_1));

        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_3",
                new ProtocolAddress(53),
                new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, XmtrSpecificChannel.CHANNEL_2));

        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_4",
                new ProtocolAddress(54),
                new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, XmtrSpecificChannel.CHANNEL_3));

    }

}
