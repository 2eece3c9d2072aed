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
 * Modbus map description for the control unit. It defines the input type options for inputs I1 to
 * I6, the values each input type makes editable, and the measured fan speed options.
 */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {
    /**
     * Set by defineInputRelatedOptionSets, which also registers it with the value option set
     * registry.
     */
    private ValueOptionSet inputTypeOptionSet;
    /**
     * Set by defineMeasurementRelatedOptionSets, which also registers it with the value option set
     * registry.
     */
    private ValueOptionSet measuredRouFanSpeedSet;

    /**
     * Input type options for inputs I1...I6
     */
    private void defineInputRelatedOptionSets() {
        // type
        this.inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // The options below build their raw data with instantiateSigned16 to match this SINT_16
        // type. An option added with another raw type would not agree with the set's declared
        // type.
        this.inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // the "not used" option marks the channel as not in use
        ValueOption inputNotInUse = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        // Only the "not used" option carries this modifier, so raw value 0 is what marks a channel
        // as not in use. No screen definition in defineInputScreenCombinations lists this option,
        // so a channel set to it gets none of the editable values defined there.
        inputNotInUse.addModifier(new ChannelNotInUseValueOptionModifier());
        this.inputTypeOptionSet.addOption(inputNotInUse);
        // Raw values run 0 to 8 in list order, and the third argument is always ten times the raw
        // value (raw 3 gives 30). The raw value is the number exchanged with the device for this
        // input type, so existing raw values must keep their numbers when options are added or
        // reordered.
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"), ValueRawData.instantiateSigned16(1), 10));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"), ValueRawData.instantiateSigned16(2), 20));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"), ValueRawData.instantiateSigned16(3), 30));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"), ValueRawData.instantiateSigned16(4), 40));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"), ValueRawData.instantiateSigned16(5), 50));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"), ValueRawData.instantiateSigned16(6), 60));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"), ValueRawData.instantiateSigned16(7), 70));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"), ValueRawData.instantiateSigned16(8), 80));
        getDeviceValueHandler().getValueOptionSetRegistry().register(this.inputTypeOptionSet);
    }

    /**
     * Adds one screen definition per input type except "not used". Each definition is allowed on
     * channels 1 to 6 and lists the values that become editable when that type is selected. A new
     * input type added to inputTypeOptionSet needs its own block here, or it shows no editable
     * values.
     */
    private void defineInputScreenCombinations() {
        // input type: voltage controlled
        ValueOptionBasedScreenDefinition valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        // Channels 1 to 6 match inputs I1 to I6 of inputTypeOptionSet, and every block here uses
        // the same range.
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // This must spell the identifier exactly as it was added to inputTypeOptionSet. The string
        // is the only link between this screen definition and its option, so renaming an option in
        // one place means renaming it in the other.
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        // The three transmitter types keep this millivolt range and add their own min, max and
        // offset values. NTC10K, PT1000, resistance trigger and potentiometer have no millivolt
        // range.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));

        // Each hold time spans three values, _S, _M and _H. Every type with digital control lists
        // all three for both the on and the off hold time.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        // The IN_COVLIMIT_* values follow the input type. Voltage-based types take VOLT, and each
        // transmitter adds its own TEMP, RH or CO2 limit. The resistive types take TEMP with RESHI
        // or RESLO, except the resistance trigger, which takes RESHI alone.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));

        // The next block creates a fresh definition instead of changing this one after it has been
        // handed to the handler.
        getScreenDefinitionHandler().addDefinition(valueOptionBasedScreenDefinition);


        // input type: temperature transmitter
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));

        getScreenDefinitionHandler().addDefinition(valueOptionBasedScreenDefinition);


        // input type: humidity transmitter
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RH"));

        getScreenDefinitionHandler().addDefinition(valueOptionBasedScreenDefinition);


        // input type: CO2 transmitter
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));

        getScreenDefinitionHandler().addDefinition(valueOptionBasedScreenDefinition);


        // input type: NTC 10K
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        // NTC10K and PT1000 share the temperature range and offset of the temperature transmitter,
        // but not its millivolt range.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        // NTC10K takes IN_COVLIMIT_RESHI while PT1000 takes IN_COVLIMIT_RESLO. Apart from that,
        // the two blocks list the same values.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));

        getScreenDefinitionHandler().addDefinition(valueOptionBasedScreenDefinition);


        // input type: PT1000
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));

        getScreenDefinitionHandler().addDefinition(valueOptionBasedScreenDefinition);


        // input type: resistance trigger
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        // After these, the digital control block switches on IN_CONTON_DAOHM and IN_CONTOFF_DAOHM
        // in place of the _BP thresholds used by the other types. This type has no range or offset
        // values.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));

        getScreenDefinitionHandler().addDefinition(valueOptionBasedScreenDefinition);


        // input type: potentiometer
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        // The potentiometer has no digital control values, neither IN_CONT* thresholds nor hold
        // times. Unlike NTC10K, PT1000 and the temperature transmitter, it has no IN_TEMPCOFFS;
        // its offset is IN_RESHIOFFSET below.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));

        // The IN_RESHI range and offset appear only in the potentiometer block.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIMAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIOFFSET"));

        getScreenDefinitionHandler().addDefinition(valueOptionBasedScreenDefinition);
    }

    /**
     * Builds and registers the option set for the measured fan speed: four fixed speeds plus auto,
     * all SINT_16 like the input type set.
     */
    private void defineMeasurementRelatedOptionSets() {
        // fan speed
        this.measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        this.measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);

        // Raw values 0 to 3 are the fixed speeds and raw 4 is auto. As with the input types, the
        // third argument is ten times the raw value (raw 4 gives 40).
        this.measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"), ValueRawData.instantiateSigned16(0), 0));
        this.measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"), ValueRawData.instantiateSigned16(1), 10));
        this.measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"), ValueRawData.instantiateSigned16(2), 20));
        this.measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"), ValueRawData.instantiateSigned16(3), 30));
        this.measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"), ValueRawData.instantiateSigned16(4), 40));
        getDeviceValueHandler().getValueOptionSetRegistry().register(this.measuredRouFanSpeedSet);
    }
}
