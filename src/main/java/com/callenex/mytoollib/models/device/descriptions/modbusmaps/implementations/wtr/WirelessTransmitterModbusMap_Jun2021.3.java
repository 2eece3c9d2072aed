package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import com.callenex.mytoollib.models.device.capabilities.TransmitterActiveKnobFeature;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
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
import com.callenex.mytoollib.models.device.values.ValueTypes.MultiOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.values.logicrules.WTRActiveKnobDefaultFunctionLogicRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.FeatureBitParameterStatusVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterAkSettingBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareFeatureBasedVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus Map implementation for Wireless Transmitter
 */
public class WirelessTransmitterModbusMap_Jun2021 extends ModbusMapDescription
{

    /**
     * These option sets are read when the define methods run and handed to each option list at
     * that moment, so they must be assigned before those methods are called. Assigning a new set
     * to the field afterwards does not reach option lists already built.
     */
    private ValueOptionSet activeKnobPercentageValueSymbolOptionSet;
    private ValueOptionSet activeKnobPercentageStepSizeOptionSet;
    private ValueOptionSet activeKnobDefaultMenuSelectionOptionSet;
    private ValueOptionSet activeKnobFunctionsOptionSet;

    /**
     * Defines Modbus registers 106-109 as parameters for the Active Knob percentage setpoint functionality.
     *
     * @return List of ValueTypeIdentifiers that can be used in the parameter group
     */
    private List<ValueTypeIdentifier> defineActiveKnobPercentageSetpointSettings()
    {
        // IDs are added in the same order their parameters are registered, registers 106 to 109.
        List<ValueTypeIdentifier> idList = new ArrayList<>();

        ModbusAddress modbusAddress;
        ValueIOSpecifier ioSpecifier;
        DeviceValue deviceValue;

        //Percentage step size
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(106));

        // This string must stay equal to the one used for the percentage step size visibility rule
        // in defineActiveKnobSettingVisibilityRules.
        ValueTypeIdentifier stepSizeValueTypeIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_STEP_SIZE");
        // A fresh specifier is created for each value rather than sharing one instance across
        // parameters.
        ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);

        // A single-choice option list stored as an unsigned 16-bit register value. Its choices
        // come from activeKnobPercentageStepSizeOptionSet.
        OptionListValueType stepSize = SingleOptionListDeviceValueType.instantiate(stepSizeValueTypeIdentifier,
                ValueDataType.UINT_16);
        stepSize.setOptionSet(activeKnobPercentageStepSizeOptionSet);

        deviceValue = new DeviceValue(ioSpecifier, stepSize);
        // The default raw value is 100, stored as unsigned 16-bit.
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(100));
        // Priorities 14 to 17 order the four percentage parameters within their group.
        deviceValue.setListDisplayPriority(14);
        addParameterDefinition(deviceValue, modbusAddress);
        idList.add(stepSizeValueTypeIdentifier);

        //Percentage value setpoint min
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(107));

        // The identifier string is shared with its visibility rule, so both places change
        // together.
        ValueTypeIdentifier percentageValueSetpointMinIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_MIN");

        // Raw values 0 to 10000 at a scale of 1/100 give 0.00 % to 100.00 %. For example, raw 2550
        // is shown as 25.50 %.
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
        // The min default is 0 and the max default is 10000, so by default the pair spans the
        // whole allowed range.
        minDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        minDeviceValue.setListDisplayPriority(15);
        addParameterDefinition(minDeviceValue, modbusAddress);
        idList.add(percentageValueSetpointMinIdentifier);

        //Percentage value setpoint max
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(108));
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
        maxDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(10000));
        maxDeviceValue.setListDisplayPriority(16);
        addParameterDefinition(maxDeviceValue, modbusAddress);
        idList.add(percentageValueSetpointMaxIdentifier);

        //Percentage value symbol
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(109));
        ValueTypeIdentifier percentageValueSymbolIdentifier = new ValueTypeIdentifier("ACTIVE_KNOB_PERCENTAGE_VALUE_SYMBOL");
        ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);

        // Single-choice option list like the step size, but drawing its choices from
        // activeKnobPercentageValueSymbolOptionSet.
        OptionListValueType percentageValueSymbol = SingleOptionListDeviceValueType.instantiate(percentageValueSymbolIdentifier,
                ValueDataType.UINT_16);
        percentageValueSymbol.setOptionSet(activeKnobPercentageValueSymbolOptionSet);

        deviceValue = new DeviceValue(ioSpecifier, percentageValueSymbol);
        // The default raw value for the symbol selection is 1.
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        deviceValue.setListDisplayPriority(17);
        addParameterDefinition(deviceValue, modbusAddress);
        idList.add(percentageValueSymbolIdentifier);

        //Link the values
        minDeviceValue.setMaximumValueLinkage(maxDeviceValue);
        maxDeviceValue.setMinimumValueLinkage(minDeviceValue);

        return idList;
    }

    /**
     * Defines the visibility rules for parameters relating to the Active Knob settings
     */
    private void defineActiveKnobSettingVisibilityRules()
    {
        ParameterVisibilityRuleBuilder builder;

        // Uses the predefined identifier rather than a literal, so this rule follows the same ID
        // as the parameter defined at register 100.
        builder = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.WTR_ACTIVE_KNOB_FUNCTION_SELECTION.getIDString());
        // Shown only when the transmitter reports the ACTIVE_KNOB hardware feature. The default
        // function selection below uses the same condition.
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.ACTIVE_KNOB,
                TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.WTR_ACTIVE_KNOB_DEFAULT_FUNCTION_SELECTION.getIDString());
        builder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.ACTIVE_KNOB,
                TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Temperature setpoint setting visibilities

        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_SETPOINT_MIN");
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

        // Deviation min, max and step size follow TEMP_DEVIATION_SETPOINT, separate from the
        // absolute temperature setpoint rules above.
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_TEMP_DEVIATION_SETPOINT_MIN");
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

        // This one builder carries two sub-rules, one for each temperature knob function. So
        // decimals visibility depends on both TEMP_SETPOINT and TEMP_DEVIATION_SETPOINT, not on
        // one alone.
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_SHOW_DECIMALS_FOR_TEMPERATURE");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.TEMP_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.TEMP_DEVIATION_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Fan speed setting

        //Fan modes visibility
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_FAN_SPEED_ALLOWED_MODES_SELECTION");
        // Allowed fan modes are shown only while the FAN_SPEED knob function is enabled.
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.FAN_SPEED,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Extra time
        //Show mins/hours select only if extra time setpoint is enabled
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.EXTRA_TIME_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Hours
        //Show hours setting only if extra time setpoint is enabled and extra time toggle is set to show hours
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_EXTRA_TIME_SP_MAX_HOURS");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.EXTRA_TIME_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        // The hours and minutes rules test the same toggle parameter with opposite bit states (OFF
        // here, ON for minutes). Both can never pass that test at once.
        builder.addParameterFeatureBitValueCompareRule("ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE",
                FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_OFF);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Minutes
        //Show minutes setting only if extra time setpoint is enabled and extra time toggle is set to show minutes
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_EXTRA_TIME_SP_MAX_MINUTES");
        builder.addRule(new TransmitterAkSettingBasedVisibilitySubRule(TransmitterActiveKnobFeature.EXTRA_TIME_SETPOINT,
                TransmitterAkSettingBasedVisibilitySubRule.RuleType.SETTING_ENABLED));
        builder.addParameterFeatureBitValueCompareRule("ACTIVE_KNOB_EXTRA_TIME_MINUTES_HOURS_TOGGLE",
                FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_ON);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Percentage value
        builder = new ParameterVisibilityRuleBuilder("ACTIVE_KNOB_PERCENTAGE_VALUE_SETPOINT_STEP_SIZE");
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
        // The returned list mixes plain parameter IDs (registers 100 and 117) with group IDs, in
        // display-priority order.
        List<ValueTypeIdentifier> parameterList = new ArrayList<>();

        ValueIOSpecifier valueSpecifier;
        ModbusAddress modbusAddress;
        ValueTypeIdentifier valueTypeIdentifier;
        DeviceValue deviceValue;

        //Active knob functions
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(100));
        valueTypeIdentifier = ValueTypeIdentifier.WTR_ACTIVE_KNOB_FUNCTION_SELECTION;

        // A bit field length of 16 matches the 16 bits of the single holding register at address
        // 100.
        OptionListValueType activeKnobFunctionsSelection = MultiOptionListDeviceValueType.instantiate(
                valueTypeIdentifier, ValueDataType.BIT_FIELD,
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(16)));

        activeKnobFunctionsSelection.setOptionSet(activeKnobFunctionsOptionSet);

        valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        deviceValue = new DeviceValue(valueSpecifier, activeKnobFunctionsSelection);
        // The bit field default is two bytes. The first byte is clear and the second is 63, binary
        // 0011 1111, so six bits are set.
        deviceValue.setDefaultValue(ValueRawData.instantiateBitField(new byte[]{0, 63}));
        deviceValue.setListDisplayPriority(1);
        // The logic rule is given this same deviceValue and the value handler. It is attached
        // before the value is registered, so it is already present when addParameterDefinition
        // receives the value.
        deviceValue.addLogicRule(new WTRActiveKnobDefaultFunctionLogicRule(getDeviceValueHandler(), deviceValue));
        addParameterDefinition(deviceValue, modbusAddress);
        parameterList.add(valueTypeIdentifier);

        //Active knob default function selection
        modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(117));
        valueTypeIdentifier = ValueTypeIdentifier.WTR_ACTIVE_KNOB_DEFAULT_FUNCTION_SELECTION;

        // Unlike register 100, which is a multi-choice bit field, this is a single-choice value
        // stored as unsigned 16-bit.
        OptionListValueType activeKnobDefaultFunctionSelection = SingleOptionListDeviceValueType.instantiate(
                valueTypeIdentifier, ValueDataType.UINT_16);

        activeKnobDefaultFunctionSelection.setOptionSet(activeKnobDefaultMenuSelectionOptionSet);

        valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        deviceValue = new DeviceValue(valueSpecifier, activeKnobDefaultFunctionSelection);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16((int) 0));
        deviceValue.setListDisplayPriority(2);
        addParameterDefinition(deviceValue, modbusAddress);
        parameterList.add(valueTypeIdentifier);

        //Temperature settings

        List<ValueTypeIdentifier> temperatureSettings = defineActiveKnobTemperatureSetpointSettings();
        valueTypeIdentifier = new ValueTypeIdentifier("AK_TEMP_SETTINGS_GROUP");
        valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ACTIVE_KNOB_SETTINGS_PARAMETER);
        ParameterGroupDefinition temperatureGroup = new ParameterGroupDefinition(valueSpecifier, valueTypeIdentifier);
        // Priorities 1 and 2 go to the function and default function selections, and the groups
        // follow as 3 to 7. A new entry needs a priority that fits this order.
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

        return parameterList;
    }

}
