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
 * Modbus map description of the Proxima control unit. Builds the option sets for the input
 * types and for the measured fan speeds, and defines the screens that show each input's
 * editable values.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription {
    //Option sets
    private ValueOptionSet inputTypeOptionSet;
    /**
     * Null until defineMeasurementRelatedOptionSets runs, which also registers it with the value
     * option set handler.
     */
    private ValueOptionSet measuredRouFanSpeedSet;

    /**
     * Builds the input-type option set and registers it with the value option set handler. Raw
     * values run 0 to 8 in the order the options are added. Each third constructor argument is ten
     * times its raw value, for example 5 and 50 for NTC10K. Each call creates a fresh set and
     * registers it again under the same name.
     */
    private void defineInputRelatedOptionSets(){
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // Every option below builds its raw value with instantiateSigned16 to match this SINT_16
        // data type. Keep the two in step when adding an option.
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // Raw value 0 is the only input type that carries a ChannelNotInUseValueOptionModifier. No
        // screen definition below allows INPUT_TYPE_NOT_USED, so this is the one option without
        // editable values.
        ValueOption valueOption_inputNotUsed =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED")
                        , ValueRawData.instantiateSigned16(0)
                        , 0);
        valueOption_inputNotUsed.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(valueOption_inputNotUsed);

        // The identifier strings here must match, character for character, the literals passed to
        // addAllowedOption in defineInputScreenCombinations. Both sides build a new
        // ValueOptionIdentifier from a string literal, so a rename has to be made in both places.
        ValueOption valueOption_inputVoltCtrl =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL")
                        , ValueRawData.instantiateSigned16(1)
                        , 10);
        inputTypeOptionSet.addOption(valueOption_inputVoltCtrl);

        ValueOption valueOption_inputTempTransm =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER")
                        , ValueRawData.instantiateSigned16(2)
                        , 20);
        inputTypeOptionSet.addOption(valueOption_inputTempTransm);

        ValueOption valueOption_inputRhTransm =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER")
                        , ValueRawData.instantiateSigned16(3)
                        , 30);
        inputTypeOptionSet.addOption(valueOption_inputRhTransm);

        ValueOption valueOption_inputCO2Transm =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER")
                        , ValueRawData.instantiateSigned16(4)
                        , 40);
        inputTypeOptionSet.addOption(valueOption_inputCO2Transm);

        ValueOption valueOption_inputNtc10k =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K")
                        , ValueRawData.instantiateSigned16(5)
                        , 50);
        inputTypeOptionSet.addOption(valueOption_inputNtc10k);

        ValueOption valueOption_inputPt1000 =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000")
                        , ValueRawData.instantiateSigned16(6)
                        , 60);
        inputTypeOptionSet.addOption(valueOption_inputPt1000);

        ValueOption valueOption_inputResistanceTrigger =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER")
                        , ValueRawData.instantiateSigned16(7)
                        , 70);
        inputTypeOptionSet.addOption(valueOption_inputResistanceTrigger);

        ValueOption valueOption_inputPotentiometer =
                new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER")
                        , ValueRawData.instantiateSigned16(8)
                        , 80);
        inputTypeOptionSet.addOption(valueOption_inputPotentiometer);

        this.getDeviceValueHandler().getValueOptionSetHandler().addValueOptionSet(inputTypeOptionSet);
    }

    /**
     * Screen definitions for each input type on channels 1 to 6.
     */
    private void defineInputScreenCombinations(){
        //Voltage control
        ValueOptionBasedScreenDefinition voltageCtrlScreenDefinition = new ValueOptionBasedScreenDefinition();
        // Each screen pairs exactly one input-type option with the channel range from
        // generateChannelSpecifiers(1,6). All eight screens repeat the same range, so changing the
        // channel count means changing every call.
        voltageCtrlScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        voltageCtrlScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        // IN_ODENA and IN_ODVALUE open all eight screens, so they are editable whatever input type
        // is chosen.
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The IN_CONTON_BP and IN_CONTOFF_BP pair and the six hold-time values recur on every
        // screen except resistance trigger and potentiometer. Resistance trigger keeps the hold
        // times.
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        // IN_COVLIMIT_VOLT appears on the voltage-control and transmitter screens. Each
        // transmitter screen then adds a second limit for its own quantity.
        voltageCtrlScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        // A screen only takes part once it is passed to addScreenDefinition. Each one is
        // registered right after its values are added.
        this.getScreenDefinitionHandler().addScreenDefinition(voltageCtrlScreenDefinition);

        //Temperature Transmitter
        ValueOptionBasedScreenDefinition tempTransmitterScreenDefinition = new ValueOptionBasedScreenDefinition();
        tempTransmitterScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        tempTransmitterScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // IN_VOLTMV_MIN and IN_VOLTMV_MAX appear only on the voltage-control and the three
        // transmitter screens. NTC10K, PT1000, resistance trigger and potentiometer leave them
        // out.
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // Each transmitter screen adds min, max and offset values for its own quantity: TEMPC for
        // temperature, RHBP for humidity and CO2PPM for CO2. The same TEMPC triple is reused by
        // NTC10K and PT1000.
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        tempTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        this.getScreenDefinitionHandler().addScreenDefinition(tempTransmitterScreenDefinition);

        //Relative Humidity
        ValueOptionBasedScreenDefinition rhTransmitterScreenDefinition = new ValueOptionBasedScreenDefinition();
        rhTransmitterScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        rhTransmitterScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        rhTransmitterScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RH"));
        this.getScreenDefinitionHandler().addScreenDefinition(rhTransmitterScreenDefinition);

        //CO2
        ValueOptionBasedScreenDefinition carbonDioxidScreenDefinition = new ValueOptionBasedScreenDefinition();
        carbonDioxidScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        carbonDioxidScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        carbonDioxidScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));
        this.getScreenDefinitionHandler().addScreenDefinition(carbonDioxidScreenDefinition);

        //NTC10K
        ValueOptionBasedScreenDefinition ntcScreenDefinition = new ValueOptionBasedScreenDefinition();
        ntcScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        ntcScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        // NTC10K pairs its temperature limit with IN_COVLIMIT_RESHI, while PT1000 uses
        // IN_COVLIMIT_RESLO. Keep the two distinct when editing either screen.
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        ntcScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        this.getScreenDefinitionHandler().addScreenDefinition(ntcScreenDefinition);

        //PT1000
        ValueOptionBasedScreenDefinition ptScreenDefinition = new ValueOptionBasedScreenDefinition();
        ptScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        ptScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        ptScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));
        this.getScreenDefinitionHandler().addScreenDefinition(ptScreenDefinition);

        //Resistance trigger
        ValueOptionBasedScreenDefinition resistanceTriggerScreenDefinition = new ValueOptionBasedScreenDefinition();
        resistanceTriggerScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        resistanceTriggerScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // Resistance trigger takes IN_CONTON_DAOHM and IN_CONTOFF_DAOHM in place of the _BP pair
        // used by the other thresholded screens. It has no min, max or offset values.
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        resistanceTriggerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        this.getScreenDefinitionHandler().addScreenDefinition(resistanceTriggerScreenDefinition);

        //Potentiometer
        ValueOptionBasedScreenDefinition potentiometerScreenDefinition = new ValueOptionBasedScreenDefinition();
        potentiometerScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1,6));
        potentiometerScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        // Potentiometer has no on/off thresholds and no hold times. It adds IN_RESHIMIN,
        // IN_RESHIMAX and IN_RESHIOFFSET, which no other screen uses.
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIMIN"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIMAX"));
        potentiometerScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIOFFSET"));
        this.getScreenDefinitionHandler().addScreenDefinition(potentiometerScreenDefinition);
    }

    /**
     * Builds the fan speed option set and registers it with the value option set handler. Raw
     * values 0 to 3 are the fixed levels and 4 is ROU_FANSPEED_AUTO. The third argument is again
     * ten times the raw value, for example 3 and 30. Unlike the input-type set, no option here has
     * a modifier. Each call creates a fresh set and registers it again under the same name.
     */
    private void defineMeasurementRelatedOptionSets(){
        this.measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        this.measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);

        ValueOption fanSpeedLevel0 = new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"),
                                                                            ValueRawData.instantiateSigned16(0),
                                                                            0);
        this.measuredRouFanSpeedSet.addOption(fanSpeedLevel0);

        ValueOption fanSpeedLevel1 = new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"),
                ValueRawData.instantiateSigned16(1),
                10);
        this.measuredRouFanSpeedSet.addOption(fanSpeedLevel1);

        ValueOption fanSpeedLevel2 = new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"),
                ValueRawData.instantiateSigned16(2),
                20);
        this.measuredRouFanSpeedSet.addOption(fanSpeedLevel2);

        ValueOption fanSpeedLevel3 = new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"),
                ValueRawData.instantiateSigned16(3),
                30);
        this.measuredRouFanSpeedSet.addOption(fanSpeedLevel3);

        // AUTO takes raw value 4, directly after level 3. A new fixed level cannot use 4 unless
        // AUTO and its third argument move as well.
        ValueOption fanSpeedLevelAuto = new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"),
                ValueRawData.instantiateSigned16(4),
                40);
        this.measuredRouFanSpeedSet.addOption(fanSpeedLevelAuto);

        this.getDeviceValueHandler().getValueOptionSetHandler().addValueOptionSet(this.measuredRouFanSpeedSet);
    }

}
