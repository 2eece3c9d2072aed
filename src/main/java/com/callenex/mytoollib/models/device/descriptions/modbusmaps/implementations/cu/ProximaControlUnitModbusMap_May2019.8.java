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
 * Modbus map for the Proxima control unit. It defines the input type option set, one screen per
 * input type that lists the values editable on inputs 1 to 6, and the fan speed option set.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription
{

    /* --------------- */
    // Option sets
    /* --------------- */

    private ValueOptionSet inputTypeOptionSet;
    /**
     * Both option sets stay null until their define method runs. Each method creates its set and
     * registers it with the option set handler.
     */
    private ValueOptionSet measuredRouFanSpeedSet;

    /**
     * Builds the nine input types a channel can be set to and registers them as one option set.
     */
    private void defineInputRelatedOptionSets()
    {
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // The set is typed SINT_16 and every raw value below is built with instantiateSigned16.
        // Changing the type means changing every option with it.
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw value 0 is the only option that carries ChannelNotInUseValueOptionModifier. No
        // screen below allows this option, so an unused channel gets no editable values from
        // defineInputScreenCombinations.
        ValueOption option = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        option.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption( option );
        // Raw values run 1 to 8 in the order they are added, and the third argument is always ten
        // times the raw value. A new type should follow both patterns.
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"),ValueRawData.instantiateSigned16(1), 10));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"),ValueRawData.instantiateSigned16(2), 20));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"),ValueRawData.instantiateSigned16(3), 30));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"),ValueRawData.instantiateSigned16(4), 40));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"),ValueRawData.instantiateSigned16(5), 50));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"),ValueRawData.instantiateSigned16(6), 60));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"),ValueRawData.instantiateSigned16(7), 70));
        inputTypeOptionSet.addOption( new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"),ValueRawData.instantiateSigned16(8), 80));


        // The set is handed to the handler only after all nine options have been added.
        getDeviceValueHandler().getOptionSetHandler().addOptionSet( inputTypeOptionSet );
    }

    /**
     * Adds one screen per input type. Each screen is limited to channels 1 to 6 and to a single
     * option, and the option identifier strings must match those in defineInputRelatedOptionSets
     * character for character. INPUT_TYPE_NOT_USED has no screen.
     */
    private void defineInputScreenCombinations()
    {
        /* --------------- */
        // Input 1 - 6
        /* --------------- */

        // Input type VOLTAGE_CONTROL
        ValueOptionBasedScreenDefinition voltageInput = new ValueOptionBasedScreenDefinition();
        // All eight screens use the same channel range. Changing the number of inputs means
        // changing every generateChannelSpecifiers(1,6) call in this method.
        voltageInput.addAllowedChannels( generateChannelSpecifiers(1,6) );
        voltageInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));

        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        // The IN_VOLTMV pair appears only on the four voltage based types: voltage, temperature,
        // RH and CO2 transmitter. It does not appear on NTC10K, PT1000, resistance trigger or
        // potentiometer.
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

        // Hold times are split into seconds, minutes and hours values. Every screen that has a
        // hold time registers all three for both on and off. The potentiometer screen has none of
        // them.
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        // The voltage screen has only the volt COV limit. Each transmitter screen below also adds
        // a limit in its own unit next to the volt limit.
        voltageInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_VOLT") );

        getScreenDefinitionHandler().addScreenDefinition( voltageInput );


        // Input type TEMP-TRANSMITTER
        ValueOptionBasedScreenDefinition temperatureInput = new ValueOptionBasedScreenDefinition();
        temperatureInput.addAllowedChannels( generateChannelSpecifiers(1,6) );
        temperatureInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

        // Temperature transmitter shares IN_TEMPCMIN, IN_TEMPCMAX and IN_TEMPCOFFS with the NTC10K
        // and PT1000 screens. The potentiometer screen uses only the min and max.
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCOFFS") );

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_VOLT") );
        temperatureInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_TEMP") );

        getScreenDefinitionHandler().addScreenDefinition( temperatureInput );

        // Input type RH-TRANSMITTER
        ValueOptionBasedScreenDefinition humidityInput = new ValueOptionBasedScreenDefinition();
        humidityInput.addAllowedChannels( generateChannelSpecifiers(1,6) );
        humidityInput.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_RHBPMIN") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_RHBPMAX") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_RHBPOFFSET") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_VOLT") );
        humidityInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_RH") );

        getScreenDefinitionHandler().addScreenDefinition( humidityInput );

        // Input type CO2-TRANSMITTER
        ValueOptionBasedScreenDefinition CO2Input = new ValueOptionBasedScreenDefinition();
        CO2Input.addAllowedChannels( generateChannelSpecifiers(1,6) );
        CO2Input.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CO2PPMMIN") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CO2PPMMAX") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CO2PPMOFFSET") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_VOLT") );
        CO2Input.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_CO2") );

        getScreenDefinitionHandler().addScreenDefinition( CO2Input );

        // Input type NTC10K
        ValueOptionBasedScreenDefinition CTPInput = new ValueOptionBasedScreenDefinition();
        CTPInput.addAllowedChannels( generateChannelSpecifiers(1,6) );
        CTPInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCOFFS") );

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_TEMP") );
        CTPInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_RESHI") );

        getScreenDefinitionHandler().addScreenDefinition( CTPInput );

        // Input type PT1000
        ValueOptionBasedScreenDefinition PT1000Input = new ValueOptionBasedScreenDefinition();
        PT1000Input.addAllowedChannels( generateChannelSpecifiers(1,6) );
        PT1000Input.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_TEMPCOFFS") );

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_TEMP") );
        PT1000Input.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_RESLO") );

        getScreenDefinitionHandler().addScreenDefinition( PT1000Input );

        // Input type RESISTANCE_TRIGGER
        ValueOptionBasedScreenDefinition RTInput = new ValueOptionBasedScreenDefinition();
        RTInput.addAllowedChannels( generateChannelSpecifiers(1,6) );
        RTInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));

        RTInput.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        // Resistance trigger uses the DAOHM on/off thresholds in place of the _BP thresholds that
        // every other switching screen uses. It also has no temperature range.
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CONTON_DAOHM") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_DAOHM") );

        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

        RTInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        RTInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        RTInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_RESHI") );

        getScreenDefinitionHandler().addScreenDefinition( RTInput );

        // Input type POTENTIOMETER
        ValueOptionBasedScreenDefinition POTInput = new ValueOptionBasedScreenDefinition();
        POTInput.addAllowedChannels( generateChannelSpecifiers(1,6) );
        POTInput.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));

        POTInput.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

        // The potentiometer screen has no on/off thresholds and no hold times. It scales over
        // IN_TEMPCMIN/IN_TEMPCMAX without an offset and adds the IN_RESHI min, max and offset
        // below.
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );

        POTInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

        POTInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_TEMP") );
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_COVLIMIT_RESHI") );

        POTInput.addEditableValue( new ValueTypeIdentifier("IN_RESHIMIN") );
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_RESHIMAX") );
        POTInput.addEditableValue( new ValueTypeIdentifier("IN_RESHIOFFSET") );

        getScreenDefinitionHandler().addScreenDefinition( POTInput );
    }

    /**
     * Builds the fan speed option set and registers it.
     */
    private void defineMeasurementRelatedOptionSets()
    {

        // The set name is distinct from INPUT_TYPE_SET_1, and both sets go to the same option set
        // handler.
        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);

        // Raw values 0 to 3 are the fixed speeds and 4 is AUTO. As in the input type set, the
        // third argument is ten times the raw value, from 0 up to 40.
        measuredRouFanSpeedSet.addOption( new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"),ValueRawData.instantiateSigned16(0), 0));
        measuredRouFanSpeedSet.addOption( new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"),ValueRawData.instantiateSigned16(1), 10));
        measuredRouFanSpeedSet.addOption( new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"),ValueRawData.instantiateSigned16(2), 20));
        measuredRouFanSpeedSet.addOption( new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"),ValueRawData.instantiateSigned16(3), 30));
        measuredRouFanSpeedSet.addOption( new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"),ValueRawData.instantiateSigned16(4), 40));

        // Like the input type set, this set is added to the handler only after all five options
        // are in place.
        getDeviceValueHandler().getOptionSetHandler().addOptionSet( measuredRouFanSpeedSet );
    }

}
