/*
 * Describes the register map of one wireless transmitter model for the device-value framework.
 * Each holding and input register becomes a DeviceValue with a data type, scale, unit, range,
 * default and list priority, and is bound to its Modbus address with addParameterDefinition.
 * Option sets go into the handler's value store, parameter groups go to the handler, and
 * visibility rules go to the value collection. Three inherited hooks drive the work in order:
 * defineOptionSets fills the option-set fields, defineRegisters builds holding registers and then
 * input registers, and defineParameterVisibilityRules attaches rules by identifier string. Several
 * registers hold more than one value: independent bits of holding registers 89 and 101, equivalent
 * seconds/minutes or hours/minutes views of 46, 90 and 104, and per-measurement-type COV limits
 * and corrections sharing one address, with visibility rules deciding which one is shown.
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

/**
 * Implements the protected hooks of ModbusMapDescription; every other method is a private helper
 * reached from defineOptionSets, defineRegisters or defineParameterVisibilityRules. The option-set
 * fields are its own state: they are written while option sets are defined and read later when
 * parameters are built. The register helpers call setOptionSet with these fields at construction
 * time, so defineOptionSets must have run before defineRegisters, or those option-list types would
 * receive null sets. Everything else accumulates in the inherited device value handler, value
 * store and device value collection.
 */
public class WirelessTransmitterModbusMap_Feb2021 extends ModbusMapDescription {

    //----------------------------------------------------------
    // OPTIONSETS
    //----------------------------------------------------------
    // OptionSets for active knob
    private ValueOptionSet activeKnobCo2StepSizeOptionSet;
    /**
     * Percentage step options whose raw values are 100, 200, 500 and 1000, a hundred times the
     * percent in each identifier. This matches the 1-per-100 scale of the percentage min and max
     * registers; the set is attached to holding register 106.
     */
    private ValueOptionSet activeKnobPercentageStepSizeOptionSet;
    /**
     * Two options, AK_EXTRA_TIME_MODE_HOURS with raw 0 and AK_EXTRA_TIME_MODE_MINUTES with raw 1,
     * attached to the toggle bit in holding register 0x0065. The bit being off therefore means
     * hours, which is what the hours/minutes visibility rules expect.
     */
    private ValueOptionSet activeKnobExtraTimeHoursMinutesOptionSet;
    /**
     * Default knob menu options. Raw 0 is AK_FUNCTION_DISABLED, and each function option's raw
     * value is one more than in activeKnobFunctionsOptionSet; AK_FUNCTION_TEMP_SP, for example, is
     * 0 there and 1 here. Attached to holding register 117.
     */
    private ValueOptionSet activeKnobDefaultMenuSelectionOptionSet;
    /**
     * Seven symbol options with raw values 1 through 7, each with an icon; used by
     * ACTIVE_KNOB_PERCENTAGE_VALUE_SYMBOL at holding register 109, whose default 1 selects
     * AK_PERCENTAGE_SYMBOL_LIGHTS.
     */
    private ValueOptionSet activeKnobPercentageValueSymbolOptionSet;
    /**
     * Six knob functions with raw values 0 through 5, offered by the
     * WTR_ACTIVE_KNOB_FUNCTION_SELECTION bit field at holding register 100. The same option
     * identifiers reappear in the default-menu set and its modifiers.
     */
    private ValueOptionSet activeKnobFunctionsOptionSet;
    /**
     * Twelve fan options for the ACTIVE_KNOB_FAN_SPEED_ALLOWED_MODES_SELECTION bit field at
     * holding register 0x006E. Raw values run 1 to 6 and then 10 to 15; the highest is 15, so they
     * stay inside the 16-bit field.
     */
    private ValueOptionSet activeKnobFanSpeedAllowedModesOptionSet;
    /**
     * Built with the same raw values and ordering arguments as the allowed-modes set but with
     * ACTIVE_MODE identifiers, and registered in the value store by defineActiveKnobOptionSets.
     */
    private ValueOptionSet activeKnobFanSpeedActiveModeOptionSet;
    /**
     * AK_SHOW_TEMPERATURE_DECIMALS_ENABLED is raw 0 and DISABLED is raw 1, so the cleared bit 1 of
     * holding register 101 means decimals are shown, and the parameter's default of 0 selects
     * ENABLED.
     */
    private ValueOptionSet activeKnobShowDecimalsForTemperatureOptionSet;
    //----------------------------------------------------------
    private ValueOptionSet displayModeSet;
    /**
     * Button functions with raw 0, 1 and 2. The extra-time visibility rules compare
     * DISPLAY_BUTTON_FUNCTION against the literal 2, which must stay equal to
     * DISP_BUTTON_FUNC_EXTRA_TIME's raw value here.
     */
    private ValueOptionSet displayButtonFunctionOptionSet;
    /**
     * Static display value options with raw values 1 through 16, used by
     * DISPLAY_STATIC_VALUE_SELECTION at holding register 29. Its per-model defaults of 1 and 3
     * refer to DISP_STATIC_TEMP and DISP_STATIC_MEAS_1.
     */
    private ValueOptionSet displayStaticValuesOptionSet;
    /**
     * Scrolling display options with raw values 0 through 15, used by the 16-bit
     * DISPLAY_SCROLLING_VALUES_SELECTION bit field at holding register 30.
     */
    private ValueOptionSet displayScrollingValuesOptionSet;
    /**
     * Traffic light options with raw values 0 through 16, where raw 0 is DISP_TFL_VALUE_OFF; used
     * by the hidden DISPLAY_TRAFFIC_LIGHT_VALUE at holding register 32, whose default is 0.
     */
    private ValueOptionSet displayTrafficLightValueOptionSet;
    /**
     * Off/on options (raw 0 and 1) for the PIR-based CO2 energy saving bit, bit 4 of holding
     * register 89.
     */
    private ValueOptionSet pirBasedCo2MeasurementEnergySavingOptionSet;
    /**
     * Off/on options (raw 0 and 1) for the network-based CO2 energy saving bit, bit 5 of holding
     * register 89.
     */
    private ValueOptionSet networkBasedCo2MeasurementEnergySavingOptionSet;
    /**
     * WTR2_PIR_MODE_SLOW is raw 0 and WTR2_PIR_MODE_FAST is raw 1, attached to bit 6 of holding
     * register 89. The PIR delay rules show seconds when the bit is on and minutes when it is off.
     */
    private ValueOptionSet pirSecondsMinutesSelectionOptionSet;
    //----------------------------------------------------------
    private ValueOptionSet externalInputSelectionOptionSet_ch1;
    private ValueOptionSet externalInputSelectionOptionSet_ch2;
    private ValueOptionSet externalInputSelectionOptionSet_ch3;
    private ValueOptionSet externalInputSelectionOptionSet_ch4;
    // OptionSets for PIR delays
    private ValueOptionSet pirOffDelayMinutesOptionSet;
    private ValueOptionSet pirOffDelaySecondsOptionSet;
    private ValueOptionSet pirOnDelayMinutesOptionSet;
    private ValueOptionSet pirOnDelaySecondsOptionSet;
    //----------------------------------------------------------
    private ValueOptionSet covSelectionOptionSet;
    /**
     * ABC_LOGIC_STATE_DISABLED is raw 0 and ABC_LOGIC_STATE_ENABLED is raw 1; CO2_ABC_LOGIC_STATE
     * at holding register 45 defaults to 1, so it starts enabled.
     */
    private ValueOptionSet co2AbcLogicStateOptionSet;
    //----------------------------------------------------------
    // active knob CO2 targets
    private List<ValueTypeIdentifier> defineActiveKnobCo2SetpointSettings() {
        // Only identifiers are collected here; the DeviceValue objects themselves are already
        // registered through addParameterDefinition.
        List<ValueTypeIdentifier> parameterList = new ArrayList<>();
        //----------------------------------------------------------
        ModbusAddress ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0060));
        ValueTypeIdentifier identifier = new ValueTypeIdentifier("ACTIVE_KNOB_CO2_VALUE_SETPOINT");
        // This one data type is reused for the step-size option list below, so all four CO2
        // parameters are unsigned 16-bit registers.
        ValueDataType numericValueType = ValueDataType.UINT_16;
        // With a 1-per-1 scale the raw register value is the ppm figure itself, and the range
        // 0..10000 bounds it; the minimum and maximum below repeat the same range.
        BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                identifier,
                numericValueType,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(10000)));
        // Every active knob parameter and group in this class uses ACTIVE_KNOB_SETTINGS_PARAMETER,
        // with a new specifier instance per value.
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue setpointParameter = new DeviceValue(ioSpecifier, valueType);
        // The default 500 lies inside the default bounds 400 and 2000 set below, so a device left
        // at defaults already satisfies the min/max linkages added at the end of the method.
        setpointParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(500));
        // Priorities 18 to 21 follow the percentage values at 14 to 17 and the fan, extra-time and
        // temperature values below them in the knob's list.
        setpointParameter.setListDisplayPriority(18);
        // Binds the value to holding register 96; the identifier goes into the returned list only
        // after registration.
        addParameterDefinition(setpointParameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------
        //Represents the increment used to adjust the CO2 setpoint with the active knob.
        ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0069));
        identifier = new ValueTypeIdentifier("ACTIVE_KNOB_CO2_VALUE_SETPOINT_STEP_SIZE");
        ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        // A single-option list means the register holds exactly one raw value chosen from the
        // option set; contrast the bit-field multi-option lists used for function and fan mode
        // selection.
        OptionListValueType stepSizeType = SingleOptionListDeviceValueType.instantiate(identifier, numericValueType);
        // The field is read now, at definition time, so defineActiveKnobOptionSets must have
        // assigned it first.
        stepSizeType.setOptionSet(activeKnobCo2StepSizeOptionSet);
        DeviceValue parameter = new DeviceValue(ioSpecifier, stepSizeType);
        // Raw 25 equals the value of AK_CO2_STEP_SIZE_25_PPM, so the default is one of the listed
        // options.
        parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(25));
        parameter.setListDisplayPriority(19);
        addParameterDefinition(parameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------
        //Minimum CO2 setpoint value adjustable with the active knob
        ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0073));
        identifier = new ValueTypeIdentifier("ACTIVE_KNOB_CO2_VALUE_SETPOINT_MIN");
        valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                identifier,
                numericValueType,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(10000)));
        ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        // Kept in its own local so the linkages at the end can reach it after the shared variables
        // have been reassigned.
        DeviceValue minParameter = new DeviceValue(ioSpecifier, valueType);
        // Default lower bound 400 ppm, below the setpoint default 500.
        minParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(400));
        minParameter.setListDisplayPriority(20);
        addParameterDefinition(minParameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------
        //Maximum CO2 setpoint value adjustable with the active knob
        ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0074));
        identifier = new ValueTypeIdentifier("ACTIVE_KNOB_CO2_VALUE_SETPOINT_MAX");
        valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                identifier,
                numericValueType,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(10000)));
        ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue maxParameter = new DeviceValue(ioSpecifier, valueType);
        // Default upper bound 2000 ppm, above the setpoint default 500.
        maxParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(2000));
        maxParameter.setListDisplayPriority(21);
        addParameterDefinition(maxParameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------
        //add min/max linkages
        setpointParameter.setMinimumValueLinkage(minParameter);
        // The setpoint is linked to both bounds, while each bound is linked only to the other one.
        // With defaults 400 and 2000, a setpoint of 500 satisfies both links.
        setpointParameter.setMaximumValueLinkage(maxParameter);
        //----------------
        //add max linkages
        minParameter.setMaximumValueLinkage(maxParameter);
        //----------------
        //add min linkages
        maxParameter.setMinimumValueLinkage(minParameter);
        // Four identifiers in definition order: setpoint, step size, minimum, maximum.
        return parameterList;
    }

    //----------------------------------------------------------

    //active knob extra time settings
    private List<ValueTypeIdentifier> defineActiveKnobExtraTimeSettings() {
        // Collects the toggle, hours and minutes identifiers for AK_EXTRA_TIME_SETTINGS_GROUP.
        List<ValueTypeIdentifier> parameterList = new ArrayList<>();

        // 0x0065 is holding register 101, which also carries
        // ACTIVE_KNOB_SHOW_DECIMALS_FOR_TEMPERATURE as bit 1, so both values are marked as
        // independent values sharing one register.
        ModbusAddress ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0065));
        ValueTypeIdentifier identifier = new ValueTypeIdentifier("ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE");

        // The UInt8 argument 0 picks the bit within the register, while show-decimals uses 1 in
        // the same register; two values must not be given the same index there.
        OptionListValueType extraTimeForBitType = FeatureOnOffBitDeviceValueType.instantiate(identifier, UInt8.clamped(0));
        // Raw 0 is hours and raw 1 is minutes, so the visibility rules show
        // ACTIVE_KNOB_EXTRA_TIME_SP_MAX_HOURS for FEATURE_BIT_OFF and the minutes value for
        // FEATURE_BIT_ON.
        extraTimeForBitType.setOptionSet(activeKnobExtraTimeHoursMinutesOptionSet);
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue parameter = new DeviceValue(ioSpecifier, extraTimeForBitType);
        // Default 0 clears the bit, which selects hours mode, so the hours maximum is the one
        // shown first.
        parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // Declares this bit as one of several unrelated values packed into register 101, unlike
        // the hours and minutes values, which are two readings of one register.
        parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
        parameter.setListDisplayPriority(12);
        addParameterDefinition(parameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------
        ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0068));
        identifier = new ValueTypeIdentifier("ACTIVE_KNOB_EXTRA_TIME_SP_MAX_HOURS");

        // Range 1..99 with a 1-per-1 scale, so the raw register value is the number of hours.
        BasicDeviceValueType hoursType = BasicDeviceValueType.instatiateWithExplicitRange(
                identifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.HOUR),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(1),
                        ValueRawData.instantiateUnsigned16(99)));

        ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        parameter = new DeviceValue(ioSpecifier, hoursType);
        // Defaults to 99, the top of the 1..99 range; the minutes value uses the same raw default,
        // so either view starts from 99.
        parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(99));
        // Marks hours and minutes as equivalent readings of register 104; the toggle bit decides
        // which of the two is visible.
        parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        // Requires both sub-rules added for this identifier: the EXTRA_TIME_SETPOINT knob setting
        // must be enabled and the toggle bit must be off.
        parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        // Shares priority 13 with the minutes value, since the toggle rules never show both
        // together.
        parameter.setListDisplayPriority(13);
        addParameterDefinition(parameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------
        ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0068));
        // Same register as the hours maximum; only the identifier, unit and the visibility rule's
        // bit state differ.
        identifier = new ValueTypeIdentifier("ACTIVE_KNOB_EXTRA_TIME_SP_MAX_MINUTES");

        BasicDeviceValueType minutesType = BasicDeviceValueType.instatiateWithExplicitRange(
                identifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.MINUTE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(1),
                        ValueRawData.instantiateUnsigned16(99)));

        ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        parameter = new DeviceValue(ioSpecifier, minutesType);
        parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(99));
        // Same equivalence and ALL_MUST_MATCH handling as the hours value, here paired with a
        // FEATURE_BIT_ON rule on the toggle.
        parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        parameter.setListDisplayPriority(13);
        addParameterDefinition(parameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------

        return parameterList;
    }

    //----------------------------------------------------------

    //Bitmask representing the allowed fan modes when using fan speed selection by active knob
    private List<ValueTypeIdentifier> defineActiveKnobFanSpeedSettings(){

        // Returns a single identifier, so AK_FAN_SETTINGS_GROUP holds only this bit field.
        List<ValueTypeIdentifier> parameterList = new ArrayList<>();
        // 0x006E is holding register 110.
        ModbusAddress ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x006E));
        ValueTypeIdentifier identifier = new ValueTypeIdentifier("ACTIVE_KNOB_FAN_SPEED_ALLOWED_MODES_SELECTION");
        // A 16-bit field length for a single register; the allowed-modes option raw values, 1 to 6
        // and 10 to 15, stay below that length.
        OptionListValueType allowedFanSpeedModes = MultiOptionListDeviceValueType.instantiate(
                identifier,
                ValueDataType.BIT_FIELD,
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(16)));
        // Reads the field at definition time, so defineActiveKnobOptionSets must run first.
        allowedFanSpeedModes.setOptionSet(activeKnobFanSpeedAllowedModesOptionSet);
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue parameter = new DeviceValue(ioSpecifier, allowedFanSpeedModes);
        //the default value is passed as a 16-bit bit-field
        parameter.setDefaultValue(ValueRawData.instantiateBitField(new byte[]{(byte) 0x84, 0x0E}));
        // Priority 10 places the fan modes after the temperature values, which use 3 to 9.
        parameter.setListDisplayPriority(10);
        addParameterDefinition(parameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------
        return parameterList;
    }

    /*
     * Modbus map description for the wireless transmitter. Its option set fields are assigned only in
     * defineActiveKnobOptionSets.
     */
    // Builds the active knob option sets and registers each with the device value handler
    private void defineActiveKnobOptionSets() {
        //Menu screen types
        activeKnobFunctionsOptionSet = new ValueOptionSet("AK_SETTING_FUNCTION_MODES");
        // Each set here is named, given UINT_16 as data type, filled with options and then added
        // to the value store. The third ValueOption argument is passed separately from the raw
        // value; in this set the two coincide at 0 to 5.
        activeKnobFunctionsOptionSet.setDataType(ValueDataType.UINT_16);
        // The raw values 0 to 5 are what the function-selection bit field at holding register 100
        // offers; the default-menu set below refers to the same identifiers.
        activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_TEMP_SP"), ValueRawData.instantiateUnsigned16(0), 0));
        activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_TEMP_DEVIATION"), ValueRawData.instantiateUnsigned16(1), 1));
        activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_FAN_SPEED"), ValueRawData.instantiateUnsigned16(2), 2));
        activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_EXTRA_TIME"), ValueRawData.instantiateUnsigned16(3), 3));
        activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_PERCENTAGE_SP"), ValueRawData.instantiateUnsigned16(4),  4));
        activeKnobFunctionsOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_CO2_SP"), ValueRawData.instantiateUnsigned16(5), 5));
        // Registers the set in the handler's value store; every set built in this method is added
        // the same way right after its options.
        getDeviceValueHandler().getValueStore().addOptionSet(activeKnobFunctionsOptionSet);



        //Default menu selection
        activeKnobDefaultMenuSelectionOptionSet = new ValueOptionSet("AK_DEFAULT_MENU_SELECTION");
        // Raw 0 means no default function, and every other value is the function's
        // AK_SETTING_FUNCTION_MODES value plus one. For example, AK_FUNCTION_CO2_SP is 5 in the
        // functions set and 6 here.
        activeKnobDefaultMenuSelectionOptionSet.setDataType(ValueDataType.UINT_16);
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FUNCTION_DISABLED"), ValueRawData.instantiateUnsigned16(0), 0));
        // Each function option carries a WtrActiveKnobDefaultFunctionValueOptionModifier naming
        // the matching function identifier, which ties the two option sets together. The disabled
        // option has no modifier.
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_TEMP_SP")
                .setValue(ValueRawData.instantiateUnsigned16(1))
                .addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_TEMP_SP")))
                .build());
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_TEMP_DEVIATION")
                .setValue(ValueRawData.instantiateUnsigned16(2))
                .addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_TEMP_DEVIATION")))
                .build());
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_FAN_SPEED")
                .setValue(ValueRawData.instantiateUnsigned16(3))
                .addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_FAN_SPEED")))
                .build());
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_EXTRA_TIME")
                .setValue(ValueRawData.instantiateUnsigned16(4))
                .addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_EXTRA_TIME")))
                .build());
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_PERCENTAGE_SP")
                .setValue(ValueRawData.instantiateUnsigned16(5))
                .addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_PERCENTAGE_SP")))
                .build());
        activeKnobDefaultMenuSelectionOptionSet.addOption(new ValueOptionBuilder("AK_FUNCTION_CO2_SP")
                .setValue(ValueRawData.instantiateUnsigned16(6))
                .addModifier(new WtrActiveKnobDefaultFunctionValueOptionModifier(new ValueOptionIdentifier("AK_FUNCTION_CO2_SP")))
                .build());

        getDeviceValueHandler().getValueStore().addOptionSet(activeKnobDefaultMenuSelectionOptionSet);


        activeKnobShowDecimalsForTemperatureOptionSet = new ValueOptionSet("AK_SETTING_SHOW_TEMPERATURE_DECIMALS");
        // Polarity is inverted relative to the wording: ENABLED is raw 0 and DISABLED raw 1. The
        // parameter default 0 at bit 1 of register 101 therefore shows decimals.
        activeKnobShowDecimalsForTemperatureOptionSet.setDataType(ValueDataType.UINT_16);
        activeKnobShowDecimalsForTemperatureOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_SHOW_TEMPERATURE_DECIMALS_ENABLED"), ValueRawData.instantiateUnsigned16(0), 0));
        activeKnobShowDecimalsForTemperatureOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_SHOW_TEMPERATURE_DECIMALS_DISABLED"), ValueRawData.instantiateUnsigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(activeKnobShowDecimalsForTemperatureOptionSet);



        //Fan speed menu
        activeKnobFanSpeedAllowedModesOptionSet = new ValueOptionSet("AK_SETTING_FAN_SPEED_ALLOWED_MODES");
        // Raw values jump from 6 to 10 while the third argument runs 1 to 12 without gaps, so raw
        // value and that argument are kept separately for each option.
        activeKnobFanSpeedAllowedModesOptionSet.setDataType(ValueDataType.UINT_16);
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_1"), ValueRawData.instantiateUnsigned16(1), 1));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_2"), ValueRawData.instantiateUnsigned16(2), 2));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_3"), ValueRawData.instantiateUnsigned16(3), 3));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_4"), ValueRawData.instantiateUnsigned16(4), 4));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_5"), ValueRawData.instantiateUnsigned16(5), 5));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_SPEED_6"), ValueRawData.instantiateUnsigned16(6), 6));
        // First option after the speed steps: raw 10, third argument 7.
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_OFF"),  ValueRawData.instantiateUnsigned16(10), 7));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_ON"),  ValueRawData.instantiateUnsigned16(11), 8));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_ECO"),  ValueRawData.instantiateUnsigned16(12), 9));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_DAY"),  ValueRawData.instantiateUnsigned16(13), 10));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_NIGHT"),  ValueRawData.instantiateUnsigned16(14), 11));
        activeKnobFanSpeedAllowedModesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ALLOWED_MODE_AUTO"),  ValueRawData.instantiateUnsigned16(15), 12));
        getDeviceValueHandler().getValueStore().addOptionSet(activeKnobFanSpeedAllowedModesOptionSet);


        // Mirrors the allowed-modes set option for option, with the same raw values and third
        // arguments.
        activeKnobFanSpeedActiveModeOptionSet = new ValueOptionSet("AK_SETTING_FAN_SPEED_ACTIVE_MODE");
        activeKnobFanSpeedActiveModeOptionSet.setDataType(ValueDataType.UINT_16);
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_1"), ValueRawData.instantiateUnsigned16(1), 1));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_2"), ValueRawData.instantiateUnsigned16(2), 2));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_3"), ValueRawData.instantiateUnsigned16(3), 3));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_4"), ValueRawData.instantiateUnsigned16(4), 4));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_5"), ValueRawData.instantiateUnsigned16(5), 5));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_SPEED_6"), ValueRawData.instantiateUnsigned16(6), 6));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_OFF"),  ValueRawData.instantiateUnsigned16(10), 7));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_ON"),  ValueRawData.instantiateUnsigned16(11), 8));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_ECO"),  ValueRawData.instantiateUnsigned16(12), 9));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_DAY"),  ValueRawData.instantiateUnsigned16(13), 10));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_NIGHT"),  ValueRawData.instantiateUnsigned16(14), 11));
        activeKnobFanSpeedActiveModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_FAN_SPEED_ACTIVE_MODE_AUTO"),  ValueRawData.instantiateUnsigned16(15), 12));
        getDeviceValueHandler().getValueStore().addOptionSet(activeKnobFanSpeedActiveModeOptionSet);


        //Extra time mode (minutes/ hours)

        activeKnobExtraTimeHoursMinutesOptionSet = new ValueOptionSet("AK_EXTRA_TIME_MINUTES_HOURS_MODE_SELECTION");
        // Hours is raw 0 and minutes raw 1, the off and on states of the toggle bit; the third
        // arguments are 1 and 2.
        activeKnobExtraTimeHoursMinutesOptionSet.setDataType(ValueDataType.UINT_16);
        activeKnobExtraTimeHoursMinutesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_EXTRA_TIME_MODE_HOURS"), ValueRawData.instantiateUnsigned16(0), 1));
        activeKnobExtraTimeHoursMinutesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_EXTRA_TIME_MODE_MINUTES"), ValueRawData.instantiateUnsigned16(1), 2));

        getDeviceValueHandler().getValueStore().addOptionSet(activeKnobExtraTimeHoursMinutesOptionSet);



        //Percentage value sign selection
        activeKnobPercentageValueSymbolOptionSet = new ValueOptionSet("AK_PERCENTAGE_SYMBOL_SELECTION");
        // Built with ValueOptionBuilder rather than the ValueOption constructor so each option can
        // also carry its icon; raw values run 1 through 7.
        activeKnobPercentageValueSymbolOptionSet.setDataType(ValueDataType.UINT_16);
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_LIGHTS").setValue(ValueRawData.instantiateUnsigned16(1)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_LIGHTS).build());
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_TEMPERATURE").setValue(ValueRawData.instantiateUnsigned16(2)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_TEMPERATURE).build());
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_COOLING").setValue(ValueRawData.instantiateUnsigned16(3)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_COOLING).build());
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_FAN").setValue(ValueRawData.instantiateUnsigned16(4)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_FAN).build());
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_HEATING").setValue(ValueRawData.instantiateUnsigned16(5)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_HEATING).build());
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_BLINDS").setValue(ValueRawData.instantiateUnsigned16(6)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_BLINDS).build());
        activeKnobPercentageValueSymbolOptionSet.addOption(new ValueOptionBuilder("AK_PERCENTAGE_SYMBOL_HUMIDITY").setValue(ValueRawData.instantiateUnsigned16(7)).setIcon(ValueOptionIcon.WTR_AK_SYMBOL_HUMIDITY).build());
        getDeviceValueHandler().getValueStore().addOptionSet(activeKnobPercentageValueSymbolOptionSet);



        //Percentage step size selection
        activeKnobPercentageStepSizeOptionSet = new ValueOptionSet("AK_PERCENTAGE_STEP_SIZE_OPTIONS");
        // Raw value equals the percent times 100, in the same units as the 1-per-100 min and max
        // registers. For example, 5 percent is raw 500, so twenty 5-percent steps cover the
        // 0..10000 range.
        activeKnobPercentageStepSizeOptionSet.setDataType(ValueDataType.UINT_16);
        activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_1_PERCENT"), ValueRawData.instantiateUnsigned16(100), 1));
        activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_2_PERCENT"), ValueRawData.instantiateUnsigned16(200), 2));
        activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_5_PERCENT"), ValueRawData.instantiateUnsigned16(500), 3));
        activeKnobPercentageStepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_PERCENTAGE_STEP_SIZE_10_PERCENT"), ValueRawData.instantiateUnsigned16(1000), 4));
        getDeviceValueHandler().getValueStore().addOptionSet(activeKnobPercentageStepSizeOptionSet);


        //Co2 step size selection
        activeKnobCo2StepSizeOptionSet = new ValueOptionSet("AK_CO2_STEP_SIZE_OPTIONS");
        // Raw values equal ppm (5, 10, 25, 50), because the CO2 setpoint registers use a 1-per-1
        // scale.
        activeKnobCo2StepSizeOptionSet.setDataType(ValueDataType.UINT_16);
        activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_5_PPM"), ValueRawData.instantiateUnsigned16(5), 1));
        activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_10_PPM"), ValueRawData.instantiateUnsigned16(10), 2));
        activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_25_PPM"), ValueRawData.instantiateUnsigned16(25), 3));
        activeKnobCo2StepSizeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("AK_CO2_STEP_SIZE_50_PPM"), ValueRawData.instantiateUnsigned16(50), 4));
        getDeviceValueHandler().getValueStore().addOptionSet(activeKnobCo2StepSizeOptionSet);


    }

	/**
	 * Defines the percentage step size, minimum, maximum and symbol at holding registers 106 to
	 * 109 (0x006A to 0x006D). Returns their four identifiers for AK_PERCENTAGE_SETTINGS_GROUP.
	 * Both activeKnobPercentageStepSizeOptionSet and activeKnobPercentageValueSymbolOptionSet must
	 * be assigned first.
	 */
	private List<ValueTypeIdentifier> defineActiveKnobPercentageSetpointSettings()
	{
		List<ValueTypeIdentifier>list = new ArrayList<>();

		/*Step size*/
		ModbusAddress stepSizeAddress =
				new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(106));
		ValueTypeIdentifier stepSizeValueIdentifier =
				new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_STEP_SIZE");
		// One specifier type is shared, but each parameter below gets its own specifier instance
		// from instantiateGenericSpecifier.
		ValueIOSpecifierType valueIOSpecifierType =
				ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
		ValueIOSpecifier stepSizeValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ValueDataType stepSizeValueDataType = ValueDataType.UINT_16;
		OptionListValueType stepSizeOptionListValueType =
				SingleOptionListDeviceValueType.instantiate(stepSizeValueIdentifier,
						stepSizeValueDataType);
		// Single-option list over the four step options, so only raw 100, 200, 500 or 1000 fit the
		// register.
		stepSizeOptionListValueType.setOptionSet(activeKnobPercentageStepSizeOptionSet);
		DeviceValue stepSizeDeviceValue = new DeviceValue(stepSizeValueIOSpecifier,
				stepSizeOptionListValueType);
		// Raw 100 is AK_PERCENTAGE_STEP_SIZE_1_PERCENT.
		ValueRawData stepSizeDefaultValue = ValueRawData.instantiateUnsigned16(100);
		stepSizeDeviceValue.setDefaultValue(stepSizeDefaultValue);
		// Priorities 14 to 17 follow the extra-time values at 12 and 13 and precede the CO2 values
		// at 18 to 21.
		stepSizeDeviceValue.setListDisplayPriority(14);
		this.addParameterDefinition(stepSizeDeviceValue,stepSizeAddress);
		list.add(stepSizeValueIdentifier);

		/*Min*/
		ModbusAddress minAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
				new ProtocolAddress(107));
		ValueTypeIdentifier minValueIdentifier =
				new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MIN");
		ValuePresentationType minValuePresentationType = ValuePresentationType.NUMERIC;
		// With the 1-per-100 scale the range 0..10000 is in hundredths of a percent; the maximum
		// below uses the same scale and range.
		ValueScale minValueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		ValueUnit minValueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		ValueRange minValueRange = new ValueRange(ValueRange.Type.NUMERIC,
				ValueRawData.instantiateUnsigned16(0),
				ValueRawData.instantiateUnsigned16(10000));
		BasicDeviceValueType minDeviceValueType =
				BasicDeviceValueType.instatiateWithExplicitRange(minValueIdentifier,
						ValueDataType.UINT_16, minValuePresentationType, minValueScale,
						minValueUnit,minValueRange);
		ValueIOSpecifier minValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		DeviceValue minValue = new DeviceValue(minValueIOSpecifier, minDeviceValueType);
		// The defaults, minimum 0 and maximum 10000, span the whole range, so the linked pair
		// starts consistent.
		ValueRawData minDefaultValue = ValueRawData.instantiateUnsigned16(0);
		minValue.setDefaultValue(minDefaultValue);
		minValue.setListDisplayPriority(15);
		this.addParameterDefinition(minValue,minAddress);
		list.add(minValueIdentifier);

		/*Max*/
		ModbusAddress maxAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
				new ProtocolAddress(108));
		ValueTypeIdentifier maxValueIdentifier =
				new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MAX");
		ValuePresentationType maxValuePresentationType = ValuePresentationType.NUMERIC;
		ValueScale maxValueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
		ValueUnit maxValueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
		ValueRange maxValueRange = new ValueRange(ValueRange.Type.NUMERIC,
				ValueRawData.instantiateUnsigned16(0),
				ValueRawData.instantiateUnsigned16(10000));
		BasicDeviceValueType maxDeviceValueType =
				BasicDeviceValueType.instatiateWithExplicitRange(maxValueIdentifier,
						ValueDataType.UINT_16, maxValuePresentationType, maxValueScale,
						maxValueUnit,maxValueRange);
		ValueIOSpecifier maxValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		DeviceValue maxValue = new DeviceValue(maxValueIOSpecifier, maxDeviceValueType);
		ValueRawData maxDefaultValue = ValueRawData.instantiateUnsigned16(10000);
		maxValue.setDefaultValue(maxDefaultValue);
		maxValue.setListDisplayPriority(16);
		this.addParameterDefinition(maxValue,maxAddress);
		list.add(maxValueIdentifier);

		/*Symbol*/
		ModbusAddress symbolAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
				new ProtocolAddress(109));
		ValueTypeIdentifier symbolValueIdentifier =
				new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SYMBOL");
		ValueIOSpecifier symbolValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ValueDataType symbolValueDataType = ValueDataType.UINT_16;
		OptionListValueType symbolOptionListValueType =
				SingleOptionListDeviceValueType.instantiate(symbolValueIdentifier,
						symbolValueDataType);
		symbolOptionListValueType.setOptionSet(activeKnobPercentageValueSymbolOptionSet);
		DeviceValue symbolDeviceValue = new DeviceValue(symbolValueIOSpecifier,
				symbolOptionListValueType);
		// Raw 1 is AK_PERCENTAGE_SYMBOL_LIGHTS.
		ValueRawData symbolDefaultValue = ValueRawData.instantiateUnsigned16(1);
		symbolDeviceValue.setDefaultValue(symbolDefaultValue);
		symbolDeviceValue.setListDisplayPriority(17);
		this.addParameterDefinition(symbolDeviceValue,symbolAddress);
		list.add(symbolValueIdentifier);
		
		// Only the two bounds are linked here, each to the other; this group has no setpoint value
		// of its own, unlike the CO2 group.
		minValue.setMaximumValueLinkage(maxValue);
		maxValue.setMinimumValueLinkage(minValue);
		
		// Identifiers in register order 106, 107, 108, 109.
		return list;
	}
	
	/**
	 * Registers one visibility rule per knob parameter, keyed by identifier string. The function
	 * and default-function selections depend on the ACTIVE_KNOB hardware feature; the rest depend
	 * on whether their knob function is enabled through
	 * TransmitterAkSettingBasedVisibilitySubRule. Each string must equal the identifier used when
	 * the parameter was defined.
	 */
	private void defineActiveKnobSettingVisibilityRules()
	{
		/*General rules*/
		ParameterVisibilityRuleBuilder functionSelectionVisibilityRule =
				new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.
						WTR_ACTIVE_KNOB_FUNCTION_SELECTION.getIDString());
		// Shown only when the transmitter reports the ACTIVE_KNOB hardware feature.
		functionSelectionVisibilityRule.addRule(
				new TransmitterHardwareFeatureBasedVisibilitySubRule(
						TransmitterHardwareFeature.ACTIVE_KNOB,
						TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
		// A rule takes effect only after build() and addVisibilityRule; adding sub-rules to the
		// builder alone registers nothing.
		this.getDeviceValueCollection().addVisibilityRule(functionSelectionVisibilityRule.build());
		ParameterVisibilityRuleBuilder defaultMenuSelectionVisibilityRule =
				new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.
						WTR_ACTIVE_KNOB_DEFAULT_FUNCTION_SELECTION.getIDString());
		defaultMenuSelectionVisibilityRule.addRule(
				new TransmitterHardwareFeatureBasedVisibilitySubRule(
						TransmitterHardwareFeature.ACTIVE_KNOB,
						TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
		this.getDeviceValueCollection().addVisibilityRule(defaultMenuSelectionVisibilityRule.build());

		/*Temperature*/
		ParameterVisibilityRuleBuilder minTemperatureVisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_SETPOINT_MIN");
		// The temperature min, max and step values all follow the TEMP_SETPOINT knob setting.
		minTemperatureVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(minTemperatureVisibilityRule.build());
		ParameterVisibilityRuleBuilder maxTemperatureVisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_SETPOINT_MAX");
		maxTemperatureVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(maxTemperatureVisibilityRule.build());
		ParameterVisibilityRuleBuilder stepSizeTemperatureVisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_SETPOINT_STEP_SIZE");
		stepSizeTemperatureVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(stepSizeTemperatureVisibilityRule.build());

		/*Temperature deviation*/
		ParameterVisibilityRuleBuilder minTemperatureDeviationVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_MIN");
		// The deviation min, max and step follow TEMP_DEVIATION_SETPOINT instead of TEMP_SETPOINT.
		minTemperatureDeviationVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(minTemperatureDeviationVisibilityRule.build());
		ParameterVisibilityRuleBuilder maxTemperatureDeviationVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_MAX");
		maxTemperatureDeviationVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(maxTemperatureDeviationVisibilityRule.build());
		ParameterVisibilityRuleBuilder stepSizeTemperatureDeviationVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_STEP_SIZE");
		stepSizeTemperatureDeviationVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(
				stepSizeTemperatureDeviationVisibilityRule.build());

		/*Show decimals for temperature*/
		ParameterVisibilityRuleBuilder showDecimalsForTemperatureVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_SHOW_DECIMALS_FOR_TEMPERATURE");
		// Two sub-rules for one identifier; the parameter uses ANY_MATCH handling, so enabling
		// either temperature function makes the show-decimals bit visible.
		showDecimalsForTemperatureVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		showDecimalsForTemperatureVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(showDecimalsForTemperatureVisibilityRule.build());

		/*Fan speed*/
		ParameterVisibilityRuleBuilder fanSpeedAllowedModesVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_FAN_SPEED_ALLOWED_MODES_SELECTION");
		// The allowed fan modes follow the FAN_SPEED knob setting.
		fanSpeedAllowedModesVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.FAN_SPEED,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(fanSpeedAllowedModesVisibilityRule.build());

		/*Extra time*/
		ParameterVisibilityRuleBuilder extraTimeMinutesAndHoursTimeVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE");
		// The hours/minutes toggle needs only the EXTRA_TIME_SETPOINT setting; the two maxima
		// below add a bit test on this toggle.
		extraTimeMinutesAndHoursTimeVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.EXTRA_TIME_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(
				extraTimeMinutesAndHoursTimeVisibilityRule.build());
		ParameterVisibilityRuleBuilder extraTimeMaxHoursVisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_EXTRA_TIME_SP_MAX_HOURS");
		extraTimeMaxHoursVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.EXTRA_TIME_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		// Hours are shown while bit 0 of register 101 is off, matching AK_EXTRA_TIME_MODE_HOURS at
		// raw 0; the value's ALL_MUST_MATCH handling makes this and the setting rule both
		// required.
		extraTimeMaxHoursVisibilityRule.addParameterFeatureBitValueCompareRule(
				"ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE",
				FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_OFF);
		this.getDeviceValueCollection().addVisibilityRule(extraTimeMaxHoursVisibilityRule.build());
		ParameterVisibilityRuleBuilder extraTimeMaxMinutesVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_EXTRA_TIME_SP_MAX_MINUTES");
		extraTimeMaxMinutesVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.EXTRA_TIME_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		// Minutes are shown while the toggle bit is on; in either bit state exactly one of the two
		// maxima passes this test.
		extraTimeMaxMinutesVisibilityRule.addParameterFeatureBitValueCompareRule(
				"ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE",
				FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_ON);
		this.getDeviceValueCollection().addVisibilityRule(extraTimeMaxMinutesVisibilityRule.build());

		/*Percentage*/
		ParameterVisibilityRuleBuilder stepSizePercentageVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_STEP_SIZE");
		// All four percentage values follow the PERCENTAGE_SETPOINT knob setting.
		stepSizePercentageVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.PERCENTAGE_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(stepSizePercentageVisibilityRule.build());
		ParameterVisibilityRuleBuilder minPercentageVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MIN");
		minPercentageVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.PERCENTAGE_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(minPercentageVisibilityRule.build());
		ParameterVisibilityRuleBuilder maxPercentageVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MAX");
		maxPercentageVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.PERCENTAGE_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(maxPercentageVisibilityRule.build());
		ParameterVisibilityRuleBuilder symbolPercentageVisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_PERCENTAGE_VALUE_SYMBOL");
		symbolPercentageVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.PERCENTAGE_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(symbolPercentageVisibilityRule.build());

		/*CO2*/
		ParameterVisibilityRuleBuilder co2SetpointVisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_CO2_VALUE_SETPOINT");
		// All four CO2 values follow the CO2_SETPOINT knob setting.
		co2SetpointVisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.CO2_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(co2SetpointVisibilityRule.build());
		ParameterVisibilityRuleBuilder stepSizeCo2VisibilityRule =
				new ParameterVisibilityRuleBuilder(
						"ACTIVE_KNOB_CO2_VALUE_SETPOINT_STEP_SIZE");
		stepSizeCo2VisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.CO2_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(stepSizeCo2VisibilityRule.build());
		ParameterVisibilityRuleBuilder minCo2VisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_CO2_VALUE_SETPOINT_MIN");
		minCo2VisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.CO2_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(minCo2VisibilityRule.build());
		ParameterVisibilityRuleBuilder maxCo2VisibilityRule =
				new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_CO2_VALUE_SETPOINT_MAX");
		maxCo2VisibilityRule.addRule(
				new TransmitterAkSettingBasedVisibilitySubRule(
						TransmitterActiveKnobFeature.CO2_SETPOINT,
						TransmitterAkSettingBasedVisibilitySubRule.RuleType.
								SETTING_ENABLED));
		this.getDeviceValueCollection().addVisibilityRule(maxCo2VisibilityRule.build());
	}
	
	/**
	 * Defines the function selection at holding register 100 and the default function at 117, then
	 * five groups, each filled by a helper that defines its parameters. Returns seven identifiers,
	 * two parameters followed by five group identifiers, for the outer AK_SETTINGS_GROUP built in
	 * defineHoldingRegisters, so groups can themselves be group items.
	 */
	private List<ValueTypeIdentifier> defineActiveKnobSettings()
	{
		List<ValueTypeIdentifier> list = new ArrayList<>();

		/*Function selection*/
		ModbusAddress functionSelectionAddress =
				new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(100));
		ValueTypeIdentifier functionSelectionValueIdentifier =
				ValueTypeIdentifier.WTR_ACTIVE_KNOB_FUNCTION_SELECTION;
		// 16-bit field length; the six function options with raw 0 to 5 fit inside it.
		ValueRange functionSelectionValueRange = new ValueRange(
				ValueRange.Type.BIT_FIELD_LENGTH,ValueRawData.instantiateUnsigned16(0),
				ValueRawData.instantiateUnsigned16(16));
		OptionListValueType functionSelectionOptionListValueType =
				MultiOptionListDeviceValueType.instantiate(functionSelectionValueIdentifier,
						ValueDataType.BIT_FIELD,functionSelectionValueRange);
		// Needs activeKnobFunctionsOptionSet already assigned by defineActiveKnobOptionSets.
		functionSelectionOptionListValueType.setOptionSet(activeKnobFunctionsOptionSet);
		ValueIOSpecifierType valueIOSpecifierType =
				ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
		ValueIOSpecifier functionSelectionValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		DeviceValue functionSelectionDeviceValue =
				new DeviceValue(functionSelectionValueIOSpecifier,
						functionSelectionOptionListValueType);
		byte[] functionSelectionDefaultValue = new byte[2];
		functionSelectionDefaultValue[0]=0x00;
		functionSelectionDefaultValue[1]=0x3F;//All enabled by default
		// Bit-field defaults are passed as a byte array to instantiateBitField, the same form used
		// for the fan-mode and display defaults.
		functionSelectionDeviceValue.setDefaultValue(
				ValueRawData.instantiateBitField(functionSelectionDefaultValue));
		functionSelectionDeviceValue.setListDisplayPriority(1);
		// The logic rule receives the handler and this same DeviceValue, and it is attached before
		// the value is registered at address 100.
		functionSelectionDeviceValue.addLogicRule(
				new WTRActiveKnobDefaultFunctionLogicRule(
						this.getDeviceValueHandler(),functionSelectionDeviceValue));
		this.addParameterDefinition(functionSelectionDeviceValue,functionSelectionAddress);
		list.add(functionSelectionValueIdentifier);

		/*Default selection*/
		ModbusAddress defaultFunctionSelectionAddress =
				new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(117));
		ValueTypeIdentifier defaultFunctionSelectionValueIdentifier =
				ValueTypeIdentifier.WTR_ACTIVE_KNOB_DEFAULT_FUNCTION_SELECTION;
		OptionListValueType defaultFunctionSelectionOptionListValueType =
				SingleOptionListDeviceValueType.instantiate(
						defaultFunctionSelectionValueIdentifier,ValueDataType.UINT_16);
		defaultFunctionSelectionOptionListValueType.setOptionSet(
				activeKnobDefaultMenuSelectionOptionSet);
		ValueIOSpecifier defaultFunctionSelectionValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		DeviceValue defaultFunctionSelectionDeviceValue =
				new DeviceValue(defaultFunctionSelectionValueIOSpecifier,
						defaultFunctionSelectionOptionListValueType);
		ValueRawData defaultFunctionSelectionDefaultValue =
				ValueRawData.instantiateUnsigned16(0);
		defaultFunctionSelectionDeviceValue.setDefaultValue(defaultFunctionSelectionDefaultValue);
		defaultFunctionSelectionDeviceValue.setListDisplayPriority(2);
		this.addParameterDefinition(defaultFunctionSelectionDeviceValue,
				defaultFunctionSelectionAddress);
		list.add(defaultFunctionSelectionValueIdentifier);

		/*Setting groups*/
		/*Temperature*/
		List<ValueTypeIdentifier> temperatureSubList = defineActiveKnobTemperatureSetpointSettings();
		ValueTypeIdentifier temperatureGroupValueIdentifier =
				new ValueTypeIdentifier("AK_TEMP_SETTINGS_GROUP");
		ValueIOSpecifier temperatureGroupValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ParameterGroupDefinition temperatureParameterGroupDefinition =
				new ParameterGroupDefinition(temperatureGroupValueIOSpecifier,
						temperatureGroupValueIdentifier);
		// Group priorities 3 to 7 follow the two selection parameters at 1 and 2; the items inside
		// keep their own priorities.
		temperatureParameterGroupDefinition.setListDisplayPriority(3);
		temperatureParameterGroupDefinition.addItems(temperatureSubList);
		// The group is registered with the handler, and its identifier also goes into the returned
		// list, so the outer group nests it.
		this.getDeviceValueHandler().addParameterGroup(temperatureParameterGroupDefinition);
		list.add(temperatureGroupValueIdentifier);

		/*Fan speed*/
		List<ValueTypeIdentifier> fanSpeedSubList =
				defineActiveKnobFanSpeedSettings();
		ValueTypeIdentifier fanSpeedGroupValueIdentifier =
				new ValueTypeIdentifier("AK_FAN_SETTINGS_GROUP");
		ValueIOSpecifier fanSpeedGroupValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ParameterGroupDefinition fanSpeedParameterGroupDefinition =
				new ParameterGroupDefinition(fanSpeedGroupValueIOSpecifier,
						fanSpeedGroupValueIdentifier);
		fanSpeedParameterGroupDefinition.setListDisplayPriority(4);
		fanSpeedParameterGroupDefinition.addItems(fanSpeedSubList);
		this.getDeviceValueHandler().addParameterGroup(fanSpeedParameterGroupDefinition);
		list.add(fanSpeedGroupValueIdentifier);

		/*Extra time*/
		List<ValueTypeIdentifier> extraTimeSubList = defineActiveKnobExtraTimeSettings();
		ValueTypeIdentifier extraTimeGroupValueIdentifier =
				new ValueTypeIdentifier("AK_EXTRA_TIME_SETTINGS_GROUP");
		ValueIOSpecifier extraTimeGroupValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ParameterGroupDefinition extraTimeParameterGroupDefinition =
				new ParameterGroupDefinition(extraTimeGroupValueIOSpecifier,
						extraTimeGroupValueIdentifier);
		extraTimeParameterGroupDefinition.setListDisplayPriority(5);
		extraTimeParameterGroupDefinition.addItems(extraTimeSubList);
		this.getDeviceValueHandler().addParameterGroup(extraTimeParameterGroupDefinition);
		list.add(extraTimeGroupValueIdentifier);

		/*Percentage*/
		List<ValueTypeIdentifier> percentageSetpointSubList =
				defineActiveKnobPercentageSetpointSettings();
		ValueTypeIdentifier percentageSetpointGroupValueIdentifier =
				new ValueTypeIdentifier("AK_PERCENTAGE_SETTINGS_GROUP");
		ValueIOSpecifier percentageSetpointGroupValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ParameterGroupDefinition percentageSetpointParameterGroupDefinition =
				new ParameterGroupDefinition(percentageSetpointGroupValueIOSpecifier,
						percentageSetpointGroupValueIdentifier);
		percentageSetpointParameterGroupDefinition.setListDisplayPriority(6);
		percentageSetpointParameterGroupDefinition.addItems(percentageSetpointSubList);
		this.getDeviceValueHandler().addParameterGroup(percentageSetpointParameterGroupDefinition);
		list.add(percentageSetpointGroupValueIdentifier);

		/*CO2*/
		List<ValueTypeIdentifier> co2SetpointSubList = defineActiveKnobCo2SetpointSettings();
		ValueTypeIdentifier co2SetpointGroupValueIdentifier =
				new ValueTypeIdentifier("AK_CO2_SETTINGS_GROUP");
		ValueIOSpecifier co2SetpointGroupValueIOSpecifier =
				ValueIOSpecifier.instantiateGenericSpecifier(valueIOSpecifierType);
		ParameterGroupDefinition co2SetpointParameterGroupDefinition =
				new ParameterGroupDefinition(co2SetpointGroupValueIOSpecifier,
						co2SetpointGroupValueIdentifier);
		co2SetpointParameterGroupDefinition.setListDisplayPriority(7);
		co2SetpointParameterGroupDefinition.addItems(co2SetpointSubList);
		this.getDeviceValueHandler().addParameterGroup(co2SetpointParameterGroupDefinition);
		list.add(co2SetpointGroupValueIdentifier);

		// Seven identifiers in priority order 1 to 7.
		return list;
	}

    /**
     * Defines seven values: the temperature min and max (111, 112), the step (102), the deviation
     * min and max (113, 114), the deviation step (103) and the show-decimals bit (101). Priorities
     * run 3 to 9, and the two min/max pairs are linked at the end.
     */
    private List<ValueTypeIdentifier> defineActiveKnobTemperatureSetpointSettings() {
        List<ValueTypeIdentifier> valueTypeIdentifiers = new ArrayList<>();
        // The working variables are declared once and reassigned per parameter; values needed
        // afterwards are copied into named locals before reuse.
        ProtocolAddress protocolAddress;
        ModbusAddress modbusAddress;
        ValueTypeIdentifier valueTypeIdentifier;
        BasicDeviceValueType deviceValueType;
        ValueIOSpecifierType ioSpecifierType;
        ValueIOSpecifier modbusIoSpecifier;
        DeviceValue deviceValue;

        // Pos 111: Setpoint range min
        protocolAddress = new ProtocolAddress(111);
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        valueTypeIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_SETPOINT_MIN");
        // Signed 16-bit because the limits may be negative. The raw range -999..999 is in register
        // units, converted for display by the 1-per-10 scale.
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-999),
                        ValueRawData.instantiateSigned16(999)));
        ioSpecifierType = ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
        modbusIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        deviceValue = new DeviceValue(modbusIoSpecifier, deviceValueType);
        // Raw 180 here and 300 for the maximum, so the default minimum is below the default
        // maximum.
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(180));

        deviceValue.setListDisplayPriority(3);
        // Saved before deviceValue is reassigned, because the linkages at the end need this
        // object.
        DeviceValue minDeviceValue = deviceValue;
        addParameterDefinition(deviceValue, modbusAddress);
        valueTypeIdentifiers.add(valueTypeIdentifier);

        // Pos 112: Setpoint range max
        protocolAddress = new ProtocolAddress(112);
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        valueTypeIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_SETPOINT_MAX");
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-999),
                        ValueRawData.instantiateSigned16(999)));
        ioSpecifierType = ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
        modbusIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        deviceValue = new DeviceValue(modbusIoSpecifier, deviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(300));

        deviceValue.setListDisplayPriority(4);
        // Saved for the same reason as the minimum.
        DeviceValue maxDeviceValue = deviceValue;
        addParameterDefinition(deviceValue, modbusAddress);
        valueTypeIdentifiers.add(valueTypeIdentifier);

        // Pos 102: Setpoint range step size
        protocolAddress = new ProtocolAddress(102);
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        valueTypeIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_SETPOINT_STEP_SIZE");
        // A fresh scale object per step parameter, with its manual increment step set to 1, unlike
        // the shared-style scales of the min and max values.
        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
        valueScale.setManualIncrementStep(1);

        // Unsigned, since a step of zero or below is not allowed: the range is 1..50 raw and the
        // default 5.
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                valueScale,
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(1),
                        ValueRawData.instantiateUnsigned16(50)));
        ioSpecifierType = ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
        modbusIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        deviceValue = new DeviceValue(modbusIoSpecifier, deviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(5));

        deviceValue.setListDisplayPriority(5);
        addParameterDefinition(deviceValue, modbusAddress);
        valueTypeIdentifiers.add(valueTypeIdentifier);

        // Pos 113: Setpoint deviation range min
        protocolAddress = new ProtocolAddress(113);
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        valueTypeIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_MIN");
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-999),
                        ValueRawData.instantiateSigned16(999)));
        ioSpecifierType = ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
        modbusIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        deviceValue = new DeviceValue(modbusIoSpecifier, deviceValueType);
        // Raw -30 and +30 give a deviation band centred on zero by default.
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(-30));

        deviceValue.setListDisplayPriority(6);
        DeviceValue deviationMinDeviceValue = deviceValue;
        addParameterDefinition(deviceValue, modbusAddress);
        valueTypeIdentifiers.add(valueTypeIdentifier);

        // Pos 114: Setpoint deviation range max
        protocolAddress = new ProtocolAddress(114);
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        valueTypeIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_MAX");
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-999),
                        ValueRawData.instantiateSigned16(999)));
        ioSpecifierType = ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
        modbusIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        deviceValue = new DeviceValue(modbusIoSpecifier, deviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(30));

        deviceValue.setListDisplayPriority(7);
        DeviceValue deviationMaxDeviceValue = deviceValue;
        addParameterDefinition(deviceValue, modbusAddress);
        valueTypeIdentifiers.add(valueTypeIdentifier);

        // Pos 103: Setpoint deviation range step size
        protocolAddress = new ProtocolAddress(103);
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        valueTypeIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_STEP_SIZE");
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
        valueScale.setManualIncrementStep(1);

        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                valueScale,
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(1),
                        ValueRawData.instantiateUnsigned16(50)));
        ioSpecifierType = ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
        modbusIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        deviceValue = new DeviceValue(modbusIoSpecifier, deviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(5));

        deviceValue.setListDisplayPriority(8);
        addParameterDefinition(deviceValue, modbusAddress);
        valueTypeIdentifiers.add(valueTypeIdentifier);

        // Pos 101: Show decimals for active knob temperature settings
        protocolAddress = new ProtocolAddress(101);
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        valueTypeIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_SHOW_DECIMALS_FOR_TEMPERATURE");
        // Bit index 1 of register 101; bit 0 of the same register is the extra-time toggle.
        OptionListValueType optionListValueType = FeatureOnOffBitDeviceValueType.instantiate(valueTypeIdentifier, UInt8.clamped(1));
        optionListValueType.setOptionSet(activeKnobShowDecimalsForTemperatureOptionSet);

        ioSpecifierType = ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
        modbusIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        deviceValue = new DeviceValue(modbusIoSpecifier, optionListValueType);
        // Default 0 clears the bit, which selects AK_SHOW_TEMPERATURE_DECIMALS_ENABLED (raw 0).
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));

        deviceValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
        // ANY_MATCH lets either of its two visibility sub-rules, temperature setpoint or deviation
        // setpoint enabled, make it visible.
        deviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ANY_MATCH);
        deviceValue.setListDisplayPriority(9);
        addParameterDefinition(deviceValue, modbusAddress);
        valueTypeIdentifiers.add(valueTypeIdentifier);

        // Define linkages
        maxDeviceValue.setMinimumValueLinkage(minDeviceValue);
        minDeviceValue.setMaximumValueLinkage(maxDeviceValue);
        deviationMaxDeviceValue.setMinimumValueLinkage(deviationMinDeviceValue);
        deviationMinDeviceValue.setMaximumValueLinkage(deviationMaxDeviceValue);


        return valueTypeIdentifiers;
    }

    /**
     * Builds one COV limit value for one measurement type at the given address and returns its
     * identifier. The identifier is prefix, underscore and the type's postfix. The value comes
     * from WirelessMeasurementDeviceValueBuilder and is bound with addParameterDefinition. The
     * visibility rule requires both the measurement type of the given channel and COV being
     * enabled for that channel.
     */
    private ValueTypeIdentifier defineCovLimitValue(String prefix, WtrMeasurementValueType wtrMeasurementValueType, ProtocolAddress protocolAddress, WtrMeasurementSpecifier specifierForVisibility) {
        ModbusType modbusType = ModbusType.HOLDING_REGISTER;
        ModbusAddress modbusAddress = new ModbusAddress(modbusType, protocolAddress);
        // For example prefix COV_LIMIT_EXT_1 joined with the value type's postfix; each of the
        // thirteen types called for one address thus gets a distinct identifier.
        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier(prefix + "_" + wtrMeasurementValueType.getIdStringPostfix());
        // Attaches the measurement type to the identifier as a translation argument.
        valueTypeIdentifier.addTranslationArgument(wtrMeasurementValueType);

        // COV limits use TRANSMIT_SETTINGS_PARAMETER, while the COV selection bit field at
        // register 48 uses MEASUREMENT_SETTINGS_PARAMETER.
        ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER);

        DeviceValue deviceValue = WirelessMeasurementDeviceValueBuilder.buildMeasurementCOVValue(valueTypeIdentifier, valueIOSpecifier, wtrMeasurementValueType);
        // ALL_MUST_MATCH makes both sub-rules of the rule below necessary.
        deviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        // Many values share this address, one per measurement type; the measurement-type sub-rule
        // decides which of them is visible for the channel's current type.
        addParameterDefinition(deviceValue, modbusAddress);

        // Add visibility rule
        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder(valueTypeIdentifier)
                        .addRule(new TransmitterMeasurementTypeBasedVisibilitySubRule(specifierForVisibility, wtrMeasurementValueType))
                        .addRule(new TransmitterCovEnabledBasedVisibilitySubRule(specifierForVisibility))
                        .build());

        return valueTypeIdentifier;
    }

    /**
     * Adds WTR_COV_SELECTION at holding register 48 with priority start+1;
     * defineMeasurementSettings passes 1000, giving 1001. Needs covSelectionOptionSet assigned.
     */
    private void defineCovMeasurementSettings(int start) {
        // Cov selection
        ProtocolAddress covSelectionProtocolAddress = new ProtocolAddress(48);
        ModbusAddress covSelectionModbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, covSelectionProtocolAddress);
        ValueTypeIdentifier covSelectionValueTypeIdentifier = ValueTypeIdentifier.WTR_COV_SELECTION;
        // Multi-option bit field of length 13, matching the thirteen options with raw values
        // 0x0000 to 0x000C.
        OptionListValueType covSelectionDeviceValueType =
                MultiOptionListDeviceValueType.instantiate(
                        covSelectionValueTypeIdentifier,
                        ValueDataType.BIT_FIELD,
                        new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(13)));
        covSelectionDeviceValueType.setOptionSet(covSelectionOptionSet);
        ValueIOSpecifier covSelectionValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue covSelectionDeviceValue = new DeviceValue(covSelectionValueIOSpecifier, covSelectionDeviceValueType);
        // Default bit field made of two zero bytes: no COV option starts selected.
        covSelectionDeviceValue.setDefaultValue(ValueRawData.instantiateBitField(new byte[] {0, 0}));
        covSelectionDeviceValue.setListDisplayPriority(start+1);
        addParameterDefinition(covSelectionDeviceValue, covSelectionModbusAddress);
    }

    /**
     * Adds the four external input selections at holding registers 38 to 41 and
     * CO2_ABC_LOGIC_STATE at 45, with priorities start+1 to start+5. defineMeasurementSettings
     * passes 0, so they get 1 to 5.
     */
    private void defineExtInputMeasurementSettings(int start) {
        // External input selection 1
        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("EXTERNAL_INPUT_1_SELECTION");
        // A measurement-channel specifier carrying the external channel's number ties each
        // selection register to its channel.
        ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateMeasurementChannelSpecifier(
                ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION,
                ExternalChannel.CHANNEL_0.getChannelNumber());
        // The inherited helper creates and registers the option-list value and returns it, so the
        // priority can be chained. Raw default 0 is EXT_INPUT_OFF.
        addOptionSetHoldingRegister(
                38,
                valueTypeIdentifier,
                valueIOSpecifier,
                externalInputSelectionOptionSet_ch1,
                ValueRawData.instantiateUnsigned16(0))
                .setListDisplayPriority(start+1);

        // External input selection 2
        valueTypeIdentifier = new ValueTypeIdentifier("EXTERNAL_INPUT_2_SELECTION");
        valueIOSpecifier = ValueIOSpecifier.instantiateMeasurementChannelSpecifier(
                ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION,
                ExternalChannel.CHANNEL_1.getChannelNumber());
        addOptionSetHoldingRegister(
                39,
                valueTypeIdentifier,
                valueIOSpecifier,
                externalInputSelectionOptionSet_ch2,
                ValueRawData.instantiateUnsigned16(0))
                .setListDisplayPriority(start+2);

        // External input selection 3
        valueTypeIdentifier = new ValueTypeIdentifier("EXTERNAL_INPUT_3_SELECTION");
        valueIOSpecifier = ValueIOSpecifier.instantiateMeasurementChannelSpecifier(
                ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION,
                ExternalChannel.CHANNEL_2.getChannelNumber());
        addOptionSetHoldingRegister(
                40,
                valueTypeIdentifier,
                valueIOSpecifier,
                externalInputSelectionOptionSet_ch3,
                ValueRawData.instantiateUnsigned16(0))
                .setListDisplayPriority(start+3);

        // External input selection 4
        valueTypeIdentifier = new ValueTypeIdentifier("EXTERNAL_INPUT_4_SELECTION");
        valueIOSpecifier = ValueIOSpecifier.instantiateMeasurementChannelSpecifier(
                ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION,
                ExternalChannel.CHANNEL_3.getChannelNumber());
        addOptionSetHoldingRegister(
                41,
                valueTypeIdentifier,
                valueIOSpecifier,
                externalInputSelectionOptionSet_ch4,
                ValueRawData.instantiateUnsigned16(0))
                .setListDisplayPriority(start+4);

        // CO2 ABC logic state
        valueTypeIdentifier = new ValueTypeIdentifier("CO2_ABC_LOGIC_STATE");
        // Plain specifier: the ABC state is not per channel.
        valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        // Raw default 1 is ABC_LOGIC_STATE_ENABLED.
        addOptionSetHoldingRegister(
                45,
                valueTypeIdentifier,
                valueIOSpecifier,
                co2AbcLogicStateOptionSet,
                ValueRawData.instantiateUnsigned16(1))
                .setListDisplayPriority(start+5);
    }

    /**
     * For each of the four external channels, defines thirteen COV limit values at one address,
     * holding registers 55 to 58 in channel order.
     */
    private void defineExternalMeasurementCovLimits() {
        ProtocolAddress protocolAddress;
        WtrMeasurementSpecifier measurementSpecifier;

        // External input 1
        protocolAddress = new ProtocolAddress(55);
        // The specifier given to defineMeasurementCovLimits is what the visibility sub-rules test,
        // so it must name the same channel as the address.
        measurementSpecifier = new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_0);
        defineMeasurementCovLimits("COV_LIMIT_EXT_1", protocolAddress, measurementSpecifier);

        // External input 2
        protocolAddress = new ProtocolAddress(56);
        measurementSpecifier = new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_1);
        defineMeasurementCovLimits("COV_LIMIT_EXT_2", protocolAddress, measurementSpecifier);

        // External input 3
        protocolAddress = new ProtocolAddress(57);
        measurementSpecifier = new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_2);
        defineMeasurementCovLimits("COV_LIMIT_EXT_3", protocolAddress, measurementSpecifier);

        // External input 4
        protocolAddress = new ProtocolAddress(58);
        measurementSpecifier = new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_3);
        defineMeasurementCovLimits("COV_LIMIT_EXT_4", protocolAddress, measurementSpecifier);
    }

    /**
     * Defines every holding register: device name and Bluetooth flag first, then network info, UI,
     * measurement, correction, transmit and battery-bit registers, and finally the active knob
     * settings wrapped in AK_SETTINGS_GROUP.
     */
    private void defineHoldingRegisters() {
        ProtocolAddress protocolAddress;
        ModbusAddress modbusAddress;
        DeviceValue deviceValue;
        ValueTypeIdentifier valueTypeIdentifier;
        BasicDeviceValueType deviceValueType;
        ValueIOSpecifierType ioSpecifierType;
        ValueIOSpecifier modbusIoSpecifier;
        // Has an empty body; it is called before any register is added.
        defineDeviceDetails();

        //Device name
        List<ModbusAddress> all_addresses = new ArrayList<>();
        int nrOfRegisters = 16;
        for (int i = 0; i < nrOfRegisters; i++)
            all_addresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i)));
        valueTypeIdentifier = ValueTypeIdentifier.DEVICE_NAME_STRING;
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                ValueDataType.STRING,
                ValuePresentationType.STRING,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
        ioSpecifierType = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
        modbusIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        deviceValue = new DeviceValue(modbusIoSpecifier, deviceValueType);
        // The 14-character default fits the 32-byte limit.
        deviceValue.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));

        // Negative priority, the lowest number given to any value in this class apart from the -2
        // of the forced transmission interval.
        deviceValue.setListDisplayPriority(-1);
        // The list overload binds one value to all sixteen addresses.
        addParameterDefinition(deviceValue, all_addresses);

        // Bluetooth enabled
        protocolAddress = new ProtocolAddress(999);
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        valueTypeIdentifier = ValueTypeIdentifier.BLUETOOTH_ENABLED;
        // Range 0..1 with default 1; the value is hidden below.
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        ioSpecifierType = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
        modbusIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        deviceValue = new DeviceValue(modbusIoSpecifier, deviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        deviceValue.setHidden(true);


        addParameterDefinition(deviceValue, modbusAddress);

        // The helpers below append to the same map in call order; defineUiSettings relies on UI
        // option sets assigned in defineOptionSets.
        defineNetworkInfo();

        defineUiSettings();

        defineMeasurementSettings();

        defineMeasurementCorrections();

        defineTransmitSettings();

        // Adds WTR_BATTERY_CHANGE_BIT as bit 1 of holding register 89, a register that also holds
        // PIR and CO2 energy-saving bits.
        defineTransmitterDeviceConfigBitForBatteryChange();

        // The knob helpers register their parameters and inner groups and return seven identifiers
        // for this outer group.
        List<ValueTypeIdentifier> dv = defineActiveKnobSettings();
        ValueTypeIdentifier akSettingsGroupId = new ValueTypeIdentifier("AK_SETTINGS_GROUP");
        ValueIOSpecifierType ioSpecifierType2 = ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
        ValueIOSpecifier modbusIoSpecifier2 = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType2);
        ParameterGroupDefinition akSettingsGroup = new ParameterGroupDefinition(modbusIoSpecifier2, akSettingsGroupId);
        // Priority 2 among top-level groups and values.
        akSettingsGroup.setListDisplayPriority(2);
        akSettingsGroup.addItems(dv);
        getDeviceValueHandler().addParameterGroup(akSettingsGroup);

    }

    /**
     * Adds five read-only hardware-feature input registers, 1101 to 1105, each with
     * WTR_HARDWARE_FEATURES as specifier and no default value, since the device supplies them.
     */
    private void defineHwFeatureInputRegisters() {
        // 1101 = WTR_FEATURE_BIT_COUNT
        ModbusAddress address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1101));
        ValueTypeIdentifier valueTypeIdentifier = ValueTypeIdentifier.WTR_FEATURE_BIT_COUNT;
        ValueDataType valueDataType = ValueDataType.SINT_16;
        ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); // Scale
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS); // Unit
        // Signed 16-bit with range 0..16; the next three numeric registers reuse the same bounds.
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
        // The feature bits are a 16-bit field presented as OPTION_MULTIPLE, unlike the numeric
        // registers around it.
        valueDataType = ValueDataType.BIT_FIELD;
        valuePresentationType = ValuePresentationType.OPTION_MULTIPLE;
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); // Scale
        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS); // Unit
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
     * Adds one available-external-value-types input register per external channel, starting at
     * input 28, then the battery level at input 23, the four value types at 36 to 39 and the
     * hardware features at 1101 to 1105.
     */
    private void defineInputRegisters() {
        // 28.. = Available value types of each external input channel
        int numberOfValues = ExternalChannel.values().size();

        for(int index = 0; index<numberOfValues; index++) {
            // Input registers form a separate Modbus address space from holding registers, so
            // input 28 does not collide with DISPLAY_MODE at holding 28.
            ModbusAddress address = new ModbusAddress(
                    ModbusType.INPUT_REGISTER,
                    new ProtocolAddress(28+index)
            );

            // The same identifier is used for every channel; the channel specifier built from the
            // loop index tells them apart.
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
        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("BATTERY_LEVEL");
        ValueDataType valueDataType = ValueDataType.UINT_16;
        ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); // Scale
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE); // Unit
        // Percentage unit with a raw range of 0 to 255.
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

        // These run after the loop but add disjoint input addresses, so the order does not affect
        // the result.
        defineSupportedValueTypeInputRegisters();
        defineHwFeatureInputRegisters();
    }

    /**
     * Builds one correction offset for one measurement type at the given address. The identifier
     * is prefix, underscore and the type's postfix. The value comes from
     * WirelessMeasurementDeviceValueBuilder with MEASUREMENT_CORRECTIONS_PARAMETER. Its rule tests
     * only the measurement type, not COV state as the COV limits do.
     */
    private void defineMeasurementCorrectionValue(
            String idPrefix,
            WtrMeasurementValueType wtrMeasurementValueType,
            ProtocolAddress address,
            WtrMeasurementSpecifier wtrMeasurementSpecifier) {
        ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, address);

        // For example CORRECTION_OFFSET_EXT_2 joined with the type postfix, unique per type within
        // one address.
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

        // A single sub-rule, so no multiple-rule handling type is set here.
        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder(valueTypeIdentifier).addRule(
                        new TransmitterMeasurementTypeBasedVisibilitySubRule(
                                wtrMeasurementSpecifier,
                                wtrMeasurementValueType
                                )
                ).build());
    }

    /**
     * Defines fourteen correction values at one address, one per measurement type; BINARY is
     * included here but not in the COV limit list.
     */
    private void defineMeasurementCorrectionValues(
            String idPrefix,
            ProtocolAddress address,
            WtrMeasurementSpecifier wtrMeasurementSpecifier) {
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
     * Only CORRECTION_OFFSET_RH gets a rule here: it is shown when the RH hardware feature exists.
     * CORRECTION_OFFSET_TEMP has no rule in this method.
     */
    private void defineMeasurementCorrectionVisibilityRules() {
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
     * Defines the temperature correction at holding 62, RH at 63, transmitter-specific channels at
     * 64 to 67 and external channels at 68 to 71; the last two blocks carry fourteen values per
     * address.
     */
    private void defineMeasurementCorrections() {
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(62));

        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("CORRECTION_OFFSET_TEMP");
        ValueDataType valueDataType = ValueDataType.SINT_16;
        ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); // Scale
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE); // Unit
        // Signed raw -500..500 at 1-per-10, default 0.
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

        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16( 0));

        addParameterDefinition(deviceValue, address);

        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(63));

        valueTypeIdentifier = new ValueTypeIdentifier("CORRECTION_OFFSET_RH");
        valueDataType = ValueDataType.SINT_16;
        valuePresentationType = ValuePresentationType.NUMERIC;
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); // Scale
        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE); // Unit
        // Signed raw -2500..2500 at 1-per-100, default 0; the scale differs from the temperature
        // correction.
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
        // Channels 0 to 3 map to addresses 64 to 67 in order, with matching specifiers for the
        // visibility rules.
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
        // External channels 0 to 3 map to addresses 68 to 71.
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
     * Calls defineCovLimitValue for thirteen measurement types at one address and returns their
     * identifiers in call order.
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
     * Sets the priority bases of the measurement parameters: external inputs get 1 to 5, PIR
     * values 101 to 105, the network CO2 bit 200, and COV selection 1001.
     */
    private void defineMeasurementSettings() {
        defineExtInputMeasurementSettings(0);
        definePirMeasurementSettings(100);

        // Network based CO2 measurement energy saving
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));
        // UInt8 index 5; register 89 also holds bit 1 (battery change), bit 4 (PIR CO2 saving) and
        // bit 6 (PIR mode), so the indexes must stay distinct.
        OptionListValueType valueType = FeatureOnOffBitDeviceValueType
                .instantiate(
                        new ValueTypeIdentifier("WTR2_NETWORK_BASED_CO2_MEASUREMENT_ENERGY_SAVING"),
                        UInt8.clamped(5)
                );

        valueType.setOptionSet(networkBasedCo2MeasurementEnergySavingOptionSet);

        ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
                ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER
        );

        DeviceValue deviceValue = new DeviceValue(
                valueIOSpecifier,
                valueType
        );

        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16( 0));

        // Independent sharing, as for the other bits of register 89.
        deviceValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
        // ALL_MUST_MATCH combines the CO2 feature and battery-operated sub-rules added in
        // definePirSettingsVisibilityRules.
        deviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        deviceValue.setListDisplayPriority(200);

        addParameterDefinition(deviceValue, address);

        defineCovMeasurementSettings(1000);
    }

    /**
     * Adds the PIR rules, then rules for the four external input selections and the ABC state.
     */
    private void defineMeasurementSettingsVisibilityRules() {
        definePirSettingsVisibilityRules();

        ParameterVisibilityRuleBuilder parameterVisibilityRuleBuilder
                = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_1_SELECTION");

        // Shown when some bit of WTR_AVAILABLE_EXTERNAL_VALUE_TYPES is set. The sub-rule receives
        // only the identifier, which is shared by all channel registers, and the same rule is
        // repeated for inputs 2 to 4.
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

        parameterVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder("CO2_ABC_LOGIC_STATE");

        // The ABC state is shown only for transmitters reporting the CO2 feature.
        parameterVisibilityRuleBuilder.addRule(
                new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.CO2,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
                )
        );

        getDeviceValueCollection().addVisibilityRule(parameterVisibilityRuleBuilder.build());
    }

    /**
     * Defines the network ID at holding registers 16 and 17, the encryption key at 18 to 25 and
     * the transmitter ID at 26, all with WIRELESS_NETWORK_INFORMATION as specifier.
     */
    private void defineNetworkInfo() {
        //Parameter WTR2_WIRELESS_NETWORK_INFO
        ModbusAddress modbusAddress;

        modbusAddress =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(16));
        // The second register goes to a three-argument addParameterDefinition overload as a
        // separate address.
        ModbusAddress modbusAddressMSW =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(17));
        
        ValueTypeIdentifier valueTypeId = ValueTypeIdentifier.WIRELESS_NETWORK_ID;
        ValueDataType sizeType = ValueDataType.BYTE_ARRAY;
        ValuePresentationType presentationType = ValuePresentationType.HEX_BYTES;
        ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // Two 16-bit registers give at most 4 bytes, the upper bound of this ARRAY_LENGTH range.
        ValueRange range = new ValueRange(
                ValueRange.Type.ARRAY_LENGTH,
                ValueRawData.instantiateUnsigned16(0),
                ValueRawData.instantiateUnsigned16(4));

        BasicDeviceValueType deviceValueType =
                BasicDeviceValueType.instatiateWithExplicitRange(
                        valueTypeId, sizeType, presentationType, scale, unit, range);

        ValueIOSpecifier valueIOSpecifier = 
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);


        DeviceValue deviceValue = 
                new DeviceValue(
                        valueIOSpecifier,
                        deviceValueType);

        // The default array length, 4, equals the range maximum.
        byte[] defaultValue = new byte[4];
        deviceValue.setDefaultValue(ValueRawData.instantiateByteArray(defaultValue));
        addParameterDefinition(deviceValue, modbusAddress, modbusAddressMSW);

        //Parameter WTR2_WIRELESS_NETWORK_KEY
        //The key spans holding registers 18..25
        List<ModbusAddress> modbusAddresses = new ArrayList<>();
        // Inclusive loop over 18 to 25: eight registers, or 16 bytes, matching the fixed length
        // range 16..16 below.
        for (int i = 18; i <= 25; i++) {
            modbusAddresses.add(
                    new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i)));
        }
        
        valueTypeId = ValueTypeIdentifier.WIRELESS_NETWORK_ENCRYPTION_KEY;
        sizeType = ValueDataType.BYTE_ARRAY;
        presentationType = ValuePresentationType.NUMERIC;

        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(
                ValueRange.Type.ARRAY_LENGTH,
                ValueRawData.instantiateUnsigned16(16),
                ValueRawData.instantiateUnsigned16(16));

        deviceValueType =
                BasicDeviceValueType.instatiateWithExplicitRange(
                        valueTypeId, sizeType, presentationType, scale, unit, range);

        valueIOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);

        deviceValue =
                new DeviceValue(
                        valueIOSpecifier,
                        deviceValueType);
        // Default array length 16, the only length the range allows.
        defaultValue = new byte[16];
        deviceValue.setDefaultValue(ValueRawData.instantiateByteArray(defaultValue));
        addParameterDefinition(deviceValue, modbusAddresses);

        //Parameter WTR2_WIRELESS_TRANSMITTER_ID
        int transmitterId = 26;

        modbusAddress =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(transmitterId));

        valueTypeId = ValueTypeIdentifier.WIRELESS_TRANSMITTER_ID;
        sizeType = ValueDataType.UINT_16;
        // NUMERIC_LOW_BYTE presentation with range 1..100 and default 1.
        presentationType = ValuePresentationType.NUMERIC_LOW_BYTE;

        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(
                ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned16(1),
                ValueRawData.instantiateUnsigned16(100));

        deviceValueType =
                BasicDeviceValueType.instatiateWithExplicitRange(
                        valueTypeId, sizeType, presentationType, scale, unit, range);

        valueIOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);

        deviceValue =
                new DeviceValue(
                        valueIOSpecifier,
                        deviceValueType);

        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        addParameterDefinition(deviceValue, modbusAddress);



    }


    /**
     * Defines the PIR mode bit, the on-delay seconds and minutes at holding register 46, the
     * off-delay seconds and minutes at 90 and the PIR CO2 saving bit, with priorities
     * pirStartBasis+1 onward; the caller passes 100, giving 101 to 106.
     */
    private void definePirMeasurementSettings(int pirStartBasis) {
        //Parameter WTR2_PIR_FAST_SLOW_MODE_SELECTION
        int listDisplayPriority = pirStartBasis + 1;

        ModbusAddress modbusAddress =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));

        // Bit 6 of holding register 89.
        OptionListValueType deviceValueType =
                FeatureOnOffBitDeviceValueType.instantiate(
                        new ValueTypeIdentifier("WTR2_PIR_FAST_SLOW_MODE_SELECTION"),
                        UInt8.clamped(6));

        // SLOW is raw 0 and FAST raw 1, so FEATURE_BIT_ON in the delay rules means fast mode.
        deviceValueType.setOptionSet(pirSecondsMinutesSelectionOptionSet);


        ValueIOSpecifier valueEOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);


        DeviceValue deviceValue =
                new DeviceValue(
                        valueEOSpecifier,
                        deviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValue.setPolymorphic(
                DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);

        // Post-increment: this value gets 101 and the next one 102.
        deviceValue.setListDisplayPriority(listDisplayPriority++);
        addParameterDefinition(deviceValue, modbusAddress);

        //Parameter WTR2_PIR_ON_DELAY_SECONDS
        ModbusAddress modbusAddressBasis =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(46));

        // On-delay seconds and minutes are equivalent views of holding register 46; the mode bit
        // decides which is visible.
        OptionListValueType singleOptionListDeviceValueType =
                SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("WTR2_PIR_ON_DELAY_SECONDS"),
                        ValueDataType.UINT_16);

        singleOptionListDeviceValueType.setOptionSet(pirOnDelaySecondsOptionSet);

        valueEOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        deviceValue =
                new DeviceValue(
                        valueEOSpecifier,
                        singleOptionListDeviceValueType);
        // Raw 0, the first of the three on-delay options.
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValue.setPolymorphic(
                DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        // ALL_MUST_MATCH, because definePirSettingsVisibilityRules adds two rules for this
        // identifier, one on the mode bit and one on the PIR feature.
        deviceValue.setMultipleVisibilityRuleHandlingType(
                MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        deviceValue.setListDisplayPriority(listDisplayPriority++);
        addParameterDefinition(deviceValue, modbusAddressBasis);

        //Parameter WTR2_PIR_ON_DELAY_MINUTES
        modbusAddressBasis =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(46));

        singleOptionListDeviceValueType =
                SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("WTR2_PIR_ON_DELAY_MINUTES"),
                        ValueDataType.UINT_16);

        singleOptionListDeviceValueType.setOptionSet(pirOnDelayMinutesOptionSet);

        valueEOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        deviceValue =
                new DeviceValue(
                        valueEOSpecifier,
                        singleOptionListDeviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValue.setPolymorphic(
                DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        deviceValue.setMultipleVisibilityRuleHandlingType(
                MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        deviceValue.setListDisplayPriority(listDisplayPriority++);
        addParameterDefinition(deviceValue, modbusAddressBasis);

        //Parameter WTR2_PIR_OFF_DELAY_SECONDS
        modbusAddressBasis =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(90));

        // The off-delay pair works like the on-delay pair but at holding register 90, with six
        // options (raw 0 to 5).
        singleOptionListDeviceValueType =
                SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("WTR2_PIR_OFF_DELAY_SECONDS"),
                        ValueDataType.UINT_16);

        singleOptionListDeviceValueType.setOptionSet(pirOffDelaySecondsOptionSet);

        valueEOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        deviceValue =
                new DeviceValue(
                        valueEOSpecifier,
                        singleOptionListDeviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValue.setPolymorphic(
                DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        deviceValue.setMultipleVisibilityRuleHandlingType(
                MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        deviceValue.setListDisplayPriority(listDisplayPriority++);
        addParameterDefinition(deviceValue, modbusAddressBasis);

        //Parameter WTR2_PIR_OFF_DELAY_MINUTES
        modbusAddressBasis =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(90));

        singleOptionListDeviceValueType =
                SingleOptionListDeviceValueType.instantiate(
                        new ValueTypeIdentifier("WTR2_PIR_OFF_DELAY_MINUTES"),
                        ValueDataType.UINT_16);

        singleOptionListDeviceValueType.setOptionSet(pirOffDelayMinutesOptionSet);

        valueEOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);

        deviceValue =
                new DeviceValue(
                        valueEOSpecifier,
                        singleOptionListDeviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValue.setPolymorphic(
                DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        deviceValue.setMultipleVisibilityRuleHandlingType(
                MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        deviceValue.setListDisplayPriority(listDisplayPriority++);
        addParameterDefinition(deviceValue, modbusAddressBasis);


        //Parameter - PIR BASED CO2 MEASUREMENT/ENERGY SAVING SETTING
        modbusAddress =
                new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));

        // Bit 4 of holding register 89.
        deviceValueType =
                FeatureOnOffBitDeviceValueType.instantiate(
                        new ValueTypeIdentifier("WTR2_PIR_BASED_CO2_MEASUREMENT_ENERGY_SAVING"),
                        UInt8.clamped(4));

        deviceValueType.setOptionSet(pirBasedCo2MeasurementEnergySavingOptionSet);


        valueEOSpecifier =
                ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);


        deviceValue =
                new DeviceValue(
                        valueEOSpecifier,
                        deviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        deviceValue.setPolymorphic(
                DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
        // Three sub-rules are added for this identifier (PIR, CO2, battery operated), and this
        // setting makes all of them required.
        deviceValue.setMultipleVisibilityRuleHandlingType(
                MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        // Last priority from this basis: 106 when the basis is 100.
        deviceValue.setListDisplayPriority(listDisplayPriority++);
        addParameterDefinition(deviceValue, modbusAddress);

    }

    /**
     * Builds the PIR mode, on-delay, off-delay and two CO2 energy-saving option sets and adds each
     * to the value store; the fields must be set before definePirMeasurementSettings reads them.
     */
    private void definePirOptionSets() {

        pirSecondsMinutesSelectionOptionSet =
                new ValueOptionSet("PIR_MINUTES_SECONDS_MODE_SELECTION");
        pirSecondsMinutesSelectionOptionSet.setDataType(ValueDataType.UINT_16);
        // Raw 0 matches the cleared mode bit, which the rules treat as slow and pair with the
        // minutes delays.
        pirSecondsMinutesSelectionOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("WTR2_PIR_MODE_SLOW"),
                        ValueRawData.instantiateUnsigned16(0),
                        1));
        pirSecondsMinutesSelectionOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("WTR2_PIR_MODE_FAST"),
                        ValueRawData.instantiateUnsigned16(1),
                        2));

        getDeviceValueHandler().getValueStore().addOptionSet(pirSecondsMinutesSelectionOptionSet);

        pirOnDelaySecondsOptionSet =
                new ValueOptionSet("PIR_ON_DELAY_SECONDS_MODE");
        pirOnDelaySecondsOptionSet.setDataType(ValueDataType.UINT_16);
        // On-delay seconds options with raw 0 to 2; the third argument runs one higher, 1 to 3.
        pirOnDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_0"),
                        ValueRawData.instantiateUnsigned16(0),
                        1));
        pirOnDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        2));
        pirOnDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        3));

        getDeviceValueHandler().getValueStore().addOptionSet(pirOnDelaySecondsOptionSet);

        pirOnDelayMinutesOptionSet =
                new ValueOptionSet("PIR_ON_DELAY_MINUTES_MODE");
        pirOnDelayMinutesOptionSet.setDataType(ValueDataType.UINT_16);
        pirOnDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_0"),
                        ValueRawData.instantiateUnsigned16(0),
                        1));
        pirOnDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_1"),
                        ValueRawData.instantiateUnsigned16(1),
                        2));
        pirOnDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_2"),
                        ValueRawData.instantiateUnsigned16(2),
                        3));

        getDeviceValueHandler().getValueStore().addOptionSet(pirOnDelayMinutesOptionSet);

        pirOffDelaySecondsOptionSet =
                new ValueOptionSet("PIR_OFF_DELAY_SECONDS_MODE");
        pirOffDelaySecondsOptionSet.setDataType(ValueDataType.UINT_16);
        // Off-delay options run raw 0 to 5, third argument 1 to 6; the minutes set below repeats
        // this layout.
        pirOffDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_0"),
                        ValueRawData.instantiateUnsigned16(0),
                                1));
        pirOffDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_1"),
                        ValueRawData.instantiateUnsigned16(1),
                                2));
        pirOffDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_2"),
                        ValueRawData.instantiateUnsigned16(2),
                                3));
        pirOffDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_3"),
                        ValueRawData.instantiateUnsigned16(3),
                                4));
        pirOffDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_4"),
                        ValueRawData.instantiateUnsigned16(4),
                                5));
        pirOffDelaySecondsOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_5"),
                        ValueRawData.instantiateUnsigned16(5),
                                6));

        getDeviceValueHandler().getValueStore().addOptionSet(pirOffDelaySecondsOptionSet);

        pirOffDelayMinutesOptionSet =
                new ValueOptionSet("PIR_OFF_DELAY_MINUTES_MODE");
        pirOffDelayMinutesOptionSet.setDataType(ValueDataType.UINT_16);
        pirOffDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_0"),
                        ValueRawData.instantiateUnsigned16(0),
                                1));
        pirOffDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_1"),
                        ValueRawData.instantiateUnsigned16(1),
                                2));
        pirOffDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_2"),
                        ValueRawData.instantiateUnsigned16(2),
                                3));
        pirOffDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_3"),
                        ValueRawData.instantiateUnsigned16(3),
                                4));
        pirOffDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_4"),
                        ValueRawData.instantiateUnsigned16(4),
                                5));
        pirOffDelayMinutesOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_5"),
                        ValueRawData.instantiateUnsigned16(5),
                                6));

        getDeviceValueHandler().getValueStore().addOptionSet(pirOffDelayMinutesOptionSet);

        pirBasedCo2MeasurementEnergySavingOptionSet =
                new ValueOptionSet("PIR_BASED_CO2_MEAS_ENERGY_SAVE_MODE_SELECTION");
        pirBasedCo2MeasurementEnergySavingOptionSet.setDataType(ValueDataType.UINT_16);
        // Off is raw 0, the parameter default, and On is raw 1.
        pirBasedCo2MeasurementEnergySavingOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_CO2_MEAS_ENERGY_SAVE_OFF"),
                        ValueRawData.instantiateUnsigned16(0),
                                1));
        pirBasedCo2MeasurementEnergySavingOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("PIR_CO2_MEAS_ENERGY_SAVE_ON"),
                        ValueRawData.instantiateUnsigned16(1),
                                2));

        getDeviceValueHandler().getValueStore().addOptionSet(pirBasedCo2MeasurementEnergySavingOptionSet);

        networkBasedCo2MeasurementEnergySavingOptionSet =
                new ValueOptionSet("NETWORK_BASED_CO2_MEAS_ENERGY_SAVE_MODE_SELECTION");
        networkBasedCo2MeasurementEnergySavingOptionSet.setDataType(ValueDataType.UINT_16);
        networkBasedCo2MeasurementEnergySavingOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("NETWORK_CO2_MEAS_ENERGY_SAVE_OFF"),
                        ValueRawData.instantiateUnsigned16(0),
                                1));
        networkBasedCo2MeasurementEnergySavingOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("NETWORK_CO2_MEAS_ENERGY_SAVE_ON"),
                        ValueRawData.instantiateUnsigned16(1),
                                2));

        getDeviceValueHandler().getValueStore().addOptionSet(networkBasedCo2MeasurementEnergySavingOptionSet);
    }

    /**
     * For each PIR delay, adds a mode-bit rule and a PIR-feature rule under the same identifier;
     * these combine through the values' ALL_MUST_MATCH handling. The energy-saving bits get
     * feature and battery rules.
     */
    private void definePirSettingsVisibilityRules() {

        ParameterVisibilityRuleBuilder builder;

        // WTR2_PIR_FAST_SLOW_MODE_SELECTION
        builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_FAST_SLOW_MODE_SELECTION");
        // The mode bit is shown only for transmitters reporting the PIR feature.
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.PIR, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // WTR2_PIR_ON_DELAY_SECONDS
        builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_SECONDS");
        // Seconds are shown when the mode bit is on, meaning WTR2_PIR_MODE_FAST.
        builder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_ON);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // WTR2_PIR_ON_DELAY_MINUTES
        builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_MINUTES");
        // Minutes are shown when the mode bit is off, meaning WTR2_PIR_MODE_SLOW.
        builder.addParameterFeatureBitValueCompareRule("WTR2_PIR_FAST_SLOW_MODE_SELECTION", FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_OFF);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // Option set for 2 parameters: seconds and minutes:
        {

            // WTR2_PIR_ON_DELAY_SECONDS
            builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_SECONDS");
            // A second rule for the same identifier; with ALL_MUST_MATCH, the PIR feature and the
            // mode-bit state must both hold.
            builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.PIR, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
            getDeviceValueCollection().addVisibilityRule(builder.build());

            // WTR2_PIR_ON_DELAY_MINUTES
            builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_MINUTES");
            builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.PIR, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }


        // WTR2_PIR_OFF_DELAY_SECONDS
        builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_SECONDS");
        // Off-delay seconds follow the same fast-mode bit as the on-delay seconds.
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
            // PIR-feature rule for the off delays, paired with the bit rules above.
            builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.PIR, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
            getDeviceValueCollection().addVisibilityRule(builder.build());

            // WTR2_PIR_OFF_DELAY_MINUTES
            builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_MINUTES");
            builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.PIR, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }



        // WTR2_PIR_BASED_CO2_MEASUREMENT_ENERGY_SAVING

        builder = new ParameterVisibilityRuleBuilder("WTR2_PIR_BASED_CO2_MEASUREMENT_ENERGY_SAVING");
        // Needs PIR, CO2 and battery operation together; the network variant below drops only the
        // PIR condition.
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.PIR, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.CO2, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        builder.addRule(new TransmitterBatteryOperationBasedVisibilitySubRule(TransmitterBatteryOperationBasedVisibilitySubRule.RuleType.BATTERY_OPERATED));
        getDeviceValueCollection().addVisibilityRule(builder.build());


        // WTR2_NETWORK_BASED_CO2_MEASUREMENT_ENERGY_SAVING

        builder = new ParameterVisibilityRuleBuilder("WTR2_NETWORK_BASED_CO2_MEASUREMENT_ENERGY_SAVING");
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.CO2, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        builder.addRule(new TransmitterBatteryOperationBasedVisibilitySubRule(TransmitterBatteryOperationBasedVisibilitySubRule.RuleType.BATTERY_OPERATED));
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }


    /**
     * Adds input registers 36 to 39 under the shared identifier
     * WTR_TRANSMITTER_SPECIFIC_VALUE_TYPE, told apart by a WTR_VALUE_TYPE channel specifier with
     * indexes 0 to 3.
     */
    private void defineSupportedValueTypeInputRegisters() {

        for (int valueTypeIndex = 0; valueTypeIndex < 4; valueTypeIndex++) {

            final ModbusAddress modBusAddress;

            // The 4 value types: 36, 37, 38, 39
            modBusAddress =
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress((36 + valueTypeIndex)));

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
     * Defines the forced and activity intervals at holding registers 47 and 97 and the internal
     * COV limits at 49 and 50. It then adds the transmitter-specific COV limits at 51 to 54 and
     * the external ones at 55 to 58, 8 addresses × 13 types, or 104 values.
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

        // The off value 0 lies outside the 30..65535 range, so 0 stands for "off" rather than a
        // very short interval; the default 0 starts off.
        forcedTransmissionIntervalValue.setOffValue(ValueRawData.instantiateUnsigned16(0));
        forcedTransmissionIntervalValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // 30 seconds, the bottom of the range.
        forcedTransmissionIntervalValue.setSpecificDefaultValue(ValueRawData.instantiateUnsigned16(30));
        forcedTransmissionIntervalValue.addNotification(ValueNotification.SHORT_TRANSMISSION_INTERVAL_INCREASED_BATTERY_USAGE);
        // Priority -2 puts this before the activity interval at -1.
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

        // Raw 5 within 0..500 at the 1-per-10 scale.
        temperatureCovLimitValue.setDefaultValue(ValueRawData.instantiateSigned16(5));
        // Only one sub-rule is registered for this identifier, so the handling type has no second
        // condition to combine with here.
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

        // Raw 500 within 0..5000 at the 1-per-100 scale.
        humidityCovLimitValue.setDefaultValue(ValueRawData.instantiateUnsigned16(500));
        // Combines the RH feature rule and the COV-enabled rule added in
        // defineTransmitSettingsVisibilityRules.
        humidityCovLimitValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        addParameterDefinition(humidityCovLimitValue, rawAddress);


        // Four transmitter-specific channels at holding registers 51 to 54.
        defineTransmitterSpecificCovLimits();


        // Four external channels at holding registers 55 to 58.
        defineExternalMeasurementCovLimits();
 
    }


    private void defineTransmitSettingsVisibilityRules() {

        ParameterVisibilityRuleBuilder builder;

        // COV_LIMIT_TEMPERATURE
        builder = new ParameterVisibilityRuleBuilder("COV_LIMIT_TEMPERATURE");
        // Temperature COV uses internal channel 0 and RH uses internal channel 1.
        builder.addRule(new TransmitterCovEnabledBasedVisibilitySubRule(new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_INTERNAL_MEASUREMENT, InternalChannel.CHANNEL_0)));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // COV_LIMIT_RH
        builder = new ParameterVisibilityRuleBuilder("COV_LIMIT_RH");
        // The RH limit also needs the RH hardware feature; both sub-rules must match.
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.RH, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        builder.addRule(new TransmitterCovEnabledBasedVisibilitySubRule(new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_INTERNAL_MEASUREMENT, InternalChannel.CHANNEL_1)));
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }




    private void defineTransmitterDeviceConfigBitForBatteryChange() {

        final ModbusAddress rawAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));
        // UInt8 index 1 within register 89.
        final FeatureOnOffBitDeviceValueType valueType =
                FeatureOnOffBitDeviceValueType.instantiate(ValueTypeIdentifier.WTR_BATTERY_CHANGE_BIT, UInt8.clamped(1));

        DeviceValue newParameter = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_DEVICE_CONFIG_BITS), valueType);
        newParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        newParameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);

        // No list priority is set for this value.
        addParameterDefinition(newParameter, rawAddress);
    }


    private void defineTransmitterSpecificCovLimits() {

        // Channels 0 to 3 map to holding registers 51 to 54 in order.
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

    // Modbus register map of the wireless transmitter.
	private void defineUiSettings() {

		{
			// Display Brightness
			ModbusAddress displayBrightnessAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
					new ProtocolAddress(27));

			// Brightness at holding register 27, range 1..10, default 5, with raw 0 as the off
			// value below the range.
			BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(
					new ValueTypeIdentifier("DISPLAY_BRIGHTNESS"), ValueDataType.UINT_16,
					ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
					new ValueUnit(ValueUnit.Type.UNITLESS),
					new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1),
							ValueRawData.instantiateUnsigned16(10)));

			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			DeviceValue displayBrightnessValue = new DeviceValue(ioSpecifier, type);
			displayBrightnessValue.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
			displayBrightnessValue.setOffValue(ValueRawData.instantiateUnsigned16(0));

			addParameterDefinition(displayBrightnessValue, displayBrightnessAddress);
		}

		{
			// DISPLAY_MODE
			ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("DISPLAY_MODE");
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);
			// Display mode at register 28; default raw 0 is
			// DISP_MODE_UPPER_SCROLLING_LOWER_STATIC.
			addOptionSetHoldingRegister(28, valueTypeIdentifier, ioSpecifier,
					displayModeSet, ValueRawData.instantiateUnsigned16(0));
		}

		{
			// DISPLAY_STATIC_VALUE_SELECTION
			ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("DISPLAY_STATIC_VALUE_SELECTION");
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);
			// This overload registers the value without a default; the default is supplied by the
			// definition built below.
			DeviceValue displayStaticValueSelectionValue = addOptionSetHoldingRegister(29, valueTypeIdentifier,
					ioSpecifier, displayStaticValuesOptionSet);

			// Default Values
			DefaultValueDefinitionBuilder valueDefinitionBuilder = new DefaultValueDefinitionBuilder();
			// The definition is keyed by the value's unique identifier, so the value must already
			// exist.
			valueDefinitionBuilder.setUniqueIdentifier(displayStaticValueSelectionValue.getUniqueIdentifier());

			// Raw 1 is DISP_STATIC_TEMP, used for any model without an entry below.
			valueDefinitionBuilder.setNormalDefaultValue(ValueRawData.instantiateUnsigned16(1));

			// Raw 3 is DISP_STATIC_MEAS_1; every model listed here has CO2 in its name.
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_RH_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_RH_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_RH_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_CO2_RH,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_RH_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_RH_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_RH_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_RH_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2_RH,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_RH_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_RH_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_RH_AK_CO2,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_RH_AK_CO2_PIR,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_CO2_RH,
					ValueRawData.instantiateUnsigned16(3));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_RH_PIR_CO2,
					ValueRawData.instantiateUnsigned16(3));

			// Registers the normal default together with all per-model overrides.
			addDefaultValueDefinition(valueDefinitionBuilder.build());
		}

		{

			// DISPLAY_SCROLLING_VALUES_SELECTION
			ModbusAddress displayScrollingValuesAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
					new ProtocolAddress(30));

			// The scrolling selection at holding register 30 is a 16-bit field; its options' raw
			// values go up to 15.
			OptionListValueType type = MultiOptionListDeviceValueType.instantiate(
					new ValueTypeIdentifier("DISPLAY_SCROLLING_VALUES_SELECTION"), ValueDataType.BIT_FIELD,
					new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0),
							ValueRawData.instantiateUnsigned16(16)));

			type.setOptionSet(displayScrollingValuesOptionSet);

			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			DeviceValue value = new DeviceValue(ioSpecifier, type);
			// Registered without a default; the bit-field defaults come from the builder below.
			addParameterDefinition(value, displayScrollingValuesAddress);

			DefaultValueDefinitionBuilder valueDefinitionBuilder = new DefaultValueDefinitionBuilder();
			valueDefinitionBuilder.setUniqueIdentifier(value.getUniqueIdentifier());

			// Normal default for models without an entry below.
			byte[] defaultValue = new byte[] { 0, 2 };
			valueDefinitionBuilder.setNormalDefaultValue(ValueRawData.instantiateBitField(defaultValue));

			// Among the listed models, those whose names end in CO2 without PIR get the { 0, 1 }
			// array; every other listed model gets { 0, 0 }.
			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_AK_CO2_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_NOCOLOR_D_PIR_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_AK_CO2_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_NOCOLOR_D_PIR_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_AK_CO2_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR_D_PIR_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_AK_CO2_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_PIR_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_AK_CO2_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTRB_D_PIR_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_AK_CO2_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 1 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_PIR,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			valueDefinitionBuilder.setWtrModelSpecificDefaultValue(WtrModel.WTR24B_D_PIR_CO2,
					ValueRawData.instantiateBitField(new byte[] { 0, 0 }));

			addDefaultValueDefinition(valueDefinitionBuilder.build());

		}

		{
			// Autoscroll at holding register 31, 1 to 30 seconds, default 10.
			ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(31));

			BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(
					new ValueTypeIdentifier("DISPLAY_AUTOSCROLL_TIME"), ValueDataType.UINT_16,
					ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
					new ValueUnit(ValueUnit.Type.SECOND),
					new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1),
							ValueRawData.instantiateUnsigned16(30)));

			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			DeviceValue value = new DeviceValue(ioSpecifier, type);
			value.setDefaultValue(ValueRawData.instantiateUnsigned16(10));

			addParameterDefinition(value, address);
		}

		{
			// DISPLAY_TRAFFIC_LIGHT_VALUE
			ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("DISPLAY_TRAFFIC_LIGHT_VALUE");
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			// Traffic light value at register 32 defaults to raw 0 (DISP_TFL_VALUE_OFF) and is
			// hidden.
			DeviceValue displayTrafficLightValueSelection = addOptionSetHoldingRegister(32, valueTypeIdentifier,
					ioSpecifier, displayTrafficLightValueOptionSet, ValueRawData.instantiateUnsigned16(0));

			displayTrafficLightValueSelection.setHidden(true);

		}

		{
			// DISPLAY_BUTTON_FUNCTION
			ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION");
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			// Button function at register 35 defaults to raw 0 (DISP_BUTTON_FUNC_MANUAL_SCROLL)
			// and is hidden.
			DeviceValue displayButtonFunctionSelection = addOptionSetHoldingRegister(35, valueTypeIdentifier,
					ioSpecifier, displayButtonFunctionOptionSet, ValueRawData.instantiateUnsigned16(0));

			displayButtonFunctionSelection.setHidden(true);
		}

		{
			// Holding register 36; the 1800-second default is 30 minutes.
			ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(36));

			BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(
					new ValueTypeIdentifier("DISPLAY_EXTRA_TIME_INCREMENT"), ValueDataType.UINT_16,
					ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
					new ValueUnit(ValueUnit.Type.SECOND),
					new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),
							ValueRawData.instantiateUnsigned16(65535)));

			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			DeviceValue value = new DeviceValue(ioSpecifier, type);
			value.setDefaultValue(ValueRawData.instantiateUnsigned16(1800));
			// ALL_MUST_MATCH combines the button-exists and button-function-equals-2 rules.
			value.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

			addParameterDefinition(value, address);
		}

		{
			// Holding register 37; the 18000-second default is 5 hours.
			ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(37));

			BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(
					new ValueTypeIdentifier("DISPLAY_EXTRA_TIME_LIMIT"), ValueDataType.UINT_16,
					ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
					new ValueUnit(ValueUnit.Type.SECOND),
					new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),
							ValueRawData.instantiateUnsigned16(65535)));

			ValueIOSpecifier ioSpecifier = ValueIOSpecifier
					.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);

			DeviceValue value = new DeviceValue(ioSpecifier, type);
			value.setDefaultValue(ValueRawData.instantiateUnsigned16(18000));
			value.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

			addParameterDefinition(value, address);
		}

	}

    /**
     * Adds DISPLAY-feature rules for the five display values and user-selectable-button rules for
     * the button function and extra-time values.
     */
    private void defineUiSettingsVisibilityRules() {
        // UI settings visibility definition
        ParameterVisibilityRuleBuilder displayBrightnessVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_BRIGHTNESS");
        // Brightness, mode, static, scrolling and autoscroll each need the DISPLAY hardware
        // feature.
        displayBrightnessVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayBrightnessVisibility.build());

        ParameterVisibilityRuleBuilder displayModeVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_MODE");
        displayModeVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayModeVisibility.build());

        ParameterVisibilityRuleBuilder displayStaticValueSelectionVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_STATIC_VALUE_SELECTION");
        displayStaticValueSelectionVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayStaticValueSelectionVisibility.build());

        ParameterVisibilityRuleBuilder displayScrollingValueSelectionVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_SCROLLING_VALUES_SELECTION");
        displayScrollingValueSelectionVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayScrollingValueSelectionVisibility.build());

        ParameterVisibilityRuleBuilder displayAutoscrollTimeVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_AUTOSCROLL_TIME");
        displayAutoscrollTimeVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayAutoscrollTimeVisibility.build());

        // Display button functions visibility
        ParameterVisibilityRuleBuilder displayButtonFunctionVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_BUTTON_FUNCTION");
        // The button function is shown when a user-selectable button exists.
        displayButtonFunctionVisibility.addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayButtonFunctionVisibility.build());

        ParameterVisibilityRuleBuilder displayExtraTimeIncrementVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_EXTRA_TIME_INCREMENT");
        displayExtraTimeIncrementVisibility.addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS));
        // Raw 2 is DISP_BUTTON_FUNC_EXTRA_TIME; the increment and limit are shown only when that
        // function is chosen and a selectable button exists.
        displayExtraTimeIncrementVisibility.addRule(new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(2)));
        getDeviceValueCollection().addVisibilityRule(displayExtraTimeIncrementVisibility.build());

        ParameterVisibilityRuleBuilder displayExtraTimeLimitVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_EXTRA_TIME_LIMIT");
        displayExtraTimeLimitVisibility.addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS));
        displayExtraTimeLimitVisibility.addRule(new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(2)));
        getDeviceValueCollection().addVisibilityRule(displayExtraTimeLimitVisibility.build());
    }

    /**
     * Builds one external input option set for a channel; every option except EXT_INPUT_OFF
     * carries a modifier naming this channel and an input type. The caller registers the returned
     * set.
     */
    private ValueOptionSet generateExternalInputOptionSet(ExternalChannel channel) {
        // The channel's string form becomes part of the set name, giving each channel its own set
        // name.
        ValueOptionSet externalInputOptionSet = new ValueOptionSet("EXTERNAL_INPUT_SELECTION_" + channel);

        externalInputOptionSet.setDataType(ValueDataType.UINT_16);
        // Raw 0, with no modifier; it is also the value the COV selection options compare against
        // through IS_DIFFERENT.
        externalInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("EXT_INPUT_OFF"), ValueRawData.instantiateUnsigned16(0), 0));
        // Raw values used are 1, 4, 5 and 7, each with the matching WtrExternalInputType.
        externalInputOptionSet.addOption(new ValueOptionBuilder("EXT_INPUT_0_10V")
                .setValue(ValueRawData.instantiateUnsigned16(1))
                .addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(channel, WtrExternalInputType.VOLTAGE_0_10_VOLT))
                .build());
        externalInputOptionSet.addOption(new ValueOptionBuilder("EXT_INPUT_OHMS_X10")
                .setValue(ValueRawData.instantiateUnsigned16(4))
                .addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(channel, WtrExternalInputType.RESISTANCE_HIGH))
                .build());
        externalInputOptionSet.addOption(new ValueOptionBuilder("EXT_INPUT_TEMP_NTC10K")
                .setValue(ValueRawData.instantiateUnsigned16(5))
                .addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(channel, WtrExternalInputType.NTC10K))
                .build());
        externalInputOptionSet.addOption(new ValueOptionBuilder("EXT_INPUT_CONTACT")
                .setValue(ValueRawData.instantiateUnsigned16(7))
                .addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(channel, WtrExternalInputType.CONTACT))
                .build());

        return externalInputOptionSet;
    }

    /**
     * Empty body; defineHoldingRegisters calls it first.
     */
    private void defineDeviceDetails() {
    }

    /**
     * Builds the PIR and knob sets first, then the COV, display, external input and ABC sets, and
     * adds every one to the value store. This must complete before defineRegisters reads the
     * fields.
     */
    @Override
    protected void defineOptionSets() {

        definePirOptionSets();
        defineActiveKnobOptionSets();

        // Thirteen options, raw 0x0000 to 0x000C; this count matches the bit-field length 13 at
        // register 48.
        this.covSelectionOptionSet = new ValueOptionSet("COV_SELECTION_BIT_MASK");
        this.covSelectionOptionSet.setDataType(ValueDataType.UINT_16);
        // TEMP has no modifier. RH needs the RH capability; MEAS options add a COV-selection
        // modifier; EXT options also require their input selection to differ from EXT_INPUT_OFF.
        this.covSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("COV_SELECTION_TEMP"), ValueRawData.instantiateUnsigned16(0x0000),1));
        this.covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_RH")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0001))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS))
                        .build()
        );
        this.covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_MEAS_1")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0002))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                        .addModifier(new WtrCovSelectionValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                        .build()
        );
        this.covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_MEAS_2")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0003))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                        .addModifier(new WtrCovSelectionValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                        .build()
        );
        this.covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_MEAS_3")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0004))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                        .addModifier(new WtrCovSelectionValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                        .build()
        );
        this.covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_MEAS_4")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0005))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                        .addModifier(new WtrCovSelectionValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                        .build()
        );
        // COV for external input 1 depends on EXTERNAL_INPUT_1_SELECTION not being EXT_INPUT_OFF;
        // inputs 2 to 4 follow the same pattern.
        this.covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_EXT_1")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0006))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS))
                        .addModifier(new OtherOptionValueDependantOptionModifier(
                                new ValueTypeIdentifier("EXTERNAL_INPUT_1_SELECTION"),
                                OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT,
                                new ValueOptionIdentifier("EXT_INPUT_OFF")))
                        .build()
        );
        this.covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_EXT_2")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0007))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS))
                        .addModifier(new OtherOptionValueDependantOptionModifier(
                                new ValueTypeIdentifier("EXTERNAL_INPUT_2_SELECTION"),
                                OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT,
                                new ValueOptionIdentifier("EXT_INPUT_OFF")))
                        .build()
        );
        this.covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_EXT_3")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0008))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS))
                        .addModifier(new OtherOptionValueDependantOptionModifier(
                                new ValueTypeIdentifier("EXTERNAL_INPUT_3_SELECTION"),
                                OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT,
                                new ValueOptionIdentifier("EXT_INPUT_OFF")))
                        .build()
        );
        this.covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_EXT_4")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0009))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS))
                        .addModifier(new OtherOptionValueDependantOptionModifier(
                                new ValueTypeIdentifier("EXTERNAL_INPUT_4_SELECTION"),
                                OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT,
                                new ValueOptionIdentifier("EXT_INPUT_OFF")))
                        .build()
        );
        // The I2C options need only their capability.
        this.covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_I2C_1")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000A))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS))
                        .build()
        );
        this.covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_I2C_2")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000B))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS))
                        .build()
        );
        this.covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_I2C_3")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000C))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS))
                        .build()
        );
        getDeviceValueHandler().getValueStore().addOptionSet(covSelectionOptionSet);

        // Two display modes, raw 0 and 1, with third arguments 1 and 2.
        this.displayModeSet = new ValueOptionSet("UI_SETTING_DISPLAY_MODE");
        this.displayModeSet.setDataType(ValueDataType.UINT_16);
        this.displayModeSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_MODE_UPPER_SCROLLING_LOWER_STATIC"), ValueRawData.instantiateUnsigned16(0x0000),1));
        this.displayModeSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_MODE_UPPER_STATIC_LOWER_SCROLLING"), ValueRawData.instantiateUnsigned16(0x0001),2));
        getDeviceValueHandler().getValueStore().addOptionSet(displayModeSet);

        // Static values run raw 1 to 16; DISP_STATIC_TEMP is raw 1, the normal default at register
        // 29.
        this.displayStaticValuesOptionSet = new ValueOptionSet("UI_SETTING_DISPLAY_STATIC_VALUES");
        this.displayStaticValuesOptionSet.setDataType(ValueDataType.UINT_16);
        this.displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_TEMP"), ValueRawData.instantiateUnsigned16(0x0001),1));
        this.displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_RH")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0002))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS))
                        .build()
        );
        // The MEAS options also carry WtrActiveKnobDisplayValueAllowanceOptionModifier; the EXT
        // and I2C options carry only a capability modifier.
        this.displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_MEAS_1")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0003))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                        .build()
        );
        this.displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_MEAS_2")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0004))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                        .build()
        );
        this.displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_MEAS_3")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0005))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                        .build()
        );
       this.displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_MEAS_4")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0006))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                        .build()
        );
        this.displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_EXT_1")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0007))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS))
                        .build()
        );
        this.displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_EXT_2")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0008))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS))
                        .build()
        );
        this.displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_EXT_3")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0009))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS))
                        .build()
        );
        this.displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_EXT_4")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000A))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS))
                        .build()
        );
        this.displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_I2C_1")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000B))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS))
                        .build()
        );
        this.displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_I2C_2")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000C))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS))
                        .build()
        );
        this.displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_I2C_3")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000D))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS))
                        .build()
        );
        // The VOB options have no modifier and third arguments 14 to 16.
        this.displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_1"), ValueRawData.instantiateUnsigned16(0x000E),14));
        this.displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_2"), ValueRawData.instantiateUnsigned16(0x000F),15));
        this.displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_3"), ValueRawData.instantiateUnsigned16(0x0010),16));
        getDeviceValueHandler().getValueStore().addOptionSet(displayStaticValuesOptionSet);

        // Scrolling values run raw 0 to 15, one below the matching static values; TEMP is raw 0
        // here.
        this.displayScrollingValuesOptionSet = new ValueOptionSet("UI_SETTING_DISPLAY_SCROLL_VALUES");
        this.displayScrollingValuesOptionSet.setDataType(ValueDataType.UINT_16);
        this.displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_TEMP"), ValueRawData.instantiateUnsigned16(0x0000),0));
        this.displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_RH")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0001))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS))
                        .build()
        );
        this.displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_MEAS_1")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0002))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                        .build()
        );
        this.displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_MEAS_2")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0003))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                        .build()
        );
        this.displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_MEAS_3")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0004))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                        .build()
        );
        this.displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_MEAS_4")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0005))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                        .build()
        );
        this.displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_EXT_1")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0006))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS))
                        .build()
        );
        this.displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_EXT_2")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0007))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS))
                        .build()
        );
        this.displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_EXT_3")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0008))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS))
                        .build()
        );
        this.displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_EXT_4")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0009))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS))
                        .build()
        );
        this.displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_I2C_1")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000A))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS))
                        .build()
        );
        this.displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_I2C_2")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000B))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS))
                        .build()
        );
        this.displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_I2C_3")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000C))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS))
                        .build()
        );
        this.displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_1"), ValueRawData.instantiateUnsigned16(0x000D),13));
        this.displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_2"), ValueRawData.instantiateUnsigned16(0x000E),14));
        this.displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_3"), ValueRawData.instantiateUnsigned16(0x000F),15));
        getDeviceValueHandler().getValueStore().addOptionSet(displayScrollingValuesOptionSet);

        // Traffic light values run raw 0 to 16; OFF, TEMP and RH have no modifier, unlike RH in
        // the other display sets.
        this.displayTrafficLightValueOptionSet = new ValueOptionSet("UI_SETTING_TRAFFIC_LIGHT_VALUE");
        this.displayTrafficLightValueOptionSet.setDataType(ValueDataType.UINT_16);
        this.displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_OFF"), ValueRawData.instantiateUnsigned16(0x0000),0));
        this.displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_TEMP"), ValueRawData.instantiateUnsigned16(0x0001),1));
        this.displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_RH"), ValueRawData.instantiateUnsigned16(0x0002),2));
        this.displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_1")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0003))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                        .build()
        );
        this.displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_2")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0004))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                        .build()
        );
        this.displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_3")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0005))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                        .build()
        );
        this.displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_4")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0006))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                        .build()
        );
        this.displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_EXT_1")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0007))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS))
                        .build()
        );
        this.displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_EXT_2")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0008))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS))
                        .build()
        );
        this.displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_EXT_3")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0009))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS))
                        .build()
        );
        this.displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_EXT_4")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000A))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS))
                        .build()
        );
        this.displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_I2C_1")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000B))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS))
                        .build()
        );
        this.displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_I2C_2")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000C))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS))
                        .build()
        );
        this.displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_I2C_3")
                        .setValue(ValueRawData.instantiateUnsigned16(0x000D))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS))
                        .build()
        );
        this.displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_VOB_1"), ValueRawData.instantiateUnsigned16(0x000E),14));
        this.displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_VOB_2"), ValueRawData.instantiateUnsigned16(0x000F),15));
        this.displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_VOB_3"), ValueRawData.instantiateUnsigned16(0x0010),16));
        getDeviceValueHandler().getValueStore().addOptionSet(displayTrafficLightValueOptionSet);


        // Raw 2 must remain DISP_BUTTON_FUNC_EXTRA_TIME for the extra-time visibility rules to
        // work.
        this.displayButtonFunctionOptionSet = new ValueOptionSet("UI_SETTING_BUTTON_FUNC");
        this.displayButtonFunctionOptionSet.setDataType(ValueDataType.UINT_16);
        this.displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_MANUAL_SCROLL"), ValueRawData.instantiateUnsigned16(0x0000),1));
        this.displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_HANDLE_EVENTS_AT_GW"), ValueRawData.instantiateUnsigned16(0x0001),2));
        this.displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_EXTRA_TIME"), ValueRawData.instantiateUnsigned16(0x0002),3));
        getDeviceValueHandler().getValueStore().addOptionSet(displayButtonFunctionOptionSet);

        // One set per external channel, in the channel order used for holding registers 38 to 41.
        externalInputSelectionOptionSet_ch1=generateExternalInputOptionSet(ExternalChannel.CHANNEL_0);
        externalInputSelectionOptionSet_ch2=generateExternalInputOptionSet(ExternalChannel.CHANNEL_1);
        externalInputSelectionOptionSet_ch3=generateExternalInputOptionSet(ExternalChannel.CHANNEL_2);
        externalInputSelectionOptionSet_ch4=generateExternalInputOptionSet(ExternalChannel.CHANNEL_3);

        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch1);
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch2);
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch3);
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch4);

        // Disabled is raw 0 and enabled raw 1; the parameter default 1 selects enabled.
        this.co2AbcLogicStateOptionSet = new ValueOptionSet("CO2_ABC_LOGIC_STATE_OPTIONS");
        this.co2AbcLogicStateOptionSet.setDataType(ValueDataType.UINT_16);
        this.co2AbcLogicStateOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("ABC_LOGIC_STATE_DISABLED"), ValueRawData.instantiateUnsigned16(0x0000),1));
        this.co2AbcLogicStateOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("ABC_LOGIC_STATE_ENABLED"), ValueRawData.instantiateUnsigned16(0x0001),2));
        getDeviceValueHandler().getValueStore().addOptionSet(co2AbcLogicStateOptionSet);


    }


    /**
     * Empty: no measurement visibility rules are defined.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
    }

    /**
     * Empty: no screen combinations are defined.
     */
    @Override
    protected void defineScreenCombinations() {
    }

    /**
     * Adds UI, knob, measurement, transmit and correction rules. They refer to parameters by
     * identifier string, so the strings must match those used in the register definitions.
     */
    @Override
    protected void defineParameterVisibilityRules() {

        defineUiSettingsVisibilityRules();
        defineActiveKnobSettingVisibilityRules();

        defineMeasurementSettingsVisibilityRules();
        defineTransmitSettingsVisibilityRules();

        defineMeasurementCorrectionVisibilityRules();


    }

    /**
     * Holding registers are defined first, then input registers. The COV limit and correction
     * rules are added during this call rather than in defineParameterVisibilityRules.
     */
    @Override
    protected void defineRegisters() {

        defineHoldingRegisters();
        defineInputRegisters();

    }
 }
