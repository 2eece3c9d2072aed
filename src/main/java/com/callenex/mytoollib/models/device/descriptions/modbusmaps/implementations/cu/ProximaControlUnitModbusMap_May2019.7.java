package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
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

/**
 * Modbus register map for the Proxima control unit. It defines the configuration parameters of six
 * inputs, and each input owns a block of 100 holding registers.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription {
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet inputTypeOptionSet;

    /**
     * Registers 35 parameters for each of inputs 1..6, which is 6 * 35 = 210 definitions. Each is
     * stored at holding register 100*input + offset. For input 3, offset 7 (IN_TEMPCOFFS) is
     * register 307. Offsets 35..99 of each block are never defined here. The option-set fields are
     * read inside the loop, so they must be assigned before this method runs.
     */
    private void defineInputParameters() {
        for(int inNumber=1;inNumber<=6;inNumber++)
        {
            // The offset bound must stay in step with the switch below. Any offset without a case
            // falls through to the defaults and is registered as "UNDEFINED".
            for (int offset=0;offset<=34;offset++)
            {
                // The block size is 100, so offsets must stay below 100. Otherwise one input's
                // parameters would collide with the next input's block.
                int address = 100*inNumber+offset;
                ModbusAddress modbusAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(address));
                // Every variable below is reset on each pass, so a case only overrides the fields
                // that differ from these defaults. The defaults are signed 16-bit, full range,
                // scale 1, unitless, priority 1 and default 0. An unmatched offset keeps the
                // "UNDEFINED" id.
                ValueTypeIdentifier typeId = new ValueTypeIdentifier("UNDEFINED");
                ValueIOSpecifier specifier = null;
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType =  ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange.Type valueRangeType = ValueRange.Type.NUMERIC;
                ValueRawData rangeLowerBound = ValueRawData.instantiateSigned16(-32768);
                ValueRawData rangeUpperBound = ValueRawData.instantiateSigned16(32767);
                // The range object is built from the bounds at this moment. A case that changes
                // rangeLowerBound or rangeUpperBound must also rebuild valueRange, or the new
                // bounds are silently ignored.
                ValueRange valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                int displayPriority = 1;
                // Every parameter is tied to channel inNumber. It is tagged as an input
                // configuration parameter unless a case overrides it, which only offset 0 does.
                specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER,inNumber);
                switch(offset)
                {
                    case 0:
                        typeId = new ValueTypeIdentifier("IN_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The input type register gets its own specifier kind, so it can be told
                        // apart from the ordinary configuration parameters of the same channel.
                        specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION,inNumber);
                        // Its scale, unit and range set here go unused, because IN_TYPE is built
                        // as an option list below. Only its data type, default and priority take
                        // effect.
                        defaultValue = ValueRawData.instantiateSigned16(1);
                        displayPriority = 1;
                        break;
                    case 1:
                        // This is also built as an option list, so only the data type, default and
                        // priority apply. Priority -1 is shared only with IN_ODVALUE.
                        typeId = new ValueTypeIdentifier("IN_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        displayPriority=-1;
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2:
                        typeId = new ValueTypeIdentifier("IN_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        // At SCALE_1_PER_100, raw 0..10000 shows as 0.00..100.00 %. The same
                        // pattern covers the other percentage and relative humidity parameters.
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        displayPriority=-1;
                        break;
                    case 3:
                        typeId = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        // At SCALE_1_PER_1000, raw 0..10000 is 0.000..10.000 V. The MIN default is
                        // 0 V and the MAX default (offset 4) is 10 V.
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue= ValueRawData.instantiateSigned16(0);
                        break;
                    case 4:
                        typeId = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue= ValueRawData.instantiateSigned16(10000);
                        break;
                    case 5:
                        typeId = new ValueTypeIdentifier("IN_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(-500);
                        // At SCALE_1_PER_10, raw -500..1000 is -50.0..100.0 degrees. The MIN
                        // default is -50.0 and the MAX default (offset 6) is 50.0.
                        rangeUpperBound = ValueRawData.instantiateSigned16(1000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue= ValueRawData.instantiateSigned16(-500);
                        break;
                    case 6:
                        typeId = new ValueTypeIdentifier("IN_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(-500);
                        rangeUpperBound = ValueRawData.instantiateSigned16(1000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue= ValueRawData.instantiateSigned16(500);
                        break;
                    case 7:
                        typeId = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The offset allows raw -1000..1000, which at one decimal is -100.0..100.0
                        // degrees.
                        rangeLowerBound = ValueRawData.instantiateSigned16(-1000);
                        rangeUpperBound = ValueRawData.instantiateSigned16(1000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8:
                        typeId = new ValueTypeIdentifier("IN_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9:
                        typeId = new ValueTypeIdentifier("IN_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 10:
                        typeId = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The offset is symmetric: raw -5000..5000 at 1 per 100 is -50.00..50.00
                        // %RH.
                        rangeLowerBound = ValueRawData.instantiateSigned16(-5000);
                        rangeUpperBound = ValueRawData.instantiateSigned16(5000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11:
                        typeId = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12:
                        typeId = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        // CO2 uses scale 1, so the raw value is the ppm value. The MAX default is
                        // 2000 ppm within 0..10000.
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        break;
                    case 13:
                        typeId = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        rangeLowerBound = ValueRawData.instantiateSigned16(-200);
                        rangeUpperBound = ValueRawData.instantiateSigned16(200);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14:
                        typeId = new ValueTypeIdentifier("IN_CONTON_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // On/off breakpoints in percent: the ON default is 90.00 % (raw 9000) and
                        // the OFF default at offset 15 is 10.00 % (raw 1000).
                        defaultValue = ValueRawData.instantiateSigned16(9000);
                        break;
                    case 15:
                        typeId = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(1000);
                        break;
                    case 16:
                        typeId = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // Resistance values above 32767 raw need unsigned storage. The bounds, the
                        // default and valueDataType must all be switched to unsigned together, as
                        // done here.
                        rangeLowerBound = ValueRawData.instantiateUnsigned16(0);
                        rangeUpperBound = ValueRawData.instantiateUnsigned16(30000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        // At SCALE_10_PER_1, raw 0..30000 stands for 0..300000 ohm, and the
                        // default raw 100 is 1000 ohm.
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(100);
                        valueDataType = ValueDataType.UINT_16;
                        break;
                    case 17:
                        typeId = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        rangeLowerBound = ValueRawData.instantiateUnsigned16(0);
                        rangeUpperBound = ValueRawData.instantiateUnsigned16(30000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(50);
                        valueDataType = ValueDataType.UINT_16;
                        break;
                    case 18:
                        typeId = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The hold time is split across three registers: seconds at offset 18,
                        // minutes at 19 and hours at 20. Seconds and minutes are limited to 0..59,
                        // hours to 0..60.
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(59);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19:
                        typeId = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(59);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        typeId = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(60);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        // The off hold time mirrors the on hold time at offsets 21..23 with the
                        // same limits.
                        typeId = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(59);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        typeId = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(59);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue= ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        typeId = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(60);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        typeId = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25:
                        typeId = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(0);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue= ValueRawData.instantiateSigned16(10000);
                        break;
                    case 26:
                        typeId = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The COV limits start at 1, so a limit of zero cannot be entered. Raw
                        // 1..5000 at 1 per 1000 is 0.001..5.000 V, and the default raw 100 is 0.1
                        // V.
                        rangeLowerBound = ValueRawData.instantiateSigned16(1);
                        rangeUpperBound = ValueRawData.instantiateSigned16(5000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        break;
                    case 27:
                        typeId = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(1);
                        rangeUpperBound = ValueRawData.instantiateSigned16(500);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // Raw 5 at 1 per 10 is a default of 0.5 degrees, within 0.1..50.0.
                        defaultValue = ValueRawData.instantiateSigned16(5);
                        break;
                    case 28:
                        typeId = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        rangeLowerBound = ValueRawData.instantiateSigned16(1);
                        rangeUpperBound = ValueRawData.instantiateSigned16(5000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;
                    case 29:
                        typeId = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        rangeLowerBound = ValueRawData.instantiateSigned16(1);
                        rangeUpperBound = ValueRawData.instantiateSigned16(1000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(50);
                        break;
                    case 30:
                        typeId = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // Unsigned like the other SCALE_10_PER_1 resistance parameters. Raw
                        // 1..15000 is 10..150000 ohm, and the default raw 50 is 500 ohm.
                        rangeLowerBound = ValueRawData.instantiateUnsigned16(1);
                        rangeUpperBound = ValueRawData.instantiateUnsigned16(15000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(50);
                        valueDataType = ValueDataType.UINT_16;
                        break;
                    case 31:
                        typeId = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        rangeLowerBound = ValueRawData.instantiateSigned16(1);
                        rangeUpperBound = ValueRawData.instantiateSigned16(1000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        // This parameter stays signed at SCALE_1_PER_10. Raw 1..1000 is 0.1..100.0
                        // ohm, and the default raw 100 is 10.0 ohm.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        break;
                    case 32:
                        typeId = new ValueTypeIdentifier("IN_RESHIMIN");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        rangeLowerBound = ValueRawData.instantiateUnsigned16(0);
                        rangeUpperBound = ValueRawData.instantiateUnsigned16(30000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        valueDataType = ValueDataType.UINT_16;
                        // Offsets 32..34 alone use display priority 0.
                        displayPriority = 0;
                        break;
                    case 33:
                        typeId = new ValueTypeIdentifier("IN_RESHIMAX");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        rangeLowerBound = ValueRawData.instantiateUnsigned16(0);
                        rangeUpperBound = ValueRawData.instantiateUnsigned16(30000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(1000);
                        valueDataType = ValueDataType.UINT_16;
                        displayPriority = 0;
                        break;
                    case 34:
                        typeId = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // The offset can be negative, so it stays SINT_16 even though it shares
                        // SCALE_10_PER_1 with the unsigned resistance parameters. Raw
                        // -10000..10000 is -100000..100000 ohm.
                        rangeLowerBound = ValueRawData.instantiateSigned16(-10000);
                        rangeUpperBound = ValueRawData.instantiateSigned16(10000);
                        valueRange = new ValueRange(valueRangeType,rangeLowerBound,rangeUpperBound);
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        displayPriority = 0;
                        break;
                    // With offsets 0..34 all handled, this branch is only reached if the loop
                    // bound grows without a matching case.
                    default:
                        break;

                }
                //create Device value
                DeviceValueType valueType = null;
                // The value kind is chosen by comparing id strings. Renaming IN_TYPE or IN_ODENA
                // in the switch without updating these checks would turn them into plain numeric
                // values.
                if (typeId.getIDString().equals("IN_TYPE"))
                {
                    // Option-list types take only the id and data type. The scale, unit and range
                    // chosen above do not reach them.
                    SingleOptionListDeviceValueType listValueType = SingleOptionListDeviceValueType.instantiate(typeId,valueDataType);
                    valueType=listValueType;
                    // All six inputs share the same option-set instance.
                    listValueType.setOptionSet(inputTypeOptionSet);
                }
                else if (typeId.getIDString().equals("IN_ODENA"))
                {
                    SingleOptionListDeviceValueType listValueType = SingleOptionListDeviceValueType.instantiate(typeId,valueDataType);
                    valueType=listValueType;
                    listValueType.setOptionSet(disabledEnabledOptionSet);
                }
                else {
                    // Every other offset becomes a numeric value carrying the explicit range,
                    // scale and unit chosen in its case.
                    valueType = BasicDeviceValueType.instatiateWithExplicitRange(typeId, valueDataType, valuePresentationType, scale, unit, valueRange);
                }

                // A new DeviceValue is built for each register, so no two registers share a value
                // object.
                DeviceValue value = new DeviceValue(specifier, valueType);

                value.setDefaultValue(defaultValue);

                // The priority is -1 for offsets 1..2, 0 for offsets 32..34 and 1 for all the
                // rest.
                value.setListDisplayPriority(displayPriority);

                //register parameter definition in the modbus map
                this.addParameterDefinition(value, modbusAddr);
            }
        }
    }
}
