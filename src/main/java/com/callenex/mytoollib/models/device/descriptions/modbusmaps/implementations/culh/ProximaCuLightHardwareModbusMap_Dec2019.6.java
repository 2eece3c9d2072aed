package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

/**
 * Modbus map description that registers which input measurements are shown for each selected input
 * type.
 */
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription {

    /**
     * Each rule pairs a set of channels and input types with one measurement, then registers it
     * with the measurement handler. The same input type may appear in several rules, so one
     * selection can show several measurements.
     */
    private void defineInputMeasurementRules() {
        //This rule specifies that the voltage input measurement is visible when an analog sensor is connected.
        IOMeasurementVisibilityDefinition inputVoltageRule = new IOMeasurementVisibilityDefinition();
        // All seven rules use the same channel range, generateChannelSpecifiers(1,3). Changing the
        // input channels means updating every rule together.
        inputVoltageRule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputVoltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        // The temperature transmitter is also listed in the temperature rule, so choosing it shows
        // both the voltage and the temperature measurement.
        inputVoltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        // The humidity transmitter also appears in the humidity rule, so its channel shows voltage
        // and humidity.
        inputVoltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        // Likewise, a CO2 transmitter shows both voltage and CO2.
        inputVoltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        inputVoltageRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
        // Each rule is registered as its own definition, one visible measurement per rule.
        getMeasurementHandler().addVisibilityDefinition(inputVoltageRule);

        //This rule specifies that the temperature input measurement is visible when a temperature input is connected.
        IOMeasurementVisibilityDefinition inputTemperatureRule = new IOMeasurementVisibilityDefinition();
        inputTemperatureRule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputTemperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        inputTemperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        inputTemperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        // The potentiometer is listed here and in the resistance high and power rules, so a
        // potentiometer channel shows three measurements.
        inputTemperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        inputTemperatureRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(inputTemperatureRule);

        //This rule specifies that the humidity input measurement is visible when a humidity transmitter is connected.
        IOMeasurementVisibilityDefinition inputHumidityRule = new IOMeasurementVisibilityDefinition();
        inputHumidityRule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputHumidityRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        inputHumidityRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(inputHumidityRule);

        //This rule specifies that the CO2 input measurement is visible when a CO2 transmitter is connected.
        IOMeasurementVisibilityDefinition inputCo2Rule = new IOMeasurementVisibilityDefinition();
        inputCo2Rule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputCo2Rule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        inputCo2Rule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(inputCo2Rule);

        //This rule specifies that the contact input measurement is visible when a contact is connected.
        IOMeasurementVisibilityDefinition inputContactRule = new IOMeasurementVisibilityDefinition();
        inputContactRule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputContactRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        inputContactRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(inputContactRule);

        //This rule specifies that the resistance high input measurement is visible when a potentiometer is connected.
        IOMeasurementVisibilityDefinition inputResHiRule = new IOMeasurementVisibilityDefinition();
        inputResHiRule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputResHiRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        inputResHiRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(inputResHiRule);

        //This rule specifies that the "power" input measurement is visible when a potentiometer input is connected.
        IOMeasurementVisibilityDefinition inputPowerRule = new IOMeasurementVisibilityDefinition();
        inputPowerRule.addAllowedChannels(generateChannelSpecifiers(1,3));
        inputPowerRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        inputPowerRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(inputPowerRule);
    }

}
