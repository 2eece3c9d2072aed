package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.wtr;

import app.measurement.channel.ExternalChannel;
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

public class WirelessTransmitterModbusMap_Feb2021 extends ModbusMapDescription {

    /**
     * Visibility rules are keyed by parameter name strings, so each must match the parameter
     * identifier exactly or the rule will not attach to it.
     */
    private void defineUiSettingsVisibilityRules() {
        // UI settings visibility definition
        ParameterVisibilityRuleBuilder displayBrightnessVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_BRIGHTNESS");
        // Display settings are shown only on hardware reporting the DISPLAY feature.
        displayBrightnessVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayBrightnessVisibility.build());

        ParameterVisibilityRuleBuilder displayModeVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_MODE");
        displayModeVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayModeVisibility.build());

        ParameterVisibilityRuleBuilder displayStaticValueSelectionVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_STATIC_VALUE_SELECTION");
        displayStaticValueSelectionVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayStaticValueSelectionVisibility.build());

        ParameterVisibilityRuleBuilder displayScrollingValueSelectionVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_SCROLLING_VALUES_SELECTION");
        displayScrollingValueSelectionVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayScrollingValueSelectionVisibility.build());

        ParameterVisibilityRuleBuilder displayAutoscrollTimeVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_AUTOSCROLL_TIME");
        displayAutoscrollTimeVisibility.addRule(new TransmitterHardwareFeatureBasedVisibilitySubRule(TransmitterHardwareFeature.DISPLAY, TransmitterHardwareFeatureBasedVisibilitySubRule.RuleType.FEATURE_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayAutoscrollTimeVisibility.build());

        // Display button functions visibility
        ParameterVisibilityRuleBuilder displayButtonFunctionVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_BUTTON_FUNCTION");
        // The button function is only relevant when the transmitter has a user-selectable button.
        displayButtonFunctionVisibility.addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS));
        getDeviceValueCollection().addVisibilityRule(displayButtonFunctionVisibility.build());

        ParameterVisibilityRuleBuilder displayExtraTimeIncrementVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_EXTRA_TIME_INCREMENT");
        displayExtraTimeIncrementVisibility.addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS));
        // Extra time increment is shown only when a user-selectable button exists and
        // DISPLAY_BUTTON_FUNCTION currently holds raw unsigned 16-bit value 2; the compare value
        // must use that parameter's raw encoding, not an option name.
        displayExtraTimeIncrementVisibility.addRule(new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(2)));
        getDeviceValueCollection().addVisibilityRule(displayExtraTimeIncrementVisibility.build());

        ParameterVisibilityRuleBuilder displayExtraTimeLimitVisibility = new ParameterVisibilityRuleBuilder("DISPLAY_EXTRA_TIME_LIMIT");
        displayExtraTimeLimitVisibility.addRule(new TransmitterHardwareButtonFeatureBasedVisibilitySubRule(TransmitterHardwareButtonFeatureBasedVisibilitySubRule.RuleType.USER_SELECTABLE_BUTTON_EXISTS));
        // Same two conditions as the extra time increment; keep both rules in step if the button
        // function value changes.
        displayExtraTimeLimitVisibility.addRule(new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DISPLAY_BUTTON_FUNCTION"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, ValueRawData.instantiateUnsigned16(2)));
        getDeviceValueCollection().addVisibilityRule(displayExtraTimeLimitVisibility.build());
    }

    /**
     * Builds the input selection options for one external channel; each option except off carries
     * this channel and its input type in a modifier.
     */
    private ValueOptionSet generateExternalInputOptionSet(ExternalChannel channel) {
        // The channel is appended through its string form, so each channel gets its own set name
        // and option sets for different channels never share a name.
        ValueOptionSet externalInputOptionSet = new ValueOptionSet("EXTERNAL_INPUT_SELECTION_" + channel);

        // Matches the instantiateUnsigned16 raw values used by every option below.
        externalInputOptionSet.setDataType(ValueDataType.UINT_16);
        // Off carries no modifier, so unlike the other options it is not tied to any input type
        // this channel supports.
        externalInputOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("EXT_INPUT_OFF"), ValueRawData.instantiateUnsigned16(0), 0));
        // The raw values 1, 4, 5 and 7 are the codes stored for each input type, so the gaps are
        // kept; renumbering them would change what is written to the device.
        externalInputOptionSet.addOption(new ValueOptionBuilder("EXT_INPUT_0_10V")
                .setValue(ValueRawData.instantiateUnsigned16(1))
                .addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(channel, WtrExternalInputType.VOLTAGE_0_10_VOLT))
                .build());
        externalInputOptionSet.addOption(new ValueOptionBuilder("EXT_INPUT_OHMS_X10")
                .setValue(ValueRawData.instantiateUnsigned16(4))
                .addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(channel, WtrExternalInputType.RESISTANCE_HIGH))
                .build());
        externalInputOptionSet.addOption(new ValueOptionBuilder("EXT_INPUT_TEMP_NTC10K")
                .setValue(ValueRawData.instantiateUnsigned16(5))
                .addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(channel, WtrExternalInputType.NTC10K))
                .build());
        externalInputOptionSet.addOption(new ValueOptionBuilder("EXT_INPUT_CONTACT")
                .setValue(ValueRawData.instantiateUnsigned16(7))
                .addModifier(new WtrExternalMeasurementSupportedValueOptionModifier(channel, WtrExternalInputType.CONTACT))
                .build());

        return externalInputOptionSet;
    }
}
