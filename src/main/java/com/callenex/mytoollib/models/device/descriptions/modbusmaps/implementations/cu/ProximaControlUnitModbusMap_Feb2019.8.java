package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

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
 * Modbus map description for the Proxima control unit. It holds option sets and option-based
 * screen definitions, and registers them with the handlers inherited from ModbusMapDescription.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription {

    /**
     * These fields are null until the matching define method has run.
     */
    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet measuredRouFanSpeedSet;

    /**
     * Defines the input type option set and registers it.
     */
    private void defineInputRelatedOptionSets() {
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // The set is declared SINT_16, and every option below builds its raw value with
        // instantiateSigned16. New options must use the same width.
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw value 0 is the only option given ChannelNotInUseValueOptionModifier. No screen
        // definition below lists INPUT_TYPE_NOT_USED, so a channel set to 0 gets no input editing
        // screen from this class.
        ValueOption inputTypeNotUsed = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        inputTypeNotUsed.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(inputTypeNotUsed);

        // Raw values run 1 to 8 in the order the options are added. The third argument is ten
        // times the raw value, for example 10 for raw 1 and 80 for raw 8. The same pattern is kept
        // in the fan speed set below.
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"), ValueRawData.instantiateSigned16(1), 10));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"), ValueRawData.instantiateSigned16(2), 20));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"), ValueRawData.instantiateSigned16(3), 30));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"), ValueRawData.instantiateSigned16(4), 40));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"), ValueRawData.instantiateSigned16(5), 50));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"), ValueRawData.instantiateSigned16(6), 60));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"), ValueRawData.instantiateSigned16(7), 70));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"), ValueRawData.instantiateSigned16(8), 80));


        // The set is registered once, after all nine options have been added. Options added after
        // this line are outside what the shown code hands to the handler.
        getDeviceValueHandler().optionSetHandler().register(inputTypeOptionSet);
    }


    /**
     * Define which values can be edited on the screens of each input type.
     */
    private void defineInputScreenCombinations() {

        // INPUT - Voltage
        ValueOptionBasedScreenDefinition voltageInput = new ValueOptionBasedScreenDefinition();
        // Every input screen in this method passes the same range (1, 6) to
        // generateChannelSpecifiers. A change to the channel count has to be repeated in each
        // definition.
        voltageInput.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // This string must match the identifier registered for the input type option set,
        // character for character. The string is the only link between this screen and that
        // option, so renaming either side alone breaks the pairing.
        voltageInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        // The voltage, temperature, humidity and CO2 screens share the same base list: the IN_OD
        // pair, the voltage range, the contact thresholds, the hold times and the effective range.
        // Each then adds its own scaling and limit values.
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        // Hold times are listed as separate seconds, minutes and hours values, in both the on and
        // off direction.
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        voltageInput.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        getScreenDefinitionHandler().addDefinition(voltageInput);

        // INPUT - Temperature transmitter
        ValueOptionBasedScreenDefinition temperatureTransmitter = new ValueOptionBasedScreenDefinition();
        temperatureTransmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
        temperatureTransmitter.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        // Same base list as the voltage screen. This screen adds temperature min, max and offset,
        // plus a temperature limit alongside the voltage limit.
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        temperatureTransmitter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        getScreenDefinitionHandler().addDefinition(temperatureTransmitter);

        // INPUT - Relative humidity transmitter
        ValueOptionBasedScreenDefinition relHumidityTransmitter = new ValueOptionBasedScreenDefinition();
        relHumidityTransmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
        relHumidityTransmitter.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        // Same base list as the voltage screen. This screen adds the RH values and an RH limit
        // alongside the voltage limit.
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        relHumidityTransmitter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        getScreenDefinitionHandler().addDefinition(relHumidityTransmitter);

        // INPUT - CO2 transmitter
        ValueOptionBasedScreenDefinition co2Transmitter = new ValueOptionBasedScreenDefinition();
        co2Transmitter.addAllowedChannels(generateChannelSpecifiers(1, 6));
        co2Transmitter.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        // Same base list as the voltage screen. This screen adds the CO2 ppm values and a CO2
        // limit alongside the voltage limit.
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        co2Transmitter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        getScreenDefinitionHandler().addDefinition(co2Transmitter);

        // INPUT - NTC 10k
        ValueOptionBasedScreenDefinition ntc10kInput = new ValueOptionBasedScreenDefinition();
        ntc10kInput.addAllowedChannels(generateChannelSpecifiers(1, 6));
        ntc10kInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        // The NTC10K and PT1000 screens leave out the voltage range and the voltage limit. They
        // differ only in the last limit value: RESHI here, RESLO for PT1000.
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        ntc10kInput.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        getScreenDefinitionHandler().addDefinition(ntc10kInput);

        // INPUT - PT1000
        ValueOptionBasedScreenDefinition pt1000Input = new ValueOptionBasedScreenDefinition();
        pt1000Input.addAllowedChannels(generateChannelSpecifiers(1, 6));
        pt1000Input.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        pt1000Input.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));
        getScreenDefinitionHandler().addDefinition(pt1000Input);

        // INPUT - Resistance trigger
        ValueOptionBasedScreenDefinition resTrigger = new ValueOptionBasedScreenDefinition();
        resTrigger.addAllowedChannels(generateChannelSpecifiers(1, 6));
        resTrigger.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // The resistance trigger uses DAOHM contact thresholds in place of the _BP thresholds used
        // by the other input types. It has no scaling minimum, maximum or offset values.
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        resTrigger.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        getScreenDefinitionHandler().addDefinition(resTrigger);

        // INPUT - Potentiometer
        ValueOptionBasedScreenDefinition potInputScreen = new ValueOptionBasedScreenDefinition();
        potInputScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));
        potInputScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));

        // Only the potentiometer screen exposes the RESHI minimum, maximum and offset values.
        // Unlike every other input screen, it has no contact on/off or hold time values.
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_RESHIMIN"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_RESHIMAX"));
        potInputScreen.addEditableValue(new ValueTypeIdentifier("IN_RESHIOFFSET"));
        getScreenDefinitionHandler().addDefinition(potInputScreen);
    }


    /**
     * Builds the fan speed option set for the ROU measurement, stored as raw signed 16-bit values
     * 0 to 4, and registers it with the device value handler.
     */
    private void defineMeasurementRelatedOptionSets() {
        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"), ValueRawData.instantiateSigned16(0), 0));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"), ValueRawData.instantiateSigned16(1), 10));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"), ValueRawData.instantiateSigned16(2), 20));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"), ValueRawData.instantiateSigned16(3), 30));
        // Raw value 4 selects automatic fan speed, not a fourth fixed step. Raw values 0 to 3 are
        // the fixed speeds ROU_FANSPEED_0 to ROU_FANSPEED_3.
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"), ValueRawData.instantiateSigned16(4), 40));
        // Registered only after all five options have been added, in the same way as the input
        // type set.
        getDeviceValueHandler().optionSetHandler().register(measuredRouFanSpeedSet);
    }


}
