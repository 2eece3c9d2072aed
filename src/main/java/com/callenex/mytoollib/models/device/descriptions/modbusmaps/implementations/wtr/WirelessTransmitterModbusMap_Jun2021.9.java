package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrExternalInputType;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.WtrExternalMeasurementSupportedValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareButtonFeatureBasedVisibilitySubRule;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.TransmitterHardwareFeatureBasedVisibilitySubRule;

import app.measurement.channel.ExternalChannel;

/*
 * Modbus map of the wireless transmitter. Sets up the visibility rules for the UI
 * settings and builds the option set for the external input selection.
 */
public class WirelessTransmitterModbusMap_Jun2021 extends ModbusMapDescription {

    /**
     * All display settings depend on the DISPLAY hardware feature, and the button settings depend
     * on a user selectable button. Each rule has its own builder and is registered as soon as it
     * is built.
     */
    private void defineUiSettingsVisibilityRules() {
        //Display brightness
        ParameterVisibilityRuleBuilder displayBrightnessVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_BRIGHTNESS");
        displayBrightnessVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayBrightnessVisibility.build());
        //Display mode
        ParameterVisibilityRuleBuilder displayModeVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_MODE");
        displayModeVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayModeVisibility.build());
        //Display static values
        ParameterVisibilityRuleBuilder displayStaticValuesVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_STATIC_VALUE_SELECTION");
        displayStaticValuesVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayStaticValuesVisibility.build());
        //Display dynamic value list
        ParameterVisibilityRuleBuilder displayDynamicValuesVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_SCROLLING_VALUES_SELECTION");
        displayDynamicValuesVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayDynamicValuesVisibility.build());
        //Display autoscrolling
        ParameterVisibilityRuleBuilder displayAutoscrollVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_AUTOSCROLL_TIME");
        displayAutoscrollVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayAutoscrollVisibility.build());
        //Display pushbutton
        ParameterVisibilityRuleBuilder displayButtonFunctionVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_BUTTON_FUNCTION");
        displayButtonFunctionVisibility.addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayButtonFunctionVisibility.build());
        //Display pushbutton extra time
        ParameterVisibilityRuleBuilder displayExtraTimeIncrementVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_EXTRA_TIME_INCREMENT");
        displayExtraTimeIncrementVisibility.addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS));
        // A second sub-rule compares DISPLAY_BUTTON_FUNCTION with the raw unsigned 16-bit value 2.
        // If that option's number ever changes, this value and the matching one below must change
        // with it.
        displayExtraTimeIncrementVisibility.addRule(new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(2)));
        getDeviceValueCollection().addVisibilityRule(displayExtraTimeIncrementVisibility.build());
        //Display pushbutton extra time limit
        ParameterVisibilityRuleBuilder displayExtraTimeLimitVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_EXTRA_TIME_LIMIT");
        displayExtraTimeLimitVisibility.addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS));
        // Uses the same two conditions as the extra time increment so that both extra time
        // settings appear and disappear together; keep them in step.
        displayExtraTimeLimitVisibility.addRule(new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(2)));
        getDeviceValueCollection().addVisibilityRule(displayExtraTimeLimitVisibility.build());
    }

    /**
     * Builds the selectable input types for one external channel. A new set is created on every
     * call, and each option except OFF is tied to this channel and its own input type.
     */
    private ValueOptionSet generateExternalInputOptionSet(ExternalChannel type) {
        // The set name ends with the channel's string form, so each ExternalChannel gets its own
        // set, for example "EXTERNAL_INPUT_SELECTION_" followed by that channel's text.
        ValueOptionSet options = new ValueOptionSet("EXTERNAL_INPUT_SELECTION_" + type);
        // Matches the instantiateUnsigned16 values of every option below; a different width here
        // would no longer line up with them.
        options.setDataType(ValueDataType.UINT_16);

        // OFF carries no modifier, unlike the other options, so it is not tied to any input type
        // of the channel.
        options.addOption(new ValueOption(new ValueOptionIdentifier("EXT_INPUT_OFF"), ValueRawData.instantiateUnsigned16(0), 0));

        // The raw values 1, 4, 5 and 7 are taken as they are and are not list positions, so leave
        // the gaps and don't renumber them to close them.
        options.addOption(new ValueOptionBuilder("EXT_INPUT_0_10V").
                setValue(ValueRawData.instantiateUnsigned16(1)).
                addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(type, WtrExternalInputType.VOLTAGE_0_10_VOLT)).
                build());

        options.addOption(new ValueOptionBuilder("EXT_INPUT_OHMS_X10").
                setValue(ValueRawData.instantiateUnsigned16(4)).
                addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(type, WtrExternalInputType.RESISTANCE_HIGH)).
                build());

        options.addOption(new ValueOptionBuilder("EXT_INPUT_TEMP_NTC10K").
                setValue(ValueRawData.instantiateUnsigned16(5)).
                addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(type, WtrExternalInputType.NTC10K)).
                build());

        options.addOption(new ValueOptionBuilder("EXT_INPUT_CONTACT").
                setValue(ValueRawData.instantiateUnsigned16(7)).
                addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(type, WtrExternalInputType.CONTACT)).
                build());

        return options;
    }

}
