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
 * Modbus map of a control unit's six configurable inputs. Each input has 36 holding registers with
 * per-register data type, scale, unit, range, default and display priority.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {

    /**
     * Option sets for the single-option-list registers: the enable register (offset 1), input type
     * (offset 0) and fast mode (offset 35). They are shared by all six inputs.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet inputFastModeOptionSet;

    /**
     * Builds and registers one parameter definition per input and per register offset. The offset
     * alone decides what the register means.
     */
    private void defineInputParameters() {
        int lInputParamReferenceNumberBase = 100;
        for (int lInputId = 1; lInputId <= 6; lInputId++) {
            // Each input owns a block of 100 register numbers. Input 1 starts at 100 and input 6
            // at 600, and offsets 0..35 fill, for example, 300..335 for input 3. Offsets must stay
            // below 100 or one input's block would run into the next.
            int lInputParamRegAdr = lInputParamReferenceNumberBase * lInputId;
            // Every offset from 0 to 35 has a case below. If the bound is raised without adding a
            // case, the new register keeps the "UNDEFINED" identifier and the signed full-range
            // defaults set just below.
            for (int lCurrentAdrOffset = 0; lCurrentAdrOffset <= 35; lCurrentAdrOffset++) {
                ModbusAddress lParamModbusAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(lInputParamRegAdr + lCurrentAdrOffset));
                // These locals are defaults that each case overrides only in part. A case that
                // does not set the data type stays SINT_16, and one that does not set the priority
                // stays at 1. They are re-created on every pass, so nothing leaks from one offset
                // to the next.
                ValueTypeIdentifier lValueTypeIDentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType lParameterVDT = ValueDataType.SINT_16;
                ValuePresentationType lParameterPT = ValuePresentationType.NUMERIC;
                ValueScale lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit lParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // Full signed 16-bit span, -32768..32767, used only by an offset that sets no
                // range of its own.
                ValueRange lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                // Every register is tied to its input number through this channel specifier. Only
                // offset 0 swaps it for the type-selection specifier.
                ValueIOSpecifier lParameterSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, lInputId);
                int lListDisplayPriority = 1;

                //Determine value type by its address offset
                switch (lCurrentAdrOffset) {
                    case 0:{
                        //Input type
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_TYPE");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Offset 0 is the only register that marks itself as the input's type
                        // selection rather than an ordinary configuration parameter.
                        lParameterSpec = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, lInputId);
                        // The default raw value 1 is stored as-is and is read against
                        // inputTypeOptionSet through the option-list type built below.
                        lDefaultValueRD = ValueRawData.instantiateSigned16(1);
                        lListDisplayPriority = 1;
                        break;
                    }
                    case 1:{
                        //Open/Off enabled
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_ODENA");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        // Offsets 1 and 2 use list display priority -1, offsets 32..34 use 0, and
                        // every other offset uses 1.
                        lListDisplayPriority = -1;
                        break;
                    }
                    case 2:{
                        //Open/Off value
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_ODVALUE");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // Scale 1/100 over raw 0..10000 gives 0.00..100.00 %.
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        lListDisplayPriority = -1;
                        break;
                    }
                    case 3:{
                        //Voltage based mV min
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // Scale 1/1000 over raw 0..10000 gives 0.000..10.000 V. The max default of
                        // 10000 therefore reads 10.000 V.
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 4:{
                        //Voltage based mV max
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 5:{
                        //Temperature based °C min
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_TEMPCMIN");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        // Scale 1/10 over raw -500..1000 gives -50.0..100.0 °C. Default min is
                        // -50.0 and default max (offset 6) is 50.0.
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(-500);
                        break;
                    }
                    case 6:{
                        //Temperature based °C max
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_TEMPCMAX");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(500);
                        break;
                    }
                    case 7:{
                        //Temperature based °C offset
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw -1000..1000 at 1/10 allows an offset of -100.0..100.0 °C.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 8:{
                        //Relative humidity based RH min
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_RHBPMIN");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 9:{
                        //Relative humidity based RH max
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_RHBPMAX");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 10:{
                        //Relative humidity based RH offset
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw -5000..5000 at 1/100 allows an offset of -50.00..50.00 %RH.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 11:{
                        //Co2-based CO2 ppm min
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // CO2 registers use a 1:1 scale, so raw equals ppm. For example, the max
                        // default of 2000 is 2000 ppm.
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 12:{
                        //Co2-based CO2 ppm max
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(2000);
                        break;
                    }
                    case 13:{
                        //Co2-based CO2 ppm offset
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The offset is limited to ±200 ppm.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 14:{
                        //Contact function on-threshold for binary inputs
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CONTON_BP");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // Raw 9000 is 90.00 %. The off-threshold at offset 15 defaults to 10.00 %,
                        // below the on-threshold.
                        lDefaultValueRD = ValueRawData.instantiateSigned16(9000);
                        break;
                    }
                    case 15:{
                        //Contact function off-threshold for binary inputs
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(1000);
                        break;
                    }
                    case 16:{
                        //Contact function on-value for resistive inputs
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // Resistance registers at offsets 16, 17, 30, 32 and 33 switch to UINT_16
                        // and build their range and default with instantiateUnsigned16. Keep the
                        // data type and the raw-data constructors in step when editing any of
                        // them.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        // With a 10:1 scale one raw step is 10 Ω. Raw 0..30000 is 0..300000 Ω, and
                        // the default 100 is 1000 Ω.
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateUnsigned16(100);
                        lParameterVDT = ValueDataType.UINT_16;
                        lListDisplayPriority = 1;
                        break;
                    }
                    case 17:{
                        //Contact function off-value for resistive inputs
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        // Raw 50 at 10:1 is 500 Ω, below the on-value default of 1000 Ω.
                        lDefaultValueRD = ValueRawData.instantiateUnsigned16(50);
                        lParameterVDT = ValueDataType.UINT_16;
                        lListDisplayPriority = 1;
                        break;
                    }
                    case 18:{
                        //Contact on: Seconds part of hold time span
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 19:{
                        //Contact on: Minutes part of hold time span
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 20:{
                        //Contact on: Hours part of hold time span
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 21:{
                        //Contact off: Seconds part of hold time span
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 22:{
                        //Contact off: Minutes part of hold time span
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 23:{
                        //Contact off: Hours part of hold time span
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 24:{
                        //Effective range minimum
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 25:{
                        //Effective range maximum
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 26: {
                        //Change-of-value limit: voltage
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The lower bound is 1, so a change-of-value limit can never be zero. Raw
                        // 1..5000 at 1/1000 is 0.001..5.000 V, and the default 100 is 0.100 V.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(100);
                        break;
                    }
                    case 27:{
                        //Change-of-value limit: temperature
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw 1..500 at 1/10 is 0.1..50.0 °C, and the default 5 is 0.5 °C.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(5);
                        break;
                    }
                    case 28:{
                        //Change-of-value limit: relative humidity
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw 1..5000 at 1/100 is 0.01..50.00 %RH, and the default 500 is 5.00
                        // %RH.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(500);
                        break;
                    }
                    case 29:{
                        //Change-of-value limit: CO2 concentration
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(50);
                        break;
                    }
                    case 30: {
                        //Change-of-value limit: high resistance
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // Raw 1..15000 at 10:1 is 10..150000 Ω, and the default 50 is 500 Ω.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(15000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateUnsigned16(50);
                        lParameterVDT = ValueDataType.UINT_16;
                        lListDisplayPriority = 1;
                        break;
                    }
                    case 31:{
                        //Change-of-value limit: low resistance
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // Unlike the high-resistance limit, this register stays SINT_16 with a
                        // 1/10 scale. Raw 1..1000 is 0.1..100.0 Ω, and the default 100 is 10.0 Ω.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(100);
                        break;
                    }
                    case 32:{
                        //resistance-range minimum threshold
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_RESHIMIN");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // Raw 0..30000 at 10:1 is 0..300000 Ω. The max default at offset 33, 1000,
                        // is 10000 Ω.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateUnsigned16(0);
                        lParameterVDT = ValueDataType.UINT_16;
                        lListDisplayPriority = 0;
                        break;
                    }
                    case 33:{
                        //resistance-range maximum threshold
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_RESHIMAX");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateUnsigned16(1000);
                        lParameterVDT = ValueDataType.UINT_16;
                        lListDisplayPriority = 0;
                        break;
                    }
                    case 34: {
                        //resistance-range numeric offset
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // This register keeps SINT_16 because the offset can be negative. Raw
                        // -10000..10000 at 10:1 is -100000..100000 Ω.
                        lParameterRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-10000), ValueRawData.instantiateSigned16(10000));
                        lParameterScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        lListDisplayPriority = 0;
                        break;
                    }
                    case 35:{
                        //Fast mode
                        lValueTypeIDentifier = new ValueTypeIdentifier("IN_FASTMODE");
                        lParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        lDefaultValueRD = ValueRawData.instantiateSigned16(0);
                        lListDisplayPriority = 1;
                        break;
                    }
                }
                //instantiate value type depending on its id
                DeviceValueType lDeviceValueType = null;
                // The three option-list types are chosen by matching the identifier string set in
                // the switch above. The strings here must equal those there exactly. A mismatch
                // falls through to the default branch, and the register is built as a plain
                // numeric value with no option set.
                switch (lValueTypeIDentifier.getIDString()) {
                    case "IN_TYPE": {
                        // Option-list types take only the identifier and the data type. The unit,
                        // scale, range and presentation set in the switch above are not passed on,
                        // so changing them for offsets 0, 1 or 35 has no effect.
                        SingleOptionListDeviceValueType temp = SingleOptionListDeviceValueType.instantiate(lValueTypeIDentifier, lParameterVDT);
                        // The option-set fields are read at this point, so they must be assigned
                        // before defineInputParameters runs. Otherwise every input gets whatever
                        // the fields hold then.
                        temp.setOptionSet(inputTypeOptionSet);
                        lDeviceValueType = temp;
                        break;
                    }
                    case "IN_ODENA": {
                        SingleOptionListDeviceValueType temp = SingleOptionListDeviceValueType.instantiate(lValueTypeIDentifier, lParameterVDT);
                        temp.setOptionSet(disabledEnabledOptionSet);
                        lDeviceValueType = temp;
                        break;
                    }
                    case "IN_FASTMODE": {
                        SingleOptionListDeviceValueType temp = SingleOptionListDeviceValueType.instantiate(lValueTypeIDentifier, lParameterVDT);
                        temp.setOptionSet(inputFastModeOptionSet);
                        lDeviceValueType = temp;
                        break;
                    }
                    default: {
                        // Every basic type gets NUMERIC presentation, since no case changes the
                        // presentation type.
                        lDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(lValueTypeIDentifier, lParameterVDT, lParameterPT, lParameterScale, lParameterUnit, lParameterRange);
                        break;
                    }
                }
                DeviceValue lDeviceValue = new DeviceValue(lParameterSpec, lDeviceValueType);
                // The default and the priority are set before the value is handed to
                // addParameterDefinition, so the registered definition carries them.
                lDeviceValue.setDefaultValue(lDefaultValueRD);
                lDeviceValue.setListDisplayPriority(lListDisplayPriority);
                // Each pass registers exactly one definition per address. The 6×36 passes give 216
                // distinct holding registers.
                addParameterDefinition(lDeviceValue, lParamModbusAddr);
            }
        }
    }
}
