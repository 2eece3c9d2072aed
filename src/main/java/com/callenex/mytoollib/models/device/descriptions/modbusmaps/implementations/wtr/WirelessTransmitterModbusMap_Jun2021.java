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

/*
 * Modbus map of the wireless transmitter.
 * Each define method builds its values, registers their addresses and returns their identifiers.
 */
public class WirelessTransmitterModbusMap_Jun2021 extends ModbusMapDescription {

    /**
     * Defines the active knob CO2 setpoint (HR 96), its step size (HR 105), and its min (HR 115)
     * and max (HR 116). Identifiers are returned in that order.
     */
    private List<ValueTypeIdentifier> defineActiveKnobCo2SetpointSettings() {
        List<ValueTypeIdentifier> valueIdentifierList = new ArrayList<>();

        //ACTIVE_KNOB_SETTINGS
        //=============================================================================================
        //Active knob CO2 value setpoint, HR 96

        ModbusAddress valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(96));
        ValueTypeIdentifier valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_CO2_VALUE_SETPOINT");

        BasicDeviceValueType valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                valueIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(10000))
        );
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue currentValue = new DeviceValue(specifier, valueType);
        // Default 500 ppm lies between the min default (400) and the max default (2000).
        currentValue.setDefaultValue(ValueRawData.instantiateUnsigned16(500));
        // Priorities 18 to 21 keep setpoint, step size, min and max listed together in that order.
        currentValue.setListDisplayPriority(18);
        addParameterDefinition(currentValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        //Active knob CO2 value setpoint step size, HR 105, UINT16
        valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(105));
        valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_CO2_VALUE_SETPOINT_STEP_SIZE");

        OptionListValueType listValueType = SingleOptionListDeviceValueType.instantiate(
                valueIdentifier,
                ValueDataType.UINT_16
        );
        // The option set field is read when this line runs, so it has to be assigned before the
        // method is called.
        listValueType.setOptionSet(activeKnobCo2StepSizeOptionSet);

        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue newValue = new DeviceValue(specifier, listValueType);
        newValue.setDefaultValue(ValueRawData.instantiateUnsigned16(25));
        newValue.setListDisplayPriority(19);
        addParameterDefinition(newValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        //Active knob CO2 setpoint min, HR 115
        valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(115));
        valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_CO2_VALUE_SETPOINT_MIN");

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
        minValue.setDefaultValue(ValueRawData.instantiateUnsigned16(400));
        minValue.setListDisplayPriority(20);
        addParameterDefinition(minValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        //Active knob CO2 setpoint max, HR 116
        valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(116));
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
        maxValue.setDefaultValue(ValueRawData.instantiateUnsigned16(2000));
        maxValue.setListDisplayPriority(21);
        addParameterDefinition(maxValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);


        //link the setpoint with its min and max values
        currentValue.setMinimumValueLinkage(minValue);
        currentValue.setMaximumValueLinkage(maxValue);
        minValue.setMaximumValueLinkage(maxValue);
        maxValue.setMinimumValueLinkage(minValue);


        return valueIdentifierList;
    }

    /**
     * Defines the extra time minutes/hours toggle (HR 101 bit 0) and two views of the extra time
     * maximum, in hours and in minutes, which both map to HR 104.
     */
    private List<ValueTypeIdentifier> defineActiveKnobExtraTimeSettings() {
        List<ValueTypeIdentifier> valueIdentifierList = new ArrayList<>();

        //Active knob extra time minutes/hours toggle, HR 101, bit 0
        ModbusAddress valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(101));
        ValueTypeIdentifier valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE");

        OptionListValueType listValueType = FeatureOnOffBitDeviceValueType.instantiate(
                valueIdentifier,
                UInt8.clamped(0)
        );
        // The option set field has to be assigned before this method runs.
        listValueType.setOptionSet(activeKnobExtraTimeHoursMinutesOptionSet);
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue newValue = new DeviceValue(specifier, listValueType);
        newValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // Bit 0 is one of several independent values that may live in HR 101, so writing it must
        // leave the other bits unchanged.
        newValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
        newValue.setListDisplayPriority(12);
        addParameterDefinition(newValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        //Active knob extra time SP max hours, HR 104, UINT16
        valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(104));
        valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_EXTRA_TIME_SP_MAX_HOURS");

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
        // Marks this value as sharing HR 104 with the minutes value defined next; the same raw
        // number is read under either unit.
        newValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        // With several visibility rules, this value is shown only when all of them match.
        newValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        newValue.setListDisplayPriority(13);
        addParameterDefinition(newValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        //Active knob extra time SP max minutes, HR 104, UINT16
        valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(104));
        valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_EXTRA_TIME_SP_MAX_MINUTES");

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
        // Same display priority as the hours value, since both present HR 104.
        newValue.setListDisplayPriority(13);
        addParameterDefinition(newValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        return valueIdentifierList;
    }

    /**
     * Defines the allowed fan speed modes as a multi-option bit field in HR 110.
     */
    private List<ValueTypeIdentifier> defineActiveKnobFanSpeedSettings() {
        List<ValueTypeIdentifier> valueIdentifierList = new ArrayList<>();

        //Active knob fan speed allowed modes selection, HR 110, bit field
        ModbusAddress valueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(110));
        ValueTypeIdentifier valueIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_FAN_SPEED_ALLOWED_MODES_SELECTION");

        OptionListValueType listValueType = MultiOptionListDeviceValueType.instantiate(
                valueIdentifier,
                ValueDataType.BIT_FIELD,
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16))
        );
        // Each option of this set maps to a bit of the field; the set has to be assigned before
        // this method runs.
        listValueType.setOptionSet(activeKnobFanSpeedAllowedModesOptionSet);

        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        DeviceValue newValue = new DeviceValue(specifier, listValueType);
        // Two-byte default for the 16-bit allowed-modes field; each set bit selects one option of
        // the allowed-modes set.
        newValue.setDefaultValue(ValueRawData.instantiateBitField(new byte[]{(byte)0x84,(byte)0x0E}));
        newValue.setListDisplayPriority(10);
        addParameterDefinition(newValue, valueAddress);
        valueIdentifierList.add(valueIdentifier);

        return valueIdentifierList;
    }

    /**
     * Option sets attached to list value types by the define methods. Each one is read at the
     * moment it is attached, so it has to be set before the method that uses it runs.
     */
    private ValueOptionSet activeKnobCo2StepSizeOptionSet;
    private ValueOptionSet activeKnobDefaultMenuSelectionOptionSet;
    private ValueOptionSet activeKnobExtraTimeHoursMinutesOptionSet;
    private ValueOptionSet activeKnobFanSpeedActiveModeOptionSet;
    private ValueOptionSet activeKnobFanSpeedAllowedModesOptionSet;
    private ValueOptionSet activeKnobFunctionsOptionSet;
    private ValueOptionSet activeKnobPercentageStepSizeOptionSet;
    private ValueOptionSet activeKnobPercentageValueSymbolOptionSet;
    private ValueOptionSet activeKnobShowDecimalsForTemperatureOptionSet;
    private ValueOptionSet co2AbcLogicStateOptionSet;
    private ValueOptionSet covSelectionOptionSet;
    private ValueOptionSet displayButtonFunctionOptionSet;
    private ValueOptionSet displayModeSet;
    private ValueOptionSet displayScrollingValuesOptionSet;
    private ValueOptionSet displayStaticValuesOptionSet;
    private ValueOptionSet displayTrafficLightValueOptionSet;
    private ValueOptionSet externalInputSelectionOptionSet_ch1;
    private ValueOptionSet externalInputSelectionOptionSet_ch2;
    private ValueOptionSet externalInputSelectionOptionSet_ch3;
    private ValueOptionSet externalInputSelectionOptionSet_ch4;
    private ValueOptionSet networkBasedCo2MeasurementEnergySavingOptionSet;
    private ValueOptionSet pirBasedCo2MeasurementEnergySavingOptionSet;
    private ValueOptionSet pirOffDelayMinutesOptionSet;
    private ValueOptionSet pirOffDelaySecondsOptionSet;
    private ValueOptionSet pirOnDelayMinutesOptionSet;
    private ValueOptionSet pirOnDelaySecondsOptionSet;
    private ValueOptionSet pirSecondsMinutesSelectionOptionSet;
}
