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
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

/**
 * Modbus map that defines the input configuration parameters for three input channels as holding
 * registers.
 */
public class ProximaCuLightHardwareModbusMap_Dec2019 extends ModbusMapDescription {

    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet disabledEnabledOptionSet;

    /**
     * Builds one definition for every channel and parameter index pair. It reads both option-set
     * fields, so it depends on them being set first.
     */
    private void defineInputParameters() {
        for( int defIndex = 1; defIndex <= 3; defIndex++ ) {
            for( int paramIndex = 0; paramIndex <= 34; paramIndex++ ) {

                // Each input channel has its parameter block starting at channel * 100.
                int channelBaseAddress = defIndex * 100;
                // Worked address: channel 2, parameter 5 lands on holding register 205, and the
                // last register used is 334 (channel 3, parameter 34). Parameter indexes must stay
                // below 100, or one channel's block runs into the next channel's registers.
                ModbusAddress parameterDefinitionAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(channelBaseAddress + paramIndex));

                ValueIOSpecifier ioSpecifier;
                // These values are the fallback for any index the switch leaves untouched: the
                // identifier "UNDEFINED", a full signed 16-bit range, scale 1, no unit and
                // priority -1. Each case overrides only the fields it sets.
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultRawValue = ValueRawData.instantiateSigned16(0);
                int listDisplayPriority = -1;

                // Every parameter starts as a channel configuration parameter for the current
                // channel. Only parameter 0 replaces this with the input type selection specifier.
                ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, defIndex);

                switch (paramIndex) {

                    case 0:
                        identifier = new ValueTypeIdentifier("IN_TYPE");
                        listDisplayPriority = 1;
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, defIndex);

                        // The default depends on the channel: channel 1 gets the generic 5,
                        // channel 2 gets 7, channel 3 gets 4.
                        defaultRawValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(5))
                                .setChannelDefault(2, ValueRawData.instantiateSigned16(7))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(4))
                                .build(defIndex);
                        break;

                    case 1:
                        // This entry sets no display priority, so it keeps -1. Its range and scale
                        // are not used either, because the option-set branch below replaces them.
                        identifier = new ValueTypeIdentifier("IN_ODENA");
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 2:
                        identifier = new ValueTypeIdentifier("IN_ODVALUE");
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // Raw 0..10000 at 1/100 shows as 0.00..100.00 %.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 3:
                        identifier = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // Raw 0..10000 at 1/1000 shows as 0.000..10.000 V. Parameter 4 uses the
                        // same range with a default of 10000, so the default span is 0..10 V.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 4:
                        identifier = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(10000);
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 5:
                        identifier = new ValueTypeIdentifier("IN_TEMPCMIN");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(-500);
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        // Raw -500..1000 at 1/10 shows as -50.0..100.0 degrees. The default is the
                        // bottom of the range.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 6:
                        identifier = new ValueTypeIdentifier("IN_TEMPCMAX");
                        listDisplayPriority = 1;
                        // Channel 1 defaults to 1000, which is 100.0 degrees at 1/10 scale.
                        // Channels 2 and 3 default to 500, which is 50.0 degrees.
                        defaultRawValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(500))
                                .setChannelDefault(1, ValueRawData.instantiateSigned16(1000))
                                .build(defIndex);
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 7:
                        identifier = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The offset range of raw -1000..1000 shows as -100.0..100.0 degrees.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 8:
                        identifier = new ValueTypeIdentifier("IN_RHBPMIN");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 9:
                        identifier = new ValueTypeIdentifier("IN_RHBPMAX");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(10000);
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 10:
                        identifier = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw -5000..5000 at 1/100 shows as -50.00..50.00 %.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 11:
                        identifier = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 12:
                        identifier = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(2000);
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 13:
                        identifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The scale is 1, so raw values are ppm directly, here -200..200 ppm.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 14:
                        identifier = new ValueTypeIdentifier("IN_CONTON_BP");
                        listDisplayPriority = 1;
                        // The default 9000 is 90.00 %. Parameter 15 defaults to 1000, which is
                        // 10.00 %.
                        defaultRawValue = ValueRawData.instantiateSigned16(9000);
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 15:
                        identifier = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(1000);
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 16:
                        identifier = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(100);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        // Raw values are tens of ohms at 10 per 1. Raw 0..30000 shows as 0..300000
                        // ohm, and the default raw 100 shows as 1000 ohm. These entries use
                        // unsigned 16-bit raw values to match the UINT_16 data type, so the
                        // default and range constructors must stay in step with it.
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);

                        dataType = ValueDataType.UINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 17:
                        identifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(50);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);

                        dataType = ValueDataType.UINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 18:
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Each hold time is split across three registers: seconds 0..59 (here),
                        // minutes 0..59 and hours 0..60. Parameters 21..23 repeat the same layout.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 19:
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 20:
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 21:
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 22:
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 23:
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 24:
                        identifier = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        listDisplayPriority = 1;
                        // Channel 3 defaults to 3500 (35.00 %). Channels 1 and 2 default to 0.
                        defaultRawValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(0))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(3500))
                                .build(defIndex);
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 25:
                        identifier = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        listDisplayPriority = 1;
                        // Channel 3 defaults to 6000 (60.00 %). Channels 1 and 2 default to 10000
                        // (100.00 %). With parameter 24, this gives channel 3 a default span of
                        // 35.00..60.00 %.
                        defaultRawValue = new ChannelSpecificDefaultValueBuilder()
                                .setGenericDefault(ValueRawData.instantiateSigned16(10000))
                                .setChannelDefault(3, ValueRawData.instantiateSigned16(6000))
                                .build(defIndex);
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 26:
                        identifier = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(100);
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // All change-limit parameters (26..31) have a lower bound of 1, so zero is
                        // outside the range. Here raw 1..5000 at 1/1000 is 0.001..5.000 V, and the
                        // default 100 is 0.100 V.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 27:
                        identifier = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(5);
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 28:
                        identifier = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(500);
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 29:
                        identifier = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(50);
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 30:
                        identifier = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(50);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(15000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);

                        dataType = ValueDataType.UINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 31:
                        identifier = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        listDisplayPriority = 1;
                        defaultRawValue = ValueRawData.instantiateSigned16(100);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        // Unlike parameter 30, this limit is signed with 1/10 scale. Raw 1..1000
                        // shows as 0.1..100.0 ohm, and the default 100 shows as 10.0 ohm.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 32:
                        identifier = new ValueTypeIdentifier("IN_RESHIMIN");
                        // Parameters 32..34 use display priority 0. Most others use 1, while
                        // parameters 1 and 2 keep the fallback -1.
                        listDisplayPriority = 0;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);

                        dataType = ValueDataType.UINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 33:
                        identifier = new ValueTypeIdentifier("IN_RESHIMAX");
                        listDisplayPriority = 0;
                        defaultRawValue = ValueRawData.instantiateUnsigned16(1000);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);

                        dataType = ValueDataType.UINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    case 34:
                        identifier = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        listDisplayPriority = 0;
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-10000), ValueRawData.instantiateSigned16(10000));
                        // This offset is signed because it can be negative. Raw -10000..10000 at
                        // 10 per 1 shows as -100000..100000 ohm.
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);

                        dataType = ValueDataType.SINT_16;
                        presentationType = ValuePresentationType.NUMERIC;
                        break;

                    // The loop runs only 0..34 and every index has a case, so this branch is
                    // reached only if the loop bound is raised. Such indexes keep the "UNDEFINED"
                    // identifier and the full range, but get priority 1.
                    default:
                        listDisplayPriority = 1;
                        break;
                }

                DeviceValueType valueType;

                // The option-list type is chosen by matching the identifier string set in the
                // switch, so renaming "IN_TYPE" or "IN_ODENA" there without changing it here turns
                // the value into a plain numeric type. For these two, the scale, unit and range
                // worked out above are not used.
                if( identifier.getIDString().equals("IN_TYPE") ) {
                    OptionListValueType mutableOptionValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                    // The option sets are read while this method runs, so both fields must be
                    // populated before defineInputParameters is called.
                    mutableOptionValueType.setOptionSet(inputTypeOptionSet);
                    valueType = mutableOptionValueType;
                } else if( identifier.getIDString().equals("IN_ODENA") ) {
                    OptionListValueType mutableOptionValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                    mutableOptionValueType.setOptionSet(disabledEnabledOptionSet);
                    valueType = mutableOptionValueType;
                } else {
                    // All other parameters carry the explicit scale, unit and range chosen in the
                    // switch.
                    valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, range);
                }

                DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueType);
                // The default is set as built and is not checked against the range here. Per-case
                // defaults must be kept inside their own range.
                deviceValue.setDefaultValue(defaultRawValue);
                deviceValue.setListDisplayPriority(listDisplayPriority);

                // This runs once per channel and parameter, which registers 3 × 35 = 105
                // definitions.
                addParameterDefinition(deviceValue, parameterDefinitionAddress);
            }
        }
    }
}
