package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

/**
 * Modbus map description that registers three kinds of rules with the base class handlers. These
 * are the editable values per input type, the measured fan speed option set, and which
 * measurements are visible per output type. Every rule is keyed by string identifiers, so a
 * misspelled identifier here fails to match rather than failing to compile.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription {

    /**
     * Null until defineMeasurementRelatedOptionSets runs; that method assigns a new set on each
     * call.
     */
    private ValueOptionSet measuredRouFanSpeedSet;

    /**
     * Registers seven screens, one per input type option, and each screen covers the channels from
     * generateChannelSpecifiers(1, 6). Every screen starts with IN_ODENA and IN_ODVALUE and ends
     * with the on/off hold times and IN_EFFRANGE_MIN/MAX. Between those, each screen has its own
     * scaling and threshold values, so an input type added later needs its own screen with its own
     * value list.
     */
    private void defineInputScreenCombinations() {

        // ANALOG VOLTAGE BASED SCREEN
        ValueOptionBasedScreenDefinition voltageBasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        voltageBasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For INPUT_TYPE_VOLTAGE_CTRL
        voltageBasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));

        // Input values to change
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // The voltage screen has only the millivolt span with no engineering-unit range. Its
        // on/off thresholds are the _BP pair, as on every screen except resistance.
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        // Hold times are split into separate seconds, minutes and hours values for both on and
        // off, so all six must appear together on a screen.
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().a(voltageBasedScreen);

        // TEMP SCREEN
        ValueOptionBasedScreenDefinition temperatureTransmitterBasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        temperatureTransmitterBasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For INPUT_TYPE_TEMP_TRANSMITTER
        temperatureTransmitterBasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));

        // Input values to change
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The temperature transmitter keeps the same millivolt span as the voltage screen and adds
        // a temperature min, max and offset. The span and the range are both editable on this
        // screen.
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().a(temperatureTransmitterBasedScreen);

        // HUMIDITY SCREEN
        ValueOptionBasedScreenDefinition humidityTransmitterBasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        humidityTransmitterBasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For the Humidity TRANSMITTER
        humidityTransmitterBasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));

        // Input values to change
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The humidity transmitter follows the same pattern as the temperature transmitter, with
        // the humidity min, max and offset in place of the temperature values.
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().a(humidityTransmitterBasedScreen);

        // GENERIC CO2 TRANSMITTER
        ValueOptionBasedScreenDefinition co2TransmitterBasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        co2TransmitterBasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For the CO2 TRANSMITTER
        co2TransmitterBasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));

        // Input values to change
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // The CO2 transmitter follows the same pattern, with the ppm min, max and offset in place
        // of the temperature values.
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().a(co2TransmitterBasedScreen);

        // NTC 10K SCREEN
        ValueOptionBasedScreenDefinition NTC10KBasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        NTC10KBasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For ALL NTC10K INPUTS
        NTC10KBasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));

        // Input values to change
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // NTC10K has no millivolt span, only the temperature min, max and offset. PT1000 below
        // uses exactly the same value list.
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().a(NTC10KBasedScreen);

        // PT1000 SCREEN
        ValueOptionBasedScreenDefinition PT1000BasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        PT1000BasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For ALL PT1000 INPUTS
        PT1000BasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));

        // Input values to change
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().a(PT1000BasedScreen);

        // Generic resistance trigger input
        ValueOptionBasedScreenDefinition resistanceBasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        resistanceBasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For INPUT_TYPE_RESISTANCE_TRIGGER
        resistanceBasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));

        // Input values to change
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // The resistance trigger uses the DAOHM on/off thresholds in place of the _BP pair and has
        // no scaling values at all.
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().a(resistanceBasedScreen);
    }

    /**
     * Builds the fan speed option set used for measured values and hands it to the device value
     * handler.
     */
    private void defineMeasurementRelatedOptionSets() {

        // DEFINE THE FAN SPEED OPTION SET
        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        // The data type is SINT_16, and every option below uses instantiateSigned16 raw data to
        // match it. If the data type changes, all five raw values must change with it.
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);
        // Raw codes run 0 through 4, with AUTO at 4. The third argument is ten times the raw code
        // in every entry, for example raw 2 pairs with 20.
        measuredRouFanSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_FANSPEED_0"), ValueRawData.instantiateSigned16(0), 0
        ));
        measuredRouFanSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_FANSPEED_1"), ValueRawData.instantiateSigned16(1), 10
        ));
        measuredRouFanSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_FANSPEED_2"), ValueRawData.instantiateSigned16(2), 20
        ));
        measuredRouFanSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_FANSPEED_3"), ValueRawData.instantiateSigned16(3), 30
        ));
        measuredRouFanSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_FANSPEED_AUTO"), ValueRawData.instantiateSigned16(4), 40
        ));
        // The set is passed on only after all five options have been added to it.
        getDeviceValueHandler().A().b(measuredRouFanSpeedSet);
    }

    /**
     * Registers one visibility rule per output type. Each rule sets the channels it applies to and
     * the measurements shown for that type. The channel ranges differ by type: voltage, 6-way
     * valve and fan use (1, 6), the three 24VAC types use (1, 4), and current uses (5, 6).
     */
    private void defineOutputMeasurementRules() {

        // VOLTAGE CONTROL OUTPUT 1-6
        IOMeasurementVisibilityDefinition voltage24VDCPWMControlDigitalOutput = new IOMeasurementVisibilityDefinition();
        // Voltage outputs show power and voltage measurements. The 6-way valve rule below shows
        // exactly the same two.
        voltage24VDCPWMControlDigitalOutput.addAllowedChannels(generateChannelSpecifiers(1, 6));
        voltage24VDCPWMControlDigitalOutput.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        voltage24VDCPWMControlDigitalOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        voltage24VDCPWMControlDigitalOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        // Each definition is handed over only after its channels, selection type and measurements
        // are all set.
        getMeasurementHandler().d(voltage24VDCPWMControlDigitalOutput);

        // 6-WAY VALVE OUTPUT 1-6
        IOMeasurementVisibilityDefinition analogValveOutput = new IOMeasurementVisibilityDefinition();
        analogValveOutput.addAllowedChannels(generateChannelSpecifiers(1, 6));
        analogValveOutput.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        analogValveOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        analogValveOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().d(analogValveOutput);

        // FAN SPEED CONTROL OUTPUT 1-6
        IOMeasurementVisibilityDefinition fanSpeedAnalogVoltage0To10VDC = new IOMeasurementVisibilityDefinition();
        fanSpeedAnalogVoltage0To10VDC.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // The fan rule is the only one that shows step and percentage measurements. It shows
        // voltage as well, but unlike the other types it has no power measurement.
        fanSpeedAnalogVoltage0To10VDC.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        fanSpeedAnalogVoltage0To10VDC.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        fanSpeedAnalogVoltage0To10VDC.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        fanSpeedAnalogVoltage0To10VDC.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
        getMeasurementHandler().d(fanSpeedAnalogVoltage0To10VDC);

        // 24VAC PWM OUTPUT 1-4
        IOMeasurementVisibilityDefinition analog24VACOutput = new IOMeasurementVisibilityDefinition();
        // The 24VAC PWM, 3-point raise and 3-point lower types are limited to (1, 4) instead of
        // (1, 6). All three show power and triac state instead of voltage.
        analog24VACOutput.addAllowedChannels(generateChannelSpecifiers(1, 4));
        analog24VACOutput.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        analog24VACOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        analog24VACOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().d(analog24VACOutput);

        // 24VAC 3POINT RAISE OUTPUT 1-4
        IOMeasurementVisibilityDefinition analog24VOutput3PointRaise = new IOMeasurementVisibilityDefinition();
        analog24VOutput3PointRaise.addAllowedChannels(generateChannelSpecifiers(1, 4));
        analog24VOutput3PointRaise.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        analog24VOutput3PointRaise.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        analog24VOutput3PointRaise.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().d(analog24VOutput3PointRaise);

        // 24VAC 3POINT LOWER OUTPUT 1-4
        IOMeasurementVisibilityDefinition analog24VOutput3PointLower = new IOMeasurementVisibilityDefinition();
        analog24VOutput3PointLower.addAllowedChannels(generateChannelSpecifiers(1, 4));
        analog24VOutput3PointLower.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        analog24VOutput3PointLower.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        analog24VOutput3PointLower.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().d(analog24VOutput3PointLower);

        // MILLIAMPERE OUTPUT 5-6
        IOMeasurementVisibilityDefinition analogMilliAmpereOutput = new IOMeasurementVisibilityDefinition();
        // Current output is the only type limited to (5, 6). It shows a current measurement in
        // place of voltage.
        analogMilliAmpereOutput.addAllowedChannels(generateChannelSpecifiers(5, 6));
        analogMilliAmpereOutput.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        analogMilliAmpereOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        analogMilliAmpereOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"));
        getMeasurementHandler().d(analogMilliAmpereOutput);
    }
}
