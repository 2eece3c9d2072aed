/*
 * Describes a wireless transmitter's Modbus registers as device values. Each parameter gets a data
 * type, range, scale, unit, default and one or more holding or input register addresses, and is
 * registered through addParameterDefinition or addOptionSetHoldingRegister. defineOptionSets fills
 * the option-set fields that the holding-register definitions later bind, so it has to run before
 * defineRegisters; otherwise those bindings are handed null. Visibility rules name parameters by
 * identifier string, and each string must equal the one used when the parameter was defined. The
 * per-measurement COV-limit and correction helpers add their own visibility rules as they define
 * each parameter.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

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
import com.callenex.mytoollib.models.device.values.ValueTypes.MultiOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.MultipleVisibilityRuleHandlingType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.BitFieldParameterBitsStatusVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterCovEnabledBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareButtonFeatureBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareFeatureBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterMeasurementTypeBasedVisibilitySubRule;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

import java.util.ArrayList;
import java.util.List;

/**
 * Option sets go to the value store reached through getDeviceValueHandler and visibility rules to
 * getDeviceValueCollection. Parameters and per-model defaults go through the inherited
 * addParameterDefinition, addOptionSetHoldingRegister and addDefaultValueDefinition. The only
 * instance state is the option sets below, which stay null until defineOptionSets assigns them.
 */
public class WirelessTransmitterModbusMap_June2018  extends ModbusMapDescription {

    /**
     * Thirteen options for the WTR_COV_SELECTION bit field at holding register 48, attached by
     * setOptionSet in defineMeasurementSettings.
     */
    private ValueOptionSet covSelectionOptionSet;
    /**
     * One selection set per external channel. _ch1 is built for ExternalChannel.CHANNEL_0, and so
     * on up to _ch4 for CHANNEL_3. They are bound in that order to holding registers 38 to 41.
     */
    private ValueOptionSet externalInputSelectionOptionSet_ch1;
    private ValueOptionSet externalInputSelectionOptionSet_ch2;
    private ValueOptionSet externalInputSelectionOptionSet_ch3;
    private ValueOptionSet externalInputSelectionOptionSet_ch4;
    /**
     * Two options, disabled 0 and enabled 1, for CO2_ABC_LOGIC_STATE at holding register 45, whose
     * default of 1 picks the enabled entry.
     */
    private ValueOptionSet co2AbcLogicStateOptionSet;
    /**
     * UI option sets, bound in defineUiSettings: display mode to register 28, static value to 29,
     * scrolling values to 30, traffic light value to 32 and button function to 35.
     */
    private ValueOptionSet displayModeSet;
    private ValueOptionSet displayStaticValuesOptionSet;
    private ValueOptionSet displayScrollingValuesOptionSet;
    private ValueOptionSet displayTrafficLightValueOptionSet;
    private ValueOptionSet displayButtonFunctionOptionSet;

    @Override
    protected void defineRegisters() {
        defineHoldingRegisters();
        defineInputRegisters();
    }

    @Override
    protected void defineOptionSets() {

        // Post-incremented once per COV option, so the thirteen options take raw values 0 to 12 in
        // insertion order: TEMP 0, RH 1, MEAS_1 to MEAS_4 2 to 5, EXT_1 to EXT_4 6 to 9, and I2C_1
        // to I2C_3 10 to 12. Inserting or moving an option shifts every later value. The
        // WTR_COV_SELECTION bit-field range ends at 13, matching this count.
        int paramBitIndex = 0;
        covSelectionOptionSet = new ValueOptionSet("COV_SELECTION_BIT_MASK");
        // Every set in this class is typed UINT_16, one register wide, and every raw value is
        // created with instantiateUnsigned16 to match.
        covSelectionOptionSet.setDataType(ValueDataType.UINT_16);
        // TEMP is the only COV option added without modifiers. Its raw value 0 lines up with the
        // bit that the tempOnly default in defineMeasurementSettings sets.
        covSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("COV_SELECTION_TEMP"), ValueRawData.instantiateUnsigned16(paramBitIndex++), 1));
        // From RH on, each option carries a WtrCapabilityValueOptionModifier naming the capability
        // its measurement needs: RH_MEAS_EXISTS here and XMTR_SPECIFIC_MEAS_n_EXISTS for the four
        // that follow.
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_RH")
                        .setValue(ValueRawData.instantiateUnsigned16(paramBitIndex++))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS))
                        .build()
        );
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_MEAS_1")
                        .setValue(ValueRawData.instantiateUnsigned16(paramBitIndex++))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                        .build()
        );
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_MEAS_2")
                        .setValue(ValueRawData.instantiateUnsigned16(paramBitIndex++))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                        .build()
        );
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_MEAS_3")
                        .setValue(ValueRawData.instantiateUnsigned16(paramBitIndex++))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                        .build()
        );
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_MEAS_4")
                        .setValue(ValueRawData.instantiateUnsigned16(paramBitIndex++))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                        .build()
        );
        // External options stack two modifiers. The first is the EXT_MEAS_n_EXISTS capability. The
        // second is an OtherOptionValueDependantOptionModifier that checks
        // EXTERNAL_INPUT_n_SELECTION with rule IS_DIFFERENT against EXT_INPUT_OFF. Both strings
        // are plain literals. They must equal the identifier passed in defineMeasurementSettings
        // and the off option created in generateExternalInputOptionSet.
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_EXT_1")
                        .setValue(ValueRawData.instantiateUnsigned16(paramBitIndex++))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS))
                        .addModifier(new OtherOptionValueDependantOptionModifier(new ValueTypeIdentifier("EXTERNAL_INPUT_1_SELECTION") , OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT , new ValueOptionIdentifier("EXT_INPUT_OFF")))
                        .build()
        );
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_EXT_2")
                        .setValue(ValueRawData.instantiateUnsigned16(paramBitIndex++))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS))
                        .addModifier(new OtherOptionValueDependantOptionModifier(new ValueTypeIdentifier("EXTERNAL_INPUT_2_SELECTION") , OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT , new ValueOptionIdentifier("EXT_INPUT_OFF")))
                        .build()
        );
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_EXT_3")
                        .setValue(ValueRawData.instantiateUnsigned16(paramBitIndex++))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS))
                        .addModifier(new OtherOptionValueDependantOptionModifier(new ValueTypeIdentifier("EXTERNAL_INPUT_3_SELECTION") , OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT , new ValueOptionIdentifier("EXT_INPUT_OFF")))
                        .build()
        );
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_EXT_4")
                        .setValue(ValueRawData.instantiateUnsigned16(paramBitIndex++))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS))
                        .addModifier(new OtherOptionValueDependantOptionModifier(new ValueTypeIdentifier("EXTERNAL_INPUT_4_SELECTION") , OtherOptionValueDependantOptionModifier.RuleType.IS_DIFFERENT , new ValueOptionIdentifier("EXT_INPUT_OFF")))
                        .build()
        );
        // The three I2C options carry only a capability modifier, with no dependency on another
        // parameter's value.
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_I2C_1")
                        .setValue(ValueRawData.instantiateUnsigned16(paramBitIndex++))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS))
                        .build()
        );
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_I2C_2")
                        .setValue(ValueRawData.instantiateUnsigned16(paramBitIndex++))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS))
                        .build()
        );
        covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_I2C_3")
                        .setValue(ValueRawData.instantiateUnsigned16(paramBitIndex++))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS))
                        .build()
        );
        // The same object stays in covSelectionOptionSet, so the instance registered here is the
        // one that setOptionSet later attaches to WTR_COV_SELECTION.
        getDeviceValueHandler().getValueStore().addOptionSet(covSelectionOptionSet);

        // ----------------------------------
        // User interface settings
        // ----------------------------------
        displayModeSet = new ValueOptionSet("UI_SETTING_DISPLAY_MODE");
        displayModeSet.setDataType(ValueDataType.UINT_16);
        // Raw values 0 and 1. DISPLAY_MODE at register 28 defaults to 0,
        // DISP_MODE_UPPER_SCROLLING_LOWER_STATIC.
        displayModeSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_MODE_UPPER_SCROLLING_LOWER_STATIC"), ValueRawData.instantiateUnsigned16(0), 1));
        displayModeSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_MODE_UPPER_STATIC_LOWER_SCROLLING"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(displayModeSet);

        // Single-choice list for DISPLAY_STATIC_VALUE_SELECTION at register 29. Raw values start
        // at 1: TEMP 1, RH 2, MEAS_1 to MEAS_4 3 to 6, EXT_1 to EXT_4 7 to 10, I2C_1 to I2C_3 11
        // to 13, and VOB_1 to VOB_3 14 to 16. That is one above the matching scrolling entries, so
        // the two sets cannot share numbering.
        displayStaticValuesOptionSet = new ValueOptionSet("UI_SETTING_DISPLAY_STATIC_VALUES");
        displayStaticValuesOptionSet.setDataType(ValueDataType.UINT_16);
        // The normal default 1 from defineUiSettings selects this TEMP option. The default 3 given
        // to WTR24_D_CO2 and WTR24_D_CO2_RH selects DISP_STATIC_MEAS_1 below.
        displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_TEMP"), ValueRawData.instantiateUnsigned16(1), 1));
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_RH")
                        .setValue(ValueRawData.instantiateUnsigned16(2))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS))
                        .build()
        );
        // Transmitter-specific entries carry a second modifier,
        // WtrActiveKnobDisplayValueAllowanceOptionModifier, built with the same capability type as
        // the first. The EXT and I2C entries below carry only the capability modifier.
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_MEAS_1")
                        .setValue(ValueRawData.instantiateUnsigned16(3))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                        .build()
        );
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_MEAS_2")
                        .setValue(ValueRawData.instantiateUnsigned16(4))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                        .build()
        );
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_MEAS_3")
                        .setValue(ValueRawData.instantiateUnsigned16(5))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                        .build()
        );
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_MEAS_4")
                        .setValue(ValueRawData.instantiateUnsigned16(6))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                        .build()
        );
        // External and I2C entries have no dependency on EXTERNAL_INPUT_n_SELECTION here, unlike
        // their counterparts in the COV set.
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_EXT_1")
                        .setValue(ValueRawData.instantiateUnsigned16(7))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS))
                        .build()
        );
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_EXT_2")
                        .setValue(ValueRawData.instantiateUnsigned16(8))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS))
                        .build()
        );
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_EXT_3")
                        .setValue(ValueRawData.instantiateUnsigned16(9))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS))
                        .build()
        );
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_EXT_4")
                        .setValue(ValueRawData.instantiateUnsigned16(10))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS))
                        .build()
        );
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_I2C_1")
                        .setValue(ValueRawData.instantiateUnsigned16(11))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS))
                        .build()
        );
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_I2C_2")
                        .setValue(ValueRawData.instantiateUnsigned16(12))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS))
                        .build()
        );
        displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_I2C_3")
                        .setValue(ValueRawData.instantiateUnsigned16(13))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS))
                        .build()
        );
        // The three VOB entries are added without modifiers, and each one's third constructor
        // argument equals its raw value.
        displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_1"), ValueRawData.instantiateUnsigned16(14), 14));
        displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_2"), ValueRawData.instantiateUnsigned16(15), 15));
        displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_3"), ValueRawData.instantiateUnsigned16(16), 16));
        getDeviceValueHandler().getValueStore().addOptionSet(displayStaticValuesOptionSet);

        // Options for the multi-select DISPLAY_SCROLLING_VALUES_SELECTION bit field at register
        // 30. Raw values run from 0 (TEMP) to 15 (VOB_3), sixteen entries, inside that parameter's
        // bit-field range of 0 to 16.
        displayScrollingValuesOptionSet = new ValueOptionSet("UI_SETTING_DISPLAY_SCROLL_VALUES");
        displayScrollingValuesOptionSet.setDataType(ValueDataType.UINT_16);
        // TEMP is 0 and RH is 1 here. Those are bits 0 and 1, the only bits the per-model
        // scrolling defaults in defineUiSettings touch.
        displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_TEMP"), ValueRawData.instantiateUnsigned16(0), 0));
        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_RH")
                        .setValue(ValueRawData.instantiateUnsigned16(1))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS))
                        .build()
        );
        // Same modifier pairing as the static list, with each raw value one lower than its static
        // counterpart.
        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_MEAS_1")
                        .setValue(ValueRawData.instantiateUnsigned16(2))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                        .build()
        );
        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_MEAS_2")
                        .setValue(ValueRawData.instantiateUnsigned16(3))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                        .build()
        );
        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_MEAS_3")
                        .setValue(ValueRawData.instantiateUnsigned16(4))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                        .build()
        );
        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_MEAS_4")
                        .setValue(ValueRawData.instantiateUnsigned16(5))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                        .addModifier(new WtrActiveKnobDisplayValueAllowanceOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                        .build()
        );
        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_EXT_1")
                        .setValue(ValueRawData.instantiateUnsigned16(6))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS))
                        .build()
        );
        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_EXT_2")
                        .setValue(ValueRawData.instantiateUnsigned16(7))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS))
                        .build()
        );
        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_EXT_3")
                        .setValue(ValueRawData.instantiateUnsigned16(8))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS))
                        .build()
        );
        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_EXT_4")
                        .setValue(ValueRawData.instantiateUnsigned16(9))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS))
                        .build()
        );
        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_I2C_1")
                        .setValue(ValueRawData.instantiateUnsigned16(10))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS))
                        .build()
        );
        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_I2C_2")
                        .setValue(ValueRawData.instantiateUnsigned16(11))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS))
                        .build()
        );
        displayScrollingValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_SCROLL_I2C_3")
                        .setValue(ValueRawData.instantiateUnsigned16(12))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS))
                        .build()
        );
        // VOB values 13 to 15 fill the top of the sixteen-value span.
        displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_1"), ValueRawData.instantiateUnsigned16(13), 13));
        displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_2"), ValueRawData.instantiateUnsigned16(14), 14));
        displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_3"), ValueRawData.instantiateUnsigned16(15), 15));
        getDeviceValueHandler().getValueStore().addOptionSet(displayScrollingValuesOptionSet);

        // Single-choice list for DISPLAY_TRAFFIC_LIGHT_VALUE at register 32, which is hidden and
        // defaults to 0, DISP_TFL_VALUE_OFF. Apart from OFF, raw values follow the static list's
        // numbering, TEMP 1 up to VOB_3 16.
        displayTrafficLightValueOptionSet = new ValueOptionSet("UI_SETTING_TRAFFIC_LIGHT_VALUE");
        displayTrafficLightValueOptionSet.setDataType(ValueDataType.UINT_16);
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_OFF"), ValueRawData.instantiateUnsigned16(0), 0));
        // In this set TEMP and RH are both added without modifiers. Capability modifiers start at
        // MEAS_1, and no entry here has the knob-display modifier.
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_TEMP"), ValueRawData.instantiateUnsigned16(1), 1));
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_RH"), ValueRawData.instantiateUnsigned16(2), 2));
        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_1")
                        .setValue(ValueRawData.instantiateUnsigned16(3))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_1_EXISTS))
                        .build()
        );
        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_2")
                        .setValue(ValueRawData.instantiateUnsigned16(4))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_2_EXISTS))
                        .build()
        );
        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_3")
                        .setValue(ValueRawData.instantiateUnsigned16(5))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_3_EXISTS))
                        .build()
        );
        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_MEAS_4")
                        .setValue(ValueRawData.instantiateUnsigned16(6))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.XMTR_SPECIFIC_MEAS_4_EXISTS))
                        .build()
        );
        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_EXT_1")
                        .setValue(ValueRawData.instantiateUnsigned16(7))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_1_EXISTS))
                        .build()
        );
        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_EXT_2")
                        .setValue(ValueRawData.instantiateUnsigned16(8))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_2_EXISTS))
                        .build()
        );
        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_EXT_3")
                        .setValue(ValueRawData.instantiateUnsigned16(9))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_3_EXISTS))
                        .build()
        );
        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_EXT_4")
                        .setValue(ValueRawData.instantiateUnsigned16(10))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.EXT_MEAS_4_EXISTS))
                        .build()
        );
        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_I2C_1")
                        .setValue(ValueRawData.instantiateUnsigned16(11))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_1_EXISTS))
                        .build()
        );
        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_I2C_2")
                        .setValue(ValueRawData.instantiateUnsigned16(12))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_2_EXISTS))
                        .build()
        );
        displayTrafficLightValueOptionSet.addOption(
                new ValueOptionBuilder("DISP_TFL_VALUE_I2C_3")
                        .setValue(ValueRawData.instantiateUnsigned16(13))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.I2C_MEAS_3_EXISTS))
                        .build()
        );

        // VOB values 14 to 16 match those in the static list.
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_VOB_1"), ValueRawData.instantiateUnsigned16(14), 14));
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_VOB_2"), ValueRawData.instantiateUnsigned16(15), 15));
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_VOB_3"), ValueRawData.instantiateUnsigned16(16), 16));
        getDeviceValueHandler().getValueStore().addOptionSet(displayTrafficLightValueOptionSet);

        // Single-choice list for DISPLAY_BUTTON_FUNCTION at register 35, which is hidden and
        // defaults to 0, DISP_BUTTON_FUNC_MANUAL_SCROLL.
        displayButtonFunctionOptionSet = new ValueOptionSet("UI_SETTING_BUTTON_FUNC");
        displayButtonFunctionOptionSet.setDataType(ValueDataType.UINT_16);
        displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_MANUAL_SCROLL"), ValueRawData.instantiateUnsigned16(0), 1));
        displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_HANDLE_EVENTS_AT_GW"), ValueRawData.instantiateUnsigned16(1), 2));
        // Raw value 2 is what the EQUALS sub-rules for DISPLAY_EXTRA_TIME_INCREMENT and
        // DISPLAY_EXTRA_TIME_LIMIT compare DISPLAY_BUTTON_FUNCTION against. Renumbering this
        // option means updating both of those rules.
        displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_EXTRA_TIME"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(displayButtonFunctionOptionSet);

        // ----------------------------------
        // Measurement settings
        // ----------------------------------

        externalInputSelectionOptionSet_ch1 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_0);
        // The channel constants are zero-based while the field suffixes are one-based, so
        // CHANNEL_1 feeds _ch2 and CHANNEL_3 feeds _ch4.
        externalInputSelectionOptionSet_ch2 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_1);
        externalInputSelectionOptionSet_ch3 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_2);
        externalInputSelectionOptionSet_ch4 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_3);
        // Registered one by one, then bound in the same order to EXTERNAL_INPUT_1_SELECTION to
        // EXTERNAL_INPUT_4_SELECTION at registers 38 to 41.
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch1);
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch2);
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch3);
        getDeviceValueHandler().getValueStore().addOptionSet(externalInputSelectionOptionSet_ch4);

        // Plain two-value set with no modifiers. Its visibility depends instead on the CO2
        // hardware-feature rule in defineMeasurementSettingsVisibilityRules.
        co2AbcLogicStateOptionSet = new ValueOptionSet("CO2_ABC_LOGIC_STATE_OPTIONS");
        co2AbcLogicStateOptionSet.setDataType(ValueDataType.UINT_16);
        co2AbcLogicStateOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("ABC_LOGIC_STATE_DISABLED"), ValueRawData.instantiateUnsigned16(0), 1));
        co2AbcLogicStateOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("ABC_LOGIC_STATE_ENABLED"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(co2AbcLogicStateOptionSet);
    }

    /**
     * Builds the selection list for one external channel. The name is EXTERNAL_INPUT_SELECTION_
     * followed by the channel's string form, so the four sets differ only as far as those strings
     * differ. EXT_INPUT_OFF has no modifier. Every other option carries a
     * WtrExternalMeasurementSupportedValueOptionModifier pairing this channel with one
     * WtrExternalInputType.
     */
    private ValueOptionSet generateExternalInputOptionSet(ExternalChannel ch) {

        ValueOptionSet valueOptionSet = new ValueOptionSet("EXTERNAL_INPUT_SELECTION_" + ch);
        valueOptionSet.setDataType(ValueDataType.UINT_16);
        // EXT_INPUT_OFF at raw 0 is the default of each EXTERNAL_INPUT_n_SELECTION register. It is
        // also the option the external COV entries test against with IS_DIFFERENT.
        valueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("EXT_INPUT_OFF"), ValueRawData.instantiateUnsigned16(0), 0));
        // Raw values are sparse (0, 1, 4, 5 and 7), so an option's value cannot be derived from
        // its position in the list. A new input type needs its own explicit value.
        valueOptionSet.addOption(new ValueOptionBuilder("EXT_INPUT_0_10V").setValue(ValueRawData.instantiateUnsigned16(1)).addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(ch, WtrExternalInputType.VOLTAGE_0_10_VOLT)).build());
        valueOptionSet.addOption(new ValueOptionBuilder("EXT_INPUT_OHMS_X10").setValue(ValueRawData.instantiateUnsigned16(4)).addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(ch, WtrExternalInputType.RESISTANCE_HIGH)).build());
        valueOptionSet.addOption(new ValueOptionBuilder("EXT_INPUT_TEMP_NTC10K").setValue(ValueRawData.instantiateUnsigned16(5)).addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(ch, WtrExternalInputType.NTC10K)).build());
        valueOptionSet.addOption(new ValueOptionBuilder("EXT_INPUT_CONTACT").setValue(ValueRawData.instantiateUnsigned16(7)).addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(ch, WtrExternalInputType.CONTACT)).build());
        return valueOptionSet;
    }

    @Override
    protected void defineScreenCombinations() {

    }

    /**
     * Runs the four groups of fixed-name rules. Rules for the per-measurement COV limits and
     * correction offsets are not added here. defineCovLimitValue and
     * defineMeasurementCorrectionValue add those while the holding registers are being defined.
     */
    @Override
    protected void defineParameterVisibilityRules() {

        defineUiSettingsVisibilityRules();
        defineMeasurementSettingsVisibilityRules();
        defineTransmitSettingsVisibilityRules();
        defineMeasurementCorrectionVisibilityRules();
    }

    @Override
    protected void defineMeasurementVisibilityRules() {

    }

    /**
     * Defines the device name and Bluetooth flag here, then delegates in turn to the network, UI,
     * measurement-setting, correction and transmit-setting groups.
     */
    private void defineHoldingRegisters() {

        defineDeviceDetails();

        // The name uses sixteen consecutive holding registers, 0 to 15. At two bytes per 16-bit
        // Modbus register that is 32 bytes, the upper bound of the STRING_LENGTH range below.
        List<ModbusAddress> deviceNameRegisterAddresses = new ArrayList<>();
        for(int i = 0; i < 16; i++) {
            deviceNameRegisterAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i)));
        }
        BasicDeviceValueType deviceNameValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueDataType.STRING, ValuePresentationType.STRING,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue deviceNameDefinition = new DeviceValue(specifier, deviceNameValueType);
        // "Unnamed device" is 14 characters, inside the 32-byte limit. The default is set on the
        // DeviceValue itself, not through a DefaultValueDefinition.
        deviceNameDefinition.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        deviceNameDefinition.setListDisplayPriority(-1);
        addParameterDefinition(deviceNameDefinition, deviceNameRegisterAddresses);

        // Bluetooth enable flag at holding register 999, far from the other holding registers.
        // Range 0 to 1, default 1, hidden from the parameter list.
        ModbusAddress bleEnableAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(999));
        BasicDeviceValueType bleEnableValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED, ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        ValueIOSpecifier bleEnableSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bleEnableDefinition = new DeviceValue(bleEnableSpecifier, bleEnableValueType);
        bleEnableDefinition.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        bleEnableDefinition.setHidden(true);
        addParameterDefinition(bleEnableDefinition, bleEnableAddress);

        defineNetworkInfo();
        defineUiSettings();
        defineMeasurementSettings();
        defineMeasurementCorrections();
        defineTransmitSettings();
    }

    private void defineDeviceDetails() {
    }

    /**
     * Defines the read-only input registers: one available-value-type bit field per external
     * channel, battery level, transmitter-specific value types and hardware-feature registers.
     */
    private void defineInputRegisters() {

        // Per-channel bit fields take consecutive input registers from 28. Channel index i goes to
        // 28 + i, so the four channels used elsewhere in this class land on 28 to 31.
        // ExternalChannel.values().size() sets how many there are.
        int supportedMeasurementRangeStartAddress = 28;
        ValueTypeIdentifier batteryParameterIdentifier;
        ModbusAddress address;
        int channelCount = ExternalChannel.values().size();
        // The loop counter serves both as the address offset and as the channel number given to
        // instantiateChannelSpecifier. Address and specifier stay in step only while channels are
        // numbered from zero without gaps.
        for(int channel = 0; channel < channelCount; channel++) {

            address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(supportedMeasurementRangeStartAddress + channel));

            // Every channel shares the identifier WTR_AVAILABLE_EXTERNAL_VALUE_TYPES; only the
            // channel specifier and the address differ. The EXTERNAL_INPUT_n_SELECTION visibility
            // rules name this identifier.
            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES,
                    ValueDataType.BIT_FIELD,
                    ValuePresentationType.OPTION_MULTIPLE,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16))
            );

            ValueIOSpecifier deviceValueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.EXTERNAL_INPUT_VALUE_TYPES, channel);
            addParameterDefinition(new DeviceValue(deviceValueIOSpecifier, deviceValueType), address);
        }

        // Battery level at input register 23: UINT_16 shown as a percentage, with a generic
        // DEVICE_INFORMATION specifier and a numeric range of 0 to 255.
        batteryParameterIdentifier = new ValueTypeIdentifier("BATTERY_LEVEL");
        address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(23));
        BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                batteryParameterIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.PERCENTAGE),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(255))
        );
        ValueIOSpecifier deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
        addParameterDefinition(new DeviceValue(deviceValueIOSpecifier, deviceValueType), address);

        defineSupportedValueTypeInputRegisters();
        defineHwFeatureInputRegisters();
    }

    /**
     * Four SINT_16 entries at input registers 36 to 39; channel 3, for example, reads 39. All are
     * named WTR_TRANSMITTER_SPECIFIC_VALUE_TYPE and told apart only by a WTR_VALUE_TYPE channel
     * specifier. The count of 4 is written out here, whereas the external loop takes its count
     * from ExternalChannel.
     */
    private void defineSupportedValueTypeInputRegisters()
    {
        for(int channel = 0; channel < 4; channel++)
        {
            ModbusAddress address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(36 + (channel)));
            BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WTR_TRANSMITTER_SPECIFIC_VALUE_TYPE,
                    ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16))
            );

            ValueIOSpecifier deviceValueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.WTR_VALUE_TYPE, channel);
            addParameterDefinition(new DeviceValue(deviceValueIOSpecifier, deviceValueType), address);
        }
    }

    /**
     * Input registers 1101 to 1104 all use the generic WTR_HARDWARE_FEATURES specifier. Only the
     * type identifier separates feature bit count, feature bits, left button mode and right button
     * mode.
     */
    private void defineHwFeatureInputRegisters()
    {
        ModbusAddress address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1101));
        BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WTR_FEATURE_BIT_COUNT,
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16))
        );

        ValueIOSpecifier deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES);
        addParameterDefinition(new DeviceValue(deviceValueIOSpecifier, deviceValueType), address);

        // 1102 is the only BIT_FIELD of the four, up to 16 bits and presented as a multi-option
        // value. The other three are SINT_16 numbers with range 0 to 16.
        address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1102));
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WTR_FEATURE_BITS,
                ValueDataType.BIT_FIELD,
                ValuePresentationType.OPTION_MULTIPLE,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16))
        );

        deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES);
        addParameterDefinition(new DeviceValue(deviceValueIOSpecifier, deviceValueType), address);

        address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1103));
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WTR_LEFT_BUTTON_MODE,
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16))
        );

        deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES);
        addParameterDefinition(new DeviceValue(deviceValueIOSpecifier, deviceValueType), address);

        address = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1104));
        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WTR_RIGHT_BUTTON_MODE,
                ValueDataType.SINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16))
        );

        deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WTR_HARDWARE_FEATURES);
        addParameterDefinition(new DeviceValue(deviceValueIOSpecifier, deviceValueType), address);
    }

    /**
     * Defines network ID, encryption key and transmitter ID, all with the
     * WIRELESS_NETWORK_INFORMATION specifier, on holding registers 16 to 26.
     */
    private void defineNetworkInfo() {

        // The network ID spans holding registers 16 and 17. Two 16-bit registers carry four bytes,
        // which matches the ARRAY_LENGTH range of 0 to 4 and the four-element default. Both
        // addresses are passed to addParameterDefinition in register order.
        ModbusAddress networkIdAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(16));
        ModbusAddress networkIdAddress2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(17));
        BasicDeviceValueType basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WIRELESS_NETWORK_ID, ValueDataType.BYTE_ARRAY,
                ValuePresentationType.HEX_BYTES, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.ARRAY_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(4)));
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);
        DeviceValue networkIdDefinition = new DeviceValue(specifier, basicDeviceValueType);
        byte[] defaultNetworkId = {0,0,0,0};
        networkIdDefinition.setDefaultValue(ValueRawData.instantiateByteArray(defaultNetworkId));
        addParameterDefinition(networkIdDefinition, networkIdAddress, networkIdAddress2);

        // Registers 18 to 25 inclusive are eight registers, or sixteen bytes. The ARRAY_LENGTH
        // range is fixed at exactly 16 to 16, so the default array is allocated with sixteen
        // elements to satisfy it.
        List<ModbusAddress> encryptionKeyRegisterAddresses = new ArrayList<>();
        for(int i = 18; i <= 25; i++) {
            encryptionKeyRegisterAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i)));
        }
        basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WIRELESS_NETWORK_ENCRYPTION_KEY, ValueDataType.BYTE_ARRAY,
                ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.ARRAY_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)));
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);
        DeviceValue encryptionKeyDefinition = new DeviceValue(specifier, basicDeviceValueType);
        byte[] defaultEncryptionKey = new byte[16];
        encryptionKeyDefinition.setDefaultValue(ValueRawData.instantiateByteArray(defaultEncryptionKey));
        addParameterDefinition(encryptionKeyDefinition, encryptionKeyRegisterAddresses);

        // networkIdAddress is reused for the transmitter ID at register 26. Range 1 to 100,
        // default 1, presented with NUMERIC_LOW_BYTE.
        networkIdAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(26));
        basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.WIRELESS_TRANSMITTER_ID, ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC_LOW_BYTE, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(100)));
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION);
        DeviceValue transmitterIdDefinition = new DeviceValue(specifier, basicDeviceValueType);
        transmitterIdDefinition.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        addParameterDefinition(transmitterIdDefinition, networkIdAddress);
    }

    /**
     * Defines display and button parameters on holding registers 27 to 37. Some take defaults
     * directly and some through per-model DefaultValueDefinitions.
     */
    private void defineUiSettings() {

        // Brightness at register 27, range 1 to 10, defaulting to the middle value 5.
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(27));
        ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("DISPLAY_BRIGHTNESS");
        BasicDeviceValueType basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(10)));
        ValueIOSpecifier deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);
        DeviceValue deviceValue = new DeviceValue(deviceValueIOSpecifier, basicDeviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(5));
        addParameterDefinition(deviceValue, address);

        // This call passes its default, raw 0, directly to addOptionSetHoldingRegister. The call
        // for register 29 below omits it and gets its default from a separate definition.
        addOptionSetHoldingRegister(28, new ValueTypeIdentifier("DISPLAY_MODE"), ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                displayModeSet, ValueRawData.instantiateUnsigned16(0));
        // The returned DeviceValue provides the unique identifier that links the model-specific
        // default definition to this register.
        final DeviceValue displayStaticValuesOptionParameter = addOptionSetHoldingRegister(29, new ValueTypeIdentifier("DISPLAY_STATIC_VALUE_SELECTION"), ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                displayStaticValuesOptionSet);
        // Normal default 1 is DISP_STATIC_TEMP. WTR24_D_CO2 and WTR24_D_CO2_RH get 3, which is
        // DISP_STATIC_MEAS_1 in displayStaticValuesOptionSet.
        addDefaultValueDefinition(new DefaultValueDefinitionBuilder().setUniqueIdentifier(displayStaticValuesOptionParameter.getUniqueIdentifier()).
                setNormalDefaultValue(ValueRawData.instantiateUnsigned16(1))
                .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2, ValueRawData.instantiateUnsigned16(3))
                .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2_RH, ValueRawData.instantiateUnsigned16(3)).build());

        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(30));
        typeIdentifier = new ValueTypeIdentifier("DISPLAY_SCROLLING_VALUES_SELECTION");
        // Register 30 is a multi-select bit field. It is built as a
        // MultiOptionListDeviceValueType, handed the scrolling set with setOptionSet, and
        // registered through addParameterDefinition rather than addOptionSetHoldingRegister.
        OptionListValueType optionListDeviceValueType = MultiOptionListDeviceValueType.instantiate(typeIdentifier, ValueDataType.BIT_FIELD, new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16)));
        optionListDeviceValueType.setOptionSet(displayScrollingValuesOptionSet);
        deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);
        DeviceValue scrollingValuesOptionParameter = new DeviceValue(deviceValueIOSpecifier, optionListDeviceValueType);
        addParameterDefinition(scrollingValuesOptionParameter, address);
        // Defaults use the two-byte layout noted at the COV default, where the second byte holds
        // bit 0. Normal {0,2} sets bit 1, WTR_D and WTR24_D {0,0} set none, WTR24_D_CO2_RH {0,3}
        // sets bits 0 and 1, and WTR24_D_CO2 {0,1} sets bit 0. Bits 0 and 1 equal the raw values
        // of DISP_SCROLL_TEMP and DISP_SCROLL_RH.
        addDefaultValueDefinition(new DefaultValueDefinitionBuilder()
                .setUniqueIdentifier(scrollingValuesOptionParameter.getUniqueIdentifier())
                .setNormalDefaultValue(ValueRawData.instantiateBitField(new byte[] {0,2}))
                .setWtrModelSpecificDefaultValue(WtrModel.WTR_D, ValueRawData.instantiateBitField(new byte[] {0,0}))
                .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D, ValueRawData.instantiateBitField(new byte[] {0,0}))
                .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2_RH, ValueRawData.instantiateBitField(new byte[] {0,3}))
                .setWtrModelSpecificDefaultValue(WtrModel.WTR24_D_CO2, ValueRawData.instantiateBitField(new byte[] {0,1})).
                build());

        // Autoscroll time at register 31, 1 to 30 seconds, default 10.
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(31));
        basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DISPLAY_AUTOSCROLL_TIME"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(30)));
        deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);
        deviceValue = new DeviceValue(deviceValueIOSpecifier, basicDeviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(10));
        addParameterDefinition(deviceValue, address);

        // Traffic light value at 32 and button function at 35 are both registered hidden with raw
        // default 0. setHidden is chained on the DeviceValue that addOptionSetHoldingRegister
        // returns.
        addOptionSetHoldingRegister(32, new ValueTypeIdentifier("DISPLAY_TRAFFIC_LIGHT_VALUE"),
                        ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                        displayTrafficLightValueOptionSet, ValueRawData.instantiateUnsigned16(0))
                .setHidden(true);
        addOptionSetHoldingRegister(35, new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"),
                        ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER),
                        displayButtonFunctionOptionSet, ValueRawData.instantiateUnsigned16(0))
                .setHidden(true);

        // Extra time increment at register 36: 0 to 65535 seconds, default 1800 (30 minutes).
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(36));
        basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DISPLAY_EXTRA_TIME_INCREMENT"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(65535)));
        deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);
        deviceValue = new DeviceValue(deviceValueIOSpecifier, basicDeviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1800));
        // ALL_MUST_MATCH is set so both sub-rules of this parameter's visibility rule apply
        // together: the user-selectable-button check and the DISPLAY_BUTTON_FUNCTION equals 2
        // comparison.
        deviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        addParameterDefinition(deviceValue, address);

        // Extra time limit at register 37. Its default of 18000 seconds (5 hours) is ten times the
        // increment default, and it uses the same two-rule ALL_MUST_MATCH arrangement.
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(37));
        basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("DISPLAY_EXTRA_TIME_LIMIT"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(65535)));
        deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.UI_SETTINGS_PARAMETER);
        deviceValue = new DeviceValue(deviceValueIOSpecifier, basicDeviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(18000));
        deviceValue.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        addParameterDefinition(deviceValue, address);

    }

    /**
     * Each rule is keyed by a literal that must equal the ValueTypeIdentifier string used in
     * defineUiSettings. The five display parameters depend on the DISPLAY feature and the
     * button-related ones on a user-selectable button. DISPLAY_TRAFFIC_LIGHT_VALUE gets no rule
     * here.
     */
    private void defineUiSettingsVisibilityRules()
    {
        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("DISPLAY_BRIGHTNESS")
                        .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                        .build()
        );

        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("DISPLAY_MODE")
                        .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                        .build()
        );

        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("DISPLAY_STATIC_VALUE_SELECTION")
                        .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                        .build()
        );

        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("DISPLAY_SCROLLING_VALUES_SELECTION")
                        .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                        .build()
        );

        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("DISPLAY_AUTOSCROLL_TIME")
                        .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                        .build()
        );

        // Button function is gated only on a user-selectable button existing, not on the DISPLAY
        // feature.
        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("DISPLAY_BUTTON_FUNCTION")
                        .addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS))
                        .build()
        );

        // Two sub-rules, both required by the ALL_MUST_MATCH set in defineUiSettings: a
        // user-selectable button must exist, and DISPLAY_BUTTON_FUNCTION must hold raw 2,
        // DISP_BUTTON_FUNC_EXTRA_TIME.
        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("DISPLAY_EXTRA_TIME_INCREMENT")
                        .addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS))
                        .addRule(new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(2)))
                        .build()
        );

        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("DISPLAY_EXTRA_TIME_LIMIT")
                        .addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS))
                        .addRule(new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(2)))
                        .build()
        );

    }

    /**
     * Defines external input selection, CO2 ABC state, PIR delay and COV selection on holding
     * registers 38 to 48, skipping the 47 used by transmit settings.
     */
    private void defineMeasurementSettings() {

        // One selection per channel at registers 38 to 41, each defaulting to 0, EXT_INPUT_OFF.
        // The specifier uses getChannelNumber() of the same channel that built the paired option
        // set, keeping set and register aligned. These identifier strings are also what the
        // external COV options depend on.
        addOptionSetHoldingRegister(38, new ValueTypeIdentifier("EXTERNAL_INPUT_1_SELECTION"),
                ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION, ExternalChannel.CHANNEL_0.getChannelNumber()),
                externalInputSelectionOptionSet_ch1,
                ValueRawData.instantiateUnsigned16(0));

        addOptionSetHoldingRegister(39, new ValueTypeIdentifier("EXTERNAL_INPUT_2_SELECTION"),
                ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION, ExternalChannel.CHANNEL_1.getChannelNumber()),
                externalInputSelectionOptionSet_ch2,
                ValueRawData.instantiateUnsigned16(0));

        addOptionSetHoldingRegister(40, new ValueTypeIdentifier("EXTERNAL_INPUT_3_SELECTION"),
                ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION, ExternalChannel.CHANNEL_2.getChannelNumber()),
                externalInputSelectionOptionSet_ch3,
                ValueRawData.instantiateUnsigned16(0));

        addOptionSetHoldingRegister(41, new ValueTypeIdentifier("EXTERNAL_INPUT_4_SELECTION"),
                ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ValueIOSpecifierType.EXTERNAL_INPUT_SELECTION, ExternalChannel.CHANNEL_3.getChannelNumber()),
                externalInputSelectionOptionSet_ch4,
                ValueRawData.instantiateUnsigned16(0));

        // CO2 ABC state at register 45, default 1, ABC_LOGIC_STATE_ENABLED.
        addOptionSetHoldingRegister(45, new ValueTypeIdentifier("CO2_ABC_LOGIC_STATE"), ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER),
                co2AbcLogicStateOptionSet,
                ValueRawData.instantiateUnsigned16(1));

        // PIR detection delay at register 46, 0 to 5 seconds, default 0.
        ModbusAddress address1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(46));
        BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("PIR_DETECTION_DELAY"), ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(5)));
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue pirDetectionDelay = new DeviceValue(specifier, deviceValueType);
        pirDetectionDelay.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        addParameterDefinition(pirDetectionDelay, address1);

        // COV selection at register 48. Register 47 between these belongs to
        // FORCED_TRANSMISSION_INTERVAL in defineTransmitSettings, so measurement and transmit
        // settings interleave in the holding address space.
        address1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(48));
        // A bit-field length range of 0 to 13 covers the thirteen options of
        // covSelectionOptionSet, raw values 0 to 12.
        OptionListValueType covSelection = MultiOptionListDeviceValueType.instantiate(ValueTypeIdentifier.WTR_COV_SELECTION, ValueDataType.BIT_FIELD, new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(13)));
        covSelection.setOptionSet(covSelectionOptionSet);
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_SETTINGS_PARAMETER);
        DeviceValue deviceValue = new DeviceValue(specifier, covSelection);
        // Two bytes, matching one 16-bit bit field register, with bit 0 (temperature) set.
        byte[] tempOnly = {0, 1};
        deviceValue.setDefaultValue(ValueRawData.instantiateBitField(tempOnly));
        addParameterDefinition(deviceValue, address1);
    }

    /**
     * Rules for the external inputs, CO2 ABC and PIR delay. The CO2 and PIR rules check hardware
     * features; the four input rules check bit-field status.
     */
    private void defineMeasurementSettingsVisibilityRules()
    {
        // Each input selection depends on SOME_BITS_ONE of WTR_AVAILABLE_EXTERNAL_VALUE_TYPES, the
        // per-channel input-register bit fields from defineInputRegisters. The sub-rule is built
        // from the identifier alone, with no channel argument.
        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_1_SELECTION")
                        .addRule(new BitFieldParameterBitsStatusVisibilitySubRule(ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES, BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE))
                        .build()
        );

        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_2_SELECTION")
                        .addRule(new BitFieldParameterBitsStatusVisibilitySubRule(ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES, BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE))
                        .build()
        );

        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_3_SELECTION")
                        .addRule(new BitFieldParameterBitsStatusVisibilitySubRule(ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES, BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE))
                        .build()
        );

        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("EXTERNAL_INPUT_4_SELECTION")
                        .addRule(new BitFieldParameterBitsStatusVisibilitySubRule(ValueTypeIdentifier.WTR_AVAILABLE_EXTERNAL_VALUE_TYPES, BitFieldParameterBitsStatusVisibilitySubRule.RuleType.SOME_BITS_ONE))
                        .build()
        );

        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("CO2_ABC_LOGIC_STATE")
                        .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.CO2, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                        .build()
        );

        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("PIR_DETECTION_DELAY")
                        .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.PIR, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                        .build()
        );
    }

    /**
     * Defines forced transmission interval and the temperature and RH COV limits directly. It then
     * fans out COV limits for transmitter-specific channels (51 to 54) and external channels (55
     * to 58).
     */
    private void defineTransmitSettings() {

        // Forced transmission interval at register 47, 30 to 65535 seconds.
        ModbusAddress forcedTransmissionIntervalAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(47));
        ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("FORCED_TRANSMISSION_INTERVAL");
        BasicDeviceValueType range = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(30), ValueRawData.instantiateUnsigned16(65535)));
        ValueIOSpecifier deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER);
        DeviceValue forcedTransmissionDefinition = new DeviceValue(deviceValueIOSpecifier, range);
        // The off value and the default are both 0, below the numeric range that starts at 30. So
        // raw 0 is marked as the off state rather than as an interval.
        forcedTransmissionDefinition.setOffValue(ValueRawData.instantiateUnsigned16(0));
        forcedTransmissionDefinition.setDefaultValue(ValueRawData.instantiateUnsigned16(0));
        // Attaches a notification about short intervals and battery usage to this parameter.
        forcedTransmissionDefinition.addNotification(ValueNotification.SHORT_TRANSMISSION_INTERVAL_INCREASED_BATTERY_USAGE);
        addParameterDefinition(forcedTransmissionDefinition, forcedTransmissionIntervalAddress);

        // Temperature COV limit at register 49: SINT_16 with SCALE_1_PER_10, raw range 0 to 500,
        // raw default 5. It is set to ALL_MUST_MATCH. Its rule in
        // defineTransmitSettingsVisibilityRules has a single COV-enabled sub-rule for
        // InternalChannel.CHANNEL_0.
        ModbusAddress temperatureCovLimitAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(49));
        typeIdentifier = new ValueTypeIdentifier("COV_LIMIT_TEMPERATURE");
        range = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(500)));
        deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER);
        DeviceValue temperatureCovLimitDefinition = new DeviceValue(deviceValueIOSpecifier, range);
        temperatureCovLimitDefinition.setDefaultValue(ValueRawData.instantiateSigned16(5));
        temperatureCovLimitDefinition.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        addParameterDefinition(temperatureCovLimitDefinition, temperatureCovLimitAddress);

        // RH COV limit at register 50: UINT_16 with SCALE_1_PER_100, raw range 0 to 5000, raw
        // default 500. Under ALL_MUST_MATCH both of its sub-rules apply: the RH hardware feature,
        // and COV enabled for InternalChannel.CHANNEL_1.
        ModbusAddress rhCovLimitAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(50));
        typeIdentifier = new ValueTypeIdentifier("COV_LIMIT_RH");
        range = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, ValueDataType.UINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(5000)));
        deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER);
        DeviceValue rhCovLimitDefinition = new DeviceValue(deviceValueIOSpecifier, range);
        rhCovLimitDefinition.setDefaultValue(ValueRawData.instantiateUnsigned16(500));
        rhCovLimitDefinition.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);
        addParameterDefinition(rhCovLimitDefinition, rhCovLimitAddress);

        defineTransmitterSpecificCovLimits();
        defineExternalMeasurementCovLimits();

    }

    private void defineTransmitSettingsVisibilityRules()
    {
        // Temperature COV is linked to InternalChannel.CHANNEL_0 and RH COV to CHANNEL_1 through
        // their COV-enabled sub-rules.
        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("COV_LIMIT_TEMPERATURE")
                        .addRule(new TransmitterCovEnabledBasedVisibilitySubRule(new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_INTERNAL_MEASUREMENT, InternalChannel.CHANNEL_0)))
                        .build()
        );

        getDeviceValueCollection().addVisibilityRule(
                new ParameterVisibilityRuleBuilder("COV_LIMIT_RH")
                        .addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.RH, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS))
                        .addRule(new TransmitterCovEnabledBasedVisibilitySubRule(new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_INTERNAL_MEASUREMENT, InternalChannel.CHANNEL_1)))
                        .build()
        );
    }

    /**
     * Defines twelve COV-limit parameters on one holding register, one per value type listed, and
     * returns their identifiers in that order. All twelve share the address, and each carries its
     * own visibility rule built in defineCovLimitValue. BINARY, which the correction list
     * includes, is absent here.
     */
    private List<ValueTypeIdentifier> defineMeasurementCovLimits(String covLimitIdentifierPraramPart, ProtocolAddress protocolAddress, WtrMeasurementSpecifier measurementSpecifier)
    {
        List<ValueTypeIdentifier> identifiers = new ArrayList<>();

        identifiers.add(defineCovLimitValue(covLimitIdentifierPraramPart, WtrMeasurementValueType.TEMPERATURE, protocolAddress, measurementSpecifier));
        identifiers.add(defineCovLimitValue(covLimitIdentifierPraramPart, WtrMeasurementValueType.HUMIDITY, protocolAddress, measurementSpecifier));
        identifiers.add(defineCovLimitValue(covLimitIdentifierPraramPart, WtrMeasurementValueType.CO2, protocolAddress, measurementSpecifier));
        identifiers.add(defineCovLimitValue(covLimitIdentifierPraramPart, WtrMeasurementValueType.VOLTAGE, protocolAddress, measurementSpecifier));
        identifiers.add(defineCovLimitValue(covLimitIdentifierPraramPart, WtrMeasurementValueType.CURRENT_0_20_MA, protocolAddress, measurementSpecifier));
        identifiers.add(defineCovLimitValue(covLimitIdentifierPraramPart, WtrMeasurementValueType.RESISTANCE_LOW, protocolAddress, measurementSpecifier));
        identifiers.add(defineCovLimitValue(covLimitIdentifierPraramPart, WtrMeasurementValueType.RESISTANCE_HIGH, protocolAddress, measurementSpecifier));
        identifiers.add(defineCovLimitValue(covLimitIdentifierPraramPart, WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH, protocolAddress, measurementSpecifier));
        identifiers.add(defineCovLimitValue(covLimitIdentifierPraramPart, WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH, protocolAddress, measurementSpecifier));
        identifiers.add(defineCovLimitValue(covLimitIdentifierPraramPart, WtrMeasurementValueType.TIME, protocolAddress, measurementSpecifier));
        identifiers.add(defineCovLimitValue(covLimitIdentifierPraramPart, WtrMeasurementValueType.INDOOR_TEMPERATURE, protocolAddress, measurementSpecifier));
        identifiers.add(defineCovLimitValue(covLimitIdentifierPraramPart, WtrMeasurementValueType.OUTDOOR_TEMPERATURE, protocolAddress, measurementSpecifier));

        return identifiers;
    }

    /**
     * Builds one parameter named prefix + "_" + the value type's postfix, for example
     * COV_LIMIT_EXT_1 joined with the TEMPERATURE postfix. The value type is also attached as a
     * translation argument. WirelessMeasurementDeviceValueBuilder makes the DeviceValue from the
     * value type; this method fixes its address, specifier and visibility.
     */
    private ValueTypeIdentifier defineCovLimitValue(String covLimitIdentifierPraramPart, WtrMeasurementValueType valueType, ProtocolAddress protocolAddress, WtrMeasurementSpecifier measurementSpecifier)
    {
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier(covLimitIdentifierPraramPart + "_" + valueType.getIdStringPostfix());
        typeIdentifier.addTranslationArgument(valueType);
        DeviceValue measurementParameter = WirelessMeasurementDeviceValueBuilder.buildMeasurementCOVValue(typeIdentifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.TRANSMIT_SETTINGS_PARAMETER), valueType);
        // ALL_MUST_MATCH makes both sub-rules added below required: the measurement-type sub-rule
        // for this specifier and value type, and the COV-enabled sub-rule for the same specifier.
        measurementParameter.setMultipleVisibilityRuleHandlingType(MultipleVisibilityRuleHandlingType.ALL_MUST_MATCH);

        addParameterDefinition(measurementParameter, address);

        // The rule is keyed by the same ValueTypeIdentifier object just used for the parameter,
        // not by a retyped string, so name and rule cannot drift apart.
        ParameterVisibilityRuleBuilder measurementParameterVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder(typeIdentifier);
        // addRule's result is reassigned each time, which is correct whether the builder changes
        // itself or returns a new instance.
        measurementParameterVisibilityRuleBuilder = measurementParameterVisibilityRuleBuilder.addRule(new TransmitterMeasurementTypeBasedVisibilitySubRule(measurementSpecifier, valueType));
        measurementParameterVisibilityRuleBuilder = measurementParameterVisibilityRuleBuilder.addRule(new TransmitterCovEnabledBasedVisibilitySubRule(measurementSpecifier));

        getDeviceValueCollection().addVisibilityRule(measurementParameterVisibilityRuleBuilder.build());
        return typeIdentifier;
    }

    /**
     * COV limits for XmtrSpecificChannel.CHANNEL_n sit at register 51 + n with prefix number n +
     * 1; CHANNEL_2, for example, goes to 53 as COV_LIMIT_XMTR_SPECIFIC_3.
     */
    private void defineTransmitterSpecificCovLimits() {
        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_1", new ProtocolAddress(51), new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, XmtrSpecificChannel.CHANNEL_0));
        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_2", new ProtocolAddress(52), new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, XmtrSpecificChannel.CHANNEL_1));
        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_3", new ProtocolAddress(53), new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, XmtrSpecificChannel.CHANNEL_2));
        defineMeasurementCovLimits("COV_LIMIT_XMTR_SPECIFIC_4", new ProtocolAddress(54), new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, XmtrSpecificChannel.CHANNEL_3));
        }

    /**
     * COV limits for ExternalChannel.CHANNEL_n sit at register 55 + n; CHANNEL_3, for example,
     * goes to 58 as COV_LIMIT_EXT_4.
     */
    private void defineExternalMeasurementCovLimits() {
        defineMeasurementCovLimits("COV_LIMIT_EXT_1", new ProtocolAddress(55), new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_0));
        defineMeasurementCovLimits("COV_LIMIT_EXT_2", new ProtocolAddress(56), new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_1));
        defineMeasurementCovLimits("COV_LIMIT_EXT_3", new ProtocolAddress(57), new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_2));
        defineMeasurementCovLimits("COV_LIMIT_EXT_4", new ProtocolAddress(58), new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_3));
    }

    /**
     * Defines offsets for temperature (62) and RH (63). It then fans out per-type offsets for
     * transmitter-specific channels (64 to 67) and external channels (68 to 71).
     */
    private void defineMeasurementCorrections() {
        
        DeviceValue deviceValue;
        // Temperature offset at register 62: SINT_16, SCALE_1_PER_10, raw range -500 to 500,
        // default 0. No visibility rule for it is added in this class.
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(62));
        ValueTypeIdentifier parameterIdentifier = new ValueTypeIdentifier("CORRECTION_OFFSET_TEMP");
        BasicDeviceValueType basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(parameterIdentifier, ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(500)));
        ValueIOSpecifier deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER);
        deviceValue = new DeviceValue(deviceValueIOSpecifier, basicDeviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(deviceValue, address);

        // RH offset at register 63: SINT_16, SCALE_1_PER_100, raw range -5000 to 5000, default 0.
        // Its RH-feature rule comes from defineMeasurementCorrectionVisibilityRules.
        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(63));
        parameterIdentifier = new ValueTypeIdentifier("CORRECTION_OFFSET_RH");
        basicDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(parameterIdentifier, ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000)));
        deviceValueIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER);
        deviceValue = new DeviceValue(deviceValueIOSpecifier, basicDeviceValueType);
        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
        addParameterDefinition(deviceValue, address);

        // Channel n of each group maps to its base register + n. Each register is fanned out by
        // defineMeasurementCorrectionValues into one parameter per value type.
        defineMeasurementCorrectionValues("CORRECTION_OFFSET_XMTR_SPECIFIC_1", new ProtocolAddress(64), new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, XmtrSpecificChannel.CHANNEL_0));
        defineMeasurementCorrectionValues("CORRECTION_OFFSET_XMTR_SPECIFIC_2", new ProtocolAddress(65), new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, XmtrSpecificChannel.CHANNEL_1));
        defineMeasurementCorrectionValues("CORRECTION_OFFSET_XMTR_SPECIFIC_3", new ProtocolAddress(66), new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, XmtrSpecificChannel.CHANNEL_2));
        defineMeasurementCorrectionValues("CORRECTION_OFFSET_XMTR_SPECIFIC_4", new ProtocolAddress(67), new WtrMeasurementSpecifier(WtrMeasurementType.TRANSMITTER_SPECIFIC_MEASUREMENT, XmtrSpecificChannel.CHANNEL_3));

        defineMeasurementCorrectionValues("CORRECTION_OFFSET_EXT_1", new ProtocolAddress(68), new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_0));
        defineMeasurementCorrectionValues("CORRECTION_OFFSET_EXT_2", new ProtocolAddress(69), new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_1));
        defineMeasurementCorrectionValues("CORRECTION_OFFSET_EXT_3", new ProtocolAddress(70), new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_2));
        defineMeasurementCorrectionValues("CORRECTION_OFFSET_EXT_4", new ProtocolAddress(71), new WtrMeasurementSpecifier(WtrMeasurementType.EXTERNAL_MEASUREMENT, ExternalChannel.CHANNEL_3));
    }

    /**
     * Thirteen value types, the twelve of the COV list plus BINARY, all on protocolAddress, each
     * defined through defineMeasurementCorrectionValue.
     */
    private void defineMeasurementCorrectionValues(String correctionOffsetIdentifierPraramPart, ProtocolAddress protocolAddress, WtrMeasurementSpecifier measurementSpecifier)
    {
        defineMeasurementCorrectionValue(correctionOffsetIdentifierPraramPart, WtrMeasurementValueType.TEMPERATURE, protocolAddress, measurementSpecifier);
        defineMeasurementCorrectionValue(correctionOffsetIdentifierPraramPart, WtrMeasurementValueType.HUMIDITY, protocolAddress, measurementSpecifier);
        defineMeasurementCorrectionValue(correctionOffsetIdentifierPraramPart, WtrMeasurementValueType.CO2, protocolAddress, measurementSpecifier);
        defineMeasurementCorrectionValue(correctionOffsetIdentifierPraramPart, WtrMeasurementValueType.VOLTAGE, protocolAddress, measurementSpecifier);
        defineMeasurementCorrectionValue(correctionOffsetIdentifierPraramPart, WtrMeasurementValueType.CURRENT_0_20_MA, protocolAddress, measurementSpecifier);
        defineMeasurementCorrectionValue(correctionOffsetIdentifierPraramPart, WtrMeasurementValueType.RESISTANCE_LOW, protocolAddress, measurementSpecifier);
        defineMeasurementCorrectionValue(correctionOffsetIdentifierPraramPart, WtrMeasurementValueType.RESISTANCE_HIGH, protocolAddress, measurementSpecifier);
        defineMeasurementCorrectionValue(correctionOffsetIdentifierPraramPart, WtrMeasurementValueType.HOT_WATER_CONSUMPTION_FINNISH, protocolAddress, measurementSpecifier);
        defineMeasurementCorrectionValue(correctionOffsetIdentifierPraramPart, WtrMeasurementValueType.COLD_WATER_CONSUMPTION_FINNISH, protocolAddress, measurementSpecifier);
        defineMeasurementCorrectionValue(correctionOffsetIdentifierPraramPart, WtrMeasurementValueType.TIME, protocolAddress, measurementSpecifier);
        defineMeasurementCorrectionValue(correctionOffsetIdentifierPraramPart, WtrMeasurementValueType.INDOOR_TEMPERATURE, protocolAddress, measurementSpecifier);
        defineMeasurementCorrectionValue(correctionOffsetIdentifierPraramPart, WtrMeasurementValueType.OUTDOOR_TEMPERATURE, protocolAddress, measurementSpecifier);
        defineMeasurementCorrectionValue(correctionOffsetIdentifierPraramPart, WtrMeasurementValueType.BINARY, protocolAddress, measurementSpecifier);
    }
    /**
     * Uses the same naming as defineCovLimitValue, prefix + "_" + postfix. The DeviceValue comes
     * from buildMeasurementCorrectionValue with a MEASUREMENT_CORRECTIONS_PARAMETER specifier. The
     * visibility rule holds only the measurement-type sub-rule, with no COV-enabled check and no
     * ALL_MUST_MATCH setting.
     */
    private void defineMeasurementCorrectionValue(String correctionOffsetIdentifierPraramPart, WtrMeasurementValueType valueType, ProtocolAddress protocolAddress, WtrMeasurementSpecifier measurementSpecifier)
    {
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, protocolAddress);
        ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier(correctionOffsetIdentifierPraramPart + "_" + valueType.getIdStringPostfix());
        typeIdentifier.addTranslationArgument(valueType);
        DeviceValue measurementParameter = WirelessMeasurementDeviceValueBuilder.buildMeasurementCorrectionValue(typeIdentifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MEASUREMENT_CORRECTIONS_PARAMETER), valueType);
        addParameterDefinition(measurementParameter, address);

        ParameterVisibilityRuleBuilder measurementParameterVisibilityRuleBuilder = new ParameterVisibilityRuleBuilder(typeIdentifier);
        measurementParameterVisibilityRuleBuilder = measurementParameterVisibilityRuleBuilder.addRule(new TransmitterMeasurementTypeBasedVisibilitySubRule(measurementSpecifier, valueType));

        getDeviceValueCollection().addVisibilityRule(measurementParameterVisibilityRuleBuilder.build());
    }

    /**
     * Only CORRECTION_OFFSET_RH gets a fixed rule here, requiring the RH hardware feature. The
     * per-type offsets get theirs from defineMeasurementCorrectionValue.
     */
    private void defineMeasurementCorrectionVisibilityRules()
    {
        ParameterVisibilityRuleBuilder correctionOffsetRuleBuilder = new ParameterVisibilityRuleBuilder("CORRECTION_OFFSET_RH");
        correctionOffsetRuleBuilder = correctionOffsetRuleBuilder.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.RH, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(correctionOffsetRuleBuilder.build());
    }
}
