package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import app.util.bits.UInt8;

import app.measurement.channel.ExternalChannel;
import app.measurement.channel.XmtrSpecificChannel;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.WirelessMeasurementDeviceValueBuilder;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementType;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.FeatureOnOffBitDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.MultipleVisibilityRuleHandlingType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.BitFieldParameterBitsStatusVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareFeatureBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterMeasurementTypeBasedVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map of the wireless transmitter. Input registers describe the device and its hardware,
 * and holding registers hold corrections and measurement settings. Visibility rules hide values
 * the connected hardware cannot use.
 */
public class WirelessTransmitterModbusMap_Feb2021
        extends ModbusMapDescription {

    /**
     * Option set for the network based CO2 energy saving value on holding register 89. It is read
     * only in defineMeasurementSettings.
     */
    private ValueOptionSet networkBasedCo2MeasurementEnergySavingOptionSet;

    /**
     * Read only hardware description in input registers 1101 to 1105. All five values are grouped
     * under the hardware features specifier.
     */
    private void defineHwFeatureInputRegisters() {
        // 1101 = WTR_FEATURE_BIT_COUNT
        ModbusAddress address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1101));
        ValueTypeIdentifier valueTypeIdentifier = ValueTypeIdentifier.WTR_FEATURE_BIT_COUNT;
        ValueDataType valueDataType = ValueDataType.SINT_16;
        ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); // Scale
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS); // Unit
        ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, // Range
                ValueRawData.instantiateSigned16( 0),
                ValueRawData.instantiateSigned16(16));

        BasicDeviceValueType value
                = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                valueDataType,
                valuePresentationType,
                valueScale,
                valueUnit,
                valueRange
        );

        ValueIOSpecifier valueIOSpecifier
                = ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.WTR_HARDWARE_FEATURES
        );

        DeviceValue deviceValue = new DeviceValue(
                valueIOSpecifier,
                value
        );

        addParameterDefinition(deviceValue, address);

        // 1102 = WTR_FEATURE_BITS (bit field)
        address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1102));
        valueTypeIdentifier = ValueTypeIdentifier.WTR_FEATURE_BITS;
        valueDataType = ValueDataType.BIT_FIELD;
        valuePresentationType = ValuePresentationType.OPTION_MULTIPLE;
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); // Scale
        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS); // Unit
        // A bit field length of 0 to 16 covers every bit of one 16 bit register.
        valueRange = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                ValueRawData.instantiateUnsigned16(0),
                ValueRawData.instantiateUnsigned16(16)
                );

        value = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                valueDataType,
                valuePresentationType,
                valueScale,
                valueUnit,
                valueRange
        );

        valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
                ValueIOSpecifierType.WTR_HARDWARE_FEATURES
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                value
        );

        addParameterDefinition(deviceValue, address);

        // 1103 = WTR_LEFT_BUTTON_MODE
        address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1103));
        valueTypeIdentifier = ValueTypeIdentifier.WTR_LEFT_BUTTON_MODE;
        valueDataType = ValueDataType.SINT_16;
        valuePresentationType = ValuePresentationType.NUMERIC;
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); // Scale
        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS); // Unit
        valueRange = new ValueRange(ValueRange.Type.NUMERIC, // Range
                ValueRawData.instantiateSigned16( 0),
                ValueRawData.instantiateSigned16(16)
        );

        value = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                valueDataType,
                valuePresentationType,
                valueScale,
                valueUnit,
                valueRange
        );

        valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
                ValueIOSpecifierType.WTR_HARDWARE_FEATURES
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                value
        );

        addParameterDefinition(deviceValue, address);

        // 1104 = WTR_RIGHT_BUTTON_MODE
        address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1104));
        valueTypeIdentifier = ValueTypeIdentifier.WTR_RIGHT_BUTTON_MODE;
        valueDataType = ValueDataType.SINT_16;
        valuePresentationType = ValuePresentationType.NUMERIC;
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); // Scale
        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS); // Unit
        valueRange = new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateSigned16(0),
                ValueRawData.instantiateSigned16(16)
        );

        value = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                valueDataType,
                valuePresentationType,
                valueScale,
                valueUnit,
                valueRange
        );

        valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
                ValueIOSpecifierType.WTR_HARDWARE_FEATURES
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                value
        );

        addParameterDefinition(deviceValue, address);

        // 1105 = WTR_ENCLOSURE_COLOR
        address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1105));
        valueTypeIdentifier = ValueTypeIdentifier.WTR_ENCLOSURE_COLOR;
        valueDataType = ValueDataType.SINT_16;
        valuePresentationType = ValuePresentationType.NUMERIC;
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); // Scale
        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS); // Unit
        valueRange = new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateSigned16( 0),
                ValueRawData.instantiateSigned16(16)
        );

        value = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                valueDataType,
                valuePresentationType,
                valueScale,
                valueUnit,
                valueRange
        );

        valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
                ValueIOSpecifierType.WTR_HARDWARE_FEATURES
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                value
        );

        addParameterDefinition(deviceValue, address);
    }

    /**
     * Defines the input registers: the per channel available value types, the battery level, then
     * the supported value types and the hardware features.
     */
    private void defineInputRegisters() {
        // 28.. = Available value types of each external input channel
        int numberOfValues = ExternalChannel.getEntries().size();

        // One register per ExternalChannel entry, starting at 28. With four entries this uses
        // input registers 28 to 31. Adding an entry moves the end of the block up by one register.
        for(int index = 0; index<numberOfValues; index++) {
            ModbusAddress address = new ModbusAddress(
                    ModbusType.INPUT_REGISTER,
                    new ProtocolAddress(28+index)
            );

            ValueTypeIdentifier valueTypeIdentifier =
                    ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES;

            ValueDataType valueDataType = ValueDataType.BIT_FIELD;
            ValuePresentationType valuePresentationType = ValuePresentationType.OPTION_MULTIPLE;
            ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); // Scale
            ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS); // Unit
            ValueRange valueRange = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, // Range
                    ValueRawData.instantiateUnsigned16(0),
                    ValueRawData.instantiateUnsigned16(16)
            );


            BasicDeviceValueType value
                    = BasicDeviceValueType.instatiateWithExplicitRange(
                    valueTypeIdentifier,
                    valueDataType,
                    valuePresentationType,
                    valueScale,
                    valueUnit,
                    valueRange
            );

            // The loop index is passed as the channel number, so the register at 28+index belongs
            // to channel index. Every register in the block uses the same value type identifier
            // and differs only by this channel.
            ValueIOSpecifier valueIOSpecifier
                    = ValueIOSpecifier.instantiateChannelSpecifier(
                    ValueIOSpecifierType.EXTERNAL_INPUT_VALUE_TYPES, index);

            DeviceValue deviceValue = new DeviceValue(
                    valueIOSpecifier,
                    value
            );

            addParameterDefinition(deviceValue, address);
        }

        // 23 = Battery level
        ModbusAddress address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(23));
        // The identifier is built from a string, so it has to match the spelling used wherever
        // battery level is looked up.
        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("BATTERY_LEVEL");
        ValueDataType valueDataType = ValueDataType.UINT_16;
        ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); // Scale
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE); // Unit
        // The raw range stored for this percentage is 0 to 255.
        ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, // Range
                ValueRawData.instantiateUnsigned16( 0),
                ValueRawData.instantiateUnsigned16(255)
        );

        BasicDeviceValueType value
                = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                valueDataType,
                valuePresentationType,
                valueScale,
                valueUnit,
                valueRange
        );

        ValueIOSpecifier valueIOSpecifier
                = ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.DEVICE_INFORMATION
        );

        DeviceValue deviceValue = new DeviceValue(
                valueIOSpecifier,
                value
        );

        addParameterDefinition(deviceValue, address);

        // These run after the registers above, so their definitions are added after the battery
        // level.
        defineSupportedValueTypeInputRegisters();
        defineHwFeatureInputRegisters();
    }

    /**
     * Adds one correction value for one measurement type on the given holding register, together
     * with the visibility rule that limits it to that channel's type.
     */
    private void defineMeasurementCorrectionValue(
            String idPrefix,
            WtrMeasurementValueType wtrMeasurementValueType,
            ProtocolAddress address,
            WtrMeasurementSpecifier wtrMeasurementSpecifier) {
        ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, address);

        // The identifier is the prefix, an underscore and the type's postfix, so each prefix and
        // type pair must give a distinct identifier.
        ValueTypeIdentifier valueTypeIdentifier
                = new ValueTypeIdentifier(idPrefix + "_" + wtrMeasurementValueType.getIdStringPostfix());

        // Include measurement type to identifier for translations
        valueTypeIdentifier.addTranslationArgument(wtrMeasurementValueType);

        ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
                ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER
        );

        addParameterDefinition(
                WirelessMeasurementDeviceValueBuilder.buildMeasurementCorrectionValue(
                        valueTypeIdentifier,
                        valueIOSpecifier,
                        wtrMeasurementValueType
        ), modbusAddress);

        // The rule is built on the same identifier object as the value just added. It shows that
        // value only when the channel in wtrMeasurementSpecifier measures wtrMeasurementValueType.
        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder(valueTypeIdentifier).addRule(
                        new TransmitterMeasurementTypeBasedVisibilitySubRule(
                                wtrMeasurementSpecifier,
                                wtrMeasurementValueType
                                )
                ).build());
    }

    /**
     * Defines one correction value per measurement type for a single channel, all on one holding
     * register. The identifier prefix must differ between channels, or two channels would produce
     * the same identifiers.
     */
    private void defineMeasurementCorrectionValues(
            String idPrefix,
            ProtocolAddress address,
            WtrMeasurementSpecifier wtrMeasurementSpecifier) {
        // Every correction value for one channel goes to the same register address. Only the rule
        // added in defineMeasurementCorrectionValue, keyed on the channel's measurement type,
        // decides which of these fourteen is shown, so each type added here needs a matching rule.
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.TEMPERATURE,
                address, wtrMeasurementSpecifier);
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.HUMIDITY,
                address, wtrMeasurementSpecifier);
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.CO2,
                address, wtrMeasurementSpecifier);
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.VOLTAGE,
                address, wtrMeasurementSpecifier);
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.CURRENT_0_20_MA,
                address, wtrMeasurementSpecifier);
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.RESISTANCE_LOW,
                address, wtrMeasurementSpecifier);
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.RESISTANCE_HIGH,
                address, wtrMeasurementSpecifier);
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH,
                address, wtrMeasurementSpecifier);
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH,
                address, wtrMeasurementSpecifier);
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.TIME,
                address, wtrMeasurementSpecifier);
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.INDOOR_TEMPERATURE,
                address, wtrMeasurementSpecifier);
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.OUTDOOR_TEMPERATURE,
                address, wtrMeasurementSpecifier);
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.BINARY,
                address, wtrMeasurementSpecifier);
        defineMeasurementCorrectionValue(idPrefix, WtrMeasurementValueType.PASSIVE_KNOB_READING,
                address, wtrMeasurementSpecifier);
    }

    /**
     * Visibility rules for the fixed correction offsets.
     */
    private void defineMeasurementCorrectionVisibilityRules() {
        // This string has to match the identifier created for register 63 exactly, or the rule
        // hides nothing. The RH offset is shown only on hardware that has the RH feature.
        ParameterVisibilityRuleBuilder parameterVisibilityRuleBuilder
                = new ParameterVisibilityRuleBuilder("CORRECTION_OFFSET_RH");

        parameterVisibilityRuleBuilder.addRule(
                new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.RH,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
                )
        );
        getDeviceValueCollection().addVisibilityRule(parameterVisibilityRuleBuilder.build());
    }

    /**
     * Holding registers 62 and 63 take the fixed temperature and RH offsets. Registers 64 to 67
     * take the transmitter specific channels 0 to 3, and 68 to 71 take external channels 0 to 3.
     * Each of those eight registers carries one correction value per measurement type.
     */
    private void defineMeasurementCorrections() {
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(62));

        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("CORRECTION_OFFSET_TEMP");
        ValueDataType valueDataType = ValueDataType.SINT_16;
        ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
        // With 1/10 scaling the raw range of -500 to 500 is -50.0 to 50.0 degrees, and a raw value
        // of 25 is 2.5 degrees.
        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE); // Unit
        ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, // Range
                ValueRawData.instantiateSigned16( -500),
                ValueRawData.instantiateSigned16( 500)
        );

        BasicDeviceValueType value
                = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                valueDataType,
                valuePresentationType,
                valueScale,
                valueUnit,
                valueRange
        );

        ValueIOSpecifier valueIOSpecifier
                = ValueIOSpecifier.instantiateGenericSpecifier(
                ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER
        );

        DeviceValue deviceValue = new DeviceValue(
                valueIOSpecifier,
                value
        );

        // A default of 0 adds no offset, so the measured value stays unchanged.
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16( 0));

        addParameterDefinition(deviceValue, address);

        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(63));

        valueTypeIdentifier = new ValueTypeIdentifier("CORRECTION_OFFSET_RH");
        valueDataType = ValueDataType.SINT_16;
        valuePresentationType = ValuePresentationType.NUMERIC;
        // With 1/100 scaling the raw range of -2500 to 2500 is -25.00 to 25.00 %RH, and a raw
        // value of 150 is 1.50 %RH.
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); // Scale
        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE); // Unit
        valueRange = new ValueRange(ValueRange.Type.NUMERIC, // Range
                ValueRawData.instantiateSigned16( -2500),
                ValueRawData.instantiateSigned16( 2500)
        );

        value
                = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                valueDataType,
                valuePresentationType,
                valueScale,
                valueUnit,
                valueRange
        );

        valueIOSpecifier
                = ValueIOSpecifier.instantiateGenericSpecifier(
                ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER
        );

        deviceValue = new DeviceValue(
                valueIOSpecifier,
                value
        );

        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16( 0));

        addParameterDefinition(deviceValue, address);

        // Transmitter specific channels 0..3
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_XMTR_SPECIFIC_1", new ProtocolAddress(64),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_0
                ));
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_XMTR_SPECIFIC_2", new ProtocolAddress(65),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_1
                ));
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_XMTR_SPECIFIC_3", new ProtocolAddress(66),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_2
                ));
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_XMTR_SPECIFIC_4", new ProtocolAddress(67),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_3
                ));

        // External channels 0..3
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_EXT_1", new ProtocolAddress(68),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.EXTERNAL_MEASUREMENT,
                        ExternalChannel.CHANNEL_0
                ));
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_EXT_2", new ProtocolAddress(69),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.EXTERNAL_MEASUREMENT,
                        ExternalChannel.CHANNEL_1
                ));
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_EXT_3", new ProtocolAddress(70),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.EXTERNAL_MEASUREMENT,
                        ExternalChannel.CHANNEL_2
                ));
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_EXT_4", new ProtocolAddress(71),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.EXTERNAL_MEASUREMENT,
                        ExternalChannel.CHANNEL_3
                ));
    }

    /**
     * Same scheme as the correction values: one change-of-value limit per measurement type, all on
     * one register. BINARY is not in this list, so it gets no limit even though it has a
     * correction value. Returns the identifiers in the order they were defined here.
     */
    private List<ValueTypeIdentifier> defineMeasurementCovLimits(
            String idPrefix,
            ProtocolAddress address,
            WtrMeasurementSpecifier wtrMeasurementSpecifier) {
        List<ValueTypeIdentifier> cheangeOfValueMeasurementCovTypes = new ArrayList<>();
        cheangeOfValueMeasurementCovTypes.add(
                defineCovLimitValue(idPrefix, WtrMeasurementValueType.TEMPERATURE,
                        address, wtrMeasurementSpecifier)
        );
        cheangeOfValueMeasurementCovTypes.add(
                defineCovLimitValue(idPrefix, WtrMeasurementValueType.HUMIDITY,
                        address, wtrMeasurementSpecifier)
        );
        cheangeOfValueMeasurementCovTypes.add(
                defineCovLimitValue(idPrefix, WtrMeasurementValueType.CO2,
                        address, wtrMeasurementSpecifier)
        );
        cheangeOfValueMeasurementCovTypes.add(
                defineCovLimitValue(idPrefix, WtrMeasurementValueType.VOLTAGE,
                        address, wtrMeasurementSpecifier)
        );
        cheangeOfValueMeasurementCovTypes.add(
                defineCovLimitValue(idPrefix, WtrMeasurementValueType.CURRENT_0_20_MA,
                        address, wtrMeasurementSpecifier)
        );
        cheangeOfValueMeasurementCovTypes.add(
                defineCovLimitValue(idPrefix, WtrMeasurementValueType.RESISTANCE_LOW,
                        address, wtrMeasurementSpecifier)
        );
        cheangeOfValueMeasurementCovTypes.add(
                defineCovLimitValue(idPrefix, WtrMeasurementValueType.RESISTANCE_HIGH,
                        address, wtrMeasurementSpecifier)
        );
        cheangeOfValueMeasurementCovTypes.add(
                defineCovLimitValue(idPrefix, WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH,
                        address, wtrMeasurementSpecifier)
        );
        cheangeOfValueMeasurementCovTypes.add(
                defineCovLimitValue(idPrefix, WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH,
                        address, wtrMeasurementSpecifier)
        );
        cheangeOfValueMeasurementCovTypes.add(
                defineCovLimitValue(idPrefix, WtrMeasurementValueType.TIME,
                        address, wtrMeasurementSpecifier)
        );
        cheangeOfValueMeasurementCovTypes.add(
                defineCovLimitValue(idPrefix, WtrMeasurementValueType.INDOOR_TEMPERATURE,
                        address, wtrMeasurementSpecifier)
        );
        cheangeOfValueMeasurementCovTypes.add(
                defineCovLimitValue(idPrefix, WtrMeasurementValueType.OUTDOOR_TEMPERATURE,
                        address, wtrMeasurementSpecifier)
        );
        cheangeOfValueMeasurementCovTypes.add(
                defineCovLimitValue(idPrefix, WtrMeasurementValueType.PASSIVE_KNOB_READING,
                        address, wtrMeasurementSpecifier)
        );

        return cheangeOfValueMeasurementCovTypes;
    }

    /**
     * External input settings, PIR settings, the CO2 energy saving register and the
     * change-of-value settings are defined in that order. The numbers 0, 100 and 1000 are passed
     * to the helpers as they stand.
     */
    private void defineMeasurementSettings() {
        defineExtInputMeasurementSettings(0);
        definePirMeasurementSettings(100);

        // Network based CO2 measurement energy saving
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));
        OptionListValueType valueType = FeatureOnOffBitDeviceValueType
                .instantiate(
                        new ValueTypeIdentifier("WTR2_NETWORK_BASED_CO2_MEASUREMENT_ENERGY_SAVING"),
                        UInt8.clamped(5)
                );

        // The option set is passed on as it stands when this line runs, so the field has to hold
        // its options before defineMeasurementSettings is called.
        valueType.setOptionSet(networkBasedCo2MeasurementEnergySavingOptionSet);

        ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
                ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER
        );

        DeviceValue deviceValue = new DeviceValue(
                valueIOSpecifier,
                valueType
        );

        // A default of 0 leaves every bit of the shared register cleared.
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16( 0));

        // Register 89 is marked as holding several independent values that share it. This value
        // sets one bit with 5, and ALL_MUST_MATCH means every visibility rule attached to it must
        // hold for it to be shown.
        deviceValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
        deviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        // A display priority of 200 sets where this value appears in lists relative to other
        // values.
        deviceValue.setListDisplayPriority(200);

        addParameterDefinition(deviceValue, address);

        defineCovMeasurementSettings(1000);
    }

    /**
     * Adds the PIR rules first, then the external input selection rules and the CO2 ABC rule.
     */
    private void defineMeasurementSettingsVisibilityRules() {
        definePirSettingsVisibilityRules();

        // Each external input selection is shown only when at least one bit is set in the
        // available external value types. All four rules test the same identifier, which the
        // registers from 28 upward all carry.
        ParameterVisibilityRuleBuilder parameterVisibilityRuleBuilder
                = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_1_SELECTION");

        parameterVisibilityRuleBuilder.addRule(
                new BitFieldParameterBitsStatusVisibilitySubRule(
                        ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                        BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE
                )
        );

        getDeviceValueCollection().addVisibilityRule(parameterVisibilityRuleBuilder.build());

        parameterVisibilityRuleBuilder
                = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_2_SELECTION");
        parameterVisibilityRuleBuilder.addRule(
                new BitFieldParameterBitsStatusVisibilitySubRule(
                        ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                        BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE
                )
        );

        getDeviceValueCollection().addVisibilityRule(parameterVisibilityRuleBuilder.build());

        parameterVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_3_SELECTION");

        parameterVisibilityRuleBuilder.addRule(
                new BitFieldParameterBitsStatusVisibilitySubRule(
                        ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                        BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE
                )
        );

        getDeviceValueCollection().addVisibilityRule(parameterVisibilityRuleBuilder.build());

        parameterVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_4_SELECTION");

        parameterVisibilityRuleBuilder.addRule(
                new BitFieldParameterBitsStatusVisibilitySubRule(
                        ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                        BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE
                )
        );

        getDeviceValueCollection().addVisibilityRule(parameterVisibilityRuleBuilder.build());

        // The CO2 ABC logic state is shown only on hardware with the CO2 feature.
        parameterVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CO2_ABC_LOGIC_STATE");

        parameterVisibilityRuleBuilder.addRule(
                new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.CO2,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
                )
        );

        getDeviceValueCollection().addVisibilityRule(parameterVisibilityRuleBuilder.build());
    }


}
