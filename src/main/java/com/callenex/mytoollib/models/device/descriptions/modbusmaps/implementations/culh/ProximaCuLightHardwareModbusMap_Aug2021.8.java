package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.culh;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ChannelSpecificDefaultValueBuilder;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

/**
 * Purpose: Modbus-map for Proxima Culh
 *
 */

public class ProximaCuLightHardwareModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * Option sets attached to the single-option-list parameters: on/off, input type and fast mode.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet inputFastModeOptionSet;

    /**
     * Defines the per-input holding-register parameters for inputs 1 to 3. Each parameter gets its
     * ID, data type, scale, unit, range, per-input default and list priority.
     */
    private void defineInputParameters() {
        // Three inputs with parameters 0..35 each produce 108 definitions, registered input by
        // input in parameter order.
        for (int inputNumber = 1; inputNumber <= 3; inputNumber++) {
            for (int param = 0; param <= 35; param++) {
                // Register address is inputNumber * 100 + param, so input 2 parameter 5 maps to
                // holding register 205. Parameters stay below 100, which keeps each input's block
                // from overlapping the next; more than 100 parameters would collide with the
                // following input.
                ModbusAddress pAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress((inputNumber * 100) + param));
                // Starting values for each parameter. Every parameter 0..35 has a case below, so
                // the UNDEFINED ID and the full signed 16-bit range only remain if a parameter is
                // added to the loop without a case.
                ValueTypeIdentifier typeID = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The full signed 16-bit span. Parameters that do not override it accept any
                // register value.
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                ValueIOSpecifier valSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, inputNumber);
                // List display priority defaults to 1. The on/off and value parameters (1 and 2)
                // use -1, and the resistance scaling parameters (32..34) use 0.
                int priority = 1;
                switch(param){
                    case 0:
                        typeID = new ValueTypeIdentifier("IN_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The builder picks the default for the current input, with the channel
                        // entry taking precedence over the generic one. Input 1 gets 5, input 2
                        // gets 7 and input 3 gets 4.
                        defaultValue = (new ChannelSpecificDefaultValueBuilder())
                                .setGenericDefault(ValueRawData.instantiateSigned16(5))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(7))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(4))
                                .build(inputNumber);
                        // Only the input type parameter uses the type-selection specifier; every
                        // other parameter keeps the configuration-parameter specifier set above
                        // the switch.
                        valSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, inputNumber);
                        priority = 1;
                        break;
                    case 1:
                        priority = -1;
                        typeID = new ValueTypeIdentifier("IN_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2:
                        priority = -1;
                        typeID = new ValueTypeIdentifier("IN_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // With SCALE_1_PER_100, raw 0..10000 presents as 0.00..100.00 %.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3:
                        typeID = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // With SCALE_1_PER_1000, raw 0..10000 presents as 0.000..10.000 V.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4:
                        typeID = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 5:
                        typeID = new ValueTypeIdentifier("IN_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw -500..1000 at 1/10 scale is -50.0..100.0 degrees, and the default
                        // sits at the lower end.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(-500);
                        break;
                    case 6:
                        typeID = new ValueTypeIdentifier("IN_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // Input 1 defaults to 1000 (100.0 degrees at 1/10 scale); inputs 2 and 3
                        // default to 500 (50.0 degrees).
                        defaultValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(500))
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(1000))
                                .build(inputNumber);
                        break;
                    case 7:
                        typeID = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The offset is symmetric, raw ±1000, which is ±100.0 degrees.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8:
                        typeID = new ValueTypeIdentifier("IN_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9:
                        typeID = new ValueTypeIdentifier("IN_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 10:
                        typeID = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The offset is raw ±5000, which is ±50.00 % relative humidity.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11:
                        typeID = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        priority = 1;
                        break;
                    case 12:
                        typeID = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        priority = 1;
                        break;
                    case 13:
                        typeID = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The CO2 parameters use 1:1 scale, so raw values are ppm directly; this
                        // offset is ±200 ppm.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        priority = 1;
                        break;
                    case 14:
                        typeID = new ValueTypeIdentifier("IN_CONTON_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // Raw 9000 and the 1000 in the next case are 90.00 % and 10.00 % at 1/100
                        // scale.
                        defaultValue = ValueRawData.instantiateSigned16(9000);
                        break;
                    case 15:
                        typeID = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(1000);
                        break;
                    case 16:
                        typeID = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        // Under SCALE_10_PER_1 a raw step is ten ohms, so the default of 100 is
                        // 1000 ohms.
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(100);
                        // Data type and raw data kind change together here. The range and default
                        // are built as unsigned 16-bit, so the data type must be UINT_16 as well;
                        // changing only one of them leaves the two mismatched.
                        dataType = ValueDataType.UINT_16;
                        priority = 1;
                        break;
                    case 17:
                        typeID = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(50);
                        dataType = ValueDataType.UINT_16;
                        break;
                    case 18:
                        typeID = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Seconds and minutes are limited to 0..59, while the hour fields accept
                        // 0..60.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        priority = 1;
                        break;
                    case 19:
                        typeID = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        typeID = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        typeID = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        typeID = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        typeID = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        typeID = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // Input 3 defaults to 3500 (35.00 %); inputs 1 and 2 default to 0.
                        defaultValue = (new ChannelSpecificDefaultValueBuilder())
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(3500))
                                .build(inputNumber);
                        priority = 1;
                        break;
                    case 25:
                        priority = 1;
                        typeID = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // Input 3 defaults to 6000 (60.00 %); inputs 1 and 2 default to 10000
                        // (100.00 %).
                        defaultValue = (new ChannelSpecificDefaultValueBuilder())
                                .setGenericDefault(ValueRawData.instantiateSigned16(10000))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(6000))
                                .build(inputNumber);
                        break;
                    case 26:
                        priority = 1;
                        typeID = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // Change-of-value limits start at 1 rather than 0. Raw 1..5000 at 1/1000
                        // scale is 0.001..5.000 V, with a default of 0.100 V.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        break;
                    case 27:
                        priority = 1;
                        typeID = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw 1..500 at 1/10 scale is 0.1..50.0 degrees, with a default of 0.5.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(5);
                        break;
                    case 28:
                        priority = 1;
                        typeID = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw 1..5000 at 1/100 scale is 0.01..50.00 %, with a default of 5.00.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;
                    case 29:
                        typeID = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(50);
                        break;
                    case 30:
                        typeID = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // This limit is unsigned and tops out at 15000, half the range of the
                        // other resistance parameters.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(15000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(50);
                        dataType = ValueDataType.UINT_16;
                        priority = 1;
                        break;
                    case 31:
                        priority = 1;
                        typeID = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // Unlike the other resistance limit, this one is signed and uses
                        // SCALE_1_PER_10 with a 1..1000 range.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        break;
                    case 32:
                        priority = 0;
                        typeID = new ValueTypeIdentifier("IN_RESHIMIN");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        dataType = ValueDataType.UINT_16;
                        break;
                    case 33:
                        priority = 0;
                        typeID = new ValueTypeIdentifier("IN_RESHIMAX");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(1000);
                        dataType = ValueDataType.UINT_16;
                        break;
                    case 34:
                        priority = 0;
                        typeID = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-10000), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        // This offset stays SINT_16, unlike the neighbouring resistance
                        // parameters, because its range goes down to -10000.
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 35:
                        priority = 1;
                        typeID = new ValueTypeIdentifier("IN_FASTMODE");
                        // Fast mode is an option-list value like the input type; its allowed
                        // values come from the fast-mode option set, not from a numeric range.
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                }

                ValueOptionSet optionSet;
                DeviceValueType deviceValueType;
                // This switch keys on the ID strings set in the switch above, so a literal renamed
                // in only one place silently falls to the default branch and becomes a plain
                // numeric value.
                switch (typeID.getIDString()){
                    case "IN_TYPE":
                        // Option-list types are built from only the type ID and data type; any
                        // scale, unit, range or presentation type set above is not used for these
                        // three IDs.
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(typeID, dataType);
                        // The option-set fields are read when each parameter is built, so they
                        // must be assigned before this method runs; a later assignment would not
                        // reach value types already created.
                        optionSet = inputTypeOptionSet;
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(optionSet);
                        break;
                    case "IN_FASTMODE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(typeID, dataType);
                        optionSet = inputFastModeOptionSet;
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(optionSet);
                        break;
                    case "IN_ODENA":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(typeID, dataType);
                        optionSet = disabledEnabledOptionSet;
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(optionSet);
                        break;
                    default:
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(typeID, dataType, presentationType, scale, unit, range);
                        break;
                }
                // Default and priority are applied before the value is registered at its address.
                DeviceValue deviceValue = new DeviceValue(valSpecifier, deviceValueType);
                deviceValue.setDefaultValue(defaultValue);
                deviceValue.setListDisplayPriority(priority);
                addParameterDefinition(deviceValue, pAddr);
            }
        }
    }
}
