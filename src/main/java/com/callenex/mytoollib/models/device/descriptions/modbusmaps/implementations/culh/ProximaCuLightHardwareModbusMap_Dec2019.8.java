package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Modbus map description that fills the handlers inherited from ModbusMapDescription with option
 * sets, input screen definitions and output measurement visibility rules.
 */
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription {


    /**
     * Stays null until defineInputRelatedOptionSets runs.
     */
    private ValueOptionSet inputTypeOptionSet;
    /**
     * Stays null until defineMeasurementRelatedOptionSets runs.
     */
    private ValueOptionSet measuredRouFanSpeedSet;

    /**
     * Creates the INPUT_TYPE_SET_1 option set and registers it with the option set handler. Each
     * call builds a new set and registers it again.
     */
    private void defineInputRelatedOptionSets(){
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // The set is declared SINT_16 and every option's raw value is built with
        // instantiateSigned16, so the set type and the raw data have to be changed together.
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);


        ValueOption inputNotInUseOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"),ValueRawData.instantiateSigned16(0),0);
        // Only the not-used option carries ChannelNotInUseValueOptionModifier; the other input
        // types are added without modifiers.
        inputNotInUseOption.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(inputNotInUseOption);

        // In every option of this set the third argument is ten times the raw value, for example
        // raw 7 gives 70, so an inserted option keeps that step.
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"),ValueRawData.instantiateSigned16(1),10));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"),ValueRawData.instantiateSigned16(2),20));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"),ValueRawData.instantiateSigned16(3),30));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"),ValueRawData.instantiateSigned16(4),40));

        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"),ValueRawData.instantiateSigned16(5),50));
        // Raw values skip 6, so a register reading of 6 matches none of the options in this set.
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"),ValueRawData.instantiateSigned16(7),70));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"),ValueRawData.instantiateSigned16(8),80));

        // Registration comes after the last addOption, so the registered set already holds all
        // eight options.
        getDeviceValueHandler().getOptionSetHandler().registerOptionSet(inputTypeOptionSet);

    }

    /**
     * Builds one screen definition per input type, each limited to the channels from
     * generateChannelSpecifiers(1,3) and to one option identifier. INPUT_TYPE_NOT_USED gets no
     * screen definition here. Every definition is a separate object, so a value added to one input
     * type does not appear on the others.
     */
    private void defineInputScreenCombinations(){
        ValueOptionBasedScreenDefinition inVoltageDefinition = new ValueOptionBasedScreenDefinition();
        inVoltageDefinition.addAllowedChannels(generateChannelSpecifiers(1,3));
        // This string has to equal an identifier added to inputTypeOptionSet, or the screen names
        // an option the set does not contain.
        inVoltageDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inVoltageDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));

        getScreenDefinitionHandler().addScreenDefinition(inVoltageDefinition);

        ValueOptionBasedScreenDefinition inTemperatureDefinition = new ValueOptionBasedScreenDefinition();
        inTemperatureDefinition.addAllowedChannels(generateChannelSpecifiers(1,3));
        inTemperatureDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        inTemperatureDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));

        getScreenDefinitionHandler().addScreenDefinition(inTemperatureDefinition);

        ValueOptionBasedScreenDefinition inRhDefinition = new ValueOptionBasedScreenDefinition();
        inRhDefinition.addAllowedChannels(generateChannelSpecifiers(1,3));
        inRhDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        inRhDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RH"));

        getScreenDefinitionHandler().addScreenDefinition(inRhDefinition);


        ValueOptionBasedScreenDefinition inCo2Definition = new ValueOptionBasedScreenDefinition();
        inCo2Definition.addAllowedChannels(generateChannelSpecifiers(1,3));
        inCo2Definition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        inCo2Definition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));

        getScreenDefinitionHandler().addScreenDefinition(inCo2Definition);

        ValueOptionBasedScreenDefinition inNTCDefinition = new ValueOptionBasedScreenDefinition();
        inNTCDefinition.addAllowedChannels(generateChannelSpecifiers(1,3));
        inNTCDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));


        // Unlike the voltage, temperature, RH and CO2 screens, the NTC screen lists neither
        // IN_VOLTMV_MIN/MAX nor IN_COVLIMIT_VOLT.
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));

        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // The NTC screen pairs the temperature limit with IN_COVLIMIT_RESHI.
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        inNTCDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));

        getScreenDefinitionHandler().addScreenDefinition(inNTCDefinition);

        ValueOptionBasedScreenDefinition inResistanceDefinition = new ValueOptionBasedScreenDefinition();
        inResistanceDefinition.addAllowedChannels(generateChannelSpecifiers(1,3));
        inResistanceDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));

        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));


        // The resistance trigger uses the DAOHM on/off thresholds in place of the IN_CONTON_BP and
        // IN_CONTOFF_BP values that the other input types list.
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));

        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        inResistanceDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));

        getScreenDefinitionHandler().addScreenDefinition(inResistanceDefinition);

        ValueOptionBasedScreenDefinition inPotentiometerDefinition = new ValueOptionBasedScreenDefinition();
        inPotentiometerDefinition.addAllowedChannels(generateChannelSpecifiers(1,3));
        inPotentiometerDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));

        // The potentiometer screen lists no on/off thresholds and no hold times. It adds the
        // IN_RESHI range and offset values.
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIMIN"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIMAX"));
        inPotentiometerDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIOFFSET"));

        getScreenDefinitionHandler().addScreenDefinition(inPotentiometerDefinition);

    }

    /**
     * Creates the ROU_MEASUREMENT_FAN_SPEED option set and registers it with the option set
     * handler.
     */
    private void defineMeasurementRelatedOptionSets(){


        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"),ValueRawData.instantiateSigned16(0),0));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"),ValueRawData.instantiateSigned16(1),10));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"),ValueRawData.instantiateSigned16(2),20));
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"),ValueRawData.instantiateSigned16(3),30));
        // Auto is raw value 4, directly after the three numbered speeds at raw 1 to 3. Raw 0 is
        // ROU_FANSPEED_0.
        measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"),ValueRawData.instantiateSigned16(4),40));

        // The set has to be registered before anything looks it up by its name string.
        getDeviceValueHandler().getOptionSetHandler().registerOptionSet(measuredRouFanSpeedSet);

    }

    /**
     * Registers which measurements are visible for each output type. Voltage and 6-way valve
     * outputs show power and voltage. Fan outputs show voltage and both fan speed forms but no
     * power. The three 24VAC types show power and triac state.
     */
    private void defineOutputMeasurementRules(){
        IOMeasurementVisibilityDefinition voltageVisibleDefinition = new IOMeasurementVisibilityDefinition();
        // The output rules use generateChannelSpecifiers(1,4), while the input screens use
        // generateChannelSpecifiers(1,3).
        voltageVisibleDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        // The selection type string has to match an output type option identifier exactly. Each of
        // the six definitions in this method names a single output type.
        voltageVisibleDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        voltageVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        voltageVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));

        getMeasurementHandler().addVisibilityDefinition(voltageVisibleDefinition);

        IOMeasurementVisibilityDefinition valveVisibleDefinition = new IOMeasurementVisibilityDefinition();
        valveVisibleDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        valveVisibleDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        valveVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        valveVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));

        getMeasurementHandler().addVisibilityDefinition(valveVisibleDefinition);

        IOMeasurementVisibilityDefinition fanVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        fanVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        fanVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        fanVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        fanVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        fanVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));

        getMeasurementHandler().addVisibilityDefinition(fanVisibilityDefinition);

        IOMeasurementVisibilityDefinition triacPwmVisibleDefinition = new IOMeasurementVisibilityDefinition();
        triacPwmVisibleDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        triacPwmVisibleDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        triacPwmVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        triacPwmVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));

        getMeasurementHandler().addVisibilityDefinition(triacPwmVisibleDefinition);

        IOMeasurementVisibilityDefinition triacRaise3PVisibleDefinition = new IOMeasurementVisibilityDefinition();
        triacRaise3PVisibleDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        triacRaise3PVisibleDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        triacRaise3PVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        triacRaise3PVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));

        getMeasurementHandler().addVisibilityDefinition(triacRaise3PVisibleDefinition);

        IOMeasurementVisibilityDefinition triacLower3PVisibleDefinition = new IOMeasurementVisibilityDefinition();
        triacLower3PVisibleDefinition.addAllowedChannels(generateChannelSpecifiers(1,4));
        triacLower3PVisibleDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        triacLower3PVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        triacLower3PVisibleDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));

        getMeasurementHandler().addVisibilityDefinition(triacLower3PVisibleDefinition);
    }

}
