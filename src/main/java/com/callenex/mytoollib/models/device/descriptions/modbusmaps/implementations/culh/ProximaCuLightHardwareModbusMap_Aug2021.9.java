package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Modbus map description of the CU light hardware.
 */
public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * Option set of the input types.
     */
    private ValueOptionSet inputTypeOptionSet;

    /**
     * Option set of the input fast mode.
     */
    private ValueOptionSet inputFastModeOptionSet;

    /**
     * Builds the enumerations behind the per-channel input settings. Each option pairs an
     * identifier, a signed 16-bit raw value and a third number: 0 to 80 in steps of ten for input
     * types, 1 and 2 for fast mode. The screen definitions below refer to these identifiers by
     * string, so renaming an identifier here means renaming it there too.
     */
    private void defineInputRelatedOptionSets() {
        ////////////////////////////
        // Input type enumeration //
        ////////////////////////////

        // Create the input type option set
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // The raw values below are all built with instantiateSigned16, so this type has to stay
        // SINT_16 unless every option's raw value changes with it.
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // Define a not-in-use option
        ValueOption inputTypeOptionNotInUse = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16((short)0), 0);
        // Only the raw-0 option carries this modifier, so it is the one choice that marks a
        // channel as not in use. No screen combination is defined for it below.
        inputTypeOptionNotInUse.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(inputTypeOptionNotInUse);

        // Define a voltage control option
        ValueOption inputTypeOptionVoltageCtrl= new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"), ValueRawData.instantiateSigned16((short)1), 10);
        inputTypeOptionSet.addOption(inputTypeOptionVoltageCtrl);

        // Define a temp transmitter option
        ValueOption inputTypeOptionTempTrans = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"), ValueRawData.instantiateSigned16((short)2), 20);
        inputTypeOptionSet.addOption(inputTypeOptionTempTrans);

        // Define a rh transmitter option
        ValueOption inputTypeOptionRhTrans = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"), ValueRawData.instantiateSigned16((short)3), 30);
        inputTypeOptionSet.addOption(inputTypeOptionRhTrans);

        // Define a co2 transmitter option
        ValueOption inputTypeOptionCO2Trans= new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"), ValueRawData.instantiateSigned16((short)4), 40);
        inputTypeOptionSet.addOption(inputTypeOptionCO2Trans);

        // Define a NTC10K option
        ValueOption inputTypeOptionNTC10K = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"), ValueRawData.instantiateSigned16((short)5), 50);
        inputTypeOptionSet.addOption(inputTypeOptionNTC10K);

        // Define a resistance trigger option
        ValueOption inputTypeOptionResTrigger = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"), ValueRawData.instantiateSigned16((short)7), 70);
        inputTypeOptionSet.addOption(inputTypeOptionResTrigger);

        // Define a potentiometer option
        ValueOption inputTypeOptionPotentiometer = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"), ValueRawData.instantiateSigned16((short)8), 80);
        inputTypeOptionSet.addOption(inputTypeOptionPotentiometer);

        // Register the new set
        getDeviceValueHandler().A().b(inputTypeOptionSet);

        /////////////////////////////////
        // Input fast mode enumeration //
        /////////////////////////////////

        // Create the input fast mode option set
        inputFastModeOptionSet = new ValueOptionSet("INPUT_FAST_MODE_SET");
        // Raw values 0 and 1 are built as signed 16-bit, the same as for the input type set.
        inputFastModeOptionSet.setDataType(ValueDataType.SINT_16);

        // Define an off-option
        inputFastModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_FASTMODE_OFF"), ValueRawData.instantiateSigned16((short)0), 1));

        // Define an on-option
        inputFastModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_FASTMODE_ON"), ValueRawData.instantiateSigned16((short)1), 2));
    }

    /**
     * Defines one screen for each input type except not-in-use, always for channels 1 to 3. Each
     * screen lists the values that become editable when a channel selects that option. The screens
     * share IN_ODENA, IN_ODVALUE, the hold-on and hold-off times in seconds, minutes and hours,
     * and IN_FASTMODE, which is always listed last. All but the potentiometer screen also share
     * IN_EFFRANGE_MIN and IN_EFFRANGE_MAX. The other values differ by input type.
     */
    private void defineInputScreenCombinations() {
        // Define a screen for input channels that select voltage control
        ValueOptionBasedScreenDefinition inputChannelCombination = new ValueOptionBasedScreenDefinition();
        // Every screen in this method passes the same range (1, 3), so supporting more input
        // channels means changing all seven calls.
        inputChannelCombination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        // This string must match the identifier given to the option in
        // defineInputRelatedOptionSets exactly, or the screen is tied to no defined option.
        inputChannelCombination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        // Voltage control has no sensor scale values of its own. It uses only the millivolt range,
        // the on/off band pair and the voltage limit.
        inputChannelCombination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().a(inputChannelCombination);

        // Define a screen for input channels that select temperature transmitter
        ValueOptionBasedScreenDefinition inputChannelTemperatureCombination = new ValueOptionBasedScreenDefinition();
        inputChannelTemperatureCombination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        // This screen has the voltage set plus the temperature scale, the offset and the
        // temperature limit, in the same order as the other transmitter screens.
        inputChannelTemperatureCombination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // IN_TEMPCMIN, IN_TEMPCMAX and IN_TEMPCOFFS are also used on the NTC10K screen. The first
        // two also appear on the potentiometer screen.
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        inputChannelTemperatureCombination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().a(inputChannelTemperatureCombination);

        // Define a screen for input channels that select rh transmitter
        ValueOptionBasedScreenDefinition inputChannelRhCombination = new ValueOptionBasedScreenDefinition();
        inputChannelRhCombination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        inputChannelRhCombination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The RH screen follows the same layout as the temperature screen, with the RH scale and
        // offset in place of the temperature ones and IN_COVLIMIT_RH as the extra limit.
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        inputChannelRhCombination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().a(inputChannelRhCombination);

        // Define a screen for input channels that select co2 transmitter
        ValueOptionBasedScreenDefinition inputChannelCO2Combination = new ValueOptionBasedScreenDefinition();
        inputChannelCO2Combination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        inputChannelCO2Combination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The CO2 screen follows the same layout, with the ppm scale and offset and
        // IN_COVLIMIT_CO2 as the extra limit.
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        inputChannelCO2Combination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().a(inputChannelCO2Combination);

        // Define a screen for input channels that select NTC10K
        ValueOptionBasedScreenDefinition inputChannelNTC10KCombination = new ValueOptionBasedScreenDefinition();
        inputChannelNTC10KCombination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        inputChannelNTC10KCombination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        // The NTC10K screen has no millivolt range and no IN_COVLIMIT_VOLT, unlike the transmitter
        // screens. It uses the temperature limit and IN_COVLIMIT_RESHI instead.
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        inputChannelNTC10KCombination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().a(inputChannelNTC10KCombination);

        // Define a screen for input channels that select Resistance input
        ValueOptionBasedScreenDefinition inputChannelResistanceCombination = new ValueOptionBasedScreenDefinition();
        inputChannelResistanceCombination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        inputChannelResistanceCombination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // The resistance trigger screen uses the DAOHM on/off pair in place of the BP pair used by
        // every other type that has one.
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        // IN_COVLIMIT_RESHI is the only limit on this screen.
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        inputChannelResistanceCombination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().a(inputChannelResistanceCombination);

        // Define a screen for input channels that select Potentiometer input
        ValueOptionBasedScreenDefinition inputChannelPotentiometerCombination = new ValueOptionBasedScreenDefinition();
        inputChannelPotentiometerCombination.addAllowedChannels(this.generateChannelSpecifiers(1,3));
        inputChannelPotentiometerCombination.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        // The potentiometer screen has no on/off pair and no hold times, unlike every other type.
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // The temperature scale values appear here as well as on the temperature and NTC10K
        // screens.
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        // IN_RESHIMIN, IN_RESHIMAX and IN_RESHIOFFSET appear only on this screen.
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_RESHIMIN"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_RESHIMAX"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_RESHIOFFSET"));
        inputChannelPotentiometerCombination.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));

        // Register the combination
        getScreenDefinitionHandler().a(inputChannelPotentiometerCombination);
    }
}
