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
 * Modbus map description that builds the input-type, input fast-mode and measured fan-speed option
 * sets and one screen definition per selectable input type. Every option set here is typed
 * SINT_16, and each option's raw value is built with instantiateSigned16 to match that type.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {

    private ValueOptionSet inputFastModeOptionSet;
    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet measuredRouFanSpeedSet;

    private void defineInputRelatedOptionSets(){
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw values run 0 to 8 in steps of one, while the third argument runs 0 to 80 in steps of
        // ten. Identifier strings here must stay identical to the ones passed to addAllowedOption
        // in defineInputScreenCombinations, or a screen no longer matches its input type.
        ValueOption notInUse = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0) , 0); //value : 0 , name : not in use
        // Only this option carries the not-in-use modifier, so raw value 0 is the one input type
        // that marks a channel as unused. No screen definition below names INPUT_TYPE_NOT_USED.
        notInUse.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(notInUse);
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"), ValueRawData.instantiateSigned16(1) , 10));  //Voltage controlled
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"), ValueRawData.instantiateSigned16(2) , 20)); //Temperature transmitter
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"), ValueRawData.instantiateSigned16(3) , 30)); //RH transmitter
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"), ValueRawData.instantiateSigned16(4) , 40)); //CO2 transmitter
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"), ValueRawData.instantiateSigned16(5) , 50)); //10K NTC
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"), ValueRawData.instantiateSigned16(6) , 60)); //PT 1000
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"), ValueRawData.instantiateSigned16(7) , 70)); //Resistance trigger
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"), ValueRawData.instantiateSigned16(8) , 80)); //Potentio meter
        // All nine input types are added before the set is passed on here, so new input types
        // belong above this call.
        getDeviceValueHandler().A().b(inputTypeOptionSet);

        // Fast mode is the one option set here that is not passed to getDeviceValueHandler().
        // IN_FASTMODE is editable on every input screen.
        inputFastModeOptionSet = new ValueOptionSet("INPUT_FAST_MODE_SET");
        inputFastModeOptionSet.setDataType( ValueDataType.SINT_16);
        // Unlike the other sets, the third argument here is 1 and 2 rather than steps of ten
        // starting at 0.
        inputFastModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_FASTMODE_OFF"), ValueRawData.instantiateSigned16(0) , 1)); //Off
        inputFastModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_FASTMODE_ON"), ValueRawData.instantiateSigned16(1) , 2)); //On
    }

    /**
     * Builds one screen definition per input type from raw value 1 to 8. Each is limited to the
     * channels from generateChannelSpecifiers(1,6) and is tied to a single option identifier, so
     * the editable values shown depend on the selected input type.
     */
    private void defineInputScreenCombinations(){
        // The voltage, temperature, RH and CO2 screens share IN_VOLTMV_MIN/MAX, IN_COVLIMIT_VOLT
        // and the same threshold and hold-time block. The transmitter screens differ only in their
        // own scaling values and their own COV limit.
        ValueOptionBasedScreenDefinition voltage = new ValueOptionBasedScreenDefinition();
        voltage.addAllowedChannels(generateChannelSpecifiers(1,6));
        voltage.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        // IN_ODENA, IN_ODVALUE, IN_EFFRANGE_MIN/MAX and IN_FASTMODE appear on every input screen.
        // A value common to all types must be added to each definition separately.
        voltage.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        // Hold times are split into seconds, minutes and hours values, and all six are always
        // listed together.
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        voltage.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().a(voltage);

        ValueOptionBasedScreenDefinition temp = new ValueOptionBasedScreenDefinition();
        temp.addAllowedChannels(generateChannelSpecifiers(1,6));
        temp.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The temperature transmitter adds the IN_TEMPCMIN/MAX/OFFS scaling values and
        // IN_COVLIMIT_TEMP on top of the voltage screen's values.
        temp.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        temp.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().a(temp);

        ValueOptionBasedScreenDefinition rh = new ValueOptionBasedScreenDefinition();
        rh.addAllowedChannels(generateChannelSpecifiers(1,6));
        rh.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The RH screen uses IN_RHBPMIN/MAX/OFFSET and IN_COVLIMIT_RH in place of the temperature
        // scaling values.
        rh.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        rh.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().a(rh);

        ValueOptionBasedScreenDefinition co2 = new ValueOptionBasedScreenDefinition();
        co2.addAllowedChannels(generateChannelSpecifiers(1,6));
        co2.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The CO2 screen uses IN_CO2PPMMIN/MAX/OFFSET and IN_COVLIMIT_CO2.
        co2.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        co2.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().a(co2);

        // The NTC and PT1000 screens list no IN_VOLTMV or IN_COVLIMIT_VOLT values. They differ
        // only in the resistance COV limit: RESHI for NTC, RESLO for PT1000.
        ValueOptionBasedScreenDefinition ntc = new ValueOptionBasedScreenDefinition();
        ntc.addAllowedChannels(generateChannelSpecifiers(1,6));
        ntc.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        ntc.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().a(ntc);

        ValueOptionBasedScreenDefinition pt1000 = new ValueOptionBasedScreenDefinition();
        pt1000.addAllowedChannels(generateChannelSpecifiers(1,6));
        pt1000.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));
        pt1000.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().a(pt1000);

        // The resistance trigger lists no scaling values. Its on and off thresholds are
        // IN_CONTON_DAOHM/IN_CONTOFF_DAOHM instead of the _BP pair used by the other types.
        ValueOptionBasedScreenDefinition resistanceTrigger = new ValueOptionBasedScreenDefinition();
        resistanceTrigger.addAllowedChannels(generateChannelSpecifiers(1,6));
        resistanceTrigger.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        resistanceTrigger.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().a(resistanceTrigger);

        // The potentiometer screen is the only one with no on/off thresholds or hold times. It
        // adds IN_RESHIMIN/MAX/OFFSET, and it also lists the IN_TEMPCMIN/MAX values.
        ValueOptionBasedScreenDefinition potentioMeter = new ValueOptionBasedScreenDefinition();
        potentioMeter.addAllowedChannels(generateChannelSpecifiers(1,6));
        potentioMeter.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_RESHIMIN"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_RESHIMAX"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_RESHIOFFSET"));
        potentioMeter.addEditableValue(new ValueTypeIdentifier("IN_FASTMODE"));
        getScreenDefinitionHandler().a(potentioMeter);
    }

    private void defineMeasurementRelatedOptionSets(){
        // Raw values 0 to 3 are the fixed speeds S 0 to S 3, and 4 is Auto. The third argument
        // follows the same steps-of-ten pattern as the input types.
        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"), ValueRawData.instantiateSigned16(0) , 0)); //S 0
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"), ValueRawData.instantiateSigned16(1) , 10)); //S 1
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"), ValueRawData.instantiateSigned16(2) , 20)); //S 2
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"), ValueRawData.instantiateSigned16(3) , 30)); //S 3
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"), ValueRawData.instantiateSigned16(4) , 40)); //Auto
        getDeviceValueHandler().A().b(measuredRouFanSpeedSet);
    }
}
