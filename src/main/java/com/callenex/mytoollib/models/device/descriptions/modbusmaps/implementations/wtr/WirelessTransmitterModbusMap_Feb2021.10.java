package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;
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

import app.measurement.channel.ExternalChannel;

/**
 * Modbus map description for the wireless transmitter. defineOptionSets builds the enumerated
 * UINT_16 option sets and registers each with the device value handler. Parameter visibility rules
 * and register definitions are delegated to helper methods that are called in a fixed order.
 */
public class WirelessTransmitterModbusMap_Feb2021 extends ModbusMapDescription {

    private ValueOptionSet covSelectionOptionSet; // Option set for values that can be selected for measurement COV

    /**
     * Assigned only in defineOptionSets; these fields are null until it has run.
     */
    private ValueOptionSet displayModeSet;
    private ValueOptionSet displayStaticValuesOptionSet;
    private ValueOptionSet displayScrollingValuesOptionSet;
    private ValueOptionSet displayTrafficLightValueOptionSet;
    private ValueOptionSet displayButtonFunctionOptionSet;
    private ValueOptionSet externalInputSelectionOptionSet_ch1;
    private ValueOptionSet externalInputSelectionOptionSet_ch2;
    private ValueOptionSet externalInputSelectionOptionSet_ch3;
    private ValueOptionSet externalInputSelectionOptionSet_ch4;
    private ValueOptionSet co2AbcLogicStateOptionSet;

    private void defineDeviceDetails() {
    }

    /**
     * Every set built here is UINT_16, and each one is fully populated before register is called
     * for it. definePirOptionSets and defineActiveKnobOptionSets run first, before any set below
     * is created.
     */
    @Override
    protected void defineOptionSets() {

        definePirOptionSets();
        defineActiveKnobOptionSets();

        // Raw values run consecutively from 0x0000 (TEMP) to 0x000C (I2C_3), one per measurement
        // source, rather than one bit per source. TEMP is the only option here with no modifier.
        this.covSelectionOptionSet = new ValueOptionSet("COV_SELECTION_BIT_MASK");
        this.covSelectionOptionSet.setDataType(ValueDataType.UINT_16);
        // The third argument of ValueOption is not always the raw value. It is 1 here for raw
        // 0x0000, 0 for DISP_SCROLL_TEMP at raw 0x0000, and 14 for DISP_STATIC_VOB_1 at raw
        // 0x000E. Copy it per set rather than deriving it from the raw value.
        this.covSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("COV_SELECTION_TEMP"), ValueRawData.instantiateUnsigned16(0x0000),1));
        this.covSelectionOptionSet.addOption(
                new ValueOptionBuilder("COV_SELECTION_RH")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0001))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS))
                        .build()
        );
        // Each MEAS_n option pairs a capability modifier and a COV-selection modifier built from
        // the same XMTR_SPECIFIC_MEAS_n_EXISTS type. When adding or renumbering a measurement,
        // change both so they keep naming the same one.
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
        // The external options carry a second condition besides EXT_MEAS_1_EXISTS: the value
        // EXTERNAL_INPUT_1_SELECTION must differ from the option EXT_INPUT_OFF. Both are matched
        // by identifier string, so renaming that value type or that option elsewhere must be
        // repeated in all four EXT entries here.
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
        // The I2C options depend on their capability alone. They have neither a COV-selection
        // modifier nor an input-selection condition.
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
        // Registered only after all thirteen options (TEMP, RH, MEAS_1 to 4, EXT_1 to 4, I2C_1 to
        // 3) have been added.
        getDeviceValueHandler().getOptionSets().register(covSelectionOptionSet);

        this.displayModeSet = new ValueOptionSet("UI_SETTING_DISPLAY_MODE");
        this.displayModeSet.setDataType(ValueDataType.UINT_16);
        // The third argument is the raw value plus one: 1 for 0x0000 and 2 for 0x0001.
        this.displayModeSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_MODE_UPPER_SCROLLING_LOWER_STATIC"), ValueRawData.instantiateUnsigned16(0x0000),1));
        this.displayModeSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_MODE_UPPER_STATIC_LOWER_SCROLLING"), ValueRawData.instantiateUnsigned16(0x0001),2));
        getDeviceValueHandler().getOptionSets().register(displayModeSet);

        // Raw values in this set are one higher than in the scrolling set for the same source:
        // TEMP is 0x0001 here but 0x0000 in DISP_SCROLL, EXT_1 is 0x0007 against 0x0006, and VOB_1
        // is 0x000E against 0x000D. No option here carries raw 0x0000. The traffic-light set uses
        // this same numbering, with 0x0000 taken by DISP_TFL_VALUE_OFF.
        this.displayStaticValuesOptionSet = new ValueOptionSet("UI_SETTING_DISPLAY_STATIC_VALUES");
        this.displayStaticValuesOptionSet.setDataType(ValueDataType.UINT_16);
        this.displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_TEMP"), ValueRawData.instantiateUnsigned16(0x0001),1));
        this.displayStaticValuesOptionSet.addOption(
                new ValueOptionBuilder("DISP_STATIC_RH")
                        .setValue(ValueRawData.instantiateUnsigned16(0x0002))
                        .addModifier(new WtrCapabilityValueOptionModifier(WtrCapabilityValueOptionModifier.Type.RH_MEAS_EXISTS))
                        .build()
        );
        // The active-knob allowance modifier takes the same XMTR_SPECIFIC_MEAS_n_EXISTS type as
        // the capability modifier above it. The two must stay in step for each MEAS_n, as they do
        // in the scrolling set.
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
        // Unlike COV_SELECTION_EXT_n, the display EXT options are gated only by the
        // EXT_MEAS_n_EXISTS capability. They carry no condition on EXTERNAL_INPUT_n_SELECTION.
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
        // The VOB options carry no modifier, so no capability check applies to them. Their third
        // argument equals the raw value, for example 14 for 0x000E.
        this.displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_1"), ValueRawData.instantiateUnsigned16(0x000E),14));
        this.displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_2"), ValueRawData.instantiateUnsigned16(0x000F),15));
        this.displayStaticValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_STATIC_VOB_3"), ValueRawData.instantiateUnsigned16(0x0010),16));
        getDeviceValueHandler().getOptionSets().register(displayStaticValuesOptionSet);

        // Numbering here runs from 0x0000 (TEMP) to 0x000F (VOB_3), one below the static set for
        // every source.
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
        // The third argument equals the raw value here, for example 13 for 0x000D.
        this.displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_1"), ValueRawData.instantiateUnsigned16(0x000D),13));
        this.displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_2"), ValueRawData.instantiateUnsigned16(0x000E),14));
        this.displayScrollingValuesOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_SCROLL_VOB_3"), ValueRawData.instantiateUnsigned16(0x000F),15));
        getDeviceValueHandler().getOptionSets().register(displayScrollingValuesOptionSet);

        this.displayTrafficLightValueOptionSet = new ValueOptionSet("UI_SETTING_TRAFFIC_LIGHT_VALUE");
        this.displayTrafficLightValueOptionSet.setDataType(ValueDataType.UINT_16);
        // OFF takes 0x0000, so every source sits one above its scrolling value: TEMP is 0x0001 and
        // VOB_3 is 0x0010.
        this.displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_OFF"), ValueRawData.instantiateUnsigned16(0x0000),0));
        this.displayTrafficLightValueOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_TFL_VALUE_TEMP"), ValueRawData.instantiateUnsigned16(0x0001),1));
        // RH is added here without the RH_MEAS_EXISTS modifier that the COV, static and scrolling
        // sets attach, so this set does not gate it on that capability. The MEAS options below
        // also carry no active-knob allowance modifier, unlike the static and scrolling sets.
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
        getDeviceValueHandler().getOptionSets().register(displayTrafficLightValueOptionSet);


        this.displayButtonFunctionOptionSet = new ValueOptionSet("UI_SETTING_BUTTON_FUNC");
        this.displayButtonFunctionOptionSet.setDataType(ValueDataType.UINT_16);
        // The third argument is the raw value plus one here: 1, 2 and 3 for 0x0000 to 0x0002.
        this.displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_MANUAL_SCROLL"), ValueRawData.instantiateUnsigned16(0x0000),1));
        this.displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_HANDLE_EVENTS_AT_GW"), ValueRawData.instantiateUnsigned16(0x0001),2));
        this.displayButtonFunctionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("DISP_BUTTON_FUNC_EXTRA_TIME"), ValueRawData.instantiateUnsigned16(0x0002),3));
        getDeviceValueHandler().getOptionSets().register(displayButtonFunctionOptionSet);

        // Field suffixes count from 1 while the channels count from 0: _ch1 is built from
        // CHANNEL_0 and _ch4 from CHANNEL_3.
        externalInputSelectionOptionSet_ch1=generateExternalInputOptionSet(ExternalChannel.CHANNEL_0);
        externalInputSelectionOptionSet_ch2=generateExternalInputOptionSet(ExternalChannel.CHANNEL_1);
        externalInputSelectionOptionSet_ch3=generateExternalInputOptionSet(ExternalChannel.CHANNEL_2);
        externalInputSelectionOptionSet_ch4=generateExternalInputOptionSet(ExternalChannel.CHANNEL_3);

        // All four channel sets are generated before any of them is registered.
        getDeviceValueHandler().getOptionSets().register(externalInputSelectionOptionSet_ch1);
        getDeviceValueHandler().getOptionSets().register(externalInputSelectionOptionSet_ch2);
        getDeviceValueHandler().getOptionSets().register(externalInputSelectionOptionSet_ch3);
        getDeviceValueHandler().getOptionSets().register(externalInputSelectionOptionSet_ch4);

        // Two states only, 0x0000 for disabled and 0x0001 for enabled.
        this.co2AbcLogicStateOptionSet = new ValueOptionSet("CO2_ABC_LOGIC_STATE_OPTIONS");
        this.co2AbcLogicStateOptionSet.setDataType(ValueDataType.UINT_16);
        // The third argument is the raw value plus one: 1 for 0x0000 and 2 for 0x0001.
        this.co2AbcLogicStateOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("ABC_LOGIC_STATE_DISABLED"), ValueRawData.instantiateUnsigned16(0x0000),1));
        this.co2AbcLogicStateOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("ABC_LOGIC_STATE_ENABLED"), ValueRawData.instantiateUnsigned16(0x0001),2));
        getDeviceValueHandler().getOptionSets().register(co2AbcLogicStateOptionSet);


    }


    @Override
    protected void defineMeasurementVisibilityRules() {
    }

    @Override
    protected void defineScreenCombinations() {
    }

    @Override
    protected void defineParameterVisibilityRules() {

        // Rules are defined in this fixed order: UI settings, active knob, measurement, transmit,
        // then measurement correction.
        defineUiSettingsVisibilityRules();
        defineActiveKnobSettingVisibilityRules();

        defineMeasurementSettingsVisibilityRules();
        defineTransmitSettingsVisibilityRules();

        defineMeasurementCorrectionVisibilityRules();


    }

    @Override
    protected void defineRegisters() {

        // Holding registers are defined before input registers.
        defineHoldingRegisters();
        defineInputRegisters();

    }

}
