package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import app.util.bits.UInt8;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.WirelessMeasurementDeviceValueBuilder;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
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
import com.callenex.mytoollib.models.device.values.ValueTypes.MultiOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.MultipleVisibilityRuleHandlingType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterCovEnabledBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterMeasurementTypeBasedVisibilitySubRule;

import app.measurement.channel.ExternalChannel;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the Modbus register map of a wireless transmitter as parameter definitions. Each
 * definition ties a value type, range, scale and default to a holding or input register address.
 */
public class WirelessTransmitterModbusMap_Jun2021 extends ModbusMapDescription {
    
    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// Active knob settings
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private ValueOptionSet activeKnobShowDecimalsForTemperatureOptionSet;

    
    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// Measurement settings
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private ValueOptionSet co2AbcLogicStateOptionSet;
    private ValueOptionSet covSelectionOptionSet;


    /**
     * One option set per external input channel. Each is read when
     * defineExtInputMeasurementSettings runs.
     */
    private ValueOptionSet externalInputSelectionOptionSet_ch1;
    private ValueOptionSet externalInputSelectionOptionSet_ch2;
    private ValueOptionSet externalInputSelectionOptionSet_ch3;
    private ValueOptionSet externalInputSelectionOptionSet_ch4;


    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// Active knob settings
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private List<ValueTypeIdentifier> defineActiveKnobTemperatureSetpointSettings()
    {
        // Defines the active knob temperature parameters, each in its own holding register.
        // Returns their identifiers in definition order, which can be used to fill a parameter
        // group. Option set fields are read when this runs, so they must already be assigned.
        List<ValueTypeIdentifier> activeKnobSettings = new ArrayList<>();
        DeviceValue setpointMinDeviceValue;
        DeviceValue setpointMaxDeviceValue;
        DeviceValue deviationMinDeviceValue;
        DeviceValue deviationMaxDeviceValue;

        // ACTIVE KNOB SETPOINT MIN
        {
            // Register addresses in this method are not in display order. Setpoint min/max are at
            // 111/112, step sizes at 102/103, deviation min/max at 113/114 and show-decimals at
            // 101. Display priority, not the address, sets the list order.
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(111));
            ValueTypeIdentifier valueTypeId = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_SETPOINT_MIN");

            // The scale is 1/10, so raw -999..999 is -99.9..99.9 degrees. The default of 180 is
            // 18.0 degrees.
            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeId,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-999), ValueRawData.instantiateSigned16(999)));

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
            // Kept so the min/max linkage can be made once all values are defined.
            setpointMinDeviceValue = deviceValue;

            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(180));
            // Priorities 3..9 are consecutive across this method, so a new entry placed between
            // them requires renumbering the ones after it.
            deviceValue.setListDisplayPriority(3);

            addParameterDefinition(deviceValue, modbusAddress);
            activeKnobSettings.add(valueTypeId);
        }

        // ACTIVE KNOB SETPOINT MAX
        {
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(112));
            ValueTypeIdentifier valueTypeId = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_SETPOINT_MAX");

            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeId,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-999), ValueRawData.instantiateSigned16(999)));

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
            setpointMaxDeviceValue = deviceValue;

            // At 1/10 scale the default of 300 is 30.0 degrees, which is above the min default of
            // 18.0.
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(300));
            deviceValue.setListDisplayPriority(4);

            addParameterDefinition(deviceValue, modbusAddress);
            activeKnobSettings.add(valueTypeId);
        }

        // ACTIVE KNOB SETPOINT STEP SIZE
        {
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(102));
            ValueTypeIdentifier valueTypeId = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_SETPOINT_STEP_SIZE");

            // Each step-size block creates its own ValueScale, so the increment set here affects
            // only this value.
            ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
            valueScale.setManualIncrementStep(1);
            // Raw range 1..50 at 1/10 scale is 0.1..5.0 degrees, and the default of 5 is 0.5
            // degrees. The range starts at 1, so a step size of zero cannot be entered.
            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeId,
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    valueScale,
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(50)));

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);

            deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
            deviceValue.setListDisplayPriority(5);

            addParameterDefinition(deviceValue, modbusAddress);
            activeKnobSettings.add(valueTypeId);
        }

        // ACTIVE KNOB DEVIATION SETPOINT MIN
        {
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(113));
            ValueTypeIdentifier valueTypeId = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_MIN");

            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeId,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-999), ValueRawData.instantiateSigned16(999)));

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
            deviationMinDeviceValue = deviceValue;

            // At 1/10 scale the default deviation is -3.0 degrees, and the paired max defaults to
            // +3.0.
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(-30));
            deviceValue.setListDisplayPriority(6);

            addParameterDefinition(deviceValue, modbusAddress);
            activeKnobSettings.add(valueTypeId);
        }

        // ACTIVE KNOB DEVIATION SETPOINT MAX
        {
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(114));
            ValueTypeIdentifier valueTypeId = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_MAX");

            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeId,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-999), ValueRawData.instantiateSigned16(999)));

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
            deviationMaxDeviceValue = deviceValue;

            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(30));
            deviceValue.setListDisplayPriority(7);

            addParameterDefinition(deviceValue, modbusAddress);
            activeKnobSettings.add(valueTypeId);
        }

        // ACTIVE KNOB DEVIATION SETPOINT STEP SIZE
        {
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(103));
            ValueTypeIdentifier valueTypeId = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_STEP_SIZE");

            ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
            valueScale.setManualIncrementStep(1);
            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeId,
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    valueScale,
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(50)));

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);

            deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
            deviceValue.setListDisplayPriority(8);

            addParameterDefinition(deviceValue, modbusAddress);
            activeKnobSettings.add(valueTypeId);
        }

        // ACTIVE KNOB SHOW DECIMALS FOR TEMPERATURE
        {
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(101));
            ValueTypeIdentifier valueTypeId = new ValueTypeIdentifier("ACTIVE_KNOB_SHOW_DECIMALS_FOR_TEMPERATURE");

            // The bit handled here is selected by UInt8.clamped(1). Changing that argument moves
            // the value to a different position within the shared register.
            OptionListValueType optionListValueType = FeatureOnOffBitDeviceValueType
                    .instantiate(valueTypeId, UInt8.clamped(1));
            optionListValueType.setOptionSet(activeKnobShowDecimalsForTemperatureOptionSet);

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, optionListValueType);

            deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));

            // Register 101 holds more than this one value, so writing this bit must leave the rest
            // of the register's content untouched. The default of 0 covers only this value's share
            // of the register.
            deviceValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
            deviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ANY_MATCH);

            deviceValue.setListDisplayPriority(9);

            addParameterDefinition(deviceValue, modbusAddress);
            activeKnobSettings.add(valueTypeId);
        }

        // Link paired minimum and maximum values to each other
        setpointMaxDeviceValue.setMinimumValueLinkage(setpointMinDeviceValue);
        // Each pair is linked in both directions, so each bound can limit the other. All four
        // locals must have been assigned in the blocks above. Removing one of those blocks leaves
        // a variable unassigned and stops compilation.
        setpointMinDeviceValue.setMaximumValueLinkage(setpointMaxDeviceValue);
        deviationMaxDeviceValue.setMinimumValueLinkage(deviationMinDeviceValue);
        deviationMinDeviceValue.setMaximumValueLinkage(deviationMaxDeviceValue);

        return activeKnobSettings;
    }


    /**
     * Defines one COV limit parameter as a holding register under the transmit settings group and
     * registers its visibility rule. It returns the identifier it created, so callers can collect
     * it.
     */
    private ValueTypeIdentifier defineCovLimitValue(String prefixString,
                                                    WtrMeasurementValueType measurementValueType,
                                                    ProtocolAddress protocolAddress,
                                                    WtrMeasurementSpecifier measurementSpecifier
                                                    )
    {
        ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        // The identifier is built as prefix, underscore, then the value type's postfix, for
        // example "COV_LIMIT_EXT_1_" followed by that postfix. Two calls with the same prefix and
        // value type would produce the same identifier.
        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier(prefixString + "_" + measurementValueType.getIdStringPostfix());

        // The value type is also attached as a translation argument, so the displayed label can
        // depend on which measurement this limit belongs to.
        valueTypeIdentifier.addTranslationArgument(measurementValueType);

        ValueIOSpecifier havingState = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType
                .TRANSMIT_SETTINGS_PARAMETER);

        DeviceValue deviceValue = WirelessMeasurementDeviceValueBuilder.buildMeasurementCOVValue(valueTypeIdentifier, havingState, measurementValueType);
        // ALL_MUST_MATCH means the limit is shown only when both sub-rules below hold. Both the
        // measurement type must match and COV must be enabled for the same measurement specifier.
        deviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        addParameterDefinition(deviceValue, modbusAddress);

        getDeviceValueCollection().addVisibilityRule(new ParameterVisibilityRuleBuilder(valueTypeIdentifier)
                .addRule(new TransmitterMeasurementTypeBasedVisibilitySubRule(measurementSpecifier, measurementValueType))
                .addRule(new TransmitterCovEnabledBasedVisibilitySubRule(measurementSpecifier))
                .build());

        return valueTypeIdentifier;
    }

    /**
     * Defines the COV selection bit field at holding register 48. Its display priority is placed
     * relative to the caller's offset.
     */
    private void defineCovMeasurementSettings(int listDisplayPriorityOffset)
    {
        ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(48));

        // The range is given in bit positions, so 14 bits gives indices 0..13. Changing the bit
        // count changes the upper bound automatically.
        int numOfBits = 14;
        OptionListValueType valueType = MultiOptionListDeviceValueType.instantiate(ValueTypeIdentifier.WTR_COV_SELECTION,
                ValueDataType.BIT_FIELD,
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(numOfBits - 1)));
        valueType.setOptionSet(covSelectionOptionSet);

        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueType);
        // The default is two zero bytes, which is 16 bits. That is enough to cover the 14
        // positions with every selection bit clear.
        deviceValue.setDefaultValue(ValueRawData.instantiateBitField(new byte[]{0b0, 0b00000000}));
        deviceValue.setListDisplayPriority(listDisplayPriorityOffset + 1);

        addParameterDefinition(deviceValue, modbusAddress);
    }

    /**
     * Each definition reads its option set field at call time. Display priorities run from
     * offset+1 to offset+5.
     */
    private void defineExtInputMeasurementSettings(int listDisplayPriorityOffset)
    {
        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("EXTERNAL_INPUT_1_SELECTION");
        ValueIOSpecifierType ioSpecifierType = ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION;

        // External inputs 1..4 use holding registers 38..41 and channels CHANNEL_0..CHANNEL_3.
        // Input n maps to channel n-1.
        addOptionSetHoldingRegister(38, valueTypeIdentifier,
                ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ioSpecifierType, ExternalChannel.CHANNEL_0.getChannelNumber()),
                externalInputSelectionOptionSet_ch1,
                ValueRawData.instantiateUnsigned16(0)
        ).setListDisplayPriority(listDisplayPriorityOffset + 1);

        addOptionSetHoldingRegister(39, new ValueTypeIdentifier("EXTERNAL_INPUT_2_SELECTION"),
                ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ioSpecifierType, ExternalChannel.CHANNEL_1.getChannelNumber()),
                externalInputSelectionOptionSet_ch2,
                ValueRawData.instantiateUnsigned16(0)
        ).setListDisplayPriority(listDisplayPriorityOffset + 2);

        addOptionSetHoldingRegister(40, new ValueTypeIdentifier("EXTERNAL_INPUT_3_SELECTION"),
                ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ioSpecifierType, ExternalChannel.CHANNEL_2.getChannelNumber()),
                externalInputSelectionOptionSet_ch3,
                ValueRawData.instantiateUnsigned16(0)
        ).setListDisplayPriority(listDisplayPriorityOffset + 3);

        addOptionSetHoldingRegister(41, new ValueTypeIdentifier("EXTERNAL_INPUT_4_SELECTION"),
                ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ioSpecifierType, ExternalChannel.CHANNEL_3.getChannelNumber()),
                externalInputSelectionOptionSet_ch4,
                ValueRawData.instantiateUnsigned16(0)
        ).setListDisplayPriority(listDisplayPriorityOffset + 4);


        // The CO2 ABC state defaults to 1, unlike the input selections, which default to 0. It
        // takes the next display priority after the four inputs.
        addOptionSetHoldingRegister(45, new ValueTypeIdentifier("CO2_ABC_LOGIC_STATE"),
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER),
                co2AbcLogicStateOptionSet,
                ValueRawData.instantiateUnsigned16(1)
        ).setListDisplayPriority(listDisplayPriorityOffset + 5);

    }



    private void defineExternalMeasurementCovLimits()
    {
        // COV limits for external inputs 1..4 use consecutive holding registers 55..58, with
        // specifier channels CHANNEL_0..CHANNEL_3 offset by one from the name suffix.
        defineMeasurementCovLimits("COV_LIMIT_EXT_1", new ProtocolAddress(55), new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_0));
        defineMeasurementCovLimits("COV_LIMIT_EXT_2", new ProtocolAddress(56), new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_1));
        defineMeasurementCovLimits("COV_LIMIT_EXT_3", new ProtocolAddress(57), new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_2));
        defineMeasurementCovLimits("COV_LIMIT_EXT_4", new ProtocolAddress(58), new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_3));

    }




    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// Holding registers
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void defineHoldingRegisters()
    {
        defineDeviceDetails();

        {
            // The device name spans holding registers 0..15, added in ascending order. With two
            // bytes per register, 16 registers give the 32-byte maximum length used below.
            List<ModbusAddress> modbusAddresses = new ArrayList<>();
            int maxNumberOfCharacters = 16;
            for (int i = 0; i < maxNumberOfCharacters; i++) {
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i));
                modbusAddresses.add(modbusAddress);
            }

            // Must stay at twice the register count above. A larger value would allow names longer
            // than the registers can hold.
            int maxStringLength = 32;
            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING,
                    ValueDataType.STRING,
                    ValuePresentationType.STRING,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(maxStringLength)));

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);

            // The default name is 14 characters, within the 32-byte limit.
            deviceValue.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));

            // Set UI visibility and positioning
            deviceValue.setListDisplayPriority(-1);
            addParameterDefinition(deviceValue, modbusAddresses);
        }
        {
            // Register 999 lies apart from the other settings. The value is limited to 0..1,
            // defaults to 1 and is hidden from the list.
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(999));

            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED,
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);

            deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));

            // Set UI visibility and positioning
            deviceValue.setHidden(true);
            addParameterDefinition(deviceValue, modbusAddress);
        }

        defineNetworkInfo();
        defineUiSettings();
        defineMeasurementSettings();
        defineMeasurementCorrections();
        defineTransmitSettings();
        defineTransmitterDeviceConfigBitForBatteryChange();
        // The returned identifiers are used by the group below, so this call must come before the
        // group is built.
        List<ValueTypeIdentifier> activeKnobSettings = defineActiveKnobSettings();

        // Define parameter groups
        {
            // AK Settings
            {
                ValueTypeIdentifier groupValueTypeId = new ValueTypeIdentifier("AK_SETTINGS_GROUP");
                ValueIOSpecifier groupIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);

                ParameterGroupDefinition parameterGroupDefinition = new ParameterGroupDefinition(groupIOSpecifier, groupValueTypeId);
                // The group is given priority 2, which places it before the individual settings
                // numbered 3 and up.
                parameterGroupDefinition.setListDisplayPriority(2);
                parameterGroupDefinition.addItems(activeKnobSettings);

                getDeviceValueHandler().addParameterGroup(parameterGroupDefinition);
            }
            
        }

    }

    /**
     * Defines hardware feature values in input registers 1101..1105, which Modbus treats as
     * read-only. No defaults are set on these. Each value is added only under the hardware
     * features specifier.
     */
    private void defineHwFeatureInputRegisters()
    {
        ModbusAddress featureBitCountAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1101));
        BasicDeviceValueType countDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WTR_FEATURE_BIT_COUNT,
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16)));
        {
            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, countDeviceValueType);
            addParameterDefinition(deviceValue, featureBitCountAddress);
        }

        ModbusAddress featureBitsAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1102));
        // Presented as multiple options over a bit field whose length range is 0..16, unlike the
        // numeric values around it.
        BasicDeviceValueType featureBitsDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WTR_FEATURE_BITS,
                ValueDataType.BIT_FIELD,
                ValuePresentationType.OPTION_MULTIPLE,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16)));
        {
            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, featureBitsDeviceValueType);
            addParameterDefinition(deviceValue, featureBitsAddress);
        }

        ModbusAddress leftButtonModeAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1103));
        BasicDeviceValueType buttonModeDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WTR_LEFT_BUTTON_MODE,
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16)));
        {
            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, buttonModeDeviceValueType);
            addParameterDefinition(deviceValue, leftButtonModeAddress);
        }

        ModbusAddress rightButtonModeAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1104));
        BasicDeviceValueType rightButtonModeDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WTR_RIGHT_BUTTON_MODE,
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16)));
        {
            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, rightButtonModeDeviceValueType);
            addParameterDefinition(deviceValue, rightButtonModeAddress);
        }

        ModbusAddress enclosureColorAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1105));
        BasicDeviceValueType enclosureColorDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WTR_ENCLOSURE_COLOR,
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16)));
        {
            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, enclosureColorDeviceValueType);
            addParameterDefinition(deviceValue, enclosureColorAddress);
        }
    }

}
