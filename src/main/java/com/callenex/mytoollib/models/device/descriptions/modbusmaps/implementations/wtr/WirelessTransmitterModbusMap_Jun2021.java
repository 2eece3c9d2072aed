/*
 * Turns a wireless transmitter's Modbus registers into parameter definitions. Each value gets a
 * data type, range, scale, unit, default and list priority, and is bound to holding or input
 * registers through the inherited addParameterDefinition and addOptionSetHoldingRegister. Three
 * overridden hooks do the work: defineOptionSets fills the option-set fields, defineRegisters
 * builds holding and then input registers, and defineParameterVisibilityRules attaches show/hide
 * rules that find values by identifier. The option-set fields stay null until defineOptionSets
 * runs, and the register methods read them. Several registers are shared, either as separate bits
 * of one word or as alternative readings of one word.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import app.util.bits.UInt8;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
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
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.MultipleVisibilityRuleHandlingType;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIcon;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WtrActiveKnobDefaultFunctionValueOptionModifier;
import com.callenex.mytoollib.models.device.capabilities.TransmitterActiveKnobFeature;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.logicrules.WTRActiveKnobDefaultFunctionLogicRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.FeatureBitParameterStatusVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterAkSettingBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareFeatureBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.WirelessMeasurementDeviceValueBuilder;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterCovEnabledBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterMeasurementTypeBasedVisibilitySubRule;
import app.measurement.channel.ExternalChannel;
import app.measurement.channel.XmtrSpecificChannel;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.BitFieldParameterBitsStatusVisibilitySubRule;
import app.measurement.channel.InternalChannel;
import com.callenex.mytoollib.models.device.values.ValueNotifications.ValueNotification;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterBatteryOperationBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.capabilities.WtrModel;
import com.callenex.mytoollib.models.device.values.ValueDefaults.DefaultValueDefinitionBuilder;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrExternalInputType;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WtrExternalMeasurementSupportedValueOptionModifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareButtonFeatureBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.OtherOptionValueDependantOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WtrActiveKnobDisplayValueAllowanceOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WtrCapabilityValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WtrCovSelectionValueOptionModifier;

/*
 * Modbus map of the wireless transmitter.
 * Each define method builds its values, registers their addresses and returns their identifiers.
 */
public class WirelessTransmitterModbusMap_Jun2021 extends ModbusMapDescription {

    /**
     * Defines the four CO2 setpoint values of the active knob on HR 96, 105, 115 and 116. It links
     * the setpoint to its bounds and returns the identifiers in definition order, which
     * defineActiveKnobSettings turns into AK_CO2_SETTINGS_GROUP. All four use the
     * ACTIVE_KNOB_SETTINGS_PARAMETER specifier and list priorities 18 to 21, which continue the
     * numbering used by the temperature, fan, extra-time and percentage sections.
     */
    private List<ValueTypeIdentifier> defineActiveKnobCo2SetpointSettings() {
        // Collects identifiers as each value is registered, so the list order is the order in
        // which the values are defined.
        List<ValueTypeIdentifier> valueIdentifierList = new ArrayList<>();

        //ACTIVE_KNOB_SETTINGS
        //=============================================================================================
        //Active knob CO2 value setpoint, HR 96

        ModbusAddress valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(96));
        // The identifier string must match the one used in defineActiveKnobSettingVisibilityRules,
        // because that rule looks the value up by the same text.
        ValueTypeIdentifier valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_CO2_VALUE_SETPOINT");

        // Unsigned 16-bit at scale 1 per 1, so the raw register value is the ppm reading itself.
        // The explicit range admits raw 0 to 10000, which is 0 to 10000 ppm.
        BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(10000))
        );
        // Every active-knob value uses this same generic specifier. Which of them appears depends
        // on the SETTING_ENABLED visibility rules tied to the knob's enabled functions, not on the
        // specifier.
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        // currentValue keeps its own variable because it is linked to both bounds at the end of
        // the method.
        DeviceValue currentValue = new DeviceValue(specifier, valueType);
        // Default 500 ppm lies inside the explicit range and between the default bounds set below
        // (min 400, max 2000), so the defaults are consistent with one another.
        currentValue.setDefaultValue(ValueRawData.instantiateUnsigned16(500));
        currentValue.setListDisplayPriority(18);
        // Binds the value to HR 96. The identifier is added to the list only after registration.
        addParameterDefinition(currentValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        //Active knob CO2 value setpoint step size, HR 105, UINT16
        valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(105));
        // valueAddress, valueIdentifier and specifier are reused for each following value. Only
        // the DeviceValue objects that take part in linking keep separate variables.
        valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_CO2_VALUE_SETPOINT_STEP_SIZE");

        // The step size is a single-choice option list, not a free number. Its allowed raw values
        // come from activeKnobCo2StepSizeOptionSet: 5, 10, 25 or 50.
        OptionListValueType listValueType = SingleOptionListDeviceValueType.instantiate(
                valueIdentifier,
                ValueDataType.UINT_16
        );
        // activeKnobCo2StepSizeOptionSet is assigned in defineActiveKnobOptionSets. Before that
        // runs, the field is still null.
        listValueType.setOptionSet(activeKnobCo2StepSizeOptionSet);

        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue newValue = new DeviceValue(specifier, listValueType);
        // Raw 25 is the value of the AK_CO2_STEP_SIZE_25_PPM option, so the default is one of the
        // listed choices.
        newValue.setDefaultValue(ValueRawData.instantiateUnsigned16(25));
        // Priority 19 places the step size directly after the setpoint at 18.
        newValue.setListDisplayPriority(19);
        addParameterDefinition(newValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        //Active knob CO2 setpoint min, HR 115
        valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(115));
        // Minimum bound of the setpoint. It is linked both to the setpoint and to the maximum
        // below.
        valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_CO2_VALUE_SETPOINT_MIN");

        // The minimum uses the same 0..10000 ppm range as the setpoint, so any bound the range
        // allows is also a value the setpoint range can hold.
        valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(10000))
        );
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue minValue = new DeviceValue(specifier, valueType);
        // Default minimum 400 ppm, just below the setpoint default of 500.
        minValue.setDefaultValue(ValueRawData.instantiateUnsigned16(400));
        minValue.setListDisplayPriority(20);
        addParameterDefinition(minValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        //Active knob CO2 setpoint max, HR 116
        valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(116));
        // Maximum bound, HR 116, directly after the minimum at HR 115.
        valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_CO2_VALUE_SETPOINT_MAX");

        valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(10000))
        );
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue maxValue = new DeviceValue(specifier, valueType);
        // Default maximum 2000 ppm. With the minimum at 400, the default setpoint of 500 lies
        // between the two bounds.
        maxValue.setDefaultValue(ValueRawData.instantiateUnsigned16(2000));
        maxValue.setListDisplayPriority(21);
        addParameterDefinition(maxValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);


        //link the setpoint with its min and max values
        currentValue.setMinimumValueLinkage(minValue);
        // Links run both ways: the setpoint knows both limits, and the minimum and maximum know
        // each other. This is why all four objects are built before any link is set.
        currentValue.setMaximumValueLinkage(maxValue);
        minValue.setMaximumValueLinkage(maxValue);
        maxValue.setMinimumValueLinkage(minValue);


        // Returned in order: setpoint, step size, minimum, maximum.
        return valueIdentifierList;
    }

    /**
     * Defines the active knob's extra-time values: an hours/minutes toggle in bit 0 of HR 101, and
     * two alternative readings of HR 104, one in hours and one in minutes. The visibility rules in
     * defineActiveKnobSettingVisibilityRules test the toggle bit: bit off shows the hours reading,
     * bit on shows the minutes reading. The identifiers are returned for
     * AK_EXTRA_TIME_SETTINGS_GROUP.
     */
    private List<ValueTypeIdentifier> defineActiveKnobExtraTimeSettings() {
        // Filled in definition order: toggle, hours, minutes.
        List<ValueTypeIdentifier> valueIdentifierList = new ArrayList<>();

        //Active knob extra time minutes/hours toggle, HR 101, bit 0
        ModbusAddress valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(101));
        // The visibility rules for the hours and minutes readings compare this identifier's bit by
        // string, so the text must stay identical in both places.
        ValueTypeIdentifier valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE");

        // FeatureOnOffBitDeviceValueType ties this value to one bit position of the register,
        // given here as UInt8 0. Bit 1 of the same HR 101 holds
        // ACTIVE_KNOB_SHOW_DECIMALS_FOR_TEMPERATURE.
        OptionListValueType listValueType = FeatureOnOffBitDeviceValueType.instantiate(
                valueIdentifier,
                UInt8.clamped(0)
        );
        // In this option set, raw 0 is AK_EXTRA_TIME_MODE_HOURS and raw 1 is
        // AK_EXTRA_TIME_MODE_MINUTES. The default 0 therefore selects hours.
        listValueType.setOptionSet(activeKnobExtraTimeHoursMinutesOptionSet);
        // Uses the same specifier as every other active-knob value.
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue newValue = new DeviceValue(specifier, listValueType);
        newValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // HR 101 also carries the show-decimals bit, so this value is marked as one of several
        // independent values sharing the register, each with its own bit.
        newValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
        newValue.setListDisplayPriority(12);
        addParameterDefinition(newValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        //Active knob extra time SP max hours, HR 104, UINT16
        valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(104));
        // Hours reading of HR 104. The minutes reading below uses the same register.
        valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_EXTRA_TIME_SP_MAX_HOURS");

        // The raw value equals hours at scale 1 per 1, limited to 1..99. The default 99 is the top
        // of that range.
        BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.HOUR),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1),ValueRawData.instantiateUnsigned16(99))
        );
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        newValue = new DeviceValue(specifier, valueType);
        newValue.setDefaultValue(ValueRawData.instantiateUnsigned16(99));
        // The hours and minutes values are two equivalent interpretations of the same HR 104 word,
        // not separate bits, so the polymorphism type differs from the toggle's. Only the unit
        // differs.
        newValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        // ALL_MUST_MATCH makes the value visible only when every attached rule passes: the
        // extra-time function must be enabled and the toggle bit must be off.
        newValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        // Hours and minutes both take priority 13. They occupy the same place in the list, and
        // their toggle-bit rules are mutually exclusive, so at most one of them passes.
        newValue.setListDisplayPriority(13);
        addParameterDefinition(newValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        //Active knob extra time SP max minutes, HR 104, UINT16
        valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(104));
        // Its visibility rule requires the toggle bit to be on, the opposite of the hours rule.
        valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_EXTRA_TIME_SP_MAX_MINUTES");

        // Same 1..99 range and default 99 as the hours reading, but the unit is minutes.
        valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.MINUTE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1),ValueRawData.instantiateUnsigned16(99))
        );
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        newValue = new DeviceValue(specifier, valueType);
        newValue.setDefaultValue(ValueRawData.instantiateUnsigned16(99));
        newValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        newValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        newValue.setListDisplayPriority(13);
        addParameterDefinition(newValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        // Returned in order: toggle, hours, minutes.
        return valueIdentifierList;
    }

    /**
     * Defines the single fan-speed value of the active knob: a multi-select bit field in HR 110
     * whose options come from activeKnobFanSpeedAllowedModesOptionSet. Its identifier is returned
     * as the only item of AK_FAN_SETTINGS_GROUP.
     */
    private List<ValueTypeIdentifier> defineActiveKnobFanSpeedSettings() {
        List<ValueTypeIdentifier> valueIdentifierList = new ArrayList<>();

        //Active knob fan speed allowed modes selection, HR 110, bit field
        ModbusAddress valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(110));
        // Its visibility rule depends on the FAN_SPEED knob function being enabled.
        ValueTypeIdentifier valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_FAN_SPEED_ALLOWED_MODES_SELECTION");

        // A BIT_FIELD_LENGTH range of 0..16 describes a 16-bit field, one full register. The
        // option set supplies raw values 1..6 and 10..15.
        OptionListValueType listValueType = MultiOptionListDeviceValueType.instantiate(
                valueIdentifier,
                ValueDataType.BIT_FIELD,
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16))
        );
        // Reads a field set in defineActiveKnobOptionSets, so option sets must be defined before
        // registers.
        listValueType.setOptionSet(activeKnobFanSpeedAllowedModesOptionSet);

        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue newValue = new DeviceValue(specifier, listValueType);
        // The default is given as two raw bytes rather than as options. It does not follow later
        // changes to the option set's raw values, so the two have to be kept in step by hand.
        newValue.setDefaultValue(ValueRawData.instantiateBitField(new byte[]{(byte)0x84,(byte)0x0E}));
        // Priority 10 comes right after the temperature items, which end at 9, and before extra
        // time at 12.
        newValue.setListDisplayPriority(10);
        addParameterDefinition(newValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        return valueIdentifierList;
    }

    /**
     * Option sets live in fields because defineOptionSets builds them and the register methods
     * read them later through setOptionSet or addOptionSetHoldingRegister. Each field is null
     * until its builder method has run.
     */
    private ValueOptionSet activeKnobCo2StepSizeOptionSet;
    /**
     * Choices for HR 117. Raw 0 is AK_FUNCTION_DISABLED and 1..6 are the knob functions.
     */
    private ValueOptionSet activeKnobDefaultMenuSelectionOptionSet;
    /**
     * Choices for bit 0 of HR 101: hours or minutes.
     */
    private ValueOptionSet activeKnobExtraTimeHoursMinutesOptionSet;
    /**
     * Built in defineActiveKnobOptionSets next to the allowed-modes set, with the same raw values.
     */
    private ValueOptionSet activeKnobFanSpeedActiveModeOptionSet;
    /**
     * Choices for the HR 110 bit field: speeds 1..6 and named modes 10..15.
     */
    private ValueOptionSet activeKnobFanSpeedAllowedModesOptionSet;
    /**
     * Choices for the HR 100 bit field: the six knob functions, raw 0..5.
     */
    private ValueOptionSet activeKnobFunctionsOptionSet;
    /**
     * Step choices in hundredths of a percent: 100, 200, 500 and 1000.
     */
    private ValueOptionSet activeKnobPercentageStepSizeOptionSet;
    /**
     * Symbol choices for HR 109. Each option carries an icon.
     */
    private ValueOptionSet activeKnobPercentageValueSymbolOptionSet;
    /**
     * Choices for bit 1 of HR 101. Raw 0 means decimals are shown.
     */
    private ValueOptionSet activeKnobShowDecimalsForTemperatureOptionSet;
    /**
     * Choices for HR 45: raw 0 disabled, raw 1 enabled.
     */
    private ValueOptionSet co2AbcLogicStateOptionSet;
    /**
     * Options for the HR 48 bit field, raw 0..12, several of them guarded by capability modifiers.
     */
    private ValueOptionSet covSelectionOptionSet;
    /**
     * Choices for HR 35. Raw 2 is the extra-time function that the visibility rules test for.
     */
    private ValueOptionSet displayButtonFunctionOptionSet;
    /**
     * Two layouts for HR 28, raw 0 and 1.
     */
    private ValueOptionSet displayModeSet;
    /**
     * Options for the HR 30 bit field, raw 0..15.
     */
    private ValueOptionSet displayScrollingValuesOptionSet;
    /**
     * Single choice for HR 29, raw 1..16.
     */
    private ValueOptionSet displayStaticValuesOptionSet;
    /**
     * Single choice for HR 32, raw 0..16, where 0 is off.
     */
    private ValueOptionSet displayTrafficLightValueOptionSet;
    /**
     * Each of the four external-input fields gets its own set from generateExternalInputOptionSet,
     * so each option's modifier knows which channel it belongs to. Channel index k has its set
     * bound to HR 38 + k.
     */
    private ValueOptionSet externalInputSelectionOptionSet_ch1;
    private ValueOptionSet externalInputSelectionOptionSet_ch2;
    private ValueOptionSet externalInputSelectionOptionSet_ch3;
    private ValueOptionSet externalInputSelectionOptionSet_ch4;
    /**
     * Choices for bit 5 of HR 89. Built in definePirOptionSets despite the network name.
     */
    private ValueOptionSet networkBasedCo2MeasurementEnergySavingOptionSet;
    /**
     * Choices for bit 4 of HR 89.
     */
    private ValueOptionSet pirBasedCo2MeasurementEnergySavingOptionSet;
    /**
     * HR 90 has one set for seconds and one for minutes, six choices each. The fast/slow bit
     * decides which reading is visible.
     */
    private ValueOptionSet pirOffDelayMinutesOptionSet;
    private ValueOptionSet pirOffDelaySecondsOptionSet;
    /**
     * HR 46 has one set for seconds and one for minutes, three choices each.
     */
    private ValueOptionSet pirOnDelayMinutesOptionSet;
    private ValueOptionSet pirOnDelaySecondsOptionSet;
    /**
     * Choices for bit 6 of HR 89: raw 0 slow, raw 1 fast.
     */
    private ValueOptionSet pirSecondsMinutesSelectionOptionSet;

    /*
     * Defines the option sets for the active knob of a wireless transmitter and
     * registers them with the device value handler.
     */
	private void defineActiveKnobOptionSets() {
		// The function options carry raw 0..5. The same names reappear in the default-menu set
		// below with raw values shifted up by one, because raw 0 there is taken by
		// AK_FUNCTION_DISABLED. Example: AK_FUNCTION_CO2_SP is 5 here and 6 in the default-menu
		// set.
		activeKnobFunctionsOptionSet = new ValueOptionSet("AK_SETTING_FUNCTION_MODES");
		// Every set in this method is declared UINT_16, including those used as bit-field options.
		activeKnobFunctionsOptionSet.setDataType(ValueDataType.UINT_16);
		activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_TEMP_SP"), ValueRawData.instantiateUnsigned16(0), 0));
		activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_TEMP_DEVIATION"), ValueRawData.instantiateUnsigned16(1), 1));
		activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_FAN_SPEED"), ValueRawData.instantiateUnsigned16(2), 2));
		activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_EXTRA_TIME"), ValueRawData.instantiateUnsigned16(3), 3));
		activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_PERCENTAGE_SP"), ValueRawData.instantiateUnsigned16(4), 4));
		activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_CO2_SP"), ValueRawData.instantiateUnsigned16(5), 5));
		// Each set is both kept in its field for later setOptionSet calls and added to the
		// handler's value store. Skipping either step leaves one side without it.
		getDeviceValueHandler().getValueStore().addOptionSet(activeKnobFunctionsOptionSet);

		// Define AK_DEFAULT_MENU_SELECTION options
		activeKnobDefaultMenuSelectionOptionSet = new ValueOptionSet("AK_DEFAULT_MENU_SELECTION");
		activeKnobDefaultMenuSelectionOptionSet.setDataType(ValueDataType.UINT_16);
		// Disabled is a plain option with no modifier, unlike the function entries below.
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_DISABLED"), ValueRawData.instantiateUnsigned16(0), 0));
		// Each function entry is built with ValueOptionBuilder so it can carry a
		// WtrActiveKnobDefaultFunctionValueOptionModifier naming the option of the same name in
		// the function set. This ties the default-menu choices to the functions by identifier, not
		// by raw value, because the raw values differ by one.
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_TEMP_SP").setValue(ValueRawData.instantiateUnsigned16(1)).addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_TEMP_SP"))).build());
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_TEMP_DEVIATION").setValue(ValueRawData.instantiateUnsigned16(2)).addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_TEMP_DEVIATION"))).build());
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_FAN_SPEED").setValue(ValueRawData.instantiateUnsigned16(3)).addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_FAN_SPEED"))).build());
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_EXTRA_TIME").setValue(ValueRawData.instantiateUnsigned16(4)).addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_EXTRA_TIME"))).build());
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_PERCENTAGE_SP").setValue(ValueRawData.instantiateUnsigned16(5)).addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_PERCENTAGE_SP"))).build());
		activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_CO2_SP").setValue(ValueRawData.instantiateUnsigned16(6)).addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_CO2_SP"))).build());
		// After registration, HR 117 in defineActiveKnobSettings reads this set through the field.
		getDeviceValueHandler().getValueStore().addOptionSet(activeKnobDefaultMenuSelectionOptionSet);

		// Define AK_SHOW_TEMPERATURE_DECIMALS options
		activeKnobShowDecimalsForTemperatureOptionSet = new ValueOptionSet("AK_SETTING_SHOW_TEMPERATURE_DECIMALS");
		activeKnobShowDecimalsForTemperatureOptionSet.setDataType(ValueDataType.UINT_16);
		// Raw 0 is ENABLED and raw 1 is DISABLED, so a cleared bit 1 of HR 101 shows decimals. The
		// value defaults to 0.
		activeKnobShowDecimalsForTemperatureOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_SHOW_TEMPERATURE_DECIMALS_ENABLED"), ValueRawData.instantiateUnsigned16(0), 0));
		activeKnobShowDecimalsForTemperatureOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_SHOW_TEMPERATURE_DECIMALS_DISABLED"), ValueRawData.instantiateUnsigned16(1), 1));
		getDeviceValueHandler().getValueStore().addOptionSet(activeKnobShowDecimalsForTemperatureOptionSet);

		// Define AK_FAN_SPEED_ALLOWED_MODES options
		activeKnobFanSpeedAllowedModesOptionSet = new ValueOptionSet("AK_SETTING_FAN_SPEED_ALLOWED_MODES");
		// Used by the HR 110 bit field, whose length range allows 16 bits.
		activeKnobFanSpeedAllowedModesOptionSet.setDataType(ValueDataType.UINT_16);
		// Raw values skip 7..9. Speeds are 1..6 and the named modes OFF, ON, ECO, DAY, NIGHT and
		// AUTO are 10..15, while the third constructor argument runs 1..12 without gaps.
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_1"), ValueRawData.instantiateUnsigned16(1), 1));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_2"), ValueRawData.instantiateUnsigned16(2), 2));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_3"), ValueRawData.instantiateUnsigned16(3), 3));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_4"), ValueRawData.instantiateUnsigned16(4), 4));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_5"), ValueRawData.instantiateUnsigned16(5), 5));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_6"), ValueRawData.instantiateUnsigned16(6), 6));
		// From here the raw value and the third argument diverge: OFF is raw 10 with argument 7,
		// and AUTO is raw 15 with argument 12.
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_OFF"), ValueRawData.instantiateUnsigned16(10), 7));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_ON"), ValueRawData.instantiateUnsigned16(11), 8));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_ECO"), ValueRawData.instantiateUnsigned16(12), 9));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_DAY"), ValueRawData.instantiateUnsigned16(13), 10));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_NIGHT"), ValueRawData.instantiateUnsigned16(14), 11));
		activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_AUTO"), ValueRawData.instantiateUnsigned16(15), 12));
		getDeviceValueHandler().getValueStore().addOptionSet(activeKnobFanSpeedAllowedModesOptionSet);

		// Define AK_FAN_SPEED_ACTIVE_MODE options
		activeKnobFanSpeedActiveModeOptionSet = new ValueOptionSet("AK_SETTING_FAN_SPEED_ACTIVE_MODE");
		// Built with the same data type as the allowed-modes set.
		activeKnobFanSpeedActiveModeOptionSet.setDataType(ValueDataType.UINT_16);
		// Mirrors the allowed-modes set value for value, under ACTIVE_MODE identifiers.
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_1"), ValueRawData.instantiateUnsigned16(1), 1));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_2"), ValueRawData.instantiateUnsigned16(2), 2));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_3"), ValueRawData.instantiateUnsigned16(3), 3));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_4"), ValueRawData.instantiateUnsigned16(4), 4));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_5"), ValueRawData.instantiateUnsigned16(5), 5));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_6"), ValueRawData.instantiateUnsigned16(6), 6));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_OFF"), ValueRawData.instantiateUnsigned16(10), 7));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_ON"), ValueRawData.instantiateUnsigned16(11), 8));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_ECO"), ValueRawData.instantiateUnsigned16(12), 9));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_DAY"), ValueRawData.instantiateUnsigned16(13), 10));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_NIGHT"), ValueRawData.instantiateUnsigned16(14), 11));
		activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_AUTO"), ValueRawData.instantiateUnsigned16(15), 12));
		getDeviceValueHandler().getValueStore().addOptionSet(activeKnobFanSpeedActiveModeOptionSet);

		// Define AK_EXTRA_TIME_HOURS_MINUTES option set.
		activeKnobExtraTimeHoursMinutesOptionSet = new ValueOptionSet("AK_EXTRA_TIME_MINUTES_HOURS_MODE_SELECTION");
		// Two choices that describe the single toggle bit.
		activeKnobExtraTimeHoursMinutesOptionSet.setDataType(ValueDataType.UINT_16);
		// Raw 0 hours and raw 1 minutes. The extra-time visibility rules test the same bit with
		// FEATURE_BIT_OFF for hours and FEATURE_BIT_ON for minutes.
		activeKnobExtraTimeHoursMinutesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_EXTRA_TIME_MODE_HOURS"), ValueRawData.instantiateUnsigned16(0), 1));
		activeKnobExtraTimeHoursMinutesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_EXTRA_TIME_MODE_MINUTES"), ValueRawData.instantiateUnsigned16(1), 2));
		getDeviceValueHandler().getValueStore().addOptionSet(activeKnobExtraTimeHoursMinutesOptionSet);

		// Define AK_PERCENTAGE_SYMBOL_SELECTION option set.
		activeKnobPercentageValueSymbolOptionSet = new ValueOptionSet("AK_PERCENTAGE_SYMBOL_SELECTION");
		// Options here are built with ValueOptionBuilder so that each can carry a ValueOptionIcon.
		activeKnobPercentageValueSymbolOptionSet.setDataType(ValueDataType.UINT_16);
		// Raw values run 1..7. The percentage symbol value in HR 109 defaults to 1, the lights
		// option.
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_LIGHTS").setValue(ValueRawData.instantiateUnsigned16(1)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_LIGHTS).build());
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_TEMPERATURE").setValue(ValueRawData.instantiateUnsigned16(2)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_TEMPERATURE).build());
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_COOLING").setValue(ValueRawData.instantiateUnsigned16(3)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_COOLING).build());
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_FAN").setValue(ValueRawData.instantiateUnsigned16(4)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_FAN).build());
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_HEATING").setValue(ValueRawData.instantiateUnsigned16(5)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_HEATING).build());
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_BLINDS").setValue(ValueRawData.instantiateUnsigned16(6)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_BLINDS).build());
		activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_HUMIDITY").setValue(ValueRawData.instantiateUnsigned16(7)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_HUMIDITY).build());
		getDeviceValueHandler().getValueStore().addOptionSet(activeKnobPercentageValueSymbolOptionSet);

		// Define AK_PERCENTAGE_STEP_SIZE_OPTIONS option set.
		activeKnobPercentageStepSizeOptionSet = new ValueOptionSet("AK_PERCENTAGE_STEP_SIZE_OPTIONS");
		// Step options for HR 106.
		activeKnobPercentageStepSizeOptionSet.setDataType(ValueDataType.UINT_16);
		// Raw step values are hundredths of a percent, matching the 1-per-100 scale of the
		// percentage minimum and maximum: raw 100 is 1 percent and raw 1000 is 10 percent.
		activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_1_PERCENT"), ValueRawData.instantiateUnsigned16(100), 1));
		activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_2_PERCENT"), ValueRawData.instantiateUnsigned16(200), 2));
		activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_5_PERCENT"), ValueRawData.instantiateUnsigned16(500), 3));
		activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_10_PERCENT"), ValueRawData.instantiateUnsigned16(1000), 4));
		getDeviceValueHandler().getValueStore().addOptionSet(activeKnobPercentageStepSizeOptionSet);

		// Define AK_CO2_STEP_SIZE_OPTIONS option set.
		activeKnobCo2StepSizeOptionSet = new ValueOptionSet("AK_CO2_STEP_SIZE_OPTIONS");
		// Step options for HR 105.
		activeKnobCo2StepSizeOptionSet.setDataType(ValueDataType.UINT_16);
		// Raw step values are ppm directly (5, 10, 25 and 50), matching the 1-per-1 scale of the
		// CO2 setpoint. The default step in HR 105 is 25.
		activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_5_PPM"), ValueRawData.instantiateUnsigned16(5), 1));
		activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_10_PPM"), ValueRawData.instantiateUnsigned16(10), 2));
		activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_25_PPM"), ValueRawData.instantiateUnsigned16(25), 3));
		activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_50_PPM"), ValueRawData.instantiateUnsigned16(50), 4));
		getDeviceValueHandler().getValueStore().addOptionSet(activeKnobCo2StepSizeOptionSet);
	}

    /*
     * Modbus Map implementation for Wireless Transmitter
     */
    /**
     * Defines Modbus registers 106-109 as parameters for the Active Knob percentage setpoint functionality.
     *
     * @return List of ValueTypeIdentifiers that can be used in the parameter group
     */
    private List<ValueTypeIdentifier> defineActiveKnobPercentageSetpointSettings()
    {
        // Collected in order: step size, minimum, maximum, symbol.
        List<ValueTypeIdentifier> idList = new ArrayList<>();

        // These three locals are reused for each register. The minimum and maximum DeviceValues
        // get their own variables because they are linked at the end.
        ModbusAddress modbusAddress;
        ValueIOSpecifier ioSpecifier;
        DeviceValue deviceValue;

        //Percentage step size
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(106));

        // The step-size identifier string matches the one in the percentage visibility rules.
        ValueTypeIdentifier stepSizeValueTypeIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_STEP_SIZE");
        ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);

        // HR 106 holds one choice from activeKnobPercentageStepSizeOptionSet.
        OptionListValueType stepSize = SingleOptionListDeviceValueType.instantiate(stepSizeValueTypeIdentifier,
                ValueDataType.UINT_16);
        stepSize.setOptionSet(activeKnobPercentageStepSizeOptionSet);

        deviceValue = new DeviceValue(ioSpecifier, stepSize);
        // Raw 100 is the 1 percent option.
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(100));
        // Priorities 14 to 17 follow the extra-time values at 12 and 13.
        deviceValue.setListDisplayPriority(14);
        addParameterDefinition(deviceValue, modbusAddress);
        idList.add(stepSizeValueTypeIdentifier);

        //Percentage value setpoint min
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(107));

        // Minimum bound on HR 107.
        ValueTypeIdentifier percentageValueSetpointMinIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MIN");

        // Percent at scale 1 per 100: raw 0..10000 spans 0.00 to 100.00 percent. For example, raw
        // 2550 is 25.50 percent.
        BasicDeviceValueType temperatureValueSetpointMinValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                percentageValueSetpointMinIdentifier, //valueTypeIdentifier
                ValueDataType.UINT_16, //dataType
                ValuePresentationType.NUMERIC, //dataPresentationType
                new ValueScale(ValueScale.Type.SCALE_1_PER_100), //decimalScale
                new ValueUnit(ValueUnit.Type.PERCENTAGE), //unit
                new ValueRange( //Range
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(10000)));

        ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue minDeviceValue = new DeviceValue(ioSpecifier, temperatureValueSetpointMinValueType);
        // Default minimum raw 0, which is 0.00 percent.
        minDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        minDeviceValue.setListDisplayPriority(15);
        addParameterDefinition(minDeviceValue, modbusAddress);
        idList.add(percentageValueSetpointMinIdentifier);

        //Percentage value setpoint max
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(108));
        // Maximum bound on HR 108, with the same range and scale as the minimum.
        ValueTypeIdentifier percentageValueSetpointMaxIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MAX");

        BasicDeviceValueType temperatureValueSetpointMaxValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                percentageValueSetpointMaxIdentifier, //valueTypeIdentifier
                ValueDataType.UINT_16, //dataType
                ValuePresentationType.NUMERIC, //dataPresentationType
                new ValueScale(ValueScale.Type.SCALE_1_PER_100), //decimalScale
                new ValueUnit(ValueUnit.Type.PERCENTAGE), //unit
                new ValueRange(//Range
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(10000)));

        ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue maxDeviceValue = new DeviceValue(ioSpecifier, temperatureValueSetpointMaxValueType);
        // Default maximum raw 10000, the top of the range, which is 100.00 percent.
        maxDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(10000));
        maxDeviceValue.setListDisplayPriority(16);
        addParameterDefinition(maxDeviceValue, modbusAddress);
        idList.add(percentageValueSetpointMaxIdentifier);

        //Percentage value symbol
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(109));
        // HR 109 selects the icon shown with the percentage value.
        ValueTypeIdentifier percentageValueSymbolIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SYMBOL");
        ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);

        OptionListValueType percentageValueSymbol = SingleOptionListDeviceValueType.instantiate(percentageValueSymbolIdentifier,
                ValueDataType.UINT_16);
        // The symbol options carry icons from ValueOptionIcon.
        percentageValueSymbol.setOptionSet(activeKnobPercentageValueSymbolOptionSet);

        deviceValue = new DeviceValue(ioSpecifier, percentageValueSymbol);
        // Raw 1 is AK_PERCENTAGE_SYMBOL_LIGHTS.
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        deviceValue.setListDisplayPriority(17);
        addParameterDefinition(deviceValue, modbusAddress);
        idList.add(percentageValueSymbolIdentifier);

        //Link the values
        minDeviceValue.setMaximumValueLinkage(maxDeviceValue);
        // Only the two bounds are linked here. No current percentage setpoint is defined in this
        // method, so unlike the CO2 section nothing links to the bounds from a setpoint.
        maxDeviceValue.setMinimumValueLinkage(minDeviceValue);

        // Returned in order: step size, minimum, maximum, symbol.
        return idList;
    }

    /**
     * Defines the visibility rules for parameters relating to the Active Knob settings
     */
    private void defineActiveKnobSettingVisibilityRules()
    {
        // Each rule is built for a target identifier, given one or more sub-rules, and added to
        // the device value collection. The builder variable is replaced for every target. Target
        // strings must match the identifiers used when the values were defined.
        ParameterVisibilityRuleBuilder builder;

        // The function selection and default function (HR 100 and HR 117) are shown only when the
        // transmitter reports the ACTIVE_KNOB hardware feature. Both are addressed through shared
        // ValueTypeIdentifier constants rather than literal strings.
        builder = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.WTR_ACTIVE_KNOB_FUNCTION_SELECTION.getIDString());
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.ACTIVE_KNOB,
                TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // Same hardware-feature condition for the default function.
        builder = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.WTR_ACTIVE_KNOB_DEFAULT_FUNCTION_SELECTION.getIDString());
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.ACTIVE_KNOB,
                TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Temperature setpoint setting visibilities

        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_SETPOINT_MIN");
        // Each temperature setpoint item depends only on the TEMP_SETPOINT function being enabled.
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.TEMP_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_SETPOINT_MAX");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.TEMP_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_SETPOINT_STEP_SIZE");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.TEMP_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_MIN");
        // The deviation items follow TEMP_DEVIATION_SETPOINT instead of TEMP_SETPOINT.
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_MAX");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_STEP_SIZE");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_SHOW_DECIMALS_FOR_TEMPERATURE");
        // Show-decimals gets two sub-rules. Its value uses ANY_MATCH, so either enabled function
        // is enough.
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.TEMP_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Fan speed setting

        //Fan modes visibility
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_FAN_SPEED_ALLOWED_MODES_SELECTION");
        // The single fan item depends on the FAN_SPEED function.
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.FAN_SPEED,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Extra time
        //Show mins/hours select only if extra time setpoint is enabled
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE");
        // The toggle reads bit 0 of HR 101 and depends only on the EXTRA_TIME_SETPOINT function.
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.EXTRA_TIME_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Hours
        //Show hours setting only if extra time setpoint is enabled and extra time toggle is set to show hours
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_EXTRA_TIME_SP_MAX_HOURS");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.EXTRA_TIME_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        // Bit 0 off selects hours, because option raw 0 is AK_EXTRA_TIME_MODE_HOURS. The value's
        // ALL_MUST_MATCH setting requires this and the function rule together.
        builder.addParameterFeatureBitValueCompareRule("ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE",
                FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_OFF);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Minutes
        //Show minutes setting only if extra time setpoint is enabled and extra time toggle is set to show minutes
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_EXTRA_TIME_SP_MAX_MINUTES");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.EXTRA_TIME_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        // Bit on selects minutes, the opposite of the hours rule. While the extra-time function is
        // enabled, exactly one of the two readings of HR 104 passes.
        builder.addParameterFeatureBitValueCompareRule("ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE",
                FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_ON);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Percentage value
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_STEP_SIZE");
        // All four percentage items depend only on PERCENTAGE_SETPOINT.
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.PERCENTAGE_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MIN");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.PERCENTAGE_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MAX");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.PERCENTAGE_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_PERCENTAGE_VALUE_SYMBOL");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.PERCENTAGE_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //CO2 value
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_CO2_VALUE_SETPOINT");
        // All four CO2 items depend only on CO2_SETPOINT.
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.CO2_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_CO2_VALUE_SETPOINT_STEP_SIZE");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.CO2_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_CO2_VALUE_SETPOINT_MIN");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.CO2_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_CO2_VALUE_SETPOINT_MAX");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.CO2_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }

    /**
     * Defines Modbus registers 100 and 117 and the parameter groups for Active Knob settings
     *
     * @return List of ValueTypeIdentifiers that can be used in the main parameter group
     */
    private List<ValueTypeIdentifier> defineActiveKnobSettings()
    {
        // Builds the function selection and default function registers, then calls one helper per
        // knob function and wraps each returned list in a parameter group. The returned list mixes
        // two value identifiers with five group identifiers. defineHoldingRegisters places it in
        // AK_SETTINGS_GROUP, which gives a two-level tree.
        List<ValueTypeIdentifier> parameterList = new ArrayList<>();

        ValueIOSpecifier valueSpecifier;
        ModbusAddress modbusAddress;
        ValueTypeIdentifier valueTypeIdentifier;
        DeviceValue deviceValue;

        //Active knob functions
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(100));
        // A shared constant rather than a new identifier, so other code can refer to this value
        // directly.
        valueTypeIdentifier = ValueTypeIdentifier.WTR_ACTIVE_KNOB_FUNCTION_SELECTION;

        // HR 100 is a 16-bit multi-select field whose options are the six knob functions, raw
        // 0..5.
        OptionListValueType activeKnobFunctionsSelection = MultiOptionListDeviceValueType.instantiate(
                valueTypeIdentifier, ValueDataType.BIT_FIELD,
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(16)));

        // The option set must already be built by defineOptionSets.
        activeKnobFunctionsSelection.setOptionSet(activeKnobFunctionsOptionSet);

        valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        deviceValue = new DeviceValue(valueSpecifier, activeKnobFunctionsSelection);
        // The default is a raw two-byte bit field, not a list of options, so it has to be kept in
        // step with activeKnobFunctionsOptionSet by hand.
        deviceValue.setDefaultValue(ValueRawData.instantiateBitField(new byte[]{0, 63}));
        // Priority 1 puts the function selection first in the active-knob list.
        deviceValue.setListDisplayPriority(1);
        // Attaches a WTRActiveKnobDefaultFunctionLogicRule built from the handler and this very
        // value. It is added before addParameterDefinition, so the value is registered with the
        // rule already in place.
        deviceValue.addLogicRule(new WTRActiveKnobDefaultFunctionLogicRule(getDeviceValueHandler(), deviceValue));
        addParameterDefinition(deviceValue, modbusAddress);
        parameterList.add(valueTypeIdentifier);

        //Active knob default function selection
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(117));
        // HR 117 holds one choice from the default-menu set, where raw 0 is AK_FUNCTION_DISABLED.
        // The default of 0 therefore means no default function.
        valueTypeIdentifier = ValueTypeIdentifier.WTR_ACTIVE_KNOB_DEFAULT_FUNCTION_SELECTION;

        OptionListValueType activeKnobDefaultFunctionSelection = SingleOptionListDeviceValueType.instantiate(
                valueTypeIdentifier, ValueDataType.UINT_16);

        activeKnobDefaultFunctionSelection.setOptionSet(activeKnobDefaultMenuSelectionOptionSet);

        valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        deviceValue = new DeviceValue(valueSpecifier, activeKnobDefaultFunctionSelection);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValue.setListDisplayPriority(2);
        addParameterDefinition(deviceValue, modbusAddress);
        parameterList.add(valueTypeIdentifier);

        //Temperature settings

        List<ValueTypeIdentifier> temperatureSettings = defineActiveKnobTemperatureSetpointSettings();
        // The group identifier is added to the parent list like a value identifier.
        valueTypeIdentifier = new ValueTypeIdentifier("AK_TEMP_SETTINGS_GROUP");
        valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        ParameterGroupDefinition temperatureGroup = new ParameterGroupDefinition(valueSpecifier, valueTypeIdentifier);
        temperatureGroup.setListDisplayPriority(3);
        temperatureGroup.addItems(temperatureSettings);
        getDeviceValueHandler().addParameterGroup(temperatureGroup);
        parameterList.add(valueTypeIdentifier);

        //Fan speed settings

        List<ValueTypeIdentifier> fanSpeedSettings = defineActiveKnobFanSpeedSettings();
        valueTypeIdentifier = new ValueTypeIdentifier("AK_FAN_SETTINGS_GROUP");
        valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        ParameterGroupDefinition fanSpeedGroup = new ParameterGroupDefinition(valueSpecifier, valueTypeIdentifier);
        fanSpeedGroup.setListDisplayPriority(4);
        fanSpeedGroup.addItems(fanSpeedSettings);
        getDeviceValueHandler().addParameterGroup(fanSpeedGroup);
        parameterList.add(valueTypeIdentifier);

        //Extra time settings

        List<ValueTypeIdentifier> extraTimeSettings = defineActiveKnobExtraTimeSettings();
        valueTypeIdentifier = new ValueTypeIdentifier("AK_EXTRA_TIME_SETTINGS_GROUP");
        valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        ParameterGroupDefinition extraTimeGroup = new ParameterGroupDefinition(valueSpecifier, valueTypeIdentifier);
        extraTimeGroup.setListDisplayPriority(5);
        extraTimeGroup.addItems(extraTimeSettings);
        getDeviceValueHandler().addParameterGroup(extraTimeGroup);
        parameterList.add(valueTypeIdentifier);

        //Percentage setpoint settings

        List<ValueTypeIdentifier> percentageSettings = defineActiveKnobPercentageSetpointSettings();
        valueTypeIdentifier = new ValueTypeIdentifier("AK_PERCENTAGE_SETTINGS_GROUP");
        valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        ParameterGroupDefinition percentageGroup = new ParameterGroupDefinition(valueSpecifier, valueTypeIdentifier);
        percentageGroup.setListDisplayPriority(6);
        percentageGroup.addItems(percentageSettings);
        getDeviceValueHandler().addParameterGroup(percentageGroup);
        parameterList.add(valueTypeIdentifier);

        //CO2 setpoint settings

        List<ValueTypeIdentifier> co2Settings = defineActiveKnobCo2SetpointSettings();
        valueTypeIdentifier = new ValueTypeIdentifier("AK_CO2_SETTINGS_GROUP");
        valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        ParameterGroupDefinition co2Group = new ParameterGroupDefinition(valueSpecifier, valueTypeIdentifier);
        co2Group.setListDisplayPriority(7);
        co2Group.addItems(co2Settings);
        getDeviceValueHandler().addParameterGroup(co2Group);
        parameterList.add(valueTypeIdentifier);

        // Returned in order: function selection, default function, then the temperature, fan,
        // extra-time, percentage and CO2 group identifiers.
        return parameterList;
    }

    /*
     * Describes the Modbus register map of a wireless transmitter as parameter definitions. Each
     * definition ties a value type, range, scale and default to a holding or input register address.
     */
    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// Active knob settings
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private List<ValueTypeIdentifier> defineActiveKnobTemperatureSetpointSettings()
    {
        // Builds seven temperature-related values, each in its own block. The four bound values
        // are kept in outer variables so they can be linked after every block has run. Identifiers
        // are returned in block order: setpoint min, setpoint max, setpoint step, deviation min,
        // deviation max, deviation step, show decimals.
        List<ValueTypeIdentifier> activeKnobSettings = new ArrayList<>();
        DeviceValue setpointMinDeviceValue;
        DeviceValue setpointMaxDeviceValue;
        DeviceValue deviationMinDeviceValue;
        DeviceValue deviationMaxDeviceValue;

        // ACTIVE KNOB SETPOINT MIN
        {
            // The setpoint bounds use HR 111 and 112. Their step size is at HR 102, further down.
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(111));
            ValueTypeIdentifier valueTypeId = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_SETPOINT_MIN");

            // Signed 16-bit at scale 1 per 10: raw -999..999 is -99.9 to 99.9 degrees.
            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeId,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-999), ValueRawData.instantiateSigned16(999)));

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
            // Kept for the min/max link at the end of the method.
            setpointMinDeviceValue = deviceValue;

            // Raw 180 is 18.0 degrees.
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(180));
            // Priorities 3 to 9 order the values inside the temperature group.
            deviceValue.setListDisplayPriority(3);

            addParameterDefinition(deviceValue, modbusAddress);
            activeKnobSettings.add(valueTypeId);
        }

        // ACTIVE KNOB SETPOINT MAX
        {
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(112));
            ValueTypeIdentifier valueTypeId = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_SETPOINT_MAX");

            // Same signed range and scale as the minimum.
            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeId,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-999), ValueRawData.instantiateSigned16(999)));

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
            setpointMaxDeviceValue = deviceValue;

            // Raw 300 is 30.0 degrees, above the 18.0 default of the minimum.
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(300));
            deviceValue.setListDisplayPriority(4);

            addParameterDefinition(deviceValue, modbusAddress);
            activeKnobSettings.add(valueTypeId);
        }

        // ACTIVE KNOB SETPOINT STEP SIZE
        {
            // The step sizes sit on HR 102 and 103, apart from their bound registers at 111 to
            // 114.
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(102));
            ValueTypeIdentifier valueTypeId = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_SETPOINT_STEP_SIZE");

            // A manual increment step of 1 is set on this scale object only. The range of 1..50
            // raw is 0.1 to 5.0 degrees.
            ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
            valueScale.setManualIncrementStep(1);
            // Unsigned, because a step can never be negative.
            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeId,
                    ValueDataType.UINT_16,
                    ValuePresentationType.NUMERIC,
                    valueScale,
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(50)));

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);

            // Raw 5 is a 0.5 degree step.
            deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
            deviceValue.setListDisplayPriority(5);

            addParameterDefinition(deviceValue, modbusAddress);
            activeKnobSettings.add(valueTypeId);
        }

        // ACTIVE KNOB DEVIATION SETPOINT MIN
        {
            // Deviation bounds use HR 113 and 114 and can be negative, hence SINT_16.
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

            // The deviation bounds default to -3.0 and +3.0 degrees (raw -30 and 30), symmetric
            // around zero.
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

            // Raw 30 is +3.0 degrees.
            deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(30));
            deviceValue.setListDisplayPriority(7);

            addParameterDefinition(deviceValue, modbusAddress);
            activeKnobSettings.add(valueTypeId);
        }

        // ACTIVE KNOB DEVIATION SETPOINT STEP SIZE
        {
            // Deviation step at HR 103, with the same scale and range as the setpoint step at HR
            // 102.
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

            // Same 0.5 degree default as the setpoint step.
            deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
            deviceValue.setListDisplayPriority(8);

            addParameterDefinition(deviceValue, modbusAddress);
            activeKnobSettings.add(valueTypeId);
        }

        // ACTIVE KNOB SHOW DECIMALS FOR TEMPERATURE
        {
            // Bit 1 of HR 101. Bit 0 of the same register is the extra-time toggle from
            // defineActiveKnobExtraTimeSettings.
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(101));
            ValueTypeIdentifier valueTypeId = new ValueTypeIdentifier("ACTIVE_KNOB_SHOW_DECIMALS_FOR_TEMPERATURE");

            OptionListValueType optionListValueType = FeatureOnOffBitDeviceValueType
                    .instantiate(valueTypeId, UInt8.clamped(1));
            // Raw 0 is AK_SHOW_TEMPERATURE_DECIMALS_ENABLED.
            optionListValueType.setOptionSet(activeKnobShowDecimalsForTemperatureOptionSet);

            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, optionListValueType);

            // A default of 0 therefore shows decimals.
            deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));

            // Marked as an independent bit sharing HR 101 with the extra-time toggle.
            deviceValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
            // ANY_MATCH lets either of its two visibility sub-rules (temperature setpoint enabled
            // or deviation enabled) make it visible.
            deviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ANY_MATCH);

            deviceValue.setListDisplayPriority(9);

            addParameterDefinition(deviceValue, modbusAddress);
            activeKnobSettings.add(valueTypeId);
        }

        // Link paired minimum and maximum values to each other
        setpointMaxDeviceValue.setMinimumValueLinkage(setpointMinDeviceValue);
        setpointMinDeviceValue.setMaximumValueLinkage(setpointMaxDeviceValue);
        deviationMaxDeviceValue.setMinimumValueLinkage(deviationMinDeviceValue);
        deviationMinDeviceValue.setMaximumValueLinkage(deviationMaxDeviceValue);

        // The list order decides the order in which identifiers are added to
        // AK_TEMP_SETTINGS_GROUP.
        return activeKnobSettings;
    }


    /**
     * Defines one COV limit value on a holding register plus its visibility rule, and returns the
     * identifier. The identifier is the prefix, an underscore and the measurement type's postfix:
     * prefix COV_LIMIT_EXT_1 with TEMPERATURE gives COV_LIMIT_EXT_1_ followed by that type's
     * postfix. Callers pass the same address for many types, so several definitions share one
     * register.
     */
    private ValueTypeIdentifier defineCovLimitValue(String prefixString,
                                                    WtrMeasurementValueType measurementValueType,
                                                    ProtocolAddress protocolAddress,
                                                    WtrMeasurementSpecifier measurementSpecifier
                                                    )
    {
        ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        // The postfix comes from the measurement type, so each type yields a distinct identifier
        // even at the same address.
        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier(prefixString + "_" + measurementValueType.getIdStringPostfix());

        // The measurement type is also stored as a translation argument on the identifier.
        valueTypeIdentifier.addTranslationArgument(measurementValueType);

        ValueIOSpecifier havingState = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType
                .TRANSMIT_SETTINGS_PARAMETER);

        // WirelessMeasurementDeviceValueBuilder chooses the value's type for the given measurement
        // type. This method only sets the visibility handling and registers the value.
        DeviceValue deviceValue = WirelessMeasurementDeviceValueBuilder.buildMeasurementCOVValue(valueTypeIdentifier, havingState, measurementValueType);
        // ALL_MUST_MATCH means both sub-rules below must pass: the channel must report this
        // measurement type, and COV must be enabled for that channel.
        deviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        addParameterDefinition(deviceValue, modbusAddress);

        // The rule is built from the same identifier object as the value, so no string has to be
        // kept in step with it.
        getDeviceValueCollection().addVisibilityRule(new ParameterVisibilityRuleBuilder(valueTypeIdentifier)
                .addRule(new TransmitterMeasurementTypeBasedVisibilitySubRule(measurementSpecifier, measurementValueType))
                .addRule(new TransmitterCovEnabledBasedVisibilitySubRule(measurementSpecifier))
                .build());

        // Callers collect these identifiers in the order they call this method.
        return valueTypeIdentifier;
    }

    /**
     * Defines the COV selection bit field in HR 48, with options from covSelectionOptionSet (raw
     * 0..12). The only caller passes 1000, so the value gets list priority 1001, after all other
     * measurement settings.
     */
    private void defineCovMeasurementSettings(int listDisplayPriorityOffset)
    {
        ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(48));

        // The range's upper bound is numOfBits - 1, which is 13 with 14 bits.
        int numOfBits = 14;
        OptionListValueType valueType = MultiOptionListDeviceValueType.instantiate(ValueTypeIdentifier.WTR_COV_SELECTION,
                ValueDataType.BIT_FIELD,
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(numOfBits - 1)));
        // covSelectionOptionSet is built in defineOptionSets. Several of its options depend on
        // capabilities or on the external input selections.
        valueType.setOptionSet(covSelectionOptionSet);

        // Uses the measurement-settings specifier, like the external input and PIR values.
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueType);
        // The default is two zero bytes.
        deviceValue.setDefaultValue(ValueRawData.instantiateBitField(new byte[]{0b0, 0b00000000}));
        deviceValue.setListDisplayPriority(listDisplayPriorityOffset + 1);

        addParameterDefinition(deviceValue, modbusAddress);
    }

    /**
     * Defines five option-list holding registers through addOptionSetHoldingRegister, which
     * returns the created value so its priority can be set inline: the four external input
     * selections at HR 38..41 and the CO2 ABC state at HR 45. With offset 0 from
     * defineMeasurementSettings, the priorities are 1..5.
     */
    private void defineExtInputMeasurementSettings(int listDisplayPriorityOffset)
    {
        // Only the first identifier is stored in a variable; the other three are created inline.
        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("EXTERNAL_INPUT_1_SELECTION");
        ValueIOSpecifierType ioSpecifierType = ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION;

        // Each selection gets a channel specifier from its ExternalChannel number and the option
        // set generated for that channel, so the options' modifiers refer to the matching channel.
        addOptionSetHoldingRegister(38, valueTypeIdentifier,
                ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ioSpecifierType, ExternalChannel.CHANNEL_0.getChannelNumber()),
                externalInputSelectionOptionSet_ch1,
                ValueRawData.instantiateUnsigned16(0)
        ).setListDisplayPriority(listDisplayPriorityOffset + 1);

        // Channel 1 uses HR 39 with its own option set. The pattern repeats up to channel 3 at HR
        // 41.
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


        // CO2 ABC uses a generic specifier and defaults to raw 1, which is
        // ABC_LOGIC_STATE_ENABLED.
        addOptionSetHoldingRegister(45, new ValueTypeIdentifier("CO2_ABC_LOGIC_STATE"),
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER),
                co2AbcLogicStateOptionSet,
                ValueRawData.instantiateUnsigned16(1)
        ).setListDisplayPriority(listDisplayPriorityOffset + 5);

    }



    /**
     * Defines the COV limits of the four external channels on HR 55..58, one register per channel.
     * Each call creates one value per measurement type, all at that channel's register.
     */
    private void defineExternalMeasurementCovLimits()
    {
        // Channel index k uses address 55 + k, right after the transmitter-specific limits at
        // 51..54.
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
        // defineDeviceDetails has an empty body, so this call adds nothing.
        defineDeviceDetails();

        {
            // The device name spans HR 0..15. Sixteen 16-bit registers hold 32 bytes, which
            // matches maxStringLength.
            List<ModbusAddress> modbusAddresses = new ArrayList<>();
            int maxNumberOfCharacters = 16;
            for (int i = 0; i < maxNumberOfCharacters; i++) {
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i));
                modbusAddresses.add(modbusAddress);
            }

            int maxStringLength = 32;
            // STRING_LENGTH 0..32 allows an empty name up to the full 32 bytes.
            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING,
                    ValueDataType.STRING,
                    ValuePresentationType.STRING,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(maxStringLength)));

            // Grouped as a communications configuration parameter rather than a UI setting.
            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);

            // The default "Unnamed device" is 14 characters, well within the length range.
            deviceValue.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));

            // Set UI visibility and positioning
            deviceValue.setListDisplayPriority(-1);
            // The list overload of addParameterDefinition binds one value to all 16 addresses.
            addParameterDefinition(deviceValue, modbusAddresses);
        }
        {
            // HR 999 holds a 0/1 flag defaulting to 1. The value is hidden from the list.
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(999));

            // Unsigned with range 0..1, so only two states are valid.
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

        // Each of these sections registers its own values and returns nothing. Their order decides
        // the order in which definitions are added.
        defineNetworkInfo();
        defineUiSettings();
        defineMeasurementSettings();
        defineMeasurementCorrections();
        defineTransmitSettings();
        defineTransmitterDeviceConfigBitForBatteryChange();
        // Runs last, because its returned list becomes the content of AK_SETTINGS_GROUP just
        // below. It reads active-knob option-set fields, so defineOptionSets must already have
        // run.
        List<ValueTypeIdentifier> activeKnobSettings = defineActiveKnobSettings();

        // Define parameter groups
        {
            // AK Settings
            {
                // AK_SETTINGS_GROUP at priority 2 holds the function selection, the default
                // function and the five sub-group identifiers.
                ValueTypeIdentifier groupValueTypeId = new ValueTypeIdentifier("AK_SETTINGS_GROUP");
                ValueIOSpecifier groupIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);

                ParameterGroupDefinition parameterGroupDefinition = new ParameterGroupDefinition(groupIOSpecifier, groupValueTypeId);
                parameterGroupDefinition.setListDisplayPriority(2);
                parameterGroupDefinition.addItems(activeKnobSettings);

                getDeviceValueHandler().addParameterGroup(parameterGroupDefinition);
            }
            
        }

    }

    private void defineHwFeatureInputRegisters()
    {
        // Input registers 1101..1105 describe the hardware: feature bit count, feature bits, left
        // and right button modes, and enclosure colour. All use the WTR_HARDWARE_FEATURES
        // specifier and set no default or priority, since Modbus input registers are only read.
        ModbusAddress featureBitCountAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1101));
        // The count is a signed 16-bit number limited to 0..16.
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
        // The feature bits are a 16-bit field presented as multiple options, and are the source
        // the hardware-feature visibility rules refer to.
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
        // The left button mode is a plain 0..16 number. The right button mode at 1104 has the same
        // form.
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
        // Enclosure colour is also a 0..16 number at scale 1 per 1.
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

    // Defines the Modbus input, holding and measurement-related parameters of the wireless transmitter.
  private void defineInputRegisters () {
    // Covers, in order: one available-value-types bit field per external channel at IR 28 + i,
    // battery level at IR 23, the transmitter-specific value types, and the hardware-feature
    // registers.
    int bitFieldDataLength = 16;

    // For channel index i the register is 28 + i; for example the third channel, i = 2, reads IR
    // 30. The number of registers follows the size of ExternalChannel.values().
    for (int i = 0; i < ExternalChannel.values().size(); ++i) {

      ModbusType
          modbusType = ModbusType.INPUT_REGISTER;

      ModbusAddress
          modbusAddress
          = new ModbusAddress(
          modbusType,
          new ProtocolAddress(i + 28)
          );

      // Every channel uses the same WTR_AVAILABLE_EXTERNAL_VALUE_TYPES identifier. Only the
      // channel specifier built from i tells them apart.
      ValueTypeIdentifier
          valueTypeIdentifier
          = ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES;

      // A fresh 16-bit bit-field type object is built per channel.
      BasicDeviceValueType
          deviceValueType
          = BasicDeviceValueType.instatiateWithExplicitRange (
          valueTypeIdentifier,
          ValueDataType.BIT_FIELD,
          ValuePresentationType.OPTION_MULTIPLE,
          new ValueScale(ValueScale.Type.SCALE_1_PER_1),
          new ValueUnit(ValueUnit.Type.UNITLESS),
          new ValueRange(
              ValueRange.Type.BIT_FIELD_LENGTH,
              ValueRawData.instantiateUnsigned16(0),
              ValueRawData.instantiateUnsigned16(bitFieldDataLength)
          )
      );


      // The channel specifier carries index i, which is what separates this channel's register
      // from the others.
      ValueIOSpecifier
          cpsIoSpecifier
          = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.EXTERNAL_INPUT_VALUE_TYPES, i);

      DeviceValue
          deviceValue
          = new DeviceValue (
          cpsIoSpecifier,
          deviceValueType
      );

      // No default is set, since the value is read from the device.
      addParameterDefinition(deviceValue, modbusAddress);

    }


    // battery


    ModbusType
        modbusType = ModbusType.INPUT_REGISTER;

    // Battery level at IR 23.
    ModbusAddress
        batteryLevelModbusAddress
        = new ModbusAddress(
        modbusType,
        new ProtocolAddress(23)
    );

    ValueTypeIdentifier
        valueTypeIdentifier
        = new ValueTypeIdentifier("BATTERY_LEVEL");

    // Percent at scale 1 per 1. The range admits raw values up to 0xFF, which is 255.
    BasicDeviceValueType
        deviceValueType
        = BasicDeviceValueType.instatiateWithExplicitRange(
        valueTypeIdentifier,
        ValueDataType.UINT_16,
        ValuePresentationType.NUMERIC,
        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
        new ValueUnit(ValueUnit.Type.PERCENTAGE),
        new ValueRange(
            ValueRange.Type.NUMERIC,
            ValueRawData.instantiateUnsigned16(0),
            ValueRawData.instantiateUnsigned16(0xFF)
        )
    );

    // The DEVICE_INFORMATION specifier groups the battery level with other read-only device data.
    ValueIOSpecifier
        valueIOSpecifier
        = ValueIOSpecifier.instantiateGenericSpecifier(
        ValueIOSpecifierType.DEVICE_INFORMATION
    );

    DeviceValue
        deviceValue
        = new DeviceValue(
        valueIOSpecifier,
        deviceValueType
    );

    addParameterDefinition(
        deviceValue,
        batteryLevelModbusAddress
    );


    // Four transmitter-specific value-type registers at IR 36..39.
    defineSupportedValueTypeInputRegisters();

    // Hardware-feature registers at IR 1101..1105.
    defineHwFeatureInputRegisters();

  }


  /**
   * Defines one correction value for a measurement type at the given holding register, plus a
   * visibility rule requiring the channel's reported measurement type to match. The identifier is
   * built as prefix, underscore and postfix, in the same way as the COV limits.
   */
  private void defineMeasurementCorrectionValue (
      String valueIdPrefix,
      WtrMeasurementValueType wtrMeasurementValueType,
      ProtocolAddress baseAddress,
      WtrMeasurementSpecifier baseTransmitterChannelSpecifier
  )
  {


    // Corrections are holding registers, so they can be written.
    ModbusType holdingModbusType = ModbusType.HOLDING_REGISTER;

    ModbusAddress
        valueModbusAddress
        = new ModbusAddress(
        holdingModbusType,
        baseAddress
    );


    ValueTypeIdentifier valueTypeIdentifier
        = new ValueTypeIdentifier(
            valueIdPrefix + "_" +
                wtrMeasurementValueType.getIdStringPostfix()
    );

    // The measurement type is stored on the identifier as a translation argument.
    valueTypeIdentifier.addTranslationArgument(wtrMeasurementValueType);


    // WirelessMeasurementDeviceValueBuilder chooses the value's type for this measurement type.
    DeviceValue measurementCorrectionValue
        = WirelessMeasurementDeviceValueBuilder
            .buildMeasurementCorrectionValue (
            valueTypeIdentifier,
            ValueIOSpecifier.instantiateGenericSpecifier(
                ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER
            ),
            wtrMeasurementValueType
    );

    addParameterDefinition (
        measurementCorrectionValue,
        valueModbusAddress
    );

    // Only the measurement-type sub-rule is added here. Unlike the COV limits, there is no
    // COV-enabled condition.
    ParameterVisibilityRuleBuilder visibilityRuleBuilder
        = new ParameterVisibilityRuleBuilder(valueTypeIdentifier);


    visibilityRuleBuilder.addRule(
        new TransmitterMeasurementTypeBasedVisibilitySubRule(
            baseTransmitterChannelSpecifier,
            wtrMeasurementValueType
        )
    );

    getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

  }


  /**
   * Calls defineMeasurementCorrectionValue once for each of 32 measurement types, all at the same
   * base address. One register therefore gets one alternative definition per type, and the
   * measurement-type visibility rules tell them apart. The list and order of types match
   * defineMeasurementCovLimits.
   */
  private void defineMeasurementCorrectionValues (
      String valueIdPrefix,
      ProtocolAddress baseAddress,
      WtrMeasurementSpecifier baseTransmitterChannelSpecifier
  ) {

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.TEMPERATURE,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.HUMIDITY,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.CO2,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.VOLTAGE,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.CURRENT_0_20_MA,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.RESISTANCE_LOW,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.RESISTANCE_HIGH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.TIME,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.INDOOR_TEMPERATURE,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.OUTDOOR_TEMPERATURE,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.BINARY,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH_0_1_METER,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH_0_1_METER,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.ENERGY_CONSUMPTION,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_HOUR,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_DAY,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_WEEK,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_MONTH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.PRESSURE,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.PRESSURE_KILO,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.SPEED_MPS,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.SPEED_KMPH,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.PIR_MOVEMENT_DETECTION,
        baseAddress,
        baseTransmitterChannelSpecifier
    );


    defineMeasurementCorrectionValue(
        valueIdPrefix,
        WtrMeasurementValueType.PASSIVE_KNOB_READING,
        baseAddress,
        baseTransmitterChannelSpecifier
    );

  }


  /**
   * Only CORRECTION_OFFSET_RH gets a rule here: it is shown when the RH hardware feature exists.
   * The per-channel correction values get their rules in defineMeasurementCorrectionValue.
   */
  private void defineMeasurementCorrectionVisibilityRules() {

    ParameterVisibilityRuleBuilder visibilityRuleBuilder;

    // Must match the identifier created in defineMeasurementCorrections.
    String valueIdString = "CORRECTION_OFFSET_RH";

    visibilityRuleBuilder
        = new ParameterVisibilityRuleBuilder (
        valueIdString
    );

    visibilityRuleBuilder.addRule(
        new TransmitterHardwareFeatureBasedVisibilitySubRule(
            TransmitterHardwareFeature.RH,
            TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
        )
    );

    getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

  }


  /**
   * Defines fixed corrections for the internal temperature (HR 62) and humidity (HR 63). It then
   * defines per-channel correction sets for four transmitter-specific channels at HR 64..67 and
   * four external channels at HR 68..71, each set covering 32 measurement types.
   */
  private void defineMeasurementCorrections () {


    // internal

    ModbusType holdingModbusType = ModbusType.HOLDING_REGISTER;


    // HR 62 holds the internal temperature offset.
    ModbusAddress internalModbusAddress
        = new ModbusAddress(
        holdingModbusType,
        new ProtocolAddress(62)
    );


    ValueTypeIdentifier valueTypeIdentifier
        = new ValueTypeIdentifier("CORRECTION_OFFSET_TEMP");

    // Signed at scale 1 per 10: raw -500..500 is -50.0 to 50.0 degrees.
    BasicDeviceValueType internalDeviceValueType
        = BasicDeviceValueType.instatiateWithExplicitRange(
        valueTypeIdentifier,
        ValueDataType.SINT_16,
        ValuePresentationType.NUMERIC,
        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
        new ValueRange(
            ValueRange.Type.NUMERIC,
            ValueRawData.instantiateSigned16(-500),
            ValueRawData.instantiateSigned16(500)
        )
    );

    // Both fixed corrections share this specifier type.
    ValueIOSpecifierType
        valueIOSpecifierType
        = ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER;

    ValueIOSpecifier
        internalValueIOSpecifier
        = ValueIOSpecifier.instantiateGenericSpecifier(
        valueIOSpecifierType
    );

    DeviceValue internalDeviceValue
        = new DeviceValue(
        internalValueIOSpecifier,
        internalDeviceValueType
    );

    // A default of 0 applies no offset.
    internalDeviceValue.setDefaultValue(
        ValueRawData.instantiateSigned16(
            0
        )
    );

    addParameterDefinition(
        internalDeviceValue,
        internalModbusAddress
    );




    // HR 63 holds the internal humidity offset.
    ModbusAddress relativeHumidityModbusAddress
        = new ModbusAddress(
        holdingModbusType,
        new ProtocolAddress(63)
    );

    valueTypeIdentifier = new ValueTypeIdentifier(
        "CORRECTION_OFFSET_RH"
    );

    // Scale 1 per 100: raw -2500..2500 is -25.00 to 25.00 percent RH. For example, raw 150 is a
    // 1.50 point offset.
    BasicDeviceValueType relativeHumidityDeviceValueType
        = BasicDeviceValueType.instatiateWithExplicitRange(
        valueTypeIdentifier,
        ValueDataType.SINT_16,
        ValuePresentationType.NUMERIC,
        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
        new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
        new ValueRange(
            ValueRange.Type.NUMERIC,
            ValueRawData.instantiateSigned16(-2500),
            ValueRawData.instantiateSigned16(2500)
        )
    );

    ValueIOSpecifier
        relativeHumidityValueIOSpecifier
        = ValueIOSpecifier.instantiateGenericSpecifier(
        valueIOSpecifierType
    );


    DeviceValue relativeHumidityDeviceValue
        = new DeviceValue(
        relativeHumidityValueIOSpecifier,
        relativeHumidityDeviceValueType
    );

    relativeHumidityDeviceValue.setDefaultValue(
        ValueRawData.instantiateSigned16(0)
    );

    addParameterDefinition(
        relativeHumidityDeviceValue,
        relativeHumidityModbusAddress
    );
    // baseRegisterAddress is reassigned before each call. Channel index k of a kind uses base plus
    // k: transmitter-specific index 2 uses 66, external index 2 uses 70.
    int baseRegisterAddress;

    ProtocolAddress baseProtocolAddress;



    baseRegisterAddress = 64;

    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    // The prefix number is the channel index plus one, so CHANNEL_0 gets
    // CORRECTION_OFFSET_XMTR_SPECIFIC_1.
    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_XMTR_SPECIFIC_1",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
            XmtrSpecificChannel.CHANNEL_0
       )
    );

    baseRegisterAddress = 65;

    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_XMTR_SPECIFIC_2",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
            XmtrSpecificChannel.CHANNEL_1)
    );

    baseRegisterAddress = 66;

    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_XMTR_SPECIFIC_3",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
            XmtrSpecificChannel.CHANNEL_2)
    );

    baseRegisterAddress = 67;


    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_XMTR_SPECIFIC_4",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
            XmtrSpecificChannel.CHANNEL_3)
    );





    baseRegisterAddress = 68;


    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    // External channel corrections start at HR 68, directly after the last transmitter-specific
    // one at 67.
    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_EXT_1",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.EXTERNAL_MEASUREMENT,
            ExternalChannel.CHANNEL_0
        )
    );

    baseRegisterAddress = 69;

    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_EXT_2",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.EXTERNAL_MEASUREMENT,
            ExternalChannel.CHANNEL_1
        )
    );

    baseRegisterAddress = 70;

    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_EXT_3",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.EXTERNAL_MEASUREMENT,
            ExternalChannel.CHANNEL_2
        )
    );

    baseRegisterAddress = 71;


    baseProtocolAddress
        = new ProtocolAddress(
        baseRegisterAddress
    );

    defineMeasurementCorrectionValues(
        "CORRECTION_OFFSET_EXT_4",
        baseProtocolAddress,
        new WtrMeasurementSpecifier(
            WtrMeasurementType.EXTERNAL_MEASUREMENT,
            ExternalChannel.CHANNEL_3
        )
    );


  }


  /**
   * Calls defineCovLimitValue for 32 measurement types, all at the same register, and returns the
   * identifiers in that order.
   */
  private List<ValueTypeIdentifier> defineMeasurementCovLimits (
      String valueIdPrefix,
      ProtocolAddress baseAddress,
      WtrMeasurementSpecifier baseTransmitterChannelSpecifier
  ) {

    // Filled in the same order as defineMeasurementCorrectionValues walks the types.
    List<ValueTypeIdentifier>

        wtrParameterList = new ArrayList<>();


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.TEMPERATURE,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.HUMIDITY,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.CO2,
            baseAddress,
            baseTransmitterChannelSpecifier
    )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.VOLTAGE,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.CURRENT_0_20_MA,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.RESISTANCE_LOW,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.RESISTANCE_HIGH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add (
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add (
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.TIME,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add (
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.INDOOR_TEMPERATURE,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add (
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.OUTDOOR_TEMPERATURE,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add (
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.BINARY,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue (
            valueIdPrefix,
            WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH_0_1_METER,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue (
            valueIdPrefix,
            WtrMeasurementValueType
                .HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue (
            valueIdPrefix,
            WtrMeasurementValueType
                .HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue (
            valueIdPrefix,
            WtrMeasurementValueType
                .HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue (
            valueIdPrefix,
            WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH_0_1_METER,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add (
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType
                .COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
        valueIdPrefix,
        WtrMeasurementValueType
            .COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType
                .COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.ENERGY_CONSUMPTION,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_HOUR,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_DAY,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_WEEK,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.ENERGY_CONSUMPTION_PER_MONTH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.PRESSURE,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.PRESSURE_KILO,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.SPEED_MPS,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.SPEED_KMPH,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.PIR_MOVEMENT_DETECTION,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );


    wtrParameterList.add(
        defineCovLimitValue(
            valueIdPrefix,
            WtrMeasurementValueType.PASSIVE_KNOB_READING,
            baseAddress,
            baseTransmitterChannelSpecifier
        )
    );

    // Holds 32 identifiers, one per measurement type.
    return wtrParameterList;

  }


  /**
   * baseModbusAddressAsInt is passed to the helpers as a list display priority offset, not as an
   * address. Offset 0 gives the external inputs priorities 1..5, 100 gives the PIR settings
   * 101..106, and 1000 gives the COV selection 1001. The network energy-saving value sits between
   * them at 200.
   */
  private void defineMeasurementSettings () {

    int baseModbusAddressAsInt = 0;

    // External input selections and CO2 ABC, priorities 1..5.
    defineExtInputMeasurementSettings(baseModbusAddressAsInt);

    baseModbusAddressAsInt = 100;

    // PIR settings, priorities 101..106.
    definePirMeasurementSettings(baseModbusAddressAsInt);

    ModbusType holdingModbusType
        = ModbusType.HOLDING_REGISTER;

    // HR 89 is a bit register shared with PIR fast/slow (bit 6), PIR energy saving (bit 4) and the
    // battery-change flag (bit 1). This value uses bit 5.
    ModbusAddress modbusAddress
        = new ModbusAddress(
            holdingModbusType,
            new ProtocolAddress(
                89
            )
    );

    ValueTypeIdentifier
        valueTypeIdentifier
        = new ValueTypeIdentifier (
            "WTR2_NETWORK_BASED_CO2_MEASUREMENT_ENERGY_SAVING"
    );

    // UInt8 5 selects bit 5 of HR 89.
    OptionListValueType
        optionListValueType
        = FeatureOnOffBitDeviceValueType.instantiate (
            valueTypeIdentifier,
            UInt8.clamped(5)
    );

    // Option raw 0 is off and raw 1 is on.
    optionListValueType.setOptionSet(
        networkBasedCo2MeasurementEnergySavingOptionSet
    );

    ValueIOSpecifier
        valueIOSpecifier
        = ValueIOSpecifier.instantiateGenericSpecifier(
            ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER
    );

    DeviceValue
        deviceValue
        = new DeviceValue (
            valueIOSpecifier,
            optionListValueType
    );

    // A default of 0 is NETWORK_CO2_MEAS_ENERGY_SAVE_OFF.
    deviceValue.setDefaultValue(
        ValueRawData.instantiateUnsigned16(0)
    );

    // Marked as an independent bit so it does not interfere with the other three bits of HR 89.
    deviceValue.setPolymorphic(
        DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER
    );

    // ALL_MUST_MATCH, because its visibility requires both the CO2 feature and battery operation.
    deviceValue.setMultipleVisibilityRuleHandlingType(
        MultipleVisibilityRuleHandlingType
            .ALL_MUST_MATCH
    );

    // Priority 200 falls between the PIR settings at 101..106 and the COV selection at 1001.
    deviceValue.setListDisplayPriority (
        200
    );

    addParameterDefinition(
        deviceValue,
        modbusAddress
    );


    baseModbusAddressAsInt = 1000;

    // Adds the COV selection bit field at HR 48.
    defineCovMeasurementSettings(baseModbusAddressAsInt);



  }

    /**
     * Defines the network ID (HR 16..17), encryption key (HR 18..25) and transmitter ID (HR 26),
     * all with the WIRELESS_NETWORK_INFORMATION specifier. The three ranges continue directly
     * after the device name at HR 0..15.
     */
    private void defineNetworkInfo() {

        /* Network ID */
        {
            /* Addresses */
            ModbusAddress startAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(16));
            // Start and end addresses cover two registers, which is four bytes and matches the
            // array length range of 0..4.
            ModbusAddress endAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(17));

            // Definition
            BasicDeviceValueType parameterType =
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.WIRELESS_NETWORK_ID,
                            ValueDataType.BYTE_ARRAY,
                            ValuePresentationType.HEX_BYTES,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(
                                    ValueRange.Type.ARRAY_LENGTH,
                                    ValueRawData.instantiateUnsigned16(0),
                                    ValueRawData.instantiateUnsigned16(4)));

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);

            // The network ID is shown as hex bytes, unlike the key below, which is NUMERIC.
            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            ValueRawData defaultRawValue = ValueRawData.instantiateByteArray(new byte[4]);
            parameter.setDefaultValue(defaultRawValue);

            // The overload with start and end addresses covers both registers.
            addParameterDefinition(parameter, startAddress, endAddress);
        }

        /* Network encryption keys */
        {
            List<ModbusAddress> addressList = new ArrayList<>();
            // The eight registers 18..25 inclusive hold 16 bytes, which is why the length range is
            // fixed at exactly 16.
            for (int i = 18; i <= 25; i++) {
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i));
                addressList.add(address);
            }

            // Definition
            BasicDeviceValueType parameterType =
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.WIRELESS_NETWORK_ENCRYPTION_KEY,
                            ValueDataType.BYTE_ARRAY,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(
                                    ValueRange.Type.ARRAY_LENGTH,
                                    ValueRawData.instantiateUnsigned16(16),
                                    ValueRawData.instantiateUnsigned16(16)));

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            ValueRawData defaultRawValue = ValueRawData.instantiateByteArray(new byte[16]);
            parameter.setDefaultValue(defaultRawValue);

            // The list overload binds the key to all eight addresses.
            addParameterDefinition(parameter, addressList);
        }

        /* Transmitter ID */
        {
            /* Addresses */
            ModbusAddress startAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(26));

            // Definition
            BasicDeviceValueType parameterType =
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.WIRELESS_TRANSMITTER_ID,
                            ValueDataType.UINT_16,
                            ValuePresentationType.NUMERIC_LOW_BYTE,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(
                                    ValueRange.Type.NUMERIC,
                                    ValueRawData.instantiateUnsigned16(1),
                                    ValueRawData.instantiateUnsigned16(100)));

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);

            // The transmitter ID uses only the low byte of HR 26, range 1..100, with default 1.
            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            ValueRawData defaultRawValue = ValueRawData.instantiateUnsigned16(1);
            parameter.setDefaultValue(defaultRawValue);

            addParameterDefinition(parameter, startAddress);
        }
    }

    /**
     * Defines six PIR values. The caller passes 100, so priorities are 101..106. HR 89 holds two
     * of them as bits. HR 46 and HR 90 each hold an on or off delay as two alternative option
     * lists, seconds or minutes, chosen by the fast/slow bit.
     */
    private void definePirMeasurementSettings(int firstSortingOrderNumber) {

        // Every PIR value uses the measurement-settings specifier.
        final ValueIOSpecifierType specifierType = ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER;

        /* Fast/Slow Mode Selection */
        {
            /* Addresses */
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));

            // Definition
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("WTR2_PIR_FAST_SLOW_MODE_SELECTION");
            // Bit 6 of HR 89. Raw 0 is slow and raw 1 is fast, so the default 0 is slow.
            OptionListValueType parameterType = FeatureOnOffBitDeviceValueType.instantiate(identifier, UInt8.clamped(6));
            parameterType.setOptionSet(pirSecondsMinutesSelectionOptionSet);

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            specifierType);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            // Shares HR 89 with bits 1, 4 and 5.
            parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);

            parameter.setListDisplayPriority(firstSortingOrderNumber + 1);

            addParameterDefinition(parameter, address);
        }

        /* On delay seconds */
        {
            /* Addresses */
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(46));

            // Definition
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("WTR2_PIR_ON_DELAY_SECONDS");
            // The seconds reading of HR 46, with option raw values 0..2.
            OptionListValueType parameterType = SingleOptionListDeviceValueType.instantiate(identifier, ValueDataType.UINT_16);
            parameterType.setOptionSet(pirOnDelaySecondsOptionSet);

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            specifierType);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            // It shares HR 46 with the minutes reading as an equivalent value.
            parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
            // ALL_MUST_MATCH requires both its PIR-feature rule and its fast-mode rule.
            parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

            parameter.setListDisplayPriority(firstSortingOrderNumber + 2);

            addParameterDefinition(parameter, address);
        }

        /* On delay minutes */
        {
            /* Addresses */
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(46));

            // Definition
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("WTR2_PIR_ON_DELAY_MINUTES");
            // The minutes reading of HR 46, visible in slow mode. It has the same raw values 0..2
            // under different option identifiers.
            OptionListValueType parameterType = SingleOptionListDeviceValueType.instantiate(identifier, ValueDataType.UINT_16);
            parameterType.setOptionSet(pirOnDelayMinutesOptionSet);

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            specifierType);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
            parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

            parameter.setListDisplayPriority(firstSortingOrderNumber + 3);

            addParameterDefinition(parameter, address);
        }

        /* Off delay seconds */
        {
            /* Addresses */
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(90));

            // Definition
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("WTR2_PIR_OFF_DELAY_SECONDS");
            // Both off-delay readings of HR 90 offer raw 0..5.
            OptionListValueType parameterType = SingleOptionListDeviceValueType.instantiate(identifier, ValueDataType.UINT_16);
            parameterType.setOptionSet(pirOffDelaySecondsOptionSet);

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            specifierType);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
            parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

            parameter.setListDisplayPriority(firstSortingOrderNumber + 4);

            addParameterDefinition(parameter, address);
        }

        /* Off delay minutes */
        {
            /* Addresses */
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(90));

            // Definition
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("WTR2_PIR_OFF_DELAY_MINUTES");
            // The minutes reading of HR 90, visible when the fast/slow bit is off.
            OptionListValueType parameterType = SingleOptionListDeviceValueType.instantiate(identifier, ValueDataType.UINT_16);
            parameterType.setOptionSet(pirOffDelayMinutesOptionSet);

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            specifierType);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
            parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

            parameter.setListDisplayPriority(firstSortingOrderNumber + 5);

            addParameterDefinition(parameter, address);
        }

        /* PIR based CO2 measurement energy saving mode */
        {
            /* Addresses */
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));

            // Definition
            ValueTypeIdentifier identifier = new ValueTypeIdentifier("WTR2_PIR_BASED_CO2_MEASUREMENT_ENERGY_SAVING");
            // Bit 4 of HR 89. It needs the PIR and CO2 features and battery operation to be
            // visible.
            OptionListValueType parameterType = FeatureOnOffBitDeviceValueType.instantiate(identifier, UInt8.clamped(4));
            parameterType.setOptionSet(pirBasedCo2MeasurementEnergySavingOptionSet);

            // I/O Specifier
            ValueIOSpecifier specifier =
                    ValueIOSpecifier.instantiateGenericSpecifier(
                            specifierType);

            DeviceValue parameter = new DeviceValue(specifier, parameterType);

            parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
            parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

            parameter.setListDisplayPriority(firstSortingOrderNumber + 6);

            addParameterDefinition(parameter, address);
        }
    }

    /**
     * Builds the PIR option sets and the network CO2 energy-saving set, each with UINT_16 data
     * type, and adds each to the value store. Raw values start at 0 and the third argument starts
     * at 1.
     */
    private void definePirOptionSets() {

        {
            // Used by bit 6 of HR 89.
            pirSecondsMinutesSelectionOptionSet = new ValueOptionSet("PIR_MINUTES_SECONDS_MODE_SELECTION");
            pirSecondsMinutesSelectionOptionSet.setDataType(ValueDataType.UINT_16);

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("WTR2_PIR_MODE_SLOW"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                pirSecondsMinutesSelectionOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("WTR2_PIR_MODE_FAST"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                pirSecondsMinutesSelectionOptionSet.addOption(option);
            }

            getDeviceValueHandler().getValueStore().addOptionSet(pirSecondsMinutesSelectionOptionSet);
        }

        {
            // The on-delay sets for seconds and minutes have three choices each, raw 0..2.
            pirOnDelaySecondsOptionSet = new ValueOptionSet("PIR_ON_DELAY_SECONDS_MODE");
            pirOnDelaySecondsOptionSet.setDataType(ValueDataType.UINT_16);

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_0"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                pirOnDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                pirOnDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        3);

                pirOnDelaySecondsOptionSet.addOption(option);
            }

            getDeviceValueHandler().getValueStore().addOptionSet(pirOnDelaySecondsOptionSet);
        }

        {
            pirOnDelayMinutesOptionSet = new ValueOptionSet("PIR_ON_DELAY_MINUTES_MODE");
            pirOnDelayMinutesOptionSet.setDataType(ValueDataType.UINT_16);

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_0"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                pirOnDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                pirOnDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        3);

                pirOnDelayMinutesOptionSet.addOption(option);
            }

            getDeviceValueHandler().getValueStore().addOptionSet(pirOnDelayMinutesOptionSet);
        }

        {
            // The off-delay sets have six choices each, raw 0..5.
            pirOffDelaySecondsOptionSet = new ValueOptionSet("PIR_OFF_DELAY_SECONDS_MODE");
            pirOffDelaySecondsOptionSet.setDataType(ValueDataType.UINT_16);

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_0"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                pirOffDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                pirOffDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        3);

                pirOffDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_3"),
                        ValueRawData.instantiateUnsigned16(3),
                        4);

                pirOffDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_4"),
                        ValueRawData.instantiateUnsigned16(4),
                        5);

                pirOffDelaySecondsOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_5"),
                        ValueRawData.instantiateUnsigned16(5),
                        6);

                pirOffDelaySecondsOptionSet.addOption(option);
            }

            getDeviceValueHandler().getValueStore().addOptionSet(pirOffDelaySecondsOptionSet);
        }

        {
            pirOffDelayMinutesOptionSet = new ValueOptionSet("PIR_OFF_DELAY_MINUTES_MODE");
            pirOffDelayMinutesOptionSet.setDataType(ValueDataType.UINT_16);

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_0"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                pirOffDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                pirOffDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        3);

                pirOffDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_3"),
                        ValueRawData.instantiateUnsigned16(3),
                        4);

                pirOffDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_4"),
                        ValueRawData.instantiateUnsigned16(4),
                        5);

                pirOffDelayMinutesOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_5"),
                        ValueRawData.instantiateUnsigned16(5),
                        6);

                pirOffDelayMinutesOptionSet.addOption(option);
            }

            getDeviceValueHandler().getValueStore().addOptionSet(pirOffDelayMinutesOptionSet);
        }

        {
            // Used by bit 4 of HR 89.
            pirBasedCo2MeasurementEnergySavingOptionSet =
                    new ValueOptionSet("PIR_BASED_CO2_MEAS_ENERGY_SAVE_MODE_SELECTION");
            pirBasedCo2MeasurementEnergySavingOptionSet.setDataType(ValueDataType.UINT_16);

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_CO2_MEAS_ENERGY_SAVE_OFF"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                pirBasedCo2MeasurementEnergySavingOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("PIR_CO2_MEAS_ENERGY_SAVE_ON"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                pirBasedCo2MeasurementEnergySavingOptionSet.addOption(option);
            }

            getDeviceValueHandler().getValueStore().addOptionSet(pirBasedCo2MeasurementEnergySavingOptionSet);
        }

        {
            // Built here, although it belongs to the network-based energy-saving bit, bit 5 of HR
            // 89.
            networkBasedCo2MeasurementEnergySavingOptionSet =
                    new ValueOptionSet("NETWORK_BASED_CO2_MEAS_ENERGY_SAVE_MODE_SELECTION");
            networkBasedCo2MeasurementEnergySavingOptionSet.setDataType(ValueDataType.UINT_16);

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("NETWORK_CO2_MEAS_ENERGY_SAVE_OFF"),
                        ValueRawData.instantiateUnsigned16(0),
                        1);

                networkBasedCo2MeasurementEnergySavingOptionSet.addOption(option);
            }

            {
                ValueOption option = new ValueOption(
                        new ValueOptionIdentifier("NETWORK_CO2_MEAS_ENERGY_SAVE_ON"),
                        ValueRawData.instantiateUnsigned16(1),
                        2);

                networkBasedCo2MeasurementEnergySavingOptionSet.addOption(option);
            }

            getDeviceValueHandler().getValueStore().addOptionSet(networkBasedCo2MeasurementEnergySavingOptionSet);
        }
    }

    /**
     * Adds the PIR rules first, then one rule per external input selection and one for CO2 ABC.
     */
    private void defineMeasurementSettingsVisibilityRules() {

        this.definePirSettingsVisibilityRules();

        // Each external input selection is shown when WTR_AVAILABLE_EXTERNAL_VALUE_TYPES has at
        // least one bit set. All four rules name that same identifier, which is shared by the
        // per-channel input registers at IR 28 + i.
        ParameterVisibilityRuleBuilder input1Builder = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_1_SELECTION");
        input1Builder.addRule(new BitFieldParameterBitsStatusVisibilitySubRule(
                ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE));
        this.getDeviceValueCollection().addVisibilityRule(input1Builder.build());

        ParameterVisibilityRuleBuilder input2Builder = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_2_SELECTION");
        input2Builder.addRule(new BitFieldParameterBitsStatusVisibilitySubRule(
                ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE));
        this.getDeviceValueCollection().addVisibilityRule(input2Builder.build());

        ParameterVisibilityRuleBuilder input3Builder = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_3_SELECTION");
        input3Builder.addRule(new BitFieldParameterBitsStatusVisibilitySubRule(
                ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE));
        this.getDeviceValueCollection().addVisibilityRule(input3Builder.build());

        ParameterVisibilityRuleBuilder input4Builder = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_4_SELECTION");
        input4Builder.addRule(new BitFieldParameterBitsStatusVisibilitySubRule(
                ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE));
        this.getDeviceValueCollection().addVisibilityRule(input4Builder.build());

        // CO2 ABC needs the CO2 hardware feature.
        ParameterVisibilityRuleBuilder co2AbcBuilder = new ParameterVisibilityRuleBuilder("CO2_ABC_LOGIC_STATE");
        co2AbcBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                TransmitterHardwareFeature.CO2,
                TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        this.getDeviceValueCollection().addVisibilityRule(co2AbcBuilder.build());
    }

    /**
     * Each delay value gets two separate rules, one comparing the fast/slow bit and one requiring
     * the PIR feature. Because those values use ALL_MUST_MATCH, both must pass. Seconds variants
     * need the bit on (fast) and minutes variants need it off (slow).
     */
    private void definePirSettingsVisibilityRules()
    {
        // pir fast vs slow
        ParameterVisibilityRuleBuilder pirFastSlowValueBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_FAST_SLOW_MODE_SELECTION");
        // The fast/slow selector itself only needs the PIR feature.
        pirFastSlowValueBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.PIR,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));

        getDeviceValueCollection().addVisibilityRule(pirFastSlowValueBuilder.build());


        // on delay
        ParameterVisibilityRuleBuilder pirFastOnDelaySecondsBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_SECONDS");
        // Example: with bit 6 of HR 89 set (fast), WTR2_PIR_ON_DELAY_SECONDS passes this rule and
        // WTR2_PIR_ON_DELAY_MINUTES fails its own.
        pirFastOnDelaySecondsBuilder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_ON);

        getDeviceValueCollection().addVisibilityRule(pirFastOnDelaySecondsBuilder.build());


        ParameterVisibilityRuleBuilder pirOnDelayMinutesBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_MINUTES");
        pirOnDelayMinutesBuilder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_OFF);

        getDeviceValueCollection().addVisibilityRule(pirOnDelayMinutesBuilder.build());


        // also need rules for feature->parameterVisibility
        ParameterVisibilityRuleBuilder pirFastOnDelaySecondsFeatureBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_SECONDS");
        // A second, separate rule for the same target.
        pirFastOnDelaySecondsFeatureBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.PIR,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));

        getDeviceValueCollection().addVisibilityRule(pirFastOnDelaySecondsFeatureBuilder.build());

        ParameterVisibilityRuleBuilder pirOnDelayMinutesFeatureBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_MINUTES");
        pirOnDelayMinutesFeatureBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.PIR,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));

        getDeviceValueCollection().addVisibilityRule(pirOnDelayMinutesFeatureBuilder.build());


        // off delay
        ParameterVisibilityRuleBuilder pirFastOffDelaySecondsBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_SECONDS");
        // Off delays follow the same pattern as on delays, on HR 90.
        pirFastOffDelaySecondsBuilder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_ON);

        getDeviceValueCollection().addVisibilityRule(pirFastOffDelaySecondsBuilder.build());


        ParameterVisibilityRuleBuilder pirOffDelayMinutesBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_MINUTES");
        pirOffDelayMinutesBuilder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_OFF);

        getDeviceValueCollection().addVisibilityRule(pirOffDelayMinutesBuilder.build());


        // also need rules for feature->parameterVisibility
        ParameterVisibilityRuleBuilder pirFastOffDelaySecondsFeatureBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_SECONDS");
        pirFastOffDelaySecondsFeatureBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.PIR,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));

        getDeviceValueCollection().addVisibilityRule(pirFastOffDelaySecondsFeatureBuilder.build());

        ParameterVisibilityRuleBuilder pirOffDelayMinutesFeatureBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_MINUTES");
        pirOffDelayMinutesFeatureBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.PIR,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));

        getDeviceValueCollection().addVisibilityRule(pirOffDelayMinutesFeatureBuilder.build());


        // pir based energy saving needs pir, co2 AND battery operation
        ParameterVisibilityRuleBuilder pirEnergySavingBuilder = new ParameterVisibilityRuleBuilder("WTR2_PIR_BASED_CO2_MEASUREMENT_ENERGY_SAVING");
        // Three sub-rules on one builder: PIR, CO2 and battery operation.
        pirEnergySavingBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.PIR,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        pirEnergySavingBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.CO2,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));


        pirEnergySavingBuilder.addRule(new TransmitterBatteryOperationBasedVisibilitySubRule(TransmitterBatteryOperationBasedVisibilitySubRule.RuleType.BATTERY_OPERATED));

        getDeviceValueCollection().addVisibilityRule(pirEnergySavingBuilder.build());


        // network based energy saving needs co2 AND battery operation
        ParameterVisibilityRuleBuilder networkEnergySavingBuilder = new ParameterVisibilityRuleBuilder("WTR2_NETWORK_BASED_CO2_MEASUREMENT_ENERGY_SAVING");
        // Two sub-rules: CO2 and battery operation.
        networkEnergySavingBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule( TransmitterHardwareFeature.CO2,  TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        networkEnergySavingBuilder.addRule(new TransmitterBatteryOperationBasedVisibilitySubRule(TransmitterBatteryOperationBasedVisibilitySubRule.RuleType.BATTERY_OPERATED));

        getDeviceValueCollection().addVisibilityRule(networkEnergySavingBuilder.build());
    }


    /**
     * Loops over indices 0..3. Index i is read from IR 36 + i with channel specifier i, all under
     * WTR_TRANSMITTER_SPECIFIC_VALUE_TYPE; for example i = 3 reads IR 39.
     */
    private void defineSupportedValueTypeInputRegisters()
    {
        for (int valueTypeI = 0; valueTypeI < 4; valueTypeI++)
        {
            ModbusAddress registerAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(valueTypeI + 36));

            // A new value type object is built in each iteration, so the registers do not share
            // one instance.
            BasicDeviceValueType prototype = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WTR_TRANSMITTER_SPECIFIC_VALUE_TYPE,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16((short) 0), ValueRawData.instantiateSigned16((short) 16))
            );


            // The index in the channel specifier is what separates the four registers, since they
            // share one identifier.
            ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WTR_VALUE_TYPE, valueTypeI);

            DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, prototype);

            addParameterDefinition(deviceValue, registerAddress);
        }
    }



    /**
     * Defines the forced transmission and activity intervals and the internal temperature and
     * humidity COV limits, then the per-channel COV limit sets. The registers used are 47, 97, 49,
     * 50, 51..54 and 55..58.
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
        // The range 30..65535 seconds excludes 0, but 0 is declared the off value and is also the
        // default, so a defaulted interval is off. The specific default of 30 is the lowest value
        // in the range.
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
        // Same pattern with a 5..65535 range. The specific default of 30 lies inside it.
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

        // Scale 1 per 10: raw 0..500 is 0.0 to 50.0 degrees, and the default 5 is 0.5 degrees.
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

        // Scale 1 per 100: raw 0..5000 is 0.00 to 50.00 percent RH, and the default 500 is 5.00
        // percent RH.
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


        // External channel limits at HR 55..58.
        defineExternalMeasurementCovLimits();
    }



    /**
     * Temperature COV is shown when COV is enabled for internal channel 0. RH COV additionally
     * needs the RH feature and uses internal channel 1. Both values use ALL_MUST_MATCH.
     */
    private void defineTransmitSettingsVisibilityRules()
    {
        ParameterVisibilityRuleBuilder temperatureVisRule = new ParameterVisibilityRuleBuilder("COV_LIMIT_TEMPERATURE");

        temperatureVisRule.addRule(new TransmitterCovEnabledBasedVisibilitySubRule(new WtrMeasurementSpecifier( WtrMeasurementType.TRANSMITTER_INTERNAL_MEASUREMENT, InternalChannel.CHANNEL_0)));

        getDeviceValueCollection().addVisibilityRule(temperatureVisRule.build());


        ParameterVisibilityRuleBuilder rhVisRule = new ParameterVisibilityRuleBuilder("COV_LIMIT_RH");
        rhVisRule.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.RH, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        rhVisRule.addRule(new TransmitterCovEnabledBasedVisibilitySubRule(new WtrMeasurementSpecifier( WtrMeasurementType.TRANSMITTER_INTERNAL_MEASUREMENT, InternalChannel.CHANNEL_1)));

        getDeviceValueCollection().addVisibilityRule(rhVisRule.build());
    }



    /**
     * Bit 1 of HR 89 as an on/off flag with the WIRELESS_DEVICE_CONFIG_BITS specifier, default 0.
     * It has no option set and no list priority.
     */
    private void defineTransmitterDeviceConfigBitForBatteryChange()
    {
        ModbusAddress battery_change_register = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));

        // prototype

        FeatureOnOffBitDeviceValueType batteryChangePrototype = FeatureOnOffBitDeviceValueType.instantiate(ValueTypeIdentifier.WTR_BATTERY_CHANGE_BIT, UInt8.clamped(1));

        // Its own specifier type keeps it apart from the measurement settings sharing HR 89.
        DeviceValue batteryChange = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_DEVICE_CONFIG_BITS), batteryChangePrototype);

        // default value
        batteryChange.setDefaultValue(ValueRawData.instantiateUnsigned16( 0));

        // several independent values share this register
        batteryChange.setPolymorphic( DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);

        // add
        addParameterDefinition(batteryChange, battery_change_register);
    }


    /**
     * Addresses 51..54 (50 + 1 to 50 + 4), directly after COV_LIMIT_RH at 50. Channel index k uses
     * addresses[k].
     */
    private void defineTransmitterSpecificCovLimits()
    {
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

    /*
     * Modbus map for the wireless transmitter display settings. Every parameter here is a holding
     * register: 27 to 32, then 35 to 37. Registers 33 and 34 are not defined in this map. Each address
     * is used once, so reusing an address would put two parameters on the same register.
     */
    // Defines the display-related user interface parameters: their Modbus addresses,
    // value types, option sets and model-specific default values.
    private void defineUiSettings() {
        {
            //Display brightness
            ModbusAddress displayBrightnessAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(27));
            // Brightness 1..10, default 5. Raw 0 is declared the off value, outside that range.
            DeviceValue displayBrightness = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DISPLAY_BRIGHTNESS"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(10))));
            displayBrightness.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
            displayBrightness.setOffValue(ValueRawData.instantiateUnsigned16(0));
            addParameterDefinition(displayBrightness, displayBrightnessAddress);

            //display mode
            addOptionSetHoldingRegister(28, new ValueTypeIdentifier("DISPLAY_MODE"), ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER), displayModeSet, ValueRawData.instantiateUnsigned16(0));
        }

        {
            //Static display values
            DeviceValue staticDisplayValues = addOptionSetHoldingRegister(
                    29,
                    new ValueTypeIdentifier("DISPLAY_STATIC_VALUE_SELECTION"),
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    displayStaticValuesOptionSet
            );

            // The four-argument addOptionSetHoldingRegister passes no default. The default comes
            // from this builder instead: a normal default of raw 1 (DISP_STATIC_TEMP), and raw 3
            // (DISP_STATIC_MEAS_1) for each of the 48 listed models. The builder is keyed by the
            // value's unique identifier, so it is built after the value exists.
            DefaultValueDefinitionBuilder defaultsBuilder = new DefaultValueDefinitionBuilder()
                    .setUniqueIdentifier(staticDisplayValues.getUniqueIdentifier())
                    .setNormalDefaultValue(ValueRawData.instantiateUnsigned16(1))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_PIR_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_PIR_CO2, ValueRawData.instantiateUnsigned16(3))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_RH_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_RH_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_CO2_RH, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_PIR_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_RH_PIR_CO2, ValueRawData.instantiateUnsigned16(3))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_PIR_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_PIR_CO2, ValueRawData.instantiateUnsigned16(3))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_RH_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_RH_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2_RH, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_PIR_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_RH_PIR_CO2, ValueRawData.instantiateUnsigned16(3))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_PIR_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_PIR_CO2, ValueRawData.instantiateUnsigned16(3))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_RH_AK_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_RH_AK_CO2_PIR, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_CO2_RH, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_PIR_CO2, ValueRawData.instantiateUnsigned16(3))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_RH_PIR_CO2, ValueRawData.instantiateUnsigned16(3));

            // Registered separately from the value. It refers to the value only through the unique
            // identifier.
            addDefaultValueDefinition(defaultsBuilder.build());


            //display values selection
            ModbusAddress displayScrollingValuesAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(30));
            // HR 30 is a 16-bit multi-select. The scrolling options' raw values 0..15 fit those 16
            // bits.
            OptionListValueType displayScrollingSelectionType = MultiOptionListDeviceValueType.instantiate(
                    new ValueTypeIdentifier("DISPLAY_SCROLLING_VALUES_SELECTION"),
                    ValueDataType.BIT_FIELD,
                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16))
            );
            displayScrollingSelectionType.setOptionSet(displayScrollingValuesOptionSet);

            // No default is set on the value; the definition below supplies it.
            DeviceValue displayScrollingValues = new DeviceValue(
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    displayScrollingSelectionType
            );
            addParameterDefinition(displayScrollingValues, displayScrollingValuesAddress);

            // The defaults are raw two-byte bit fields, one per listed model, plus a normal
            // default for the rest of the builder's cases.
            addDefaultValueDefinition(new DefaultValueDefinitionBuilder()
                    .setUniqueIdentifier(displayScrollingValues.getUniqueIdentifier())
                    .setNormalDefaultValue(ValueRawData.instantiateBitField(new byte[]{0, 2}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_PIR_CO2, ValueRawData.instantiateBitField(new byte[]{0, 0}))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_PIR_CO2, ValueRawData.instantiateBitField(new byte[]{0, 0}))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR_D_PIR_CO2, ValueRawData.instantiateBitField(new byte[]{0, 0}))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_PIR_CO2, ValueRawData.instantiateBitField(new byte[]{0, 0}))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_PIR_CO2, ValueRawData.instantiateBitField(new byte[]{0, 0}))

                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_CO2, ValueRawData.instantiateBitField(new byte[]{0, 1}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_PIR, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_PIR_CO2, ValueRawData.instantiateBitField(new byte[]{0, 0}))
                    .build());

        }

        {
            //auto-scroll time
            ModbusAddress autoscrollTimeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(31));
            // Autoscroll time is 1..30 seconds, default 10.
            DeviceValue autoscrollTime = new DeviceValue(
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DISPLAY_AUTOSCROLL_TIME"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(30)))
            );
            autoscrollTime.setDefaultValue(ValueRawData.instantiateUnsigned16(10));
            addParameterDefinition(autoscrollTime, autoscrollTimeAddress);
        }


        {
            //traffic light
            DeviceValue trafficLight = addOptionSetHoldingRegister(32, new ValueTypeIdentifier("DISPLAY_TRAFFIC_LIGHT_VALUE"),
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    displayTrafficLightValueOptionSet,
                    ValueRawData.instantiateUnsigned16(0));
            // The traffic light value at HR 32 is defined but hidden.
            trafficLight.setHidden(true);
        }


        {
            //button function
            DeviceValue buttonFunction = addOptionSetHoldingRegister(
                    35,
                    new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"),
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    displayButtonFunctionOptionSet,
                    ValueRawData.instantiateUnsigned16(0)
            );
            // The button function at HR 35 is hidden. The extra-time visibility rules still
            // compare it to 2.
            buttonFunction.setHidden(true);
        }


        {
            //extra time increment
            ModbusAddress extraTimeIncrement = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(36));
            DeviceValue extraTimeIncrementValue = new DeviceValue(
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DISPLAY_EXTRA_TIME_INCREMENT"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(65535)))
            );
            // 1800 seconds is 30 minutes.
            extraTimeIncrementValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1800));
            // ALL_MUST_MATCH: the button must exist and its function must be extra time.
            extraTimeIncrementValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
            addParameterDefinition(extraTimeIncrementValue, extraTimeIncrement);
        }

        {
            //extra time limit
            ModbusAddress extraTimeLimit = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(37));
            DeviceValue extraTimeLimitValue = new DeviceValue(
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                    BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DISPLAY_EXTRA_TIME_LIMIT"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(65535)))
            );
            // 18000 seconds is 5 hours, ten increments of 1800.
            extraTimeLimitValue.setDefaultValue(ValueRawData.instantiateUnsigned16(18000));
            extraTimeLimitValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
            addParameterDefinition(extraTimeLimitValue, extraTimeLimit);
        }
    }

    /*
     * Modbus map of the wireless transmitter. Sets up the visibility rules for the UI
     * settings and builds the option set for the external input selection.
     */
    private void defineUiSettingsVisibilityRules() {
        //Display brightness
        ParameterVisibilityRuleBuilder displayBrightnessVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_BRIGHTNESS");
        // The display values are shown only when the DISPLAY hardware feature exists.
        displayBrightnessVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayBrightnessVisibility.build());
        //Display mode
        ParameterVisibilityRuleBuilder displayModeVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_MODE");
        displayModeVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayModeVisibility.build());
        //Display static values
        ParameterVisibilityRuleBuilder displayStaticValuesVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_STATIC_VALUE_SELECTION");
        displayStaticValuesVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayStaticValuesVisibility.build());
        //Display dynamic value list
        ParameterVisibilityRuleBuilder displayDynamicValuesVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_SCROLLING_VALUES_SELECTION");
        displayDynamicValuesVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayDynamicValuesVisibility.build());
        //Display autoscrolling
        ParameterVisibilityRuleBuilder displayAutoscrollVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_AUTOSCROLL_TIME");
        displayAutoscrollVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayAutoscrollVisibility.build());
        //Display pushbutton
        ParameterVisibilityRuleBuilder displayButtonFunctionVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_BUTTON_FUNCTION");
        // The button function depends on a user-selectable button existing, not on the display.
        displayButtonFunctionVisibility.addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayButtonFunctionVisibility.build());
        //Display pushbutton extra time
        ParameterVisibilityRuleBuilder displayExtraTimeIncrementVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_EXTRA_TIME_INCREMENT");
        displayExtraTimeIncrementVisibility.addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS));
        // Raw 2 is DISP_BUTTON_FUNC_EXTRA_TIME, so the increment and limit appear only when the
        // button is set to extra time.
        displayExtraTimeIncrementVisibility.addRule(new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(2)));
        getDeviceValueCollection().addVisibilityRule(displayExtraTimeIncrementVisibility.build());
        //Display pushbutton extra time limit
        ParameterVisibilityRuleBuilder displayExtraTimeLimitVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_EXTRA_TIME_LIMIT");
        displayExtraTimeLimitVisibility.addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS));
        displayExtraTimeLimitVisibility.addRule(new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(2)));
        getDeviceValueCollection().addVisibilityRule(displayExtraTimeLimitVisibility.build());
    }

    /**
     * Builds one input-type option set for a channel but does not register it; defineOptionSets
     * registers the four results. The name appends the channel's string form to
     * EXTERNAL_INPUT_SELECTION_. Raw values are 0, 1, 4, 5 and 7. Each option other than off
     * carries a modifier naming the channel and the input type it needs.
     */
    private ValueOptionSet generateExternalInputOptionSet(ExternalChannel type) {
        ValueOptionSet options = new ValueOptionSet("EXTERNAL_INPUT_SELECTION_" + type);
        options.setDataType(ValueDataType.UINT_16);

        // Off is a plain option with no modifier.
        options.addOption(new ValueOption(new ValueOptionIdentifier("EXT_INPUT_OFF"), ValueRawData.instantiateUnsigned16(0), 0));

        options.addOption(new ValueOptionBuilder("EXT_INPUT_0_10V").
                setValue(ValueRawData.instantiateUnsigned16(1)).
                addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(type, WtrExternalInputType.VOLTAGE_0_10_VOLT)).
                build());

        options.addOption(new ValueOptionBuilder("EXT_INPUT_OHMS_X10").
                setValue(ValueRawData.instantiateUnsigned16(4)).
                addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(type, WtrExternalInputType.RESISTANCE_HIGH)).
                build());

        options.addOption(new ValueOptionBuilder("EXT_INPUT_TEMP_NTC10K").
                setValue(ValueRawData.instantiateUnsigned16(5)).
                addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(type, WtrExternalInputType.NTC10K)).
                build());

        options.addOption(new ValueOptionBuilder("EXT_INPUT_CONTACT").
                setValue(ValueRawData.instantiateUnsigned16(7)).
                addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(type, WtrExternalInputType.CONTACT)).
                build());

        return options;
    }

    /**
     * Builds every option-set field before the register definitions read them: PIR and active-knob
     * sets first, then the COV selection, display, external input and CO2 ABC sets.
     */
    @Override
    protected void defineOptionSets() {
        // PIR sensor related
        definePirOptionSets();

        // Active knob related
        defineActiveKnobOptionSets();

        // The COV selection options have raw 0..12 for the HR 48 bit field. TEMP has no modifier,
        // and RH and I2C depend on capability. The MEAS options also get a COV selection modifier.
        // The EXT options also require the matching EXTERNAL_INPUT_n_SELECTION to differ from
        // EXT_INPUT_OFF.
        covSelectionOptionSet = new ValueOptionSet("COV_SELECTION_BIT_MASK");
        covSelectionOptionSet.setDataType(ValueDataType.UINT_16);
        covSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("COV_SELECTION_TEMP"), ValueRawData.instantiateUnsigned16(0), 1));
        ValueOptionBuilder rhCovSelection = new ValueOptionBuilder("COV_SELECTION_RH")
                                             .setValue(ValueRawData.instantiateUnsigned16(1))
                                             .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS));
        covSelectionOptionSet.addOption(rhCovSelection.build());
        ValueOptionBuilder meas1CovSelection = new ValueOptionBuilder("COV_SELECTION_MEAS_1")
                                                .setValue(ValueRawData.instantiateUnsigned16(2))
                                                .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                                                .addModifier(new WtrCovSelectionValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS));
        covSelectionOptionSet.addOption(meas1CovSelection.build());
        ValueOptionBuilder meas2CovSelection = new ValueOptionBuilder("COV_SELECTION_MEAS_2")
                                                .setValue(ValueRawData.instantiateUnsigned16(3))
                                                .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                                                .addModifier(new WtrCovSelectionValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS));
        covSelectionOptionSet.addOption(meas2CovSelection.build());
        ValueOptionBuilder meas3CovSelection = new ValueOptionBuilder("COV_SELECTION_MEAS_3")
                                               .setValue(ValueRawData.instantiateUnsigned16(4))
                                               .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                                               .addModifier(new WtrCovSelectionValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS));
        covSelectionOptionSet.addOption(meas3CovSelection.build());
        ValueOptionBuilder meas4CovSelection = new ValueOptionBuilder("COV_SELECTION_MEAS_4")
                                               .setValue(ValueRawData.instantiateUnsigned16(5))
                                               .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                                               .addModifier(new WtrCovSelectionValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS));
        covSelectionOptionSet.addOption(meas4CovSelection.build());

        // Example: COV_SELECTION_EXT_1 needs the EXT_MEAS_1 capability and
        // EXTERNAL_INPUT_1_SELECTION set to anything other than EXT_INPUT_OFF.
        ValueOptionBuilder extCh1CovSelection = new ValueOptionBuilder("COV_SELECTION_EXT_1")
                                                .setValue(ValueRawData.instantiateUnsigned16(6))
                                                .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS))
                                                .addModifier(new OtherOptionValueDependantOptionModifier(new ValueTypeIdentifier("EXTERNAL_INPUT_1_SELECTION"),
                                                                                                          OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT,
                                                                                                          new ValueOptionIdentifier("EXT_INPUT_OFF")));
        covSelectionOptionSet.addOption(extCh1CovSelection.build());
        ValueOptionBuilder extCh2CovSelection = new ValueOptionBuilder("COV_SELECTION_EXT_2")
                                                .setValue(ValueRawData.instantiateUnsigned16(7))
                                                .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS))
                                                .addModifier(new OtherOptionValueDependantOptionModifier(new ValueTypeIdentifier("EXTERNAL_INPUT_2_SELECTION"),
                                                                                                          OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT,
                                                                                                          new ValueOptionIdentifier("EXT_INPUT_OFF")));
        covSelectionOptionSet.addOption(extCh2CovSelection.build());
        ValueOptionBuilder extCh3CovSelection = new ValueOptionBuilder("COV_SELECTION_EXT_3")
                                                .setValue(ValueRawData.instantiateUnsigned16(8))
                                                .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS))
                                                .addModifier(new OtherOptionValueDependantOptionModifier(new ValueTypeIdentifier("EXTERNAL_INPUT_3_SELECTION"),
                                                                                                          OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT,
                                                                                                          new ValueOptionIdentifier("EXT_INPUT_OFF")));
        covSelectionOptionSet.addOption(extCh3CovSelection.build());
        ValueOptionBuilder extCh4CovSelection = new ValueOptionBuilder("COV_SELECTION_EXT_4")
                                                .setValue(ValueRawData.instantiateUnsigned16(9))
                                                .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS))
                                                .addModifier(new OtherOptionValueDependantOptionModifier(new ValueTypeIdentifier("EXTERNAL_INPUT_4_SELECTION"),
                                                                                                         OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT,
                                                                                                         new ValueOptionIdentifier("EXT_INPUT_OFF")));
        covSelectionOptionSet.addOption(extCh4CovSelection.build());

        ValueOptionBuilder i2cCh1CovSelection = new ValueOptionBuilder("COV_SELECTION_I2C_1")
                                                .setValue(ValueRawData.instantiateUnsigned16(10))
                                                .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS));
        covSelectionOptionSet.addOption(i2cCh1CovSelection.build());
        ValueOptionBuilder i2cCh2CovSelection = new ValueOptionBuilder("COV_SELECTION_I2C_2")
                                                .setValue(ValueRawData.instantiateUnsigned16(11))
                                                .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS));
        covSelectionOptionSet.addOption(i2cCh2CovSelection.build());
        ValueOptionBuilder i2cCh3CovSelection = new ValueOptionBuilder("COV_SELECTION_I2C_3")
                                                .setValue(ValueRawData.instantiateUnsigned16(12))
                                                .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS));
        covSelectionOptionSet.addOption(i2cCh3CovSelection.build());
        getDeviceValueHandler().getValueStore().addOptionSet(covSelectionOptionSet);


        /* Display mode */
        displayModeSet = new ValueOptionSet("UI_SETTING_DISPLAY_MODE");
        // Display mode raw values are 0 and 1. HR 28 defaults to 0.
        displayModeSet.setDataType(ValueDataType.UINT_16);
        displayModeSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_MODE_UPPER_SCROLLING_LOWER_STATIC"), ValueRawData.instantiateUnsigned16(0), 1));
        displayModeSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_MODE_UPPER_STATIC_LOWER_SCROLLING"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(displayModeSet);


        /* Selection for display in static row */
        displayStaticValuesOptionSet = new ValueOptionSet("UI_SETTING_DISPLAY_STATIC_VALUES");
        // The static options run raw 1..16: temperature 1, RH 2, MEAS 3..6, EXT 7..10, I2C 11..13
        // and VOB 14..16. The MEAS options also get an active-knob display allowance modifier.
        displayStaticValuesOptionSet.setDataType(ValueDataType.UINT_16);
        displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_TEMP"), ValueRawData.instantiateUnsigned16(1), 1));
        ValueOptionBuilder rhUiSelectValueOptionBuilder = new ValueOptionBuilder("DISP_STATIC_RH")
                                                            .setValue(ValueRawData.instantiateUnsigned16(2))
                                                            .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS));
        displayStaticValuesOptionSet.addOption(rhUiSelectValueOptionBuilder.build());
        ValueOptionBuilder meas1UiSelectValueOptionBuilder = new ValueOptionBuilder("DISP_STATIC_MEAS_1")
                                                              .setValue(ValueRawData.instantiateUnsigned16(3))
                                                              .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                                                              .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS));
        displayStaticValuesOptionSet.addOption(meas1UiSelectValueOptionBuilder.build());
        ValueOptionBuilder meas2UiSelectValueOptionBuilder = new ValueOptionBuilder("DISP_STATIC_MEAS_2")
                                                              .setValue(ValueRawData.instantiateUnsigned16(4))
                                                              .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                                                              .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS));
        displayStaticValuesOptionSet.addOption(meas2UiSelectValueOptionBuilder.build());
        ValueOptionBuilder meas3UiSelectValueOptionBuilder = new ValueOptionBuilder("DISP_STATIC_MEAS_3")
                                                              .setValue(ValueRawData.instantiateUnsigned16(5))
                                                              .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                                                              .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS));
        displayStaticValuesOptionSet.addOption(meas3UiSelectValueOptionBuilder.build());
        ValueOptionBuilder meas4UiSelectValueOptionBuilder = new ValueOptionBuilder("DISP_STATIC_MEAS_4")
                                                              .setValue(ValueRawData.instantiateUnsigned16(6))
                                                              .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                                                              .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS));
        displayStaticValuesOptionSet.addOption(meas4UiSelectValueOptionBuilder.build());
        ValueOptionBuilder ext1UiSelectValueOptionBuilder = new ValueOptionBuilder("DISP_STATIC_EXT_1")
                                                            .setValue(ValueRawData.instantiateUnsigned16(7))
                                                            .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS));
        displayStaticValuesOptionSet.addOption(ext1UiSelectValueOptionBuilder.build());
        ValueOptionBuilder ext2UiSelectValueOptionBuilder = new ValueOptionBuilder("DISP_STATIC_EXT_2")
                                                             .setValue(ValueRawData.instantiateUnsigned16(8))
                                                             .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS));
        displayStaticValuesOptionSet.addOption(ext2UiSelectValueOptionBuilder.build());
        ValueOptionBuilder ext3UiSelectValueOptionBuilder = new ValueOptionBuilder("DISP_STATIC_EXT_3")
                                                             .setValue(ValueRawData.instantiateUnsigned16(9))
                                                             .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS));
        displayStaticValuesOptionSet.addOption(ext3UiSelectValueOptionBuilder.build());
        ValueOptionBuilder ext4UiSelectValueOptionBuilder = new ValueOptionBuilder("DISP_STATIC_EXT_4")
                                                             .setValue(ValueRawData.instantiateUnsigned16(10))
                                                             .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS));
        displayStaticValuesOptionSet.addOption(ext4UiSelectValueOptionBuilder.build());
        ValueOptionBuilder i2c1UiSelectValueOptionBuilder = new ValueOptionBuilder("DISP_STATIC_I2C_1")
                                                             .setValue(ValueRawData.instantiateUnsigned16(11))
                                                             .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS));
        displayStaticValuesOptionSet.addOption(i2c1UiSelectValueOptionBuilder.build());
        ValueOptionBuilder i2c2UiSelectValueOptionBuilder = new ValueOptionBuilder("DISP_STATIC_I2C_2")
                                                             .setValue(ValueRawData.instantiateUnsigned16(12))
                                                             .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS));
        displayStaticValuesOptionSet.addOption(i2c2UiSelectValueOptionBuilder.build());
        ValueOptionBuilder i2c3UiSelectValueOptionBuilder = new ValueOptionBuilder("DISP_STATIC_I2C_3")
                                                             .setValue(ValueRawData.instantiateUnsigned16(13))
                                                             .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS));
        displayStaticValuesOptionSet.addOption(i2c3UiSelectValueOptionBuilder.build());
        displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_1"), ValueRawData.instantiateUnsigned16(14), 14));
        displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_2"), ValueRawData.instantiateUnsigned16(15), 15));
        displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_3"), ValueRawData.instantiateUnsigned16(16), 16));
        getDeviceValueHandler().getValueStore().addOptionSet(displayStaticValuesOptionSet);


        /* Selection for display in scrolling row */
        displayScrollingValuesOptionSet = new ValueOptionSet("UI_SETTING_DISPLAY_SCROLL_VALUES");
        // The scrolling options run raw 0..15, one lower than the static set: DISP_SCROLL_MEAS_1
        // is 2 while DISP_STATIC_MEAS_1 is 3.
        displayScrollingValuesOptionSet.setDataType(ValueDataType.UINT_16);
        displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_TEMP"), ValueRawData.instantiateUnsigned16(0), 0));
        ValueOptionBuilder rhScrollSelectValueOptionBuilder = new ValueOptionBuilder("DISP_SCROLL_RH")
                                                               .setValue(ValueRawData.instantiateUnsigned16(1))
                                                               .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS));
        displayScrollingValuesOptionSet.addOption(rhScrollSelectValueOptionBuilder.build());
        ValueOptionBuilder meas1ScrollSelectValueOptionBuilder = new ValueOptionBuilder("DISP_SCROLL_MEAS_1")
                                                                  .setValue(ValueRawData.instantiateUnsigned16(2))
                                                                  .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                                                                  .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS));
        displayScrollingValuesOptionSet.addOption(meas1ScrollSelectValueOptionBuilder.build());
        ValueOptionBuilder meas2ScrollSelectValueOptionBuilder = new ValueOptionBuilder("DISP_SCROLL_MEAS_2")
                                                                  .setValue(ValueRawData.instantiateUnsigned16(3))
                                                                  .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                                                                  .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS));
        displayScrollingValuesOptionSet.addOption(meas2ScrollSelectValueOptionBuilder.build());
        ValueOptionBuilder meas3ScrollSelectValueOptionBuilder = new ValueOptionBuilder("DISP_SCROLL_MEAS_3")
                                                                  .setValue(ValueRawData.instantiateUnsigned16(4))
                                                                  .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                                                                  .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS));
        displayScrollingValuesOptionSet.addOption(meas3ScrollSelectValueOptionBuilder.build());
        ValueOptionBuilder meas4ScrollSelectValueOptionBuilder = new ValueOptionBuilder("DISP_SCROLL_MEAS_4")
                                                                  .setValue(ValueRawData.instantiateUnsigned16(5))
                                                                  .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                                                                  .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS));
        displayScrollingValuesOptionSet.addOption(meas4ScrollSelectValueOptionBuilder.build());
        ValueOptionBuilder ext1ScrollSelectValueOptionBuilder = new ValueOptionBuilder("DISP_SCROLL_EXT_1")
                                                                 .setValue(ValueRawData.instantiateUnsigned16(6))
                                                                 .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS));
        displayScrollingValuesOptionSet.addOption(ext1ScrollSelectValueOptionBuilder.build());
        ValueOptionBuilder ext2ScrollSelectValueOptionBuilder = new ValueOptionBuilder("DISP_SCROLL_EXT_2")
                                                                 .setValue(ValueRawData.instantiateUnsigned16(7))
                                                                 .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS));
        displayScrollingValuesOptionSet.addOption(ext2ScrollSelectValueOptionBuilder.build());
        ValueOptionBuilder ext3ScrollSelectValueOptionBuilder = new ValueOptionBuilder("DISP_SCROLL_EXT_3")
                                                                 .setValue(ValueRawData.instantiateUnsigned16(8))
                                                                 .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS));
        displayScrollingValuesOptionSet.addOption(ext3ScrollSelectValueOptionBuilder.build());
        ValueOptionBuilder ext4ScrollSelectValueOptionBuilder = new ValueOptionBuilder("DISP_SCROLL_EXT_4")
                                                                 .setValue(ValueRawData.instantiateUnsigned16(9))
                                                                 .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS));
        displayScrollingValuesOptionSet.addOption(ext4ScrollSelectValueOptionBuilder.build());
        ValueOptionBuilder i2c1ScrollSelectValueOptionBuilder = new ValueOptionBuilder("DISP_SCROLL_I2C_1")
                                                                 .setValue(ValueRawData.instantiateUnsigned16(10))
                                                                 .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS));
        displayScrollingValuesOptionSet.addOption(i2c1ScrollSelectValueOptionBuilder.build());
        ValueOptionBuilder i2c2ScrollSelectValueOptionBuilder = new ValueOptionBuilder("DISP_SCROLL_I2C_2")
                                                                 .setValue(ValueRawData.instantiateUnsigned16(11))
                                                                 .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS));
        displayScrollingValuesOptionSet.addOption(i2c2ScrollSelectValueOptionBuilder.build());
        ValueOptionBuilder i2c3ScrollSelectValueOptionBuilder = new ValueOptionBuilder("DISP_SCROLL_I2C_3")
                                                                 .setValue(ValueRawData.instantiateUnsigned16(12))
                                                                 .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS));
        displayScrollingValuesOptionSet.addOption(i2c3ScrollSelectValueOptionBuilder.build());
        displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_1"), ValueRawData.instantiateUnsigned16(13), 13));
        displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_2"), ValueRawData.instantiateUnsigned16(14), 14));
        displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_3"), ValueRawData.instantiateUnsigned16(15), 15));
        getDeviceValueHandler().getValueStore().addOptionSet(displayScrollingValuesOptionSet);


        /* Selection for traffic light value */
        displayTrafficLightValueOptionSet = new ValueOptionSet("UI_SETTING_TRAFFIC_LIGHT_VALUE");
        displayTrafficLightValueOptionSet.setDataType(ValueDataType.UINT_16);
        // Traffic light raw values are 0..16, with 0 meaning off. Temperature and RH have no
        // modifiers here.
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_OFF"),    ValueRawData.instantiateUnsigned16(0), 0));
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_TEMP"),   ValueRawData.instantiateUnsigned16(1), 1));
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_RH"),     ValueRawData.instantiateUnsigned16(2), 2));
        ValueOptionBuilder meas1TflSelectValueOptionBuilder = new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_1")
                                                               .setValue(ValueRawData.instantiateUnsigned16(3))
                                                               .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS));
        displayTrafficLightValueOptionSet.addOption(meas1TflSelectValueOptionBuilder.build());
        ValueOptionBuilder meas2TflSelectValueOptionBuilder = new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_2")
                                                               .setValue(ValueRawData.instantiateUnsigned16(4))
                                                               .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS));
        displayTrafficLightValueOptionSet.addOption(meas2TflSelectValueOptionBuilder.build());
        ValueOptionBuilder meas3TflSelectValueOptionBuilder = new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_3")
                                                               .setValue(ValueRawData.instantiateUnsigned16(5))
                                                               .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS));
        displayTrafficLightValueOptionSet.addOption(meas3TflSelectValueOptionBuilder.build());
        ValueOptionBuilder meas4TflSelectValueOptionBuilder = new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_4")
                                                               .setValue(ValueRawData.instantiateUnsigned16(6))
                                                               .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS));
        displayTrafficLightValueOptionSet.addOption(meas4TflSelectValueOptionBuilder.build());

        ValueOptionBuilder ext1TflSelectValueOptionBuilder = new ValueOptionBuilder("DISP_TFL_VALUE_EXT_1")
                                                              .setValue(ValueRawData.instantiateUnsigned16(7))
                                                              .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS));
        displayTrafficLightValueOptionSet.addOption(ext1TflSelectValueOptionBuilder.build());
        ValueOptionBuilder ext2TflSelectValueOptionBuilder = new ValueOptionBuilder("DISP_TFL_VALUE_EXT_2")
                                                              .setValue(ValueRawData.instantiateUnsigned16(8))
                                                              .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS));
        displayTrafficLightValueOptionSet.addOption(ext2TflSelectValueOptionBuilder.build());
        ValueOptionBuilder ext3TflSelectValueOptionBuilder = new ValueOptionBuilder("DISP_TFL_VALUE_EXT_3")
                                                              .setValue(ValueRawData.instantiateUnsigned16(9))
                                                              .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS));
        displayTrafficLightValueOptionSet.addOption(ext3TflSelectValueOptionBuilder.build());
        ValueOptionBuilder ext4TflSelectValueOptionBuilder = new ValueOptionBuilder("DISP_TFL_VALUE_EXT_4")
                                                              .setValue(ValueRawData.instantiateUnsigned16(10))
                                                              .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS));
        displayTrafficLightValueOptionSet.addOption(ext4TflSelectValueOptionBuilder.build());

        ValueOptionBuilder i2c1TflSelectValueOptionBuilder = new ValueOptionBuilder("DISP_TFL_VALUE_I2C_1")
                                                              .setValue(ValueRawData.instantiateUnsigned16(11))
                                                              .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS));
        displayTrafficLightValueOptionSet.addOption(i2c1TflSelectValueOptionBuilder.build());
        ValueOptionBuilder i2c2TflSelectValueOptionBuilder = new ValueOptionBuilder("DISP_TFL_VALUE_I2C_2")
                                                              .setValue(ValueRawData.instantiateUnsigned16(12))
                                                              .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS));
        displayTrafficLightValueOptionSet.addOption(i2c2TflSelectValueOptionBuilder.build());
        ValueOptionBuilder i2c3TflSelectValueOptionBuilder = new ValueOptionBuilder("DISP_TFL_VALUE_I2C_3")
                                                              .setValue(ValueRawData.instantiateUnsigned16(13))
                                                              .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS));
        displayTrafficLightValueOptionSet.addOption(i2c3TflSelectValueOptionBuilder.build());

        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_VOB_1"), ValueRawData.instantiateUnsigned16(14), 14));
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_VOB_2"), ValueRawData.instantiateUnsigned16(15), 15));
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_VOB_3"), ValueRawData.instantiateUnsigned16(16), 16));
        getDeviceValueHandler().getValueStore().addOptionSet(displayTrafficLightValueOptionSet);


        /* Display button function */
        displayButtonFunctionOptionSet = new ValueOptionSet("UI_SETTING_BUTTON_FUNC");
        displayButtonFunctionOptionSet.setDataType(ValueDataType.UINT_16);
        // Button function raw values are 0..2. Raw 2 is what the extra-time visibility rules
        // compare against.
        displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_MANUAL_SCROLL"),                    ValueRawData.instantiateUnsigned16(0), 1));
        displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_HANDLE_EVENTS_AT_GW"),               ValueRawData.instantiateUnsigned16(1), 2));
        displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_EXTRA_TIME"),                        ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(displayButtonFunctionOptionSet);


        // Generates the four channel sets, then registers them.
        externalInputSelectionOptionSet_ch1 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_0);
        externalInputSelectionOptionSet_ch2 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_1);
        externalInputSelectionOptionSet_ch3 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_2);
        externalInputSelectionOptionSet_ch4 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_3);
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch1);
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch2);
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch3);
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch4);


        co2AbcLogicStateOptionSet = new ValueOptionSet("CO2_ABC_LOGIC_STATE_OPTIONS");
        co2AbcLogicStateOptionSet.setDataType(ValueDataType.UINT_16);
        // ABC raw 0 is disabled and raw 1 is enabled. HR 45 defaults to 1.
        co2AbcLogicStateOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("ABC_LOGIC_STATE_DISABLED"), ValueRawData.instantiateUnsigned16(0), 1));
        co2AbcLogicStateOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("ABC_LOGIC_STATE_ENABLED"),  ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(co2AbcLogicStateOptionSet);
    }


    @Override
    protected void defineParameterVisibilityRules() {
        // Runs the five visibility sections; each adds its rules to the device value collection.
        defineUiSettingsVisibilityRules();
        defineActiveKnobSettingVisibilityRules();
        defineMeasurementSettingsVisibilityRules();
        defineTransmitSettingsVisibilityRules();
        defineMeasurementCorrectionVisibilityRules();
    }

    @Override
    protected void defineRegisters() {
        // Holding registers first, then input registers.
        defineHoldingRegisters();
        defineInputRegisters();
    }

    /**
     * Empty body. defineHoldingRegisters calls it first.
     */
    private void defineDeviceDetails() {}

    /**
     * Empty override: this map adds no measurement visibility rules.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {}

    /**
     * Empty override: this map adds no screen combinations.
     */
    @Override
    protected void defineScreenCombinations() {}
}
