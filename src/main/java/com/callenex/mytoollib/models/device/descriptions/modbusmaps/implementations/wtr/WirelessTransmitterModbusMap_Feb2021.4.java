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

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for the wireless transmitter. Each define method registers its parameters with
 * holding-register addresses, display priorities, defaults and visibility rules. The option-set
 * fields are read when those methods run, so they must be assigned before the methods are called.
 */
public class WirelessTransmitterModbusMap_Feb2021  extends ModbusMapDescription {

    // Measurement settings
    private ValueOptionSet covSelectionOptionSet;
    /**
     * One option set per external input; ch1 is for input 1, which maps to CHANNEL_0 at register
     * 38.
     */
    private ValueOptionSet externalInputSelectionOptionSet_ch1;
    private ValueOptionSet externalInputSelectionOptionSet_ch2;
    private ValueOptionSet externalInputSelectionOptionSet_ch3;
    private ValueOptionSet externalInputSelectionOptionSet_ch4;
    /**
     * Used for register 45, whose default raw value is 1.
     */
    private ValueOptionSet co2AbcLogicStateOptionSet;

    // Active Knob settings
    private ValueOptionSet activeKnobShowDecimalsForTemperatureOptionSet;

    /**
     * Defines the active knob temperature parameters at registers 111, 112, 102, 113, 114, 103 and
     * 101. It returns their identifiers in registration order. Display priorities 3..9 follow this
     * block order, not the address order.
     */
    private List<ValueTypeIdentifier> defineActiveKnobTemperatureSetpointSettings() {
        List<ValueTypeIdentifier> valueTypeIdentifiers = new ArrayList<>();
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
        // SCALE_1_PER_10 makes the raw range -999..999 read as -99.9..99.9 degrees.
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
        // The raw value 180 is 18.0 degrees with the 1/10 scale.
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(180));

        deviceValue.setListDisplayPriority(3);
        // This reference is kept for the min/max linkage set at the end of the method.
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
        // The raw value 300 is 30.0 degrees, which keeps the default above the min default of
        // 18.0.
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(300));

        deviceValue.setListDisplayPriority(4);
        DeviceValue maxDeviceValue = deviceValue;
        addParameterDefinition(deviceValue, modbusAddress);
        valueTypeIdentifiers.add(valueTypeIdentifier);

        // Pos 102: Setpoint range step size
        protocolAddress = new ProtocolAddress(102);
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        valueTypeIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_TEMP_SETPOINT_STEP_SIZE");
        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
        valueScale.setManualIncrementStep(1);

        // Unsigned, 1..50 raw, which is 0.1..5.0 degrees; a step of zero cannot be stored.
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
        // The raw value 5 is a step of 0.5 degrees.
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
        // The raw value -30 is -3.0 degrees of deviation; 30 below is +3.0, which gives a
        // symmetric default window.
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(-30));

        deviceValue.setListDisplayPriority(6);
        // This reference is kept for the deviation linkage at the end of the method.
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

        // Same 0.1..5.0 degree step range as the setpoint step at register 102.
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
        // The UInt8 argument is clamped into 0..255 before it is used.
        OptionListValueType optionListValueType = FeatureOnOffBitDeviceValueType.instantiate(valueTypeIdentifier, UInt8.clamped(1));
        // This field is read at call time; if it has not been assigned yet, the value type gets no
        // usable option set.
        optionListValueType.setOptionSet(activeKnobShowDecimalsForTemperatureOptionSet);

        ioSpecifierType = ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
        modbusIoSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        deviceValue = new DeviceValue(modbusIoSpecifier, optionListValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));

        // Register 101 can hold several independent values besides this one, so this value is
        // marked as sharing the register.
        deviceValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
        // ANY_MATCH means any single attached visibility rule that matches is enough to show this
        // value.
        deviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ANY_MATCH);
        deviceValue.setListDisplayPriority(9);
        addParameterDefinition(deviceValue, modbusAddress);
        valueTypeIdentifiers.add(valueTypeIdentifier);

        // Define linkages
        maxDeviceValue.setMinimumValueLinkage(minDeviceValue);
        minDeviceValue.setMaximumValueLinkage(maxDeviceValue);
        deviationMaxDeviceValue.setMinimumValueLinkage(deviationMinDeviceValue);
        deviationMinDeviceValue.setMaximumValueLinkage(deviationMaxDeviceValue);


        // The caller can use this list to group the values; its order matches the order in which
        // they were added.
        return valueTypeIdentifiers;
    }

    private ValueTypeIdentifier defineCovLimitValue(String prefix, WtrMeasurementValueType wtrMeasurementValueType, ProtocolAddress protocolAddress, WtrMeasurementSpecifier specifierForVisibility) {
        ModbusType modbusType = ModbusType.HOLDING_REGISTER;
        ModbusAddress modbusAddress = new ModbusAddress(modbusType, protocolAddress);
        // The identifier is the prefix plus "_" plus the type postfix, e.g. "COV_LIMIT_EXT_1" +
        // "_" + postfix. Two calls with the same prefix and type would produce the same
        // identifier.
        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier(prefix + "_" + wtrMeasurementValueType.getIdStringPostfix());
        // The measurement type is attached as a translation argument so the label can name it.
        valueTypeIdentifier.addTranslationArgument(wtrMeasurementValueType);

        ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER);

        DeviceValue deviceValue = WirelessMeasurementDeviceValueBuilder.buildMeasurementCOVValue(valueTypeIdentifier, valueIOSpecifier, wtrMeasurementValueType);
        // ALL_MUST_MATCH means the limit is shown only when both sub-rules below hold for the same
        // specifier: the measurement type matches and COV is enabled.
        deviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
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
     * Defines the COV selection bit field at register 48, shown at priority start + 1.
     */
    private void defineCovMeasurementSettings(int start) {
        // Cov selection
        ProtocolAddress covSelectionProtocolAddress = new ProtocolAddress(48);
        ModbusAddress covSelectionModbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, covSelectionProtocolAddress);
        ValueTypeIdentifier covSelectionValueTypeIdentifier = ValueTypeIdentifier.WTR_COV_SELECTION;
        OptionListValueType covSelectionDeviceValueType =
                MultiOptionListDeviceValueType.instantiate(
                        covSelectionValueTypeIdentifier,
                        ValueDataType.BIT_FIELD,
                        new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(13)));
        // Assigned from the field at call time, so covSelectionOptionSet must be set before this
        // method is called.
        covSelectionDeviceValueType.setOptionSet(covSelectionOptionSet);
        ValueIOSpecifier covSelectionValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue covSelectionDeviceValue = new DeviceValue(covSelectionValueIOSpecifier, covSelectionDeviceValueType);
        // Two zero bytes fill one 16-bit register with every selection bit cleared, so no COV is
        // selected by default.
        covSelectionDeviceValue.setDefaultValue(ValueRawData.instantiateBitField(new byte[] {0, 0}));
        covSelectionDeviceValue.setListDisplayPriority(start+1);
        addParameterDefinition(covSelectionDeviceValue, covSelectionModbusAddress);
    }

    /**
     * External inputs 1..4 map to channels 0..3 at registers 38..41; CO2 ABC logic state is at
     * register 45. Display priorities run from start + 1 to start + 5 in that order.
     */
    private void defineExtInputMeasurementSettings(int start) {
        // External input selection 1
        ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("EXTERNAL_INPUT_1_SELECTION");
        ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateMeasurementChannelSpecifier(
                ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION,
                ExternalChannel.CHANNEL_0.getChannelNumber());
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
        valueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        addOptionSetHoldingRegister(
                45,
                valueTypeIdentifier,
                valueIOSpecifier,
                co2AbcLogicStateOptionSet,
                ValueRawData.instantiateUnsigned16(1))
                .setListDisplayPriority(start+5);
    }

    /**
     * External inputs 1..4 take COV limit base registers 55..58 on channels 0..3; input N uses
     * CHANNEL_(N-1).
     */
    private void defineExternalMeasurementCovLimits() {
        ProtocolAddress protocolAddress;
        WtrMeasurementSpecifier measurementSpecifier;

        // External input 1
        protocolAddress = new ProtocolAddress(55);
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
     * Defines the device details and name first, then each section in call order. The active knob
     * group is registered last, after its values exist.
     */
    private void defineHoldingRegisters() {
        ProtocolAddress protocolAddress;
        ModbusAddress modbusAddress;
        DeviceValue deviceValue;
        ValueTypeIdentifier valueTypeIdentifier;
        BasicDeviceValueType deviceValueType;
        ValueIOSpecifierType ioSpecifierType;
        ValueIOSpecifier modbusIoSpecifier;
        defineDeviceDetails();

        //Device name
        List<ModbusAddress> all_addresses = new ArrayList<>();
        // 16 registers of 16 bits each give 32 bytes, which matches the 0..32 STRING_LENGTH range
        // below. Changing one of the two numbers without the other puts the length and the address
        // span out of step.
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
        deviceValue.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));

        // Priority -1 sorts the name ahead of the group, which has priority 2, and the knob
        // values, which start at 3.
        deviceValue.setListDisplayPriority(-1);
        addParameterDefinition(deviceValue, all_addresses);

        // Bluetooth enabled
        protocolAddress = new ProtocolAddress(999);
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        valueTypeIdentifier = ValueTypeIdentifier.BLUETOOTH_ENABLED;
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
        // Hidden from the list but still registered at 999, with a 0..1 range and a default of 1.
        deviceValue.setHidden(true);


        addParameterDefinition(deviceValue, modbusAddress);

        defineNetworkInfo();

        defineUiSettings();

        defineMeasurementSettings();

        defineMeasurementCorrections();

        defineTransmitSettings();

        defineTransmitterDeviceConfigBitForBatteryChange();

        // The identifiers returned here become the group's members, so each must already be
        // registered as a parameter.
        List<ValueTypeIdentifier> dv = defineActiveKnobSettings();
        ValueTypeIdentifier akSettingsGroupId = new ValueTypeIdentifier("AK_SETTINGS_GROUP");
        ValueIOSpecifierType ioSpecifierType2 = ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER;
        ValueIOSpecifier modbusIoSpecifier2 = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType2);
        // The group uses the same ACTIVE_KNOB_SETTINGS_PARAMETER type as its members.
        ParameterGroupDefinition akSettingsGroup = new ParameterGroupDefinition(modbusIoSpecifier2, akSettingsGroupId);
        akSettingsGroup.setListDisplayPriority(2);
        akSettingsGroup.addItems(dv);
        getDeviceValueHandler().addParameterGroup(akSettingsGroup);

    }


}
