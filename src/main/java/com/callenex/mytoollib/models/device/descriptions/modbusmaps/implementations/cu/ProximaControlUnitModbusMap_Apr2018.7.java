package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for six input channels, each with 26 configuration parameters in holding registers,
 * plus the option sets those parameters refer to.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {

    /**
     * disabledEnabledOptionSet backs IN_ODENA and inputTypeOptionSet backs IN_TYPE. Each is one
     * instance referenced by every channel.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet inputTypeOptionSet;

    // Per-channel input parameters

    private void defineInputParameters() {
        // Channel numbers feed both the register address and the channel specifier, so they start
        // at 1. A channel 0 would sit on registers 0-25.
        for (int channel = 1; channel <= 6; channel++) {
            // NOTE: The channel parameters will use holding register addresses 100 - 125 for channel 1, 200 - 225 for channel 2 and so on
            for (int regParNumber = 0; regParNumber <= 25; regParNumber++) {

                // Each channel owns a block of 100 holding registers and uses offsets 0 to 25 of
                // it. Channel 3, offset 7 lands on register 307, so the six channels occupy
                // 100-125 through 600-625. An offset past 99 would run into the next channel's
                // block.
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(channel * 100 + regParNumber));

                // These are fallbacks that the cases below override as needed. The switch covers
                // every offset from 0 to 25, so "UNDEFINED" only reaches a definition if the loop
                // bound grows without a matching case.
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The fallback range is the full signed 16-bit span, -32768 to 32767.
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                ValueIOSpecifier specifierForValue = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, channel);

                switch (regParNumber) { // Register offset within the channel's block
                    case 0: // IN_TYPE - Input type, default 1
                        identifier = new ValueTypeIdentifier("IN_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Only the input-type register gets the INPUT_TYPE_SELECTION specifier.
                        // Every other offset keeps the INPUT_CONF_PARAMETER specifier set before
                        // the switch.
                        specifierForValue = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, channel);
                        // Raw 1 is the INPUT_TYPE_VOLTAGE_CTRL option in inputTypeOptionSet, so a
                        // channel starts out as that input type.
                        defaultValue = ValueRawData.instantiateSigned16(1);
                        break;
                    case 1: // IN_ODENA - disabled / enabled
                        identifier = new ValueTypeIdentifier("IN_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2: // IN_ODVALUE (0) = 0.00% in 1/100%
                        identifier = new ValueTypeIdentifier("IN_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // With the 1/100 scale, raw 10000 is 100.00%.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3: // IN_VOLTMV_MIN (0) = 0.0V Lowest voltage of input range in mV
                        identifier = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // Scaled 1/1000, so the range 0..10000 is 0.000 V to 10.000 V.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4: // IN_VOLTMV_MAX (10000) = 10.0V Highest voltage of input range in mV
                        identifier = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 5: // IN_TEMPCMIN (-500) = -50.0°C Lowest temperature of input range in 1/10°C
                        identifier = new ValueTypeIdentifier("IN_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Scaled 1/10, so -500..1000 is -50.0 °C to 100.0 °C. The default of -500
                        // sits on the lower bound.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(-500);
                        break;
                    case 6: // IN_TEMPCMAX (500) = 50.0°C Highest temperature of input range in 1/10°C
                        identifier = new ValueTypeIdentifier("IN_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;
                    case 7: // IN_TEMPCOFFS (0) = 0.0°C Offset of the temperature in 1/10K
                        identifier = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Scaled 1/10, so -1000..1000 allows an offset of -100.0 to 100.0.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8: // IN_RHBPMIN (0) = 0.00% Lowest humidity of input range in 1/100 %
                        identifier = new ValueTypeIdentifier("IN_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9: // IN_RHBPMAX (10000) = 100.00% Highest humidity of input range in 1/100 %
                        identifier = new ValueTypeIdentifier("IN_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 10: // IN_RHBPOFFSET (0) = 0.00% Offset of relative humidity in 1/100 %
                        identifier = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Scaled 1/100, so -5000..5000 is an offset of -50.00% to 50.00%.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11: // IN_CO2PPMMIN (0) = 0ppm Lowest ppm value of input range
                        identifier = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // Scale 1 per 1, so raw values are ppm directly, from 0 to 5000.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12: // IN_CO2PPMMAX (2000) = 2000ppm Highest ppm value of input range
                        identifier = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        break;
                    case 13: // IN_CO2PPMOFFSET (0) Offset of CO2 in PPM
                        identifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14: // IN_CONTON_BP (0) = 0.00% Condition: Binary On Setpoint in 1/100%
                        identifier = new ValueTypeIdentifier("IN_CONTON_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15: // IN_CONTOFF_BP (0) = 0.00% Condition: Binary Off Setpoint in 1/100%
                        identifier = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 16: // IN_CONTON_DAOHM (0) = 0 Ohm Condition: Binary On threshold in 10 Ohm
                        identifier = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        // These two thresholds are unsigned and scaled 10 per raw unit, so raw 150
                        // means 1500 Ohm and raw 30000 means 300000 Ohm. The data type is switched
                        // to UINT_16 to agree with the unsigned range and default; keep all three
                        // in step.
                        dataType = ValueDataType.UINT_16;
                        break;
                    case 17: // IN_CONTOFF_DAOHM (0) = 0 Ohm Condition: Binary Off threshold in 10 Ohm
                        identifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        dataType = ValueDataType.UINT_16;
                        break;
                    case 18: // IN_CHOLDON_TIME_S (0) = 0 s Seconds that the On Condition has to be true continuously
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Seconds and minutes fields are limited to 0..59.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19: // IN_CHOLDON_TIME_M (0) Minutes that the On Condition has to be true continuously
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20: // IN_CHOLDON_TIME_H (0) Hours that the On Condition has to be true continuously
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        // Hours accept 0..60, one more than the seconds and minutes fields allow.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21: // IN_CHOLDOFF_TIME_S (0) Seconds that the Off Condition has to be true continuously
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22: // IN_CHOLDOFF_TIME_M (0) Minutes that the Off Condition has to be true continuously
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23: // IN_CHOLDOFF_TIME_H (0) Hours that the Off Condition has to be true continuously
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24: // IN_EFFRANGE_MIN (0) = 0.00% Lowest possible Output-Level of the input in 1/100% (0%..100%)
                        identifier = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25: // IN_EFFRANGE_MAX (10000) = 100.00% Highest possible Output-Level of the input in 1/100% (0%..100%)
                        identifier = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                }

                DeviceValueType type;

                // The option-list branches are chosen by comparing ID strings. Renaming IN_TYPE or
                // IN_ODENA in the switch without changing it here turns that register into a plain
                // numeric value.
                if (identifier.getIDString().equals("IN_TYPE")) {
                    // Option-list types take only the identifier and data type. The scale, unit,
                    // range and presentation set above are not used for these two offsets.
                    SingleOptionListDeviceValueType singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                    // Both option-set fields are read here, so they have to be filled before this
                    // method runs. The same set instance is then shared by all six channels.
                    singleOptionListDeviceValueType.setOptionSet(inputTypeOptionSet);
                    type = singleOptionListDeviceValueType;
                } else if (identifier.getIDString().equals("IN_ODENA")) {
                    SingleOptionListDeviceValueType singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                    singleOptionListDeviceValueType.setOptionSet(disabledEnabledOptionSet);
                    type = singleOptionListDeviceValueType;
                } else {
                    type = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, range);
                }

                DeviceValue deviceValue = new DeviceValue(specifierForValue, type);
                deviceValue.setDefaultValue(defaultValue);
                // Runs once per channel and offset, giving 6 x 26 = 156 parameter definitions.
                addParameterDefinition(deviceValue, address);
            }
        }
    }

    // Option sets used by the per-channel input parameters

    private void defineInputRelatedOptionSets() {
        // Input type options
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // SINT_16 matches the data type of the IN_TYPE register this set is attached to. The
        // option raw values 0 to 7 must fit that register.
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        ValueOption option;
        // Raw 0 is the only option marked with ChannelNotInUseValueOptionModifier.
        option = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        option.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(option);
        // Raw values are consecutive from 0, and the third argument rises in tens alongside them.
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"), ValueRawData.instantiateSigned16(1), 10));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"), ValueRawData.instantiateSigned16(2), 20));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"), ValueRawData.instantiateSigned16(3), 30));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"), ValueRawData.instantiateSigned16(4), 40));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"), ValueRawData.instantiateSigned16(5), 50));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"), ValueRawData.instantiateSigned16(6), 60));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"), ValueRawData.instantiateSigned16(7), 70));

        // The set is added to the option-set registry only after all eight options are in it.
        getDeviceValueHandler().getOptionSetRegistry().addOptionSet(inputTypeOptionSet);
    }

}
