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
 * Modbus map for the wireless transmitter. It binds each parameter definition to an input or
 * holding register and registers visibility rules by value type identifier string.
 */
public class WirelessTransmitterModbusMap_Jun2021 extends ModbusMapDescription
{

    /**
     * Registers visibility rules for the PIR parameters. Each delay identifier gets two separate
     * rules, one from the fast/slow mode bit and one requiring PIR hardware.
     */
    private void definePirSettingsVisibilityRules()
    {
        // pir fast vs slow
        ParameterVisibilityRuleBuilder pirFastSlowValueBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_FAST_SLOW_MODE_SELECTION");
        pirFastSlowValueBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.PIR,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));

        getDeviceValueCollection().addParameterVisibilityRule(pirFastSlowValueBuilder.build());


        // on delay
        ParameterVisibilityRuleBuilder pirFastOnDelaySecondsBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_SECONDS");
        // Seconds and minutes variants hang on the same mode bit with opposite states: bit on
        // shows the seconds delay, bit off shows the minutes delay. So only one of each pair
        // applies at a time.
        pirFastOnDelaySecondsBuilder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_ON);

        getDeviceValueCollection().addParameterVisibilityRule(pirFastOnDelaySecondsBuilder.build());


        ParameterVisibilityRuleBuilder pirOnDelayMinutesBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_MINUTES");
        pirOnDelayMinutesBuilder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_OFF);

        getDeviceValueCollection().addParameterVisibilityRule(pirOnDelayMinutesBuilder.build());


        // also need rules for feature->parameterVisibility
        ParameterVisibilityRuleBuilder pirFastOnDelaySecondsFeatureBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_SECONDS");
        // This is a second rule registered under the same identifier as the mode-bit rule above.
        // It ties the delay field to the PIR hardware feature as well, so it must not be dropped
        // when the mode-bit rule is changed.
        pirFastOnDelaySecondsFeatureBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.PIR,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));

        getDeviceValueCollection().addParameterVisibilityRule(pirFastOnDelaySecondsFeatureBuilder.build());

        ParameterVisibilityRuleBuilder pirOnDelayMinutesFeatureBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_MINUTES");
        pirOnDelayMinutesFeatureBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.PIR,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));

        getDeviceValueCollection().addParameterVisibilityRule(pirOnDelayMinutesFeatureBuilder.build());


        // off delay
        ParameterVisibilityRuleBuilder pirFastOffDelaySecondsBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_SECONDS");
        pirFastOffDelaySecondsBuilder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_ON);

        getDeviceValueCollection().addParameterVisibilityRule(pirFastOffDelaySecondsBuilder.build());


        ParameterVisibilityRuleBuilder pirOffDelayMinutesBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_MINUTES");
        pirOffDelayMinutesBuilder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_OFF);

        getDeviceValueCollection().addParameterVisibilityRule(pirOffDelayMinutesBuilder.build());


        // also need rules for feature->parameterVisibility
        ParameterVisibilityRuleBuilder pirFastOffDelaySecondsFeatureBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_SECONDS");
        pirFastOffDelaySecondsFeatureBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.PIR,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));

        getDeviceValueCollection().addParameterVisibilityRule(pirFastOffDelaySecondsFeatureBuilder.build());

        ParameterVisibilityRuleBuilder pirOffDelayMinutesFeatureBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_MINUTES");
        pirOffDelayMinutesFeatureBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.PIR,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));

        getDeviceValueCollection().addParameterVisibilityRule(pirOffDelayMinutesFeatureBuilder.build());


        // pir based energy saving needs pir, co2 AND battery operation
        ParameterVisibilityRuleBuilder pirEnergySavingBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_BASED_CO2_MEASUREMENT_ENERGY_SAVING");
        // Each added sub-rule is one of the conditions listed above. Removing one drops that
        // requirement from the energy saving parameter.
        pirEnergySavingBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.PIR,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        pirEnergySavingBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.CO2,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));


        pirEnergySavingBuilder.addRule(new TransmitterBatteryOperationBasedVisibilitySubRule(TransmitterBatteryOperationBasedVisibilitySubRule.RuleType.BATTERY_OPERATED));

        getDeviceValueCollection().addParameterVisibilityRule(pirEnergySavingBuilder.build());


        // network based energy saving needs co2 AND battery operation
        ParameterVisibilityRuleBuilder networkEnergySavingBuilder = new ParameterVisibilityRuleBuilder("WTR2_NETWORK_BASED_CO2_MEASUREMENT_ENERGY_SAVING");
        // Unlike the PIR variant, this has no PIR feature check. It depends on CO2 hardware and
        // battery operation only.
        networkEnergySavingBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.CO2,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        networkEnergySavingBuilder.addRule(new TransmitterBatteryOperationBasedVisibilitySubRule(TransmitterBatteryOperationBasedVisibilitySubRule.RuleType.BATTERY_OPERATED));

        getDeviceValueCollection().addParameterVisibilityRule(networkEnergySavingBuilder.build());
    }


    /**
     * Defines four signed input registers at 36..39, one per transmitter value-type index 0..3,
     * each limited to 0..16. Example: index 2 is read from input register 38.
     */
    private void defineSupportedValueTypeInputRegisters()
    {
        // The bound 4 must match the number of value-type indexes. Raising it would map an index
        // onto input register 40 and beyond.
        for (int valueTypeI = 0; valueTypeI < 4; valueTypeI++)
        {
            ModbusAddress registerAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(valueTypeI + 36));

            BasicDeviceValueType prototype = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WTR_TRANSMITTER_SPECIFIC_VALUE_TYPE,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 16))
            );


            // The channel index equals the loop index, so specifier i and register 36 + i always
            // stay paired.
            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WTR_VALUE_TYPE, valueTypeI);

            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, prototype);

            addParameterDefinition(deviceValue, registerAddress);
        }
    }



    /**
     * Defines the interval and COV limit parameters in holding registers 47, 49..54 and 97. All of
     * them use the transmit-settings specifier.
     */
    private void defineTransmitSettings()
    {
        // forced transmission interval
        ModbusAddress forcedTransmissionIntervalRegisterAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(47));

        // value type
        BasicDeviceValueType forcedTransmissionIntervalPrototype = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("FORCED_TRANSMISSION_INTERVAL"),
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.SECOND),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(30), ValueRawData.instantiateUnsigned16(65535)));

        // add prototype
        DeviceValue forcedTransmissionParameterValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER)
                , forcedTransmissionIntervalPrototype);

        // off value
        forcedTransmissionParameterValue.setOffValue(ValueRawData.instantiateUnsigned16(0));
        // The default 0 is the same raw value as the off value, so a fresh parameter starts
        // switched off. The numeric range starts at 30, so 0 can only be reached as the off value.
        // The specific default of 30 is the lowest allowed interval.
        forcedTransmissionParameterValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));

        // specific default value
        forcedTransmissionParameterValue.setSpecificDefaultValue(ValueRawData.instantiateUnsigned16(30));

        // notification
        forcedTransmissionParameterValue.addNotification(ValueNotification.SHORT_TRANSMISSION_INTERVAL_INCREASED_BATTERY_USAGE);



        // list display priority
        forcedTransmissionParameterValue.setListDisplayPriority(-2);


        // add
        addParameterDefinition(forcedTransmissionParameterValue, forcedTransmissionIntervalRegisterAddress);



        // activity interval
        ModbusAddress forcedTransmissionIntervalRegisterAddress_TS = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(97));



        // value type
        BasicDeviceValueType interval_TS_Prototype = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("TRANSMITTER_SPECIFIC_ACTIVITY_INTERVAL"),
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.SECOND),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(5), ValueRawData.instantiateUnsigned16(65535)));

        // add prototype

        DeviceValue interval_TS_ParameterValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER)
                , interval_TS_Prototype);

        // off value
        interval_TS_ParameterValue.setOffValue(ValueRawData.instantiateUnsigned16(0));
        // Same pattern as the forced interval, but the numeric range starts at 5. So 0 means off,
        // 1 to 4 fall outside the range, and the specific default of 30 lies inside it.
        interval_TS_ParameterValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));

        // specific default value
        interval_TS_ParameterValue.setSpecificDefaultValue(ValueRawData.instantiateUnsigned16(30));

        // notification
        interval_TS_ParameterValue.addNotification(ValueNotification.SHORT_TRANSMISSION_INTERVAL_INCREASED_BATTERY_USAGE);

        // list display priority
        interval_TS_ParameterValue.setListDisplayPriority(-1);

        // add
        addParameterDefinition(interval_TS_ParameterValue, forcedTransmissionIntervalRegisterAddress_TS);



        // temperature
        ModbusAddress temperatureCovLimit = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(49));

        // With SCALE_1_PER_10, raw values are tenths of a degree: the default raw 5 reads as 0.5
        // and the raw range 0..500 as 0.0..50.0. Change the scale and the stored default and range
        // change meaning with it.
        BasicDeviceValueType temperatureCovPrototype = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("COV_LIMIT_TEMPERATURE"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short)(0)), ValueRawData.instantiateSigned16((short)(500))));

        // add parameter
        DeviceValue temperatureCovParameterValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER), temperatureCovPrototype);

        // default
        temperatureCovParameterValue.setDefaultValue(ValueRawData.instantiateSigned16((short) 5));

        // visibility
        temperatureCovParameterValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        // add
        addParameterDefinition(temperatureCovParameterValue, temperatureCovLimit);



        // humidity
        ModbusAddress humidityCovLimit = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50));

        // With SCALE_1_PER_100, raw values are hundredths of a percent: the default raw 500 reads
        // as 5.00 % and the raw range 0..5000 as 0.00..50.00 %.
        BasicDeviceValueType humidityCovPrototype = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("COV_LIMIT_RH"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16((short)(0)), ValueRawData.instantiateUnsigned16((short)(5000))));

        // add parameter
        DeviceValue humidityCovParameterValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER), humidityCovPrototype);

        // default
        humidityCovParameterValue.setDefaultValue(ValueRawData.instantiateUnsigned16((short) 500));

        // visibility
        humidityCovParameterValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        // add
        addParameterDefinition(humidityCovParameterValue, humidityCovLimit);




        // transmitter specific COV limits (0-3 channels)
        defineTransmitterSpecificCovLimits();


        defineExternalMeasurementCovLimits();
    }



    /**
     * Visibility rules for the COV limit parameters defined in defineTransmitSettings.
     */
    private void defineTransmitSettingsVisibilityRules()
    {
        // The identifier string must equal the one given to the temperature COV prototype, or the
        // rule attaches to nothing.
        ParameterVisibilityRuleBuilder temperatureVisRule = new ParameterVisibilityRuleBuilder("COV_LIMIT_TEMPERATURE");

        // The temperature limit depends only on COV being enabled for internal channel 0 and has
        // no hardware feature check.
        temperatureVisRule.addRule(new TransmitterCovEnabledBasedVisibilitySubRule(new WtrMeasurementSpecifier( WtrMeasurementType.TRANSMITTER_INTERNAL_MEASUREMENT, InternalChannel.CHANNEL_0)));

        getDeviceValueCollection().addParameterVisibilityRule(temperatureVisRule.build());


        ParameterVisibilityRuleBuilder rhVisRule = new ParameterVisibilityRuleBuilder("COV_LIMIT_RH");
        // The RH limit carries two sub-rules, the RH hardware feature and COV enabled on internal
        // channel 1. Its ALL_MUST_MATCH setting makes both required.
        rhVisRule.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.RH, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        rhVisRule.addRule(new TransmitterCovEnabledBasedVisibilitySubRule(new WtrMeasurementSpecifier( WtrMeasurementType.TRANSMITTER_INTERNAL_MEASUREMENT, InternalChannel.CHANNEL_1)));

        getDeviceValueCollection().addParameterVisibilityRule(rhVisRule.build());
    }



    /**
     * Defines the battery change bit in holding register 89. Its default raw value is 0, and it is
     * marked as one of several independent values sharing that register.
     */
    private void defineTransmitterDeviceConfigBitForBatteryChange()
    {
        ModbusAddress battery_change_register = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));

        // prototype

        FeatureOnOffBitDeviceValueType batteryChangePrototype = FeatureOnOffBitDeviceValueType.instantiate(ValueTypeIdentifier.WTR_BATTERY_CHANGE_BIT, UInt8.clamped(1));

        DeviceValue batteryChange = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_DEVICE_CONFIG_BITS), batteryChangePrototype);

        // default value
        batteryChange.setDefaultValue(ValueRawData.instantiateUnsigned16( 0));

        // several independent values share this register
        batteryChange.setPolymorphic( DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);

        // add
        addParameterDefinition(batteryChange, battery_change_register);
    }


    /**
     * Transmitter-specific COV limits occupy holding registers 51..54, directly after the RH limit
     * at 50. Identifier suffixes run 1..4 while the channels run 0..3, e.g.
     * COV_LIMIT_XMTR_SPECIFIC_3 is channel 2 at register 53.
     */
    private void defineTransmitterSpecificCovLimits()
    {
        // The base 50 is the RH COV limit register. Lowering it, or adding a fifth entry, would
        // collide with neighbouring registers.
        ProtocolAddress[] addresses = {new ProtocolAddress(50 + 1), new ProtocolAddress(50 + 2), new ProtocolAddress(50 + 3), new ProtocolAddress(50 + 4)};

        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_1", addresses[0],
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_0
                ));

        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_2", addresses[1],
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_1
                ));

        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_3", addresses[2],
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_2
                ));

        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_4", addresses[3],
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_3
                ));
    }

}
