/*
 * Builds the register map of a wireless transmitter for the device value framework. It first
 * creates named option sets and adds them to the value store. It then defines each holding and
 * input register as a DeviceValue bound to a Modbus address. Last, it attaches visibility rules
 * that decide, from hardware features, measurement types and other values, when each value is
 * shown. Register definitions read option set fields that only defineOptionSets assigns, and
 * visibility rules find their values by identifier string, so those strings must stay equal to the
 * identifiers used when the values are defined.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import app.util.bits.UInt8;

import app.measurement.channel.ExternalChannel;
import app.measurement.channel.InternalChannel;
import app.measurement.channel.XmtrSpecificChannel;

import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.capabilities.WtrModel;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrExternalInputType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.WirelessMeasurementDeviceValueBuilder;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.TransmitterMeasurement.WtrMeasurementType;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueDefaults.DefaultValueDefinitionBuilder;
import com.callenex.mytoollib.models.device.values.ValueNotifications.ValueNotification;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.OtherOptionValueDependantOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WtrActiveKnobDisplayValueAllowanceOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WtrCapabilityValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WtrExternalMeasurementSupportedValueOptionModifier;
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
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.BitFieldParameterBitsStatusVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.FeatureBitParameterStatusVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterBatteryOperationBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterCovEnabledBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareButtonFeatureBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareFeatureBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterMeasurementTypeBasedVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Subclass of ModbusMapDescription that fills in its define hooks. The option set fields below are
 * assigned in defineOptionSets and definePirOptionSets and later handed to option-list value types
 * through setOptionSet, so they are null until those methods have run.
 */
public class WirelessTransmitterModbusMap_July2020 extends ModbusMapDescription{

    //Display settings
    private ValueOptionSet displayModeSet;
    /**
     * Single-choice set for holding register 29. Its options use raw values 1 to 16: the
     * measurement options carry capability modifiers, while the three VOB options are
     * unconditional.
     */
    private ValueOptionSet displayStaticValuesOptionSet;
    /**
     * Multi-choice set for the bit field at holding register 30. Its sixteen options carry raw
     * values 0 to 15, which fits the bit field length of 16 given to that register in
     * defineUiSettings.
     */
    private ValueOptionSet displayScrollingValuesOptionSet;
    /**
     * Single-choice set for holding register 32, with raw values 0 to 16 and raw 0 as the off
     * choice. The value that uses it is marked hidden in defineUiSettings.
     */
    private ValueOptionSet displayTrafficLightValueOptionSet;
    /**
     * Choices for holding register 35. Raw value 2 is the extra-time function, and the visibility
     * rules for the two extra-time registers compare DISPLAY_BUTTON_FUNCTION against that same raw
     * 2.
     */
    private ValueOptionSet displayButtonFunctionOptionSet;

    //Measurement settings
    private ValueOptionSet covSelectionOptionSet;
    /**
     * One set per external channel, each built by generateExternalInputOptionSet so that its
     * support modifiers are bound to that channel. Field ch1 belongs to ExternalChannel.CHANNEL_0,
     * and so on up to ch4 for CHANNEL_3.
     */
    private ValueOptionSet externalInputSelectionOptionSet_ch1;
    private ValueOptionSet externalInputSelectionOptionSet_ch2;
    private ValueOptionSet externalInputSelectionOptionSet_ch3;
    private ValueOptionSet externalInputSelectionOptionSet_ch4;

    /**
     * Two-option set for holding register 45. The CO2_ABC_LOGIC_STATE value that uses it defaults
     * to raw 1, the enabled option.
     */
    private ValueOptionSet co2AbcLogicStateOptionSet;

    /**
     * Holding register 46 is read through either this set or pirOnDelayMinutesOptionSet. Which
     * view is visible depends on the PIR fast/slow bit in register 89, as set up in
     * definePirSettingsVisibilityRules.
     */
    private ValueOptionSet pirOnDelaySecondsOptionSet;
    private ValueOptionSet pirOnDelayMinutesOptionSet;
    private ValueOptionSet pirOffDelaySecondsOptionSet;
    private ValueOptionSet pirOffDelayMinutesOptionSet;
    /**
     * Option set for bit 6 of holding register 89, with slow as raw 0 and fast as raw 1.
     */
    private ValueOptionSet pirSecondsMinutesSelectionOptionSet;
    /**
     * Used by bit 4 of register 89. Its value's rule needs PIR hardware in addition to the CO2 and
     * battery conditions placed on the network-based bit.
     */
    private ValueOptionSet pirBasedCo2MeasurementEnergySavingOptionSet;
    /**
     * Used by bit 5 of register 89. Its value's rule needs CO2 hardware and battery operation, but
     * not PIR.
     */
    private ValueOptionSet networkBasedCo2MeasurementEnergySavingOptionSet;

    /**
     * Does no work; all map content is created by the overridden define methods.
     */
    public WirelessTransmitterModbusMap_July2020() {
    }

    /**
     * Builds every option set and registers each one with the value store once its options are
     * added. Each set is given the UINT_16 data type. All sets must be in place before
     * defineRegisters runs, because the value types built there take these fields by reference
     * through setOptionSet.
     */
    @Override
    protected void defineOptionSets() {

        // Runs first and assigns the seven PIR and energy-saving fields that
        // definePirMeasurementSettings and defineMeasurementSettings read later.
        definePirOptionSets();

        //COV Selection Options
        covSelectionOptionSet = new ValueOptionSet("COV_SELECTION_BIT_MASK");
        // The thirteen options below use raw values 0 through 12, one for each bit of the COV
        // selection bit field. defineCovMeasurementSettings gives that field a BIT_FIELD_LENGTH
        // upper bound of 13, so any added option would exceed that bound unless the bound is
        // raised too.
        covSelectionOptionSet.setDataType(ValueDataType.UINT_16);

        // Temperature is the only COV choice built without a modifier, so no capability check or
        // dependency applies to it.
        covSelectionOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("COV_SELECTION_TEMP"),
                ValueRawData.instantiateUnsigned16(0),
                1
        ));

        // Options built through ValueOptionBuilder carry modifiers. Here the RH_MEAS_EXISTS
        // capability modifier ties this choice to the transmitter's RH capability.
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_RH")
                        .setValue(ValueRawData.instantiateUnsigned16(1))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS
                        ))
                        .build());

        // The four transmitter-specific choices, raw 2 to 5, each name the matching
        // XMTR_SPECIFIC_MEAS_n_EXISTS capability and nothing else.
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_MEAS_1")
                        .setValue(ValueRawData.instantiateUnsigned16(2))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS
                        ))
                        .build());

        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_MEAS_2")
                        .setValue(ValueRawData.instantiateUnsigned16(3))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS
                        ))
                        .build());

        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_MEAS_3")
                        .setValue(ValueRawData.instantiateUnsigned16(4))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS
                        ))
                        .build());

        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_MEAS_4")
                        .setValue(ValueRawData.instantiateUnsigned16(5))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS
                        ))
                        .build());

        // External choices carry two modifiers: the capability check for the channel, and a
        // dependency on the value EXTERNAL_INPUT_1_SELECTION using IS_DIFFERENT against
        // EXT_INPUT_OFF. That identifier is the one defineExtInputMeasurementSettings gives
        // holding register 38, and EXT_INPUT_OFF is raw 0 in the sets built by
        // generateExternalInputOptionSet.
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_EXT_1")
                        .setValue(ValueRawData.instantiateUnsigned16(6))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS
                        ))
                        .addModifier(new OtherOptionValueDependantOptionModifier(
                                new ValueTypeIdentifier("EXTERNAL_INPUT_1_SELECTION"),
                                OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT,
                                new ValueOptionIdentifier("EXT_INPUT_OFF")))
                        .build());

        // Same pattern for channel 2, which depends on EXTERNAL_INPUT_2_SELECTION at holding
        // register 39.
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_EXT_2")
                        .setValue(ValueRawData.instantiateUnsigned16(7))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS
                        ))
                        .addModifier(new OtherOptionValueDependantOptionModifier(
                                new ValueTypeIdentifier("EXTERNAL_INPUT_2_SELECTION"),
                                OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT,
                                new ValueOptionIdentifier("EXT_INPUT_OFF")))
                        .build());

        // Same pattern for channel 3, which depends on EXTERNAL_INPUT_3_SELECTION at holding
        // register 40.
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_EXT_3")
                        .setValue(ValueRawData.instantiateUnsigned16(8))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS
                        ))
                        .addModifier(new OtherOptionValueDependantOptionModifier(
                                new ValueTypeIdentifier("EXTERNAL_INPUT_3_SELECTION"),
                                OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT,
                                new ValueOptionIdentifier("EXT_INPUT_OFF")))
                        .build());

        // Same pattern for channel 4, which depends on EXTERNAL_INPUT_4_SELECTION at holding
        // register 41.
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_EXT_4")
                        .setValue(ValueRawData.instantiateUnsigned16(9))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS
                        ))
                        .addModifier(new OtherOptionValueDependantOptionModifier(
                                new ValueTypeIdentifier("EXTERNAL_INPUT_4_SELECTION"),
                                OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT,
                                new ValueOptionIdentifier("EXT_INPUT_OFF")))
                        .build());

        // The three I2C choices, raw 10 to 12, carry only a capability modifier and no dependency
        // on another value.
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_I2C_1")
                        .setValue(ValueRawData.instantiateUnsigned16(10))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS
                        ))
                        .build());

        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_I2C_2")
                        .setValue(ValueRawData.instantiateUnsigned16(11))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS
                        ))
                        .build());

        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_I2C_3")
                        .setValue(ValueRawData.instantiateUnsigned16(12))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS
                        ))
                        .build());

        // Registered once all options are added. The same object is set on the WTR_COV_SELECTION
        // value type in defineCovMeasurementSettings.
        getDeviceValueHandler().getValueStore().addOptionSet(covSelectionOptionSet);

        //Display settings
        displayModeSet = new ValueOptionSet("UI_SETTING_DISPLAY_MODE");
        // Two choices, raw 0 and 1. The DISPLAY_MODE value at holding register 28 defaults to raw
        // 0, DISP_MODE_UPPER_SCROLLING_LOWER_STATIC.
        displayModeSet.setDataType(ValueDataType.UINT_16);

        displayModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_MODE_UPPER_SCROLLING_LOWER_STATIC"),
                ValueRawData.instantiateUnsigned16(0),
                1
        ));

        displayModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_MODE_UPPER_STATIC_LOWER_SCROLLING"),
                ValueRawData.instantiateUnsigned16(1),
                2
        ));

        getDeviceValueHandler().getValueStore().addOptionSet(displayModeSet);

        displayStaticValuesOptionSet = new ValueOptionSet("UI_SETTING_DISPLAY_STATIC_VALUES");
        // Raw values in this set start at 1, not 0. The normal default of 1 set in
        // defineUiSettings selects DISP_STATIC_TEMP, and the model default of 3 selects
        // DISP_STATIC_MEAS_1.
        displayStaticValuesOptionSet.setDataType(ValueDataType.UINT_16);

        displayStaticValuesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_STATIC_TEMP"),
                ValueRawData.instantiateUnsigned16(1),
                1
        ));

        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_RH")
                        .setValue(ValueRawData.instantiateUnsigned16(2))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS
                        ))
                        .build());

        // Transmitter-specific choices take two modifiers: the capability check, and a
        // WtrActiveKnobDisplayValueAllowanceOptionModifier built with the same capability type.
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_MEAS_1")
                        .setValue(ValueRawData.instantiateUnsigned16(3))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS
                        ))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS
                        ))
                        .build());

        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_MEAS_2")
                        .setValue(ValueRawData.instantiateUnsigned16(4))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS
                        ))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS
                        ))
                        .build());

        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_MEAS_3")
                        .setValue(ValueRawData.instantiateUnsigned16(5))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS
                        ))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS
                        ))
                        .build());

        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_MEAS_4")
                        .setValue(ValueRawData.instantiateUnsigned16(6))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS
                        ))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS
                        ))
                        .build());

        // External and I2C choices take only the capability check. Only the four
        // transmitter-specific choices carry the second modifier.
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_EXT_1")
                        .setValue(ValueRawData.instantiateUnsigned16(7))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS
                        ))
                        .build());

        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_EXT_2")
                        .setValue(ValueRawData.instantiateUnsigned16(8))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS
                        ))
                        .build());

        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_EXT_3")
                        .setValue(ValueRawData.instantiateUnsigned16(9))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS
                        ))
                        .build());

        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_EXT_4")
                        .setValue(ValueRawData.instantiateUnsigned16(10))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS
                        ))
                        .build());

        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_I2C_1")
                        .setValue(ValueRawData.instantiateUnsigned16(11))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS
                        ))
                        .build());

        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_I2C_2")
                        .setValue(ValueRawData.instantiateUnsigned16(12))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS
                        ))
                        .build());

        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_I2C_3")
                        .setValue(ValueRawData.instantiateUnsigned16(13))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS
                        ))
                        .build());

        // The three VOB choices are unconditional, and their third constructor argument equals
        // their raw value, 14 to 16.
        displayStaticValuesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_STATIC_VOB_1"),
                ValueRawData.instantiateUnsigned16(14),
                14
        ));

        displayStaticValuesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_STATIC_VOB_2"),
                ValueRawData.instantiateUnsigned16(15),
                15
        ));

        displayStaticValuesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_STATIC_VOB_3"),
                ValueRawData.instantiateUnsigned16(16),
                16
        ));

        // Stored for the single-choice value at holding register 29.
        getDeviceValueHandler().getValueStore().addOptionSet(displayStaticValuesOptionSet);

        displayScrollingValuesOptionSet = new ValueOptionSet("UI_SETTING_DISPLAY_SCROLL_VALUES");
        // Unlike the static set, raw values start at 0. This lets the sixteen choices, 0 to 15,
        // fit the bit field length of 16 used at holding register 30.
        displayScrollingValuesOptionSet.setDataType(ValueDataType.UINT_16);

        // As in the other display sets, temperature has no modifier.
        displayScrollingValuesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SCROLL_TEMP"),
                ValueRawData.instantiateUnsigned16(0),
                0
        ));

        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_RH")
                        .setValue(ValueRawData.instantiateUnsigned16(1))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS
                        ))
                        .build());

        // Transmitter-specific choices again carry both the capability modifier and the active
        // knob allowance modifier.
        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_MEAS_1")
                        .setValue(ValueRawData.instantiateUnsigned16(2))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS
                        ))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS
                        ))
                        .build());

        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_MEAS_2")
                        .setValue(ValueRawData.instantiateUnsigned16(3))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS
                        ))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS
                        ))
                        .build());

        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_MEAS_3")
                        .setValue(ValueRawData.instantiateUnsigned16(4))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS
                        ))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS
                        ))
                        .build());

        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_MEAS_4")
                        .setValue(ValueRawData.instantiateUnsigned16(5))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS
                        ))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS
                        ))
                        .build());

        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_EXT_1")
                        .setValue(ValueRawData.instantiateUnsigned16(6))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS
                        ))
                        .build());

        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_EXT_2")
                        .setValue(ValueRawData.instantiateUnsigned16(7))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS
                        ))
                        .build());

        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_EXT_3")
                        .setValue(ValueRawData.instantiateUnsigned16(8))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS
                        ))
                        .build());

        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_EXT_4")
                        .setValue(ValueRawData.instantiateUnsigned16(9))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS
                        ))
                        .build());

        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_I2C_1")
                        .setValue(ValueRawData.instantiateUnsigned16(10))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS
                        ))
                        .build());

        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_I2C_2")
                        .setValue(ValueRawData.instantiateUnsigned16(11))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS
                        ))
                        .build());

        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_I2C_3")
                        .setValue(ValueRawData.instantiateUnsigned16(12))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS
                        ))
                        .build());

        // VOB choices 13 to 15 close the set; they take the last three of the sixteen positions.
        displayScrollingValuesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SCROLL_VOB_1"),
                ValueRawData.instantiateUnsigned16(13),
                13
        ));

        displayScrollingValuesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SCROLL_VOB_2"),
                ValueRawData.instantiateUnsigned16(14),
                14
        ));

        displayScrollingValuesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_SCROLL_VOB_3"),
                ValueRawData.instantiateUnsigned16(15),
                15
        ));

        // Used by the multi-option value that defineUiSettings builds directly for register 30.
        getDeviceValueHandler().getValueStore().addOptionSet(displayScrollingValuesOptionSet);

        displayTrafficLightValueOptionSet = new ValueOptionSet("UI_SETTING_TRAFFIC_LIGHT_VALUE");
        // Raw 0 is the off choice. The hidden DISPLAY_TRAFFIC_LIGHT_VALUE at register 32 defaults
        // to it.
        displayTrafficLightValueOptionSet.setDataType(ValueDataType.UINT_16);

        displayTrafficLightValueOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_TFL_VALUE_OFF"),
                ValueRawData.instantiateUnsigned16(0),
                0
        ));

        displayTrafficLightValueOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_TFL_VALUE_TEMP"),
                ValueRawData.instantiateUnsigned16(1),
                1
        ));

        // Unlike the static and scrolling sets, RH here has no capability modifier, so it is built
        // as a plain option.
        displayTrafficLightValueOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_TFL_VALUE_RH"),
                ValueRawData.instantiateUnsigned16(2),
                2
        ));

        // In this set the transmitter-specific choices carry only the capability modifier, not the
        // active knob allowance modifier.
        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_1")
                        .setValue(ValueRawData.instantiateUnsigned16(3))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS
                        ))
                        .build());

        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_2")
                        .setValue(ValueRawData.instantiateUnsigned16(4))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS
                        ))
                        .build());

        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_3")
                        .setValue(ValueRawData.instantiateUnsigned16(5))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS
                        ))
                        .build());

        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_4")
                        .setValue(ValueRawData.instantiateUnsigned16(6))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS
                        ))
                        .build());

        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_EXT_1")
                        .setValue(ValueRawData.instantiateUnsigned16(7))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS
                        ))
                        .build());

        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_EXT_2")
                        .setValue(ValueRawData.instantiateUnsigned16(8))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS
                        ))
                        .build());

        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_EXT_3")
                        .setValue(ValueRawData.instantiateUnsigned16(9))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS
                        ))
                        .build());

        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_EXT_4")
                        .setValue(ValueRawData.instantiateUnsigned16(10))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS
                        ))
                        .build());

        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_I2C_1")
                        .setValue(ValueRawData.instantiateUnsigned16(11))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS
                        ))
                        .build());

        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_I2C_2")
                        .setValue(ValueRawData.instantiateUnsigned16(12))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS
                        ))
                        .build());

        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_I2C_3")
                        .setValue(ValueRawData.instantiateUnsigned16(13))
                        .addModifier(new WtrCapabilityValueOptionModifier(
                                WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS
                        ))
                        .build());

        displayTrafficLightValueOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_TFL_VALUE_VOB_1"),
                ValueRawData.instantiateUnsigned16(14),
                14
        ));

        displayTrafficLightValueOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_TFL_VALUE_VOB_2"),
                ValueRawData.instantiateUnsigned16(15),
                15
        ));

        displayTrafficLightValueOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_TFL_VALUE_VOB_3"),
                ValueRawData.instantiateUnsigned16(16),
                16
        ));

        getDeviceValueHandler().getValueStore().addOptionSet(displayTrafficLightValueOptionSet);

        displayButtonFunctionOptionSet = new ValueOptionSet("UI_SETTING_BUTTON_FUNC");
        // Three choices, raw 0 to 2. DISPLAY_BUTTON_FUNCTION defaults to raw 0 and is hidden, yet
        // its raw 2 drives the visibility of the extra-time increment and limit values.
        displayButtonFunctionOptionSet.setDataType(ValueDataType.UINT_16);

        displayButtonFunctionOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_BUTTON_FUNC_MANUAL_SCROLL"),
                ValueRawData.instantiateUnsigned16(0),
                1
        ));

        displayButtonFunctionOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_BUTTON_FUNC_HANDLE_EVENTS_AT_GW"),
                ValueRawData.instantiateUnsigned16(1),
                2
        ));

        // Raw 2 is the number that ParameterValueCompareVisibilitySubRule checks with EQUALS in
        // defineUiSettingsVisibilityRules. That rule compares raw data, not the option identifier,
        // so renumbering this option would detach it from the two extra-time rules.
        displayButtonFunctionOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DISP_BUTTON_FUNC_EXTRA_TIME"),
                ValueRawData.instantiateUnsigned16(2),
                3
        ));

        getDeviceValueHandler().getValueStore().addOptionSet(displayButtonFunctionOptionSet);

        // Each call returns a new set whose support modifiers are bound to its own channel, so the
        // four channels cannot share one instance.
        externalInputSelectionOptionSet_ch1 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_0);
        externalInputSelectionOptionSet_ch2 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_1);
        externalInputSelectionOptionSet_ch3 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_2);
        externalInputSelectionOptionSet_ch4 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_3);
        // The four sets are stored separately. defineExtInputMeasurementSettings later gives them
        // to holding registers 38 to 41 in channel order.
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch1);
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch2);
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch3);
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch4);

        co2AbcLogicStateOptionSet = new ValueOptionSet("CO2_ABC_LOGIC_STATE_OPTIONS");
        // Raw 0 is disabled and raw 1 is enabled.
        co2AbcLogicStateOptionSet.setDataType(ValueDataType.UINT_16);

        co2AbcLogicStateOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ABC_LOGIC_STATE_DISABLED"),
                ValueRawData.instantiateUnsigned16(0),
                1
        ));

        co2AbcLogicStateOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ABC_LOGIC_STATE_ENABLED"),
                ValueRawData.instantiateUnsigned16(1),
                2
        ));

        getDeviceValueHandler().getValueStore().addOptionSet(co2AbcLogicStateOptionSet);
    }

    /**
     * Builds the input-type choices for one external channel. The set's identifier appends the
     * channel's string form to EXTERNAL_INPUT_SELECTION_. EXT_INPUT_OFF, raw 0, has no modifier,
     * while each other choice carries a WtrExternalMeasurementSupportedValueOptionModifier that
     * names this channel and an input type. The raw codes used are 0, 1, 4, 5 and 7. The caller,
     * not this method, adds the set to the value store.
     */
    private ValueOptionSet generateExternalInputOptionSet(ExternalChannel channelIndex) {
        ValueOptionSet set = new ValueOptionSet("EXTERNAL_INPUT_SELECTION_" + channelIndex);
        set.setDataType(ValueDataType.UINT_16);

        set.addOption(new ValueOption(
                new ValueOptionIdentifier("EXT_INPUT_OFF"),
                ValueRawData.instantiateUnsigned16(0),
                0
        ));

        set.addOption(
                new ValueOptionBuilder("EXT_INPUT_0_10V")
                        .setValue(ValueRawData.instantiateUnsigned16(1))
                        .addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(
                                channelIndex,
                                WtrExternalInputType.VOLTAGE_0_10_VOLT
                        ))
                        .build());

        // Raw codes jump from 1 to 4 here and later from 5 to 7. The raw values, not the order in
        // which the options are added, are the codes held in the selection register.
        set.addOption(
                new ValueOptionBuilder("EXT_INPUT_OHMS_X10")
                        .setValue(ValueRawData.instantiateUnsigned16(4))
                        .addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(
                                channelIndex,
                                WtrExternalInputType.RESISTANCE_HIGH
                        ))
                        .build());

        set.addOption(
                new ValueOptionBuilder("EXT_INPUT_TEMP_NTC10K")
                        .setValue(ValueRawData.instantiateUnsigned16(5))
                        .addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(
                                channelIndex,
                                WtrExternalInputType.NTC10K
                        ))
                        .build());

        set.addOption(
                new ValueOptionBuilder("EXT_INPUT_CONTACT")
                        .setValue(ValueRawData.instantiateUnsigned16(7))
                        .addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(
                                channelIndex,
                                WtrExternalInputType.CONTACT
                        ))
                        .build());
        // Returned unregistered; defineOptionSets adds each result to the value store.
        return set;
    }

    /**
     * Holding registers are defined before input registers. Both halves read option set fields, so
     * defineOptionSets must already have run.
     */
    @Override
    protected void defineRegisters() {
        defineHoldingRegisters();
        // The external value type registers defined here carry the identifier that the external
        // input selection rules inspect.
        defineInputRegisters();
    }

    /**
     * Defines input registers: per-channel external value types from 28, battery level at 23,
     * transmitter-specific value types at 36 to 39 and hardware features at 1101 to 1104.
     */
    private void defineInputRegisters() {

        //External input value types
        for (int i = 0; i < ExternalChannel.values().size(); i++) {
            // Register 28 + i for each channel. ExternalChannel.values() is used as a collection
            // through size(), and with four channels the addresses are 28 to 31.
            ModbusAddress address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(28 + i));

            // Every channel value shares the identifier WTR_AVAILABLE_EXTERNAL_VALUE_TYPES and
            // differs only in its channel specifier i. Each is a bit field with length 0 to 16.
            DeviceValue topValue = new DeviceValue(
                    ValueIOSpecifier.instantiateChannelSpecifier(
                            ValueIOSpecifierType.EXTERNAL_INPUT_VALUE_TYPES,
                            i
                    ),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                            ValueDataType.BIT_FIELD,
                            ValuePresentationType.OPTION_MULTIPLE,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(
                                    ValueRange.Type.BIT_FIELD_LENGTH,
                                    ValueRawData.instantiateUnsigned16(0),
                                    ValueRawData.instantiateUnsigned16(16)
                            )
                    )
            );

            addParameterDefinition(topValue, address);
        }

        //Battery level
        ModbusAddress address;
        DeviceValue topValue;
        // Input register 23 is read as UINT_16 under the generic DEVICE_INFORMATION specifier
        // rather than a channel specifier.
        address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(23));
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("BATTERY_LEVEL"),
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.PERCENTAGE),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(255)
                        )
                )
        );
        // Registered before the supported-type block at input registers 36 to 39 and the feature
        // block at 1101 to 1104.
        addParameterDefinition(topValue, address);

        //Supported transmitter specific value types
        defineSupportedValueTypeInputRegisters();

        //HW features
        defineHwFeatureInputRegisters();
    }

    /**
     * Defines input registers 1101 to 1104, all under the WTR_HARDWARE_FEATURES specifier: a
     * SINT_16 feature count, a 16-bit feature bit field, and the left and right button modes. The
     * address and topValue locals are reused, so each definition is registered before the locals
     * are reassigned; otherwise only the last one would be passed on.
     */
    private void defineHwFeatureInputRegisters() {

        //Hardware feature bit count
        ModbusAddress address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1101));
        DeviceValue topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.WTR_FEATURE_BIT_COUNT,
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(16)
                        )
                )
        );

        addParameterDefinition(topValue, address);

        //Hardware feature list
        address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1102));
        // A BIT_FIELD with length 0 to 16, unlike the SINT_16 count at 1101.
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.WTR_FEATURE_BITS,
                        ValueDataType.BIT_FIELD,
                        ValuePresentationType.OPTION_MULTIPLE,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.BIT_FIELD_LENGTH,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(16)
                        )
                )
        );

        addParameterDefinition(topValue, address);

        //Left button mode
        address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1103));
        // The left and right button modes at 1103 and 1104 are SINT_16 numbers in the range 0 to
        // 16, not option lists.
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.WTR_LEFT_BUTTON_MODE,
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(16)
                        )
                )
        );
        addParameterDefinition(topValue, address);

        //Right button mode
        address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1104));
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.WTR_RIGHT_BUTTON_MODE,
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(16)
                        )
                )
        );
        addParameterDefinition(topValue, address);
    }

    /**
     * Defines four input registers, 36 to 39, one for each transmitter-specific channel index 0 to
     * 3. Each is SINT_16 under the WTR_VALUE_TYPE channel specifier with the shared identifier
     * WTR_TRANSMITTER_SPECIFIC_VALUE_TYPE. The loop bound is a literal 4, the same count as the
     * XmtrSpecificChannel constants CHANNEL_0 to CHANNEL_3 used elsewhere in the map. These input
     * addresses do not collide with holding registers 36 to 39, because Modbus input and holding
     * registers are separate tables.
     */
    private void defineSupportedValueTypeInputRegisters() {
        for (int i = 0; i < 4; i++) {
            ModbusAddress address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(36 + i));

            DeviceValue topValue = new DeviceValue(
                    ValueIOSpecifier.instantiateChannelSpecifier(
                            ValueIOSpecifierType.WTR_VALUE_TYPE,
                            i
                    ),
                    BasicDeviceValueType.instatiateWithExplicitRange(
                            ValueTypeIdentifier.WTR_TRANSMITTER_SPECIFIC_VALUE_TYPE,
                            ValueDataType.SINT_16,
                            ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                            new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(
                                    ValueRange.Type.NUMERIC,
                                    ValueRawData.instantiateSigned16(0),
                                    ValueRawData.instantiateSigned16(16)
                            )
                    )
            );

            addParameterDefinition(topValue, address);
        }
    }

    /**
     * Defines holding registers in a fixed sequence: device details, the name at 0 to 15, the
     * Bluetooth flag at 999, network info at 16 to 26, UI settings at 27 to 37, measurement
     * settings, corrections at 62 to 71, and transmit settings. The sequence is not strictly by
     * address: measurement settings cover 38 to 41, 45, 46, 48, 89 and 90, while transmit settings
     * take 47 and 49 to 58.
     */
    private void defineHoldingRegisters() {

        //Device details
        defineDeviceDetails();

        //Name of the device
        List<ModbusAddress> protocolAddresses = new ArrayList<>();
        // Sixteen consecutive registers, 0 to 15, hold the name. At two bytes per Modbus register
        // that gives 32 bytes, the STRING_LENGTH upper bound below.
        for (int i = 0; i < 16; i++) {
            protocolAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i)));
        }

        DeviceValue topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.DEVICE_NAME_STRING,
                        ValueDataType.STRING,
                        ValuePresentationType.STRING,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.STRING_LENGTH,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(32)
                        )
                )
        );
        // Default name. setListDisplayPriority(-1) puts this value below every positive priority
        // used in the map, such as 1 to 5 for the external input selections.
        topValue.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        topValue.setListDisplayPriority(-1);

        // The list overload of addParameterDefinition spreads this one value over all sixteen
        // addresses.
        addParameterDefinition(topValue, protocolAddresses);

        //Bluetooth feature
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(999));
        // Register 999 sits far from the other holding registers. The value is hidden and defaults
        // to 1, the top of its 0 to 1 range.
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.BLUETOOTH_ENABLED,
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(1)
                        )
                )
        );
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        topValue.setHidden(true);

        addParameterDefinition(topValue, address);

        //Network information
        defineNetworkInfo();

        //UI Settings
        defineUiSettings();

        defineMeasurementSettings();

        defineMeasurementCorrections();

        //Transmit settings
        defineTransmitSettings();
    }

    /**
     * Defines correction offsets. Temperature at 62 and RH at 63 are fixed values. Then, through
     * defineMeasurementCorrectionValues, thirteen typed variants are defined for each
     * transmitter-specific channel 0 to 3 at 64 to 67 and each external channel 0 to 3 at 68 to
     * 71. Each variant on a shared register gets its own identifier and its own rule bound to the
     * channel and measurement type. Of the two fixed offsets, only RH gets a rule, in
     * defineMeasurementCorrectionVisibilityRules.
     */
    private void defineMeasurementCorrections() {

        //Temperature
        DeviceValue topValue;
        ModbusAddress address;
        // SINT_16 with raw limits -500 and 500 in SCALE_1_PER_10 units and a default of raw 0.
        // Because the type is signed, negative offsets are stored directly.
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(62));
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("CORRECTION_OFFSET_TEMP"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(-500),
                                ValueRawData.instantiateSigned16(500)
                        )
                )
        );
        topValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(topValue, address);


        //Humidity
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(63));
        // RH uses SCALE_1_PER_100 with raw limits -5000 and 5000. Its visibility depends on the RH
        // hardware feature.
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("CORRECTION_OFFSET_RH"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(-5000),
                                ValueRawData.instantiateSigned16(5000)
                        )
                )
        );
        topValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(topValue, address);


        //Xmtr specific 1
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_XMTR_SPECIFIC_1",
                new ProtocolAddress(64),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_0));

        //Xmtr specific 2
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_XMTR_SPECIFIC_2",
                new ProtocolAddress(65),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_1));

        //Xmtr specific 3
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_XMTR_SPECIFIC_3",
                new ProtocolAddress(66),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_2));

        //Xmtr specific 4
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_XMTR_SPECIFIC_4",
                new ProtocolAddress(67),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_3));

        //External 1
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_EXT_1",
                new ProtocolAddress(68),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.EXTERNAL_MEASUREMENT,
                        ExternalChannel.CHANNEL_0));


        //External 2
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_EXT_2",
                new ProtocolAddress(69),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.EXTERNAL_MEASUREMENT,
                        ExternalChannel.CHANNEL_1));


        //External 3
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_EXT_3",
                new ProtocolAddress(70),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.EXTERNAL_MEASUREMENT,
                        ExternalChannel.CHANNEL_2));


        //External 4
        defineMeasurementCorrectionValues(
                "CORRECTION_OFFSET_EXT_4",
                new ProtocolAddress(71),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.EXTERNAL_MEASUREMENT,
                        ExternalChannel.CHANNEL_3));
    }

    /**
     * Defines one correction value for each measurement type at a single register, thirteen in all
     * from TEMPERATURE to BINARY. The thirteen share the address, the base identifier and the
     * channel given in parameterData, and differ only in type. BINARY is in this list but not in
     * defineMeasurementCovLimits, which stops at OUTDOOR_TEMPERATURE.
     */
    private void defineMeasurementCorrectionValues(String id, ProtocolAddress protocolAddress, WtrMeasurementSpecifier parameterData) {
        defineMeasurementCorrectionValue(id, WtrMeasurementValueType.TEMPERATURE, protocolAddress, parameterData);
        defineMeasurementCorrectionValue(id, WtrMeasurementValueType.HUMIDITY, protocolAddress, parameterData);
        defineMeasurementCorrectionValue(id, WtrMeasurementValueType.CO2, protocolAddress, parameterData);
        defineMeasurementCorrectionValue(id, WtrMeasurementValueType.VOLTAGE, protocolAddress, parameterData);
        defineMeasurementCorrectionValue(id, WtrMeasurementValueType.CURRENT_0_20_MA, protocolAddress, parameterData);
        defineMeasurementCorrectionValue(id, WtrMeasurementValueType.RESISTANCE_LOW, protocolAddress, parameterData);
        defineMeasurementCorrectionValue(id, WtrMeasurementValueType.RESISTANCE_HIGH, protocolAddress, parameterData);
        defineMeasurementCorrectionValue(id, WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH, protocolAddress, parameterData);
        defineMeasurementCorrectionValue(id, WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH, protocolAddress, parameterData);
        defineMeasurementCorrectionValue(id, WtrMeasurementValueType.TIME, protocolAddress, parameterData);
        defineMeasurementCorrectionValue(id, WtrMeasurementValueType.INDOOR_TEMPERATURE, protocolAddress, parameterData);
        defineMeasurementCorrectionValue(id, WtrMeasurementValueType.OUTDOOR_TEMPERATURE, protocolAddress, parameterData);
        defineMeasurementCorrectionValue(id, WtrMeasurementValueType.BINARY, protocolAddress, parameterData);
    }

    /**
     * Creates one typed correction value. The identifier is the base, an underscore and the type's
     * postfix, so base CORRECTION_OFFSET_EXT_1 with a type whose postfix is P becomes
     * CORRECTION_OFFSET_EXT_1_P. The type is also added as a translation argument.
     * WirelessMeasurementDeviceValueBuilder supplies the value for the type. The value is
     * registered at the holding register before its rule is added, and the rule's only sub-rule is
     * TransmitterMeasurementTypeBasedVisibilitySubRule for this channel and type.
     */
    private void defineMeasurementCorrectionValue(
            String uniqueIdentifierBase,
            WtrMeasurementValueType parameterType,
            ProtocolAddress protocolAddress,
            WtrMeasurementSpecifier parameterData
    ) {
        // Each of the thirteen calls wraps the same ProtocolAddress in a fresh ModbusAddress, so
        // all thirteen variants land on one register.
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        ValueTypeIdentifier uniqueIdentifier = new ValueTypeIdentifier(uniqueIdentifierBase + "_" + parameterType.getIdStringPostfix());
        uniqueIdentifier.addTranslationArgument(parameterType);

        DeviceValue topValue = WirelessMeasurementDeviceValueBuilder.buildMeasurementCorrectionValue(
                uniqueIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER),
                parameterType);

        addParameterDefinition(topValue, address);

        // The rule is keyed by the same ValueTypeIdentifier object the value was built with, so
        // the two cannot drift apart.
        ParameterVisibilityRule rule = new ParameterVisibilityRuleBuilder(uniqueIdentifier)
                .addRule(new TransmitterMeasurementTypeBasedVisibilitySubRule(
                        parameterData,
                        parameterType))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);
    }

    /**
     * Defines measurement settings in four priority bands. External inputs and CO2 ABC use offset
     * 0 (priorities 1 to 5), PIR values use offset 100 (101 to 106), the network-based CO2 bit
     * uses 200, and COV selection uses offset 1000 (1001). Every option set used here, including
     * networkBasedCo2MeasurementEnergySavingOptionSet, comes from defineOptionSets.
     */
    private void defineMeasurementSettings() {

        //External inputs and CO2 ABC logic
        defineExtInputMeasurementSettings(0);

        //PIR MEASUREMENT
        definePirMeasurementSettings(100);

        //NETWORK BASED CO2
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));
        // Holding register 89 carries three one-bit values: bit 6 for PIR fast/slow and bit 4 for
        // PIR-based CO2 saving, both defined in definePirMeasurementSettings, and bit 5 here. Each
        // is marked MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER.
        OptionListValueType valueType = FeatureOnOffBitDeviceValueType.instantiate(
                new ValueTypeIdentifier("WTR2_NETWORK_BASED_CO2_MEASUREMENT_ENERGY_SAVING"),
                UInt8.clamped(5)
        );
        valueType.setOptionSet(networkBasedCo2MeasurementEnergySavingOptionSet);
        DeviceValue topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER),
                valueType
        );
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        topValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
        // Its rule in definePirSettingsVisibilityRules has two sub-rules: CO2 feature present and
        // battery operated.
        topValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        // Priority 200 places it after the PIR band (101 to 106) and before COV selection (1001).
        topValue.setListDisplayPriority(200);
        addParameterDefinition(topValue, address);

        //@COV LIMIT SELECTION
        defineCovMeasurementSettings(1000);
    }

    /**
     * Defines the COV selection at holding register 48 as a multi-option BIT_FIELD over
     * covSelectionOptionSet with length 13. Its default is two zero bytes, and its priority is
     * indexOffset + 1, which is 1001 when called from defineMeasurementSettings.
     */
    private void defineCovMeasurementSettings(final int indexOffset) {
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(48));
        OptionListValueType valueType = MultiOptionListDeviceValueType.instantiate(
                ValueTypeIdentifier.WTR_COV_SELECTION,
                ValueDataType.BIT_FIELD,
                new ValueRange(
                        ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(13)
                )
        );
        valueType.setOptionSet(covSelectionOptionSet);

        DeviceValue topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER),
                valueType

        );
        topValue.setDefaultValue(ValueRawData.instantiateBitField(new byte[]{(byte) 0x00, (byte) 0x00}));
        topValue.setListDisplayPriority(indexOffset + 1);
        addParameterDefinition(topValue, address);
    }


    /**
     * Defines six PIR-related values on three holding registers: the fast/slow bit 6 and the PIR
     * CO2 saving bit 4 in register 89, the on delay in register 46 and the off delay in register
     * 90. Registers 46 and 90 each get two values, seconds and minutes.
     * definePirSettingsVisibilityRules shows the seconds view when the fast/slow bit is on and the
     * minutes view when it is off. Priorities run from indexOffset + 1 to indexOffset + 6, which
     * is 101 to 106.
     */
    private void definePirMeasurementSettings(final int indexOffset) {
        //PIR FAST-SLOW MODE
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));
        // This is the only value on register 89 without ALL_MUST_MATCH, and it receives a single
        // rule: PIR feature present.
        OptionListValueType valueType = FeatureOnOffBitDeviceValueType.instantiate(
                new ValueTypeIdentifier("WTR2_PIR_FAST_SLOW_MODE_SELECTION"),
                UInt8.clamped(6)
        );
        valueType.setOptionSet(pirSecondsMinutesSelectionOptionSet);
        DeviceValue topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER),
                valueType
        );
        // Default raw 0 corresponds to WTR2_PIR_MODE_SLOW, the raw 0 option of
        // pirSecondsMinutesSelectionOptionSet.
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        topValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
        topValue.setListDisplayPriority(indexOffset + 1);
        addParameterDefinition(topValue, address);

        //PIR ON DELAY - SECONDS
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(46));
        // The seconds and minutes views of register 46 use different option sets over the same raw
        // values, 0 to 2.
        valueType = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("WTR2_PIR_ON_DELAY_SECONDS"),
                ValueDataType.UINT_16
        );
        valueType.setOptionSet(pirOnDelaySecondsOptionSet);
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER),
                valueType
        );
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // The two values on register 46 are marked EQUIVALENT, whereas the three bit values on
        // register 89 are marked INDEPENDENT.
        topValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        topValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        topValue.setListDisplayPriority(indexOffset + 2);
        addParameterDefinition(topValue, address);

        //PIR ON DELAY - MINUTES
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(46));
        // Shares register 46 with the seconds view. Both default to raw 0, so the register's
        // default is the same whichever view is shown.
        valueType = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("WTR2_PIR_ON_DELAY_MINUTES"),
                ValueDataType.UINT_16
        );
        valueType.setOptionSet(pirOnDelayMinutesOptionSet);
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER),
                valueType
        );
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        topValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        topValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        topValue.setListDisplayPriority(indexOffset + 3);
        addParameterDefinition(topValue, address);

        //PIR OFF DELAY - SECONDS
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(90));
        // Each view of register 90 has six choices, raw 0 to 5, and is marked EQUIVALENT like the
        // views of register 46.
        valueType = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("WTR2_PIR_OFF_DELAY_SECONDS"),
                ValueDataType.UINT_16
        );
        valueType.setOptionSet(pirOffDelaySecondsOptionSet);
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER),
                valueType
        );
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        topValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        topValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        topValue.setListDisplayPriority(indexOffset + 4);
        addParameterDefinition(topValue, address);

        //PIR OFF DELAY - MINUTES
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(90));
        valueType = SingleOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("WTR2_PIR_OFF_DELAY_MINUTES"),
                ValueDataType.UINT_16
        );
        valueType.setOptionSet(pirOffDelayMinutesOptionSet);
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER),
                valueType
        );
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        topValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
        topValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        topValue.setListDisplayPriority(indexOffset + 5);
        addParameterDefinition(topValue, address);

        //PIR BASED CO2
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(89));
        // Bit 4 of register 89. Its rule needs PIR, CO2 and battery operation, all three as
        // sub-rules of one rule.
        valueType = FeatureOnOffBitDeviceValueType.instantiate(
                new ValueTypeIdentifier("WTR2_PIR_BASED_CO2_MEASUREMENT_ENERGY_SAVING"),
                UInt8.clamped(4)
        );
        valueType.setOptionSet(pirBasedCo2MeasurementEnergySavingOptionSet);
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER),
                valueType
        );
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        topValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_INDEPENDENT_VALUES_SHARE_SAME_REGISTER);
        topValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        topValue.setListDisplayPriority(indexOffset + 6);
        addParameterDefinition(topValue, address);
    }

    /**
     * Builds and stores the seven option sets for PIR timing and CO2 energy saving. Every option
     * here is unconditional, with raw values starting at 0 and a third argument one higher than
     * the raw value. defineOptionSets calls this first, and the resulting fields are read by
     * definePirMeasurementSettings and defineMeasurementSettings.
     */
    private void definePirOptionSets() {
        //SECONDS - MINUTES MODE SELECTION
        pirSecondsMinutesSelectionOptionSet = new ValueOptionSet("PIR_MINUTES_SECONDS_MODE_SELECTION");
        // Slow is raw 0 and fast is raw 1. The value on bit 6 of register 89 defaults to raw 0.
        pirSecondsMinutesSelectionOptionSet.setDataType(ValueDataType.UINT_16);

        pirSecondsMinutesSelectionOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("WTR2_PIR_MODE_SLOW"),
                        ValueRawData.instantiateUnsigned16(0),
                        1
                )
        );
        pirSecondsMinutesSelectionOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier("WTR2_PIR_MODE_FAST"),
                        ValueRawData.instantiateUnsigned16(1),
                        2
                )
        );
        getDeviceValueHandler().getValueStore().addOptionSet(pirSecondsMinutesSelectionOptionSet);

        //ON DELAY SECONDS OPTIONS
        pirOnDelaySecondsOptionSet = new ValueOptionSet("PIR_ON_DELAY_SECONDS_MODE");
        // Three choices, raw 0 to 2. The minutes set has the same count, so both views of register
        // 46 cover the same raw range.
        pirOnDelaySecondsOptionSet.setDataType(ValueDataType.UINT_16);

        pirOnDelaySecondsOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_0"),
                ValueRawData.instantiateUnsigned16(0),
                1
        ));
        pirOnDelaySecondsOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_1"),
                ValueRawData.instantiateUnsigned16(1),
                2
        ));
        pirOnDelaySecondsOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_ON_DELAY_SECONDS_2"),
                ValueRawData.instantiateUnsigned16(2),
                3
        ));
        getDeviceValueHandler().getValueStore().addOptionSet(pirOnDelaySecondsOptionSet);

        //ON DELAY MINUTES OPTIONS
        pirOnDelayMinutesOptionSet = new ValueOptionSet("PIR_ON_DELAY_MINUTES_MODE");
        pirOnDelayMinutesOptionSet.setDataType(ValueDataType.UINT_16);

        pirOnDelayMinutesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_0"),
                ValueRawData.instantiateUnsigned16(0),
                1
        ));
        pirOnDelayMinutesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_1"),
                ValueRawData.instantiateUnsigned16(1),
                2
        ));
        pirOnDelayMinutesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_ON_DELAY_MINUTES_2"),
                ValueRawData.instantiateUnsigned16(2),
                3
        ));
        getDeviceValueHandler().getValueStore().addOptionSet(pirOnDelayMinutesOptionSet);

        //OFF DELAY SECONDS OPTIONS
        pirOffDelaySecondsOptionSet = new ValueOptionSet("PIR_OFF_DELAY_SECONDS_MODE");
        // Six choices, raw 0 to 5, for the seconds view of register 90.
        pirOffDelaySecondsOptionSet.setDataType(ValueDataType.UINT_16);

        pirOffDelaySecondsOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_0"),
                ValueRawData.instantiateUnsigned16(0),
                1
        ));
        pirOffDelaySecondsOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_1"),
                ValueRawData.instantiateUnsigned16(1),
                2
        ));
        pirOffDelaySecondsOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_2"),
                ValueRawData.instantiateUnsigned16(2),
                3
        ));
        pirOffDelaySecondsOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_3"),
                ValueRawData.instantiateUnsigned16(3),
                4
        ));
        pirOffDelaySecondsOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_4"),
                ValueRawData.instantiateUnsigned16(4),
                5
        ));
        pirOffDelaySecondsOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_OFF_DELAY_SECONDS_5"),
                ValueRawData.instantiateUnsigned16(5),
                6
        ));
        getDeviceValueHandler().getValueStore().addOptionSet(pirOffDelaySecondsOptionSet);

        //OFF DELAY MINUTES OPTIONS
        pirOffDelayMinutesOptionSet = new ValueOptionSet("PIR_OFF_DELAY_MINUTES_MODE");
        // Six choices, raw 0 to 5, for the minutes view of register 90, matching the seconds set
        // one for one.
        pirOffDelayMinutesOptionSet.setDataType(ValueDataType.UINT_16);

        pirOffDelayMinutesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_0"),
                ValueRawData.instantiateUnsigned16(0),
                1
        ));
        pirOffDelayMinutesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_1"),
                ValueRawData.instantiateUnsigned16(1),
                2
        ));
        pirOffDelayMinutesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_2"),
                ValueRawData.instantiateUnsigned16(2),
                3
        ));
        pirOffDelayMinutesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_3"),
                ValueRawData.instantiateUnsigned16(3),
                4
        ));
        pirOffDelayMinutesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_4"),
                ValueRawData.instantiateUnsigned16(4),
                5
        ));
        pirOffDelayMinutesOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_OFF_DELAY_MINUTES_5"),
                ValueRawData.instantiateUnsigned16(5),
                6
        ));
        getDeviceValueHandler().getValueStore().addOptionSet(pirOffDelayMinutesOptionSet);

        //Co2 measurement energy saving
        pirBasedCo2MeasurementEnergySavingOptionSet = new ValueOptionSet("PIR_BASED_CO2_MEAS_ENERGY_SAVE_MODE_SELECTION");
        // Off is raw 0 and on is raw 1, for bit 4 of register 89.
        pirBasedCo2MeasurementEnergySavingOptionSet.setDataType(ValueDataType.UINT_16);

        pirBasedCo2MeasurementEnergySavingOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_CO2_MEAS_ENERGY_SAVE_OFF"),
                ValueRawData.instantiateUnsigned16(0),
                1
        ));

        pirBasedCo2MeasurementEnergySavingOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("PIR_CO2_MEAS_ENERGY_SAVE_ON"),
                ValueRawData.instantiateUnsigned16(1),
                2
        ));
        getDeviceValueHandler().getValueStore().addOptionSet(pirBasedCo2MeasurementEnergySavingOptionSet);

        //Network Co2 measurement energy saving
        networkBasedCo2MeasurementEnergySavingOptionSet = new ValueOptionSet("NETWORK_BASED_CO2_MEAS_ENERGY_SAVE_MODE_SELECTION");
        // Same shape as the PIR-based set, used by bit 5 of register 89.
        networkBasedCo2MeasurementEnergySavingOptionSet.setDataType(ValueDataType.UINT_16);

        networkBasedCo2MeasurementEnergySavingOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("NETWORK_CO2_MEAS_ENERGY_SAVE_OFF"),
                ValueRawData.instantiateUnsigned16(0),
                1
        ));

        networkBasedCo2MeasurementEnergySavingOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("NETWORK_CO2_MEAS_ENERGY_SAVE_ON"),
                ValueRawData.instantiateUnsigned16(1),
                2
        ));
        getDeviceValueHandler().getValueStore().addOptionSet(networkBasedCo2MeasurementEnergySavingOptionSet);
    }

    /**
     * Defines the four external input selections at holding registers 38 to 41 and the CO2 ABC
     * state at 45 through addOptionSetHoldingRegister. The value it returns then takes list
     * priority indexOffset + 1 to + 5. Each selection uses the channel's measurement-channel
     * specifier and its per-channel option set, with default raw 0, EXT_INPUT_OFF. The COV
     * external choices and the visibility rules refer to the identifiers
     * EXTERNAL_INPUT_1_SELECTION to _4 by name, so changing them here means changing them there
     * too.
     */
    private void defineExtInputMeasurementSettings(final int indexOffset) {
        //CHANNEL 1
        //EXTERNAL INPUT SELECTION
        ValueTypeIdentifier uniqueIdentifier = new ValueTypeIdentifier("EXTERNAL_INPUT_1_SELECTION");
        ValueIOSpecifierType parameterType = ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION;
        // Register 38 is for channel 1; each following channel adds one, up to 41.
        int protocolAddress = 38;

        addOptionSetHoldingRegister(
                protocolAddress,
                uniqueIdentifier,
                ValueIOSpecifier.instantiateMeasurementChannelSpecifier(
                        parameterType,
                        ExternalChannel.CHANNEL_0.getChannelNumber()),
                externalInputSelectionOptionSet_ch1,
                ValueRawData.instantiateUnsigned16(0)
        ).setListDisplayPriority(indexOffset + 1);

        //CHANNEL 2
        //EXTERNAL INPUT SELECTION
        uniqueIdentifier = new ValueTypeIdentifier("EXTERNAL_INPUT_2_SELECTION");
        parameterType = ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION;
        protocolAddress = 39;

        addOptionSetHoldingRegister(
                protocolAddress,
                uniqueIdentifier,
                ValueIOSpecifier.instantiateMeasurementChannelSpecifier(
                        parameterType,
                        ExternalChannel.CHANNEL_1.getChannelNumber()),
                externalInputSelectionOptionSet_ch2,
                ValueRawData.instantiateUnsigned16(0)
        ).setListDisplayPriority(indexOffset + 2);

        //CHANNEL 3
        //EXTERNAL INPUT SELECTION
        uniqueIdentifier = new ValueTypeIdentifier("EXTERNAL_INPUT_3_SELECTION");
        parameterType = ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION;
        protocolAddress = 40;

        addOptionSetHoldingRegister(
                protocolAddress,
                uniqueIdentifier,
                ValueIOSpecifier.instantiateMeasurementChannelSpecifier(
                        parameterType,
                        ExternalChannel.CHANNEL_2.getChannelNumber()),
                externalInputSelectionOptionSet_ch3,
                ValueRawData.instantiateUnsigned16(0)
        ).setListDisplayPriority(indexOffset + 3);

        //CHANNEL 4
        //EXTERNAL INPUT SELECTION
        uniqueIdentifier = new ValueTypeIdentifier("EXTERNAL_INPUT_4_SELECTION");
        parameterType = ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION;
        protocolAddress = 41;

        addOptionSetHoldingRegister(
                protocolAddress,
                uniqueIdentifier,
                ValueIOSpecifier.instantiateMeasurementChannelSpecifier(
                        parameterType,
                        ExternalChannel.CHANNEL_3.getChannelNumber()),
                externalInputSelectionOptionSet_ch4,
                ValueRawData.instantiateUnsigned16(0)
        ).setListDisplayPriority(indexOffset + 4);

        //Co2 ABC logic state
        uniqueIdentifier = new ValueTypeIdentifier("CO2_ABC_LOGIC_STATE");
        // CO2 ABC uses a generic MEASUREMENT_SETTINGS_PARAMETER specifier rather than a channel
        // specifier, and defaults to raw 1, ABC_LOGIC_STATE_ENABLED.
        parameterType = ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER;
        protocolAddress = 45;

        addOptionSetHoldingRegister(
                protocolAddress,
                uniqueIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(parameterType),
                co2AbcLogicStateOptionSet,
                ValueRawData.instantiateUnsigned16(1)
        ).setListDisplayPriority(indexOffset + 5);
    }

    /**
     * Defines the forced transmission interval at holding register 47 and the COV limits for
     * temperature at 49 and RH at 50. It then defines the typed COV limit groups for
     * transmitter-specific channels at 51 to 54 and external channels at 55 to 58.
     */
    private void defineTransmitSettings() {

        //Forced transmissions interval
        ModbusAddress address;
        DeviceValue topValue;
        // The numeric range starts at 30 seconds, while the off value and the default are both raw
        // 0, outside that range. Since the default equals the off value, the interval starts in
        // its off state.
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(47));
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("FORCED_TRANSMISSION_INTERVAL"),
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.SECOND),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(30),
                                ValueRawData.instantiateUnsigned16(65535)
                        )
                )
        );
        topValue.setOffValue(ValueRawData.instantiateUnsigned16(0));
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        topValue.addNotification(ValueNotification.SHORT_TRANSMISSION_INTERVAL_INCREASED_BATTERY_USAGE);
        addParameterDefinition(topValue, address);


        //COV limit temperature
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(49));
        // Default raw 5 on a SCALE_1_PER_10 range of 0 to 500. Its rule checks that COV is enabled
        // for internal channel 0.
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("COV_LIMIT_TEMPERATURE"),
                        ValueDataType.SINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                        new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(500)
                        )
                )
        );
        topValue.setDefaultValue(ValueRawData.instantiateSigned16(5));
        topValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        addParameterDefinition(topValue, address);

        //COV limit RH
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50));
        // The RH limit is unsigned, uses SCALE_1_PER_100 and defaults to raw 500. Its rule needs
        // the RH feature and COV enabled for internal channel 1.
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("COV_LIMIT_RH"),
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_100),
                        new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(5000)
                        )
                )
        );
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(500));
        topValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        addParameterDefinition(topValue, address);

        defineTransmitterSpecificCovLimits();

        defineExternalMeasurementCovLimits();
    }

    /**
     * Defines twelve typed COV limits for each external channel 0 to 3, at registers 55 to 58, in
     * channel order.
     */
    private void defineExternalMeasurementCovLimits() {
        defineMeasurementCovLimits("COV_LIMIT_EXT_1",
                new ProtocolAddress(55),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.EXTERNAL_MEASUREMENT,
                        ExternalChannel.CHANNEL_0)
        );

        defineMeasurementCovLimits("COV_LIMIT_EXT_2",
                new ProtocolAddress(56),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.EXTERNAL_MEASUREMENT,
                        ExternalChannel.CHANNEL_1)
        );

        defineMeasurementCovLimits("COV_LIMIT_EXT_3",
                new ProtocolAddress(57),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.EXTERNAL_MEASUREMENT,
                        ExternalChannel.CHANNEL_2)
        );

        defineMeasurementCovLimits("COV_LIMIT_EXT_4",
                new ProtocolAddress(58),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.EXTERNAL_MEASUREMENT,
                        ExternalChannel.CHANNEL_3)
        );
    }

    /**
     * Defines twelve typed COV limits for each transmitter-specific channel 0 to 3, at registers
     * 51 to 54, in channel order.
     */
    private void defineTransmitterSpecificCovLimits() {
        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_1",
                new ProtocolAddress(51),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_0)
        );

        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_2",
                new ProtocolAddress(52),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_1)
        );

        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_3",
                new ProtocolAddress(53),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_2)
        );

        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_4",
                new ProtocolAddress(54),
                new WtrMeasurementSpecifier(
                        WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT,
                        XmtrSpecificChannel.CHANNEL_3)
        );
    }

    /**
     * Defines twelve COV limit values sharing one register, TEMPERATURE through
     * OUTDOOR_TEMPERATURE, and returns their identifiers in that order. Unlike the thirteen
     * correction types, this list has no BINARY. Each defineCovLimitValue call also registers that
     * value's visibility rule.
     */
    private List<ValueTypeIdentifier> defineMeasurementCovLimits(String uniqueIdentifierBase, ProtocolAddress protocolAddress, WtrMeasurementSpecifier parameterData) {
        List<ValueTypeIdentifier> valueIdentifiers = new ArrayList<>();

        //Temperature
        valueIdentifiers.add(defineCovLimitValue(uniqueIdentifierBase, WtrMeasurementValueType.TEMPERATURE, protocolAddress, parameterData));

        //Humidity
        valueIdentifiers.add(defineCovLimitValue(uniqueIdentifierBase, WtrMeasurementValueType.HUMIDITY, protocolAddress, parameterData));

        //Co2
        valueIdentifiers.add(defineCovLimitValue(uniqueIdentifierBase, WtrMeasurementValueType.CO2, protocolAddress, parameterData));

        //Voltage
        valueIdentifiers.add(defineCovLimitValue(uniqueIdentifierBase, WtrMeasurementValueType.VOLTAGE, protocolAddress, parameterData));

        //0-20 mA current
        valueIdentifiers.add(defineCovLimitValue(uniqueIdentifierBase, WtrMeasurementValueType.CURRENT_0_20_MA, protocolAddress, parameterData));

        //Resistance low
        valueIdentifiers.add(defineCovLimitValue(uniqueIdentifierBase, WtrMeasurementValueType.RESISTANCE_LOW, protocolAddress, parameterData));

        //Resistance high
        valueIdentifiers.add(defineCovLimitValue(uniqueIdentifierBase, WtrMeasurementValueType.RESISTANCE_HIGH, protocolAddress, parameterData));

        //Hot water consumption
        valueIdentifiers.add(defineCovLimitValue(uniqueIdentifierBase, WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH, protocolAddress, parameterData));

        //Cold water consumption
        valueIdentifiers.add(defineCovLimitValue(uniqueIdentifierBase, WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH, protocolAddress, parameterData));

        //Time
        valueIdentifiers.add(defineCovLimitValue(uniqueIdentifierBase, WtrMeasurementValueType.TIME, protocolAddress, parameterData));

        //Indoor temperature
        valueIdentifiers.add(defineCovLimitValue(uniqueIdentifierBase, WtrMeasurementValueType.INDOOR_TEMPERATURE, protocolAddress, parameterData));

        //Outdoor temperature
        valueIdentifiers.add(defineCovLimitValue(uniqueIdentifierBase, WtrMeasurementValueType.OUTDOOR_TEMPERATURE, protocolAddress, parameterData));

        return valueIdentifiers;
    }

    /**
     * Builds one typed COV limit. The identifier is the base, an underscore and the type's
     * postfix, and the value comes from
     * WirelessMeasurementDeviceValueBuilder.buildMeasurementCOVValue. ALL_MUST_MATCH is set before
     * the value is registered at the shared holding register. The rule then gets two sub-rules:
     * the channel's measurement type matching parameterType, and COV being enabled for that
     * channel. Returns the new identifier.
     */
    private ValueTypeIdentifier defineCovLimitValue(
            String uniqueIdentifierBase,
            WtrMeasurementValueType parameterType,
            ProtocolAddress protocolAddress,
            WtrMeasurementSpecifier parameterData) {
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        ValueTypeIdentifier uniqueIdentifier = new ValueTypeIdentifier(uniqueIdentifierBase + "_" + parameterType.getIdStringPostfix());
        uniqueIdentifier.addTranslationArgument(parameterType);

        DeviceValue topValue = WirelessMeasurementDeviceValueBuilder.buildMeasurementCOVValue(
                uniqueIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER),
                parameterType
        );

        topValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        addParameterDefinition(topValue, address);
        // Both sub-rules sit in one rule, unlike the correction values, whose rule has only the
        // measurement-type sub-rule.
        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder(uniqueIdentifier)
                        .addRule(new TransmitterMeasurementTypeBasedVisibilitySubRule(parameterData, parameterType))
                        .addRule(new TransmitterCovEnabledBasedVisibilitySubRule(parameterData))
                        .build());
        return uniqueIdentifier;
    }

    /**
     * Defines UI holding registers 27 to 32 and 35 to 37. Option-backed values go through
     * addOptionSetHoldingRegister. The static and scrolling selections instead get model-dependent
     * defaults through addDefaultValueDefinition, keyed by each value's unique identifier. Traffic
     * light and button function are defined but hidden.
     */
    private void defineUiSettings() {

        //Brightness
        DeviceValue topValue;
        ModbusAddress address;
        // Range 1 to 10, with an off value of 0 below the range and a default of 5.
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(27));
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("DISPLAY_BRIGHTNESS"),
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(1),
                                ValueRawData.instantiateUnsigned16(10)
                        )
                ));
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
        topValue.setOffValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(topValue, address);

        //Mode
        addOptionSetHoldingRegister(
                28,
                new ValueTypeIdentifier("DISPLAY_MODE"),
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                displayModeSet,
                ValueRawData.instantiateUnsigned16(0));

        //Static values
        DeviceValue topValue2 = addOptionSetHoldingRegister(
                29,
                new ValueTypeIdentifier("DISPLAY_STATIC_VALUE_SELECTION"),
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                displayStaticValuesOptionSet);

        // The four-argument overload above sets no default, so this definition supplies one: raw
        // 1, DISP_STATIC_TEMP, normally, and raw 3, DISP_STATIC_MEAS_1, for WTR24_D_CO2 and
        // WTR24_D_CO2_RH.
        addDefaultValueDefinition(
                new DefaultValueDefinitionBuilder()
                        .setUniqueIdentifier(topValue2.getUniqueIdentifier())
                        .setNormalDefaultValue(ValueRawData.instantiateUnsigned16(1))
                        .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2, ValueRawData.instantiateUnsigned16(3))
                        .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2_RH, ValueRawData.instantiateUnsigned16(3))
                        .build());

        //Scroll values
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(30));
        // Unlike the other option-backed UI values, this one is a multi-option BIT_FIELD with
        // length 16, built and registered directly with addParameterDefinition.
        OptionListValueType valueType = MultiOptionListDeviceValueType.instantiate(
                new ValueTypeIdentifier("DISPLAY_SCROLLING_VALUES_SELECTION"),
                ValueDataType.BIT_FIELD,
                new ValueRange(
                        ValueRange.Type.BIT_FIELD_LENGTH,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(16)
                )
        );
        valueType.setOptionSet(displayScrollingValuesOptionSet);
        DeviceValue topValue3 = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                valueType
        );
        addParameterDefinition(topValue3, address);

        // Two-byte bit field defaults: one normal pattern plus overrides for WTR_D, WTR24_D,
        // WTR24_D_CO2_RH and WTR24_D_CO2. WTR_D and WTR24_D both get two zero bytes.
        addDefaultValueDefinition(
                new DefaultValueDefinitionBuilder()
                        .setUniqueIdentifier(topValue3.getUniqueIdentifier())
                        .setNormalDefaultValue(ValueRawData.instantiateBitField(new byte[]{(byte) 0x00, (byte) 0x02}))
                        .setWtrModelSpecificDefaultValue(WtrModel.WTR_D, ValueRawData.instantiateBitField(new byte[]{(byte) 0x00, (byte) 0x00}))
                        .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D, ValueRawData.instantiateBitField(new byte[]{(byte) 0x00, (byte) 0x00}))
                        .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2_RH, ValueRawData.instantiateBitField(new byte[]{(byte) 0x00, (byte) 0x03}))
                        .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2, ValueRawData.instantiateBitField(new byte[]{(byte) 0x00, (byte) 0x01}))
                        .build());

        //Autoscroll time
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(31));
        // Range 1 to 30 seconds, default 10.
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("DISPLAY_AUTOSCROLL_TIME"),
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.SECOND),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(1),
                                ValueRawData.instantiateUnsigned16(30)
                        )
                )
        );
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(10));
        addParameterDefinition(topValue, address);

        //Traffic light value
        DeviceValue topValue4 = addOptionSetHoldingRegister(
                32,
                new ValueTypeIdentifier("DISPLAY_TRAFFIC_LIGHT_VALUE"),
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                displayTrafficLightValueOptionSet,
                ValueRawData.instantiateUnsigned16(0));
        // Defined with default raw 0, DISP_TFL_VALUE_OFF, but hidden; no visibility rule is added
        // for it.
        topValue4.setHidden(true);

        //Button mode
        DeviceValue topValue5 = addOptionSetHoldingRegister(
                35,
                new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"),
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                displayButtonFunctionOptionSet,
                ValueRawData.instantiateUnsigned16(0));
        // Hidden, yet defineUiSettingsVisibilityRules still gives it a rule that needs a
        // user-selectable button.
        topValue5.setHidden(true);

        //Extra time increment
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(36));
        // Shown only when a user-selectable button exists and DISPLAY_BUTTON_FUNCTION equals raw
        // 2; ALL_MUST_MATCH is set on it. The default is 30 * 60 = 1800 seconds.
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("DISPLAY_EXTRA_TIME_INCREMENT"),
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.SECOND),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(65535)
                        )
                )
        );
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(30 * 60)); //30 minutes
        topValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        addParameterDefinition(topValue, address);

        //Extra time limit
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(37));
        // Same rule as the increment. The default is 5 * 60 * 60 = 18000 seconds, which fits
        // within the UINT_16 maximum of 65535.
        topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        new ValueTypeIdentifier("DISPLAY_EXTRA_TIME_LIMIT"),
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.SECOND),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(65535)
                        )
                )
        );
        topValue.setDefaultValue(ValueRawData.instantiateUnsigned16(5 * 60 * 60)); //5 hours
        topValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        addParameterDefinition(topValue, address);
    }

    /**
     * Defines the wireless network values at holding registers 16 to 26: a four-byte network ID
     * across 16 and 17, a sixteen-byte key across 18 to 25, and the transmitter ID at 26.
     */
    private void defineNetworkInfo() {
        //Network address
        ModbusAddress address1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(16));
        // Two registers at two bytes each give the four bytes of the ARRAY_LENGTH range 0 to 4.
        // The two addresses go through the varargs form of addParameterDefinition.
        ModbusAddress address2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(17));

        DeviceValue topValue = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.WIRELESS_NETWORK_ID,
                        ValueDataType.BYTE_ARRAY,
                        ValuePresentationType.HEX_BYTES,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.ARRAY_LENGTH,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(4)
                        )
                )

        );
        topValue.setDefaultValue(ValueRawData.instantiateByteArray(new byte[4]));
        addParameterDefinition(topValue, address1, address2);


        //Encryption key
        List<ModbusAddress> modbusAddresses = new ArrayList<>();
        // Runs i from 18 to 25 inclusive, eight registers. At two bytes each that is the sixteen
        // bytes required by the key's ARRAY_LENGTH range of exactly 16 to 16.
        for (int i = 18; i <= 18 + 7; i++) {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i));
            modbusAddresses.add(address);
        }
        DeviceValue topValue2 = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.WIRELESS_NETWORK_ENCRYPTION_KEY,
                        ValueDataType.BYTE_ARRAY,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.ARRAY_LENGTH,
                                ValueRawData.instantiateUnsigned16(16),
                                ValueRawData.instantiateUnsigned16(16)
                        )
                )
        );
        topValue2.setDefaultValue(ValueRawData.instantiateByteArray(new byte[16]));
        addParameterDefinition(topValue2, modbusAddresses);

        //Transmitter ID
        DeviceValue topValue3 = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(
                        ValueTypeIdentifier.WIRELESS_TRANSMITTER_ID,
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC_LOW_BYTE,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(1),
                                ValueRawData.instantiateUnsigned16(100)
                        )
                )
        );
        // Uses NUMERIC_LOW_BYTE presentation with range 1 to 100 and default 1, and is placed at
        // register 26 directly after the key's last register, 25.
        topValue3.setDefaultValue(ValueRawData.instantiateUnsigned16(1));

        addParameterDefinition(topValue3, new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(26)));

    }

    private void defineDeviceDetails() {
    }

    /**
     * Adds visibility rules for the six PIR-related values. Each of the four delay values gets two
     * separate rules: one compares the fast/slow bit of WTR2_PIR_FAST_SLOW_MODE_SELECTION (on for
     * seconds, off for minutes), and one requires the PIR hardware feature. Those delay values
     * were given ALL_MUST_MATCH in definePirMeasurementSettings. The two CO2 saving bits each get
     * a single rule with several sub-rules. Identifiers are passed as strings and must equal the
     * ones used in definePirMeasurementSettings and defineMeasurementSettings.
     */
    private void definePirSettingsVisibilityRules() {

        //PIR

        //WTR2 - PIR exists
        ParameterVisibilityRule rule = new ParameterVisibilityRuleBuilder("WTR2_PIR_FAST_SLOW_MODE_SELECTION")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.PIR,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
                ))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //Fast mode is selected
        rule = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_SECONDS")
                .addParameterFeatureBitValueCompareRule(
                        "WTR2_PIR_FAST_SLOW_MODE_SELECTION",
                        FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_ON
                )
                .build();
        // With FEATURE_BIT_ON, the seconds view of register 46 goes with fast mode;
        // WTR2_PIR_MODE_FAST is raw 1 in its option set.
        getDeviceValueCollection().addVisibilityRule(rule);

        //Slow mode is selected
        rule = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_MINUTES")
                .addParameterFeatureBitValueCompareRule(
                        "WTR2_PIR_FAST_SLOW_MODE_SELECTION",
                        FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_OFF
                )
                .build();
        // The minutes view gets the opposite check, FEATURE_BIT_OFF, so the two views of register
        // 46 sit on opposite sides of the same bit.
        getDeviceValueCollection().addVisibilityRule(rule);

        //WTR2 - PIR exists
        rule = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_SECONDS")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.PIR,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
                ))
                .build();
        // A second, separate rule for the same identifier, adding the PIR feature requirement to
        // the mode check.
        getDeviceValueCollection().addVisibilityRule(rule);

        //WTR2 - PIR exists
        rule = new ParameterVisibilityRuleBuilder("WTR2_PIR_ON_DELAY_MINUTES")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.PIR,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
                ))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //Fast mode is selected
        rule = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_SECONDS")
                .addParameterFeatureBitValueCompareRule(
                        "WTR2_PIR_FAST_SLOW_MODE_SELECTION",
                        FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_ON
                )
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //Slow mode is selected
        rule = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_MINUTES")
                .addParameterFeatureBitValueCompareRule(
                        "WTR2_PIR_FAST_SLOW_MODE_SELECTION",
                        FeatureBitParameterStatusVisibilitySubRule.RuleType.FEATURE_BIT_OFF
                )
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //WTR2 - PIR exists
        rule = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_SECONDS")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.PIR,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
                ))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //WTR2 - PIR exists
        rule = new ParameterVisibilityRuleBuilder("WTR2_PIR_OFF_DELAY_MINUTES")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.PIR,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
                ))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //PIR and Co2 exist, battery operated
        rule = new ParameterVisibilityRuleBuilder("WTR2_PIR_BASED_CO2_MEASUREMENT_ENERGY_SAVING")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.PIR,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
                ))
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.CO2,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
                ))
                .addRule(new TransmitterBatteryOperationBasedVisibilitySubRule(
                        TransmitterBatteryOperationBasedVisibilitySubRule.RuleType.BATTERY_OPERATED
                ))
                .build();
        // Three sub-rules in one rule: PIR feature present, CO2 feature present, and battery
        // operation.
        getDeviceValueCollection().addVisibilityRule(rule);

        //Co2 exists, battery operated
        rule = new ParameterVisibilityRuleBuilder("WTR2_NETWORK_BASED_CO2_MEASUREMENT_ENERGY_SAVING")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.CO2,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
                ))
                .addRule(new TransmitterBatteryOperationBasedVisibilitySubRule(
                        TransmitterBatteryOperationBasedVisibilitySubRule.RuleType.BATTERY_OPERATED
                ))
                .build();
        // Two sub-rules: CO2 feature present and battery operated. PIR is not required here.
        getDeviceValueCollection().addVisibilityRule(rule);
    }

    @Override
    protected void defineMeasurementVisibilityRules() {

    }

    /**
     * Adds parameter rules in the order UI settings, measurement settings, transmit settings,
     * corrections. The rules for typed corrections and COV limits are not added here;
     * defineMeasurementCorrectionValue and defineCovLimitValue add them while registers are
     * defined.
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineUiSettingsVisibilityRules();
        defineMeasurementSettingsVisibilityRules();
        defineTransmitSettingsVisibilityRules();
        defineMeasurementCorrectionVisibilityRules();
    }

    /**
     * Adds the PIR rules first. It then adds one rule per external input selection, requiring
     * SOME_BITS_ONE in WTR_AVAILABLE_EXTERNAL_VALUE_TYPES, and the CO2 feature rule for
     * CO2_ABC_LOGIC_STATE.
     */
    private void defineMeasurementSettingsVisibilityRules() {
        definePirSettingsVisibilityRules();

        //External input selections
        ParameterVisibilityRule rule = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_1_SELECTION")
                .addRule(new BitFieldParameterBitsStatusVisibilitySubRule(
                        ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                        BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE
                ))
                .build();
        // The sub-rule names WTR_AVAILABLE_EXTERNAL_VALUE_TYPES, the identifier used by all input
        // registers at 28 + i, and the rule itself gives no channel. All four selection rules are
        // built the same way.
        getDeviceValueCollection().addVisibilityRule(rule);

        rule = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_2_SELECTION")
                .addRule(new BitFieldParameterBitsStatusVisibilitySubRule(
                        ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                        BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE
                ))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        rule = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_3_SELECTION")
                .addRule(new BitFieldParameterBitsStatusVisibilitySubRule(
                        ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                        BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE
                ))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        rule = new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_4_SELECTION")
                .addRule(new BitFieldParameterBitsStatusVisibilitySubRule(
                        ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                        BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE
                ))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //Only co2 transmitters
        rule = new ParameterVisibilityRuleBuilder("CO2_ABC_LOGIC_STATE")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.CO2,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);
    }

    /**
     * Rules for the two fixed COV limits. Temperature needs COV enabled on internal channel 0, and
     * RH needs the RH feature plus COV enabled on internal channel 1. Both values carry
     * ALL_MUST_MATCH from defineTransmitSettings.
     */
    private void defineTransmitSettingsVisibilityRules() {
        //COV limit temperature
        ParameterVisibilityRule rule = new ParameterVisibilityRuleBuilder("COV_LIMIT_TEMPERATURE")
                .addRule(
                        new TransmitterCovEnabledBasedVisibilitySubRule(new WtrMeasurementSpecifier(
                                WtrMeasurementType.TRANSMITTER_INTERNAL_MEASUREMENT,
                                InternalChannel.CHANNEL_0
                        ))
                )
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //COV limit RH
        rule = new ParameterVisibilityRuleBuilder("COV_LIMIT_RH")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                                TransmitterHardwareFeature.RH,
                                TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
                        )
                )
                .addRule(
                        new TransmitterCovEnabledBasedVisibilitySubRule(new WtrMeasurementSpecifier(
                                WtrMeasurementType.TRANSMITTER_INTERNAL_MEASUREMENT,
                                InternalChannel.CHANNEL_1
                        ))
                )
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);
    }

    /**
     * Five display values (brightness, mode, static values, scrolling values and autoscroll time)
     * need the DISPLAY feature. Button function and the two extra-time values need a
     * user-selectable button, and the extra-time values also need DISPLAY_BUTTON_FUNCTION to equal
     * raw 2, the DISP_BUTTON_FUNC_EXTRA_TIME option.
     */
    private void defineUiSettingsVisibilityRules() {

        //Brightness exists
        ParameterVisibilityRule rule = new ParameterVisibilityRuleBuilder("DISPLAY_BRIGHTNESS")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.DISPLAY,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //Display mode
        rule = new ParameterVisibilityRuleBuilder("DISPLAY_MODE")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.DISPLAY,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //Static values
        rule = new ParameterVisibilityRuleBuilder("DISPLAY_STATIC_VALUE_SELECTION")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.DISPLAY,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //Scrolling value
        rule = new ParameterVisibilityRuleBuilder("DISPLAY_SCROLLING_VALUES_SELECTION")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.DISPLAY,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //Autoscroll time
        rule = new ParameterVisibilityRuleBuilder("DISPLAY_AUTOSCROLL_TIME")
                .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(
                        TransmitterHardwareFeature.DISPLAY,
                        TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //Button mode
        rule = new ParameterVisibilityRuleBuilder("DISPLAY_BUTTON_FUNCTION")
                .addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(
                        TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);

        //Extra time increment
        rule = new ParameterVisibilityRuleBuilder("DISPLAY_EXTRA_TIME_INCREMENT")
                .addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(
                        TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS))
                .addRule(new ParameterValueCompareVisibilitySubRule(
                        new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"),
                        ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                        ValueRawData.instantiateUnsigned16(2)
                ))
                .build();
        // Raw 2 here must stay in step with DISP_BUTTON_FUNC_EXTRA_TIME in
        // displayButtonFunctionOptionSet, because the comparison uses a raw number rather than the
        // option identifier.
        getDeviceValueCollection().addVisibilityRule(rule);

        //Extra time limit
        rule = new ParameterVisibilityRuleBuilder("DISPLAY_EXTRA_TIME_LIMIT")
                .addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(
                        TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS))
                .addRule(new ParameterValueCompareVisibilitySubRule(
                        new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"),
                        ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                        ValueRawData.instantiateUnsigned16(2)
                ))
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);
    }

    /**
     * Only the fixed RH offset at register 63 gets a rule here. The temperature offset at 62 has
     * none, and the typed offsets get their rules from defineMeasurementCorrectionValue.
     */
    private void defineMeasurementCorrectionVisibilityRules() {

        //Rh correction visibility
        ParameterVisibilityRule rule = new ParameterVisibilityRuleBuilder("CORRECTION_OFFSET_RH")
                .addRule(
                        new TransmitterHardwareFeatureBasedVisibilitySubRule(
                                TransmitterHardwareFeature.RH,
                                TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS
                        )
                )
                .build();
        getDeviceValueCollection().addVisibilityRule(rule);
    }

    @Override
    protected void defineScreenCombinations() {

    }
}
