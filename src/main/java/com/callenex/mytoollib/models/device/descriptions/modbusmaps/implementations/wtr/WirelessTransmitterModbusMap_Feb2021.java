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

/**
 * This map describes the holding registers of the wireless transmitter. The option set fields are
 * shared by the define methods, so each one must be assigned before a method that uses it runs.
 */
public class WirelessTransmitterModbusMap_Feb2021 extends ModbusMapDescription {

    //----------------------------------------------------------
    // OPTIONSETS
    //----------------------------------------------------------
    // OptionSets for active knob
    private ValueOptionSet activeKnobCo2StepSizeOptionSet;
    private ValueOptionSet activeKnobPercentageStepSizeOptionSet;
    private ValueOptionSet activeKnobExtraTimeHoursMinutesOptionSet;
    private ValueOptionSet activeKnobDefaultMenuSelectionOptionSet;
    private ValueOptionSet activeKnobPercentageValueSymbolOptionSet;
    private ValueOptionSet activeKnobFunctionsOptionSet;
    private ValueOptionSet activeKnobFanSpeedAllowedModesOptionSet;
    private ValueOptionSet activeKnobFanSpeedActiveModeOptionSet;
    private ValueOptionSet activeKnobShowDecimalsForTemperatureOptionSet;
    //----------------------------------------------------------
    private ValueOptionSet displayModeSet;
    private ValueOptionSet displayButtonFunctionOptionSet;
    private ValueOptionSet displayStaticValuesOptionSet;
    private ValueOptionSet displayScrollingValuesOptionSet;
    private ValueOptionSet displayTrafficLightValueOptionSet;
    private ValueOptionSet pirBasedCo2MeasurementEnergySavingOptionSet;
    private ValueOptionSet networkBasedCo2MeasurementEnergySavingOptionSet;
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
    private ValueOptionSet co2AbcLogicStateOptionSet;
    //----------------------------------------------------------
    // active knob CO2 targets
    private List<ValueTypeIdentifier> defineActiveKnobCo2SetpointSettings() {
        List<ValueTypeIdentifier> parameterList = new ArrayList<>();
        //----------------------------------------------------------
        ModbusAddress ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0060));
        ValueTypeIdentifier identifier = new ValueTypeIdentifier("ACTIVE_KNOB_CO2_VALUE_SETPOINT");
        ValueDataType numericValueType = ValueDataType.UINT_16;
        BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                identifier,
                numericValueType,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(10000)));
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue setpointParameter = new DeviceValue(ioSpecifier, valueType);
        // The default of 500 ppm lies between the min default of 400 and the max default of 2000,
        // as the linkages below require.
        setpointParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(500));
        // Priorities 18 to 21 keep setpoint, step, min and max next to each other in that order in
        // parameter lists.
        setpointParameter.setListDisplayPriority(18);
        // This registers the definition against its address. The identifier is added to the
        // returned list only after this, so the list contains only values that were registered.
        addParameterDefinition(setpointParameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------
        //Represents the increment used to adjust the CO2 setpoint with the active knob.
        ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0069));
        identifier = new ValueTypeIdentifier("ACTIVE_KNOB_CO2_VALUE_SETPOINT_STEP_SIZE");
        ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        // The step size reuses the setpoint's UINT_16 data type, so the raw step values are in the
        // same ppm units as the setpoint.
        OptionListValueType s1 = SingleOptionListDeviceValueType.instantiate(identifier, numericValueType);
        // This field's value is read when this line runs, so the option set must be built before
        // this method is called. The default of 25 on the next lines should be one of its options.
        s1.setOptionSet(activeKnobCo2StepSizeOptionSet);
        DeviceValue parameter = new DeviceValue(ioSpecifier, s1);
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
        DeviceValue minParameter = new DeviceValue(ioSpecifier, valueType);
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
        maxParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(2000));
        maxParameter.setListDisplayPriority(21);
        addParameterDefinition(maxParameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------
        //add min/max linkages
        setpointParameter.setMinimumValueLinkage(minParameter);
        setpointParameter.setMaximumValueLinkage(maxParameter);
        //----------------
        //add max linkages
        minParameter.setMaximumValueLinkage(maxParameter);
        //----------------
        //add min linkages
        maxParameter.setMinimumValueLinkage(minParameter);
        return parameterList;
    }

    //----------------------------------------------------------

    //active knob extra time settings
    private List<ValueTypeIdentifier> defineActiveKnobExtraTimeSettings() {
        List<ValueTypeIdentifier> parameterList = new ArrayList<>();

        ModbusAddress ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0065));
        ValueTypeIdentifier identifier = new ValueTypeIdentifier("ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE");

        // The second argument, clamped into a UInt8, is what separates this on/off value from the
        // other values in register 0x0065. Two values in that register must not use the same
        // number.
        OptionListValueType extraTimeForBitType = FeatureOnOffBitDeviceValueType.instantiate(identifier, UInt8.clamped(0));
        extraTimeForBitType.setOptionSet(activeKnobExtraTimeHoursMinutesOptionSet);
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue parameter = new DeviceValue(ioSpecifier, extraTimeForBitType);
        parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // Other independent values share register 0x0065 with this toggle, so a write here has to
        // leave the register's other bits as they are.
        parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
        parameter.setListDisplayPriority(12);
        addParameterDefinition(parameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------
        ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0068));
        identifier = new ValueTypeIdentifier("ACTIVE_KNOB_EXTRA_TIME_SP_MAX_HOURS");

        // Range 1..99 means the stored maximum can never be zero in either unit. The default of 99
        // is the top of that range.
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
        parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(99));
        // Hours and minutes both map to register 0x0068 and are marked as equivalent views of it.
        // Both views read and write the same raw number, and only the unit shown differs.
        parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        // With ALL_MUST_MATCH, every visibility rule attached to this value has to hold before it
        // is shown. Its minutes twin uses the same setting, so the two are shown under the same
        // kind of condition.
        parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        parameter.setListDisplayPriority(13);
        addParameterDefinition(parameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------
        ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x0068));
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
        // The default matches the hours variant. Both views read one register, so different
        // defaults would conflict over what gets written.
        parameter.setDefaultValue(ValueRawData.instantiateUnsigned16(99));
        parameter.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        parameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        // This shares display priority 13 with the hours variant because both fill the same list
        // slot for the same register.
        parameter.setListDisplayPriority(13);
        addParameterDefinition(parameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------

        return parameterList;
    }

    //----------------------------------------------------------

    //Bitmask representing the allowed fan modes when using fan speed selection by active knob
    private List<ValueTypeIdentifier> defineActiveKnobFanSpeedSettings(){

        // Defines the bitmask of fan modes the active knob may select, which is one bit-field
        // register at 0x006E.
        List<ValueTypeIdentifier> parameterList = new ArrayList<>();
        ModbusAddress ipAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x006E));
        ValueTypeIdentifier identifier = new ValueTypeIdentifier("ACTIVE_KNOB_FAN_SPEED_ALLOWED_MODES_SELECTION");
        OptionListValueType allowedFanSpeedModes = MultiOptionListDeviceValueType.instantiate(
                identifier,
                ValueDataType.BIT_FIELD,
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(16)));
        allowedFanSpeedModes.setOptionSet(activeKnobFanSpeedAllowedModesOptionSet);
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue parameter = new DeviceValue(ioSpecifier, allowedFanSpeedModes);
        //the default value is passed as a 16-bit bit-field
        parameter.setDefaultValue(ValueRawData.instantiateBitField(new byte[]{(byte) 0x84, 0x0E}));
        parameter.setListDisplayPriority(10);
        addParameterDefinition(parameter, ipAddress);
        parameterList.add(identifier);
        //----------------------------------------------------------
        return parameterList;
    }
 }
