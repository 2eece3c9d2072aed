package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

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
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for a control unit that defines the configuration parameters of six input channels,
 * each laid out as the same 35-register block.
 */
public class ProximaControlUnitModbusMap_Feb2019 extends ModbusMapDescription{
    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet disabledEnabledOptionSet;


    /**
     * Builds one parameter definition for every channel and register position. Each definition
     * holds its identifier, data type, range, scaling, unit, default and list priority, and is
     * added together with its holding register address.
     */
    private void defineInputParameters() {
        //Do this for each input channel 1..6
        for (int ID = 1; ID <= 6; ID++) {
            //Do this for each parameter in the register set
            for (int regPos = 0; regPos <= 34; regPos++) {

                // Each channel owns a block of 100 register numbers, so channel 1 uses holding
                // registers 100..134 and channel 6 uses 600..634. This only stays collision-free
                // while regPos stays below 100. Numbers 135..199 (and the same gap in every block)
                // get no definition.
                int registerPos = 100 * ID + regPos;
                ModbusAddress modAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(registerPos));

                // These locals are the fallback for any register a case does not override. With
                // regPos limited to 0..34 every position has its own case, so the default branch
                // and the "UNDEFINED" identifier are only reached if the loop bound is raised.
                ValueTypeIdentifier typeIDEnter = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType type = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The full signed 16-bit range is the fallback. It is kept only by positions whose
                // case does not set its own range.
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-32768),ValueRawData.instantiateSigned16(32767));
                ValueRawData defValue = ValueRawData.instantiateSigned16(0);

                // Every position is a per-channel configuration parameter except position 0, which
                // replaces this with the input type selection specifier.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER,ID);
                // Priority 1 is the fallback. Enable and effect (positions 1 and 2) use -1, the
                // resistance-high limits and offset (32..34) use 0, and all others keep 1.
                int displayPriority = 1;

                switch (regPos) {
                    case 0: // IO_TYPE
                        typeIDEnter = new ValueTypeIdentifier("IN_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION,ID);
                        // Input type is the only parameter that defaults to 1 and not to 0.
                        defValue = ValueRawData.instantiateSigned16(1);
                        break;

                    case 1: // IO_ENABLED

                        typeIDEnter = new ValueTypeIdentifier("IN_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defValue = ValueRawData.instantiateSigned16(0);
                        // A priority of -1 is given only to this entry and the effect value below.
                        displayPriority = -1;
                        break;


                    case 2: // Effect %
                        typeIDEnter = new ValueTypeIdentifier("IN_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Raw 0..10000 at SCALE_1_PER_100 is 0..100.00 %.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(0);
                        displayPriority = -1;
                        break;
                    case 3: // Min Voltage
                        typeIDEnter = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // Raw 0..10000 at SCALE_1_PER_1000 is 0..10.000 V.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 4:
                        typeIDEnter = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // The default is the top of the range, 10.000 V.
                        defValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    case 5:
                        typeIDEnter = new ValueTypeIdentifier("IN_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw -500..1000 at SCALE_1_PER_10 is -50.0..100.0 degrees. The default
                        // here is the range minimum, -50.0.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-500),ValueRawData.instantiateSigned16(1000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defValue = ValueRawData.instantiateSigned16(-500);
                        break;

                    case 6:
                        typeIDEnter = new ValueTypeIdentifier("IN_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-500),ValueRawData.instantiateSigned16(1000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // The default 500 is 50.0 degrees, inside the same -50.0..100.0 range as
                        // the minimum.
                        defValue = ValueRawData.instantiateSigned16(500);
                        break;

                    case 7:
                        typeIDEnter = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw -1000..1000 at SCALE_1_PER_10 allows an offset of -100.0..100.0
                        // degrees.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-1000),ValueRawData.instantiateSigned16(1000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 8:
                        typeIDEnter = new ValueTypeIdentifier("IN_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 9:
                        typeIDEnter = new ValueTypeIdentifier("IN_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    case 10:
                        typeIDEnter = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw -5000..5000 at SCALE_1_PER_100 allows an offset of -50.00..50.00
                        // %RH.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-5000),ValueRawData.instantiateSigned16(5000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 11:
                        typeIDEnter = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // Raw equals ppm, so the range is 0..5000 ppm.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(5000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 12:
                        typeIDEnter = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(5000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        // The default is 2000 ppm, not the range maximum of 5000.
                        defValue = ValueRawData.instantiateSigned16(2000);
                        break;

                    case 13:
                        typeIDEnter = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // Raw equals ppm, so the offset is limited to -200..200 ppm.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-200),ValueRawData.instantiateSigned16(200));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 14:
                        typeIDEnter = new ValueTypeIdentifier("IN_CONTON_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 15:
                        typeIDEnter = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 16:
                        typeIDEnter = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        type = ValueDataType.UINT_16;
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        scaling = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        // Raw values are unsigned here. With SCALE_10_PER_1 the raw limit 30000
                        // corresponds to 300000 ohm.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(30000));
                        defValue = ValueRawData.instantiateUnsigned16(0);
                        break;

                    case 17:
                        typeIDEnter = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        type = ValueDataType.UINT_16;
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        scaling = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(30000));
                        defValue = ValueRawData.instantiateUnsigned16(0);
                        break;

                    case 18:
                        typeIDEnter = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The seconds and minutes parts of a hold time are limited to 0..59, while
                        // the hours parts allow 0..60.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 19:
                        typeIDEnter = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 20:
                        typeIDEnter = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(60));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 21:
                        typeIDEnter = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 22:
                        typeIDEnter = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(59));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 23:
                        typeIDEnter = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(60));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 24:
                        typeIDEnter = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        // Raw 0..10000 at SCALE_1_PER_100 is 0..100.00 %. The MIN entry defaults
                        // to 0 and the MAX entry to 10000.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 25:
                        typeIDEnter = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    case 26:
                        typeIDEnter = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        // Raw 1..5000 at SCALE_1_PER_1000 is 0.001..5.000 V. The default 100 is
                        // 0.100 V.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(5000));
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defValue = ValueRawData.instantiateSigned16(100);
                        break;

                    case 27:
                        typeIDEnter = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        // Raw 1..500 at SCALE_1_PER_10 is 0.1..50.0 degrees. The default 5 is 0.5
                        // degrees.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(500));
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defValue = ValueRawData.instantiateSigned16(5);
                        break;

                    case 28:
                        typeIDEnter = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        // Raw 1..5000 at SCALE_1_PER_100 is 0.01..50.00 %RH. The default 500 is
                        // 5.00 %RH.
                        range =  new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(5000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        defValue = ValueRawData.instantiateSigned16(500);
                        break;

                    case 29:
                        typeIDEnter = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        // Raw equals ppm here, so the limit is 1..1000 ppm with a default of 50
                        // ppm.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(1000));
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defValue = ValueRawData.instantiateSigned16(50);
                        break;

                    case 30:
                        typeIDEnter = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        type = ValueDataType.UINT_16;
                        // The lower bound is 1 raw step, not 0, as in every COV limit. Raw
                        // 1..15000 at SCALE_10_PER_1 is 10..150000 ohm, and the default 50 is 500
                        // ohm.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateUnsigned16(1),ValueRawData.instantiateUnsigned16(15000));
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        scaling = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defValue = ValueRawData.instantiateUnsigned16(50);
                        break;

                    case 31:
                        typeIDEnter = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        // Unlike the other resistance entries this one is signed and uses
                        // SCALE_1_PER_10. Raw 1..1000 is 0.1..100.0 ohm, and the default 100 is
                        // 10.0 ohm.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(1),ValueRawData.instantiateSigned16(1000));
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        scaling = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defValue = ValueRawData.instantiateSigned16(100);
                        break;

                    case 32:
                        typeIDEnter = new ValueTypeIdentifier("IN_RESHIMIN");
                        type = ValueDataType.UINT_16;
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        scaling = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        // Raw 0..30000 at SCALE_10_PER_1 is 0..300000 ohm.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(30000));
                        defValue = ValueRawData.instantiateUnsigned16(0);
                        displayPriority = 0;
                        break;

                    case 33:
                        typeIDEnter = new ValueTypeIdentifier("IN_RESHIMAX");
                        type = ValueDataType.UINT_16;
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(30000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        // The default raw 1000 at SCALE_10_PER_1 is 10000 ohm.
                        defValue = ValueRawData.instantiateUnsigned16(1000);
                        displayPriority = 0;
                        break;

                    case 34:
                        typeIDEnter = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // The offset stays signed so it can be negative. Raw -10000..10000 at
                        // SCALE_10_PER_1 is -100000..100000 ohm.
                        range = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-10000),ValueRawData.instantiateSigned16(10000));
                        scaling = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defValue = ValueRawData.instantiateSigned16(0);
                        displayPriority = 0;
                        break;
                    default:
                        displayPriority = 1;
                        break;
                }
                // Selection parameters use option lists, the rest are plain numeric values
                DeviceValueType valueTypeForValue;
                // The option-list choice is keyed on the identifier string set in cases 0 and 1.
                // Renaming either identifier there without changing it here silently turns that
                // parameter into a plain numeric value.
                if(typeIDEnter.getIDString().equals("IN_TYPE")){
                    // Option-list types are built from only the identifier and data type. The
                    // scaling, unit and range left in the locals are not passed on for IN_TYPE and
                    // IN_ODENA.
                    SingleOptionListDeviceValueType singlePosListType = SingleOptionListDeviceValueType.instantiate(typeIDEnter,type);
                    // This reads the field at definition time, so inputTypeOptionSet must already
                    // be assigned before defineInputParameters runs.
                    singlePosListType.setOptionSet(inputTypeOptionSet);
                    valueTypeForValue = singlePosListType;
                }
                else if(typeIDEnter.getIDString().equals("IN_ODENA")){
                    SingleOptionListDeviceValueType singlePosListType = SingleOptionListDeviceValueType.instantiate(typeIDEnter,type);
                    singlePosListType.setOptionSet(disabledEnabledOptionSet);
                    valueTypeForValue = singlePosListType;
                }
                else{
                    valueTypeForValue = BasicDeviceValueType.instatiateWithExplicitRange(typeIDEnter,type,presentationType,scaling,unit,range);
                }

                DeviceValue tmpVal = new DeviceValue(ioSpecifier,valueTypeForValue);
                // The default is applied after construction, so every definition carries the value
                // chosen by its case or the fallback 0.
                tmpVal.setDefaultValue(defValue);
                tmpVal.setListDisplayPriority(displayPriority);
                // Six channels times 35 positions register 210 parameter definitions, each paired
                // with its own holding register address.
                addParameterDefinition(tmpVal,modAddr);
            }
        }
    }




}
