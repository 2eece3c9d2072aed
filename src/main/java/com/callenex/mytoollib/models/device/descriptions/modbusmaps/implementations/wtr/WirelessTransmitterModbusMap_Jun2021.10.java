package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import app.measurement.channel.ExternalChannel;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.OtherOptionValueDependantOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WtrActiveKnobDisplayValueAllowanceOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WtrCapabilityValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WtrCovSelectionValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

/**
 * Describes the option sets, parameter visibility rules and registers of the wireless transmitter
 * map. Option sets are kept in fields so that the rest of the map can refer to the same instances
 * that are registered with the device value handler.
 */
public class WirelessTransmitterModbusMap_Jun2021 extends ModbusMapDescription {
    /**
     * Option set fields, assigned in defineOptionSets and null before it runs.
     */
    private ValueOptionSet displayModeSet;
    private ValueOptionSet displayStaticValuesOptionSet;
    private ValueOptionSet displayScrollingValuesOptionSet;
    private ValueOptionSet displayTrafficLightValueOptionSet;
    private ValueOptionSet displayButtonFunctionOptionSet;
    private ValueOptionSet covSelectionOptionSet;
    /**
     * One external input selection set per channel, each built by generateExternalInputOptionSet.
     */
    private ValueOptionSet externalInputSelectionOptionSet_ch1;
    private ValueOptionSet externalInputSelectionOptionSet_ch2;
    private ValueOptionSet externalInputSelectionOptionSet_ch3;
    private ValueOptionSet externalInputSelectionOptionSet_ch4;
    private ValueOptionSet co2AbcLogicStateOptionSet;

    /**
     * Builds every option set of this map and registers each one with the device value handler.
     * The PIR and active knob sets come from their own helpers before the COV and display sets are
     * built here.
     */
    @Override
    protected void defineOptionSets() {
        // PIR sensor related
        definePirOptionSets();

        // Active knob related
        defineActiveKnobOptionSets();

        covSelectionOptionSet = new ValueOptionSet("COV_SELECTION_BIT_MASK");
        // The data type is set to UINT_16 to match the raw values, which are all built with
        // instantiateUnsigned16. Every code used in these sets is between 0 and 16, well inside
        // the 16-bit range.
        covSelectionOptionSet.setDataType(ValueDataType.UINT_16);
        // The third constructor argument is separate from the raw value and does not always equal
        // it. Here raw 0 is paired with 1. In the display-mode, button and CO2 sets it runs one
        // above the raw value, while in the scrolling, traffic-light and VOB entries it equals it.
        // Change the two independently and keep each set's existing pattern.
        covSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("COV_SELECTION_TEMP"), ValueRawData.instantiateUnsigned16(0), 1));
        ValueOptionBuilder rhCovSelection = new ValueOptionBuilder("COV_SELECTION_RH")
                                             .setValue(ValueRawData.instantiateUnsigned16(1))
                                             .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS));
        covSelectionOptionSet.addOption(rhCovSelection.build());
        // The transmitter-specific measurement options carry two modifiers keyed to the same
        // capability type. One is the general capability check, the other is the COV-selection
        // modifier. Both must name the same XMTR_SPECIFIC_MEAS_n type as the option, or the option
        // would be judged against a different measurement.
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

        // Each external-channel COV option has two conditions. The device must report that
        // external measurement, and the value named "EXTERNAL_INPUT_1_SELECTION" must not be set
        // to the option "EXT_INPUT_OFF". Both are matched by string, so they must stay identical
        // to the names used where that value and that option are defined. Otherwise the rule no
        // longer matches anything. The same pattern repeats for channels 2 to 4, each pointing at
        // its own EXTERNAL_INPUT_n_SELECTION.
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

        // There are three I2C options against four EXT ones, and they depend only on the
        // capability check, with no dependency on another value's selection.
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
        // The set is added to the handler's options only after all of its options are in place.
        // Every set in this method follows the same fill-then-add order.
        getDeviceValueHandler().getOptions().add(covSelectionOptionSet);


        /* Display mode */
        displayModeSet = new ValueOptionSet("UI_SETTING_DISPLAY_MODE");
        // Two display modes: raw 0 puts scrolling on the upper row and static on the lower row,
        // and raw 1 swaps them. Their third arguments are 1 and 2.
        displayModeSet.setDataType(ValueDataType.UINT_16);
        displayModeSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_MODE_UPPER_SCROLLING_LOWER_STATIC"), ValueRawData.instantiateUnsigned16(0), 1));
        displayModeSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_MODE_UPPER_STATIC_LOWER_SCROLLING"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getOptions().add(displayModeSet);


        /* Selection for display in static row */
        displayStaticValuesOptionSet = new ValueOptionSet("UI_SETTING_DISPLAY_STATIC_VALUES");
        // Raw values in this set start at 1 for temperature, one above the scrolling-row and COV
        // sets. The same source therefore has a different code per register. For example, I2C_3 is
        // 13 here but 12 in the scrolling-row set, and VOB_1 is 14 here but 13 there. A raw value
        // copied from one of these registers into another selects a different entry.
        displayStaticValuesOptionSet.setDataType(ValueDataType.UINT_16);
        displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_TEMP"), ValueRawData.instantiateUnsigned16(1), 1));
        ValueOptionBuilder rhUiSelectValueOptionBuilder = new ValueOptionBuilder("DISP_STATIC_RH")
                                                            .setValue(ValueRawData.instantiateUnsigned16(2))
                                                            .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS));
        displayStaticValuesOptionSet.addOption(rhUiSelectValueOptionBuilder.build());
        // Only the transmitter-specific MEAS options in the display-row sets also carry the active
        // knob allowance modifier, again keyed to the matching measurement type. The EXT and I2C
        // entries rely on the capability check alone.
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
        // The VOB entries have no modifiers, and their third argument equals the raw value: 14, 15
        // and 16 here.
        displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_1"), ValueRawData.instantiateUnsigned16(14), 14));
        displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_2"), ValueRawData.instantiateUnsigned16(15), 15));
        displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_3"), ValueRawData.instantiateUnsigned16(16), 16));
        getDeviceValueHandler().getOptions().add(displayStaticValuesOptionSet);


        /* Selection for display in scrolling row */
        displayScrollingValuesOptionSet = new ValueOptionSet("UI_SETTING_DISPLAY_SCROLL_VALUES");
        // Scrolling-row codes start at 0 for temperature and end at 15 for VOB_3, matching the COV
        // set from 0 to 12. They are one below the static-row and traffic-light codes, so each set
        // must be edited against its own numbering.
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
        // In the scrolling-row set the VOB entries are 13 to 15, one below the static-row and
        // traffic-light VOB codes.
        displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_1"), ValueRawData.instantiateUnsigned16(13), 13));
        displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_2"), ValueRawData.instantiateUnsigned16(14), 14));
        displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_3"), ValueRawData.instantiateUnsigned16(15), 15));
        getDeviceValueHandler().getOptions().add(displayScrollingValuesOptionSet);


        /* Selection for traffic light value */
        displayTrafficLightValueOptionSet = new ValueOptionSet("UI_SETTING_TRAFFIC_LIGHT_VALUE");
        // Traffic-light codes follow the static-row numbering: TEMP 1, RH 2, and MEAS_1 to I2C_3
        // at 3 to 13. Code 0 is used for OFF, which the display-row sets do not have.
        displayTrafficLightValueOptionSet.setDataType(ValueDataType.UINT_16);
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_OFF"),    ValueRawData.instantiateUnsigned16(0), 0));
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_TEMP"),   ValueRawData.instantiateUnsigned16(1), 1));
        displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_RH"),     ValueRawData.instantiateUnsigned16(2), 2));
        // In the traffic-light set the MEAS options carry only the capability modifier. Unlike the
        // display-row sets, there is no active knob allowance modifier here.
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
        getDeviceValueHandler().getOptions().add(displayTrafficLightValueOptionSet);


        /* Display button function */
        displayButtonFunctionOptionSet = new ValueOptionSet("UI_SETTING_BUTTON_FUNC");
        // The button function raw values run from 0 to 2, with third arguments from 1 to 3.
        displayButtonFunctionOptionSet.setDataType(ValueDataType.UINT_16);
        displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_MANUAL_SCROLL"),                    ValueRawData.instantiateUnsigned16(0), 1));
        displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_HANDLE_EVENTS_AT_GW"),               ValueRawData.instantiateUnsigned16(1), 2));
        displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_EXTRA_TIME"),                        ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getOptions().add(displayButtonFunctionOptionSet);


        // ExternalChannel numbering starts at CHANNEL_0, while the fields and the
        // EXTERNAL_INPUT_n_SELECTION names start at 1. So CHANNEL_0 feeds _ch1 and CHANNEL_3 feeds
        // _ch4. Keep this one-off shift when adding or reordering channels.
        externalInputSelectionOptionSet_ch1 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_0);
        externalInputSelectionOptionSet_ch2 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_1);
        externalInputSelectionOptionSet_ch3 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_2);
        externalInputSelectionOptionSet_ch4 = generateExternalInputOptionSet(ExternalChannel.CHANNEL_3);
        getDeviceValueHandler().getOptions().add(externalInputSelectionOptionSet_ch1);
        getDeviceValueHandler().getOptions().add(externalInputSelectionOptionSet_ch2);
        getDeviceValueHandler().getOptions().add(externalInputSelectionOptionSet_ch3);
        getDeviceValueHandler().getOptions().add(externalInputSelectionOptionSet_ch4);


        // The CO2 ABC logic state uses raw 0 for disabled and 1 for enabled, with third arguments
        // 1 and 2.
        co2AbcLogicStateOptionSet = new ValueOptionSet("CO2_ABC_LOGIC_STATE_OPTIONS");
        co2AbcLogicStateOptionSet.setDataType(ValueDataType.UINT_16);
        co2AbcLogicStateOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("ABC_LOGIC_STATE_DISABLED"), ValueRawData.instantiateUnsigned16(0), 1));
        co2AbcLogicStateOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("ABC_LOGIC_STATE_ENABLED"),  ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getOptions().add(co2AbcLogicStateOptionSet);
    }


    /**
     * Delegates to one helper per settings group: UI, active knob, measurement, transmit and
     * measurement correction.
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
     * Holding registers are defined first, then input registers.
     */
    @Override
    protected void defineRegisters() {
        defineHoldingRegisters();
        defineInputRegisters();
    }

    private void defineDeviceDetails() {}

    /**
     * Left empty: this map adds no measurement visibility rules of its own.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {}

    /**
     * Left empty: this map defines no screen combinations.
     */
    @Override
    protected void defineScreenCombinations() {}
}
