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
 * Modbus map for a control unit with six input channels. Each channel has 24 holding registers, at
 * channel * 100 + 0..23, so channel 1 uses 100..123 and channel 6 uses 600..623.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription  {

    /**
     * Option set attached to every channel's IN_ODENA register in defineInputParameters.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    /**
     * Option set for every channel's IN_TYPE register. It is null until
     * defineInputRelatedOptionSets runs, so that method must run before defineInputParameters.
     */
    private ValueOptionSet inputTypeOptionSet;

    /**
     * Builds the input type list that IN_TYPE offers, with raw register values 0..7. It registers
     * the set and stores it in inputTypeOptionSet for defineInputParameters to attach.
     */
    private void defineInputRelatedOptionSets() {
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // Raw values are signed 16-bit, matching the SINT_16 data type of the IN_TYPE register
        // that uses this set.
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        ValueOption valueOption;
        // Raw value 0 is the only option with the not-in-use modifier. Selecting it is how a
        // channel is flagged as unused.
        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        valueOption.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(valueOption);

        // Raw value 1 is also the IN_TYPE default set in defineInputParameters. Renumbering this
        // option changes what a fresh channel starts as.
        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"), ValueRawData.instantiateSigned16(1), 10);
        inputTypeOptionSet.addOption(valueOption);

        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"), ValueRawData.instantiateSigned16(2), 20);
        inputTypeOptionSet.addOption(valueOption);

        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"), ValueRawData.instantiateSigned16(3), 30);
        inputTypeOptionSet.addOption(valueOption);

        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"), ValueRawData.instantiateSigned16(4), 40);
        inputTypeOptionSet.addOption(valueOption);

        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"), ValueRawData.instantiateSigned16(5), 50);
        inputTypeOptionSet.addOption(valueOption);

        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"), ValueRawData.instantiateSigned16(6), 60);
        inputTypeOptionSet.addOption(valueOption);

        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"), ValueRawData.instantiateSigned16(7), 70);
        inputTypeOptionSet.addOption(valueOption);

        // Register the option set with the device value handler
        getDeviceValueHandler().getOptionSetRegistry().registerOptionSet(inputTypeOptionSet);
    }

    /**
     * Defines 6 channels × 24 registers = 144 parameter definitions. Each register index has a
     * fixed meaning, shared across channels. Example: channel 3, index 5 (IN_TEMPCMIN) sits at
     * holding register 305.
     */
    private void defineInputParameters() {
        // Channel numbers start at 1. The same number becomes the channel in each specifier and
        // the hundreds digit of the address.
        for (int i = 1; i <= 6; i++) {
            for (int iCIdx = 0; iCIdx <= 23; iCIdx++) {
                // The address formula needs iCIdx below 100, or one channel's registers would
                // overlap the next channel's block.
                ModbusAddress deviceValueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i * 100 + iCIdx));
                // These are fallbacks that each case overrides as needed. Every index 0..23 has a
                // case, so a fallback only survives for a field the case leaves untouched.
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // Fallback range is the full signed 16-bit span, -32768..32767.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // Channel-scoped specifier for ordinary input settings. Only IN_TYPE replaces it
                // with a type-selection specifier.
                ValueIOSpecifier particularSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, i);

                // Ranges and defaults in every case are raw register values, before the scale is
                // applied. For example, IN_TEMPCMIN's default -500 is raw and is paired with
                // SCALE_1_PER_10.
                switch (iCIdx) {
                    case 0: {
                        identifier = new ValueTypeIdentifier("IN_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Marks this register as the channel's type selector, unlike the other 23
                        // registers, which keep INPUT_CONF_PARAMETER.
                        particularSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, i);
                        // Matches the raw value of INPUT_TYPE_VOLTAGE_CTRL in inputTypeOptionSet.
                        defaultValue = ValueRawData.instantiateSigned16(1);
                        break;
                    }
                    case 1: {
                        // This identifier string is matched again below to give the register an
                        // option list. Both places must be renamed together, or it falls back to a
                        // plain numeric type.
                        identifier = new ValueTypeIdentifier("IN_ODENA");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 2: {
                        identifier = new ValueTypeIdentifier("IN_ODVALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 3: {
                        identifier = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 4: {
                        identifier = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // The default is the top of the raw range 0..10000, while the paired MIN
                        // register defaults to the bottom.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 5: {
                        identifier = new ValueTypeIdentifier("IN_TEMPCMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // The default sits at the lower end of the shared -500..1000 range.
                        // IN_TEMPCMAX defaults to 500 within the same range.
                        defaultValue = ValueRawData.instantiateSigned16(-500);
                        break;
                    }
                    case 6: {
                        identifier = new ValueTypeIdentifier("IN_TEMPCMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;
                    }
                    case 7: {
                        identifier = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 8: {
                        identifier = new ValueTypeIdentifier("IN_RHBPMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 9: {
                        identifier = new ValueTypeIdentifier("IN_RHBPMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 10: {
                        identifier = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 11: {
                        identifier = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 12: {
                        identifier = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        // The default is 2000 within the raw range 0..5000. The scale is 1:1, so
                        // raw and shown values are equal.
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        break;
                    }
                    case 13: {
                        identifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 14: {
                        identifier = new ValueTypeIdentifier("IN_CONTON_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 15: {
                        identifier = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 16: {
                        // This and IN_CONTOFF_DAOHM are the only unsigned registers. The data
                        // type, range bounds and default must all be built unsigned together so
                        // they agree.
                        identifier = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        // Overrides the SINT_16 fallback. Without it, the unsigned range and
                        // default would be paired with a signed type.
                        dataType = ValueDataType.UINT_16;
                        break;
                    }
                    case 17: {
                        identifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        dataType = ValueDataType.UINT_16;
                        break;
                    }
                    case 18: {
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Seconds and minutes allow 0..59. The hour registers allow 0..60.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 19: {
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 20: {
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 21: {
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 22: {
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 23: {
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    // Never reached for iCIdx 0..23. An index outside that span would keep the
                    // UNDEFINED identifier and the fallbacks.
                    default: break;
                }

                DeviceValueType deviceValueType;

                // Only IN_TYPE and IN_ODENA become option lists. For them, the scale, unit, range
                // and presentation type chosen above are not passed on.
                if (identifier.getIDString().equals("IN_TYPE")) {
                    SingleOptionListDeviceValueType listDeviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                    // Relies on inputTypeOptionSet already being built. Otherwise the list is
                    // given a null set.
                    listDeviceValueType.setOptionSet(inputTypeOptionSet);
                    deviceValueType = listDeviceValueType;
                } else if (identifier.getIDString().equals("IN_ODENA")) {
                    SingleOptionListDeviceValueType listDeviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                    listDeviceValueType.setOptionSet(disabledEnabledOptionSet);
                    deviceValueType = listDeviceValueType;
                } else {
                    // Every other register is numeric, with the explicit range from its case.
                    deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, valueScale, valueUnit, valueRange);
                }

                DeviceValue deviceValue = new DeviceValue(particularSpecifier, deviceValueType);
                // The default is raw data of the same signedness as the register's data type.
                deviceValue.setDefaultValue(defaultValue);
                // Binds the value to its holding register address. Every index of every channel
                // gets exactly one definition.
                addParameterDefinition(deviceValue, deviceValueAddress);
            }
        }

    }

}
