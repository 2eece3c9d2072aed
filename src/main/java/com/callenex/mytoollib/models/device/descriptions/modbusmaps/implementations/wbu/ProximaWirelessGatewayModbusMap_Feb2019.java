/*
 * Builds the Modbus register map of a wireless gateway by turning each gateway setting, status
 * flag and per-transmitter register into a DeviceValue and binding it to one or more Modbus
 * addresses through addParameterDefinition. The hooks share state in a fixed order:
 * defineOptionSets creates the six ValueOptionSet fields and registers them in the value store,
 * and the register definitions later attach those same fields to option-list value types, so
 * option sets must be defined before registers or those types would receive null. defineRegisters
 * defines input registers first (gateway status and per-transmitter firmware data), then the
 * holding registers: network info, transmitter list, network settings, alarms, average groups,
 * cloning, VOB, cloned transmitter data and write mirrors of the status block.
 * defineParameterVisibilityRules adds one screen definition for each of three average-group
 * quantities, and each cutoff value registers its own visibility rule as it is defined.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wbu;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.WirelessMeasurementDeviceValueBuilder;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.FreelySelectableValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WbuAverageGroupTypeValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.MultiOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.values.logicrules.WBUAverageGroupDefaultLogicRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import bitfield.BitFieldFactory;

import java.util.ArrayList;
import java.util.List;

public class ProximaWirelessGatewayModbusMap_Feb2019 extends ModbusMapDescription {

    /**
     * Option sets created in defineOptionSets and read later by the register definitions; each
     * field stays null until that hook has run, so any option-list type built earlier would get no
     * options.
     */
    private ValueOptionSet averageGroupTypeSet;
    /**
     * Sources an average group can draw from; its ten options carry raw values 0 to 9, and each
     * option is linked to an average-group type identifier through a modifier.
     */
    private ValueOptionSet measurementGroupSensorMaskSet;
    /**
     * Three send modes (raw 0, 1, 2), used by the first two VOB buses only.
     */
    private ValueOptionSet vobValueSendOptionSet;
    /**
     * Holds only the raw-0 send mode and is used by the third VOB bus, so that bus cannot be
     * switched to individual types or values.
     */
    private ValueOptionSet vobValueSendOptionSetCommonOnly;
    /**
     * Value types with raw values 0 to 12, shared by the type selection of all three VOB buses.
     */
    private ValueOptionSet vobValueTypeOptionSet;
    /**
     * Cloneable registers whose raw values run from 20 to 67 with gaps (26 to 32 and 34 to 50 are
     * absent); the ten settings at holding registers 18000 to 18009 choose from it.
     */
    private ValueOptionSet wtrInputRegisterCloningOptionSet;


    /**
     * Left empty: this map adds no measurement visibility rules, and its screen definitions are
     * added by defineAvgGroupVisibilityRules through defineParameterVisibilityRules instead.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
    }

    /**
     * Left empty for the same reason; every screen combination of this map is added in
     * defineAvgGroupVisibilityRules.
     */
    @Override
    protected void defineScreenCombinations() {
    }

    /**
     * Fills the six option-set fields and registers each one in the value store right after it is
     * filled. The register definitions reuse these exact objects, so this hook has to run before
     * defineRegisters.
     */
    @Override
    protected void defineOptionSets() {
        // Option set that describes the different type of measured quantities for average group measurements
        averageGroupTypeSet = new ValueOptionSet("AVERAGE_CALCULATION_GROUP_TYPE");
        // Every raw value below is built with instantiateUnsigned16 so that it matches the UINT_16
        // data type set here; the other sets follow the same rule.
        averageGroupTypeSet.setDataType(ValueDataType.UINT_16);
        ValueOption avgGroupTypeOption;
        // Raw 0 (disabled) is the default written to each group's type register in
        // defineAverageGroupParameters, so every average group starts disabled.
        avgGroupTypeOption = new ValueOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_DISABLED"), ValueRawData.instantiateUnsigned16(0), 0);
        // Only the disabled option carries ChannelNotInUseValueOptionModifier, which marks a group
        // set to raw 0 as a channel not in use.
        avgGroupTypeOption.addModifier(new ChannelNotInUseValueOptionModifier());
        averageGroupTypeSet.addOption(avgGroupTypeOption);
        averageGroupTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE"), ValueRawData.instantiateUnsigned16(1), 1));
        averageGroupTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_RH"), ValueRawData.instantiateUnsigned16(2), 2));
        averageGroupTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_CO2"), ValueRawData.instantiateUnsigned16(3), 3));
        // The set is added to the store only after all four options are in place; options appended
        // to it after this call would still land in the same set object, which the store now
        // holds.
        getDeviceValueHandler().getValueStore().addOptionSet(averageGroupTypeSet);

        // Option set that describes the different ways an average can be calculated / where to retrieve values from
        measurementGroupSensorMaskSet = new ValueOptionSet("AVERAGE_CALCULATION_SENSOR_MASK");
        measurementGroupSensorMaskSet.setDataType(ValueDataType.UINT_16);
        // Each builder call's result is assigned back to builder, and build() is called only after
        // the value and modifier are set, so the built option carries both.
        ValueOptionBuilder builder = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_INTERNAL_TEMP");
        builder = builder.setValue(ValueRawData.instantiateUnsigned16(0));
        // The modifier ties this source to the AVERAGE_CALCULATION_TEMPERATURE option of
        // averageGroupTypeSet; the identifier string must match that option's identifier exactly,
        // or the link finds no option.
        builder = builder.addModifier(new WbuAverageGroupTypeValueOptionModifier(new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE")));
        measurementGroupSensorMaskSet.addOption(builder.build());

        builder = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_INTERNAL_RH");
        builder = builder.setValue(ValueRawData.instantiateUnsigned16(1));
        builder = builder.addModifier(new WbuAverageGroupTypeValueOptionModifier(new ValueOptionIdentifier("AVERAGE_CALCULATION_RH")));
        measurementGroupSensorMaskSet.addOption(builder.build());

        builder = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_XMTR_SPECIFIC_1");
        builder = builder.setValue(ValueRawData.instantiateUnsigned16(2));
        // XMTR_SPECIFIC_1 is the only source tied to the CO2 group type; no other source in this
        // set refers to AVERAGE_CALCULATION_CO2.
        builder = builder.addModifier(new WbuAverageGroupTypeValueOptionModifier(new ValueOptionIdentifier("AVERAGE_CALCULATION_CO2")));
        measurementGroupSensorMaskSet.addOption(builder.build());

        builder = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_XMTR_SPECIFIC_2");
        builder = builder.setValue(ValueRawData.instantiateUnsigned16(3));
        // NOT_CURRENTLY_USED is not an identifier in averageGroupTypeSet, which holds only the
        // disabled, temperature, RH and CO2 options, so this source matches none of the four group
        // types; the same holds for XMTR_SPECIFIC_3, XMTR_SPECIFIC_4 and EXTERNAL_4.
        builder = builder.addModifier(new WbuAverageGroupTypeValueOptionModifier(new ValueOptionIdentifier("NOT_CURRENTLY_USED")));
        measurementGroupSensorMaskSet.addOption(builder.build());

        builder = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_XMTR_SPECIFIC_3");
        builder = builder.setValue(ValueRawData.instantiateUnsigned16(4));
        builder = builder.addModifier(new WbuAverageGroupTypeValueOptionModifier(new ValueOptionIdentifier("NOT_CURRENTLY_USED")));
        measurementGroupSensorMaskSet.addOption(builder.build());

        builder = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_XMTR_SPECIFIC_4");
        builder = builder.setValue(ValueRawData.instantiateUnsigned16(5));
        builder = builder.addModifier(new WbuAverageGroupTypeValueOptionModifier(new ValueOptionIdentifier("NOT_CURRENTLY_USED")));
        measurementGroupSensorMaskSet.addOption(builder.build());

        // External inputs 1 to 3 (raw 6 to 8) are all tied to the temperature group type, while
        // external input 4 (raw 9) is not.
        builder = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_EXTERNAL_1");
        builder = builder.setValue(ValueRawData.instantiateUnsigned16(6));
        builder = builder.addModifier(new WbuAverageGroupTypeValueOptionModifier(new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE")));
        measurementGroupSensorMaskSet.addOption(builder.build());

        builder = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_EXTERNAL_2");
        builder = builder.setValue(ValueRawData.instantiateUnsigned16(7));
        builder = builder.addModifier(new WbuAverageGroupTypeValueOptionModifier(new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE")));
        measurementGroupSensorMaskSet.addOption(builder.build());

        builder = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_EXTERNAL_3");
        builder = builder.setValue(ValueRawData.instantiateUnsigned16(8));
        builder = builder.addModifier(new WbuAverageGroupTypeValueOptionModifier(new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE")));
        measurementGroupSensorMaskSet.addOption(builder.build());

        builder = new ValueOptionBuilder("AVERAGE_CALCULATION_SOURCE_EXTERNAL_4");
        builder = builder.setValue(ValueRawData.instantiateUnsigned16(9));
        builder = builder.addModifier(new WbuAverageGroupTypeValueOptionModifier(new ValueOptionIdentifier("NOT_CURRENTLY_USED")));
        measurementGroupSensorMaskSet.addOption(builder.build());

        // Ten options with raw values 0 to 9 are registered; the sensor-mask register that uses
        // this set admits a bit-field length of up to 12 (see defineAverageGroupParameters).
        getDeviceValueHandler().getValueStore().addOptionSet(measurementGroupSensorMaskSet);

        // Option set for the different value types that can be selected in a WBU
        vobValueTypeOptionSet = new ValueOptionSet("VOB_VALUE_TYPE_SELECTION");
        vobValueTypeOptionSet.setDataType(ValueDataType.UINT_16);
        // Raw 0 means no value is sent; it is the default of each bus's type selection in
        // defineVOBParameters and is the only option in this set with the not-in-use modifier.
        ValueOption noValueOption = new ValueOption(new ValueOptionIdentifier("VOB_NO_VALUE_TO_SEND"), ValueRawData.instantiateUnsigned16(0), 0);
        noValueOption.addModifier(new ChannelNotInUseValueOptionModifier());
        vobValueTypeOptionSet.addOption(noValueOption);
        vobValueTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("VOB_VALUE_TYPE_TEMPERATURE"), ValueRawData.instantiateUnsigned16(1), 1));
        vobValueTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("VOB_VALUE_TYPE_HUMIDITY"), ValueRawData.instantiateUnsigned16(2), 2));
        vobValueTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("VOB_VALUE_TYPE_CO2"), ValueRawData.instantiateUnsigned16(3), 3));
        vobValueTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("VOB_VALUE_TYPE_VOLTAGE"), ValueRawData.instantiateUnsigned16(4), 4));
        vobValueTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("VOB_VALUE_TYPE_CURRENT"), ValueRawData.instantiateUnsigned16(5), 5));
        vobValueTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("VOB_VALUE_TYPE_RESISTANCE_LOW"), ValueRawData.instantiateUnsigned16(6), 6));
        vobValueTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("VOB_VALUE_TYPE_RESISTANCE_HIGH"), ValueRawData.instantiateUnsigned16(7), 7));
        vobValueTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("VOB_VALUE_TYPE_HOT_WATER_CONSUMPTION_FINNISH"), ValueRawData.instantiateUnsigned16(8), 8));
        vobValueTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("VOB_VALUE_TYPE_COLD_WATER_CONSUMPTION_FINNISH"), ValueRawData.instantiateUnsigned16(9), 9));
        vobValueTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("VOB_VALUE_TYPE_TIME"), ValueRawData.instantiateUnsigned16(10), 10));
        vobValueTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("VOB_VALUE_TYPE_INDOOR_TEMPERATURE"), ValueRawData.instantiateUnsigned16(11), 11));
        vobValueTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("VOB_VALUE_TYPE_OUTDOOR_TEMPERATURE"), ValueRawData.instantiateUnsigned16(12), 12));
        // Applied after all thirteen options have been added, so each of them, including the raw-0
        // option, also carries the freely selectable modifier; an option added below this line
        // would not.
        vobValueTypeOptionSet.addModifierToAllOptions(new FreelySelectableValueOptionModifier());
        getDeviceValueHandler().getValueStore().addOptionSet(vobValueTypeOptionSet);

        vobValueSendOptionSet = new ValueOptionSet("VOB_SEND_TYPE_SELECTION");
        vobValueSendOptionSet.setDataType(ValueDataType.UINT_16);
        // In the send sets the raw value and the third constructor argument differ by one (raw 0
        // with 1, raw 1 with 2, raw 2 with 3), unlike the type sets above where both are equal, so
        // the two must not be treated as interchangeable.
        ValueOption globalTypeAndValueOption = new ValueOption(new ValueOptionIdentifier("VOB_SEND_GLOBAL_TYPE_AND_VALUE"), ValueRawData.instantiateUnsigned16(0), 1);
        globalTypeAndValueOption.addModifier(new FreelySelectableValueOptionModifier());
        vobValueSendOptionSet.addOption(globalTypeAndValueOption);
        ValueOption globalTypeIndividualValuesOption = new ValueOption(new ValueOptionIdentifier("VOB_SEND_GLOBAL_TYPE_INDIVIDUAL_VALUES"), ValueRawData.instantiateUnsigned16(1), 2);
        globalTypeIndividualValuesOption.addModifier(new FreelySelectableValueOptionModifier());
        vobValueSendOptionSet.addOption(globalTypeIndividualValuesOption);
        // The only send option without the freely selectable modifier; the first two options each
        // get it individually.
        vobValueSendOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("VOB_SEND_INDIVIDUAL_TYPES_AND_VALUES"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(vobValueSendOptionSet);

        vobValueSendOptionSetCommonOnly = new ValueOptionSet("VOB_SEND_TYPE_SELECTION_COMMON_ONLY");
        vobValueSendOptionSetCommonOnly.setDataType(ValueDataType.UINT_16);
        // Same identifier and raw value as the first option of vobValueSendOptionSet, but a
        // separate ValueOption object with its own modifier, so changes to one set do not reach
        // the other.
        ValueOption commonOnlyOption = new ValueOption(new ValueOptionIdentifier("VOB_SEND_GLOBAL_TYPE_AND_VALUE"), ValueRawData.instantiateUnsigned16(0), 1);
        commonOnlyOption.addModifier(new FreelySelectableValueOptionModifier());
        vobValueSendOptionSetCommonOnly.addOption(commonOnlyOption);
        getDeviceValueHandler().getValueStore().addOptionSet(vobValueSendOptionSetCommonOnly);

        wtrInputRegisterCloningOptionSet = new ValueOptionSet("WTR_INPUT_REGISTER_CLONING_SELECTION");
        wtrInputRegisterCloningOptionSet.setDataType(ValueDataType.UINT_16);
        // Here the third argument is a running count from 1 to 24 while the raw values jump (20 to
        // 25, then 33, then 51 to 67), so option order and raw value are independent.
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_KNOB_POSITION"), ValueRawData.instantiateUnsigned16(20), 1));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_BUTTON_PRESS_COUNTER"), ValueRawData.instantiateUnsigned16(21), 2));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_EXTRA_TIME_COUNTER"), ValueRawData.instantiateUnsigned16(22), 3));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_BATTERY_LEVEL"), ValueRawData.instantiateUnsigned16(23), 4));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_SIGNAL_STRENGTH"), ValueRawData.instantiateUnsigned16(24), 5));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_ROUTING_MODE"), ValueRawData.instantiateUnsigned16(25), 6));
        // The raw values skip from 25 to 33, and at the next option from 33 to 51; defaults used
        // in defineWtrInputRegisterCloningParameters must be raw values that exist in this list.
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_SENSOR_ALARMS"), ValueRawData.instantiateUnsigned16(33), 7));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_TEMPERATURE"), ValueRawData.instantiateUnsigned16(51), 8));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_RH"), ValueRawData.instantiateUnsigned16(52), 9));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_XMTR_SPECIFIC_1"), ValueRawData.instantiateUnsigned16(53), 10));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_XMTR_SPECIFIC_2"), ValueRawData.instantiateUnsigned16(54), 11));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_XMTR_SPECIFIC_3"), ValueRawData.instantiateUnsigned16(55), 12));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_XMTR_SPECIFIC_4"), ValueRawData.instantiateUnsigned16(56), 13));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_EXTERNAL_INPUT_1"), ValueRawData.instantiateUnsigned16(57), 14));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_EXTERNAL_INPUT_2"), ValueRawData.instantiateUnsigned16(58), 15));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_EXTERNAL_INPUT_3"), ValueRawData.instantiateUnsigned16(59), 16));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_EXTERNAL_INPUT_4"), ValueRawData.instantiateUnsigned16(60), 17));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_I2C_VALUE_1"), ValueRawData.instantiateUnsigned16(61), 18));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_I2C_VALUE_2"), ValueRawData.instantiateUnsigned16(62), 19));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_I2C_VALUE_3"), ValueRawData.instantiateUnsigned16(63), 20));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_OUTPUT_1"), ValueRawData.instantiateUnsigned16(64), 21));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_OUTPUT_2"), ValueRawData.instantiateUnsigned16(65), 22));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_OUTPUT_3"), ValueRawData.instantiateUnsigned16(66), 23));
        wtrInputRegisterCloningOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("WTR_CLONED_REGISTER_OUTPUT_4"), ValueRawData.instantiateUnsigned16(67), 24));
        // All 24 options are in place when the set is registered; the cloning settings pick their
        // defaults from these raw values.
        getDeviceValueHandler().getValueStore().addOptionSet(wtrInputRegisterCloningOptionSet);
    }

    /**
     * The only visibility work in this map is the average-group screens; per-value visibility of
     * cutoffs is added separately in defineAverageGroupCutoffValue.
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineAvgGroupVisibilityRules();
    }

    /**
     * Input registers are defined before holding registers, so addParameterDefinition receives
     * them in that order.
     */
    @Override
    protected void defineRegisters() {
        defineInputRegisters();
        defineHoldingRegisters();
    }

    /**
     * Adds one screen definition for each of the temperature, RH and CO2 group types; each lists
     * the values that can be edited when a group's type option matches.
     */
    private void defineAvgGroupVisibilityRules() {
        // Temperature average groups
        ValueOptionBasedScreenDefinition temperatureDefinition = new ValueOptionBasedScreenDefinition();
        // Channels 1 to 5 line up with the five average groups, which defineAverageGroupParameters
        // numbers from 1 to 5 as well.
        temperatureDefinition.addAllowedChannels(generateChannelSpecifiers(1, 5));
        // The screen applies only when the group's type is AVERAGE_CALCULATION_TEMPERATURE; the
        // disabled option has no screen definition of its own here.
        temperatureDefinition.addAllowedOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_TEMPERATURE"));
        temperatureDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SENSOR_MASK"));
        temperatureDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SELECTED_TRANSMITTERS"));
        // Built with the same pattern as defineAverageGroupCutoffValue, base plus "_" plus the
        // type postfix, so "MEASUREMENT_GROUP_AVERAGE_HIGH_CUTOFF" plus "_" plus the temperature
        // postfix yields the identical string; if either side changes its pattern, this screen no
        // longer names the defined value.
        temperatureDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_HIGH_CUTOFF_" + WtrMeasurementValueType.TEMPERATURE.getIdStringPostfix()));
        temperatureDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF_" + WtrMeasurementValueType.TEMPERATURE.getIdStringPostfix()));
        // Registered with the screen handler; the humidity and CO2 definitions below repeat the
        // same steps with their own option and postfix.
        getScreenDefinitionHandler().addCombination(temperatureDefinition);

        // Humidity average groups
        ValueOptionBasedScreenDefinition humidityDefinition = new ValueOptionBasedScreenDefinition();
        humidityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 5));
        humidityDefinition.addAllowedOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_RH"));
        humidityDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SENSOR_MASK"));
        humidityDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SELECTED_TRANSMITTERS"));
        // Only the temperature, humidity and CO2 cutoffs appear on these screens, although cutoffs
        // are defined for twelve measurement types.
        humidityDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_HIGH_CUTOFF_" + WtrMeasurementValueType.HUMIDITY.getIdStringPostfix()));
        humidityDefinition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF_" + WtrMeasurementValueType.HUMIDITY.getIdStringPostfix()));
        getScreenDefinitionHandler().addCombination(humidityDefinition);

        // CO2 average groups
        ValueOptionBasedScreenDefinition co2Definition = new ValueOptionBasedScreenDefinition();
        co2Definition.addAllowedChannels(generateChannelSpecifiers(1, 5));
        co2Definition.addAllowedOption(new ValueOptionIdentifier("AVERAGE_CALCULATION_CO2"));
        co2Definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SENSOR_MASK"));
        co2Definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_SELECTED_TRANSMITTERS"));
        co2Definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_HIGH_CUTOFF_" + WtrMeasurementValueType.CO2.getIdStringPostfix()));
        co2Definition.addEditableValue(new ValueTypeIdentifier("MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF_" + WtrMeasurementValueType.CO2.getIdStringPostfix()));
        getScreenDefinitionHandler().addCombination(co2Definition);
    }

    /**
     * Gateway status comes before transmitter firmware data; neither depends on the option sets.
     */
    private void defineInputRegisters() {
        defineGatewayStatusRegisters();
        defineTransmitterFwVersionRegisters();
    }

    /**
     * Runs nine steps in order; defineAverageGroupParameters,
     * defineWtrInputRegisterCloningParameters and defineVOBParameters read option-set fields, so
     * this needs defineOptionSets to have run first.
     */
    private void defineHoldingRegisters() {
        defineNetworkInfo();
        defineTransmitterList();
        defineWirelessNetworkSettings();
        defineAlarmSettingsParameters();
        defineAverageGroupParameters();
        defineWtrInputRegisterCloningParameters();
        defineVOBParameters();
        defineTransmitterClonedRegisters();
        defineInputRegisterOverwriteRegisters();
    }

    /**
     * Three count-plus-bit-field pairs in consecutive input registers: installed at 10200 with
     * bits at 10201 to 10207, online at 10208 with bits at 10209 to 10215, and battery alarm at
     * 10216 with bits at 10217 to 10223. All six share the generic GATEWAY_STATUS specifier and
     * are told apart by their type identifier.
     */
    private void defineGatewayStatusRegisters() {
        //Installed devices
        ModbusAddress installedDevicesAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(10200));
        ValueTypeIdentifier installedDevicesId = ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS;
        // The count range 0 to 100 matches the 100 transmitter slots defined elsewhere in this
        // map.
        BasicDeviceValueType installedDevicesType = BasicDeviceValueType.instatiateWithExplicitRange(
                installedDevicesId, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), 
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier installedDevicesSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue installedDevices = new DeviceValue(installedDevicesSpecifier, installedDevicesType);
        installedDevices.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(installedDevices, installedDevicesAddress);

        ValueTypeIdentifier installedDevicesBitFieldId = ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD;
        List<ModbusAddress> installedDevicesAddresses = new ArrayList<>();
        // The upper bound is exclusive, so the list holds 10201 to 10207, which is seven
        // registers.
        for (int i = 10201; i < 10208; i++) {
            installedDevicesAddresses.add(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(i)));
        }
        BasicDeviceValueType installedDevicesBitFieldType = BasicDeviceValueType.instatiateWithExplicitRange(
                installedDevicesBitFieldId, ValueDataType.BIT_FIELD, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), 
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier installedDevicesBitFieldSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue installedDevicesBitField = new DeviceValue(installedDevicesBitFieldSpecifier, installedDevicesBitFieldType);
        // The bit field is sized for the same seven registers as the address list above.
        ValueRawData defaultRawData = ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7));
        // Sets bits 0 to 99, so the default marks each of the 100 slots as installed; bits 100 to
        // 111 are not touched.
        for (int i = 0; i < 100; i++) {
            defaultRawData.setBitFlag(i, true);
        }
        installedDevicesBitField.setDefaultValue(defaultRawData);
        addParameterDefinition(installedDevicesBitField, installedDevicesAddresses);

        //Online devices
        ModbusAddress onlineDevicesAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(10208));
        ValueTypeIdentifier onlineDevicesId = ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS;
        BasicDeviceValueType onlineDevicesType = BasicDeviceValueType.instatiateWithExplicitRange(
                onlineDevicesId, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), 
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier onlineDevicesSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue onlineDevices = new DeviceValue(onlineDevicesSpecifier, onlineDevicesType);
        onlineDevices.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(onlineDevices, onlineDevicesAddress);

        ValueTypeIdentifier onlineDevicesBitFieldId = ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS_BITFIELD;
        List<ModbusAddress> onlineDevicesAddresses = new ArrayList<>();
        for (int i = 10209; i < 10216; i++) {
            onlineDevicesAddresses.add(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(i)));
        }
        BasicDeviceValueType onlineDevicesBitFieldType = BasicDeviceValueType.instatiateWithExplicitRange(
                onlineDevicesBitFieldId, ValueDataType.BIT_FIELD, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), 
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier onlineDevicesBitFieldSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue onlineDevicesBitField = new DeviceValue(onlineDevicesBitFieldSpecifier, onlineDevicesBitFieldType);
        // Unlike the installed field, no bit is set here, so this code marks no transmitter as
        // online by default; the battery-alarm field below does the same.
        onlineDevicesBitField.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7)));
        addParameterDefinition(onlineDevicesBitField, onlineDevicesAddresses);


        //Devices with battery alarm
        ModbusAddress alarmingDevicesAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(10216));
        ValueTypeIdentifier alarmingDevicesId = ValueTypeIdentifier.GATEWAY_BATTERY_ALARM_TRANSMITTERS;
        BasicDeviceValueType alarmingDevicesType = BasicDeviceValueType.instatiateWithExplicitRange(
                alarmingDevicesId, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier alarmingDevicesSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue alarmingDevicesValue = new DeviceValue(alarmingDevicesSpecifier, alarmingDevicesType);
        alarmingDevicesValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(alarmingDevicesValue, alarmingDevicesAddress);

        ValueTypeIdentifier batteryAlarmDevicesBitFieldId = ValueTypeIdentifier.GATEWAY_BATTERY_ALARM_TRANSMITTERS_BITFIELD;
        List<ModbusAddress> batteryAlarmDevicesAddresses = new ArrayList<>();
        for (int i = 10217; i < 10224; i++) {
            batteryAlarmDevicesAddresses.add(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(i)));
        }
        BasicDeviceValueType batteryAlarmBitFieldType = BasicDeviceValueType.instatiateWithExplicitRange(
                batteryAlarmDevicesBitFieldId, ValueDataType.BIT_FIELD, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), 
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier batteryAlarmBitFieldSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue batteryAlarmBitField = new DeviceValue(batteryAlarmBitFieldSpecifier, batteryAlarmBitFieldType);
        batteryAlarmBitField.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7)));
        addParameterDefinition(batteryAlarmBitField, batteryAlarmDevicesAddresses);
    }

    /**
     * Defines hidden per-transmitter values for 100 slots, each in a block of 100 addresses
     * starting at 20000: name in holding registers +0 to +15, a string value over input registers
     * +12 to +22, and battery level in input register +23. Each value uses the slot index as its
     * channel.
     */
    private void defineTransmitterClonedRegisters() {
        for (int i = 0; i < 100; i++) {
            // Slot 0 starts at 20000 and slot 99 at 20000 + 99 * 100 = 29900, so the blocks cover
            // 20000 to 29999 without overlapping.
            int startingAddress = 20_000 + (i * 100);
            List<ModbusAddress> xmtrName = new ArrayList<>();
            // Sixteen holding registers for a string of up to 32, which is two characters per
            // register.
            for (int j = 0; j < 16; j++) {
                xmtrName.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startingAddress + j)));
            }
            BasicDeviceValueType xmtrNameDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueDataType.STRING, ValuePresentationType.STRING, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), 
                    new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
            // The channel is the 0-based slot index i, so transmitter channels run 0 to 99 here,
            // unlike the 1-based channels of VOB buses and average groups.
            DeviceValue xmtrNameDeviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_CLONED_DATA, i), xmtrNameDeviceValueType);
            xmtrNameDeviceValue.setHidden(true);
            addParameterDefinition(xmtrNameDeviceValue, xmtrName);

            // Eleven input registers from +12 to +22 with a string length of up to 22 (two per
            // register); they end just before the battery register at +23 and start after the
            // firmware version at +10 and +11, so input registers +12 to +23 form one contiguous
            // run.
            List<ModbusAddress> dummyIr = new ArrayList<>();
            for (int j = 0; j < 11; j++) {
                dummyIr.add(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startingAddress + 12 + j)));
            }
            BasicDeviceValueType dummyIrDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DUMMY_REGISTER"), ValueDataType.STRING, ValuePresentationType.STRING, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(22)));

            DeviceValue dummyIrDeviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_CLONED_DATA, i), dummyIrDeviceValueType);
            dummyIrDeviceValue.setHidden(true);
            addParameterDefinition(dummyIrDeviceValue, dummyIr);

            // Battery level is a single input register at +23, unsigned 16-bit with a range of 0
            // to 255.
            ModbusAddress battery = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startingAddress + 23));
            BasicDeviceValueType batteryDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BATTERY_LEVEL,
                    ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(255)));
            DeviceValue batteryDeviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_CLONED_DATA, i), batteryDeviceValueType);
            batteryDeviceValue.setHidden(true);
            addParameterDefinition(batteryDeviceValue, battery);
        }
    }

    /**
     * Holding-register copies of the installed and online status at the same register numbers as
     * the input registers (10200 to 10215), using the _WRITE identifiers, all hidden. The
     * battery-alarm registers 10216 to 10223 get no copy here.
     */
    private void defineInputRegisterOverwriteRegisters() {
        //Installed devices
        ModbusAddress installedDevicesAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10200));
        ValueTypeIdentifier installedDevicesId = ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_WRITE;
        BasicDeviceValueType installedDevicesType = BasicDeviceValueType.instatiateWithExplicitRange(
                installedDevicesId, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier installedDevicesSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue installedDevices = new DeviceValue(installedDevicesSpecifier, installedDevicesType);
        installedDevices.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        installedDevices.setHidden(true);
        addParameterDefinition(installedDevices, installedDevicesAddress);

        ValueTypeIdentifier installedDevicesBitFieldId = ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD_WRITE;
        List<ModbusAddress> installedDevicesAddresses = new ArrayList<>();
        for (int i = 10201; i < 10208; i++) {
            installedDevicesAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i)));
        }
        BasicDeviceValueType installedDevicesBitFieldType = BasicDeviceValueType.instatiateWithExplicitRange(
                installedDevicesBitFieldId, ValueDataType.BIT_FIELD, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier installedDevicesBitFieldSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue installedDevicesBitField = new DeviceValue(installedDevicesBitFieldSpecifier, installedDevicesBitFieldType);
        // The same default as the input version: bits 0 to 99 set, so each of the 100 slots starts
        // out marked as installed.
        ValueRawData defaultRawData = ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7));
        for (int i = 0; i < 100; i++) {
            defaultRawData.setBitFlag(i, true);
        }
        installedDevicesBitField.setDefaultValue(defaultRawData);
        installedDevicesBitField.setHidden(true);
        addParameterDefinition(installedDevicesBitField, installedDevicesAddresses);

        //Online devices
        ModbusAddress onlineDevicesAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10208));
        ValueTypeIdentifier onlineDevicesId = ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS_WRITE;
        BasicDeviceValueType onlineDevicesType = BasicDeviceValueType.instatiateWithExplicitRange(
                onlineDevicesId, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), 
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier onlineDevicesSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue onlineDevices = new DeviceValue(onlineDevicesSpecifier, onlineDevicesType);
        onlineDevices.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        onlineDevices.setHidden(true);
        addParameterDefinition(onlineDevices, onlineDevicesAddress);

        ValueTypeIdentifier onlineDevicesBitFieldId = ValueTypeIdentifier.GATEWAY_ONLINE_TRANSMITTERS_BITFIELD_WRITE;
        List<ModbusAddress> onlineDevicesAddresses = new ArrayList<>();
        for (int i = 10209; i < 10216; i++) {
            onlineDevicesAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i)));
        }
        BasicDeviceValueType onlineDevicesBitFieldType = BasicDeviceValueType.instatiateWithExplicitRange(
                onlineDevicesBitFieldId, ValueDataType.BIT_FIELD, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(100), ValueRawData.instantiateUnsigned16(100)));
        ValueIOSpecifier onlineDevicesBitFieldSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.GATEWAY_STATUS);
        DeviceValue onlineDevicesBitField = new DeviceValue(onlineDevicesBitFieldSpecifier, onlineDevicesBitFieldType);
        // No bit is set by this code, matching the input version of the online field.
        onlineDevicesBitField.setDefaultValue(ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7)));
        onlineDevicesBitField.setHidden(true);
        addParameterDefinition(onlineDevicesBitField, onlineDevicesAddresses);
    }

    /**
     * For each of the 100 slots, defines three unsigned 32-bit values, each spanning two input
     * registers inside the slot's 100-address block at 20000 + i * 100: device type at +1/+2,
     * firmware id at +8/+9 and firmware version at +10/+11. Slot 5, for example, gives
     * 20501/20502, 20508/20509 and 20510/20511.
     */
    private void defineTransmitterFwVersionRegisters() {
        for (int i = 0; i < 100; i++) {
            int startingAddress = 20_000 + (i * 100);
            ModbusAddress deviceTypeStart = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startingAddress + 1));
            ModbusAddress deviceTypeEnd = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startingAddress + 2));
            BasicDeviceValueType deviceTypeDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WIRELESS_TRANSMITTER_DEVICE_TYPE,
                    ValueDataType.UINT_32, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), 
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
            DeviceValue deviceTypeDeviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_FW_DATA, i), deviceTypeDeviceValueType);
            // The two-address overload receives the first and second register of the pair in that
            // order; the firmware id and version below use the same form.
            addParameterDefinition(deviceTypeDeviceValue, deviceTypeStart, deviceTypeEnd);

            ModbusAddress fwIdStart = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startingAddress + 8));
            ModbusAddress fwIdEnd = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startingAddress + 9));
            BasicDeviceValueType fwIdDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WIRELESS_TRANSMITTER_FW_ID,
                    ValueDataType.UINT_32, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), 
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
            DeviceValue fwIdDeviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_FW_DATA, i), fwIdDeviceValueType);
            addParameterDefinition(fwIdDeviceValue, fwIdStart, fwIdEnd);

            ModbusAddress fwVersionStart = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startingAddress + 10));
            ModbusAddress fwVersionEnd = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(startingAddress + 11));
            BasicDeviceValueType fwVersionDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WIRELESS_TRANSMITTER_FW_VERSION,
                    ValueDataType.UINT_32, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), 
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
            DeviceValue fwVersionDeviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.TRANSMITTER_FW_DATA, i), fwVersionDeviceValueType);
            addParameterDefinition(fwVersionDeviceValue, fwVersionStart, fwVersionEnd);

        }
    }

    /**
     * Ten holding registers from 18000 to 18009, each selecting one entry of
     * wtrInputRegisterCloningOptionSet with its own default. The switch gives each index its
     * identifier and default raw value.
     */
    private void defineWtrInputRegisterCloningParameters() {
        for (int i = 0; i < 10; i++) {
            ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(18000 + i));
            ValueTypeIdentifier typeId;
            ValueRawData defaultRawData;
            switch(i) {
                // Each default must be a raw value present in the cloning option set: 51 and 52
                // are temperature and RH, 53 and 54 transmitter-specific 1 and 2, 57 to 60
                // external inputs 1 to 4, 23 battery level and 24 signal strength.
                case 0: typeId = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_1"); defaultRawData = ValueRawData.instantiateUnsigned16(51); break;
                case 1: typeId = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_2"); defaultRawData = ValueRawData.instantiateUnsigned16(52); break;
                case 2: typeId = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_3"); defaultRawData = ValueRawData.instantiateUnsigned16(53); break;
                case 3: typeId = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_4"); defaultRawData = ValueRawData.instantiateUnsigned16(54); break;
                case 4: typeId = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_5"); defaultRawData = ValueRawData.instantiateUnsigned16(57); break;
                case 5: typeId = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_6"); defaultRawData = ValueRawData.instantiateUnsigned16(58); break;
                case 6: typeId = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_7"); defaultRawData = ValueRawData.instantiateUnsigned16(59); break;
                case 7: typeId = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_8"); defaultRawData = ValueRawData.instantiateUnsigned16(60); break;
                case 8: typeId = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_9"); defaultRawData = ValueRawData.instantiateUnsigned16( 23); break;
                case 9: typeId = new ValueTypeIdentifier("WTR_INPUT_REGISTER_TO_CLONE_10"); defaultRawData = ValueRawData.instantiateUnsigned16( 24); break;
                // Cannot be reached while the loop stops at 10; raising the loop bound without
                // adding a case makes the map definition throw here.
                default: throw new RuntimeException("Invalid loop value in MB map definition!");
            }
            // All ten settings share the same generic specifier, so their type identifiers are
            // what tell them apart.
            ValueIOSpecifier determinationSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(
                    ValueIOSpecifierType.INPUT_REG_CLONING_CONF_PARAMETER);
            OptionListValueType subNetworkDeterminationSettingType = SingleOptionListDeviceValueType.instantiate(
                    typeId, ValueDataType.UINT_16);
            // Reads the field set in defineOptionSets; if that hook had not run, the type would
            // receive null.
            subNetworkDeterminationSettingType.setOptionSet(wtrInputRegisterCloningOptionSet);
            DeviceValue subNetworkDeterminationSettingDeviceValue = new DeviceValue(determinationSpecifier, subNetworkDeterminationSettingType);
            subNetworkDeterminationSettingDeviceValue.setDefaultValue(defaultRawData);
            addParameterDefinition(subNetworkDeterminationSettingDeviceValue, modbusAddress);
        }
    }

    /**
     * Defines two settings for each of three VOB buses: a send mode at the bus's base register and
     * a value type at base + 1. Base + 2 of each bus is not mapped here.
     */
    private void defineVOBParameters() {
        for (int i = 0; i < 3; i++) {
            int baseRegister = 10910 + (3 * i); //10910, 10913, 10916
            ModbusAddress common = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(baseRegister));
            OptionListValueType commonDeviceValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("VOB_BUS_COMMON_VALUE_SEND_OPTION"), ValueDataType.UINT_16);
            // Buses 1 and 2 (i = 0 and 1) get all three send modes; bus 3 (i = 2) gets the
            // common-only set.
            if (i < 2) commonDeviceValueType.setOptionSet(vobValueSendOptionSet);
            else commonDeviceValueType.setOptionSet(vobValueSendOptionSetCommonOnly);
            // Channels are i + 1, so the buses are channels 1 to 3.
            DeviceValue commonDeviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_VOB_TYPE_SELECTION, i + 1), commonDeviceValueType);
            // Raw 0 is VOB_SEND_GLOBAL_TYPE_AND_VALUE, which exists in both send sets, so the same
            // default is valid whichever set the bus uses.
            commonDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            addParameterDefinition(commonDeviceValue, common);

            ModbusAddress commonType = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(baseRegister + 1));
            OptionListValueType commonTypeSelectionDeviceValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("VOB_BUS_COMMON_VALUE_TYPE_SELECTION"), ValueDataType.UINT_16);
            commonTypeSelectionDeviceValueType.setOptionSet(vobValueTypeOptionSet);
            DeviceValue commonTypeSelectionDeviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WBU_VOB_CONF_PARAMETER, i + 1), commonTypeSelectionDeviceValueType);
            // Raw 0 is VOB_NO_VALUE_TO_SEND in vobValueTypeOptionSet.
            commonTypeSelectionDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            addParameterDefinition(commonTypeSelectionDeviceValue, commonType);
        }
    }

    /**
     * Defines five average groups numbered 1 to 5, each in holding registers at 12000 + i * 100:
     * type at +0, sensor mask at +1, selected transmitters at +2 to +8, high cutoff at +9 and low
     * cutoff at +10. Group 2, for example, uses 12200, 12201, 12202 to 12208, 12209 and 12210.
     */
    private void defineAverageGroupParameters() {
        for (int i = 1; i <= 5; i++) {
            // Group numbers start at 1, so the first block is 12100; 12000 to 12005 belong to the
            // alarm settings instead.
            int startingAddress = 12_000 + (i * 100);
            ModbusAddress type = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startingAddress));
            OptionListValueType typeDeviceValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("MEASUREMENT_GROUP_MEASURED_QUANTITY"), ValueDataType.UINT_16);
            typeDeviceValueType.setOptionSet(averageGroupTypeSet);
            DeviceValue typeDeviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_TYPE_SELECTION, i), typeDeviceValueType);
            // Default raw 0 is the disabled option, so each group starts disabled.
            typeDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
            // The logic rule receives the value handler and this type value itself; it is attached
            // before the value is registered.
            typeDeviceValue.addLogicRule(new WBUAverageGroupDefaultLogicRule(getDeviceValueHandler(), typeDeviceValue));
            addParameterDefinition(typeDeviceValue, type);

            ModbusAddress sensorMask = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startingAddress + 1));
            // A multi-select bit field whose length may be 0 to 12, using the sensor-source set
            // with raw values 0 to 9.
            OptionListValueType sensorMaskDeviceValueType = MultiOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("MEASUREMENT_GROUP_SENSOR_MASK"), ValueDataType.BIT_FIELD, 
                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(12)));
            sensorMaskDeviceValueType.setOptionSet(measurementGroupSensorMaskSet);
            DeviceValue sensorMaskDeviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER, i), sensorMaskDeviceValueType);
            // The default is a one-register bit field, matching the single address at +1; no flag
            // is set, so no source is selected by default.
            ValueRawData defaultBitField = ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(1));
            sensorMaskDeviceValue.setDefaultValue(defaultBitField);
            addParameterDefinition(sensorMaskDeviceValue, sensorMask);

            List<ModbusAddress> selectedTransmitters = new ArrayList<>();
            // Seven registers from +2 to +8 (the bound +9 is exclusive), which is enough bits for
            // the 100-bit range below.
            for (int j = startingAddress + 2; j < startingAddress + 9; j++) selectedTransmitters.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(j)));
            BasicDeviceValueType selectedTransmittersValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("MEASUREMENT_GROUP_SELECTED_TRANSMITTERS"),
                    ValueDataType.BIT_FIELD, ValuePresentationType.TRANSMITTER_SELECTION_LIST, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(100)));
            // A new seven-register field is assigned to the same local variable, so the
            // one-register default above stays with the sensor mask.
            defaultBitField = ValueRawData.instantiateBitField(BitFieldFactory.createForRegisters(7));
            DeviceValue selectedTransmittersDeviceValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER, i), selectedTransmittersValueType);
            selectedTransmittersDeviceValue.setDefaultValue(defaultBitField);
            addParameterDefinition(selectedTransmittersDeviceValue, selectedTransmitters);

            //ADD CUTOFF HIGH / LOW VALUE DEFS
            List<ValueTypeIdentifier> cutoffHigh = defineAverageGroupCutoffs("MEASUREMENT_GROUP_AVERAGE_HIGH_CUTOFF",
                    new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startingAddress + 9)), i,
                    WirelessMeasurementDeviceValueBuilder.AverageGroupCutoffType.HIGH);
            // Each call defines twelve values on one register, one for each measurement type, and
            // returns their identifiers in the same type order; the high cutoffs are at +9 and the
            // low cutoffs are at +10.
            List<ValueTypeIdentifier> cutoffLow = defineAverageGroupCutoffs("MEASUREMENT_GROUP_AVERAGE_LOW_CUTOFF",
                    new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(startingAddress + 10)), i,
                    WirelessMeasurementDeviceValueBuilder.AverageGroupCutoffType.LOW);
            // Both lists come from defineAverageGroupCutoffs and normally hold twelve entries
            // each; the check stops the pairing below from running past the shorter list if the
            // two ever differ.
            if (cutoffHigh.size() != cutoffLow.size()) throw new RuntimeException("Both identifier lists should have the same size!");
            // Pairing works by index because both lists add the types in the same order, so entry
            // j of each belongs to the same measurement type, such as temperature low with
            // temperature high at j = 0.
            for (int j = 0;  j < cutoffHigh.size(); j++) {
                ValueTypeIdentifier highId = cutoffHigh.get(j);
                ValueTypeIdentifier lowId = cutoffLow.get(j);
                ValueIOSpecifier channelSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER, i);
                // Registers a min/max link between the low and high cutoff of one type within this
                // group's channel; the channel specifier is rebuilt for each pair.
                defineMinMaxDependency(lowId, highId, channelSpec);
            }

        }
    }

    /**
     * Defines one cutoff value for one measurement type and returns its identifier. The identifier
     * is base + "_" + the type's postfix, and it gets the type as a translation argument. The
     * value is built by WirelessMeasurementDeviceValueBuilder for this group's channel, bound to
     * the given address, and made visible only when MEASUREMENT_GROUP_MEASURED_QUANTITY equals the
     * type's device integer value, so the twelve values sharing one register show one at a time.
     */
    private ValueTypeIdentifier defineAverageGroupCutoffValue(String base, WtrMeasurementValueType type, ModbusAddress identifier,
                                                          int groupNumber, WirelessMeasurementDeviceValueBuilder.AverageGroupCutoffType
                                                                  cutoffType) {
        ValueTypeIdentifier id = new ValueTypeIdentifier(base + "_" + type.getIdStringPostfix());
        id.addTranslationArgument(type);
        addParameterDefinition(WirelessMeasurementDeviceValueBuilder.buildWBUAverageGroupValue(id,
                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.MEASUREMENT_GROUP_CONF_PARAMETER, groupNumber),
                type, cutoffType), identifier);
        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder(id).addRule(
                        new ParameterValueCompareVisibilitySubRule(
                                new ValueTypeIdentifier("MEASUREMENT_GROUP_MEASURED_QUANTITY"),
                                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                                ValueRawData.instantiateUnsigned16(type.getDeviceIntegerValue())
                        )
                ).build()
        );
        return id;
    }

    /**
     * Calls defineAverageGroupCutoffValue for twelve measurement types, all bound to the same
     * address, and returns the identifiers in call order. That order is the pairing order used in
     * defineAverageGroupParameters, so any change must be made identically for the high and low
     * cutoffs.
     */
    private List<ValueTypeIdentifier> defineAverageGroupCutoffs(String base, ModbusAddress identifier, int groupNumber,
                                                            WirelessMeasurementDeviceValueBuilder.AverageGroupCutoffType
                                                                    cutoffType) {
       List<ValueTypeIdentifier> identifiers = new ArrayList<>();
       identifiers.add(defineAverageGroupCutoffValue(base, WtrMeasurementValueType.TEMPERATURE, identifier, groupNumber, cutoffType));
       identifiers.add(defineAverageGroupCutoffValue(base, WtrMeasurementValueType.HUMIDITY, identifier, groupNumber, cutoffType));
       identifiers.add(defineAverageGroupCutoffValue(base, WtrMeasurementValueType.CO2, identifier, groupNumber, cutoffType));
       identifiers.add(defineAverageGroupCutoffValue(base, WtrMeasurementValueType.VOLTAGE, identifier, groupNumber, cutoffType));
       identifiers.add(defineAverageGroupCutoffValue(base, WtrMeasurementValueType.CURRENT_0_20_MA, identifier, groupNumber, cutoffType));
       identifiers.add(defineAverageGroupCutoffValue(base, WtrMeasurementValueType.RESISTANCE_LOW, identifier, groupNumber, cutoffType));
       identifiers.add(defineAverageGroupCutoffValue(base, WtrMeasurementValueType.RESISTANCE_HIGH, identifier, groupNumber, cutoffType));
       identifiers.add(defineAverageGroupCutoffValue(base, WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH, identifier, groupNumber, cutoffType));
       identifiers.add(defineAverageGroupCutoffValue(base, WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH, identifier, groupNumber, cutoffType));
       identifiers.add(defineAverageGroupCutoffValue(base, WtrMeasurementValueType.TIME, identifier, groupNumber, cutoffType));
       identifiers.add(defineAverageGroupCutoffValue(base, WtrMeasurementValueType.INDOOR_TEMPERATURE, identifier, groupNumber, cutoffType));
       identifiers.add(defineAverageGroupCutoffValue(base, WtrMeasurementValueType.OUTDOOR_TEMPERATURE, identifier, groupNumber, cutoffType));
       return identifiers;
    }

    /**
     * Six signed 16-bit alarm limits in holding registers 12000 to 12005: temperature low/high, RH
     * low/high and CO2 low/high. Each low limit uses -32768 and each high limit uses 32767 as both
     * its off value and its default, so every alarm starts at its off value; the specific default
     * is kept separately.
     */
    private void defineAlarmSettingsParameters() {
        ModbusAddress tempLowStart = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12000));
        ValueTypeIdentifier tempLowId = new ValueTypeIdentifier("GENERAL_TEMPERATURE_ALARM_LOW");
        BasicDeviceValueType tempLowValueType = BasicDeviceValueType.instatiateWithExplicitRange(tempLowId, ValueDataType.SINT_16, 
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), 
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), 
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), 
		ValueRawData.instantiateSigned16(1000)));
        ValueIOSpecifier tempLowSpecs = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        DeviceValue tempLowValue = new DeviceValue(tempLowSpecs, tempLowValueType);
        // -32768 lies outside the editing range of -1000 to 1000, so the off value cannot be
        // confused with a limit entered inside that range.
        tempLowValue.setOffValue(ValueRawData.instantiateSigned16(-32768));
        tempLowValue.setDefaultValue(ValueRawData.instantiateSigned16(-32768));
        // A separate value of raw 100 is recorded as the specific default; the value written by
        // default stays the off value.
        tempLowValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(100));
        addParameterDefinition(tempLowValue, tempLowStart);

        ModbusAddress tempHighStart = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12001));
        ValueTypeIdentifier tempHighId = new ValueTypeIdentifier("GENERAL_TEMPERATURE_ALARM_HIGH");
        BasicDeviceValueType tempHighValueType = BasicDeviceValueType.instatiateWithExplicitRange(tempHighId, ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), 
                new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), 
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000),
                ValueRawData.instantiateSigned16(1000)));
        ValueIOSpecifier tempHighSpecs = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        DeviceValue tempHighValue = new DeviceValue(tempHighSpecs, tempHighValueType);
        // The high limits use the other end of the signed 16-bit range, 32767, as their off value
        // and default.
        tempHighValue.setOffValue(ValueRawData.instantiateSigned16(32767));
        tempHighValue.setDefaultValue(ValueRawData.instantiateSigned16(32767));
        tempHighValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(400));
        addParameterDefinition(tempHighValue, tempHighStart);

        ModbusAddress rhLowStart = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12002));
        ValueTypeIdentifier rhLowId = new ValueTypeIdentifier("GENERAL_RH_ALARM_LOW");
        BasicDeviceValueType rhLowValueType = BasicDeviceValueType.instatiateWithExplicitRange(rhLowId, ValueDataType.SINT_16, 
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                 new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE), 
                 new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), 
		 ValueRawData.instantiateSigned16(10000)));
        ValueIOSpecifier rhLowSpecs = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        DeviceValue rhLowValue = new DeviceValue(rhLowSpecs, rhLowValueType);
        // RH uses scale 1/100 with a range of 0 to 10000; the off value -32768 again falls outside
        // that range.
        rhLowValue.setOffValue(ValueRawData.instantiateSigned16(-32768));
        rhLowValue.setDefaultValue(ValueRawData.instantiateSigned16(-32768));
        rhLowValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(2000));
        addParameterDefinition(rhLowValue, rhLowStart);

        ModbusAddress rhHighStart = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12003));
        ValueTypeIdentifier rhHighId = new ValueTypeIdentifier("GENERAL_RH_ALARM_HIGH");
        BasicDeviceValueType rhHighValueType = BasicDeviceValueType.instatiateWithExplicitRange(rhHighId, ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), 
                new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                ValueRawData.instantiateSigned16(10000)));
        ValueIOSpecifier rhHighSpecs = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        DeviceValue rhHighValue = new DeviceValue(rhHighSpecs, rhHighValueType);
        rhHighValue.setOffValue(ValueRawData.instantiateSigned16(32767));
        rhHighValue.setDefaultValue(ValueRawData.instantiateSigned16(32767));
        rhHighValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(7500));
        addParameterDefinition(rhHighValue, rhHighStart);

        ModbusAddress co2LowStart = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12004));
        ValueTypeIdentifier co2LowId = new ValueTypeIdentifier("GENERAL_CO2_ALARM_LOW");
        BasicDeviceValueType co2LowValueType = BasicDeviceValueType.instatiateWithExplicitRange(co2LowId, ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION), 
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), 
		ValueRawData.instantiateSigned16(10000)));
        ValueIOSpecifier co2LowSpecs = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        DeviceValue co2LowValue = new DeviceValue(co2LowSpecs, co2LowValueType);
        // CO2 uses scale 1/1 with a range of 0 to 10000; the low and high specific defaults are
        // 200 and 1000.
        co2LowValue.setOffValue(ValueRawData.instantiateSigned16(-32768));
        co2LowValue.setDefaultValue(ValueRawData.instantiateSigned16(-32768));
        co2LowValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(200));
        addParameterDefinition(co2LowValue, co2LowStart);

        ModbusAddress co2HighStart = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12005));
        ValueTypeIdentifier co2HighId = new ValueTypeIdentifier("GENERAL_CO2_ALARM_HIGH");
        BasicDeviceValueType co2HighValueType = BasicDeviceValueType.instatiateWithExplicitRange(co2HighId, ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), 
                new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION), 
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), 
		ValueRawData.instantiateSigned16(10000)));
        ValueIOSpecifier co2HighSpecs = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.ALARM_SETTINGS_CONF_PARAMETER);
        DeviceValue co2HighValue = new DeviceValue(co2HighSpecs, co2HighValueType);
        co2HighValue.setOffValue(ValueRawData.instantiateSigned16(32767));
        co2HighValue.setDefaultValue(ValueRawData.instantiateSigned16(32767));
        co2HighValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(1000));
        addParameterDefinition(co2HighValue, co2HighStart);
    }

    /**
     * Four unsigned 16-bit settings in holding registers 10900 to 10903, each with the generic
     * WIRELESS_NETWORK_SETTINGS specifier and a lower bound above zero.
     */
    private void defineWirelessNetworkSettings() {
        ModbusAddress mListAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10900));
        ValueTypeIdentifier mListId = new ValueTypeIdentifier("TRANSMITTER_OFFLINE_ALARM");
        BasicDeviceValueType mListValueType = BasicDeviceValueType.instatiateWithExplicitRange(mListId, ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(180),
                ValueRawData.instantiateUnsigned16(65535)));
        ValueIOSpecifier mListSpecs = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
        DeviceValue mListValue = new DeviceValue(mListSpecs, mListValueType);
        mListValue.setDefaultValue(ValueRawData.instantiateUnsigned16(7200));
        mListValue.setSpecificDefaultValue(ValueRawData.instantiateUnsigned16(7200));
        addParameterDefinition(mListValue, mListAddress);

        ModbusAddress batLimitAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10901));
        ValueTypeIdentifier batLimitId = new ValueTypeIdentifier("BATTERY_ALARM_LIMIT");
        BasicDeviceValueType batLimitValueType = BasicDeviceValueType.instatiateWithExplicitRange(batLimitId, ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1),
                ValueRawData.instantiateUnsigned16(99)));
        ValueIOSpecifier batLimitSpecs = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
        DeviceValue batLimitValue = new DeviceValue(batLimitSpecs, batLimitValueType);
        // Battery limit range is 1 to 99 percent, with a default of 11.
        batLimitValue.setDefaultValue(ValueRawData.instantiateUnsigned16(11));
        addParameterDefinition(batLimitValue, batLimitAddress);

        ModbusAddress pollIntervalAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10902));
        ValueTypeIdentifier pollIntervalId = new ValueTypeIdentifier("GATEWAY_POLL_INTERVAL");
        BasicDeviceValueType pollIntervalValueType = BasicDeviceValueType.instatiateWithExplicitRange(pollIntervalId, ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(60),
                ValueRawData.instantiateUnsigned16(65535)));
        ValueIOSpecifier pollIntervalSpecs = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
        DeviceValue pollIntervalValue = new DeviceValue(pollIntervalSpecs, pollIntervalValueType);
        // Poll interval is 60 to 65535 seconds with a default of 900; the activity interval below
        // shares the range and defaults to 120.
        pollIntervalValue.setDefaultValue(ValueRawData.instantiateUnsigned16(900));
        addParameterDefinition(pollIntervalValue, pollIntervalAddress);

        ModbusAddress activityIntervalAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10903));
        ValueTypeIdentifier activityIntervalId = new ValueTypeIdentifier("TRANSMITTER_ACTIVITY_INTERVAL");
        BasicDeviceValueType activityIntervalValueType = BasicDeviceValueType.instatiateWithExplicitRange(activityIntervalId, ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(60),
                ValueRawData.instantiateUnsigned16(65535)));
        ValueIOSpecifier activityIntervalSpecs = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_SETTINGS);
        DeviceValue activityIntervalValue = new DeviceValue(activityIntervalSpecs, activityIntervalValueType);
        activityIntervalValue.setDefaultValue(ValueRawData.instantiateUnsigned16(120));
        addParameterDefinition(activityIntervalValue, activityIntervalAddress);
    }

    /**
     * Defines one hidden 48-bit value for each of 100 transmitter slots, three holding registers
     * per slot starting at 11000, with the slot index as device index.
     */
    private void defineTransmitterList() {
        for (int i = 0; i < 100; i++) {
            // Slot i uses 11000 + 3 * i to 11000 + 3 * i + 2; slot 99 ends at 11299, so the list
            // spans 11000 to 11299.
            int deviceAddress = 11_000 + (3 * i);
            List<ModbusAddress> deviceMacAddresses = new ArrayList<>();
            for (int j = deviceAddress; j < deviceAddress + 3; j++) {
                deviceMacAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(j)));
            }
            BasicDeviceValueType macAddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.GATEWAY_TRANSMITTER_MAC, ValueDataType.UINT_48,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned48(0L), ValueRawData.instantiateUnsigned48(281474976710655L)));
            DeviceValue macValue = new DeviceValue(ValueIOSpecifier.instantiateDeviceIndexSpecifier(i), macAddressValueType);
            // Each slot's default is raw 0.
            macValue.setDefaultValue(ValueRawData.instantiateUnsigned48(0L));
            macValue.setHidden(true);
            addParameterDefinition(macValue, deviceMacAddresses);
        }
    }

    /**
     * Two network values in holding registers: a byte array over 10100 and 10101, and the key over
     * 10102 to 10109.
     */
    private void defineNetworkInfo() {
        ModbusAddress appIdLoAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10100));
        ModbusAddress appIdHiAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(10101));
        ValueTypeIdentifier appIdId = ValueTypeIdentifier.WIRELESS_NETWORK_ID;
        // Array length may be 0 to 4, which two 16-bit registers can hold, and it is shown as hex
        // bytes.
        BasicDeviceValueType appIdValueType = BasicDeviceValueType.instatiateWithExplicitRange(appIdId, ValueDataType.BYTE_ARRAY, ValuePresentationType.HEX_BYTES,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.ARRAY_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(4)));
        ValueIOSpecifier appIdSpecs = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);
        DeviceValue appIdValue = new DeviceValue(appIdSpecs, appIdValueType);
        // The default is a four-byte array, the maximum length allowed by the range.
        appIdValue.setDefaultValue(ValueRawData.instantiateByteArray(new byte[4]));
        addParameterDefinition(appIdValue, appIdLoAddress, appIdHiAddress);

        List<ModbusAddress> encryptKeys = new ArrayList<>();
        // The key spans the eight holding registers 10102 to 10109 inclusive. The array length is
        // fixed at exactly 16, and no default value is set.
        for (int i = 10102; i <= 10109; i++) {
            encryptKeys.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i)));
        }
        ValueTypeIdentifier encrytKeyId = ValueTypeIdentifier.WIRELESS_NETWORK_ENCRYPTION_KEY;
        BasicDeviceValueType encryptKeyValueType = BasicDeviceValueType.instatiateWithExplicitRange(encrytKeyId, ValueDataType.BYTE_ARRAY, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.ARRAY_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)));
        ValueIOSpecifier keySpecs = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);
        DeviceValue encryptKeyValue = new DeviceValue(keySpecs, encryptKeyValueType);
        // The list overload receives all eight key registers in ascending order.
        addParameterDefinition(encryptKeyValue, encryptKeys);
    }

}
